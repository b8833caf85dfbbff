/*
 * Tests favourites and the home showcase through the main screen. Each test launches the app with
 * Host.launch, moves with ContentUi's menu and list helpers, and checks both the views and what
 * FilterUtils reads back from the store. The favourite tests tap a row's heart, answer its
 * confirmation dialog, and compare the heart's selected state and the stored flag before and
 * after. The showcase tests follow each home section to its target. They then call the showcase
 * page's share button and its chrome client's full-screen video, permission and file-chooser
 * callbacks directly, because no real page runs.
 */
package com.matkit.jobs;

import static com.matkit.jobs.ContentUi.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ui.FilterUtils;
import app.ui.WebVideoChromeClient;
import app.model.CartItem;
import io.realm.RealmQuery;
import io.realm.n0_2;

/** Favourites, and the home showcase and its web page. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteAndShowcaseJobsTest {
    /**
     * Reads the stored flag rather than the view, so a test can tell the saved state apart from
     * what the heart shows.
     */
    private static boolean stored(String productId) {
        return FilterUtils.findProductById(n0_2.b0(), productId).isFavorite();
    }

    @Test
    public void aFavouriteTogglesFromTheListAndStaysToggledWhenTheListReloads() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        openMenu(main, "Summer");
        View heart = row(list(main, 3), "Linen Shirt").findViewById(R.id.actionIv);
        // Works from the current state, so the test holds whichever way the product starts.
        boolean before = heart.isSelected();
        heart.performClick();
        // The heart asks for confirmation first; the positive answer is the one expected to flip
        // it.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(!before, heart.isSelected());
        // Switching to another collection and back rebuilds the list, so the next check reads a
        // freshly bound row rather than the view that was tapped.
        openMenu(main, "Winter");
        openMenu(main, "Summer");
        assertEquals(!before, row(list(main, 3), "Linen Shirt").findViewById(R.id.actionIv).isSelected());
        assertEquals(!before, stored("gid://shopify/Product/1006"));
    }

    @Test
    public void answeringNoLeavesTheFavouriteAsItWas() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        openMenu(main, "Summer");
        View heart = row(list(main, 3), "Classic Tee").findViewById(R.id.actionIv);
        // Here the baseline is the stored flag; after the negative answer both the view and the
        // store must still match it.
        boolean before = stored("gid://shopify/Product/1001");
        heart.performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(before, heart.isSelected());
        assertEquals(before, stored("gid://shopify/Product/1001"));
    }

    /** The empty "Clearance" collection section of the backend is dropped. */
    @Test
    public void theHomeShowcaseFillsItsCollectionSectionAndEachSectionOpensItsTarget() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        RecyclerView home = list(main, 4);
        assertEquals(Arrays.asList("Simple, lasting clothes", "Summer", "Denim Jacket", "About us"), titles(home));
        // The Summer section's subtitle is 3, the same number of products the Summer category
        // shows further down.
        assertEquals("3", text(main, R.id.subtitleTv, row(home, "Summer")));
        // Drains the main looper so work the showcase posted finishes before the store is queried.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        // The query is named for the dropped Clearance section, and its result must be null.
        RealmQuery clearance = new RealmQuery<>(n0_2.b0(), CartItem.class);
        clearance.b("id", "sc-5");
        assertNull(clearance.d());
        row(home, "Simple, lasting clothes").performClick();
        // The text-only banner starts no screen; started polls for about a second before returning
        // null.
        assertNull(started(main));
        row(home, "Summer").performClick();
        // The category is built from the intent the Summer row started, so its three titles, in
        // this order, check what that intent leads to.
        Activity category = Robolectric.buildActivity(CommonCategoryActivity.class, started(main)).setup().get();
        assertEquals(Arrays.asList("Classic Tee", "Canvas Sneakers", "Linen Shirt"), titles(list(category, 3)));
        row(home, "Denim Jacket").performClick();
        // The product row's screen is taken with Host.next, and it must be the theme's product
        // detail screen showing the same name.
        Activity product = Host.next(main);
        assertTrue(product instanceof Theme5ProductDetailActivity);
        assertEquals("Denim Jacket", text(product, R.id.titleTv));
        row(home, "About us").performClick();
        // For the page section only the target class is checked; the next test builds that screen.
        assertEquals(CommonShowcaseUrlActivity.class.getName(), started(main).getComponent().getClassName());
    }

    @Test
    public void theShowcaseWebPageLoadsSharesAndShowsAVideoFullScreen() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        row(list(main, 4), "About us").performClick();
        // Built from the intent the About us row started; its web view must have loaded the
        // section's page address.
        Activity page = Robolectric.buildActivity(CommonShowcaseUrlActivity.class, started(main)).setup().get();
        CommonShowcaseUrlActivity web = (CommonShowcaseUrlActivity) page;
        assertEquals("https://example-shop.test/pages/about-us", Shadows.shadowOf(web.webView).getLastLoadedUrl());
        // Share wraps a send intent in a chooser, and the text it sends must equal the web view's
        // current URL.
        page.findViewById(R.id.shareIv).performClick();
        Intent share = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(web.webView.getUrl(), ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        // The chrome client is cast to WebVideoChromeClient and called directly, since no real
        // page plays a video.
        WebVideoChromeClient video = (WebVideoChromeClient) Shadows.shadowOf(web.webView).getWebChromeClient();
        // Showing a custom view must reveal the video container, hide the toolbar and set the
        // window's fullscreen flag; hiding it must clear the flag and show the web view again.
        video.onShowCustomView(new FrameLayout(page), () -> { });
        assertEquals(View.VISIBLE, page.findViewById(R.id.videoContainer).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.toolbar).getVisibility());
        assertNotEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        video.onHideCustomView();
        assertEquals(View.VISIBLE, web.webView.getVisibility());
        assertEquals(0, page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The page asks for the camera and microphone (refused), then for protected media (a video's, granted).
        assertEquals(Arrays.asList("denied"), permission(video, PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE));
        assertEquals(Arrays.asList(PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID), permission(video, PermissionRequest.RESOURCE_PROTECTED_MEDIA_ID));
        // The close button must finish the page.
        page.findViewById(R.id.closeIv).performClick();
        assertTrue(page.isFinishing());
    }

    /** The web view hands the client a page's request for resources; the answer: the granted ones, or "denied". */
    private static List<String> permission(WebChromeClient client, String... resources) {
        // grant appends the granted names and deny appends "denied", so the list shows which
        // callback ran; it is read right after the call, so the client must answer inside
        // onPermissionRequest for the list to be filled.
        List<String> answer = new ArrayList<>();
        client.onPermissionRequest(new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://example-shop.test/"); }
            public String[] getResources() { return resources; }
            public void grant(String[] granted) { answer.addAll(Arrays.asList(granted)); }
            public void deny() { answer.add("denied"); }
        });
        return answer;
    }

    /** The page asks for a file (the web view's call); the chooser's pick, then a cancel, go back to the page. */
    @Test
    public void aFileChosenForTheShowcaseWebPageGoesToThePageAndACancelGivesItNone() throws Exception {
        Theme5MainActivity main = (Theme5MainActivity) Host.launch();
        row(list(main, 4), "About us").performClick();
        // Here the page comes from Host.next instead of being built from the started intent.
        CommonShowcaseUrlActivity page = (CommonShowcaseUrlActivity) Host.next(main);
        WebChromeClient client = Shadows.shadowOf(page.webView).getWebChromeClient();
        // Describes a single-file image request with capture off; createIntent supplies the
        // content-picking intent.
        WebChromeClient.FileChooserParams params = new WebChromeClient.FileChooserParams() {
            public Intent createIntent() {
                return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            }

            public int getMode() {
                return MODE_OPEN;
            }

            public String[] getAcceptTypes() {
                return new String[]{"image/*"};
            }

            public boolean isCaptureEnabled() {
                return false;
            }

            public CharSequence getTitle() {
                return null;
            }

            public String getFilenameHint() {
                return null;
            }
        };
        // Each callback call appends its Uri array or null, so received keeps the order in which
        // the requests were answered.
        List<Uri[]> received = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Two rounds on the same client: first an OK result carrying the picked Uri, then a cancel
        // with no data.
        for (Intent result : Arrays.asList(new Intent().setData(picked), null)) {
            client.onShowFileChooser(page.webView, received::add, params);
            // Each round must start a chooser for a result, and the answer goes back to the page
            // through receiveResult with that same intent.
            Intent chooser = Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
            Shadows.shadowOf(page).receiveResult(chooser, result == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, result);
        }
        assertArrayEquals(new Uri[]{picked}, received.get(0));
        assertNull(received.get(1));
        // Exactly two deliveries, so each request's callback is answered once and no stale
        // callback fires again.
        assertEquals(2, received.size());
        // After both answers the chrome client keeps no pending callback, so the next request
        // starts fresh.
        assertNull(page.chromeClient.filePathCallback);
    }
}
