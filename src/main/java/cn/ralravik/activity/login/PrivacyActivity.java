/*
 * Shows a web page full screen in a WebView. It opens the URL passed through actionStart or, when
 * no "url" extra is given, the app's privacy policy URL. Links tapped inside the page load in the
 * same view.
 */
package cn.ralravik.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.ralravik.baseActivity.BaseActivity;
import cn.ralravik.view.CustomWebView;
import cn.dortafen.sport.R;

import com.gyf.barlibrary.ImmersionBar;

public class PrivacyActivity extends BaseActivity {

    private String url;
    private LinearLayout root_view;
    private CustomWebView wb_privacy;

    /**
     * 跳转方法
     *
     * @param context 上下文对象
     * @param url     链接
     */
    public static void actionStart(Context context, String url) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);
        setTitle("");
        url = getIntent().getStringExtra("url");
        initView();
        initImmersionBar();
    }

    private void initView() {
        // Covers callers that start this activity without actionStart, such as the privacy link in
        // the splash dialog.
        if (null == url) {
            url = getString(R.string.privacy_url);
        }
        root_view = (LinearLayout) findViewById(R.id.root_view);
        wb_privacy = (CustomWebView) findViewById(R.id.wb_privacy);
        wb_privacy.loadUrl(url);
        wb_privacy.getSettings();
        wb_privacy.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL in this view and returning true keeps link navigation inside the
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }

    public void initImmersionBar() {
        // ImmersionBar adjusts root_view for the status bar.
        ImmersionBar.with(this).titleBar(root_view).init();
    }

}
