/*
 * Sends WhisperLink library log calls to Android's Log under the fixed tag "WhisperLink",
 * formatting each message as "tag - msg". Methods e, f and a write at info, warning and error
 * level. Method g writes debug output only when the app is debuggable or the library flag Log.c is
 * set. The metric and performance callbacks c and b do nothing, and d returns null.
 */
package app.platform;

import android.content.Context;

import com.amazon.whisperlink.util.Log;

import java.util.HashMap;
import java.util.Map;

public class AndroidLogHandler implements Log.LogHandler {
    private static final String TAG = "WhisperLink";
    public final boolean debuggable;

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public void c(Log.LogHandler.a_2 logContext, String name, Log.LogHandler.Metrics metrics, double value) {
    }

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public void b(String tag, String event, String detail, Log.LogHandler.PerfIndicator perfIndicator) {
    }

    /**
     * The debuggable flag is read once here, so changing it later needs a new handler.
     */
    public AndroidLogHandler(Context context) {
        // ApplicationInfo.FLAG_DEBUGGABLE
        this.debuggable = (context.getApplicationInfo().flags & 2) != 0;
    }

    /**
     * Returns a new, empty, mutable map on every call. AndroidPlatform.setLogHandler adopts it as
     * the platform's feature map.
     */
    public Map<Class<? extends RemoteExplorer>, RemoteExplorer> getServices() {
        return new HashMap<>();
    }

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public Log.LogHandler.a_2 d() {
        return null;
    }

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public void e(String tag, String msg, Throwable throwable) {
        android.util.Log.i(TAG, String.format("%s - %s", tag, msg), throwable);
    }

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public void f(String tag, String msg, Throwable throwable) {
        android.util.Log.w(TAG, String.format("%s - %s", tag, msg), throwable);
    }

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public void a(String tag, String msg, Throwable throwable) {
        android.util.Log.e(TAG, String.format("%s - %s", tag, msg), throwable);
    }

    @Override // com.amazon.whisperlink.util.Log.LogHandler
    public void g(String tag, String msg, Throwable throwable) {
        // Only the debug level is gated; the other three levels always log.
        if (this.debuggable || Log.c) {
            android.util.Log.d(TAG, String.format("%s - %s", tag, msg), throwable);
        }
    }
}
