/*
 * Mutable holder for a vegetation detail row; all fields but the integer id start as empty
 * strings.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WlVegetationDetailModel {
    var wvd_id = 0
    var uuid = ""
    var plot_id = ""
    var species_name = ""
    var veg_1m = ""
    var veg_5m = ""
    var veg_10m = ""
    var cover_a = ""
    var cover_b = ""
    var cover_c = ""
    var sub_uuid = ""
}
