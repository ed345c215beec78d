/*
 * Wraps the fragment_subscription layout. inflate builds the view tree and passes its root to
 * bind. bind looks up nine required children: five price and description labels, two buttons and
 * two cards. The binding is built only when all nine are found; otherwise bind throws naming the
 * first missing ID. Callers use the public fields to fill in prices and handle taps on the cards
 * and buttons, and getRoot for the view to display.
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
import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for the fragment_subscription layout; bind fills every field or throws.
 */
public final class SubscriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView monthlyDescription;

  @NonNull
  public final TextView yearlyDescription;

  @NonNull
  public final TextView originalYearlyPrice;

  @NonNull
  public final TextView monthlyPrice;

  @NonNull
  public final TextView yearlyPrice;

  @NonNull
  public final Button noAdsButton;

  @NonNull
  public final Button purchaseButton;

  @NonNull
  public final MaterialCardView monthlyCard;

  @NonNull
  public final MaterialCardView yearlyCard;

  public SubscriptionBinding(@NonNull LinearLayout root, @NonNull TextView monthlyDescription,
      @NonNull TextView yearlyDescription, @NonNull TextView originalYearlyPrice,
      @NonNull TextView monthlyPrice, @NonNull TextView yearlyPrice, @NonNull Button noAdsButton,
      @NonNull Button purchaseButton, @NonNull MaterialCardView monthlyCard,
      @NonNull MaterialCardView yearlyCard) {
    this.root = root;
    this.monthlyDescription = monthlyDescription;
    this.yearlyDescription = yearlyDescription;
    this.originalYearlyPrice = originalYearlyPrice;
    this.monthlyPrice = monthlyPrice;
    this.yearlyPrice = yearlyPrice;
    this.noAdsButton = noAdsButton;
    this.purchaseButton = purchaseButton;
    this.monthlyCard = monthlyCard;
    this.yearlyCard = yearlyCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; when attachToParent is true the root is added explicitly, so a
    // null parent then makes addView throw.
    View root = inflater.inflate(R.layout.fragment_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on any break it names the view that was just
    // searched for and not found.
    missingId: {
      id = R.id.monthly_description;
      TextView monthlyDescription = ViewBindings.findChildViewById(rootView, id);
      if (monthlyDescription == null) {
        break missingId;
      }

      id = R.id.yearly_description;
      TextView yearlyDescription = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDescription == null) {
        break missingId;
      }

      id = R.id.original_yearly_price;
      TextView originalYearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalYearlyPrice == null) {
        break missingId;
      }

      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) {
        break missingId;
      }

      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) {
        break missingId;
      }

      id = R.id.no_ads_button;
      Button noAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (noAdsButton == null) {
        break missingId;
      }

      id = R.id.purchase_button;
      Button purchaseButton = ViewBindings.findChildViewById(rootView, id);
      if (purchaseButton == null) {
        break missingId;
      }

      // The two cards are searched last. For example, a layout missing both monthly_price and
      // monthly_card reports monthly_price, because the search stops at the first null.
      id = R.id.monthly_card;
      MaterialCardView monthlyCard = ViewBindings.findChildViewById(rootView, id);
      if (monthlyCard == null) {
        break missingId;
      }

      id = R.id.yearly_card;
      MaterialCardView yearlyCard = ViewBindings.findChildViewById(rootView, id);
      if (yearlyCard == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's top-level element must be a LinearLayout
      // or ClassCastException is thrown.
      return new SubscriptionBinding((LinearLayout) rootView, monthlyDescription, yearlyDescription,
          originalYearlyPrice, monthlyPrice, yearlyPrice, noAdsButton, purchaseButton, monthlyCard,
          yearlyCard);
    }
    // Turns the integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
