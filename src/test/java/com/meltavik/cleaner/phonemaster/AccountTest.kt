/*
 * Robolectric tests of registration, login from settings and from an embedded fragment, logout,
 * the settings rows, and ApiClient parsing with its side effects. Each test starts with cleared
 * prefs and a fresh AccountServer whose address goes into the api.base property, cleared again
 * afterwards. Tests that need failures or request counts point api.base at a MockWebServer
 * instead. Replies from the server come later, so their toasts are read with awaitToast; local
 * validation toasts are read at once with toast().
 */
package com.meltavik.cleaner.phonemaster

import accountserver.AccountServer
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.energy.LoginFragment
import app.energy.SettingsFragment
import app.network.ApiClient
import app.network.AppPrefs
import app.network.UserUtils
import callbacks.ResponseCallback
import com.clearn.sd.jm.R
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.meltavik.cleaner.phonemaster.ui.BrowserActivity
import com.meltavik.cleaner.phonemaster.ui.LoginActivity
import com.meltavik.cleaner.phonemaster.ui.RegisterActivity
import okhttp3.Request
import okhttp3.Response
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val app = ApplicationProvider.getApplicationContext<MyApplication>()
    private lateinit var server: AccountServer

    @Before
    fun setUp() {
        // Clearing first keeps login state and stored keys from leaking between tests.
        clearPrefs()
        server = AccountServer(0)
        System.setProperty("api.base", server.baseUrl())
    }

    @After
    fun tearDown() {
        System.clearProperty("api.base")
        server.stop()
    }

    /**
     * Null while no toast has shown.
     */
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Waits until a toast other than the last one shows. */
    private fun awaitToast(): String {
        // Counting toasts instead of comparing text also catches a new toast that repeats the
        // previous message.
        val before = ShadowToast.shownToastCount()
        idleUntil { ShadowToast.shownToastCount() > before }
        return toast()!!
    }

    private fun register(account: String, password: String, again: String = password): RegisterActivity {
        // setup takes the activity through create, start and resume, so its views accept input.
        val page = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals("注册", page.binding.title.text.toString())
        page.binding.etAccount.setText(account)
        page.binding.etPassword.setText(password)
        page.binding.etPasswordAgain.setText(again)
        // The page is returned so the caller can check whether it finished and what result it set.
        page.binding.tvRegister.performClick()
        return page
    }

    @Test
    fun registerChecksFieldsThenCreatesAccountOnce() {
        val mock = MockWebServer()
        // No response is queued; the server only counts requests, showing that the four invalid
        // inputs never reach the network.
        System.setProperty("api.base", mock.url("/").toString())
        for ((fields, message) in listOf(
            Triple("", "pw", "pw") to "请输入邮箱号", Triple("a@b.c", "", "pw") to "请输入密码",
            Triple("a@b.c", "pw", "") to "请输入确认密码", Triple("a@b.c", "pw", "pw2") to "两次密码输入不一致"
        )) {
            // Validation answers synchronously: its toast is shown before performClick returns,
            // and the page stays open.
            assertFalse(register(fields.first, fields.second, fields.third).isFinishing)
            assertEquals(message, toast())
        }
        assertEquals(0, mock.requestCount)
        mock.shutdown()

        System.setProperty("api.base", server.baseUrl())
        val page = register("a@b.c", "pw")
        assertEquals("注册成功", awaitToast())
        assertTrue(page.isFinishing)
        // On success the page finishes with result code 1 and returns the registered account in
        // the "account" extra.
        assertEquals(1, shadowOf(page).resultCode)
        assertEquals("a@b.c", shadowOf(page).resultIntent.getStringExtra("account"))

        // The same account with another password must still be refused.
        val again = register("a@b.c", "other")
        assertEquals("该账号已被注册", awaitToast())
        assertFalse(again.isFinishing)
    }

    private fun openLogin(): LoginActivity {
        val main = startMain()
        main.binding.ivLogin.performClick()
        // ivLogin selects the settings tab synchronously, so its view already exists for this
        // click.
        main.fragment("settings").view!!.findViewById<View>(R.id.login_item).performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The started intent goes into a new LoginActivity, as the system would do.
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    /**
     * etTel takes the account and etCode the password.
     */
    private fun LoginActivity.login(account: String, password: String) {
        binding.etTel.setText(account)
        binding.etCode.setText(password)
        binding.tvLogin.performClick()
    }

    @Test
    fun loginFromSettingsStoresTheAccountAndQuitLogsOut() {
        register("user01@mail.com", "right")
        // Waiting for the register toast makes sure the account exists before the login attempts.
        awaitToast()
        var page = openLogin()
        page.login("", "right")
        assertEquals("请输入邮箱号", toast())
        page.login("user01@mail.com", "")
        assertEquals("请输入密码", toast())
        page.login("user01@mail.com", "wrong")
        assertEquals("账号或密码错误", awaitToast())
        // A failed login writes nothing: user_name stays false and phone_number stays absent.
        assertFalse(AppPrefs.prefs.getBoolean("user_name", false))
        assertNull(AppPrefs.prefs.getString("phone_number", null))
        assertFalse(page.isFinishing)

        page.login("user01@mail.com", "right")
        assertEquals("登录成功", awaitToast())
        // Login state lives in two keys: the boolean user_name and the account under phone_number.
        assertTrue(AppPrefs.prefs.getBoolean("user_name", false))
        assertEquals("user01@mail.com", AppPrefs.prefs.getString("phone_number", null))
        assertTrue(page.isFinishing)

        page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // A fresh page shows the stored account masked. This mask and the phone mask checked later
        // both keep the first three characters and characters 7 to 10, with four stars between.
        assertEquals("use****mail", page.binding.dongtaima.text.toString())
        assertEquals(View.VISIBLE, page.binding.quitButton.visibility)
        assertEquals(View.GONE, page.binding.etTel.visibility)
        // Logout is local: the flag and the toast are checked at once, without waiting.
        page.binding.quitButton.performClick()
        assertFalse(AppPrefs.prefs.getBoolean("user_name", false))
        assertEquals("退出登录成功", toast())
        assertEquals(View.VISIBLE, page.binding.tvLogin.visibility)
    }

    @Test
    fun loginServerErrorLeavesThePage() {
        val mock = MockWebServer()
        mock.enqueue(MockResponse().setResponseCode(500))
        // The server is started explicitly so it serves the queued 500 reply, which must give the
        // retry toast and leave the form usable.
        mock.start()
        System.setProperty("api.base", mock.url("/").toString())
        val page = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        page.login("user01@mail.com", "right")
        assertEquals("登录失败，请稍后重试", awaitToast())
        assertFalse(page.isFinishing)
        assertEquals(View.VISIBLE, page.binding.tvLogin.visibility)
        mock.shutdown()
    }

    @Test
    fun loginFragmentLogsInInPlace() {
        register("f@x.y", "pw")
        awaitToast()
        val main = startMain()
        val fragment = LoginFragment()
        // Added without a tag, straight into the container, so this fragment is not one of
        // selectTab's tabs.
        main.supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commitNow()
        val view = fragment.view!!
        // Inside MainActivity the fragment hides its back icon.
        assertEquals(View.GONE, view.findViewById<View>(R.id.backIcon).visibility)
        view.findViewById<android.widget.EditText>(R.id.et_tel).setText("f@x.y")
        view.findViewById<android.widget.EditText>(R.id.et_code).setText("bad")
        view.findViewById<View>(R.id.tv_login).performClick()
        assertEquals("账号或密码错误", awaitToast())
        view.findViewById<android.widget.EditText>(R.id.et_code).setText("pw")
        view.findViewById<View>(R.id.tv_login).performClick()
        assertEquals("登录成功", awaitToast())
        // Unlike LoginActivity, the fragment stays and switches in place to its logged-in state.
        assertEquals("已登录", view.findViewById<android.widget.TextView>(R.id.dongtaima).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.tuichu).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.et_tel).visibility)
    }

    @Test
    fun settingsRowsAndLogout() {
        val main = startMain()
        main.binding.ivLogin.performClick()
        val settings = main.fragment("settings") as SettingsFragment
        val view = settings.view!!
        view.findViewById<View>(R.id.version_item).performClick()
        // The version row answers at once with a toast, without a server reply.
        assertEquals("当前已是最新版本~", toast())
        for ((row, url, title) in listOf(
            Triple(R.id.agreement_item, "https://legal.example/user_agreement.html", "用户协议"),
            Triple(R.id.privacy_item, "https://legal.example/privacy_policy.html", "隐私政策")
        )) {
            view.findViewById<View>(row).performClick()
            // Each row starts BrowserActivity with the url and title extras that it reads.
            val intent = shadowOf(main).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component!!.className)
            assertEquals(url, intent.getStringExtra("url"))
            assertEquals(title, intent.getStringExtra("title"))
        }
        val login = view.findViewById<android.widget.TextView>(R.id.login_item)
        assertEquals("点击登录", login.text.toString())
        // commit writes synchronously, simulating a stored login without the server.
        AppPrefs.prefs.edit().putBoolean("user_name", true).putString("phone_number", "13812345678").commit()
        // Switching tabs and back hides and shows the settings fragment again, after which the row
        // must show the masked number.
        main.binding.bnvNav.selectedItemId = R.id.nav_apps
        main.binding.ivLogin.performClick()
        assertEquals("138****5678", login.text.toString())
        login.performClick()
        // While logged in, the login row starts no activity.
        assertNull(shadowOf(main).nextStartedActivity)
        view.findViewById<View>(R.id.logout_button).performClick()
        assertEquals("点击登录", login.text.toString())
        assertEquals(View.GONE, view.findViewById<View>(R.id.logout_container).visibility)
        // Logout leaves phone_number as an empty string rather than removing it.
        assertEquals("", AppPrefs.prefs.getString("phone_number", null))
    }

    /** Records what reaches a callback. */
    private open inner class Recorder<T> : ResponseCallback<T>() {
        /**
         * Holds whatever the latest callback delivered: the parsed value, the exception, or an
         * error string. It stays null until a callback fires.
         */
        var result: Any? = null
        override fun onSuccess(response: Response, t: T) { result = t }
        override fun onFailure(request: Request, e: Exception) { result = e }
        /**
         * A null exception prints as "null", as in "error 500 null".
         */
        override fun onError(response: Response, errorCode: Int, e: Exception?) { result = "error $errorCode ${e?.javaClass?.simpleName}" }
        override fun onFinish() {}
    }

    /**
     * Each call uses its own server with one queued body. The full URL is passed, so api.base
     * plays no part, and idleUntil waits for the asynchronous callback.
     */
    private fun <T> call(body: String, funName: String, callback: Recorder<T>): Any? {
        val mock = MockWebServer()
        mock.enqueue(MockResponse().setBody(body))
        ApiClient.getInstance().requestAsync(mock.url("/x").toString(), HashMap(), callback, funName)
        idleUntil { callback.result != null }
        mock.shutdown()
        return callback.result
    }

    @Test
    fun apiClientParsesAndRunsItsSideEffects() {
        System.clearProperty("api.base")
        // ResponseCallback reads T from getGenericSuperclass. The anonymous subclass here has
        // Recorder<String> as its superclass, so T is String and the raw body arrives. A plain
        // Recorder would only expose the type variable.
        assertEquals("plain text", call("plain text", "", object : Recorder<String>() {}))
        val bean = call("""{"issucc":true,"code":"0","msg":"ok"}""", "", object : Recorder<ResultBean>() {}) as ResultBean
        assertEquals("ok", bean.msg)
        // A body that is not JSON, when ResultBean is expected, reaches onError with HTTP status
        // 200 and the Gson exception, not onFailure.
        assertEquals("error 200 JsonSyntaxException", call("not json", "", object : Recorder<ResultBean>() {}))

        // Side effects follow funName, not the URL: pub_user_login saves the three user fields
        // from data.
        call("""{"issucc":true,"data":{"user_id":"7","ukey":"k","headimg":"h.png"}}""", "pub_user_login", object : Recorder<String>() {})
        assertEquals(listOf("7", "k", "h.png"), listOf("user_id", "ukey", "headimg").map { AppPrefs.prefs.getString(it, null) })
        // sms.statelogin with issucc false blanks the same three keys to empty strings.
        call("""{"issucc":false}""", "sms.statelogin", object : Recorder<String>() {})
        assertEquals(listOf("", "", ""), listOf("user_id", "ukey", "headimg").map { AppPrefs.prefs.getString(it, null) })

        assertFalse(UserUtils.isSwitchOn("ad"))
        // update reads its switches from swt: val1 1 turns "ad" on, and 0 leaves "vip" off.
        call("""{"swt":[{"code":"ad","val1":1},{"code":"vip","val1":0}]}""", "update", object : Recorder<String>() {})
        assertTrue(UserUtils.isSwitchOn("ad"))
        assertFalse(UserUtils.isSwitchOn("vip"))
    }
}
