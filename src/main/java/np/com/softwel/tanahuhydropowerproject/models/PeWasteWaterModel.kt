/*
 * Holds one waste water quality sample as mutable text properties, all empty until assigned, with
 * its integer id starting at 0.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeWasteWaterModel {

    var ww_id: Int = 0
    var uuid: String = ""
    /**
     * sat_do is kept as a separate value from ww_do, and nothing here relates the two.
     */
    var sat_do: String = ""
    var ww_do: String = ""
    var conductivity: String = ""
    var tds: String = ""
    var temperature: String = ""
    var ww_turbidity: String = ""
    var ww_tss: String = ""
    var bod5: String = ""
    var cod: String = ""
    var nh3n: String = ""
    var ww_total_nitrogen: String = ""
    var total_phosphorous: String = ""

    var oil_grease: String = ""
    var total_coliform: String = ""
    var faecal_coliform: String = ""
    var residual_chlorine: String = ""

    var remarks: String = ""

}
