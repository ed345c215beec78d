/*
 * Gives typed access to the fragment_apps_manager layout: a LinearLayout root and two buttons
 * found by id. inflate builds the view tree and passes it to bind, which checks
 * apps_manager_button before premium_button.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_apps_manager layout; bind fills every field or throws.
 */
public final class AppsManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button appsManagerButton;

  @NonNull
  public final Button premiumButton;

  public AppsManagerBinding(@NonNull LinearLayout root, @NonNull Button appsManagerButton,
      @NonNull Button premiumButton) {
    this.root = root;
    this.appsManagerButton = appsManagerButton;
    this.premiumButton = premiumButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AppsManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppsManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_apps_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppsManagerBinding bind(@NonNull View rootView) {
    int id;
    // If apps_manager_button is missing, id stays R.id.apps_manager_button and the exception names
    // it even when premium_button is missing too, since the later lookup never runs.
    missingId: {
      id = R.id.apps_manager_button;
      Button appsManagerButton = ViewBindings.findChildViewById(rootView, id);
      if (appsManagerButton == null) {
        break missingId;
      }

      id = R.id.premium_button;
      Button premiumButton = ViewBindings.findChildViewById(rootView, id);
      if (premiumButton == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; binding any other kind of view throws
      // ClassCastException here after all lookups succeed.
      return new AppsManagerBinding((LinearLayout) rootView, appsManagerButton, premiumButton);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
