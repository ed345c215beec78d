/*
 * Runs the three battery modes reached from the "energysaving" landing: saver, extreme and ultra.
 * Each pass first calls prepare, which sets brightness to 128, turns auto-sync and Bluetooth on,
 * and allows or denies write-settings access. It then opens a mode through openMode, lets the
 * animation run, and checks the outcome with assertBackOnLanding. When the app may write settings,
 * the mode's brightness is applied directly; when it may not, brightness stays at 128 and a
 * settings screen for this package is requested instead. Remaining-time texts depend on the
 * battery level set through the BatteryManager shadow.
 */
package com.meltavik.cleaner.phonemaster

import android.bluetooth.BluetoothManager
import android.content.ContentResolver
import android.os.BatteryManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EnergyTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        clearPrefs()
        setMemory(8L shl 30, 3L shl 30)
    }

    /**
     * Sets the capacity property that the screens read as the battery level; the expected
     * remaining-time texts depend on it.
     */
    private fun setBattery(level: Int) {
        shadowOf(app.getSystemService(BatteryManager::class.java))
            .setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level)
    }

    /** Opens the battery landing and presses one of its buttons. */
    private fun openMode(buttonId: Int, main: MainActivity = startMain()): MainActivity {
        // When no activity is passed, main defaults to a fresh MainActivity, so each call without
        // one starts a new activity.
        main.binding.bnvNav.selectedItemId = R.id.nav_battery
        assertEquals("energysaving", main.shownTag())
        main.fragment("energysaving").view!!.findViewById<View>(buttonId).performClick()
        return main
    }

    /** Brightness 128, auto-sync and Bluetooth on, and the app allowed to write settings or not. */
    private fun prepare(allowed: Boolean): android.bluetooth.BluetoothAdapter {
        // 128 is the starting brightness, so the unchanged case can be told apart from each mode's
        // target of 200, 60 or 25.
        Settings.System.putInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128)
        ContentResolver.setMasterSyncAutomatically(true)
        val bluetooth = app.getSystemService(BluetoothManager::class.java).adapter
        shadowOf(bluetooth).setEnabled(true)
        // The write-settings app-op decides which branch of assertBackOnLanding applies;
        // MODE_IGNORED leaves the app unable to change brightness.
        app.getSystemService(android.app.AppOpsManager::class.java).setMode(
            android.app.AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(), app.packageName,
            if (allowed) android.app.AppOpsManager.MODE_ALLOWED else android.app.AppOpsManager.MODE_IGNORED
        )
        return bluetooth
    }

    private fun brightness() = Settings.System.getInt(app.contentResolver, Settings.System.SCREEN_BRIGHTNESS)

    /** After an energy animation: back on the landing with the bar, and brightness set or asked for. */
    private fun assertBackOnLanding(main: MainActivity, canWrite: Boolean, brightness: Int) {
        assertEquals("energysaving", main.shownTag())
        assertTrue(main.barShown)
        // nextStartedActivity takes the started intent off the queue, so it is read once here and
        // then used by both branches.
        val next = shadowOf(main).nextStartedActivity
        if (canWrite) {
            assertEquals(brightness, brightness())
            assertNull(next)
        } else {
            assertEquals(128, brightness())
            // Without permission, the app asks for the manage-write-settings screen for its own
            // package instead of changing brightness.
            assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.action)
            assertEquals("package:com.clearn.sd.jm", next.dataString)
        }
    }

    @Test
    fun saverFillsTheWaveThenSetsBrightnessOrAsksForIt() {
        // Both permission cases run in one test, and prepare resets the system state before each
        // pass.
        for (canWrite in listOf(true, false)) {
            prepare(canWrite)
            val main = openMode(R.id.saver_button)
            assertEquals("energysaver", main.shownTag())
            assertFalse(main.barShown)
            val view = main.fragment("energysaver").view!!
            val wave = view.findViewById<app.indicator.PercentView>(R.id.wave_view)
            val percent = view.findViewById<TextView>(R.id.percent_text)
            // The percent text is sampled for 3100 ms. Text without a number counts as 0, and the
            // peak must be exactly 100.
            assertEquals(100f, highestDuring(3100) { percent.text.removeSuffix("%").toString().toFloatOrNull() ?: 0f }, 0f)
            assertEquals(100f, wave.percent, 0.01f)
            // All four stage icons are visible once the wave is full.
            for (id in listOf(R.id.stage1_icon, R.id.stage2_icon, R.id.stage3_icon, R.id.stage4_icon)) {
                assertEquals(View.VISIBLE, view.findViewById<View>(id).visibility)
            }
            // Saver mode targets brightness 200.
            assertBackOnLanding(main, canWrite, 200)
        }
        leaveDuring { openMode(R.id.saver_button, it) }
    }

    @Test
    fun extremeShowsBatteryTimeAndSavesThroughItsAnimation() {
        // Both expected times fit 14.4 minutes per percent of battery: 33 × 14.4 = 475.2 min,
        // shown as 7 h 55 min, and 50 × 14.4 = 720 min, shown as 12 h 00 min.
        setBattery(33)
        var main = openMode(R.id.extreme_button)
        assertEquals("剩余使用时间 7 时. 55 分.", main.fragment("extrememode").view!!.findViewById<TextView>(R.id.time_text).text.toString())
        setBattery(50)
        for (canWrite in listOf(true, false)) {
            val bluetooth = prepare(canWrite)
            main = openMode(R.id.extreme_button)
            val extreme = main.fragment("extrememode").view!!
            assertEquals("剩余使用时间 12 时. 00 分.", extreme.findViewById<TextView>(R.id.time_text).text.toString())
            assertFalse(main.barShown)
            extreme.findViewById<View>(R.id.enable_button).performClick()
            // Pressing enable stores the remaining time, without its leading label, in
            // MyApplication before the animation screen takes over.
            assertEquals("12 时. 00 分.", MyApplication.timeBeforeExtremeMode)
            assertEquals("extrememodeanim", main.shownTag())
            idle(5100)
            // By 5100 ms the animation has turned Bluetooth and auto-sync off; extreme mode
            // targets brightness 60.
            assertFalse(bluetooth.isEnabled)
            assertFalse(ContentResolver.getMasterSyncAutomatically())
            assertBackOnLanding(main, canWrite, 60)
        }
        leaveDuring { openMode(R.id.extreme_button, it).fragment("extrememode").view!!.findViewById<View>(R.id.enable_button).performClick() }
    }

    @Test
    fun ultraShowsUsageTimeAndRunsItsFiveSteps() {
        setBattery(50)
        for (canWrite in listOf(true, false)) {
            val bluetooth = prepare(canWrite)
            val main = openMode(R.id.ultra_button)
            val ultra = main.fragment("ultramode").view!!
            // Ultra mode uses the same 50 % battery level and shows 12 h in its title.
            assertEquals("超级省电 可用时间 12 时. 00 分.", ultra.findViewById<TextView>(R.id.title_text).text.toString())
            assertFalse(main.barShown)
            ultra.findViewById<View>(R.id.mode_button).performClick()
            // As in extreme mode, the usage time is saved in MyApplication when the mode button is
            // pressed.
            assertEquals("12 时. 00 分.", MyApplication.ultraModeUsageTime)
            assertEquals("ultramodeanim", main.shownTag())
            val steps = main.fragment("ultramodeanim").view!!
            idle(5100)
            // By 5100 ms all five step checks are visible and the percentage has reached 100%.
            for (id in listOf(R.id.step_one_check, R.id.step_two_check, R.id.step_three_check, R.id.step_four_check, R.id.step_five_check)) {
                assertEquals(View.VISIBLE, steps.findViewById<View>(id).visibility)
            }
            assertEquals("100%", steps.findViewById<TextView>(R.id.percent_text).text.toString())
            assertFalse(bluetooth.isEnabled)
            assertFalse(ContentResolver.getMasterSyncAutomatically())
            // Ultra mode targets brightness 25.
            assertBackOnLanding(main, canWrite, 25)
        }
        leaveDuring { openMode(R.id.ultra_button, it).fragment("ultramode").view!!.findViewById<View>(R.id.mode_button).performClick() }
    }
}
