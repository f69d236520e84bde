/*
 * Passes on each value set at most once. setValue marks the value pending, and the wrapping
 * observer clears that mark before forwarding. So an observer that resubscribes, or whose owner
 * restarts, does not get an already consumed value again.
 */
package app.event

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
* A lifecycle-aware observable that sends only new updates after subscription.
*/
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, the first wrapper to run clears the flag and the others receive
        // nothing.
        if (hasObservers()) {
            Log.w(
                "SingleLiveEvent",
                "Multiple observers registered but only one will be notified of changes."
            )
        }

        // Deliver only values set since the last delivery
        super.observe(owner, { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Set before super.setValue, because active observers may be notified during that call.
        pending.set(true)
        super.setValue(value)
    }

    companion object
}
