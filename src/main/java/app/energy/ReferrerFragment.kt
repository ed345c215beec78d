/*
 * Reads the Play install referrer when the view is created and reports it to Firebase Analytics.
 * startInstallReferrer opens a connection whose setup callback passes either the referrer string
 * or the name of a failure code to logCampaign. logCampaign cuts the string at its first ampersand
 * through extractSource and logs that one value under seven parameter keys in three events.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ReferrerBinding
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.google.firebase.analytics.FirebaseAnalytics
import com.meltavik.cleaner.phonemaster.MyApplication

@Deprecated("没用")
class ReferrerFragment : Fragment() {
    private var _binding: ReferrerBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ReferrerBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        startInstallReferrer()
        return rootView
    }

    private fun logCampaign(campaign: String) {
        val source = extractSource(campaign)

        // The application's context, as the referrer callback can arrive after this fragment has
        // detached.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(MyApplication.context)

        // Every key carries the same value: a referrer of utm_source=x&utm_medium=y puts
        // utm_source=x in all seven.
        val params = Bundle().apply {
            putString("campaign", source)
            putString("medium", source) //媒介
            putString("source", source) //來源
            putString("aclid", source)
            putString("content", source)
            putString("cp1", source)
            putString("value", source)
        }

        firebaseAnalytics.logEvent("traffic_id", params)
        firebaseAnalytics.logEvent("app_open", params)
        firebaseAnalytics.logEvent("campaign_details", params)
    }

    private fun startInstallReferrer() {
        // Built on the fragment's context, so it must run while the fragment is attached, as it
        // does from onCreateView.
        val referrerClient = InstallReferrerClient.newBuilder(requireContext()).build()
        referrerClient.startConnection(object: InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // A code not listed here logs nothing, but the connection still ends below.
                when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val campaign = referrerClient.installReferrer.installReferrer
                            logCampaign(campaign)
                    }
                    // Failures are logged under their code's name, so they reach the same three
                    // events as a real referrer.
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {logCampaign("FEATURE_NOT_SUPPORTED")}
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {logCampaign("SERVICE_UNAVAILABLE")}
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {logCampaign("DEVELOPER_ERROR")}
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED -> {logCampaign("SERVICE_DISCONNECTED")}
                }
                // The answer is in: the connection to the referrer service is not kept open.
                referrerClient.endConnection()
            }
            // Fires only while the connection is open: setup's answer ends it.
            override fun onInstallReferrerServiceDisconnected() {
                logCampaign("onInstallReferrerServiceDisconnected")
            }
        })
    }

    /**
     * Keeps the text before the first ampersand. a&b&c gives a, &b gives an empty string, and a
     * string with no ampersand is returned whole.
     */
    private fun extractSource(fullString: String): String {
        return if (fullString.contains("&")){
            val parts = fullString.split("&")
            parts[0]
        } else {
            fullString
        }
    }
}
