/*
 * Broadcast receiver that stores "1" under the "junk" preference key on each broadcast and also
 * pushes true into a LiveData held in the companion, so observers of getJunkResult can react while
 * the process lives.
 */
package com.meltavik.cleaner.phonemaster

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.MutableLiveData
import app.network.AppPrefs

/**
 * 清理垃圾 定时任务
 * */
class Alarm_Junk: BroadcastReceiver() {
    companion object {
        private var junkResult = MutableLiveData<Boolean>()
        fun getJunkResult(): MutableLiveData<Boolean> {
            return junkResult
        }
    }
    override fun onReceive(context: Context, intent: Intent,) {
        AppPrefs.prefs.edit().putString("junk", "1").apply()
        // LiveData.setValue must run on the main thread; any exception is swallowed here, and the
        // preference write above still stands.
        try { junkResult.value = true }catch (e: Exception){}
    }
}
