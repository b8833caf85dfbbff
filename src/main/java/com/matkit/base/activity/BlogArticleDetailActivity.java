/*
 * Reuses the web layout to show a stored blog article: it hides the progress and navigation bars,
 * wires the close button and looks the article up by the "articleId" extra.
 */
package com.matkit.base.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.matkit.base.R;
import com.matkit.base.view.MatkitTextView;

import app.callback.ClickHandler;
import app.model.BlogPost;
import io.realm.RealmQuery;
import io.realm.n0_2;

/** One stored blog article (extra "articleId"). */
public class BlogArticleDetailActivity extends MatkitBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        findViewById(R.id.navigationBar).setVisibility(View.GONE);
        findViewById(R.id.closeIv).setOnClickListener(new ClickHandler(this));
        // Looks the article up in Realm by "id" using the intent extra; when nothing is found, the
        // title and the page stay empty.
        BlogPost post = new RealmQuery<>(n0_2.b0(), BlogPost.class).b("id", getIntent().getStringExtra("articleId")).d();
        // Content that is null loads an empty page.
        if (post != null) {
            ((MatkitTextView) findViewById(R.id.titleTv)).setText(post.getTitle());
            ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, post.content == null ? "" : post.content, "text/html", "UTF-8", null);
        }
    }
}
