/*
 * Runs the whole app under Robolectric with native graphics on a 360 by 740 dp screen. It sets up
 * memory, battery and two installed apps, starts an AccountServer, and launches whatever activity
 * the launcher resolves. It then steps through the agreement, every tab, the app list, settings,
 * registration and a real login. At each step, show saves a numbered PNG of the window and prints
 * the visible texts. The run ends by clearing api.base and stopping the server.
 */
package com.meltavik.cleaner.phonemaster

import accountserver.AccountServer
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import com.meltavik.cleaner.phonemaster.ui.ServiceAgreementDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The README's start command: runs the app from its launcher activity, with the account server
 * stand-in on loopback, printing what each screen shows and saving a PNG of it under target/screens.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
class AppStart {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    /**
     * Numbers the PNGs in visit order; the third screen, "clean", becomes
     * target/screens/03-clean.png.
     */
    private var screen = 0

    private fun texts(view: View): List<String> = when {
        // A hidden view drops its whole subtree, even children that are themselves visible.
        view.visibility != View.VISIBLE -> emptyList()
        // Buttons and edit fields are TextViews too, so their text is listed; blank text is
        // skipped.
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(name: String, root: View) {
        idle(100)
        val file = File("target/screens/%02d-%s.png".format(++screen, name))
        file.parentFile.mkdirs()
        // createBitmap rejects a zero size, so a view that has not been laid out still gives a
        // 1-pixel image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless and ignores the quality value; use closes the stream.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name ($file)")
        texts(root).forEach { println("   $it") }
    }

    /**
     * reified lets the activity class come from the type argument at the call site.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(T::class.java, intent).setup().get()

    @Test
    fun start() {
        // a phone's state: memory, battery and two installed apps
        setMemory(8L shl 30, 3L shl 30)
        // At capacity 80, MyApplication.remainingTime gives 1152 minutes, formatted as 19 and 12.
        shadowOf(app.getSystemService(android.os.BatteryManager::class.java))
            .setIntProperty(android.os.BatteryManager.BATTERY_PROPERTY_CAPACITY, 80)
        // 5 shl 20 and 12 shl 20 are 5 MiB and 12 MiB.
        installApp("com.example.notes", size = 5 shl 20, icon = android.graphics.drawable.ColorDrawable(0xFFE91E63.toInt()))
        installApp("com.example.music", size = 12 shl 20, icon = android.graphics.drawable.ColorDrawable(0xFF4CAF50.toInt()))
        val server = AccountServer(0)
        System.setProperty("api.base", server.baseUrl())
        // Resolves the launcher entry from a MAIN and LAUNCHER intent limited to this package; !!
        // ends the run if there is none.
        val launcher = app.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName), 0
        )!!.activityInfo.name
        println("launcher: $launcher")
        // The activity is built by reflection, since the launcher class is known only by name.
        val splash = Robolectric.buildActivity(Class.forName(launcher) as Class<Activity>).setup().get()
        show("splash", splash.window.decorView)
        // The splash must have left its dialog in this static field; the click below accepts it.
        val agreement = ServiceAgreementDialog.agreementDialog!!
        show("agreement", agreement.window!!.decorView)
        agreement.findViewById<View>(R.id.sa_agree).performClick()
        // Gives the splash time to move on and start MainActivity, whose intent is replayed next.
        idle(1500)
        val main = open<MainActivity>(shadowOf(splash).nextStartedActivity)
        show("clean", main.window.decorView)
        // Setting selectedItemId fires the bottom bar listener and so selectTab. PNG names differ
        // from the tags, such as "cooler" for "coolcpu".
        for ((item, name) in listOf(R.id.nav_boost to "boost", R.id.nav_cool to "cooler", R.id.nav_battery to "battery", R.id.nav_apps to "apps")) {
            main.binding.bnvNav.selectedItemId = item
            show(name, main.window.decorView)
        }
        // The apps tab's tag is "noads", taken from MainActivity's navTags.
        main.fragment("noads").view!!.findViewById<View>(R.id.apps_manager_button).performClick()
        show("app-list", main.window.decorView)
        main.fragment("appsmanager").view!!.findViewById<View>(R.id.no_ads_button).performClick()
        main.binding.ivLogin.performClick()
        show("settings", main.window.decorView)
        main.fragment("settings").view!!.findViewById<View>(R.id.login_item).performClick()
        val login = open<com.meltavik.cleaner.phonemaster.ui.LoginActivity>(shadowOf(main).nextStartedActivity)
        show("login", login.window.decorView)
        login.binding.tvRegister.performClick()
        val register = open<com.meltavik.cleaner.phonemaster.ui.RegisterActivity>(shadowOf(login).nextStartedActivity)
        register.binding.etAccount.setText("demo01@mail.com")
        register.binding.etPassword.setText("secret")
        register.binding.etPasswordAgain.setText("secret")
        show("register", register.window.decorView)
        register.binding.tvRegister.performClick()
        // Registration succeeds when the page finishes, leaving the login page still held in login
        // for the next step.
        idleUntil { register.isFinishing }
        println("toast: " + ShadowToast.getTextOfLatestToast())
        login.binding.etTel.setText("demo01@mail.com")
        login.binding.etCode.setText("secret")
        login.binding.tvLogin.performClick()
        idleUntil { login.isFinishing }
        println("toast: " + ShadowToast.getTextOfLatestToast())
        // Leaving settings and reopening it hides and shows its fragment again, so the screenshot
        // shows the logged-in state.
        main.binding.bnvNav.selectedItemId = R.id.nav_clean
        main.binding.ivLogin.performClick()
        show("settings-logged-in", main.window.decorView)
        System.clearProperty("api.base")
        server.stop()
    }
}
