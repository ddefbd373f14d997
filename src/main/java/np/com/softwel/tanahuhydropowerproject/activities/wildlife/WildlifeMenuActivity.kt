/*
 * Manages one wildlife survey session: it creates or reuses the survey record in tbl_wildlife,
 * then lists the session's transects and its standalone sightings from the external database.
 * Transects are added and edited in TaxaSpecificActivity, while sightings are added and edited
 * here in a dialog that can take GPS fixes and one camera photo. The shared field locationFlag
 * decides which input fields receive the next GPS fix. The shared field wts_id links a photo
 * captured in the dialog to the sighting row that the dialog later saves. Each successful save or
 * delete calls exportDB(db_name) and reloads the affected list, and the dialog's cancel button
 * calls importDBFromSdCard instead.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife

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
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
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
import java.util.UUID

import np.com.softwel.tanahuhydropowerproject.GPS
import np.com.softwel.tanahuhydropowerproject.IGPSActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaModel
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaSpecificModel

/**
 * Implements IGPSActivity so that a GPS instance created with this activity delivers fixes to
 * locationChanged.
 */
class WildlifeMenuActivity : CommonActivity(), IGPSActivity {

    /**
     * Read from the "edited" extra; 0 with an empty tbl_wildlife makes onCreate start a new
     * survey.
     */
    private var edited = 0
    /**
     * Counts back presses: 0 means the next press only warns, 1 means the next press sends the
     * task to the background.
     */
    private var back_flag = 0
    lateinit var dateTime: String
    /**
     * Lazy, so the database is opened on first use, after applicationContext is available to the
     * activity.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate
    /**
     * Survey identifier; it is written into every row inserted here and filters the transect list.
     */
    private var uuid = ""
    private var db_name = ""
    private var substringed_db_name = ""
    var tableName: String = "tbl_wildlife"
    var wildlifeCount: Int = 0
    var taxaCount: Int = 0
    var singleTaxaCount: Int = 0
    var treeCount: Int = 0
    var vegetationCount: Int = 0
    /**
     * Current GPS session. Each new fix request stops the previous session before replacing it.
     */
    private var gps: GPS? = null
    /**
     * Target of the next GPS fix: 1 start fields, 2 end fields, 3 dialog sighting fields, 4 dialog
     * track fields, 0 ignore fixes.
     */
    private var locationFlag = 0
    lateinit var gpsTime: Date
    lateinit var et_latitude_si: EditText
    lateinit var et_longitude_si: EditText
    lateinit var et_elevation_si: EditText
    lateinit var et_accuracy_si: EditText
    private lateinit var taxa_specific_photo_1: ImageView
    lateinit var et_latitude_track: EditText
    lateinit var et_longitude_track: EditText
    lateinit var et_elevation_track: EditText
    lateinit var et_accuracy_track: EditText
    lateinit var et_species_identity: EditText
    lateinit var et_number_of_animals: EditText
    lateinit var et_group_size: EditText
    lateinit var et_track_type: EditText
    lateinit var et_additional_notes: EditText
    lateinit var sp_taxa_type: Spinner
    lateinit var ts_gps_progress_bar: ProgressBar
    lateinit var gps_progress_bar_track: ProgressBar
    /**
     * Request code that onActivityResult matches to recognise the camera result.
     */
    var CAMERA_RESULT = 1
    /**
     * Output URI handed to the camera, later read back to load the captured bitmap.
     */
    var uriSavedImage: Uri? = null
    var imagesFolder: File? = null
    /**
     * Name of the pending photo file, such as "taxa_specific_photo_1.jpg". It is cleared when a
     * capture is cancelled or fails.
     */
    private var fileName = ""
    /**
     * Set to 1 after a photo is stored and to 0 when the camera returns without success.
     */
    private var cameraDone = 0
    /**
     * Image rows for the current sighting; the photo tap handler reads the first entry to show the
     * stored picture.
     */
    private lateinit var arm: ArrayList<WlTaxaSpecificModel>
    private lateinit var rm: WlTaxaSpecificModel
    /**
     * Id of the sighting row being edited, or 0 when no row exists yet. It becomes nonzero before
     * saving if a photo was captured first.
     */
    private var wts_id = 0
    lateinit var taxa_list: ArrayList<WlTaxaModel>
    lateinit var single_taxa_list: ArrayList<WlTaxaSpecificModel>
    private var lastId: Int = 0
    /**
     * Seconds-based id given to a new sighting when its dialog opens, and stored as both
     * species_id and sub_uuid.
     */
    private var species_id = ""

    /**
     * Sets up the survey identity first, because both list reloads and all inserts depend on uuid
     * and db_name.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wildlife_menu)

        pref.init(applicationContext)
        val intent = intent
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
            db_name = intent.getStringExtra("db_name") ?: ""
            substringed_db_name = intent.getStringExtra("substringed_db_name") ?: ""
        }

        // A new survey is started only when the screen is not opened for editing and tbl_wildlife
        // is empty, so reopening it does not add a second survey row.
        wildlifeCount = sqlt.getRowCount("tbl_wildlife")
        if (edited == 0 && wildlifeCount == 0) {
            val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            // Uses a fixed +05:45 offset, so the generated name does not change with the device
            // time zone.
            dateTimeFormat.timeZone = TimeZone.getTimeZone("GMT+5:45")
            val date = Date()

            // The name uses the pattern yyyy-MM-dd--HH-mm-ss, which avoids spaces and colons;
            // substringed_db_name starts out equal to it.
            db_name = "Wildlife_" + dateTimeFormat.format(date)
            substringed_db_name = db_name

            uuid = generateUuid()

            pref.uuid = uuid
            pref.db_name = db_name
            pref.substringed_db_name = substringed_db_name

            //Inserting new database into our internal database
            val cv = ContentValues()
            cv.put("uuid", uuid)
            cv.put("db_name", db_name)
            cv.put("username", pref.username);

            val dateTimeFormat1 = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            dateTimeFormat1.timeZone = TimeZone.getTimeZone("GMT+5:45")

            cv.put("w_date", dateTimeFormat1.format(date))
            sqlt.insertDataInTable(cv, tableName)

        } else {
            // Reuses the uuid stored in tbl_wildlife, read with an empty condition, so rows added
            // in this session join the existing survey.
            uuid = sqlt.getValueWhereCondn("tbl_wildlife", "", null, "uuid")
            pref.uuid = uuid

            // Names passed in the intent win; the stored preferences are used only when the extras
            // were missing or empty.
            if (db_name == "") db_name = pref.db_name
            if (substringed_db_name == "") substringed_db_name = pref.substringed_db_name
        }

        // These counts are taken once here and are not refreshed after saves or deletes.
        singleTaxaCount = sqlt.getRowCountFromValue("tbl_wildlife_taxa_specific", "transect_status", "Observation")
        taxaCount = sqlt.getRowCount("tbl_wildlife_taxa")

        // Writes the resolved values back so the preferences match this session on both the
        // new-survey path and the reuse path.
        pref.uuid = uuid
        pref.db_name = db_name
        pref.substringed_db_name = substringed_db_name

        // Each row binder gets its model and position; the click handlers inside index the backing
        // list by that position.
        findViewById<RecyclerView>(R.id.rv_single_taxa).adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindSingleDataToRow(viewHolder.itemView, data as WlTaxaSpecificModel, position)
            }
        }
        findViewById<RecyclerView>(R.id.rv_single_taxa).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv_single_taxa).layoutManager = LinearLayoutManager(this)
        reloadSingleData()
        // Mode 0 opens an empty dialog for a new sighting; the position argument is not used in
        // that mode.
        findViewById<FloatingActionButton>(R.id.fab_add_single_taxa).setOnClickListener {
            addSingleTaxaDialog(0, 0)
        }

        findViewById<RecyclerView>(R.id.rv_taxa).adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindDataToRow(viewHolder.itemView, data as WlTaxaModel, position)
            }
        }
        findViewById<RecyclerView>(R.id.rv_taxa).addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        findViewById<RecyclerView>(R.id.rv_taxa).layoutManager = LinearLayoutManager(this)
        reloadData()
        // Adding a transect opens TaxaSpecificActivity without extras, and this screen stays open
        // underneath.
        findViewById<FloatingActionButton>(R.id.fab_add_taxa).setOnClickListener {
            val i = Intent(this, TaxaSpecificActivity::class.java)
            startActivity(i)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.meta_data_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Returns true for every item, so all menu selections count as handled, including ones other
     * than home.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home_main) {
            // Clears the session identity before going home; substringed_db_name is left as it is.
            pref.uuid = ""
            pref.db_name = ""
            val Home = Intent(this, EnvironmentMenuActivity::class.java)
            finish()
            startActivity(Home)
        }
        return true
    }

    /**
     * Shows one transect with its number and start and finish times, and wires its edit and delete
     * actions.
     */
    private fun bindDataToRow(resultView: View, model: WlTaxaModel, pos: Int) {
        val tv_sn = resultView.findViewById<TextView>(R.id.tv_sn)
        val tv_title = resultView.findViewById<TextView>(R.id.tv_title)
        val iv_edit = resultView.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = resultView.findViewById<ImageView>(R.id.iv_delete)
        // Each value is placed after its label, for example "Transect:T1\nStart time:08:00\nFinish
        // time:09:30".
        val txt =
            "Transect:" + model.transect + "\nStart time:" + model.start_time + "\nFinish time:" + model.finish_time
        // Numbering starts at 1, so position 0 shows "1 .".
        tv_sn.text = (pos + 1).toString() + " ."
        tv_title.text = txt
        // Editing passes edited=1 and the transect's wt_id, then finishes this activity, unlike
        // the add button.
        iv_edit.setOnClickListener {
            val i = Intent(this, TaxaSpecificActivity::class.java)
            i.putExtra("edited", 1)
            i.putExtra("wt_id", taxa_list[pos].wt_id)
            startActivity(i)
            finish()
        }
        iv_delete.setOnClickListener {
            // Deleting a transect removes its row first. Then it removes every taxa-specific row
            // sharing its species_id. The database is exported and the list reloaded once the
            // transect and its rows are gone (a transect may have no rows).
            alertDialog(
                this,
                "Are you sure you want to delete?",
                DialogInterface.OnClickListener { dialog, id ->
                    val i =
                        sqlt.deleteFromWhereVal("tbl_wildlife_taxa", "wt_id", "" + taxa_list[pos].wt_id)
                    if (i) {
                        val j = sqlt.deleteFromWhereVal(
                            "tbl_wildlife_taxa_specific", "species_id",
                            "" + taxa_list[pos].species_id
                        )
                        // A false result from the delete is still accepted when a recount finds no
                        // rows left with that species_id.
                        if (j || sqlt.getRowCountFromValue("tbl_wildlife_taxa_specific", "species_id", "" + taxa_list[pos].species_id) == 0) {
                            exportDB(db_name)
                            reloadData()
                            Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(applicationContext, "Could not delete specific", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }

    /**
     * Shows one standalone sighting with its type, sex and age; edit reopens the dialog in mode 1
     * at this position.
     */
    private fun bindSingleDataToRow(resultView: View, model: WlTaxaSpecificModel, pos: Int) {
        val tv_sn = resultView.findViewById<TextView>(R.id.tv_sn)
        val tv_title = resultView.findViewById<TextView>(R.id.tv_title)
        val iv_edit = resultView.findViewById<ImageView>(R.id.iv_edit)
        val iv_delete = resultView.findViewById<ImageView>(R.id.iv_delete)
        val txt = "Type:" + model.taxa_type + "\nSex:" + model.sex + ", \tAge:" + model.age
        tv_sn.text = (pos + 1).toString() + " ."
        tv_title.text = txt
        iv_edit.setOnClickListener {
            addSingleTaxaDialog(1, pos)
        }
        // Deletes only the sighting row that matches wts_id, then exports the database and
        // refreshes the sighting list.
        iv_delete.setOnClickListener {
            alertDialog(
                this,
                "Are you sure you want to delete?",
                DialogInterface.OnClickListener { dialog, id ->
                    val i = sqlt.deleteFromWhereVal(
                        "tbl_wildlife_taxa_specific", "wts_id",
                        "" + single_taxa_list[pos].wts_id
                    )
                    if (i) {
                        exportDB(db_name)
                        reloadSingleData()
                        Toast.makeText(applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
                    }
                }
            )
        }
    }

    /**
     * Random UUID in upper case, for example "3F2A...-...", used as the survey key.
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString().uppercase(Locale.getDefault())
    }

    /**
     * Rounds the fix and writes it into the field group chosen by locationFlag, then sets the flag
     * to 0 so later fixes are ignored.
     */
    override fun locationChanged(location: Location) {
        val dateTimeFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        dateTimeFormat.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)
        val lat: Double = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.latitude).toDouble()
        val lon: Double = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.longitude).toDouble()
        val ele: Double = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.altitude).toDouble()
        val accuracy = location.accuracy
        // Accuracy keeps three decimals: 4.56789 becomes 4.568.
        val df = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
        val ac: Float = df.format(accuracy).toFloat()
        if (locationFlag == 1) {
            // A mock fix returns before the flag is reset, so the progress bar stays visible and a
            // later real fix can still fill the fields.
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            // Flags 1 and 2 write to start and end fields found in the activity layout; the start
            // fix also stamps et_taxa_date in yyyy/MM/dd HH:mm.
            findViewById<EditText>(R.id.et_latitude_start).setText(lat.toString())
            findViewById<EditText>(R.id.et_longitude_start).setText(lon.toString())
            findViewById<EditText>(R.id.et_elevation_start).setText(ele.toString())
            findViewById<EditText>(R.id.et_accuracy_start).setText(ac.toString())
            dateTime = dateTimeFormat.format(gpsTime)
            findViewById<EditText>(R.id.et_taxa_date).setText(dateTime)

            locationFlag = 0
            findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.GONE
        } else if (locationFlag == 2) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            findViewById<EditText>(R.id.et_latitude_end).setText(lat.toString())
            findViewById<EditText>(R.id.et_longitude_end).setText(lon.toString())
            findViewById<EditText>(R.id.et_elevation_end).setText(ele.toString())
            findViewById<EditText>(R.id.et_accuracy_end).setText(ac.toString())

            locationFlag = 0
            findViewById<ProgressBar>(R.id.gps_progress_bar_end).visibility = View.GONE
        } else if (locationFlag == 3) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            et_latitude_si.setText(lat.toString())
            et_longitude_si.setText(lon.toString())
            et_elevation_si.setText(ele.toString())
            et_accuracy_si.setText(ac.toString())

            locationFlag = 0
            ts_gps_progress_bar.visibility = View.GONE
        } else if (locationFlag == 4) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            et_latitude_track.setText(lat.toString())
            et_longitude_track.setText(lon.toString())
            et_elevation_track.setText(ele.toString())
            et_accuracy_track.setText(ac.toString())

            locationFlag = 0
            gps_progress_bar_track.visibility = View.GONE
        }
    }

    /**
     * Starts the camera so that it writes the full-size image into a file named after the tag;
     * onActivityResult picks it up by fileName.
     */
    private fun open(tag: String) {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagesFolder = getFileFolder("")
        if (!imagesFolder!!.exists()) {
            imagesFolder!!.mkdirs()
        }
        // The tag "taxa_specific_photo_1" gives "taxa_specific_photo_1.jpg", the key matched in
        // setImages and updateImage.
        fileName = "$tag.jpg"
        val image: File = getFile("", fileName)!!
        // Up to Lollipop a plain file URI is passed; later versions share the file through the
        // FileProvider authority packageName + ".provider".
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(image)
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            val photoURI: Uri = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                image
            )
            uriSavedImage = photoURI
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            // The grant flags let the camera app read and write the shared URI.
            takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // When no camera app can handle the intent, nothing starts and no result arrives.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(takePictureIntent, CAMERA_RESULT)
        }
    }

    /**
     * Processes the captured photo: scales it, fixes orientation, re-saves it as JPEG, stores the
     * bytes in the database, deletes the file and shows a preview.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            var inputStreamImg: FileInputStream? = null
            try {
                var yourSelectedImage =
                    MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
                if (yourSelectedImage != null) {
                    // Scaling and orientation correction happen before the image is written back
                    // over the camera's file.
                    yourSelectedImage = scalePhoto(yourSelectedImage)
                    val sd: File = getFile("", fileName)!!
                    yourSelectedImage = setImageOrientation(sd, yourSelectedImage!!)

                    //save
                    try {
                        val fout = FileOutputStream(sd)
                        // Quality 70 recompresses the image, and the bytes read back below come
                        // from this smaller file.
                        yourSelectedImage!!.compress(Bitmap.CompressFormat.JPEG, 70, fout)
                        fout.flush()
                        fout.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        yourSelectedImage!!.recycle()
                    }
                    // Reads the whole file into a byte array sized from the file channel's length.
                    inputStreamImg = FileInputStream(sd)
                    val photo = ByteArray(inputStreamImg.channel.size().toInt())
                    inputStreamImg.read(photo)
                    inputStreamImg.close()

                    // Stores the photo before the file is deleted, so afterwards the image exists
                    // only in the database row.
                    updateImage(fileName, photo)
                    if (sd.exists()) {
                        sd.delete()
                    }
                    // Loading the preview sets the content description, so the next tap on the
                    // image shows the photo instead of reopening the camera.
                    setImages(fileName, photo)
                    // Reloads the images with wts_id, which updateImage may have just set to a
                    // newly inserted row.
                    arm = sqlt.geTaxaSpecificImages(wts_id)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                }
            } catch (e: FileNotFoundException) {
                // A missing file clears fileName so that the failed capture is not reused.
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                // On a read or write error the partial file is removed, and fileName is cleared
                // only if the delete succeeds.
                val file: File = getFile("", fileName)!!
                if (file.exists()) {
                    if (file.delete()) {
                        fileName = ""
                    }
                }
                e.printStackTrace()
            }
        } else {
            // A cancelled capture or another request code clears the pending photo state.
            cameraDone = 0
            fileName = ""
        }
    }

    /**
     * Mode 0 adds a sighting and mode 1 edits single_taxa_list[pos]. The dialog cannot be
     * dismissed by touch, so only save or cancel closes it.
     */
    private fun addSingleTaxaDialog(mode: Int, pos: Int) {
        val mDialogView = LayoutInflater.from(this).inflate(R.layout.custom_taxa_specific_layout, null)
        val mBuilder = AlertDialog.Builder(this)
            .setView(mDialogView)
            .setCancelable(false)
        val spinnerSex = mDialogView.findViewById<Spinner>(R.id.sp_sex)
        val spinnerAge = mDialogView.findViewById<Spinner>(R.id.sp_age)
        val spinnerLifecycle = mDialogView.findViewById<Spinner>(R.id.sp_lifecycle_stage)
        val spinnerActivity = mDialogView.findViewById<Spinner>(R.id.sp_activity)
        // These views are stored in activity fields so that locationChanged and setImages can
        // reach the dialog that is currently open.
        et_latitude_si = mDialogView.findViewById(R.id.et_latitude_si)
        et_longitude_si = mDialogView.findViewById(R.id.et_longitude_si)
        et_elevation_si = mDialogView.findViewById(R.id.et_elevation_si)
        et_accuracy_si = mDialogView.findViewById(R.id.et_accuracy_si)
        et_latitude_track = mDialogView.findViewById(R.id.et_latitude_track)
        et_longitude_track = mDialogView.findViewById(R.id.et_longitude_track)
        et_elevation_track = mDialogView.findViewById(R.id.et_elevation_track)
        et_accuracy_track = mDialogView.findViewById(R.id.et_accuracy_track)
        val gpsImageView = mDialogView.findViewById<FloatingActionButton>(R.id.fab_ts_location)
        ts_gps_progress_bar = mDialogView.findViewById<ProgressBar>(R.id.ts_gps_progress_bar)
        val gpsImageView_track = mDialogView.findViewById<FloatingActionButton>(R.id.fab_location_track)
        gps_progress_bar_track = mDialogView.findViewById<ProgressBar>(R.id.gps_progress_bar_track)
        val fab_taxa_specific_cancel = mDialogView.findViewById<FloatingActionButton>(R.id.fab_taxa_specific_cancel)
        val fab_taxa_specific_save = mDialogView.findViewById<FloatingActionButton>(R.id.fab_taxa_specific_save)
        taxa_specific_photo_1 = mDialogView.findViewById(R.id.iv_taxa_specific_photo_1)
        // The tag becomes the photo file's base name in open.
        taxa_specific_photo_1.setTag("taxa_specific_photo_1")
        sp_taxa_type = mDialogView.findViewById(R.id.sp_taxa_type)
        val ada = ArrayAdapter(
            this, android.R.layout.simple_list_item_1,
            this.resources.getStringArray(R.array.array_single_taxa)
        )
        sp_taxa_type.adapter = ada
        et_species_identity = mDialogView.findViewById(R.id.et_species_identity)
        et_number_of_animals = mDialogView.findViewById(R.id.et_number_of_animals)
        et_group_size = mDialogView.findViewById(R.id.et_group_size)
        et_track_type = mDialogView.findViewById(R.id.et_track_type)
        et_additional_notes = mDialogView.findViewById(R.id.et_additional_notes)
        // Editing loads the stored row's values and photo into the dialog and sets wts_id, so
        // saving updates that row.
        if (mode == 1) {
            val single = single_taxa_list[pos]
            wts_id = single.wts_id
            arm = sqlt.geTaxaSpecificImages(wts_id)
            setSpinnerValue(sp_taxa_type, single.taxa_type)
            setSpinnerValue(spinnerSex, single.sex)
            setSpinnerValue(spinnerAge, single.age)
            setSpinnerValue(spinnerLifecycle, single.lifecycle_stage)
            setSpinnerValue(spinnerActivity, single.activity_behaviour)
            setEditTextValue(et_latitude_si, single.latitude.toString())
            setEditTextValue(et_longitude_si, single.longitude.toString())
            setEditTextValue(et_elevation_si, single.elevation.toString())
            setEditTextValue(et_latitude_track, single.latitude_track.toString())
            setEditTextValue(et_longitude_track, single.longitude_track.toString())
            setEditTextValue(et_elevation_track, single.elevation_track.toString())
            setImages("taxa_specific_photo_1.jpg", single.taxa_specific_photo_1)
            setEditTextValue(et_species_identity, single.species_identity.toString())
            setEditTextValue(et_number_of_animals, single.number_of_animals.toString())
            setEditTextValue(et_group_size, single.group_size.toString())
            setEditTextValue(et_track_type, single.track_type.toString())
            setEditTextValue(et_additional_notes, single.additional_notes.toString())
        } else {
            // A new sighting gets a seconds timestamp as its id, for example 1234567890123 ms
            // gives "1234567890".
            species_id = (System.currentTimeMillis() / 1000).toString()
        }

        val mAlertDialog = mBuilder.show()

        // The sighting position can be captured only for new sightings; in edit mode the tap only
        // shows a message.
        gpsImageView.setOnClickListener {
            if (mode == 1) {
                Toast.makeText(applicationContext, "Cannot edit the location of sightings", Toast.LENGTH_SHORT)
                    .show()
            } else {
                ts_gps_progress_bar.visibility = View.VISIBLE
                gps?.stopGPS()
                gps = GPS(this, this)
                locationFlag = 3
            }
        }
        // The track position can be captured again in both modes.
        gpsImageView_track.setOnClickListener {
            gps_progress_bar_track.visibility = View.VISIBLE
            gps?.stopGPS()
            gps = GPS(this, this)
            locationFlag = 4
        }
        taxa_specific_photo_1.setOnClickListener {
            // An empty content description means no photo is shown yet, so a tap opens the camera.
            // setImages sets the description once an image is loaded; after that a tap shows the
            // stored photo from arm, loaded on edit and after each capture.
            if (taxa_specific_photo_1.contentDescription.toString() == "") {
                open(taxa_specific_photo_1.getTag().toString())
            } else {
                val photo = arm[0].taxa_specific_photo_1
                if (photo != null) {
                    showImageWhere(
                        taxa_specific_photo_1,
                        taxa_specific_photo_1.tag.toString(),
                        photo,
                        this,
                        "tbl_wildlife_taxa_specific",
                        "wts_id=" + wts_id
                    )
                }
            }
        }
        // Validates the sighting latitude, builds the row values, then inserts or updates
        // depending on whether a row with wts_id already exists.
        fab_taxa_specific_save.setOnClickListener {
            val latValue = getEditTextValue(et_latitude_si, 1)
            // A latitude read as "0" is rejected, so a sighting needs a position before it can be
            // saved.
            if (latValue == "0") {
                Toast.makeText(this, "Lat/Lon of sightings cannot be empty", Toast.LENGTH_SHORT).show()
            } else {
                val cv = ContentValues()
                cv.put("uuid", uuid)
                // species_id is written only for new sightings, so editing keeps the stored value.
                if (mode == 0) cv.put("species_id", species_id)
                cv.put("taxa_type", getSpinnerValue(sp_taxa_type))
                cv.put("sex", getSpinnerValue(spinnerSex))
                cv.put("age", getSpinnerValue(spinnerAge))
                cv.put("lifecycle_stage", getSpinnerValue(spinnerLifecycle))
                cv.put("activity_behaviour", getSpinnerValue(spinnerActivity))
                // Coordinates are stored as doubles parsed from the fields, so the text must be
                // numeric when it reaches this point.
                cv.put("latitude", getEditTextValue(et_latitude_si, 1).toDouble())
                cv.put("longitude", getEditTextValue(et_longitude_si, 1).toDouble())
                cv.put("elevation", getEditTextValue(et_elevation_si, 1).toDouble())
                cv.put(
                    "latitude_track",
                    getEditTextValue(et_latitude_track, 1).toDouble()
                )
                cv.put(
                    "longitude_track",
                    getEditTextValue(et_longitude_track, 1).toDouble()
                )
                cv.put(
                    "elevation_track",
                    getEditTextValue(et_elevation_track, 1).toDouble()
                )
                cv.put("species_identity", getEditTextValue(et_species_identity))
                cv.put("number_of_animals", getEditTextValue(et_number_of_animals))
                cv.put("group_size", getEditTextValue(et_group_size))
                cv.put("track_type", getEditTextValue(et_track_type))
                cv.put("additional_notes", getEditTextValue(et_additional_notes))
                // This status is the filter that reloadSingleData and the sighting count use.
                cv.put("transect_status", "Observation")
                if (mode == 0) {
                    cv.put("sub_uuid", species_id)
                }

                // A photo taken before saving has already inserted a row and set wts_id, so the
                // count is 1 and the save updates that row instead of adding a second one.
                val check = sqlt.getRowCountFromValue(
                    "tbl_wildlife_taxa_specific", "wts_id",
                    "" + wts_id
                )
                val i: Boolean
                if (check == 0) {
                    i = sqlt.insertDataInTable(cv, "tbl_wildlife_taxa_specific")
                } else {
                    i = sqlt.updateDataTableWhere(cv, "wts_id=" + wts_id, "tbl_wildlife_taxa_specific")
                }
                if (i) {
                    // Resets wts_id so the next new sighting starts without a row.
                    wts_id = 0
                    reloadSingleData()
                    exportDB(db_name)
                    mAlertDialog.dismiss()
                    Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
        fab_taxa_specific_cancel.setOnClickListener {
            // Restores the database copy, discarding changes made while the dialog was open
            importDBFromSdCard(db_name)
            // Resets the row link so a later dialog does not reuse this sighting's id.
            wts_id = 0
            mAlertDialog.dismiss()
        }
    }

    /**
     * Shows the photo bytes in the matching image view and records the name as its content
     * description; null, undecodable or unknown names change nothing.
     */
    private fun setImages(imageName: String, inputData: ByteArray?) {
        if (imageName != "" && inputData != null) {
            val img = BitmapFactory.decodeByteArray(inputData, 0, inputData.size)
            if (img != null) {
                val baoStream = ByteArrayOutputStream()
                img.compress(Bitmap.CompressFormat.JPEG, 0, baoStream)
                val img_fin = BitmapDrawable(this.resources, img)
                when (imageName) {
                    "taxa_specific_photo_1.jpg" -> {
                        taxa_specific_photo_1.setImageDrawable(img_fin)
                        taxa_specific_photo_1.setContentDescription(imageName)
                    }
                }
            }
        }
    }

    /**
     * Loads only the transects whose uuid matches this survey and shows the hint text when there
     * are none.
     */
    private fun reloadData() {
        taxa_list = sqlt.getWildLifeTaxa("uuid=" + "'" + uuid + "'")
        if (taxa_list.size > 0) {
            findViewById<TextView>(R.id.tvTaxaHint).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tvTaxaHint).setVisibility(View.VISIBLE)
        }

        (findViewById<RecyclerView>(R.id.rv_taxa).adapter as SimpleListAdapter).setItems(taxa_list)
        (findViewById<RecyclerView>(R.id.rv_taxa).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Loads every sighting with status Observation; the filter does not include the survey uuid.
     */
    private fun reloadSingleData() {
        single_taxa_list =
            sqlt.getWildLifeTaxaSpecific("transect_status" + "=" + "'" + "Observation" + "'")
        if (single_taxa_list.size > 0) {
            findViewById<TextView>(R.id.tvSingleTaxaHint).setVisibility(View.GONE)
        } else {
            findViewById<TextView>(R.id.tvSingleTaxaHint).setVisibility(View.VISIBLE)
        }
        (findViewById<RecyclerView>(R.id.rv_single_taxa).adapter as SimpleListAdapter).setItems(single_taxa_list)
        (findViewById<RecyclerView>(R.id.rv_single_taxa).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Writes the photo bytes to the sighting row identified by wts_id, or creates that row when it
     * does not exist yet.
     */
    private fun updateImage(imgCntDesc: String, imageInByte: ByteArray?) {
        rm = WlTaxaSpecificModel()
        val cv = ContentValues()
        when (imgCntDesc) {
            "taxa_specific_photo_1.jpg" -> {
                rm.taxa_specific_photo_1 = imageInByte
                cv.put("taxa_specific_photo_1", rm.taxa_specific_photo_1)
            }
        }
        // The row count decides the branch: 1 or more updates the photo column in place, 0 inserts
        // a new row.
        if ((sqlt.getRowCountFromValue("tbl_wildlife_taxa_specific", "wts_id", wts_id.toString())
                    ) > 0
        ) {
            sqlt.updateImageWhere(cv, "wts_id=" + "'" + wts_id + "'", "tbl_wildlife_taxa_specific")
        } else {
            // The placeholder row carries the survey uuid and the dialog's species_id, empty text
            // values and zero coordinates until the dialog is saved.
            cv.put("uuid", uuid)
            cv.put("species_id", species_id)
            cv.put("sex", "")
            cv.put("age", "")
            cv.put("lifecycle_stage", "")
            cv.put("activity_behaviour", "")
            cv.put("latitude", (0).toDouble())
            cv.put("longitude", (0).toDouble())
            cv.put("elevation", (0).toDouble())
            cv.put("latitude_track", (0).toDouble())
            cv.put("longitude_track", (0).toDouble())
            cv.put("elevation_track", (0).toDouble())
            // The returned id becomes wts_id, which ties the later save to this same row.
            wts_id = sqlt.insertDataInTableReturnId(cv, "tbl_wildlife_taxa_specific")
            pref.uuid = uuid
        }
    }

    /**
     * Restarts a GPS session that onStop halted, keeping locationFlag, so a pending fix request
     * still completes.
     */
    override fun onResume() {
        super.onResume()
        if (gps != null)
            if (gps?.isRunning != true) {
                gps?.resumeGPS()
            }
    }

    /**
     * Halts GPS updates while the screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        gps?.stopGPS()
    }

    /**
     * Overrides back handling without calling super, so back never finishes this activity.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            // The second press moves the whole task to the background and resets the counter.
            moveTaskToBack(true)
            back_flag = 0
        }
    }
}
