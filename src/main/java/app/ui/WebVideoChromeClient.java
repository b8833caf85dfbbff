/*
 * WebChromeClient that shows web video fullscreen inside the app, answers web permission requests
 * and opens a file chooser for file inputs. Showing a custom view moves the fullscreen frame into
 * contentContainer and hides contentView; hiding reverses those steps. A VideoView that plays to
 * its end triggers the hide. inCustomView, fullscreenContainer and customViewCallback are set
 * together on show and cleared together on hide, and listener is told each time the mode changes.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.matkit.base.activity.MatkitBaseActivity;

public class WebVideoChromeClient extends WebChromeClient implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    /**
     * The regular page content, made invisible while fullscreen video is shown and visible again
     * on hide.
     */
    public View contentView;
    public FrameLayout fullscreenContainer;
    public ViewGroup contentContainer;

    public CustomViewCallback customViewCallback;
    public boolean inCustomView;
    public CustomViewListener listener;
    /**
     * Callback of the file chooser currently open, if any.
     */
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * The Fragment or Activity that starts the file chooser; the permission handler casts it to
     * MatkitBaseActivity.
     */
    public Object host;

    public WebVideoChromeClient() {
    }

    public WebVideoChromeClient(Object host, View contentView, ViewGroup contentContainer) {
        this.host = host;
        this.contentView = contentView;
        this.contentContainer = contentContainer;
    }

    @Override
    public View getVideoLoadingProgressView() {
        return super.getVideoLoadingProgressView();
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        // Only FrameLayout views are handled; anything else is ignored and the page stays as it
        // is.
        if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            View customView = frameLayout.getFocusedChild();

            inCustomView = true;
            fullscreenContainer = frameLayout;
            customViewCallback = callback;

            // INVISIBLE keeps the page's layout in place while the fullscreen frame fills the
            // container.
            contentView.setVisibility(View.INVISIBLE);
            contentContainer.addView(fullscreenContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            contentContainer.setVisibility(View.VISIBLE);

            // The prepared listener does nothing and completion leaves fullscreen. Errors return
            // false, so this class does not mark them as handled.
            if (customView instanceof VideoView) {
                final VideoView videoView = (VideoView) customView;
                videoView.setOnPreparedListener(this);
                videoView.setOnCompletionListener(this);
                videoView.setOnErrorListener(this);
            }

            if (listener != null) {
                listener.onCustomViewToggled(true);
            }
        }
    }

    @Override
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
        // The requested orientation is ignored.
        onShowCustomView(view, callback);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {

    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        onHideCustomView();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onHideCustomView() {
        // Guarding on inCustomView turns a second hide, such as one arriving after playback
        // completion already hid the view, into a no-op.
        if (!inCustomView) {
            return;
        }
        contentContainer.setVisibility(View.INVISIBLE);
        contentContainer.removeView(fullscreenContainer);
        contentView.setVisibility(View.VISIBLE);
        // Chromium's own callback is not notified
        if (customViewCallback != null && !customViewCallback.getClass().getName().contains(".chromium.")) {
            customViewCallback.onCustomViewHidden();
        }

        fullscreenContainer = null;
        inCustomView = false;
        customViewCallback = null;
        if (listener != null) {
            listener.onCustomViewToggled(false);
        }
    }

    public interface CustomViewListener {
        void onCustomViewToggled(boolean isCustomViewShown);
    }

    /**
     * The grant or deny decision runs on the host activity's UI thread.
     */
    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        ((MatkitBaseActivity) this.host).runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // A video page gets protected media (its DRM playback) only; camera, microphone and MIDI are refused.
                if (java.util.Arrays.asList(request.getResources()).contains(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID)) {
                    request.grant(new String[]{PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID});
                } else {
                    request.deny();
                }
            }
        });
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // A chooser still pending from an earlier request is completed with null, meaning no
        // files, before the new callback replaces it.
        if (this.filePathCallback != null) {
            this.filePathCallback.onReceiveValue(null);
            this.filePathCallback = null;
        }
        this.filePathCallback = filePathCallback;

        Intent intent = fileChooserParams.createIntent();

        try {
            // Request code 100 identifies the chooser result when it comes back to the host's
            // onActivityResult.
            if (this.host instanceof Fragment){
                ((Fragment)this.host).startActivityForResult(intent, 100);
            } else if (this.host instanceof Activity) {
                ((Activity)this.host).startActivityForResult(intent, 100);
            }
        } catch (ActivityNotFoundException e) {
            // Returning false tells the WebView that no chooser was shown, so the callback is
            // dropped without being invoked.
            this.filePathCallback = null;
            return false;
        }
        return true;
    }
}
