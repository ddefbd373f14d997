/*
 * Wraps a LocationManager so that an IGPSActivity receives GPS fixes. The secondary constructor
 * registers a listener, resumeGPS registers it again, and stopGPS removes it. isRunning records
 * whether updates were requested, and each fix is passed to main.locationChanged. Without fine
 * location permission, no listener is registered.
 */
package np.com.softwel.tanahuhydropowerproject

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat

class GPS(val context:Context) {
    var main: IGPSActivity? =null
    private var mlocManager: LocationManager? =null
    private var mlocListener: LocationListener?=null
    var isRunning: Boolean =false
        private set


    /**
     * The LocationManager is obtained from main cast to Activity, so main must be an Activity; the
     * primary constructor alone leaves the manager and listener null.
     */
    constructor(context: Context,main: IGPSActivity?): this(context){
        this.main=main
        this.mlocManager = (main as Activity?)?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        this.mlocListener = MyLocationListener()
        // Updates start only when fine location is granted, which the GPS provider needs; otherwise
        // isRunning stays false.
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {return}
        // The first updates arrive at most every 1000 ms, and only after a move of at least 1
        // metre.
        mlocManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER, 1000L, 1f,
            mlocListener as MyLocationListener
        )

        isRunning=true
    }

    /**
     * Registers again with zero interval and zero distance, so fixes arrive as often as the
     * provider delivers them.
     */
    fun resumeGPS(){
        if (ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){return}
        mlocManager?.requestLocationUpdates(
            LocationManager.GPS_PROVIDER,
            0,
           0f,
            mlocListener!!
        )
        isRunning = true
    }

    /**
     * The isRunning check means updates are removed only when they were requested.
     */
    fun stopGPS() {
        if (isRunning) {
            mlocManager?.removeUpdates(mlocListener!!)
            isRunning = false
        }
    }

    inner class MyLocationListener : LocationListener {

        private val TAG: String = MyLocationListener::class.java.simpleName


        override fun onLocationChanged(loc: Location) {
            main?.locationChanged(loc)

        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle?) {

        }

        override fun onProviderEnabled(provider: String) {

        }

        override fun onProviderDisabled(provider: String) {
            Toast.makeText(this@GPS.context,"-> Go to Settings\n-> Search Location\n-> Switch on the Location toggle button to enable GPS.",Toast.LENGTH_SHORT).show()
        }
    }
}
