// Stand-in for daimajia AndroidViewAnimations' Techniques (the ones these callers play).
package app.anim;

public enum AnimationType {
    FadeIn, SlideInUp
}
