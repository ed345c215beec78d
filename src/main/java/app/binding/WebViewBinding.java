/*
 * Wraps the activity_web_view layout. inflate builds the view tree and hands the root to bind.
 * bind finds the home button, the menu button and the WebView and stores them with the root. Each
 * of the three views is required; the first one not found makes bind throw with its resource name.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.clearn.sd.jm.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the activity_web_view layout; bind fills every field or throws.
 */
public final class WebViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final Button menuButton;

  @NonNull
  public final WebView webView;

  public WebViewBinding(@NonNull LinearLayout root, @NonNull Button homeButton,
      @NonNull Button menuButton, @NonNull WebView webView) {
    this.root = root;
    this.homeButton = homeButton;
    this.menuButton = menuButton;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added to the parent only on request, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id set to that view's ID.
    missingId: {
      id = R.id.home_button;
      Button homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      Button menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((LinearLayout) rootView, homeButton, menuButton, webView);
    }
    // Gives the exception a readable resource name, for example one naming web_view when the
    // layout has both buttons but no WebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
