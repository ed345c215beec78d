// Stand-in for the app store's billing service: no store is reached, so nothing is ever bought.
// It answers unpaid; only a test's own call to setPurchased makes it answer paid.
package billing;

import android.app.Activity;

public class BillingProcessor {
    public static final String MONTH = "premium_month";
    public static final String YEAR = "premium_year";

    private boolean purchased;
    /** The product of the last purchase request. */
    public String lastRequested;
    public final String currency = "元";

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    /** The price of a plan, in whole units of the currency. */
    public int getPriceValue(String productId) {
        return YEAR.equals(productId) ? 30 : 5;
    }

    /** Records the request; without a store the purchase never completes. */
    public void purchase(Activity activity, String productId) {
        lastRequested = productId;
    }
}
