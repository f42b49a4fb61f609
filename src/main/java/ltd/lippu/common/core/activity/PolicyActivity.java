package ltd.lippu.common.core.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.internal.c_2;

import jaltelor.led.scroller.ledbanner.R;

public class PolicyActivity extends AppCompatActivity {
    private ActionBar actionBar = null;
    private String policyEmail;
    private ProgressBar progressBar;
    private WebView webView;

    private void initView(final String url) {
        this.progressBar = findViewById(R.id.progress_bar);
        this.webView = findViewById(R.id.ad_consent_webview);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView webView, String pageUrl) {
                PolicyActivity.this.progressBar.setVisibility(View.GONE);
                super.onPageFinished(webView, pageUrl);
            }

            @Override
            public final void onPageStarted(WebView webView, String pageUrl, Bitmap bitmap) {
                PolicyActivity.this.progressBar.setVisibility(View.VISIBLE);
                super.onPageStarted(webView, pageUrl, bitmap);
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView webView, String pageUrl) {
                webView.loadUrl(pageUrl);
                return super.shouldOverrideUrlLoading(webView, pageUrl);
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public final void onProgressChanged(WebView webView, int newProgress) {
                if (newProgress == 100) {
                    PolicyActivity.this.progressBar.setVisibility(View.GONE);
                } else {
                    PolicyActivity.this.progressBar.setVisibility(View.VISIBLE);
                    PolicyActivity.this.progressBar.setProgress(newProgress);
                }
            }
        });
        this.webView.loadUrl(url);
    }

    @Override
    public void onCreate(Bundle bundle) {
        String key;
        String encoded;
        super.onCreate(bundle);
        try {
            if (this.actionBar == null) {
                this.actionBar = getSupportActionBar();
            }
            this.actionBar.setDisplayHomeAsUpEnabled(true);
            this.actionBar.setBackgroundDrawable(new ColorDrawable(getIntent().getIntExtra(c_2.g("", ""), Color.BLACK)));
            this.actionBar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.ad_policy_activity);
        this.policyEmail = getIntent().getStringExtra(c_2.g("", ""));
        StringBuilder sb = new StringBuilder();
        sb.append(getIntent().getStringExtra(c_2.g("", "")));
        sb.append(c_2.g("", ""));
        sb.append(getPackageName());
        boolean booleanExtra = getIntent().getBooleanExtra(c_2.g("", ""), false);
        StringBuilder builder = new StringBuilder(sb.toString());
        builder.append(c_2.g("", ""));
        if (booleanExtra) {
            encoded = "MQ==";
            key = "ELmgQ8Z3";
        } else {
            encoded = "MA==";
            key = "u5iZJq1C";
        }
        builder.append(c_2.g(encoded, key));
        String pageUrl = builder.toString();
        try {
            setTitle(getIntent().getStringExtra(c_2.g("", "")));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        initView(pageUrl);
    }

    @Override
    public void onDestroy() {
        try {
            WebView webView = this.webView;
            if (webView != null) {
                webView.removeAllViews();
                this.webView.setTag(null);
                this.webView.clearCache(true);
                this.webView.clearHistory();
                this.webView.destroy();
                this.webView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        WebView webView = this.webView;
        if (webView != null) {
            webView.onResume();
        }
    }
}
