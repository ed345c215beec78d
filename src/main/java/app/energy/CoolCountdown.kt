/*
 * Runs the two-second result countdown. It ticks once a second, showing the CPU reading minus 3.5,
 * and on finish selects MainActivity's coolcpu tab and shows its navigation bar.
 */
package app.energy

import android.os.CountDownTimer
import android.view.View
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.ui.MainActivity

internal class CoolCountdown
    (private val fragment: CoolFragment)
    : CountDownTimer(2000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // A reading of 40.0 gives text ending in 36.5℃.
        fragment.binding.resultText.text = "${fragment.getString(R.string.coolled)} ${fragment.readCpuTemp() - 3.5f}℃"
    }
    override fun onFinish() {
        (fragment.activity as MainActivity).selectTab("coolcpu")
        (fragment.activity as MainActivity).binding.bnvNav.visibility = View.VISIBLE
    }
}
