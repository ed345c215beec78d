/*
 * Shows a cleaning screen that switches its animation, status texts, icons, colors and button to a
 * cleaned look two seconds after a countdown starts. A countdown starts when the view is created
 * if MyApplication.isEnabled() returns true, and again on a clean button tap, which also selects
 * the "cleananim" tab and hides the bottom navigation. Every started timer is kept in countdowns,
 * so onDestroyView can cancel the ones still pending.
 */
package app.energy

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.CleanAnimBinding
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.MyApplication
import com.meltavik.cleaner.phonemaster.ui.MainActivity
import androidx.core.content.ContextCompat

class CleanAnimFragment : Fragment() {
    private var _binding: CleanAnimBinding? = null
    val binding: CleanAnimBinding get() = _binding!!
    /**
     * Grows by one per start and is only cancelled in onDestroyView, never cleared.
     */
    private val countdowns = ArrayList<CountDownTimer>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = CleanAnimBinding.inflate(
            inflater,
            container,
            false
        )

        // A tap during this first countdown adds a second timer, and each finish applies the same
        // view changes.
        if (MyApplication.isEnabled()) {
            startCountdown()
        }

        binding.cleanButton.setOnClickListener {
            (requireActivity() as MainActivity).selectTab("cleananim")
            (requireActivity() as MainActivity).binding.bnvNav.visibility = View.GONE
            startCountdown()
        }

        return binding.root
    }

    /** The timers still pending stop with the view, whose finish needs an attached fragment. */
    override fun onDestroyView() {
        super.onDestroyView()
        countdowns.forEach { it.cancel() }
    }

    fun startCountdown() {
        // 2000 ms in total with 1000 ms ticks. onTick does nothing, so the screen only changes at
        // the finish.
        countdowns += object :
            CountDownTimer(2000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}

            /**
             * This uses requireContext(), so the timer is cancelled when the view is destroyed.
             */
            override fun onFinish() {
                binding.animationView.setAnimation(R.raw.blue_ellipse)
                // After the first finish the button stops reacting to taps, so it cannot start
                // more timers.
                binding.cleanButton.isClickable = false
                binding.cacheStatus.text = getString(R.string.cleaned)
                binding.memoryStatus.text = getString(R.string.cleaned)
                binding.batteryStatus.text = getString(R.string.cleaned)
                binding.storageStatus.text = getString(R.string.cleaned)
                binding.crystalClearText.text = getString(R.string.crystal_clear)
                // The status lines below get the same color.
                binding.crystalClearText.setTextColor(Color.parseColor("#73EE48"))
                binding.icon1.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_component_1_1
                    )
                )
                binding.icon2.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_component_2_1
                    )
                )
                binding.icon4.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_component_4_1
                    )
                )
                binding.icon3.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_component_3_1
                    )
                )
                binding.cacheStatus.setTextColor(Color.parseColor("#73EE48"))
                binding.memoryStatus.setTextColor(Color.parseColor("#73EE48"))
                binding.batteryStatus.setTextColor(Color.parseColor("#73EE48"))
                binding.storageStatus.setTextColor(Color.parseColor("#73EE48"))
                binding.cleanButton.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.optimize_button_optimized
                )
                binding.cleanButton.setText(getString(R.string.cleaned_button))
                binding.cleanedIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_clean_cleaned
                    )
                )
            }
        }.start()
    }
}
