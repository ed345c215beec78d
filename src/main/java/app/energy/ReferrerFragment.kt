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

@Deprecated("没用")
class ReferrerFragment : Fragment() {
    private var _binding: ReferrerBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ReferrerBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        // Runs on every view creation, so a recreated view queries the referrer and logs the
        // events again.
        startInstallReferrer()
        return rootView
    }

    private fun logCampaign(campaign: String) {
        val source = extractSource(campaign)

        // requireContext() throws if the referrer callback arrives after this fragment has
        // detached.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())

        // Every key gets the same extracted value, so all three events carry identical parameters.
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
        val referrerClient = InstallReferrerClient.newBuilder(requireContext()).build()
        referrerClient.startConnection(object: InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // Failure codes are logged under their names in place of a campaign, so a failed
                // lookup still sends the events. Codes not listed log nothing.
                when (responseCode) {
                        InstallReferrerClient.InstallReferrerResponse.OK -> {
                            val campaign = referrerClient.installReferrer.installReferrer
                            logCampaign(campaign)
                    }
                    InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {logCampaign("FEATURE_NOT_SUPPORTED")}
                    InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {logCampaign("SERVICE_UNAVAILABLE")}
                    InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR -> {logCampaign("DEVELOPER_ERROR")}
                    -1 -> {logCampaign("SERVICE_DISCONNECTED")}
                }
            }
            // This can fire after setup already logged, which sends the three events a second
            // time.
            override fun onInstallReferrerServiceDisconnected() {
                logCampaign("onInstallReferrerServiceDisconnected")
            }
        })
    }

    /**
     * Keeps the text before the first "&": "a=1&b=2" gives "a=1". Input without "&", including an
     * empty string, comes back unchanged.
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
