/*
 * Defines the int event codes an SDK layer reports back to the game, plus the single finish
 * callback that delivers them. The codes run in success, fail and cancel groups per feature, and
 * what msg holds depends on the code, often as pipe-separated key=value fields with base64 values,
 * as the trailing notes show.
 */
package com.sdk.util;

public interface SDKCallbacker {

    /**
     * Each code is a distinct constant, so a receiver can switch on eventId; renumbering one
     * changes what every receiver matches.
     */
    int SDK_INIT_SUCCESS = 0;
    int SDK_INIT_FAIL = 1;

    /**
     * On login success msg carries the uid and udid, each base64-encoded and separated by a pipe.
     */
    int SDK_LOGIN_SUCCESS = 2;              //msg-uid=base64(uid)|udid=base64(udid)
    int SDK_LOGIN_FAIL = 3;                 //msg-errno=错误码|msg-errmsg=错误描述
    int SDK_LOGIN_CANCEL = 4;

    int SDK_LOGOUT_SUCCESS = 5;
    int SDK_LOGOUT_FAIL = 6;
    int SDK_LOGOUT_CANCEL = 7;

    /**
     * Charge success packs the order ids plus base64 product id, amount, currency and cp parameter
     * into one pipe-separated string.
     */
    int SDK_CHARGE_SUCCESS = 8;             //msg-gmbid=GMB订单ID(正式环境不可用)|msg-sid=SDK订单ID|msg-productid=base64(productid)|msg-amount=base64(金额)|msg-currency=base64(币种)|msg-cpparam=base64(cp参数)
    int SDK_CHARGE_FAIL = 9;                //msg-errno=错误码|msg-errmsg=错误描述
    int SDK_CHARGE_CANCEL = 10;
    int SDK_CHARGE_FORBIDDEN = 11;

    int SDK_SWITCH_USER_SUCCESS = 12;       //msg-uid=base64(uid)|udid=base64(udid)
    int SDK_SWITCH_USER_FAIL = 13;          //msg-errno=错误码|msg-errmsg=错误描述

    int SDK_SHARE_SUCCESS = 14;
    int SDK_SHARE_FAIL = 15;
    int SDK_SHARE_CANCEL = 16;

    int SDK_SAVE_PICTURES_SUCCESS = 17;
    int SDK_SAVE_PICTURES_FAIL = 18;        //msg-errmsg=失败信息(中文输出)

    int SDK_ALI_DOWNLOND_SUCCESS = 19;
    int SDK_ALI_DOWNLOND_FAIL = 20;

    int SDK_VOICE_RECORD_SUCCESS = 21;
    int SDK_VOICE_RECORD_FAIL = 22;

    int SDK_VOICE_PLAY_SUCCESS = 23;
    int SDK_VOICE_PLAY_FAIL = 24;

    int SDK_SCREENSHOT_SUCCESS = 25;

    int SDK_GETPHOTO_SUCCESS = 26;            //msg-path=相册路径

    int SDK_REPORT_DEVICEINFO_SUCCESS = 27;   //msg-devicetoken=设备唯一标示

    int SDK_REPORT_DEVICELOG_SUCCESS = 28;

    /**
     * This event is Android-only and reports the window focus state through msg rather than
     * through separate codes.
     */
    int SDK_GAME_FOCUS_CHANGE = 29;          //android专属 msg=1窗口焦点获取。msg=0失去焦点
    int SDK_GAME_TOUCH_DEVICE_BACK = 30;

    int SDK_FB_GetFriendList_SUCCESS = 31;
    int SDK_FB_GetFriendList_FAIL = 32;

    int SDK_FB_GetFriendList_next_SUCCESS = 33;
    int SDK_FB_GetFriendList_next_FAIL = 34;

    int SDK_FB_GetFriendList_previous_SUCCESS = 35;
    int SDK_FB_GetFriendList_previous_FAIL = 36;

    int SDK_Friend_Invitation_SUCCESS = 37;
    int SDK_Friend_Invitation_FAIL = 38;

    int SDK_FB_Logout_SUCCESS = 39;

    int SDK_Kakao_RegisteredFriends_SUCCESS = 40;
    int SDK_Kakao_RegisteredFriends_FAIL = 41;

    int SDK_Kakao_RecommendedInvitableFriends_SUCCESS = 42;
    int SDK_Kakao_RecommendedInvitableFriends_FAIL = 43;

    int SDK_Kakao_GetFriends_After_SUCCESS = 44;
    int SDK_Kakao_GetFriends_After_FAIL = 45;

    int SDK_Kakao_SendGameMessage_SUCCESS = 46;
    int SDK_Kakao_SendGameMessage_FAIL = 47;

    int SDK_Kakao_SendImageMessage_SUCCESS = 48;
    int SDK_Kakao_SendImageMessage_FAIL = 49;

    int SDK_Kakao_SendRecommendedInviteMessage_SUCCESS = 50;
    int SDK_Kakao_SendRecommendedInviteMessage_FAIL = 51;

    int SDK_Google_CheckPreRegistration_SUCCESS = 52;
    int SDK_Google_CheckPreRegistration_FAIL = 53;

    int SDK_Google_ConsumePreRegistration_SUCCESS = 54;
    int SDK_Google_ConsumePreRegistration_FAIL = 55;

    //	权限
    int SDK_BASIC_requestSavePermission_jujue = 56;
    /**
     * Permission results come as three separate codes, 56 to 58, not as one code with a status in
     * msg.
     */
    int SDK_BASIC_requestSavePermission_everjujue = 57;
    int SDK_BASIC_requestSavePermission_ok = 58;

    //	分享
    int SDK_SHARE_Invite_SUCCESS = 60;      //msg=inviter.id|sendIDS.size
    int SDK_SHARE_Invite_Fail = 61;

    //	deeplink
    int SDK_SHARE_OPEN_WAKEUP_SUCCESS = 62;      //msg=channel&parameters(JSONObject)
    /**
     * Wake-up and install deeplinks use separate codes; for wake-up, msg joins the channel and a
     * JSON object of parameters with an ampersand.
     */
    int SDK_SHARE_OPEN_INSTALL_SUCCESS = 63;

    //	ATT
    int SDK_ATT_Authorized = 64;                 //监听有权限
    int SDK_ATT_Denied = 65;                 //监听无权限

    //	google points 验证接口
    int SDK_Google_Points_Code_SUCCESS = 66;      //验证成功 回调方法 msg=0
    int SDK_Google_Points_Code_FAIL = 67;        //失败 回调方法 msg=(错误码)错误描述

    /**清除账号
     *
     */
    int SDK_CLEAR_ACCOUNT_SUCCESS = 68;            // 成功 回调方法 msg=0
    int SDK_CLEAR_ACCOUNT_FAIL = 69;        //失败 回调方法 msg=1

    //	google 支付打折接口
    int SDK_GOOGLEPC_PAY_DISCOUNT_SUCCESS = 70;// 成功 回调方法 msg=0
    int SDK_GOOGLEPC_PAY_DISCOUNT_FAIL = 71;//失败 回调方法 msg=(错误码)错误描述

    /**
     * Single entry point for every result: parse msg only after checking eventId, since its layout
     * is set by the code, and codes without a note have no documented payload.
     */
    void finish(int eventId, String msg);
}
