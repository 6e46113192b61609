/*
 * Draws a horizontal progress bar with rounded ends, a circular thumb at the current position and
 * a percentage label above the thumb. The constructor converts fixed dp sizes to pixels and sets
 * up the paints once. onDraw recomputes all geometry from the measured size on each pass.
 * setProgress stores a percentage and triggers a redraw, and the fill ratio is progress divided by
 * 100.
 */
package com.torsaza.driver.update;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.torsaza.driver.R;

public class NumberProgressBar extends View {
    /**
     * Colour of the bar segment to the right of the thumb.
     */
    private int unreachedColor = 0xFFE5E5E5;
    private Paint reachedPaint = new Paint();
    private Paint unreachedPaint = new Paint();
    private Paint thumbPaint = new Paint();
    private Paint thumbInnerPaint = new Paint();
    private Paint textPaint = new Paint();

    private Context context;
    /**
     * Bounds of the larger filled circle, radius outerRadius.
     */
    private RectF thumbRect;
    /**
     * Bounds of the smaller white dot drawn over the thumb, radius innerRadius.
     */
    private RectF outerThumbRect;
    private int outerRadius;
    private int innerRadius;
    private float barHalfHeight;
    private int barWidth;
    private int barCenterY;
    private int padding;
    private int textWidth;
    private float textHeight;

    private int progress;

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        innerRadius = dpToPx(context, 4);
        outerRadius = dpToPx(context, 8);
        // dpToPx returns an int, so the halving is integer division; at density 1.5, 10dp is 15px
        // and the half height becomes 7, not 7.5.
        barHalfHeight = dpToPx(context, 10) / 2;
        padding = dpToPx(context, 6);
        initPaints();
    }

    private void initPaints() {
        unreachedPaint.setColor(unreachedColor);
        unreachedPaint.setStrokeWidth(dpToPx(context, 1));
        unreachedPaint.setDither(true);
        unreachedPaint.setAntiAlias(true);
        unreachedPaint.setStyle(Paint.Style.FILL);

        // Reached bar, thumb and text all take the same colour resource.
        reachedPaint.setColor(context.getResources().getColor(R.color.blue));
        reachedPaint.setStrokeWidth(dpToPx(context, 1));
        reachedPaint.setAntiAlias(true);
        reachedPaint.setDither(true);
        reachedPaint.setStyle(Paint.Style.FILL);

        thumbInnerPaint.setColor(Color.WHITE);
        thumbInnerPaint.setAntiAlias(true);
        thumbInnerPaint.setStyle(Paint.Style.FILL);

        thumbPaint.setColor(context.getResources().getColor(R.color.blue));
        thumbPaint.setAntiAlias(true);
        thumbPaint.setStyle(Paint.Style.FILL);

        int textSize = spToPx(context, 11);
        textPaint.setColor(context.getResources().getColor(R.color.blue));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float ratio = progress / 100f;
        int viewHeight = getMeasuredHeight();
        // Leaves 2*padding on each side of the bar; for a 600px view at density 3 (padding 18),
        // barWidth is 528 and the bar spans x 36 to 564.
        barWidth = getMeasuredWidth() - 4 * padding;
        // Puts the bar's centre outerRadius above the bottom edge, so the thumb circle just
        // touches the bottom.
        barCenterY = viewHeight - outerRadius;

        // Maps progress onto the bar; with the numbers above, 50% gives 0.5*528+36 = 300.
        float thumbX = ratio * barWidth + 2 * padding;
        String strProgress = progress + "%";
        //获取字符串的矩形用于绘制
        Rect rect = new Rect();
        // The measured text bounds centre the label on thumbX and set its height offset.
        textPaint.getTextBounds(strProgress, 0, strProgress.length(), rect);
        textWidth = rect.width();
        textHeight = rect.height();
        // 画进度百分比文字
        canvas.drawText(strProgress, thumbX - textWidth / 2, barCenterY - innerRadius / 2 - outerRadius / 2 - 2 * padding + textHeight / 2, textPaint);

        // The reached part runs from the left edge to the thumb and the unreached part from the
        // thumb to the right end; corner radius equal to the half height makes both ends round.
        RectF rectF = new RectF(2 * padding, barCenterY - barHalfHeight, thumbX, barCenterY + barHalfHeight);
        canvas.drawRoundRect(rectF, barHalfHeight, barHalfHeight, reachedPaint);

        rectF = new RectF(thumbX, barCenterY - barHalfHeight, barWidth + 2 * padding, barCenterY + barHalfHeight);
        canvas.drawRoundRect(rectF, barHalfHeight, barHalfHeight, unreachedPaint);

        //圆形施放的位置
        thumbRect = new RectF(thumbX - outerRadius, barCenterY - outerRadius, thumbX + outerRadius, barCenterY + outerRadius);
        outerThumbRect = new RectF(thumbX - innerRadius, barCenterY - innerRadius, thumbX + innerRadius, barCenterY + innerRadius);
        // The filled outer circle is drawn before the white inner dot so the dot stays visible on
        // top.
        canvas.drawArc(thumbRect, 0, 360, true, thumbPaint);
        canvas.drawArc(outerThumbRect, 0, 360, true, thumbInnerPaint);
    }

    /**
     * The value is not clamped to 0–100; the label shows it as given and the thumb moves in
     * proportion.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        //invalidate();用来刷新View UI,如果在主线程中使用直接刷新，如果不在主线程中使用，那么必须用到 postInvalidate();
        invalidate();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.625, 4dp gives
     * 10.5+0.5, which becomes 11.
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (scale * dp + 0.5f);
    }

    public static int spToPx(Context context, float sp) {
        // Unlike dpToPx, this truncates without rounding.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

}
