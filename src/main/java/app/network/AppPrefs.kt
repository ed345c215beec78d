/*
 * Exposes one private SharedPreferences file named "app_prefs", opened from the application
 * context on first access to this object.
 */
package app.network

import android.content.Context
import android.content.SharedPreferences
import com.meltavik.cleaner.phonemaster.MyApplication

object AppPrefs {
    val prefs: SharedPreferences = MyApplication.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
}
