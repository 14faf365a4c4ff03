/*
 * The reports the SDK sends to the game, one method per outcome.
 */
package brasaria.android.pay;

/**
 * Receives the SDK's reports for the game. The bridge in com.sdk.util implements it.
 */
public interface Brasaria_CallBackListener {
    void Brasaria_InitSuccess();

    /**
     * SDKUtils Base64-encodes both values before handing them to the engine.
     */
    void Brasaria_LoginSuccess(String uid, String udid);

    /**
     * Reached through Brasaria_Statics when a login ran with LoginFlag 1.
     */
    void Brasaria_SwitchingLoginSuccess(String uid, String udid);

    void Brasaria_LoginFail(int code, String msg);

    void Brasaria_LoginCancel();

    void Brasaria_LogoutSuccess();

    /**
     * SDKUtils encodes the last four values but passes gmbid and sid unchanged.
     */
    void Brasaria_ChargeSuccess(String gmbid, String sid, String productId, String amount, String currency, String cpParam);

    void Brasaria_ChargeFail(int code, String msg);

    void Brasaria_ChargeCancel();

    /**
     * SDKUtils.pay raises this when the binding dialog ends with 1.
     */
    void Brasaria_ChargeForbidden();

    /** result: 0 success, 1 failure, 2 cancel. */
    void Brasaria_ShareResult(int result);

    void Brasaria_CheckPreRegistration(boolean success, String msg);

    void Brasaria_ConsumePreRegistration(boolean success, String msg);

    void Brasaria_PointsCode(boolean success, String msg);
}
