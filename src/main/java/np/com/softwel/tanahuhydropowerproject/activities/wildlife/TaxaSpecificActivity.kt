/*
 * Records a wildlife taxa transect survey: a main record kept in tbl_wildlife_taxa, and a list of
 * sighting entries kept in tbl_wildlife_taxa_specific and shown in a RecyclerView. The main record
 * holds the transect, start and end GPS points, date, times, place, climate, soil type and
 * habitat. Entries are added or edited in a dialog with its own sighting and track GPS fields and
 * one photo, and that dialog opens only after the main record has been saved. Location buttons
 * restart GPS and set locationFlag, and locationChanged routes the next fix to the matching
 * fields. A camera shot passes through open, onActivityResult and updateImage into the entry's
 * row, and each successful save or delete then calls exportDB with the stored database name; click
 * handlers live in the companion object and receive the activity as a parameter.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife

import android.app.Activity
import android.app.TimePickerDialog
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import android.widget.Toast

import androidx.appcompat.app.ActionBar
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
import java.util.Calendar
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
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaModel
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaSpecificModel

/**
 * Implements IGPSActivity, so GPS instances built with this activity deliver their fixes to
 * locationChanged.
 */
class TaxaSpecificActivity : CommonActivity(), IGPSActivity {

    /**
     * Survey uuid read from preferences in onCreate and replaced by the stored record's value when
     * an existing record is loaded; it is written into every main and entry row.
     */
    private var uuid = ""
    /**
     * Key that links entries to the main record: the stored value when editing, otherwise the
     * epoch seconds at creation, e.g. "1700000000". fetchUpdate filters entries by it and it forms
     * the suffix of each new sub_uuid.
     */
    private var species_id = ""
    lateinit var et_species_identity: EditText
    lateinit var et_number_of_animals: EditText
    lateinit var et_group_size: EditText
    lateinit var et_track_type: EditText
    lateinit var et_additional_notes: EditText
    lateinit var dateTime: String
    lateinit var gpsTime: Date
    lateinit var sp_taxa_type: Spinner
    lateinit var ts_gps_progress_bar: ProgressBar
    lateinit var gps_progress_bar_track: ProgressBar
    /**
     * Row id of the record being edited, from the launching intent or from the first insert; 0
     * while a new record is not yet saved.
     */
    private var wt_id = 0
    /**
     * Dialog fields, rebound each time addDialog runs, so locationChanged writes sighting and
     * track fixes into the most recently opened dialog.
     */
    lateinit var et_latitude_si: EditText
    lateinit var et_longitude_si: EditText
    lateinit var et_elevation_si: EditText
    lateinit var et_accuracy_si: EditText
    lateinit var et_latitude_track: EditText
    lateinit var et_longitude_track: EditText
    lateinit var et_elevation_track: EditText
    lateinit var et_accuracy_track: EditText

    // Target of the next GPS fix: 1 = start, 2 = end, 3 = sighting, 4 = track
    private var locationFlag = 0

    /**
     * Entries of this survey as last loaded by fetchUpdate; the positions used by the edit and
     * delete buttons index into this list.
     */
    lateinit var taxa_specific_added: ArrayList<WlTaxaSpecificModel>
    /**
     * Stored images of the entry open in the dialog, reloaded on edit and after each capture;
     * onPhotoClick reads its first element.
     */
    private lateinit var arm: ArrayList<WlTaxaSpecificModel>
    /**
     * 0 while the main record has no row; 1 once it is loaded from the intent or saved, which
     * makes saveDetails update instead of insert and blocks retaking the start location.
     */
    private var edited = 0
    /**
     * Counts back presses: 0 shows a warning, 1 sends the task to the background and resets the
     * count.
     */
    private var back_flag = 0
    private lateinit var rm: WlTaxaSpecificModel
    /**
     * Row id of the entry open in the dialog, 0 before it has a row; it is set on edit and by the
     * photo insert in updateImage, and reset to 0 after a successful save.
     */
    var wts_id = 0
    private var cameraDone = 0
    /**
     * Camera output target chosen in open and read back in onActivityResult.
     */
    var uriSavedImage: Uri? = null
    var imagesFolder: File? = null
    /**
     * Name of the pending capture, "<tag>.jpg"; cleared when the capture is cancelled or its image
     * cannot be found.
     */
    private var fileName = ""
    /**
     * Request code passed by open and matched in onActivityResult.
     */
    var CAMERA_RESULT = 1
    var tableName = "tbl_wildlife_taxa_specific"
    /**
     * Created on first use, so no database object exists until an activity method needs one.
     */
    private val sqlt: ExternalDatabase by lazy {
        ExternalDatabase(applicationContext)
    }

    /**
     * Supplies uuid and db_name; it is initialised in onCreate before either is read.
     */
    private val pref = PreferenceDelegate.Companion
    private lateinit var taxa_specific_photo_1: ImageView
    /**
     * Current GPS helper; each location button stops it and replaces it with a new instance.
     */
    private var gps: GPS? = null

    /**
     * Numeric prefix of the highest stored sub_uuid, computed when a new-entry dialog opens; the
     * new entry's sub_uuid uses lastId + 1.
     */
    private var lastId = 0
    /**
     * Database name from preferences, passed to exportDB after saves and deletes and to
     * importDBFromSdCard when the dialog is cancelled.
     */
    private var db_name = ""

    /**
     * Inflates the entry dialog and binds its views into the activity's lateinit fields, so
     * locationChanged and the save handler act on this dialog. Mode 1 edits the entry at position:
     * it takes wts_id from the list, loads that entry's images into arm and fills every spinner
     * and field from the list entry. Any other mode leaves the fields as inflated and computes
     * lastId. The dialog cannot be cancelled by touch or back, so only its save and cancel buttons
     * close it.
     */
    private fun addDialog(mode: Int, position: Int) {
        val customLayout: View =
            LayoutInflater.from(this).inflate(R.layout.custom_taxa_specific_layout, null)
        val builder = AlertDialog.Builder(this).setView(customLayout).setCancelable(false)
        val sp_sex: Spinner = customLayout.findViewById(R.id.sp_sex)
        val sp_age: Spinner = customLayout.findViewById(R.id.sp_age)
        val sp_lifecycle_stage: Spinner = customLayout.findViewById(R.id.sp_lifecycle_stage)
        val sp_activity: Spinner = customLayout.findViewById(R.id.sp_activity)
        et_latitude_si = customLayout.findViewById(R.id.et_latitude_si)
        et_longitude_si = customLayout.findViewById(R.id.et_longitude_si)
        et_elevation_si = customLayout.findViewById(R.id.et_elevation_si)
        et_accuracy_si = customLayout.findViewById(R.id.et_accuracy_si)
        et_latitude_track = customLayout.findViewById(R.id.et_latitude_track)
        et_longitude_track = customLayout.findViewById(R.id.et_longitude_track)
        et_elevation_track = customLayout.findViewById(R.id.et_elevation_track)
        et_accuracy_track = customLayout.findViewById(R.id.et_accuracy_track)
        val fab_location_ss: FloatingActionButton = customLayout.findViewById(R.id.fab_ts_location)
        ts_gps_progress_bar = customLayout.findViewById(R.id.ts_gps_progress_bar)
        val fab_location_track: FloatingActionButton =
            customLayout.findViewById(R.id.fab_location_track)
        gps_progress_bar_track = customLayout.findViewById(R.id.gps_progress_bar_track)
        val fab_taxa_specific_cancel: FloatingActionButton =
            customLayout.findViewById(R.id.fab_taxa_specific_cancel)
        val fab_taxa_specific_save: FloatingActionButton =
            customLayout.findViewById(R.id.fab_taxa_specific_save)
        taxa_specific_photo_1 = customLayout.findViewById(R.id.iv_taxa_specific_photo_1)
        // The tag becomes the capture file name in open, giving "taxa_specific_photo_1.jpg", which
        // is the name setImages and updateImage match on.
        taxa_specific_photo_1.tag = "taxa_specific_photo_1"

        sp_taxa_type = customLayout.findViewById(R.id.sp_taxa_type)
        et_species_identity = customLayout.findViewById(R.id.et_species_identity)
        et_number_of_animals = customLayout.findViewById(R.id.et_number_of_animals)
        et_group_size = customLayout.findViewById(R.id.et_group_size)
        et_track_type = customLayout.findViewById(R.id.et_track_type)
        et_additional_notes = customLayout.findViewById(R.id.et_additional_notes)

        if (mode == 1) {
            wts_id = taxa_specific_added[position].wts_id
            arm = sqlt.geTaxaSpecificImages(wts_id)
            setSpinnerValue(sp_taxa_type, taxa_specific_added[position].taxa_type)
            setSpinnerValue(sp_sex, taxa_specific_added[position].sex)
            setSpinnerValue(sp_age, taxa_specific_added[position].age)
            setSpinnerValue(sp_lifecycle_stage, taxa_specific_added[position].lifecycle_stage)
            setSpinnerValue(sp_activity, taxa_specific_added[position].activity_behaviour)
            setEditTextValue(
                et_latitude_si, taxa_specific_added[position].latitude.toString()
            )
            setEditTextValue(
                et_longitude_si, taxa_specific_added[position].longitude.toString()
            )
            setEditTextValue(
                et_elevation_si, taxa_specific_added[position].elevation.toString()
            )
            setEditTextValue(
                et_latitude_track,
                taxa_specific_added[position].latitude_track.toString()
            )
            setEditTextValue(
                et_longitude_track,
                taxa_specific_added[position].longitude_track.toString()
            )
            setEditTextValue(
                et_elevation_track,
                taxa_specific_added[position].elevation_track.toString()
            )
            setEditTextValue(
                et_species_identity,
                taxa_specific_added[position].species_identity.toString()
            )
            setEditTextValue(
                et_number_of_animals,
                taxa_specific_added[position].number_of_animals.toString()
            )
            setEditTextValue(
                et_group_size,
                taxa_specific_added[position].group_size.toString()
            )
            setEditTextValue(
                et_track_type, taxa_specific_added[position].track_type.toString()
            )
            setEditTextValue(
                et_additional_notes,
                taxa_specific_added[position].additional_notes.toString()
            )
            // Shows the stored photo and sets contentDescription, which switches onPhotoClick from
            // capturing to viewing.
            setImages("taxa_specific_photo_1.jpg", taxa_specific_added[position].taxa_specific_photo_1)
        } else {
            // The new entry's sub_uuid is built from this value when it is saved.
            lastId = getLastWtaIndex(taxa_specific_added)
        }
        // Shown before the listeners are set, because the save and cancel handlers need the
        // AlertDialog in order to dismiss it.
        val alert = builder.show()
        fab_location_ss.setOnClickListener { onSightingLocationClick(mode, this, it) }
        fab_location_track.setOnClickListener { onTrackLocationClick(this, it) }
        taxa_specific_photo_1.setOnClickListener { onPhotoClick(this, it) }
        fab_taxa_specific_save.setOnClickListener {
            onSaveTaxaClick(this, sp_sex, sp_age, sp_lifecycle_stage, sp_activity, mode, alert, it)
        }
        fab_taxa_specific_cancel.setOnClickListener { onImportDbClick(this, alert, it) }
    }

    // Numeric prefix of the sub_uuid of the entry with the highest wts_id, or 0
    private fun getLastWtaIndex(taxa_specific_added: ArrayList<WlTaxaSpecificModel>): Int {
        // When several entries share the highest wts_id, firstOrNull picks the earliest one in the
        // list.
        if (taxa_specific_added.size > 0) {
            val wta = taxa_specific_added.firstOrNull { item ->
                item.wts_id == taxa_specific_added.maxOf { it.wts_id }
            }
            // An entry without sub_uuid yields "", so the method falls through to 0.
            val sub_uuid = wta?.sub_uuid ?: ""
            if (sub_uuid != "") {
                // Splits at underscores and parses the first piece, e.g. "3_1700000000" gives 3. A
                // first piece that is not an integer makes toInt throw NumberFormatException.
                return Regex("_").split(sub_uuid)[0].toInt()
            }
        }
        return 0
    }

    /**
     * Fills one list row with a 1-based number, e.g. position 0 shows "1 .", and a summary of taxa
     * type, sex, age and lifecycle stage. The edit and delete buttons capture the adapter
     * position, which indexes taxa_specific_added.
     */
    private fun bindDataToRow(dataView: View, row: WlTaxaSpecificModel, position: Int) {
        val sn: TextView = dataView.findViewById(R.id.tv_sn)
        val title: TextView = dataView.findViewById(R.id.tv_title)
        val ivEdit: ImageView = dataView.findViewById(R.id.iv_edit)
        val ivDelete: ImageView = dataView.findViewById(R.id.iv_delete)
        val hint = "Taxa Type: ${row.taxa_type}\nSex: ${row.sex}, \tAge: ${row.age}" +
                "\nLifecycle Stage: ${row.lifecycle_stage}"
        sn.text = "${position + 1} ."
        title.text = hint
        ivEdit.setOnClickListener { onEditRowClick(this, position, it) }
        ivDelete.setOnClickListener { onDeleteRowClick(this, position, it) }
    }

    /**
     * Reloads this survey's entries by species_id into taxa_specific_added and hides the empty
     * hint when there is at least one entry. It then hands the same list to the adapter and
     * refreshes it fully; it is called after each save or delete so list positions match the table
     * again.
     */
    private fun fetchUpdate() {
        taxa_specific_added = sqlt.getWildLifeTaxaSpecific("species_id=" + "'" + species_id + "'")
        if ((taxa_specific_added).size > 0) {
            findViewById<TextView>(R.id.tv_taxa_specific_hint).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_taxa_specific_hint).visibility = View.VISIBLE
        }
        (findViewById<RecyclerView>(R.id.rv_taxa_specific).adapter as SimpleListAdapter).setItems(
            taxa_specific_added
        )
        (findViewById<RecyclerView>(R.id.rv_taxa_specific).adapter as SimpleListAdapter).notifyDataSetChanged()
    }

    /**
     * Starts the camera app with an output file named after the image tag, placed in the folder
     * from getFileFolder, and creates that folder first if it is missing. On API 21 and below the
     * intent carries a plain file URI. Above that it uses a FileProvider URI with authority
     * packageName + ".provider" and grants the camera read and write access, because newer
     * platform versions reject file URIs shared with other apps.
     */
    private fun open(imageTAG: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagesFolder = getFileFolder(folderName = "")
        if (!imagesFolder!!.exists()) {
            imagesFolder!!.mkdirs()
        }
        fileName = "$imageTAG.jpg"
        val file = getFile(folderName = "", fileName)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.getPackageName() + ".provider",
                file
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        startActivityForResult(intent, CAMERA_RESULT)
    }

    private fun saveDetails() {
        val wm = ContentValues()
        wm.put("uuid", uuid)
        wm.put("species_id", species_id)
        wm.put("transect", getEditTextValue(findViewById<EditText>(R.id.et_transect), 0))
        wm.put(
            "latitude_start",
            getEditTextValue(findViewById<EditText>(R.id.et_latitude_start), 1).toDouble()
        )
        wm.put(
            "longitude_start",
            getEditTextValue(findViewById<EditText>(R.id.et_longitude_start), 1).toDouble()
        )
        wm.put(
            "elevation_start",
            getEditTextValue(findViewById<EditText>(R.id.et_elevation_start), 1).toDouble()
        )
        wm.put("date", getEditTextValue(findViewById<EditText>(R.id.et_taxa_date)))
        wm.put("start_time", getEditTextValue(findViewById<EditText>(R.id.et_start_time)))
        wm.put(
            "latitude_end",
            getEditTextValue(findViewById<EditText>(R.id.et_latitude_end), 1).toDouble()
        )
        wm.put(
            "longitude_end",
            getEditTextValue(findViewById<EditText>(R.id.et_longitude_end), 1).toDouble()
        )
        wm.put(
            "elevation_end",
            getEditTextValue(findViewById<EditText>(R.id.et_elevation_end), 1).toDouble()
        )
        wm.put("finish_time", getEditTextValue(findViewById<EditText>(R.id.et_finish_time)))
        wm.put("place", getEditTextValue(findViewById<EditText>(R.id.et_taxa_place)))
        wm.put("climate", getEditTextValue(findViewById<EditText>(R.id.et_taxa_climate)))
        wm.put("soil_type", getEditTextValue(findViewById<EditText>(R.id.et_taxa_soil_type)))
        wm.put("habitat", getSpinnerValue(findViewById<Spinner>(R.id.sp_habitat)))
        var saved = false
        // A first save inserts; any later save, or a record opened for editing, updates the row
        // matching wt_id.
        if (edited == 0) {
            // The new row id is kept, so later saves update this row by wt_id.
            wt_id = sqlt.insertDataInTableReturnId(wm, "tbl_wildlife_taxa")
            saved = wt_id > 0
        } else {
            saved = sqlt.updateDataTableWhere(
                wm, "wt_id=" + wt_id, "tbl_wildlife_taxa"
            )
        }
        // After a success, edited becomes 1, so a second tap updates rather than inserting a
        // duplicate and the start location is locked; the database is then exported.
        if (saved) {
            edited = 1
            exportDB(db_name)
            Toast.makeText(applicationContext, "Saved successfully", Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Decodes the stored JPEG bytes and, for the one recognised name, shows them in the photo view
     * and sets its contentDescription to that name. Null bytes, an empty name or bytes that do not
     * decode leave the view unchanged, and any other name is ignored.
     */
    private fun setImages(imageName: String, imageBytes: ByteArray?) {
        if (imageName != "" && imageBytes != null) {
            val bitmap =
                BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
            if (bitmap != null) {
                val baos = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.JPEG, 0, baos)
                val drawable: Drawable = BitmapDrawable(resources, bitmap)
                when (imageName) {
                    "taxa_specific_photo_1.jpg" -> {
                        taxa_specific_photo_1.setImageDrawable(drawable)
                        taxa_specific_photo_1.contentDescription = imageName
                    }
                }
            }
        }
    }

    /**
     * Loads the main record by wt_id and copies it into the form. uuid and species_id are taken
     * from the row, so later saves and fetchUpdate use the stored keys. When no row matches, the
     * form and keys stay as they were.
     */
    private fun setItemValues(dbName: String) {
        val wlt = sqlt.getWildLifeTaxa("wt_id=" + wt_id)
        if (wlt.size > 0) {
            uuid = wlt[0].uuid
            species_id = wlt[0].species_id
            setEditTextValue(findViewById<EditText>(R.id.et_transect), wlt[0].transect.toString())
            setEditTextValue(
                findViewById<EditText>(R.id.et_latitude_start),
                wlt[0].latitude_start.toString()
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_longitude_start),
                wlt[0].longitude_start.toString()
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_elevation_start),
                wlt[0].elevation_start.toString()
            )
            setEditTextValue(findViewById<EditText>(R.id.et_taxa_date), wlt[0].date)
            setEditTextValue(findViewById<EditText>(R.id.et_start_time), wlt[0].start_time)
            setEditTextValue(
                findViewById<EditText>(R.id.et_latitude_end),
                wlt[0].latitude_end.toString()
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_longitude_end),
                wlt[0].longitude_end.toString()
            )
            setEditTextValue(
                findViewById<EditText>(R.id.et_elevation_end),
                wlt[0].elevation_end.toString()
            )
            setEditTextValue(findViewById<EditText>(R.id.et_finish_time), wlt[0].finish_time)
            setEditTextValue(findViewById<EditText>(R.id.et_taxa_place), wlt[0].place)
            setEditTextValue(findViewById<EditText>(R.id.et_taxa_climate), wlt[0].climate)
            setEditTextValue(findViewById<EditText>(R.id.et_taxa_soil_type), wlt[0].soil_type)
            setSpinnerValue(findViewById<Spinner>(R.id.sp_habitat), wlt[0].habitat)
        }
    }

    /**
     * Writes a captured photo into the entry row for wts_id; only the name
     * "taxa_specific_photo_1.jpg" puts a photo column. When that row exists, only the photo is
     * updated. Otherwise a row is inserted with the photo, the survey keys, empty text fields and
     * zero coordinates, and its new id becomes wts_id. The later dialog save then finds that row
     * and updates it, so the details and the photo end up in one row.
     */
    private fun updateImage(imageName: String, imageBytes: ByteArray?) {
        rm = WlTaxaSpecificModel()
        val vm = ContentValues()
        when (imageName) {
            "taxa_specific_photo_1.jpg" -> {
                rm.taxa_specific_photo_1 = imageBytes
                vm.put("taxa_specific_photo_1", rm.taxa_specific_photo_1)
            }
        }
        val cnt = sqlt.getRowCountFromValue(tableName, "wts_id", wts_id.toString())
        if (cnt > 0) {
            sqlt.updateImageWhere(vm, "wts_id='$wts_id'", tableName)
        } else {
            vm.put("uuid", uuid)
            vm.put("species_id", species_id)
            vm.put("sex", "")
            vm.put("age", "")
            vm.put("lifecycle_stage", "")
            vm.put("activity_behaviour", "")
            vm.put("latitude", "0".toDouble())
            vm.put("longitude", "0".toDouble())
            vm.put("elevation", "0".toDouble())
            vm.put("latitude_track", "0".toDouble())
            vm.put("longitude_track", "0".toDouble())
            vm.put("elevation_track", "0".toDouble())
            wts_id = sqlt.insertDataInTableReturnId(vm, tableName)
            // The survey uuid is stored back to preferences after the insert.
            pref.uuid = uuid
        }
    }

    /**
     * Receives GPS fixes and writes one into the fields chosen by locationFlag, then clears the
     * flag and hides the matching progress bar; while the flag is 0 the fix is ignored.
     */
    override fun locationChanged(location: Location) {
        val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm")
        // Fix times are shown as yyyy/MM/dd HH:mm in GMT+5:45, e.g. a fix at 00:00 UTC displays as
        // 05:45.
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+5:45"))
        gpsTime = Date(location.time)
        val lat = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.latitude).toDouble()
        val lon = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.longitude).toDouble()
        val ele = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.altitude).toDouble()
        val acc = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(location.accuracy).toFloat()
        if (locationFlag == 1) {
            // A mock fix returns before the flag is cleared, so the progress bar stays visible and
            // the next real fix is still accepted.
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            } else {
                findViewById<EditText>(R.id.et_latitude_start).setText(lat.toString())
                findViewById<EditText>(R.id.et_longitude_start).setText(lon.toString())
                findViewById<EditText>(R.id.et_elevation_start).setText(ele.toString())
                findViewById<EditText>(R.id.et_accuracy_start).setText(acc.toString())
                // Only the start fix fills the date field.
                dateTime = dateFormat.format(gpsTime)
                findViewById<EditText>(R.id.et_taxa_date).setText(dateTime)
            }
            locationFlag = 0
            findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.GONE
        } else if (locationFlag == 2) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            } else {
                findViewById<EditText>(R.id.et_latitude_end).setText(lat.toString())
                findViewById<EditText>(R.id.et_longitude_end).setText(lon.toString())
                findViewById<EditText>(R.id.et_elevation_end).setText(ele.toString())
                findViewById<EditText>(R.id.et_accuracy_end).setText(acc.toString())
            }
            locationFlag = 0
            findViewById<ProgressBar>(R.id.gps_progress_bar_end).visibility = View.GONE
        } else if (locationFlag == 3) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            } else {
                et_latitude_si.setText(lat.toString())
                et_longitude_si.setText(lon.toString())
                et_elevation_si.setText(ele.toString())
                et_accuracy_si.setText(acc.toString())
            }
            locationFlag = 0
            ts_gps_progress_bar.visibility = View.GONE
        } else if (locationFlag == 4) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            } else {
                et_latitude_track.setText(lat.toString())
                et_longitude_track.setText(lon.toString())
                et_elevation_track.setText(ele.toString())
                et_accuracy_track.setText(acc.toString())
            }
            locationFlag = 0
            gps_progress_bar_track.visibility = View.GONE
        }
    }

    /**
     * Handles a finished capture. It loads the full image from uriSavedImage, scales it, passes it
     * with the file to setImageOrientation, overwrites the file as JPEG at quality 70 and reads
     * the file back into bytes. Those bytes are stored by updateImage, the temporary file is
     * deleted, the photo is shown and arm is reloaded for the entry's wts_id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == CAMERA_RESULT) {
            try {
                val bitmap = MediaStore.Images.Media.getBitmap(
                    applicationContext.contentResolver, uriSavedImage
                )
                if (bitmap != null) {
                    val scaledBitmap = scalePhoto(bitmap)
                    val file = getFile(folderName = "", fileName)
                    val rotatedBitmap = setImageOrientation(file, scaledBitmap!!)
                    try {
                        val fos = FileOutputStream(file)
                        rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, fos)
                        fos.flush()
                        fos.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // The bitmap is recycled in finally, whether or not the write succeeded;
                        // it is not used after this point.
                        rotatedBitmap!!.recycle()
                    }
                    val fis = FileInputStream(file)
                    // The buffer is sized from the file channel, i.e. the length of the whole
                    // compressed file.
                    val byteArray = ByteArray(fis.channel.size().toInt())
                    fis.read(byteArray)
                    fis.close()
                    // Must run before arm is reloaded, since updateImage may insert the row and
                    // set wts_id.
                    updateImage(fileName, byteArray)
                    if (file.exists()) {
                        file.delete()
                    }
                    setImages(fileName, byteArray)
                    arm = sqlt.geTaxaSpecificImages(wts_id)
                    cameraDone = 1
                    Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(
                        applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: FileNotFoundException) {
                // An image that cannot be found clears the pending name.
                fileName = ""
                e.printStackTrace()
            } catch (e: IOException) {
                // On a read or write error the partial file is removed; fileName is cleared only
                // if the delete succeeds.
                val file = getFile(folderName = "", fileName)
                if (file.exists()) {
                    if (file.delete()) {
                        fileName = ""
                    }
                }
                e.printStackTrace()
            }
        } else {
            // A cancelled capture or a different request code resets the capture state.
            cameraDone = 0
            fileName = ""
        }
    }

    override fun onBackPressed() {
        // The first press warns; the second moves the task to the background without finishing the
        // activity and resets the count.
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            ++back_flag
        } else if (back_flag == 1) {
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Reads uuid and db_name from preferences and edited and wt_id from the launching intent,
     * starts GPS, and wires up the list and the buttons.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_taxa_specific)
        if (supportActionBar != null) {
            (supportActionBar as ActionBar).setDisplayHomeAsUpEnabled(true)
        }
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name
        val intent = this.intent
        if (intent != null) {
            edited = intent.getIntExtra("edited", 0)
            wt_id = intent.getIntExtra("wt_id", 0)
        }
        gps = GPS(this, this)
        // Each list row is bound by bindDataToRow, which casts the item to WlTaxaSpecificModel.
        findViewById<RecyclerView>(R.id.rv_taxa_specific).adapter =
            object : SimpleListAdapter(R.layout.custom_list_item_layout) {
                override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, row: Any) {
                    val dataView = holder.itemView
                    bindDataToRow(dataView, row as WlTaxaSpecificModel, position)
                }
            }
        findViewById<RecyclerView>(R.id.rv_taxa_specific).addItemDecoration(
            DividerItemDecoration(
                this,
                LinearLayoutManager.VERTICAL
            )
        )
        findViewById<RecyclerView>(R.id.rv_taxa_specific).layoutManager =
            LinearLayoutManager(this)
        findViewById<FloatingActionButton>(R.id.fab_add_taxa_specific).setOnClickListener {
            onAddTaxaClick(this, it)
        }
        findViewById<FloatingActionButton>(R.id.fab_taxa_save).setOnClickListener {
            onSaveDetailsClick(this, it)
        }
        findViewById<FloatingActionButton>(R.id.fab_location_start).setOnClickListener {
            onStartLocationClick(this, it)
        }
        findViewById<FloatingActionButton>(R.id.fab_location_end).setOnClickListener {
            onEndLocationClick(this, it)
        }
        findViewById<EditText>(R.id.et_start_time).setOnClickListener {
            onStartTimeClick(this, it)
        }
        findViewById<EditText>(R.id.et_finish_time).setOnClickListener {
            onFinishTimeClick(this, it)
        }

        // An existing record supplies its own uuid and species_id, while a new one gets a
        // species_id from the current epoch seconds. This must come before fetchUpdate, which
        // filters entries by species_id.
        if (edited == 1) {
            setItemValues(db_name)
        } else {
            species_id = (System.currentTimeMillis() / 1000).toString()
        }
        fetchUpdate()
    }

    override fun onResume() {
        super.onResume()
        // Resumes GPS on return only if it is not already running; onStop stops it.
        if (gps != null) {
            if (!gps!!.isRunning) gps!!.resumeGPS()
        }
    }

    override fun onStop() {
        super.onStop()
        if (gps != null) gps!!.stopGPS()
    }

    /**
     * Returns to the wildlife menu by finishing this activity and starting a new one.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, WildlifeMenuActivity::class.java)
        finish()
        startActivity(intent)
        return true
    }

    /**
     * Pads a time part to two digits: values up to 9 get a leading zero, e.g. 7 becomes "07".
     * Values from 10 to 99 are returned unchanged, e.g. 45 stays "45", and larger values come back
     * as plain text.
     */
    fun returnPreceedingZeros(zeros: Int): String? {
        var zeros = zeros
        var si: String? = zeros.toString()
        if (zeros <= 9) {
            si = "0$zeros"
        } else if (zeros <= 99) {
            si = zeros.toString()
            if (si.length < 2) {
                si = "00$zeros"
            }
        }
        return si
    }

    companion object{
        private fun onSightingLocationClick(
            mode: Int,
            activity: TaxaSpecificActivity,
            view: View
        ) {
            // In edit mode (1) the sighting location is fixed and only a toast is shown. Otherwise
            // the current GPS is stopped, a new one is started and locationFlag is set to 3, so
            // the next fix fills the dialog's sighting fields.
            if (mode == 1) {
                Toast.makeText(
                    activity.applicationContext,
                    "Cannot edit the location of sightings",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.ts_gps_progress_bar.visibility = View.VISIBLE
                activity.gps?.stopGPS()
                activity.gps = GPS(activity, activity)
                activity.locationFlag = 3
            }
        }

        private fun onStartLocationClick(activity: TaxaSpecificActivity, view: View) {
            // Blocked once the main record is saved or loaded (edited == 1); the toast names both
            // location and date because the start fix also writes the date. Otherwise it restarts
            // GPS with flag 1.
            if (activity.edited == 1) {
                Toast.makeText(
                    activity.applicationContext,
                    "Cannot edit the location and date",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                activity.findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.VISIBLE
                activity.gps?.stopGPS()
                activity.gps = GPS(activity, activity)
                activity.locationFlag = 1
            }
        }

        private fun onTrackLocationClick(
            activity: TaxaSpecificActivity,
            view: View
        ) {
            // Unlike the sighting location, the track location can be taken again while editing;
            // flag 4 routes the next fix to the track fields.
            activity.gps_progress_bar_track.visibility = View.VISIBLE
            activity.gps?.stopGPS()
            activity.gps = GPS(activity, activity)
            activity.locationFlag = 4
        }

        private fun onFinishTimeClick(activity: TaxaSpecificActivity, view: View) {
            // Opens a 12-hour time picker preset to the current time; the chosen time is written
            // by onFinishTimeSet.
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime[Calendar.HOUR_OF_DAY]
            val minute = mcurrentTime[Calendar.MINUTE]
            val second = mcurrentTime[Calendar.SECOND]
            val mTimePicker: TimePickerDialog
            mTimePicker =
                TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { picker, hourOfDay, minuteOfHour ->
                    onFinishTimeSet(activity, picker, hourOfDay, minuteOfHour)
                }, hour, minute, false)
            mTimePicker.setTitle("Select Finish Time")
            mTimePicker.show()
        }

        private fun onDeleteRowClick(activity: TaxaSpecificActivity, position: Int, view: View) {
            // Asks for confirmation, and the position captured when the row was bound is passed on
            // to onDeleteConfirmed.
            activity.alertDialog(
                activity,
                "Are you sure you want to delete?",
                DialogInterface.OnClickListener { dialog, which ->
                    onDeleteConfirmed(activity, position, dialog, which)
                }
            )
        }

        private fun onEndLocationClick(activity: TaxaSpecificActivity, view: View) {
            // The end location has no edit lock; flag 2 sends the next fix to the end fields.
            activity.findViewById<ProgressBar>(R.id.gps_progress_bar_end).visibility = View.VISIBLE
            activity.gps?.stopGPS()
            activity.gps = GPS(activity, activity)
            activity.locationFlag = 2
        }

        private fun onStartTimeSet(
            activity: TaxaSpecificActivity,
            view: TimePicker, hourOfDay: Int,
            minute: Int
        ) {
            // Writes the picked time as HH:MM:00 with two-digit parts, e.g. 9:05 becomes
            // "09:05:00"; hourOfDay runs from 0 to 23 even with the 12-hour display.
            val si1: String? = activity.returnPreceedingZeros(hourOfDay)
            val si2: String? = activity.returnPreceedingZeros(minute)
            val time = "$si1:$si2:00"
            activity.findViewById<EditText>(R.id.et_start_time).setText(time)
        }

        private fun onStartTimeClick(activity: TaxaSpecificActivity, view: View) {
            // Same picker as for the finish time, titled for the start time and routed to
            // onStartTimeSet.
            val mcurrentTime = Calendar.getInstance()
            val hour = mcurrentTime[Calendar.HOUR_OF_DAY]
            val minute = mcurrentTime[Calendar.MINUTE]
            val second = mcurrentTime[Calendar.SECOND]
            val mTimePicker: TimePickerDialog
            mTimePicker =
                TimePickerDialog(activity, TimePickerDialog.OnTimeSetListener { picker, hourOfDay, minuteOfHour ->
                    onStartTimeSet(activity, picker, hourOfDay, minuteOfHour)
                }, hour, minute, false)
            mTimePicker.setTitle("Select Start Time")
            mTimePicker.show()
        }

        /**
         * Sub-entries need a saved main record first: tbl_wildlife_taxa must hold the row for
         * this record's wt_id.
         */
        private fun onAddTaxaClick(activity: TaxaSpecificActivity, view: View) {
            val row_count =
                activity.sqlt.getRowCountFromValue("tbl_wildlife_taxa", "wt_id", activity.wt_id.toString()
                )
            if (row_count == 0) {
                activity.alertMessage(
                    activity,
                    "Please save the above details first"
                )
            } else {
                // Both are reset so the dialog opens as a new entry: a wts_id of 0 makes the save
                // insert rather than update a previously edited row, and addDialog recomputes
                // lastId.
                activity.lastId = 0
                activity.wts_id = 0
                activity.addDialog(0, 0)
            }
        }

        private fun onSaveDetailsClick(activity: TaxaSpecificActivity, view: View) {
            // Refuses to save while the start latitude reads "0"; otherwise saveDetails inserts or
            // updates the main record.
            if (activity.getEditTextValue(activity.findViewById<EditText>(R.id.et_latitude_start), 1) == "0") {
                activity.alertMessage(
                    activity,
                    "Location and date cannot be empty"
                )
            } else {
                activity.saveDetails()
            }
        }

        private fun onDeleteConfirmed(activity: TaxaSpecificActivity, position: Int, dialog: DialogInterface,
            which: Int) {
            // Deletes the entry at the given list position by its wts_id, then reloads the list
            // and exports the database; a failed delete leaves the list unchanged.
            val dm = activity.sqlt.deleteFromWhereVal(
                "tbl_wildlife_taxa_specific",
                "wts_id", activity.taxa_specific_added[position].wts_id.toString()
            )
            if (dm) {
                activity.fetchUpdate()
                activity.exportDB(activity.db_name)
                Toast.makeText(activity.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity.applicationContext, "Could not delete", Toast.LENGTH_SHORT)
                    .show()
            }
        }

        private fun onSaveTaxaClick(
            activity: TaxaSpecificActivity,
            sp_sex: Spinner,
            sp_age: Spinner,
            sp_lifecycle_stage: Spinner,
            sp_activity: Spinner,
            mode: Int,
            alert: AlertDialog,
            view: View
        ) {
            if (activity.getEditTextValue(activity.et_latitude_si, 1) == "0") {
                Toast.makeText(activity, "Lat/Lon of sightings cannot be empty", Toast.LENGTH_SHORT)
                    .show()
            } else {
                val vm = ContentValues()
                vm.put("uuid", activity.uuid)
                vm.put("species_id", activity.species_id)
                vm.put("taxa_type", activity.getSpinnerValue(activity.sp_taxa_type))
                vm.put("sex", activity.getSpinnerValue(sp_sex))
                vm.put("age", activity.getSpinnerValue(sp_age))
                vm.put(
                    "lifecycle_stage",
                    activity.getSpinnerValue(sp_lifecycle_stage)
                )
                vm.put("activity_behaviour", activity.getSpinnerValue(sp_activity))
                vm.put(
                    "latitude",
                    activity.getEditTextValue(activity.et_latitude_si, 1).toDouble()
                )
                vm.put(
                    "longitude",
                    activity.getEditTextValue(activity.et_longitude_si, 1).toDouble()
                )
                vm.put(
                    "elevation",
                    activity.getEditTextValue(activity.et_elevation_si, 1).toDouble()
                )
                vm.put(
                    "latitude_track",
                    activity.getEditTextValue(activity.et_latitude_track, 1).toDouble()
                )
                vm.put(
                    "longitude_track",
                    activity.getEditTextValue(activity.et_longitude_track, 1).toDouble()
                )
                vm.put(
                    "elevation_track",
                    activity.getEditTextValue(activity.et_elevation_track, 1).toDouble()
                )
                vm.put("species_identity", activity.getEditTextValue(activity.et_species_identity))
                vm.put(
                    "number_of_animals",
                    activity.getEditTextValue(activity.et_number_of_animals)
                )
                vm.put("group_size", activity.getEditTextValue(activity.et_group_size))
                vm.put("track_type", activity.getEditTextValue(activity.et_track_type))
                vm.put(
                    "additional_notes",
                    activity.getEditTextValue(activity.et_additional_notes)
                )
                vm.put("transect_status", "transect")
                // Only a new entry gets a sub_uuid, made of lastId + 1 joined to species_id: with
                // lastId 3 and species_id "1700000000" it is "4_1700000000". Edits keep the stored
                // sub_uuid.
                if (mode == 0) vm.put(
                    "sub_uuid",
                    (activity.lastId + 1).toString() + "_" + activity.species_id
                )
                var dm: Boolean
                val cnt =
                    activity.sqlt.getRowCountFromValue(activity.tableName, "wts_id", activity.wts_id.toString())
                // With no row for wts_id, the entry is inserted. A row exists when editing, or
                // when a photo was taken first because updateImage inserted the row then, and in
                // those cases the row is updated.
                dm = if (cnt == 0) {
                    activity.sqlt.insertDataInTable(vm, "tbl_wildlife_taxa_specific")
                } else {
                    activity.sqlt.updateDataTableWhere(
                        vm, "wts_id=" + activity.wts_id, "tbl_wildlife_taxa_specific"
                    )
                }
                if (dm) {
                    // Clearing wts_id keeps the next dialog from writing into this row.
                    activity.wts_id = 0
                    activity.fetchUpdate()
                    activity.exportDB(activity.db_name)
                    alert.dismiss()
                    Toast.makeText(activity.applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity.applicationContext, "Not Saved", Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }

        private fun onPhotoClick(activity: TaxaSpecificActivity, view: View) {
            // An empty contentDescription means no photo has been shown in this dialog, so a
            // capture named after the view's tag starts. Otherwise the first stored image in arm
            // is handed to showImageWhere together with the table and the wts_id condition.
            if (activity.taxa_specific_photo_1.contentDescription.toString() == "") {
                activity.open(activity.taxa_specific_photo_1.tag.toString())
            } else {
                val imageBytes = activity.arm[0].taxa_specific_photo_1
                if (imageBytes != null) {
                    activity.showImageWhere(
                        activity.taxa_specific_photo_1,
                        activity.taxa_specific_photo_1.tag.toString(),
                        imageBytes, activity, activity.tableName, "wts_id=" + activity.wts_id
                    )
                }
            }
        }

        private fun onEditRowClick(activity: TaxaSpecificActivity, position: Int, view: View) {
            // Reopens the dialog in mode 1 for the row's list position.
            activity.addDialog(
                1,
                position
            )
        }

        private fun onFinishTimeSet(
            activity: TaxaSpecificActivity,
            view: TimePicker, hourOfDay: Int,
            minute: Int
        ) {
            // Same formatting as the start time, e.g. 17:30 becomes "17:30:00", written into the
            // finish time field.
            val si1: String? = activity.returnPreceedingZeros(hourOfDay)
            val si2: String? = activity.returnPreceedingZeros(minute)
            val time = "$si1:$si2:00"
            activity.findViewById<EditText>(R.id.et_finish_time).setText(time)
        }

        private fun onImportDbClick(activity: TaxaSpecificActivity, alert: AlertDialog, view: View) {
            // Bound to the dialog's cancel button: it reloads the database named db_name through
            // importDBFromSdCard and then closes the dialog.
            activity.importDBFromSdCard(activity.db_name)
            alert.dismiss()
        }
    }
}
