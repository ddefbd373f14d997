/*
 * Survey state passes between screens through the PreferenceDelegate fields uuid, db_name and
 * substringed_db_name and the "edited" intent extra, which is 0 for a new survey and 1 for a
 * reopened one. Reopening copies the exported file back over the working database. The upload list
 * is built from the export folder: each file's modification time is compared with an
 * "uploaded_<name>" timestamp in the default shared preferences to place it in a tab. The stored
 * login and user_flag decide whether Upload goes straight to the list or through the login dialog,
 * and a refused upload clears user_flag.
 */
package np.com.softwel.tanahuhydropowerproject.activities

import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import np.com.softwel.tanahuhydropowerproject.JSONParser
import np.com.softwel.tanahuhydropowerproject.OkhttpParser
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.SimpleListAdapter
import np.com.softwel.tanahuhydropowerproject.activities.forest.ForestActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.PhysicalEnvironmentActivity
import np.com.softwel.tanahuhydropowerproject.activities.river.RiverActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.WildlifeMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databases.InternalDatabase
import np.com.softwel.tanahuhydropowerproject.databinding.ActivityEnvironmentMenuBinding
import np.com.softwel.tanahuhydropowerproject.databinding.TabLayoutForSyncBinding
import np.com.softwel.tanahuhydropowerproject.databinding.UserDetailBinding
import np.com.softwel.tanahuhydropowerproject.models.ReportListviewModel
import org.apache.http.entity.mime.MultipartEntityBuilder
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The hub that every survey screen returns to. Each module button starts a new survey: the
 * working database holds one survey at a time, and each survey is exported to a file of its own.
 * Edit reopens an exported survey; Sync fetches the lookup lists and Upload sends the exported
 * surveys, both from the server at R.string.server_url (a "server_url" preference overrides it).
 * Network calls run on a background thread and report back on the main thread.
 */
class EnvironmentMenuActivity : CommonActivity() {

    private lateinit var binding: ActivityEnvironmentMenuBinding
    /**
     * The working survey database: startNewSurvey empties it and editSurvey replaces it with an
     * exported file. It is created lazily, on first use.
     */
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    /**
     * Holds the three lookup tables that Sync refills.
     */
    private val sqlt_in by lazy { InternalDatabase(applicationContext) }
    /**
     * Its properties are read only after super.onCreate, which is where CommonActivity calls
     * PreferenceDelegate.init.
     */
    private val pref = PreferenceDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnvironmentMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Every module button goes through startNewSurvey, so each new survey starts on an emptied
        // working database.
        binding.btnMonitoring.setOnClickListener { startNewSurvey(MonitoringSiteActivity::class.java) }
        binding.btnPhysicalEnv.setOnClickListener { startNewSurvey(PhysicalEnvironmentActivity::class.java) }
        binding.btnRiverBiology.setOnClickListener { startNewSurvey(RiverActivity::class.java) }
        binding.btnForest.setOnClickListener { startNewSurvey(ForestActivity::class.java) }
        binding.btnWildlife.setOnClickListener { startNewSurvey(WildlifeMenuActivity::class.java) }
        binding.btnEdit.setOnClickListener { showEditList() }
        binding.btnSync.setOnClickListener { syncFromServer() }
        // user_flag is set to 1 by showLogin when the server accepts a login, and to 0 by
        // uploadSurveys when an upload is refused.
        binding.btnUpload.setOnClickListener { if (pref.user_flag == 1) showReportList() else showLogin() }
    }

    /** Empties the working database and opens the module's first screen for a new record. */
    private fun startNewSurvey(screen: Class<*>) {
        // Clearing the survey ids, together with edited=0 below, has the module screen start a new
        // record rather than reopen the last one.
        sqlt.emptyAllTables()
        pref.uuid = ""
        pref.db_name = ""
        pref.substringed_db_name = ""
        val intent = Intent(this, screen)
        intent.putExtra("edited", 0)
        startActivity(intent)
    }

    /**
     * The action name is appended directly to this base: a base ending in "/api/" plus "login"
     * gives ".../api/login". A stored base therefore needs its trailing slash.
     */
    private fun serverUrl(): String =
        PreferenceManager.getDefaultSharedPreferences(this).getString("server_url", null)
            ?: getString(R.string.server_url)

    /** The exported surveys, newest first; a survey's date is that of its last save. */
    private fun reportList(): ArrayList<ReportListviewModel> {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        // Only .db files count. A missing folder or a null listing gives an empty array instead of
        // null.
        val files = getFileFolder(EXPORT_FOLDER)?.listFiles { f -> f.name.endsWith(".db") } ?: arrayOf()
        val list = ArrayList<ReportListviewModel>()
        // Sorted by modification time, which is rewritten each time a survey is exported. For
        // example, a file written at 10:05 comes before one written at 09:40.
        for (file in files.sortedByDescending { it.lastModified() }) {
            val report = ReportListviewModel()
            // The name without ".db" is the key used elsewhere: getExportFile adds the suffix
            // back, and editSurvey reads the module from it.
            report.report_name = file.name.removeSuffix(".db")
            report.report_date = format.format(Date(file.lastModified()))
            list.add(report)
        }
        return list
    }

    private fun showEditList() {
        val reports = reportList()
        if (reports.isEmpty()) {
            Toast.makeText(this, "No saved surveys", Toast.LENGTH_SHORT).show()
            return
        }
        AlertDialog.Builder(this)
            .setTitle("Edit survey")
            .setItems(reports.map { it.report_name + "\n" + it.report_date }.toTypedArray()) { _, which ->
                editSurvey(reports[which].report_name)
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    /** Brings the survey's database back and opens its module's screen in edit mode. */
    private fun editSurvey(name: String) {
        // The module is the part of the name before the first underscore, so "Forest_P7" opens
        // ForestActivity. A name without an underscore is compared whole.
        val screen = when (name.substringBefore("_")) {
            "Monitoring" -> MonitoringSiteActivity::class.java
            "Physical" -> PhysicalEnvironmentActivity::class.java
            "River" -> RiverActivity::class.java
            "Forest" -> ForestActivity::class.java
            "Wildlife" -> WildlifeMenuActivity::class.java
            else -> {
                Toast.makeText(this, "Unknown survey: $name", Toast.LENGTH_SHORT).show()
                return
            }
        }
        // The working database is closed before its file is overwritten by the import.
        sqlt.close()
        importDBFromSdCard(name)
        // The exported name becomes both db_name and substringed_db_name, in the preferences and
        // as extras. edited=1 here, against 0 in startNewSurvey, marks a reopened survey.
        pref.db_name = name
        pref.substringed_db_name = name
        val intent = Intent(this, screen)
        intent.putExtra("edited", 1)
        intent.putExtra("db_name", name)
        intent.putExtra("substringed_db_name", name)
        startActivity(intent)
    }

    /** Replaces the three lookup tables with the server's lists; a failed fetch leaves them as they are. */
    private fun syncFromServer() {
        Toast.makeText(this, "Syncing...", Toast.LENGTH_SHORT).show()
        val url = serverUrl() + "lookups"
        Thread {
            // Each triple holds the reply key, the target table and the columns copied from every
            // object in that array. A field missing from an object is stored as an empty string by
            // optString.
            val lists = arrayOf(
                Triple("species", InternalDatabase.TABLE_SPECIES, arrayOf("spId", "speciesName")),
                Triple("inspection_area_and_items", InternalDatabase.TABLE_INSPECTION_AREA_AND_ITEMS,
                    arrayOf("packageId", "monitoringSite", "inspectionItem")),
                Triple("implementation_compliance_status", InternalDatabase.TABLE_IMPLEMENTATION_COMPLIANCE_STATUS,
                    arrayOf("implementationStatus", "complianceCondition"))
            )
            val json = OkhttpParser().getRequest(url, null)
            // All three arrays are turned into rows before any table is touched. A null reply
            // (json!! throws) or a missing key therefore sets rows to null and leaves every lookup
            // table unchanged.
            val rows = try {
                lists.map { (key, _, columns) ->
                    val array = json!!.getJSONArray(key)
                    Array(array.length()) { i ->
                        val cv = ContentValues()
                        for (column in columns) cv.put(column, array.getJSONObject(i).optString(column))
                        cv
                    }
                }
            } catch (e: Exception) {
                null
            }
            // saved starts true only when parsing worked, and turns false if any insertData
            // returns false. A table whose insert failed has already been emptied by then.
            var saved = rows != null
            if (rows != null) {
                for (i in lists.indices) {
                    sqlt_in.emptyTable(lists[i].second)
                    if (!sqlt_in.insertData(rows[i], lists[i].second, lists[i].third)) saved = false
                }
            }
            // The flag and the toast are set on the main thread. Whether rows is null tells a
            // storage failure apart from a reply that could not be read.
            runOnUiThread {
                if (saved) pref.synced_from_server_flag = 1
                Toast.makeText(this, if (saved) "Synced from server"
                    else if (rows != null) "Sync failed: lists not saved" else "Sync failed: server not reached",
                    Toast.LENGTH_LONG).show()
            }
        }.start()
    }

    /** The login form; a login the server accepts is kept in the preferences and opens the report list. */
    private fun showLogin() {
        // The form is prefilled with the last accepted login.
        val login = UserDetailBinding.inflate(layoutInflater)
        login.username.setText(pref.username)
        login.password.setText(pref.password)
        val dialog = AlertDialog.Builder(this).setTitle("Login").setView(login.root).create()
        login.btnLoginCancel.setOnClickListener { dialog.dismiss() }
        login.btnLogin.setOnClickListener {
            val username = getEditTextValue(login.username)
            val password = getEditTextValue(login.password)
            // Empty fields stop here before any request is made. The dialog stays open because
            // these are the layout's own buttons, not dialog buttons that dismiss it.
            if (username.isEmpty() || password.isEmpty()) {
                login.tvError.text = "Enter username and password"
                login.tvError.visibility = View.VISIBLE
                return@setOnClickListener
            }
            // Disabled while the request runs so a second tap cannot send a parallel login. It is
            // re-enabled on the main thread whatever the reply.
            login.btnLogin.isEnabled = false
            val url = serverUrl() + "login"
            Thread {
                val params = listOf(BasicNameValuePair("username", username), BasicNameValuePair("password", password))
                val json = JSONParser().makeHttpRequest(url, "POST", params)
                runOnUiThread {
                    login.btnLogin.isEnabled = true
                    // Only success==1 counts. The accepted username and password are stored for
                    // uploadSurveys, which sends them with every file.
                    if (json?.optInt("success") == 1) {
                        pref.username = username
                        pref.password = password
                        pref.user_flag = 1
                        dialog.dismiss()
                        showReportList()
                    } else {
                        // A null reply means no JSON came back and gets its own text.
                        login.tvError.text = json?.optString("message") ?: "Server not reached"
                        login.tvError.visibility = View.VISIBLE
                    }
                }
            }.start()
        }
        dialog.show()
    }

    /**
     * A survey counts as uploaded while the stamp recorded at its last successful upload equals
     * its file's modification time. If the file is exported again, the times differ and the survey
     * moves back to the pending tab.
     */
    private fun isUploaded(report: ReportListviewModel): Boolean =
        PreferenceManager.getDefaultSharedPreferences(this).getLong("uploaded_" + report.report_name, 0L) ==
            getExportFile(report.report_name).lastModified()

    /** The exported surveys in two tabs, those still to upload and those uploaded since their last save. */
    private fun showReportList() {
        val tabs = TabLayoutForSyncBinding.inflate(layoutInflater)
        // partition returns the matching items first, so uploaded is the first of the pair.
        val (uploaded, pending) = reportList().partition { isUploaded(it) }
        // TabHost.setup has to run before addTab when the host is not inside a TabActivity.
        tabs.reportTabhost.setup()
        tabs.reportTabhost.addTab(tabs.reportTabhost.newTabSpec("pending").setIndicator("To upload (${pending.size})")
            .setContent(R.id.tab_report_listview))
        tabs.reportTabhost.addTab(tabs.reportTabhost.newTabSpec("uploaded").setIndicator("Uploaded (${uploaded.size})")
            .setContent(R.id.u_tab_report_listview))
        showReports(tabs.tabReportListview, pending)
        showReports(tabs.uTabReportListview, uploaded)
        // Upload sends only the pending list that was computed when this dialog was built.
        AlertDialog.Builder(this)
            .setTitle("Surveys")
            .setView(tabs.root)
            .setPositiveButton("Upload") { _, _ -> uploadSurveys(pending) }
            .setNegativeButton("Close", null)
            .show()
    }

    private fun showReports(list: RecyclerView, reports: List<ReportListviewModel>) {
        list.layoutManager = LinearLayoutManager(this)
        // Each list gets its own adapter. The rows are read-only here, so the row layout's edit
        // and delete icons are hidden.
        list.adapter = object : SimpleListAdapter(R.layout.custom_list_item_layout) {
            override fun onBindData(position: Int, holder: RecyclerView.ViewHolder, data: Any) {
                val report = data as ReportListviewModel
                // Serial numbers count from 1.
                holder.itemView.findViewById<TextView>(R.id.tv_sn).text = (position + 1).toString()
                holder.itemView.findViewById<TextView>(R.id.tv_title).text = report.report_name + "\n" + report.report_date
                holder.itemView.findViewById<View>(R.id.iv_edit).visibility = View.GONE
                holder.itemView.findViewById<View>(R.id.iv_delete).visibility = View.GONE
            }
        }.apply { items = reports }
    }

    /** Sends each survey file with the stored login; a refused login asks for it again. */
    private fun uploadSurveys(reports: List<ReportListviewModel>) {
        // An empty pending list ends here, without starting a thread.
        if (reports.isEmpty()) {
            Toast.makeText(this, "Nothing to upload", Toast.LENGTH_SHORT).show()
            return
        }
        Toast.makeText(this, "Uploading...", Toast.LENGTH_SHORT).show()
        val url = serverUrl() + "upload"
        // The login is read on the main thread before the worker starts, and the same values go
        // with every file.
        val username = pref.username
        val password = pref.password
        Thread {
            var sent = 0
            var reply: JSONObject? = null
            for (report in reports) {
                val file = getExportFile(report.report_name)
                // The time is taken before sending, so the recorded stamp is that of the file
                // version that went out.
                val modified = file.lastModified()
                val builder = MultipartEntityBuilder.create()
                builder.addTextBody("username", username)
                builder.addTextBody("password", password)
                builder.addBinaryBody("file", file)
                reply = JSONParser().makePostHttpRequest(url, applicationContext, builder)
                // Any reply other than success==1, including null, stops the loop. Surveys sent
                // before it keep their recorded stamps and show as uploaded.
                if (reply?.optInt("success") != 1) break
                PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putLong("uploaded_" + report.report_name, modified).apply()
                sent++
            }
            // reply holds the last answer: either the one that stopped the loop or the final
            // success.
            val message = reply?.optString("message")
            runOnUiThread {
                // Example: with three surveys where the second is refused, sent is 1 and reply is
                // non-null, so user_flag is cleared and the login opens. With no reply at all,
                // only the failure toast shows. When all are sent, the list reopens with them
                // under Uploaded.
                if (sent == reports.size) {
                    Toast.makeText(this, "Uploaded $sent survey(s)", Toast.LENGTH_LONG).show()
                    showReportList()
                } else if (reply != null) {
                    pref.user_flag = 0
                    Toast.makeText(this, "Upload refused: $message", Toast.LENGTH_LONG).show()
                    showLogin()
                } else {
                    Toast.makeText(this, "Upload failed: server not reached", Toast.LENGTH_LONG).show()
                }
            }
        }.start()
    }
}
