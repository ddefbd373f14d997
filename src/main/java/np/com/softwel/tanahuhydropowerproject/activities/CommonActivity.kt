package np.com.softwel.tanahuhydropowerproject.activities

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Location
import android.media.ExifInterface
import android.os.Build
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import androidx.appcompat.app.AppCompatActivity
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databinding.ViewFullImageBinding
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel
import java.io.File

/**
 * Base of the survey screens: form helpers, dialogs, photos, and the export and import of the
 * survey database.
 */
open class CommonActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses that call super.onCreate first can read preferences in the rest of their
        // onCreate.
        PreferenceDelegate.init(applicationContext)
    }

    fun getEditTextValue(et: EditText): String = et.text.toString().trim()

    /** With numeric set to 1 an empty field gives "0". */
    fun getEditTextValue(et: EditText, numeric: Int): String {
        val value = getEditTextValue(et)
        // With numeric 1, "" gives "0" and " 5 " gives "5". Any other numeric value returns the
        // trimmed text as it is.
        return if (numeric == 1 && value.isEmpty()) "0" else value
    }

    /**
     * The member and this extension have the same JVM signature, so distinct JVM names keep them
     * from clashing.
     */
    @JvmName("getEditTextValueOf")
    fun EditText.getEditTextValue(): String = getEditTextValue(this)

    @JvmName("setEditTextValueOf")
    fun EditText.setEditTextValue(value: String?) = setEditTextValue(this, value)

    fun setEditTextValue(et: EditText, value: String?) {
        // A null value shows as an empty field.
        et.setText(value ?: "")
    }

    /**
     * No selection, or an empty spinner, gives "".
     */
    fun getSpinnerValue(sp: Spinner): String = sp.selectedItem?.toString() ?: ""

    @JvmName("getSpinnerValueOf")
    fun Spinner.getSpinnerValue(): String = getSpinnerValue(this)

    /** Selects the item equal to value; the selection stays as it is when there is none. */
    fun setSpinnerValue(sp: Spinner, value: String?) {
        // With no adapter there is nothing to match, so the call does nothing.
        val adapter = sp.adapter ?: return
        for (i in 0 until adapter.count) {
            // Items are matched by toString, so among duplicates the first is picked, and a null
            // value never matches.
            if (adapter.getItem(i).toString() == value) {
                sp.setSelection(i)
                return
            }
        }
    }

    @JvmName("setSpinnerValueOf")
    fun Spinner.setSpinnerValue(value: String?) = setSpinnerValue(this, value)

    /** Each question's answer under its column name. */
    fun getContentValues(questions: ArrayList<QuestionModel>): ContentValues {
        val cv = ContentValues()
        for (q in questions) {
            // When a column name appears twice, the later answer replaces the earlier one.
            cv.put(q.column_name, q.answer)
        }
        return cv
    }

    fun alertMessage(context: Context, message: String) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("OK", null)
            .show()
    }

    /** Asks to confirm; Yes runs the listener. */
    fun alertDialog(context: Context, message: String, listener: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setPositiveButton("Yes", listener)
            .setNegativeButton("No", null)
            .show()
    }

    @Suppress("DEPRECATION")
    fun checkMockLocation(context: Context, location: Location): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) location.isMock else location.isFromMockProvider

    /** The folder under the app's external files folder, made when missing. */
    fun getFileFolder(folderName: String): File? {
        val folder = File(getExternalFilesDir(null), folderName)
        if (!folder.exists()) {
            folder.mkdirs()
        }
        return folder
    }

    fun getFile(folderName: String, fileName: String): File = File(getFileFolder(folderName), fileName)

    /** Scales a camera photo down so that its longer side is at most 1024 pixels. */
    fun scalePhoto(bitmap: Bitmap): Bitmap? {
        val longer = maxOf(bitmap.width, bitmap.height)
        // Photos already small enough are returned as they are and never enlarged.
        if (longer <= MAX_PHOTO_SIDE) {
            return bitmap
        }
        // Both sides use the same ratio, so the aspect is kept. For example, 4000x3000 gives a
        // ratio of 0.256 and a size of 1024x768.
        val ratio = MAX_PHOTO_SIDE.toFloat() / longer
        return Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
    }

    /** Turns the bitmap upright by the EXIF orientation of the file it was taken to. */
    fun setImageOrientation(file: File, bitmap: Bitmap): Bitmap? {
        val orientation = ExifInterface(file.absolutePath)
            .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
        // Mirrored and other orientations return the bitmap unrotated.
        val degrees = when (orientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90f
            ExifInterface.ORIENTATION_ROTATE_180 -> 180f
            ExifInterface.ORIENTATION_ROTATE_270 -> 270f
            else -> return bitmap
        }
        val matrix = Matrix()
        matrix.postRotate(degrees)
        // For 90 and 270 degrees, width and height swap. Passing true filters the rotated pixels.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /** Shows a stored photo full size. */
    fun showImage(view: ImageView, tag: String, image: ByteArray, activity: Activity, table: String) {
        showImageWhere(view, tag, image, activity, table, "uuid='${PreferenceDelegate.uuid}'")
    }

    fun showImageWhere(view: ImageView, tag: String, image: ByteArray, activity: Activity, table: String, where: String) {
        val binding = ViewFullImageBinding.inflate(activity.layoutInflater)
        // decodeByteArray gives null for bytes that are not an image, which leaves the view empty.
        binding.ivViewImage.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.size))
        AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton("Close", null)
            .show()
    }

    /** Copies the survey database to the export folder under dbName. */
    fun exportDB(dbName: String) {
        // Overwrites an earlier export with the same name. Throws if the working database file
        // does not exist.
        getDatabasePath(ExternalDatabase.DATABASE_NAME).copyTo(getExportFile(dbName), true)
    }

    /** Brings the exported survey dbName back as the working database; with no export yet, nothing changes. */
    fun importDBFromSdCard(dbName: String) {
        val file = getExportFile(dbName)
        // Overwrites the working database file, so open connections to it should be closed first,
        // as editSurvey does.
        if (file.exists()) file.copyTo(getDatabasePath(ExternalDatabase.DATABASE_NAME), true)
    }

    /**
     * For example, "Forest_A" gives surveys/Forest_A.db under the external files folder.
     */
    fun getExportFile(dbName: String): File = getFile(EXPORT_FOLDER, "$dbName.db")

    companion object {
        const val EXPORT_FOLDER = "surveys"
        private const val MAX_PHOTO_SIDE = 1024
    }
}
