/*
 * Shows a menu of physical-environment data forms and opens the chosen form in place of itself. On
 * creation, and again on every resume, it counts the rows already stored in twelve tables of the
 * external database and keeps the counts in public fields. The companion click handlers read those
 * counts to decide whether to mark the launched form as "edited", then finish this activity and
 * start the form. Two options-menu items lead either to PhysicalEnvironmentActivity, carrying
 * database names from preferences, or, after clearing the stored uuid and db_name, to
 * EnvironmentMenuActivity. Back must be pressed twice to send the task to the background.
 */
package np.com.softwel.tanahuhydropowerproject.activities.physical_env

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import np.com.softwel.tanahuhydropowerproject.PreferenceDelegate
import np.com.softwel.tanahuhydropowerproject.R
import np.com.softwel.tanahuhydropowerproject.activities.CommonActivity
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.databases.ExternalDatabase

class PhysicalMenuActivity : CommonActivity(){
    /**
     * Lazy, so the database object is built on first use inside getTableCounts, when
     * applicationContext is already available; building it at field initialisation would run
     * before the activity has a context.
     */
    private val sqlt: ExternalDatabase by lazy { ExternalDatabase(applicationContext) }

    /**
     * Holds the PreferenceDelegate object itself rather than a copy; it must be initialised in
     * onCreate before any handler reads db_name or substringed_db_name from it.
     */
    private val pref = PreferenceDelegate
    /**
     * These counts start at 0 and stay 0 until getTableCounts runs. The companion handlers treat
     * any value above 0 as meaning that form's table already has data.
     */
    var quarryCount = 0
    var noiseCount = 0
    var surfaceWaterCount = 0
    var wasteWaterCount = 0
    var springWaterFlowCount = 0
    var wasteGenerationCount = 0
    var drinkingWqCount = 0
    var riverQualityCount = 0
    var wasteDisposalCollectionCount = 0
    var effluentCount = 0
    var settlingTankCount = 0
    var sanitationCount = 0

    /**
     * Overwrites each count with getRowCount for its table, so the values are a snapshot taken at
     * the last call. It runs from onCreate and onResume; onResume follows onCreate, so on first
     * display every table is counted twice.
     */
    fun getTableCounts() {
        quarryCount = sqlt.getRowCount ("tbl_quarry_spoil")
        noiseCount = sqlt.getRowCount ("tbl_noise_air")
        surfaceWaterCount = sqlt.getRowCount ("tbl_surface_water")
        wasteWaterCount = sqlt.getRowCount ("tbl_waste_water")
        springWaterFlowCount = sqlt.getRowCount ("tbl_spring_flow")
        wasteGenerationCount = sqlt.getRowCount ("tbl_waste_generation")
        drinkingWqCount = sqlt.getRowCount ("tbl_drinking_water_quality")
        riverQualityCount = sqlt.getRowCount ("tbl_river_water_quality")
        wasteDisposalCollectionCount = sqlt.getRowCount ("tbl_waste_disposal_and_collection")
        effluentCount = sqlt.getRowCount ("tbl_effluent")
        settlingTankCount = sqlt.getRowCount ("tbl_setting_tank_effectiveness")
        sanitationCount = sqlt.getRowCount ("tbl_sanitation")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_physical_menu)

        // Done before getTableCounts and before any click can reach a handler that reads the
        // preferences.
        pref.init(applicationContext)

        getTableCounts()

        // Each button opens its form; "edited" is set when the table already has rows
        findViewById<Button>(R.id.btn_quarry).setOnClickListener(PhysicalMenuClickListener(this, 11))
        findViewById<Button>(R.id.btn_noise).setOnClickListener(PhysicalMenuClickListener(this, 2))
        findViewById<Button>(R.id.btn_surface_water).setOnClickListener(PhysicalMenuClickListener(this, 7))
        findViewById<Button>(R.id.btn_waste_water).setOnClickListener(PhysicalMenuClickListener(this, 9))
        findViewById<Button>(R.id.btn_spring_flow).setOnClickListener(PhysicalMenuClickListener(this, 6))
        findViewById<Button>(R.id.btn_waste_generation).setOnClickListener(PhysicalMenuClickListener(this, 12))
        findViewById<Button>(R.id.btn_drinking_water).setOnClickListener(PhysicalMenuClickListener(this, 0))
        findViewById<Button>(R.id.btn_river_water_quality).setOnClickListener(PhysicalMenuClickListener(this, 3))
        findViewById<Button>(R.id.btn_waste_disposal_and_collection).setOnClickListener(PhysicalMenuClickListener(this, 8))
        findViewById<Button>(R.id.btn_effluent).setOnClickListener(PhysicalMenuClickListener(this, 1))
        findViewById<Button>(R.id.btn_settling_tank).setOnClickListener(PhysicalMenuClickListener(this, 5))
        findViewById<Button>(R.id.btn_sanitation).setOnClickListener(PhysicalMenuClickListener(this, 4))
    }

    /**
     * Inflates main_menu so the action_return and action_home items handled below appear on the
     * bar.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Both ids are checked separately and the method returns true for every item, including ones
     * it does not handle, so super is never asked to handle any item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_return) {
            // A null view is passed because this call comes from a menu item, not a button; the
            // handler's view parameter is nullable for this reason.
            onPhysicalEnvironmentClick(this, null)
        }
        if (item.itemId == R.id.action_home) {
            onBackClick(this, null)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        getTableCounts()
    }

    /**
     * Two-state flag: 0 means the next Back only shows the toast, and 1 means the next Back moves
     * the task to the background. Nothing resets it over time, so a second press made long after
     * the first still exits.
     */
    private var back_flag = 0
    override fun onBackPressed() {
        if (back_flag == 0) {
            Toast.makeText(this, "Press Again to exit", Toast.LENGTH_LONG).show()
            back_flag = 1
        } else if (back_flag == 1) {
            // The whole task is sent to the background rather than finishing this activity, so it
            // stays in memory and the flag is reset to 0 for the next time.
            moveTaskToBack(true)
            back_flag = 0
        }
    }

    /**
     * Each handler uses with(activity) so that this, finish, startActivity and the count fields
     * refer to the given activity. For example, quarryCount = 3 adds the extra edited = 1, while
     * quarryCount = 0 adds no extra at all, so the form finds the key missing rather than set to
     * 0.
     */
    companion object {
        /**
         * JvmStatic exposes the handler as a static method on the class, so Java code can call it.
         * finish is called before startActivity so this menu is not left on the back stack beneath
         * the form; the activity context is still valid for starting the next screen.
         */
        @JvmStatic
        fun onQuarrySpoilClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openQuarrySpoil = Intent(this, QuarrySpoilActivity::class.java)
            if (quarryCount > 0) {
                openQuarrySpoil.putExtra("edited", 1)
            }
            finish()
            startActivity(openQuarrySpoil)
        }

        @JvmStatic
        fun onNoiseAirClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openNoiseAir = Intent(this, NoiseAirActivity::class.java)
            if (noiseCount > 0) {
                openNoiseAir.putExtra("edited", 1)
            }
            finish()
            startActivity(openNoiseAir)
        }

        @JvmStatic
        fun onSurfaceWaterClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openSurfaceWater = Intent(this, SurfaceWaterActivity::class.java)
            if (surfaceWaterCount > 0) {
                openSurfaceWater.putExtra("edited", 1)
            }
            finish()
            startActivity(openSurfaceWater)
        }

        @JvmStatic
        fun onWasteWaterClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openWasteWater = Intent(this, WasteWaterActivity::class.java)
            if (wasteWaterCount > 0) {
                openWasteWater.putExtra("edited", 1)
            }
            finish()
            startActivity(openWasteWater)
        }

        @JvmStatic
        fun onSpringFlowClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openSpringFlow = Intent(this, SpringFlowActivity::class.java)
            if (springWaterFlowCount > 0) {
                openSpringFlow.putExtra("edited", 1)
            }
            finish()
            startActivity(openSpringFlow)
        }

        @JvmStatic
        fun onWasteGenerationClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openWasteGeneration = Intent(this, WasteGenerationActivity::class.java)
            if (wasteGenerationCount > 0) {
                openWasteGeneration.putExtra("edited", 1)
            }
            finish()
            startActivity(openWasteGeneration)
        }

        @JvmStatic
        fun onDrinkingWaterClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openDrinkingWaterQuality = Intent(this, DrinkingWaterQualityActivity::class.java)
            if (drinkingWqCount > 0) {
                openDrinkingWaterQuality.putExtra("edited", 1)
            }
            finish()
            startActivity(openDrinkingWaterQuality)
        }

        @JvmStatic
        fun onRiverQualityClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openRiverQuality = Intent(this, RiverQualityActivity::class.java)
            if (riverQualityCount > 0) {
                openRiverQuality.putExtra("edited", 1)
            }
            finish()
            startActivity(openRiverQuality)
        }

        @JvmStatic
        fun onWasteDisposalClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openWasteDisposalCollection = Intent(this, WasteDisposalAndCollectionActivity::class.java)
            if (wasteDisposalCollectionCount > 0) {
                openWasteDisposalCollection.putExtra("edited", 1)
            }
            finish()
            startActivity(openWasteDisposalCollection)
        }

        @JvmStatic
        fun onEffluentClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openEffluent = Intent(this, EffluentActivity::class.java)
            if (effluentCount > 0) {
                openEffluent.putExtra("edited", 1)
            }
            finish()
            startActivity(openEffluent)
        }

        @JvmStatic
        fun onSettlingTankClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openSettlingTank = Intent(this, SettlingTankActivity::class.java)
            if (settlingTankCount > 0) {
                openSettlingTank.putExtra("edited", 1)
            }
            finish()
            startActivity(openSettlingTank)
        }

        @JvmStatic
        fun onSanitationClick(activity: PhysicalMenuActivity, view: View) = with(activity) {
            val openSanitation = Intent(this, SanitationActivity::class.java)
            if (sanitationCount > 0) {
                openSanitation.putExtra("edited", 1)
            }
            finish()
            startActivity(openSanitation)
        }

        /**
         * Unlike the form handlers, this one always sets edited = 1 and also passes db_name and
         * substringed_db_name as read from preferences at the moment of the click.
         */
        @JvmStatic
        fun onPhysicalEnvironmentClick(activity: PhysicalMenuActivity, view: View?) = with(activity) {
            val intent = Intent(this, PhysicalEnvironmentActivity::class.java)
            intent.putExtra("db_name", pref.db_name)
            intent.putExtra("substringed_db_name", pref.substringed_db_name)
            intent.putExtra("edited", 1)
            finish()
            startActivity(intent)
        }

        /**
         * Writes empty strings to uuid and db_name in preferences before opening
         * EnvironmentMenuActivity, so screens opened afterwards no longer read the earlier values.
         * It is reached through the action_home menu item.
         */
        @JvmStatic
        fun onBackClick(activity: PhysicalMenuActivity, view: View?) = with(activity) {
            pref.uuid = ""
            pref.db_name = ""
            val intent1 = Intent(this, EnvironmentMenuActivity::class.java)
            finish()
            startActivity(intent1)
        }
    }
}
