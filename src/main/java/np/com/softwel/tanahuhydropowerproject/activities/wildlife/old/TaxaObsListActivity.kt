/*
 * Shows the wildlife taxa observations stored in an external database (rows whose transect_status
 * is 'Observation') in a list, and lets the user add, edit or delete them through a dialog. The
 * companion functions are click handlers that receive the activity as host. They share state
 * through the activity's fields: wts_id names the row being edited (0 for a new one), locationFlag
 * picks which fields the next GPS fix fills, and the view fields point into the dialog opened
 * last. A camera capture is written to a file, read back into bytes, stored in the row and then
 * deleted from disk. Saving inserts or updates by wts_id, then reloads the list and exports the
 * database.
 */
package np.com.softwel.tanahuhydropowerproject.activities.wildlife.old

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
import android.widget.EditText
import android.widget.ImageButton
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
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.WildlifeMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaSpecificModel

class TaxaObsListActivity : CommonActivity(), IGPSActivity {
    /**
     * Rebuilt by updateImage on each capture; it only carries the captured bytes into the
     * ContentValues written there.
     */
    private lateinit var pendingModel: WlTaxaSpecificModel
    /**
     * Backs the list; the pos handed to edit and delete indexes into it, so it is re-queried after
     * every insert, update or delete to keep positions matching rows.
     */
    lateinit var taxa_obs_list: ArrayList<WlTaxaSpecificModel>
    lateinit var sp_taxa_type: Spinner
    lateinit var sp_sex: Spinner
    lateinit var sp_age: Spinner
    lateinit var sp_lifecycle_stage: Spinner
    lateinit var sp_activity: Spinner
    private lateinit var mdialog: AlertDialog
    lateinit var et_species_identity: EditText
    /**
     * Two-state flag for onBackPressed: 0 means the next press only warns, 1 means the next press
     * leaves.
     */
    private var back_flag = 0
    /**
     * Set to 1 after a capture is stored and back to 0 when the camera returns without a result.
     */
    private  var  cameraDone= 0
    /**
     * Filled only by the locationFlag 1 branch of locationChanged, formatted as yyyy/MM/dd HH:mm.
     */
    lateinit var dateTime: String
    lateinit var gpsTime: Date
    lateinit var ts_gps_progress_bar: ProgressBar
    lateinit var gps_progress_bar_track: ProgressBar
    lateinit var et_latitude_si: EditText
    lateinit var et_longitude_si: EditText
    lateinit var et_elevation_si: EditText
    lateinit var et_accuracy_si:EditText

    lateinit var et_latitude_track: EditText
    lateinit var et_longitude_track: EditText
    lateinit var et_elevation_track: EditText
    lateinit var et_accuracy_track:EditText
    /**
     * Id of the row the dialog writes to; 0 means no row yet. onSaveClick and updateImage both
     * look the row up by this value, and updateImage replaces it with the id of a newly inserted
     * row.
     */
    private var wts_id: Int = 0
    lateinit var et_number_of_animals: EditText
    lateinit var et_group_size: EditText
    lateinit var et_track_type: EditText
    lateinit var et_additional_notes: EditText
    /**
     * Opened on first use, so the database is not touched before onCreate has a context.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }

    private var uuid: String = ""
    private var db_name: String = ""
    private val pref: PreferenceDelegate.Companion = PreferenceDelegate
    private var species_id: String = ""


    /**
     * Chooses the target of the next GPS fix: 1 and 2 fill start and end views of the activity
     * layout, 3 the dialog's sighting fields, 4 its track fields. It returns to 0 after a fix is
     * applied.
     */
    private var locationFlag: Int = 0
    /**
     * At most one tracker is held; each location handler stops the previous one before replacing
     * it.
     */
    private var gps: GPS? = null
    private lateinit var taxa_specific_photo_1: ImageView
    private var edited:Int = 0

    /**
     * Name of the capture file, tag plus ".jpg"; set in open and read again in onActivityResult,
     * and cleared when the capture is cancelled or fails.
     */
    private var fileName = ""
    var imagesFolder: File? = null
    var uriSavedImage: Uri? = null
    /**
     * Assigned in edit mode and after each capture; onPhotoClick reads its first entry to show the
     * stored photo.
     */
    private lateinit var taxaSpecificImages: ArrayList<WlTaxaSpecificModel>
    /**
     * Request code that onActivityResult matches to recognise camera results.
     */
    var CAMERA_RESULT = 1
    var tableName = "tbl_wildlife_taxa_specific"

    /**
     * Handlers take the activity as an explicit host and reach its private fields through it.
     */
    companion object {
        /**
         * Opens the dialog in edit mode (1), filled from the row at pos.
         */
        @JvmStatic
        fun onEditClick(host: TaxaObsListActivity, pos: Int, view: View) {
            host.addDialog(1, pos)
        }

        /**
         * Asks for confirmation before anything is removed; the row is deleted only from the
         * dialog's positive callback.
         */
        @JvmStatic
        fun onDeleteClick(host: TaxaObsListActivity, pos: Int, view: View) {
            host.alertDialog(host, "Are you sure you want to delete?", DialogInterface.OnClickListener { dialogInterface, i ->
                onDeleteConfirmed(host, pos, dialogInterface, i)
            })
        }

        private fun onAddButtonClick(host: TaxaObsListActivity, view: View) {
            // wts_id is reset so a new record is inserted, even after an edit was cancelled.
            host.wts_id = 0
            host.addDialog(0, 0)
        }

        /**
         * Deletes by the wts_id of the list entry at pos, then reloads so positions match rows
         * again.
         */
        private fun onDeleteConfirmed(host: TaxaObsListActivity, pos: Int,  dialogInterface: DialogInterface, i: Int) {
            val isDeleted = host.sqlt.deleteFromWhereVal(host.tableName, "wts_id", host.taxa_obs_list[pos].wts_id.toString())
            if (isDeleted) {
                host.reloadSingleData()
                Toast.makeText(host.applicationContext, "Deleted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(host.applicationContext, "Could not delete", Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * mode is the dialog mode: 1 means an existing record is being
         * edited, and its sighting position is kept as stored. Otherwise a new GPS is started and
         * flag 3 routes its first fix into the sighting fields.
         */
        @JvmStatic
        fun onSiLocationClick(
            mode: Int,
            host: TaxaObsListActivity,
            view: View
        ) {
            if (mode == 1) {
                Toast.makeText(host.applicationContext, "Cannot edit the location of sightings", Toast.LENGTH_SHORT).show()
            } else {
                host.ts_gps_progress_bar.visibility = View.VISIBLE
                // The old tracker is stopped so two trackers never feed locationChanged at once.
                host.gps?.stopGPS()
                host.gps = GPS(host, host)
                host.locationFlag = 3
            }
        }

        /**
         * Unlike the sighting location, the track location can be captured in both add and edit
         * mode; flag 4 routes the fix into the track fields.
         */
        @JvmStatic
        fun onTrackLocationClick(
            host: TaxaObsListActivity,
            view: View
        ) {
            host.gps_progress_bar_track.visibility = View.VISIBLE
            host.gps?.stopGPS()
            host.gps = GPS(host, host)
            host.locationFlag = 4
        }

        @JvmStatic
        fun onPhotoClick(host: TaxaObsListActivity, view: View) {
            // An empty content description means no photo has been shown yet, so the camera opens.
            // setImages sets the description once an image is displayed, and then a tap shows the
            // stored image instead, loaded on edit and after each capture.
            if (host.taxa_specific_photo_1.getContentDescription().toString() == "") {
                host.open(host.taxa_specific_photo_1.getTag().toString())
            } else {
                // This branch needs taxaSpecificImages to be assigned; both paths that set the
                // content description (edit mode in addDialog and a finished capture) assign it
                // first.
                var photo = host.taxaSpecificImages.get(0).taxa_specific_photo_1
                if (photo != null) {
                    host.showImageWhere(
                        host.taxa_specific_photo_1,
                        host.taxa_specific_photo_1.getTag().toString(),
                        photo,
                        host,
                        host.tableName,
                        "wts_id=" + host.wts_id
                    )
                }
            }
        }

        /**
         * Validates the sighting latitude, collects every form field, then inserts or updates
         * depending on whether a row with the current wts_id exists.
         */
        @JvmStatic
        fun onSaveClick(host: TaxaObsListActivity, view: View) {
            with(host) {
                var latitude = getEditTextValue(et_latitude_si, 1)
                // A sighting latitude that reads as "0" stops the save, so no row is written
                // without a sighting position.
                if(latitude == "0"){
                    Toast.makeText(this,"Lat/Lon of sightings cannot be empty",Toast.LENGTH_SHORT).show()
                    return

                }else {

                    val contentValues = ContentValues()
                    contentValues.put("uuid", uuid)
                    contentValues.put("species_id", species_id)
                    contentValues.put("taxa_type", getSpinnerValue(sp_taxa_type))
                    contentValues.put("sex", getSpinnerValue(sp_sex))
                    contentValues.put("age", getSpinnerValue(sp_age))
                    contentValues.put("lifecycle_stage", getSpinnerValue(sp_lifecycle_stage))
                    contentValues.put("activity_behaviour", getSpinnerValue(sp_activity))

                    // Coordinates are parsed from the fields' text and stored as doubles, both for
                    // the sighting and for the track.
                    contentValues.put("latitude", getEditTextValue(et_latitude_si, 1).toDouble())
                    contentValues.put("longitude", getEditTextValue(et_longitude_si, 1).toDouble())
                    contentValues.put("elevation", getEditTextValue(et_elevation_si, 1).toDouble())
                    contentValues.put("latitude_track", getEditTextValue(et_latitude_track, 1).toDouble())
                    contentValues.put("longitude_track", getEditTextValue(et_longitude_track, 1).toDouble())
                    contentValues.put("elevation_track", getEditTextValue(et_elevation_track, 1).toDouble())
                    contentValues.put("species_identity", getEditTextValue(et_species_identity))
                    contentValues.put("number_of_animals", getEditTextValue(et_number_of_animals))
                    contentValues.put("group_size", getEditTextValue(et_group_size))
                    contentValues.put("track_type", getEditTextValue(et_track_type))
                    contentValues.put("additional_notes", getEditTextValue(et_additional_notes))
                    // This is the value reloadSingleData filters on, so rows saved here appear in
                    // the list.
                    contentValues.put("transect_status", "Observation")

                    // Example: a fresh form has wts_id 0, no row matches, and a new row is
                    // inserted. If a photo was taken first, updateImage already inserted a row,
                    // say id 7, so this save updates row 7 instead of adding a second row.
                    var count = sqlt.getRowCountFromValue(tableName, "wts_id", wts_id.toString())
                    val status =
                        if (count == 0) sqlt.insertDataInTable(contentValues, "tbl_wildlife_taxa_specific") else sqlt.updateDataTableWhere(
                            contentValues,
                            "wts_id=" + wts_id,
                            "tbl_wildlife_taxa_specific"
                        )


                    if (status) {
                        // Cleared after success so a later save on a new form does not update this
                        // row.
                        wts_id = 0
                        reloadSingleData()
                        // The database is exported after each successful save, before the dialog
                        // closes.
                        exportDB(db_name)
                        mdialog.dismiss()
                        Toast.makeText(applicationContext, "Saved", Toast.LENGTH_SHORT).show()
                    } else {
                        Toast.makeText(applicationContext, "Not Saved", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }

        /**
         * Bound to the dialog's cancel button: it imports the database named db_name from the SD
         * card and then closes the dialog.
         */
        private fun onImportDbClick(host: TaxaObsListActivity, dialog: AlertDialog, view: View) {
            host.importDBFromSdCard(host.db_name)
            dialog.dismiss()

        }

    }

    /**
     * Starts the camera with the output pointed at tag + ".jpg" in the folder from getFileFolder;
     * the result comes back in onActivityResult under CAMERA_RESULT.
     */
    private fun open(tag: String) {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        imagesFolder = getFileFolder("")
        if (!imagesFolder!!.exists()) imagesFolder!!.mkdirs()
        fileName = "$tag.jpg"
        val file = getFile("", fileName)
        // On Lollipop and below a plain file URI is passed. Later versions get a content URI from
        // the provider at packageName + ".provider", with read and write grants so the camera app
        // can write the file.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            uriSavedImage = Uri.fromFile(file)
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
        } else {
            uriSavedImage = FileProvider.getUriForFile(
                applicationContext,
                applicationContext.packageName + ".provider", file
            )
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        // When no app can handle the capture intent, nothing is started and no message is shown.
        if (intent.resolveActivity(this.packageManager) != null) {
            startActivityForResult(intent, CAMERA_RESULT)
        }
    }
    /**
     * Builds the add/edit dialog. mode 0 opens an empty form, while 1 fills it from the record
     * at pos and sets wts_id to that record's id. The view fields are reassigned on every call,
     * because the GPS callback and photo handlers write into whichever dialog was opened last.
     */
    private fun addDialog(mode: Int, pos: Int) {
        val mView = LayoutInflater.from(this@TaxaObsListActivity).inflate(R.layout.custom_taxa_specific_layout, null)
        val mBuilder = AlertDialog
            .Builder(this@TaxaObsListActivity)
            .setView(mView)
            .setCancelable(false)
            .setTitle("Add Taxa Specific Detail")
        sp_sex = mView.findViewById<View>(R.id.sp_sex) as Spinner
        sp_age = mView.findViewById<View>(R.id.sp_age) as Spinner
        sp_lifecycle_stage = mView.findViewById<View>(R.id.sp_lifecycle_stage) as Spinner
        sp_activity = mView.findViewById<View>(R.id.sp_activity) as Spinner
        et_latitude_si = mView.findViewById(R.id.et_latitude_si)
        et_longitude_si = mView.findViewById(R.id.et_longitude_si)
        et_elevation_si = mView.findViewById(R.id.et_elevation_si)
        et_accuracy_si = mView.findViewById(R.id.et_accuracy_si)
        et_latitude_track = mView.findViewById(R.id.et_latitude_track)
        et_longitude_track = mView.findViewById(R.id.et_longitude_track)
        et_elevation_track = mView.findViewById(R.id.et_elevation_track)
        et_accuracy_track = mView.findViewById(R.id.et_accuracy_track)
        val fab_ts_location: ImageButton = mView.findViewById<View>(R.id.fab_ts_location) as FloatingActionButton
        ts_gps_progress_bar = mView.findViewById(R.id.ts_gps_progress_bar)
        val fab_location_track: ImageButton = mView.findViewById<View>(R.id.fab_location_track) as FloatingActionButton
        gps_progress_bar_track = mView.findViewById(R.id.gps_progress_bar_track)
        val fab_taxa_specific_cancel: ImageButton = mView.findViewById<View>(R.id.fab_taxa_specific_cancel) as FloatingActionButton
        val fab_taxa_specific_save: ImageButton = mView.findViewById<View>(R.id.fab_taxa_specific_save) as FloatingActionButton
        taxa_specific_photo_1 = mView.findViewById(R.id.iv_taxa_specific_photo_1)
        // The tag gives the file name "taxa_specific_photo_1.jpg", which is the only name that
        // setImages and updateImage act on.
        taxa_specific_photo_1.tag = "taxa_specific_photo_1"
        sp_taxa_type = mView.findViewById<View>(R.id.sp_taxa_type) as Spinner
        et_species_identity = mView.findViewById(R.id.et_species_identity)
        et_number_of_animals = mView.findViewById(R.id.et_number_of_animals)
        et_group_size = mView.findViewById(R.id.et_group_size)
        et_track_type = mView.findViewById(R.id.et_track_type)
        et_additional_notes = mView.findViewById(R.id.et_additional_notes)

        if (mode == 1) {
            val currentModel = taxa_obs_list[pos]

            wts_id = currentModel.wts_id
            // Loaded before setImages so that a tap on the shown photo can open the stored image.
            taxaSpecificImages = sqlt.geTaxaSpecificImages(wts_id)
            setSpinnerValue(sp_taxa_type, currentModel.taxa_type)
            setSpinnerValue(sp_sex, currentModel.sex)
            setSpinnerValue(sp_age, currentModel.age)
            setSpinnerValue(sp_lifecycle_stage, currentModel.lifecycle_stage)
            setSpinnerValue(sp_activity, currentModel.activity_behaviour)

            setEditTextValue(et_latitude_si, currentModel.latitude.toString())
            setEditTextValue(et_longitude_si, currentModel.longitude.toString())
            setEditTextValue(et_elevation_si, currentModel.elevation.toString())
            setEditTextValue(et_latitude_track, currentModel.latitude_track.toString())
            setEditTextValue(et_longitude_track, currentModel.longitude_track.toString())
            setEditTextValue(et_elevation_track, currentModel.elevation_track.toString())
            setImages("taxa_specific_photo_1.jpg", currentModel.taxa_specific_photo_1)

            setEditTextValue(et_species_identity, currentModel.species_identity.toString())
            setEditTextValue(et_number_of_animals, currentModel.number_of_animals.toString())
            setEditTextValue(et_group_size, currentModel.group_size.toString())
            setEditTextValue(et_track_type, currentModel.track_type.toString())
            setEditTextValue(et_additional_notes, currentModel.additional_notes.toString())
        }
        // mdialog is assigned here so that save and cancel can dismiss this dialog.
        mdialog = mBuilder.show()
        // The mode is passed on so the sighting location handler can refuse to change a stored
        // position in edit mode.
        fab_ts_location.setOnClickListener(TaxaObsListIndexClickListener(mode, this))
        fab_location_track.setOnClickListener(TaxaObsListClickListener(this, 1))
        taxa_specific_photo_1.setOnClickListener(TaxaObsListClickListener(this, 0))
        fab_taxa_specific_save.setOnClickListener(TaxaObsListClickListener(this, 2))
        fab_taxa_specific_cancel.setOnClickListener { onImportDbClick(this, mdialog, it) }
    }
    /**
     * Fills one list row: serial number pos + 1, a three-line summary, and edit and delete
     * listeners that carry pos.
     */
    private fun bindSingleDataToRow(view: View, model: WlTaxaSpecificModel, pos: Int) {
        val tv_sn = view.findViewById<View>(R.id.tv_sn) as TextView
        val tv_title = view.findViewById<View>(R.id.tv_title) as TextView
        val iv_edit = view.findViewById<View>(R.id.iv_edit) as ImageView
        val iv_delete = view.findViewById<View>(R.id.iv_delete) as ImageView
        // Example: taxa_type "Bird", sex "Male" and age "Adult" give "Type:Bird", "Sex:Male" and
        // "Age:Adult" on separate lines.
        val title = "Type:"+model.taxa_type+"\n" +
        "Sex:"+model.sex+"\n"+
        "Age:"+model.age
        tv_sn.text = (pos + 1).toString() + " ."
        tv_title.text = title
       iv_edit.setOnClickListener(TaxaObsListIndexClickListener(this, pos, 1))
        iv_delete.setOnClickListener(TaxaObsListIndexClickListener(this, pos, 2))


    }

    /**
     * Re-reads the observation rows, shows the empty hint only when there are none, and hands the
     * new list to the adapter.
     */
    private fun reloadSingleData() {
        taxa_obs_list= sqlt.getWildLifeTaxaSpecific("transect_status='Observation'")

        if (taxa_obs_list.size > 0)
            findViewById<TextView>(R.id.tv_taxa_hint).visibility = View.GONE
        else
            findViewById<TextView>(R.id.tv_taxa_hint).visibility = View.VISIBLE
        // Relies on onCreate having installed a SimpleListAdapter; the cast assumes that adapter
        // type.
        findViewById<RecyclerView>(R.id.rv_taxa).adapter.let { (it as SimpleListAdapter).setItems(taxa_obs_list) }
        findViewById<RecyclerView>(R.id.rv_taxa).adapter.let { (it as SimpleListAdapter).notifyDataSetChanged() }
    }


    /**
     * Decodes the stored bytes and shows them only if they decode. The content description is then
     * set to the name, which switches onPhotoClick from capture to viewing. Names other than the
     * photo's name are ignored.
     */
    private fun setImages(name: String,image: ByteArray?) {
        if (name != "" && image != null) {
            var bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
            if (bitmap != null) {
                val byteArrayOutputStream = ByteArrayOutputStream()
                bitmap!!.compress(Bitmap.CompressFormat.JPEG, 0, byteArrayOutputStream)
                var viewImage = BitmapDrawable(resources, bitmap)
                when (name) {
                    "taxa_specific_photo_1.jpg" -> {
                        taxa_specific_photo_1.setImageDrawable(viewImage)
                        taxa_specific_photo_1.setContentDescription(name)
                    }


                }
            }
        }
    }

    /**
     * Writes the captured bytes to the current row. If no row has wts_id yet, a placeholder row is
     * inserted and its id is kept, so the later save updates that row.
     */
    private fun updateImage(name: String,image: ByteArray?) {
        pendingModel = WlTaxaSpecificModel()
        var contentValues = ContentValues()
        when (name) {
            "taxa_specific_photo_1.jpg" -> {
                pendingModel.taxa_specific_photo_1 = image
                contentValues.put("taxa_specific_photo_1", pendingModel.taxa_specific_photo_1)
            }
        }

        // Example: with wts_id 0 and no matching row, the else branch runs and wts_id becomes the
        // id returned by the insert.
        var count = sqlt.getRowCountFromValue(tableName, "wts_id", wts_id.toString())
        if (count > 0) {
            sqlt.updateImageWhere(contentValues, "wts_id='" + wts_id + "'", tableName)
        } else {
            contentValues.put("uuid", uuid)
            contentValues.put("species_id", species_id)
            contentValues.put("sex", "")
            contentValues.put("age", "")
            contentValues.put("lifecycle_stage", "")
            contentValues.put("activity_behaviour", "")

            // Placeholder zeros; onSaveClick overwrites them with the form values.
            contentValues.put("latitude", "0".toDouble())
            contentValues.put("longitude", "0".toDouble())
            contentValues.put("elevation", "0".toDouble())
            contentValues.put("latitude_track", "0".toDouble())
            contentValues.put("longitude_track", "0".toDouble())
            contentValues.put("elevation_track", "0".toDouble())

            wts_id = sqlt.insertDataInTableReturnId(contentValues, tableName)
            // The uuid read at startup is written back to preferences after the placeholder
            // insert.
            pref.uuid = uuid
        }
    }

    /**
     * Rounds the fix and writes it into the fields chosen by locationFlag. Latitude, longitude and
     * altitude keep up to six decimals, accuracy three. Example: latitude 27.7172453 is formatted
     * as "27.717245" and parsed back to 27.717245.
     */
    override fun locationChanged(location: Location) {
        val dateString = "yyyy/MM/dd HH:mm"
        val sdf = SimpleDateFormat(dateString)
        // The fix time is formatted at the fixed offset GMT+5:45; only the flag 1 branch uses it.
        sdf.timeZone = TimeZone.getTimeZone("GMT+5:45")
        gpsTime = Date(location.time)

        val lttd = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.latitude).toDouble()
        val lgtd = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.longitude).toDouble()
        val alt = DecimalFormat("##.######", DecimalFormatSymbols(Locale.US)).format(location.altitude).toDouble()
        val accuracy = DecimalFormat("##.###", DecimalFormatSymbols(Locale.US)).format(location.accuracy).toFloat()

        // In each branch a mock fix returns before locationFlag is cleared, so the flag stays set
        // and the next real fix can still fill the fields.
        if (locationFlag == 1) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            // Flags 1 and 2 write into views looked up in the activity's own layout, not in the
            // dialog.
            findViewById<EditText>(R.id.et_latitude_start).setText(lttd.toString())
            findViewById<EditText>(R.id.et_longitude_start).setText(lgtd.toString())
            findViewById<EditText>(R.id.et_elevation_start).setText(alt.toString())
            findViewById<EditText>(R.id.et_accuracy_start).setText(accuracy.toString())
            dateTime = sdf.format(gpsTime)
            findViewById<EditText>(R.id.et_taxa_date).setText(dateTime)
            locationFlag = 0
            findViewById<ProgressBar>(R.id.gps_progress_bar).visibility = View.GONE
        } else if (locationFlag == 2) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            findViewById<EditText>(R.id.et_latitude_end).setText(lttd.toString())
            findViewById<EditText>(R.id.et_longitude_end).setText(lgtd.toString())
            findViewById<EditText>(R.id.et_elevation_end).setText(alt.toString())
            findViewById<EditText>(R.id.et_accuracy_end).setText(accuracy.toString())
            locationFlag = 0
            findViewById<ProgressBar>(R.id.gps_progress_bar_end).visibility = View.GONE
        }else if (locationFlag == 3) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            et_latitude_si.setText(lttd.toString())
            et_longitude_si.setText(lgtd.toString())
            et_elevation_si.setText(alt.toString())
            et_accuracy_si.setText(accuracy.toString())

            // Clearing the flag makes later fixes from the still-running tracker leave the filled
            // fields alone.
            locationFlag = 0
            ts_gps_progress_bar.visibility = View.GONE
        }else if (locationFlag == 4) {
            if (checkMockLocation(this, location)) {
                Toast.makeText(this, "Mock location is not allowed.", Toast.LENGTH_SHORT).show()
                return
            }
            et_latitude_track.setText(lttd.toString())
            et_longitude_track.setText(lgtd.toString())
            et_elevation_track.setText(alt.toString())
            et_accuracy_track.setText(accuracy.toString())

            locationFlag = 0
            gps_progress_bar_track.visibility = View.GONE
        }
    }

    /**
     * Handles a finished capture: reads the saved image, scales and orients it, rewrites the file,
     * loads its bytes, stores them in the database, deletes the file and shows the photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
         if((requestCode == CAMERA_RESULT) && (resultCode == RESULT_OK)){
                    try {
                        // Reads the full image from the URI that open passed to the camera.
                        var bitmap =  MediaStore.Images.Media.getBitmap(applicationContext.contentResolver, uriSavedImage)
                        if(bitmap != null){
                            bitmap = scalePhoto(bitmap)
                            val imagePath = getFile("", fileName)
                            var rotatedBitmap: Bitmap? = setImageOrientation(imagePath, bitmap!!)

                            try {
                                try {
                                    val out = FileOutputStream(imagePath)
                                    // The scaled, oriented bitmap overwrites the same file as a
                                    // JPEG at quality 70.
                                    rotatedBitmap!!.compress(Bitmap.CompressFormat.JPEG, 70, out)
                                    out.flush()
                                    out.close()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } finally {
                                // Recycled in finally, so the bitmap is freed even if writing the
                                // file throws.
                                rotatedBitmap!!.recycle()
                            }

                            val f = FileInputStream(imagePath)
                            // The buffer is sized from the file's channel, and a single read fills
                            // it with the file's bytes.
                            val imageInByte = ByteArray(f.channel.size().toInt())
                            f.read(imageInByte)
                            f.close()

                            // The bytes are stored before the file is deleted, so afterwards the
                            // photo exists only in the database row.
                            updateImage(fileName, imageInByte)
                            if (imagePath.exists()) {
                                imagePath.delete()
                            }
                            setImages(fileName, imageInByte)
                            // Re-queried with the wts_id that updateImage may just have set, so a
                            // tap on the photo shows the new capture.
                            taxaSpecificImages = sqlt.geTaxaSpecificImages(wts_id)
                            cameraDone = 1
                            Toast.makeText(applicationContext, "Image saved", Toast.LENGTH_SHORT).show()
                        }else{
                            Toast.makeText(applicationContext, "Some thing went wrong", Toast.LENGTH_SHORT).show()
                        }
                    } catch (e: FileNotFoundException) {
                        // The name is cleared so a later result is not matched to a file that was
                        // never created.
                        fileName = ""
                        e.printStackTrace()
                    } catch (e: IOException) {
//                          Delete the already saved file if the process was not completed properly
                        val file = getFile("", fileName)

                        if (file.exists()) {
                            val deletedSuccessfully = file.delete()
                            if (deletedSuccessfully) {
                                fileName = ""
                            }
                        }
                        e.printStackTrace()
                    }
                } else {
                    // Reached on a cancelled capture or any other request code; the pending file
                    // name is dropped.
                    cameraDone = 0
                    fileName = ""
                }

    }

    /**
     * The first press only warns; the second moves the task to the background without finishing
     * the activity, and the flag resets.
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
     * uuid and db_name are read from preferences before any handler can use them. The adapter is
     * installed before reloadSingleData, which casts it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_taxa_list)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        pref.init(applicationContext)
        uuid = pref.uuid
        db_name = pref.db_name

        findViewById<RecyclerView>(R.id.rv_taxa).adapter = object :
            SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, viewHolder: RecyclerView.ViewHolder, data: Any) {
                bindSingleDataToRow(viewHolder.itemView, data as WlTaxaSpecificModel, position)
            }
        }

        findViewById<RecyclerView>(R.id.rv_taxa).addItemDecoration(
            DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        )
        findViewById<RecyclerView>(R.id.rv_taxa).layoutManager = LinearLayoutManager(this)

        reloadSingleData()


        findViewById<FloatingActionButton>(R.id.fab_add_taxa).setOnClickListener { onAddButtonClick(this, it) }
    }


    /**
     * Resumes a tracker that exists but is not running; nothing is started if no location was ever
     * requested.
     */
    override fun onResume() {
        super.onResume()
        if (gps != null) {
            if (!(gps as GPS).isRunning) {
                if (gps != null) {
                    (gps as GPS).resumeGPS()
                }
            }
        }
    }

    /**
     * Stops the tracker while the activity is not visible; onResume can restart it.
     */
    override fun onStop() {
        super.onStop()
        if (gps != null) {
            (gps as GPS).stopGPS()
        }
    }

    /**
     * Finishes this activity and opens the wildlife menu with the edited flag and the database
     * names taken from preferences.
     */
    override fun onSupportNavigateUp(): Boolean {
        val intent = Intent(this, WildlifeMenuActivity::class.java)
        intent.putExtra("edited", 1)
        intent.putExtra("db_name", pref.db_name)
        intent.putExtra("substringed_db_name", pref.substringed_db_name)
        finish()
        startActivity(intent)
        return true
    }
}
