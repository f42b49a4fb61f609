/*
 * Base fragment that inflates the layout from getLayoutId into rootView and calls setupViews once
 * the view exists. In onActivityCreated it extends a found toolbar under the status bar, then
 * calls onActivityReady. It keeps the attaching activity in hostActivity and logs lifecycle steps
 * with the concrete class name.
 */
package ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.binding.FragmentViewLazy
import app.binding.ViewLazy
import app.binding.fragmentViewFinder
import app.dispatch2.Logger
import app.locale.ConnectionTypeProvider

/**
 * 所有Fragment基类
 */
abstract class BaseFragment : Fragment(), Toolbar.OnMenuItemClickListener {
	/**
	 * Null until onAttach(Activity) runs; this class never clears it.
	 */
	var hostActivity: Activity? = null

	/**
	 * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
	 */
	lateinit var rootView: View
		private set

	private val toolbarBinding: Toolbar? by FragmentViewLazy(ViewLazy(fragmentViewFinder))

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Logger.getInstance().log("${javaClass.simpleName} onCreate")
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		Logger.getInstance().log("${javaClass.simpleName} onCreateView")
		// attachToRoot is false because the fragment framework adds the returned view to the
		// container.
		rootView = inflater.inflate(getLayoutId(), container, false)
		return rootView
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
	}

	open fun setupViews() {}

	protected open fun onActivityReady() {

	}

	override fun onMenuItemClick(item: MenuItem?): Boolean {
		return true
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
		Logger.getInstance().log("${javaClass.simpleName} onActivityCreated")
		// When a toolbar is found, its height grows by the status bar height and its top padding
		// is replaced by that height, so its content sits below the status bar. For example, a
		// 56px toolbar with a 24px status bar becomes 80px tall with 24px top padding.
		toolbarBinding?.let {
			val statusHeight = ConnectionTypeProvider.getStatusBarHeight(it.context)
			it.layoutParams = it.layoutParams.apply {
				height += statusHeight
			}
			it.setPadding(it.paddingLeft, statusHeight, it.paddingRight, it.paddingBottom)
		}
		onActivityReady()
	}

	override fun onAttach(context: Activity) {
		super.onAttach(context)
		hostActivity = context
	}

	override fun onResume() {
		super.onResume()
		Logger.getInstance().log("${javaClass.simpleName} onResume")
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onStop() {
		super.onStop()
		Logger.getInstance().log("${javaClass.simpleName} onStop")
	}

	override fun onPause() {
		super.onPause()
		Logger.getInstance().log("${javaClass.simpleName} onPause")
	}

	override fun onDestroy() {
		super.onDestroy()
		Logger.getInstance().log("${javaClass.simpleName} onDestroy")
	}

	@LayoutRes
	open fun getLayoutId(): Int = getLayoutResId()

	@LayoutRes
	open fun getLayoutResId(): Int = 0
}
