/*
 * Mutable effluent record; every property has a default, so an instance is built with no arguments
 * and filled in field by field.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeEffluentModel {
    var e_id: Int = 0
    var uuid: String = ""
    /**
     * Readings stay as text here, so nothing parses or range-checks them.
     */
    var dreg_water_release_amount: String =  ""
    var treatment_used: String =  ""
    var total_solids: String =  ""
    var dissolved_solids: String =  ""
    var suspended_solids: String =  ""
    var ph: String =  ""
    var ec: String =  ""
    var e_coli: String =  ""
    var total_coliform: String =  ""
    var septic_tank_sludge_mgmt: String =  ""
    var remarks: String =  ""
}
