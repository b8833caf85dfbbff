// Stand-in for daimajia AndroidViewAnimations' Techniques (played through app.anim.ViewAnimator).
package anim;

public enum AnimationType {
    FadeOut
}
