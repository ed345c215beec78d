/*
 * Wraps the fragment_settings layout. inflate builds the view tree and passes its root to bind.
 * bind looks up six required children in a fixed order, three text rows, a login row, a logout
 * button and its container, and stores them with the root. A binding is constructed only when
 * every lookup succeeds; the first missing view makes bind throw with that view's resource name.
 * Callers use the public fields to reach the rows and getRoot for the view to display.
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
 * Binding for the fragment_settings layout; bind fills every field or throws.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView versionItem;

  @NonNull
  public final TextView agreementItem;

  @NonNull
  public final TextView privacyItem;

  @NonNull
  public final TextView loginItem;

  @NonNull
  public final Button logoutButton;

  @NonNull
  public final LinearLayout logoutContainer;

  public SettingsBinding(@NonNull LinearLayout root, @NonNull TextView versionItem,
      @NonNull TextView agreementItem, @NonNull TextView privacyItem, @NonNull TextView loginItem,
      @NonNull Button logoutButton, @NonNull LinearLayout logoutContainer) {
    this.root = root;
    this.versionItem = versionItem;
    this.agreementItem = agreementItem;
    this.privacyItem = privacyItem;
    this.loginItem = loginItem;
    this.logoutButton = logoutButton;
    this.logoutContainer = logoutContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the root to the parent only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if privacy_item is
    // absent, id holds that ID when control leaves the block, and login_item is never searched.
    missingId: {
      id = R.id.version_item;
      TextView versionItem = ViewBindings.findChildViewById(rootView, id);
      if (versionItem == null) {
        break missingId;
      }

      id = R.id.agreement_item;
      TextView agreementItem = ViewBindings.findChildViewById(rootView, id);
      if (agreementItem == null) {
        break missingId;
      }

      id = R.id.privacy_item;
      TextView privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = R.id.login_item;
      TextView loginItem = ViewBindings.findChildViewById(rootView, id);
      if (loginItem == null) {
        break missingId;
      }

      id = R.id.logout_button;
      Button logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.logout_container;
      LinearLayout logoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (logoutContainer == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout, matching the type of getRoot; another
      // root type throws ClassCastException.
      return new SettingsBinding((LinearLayout) rootView, versionItem, agreementItem, privacyItem,
          loginItem, logoutButton, logoutContainer);
    }
    // The ID is resolved to its resource name so the exception names the missing view rather than
    // a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
