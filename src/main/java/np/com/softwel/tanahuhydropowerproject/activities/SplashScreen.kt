/*
 * Gates entry to the app on eight runtime permissions: onCreate asks PermissionUtils to check
 * them, then reads the shared flag PermissionUtils.all_permission_allowed. When the flag is true,
 * navigateTonextActivity opens EnvironmentMenuActivity two seconds later and closes this screen.
 * When it is false, only onRequestPermissionsResult can move on: it rebuilds the grant state of
 * all eight, sets the flag, and then either navigates or finishes.
 */
package np.com.softwel.tanahuhydropowerproject.activities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import np.com.softwel.tanahuhydropowerproject.PermissionUtils
import np.com.softwel.tanahuhydropowerproject.R

class SplashScreen : AppCompatActivity() {
    /**
     * Milliseconds passed to postDelayed, so 2000 keeps the splash up for two seconds.
     */
    private val SPLASH_DISPLAY_LENGTH: Long = 2000
    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Name of the private preferences file opened in the delayed block of navigateTonextActivity.
     */
    private val CRS_PREF = "cr_pref"

    /**
     * The eight permissions handed to PermissionUtils; onRequestPermissionsResult checks the same
     * eight by name, so a permission added here or removed from here must be changed there too, or
     * the two checks will disagree.
     */
    var PERMISSIONS_ARRAY =
        arrayOf<String>(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.CAMERA
        )

    @SuppressLint("CommitPrefEdits")
    fun navigateTonextActivity() {
        // The no-argument Handler posts to the calling thread's Looper; both callers run on the
        // main thread, so the block runs there 2000 ms later.
        Handler().postDelayed({
            pref = getSharedPreferences(CRS_PREF, Context.MODE_PRIVATE)
            editor = pref!!.edit()
            editor!!.apply()
            val intent = Intent(this, EnvironmentMenuActivity::class.java)
            // finish only marks the activity to close, so startActivity still launches; the splash
            // leaves the back stack, and Back does not return to it.
            finish()
            startActivity(intent)
        }, SPLASH_DISPLAY_LENGTH)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_screen)

        var permissionUtil = PermissionUtils()
        // The branch below reads PermissionUtils.all_permission_allowed rather than a result of
        // this call, so it acts on whatever this call or an earlier permission callback in the
        // same process left in the flag.
        permissionUtil.hasSelfPermission(this, PERMISSIONS_ARRAY)

        if (PermissionUtils.all_permission_allowed) {
            navigateTonextActivity()
            // The toast shows at once; the screen change waits for the two-second delay.
            Toast.makeText(this, "All permissions granted successfully.", Toast.LENGTH_SHORT)
                .show()
        } else {
            // No navigation here: the screen stays until onRequestPermissionsResult receives a
            // result for PermissionUtils' request code.
            Toast.makeText(this, "All permissions has not been granted.", Toast.LENGTH_SHORT)
                .show()

        }
    }

    /**
     * Merges the callback's answers over the current grant state of the eight permissions and
     * proceeds only if every one is granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            // PermissionUtils asks with this code; a result under any other code goes to the
            // superclass.
            PermissionUtils.REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS -> {
                // Every entry starts from the permission's current state: the callback names only
                // the permissions that were asked for, and one it leaves out reads as granted only
                // if it already was.
                val permissionResultsMap = HashMap<String, Int>()
                permissionResultsMap[Manifest.permission.ACCESS_COARSE_LOCATION] = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                permissionResultsMap[Manifest.permission.ACCESS_FINE_LOCATION] = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                permissionResultsMap[Manifest.permission.ACCESS_NETWORK_STATE] = ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE)
                permissionResultsMap[Manifest.permission.INTERNET] = ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET)
                permissionResultsMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                permissionResultsMap[Manifest.permission.READ_EXTERNAL_STORAGE] = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                permissionResultsMap[Manifest.permission.READ_PHONE_STATE] = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                permissionResultsMap[Manifest.permission.CAMERA] = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)


                // permissions and grantResults are parallel arrays; an empty pair (an interrupted
                // request) leaves every entry at its current state.
                for (i in permissions.indices) {
                    permissionResultsMap[permissions[i]] = grantResults[i]
                }
                // Every key was set from checkSelfPermission above, so none is null here; the test
                // needs all eight to equal PERMISSION_GRANTED (0). Example: seven at 0 and CAMERA
                // at PERMISSION_DENIED (-1) fails and takes the else branch.
                if (permissionResultsMap[Manifest.permission.ACCESS_NETWORK_STATE] != null
                    && permissionResultsMap[Manifest.permission.ACCESS_NETWORK_STATE] == PackageManager.PERMISSION_GRANTED
                    && permissionResultsMap[Manifest.permission.ACCESS_COARSE_LOCATION] != null
                    && permissionResultsMap[Manifest.permission.ACCESS_COARSE_LOCATION] == PackageManager.PERMISSION_GRANTED
                    && permissionResultsMap[Manifest.permission.ACCESS_FINE_LOCATION] != null
                    && permissionResultsMap[Manifest.permission.ACCESS_FINE_LOCATION] == PackageManager.PERMISSION_GRANTED
                    && permissionResultsMap[Manifest.permission.INTERNET] != null
                    && permissionResultsMap[Manifest.permission.INTERNET] == PackageManager.PERMISSION_GRANTED
                    &&
                    permissionResultsMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] != null
                    && permissionResultsMap[Manifest.permission.WRITE_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED
                    && permissionResultsMap[Manifest.permission.READ_EXTERNAL_STORAGE] != null
                    && permissionResultsMap[Manifest.permission.READ_EXTERNAL_STORAGE] == PackageManager.PERMISSION_GRANTED &&
                    permissionResultsMap[Manifest.permission.READ_PHONE_STATE] != null
                    && permissionResultsMap[Manifest.permission.READ_PHONE_STATE] == PackageManager.PERMISSION_GRANTED &&
                    permissionResultsMap[Manifest.permission.CAMERA] != null
                    && permissionResultsMap[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED
                ) {
                    // Stored in the shared flag, so a later onCreate in the same process takes the
                    // granted branch directly.
                    PermissionUtils.all_permission_allowed = true
                    navigateTonextActivity()
                    Toast.makeText(this, "All permission accepted", Toast.LENGTH_SHORT).show()
                } else {

                    PermissionUtils.all_permission_allowed = false
                    // Any denial closes the splash without opening the next screen.
                    finish()
                    Toast.makeText(this, "Some Permission is Denied", Toast.LENGTH_SHORT).show()

                }
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
