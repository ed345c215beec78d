/*
 * Shows the apps manager entry screen, whose button switches MainActivity to the "appsmanager" tab
 * and hides the bottom navigation bar. The premium button is hidden at creation, but its click
 * handler for the "premium" tab is still set.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.AppsManagerBinding
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class AppsManagerFragment : Fragment() {
    private var _binding: AppsManagerBinding? = null
    val binding: AppsManagerBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = AppsManagerBinding.inflate(
            inflater,
            container,
            false
        )

        // The navigation bar hidden here is made visible again by AppListFragment's noAdsButton
        // handler.
        binding.appsManagerButton.setOnClickListener {
            (requireActivity() as MainActivity).selectTab("appsmanager")
            (requireActivity() as MainActivity).binding.bnvNav.visibility = View.GONE
        }

        binding.premiumButton.visibility = View.GONE
        binding.premiumButton.setOnClickListener {
            (requireActivity() as MainActivity).selectTab("premium")
        }

        return binding.root
    }
}
