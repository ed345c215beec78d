/*
 * Binds a screen layout holding a WebView, a ProgressBar, a title TextView and two ImageViews
 * inside a ConstraintLayout root. inflate loads the layout without attaching it, optionally adds
 * it to the parent, then passes the root to bind. bind fetches the six child views in a fixed
 * order and stops at the first one it cannot find, throwing a NullPointerException with that id's
 * resource name. Otherwise it casts the root to ConstraintLayout and stores every view in final
 * fields.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BrowserBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivTitleRight;

  /**
   * Typed as ConstraintLayout; bind looks it up by the id linearLayout.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvTitleText;

  @NonNull
  public final WebView wvHelp;

  public BrowserBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivTitleLeft,
      @NonNull ImageView ivTitleRight, @NonNull ConstraintLayout linearLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView tvTitleText, @NonNull WebView wvHelp) {
    this.root = root;
    this.ivTitleLeft = ivTitleLeft;
    this.ivTitleRight = ivTitleRight;
    this.linearLayout = linearLayout;
    this.progressBar = progressBar;
    this.tvTitleText = tvTitleText;
    this.wvHelp = wvHelp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the layout's own root; with true LayoutInflater would return
    // the parent instead. When attachToParent is true the parent must be non-null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.activity_browcer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrowserBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_title_left;
      ImageView ivTitleLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLeft == null) {
        break missingId;
      }

      id = R.id.iv_title_right;
      ImageView ivTitleRight = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleRight == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      ConstraintLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_title_tetxt;
      TextView tvTitleText = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleText == null) {
        break missingId;
      }

      id = R.id.wv_help;
      WebView wvHelp = ViewBindings.findChildViewById(rootView, id);
      if (wvHelp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type raises
      // ClassCastException here, after all six lookups have passed.
      return new BrowserBinding((ConstraintLayout) rootView, ivTitleLeft, ivTitleRight,
          linearLayout, progressBar, tvTitleText, wvHelp);
    }
    // getResourceName gives the full package:type/entry form, for example package:id/wv_help when
    // the web view is absent, and that string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
