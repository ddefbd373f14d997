/*
 * Mutable river water quality record; all readings are text defaulting to empty, and the id starts
 * at zero.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeRiverQualityModel {
    var rwq_id: Int = 0
    var uuid: String = ""
    var ts: String =  ""
    var ds: String =  ""
    var ph: String =  ""
    var cod: String =  ""
    var bod: String =  ""
    /**
     * Because do is a Kotlin keyword, this property cannot be named do without backticks.
     */
    var do_val: String =  ""
    var ec: String =  ""
    var feacal_coliform: String =  ""
    var nh3: String =  ""
    var iron: String =  ""
    var lead: String =  ""
    var sodium: String =  ""
    var magnesium: String =  ""
    var calcium: String =  ""
    var chromium: String =  ""
    var copper: String =  ""
    var zinc: String =  ""
    var remarks: String =  ""
}
