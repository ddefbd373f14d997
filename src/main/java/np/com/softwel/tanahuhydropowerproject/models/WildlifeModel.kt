/*
 * Holds a wildlife record's ids and date as mutable fields with empty or zero defaults.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WildlifeModel {
    var w_id: Int = 0
    var username: String = ""
    var db_name: String = ""
    var uuid: String = ""
    var w_date: String = ""



}
