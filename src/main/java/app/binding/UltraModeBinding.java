/*
 * Wraps the fragment_ultra_mode layout. inflate builds the view tree and hands the root to bind.
 * bind finds the title text and the mode button and stores them with the root. If either view is
 * missing, bind throws naming its ID instead of returning a binding.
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

import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_ultra_mode layout; bind fills every field or throws.
 */
public final class UltraModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button modeButton;

  public UltraModeBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
      @NonNull Button modeButton) {
    this.root = root;
    this.titleText = titleText;
    this.modeButton = modeButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static UltraModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UltraModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ultra_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UltraModeBinding bind(@NonNull View rootView) {
    int id;
    // The title is searched first, so if both views are missing, only title_text is reported.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.mode_button;
      Button modeButton = ViewBindings.findChildViewById(rootView, id);
      if (modeButton == null) {
        break missingId;
      }

      return new UltraModeBinding((LinearLayout) rootView, titleText, modeButton);
    }
    // Resolves the ID that was last assigned before the break into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
