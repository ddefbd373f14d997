/*
 * Records one environmental monitoring site visit as a single row, keyed by uuid, in the external
 * database's tbl_monitoring_sites table. The row holds a GPS fix with its date, a chain of choices
 * (package, site, inspection item, implementation status, compliance condition), free-text notes
 * and up to four photos. Spinner lists come from lookup tables in the internal database through
 * loadData, and each parent spinner's listener reloads its child list only when its value really
 * changes, which the prev fields track. A photo goes from the camera to a temporary file, then to
 * rescaled JPEG bytes, then to updateImage, which can insert the row before saveDetails later
 * updates it. The edited flag from the intent chooses between a new record, where GPS runs and a
 * uuid is made, and a stored one, which setItemValues loads into the form; instance state carries
 * uuid, pending photo and spinner values across a rebuilt screen.
 */
package np.com.softwel.tanahuhydropowerproject.activities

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
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.FileProvider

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

import android.widget.Button
import android.widget.EditText
import com.google.android.material.floatingactionbutton.FloatingActionButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import np.com.softwel.tanahuhydropowerproject.GPS
import np.com.softwel.tanahuhydropowerproject.IGPSActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.ImplementationComplianceStatusModel
import np.com.softwel.tanahuhydropowerproject.models.InspectionAreaAndItemModel
import np.com.softwel.tanahuhydropowerproject.models.MonitoringSiteModel

class MonitoringSiteActivity : CommonActivity(), IGPSActivity {
    /**
     * Each view is found on first use, so none of them may be touched before setContentView runs
     * in onCreate.
     */
    private val btn_ms_save: Button by lazy { findViewById<Button>(R.id.btn_ms_save) }
    private val et_ms_accuracy: EditText by lazy { findViewById<EditText>(R.id.et_ms_accuracy) }
    private val et_ms_date: EditText by lazy { findViewById<EditText>(R.id.et_ms_date) }
    private val et_ms_elevation: EditText by lazy { findViewById<EditText>(R.id.et_ms_elevation) }
    private val et_ms_latitude: EditText by lazy { findViewById<EditText>(R.id.et_ms_latitude) }
    private val et_ms_longitude: EditText by lazy { findViewById<EditText>(R.id.et_ms_longitude) }
    private val et_other_inspection_item: EditText by lazy { findViewById<EditText>(R.id.et_other_inspection_item) }
    private val et_other_monitoring_site: EditText by lazy { findViewById<EditText>(R.id.et_other_monitoring_site) }
    private val et_remarks: EditText by lazy { findViewById<EditText>(R.id.et_remarks) }
    private val et_specific_issues: EditText by lazy { findViewById<EditText>(R.id.et_specific_issues) }
    private val iv_photo1: ImageView by lazy { findViewById<ImageView>(R.id.iv_photo_1) }
    private val iv_photo2: ImageView by lazy { findViewById<ImageView>(R.id.iv_photo_2) }
    private val iv_photo3: ImageView by lazy { findViewById<ImageView>(R.id.iv_photo_3) }
    private val iv_photo4: ImageView by lazy { findViewById<ImageView>(R.id.iv_photo_4) }
    private val ll_oii: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_oii) }
    private val ll_oms: LinearLayout by lazy { findViewById<LinearLayout>(R.id.ll_oms) }
    private val ms_fab_location: FloatingActionButton by lazy { findViewById<FloatingActionButton>(R.id.ms_fab_location) }
    private val ms_gps_progress_bar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.ms_gps_progressBar) }
    private val sp_compliance_condition: Spinner by lazy { findViewById<Spinner>(R.id.sp_compliance_condition) }
    private val sp_implementation_status: Spinner by lazy { findViewById<Spinner>(R.id.sp_implementation_status) }
    private val sp_inspection_item: Spinner by lazy { findViewById<Spinner>(R.id.sp_inspection_item) }
    private val sp_monitoring_site: Spinner by lazy { findViewById<Spinner>(R.id.sp_monitoring_site) }
    private val sp_package_id: Spinner by lazy { findViewById<Spinner>(R.id.sp_package_id) }
    /**
     * 1 when the intent opens a stored record for editing, 0 for a new one; it turns GPS off and
     * steers the choice between insert and update in updateImage and saveDetails.
     */
    var edited = 0
    /**
     * For a new record saveDetails builds this name from the GPS time; for an edited one it comes
     * from the intent, and after a save it is passed to exportDB.
     */
    var db_name = ""
    /**
     * Used as the db_name filter when an edited record is loaded; a new record sets it equal to
     * db_name on save.
     */
    var substringed_db_name = ""
    /**
     * Key of the row that photos and the form are written to; it stays empty until onCreate or
     * setItemValues sets it.
     */
    var uuid = ""
    /**
     * 0 until the first back press and 1 after it; the second press sends the task to the
     * background and resets it.
     */
    var back_flag = 0
    var cameraDone = 0
    lateinit var msm: MonitoringSiteModel
    /**
     * Holds the formatted fix time; being lateinit, it is read only after locationChanged has set
     * it.
     */
    lateinit var dateTime: String
    /**
     * Where the camera app writes the full-size photo; it is kept in instance state because the
     * activity can be rebuilt while the camera runs.
     */
    var uriSavedImage: Uri? = null
    /**
     * Name of the photo being taken, such as "photo2.jpg"; onActivityResult uses it to pick both
     * the file and the photo column, and it is cleared when a capture is cancelled or fails.
     */
    private var fileName = ""
    var imagesFolder: File? = null
    private var gps: GPS? = null
    /**
     * Time of the latest fix from any GPS callback; saveDetails builds a new record's db_name from
     * it.
     */
    var gpsTime: Date? = null
    /**
     * The location button sets this to 1; only then does the next usable fix fill the location
     * fields, after which it goes back to 0.
     */
    private var locationFlag = 0
    private val pref = PreferenceDelegate
    /**
     * Row last read from the external database; the photo click handlers show the bytes of its
     * first element.
     */
    var msList: ArrayList<MonitoringSiteModel> = ArrayList()
    var insList = ArrayList<InspectionAreaAndItemModel>()
    var impList = ArrayList<ImplementationComplianceStatusModel>()
    var tableName = "tbl_monitoring_sites"
    /**
     * This database holds the monitoring rows, while sqlt_in holds the lookup tables that fill the
     * spinners.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }
    private val sqlt_in: InternalDatabase by lazy { InternalDatabase(applicationContext) }
    var packageId = ""
    /**
     * Each prev value records the last parent value whose child list was loaded, so a listener
     * that fires again with that same value leaves the child spinner and its selection alone.
     */
    var prevPackageId = ""
    var monitoringSite = ""
    var prevMonitoringSite = ""
    var inspectionItem = ""
    var implementationStatus = ""
    var prevImplementationStatus = ""
    /**
     * Request code that onActivityResult matches to tell a camera result apart from other results.
     */
    var CAMERA_RESULT = 1

    /**
     * Starts the camera app for one photo slot; photo is the ImageView tag, so "photo3" gives
     * fileName "photo3.jpg" inside getFileFolder("").
     */
    private fun open(photo: String) {
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The folder is created if it is missing, so the camera app has somewhere to write the
        // file.
        imagesFolder = getFileFolder("")
        if (!imagesFolder!!.exists()) {
            imagesFolder!!.mkdirs()
        }
        fileName = "$photo.jpg"
        val file = getFile("", fileName)
        // Up to Lollipop a plain file URI is passed; later versions need a FileProvider content
        // URI, whose authority is the package name plus ".provider", with read and write grants so
        // the camera app may write through it.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(file)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider",
                file
            )
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }

        // When no activity can handle the capture intent, nothing starts and no message appears,
        // while fileName stays set to the slot's name.
        if (cameraIntent.resolveActivity(packageManager) != null) {
            startActivityForResult(cameraIntent, CAMERA_RESULT)
        }
    }


    /**
     * Shows stored JPEG bytes in the ImageView named by fileKey; an empty key, null bytes or bytes
     * that do not decode leave the view as it is, and a key other than the four photo names
     * changes nothing.
     */
    private fun setImages(fileKey: String, photo: ByteArray?) {
        val bm: Bitmap?
        if (fileKey != "" && photo != null) {
            val tempBitmap = BitmapFactory.decodeByteArray(photo, 0, photo.size)
            if (tempBitmap != null) {
                bm = tempBitmap
                val outstr = ByteArrayOutputStream()
                bm.compress(Bitmap.CompressFormat.JPEG, 0, outstr)
                val d = BitmapDrawable(resources, bm)
                when (fileKey) {
                    "photo1.jpg" -> {
                        iv_photo1.setImageDrawable(d)
                        // Setting the description to the file name marks the slot as filled, so
                        // its click handler shows the photo instead of opening the camera.
                        iv_photo1.contentDescription = fileKey
                    }
                    "photo2.jpg" -> {
                        iv_photo2.setImageDrawable(d)
                        iv_photo2.contentDescription = fileKey
                    }
                    "photo3.jpg" -> {
                        iv_photo3.setImageDrawable(d)
                        iv_photo3.contentDescription = fileKey
                    }
                    "photo4.jpg" -> {
                        iv_photo4.setImageDrawable(d)
                        iv_photo4.contentDescription = fileKey
                    }
                }
            }
        }

    }

    /**
     * Fills the form from the first stored row whose db_name equals subDbName; with no match
     * nothing changes, and uuid stays empty because an edited record gets no generated one.
     */
    private fun setItemValues(subDbName: String){
        msList = sqlt.getMonitoringData("db_name='$subDbName'")
        if (msList.size > 0) {
            uuid = msList[0].uuid
            // The stored uuid becomes the key for later photo and form updates and is also kept in
            // preferences.
            pref.uuid = uuid
            setEditTextValue(et_ms_latitude, msList[0].latitude.toString())
            setEditTextValue(et_ms_longitude, msList[0].longitude.toString())
            setEditTextValue(et_ms_elevation, msList[0].elevation.toString())
            setEditTextValue(et_ms_date, msList[0].visit_date)
            packageId = msList[0].package_id
            // Each prev value is set before its setSpinnerValue, so the listener sees the same
            // value, does not reload the child list and keeps the selection made here.
            prevPackageId = packageId
            setSpinnerValue(sp_package_id, packageId)
            var whereCondn = "where packageId='$packageId'"
            // A child list is loaded for the stored parent value before the child's stored value
            // is selected, because its choices depend on that parent; the order package, site,
            // item and status, condition must hold.
            loadData("tbl_inspection_area_and_items", "monitoringSite", whereCondn,sp_monitoring_site)
            monitoringSite = msList[0].monitoring_site
            prevMonitoringSite = monitoringSite
            setSpinnerValue(sp_monitoring_site, monitoringSite)
            whereCondn = "where packageId='$packageId' and monitoringSite='$monitoringSite'"
            loadData("tbl_inspection_area_and_items", "inspectionItem", whereCondn,sp_inspection_item)
            setEditTextValue(et_other_monitoring_site,msList[0].other_monitoring_site)
            setSpinnerValue(sp_inspection_item, msList[0].inspection_item)
            setEditTextValue(et_other_inspection_item,msList[0].other_inspection_item)
            setEditTextValue(et_remarks, msList[0].remarks)
            setEditTextValue(et_specific_issues, msList[0].specific_issues)
            implementationStatus = msList[0].implementation_status
            prevImplementationStatus = implementationStatus
            whereCondn = "where implementationStatus='$implementationStatus'"
            loadData("tbl_implementation_compliance_status", "complianceCondition", whereCondn,sp_compliance_condition)
            setSpinnerValue(sp_implementation_status, implementationStatus)
            setSpinnerValue(sp_compliance_condition, msList[0].compliance_condition)

            setImages("photo1.jpg", msList[0].photo1)
            setImages("photo2.jpg", msList[0].photo2)
            setImages("photo3.jpg", msList[0].photo3)
            setImages("photo4.jpg", msList[0].photo4)
        }
    }

    /**
     * Writes a single photo column for the row with this uuid. Only the column that matches
     * fileKey is put, so the other photos in the row stay unchanged.
     */
    private fun updateImage(fileKey: String, photo: ByteArray?) {
        // A fresh model is made on each call, and only the column named by fileKey is set.
        msm = MonitoringSiteModel()
        val values = ContentValues()
        when (fileKey) {
            "photo1.jpg" -> {
                msm.photo1 = photo
                values.put("photo1", msm.photo1)
            }
            "photo2.jpg" -> {
                msm.photo2 = photo
                values.put("photo2", msm.photo2)
            }
            "photo3.jpg" -> {
                msm.photo3 = photo
                values.put("photo3", msm.photo3)
            }
            "photo4.jpg" -> {
                msm.photo4 = photo
                values.put("photo4", msm.photo4)
            }
        }
        // A photo taken before the first save inserts the row, which the save then updates.
        if (edited == 1 || sqlt.getRowCount(tableName) > 0) {
            sqlt.updateImage(values, uuid, tableName)
        } else {
            values.put("uuid", uuid)
            sqlt.insertDataInTable(values, tableName)
        }
        pref.uuid = uuid
    }

    /**
     * Checks in order that a location was taken, a package was chosen and a site was chosen, and
     * stops at the first failure; latitude alone stands for the fix because locationChanged fills
     * it together with longitude.
     */
    fun checkValidation(): Boolean {

        if (getEditTextValue(et_ms_latitude) == "") {
            alertMessage(this@MonitoringSiteActivity, "Latitude and longitude cannot be empty")
            return false
        }
        if (getSpinnerValue(sp_package_id) == "" || getSpinnerValue(sp_package_id) == "Select") {
            (sp_package_id.selectedView as? TextView)?.error = ""
            sp_package_id.requestFocus()
            sp_package_id.parent.requestChildFocus(sp_package_id, sp_package_id)
            return false
        }
        if (getSpinnerValue(sp_monitoring_site) == "" || getSpinnerValue(sp_monitoring_site) == "Select") {
            (sp_monitoring_site.selectedView as? TextView)?.error = ""
            sp_monitoring_site.requestFocus()
            sp_monitoring_site.parent.requestChildFocus(sp_monitoring_site, sp_monitoring_site)
            return false
        }
        return true
    }

    // to generate unique code
    fun generateUuid(): String {
        // The result has 36 characters, hex digits and hyphens, with letters in upper case.
        val uuid = UUID.randomUUID().toString()
        return uuid.uppercase()
    }

    /**
     * Fills spinner with the values of return_column in table_name filtered by where_condn, after
     * a leading "Select". If the first value contains "||", only that value is split: ["A||B||C"]
     * gives Select, A, B, C and later rows are not added, while ["A", "B"] gives Select, A, B. An
     * empty result leaves the spinner's current adapter in place.
     */
    fun loadData(table_name:String, return_column:String, where_condn:String, spinner:Spinner){

        val spinnerArray = sqlt_in.getWhereData(table_name,return_column,where_condn)

        val spinnerArrayPairs : MutableList<String> = ArrayList()
        if (spinnerArray.size > 0) {
            spinnerArrayPairs.add("Select")
            if (spinnerArray[0].contains("||")){
                spinnerArrayPairs.addAll(spinnerArray[0].split("||"))
            }else{
                spinnerArrayPairs.addAll(spinnerArray)
            }
        }
        val adapter =
            ArrayAdapter(this,
                android.R.layout.simple_spinner_item, spinnerArrayPairs)
        // Replacing the adapter drops the spinner's previous selection, which is why callers guard
        // reloads with the prev values.
        if(spinnerArrayPairs.size!=0) {
            adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item)
            spinner.adapter = adapter
        }
    }

    /**
     * Callback from GPS. Every fix updates gpsTime, but the fields change only after the location
     * button has set locationFlag to 1; a mock fix leaves the flag set, so a later real fix can
     * still fill them.
     */
    override fun locationChanged(location: Location) {
        val lat: Double
        val lon: Double
        val ele: Double
        gpsTime = Date(location.time)
        if (this.locationFlag == 1) {
            val isMockLocationOn : Boolean = checkMockLocation(this, location)
            if (isMockLocationOn) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
            } else {
                // Coordinates are rounded to six decimals with a dot separator in any device
                // locale, so 27.9234567 becomes "27.923457" and then 27.923457.
                lat = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.latitude).toDouble()
                et_ms_latitude.setText(lat.toString())
                lon = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.longitude).toDouble()
                et_ms_longitude.setText(lon.toString())
                ele = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.altitude).toDouble()
                et_ms_elevation.setText(ele.toString())
                val accuracy = location.accuracy
                // Accuracy keeps three decimals, so 4.56789 becomes "4.568".
                val df = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
                val accuracyS = df.format(accuracy)
                val a = accuracyS.toFloat()
                et_ms_accuracy.setText(a.toString())
                val dt = SimpleDateFormat("dd/MM/yyyy HH:mm")
                // The visit time is shown as day/month/year hour:minute at the fixed offset
                // GMT+5:45, not in the device's zone.
                dt.timeZone = TimeZone.getTimeZone("GMT+5:45")
                dateTime = dt.format(gpsTime)
                et_ms_date.setText(dateTime)
                // Clearing the flag stops later fixes from overwriting the fields until the button
                // is pressed again.
                locationFlag = 0
                ms_gps_progress_bar.visibility = View.GONE
            }
        }
    }

    /**
     * On a camera result, the full picture at uriSavedImage is scaled, turned by
     * setImageOrientation and written back to the same file as JPEG at quality 70. It is then read
     * back as bytes, stored by updateImage and drawn by setImages, and the file is deleted. A
     * cancelled capture or another request code clears cameraDone and fileName.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        var photoBitmap: Bitmap?
        if (resultCode == RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                val photoPicture: Bitmap? = MediaStore.Images.Media.getBitmap(
                    applicationContext.contentResolver,
                    uriSavedImage
                )
                if (photoPicture != null) {
                    photoBitmap = scalePhoto(photoPicture)
                    val file = getFile("", fileName)
                    // The file is handed to setImageOrientation before the rescaled image
                    // overwrites it below.
                    photoBitmap = setImageOrientation(file, photoBitmap!!)
                    try {
                        FileOutputStream(file).use { fOut ->
                            photoBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, fOut)
                            fOut.flush()
                        }
                    } catch (e: Exception) {
                        // A failed write leaves no usable photo, so nothing is stored.
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "Image not saved", Toast.LENGTH_SHORT).show()
                        return
                    } finally {
                        // The bitmap is recycled whether or not the write worked, since nothing
                        // uses it after this block.
                        photoBitmap!!.recycle()
                    }
                    val fileInputStream = FileInputStream(file)
                    // The whole file is read into one array sized from its channel, so the stored
                    // bytes are the recompressed JPEG.
                    val imagePhoto = ByteArray(fileInputStream.channel.size().toInt())
                    fileInputStream.read(imagePhoto)
                    fileInputStream.close()
                    updateImage(fileName, imagePhoto)
                    if (file.exists()) {
                        // Only the database keeps the photo; the temporary file is removed once
                        // its bytes are stored.
                        file.delete()
                    }
                    setImages(fileName, imagePhoto)
                    // msList is reloaded by uuid so the click handlers show the bytes just stored.
                    msList = sqlt.getMonitoringImages(uuid)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT)
                        .show()
                }
            } catch (e: FileNotFoundException) {
                // Clearing fileName keeps a later saved state from pointing at this failed
                // capture.
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                val f = getFile("", fileName)
                // On other IO errors the partial file is removed, and fileName is cleared only if
                // the delete succeeds.
                if (f.exists()) if (f.delete()) {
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
     * The first press shows a hint; the second sends the whole task to the background without
     * finishing this activity.
     */
    override fun onBackPressed() {
        if (back_flag == 0) {
            val toast = Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG)
            toast.show()
            back_flag = 1
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Setup runs in this order: layout, preferences, intent values, root spinners, listeners, an
     * edited record's values, then saved state; each later step relies on lists loaded by the
     * earlier ones.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_monitoring_site)
        // Preferences are set up before any pref field is read or written.
        pref.init(applicationContext)
        val intent = intent

        if (intent !=null){
            edited = intent.getIntExtra("edited",0)
            db_name = intent.getStringExtra("db_name") ?: ""
            substringed_db_name = intent.getStringExtra("substringed_db_name") ?: ""
            // A new record (edited == 0) keeps the uuid saved with a rebuilt screen, else takes the
            // intent's, or generates its own when none is passed. An edited record gets its uuid
            // from the database in setItemValues.
            if (edited == 0){
                uuid = savedInstanceState?.getString("uuid") ?: getIntent().getStringExtra("uuid") ?: generateUuid()
            }
        }

        // The tags give each slot its base file name for open, so "photo1" becomes "photo1.jpg".
        iv_photo1.tag = "photo1"
        iv_photo2.tag = "photo2"
        iv_photo3.tag = "photo3"
        iv_photo4.tag = "photo4"

        // Only a new record starts GPS here; its fixes set gpsTime but fill no fields until the
        // location button is pressed.
        if (edited == 0){
            gps = GPS(this@MonitoringSiteActivity, this@MonitoringSiteActivity)
        }
        // The two root spinners are filled without a filter, and the listeners below fill their
        // children.
        loadData("tbl_inspection_area_and_items","packageId","",sp_package_id)
        loadData("tbl_implementation_compliance_status","implementationStatus","",sp_implementation_status)

        sp_package_id.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                packageId = getSpinnerValue(sp_package_id)
                // Neither "Select" nor the value already loaded reloads the site list, so a
                // repeated selection from setSpinnerValue or from layout keeps the current site.
                if (packageId!="Select" && prevPackageId!=packageId){
                    prevPackageId = packageId
                    // The new package's sites are new choices, even one named like the old site.
                    prevMonitoringSite = ""
                    val whereCondn = "where packageId='$packageId'"
                    loadData("tbl_inspection_area_and_items", "monitoringSite", whereCondn,sp_monitoring_site)
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        sp_monitoring_site.onItemSelectedListener = object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                monitoringSite = getSpinnerValue(sp_monitoring_site)
                if (monitoringSite!="Select" && monitoringSite!=prevMonitoringSite){
                    prevMonitoringSite=monitoringSite
                    val whereCondn = "where packageId='$packageId' and monitoringSite='$monitoringSite'"
                    loadData("tbl_inspection_area_and_items","inspectionItem",whereCondn,sp_inspection_item)
                }
                // Any site whose text contains "Other" shows the free-text row; any other choice
                // clears and hides it, so no stale text is saved.
                if (monitoringSite.contains("Other")){
                    ll_oms.visibility = View.VISIBLE
                }else{
                    et_other_monitoring_site.setText("")
                    ll_oms.visibility = View.GONE
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        sp_inspection_item.onItemSelectedListener = object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {


                inspectionItem = getSpinnerValue(sp_inspection_item)
                // The inspection item follows the same rule for its own free-text row.
                if (inspectionItem.contains("Other")){
                    ll_oii.visibility = View.VISIBLE
                }else{
                    et_other_inspection_item.setText("")
                    ll_oii.visibility = View.GONE
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }

        sp_implementation_status.onItemSelectedListener = object:
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                i: Int,
                l: Long
            ) {
                implementationStatus = getSpinnerValue(sp_implementation_status)
                // Compliance conditions are reloaded only when the status changes to a real value.
                if (implementationStatus!="Select" && prevImplementationStatus!=implementationStatus){
                    prevImplementationStatus = implementationStatus
                    val whereCondn = "where implementationStatus='$implementationStatus'"
                    loadData("tbl_implementation_compliance_status","complianceCondition",whereCondn,sp_compliance_condition)
                }
            }
            override fun onNothingSelected(adapterView: AdapterView<*>?) {

            }
        }
            ms_fab_location.setOnClickListener {
                // An edited record keeps its stored location and date; for a new one, any running
                // GPS is stopped, a fresh one starts, and the flag makes its next fix fill the
                // fields.
                if (edited == 1){
                    Toast.makeText(applicationContext, "Cannot edit the location and date", Toast.LENGTH_SHORT).show()
                }else{
                    ms_gps_progress_bar.visibility = View.VISIBLE
                    gps?.stopGPS()
                    gps = GPS(this@MonitoringSiteActivity, this@MonitoringSiteActivity)
                    locationFlag = 1
                }
            }
            iv_photo1.setOnClickListener {
                // An empty description means no photo yet, so a tap opens the camera; otherwise
                // the stored bytes from msList are shown, if there are any.
                if (iv_photo1.contentDescription.toString() == "") {
                    open(iv_photo1.tag.toString())
                } else {
                    val photo1 = msList[0].photo1
                    if (photo1 != null) {
                        showImage(iv_photo1, iv_photo1.tag.toString(), photo1,this@MonitoringSiteActivity,tableName)
                    }
                }
            }
            iv_photo2.setOnClickListener {
                if (iv_photo2.contentDescription.toString() == "") {
                    open(iv_photo2.tag.toString())
                } else {
                    val photo2 = msList[0].photo2
                    if (photo2 != null) {
                        showImage(iv_photo2, iv_photo2.tag.toString(), photo2,this@MonitoringSiteActivity,tableName)
                    }
                }
            }
            iv_photo3.setOnClickListener {
                if (iv_photo3.contentDescription.toString() == "") {
                    open(iv_photo3.tag.toString())
                } else {
                    val photo3 = msList[0].photo3
                    if (photo3 != null) {
                        showImage(iv_photo3, iv_photo3.tag.toString(), photo3,this@MonitoringSiteActivity,tableName)
                    }
                }
            }
            iv_photo4.setOnClickListener {
                if (iv_photo4.contentDescription.toString() == "") {
                    open(iv_photo4.tag.toString())
                } else {
                    val photo4 = msList[0].photo4
                    if (photo4 != null) {
                        showImage(iv_photo4, iv_photo4.tag.toString(), photo4,this@MonitoringSiteActivity,tableName)
                    }
                }
            }

            // Nothing is saved until checkValidation passes.
            btn_ms_save.setOnClickListener {
                if (checkValidation()) {
                    saveDetails()
                }
            }
        // An edited record's values are loaded after the listeners exist, so the prev values set
        // there guard against reloads.
        if (edited == 1){
            setItemValues(substringed_db_name)
        }
        // Saved state is applied here and again by the framework after onStart; because uuid,
        // image URI, file name and GPS time are filled only while still unset, the second pass
        // keeps them as the first pass set them.
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.meta_data_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Going home clears the shared uuid and db_name and finishes this activity before the menu
        // opens; every item returns true, handled or not.
        if (id == R.id.action_home_main) {
            pref.uuid = ""
            pref.db_name = ""
            val intent = Intent(this,EnvironmentMenuActivity::class.java)
            finish()
            startActivity(intent)
        }
        return true
    }
    // to restore the state
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // edited and uuid come from the bundle only while still unset, so values already taken
        // from the intent or onCreate stay.
        if (savedInstanceState.containsKey("edited") && edited == 0) {
            edited = savedInstanceState.getInt("edited")
        }
        if (savedInstanceState.containsKey("uuid") && uuid == "") {
            uuid = savedInstanceState.getString("uuid").toString()
        }
        if (savedInstanceState.containsKey("imageUri")) {
            if (uriSavedImage == null) {
                uriSavedImage = savedInstanceState.getParcelable("imageUri")
            }
        }
        if (savedInstanceState.containsKey("fileName")) {
            if (fileName == "") {
                fileName = savedInstanceState.getString("fileName").toString()
            }
        }
        if (savedInstanceState.containsKey("gpsTime")) {
            if (gpsTime == null) {
                gpsTime = savedInstanceState.getSerializable("gpsTime") as Date?
            }
        }
        // Child lists are reloaded for the saved parent values before the saved children are
        // selected, in the same order setItemValues uses.
        if (savedInstanceState.containsKey("packageId")) {
            packageId = savedInstanceState.getString("packageId").toString()
            val whereCondn = "where packageId='$packageId'"
            loadData("tbl_inspection_area_and_items", "monitoringSite", whereCondn,sp_monitoring_site)
        }
        if (savedInstanceState.containsKey("monitoringSite")) {
            monitoringSite = savedInstanceState.getString("monitoringSite").toString()
            val whereCondn = "where packageId='$packageId' and monitoringSite='$monitoringSite'"
            loadData("tbl_inspection_area_and_items", "inspectionItem", whereCondn,sp_inspection_item)
        }
        if (savedInstanceState.containsKey("inspectionItem")) {
            inspectionItem = savedInstanceState.getString("inspectionItem").toString()
        }
        if (savedInstanceState.containsKey("implementationStatus")) {
            implementationStatus = savedInstanceState.getString("implementationStatus").toString()
            val whereCondn = "where implementationStatus='$implementationStatus'"
            loadData("tbl_implementation_compliance_status", "complianceCondition", whereCondn,sp_compliance_condition)
        }
        var complianceCondition =""
        if (savedInstanceState.containsKey("complianceCondition")){
            complianceCondition = savedInstanceState.getString("complianceCondition").toString()
        }
        // The prev values match the restored ones, so the listeners that fire for these selections
        // leave the reloaded lists alone.
        prevPackageId = packageId
        prevMonitoringSite = monitoringSite
        prevImplementationStatus = implementationStatus
        setSpinnerValue(sp_package_id,packageId)
        setSpinnerValue(sp_monitoring_site, monitoringSite)
        setSpinnerValue(sp_inspection_item, inspectionItem)
        setSpinnerValue(sp_implementation_status,implementationStatus)
        setSpinnerValue(sp_compliance_condition,complianceCondition)

        // If no row has been read yet, photos are read by uuid; any stored ones are drawn and mark
        // their slots as filled.
        if (msList == null || msList.size == 0) {
            msList = sqlt.getMonitoringImages(uuid)
        }
        if (msList != null && msList.size != 0) {
            setImages("photo1.jpg", msList[0].photo1)
            setImages("photo2.jpg", msList[0].photo2)
            setImages("photo3.jpg", msList[0].photo3)
            setImages("photo4.jpg", msList[0].photo4)
        }
        return
    }

    /**
     * Only non-empty values are written, so a key's presence in the bundle shows its value was
     * set; spinner values come from the spinners themselves rather than the fields.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (edited != 0) {
            outState.putInt("edited", edited)
        }
        if (uriSavedImage != null) {
            outState.putParcelable("imageUri", uriSavedImage)
        }
        if (fileName != "") {
            outState.putString("fileName", fileName)
        }
        if (uuid != "") {
            outState.putString("uuid", uuid)
        }

        if (gpsTime != null) {
            outState.putSerializable("gpsTime", gpsTime)
        }
        if (packageId != "") {
            outState.putString("packageId", getSpinnerValue(sp_package_id))
        }
        if (monitoringSite != "") {
            outState.putString("monitoringSite", getSpinnerValue(sp_monitoring_site))
        }
        if (inspectionItem != "") {
            outState.putString("inspectionItem", getSpinnerValue(sp_inspection_item))
        }
        if (implementationStatus != "") {
            outState.putString("implementationStatus", getSpinnerValue(sp_implementation_status))
        }
        // The compliance condition has no field of its own, so it is saved straight from its
        // spinner.
        if (getSpinnerValue(sp_compliance_condition)!=""){
            outState.putString("complianceCondition", getSpinnerValue(sp_compliance_condition))
        }
    }

    /**
     * Gathers the form into one row and writes it. On success it stores uuid and both names in
     * preferences, calls exportDB(db_name), finishes and opens EnvironmentMenuActivity; on failure
     * only a toast appears and the screen stays.
     */
    fun saveDetails(){

        val values = ContentValues()
        // Only a new record writes uuid, name, user, location and visit date; an edited record
        // keeps its stored values, which the location button also refuses to change.
        if (edited == 0){
            values.put("uuid",uuid)
            val dt = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
            dt.timeZone = TimeZone.getTimeZone("GMT+5:45")
            // The name needs gpsTime from a fix; it is "Monitoring_" followed by year-month-day,
            // two dashes, then hour-minute-second at GMT+5:45.
            val dateForAppend = dt.format(gpsTime)
            db_name = "Monitoring_$dateForAppend"
            substringed_db_name = db_name
            values.put("db_name",db_name)
            values.put("username",pref.username)
            values.put("latitude",getEditTextValue(et_ms_latitude).toDouble())
            values.put("longitude",getEditTextValue(et_ms_longitude).toDouble())
            values.put("elevation",getEditTextValue(et_ms_elevation).toDouble())
            values.put("visit_date",getEditTextValue(et_ms_date))
        }
        // The remaining fields are written for new and edited records alike.
        values.put("package_id",getSpinnerValue(sp_package_id))
        values.put("monitoring_site",getSpinnerValue(sp_monitoring_site))
        values.put("other_monitoring_site",getEditTextValue(et_other_monitoring_site))
        values.put("inspection_item",getSpinnerValue(sp_inspection_item))
        values.put("other_inspection_item",getEditTextValue(et_other_inspection_item))
        values.put("specific_issues",getEditTextValue(et_specific_issues))
        values.put("remarks",getEditTextValue(et_remarks))
        values.put("implementation_status",getSpinnerValue(sp_implementation_status))
        values.put("compliance_condition",getSpinnerValue(sp_compliance_condition))

        // An insert happens only when the table is empty. In every other case the row with this
        // uuid (an edited record, or the one a photo inserted before the save) is updated.
        if (edited == 0 && sqlt.getRowCount(tableName) == 0) {
            if (sqlt.insertDataInTable(values, tableName)) {
                pref.uuid = uuid
                pref.db_name = db_name
                pref.substringed_db_name = substringed_db_name
                exportDB(db_name)
                Toast.makeText(applicationContext,"Saved Successfully", Toast.LENGTH_SHORT).show()
                val monitoringMenuIntent = Intent(this@MonitoringSiteActivity, EnvironmentMenuActivity::class.java)
                finish()
                startActivity(monitoringMenuIntent)
            } else {
                Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
            }

        } else {

            // Both update branches write to the row keyed by uuid and differ only in which record
            // state led here.
            if (edited == 0) {
                if (sqlt.updateDataTable(values, uuid,tableName)) {
                    pref.uuid = uuid
                    pref.db_name = db_name
                    pref.substringed_db_name = substringed_db_name
                    exportDB(db_name)
                    Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
                    val monitoringMenuIntent = Intent(this@MonitoringSiteActivity, EnvironmentMenuActivity::class.java)
                    finish()
                    startActivity(monitoringMenuIntent)
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            } else {
                if (sqlt.updateDataTable(values, uuid,tableName)) {
                    pref.uuid=uuid
                    pref.db_name=db_name
                    pref.substringed_db_name = substringed_db_name
                    exportDB(db_name)
                    Toast.makeText(applicationContext, "Saved Successfully", Toast.LENGTH_SHORT).show()
                    val monitoringMenuIntent = Intent(this@MonitoringSiteActivity, EnvironmentMenuActivity::class.java)
                    finish()
                    startActivity(monitoringMenuIntent)
                } else {
                    Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
