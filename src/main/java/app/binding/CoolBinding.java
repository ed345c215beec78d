/*
 * Gives typed access to the fragment_cool layout: one result text view, five app icon image views
 * and three Lottie animation views under a LinearLayout root. bind looks up the nine children in
 * the order the fields are declared and stops at the first absent one, throwing with its resource
 * name. Otherwise every field holds a found view.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_cool layout; bind fills every field or throws.
 */
public final class CoolBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final ImageView firstAppIconView;

  @NonNull
  public final ImageView secondAppIconView;

  @NonNull
  public final ImageView thirdAppIconView;

  @NonNull
  public final ImageView fourthAppIconView;

  @NonNull
  public final ImageView fifthAppIconView;

  @NonNull
  public final LottieAnimationView introAnimation;

  @NonNull
  public final LottieAnimationView coolingAnimation;

  @NonNull
  public final LottieAnimationView delayedAnimation;

  /**
   * Ten parameters in field order. The constructor does no lookups or checks, so views passed here
   * directly skip bind's missing-view test.
   */
  public CoolBinding(@NonNull LinearLayout root, @NonNull TextView resultText,
      @NonNull ImageView firstAppIconView, @NonNull ImageView secondAppIconView,
      @NonNull ImageView thirdAppIconView, @NonNull ImageView fourthAppIconView,
      @NonNull ImageView fifthAppIconView, @NonNull LottieAnimationView introAnimation,
      @NonNull LottieAnimationView coolingAnimation,
      @NonNull LottieAnimationView delayedAnimation) {
    this.root = root;
    this.resultText = resultText;
    this.firstAppIconView = firstAppIconView;
    this.secondAppIconView = secondAppIconView;
    this.thirdAppIconView = thirdAppIconView;
    this.fourthAppIconView = fourthAppIconView;
    this.fifthAppIconView = fifthAppIconView;
    this.introAnimation = introAnimation;
    this.coolingAnimation = coolingAnimation;
    this.delayedAnimation = delayedAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CoolBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root; with true it would return parent,
    // and bind would then treat parent as the root.
    View root = inflater.inflate(R.layout.fragment_cool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoolBinding bind(@NonNull View rootView) {
    int id;
    // For example, a layout missing only intro_animation passes the six earlier lookups and leaves
    // the block with id set to R.id.intro_animation. It throws before cooling_animation or
    // delayed_animation are checked.
    missingId: {
      id = R.id.result_text;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.first_app_icon_view;
      ImageView firstAppIconView = ViewBindings.findChildViewById(rootView, id);
      if (firstAppIconView == null) {
        break missingId;
      }

      id = R.id.second_app_icon_view;
      ImageView secondAppIconView = ViewBindings.findChildViewById(rootView, id);
      if (secondAppIconView == null) {
        break missingId;
      }

      id = R.id.third_app_icon_view;
      ImageView thirdAppIconView = ViewBindings.findChildViewById(rootView, id);
      if (thirdAppIconView == null) {
        break missingId;
      }

      id = R.id.fourth_app_icon_view;
      ImageView fourthAppIconView = ViewBindings.findChildViewById(rootView, id);
      if (fourthAppIconView == null) {
        break missingId;
      }

      id = R.id.fifth_app_icon_view;
      ImageView fifthAppIconView = ViewBindings.findChildViewById(rootView, id);
      if (fifthAppIconView == null) {
        break missingId;
      }

      id = R.id.intro_animation;
      // The three animation views share one type, so only the ids tell them apart; a layout using
      // these ids on other view classes fails with ClassCastException at the assignment.
      LottieAnimationView introAnimation = ViewBindings.findChildViewById(rootView, id);
      if (introAnimation == null) {
        break missingId;
      }

      id = R.id.cooling_animation;
      LottieAnimationView coolingAnimation = ViewBindings.findChildViewById(rootView, id);
      if (coolingAnimation == null) {
        break missingId;
      }

      id = R.id.delayed_animation;
      LottieAnimationView delayedAnimation = ViewBindings.findChildViewById(rootView, id);
      if (delayedAnimation == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout, and the arguments follow
      // the constructor order.
      return new CoolBinding((LinearLayout) rootView, resultText, firstAppIconView,
          secondAppIconView, thirdAppIconView, fourthAppIconView, fifthAppIconView, introAnimation,
          coolingAnimation, delayedAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the missing-view signal, so a caller catching it here is
    // catching a layout mismatch.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
