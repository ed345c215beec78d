/*
 * Follows SplashActiviy from first launch to MainActivity. It covers the service agreement dialog,
 * its disagree and exit path, the links in its text that open BrowserActivity, and a later launch
 * that skips the dialog. The agreement state lives in AppPrefs under "agreement", and the dialog
 * on screen is held in ServiceAgreementDialog.agreementDialog. setUp clears that field so each
 * test sees only a dialog created by its own splash. MainActivity is expected 1500 ms after the
 * splash may go on, and not sooner.
 */
package com.meltavik.cleaner.phonemaster

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView
import app.network.AppPrefs
import com.clearn.sd.jm.R
import com.gtdev5.geetolsdk.mylibrary.widget.CenterDialog
import com.meltavik.cleaner.phonemaster.ui.BrowserActivity
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import com.meltavik.cleaner.phonemaster.ui.ServiceAgreementDialog
import com.meltavik.cleaner.phonemaster.ui.SplashActiviy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        clearPrefs()
        // The dialog field is static and survives between tests, so it is reset to null; this is
        // what makes the null check in the second-launch test meaningful.
        ServiceAgreementDialog.agreementDialog = null
    }

    private fun agreed() = AppPrefs.prefs.getBoolean("agreement", false)

    @Test
    fun firstLaunchAgreeOpensMainAfterDelay() {
        val splash = Robolectric.buildActivity(SplashActiviy::class.java).setup().get()
        val dialog = ServiceAgreementDialog.agreementDialog!!
        assertTrue(dialog.isShowing)
        // Agreeing stores the flag and dismisses the dialog.
        dialog.findViewById<TextView>(R.id.sa_agree).performClick()
        assertTrue(agreed())
        assertFalse(dialog.isShowing)
        // At 1400 ms nothing has started yet; the next 100 ms reaches 1500 ms, when MainActivity
        // starts and the splash finishes.
        idle(1400)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(100)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeOffersExitThenAgreementAgain() {
        val splash = Robolectric.buildActivity(SplashActiviy::class.java).setup().get()
        // The flag is set to true after the dialog is shown, so reading false below proves that
        // disagreeing clears it.
        AppPrefs.prefs.edit().putBoolean("agreement", true).commit()
        ServiceAgreementDialog.agreementDialog!!.findViewById<TextView>(R.id.sa_disagree).performClick()
        assertFalse(agreed())
        val exit = ShadowDialog.getLatestDialog() as CenterDialog
        assertTrue(exit.isShowing)
        // The exit dialog's ok button closes it and shows a new agreement dialog through the same
        // static field.
        exit.findViewById<TextView>(R.id.dialog_bt_ok).performClick()
        assertFalse(exit.isShowing)
        val again = ServiceAgreementDialog.agreementDialog!!
        assertTrue(again.isShowing)

        // Disagreeing again and then pressing the no button finishes the splash, and no
        // MainActivity follows even after 2000 ms.
        again.findViewById<TextView>(R.id.sa_disagree).performClick()
        (ShadowDialog.getLatestDialog() as CenterDialog).findViewById<TextView>(R.id.dialog_bt_no).performClick()
        assertTrue(splash.isFinishing)
        idle(2000)
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun agreementLinksOpenTheBrowser() {
        val splash = Robolectric.buildActivity(SplashActiviy::class.java).setup().get()
        val content = ServiceAgreementDialog.agreementDialog!!.findViewById<TextView>(R.id.sa_content)
        val text = content.text as Spanned
        // Offsets 39 and 46 fall inside each link's span. Each span covers the title plus one
        // character on each side, which the +1 and -1 trim off.
        for ((start, url, title) in listOf(
            Triple(39, "https://cdn.example/docs/user_agreemen.html", "用户协议"),
            Triple(46, "https://cdn.example/docs/privacy_policy.html", "隐私政策")
        )) {
            val span = text.getSpans(start, start + 1, ClickableSpan::class.java).single()
            assertEquals(title, text.subSequence(text.getSpanStart(span) + 1, text.getSpanEnd(span) - 1).toString())
            // Clicking a span starts an activity with the link in the "url" extra. That intent
            // then builds BrowserActivity, which shows the title and loads the same link.
            span.onClick(content)
            val intent = shadowOf(splash).nextStartedActivity
            assertEquals(url, intent.getStringExtra("url"))
            val browser = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
            assertEquals(title, browser.binding.tvTitleText.text.toString())
            assertEquals(url, shadowOf(browser.binding.wvHelp).lastLoadedUrl)
            // The left title icon closes the browser.
            browser.binding.ivTitleLeft.performClick()
            assertTrue(browser.isFinishing)
        }
    }

    @Test
    fun secondLaunchGoesToMainWhoseNavItemsAndLoginIconShowTheirFragments() {
        setMemory(8L shl 30, 3L shl 30)
        // The agreement is already given, so no dialog is created and MainActivity follows after
        // 1500 ms.
        AppPrefs.prefs.edit().putBoolean("agreement", true).commit()
        val splash = Robolectric.buildActivity(SplashActiviy::class.java).setup().get()
        assertNull(ServiceAgreementDialog.agreementDialog)
        idle(1500)
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertEquals("clean", main.shownTag())
        // Each bottom-nav item maps to one fragment tag, and the loop ends back on "clean".
        for ((item, tag) in listOf(
            R.id.nav_boost to "boost", R.id.nav_cool to "coolcpu", R.id.nav_battery to "energysaving",
            R.id.nav_apps to "noads", R.id.nav_clean to "clean"
        )) {
            main.binding.bnvNav.selectedItemId = item
            assertEquals(tag, main.shownTag())
        }
        main.binding.ivLogin.performClick()
        assertEquals("settings", main.shownTag())
        // Six fragments remain, the five nav screens plus settings, so switching screens keeps
        // earlier fragments in the manager instead of replacing them.
        assertEquals(6, main.supportFragmentManager.fragments.size)
    }
}
