package np.com.softwel.tanahuhydropowerproject

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.location.LocationManager
import android.provider.MediaStore
import androidx.core.content.FileProvider
import org.robolectric.Shadows.shadowOf
import java.util.Locale

/**
 * A device as the survey screens need it: location granted with the GPS provider on, and a camera
 * app that the capture intent resolves to.
 */
fun prepareSurveyDevice(app: Application) {
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    // The package and class names only have to exist so that the capture intent resolves. Nothing
    // is launched.
    shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "cam"; name = "cam.Camera" } })
    resetFileProviderRoots()
}

/**
 * FileProvider keeps each authority's root in a static cache, while every Robolectric test has
 * its own files folder: tests that take photos clear it first.
 */
fun resetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}

/** Runs block with a default locale that writes decimals with a comma, then restores the old one. */
fun inCommaLocale(block: () -> Unit) {
    val old = Locale.getDefault()
    // Under this locale, default formatting writes 27.95 as "27,95".
    Locale.setDefault(Locale.GERMANY)
    // finally restores the old locale even when an assertion inside block fails, so later tests
    // keep it.
    try { block() } finally { Locale.setDefault(old) }
}
