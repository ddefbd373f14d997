/*
 * Drives startup under Robolectric with native graphics, so drawing into a bitmap gives real
 * pixels. One test grants every permission the splash lists and follows its timed hand-off into
 * EnvironmentMenuActivity. The other withholds only the camera and feeds the splash two permission
 * answers, each through askedSplash, which builds a splash, presses its dialog's OK and checks
 * what was requested. screenshot needs an activity that has been laid out, since it sizes its
 * bitmap from the decor view.
 */
package np.com.softwel.tanahuhydropowerproject

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.Button
import org.robolectric.RuntimeEnvironment
import np.com.softwel.tanahuhydropowerproject.activities.EnvironmentMenuActivity
import np.com.softwel.tanahuhydropowerproject.activities.SplashScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * The start job, run as a device would: the launcher with its permissions granted, the splash's
 * 2 s, then the environment menu. Each screen reached is saved as a PNG under target/screenshots.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherLandsInTheEnvironmentMenu() {
        val app = RuntimeEnvironment.getApplication()
        // A bare SplashScreen is constructed only to read PERMISSIONS_ARRAY; with every entry
        // granted, this test feeds in no permission answer.
        shadowOf(app).grantPermissions(*SplashScreen().PERMISSIONS_ARRAY)

        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        screenshot(splash, "01-splash")
        // The main looper is paused under Robolectric, so nothing timed runs until its clock is
        // advanced by the splash's 2000 ms.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertTrue(splash.isFinishing)

        // nextStartedActivity removes the intent from the shadow's queue; the same intent is then
        // reused to launch the menu.
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(EnvironmentMenuActivity::class.java.name, next.component!!.className)
        val menu = Robolectric.buildActivity(EnvironmentMenuActivity::class.java, next).setup().get()
        screenshot(menu, "02-environment-menu")
        val buttons = listOf(
            R.id.btn_monitoring, R.id.btn_physical_env, R.id.btn_river_biology, R.id.btn_forest,
            R.id.btn_wildlife, R.id.btn_edit, R.id.btn_sync, R.id.btn_upload
        )
        // isShown also needs every ancestor to be visible, so each of the eight buttons must be
        // reachable on the menu.
        for (id in buttons) {
            assertTrue(menu.findViewById<Button>(id).isShown)
        }
    }

    @Test
    fun thePermissionAnswerLeadsOnOnlyWhenEveryPermissionIsHeld() {
        val app = RuntimeEnvironment.getApplication()
        // Everything but CAMERA is granted, which leaves one permission for the splash to ask for.
        shadowOf(app).grantPermissions(*SplashScreen().PERMISSIONS_ARRAY.filter { it != Manifest.permission.CAMERA }.toTypedArray())

        // The answer names only the camera, which was asked for; the others were held already.
        val granted = askedSplash()
        granted.onRequestPermissionsResult(124, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertEquals(EnvironmentMenuActivity::class.java.name, shadowOf(granted).nextStartedActivity.component!!.className)

        // An interrupted request answers with empty arrays: the camera is still not held.
        val interrupted = askedSplash()
        interrupted.onRequestPermissionsResult(124, arrayOf(), intArrayOf())
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS)
        assertTrue(interrupted.isFinishing)
        // Null means no next screen was started: the splash closes instead of moving on.
        assertNull(shadowOf(interrupted).nextStartedActivity)
    }

    /** The splash after its permission dialog's OK, which asks for the camera alone. */
    private fun askedSplash(): SplashScreen {
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the click's posted work so the permission request has been made before it is
        // inspected.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Manifest.permission.CAMERA), shadowOf(splash).lastRequestedPermission.requestedPermissions.toList())
        // Robolectric records a permission request as a started activity with this action, which
        // shows the request really went out.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(splash).nextStartedActivity.action)
        return splash
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        // The size comes from the decor view, so a view not yet laid out (0×0) would make
        // createBitmap throw; ARGB_8888 takes 4 bytes a pixel.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val dir = File("target/screenshots")
        dir.mkdirs()
        // PNG is lossless, so the quality of 100 has no effect; the path is relative to the test's
        // working directory.
        File(dir, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
