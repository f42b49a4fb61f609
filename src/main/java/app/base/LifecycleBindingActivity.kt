/*
 * Keeps ScopeRegistry.observers in step with the activity's life. Each action of the lazily built
 * ScopeHolder maps to a list that holds that holder from onCreate until onDestroy, and every
 * change is made while holding the registry's monitor.
 */
package app.base

import android.os.Bundle
import app.scope.ScopeHolder
import app.scope.ScopeRegistry
import app.ui.callbacks.BaseActivity
import java.util.LinkedList

/**
 * onCreate 时把 [scopeHolder] 按其 actions 登记到 [ScopeRegistry]，onDestroy 时移除
 */
@Suppress("MemberVisibilityCanBePrivate")
abstract class LifecycleBindingActivity : BaseActivity() {
	
	protected val scopeHolder = lazy { ScopeHolder(this) }
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val registry = ScopeRegistry.instance
		val holder = scopeHolder.value
		synchronized(registry) {
			val actions = holder.actions
			if (actions != null) {
				for (action in actions) {
					var list = registry.observers[action]
					if (list == null) {
						list = LinkedList()
						registry.observers[action] = list
					}
					// The contains check keeps one entry per holder per action, even if onCreate
					// runs again.
					if (!list.contains(holder)) {
						list.add(holder)
					}
				}
			}
		}
	}
	
	override fun onDestroy() {
		super.onDestroy()
		val registry = ScopeRegistry.instance
		val holder = scopeHolder.value
		synchronized(registry) {
			val actions = holder.actions
			if (actions != null) {
				for (action in actions) {
					// Removes one occurrence and skips actions that have no list. holder.actions
					// is read again here, so removal follows its value at destroy time.
					registry.observers[action]?.removeLastOccurrence(holder)
				}
			}
		}
	}
	
}
