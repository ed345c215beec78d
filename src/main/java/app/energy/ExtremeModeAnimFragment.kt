/*
 * Plays a five-second wave from 0 to 100 percent while a main-thread poll every 10 ms copies the
 * wave's value into the percent label and lights four stage markers. When the animation starts, it
 * turns Bluetooth off if it is on and switches off master auto-sync. When it ends, it shows the
 * host's bottom navigation and switches to the "energysaving" tab. On API 23 and above it also
 * sets brightness to 60 if system settings are writable, or opens the write-settings screen if
 * not. The host must be MainActivity, because the end callback casts requireActivity to it. The
 * handler's callbacks and the stored animator are cleared in onDestroyView.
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
import app.binding.EnergySaverBinding
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class ExtremeModeAnimFragment : Fragment() {
    private var binding: EnergySaverBinding? = null
    /**
     * The polling runnable is posted on this handler, so removeCallbacksAndMessages(null) in
     * onDestroyView stops the polling.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Only set inside the end callback, where it records the latest result of the write-settings
     * permission check.
     */
    var canWrite = false
    private var progressAnimator: Animator? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = EnergySaverBinding.inflate(inflater, container, false)
        val root: View = binding!!.root
        startProgressAnimation()
        return root
    }

    /** Polling and the animation stop with the view: the animation's end needs an attached fragment. */
    override fun onDestroyView() {
        super.onDestroyView()
        handler.removeCallbacksAndMessages(null)
        progressAnimator?.removeAllListeners()
        progressAnimator?.cancel()
    }

    fun startProgressAnimation() {
        val updateProgressRunnable = object : Runnable {
            override fun run() {
                binding!!.percentText.setText(binding!!.waveView.percent.toInt().toString() + "%")
                // A stage lights only when a poll sees the truncated value equal to its mark: for
                // example, 24.9 counts as 24, and 25.0 no longer matches. Each poll can light at
                // most one stage.
                if (binding!!.waveView.percent.toInt() == 24) {
                    binding!!.stage1Icon.visibility = View.VISIBLE
                    binding!!.stage1Label.setTextColor(Color.WHITE)
                } else if (binding!!.waveView.percent.toInt() == 48) {
                    binding!!.stage2Icon.visibility = View.VISIBLE
                    binding!!.stage2Label.setTextColor(Color.WHITE)
                } else if (binding!!.waveView.percent.toInt() == 72) {
                    binding!!.stage3Icon.visibility = View.VISIBLE
                    binding!!.stage3Label.setTextColor(Color.WHITE)
                } else if (binding!!.waveView.percent.toInt() == 98) {
                    binding!!.stage4Icon.visibility = View.VISIBLE
                    binding!!.stage4Label.setTextColor(Color.WHITE)
                }
                // Reschedules itself until the value reaches 100, where the animation ends.
                if (binding!!.waveView.percent.toInt() < 100) handler.postDelayed(this, 10) // 定时更新百分比显示
            }
        }
        // The first poll runs 10 ms after scheduling, and each later poll reschedules itself from
        // inside run.
        handler.postDelayed(updateProgressRunnable, 10) // 定时更新百分比显示

        //百分比动画
        val animator =
            ObjectAnimator.ofFloat(binding!!.waveView, "percent", 0f, 100f)
        animator.setDuration(5000) // 5秒内完成动画
        animator.setInterpolator(DecelerateInterpolator()) // 设置插值器
        animator.addListener(
            object : Animator.AnimatorListener {
                // These system changes are made as soon as the animation begins, not when it ends.
                override fun onAnimationStart(animation: Animator) {
                    //关闭蓝牙
                    val bluetoothManager =
                        requireContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
                    val bluetoothAdapter = bluetoothManager.adapter
                    // The adapter is null on devices without Bluetooth, and then only auto-sync is
                    // changed.
                    if (bluetoothAdapter != null) {
                        if (bluetoothAdapter.isEnabled) {
                            // 蓝牙已开启，关闭蓝牙
                            bluetoothAdapter.disable()
                        }
                    }
                    //关闭自动同步
                    ContentResolver.setMasterSyncAutomatically(false)
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Throws ClassCastException if the fragment is hosted by any activity other
                    // than MainActivity.
                    val mainActivity = requireActivity() as MainActivity

                    mainActivity.binding.bnvNav.setVisibility(View.VISIBLE)
                    // Settings.System.canWrite exists only from API 23. On older versions the
                    // brightness is left unchanged and only the tab switch happens.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        canWrite = Settings.System.canWrite(requireContext())
                        if (canWrite) {
                            // 60 falls inside the 0–255 range that setScreenBrightness accepts.
                            setScreenBrightness(60)
                            (requireActivity() as MainActivity).selectTab("energysaving")
                        } else {
                            (requireActivity() as MainActivity).selectTab("energysaving")
                            // The tab is switched first, and then the system screen is opened so
                            // the user can grant write access.
                            openWriteSettings()
                        }
                    } else {
                        (requireActivity() as MainActivity).selectTab("energysaving")
                    }
                }


                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })

        animator.start()
        progressAnimator = animator
    }


    fun openWriteSettings() {
        // The package URI makes the system open the write-settings permission page for this app.
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.setData(Uri.parse("package:" + requireActivity().getPackageName()))
        startActivity(intent)
    }

    /**
     * Clamps the value into 0–255 before writing it: -5 becomes 0, 300 becomes 255, and 60 is
     * written unchanged. The write needs the write-settings grant, which is why the caller checks
     * canWrite first.
     */
    fun setScreenBrightness(brightness: Int) {
        var brightness = brightness
        if (brightness < 0) {
            brightness = 0
        } else if (brightness > 255) {
            brightness = 255
        }
        Settings.System.putInt(
            requireActivity().getApplicationContext().getContentResolver(),
            Settings.System.SCREEN_BRIGHTNESS, brightness
        )
    }
}
