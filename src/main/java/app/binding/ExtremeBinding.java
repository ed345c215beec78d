/*
 * Wraps the fragment_extreme layout. inflate builds the view tree from the layout resource and
 * passes its root to bind. bind looks up four required children by ID and stores them, with the
 * root, in final fields. The constructor runs only after every lookup has succeeded; a failed
 * lookup makes bind throw instead of returning a partly filled binding. Callers reach the views
 * through the public fields and use getRoot as the view to display.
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

import com.airbnb.lottie.LottieAnimationView;
import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_extreme layout; bind fills every field or throws.
 */
public final class ExtremeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView extraTimeText;

  @NonNull
  public final Button enableButton;

  @NonNull
  public final LottieAnimationView ellipseAnimation;

  public ExtremeBinding(@NonNull LinearLayout root, @NonNull TextView timeText,
      @NonNull TextView extraTimeText, @NonNull Button enableButton,
      @NonNull LottieAnimationView ellipseAnimation) {
    this.root = root;
    this.timeText = timeText;
    this.extraTimeText = extraTimeText;
    this.enableButton = enableButton;
    this.ellipseAnimation = ellipseAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ExtremeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtremeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, so the parent only supplies layout params and the
    // view is added explicitly below; when attachToParent is true a null parent makes addView
    // throw.
    View root = inflater.inflate(R.layout.fragment_extreme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtremeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to the shared error path, and id then
    // still holds the ID that was being looked up.
    missingId: {
      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.extra_time_text;
      TextView extraTimeText = ViewBindings.findChildViewById(rootView, id);
      if (extraTimeText == null) {
        break missingId;
      }

      id = R.id.enable_button;
      Button enableButton = ViewBindings.findChildViewById(rootView, id);
      if (enableButton == null) {
        break missingId;
      }

      id = R.id.ellipse_animation;
      LottieAnimationView ellipseAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ellipseAnimation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ExtremeBinding((LinearLayout) rootView, timeText, extraTimeText, enableButton,
          ellipseAnimation);
    }
    // The numeric ID is turned into its resource name for the message. For example, a layout that
    // lacks ellipse_animation passes the first three lookups and fails here naming that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
