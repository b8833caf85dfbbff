/*
 * Hosts a Theme5CategoryFragment under the title from the "title" extra, passing "categoryId" on
 * as the fragment argument.
 */
package com.matkit.base.activity;

import android.os.Bundle;

import com.matkit.base.R;
import com.matkit.theme5.fragment.Theme5CategoryFragment;

import app.callback.ClickHandler;

/** A category screen (extras "categoryId": a collection id or "all", "title"). */
public class CommonCategoryActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        ((com.matkit.base.view.MatkitTextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("title"));
        // Gives the content view the container id that the fragment transaction below targets.
        findViewById(R.id.contentLy).setId(R.id.container);
        if (savedInstanceState == null) {
            Theme5CategoryFragment fragment = new Theme5CategoryFragment();
            Bundle args = new Bundle();
            String categoryId = getIntent().getStringExtra("categoryId");
            // "all" becomes a null argument, while any other id, such as "123", passes through
            // unchanged.
            args.putString("categoryId", "all".equals(categoryId) ? null : categoryId);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        }
    }
}
