/*
 * Mutable holder for one forest record, with text fields starting empty and numbers at zero.
 */
package np.com.softwel.tanahuhydropowerproject.models

class ForestModel {

        var uuid: String = ""
        var forest_name: String = ""
        var f_date: String = ""

        var f_id =  0

        var latitude = 0.0
        var longitude = 0.0
        var elevation = 0.0
        var username:String=""
        var db_name:String=""
}
