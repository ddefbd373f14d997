/*
 * Stores field survey records for the project in one on-device SQLite file: river surveys,
 * physical-environment checks, wildlife, forest and vegetation plots, and monitoring-site visits.
 * The helper builds all 24 tables on first open. It migrates older files by checking the stored
 * schema version. Its public methods each open the helper's shared connection, run one statement
 * or query, and close it again. Callers pass table names, column names and raw WHERE fragments
 * into the generic insert, update, count and delete helpers. The typed readers copy each result
 * row into a model object and return the models as a list.
 */
package np.com.softwel.tanahuhydropowerproject.databases

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build

import np.com.softwel.tanahuhydropowerproject.models.ForestModel
import np.com.softwel.tanahuhydropowerproject.models.MonitoringSiteModel
import np.com.softwel.tanahuhydropowerproject.models.PeDrinkingWqModel
import np.com.softwel.tanahuhydropowerproject.models.PeEffluentModel
import np.com.softwel.tanahuhydropowerproject.models.PeNoiseAirModel
import np.com.softwel.tanahuhydropowerproject.models.PeQuarrySpoilModel
import np.com.softwel.tanahuhydropowerproject.models.PeRiverQualityModel
import np.com.softwel.tanahuhydropowerproject.models.PeSanitationModel
import np.com.softwel.tanahuhydropowerproject.models.PeSettlingTankModel
import np.com.softwel.tanahuhydropowerproject.models.PeSpringFlowModel
import np.com.softwel.tanahuhydropowerproject.models.PeSurfaceWaterModel
import np.com.softwel.tanahuhydropowerproject.models.PeWasteGenerationModel
import np.com.softwel.tanahuhydropowerproject.models.PeWasteWaterModel
import np.com.softwel.tanahuhydropowerproject.models.PeWaterDisposalCollectionModel
import np.com.softwel.tanahuhydropowerproject.models.PhysicalEnvironmentModel
import np.com.softwel.tanahuhydropowerproject.models.RiverModel
import np.com.softwel.tanahuhydropowerproject.models.RiverSpeciesModel
import np.com.softwel.tanahuhydropowerproject.models.WildlifeModel
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaModel
import np.com.softwel.tanahuhydropowerproject.models.WlTaxaSpecificModel
import np.com.softwel.tanahuhydropowerproject.models.WlTreeDetailModel
import np.com.softwel.tanahuhydropowerproject.models.WlTreeModel
import np.com.softwel.tanahuhydropowerproject.models.WlVegetationDetailModel
import np.com.softwel.tanahuhydropowerproject.models.WlVegetationModel

/**
 * SQLiteOpenHelper opens or creates the file named by DATABASE_NAME on first access. It compares
 * the file's user_version with KEY_DATABASE_VERSION and calls onCreate for a new file or onUpgrade
 * for a lower stored version. Every method below calls readableDatabase or writableDatabase, which
 * return the single connection this helper caches. The method then closes that connection before
 * returning, so the next call reopens it.
 */
class ExternalDatabase(context: Context?) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, KEY_DATABASE_VERSION) {


    companion object {
        /**
         * File name the helper opens in the app's database directory; a different name would start
         * a fresh, empty database and leave the old file behind.
         */
        const val DATABASE_NAME: String = "tanahu_hydro_ex.db"
        /**
         * Schema version written to the file after onCreate or onUpgrade succeeds; raising it
         * makes the next open run onUpgrade with the old value, and every branch there must then
         * bring its own starting version up to the new schema.
         */
        private const val KEY_DATABASE_VERSION = 6

        // table names
        const val TABLE_PHYSICAL_ENVIRONMENT: String = "tbl_physical_environment"
        const val TABLE_RIVER: String = "tbl_river"
        const val TABLE_RIVER_SPECIES: String = "tbl_river_species"
        const val TABLE_QUARRY_SPOIL: String = "tbl_quarry_spoil"
        const val TABLE_NOISE_AIR: String = "tbl_noise_air"
        const val TABLE_SURFACE_WATER: String = "tbl_surface_water"
        const val TABLE_WASTE_WATER: String = "tbl_waste_water"
        const val TABLE_WILDLIFE: String = "tbl_wildlife"
        const val TABLE_WILDLIFE_TAXA: String = "tbl_wildlife_taxa"
        const val TABLE_WILDLIFE_TAXA_SPECIFIC: String = "tbl_wildlife_taxa_specific"
        const val TABLE_FOREST: String = "tbl_forest"
        const val TABLE_WILDLIFE_TREE_PLOT: String = "tbl_wildlife_tree_plot"
        const val TABLE_WILDLIFE_TREE_DETAIL: String = "tbl_wildlife_tree_detail"
        const val TABLE_WILDLIFE_VEGETATION: String = "tbl_wildlife_vegetation"
        const val TABLE_WILDLIFE_VEGETATION_DETAIL: String = "tbl_wildlife_vegetation_detail"
        const val TABLE_SPRING_FLOW: String = "tbl_spring_flow"
        const val TABLE_WASTE_GENERATION: String = "tbl_waste_generation"
        const val TABLE_WASTE_DISPOSAL_AND_COLLECTION: String = "tbl_waste_disposal_and_collection"
        const val TABLE_SANITATION: String = "tbl_sanitation"
        const val TABLE_DRINKING_WATER_QUALITY: String = "tbl_drinking_water_quality"
        const val TABLE_EFFLUENT: String = "tbl_effluent"
        const val TABLE_RIVER_WATER_QUALITY: String = "tbl_river_water_quality"
        /**
         * The table name is spelled with "setting", as here, in every CREATE and DROP statement;
         * readers and emptyTable find it only through this exact string.
         */
        const val TABLE_SETTING_TANK_EFFECTIVENESS: String = "tbl_setting_tank_effectiveness"
        const val TABLE_MONITORING_SITES: String = "tbl_monitoring_sites"

    }

    /**
     * Runs once for a new file, and is also called from onUpgrade's version-1 branch and its
     * drop-all branch. Every statement uses CREATE TABLE IF NOT EXISTS, so a second call adds only
     * the tables that are missing and leaves existing tables, columns and rows as they are. A null
     * db skips every statement through the safe calls.
     */
    override fun onCreate(db: SQLiteDatabase?) {
        try {
            // VARCHAR columns get TEXT affinity, so numbers written into them are kept as text.
            // REAL(50) is still a REAL column, because SQLite ignores the size in parentheses.
            // Numeric text written to latitude therefore comes back from getDouble as a number,
            // and a NULL latitude reads as 0.0.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_river(r_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "username VARCHAR, db_name VARCHAR, uuid VARCHAR, " +
                        "station VARCHAR, location VARCHAR, " +
                        "municipality VARCHAR, latitude REAL(50), longitude REAL(50), " +
                        "elevation REAL(50), date VARCHAR, river_photo BLOB, gns_name VARCHAR, " +
                        "reach_code VARCHAR, length VARCHAR, maximum_width VARCHAR, " +
                        "medium_width VARCHAR, sampled_surface VARCHAR, " +
                        "maximum_proof VARCHAR, medium_proof VARCHAR, homogeneity VARCHAR, " +
                        "anthropization VARCHAR, water_velocity VARCHAR, " +
                        "vegetal_cover VARCHAR, turbidity VARCHAR, cover VARCHAR, pool_per VARCHAR, " +
                        "riffle_per VARCHAR, run_per VARCHAR, " +
                        "ambient_temperature VARCHAR, ph VARCHAR, conductivity VARCHAR, " +
                        "total_suspended_solids VARCHAR, total_phosphorous VARCHAR, " +
                        "total_nitrogen VARCHAR, ammoniacal_nitrogen VARCHAR, " +
                        "nitrate_nitrogen VARCHAR, nitrite_nitrogen VARCHAR, " +
                        "dissolved_oxygen VARCHAR, oxygen_demand VARCHAR, " +
                        "chemical_oxygen_demand VARCHAR, total_sulphate VARCHAR, " +
                        "faecal_coliform_count VARCHAR, alkalinity VARCHAR, " +
                        "carbon_dioxide VARCHAR, total_hardness VARCHAR, turbidity_silt VARCHAR)"
            )
            // Species rows are looked up by uuid in getRiverSpeciesData, the same column tbl_river
            // rows carry. No foreign key or UNIQUE constraint ties them together, so any number of
            // species rows can share one uuid.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_river_species(" +
                        "rs_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, species_type VARCHAR, species_name VARCHAR, " +
                        "number_of_individuals VARCHAR, abundance_index VARCHAR, " +
                        "population_structure VARCHAR, " +
                        " species_id VARCHAR DEFAULT ''" +
                        ")"
            )
            // The three DEFAULT '' columns at the end match the ones updateForVersion4 adds with
            // ALTER TABLE. A new file and an upgraded file therefore give rows inserted without
            // pe_code, new_status or remarks the same empty string.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_physical_environment(" +
                        "pe_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "username VARCHAR, db_name VARCHAR, uuid VARCHAR, " +
                        "station VARCHAR, location VARCHAR, " +
                        "municipality VARCHAR, latitude REAL(50), longitude REAL(50), " +
                        "elevation REAL(50), date VARCHAR, " +
                        "pe_photo BLOB, soil_instability VARCHAR, " +
                        "pe_code VARCHAR DEFAULT '', new_status VARCHAR DEFAULT '', " +
                        "remarks VARCHAR DEFAULT '')"
            )
            // Like every table here apart from its autoincrement id, this table has no key or
            // UNIQUE constraint on uuid. That is why getPeQuarrySpoilData returns a list:
            // inserting twice for one uuid leaves two rows.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_quarry_spoil(" +
                        "qs_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "exploitation_plan VARCHAR, quarry_final_rehabilitation_plan VARCHAR, " +
                        "advancement_of_exploitation VARCHAR, " +
                        "quarry_advancement_of_rehabilitation VARCHAR, " +
                        "disposal_plan VARCHAR, spoil_final_rehabilitation_plan VARCHAR, " +
                        "advancement_of_spoil_disposal VARCHAR, " +
                        "spoil_advancement_of_rehabilitation VARCHAR)"
            )
            // The ten trailing DEFAULT '' columns are the same set updateForVersion4 adds to
            // tbl_noise_air. Keeping the two definitions identical keeps upgraded files and new
            // files the same shape for getPeNoiseAirData.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_noise_air(" +
                        "na_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "minimum_db VARCHAR, maximum_db VARCHAR, average_db VARCHAR, " +
                        "particulate_matter_2_5 VARCHAR, particulate_matter_10 VARCHAR, " +
                        "nitrogen_dioxide VARCHAR, sulphur_dioxide VARCHAR, " +
                        "total_suspended_particles VARCHAR, " +
                        "minimum_db_time VARCHAR DEFAULT '', maximum_db_time VARCHAR DEFAULT '', " +
                        "noise_remarks VARCHAR DEFAULT '', air_minimum_db VARCHAR DEFAULT '', " +
                        "air_maximum_db VARCHAR DEFAULT '', aqi_value VARCHAR DEFAULT '', " +
                        "air_remarks VARCHAR DEFAULT '', air_average_db VARCHAR DEFAULT ''" +
                        ")"
            )
            // remarks carries DEFAULT '' here and in updateForVersion4. spring_water_flow has no
            // default, so a row inserted without it holds NULL, which getPeSurfaceWaterData turns
            // into "".
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_surface_water(" +
                        "sw_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "temperature VARCHAR, ph VARCHAR, sw_turbidity VARCHAR, " +
                        "electrical_conductivity VARCHAR, sw_do VARCHAR, bod VARCHAR, " +
                        "cod VARCHAR, ammonia VARCHAR, nitrate VARCHAR, nitrite VARCHAR, " +
                        "phosphate VARCHAR, sulphate VARCHAR, sw_tss VARCHAR, " +
                        "sw_total_nitrogen VARCHAR, faecal_coliform_count VARCHAR, " +
                        "spring_water_flow VARCHAR, remarks VARCHAR DEFAULT ''" +
                        ")"
            )
            // The remarks column with DEFAULT '' is the only one also added by updateForVersion4.
            // The other columns come from the table's first definition and have no default.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_waste_water(" +
                        "ww_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "sat_do VARCHAR, ww_do VARCHAR, conductivity VARCHAR, tds VARCHAR, " +
                        "temperature VARCHAR, ww_turbidity VARCHAR, ww_tss VARCHAR, " +
                        "bod5 VARCHAR, cod VARCHAR, nh3n VARCHAR, ww_total_nitrogen VARCHAR, " +
                        "total_phosphorous VARCHAR, oil_grease VARCHAR, total_coliform VARCHAR, " +
                        "faecal_coliform VARCHAR, residual_chlorine VARCHAR, remarks VARCHAR DEFAULT ''" +
                        ")"
            )
            // The version-2 branch of onUpgrade recreates this table with the same text, and the
            // version-1 branch drops it so that this statement makes it again. A change to these
            // columns has to be copied into the version-2 branch as well.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife("
                        + "w_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, db_name VARCHAR, username VARCHAR, w_date VARCHAR" +
                         ")"
            )
            // transect is the column the version-1 upgrade adds with ALTER TABLE. Rows from before
            // that upgrade hold NULL there, which getWildLifeTaxa maps to "".
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife_taxa(" +
                        "wt_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, latitude_start REAL(50), longitude_start REAL(50), " +
                        "elevation_start REAL(50), date VARCHAR, start_time VARCHAR, " +
                        "latitude_end REAL(50), longitude_end REAL(50), elevation_end REAL(50), " +
                        "finish_time VARCHAR, place VARCHAR, climate VARCHAR, " +
                        "soil_type VARCHAR, habitat VARCHAR, species_id VARCHAR, transect VARCHAR" +
                        ")"
            )
            // taxa_type through sub_uuid are the columns the version-1 upgrade adds. Old rows hold
            // NULL in them, and getWildLifeTaxaSpecific maps each of them to "". The photo is
            // stored in the row itself as a BLOB, so reading a row with SELECT * loads the image
            // bytes too.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife_taxa_specific(" +
                        "wts_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, species_id VARCHAR, sex VARCHAR, age VARCHAR, " +
                        "lifecycle_stage VARCHAR, activity_behaviour VARCHAR, " +
                        "taxa_specific_photo_1 BLOB, latitude REAL(50), longitude REAL(50), " +
                        "elevation REAL(50), latitude_track REAL(50), longitude_track REAL(50), " +
                        "elevation_track REAL(50), taxa_type VARCHAR, track_type VARCHAR, " +
                        "species_identity VARCHAR, number_of_animals VARCHAR, " +
                        "group_size VARCHAR, additional_notes VARCHAR, " +
                        "transect_status VARCHAR, sub_uuid VARCHAR" +
                        ")"
            )
            // Uses plain REAL without a size. The version-2 branch creates the same table with
            // identical text, so both paths match.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_forest(" +
                        "f_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, username VARCHAR, " +
                        "forest_name VARCHAR, latitude REAL, longitude REAL, " +
                        "elevation REAL, f_date VARCHAR, db_name VARCHAR" +
                        ")"
            )
            // Plot rows are found by a raw WHERE fragment in getWildLifeTree. plot_id is ordinary
            // text with no uniqueness, so several plots may share one.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife_tree_plot(" +
                        "wtp_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, plot_id VARCHAR, latitude REAL(50), longitude REAL(50), " +
                        "elevation REAL(50), date VARCHAR" +
                        ")"
            )
            // sub_uuid and species_name are the columns added by the version-1 and version-2
            // upgrades. getWildLifeTreeDetail turns a NULL sub_uuid into "", but it passes
            // species_name through as read.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife_tree_detail(" +
                        "wtd_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, plot_id VARCHAR, " +
                        "tree_id VARCHAR, dbh VARCHAR, height VARCHAR, " +
                        "dominance_code VARCHAR, tree_quality VARCHAR, variable_status VARCHAR, " +
                        "nest_type VARCHAR, " +
                        "sub_uuid VARCHAR, species_name VARCHAR" +
                        ")"
            )
            // Two photo BLOBs live in each row. geVegetationImages reads just these two by
            // plot_id, and getWildLifeVegetationLimited skips them when building its models.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife_vegetation(" +
                        "wv_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, plot_id VARCHAR, " +
                        "transect VARCHAR, latitude REAL(50), longitude REAL(50), " +
                        "elevation REAL(50), operator_name VARCHAR, " +
                        "description_of_land_used VARCHAR, " +
                        "description_of_vegetation_type VARCHAR, human_activity VARCHAR, " +
                        "animal_presence VARCHAR, " +
                        "topography VARCHAR, slope_aspect VARCHAR, litter_cover VARCHAR, " +
                        "bare_soil VARCHAR, vegetation_photo_1 BLOB, vegetation_photo_2 BLOB, " +
                        "veg_date VARCHAR" +
                        ")"
            )
            // sub_uuid, added by the version-1 and version-2 upgrades, is read with a fallback to
            // "" in getWildLifeVegetationDetail so that older rows give an empty string.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_wildlife_vegetation_detail(" +
                        "wvd_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, plot_id VARCHAR, " +
                        "species_name VARCHAR, veg_1m VARCHAR, " +
                        "veg_5m VARCHAR, veg_10m VARCHAR, cover_a VARCHAR, cover_b VARCHAR, " +
                        "cover_c VARCHAR, " +
                        "sub_uuid VARCHAR" +
                        ")"
            )
            // This table and the eight after it use the same CREATE text that updateForVersion4
            // runs. An upgraded file ends up with tables identical to a new one only as long as
            // both copies are edited together.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_spring_flow(" +
                        "sf_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, spring_flow VARCHAR, remarks VARCHAR" +
                        ")"
            )
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_waste_generation(" +
                        "wg_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "camp_site VARCHAR, construction_camp VARCHAR, " +
                        "contractor_camp VARCHAR, owner_camp VARCHAR, " +
                        "crushing_plant VARCHAR, remarks VARCHAR" +
                        ")"
            )
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_waste_disposal_and_collection(" +
                        "wdc_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "recycled_amount VARCHAR, disposal_in_sanitary_landfill VARCHAR, " +
                        "haphazard_disposal VARCHAR, collection_frequency VARCHAR, " +
                        "open_burning_presence VARCHAR, remarks VARCHAR" +
                        ")"
            )
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_sanitation(" +
                        "s_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "training_num VARCHAR, training_participants VARCHAR, " +
                        "awareness_campaign_num VARCHAR, toilet_num VARCHAR, " +
                        "workforce_toilet_ratio VARCHAR, female_toilet_num VARCHAR, " +
                        "sanitary_condition VARCHAR, soap_water_availability VARCHAR, " +
                        "bathing_washing_facility VARCHAR, open_urination_defecation VARCHAR, " +
                        "drinking_water_adequacy VARCHAR, remarks VARCHAR" +
                        ")"
            )
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_drinking_water_quality(" +
                        "dwq_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "ph VARCHAR, color VARCHAR, tds VARCHAR, ec VARCHAR, iron VARCHAR, " +
                        "manganese VARCHAR, ad VARCHAR, cr VARCHAR, cyanide VARCHAR, " +
                        "fluoride VARCHAR, " +
                        "lead VARCHAR, ammonia VARCHAR, chloride VARCHAR, sulphate VARCHAR, " +
                        "nitrate VARCHAR, " +
                        "copper VARCHAR, total_hardness VARCHAR, calcium VARCHAR, zinc VARCHAR, " +
                        "mercury VARCHAR, " +
                        "aluminium VARCHAR, residual_chlorine VARCHAR, e_coli VARCHAR, " +
                        "total_coliform VARCHAR, remarks VARCHAR" +
                        ")"
            )
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_effluent(" +
                        "e_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "dreg_water_release_amount VARCHAR, treatment_used VARCHAR, " +
                        "total_solids VARCHAR, dissolved_solids VARCHAR, suspended_solids VARCHAR, " +
                        "ph VARCHAR, ec VARCHAR, e_coli VARCHAR, total_coliform VARCHAR, " +
                        "septic_tank_sludge_mgmt VARCHAR, remarks VARCHAR" +
                        ")"
            )
            // The column named do is read back in getPeRiverQualityData into the model's do_val
            // field. The same column list appears again in updateForVersion4.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_river_water_quality(" +
                        "rwq_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, " +
                        "ts VARCHAR, ds VARCHAR, ph VARCHAR, cod VARCHAR, bod VARCHAR, " +
                        "do VARCHAR, hardness VARCHAR, ec VARCHAR, feacal_coliform VARCHAR, " +
                        "nh3 VARCHAR, iron VARCHAR, lead VARCHAR, sodium VARCHAR, magnesium " +
                        "VARCHAR, calcium VARCHAR, chromium VARCHAR, copper VARCHAR, zinc " +
                        "VARCHAR, remarks VARCHAR" +
                        ")"
            )
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_setting_tank_effectiveness(" +
                        "ste_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "uuid VARCHAR, settling_tank_volume VARCHAR, " +
                        "waste_water_volume VARCHAR, tank_cleaning_frequency VARCHAR, " +
                        "remarks VARCHAR)"
            )
            // Every non-photo column has a default: '' for text and 0.0 for the coordinates. A row
            // inserted with only a few values still reads back without NULLs in those columns.
            // specific_issues is last because the version-5 upgrade appends it with ALTER TABLE.
            db?.execSQL(
                "CREATE TABLE IF NOT EXISTS tbl_monitoring_sites (" +
                        "ms_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                        "username VARCHAR DEFAULT '', db_name VARCHAR DEFAULT '', uuid VARCHAR DEFAULT '', " +
                        "latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, " +
                        "visit_date VARCHAR DEFAULT '', package_id VARCHAR DEFAULT '', monitoring_site VARCHAR DEFAULT '', " +
                        "other_monitoring_site VARCHAR DEFAULT '', inspection_item VARCHAR DEFAULT '', " +
                        "other_inspection_item VARCHAR DEFAULT '', remarks VARCHAR DEFAULT '', " +
                        "implementation_status VARCHAR DEFAULT '', compliance_condition VARCHAR DEFAULT '', " +
                        "photo1 BLOB, photo2 BLOB, photo3 BLOB, photo4 BLOB, " +
                        "specific_issues VARCHAR DEFAULT ''" +
                        ")"
            )
        } catch (e: Exception) {
            // Any failing statement ends onCreate early. Tables created before the failure stay,
            // and later ones are not made. Because the exception is caught, the helper still
            // records the new version, so those later tables would be missing until some other
            // path creates them.
            e.printStackTrace()
        }
    }

    /**
     * Runs on every open, after onCreate or onUpgrade when those apply.
     */
    override fun onOpen(db: SQLiteDatabase) {
        super.onOpen(db)
        // On API 28 and later the connection is switched out of write-ahead logging, so committed
        // writes go into the .db file itself and not into a separate -wal file beside it. Older
        // API levels keep the default journal mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            db.disableWriteAheadLogging()
    }

    /**
     * SQLiteOpenHelper calls this inside a transaction and sets the new version only after it
     * returns. Any exception thrown here, such as an ALTER TABLE that adds an existing column,
     * rolls the whole upgrade back and leaves the stored version unchanged, so the next open tries
     * again. Branches do not fall through to one another: each must take its own starting version
     * all the way to the current schema.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // During onUpgrade the file still reports its old user_version, so this holds the same
        // value as oldVersion. For example, a file last opened at version 3 reads 3 here and
        // enters the version-3 branch.
        var old_VERSION = db?.version
        if (db != null && old_VERSION != null) {
            // Version 1 lacks transect, the taxa-specific fields, the sub_uuid columns, veg_date,
            // the tree species_name and species_id. They are added one ALTER TABLE at a time, and
            // each would fail if the column were already there.
            if (old_VERSION == 1) {
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa ADD COLUMN transect VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN taxa_type VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN track_type VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN species_identity VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN number_of_animals VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN group_size VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN additional_notes VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN transect_status VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN sub_uuid VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_vegetation_detail ADD COLUMN sub_uuid VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_vegetation ADD COLUMN veg_date VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_tree_detail ADD COLUMN sub_uuid VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_tree_detail ADD COLUMN species_name VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_river_species ADD COLUMN species_id VARCHAR DEFAULT '';")
                // Runs before onCreate, while the physical-environment and noise tables still have
                // their old shape, so its ALTER TABLE statements find those columns missing. The
                // CREATE statements it runs then make onCreate's later IF NOT EXISTS a no-op for
                // those tables.
                updateForVersion4(db)
                // Version 1 also predates the version 2 wildlife table and tbl_forest: the old
                // wildlife table is dropped, as from version 2, and onCreate makes both in their
                // current shape (its IF NOT EXISTS leaves every other table as it is).
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife;")
                onCreate(db)

            } else if (old_VERSION == 2) {
                // Dropping first discards every wildlife header row, so the CREATE below starts
                // with an empty table in the current shape.
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife;")
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS tbl_wildlife("
                            + "w_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "uuid VARCHAR, db_name VARCHAR, username VARCHAR, w_date VARCHAR" +
                             ")"
                )
                // SQLite's ALTER TABLE cannot change an existing column list, so the old table is
                // renamed to a temporary name. This frees the original name for the new
                // definition, and the old rows stay reachable under the temporary name for the
                // copy below.
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa RENAME TO sqlitestudio_temp_table;")
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS tbl_wildlife_taxa(" +
                            "wt_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "uuid VARCHAR, latitude_start REAL(50), longitude_start REAL(50), " +
                            "elevation_start REAL(50), date VARCHAR, start_time VARCHAR, " +
                            "latitude_end REAL(50), longitude_end REAL(50), elevation_end REAL(50), " +
                            "finish_time VARCHAR, place VARCHAR, climate VARCHAR, " +
                            "soil_type VARCHAR, habitat VARCHAR, species_id VARCHAR, transect VARCHAR username VARCHAR" +
                            ")"
                )
                // Copies every old row into the new table with INSERT … SELECT. The two column
                // lists are paired by position, so they must list the same number of columns in
                // the same order. wt_id is copied too, which keeps the old ids.
                db?.execSQL(
                    "INSERT INTO tbl_wildlife_taxa (wt_id, uuid, uuid, latitude_start, " +
                            "longitude_start, " +
                            "elevation_start, date, start_time, latitude_end, longitude_end, " +
                            "elevation_end, finish_time, place, climate, soil_type, habitat, species_id, transect)" +
                            " SELECT wt_id, uuid, uuid, latitude_start, longitude_start, " +
                            "elevation_start, date, start_time, latitude_end, longitude_end, " +
                            "elevation_end, finish_time, place, climate, soil_type, habitat, species_id, transect" +
                            " FROM sqlitestudio_temp_table;"
                )
                // Removed only after the copy. Dropping earlier would lose the old rows before
                // they reach the new table.
                db?.execSQL("DROP TABLE sqlitestudio_temp_table;")
                // Same definition as in onCreate, so a version-2 file gains tbl_forest in its
                // current form.
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS tbl_forest(" +
                            "f_id INTEGER PRIMARY KEY AUTOINCREMENT, uuid VARCHAR, username VARCHAR, " +
                            "forest_name VARCHAR, latitude REAL, longitude REAL, " +
                            "elevation REAL, f_date VARCHAR, db_name VARCHAR" +
                            ")"
                )
                // The same six column additions the version-1 branch makes, minus the ones that
                // branch adds to tbl_wildlife_taxa_specific beyond sub_uuid.
                db?.execSQL("ALTER TABLE tbl_wildlife_taxa_specific ADD COLUMN sub_uuid VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_vegetation_detail ADD COLUMN sub_uuid VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_vegetation ADD COLUMN veg_date VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_tree_detail ADD COLUMN sub_uuid VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_wildlife_tree_detail ADD COLUMN species_name VARCHAR;")
                db?.execSQL("ALTER TABLE tbl_river_species ADD COLUMN species_id VARCHAR DEFAULT '';")
                updateForVersion4(db)
            } else if (old_VERSION == 3) {
                db?.execSQL("ALTER TABLE tbl_river_species ADD COLUMN species_id VARCHAR DEFAULT '';")
                updateForVersion4(db)
            } else if (old_VERSION == 4) {
                updateForVersion4(db)
            } else if (old_VERSION == 5) {
                db?.execSQL(
                    "CREATE TABLE IF NOT EXISTS tbl_monitoring_sites (" +
                            "ms_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "username VARCHAR DEFAULT '', db_name VARCHAR DEFAULT '', uuid VARCHAR DEFAULT '', " +
                            "latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, " +
                            "visit_date VARCHAR DEFAULT '', package_id VARCHAR DEFAULT '', monitoring_site VARCHAR DEFAULT '', " +
                            "other_monitoring_site VARCHAR DEFAULT '', inspection_item VARCHAR DEFAULT '', " +
                            "other_inspection_item VARCHAR DEFAULT '', remarks VARCHAR DEFAULT '', " +
                            "implementation_status VARCHAR DEFAULT '', compliance_condition VARCHAR DEFAULT '', " +
                            "photo1 BLOB, photo2 BLOB, photo3 BLOB, photo4 BLOB" +
                            ")"
                )
                // ALTER TABLE ADD COLUMN fills specific_issues with '' for every existing row,
                // because the column has a constant default.
                db?.execSQL("ALTER TABLE tbl_monitoring_sites ADD COLUMN specific_issues VARCHAR DEFAULT '';")
            } else if (old_VERSION == 6) {
                db?.execSQL("ALTER TABLE tbl_monitoring_sites ADD COLUMN specific_issues VARCHAR DEFAULT '';")
            } else {
                db?.execSQL("DROP TABLE IF EXISTS tbl_river;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_river_species;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_physical_environment;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_quarry_spoil;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_noise_air;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_surface_water;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_waste_water;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_forest;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife_tree_plot;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife_tree_detail;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife_vegetation;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife_vegetation_detail;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife_taxa;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_wildlife_taxa_specific;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_spring_flow;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_waste_generation;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_waste_disposal_and_collection;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_sanitation;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_drinking_water_quality;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_effluent;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_river_water_quality;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_setting_tank_effectiveness;")
                db?.execSQL("DROP TABLE IF EXISTS tbl_monitoring_sites;")
                // Recreates all the tables dropped above in their current shape.
                onCreate(db)
            }
        }
    }

    /**
     * Shared by the version 1 to 4 branches of onUpgrade. It first adds columns to
     * tbl_physical_environment, tbl_noise_air, tbl_surface_water and tbl_waste_water. It then
     * creates ten tables with IF NOT EXISTS. Every ALTER TABLE has a precondition: the column must
     * not exist yet, or execSQL throws and the caller's upgrade transaction rolls back.
     */
    fun updateForVersion4(db: SQLiteDatabase) {
        // Each added column gets DEFAULT '', so rows saved before the upgrade read back "" in the
        // new column and not NULL, matching what onCreate produces.
        db.execSQL("ALTER TABLE tbl_physical_environment ADD column pe_code VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_physical_environment ADD column new_status VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_physical_environment ADD column remarks VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column minimum_db_time VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column maximum_db_time VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column noise_remarks VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column air_minimum_db VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column air_maximum_db VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column aqi_value VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column air_remarks VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_noise_air ADD column air_average_db VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_surface_water ADD column remarks VARCHAR DEFAULT ''")
        db.execSQL("ALTER TABLE tbl_waste_water ADD column remarks VARCHAR DEFAULT ''")
        // This table and the following CREATE statements repeat onCreate's text exactly. IF NOT
        // EXISTS makes each one a no-op when the table is already present, which is the case when
        // the version-1 branch later calls onCreate.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_spring_flow(" +
                    "sf_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, spring_flow VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_waste_generation(" +
                    "wg_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "camp_site VARCHAR, construction_camp VARCHAR, " +
                    "contractor_camp VARCHAR, owner_camp VARCHAR, " +
                    "crushing_plant VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_waste_disposal_and_collection(" +
                    "wdc_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "recycled_amount VARCHAR, disposal_in_sanitary_landfill VARCHAR, " +
                    "haphazard_disposal VARCHAR, collection_frequency VARCHAR, " +
                    "open_burning_presence VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_sanitation(" +
                    "s_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "training_num VARCHAR, training_participants VARCHAR, " +
                    "awareness_campaign_num VARCHAR, toilet_num VARCHAR, " +
                    "workforce_toilet_ratio VARCHAR, female_toilet_num VARCHAR, " +
                    "sanitary_condition VARCHAR, soap_water_availability VARCHAR, " +
                    "bathing_washing_facility VARCHAR, open_urination_defecation VARCHAR, " +
                    "drinking_water_adequacy VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_drinking_water_quality(" +
                    "dwq_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "ph VARCHAR, color VARCHAR, tds VARCHAR, ec VARCHAR, iron VARCHAR, " +
                    "manganese VARCHAR, ad VARCHAR, cr VARCHAR, cyanide VARCHAR, " +
                    "fluoride VARCHAR, " +
                    "lead VARCHAR, ammonia VARCHAR, chloride VARCHAR, sulphate VARCHAR, " +
                    "nitrate VARCHAR, " +
                    "copper VARCHAR, total_hardness VARCHAR, calcium VARCHAR, zinc VARCHAR, " +
                    "mercury VARCHAR, " +
                    "aluminium VARCHAR, residual_chlorine VARCHAR, e_coli VARCHAR, " +
                    "total_coliform VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_effluent(" +
                    "e_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "dreg_water_release_amount VARCHAR, treatment_used VARCHAR, " +
                    "total_solids VARCHAR, dissolved_solids VARCHAR, suspended_solids VARCHAR, " +
                    "ph VARCHAR, ec VARCHAR, e_coli VARCHAR, total_coliform VARCHAR, " +
                    "septic_tank_sludge_mgmt VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_river_water_quality(" +
                    "rwq_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, " +
                    "ts VARCHAR, ds VARCHAR, ph VARCHAR, cod VARCHAR, bod VARCHAR, " +
                    "do VARCHAR, hardness VARCHAR, ec VARCHAR, feacal_coliform VARCHAR, " +
                    "nh3 VARCHAR, iron VARCHAR, lead VARCHAR, sodium VARCHAR, magnesium " +
                    "VARCHAR, calcium VARCHAR, chromium VARCHAR, copper VARCHAR, zinc " +
                    "VARCHAR, remarks VARCHAR" +
                    ")"
        )
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_setting_tank_effectiveness(" +
                    "ste_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "uuid VARCHAR, settling_tank_volume VARCHAR, " +
                    "waste_water_volume VARCHAR, tank_cleaning_frequency VARCHAR, " +
                    "remarks VARCHAR)"
        )
        // Includes specific_issues in the column list, so files upgraded from versions 1 to 4 get
        // the monitoring table in its full version-6 shape in one step.
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS tbl_monitoring_sites (" +
                    "ms_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "username VARCHAR DEFAULT '', db_name VARCHAR DEFAULT '', uuid VARCHAR DEFAULT '', " +
                    "latitude REAL DEFAULT 0.0, longitude REAL DEFAULT 0.0, elevation REAL DEFAULT 0.0, " +
                    "visit_date VARCHAR DEFAULT '', package_id VARCHAR DEFAULT '', monitoring_site VARCHAR DEFAULT '', " +
                    "other_monitoring_site VARCHAR DEFAULT '', inspection_item VARCHAR DEFAULT '', " +
                    "other_inspection_item VARCHAR DEFAULT '', remarks VARCHAR DEFAULT '', " +
                    "implementation_status VARCHAR DEFAULT '', compliance_condition VARCHAR DEFAULT '', " +
                    "photo1 BLOB, photo2 BLOB, photo3 BLOB, photo4 BLOB, " +
                    "specific_issues VARCHAR DEFAULT ''" +
                    ")"
        )
    }

    /**
     * Returns the number of rows in the named table, using DatabaseUtils.queryNumEntries (a
     * COUNT(*) query). The count is narrowed from Long to Int. An empty table gives 0.
     */
    fun getRowCount(table_name: String?): Int {
        val db = this.readableDatabase
        val count = DatabaseUtils.queryNumEntries(db, table_name).toInt()
        // Closes the helper's shared connection. Every method here does the same, so each call
        // reopens the file.
        db.close()
        return count
    }

    /**
     * Counts rows whose given column equals where_val. The table and column names are pasted into
     * the SQL, while the value is bound as a parameter. For example, ("tbl_river", "uuid", "abc")
     * runs SELECT COUNT (*) FROM tbl_river WHERE uuid=? with "abc" bound, and gives 0 when nothing
     * matches.
     */
    fun getRowCountFromValue(table_name: String, where_col: String, where_val: String): Int {
        val db = this.readableDatabase
        val sql = "SELECT COUNT (*) FROM $table_name WHERE $where_col=?"
        val selectionArgs = arrayOf(where_val)
        val count = DatabaseUtils.longForQuery(db, sql, selectionArgs).toInt()
        db.close()
        return count
    }

    /**
     * Inserts one row and reports success. SQLiteDatabase.insert returns the new row id, or -1
     * when the insert fails. Every table here uses AUTOINCREMENT ids starting at 1, so any
     * successful insert gives true and a failure gives false.
     */
    fun insertDataInTable(contentValues: ContentValues?, table_name: String?): Boolean {
        val db = this.writableDatabase
        val l = db.insert(table_name, null, contentValues)
        db.close()
        return l > 0
    }

    /**
     * Same insert as insertDataInTable, but it hands back the new row id narrowed to Int, or -1 on
     * failure. A caller can use the id to update or link the row later.
     */
    fun insertDataInTableReturnId(contentValues: ContentValues?, table_name: String?): Int {
        val db = this.writableDatabase
        val l = db.insert(table_name, null, contentValues)
        db.close()
        return l.toInt()
    }

    /**
     * Deletes rows where the given column equals the bound value. It returns true only when at
     * least one row was removed. A value that matches nothing, or an exception, returns false.
     */
    fun deleteFromWhereVal(table_name: String?, where_col: String, where_val: String): Boolean {
        var res = false
        try {
            val db = this.writableDatabase

            // SQLiteDatabase.delete returns the number of rows removed. Binding where_val keeps
            // quotes inside the value from changing the SQL.
            val cnt = db.delete(table_name, "$where_col=?", arrayOf(where_val))
            if (cnt > 0) {
                res = true
            }

            db.close()
        } catch (e: Exception) {
            // Exceptions are printed and swallowed, so the caller sees only the false result.
            e.printStackTrace()
        }
        return res
    }

    /**
     * Removes every row from the table, then removes its sqlite_sequence entry. With that entry
     * gone, the next AUTOINCREMENT id starts again at 1: after emptying a table whose last id was
     * 57, the next insert gets id 1. The table name is pasted into both statements.
     */
    fun emptyTable(table_name: String) {
        try {
            val db = this.writableDatabase
            // DELETE without WHERE clears the whole table, but it does not reset the autoincrement
            // counter. The next statement does that.
            db.execSQL("delete from $table_name")
            db.execSQL("delete from sqlite_sequence where name='$table_name'")
            db.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Empties each of the 24 tables that onCreate makes. Every emptyTable call opens, commits and
     * closes on its own, so there is no single transaction. If one table fails, its exception is
     * printed and the remaining tables are still emptied.
     */
    fun emptyAllTables() {
        emptyTable(TABLE_WILDLIFE)
        emptyTable(TABLE_WILDLIFE_TAXA)
        emptyTable(TABLE_WILDLIFE_TAXA_SPECIFIC)
        emptyTable(TABLE_FOREST)
        emptyTable(TABLE_WILDLIFE_TREE_PLOT)
        emptyTable(TABLE_WILDLIFE_TREE_DETAIL)
        emptyTable(TABLE_WILDLIFE_VEGETATION)
        emptyTable(TABLE_WILDLIFE_VEGETATION_DETAIL)
        emptyTable(TABLE_RIVER)
        emptyTable(TABLE_RIVER_SPECIES)
        emptyTable(TABLE_PHYSICAL_ENVIRONMENT)
        emptyTable(TABLE_QUARRY_SPOIL)
        emptyTable(TABLE_NOISE_AIR)
        emptyTable(TABLE_SURFACE_WATER)
        emptyTable(TABLE_WASTE_WATER)
        emptyTable(TABLE_SPRING_FLOW)
        emptyTable(TABLE_WASTE_GENERATION)
        emptyTable(TABLE_WASTE_DISPOSAL_AND_COLLECTION)
        emptyTable(TABLE_SANITATION)
        emptyTable(TABLE_DRINKING_WATER_QUALITY)
        emptyTable(TABLE_EFFLUENT)
        emptyTable(TABLE_RIVER_WATER_QUALITY)
        emptyTable(TABLE_SETTING_TANK_EFFECTIVENESS)
        emptyTable(TABLE_MONITORING_SITES)
    }

    /**
     * Reads one column from the rows matched by a caller-written condition. The condition string
     * is pasted after the table name, so it must include its own WHERE keyword, for example "WHERE
     * uuid=?" with where_condn_values = ["abc"]. The loop visits every row and keeps the last
     * value it sees. With no matching rows, the method returns "".
     */
    fun getValueWhereCondn(table_name: String, where_condition: String, where_condn_values: Array<String?>?, return_column: String): String {
        var returnValue = ""
        val db = this.readableDatabase
        // The column and table are pasted into the SQL text. Only the ? placeholders inside
        // where_condition are bound from where_condn_values.
        val cursor = db.rawQuery("SELECT $return_column FROM $table_name $where_condition", where_condn_values)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Each pass overwrites returnValue. If three rows match, the third row's value
                    // is the one returned.
                    returnValue = cursor.getString(cursor.getColumnIndex(return_column))
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return returnValue
    }

    /**
     * Loads only the pe_photo BLOB for every physical-environment row with the given uuid. Each
     * model in the list has just pe_photo set, which avoids reading the text columns when only
     * images are needed.
     */
    fun gePhysicalImages(uuid: String): ArrayList<PhysicalEnvironmentModel> {
        val dataList: ArrayList<PhysicalEnvironmentModel> = ArrayList()

        val db = this.readableDatabase
        val selectQuery = "SELECT " +
                "pe_photo" +
                " FROM " + TABLE_PHYSICAL_ENVIRONMENT + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            PhysicalEnvironmentModel()
                    data.pe_photo =
                            cursor.getBlob(cursor.getColumnIndex("pe_photo"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Returns a model for each physical-environment row matching a raw condition. The condition is
     * appended after WHERE with no bound arguments, so text literals must be quoted inside it, for
     * example uuid='abc'. No matching rows gives an empty list.
     */
    fun getPhysicalEnvData(where_condn: String): ArrayList<PhysicalEnvironmentModel> {
        val dataList = ArrayList<PhysicalEnvironmentModel>()

        val db = this.readableDatabase
        // The fragment becomes part of the SQL text. An empty fragment leaves a bare WHERE, which
        // is a syntax error, so callers must always pass a condition.
        val selectQuery = "SELECT * FROM " + TABLE_PHYSICAL_ENVIRONMENT + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        // The count check and moveToFirst both fail for an empty result, so the list stays empty.
        // For a non-empty result, the do-while reads the first row before advancing, so no row is
        // skipped.
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            PhysicalEnvironmentModel()
                    data.pe_id = cursor.getInt(cursor.getColumnIndex("pe_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.username = cursor.getString(cursor.getColumnIndex("username"))
                    data.db_name = cursor.getString(cursor.getColumnIndex("db_name"))
                    data.station = cursor.getString(cursor.getColumnIndex("station"))
                    data.location = cursor.getString(cursor.getColumnIndex("location"))
                    data.municipality = cursor.getString(cursor.getColumnIndex("municipality"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.date = cursor.getString(cursor.getColumnIndex("date"))
                    data.soil_instability =
                            cursor.getString(cursor.getColumnIndex("soil_instability"))
                    data.pe_photo =
                            cursor.getBlob(cursor.getColumnIndex("pe_photo"))
                    data.pe_code =
                            cursor.getString(cursor.getColumnIndex("pe_code"))
                    data.remarks =
                            cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads every surface-water row with the given uuid, bound as a parameter, into models.
     * getColumnIndex returns -1 for a column that is not in the result, and reading -1 throws, so
     * every name here must exist in the table, which SELECT * guarantees for the current schema.
     */
    fun getPeSurfaceWaterData(uuid: String): ArrayList<PeSurfaceWaterModel> {
        val dataList = ArrayList<PeSurfaceWaterModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_SURFACE_WATER + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            PeSurfaceWaterModel()
                    data.sw_id = cursor.getInt(cursor.getColumnIndex("sw_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.temperature = cursor.getString(cursor.getColumnIndex("temperature"))
                    data.ph = cursor.getString(cursor.getColumnIndex("ph"))
                    data.sw_turbidity = cursor.getString(cursor.getColumnIndex("sw_turbidity"))
                    data.electrical_conductivity =
                            cursor.getString(cursor.getColumnIndex("electrical_conductivity"))
                    data.sw_do = cursor.getString(cursor.getColumnIndex("sw_do"))
                    data.bod = cursor.getString(cursor.getColumnIndex("bod"))
                    data.cod = cursor.getString(cursor.getColumnIndex("cod"))
                    data.ammonia = cursor.getString(cursor.getColumnIndex("ammonia"))
                    data.nitrate = cursor.getString(cursor.getColumnIndex("nitrate"))
                    data.nitrite = cursor.getString(cursor.getColumnIndex("nitrite"))
                    data.phosphate = cursor.getString(cursor.getColumnIndex("phosphate"))
                    data.sulphate = cursor.getString(cursor.getColumnIndex("sulphate"))
                    data.sw_tss = cursor.getString(cursor.getColumnIndex("sw_tss"))
                    data.sw_total_nitrogen =
                            cursor.getString(cursor.getColumnIndex("sw_total_nitrogen"))
                    data.faecal_coliform_count =
                            cursor.getString(cursor.getColumnIndex("faecal_coliform_count"))
                    // spring_water_flow has no default in the table, so a row inserted without it
                    // reads as null. The elvis maps that to "".
                    val spring_water_flow =
                        cursor.getString(cursor.getColumnIndex("spring_water_flow"))
                    data.spring_water_flow = spring_water_flow ?: ""
                    data.remarks =
                            cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads every noise-and-air row for one uuid. The noise fields (minimum, maximum, average and
     * times) and the air fields (particulates, gases, AQI and remarks) are all copied into one
     * model per row.
     */
    fun getPeNoiseAirData(uuid: String): ArrayList<PeNoiseAirModel> {
        val dataList = ArrayList<PeNoiseAirModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_NOISE_AIR + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeNoiseAirModel()
                    data.na_id = cursor.getInt(cursor.getColumnIndex("na_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.minimum_db = cursor.getString(cursor.getColumnIndex("minimum_db"))
                    data.minimum_db_time =
                            cursor.getString(cursor.getColumnIndex("minimum_db_time"))
                    data.maximum_db = cursor.getString(cursor.getColumnIndex("maximum_db"))
                    data.maximum_db_time =
                            cursor.getString(cursor.getColumnIndex("maximum_db_time"))
                    data.average_db =
                            cursor.getString(cursor.getColumnIndex("average_db"))
                    data.noise_remarks =
                            cursor.getString(cursor.getColumnIndex("noise_remarks"))
                    data.air_minimum_db =
                            cursor.getString(cursor.getColumnIndex("air_minimum_db"))
                    data.air_maximum_db =
                            cursor.getString(cursor.getColumnIndex("air_maximum_db"))
                    data.air_average_db =
                            cursor.getString(cursor.getColumnIndex("air_average_db"))
                    data.aqi_value =
                            cursor.getString(cursor.getColumnIndex("aqi_value"))
                    data.particulate_matter_2_5 =
                            cursor.getString(cursor.getColumnIndex("particulate_matter_2_5"))
                    data.particulate_matter_10 =
                            cursor.getString(cursor.getColumnIndex("particulate_matter_10"))
                    data.nitrogen_dioxide =
                            cursor.getString(cursor.getColumnIndex("nitrogen_dioxide"))
                    data.sulphur_dioxide =
                            cursor.getString(cursor.getColumnIndex("sulphur_dioxide"))
                    data.total_suspended_particles =
                            cursor.getString(cursor.getColumnIndex("total_suspended_particles"))
                    data.air_remarks =
                            cursor.getString(cursor.getColumnIndex("air_remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads the quarry and spoil planning rows for one uuid. All eight plan and progress columns
     * are text, and each is copied as read.
     */
    fun getPeQuarrySpoilData(uuid: String): ArrayList<PeQuarrySpoilModel> {
        val dataList = ArrayList<PeQuarrySpoilModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_QUARRY_SPOIL + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeQuarrySpoilModel()
                    data.qs_id = cursor.getInt(cursor.getColumnIndex("qs_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.exploitation_plan =
                            cursor.getString(cursor.getColumnIndex("exploitation_plan"))
                    data.quarry_final_rehabilitation_plan =
                            cursor.getString(cursor.getColumnIndex("quarry_final_rehabilitation_plan"))
                    data.advancement_of_exploitation =
                            cursor.getString(cursor.getColumnIndex("advancement_of_exploitation"))
                    data.quarry_advancement_of_rehabilitation =
                            cursor.getString(cursor.getColumnIndex("quarry_advancement_of_rehabilitation"))
                    data.disposal_plan =
                            cursor.getString(cursor.getColumnIndex("disposal_plan"))
                    data.spoil_final_rehabilitation_plan =
                            cursor.getString(cursor.getColumnIndex("spoil_final_rehabilitation_plan"))
                    data.advancement_of_spoil_disposal =
                            cursor.getString(cursor.getColumnIndex("advancement_of_spoil_disposal"))
                    data.spoil_advancement_of_rehabilitation =
                            cursor.getString(cursor.getColumnIndex("spoil_advancement_of_rehabilitation"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads drinking-water quality rows for one uuid. Each measurement is stored and returned as
     * text, so values such as pH come back exactly as they were entered, with no number
     * formatting.
     */
    fun getPeDrinkingWqData(uuid: String): ArrayList<PeDrinkingWqModel> {
        val dataList = ArrayList<PeDrinkingWqModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_DRINKING_WATER_QUALITY + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            PeDrinkingWqModel()
                    data.dwq_id = cursor.getInt(cursor.getColumnIndex("dwq_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.ph = cursor.getString(cursor.getColumnIndex("ph"))
                    data.color = cursor.getString(cursor.getColumnIndex("color"))
                    data.tds = cursor.getString(cursor.getColumnIndex("tds"))
                    data.ec = cursor.getString(cursor.getColumnIndex("ec"))
                    data.iron = cursor.getString(cursor.getColumnIndex("iron"))
                    data.manganese = cursor.getString(cursor.getColumnIndex("manganese"))
                    data.ad = cursor.getString(cursor.getColumnIndex("ad"))
                    data.cr = cursor.getString(cursor.getColumnIndex("cr"))
                    data.cyanide = cursor.getString(cursor.getColumnIndex("cyanide"))
                    data.fluoride = cursor.getString(cursor.getColumnIndex("fluoride"))
                    data.lead = cursor.getString(cursor.getColumnIndex("lead"))
                    data.ammonia = cursor.getString(cursor.getColumnIndex("ammonia"))
                    data.chloride = cursor.getString(cursor.getColumnIndex("chloride"))
                    data.sulphate = cursor.getString(cursor.getColumnIndex("sulphate"))
                    data.nitrate = cursor.getString(cursor.getColumnIndex("nitrate"))
                    data.copper = cursor.getString(cursor.getColumnIndex("copper"))
                    data.total_hardness = cursor.getString(cursor.getColumnIndex("total_hardness"))
                    data.calcium = cursor.getString(cursor.getColumnIndex("calcium"))
                    data.zinc =
                            cursor.getString(cursor.getColumnIndex("zinc"))
                    data.mercury = cursor.getString(cursor.getColumnIndex("mercury"))
                    data.aluminium = cursor.getString(cursor.getColumnIndex("aluminium"))
                    data.residual_chlorine =
                            cursor.getString(cursor.getColumnIndex("residual_chlorine"))
                    data.e_coli = cursor.getString(cursor.getColumnIndex("e_coli"))
                    data.total_coliform = cursor.getString(cursor.getColumnIndex("total_coliform"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads effluent rows for one uuid into models, copying the treatment, solids, coliform and
     * sludge fields as text.
     */
    fun getPeEffluentData(uuid: String): ArrayList<PeEffluentModel> {
        val dataList = ArrayList<PeEffluentModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_EFFLUENT + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            PeEffluentModel()
                    data.e_id = cursor.getInt(cursor.getColumnIndex("e_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.dreg_water_release_amount = cursor.getString(cursor.getColumnIndex("dreg_water_release_amount"))
                    data.treatment_used = cursor.getString(cursor.getColumnIndex("treatment_used"))
                    data.total_solids = cursor.getString(cursor.getColumnIndex("total_solids"))
                    data.dissolved_solids = cursor.getString(cursor.getColumnIndex("dissolved_solids"))
                    data.suspended_solids = cursor.getString(cursor.getColumnIndex("suspended_solids"))
                    data.ph = cursor.getString(cursor.getColumnIndex("ph"))
                    data.ec = cursor.getString(cursor.getColumnIndex("ec"))
                    data.e_coli = cursor.getString(cursor.getColumnIndex("e_coli"))
                    data.total_coliform = cursor.getString(cursor.getColumnIndex("total_coliform"))
                    data.septic_tank_sludge_mgmt = cursor.getString(cursor.getColumnIndex("septic_tank_sludge_mgmt"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads river water-quality rows for one uuid. Column names are copied into same-named model
     * fields, except for the one noted below.
     */
    fun getPeRiverQualityData(uuid: String): ArrayList<PeRiverQualityModel> {
        val dataList = ArrayList<PeRiverQualityModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_RIVER_WATER_QUALITY + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            PeRiverQualityModel()
                    data.rwq_id = cursor.getInt(cursor.getColumnIndex("rwq_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.ts = cursor.getString(cursor.getColumnIndex("ts"))
                    data.ds = cursor.getString(cursor.getColumnIndex("ds"))
                    data.ph = cursor.getString(cursor.getColumnIndex("ph"))
                    data.cod = cursor.getString(cursor.getColumnIndex("cod"))
                    data.bod = cursor.getString(cursor.getColumnIndex("bod"))
                    // The table column do is copied into the model field do_val.
                    data.do_val = cursor.getString(cursor.getColumnIndex("do"))
                    data.ec = cursor.getString(cursor.getColumnIndex("ec"))
                    data.feacal_coliform = cursor.getString(cursor.getColumnIndex("feacal_coliform"))
                    data.nh3 = cursor.getString(cursor.getColumnIndex("nh3"))
                    data.iron = cursor.getString(cursor.getColumnIndex("iron"))
                    data.lead = cursor.getString(cursor.getColumnIndex("lead"))
                    data.sodium = cursor.getString(cursor.getColumnIndex("sodium"))
                    data.magnesium = cursor.getString(cursor.getColumnIndex("magnesium"))
                    data.calcium = cursor.getString(cursor.getColumnIndex("calcium"))
                    data.chromium = cursor.getString(cursor.getColumnIndex("chromium"))
                    data.copper = cursor.getString(cursor.getColumnIndex("copper"))
                    data.zinc = cursor.getString(cursor.getColumnIndex("zinc"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads waste-generation rows for one uuid. Each camp and plant column is copied as text.
     */
    fun getPeWasteGenerationData(uuid: String): ArrayList<PeWasteGenerationModel> {
        val dataList = ArrayList<PeWasteGenerationModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WASTE_GENERATION + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeWasteGenerationModel()
                    data.wg_id = cursor.getInt(cursor.getColumnIndex("wg_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.camp_site = cursor.getString(cursor.getColumnIndex("camp_site"))
                    data.construction_camp = cursor.getString(cursor.getColumnIndex("construction_camp"))
                    data.contractor_camp = cursor.getString(cursor.getColumnIndex("contractor_camp"))
                    data.owner_camp = cursor.getString(cursor.getColumnIndex("owner_camp"))
                    data.crushing_plant = cursor.getString(cursor.getColumnIndex("crushing_plant"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads rows from tbl_waste_disposal_and_collection for one uuid into the collection models.
     */
    fun getPeWaterDisposalCollectionData(uuid: String): ArrayList<PeWaterDisposalCollectionModel> {
        val dataList = ArrayList<PeWaterDisposalCollectionModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WASTE_DISPOSAL_AND_COLLECTION + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeWaterDisposalCollectionModel()
                    data.wdc_id = cursor.getInt(cursor.getColumnIndex("wdc_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.recycled_amount = cursor.getString(cursor.getColumnIndex("recycled_amount"))
                    data.disposal_in_sanitary_landfill = cursor.getString(cursor.getColumnIndex("disposal_in_sanitary_landfill"))
                    data.haphazard_disposal = cursor.getString(cursor.getColumnIndex("haphazard_disposal"))
                    data.collection_frequency = cursor.getString(cursor.getColumnIndex("collection_frequency"))
                    data.open_burning_presence = cursor.getString(cursor.getColumnIndex("open_burning_presence"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads sanitation rows for one uuid. The counts and ratios are text columns, so the model
     * receives strings and not numbers.
     */
    fun getPeSanitationData(uuid: String): ArrayList<PeSanitationModel> {
        val dataList = ArrayList<PeSanitationModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_SANITATION + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeSanitationModel()
                    data.s_id = cursor.getInt(cursor.getColumnIndex("s_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.training_num = cursor.getString(cursor.getColumnIndex("training_num"))
                    data.training_participants = cursor.getString(cursor.getColumnIndex("training_participants"))
                    data.awareness_campaign_num = cursor.getString(cursor.getColumnIndex("awareness_campaign_num"))
                    data.toilet_num = cursor.getString(cursor.getColumnIndex("toilet_num"))
                    data.workforce_toilet_ratio = cursor.getString(cursor.getColumnIndex("workforce_toilet_ratio"))
                    data.female_toilet_num = cursor.getString(cursor.getColumnIndex("female_toilet_num"))
                    data.sanitary_condition = cursor.getString(cursor.getColumnIndex("sanitary_condition"))
                    data.soap_water_availability = cursor.getString(cursor.getColumnIndex("soap_water_availability"))
                    data.bathing_washing_facility = cursor.getString(cursor.getColumnIndex("bathing_washing_facility"))
                    data.open_urination_defecation = cursor.getString(cursor.getColumnIndex("open_urination_defecation"))
                    data.drinking_water_adequacy = cursor.getString(cursor.getColumnIndex("drinking_water_adequacy"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads spring-flow rows for one uuid. Each row carries only the flow value and remarks
     * besides its id and uuid.
     */
    fun getPeSpringFlowData(uuid: String): ArrayList<PeSpringFlowModel> {
        val dataList = ArrayList<PeSpringFlowModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_SPRING_FLOW + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeSpringFlowModel()
                    data.sf_id = cursor.getInt(cursor.getColumnIndex("sf_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.spring_flow = cursor.getString(cursor.getColumnIndex("spring_flow"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads settling-tank rows for one uuid from tbl_setting_tank_effectiveness into models.
     */
    fun getPeSettlingTankData(uuid: String): ArrayList<PeSettlingTankModel> {
        val dataList = ArrayList<PeSettlingTankModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_SETTING_TANK_EFFECTIVENESS + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeSettlingTankModel()
                    data.ste_id = cursor.getInt(cursor.getColumnIndex("ste_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.settling_tank_volume = cursor.getString(cursor.getColumnIndex("settling_tank_volume"))
                    data.waste_water_volume = cursor.getString(cursor.getColumnIndex("waste_water_volume"))
                    data.tank_cleaning_frequency = cursor.getString(cursor.getColumnIndex("tank_cleaning_frequency"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads waste-water rows for one uuid. All measurement columns are text and are copied as
     * read.
     */
    fun getPeWasteWaterData(uuid: String): ArrayList<PeWasteWaterModel> {
        val dataList = ArrayList<PeWasteWaterModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WASTE_WATER + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = PeWasteWaterModel()
                    data.ww_id = cursor.getInt(cursor.getColumnIndex("ww_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.temperature = cursor.getString(cursor.getColumnIndex("temperature"))
                    data.sat_do = cursor.getString(cursor.getColumnIndex("sat_do"))
                    data.ww_do = cursor.getString(cursor.getColumnIndex("ww_do"))
                    data.conductivity = cursor.getString(cursor.getColumnIndex("conductivity"))
                    data.tds = cursor.getString(cursor.getColumnIndex("tds"))
                    data.temperature = cursor.getString(cursor.getColumnIndex("temperature"))
                    data.ww_turbidity = cursor.getString(cursor.getColumnIndex("ww_turbidity"))
                    data.ww_tss = cursor.getString(cursor.getColumnIndex("ww_tss"))
                    data.bod5 = cursor.getString(cursor.getColumnIndex("bod5"))
                    data.cod = cursor.getString(cursor.getColumnIndex("cod"))
                    data.nh3n = cursor.getString(cursor.getColumnIndex("nh3n"))
                    data.ww_total_nitrogen = cursor.getString(cursor.getColumnIndex("ww_total_nitrogen"))
                    data.total_phosphorous = cursor.getString(cursor.getColumnIndex("total_phosphorous"))
                    data.oil_grease = cursor.getString(cursor.getColumnIndex("oil_grease"))
                    data.total_coliform = cursor.getString(cursor.getColumnIndex("total_coliform"))
                    data.faecal_coliform = cursor.getString(cursor.getColumnIndex("faecal_coliform"))
                    data.residual_chlorine = cursor.getString(cursor.getColumnIndex("residual_chlorine"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Returns full river survey models for rows matching a raw condition appended after WHERE with
     * no bound arguments. Each model includes the river_photo BLOB, so the result holds image
     * bytes for every matching row. getRiverImages is the lighter call when only photos are
     * needed.
     */
    fun getRiverData(where_condn: String): ArrayList<RiverModel> {
        val dataList = ArrayList<RiverModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_RIVER + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = RiverModel()
                    data.r_id = cursor.getInt(cursor.getColumnIndex("r_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.db_name = cursor.getString(cursor.getColumnIndex("db_name"))
                    data.username = cursor.getString(cursor.getColumnIndex("username"))
                    data.station = cursor.getString(cursor.getColumnIndex("station"))
                    data.location = cursor.getString(cursor.getColumnIndex("location"))
                    data.municipality = cursor.getString(cursor.getColumnIndex("municipality"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.date = cursor.getString(cursor.getColumnIndex("date"))
                    data.gns_name =
                            cursor.getString(cursor.getColumnIndex("gns_name"))
                    data.reach_code =
                            cursor.getString(cursor.getColumnIndex("reach_code"))
                    // getBlob returns null for a row saved without a photo. The model receives
                    // that null.
                    data.river_photo =
                            cursor.getBlob(cursor.getColumnIndex("river_photo"))
                    data.length =
                            cursor.getString(cursor.getColumnIndex("length"))
                    data.maximum_width =
                            cursor.getString(cursor.getColumnIndex("maximum_width"))
                    data.medium_width =
                            cursor.getString(cursor.getColumnIndex("medium_width"))
                    data.sampled_surface =
                            cursor.getString(cursor.getColumnIndex("sampled_surface"))
                    data.maximum_proof =
                            cursor.getString(cursor.getColumnIndex("maximum_proof"))
                    data.medium_proof =
                            cursor.getString(cursor.getColumnIndex("medium_proof"))
                    data.homogeneity =
                            cursor.getString(cursor.getColumnIndex("homogeneity"))
                    data.anthropization =
                            cursor.getString(cursor.getColumnIndex("anthropization"))
                    data.water_velocity =
                            cursor.getString(cursor.getColumnIndex("water_velocity"))
                    data.vegetal_cover =
                            cursor.getString(cursor.getColumnIndex("vegetal_cover"))
                    data.turbidity =
                            cursor.getString(cursor.getColumnIndex("turbidity"))
                    data.cover =
                            cursor.getString(cursor.getColumnIndex("cover"))
                    data.pool_per =
                            cursor.getString(cursor.getColumnIndex("pool_per"))
                    data.riffle_per =
                            cursor.getString(cursor.getColumnIndex("riffle_per"))
                    data.run_per =
                            cursor.getString(cursor.getColumnIndex("run_per"))
                    data.ambient_temperature =
                            cursor.getString(cursor.getColumnIndex("ambient_temperature"))
                    data.ph =
                            cursor.getString(cursor.getColumnIndex("ph"))
                    data.conductivity =
                            cursor.getString(cursor.getColumnIndex("conductivity"))
                    data.total_suspended_solids =
                            cursor.getString(cursor.getColumnIndex("total_suspended_solids"))
                    data.total_phosphorous =
                            cursor.getString(cursor.getColumnIndex("total_phosphorous"))
                    data.total_nitrogen =
                            cursor.getString(cursor.getColumnIndex("total_nitrogen"))
                    data.ammoniacal_nitrogen =
                            cursor.getString(cursor.getColumnIndex("ammoniacal_nitrogen"))
                    data.nitrate_nitrogen =
                            cursor.getString(cursor.getColumnIndex("nitrate_nitrogen"))
                    data.nitrite_nitrogen =
                            cursor.getString(cursor.getColumnIndex("nitrite_nitrogen"))
                    data.dissolved_oxygen =
                            cursor.getString(cursor.getColumnIndex("dissolved_oxygen"))
                    data.oxygen_demand =
                            cursor.getString(cursor.getColumnIndex("oxygen_demand"))
                    data.chemical_oxygen_demand =
                            cursor.getString(cursor.getColumnIndex("chemical_oxygen_demand"))
                    data.total_sulphate =
                            cursor.getString(cursor.getColumnIndex("total_sulphate"))
                    data.faecal_coliform_count =
                            cursor.getString(cursor.getColumnIndex("faecal_coliform_count"))
                    data.alkalinity =
                            cursor.getString(cursor.getColumnIndex("alkalinity"))
                    data.carbon_dioxide =
                            cursor.getString(cursor.getColumnIndex("carbon_dioxide"))
                    data.total_hardness =
                            cursor.getString(cursor.getColumnIndex("total_hardness"))
                    data.turbidity_silt =
                            cursor.getString(cursor.getColumnIndex("turbidity_silt"))

                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads wildlife transect rows matching a raw WHERE fragment. Coordinates come through
     * getDouble, so a NULL start or end point reads as 0.0.
     */
    fun getWildLifeTaxa(where_condn: String): ArrayList<WlTaxaModel> {
        val dataList = ArrayList<WlTaxaModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_TAXA + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlTaxaModel()
                    data.wt_id = cursor.getInt(cursor.getColumnIndex("wt_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.species_id = cursor.getString(cursor.getColumnIndex("species_id"))
                    // transect was added by the version-1 upgrade without a default, so rows saved
                    // before it hold NULL. Those rows become "" here.
                    val transect = cursor.getString(cursor.getColumnIndex("transect"))
                    data.transect = transect ?: ""
                    data.latitude_start = cursor.getDouble(cursor.getColumnIndex("latitude_start"))
                    data.longitude_start = cursor.getDouble(cursor.getColumnIndex("longitude_start"))
                    data.elevation_start = cursor.getDouble(cursor.getColumnIndex("elevation_start"))
                    data.date = cursor.getString(cursor.getColumnIndex("date"))
                    data.start_time = cursor.getString(cursor.getColumnIndex("start_time"))
                    data.latitude_end = cursor.getDouble(cursor.getColumnIndex("latitude_end"))
                    data.longitude_end = cursor.getDouble(cursor.getColumnIndex("longitude_end"))
                    data.elevation_end = cursor.getDouble(cursor.getColumnIndex("elevation_end"))
                    data.finish_time = cursor.getString(cursor.getColumnIndex("finish_time"))
                    data.place = cursor.getString(cursor.getColumnIndex("place"))
                    data.climate = cursor.getString(cursor.getColumnIndex("climate"))
                    data.soil_type = cursor.getString(cursor.getColumnIndex("soil_type"))
                    data.habitat = cursor.getString(cursor.getColumnIndex("habitat"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads tree-detail rows matching a raw WHERE fragment, for example plot_id='P1', into models.
     */
    fun getWildLifeTreeDetail(where_condn: String): ArrayList<WlTreeDetailModel> {
        val dataList = ArrayList<WlTreeDetailModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_TREE_DETAIL + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlTreeDetailModel()
                    data.wtd_id = cursor.getInt(cursor.getColumnIndex("wtd_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.plot_id = cursor.getString(cursor.getColumnIndex("plot_id"))
                    data.tree_id = cursor.getString(cursor.getColumnIndex("tree_id"))
                    data.species_name = cursor.getString(cursor.getColumnIndex("species_name"))
                    data.dbh = cursor.getString(cursor.getColumnIndex("dbh"))
                    data.height = cursor.getString(cursor.getColumnIndex("height"))
                    data.dominance_code =
                            cursor.getString(cursor.getColumnIndex("dominance_code"))
                    data.tree_quality =
                            cursor.getString(cursor.getColumnIndex("tree_quality"))
                    data.variable_status =
                            cursor.getString(cursor.getColumnIndex("variable_status"))
                    data.nest_type =
                            cursor.getString(cursor.getColumnIndex("nest_type"))
                    // sub_uuid is NULL on rows that predate the column. The fallback turns that
                    // into "".
                    val sub_uuid =
                            cursor.getString(cursor.getColumnIndex("sub_uuid"))
                    data.sub_uuid = sub_uuid ?: ""
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads vegetation-detail rows matching a raw WHERE fragment. The cover and distance columns
     * are copied as text.
     */
    fun getWildLifeVegetationDetail(where_condn: String): ArrayList<WlVegetationDetailModel> {
        val dataList = ArrayList<WlVegetationDetailModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_VEGETATION_DETAIL + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlVegetationDetailModel()
                    data.wvd_id = cursor.getInt(cursor.getColumnIndex("wvd_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.plot_id = cursor.getString(cursor.getColumnIndex("plot_id"))
                    data.species_name = cursor.getString(cursor.getColumnIndex("species_name"))
                    data.veg_1m = cursor.getString(cursor.getColumnIndex("veg_1m"))
                    data.veg_5m = cursor.getString(cursor.getColumnIndex("veg_5m"))
                    data.veg_10m = cursor.getString(cursor.getColumnIndex("veg_10m"))
                    data.cover_a = cursor.getString(cursor.getColumnIndex("cover_a"))
                    data.cover_b = cursor.getString(cursor.getColumnIndex("cover_b"))
                    data.cover_c = cursor.getString(cursor.getColumnIndex("cover_c"))
                    // Rows written before sub_uuid existed read "" here, not null.
                    data.sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid")) ?: ""
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads full vegetation plot rows matching a raw WHERE fragment, including both photo BLOBs.
     * Missing coordinates read as 0.0 through getDouble.
     */
    fun getWildLifeVegetation(where_condn: String): ArrayList<WlVegetationModel> {
        val dataList = ArrayList<WlVegetationModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_VEGETATION + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlVegetationModel()
                    data.wv_id = cursor.getInt(cursor.getColumnIndex("wv_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.plot_id = cursor.getString(cursor.getColumnIndex("plot_id"))
                    data.transect = cursor.getString(cursor.getColumnIndex("transect"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.operator_name = cursor.getString(cursor.getColumnIndex("operator_name"))
                    data.description_of_land_used =
                            cursor.getString(cursor.getColumnIndex("description_of_land_used"))
                    data.description_of_vegetation_type =
                            cursor.getString(cursor.getColumnIndex("description_of_vegetation_type"))
                    data.human_activity =
                            cursor.getString(cursor.getColumnIndex("human_activity"))
                    data.animal_presence =
                            cursor.getString(cursor.getColumnIndex("animal_presence"))
                    data.topography =
                            cursor.getString(cursor.getColumnIndex("topography"))
                    data.slope_aspect =
                            cursor.getString(cursor.getColumnIndex("slope_aspect"))
                    data.litter_cover =
                            cursor.getString(cursor.getColumnIndex("litter_cover"))
                    data.bare_soil =
                            cursor.getString(cursor.getColumnIndex("bare_soil"))
                    data.vegetation_photo_1 =
                        cursor.getBlob(cursor.getColumnIndex("vegetation_photo_1"))
                    data.vegetation_photo_2 =
                            cursor.getBlob(cursor.getColumnIndex("vegetation_photo_2"))
                    // veg_date came with the version-1 and version-2 upgrades and has no default.
                    // Older rows give null, which becomes "".
                    val veg_date = cursor.getString(cursor.getColumnIndex("veg_date"))
                    data.veg_date = veg_date ?: ""
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Uses the same query as getWildLifeVegetation but copies only six fields into each model: id,
     * uuid, plot_id, transect, operator_name and description_of_land_used. The photos and other
     * fields of these models are left unset by this method.
     */
    fun getWildLifeVegetationLimited(where_condn: String): ArrayList<WlVegetationModel> {
        val dataList = ArrayList<WlVegetationModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_VEGETATION + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlVegetationModel()
                    data.wv_id = cursor.getInt(cursor.getColumnIndex("wv_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.plot_id = cursor.getString(cursor.getColumnIndex("plot_id"))
                    data.transect = cursor.getString(cursor.getColumnIndex("transect"))
                    data.operator_name = cursor.getString(cursor.getColumnIndex("operator_name"))
                    data.description_of_land_used =
                            cursor.getString(cursor.getColumnIndex("description_of_land_used"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads taxa-specific observation rows matching a raw WHERE fragment. Each model carries the
     * observation point, the track point, the photo BLOB and the descriptive fields.
     */
    fun getWildLifeTaxaSpecific(where_condn: String): ArrayList<WlTaxaSpecificModel> {
        val dataList = ArrayList<WlTaxaSpecificModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_TAXA_SPECIFIC + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlTaxaSpecificModel()
                    data.wts_id = cursor.getInt(cursor.getColumnIndex("wts_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.sex = cursor.getString(cursor.getColumnIndex("sex"))
                    data.age = cursor.getString(cursor.getColumnIndex("age"))
                    data.lifecycle_stage =
                            cursor.getString(cursor.getColumnIndex("lifecycle_stage"))
                    data.activity_behaviour =
                            cursor.getString(cursor.getColumnIndex("activity_behaviour"))
                    data.taxa_specific_photo_1 =
                        cursor.getBlob(cursor.getColumnIndex("taxa_specific_photo_1"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.latitude_track =
                            cursor.getDouble(cursor.getColumnIndex("latitude_track"))
                    data.longitude_track =
                            cursor.getDouble(cursor.getColumnIndex("longitude_track"))
                    data.elevation_track =
                            cursor.getDouble(cursor.getColumnIndex("elevation_track"))
                    data.taxa_specific_photo_1 =
                            cursor.getBlob(cursor.getColumnIndex("taxa_specific_photo_1"))
                    // Each text column added by the version-1 upgrade (taxa_type through sub_uuid)
                    // goes through an elvis to "". Rows saved before the upgrade hold NULL in all
                    // of them.
                    val taxa_type = cursor.getString(cursor.getColumnIndex("taxa_type"))
                    data.taxa_type = taxa_type ?: ""
                    val track_type = cursor.getString(cursor.getColumnIndex("track_type"))
                    data.track_type = track_type ?: ""
                    val species_identity =
                        cursor.getString(cursor.getColumnIndex("species_identity"))
                    data.species_identity = species_identity ?: ""
                    val number_of_animals =
                            cursor.getString(cursor.getColumnIndex("number_of_animals"))
                    data.number_of_animals = number_of_animals ?: ""
                    val group_size =
                        cursor.getString(cursor.getColumnIndex("group_size"))
                    data.group_size = group_size ?: ""
                    val additional_notes =
                        cursor.getString(cursor.getColumnIndex("additional_notes"))
                    data.additional_notes = additional_notes ?: ""
                    val transect_status =
                            cursor.getString(cursor.getColumnIndex("transect_status"))
                    data.transect_status = transect_status ?: ""
                    val sub_uuid = cursor.getString(cursor.getColumnIndex("sub_uuid"))
                    data.sub_uuid = sub_uuid ?: ""
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads wildlife header rows matching a raw WHERE fragment. Only the five columns of
     * tbl_wildlife are copied.
     */
    fun getWildLife(where_condn: String): ArrayList<WildlifeModel> {
        val dataList = ArrayList<WildlifeModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WildlifeModel()
                    data.w_id = cursor.getInt(cursor.getColumnIndex("w_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.username = cursor.getString(cursor.getColumnIndex("username"))
                    data.db_name = cursor.getString(cursor.getColumnIndex("db_name"))
                    data.w_date = cursor.getString(cursor.getColumnIndex("w_date"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads forest rows matching a raw WHERE fragment. Coordinates are REAL, so they are read with
     * getDouble, and NULL gives 0.0.
     */
    fun getForest(where_condn: String): ArrayList<ForestModel> {
        val dataList = ArrayList<ForestModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_FOREST + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = ForestModel()
                    data.f_id = cursor.getInt(cursor.getColumnIndex("f_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.username = cursor.getString(cursor.getColumnIndex("username"))
                    data.forest_name = cursor.getString(cursor.getColumnIndex("forest_name"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.f_date = cursor.getString(cursor.getColumnIndex("f_date"))
                    data.db_name = cursor.getString(cursor.getColumnIndex("db_name"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads tree-plot rows from tbl_wildlife_tree_plot matching a raw WHERE fragment into
     * WlTreeModel objects.
     */
    fun getWildLifeTree(where_condn: String): ArrayList<WlTreeModel> {
        val dataList = ArrayList<WlTreeModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_WILDLIFE_TREE_PLOT + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlTreeModel()
                    data.wtp_id = cursor.getInt(cursor.getColumnIndex("wtp_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.plot_id = cursor.getString(cursor.getColumnIndex("plot_id"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.date = cursor.getString(cursor.getColumnIndex("date"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Returns one uuid found in the named table, or "" when the table is empty.
     */
    fun getWildLifeUuid(table_name: String): String {
        var return_value = ""
        val ar = ArrayList<String>()

        val db = this.readableDatabase
        // DISTINCT removes repeated uuids. Without ORDER BY, SQLite does not promise any row
        // order, so which uuid ends up last is not fixed.
        val cursor = db.rawQuery("SELECT DISTINCT uuid FROM $table_name", null)
        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    // Each pass overwrites the result. With uuids "a" and "b" present, the one the
                    // cursor visits last is returned.
                    return_value = cursor.getString(cursor.getColumnIndex("uuid"))
                } while (cursor.moveToNext())
            }
        }
        cursor.close()
        db.close()
        return return_value
    }

    /**
     * Reads the river species rows sharing one uuid, bound as a parameter, into models, including
     * species_id.
     */
    fun getRiverSpeciesData(uuid: String): ArrayList<RiverSpeciesModel> {
        val dataList = ArrayList<RiverSpeciesModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_RIVER_SPECIES + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = RiverSpeciesModel()
                    data.rs_id = cursor.getInt(cursor.getColumnIndex("rs_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.species_type = cursor.getString(cursor.getColumnIndex("species_type"))
                    data.species_name = cursor.getString(cursor.getColumnIndex("species_name"))
                    data.number_of_individuals = cursor.getString(cursor.getColumnIndex("number_of_individuals"))
                    data.abundance_index = cursor.getString(cursor.getColumnIndex("abundance_index"))
                    data.population_structure = cursor.getString(cursor.getColumnIndex("population_structure"))
                    data.species_id = cursor.getString(cursor.getColumnIndex("species_id"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Loads only the river_photo BLOB for rows with the given uuid. Each model has just that field
     * set.
     */
    fun getRiverImages(uuid: String): ArrayList<RiverModel> {
        val dataList = ArrayList<RiverModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT river_photo FROM " + TABLE_RIVER + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = RiverModel()
                    data.river_photo =
                            cursor.getBlob(cursor.getColumnIndex("river_photo"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Loads the photo for one taxa-specific row. wts_id is an Int pasted into the SQL as a number,
     * so no quoting is needed. Because it is the primary key, the list holds at most one model.
     */
    fun geTaxaSpecificImages(wts_id: Int): ArrayList<WlTaxaSpecificModel> {
        val dataList = ArrayList<WlTaxaSpecificModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT " +
                "wts_id, taxa_specific_photo_1" +
                " FROM " + TABLE_WILDLIFE_TAXA_SPECIFIC + " WHERE wts_id=" + wts_id
        // Without selection arguments, the query runs exactly as built above.
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data =
                            WlTaxaSpecificModel()
                    data.wts_id = cursor.getInt(cursor.getColumnIndex("wts_id"))
                    data.taxa_specific_photo_1 = cursor.getBlob(cursor.getColumnIndex("taxa_specific_photo_1"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Loads both vegetation photos for every row with the given plot_id. plot_id is not unique, so
     * one plot can give several models.
     */
    fun geVegetationImages(plot_id: String): ArrayList<WlVegetationModel> {
        val dataList = ArrayList<WlVegetationModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT " +
                "vegetation_photo_1, vegetation_photo_2" +
                " FROM " + TABLE_WILDLIFE_VEGETATION + " WHERE plot_id=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(plot_id))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = WlVegetationModel()
                    data.vegetation_photo_1 = cursor.getBlob(cursor.getColumnIndex("vegetation_photo_1"))
                    data.vegetation_photo_2 = cursor.getBlob(cursor.getColumnIndex("vegetation_photo_2"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Reads monitoring-site visits matching a raw WHERE fragment, including all four photo BLOBs
     * and specific_issues. specific_issues exists in every version-6 file, whether it was created
     * or upgraded.
     */
    fun getMonitoringData(where_condn: String): ArrayList<MonitoringSiteModel> {
        val dataList = ArrayList<MonitoringSiteModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT * FROM " + TABLE_MONITORING_SITES + " WHERE " + where_condn
        val cursor = db.rawQuery(selectQuery, null)

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = MonitoringSiteModel()
                    data.ms_id = cursor.getInt(cursor.getColumnIndex("ms_id"))
                    data.uuid = cursor.getString(cursor.getColumnIndex("uuid"))
                    data.db_name = cursor.getString(cursor.getColumnIndex("db_name"))
                    data.username = cursor.getString(cursor.getColumnIndex("username"))
                    data.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"))
                    data.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"))
                    data.elevation = cursor.getDouble(cursor.getColumnIndex("elevation"))
                    data.visit_date = cursor.getString(cursor.getColumnIndex("visit_date"))
                    data.package_id = cursor.getString(cursor.getColumnIndex("package_id"))
                    data.monitoring_site = cursor.getString(cursor.getColumnIndex("monitoring_site"))
                    data.other_monitoring_site = cursor.getString(cursor.getColumnIndex("other_monitoring_site"))
                    data.inspection_item = cursor.getString(cursor.getColumnIndex("inspection_item"))
                    data.other_inspection_item = cursor.getString(cursor.getColumnIndex("other_inspection_item"))
                    data.remarks = cursor.getString(cursor.getColumnIndex("remarks"))
                    data.implementation_status = cursor.getString(cursor.getColumnIndex("implementation_status"))
                    data.compliance_condition = cursor.getString(cursor.getColumnIndex("compliance_condition"))
                    data.specific_issues = cursor.getString(cursor.getColumnIndex("specific_issues"))
                    data.photo1 = cursor.getBlob(cursor.getColumnIndex("photo1"))
                    data.photo2 = cursor.getBlob(cursor.getColumnIndex("photo2"))
                    data.photo3 = cursor.getBlob(cursor.getColumnIndex("photo3"))
                    data.photo4 = cursor.getBlob(cursor.getColumnIndex("photo4"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Loads only the four photo BLOBs of each monitoring row for one uuid. A photo column saved
     * empty gives null in the model.
     */
    fun getMonitoringImages(uuid: String): ArrayList<MonitoringSiteModel> {
        val dataList = ArrayList<MonitoringSiteModel>()

        val db = this.readableDatabase
        val selectQuery = "SELECT photo1, photo2, photo3, photo4 FROM " + TABLE_MONITORING_SITES + " WHERE uuid=?"
        val cursor = db.rawQuery(selectQuery, arrayOf(uuid))

        if (cursor.count != 0) {
            if (cursor.moveToFirst()) {
                do {
                    val data = MonitoringSiteModel()
                    data.photo1 = cursor.getBlob(cursor.getColumnIndex("photo1"))
                    data.photo2 = cursor.getBlob(cursor.getColumnIndex("photo2"))
                    data.photo3 = cursor.getBlob(cursor.getColumnIndex("photo3"))
                    data.photo4 = cursor.getBlob(cursor.getColumnIndex("photo4"))
                    dataList.add(data)
                } while (cursor.moveToNext())
            }
        }

        cursor.close()
        db.close()
        return dataList
    }

    /**
     * Updates every row of the table whose uuid equals the bound value with the columns in
     * contentValues. It returns true when at least one row changed, and false when no row has that
     * uuid.
     */
    fun updateDataTable(
            contentValues: ContentValues?,
        uuid: String,
        table_name: String
    ): Boolean {
        val db = this.writableDatabase
        // SQLiteDatabase.update returns the number of rows changed. All rows sharing the uuid are
        // updated together.
        val l = db.update(table_name, contentValues, "uuid=?", arrayOf(uuid))
        db.close()
        return l > 0
    }

    /**
     * Performs the same uuid-keyed update as updateDataTable. Here the table name may be null.
     */
    fun updateImage(
            contentValues: ContentValues?,
        uuid: String,
        table_name: String?
    ): Boolean {
        val db = this.writableDatabase
        val l = db.update(table_name, contentValues, "uuid=?", arrayOf(uuid))
        db.close()
        return l > 0
    }

    /**
     * Updates rows selected by a raw condition with no bound arguments, so literals must be quoted
     * in where_condn. A null where clause makes SQLiteDatabase.update change every row of the
     * table.
     */
    fun updateDataTableWhere(
            contentValues: ContentValues?,
        where_condn: String,
        table_name: String
    ): Boolean {
        val db = this.writableDatabase
        // Returns the count of changed rows. The method turns any positive count into true.
        val l = db.update(table_name, contentValues, where_condn, null)
        db.close()
        return l > 0
    }

    /**
     * Performs the same raw-condition update as updateDataTableWhere. Here the table name may be
     * null.
     */
    fun updateImageWhere(
            contentValues: ContentValues?,
        where_condn: String,
        table_name: String?
    ): Boolean {
        val db = this.writableDatabase
        val l = db.update(table_name, contentValues, where_condn, null)
        db.close()
        return l > 0
    }

    /**
     * Inserts many rows in one transaction. Only the columns named in modelArray are written for
     * each row, and keys in contentValues that are not in modelArray are ignored. Each name in
     * modelArray must be a real column of tableName for its column index lookup to succeed.
     */
    fun bulkInsertData(
        largeContentValues: Array<ContentValues>,
        tableName: String?,
        modelArray: Array<String>
    ) {
        val db = this.writableDatabase
        // InsertHelper compiles its INSERT statement once for this table and reuses it for every
        // row. That avoids building a new statement per insert.
        val insertHelper = DatabaseUtils.InsertHelper(db, tableName)
        try {
            // Everything inside this transaction commits together. If any row throws, the finally
            // block ends the transaction without the success mark and all rows inserted so far are
            // rolled back.
            db.beginTransaction()
            for (contentValues in largeContentValues) {
                insertHelper.prepareForInsert()
                // prepareForInsert above clears the previous row's bindings, so a column left
                // unbound for this row is inserted as NULL and not as the earlier row's value.
                for (column in modelArray) {
                    // Every value is bound as its toString() text, and a key missing from
                    // contentValues or a null value as SQL NULL; the column's affinity turns
                    // numeric text in REAL columns back into numbers.
                    insertHelper.bind(insertHelper.getColumnIndex(column), contentValues.get(column)?.toString())
                }
                insertHelper.execute()
            }
            // Marks the transaction for commit only after every row has been executed without an
            // exception.
            db.setTransactionSuccessful()
        } finally {
            // Commits when the success mark was set, otherwise rolls back. The helper and the
            // connection are then closed in this order, whether or not the insert loop succeeded.
            db.endTransaction()
            insertHelper.close()
            db.close()
        }
    }


}
