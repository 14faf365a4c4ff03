/*
 * Pays through the stub billing client, which answers a purchase flow with that product's entries
 * in its static owned list, or with a cancel when there are none; DevicePurchases fills that list.
 * signIn turns the model's current user into a fresh server user marked as type 0. charge pays for
 * gem30 and waits for the charge event with the given ending.
 */
package com.sdk.util;

import static brasaria.android.pay.Brasaria_Statics.base64encode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.DevicePurchases;
import com.sdk.example.GameActivity;

import org.json.JSONObject;
import org.junit.Test;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;

/** Pay and the billing commands. */
public class GooglePayTest extends GameTestBase {

    /** A type-0 user (name and password), who pays without binding. */
    private static Brasaria_UserInfo signIn() {
        Brasaria_UserInfo user = Brasaria_Entry_Model.getInstance().userInfo;
        user.parseToBaseInfo(Brasaria_Net.post("registQuick", new JSONObject()));
        user.setUserType(0);
        return user;
    }

    private static String charge(String ending) throws Exception {
        SDKUtils.pay("{productId:gem30, amount:30, currency:TWD, cpParam:role7}");
        return awaitEvent("SDK_CHARGE_" + ending);
    }

    @Test
    public void payWithoutPurchaseOrValidTokenDeliversNothing() throws Exception {
        Brasaria_UserInfo user = signIn();
        assertEquals("SDK_CHARGE_CANCEL ", charge("CANCEL"));
        user.setUserToken("nobody");
        // An unknown token makes the charge fail with code 1004, which is the part of the event
        // before the first |.
        assertEquals("SDK_CHARGE_FAIL 1004", charge("FAIL").split("\\|")[0]);
        assertFalse(GameActivity.events.toString().contains("CHARGE_SUCCESS"));
    }

    @Test
    public void purchasesAreCheckedDeliveredOnceAndConsumed() throws Exception {
        signIn();
        DevicePurchases.put("gem30", "GPA.1", "t" + System.nanoTime());
        // The field made of "order" plus digits changes from run to run, so it is removed before
        // comparing. The fields that follow are the Base64 of the product, amount, currency and
        // cpParam.
        assertEquals("SDK_CHARGE_SUCCESS GPA.1|" + String.join("|", base64encode("gem30"), base64encode("30"), base64encode("TWD"), base64encode("role7")), charge("SUCCESS").replaceFirst("\\|order\\d+", ""));
        DevicePurchases.put("gift1", "GPA.3", "t" + System.nanoTime());
        SDKUtils.channelSpreads("CheckGooglePromotionCode");
        awaitEvent("SDK_CHARGE_SUCCESS GPA.3|");
        SDKUtils.channelSpreads("CheckGooglePointsCode", "gift1");
        // gift1 was already delivered above, so this check reports 8, the stub's ITEM_NOT_OWNED
        // code.
        assertEquals("SDK_Google_Points_Code_FAIL (8)item not owned", awaitEvent("SDK_Google_Points_Code"));
        // Exactly two charge events means each purchase was delivered only once.
        assertEquals(2, GameActivity.events.stream().filter(event -> event.startsWith("SDK_CHARGE")).count());
    }
}
