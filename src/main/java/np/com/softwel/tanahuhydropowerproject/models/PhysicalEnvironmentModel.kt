/*
 * Open, mutable holder for one physical environment record that subclasses may extend; text
 * defaults to empty and numbers to zero.
 */
package np.com.softwel.tanahuhydropowerproject.models

open class PhysicalEnvironmentModel{
    var username: String = ""
    var db_name: String = ""
    var uuid: String = ""
    var station:String = ""
    var location: String = ""
    var municipality: String = ""
    var date: String = ""
    var soil_instability: String = ""
    var pe_code: String = ""
    var remarks: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var elevation: Double = 0.0
    /**
     * Raw photo bytes; this stays null until a photo is assigned.
     */
    var pe_photo: ByteArray? = null
    var pe_id: Int = 0
}
