/*
 * A form with six fixed EditText fields for waste generation figures at camps, a crushing plant
 * and remarks, saved as one row of tbl_waste_generation keyed by the stored uuid. onCreate reads
 * uuid, db_name and the "edited" extra. When edited is 1, setItemValues fills the fields from the
 * saved row. saveDetails reads the fields straight from the views into ContentValues and inserts
 * or updates according to edited. On success it exports the database and reopens the physical
 * menu.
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

class WasteGenerationActivity : CommonActivity() {

    /**
     * 0 means the next back press only shows a toast. 1 means the next press sends the task to the
     * background and resets to 0.
     */
    private var back_flag = 0
    /**
     * 1 selects prefilling and the update path. It defaults to 0, a new insert, when the extra is
     * missing.
     */
    private var edited = 0
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate

    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waste_generation)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        val extras = this.intent
        if (extras != null) {
            edited = extras.getIntExtra("edited", 0)
        }

        findViewById<FloatingActionButton>(R.id.fab_wg_save).setOnClickListener {
            saveDetails()
        }

        // A new record starts with blank fields. Only an edit loads saved values.
        if(edited == 1){

            setItemValues(db_name)
        }

    }


    override fun onSupportNavigateUp(): Boolean {
        val physMenu_act: Intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(physMenu_act)
        return true
    }

    /**
     * The db_name argument is not read; the lookup uses the uuid field instead.
     */
    private fun setItemValues(db_name: String){

        // Only the first returned row is used. An empty result leaves every field blank, yet a
        // later save still takes the update path.
        val rptList= sqlt.getPeWasteGenerationData(uuid)

        if(rptList.size>0){
            // uuid is taken from the stored row, and saveDetails later uses it as the update key.
            uuid = rptList[0].uuid


            setEditTextValue(
                findViewById<EditText>(R.id.et_camp_site),rptList[0].camp_site
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_construction_camp),rptList[0].construction_camp
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_contractor_camp),rptList[0].contractor_camp
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_owner_camp),rptList[0].owner_camp
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_crushing_plant), rptList[0].crushing_plant
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_remarks),rptList[0].remarks
            )

        }
    }


    private fun saveDetails() {
        val cv = ContentValues()
        // Unlike the disposal form, uuid is written on both insert and update.
        cv.put("uuid", uuid)


        val et_camp_site: EditText = findViewById(R.id.et_camp_site)
        cv.put("camp_site", getEditTextValue(et_camp_site))

        val et_construction_camp: EditText = findViewById(R.id.et_construction_camp)
        cv.put("construction_camp", getEditTextValue(et_construction_camp))

        val et_contractor_camp: EditText = findViewById(R.id.et_contractor_camp)
        cv.put("contractor_camp", getEditTextValue(et_contractor_camp))


        val et_owner_camp: EditText = findViewById(R.id.et_owner_camp)
        cv.put("owner_camp", getEditTextValue(et_owner_camp))

        val et_crushing_plant: EditText = findViewById(R.id.et_crushing_plant)
        cv.put("crushing_plant", getEditTextValue(et_crushing_plant))


        val et_remarks: EditText = findViewById(R.id.et_remarks)
        cv.put("remarks", getEditTextValue(et_remarks))

        // An insert adds a new row. An update targets the row whose key matches uuid.
        val result: Boolean = if (edited == 0) {
            sqlt.insertDataInTable(cv, "tbl_waste_generation")
        } else {
            sqlt.updateDataTable(cv, uuid, "tbl_waste_generation")
        }

        if (result) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            // The menu is started before finishing, so this form is not left behind it on the back
            // stack.
            startActivity(Intent(this, PhysicalMenuActivity::class.java))
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }
}
