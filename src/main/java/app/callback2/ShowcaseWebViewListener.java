/*
 * Reacts to the showcase web view's scrolling and to its full-screen custom view, such as video,
 * by adjusting the screen. Scrolling down slides the bottom navigation bar out once, and scrolling
 * up shows it again only when the page can go back or forward. Entering the custom view makes the
 * window full-screen, keeps the screen on and hides the toolbar; leaving it undoes all three.
 */
package app.callback2;

import android.view.View;
import android.view.WindowManager;

import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.view.ObservableWebView;

import com.matkit.base.R;
import app.ui.WebVideoChromeClient;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class ShowcaseWebViewListener implements ObservableWebView.OnScrollChangedCallback, WebVideoChromeClient.CustomViewListener {
    public final CommonShowcaseUrlActivity activity;

    public ShowcaseWebViewListener(CommonShowcaseUrlActivity activity, int mode) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int left, int top, int oldLeft, int oldTop) {
        CommonShowcaseUrlActivity showcase = activity;
        // scrolling down hides the navigation bar, scrolling up shows it again
        if (!showcase.navigationHidden && top > oldTop
                && showcase.navigationBar.getVisibility() != View.GONE) {
            // navigationHidden is set before the slide starts, so later scroll events during the
            // animation do not start it again; a NavigationBarHideListener is attached as the
            // animation's listener.
            showcase.navigationHidden = true;
            YoYo.AnimationComposer composer = YoYo.with(Techniques.SlideOutDown);
            composer.duration(showcase.animationDuration);
            NavigationBarHideListener hideListener = new NavigationBarHideListener(showcase);
            composer.withListener(hideListener);
            composer.playOn(showcase.navigationBar);
        } else if (oldTop > top && showcase.navigationBar.getVisibility() != View.VISIBLE
                && (showcase.webView.canGoBack() || showcase.webView.canGoForward())) {
            showcase.showNavigationBar();
        }
    }

    @Override
    public void onCustomViewToggled(boolean isCustomViewShowing) {
        CommonShowcaseUrlActivity showcase = activity;
        if (isCustomViewShowing) {
            WindowManager.LayoutParams attrs = showcase.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            showcase.getWindow().setAttributes(attrs);
            // The toolbar lookup is null-checked because the layout may not contain that view.
            if (showcase.findViewById(R.id.toolbar)!=null)
                showcase.findViewById(R.id.toolbar).setVisibility(View.GONE);
        } else {
            // On leaving full screen the bar's padding is reset to zero before the window flags
            // are cleared.
            showcase.navigationBar.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams attrs = showcase.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            showcase.getWindow().setAttributes(attrs);
            if (showcase.findViewById(R.id.toolbar)!=null)
                showcase.findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        }
    }
}
