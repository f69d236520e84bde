/*
 * A coroutine context element that receives uncaught coroutine exceptions, reports each one to
 * Bugsnag and prints its stack trace. AppModule creates it under the standard handler key.
 */
package app.di

import com.bugsnag.android.Bugsnag
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

internal class CoroutineCrashHandler(key: CoroutineContext.Key<*>) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // To log caught exceptions in Bugsnag.
        Bugsnag.notify(exception)
        exception.printStackTrace()
    }
}
