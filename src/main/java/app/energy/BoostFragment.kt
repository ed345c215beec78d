/*
 * Shows how much memory the device is using and runs a "boost" that kills the background processes
 * of non-system apps. onCreateView inflates the binding, reads the memory figures once, and starts
 * a boost straight away if the auto-clean preference is set; the clean button starts one on
 * demand. The boost animator's start and end callbacks switch the layout between an optimizing
 * state and a result state. The end callback calls updateMemoryInfo again, so the figures reflect
 * memory after the kill. The boost animator is kept so that onDestroyView can detach its listeners
 * and cancel it.
 */
package app.energy

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import app.binding.BoostBinding
import com.clearn.sd.jm.R
import com.meltavik.cleaner.phonemaster.MyApplication

class BoostFragment : Fragment() {
    private var binding: BoostBinding? = null
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Holds only the most recently started boost animation, because each cleanBackgroundApps call
     * replaces it.
     */
    private var boostAnimator: Animator? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BoostBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        // Memory is read before any auto-clean, so the first figures show usage before any
        // processes are killed.
        updateMemoryInfo()

        if (MyApplication.Preferences.shouldAutoClean()) {
            cleanBackgroundApps()
        }
        binding!!.cleanButton.setOnClickListener { v: View? ->
            cleanBackgroundApps()
        }

        return root
    }

    /** A boost still running stops with the view: its end needs an attached fragment. */
    override fun onDestroyView() {
        super.onDestroyView()
        boostAnimator?.removeAllListeners()
        boostAnimator?.cancel()
    }


    private fun updateMemoryInfo() {
        val memoryInfo = ActivityManager.MemoryInfo()
        val activityManager =
            requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.getMemoryInfo(memoryInfo)

        // 计算内存使用百分比
        val totalMemory = memoryInfo.totalMem
        val usedMemory = totalMemory - memoryInfo.availMem
        // This is Long arithmetic, so the result is truncated, and multiplying before dividing
        // keeps small ratios from becoming 0. For example, a total of 8,000,000,000 with
        // 3,000,000,000 available gives 5,000,000,000 * 100 / 8,000,000,000 = 62, not 62.5.
        val usedPercentage = usedMemory * 100 / totalMemory
        binding!!.percentText.text = "$usedPercentage%" // 设置内存使用百分比
        binding!!.mainText.text = Formatter.formatFileSize(requireContext(), usedMemory) // 设置已使用内存大小

        val totalMemoryStr = Formatter.formatFileSize(requireContext(), totalMemory)//总内存
        val usedMemoryStr = Formatter.formatFileSize(requireContext(), usedMemory) //已使用内存

        binding!!.usageText.text = usedMemoryStr + " / " + totalMemoryStr // 设置总内存和已使用内存


        // 设置进度条

        val animator = ObjectAnimator.ofFloat(binding!!.progressView, "percent", 0f, usedPercentage.toFloat())
        // ObjectAnimator drives the view's "percent" property through its setter, animating from 0
        // up to the used percentage over two seconds.
        animator.setDuration(2000)
        animator.setInterpolator(DecelerateInterpolator()) // 设置插值器
        // The listener's callbacks are empty, and this animator is not stored in boostAnimator, so
        // onDestroyView does not cancel it.
        animator.addListener(BoostAnimatorListener()) // 添加动画监听器
        animator.start()
    }

    /**
     * Kills background processes for each installed non-system package, then plays a five-second
     * progress sweep from 0 to 100 whose callbacks update the layout.
     */
    fun cleanBackgroundApps() {
        val packageManager: PackageManager = requireActivity().getPackageManager()
        val packages =
            packageManager.getInstalledApplications(PackageManager.GET_META_DATA)

        // Packages flagged as system apps are skipped, so only the other installed apps have their
        // background processes killed.
        for (appInfo in packages) {
            if (!isSystemApp(appInfo)) {
                val activityManager =
                    requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                activityManager.killBackgroundProcesses(appInfo.packageName)
            }
        }

        //百分比动画
        val animator =
            ObjectAnimator.ofFloat(binding!!.progressView, "percent", 0f, 100f)
        animator.setDuration(5000) // 5秒内完成动画
        animator.setInterpolator(DecelerateInterpolator()) // 设置插值器
        animator.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Disabling the button while the sweep runs stops a second tap from starting
                    // another boost on top of this one.
                    binding!!.cleanButton.isEnabled = false
                    binding!!.hintView.visibility = View.GONE
                    binding!!.subText.visibility = View.GONE
                    binding!!.mainText.setTextSize(18f)
                    binding!!.mainText.setText(resources.getString(R.string.optimizing))
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The button stays disabled after the boost ends, so another manual boost
                    // needs the view to be created again.
                    binding!!.cleanButton.isEnabled = false
                    // 更新界面显示内存使用信息
                    updateMemoryInfo()
                    // The ellipse animation loops with no end set here, until the view goes away.
                    binding!!.lottieView.setAnimation(R.raw.blue_ellipse)
                    binding!!.lottieView.playAnimation()
                    binding!!.lottieView.loop(true)
                    binding!!.hintView.visibility = View.VISIBLE
                    binding!!.mainText.setTextSize(36f)
                    binding!!.subText.visibility = View.VISIBLE
                    binding!!.labelText.setText(getString(R.string.optimized))

                    //释放内存动画
                    binding!!.resultView.playAnimation()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
        animator.start()
        // The animator is stored only after start(), and onDestroyView uses this reference to
        // cancel a boost still in progress.
        boostAnimator = animator

    }


    fun isSystemApp(appInfo: ApplicationInfo): Boolean {
        // Tests the FLAG_SYSTEM bit with a bitwise AND. For example, flags 0x81 contain 0x1 and
        // give true, while flags 0x80 give false.
        return (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }
}
