/*
 * Mutable record of quarry and spoil plans and their progress, all as text defaulting to empty,
 * with the quarry fields listed before the spoil fields.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeQuarrySpoilModel {
    var qs_id: Int = 0
    var uuid: String = ""
    var exploitation_plan: String = ""
    var quarry_final_rehabilitation_plan: String = ""
    var advancement_of_exploitation: String = ""
    var quarry_advancement_of_rehabilitation: String = ""
    /**
     * The spoil fields start here.
     */
    var disposal_plan: String = ""
    var spoil_final_rehabilitation_plan: String = ""
    var advancement_of_spoil_disposal: String = ""
    var spoil_advancement_of_rehabilitation: String = ""
}
