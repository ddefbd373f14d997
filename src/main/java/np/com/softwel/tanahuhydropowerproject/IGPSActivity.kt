package np.com.softwel.tanahuhydropowerproject

import android.location.Location

/**
 * A screen that takes GPS fixes: GPS hands each fix to locationChanged.
 */
interface IGPSActivity {
    /**
     * Each screen fills its own fields from the location it is given; nothing is returned to the
     * caller.
     */
    fun locationChanged(location: Location)
}
