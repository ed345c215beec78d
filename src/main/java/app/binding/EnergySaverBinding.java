/*
 * Gives typed access to the fragment_energy_saver layout: a PercentView, a percent text view, four
 * stage icons and four stage labels under a LinearLayout root. bind resolves the ten children in a
 * fixed order, all icons before any label. It either returns a binding with every field set or
 * throws naming the first id it could not find.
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
 * Binding for the fragment_energy_saver layout; bind fills every field or throws.
 */
public final class EnergySaverBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final PercentView waveView;

  /**
   * The id percent_text also appears in other layouts, but lookups are limited to this root, so
   * those do not interfere.
   */
  @NonNull
  public final TextView percentText;

  @NonNull
  public final ImageView stage1Icon;

  @NonNull
  public final ImageView stage2Icon;

  @NonNull
  public final ImageView stage3Icon;

  @NonNull
  public final ImageView stage4Icon;

  @NonNull
  public final TextView stage1Label;

  @NonNull
  public final TextView stage2Label;

  @NonNull
  public final TextView stage3Label;

  @NonNull
  public final TextView stage4Label;

  /**
   * Parameters follow field order, and the icon and label of one stage sit four places apart, so
   * mixing up stage numbers still compiles.
   */
  public EnergySaverBinding(@NonNull LinearLayout root, @NonNull PercentView waveView,
      @NonNull TextView percentText, @NonNull ImageView stage1Icon, @NonNull ImageView stage2Icon,
      @NonNull ImageView stage3Icon, @NonNull ImageView stage4Icon, @NonNull TextView stage1Label,
      @NonNull TextView stage2Label, @NonNull TextView stage3Label, @NonNull TextView stage4Label) {
    this.root = root;
    this.waveView = waveView;
    this.percentText = percentText;
    this.stage1Icon = stage1Icon;
    this.stage2Icon = stage2Icon;
    this.stage3Icon = stage3Icon;
    this.stage4Icon = stage4Icon;
    this.stage1Label = stage1Label;
    this.stage2Label = stage2Label;
    this.stage3Label = stage3Label;
    this.stage4Label = stage4Label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static EnergySaverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergySaverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the call returns the fragment_energy_saver root, and attachToParent
    // decides separately whether it is added to parent.
    View root = inflater.inflate(R.layout.fragment_energy_saver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergySaverBinding bind(@NonNull View rootView) {
    int id;
    // For example, if stage2_icon is missing, the wave view, percent text and stage1_icon lookups
    // succeed and id is left as R.id.stage2_icon. No label is looked up before the throw.
    missingId: {
      id = R.id.wave_view;
      // findChildViewById checks rootView's children and their descendants but not rootView
      // itself, returning the first match in child order.
      PercentView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = ViewBindings.findChildViewById(rootView, id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.stage1_icon;
      ImageView stage1Icon = ViewBindings.findChildViewById(rootView, id);
      if (stage1Icon == null) {
        break missingId;
      }

      id = R.id.stage2_icon;
      ImageView stage2Icon = ViewBindings.findChildViewById(rootView, id);
      if (stage2Icon == null) {
        break missingId;
      }

      id = R.id.stage3_icon;
      ImageView stage3Icon = ViewBindings.findChildViewById(rootView, id);
      if (stage3Icon == null) {
        break missingId;
      }

      id = R.id.stage4_icon;
      ImageView stage4Icon = ViewBindings.findChildViewById(rootView, id);
      if (stage4Icon == null) {
        break missingId;
      }

      // Labels are only reached after all four icons were found, so a layout missing both an icon
      // and a label reports the icon.
      id = R.id.stage1_label;
      TextView stage1Label = ViewBindings.findChildViewById(rootView, id);
      if (stage1Label == null) {
        break missingId;
      }

      id = R.id.stage2_label;
      TextView stage2Label = ViewBindings.findChildViewById(rootView, id);
      if (stage2Label == null) {
        break missingId;
      }

      id = R.id.stage3_label;
      TextView stage3Label = ViewBindings.findChildViewById(rootView, id);
      if (stage3Label == null) {
        break missingId;
      }

      id = R.id.stage4_label;
      TextView stage4Label = ViewBindings.findChildViewById(rootView, id);
      if (stage4Label == null) {
        break missingId;
      }

      // Casting rootView assumes fragment_energy_saver has a LinearLayout at its top.
      return new EnergySaverBinding((LinearLayout) rootView, waveView, percentText, stage1Icon,
          stage2Icon, stage3Icon, stage4Icon, stage1Label, stage2Label, stage3Label, stage4Label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
