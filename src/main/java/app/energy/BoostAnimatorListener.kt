/*
 * Implements every Animator callback as an empty method, so attaching it to an animation adds no
 * behaviour.
 */
package app.energy

import android.animation.Animator

class BoostAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {

    }

    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
