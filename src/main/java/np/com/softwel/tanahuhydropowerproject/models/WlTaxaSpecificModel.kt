/*
 * Mutable holder for one taxa-specific record; every field starts empty, zero or null and is set
 * one by one after construction.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WlTaxaSpecificModel {
    var wts_id = 0
    var uuid = ""
    var sex = ""
    var age = ""
    var lifecycle_stage = ""
    var activity_behaviour = ""
    var taxa_type = ""
    var track_type = ""
    var species_identity = ""
    var number_of_animals = ""
    var group_size = ""
    var additional_notes = ""
    var transect_status = ""
    var sub_uuid = ""
    var longitude = 0.0
    var latitude = 0.0
    var elevation = 0.0
    var longitude_track = 0.0
    var latitude_track = 0.0
    var elevation_track = 0.0
    /**
     * Photo bytes stay null until set.
     */
    var taxa_specific_photo_1: ByteArray? = null
}
