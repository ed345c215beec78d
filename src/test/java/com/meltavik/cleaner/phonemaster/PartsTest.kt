/*
 * Covers parts that sit outside the main tab flow: the web page activity and its pop-up windows,
 * the referrer fragment's analytics events, the indicator drawables, the two alarms scheduled when
 * the app starts, and a few layouts. Native graphics mode is on so that render can draw indicators
 * into a real bitmap and read pixel colours back. Each test clears preferences first, which
 * matters for the alarm flags read through AppPrefs.
 */
package com.meltavik.cleaner.phonemaster

import android.app.AlarmManager
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.binding.AppInstalledNotificationBinding
import app.binding.CleanNotificationBinding
import app.network.AppPrefs
import app.energy.PlaceholderFragment
import app.energy.ReferrerFragment
import app.indicator.CircularIndicator
import app.indicator.IndicatorDrawable
import app.indicator.LinearIndicator
import app.indicator.Palette
import com.clearn.sd.jm.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import com.meltavik.cleaner.phonemaster.ui.WebViewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PartsTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        clearPrefs()
    }

    @Test
    fun webPageLoadsAndItsButtonsGoToMain() {
        for (button in listOf(R.id.home_button, R.id.menu_button)) {
            // A new page is built for each button, because clicking either one finishes the
            // activity.
            val page = Robolectric.buildActivity(WebViewFragment::class.java, Intent(app, WebViewFragment::class.java)).setup().get()
            assertEquals("https://pages.example/главная-страница", shadowOf(page.binding.webView).lastLoadedUrl)
            page.findViewById<android.view.View>(button).performClick()
            // Both the home and menu buttons start MainActivity and close the page.
            assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
            assertTrue(page.isFinishing)
        }
    }

    @Test
    fun newWindowsLoadInTheSameWebView() {
        val page = Robolectric.buildActivity(WebViewFragment::class.java).setup().get()
        val webView = page.binding.webView
        // A WebViewTransport carried in a Message is how WebChromeClient.onCreateWindow hands a
        // new WebView back to its caller.
        val transport = webView.WebViewTransport()
        val message = Message.obtain(Handler(Looper.getMainLooper()), 0, transport)
        // onCreateWindow must accept the request and place a WebView into the transport.
        assertTrue(shadowOf(webView).webChromeClient!!.onCreateWindow(webView, false, true, message))
        val window = transport.webView
        @Suppress("DEPRECATION")
        assertTrue(shadowOf(window).webViewClient.shouldOverrideUrlLoading(window, "https://pages.example/new"))
        assertEquals("https://pages.example/new", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun referrerLogsItsThreeEvents() {
        val events = FirebaseAnalytics.getInstance(app).events
        // Earlier events are dropped so that only the fragment's own three events are counted.
        events.clear()
        val main = startMain()
        main.supportFragmentManager.beginTransaction().add(R.id.fl_container, ReferrerFragment()).commitNow()
        idle()
        // Both the event names and their order are checked.
        assertEquals(listOf("traffic_id", "app_open", "campaign_details"), events.map { it.first })
        for (key in listOf("campaign", "medium", "source", "aclid", "content", "cp1", "value")) {
            // Every listed key of the first event holds FEATURE_NOT_SUPPORTED.
            assertEquals("FEATURE_NOT_SUPPORTED", events[0].second.getString(key))
        }
    }

    /**
     * Sizes the drawable to the whole bitmap, so pixel positions map directly to drawing
     * coordinates.
     */
    private fun render(drawable: IndicatorDrawable<*>, width: Int, height: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    @Test
    fun indicatorSpringsTowardItsLevelAndDraws() {
        val circular = IndicatorDrawable.createCircular(app, CircularIndicator(app))
        val linear = IndicatorDrawable.createLinear(app, LinearIndicator(app))
        for (drawable in listOf(circular, linear)) {
            drawable.setVisible(true, false)
            // Drawable levels run from 0 to 10000, so 5000 means half. Progress starts at 0 and
            // only reaches 0.5 after the animation has run for 3000 ms.
            drawable.level = 5000
            assertEquals(0f, drawable.progress, 0f)
            idle(3000)
            assertEquals(0.5f, drawable.progress, 0.001f)
        }
        val ring = render(circular, 200, 200)
        // At half progress, the right edge of the ring at mid-height is filled with the first
        // palette colour, while the left edge shows only the track at alpha 0x33.
        assertEquals(Palette.colors[0], ring.getPixel(196, 100))
        assertEquals(0x33, Color.alpha(ring.getPixel(4, 100)))
        val bar = render(linear, 200, 20)
        // The bar fills from the left: x 50 of 200 lies inside the filled half, and x 150 lies on
        // the track.
        assertEquals(Palette.colors[0], bar.getPixel(50, 10))
        assertEquals(0x33, Color.alpha(bar.getPixel(150, 10)))
    }

    @Test
    fun indicatorJumpsWithAnimationsOff() {
        // A duration scale of 0 turns animations off, so a level of 7500 of 10000 gives 0.75 at
        // once instead of after an animation.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        for (drawable in listOf(IndicatorDrawable.createCircular(app, CircularIndicator(app)), IndicatorDrawable.createLinear(app, LinearIndicator(app)))) {
            drawable.setVisible(true, false)
            drawable.level = 7500
            assertEquals(0.75f, drawable.progress, 0f)
        }
    }

    @Test
    fun startSchedulesBothAlarmsAndEachSetsItsFlag() {
        // Nothing is started here: both alarms must already be scheduled once the application
        // exists, one pending intent per receiver class.
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
        assertEquals(
            setOf(Alarm_Junk::class.java.name, Alarm_Booster::class.java.name),
            alarms.map { shadowOf(it.operation).savedIntent.component!!.className }.toSet()
        )
        app.sendBroadcast(Intent(app, Alarm_Junk::class.java))
        idle()
        // The junk receiver writes "1" under "junk" and posts true to its result, while the
        // booster flag stays unset until the booster broadcast arrives.
        assertEquals("1", flag("junk"))
        assertEquals(true, Alarm_Junk.getJunkResult().value)
        assertEquals(null, flag("booster"))
        app.sendBroadcast(Intent(app, Alarm_Booster::class.java))
        idle()
        assertEquals("1", flag("booster"))
    }

    /**
     * Flags are stored as strings; null means the receiver has not run.
     */
    private fun flag(key: String) = AppPrefs.prefs.getString(key, null)

    @Test
    fun placeholderAndNotificationLayoutsInflate() {
        val main = startMain()
        val placeholder = PlaceholderFragment()
        main.supportFragmentManager.beginTransaction().add(R.id.fl_container, placeholder).commitNow()
        assertNotNull(placeholder.view!!.findViewById(R.id.recycler_view))
        val inflater = LayoutInflater.from(main)
        assertEquals(R.id.btn_clean, AppInstalledNotificationBinding.inflate(inflater).btnClean.id)
        assertEquals(R.id.btn_clean, CleanNotificationBinding.inflate(inflater).btnClean.id)
    }
}
