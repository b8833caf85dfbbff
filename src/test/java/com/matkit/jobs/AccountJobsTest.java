/*
 * Robolectric tests of account flows against the stub server. Each test starts signed out on a
 * freshly launched Theme5MainActivity, drives screens by clicking real views, and checks both the
 * stored state (the customer from FilterUtils.getCustomer, preferences, login state) and shop data
 * queried directly through shop(). Helpers open menu items by type and read dialog texts and list
 * rows, and every action is followed by Host.waitFor so answers from worker threads reach the UI.
 */
package com.matkit.jobs;

import static com.matkit.Host.find;
import static com.matkit.Host.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.activity.CommonBasketActivity;
import com.matkit.base.activity.CommonCheckoutActivity;
import com.matkit.base.activity.CommonChooseAdressActivity;
import com.matkit.base.activity.CommonForgotPasswordActivity;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonOrderFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import app.model.Customer;
import event.ProfileChangedEvent;
import app.ui.FilterUtils;
import io.realm.n0_2;

/** Sign in, sign up, forgot password, token renewal, profile, addresses, orders. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Main screen of the current test, set in signedOut; the menu helpers act on it.
     */
    private Theme5MainActivity main;

    /** The store outlives each test: nobody is signed in before or after one. */
    @After
    public void forgetCustomer() {
        ContentUi.signOut();
    }

    @Before
    public void signedOut() throws Exception {
        // Runs the after-test step as well, so a customer already signed in before the first test
        // cannot leak into it.
        forgetCustomer();
        // Set before launch because the app signs in to its backend with this id while it starts.
        Host.setDeviceId("device-account");
        // The cast assumes the splash opens Theme5MainActivity.
        main = (Theme5MainActivity) Host.launch();
    }

    @Test
    public void signInStoresTheTokenAndCustomerAndShowsTheSignedInState() throws Exception {
        // The stub server must know this account; the profile text checked below expects the name
        // Jane Doe.
        signIn("jane@example.com", "secret123");
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        assertEquals("jane@example.com", customer.getEmail());
        // The token is kept in two places, the customer record and preferences under shopifyToken,
        // and both must agree.
        assertEquals(customer.getAccessToken(), MatkitApplication.instance.preferences.getString("shopifyToken", null));
        assertTrue(MatkitApplication.instance.isLoggedIn());
        View profile = openMenu("profile");
        // The profile shows name and email as one text joined by a newline, so the whole string is
        // compared.
        assertTrue(texts(profile).contains("Jane Doe\njane@example.com"));
        assertNotNull(find(profile, main.getString(R.string.button_title_sign_out)));
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        CommonLoginActivity login = openLogin();
        // Empty-field checks happen before any request, so each dialog can be read without
        // waiting.
        login.loginButton.performClick();
        assertEquals(main.getString(R.string.application_alert_message_please_fill), dialogMessage());
        login.emailField.setText("jane@example.com");
        login.loginButton.performClick();
        assertEquals(main.getString(R.string.login_alert_message_password_cannot_empty), dialogMessage());
        login.emailField.setText("");
        login.passwordField.setText("secret123");
        login.loginButton.performClick();
        assertEquals(main.getString(R.string.login_alert_message_email_cannot_empty), dialogMessage());
        login.emailField.setText("jane@example.com");
        login.passwordField.setText("wrong");
        login.loginButton.performClick();
        // A wrong password goes to the server; the test waits until the login button is enabled
        // again before reading the dialog.
        Host.waitFor(login.loginButton::isEnabled);
        // A literal rather than a resource string, because the dialog shows the server's own error
        // text.
        assertEquals("Unidentified customer", dialogMessage());
        assertFalse(login.isFinishing());
        assertNull(FilterUtils.getCustomer(n0_2.b0()));
    }

    @Test
    public void ordersWhileSignedOutLeadToSignIn() throws Exception {
        openMenu("order");
        // While signed out, the orders item starts the login screen and passes from=order.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(CommonLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("order", next.getStringExtra("from"));
    }

    @Test
    public void signUpCreatesTheCustomerAndSignsIn() throws Exception {
        CommonLoginActivity login = openLogin();
        login.findViewById(R.id.signUpTv).performClick();
        CommonSignUpActivity signUp = (CommonSignUpActivity) Host.next(login);
        // nanoTime makes the address new on every run, and the same address is reused below to
        // trigger the duplicate error.
        String email = "new" + System.nanoTime() + "@example.com";
        fillSignUp(signUp, email);
        Host.waitFor(signUp::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(signUp).getResultCode());
        assertEquals(email, FilterUtils.getCustomer(n0_2.b0()).getEmail());
        assertTrue(MatkitApplication.instance.isLoggedIn());
        // Signed in by the sign-up: the sign-in screen goes on as after its own form.
        Shadows.shadowOf(login).receiveResult(signUp.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(signUp).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(login).getResultCode());
        // Built directly rather than through login, in order to submit the same email a second
        // time.
        CommonSignUpActivity again = Robolectric.buildActivity(CommonSignUpActivity.class).setup().get();
        fillSignUp(again, email);
        // The button is enabled again once the server refuses the duplicate, and only then is the
        // dialog read.
        Host.waitFor(again.signUpButton::isEnabled);
        assertEquals("Email has already been taken", dialogMessage());
        // A malformed address is refused without a request, so the dialog is read at once.
        again.emailField.setText("not-an-email");
        again.signUpButton.performClick();
        assertEquals(main.getString(R.string.application_alert_message_invalid_email), dialogMessage());
    }

    @Test
    public void signUpFromTheLoyaltyPageSignsIn() {
        // ContentUi.openMenu matches the item by its title, unlike this class's openMenu, which
        // matches by type.
        ContentUi.openMenu(main, "Rewards");
        LoyaltyLionFragment lion = (LoyaltyLionFragment) main.getSupportFragmentManager().getFragments().get(0);
        // LoyaltyJobsTest.tap returns the intent that the register link in the web view starts, so
        // the sign-up screen gets its extras, such as from=loyalty.
        CommonSignUpActivity signUp = Robolectric.buildActivity(CommonSignUpActivity.class,
                LoyaltyJobsTest.tap(main, lion.webView, "https://example-shop.test/account/register")).setup().get();
        assertEquals("loyalty", signUp.getIntent().getStringExtra("from"));
        String email = "loyal" + System.nanoTime() + "@example.com";
        fillSignUp(signUp, email);
        Host.waitFor(signUp::isFinishing);
        assertEquals(email, FilterUtils.getCustomer(n0_2.b0()).getEmail());
    }

    @Test
    public void forgotPasswordSendsTheRecoveryAndThanks() throws Exception {
        CommonLoginActivity login = openLogin();
        login.findViewById(R.id.forgotPasswordTv).performClick();
        CommonForgotPasswordActivity forgot = (CommonForgotPasswordActivity) Host.next(login);
        // A partial address fails the client-side email check.
        forgot.emailText.setText("jane@");
        forgot.findViewById(R.id.submitBtn).performClick();
        assertEquals(main.getString(R.string.application_alert_message_invalid_email), dialogMessage());
        forgot.emailText.setText("nobody@example.com");
        forgot.findViewById(R.id.submitBtn).performClick();
        // An unknown address reaches the server, so the test polls until the dialog shows its
        // answer.
        Host.waitFor(() -> "Could not find customer".equals(dialogMessage()));
        forgot.emailText.setText("jane@example.com");
        forgot.findViewById(R.id.submitBtn).performClick();
        // On success the dialog shows the success message along with an upper-cased thank-you
        // title.
        Host.waitFor(() -> texts(dialogView()).contains(main.getString(R.string.reset_password_alert_message_success)));
        assertTrue(texts(dialogView()).contains(main.getString(R.string.application_alert_message_thank_you).toUpperCase()));
        click(find(dialogView(), main.getString(R.string.button_title_ok).toUpperCase()));
        // idleFor moves the looper clock one second ahead, which runs tasks posted with a delay;
        // only after that is the forgot screen finishing.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void aTokenAboutToLapseIsRenewedAtStart() throws Exception {
        signIn("ali@example.com", "parola99");
        Customer customer = FilterUtils.getCustomer(n0_2.b0());
        String token = customer.getAccessToken();
        // An expiry one hour ahead counts as about to lapse; the wait below expects a new expiry
        // more than seven days out.
        Date soon = new Date(System.currentTimeMillis() + 3600_000L);
        // The expiry is changed inside a transaction on the same store the app reads from.
        n0_2.b0().executeTransaction(r -> customer.expiresAt = soon);
        // A second launch runs the start sequence, and that is where the renewal happens.
        Host.launch();
        // customer is the stored record, so the renewal shows up without a re-read; 7 * 86400_000
        // ms is seven days.
        Host.waitFor(() -> customer.expiresAt.after(new Date(System.currentTimeMillis() + 7 * 86400_000L)));
        // The renewal keeps the same token string and only moves its expiry.
        assertEquals(token, customer.getAccessToken());
    }

    @Test
    public void profileSendsTheCustomerEditSavesAndDeleteSignsOut() throws Exception {
        // A fresh customer, because this test edits the account and finally deletes it.
        String email = newCustomer("Pat");
        signIn(email, "pass1234");
        Profiles profiles = new Profiles();
        // Registered before the profile opens so the ProfileChangedEvent posted during loading is
        // counted; it is unregistered once counted.
        EventBus.getDefault().register(profiles);
        Host.waitFor(() -> MatkitApplication.instance.authToken != null);
        View profile = openMenu("profile");
        Host.waitFor(() -> profiles.changed > 0);
        EventBus.getDefault().unregister(profiles);
        click(find(profile, main.getString(R.string.button_title_edit_profile)));
        // Going back from edit must leave the profile fragment in the container.
        click(main.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.backIv));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container) instanceof CommonProfileFragment);
        // The container view is looked up again after the navigation instead of reusing the
        // earlier reference.
        profile = main.findViewById(R.id.container);
        click(find(profile, main.getString(R.string.button_title_edit_profile)));
        CommonEditProfileFragment edit = (CommonEditProfileFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        edit.firstNameField.setText("Patricia");
        edit.saveButton.performClick();
        Host.waitFor(() -> main.getString(R.string.my_profile_alert_message_profile_success).equals(dialogMessage()));
        // Checks the server rather than the screen by querying the customer with the stored token;
        // dump turns the answer into text, so contains is enough.
        assertTrue(shop("{customer(customerAccessToken:\"" + FilterUtils.getCustomer(n0_2.b0()).getAccessToken()
                + "\"){firstName}}").contains("Patricia"));
        click(find(dialogView(), main.getString(R.string.button_title_ok).toUpperCase()));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        profile = main.findViewById(R.id.container);
        // The last name Lee comes from newCustomer.
        assertTrue(texts(profile).contains("Patricia Lee\n" + email));
        click(find(profile, main.getString(R.string.button_title_delete_account)));
        Host.waitFor(() -> main.getString(R.string.account_deletion_alert_message_success).equals(dialogMessage()));
        assertNull(FilterUtils.getCustomer(n0_2.b0()));
        assertFalse(MatkitApplication.instance.isLoggedIn());
        click(find(dialogView(), main.getString(R.string.button_title_ok).toUpperCase()));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After OK a fresh main screen is started, and the intent is taken from the application
        // rather than from the activity.
        Intent restart = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Theme5MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    public static class Profiles {
        /**
         * Incremented by the subscriber below and read only inside waitFor.
         */
        int changed;

        @Subscribe
        public void on(ProfileChangedEvent event) {
            changed++;
        }
    }

    @Test
    public void addressBookListsChoosesTheDefaultAndDeletes() throws Exception {
        signIn("sam@example.com", "pass1234");
        // The notification question the main screen shows after sign-in; it is kept to prove at
        // the end that no later dialog appeared.
        View asked = dialogView();
        click(find(openMenu("profile"), main.getString(R.string.my_profile_action_button_title_address_book)));
        CommonChooseAdressActivity book = (CommonChooseAdressActivity) Host.next(main);
        // Waits for both rows and for the progress bar to be gone, so the marks are read after
        // loading ends.
        Host.waitFor(() -> rows(book.addressRecycler).size() == 2 && book.progressBar.getVisibility() == View.GONE);
        assertEquals(List.of("1 First St, Springfield", "2 Second St, Springfield"), rows(book.addressRecycler));
        // The default address carries the check mark U+2713, and the other row's subtitle is
        // empty.
        assertEquals(List.of("\u2713", ""), marks(book.addressRecycler));
        BasketJobsTest.tap(row(book.addressRecycler, 1));
        Host.waitFor(() -> book.progressBar.getVisibility() == View.GONE && marks(book.addressRecycler).equals(List.of("", "\u2713")));
        // The choice is mirrored into the app-wide selectedAddress, and the two are compared by
        // the a field of their ids.
        assertEquals(book.selectedAddressId.a, MatkitApplication.instance.selectedAddress.getId().a);
        String token = FilterUtils.getCustomer(n0_2.b0()).getAccessToken();
        // The new default is also confirmed at the server.
        assertTrue(shop("{customer(customerAccessToken:\"" + token + "\"){defaultAddress{address1}}}").contains("2 Second St"));
        // actionIv on a row deletes that address.
        BasketJobsTest.tap(row(book.addressRecycler, 0).findViewById(R.id.actionIv));
        Host.waitFor(() -> rows(book.addressRecycler).size() == 1);
        assertEquals(List.of("2 Second St, Springfield"), rows(book.addressRecycler));
        // With the last address gone there is no default to mark: the empty book, with its "add new" row.
        BasketJobsTest.tap(row(book.addressRecycler, 0).findViewById(R.id.actionIv));
        Host.waitFor(() -> rows(book.addressRecycler).isEmpty() && book.progressBar.getVisibility() == View.GONE);
        // With no rows left, the book shows addNewLayout instead.
        assertTrue(book.addNewLayout.isShown());
        assertSame("no dialog after the main screen's notification question", asked, dialogView());
    }

    @Test
    public void theCheckoutGoesOnWithTheChosenAddress() throws Exception {
        signIn("kim@example.com", "pass1234");
        CommonBasketActivity basket = BasketJobsTest.basket(main, 1, 0);
        // Signed in, the secondary checkout button leads to the address step.
        BasketJobsTest.tap(basket.secondaryCheckoutButton);
        CommonChooseAdressActivity step = (CommonChooseAdressActivity) Host.next(basket);
        Host.waitFor(() -> rows(step.addressRecycler).size() == 2 && step.nextButton.isEnabled());
        // The server's default address comes marked before any choice.
        assertEquals(List.of("\u2713", ""), marks(step.addressRecycler));
        BasketJobsTest.tap(row(step.addressRecycler, 1));
        Host.waitFor(() -> step.nextButton.isEnabled() && marks(step.addressRecycler).equals(List.of("", "\u2713")));
        BasketJobsTest.tap(step.nextButton);
        // Next starts the checkout screen, and the chosen address is kept app-wide.
        Intent next = Shadows.shadowOf(step).getNextStartedActivity();
        assertEquals(CommonCheckoutActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2 Second St", MatkitApplication.instance.selectedAddress.e("address1"));
    }

    @Test
    public void withNoSavedAddressTheCheckoutGoesOnToTypeOne() throws Exception {
        signIn(newCustomer("Lou"), "pass1234");
        CommonBasketActivity basket = BasketJobsTest.basket(main, 1, 0);
        BasketJobsTest.tap(basket.secondaryCheckoutButton);
        // Two screens open in turn before checkout; the test does not check which one is in the
        // middle.
        assertTrue(Host.next(Host.next(basket)) instanceof CommonCheckoutActivity);
    }

    @Test
    public void orderHistoryListsTheOrdersAndReorderFillsTheBasket() throws Exception {
        signIn("jane@example.com", "secret123");
        openMenu("order");
        CommonOrderFragment orders = (CommonOrderFragment) main.getSupportFragmentManager().findFragmentById(R.id.container);
        // contentView is the list that ResultRunnable fills once the orders arrive.
        RecyclerView list = (RecyclerView) orders.contentView;
        Host.waitFor(() -> rows(list).contains("#1001"));
        // loadingView being gone shows that the hide-loading step ran.
        assertEquals(View.GONE, orders.loadingView.getVisibility());
        // The row's actionIv reorders, putting each line's variant into the cart with quantity 1.
        click(row(list, rows(list).indexOf("#1001")).findViewById(R.id.actionIv));
        assertEquals(Integer.valueOf(1), MatkitApplication.instance.getCart().get("gid://shopify/ProductVariant/2050"));
        assertEquals(Integer.valueOf(1), MatkitApplication.instance.getCart().get("gid://shopify/ProductVariant/2010"));
        // Reordering opens the basket next, and its rows load asynchronously.
        RecyclerView lines = ((CommonBasketActivity) Host.next(main)).findViewById(R.id.recyclerView);
        // Basket rows join the product and variant titles with " - ".
        Host.waitFor(() -> rows(lines).contains("Classic Tee - S / White") && rows(lines).contains("Wool Beanie - Grey"));
    }

    // ---- helpers

    private void signIn(String email, String password) throws Exception {
        // Drives the real login screen and waits until it finishes, which happens only on success;
        // a failed sign-in makes waitFor time out after 20 seconds.
        CommonLoginActivity login = openLogin();
        login.emailField.setText(email);
        login.passwordField.setText(password);
        login.loginButton.performClick();
        Host.waitFor(login::isFinishing);
    }

    private CommonLoginActivity openLogin() throws Exception {
        // While signed out, the login button sits on the profile page.
        click(find(openMenu("profile"), main.getString(R.string.button_title_login)));
        return (CommonLoginActivity) Host.next(main);
    }

    /**
     * Fills every field and taps sign up without waiting, so each caller waits for its own
     * expected outcome.
     */
    private static void fillSignUp(CommonSignUpActivity signUp, String email) {
        signUp.firstNameField.setText("New");
        signUp.lastNameField.setText("Person");
        signUp.emailField.setText(email);
        signUp.passwordField.setText("pass1234");
        signUp.signUpButton.performClick();
    }

    /** A new shop customer; returns the e-mail. */
    private static String newCustomer(String name) {
        // The lower-cased name plus nanoTime keeps the address unique; for example Pat gives pat
        // followed by digits at example.com.
        String email = name.toLowerCase() + System.nanoTime() + "@example.com";
        // Created directly through the shop client with no app screens, using a fixed password of
        // pass1234 and a fixed last name of Lee.
        shop("mutation{customerCreate(input:{email:\"" + email + "\",password:\"pass1234\",firstName:\"" + name
                + "\",lastName:\"Lee\"}){customer{id}}}");
        return email;
    }

    private static String shop(String text) {
        // The result is cast without a check, so any other kind of result fails the test with
        // ClassCastException.
        t8.b_2 result = shop.Shop.get().execute(text);
        return dump(((t8.b_2.b_3) result).a.b);
    }

    private static String dump(Object value) {
        // Renders the i entries of a w8.a_2 as {key=value,...} and lists as comma-joined values,
        // recursing; anything else goes through String.valueOf, so a name query gives text like
        // {firstName=Patricia}.
        if (value instanceof w8.a_2) {
            return ((w8.a_2) value).i.entrySet().stream().map(e -> e.getKey() + "=" + dump(e.getValue()))
                    .collect(Collectors.joining(",", "{", "}"));
        }
        return value instanceof List ? ((List<?>) value).stream().map(AccountJobsTest::dump).collect(Collectors.joining(",")) : String.valueOf(value);
    }

    private View openMenu(String type) {
        ListView menu = main.menuListView;
        for (int n = 0; n < main.menuItems.size(); n++) {
            if (type.equals(((app.model.MenuItem) main.menuItems.get(n)).getType())) {
                // The position is passed as both position and id; the view argument is null.
                menu.performItemClick(null, n, n);
                // Drains the looper so the fragment change commits before the container is read.
                Host.waitFor(() -> true);
                return main.findViewById(R.id.container);
            }
        }
        throw new AssertionError("no menu item " + type);
    }

    private static void click(View view) {
        // Fails on null first, so text that cannot be found gives an assertion failure; the looper
        // is drained after the click.
        assertNotNull(view);
        view.performClick();
        Host.waitFor(() -> true);
    }

    private static View dialogView() {
        return ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The message of the latest dialog (its first text). */
    private static String dialogMessage() {
        View view = dialogView();
        // Takes the first text in depth-first order; in these dialogs the message comes before the
        // button texts.
        return view == null ? null : texts(view).stream().findFirst().orElse(null);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and then laying the list out in a 1080 by 5000 box makes it bind rows, so a
        // view holder exists for the position being asked for.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The marks of the list's rows (the chosen address has one). */
    private static List<String> marks(RecyclerView list) {
        List<String> marks = new ArrayList<>();
        // A list without an adapter gives an empty list rather than a failure.
        for (int n = 0; list.getAdapter() != null && n < list.getAdapter().getItemCount(); n++) {
            marks.add(String.valueOf(((TextView) row(list, n).findViewById(R.id.subtitleTv)).getText()));
        }
        return marks;
    }

    /** The titles of the list's rows. */
    private static List<String> rows(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int n = 0; list.getAdapter() != null && n < list.getAdapter().getItemCount(); n++) {
            // Each row's titleTv text is read after row() has laid the list out.
            titles.add(String.valueOf(((TextView) row(list, n).findViewById(R.id.titleTv)).getText()));
        }
        return titles;
    }
}
