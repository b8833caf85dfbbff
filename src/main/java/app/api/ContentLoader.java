/*
 * Turns a query response into app models and reports the outcome to a StatusCallback. The instance
 * is passed wherever a Kotlin Function1 is expected, and invoke receives the response. The kind
 * chosen at construction picks the mapping. Kind 0 builds a BlogPost, stores it through
 * FilterUtils.saveBlogPosts and leaves the reporting to CallbackDispatcher. Any other kind builds
 * a PageItem with StorefrontMapper.convertPage and hands it on through a CallbackAdapter. When
 * translation is enabled it runs before delivery; otherwise delivery is posted to the main looper.
 */
package app.api;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.callback2.CallbackDispatcher;
import app.model.ArticleTag;
import app.model.Blog;
import app.model.BlogPost;
import app.model.PageItem;
import app.ui.FilterUtils;
import app.ui.PageStoreCallback;
import app.ui.StorefrontMapper;
import app.ui.TranslationRequests;
import app.ui.WeglotTranslator;
import com.shopify.buy3.b_2.f_2;
import com.shopify.buy3.b_2.h7_2;
import com.shopify.buy3.b_2.o8_2;

import io.realm.x0_2;

import java.util.Iterator;

public final class ContentLoader implements kotlin.jvm.functions.Function1 {
    /**
     * Only 0 is tested in invoke, so every other value takes the page branch.
     */
    public final int kind;

    public final StatusCallback callback;

    public ContentLoader(StatusCallback statusCallback, int kind) {
        this.kind = kind;
        this.callback = statusCallback;

    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0:



                // Kind 0 maps articleByHandle to a BlogPost and saves it. Other kinds map "page"
                // to a PageItem. A non-success response, or missing data or field, gives
                // onResult(false), and the method always returns kotlin.Unit.INSTANCE.
                t8.b_2 dataResponse = (t8.b_2)obj;
                // Only a t8.b_2.b_3 is read further; any other subtype ends in onResult(false).
                if (dataResponse instanceof t8.b_2.b_3) {
                    t8.b_2.b_3 success = (t8.b_2.b_3)dataResponse;
                    w8.a_2 data = success.a.b;
                    if (data != null && ((o8_2) data).n() != null) {
                        // A null value for "articleByHandle" leaves blog null, which leads to
                        // onResult(false) below.
                        f_2 blogByHandleQuery = (f_2) (((o8_2) success.a.b).n().e("articleByHandle"));
                        BlogPost blog = null;
                        if (blogByHandleQuery != null) {
                            blog = new BlogPost();
                            // The id is always copied. The text fields below are copied only when
                            // non-empty, so an empty title, content or excerpt leaves that
                            // BlogPost field at its default.
                            blog.id = blogByHandleQuery.getId().a;
                            if (blogByHandleQuery.n() != null && !TextUtils.isEmpty(blogByHandleQuery.n().n())) {
                                blog.authorName = blogByHandleQuery.n().n();
                            }
                            if (!TextUtils.isEmpty(blogByHandleQuery.s())) {
                                blog.title = blogByHandleQuery.s();
                            }
                            if (!TextUtils.isEmpty(blogByHandleQuery.o())) {
                                blog.content = blogByHandleQuery.o();
                            }
                            if (!TextUtils.isEmpty(blogByHandleQuery.q())) {
                                blog.excerpt = blogByHandleQuery.q();
                            }
                            // The parent Blog keeps only the id and title taken from p().
                            if (blogByHandleQuery.p() != null) {
                                Blog parentBlog = new Blog();
                                parentBlog.id = blogByHandleQuery.p().getId().a;
                                parentBlog.title = blogByHandleQuery.p().n();
                                blog.blog = parentBlog;
                            }
                            // Each tag string becomes one ArticleTag, in iteration order, and
                            // duplicates are kept.
                            if (blogByHandleQuery.r() != null) {
                                x0_2<ArticleTag> tagsl = new x0_2<>();
                                Iterator tagsItr = blogByHandleQuery.r().iterator();
                                while (tagsItr.hasNext()) {
                                    String tag = (String)tagsItr.next();
                                    ArticleTag tagObj = new ArticleTag();
                                    tagObj.name = tag;
                                    tagsl.add(tagObj);
                                }
                                blog.tags = tagsl;
                            }

                        }

                        if(blog == null) {
                            callback.onResult(false);
                        } else {
                            // The save call takes a list, so the single post is wrapped in one.
                            // CallbackDispatcher gets both the callback and the post, and no
                            // result is reported from here on this path.
                            x0_2<BlogPost> list = new x0_2<>();
                            list.add(blog);
                            io.realm.n0_2.b0();
                            FilterUtils.saveBlogPosts(list, new CallbackDispatcher(callback, blog));
                        }
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    callback.onResult(false);
                }
                return kotlin.Unit.INSTANCE;

            default:
                t8.b_2 dataResponse2 = (t8.b_2)obj;
                if (dataResponse2 instanceof t8.b_2.b_3) {
                    t8.b_2.b_3 success = (t8.b_2.b_3)dataResponse2;
                    w8.a_2 data = success.a.b;
                    // The "page" lookup runs twice: once for the null check and once for the value
                    // used below.
                    if (data != null && (h7_2) ((o8_2) data).e("page") != null) {
                        h7_2 pageQuery = (h7_2) (((o8_2) success.a.b).e("page"));
                        PageItem page = StorefrontMapper.convertPage(pageQuery, false);
                        // From here the outcome goes through pageCallback, which wraps the
                        // original callback, so the catch below also reports through the wrapper.
                        CallbackAdapter pageCallback = new CallbackAdapter(callback);
                        try {
                            // With translation on, PageStoreCallback pairs the page with
                            // pageCallback and is handed to translatePage. With it off,
                            // MultiActionRunnable is posted so that it runs on the main thread.
                            if (WeglotTranslator.isTranslationEnabled()) {
                                PageStoreCallback wrappedCallback =
                                        new PageStoreCallback(pageCallback, page);

                                TranslationRequests.translatePage(page, wrappedCallback);
                            } else {
                                Handler handler = new Handler(Looper.getMainLooper());
                                handler.post(new MultiActionRunnable(page, pageCallback));
                            }
                        } catch (Exception ex) {
                            pageCallback.onResult(false);
                        }
                    } else {
                        callback.onResult(false);
                    }
                } else {
                    callback.onResult(false);
                }

                return kotlin.Unit.INSTANCE;
        }
    }
}
