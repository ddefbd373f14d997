/*
 * Form for wastewater quality readings, saved as one row of tbl_waste_water keyed by the uuid kept
 * in preferences. onCreate loads uuid and db_name from PreferenceDelegate and reads the "edited"
 * extra. When that extra is 1, setItemValues fills the sixteen fields from the stored row.
 * saveDetails writes all fields back, inserting when edited is 0 and updating otherwise. On
 * success it exports db_name and returns to PhysicalMenuActivity.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env.old

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast

import com.google.android.material.floatingactionbutton.FloatingActionButton

import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.PhysicalMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase

class OldWasteWaterActivity : CommonActivity() {

    /**
     * Built lazily on first use, so applicationContext is already available by the time the
     * database is opened.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * Row key. It is taken from preferences in onCreate and can be replaced by the stored row's
     * uuid in setItemValues.
     */
    private var uuid: String = ""
    private var db_name: String = ""
    /**
     * 0 means a new record (insert). Any other value means an existing record (update). It comes
     * from the launching intent.
     */
    private var edited = 0
    private val pref = PreferenceDelegate

    /**
     * Collects the uuid plus one column per EditText through getEditTextValue. Each key must match
     * a column of tbl_waste_water, and it pairs with the view id read on the same step.
     */
    private fun saveDetails(){
        val contentValues = ContentValues()
        contentValues.put("uuid", uuid)

        val et_sat_do = findViewById<EditText>(R.id.et_satDo)
        contentValues.put("sat_do", getEditTextValue(et_sat_do))

        val et_ww_do = findViewById<EditText>(R.id.et_ww_do)
        contentValues.put("ww_do", getEditTextValue(et_ww_do))

        val et_conductivity = findViewById<EditText>(R.id.et_conductivity)
        contentValues.put("conductivity", getEditTextValue(et_conductivity))

        val et_tds = findViewById<EditText>(R.id.et_tds)
        contentValues.put("tds", getEditTextValue(et_tds))

        val et_temperature = findViewById<EditText>(R.id.et_temperature)
        contentValues.put("temperature", getEditTextValue(et_temperature))

        val et_ww_turbidity = findViewById<EditText>(R.id.et_ww_turbidity)
        contentValues.put("ww_turbidity", getEditTextValue(et_ww_turbidity))

        val et_ww_tss = findViewById<EditText>(R.id.et_ww_tss)
        contentValues.put("ww_tss", getEditTextValue(et_ww_tss))

        val et_bod5 = findViewById<EditText>(R.id.et_bod5)
        contentValues.put("bod5", getEditTextValue(et_bod5))

        val et_cod = findViewById<EditText>(R.id.et_cod)
        contentValues.put("cod", getEditTextValue(et_cod))

        val et_nh3n = findViewById<EditText>(R.id.et_nh3n)
        contentValues.put("nh3n", getEditTextValue(et_nh3n))

        val et_ww_total_nitrogen = findViewById<EditText>(R.id.et_ww_totalNitrogen)
        contentValues.put("ww_total_nitrogen", getEditTextValue(et_ww_total_nitrogen))

        val et_total_phosphorous = findViewById<EditText>(R.id.et_totalPhosphorous)
        contentValues.put("total_phosphorous", getEditTextValue(et_total_phosphorous))

        val et_oil_grease = findViewById<EditText>(R.id.et_oilGrease)
        contentValues.put("oil_grease", getEditTextValue(et_oil_grease))

        val et_total_coliform = findViewById<EditText>(R.id.et_totalColiform)
        contentValues.put("total_coliform", getEditTextValue(et_total_coliform))

        val et_faecal_coliform = findViewById<EditText>(R.id.et_faecalColiform)
        contentValues.put("faecal_coliform", getEditTextValue(et_faecal_coliform))

        val et_residual_chlorine = findViewById<EditText>(R.id.et_residualChlorine)
        contentValues.put("residual_chlorine", getEditTextValue(et_residual_chlorine))

        // edited 0 calls insertDataInTable. Any other value, such as 1, calls updateDataTable with
        // the current uuid.
        val success = when(edited){
            0 -> sqlt.insertDataInTable(contentValues, "tbl_waste_water")
            else -> sqlt.updateDataTable(contentValues, uuid, "tbl_waste_water")
        }

        // On success the database is exported first, then the menu is opened and this form is
        // finished so Back does not return to it. On failure the form stays open with the typed
        // values intact, so the user can retry.
        if(success){
            exportDB(db_name)
            Toast.makeText(this.applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, PhysicalMenuActivity::class.java))
            this.finish()
        }else{
            Toast.makeText(this.applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Looks up rows for uuid and uses only the first. If the list is empty, every field keeps its
     * layout default.
     */
    private fun setItemValues(dbName: String){
        val list = sqlt.getPeWasteWaterData(uuid)
        if(list.size > 0){

            // Adopting the stored row's uuid makes a later updateDataTable call in saveDetails
            // pass this row's key.
            uuid = list[0].uuid

            val et_sat_do = findViewById<EditText>(R.id.et_satDo)
            setEditTextValue(et_sat_do, list[0].sat_do.toString())

            val et_ww_do = findViewById<EditText>(R.id.et_ww_do)
            setEditTextValue(et_ww_do, list[0].ww_do.toString())

            val et_conductivity = findViewById<EditText>(R.id.et_conductivity)
            setEditTextValue(et_conductivity, list[0].conductivity.toString())

            val et_tds = findViewById<EditText>(R.id.et_tds)
            setEditTextValue(et_tds, list[0].tds.toString())

            val et_temperature = findViewById<EditText>(R.id.et_temperature)
            setEditTextValue(et_temperature, list[0].temperature.toString())

            val et_ww_turbidity = findViewById<EditText>(R.id.et_ww_turbidity)
            setEditTextValue(et_ww_turbidity, list[0].ww_turbidity.toString())

            val et_ww_tss = findViewById<EditText>(R.id.et_ww_tss)
            setEditTextValue(et_ww_tss, list[0].ww_tss.toString())

            val et_bod5 = findViewById<EditText>(R.id.et_bod5)
            setEditTextValue(et_bod5, list[0].bod5.toString())

            val et_cod = findViewById<EditText>(R.id.et_cod)
            setEditTextValue(et_cod, list[0].cod.toString())

            val et_nh3n = findViewById<EditText>(R.id.et_nh3n)
            setEditTextValue(et_nh3n, list[0].nh3n.toString())

            val et_ww_total_nitrogen = findViewById<EditText>(R.id.et_ww_totalNitrogen)
            setEditTextValue(et_ww_total_nitrogen, list[0].ww_total_nitrogen.toString())

            val et_total_phosphorous = findViewById<EditText>(R.id.et_totalPhosphorous)
            setEditTextValue(et_total_phosphorous, list[0].total_phosphorous.toString())

            val et_oil_grease = findViewById<EditText>(R.id.et_oilGrease)
            setEditTextValue(et_oil_grease, list[0].oil_grease.toString())

            val et_total_coliform = findViewById<EditText>(R.id.et_totalColiform)
            setEditTextValue(et_total_coliform, list[0].total_coliform.toString())

            val et_faecal_coliform = findViewById<EditText>(R.id.et_faecalColiform)
            setEditTextValue(et_faecal_coliform, list[0].faecal_coliform.toString())

            val et_residual_chlorine = findViewById<EditText>(R.id.et_residualChlorine)
            setEditTextValue(et_residual_chlorine, list[0].residual_chlorine.toString())
        }
    }

    /**
     * Two-press exit. The first Back shows a toast and sets 1. The second sends the whole task to
     * the background with moveTaskToBack instead of finishing the activity, then resets to 0.
     */
    private var backFlag = 0
    override fun onBackPressed(){
        when (backFlag){
            0 -> {
                Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
                backFlag = 1
            }
            1 -> {
                moveTaskToBack(true)
                backFlag = 0
            }
        }
    }

    /**
     * Order matters. The layout must be set before any findViewById call. pref.init must run
     * before uuid and db_name are read. edited must be known before deciding whether to prefill.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_waste_water)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // If the extra is missing, getIntExtra returns the default 0, so the form opens as a new
        // record.
        val intent = intent
        if(intent != null){
            edited = intent.getIntExtra("edited", 0)
        }

        // The save button is wired before prefilling, so a record opened for editing can be saved
        // straight away.
        findViewById<FloatingActionButton>(R.id.fab_waste_water_save).setOnClickListener { saveDetails() }
        if (edited == 1){
            setItemValues(db_name)
        }
    }

    /**
     * The Up arrow finishes this form and starts the menu again. Returning true marks the
     * navigation as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        this.finish()
        this.startActivity(intent)
        return true
    }
}
