/*
 * Holds one transect observation as mutable fields: descriptive text plus start and end
 * coordinates, each with a default so an instance can be filled in piece by piece.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WlTaxaModel {
    var wt_id: Int = 0
    var uuid: String = ""
    var species_id: String = ""
    var transect: String = ""
    var date: String = ""
    var start_time: String = ""
    var finish_time: String = ""
    var place: String = ""
    var climate: String = ""
    var soil_type: String = ""
    var habitat: String = ""
    /**
     * Start and end points stay at 0.0 until they are set.
     */
    var longitude_start: Double = 0.0
    var latitude_start: Double = 0.0
    var elevation_start: Double = 0.0
    var longitude_end: Double = 0.0
    var latitude_end: Double = 0.0
    var elevation_end: Double = 0.0
}
