/*
 * Hosts CommonShippingFragment in the container layout and keeps the layout's progress bar in a
 * public field.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;

import com.matkit.base.R;
import com.matkit.base.fragment.CommonShippingFragment;

/** The checkout: its shipping step (CommonShippingFragment) with the web checkout. */
public class CommonCheckoutActivity extends MatkitBaseActivity {
    public View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        progressView = findViewById(R.id.progressBar);
        // Added only on first creation; after recreation the fragment manager restores the
        // existing one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new CommonShippingFragment()).commit();
        }
    }
}
