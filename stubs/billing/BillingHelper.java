// Stand-in for the store's in-app billing helper. There is no store here: every purchase
// flow ends at once, unpaid.
package billing;

import android.app.Activity;

public class BillingHelper {

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(boolean paid, String sku);
    }

    public void launchPurchaseFlow(Activity activity, String sku, String itemType, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) {
        listener.onPurchaseFinished(false, sku);
    }
}
