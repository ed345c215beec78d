/*
 * One activity swaps tagged fragments in a single container and passes price text and purchases
 * through to a billing processor. Both the bottom bar and the login icon end in selectTab. It
 * builds a tag's fragment through newFragment the first time and afterwards only shows the kept
 * instance, so each tab keeps its view and state while hidden.
 */
package com.meltavik.cleaner.phonemaster.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.binding.MainBinding
import app.energy.AppListFragment
import app.energy.AppsManagerFragment
import app.energy.BoostFragment
import app.energy.CleanAnimFragment
import app.energy.CleanFragment
import app.energy.CoolFragment
import app.energy.EnergyModesFragment
import app.energy.EnergySaverFragment
import app.energy.EnergySavingFragment
import app.energy.ExtremeModeAnimFragment
import app.energy.ExtremeModeFragment
import app.energy.SettingsFragment
import app.energy.UltraModeFragment
import app.premium.SubscriptionFragment
import billing.BillingProcessor
import com.clearn.sd.jm.R

class MainActivity : AppCompatActivity() {
    lateinit var binding: MainBinding
    val billingProcessor = BillingProcessor()

    /**
     * Only these five tags are reachable from the bottom bar; getValue throws for any other item
     * id.
     */
    private val navTags = mapOf(
        R.id.nav_clean to "clean", R.id.nav_boost to "boost", R.id.nav_cool to "coolcpu",
        R.id.nav_battery to "energysaving", R.id.nav_apps to "noads"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.bnvNav.setOnItemSelectedListener { item ->
            selectTab(navTags.getValue(item.itemId))
            true
        }
        binding.ivLogin.setOnClickListener { selectTab("settings") }
        // After recreation the fragment manager restores the fragments and which one is shown, so
        // "clean" is selected only on a fresh start.
        if (savedInstanceState == null) {
            selectTab("clean")
        }
    }

    /** Shows the tag's fragment, created on its first selection, and hides all others. */
    fun selectTab(tag: String) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hides every other fragment, including untagged ones, whose null tag never matches.
        supportFragmentManager.fragments.filter { it.tag != tag }.forEach { transaction.hide(it) }
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment == null) {
            transaction.add(R.id.fl_container, newFragment(tag), tag)
        } else {
            transaction.show(fragment)
        }
        // The commit runs synchronously, so findFragmentByTag finds the fragment as soon as
        // selectTab returns. It is also allowed after the activity's state has been saved.
        transaction.commitNowAllowingStateLoss()
    }

    /**
     * An unknown tag throws at once instead of leaving the container empty.
     */
    private fun newFragment(tag: String): Fragment = when (tag) {
        "clean" -> CleanAnimFragment()
        "cleananim" -> CleanFragment()
        "boost" -> BoostFragment()
        "coolcpu" -> CoolFragment()
        "energysaving" -> EnergyModesFragment()
        "energysaver" -> EnergySaverFragment()
        "extrememode" -> ExtremeModeFragment()
        "ultramode" -> UltraModeFragment()
        "extrememodeanim" -> ExtremeModeAnimFragment()
        "ultramodeanim" -> EnergySavingFragment()
        "noads" -> AppsManagerFragment()
        "appsmanager" -> AppListFragment()
        "premium" -> SubscriptionFragment.newInstance()
        "settings" -> SettingsFragment()
        else -> throw IllegalArgumentException("unknown tab: $tag")
    }

    fun getPriceValue(): Int = billingProcessor.getPriceValue(BillingProcessor.MONTH)

    fun getPriceSuffix(): String = billingProcessor.currency

    /**
     * Value and suffix are joined with no separator: 30 and "X" give "30X".
     */
    fun getMonthPriceText(): String = "${getPriceValue()}${getPriceSuffix()}"

    fun getYearPriceText(): String =
        "${billingProcessor.getPriceValue(BillingProcessor.YEAR)}${getPriceSuffix()}"

    fun purchaseMonth() {
        billingProcessor.purchase(this, BillingProcessor.MONTH)
    }

    fun purchaseYear() {
        billingProcessor.purchase(this, BillingProcessor.YEAR)
    }
}
