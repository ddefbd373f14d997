/*
 * Holds one sanitation record in mutable properties that start at 0 or empty, so an instance is
 * built empty and then filled by assignment.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeSanitationModel {
    var s_id: Int = 0
    var uuid: String = ""
    /**
     * Counts and ratios are held as text, so nothing here parses or checks them as numbers.
     */
    var training_num: String = ""
    var training_participants: String = ""
    var awareness_campaign_num: String = ""
    var toilet_num: String = ""
    var workforce_toilet_ratio: String = ""
    var female_toilet_num: String = ""
    var sanitary_condition: String = ""
    var soap_water_availability: String = ""
    var bathing_washing_facility: String = ""
    var open_urination_defecation: String = ""
    var drinking_water_adequacy: String = ""
    var remarks: String = ""
}
