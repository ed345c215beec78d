/*
 * Broadcast receiver that, on every broadcast it gets, stores the string "1" under the "booster"
 * preference key and ignores the intent.
 */
package com.meltavik.cleaner.phonemaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.network.AppPrefs

/**
 * 加速 定时任务
 * */
class Alarm_Booster: BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent,) {
        AppPrefs.prefs.edit().putString("booster", "1").apply()
    }
}
