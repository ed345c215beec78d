/*
 * Offers extreme mode with the navigation bar hidden, the current remaining time and a fixed
 * extra-time label. Tapping enable stores the remaining time in MyApplication, asks MainActivity
 * to select the extrememodeanim tab and starts the blue ellipse animation looping.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ExtremeBinding
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.MyApplication
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class ExtremeModeFragment : Fragment() {
    private var _binding: ExtremeBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = ExtremeBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        (activity as MainActivity).binding.bnvNav.visibility = View.GONE
        // Appends to the freshly inflated layout text, so the time is added only once per view.
        binding.timeText.text = binding.timeText.text.toString() + " ${MyApplication.remainingTime()}"
        // A fixed label, not computed from the remaining time.
        binding.extraTimeText.text = "(+4 时. 00 分.)"
        binding.enableButton.setOnClickListener {
            MyApplication.timeBeforeExtremeMode = MyApplication.remainingTime()
            (activity as MainActivity).selectTab("extrememodeanim")
            binding.ellipseAnimation.setAnimation(R.raw.blue_ellipse)
            binding.ellipseAnimation.playAnimation()
            binding.ellipseAnimation.loop(true)
        }
        return rootView
    }
}
