/*
 * Gives typed access to the fragment_energy_saving layout: a PercentView progress circle, a
 * percent text view, five step check images and five step text views under a LinearLayout root.
 * bind looks up the twelve children in field order, all checks before any text, and returns only
 * when every one was found. The first missing id is named in the thrown NullPointerException, and
 * both inflate overloads end in bind.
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

import app.indicator.PercentView;
import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_energy_saving layout; bind fills every field or throws.
 */
public final class EnergySavingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PercentView progressCircle;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView stepOneCheck;

  @NonNull
  public final ImageView stepTwoCheck;

  @NonNull
  public final ImageView stepThreeCheck;

  @NonNull
  public final ImageView stepFourCheck;

  @NonNull
  public final ImageView stepFiveCheck;

  @NonNull
  public final TextView stepOneText;

  @NonNull
  public final TextView stepTwoText;

  @NonNull
  public final TextView stepThreeText;

  @NonNull
  public final TextView stepFourText;

  @NonNull
  public final TextView stepFiveText;

  /**
   * The constructor takes thirteen views in field order and just stores them, so a binding made
   * through it directly carries no missing-view check.
   */
  public EnergySavingBinding(@NonNull LinearLayout root, @NonNull PercentView progressCircle,
      @NonNull TextView percentText, @NonNull ImageView stepOneCheck,
      @NonNull ImageView stepTwoCheck, @NonNull ImageView stepThreeCheck,
      @NonNull ImageView stepFourCheck, @NonNull ImageView stepFiveCheck,
      @NonNull TextView stepOneText, @NonNull TextView stepTwoText, @NonNull TextView stepThreeText,
      @NonNull TextView stepFourText, @NonNull TextView stepFiveText) {
    this.root = root;
    this.progressCircle = progressCircle;
    this.percentText = percentText;
    this.stepOneCheck = stepOneCheck;
    this.stepTwoCheck = stepTwoCheck;
    this.stepThreeCheck = stepThreeCheck;
    this.stepFourCheck = stepFourCheck;
    this.stepFiveCheck = stepFiveCheck;
    this.stepOneText = stepOneText;
    this.stepTwoText = stepTwoText;
    this.stepThreeText = stepThreeText;
    this.stepFourText = stepFourText;
    this.stepFiveText = stepFiveText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnergySavingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergySavingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the return value the layout root instead of parent, while passing
    // parent still lets the root take layout params from it.
    View root = inflater.inflate(R.layout.fragment_energy_saving, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergySavingBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups share one id variable, and whichever assignment ran last before a break is
    // the one reported. For example, a missing step_four_check with steps one to three present
    // gives a message naming step_four_check.
    missingId: {
      id = R.id.progress_circle;
      PercentView progressCircle = ViewBindings.findChildViewById(rootView, id);
      if (progressCircle == null) {
        break missingId;
      }

      id = R.id.percent_text;
      // Scoped to this root, so the percent_text views of other layouts never match here.
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.step_one_check;
      ImageView stepOneCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepOneCheck == null) {
        break missingId;
      }

      id = R.id.step_two_check;
      ImageView stepTwoCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoCheck == null) {
        break missingId;
      }

      id = R.id.step_three_check;
      ImageView stepThreeCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeCheck == null) {
        break missingId;
      }

      id = R.id.step_four_check;
      ImageView stepFourCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepFourCheck == null) {
        break missingId;
      }

      id = R.id.step_five_check;
      ImageView stepFiveCheck = ViewBindings.findChildViewById(rootView, id);
      if (stepFiveCheck == null) {
        break missingId;
      }

      // Step texts are looked up only after all five checks exist, so a layout lacking both
      // step_five_check and step_one_text reports step_five_check.
      id = R.id.step_one_text;
      TextView stepOneText = ViewBindings.findChildViewById(rootView, id);
      if (stepOneText == null) {
        break missingId;
      }

      id = R.id.step_two_text;
      TextView stepTwoText = ViewBindings.findChildViewById(rootView, id);
      if (stepTwoText == null) {
        break missingId;
      }

      id = R.id.step_three_text;
      TextView stepThreeText = ViewBindings.findChildViewById(rootView, id);
      if (stepThreeText == null) {
        break missingId;
      }

      id = R.id.step_four_text;
      TextView stepFourText = ViewBindings.findChildViewById(rootView, id);
      if (stepFourText == null) {
        break missingId;
      }

      id = R.id.step_five_text;
      TextView stepFiveText = ViewBindings.findChildViewById(rootView, id);
      if (stepFiveText == null) {
        break missingId;
      }

      // Casting rootView requires a LinearLayout at the top of the layout, and the remaining
      // arguments must keep the constructor's order.
      return new EnergySavingBinding((LinearLayout) rootView, progressCircle, percentText,
          stepOneCheck, stepTwoCheck, stepThreeCheck, stepFourCheck, stepFiveCheck, stepOneText,
          stepTwoText, stepThreeText, stepFourText, stepFiveText);
    }
    // The stored id is turned into its package:id/entry resource name so the message shows which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
