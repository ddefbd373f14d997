/*
 * Mutable noise and air record; all properties default to zero or empty text and are set after
 * construction.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeNoiseAirModel {
    var na_id: Int = 0
    var uuid: String = ""
    var minimum_db: String = ""
    var maximum_db: String = ""
    var average_db: String = ""
    var particulate_matter_2_5: String = ""
    var particulate_matter_10: String = ""
    var nitrogen_dioxide: String = ""
    var sulphur_dioxide: String = ""
    var total_suspended_particles: String = ""
    /**
     * The times of the extreme readings are separate text fields, and nothing in this class ties
     * them to those values.
     */
    var minimum_db_time: String = ""
    var maximum_db_time: String = ""
    var noise_remarks: String = ""
    var air_minimum_db: String = ""
    var air_maximum_db: String = ""
    var air_average_db: String = ""
    var aqi_value: String = ""
    var air_remarks: String = ""
}
