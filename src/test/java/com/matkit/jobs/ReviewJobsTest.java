/*
 * Tests of product reviews. The reviews helper opens a product, taps its reviews button, waits for
 * the summary in the sheet and opens the full review list. count and stored read the backend
 * directly, so each test compares the screen with what the backend holds. The tests cover paging
 * ten at a time, sorting, the offline case, a written review that succeeds or fails, and helpful
 * and not-helpful votes that succeed or fail.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static com.matkit.jobs.ShopperSteps.click;
import static com.matkit.jobs.ShopperSteps.http;
import static com.matkit.jobs.ShopperSteps.laidOutTall;
import static com.matkit.jobs.ShopperSteps.row;
import static com.matkit.jobs.ShopperSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.matkit.Host;
import com.matkit.base.R;
import com.matkit.base.activity.CommonCreateReviewListActivity;
import com.matkit.base.activity.CommonReviewListActivity;
import com.matkit.base.fragment.CommonReviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.swagger.client.model.ProductReview;

@RunWith(RobolectricTestRunner.class)
public class ReviewJobsTest {

    /** From the product: its review summary, then all its reviews. */
    static CommonReviewListActivity reviews(String collection, String product, String summary) throws Exception {
        Activity detail = ShopperSteps.product(collection, product);
        click(detail, R.id.reviewsBtn);
        // The review sheet is taken to be the detail screen's first fragment, which the reviews
        // button adds.
        View sheet = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0).getView();
        // Callers passing the star and "(" accept any count in the summary.
        waitFor(sheet, summary);
        find(laidOutTall(sheet), detail.getString(R.string.button_title_all_reviews)).performClick();
        CommonReviewListActivity list = (CommonReviewListActivity) Host.next(detail);
        // Both conditions are needed: a first page of reviews, and the loading view hidden again.
        Host.waitFor(() -> !list.adapter.reviews.isEmpty() && list.loadingView.getVisibility() == View.GONE);
        return list;
    }

    /**
     * Reads the total review count from the backend summary, independent of what the screen shows.
     */
    static int count(String productId) {
        return JsonParser.parseString(http("GET", "/api/integration/productReviewSummary?shopifyProductId=" + productId, null))
                .getAsJsonObject().get("totalCount").getAsInt();
    }

    @Test
    public void reviewsShowTheirSummaryTenAtATimeAndInTheChosenOrder() throws Exception {
        // Tops the product up to at least 12 reviews, so a second page exists beyond the first 10.
        // Ratings cycle as n % 5 + 1, for example n = 4 gives 5 and n = 5 gives 1. Nothing is
        // posted when 12 or more already exist.
        for (int n = count("1006"); n < 12; n++) {
            http("POST", "/api/integration/productReview", "{\"shopifyProductId\":\"1006\",\"rating\":" + (n % 5 + 1)
                    + ",\"title\":\"Linen " + n + "\",\"body\":\"Worn " + n + " times\"}");
        }
        int total = count("1006");
        CommonReviewListActivity list = reviews("Summer", "Linen Shirt", "\u2605 (" + total + ")");
        assertEquals(10, list.adapter.reviews.size());
        // The title shows the total count, not the 10 loaded so far.
        assertEquals(String.valueOf(total), ((TextView) list.findViewById(R.id.titleTv)).getText().toString());

        laidOutTall(list);
        // Once the list is laid out, the remaining reviews are expected to load until the adapter
        // holds the full total.
        Host.waitFor(() -> list.adapter.reviews.size() == total);

        click(list, R.id.sortBtn);
        assertEquals(View.VISIBLE, list.bottomSheetView.getVisibility());
        assertNotNull(find(laidOutTall(list), "MOST_HELPFUL"));
        // Choosing LOWEST_RATING closes the sheet and reloads from the first page, so the list
        // drops back to 10.
        row(find(laidOutTall(list), "LOWEST_RATING")).performClick();
        assertEquals(View.GONE, list.bottomSheetView.getVisibility());
        Host.waitFor(() -> list.adapter.reviews.size() == 10);
        assertEquals(1, (int) list.adapter.reviews.get(0).rating);
        // Only the first and tenth ratings are compared, not the whole order.
        assertTrue(list.adapter.reviews.get(9).rating >= list.adapter.reviews.get(0).rating);
    }

    @Test
    public void withTheBackendDownTheSummaryStaysEmptyAndTheListShowsNoReviews() throws Exception {
        Activity detail = ShopperSteps.product("Winter", "Denim Jacket");
        CommonReviewListActivity[] list = new CommonReviewListActivity[1];
        // The whole path from the reviews button to the list runs offline, so both the summary and
        // the list requests fail.
        ShopperSteps.offline(() -> {
            click(detail, R.id.reviewsBtn);
            View sheet = ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0).getView();
            find(laidOutTall(sheet), detail.getString(R.string.button_title_all_reviews)).performClick();
            list[0] = (CommonReviewListActivity) Host.next(detail);
        });
        Host.waitFor(() -> list[0].loadingView.getVisibility() == View.GONE);
        assertEquals(0, list[0].adapter.getItemCount());
        assertEquals("", ((CommonReviewFragment) ((FragmentActivity) detail).getSupportFragmentManager().getFragments().get(0))
                .summaryText.getText().toString());
    }

    @Test
    public void aWrittenReviewIsSentAndThenShowsInTheList() throws Exception {
        CommonReviewListActivity list = reviews("Winter", "Denim Jacket", "\u2605 (");
        int before = count("1002");
        click(list, R.id.writeReviewBtn);
        CommonCreateReviewListActivity write = (CommonCreateReviewListActivity) Host.next(list);
        // nanoTime makes the title unique, so the first-row assertion cannot match a review from
        // an earlier run.
        String title = "Warm enough " + System.nanoTime();
        ((RatingBar) write.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) write.findViewById(R.id.firstNameEt)).setText("Ada");
        ((TextView) write.findViewById(R.id.emailEt)).setText("ada@example.com");
        ((TextView) write.findViewById(R.id.titleEt)).setText(title);
        ((TextView) write.findViewById(R.id.bodyEt)).setText("Good in the rain.");
        click(write, R.id.sendBtn);
        // The test waits on the backend count rather than the screen, because the success dialog
        // follows the send.
        Host.waitFor(() -> count("1002") == before + 1);
        // The button label is upper-cased to match the text the dialog's OK button shows.
        View ok = ShopperSteps.dialogWith(write.getString(R.string.button_title_ok).toUpperCase());
        ok.performClick();
        assertTrue(write.isFinishing());

        // Restarting the list screen makes it load again; the new review is then expected first.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnRestart(list);
        Host.waitFor(() -> list.adapter.reviews.size() == before + 1);
        assertEquals(title, list.adapter.reviews.get(0).title);
    }

    @Test
    public void aFailedReviewShowsTheErrorAndStaysOnTheForm() throws Exception {
        CommonReviewListActivity list = reviews("Winter", "Denim Jacket", "\u2605 (");
        click(list, R.id.writeReviewBtn);
        CommonCreateReviewListActivity write = (CommonCreateReviewListActivity) Host.next(list);
        ((TextView) write.findViewById(R.id.bodyEt)).setText("No stars given");
        int before = count("1002");
        click(write, R.id.sendBtn);
        ShopperSteps.dialogWith(write.getString(R.string.ann_error_has_occured));
        assertFalse(write.isFinishing());
        assertEquals(before, count("1002"));
    }

    @Test
    public void aVoteCountsTheTappedReviewHelpfulAndItsCountFollows() throws Exception {
        CommonReviewListActivity list = reviews("Summer", "Classic Tee", "\u2605 (");
        // The second review is voted on, and the first is kept to show that only the tapped row's
        // count changes.
        ProductReview second = list.adapter.reviews.get(1);
        ProductReview first = list.adapter.reviews.get(0);
        long helpful = second.helpfulCount;
        long firstHelpful = first.helpfulCount;
        View up = row(find(laidOutTall(list), second.title)).findViewById(R.id.upVoteTv);
        up.performClick();
        // The button is disabled as soon as it is tapped, before the backend answers.
        assertFalse(up.isEnabled());
        Host.waitFor(() -> second.helpfulCount == helpful + 1);
        assertEquals("\u25b2 " + (helpful + 1), ((TextView) row(find(laidOutTall(list), second.title)).findViewById(R.id.upVoteTv)).getText().toString());
        assertEquals(firstHelpful, (long) first.helpfulCount);
        // The stored count is read back from the backend for product 1001, where these checks
        // expect this review.
        assertEquals(helpful + 1, stored("1001", second.id).get("helpfulCount").getAsLong());
    }

    @Test
    public void aVoteThatFailsChangesNoCountAndTheRowCanVoteAgain() throws Exception {
        CommonReviewListActivity list = reviews("Summer", "Canvas Sneakers", "\u2605 (");
        ProductReview review = list.adapter.reviews.get(0);
        long notHelpful = review.notHelpfulCount;
        View down = row(find(laidOutTall(list), review.title)).findViewById(R.id.downVoteTv);
        // Only the tap runs offline, so the vote request fails. The row must then enable the
        // button again and leave both counts as they were.
        ShopperSteps.offline(down::performClick);
        assertFalse(down.isEnabled());
        Host.waitFor(() -> row(find(laidOutTall(list), review.title)).findViewById(R.id.downVoteTv).isEnabled());
        assertEquals(notHelpful, (long) review.notHelpfulCount);
        assertEquals(notHelpful, stored("1003", review.id).get("notHelpfulCount").getAsLong());
    }

    /**
     * Looks the review up among the first 100 reviews of the product and fails with an
     * AssertionError when it is not there.
     */
    static JsonObject stored(String productId, long reviewId) {
        for (var element : JsonParser.parseString(http("GET", "/api/integration/productReviewPaginated?size=100&shopifyProductId=" + productId, null))
                .getAsJsonObject().getAsJsonArray("reviews")) {
            if (element.getAsJsonObject().get("id").getAsLong() == reviewId) {
                return element.getAsJsonObject();
            }
        }
        throw new AssertionError("no review " + reviewId);
    }
}
