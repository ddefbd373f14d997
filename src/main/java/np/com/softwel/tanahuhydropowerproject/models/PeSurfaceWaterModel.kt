/*
 * Holds one surface water quality sample, with one mutable text property per measured parameter,
 * each starting empty so a fresh instance can be filled piecemeal.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeSurfaceWaterModel {

    var sw_id: Int = 0
    var uuid: String = ""
    /**
     * No unit is attached to any reading, and no value is range-checked here.
     */
    var temperature: String = ""
    var ph: String = ""
    var sw_turbidity: String = ""
    var electrical_conductivity: String = ""
    var sw_do: String = ""
    var bod: String = ""
    var cod: String = ""
    var ammonia: String = ""
    var nitrate: String = ""
    var nitrite: String = ""
    var phosphate: String = ""
    var sulphate: String = ""
    var sw_tss: String = ""
    var sw_total_nitrogen: String = ""
    var faecal_coliform_count: String = ""
    var spring_water_flow: String = ""
    var remarks: String = ""

}
