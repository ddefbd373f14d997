/*
 * Collects one physical environment survey record (a code, a GPS fix with its time, several text
 * fields and one photo) and keeps it as a single row of tbl_physical_environment, keyed by a
 * generated uuid. onCreate chooses between a new record and editing an existing one. A new record
 * (edited 0) gets a fresh uuid, starts GPS and empties the survey tables. An existing record
 * (edited 1) has its fields reloaded by db_name. Button presses reach the companion handlers,
 * which validate and save, request a location that locationChanged fills in, or open the camera,
 * whose result onActivityResult stores as bytes through updateImage. A photo taken before the
 * first save inserts the row, so the later save updates that row instead of inserting.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env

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
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.core.content.FileProvider
import com.google.android.material.floatingactionbutton.FloatingActionButton
import np.com.softwel.tanahuhydropowerproject.GPS
import np.com.softwel.tanahuhydropowerproject.IGPSActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.NumberFormatter
import np.com.softwel.tanahuhydropowerproject.activities.forest.ActivityFocusChangeListener
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.PhysicalEnvironmentModel
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.regex.Pattern

class PhysicalEnvironmentActivity : CommonActivity(), IGPSActivity {
  private lateinit var rm: PhysicalEnvironmentModel
  /**
   * 0 for a new record and 1 when opened on an existing one. It switches saveDetails and
   * updateImage between their insert and update paths, and it makes onLocationClick refuse a new
   * fix.
   */
  private var edited = 0
  /**
   * Photo file name of the pending camera request, "pe_photo.jpg" for the only photo view.
   * onActivityResult reads it back and clears it on cancel or file errors.
   */
  private var fileName = ""
  var uriSavedImage: Uri? = null
  var CAMERA_RESULT = 1
  var tableName = "tbl_physical_environment"
  /**
   * Back presses alternate between 0 and 1: the first shows a toast and the second sends the task
   * to the background.
   */
  private var back_flag = 0
  private lateinit var pe_photo: ImageView
  var imagesFolder: File? = null
  private lateinit var physicalData: ArrayList<PhysicalEnvironmentModel>
  private var cameraDone = 0
  /**
   * Set to 1 by onLocationClick. locationChanged takes a fix only while it is 1 and then resets
   * it, so the GPS started in onCreate fills nothing on its own.
   */
  private var locationFlag = 0
  /**
   * Time of the accepted fix. saveDetails formats it into db_name for a new record.
   */
  var gpsTime: Date? = null
  lateinit var dateTime: String

  /**
   * Key of the record row: generated in onCreate for a new record, or read from the loaded row in
   * setItemValues.
   */
  private var uuid = ""
  private var db_name = ""
  private var code = ""
  private var substringed_db_name = ""
  private val pref = PreferenceDelegate
  /**
   * Lazy, so the database object is created on first use, after the activity has its application
   * context.
   */
  private val sqlt by lazy { ExternalDatabase(applicationContext) }
  private var gps: GPS? = null

  /**
   * The suggestions come from the array_pe_code resource. onCodeFocusChange opens the list when
   * the field gains focus.
   */
  private fun loadCodes(ac: AutoCompleteTextView) {
    val peCodes = resources.getStringArray(R.array.array_pe_code)
    val adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, peCodes)
    ac.setAdapter(adapter)
  }

  /**
   * Asks a camera app to write the full-size picture to "<tag>.jpg" in the folder from
   * getFileFolder. The result returns to onActivityResult under CAMERA_RESULT.
   */
  private fun open(tag: String) {
    val takePicture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    imagesFolder = getFileFolder("")
    if (!imagesFolder!!.exists()) {
      imagesFolder!!.mkdirs()
    }
    fileName = "$tag.jpg"
    val imageFile = getFile("", fileName)
    // Up to Lollipop a file Uri is handed over directly. Later versions pass a content Uri from
    // the app's FileProvider, plus read and write grants so the camera app can write to it.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
      uriSavedImage = Uri.fromFile(imageFile)
      takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
    } else {
      uriSavedImage = FileProvider.getUriForFile(
          applicationContext, applicationContext.packageName + ".provider", imageFile
      )
      takePicture.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
      takePicture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
      takePicture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }
    // If no app handles the intent, nothing starts and no message is shown.
    if (takePicture.resolveActivity(packageManager) != null) {
      startActivityForResult(takePicture, CAMERA_RESULT)
    }
  }

  /**
   * Columns for uuid, db_name, user, coordinates, date and code are written only for a new record,
   * so editing never changes them. Station, location, municipality, soil instability and remarks
   * are written on every save.
   */
  private fun saveDetails() {
    val values = ContentValues()
    if (edited == 0) {
      values.put("uuid", uuid)
      val fileNameFormat = SimpleDateFormat("yyyy-MM-dd--HH-mm-ss")
      val pe_code = (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).text.toString()
              .trim().replace(" ", "")

      fileNameFormat.timeZone = TimeZone.getTimeZone("GMT+5:45")
      // db_name is "Physical_", the code with spaces removed, "_" and the fix time as
      // yyyy-MM-dd--HH-mm-ss in GMT+5:45. For example, the code "PE 1" gives a name starting
      // "Physical_PE1_".
      db_name = "Physical_" + pe_code + "_" + fileNameFormat.format(gpsTime)
      substringed_db_name = db_name
      values.put("db_name", db_name)
      values.put("username", pref.username)
      // The coordinates are parsed from the text locationChanged wrote into these fields.
      values.put("latitude", getEditTextValue(findViewById(R.id.et_latitude)).toDouble())
      values.put("longitude", getEditTextValue(findViewById(R.id.et_longitude)).toDouble())
      values.put("elevation", getEditTextValue(findViewById(R.id.et_elevation)).toDouble())
      values.put("date", getEditTextValue(findViewById(R.id.et_pe_date)))
      values.put("pe_code", (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).text.toString().replace(" ", ""))
    }
    values.put("station", getEditTextValue(findViewById(R.id.et_station)))
    values.put("location", getEditTextValue(findViewById(R.id.et_pe_location)))
    values.put("municipality", getEditTextValue(findViewById(R.id.et_pe_municipality)))
    values.put("soil_instability", getEditTextValue(findViewById(R.id.et_soil_instability)))
    values.put("remarks", getEditTextValue(findViewById(R.id.et_remarks)))

    //code for inserting data in table
    val status: Boolean =
        if (edited == 0 && sqlt.getRowCount(tableName) == 0) {
          // An insert happens only for a new record while the table is empty. If a photo was taken
          // first, updateImage has already inserted the row under this uuid, so the update path
          // fills that row in.
          sqlt.insertDataInTable(values, tableName)
        } else
        //for updating table
          sqlt.updateDataTable(values, uuid, tableName)

    // On success the keys go to preferences and the database is exported under db_name. This
    // screen then finishes and PhysicalMenuActivity opens.
    if (status) {
      pref.uuid = uuid
      pref.db_name = db_name
      pref.substringed_db_name = substringed_db_name

      exportDB(db_name)
      Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
      val intent = Intent(this, PhysicalMenuActivity::class.java)
      finish()
      startActivity(intent)
    } else Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
  }

  /**
   * Shows the stored bytes only for the tag "pe_photo.jpg". Setting contentDescription to the tag
   * marks that a photo exists, and onPhotoClick checks that mark to view the photo instead of
   * retaking it. Null or undecodable bytes leave the view as it was.
   */
  private fun setImages(tag: String, image: ByteArray?) {
    if (tag != "" && image != null) {
      val bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
      if (bitmap != null) {
        val stream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 0, stream)
        val map = BitmapDrawable(resources, bitmap)
        if (tag == "pe_photo.jpg") {
          pe_photo.setImageDrawable(map)
          pe_photo.contentDescription = tag
        }
      }
    }
  }

  /**
   * Loads the row whose db_name matches, with single quotes doubled for the SQL literal (O'K
   * becomes O''K). With no match the fields stay empty and uuid keeps its previous value. The code
   * field is disabled because saveDetails does not rewrite the code or db_name when editing.
   */
  private fun setItemValues(substringed_db_name: String) {
    physicalData = sqlt
        .getPhysicalEnvData("db_name='${substringed_db_name.replace("'", "''")}'")
    if (physicalData.size > 0) {
      uuid = physicalData[0].uuid
      pref.uuid = uuid
      //set code text
      (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).setText(physicalData[0].pe_code.toString())
      (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).isEnabled = false//set non editable
      setEditTextValue(findViewById(R.id.et_station), physicalData[0].station.toString())
      setEditTextValue(findViewById(R.id.et_pe_location), physicalData[0].location.toString())
      setEditTextValue(findViewById(R.id.et_pe_municipality), physicalData[0].municipality.toString())


      setEditTextValue(findViewById(R.id.et_pe_municipality), physicalData[0].municipality.toString())
      setEditTextValue(findViewById(R.id.et_latitude), physicalData[0].latitude.toString())
      setEditTextValue(findViewById(R.id.et_longitude), physicalData[0].longitude.toString())
      setEditTextValue(findViewById(R.id.et_elevation), physicalData[0].elevation.toString())
      setEditTextValue(findViewById(R.id.et_pe_date), physicalData[0].date.toString())
      setEditTextValue(findViewById(R.id.et_soil_instability), physicalData[0].soil_instability.toString())
      setEditTextValue(findViewById(R.id.et_remarks), physicalData[0].remarks.toString())
      //image
      setImages("pe_photo.jpg", physicalData[0].pe_photo)
    }

  }

  /**
   * Writes only the photo column. It updates by uuid when editing or when the table already holds
   * a row. Otherwise it inserts a row holding just the uuid and the photo, which sends the later
   * saveDetails down its update path.
   */
  private fun updateImage(tag: String, image: ByteArray?) {
    rm = PhysicalEnvironmentModel()
    val values = ContentValues()

    if (tag == "pe_photo.jpg") {
      rm.pe_photo = image
      values.put("pe_photo", rm.pe_photo)
    }

    //update the existing row or insert a new one
    if (edited == 1 || sqlt.getRowCount(tableName) > 0)
      sqlt.updateImage(values, uuid, tableName)
    else {//inserting for first time if user click image directly
      values.put("uuid", uuid)
      sqlt.insertDataInTable(values, tableName)
      pref.uuid = uuid
    }
  }

  /**
   * Checks run in order: the code is not empty, the code passes validateHHcode, and latitude is
   * not empty. The first failure shows an alert and returns false.
   */
  fun checkValidation(): Boolean {
    var back = 0
    //code
    if ((findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).text.trim().toString() == "") {
      alertMessage(this, "Code cannot be empty")
      back = 0
    } else if (!validateHHcode((findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).text.toString().trim())) {
      alertMessage(this, "Letters of HH code must be All CAPS and without space and characters like !~@#\$%^&*()_+=:;'|\\ >.,<\"'\\/ ,etc. are not valid")
      back = 0
    } else if (getEditTextValue(findViewById(R.id.et_latitude)) == "") {
      alertMessage(this, "Latitude and longitude cannot be empty")
      back = 0
    } else back = 1

    return back == 1
  }

  /**
   * A random UUID in upper case, 36 characters including hyphens.
   */
  fun generateUuid(): String {
    val uuid = UUID.randomUUID().toString()
    return uuid.uppercase()
  }

  /**
   * These handlers receive the activity as a parameter and reach its private members through it.
   */
  companion object {
    @JvmStatic
    fun onSaveClick(activity: PhysicalEnvironmentActivity, view: View) {
      if (activity.checkValidation()) {
        activity.saveDetails()
      }
    }

    @JvmStatic
    fun onLocationClick(activity: PhysicalEnvironmentActivity, view: View) {
      // Location and date are fixed once a record exists, because db_name was built from the fix
      // time.
      if (activity.edited == 1) Toast
              .makeText(
                      activity.applicationContext,
                      "Cannot edit the location and date",
                      Toast.LENGTH_SHORT
              ).show()
      else {
        activity.findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.VISIBLE
        // Any running GPS is stopped before a new one is created. Setting locationFlag lets the
        // next fix fill the fields.
        activity.gps?.stopGPS()
        activity.gps = GPS(activity, activity)
        activity.locationFlag = 1
      }
    }

    @JvmStatic
    fun onPhotoClick(activity: PhysicalEnvironmentActivity, view: View) {
      // An empty contentDescription means no photo is shown yet, so the camera opens with the tag
      // "pe_photo", giving the file pe_photo.jpg. Otherwise the bytes in physicalData[0] are shown
      // through showImage.
      if (activity.pe_photo.contentDescription.toString() == "") activity.open(activity.pe_photo.tag.toString()
      ) else {
        val image = activity.physicalData[0].pe_photo
        image?.let { activity.showImage(activity.pe_photo, activity.pe_photo.tag.toString(), it, activity, activity.tableName) }
      }
    }

    @JvmStatic
    fun onCodeFocusChange(activity: PhysicalEnvironmentActivity, view: View, hasFocus: Boolean) {
      // Opens the code suggestions as soon as the field gains focus, before any typing.
      if (hasFocus) activity
          .findViewById<AutoCompleteTextView>(R.id.act_pe_code)
          .showDropDown()
    }
  }

  /**
   * Ignored unless locationFlag is 1. A mock fix is rejected with a toast and the flag stays 1, so
   * a later real fix is still accepted.
   */
  override fun locationChanged(location: Location) {
    val sdf = SimpleDateFormat("yyyy/MM/dd HH:mm")
    sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")

    var lat: Double
    var lon: Double
    var ele: Double
    var accuracy: Float

    if (locationFlag == 1) {
      if (checkMockLocation(this, location)) {
        Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
        return
      } else {
        lat = location.latitude
        // Coordinates are rounded with a six-decimal pattern and elevation with a three-decimal
        // one before they are shown.
        lat = NumberFormatter.roundToPattern("##.######", lat)
        findViewById<EditText>(R.id.et_latitude).setText(lat.toString())
        lon = location.longitude
        lon = NumberFormatter.roundToPattern("##.######", lon)
        findViewById<EditText>(R.id.et_longitude).setText(lon.toString())
        ele = location.altitude
        ele = NumberFormatter.roundToPattern("##.###", ele)
        findViewById<EditText>(R.id.et_elevation).setText(ele.toString())
        accuracy = location.accuracy
        // Locale.US keeps "." as the decimal separator, so parseFloat can read the text even under
        // a comma locale. For example, accuracy 4.56789 becomes "4.568".
        val myFormatter = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US))
        val output = myFormatter.format(accuracy)
        accuracy = java.lang.Float.parseFloat(output)
        findViewById<EditText>(R.id.et_accuracy).setText(accuracy.toString())
        gpsTime = Date(location.time)
        // The date is shown as yyyy/MM/dd HH:mm in GMT+5:45, taken from the fix time rather than
        // the device clock.
        dateTime = sdf.format(gpsTime)
        findViewById<EditText>(R.id.et_pe_date).setText(dateTime)
        // Reset so that later fixes do not overwrite the fields until the location button is
        // pressed again.
        locationFlag = 0
        findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.GONE
      }
    }
  }

  /**
   * For a successful camera result, the image is read from uriSavedImage and passed through
   * scalePhoto and setImageOrientation. It is then written back to the same file as JPEG at
   * quality 70, read into bytes and stored through updateImage. The file is deleted afterwards, so
   * only the database copy remains.
   */
  public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_RESULT) {
      try {
        val tempBitmap = MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
        if (tempBitmap != null) {
          val scaleBitmap = scalePhoto(tempBitmap)
          val actualFile = getFile("", fileName)
          val bitmap = setImageOrientation(actualFile, scaleBitmap!!)
          val out: OutputStream
          try {
            out = FileOutputStream(actualFile)
            bitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
            out.flush()
            out.close()
          } catch (e: Exception) {
            e.printStackTrace()
          } finally {
            bitmap!!.recycle()
          }
          val `is` = FileInputStream(actualFile)
          // The buffer is sized to the length of the re-compressed file.
          val bos = ByteArray(`is`.channel.size().toInt())
          `is`.read(bos)
          `is`.close()
          updateImage(fileName, bos)
          if (actualFile.exists()) {
            actualFile.delete()
          }
          setImages(fileName, bos)
          // Reloaded so that onPhotoClick shows the newly stored photo from physicalData[0].
          physicalData = sqlt.gePhysicalImages(uuid)
          cameraDone = 1
          Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
        } else {
          Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()//error
        }
      } catch (e: FileNotFoundException) {
        // A missing file clears the pending name, so a later result cannot reuse it.
        fileName = ""
        e.printStackTrace()
      } catch (e: IOException) {
        // On a read or write error the partial file is removed. The name is cleared only if the
        // delete succeeded.
        val f = getFile("", fileName)
        if (f.exists()) {
          val result = f.delete()
          if (result) fileName = ""
        }
        e.printStackTrace()
      }
    } else {
      // A cancelled or unrelated result clears the pending photo state.
      cameraDone = 0
      fileName = ""
    }
  }

  override fun onBackPressed() {
    if (back_flag == 0) {
      Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
      back_flag = 1
    } else if (back_flag == 1) {
      // The second press moves the task back instead of finishing, so this screen and its entered
      // values stay alive.
      moveTaskToBack(true)
      back_flag = 0
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_physical_environment)
    pref.init(applicationContext)

    //get the edited value
    val intent = intent
    // The extras come from the opening screen. Without them the values stay 0 and empty, which
    // means a new record.
    if (intent != null) {
      edited = intent.getIntExtra("edited", 0)
      db_name = intent.getStringExtra("db_name") ?: ""
      substringed_db_name = intent.getStringExtra("substringed_db_name") ?: ""
    }

    //focus listener for pe_code
    (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).onFocusChangeListener = ActivityFocusChangeListener(this)
    // The focus listener and the adapter must both be set on the code field before the user
    // reaches it.
    loadCodes((findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView))
    (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).addTextChangedListener(object : TextWatcher {
      // Spaces are stripped before checking, matching how saveDetails removes them. The error only
      // marks the field; checkValidation is what blocks saving.
      override fun afterTextChanged(s: Editable?) {
        code = (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).text.toString().replace(" ", "")
        if (!validateHHcode(code)) {
          (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).error = "Letters must be All CAPS and characters like !~@#\$%^&*()_+=:;'|\\ >.,<\"'\\/ are not valid"
        } else {
          (findViewById<View>(R.id.act_pe_code) as AutoCompleteTextView).error = null
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
    pe_photo = findViewById<View>(R.id.iv_pe_photo) as ImageView
    pe_photo.tag = "pe_photo"

    // For a new record every listed survey table is emptied, so the database holds one survey at a
    // time. GPS starts at once, but the fields fill only after the location button sets
    // locationFlag.
    if (edited == 0) {
      uuid = generateUuid()
      gps = GPS(this, this)
      //empty the survey tables
      sqlt.emptyTable(tableName)
      sqlt.emptyTable("tbl_quarry_spoil")
      sqlt.emptyTable("tbl_noise_air")
      sqlt.emptyTable("tbl_surface_water")
      sqlt.emptyTable("tbl_waste_water")
      sqlt.emptyTable("tbl_river")
      sqlt.emptyTable("tbl_river_species")
      sqlt.emptyTable("tbl_wildlife")
      sqlt.emptyTable("tbl_wildlife_taxa")
      sqlt.emptyTable("tbl_wildlife_taxa_specific")
      sqlt.emptyTable("tbl_wildlife_tree_plot")
      sqlt.emptyTable("tbl_wildlife_tree_detail")
      sqlt.emptyTable("tbl_wildlife_vegetation")
      sqlt.emptyTable("tbl_wildlife_vegetation_detail")
    }
    findViewById<FloatingActionButton>(R.id.fab_location)
        .setOnClickListener(PhysicalEnvironmentClickListener(this, 1))
    findViewById<Button>(R.id.btn_pe_save)
        .setOnClickListener(PhysicalEnvironmentClickListener(this, 0))
    pe_photo.setOnClickListener(PhysicalEnvironmentClickListener(this, 2))

    //setItem if already edited
    if (edited == 1) setItemValues(substringed_db_name)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
    val mInflater = menuInflater
    mInflater.inflate(R.menu.meta_data_menu, menu)
    return super.onCreateOptionsMenu(menu)
  }

  /**
   * Home clears uuid and db_name in preferences and opens EnvironmentMenuActivity. Every item
   * returns true, so none is passed on.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    if (item.itemId == R.id.action_home_main) {
      pref.uuid = ""
      pref.db_name = ""
      val intent = Intent(this, EnvironmentMenuActivity::class.java)
      finish()
      startActivity(intent)
    }
    return true
  }

  /**
   * Restarts the GPS that onStop stopped, only if one was created and is not already running.
   */
  override fun onResume() {
    super.onResume()
    if (gps != null) {
      if (!gps!!.isRunning) gps!!.resumeGPS()
    }
  }

  override fun onStop() {
    super.onStop()
    if (gps != null) gps!!.stopGPS()
  }

  /**
   * Returns false if any listed symbol appears; otherwise it returns true exactly when no a to z
   * letter is present. For example, "PE1" gives true, "Pe1" false and "PE#1" false. "PE-1" gives
   * true because "-" is not listed. "" also gives true, so checkValidation tests for emptiness
   * first.
   */
  fun validateHHcode(hhcode: String): Boolean {
    //true when the code has no lowercase letter
    val hasNoLowerCase =
            !Pattern.compile(".*[a-z].*").matcher(hhcode).matches()
    val hasSymbol = Pattern.compile(".*[~!@#\$%\\^&*()_=+\\|\\[{\\]};:'\",<.>/?].*").matcher(hhcode).matches()
    //any listed symbol makes the code invalid
    return if (hasSymbol) {
      false
    } else {
      hasNoLowerCase
    }
  }

}
