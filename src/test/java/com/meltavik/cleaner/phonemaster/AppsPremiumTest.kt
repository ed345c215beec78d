/*
 * Drives the apps tab of MainActivity under Robolectric. It covers two screens: the apps manager
 * list, with its selection and uninstall flow, and the premium subscription screen, in both unpaid
 * and paid states. Every test starts from cleared preferences and the memory pair set in setUp.
 * Each test then opens the tab through openApps, which checks that the tab's fragment carries the
 * "noads" tag before returning its view. Uninstall requests are answered by hand through the
 * activity shadow, so the list refresh is checked against a package manager from which only one of
 * the two selected apps really disappears.
 */
package com.meltavik.cleaner.phonemaster

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import adapters.AppsAdapter
import app.energy.AppListFragment
import app.premium.SubscriptionFragment
import billing.BillingProcessor
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppsPremiumTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()

    @Before
    fun setUp() {
        clearPrefs()
        // 8L shl 30 is 8 GiB and 3L shl 30 is 3 GiB; the same pair opens every suite that reads
        // memory, so screens start from one known state.
        setMemory(8L shl 30, 3L shl 30)
    }

    private fun openApps(main: MainActivity): View {
        // Selecting the bottom-nav item is enough to switch fragments; the assertion makes sure
        // the apps item maps to the "noads" tag before its view is used.
        main.binding.bnvNav.selectedItemId = R.id.nav_apps
        assertEquals("noads", main.shownTag())
        return main.fragment("noads").view!!
    }

    /**
     * The cast fails if the position has no laid-out holder, which is why the tests call idle()
     * before reading rows.
     */
    private fun row(list: AppListFragment, position: Int): AppsAdapter.ViewHolder =
        list.binding.recyclerView.findViewHolderForAdapterPosition(position) as AppsAdapter.ViewHolder

    @Test
    fun appListChecksAndUninstallsUserApps() {
        // The sizes show each unit step: 1000 stays in bytes, 3 shl 20 is 3 MiB shown as "3 MB",
        // and 1536 is 1.5 × 1024 shown as "1.5 KB". The system app must not be listed, so only
        // three rows are expected.
        installApp("a.small", size = 1000)
        installApp("b.big", size = 3 shl 20)
        installApp("c.mid", size = 1536)
        installApp("d.system", system = true, size = 10)
        val main = startMain()
        openApps(main).findViewById<View>(R.id.apps_manager_button).performClick()
        assertEquals("appsmanager", main.shownTag())
        // Opening the manager hides the bottom bar; the no-ads button at the end must bring it
        // back.
        assertFalse(main.barShown)
        val list = main.fragment("appsmanager") as AppListFragment
        idle()
        // The rows follow name order rather than size: b.big sits between the two smaller apps.
        val rows = (0 until 3).map { row(list, it) }
        assertEquals(listOf("App a.small", "App b.big", "App c.mid"), rows.map { it.name.text.toString() })
        assertEquals(listOf("1,000 B", "3 MB", "1.5 KB"), rows.map { it.size.text.toString() })
        assertTrue(rows.all { it.icon.drawable != null })
        assertEquals(3, list.binding.recyclerView.adapter!!.itemCount)

        // One checked row is enough to show the delete bar, and unchecking the last one hides it
        // again.
        rows[0].check.performClick()
        assertEquals(View.VISIBLE, list.binding.deleteBar.visibility)
        rows[0].check.performClick()
        assertEquals(View.GONE, list.binding.deleteBar.visibility)
        rows[0].check.performClick()
        rows[2].check.performClick()
        assertEquals(2, list.adapter!!.selectedCount)

        list.binding.deleteBar.performClick()
        // Each selected app gets its own ACTION_DELETE request for a result; the data strings are
        // sorted so the check does not depend on the order the requests were started.
        val requests = listOf(shadowOf(main).nextStartedActivityForResult, shadowOf(main).nextStartedActivityForResult)
        assertEquals(listOf("package:a.small", "package:c.mid"), requests.map { it.intent.dataString }.sortedBy { it })
        assertTrue(requests.all { it.intent.action == Intent.ACTION_DELETE })
        // c.mid is uninstalled, a.small's dialog is cancelled: only c.mid leaves the list
        shadowOf(app.packageManager).removePackage("c.mid")
        // c.mid answers RESULT_OK after its package is removed, and a.small answers
        // RESULT_CANCELED while it stays installed.
        for (request in requests) {
            val removed = request.intent.dataString == "package:c.mid"
            shadowOf(main).receiveResult(request.intent, if (removed) Activity.RESULT_OK else Activity.RESULT_CANCELED, Intent())
        }
        idle()
        assertEquals(listOf("App a.small", "App b.big"), list.appsModelList.map { it.name })
        assertEquals(listOf("App a.small", "App b.big"), (0 until 2).map { row(list, it).name.text.toString() })
        // a.small stays selected after its cancelled uninstall, so one row is still counted and
        // the delete bar stays visible.
        assertEquals(1, list.adapter!!.selectedCount)
        assertEquals(View.VISIBLE, list.binding.deleteBar.visibility)

        list.binding.noAdsButton.performClick()
        assertEquals("noads", main.shownTag())
        assertTrue(main.barShown)
    }

    /**
     * Reaches the subscription screen from the same apps landing and checks that it is tagged
     * "premium".
     */
    private fun openPremium(main: MainActivity): SubscriptionFragment {
        openApps(main).findViewById<View>(R.id.premium_button).performClick()
        assertEquals("premium", main.shownTag())
        return main.fragment("premium") as SubscriptionFragment
    }

    @Test
    fun premiumSelectsAPlanAndStaysUnpaid() {
        val main = startMain()
        val premium = openPremium(main)
        val binding = premium.binding
        // Without a purchase, the price fields keep their placeholder text.
        assertEquals("--", binding.monthlyPrice.text.toString())
        val selected = ContextCompat.getColor(app, R.color.cardSelectedStrokeColor)
        val plain = ContextCompat.getColor(app, R.color.cardStrokeColor)
        // Clicking a card gives it the selected stroke colour and resets the other card to the
        // plain one, so only one plan is highlighted at a time.
        binding.yearlyCard.performClick()
        assertEquals(selected, binding.yearlyCard.strokeColor)
        assertEquals(plain, binding.monthlyCard.strokeColor)
        // The purchase button requests whichever plan is highlighted, and lastRequested records
        // it: YEAR here, then MONTH after the monthly card is picked.
        binding.purchaseButton.performClick()
        assertEquals(BillingProcessor.YEAR, main.billingProcessor.lastRequested)
        binding.monthlyCard.performClick()
        assertEquals(selected, binding.monthlyCard.strokeColor)
        assertEquals(plain, binding.yearlyCard.strokeColor)
        binding.purchaseButton.performClick()
        assertEquals(BillingProcessor.MONTH, main.billingProcessor.lastRequested)
        // Requesting a purchase does not mark the user as purchased, and the placeholder price and
        // description text stay unchanged.
        assertFalse(main.billingProcessor.isPurchased())
        assertEquals("--", binding.monthlyPrice.text.toString())
        assertEquals("价格加载中", binding.yearlyDescription.text.toString())
        binding.noAdsButton.performClick()
        assertEquals("noads", main.shownTag())
    }

    @Test
    fun paidPremiumShowsPrices() {
        val main = startMain()
        // The purchased flag is set before the screen opens, so the fragment already sees it when
        // it fills its prices.
        main.billingProcessor.setPurchased(true)
        val binding = openPremium(main).binding
        assertEquals("5元", binding.monthlyPrice.text.toString())
        assertEquals("30元", binding.yearlyPrice.text.toString())
        assertEquals("60元", binding.originalYearlyPrice.text.toString())
        // The original yearly price is drawn struck through, so the strike-through bit must be set
        // in the TextView's paint flags.
        assertTrue(binding.originalYearlyPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG != 0)
        assertEquals("仅需 5元/月 随时取消", binding.monthlyDescription.text.toString())
        assertEquals("仅需 30元/年 随时取消", binding.yearlyDescription.text.toString())
    }
}
