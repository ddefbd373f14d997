package np.com.softwel.tanahuhydropowerproject.activities

import android.content.Intent
import android.os.Bundle
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.activities.forest.ForestActivity
import np.com.softwel.tanahuhydropowerproject.activities.physical_env.PhysicalEnvironmentActivity
import np.com.softwel.tanahuhydropowerproject.activities.river.RiverActivity
import np.com.softwel.tanahuhydropowerproject.activities.wildlife.WildlifeMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase
import np.com.softwel.tanahuhydropowerproject.databinding.ActivityEnvironmentMenuBinding

/**
 * The hub that every survey screen returns to. Each module button starts a new survey: the
 * working database holds one survey at a time, and each survey is exported to a file of its own.
 */
class EnvironmentMenuActivity : CommonActivity() {

    private lateinit var binding: ActivityEnvironmentMenuBinding
    private val sqlt by lazy { ExternalDatabase(applicationContext) }
    private val pref = PreferenceDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEnvironmentMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnMonitoring.setOnClickListener { startNewSurvey(MonitoringSiteActivity::class.java) }
        binding.btnPhysicalEnv.setOnClickListener { startNewSurvey(PhysicalEnvironmentActivity::class.java) }
        binding.btnRiverBiology.setOnClickListener { startNewSurvey(RiverActivity::class.java) }
        binding.btnForest.setOnClickListener { startNewSurvey(ForestActivity::class.java) }
        binding.btnWildlife.setOnClickListener { startNewSurvey(WildlifeMenuActivity::class.java) }
    }

    /** Empties the working database and opens the module's first screen for a new record. */
    private fun startNewSurvey(screen: Class<*>) {
        sqlt.emptyAllTables()
        pref.uuid = ""
        pref.db_name = ""
        pref.substringed_db_name = ""
        val intent = Intent(this, screen)
        intent.putExtra("edited", 0)
        startActivity(intent)
    }
}
