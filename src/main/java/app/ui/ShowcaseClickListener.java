/*
 * Click listener for a showcase cell backed by a CartItem; the mode set at construction decides
 * what a tap does. Mode 0 opens by action type. Modes 1, 5, 6, 7, 8 and any other value perform
 * the item's action with its type, value and label. Mode 2 opens the first nested showcase item,
 * mode 3 opens the item's target, and mode 4 stores the target and launches a portrait capture
 * screen.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.fragment.CommonShowcaseFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.ShowcaseActionHandler;

import java.util.Objects;

import app.model.CartItem;
import app.model.ShowcaseItem;

public final class ShowcaseClickListener implements View.OnClickListener {
    public final int mode;

    public final ShowcaseActionHandler actions;
    public final CartItem item;

    public ShowcaseClickListener(ShowcaseActionHandler actions, CartItem item, int mode) {
        this.mode = mode;
        this.actions = actions;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                // requireNonNull throws NullPointerException before dispatch if no handler was
                // given. The item is not checked, so a null item throws on getActionType instead.
                Objects.requireNonNull(handler);
                handler.openByType(cartItem.getActionType());
                return;
            }
            case 1: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                handler.performAction(cartItem.getActionType(), cartItem.getActionValue(), cartItem.getActionLabel(), cartItem);
                return;
            }
            case 2: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                // A null or empty nested list makes the tap do nothing. Otherwise only element 0
                // is opened, cast to ShowcaseItem.
                if (cartItem.getShowcaseItems() != null && cartItem.getShowcaseItems().size() > 0) {
                    handler.openShowcaseItem((ShowcaseItem) cartItem.getShowcaseItems().get(0), cartItem);
                }
                return;
            }
            case 3: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                // Calls AppUtils directly with the handler's activity and the fixed SHOWCASE
                // source, passing the four nulls as they are. There is no requireNonNull here, so
                // a null handler fails on the field access.
                AppUtils.openTarget(handler.activity, cartItem.getTarget(), null, null, null, null, "SHOWCASE");
                return;
            }
            case 4: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                FragmentActivity activity = handler.activity;
                // The target goes into a static field before the launch, so it outlives this
                // listener; a later tap from any cell overwrites it. It must be set before launch
                // so that it is in place when the capture screen runs.
                CommonShowcaseFragment.pendingTarget = cartItem.getTarget();
                CommonShowcaseFragment.captureLauncher.launch(new Intent(activity, CaptureActivityPortrait.class));
                return;
            }
            // Modes 5 through 8 and default repeat mode 1 exactly.
            case 5: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                handler.performAction(cartItem.getActionType(), cartItem.getActionValue(), cartItem.getActionLabel(), cartItem);
                return;
            }
            case 6: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                handler.performAction(cartItem.getActionType(), cartItem.getActionValue(), cartItem.getActionLabel(), cartItem);
                return;
            }
            case 7: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                handler.performAction(cartItem.getActionType(), cartItem.getActionValue(), cartItem.getActionLabel(), cartItem);
                return;
            }
            case 8: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                handler.performAction(cartItem.getActionType(), cartItem.getActionValue(), cartItem.getActionLabel(), cartItem);
                return;
            }
            default: {
                final ShowcaseActionHandler handler = this.actions;
                CartItem cartItem = this.item;
                Objects.requireNonNull(handler);
                handler.performAction(cartItem.getActionType(), cartItem.getActionValue(), cartItem.getActionLabel(), cartItem);
                return;
            }
        }
    }
}
