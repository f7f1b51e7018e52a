/*
 * Subclasses implement onSafeClick. The final onClick drops any click that arrives within one
 * second of the last accepted one, timed on the monotonic elapsed-realtime clock.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets through one click per second, so a quick double tap acts once.
 */
public abstract class SafeClickListener implements View.OnClickListener {

    private static final long INTERVAL_MS = 1000L;

    /**
     * Starting at minus the interval lets the first click through, even at elapsed time 0.
     */
    private long lastClickTime = -INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < INTERVAL_MS) {
            return;
        }
        lastClickTime = now;
        onSafeClick(v);
    }

    public abstract void onSafeClick(View v);
}
