// Stand-in for the Play Billing connection, a service that can't be had here: with no store on
// the machine, setup reports BILLING_UNAVAILABLE (3) to the callback at once.
package billing

import android.app.Activity
import com.android.billingclient.api.BillingResult

class BillingConnector(activity: Activity, callback: (BillingResult) -> Unit) {
    init {
        callback(BillingResult(3, "Billing unavailable for ${activity.packageName}: no store here"))
    }
}
