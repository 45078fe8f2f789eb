package app.login;

import android.view.ScaleGestureDetector;

// Reads the current span of a scale gesture along each axis.
public abstract class ScaleSpans
{
    /**
     * Span between the two gesture pointers along the x axis.
     */
    public static float getSpanX(ScaleGestureDetector d) {
        return d.getCurrentSpanX();
    }

    public static float getSpanY(ScaleGestureDetector d) {
        return d.getCurrentSpanY();
    }
}
