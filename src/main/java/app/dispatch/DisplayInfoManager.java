/*
 * Finds the display with the largest real pixel area and turns its size into a landscape preview
 * size no larger than 1920x1080. largestDisplay scans every display from displayManager and can
 * skip displays that are off. previewSize always asks without skipping.
 */
package app.dispatch;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.util.Size;
import android.view.Display;

/** Display helper: the largest display and the preview size it allows. */
public final class DisplayInfoManager {
    public final DisplayManager displayManager;

    DisplayInfoManager(Context context) {
        displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
    }

    public static DisplayInfoManager create(Context context) {
        return new DisplayInfoManager(context);
    }

    /** The largest display, skipping displays that are off when skipOff is set (unless all are). */
    public Display largestDisplay(boolean skipOff) {
        Display best = null;
        long bestArea = -1;
        for (Display d : displayManager.getDisplays()) {
            Point p = new Point();
            d.getRealSize(p);
            long area = (long) p.x * p.y;
            // The comparison is strict, so on equal areas the display met first is kept.
            if (area > bestArea && !(skipOff && d.getState() == Display.STATE_OFF)) {
                best = d;
                bestArea = area;
            }
        }
        // If every display was off, best is still null and the scan repeats without skipping, so
        // an off display is returned rather than none.
        return best != null || !skipOff ? best : largestDisplay(false);
    }

    /** Landscape size of the largest display, at most 1920x1080. */
    public Size previewSize() {
        Point p = new Point();
        largestDisplay(false).getRealSize(p);
        int w = Math.max(p.x, p.y), h = Math.min(p.x, p.y);
        // Example: a 1440x2560 display gives w 2560 and h 1440, an area of 3686400, which is above
        // 2073600, so 1920x1080 is returned; a 1280x720 display comes back unchanged.
        return (long) w * h > 1920 * 1080 ? new Size(1920, 1080) : new Size(w, h);
    }
}
