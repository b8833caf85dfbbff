/*
 * Runs when the product detail screen finishes loading. It hides the activity's loading view and
 * then takes one of two paths. One path adds one unit of the product's variant to the basket,
 * broadcasts a basket change and opens the basket screen. The other opens variant selection for
 * the product.
 */
package app.callback2;

import android.content.Intent;
import android.view.View;

import com.matkit.MatkitApplication;
import com.matkit.base.activity.DetailTabDescriptionActivity;
import com.matkit.base.util.AppUtils;

import org.greenrobot.eventbus.EventBus;
import app.event.BasketChangedEvent;
import kotlin.jvm.internal.Intrinsics;

public final class AddToBasketRunnable implements Runnable {
    public final DetailTabDescriptionActivity activity;
    public final boolean addToBasket;
    public final String productId;
    public final int position;
    public final String name;

    public AddToBasketRunnable(DetailTabDescriptionActivity detailTabDescriptionActivity, boolean addToBasket, String productId, String name, int position) {
        this.activity = detailTabDescriptionActivity;
        this.addToBasket = addToBasket;
        this.productId = productId;
        this.name = name;
        this.position = position;
    }

    @Override
    public final void run() {
        // This Kotlin null check throws before any view work if the captured activity is null.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getLoadingView().setVisibility(View.GONE);
        // The flag is fixed at construction. It picks between adding straight to the basket and
        // asking the user to pick a variant first.
        if (addToBasket) {
            MatkitApplication.instance.addToBasket(AppUtils.findVariant(productId), 1);
            // The event is posted only after addToBasket returns, so subscribers see the basket
            // with the new item.
            EventBus.getDefault().post(new BasketChangedEvent());
            Class basketClass = AppUtils.getActivityClass("basket", false);
            activity.startActivity(new Intent(activity.getActivityContext(), basketClass));
        } else {
            activity.openVariantSelection(name, productId, position);
        }
    }
}
