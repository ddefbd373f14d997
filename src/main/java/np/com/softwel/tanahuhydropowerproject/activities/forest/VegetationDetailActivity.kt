/*
 * Records one vegetation survey plot: a header row in tbl_wildlife_vegetation with transect,
 * location, date, site descriptions and two photos, plus any number of per-species detail rows in
 * tbl_wildlife_vegetation_detail that share its plot_id. onCreate either loads an existing header
 * by wv_id when edited is 1, or starts GPS and mints a new plot_id from the current epoch seconds;
 * fetchUpdate then fills the list of detail rows. The header has to be saved through saveDetails,
 * which sets edited to 1, before the add handler will open addDialog, and each successful write is
 * followed by exportDB(db_name). Photos travel from open to the camera, back through
 * onActivityResult into updateImage and setImages. The companion object holds the handlers that
 * the click, focus and item listeners call back into.
 */
package np.com.softwel.tanahuhydropowerproject.activities.forest

import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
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
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import np.com.softwel.tanahuhydropowerproject.GPS
import np.com.softwel.tanahuhydropowerproject.IGPSActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.WlVegetationDetailModel
import np.com.softwel.tanahuhydropowerproject.models.WlVegetationModel

/**
 * Keeps the plot's state across callbacks: plot_id, wv_id and edited decide whether each write
 * inserts or updates and which rows are read back.
 */
class VegetationDetailActivity : CommonActivity(), IGPSActivity {
    private lateinit var vegetation_photo_1: ImageView
    private lateinit var vegetation_photo_2: ImageView
    /**
     * Header rows, read by wv_id in setItemValues or by plot_id after a photo is stored.
     * onPhotoClick reads photo bytes from its first element, and it is assigned on both paths
     * before either photo view gets a non-empty contentDescription.
     */
    private lateinit var pcm: ArrayList<WlVegetationModel>
    var imagesFolder: File? = null
    private lateinit var rm: WlVegetationModel
    /**
     * Photo file being captured, "<view tag>.jpg"; the same string selects the column in
     * updateImage and setImages, and it is cleared when the capture is cancelled or the file
     * cannot be found.
     */
    private var fileName = ""
    /**
     * Set to 1 after a photo is stored and to 0 when the camera returns without RESULT_OK.
     */
    private var cameraDone = 0
    /**
     * Request code passed to startActivityForResult in open and matched in onActivityResult.
     */
    var CAMERA_RESULT = 1
    var uriSavedImage: Uri? = null

    /**
     * Header table that updateImage writes to and that onPhotoClick passes on to showImageWhere.
     */
    var tableName = "tbl_wildlife_vegetation"

    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }

    private var uuid = ""
    private var db_name = ""
    /**
     * 0 while this plot's header has not been saved, 1 once it is loaded or saved. It switches
     * saveDetails and updateImage from insert to update, unlocks adding details and blocks a new
     * GPS fix.
     */
    private var edited = 0
    /**
     * Header row id: taken from the intent when editing, or from the insert return value in
     * saveDetails or updateImage.
     */
    private var wv_id = 0
    /**
     * Counts back presses: 0 shows the warning toast, 1 sends the task to the back.
     */
    private var back_flag = 0
    private val pref = PreferenceDelegate.Companion

    /**
     * Key shared by the header, its detail rows and its photos; every detail query and photo write
     * on this screen filters on it.
     */
    private var plot_id: String = ""

    private val sqlt_in: InternalDatabase by lazy {
        InternalDatabase(applicationContext)
    }

    /**
     * Set to 1 by the GPS button so that only the next accepted fix fills the location and date
     * fields; locationChanged resets it to 0.
     */
    private var locationFlag = 0
    lateinit var gpsTime: Date
    lateinit var dateTime: String

    /**
     * Detail rows for this plot, reloaded by fetchUpdate; the list positions used by the row
     * handlers index into it.
     */
    lateinit var veg_specific_added: ArrayList<WlVegetationDetailModel>

    /**
     * Running number taken from the newest detail row's sub_uuid; a new row is written as lastId +
     * 1.
     */
    private var lastId = 0

    private var species_data = ArrayList<String>()

    /**
     * Stays null when an existing plot is opened, until the GPS button creates one.
     */
    private var gps: GPS? = null

    /**
     * The order matters: setItemValues replaces plot_id with the stored one before fetchUpdate
     * queries details by it. For a new plot, GPS starts here, but the fields stay empty until the
     * GPS button sets locationFlag.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vegetation_detail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        val intent = intent
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
            wv_id = intent.getIntExtra("wv_id", 0)
        }

        vegetation_photo_1 = findViewById(R.id.iv_vegetation_photo_1)
        // The tag becomes the photo file name in open, so "vegetation_photo_1" turns into
        // "vegetation_photo_1.jpg", which is the exact string updateImage and setImages match.
        vegetation_photo_1.setTag("vegetation_photo_1")

        vegetation_photo_2 = findViewById(R.id.iv_vegetation_photo_2)
        vegetation_photo_2.setTag("vegetation_photo_2")

        // Every item is cast to WlVegetationDetailModel, so setItems may only be given such rows,
        // as fetchUpdate does.
        findViewById<RecyclerView>(R.id.rv_veg_specific).adapter = object :
            SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(
                position: Int,
                holder: RecyclerView.ViewHolder,
                model: Any
            ) {
                bindDataToRow(
                    holder.itemView,
                    model as WlVegetationDetailModel, position
                )
            }
        }

        //Set divider line in recycler view
        findViewById<RecyclerView>(R.id.rv_veg_specific).addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        findViewById<RecyclerView>(R.id.rv_veg_specific).layoutManager = LinearLayoutManager(this)

        // VegetationDetailClickListener kinds: 0 save, 1 add detail, 2 photo, 3 location, 4 back.
        findViewById<FloatingActionButton>(R.id.fab_add_veg_specific).setOnClickListener(
            VegetationDetailClickListener(this, 1)
        )
        findViewById<FloatingActionButton>(R.id.fab_veg_specific_save).setOnClickListener(
            VegetationDetailClickListener(this, 0)
        )
        vegetation_photo_1.setOnClickListener(VegetationDetailClickListener(this, 2))

        vegetation_photo_2.setOnClickListener(VegetationDetailClickListener(this, 2))

        findViewById<FloatingActionButton>(R.id.fab_location_vegetation).setOnClickListener(
            VegetationDetailClickListener(this, 3)
        )
        // An edited plot loads its header and does not start GPS; a new plot gets GPS and a fresh
        // key.
        if (edited == 1) {
            setItemValues(db_name)
        } else {
            gps = GPS(this, this)
            // Epoch seconds as text; for example 1234567890123 ms gives "1234567890".
            plot_id = (System.currentTimeMillis() / 1000).toString()
        }

        fetchUpdate()
    }

    /**
     * Flag 1 prefills the dialog from the row at position and updates that row; flag 0 starts
     * empty, works out lastId and inserts, ignoring position.
     */
    private fun addDialog(flag: Int, position: Int) {

        val view: View = LayoutInflater.from(this).inflate(
            R.layout.custom_vegetation_specific_layout, null
        )
        val alertBuilder = AlertDialog.Builder(this).setView(view).setTitle("Add Vegetation Specific Detail")
        val act_veg_species_name =
            view.findViewById<AutoCompleteTextView>(R.id.act_veg_species_name)
        val sp_veg_1m = view.findViewById<Spinner>(R.id.sp_veg_1m)
        val sp_veg_5m = view.findViewById<Spinner>(R.id.sp_veg_5m)
        val sp_veg_10m = view.findViewById<Spinner>(R.id.sp_veg_10m)
        val et_cover_a = view.findViewById<EditText>(R.id.et_cover_a)
        val et_cover_b = view.findViewById<EditText>(R.id.et_cover_b)
        val et_cover_c = view.findViewById<EditText>(R.id.et_cover_c)
        val fab_species_save = view.findViewById<FloatingActionButton>(R.id.fab_species_save)
        // The last value seen for each spinner, so a cascade fires only when a spinner newly
        // becomes Present, not on every selection.
        var last1m = ""
        var last5m = ""
        var last10m = ""

        loadSpecies(act_veg_species_name)
        act_veg_species_name.onFocusChangeListener =
            ActivityFocusChangeListener(act_veg_species_name)
        act_veg_species_name.onItemClickListener = ActivityItemClickListener(this)

        if (flag == 1) {

            // Fills the dialog from the chosen row so that saving rewrites it in place.
            veg_specific_added[position].let {
                act_veg_species_name.setText(it.species_name)
                setSpinnerValue(sp_veg_1m, it.veg_1m)
                setSpinnerValue(sp_veg_5m, it.veg_5m)
                setSpinnerValue(sp_veg_10m, it.veg_10m)
                setEditTextValue(et_cover_a, it.cover_a)
                setEditTextValue(et_cover_b, it.cover_b)
                setEditTextValue(et_cover_c, it.cover_c)
            }
        } else {

            // Stays 0 when there are no rows, or when the newest row has an empty sub_uuid.
            lastId = 0

            if (veg_specific_added.size > 0) {
                // The running number of a new entry continues from the entry with the highest id
                var maxSubUUID = veg_specific_added.maxOfOrNull { it.wvd_id }
                if (maxSubUUID != null) {
                    val subUUID = veg_specific_added.firstOrNull { it.wvd_id == maxSubUUID }
                    var lastSubUUID = subUUID?.sub_uuid ?: ""

                    if (lastSubUUID != "") {
                        // Takes the text before the first underscore: "3_1234567890" gives 3, so
                        // the next insert writes "4_1234567890".
                        lastId = lastSubUUID.split("_")[0].toInt()
                    }
                }
            }
        }
        // Present at 1m also marks 5m and 10m Present; any other choice only records the value.
        sp_veg_1m.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                val sprValue = getSpinnerValue(sp_veg_1m)
                if (last1m != "Present" && sprValue == "Present") {
                    last1m = sprValue
                    setSpinnerValue(sp_veg_5m, "Present")
                    setSpinnerValue(sp_veg_10m, "Present")
                    last5m = "Present"
                    last10m = "Present"
                } else {
                    last1m = sprValue
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        // Present at 5m marks 1m Absent and 10m Present, so a Present distance makes the larger
        // ones Present and the smaller ones Absent.
        sp_veg_5m.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                val sprValue = getSpinnerValue(sp_veg_5m)
                if (last5m != "Present" && sprValue == "Present") {
                    last5m = sprValue
                    setSpinnerValue(sp_veg_1m, "Absent")
                    setSpinnerValue(sp_veg_10m, "Present")
                    last1m = "Absent"
                    last10m = "Present"
                } else {
                    last5m = sprValue
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
        // Present at 10m marks 1m and 5m Absent.
        sp_veg_10m.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, p2: Int, p3: Long) {

                val sprValue = getSpinnerValue(sp_veg_10m)
                if (last10m != "Present" && sprValue == "Present") {
                    last10m = sprValue
                    setSpinnerValue(sp_veg_1m, "Absent")
                    setSpinnerValue(sp_veg_5m, "Absent")
                    last1m = "Absent"
                    last5m = "Absent"
                } else {
                    last10m = sprValue
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }

        // show returns the dialog, so the save handler can dismiss it only after a successful
        // write.
        val alertDialog = alertBuilder.show()

        // Checks run in this order and stop at the first failure: species name, at least one
        // Present distance, then each cover value up to 100.
        fab_species_save.setOnClickListener {

            val et_s_name = act_veg_species_name.text.toString().trim { it <= ' ' }

            act_veg_species_name.setError(null)

            // Check for a valid species name.
            if (et_s_name.isEmpty()) {
                act_veg_species_name.setError("Required")
                act_veg_species_name.requestFocus()
                act_veg_species_name.parent.requestChildFocus(
                    act_veg_species_name,
                    act_veg_species_name
                )
                return@setOnClickListener
            }

            val sp_1m = getSpinnerValue(sp_veg_1m)
            val sp_5m = getSpinnerValue(sp_veg_5m)
            val sp_10m = getSpinnerValue(sp_veg_10m)

            // Rejects only when all three spinners are Absent or No Data; for example Absent, No
            // Data, Present passes.
            if ((sp_1m == "Absent" || sp_1m == "No Data") && (sp_5m == "Absent" || sp_5m == "No Data")
                && (sp_10m == "Absent" || sp_10m == "No Data")
            ) {
                // Marks the error on the 1m spinner's selected row, which is cast to TextView,
                // while the message itself comes from the alert.
                val selectedTextView = sp_veg_1m.selectedView as TextView
                selectedTextView.setError("")
                alertMessage(
                    this,
                    "Please select either 1m or 5m or 10m presence of vegetation.\nNote: All items cannot be Absent"
                )
                return@setOnClickListener
            }

            // toInt requires the returned text to parse as a whole number; only the upper bound of
            // 100 is checked here.
            val cover_a = getEditTextValue(et_cover_a, 1).toInt()
            if (cover_a > 100) {
                et_cover_a.setError("Cannot be greater than 100 (%)")
                et_cover_a.requestFocus()
                et_cover_a.parent.requestChildFocus(et_cover_a, et_cover_a)
                return@setOnClickListener
            }

            val cover_b = getEditTextValue(et_cover_b, 1).toInt()
            if (cover_b > 100) {
                et_cover_b.setError("Cannot be greater than 100 (%)")
                et_cover_b.requestFocus()
                et_cover_b.parent.requestChildFocus(et_cover_b, et_cover_b)
                return@setOnClickListener
            }

            val cover_c = getEditTextValue(et_cover_c, 1).toInt()
            if (cover_c > 100) {
                et_cover_c.setError("Cannot be greater than 100 (%)")
                et_cover_c.requestFocus()
                et_cover_c.parent.requestChildFocus(et_cover_c, et_cover_c)
                return@setOnClickListener
            }
            var success = false
            val values = ContentValues()
            values.put("uuid", uuid)
            values.put("plot_id", plot_id)
            values.put("species_name", act_veg_species_name.text.toString())
            values.put("veg_1m", getSpinnerValue(sp_veg_1m))
            values.put("veg_5m", getSpinnerValue(sp_veg_5m))
            values.put("veg_10m", getSpinnerValue(sp_veg_10m))
            values.put("cover_a", getEditTextValue(et_cover_a))
            values.put("cover_b", getEditTextValue(et_cover_b))
            values.put("cover_c", getEditTextValue(et_cover_c))

            // An update puts no sub_uuid, so an edited row keeps its running number.
            if (flag == 0) {
                values.put(
                    "sub_uuid", "${lastId + 1}_${plot_id}"
                )
                success = sqlt.insertDataInTable(values, "tbl_wildlife_vegetation_detail")
            } else {

                // Matches by the wvd_id of the row at position, which is the row the dialog was
                // filled from.
                success = sqlt.updateDataTableWhere(
                    values,
                    "wvd_id=" + veg_specific_added[position].wvd_id,
                    "tbl_wildlife_vegetation_detail"
                )
            }

            // The list is refreshed before exportDB, and the dialog stays open when the write
            // fails, so the entries can be retried.
            if (success) {
                fetchUpdate()

                exportDB(db_name)
                alertDialog.dismiss()
                Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()

            } else {
                Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reloads every detail row for plot_id, shows the hint note only when there are none, and
     * gives the adapter the new list. Every add, edit and delete calls it, which also rebinds the
     * row positions.
     */
    private fun fetchUpdate() {
        veg_specific_added = sqlt.getWildLifeVegetationDetail("plot_id='$plot_id'")

        if (veg_specific_added.size > 0) {
            findViewById<TextView>(R.id.tv_vegetation_hint_note).visibility =
                View.GONE

        } else {
            findViewById<TextView>(R.id.tv_vegetation_hint_note).visibility =
                View.VISIBLE

        }

        (findViewById<RecyclerView>(R.id.rv_veg_specific).adapter as SimpleListAdapter).setItems(
            veg_specific_added
        )
        (findViewById<RecyclerView>(R.id.rv_veg_specific).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Loads species names from the internal database; an empty result is replaced with a single
     * "No Data" entry, so the dropdown always has an item.
     */
    private fun loadSpecies(act_f_animal_species: AutoCompleteTextView) {


        species_data = sqlt_in.getSpeciesWhere(
            "speciesName", "", null
        )

        if (species_data.size == 0) {
            species_data.add("No Data")
        }

        val arr = ArrayAdapter(
            this, android.R.layout.simple_list_item_1, species_data
        )

        act_f_animal_species.setAdapter(arr)

    }

    /**
     * The serial number is 1-based: position 0 shows "1 .".
     */
    private fun bindDataToRow(row: View, model: WlVegetationDetailModel, position: Int) {

        val tv_sn = row.findViewById<TextView>(R.id.tv_sn)
        val tv_title = row.findViewById<TextView>(R.id.tv_title)
        val iv_edit = row.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = row.findViewById<ImageView>(R.id.iv_delete)


        val text = "Species Name: " + model.species_name

        tv_sn.text = "${position + 1} ."
        tv_title.text = text
        // position comes from the bind, so edit and delete act on the row as it was last bound.
        // fetchUpdate rebinds after each change.
        // VegetationDetailIndexedClickListener kind 0 edits the row, 1 asks to delete it.
        iv_edit.setOnClickListener(VegetationDetailIndexedClickListener(this, position, 0))
        iv_delete.setOnClickListener(VegetationDetailIndexedClickListener(this, position, 1))

    }

    /**
     * Validates the plot ID and location, collects every header field and then inserts or updates
     * the header row. A successful save sets edited to 1 and locks the transect field.
     */
    fun saveDetails() {
        val et_transect = findViewById<EditText>(R.id.et_transect)
        if (getEditTextValue(et_transect) == "") {
            alertMessage(
                this, "Plot ID cannot be empty"
            )
            return
        } else if (sqlt.getRowCountFromValue(
                "tbl_wildlife_vegetation", "transect",
                getEditTextValue(et_transect)
            ) > 0 && et_transect.isEnabled
        ) {
            findViewById<EditText>(R.id.et_transect).error =
                "This Plot ID already exists"
            return
        }
        val et_latitude_vegetation =
            findViewById<EditText>(R.id.et_latitude_vegetation)
        // A latitude read back as "0" counts as no location, so a GPS fix must be taken before the
        // first save.
        if (getEditTextValue(et_latitude_vegetation, 1) == "0") {
            Toast.makeText(this, "Location cannot be empty.", Toast.LENGTH_SHORT).show()
            return
        }
        var outcome = 0

        val values = ContentValues()
        values.put("uuid", uuid)
        values.put("plot_id", plot_id)
        values.put(
            "transect",
            getEditTextValue(findViewById(R.id.et_transect))
        )
        values.put(
            "latitude", getEditTextValue(
                findViewById<EditText>(
                    R.id.et_latitude_vegetation
                ), 1
            ).toDouble()
        )
        values.put(
            "longitude",
            getEditTextValue(findViewById(R.id.et_longitude_vegetation), 1).toDouble()
        )
        values.put(
            "elevation", getEditTextValue(
                findViewById(R.id.et_elevation_vegetation), 1
            ).toDouble()
        )
        values.put("veg_date", getEditTextValue(findViewById(R.id.et_veg_date)))
        values.put(
            "operator_name",
            getEditTextValue(findViewById(R.id.et_operator_name))
        )
        values.put(
            "description_of_land_used",
            getEditTextValue(
                findViewById(R.id.et_description_of_land_use)
            )
        )
        values.put(
            "description_of_vegetation_type",
            getEditTextValue(
                findViewById(R.id.et_description_of_vegetation_type)
            )
        )
        values.put(
            "human_activity",
            getEditTextValue(findViewById(R.id.et_human_activity))
        )
        values.put(
            "animal_presence",
            getEditTextValue(findViewById(R.id.et_animal_presence))
        )
        values.put(
            "topography", getEditTextValue(findViewById(R.id.et_topography))
        )
        values.put(
            "slope_aspect", getEditTextValue(findViewById(R.id.et_slope_aspect))
        )
        values.put(
            "litter_cover", getEditTextValue(findViewById(R.id.et_litter_cover))
        )
        values.put(
            "bare_soil", getEditTextValue(findViewById(R.id.et_bare_soil))
        )

        // A photo that is not shown gets an empty byte array. A shown photo leaves its column out,
        // so an update keeps the bytes that updateImage stored.
        if (vegetation_photo_1.contentDescription == "") {
            val imgToSet = "".toByteArray()
            values.put("vegetation_photo_1", imgToSet)
        }

        if (vegetation_photo_2.contentDescription == "") {
            val imgToSet = "".toByteArray()
            values.put("vegetation_photo_2", imgToSet)

        }

        // Inserts only for a new plot that has no row with this wv_id. If a photo was taken first,
        // updateImage has already inserted the header and set wv_id, so this save becomes an
        // update.
        if (edited == 0 && sqlt.getRowCountFromValue(
                "tbl_wildlife_vegetation", "wv_id",
                wv_id.toString()
            ) == 0
        ) {
            wv_id = sqlt.insertDataInTableReturnId(
                values,
                "tbl_wildlife_vegetation"
            )
            // A row id above 0 counts as success.
            outcome = if (wv_id > 0) {
                1
            } else {
                2
            }
        } else {  // Update query

            outcome =
                if (
                    sqlt.updateDataTableWhere(
                        values, "wv_id=$wv_id",
                        "tbl_wildlife_vegetation"
                    )
                ) {
                    1
                } else {
                    2
                }
        }
        // On success the plot is marked as saved, which unlocks the add button and blocks later
        // GPS changes.
        if (outcome == 1) {
            edited = 1

            exportDB(db_name)

            val et_transect_again = findViewById<EditText>(R.id.et_transect)

            et_transect_again.isEnabled = false
            Toast.makeText(
                applicationContext,
                "Saved successfully", Toast.LENGTH_SHORT
            )
                .show()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * On a camera result, reads the picture from uriSavedImage, scales and orients it, rewrites it
     * as JPEG at quality 70, reads the bytes back, stores them through updateImage, deletes the
     * file and shows the image. Any other result clears fileName and cameraDone.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                //Getting image from Uri
                val bitmap: Bitmap? = MediaStore.Images.Media.getBitmap(
                    applicationContext.contentResolver,
                    uriSavedImage
                )

                if (bitmap != null) {
                    //Scaling image
                    val scaledBitmap = scalePhoto(bitmap)
                    //Saving image
                    val grd_file_1 = getFile("", fileName)
                    //Checking image orientation
                    val bitmapOrg = setImageOrientation(grd_file_1, scaledBitmap!!)
                    try {
                        val fos = FileOutputStream(grd_file_1)
                        bitmapOrg!!.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                        fos.flush()
                        fos.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "Image not saved", Toast.LENGTH_SHORT).show()
                        return
                    } finally {
                        // Recycled on both paths; the bitmap is no longer needed once it has been
                        // written or has failed.
                        bitmapOrg!!.recycle()
                    }

                    val fs = FileInputStream(grd_file_1)
                    // The buffer is sized from the channel length, so a single read takes the
                    // whole JPEG.
                    val buffer = ByteArray(fs.channel.size().toInt())
                    fs.read(buffer)
                    fs.close()
                    // Stored first, the temporary file removed next, and the view updated last
                    // from the same bytes.
                    updateImage(fileName, buffer)
                    if (grd_file_1.exists())
                        grd_file_1.delete()
                    setImages(fileName, buffer)

                    // Refreshed so that onPhotoClick shows the bytes just saved, not a stale copy.
                    pcm = sqlt.geVegetationImages(plot_id)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(
                        applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: FileNotFoundException) {
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                // After an I/O failure, the partial file is removed, and fileName is cleared only
                // if that deletion succeeds.
                val gv_file = getFile("", fileName)
                if (gv_file.exists()) {
                    if (gv_file.delete()) {
                        fileName = ""
                    }
                }
                e.printStackTrace()
            }
        } else {
            cameraDone = 0
            fileName = ""
        }
    }

    /**
     * Starts the camera writing to "<img>.jpg" in getFileFolder(""), creating the folder if
     * needed. Lollipop and earlier get a plain file Uri. Later versions get a FileProvider Uri
     * with authority packageName + ".provider", plus read and write grants. If no camera app
     * resolves the intent, nothing starts and fileName stays set.
     */
    private fun open(img: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagesFolder = getFileFolder("")
        if (!imagesFolder!!.exists()) {
            imagesFolder!!.mkdirs()
        }
        fileName = "$img.jpg"
        val grd_file_1 = getFile("", fileName)

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(grd_file_1)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider", grd_file_1
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        //Making sure we are able to resolve the activity before starting it.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }

    /**
     * Loads the header by wv_id and takes uuid and plot_id from it, so later detail and photo
     * queries use the stored plot. The transect field is locked, and both photos are shown. If no
     * row matches, the fields stay empty and plot_id keeps its earlier value.
     */
    private fun setItemValues(db_name: String) {
        pcm = sqlt.getWildLifeVegetation("wv_id=$wv_id")
        if (pcm.size > 0) {

            uuid = pcm[0].uuid
            plot_id = pcm[0].plot_id

            val et_transect = findViewById<EditText>(R.id.et_transect)
            setEditTextValue(
                et_transect, "" + pcm[0].transect
            )
            findViewById<EditText>(R.id.et_transect).isEnabled = false


            setEditTextValue(
                findViewById(R.id.et_latitude_vegetation), "" + pcm[0].latitude
            )
            setEditTextValue(
                findViewById(R.id.et_longitude_vegetation), "" + pcm[0].longitude
            )
            setEditTextValue(
                findViewById(R.id.et_elevation_vegetation), "" + pcm[0].elevation
            )
            setEditTextValue(
                findViewById(R.id.et_veg_date), pcm[0].veg_date.toString()
            )
            setEditTextValue(
                findViewById(R.id.et_operator_name), "" + pcm[0].operator_name
            )
            setEditTextValue(
                findViewById(R.id.et_description_of_land_use), "" + pcm[0].description_of_land_used
            )
            setEditTextValue(
                findViewById(R.id.et_description_of_vegetation_type), "" + pcm[0].description_of_vegetation_type
            )
            setEditTextValue(
                findViewById(R.id.et_human_activity), "" + pcm[0].human_activity
            )
            setEditTextValue(
                findViewById(R.id.et_animal_presence), "" + pcm[0].animal_presence
            )
            setEditTextValue(
                findViewById(R.id.et_topography), "" + pcm[0].topography
            )
            setEditTextValue(
                findViewById(R.id.et_slope_aspect), "" + pcm[0].slope_aspect
            )
            setEditTextValue(
                findViewById(R.id.et_litter_cover), "" + pcm[0].litter_cover
            )
            setEditTextValue(
                findViewById(R.id.et_bare_soil), "" + pcm[0].bare_soil
            )
            setImages("vegetation_photo_1.jpg", pcm[0].vegetation_photo_1)
            setImages("vegetation_photo_2.jpg", pcm[0].vegetation_photo_2)
        }
    }

    /**
     * Shows decoded photo bytes in the view named by colName and sets its contentDescription to
     * that name, which marks the photo as present for onPhotoClick and saveDetails. Bytes that
     * BitmapFactory cannot decode, such as the empty array written by saveDetails, leave the view
     * and its description unchanged.
     */
    private fun setImages(colName: String, img1: ByteArray?) {
        if (colName != "" && img1 != null) {
            val photo = BitmapFactory.decodeByteArray(
                img1, 0, img1.size
            )

            if (photo != null) {
                val stream = ByteArrayOutputStream()
                photo.compress(Bitmap.CompressFormat.JPEG, 0, stream)

                val imgToSet = BitmapDrawable(resources, photo)
                if (colName == "vegetation_photo_1.jpg") {
                    vegetation_photo_1.setImageDrawable(imgToSet)
                    vegetation_photo_1.contentDescription = colName
                } else if (colName == "vegetation_photo_2.jpg") {
                    vegetation_photo_2.setImageDrawable(imgToSet)
                    vegetation_photo_2.contentDescription = colName
                }
            }
        }
    }

    /**
     * Writes one photo column chosen by colName. For a new plot without a header row, it inserts a
     * header with empty text fields, keeps the returned wv_id and stores uuid in preferences.
     * Otherwise it updates the photo on the row matching plot_id.
     */
    private fun updateImage(colName: String, img: ByteArray?) {

        rm = WlVegetationModel()

        val values = ContentValues()

        if (colName == "vegetation_photo_1.jpg") {
            rm.vegetation_photo_1 = img
            values.put("vegetation_photo_1", rm.vegetation_photo_1)
        } else if (colName == "vegetation_photo_2.jpg") {
            rm.vegetation_photo_2 = img

            values.put("vegetation_photo_2", rm.vegetation_photo_2)
        }


        if (edited != 1 && sqlt.getRowCountFromValue(tableName, "plot_id", plot_id) <= 0) {  //insert query
            values.put("uuid", uuid)
            values.put("plot_id", plot_id)
            values.put("transect", "")
            values.put("operator_name", "")
            values.put("description_of_land_used", "")
            wv_id = sqlt.insertDataInTableReturnId(
                values,
                tableName
            )
            pref.uuid = uuid
        } else {  // Update query
            sqlt.updateImageWhere(
                values, "plot_id='$plot_id'", tableName
            )

        }

    }

    /**
     * The second press moves the task to the back and does not finish the activity; the counter
     * then goes back to 0.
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

    /**
     * Finishes this screen and opens ForestActivity with edited set to 1.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, ForestActivity::class.java)
        intent.putExtra("edited", 1)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Resumes the GPS only if one was created and it is not already running.
     */
    override fun onResume() {
        super.onResume()
        if (gps != null) {
            if (!gps!!.isRunning) {
                gps!!.resumeGPS()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (gps != null) {
            gps!!.stopGPS()
        }
    }


    override fun locationChanged(location: Location) {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)
        val dblLatitude = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.latitude).toDouble()
        val dblLongitude = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.longitude).toDouble()
        val dblAltitude = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.altitude).toDouble()
        val accuracyRound = location.accuracy
        val accuracy: Float
        val nf = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
        accuracy = nf.format(accuracyRound).toFloat()

        if (locationFlag == 1) {
            // A mock fix returns before locationFlag is cleared, so a later real fix can still
            // fill the fields.
            if (checkMockLocation(this, location)
            ) {
                // Now the user is faking GPS
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            findViewById<EditText>(R.id.et_latitude_vegetation).setText(
                "" +
                        dblLatitude
            )
            findViewById<EditText>(R.id.et_longitude_vegetation).setText(
                "" +
                        dblLongitude
            )
            findViewById<EditText>(R.id.et_elevation_vegetation).setText(
                "" +
                        dblAltitude
            )
            findViewById<EditText>(R.id.et_accuracy_vegetation).setText(
                "" +
                        accuracy
            )
            dateTime = sdf.format(
                gpsTime
            )
            findViewById<EditText>(R.id.et_veg_date).setText(
                dateTime
            )
            // Cleared so that later fixes do not overwrite the recorded location; the progress bar
            // shown by onGpsClick is hidden.
            locationFlag = 0
            findViewById<ProgressBar>(R.id.veg_gps_progressBar).visibility =
                View.GONE
        }
    }

    // Handlers invoked by the button, row, focus and species item listeners.
    companion object {
        @JvmStatic
        fun onAddClick(activity: VegetationDetailActivity, view: View) {
            // Details need this plot's header saved first; edited becomes 1 once it is.
            if (activity.edited == 0) {
                activity.alertMessage(
                    activity, "Please save the above details first"
                )
            } else {
                activity.lastId = 0
                // Flag 0 opens an empty dialog for a new row; position 0 is not used on that path.
                activity.addDialog(0, 0)
            }
        }

        /**
         * Serves both photo views; the tapped view tells which photo column is meant.
         */
        @JvmStatic
        fun onPhotoClick(activity: VegetationDetailActivity, view: View) {
            val photo = view as ImageView

            // An empty description means no photo yet, so the view's tag names the file to
            // capture. Otherwise the stored bytes from pcm are shown through showImageWhere,
            // filtered by this plot.
            if (photo.contentDescription.toString() == "") {
                activity.open(photo.tag.toString())
            } else {
                val buffer: ByteArray? = if (photo == activity.vegetation_photo_1)
                    activity.pcm[0].vegetation_photo_1 else activity.pcm[0].vegetation_photo_2
                if (buffer != null) {
                    activity.showImageWhere(
                        photo,
                        photo.tag.toString(),
                        buffer,
                        activity,
                        activity.tableName,
                        "plot_id='${activity.plot_id}'"
                    )
                }
            }
        }

        @JvmStatic
        fun onGpsClick(activity: VegetationDetailActivity, view: View) {
            // The location and date are fixed once the header exists.
            if (activity.edited == 1) {
                Toast.makeText(
                    activity.applicationContext, "Cannot edit the location and date", Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.findViewById<ProgressBar>(R.id.veg_gps_progressBar).visibility =
                    View.VISIBLE
                // Any running GPS is stopped and a new one started; the progress bar stays visible
                // until locationChanged accepts a fix.
                activity.gps?.stopGPS()
                activity.gps = GPS(activity, activity)
                activity.locationFlag = 1
            }
        }

        @JvmStatic
        fun onItemEditClick(activity: VegetationDetailActivity, position: Int, view: View) {
            // Flag 1 prefills the dialog from the row at position and updates that row on save.
            activity.addDialog(1, position)
        }

        @JvmStatic
        fun onItemDeleteClick(activity: VegetationDetailActivity, position: Int, view: View) {
            // The row is looked up by position when the user confirms, and it is deleted by its
            // wvd_id; on success the list is reloaded before exportDB.
            activity.alertDialog(
                activity,
                "Are you sure you want to delete?",
                DialogInterface.OnClickListener { _, _ ->
                    if (activity.sqlt.deleteFromWhereVal(
                            "tbl_wildlife_vegetation_detail", "wvd_id",
                            activity.veg_specific_added[position].wvd_id.toString()
                        )
                    ) {
                        activity.fetchUpdate()
                        activity.exportDB(activity.db_name)
                        Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            )
        }

        @JvmStatic
        fun onAutoCompleteFocusChange(textView: AutoCompleteTextView, view: View, hasFocus: Boolean) {
            // Opens the suggestion list as soon as the field gains focus, even before anything is
            // typed.
            if (hasFocus) {
                textView.showDropDown()
            }
        }

        @JvmStatic
        fun onSpeciesItemClick(
            activity: VegetationDetailActivity,
            adapterView: AdapterView<*>?,
            view: View?,
            position: Int,
            id: Long
        ) {
            // Only shows the chosen species as a toast; the text field fills itself from the
            // adapter.
            Toast.makeText(
                activity,
                "${adapterView?.getItemAtPosition(position)}",
                Toast.LENGTH_SHORT
            ).show();
        }
    }
}
