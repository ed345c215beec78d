/*
 * Login screen that shows either a signed-in view or an email and password form, based on the
 * boolean "user_name" preference. onCreate wires the four buttons to companion functions, which
 * take the activity and work through its binding. onLoginClick checks both fields and posts them
 * to the login endpoint. On code "0" it sets "user_name" to true, saves the account under
 * "phone_number" and closes the page. onResume reads the flag again each time the screen returns,
 * so coming back from registration or a later visit redraws the right view.
 */
package com.meltavik.cleaner.phonemaster.ui

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.CodeLoginBinding
import callbacks.ResponseCallback
import app.network.ApiClient
import app.network.AppPrefs
import app.network.UserUtils
import common.LoginUtils
import app.util.ToastHelper
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import okhttp3.Request
import okhttp3.Response
import java.util.HashMap

/**
 * 账号登录页面
 */
class LoginActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate; the companion handlers reach every view through it, so they must not
     * run before onCreate.
     */
    lateinit var binding: CodeLoginBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = CodeLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.backIcon.setOnClickListener { onBackClick(this, it) }
        binding.quitButton.setOnClickListener { onLogoutClick(this, it) }
        binding.tvLogin.setOnClickListener { onLoginClick(this, it) }
        binding.tvRegister.setOnClickListener { onRegisterClick(this, it) }
    }
    override fun onResume() {
        super.onResume()
        // The "user_name" key holds a boolean login flag, not a name; a missing value counts as
        // logged out.
        val loggedIn = AppPrefs.prefs.getBoolean("user_name", false)
        if(loggedIn) {
            this.binding.etTel.visibility = View.GONE
            this.binding.llYzm.visibility = View.GONE
            this.binding.tvLogin.visibility = View.GONE
            this.binding.tvRegister.visibility = View.GONE
            // When the masked result is empty, the label shows a generic logged-in text; otherwise
            // the masked account.
            val maskPhone = UserUtils.maskPhone(AppPrefs.prefs.getString("phone_number", ""))
            if (TextUtils.isEmpty(maskPhone)) {
                this.binding.dongtaima.text = "已登录"
            } else {
                this.binding.dongtaima.text = maskPhone
            }
            this.binding.quitButton.visibility = View.VISIBLE
        }else{
            this.binding.etTel.visibility = View.VISIBLE
            this.binding.llYzm.visibility = View.VISIBLE
            this.binding.tvLogin.visibility = View.VISIBLE
            this.binding.tvRegister.visibility = View.VISIBLE
            this.binding.dongtaima.text = "邮箱账号登录"
            this.binding.quitButton.visibility = View.GONE
        }
    }
    companion object {
        /**
         * The View argument is unused; the click only closes the page.
         */
        fun onBackClick(activity: LoginActivity, it: View){
            activity.finish()
        }
        /**
         * 退出登录
         */
        fun onLogoutClick(activity: LoginActivity, it: View){
            // Sets the same state that onResume shows when logged out, so the form comes back at
            // once without leaving the screen.
            activity.binding.dongtaima.text = "邮箱账号登录"
            activity.binding.etTel.visibility = View.VISIBLE
            activity.binding.llYzm.visibility = View.VISIBLE
            activity.binding.tvLogin.visibility = View.VISIBLE
            activity.binding.tvRegister.visibility = View.VISIBLE
            activity.binding.quitButton.visibility = View.GONE
            // Only the flag is cleared; "phone_number" keeps the last account until the next
            // successful login overwrites it.
            AppPrefs.prefs.edit().putBoolean("user_name", false).apply()
            ToastHelper.showMessage("退出登录成功")
        }
        /**
         * 登录提交
         */
        fun onLoginClick(activity: LoginActivity, it: View){
            val uname = activity.binding.etTel.text.toString()
            val pwd = activity.binding.etCode.text.toString()

            // Each check returns early, so at most one toast appears and no request is sent while
            // either field fails LoginUtils.isEmpty.
            if (LoginUtils.isEmpty(uname)) {
                ToastHelper.showToast("请输入邮箱号")
                return
            }

            if (LoginUtils.isEmpty(pwd)) {
                ToastHelper.showToast("请输入密码")
                return
            }

            // 构建请求参数Map
            val params: MutableMap<String, String> = HashMap()
            params["username"] = uname
            params["password"] = pwd

            // 发起请求
            ApiClient.getInstance().requestAsync("https://dev.api.example/client/user/login.do", params, object :
                ResponseCallback<ResultBean?>() {
                override fun onSuccess(response: Response, resultBean: ResultBean?) {
                    // A null result is dropped. A failed request or an error answer shows a toast.
                    if(resultBean != null){
                        if("0" == resultBean.code){ // 请求成功
                            // Both preference writes come before finish, so any screen that reads
                            // them later sees the new login.
                            AppPrefs.prefs.edit().putBoolean("user_name",true).apply()
                            // 保存邮箱号
                            AppPrefs.prefs.edit().putString("phone_number",uname).apply()
                            ToastHelper.showToast("登录成功")
                            // The page closes right away, so its own signed-in view only appears
                            // on a later visit, when onResume runs.
                            activity.finish()
                        }else{
                            // An error answer with an empty msg shows nothing, so the user gets no
                            // feedback in that case.
                            if(!TextUtils.isEmpty(resultBean.msg)){
                                ToastHelper.showToast(resultBean.msg)
                            }
                        }
                    }
                }

                override fun onError(response: Response, errorCode: Int, e: Exception?) {
                    ToastHelper.showToast("登录失败，请稍后重试")
                }

                override fun onFailure(request: Request, e: Exception) {
                    ToastHelper.showToast("登录失败，请稍后重试")
                }

                // Nothing runs when the request ends, so there is no loading state to reset.
                override fun onFinish() {
                }
            }, "")
        }
        /**
         * 跳转到注册页面
         */
        fun onRegisterClick(activity: LoginActivity, it: View){
            // Uses plain startActivity, so the result code and "account" extra that
            // RegisterActivity sets are never read here; onResume runs again on return.
            val intent = Intent(activity, RegisterActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
