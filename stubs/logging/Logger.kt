// Stand-in for the closed SDK's logger, over android.util.Log.
package logging

import android.util.Log

object Logger {
    private const val TAG = "RemoteControl"

    fun log(priority: Int, message: String) {
        Log.println(priority, TAG, message)
    }

    fun debug(format: String, vararg args: Any?) {
        Log.d(TAG, String.format(format, *args))
    }

    fun e(throwable: Throwable, message: String) {
        Log.e(TAG, message, throwable)
    }
}
