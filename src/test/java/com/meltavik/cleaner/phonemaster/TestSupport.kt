package com.meltavik.cleaner.phonemaster

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.network.AppPrefs
import com.airbnb.lottie.LottieCompositionFactory
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** AppPrefs keeps the first test's preferences object: every test starts from empty ones. */
fun clearPrefs() {
    AppPrefs.prefs.edit().clear().commit()
}

fun idle(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}

/** The highest value read every 10 ms while the main looper runs for the given time. */
fun highestDuring(millis: Long, read: () -> Float): Float {
    var highest = read()
    val handler = android.os.Handler(Looper.getMainLooper())
    val poll = object : Runnable {
        override fun run() {
            highest = maxOf(highest, read())
            handler.postDelayed(this, 10)
        }
    }
    handler.post(poll)
    idle(millis)
    handler.removeCallbacks(poll)
    return highest
}

/** Idles the main looper until the condition holds (for OkHttp's answers), at most 10 s. */
fun idleUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

/** The memory ActivityManager reports (Robolectric reports none unless told). */
fun setMemory(total: Long, available: Long) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val info = ActivityManager.MemoryInfo()
    info.totalMem = total
    info.availMem = available
    shadowOf(context.getSystemService(ActivityManager::class.java)).setMemoryInfo(info)
}

/** Installs an app whose APK file has the given size. */
fun installApp(packageName: String, system: Boolean = false, size: Int = 0, icon: Drawable = ColorDrawable(Color.GRAY)) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val apk = java.io.File.createTempFile(packageName, ".apk")
    apk.writeBytes(ByteArray(size))
    apk.deleteOnExit()
    val info = PackageInfo()
    info.packageName = packageName
    info.applicationInfo = ApplicationInfo()
    info.applicationInfo!!.packageName = packageName
    info.applicationInfo!!.nonLocalizedLabel = "App $packageName"
    info.applicationInfo!!.flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
    info.applicationInfo!!.publicSourceDir = apk.path
    info.applicationInfo!!.sourceDir = apk.path
    val packageManager = shadowOf(context.packageManager)
    packageManager.installPackage(info)
    packageManager.setApplicationIcon(packageName, icon)
}

fun startMain(): MainActivity = mainController().get()

private fun mainController(): ActivityController<MainActivity> {
    // cached, the art loads at once instead of on Lottie's background thread
    LottieCompositionFactory.fromRawResSync(ApplicationProvider.getApplicationContext(), R.raw.blue_ellipse)
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

/**
 * Takes the steps in a new MainActivity and leaves it (destroyed) while their work runs: the work
 * must neither throw once its screen is gone nor go on after it.
 */
fun leaveDuring(steps: (MainActivity) -> Unit) {
    val controller = mainController()
    steps(controller.get())
    controller.pause().stop().destroy()
    idle(10_000)
    assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).nextScheduledTaskTime)
}

fun MainActivity.fragment(tag: String): Fragment = supportFragmentManager.findFragmentByTag(tag)!!

/** The one fragment shown in MainActivity's container. */
fun MainActivity.shownTag(): String = supportFragmentManager.fragments.single { !it.isHidden }.tag!!

val MainActivity.barShown get() = binding.bnvNav.visibility == View.VISIBLE
