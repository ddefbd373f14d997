/*
 * Holds one settling tank record; the volumes and cleaning frequency are stored as unparsed text.
 */
package np.com.softwel.tanahuhydropowerproject.models

class PeSettlingTankModel {

    var ste_id: Int = 0
    var uuid: String = ""
    var settling_tank_volume: String = ""
    var waste_water_volume: String = ""
    var tank_cleaning_frequency: String = ""
    var remarks: String = ""

}
