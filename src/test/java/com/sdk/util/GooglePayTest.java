package com.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.android.billingclient.api.BillingClient;
import com.sdk.example.GameActivity;

import org.json.JSONObject;
import org.junit.Test;

import brasaria.android.account.Brasaria_Net;
import brasaria.android.info.Brasaria_UserInfo;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

/** Jobs 13 and 14: pay and the billing commands, with the stand-in billing answering "not paid" unless set. */
public class GooglePayTest extends GameTestBase {
    private final String mToken = "token" + System.nanoTime();

    /** A signed-in user with a name and password, so paying needs no binding. */
    private static void signIn() {
        Brasaria_UserInfo user = Brasaria_Entry_Model.getInstance().userInfo;
        user.praseToBaseInfo(Brasaria_Net.post("registQuick", new JSONObject()));
        user.setUserType(0);
    }

    private static String charge(String productId) throws Exception {
        SDKUtils.pay(new JSONObject().put("productId", productId).put("amount", "30").put("currency", "TWD").put("cpParam", "role7").toString());
        return awaitEvent("SDK_CHARGE_");
    }

    private static boolean delivered() {
        return GameActivity.events.stream().anyMatch(event -> event.startsWith("SDK_CHARGE_SUCCESS"));
    }

    @Test
    public void payWithoutPurchaseIsCancelled() throws Exception {
        signIn();
        assertEquals("SDK_CHARGE_CANCEL ", charge("gem30"));
        assertFalse(delivered());
    }

    @Test
    public void purchaseIsCheckedDeliveredOnceAndConsumed() throws Exception {
        signIn();
        BillingClient.setTestPurchase("gem30", "GPA.1", mToken);
        String[] msg = charge("gem30").split(" ")[1].split("\\|");
        assertEquals("GPA.1", msg[0]);
        assertEquals(Brasaria_Statics.base64encode("gem30") + Brasaria_Statics.base64encode("30") + Brasaria_Statics.base64encode("TWD") + Brasaria_Statics.base64encode("role7"), msg[2] + msg[3] + msg[4] + msg[5]);
        int events = GameActivity.events.size();
        SDKUtils.channelSpreads("QueryInventoryPurchase");
        idle();
        assertEquals(events, GameActivity.events.size());
    }

    @Test
    public void ownedPromotionPurchaseIsDeliveredOnce() {
        signIn();
        BillingClient.addOwnedPurchase("gift1", "GPA.3", mToken);
        SDKUtils.channelSpreads("CheckGooglePromotionCode");
        assertEquals("SDK_CHARGE_SUCCESS GPA.3", awaitEvent("SDK_CHARGE_").split("\\|")[0]);
        SDKUtils.channelSpreads("CheckGooglePointsCode", "gift1");
        assertEquals("SDK_Google_Points_Code_FAIL (8)item not owned", awaitEvent("SDK_Google_Points_Code"));
    }

    @Test
    public void payWithUnknownTokenFailsOnTheServer() throws Exception {
        Brasaria_Entry_Model.getInstance().userInfo.setUserToken("nobody");
        assertEquals("SDK_CHARGE_FAIL 1004", charge("gem30").split("\\|")[0]);
        assertFalse(delivered());
    }
}
