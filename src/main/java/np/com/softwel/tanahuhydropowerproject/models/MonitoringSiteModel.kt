/*
 * Mutable record of one site visit: location, date, chosen site and inspection item with free-text
 * alternatives, status fields and up to four photos.
 */
package np.com.softwel.tanahuhydropowerproject.models

class MonitoringSiteModel {

    var ms_id = 0
    var username: String=""
    var db_name: String=""

    var uuid: String = ""

    /**
     * Photo slots stay null until image bytes are set, so readers must handle null, not just an
     * empty array.
     */
    var photo1: ByteArray? = null
    var photo2: ByteArray? = null
    var photo3: ByteArray? = null
    var photo4: ByteArray? = null

    var latitude = 0.0
    var longitude= 0.0
    var elevation= 0.0
    var visit_date: String=""
    var package_id: String = ""
    var monitoring_site: String=""
    var other_monitoring_site: String=""

    var inspection_item: String=""
    var other_inspection_item: String=""
    var remarks: String=""
    var implementation_status: String=""
    var compliance_condition: String=""
    var specific_issues: String=""

}
