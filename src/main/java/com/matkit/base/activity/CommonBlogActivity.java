/*
 * Lists one blog's articles. A single node query for "blogId" is parsed into BlogPost objects by
 * toPost, and those posts go to FilterUtils.saveBlogPosts. Its callback then hands showArticles
 * either the callback's own list or, on failure, the freshly parsed posts. The progress bar is
 * shown before the query and hidden only in showArticles.
 */
package com.matkit.base.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.matkit.MatkitApplication;
import com.matkit.base.R;
import com.matkit.base.adapter.BaseListAdapter;
import com.matkit.base.util.AppUtils;
import com.matkit.base.view.MatkitTextView;
import com.shopify.buy3.b_2;

import java.util.ArrayList;
import java.util.List;

import app.api.BlogNodeQuery;
import app.api.ForwardingCallback;
import app.model.BlogPost;
import app.ui.FilterUtils;

/** A blog's articles (extras "blogId", "blogName"); a tap opens the article. */
public class CommonBlogActivity extends MatkitBaseActivity {
    public BaseListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        String blogId = getIntent().getStringExtra("blogId");
        ((MatkitTextView) findViewById(R.id.titleTv)).setText(getIntent().getStringExtra("blogName"));
        findViewById(R.id.backIv).setOnClickListener(v -> onBackPressed());
        // Each row reads the post's title and authorName. A tap opens BlogArticleDetailActivity
        // with the post id as "articleId".
        adapter = new BaseListAdapter(this, new ArrayList()) {
            @Override
            protected void bind(RowHolder holder, Object item) {
                BlogPost post = (BlogPost) item;
                holder.titleText.setText(post.getTitle());
                holder.subtitleText.setText(post.authorName);
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(CommonBlogActivity.this,
                        BlogArticleDetailActivity.class).putExtra("articleId", post.id)));
            }
        };
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        b_2.p8_2 query = b_2.c(AppUtils.getDirectives(), new BlogNodeQuery(blogId, null, 1));
        ((u8.f_2) MatkitApplication.instance.getGraphClient().c(query)).e(result -> {
            ArrayList<BlogPost> posts = new ArrayList<>();
            // A result of any other type, or one with no data, leaves posts empty. That empty list
            // still goes through saveBlogPosts.
            if (result instanceof t8.b_2.b_3 && ((t8.b_2.b_3) result).a.b != null) {
                b_2.p_2 blog = (b_2.p_2) ((t8.b_2.b_3) result).a.b.e("node");
                // A missing blog node or articles field also gives an empty list rather than an
                // error.
                w8.a_2 articles = blog == null ? null : (w8.a_2) blog.e("articles");
                for (Object edge : articles == null ? new ArrayList() : (List) articles.e("edges")) {
                    posts.add(toPost((b_2.f_2) ((w8.a_2) edge).e("node"), blog));
                }
            }
            // On failure the posts parsed here are shown instead of the callback's list.
            FilterUtils.saveBlogPosts(posts, new ForwardingCallback((success, args) -> showArticles(success ? (List) args[0] : posts), blogId, false, query, (t8.b_2) result));
            // The query callback is a Kotlin function, so it must return Unit.
            return kotlin.Unit.INSTANCE;
        });
    }

    public static BlogPost toPost(b_2.f_2 article, b_2.p_2 blog) {
        BlogPost post = new BlogPost();
        post.id = article.getId().a;
        // An article with no author gives null, which the row's TextView shows as empty text.
        post.authorName = article.n() == null ? null : String.valueOf(article.n().e("name"));
        post.title = article.s();
        post.content = article.o();
        post.excerpt = article.q();
        return post;
    }

    /** Shows the blog's articles as loaded (newest first). */
    public void showArticles(List posts) {
        findViewById(R.id.progressBar).setVisibility(View.GONE);
        // Clears before adding, so a second call replaces the list instead of appending to it.
        adapter.items.clear();
        adapter.items.addAll(posts);
        adapter.notifyDataSetChanged();
    }
}
