// Stand-in for daimajia AndroidViewAnimations' Techniques (played through app.anim.ViewAnimator).
package viewanim;

public enum AnimationTechnique {
    SlideOutDown
}
