// Stand-in for androidx.concurrent's CallbackToFutureAdapter.Completer with the fields the copied CancelHandler
// writes (private in the library); the future it completes is the served ResolvableFuture.
package futures

import androidx.concurrent.futures.ResolvableFuture

class Wrapper<T> {
    var attemptedSetting = false
    var tag: Any? = null
    var future: FutureHolder<T>? = null
    var cancellationFuture: ResolvableFuture<Void>? = ResolvableFuture.create()
}

class FutureHolder<T>(val delegate: ResolvableFuture<T> = ResolvableFuture.create())
