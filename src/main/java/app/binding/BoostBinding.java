/*
 * Gives typed access to the fragment_boost layout: five text views, a plain View, a PercentView, a
 * button and two Lottie animation views under a LinearLayout root. bind resolves the ten children
 * in declaration order. It either returns a binding with every field set or throws naming the
 * first id it could not find, while inflate only builds the tree and hands its root to bind.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.indicator.PercentView;
import com.airbnb.lottie.LottieAnimationView;
import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_boost layout; bind fills every field or throws.
 */
public final class BoostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView mainText;

  @NonNull
  public final TextView usageText;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView labelText;

  /**
   * Typed as a plain View, so the layout may use any view class for this id.
   */
  @NonNull
  public final View hintView;

  @NonNull
  public final PercentView progressView;

  @NonNull
  public final Button cleanButton;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView resultView;

  public BoostBinding(@NonNull LinearLayout root, @NonNull TextView percentText,
      @NonNull TextView mainText, @NonNull TextView usageText, @NonNull TextView subText,
      @NonNull TextView labelText, @NonNull View hintView, @NonNull PercentView progressView,
      @NonNull Button cleanButton, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView resultView) {
    this.root = root;
    this.percentText = percentText;
    this.mainText = mainText;
    this.usageText = usageText;
    this.subText = subText;
    this.labelText = labelText;
    this.hintView = hintView;
    this.progressView = progressView;
    this.cleanButton = cleanButton;
    this.lottieView = lottieView;
    this.resultView = resultView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BoostBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false means the result has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the fragment_boost root rather than parent,
    // whatever attachToParent says.
    View root = inflater.inflate(R.layout.fragment_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoostBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the layout lacks usage_text, the percent_text and main_text lookups succeed,
    // id is left as R.id.usage_text, the block is left, and the exception names usage_text.
    missingId: {
      id = R.id.percent_text;
      // findChildViewById searches the descendants of rootView's children, not rootView itself,
      // and returns the first match in child order.
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.main_text;
      TextView mainText = ViewBindings.findChildViewById(rootView, id);
      if (mainText == null) {
        break missingId;
      }

      id = R.id.usage_text;
      TextView usageText = ViewBindings.findChildViewById(rootView, id);
      if (usageText == null) {
        break missingId;
      }

      id = R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.hint_view;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      // The found view is cast to the variable's type on assignment, so an id bound to another
      // view class fails with ClassCastException rather than at a null check.
      PercentView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.clean_button;
      Button cleanButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.lottie_view;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.result_view;
      LottieAnimationView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) {
        break missingId;
      }

      // The root cast needs the layout's top view to be a LinearLayout.
      return new BoostBinding((LinearLayout) rootView, percentText, mainText, usageText, subText,
          labelText, hintView, progressView, cleanButton, lottieView, resultView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
