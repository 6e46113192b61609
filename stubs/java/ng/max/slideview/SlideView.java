/*
 * Stand-in for SlideView (ng.max.slideview), which no registry serves.
 * Written from this app's callers only: a slide-to-confirm bar with a label (android:text) and a
 * thumb; dragging the thumb to the right end calls OnSlideCompleteListener.onSlideComplete, and
 * the thumb then returns to the start.
 */
package ng.max.slideview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SlideView extends FrameLayout {

    public interface OnSlideCompleteListener {
        void onSlideComplete(SlideView slideView);
    }

    private final TextView textView;
    private final View thumb;
    private final GradientDrawable background;
    private OnSlideCompleteListener listener;
    private float downX = -1;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        background = new GradientDrawable();
        background.setCornerRadius(24 * density);
        background.setColor(Color.GRAY);
        setBackgroundDrawable(background);

        int size = (int) (40 * density);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        // Room for the thumb on both sides, so a wrap_content bar still has a slide track.
        textView.setPadding(size, 0, size, 0);
        textView.setTextColor(Color.WHITE);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        textView.setText(a.getText(0));
        a.recycle();
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        GradientDrawable thumbShape = new GradientDrawable();
        thumbShape.setShape(GradientDrawable.OVAL);
        thumbShape.setColor(Color.WHITE);
        thumb = new View(context);
        thumb.setBackgroundDrawable(thumbShape);
        addView(thumb, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
    }

    public void setOnSlideCompleteListener(OnSlideCompleteListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public TextView getTextView() {
        return textView;
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setSlideBackgroundColor(ColorStateList color) {
        background.setColor(color);
    }

    private float maxSlide() {
        return getWidth() - getPaddingLeft() - getPaddingRight() - thumb.getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the thumb starts a slide.
                if (event.getX() < thumb.getLeft() || event.getX() > thumb.getRight()) {
                    return false;
                }
                downX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (downX >= 0) {
                    thumb.setTranslationX(Math.max(0, Math.min(maxSlide(), event.getX() - downX)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean atEnd = downX >= 0 && maxSlide() > 0 && thumb.getTranslationX() >= maxSlide();
                downX = -1;
                thumb.animate().translationX(0).setDuration(200).start();
                if (atEnd && event.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
                    listener.onSlideComplete(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
