/*
 * Runs a five-second energy-saving animation that drives a progress circle from 0 to 100, while a
 * main-thread runnable polls the circle every 10 ms to update the percentage label and tick off
 * five steps. When the animation starts, it turns Bluetooth off if an adapter exists and is
 * enabled, and it switches off master auto-sync. When it ends, it shows the activity's bottom
 * navigation, selects the "energysaving" tab, and either lowers screen brightness or opens the
 * system page that grants write-settings access. The handler and the animator are shared between
 * startAnimation and onDestroyView, which tears both down.
 */
package app.energy

import android.animation.Animator
import android.animation.ObjectAnimator
import android.bluetooth.BluetoothManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import app.binding.EnergySavingBinding
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class EnergySavingFragment: Fragment() {
    
    /**
     * Holds the view binding from onCreateView onward and is read through binding, which throws
     * while this is null.
     */
    private var _binding: EnergySavingBinding? = null
    
    /**
     * Main-looper handler that carries the polling runnable; onDestroyView clears every callback
     * on it.
     */
    val handler = Handler(Looper.getMainLooper())
    
    /**
     * Set only when the animation ends on Marshmallow or later, from Settings.System.canWrite; on
     * older versions it stays false.
     */
    var canWriteSettings = false

    /**
     * Kept so onDestroyView can strip the listeners and cancel a running animation.
     */
    private var progressAnimator: Animator? = null
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        this._binding = EnergySavingBinding.inflate(inflater, container, false)
        val root = binding.root
        // Starting here means the animation and its side effects run again each time the
        // fragment's view is created.
        startAnimation()
        return root
    }
    
    
    /**
     * Non-null view of _binding; reading it before onCreateView assigns the binding throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /** Polling and the animation stop with the view: the animation's end needs an attached fragment. */
    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message, which stops the polling
        // runnable.
        handler.removeCallbacksAndMessages(null)
        // Cancelling a running animator also notifies onAnimationEnd, so the listeners are removed
        // first; otherwise the end callback's requireContext and requireActivity calls would run
        // during teardown.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }
    
    fun startAnimation() {
        val progressRunnable = object : Runnable {
            override fun run() {
                // Reads the value the animator last set on the circle and truncates it, so 47.9
                // shows as 47%.
                val calculatedProgress = binding.progressCircle.percent.toInt()
                binding.percentText.text = "$calculatedProgress%"
                
                // Each step is marked only when a poll lands on that exact whole percent. At the
                // start of the decelerate curve, the value rises by at most about 0.4 points per
                // 10 ms poll (2 × 100 × 10 / 5000).
                if (calculatedProgress == 12) {
                    binding.stepOneCheck.visibility = View.VISIBLE
                    binding.stepOneText.setTextColor(Color.WHITE)
                } else if (calculatedProgress == 24) {
                    binding.stepTwoCheck.visibility = View.VISIBLE
                    binding.stepTwoText.setTextColor(Color.WHITE)
                } else if (calculatedProgress == 48) {
                    binding.stepThreeCheck.visibility = View.VISIBLE
                    binding.stepThreeText.setTextColor(Color.WHITE)
                } else if (calculatedProgress == 72) {
                    binding.stepFourCheck.visibility = View.VISIBLE
                    binding.stepFourText.setTextColor(Color.WHITE)
                } else if (calculatedProgress == 98) {
                    binding.stepFiveCheck.visibility = View.VISIBLE
                    binding.stepFiveText.setTextColor(Color.WHITE)
                }
                
                // Reposts itself every 10 ms to keep the label in step with the animator, until the
                // animation has reached 100.
                if (calculatedProgress < 100) handler.postDelayed(this, 10)
            }
        }
        handler.postDelayed(progressRunnable, 10)
        // ObjectAnimator sets the "percent" property through its setter by name, so the circle has
        // to expose a setPercent that takes a Float.
        val animator = ObjectAnimator.ofFloat(binding.progressCircle, "percent", 0f, 100f)
        animator.duration = 5000
        // Most of the range is covered early: at half the 5000 ms duration, the value is already
        // 75 (1 − 0.5²).
        animator.interpolator = DecelerateInterpolator()
        
        animator.addListener(object : Animator.AnimatorListener {
            
            override fun onAnimationStart(animation: Animator) {
                // Runs once as the animation begins; disable() is requested only when the device
                // has an adapter and it is enabled.
                val bluetoothManager =
                    requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                val bluetoothAdapter = bluetoothManager.adapter
                if (bluetoothAdapter != null) {
                    if (bluetoothAdapter.isEnabled) {
                        bluetoothAdapter.disable()
                    }
                }
                // Turns off the global automatic sync switch for all accounts and providers.
                ContentResolver.setMasterSyncAutomatically(false)
                
            }
            
            override fun onAnimationEnd(animation: Animator) {
                (requireActivity() as MainActivity).binding.bnvNav.visibility = View.VISIBLE
                // Settings.System.canWrite exists from API 23; below that, only the tab is
                // selected and brightness is left alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Android is Marshmallow or above
                    canWriteSettings = Settings.System.canWrite(requireContext())
                    // With permission, brightness is written before the tab switch. Without it,
                    // the tab switches and the system write-settings screen opens, and nothing
                    // here writes brightness afterwards.
                    if (canWriteSettings) {
                        // 25 on the 0–255 scale that setScreenBrightness clamps to.
                        setScreenBrightness(25)
                        (requireActivity() as MainActivity).selectTab("energysaving")
                    } else {
                        (requireActivity() as MainActivity).selectTab("energysaving")
                        openWriteSettings()
                    }
                } else {
                    (requireActivity() as MainActivity).selectTab("energysaving")
                }
                
            }
            
            // Cancel and repeat need no handling, since the repeat count is never set.
            override fun onAnimationCancel(animation: Animator) {
            
            }
            
            override fun onAnimationRepeat(animation: Animator) {
            
            }
            
        })
        
        animator.start()
        // Stored after start so that onDestroyView can reach it.
        progressAnimator = animator
    }
    
    fun openWriteSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        // The package: URI opens the settings entry for this app rather than the full list.
        intent.data = Uri.parse("package:" + requireActivity().packageName)
        startActivity(intent)
        
    }
    
    /**
     * Writes the system brightness directly, which needs write-settings access; values are clamped
     * first, so 300 becomes 255 and -5 becomes 0.
     */
    fun setScreenBrightness(brightnessValue: Int) {
        val brightness = brightnessValue.coerceIn(0, 255)
        Settings.System.putInt(
            requireActivity().applicationContext.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, brightness
        )
    }
    
}
