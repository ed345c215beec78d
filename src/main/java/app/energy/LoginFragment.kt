/*
 * Drives a login panel: a click validates the account and password fields and posts them
 * asynchronously to the login endpoint. On a success code it stores a logged-in flag and the
 * account in AppPrefs, then swaps the form for the quit button. Logout reverses the view changes
 * and clears the flag, and the register link opens RegisterActivity. Nothing in onCreateView reads
 * the stored state, so the form shows whenever the view is created.
 */
package app.energy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.CodeLoginBinding
import callbacks.ResponseCallback
import app.network.ApiClient
import app.network.AppPrefs
import app.network.UserUtils
import common.LoginUtils
import app.util.ToastHelper
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import com.meltavik.cleaner.phonemaster.ui.RegisterActivity
import okhttp3.Request
import okhttp3.Response

class LoginFragment : Fragment() {
    private lateinit var binding: CodeLoginBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CodeLoginBinding.inflate(inflater, container, false)
        val root: View = binding.root
        binding.backIcon.visibility = View.GONE
        binding.quitButton.setOnClickListener { view -> onLogoutClick(view)}
        binding.tvLogin.setOnClickListener { view -> onLoginClick(view)}
        binding.tvRegister.setOnClickListener { view -> onRegisterClick(view)}
        return root
    }
    /**
     * Restores the form views and the default label and sets the flag to false; the stored
     * phone_number is left in place.
     */
    private fun onLogoutClick(view: View) {
        binding.dongtaima.setText("邮箱账号登录")
        binding.etTel.visibility= View.VISIBLE
        binding.llYzm.visibility= View.VISIBLE
        binding.tvLogin.visibility= View.VISIBLE
        binding.tvRegister.visibility= View.VISIBLE
        binding.quitButton.visibility= View.GONE
        // The user_name key holds the logged-in flag as a boolean, not a name.
        AppPrefs.prefs.edit().putBoolean("user_name", false).apply()
        ToastHelper.showNotice("退出登录成功")
    }

    /**
     * Checks the account first and the password second, so only one toast appears for two empty
     * fields. Both then go into the parameter map under username and password.
     */
    private fun onLoginClick(view: View) {
        val user_name = binding.etTel.text.toString()
        val pass_word = binding.etCode.text.toString()
        if (LoginUtils.isEmpty(user_name)) {
            ToastHelper.showToast("请输入邮箱号")
            return
        }
        if (LoginUtils.isEmpty(pass_word)) {
            ToastHelper.showToast("请输入密码")
            return
        }
        val map: HashMap<String, String> = HashMap()
        map.put("username", user_name)
        map.put("password", pass_word)
        val apiUrl = "https://dev.api.example/client/user/login.do"
        val tag: String = ""
        ApiClient.getInstance()
            .requestAsync(apiUrl, map, object : ResponseCallback<ResultBean?>() {
                override fun onSuccess(response: Response, result: ResultBean?) {
                    if (result != null) {
                        // Only code "0" counts as success; any other code shows the server message
                        // when it is non-empty. A null result does nothing.
                        if (result.code == "0") {
                            // Two separate edits, each applied on its own, store the flag and the
                            // account.
                            AppPrefs.prefs.edit().putBoolean("user_name", true).apply()
                            AppPrefs.prefs.edit().putString("phone_number", user_name).apply()
                            ToastHelper.showToast("登录成功")
                            binding.etTel.visibility=View.GONE
                            binding.llYzm.visibility=View.GONE
                            binding.tvLogin.visibility=View.GONE
                            binding.tvRegister.visibility=View.GONE
                            // The label shows the masked account, as the login page does.
                            binding.dongtaima.text = UserUtils.maskPhone(AppPrefs.prefs.getString("phone_number", ""))
                                .ifEmpty { "已登录" }
                            binding.quitButton.visibility=View.VISIBLE
                        } else {
                            if (!TextUtils.isEmpty(result.msg)) {
                                ToastHelper.showToast(result.msg)
                            }
                        }
                    }
                }

                // The error and failure paths show a toast and leave the views as they are.
                override fun onError(response: Response, code: Int, e: Exception?) {
                    ToastHelper.showToast("登录失败，请稍后重试")
                }

                override fun onFailure(request: Request, e: Exception) {
                    ToastHelper.showToast("登录失败，请稍后重试")
                }

                // Nothing happens on finish; the views change only in onSuccess.
                override fun onFinish() {

                }

            }, tag)
    }

    /**
     * Uses the fragment's context, so the fragment must be attached when clicked.
     */
    private fun onRegisterClick(view: View) {
        val intent = Intent(context, RegisterActivity::class.java)
        startActivity(intent)
    }
}
