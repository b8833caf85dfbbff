/*
 * Click handler for the showcase web page's toolbar: mode 0 goes back, mode 1 shares the current
 * page URL through a system chooser, and any other mode moves the web view forward when it has
 * forward history.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.CommonShowcaseUrlActivity;

public final class ShowcaseUrlClickListener implements View.OnClickListener {
    public final CommonShowcaseUrlActivity activity;
    public final int mode;
    public ShowcaseUrlClickListener(CommonShowcaseUrlActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.onBackPressed();
                break;
            case 1:
                // Sharing sends the URL as plain text; any exception while building or starting
                // the chooser is caught, so the click then does nothing.
                try {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    String url = activity.webView.getUrl();
                    intent.putExtra(Intent.EXTRA_SUBJECT, "subject here");
                    intent.putExtra(Intent.EXTRA_TEXT, url);
                    activity.startActivity(Intent.createChooser(intent, "Sharing Options"));
                } catch (Exception e) {}
                break;
            default:
                if (activity.webView.canGoForward()) {
                    activity.webView.goForward();
                }
                break;
        }
    }
}
