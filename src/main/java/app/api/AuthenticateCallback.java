/*
 * Handles the asynchronous reply to an authenticate call made through the swagger ApiCallback
 * interface. On success it stores the returned token on MatkitApplication.instance and passes the
 * same token to AppUtils.applyAuthToken. On failure it forwards the request DTO, the exception and
 * the tag to ErrorReporter.
 */
package app.api;

import com.matkit.MatkitApplication;
import com.matkit.base.service.FirebaseMessageService;
import com.matkit.base.util.AppUtils;

import app.graphql.GiftCardSerializer;
import io.swagger.client.ApiCallback;
import io.swagger.client.ApiException;
import io.swagger.client.model.AuthenticateDto;
import io.swagger.client.model.AuthenticateResponseDto;

import java.util.Map;

public class AuthenticateCallback implements ApiCallback {
    /**
     * Kept so that a failure report can include the request that was sent.
     */
    public final AuthenticateDto authenticateDto;
    public final String tag;
    public AuthenticateCallback(FirebaseMessageService firebaseMessageService, AuthenticateDto authenticateDto, String tag) {
        this.authenticateDto = authenticateDto;
        this.tag = tag;
    }

    @Override
    public void onFailure(ApiException e, int statusCode, Map map) {
        ErrorReporter.report(this.authenticateDto, e, "Northwind", "/authenticate", this.tag);
    }

    @Override
    public void onSuccess(Object resObject, int statusCode, Map map) {
        // The cast expects the client to deliver an AuthenticateResponseDto; any other type throws
        // ClassCastException here.
        AuthenticateResponseDto authenticateResponseDto = (AuthenticateResponseDto) resObject;
        MatkitApplication.instance.authToken = authenticateResponseDto.getToken();
        AppUtils.applyAuthToken(authenticateResponseDto.getToken(), GiftCardSerializer.flagInstance);
    }

    /**
     * Both progress callbacks are required by ApiCallback and do nothing here.
     */
    @Override
    public void onUploadProgress(long bytesWritten, long contentLength, boolean done) {

    }

    @Override
    public void onDownloadProgress(long bytesRead, long contentLength, boolean done) {

    }
}
