/*
 * Runs an energy-saving sequence in which an ObjectAnimator drives the wave view's percent from 0
 * to 100 over three seconds. Meanwhile a main-thread runnable polls that value to update the
 * percent text and the stage rows. At the end the bottom navigation, hidden on creation, comes
 * back and the energysaving tab is selected. On Android M and later, brightness is then set if
 * system settings are writable; otherwise the write-settings screen opens.
 */
package app.energy

import android.animation.Animator
import android.animation.ObjectAnimator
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
import app.binding.EnergySaverBinding
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class EnergySaverFragment : Fragment() {
    private lateinit var binding: EnergySaverBinding
    /**
     * Refreshed from Settings.System.canWrite at each animation end on M and later; below M it
     * stays false.
     */
    var writePermitted = false
    val handler =  Handler(Looper.getMainLooper())
    private var progressAnimator: Animator? = null
    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = EnergySaverBinding.inflate(inflater, container, false)
        val root: View = binding.root
        (activity as MainActivity).binding.bnvNav.visibility = View.GONE
        // Polls the wave every 10 ms instead of listening to the animator, until it reads 100. Each
        // stage matches only an exact integer percent, so it lights only when a poll reads 24, 42,
        // 72 or 98.
        val runnable: Runnable = object : Runnable {
            override fun run() {
                // toInt truncates, so a percent of 41.7 shows as 41%.
                binding.percentText.text = "${binding.waveView.percent.toInt()}%"

                // 根据百分比显示图标
                if (binding.waveView.percent.toInt() == 24) {
                    binding.stage1Icon.visibility = View.VISIBLE
                    binding.stage1Label.setTextColor(Color.WHITE)
                } else if (binding.waveView.percent.toInt() == 42) {
                    binding.stage2Icon.visibility = View.VISIBLE
                    binding.stage2Label.setTextColor(Color.WHITE)
                } else if (binding.waveView.percent.toInt() == 72) {
                    binding.stage3Icon.visibility = View.VISIBLE
                    binding.stage3Label.setTextColor(Color.WHITE)
                } else if (binding.waveView.percent.toInt() == 98) {
                    binding.stage4Icon.visibility = View.VISIBLE
                    binding.stage4Label.setTextColor(Color.WHITE)
                }

                // 继续更新进度
                if (binding.waveView.percent.toInt() < 100) handler.postDelayed(this, 10)
            }
        }
        handler.postDelayed(runnable, 10)

        // The property is set by name, so the wave view needs a setPercent(Float) setter; the
        // decelerate interpolator makes the value climb fast and slow down near 100.
        val animator = ObjectAnimator.ofFloat(binding.waveView, "percent", 0f, 100f)
        animator.duration = 3000
        animator.interpolator = DecelerateInterpolator()
        animator.addListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {

                }

                override fun onAnimationEnd(animator: Animator) {
                    (activity as MainActivity).binding.bnvNav.visibility = View.VISIBLE
                    // canWrite exists only from API 23; below it the tab is selected and
                    // brightness is left alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        writePermitted = Settings.System.canWrite(context)
                        if (writePermitted) {
                            (activity as MainActivity).selectTab("energysaving")
                            // 200 is inside 0..255, so it is written unchanged.
                            setScreenBrightness(200)
                        } else {
                            (activity as MainActivity).selectTab("energysaving")
                            requestWriteSettings()
                        }
                    }else{
                        (activity as MainActivity).selectTab("energysaving")

                    }
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }
            })

            animator.start()
        progressAnimator = animator
        return root
    }

    /** Polling and the animation stop with the view: the animation's end needs an attached fragment. */
    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending post on this handler, which stops the polling
        // runnable from touching the binding.
        handler.removeCallbacksAndMessages(null)
        // Listeners are removed first because cancel also calls onAnimationEnd, which would
        // otherwise select a tab and change settings.
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }

    /**
     * Opens the system page where the user allows this app to modify system settings; the package
     * URI picks this app, and no result is awaited.
     */
    fun requestWriteSettings() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        val uri = Uri.parse("package:" + requireActivity().packageName)
        intent.data = uri
        startActivity(intent)
    }
    fun setScreenBrightness(brightness: Int) {
        var brightnessValue = brightness
        // Clamps to 0..255 before writing, e.g. 300 becomes 255 and -5 becomes 0.
        if (brightnessValue < 0) {
            brightnessValue = 0
        } else if (brightnessValue > 255) {
            brightnessValue = 255
        }
        Settings.System.putInt(
            requireActivity().applicationContext.contentResolver,
            Settings.System.SCREEN_BRIGHTNESS,
            brightnessValue
        )
    }
}
