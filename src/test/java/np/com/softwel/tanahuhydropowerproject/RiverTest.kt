/*
 * Runs the river biology flow under Robolectric with native graphics. The environment menu opens
 * the river form, and a simulated fix and a written JPEG supply location and photo. Filling all 38
 * form fields and saving leads to the species list, whose add, edit and delete dialogs are checked
 * against the exported file. The return item reopens the record for editing. Every test starts
 * from prepareSurveyDevice in the @Before method, and the export is located through
 * PreferenceDelegate's db_name.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.river.RiverActivity
import np.com.softwel.tanahuhydropowerproject.activities.river.SpeciesActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** River biology: the survey form from the environment menu, its species list, and the way back. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RiverTest {
    private val app = RuntimeEnvironment.getApplication()
    private val pref = PreferenceDelegate
    /**
     * Ids filled by the fix, plus the date field, which formFields skips so the numbered values
     * never overwrite them.
     */
    private val gpsIds = setOf(R.id.et_latitude, R.id.et_longitude, R.id.etElevation, R.id.etAccuracy, R.id.et_river_date)

    @Before
    fun device() {
        prepareSurveyDevice(app)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Asserts that the menu button starts RiverActivity, then builds that activity from the
     * recorded intent.
     */
    private fun openNewRiver(): RiverActivity {
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.btn_river_biology).performClick()
        val next = shadowOf(menu).nextStartedActivity
        assertEquals(RiverActivity::class.java.name, next.component!!.className)
        return Robolectric.buildActivity(RiverActivity::class.java, next).setup().get()
    }

    /** The form's own fields (all but the GPS ones), in layout order. */
    private fun formFields(v: View): List<EditText> = when {
        // Skipped GPS ids yield nothing, so field indexes count only the form's own fields in
        // layout order.
        v is EditText -> if (v.id in gpsIds) emptyList() else listOf(v)
        v is ViewGroup -> (0 until v.childCount).flatMap { formFields(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun text(a: Activity, id: Int) = a.findViewById<EditText>(id).text.toString()

    /** Menu -> river form with a fix, a photo and every field filled -> save; gives the next screen's intent. */
    private fun saveRiver(): Intent {
        // Field i gets "(i+1).5", so the first is "1.5" and the 38th is "38.5"; the size check
        // makes a layout change fail here before any value checks.
        val river = openNewRiver()
        river.findViewById<View>(R.id.fab_location).performClick()
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.912345; longitude = 84.256789; altitude = 412.5; accuracy = 4.5f; time = System.currentTimeMillis()
        })
        idle()
        assertEquals("27.912345", text(river, R.id.et_latitude))
        // The progress bar is expected to be gone once the fix has arrived.
        assertEquals(View.GONE, river.findViewById<View>(R.id.gpsProgressBar).visibility)

        river.findViewById<View>(R.id.iv_river_photo).performClick()
        // The camera intent is read from the started-for-result queue, and the same intent is then
        // passed to receiveResult.
        val capture = shadowOf(river).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
        river.getFile("", "river_photo.jpg").outputStream().use {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(river).receiveResult(capture, Activity.RESULT_OK, null)
        // After the result the photo view's content description is expected to name the stored
        // file.
        assertEquals("river_photo.jpg", river.findViewById<View>(R.id.iv_river_photo).contentDescription)

        val fields = formFields(river.window.decorView)
        assertEquals(38, fields.size)
        fields.forEachIndexed { i, et -> et.setText("${i + 1}.5") }
        river.findViewById<View>(R.id.btn_save).performClick()
        // Saving finishes the form and starts the next screen, whose intent is returned.
        assertTrue(river.isFinishing)
        return shadowOf(river).nextStartedActivity
    }

    /**
     * Opens the exported file read-only and returns column 0 of each row as a string, in the
     * query's order.
     */
    private fun exported(sql: String): List<String> {
        val file = File(app.getExternalFilesDir(null), "surveys/${pref.db_name}.db")
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY).use { db ->
            db.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
        }
    }

    /**
     * The save must start SpeciesActivity and store one row whose db_name starts with "River_" and
     * matches the preference.
     */
    @Test
    fun riverSaveStoresTheRecordExportsItAndOpensSpecies() {
        val next = saveRiver()
        assertEquals(SpeciesActivity::class.java.name, next.component!!.className)

        val rows = ExternalDatabase(app).getRiverData("1=1")
        assertEquals(1, rows.size)
        val r = rows[0]
        assertTrue(pref.db_name, pref.db_name.startsWith("River_"))
        assertEquals(pref.db_name, r.db_name)
        assertEquals(27.912345, r.latitude, 1e-9)
        assertEquals(412.5, r.elevation, 1e-9)
        assertTrue(r.river_photo!!.isNotEmpty())
        // the form's first field, the last hydro-morphological one and both ends of the chemical group
        assertEquals(listOf("1.5", "5.5", "20.5", "21.5", "38.5"),
            listOf(r.station, r.reach_code, r.run_per, r.ambient_temperature, r.turbidity_silt))
        // Both columns are joined into one string because exported reads only the first column;
        // "20.5,38.5" splits back into two values.
        assertEquals(listOf("20.5", "38.5"), exported("SELECT run_per || ',' || turbidity_silt FROM tbl_river").single().split(","))
    }

    /**
     * Two species are added, one edited and one deleted, and after each step the exported rows are
     * compared in rs_id order.
     */
    @Test
    fun speciesAreAddedEditedAndDeletedWithEachChangeExported() {
        val sp = Robolectric.buildActivity(SpeciesActivity::class.java, saveRiver()).setup().get()
        val rv = sp.findViewById<RecyclerView>(R.id.rv_species)
        assertEquals(View.VISIBLE, sp.findViewById<View>(R.id.tv_no_species_hint).visibility)

        // A null type keeps the spinner's current selection; each call fills all four fields,
        // saves, and requires the dialog to close.
        fun fill(type: String?, name: String, count: String) {
            val d = ShadowDialog.getLatestDialog()
            val spt = d.findViewById<Spinner>(R.id.sp_species_type)
            if (type != null) spt.setSelection((0 until spt.count).first { spt.getItemAtPosition(it) == type })
            d.findViewById<EditText>(R.id.et_species_name).setText(name)
            d.findViewById<EditText>(R.id.et_number_of_individuals).setText(count)
            d.findViewById<EditText>(R.id.et_abundance_index).setText("3")
            d.findViewById<EditText>(R.id.et_population_structure).setText("adults")
            d.findViewById<View>(R.id.fab_species_save).performClick()
            idle()
            assertTrue(!d.isShowing)
        }
        // idle lets the adapter's change reach the layout before the row view is looked up.
        fun row(i: Int): View { idle(); return rv.layoutManager!!.findViewByPosition(i)!! }
        // species_id is expected as the entry's number, an underscore and the uuid, such as 1_
        // followed by the uuid for the first species.
        val q = "SELECT species_type || '/' || species_name || '/' || number_of_individuals || '/' || species_id FROM tbl_river_species ORDER BY rs_id"
        val u = pref.uuid

        // The screen's fab_species_save opens the add dialog, whose own save button shares the id.
        sp.findViewById<View>(R.id.fab_species_save).performClick()
        fill("Fish", "Schizothorax", "12")
        sp.findViewById<View>(R.id.fab_species_save).performClick()
        fill("Macroinvertebrate", "Baetis", "40")
        assertEquals(listOf("Fish/Schizothorax/12/1_$u", "Macroinvertebrate/Baetis/40/2_$u"), exported(q))
        assertEquals(View.GONE, sp.findViewById<View>(R.id.tv_no_species_hint).visibility)
        // The row title puts type and name on two lines.
        assertEquals("Type: Macroinvertebrate\nName: Baetis", row(1).findViewById<TextView>(R.id.tv_title).text.toString())

        row(0).findViewById<View>(R.id.iv_edit).performClick()
        val d = ShadowDialog.getLatestDialog()
        assertEquals("Fish", d.findViewById<Spinner>(R.id.sp_species_type).selectedItem)
        assertEquals("Schizothorax", d.findViewById<EditText>(R.id.et_species_name).text.toString())
        // The edit keeps species_id 1_ and the same position, changing only name and count.
        fill(null, "Schizothorax richardsonii", "15")
        assertEquals(listOf("Fish/Schizothorax richardsonii/15/1_$u", "Macroinvertebrate/Baetis/40/2_$u"), exported(q))

        row(1).findViewById<View>(R.id.iv_delete).performClick()
        // Deleting waits for the confirmation's positive button; the remaining species keeps its
        // id 1_.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf("Fish/Schizothorax richardsonii/15/1_$u"), exported(q))
        assertEquals(1, rv.adapter!!.itemCount)

        shadowOf(sp).clickMenuItem(R.id.action_home)
        assertEquals(EnvironmentMenuActivity::class.java.name, shadowOf(sp).nextStartedActivity.component!!.className)
    }

    /**
     * Return passes "edited" as 1, and the reopened form restores the fix, the photo and all 38
     * values. Location stays locked, and a resave keeps db_name and updates the single exported
     * row.
     */
    @Test
    fun returnReopensTheRecordInEditModeAndResavesIt() {
        val sp = Robolectric.buildActivity(SpeciesActivity::class.java, saveRiver()).setup().get()
        val dbName = pref.db_name
        shadowOf(sp).clickMenuItem(R.id.action_return)
        val back = shadowOf(sp).nextStartedActivity
        assertEquals(RiverActivity::class.java.name, back.component!!.className)
        assertEquals(1, back.getIntExtra("edited", 0))

        val river = Robolectric.buildActivity(RiverActivity::class.java, back).setup().get()
        assertEquals("27.912345", text(river, R.id.et_latitude))
        assertEquals("412.5", text(river, R.id.etElevation))
        assertEquals("river_photo.jpg", river.findViewById<View>(R.id.iv_river_photo).contentDescription)
        val fields = formFields(river.window.decorView)
        assertEquals((1..38).map { "$it.5" }, fields.map { it.text.toString() })

        // location and date stay as first saved; the other fields update the same row
        river.findViewById<View>(R.id.fab_location).performClick()
        assertEquals("Cannot edit the location and date", ShadowToast.getTextOfLatestToast())
        fields[0].setText("Upper station")
        river.findViewById<View>(R.id.btn_save).performClick()
        assertEquals(SpeciesActivity::class.java.name, shadowOf(river).nextStartedActivity.component!!.className)
        assertEquals(dbName, pref.db_name)
        assertEquals(listOf("Upper station"), exported("SELECT station FROM tbl_river"))
    }

    /**
     * Under inCommaLocale the stored latitude must still equal 27.912345, and saveRiver itself
     * checks the displayed text.
     */
    @Test
    fun aFixFillsTheFormInACommaLocale() {
        inCommaLocale {
            saveRiver()
            assertEquals(27.912345, ExternalDatabase(app).getRiverData("1=1")[0].latitude, 1e-9)
        }
    }

    /**
     * Without a fix the save shows the alert, starts nothing, writes no row and leaves the form
     * open.
     */
    @Test
    fun saveWithoutLocationIsRefused() {
        val river = openNewRiver()
        formFields(river.window.decorView)[0].setText("Station 1")
        river.findViewById<View>(R.id.btn_save).performClick()
        val alert: AlertDialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Latitude and longitude cannot be empty", shadowOf(alert).message)
        assertNull(shadowOf(river).nextStartedActivity)
        assertEquals(0, ExternalDatabase(app).getRowCount("tbl_river"))
        assertTrue(!river.isFinishing)
    }
}
