/*
 * Packs one deferred UI or playback action into a Runnable. Each constructor stores its argument
 * in target and fixes an int kind, and run switches on kind, casts target back and performs the
 * matching step. Kinds 0 through 24 have their own branches. Kind 25, set only by the Activity
 * constructor, falls into the default branch. An instance holds one target and one kind, so
 * running it again repeats the same action.
 */
package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.drm.DefaultDrmSession;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.CommonLoginActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.activity.ThemeBaseActivity;
import com.matkit.base.fragment.CommonEditProfileFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.util.AppUtils;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import app.api.ProductHelper;
import app.callback.SettingsLoader;
import app.ui.AlertDialogBuilder;
import app.ui.ListResultCallback;
import event.ProfileChangedEvent;
import org.greenrobot.eventbus.EventBus;
import handlers.ResultHandler;
import app.callback2.ScriptResultCallback;
import listeners.HideLoadingAction;
import listeners.QuickAddAction;
import com.matkit.base.R;
import safety.FailureGuard;
import app.callback2.CreateReviewResultCallback;
import screens.RevealViewAction;

import java.util.Objects;

public final class ActionRunner implements Runnable {
    /**
     * Selects the branch in run. Only the constructors set it, from 0 for TriggerType to 25 for
     * Activity, and being final it never changes.
     */
    public final int kind;
    /**
     * The object the chosen branch acts on, kept as Object so one field serves every kind. run
     * casts it back, so kind and target are always set together by the same constructor.
     */
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TriggerType reason = (TriggerType) target;
                // The Session flush runs only while FailureGuard has not disabled Session. Any
                // Throwable it raises goes to FailureGuard.handle with Session.class instead of
                // escaping run.
                if (!FailureGuard.isDisabled(Session.class)) {
                    try {
                        Session.flush(reason);
                    } catch (Throwable e) {
                        FailureGuard.handle(e, Session.class);
                    }
                }
                return;
            }
            case 1:
                ((SettingsLoader.Listener) target).onLoaded();
                return;
            case 2:
                ((com.google.android.exoplayer2.z_2) target).d();
                return;
            case 3:
                ((DefaultDrmSession) target).b(null);
                return;
            case 4: {
                com.google.android.exoplayer2.source.l_2 period = (com.google.android.exoplayer2.source.l_2) target;
                // The callback x gets the period only while the flag S is false. requireNonNull
                // makes a null x fail here with NullPointerException rather than inside the call.
                if (!period.S) {
                    com.google.android.exoplayer2.source.p_2.a_2 callback = period.x;
                    Objects.requireNonNull(callback);
                    callback.a(period);
                }
                return;
            }
            case 5:
                ((PlayerControlView) target).c();
                return;
            case 6: {
                SphericalGLSurfaceView view = (SphericalGLSurfaceView) target;
                Surface surface = view.o;
                // Listeners hear about the old surface before it and its texture are released
                // below, so none is handed an already released Surface. With no surface, no
                // listener is called.
                if (surface != null) {
                    for (SphericalGLSurfaceView.b_2 listener : view.a) {
                        listener.v(surface);
                    }
                }
                SurfaceTexture texture = view.n;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields after release means a second run finds nulls and skips
                // notifying and releasing.
                view.n = null;
                view.o = null;
                return;
            }
            case 7:
                ((RevealViewAction) target).listener.this$0.activity.hiddenView.setVisibility(View.VISIBLE);
                return;
            case 8:
                ((CreateReviewResultCallback) target).activity.finish();
                return;
            case 9:
                ((CommonLoginActivity) target).continueLogin();
                return;
            case 10:
                ((CustomizeProductDetailActivity) target).onBackPressed();
                return;
            case 11:
                ((MatkitBaseActivity) target).handlePendingAction();
                return;
            case 12:
                ((ScanActivity) target).resumeScanning();
                return;
            case 13: {
                // This assignment compiles because ThemeBaseActivity is a subtype of
                // MatkitBaseActivity. The theme refresh goes to the activity from
                // getCurrentActivity, not to target itself.
                MatkitBaseActivity activity = (ThemeBaseActivity) target;
                AppUtils.refreshTheme(activity.getCurrentActivity());
                return;
            }
            case 14: {
                Context context = (Context) target;
                // The activity class is looked up at run time under the key "basket" and started
                // from the stored Context.
                Class activityClass = AppUtils.getActivityClass("basket", false);
                context.startActivity(new Intent(context, activityClass));
                return;
            }
            case 15: {
                Fragment fragment = (CommonEditProfileFragment) target;
                fragment.getActivity().finish();
                return;
            }
            case 16:
                ((HideLoadingAction) target).fragment.loadingView.setVisibility(View.GONE);
                return;
            case 17:
                // Nothing here reads target. The user data refresh is requested before
                // ProfileChangedEvent is posted.
                AppUtils.refreshUserData();
                EventBus.getDefault().post(new ProfileChangedEvent());
                return;
            case 18:
                ((ScriptResultCallback) target).owner.outer.activity.checkoutWebView.loadUrl("javascript:document.querySelector('#continue_button').click()");
                return;
            case 19: {
                QuickAddAction action = (QuickAddAction) target;
                QuickAddToCartBottomSheetFragment fragment = action.fragment;
                // The backdrop is first set to the gray base color and then faded out over 500
                // milliseconds, so the fade always starts from gray.
                fragment.backgroundView.setBackgroundColor(fragment.getContext().getResources().getColor(R.color.base_gray_color));
                YoYo.AnimationComposer animation = YoYo.with(Techniques.FadeOut);
                animation.duration(500L);
                animation.playOn(action.fragment.backgroundView);
                return;
            }
            case 20:
                ((LoyaltyLionFragment.PageListener) target).this$0.loadingView.setVisibility(View.GONE);
                return;
            case 21:
                ((ProductHelper) target).reload();
                return;
            case 22:
                ((ListResultCallback) target).onResult(null, null, null, null);
                return;
            case 23: {
                // Both the message and finish use the static ProductHelper.context, not target.
                // That context must be an Activity, or the cast below throws ClassCastException.
                String message = (String) target;
                AppUtils.showMessage(ProductHelper.context, message);
                ((Activity) ProductHelper.context).finish();
                return;
            }
            case 24:
                ((ResultHandler) target).complete(null, null);
                return;
            default:
                // Builds the error alert from application string resources. The title and the OK
                // label are upper-cased and the message is left as written.
                new AlertDialogBuilder((Activity) target).showAlert(MatkitApplication.instance.getResources().getString(R.string.application_alert_title_an_error_occurred).toUpperCase(), MatkitApplication.instance.getResources().getString(R.string.ann_error_has_occured), MatkitApplication.instance.getResources().getString(R.string.button_title_ok).toUpperCase(), null, false);
                return;
        }
    }

    /**
     * Java picks a constructor by the argument's static type, so the kind depends on how the
     * caller declared the value. A ThemeBaseActivity variable gives kind 13, while the same object
     * held as MatkitBaseActivity gives 11. An Activity held as Context gives 14 instead of 25.
     */
    public ActionRunner(TriggerType reason) {
        kind = 0;
        target = reason;
    }

    public ActionRunner(SettingsLoader.Listener listener) {
        kind = 1;
        target = listener;
    }

    public ActionRunner(com.google.android.exoplayer2.z_2 player) {
        kind = 2;
        target = player;
    }

    public ActionRunner(DefaultDrmSession session) {
        kind = 3;
        target = session;
    }

    public ActionRunner(com.google.android.exoplayer2.source.l_2 period) {
        kind = 4;
        target = period;
    }

    public ActionRunner(PlayerControlView controlView) {
        kind = 5;
        target = controlView;
    }

    public ActionRunner(SphericalGLSurfaceView surfaceView) {
        kind = 6;
        target = surfaceView;
    }

    public ActionRunner(RevealViewAction action) {
        kind = 7;
        target = action;
    }

    public ActionRunner(CreateReviewResultCallback action) {
        kind = 8;
        target = action;
    }

    public ActionRunner(CommonLoginActivity activity) {
        kind = 9;
        target = activity;
    }

    public ActionRunner(CustomizeProductDetailActivity activity) {
        kind = 10;
        target = activity;
    }

    public ActionRunner(MatkitBaseActivity activity) {
        kind = 11;
        target = activity;
    }

    public ActionRunner(ScanActivity activity) {
        kind = 12;
        target = activity;
    }

    public ActionRunner(ThemeBaseActivity activity) {
        kind = 13;
        target = activity;
    }

    public ActionRunner(Context context) {
        kind = 14;
        target = context;
    }

    public ActionRunner(CommonEditProfileFragment fragment) {
        kind = 15;
        target = fragment;
    }

    public ActionRunner(HideLoadingAction action) {
        kind = 16;
        target = action;
    }

    public ActionRunner(CommonProfileFragment fragment) {
        kind = 17;
        target = fragment;
    }

    public ActionRunner(ScriptResultCallback action) {
        kind = 18;
        target = action;
    }

    public ActionRunner(QuickAddAction action) {
        kind = 19;
        target = action;
    }

    public ActionRunner(LoyaltyLionFragment.PageListener listener) {
        kind = 20;
        target = listener;
    }

    public ActionRunner(ProductHelper productHelper) {
        kind = 21;
        target = productHelper;
    }

    public ActionRunner(ListResultCallback listResultCallback) {
        this.kind = 22;
        this.target = listResultCallback;
    }

    public ActionRunner(String message) {
        kind = 23;
        target = message;
    }

    public ActionRunner(ResultHandler handler) {
        kind = 24;
        target = handler;
    }

    public ActionRunner(Activity activity) {
        kind = 25;
        target = activity;
    }
}
