/*
 * Loads catalogue lists (categories, a category's brands, a brand's remotes) from the app-wide
 * repository off the main thread and delivers each to a callback on the main thread. Each call
 * launches one coroutine in the injected scope on the work dispatcher, logs the request, queries
 * the repository, then switches to the main dispatcher for the callback. The returned Job lets a
 * caller cancel one load, and cancelling the scope stops every pending load.
 */
package com.aldenex.tv.remote.control.screen.mirroring.utilities

import com.aldenex.tv.remote.control.screen.mirroring.UniversalRemoteControl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLog

class DataUtils(private val coroutineScope: CoroutineScope, private val workDispatcher: CoroutineDispatcher) {
    fun getCategories(callback: DataCallback): Job {
        return coroutineScope.launch(workDispatcher) {
            AppLog.log("Data: getCategories")
            val data = UniversalRemoteControl.getInstance().getRepository().getCategories()
            // The repository query runs on workDispatcher, and the callback is then moved to the
            // main dispatcher; if the job is cancelled before this switch, onResult is never
            // called.
            withContext(Dispatchers.Main) {
                callback.onResult(data)
            }
        }
    }

    fun getBrands(categoryTitle: String, callback: DataCallback): Job {
        return coroutineScope.launch(workDispatcher) {
            AppLog.log("Data: getBrands, category title: $categoryTitle.")
            val data = UniversalRemoteControl.getInstance().getRepository().getBrands(categoryTitle)
            withContext(Dispatchers.Main) {
                callback.onResult(data)
            }
        }
    }

    fun getBrandRemotes(categoryTitle: String, brandTitle: String, callback: DataCallback): Job {
        return coroutineScope.launch(workDispatcher) {
            AppLog.log("Data: getBrandRemotes, category title: $categoryTitle brand title: $brandTitle.")
            val data = UniversalRemoteControl.getInstance().getRepository().getBrandRemotes(categoryTitle, brandTitle)
            withContext(Dispatchers.Main) {
                callback.onResult(data)
            }
        }
    }

    // Receives the loaded list on the main thread.
    interface DataCallback {
        /**
         * The list is typed as List<*> so all three loaders share one callback, which means
         * callers must cast the elements themselves.
         */
        fun onResult(data: List<*>)
    }
}
