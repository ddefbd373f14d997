/*
 * Walks the wildlife screens as a user would, with every test starting from the environment menu's
 * Wildlife button on a device set up by prepareSurveyDevice. Activities are built by hand from the
 * intent the previous screen started, read through next, because Robolectric launches nothing by
 * itself; dialogs are taken as the latest one shown. fix pushes a GPS location and drains the
 * looper, takePhoto writes a small JPEG and answers the pending capture with RESULT_OK, pickTime
 * answers a time picker, and row lays out a RecyclerView so a row's buttons can be clicked.
 * Outcomes are checked in toasts, on screen and in ExternalDatabase rows.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.Activity
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.TaxaSpecificActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.WildlifeMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Wildlife survey jobs, from the environment menu's Wildlife button. */
@RunWith(RobolectricTestRunner::class)
class WildlifeTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is opened on first use inside a test rather than when the test object
     * is built.
     */
    private val db by lazy { ExternalDatabase(app) }

    @Before
    fun device() {
        // Runs before each test, so each one starts with location granted, a camera for the
        // capture intent to resolve to, and a cleared FileProvider cache.
        prepareSurveyDevice(app)
    }

    @Test
    fun sightingIsSavedWithFixAndPhotoThenEdited() {
        // The controller is kept so the same screen can be recreated later in this test.
        val controller = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup()
        var menu = controller.get()
        // The hint shows while no sighting is listed; it is gone once one is saved.
        assertTrue(menu.findViewById<View>(R.id.tvSingleTaxaHint).isShown)

        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        var d = ShadowDialog.getLatestDialog()
        select(d, R.id.sp_taxa_type, "Bird")
        select(d, R.id.sp_sex, "Female")
        d.findViewById<EditText>(R.id.et_species_identity).setText("Lophophorus")
        d.findViewById<View>(R.id.fab_ts_location).performClick()
        // The location tap starts listening, and this fix is delivered to that listener, filling
        // the position fields.
        fix(27.95, 84.25)
        d.findViewById<View>(R.id.fab_location_track).performClick()
        // The track tap takes the second fix separately: latitude keeps 27.95 from the first fix,
        // while longitude_track is checked below as 84.26.
        fix(27.96, 84.26)
        assertEquals("27.95", d.findViewById<EditText>(R.id.et_latitude_si).text.toString())
        takePhoto(menu, d.findViewById(R.id.iv_taxa_specific_photo_1))
        d.findViewById<View>(R.id.fab_taxa_specific_save).performClick()
        // Drains posted work so the toast and the closed dialog can be checked.
        idle()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        assertFalse(d.isShowing)
        // single() fails unless exactly one observation row exists, so a duplicate insert would be
        // caught.
        val saved = db.getWildLifeTaxaSpecific("transect_status='Observation'").single()
        assertEquals("Bird", saved.taxa_type)
        assertEquals(84.26, saved.longitude_track, 1e-9)
        assertNotNull(saved.taxa_specific_photo_1)
        // species_id is read straight from the table and kept, to prove later that the edit does
        // not change it.
        val speciesId = speciesIdOf(saved.wts_id)
        assertTrue(speciesId.isNotEmpty())
        // Saving also writes the export file named after the current db_name.
        assertTrue(menu.getExportFile(PreferenceDelegate.db_name).exists())
        assertFalse(menu.findViewById<View>(R.id.tvSingleTaxaHint).isShown)

        // After the screen is rebuilt (e.g. rotated), the row is edited: values and photo are kept.
        controller.recreate()
        menu = controller.get()
        row(menu, R.id.rv_single_taxa, 0).findViewById<View>(R.id.iv_edit).performClick()
        d = ShadowDialog.getLatestDialog()
        assertEquals("Lophophorus", d.findViewById<EditText>(R.id.et_species_identity).text.toString())
        assertEquals("Female", d.findViewById<Spinner>(R.id.sp_sex).selectedItem)
        // Tapping a stored photo opens another dialog on top, which is told apart from the edit
        // dialog by identity.
        d.findViewById<View>(R.id.iv_taxa_specific_photo_1).performClick()
        val full = ShadowDialog.getLatestDialog()
        assertTrue(full !== d && full.isShowing)
        full.dismiss()
        d.findViewById<EditText>(R.id.et_number_of_animals).setText("3")
        d.findViewById<View>(R.id.fab_taxa_specific_save).performClick()
        idle()
        val edited = db.getWildLifeTaxaSpecific("transect_status='Observation'").single()
        assertEquals("3", edited.number_of_animals)
        assertEquals("Lophophorus", edited.species_identity)
        // The photo bytes are compared, so reopening and saving must keep the stored image as it
        // was.
        assertTrue(edited.taxa_specific_photo_1!!.contentEquals(saved.taxa_specific_photo_1!!))
        assertEquals(speciesId, speciesIdOf(edited.wts_id))
    }

    @Test
    fun transectIsSavedTwiceWithSubEntriesReopenedAndDeleted() {
        var menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup().get()
        menu.findViewById<View>(R.id.fab_add_taxa).performClick()
        var ts = Robolectric.buildActivity(TaxaSpecificActivity::class.java, next(menu)).setup().get()
        ts.findViewById<EditText>(R.id.et_transect).setText("T1")
        ts.findViewById<View>(R.id.fab_location_start).performClick()
        fix(27.90, 84.20)
        ts.findViewById<View>(R.id.fab_location_end).performClick()
        fix(27.91, 84.21)
        // Hour 7 and minute 5 show up later as 07:05:00 in the listed title.
        pickTime(ts, R.id.et_start_time, 7, 5)
        pickTime(ts, R.id.et_finish_time, 9, 30)
        ts.findViewById<EditText>(R.id.et_taxa_place).setText("Kahun")
        ts.findViewById<EditText>(R.id.et_taxa_climate).setText("Sunny")
        ts.findViewById<EditText>(R.id.et_taxa_soil_type).setText("Loam")
        select(ts, R.id.sp_habitat, "Grassland")
        ts.findViewById<View>(R.id.fab_taxa_save).performClick()
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        ts.findViewById<EditText>(R.id.et_taxa_place).setText("Kahun ridge")
        // The second save on the same screen must update the row: the single() below fails if two
        // transect rows exist.
        ts.findViewById<View>(R.id.fab_taxa_save).performClick()
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        val transect = db.getWildLifeTaxa("1=1").single()
        assertEquals("Kahun ridge", transect.place)
        assertEquals(84.21, transect.longitude_end, 1e-9)

        // Two sightings are added under this transect, Mammal first, then Bird.
        for (type in listOf("Mammal", "Bird")) {
            ts.findViewById<View>(R.id.fab_add_taxa_specific).performClick()
            val d = ShadowDialog.getLatestDialog()
            select(d, R.id.sp_taxa_type, type)
            d.findViewById<View>(R.id.fab_ts_location).performClick()
            fix(27.905, 84.205)
            d.findViewById<View>(R.id.fab_taxa_specific_save).performClick()
            idle()
            assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        }
        val subs = db.getWildLifeTaxaSpecific("species_id='${transect.species_id}'")
        // sub_uuid is the sighting's 1-based order, an underscore and the transect's species_id;
        // with species_id S this reads 1_S, then 2_S.
        assertEquals(listOf("1_", "2_").map { it + transect.species_id }, subs.map { it.sub_uuid })
        // Position 0 is the Mammal sighting, the first one saved.
        row(ts, R.id.rv_taxa_specific, 0).findViewById<View>(R.id.iv_edit).performClick()
        var d = ShadowDialog.getLatestDialog()
        assertEquals("Mammal", d.findViewById<Spinner>(R.id.sp_taxa_type).selectedItem)
        d.findViewById<EditText>(R.id.et_group_size).setText("4")
        d.findViewById<View>(R.id.fab_taxa_specific_save).performClick()
        idle()
        // Position 1 is the Bird sighting; once it is gone, the remaining row must carry the
        // edited group size.
        delete(ts, R.id.rv_taxa_specific, 1)
        assertEquals("4", db.getWildLifeTaxaSpecific("species_id='${transect.species_id}'").single().group_size)

        // Back in the menu the transect is listed and reopens with its values.
        ts.onSupportNavigateUp()
        menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, next(ts)).setup().get()
        val listed = row(menu, R.id.rv_taxa, 0)
        // The title begins with the transect name and the start time on separate lines; the rest
        // of the title is not checked.
        assertTrue(listed.findViewById<TextView>(R.id.tv_title).text.startsWith("Transect:T1\nStart time:07:05:00"))
        listed.findViewById<View>(R.id.iv_edit).performClick()
        ts = Robolectric.buildActivity(TaxaSpecificActivity::class.java, next(menu)).setup().get()
        assertEquals("Kahun ridge", ts.findViewById<EditText>(R.id.et_taxa_place).text.toString())
        assertEquals("09:30:00", ts.findViewById<EditText>(R.id.et_finish_time).text.toString())
        assertEquals("Grassland", ts.findViewById<Spinner>(R.id.sp_habitat).selectedItem)
        // One sub-entry is left after the delete above.
        assertEquals(1, ts.findViewById<RecyclerView>(R.id.rv_taxa_specific).adapter!!.itemCount)

        ts.onSupportNavigateUp()
        menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, next(ts)).setup().get()
        // Deleting the transect must also remove its sightings, so the two table counts together
        // must be 0.
        delete(menu, R.id.rv_taxa, 0)
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(0, db.getRowCount("tbl_wildlife_taxa") + db.getRowCount("tbl_wildlife_taxa_specific"))
        // With no transect left, the empty-list hint returns.
        assertTrue(menu.findViewById<View>(R.id.tvTaxaHint).isShown)
    }

    @Test
    fun savesWithoutLocationAreRefused() {
        val menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup().get()
        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        val d = ShadowDialog.getLatestDialog()
        // A save with no fix is refused by a toast, and the dialog stays open.
        d.findViewById<View>(R.id.fab_taxa_specific_save).performClick()
        assertEquals("Lat/Lon of sightings cannot be empty", ShadowToast.getTextOfLatestToast())
        assertTrue(d.isShowing)
        assertEquals(0, db.getRowCount("tbl_wildlife_taxa_specific"))

        menu.findViewById<View>(R.id.fab_add_taxa).performClick()
        val ts = Robolectric.buildActivity(TaxaSpecificActivity::class.java, next(menu)).setup().get()
        ts.findViewById<EditText>(R.id.et_transect).setText("T2")
        // The transect form reports missing data in an alert dialog rather than a toast, and it
        // saves nothing.
        ts.findViewById<View>(R.id.fab_taxa_save).performClick()
        assertEquals("Location and date cannot be empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(0, db.getRowCount("tbl_wildlife_taxa"))
    }

    @Test
    fun cancelBringsTheExportedSurveyBack() {
        val menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup().get()
        // The first dialog of a new survey: nothing is exported yet.
        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        var d = ShadowDialog.getLatestDialog()
        // Cancel on a new survey just closes the dialog.
        d.findViewById<View>(R.id.fab_taxa_specific_cancel).performClick()
        assertFalse(d.isShowing)

        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.fab_ts_location).performClick()
        fix(27.95, 84.25)
        d.findViewById<View>(R.id.fab_taxa_specific_save).performClick()
        idle()
        // A photo stores a row at once; cancel drops it again.
        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        d = ShadowDialog.getLatestDialog()
        takePhoto(menu, d.findViewById(R.id.iv_taxa_specific_photo_1))
        // One row comes from the earlier save, plus the one the photo stored.
        assertEquals(2, db.getRowCount("tbl_wildlife_taxa_specific"))
        d.findViewById<View>(R.id.fab_taxa_specific_cancel).performClick()
        assertFalse(d.isShowing)
        // After cancel, only the saved sighting remains.
        assertEquals(1, db.getRowCount("tbl_wildlife_taxa_specific"))
    }

    @Test
    fun transectWithoutSightingsIsDeleted() {
        var menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup().get()
        menu.findViewById<View>(R.id.fab_add_taxa).performClick()
        val ts = Robolectric.buildActivity(TaxaSpecificActivity::class.java, next(menu)).setup().get()
        // Only a start fix is given, and no sighting is added before the transect is saved.
        ts.findViewById<View>(R.id.fab_location_start).performClick()
        fix(27.90, 84.20)
        ts.findViewById<View>(R.id.fab_taxa_save).performClick()
        ts.onSupportNavigateUp()
        menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, next(ts)).setup().get()
        delete(menu, R.id.rv_taxa, 0)
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        // The deleted transect disappears from the menu list too.
        assertEquals(0, menu.findViewById<RecyclerView>(R.id.rv_taxa).adapter!!.itemCount)
    }

    @Test
    fun sightingFixInACommaLocaleFillsTheDialog() = inCommaLocale {
        val menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup().get()
        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.fab_ts_location).performClick()
        fix(27.95, 84.25)
        assertEquals("27.95", d.findViewById<EditText>(R.id.et_latitude_si).text.toString())
    }

    @Test
    fun transectFixInACommaLocaleFillsTheForm() = inCommaLocale {
        val menu = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup().get()
        menu.findViewById<View>(R.id.fab_add_taxa).performClick()
        val ts = Robolectric.buildActivity(TaxaSpecificActivity::class.java, next(menu)).setup().get()
        ts.findViewById<View>(R.id.fab_location_start).performClick()
        fix(27.90, 84.25)
        // Longitude also keeps the dot in a comma locale.
        assertEquals("84.25", ts.findViewById<EditText>(R.id.et_longitude_start).text.toString())
    }

    /** Each location tap replaces the screen's running GPS, so one listener is left. */
    @Test
    fun locationTapsLeaveOneListener() {
        val location = shadowOf(app.getSystemService(LocationManager::class.java))
        val controller = Robolectric.buildActivity(WildlifeMenuActivity::class.java, openWildlife()).setup()
        val menu = controller.get()
        menu.findViewById<View>(R.id.fab_add_single_taxa).performClick()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<View>(R.id.fab_ts_location).performClick()
        d.findViewById<View>(R.id.fab_location_track).performClick()
        // Two taps leave one listener: the track tap replaced the first request.
        assertEquals(1, location.locationUpdateListeners.size)
        d.findViewById<View>(R.id.fab_taxa_specific_cancel).performClick()
        menu.findViewById<View>(R.id.fab_add_taxa).performClick()
        // The menu is paused and stopped, as when another activity covers it, before the transect
        // screen asks for location.
        controller.pause().stop()
        val ts = Robolectric.buildActivity(TaxaSpecificActivity::class.java, next(menu)).setup().get()
        ts.findViewById<View>(R.id.fab_location_start).performClick()
        ts.findViewById<View>(R.id.fab_location_end).performClick()
        // Listeners left over from the menu's dialog would raise this count above 1.
        assertEquals(1, location.locationUpdateListeners.size)
    }

    // --- the device and the user ---

    private fun openWildlife(): Intent {
        // A fresh environment menu supplies the intent that opens the wildlife menu.
        val env = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        env.findViewById<View>(R.id.btn_wildlife).performClick()
        return next(env)
    }

    /**
     * Pops the next started intent from the shadow; a second call returns the one after it, or
     * null.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun fix(lat: Double, lon: Double) {
        // simulateLocation hands this fix to the listeners registered for GPS; altitude 1200 m and
        // accuracy 4 m fill the remaining fields, and time makes the fix current.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; altitude = 1200.0; accuracy = 4f; time = System.currentTimeMillis()
        })
        // Delivery may post work to the main thread, so the looper is drained before any field is
        // read.
        idle()
    }

    private fun select(d: Any, id: Int, value: String) {
        // Dialog and Activity share no findViewById, hence the Any parameter and the cast; any
        // other type throws ClassCastException.
        val sp = if (d is Dialog) d.findViewById<Spinner>(id) else (d as Activity).findViewById(id)
        // first throws NoSuchElementException when no adapter item equals value, so a misspelled
        // option fails loudly.
        sp.setSelection((0 until sp.adapter.count).first { sp.adapter.getItem(it) == value })
    }

    private fun pickTime(a: Activity, id: Int, hour: Int, minute: Int) {
        a.findViewById<View>(id).performClick()
        // The click must show a TimePickerDialog; the cast fails otherwise.
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        // Pressing OK delivers the time set by updateTime to the screen's listener.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun takePhoto(a: Activity, photo: ImageView) {
        photo.performClick()
        // The photo tap must have started the camera for a result; the intent resolves to the
        // camera registered in prepareSurveyDevice.
        val camera = shadowOf(a).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // The test plays the camera: it writes a 40×30 JPEG at this path in the app's external
        // files folder before answering.
        val file = File(app.getExternalFilesDir(null), "taxa_specific_photo_1.jpg")
        file.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries no data intent; the picture is left in the file.
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
    }

    /** Deletes a listed row and confirms. */
    private fun delete(a: Activity, list: Int, pos: Int) {
        // Delete asks for confirmation; its positive button is pressed and posted work is drained.
        row(a, list, pos).findViewById<View>(R.id.iv_delete).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun row(a: Activity, list: Int, pos: Int): View {
        val rv = a.findViewById<RecyclerView>(list)
        // Posted adapter updates run first, so the layout sees the current rows.
        idle()
        // The width is fixed at 480 px and the height left unspecified, so the list measures tall
        // enough to lay out every row and findViewHolderForAdapterPosition can find them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 480, rv.measuredHeight)
        // The !! fails the test when no row sits at pos.
        return rv.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    private fun speciesIdOf(wtsId: Int) =
        db.getValueWhereCondn("tbl_wildlife_taxa_specific", "WHERE wts_id=?", arrayOf(wtsId.toString()), "species_id")
}
