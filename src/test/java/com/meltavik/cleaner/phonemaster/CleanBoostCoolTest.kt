/*
 * Checks the clean, boost and cool screens of MainActivity, together with the two broadcast alarms
 * that make clean and boost run without a tap. Animations are checked at fixed points by passing
 * milliseconds to idle: 2600 for cleaning, 5100 for boosting and 8000 for cooling. Memory is set
 * to 8 GiB and 3 GiB in setUp, so the boost screen is expected to show 5 GiB used of 8 GiB. Apps
 * installed by each test supply the user and system packages that boost kills and the icons that
 * cool shows.
 */
package com.meltavik.cleaner.phonemaster

import android.app.ActivityManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.energy.BoostFragment
import app.energy.CleanAnimFragment
import app.energy.CoolFragment
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CleanBoostCoolTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        clearPrefs()
        setMemory(8L shl 30, 3L shl 30)
    }

    /**
     * Shared end state of a clean: all four status rows show the cleaned string in #73EE48, and
     * the headline and button switch to their cleaned texts.
     */
    private fun assertCleaned(main: MainActivity) {
        val clean = main.fragment("clean") as CleanAnimFragment
        for (status in listOf(clean.binding.cacheStatus, clean.binding.memoryStatus, clean.binding.batteryStatus, clean.binding.storageStatus)) {
            assertEquals(app.getString(R.string.cleaned), status.text.toString())
            assertEquals(Color.parseColor("#73EE48"), status.currentTextColor)
        }
        assertEquals(app.getString(R.string.crystal_clear), clean.binding.crystalClearText.text.toString())
        assertEquals(app.getString(R.string.cleaned_button), clean.binding.cleanButton.text.toString())
    }

    @Test
    fun cleanButtonPlaysTheCleaningAndComesBackCleaned() {
        val main = startMain()
        val clean = main.fragment("clean") as CleanAnimFragment
        // Before any clean, the cache status holds its initial text.
        assertEquals("待清理", clean.binding.cacheStatus.text.toString())
        clean.binding.cleanButton.performClick()
        assertEquals("cleananim", main.shownTag())
        assertFalse(main.barShown)
        // The animation screen hides the bottom bar; after 2600 ms it must have handed back to
        // "clean" with the bar shown again.
        idle(2600)
        assertEquals("clean", main.shownTag())
        assertTrue(main.barShown)
        assertCleaned(main)
        leaveDuring { it.fragment("clean").view!!.findViewById<View>(R.id.clean_button).performClick() }
    }

    @Test
    fun junkAlarmCleansWithoutATap() {
        // The junk alarm fires before MainActivity exists. The activity must act on it by itself
        // once started, reaching the cleaned state within 2000 ms without any tap.
        app.sendBroadcast(Intent(app, Alarm_Junk::class.java))
        idle()
        val main = startMain()
        idle(2000)
        assertEquals("clean", main.shownTag())
        assertCleaned(main)
    }

    private fun boost(main: MainActivity): BoostFragment {
        main.binding.bnvNav.selectedItemId = R.id.nav_boost
        return main.fragment("boost") as BoostFragment
    }

    private fun percentText(fragment: BoostFragment) =
        fragment.view!!.findViewById<TextView>(R.id.percent_text).text.toString()

    @Test
    fun boostShowsMemoryAndKillsUserAppsOnly() {
        // One user app and one system app are installed, so the kill check can tell them apart.
        installApp("zz.user")
        installApp("zzz.system", system = true)
        val main = startMain()
        val fragment = boost(main)
        val view = fragment.view!!
        // With 8 GiB total and 3 GiB free, 5 GiB is used: 5 / 8 = 62.5 %, shown as "62%".
        assertEquals("62%", percentText(fragment))
        assertEquals(Formatter.formatFileSize(app, 5L shl 30), view.findViewById<TextView>(R.id.main_text).text.toString())
        assertEquals(Formatter.formatFileSize(app, 5L shl 30) + " / " + Formatter.formatFileSize(app, 8L shl 30),
            view.findViewById<TextView>(R.id.usage_text).text.toString())

        // Memory changes before the click, so the figure shown after boosting comes from the new
        // values: 1 GiB used of 4 GiB gives the "25%" checked later.
        setMemory(4L shl 30, 3L shl 30)
        view.findViewById<View>(R.id.clean_button).performClick()
        val activityManager = shadowOf(app.getSystemService(ActivityManager::class.java))
        // backgroundPackage holds the package last passed to killBackgroundProcesses, and it is
        // expected to be the user app.
        assertEquals("zz.user", activityManager.backgroundPackage)
        assertFalse(view.findViewById<View>(R.id.clean_button).isEnabled)
        // The progress view is sampled over 5100 ms and must peak at 100, while the button stays
        // disabled during the run.
        val highest = highestDuring(5100) { view.findViewById<app.indicator.PercentView>(R.id.progress_view).percent }
        assertEquals(100f, highest, 0.01f)
        assertEquals(app.getString(R.string.optimized), view.findViewById<TextView>(R.id.label_text).text.toString())
        idle(2100)
        assertEquals("25%", percentText(fragment))
        leaveDuring { boost(it).view!!.findViewById<View>(R.id.clean_button).performClick() }
    }

    @Test
    fun boosterAlarmBoostsOnOpening() {
        // As with the junk alarm, the booster alarm is sent before the activity starts. The boost
        // screen must reach its optimized label within 5100 ms of opening.
        app.sendBroadcast(Intent(app, Alarm_Booster::class.java))
        idle()
        val fragment = boost(startMain())
        idle(5100)
        assertEquals(app.getString(R.string.optimized),
            fragment.view!!.findViewById<TextView>(R.id.label_text).text.toString())
    }

    @Test
    fun coolerShowsAppIconsThenTheCooledTemperature() {
        // Distinct drawables let assertSame prove that the first two icon slots show exactly the
        // installed apps' icons, in install order.
        val icons = listOf(ColorDrawable(Color.RED), ColorDrawable(Color.GREEN))
        installApp("a.first", icon = icons[0])
        installApp("b.second", icon = icons[1])
        val main = startMain()
        main.binding.bnvNav.selectedItemId = R.id.nav_cool
        val cool = main.fragment("coolcpu") as CoolFragment
        assertSame(icons[0], cool.binding.firstAppIconView.drawable)
        assertSame(icons[1], cool.binding.secondAppIconView.drawable)
        val own = app.packageManager.getApplicationIcon(app.applicationInfo)
        // With only two apps installed, the third and fifth slots are expected to hold a drawable
        // of the same class as this app's own icon.
        assertEquals(own.javaClass, cool.binding.fifthAppIconView.drawable.javaClass)
        assertEquals(own.javaClass, cool.binding.thirdAppIconView.drawable.javaClass)
        // The bar is hidden by hand before the 8-second wait, and the check afterwards expects it
        // to be shown again.
        main.binding.bnvNav.visibility = View.GONE
        idle(8000)
        // The result subtracts 3.5 from the reading: a reading of 40.0 would give the cooled text
        // followed by " 36.5℃".
        assertEquals("${app.getString(R.string.coolled)} ${cool.readCpuTemp() - 3.5f}℃", cool.binding.resultText.text.toString())
        assertEquals("coolcpu", main.shownTag())
        assertTrue(main.barShown)
        leaveDuring { it.binding.bnvNav.selectedItemId = R.id.nav_cool; idle(300) }
    }
}
