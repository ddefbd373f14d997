/*
 * Mutable holder for one tree detail row, with every field defaulting to an empty string.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WlTreeDetailModel {
    var wtd_id = 0
    var uuid = ""
    var plot_id = ""
    var tree_id = ""
    var species_name = ""
    var dbh = ""
    var height = ""
    var dominance_code = ""
    var tree_quality = ""
    var variable_status = ""
    var nest_type = ""
    var sub_uuid = ""
}
