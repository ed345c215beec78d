/*
 * Wraps the fragment_referrer layout, whose only bound view is its FrameLayout root. inflate
 * builds the tree and bind casts the root without looking up any children, so no missing-view
 * error can occur.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the fragment_referrer layout; bind fills every field or throws.
 */
public final class ReferrerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  public ReferrerBinding(@NonNull FrameLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReferrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_referrer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferrerBinding bind(@NonNull View rootView) {
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ReferrerBinding((FrameLayout) rootView);
  }
}
