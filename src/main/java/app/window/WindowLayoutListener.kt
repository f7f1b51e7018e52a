/*
 * Declares adding a Callback of r_2 values, run on a given Executor, and removing that callback.
 */
package app.window

import android.content.Context
import androidx.window.layout.r_2
import java.util.concurrent.Executor
import app.util.Callback

interface WindowLayoutListener {
    fun addListener(context: Context, executor: Executor, callback: Callback<r_2>)

    fun removeListener(callback: Callback<r_2>)
}
