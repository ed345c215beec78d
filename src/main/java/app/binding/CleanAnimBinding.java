/*
 * Gives typed access to the fragment_clean_anim layout: a Lottie animation view, a button, five
 * status and caption text views and five image views under a LinearLayout root. bind resolves the
 * twelve child ids in a fixed order, from animation_view to cleaned_icon. It returns only when all
 * were found and otherwise throws naming the first missing one.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_clean_anim layout; bind fills every field or throws.
 */
public final class CleanAnimBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final Button cleanButton;

  @NonNull
  public final TextView cacheStatus;

  @NonNull
  public final TextView memoryStatus;

  @NonNull
  public final TextView batteryStatus;

  @NonNull
  public final TextView storageStatus;

  @NonNull
  public final TextView crystalClearText;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final ImageView cleanedIcon;

  /**
   * The constructor only stores its arguments, and the NonNull marks are not checked at run time.
   * The guarantee that every field is set comes from bind.
   */
  public CleanAnimBinding(@NonNull LinearLayout root, @NonNull LottieAnimationView animationView,
      @NonNull Button cleanButton, @NonNull TextView cacheStatus, @NonNull TextView memoryStatus,
      @NonNull TextView batteryStatus, @NonNull TextView storageStatus,
      @NonNull TextView crystalClearText, @NonNull ImageView icon1, @NonNull ImageView icon2,
      @NonNull ImageView icon3, @NonNull ImageView icon4, @NonNull ImageView cleanedIcon) {
    this.root = root;
    this.animationView = animationView;
    this.cleanButton = cleanButton;
    this.cacheStatus = cacheStatus;
    this.memoryStatus = memoryStatus;
    this.batteryStatus = batteryStatus;
    this.storageStatus = storageStatus;
    this.crystalClearText = crystalClearText;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.cleanedIcon = cleanedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CleanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_clean_anim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CleanAnimBinding bind(@NonNull View rootView) {
    int id;
    // When the block is left early, id names the last lookup tried: if icon3 and icon4 are both
    // absent, the lookups up to icon2 pass and the message names icon3.
    missingId: {
      id = R.id.animation_view;
      // Lookups are scoped to this rootView, so id names such as animation_view and clean_button
      // that other layouts also use do not clash.
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.clean_button;
      Button cleanButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.cache_status;
      TextView cacheStatus = ViewBindings.findChildViewById(rootView, id);
      if (cacheStatus == null) {
        break missingId;
      }

      id = R.id.memory_status;
      TextView memoryStatus = ViewBindings.findChildViewById(rootView, id);
      if (memoryStatus == null) {
        break missingId;
      }

      id = R.id.battery_status;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.storage_status;
      TextView storageStatus = ViewBindings.findChildViewById(rootView, id);
      if (storageStatus == null) {
        break missingId;
      }

      id = R.id.crystal_clear_text;
      TextView crystalClearText = ViewBindings.findChildViewById(rootView, id);
      if (crystalClearText == null) {
        break missingId;
      }

      // The icon lookups run after the text views, so a missing text view is reported ahead of any
      // missing icon.
      id = R.id.icon1;
      ImageView icon1 = ViewBindings.findChildViewById(rootView, id);
      if (icon1 == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView icon2 = ViewBindings.findChildViewById(rootView, id);
      if (icon2 == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon4;
      ImageView icon4 = ViewBindings.findChildViewById(rootView, id);
      if (icon4 == null) {
        break missingId;
      }

      id = R.id.cleaned_icon;
      ImageView cleanedIcon = ViewBindings.findChildViewById(rootView, id);
      if (cleanedIcon == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order; swapping two same-typed views
      // such as cacheStatus and memoryStatus would still compile.
      return new CleanAnimBinding((LinearLayout) rootView, animationView, cleanButton, cacheStatus,
          memoryStatus, batteryStatus, storageStatus, crystalClearText, icon1, icon2, icon3, icon4,
          cleanedIcon);
    }
    // The name comes from the view's resources, so it reads as package:id/entry, for example
    // ending in /cleaned_icon when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
