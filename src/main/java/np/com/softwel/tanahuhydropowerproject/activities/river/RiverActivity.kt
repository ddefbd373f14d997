/*
 * Collects one river survey record on a single form. The record holds GPS position and time, site
 * descriptors, water-quality readings and one photo, all stored in the river table of
 * ExternalDatabase under a per-record uuid. In new mode (edited 0), onCreate clears the river
 * table and related survey tables, generates a uuid and starts GPS; a location click then fills
 * position and date from the next fix. In edit mode (edited 1), onCreate loads the row matching
 * the passed name into the form, and location and date stay locked. Taking a photo may create the
 * row before the form is saved. Saving updates that row, or inserts one, then exports and moves on
 * to SpeciesActivity.
 */
package np.com.softwel.tanahuhydropowerproject.activities.river

import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.core.content.FileProvider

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
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.RiverModel

/**
 * Acts as the GPS callback target through IGPSActivity. The click handlers live in the companion
 * object and reach back into this instance's private state.
 */
class RiverActivity : CommonActivity(), IGPSActivity {

    private val pref: PreferenceDelegate.Companion = PreferenceDelegate.Companion
    /**
     * Two-press back state: 0 means the next back press only warns, 1 means it moves the task to
     * the background.
     */
    private var back_flag = 0
    /**
     * Set to 1 by a location click and cleared after the next accepted fix, so only the first fix
     * after each click is written into the form.
     */
    private var locationFlag = 0
    /**
     * Set to 1 after a photo is stored and to 0 when the camera returns without success.
     */
    private var cameraDone = 0
    /**
     * Read from the intent extra "edited": 1 means an existing record is being edited, 0 means a
     * new one is being created.
     */
    private var edited = 0
    /**
     * Created on first use with the application context, so it does not keep a reference to the
     * activity.
     */
    private val sqlt : ExternalDatabase by lazy {  ExternalDatabase(applicationContext) }
    /**
     * Lazy lookup, so it must not be touched before setContentView in onCreate; the first access
     * is there, after the layout is set.
     */
    private val btn_save: Button by lazy { findViewById(R.id.btn_save) }
    private var gps: GPS? = null
    private lateinit var river_photo : ImageView
    /**
     * Result of the last river query; onPhotoClick reads element 0, so it must be loaded before a
     * stored photo can be viewed.
     */
    private lateinit var river_data : ArrayList<RiverModel>
    lateinit var dateTime: String
    /**
     * Assigned on every fix, whether or not a location click is pending, and read by saveDetails
     * to build the record name.
     */
    lateinit var gpsTime: Date
    /**
     * Name of the photo file for the pending camera request. It is cleared when the capture is
     * cancelled or fails, so that a stale name is not reused.
     */
    private var fileName = ""
    /**
     * Request code that onActivityResult matches against to recognise the camera reply.
     */
    var CAMERA_RESULT = 1
    var uriSavedImage: Uri? = null
    var imagesFolder: File? = null
    var tableName = "tbl_river"
    /**
     * Key of the record being edited. It is newly generated in new mode and loaded from the stored
     * row in edit mode.
     */
    private var uuid = ""
    /**
     * Full record name. It comes from the intent in edit mode and is built from the GPS time in
     * saveDetails in new mode.
     */
    private var db_name = ""
    /**
     * Name used as the lookup key in setItemValues. New saves set it to the same value as db_name.
     */
    private var substringed_db_name = ""
    private lateinit var rm: RiverModel

    /**
     * Launches the camera so it writes straight into "<tagName>.jpg" inside the folder returned by
     * getFileFolder(""), creating that folder if it is missing. onActivityResult then reads the
     * file back through uriSavedImage.
     */
    private fun open(tagName: String) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        val imagesFolder = this.getFileFolder("")
        this.imagesFolder = imagesFolder
        if (!imagesFolder!!.exists()) {
            this.imagesFolder!!.mkdirs()
        }
        fileName = "$tagName.jpg"
        val image = this.getFile("", fileName)
        // Up to API 21 a plain file URI is passed. Later versions get a FileProvider content URI
        // under the "<package>.provider" authority, plus read and write grants so the camera app
        // can write to it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(image)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(applicationContext,
                applicationContext.packageName + ".provider",
                image)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // If no app can handle the capture intent, nothing is launched and no message is shown.
        if (cameraIntent.resolveActivity(this.packageManager) != null) {
            this.startActivityForResult(cameraIntent, CAMERA_RESULT)
        }
    }

    /**
     * Shows stored photo bytes in the photo view. Setting contentDescription to the tag marks the
     * view as holding a photo, and onPhotoClick uses that mark to choose between viewing and
     * capturing. Empty tags, null bytes and undecodable bytes leave the view unchanged.
     */
    private fun setImages(tagName: String, bytePhoto: ByteArray?) {
        if (tagName != "" && bytePhoto != null) {
            val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytePhoto, 0, bytePhoto.size)
            if (bitmap != null) {
                val bytes = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, bytes)
                val drawable = BitmapDrawable(this.resources, bitmap)
                // Only "river_photo.jpg" maps to a view. The name matches tag "river_photo" plus
                // the ".jpg" suffix added in open.
                if (tagName == "river_photo.jpg") {
                    river_photo.setImageDrawable(drawable)
                    river_photo.contentDescription = tagName
                }
            }
        }
    }

    /**
     * Loads the first river row whose db_name matches and copies each column into its form field
     * and the photo view. It also publishes the row's uuid to preferences, so that later updates
     * address that row.
     */
    private fun setItemValues(db_name: String) {
        // Single quotes are doubled before the name is put inside the SQL literal, so a name a'b
        // becomes 'a''b'.
        val where =
            "db_name='${db_name.replace("'", "''")}'"
        river_data = sqlt.getRiverData(where)
        // When no row matches, the form stays blank and uuid keeps its empty initial value.
        if (river_data.size > 0) {
            uuid = river_data[0].uuid
            pref.uuid = uuid
            var et = findViewById<EditText>(R.id.et_river_station)
            setEditTextValue(et, river_data[0].station)
            et = findViewById(R.id.et_river_location)
            setEditTextValue(et, river_data[0].location)
            et = findViewById(R.id.et_river_municipality)
            setEditTextValue(et, river_data[0].municipality)
            et = findViewById(R.id.et_latitude)
            setEditTextValue(et, river_data[0].latitude.toString())
            et = findViewById(R.id.et_longitude)
            setEditTextValue(et, river_data[0].longitude.toString())
            et = findViewById(R.id.etElevation)
            setEditTextValue(et, river_data[0].elevation.toString())
            et = findViewById(R.id.et_river_date)
            setEditTextValue(et, river_data[0].date)
            et = findViewById(R.id.etGnsName)
            setEditTextValue(et, river_data[0].gns_name.toString())
            et = findViewById(R.id.et_reach_code)
            setEditTextValue(et, river_data[0].reach_code.toString())
            // Decodes the stored photo bytes into the image view; as a side effect the view is
            // marked as holding a photo.
            setImages("river_photo.jpg", river_data[0].river_photo)
            et = findViewById(R.id.et_length)
            setEditTextValue(et, river_data[0].length)
            et = findViewById(R.id.et_maximum_width)
            setEditTextValue(et, river_data[0].maximum_width)
            et = findViewById(R.id.et_medium_width)
            setEditTextValue(et, river_data[0].medium_width)
            et = findViewById(R.id.et_sampled_surface)
            setEditTextValue(et, river_data[0].sampled_surface)
            et = findViewById(R.id.et_maximum_proof)
            setEditTextValue(et, river_data[0].maximum_proof)
            et = findViewById(R.id.et_medium_proof)
            setEditTextValue(et, river_data[0].medium_proof)
            et = findViewById(R.id.et_homogeneity)
            setEditTextValue(et, river_data[0].homogeneity)
            et = findViewById(R.id.et_anthropization)
            setEditTextValue(et, river_data[0].anthropization)
            et = findViewById(R.id.et_water_velocity)
            setEditTextValue(et, river_data[0].water_velocity)
            et = findViewById(R.id.et_vegetal_cover)
            setEditTextValue(et, river_data[0].vegetal_cover)
            et = findViewById(R.id.et_turbidity)
            setEditTextValue(et, river_data[0].turbidity)
            et = findViewById(R.id.et_cover)
            setEditTextValue(et, river_data[0].cover)
            et = findViewById(R.id.et_pool)
            setEditTextValue(et, river_data[0].pool_per)
            et = findViewById(R.id.et_riffle)
            setEditTextValue(et, river_data[0].riffle_per)
            et = findViewById(R.id.et_run)
            setEditTextValue(et, river_data[0].run_per)
            et = findViewById(R.id.et_ambient_temperature)
            setEditTextValue(et, river_data[0].ambient_temperature)
            et = findViewById(R.id.et_ph)
            setEditTextValue(et, river_data[0].ph)
            et = findViewById(R.id.et_conductivity)
            setEditTextValue(et, river_data[0].conductivity)
            et = findViewById(R.id.et_total_suspended_solids)
            setEditTextValue(et, river_data[0].total_suspended_solids)
            et = findViewById(R.id.et_total_phosphorus)
            setEditTextValue(et, river_data[0].total_phosphorous)
            et = findViewById(R.id.et_total_nitrogen)
            setEditTextValue(et, river_data[0].total_nitrogen)
            et = findViewById(R.id.et_ammoniacal_nitrogen)
            setEditTextValue(et, river_data[0].ammoniacal_nitrogen)
            et = findViewById(R.id.et_nitrate_nitrogen)
            setEditTextValue(et, river_data[0].nitrate_nitrogen)
            et = findViewById(R.id.et_nitrite_nitrogen)
            setEditTextValue(et, river_data[0].nitrite_nitrogen)
            et = findViewById(R.id.et_dissolved_oxygen)
            setEditTextValue(et, river_data[0].dissolved_oxygen)
            et = findViewById(R.id.et_oxygen_demand)
            setEditTextValue(et, river_data[0].oxygen_demand)
            et = findViewById(R.id.et_chemical_oxygen_demand)
            setEditTextValue(et, river_data[0].chemical_oxygen_demand)
            et = findViewById(R.id.et_total_sulphate)
            setEditTextValue(et, river_data[0].total_sulphate)
            et = findViewById(R.id.et_faecal_coliform_count)
            setEditTextValue(et, river_data[0].faecal_coliform_count)
            et = findViewById(R.id.et_alkalinity)
            setEditTextValue(et, river_data[0].alkalinity)
            et = findViewById(R.id.et_carbon_dioxide)
            setEditTextValue(et, river_data[0].carbon_dioxide)
            et = findViewById(R.id.et_total_hardness)
            setEditTextValue(et, river_data[0].total_hardness)
            et = findViewById(R.id.et_turbidity_silt)
            setEditTextValue(et, river_data[0].turbidity_silt)
        }
    }

    /**
     * Writes photo bytes for the current uuid. If a row already exists (edit mode, or any row in
     * the table), that row is updated. Otherwise a row holding only uuid and photo is inserted,
     * and saveDetails later finds it and updates it rather than inserting a second row.
     */
    private fun updateImage(tagName: String, bytePhoto: ByteArray?) {
        rm = RiverModel()
        val cv = ContentValues()
        if (tagName == "river_photo.jpg") {
            rm.river_photo = bytePhoto
            cv.put("river_photo", rm.river_photo)
        }
        // In new mode onCreate empties the table, so a nonzero count here means this session
        // already inserted its row.
        if (edited == 1 || sqlt.getRowCount(tableName) > 0) {
            sqlt.updateImage(cv, uuid, tableName)
        } else {
            // The uuid column is only added on insert; on update the uuid is passed separately to
            // address the row.
            cv.put("uuid", uuid)
            sqlt.insertDataInTable(cv, tableName)
            pref.uuid = uuid
        }
    }

    /**
     * Checks only the latitude field. An empty value shows the alert and blocks the save.
     */
    fun checkValidation(): Boolean {
        var et = findViewById<EditText>(R.id.et_latitude)
        val lat: String = getEditTextValue(et)
        if (lat == "") {
            alertMessage(this, "Latitude and longitude cannot be empty")
            return false
        }

        return true
    }

    /**
     * Returns a random UUID in upper case, for example the form
     * XXXXXXXX-XXXX-XXXX-XXXX-XXXXXXXXXXXX with hex digits A–F capitalised.
     */
    fun generateUuid(): String {
        return UUID.randomUUID().toString().uppercase(Locale.getDefault())
    }

    /**
     * Receives every fix from GPS. It only writes to the form while a location click is pending
     * and the fix is not reported as mock. After writing, it drops the pending flag and hides the
     * progress bar.
     */
    override fun locationChanged(location: Location) {
        // Recorded before the flag check, so even fixes that are otherwise ignored update the time
        // later used to name the record.
        gpsTime = Date(location.time)
        var et: EditText
        // A mock fix returns early without clearing locationFlag, so the next real fix is still
        // accepted.
        if (this.locationFlag == 1) {
            if (this.checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            val lat = location.latitude
            val lon = location.longitude
            val ele = location.altitude
            // Rounds to at most six decimals with a dot separator whatever the device locale, and
            // drops trailing zeros; for example 27.93401239 formats as "27.934012", which parses
            // back to that double.
            var df = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))
            val format = df.format(lat)
            val latitude = format.toDouble()
            df = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))
            val format2 = df.format(lon)
            val longitude = format2.toDouble()
            df = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US))
            val format3 = df.format(ele)
            val elevation = format3.toDouble()
            et = findViewById(R.id.et_latitude)
            et.setText(latitude.toString())
            et = findViewById(R.id.et_longitude)
            et.setText(longitude.toString())
            et = findViewById(R.id.etElevation)
            et.setText(elevation.toString())
            val accuracy = location.accuracy
            // Accuracy keeps at most three decimals; 4.56789 becomes 4.568.
            var df1 = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
            val format1 = df1.format(accuracy)
            val value = format1.toFloat()
            et = findViewById(R.id.etAccuracy)
            et.setText(value.toString())
            // The date is formatted in a fixed GMT+5:45 zone rather than the device zone, as
            // year/month/day hour:minute.
            val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            val date = sdf.format(this.gpsTime)
            this.dateTime = date
            et = findViewById(R.id.et_river_date)
            et.setText(this.dateTime)

            // Cleared so later fixes stop overwriting the fields until the user asks for location
            // again.
            locationFlag = 0
            val progressBar = findViewById<ProgressBar>(R.id.gpsProgressBar)
            progressBar.visibility = View.GONE
        }
    }


    /**
     * Handles the camera reply. It loads the captured image and scales it, fixes its orientation,
     * then rewrites the file as JPEG at quality 70. It reads the file back as bytes, stores them
     * through updateImage and deletes the file. Finally it shows the photo and reloads river_data
     * so that tapping the photo can display it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                var bitmap = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver,
                    uriSavedImage)
                if (bitmap != null) {
                    val scaledImage = scalePhoto(bitmap)
                    val myImage = this.getFile("", fileName)
                    // setImageOrientation receives the file so it can read the capture's
                    // orientation, and works on the scaled copy.
                    bitmap = setImageOrientation(myImage, scaledImage!!)
                    try {
                        val out = FileOutputStream(myImage)
                        bitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                        out.flush()
                        out.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "Image not saved", Toast.LENGTH_SHORT).show()
                        return
                    } finally {
                        // Runs on both success and failure; the rest of the method only uses the
                        // rewritten file, not this bitmap.
                        bitmap!!.recycle()
                    }
                    // The buffer is sized from the file length, and one read fills it with the
                    // JPEG just written.
                    val fis = FileInputStream(myImage)
                    val bytes = ByteArray(fis.channel.size().toInt())
                    fis.read(bytes)
                    fis.close()
                    // The photo reaches the database before the file is deleted; the file is only
                    // a temporary hand-off from the camera.
                    this.updateImage(fileName, bytes)
                    if (myImage.exists()) {
                        myImage.delete()
                    }
                    this.setImages(fileName, bytes)
                    // Refreshed so that river_data[0] holds the new photo when onPhotoClick later
                    // shows it.
                    river_data = sqlt.getRiverImages(uuid)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: FileNotFoundException) {
                // Clears the pending name so a later request does not reuse it.
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                // On a read or write error the partial file is removed; the name is only cleared
                // if that delete succeeds.
                val myImage = this.getFile("", fileName)
                if (myImage.exists()) {
                    if (myImage.delete()) {
                        fileName = ""
                    }
                }
                e.printStackTrace()
            }
        } else {
            // Cancelled or unrelated results reset the camera state.
            cameraDone = 0
            fileName = ""
        }
    }

    /**
     * The first press only warns. The second press sends the task to the background without
     * finishing the activity, and then the cycle starts again.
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
     * Reads mode and record names from the intent, sets up the photo view, prepares state for the
     * chosen mode and wires the click handlers.
     */
    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_river)
        pref.init(applicationContext)
        val intent = intent
        if (intent != null) {
            // Missing extras default to new mode with empty names.
            edited = intent.getIntExtra("edited", 0)
            db_name = intent.getStringExtra("db_name") ?: ""
            substringed_db_name = intent.getStringExtra("substringed_db_name") ?: ""
        }
        river_photo = findViewById(R.id.iv_river_photo)
        river_photo.tag = "river_photo"
        // New mode starts from empty tables, so the row-count checks in saveDetails and
        // updateImage only see rows made in this session.
        if (edited == 0) {
            uuid = generateUuid()
            gps = GPS(this, this)
            // Clears the river table together with the other survey tables listed below.
            sqlt.emptyTable(tableName)
            sqlt.emptyTable("tbl_river_species")
            sqlt.emptyTable("tbl_physical_environment")
            sqlt.emptyTable("tbl_quarry_spoil")
            sqlt.emptyTable("tbl_noise_air")
            sqlt.emptyTable("tbl_surface_water")
            sqlt.emptyTable("tbl_waste_water")
            sqlt.emptyTable("tbl_wildlife")
            sqlt.emptyTable("tbl_wildlife_taxa")
            sqlt.emptyTable("tbl_wildlife_taxa_specific")
            sqlt.emptyTable("tbl_wildlife_tree_plot")
            sqlt.emptyTable("tbl_wildlife_tree_detail")
            sqlt.emptyTable("tbl_wildlife_vegetation")
            sqlt.emptyTable("tbl_wildlife_vegetation_detail")
        }
        val fabLocation = this.findViewById<FloatingActionButton>(R.id.fab_location)
        fabLocation.setOnClickListener { onLocationClick(this, it) }
        btn_save.setOnClickListener { onSaveClick(this, it) }
        river_photo.setOnClickListener { onPhotoClick(this, it) }
        // Loading runs after the handlers are wired and uses the short name as the key.
        if(edited==1)
            setItemValues(substringed_db_name)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.meta_data_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home item clears the stored uuid and record name before leaving for the menu. Every item
     * returns true, so none reaches the default handling.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val id = menuItem.itemId
        if (id == R.id.action_home_main) {
            // Cleared so the menu does not carry over this record's identifiers.
            pref.uuid = ""
            pref.db_name = ""
            val intent = Intent(this, EnvironmentMenuActivity::class.java)
            this.finish()
            startActivity(intent)
        }
        return true
    }

    /**
     * Restarts a GPS that onStop halted. In edit mode gps stays null, because location clicks are
     * refused there.
     */
    override fun onResume() {
        super.onResume()
        if (gps != null) {
            val running = gps!!.isRunning
            if (!running) {
                gps!!.resumeGPS()
            }
        }
    }

    /**
     * Stops GPS while the activity is not visible; onResume turns it back on.
     */
    override fun onStop() {
        super.onStop()
        if (gps != null) {
            gps!!.stopGPS()
        }
    }

    /**
     * Gathers the form into one ContentValues and writes it. It inserts when this is a new record
     * with no row yet, otherwise it updates the uuid's row. On success it publishes the
     * identifiers, exports under db_name and opens SpeciesActivity.
     */
    fun saveDetails(){
        val cv =  ContentValues()
        if (edited == 0) {
            cv.put("uuid", uuid)
            // The record name is "River_" plus gpsTime as year-month-day--hour-minute-second in
            // GMT+5:45, so a fix must have arrived before a new record can be saved.
            val sdf = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            val date = sdf.format(gpsTime)
            val db = "River_$date"
            db_name = db
            substringed_db_name = db
            cv.put("db_name", db)
            cv.put("username", pref.username)
            // Position, elevation and date are only written for new records, so they cannot change
            // in edit mode. These fields must hold numbers that parse, or the conversion fails.
            var et = findViewById<EditText>(R.id.et_latitude)
            cv.put("latitude", getEditTextValue(et).toDouble())
            et = findViewById(R.id.et_longitude)
            cv.put("longitude", getEditTextValue(et).toDouble())
            et = findViewById(R.id.etElevation)
            cv.put("elevation", getEditTextValue(et).toDouble())
            et = findViewById(R.id.et_river_date)
            cv.put("date", getEditTextValue(et))
        }
        // The remaining fields are stored as raw text, empty strings included, in both modes.
        var et = findViewById<EditText>(R.id.et_river_station)
        cv.put("station", et.text.toString())
        et = findViewById(R.id.et_river_location)
        cv.put("location", et.text.toString())
        et = findViewById(R.id.et_river_municipality)
        cv.put("municipality", et.text.toString())
        et = findViewById(R.id.etGnsName)
        cv.put("gns_name", et.text.toString())
        et = findViewById(R.id.et_reach_code)
        cv.put("reach_code", et.text.toString())
        et = findViewById(R.id.et_length)
        cv.put("length", et.text.toString())
        et = findViewById(R.id.et_maximum_width)
        cv.put("maximum_width", et.text.toString())
        et = findViewById(R.id.et_medium_width)
        cv.put("medium_width", et.text.toString())
        et = findViewById(R.id.et_sampled_surface)
        cv.put("sampled_surface", et.text.toString())
        et = findViewById(R.id.et_maximum_proof)
        cv.put("maximum_proof", et.text.toString())
        et = findViewById(R.id.et_medium_proof)
        cv.put("medium_proof", et.text.toString())
        et = findViewById(R.id.et_homogeneity)
        cv.put("homogeneity", et.text.toString())
        et = findViewById(R.id.et_anthropization)
        cv.put("anthropization", et.text.toString())
        et = findViewById(R.id.et_water_velocity)
        cv.put("water_velocity", et.text.toString())
        et = findViewById(R.id.et_vegetal_cover)
        cv.put("vegetal_cover", et.text.toString())
        et = findViewById(R.id.et_turbidity)
        cv.put("turbidity", et.text.toString())
        et = findViewById(R.id.et_cover)
        cv.put("cover", et.text.toString())
        et = findViewById(R.id.et_pool)
        cv.put("pool_per", et.text.toString())
        et = findViewById(R.id.et_riffle)
        cv.put("riffle_per", et.text.toString())
        et = findViewById(R.id.et_run)
        cv.put("run_per", et.text.toString())
        et = findViewById(R.id.et_ambient_temperature)
        cv.put("ambient_temperature", et.text.toString())
        et = findViewById(R.id.et_ph)
        cv.put("ph", et.text.toString())
        et = findViewById(R.id.et_conductivity)
        cv.put("conductivity", et.text.toString())
        et = findViewById(R.id.et_total_suspended_solids)
        cv.put("total_suspended_solids", et.text.toString())
        et = findViewById(R.id.et_total_phosphorus)
        cv.put("total_phosphorous", et.text.toString())
        et = findViewById(R.id.et_total_nitrogen)
        cv.put("total_nitrogen", et.text.toString())
        et = findViewById(R.id.et_ammoniacal_nitrogen)
        cv.put("ammoniacal_nitrogen", et.text.toString())
        et = findViewById(R.id.et_nitrate_nitrogen)
        cv.put("nitrate_nitrogen", et.text.toString())
        et = findViewById(R.id.et_nitrite_nitrogen)
        cv.put("nitrite_nitrogen", et.text.toString())
        et = findViewById(R.id.et_dissolved_oxygen)
        cv.put("dissolved_oxygen", et.text.toString())
        et = findViewById(R.id.et_oxygen_demand)
        cv.put("oxygen_demand", et.text.toString())
        et = findViewById(R.id.et_chemical_oxygen_demand)
        cv.put("chemical_oxygen_demand", et.text.toString())
        et = findViewById(R.id.et_total_sulphate)
        cv.put("total_sulphate", et.text.toString())
        et = findViewById(R.id.et_faecal_coliform_count)
        cv.put("faecal_coliform_count", et.text.toString())
        et = findViewById(R.id.et_alkalinity)
        cv.put("alkalinity", et.text.toString())
        et = findViewById(R.id.et_carbon_dioxide)
        cv.put("carbon_dioxide", et.text.toString())
        et = findViewById(R.id.et_total_hardness)
        cv.put("total_hardness", et.text.toString())
        et = findViewById(R.id.et_turbidity_silt)
        cv.put("turbidity_silt", et.text.toString())

        // A row inserted earlier by updateImage makes the count nonzero, and the form data then
        // goes in as an update on that row.
        val saved = if (edited == 0 && sqlt.getRowCount(tableName) == 0) {
            this.sqlt.insertDataInTable(cv, tableName)
        } else {
            this.sqlt.updateDataTable(cv, uuid, tableName)
        }
        // Preferences are only written after a successful save, so the next screen sees this
        // record's uuid and names.
        if (saved) {
            pref.uuid = uuid
            pref.db_name = db_name
            pref.substringed_db_name = substringed_db_name
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
            // The activity finishes before SpeciesActivity starts, so back from there does not
            // return to this form.
            val intent = Intent(this,SpeciesActivity::class.java)
            finish()
            startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    companion object {


        /**
         * Refused in edit mode. Otherwise it shows progress, replaces any running GPS with a new
         * one and arms locationFlag, so that locationChanged writes the next fix.
         */
        @JvmStatic
        private fun onLocationClick(activity: RiverActivity, view: View){
            if (activity.edited == 1) {
                Toast.makeText(activity.applicationContext, "Cannot edit the location and date", Toast.LENGTH_SHORT).show()
                return
            }

            val progressBar = activity.findViewById<ProgressBar>(R.id.gpsProgressBar)
            progressBar.visibility = View.VISIBLE
            // The old instance is stopped first so only one GPS reports to this activity.
            activity.gps?.stopGPS()
            activity.gps = GPS(activity, activity)
            activity.locationFlag = 1
        }

        /**
         * An empty contentDescription means no photo yet, so the camera opens with the view's tag
         * and the file becomes "river_photo.jpg". Otherwise the stored bytes from river_data[0]
         * are shown.
         */
        @JvmStatic
        private fun onPhotoClick(activity: RiverActivity, view: View){

            if (activity.river_photo.contentDescription.toString() == "") {
                activity.open(activity.river_photo.tag.toString())
            } else {
                // In new mode river_data is first assigned after a capture, and setImages marks
                // the view at the same point, so this branch only runs once river_data has been
                // loaded.
                val img = activity.river_data[0].river_photo
                if (img != null) {
                    activity.showImage(
                        activity.river_photo, activity.river_photo.tag.toString(), img,
                        activity, activity.tableName
                    )
                }
            }
        }

        /**
         * Saving only goes ahead when validation passes; a failed check has already shown its
         * alert.
         */
        @JvmStatic
        private fun onSaveClick(activity: RiverActivity, view: View){
            if(activity.checkValidation())
                activity.saveDetails()
        }
    }

}
