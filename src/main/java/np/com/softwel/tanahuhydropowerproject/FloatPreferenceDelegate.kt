/*
 * Reads and writes a Float property through the preference stored under key, falling back to
 * defaultValue when nothing has been saved yet.
 */
package np.com.softwel.tanahuhydropowerproject

import kotlin.reflect.KProperty

class FloatPreferenceDelegate(private val key: String, private val defaultValue: Float = 0f) :
    PreferenceDelegate<Float>() {

    override operator fun getValue(thisRef: Any, property: KProperty<*>): Float =
        sharedPreference.getFloat(key, defaultValue)


    override operator fun setValue(thisRef: Any, property: KProperty<*>, value: Float) =
        sharedPreference.edit().putFloat(key, value).apply()


}
