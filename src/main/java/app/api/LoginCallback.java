/*
 * Handles the mobile-login API response by reporting failures and handing the outcome to the login
 * activity's UI thread. Both paths build a LoginResultRunnable with exactly one of the success DTO
 * and the exception set and the other null. The listener must be a
 * CommonPreviewLoginActivity.LoginResultListener, because both methods cast it and reach its
 * enclosing activity through this$0.
 */
package app.api;

import com.matkit.base.activity.CommonPreviewLoginActivity;
import com.matkit.base.activity.LoginResultRunnable;

import app.ui.LoginListener;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.ShopneyMobileLoginDto;
import io.swagger.client.model.ShopneyMobileLoginSuccessDto;

import java.util.Map;

public class LoginCallback implements ApiCallback {
    public final ShopneyMobileLoginDto loginDto;
    public final String loginSource;
    public final LoginListener listener;

    public LoginCallback(ShopneyMobileLoginDto loginDto, String loginSource, LoginListener listener) {
        this.loginDto = loginDto;
        this.loginSource = loginSource;
        this.listener = listener;
    }

    /**
     * The error is reported with the login DTO, the endpoint path and loginSource on the
     * callback's own thread, before the UI update is queued.
     */
    @Override
    public void onFailure(ApiException e, int statusCode, Map responseHeaders) {
        ErrorReporter.report(this.loginDto, e, "MobileBackend", "/login/mobile", this.loginSource);
        ((CommonPreviewLoginActivity.LoginResultListener) this.listener).this$0.runOnUiThread(new LoginResultRunnable((CommonPreviewLoginActivity.LoginResultListener) this.listener, null, e));
    }

    @Override
    public void onSuccess(Object result, int statusCode, Map responseHeaders) {
        ((CommonPreviewLoginActivity.LoginResultListener) this.listener).this$0.runOnUiThread(new LoginResultRunnable((CommonPreviewLoginActivity.LoginResultListener) this.listener, (ShopneyMobileLoginSuccessDto) result, null));
    }

    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {
    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {
    }
}
