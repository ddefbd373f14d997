/*
 * Mutable record linking a package id and monitoring site to one inspection item.
 */
package np.com.softwel.tanahuhydropowerproject.models

class InspectionAreaAndItemModel {
    var iId = 0
    var packageId: String = ""
    var monitoringSite: String =""

    var inspectionItem: String =""
}
