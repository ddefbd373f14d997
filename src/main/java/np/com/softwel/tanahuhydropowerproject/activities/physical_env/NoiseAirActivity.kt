/*
 * Shows a form of noise and air readings for the record keyed by the stored uuid, and writes it to
 * tbl_noise_air in the external database. onCreate loads uuid and db_name from PreferenceDelegate
 * and reads the edited extra. It then wires each NA checkbox to its EditText, and the two time
 * fields and the save button to click listeners. When editing, it fills the form from the
 * database. saveOnClick runs checkValidation and then saveDetails, which inserts or updates,
 * exports the database and returns to PhysicalMenuActivity. A field marked NA holds the literal
 * text "NA", which validation and reloading both test for.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env

import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import com.google.android.material.floatingactionbutton.FloatingActionButton
import np.com.softwel.tanahuhydropowerproject.MyTimePicker
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.Validation
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase

class NoiseAirActivity : CommonActivity() {

    private val pref = PreferenceDelegate
    /**
     * Chooses insert (0) or update (1) in saveDetails and whether onCreate preloads the form; any
     * value other than 0 is treated as an update.
     */
    private var edited: Int = 0
    /**
     * Key of the record being edited, taken from preferences in onCreate and replaced by the
     * stored row's uuid when one is loaded.
     */
    private var uuid = ""
    /**
     * Back-press state: 0 means the next press only warns, 1 means the next press leaves.
     */
    private var back_flag = 0
    private var db_name: String = ""
    /**
     * Built on first use with the application context, so no database object exists until a load
     * or save needs one.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }

    override fun onBackPressed() {
        // Nothing else in this class clears back_flag, so after one warning any later press,
        // however much later, counts as the second press.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            // Moves the whole task to the background rather than finishing this activity, so the
            // form keeps its state if the user comes back.
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_noise_air)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)
        // pref must be initialised before uuid and db_name are read from it.
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        intent?.let {
            edited = intent.getIntExtra("edited", 0) //0 for inserting new, 1 for editing
        }
        // The two time fields get their own click listeners with modes 1 and 2; the save button
        // below uses mode 0.
        findViewById<EditText>(R.id.et_minimum_db_time).setOnClickListener(NoiseAirClickListener(this, 1))
        findViewById<EditText>(R.id.et_maximum_db_time).setOnClickListener(NoiseAirClickListener(this, 2))

        // Each call pairs a checkbox with the field it marks as not applicable, and the pairs must
        // match the ones used in setItemValues.
        checkNA(findViewById(R.id.cb_min), findViewById(R.id.et_minimum_db))
        checkNA(findViewById(R.id.cb_min_time), findViewById(R.id.et_minimum_db_time))
        checkNA(findViewById(R.id.cb_max), findViewById(R.id.et_maximum_db))
        checkNA(findViewById(R.id.cb_max_time), findViewById(R.id.et_maximum_db_time))
        checkNA(findViewById(R.id.cb_avg), findViewById(R.id.et_average_db))
        checkNA(findViewById(R.id.cb_noise_remarks), findViewById(R.id.et_noise_remarks))
        checkNA(findViewById(R.id.cb_air_min), findViewById(R.id.et_air_minimum_db))
        checkNA(findViewById(R.id.cb_air_max), findViewById(R.id.et_air_maximum_db))
        checkNA(findViewById(R.id.cb_air_avg), findViewById(R.id.et_air_average_db))
        checkNA(findViewById(R.id.cb_aqi), findViewById(R.id.et_aqi_value))
        checkNA(findViewById(R.id.cb_pm2_5), findViewById(R.id.et_particulate_matter_25))
        checkNA(findViewById(R.id.cb_pm10), findViewById(R.id.et_particulate_matter_10))
        checkNA(findViewById(R.id.cb_nd), findViewById(R.id.et_nitrogen_dioxide))
        checkNA(findViewById(R.id.cb_sd), findViewById(R.id.et_sulphur_dioxide))
        checkNA(findViewById(R.id.cb_tsp), findViewById(R.id.et_total_suspended_particles))
        checkNA(findViewById(R.id.cb_air_remarks), findViewById(R.id.et_air_remarks))

        findViewById<FloatingActionButton>(R.id.fab_noise_air_save).setOnClickListener(NoiseAirClickListener(this, 0))

        // Listeners are attached before the stored values are loaded, so checking boxes during the
        // load goes through the same NA listeners.
        if (edited == 1) {
            setItemValues(db_name)
        }
    }

    private fun setItemValues(db_name: String) {
        // Only the first matching row is used; an empty result leaves every field blank and every
        // box unchecked.
        val data = sqlt.getPeNoiseAirData(uuid)
        if (data.size > 0) {
            uuid = data[0].uuid
            // All text is written first and the NA boxes are set afterwards, so a field stored as
            // "NA" ends up both showing "NA" and disabled.
            setEditTextValue(findViewById(R.id.et_minimum_db), data[0].minimum_db)
            setEditTextValue(findViewById(R.id.et_minimum_db_time), data[0].minimum_db_time)
            setEditTextValue(findViewById(R.id.et_maximum_db), data[0].maximum_db)
            setEditTextValue(findViewById(R.id.et_maximum_db_time), data[0].maximum_db_time)
            setEditTextValue(findViewById(R.id.et_average_db), data[0].average_db)
            setEditTextValue(findViewById(R.id.et_noise_remarks), data[0].noise_remarks)
            setEditTextValue(findViewById(R.id.et_air_minimum_db), data[0].air_minimum_db)
            setEditTextValue(findViewById(R.id.et_air_maximum_db), data[0].air_maximum_db)
            setEditTextValue(findViewById(R.id.et_air_average_db), data[0].air_average_db)
            setEditTextValue(findViewById(R.id.et_aqi_value), data[0].aqi_value)
            setEditTextValue(findViewById(R.id.et_particulate_matter_25), data[0].particulate_matter_2_5)
            setEditTextValue(findViewById(R.id.et_particulate_matter_10), data[0].particulate_matter_10)
            setEditTextValue(findViewById(R.id.et_nitrogen_dioxide), data[0].nitrogen_dioxide)
            setEditTextValue(findViewById(R.id.et_sulphur_dioxide), data[0].sulphur_dioxide)
            setEditTextValue(findViewById(R.id.et_total_suspended_particles), data[0].total_suspended_particles)
            setEditTextValue(findViewById(R.id.et_air_remarks), data[0].air_remarks)

            // Only a value equal to exactly "NA" checks a box, so a field saved as blank or with a
            // number leaves its box as it is.
            setNaValue(findViewById(R.id.cb_min), findViewById(R.id.et_minimum_db), data[0].minimum_db)
            setNaValue(findViewById(R.id.cb_min_time), findViewById(R.id.et_minimum_db_time), data[0].minimum_db_time)
            setNaValue(findViewById(R.id.cb_max), findViewById(R.id.et_maximum_db), data[0].maximum_db)
            setNaValue(findViewById(R.id.cb_max_time), findViewById(R.id.et_maximum_db_time), data[0].maximum_db_time)
            setNaValue(findViewById(R.id.cb_avg), findViewById(R.id.et_average_db), data[0].average_db)
            setNaValue(findViewById(R.id.cb_noise_remarks), findViewById(R.id.et_noise_remarks), data[0].noise_remarks)
            setNaValue(findViewById(R.id.cb_air_min), findViewById(R.id.et_air_minimum_db), data[0].air_minimum_db)
            setNaValue(findViewById(R.id.cb_air_max), findViewById(R.id.et_air_maximum_db), data[0].air_maximum_db)
            setNaValue(findViewById(R.id.cb_air_avg), findViewById(R.id.et_air_average_db), data[0].air_average_db)
            setNaValue(findViewById(R.id.cb_aqi), findViewById(R.id.et_aqi_value), data[0].aqi_value)
            setNaValue(findViewById(R.id.cb_pm2_5), findViewById(R.id.et_particulate_matter_25), data[0].particulate_matter_2_5)
            setNaValue(findViewById(R.id.cb_pm10), findViewById(R.id.et_particulate_matter_10), data[0].particulate_matter_10)
            setNaValue(findViewById(R.id.cb_nd), findViewById(R.id.et_nitrogen_dioxide), data[0].nitrogen_dioxide)
            setNaValue(findViewById(R.id.cb_sd), findViewById(R.id.et_sulphur_dioxide), data[0].sulphur_dioxide)
            setNaValue(findViewById(R.id.cb_tsp), findViewById(R.id.et_total_suspended_particles), data[0].total_suspended_particles)
            setNaValue(findViewById(R.id.cb_air_remarks), findViewById(R.id.et_air_remarks), data[0].air_remarks)
        }
    }

    private fun saveDetails() {
        // Column names here must match tbl_noise_air. Every field is stored as the text the user
        // typed, including the literal "NA".
        val contentValues = ContentValues()
        contentValues.put("uuid", uuid)
        contentValues.put("minimum_db", getEditTextValue(findViewById(R.id.et_minimum_db)))
        contentValues.put("minimum_db_time", getEditTextValue(findViewById(R.id.et_minimum_db_time)))
        contentValues.put("maximum_db", getEditTextValue(findViewById(R.id.et_maximum_db)))
        contentValues.put("maximum_db_time", getEditTextValue(findViewById(R.id.et_maximum_db_time)))
        contentValues.put("average_db", getEditTextValue(findViewById(R.id.et_average_db)))
        contentValues.put("noise_remarks", getEditTextValue(findViewById(R.id.et_noise_remarks)))
        contentValues.put("air_minimum_db", getEditTextValue(findViewById(R.id.et_air_minimum_db)))
        contentValues.put("air_maximum_db", getEditTextValue(findViewById(R.id.et_air_maximum_db)))
        contentValues.put("air_average_db", getEditTextValue(findViewById(R.id.et_air_average_db)))
        contentValues.put("aqi_value", getEditTextValue(findViewById(R.id.et_aqi_value)))
        contentValues.put(
            "particulate_matter_2_5",
            getEditTextValue(findViewById(R.id.et_particulate_matter_25))
        )
        contentValues.put(
            "particulate_matter_10",
            getEditTextValue(findViewById(R.id.et_particulate_matter_10))
        )
        contentValues.put("nitrogen_dioxide", getEditTextValue(findViewById(R.id.et_nitrogen_dioxide)))
        contentValues.put("sulphur_dioxide", getEditTextValue(findViewById(R.id.et_sulphur_dioxide)))
        contentValues.put(
            "total_suspended_particles",
            getEditTextValue(findViewById(R.id.et_total_suspended_particles))
        )
        contentValues.put("air_remarks", getEditTextValue(findViewById(R.id.et_air_remarks)))

        // Both helpers return a success flag; an update matches the row by the current uuid.
        val flag = if (edited == 0) {
            sqlt.insertDataInTable(contentValues, "tbl_noise_air")
        } else {
            sqlt.updateDataTable(contentValues, uuid, "tbl_noise_air")
        }
        // The database is exported and the screen left only on success; on failure the form stays
        // open with its input kept.
        if (flag) {
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, PhysicalMenuActivity::class.java))
            finish()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Returns false at the first failing rule, so only one problem is reported per save attempt.
     */
    private fun checkValidation(): Boolean {
        val min_temp_value = getEditTextValue(findViewById(R.id.et_minimum_db))
        val min_temp = getEditTextValue(findViewById(R.id.et_minimum_db_time))
        // The time is required only when a real reading was entered. For example, minimum "45"
        // with time "NA" fails, while minimum "NA" or blank skips both time checks.
        if (min_temp_value != "" && min_temp_value != "NA") {
            // When the time field is empty, Validation.hasText is left to report it and the method
            // stops here.
            if (!Validation.hasText(findViewById(R.id.et_minimum_db_time))) return false
            if (min_temp == "NA") {
                alertMessage(
                    this,
                    "Since Minimum db value is entered, the time must not be NA"
                )
                findViewById<EditText>(R.id.et_minimum_db_time).error = "Required"
                findViewById<EditText>(R.id.et_minimum_db_time).requestFocus()
                // Asks the parent to scroll the time field into view as well as focusing it.
                findViewById<EditText>(R.id.et_minimum_db_time).parent.requestChildFocus(
                    findViewById<EditText>(
                        R.id.et_minimum_db_time
                    ), findViewById(R.id.et_minimum_db_time)
                )
                return false
            }
        }

        val max_temp_value = getEditTextValue(findViewById(R.id.et_maximum_db))
        val max_temp = getEditTextValue(findViewById(R.id.et_maximum_db_time))
        // Same rule as for the minimum: a real maximum reading needs a non-empty time that is not
        // "NA".
        if (max_temp_value != "" && max_temp_value != "NA") {
            if (!Validation.hasText(findViewById(R.id.et_maximum_db_time))) return false
            if (max_temp == "NA") {
                alertMessage(
                    this,
                    "Since Maximum db value is entered, the time must not be NA"
                )
                findViewById<EditText>(R.id.et_maximum_db_time).requestFocus()
                findViewById<EditText>(R.id.et_maximum_db_time).parent.requestChildFocus(
                    findViewById<EditText>(
                        R.id.et_maximum_db_time
                    ), findViewById(R.id.et_maximum_db_time)
                )
                return false
            }
        }
        return true
    }

    /**
     * Pads single digits for the HH:MM:SS text. For example, 5 gives "05" and 12 gives "12", so 9,
     * 5 and 30 give "09:05:30".
     */
    fun returnPreceedingZeros(timeValue: Int): String? {
        var timeValueString = timeValue.toString()
        if (timeValue <= 9) {
            timeValueString = "0$timeValue"
        }
        return timeValueString
    }

    companion object {
        @JvmStatic
        fun onNaCheckedChanged(edittext: EditText, buttonView: CompoundButton, isChecked: Boolean) {
            // Checking replaces the text with "NA" and locks the field; unchecking clears it to
            // empty, so a value typed earlier is not restored.
            if (isChecked) {
                edittext.setText("NA")
                edittext.isEnabled = false
            } else {
                edittext.setText("")
                edittext.isEnabled = true
            }
        }

        /**
         * Gate for saving: saveDetails runs only when checkValidation passes, so nothing is
         * written while a reading lacks its time.
         */
        @JvmStatic
        fun saveOnClick(activity: NoiseAirActivity, view: View) {
            if (activity.checkValidation()) {
                activity.saveDetails()
            }
        }

        @JvmStatic
        fun pickMaximumTime(activity: NoiseAirActivity, view: View) {
            val tp = MyTimePicker()
            tp.setTitle("Select Maximum time")
            // The callback rebuilds the time text from the picked hour, minute and second.
            tp.setOnTimeSetOption("Set time") { hourOfDay: Int, minute: Int, seconds: Int ->
                activity.findViewById<EditText>(R.id.et_maximum_db_time).setText(
                    (activity.returnPreceedingZeros(hourOfDay) + ":"
                            + activity.returnPreceedingZeros(minute) + ":"
                            + activity.returnPreceedingZeros(seconds)).toString()
                )
                // Clears an error left by a failed validation once a time has been picked.
                activity.findViewById<EditText>(R.id.et_maximum_db_time).error = null
            }
            // Both pickers share the fragment tag "time_picker".
            tp.show(activity.supportFragmentManager, "time_picker")
        }

        @JvmStatic
        fun pickMinimumTime(activity: NoiseAirActivity, view: View) {
            val tp = MyTimePicker()
            tp.setTitle("Select Minimum time")
            // Same HH:MM:SS formatting as the maximum picker, written to the minimum time field.
            tp.setOnTimeSetOption("Set time") { hourOfDay: Int, minute: Int, seconds: Int ->
                activity.findViewById<EditText>(R.id.et_minimum_db_time).setText(
                    (activity.returnPreceedingZeros(hourOfDay) + ":"
                            + activity.returnPreceedingZeros(minute) + ":"
                            + activity.returnPreceedingZeros(seconds)).toString()
                )
                // Clears the "Required" error that checkValidation sets on this field.
                activity.findViewById<EditText>(R.id.et_minimum_db_time).error = null
            }
            tp.show(activity.supportFragmentManager, "time_picker")
        }
    }

    /**
     * The up arrow always opens PhysicalMenuActivity and closes this form without saving, unlike
     * the back button, which only backgrounds the task.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, PhysicalMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Registers the NA listener on one pair; mode 2 is passed unchanged to
     * PhysicalCheckedChangeListener.
     */
    fun checkNA(checkBox: CheckBox, editText: EditText) {
        checkBox.setOnCheckedChangeListener(PhysicalCheckedChangeListener(editText, 2))
    }


    /**
     * Disables the field here as well, so it is locked even if the box was already checked and
     * setting it raises no change event.
     */
    fun setNaValue(checkBox: CheckBox, editText: EditText, value: String) {
        if (value == "NA") {
            checkBox.isChecked = true
            editText.isEnabled = false
        }
    }
}
