/*
 * Runs the physical environment survey under Robolectric the way a surveyor would, following each
 * screen's started intent to build the next one with open. Each test starts from the environment
 * menu through newRecord, or through savedRecord when it needs the form menu. The shadow
 * LocationManager supplies the GPS fix. The test writes a small JPEG itself before handing the
 * camera result back. Results are read back through ExternalDatabase and the exported surveys
 * file. Work posted to the main looper only runs when idle drains it, so idle follows clicks,
 * fixes and results before anything is asserted.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.PhysicalEnvironmentActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.PhysicalMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.models.QuestionModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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

/**
 * The physical environment survey as a surveyor runs it: the environment menu's button, the record
 * with a GPS fix and a photo, the menu of twelve forms, and the saves the record screen refuses.
 */
@RunWith(RobolectricTestRunner::class)
class PhysicalEnvironmentTest {
    /**
     * Robolectric's application, used for resources, system services, files and the database.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Built on first use, which in every test here comes after prepareSurveyDevice has run inside
     * newRecord or savedRecord.
     */
    private val db by lazy { ExternalDatabase(app) }

    /**
     * Drains every task queued on the main looper, so posted UI work has run before the next
     * assertion.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Starts the screen the intent names, as the system would, and returns it once idle. */
    private fun <T : Activity> open(intent: Intent): T {
        // The intent must name an explicit component, or the `!!` throws; setup() takes the
        // activity through create, start and resume before idle runs.
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(screen, intent).setup().get().also { idle() }
    }

    /**
     * Takes the recorded intent off the shadow's queue, so each call returns the following started
     * activity, or null when none is left.
     */
    private fun next(from: Activity): Intent = shadowOf(from).nextStartedActivity

    /**
     * Opens whatever screen the physical environment button starts, cast to the record screen, so
     * it fails if that button leads elsewhere.
     */
    private fun newRecord(): PhysicalEnvironmentActivity {
        prepareSurveyDevice(app)
        val hub = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.btn_physical_env).performClick()
        return open(next(hub))
    }

    /**
     * The button is clicked before the fix is simulated, so the fix reaches the GPS listener that
     * the click registers.
     */
    private fun takeFix(pe: PhysicalEnvironmentActivity) {
        pe.findViewById<View>(R.id.fab_location).performClick()
        val lm = shadowOf(app.getSystemService(LocationManager::class.java))
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        lm.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            // Seven decimals go in, and the screen is expected to show six, so 27.9123456 reads
            // back as 27.912346.
            latitude = 27.9123456; longitude = 84.2; altitude = 510.5; accuracy = 4.5f; time = System.currentTimeMillis()
        })
        idle()
    }

    /** A saved record with a fix; returns the menu's intent. */
    private fun savedRecord(): Intent {
        // No photo is taken here, so the form tests only depend on a code and a fix being enough
        // for a save.
        val pe = newRecord()
        pe.findViewById<EditText>(R.id.act_pe_code).setText("PE2")
        takeFix(pe)
        pe.findViewById<View>(R.id.btn_pe_save).performClick()
        return next(pe)
    }

    /**
     * Depth-first search for the first RecyclerView in the tree; forms without a list give null.
     */
    private fun list(form: Activity): RecyclerView? {
        fun find(v: View): RecyclerView? = v as? RecyclerView
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        return find(form.window.decorView)
    }

    private fun rows(form: Activity): List<View> {
        val rv = list(form) ?: return emptyList()
        // Every adapter position must already have a laid-out holder, or the `!!` throws, so lists
        // longer than the laid-out area would fail here.
        return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    /**
     * Save button ids across the forms; firstNotNullOf below picks the one a form has and throws
     * if it has none.
     */
    private val saves = listOf(R.id.fab_save, R.id.fab_quarry_spoil_save, R.id.fab_wg_save,
        R.id.fab_dwq_save, R.id.fab_rq_save, R.id.fab_wdc_save)

    /**
     * Collects EditTexts in layout order but does not descend into RecyclerViews, so row answers
     * are gathered separately through rows and never counted twice.
     */
    private fun fields(v: View): List<EditText> = when (v) {
        is EditText -> listOf(v)
        is RecyclerView -> emptyList()
        is ViewGroup -> (0 until v.childCount).flatMap { fields(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun lastToast() = ShadowToast.getTextOfLatestToast()

    /**
     * Full record flow: code suggestion, fix, photo, save and export, then the menu's return and
     * home items and an edit that updates the same row.
     */
    @Test
    fun newRecordWithFixAndPhotoIsSavedExportedAndReopenedFromTheMenu() {
        val pe = newRecord()
        val code = pe.findViewById<AutoCompleteTextView>(R.id.act_pe_code)
        // Focus is expected to open the code's suggestion list, whose first entry comes from
        // array_pe_code and is typed as the code.
        code.requestFocus()
        idle()
        assertTrue(code.isPopupShowing)
        assertEquals(app.resources.getStringArray(R.array.array_pe_code)[0], code.adapter.getItem(0))
        code.setText(code.adapter.getItem(0).toString())
        takeFix(pe)
        assertEquals("27.912346", pe.findViewById<EditText>(R.id.et_latitude).text.toString())
        pe.findViewById<EditText>(R.id.et_station).setText("Dam site")
        pe.findViewById<EditText>(R.id.et_pe_location).setText("Left bank")
        pe.findViewById<EditText>(R.id.et_pe_municipality).setText("Rishing")
        pe.findViewById<EditText>(R.id.et_soil_instability).setText("Minor slides")

        // The camera result carries null data, so the JPEG the test writes beforehand through
        // getFile is the only image the screen can pick up.
        pe.findViewById<View>(R.id.iv_pe_photo).performClick()
        val shot = next(pe)
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.action)
        pe.getFile("", "pe_photo.jpg").outputStream().use {
            Bitmap.createBitmap(16, 12, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
        }
        shadowOf(pe).receiveResult(shot, Activity.RESULT_OK, null)
        idle()
        assertEquals("Image saved", lastToast())

        pe.findViewById<View>(R.id.btn_pe_save).performClick()
        assertEquals("Saved successfully", lastToast())
        val menuIntent = next(pe)
        assertEquals(PhysicalMenuActivity::class.java.name, menuIntent.component!!.className)
        // "1=1" selects every row, and single() fails unless the save wrote exactly one; the code
        // is expected to be PE1, the first suggestion.
        val row = db.getPhysicalEnvData("1=1").single()
        assertEquals("PE1", row.pe_code)
        assertEquals(27.912346, row.latitude, 1e-9)
        assertEquals("Dam site", row.station)
        assertNotNull(row.pe_photo)
        // The export is named after the row's db_name under the surveys folder of external files.
        assertTrue(File(app.getExternalFilesDir(null), "surveys/${row.db_name}.db").exists())

        // The menu's return item reopens the record in edit mode; home goes to the environment menu.
        val menu = open<PhysicalMenuActivity>(menuIntent)
        shadowOf(menu).clickMenuItem(R.id.action_return)
        val again = open<PhysicalEnvironmentActivity>(next(menu))
        assertEquals("PE1", again.findViewById<EditText>(R.id.act_pe_code).text.toString())
        // In edit mode the code field is disabled, so a reopened record keeps its code.
        assertFalse(again.findViewById<EditText>(R.id.act_pe_code).isEnabled)
        assertEquals("Left bank", again.findViewById<EditText>(R.id.et_pe_location).text.toString())
        assertEquals("pe_photo.jpg", again.findViewById<View>(R.id.iv_pe_photo).contentDescription)
        again.findViewById<EditText>(R.id.et_remarks).setText("Rechecked")
        again.findViewById<View>(R.id.btn_pe_save).performClick()
        // single() after the second save shows that the edit updated the existing row rather than
        // adding one.
        assertEquals("Rechecked", db.getPhysicalEnvData("1=1").single().remarks)
        val menu2 = open<PhysicalMenuActivity>(next(again))
        shadowOf(menu2).clickMenuItem(R.id.action_home)
        assertEquals(EnvironmentMenuActivity::class.java.name, next(menu2).component!!.className)
    }

    /**
     * Eleven forms are each opened twice: round 1 fills and saves, and round 2 reopens, checks
     * every value and saves again. The table still holds one row, so the second save is an edit.
     */
    @Test
    fun eachOtherFormSavesItsTableAndReopensWithItsValuesAsAnEdit() {
        // Each save's outgoing intent is reused to open the menu for the next round or form.
        var menuIntent = savedRecord()
        val forms = mapOf(
            R.id.btn_quarry to "tbl_quarry_spoil",
            R.id.btn_surface_water to "tbl_surface_water", R.id.btn_waste_water to "tbl_waste_water",
            R.id.btn_spring_flow to "tbl_spring_flow", R.id.btn_waste_generation to "tbl_waste_generation",
            R.id.btn_drinking_water to "tbl_drinking_water_quality", R.id.btn_river_water_quality to "tbl_river_water_quality",
            R.id.btn_waste_disposal_and_collection to "tbl_waste_disposal_and_collection", R.id.btn_effluent to "tbl_effluent",
            R.id.btn_settling_tank to "tbl_setting_tank_effectiveness", R.id.btn_sanitation to "tbl_sanitation"
        )
        for ((button, table) in forms) {
            // The button's resource name labels each assertion so a failure names the form.
            val name = app.resources.getResourceEntryName(button)
            var typed = emptyList<String>()
            for (round in 1..2) {
                val menu = open<PhysicalMenuActivity>(menuIntent)
                menu.findViewById<View>(button).performClick()
                val form = open<Activity>(next(menu))
                val answers = rows(form).map { it.findViewById<EditText>(R.id.et_answer) }
                // Values start at 7, so the first shown field gets "7", the next "8", and so on;
                // hidden fields and the ticked row's answer are left as they are.
                if (round == 1) {
                    // A list form gets its first row's NA box ticked; every other field is typed.
                    rows(form).firstOrNull()?.findViewById<CheckBox>(R.id.cb_na)?.isChecked = true
                    (fields(form.window.decorView) + answers.drop(1)).filter { it.isShown }
                        .forEachIndexed { i, et -> et.setText("${i + 7}") }
                    // The snapshot takes every field and answer, typed or not, so round 2 also
                    // checks that untyped and NA values come back unchanged.
                    typed = (fields(form.window.decorView) + answers).map { it.text.toString() }
                } else {
                    assertEquals(name, typed, (fields(form.window.decorView) + answers).map { it.text.toString() })
                    rows(form).firstOrNull()?.let { assertTrue(name, it.findViewById<CheckBox>(R.id.cb_na).isChecked) }
                }
                saves.firstNotNullOf { form.findViewById<View>(it) as View? }.performClick()
                assertEquals(name, "Saved successfully", lastToast())
                menuIntent = next(form)
                assertEquals(PhysicalMenuActivity::class.java.name, menuIntent.component!!.className)
                // Exactly one row after both rounds; a second row would mean the reopened form
                // inserted instead of updating.
                assertEquals(name, 1, db.getRowCount(table))
            }
        }
    }

    /**
     * Nine list forms: one holder is bound in turn to question 0 with its NA ticked, then any
     * heading, then question 1. The holder must then show question 1 unticked, enabled and at the
     * row's normal text size, and only question 1's column may take the typed value.
     */
    @Test
    fun aRowViewReboundToAnotherQuestionWritesOnlyThatQuestionsAnswer() {
        var menuIntent = savedRecord()
        val forms = mapOf(
            R.id.btn_surface_water to "tbl_surface_water", R.id.btn_waste_water to "tbl_waste_water",
            R.id.btn_spring_flow to "tbl_spring_flow", R.id.btn_drinking_water to "tbl_drinking_water_quality",
            R.id.btn_river_water_quality to "tbl_river_water_quality", R.id.btn_effluent to "tbl_effluent",
            R.id.btn_waste_disposal_and_collection to "tbl_waste_disposal_and_collection",
            R.id.btn_settling_tank to "tbl_setting_tank_effectiveness", R.id.btn_sanitation to "tbl_sanitation"
        )
        for ((button, table) in forms) {
            val name = app.resources.getResourceEntryName(button)
            val menu = open<PhysicalMenuActivity>(menuIntent)
            menu.findViewById<View>(button).performClick()
            val form = open<Activity>(next(menu))
            rows(form)[0].findViewById<CheckBox>(R.id.cb_na).isChecked = true
            // As RecyclerView does on scrolling: one row view shows question 0 (NA), any heading, then 1.
            val rv = list(form)!!
            // The adapter's items are cast to QuestionModel, so a list holding other item types
            // throws here.
            val adapter = rv.adapter as SimpleListAdapter
            val items = adapter.items.map { it as QuestionModel }
            val h = adapter.createViewHolder(rv, adapter.getItemViewType(0))
            // indexOfFirst gives -1 when there is no "title" item, and the filter drops it; with a
            // heading at 3 the binds go 0, 3, 1, and without one they go 0, 1.
            val heading = items.indexOfFirst { it.element == "title" }
            (listOf(0) + listOf(heading).filter { it >= 0 } + 1).forEach { adapter.bindViewHolder(h, it) }
            val answer = h.itemView.findViewById<EditText>(R.id.et_answer)
            assertFalse(name, h.itemView.findViewById<CheckBox>(R.id.cb_na).isChecked)
            assertTrue(name, answer.isEnabled && answer.visibility == View.VISIBLE)
            // The size is compared with the real row 1, so a heading's text size left on the
            // recycled view fails.
            assertEquals(name, rows(form)[1].findViewById<TextView>(R.id.tv_question).textSize,
                h.itemView.findViewById<TextView>(R.id.tv_question).textSize)
            answer.setText("5")
            saves.firstNotNullOf { form.findViewById<View>(it) as View? }.performClick()
            assertEquals(name, "Saved successfully", lastToast())
            menuIntent = next(form)
            db.readableDatabase.rawQuery("select * from $table", null).use { c ->
                c.moveToFirst()
                // Positions 0 and 1 are expected to be questions with columns: question 0 keeps
                // "NA" from its tick, and question 1 holds "5" from the rebound view.
                assertEquals(name, listOf("NA", "5"), items.take(2).map { c.getString(c.getColumnIndexOrThrow(it.column_name)) })
            }
        }
    }

    /**
     * Under inCommaLocale the location fields are still expected with a dot separator, for both
     * the latitude and the 4.5 accuracy.
     */
    @Test
    fun aFixInACommaDecimalLocaleFillsTheLocationFields() {
        inCommaLocale {
            val pe = newRecord()
            takeFix(pe)
            assertEquals("27.912346", pe.findViewById<EditText>(R.id.et_latitude).text.toString())
            assertEquals("4.5", pe.findViewById<EditText>(R.id.et_accuracy).text.toString())
        }
    }

    /**
     * Two taps must leave a single registered listener on the shadow LocationManager.
     */
    @Test
    fun tappingTheLocationButtonAgainLeavesOneGpsListener() {
        val pe = newRecord()
        repeat(2) { pe.findViewById<View>(R.id.fab_location).performClick() }
        assertEquals(1, shadowOf(app.getSystemService(LocationManager::class.java)).locationUpdateListeners.size)
    }

    /**
     * The time comes from a picker of hours, minutes and seconds: 9, 5 and 30 are expected as the
     * padded "09:05:30". A ticked PM2.5 box disables its field and reopens as "NA". A second save
     * updates the one row looked up by uuid.
     */
    @Test
    fun noiseAirTakesItsTimeFromThePickerAndKeepsItsNaBox() {
        val menu = open<PhysicalMenuActivity>(savedRecord())
        menu.findViewById<View>(R.id.btn_noise).performClick()
        val form = open<Activity>(next(menu))
        form.findViewById<EditText>(R.id.et_minimum_db).setText("42.5")
        form.findViewById<View>(R.id.et_minimum_db_time).performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.findViewById<android.widget.NumberPicker>(R.id.hours)!!.value = 9
        picker.findViewById<android.widget.NumberPicker>(R.id.minutes)!!.value = 5
        picker.findViewById<android.widget.NumberPicker>(R.id.seconds)!!.value = 30
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("09:05:30", form.findViewById<EditText>(R.id.et_minimum_db_time).text.toString())
        form.findViewById<CheckBox>(R.id.cb_pm2_5).isChecked = true
        assertFalse(form.findViewById<EditText>(R.id.et_particulate_matter_25).isEnabled)
        form.findViewById<View>(R.id.fab_noise_air_save).performClick()
        assertEquals("Saved successfully", lastToast())

        val menu2 = open<PhysicalMenuActivity>(next(form))
        menu2.findViewById<View>(R.id.btn_noise).performClick()
        val reopened = open<Activity>(next(menu2))
        assertEquals("42.5", reopened.findViewById<EditText>(R.id.et_minimum_db).text.toString())
        assertEquals("09:05:30", reopened.findViewById<EditText>(R.id.et_minimum_db_time).text.toString())
        assertTrue(reopened.findViewById<CheckBox>(R.id.cb_pm2_5).isChecked)
        assertEquals("NA", reopened.findViewById<EditText>(R.id.et_particulate_matter_25).text.toString())
        reopened.findViewById<EditText>(R.id.et_average_db).setText("40")
        reopened.findViewById<View>(R.id.fab_noise_air_save).performClick()
        assertEquals("Saved successfully", lastToast())
        assertEquals("40", db.getPeNoiseAirData(PreferenceDelegate.uuid).single().average_db)
    }

    /**
     * A lower-case code is flagged as soon as it is typed and refused with an alert even with a
     * fix. A record without a fix is refused too. The table count of 0 covers both refusals, since
     * they write to the same table.
     */
    @Test
    fun recordIsRefusedWithALowerCaseCodeOrWithoutALocation() {
        val pe = newRecord()
        val code = pe.findViewById<EditText>(R.id.act_pe_code)
        code.setText("Pe1")
        assertNotNull(code.error)
        takeFix(pe)
        pe.findViewById<View>(R.id.btn_pe_save).performClick()
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.startsWith("Letters of HH code must be All CAPS"))

        val fresh = newRecord()
        fresh.findViewById<EditText>(R.id.act_pe_code).setText("PE1")
        fresh.findViewById<View>(R.id.btn_pe_save).performClick()
        assertEquals("Latitude and longitude cannot be empty", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message)
        // No screen was started, so the refused save stays on the record screen.
        assertNull(shadowOf(fresh).nextStartedActivity)
        assertEquals(0, db.getRowCount("tbl_physical_environment"))
    }
}
