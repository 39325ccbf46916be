/*
 * Sizes an image view to a fixed shape, so the caller's ratio sets the height from whatever width
 * the parent gives.
 */
package net.mivorio.dev260045.app525145;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height is its width divided by the aspect ratio it is given.
 */
public class AspectRatioImageView extends ImageView {
    private float aspectRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Measures again at once, so a ratio set after the first layout still applies.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The width from the normal pass stays and only the height changes: a width of 1080 with a
        // ratio of 1.5 gives 720.
        setMeasuredDimension(width, Math.round(width / aspectRatio));
    }
}
