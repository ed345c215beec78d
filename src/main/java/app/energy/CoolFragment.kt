/*
 * Shows the cooling screen. On view creation it fills five icon views, plays the intro animation
 * and starts a one-second timer, which then plays the delayed animation and starts a
 * CoolFinishCountdown. When the cooling animation ends, a CoolCountdown starts and writes its
 * result through this fragment's binding and readCpuTemp. All three start sites add their timer to
 * one list, so onDestroyView can cancel every one.
 */
package app.energy

import android.animation.Animator
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.CoolBinding
import com.meltavik.cleaner.phonemaster.MyApplication
import java.io.BufferedReader
import java.io.InputStreamReader

class CoolFragment : Fragment() {
    private var _binding: CoolBinding? = null
    /**
     * Internal so that CoolCountdown can write the result text.
     */
    internal val binding get() = _binding!!
    /**
     * CountDownTimer.start returns the timer itself, so each += stores the running instance.
     */
    private val countdowns = ArrayList<CountDownTimer>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = CoolBinding.inflate(inflater, container, false)
        val rootView: View = binding.root
        startAnimations()
        return rootView
    }

    /** The countdowns still pending stop with the view, as they need an attached fragment. */
    override fun onDestroyView() {
        super.onDestroyView()
        countdowns.forEach { it.cancel() }
    }

    internal fun readCpuTemp(): Float {
        try {
            val process: Process = Runtime.getRuntime().exec("cat sys/class/thermal/thermal_zone0/temp")
            process.waitFor()
            val reader = BufferedReader(InputStreamReader(process.inputStream))
            val line: String? = reader.readLine()
            // Ends the process and closes its streams.
            process.destroy()
            // The thermal file holds millidegrees, so a line of 45000 gives 45.0. No line gives
            // 51, and text that isn't a number throws and returns 0 below.
            return line?.toFloat()?.div(1000) ?: 51f
        } catch (e: Exception) {
            e.printStackTrace()
            return 0.0f
        }
    }

    private fun startAnimations() {
        binding.firstAppIconView.setImageDrawable(MyApplication.firstAppIcon())
        binding.thirdAppIconView.setImageDrawable(MyApplication.thirdAppIcon())
        binding.fourthAppIconView.setImageDrawable(MyApplication.fourthAppIcon())
        binding.fifthAppIconView.setImageDrawable(MyApplication.fifthAppIcon())
        binding.secondAppIconView.setImageDrawable(MyApplication.secondAppIcon())

        binding.introAnimation.playAnimation()

        binding.coolingAnimation.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {}
            // The listener is added before the animation can end, so the result countdown is
            // tracked in the same list.
            override fun onAnimationEnd(animation: Animator?) { countdowns += CoolCountdown(this@CoolFragment).start() }
            override fun onAnimationCancel(animation: Animator?) {}
            override fun onAnimationRepeat(animation: Animator?) {}
        })

        // The empty onTick is deliberate: only the end of this one-second wait matters.
        countdowns += object : CountDownTimer(1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {}
            override fun onFinish() {
                binding.delayedAnimation.playAnimation()
                countdowns += CoolFinishCountdown(this@CoolFragment).start()
            }
        }.start()
    }
}
