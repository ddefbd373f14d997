/*
 * Drives the monitoring site screen end to end under Robolectric. Each test opens it through the
 * environment menu's Monitoring button, feeds it a simulated GPS fix, picks spinner values and
 * saves. It then reads the record back, both from ExternalDatabase and from the per-survey .db
 * file under surveys/. Lookup rows must be seeded into InternalDatabase before a screen is built,
 * because its spinners are filled from them; the refused-save test relies on opening one screen
 * before seeding. After every click or fix the helpers idle the main looper, so that callbacks,
 * dialogs and toasts land before the assertions run.
 */
package np.com.softwel.tanahuhydropowerproject

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.MonitoringSiteActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The monitoring site survey, started from the environment menu's Monitoring button. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MonitoringSiteTest {

    /**
     * The Robolectric application context, shared by the screens under test and by the direct
     * database reads in the assertions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs before every test. Granting the camera permission lets a tap on a photo view start the
     * capture intent that takePhoto1 expects.
     */
    @Before
    fun grant() {
        prepareSurveyDevice(app)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    @Test
    fun surveyWithPhotoIsStoredExportedAndReturnsToMenu() {
        // Seeded before the menu builds the screen, so the package spinner has P1 and P2 to offer.
        seedLookups()
        val ms = openFromMenu(Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get())

        // The location button only starts listening; no coordinates appear until fix delivers a
        // Location.
        ms.findViewById<View>(R.id.ms_fab_location).performClick()
        fix(1_700_000_000_000L) // 2023-11-15 03:58:20 at GMT+5:45
        // The fix's latitude 27.1234567 is shown as 27.123457, rounded to six decimals.
        assertEquals("27.123457", ms.text(R.id.et_ms_latitude))
        // The date field is taken from the fix's own timestamp, formatted as day/month/year
        // hour:minute.
        assertEquals("15/11/2023 03:58", ms.text(R.id.et_ms_date))

        select(ms, R.id.sp_package_id, "P1")
        // Choosing Other site makes ll_oms visible, which holds the free-text name for a site not
        // in the list.
        select(ms, R.id.sp_monitoring_site, "Other site")
        assertEquals(View.VISIBLE, ms.findViewById<View>(R.id.ll_oms).visibility)
        ms.findViewById<EditText>(R.id.et_other_monitoring_site).setText("Near adit")
        // Item Y is offered only because the seeded rows pair P1 and Other site with it.
        select(ms, R.id.sp_inspection_item, "Item Y")
        select(ms, R.id.sp_implementation_status, "Implemented")
        select(ms, R.id.sp_compliance_condition, "Fair")
        ms.findViewById<EditText>(R.id.et_remarks).setText("Dust")

        val photoView = ms.findViewById<ImageView>(R.id.iv_photo_1)
        // The photo is captured before the save, so the saved row carries photo1.
        takePhoto1(ms)

        // Tapping the stored photo shows it full size.
        photoView.performClick()
        idle()
        // Keeps the bitmap shown in the dialog, so its size can be compared with the stored blob
        // below.
        val shown = (ShadowAlertDialog.getLatestAlertDialog()
            .findViewById<ImageView>(R.id.iv_view_image).drawable as BitmapDrawable).bitmap

        // A successful save finishes this screen and starts the menu again, rather than relying on
        // back navigation.
        ms.findViewById<Button>(R.id.btn_ms_save).performClick()
        idle()
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(ms.isFinishing)
        val back = shadowOf(ms).nextStartedActivity
        assertEquals(EnvironmentMenuActivity::class.java.name, back.component!!.className)

        // The argument is used as a WHERE condition, so 1=1 selects every row; single() fails if
        // anything other than exactly one row was written.
        val row = ExternalDatabase(app).getMonitoringData("1=1").single()
        // db_name is Monitoring_ followed by the fix time as year-month-day--hour-minute-second,
        // the same instant that fills the date field.
        assertEquals("Monitoring_2023-11-15--03-58-20", row.db_name)
        // The stored coordinates keep the six-decimal rounding of the text fields, and the
        // elevation is the fix altitude.
        assertEquals(listOf(27.123457, 85.654321, 1234.5), listOf(row.latitude, row.longitude, row.elevation))
        assertEquals(
            listOf("P1", "Other site", "Near adit", "Item Y", "Implemented", "Fair", "Dust"),
            listOf(row.package_id, row.monitoring_site, row.other_monitoring_site, row.inspection_item,
                row.implementation_status, row.compliance_condition, row.remarks)
        )
        // photo1 is stored as encoded image bytes. Decoding them gives the same dimensions the
        // dialog showed, which ties the stored blob to the captured file.
        val stored = BitmapFactory.decodeByteArray(row.photo1, 0, row.photo1!!.size)
        assertEquals(listOf(stored.width, stored.height), listOf(shown.width, shown.height))
        // Each save also writes a separate SQLite file named after db_name; exportedRows reads
        // that file directly.
        assertEquals(listOf("Monitoring_2023-11-15--03-58-20"), exportedRows(row.db_name, "db_name"))
        // Selecting the expression photo1 IS NOT NULL yields 1 for the single row, so the blob
        // reached the exported copy as well.
        assertEquals(listOf("1"), exportedRows(row.db_name, "photo1 IS NOT NULL"))

        // A second survey from the returned menu is saved as well, into a file of its own.
        val second = openFromMenu(Robolectric.buildActivity(EnvironmentMenuActivity::class.java, back).setup().get())
        second.findViewById<View>(R.id.ms_fab_location).performClick()
        // 600,000 ms after the first fix, i.e. ten minutes later, so the second db_name ends in
        // --04-08-20 and names a different file.
        fix(1_700_000_600_000L)
        select(second, R.id.sp_package_id, "P2")
        select(second, R.id.sp_monitoring_site, "Site B")
        second.findViewById<Button>(R.id.btn_ms_save).performClick()
        idle()
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("Site B"), exportedRows("Monitoring_2023-11-15--04-08-20", "monitoring_site"))
        // The first file still holds only its own row, so the second save neither overwrote nor
        // appended to it.
        assertEquals(listOf("Other site"), exportedRows(row.db_name, "monitoring_site"))
    }

    @Test
    fun savesWithoutLocationOrPackageAndSiteAreRefusedAndHomeReturnsToMenu() {
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        // Before the lookup lists are synced the spinners are empty: a save is refused, not a crash.
        val bare = openFromMenu(menu)
        bare.findViewById<View>(R.id.ms_fab_location).performClick()
        fix(1_700_000_000_000L)
        // With empty spinners the save neither crashes nor leaves the screen.
        bare.findViewById<Button>(R.id.btn_ms_save).performClick()
        assertNull(shadowOf(bare).nextStartedActivity)

        seedLookups()
        // The same menu opens a fresh screen, which reads the lists seeded just above.
        val ms = openFromMenu(menu)
        val save = ms.findViewById<Button>(R.id.btn_ms_save)
        // No fix has arrived yet, so the coordinate check comes first and shows a dialog instead
        // of saving.
        save.performClick()
        idle()
        val alert = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Latitude and longitude cannot be empty", shadowOf(alert).message.toString())

        ms.findViewById<View>(R.id.ms_fab_location).performClick()
        fix(1_700_000_000_000L)
        save.performClick()
        // The validation error is set on the spinner's selected TextView. The package is checked
        // before the site, which is why the site error only appears once P1 is chosen.
        assertNotNull((ms.findViewById<Spinner>(R.id.sp_package_id).selectedView as TextView).error)
        select(ms, R.id.sp_package_id, "P1")
        save.performClick()
        assertNotNull((ms.findViewById<Spinner>(R.id.sp_monitoring_site).selectedView as TextView).error)
        assertNull(shadowOf(ms).nextStartedActivity)
        // None of the refused saves reached the monitoring table.
        assertEquals(0, ExternalDatabase(app).getRowCount("tbl_monitoring_sites"))

        // The toolbar home item ends like a successful save: the screen finishes and the menu is
        // started again.
        shadowOf(ms).clickMenuItem(R.id.action_home_main)
        assertTrue(ms.isFinishing)
        assertEquals(EnvironmentMenuActivity::class.java.name, shadowOf(ms).nextStartedActivity.component!!.className)
    }

    @Test
    fun locationUnderACommaLocale() {
        seedLookups()
        // Held so the test can count the location listeners this screen registers.
        val locationManager = shadowOf(app.getSystemService(LocationManager::class.java))
        inCommaLocale {
            val ms = openFromMenu(Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get())
            // The button replaces the GPS that the new record started; only one keeps listening.
            ms.findViewById<View>(R.id.ms_fab_location).performClick()
            assertEquals(1, locationManager.locationUpdateListeners.size)
            fix(1_700_000_000_000L)
            // Even in a comma-decimal locale the fields use a dot; for example, the 4.2f accuracy
            // is shown as 4.2.
            assertEquals(listOf("27.123457", "85.654321", "4.2"),
                listOf(ms.text(R.id.et_ms_latitude), ms.text(R.id.et_ms_longitude), ms.text(R.id.et_ms_accuracy)))
        }
    }

    @Test
    fun dependentListsFollowEachNewChoice() {
        seedLookups()
        val ms = openFromMenu(Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get())
        ms.findViewById<View>(R.id.ms_fab_location).performClick()
        fix(1_700_000_000_000L)
        // A site named like the last one, under another package, brings that package's items.
        select(ms, R.id.sp_package_id, "P1")
        select(ms, R.id.sp_monitoring_site, "Other site")
        select(ms, R.id.sp_package_id, "P2")
        select(ms, R.id.sp_monitoring_site, "Other site")
        // Only P2's Item W is listed. P1's Item Y, under the same site name, is dropped, and
        // Select stays as the placeholder at index 0.
        assertEquals(listOf("Select", "Item W"), items(ms.findViewById(R.id.sp_inspection_item)))
        select(ms, R.id.sp_monitoring_site, "Site B")
        select(ms, R.id.sp_implementation_status, "Implemented")
        select(ms, R.id.sp_compliance_condition, "Fair")
        ms.findViewById<Button>(R.id.btn_ms_save).performClick()
        idle()

        // Builds the menu from the intent the save started, so the edit path sees the saved
        // record.
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java, shadowOf(ms).nextStartedActivity).setup().get()
        menu.findViewById<View>(R.id.btn_edit).performClick()
        // The edit button lists saved records in a dialog, and item 0 is the record just saved.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        val edit = Robolectric.buildActivity(MonitoringSiteActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        // Idling lets the edit screen load the record and restore its selections before they are
        // read.
        idle()
        val compliance = edit.findViewById<Spinner>(R.id.sp_compliance_condition)
        // Fair was saved under Implemented, so restoring it needs that status's compliance list to
        // be in place.
        assertEquals("Fair", compliance.selectedItem)
        select(edit, R.id.sp_implementation_status, "Not implemented")
        // complianceCondition is one string split on ||, so Planned||Delayed becomes two entries
        // after Select.
        assertEquals(listOf("Select", "Planned", "Delayed"), items(compliance))
        select(edit, R.id.sp_implementation_status, "Implemented")
        // Switching the status back rebuilds the list from that status's entry instead of keeping
        // the previous list.
        assertEquals(listOf("Select", "Good", "Fair", "Poor"), items(compliance))
    }

    @Test
    fun aRebuiltScreenKeepsItsRecordAndPhoto() {
        seedLookups()
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        menu.findViewById<Button>(R.id.btn_monitoring).performClick()
        // Kept as the controller rather than the activity, so that recreate can rebuild the screen
        // the way a rotation does.
        val screen = Robolectric.buildActivity(MonitoringSiteActivity::class.java, shadowOf(menu).nextStartedActivity).setup()
        screen.get().findViewById<View>(R.id.ms_fab_location).performClick()
        fix(1_700_000_000_000L)
        takePhoto1(screen.get())

        // A rotation rebuilds the screen; the photo's row is still the record that is saved.
        screen.recreate()
        // After recreate, get() returns the rebuilt activity; views from the earlier instance are
        // no longer on screen.
        val ms = screen.get()
        select(ms, R.id.sp_package_id, "P1")
        select(ms, R.id.sp_monitoring_site, "Site A")
        ms.findViewById<Button>(R.id.btn_ms_save).performClick()
        idle()
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast())
        val row = ExternalDatabase(app).getMonitoringData("1=1").single()
        assertEquals("Site A", row.monitoring_site)
        assertNotNull(row.photo1)
    }

    /** The lookup rows the Sync issue will bring from the server. */
    private fun seedLookups() {
        val db = InternalDatabase(app)
        // Four rows, two per package. Other site appears under both P1 and P2, so the tests can
        // check that items follow the package and not only the site name.
        val items = listOf("P1|Site A|Item X", "P1|Other site|Item Y", "P2|Site B|Item Z", "P2|Other site|Item W").map {
            val (p, s, i) = it.split("|")
            ContentValues().apply { put("packageId", p); put("monitoringSite", s); put("inspectionItem", i) }
        }
        db.insertData(items.toTypedArray(), InternalDatabase.TABLE_INSPECTION_AREA_AND_ITEMS,
            arrayOf("packageId", "monitoringSite", "inspectionItem"))
        // Compliance options are stored as one ||-separated string per implementation status.
        val status = ContentValues().apply { put("implementationStatus", "Implemented"); put("complianceCondition", "Good||Fair||Poor") }
        val other = ContentValues().apply { put("implementationStatus", "Not implemented"); put("complianceCondition", "Planned||Delayed") }
        db.insertData(arrayOf(status, other), InternalDatabase.TABLE_IMPLEMENTATION_COMPLIANCE_STATUS,
            arrayOf("implementationStatus", "complianceCondition"))
    }

    /** Photo 1, delivered as a camera result into the file the screen named. */
    private fun takePhoto1(ms: MonitoringSiteActivity) {
        // Tapping the photo view starts a capture for result, whose EXTRA_OUTPUT names the file
        // the screen will read.
        ms.findViewById<ImageView>(R.id.iv_photo_1).performClick()
        val camera = shadowOf(ms).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        @Suppress("DEPRECATION")
        val out = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        assertEquals("photo1.jpg", out.lastPathSegment)
        // The image is written to the app's external files directory before the result arrives,
        // because the result intent carries no image data.
        val jpeg = File(ms.getExternalFilesDir(null), "photo1.jpg")
        // A small solid bitmap. Its exact size is not asserted; the test only checks that the
        // stored and shown images agree.
        val bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        jpeg.outputStream().use { bm.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result has no data intent, so the screen has to take the image from the output file.
        shadowOf(ms).receiveResult(camera.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Asserts that the Monitoring button targets MonitoringSiteActivity, then builds the screen
     * from that exact intent so its extras travel with it.
     */
    private fun openFromMenu(menu: EnvironmentMenuActivity): MonitoringSiteActivity {
        menu.findViewById<Button>(R.id.btn_monitoring).performClick()
        val intent = shadowOf(menu).nextStartedActivity
        assertEquals(MonitoringSiteActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(MonitoringSiteActivity::class.java, intent).setup().get()
    }

    /**
     * Enables GPS and delivers one Location to the registered listeners. The coordinates have
     * seven decimals, so the six-decimal rounding shows in the assertions.
     */
    private fun fix(time: Long) {
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 27.1234567; longitude = 85.6543212; altitude = 1234.5; accuracy = 4.2f; this.time = time
        })
        idle()
    }

    /**
     * Picks the adapter item equal to value; first throws NoSuchElementException if no item
     * matches. Passing false for animate and then idling lets the selection listener run before
     * the next step.
     */
    private fun select(activity: Activity, id: Int, value: String) {
        val sp = activity.findViewById<Spinner>(id)
        sp.setSelection((0 until sp.adapter.count).first { sp.adapter.getItem(it) == value }, false)
        idle()
    }

    /**
     * Reads every adapter entry as text, placeholder included.
     */
    private fun items(spinner: Spinner) = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }

    private fun Activity.text(id: Int) = findViewById<EditText>(id).text.toString()

    /**
     * Opens surveys/<dbName>.db read-only and returns the column values, one per row, in cursor
     * order. The column is spliced into the SQL, so it can be any expression.
     */
    private fun exportedRows(dbName: String, column: String): List<String> {
        val file = File(app.getExternalFilesDir(null), "surveys/$dbName.db")
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
        return db.rawQuery("SELECT $column FROM tbl_monitoring_sites", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
        }.also { db.close() }
    }

    /**
     * Runs every task queued on the main looper, since the screens post their updates there.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
