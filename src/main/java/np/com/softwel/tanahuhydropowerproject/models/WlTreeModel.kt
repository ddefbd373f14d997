/*
 * Mutable holder for one tree plot record; coordinates default to 0.0.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WlTreeModel {
    var wtp_id = 0
    var uuid = ""
    var plot_id = ""
    var date = ""
    var longitude = 0.0
    var latitude = 0.0
    var elevation = 0.0
}
