/*
 * Keeps app-wide settings: the companion declares named Int and String values through delegates,
 * each with a key and a default, and stores a Context that init sets. Each delegate instance reads
 * the default SharedPreferences lazily from that Context, so init must run before any of these
 * values is first read or written.
 */
package np.com.softwel.tanahuhydropowerproject

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import kotlin.properties.ReadWriteProperty

abstract class PreferenceDelegate<T> : ReadWriteProperty<Any, T> {

    companion object {
        var edited by IntPreferenceDelegate("edited", 0)
        var uuid by StringPreferenceDelegate("uuid", "")
        var db_name by StringPreferenceDelegate("db_name", "" )
        var substringed_db_name by StringPreferenceDelegate("substringed_db_name", "")
        var uploaded by IntPreferenceDelegate("uploaded", 0)
        var synced_from_server_flag by IntPreferenceDelegate("synced_from_server_flag",0)
        var username by StringPreferenceDelegate("username", "")
        var password by StringPreferenceDelegate("password", "")
        var user_flag by IntPreferenceDelegate("user_flag", 0)

        internal var context: Context? = null

        fun init(context: Context) {
            Companion.context = context
        }
    }

    /**
     * Resolved once per delegate instance, on first access, from whatever context holds at that
     * moment; a later init does not change an instance that is already resolved.
     */
    val sharedPreference: SharedPreferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

}
