/*
 * Records one wildlife tree plot and the tree rows measured in it. The plot part takes a plot ID
 * plus a GPS fix and date, then inserts or updates a row in tbl_wildlife_tree_plot. Only after
 * that does the add button open a dialog that writes rows to tbl_wildlife_tree_detail tagged with
 * that plot_id. Every successful write re-reads the detail rows through fetchUpdate into
 * tree_specific_added, hands them to the RecyclerView adapter, and calls exportDB with the
 * database name from preferences. The edited flag and wtp_id, taken from the intent and changed by
 * saveDetails, decide whether the screen loads an existing plot or starts GPS for a new one.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

import np.com.softwel.tanahuhydropowerproject.GPS
import np.com.softwel.tanahuhydropowerproject.IGPSActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.Validation
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.WlTreeDetailModel

class TreeSpecificActivity : CommonActivity(), IGPSActivity {

    /**
     * sqlt holds the plot and tree tables; sqlt_in is read only for the species list in
     * loadSpecies.
     */
    private val sqlt: ExternalDatabase by lazy<ExternalDatabase> {ExternalDatabase(applicationContext)}
    private val sqlt_in:InternalDatabase by lazy<InternalDatabase>{InternalDatabase(applicationContext)}
    /**
     * Detail rows of the current plot, replaced whole by fetchUpdate; edit, delete and the
     * duplicate check index into it by adapter position, so it must be the same list the adapter
     * shows.
     */
    lateinit var tree_specific_added: ArrayList<WlTreeDetailModel>
    /**
     * These views belong to the most recently opened dialog; addDialog rebinds them on each open
     * and checkValidationTreeSpecific reads them, so validation only works after a dialog has been
     * inflated.
     */
    lateinit var et_tree_id: EditText
    lateinit var et_dbh: EditText
    lateinit var act_tree_species_name: AutoCompleteTextView
    lateinit var et_height: EditText
    lateinit var sp_dominance_code: Spinner
    lateinit var sp_tree_quality: Spinner
    lateinit var sp_variable_type: Spinner
    private var gps: GPS? = null
    private var species_data = ArrayList<String>()
    /**
     * 0 means the plot row has not been saved yet, 1 that it exists with id wtp_id; set from the
     * intent and by saveDetails.
     */
    private var edited = 0
    /**
     * Starts from preferences, then is overwritten by the stored plot's uuid when an existing plot
     * is loaded.
     */
    private var uuid = ""
    private var db_name = ""
    private val pref = PreferenceDelegate
    /**
     * Empty until a plot is saved or loaded, in which case fetchUpdate queries plot_id=''.
     */
    private var plot_id: String = ""
    private var wtp_id: Int = 0
    /**
     * 1 while a fix is awaited; locationChanged fills the fields only then and drops it back to 0.
     */
    private var locationFlag = 0
    lateinit var gpsTime: Date
    lateinit var dateTime: String
    /**
     * 0 before a first back press, 1 after it.
     */
    private var back_flag = 0
    /**
     * Leading number of the newest detail row's sub_uuid; the next insert uses lastId + 1.
     */
    private var lastId = 0

    @SuppressLint("SetTextI18n")
    private fun addDialog(operation_type: Int, position: Int) {
        val view = LayoutInflater.from(this).inflate(R.layout.custom_tree_specific_layout, null)
        val alertDialog = AlertDialog.Builder(this).setView(view).setTitle("Add Tree Specific Detail")
        et_tree_id = view.findViewById(R.id.et_tree_id)
        et_dbh = view.findViewById(R.id.et_dbh)
        act_tree_species_name = view.findViewById(R.id.act_tree_species_name)
        et_height = view.findViewById(R.id.et_height)
        sp_dominance_code = view.findViewById(R.id.sp_dominance_code)
        sp_tree_quality = view.findViewById(R.id.sp_tree_quality)
        sp_variable_type = view.findViewById(R.id.sp_variable_type)
        val et_nest_type = view.findViewById<EditText>(R.id.et_nest_type)

        val fab_tree_specific_save = view.findViewById<FloatingActionButton>(R.id.fab_tree_specific_save)
        // The species adapter is rebuilt on every open, so species read from the internal database
        // are current for each dialog.
        loadSpecies(act_tree_species_name)
        act_tree_species_name.onFocusChangeListener = ActivityFocusChangeListener(this)
        act_tree_species_name.onItemClickListener = ActivityItemClickListener(this)
        // operation_type 1 prefills the fields from the row at position; 0 derives lastId for a
        // fresh row.
        if (operation_type == 1) {
            val item = tree_specific_added[position]
            setEditTextValue(et_tree_id, item.tree_id)
            act_tree_species_name.setText(item.species_name)
            setEditTextValue(et_dbh, item.dbh)
            setEditTextValue(et_height, item.height)
            setSpinnerValue(sp_dominance_code, item.dominance_code)
            setSpinnerValue(sp_tree_quality, item.tree_quality)
            setSpinnerValue(sp_variable_type, item.variable_status)
            setEditTextValue(et_nest_type, item.nest_type)
        } else {
            lastId = 0
            if (tree_specific_added.size > 0) {
                // Picks the row with the highest wtd_id and takes the number before the first
                // underscore of its sub_uuid; e.g. sub_uuid "3_P1_ab" gives lastId 3, so the new
                // row gets "4_P1_<uuid>". With no rows lastId stays 0 and the first row gets 1.
                if (tree_specific_added.find { e -> e.wtd_id == tree_specific_added.map { e -> e.wtd_id }.max() } != null) {
                    val sub_uuid =
                        tree_specific_added.find { e -> e.wtd_id == tree_specific_added.map { e -> e.wtd_id }.max() }?.sub_uuid
                            ?: ""
                    if (sub_uuid != "") {
                        val sub_id = sub_uuid.split("_")
                        lastId = sub_id[0].toInt()
                    }
                }
            }
        }
        // The dialog stays open when validation or the write fails and is dismissed only after a
        // successful save.
        val dialog = alertDialog.show()
        fab_tree_specific_save.setOnClickListener {
            // When editing, the row being edited is passed so the duplicate tree ID check skips
            // it.
            if (checkValidationTreeSpecific(if (operation_type == 1) tree_specific_added[position] else null)) {
                val cv = ContentValues()
                cv.put("uuid", uuid)
                cv.put("plot_id", plot_id)
                cv.put("tree_id", getEditTextValue(et_tree_id))
                cv.put("species_name", act_tree_species_name.text.toString())
                cv.put("dbh", getEditTextValue(et_dbh))
                cv.put("height", getEditTextValue(et_height))
                cv.put("dominance_code", getSpinnerValue(sp_dominance_code))
                cv.put("tree_quality", getSpinnerValue(sp_tree_quality))
                cv.put("variable_status", getSpinnerValue(sp_variable_type))
                cv.put("nest_type", getEditTextValue(et_nest_type))

                val status: Boolean
                // sub_uuid is only set on insert; updates keep the row's existing sub_uuid.
                if (operation_type == 0) {
                    cv.put("sub_uuid", """${lastId + 1}_${plot_id}_$uuid""")
                    status = sqlt.insertDataInTable(cv, "tbl_wildlife_tree_detail")
                } else {
                    // The update targets the row by the wtd_id held in tree_specific_added at the
                    // moment of saving.
                    status = sqlt.updateDataTableWhere(
                        cv,
                        "wtd_id=${tree_specific_added[position].wtd_id}",
                        "tbl_wildlife_tree_detail"
                    )
                }
                // On success the list is reloaded, the database exported, then the dialog closed.
                if (status) {
                    fetchUpdate()
                    exportDB(db_name)
                    dialog.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }

        }
    }

    /**
     * Opens the species suggestions as soon as the field gains focus, without waiting for typed
     * text.
     */
    fun showSpeciesDropDown(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            act_tree_species_name.showDropDown()
        }
    }

    /**
     * Only echoes the chosen species in a toast; filling the text field is left to
     * AutoCompleteTextView.
     */
    fun onSpeciesItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        Toast.makeText(this, "${parent.getItemAtPosition(position)}", Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("SetTextI18n")
    private fun bindDataToRow(view: View, item: WlTreeDetailModel, position: Int) {
        val tv_sn = view.findViewById<TextView>(R.id.tv_sn)
        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val iv_edit = view.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = view.findViewById<ImageView>(R.id.iv_delete)
        val content_text: String =
            "DBH: ${item.dbh}\tHeight: ${item.height}\nDominance code: ${item.dominance_code}"
        tv_sn.text = """${(position + 1)} ."""
        tv_title.text = content_text
        // TreeSpecificIndexedClickListener kind 0 edits the row, 1 asks to delete it.
        iv_edit.setOnClickListener(TreeSpecificIndexedClickListener(this, position, 0))
        iv_delete.setOnClickListener(TreeSpecificIndexedClickListener(this, position, 1))
    }

    fun editRow(position: Int, view: View) {
        addDialog(1, position)
    }

    /**
     * deleteRow runs only from the confirm listener passed to alertDialog, which carries the
     * captured position.
     */
    fun confirmDelete(position: Int, view: View) {
        alertDialog(
            this,
            "Are you sure you want to delete?",
            DialogInterface.OnClickListener { dialog, which -> deleteRow(position, dialog, which) }
        )
    }

    /**
     * Deletes by the row's wtd_id, then reloads and exports; on failure the list is left as it
     * was.
     */
    private fun deleteRow(position: Int, dialog: DialogInterface, which: Int) {
        if (sqlt.deleteFromWhereVal(
                "tbl_wildlife_tree_detail",
                "wtd_id",
                tree_specific_added[position].wtd_id.toString()
            )
        ) {
            fetchUpdate()
            exportDB(db_name)
            Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
        }
    }

    private fun fetchUpdate() {
        // Filtering by the current plot_id keeps rows of other plots in the same table off this
        // list.
        tree_specific_added =
            sqlt.getWildLifeTreeDetail("plot_id='$plot_id'")  //GET WILD LIFE TREE DETAIL FROM DATABASE

        // The hint note is shown only when the plot has no detail rows.
        if (tree_specific_added.size > 0) {
            findViewById<TextView>(R.id.tv_tree_specific_hint_note).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_tree_specific_hint_note).visibility = View.VISIBLE
        }
        (findViewById<RecyclerView>(R.id.rv_tree_specific).adapter as SimpleListAdapter).items =
            tree_specific_added   //UPDATE TREE DETAIL LIST IN THE RECYCLERVIEW
        (findViewById<RecyclerView>(R.id.rv_tree_specific).adapter as SimpleListAdapter).notifyDataSetChanged()  //REFRESH THE RECYCLERVIEW
    }

    /*Load AutoComplete TextView with Species Names*/
    private fun loadSpecies(autoCompleteTextView: AutoCompleteTextView) {
        // Every species name from the internal database becomes a dropdown suggestion.
        val species = sqlt_in.getSpeciesWhere("speciesName", "", null)
        species_data = species
        // An empty species table still gives the dropdown one "No Data" row.
        if (species_data.size == 0) {
            species_data.add("No Data")
        }
        autoCompleteTextView.setAdapter(
            ArrayAdapter(
                this,
                android.R.layout.simple_list_item_1,
                species_data
            )
        )
    }


    /*Add Tree Specific Detail OnClick Action*/
    fun onAddTreeClick(view: View) {
        // Tree rows need this plot saved first (edited becomes 1 once it is), as plot_id is only
        // set on save.
        if (edited == 0) {
            alertMessage(this, "Please save the above details first")
        } else {
            lastId = 0
            // The position argument is not read in add mode.
            addDialog(0, 0)
        }
    }

    fun savePlot(view: View) {
        // Checks run in order: empty ID, forbidden characters, duplicate ID, then missing
        // location; the first failure stops the save.
        if (getEditTextValue(findViewById(R.id.et_plot_id)) == "") {
            alertMessage(this, "Plot ID cannot be empty")
        } else {
            if (!validatePlotID(getEditTextValue(findViewById(R.id.et_plot_id)))) {
                alertMessage(
                    this,
                    "Letters of Plot id must not contain characters like !~@#$%^&*()_+=:;'|\\ >.,<\"'\\/ and space are not valid"
                )
            } else {
                // The duplicate lookup applies only while the plot ID field is enabled, that is
                // before the first save; afterwards the field is locked, so saving again does not
                // trip over its own row.
                if (sqlt.getRowCountFromValue(
                        "tbl_wildlife_tree_plot",
                        "plot_id",
                        getEditTextValue(findViewById(R.id.et_plot_id))
                    ) > 0 && findViewById<EditText>(R.id.et_plot_id).isEnabled
                ) {
                    findViewById<EditText>(R.id.et_plot_id).error = "This Plot ID already exists"
                } else {
                    //checking the latitude text to check if the location is entered or not
                    if (getEditTextValue(findViewById<EditText>(R.id.et_latitude_tree), 1) == "0") {
                        alertMessage(this, "Location and date cannot be empty")
                    } else {
                        saveDetails()
                    }
                }
            }
        }
    }

    private fun startGps(view: View) {
        // Once the plot is saved its location and date stay fixed.
        if (edited == 1) {
            Toast.makeText(
                applicationContext,
                "Cannot edit the location and date",
                Toast.LENGTH_SHORT
            ).show()
        } else {
            findViewById<ProgressBar>(R.id.tree_gps_progress_bar).visibility = View.VISIBLE
            // Any running GPS is stopped before a new one is created, so only one instance
            // delivers fixes.
            gps?.stopGPS()
            gps = GPS(this, this)
            // Arms locationChanged to write the next accepted fix into the fields.
            locationFlag = 1
        }
    }

    private fun saveDetails() {
        val cv = ContentValues()
        cv.put("uuid", uuid)
        // plot_id is taken from the field before the write, so detail inserts and fetchUpdate use
        // it from here on, even if this save fails.
        plot_id = getEditTextValue(findViewById<EditText>(R.id.et_plot_id))
        cv.put("plot_id", plot_id)
        cv.put("latitude", getEditTextValue(findViewById(R.id.et_latitude_tree), 1).toDouble())
        cv.put("longitude", getEditTextValue(findViewById(R.id.et_longitude_tree), 1).toDouble())
        cv.put("elevation", getEditTextValue(findViewById(R.id.et_elevation_tree), 1).toDouble())
        cv.put("date", getEditTextValue(findViewById(R.id.et_tree_date)))
        // edited 0 inserts a new plot and keeps its wtp_id; after success edited becomes 1 so later
        // saves update this plot's row (by wtp_id, as uuid is shared by every plot of the forest).
        val status =
            if (edited == 0) sqlt.insertDataInTableReturnId(cv, "tbl_wildlife_tree_plot").also { wtp_id = it } > 0 else sqlt.writableDatabase.use {
                it.update("tbl_wildlife_tree_plot", cv, "wtp_id=?", arrayOf(wtp_id.toString())) > 0
            }

        if (status) {
            edited = 1
            exportDB(db_name)
            // Locking the plot ID field also turns off the duplicate check in savePlot.
            findViewById<EditText>(R.id.et_plot_id).isEnabled = false
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT)
                .show()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Reads the plot row by wtp_id and copies its uuid and plot_id into the fields that later
     * detail queries and inserts use; if no row matches, nothing changes.
     */
    private fun setItemValues(db: String) {
        val tree = sqlt.getWildLifeTree("wtp_id=$wtp_id")
        if (tree.size > 0) {
            uuid = tree[0].uuid
            plot_id = tree[0].plot_id
            setEditTextValue(findViewById(R.id.et_plot_id), plot_id)
            setEditTextValue(findViewById(R.id.et_latitude_tree), tree[0].latitude.toString())
            setEditTextValue(findViewById(R.id.et_longitude_tree), tree[0].longitude.toString())
            setEditTextValue(findViewById(R.id.et_elevation_tree), tree[0].elevation.toString())
            setEditTextValue(findViewById(R.id.et_tree_date), tree[0].date)
        }
    }

    /**
     * Checks the dialog fields in order and stops at the first failure: tree ID present, tree ID
     * not already used in this plot, species, DBH, height, then each of the three spinners not on
     * "No Data".
     */
    fun checkValidationTreeSpecific(editing: WlTreeDetailModel? = null): Boolean {
        if (!Validation.hasText(et_tree_id)) return false

        var duplicate: WlTreeDetailModel? = null
        // Duplicate check compares against the plot ID currently typed, not the saved plot_id; the
        // row being edited is skipped, so it may keep its own tree ID.
        for (item in tree_specific_added) {
            if (item !== editing && item.tree_id == getEditTextValue(et_tree_id) && item.plot_id == getEditTextValue(
                    findViewById(
                        R.id.et_plot_id
                    )
                )
            ) {
                duplicate = item
                break
            }
        }
        if (duplicate != null) {
            et_tree_id.error = "This tree ID has already been added."
            et_tree_id.requestFocus()
            // Asks the parent to bring the field into view along with the focus.
            et_tree_id.parent.requestChildFocus(et_tree_id, et_tree_id)
            return false
        }
        // The trim drops spaces and every character code below 32 from both ends.
        val species_name: String? = act_tree_species_name.text.toString().trim { it <= ' ' }
        act_tree_species_name.error = null
        if (species_name!!.isEmpty()) {
            act_tree_species_name.error = "Required"
            act_tree_species_name.requestFocus()
            act_tree_species_name.parent.requestChildFocus(act_tree_species_name, act_tree_species_name)
            return false
        }
        if (!Validation.hasText(et_dbh)) return false
        if (!Validation.hasText(et_height)) return false
        if (!Validation.checkValidSelectedItem(sp_dominance_code, "No Data"))
            return false
        if (!Validation.checkValidSelectedItem(sp_tree_quality, "No Data"))
            return false
        if (!Validation.checkValidSelectedItem(sp_variable_type, "No Data"))
            return false
        return true
    }

    override fun locationChanged(location: Location) {
        val df = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // Dates use the fixed GMT+5:45 zone whatever the device zone is; e.g. location.time 0
        // formats as "1970/01/01 05:45".
        sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)
        val lat = df.format(location.latitude).toDouble()
        val lon = df.format(location.longitude).toDouble()
        val ele = df.format(location.altitude).toDouble()
        val acc = location.accuracy
        // Accuracy is rounded to three places, e.g. 4.56789 becomes 4.568.
        val dff = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
        val accuracy = (dff.format(acc).toString()).toFloat()
        // Fixes arriving while no request is armed are ignored.
        if (locationFlag == 1) {
            // A mock fix leaves locationFlag at 1, so the next real fix still fills the fields.
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
            } else {
                findViewById<EditText>(R.id.et_latitude_tree).setText(lat.toString())
                findViewById<EditText>(R.id.et_longitude_tree).setText(lon.toString())
                findViewById<EditText>(R.id.et_elevation_tree).setText(ele.toString())
                findViewById<EditText>(R.id.et_accuracy_tree).setText(accuracy.toString())
                dateTime = sdf.format(gpsTime)
                findViewById<EditText>(R.id.et_tree_date).setText(dateTime)
                // Clearing the flag keeps later fixes from overwriting the values shown.
                locationFlag = 0
                findViewById<ProgressBar>(R.id.tree_gps_progress_bar).visibility = View.GONE
            }
        }
    }

    override fun onBackPressed() {
        // The first press only warns; the second sends the task to the background instead of
        // finishing the activity. Nothing resets the flag over time, so the second press may come
        // at any later point.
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
        setContentView(R.layout.activity_tree_specific)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        // Both extras default to 0, which opens a new plot.
        intent?.let {
            edited = it.getIntExtra("edited", 0)
            wtp_id = it.getIntExtra("wtp_id", 0)
        }
        if (edited == 1) {
            findViewById<EditText>(R.id.et_plot_id).isEnabled = false
        }

        // Each bound item is cast to WlTreeDetailModel and handed to bindDataToRow.
        findViewById<RecyclerView>(R.id.rv_tree_specific).adapter = object :
            SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, item: Any) {
                this@TreeSpecificActivity.bindDataToRow(
                    holder.itemView,
                    item as WlTreeDetailModel,
                    position
                )
            }
        }
        findViewById<RecyclerView>(R.id.rv_tree_specific).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.rv_tree_specific).layoutManager =
            LinearLayoutManager(this)
        // TreeSpecificClickListener kinds: 0 saves the plot, 1 adds a tree row, 2 is back.
        findViewById<FloatingActionButton>(R.id.fab_add_tree_specific).setOnClickListener(TreeSpecificClickListener(this, 1))
        findViewById<FloatingActionButton>(R.id.fab_tree_save).setOnClickListener(TreeSpecificClickListener(this, 0))
        findViewById<FloatingActionButton>(R.id.fab_location_tree).setOnClickListener { startGps(it) }

        // An existing plot is filled from the database; a new one starts GPS at once, but with
        // locationFlag still 0 its fixes are ignored until the location button arms it.
        if (edited == 1) {
            setItemValues(db_name)
        } else {
            gps = GPS(this, this)
        }

        // Checks each edit of the plot ID and sets or clears the field error; typing itself is
        // never blocked.
        findViewById<EditText>(R.id.et_plot_id).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Toast.makeText(applicationContext, s.toString(), Toast.LENGTH_SHORT).show()
                val et_text = findViewById<EditText>(R.id.et_plot_id).text.toString()
                if (!validatePlotID(et_text)) {
                    findViewById<EditText>(R.id.et_plot_id).error =
                        "Letters must not contain characters like !~@#$%^&*()_+=:;'|\\ >.,<\"'\\/ and space are not valid"
                } else {
                    findViewById<EditText>(R.id.et_plot_id).error = null
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })

        // Runs last, after the adapter exists and any stored plot_id has been restored by
        // setItemValues.
        fetchUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Resumes only a GPS object that exists and has stopped, e.g. after onStop.
        if (gps != null && !gps!!.isRunning) {
            gps!!.resumeGPS()
        }
    }

    override fun onStop() {
        super.onStop()
        gps?.stopGPS()
    }

    /**
     * Returns to ForestActivity with edited 1 through a new intent rather than the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        val forestActivity = Intent(this, ForestActivity::class.java)
        forestActivity.putExtra("edited", 1)
        finish()
        startActivity(forestActivity)
        return true
    }
    /**
     * Returns false when the text contains any listed symbol or a space; e.g. "P-01" passes
     * because the hyphen is not listed, while "P 01" fails. An empty string passes, which is why
     * savePlot checks for it first.
     */
    fun validatePlotID(data:String):Boolean{
        return !Pattern.compile(".*[~!@#$%\\^&*()_=+\\|\\[{\\]};:'\",<.>/? ].*").matcher(data).matches()
    }

}
