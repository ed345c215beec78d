/*
 * Startup stores the application as the shared context and schedules two hourly broadcasts. The
 * companion holds helpers for the whole process: flags read from AppPrefs, icons of installed user
 * apps, and a battery-based time text. Every helper reads the lateinit context, so none can run
 * before onCreate. Preferences forwards to the companion, so currentUsageTime returns the same
 * text as remainingTime.
 */
package com.meltavik.cleaner.phonemaster

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import app.network.AppPrefs

class MyApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        context = this
        schedule(Alarm_Junk::class.java, 0)
        schedule(Alarm_Booster::class.java, 1)
    }

    private fun schedule(receiver: Class<*>, requestCode: Int) {
        // Without an update or cancel flag, a matching existing PendingIntent is reused. Setting
        // an alarm for the same PendingIntent replaces the earlier alarm, so each process start
        // reschedules the alarm rather than adding a second one.
        val intent = PendingIntent.getBroadcast(
            this, requestCode, Intent(this, receiver), PendingIntent.FLAG_IMMUTABLE
        )
        val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // RTC does not wake a sleeping device, and inexact timing lets the system batch
        // deliveries. The first delivery comes about an hour after start.
        alarmManager.setInexactRepeating(
            AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_HOUR,
            AlarmManager.INTERVAL_HOUR, intent
        )
    }

    companion object {
        lateinit var context: Context
        /**
         * These values live in memory only and start empty in each process.
         */
        var timeBeforeExtremeMode = ""
        var ultraModeUsageTime = ""

        /** True once Alarm_Junk has set the "junk" flag. */
        fun isEnabled(): Boolean = AppPrefs.prefs.getString("junk", "") == "1"

        fun firstAppIcon(): Drawable = appIcon(0)
        fun secondAppIcon(): Drawable = appIcon(1)
        fun thirdAppIcon(): Drawable = appIcon(2)
        fun fourthAppIcon(): Drawable = appIcon(3)
        fun fifthAppIcon(): Drawable = appIcon(4)

        /** Icon of the n-th user-installed app other than this one, or this app's icon. */
        private fun appIcon(n: Int): Drawable {
            val pm = context.packageManager
            val apps = pm.getInstalledApplications(0).filter {
                it.flags and ApplicationInfo.FLAG_SYSTEM == 0 && it.packageName != context.packageName
            }
            // When fewer than n+1 other user apps exist, getOrNull falls back to this app's own
            // icon: with two such apps, thirdAppIcon already returns it. The list is queried again
            // on every call.
            return pm.getApplicationIcon(apps.getOrNull(n) ?: context.applicationInfo)
        }

        /** Battery time left, a full battery lasting 24 hours, as "H 时. MM 分.". */
        fun remainingTime(): String {
            val battery = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            val level = battery.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY).coerceIn(0, 100)
            // Integer minutes of a 24-hour day: level 80 gives 80*1440/100 = 1152, formatted as 19
            // and 12. A negative reading is first raised to 0.
            val minutes = level * 24 * 60 / 100
            return String.format("%d 时. %02d 分.", minutes / 60, minutes % 60)
        }
    }

    object Preferences {
        @JvmStatic
        fun getAgreementKey(): String = "agreement"

        /** True once Alarm_Booster has set the "booster" flag. */
        fun shouldAutoClean(): Boolean = AppPrefs.prefs.getString("booster", "") == "1"

        fun currentUsageTime(): String = remainingTime()
    }
}
