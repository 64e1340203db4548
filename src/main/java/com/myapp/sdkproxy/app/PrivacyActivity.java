/*
 * Full-screen page that loads into a WebView the address passed in the "url" extra, which
 * SdkFacade.openPrivacy fills from the app info's privacy_url entry.
 */
package com.myapp.sdkproxy.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.myapp.sdkproxy.app.settings.ResourceHelper;

/**
 * Shows the privacy page whose address comes in the intent's "url" extra.
 */
public class PrivacyActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ResourceHelper must have a context before it can resolve the layout and view ids by
        // resource path below.
        ResourceHelper.setContext(getApplicationContext());
        setContentView(ResourceHelper.getIdentifierByPath("R.layout._cms_privacy_activity"));
        WebView webView = findViewById(ResourceHelper.getIdentifierByPath("R.id._cms_privacy_wv"));
        webView.loadUrl(getIntent().getStringExtra("url"));
        findViewById(ResourceHelper.getIdentifierByPath("R.id._cms_privacy_back_btn")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the hardware back key means the page closes only through its own on-screen
        // back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
