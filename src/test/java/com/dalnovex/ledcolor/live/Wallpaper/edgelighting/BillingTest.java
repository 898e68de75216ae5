/*
 * Hands the billing result handler a purchase whose signature does not match the app's public key,
 * and checks that it is refused. isPurchased stays false and the "iabv3" tag logs the mismatch.
 * Backgroundimage serves as the BillingActivity under test, with Picasso's provider set up before
 * it starts.
 */
package com.dalnovex.ledcolor.live.Wallpaper.edgelighting;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import app.ui.listeners.BillingActivity;

import com.dalnovex.ledcolor.live.Wallpaper.edgelighting.activities.Backgroundimage;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    @Test
    public void signedStoreResultIsRefused() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        BillingActivity activity = Robolectric.setupActivity(Backgroundimage.class);
        Intent result = new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"remove_ads\",\"purchaseToken\":\"t\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        activity.onActivityResult(32459, Activity.RESULT_OK, result);

        assertFalse(BillingActivity.isPurchased);
        assertTrue(ShadowLog.getLogsForTag("iabv3").stream().anyMatch(log -> log.msg.equals("Public key signature doesn't match!")));
    }
}
