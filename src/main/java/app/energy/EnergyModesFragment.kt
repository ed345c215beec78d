/*
 * The battery tab's landing screen: it inflates its layout and wires three buttons, each of which
 * asks the hosting activity to switch to a saving-mode tab by its string key.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.EnergyModesBinding
import com.meltavik.cleaner.phonemaster.ui.MainActivity

/**
 * The battery tab's landing ("energysaving"): one button for each saving mode.
 */
class EnergyModesFragment : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding = EnergyModesBinding.inflate(inflater, container, false)
        // Each click casts the host to MainActivity, so hosting this fragment in another activity
        // throws ClassCastException on the first tap.
        binding.saverButton.setOnClickListener { (requireActivity() as MainActivity).selectTab("energysaver") }
        binding.extremeButton.setOnClickListener { (requireActivity() as MainActivity).selectTab("extrememode") }
        binding.ultraButton.setOnClickListener { (requireActivity() as MainActivity).selectTab("ultramode") }
        return binding.root
    }
}
