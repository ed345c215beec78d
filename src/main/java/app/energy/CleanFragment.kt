/*
 * Plays the clean animation as soon as the view is built and, when it ends, returns control to the
 * host activity. The host selects the clean tab and shows its bottom navigation again. The end
 * callback casts the activity, so the host must be MainActivity.
 */
package app.energy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.CleanBinding
import com.meltavik.cleaner.phonemaster.ui.MainActivity

class CleanFragment : Fragment() {
    private lateinit var binding: CleanBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CleanBinding.inflate(inflater, container, false)
        val root = binding.root
        setupAnimationListener()
        return root
    }
    /**
     * Called from onCreateView after binding is assigned, because it reads binding.animationView.
     */
    fun setupAnimationListener() {
        binding.animationView.playAnimation()
        binding.animationView.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator?) {

            }

            override fun onAnimationEnd(animation: android.animation.Animator?) {
                (activity as MainActivity).selectTab("clean")
                (activity as MainActivity).binding.bnvNav.visibility = View.VISIBLE
            }
            override fun onAnimationCancel(animation: android.animation.Animator?) {
            }

            override fun onAnimationRepeat(animation: android.animation.Animator?) {
            }
        })
    }
}
