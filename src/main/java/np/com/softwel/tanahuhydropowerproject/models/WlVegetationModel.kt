/*
 * Mutable holder for one vegetation plot record; its descriptive fields are nullable and start
 * null, unlike the other models' empty-string defaults.
 */
package np.com.softwel.tanahuhydropowerproject.models

class WlVegetationModel {
    var wv_id = 0
    var uuid = ""
    var plot_id = ""
    var topography: String? = null
    var slope_aspect: String? = null
    var elevation = 0.0
    var longitude = 0.0
    var latitude = 0.0
    var bare_soil: String? = null
    var litter_cover: String? = null
    var human_activity: String? = null
    var animal_presence: String? = null
    var description_of_land_used: String? = null
    var description_of_vegetation_type: String? = null
    var transect: String? = null
    /**
     * Two photo slots held as raw bytes, null until a photo is set.
     */
    var vegetation_photo_1: ByteArray? = null
    var vegetation_photo_2: ByteArray? = null
    var operator_name: String? = null
    var veg_date: String = ""
}
