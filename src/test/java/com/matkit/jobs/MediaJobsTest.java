/*
 * Tests the media screens reached from a product: the photo viewer opened from the variant picker,
 * the in-app full-screen video player and the external video page. photo walks there through
 * ShopperSteps and waits until the image is drawn. pinch and fingers build two-finger gestures
 * from raw MotionEvents around the point 500,500, so the viewer's zoom can be driven without a
 * real screen. started waits for the next screen an activity launches, and LoyaltyJobsTest uses it
 * too. Checks read the stub server's record of served images and Robolectric's shadows for toasts,
 * inserts and started intents.
 */
package com.matkit.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.ExternalVideoActivity;
import com.matkit.base.activity.Theme2ShowPhotoActivity;
import com.matkit.base.activity.VideoFullscreenActivity;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {

    /** Product, its variant choice, then a tap on the product's photo there to see it in the viewer. */
    static Theme2ShowPhotoActivity photo() throws Exception {
        Activity detail = ShopperSteps.product("Summer", "Classic Tee");
        ShopperSteps.click(detail, R.id.addToBasketBtn);
        Activity variants = Host.next(detail);
        // The product photo is taken as the second child of the title's grandparent, so this
        // depends on the variant screen's layout.
        ImageView photo = (ImageView) ((ViewGroup) variants.findViewById(R.id.titleTv).getParent().getParent()).getChildAt(1);
        // Waits for a drawable here, then again in the viewer, so both image loads finish before
        // the tap and before the checks.
        Host.waitFor(() -> photo.getDrawable() != null);
        photo.performClick();
        Theme2ShowPhotoActivity viewer = (Theme2ShowPhotoActivity) Host.next(variants);
        Host.waitFor(() -> viewer.imageView.getDrawable() != null);
        ShopperSteps.laidOutTall(viewer);
        return viewer;
    }

    static Intent started(Activity activity) {
        Intent[] started = new Intent[1];
        // The assignment inside the condition keeps the intent the check found, because
        // getNextStartedActivity removes it and a second call would not see it; with no start this
        // waits as long as Host.waitFor allows.
        Host.waitFor(() -> (started[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Two fingers from spread to spread2 pixels apart, then lifted. */
    static void pinch(View view, float spread, float spread2) {
        // All events share down time 0 and step 10 ms apart; the first finger goes down alone at
        // 500,500 before the second joins.
        long t = 0;
        view.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_DOWN, 500, 500, 0));
        // Pointer index 1 goes down, encoded in the action's index bits; fingers places both
        // fingers spread pixels apart around x 500.
        view.dispatchTouchEvent(fingers(t += 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spread));
        for (int n = 1; n <= 5; n++) {
            // Five moves change the gap in equal steps; for 200 to 600 the spreads are 280, 360,
            // 440, 520 and 600.
            view.dispatchTouchEvent(fingers(t += 10, MotionEvent.ACTION_MOVE, spread + (spread2 - spread) * n / 5));
        }
        view.dispatchTouchEvent(fingers(t += 10, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), spread2));
        // The remaining finger lifts at 500 − spread2/2, where fingers placed pointer 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, t + 10, MotionEvent.ACTION_UP, 500 - spread2 / 2, 500, 0));
    }

    static MotionEvent fingers(long time, int action, float spread) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int n = 0; n < 2; n++) {
            properties[n] = new MotionEvent.PointerProperties();
            properties[n].id = n;
            properties[n].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[n] = new MotionEvent.PointerCoords();
            // Finger 0 sits spread/2 left of 500 and finger 1 spread/2 right of it; for spread 200
            // that is x 400 and 600.
            coords[n].x = 500 + (n == 0 ? -spread : spread) / 2;
            coords[n].y = 500;
        }
        // Two pointers with meta and button state 0, precision 1 in x and y, and device, edge
        // flags, source and flags all 0.
        return MotionEvent.obtain(0, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void thePhotoZoomsOnATapAndClosesWhenPinchedBelowItsSize() throws Exception {
        Theme2ShowPhotoActivity viewer = photo();
        viewer.imageView.performClick();
        // A tap zooms to 2 and the view's scale follows; a second tap returns the zoom to 1.
        Host.waitFor(() -> viewer.imageView.getCurrentZoom() == 2f);
        assertEquals(2f, viewer.imageView.getScaleX(), 0f);
        viewer.imageView.performClick();
        Host.waitFor(() -> viewer.imageView.getCurrentZoom() == 1f);

        // Pinching out from 200 to 600 zooms in and keeps the viewer open; pinching back in from
        // 600 to 200 must finish it.
        pinch(viewer.imageView, 200, 600);
        assertTrue(viewer.imageView.getCurrentZoom() > 1f);
        assertFalse(viewer.isFinishing());
        pinch(viewer.imageView, 600, 200);
        assertTrue(viewer.isFinishing());
    }

    /** The product's image comes from the shop's CDN at the size asked for (the screen's width) and is fitted into the viewer. */
    @Test
    public void theProductsPhotoIsLoadedByItsUrlThenSharedWithItsLinkAndSavedToTheGallery() throws Exception {
        Theme2ShowPhotoActivity viewer = photo();
        // The expected size is the screen's width in pixels.
        int size = viewer.getResources().getDisplayMetrics().widthPixels;
        Bitmap shown = ((BitmapDrawable) viewer.imageView.getDrawable()).getBitmap();
        // The shown bitmap must be square and no wider than the screen.
        assertTrue(shown.getWidth() == shown.getHeight() && shown.getWidth() <= size);
        boolean servedAtScreenWidth = false;
        // Scans StubServer's imagesServed state; one entry whose width equals the screen width is
        // enough.
        for (JsonElement served : StubServer.state("imagesServed")) {
            servedAtScreenWidth |= served.getAsJsonObject().get("width").getAsInt() == size;
        }
        assertTrue(servedAtScreenWidth);

        ShopperSteps.click(viewer, R.id.actionBtn);
        Intent chooser = started(viewer);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text must start with the product's page link followed by a newline.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://example-shop.test/products/classic-tee\n"));

        // A long press saves the photo: the saved toast must appear, and the first insert must
        // target the external images collection.
        viewer.imageView.performLongClick();
        Host.waitFor(() -> viewer.getString(R.string.photo_message_saved).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString(),
                Shadows.shadowOf(viewer.getContentResolver()).getInsertStatements().get(0).getUri().toString());
    }

    /** Classic Tee has a video on the shop's CDN (15 s long), Denim Jacket one on a video site. */
    @Test
    public void aProductsVideoPlaysFullScreenSkippingTenSecondsWithinItAndAnExternalOneOpensItsPage() throws Exception {
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, "Summer");
        ShopperSteps.row(ShopperSteps.waitFor(main, "Classic Tee")).performClick();
        Activity tee = Host.next(main);
        Host.find(ShopperSteps.laidOutTall(tee), "Watch the video").performClick();
        VideoFullscreenActivity video = (VideoFullscreenActivity) Host.next(tee);
        Host.waitFor(() -> video.getPlayer().isPlaying());
        // The player's durationMs is 15000; S() must grow by 3000 over 3 s of looper time, then by
        // 10000 per action-button click, stopping at 15000.
        assertEquals(15000, video.getPlayer().durationMs);
        long start = video.getPlayer().S();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(start + 3000, video.getPlayer().S());
        ShopperSteps.click(video, R.id.actionBtn);
        // start + 3000 + 10000 = start + 13000; a second skip would pass 15000, so the value stops
        // at the end.
        assertEquals(start + 13000, video.getPlayer().S());
        ShopperSteps.click(video, R.id.actionBtn);
        assertEquals(15000, video.getPlayer().S());

        // Denim Jacket's video is on a video site, so it opens ExternalVideoActivity, whose web
        // view must have loaded the embed address.
        ContentUi.openMenu(main, "Winter");
        ShopperSteps.row(ShopperSteps.waitFor(main, "Denim Jacket")).performClick();
        Activity jacket = Host.next(main);
        Host.find(ShopperSteps.laidOutTall(jacket), "Watch the video").performClick();
        ExternalVideoActivity external = (ExternalVideoActivity) Host.next(jacket);
        assertEquals("https://www.youtube.com/embed/denim-jacket-fit",
                Shadows.shadowOf((WebView) external.findViewById(R.id.webView)).getLastLoadedUrl());
        // The close button must finish the external video screen.
        ShopperSteps.click(external, R.id.closeIv);
        assertTrue(external.isFinishing());
    }
}
