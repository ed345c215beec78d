/*
 * Shows the ultra mode screen and hides MainActivity's bottom navigation; ExtremeModeAnimFragment
 * makes it visible again when its animation ends. The title gets the current usage time appended
 * to it. The mode button saves that usage time into MyApplication.ultraModeUsageTime and switches
 * to the "ultramodeanim" tab. The host must be MainActivity because of the casts.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.UltraModeBinding
import com.meltavik.cleaner.phonemaster.MyApplication
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class UltraModeFragment : Fragment() {
    private var binding: UltraModeBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UltraModeBinding.inflate(inflater, container, false)
        val root: View = binding!!.root

        (requireActivity() as MainActivity).binding.bnvNav.setVisibility(View.GONE)

        // The title text comes from the freshly inflated layout, so the usage time is appended
        // once per view creation.
        binding!!.titleText.setText(binding!!.titleText.text.toString() + " " + MyApplication.Preferences.currentUsageTime())
        binding!!.modeButton.setOnClickListener { l: View? ->
            //开启超级省电模式
            MyApplication.ultraModeUsageTime =
                MyApplication.Preferences.currentUsageTime()
            (requireActivity() as MainActivity).selectTab("ultramodeanim")
        }
        return root
    }
}
