/*
 * Records a forest survey site in a screen: a GPS fix fills the location and date fields, saving
 * writes the site to tbl_forest, and two lists show the tree plots and vegetation plots linked to
 * the site's uuid. State flows one way. onCreate decides between a new record (a fresh uuid, with
 * GPS running) and an edited one (the uuid is loaded from the row named by substringed_db_name). A
 * save then switches the screen to edit mode and unlocks the add buttons. Companion functions
 * handle the click listeners and open the tree and vegetation editors. Deletions remove a plot and
 * its detail rows, export the database and reload the matching list.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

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
import java.util.UUID

import np.com.softwel.tanahuhydropowerproject.GPS
import np.com.softwel.tanahuhydropowerproject.IGPSActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.NumberFormatter
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.ForestModel
import np.com.softwel.tanahuhydropowerproject.models.WlTreeModel
import np.com.softwel.tanahuhydropowerproject.models.WlVegetationModel

/**
 * Implements IGPSActivity so that a GPS instance can call locationChanged on this activity.
 */
class ForestActivity : CommonActivity(), IGPSActivity {

    /**
     * Key that links this forest row to its tree and vegetation rows. It starts empty, and
     * onCreate either generates it or reads it from the saved row in setItemValues.
     */
    private var uuid: String = ""
    /**
     * Set on every location callback, even when the fields are not filled. A new record needs at
     * least one fix before saveDetails, because that method reads it to build db_name.
     */
    lateinit var gpsTime: Date
    private var db_name: String = ""
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }
    lateinit var dateTime: String
    /**
     * 0 means a new, unsaved forest and 1 means an existing one. It selects insert or update in
     * saveDetails, and onGpsClick refuses to relocate when it is 1.
     */
    private var edited = 0
    var tableName = "tbl_forest"
    /**
     * Gates the add-tree and add-vegetation buttons. onCreate fills it with the row count of the
     * whole tbl_forest table, and a successful save sets it to 1.
     */
    private var forestCount = 0
    /**
     * Counts back presses: 0 shows the warning toast and 1 sends the task to the background.
     */
    private var back_flag = 0
    /**
     * Set to 1 by onGpsClick so that only the next non-mock fix fills the fields. locationChanged
     * clears it afterwards.
     */
    private var locationFlag = 0
    private var gps: GPS? = null
    private val pref = PreferenceDelegate
    /**
     * Name of the forest row that setItemValues looks up with db_name='…'. It is kept in
     * preferences so a later screen can find the same row.
     */
    private var substringed_db_name = ""
    /**
     * Replaced on each reload. The click handlers index it by the adapter position that was
     * captured when the row was bound.
     */
    lateinit var tree_list: ArrayList<WlTreeModel>
    lateinit var veg_list: ArrayList<WlVegetationModel>

    /**
     * Fills one tree row. The row number is 1-based, so position 0 shows "1 .". The edit and
     * delete icons get listeners that carry the position and the codes 0 and 1.
     */
    private fun bindDataToRow(view: View, model: WlTreeModel, position: Int) {
        val tvSn = view.findViewById<TextView>(R.id.tv_sn)
        val tvName = view.findViewById<TextView>(R.id.tv_title)
        val ivEdit = view.findViewById<ImageView>(R.id.iv_edit)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)

        val currentItemText =
            "Plot id:${model.plot_id}\nLatitude:${model.latitude}\nLongitude:${model.longitude}"

        tvSn.text = "${position + 1} ."
        tvName.text = currentItemText

        // The position is fixed when the row is bound. reloadData calls notifyDataSetChanged, so
        // rows are rebound and the stored positions match the refreshed tree_list.
        ivEdit.setOnClickListener(ForestIndexedClickListener(this, position, 0))
        ivDelete.setOnClickListener(ForestIndexedClickListener(this, position, 1))
    }

    /**
     * Same layout as a tree row, but the text shows the transect, operator and description. The
     * icons use codes 2 and 3, so all four row actions have distinct codes.
     */
    private fun bindVegDataToRow(view: View, model: WlVegetationModel, position: Int) {
        val tvSn = view.findViewById<TextView>(R.id.tv_sn)
        val tvName = view.findViewById<TextView>(R.id.tv_title)
        val ivEdit = view.findViewById<ImageView>(R.id.iv_edit)
        val ivDelete = view.findViewById<ImageView>(R.id.iv_delete)


        val currentItemText =
            "Plot ID:${model.transect}\nOperator Name:${model.operator_name}\nDescription:${model.description_of_vegetation_type}"

        tvSn.text = "${position + 1} ."
        tvName.text = currentItemText

        ivEdit.setOnClickListener(ForestIndexedClickListener(this, position, 2))
        ivDelete.setOnClickListener(ForestIndexedClickListener(this, position, 3))
    }

    /**
     * Queries tree plots by this forest's uuid, shows the empty-list hint only when there are
     * none, and hands the new list to the adapter.
     */
    private fun reloadData() {
        // The uuid goes straight into the where clause. If setItemValues found no row, uuid is
        // still empty and the query asks for uuid=''.
        tree_list =
            sqlt.getWildLifeTree("uuid='${uuid}'")

        if (tree_list.size > 0) {
            findViewById<TextView>(R.id.tv_tree_hint_note).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_tree_hint_note).visibility = View.VISIBLE
        }

        (findViewById<RecyclerView>(R.id.rv_tree).adapter as SimpleListAdapter).setItems(
            tree_list
        )
        (findViewById<RecyclerView>(R.id.rv_tree).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Vegetation counterpart of reloadData. It filters by the same uuid and toggles its own hint
     * text.
     */
    private fun reloadVegData() {
        veg_list =
            sqlt.getWildLifeVegetation("uuid='${uuid}'")

        if (veg_list.size > 0) {
            findViewById<TextView>(R.id.tv_veg_hint_note).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_veg_hint_note).visibility = View.VISIBLE
        }

        (findViewById<RecyclerView>(R.id.rv_vegetaion).adapter as SimpleListAdapter).setItems(
            veg_list
        )
        (findViewById<RecyclerView>(R.id.rv_vegetaion).adapter as SimpleListAdapter).notifyDataSetChanged()
    }


    /**
     * A random UUID with its hex letters in upper case. It is only called for a new forest record.
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString().uppercase()
    }

    /**
     * Fills the location fields from one fix. The timestamp is always kept, but the fields change
     * only when a GPS request is pending and the fix is not mocked.
     */
    override fun locationChanged(location: Location) {
        // Fixed offset of GMT+5:45, so a fix taken at 00:00 UTC appears as 05:45 in the date
        // field.
        val df = SimpleDateFormat("yyyy/MM/dd HH:mm")
        df.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)


        if (locationFlag == 1) {


            // On a mock fix, locationFlag stays 1 and the progress bar stays visible, so the next
            // real fix still fills the fields.
            if (checkMockLocation(this, location)) {
                Toast.makeText(
                    this,
                    "Mock location is not allowed.",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                val lat = NumberFormatter.roundToPattern(
                    "##.######", location.latitude
                )

                findViewById<EditText>(R.id.et_latitude_forest).setText("$lat")

                val lon: Double = NumberFormatter.roundToPattern(
                    "##.######",
                    location.longitude
                )

                findViewById<EditText>(R.id.et_longitude_forest).setText("$lon")

                val ele: Double =
                    NumberFormatter.roundToPattern(
                        "##.######",
                        location.altitude
                    )

                findViewById<EditText>(R.id.et_elevation_forest).setText("$ele")

                val accuracy = location.accuracy
                // The US symbols give a '.' decimal separator, so toFloat can parse the text. For
                // example, an accuracy of 4.56789 formats to "4.568" and becomes 4.568f.
                val roundedAccuracy =
                    DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(accuracy).toFloat()

                findViewById<EditText>(R.id.et_accuracy_forest).setText(roundedAccuracy.toString())

                dateTime = df.format(gpsTime)
                findViewById<EditText>(R.id.et_f_date).setText(dateTime)
                // Clearing the flag means later fixes from the same GPS instance leave the fields
                // unchanged until onGpsClick is pressed again.
                locationFlag = 0
                findViewById<ProgressBar>(R.id.forestGpsProgressBar).visibility =
                    View.GONE
            }
        }
    }

    /**
     * The first press only warns. The second sends the task to the background instead of finishing
     * the activity, and the counter resets. The two presses have no time limit between them.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(
                this,
                "Press Again to exit",
                Toast.LENGTH_LONG
            ).show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * The order matters here. Preferences must be initialised before they are read, the mode and
     * names come from the intent, then the lists are wired up, and finally edit mode loads the
     * saved row before both lists reload by uuid.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forest)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // PreferenceDelegate is read on the next lines, so it needs the application context first.
        pref.init(applicationContext)
        val intent = intent
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
            // Missing extras fall back to the saved preference, and the result is written back so
            // that screens opened later see the same names.
            db_name = intent.getStringExtra("db_name") ?: pref.db_name
            pref.db_name = db_name

            substringed_db_name =
                intent.getStringExtra("substringed_db_name") ?: pref.substringed_db_name
            pref.substringed_db_name = substringed_db_name
        } else {
            // Only this branch restores uuid from preferences. With an intent, uuid comes from
            // generateUuid or from setItemValues.
            uuid = pref.uuid
            db_name = pref.db_name
            substringed_db_name = pref.substringed_db_name
        }
        // A new record gets its own uuid and starts GPS so that gpsTime can be set before a save.
        if (edited == 0) {
            uuid = generateUuid()
            gps = GPS(this, this)
        }

        // Counts all rows in tbl_forest, not just this site's. Any existing forest row therefore
        // unlocks the add buttons.
        forestCount = sqlt.getRowCount("tbl_forest")

        // Each list uses an anonymous SimpleListAdapter whose onBindData casts the item to that
        // list's model type and calls the matching bind method.
        findViewById<RecyclerView>(R.id.rv_vegetaion).adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(index: Int, holder: RecyclerView.ViewHolder, data: Any) {
                    bindVegDataToRow(holder.itemView, data as WlVegetationModel, index)
                }
            }
        findViewById<RecyclerView>(R.id.rv_vegetaion).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.rv_vegetaion).layoutManager =
            LinearLayoutManager(this)
        // The four floating buttons use ViewClickListener codes 0 (add vegetation), 1 (add tree),
        // 2 (get location) and 3 (save).
        findViewById<FloatingActionButton>(R.id.fab_add_veg).setOnClickListener(
            ViewClickListener(
                this,
                0
            )
        )

        findViewById<RecyclerView>(R.id.rv_tree).adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(index: Int, holder: RecyclerView.ViewHolder, data: Any) {
                    bindDataToRow(holder.itemView, data as WlTreeModel, index)
                }
            }
        findViewById<RecyclerView>(R.id.rv_tree).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.rv_tree).layoutManager =
            LinearLayoutManager(this)
        findViewById<FloatingActionButton>(R.id.fab_add_tree).setOnClickListener(
            ViewClickListener(
                this,
                1
            )
        )

        findViewById<FloatingActionButton>(R.id.fab_location_forest).setOnClickListener(
            ViewClickListener(
                this,
                2
            )
        )
        findViewById<FloatingActionButton>(R.id.fab_forest_save).setOnClickListener(
            ViewClickListener(
                this,
                3
            )
        )
        if (edited == 1) {
            setItemValues()
        } else {
            // Stops the instance started above before creating a new one, so only one GPS object
            // stays referenced.
            gps?.stopGPS()
            gps = GPS(this, this)
        }
        reloadVegData()
        reloadData()
    }

    /**
     * Closes this screen and opens the environment menu, which returns true so that up navigation
     * counts as handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        val myIntent =
            Intent(this, EnvironmentMenuActivity::class.java)
        finish()
        startActivity(myIntent)
        return true
    }

    /**
     * Builds one ContentValues row. It inserts for a new forest and updates by uuid for an
     * existing one, and returns the database call's result.
     */
    fun saveDetails(): Boolean {
        val vals = ContentValues()
        // Location, date and name fields are written only on insert. An update changes forest_name
        // and nothing else, so the location cannot be changed after the first save.
        if (edited == 0) {
            vals.put("uuid", uuid)
            val df = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            df.timeZone = TimeZone.getTimeZone("GMT+5:45")
            // The name is "Forest_" followed by the fix time in yyyy-MM-dd--HH-mm-ss form.
            // substringed_db_name takes the same value, so setItemValues can find this row later.
            db_name = "Forest_${df.format(gpsTime)}"
            vals.put("db_name", db_name)
            substringed_db_name = db_name
            vals.put("username", pref.username)
            vals.put(
                "latitude",
                getEditTextValue(findViewById(R.id.et_latitude_forest))
            )
            vals.put(
                "longitude",
                getEditTextValue(findViewById(R.id.et_longitude_forest))
            )
            vals.put(
                "elevation",
                getEditTextValue(findViewById(R.id.et_elevation_forest))
            )
            vals.put(
                "f_date",
                getEditTextValue(findViewById(R.id.et_f_date))
            )
        }
        vals.put(
            "forest_name",
            getEditTextValue(findViewById(R.id.et_forest_name))
        )
        return if (edited == 0) {
            sqlt.insertDataInTable(vals, "tbl_forest")
        } else {
            sqlt.updateDataTable(vals, uuid, "tbl_forest")
        }
    }

    /**
     * Loads the forest row whose db_name equals substringed_db_name and uses the first match. It
     * restores uuid, saves it to preferences and fills the form.
     */
    fun setItemValues() {
        val row: ArrayList<ForestModel> =
            sqlt.getForest("db_name='${substringed_db_name}'")

        // With no match, every field and uuid keep their current values.
        if (row.size > 0) {
            uuid = row[0].uuid
            pref.uuid = uuid

            setEditTextValue(findViewById(R.id.et_forest_name), row[0].forest_name)
            setEditTextValue(findViewById(R.id.et_latitude_forest), row[0].latitude.toString())
            setEditTextValue(findViewById(R.id.et_longitude_forest), row[0].longitude.toString())
            setEditTextValue(findViewById(R.id.et_elevation_forest), row[0].elevation.toString())
            setEditTextValue(findViewById(R.id.et_f_date), row[0].f_date)
        }
    }

    // Handlers invoked by the list row, dialog and button click listeners.
    companion object {
        /**
         * Opens the tree editor in edit mode for the clicked plot. It passes only wtp_id and then
         * finishes this screen.
         */
        @JvmStatic
        fun openTreeEditor(activity: ForestActivity, index: Int, view: View) {
            val intent =
                Intent(activity, TreeSpecificActivity::class.java)
            intent.putExtra("edited", 1)
            intent.putExtra("wtp_id", activity.tree_list[index].wtp_id)
            activity.startActivity(intent)
            // Because this screen finishes, it is rebuilt through onCreate when the user returns.
            activity.finish()
        }

        @JvmStatic
        fun openVegEditor(activity: ForestActivity, index: Int, view: View) {
            val intent =
                Intent(activity, VegetationDetailActivity::class.java)
            intent.putExtra("edited", 1)
            intent.putExtra("wv_id", activity.veg_list[index].wv_id)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Asks for confirmation. The dialog listener carries code 1 for trees, while the
         * vegetation delete uses 0.
         */
        @JvmStatic
        fun confirmTreeDelete(activity: ForestActivity, index: Int, view: View) {
            activity.alertDialog(
                activity,
                "Are you sure you want to delete?",
                ForestDialogClickListener(activity, index, 1)
            )
        }

        @JvmStatic
        fun deleteTreeRecord(
            activity: ForestActivity,
            index: Int,
            di: DialogInterface,
            p1: Int
        ) {
            // Deletes the plot row first. tree_list is not reloaded until later, so index still
            // points to the same plot when its plot_id is read below.
            val postDeleted = activity.sqlt.deleteFromWhereVal(
                "tbl_wildlife_tree_plot",
                "wtp_id",
                activity.tree_list[index].wtp_id.toString()
            )
            if (postDeleted) {
                // A plot with no rows deletes none, which also counts as done.
                val postDetailDeleted = activity.sqlt.deleteFromWhereVal(
                    "tbl_wildlife_tree_detail",
                    "plot_id",
                    activity.tree_list[index].plot_id.toString()
                ) || activity.sqlt.getRowCountFromValue("tbl_wildlife_tree_detail", "plot_id", activity.tree_list[index].plot_id.toString()) == 0

                // The database is exported and the list refreshed once the plot and its rows are
                // gone.
                if (postDetailDeleted) {
                    activity.exportDB(activity.db_name)
                    activity.reloadData()

                    Toast.makeText(
                        activity.applicationContext,
                        "Deleted",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        "Could not delete details",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } else {
                Toast.makeText(
                    activity.applicationContext,
                    "Could not delete",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        @JvmStatic
        fun confirmVegDelete(activity: ForestActivity, index: Int, view: View) {
            activity.alertDialog(
                activity,
                "Are you sure you want to delete?",
                ForestDialogClickListener(activity, index, 0)
            )
        }

        @JvmStatic
        fun deleteVegRecord(
            activity: ForestActivity,
            index: Int,
            di: DialogInterface,
            p1: Int
        ) {
            // Same sequence as deleteTreeRecord, but for vegetation: the plot row is removed by
            // wv_id, then the detail rows by plot_id, and on success the database is exported and
            // veg_list reloaded.
            val postDeleted = activity.sqlt.deleteFromWhereVal(
                "tbl_wildlife_vegetation",
                "wv_id",
                activity.veg_list[index].wv_id.toString()
            )
            if (postDeleted) {
                // A plot with no rows deletes none, which also counts as done.
                val postDetailDeleted = activity.sqlt.deleteFromWhereVal(
                    "tbl_wildlife_vegetation_detail",
                    "plot_id",
                    activity.veg_list[index].plot_id.toString()
                ) || activity.sqlt.getRowCountFromValue("tbl_wildlife_vegetation_detail", "plot_id", activity.veg_list[index].plot_id.toString()) == 0

                if (postDetailDeleted) {
                    activity.exportDB(activity.db_name)
                    activity.reloadVegData()

                    Toast.makeText(
                        activity.applicationContext,
                        "Deleted",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        activity.applicationContext,
                        "Could not delete details",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            } else {
                Toast.makeText(
                    activity.applicationContext,
                    "Could not delete",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        /**
         * Saves the site unless the latitude check fails. On success it switches to edit mode and
         * stores the identifiers in preferences so that the tree and vegetation screens can use
         * them.
         */
        @JvmStatic
        fun onSaveForestClick(activity: ForestActivity, view: View) {
            // The save is refused when getEditTextValue, called with 1 as its second argument,
            // returns "0" for the latitude field.
            if (activity.getEditTextValue(
                    activity.findViewById(R.id.et_latitude_forest),
                    1
                ) == "0"
            ) {
                activity.alertMessage(
                    activity,
                    "Location and date cannot be empty"
                )
            } else {
                if (activity.saveDetails()) {
                    // These flags unlock the add buttons and turn later saves into updates by
                    // uuid. They also make onGpsClick refuse new fixes.
                    activity.forestCount = 1
                    activity.edited = 1
                    activity.pref.uuid = activity.uuid
                    activity.pref.db_name = activity.db_name
                    activity.pref.substringed_db_name =
                        activity.substringed_db_name
                    // Exports under the name built in saveDetails for a new record, or under the
                    // name taken from the intent or preferences for an edited one.
                    activity.exportDB(activity.db_name)
                    Toast.makeText(
                        activity,
                        "Saved Successfully",
                        Toast.LENGTH_SHORT
                    ).show()

                } else {
                    Toast.makeText(
                        activity,
                        "Not Saved",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        }

        /**
         * Restarts GPS and arms locationFlag so that the next real fix fills the fields. Once
         * edited is 1 it only shows a toast.
         */
        @JvmStatic
        fun onGpsClick(activity: ForestActivity, view: View) {
            if (activity.edited == 1) {
                Toast.makeText(
                    activity.applicationContext,
                    "Cannot edit the location and date",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.findViewById<ProgressBar>(R.id.forestGpsProgressBar).visibility =
                    View.VISIBLE
                activity.gps?.stopGPS()
                activity.gps = GPS(activity, activity)
                // locationChanged clears this flag and hides the progress bar after it fills the
                // fields.
                activity.locationFlag = 1
            }
        }

        @JvmStatic
        fun onAddTreeClick(activity: ForestActivity, view: View) {
            // Plots need a saved forest first. forestCount is 0 only when tbl_forest had no rows
            // at onCreate and no save has succeeded since.
            if (activity.forestCount == 0) {
                activity.alertMessage(activity, "Please save the forest location first.")
            } else {
                val intent =
                    Intent(activity, TreeSpecificActivity::class.java)
                // edited=0 tells the tree screen to create a new plot. Unlike the edit path, this
                // screen is not finished.
                intent.putExtra("edited", 0)
                activity.startActivity(intent)
            }
        }

        @JvmStatic
        fun onAddVegClick(activity: ForestActivity, view: View) {
            if (activity.forestCount == 0) {
                activity.alertMessage(activity, "Please save the forest location first.")
            } else {
                val intent =
                    Intent(
                        activity,
                        VegetationDetailActivity::class.java
                    )
                // No extras are passed here, unlike the tree add, which sends edited=0.
                activity.startActivity(intent)
            }
        }
    }
}
