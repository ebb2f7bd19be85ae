// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers:
// the easing curves an animation can run with.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption {
        Linear, EaseInQuad, EaseOutQuad, EaseInOutQuad;

        /** maps the animation's time fraction to the drawn fraction */
        public float apply(float t) {
            switch (this) {
                case EaseInQuad:
                    return t * t;
                case EaseOutQuad:
                    return t * (2 - t);
                case EaseInOutQuad:
                    return t < 0.5f ? 2 * t * t : -1 + (4 - 2 * t) * t;
                default:
                    return t;
            }
        }
    }
}
