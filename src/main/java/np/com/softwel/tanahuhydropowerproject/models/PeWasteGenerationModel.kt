/*
 * Holds one waste generation record, with one text property per camp or plant site plus remarks.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeWasteGenerationModel {
    var wg_id: Int = 0
    var uuid: String = ""
    var camp_site: String = ""
    var construction_camp: String = ""
    var contractor_camp: String = ""
    var owner_camp: String = ""
    var crushing_plant: String = ""
    var remarks: String = ""
}
