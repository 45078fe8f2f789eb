/*
 * Draws three stacked line charts from one SampleSeries: a 24-hour chart at the top, a 7-day chart
 * in the middle and a longer chart at the bottom. Each chart gets its own axis scale from
 * computeAxisScale. setData stores the series and schedules a redraw; onDraw then rebuilds the
 * paints, measures the label size and sizes the three chart rectangles. Geometry is worked out in
 * a data space whose y grows upward and goes through toScreenX and toScreenY, which map it through
 * the dataRange window onto viewRect. Both rectangles are set in onSizeChanged, so drawing depends
 * on a layout pass having run. moveWindow shifts that window within contentWidth and contentHeight
 * and redraws.
 */
package com.mirazo.shared;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;

import app.login.ColorResources;
import app.settings.SampleSeries;

import java.util.Calendar;

public class SensorMonitorView extends View {
    Context context;

    /**
     * When true, zero samples leave the current line unbroken; when false, a zero ends the current
     * stretch so the next non-zero sample starts a new subpath.
     */
    private boolean connectZeros;

    Rect viewRect = new Rect();
    /**
     * Window of data-space coordinates currently mapped onto viewRect. It is created in
     * onSizeChanged equal to the view size, so until moveWindow changes it, x maps one to one and
     * y is only flipped.
     */
    RectF dataRange;
    /**
     * Bounds of the sample text "10:00" in textPaint. Its width is the space reserved for
     * vertical-axis values and rotated time labels, and its height is used to centre labels on
     * grid lines.
     */
    Rect labelBounds = new Rect();
    Paint textPaint;
    Paint axisPaint;
    Paint gridPaint;
    Paint linePaint;

    private SampleSeries data;
    private int yDivisions;
    private int gridSpacing;
    private int margin;
    /**
     * Size of the whole content area; moveWindow clamps the window against these two values.
     */
    private float contentWidth;
    private float contentHeight;

    private final GestureDetector.SimpleOnGestureListener gestureListener = new SensorGestureListener(this);

    public SensorMonitorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SensorMonitorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn until setData has supplied a series.
        if(data == null) {
            return;
        }

        yDivisions = 10;
        gridSpacing = 10;
        margin = 20;

        // Paints are rebuilt on every draw, so a colour or size change here takes effect on the
        // next frame.
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(24);
        textPaint.setColor(getResources().getColor(ColorResources.black));
        textPaint.getTextBounds("10:00", 0, 5, labelBounds);

        axisPaint = new Paint();
        axisPaint.setColor(getResources().getColor(ColorResources.black));
        axisPaint.setStrokeWidth(3);
        axisPaint.setPathEffect(null);
        axisPaint.setStyle(Paint.Style.STROKE);

        gridPaint = new Paint();
        gridPaint.setColor(getResources().getColor(ColorResources.dark_grey));
        gridPaint.setStrokeWidth(1);
        gridPaint.setPathEffect(null);
        gridPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(ColorResources.red));
        linePaint.setStrokeWidth(3);
        linePaint.setPathEffect(null);
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);

        // Vertical space kept around each chart for the rotated axis labels. Example: a 1500 px
        // tall view with a 60 px wide label gives padding 100 and chartHeight 400. That places the
        // day chart from data y 1480 down to 1080, the week chart from 1000 to 600 and the month
        // chart from 500 to 100.
        int padding = 2 * margin + labelBounds.width();
        int chartHeight = (int) (viewRect.height() / 3.0) - padding;

        drawDayChart(canvas, chartHeight, padding);
        drawWeekChart(canvas, chartHeight, padding);
        drawMonthChart(canvas, chartHeight, padding);
    }

    /**
     * Plots the first 288 samples across 24 hourly columns, so each column holds 12 samples,
     * scaled between minLow and maxLow.
     */
    private void drawDayChart(Canvas canvas, int chartHeight, int padding) {
        Rect chartRect = new Rect();
        // In data space top is the larger y, so this Rect is stored upside down and
        // chartRect.height() is negative (minus chartHeight); the value and grid code below relies
        // on that sign.
        chartRect.top = viewRect.height() - margin;
        chartRect.left = labelBounds.width() + margin;
        chartRect.bottom = chartRect.top - chartHeight;
        chartRect.right = viewRect.width() - margin;

        Paint p = new Paint();

        p.setColor(getResources().getColor(ColorResources.light_blue));
        canvas.drawRect(toScreenX(chartRect.left),
                toScreenY(chartRect.top),
                toScreenX(chartRect.right),
                toScreenY(chartRect.bottom),
                p);

        canvas.drawLine(
                toScreenX(chartRect.left),
                toScreenY(chartRect.bottom),
                toScreenX(chartRect.left),
                toScreenY(chartRect.top),
                axisPaint);

        canvas.drawLine(
                toScreenX(chartRect.left),
                toScreenY(chartRect.bottom),
                toScreenX(chartRect.right),
                toScreenY(chartRect.bottom),
                axisPaint);

        // x is the axis minimum and y the step per division, so the axis spans yDivisions steps
        // upward from minValue.
        PointF labelParams = computeAxisScale(data.minLow, data.maxLow, yDivisions);
        float minValue = labelParams.x;
        float maxValue = minValue + yDivisions * labelParams.y;

        // Get division height.
        float deltaY = Math.abs(chartRect.height() / yDivisions);

        // Draw labels on vertical axis.
        for(int i = 0; i <= yDivisions; i++) {
            // Each of the 11 rows draws a 10 px tick left of the axis, a grid line across the
            // chart and the value label. deltaY is the abs of an integer division, so -400 / 10
            // gives 40, and the rows climb from the bottom upward.
            canvas.drawLine(
                    toScreenX(chartRect.left - 10),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    toScreenX(chartRect.left),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    axisPaint);

            canvas.drawLine(
                    toScreenX(chartRect.left),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    toScreenX(chartRect.right),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    gridPaint);

            // Value labels start one label width plus 5 px left of the axis; adding half the text
            // height centres them vertically on their grid line.
            canvas.drawText(
                    String.format("%3.1f", minValue + i * labelParams.y),
                    toScreenX(chartRect.left - labelBounds.width() - 5),
                    (toScreenY(chartRect.bottom + (i) * deltaY) + labelBounds.height() / 2),
                    textPaint);
        }

        // Draw unit of measurement
        drawUnitLabel(canvas, chartRect);

        // Get division width.
        float deltaX = chartRect.width() / 24.0F;

        // Draw vertical grid lines.
        for(int i = 1; i < 24; i++) {

            // Hour grid lines are drawn for i = 1 to 23; the left edge is already the vertical
            // axis.
            canvas.drawLine(
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.top),
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom),
                    gridPaint);
            // lines to indicate measure points
            canvas.drawLine(
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom),
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom - 10),
                    axisPaint);
        }

        float baseLineY = 0;
        float modDeltaX = chartRect.width() / 24.0F;

        // Draw labels on horizontal axis.
        int hours = 0; // start at 0
        // Each label sits one column left of grid line i, so i = 1 puts "00:00" at the chart's
        // left edge and the last label, for i = 23, reads "22:00".
        for(int i = 1; i < 24; i++) {
            baseLineY = toScreenY(chartRect.bottom - 10);
            float baseLineX = toScreenX(chartRect.left + i * modDeltaX);

            String hoursText = String.format("%02d:%02d", hours, 0);

            float xStart = baseLineX - modDeltaX + labelBounds.height() / 2;
            // baseLineY is 10 px below the axis on screen. Starting the text a label width plus 5
            // px further down and rotating it 270 degrees about that start makes it read upward
            // and end just under the axis; save and restore keep the rotation from affecting later
            // drawing.
            float yStart = baseLineY + 5 + labelBounds.width();

            canvas.save();
            canvas.rotate(270, xStart, yStart);
            canvas.drawText(hoursText, xStart, yStart, textPaint);
            canvas.restore();

            hours++;
        }

        // Draw data items - connect them with a line
        Path path = new Path();
        // Samples 0 to 287 are spread evenly over the width, 288 steps across the 24 columns.
        modDeltaX = chartRect.width() / 288.0F;
        boolean start = true;

        for(int i = 0; i < 288; i++) {
            float value = (float) data.samples.get(i);

            // A value of exactly zero counts as no reading.
            if(value != 0.0F) {
                float baseLineX = toScreenX(chartRect.left + i * modDeltaX);
                // chartRect.height() is negative, so subtracting the scaled value moves up from
                // the bottom. With minValue 19, maxValue 29 and chartHeight 400, a value of 24
                // lands 200 units above the bottom.
                float baseLineY2 = toScreenY(chartRect.bottom - (value - minValue) * chartRect.height() / (maxValue - minValue));

                // Screen y grows downward, so this keeps only points at or above the axis minimum;
                // a value below minValue is skipped without breaking the line.
                if(baseLineY2 <= toScreenY(chartRect.bottom)) {

                    // The first kept point of each stretch starts a new subpath with moveTo, and
                    // later ones extend it with lineTo.
                    if (start) {
                        path.moveTo(baseLineX, baseLineY2);
                        start = false;
                    } else {
                        path.lineTo(baseLineX, baseLineY2);
                    }
                }
            } else if(!connectZeros) {
                start = true;
            }
        }

        canvas.drawPath(path, linePaint);
    }

    /**
     * Same layout as the day chart but over 7 day columns, scaled between minMid and maxMid.
     * Samples 0 to 2015 are split into seven days of 288 samples each.
     */
    private void drawWeekChart(Canvas canvas, int chartHeight, int padding) {
        Rect chartRect = new Rect();
        chartRect.top = viewRect.height() - 1 * (chartHeight + padding);
        chartRect.left = labelBounds.width() + margin;
        chartRect.bottom = chartRect.top - chartHeight;
        chartRect.right = viewRect.width() - margin;

        Paint p = new Paint();

        p.setColor(getResources().getColor(ColorResources.light_blue));
        canvas.drawRect(toScreenX(chartRect.left),
                toScreenY(chartRect.top),
                toScreenX(chartRect.right),
                toScreenY(chartRect.bottom),
                p);

        canvas.drawLine(
                toScreenX(chartRect.left),
                toScreenY(chartRect.bottom),
                toScreenX(chartRect.left),
                toScreenY(chartRect.top),
                axisPaint);

        canvas.drawLine(
                toScreenX(chartRect.left),
                toScreenY(chartRect.bottom),
                toScreenX(chartRect.right),
                toScreenY(chartRect.bottom),
                axisPaint);

        PointF labelParams = computeAxisScale(data.minMid, data.maxMid, yDivisions);
        float minValue = labelParams.x;
        float maxValue = minValue + yDivisions * labelParams.y;

        // Get division height.
        float deltaY = Math.abs(chartRect.height() / yDivisions);

        // Draw labels on vertical axis.
        for(int i = 0; i <= yDivisions; i++) {
            canvas.drawLine(
                    toScreenX(chartRect.left - 10),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    toScreenX(chartRect.left),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    axisPaint);

            canvas.drawLine(
                    toScreenX(chartRect.left),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    toScreenX(chartRect.right),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    gridPaint);

            canvas.drawText(
                    String.format("%3.1f", minValue + i * labelParams.y),
                    toScreenX(chartRect.left - labelBounds.width() - 5),
                    (toScreenY(chartRect.bottom + (i) * deltaY) + labelBounds.height() / 2),
                    textPaint);
        }

        // Draw unit of measurement
        drawUnitLabel(canvas, chartRect);

        // Get division width.
        float deltaX = chartRect.width() / 7.0F;

        // Draw vertical grid lines and line to indicate measure points
        for(int i = 1; i < 7; i++) {
            canvas.drawLine(
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.top),
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom),
                    gridPaint);
            // lines to indicate measure points
            canvas.drawLine(
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom),
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom - 10),
                    axisPaint);
        }

        // Draw labels on horizontal axis.
        Calendar date = Calendar.getInstance();
        date.add(Calendar.DAY_OF_MONTH, -7); // start at week before
        float baseLineY = 0;
        float modDeltaX = chartRect.width() / 28.0F;

        for(int i = 0; i < 7; i++) { // all days
            for (int j = 0; j < 4; j++) { // 4 measure points
                int quarter = i * 4 + j;
                float baseLineX = toScreenX(chartRect.left + quarter * modDeltaX + 5);
                baseLineY = toScreenY(chartRect.bottom - 10);

                String dateText;

                // Only the first of each day's four quarter slots gets a label. At that slot,
                // quarter * modDeltaX is the day column's left edge, shifted 5 units right.
                if(j == 0) {
                    date.add(Calendar.DAY_OF_MONTH, +1); // next day
                    // The calendar was moved back seven days and advances one day before each
                    // label, so the seven labels run from six days ago through today.
                    // Calendar.MONTH is zero based, hence month + 1 in the day.month text.
                    int month = date.get(Calendar.MONTH);
                    dateText = String.format("%02d.%02d", date.get(Calendar.DAY_OF_MONTH), month + 1);

                    float xStart = baseLineX + labelBounds.height() / 3;
                    float yStart = baseLineY + 5 + labelBounds.width();

                    canvas.save();
                    canvas.rotate(270, xStart, yStart);
                    canvas.drawText(dateText, xStart, yStart, textPaint);
                    canvas.restore();
                }
            }
        }

        // Draw data items - connect them with a line
        Path path = new Path();
        // 2016 horizontal slots: seven days of 288 samples.
        modDeltaX = chartRect.width() / 2016.0F;

        for(int i = 1; i <= 7; i++) {
            // Day block i covers samples (i-1)*288 to i*288-1, and j places it starting at slot
            // 2016 - i*288. The first block, the same samples as the day chart, fills the
            // rightmost column, and each later block sits one column further left.
            int fromSampleNo = 1 + (i - 1) * 288;
            int toSampleNo = fromSampleNo + 287;
            // start resets for each day, so consecutive days are never joined by the line.
            boolean start = true;

            // Loop through values of cur day (i).
            for(int n = fromSampleNo, j = 2016 - i * 288 + n - fromSampleNo; n <= toSampleNo; n++, j++) {
                float value = (float) data.samples.get(n - 1);

                if(value != 0.0F) {
                    float baseLineX = toScreenX(chartRect.left + j * modDeltaX);
                    float baseLineY2 = toScreenY(chartRect.bottom - (value - minValue) * chartRect.height() / (maxValue - minValue));

                    if (baseLineY2 <= toScreenY(chartRect.bottom)) {

                        if (start) {
                            path.moveTo(baseLineX, baseLineY2);
                            start = false;
                        } else {
                            path.lineTo(baseLineX, baseLineY2);
                        }
                    }
                }
                else if(!connectZeros) {
                    start = true;
                }
            }
        }

        canvas.drawPath(path, linePaint);
    }

    /**
     * Plots every sample from index 2016 onward across the full width, scaled between minHigh and
     * maxHigh, with 12 grid columns and 24 labels.
     */
    private void drawMonthChart(Canvas canvas, int chartHeight, int padding) {
        Rect chartRect = new Rect();
        chartRect.top = viewRect.height() - 2 * (chartHeight + padding);
        chartRect.left = labelBounds.width() + margin;
        chartRect.bottom = chartRect.top - chartHeight;
        chartRect.right = viewRect.width() - margin;

        Paint p = new Paint();

        p.setColor(getResources().getColor(ColorResources.light_blue));
        canvas.drawRect(toScreenX(chartRect.left),
                toScreenY(chartRect.top),
                toScreenX(chartRect.right),
                toScreenY(chartRect.bottom),
                p);

        canvas.drawLine(
                toScreenX(chartRect.left),
                toScreenY(chartRect.bottom),
                toScreenX(chartRect.left),
                toScreenY(chartRect.top),
                axisPaint);

        canvas.drawLine(
                toScreenX(chartRect.left),
                toScreenY(chartRect.bottom),
                toScreenX(chartRect.right),
                toScreenY(chartRect.bottom),
                axisPaint);

        PointF labelParams = computeAxisScale(data.minHigh, data.maxHigh, yDivisions);
        float minValue = labelParams.x;
        float maxValue = minValue + (yDivisions * labelParams.y);

        // Get division height.
        float deltaY = Math.abs(chartRect.height() / yDivisions);

        // Draw labels on vertical axis.
        for(int i = 0; i <= yDivisions; i++) {
            canvas.drawLine(
                    toScreenX(chartRect.left - 10),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    toScreenX(chartRect.left),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    axisPaint);

            canvas.drawLine(
                    toScreenX(chartRect.left),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    toScreenX(chartRect.right),
                    toScreenY(chartRect.bottom + (i) * deltaY),
                    gridPaint);

            canvas.drawText(
                    String.format("%3.1f", minValue + i * labelParams.y),
                    toScreenX(chartRect.left - labelBounds.width() - 5),
                    (toScreenY(chartRect.bottom + (i) * deltaY) + labelBounds.height() / 2),
                    textPaint);
        }

        // Draw unit of measurement
        drawUnitLabel(canvas, chartRect);

        // Get division width.
        float deltaX = chartRect.width() / 12.0F;

        // Draw vertical grid lines.
        for(int i = 1; i < 12; i++) {
            canvas.drawLine(
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.top),
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom),
                    gridPaint);
            // lines to indicate measure points
            canvas.drawLine(
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom),
                    toScreenX(chartRect.left + i * deltaX),
                    toScreenY(chartRect.bottom - 10),
                    axisPaint);
        }

        // Draw labels on horizontal axis.
        float baseLineY;
        float modDeltaX;
        int month = 1;
        int day = 1;

        modDeltaX = chartRect.width() / 24.0F;
        for(int i = 0; i < 24; i++) {
            float baseLineX = toScreenX(chartRect.left + i * modDeltaX);
            baseLineY = toScreenY(chartRect.bottom - 10);

            String dateText = String.format("%02d.%02d", day, month);

            float xStart = baseLineX + labelBounds.height() / 3;
            float yStart = baseLineY + 5 + labelBounds.width();

            canvas.save();
            canvas.rotate(270, xStart, yStart);
            canvas.drawText(dateText, xStart, yStart, textPaint);
            canvas.restore();

            // Labels follow a fixed calendar, not the data. day goes 1, 15, then 29 wraps to 1 of
            // the next month, giving "01.01", "15.01", "01.02" and so on up to "15.12" over the 24
            // slots.
            day += 14;
            if(day == 29) {
                day = 1;
                month++;
            }
        }

        // Draw data items - connect them with a line
        Path path = new Path();
        // The width is shared evenly among the samples past index 2016. With 4200 samples, each of
        // the 2184 gets width / 2184.
        modDeltaX = chartRect.width() / (data.samples.size() - 2016.0F);
        // Unlike the week chart, the whole range is one run, so only zeros (when connectZeros is
        // false) split it.
        boolean start = true;

        for(int i = 2016, n = data.samples.size(); i < n; i++) {
            float value = (float) data.samples.get(i);

            if(value != 0.0) {
                float baseLineX = toScreenX(chartRect.left + (i - 2016) * modDeltaX);
                float baseLineY2 = toScreenY(chartRect.bottom - (value - minValue) * chartRect.height() / (maxValue - minValue));

                if (baseLineY2 <= toScreenY(chartRect.bottom)) {
                    if (start) {
                        path.moveTo(baseLineX, baseLineY2);
                        start = false;
                    } else {
                        path.lineTo(baseLineX, baseLineY2);
                    }
                }
            }
            else if(!connectZeros) {
                start = true;
            }
        }

        canvas.drawPath(path, linePaint);
    }

    /**
     * Picks the unit text from data.format: 5 gives "°C", 6 gives "%rH" and any other value gives
     * "ppm". It is drawn left of the axis, one label width below the chart bottom.
     */
    private void drawUnitLabel(Canvas canvas, Rect chartRect) {

        if(data.format == 5) {
            canvas.drawText(
                    "°C",
                    toScreenX(chartRect.left - labelBounds.width()),
                    toScreenY(chartRect.bottom - labelBounds.width()),
                    textPaint);
        }
        else if (data.format == 6) {
            canvas.drawText(
                    "%rH",
                    toScreenX(chartRect.left - labelBounds.width()),
                    toScreenY(chartRect.bottom - labelBounds.width()),
                    textPaint);
        }
        else {
            canvas.drawText(
                    "ppm",
                    toScreenX(chartRect.left - labelBounds.width()),
                    toScreenY(chartRect.bottom - labelBounds.width()),
                    textPaint);
        }
    }

    /**
     * Maps data-space x linearly from the dataRange window onto viewRect. With equal sizes, a
     * window shifted right by 100 moves everything 100 px left.
     */
    private float toScreenX(float value) {
        return viewRect.left + viewRect.width() * (value - dataRange.left) / dataRange.width();
    }

    /**
     * Same mapping for y, but measured up from viewRect.bottom, so a larger data y appears higher
     * on screen; with the initial window, y maps to viewHeight - y.
     */
    private float toScreenY(float value) {
        return viewRect.bottom - viewRect.height() * (value - dataRange.top) / dataRange.height();
    }

    /**
     * Chooses a rounded axis minimum and step so that yCount steps cover the data. Example with
     * minimum 20.3, maximum 27.8 and yCount 10: roundedMax is 28 and delta 8. The raw step 0.8
     * becomes Math.round(1.3) = 1, and the minimum is (int)(20 + 4 - 5) = 19. Since 19 + 10 = 29
     * reaches 28, the result is (19, 1).
     */
    private PointF computeAxisScale(float minimum, float maximum , float yCount) {
        PointF params = new PointF();

        int roundedMax = (int) Math.round(maximum + 0.5);
        int delta = roundedMax - (int) Math.floor(minimum);

        float scale = delta / yCount;

        if(delta <= 1) {
            scale = 0.1F;
        }

        // Spans of 5 or less get a step of 0.5. Larger ones use Math.round(scale + 0.5), which
        // rounds a fraction up and adds one to a whole number (delta 20 gives 2, then 3).
        scale = delta <= 5 ? 0.5F : Math.round(scale + 0.5);

        // Centres the axis on the middle of the floored range; the cast truncates toward zero.
        int min_ = (int) ((float) ((int) Math.floor(minimum) + delta / 2.0) - (yCount / 2.0F) * scale);

        // If the axis top still falls short of roundedMax, the step widens (0.5 becomes 1, a whole
        // step grows by 1) and the minimum is centred again.
        if(roundedMax > (min_ + yCount * scale)) {
            if(scale != 0.1) {
                scale = scale != 0.5 ? scale + 1 : 1.0F;
            }
            else {
                scale = 0.5F;
            }
            min_ = (int) ((float) ((int) Math.floor(minimum) + delta / 2.0) - (yCount / 2.0F) * scale);
        }

        params.x = min_;
        params.y = scale;

        return params;
    }

    /**
     * Pans the window to left and to top, its upper data y, keeping the current size. Before the
     * redraw is posted, x is clamped to [0, contentWidth - width] and the upper y to [height,
     * contentHeight].
     */
    final void moveWindow(float left, float top) {
        float width = dataRange.width();
        float height = dataRange.height();

        float x = Math.max(0, Math.min(left, contentWidth - width));
        float y = Math.max(height, Math.min(top, contentHeight));

        dataRange.set(x, y - height, x + width, y);

        androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Replaces the series and the zero handling and posts a redraw for the next animation frame;
     * the view keeps the passed reference.
     */
    public void setData(SampleSeries data, boolean connectZeros) {
        this.data = data;
        this.connectZeros = connectZeros;

        androidx.core.view.ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // viewRect and dataRange are both reset to the new size, so any panning from moveWindow is
        // discarded. dataRange is first created here, and every toScreenX and toScreenY call in
        // onDraw needs it.
        super.onSizeChanged(w, h, oldw, oldh);

        viewRect.set(0, 0, getWidth(), getHeight());
        dataRange = new RectF(0, 0, getWidth(), getHeight());
    }
}
