/*
 * Provides an Android form for recording surface-water quality readings in the tbl_surface_water
 * table of ExternalDatabase. onCreate reads uuid and db_name from PreferenceDelegate and takes an
 * "edited" flag from the launching Intent. When that flag is 1, it fills the form from the stored
 * row. The save button calls saveDetails, which inserts or updates the row keyed by uuid and, on
 * success, exports the database and returns to PhysicalMenuActivity. The fields uuid, db_name and
 * edited are shared state, so they must be set in onCreate before either method runs.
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

class OldSurfaceWaterActivity : CommonActivity() {
    /**
     * Two-press exit state: 0 means not yet armed and 1 means the next back press leaves the
     * screen.
     */
    private var back_flag = 0
    /**
     * Lazy, so the database helper is built on first use, when applicationContext is available.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    /**
     * Row key for both insert and update; setItemValues may replace it with the uuid stored in the
     * row.
     */
    private var uuid: String = ""
    private var db_name: String = ""
    /**
     * 0 means a new record that is inserted; 1 means edit mode, which prefills the form and
     * updates the row.
     */
    private var edited = 0
    private val pref = PreferenceDelegate

    /**
     * The first press only shows a toast and arms the flag. The second press moves the whole task
     * to the background instead of finishing this activity, then disarms the flag.
     */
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
        setContentView(R.layout.activity_surface_water)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // init must run before the uuid and db_name reads below.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        val intent = intent
        if (intent != null) {
            // A missing extra defaults to 0, so the screen saves by insert.
            edited = intent.getIntExtra("edited", 0)
        }

        val fab_save: FloatingActionButton =
            findViewById(R.id.fab_surface_water_save)
                fab_save.setOnClickListener { saveDetails()}

        // Prefill happens in onCreate, so stored values are on screen before the user can edit or
        // save.
        if (edited == 1) {
            setItemValues(db_name)
        }
    }

    /**
     * Builds one ContentValues with uuid plus one column per mapped field. Every value is read
     * through getEditTextValue.
     */
    private fun saveDetails() {
        val contentValues = ContentValues()
        contentValues.put("uuid", uuid)

        // Column name to input field, in insertion order
        val editTexts = mapOf(
            "temperature" to R.id.et_temperature,
            "ph" to R.id.et_ph,
            "sw_turbidity" to R.id.et_sw_turbidity,
            "electrical_conductivity" to R.id.et_electrical_conductivity,
            "sw_do" to R.id.et_sw_do,
            "bod" to R.id.et_bod,
            "cod" to R.id.et_cod,
            "ammonia" to R.id.et_ammonia,
            "nitrate" to R.id.et_nitrate,
            "nitrite" to R.id.et_nitrite,
            "phosphate" to R.id.et_phosphate,
            "sulphate" to R.id.et_sulphate,
            "sw_tss" to R.id.et_sw_tss,
            "sw_total_nitrogen" to R.id.et_sw_total_nitrogen,
            "faecal_coliform_count" to R.id.et_faecal_coliform_count,
            "spring_water_flow" to R.id.et_spring_water_flow
        )

        // mapOf keeps insertion order, so columns are put in the listed order. A new field needs
        // an entry here and a matching line in setItemValues.
        editTexts.forEach { (column, viewId) ->
            val editText = findViewById<EditText>(viewId)
            contentValues.put(column, getEditTextValue(editText))
        }

        // Only edited == 0 inserts; any other value updates the row whose key matches uuid.
        val result = if (edited == 0) sqlt.insertDataInTable(contentValues, "tbl_surface_water")
        else sqlt.updateDataTable(contentValues, uuid, "tbl_surface_water")

        // Export and navigation run only after a successful write. On failure the screen stays
        // open with the entries intact so the user can retry.
        if (result) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, PhysicalMenuActivity::class.java)
            startActivity(intent)
            // Finishing prevents this form from staying on the back stack beneath the menu.
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads rows for the current uuid and uses only the first one. An empty result leaves every
     * field blank, and a later save then updates by the unchanged uuid.
     */
    private fun setItemValues(db_name: String) {
        val peSurfaceWaterData = sqlt.getPeSurfaceWaterData(uuid)

        if (peSurfaceWaterData.size > 0) {
            // Takes the stored key so that saveDetails updates exactly this row.
            uuid = peSurfaceWaterData[0].uuid

            val et_temperature: EditText = findViewById(R.id.et_temperature)
            setEditTextValue(et_temperature, peSurfaceWaterData[0].temperature)

            val et_ph: EditText = findViewById(R.id.et_ph)
            setEditTextValue(et_ph, peSurfaceWaterData[0].ph)

            val et_sw_turbidity: EditText = findViewById(R.id.et_sw_turbidity)
            setEditTextValue(et_sw_turbidity, peSurfaceWaterData[0].sw_turbidity)

            val et_electrical_conductivity: EditText = findViewById(R.id.et_electrical_conductivity)
            setEditTextValue(et_electrical_conductivity, peSurfaceWaterData[0].electrical_conductivity)

            val et_sw_do: EditText = findViewById(R.id.et_sw_do)
            setEditTextValue(et_sw_do, peSurfaceWaterData[0].sw_do)

            val et_bod: EditText = findViewById(R.id.et_bod)
            setEditTextValue(et_bod, peSurfaceWaterData[0].bod)

            val et_cod: EditText = findViewById(R.id.et_cod)
            setEditTextValue(et_cod, peSurfaceWaterData[0].cod)

            val et_ammonia: EditText = findViewById(R.id.et_ammonia)
            setEditTextValue(et_ammonia, peSurfaceWaterData[0].ammonia)

            val et_nitrate: EditText = findViewById(R.id.et_nitrate)
            setEditTextValue(et_nitrate, peSurfaceWaterData[0].nitrate)

            val et_nitrite: EditText = findViewById(R.id.et_nitrite)
            setEditTextValue(et_nitrite, peSurfaceWaterData[0].nitrite)

            val et_phosphate: EditText = findViewById(R.id.et_phosphate)
            setEditTextValue(et_phosphate, peSurfaceWaterData[0].phosphate)

            val et_sulphate: EditText = findViewById(R.id.et_sulphate)
            setEditTextValue(et_sulphate, peSurfaceWaterData[0].sulphate)

            val et_sw_tss: EditText = findViewById(R.id.et_sw_tss)
            setEditTextValue(et_sw_tss, peSurfaceWaterData[0].sw_tss)

            val et_sw_total_nitrogen: EditText = findViewById(R.id.et_sw_total_nitrogen)
            setEditTextValue(et_sw_total_nitrogen, peSurfaceWaterData[0].sw_total_nitrogen)

            val et_faecal_coliform_count: EditText = findViewById(R.id.et_faecal_coliform_count)
            setEditTextValue(et_faecal_coliform_count, peSurfaceWaterData[0].faecal_coliform_count)

            val et_spring_water_flow: EditText = findViewById(R.id.et_spring_water_flow)
            setEditTextValue(et_spring_water_flow, peSurfaceWaterData[0].spring_water_flow)
        }
    }

    /**
     * finish only schedules teardown, so the following startActivity still launches the menu.
     * Returning true marks the up action as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }
}
