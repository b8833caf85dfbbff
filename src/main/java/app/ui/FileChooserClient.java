/*
 * WebChromeClient that answers a page's file-input request by launching the chooser intent from a
 * hosting Fragment or Activity with request code 100. It keeps the WebView's callback so the host
 * can complete it when the result comes back.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class FileChooserClient extends WebChromeClient {
    public final Object host; // Fragment or Activity
    public ValueCallback<Uri[]> filePathCallback;

    public FileChooserClient(Object host) {
        this.host = host;
    }

    @Override
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // A callback still pending from an earlier request is answered with null first, because
        // WebView expects each callback to receive exactly one value.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();
        try {
            // Only Fragment and Activity hosts start the chooser; for any other host nothing is
            // launched, yet true is returned.
            if (host instanceof Fragment) {
                ((Fragment) host).startActivityForResult(intent, 100);
            } else if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, 100);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            this.filePathCallback = null;
            return false;
        }
    }
}
