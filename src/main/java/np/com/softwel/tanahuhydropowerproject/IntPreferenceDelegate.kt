/*
 * Maps an Int property onto the preference under key, with defaultValue used when it is unset and
 * writes saved via apply.
 */
package np.com.softwel.tanahuhydropowerproject

import kotlin.reflect.KProperty

class IntPreferenceDelegate(private val key: String, private val defaultValue: Int = 0) :
    PreferenceDelegate<Int>() {

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Int =
        sharedPreference.getInt(key, defaultValue)


    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Int) =
        sharedPreference.edit().putInt(key, value).apply()
}
