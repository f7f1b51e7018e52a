/*
 * Each started token gets a Runnable that is stored in a lock-guarded map and scheduled after
 * timeoutMs. cancel removes that Runnable and unschedules it, while a Runnable that fires calls
 * launcher.d with the token and 3.
 */
package app.work.timeout

import androidx.work.RunnableScheduler
import androidx.work.impl.a0_2
import androidx.work.impl.n0_2
import java.util.concurrent.TimeUnit

/**
 * Timeout detection that stops the work for a token once [timeoutMs] has passed,
 * unless the token is cancelled before that.
 *
 */
class TimeoutScheduler(
        private val runnableScheduler: RunnableScheduler,
        private val launcher: n0_2,
        private val timeoutMs: Long = TimeUnit.MINUTES.toMillis(90)
) {

    constructor(runnableScheduler: RunnableScheduler, launcher: n0_2) :
            this(runnableScheduler, launcher, TimeUnit.MINUTES.toMillis(90))

    private val lock = Any()
    /**
     * Keeping the same Runnable instance lets cancel hand runnableScheduler.cancel exactly the
     * object that was scheduled.
     */
    private val tokens = mutableMapOf<a0_2, Runnable>()

    fun start(token: a0_2) {
        val runnable = Runnable { stopWork(token) }

        synchronized(lock) {
            tokens[token] = runnable
        }

        runnableScheduler.scheduleWithDelay(timeoutMs, runnable)
    }

    fun cancel(token: a0_2) {
        val runnable = synchronized(lock) {
            tokens.remove(token)
        }

        // Cancelling an unknown or already cancelled token finds no entry and does nothing.
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    private fun stopWork(token: a0_2) {
        launcher.d(token, 3)
    }
}
