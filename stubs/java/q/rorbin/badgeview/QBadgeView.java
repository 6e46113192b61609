/*
 * Stand-in for QBadgeView (q.rorbin.badgeview, BadgeView), which no registry serves.
 * Written from this app's callers only: bindTarget puts the badge in the target view's overlay,
 * where it draws its number over the target's top-right corner (nothing while the number is 0).
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * A Drawable drawn in the target's own overlay, unlike the library's QBadgeView, which is a View
 * that bindTarget places around the target in a wrapping container.
 */
public class QBadgeView extends Drawable implements Badge {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int badgeNumber;
    private float offsetX;
    private float offsetY;
    private Drawable badgeBackground;
    private View target;

    private final View.OnLayoutChangeListener followTarget = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            setBounds(0, 0, right - left, bottom - top);
        }
    };

    public QBadgeView(Context context) {
        density = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * density);
    }

    public Badge bindTarget(View targetView) {
        if (target == targetView) {
            return this;
        }
        if (target != null) {
            target.getOverlay().remove(this);
            target.removeOnLayoutChangeListener(followTarget);
        }
        target = targetView;
        setBounds(0, 0, targetView.getWidth(), targetView.getHeight());
        targetView.getOverlay().add(this);
        targetView.addOnLayoutChangeListener(followTarget);
        return this;
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.badgeNumber = badgeNumber;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        invalidateSelf();
        return this;
    }

    @Override
    public Badge setBadgeBackground(Drawable drawable) {
        badgeBackground = drawable;
        invalidateSelf();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        // Numbers of 0 or below draw nothing here, while the library hides the badge only at 0 and
        // draws a plain dot without a number when the number is negative.
        if (badgeNumber <= 0) {
            return;
        }
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        float radius = Math.max(8 * density, textPaint.measureText(text) / 2 + 3 * density);
        Rect bounds = getBounds();
        float cx = bounds.right - radius - offsetX;
        float cy = bounds.top + radius + offsetY;
        if (badgeBackground != null) {
            badgeBackground.setBounds((int) (cx - radius), (int) (cy - radius),
                    (int) (cx + radius), (int) (cy + radius));
            badgeBackground.draw(canvas);
        } else {
            canvas.drawCircle(cx, cy, radius, circlePaint);
        }
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        circlePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        circlePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
