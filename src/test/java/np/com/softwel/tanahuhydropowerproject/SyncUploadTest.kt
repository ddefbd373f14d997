/*
 * Runs the environment menu's Sync, Edit and Upload against a SurveyServer started before each
 * test on a free loopback port. The server reads from stubs/server and writes received files into
 * a temporary uploads folder, and its address is stored as server_url in the default preferences.
 * Network work finishes off the main thread, so waitFor polls a condition while draining the main
 * looper, for at most 15 s. exportRiverSurvey prepares an exported survey and then empties the
 * working database, so whatever Edit and Upload show must come from the exported file.
 */
package np.com.softwel.tanahuhydropowerproject

import android.app.AlertDialog
import android.content.ContentValues
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.MonitoringSiteActivity
import np.com.softwel.tanahuhydropowerproject.activities.river.RiverActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.apache.http.message.BasicNameValuePair
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import server.SurveyServer
import java.io.File

/**
 * Edit, Sync and Upload from the environment menu, against the stand-in server in stubs/server
 * running on loopback (its lookups.json and users.properties; uploads go to a temporary folder).
 */
@RunWith(RobolectricTestRunner::class)
class SyncUploadTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards, so uploads never carry
     * over between tests.
     */
    @get:Rule val tmp = TemporaryFolder()
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var server: SurveyServer
    private lateinit var uploads: File

    @Before
    fun startServer() {
        uploads = tmp.newFolder("uploads")
        server = SurveyServer(File("stubs/server"), uploads)
        // Port 0 lets the system pick a free port; the port returned is the one written into the
        // URL.
        val port = server.start(0)
        // commit writes synchronously, so the URL is in place before any activity below reads
        // preferences.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", "http://127.0.0.1:$port/").commit()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun syncReplacesTheLookupListsAndTheMonitoringSpinnersOfferThem() {
        // A row that the sync must remove: its name is absent from the list expected after the
        // sync.
        val stale = ContentValues().apply { put("spId", "9"); put("speciesName", "Stale species") }
        InternalDatabase(app).insertData(arrayOf(stale), InternalDatabase.TABLE_SPECIES, arrayOf("spId", "speciesName"))
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()

        menu.findViewById<View>(R.id.btn_sync).performClick()
        // The flag reaching 1 marks a finished sync; waiting on it avoids asserting while the
        // download is still running.
        waitFor { PreferenceDelegate.synced_from_server_flag == 1 }

        // The stale row is gone, and the list now holds the server's species in alphabetical
        // order.
        assertEquals(listOf("Dalbergia sissoo", "Schima wallichii", "Shorea robusta", "Terminalia alata"),
            InternalDatabase(app).getSpeciesWhere("speciesName", "", null))
        menu.findViewById<View>(R.id.btn_monitoring).performClick()
        val site = Robolectric.buildActivity(MonitoringSiteActivity::class.java, shadowOf(menu).nextStartedActivity).setup().get()
        val packages = site.findViewById<Spinner>(R.id.sp_package_id)
        assertEquals(listOf("Select", "Package 1", "Package 2"), items(packages))
        assertEquals(listOf("Select", "Implemented", "Not implemented"), items(site.findViewById(R.id.sp_implementation_status)))
        // Index 2 is Package 2, because index 0 holds the Select prompt.
        packages.setSelection(2)
        // The selection callback is posted, so the looper is drained before the site spinner,
        // refilled for that package, is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Select", "Camp", "Powerhouse"), items(site.findViewById(R.id.sp_monitoring_site)))
    }

    @Test
    fun aSyncThatCannotReachTheServerKeepsTheStoredLists() {
        val kept = ContentValues().apply { put("spId", "1"); put("speciesName", "Kept species") }
        InternalDatabase(app).insertData(arrayOf(kept), InternalDatabase.TABLE_SPECIES, arrayOf("spId", "speciesName"))
        // Port 1 on loopback, where the test starts no server, so the sync request cannot connect.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", "http://127.0.0.1:1/").commit()
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()

        menu.findViewById<View>(R.id.btn_sync).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("Sync failed") == true }

        // A failed sync leaves the flag at 0 and the earlier species table untouched.
        assertEquals(0, PreferenceDelegate.synced_from_server_flag)
        assertEquals(listOf("Kept species"), InternalDatabase(app).getSpeciesWhere("speciesName", "", null))
    }

    @Test
    fun editReopensAnExportedSurveyWithItsValues() {
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        exportRiverSurvey(menu, "River_2024-05-01--10-00-00", "Seti bridge")

        menu.findViewById<View>(R.id.btn_edit).performClick()
        val list = ShadowAlertDialog.getLatestAlertDialog()
        // Each list item starts with the survey name, followed by a line break and further text.
        assertEquals("River_2024-05-01--10-00-00", shadowOf(list).items[0].toString().substringBefore("\n"))
        shadowOf(list).clickOnItem(0)

        val next = shadowOf(menu).nextStartedActivity
        assertEquals(RiverActivity::class.java.name, next.component!!.className)
        // getIntExtra defaults to 0, so a value of 1 proves the menu set the edited extra.
        assertEquals(1, next.getIntExtra("edited", 0))
        val river = Robolectric.buildActivity(RiverActivity::class.java, next).setup().get()
        // The working database was emptied after the export, so these values were read back from
        // the exported file.
        assertEquals("Seti bridge", river.findViewById<EditText>(R.id.et_river_station).text.toString())
        assertEquals("Bhimad", river.findViewById<EditText>(R.id.et_river_municipality).text.toString())
    }

    @Test
    fun uploadSendsTheSurveyAfterALoginAndListsItAsUploaded() {
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()
        val export = exportRiverSurvey(menu, "River_2024-05-02--09-30-00", "Damauli")

        menu.findViewById<View>(R.id.btn_upload).performClick()
        val login = ShadowAlertDialog.getLatestAlertDialog()
        login.findViewById<EditText>(R.id.username).setText("surveyor")
        login.findViewById<EditText>(R.id.password).setText("tanahu2024")
        login.findViewById<View>(R.id.btn_login).performClick()
        // The dialog closing marks a successful login; a refused login keeps it open, as the next
        // test shows.
        waitFor { !login.isShowing }
        assertEquals("surveyor", PreferenceDelegate.username)

        val reports = ShadowAlertDialog.getLatestAlertDialog()
        // One exported survey waits in the pending list before the upload.
        assertEquals(1, count(reports, R.id.tab_report_listview))
        reports.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val arrived = File(uploads, "River_2024-05-02--09-30-00.db")
        // The upload ends by replacing the report dialog, so a different latest dialog means the
        // transfer is over.
        waitFor { ShadowAlertDialog.getLatestAlertDialog() !== reports }

        // The received file must equal the exported one byte for byte.
        assertArrayEquals(export.readBytes(), arrived.readBytes())
        val after = ShadowAlertDialog.getLatestAlertDialog()
        // The survey has moved from the pending list to the uploaded list.
        assertEquals(0, count(after, R.id.tab_report_listview))
        assertEquals(1, count(after, R.id.u_tab_report_listview))
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheErrorShown() {
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java).setup().get()

        menu.findViewById<View>(R.id.btn_upload).performClick()
        val login = ShadowAlertDialog.getLatestAlertDialog()
        login.findViewById<EditText>(R.id.username).setText("surveyor")
        login.findViewById<EditText>(R.id.password).setText("wrong")
        login.findViewById<View>(R.id.btn_login).performClick()
        val error = login.findViewById<TextView>(R.id.tv_error)
        // The error label becoming visible is the sign that the server's refusal has been handled.
        waitFor { error.visibility == View.VISIBLE }

        assertEquals("Invalid username or password", error.text.toString())
        assertTrue(login.isShowing)
        // After a refusal, neither the user flag nor the username is stored.
        assertEquals(0, PreferenceDelegate.user_flag)
        assertEquals("", PreferenceDelegate.username)
    }

    @Test
    fun aFailedRequestOrInsertIsNotTakenForTheLastGoodOne() {
        val url = PreferenceManager.getDefaultSharedPreferences(app).getString("server_url", null)
        val login = listOf(BasicNameValuePair("username", "surveyor"), BasicNameValuePair("password", "tanahu2024"))
        val parser = JSONParser()
        // optInt gives 0 when success is missing, so 1 requires the server to report success
        // explicitly.
        assertEquals(1, parser.makeHttpRequest(url + "login", "POST", login)!!.optInt("success"))
        // A request that cannot connect yields null, not the previous response.
        assertNull(parser.makeHttpRequest("http://127.0.0.1:1/login", "POST", login))

        val species = ContentValues().apply { put("spId", "1"); put("speciesName", "Shorea robusta") }
        // The column list names localName, which the values do not carry, and insertData must
        // answer false.
        assertFalse(InternalDatabase(app).insertData(arrayOf(species), InternalDatabase.TABLE_SPECIES, arrayOf("spId", "localName")))
        // No partial row is left behind: the species query comes back empty.
        assertEquals(listOf<String>(), InternalDatabase(app).getSpeciesWhere("speciesName", "", null))
    }

    /** A river survey saved in the working database and exported as RiverActivity.saveDetails leaves it (text fields ""); the working database is then emptied. */
    private fun exportRiverSurvey(menu: EnvironmentMenuActivity, name: String, station: String): File {
        val db = ExternalDatabase(app)
        val row = ContentValues()
        db.readableDatabase.rawQuery("PRAGMA table_info(tbl_river)", null).use { c ->
            while (c.moveToNext()) if (c.getString(2) == "VARCHAR") row.put(c.getString(1), "")
        }
        // The uuid is derived from the name, so each exported survey gets its own.
        row.put("uuid", "U-" + name); row.put("db_name", name); row.put("station", station); row.put("municipality", "Bhimad")
        row.put("latitude", 27.93); row.put("longitude", 84.24); row.put("elevation", 380.0)
        assertTrue(db.insertDataInTable(row, "tbl_river"))
        // The export happens before the tables are emptied; getExportFile(name) below returns the
        // file this call wrote.
        menu.exportDB(name)
        ExternalDatabase(app).emptyAllTables()
        return menu.getExportFile(name)
    }

    /**
     * Reads every adapter entry as text, the Select prompt included.
     */
    private fun items(spinner: Spinner) = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }

    /**
     * The !! fails the test if the list has no adapter yet.
     */
    private fun count(dialog: AlertDialog, list: Int) = dialog.findViewById<RecyclerView>(list).adapter!!.itemCount

    private fun waitFor(done: () -> Boolean) {
        // 15 s covers the loopback requests; past that, the test fails with "timed out" rather
        // than hanging.
        val end = System.currentTimeMillis() + 15000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            // The sleep gives background threads time to finish; idle then runs whatever they
            // posted to the main thread.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
