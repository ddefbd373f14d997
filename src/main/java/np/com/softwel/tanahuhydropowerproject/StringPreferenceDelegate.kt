package np.com.softwel.tanahuhydropowerproject

import kotlin.reflect.KProperty

/**
 * Reads and writes one String under key in the shared preferences.
 */
class StringPreferenceDelegate(private val key: String, private val defaultValue: String = "") :
    PreferenceDelegate<String>() {

    /**
     * A stored null also falls back to defaultValue, so reads never return null.
     */
    override operator fun getValue(thisRef: Any, property: KProperty<*>): String =
        sharedPreference.getString(key, defaultValue) ?: defaultValue

    /**
     * apply writes to disk in the background, but a read right after already sees the new value.
     */
    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: String) =
        sharedPreference.edit().putString(key, value).apply()
}
