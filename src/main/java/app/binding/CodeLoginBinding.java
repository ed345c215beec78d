/*
 * Binds a login screen layout with two EditText fields and four PressedTextView views under a
 * LinearLayout root. inflate loads the layout detached, optionally adds it to the parent, and
 * delegates to bind. bind looks up eleven child views one at a time in a fixed order. The first
 * absent view ends the search with a NullPointerException naming its id, so later views are never
 * checked. When all are found, the root is cast and the views are stored in final fields that
 * callers read directly.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.clearn.sd.jm.R;
import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CodeLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  /**
   * Its id is dongtaima, the same id RegisterBinding looks up in its own layout.
   */
  @NonNull
  public final TextView dongtaima;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etTel;

  @NonNull
  public final RelativeLayout linTop;

  @NonNull
  public final LinearLayout llYzm;

  @NonNull
  public final TextView title;

  /**
   * Filled from the id tuichu, not from an id named quitButton, so searches in the layout should
   * use that id.
   */
  @NonNull
  public final PressedTextView quitButton;

  @NonNull
  public final PressedTextView tvCode;

  @NonNull
  public final PressedTextView tvLogin;

  @NonNull
  public final PressedTextView tvRegister;

  public CodeLoginBinding(@NonNull LinearLayout root, @NonNull ImageView backIcon,
      @NonNull TextView dongtaima, @NonNull EditText etCode, @NonNull EditText etTel,
      @NonNull RelativeLayout linTop, @NonNull LinearLayout llYzm, @NonNull TextView title,
      @NonNull PressedTextView quitButton, @NonNull PressedTextView tvCode,
      @NonNull PressedTextView tvLogin, @NonNull PressedTextView tvRegister) {
    this.root = root;
    this.backIcon = backIcon;
    this.dongtaima = dongtaima;
    this.etCode = etCode;
    this.etTel = etTel;
    this.linTop = linTop;
    this.llYzm = llYzm;
    this.title = title;
    this.quitButton = quitButton;
    this.tvCode = tvCode;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is its root; attachToParent true then
    // calls addView on the parent, which must not be null.
    View root = inflater.inflate(R.layout.activity_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.dongtaima;
      TextView dongtaima = ViewBindings.findChildViewById(rootView, id);
      if (dongtaima == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_tel;
      EditText etTel = ViewBindings.findChildViewById(rootView, id);
      if (etTel == null) {
        break missingId;
      }

      id = R.id.lin_top;
      RelativeLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.ll_yzm;
      LinearLayout llYzm = ViewBindings.findChildViewById(rootView, id);
      if (llYzm == null) {
        break missingId;
      }

      // This id comes from the androidx.media R class, not the app's, so the layout's view must
      // carry the id named title that it resolves to.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tuichu;
      PressedTextView quitButton = ViewBindings.findChildViewById(rootView, id);
      if (quitButton == null) {
        break missingId;
      }

      id = R.id.tv_code;
      PressedTextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_login;
      PressedTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_register;
      PressedTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null; the root must be a LinearLayout or
      // the cast throws ClassCastException.
      return new CodeLoginBinding((LinearLayout) rootView, backIcon, dongtaima, etCode, etTel,
          linTop, llYzm, title, quitButton, tvCode, tvLogin, tvRegister);
    }
    // id still holds the id of the failed lookup. For example, if et_tel is absent the message
    // ends with the resource name package:id/et_tel, and the lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
