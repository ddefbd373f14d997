/*
 * Backs a Boolean property with a stored preference under key, returning defaultValue when it is
 * unset; writes use apply, so the caller is not blocked.
 */
package np.com.softwel.tanahuhydropowerproject

import kotlin.reflect.KProperty

class BooleanPreferenceDelegate(private val key: String, private val defaultValue: Boolean = false) :
    PreferenceDelegate<Boolean>() {

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Boolean =
        sharedPreference.getBoolean(key, defaultValue)


    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) =
        sharedPreference.edit().putBoolean(key, value).apply()
}
