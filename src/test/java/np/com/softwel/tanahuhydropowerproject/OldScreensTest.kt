/*
 * Opens screens that no other screen starts, building each directly with Robolectric and any
 * extras it reads. The tests check that their lists, dialogs and forms read and write
 * ExternalDatabase. setUp sets PreferenceDelegate's uuid and db_name before every test, and the
 * inserted rows carry the same uuid, U1. RecyclerViews are forced through measure and layout so
 * their rows exist to be clicked, and deletions go through a confirmation dialog that confirm
 * accepts.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.MainActivity
import np.com.softwel.tanahuhydropowerproject.activities.forest.TreeListActivity
import np.com.softwel.tanahuhydropowerproject.activities.forest.TreeSpecificActivity
import np.com.softwel.tanahuhydropowerproject.activities.forest.VegetationDetailActivity
import np.com.softwel.tanahuhydropowerproject.activities.forest.VegetationListActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.old.OldSurfaceWaterActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.old.OldWasteWaterActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.old.PhysicalEnvDetailsActivity
import np.com.softwel.tanahuhydropowerproject.activities.river.old.RiverDetailsActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.TaxaSpecificActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.old.TaxaListActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.old.TaxaObsListActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.old.WildlifeActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.old.WildlifeDetailsActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/**
 * The screens that no other screen starts: each opens when started with the extras it reads, and
 * its lists and forms act on the working database.
 */
@RunWith(RobolectricTestRunner::class)
class OldScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Lazy, so the database is opened only on first use, after the test context exists; it is
     * shared by the inserts and the assertions.
     */
    private val db by lazy { ExternalDatabase(app) }

    @Before
    fun setUp() {
        // Runs before each test; the uuid set here, U1, is the one the inserted rows and the
        // saved-form lookups use.
        PreferenceDelegate.init(app)
        PreferenceDelegate.uuid = "U1"
        PreferenceDelegate.db_name = "Survey_1"
    }

    /** A row as the app writes it: every text column set, "" where not given. */
    private fun insert(table: String, vararg pairs: Pair<String, Any>) {
        val cv = ContentValues()
        db.readableDatabase.rawQuery("PRAGMA table_info($table)", null).use { c ->
            while (c.moveToNext()) if (c.getString(2) == "VARCHAR") cv.put(c.getString(1), "")
        }
        // The given pairs then override those blanks. Byte arrays stay blobs and everything else
        // is stored as its toString text, so 27.9 is stored as the text 27.9.
        for ((k, v) in pairs) if (v is ByteArray) cv.put(k, v) else cv.put(k, v.toString())
        db.insertDataInTable(cv, table)
    }

    /**
     * The default intent carries no extras; pass one for screens that read them.
     */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent = Intent(app, cls)): T =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun rows(activity: Activity, id: Int): RecyclerView {
        val rv = activity.findViewById<RecyclerView>(id)
        // Measuring and laying the view out at 1000 by 2000 makes the RecyclerView create its
        // child rows, so getChildAt(0) has a row to return.
        rv.measure(0, 0)
        rv.layout(0, 0, 1000, 2000)
        return rv
    }

    private fun fix(lat: Double, lon: Double) {
        // Delivers one GPS Location with the given coordinates, a fixed 1200 altitude and the
        // current time, then idles so the screen applies it.
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat; longitude = lon; altitude = 1200.0; time = System.currentTimeMillis()
        })
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun confirm() {
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun mainActivityButtonOpensTheEnvironmentMenu() {
        val main = open(MainActivity::class.java)
        main.findViewById<Button>(R.id.btn_new_env).performClick()
        assertEquals(EnvironmentMenuActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun tabScreensShowTheirFragments() {
        // Expected tab counts: four for the physical environment details screen, three each for
        // the river and wildlife details screens.
        assertEquals(4, open(PhysicalEnvDetailsActivity::class.java).findViewById<TabLayout>(R.id.pe_tabs).tabCount)
        assertEquals(3, open(RiverDetailsActivity::class.java).findViewById<TabLayout>(R.id.tabs).tabCount)
        assertEquals(3, open(WildlifeDetailsActivity::class.java).findViewById<TabLayout>(R.id.wl_tabs).tabCount)
    }

    @Test
    fun treeListDeletesAPlotAndEditsAnother() {
        insert("tbl_wildlife_tree_plot", "uuid" to "U1", "plot_id" to "P1", "latitude" to 27.9, "longitude" to 84.2)
        insert("tbl_wildlife_tree_plot", "uuid" to "U1", "plot_id" to "P2", "latitude" to 27.8, "longitude" to 84.1)
        val list = open(TreeListActivity::class.java)
        val rv = rows(list, R.id.rv_tree)
        assertEquals(2, rv.adapter!!.itemCount)
        // Delete on row 0 asks first; only confirm removes the row from both the table and the
        // adapter.
        rv.getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        confirm()
        assertEquals(1, db.getRowCount("tbl_wildlife_tree_plot"))
        assertEquals(1, rv.adapter!!.itemCount)
        // The list is laid out again because the adapter shrank; editing the remaining row opens
        // TreeSpecificActivity.
        rows(list, R.id.rv_tree).getChildAt(0).findViewById<android.view.View>(R.id.iv_edit).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(TreeSpecificActivity::class.java.name, next.component!!.className)
        // getIntExtra falls back to 0 here, so a value of 1 shows the extra was really set.
        assertEquals(1, next.getIntExtra("edited", 0))
    }

    @Test
    fun vegetationListOpensAPlotForEditing() {
        insert("tbl_wildlife_vegetation", "uuid" to "U1", "plot_id" to "V1", "latitude" to 27.9, "longitude" to 84.2)
        val list = open(VegetationListActivity::class.java)
        rows(list, R.id.rv_vegetaion).getChildAt(0).findViewById<android.view.View>(R.id.iv_edit).performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(VegetationDetailActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("edited", 0))
    }

    @Test
    fun taxaListOpensATransectForEditing() {
        insert("tbl_wildlife_taxa", "uuid" to "U1", "transect" to "T1", "place" to "Ridge")
        val list = open(TaxaListActivity::class.java)
        rows(list, R.id.rv_taxa).getChildAt(0).findViewById<android.view.View>(R.id.iv_edit).performClick()
        assertEquals(TaxaSpecificActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun taxaObservationListDeletesASighting() {
        insert("tbl_wildlife_taxa_specific", "uuid" to "U1", "taxa_type" to "Bird", "species_identity" to "Kalij", "transect_status" to "Observation")
        val list = open(TaxaObsListActivity::class.java)
        val rv = rows(list, R.id.rv_taxa)
        assertEquals(1, rv.adapter!!.itemCount)
        rv.getChildAt(0).findViewById<android.view.View>(R.id.iv_delete).performClick()
        confirm()
        assertEquals(0, db.getRowCount("tbl_wildlife_taxa_specific"))
    }

    @Test
    fun taxaObservationEditShowsItsPhotoAndCancelLeavesItForANewSighting() {
        prepareSurveyDevice(app)
        // A 4 by 3 JPEG, so the edit dialog has a photo to show.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        insert("tbl_wildlife_taxa_specific", "uuid" to "U1", "species_identity" to "Kalij", "transect_status" to "Observation",
            "taxa_specific_photo_1" to jpeg.toByteArray())
        val list = open(TaxaObsListActivity::class.java)
        rows(list, R.id.rv_taxa).getChildAt(0).findViewById<android.view.View>(R.id.iv_edit).performClick()
        // Editing opens a dialog over the list rather than a new activity.
        val edit = ShadowDialog.getLatestDialog()
        edit.findViewById<android.view.View>(R.id.iv_taxa_specific_photo_1).performClick()
        // Tapping the photo opens a second dialog on top of the edit dialog.
        assertTrue(ShadowDialog.getLatestDialog() !== edit)
        ShadowDialog.getLatestDialog().dismiss()
        // Cancel closes the dialog without saving, leaving the single row as it was.
        edit.findViewById<android.view.View>(R.id.fab_taxa_specific_cancel).performClick()

        list.findViewById<android.view.View>(R.id.fab_add_taxa).performClick()
        val add = ShadowDialog.getLatestDialog()
        add.findViewById<android.view.View>(R.id.fab_ts_location).performClick()
        fix(27.95, 84.25)
        add.findViewById<android.view.View>(R.id.fab_taxa_specific_save).performClick()
        // The add dialog saved a second row, and the first row still holds Kalij.
        assertEquals(2, db.getRowCount("tbl_wildlife_taxa_specific"))
        assertEquals("Kalij", db.getWildLifeTaxaSpecific("1=1").first().species_identity)
    }

    @Test
    fun taxaObservationFixInACommaLocaleWithOneListener() = inCommaLocale {
        prepareSurveyDevice(app)
        val list = open(TaxaObsListActivity::class.java)
        list.findViewById<android.view.View>(R.id.fab_add_taxa).performClick()
        val add = ShadowDialog.getLatestDialog()
        // The tracking button is pressed before the location button, and only one listener may
        // remain registered after both.
        add.findViewById<android.view.View>(R.id.fab_location_track).performClick()
        add.findViewById<android.view.View>(R.id.fab_ts_location).performClick()
        assertEquals(1, shadowOf(app.getSystemService(LocationManager::class.java)).locationUpdateListeners.size)
        fix(27.95, 84.25)
        // 27.95 appears with a dot despite the comma locale.
        assertEquals("27.95", add.findViewById<EditText>(R.id.et_latitude_si).text.toString())
    }

    @Test
    fun oldWaterFormsSaveTheirTables() {
        // Opened without extras; the forms save under the uuid set in setUp.
        val surface = open(OldSurfaceWaterActivity::class.java)
        surface.findViewById<EditText>(R.id.et_ph).setText("7.2")
        surface.findViewById<FloatingActionButton>(R.id.fab_surface_water_save).performClick()
        // Reads ph from the U1 row; the typed text is stored unchanged.
        assertEquals("7.2", db.getValueWhereCondn("tbl_surface_water", "WHERE uuid=?", arrayOf("U1"), "ph"))

        val waste = open(OldWasteWaterActivity::class.java)
        waste.findViewById<EditText>(R.id.et_tds).setText("410")
        waste.findViewById<FloatingActionButton>(R.id.fab_waste_water_save).performClick()
        assertEquals("410", db.getValueWhereCondn("tbl_waste_water", "WHERE uuid=?", arrayOf("U1"), "tds"))
    }

    @Test
    fun oldWildlifeFormOpensForANewRecord() {
        // edited=0 opens the form for a new record, and a save with no fix is refused with the
        // coordinates dialog.
        val form = open(WildlifeActivity::class.java, Intent(app, WildlifeActivity::class.java).putExtra("edited", 0))
        form.findViewById<Button>(R.id.btn_wl_save).performClick()
        assertEquals("Latitude and longitude cannot be empty",
            shadowOf(org.robolectric.shadows.ShadowDialog.getLatestDialog() as android.app.AlertDialog).message.toString())
    }

    /** A fix in a comma-decimal locale fills the form; after a rebuild (rotation) the save runs to its end. */
    @Test
    fun oldWildlifeFormTakesAFixInACommaLocaleAndSavesAfterRotation() = inCommaLocale {
        prepareSurveyDevice(app)
        val form = Robolectric.buildActivity(WildlifeActivity::class.java, Intent(app, WildlifeActivity::class.java).putExtra("edited", 0)).setup()
        form.get().findViewById<android.view.View>(R.id.fab_location).performClick()
        fix(27.95, 84.25)
        assertEquals("27.95", form.get().findViewById<EditText>(R.id.et_latitude).text.toString())
        // recreate rebuilds the activity as a rotation does, and form.get() then returns the new
        // instance. That instance must keep the fix for the save to get past the coordinate check.
        form.recreate()
        form.get().findViewById<Button>(R.id.btn_wl_save).performClick()
        // tbl_wildlife has none of this form's columns, so the outcome is a "Not Saved" toast.
        assertNotNull(ShadowToast.getTextOfLatestToast())
    }
}
