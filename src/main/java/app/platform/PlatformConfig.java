/*
 * Carries the Android context into platform setup; Listener is an empty interface.
 */
package app.platform;

import android.content.Context;

public class PlatformConfig implements PlatformParams {
    public Context context;
    public Listener listener;

    public interface Listener {
    }

    public PlatformConfig(Context context) {
        this.context = context;
    }
}
