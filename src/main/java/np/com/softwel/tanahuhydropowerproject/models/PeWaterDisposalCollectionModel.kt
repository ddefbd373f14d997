/*
 * Mutable holder for one disposal and collection record; its text fields default to empty strings
 * and wdc_id to zero.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeWaterDisposalCollectionModel{
    var uuid: String = ""
    var recycled_amount: String = ""
    var disposal_in_sanitary_landfill: String = ""
    var haphazard_disposal: String = ""
    var collection_frequency: String = ""
    var open_burning_presence: String = ""
    var remarks: String = ""
    var wdc_id: Int = 0
}
