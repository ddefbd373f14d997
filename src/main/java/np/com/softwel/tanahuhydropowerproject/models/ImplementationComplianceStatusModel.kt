/*
 * Mutable record pairing an id with two status strings, defaulting to zero and empty.
 */
package np.com.softwel.tanahuhydropowerproject.models

class ImplementationComplianceStatusModel {

    var cId=0
    var implementationStatus:String=""
    var complianceCondition:String=""
}
