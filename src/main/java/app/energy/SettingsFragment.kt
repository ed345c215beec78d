/*
 * Settings screen with version, agreement, privacy, login and logout items. Login state is a
 * boolean preference under "user_name" plus a phone number under "phone_number", both in
 * AppPrefs.prefs. refreshLoginState reads them to set the login item's text and whether the logout
 * container is visible. It runs on resume, when the fragment is shown again after being hidden,
 * and after a logout, so the display picks up preference changes made while the fragment was out
 * of view.
 */
package app.energy

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.SettingsBinding
import app.network.AppPrefs
import app.network.UserUtils
import app.util.ToastHelper
import com.meltavik.cleaner.phonemaster.ui.BrowserActivity
import com.meltavik.cleaner.phonemaster.ui.LoginActivity

class SettingsFragment : Fragment() {
    private var binding: SettingsBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SettingsBinding.inflate(inflater, container, false)
        val root: View = binding!!.getRoot()

        // Always shows the same toast; no version check is made here.
        binding!!.versionItem.setOnClickListener { v: View? ->
            ToastHelper.showInfo("当前已是最新版本~")
        }
        binding!!.agreementItem.setOnClickListener { v: View? ->
            val intent = Intent(context, BrowserActivity::class.java)
            // BrowserActivity receives the page through the "url" extra and its heading through
            // the "title" extra.
            intent.putExtra("url", "https://legal.example/user_agreement.html")
            intent.putExtra("title", "用户协议")
            activity?.startActivity(intent)
        }
        binding!!.privacyItem.setOnClickListener { v: View? ->
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra("url", "https://legal.example/privacy_policy.html")
            intent.putExtra("title", "隐私政策")
            activity?.startActivity(intent)
        }
        // Opens the login screen only when the flag is false; while logged in, a tap does nothing.
        binding!!.loginItem.setOnClickListener { v: View? ->
            if (!AppPrefs.prefs.getBoolean(
                    "user_name",
                    false
                )
            ) {
                activity?.let {
                    it.startActivity(Intent(it, LoginActivity::class.java))
                }
            }
        }
        // Logging out clears the flag and blanks the phone number with two separate edits, then
        // redraws the login item before showing the success toast.
        binding!!.logoutButton.setOnClickListener { v: View? ->
            AppPrefs.prefs.edit()
                .putBoolean("user_name", false).apply()
            AppPrefs.prefs.edit()
                .putString("phone_number", "").apply()
            refreshLoginState()
            ToastHelper.showSuccess("退出登录成功")
        }
        return root
    }

    /**
     * Fragments swapped by show/hide transactions get this callback instead of onResume, so the
     * login state is refreshed here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            refreshLoginState()
        }
    }

    override fun onResume() {
        super.onResume()
        refreshLoginState()
    }

    /**
     * Synchronized on the fragment instance, so overlapping calls from the lifecycle callbacks and
     * the logout click run one at a time.
     */
    @Synchronized
    fun refreshLoginState() {
        // While the activity is finishing, the method returns without touching the views.
        if (activity?.isFinishing == true) {
            return
        }
        if (AppPrefs.prefs.getBoolean(
                "user_name",
                false
            )
        ) {
            val maskedPhone: String =
                UserUtils.maskPhone(AppPrefs.prefs.getString("phone_number", ""))
            // If the masked value is empty, a generic logged-in label is shown; otherwise the
            // masked number.
            if (TextUtils.isEmpty(maskedPhone)) {
                binding!!.loginItem.setText("已登录")
            } else {
                binding!!.loginItem.text = maskedPhone
            }
            binding!!.logoutContainer.visibility = View.VISIBLE
        } else {
            // When logged out, the prompt text replaces any number shown before and the logout
            // container is hidden.
            binding!!.loginItem.text = "点击登录"
            binding!!.logoutContainer.visibility = View.GONE
        }
    }
}
