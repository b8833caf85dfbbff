/*
 * Launches the app through Host instead of asserting anything. It drains the main looper once
 * more, then prints the class name of the main screen and every visible non-empty text in
 * depth-first order.
 */
package com.matkit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The host's part of a start, run by README's start command (left out of the test run): starts the
 * stub server, builds the launcher activity, runs the main looper until the next screen opens and
 * prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws ClassNotFoundException {
        Activity main = Host.launch();
        Host.waitFor(() -> true);
        System.out.println("Screen: " + main.getClass().getName());
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Hidden subtrees are skipped, so only text a user could see is printed, in the same way
        // as Host.texts.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
