/*
 * Checks a set of runtime permissions against an activity and asks the user for any not yet
 * granted, recording in a shared flag when all of them are already held. hasSelfPermission walks
 * the array through addPermission, which splits the ungranted permissions into those the system
 * would show a rationale for and the rest. When some ungranted permission needs no rationale, a
 * non-cancelable alert names those permissions, and its OK button starts the system request.
 * Otherwise the request is made at once. The context passed in must be an Activity, because both
 * paths cast it to one.
 */
package np.com.softwel.tanahuhydropowerproject

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.ArrayList

public open class PermissionUtils : AppCompatActivity() {

    var dialog: AlertDialog? = null

    companion object {
        /**
         * Shared by all instances; it is set true only when every checked permission is granted,
         * and false when the explanatory alert is shown.
         */
        var all_permission_allowed = false
        /**
         * Passed with each request, so the activity's onRequestPermissionsResult receives the
         * results under code 124.
         */
        const val REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124

        var PERMISSIONS_ARRAY = arrayOf(
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.INTERNET,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_PHONE_STATE,
            android.Manifest.permission.CAMERA
        )
    }

    /**
     * Adds an ungranted permission to the list and returns false when no rationale should be shown
     * for it; granted permissions, and ungranted ones that call for a rationale, return true.
     */
    private fun addPermission(
        permissionList: MutableList<String>,
        permission: String,
        context: Context
    ): Boolean {
        if (ContextCompat.checkSelfPermission(
                context,
                permission
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionList.add(permission)
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    context as Activity,
                    permission
                )
            ) {
                return false
            }
        }
        return true
    }

    fun alertDialog(
        title: String?,
        message: String?,
        context: Context?,
        listener: DialogInterface.OnClickListener?
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(title)
        builder.setIcon(android.R.drawable.ic_dialog_alert)
        // Not cancelable, so the dialog closes only through OK and its listener.
        builder.setCancelable(false)
        builder.setMessage(message)
        builder.setPositiveButton("OK", listener)
        builder.show()
    }


    public fun hasSelfPermission(context: Context, permissions: Array<String>) {
        val requiredPermissions = ArrayList<String>()
        val permissionsList = ArrayList<String>()

        for (permission in permissions) {
            if (!addPermission(permissionsList, permission, context)) {
                requiredPermissions.add(permission)
            }
        }

        // For example, if CAMERA and READ_PHONE_STATE are ungranted and neither needs a rationale,
        // the message lists android.permission.CAMERA, android.permission.READ_PHONE_STATE, and
        // pressing OK then requests both.
        if (permissionsList.size > 0) {
            if (requiredPermissions.size > 0) {
                var message = "You need to grant access to " + requiredPermissions[0]
                for (i in 1 until requiredPermissions.size) {
                    message += ", " + requiredPermissions[i]
                }
                alertDialog(
                    "Permission Request!",
                    message,
                    context,
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                        // The request covers every ungranted permission, including those that need
                        // a rationale and are not named in the message.
                        ActivityCompat.requestPermissions(
                            context as Activity,
                            permissionsList.toTypedArray(),
                            REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                        )
                    }
                )
                all_permission_allowed = false
            } else {
                // Every ungranted permission needs a rationale here, so the system request is made
                // at once without the alert, and all_permission_allowed is left unchanged.
                ActivityCompat.requestPermissions(
                    context as Activity,
                    permissionsList.toTypedArray(),
                    REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS
                )
            }
        } else {
            all_permission_allowed = true
        }
    }
}
