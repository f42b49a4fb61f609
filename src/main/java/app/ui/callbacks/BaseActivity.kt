/*
 * Base activity that fixes the order of subclass hooks in onCreate and logs each lifecycle step
 * with the concrete class name. It wraps the base context through
 * ConnectionTypeProvider.wrapContextLocale and gives AppCompat a single
 * ForwardingAppCompatDelegate. onCreate sets the layout from getLayoutId, then calls empty open
 * hooks in a fixed sequence, so a subclass overrides only the steps it needs.
 */
package app.ui.callbacks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.Toolbar
import app.binding.ViewLazy
import app.binding.activityViewFinder
import app.dispatch2.Logger
import app.locale.ConnectionTypeProvider
import androidx.appcompat.app.ForwardingAppCompatDelegate

/**
 * 所有Activity基类
 */
abstract class BaseActivity : AppCompatActivity(), Toolbar.OnMenuItemClickListener {
	/**
	 * Built on the first getDelegate call and then reused, so every later call returns the same
	 * wrapper around the delegate from super.
	 */
	private var cachedDelegate: AppCompatDelegate? = null

	private val toolbar: Toolbar? by ViewLazy(activityViewFinder)

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		Logger.getInstance().log("${javaClass.simpleName} onCreate")
		// The layout is set before any hook runs. The id is 0 unless a subclass overrides
		// getLayoutId or getLayoutResId.
		setContentView(getLayoutId())
		initToolbar()
		// The no-argument initData and initView run before their Bundle overloads, in this order:
		// initData(), initialize(), initView(), initView(bundle), initData(bundle).
		initData()
		initialize()
		initView()
		initView(savedInstanceState)
		initData(savedInstanceState)
		initComponents()
		setupViews()
		setupViewPager()
		setupWindowInsets()
		onCreate2(savedInstanceState)
		initListeners()
		afterCreate(savedInstanceState)
	}

	open fun initData() {}

	open fun initialize() {}

	open fun initView(savedInstanceState: Bundle?) {}

	open fun initComponents() {}

	open fun setupViews() {}

	open fun setupViewPager() {}

	open fun setupWindowInsets() {}

	open fun onCreate2(savedInstanceState: Bundle?) {}

	open fun refreshViews() {}

	fun getHostActivity(): Activity = this

	fun currentActivity(): Activity = this

	override fun onResume() {
		super.onResume()
		Logger.getInstance().log("${javaClass.simpleName} onResume")
	}

	/**
	 * Returning true reports every toolbar menu click as handled; subclasses override this to act
	 * on items.
	 */
	override fun onMenuItemClick(item: MenuItem?): Boolean {
		return true
	}

	open fun initView() {

	}

	protected open fun afterCreate(savedInstanceState: Bundle?) {

	}

	open fun initToolbar() {

	}

	open fun initData(savedInstanceState: Bundle?) {}

	open fun initListeners() {

	}

	/**
	 * Delegates to getLayoutResId, so a subclass can override either one to supply the layout.
	 */
	open fun getLayoutId(): Int = getLayoutResId()

	open fun getLayoutResId(): Int = 0


	override fun onStart() {
		super.onStart()
		Logger.getInstance().log("${javaClass.simpleName} onStart")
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

	open fun onToolbarRightTextClick(view: View) {

	}

	override fun attachBaseContext(newBase: Context) {
		super.attachBaseContext(ConnectionTypeProvider.wrapContextLocale(newBase))
	}

	override fun getDelegate(): AppCompatDelegate {
		cachedDelegate ?: run {
			cachedDelegate = ForwardingAppCompatDelegate(super.getDelegate())
		}
		return cachedDelegate!!
	}


}
