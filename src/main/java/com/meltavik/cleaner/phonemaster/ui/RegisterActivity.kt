/*
 * Registration screen that checks an account field and two password fields, then posts the account
 * and the first password to the register endpoint. Code "0" sets result code 1 with the account
 * under the "account" extra and closes the page. Any other code toasts the server message, and
 * request errors toast a fixed text.
 */
package com.meltavik.cleaner.phonemaster.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.RegisterBinding
import callbacks.ResponseCallback
import app.network.ApiClient
import common.LoginUtils
import app.util.ToastHelper
import com.gtdev5.geetolsdk.mylibrary.beans.ResultBean
import okhttp3.Request
import okhttp3.Response
import java.util.HashMap

/**
 * 注册页面
 */
class RegisterActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate before any click listener can fire; onSubmitClick reads the three
     * inputs through it.
     */
    lateinit var binding: RegisterBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = RegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.title.text = "注册"
        binding.backIcon.setOnClickListener { onBackClick(this, it) }
        binding.tvRegister.setOnClickListener{ onSubmitClick(this, it )}
    }
    companion object {
        fun onBackClick(activity: RegisterActivity, it: View){
            activity.finish()
        }
        fun onSubmitClick(activity: RegisterActivity, it: View){
            val account = activity.binding.etAccount.text.toString()
            val password = activity.binding.etPassword.text.toString()
            val password2 = activity.binding.etPasswordAgain.text.toString()

            // The checks run in order and each returns early, so only the first failing check
            // shows a toast and no request is sent.
            if (LoginUtils.isEmpty(account)) {
                ToastHelper.showToast("请输入邮箱号")
                return
            }

            if (LoginUtils.isEmpty(password)) {
                ToastHelper.showToast("请输入密码")
                return
            }

            if (LoginUtils.isEmpty(password2)) {
                ToastHelper.showToast("请输入确认密码")
                return
            }

            // The comparison is exact: "abc" against "abc " fails, because a trailing space
            // counts.
            if (password != password2) {
                ToastHelper.showToast("两次密码输入不一致")
                return
            }

            // 构建请求参数Map
            val params: MutableMap<String, String> = HashMap()
            // Only the first password is sent; the confirmation field exists only for the check
            // above.
            params["username"] = account
            params["password"] = password

            // 发起请求
            ApiClient.getInstance().requestAsync("https://dev.api.example/client/user/register.do", params, object :
                ResponseCallback<ResultBean>() {
                // Here resultBean is typed non-null, unlike the nullable type in the login
                // callback.
                override fun onSuccess(response: Response, resultBean: ResultBean) {
                    if (("0" == resultBean.code)) { // 注册成功
                        ToastHelper.showToast("注册成功")
                        val intent = Intent()
                        intent.putExtra("account", account) // 传递
                        // Result code 1 is a custom value, not RESULT_OK (-1), so a caller reading
                        // the result must check for 1.
                        activity.setResult(1, intent) // 返回数据到原页面
                        activity.finish()
                    } else {
                        // msg is shown without an empty check, unlike on the login page.
                        ToastHelper.showToast(resultBean.msg)
                    }
                }
                // A failed request or an error answer leaves the page with a toast.
                override fun onError(response: Response, errorCode: Int, e: Exception?) {
                    ToastHelper.showToast("注册失败，请稍后重试")
                }
                override fun onFailure(request: Request, e: Exception) {
                    ToastHelper.showToast("注册失败，请稍后重试")
                }

                // Nothing runs when the request ends; there is no loading state to clear.
                override fun onFinish() {
                }
            }, "")
        }
    }
}
