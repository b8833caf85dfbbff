/*
 * Lets one click listener serve many screens: each constructor stores its activity, dialog, player
 * view, row holder, adapter or fragment in target and fixes an integer kind. onClick switches on
 * kind, casts target back to the type that constructor took, and runs that screen's action. Most
 * kinds go back from or finish the screen. Others lower a quantity, return a chosen currency as an
 * activity result, send a password-reset request, record a review vote, switch the shipping tab or
 * clear the selected filter categories. kind and target are final, so an instance performs the
 * same action on the same object for its whole life.
 */
package app.callback;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonChooseCurrencyActivity;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.activity.CommonCreateOrderActivity;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.activity.CommonOrderNoteActivity;
import com.matkit.base.activity.CommonOrderTrackInfoActivity;
import com.matkit.base.activity.CommonPickUpActivity;
import com.matkit.base.activity.CommonPreviewLoginActivity;
import com.matkit.base.activity.CommonPreviewWebViewActivity;
import com.matkit.base.activity.CommonShowPhotoActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.activity.DetailTabDescriptionActivity;
import com.matkit.base.activity.ExternalVideoActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.VideoFullscreenActivity;
import com.matkit.base.activity.chat.ChatListScreen;
import com.matkit.base.activity.chat.MessageScreenActivity;
import com.matkit.base.adapter.CommonBasketAdapter;
import com.matkit.base.adapter.ReviewListAdapter;
import com.matkit.base.adapter.ShopifyCurrencyAdapter;
import com.matkit.base.fragment.AllCollectionType2SubFragment;
import com.matkit.base.fragment.CommonReviewFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.fragment.filters.FilterCategoriesFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.Constants;

import com.matkit.base.R;
import app.model.CurrencyItem;
import app.model.FeatureFlags;
import app.ui.FilterUtils;

/**
 * Click listener that performs one of several screen actions, selected by {@code kind}.
 */
public final class ClickHandler implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Each constructor sets its own value, and the cast in the
     * matching case relies on that pairing. A new constructor needs an unused number and a case
     * that casts to the same type.
     */
    public final int kind;
    /**
     * Held as Object and cast back in onClick, so a kind paired with the wrong target type would
     * throw ClassCastException on the first click.
     */
    public final Object target;

    public ClickHandler(WebDialog target) { kind = 0; this.target = target; }

    public ClickHandler(DeviceAuthDialog target) { kind = 1; this.target = target; }

    public ClickHandler(CaptureActivityPortrait target) { kind = 5; this.target = target; }

    public ClickHandler(CommonCategoryActivity target) { kind = 7; this.target = target; }

    public ClickHandler(CommonChooseCurrencyActivity target) { kind = 8; this.target = target; }

    public ClickHandler(CommonChooseLanguageAndCurrencyActivity target) { kind = 9; this.target = target; }

    public ClickHandler(CommonCreateOrderActivity target) { kind = 10; this.target = target; }

    public ClickHandler(CommonForgotPasswordActivity target) { kind = 11; this.target = target; }

    public ClickHandler(CommonOrderNoteActivity target) { kind = 12; this.target = target; }

    public ClickHandler(CommonOrderTrackInfoActivity target) { kind = 13; this.target = target; }

    public ClickHandler(CommonPickUpActivity target) { kind = 14; this.target = target; }

    public ClickHandler(CommonPreviewLoginActivity target) { kind = 15; this.target = target; }

    public ClickHandler(CommonPreviewWebViewActivity target) { kind = 16; this.target = target; }

    public ClickHandler(CommonShowPhotoActivity target) { kind = 17; this.target = target; }

    public ClickHandler(CommonSignUpActivity target) { kind = 18; this.target = target; }

    public ClickHandler(DetailTabDescriptionActivity target) { kind = 19; this.target = target; }

    public ClickHandler(ExternalVideoActivity target) { kind = 20; this.target = target; }

    public ClickHandler(VideoFullscreenActivity target) { kind = 21; this.target = target; }

    public ClickHandler(ChatListScreen target) { kind = 22; this.target = target; }

    public ClickHandler(MessageScreenActivity target) { kind = 23; this.target = target; }

    public ClickHandler(BlogArticleDetailActivity target) { kind = 4; this.target = target; }

    public ClickHandler(ChooseVariantActivity target) { kind = 6; this.target = target; }

    public ClickHandler(StyledPlayerControlView target) { kind = 2; this.target = target; }

    public ClickHandler(StyledPlayerControlView.g_2 target) { kind = 3; this.target = target; }

    public ClickHandler(CommonBasketAdapter target) { kind = 24; this.target = target; }

    public ClickHandler(ReviewListAdapter.ReviewHolder target) { kind = 25; this.target = target; }

    public ClickHandler(AllCollectionType2SubFragment target) { kind = 26; this.target = target; }

    public ClickHandler(CommonReviewFragment target) { kind = 27; this.target = target; }

    public ClickHandler(CommonShippingFragment target) { kind = 28; this.target = target; }

    public ClickHandler(FilterCategoriesFragment target) { kind = 29; this.target = target; }

    @Override
    public void onClick(View v) {
        // A kind with no case would do nothing, but each value a constructor sets from 0 to 29 has
        // a case below.
        switch (kind) {
            case 0: ((WebDialog) target).cancel(); break;
            case 1: ((DeviceAuthDialog) target).f(); break;
            case 2: StyledPlayerControlView.a((StyledPlayerControlView) target, v); break;
            case 3: {
                StyledPlayerControlView.g_2 holder = (StyledPlayerControlView.g_2) target;
                StyledPlayerControlView playerView = holder.this$0;
                // The row position picks the action. Rows 0 and 1 each pass a different field of
                // the outer view to f. Any other row calls dismiss on t0, including NO_POSITION
                // (-1) when the holder is not bound.
                int pos = holder.getAdapterPosition();
                if (pos == 0) playerView.f(playerView.s0);
                else if (pos == 1) playerView.f(playerView.x0);
                else playerView.t0.dismiss();
                break;
            }
            case 4: ((BlogArticleDetailActivity) target).onBackPressed(); break;
            case 5: ((CaptureActivityPortrait) target).onBackPressed(); break;
            case 6: {
                ChooseVariantActivity activity = (ChooseVariantActivity) target;
                // Lowers the quantity by one without going below 1: "3" becomes "2" and "1" stays
                // "1". A value of 0 or less is written back unchanged. parseInt throws
                // NumberFormatException if the field holds anything but an integer, such as empty
                // text.
                int qty = Integer.parseInt(activity.quantityText.getText().toString());
                int account = qty > 1 ? qty - 1 : qty;
                activity.quantityText.setText(String.valueOf(account));
                break;
            }
            case 7: ((CommonCategoryActivity) target).onBackPressed(); break;
            case 8: {
                CommonChooseCurrencyActivity activity = (CommonChooseCurrencyActivity) target;
                // A result is returned only when the adapter's selection differs from the
                // application's current currency. If the list or its adapter is missing, or the
                // selection is unchanged, the screen goes back without setting a result. The
                // adapter must be a ShopifyCurrencyAdapter with a non-null selectedCurrency.
                if (activity.recyclerView != null && activity.recyclerView.getAdapter() != null &&
                        !((ShopifyCurrencyAdapter) activity.recyclerView.getAdapter()).selectedCurrency.code.equals(MatkitApplication.instance.getSelectedCurrency().code)) {
                    java.util.List<CurrencyItem> currencyItems = FeatureFlags.getCurrencyItems();
                    // The stored languageCode flips. "en", which is also the default when nothing
                    // is stored, becomes the code of the third currency item, and any other value
                    // becomes "en"; a shop with fewer than three currencies keeps it. commit()
                    // writes synchronously, so the value is saved before the screen closes.
                    if (currencyItems.size() > 2) {
                        String currentLanguage = currencyItems.get(2).getCode();
                        if (MatkitApplication.instance.preferences.getString("languageCode", "en").equals("en")) {
                            MatkitApplication.instance.preferences.edit().putString("languageCode", currentLanguage).commit();
                        } else {
                            MatkitApplication.instance.preferences.edit().putString("languageCode", "en").commit();
                        }
                    }
                    Intent intent = new Intent();
                    // The extra under "currencyCode" is the selected currency item itself, not its
                    // code string.
                    intent.putExtra("currencyCode", ((ShopifyCurrencyAdapter) activity.recyclerView.getAdapter()).selectedCurrency);
                    // The result has to be set before onBackPressed
                    // finishes the activity, or the caller receives none.
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.onBackPressed();
                } else {
                    activity.onBackPressed();
                }
                break;
            }
            case 9: ((CommonChooseLanguageAndCurrencyActivity) target).applySelection(); break;
            case 10: ((CommonCreateOrderActivity) target).finish(); break;
            case 11: {
                CommonForgotPasswordActivity activity = (CommonForgotPasswordActivity) target;
                // The keyboard is hidden first, so it is closed whether the alert below shows or
                // the request is sent.
                AppUtils.hideKeyboard(activity);
                String email = activity.emailText.getText().toString();
                // Empty or malformed input shows an alert with a single upper-cased OK button and
                // returns early, so no request goes out.
                if (TextUtils.isEmpty(email) || !AppUtils.isValidEmail(email)) {
                    new app.ui.AlertDialogBuilder(activity).showMessage(activity.getString(R.string.application_alert_message_invalid_email), activity.getString(R.string.button_title_ok).toUpperCase(), null, false);
                    return;
                }
                AccountMutationCallback resultCallback = new AccountMutationCallback(activity);

                com.shopify.buy3.b_2.q6_2 req = com.shopify.buy3.b_2.a(AppUtils.getDirectives(), new app.graphql.StringArgMutation(email, 2));

                // The request goes out through the application's graph client.
                // CheckoutResultHandler gets the request, the AccountMutationCallback built from
                // this activity, and 5, and the outcome reaches that callback through it. onClick
                // returns at once and does not wait for the response.
                MatkitApplication.instance.getGraphClient().b(req).d(new app.api.CheckoutResultHandler(req, resultCallback, 5));
                break;
            }
            case 12: ((CommonOrderNoteActivity) target).onBackPressed(); break;
            case 13: ((CommonOrderTrackInfoActivity) target).finish(); break;
            // Runs JavaScript in the page to click the element with id continue_button. If the
            // page has no such element, the script fails inside the page and nothing else happens
            // here.
            case 14: ((CommonPickUpActivity) target).webView.loadUrl("javascript:document.querySelector('#continue_button').click()"); break;
            case 15: ((CommonPreviewLoginActivity) target).submit(); break;
            case 16: ((CommonPreviewWebViewActivity) target).onBackPressed(); break;
            case 17: ((CommonShowPhotoActivity) target).onBackPressed(); break;
            case 18: ((CommonSignUpActivity) target).onBackPressed(); break;
            case 19: ((DetailTabDescriptionActivity) target).onBackPressed(); break;
            case 20: ((ExternalVideoActivity) target).onBackPressed(); break;
            case 21: {
                VideoFullscreenActivity activity = (VideoFullscreenActivity) target;
                // skip forward by ten seconds
                activity.getPlayer().Y(activity.getPlayer().S() + 10000);
                break;
            }
            case 22: ((ChatListScreen) target).onBackPressed(); break;
            case 23: {
                MessageScreenActivity activity = (MessageScreenActivity) target;
                activity.finish();
                // overridePendingTransition comes directly after finish, where Android applies it
                // to this close. fade_in is the enter animation for the screen underneath, and
                // slide_out_down is the exit animation for this one.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.slide_out_down);
                break;
            }
            // The adapter's context must be a MatkitBaseActivity, or the cast throws.
            case 24: ((MatkitBaseActivity) ((CommonBasketAdapter) target).context).onBackPressed(); break;
            case 25: {
                ReviewListAdapter.ReviewHolder h = ((ReviewListAdapter.ReviewHolder) target);
                // Sends an up vote (true) for the review at this row, then disables both vote
                // buttons and dims them to half alpha, so neither takes further clicks unless
                // something enables it again. The holder must be bound: position -1 makes
                // reviews.get throw.
                ReviewListAdapter.sendVote(h.this$0, h.this$0.context, h.this$0.reviews.get(h.getAdapterPosition()), true);
                h.upVoteView.setEnabled(false);
                h.upVoteView.setAlpha(0.5f);
                h.downVoteView.setEnabled(false);
                h.downVoteView.setAlpha(0.5f);
                break;
            }
            case 26: {
                AllCollectionType2SubFragment fragment = ((AllCollectionType2SubFragment) target);
                // findCollection runs twice, once for the null test and once to read the title. A
                // null collectionId or a collection it cannot find leaves the title null.
                String title = fragment.collectionId != null && FilterUtils.findCollection(fragment.collectionId) != null ? FilterUtils.findCollection(fragment.collectionId).getTitle() : null;
                // Opens a TYPE1 product list in which the title is the only descriptive argument
                // and the rest are null.
                AppUtils.openItemList(fragment.getFragmentContext(), "TYPE1", null, title, null, null, Constants.ListType.PRODUCT.toString());
                break;
            }
            case 27: {
                CommonReviewFragment frg = ((CommonReviewFragment) target);
                // getActivity is null while the fragment is detached, and then the click is
                // ignored.
                if (frg.getActivity() != null) frg.getActivity().onBackPressed();
                break;
            }
            case 28: {
                CommonShippingFragment fragment = ((CommonShippingFragment) target);
                // The application-wide deliveryMethod is set to 0 together with showing the
                // shipping layout and selecting its tab. Anything else that reads the field sees
                // the change at once.
                MatkitApplication.instance.deliveryMethod = 0;
                fragment.shippingLayout.setVisibility(View.VISIBLE);
                fragment.pickupLayout.setVisibility(View.GONE);
                fragment.selectTab(fragment.shippingTab, fragment.shippingTabText);
                fragment.deselectTab(fragment.pickupTab, fragment.pickupTabText);
                break;
            }
            case 29: {
                FilterCategoriesFragment fragment = ((FilterCategoriesFragment) target);
                // The fragment must sit in a CommonFiltersActivity, because the selected
                // categories live on that activity. They are cleared before refreshFilters is
                // called, so the refresh runs against the emptied set.
                CommonFiltersActivity activity = ((CommonFiltersActivity) fragment.getActivity());
                activity.selectedCategories.clear();
                fragment.refreshFilters();
                break;
            }
        }
    }
}
