/*
 * Backs a Long property with the preference stored under key: reads return defaultValue when
 * nothing is stored, and writes go through edit().putLong().apply().
 */
package np.com.softwel.tanahuhydropowerproject

import kotlin.reflect.KProperty

class LongPreferenceDelegate(private val key: String, private val defaultValue: Long = 0L) : PreferenceDelegate<Long>() {
    override operator fun getValue(thisRef: Any, property: KProperty<*>): Long {
      return sharedPreference.getLong(key, defaultValue)
    }

    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Long) {
        sharedPreference.edit().putLong(key, value).apply()
    }
}
