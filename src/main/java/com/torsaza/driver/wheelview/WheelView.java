/*
 * Draws a list of strings as a vertical wheel and lets a drag move the selection. The drag offset
 * and the selected position together give each row's y, and onTouchEvent shifts the position one
 * row whenever the offset passes half a row, so onDraw only reads that state. Callers read the
 * result through getSelectedPosition, and no callback is fired.
 */
package com.torsaza.driver.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：上下拖动选择一项，中间一行为选中项，松手后对齐到最近的一项
 */

public class WheelView extends View {

    //可见行数（奇数，中间一行为选中项）
    private static final int VISIBLE_ITEMS = 5;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    private List<String> items = new ArrayList<>();
    private int selectedPosition;
    //拖动中的偏移（像素），向上拖为正
    private float offset;
    private float lastY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Row height and text size are in dp, converted to pixels with the screen density.
        itemHeight = 40 * density;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * density);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
    }

    public void setItems(List<String> items, int selectedPosition) {
        this.items = items;
        // Clamps into range; an empty list gives min(-1, p) and then max(0, -1), so position 0.
        this.selectedPosition = Math.max(0, Math.min(items.size() - 1, selectedPosition));
        offset = 0;
        invalidate();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows of height unless the parent's spec fixes or caps it.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, linePaint);
        for (int i = 0; i < items.size(); i++) {
            // Rows more than one row outside the view are skipped; the selected row sits between
            // the two lines at the center.
            float y = centerY + (i - selectedPosition) * itemHeight - offset;
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            boolean selected = i == selectedPosition && Math.abs(offset) < itemHeight / 2;
            textPaint.setColor(selected ? Color.BLACK : Color.GRAY);
            // Shifting the baseline by half of ascent plus descent centers the glyphs vertically
            // on y, since ascent is negative.
            canvas.drawText(items.get(i), x, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up makes offset grow. Example with 100-pixel rows: an upward
                // drag of 160 moves the position two rows and leaves offset -40.
                offset += lastY - event.getY();
                lastY = event.getY();
                //偏移超过半行时选中项随之移动，首尾不再移动
                while (offset > itemHeight / 2 && selectedPosition < items.size() - 1) {
                    selectedPosition++;
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2 && selectedPosition > 0) {
                    selectedPosition--;
                    offset += itemHeight;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps back to the selected row by dropping the remaining offset, without
                // animation.
                offset = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
