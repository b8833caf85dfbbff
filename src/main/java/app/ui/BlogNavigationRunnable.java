/*
 * Runs on the main thread after a status call: it dismisses the dialog first, and on success
 * starts the next activity and may finish the current one. The two constructors take the same
 * values in a different order, and the one called fixes mode, so callers choose the screen by
 * argument order alone.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CommonBlogActivity;
import com.matkit.base.activity.MatkitBaseActivity;

// mode 0 opens a blog's article list, mode 1 a single article
public final class BlogNavigationRunnable  implements Runnable {
    /**
     * Set to 0 by the args-before-context constructor and to 1 by the context-before-args one.
     */
    public final int mode;
    public final AlertDialog dialog;
    public final boolean success;
    public final Object[] args;
    public final Context context;
    public final Boolean finishActivity;

    @Override
    public final void run() {
        Intent nextIntent;
        switch(this.mode) {
            case 0: {
                AlertDialog dialog = this.dialog;
                boolean success = this.success;
                Object[] args = this.args;
                Context context = this.context;
                Boolean finishActivity = this.finishActivity;
                // Dismissing before the success check closes the dialog on failure as well.
                dialog.dismiss();
                if(success) {
                    // A blog list needs both the id in args[0] and the name in args[1]. With fewer
                    // than two entries no activity starts, but the current one can still be
                    // finished below.
                    if(args != null && args.length > 1) {
                        nextIntent = new Intent(context, CommonBlogActivity.class);
                        nextIntent.putExtra("blogId", (String)args[0]);
                        nextIntent.putExtra("blogName", (String)args[1]);
                        context.startActivity(nextIntent);
                    }

                    // Finishing needs both a MatkitBaseActivity context and finishActivity true,
                    // so a plain Context is left running.
                    if(context instanceof MatkitBaseActivity && finishActivity) {
                        ((MatkitBaseActivity)context).finish();
                    }
                }

                return;
            }
            default: {
                AlertDialog dialog = this.dialog;
                boolean success = this.success;
                Context context = this.context;
                Object[] args = this.args;
                Boolean finishActivity = this.finishActivity;
                dialog.dismiss();
                if(success) {
                    // Expects args to be non-null with the article id String at index 0.
                    nextIntent = new Intent(context, BlogArticleDetailActivity.class);
                    nextIntent.putExtra("articleId", (String)args[0]);
                    context.startActivity(nextIntent);
                    if(context instanceof MatkitBaseActivity && finishActivity) {
                        ((MatkitBaseActivity)context).finish();
                    }
                }
            }
        }
    }

    /**
     * Sets mode 0, the blog list; passing args before context is what selects this constructor.
     */
    public BlogNavigationRunnable(AlertDialog dialog, boolean success, Object[] args, Context context, Boolean finishActivity) {
        this.mode = 0;
        this.dialog = dialog;
        this.success = success;
        this.args = args;
        this.context = context;
        this.finishActivity = finishActivity;
    }

    /**
     * Sets mode 1, a single article; passing context before args is what selects this constructor.
     */
    public BlogNavigationRunnable(AlertDialog dialog, boolean success, Context context, Object[] args, Boolean finishActivity) {
        this.mode = 1;
        this.dialog = dialog;
        this.success = success;
        this.context = context;
        this.args = args;
        this.finishActivity = finishActivity;
    }
}
