// Stand-in for daimajia AndroidViewAnimations' YoYo: with(technique) gives a composer (also named
// Builder) whose playOn(view) runs the technique for duration ms (1000 by default) with the listeners.
// Techniques come from app.anim.AnimationType, anim.AnimationType and viewanim.AnimationTechnique.
package app.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public final class ViewAnimator {
    public static Composer with(Enum<?> technique) {
        return new Composer(technique.name());
    }

    public static class Builder {
        public final String technique;
        public long duration = 1000L;
        public final List<Animator.AnimatorListener> listeners = new ArrayList<>();

        Builder(String technique) {
            this.technique = technique;
        }

        public void playOn(View view) {
            float height = view.getHeight();
            AnimatorSet set = new AnimatorSet();
            switch (technique) {
                case "FadeIn":
                    set.play(ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
                    break;
                case "FadeOut":
                    set.play(ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
                    break;
                case "SlideInUp":
                    set.playTogether(ObjectAnimator.ofFloat(view, "translationY", height, 0f),
                            ObjectAnimator.ofFloat(view, "alpha", 0f, 1f));
                    break;
                default:
                    set.playTogether(ObjectAnimator.ofFloat(view, "translationY", 0f, height),
                            ObjectAnimator.ofFloat(view, "alpha", 1f, 0f));
                    break;
            }
            set.setDuration(duration);
            for (Animator.AnimatorListener listener : listeners) {
                set.addListener(listener);
            }
            set.start();
        }
    }

    public static final class Composer extends Builder {
        Composer(String technique) {
            super(technique);
        }
    }
}
