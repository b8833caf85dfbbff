/*
 * Helpers that drive the app's screens the way a shopper would in Robolectric tests, plus plain
 * calls to the stub server. Before every search the root is laid out at 1080 by 20000 pixels so
 * that lists bind rows far below a normal screen. The waiting helpers redo that layout and
 * Host.find on each poll until the text appears. Both http and offline read the system property
 * app.services.url at call time, which is how a test moves the app's backend.
 */
package com.matkit.jobs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.matkit.Host;
import com.matkit.theme5.activity.Theme5MainActivity;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** What a user does on the screens (menu, lists, texts), and the stub server's state read over HTTP. */
final class ShopperSteps {
    private ShopperSteps() {
    }

    /** Lays the view out tall, so that every row of its lists is there, and returns it. */
    static View laidOutTall(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    /** The same for the screen of an activity. */
    static View laidOutTall(Activity activity) {
        return laidOutTall(activity.getWindow().getDecorView());
    }

    static View waitFor(Activity activity, String text) {
        return waitFor(activity.getWindow().getDecorView(), text);
    }

    static View waitFor(View root, String text) {
        // A one-slot array is used because the lambda may only capture effectively final locals,
        // and it carries the found view out. Every poll lays the root out again, so rows bound
        // since the previous poll are searched too.
        View[] found = new View[1];
        Host.waitFor(() -> (found[0] = Host.find(laidOutTall(root), text)) != null);
        return found[0];
    }

    /** The view showing text in the dialog that is up, once one with it shows. */
    static View dialogWith(String text) {
        View[] found = new View[1];
        Host.waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Only the latest dialog is checked, and the search runs only once that dialog is
            // showing. If the latest dialog has been dismissed, the wait keeps going.
            return dialog != null && dialog.isShowing() && (found[0] = Host.find(laidOutTall(dialog.getWindow().getDecorView()), text)) != null;
        });
        return found[0];
    }

    /** The list row (its item view) that shows text. */
    static View row(View inRow) {
        View view = inRow;
        // Climbs parents until the parent is the RecyclerView, so the result is the list's direct
        // child. A view that already is such a child comes back unchanged. The view must sit
        // inside a RecyclerView, or the climb reaches a parent that is not a View and the cast
        // fails.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Opens a product from a collection of the menu, the way a shopper does. */
    static Activity product(String collection, String title) throws ClassNotFoundException {
        Theme5MainActivity main = CatalogueScreens.launch();
        ContentUi.openMenu(main, collection);
        row(waitFor(main, title)).performClick();
        return Host.next(main);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Host.waitFor(() -> true);
    }

    /** A call to the stub server; the answer's text. */
    static String http(String method, String path, String json) {
        try {
            // The base URL is read again on each call, so offline or a test's own override
            // applies. The path is appended as it is.
            HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("app.services.url") + path).openConnection();
            connection.setRequestMethod(method);
            if (json != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/json");
                connection.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            }
            // Reading the answer sends the request. An error status makes getInputStream throw,
            // and the failure surfaces as an AssertionError.
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step with the backend out of reach. */
    static void offline(Step step) throws Exception {
        String services = System.getProperty("app.services.url");
        System.setProperty("app.services.url", "http://127.0.0.1:1");
        try {
            step.run();
        } finally {
            System.setProperty("app.services.url", services);
        }
    }
}
