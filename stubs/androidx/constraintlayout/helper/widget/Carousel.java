// Stand-in for ConstraintLayout's Carousel helper: a(carousel) is its update step, which redraws the
// items for the current index.
package androidx.constraintlayout.helper.widget;

import android.content.Context;
import android.view.View;

public class Carousel extends View {
    public Carousel(Context context) {
        super(context);
    }

    /**
     * Only invalidates; the real Carousel's update has its adapter repopulate the items.
     */
    public static void a(Carousel carousel) {
        carousel.invalidate();
    }
}
