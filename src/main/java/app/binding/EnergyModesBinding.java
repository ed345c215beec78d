/*
 * Gives typed access to the fragment_energy_modes layout: three buttons under a LinearLayout root.
 * inflate builds the tree, and bind resolves saver_button, extreme_button and ultra_button in that
 * order, so the first absent one is the one named when it throws.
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
 * Binding for the fragment_energy_modes layout; bind fills every field or throws.
 */
public final class EnergyModesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button saverButton;

  @NonNull
  public final Button extremeButton;

  @NonNull
  public final Button ultraButton;

  public EnergyModesBinding(@NonNull LinearLayout root, @NonNull Button saverButton,
      @NonNull Button extremeButton, @NonNull Button ultraButton) {
    this.root = root;
    this.saverButton = saverButton;
    this.extremeButton = extremeButton;
    this.ultraButton = ultraButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnergyModesBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the returned root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyModesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_energy_modes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyModesBinding bind(@NonNull View rootView) {
    int id;
    // If both extreme_button and ultra_button are missing, the block is left at extreme_button and
    // the message names only that one.
    missingId: {
      id = R.id.saver_button;
      Button saverButton = ViewBindings.findChildViewById(rootView, id);
      if (saverButton == null) {
        break missingId;
      }

      id = R.id.extreme_button;
      Button extremeButton = ViewBindings.findChildViewById(rootView, id);
      if (extremeButton == null) {
        break missingId;
      }

      id = R.id.ultra_button;
      Button ultraButton = ViewBindings.findChildViewById(rootView, id);
      if (ultraButton == null) {
        break missingId;
      }

      // The cast requires the top view of the layout to be a LinearLayout; otherwise
      // ClassCastException is thrown after all three lookups succeeded.
      return new EnergyModesBinding((LinearLayout) rootView, saverButton, extremeButton,
          ultraButton);
    }
    // getResources is taken from rootView itself, so the name is resolved with that view's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
