package app.binding

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import jaltelor.led.scroller.ledbanner.R
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Both finders return null when nothing matches.
 */
val activityViewFinder: Activity.(Int) -> View? = { findViewById(it) }

/**
 * view is null before onCreateView and after onDestroyView, so the lookup gives null then.
 */
val fragmentViewFinder: Fragment.(Int) -> View? = { view?.findViewById(it) }

/** The view with id `toolbar` in its owner's views (null when there is none), looked up on first read and kept. */
class ViewLazy<T, V : View>(private val finder: T.(Int) -> View?) : ReadOnlyProperty<T, V?> {
	/**
	 * A separate flag, so a null result is cached too and not looked up on every read.
	 */
	private var found = false
	private var value: V? = null

	@Suppress("UNCHECKED_CAST")
	override fun getValue(thisRef: T, property: KProperty<*>): V? {
		if (!found) {
			value = thisRef.finder(R.id.toolbar) as V?
			found = true
		}
		return value
	}

	/**
	 * Makes the next read look the view up again.
	 */
	fun reset() {
		found = false
		value = null
	}
}

/** A [ViewLazy] for a fragment's views: looked up again once the fragment has a new view. */
class FragmentViewLazy<V : View>(private val lazy: ViewLazy<Fragment, V>) : ReadOnlyProperty<Fragment, V?> {
	private var owner: LifecycleOwner? = null

	override fun getValue(thisRef: Fragment, property: KProperty<*>): V? {
		val current = thisRef.viewLifecycleOwnerLiveData.value
		// Compared by identity: a new view lifecycle owner means a new view, and the cached one
		// belongs to the old view.
		if (current !== owner) {
			owner = current
			lazy.reset()
		}
		return lazy.getValue(thisRef, property)
	}
}
