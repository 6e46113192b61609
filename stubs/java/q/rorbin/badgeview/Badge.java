/*
 * Stand-in for Badge (q.rorbin.badgeview, BadgeView), which no registry serves.
 * Written from this app's callers only: the setters MainPresenter chains on a bound badge.
 */
package q.rorbin.badgeview;

import android.graphics.drawable.Drawable;

public interface Badge {

    /** Shows the number; 0 hides the badge. */
    Badge setBadgeNumber(int badgeNumber);

    /** Moves the badge from the target's top-right corner by (x, y), in dp when isDpValue. */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /** Draws this drawable behind the number instead of the default red circle. */
    Badge setBadgeBackground(Drawable drawable);
}
