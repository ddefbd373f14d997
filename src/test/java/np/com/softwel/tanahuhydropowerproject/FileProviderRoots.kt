package np.com.softwel.tanahuhydropowerproject

import androidx.core.content.FileProvider

/**
 * FileProvider keeps each authority's root in a static cache, while every Robolectric test has
 * its own files folder: tests that take photos clear it first.
 */
fun resetFileProviderRoots() {
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
}
