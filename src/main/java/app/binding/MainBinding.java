/*
 * Binds the main screen layout: a ConstraintLayout root with three nested constraint layouts,
 * three guidelines, a Lottie animation, a bottom navigation bar, an ImageView, two TextViews and a
 * plain View. inflate loads the layout unattached, optionally adds it to the parent, and calls
 * bind. bind resolves twelve views in a fixed order and stops at the first absent id, throwing a
 * NullPointerException with its resource name. Otherwise it casts the root to ConstraintLayout and
 * stores all thirteen references.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.airbnb.lottie.LottieAnimationView;
import com.clearn.sd.jm.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainBinding implements ViewBinding {
  /**
   * The same object getRoot returns; it is the inflated view passed to bind, not a child found by
   * id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Declared as plain View, so bind accepts any view type under av_banner, and callers must cast
   * it to use anything beyond View methods.
   */
  @NonNull
  public final View avBanner;

  @NonNull
  public final BottomNavigationView bnvNav;

  /**
   * Guidelines are views too, so they can be found by id like the others even though they draw
   * nothing.
   */
  @NonNull
  public final Guideline cglBottom;

  @NonNull
  public final Guideline cglTop;

  @NonNull
  public final Guideline cglTopAnim;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final ConstraintLayout clOptimize;

  @NonNull
  public final ConstraintLayout clSplash;

  @NonNull
  public final ImageView ivLogin;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvPrivacy;

  public MainBinding(@NonNull ConstraintLayout root, @NonNull LottieAnimationView animationView,
      @NonNull View avBanner, @NonNull BottomNavigationView bnvNav, @NonNull Guideline cglBottom,
      @NonNull Guideline cglTop, @NonNull Guideline cglTopAnim, @NonNull ConstraintLayout clMain,
      @NonNull ConstraintLayout clOptimize, @NonNull ConstraintLayout clSplash,
      @NonNull ImageView ivLogin, @NonNull TextView tvAppName, @NonNull TextView tvPrivacy) {
    this.root = root;
    this.animationView = animationView;
    this.avBanner = avBanner;
    this.bnvNav = bnvNav;
    this.cglBottom = cglBottom;
    this.cglTop = cglTop;
    this.cglTopAnim = cglTopAnim;
    this.clMain = clMain;
    this.clOptimize = clOptimize;
    this.clSplash = clSplash;
    this.ivLogin = ivLogin;
    this.tvAppName = tvAppName;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching returns the layout root itself, which bind casts; attachToParent
    // true calls addView on the parent, so the parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order; when several views are missing, only the first in this sequence
      // is named in the exception.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.av_banner;
      View avBanner = ViewBindings.findChildViewById(rootView, id);
      if (avBanner == null) {
        break missingId;
      }

      id = R.id.bnv_nav;
      BottomNavigationView bnvNav = ViewBindings.findChildViewById(rootView, id);
      if (bnvNav == null) {
        break missingId;
      }

      id = R.id.cgl_bottom;
      Guideline cglBottom = ViewBindings.findChildViewById(rootView, id);
      if (cglBottom == null) {
        break missingId;
      }

      id = R.id.cgl_top;
      Guideline cglTop = ViewBindings.findChildViewById(rootView, id);
      if (cglTop == null) {
        break missingId;
      }

      id = R.id.cgl_top_anim;
      Guideline cglTopAnim = ViewBindings.findChildViewById(rootView, id);
      if (cglTopAnim == null) {
        break missingId;
      }

      id = R.id.cl_main;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.cl_optimize;
      ConstraintLayout clOptimize = ViewBindings.findChildViewById(rootView, id);
      if (clOptimize == null) {
        break missingId;
      }

      id = R.id.cl_splash;
      ConstraintLayout clSplash = ViewBindings.findChildViewById(rootView, id);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.ivLogin;
      ImageView ivLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivLogin == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; a root that is not a ConstraintLayout fails
      // this cast with ClassCastException.
      return new MainBinding((ConstraintLayout) rootView, animationView, avBanner, bnvNav,
          cglBottom, cglTop, cglTopAnim, clMain, clOptimize, clSplash, ivLogin, tvAppName,
          tvPrivacy);
    }
    // id holds the last id tried, so tv_privacy, which is checked last, can be reported missing
    // only after the eleven earlier views were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
