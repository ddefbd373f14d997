/*
 * Shows and saves one quarry and spoil record for the current project entry, keyed by a uuid read
 * from shared preferences. onCreate calls pref.init, then reads uuid and db_name, and reads the
 * "edited" intent extra. When that extra is 1, it fills the eight text fields from the stored row.
 * The save button gathers the same eight fields and either inserts or updates tbl_quarry_spoil
 * depending on edited. On success it calls exportDB and returns to PhysicalMenuActivity.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.floatingactionbutton.FloatingActionButton
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase

class QuarrySpoilActivity : CommonActivity() {

    /**
     * Two-press back state: 0 means the next back press only shows a prompt, 1 means the next
     * press sends the task to the background, after which it resets to 0.
     */
    private var back_flag = 0
    /**
     * Set from the "edited" intent extra; 1 means load the existing row and update it on save,
     * while any other value makes save insert a new row.
     */
    private var edited = 0
    /**
     * Lazy, so the database object is first built when setItemValues or saveDetails uses it.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }

    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    /**
     * Only the first returned row is used; if the list is empty, the fields keep their layout
     * defaults and uuid keeps the preference value. Otherwise uuid is replaced by the row's uuid,
     * so a later update targets that row.
     */
    private fun setItemValues(dbName: String) {
        val quarrySpoilList = sqlt.getPeQuarrySpoilData(uuid)
        if (quarrySpoilList.size > 0) {
            uuid = quarrySpoilList[0].uuid

            findViewById<EditText>(R.id.et_exploitationPlan)
                .setEditTextValue(quarrySpoilList[0].exploitation_plan)

            findViewById<EditText>(R.id.et_quarryFinalRehabilitationPlan)
                .setEditTextValue(quarrySpoilList[0].quarry_final_rehabilitation_plan)

            findViewById<EditText>(R.id.et_advancementOfExploitation)
                .setEditTextValue(quarrySpoilList[0].advancement_of_exploitation)

            findViewById<EditText>(R.id.et_quarryAdvancementOfRehabilitation)
                .setEditTextValue(quarrySpoilList[0].quarry_advancement_of_rehabilitation)

            findViewById<EditText>(R.id.et_disposal_plan)
                .setEditTextValue(quarrySpoilList[0].disposal_plan)

            findViewById<EditText>(R.id.et_spoilFinalRehabilitationPlan)
                .setEditTextValue(quarrySpoilList[0].spoil_final_rehabilitation_plan)

            findViewById<EditText>(R.id.et_advancementOfSpoilDisposal)
                .setEditTextValue(quarrySpoilList[0].advancement_of_spoil_disposal)

            findViewById<EditText>(R.id.et_spoilAdvancementOfRehabilitation)
                .setEditTextValue(quarrySpoilList[0].spoil_advancement_of_rehabilitation)

        }
    }

    private fun saveDetails() {
        val contentValues = ContentValues()

        contentValues.put("uuid", uuid)

        contentValues.put("exploitation_plan",
            findViewById<EditText>(R.id.et_exploitationPlan).getEditTextValue()
        )

        contentValues.put("quarry_final_rehabilitation_plan",
            findViewById<EditText>(R.id.et_quarryFinalRehabilitationPlan).getEditTextValue()
        )

        contentValues.put("advancement_of_exploitation",
            findViewById<EditText>(R.id.et_advancementOfExploitation).getEditTextValue()
        )

        contentValues.put("quarry_advancement_of_rehabilitation",
            findViewById<EditText>(R.id.et_quarryAdvancementOfRehabilitation).getEditTextValue()
        )

        contentValues.put("disposal_plan",
            findViewById<EditText>(R.id.et_disposal_plan).getEditTextValue()
        )

        contentValues.put("spoil_final_rehabilitation_plan",
            findViewById<EditText>(R.id.et_spoilFinalRehabilitationPlan).getEditTextValue()
        )

        contentValues.put("advancement_of_spoil_disposal",
            findViewById<EditText>(R.id.et_advancementOfSpoilDisposal).getEditTextValue()
        )

        contentValues.put("spoil_advancement_of_rehabilitation",
            findViewById<EditText>(R.id.et_spoilAdvancementOfRehabilitation).getEditTextValue()
        )

        // For example, edited = 0 for a fresh entry inserts a row, while edited = 1 updates the
        // row whose uuid matches.
        val saved = if (edited == 0) {
            sqlt.insertDataInTable(contentValues, "tbl_quarry_spoil")
        } else {
            sqlt.updateDataTable(contentValues, uuid, "tbl_quarry_spoil")
        }

        // exportDB and navigation run only after a successful write; on failure the screen stays
        // open with its input intact.
        if (saved) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            val i = Intent(this, PhysicalMenuActivity::class.java)
            startActivity(i)
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Leaves without saving, opening a new PhysicalMenuActivity and closing this one.
     */
    override fun onSupportNavigateUp(): Boolean {
        val i = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(i)
        return true
    }

    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            // Backgrounds the task instead of finishing the activity, so unsaved field contents
            // stay in place.
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_quarry_spoil)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pref.init(applicationContext)

        uuid = pref.uuid
        db_name = pref.db_name

        if (intent != null) {
            // Defaults to 0 when the extra is absent, so the screen then behaves as a new entry.
            edited = intent.getIntExtra("edited", 0)
        }

        findViewById<FloatingActionButton>(R.id.fab_quarry_spoil_save)
            .setOnClickListener { saveDetails() }

        // Fields are prefilled only in edit mode; otherwise save starts from empty inputs.
        if (edited == 1) {
            setItemValues(db_name)
        }
    }
}
