package app.ui;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.model.CartItem;

import com.matkit.theme5.activity.Theme5MainActivity;
import com.matkit.theme5.activity.Theme5ProductDetailActivity;

import io.realm.RealmQuery;

/**
 * The overloaded constructor picks the mode, and target holds the matching type. The default
 * branch handles mode 3.
 */
public final class DeferredAction implements Runnable {
    // variant 0: dismisses the dialog
    // variant 1: deletes the CartItem with the given id from Realm
    // variant 2: refreshes the views of Theme5MainActivity
    // variant 3: shows the content view and hides the loading view in Theme5ProductDetailActivity
    public final int mode;
    public final Object target;

    public DeferredAction(AlertDialog dialog) {
        this.mode = 0;
        this.target = dialog;
    }

    public DeferredAction(String itemId) {
        this.mode = 1;
        this.target = itemId;
    }

    public DeferredAction(Theme5MainActivity activity) {
        this.mode = 2;
        this.target = activity;
    }

    public DeferredAction(Theme5ProductDetailActivity activity) {
        this.mode = 3;
        this.target = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                ((AlertDialog) target).dismiss();
                break;
            }
            case 1: {
                String id = (String) target;
                io.realm.n0_2 realm = io.realm.n0_2.b0();
                try {
                    realm.checkIfValid();
                    RealmQuery query = new RealmQuery<>(realm, CartItem.class);
                    query.b("id", id);
                    io.realm.c1_2 item = (CartItem) query.d();
                    // If no CartItem has this id, nothing is deleted and no transaction is begun.
                    if (item != null) {
                        // commit a transaction that is still open before starting the delete
                        if (realm.L()) {
                            realm.p();
                        }
                        realm.beginTransaction();
                        item.ie();
                        // Commits the transaction that holds the delete.
                        realm.p();
                    }
                } catch (Exception e) {
                    // A failed delete leaves no write transaction open.
                    if (realm.L()) {
                        realm.cancelTransaction();
                    }
                }
                break;
            }
            case 2: {
                ((Theme5MainActivity) target).refreshViews();
                break;
            }
            default: {
                Theme5ProductDetailActivity activity = (Theme5ProductDetailActivity) target;
                activity.contentView.setAlpha(1.0f);
                activity.loadingView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
