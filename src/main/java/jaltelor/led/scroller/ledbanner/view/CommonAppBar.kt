package jaltelor.led.scroller.ledbanner.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.AppUtils
import androidx.constraintlayout.widget.ConstraintLayout
import jaltelor.led.scroller.ledbanner.R

class CommonAppBar(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {

    private val backView: View
    private val titleView: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_common_app_bar, this)
        backView = findViewById(R.id.backView)
        titleView = findViewById(R.id.titleView)

        AppUtils.setThrottledClickListener(backView) {
            onAppBarClickListener?.onClick()
        }

        val typedArray = context.obtainStyledAttributes(attr, AppUtils.titleAttrs)
        val title = typedArray.getString(0)
        typedArray.recycle()
        titleView.text = title
    }

    fun setTitle(title: String) {
        titleView.post { titleView.text = title }
    }

    interface OnAppBarClickListener {
        fun onClick()
    }

    var onAppBarClickListener: OnAppBarClickListener? = null
}
