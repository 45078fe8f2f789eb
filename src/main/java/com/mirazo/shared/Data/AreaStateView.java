/*
 * Draws a square status dot. onMeasure squares the view and sets the radius, then onDraw paints a
 * black disc with a colored disc inset inside it. The fill color is chosen in priority order: a
 * cached color from colorMap for stateInfo's state, then the colorOverride string, then a fixed
 * palette keyed on the view's own state field. Callers set these public fields before the view
 * draws.
 */
package com.mirazo.shared.Data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.settings.RegionShape;
import app.settings.OrderedItem;

public class AreaStateView extends View {
    public RegionShape colorMap;
    public OrderedItem stateInfo;
    private int size = 32;

    Paint paint = new Paint();

    public String colorOverride;
    public int state;

    public String label;

    public AreaStateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        this.paint.setColor(Color.TRANSPARENT);

        colorOverride = "";
        state = 0;
        // This radius is used until onMeasure replaces it.
        size = 4;
    }

    /**
     * Called to render the view
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.paint.setColor(Color.TRANSPARENT);
        canvas.drawRect(0, 0, size*2, size*2, paint);
        setViewStateColor(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth();
        int h = getMeasuredHeight();
        // The side is the smaller measured dimension, so 100x60 gives a 60x60 view with size 30.
        if (w>h) w=h;

        size=w/2;

        setMeasuredDimension(w, w);
    }

    public void setViewStateColor(Canvas canvas)
    {
        int dot = Color.TRANSPARENT;
        boolean defaultColorIsSet = false;

        // The cached lookup runs only when both colorMap and stateInfo are set; otherwise the
        // later fallbacks decide the color.
        if (colorMap!=null && stateInfo!=null)
        {
            // Cache keys are state as a plain decimal string, so state 12 looks up "12".
            String key = String.format("%d", stateInfo.state);

            if (colorMap.cache.get(key)!=null)
            {
                dot = (Integer) colorMap.cache.get(key);
                defaultColorIsSet=true;
            }
        }

        if (!defaultColorIsSet)
        {
            // colorOverride holds "r,g,b"
            if (colorOverride.length()>0)
            {
                String colorValues[] = colorOverride.split(",");
                // Any other part count, such as "255,0", falls through to the state palette, while
                // non-numeric parts make Integer.valueOf throw NumberFormatException.
                if (colorValues.length==3)
                {
                    dot = Color.rgb(Integer.valueOf(colorValues[0]), Integer.valueOf(colorValues[1]), Integer.valueOf(colorValues[2]));
                    defaultColorIsSet=true;
                }
            }
        }

        if (!defaultColorIsSet)
        {
                switch (state)
                {
                    case 1:
                    case 10:
                        dot = Color.rgb(0,255,0);
                        break;
                    case 5:
                    case 6:
                        dot = Color.rgb(255,0,0);
                        break;
                    case 7:
                        dot = Color.rgb(255,255,255);
                        break;
                    case 8:
                        dot = Color.rgb(0,0,0);
                        break;
                    // Any unlisted state, including the initial 0, draws yellow.
                    default:
                        dot = Color.rgb(255,255,0);
                        break;
                }
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // A black disc of radius size comes first, then a colored disc two pixels smaller, leaving
        // a 2-pixel black ring; with size 30 the fill radius is 28.
        canvas.drawCircle(size, size, size, paint);

        paint.setColor(dot);
        canvas.drawCircle(size, size, size-2, paint);
    }
}
