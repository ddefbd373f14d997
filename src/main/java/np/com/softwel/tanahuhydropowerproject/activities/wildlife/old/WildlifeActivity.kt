/*
 * Runs the screen that creates or edits one wildlife survey record and attaches a photo to it. In
 * new mode it makes a UUID, empties a fixed set of survey tables and starts GPS. The location
 * button arms a one-shot fill: latitude, longitude, elevation, accuracy and date are taken from
 * the next fix. Saving checks the coordinates, then inserts or updates the tbl_wildlife row keyed
 * by uuid, stores the record identity in preferences, exports, and opens WildlifeMenuActivity.
 * Photo capture goes from open to the camera app and back to onActivityResult, which
 * post-processes the file and passes its bytes on through updateImage and setImages.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old

import android.app.Activity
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
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.WildlifeMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.WildlifeModel

/**
 * Receives fixes through IGPSActivity.locationChanged; its state lives in the fields below and is
 * shared between the click handlers, camera result and save path.
 */
class WildlifeActivity : CommonActivity(), IGPSActivity {


    /**
     * Rows read back by setItemValues for the record name in edit mode.
     */
    private lateinit var wildlifeList: ArrayList<WildlifeModel>
    private lateinit var wildlifePhoto: ImageView
    /**
     * Replaced with a fresh model on each updateImage call.
     */
    private lateinit var wildlifeModel: WildlifeModel
    private var gps: GPS? = null
    lateinit var dateTime: String
    /**
     * Starts as the screen's creation time and is overwritten by every fix, armed or not;
     * saveDetails builds the record name from it.
     */
    var gpsTime: Date = Date()
    /**
     * Holds "<tag>.jpg" from launching the camera until the result is handled; reset to "" on
     * cancel or some failures.
     */
    private var fileName = ""
    var imagesFolder: File? = null
    /**
     * Output URI handed to the camera app and read back in onActivityResult to load the picture.
     */
    var uriSavedImage: Uri? = null
    var CAMERA_RESULT = 1
    var tableName = "tbl_wildlife"

    /**
     * 0 means the next back press only warns, 1 means it sends the task to the background.
     */
    private var backFlag: Int = 0
    /**
     * 1 means the next accepted fix fills the location fields; it is cleared after one fill, so
     * later fixes only update gpsTime.
     */
    private var locationFlag: Int = 0
    /**
     * Read from the intent: 1 opens an existing record (location and date locked, no base fields
     * written), 0 starts a new one.
     */
    private var edited: Int = 0
    private var uuid = ""
    private var dbName = ""
    private var substringedDbName = ""
    /**
     * Set to 1 after a photo is stored and to 0 when the camera returns without a result.
     */
    private var cameraDone = 0

    private var pref: PreferenceDelegate.Companion = PreferenceDelegate
    /**
     * Lazy, so the database helper is built on first use, after applicationContext is available.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }

    companion object {
        @JvmStatic
        fun onLocationButtonClick(activity: WildlifeActivity, view: View) {
            // In edit mode the stored location and date must stay as they are, so the button does
            // nothing beyond the message.
            if (activity.edited == 1) {
                Toast.makeText(
                    activity.applicationContext,
                    "Cannot edit the location and date",
                    Toast.LENGTH_SHORT
                ).show()
                return
            }
            activity.findViewById<ProgressBar>(R.id.gps_progress_bar).visibility =
                View.VISIBLE
            // The old GPS instance is stopped before a new one is made, so two sources never feed
            // locationChanged at once.
            activity.gps?.stopGPS()
            activity.gps = GPS(activity, activity)
            // Arms the one-shot fill; the progress bar stays visible until locationChanged accepts
            // a fix.
            activity.locationFlag = 1
        }

        @JvmStatic
        fun onSaveButtonClick(activity: WildlifeActivity, view: View) {
            if (activity.checkValidation()) {
                // edited is passed through so saveDetails can choose between writing the full new
                // record and only the descriptive fields.
                activity.saveDetails(activity.edited)
            }
        }

        @JvmStatic
        fun onPhotoClick(activity: WildlifeActivity, view: View) {
            // setImages sets contentDescription once a photo is shown, so the camera opens only
            // while no photo is displayed; the tag "wildlife_photo" becomes the file name
            // "wildlife_photo.jpg".
            if (activity.wildlifePhoto.contentDescription.toString() == "") {
                activity.open(activity.wildlifePhoto.tag.toString())
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wildlife)
        // Preferences must be initialised before the first pref read or write in this screen.
        pref.init(applicationContext)

        val intent = intent
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
            // getStringExtra returns null for a missing extra, and the string template turns that
            // into the text "null", not an empty string.
            dbName = "${intent.getStringExtra("db_name")}"
            substringedDbName = "${intent.getStringExtra("substringed_db_name")}"
        }
        wildlifePhoto= findViewById(R.id.iv_wildlife_photo)
        wildlifePhoto.tag = "wildlife_photo"
        // A new survey starts from empty tables, so any row found later in tbl_wildlife was
        // written in this session under this uuid.
        if (edited == 0) {
            uuid = generateUuid()
            gps = GPS(this, this)
            sqlt.emptyTable(tableName)
            sqlt.emptyTable("tbl_wildlife_taxa")
            sqlt.emptyTable("tbl_wildlife_taxa_specific")
            sqlt.emptyTable("tbl_wildlife_tree_plot")
            sqlt.emptyTable("tbl_wildlife_tree_detail")
            sqlt.emptyTable("tbl_wildlife_vegetation")
            sqlt.emptyTable("tbl_wildlife_vegetation_detail")
            sqlt.emptyTable("tbl_river")
            sqlt.emptyTable("tbl_river_species")
            sqlt.emptyTable("tbl_physical_environment")
            sqlt.emptyTable("tbl_quarry_spoil")
            sqlt.emptyTable("tbl_noise_air")
            sqlt.emptyTable("tbl_surface_water")
            sqlt.emptyTable("tbl_waste_water")
        }


        findViewById<FloatingActionButton>(R.id.fab_location).setOnClickListener(WildlifeClickListener(this, 1))
        findViewById<Button>(R.id.btn_wl_save).setOnClickListener(WildlifeClickListener(this, 0))
        wildlifePhoto.setOnClickListener(WildlifeClickListener(this, 2))

        if (edited == 1) {
            // Edit mode looks the record up by the name passed in, not by uuid.
            setItemValues(substringedDbName)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.meta_data_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_home_main) {
            // Clearing uuid and db_name leaves no current record for the menu screen; this screen
            // is finished before the new one starts.
            pref.uuid = ""
            pref.db_name = ""
            val intent = Intent(this, EnvironmentMenuActivity::class.java)
            this.finish()
            this.startActivity(intent)
        }
        // Every item is reported as handled, including ones this method ignores.
        return true
    }

    override fun onBackPressed() {
        if (backFlag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            backFlag = 1
        } else if (backFlag == 1) {
            moveTaskToBack(true)
            backFlag = 0
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a GPS that already exists and has stopped is resumed; none is created here, so in
        // edit mode GPS runs only after the location button.
        if (gps != null && gps?.isRunning == false) {
            gps?.resumeGPS()
        }

    }

    override fun onStop() {
        super.onStop()
        // Updates stop whenever the screen is no longer visible and restart in onResume.
        gps?.stopGPS()
    }

    override fun locationChanged(location: Location) {
        val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
        sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)
        // A mock fix is rejected but locationFlag stays 1, so the next real fix still fills the
        // fields.
        if (locationFlag == 1) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            val lat = location.latitude
            // The pattern keeps at most six decimals with a dot separator, e.g. 27.12345678
            // becomes "27.123457" and then 27.123457; the integer part is not limited by "##", so
            // an elevation of 1234.5 stays 1234.5.
            val latFormatted = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(lat).toDouble()
            this.findViewById<EditText>(R.id.et_latitude).setText(latFormatted.toString())
            val lon = location.longitude
            val lonFormatted = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(lon).toDouble()
            this.findViewById<EditText>(R.id.et_longitude).setText(lonFormatted.toString())
            val ele = location.altitude
            val eleFormatted = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(ele).toDouble()
            this.findViewById<EditText>(R.id.et_elevation).setText(eleFormatted.toString())
            val accuracy = location.accuracy
            val accuracyFormatted =
                DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(accuracy).toFloat()
            this.findViewById<EditText>(R.id.et_accuracy).setText(accuracyFormatted.toString())
            // The date shown is the fix time in GMT+5:45, in the form yyyy/MM/dd HH:mm.
            dateTime = sdf.format(gpsTime)
            this.findViewById<EditText>(R.id.et_wl_date).setText(dateTime)
            locationFlag = 0
            this.findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.GONE
        }
    }

    /**
     * Returns false after an alert if any of the three fields is empty; other fields are not
     * checked.
     */
    private fun checkValidation(): Boolean {
        val latitude = this.findViewById<EditText>(R.id.et_latitude)
        // Latitude, longitude and elevation are parsed as numbers in saveDetails when a new
        // survey is saved, so none of them may be empty.
        if (latitude.getEditTextValue() == "" || this.findViewById<EditText>(R.id.et_longitude).getEditTextValue() == ""
            || this.findViewById<EditText>(R.id.et_elevation).getEditTextValue() == "") {
            this.alertMessage(this, "Latitude and longitude cannot be empty")
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, including a cancelled capture, falls to the else branch and clears
        // the pending name.
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                val photo = MediaStore.Images.Media.getBitmap(
                    this.applicationContext.contentResolver,
                    uriSavedImage
                )
                if (photo != null) {
                    val bitmap = this.scalePhoto(photo)
                    val photoFile =
                        this.getFile("", fileName)
                    var rotatedPhoto: Bitmap? = null
                    // The file still holds the camera's output at this point, so orientation is
                    // worked out before the file is rewritten below.
                    rotatedPhoto = this.setImageOrientation(photoFile, bitmap!!)
                    try {
                        val out = FileOutputStream(photoFile)
                        // The scaled, rotated bitmap replaces the camera file as a JPEG at quality
                        // 70; recycle in finally frees it whether or not writing succeeds.
                        rotatedPhoto!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                        out.flush()
                        out.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        rotatedPhoto!!.recycle()
                    }
                    val stream = FileInputStream(photoFile)
                    // The whole rewritten file is read in one call into a buffer sized from the
                    // channel length.
                    val byteArray = ByteArray(stream.channel.size().toInt())
                    stream.read(byteArray)
                    stream.close()
                    // The bytes are passed on before the file is deleted, so afterwards the
                    // picture is no longer kept in the file on disk.
                    this.updateImage(fileName, byteArray)
                    if (photoFile.exists()) {
                        photoFile.delete()
                    }
                    setImages(fileName, byteArray)
                    cameraDone = 1
                    Toast.makeText(this.applicationContext, "Image saved", Toast.LENGTH_SHORT)
                        .show()
                } else {
                    Toast.makeText(this.applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: FileNotFoundException) {
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                // After an IOException the partial file is removed, and the pending name is
                // cleared only if that deletion succeeded.
                val file =
                    this.getFile("", fileName)
                if (file.exists() && file.delete()) {
                    fileName = ""
                }
                e.printStackTrace()
            }

        } else {
            cameraDone = 0
            fileName = ""
        }
    }


    /**
     * Sets up a full-size capture into "<tag>.jpg" inside the folder from getFileFolder(""),
     * creating the folder if needed.
     */
    private fun open(tag: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagesFolder = this.getFileFolder("")
        if (!imagesFolder!!.exists()) {
            imagesFolder!!.mkdirs()
        }
        fileName = "$tag.jpg"
        val file = this@WildlifeActivity.getFile("", fileName)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                this.applicationContext,
                this.applicationContext.packageName + ".provider",
                file
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // If no camera app can handle the intent, nothing happens and no message is shown.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }

    private fun saveDetails(EDITED: Int) {
        val cv = ContentValues()
        // Only a new record writes uuid, name, user, coordinates and date; an edited record keeps
        // the stored values of these fields.
        if (EDITED == 0) {
            cv.put("uuid", uuid)
            val sdf = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
            // The record name comes from the time of the last GPS fix, not the save time; before
            // any fix on this screen (e.g. after it is rebuilt) it is the time the screen opened.
            dbName = "Wildlife_" + sdf.format(gpsTime)
            substringedDbName = dbName
            cv.put("db_name", dbName)
            cv.put("username", "user@example.com")
            cv.put(
                "latitude",
                this.findViewById<EditText>(R.id.et_latitude).getEditTextValue().toDouble()
            )
            cv.put(
                "longitude",
                this.findViewById<EditText>(R.id.et_longitude).getEditTextValue().toDouble()
            )
            cv.put("elevation",
                this.findViewById<EditText>(R.id.et_elevation).getEditTextValue().toDouble())
            cv.put("date",  this.findViewById<EditText>(R.id.et_wl_date).getEditTextValue())
        }

        cv.put("climate", this.findViewById<EditText>(R.id.et_climate).getEditTextValue())
        cv.put("air_temperature", this.findViewById<EditText>(R.id.et_airTemperature).getEditTextValue())

        cv.put("water_temperature", this.findViewById<EditText>(R.id.et_waterTemperature).getEditTextValue())
        cv.put("location",  this.findViewById<EditText>(R.id.et_wl_location).getEditTextValue())

        cv.put("municipality", this.findViewById<EditText>(R.id.et_wl_municipality).getEditTextValue())

        cv.put("soil_type", this.findViewById<EditText>(R.id.et_soilType).getEditTextValue())
        cv.put("anthropic_transformations",  this.findViewById<EditText>(R.id.et_anthropicTransformations).getEditTextValue())

        // A new record is inserted only if the table is still empty; if a photo already made the
        // row through updateImage, the save updates that row by uuid instead.
        val value = if (EDITED == 0 && sqlt.getRowCount(tableName) == 0) {
            sqlt.insertDataInTable(cv, tableName)
        } else {
            sqlt.updateDataTable(cv, uuid, tableName)
        }

        if (value) {
            // The saved record's uuid and names go into preferences before moving to
            // WildlifeMenuActivity, and the database is exported under dbName first.
            pref.uuid = uuid
            pref.db_name = dbName
            pref.substringed_db_name = substringedDbName
            exportDB(dbName)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
            val intent = Intent(this, WildlifeMenuActivity::class.java)
            this.finish()
            this.startActivity(intent)
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decodes the stored bytes and shows them only for "wildlife_photo.jpg"; setting
     * contentDescription to that name stops onPhotoClick from reopening the camera.
     */
    private fun setImages(imageName: String?, table_image_byte_array: ByteArray?) {
        if (imageName != "" && table_image_byte_array != null) {
            val bitmap =
                BitmapFactory.decodeByteArray(table_image_byte_array, 0, table_image_byte_array.size)
            if (bitmap != null) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, byteArrayOutputStream)
                val drawable = BitmapDrawable(resources, bitmap)
                if(imageName == "wildlife_photo.jpg") {
                    wildlifePhoto.setImageDrawable(drawable)
                    wildlifePhoto.contentDescription = imageName
                }

            }
        }
    }

    /**
     * Returns a random UUID in upper case, so its hex letters are A–F.
     */
    fun generateUuid(): String {
        val randomUUID = UUID.randomUUID().toString()
        return randomUUID.uppercase()
    }

    /**
     * Only fills wildlifeList; nothing in this method sets values on the screen's fields.
     */
    private fun setItemValues(dbName: String) {
        // single quotes are doubled so the name stays inside the SQL literal
        wildlifeList = sqlt.getWildLife("db_name='${dbName.replace("'", "''")}'")
    }

    /**
     * Makes sure a tbl_wildlife row exists for this uuid once a photo is stored, so that
     * saveDetails later updates the row rather than inserting one.
     */
    private fun updateImage(
        tag: String?,
        byteArray: ByteArray
    ) {
        wildlifeModel = WildlifeModel()
        val cv = ContentValues()

        when (tag) {
            "wildlife_photo.jpg" -> { }
        }
        if(edited == 1) sqlt.updateImage(cv,uuid,tableName) else {

            // onCreate emptied the table in new mode, so a present row belongs to this session's
            // uuid.
            if(sqlt.getRowCount(tableName) > 0){
                sqlt.updateImage(cv,uuid,tableName)
            } else {
                // The first photo in a new survey creates the row with only its uuid and records
                // that uuid in preferences straight away.
                cv.put("uuid",uuid)
                sqlt.insertDataInTable(cv,tableName)
                pref.uuid = uuid
            }

        }
    }
}
