/*
 * Binds a registration layout holding three EditText fields, a PressedTextView, and several image,
 * text and layout views under a LinearLayout root. inflate loads the layout without attaching it,
 * optionally adds it to the parent, then calls bind. bind looks up nine child views in a fixed
 * order and stops at the first missing one with a NullPointerException that names its id. If all
 * are present it casts the root and fills the final fields.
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

public final class RegisterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final TextView dongtaima;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final RelativeLayout linTop;

  @NonNull
  public final LinearLayout llYzm;

  @NonNull
  public final TextView title;

  @NonNull
  public final PressedTextView tvRegister;

  public RegisterBinding(@NonNull LinearLayout root, @NonNull ImageView backIcon,
      @NonNull TextView dongtaima, @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull RelativeLayout linTop,
      @NonNull LinearLayout llYzm, @NonNull TextView title, @NonNull PressedTextView tvRegister) {
    this.root = root;
    this.backIcon = backIcon;
    this.dongtaima = dongtaima;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.linTop = linTop;
    this.llYzm = llYzm;
    this.title = title;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the layout root that bind expects; when attachToParent is
    // true the root is added afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      // The ids backIcon, dongtaima, lin_top, ll_yzm and title are the same ones CodeLoginBinding
      // looks up, each resolved in this layout's own view tree.
      id = R.id.dongtaima;
      TextView dongtaima = ViewBindings.findChildViewById(rootView, id);
      if (dongtaima == null) {
        break missingId;
      }

      id = R.id.etAccount;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordAgain;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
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

      // As in the login binding, this id is read from the androidx.media R class rather than the
      // app's.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This id is tvRegister, unlike the tv_register used by CodeLoginBinding, so the two layouts
      // name their register views differently.
      id = R.id.tvRegister;
      PressedTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      // Runs only when all nine lookups found a view; the cast requires the layout root to be a
      // LinearLayout.
      return new RegisterBinding((LinearLayout) rootView, backIcon, dongtaima, etAccount, etPassword,
          etPasswordAgain, linTop, llYzm, title, tvRegister);
    }
    // For example, if etPasswordAgain is absent, id still holds its value and the message names
    // that id, while lin_top and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
