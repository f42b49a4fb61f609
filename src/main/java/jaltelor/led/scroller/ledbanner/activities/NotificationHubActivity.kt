package jaltelor.led.scroller.ledbanner.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.ads.AdState
import app.analytics.InstrumentationUtil
import app.analytics.PurchaseGate
import com.google.gson.internal.c_2

class NotificationHubActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val intent = getIntent()
        var featureKey: String? = null
        if (intent != null) {
            featureKey = intent.getExtras()?.getString(c_2.g(
                "",
                ""
            ))
        }

        if (featureKey == null || featureKey.isEmpty()) {
            finish()
            return
        }

        when (featureKey) {
            c_2.g("", "") -> {
                InstrumentationUtil.logFirstTimeEvent(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
                InstrumentationUtil.logOnce(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
            }
            c_2.g("", "") -> {
                InstrumentationUtil.logFirstTimeEvent(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
                InstrumentationUtil.logOnce(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
            }
            c_2.g("", "") -> {
                InstrumentationUtil.logFirstTimeEvent(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
                InstrumentationUtil.logOnce(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
            }
            c_2.g("", "") -> {
                InstrumentationUtil.logFirstTimeEvent(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
                InstrumentationUtil.logOnce(
                    this,
                    c_2.g(
                        "",
                        ""
                    ),
                    null
                )
            }
        }

        if (IapActivity.isActive) {
            finish()
            return
        }

        if (AdState.isShowing) {
            finish()
            return
        }

        if (PurchaseGate.active) {
            finish()
            return
        }

        if (NewMainActivity.guideShown) {
            finish()
            return
        }

        val mainIntent = Intent(this, NewMainActivity::class.java)
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        mainIntent.putExtra(c_2.g("", ""), featureKey)
        startActivity(mainIntent)
        finish()
    }
}
