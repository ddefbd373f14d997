/*
 * Robolectric tests that drive the forest survey as a user would. Each scenario starts at the
 * environment menu, taps through to the forest, tree-plot and vegetation screens, and builds each
 * next screen from the intent the previous one started. GPS fixes are pushed through the shadow
 * LocationManager, and dialogs and list rows are clicked through their own views. Outcomes are
 * checked in toasts, field errors and alerts, and by SQL on both the working database and the
 * exported survey file. Two counters give every fix a distinct altitude and every tree plot a
 * distinct latitude within a test.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListPopupWindow
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.Validation
import np.com.softwel.tanahuhydropowerproject.activities.forest.ForestActivity
import np.com.softwel.tanahuhydropowerproject.activities.forest.TreeSpecificActivity
import np.com.softwel.tanahuhydropowerproject.activities.forest.VegetationDetailActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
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
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

/** The forest survey, driven from the environment menu's Forest button through the app's screens. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ForestTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Counts GPS fixes so each simulated fix gets its own altitude. JUnit builds a new instance
     * for each test, so it restarts at zero.
     */
    private var fixes = 0

    @Before
    fun setUp() {
        // Spinners tell their listeners on layout, as on a device, not inside setSelection.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
        prepareSurveyDevice(app)
        // Seeds the species that the tree and vegetation dialogs offer as suggestions. use closes
        // the connection once the three rows are in.
        InternalDatabase(app).writableDatabase.use { db ->
            for ((id, name) in listOf("1" to "Shorea robusta", "2" to "Dalbergia sissoo", "3" to "Schima wallichii")) {
                db.insert("tbl_species", null, ContentValues().apply { put("spId", id); put("speciesName", name) })
            }
        }
    }

    @After
    fun tearDown() {
        // Cleared so the real spinner selection does not carry over into other test classes run in
        // the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    @Test
    fun treePlotWithTreesAddedEditedAndDeletedInPlace() {
        val forest = newForest()
        val plot = newTreePlot(forest, "P1")
        // The species picked from the typed-down suggestions is the one named.
        plot.findViewById<View>(R.id.fab_add_tree_specific).performClick()
        // Of the three seeded species, only Schima wallichii starts with "Schi", so it is item 0
        // of the filtered popup.
        val act = ShadowDialog.getLatestDialog().findViewById<AutoCompleteTextView>(R.id.act_tree_species_name)
        act.requestFocus()
        act.setText("Schi")
        // Filtering runs off the main thread, so this polls up to 100 times, about two seconds,
        // idling the looper until the popup shows.
        for (i in 0 until 100) { idle(); if (act.isPopupShowing) break; Thread.sleep(20) }
        // mPopup is read by reflection because AutoCompleteTextView does not expose its list view.
        val list = ReflectionHelpers.getField<ListPopupWindow>(act, "mPopup").listView!!
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        assertEquals("Schima wallichii", ShadowToast.getTextOfLatestToast())
        ShadowDialog.getLatestDialog().dismiss()
        addTree(plot, "T1", "30")
        addTree(plot, "T2", "40")
        addTree(plot, "T1", "50") // the same tree id again is refused, the dialog stays open
        assertEquals("This tree ID has already been added.", (ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.et_tree_id)).error)
        ShadowDialog.getLatestDialog().dismiss()
        // The rows come from the working database. Dominant, Good and Alive are the spinner
        // choices made in addTree.
        assertEquals(listOf("T1:30:Dominant:Good:Alive", "T2:40:Dominant:Good:Alive"),
            rows("SELECT tree_id||':'||dbh||':'||dominance_code||':'||tree_quality||':'||variable_status FROM tbl_wildlife_tree_detail WHERE plot_id='P1' ORDER BY tree_id"))

        // Row 0 is T1. Its edit dialog comes back filled with the stored values.
        row(plot, R.id.rv_tree_specific, 0, R.id.iv_edit)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("T1", dialog.findViewById<EditText>(R.id.et_tree_id).text.toString())
        assertEquals("Good", dialog.findViewById<Spinner>(R.id.sp_tree_quality).selectedItem.toString())
        dialog.findViewById<EditText>(R.id.et_dbh).setText("35")
        dialog.findViewById<View>(R.id.fab_tree_specific_save).performClick() // keeps its own tree id
        assertFalse(dialog.isShowing)
        // Row 1 is T2, deleted through the confirmation dialog.
        row(plot, R.id.rv_tree_specific, 1, R.id.iv_delete)
        confirm()
        // Both the working database and the exported file show the edit and the delete.
        assertEquals(listOf("T1:35"), rows("SELECT tree_id||':'||dbh FROM tbl_wildlife_tree_detail"))
        assertEquals(listOf("T1:35"), rows("SELECT tree_id||':'||dbh FROM tbl_wildlife_tree_detail", exported()))
    }

    @Test
    fun vegetationPlotWithPhotoAndSpeciesRowReopenedAndDeletedFromTheForest() {
        var forest = newForest()
        forest.findViewById<View>(R.id.fab_add_veg).performClick()
        val veg = next<VegetationDetailActivity>(forest)
        veg.findViewById<EditText>(R.id.et_transect).setText("V1")
        veg.findViewById<View>(R.id.fab_location_vegetation).performClick()
        fix(27.9, 84.2)
        veg.findViewById<EditText>(R.id.et_operator_name).setText("Ram")
        veg.findViewById<EditText>(R.id.et_description_of_vegetation_type).setText("Sal forest")
        // length(vegetation_photo_1)>100 below gives 1 only if an image blob of more than 100
        // bytes was stored with the plot.
        takePhoto(veg, veg.findViewById(R.id.iv_vegetation_photo_1))
        veg.findViewById<View>(R.id.fab_veg_specific_save).performClick()
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("V1:Ram:Sal forest:27.9:1"), rows("SELECT transect||':'||operator_name||':'||description_of_vegetation_type||':'||latitude||':'||(length(vegetation_photo_1)>100) FROM tbl_wildlife_vegetation"))

        veg.findViewById<View>(R.id.fab_add_veg_specific).performClick()
        var dialog = ShadowDialog.getLatestDialog()
        // The seeded species are offered before anything is typed.
        assertTrue(species(dialog.findViewById(R.id.act_veg_species_name)).contains("Shorea robusta"))
        dialog.findViewById<AutoCompleteTextView>(R.id.act_veg_species_name).setText("Shorea robusta")
        select(dialog.findViewById(R.id.sp_veg_1m), "Present")
        dialog.findViewById<EditText>(R.id.et_cover_a).setText("10")
        dialog.findViewById<EditText>(R.id.et_cover_b).setText("20")
        dialog.findViewById<EditText>(R.id.et_cover_c).setText("30")
        dialog.findViewById<View>(R.id.fab_species_save).performClick()
        assertEquals("Saved", ShadowToast.getTextOfLatestToast())
        row(veg, R.id.rv_veg_specific, 0, R.id.iv_edit)
        dialog = ShadowDialog.getLatestDialog()
        assertEquals("Present", dialog.findViewById<Spinner>(R.id.sp_veg_1m).selectedItem.toString())
        dialog.findViewById<EditText>(R.id.et_cover_a).setText("150") // covers are at most 100
        dialog.findViewById<View>(R.id.fab_species_save).performClick()
        assertEquals("Cannot be greater than 100 (%)", dialog.findViewById<EditText>(R.id.et_cover_a).error)
        dialog.findViewById<EditText>(R.id.et_cover_a).setText("15")
        dialog.findViewById<View>(R.id.fab_species_save).performClick()
        assertFalse(dialog.isShowing)
        assertEquals(listOf("Shorea robusta:Present:Present:Present:15:20:30"), // Present at 1 m is also Present further out
            rows("SELECT species_name||':'||veg_1m||':'||veg_5m||':'||veg_10m||':'||cover_a||':'||cover_b||':'||cover_c FROM tbl_wildlife_vegetation_detail", exported()))

        forest = up(veg)
        row(forest, R.id.rv_vegetaion, 0, R.id.iv_edit)
        val reopened = next<VegetationDetailActivity>(forest)
        assertEquals("V1", reopened.findViewById<EditText>(R.id.et_transect).text.toString())
        assertEquals("Ram", reopened.findViewById<EditText>(R.id.et_operator_name).text.toString())
        // The reopened screen labels the photo view with its file name once the stored photo is
        // shown.
        assertEquals("vegetation_photo_1.jpg", reopened.findViewById<ImageView>(R.id.iv_vegetation_photo_1).contentDescription)
        assertEquals(1, reopened.findViewById<RecyclerView>(R.id.rv_veg_specific).adapter!!.itemCount)

        forest = up(reopened)
        row(forest, R.id.rv_vegetaion, 0, R.id.iv_delete)
        confirm()
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(0, forest.findViewById<RecyclerView>(R.id.rv_vegetaion).adapter!!.itemCount)
        // Deleting the plot from the forest list also removes its species row, in the export as
        // well.
        assertEquals(listOf("0:0"), rows("SELECT (SELECT count(*) FROM tbl_wildlife_vegetation)||':'||(SELECT count(*) FROM tbl_wildlife_vegetation_detail)", exported()))
    }

    @Test
    fun forestListsReopenOnePlotLeavingTheOtherAndDeletePlotsWithTheirRows() {
        var forest = newForest()
        val first = newTreePlot(forest, "P1")
        addTree(first, "T1", "30")
        forest = up(newTreePlot(up(first), "P2"))
        // Two plots, each saved with its own latitude taken from the plots counter.
        assertEquals(2, forest.findViewById<RecyclerView>(R.id.rv_tree).adapter!!.itemCount)

        row(forest, R.id.rv_tree, 0, R.id.iv_edit)
        val plot = next<TreeSpecificActivity>(forest)
        assertEquals("P1", plot.findViewById<EditText>(R.id.et_plot_id).text.toString())
        // 27.701 is the first plot's fix: 27.7 + 1/1000.
        assertEquals("27.701", plot.findViewById<EditText>(R.id.et_latitude_tree).text.toString())
        assertEquals(1, plot.findViewById<RecyclerView>(R.id.rv_tree_specific).adapter!!.itemCount)
        plot.findViewById<View>(R.id.fab_tree_save).performClick()
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        // Saving the reopened P1 updates it in place. There are still two rows, and P2 is
        // unchanged.
        assertEquals(listOf("P1:27.701", "P2:27.702"), rows("SELECT plot_id||':'||latitude FROM tbl_wildlife_tree_plot ORDER BY wtp_id"))

        forest = up(plot)
        row(forest, R.id.rv_tree, 1, R.id.iv_delete) // P2 has no trees
        confirm()
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(1, forest.findViewById<RecyclerView>(R.id.rv_tree).adapter!!.itemCount)
        assertEquals(listOf("P1"), rows("SELECT plot_id FROM tbl_wildlife_tree_plot", exported()))
        // P1 still holds tree T1. Deleting the plot removes that tree too, so both tables are
        // empty in the export.
        row(forest, R.id.rv_tree, 0, R.id.iv_delete)
        confirm()
        assertEquals(listOf("0:0"), rows("SELECT (SELECT count(*) FROM tbl_wildlife_tree_plot)||':'||(SELECT count(*) FROM tbl_wildlife_tree_detail)", exported()))
    }

    @Test
    fun savesRefusedWithoutLocationOrWithATakenPlotId() {
        // Unlike newForest, the forest is not saved first, so the first two taps are refused.
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.btn_forest).performClick()
        val forest = next<ForestActivity>(menu)
        forest.findViewById<View>(R.id.fab_forest_save).performClick()
        assertEquals("Location and date cannot be empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        forest.findViewById<View>(R.id.fab_add_tree).performClick()
        assertEquals("Please save the forest location first.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        assertEquals(0, rows("SELECT uuid FROM tbl_forest").size)
        // The refused add-tree tap started no screen.
        assertEquals(null, shadowOf(forest).nextStartedActivity)

        saveForest(forest)
        val back = up(newTreePlot(forest, "P1"))
        back.findViewById<View>(R.id.fab_add_tree).performClick()
        val second = next<TreeSpecificActivity>(back)
        // A second plot that reuses the id P1 with a different fix is refused, and the first P1
        // row keeps its latitude.
        second.findViewById<EditText>(R.id.et_plot_id).setText("P1")
        second.findViewById<View>(R.id.fab_location_tree).performClick()
        fix(27.8, 84.3)
        second.findViewById<View>(R.id.fab_tree_save).performClick()
        assertEquals("This Plot ID already exists", second.findViewById<EditText>(R.id.et_plot_id).error)
        assertEquals(listOf("P1:27.701"), rows("SELECT plot_id||':'||latitude FROM tbl_wildlife_tree_plot"))
    }

    @Test
    fun theNonZeroCheckRefusesTextThatIsNotANumber() {
        val field = EditText(app).also { LinearLayout(app).addView(it) }
        // A lone dot is text but not a number. The check refuses it and sets the Required error.
        field.setText(".")
        assertFalse(Validation.hasTextAndNonZero(field))
        assertEquals("Required", field.error)
    }

    @Test
    fun treesWaitForTheirOwnPlotToBeSaved() {
        // P1 is saved, then a second plot screen is opened and left unsaved.
        val forest = up(newTreePlot(newForest(), "P1"))
        forest.findViewById<View>(R.id.fab_add_tree).performClick()
        next<TreeSpecificActivity>(forest).findViewById<View>(R.id.fab_add_tree_specific).performClick()
        // ?.let turns a missing alert into a failed comparison with null rather than an exception.
        assertEquals("Please save the above details first", ShadowAlertDialog.getLatestAlertDialog()?.let { shadowOf(it).message })
    }

    @Test
    fun aLocationTapReplacesTheScreensRunningTracker() {
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        val forest = newForest() // opens with a tracker, then its location button is tapped
        assertEquals(1, lm.locationUpdateListeners.size)
        forest.findViewById<View>(R.id.fab_add_tree).performClick()
        val plot = next<TreeSpecificActivity>(forest)
        // Two taps each on the plot and vegetation location buttons.
        repeat(2) { plot.findViewById<View>(R.id.fab_location_tree).performClick() }
        forest.findViewById<View>(R.id.fab_add_veg).performClick()
        val veg = next<VegetationDetailActivity>(forest)
        repeat(2) { veg.findViewById<View>(R.id.fab_location_vegetation).performClick() }
        assertEquals(3, lm.locationUpdateListeners.size) // one per screen
    }

    @Test
    fun fixesFillTheFormsInACommaLocale() {
        // Inside inCommaLocale, the fields and the stored latitude are still expected with a dot,
        // e.g. 4.5 and 27.701.
        inCommaLocale {
            val forest = newForest()
            assertEquals("4.5", forest.findViewById<EditText>(R.id.et_accuracy_forest).text.toString())
            assertEquals("4.5", newTreePlot(forest, "P1").findViewById<EditText>(R.id.et_accuracy_tree).text.toString())
            forest.findViewById<View>(R.id.fab_add_veg).performClick()
            val veg = next<VegetationDetailActivity>(forest)
            veg.findViewById<View>(R.id.fab_location_vegetation).performClick()
            fix(27.9, 84.2)
            assertEquals("27.9", veg.findViewById<EditText>(R.id.et_latitude_vegetation).text.toString())
            assertEquals("4.5", veg.findViewById<EditText>(R.id.et_accuracy_vegetation).text.toString())
            assertEquals(listOf("P1:27.701"), rows("SELECT plot_id||':'||latitude FROM tbl_wildlife_tree_plot"))
        }
    }

    /**
     * Starting from a fresh menu makes the Forest button run startNewSurvey, which empties the
     * working database and clears the survey ids. The forest is returned already saved.
     */
    private fun newForest(): ForestActivity {
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        menu.findViewById<View>(R.id.btn_forest).performClick()
        return next<ForestActivity>(menu).also { saveForest(it) }
    }

    private fun saveForest(forest: ForestActivity) {
        forest.findViewById<View>(R.id.fab_location_forest).performClick()
        // The fix reaches the listener registered by the location tap. 27.7 is the latitude
        // asserted below.
        fix(27.7, 84.1)
        forest.findViewById<EditText>(R.id.et_forest_name).setText("Sal patch")
        forest.findViewById<View>(R.id.fab_forest_save).performClick()
        assertEquals("Saved Successfully", ShadowToast.getTextOfLatestToast())
        // The save is also checked in the export, which needs db_name to name an existing file.
        assertEquals(listOf("Sal patch:27.7"), rows("SELECT forest_name||':'||latitude FROM tbl_forest", exported()))
    }

    /**
     * Numbers tree plots within a test so each gets a distinct latitude: 27.701, 27.702, and so
     * on.
     */
    private var plots = 0

    private fun newTreePlot(forest: ForestActivity, plotId: String): TreeSpecificActivity {
        forest.findViewById<View>(R.id.fab_add_tree).performClick()
        val plot = next<TreeSpecificActivity>(forest)
        plot.findViewById<EditText>(R.id.et_plot_id).setText(plotId)
        plot.findViewById<View>(R.id.fab_location_tree).performClick()
        // ++plots runs before the division, so the first plot is at 27.7 + 1/1000 = 27.701.
        fix(27.7 + ++plots / 1000.0, 84.1)
        plot.findViewById<View>(R.id.fab_tree_save).performClick()
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast())
        return plot
    }

    private fun addTree(plot: TreeSpecificActivity, treeId: String, dbh: String) {
        plot.findViewById<View>(R.id.fab_add_tree_specific).performClick()
        val d = ShadowDialog.getLatestDialog()
        // The seeded species are offered before the name is typed.
        assertTrue(species(d.findViewById(R.id.act_tree_species_name)).contains("Shorea robusta"))
        d.findViewById<EditText>(R.id.et_tree_id).setText(treeId)
        d.findViewById<AutoCompleteTextView>(R.id.act_tree_species_name).setText("Shorea robusta")
        d.findViewById<EditText>(R.id.et_dbh).setText(dbh)
        d.findViewById<EditText>(R.id.et_height).setText("20")
        select(d.findViewById(R.id.sp_dominance_code), "Dominant")
        select(d.findViewById(R.id.sp_tree_quality), "Good")
        select(d.findViewById(R.id.sp_variable_type), "Alive")
        // There is no success check here, because the duplicate-id case expects the dialog to stay
        // open with an error.
        d.findViewById<View>(R.id.fab_tree_specific_save).performClick()
        idle()
    }

    /**
     * Reads every entry of the suggestion adapter as text.
     */
    private fun species(act: AutoCompleteTextView) = (0 until act.adapter.count).map { act.adapter.getItem(it).toString() }

    private fun select(sp: Spinner, value: String) {
        // first throws, failing the test, when no entry has that text. Idling then runs the queued
        // selection callback.
        sp.setSelection((0 until sp.adapter.count).first { sp.adapter.getItem(it).toString() == value })
        idle()
    }

    private fun takePhoto(veg: VegetationDetailActivity, photo: ImageView) {
        photo.performClick()
        // The click must have started a camera capture for a result.
        val started = shadowOf(veg).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.action)
        val bitmap = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF2E7D32.toInt()) }
        // A 200 by 150 JPEG is written to the file named after the view's tag. RESULT_OK is then
        // delivered with no data intent, and the screen answers with "Image saved".
        veg.getFile("", "${photo.tag}.jpg").outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(veg).receiveResult(started.intent, Activity.RESULT_OK, null)
        assertEquals("Image saved", ShadowToast.getTextOfLatestToast())
    }

    private fun fix(lat: Double, lon: Double) {
        // Advances the main looper by two seconds before the fix is simulated.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // Altitude rises by one per fix (301, then 302), so successive fixes differ. Accuracy
            // 4.5 is the value the accuracy fields are asserted to show.
            latitude = lat; longitude = lon; altitude = 300.0 + ++fixes; accuracy = 4.5f; time = System.currentTimeMillis()
        })
        idle()
    }

    /** Lays the list out and clicks a view of one of its rows. */
    private fun row(activity: Activity, list: Int, position: Int, view: Int) {
        val rv = activity.findViewById<RecyclerView>(list)
        // Exact width and unspecified height let every row be measured at full height. Layout then
        // binds all rows, so findViewHolderForAdapterPosition can find any of them.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        rv.layout(0, 0, 1000, rv.measuredHeight)
        // !! fails the test if the row was not laid out.
        rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(view).performClick()
        idle()
    }

    private fun confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun up(activity: androidx.appcompat.app.AppCompatActivity): ForestActivity {
        // Up navigation must start ForestActivity. next checks that and builds a fresh instance
        // from the intent.
        activity.onSupportNavigateUp()
        return next(activity)
    }

    private inline fun <reified T : Activity> next(from: Activity): T {
        // nextStartedActivity removes the intent it returns from the shadow, so each started
        // screen is followed once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(T::class.java.name, intent.component!!.className)
        // setup runs the activity through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The survey as exported under the forest's db_name. */
    private fun exported(): SQLiteDatabase {
        // The survey is exported as <db_name>.db in the surveys folder under external files, the
        // same path getExportFile builds.
        val file = java.io.File(app.getExternalFilesDir(null), "${CommonActivity.EXPORT_FOLDER}/${PreferenceDelegate.db_name}.db")
        assertTrue(file.exists())
        return SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READONLY)
    }

    /**
     * use closes whichever database is queried once the query is done. Column 0 of every row
     * becomes one string.
     */
    private fun rows(sql: String, db: SQLiteDatabase = ExternalDatabase(app).readableDatabase): List<String> = db.use {
        it.rawQuery(sql, null).use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
    }
}
