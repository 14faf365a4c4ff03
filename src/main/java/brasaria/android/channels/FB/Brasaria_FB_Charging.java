/*
 * Wraps the Facebook SDK for login and link sharing. Init must run first: it creates the callback
 * manager and registers both the login callback and the share dialog on it.
 * onActivityResultBrasariaPay must then feed activity results back to that manager, or neither
 * callback fires. A "Login" command starts the read-permission login. On success a Graph "me"
 * request runs and its reply goes to the listener set by setBrasariaFBOnCompleteListener. Cancel
 * and error go both to that listener and to Brasaria_Statics.
 */
package brasaria.android.channels.FB;

import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Collections;

import org.json.JSONObject;

import brasaria.android.channels.sea.account.Brasaria_Account_Sea_Account;
import brasaria.android.pay.Brasaria_Entry_Model;
import brasaria.android.pay.Brasaria_Statics;

public class Brasaria_FB_Charging {

    public interface BrasariaFBOnCompleteListener {
        void onCompleted(JSONObject mObject, GraphResponse mGraphResponse);

        void onError(FacebookException mFacebookException);

        void onCancel();
    }

    private CallbackManager mCallbackManager;
    private ShareDialog mShareDialog;
    private BrasariaFBOnCompleteListener mListener;

    public void Init() {
        mCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            public void onSuccess(LoginResult result) {
                // The listener must be set before a login succeeds, because the Graph reply
                // reaches onCompleted asynchronously.
                GraphRequest.newMeRequest(result.getAccessToken(), mListener::onCompleted).executeAsync();
            }

            public void onCancel() {
                mListener.onCancel();
                Brasaria_Statics.mCallBackListener.Brasaria_LoginCancel();
            }

            public void onError(FacebookException error) {
                mListener.onError(error);
                // On error the Facebook session is logged out before the failure reaches the game
                // with code 10.
                brasaria_logout();
                Brasaria_Statics.LoginFail(10, error.getMessage());
            }
        });
        mShareDialog = new ShareDialog(Brasaria_Entry_Model.mActivity);
        mShareDialog.registerCallback(mCallbackManager, new FacebookCallback<Sharer.Result>() {
            public void onSuccess(Sharer.Result result) {
                // Share outcomes reach the game as 0 for success, 2 for cancel and 1 for error.
                Brasaria_Statics.mCallBackListener.Brasaria_ShareResult(0);
            }

            public void onCancel() {
                Brasaria_Statics.mCallBackListener.Brasaria_ShareResult(2);
            }

            public void onError(FacebookException error) {
                Brasaria_Statics.mCallBackListener.Brasaria_ShareResult(1);
            }
        });
    }

    public void setBrasariaFBOnCompleteListener(BrasariaFBOnCompleteListener l) {
        mListener = l;
    }

    public void Channel_Spreads(String[] data) {
        // Any other command is ignored, and data must hold at least one element.
        if (data[0].equals("Login"))
            LoginManager.getInstance().logInWithReadPermissions(Brasaria_Entry_Model.mActivity, Collections.singletonList("public_profile"));
    }

    public void brasaria_logout() {
        LoginManager.getInstance().logOut();
    }

    public void logout() {
        brasaria_logout();
        // Logs out of Facebook first, then out of the SDK's own account.
        Brasaria_Account_Sea_Account.getInstance().logout();
    }

    public void GoSnsShare(int shareType, String caption, String description, String link, String picture) {
        // Shows Facebook's share dialog for the link; the outcome arrives through the share
        // callback registered in Init.
        mShareDialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(link)).build());
    }

    public void onActivityResultBrasariaPay(int requestCode, int resultCode, Intent data) {
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    public void onStart() {
    }

    public void Destroyed() {
    }
}
