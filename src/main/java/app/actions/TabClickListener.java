/*
 * Turns a tap on a product detail tab into a new screen: the constructor captures the host
 * activity and the tab's fields, and onClick reads type to pick the target. Only an exact,
 * case-sensitive "url" opens the web page, with description sent as the address.
 */
package app.actions;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.DetailTabDescriptionActivity;

/** Opens a product detail tab: a link tab ("url") as a web page, any other in the description screen, which offers the product for the basket. */
public final class TabClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String title;
    public final String description;
    public final String type;
    public final int layoutKind;

    public TabClickListener(Activity activity, String title, String description, String type, int layoutKind) {
        this.activity = activity;
        this.title = title;
        this.description = description;
        this.type = type;
        this.layoutKind = layoutKind;
    }

    @Override
    public void onClick(View v) {
        if ("url".equals(type)) {
            activity.startActivity(new Intent(activity, CommonShowcaseUrlActivity.class).putExtra("url", description));
        } else {
            // productId is copied from the host activity's own launch intent, so it arrives null
            // when that intent carried none.
            activity.startActivity(new Intent(activity, DetailTabDescriptionActivity.class)
                    .putExtra("title", title).putExtra("description", description)
                    .putExtra("productId", activity.getIntent().getStringExtra("productId")));
        }
    }
}
