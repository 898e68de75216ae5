/*
 * Base activity that builds a processor object in onCreate and gives it a listener that sets the
 * shared isPurchased flag when the product id equals R.string.product_id. It handles activity
 * results for request code 32459 itself. For that code it parses the returned purchase JSON,
 * checks its signature through b.r.a_2.d0, calls i on processor.g or processor.f, and passes the
 * purchase to the processor's handler. Failures are reported through processor.f with a code. Any
 * other request code, or a null intent, goes to the superclass.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import c.b.a.a.a.b_3;
import c.b.a.a.a.c_2;
import c.b.a.a.a.e_2;
import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.R;

import org.json.JSONObject;

public abstract class BillingActivity extends AppCompatActivity {

    public c_2 billingProcessor;
    /**
     * Static, so one flag is shared by every subclass instance and stays set for the rest of the
     * process once a matching product arrives.
     */
    public static Boolean isPurchased = false;
    /**
     * Only b acts, and only on an exact product id match; c and a are empty.
     */
    public c_2.c_3 purchaseListener = new c_2.c_3() {
        @Override
        public void b(String productId, e_2 details) {
            if (getResources().getString(R.string.product_id).equals(productId)) isPurchased = true;
        }

        @Override public void c(b_3 reason, Throwable error) { }

        @Override public void a() { }
    };

    // Handles the result of the purchase flow; anything else goes to the default handling.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        c_2 processor = billingProcessor;
        boolean handled = false;
        // A null intent under this code leaves handled false, so it also reaches
        // super.onActivityResult.
        if (requestCode == 32459) {
            if (data == null) {
                Log.e("iabv3", "handleActivityResult: data is null!");
            } else {
                // A missing RESPONSE_CODE extra reads as 0, so with RESULT_OK an intent without it
                // takes the success branch.
                int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
                Log.d("iabv3", String.format("resultCode = %d, responseCode = %d", resultCode, responseCode));
                if (resultCode == RESULT_OK && responseCode == 0) {
                    String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                    String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");
                    try {
                        JSONObject purchase = new JSONObject(purchaseData);
                        String productId = purchase.getString("productId");
                        boolean verified = false;
                        try {
                            // Verification needs both a non-empty processor.e and a non-empty
                            // signature. Any exception from the check leaves verified false, which
                            // leads to the 102 report below.
                            if (!TextUtils.isEmpty(processor.e) && !TextUtils.isEmpty(dataSignature)
                                    && b.r.a_2.d0(productId, processor.e, purchaseData, dataSignature)) {
                                verified = true;
                            }
                        } catch (Exception e) {
                        }
                        if (verified) {
                            String lastPurchase = processor.c(processor.b() + ".purchase.last.v2_6", null);
                            // The type is "subs" when the stored last-purchase value starts with
                            // "subs" or the JSON has an autoRenewing field. Otherwise it is
                            // "inapp", which picks processor.f; for example, a stored null and no
                            // autoRenewing gives "inapp".
                            String purchaseType = (!TextUtils.isEmpty(lastPurchase) && lastPurchase.startsWith("subs"))
                                    || purchase.has("autoRenewing") ? "subs" : "inapp";
                            (purchaseType.equals("subs") ? processor.g : processor.f).i(productId, purchaseData, dataSignature);
                            // The handler can be null, in which case no callback is made.
                            c_2.c_3 handler = processor.h;
                            if (handler != null) {
                                handler.b(productId, new e_2(purchaseData, dataSignature));
                            }
                        } else {
                            Log.e("iabv3", "Public key signature doesn't match!");
                            processor.f(102, null);
                        }
                    } catch (Exception e) {
                        Log.e("iabv3", "Error in handleActivityResult", e);
                        processor.f(110, e);
                    }
                    // The last-purchase entry is cleared after every RESULT_OK/0 result, whether
                    // or not it verified, so a later result does not read it again.
                    processor.d(processor.b() + ".purchase.last.v2_6", null);
                } else {
                    // A non-OK result or non-zero response code is passed on unchanged.
                    processor.f(responseCode, null);
                }
                handled = true;
            }
        }
        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is passed in at construction; the field initialiser has already created it
        // by the time onCreate runs.
        billingProcessor = new c_2(getApplicationContext(), getString(R.string.in_app_purchase_key), purchaseListener);
    }

    @Override public void onPause() { super.onPause(); }
    @Override public void onDestroy() { super.onDestroy(); }
    @Override public void onResume() { super.onResume(); }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button closes this activity instead of navigating up.
        if (item.getItemId() == android.R.id.home) { finish(); return true; }
        return super.onOptionsItemSelected(item);
    }
}
