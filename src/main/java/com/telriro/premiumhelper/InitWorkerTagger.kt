/*
 * A function object that calls a on its p_2 argument with the fixed string "InitWorker" and
 * returns nothing.
 */
package com.telriro.premiumhelper

import androidx.work.multiprocess.p_2

internal class InitWorkerTagger : (p_2) -> Unit {
    override fun invoke(it: p_2) {
        it.a("InitWorker")
    }
}
