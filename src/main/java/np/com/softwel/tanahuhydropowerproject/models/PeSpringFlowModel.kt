/*
 * Holds one spring flow reading as text, alongside its ids and remarks.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeSpringFlowModel {

    var sf_id: Int = 0
    var uuid: String = ""
    var spring_flow: String = ""
    var remarks: String = ""

}
