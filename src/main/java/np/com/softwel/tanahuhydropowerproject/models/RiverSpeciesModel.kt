/*
 * Holds one species entry as mutable text fields, with counts and indices kept as strings rather
 * than numbers.
 */
package np.com.softwel.tanahuhydropowerproject.models

class RiverSpeciesModel {
    var rs_id: Int = 0
    var uuid: String = ""
    var species_type: String = ""
    var species_name: String = ""
    var number_of_individuals: String = ""
    var abundance_index: String = ""
    var population_structure: String = ""
    var species_id: String = ""
}
