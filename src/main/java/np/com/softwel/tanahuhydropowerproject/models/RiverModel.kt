/*
 * Holds one river survey record as mutable properties with defaults, so an instance starts empty
 * and is filled in field by field.
 */
package np.com.softwel.tanahuhydropowerproject.models

/**
 * The class is open and takes no constructor arguments, so nothing has to be set before use.
 */
open class RiverModel {
    var r_id: Int = 0
    var uuid: String = ""
    var username: String = ""
    var db_name: String = ""
    var station: String = ""
    var location: String = ""
    var municipality: String = ""
    var date: String = ""
    var gns_name: String = ""
    var reach_code: String = ""
    /**
     * Unset coordinates stay at 0.0, which cannot be told apart from a real zero.
     */
    var longitude: Double =0.0
    var latitude: Double =0.0
    var elevation: Double = 0.0
    /**
     * From here on, measurements are stored as text, so turning them into numbers is left to
     * callers.
     */
    var length: String = ""
    var maximum_width: String = ""
    var medium_width: String = ""
    var sampled_surface: String = ""
    var maximum_proof: String = ""
    var medium_proof: String = ""
    var homogeneity: String = ""
    var anthropization: String = ""
    var water_velocity: String = ""
    var vegetal_cover: String = ""
    var turbidity: String = ""
    var cover: String = ""
    var pool_per: String = ""
    var riffle_per: String = ""
    var run_per: String = ""
    var ambient_temperature: String = ""
    var ph: String = ""
    var conductivity: String = ""
    var total_suspended_solids: String = ""
    var total_phosphorous: String = ""
    var total_nitrogen: String = ""
    var ammoniacal_nitrogen: String = ""
    var nitrate_nitrogen: String = ""
    var nitrite_nitrogen: String = ""
    var dissolved_oxygen: String = ""
    var oxygen_demand: String = ""
    var chemical_oxygen_demand: String = ""
    var total_sulphate: String = ""
    var faecal_coliform_count: String = ""
    var alkalinity: String = ""
    var carbon_dioxide: String = ""
    var total_hardness: String = ""
    var turbidity_silt: String = ""
    /**
     * This is the only nullable field; null means no image bytes have been set.
     */
    var river_photo: ByteArray? = null



}
