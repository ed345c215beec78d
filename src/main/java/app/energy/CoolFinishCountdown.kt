package app.energy

import android.os.CountDownTimer

/**
 * Starts the cooling animation when it finishes; that animation's end runs CoolCountdown.
 */
internal class CoolFinishCountdown
    (private val fragment: CoolFragment)
    : CountDownTimer(2000, 1000) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        fragment.binding.coolingAnimation.playAnimation()
    }
}
