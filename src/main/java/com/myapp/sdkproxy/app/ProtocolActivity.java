/*
 * Asks the user to accept a privacy agreement once and records the answer in ProtocolPrefs.
 * onCreate finishes at once if acceptance is already stored. Otherwise it points ResourceHelper at
 * the application context, picks a layout by orientation and builds the views. The first panel
 * shows a text whose bracketed agreement title opens PrivacyActivity with a URL, and cancel swaps
 * to a second panel. Agree or confirm store acceptance and return RESULT_OK, disagree returns
 * RESULT_CANCELED, and back is swallowed.
 */
package com.myapp.sdkproxy.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.myapp.sdkproxy.SdkProxy;
import com.myapp.sdkproxy.app.settings.ProtocolPrefs;
import com.myapp.sdkproxy.app.settings.ResourceHelper;

import java.util.Locale;

@SuppressWarnings("deprecation") public class ProtocolActivity extends Activity implements OnClickListener {
    /**
     * Kept as fields so onClick can match the clicked view by identity.
     */
    private Button cancelButton, confirmButton, disagreeButton, agreeButton;
    private LinearLayout contentLayout, secondaryContentLayout;
    private void initViews() {
        contentLayout = findViewById(ResourceHelper.getIdentifierByPath("R.id._protocol_content_1"));
        secondaryContentLayout = findViewById(ResourceHelper.getIdentifierByPath("R.id._protocol_content_2"));
        // Starts on the first panel; cancel later switches to the second.
        contentLayout.setVisibility(View.VISIBLE);
        secondaryContentLayout.setVisibility(View.GONE);
        cancelButton = findViewById(ResourceHelper.getIdentifierByPath("R.id.btn_protocol_cancel"));
        confirmButton = findViewById(ResourceHelper.getIdentifierByPath("R.id.btn_protocol_confirm"));
        disagreeButton = findViewById(ResourceHelper.getIdentifierByPath("R.id.btn_protocol_disagree"));
        agreeButton = findViewById(ResourceHelper.getIdentifierByPath("R.id.btn_protocol_agree"));
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        agreeButton.setOnClickListener(this);

        TextView contentText = findViewById(ResourceHelper.getIdentifierByPath("R.id.protocol_content"));
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用前，请务必阅读我们的《用户隐私协议》。");

        // 实例化一个Color的ForegroundColorSpan对象，
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#0091FF"));
        // 点击后打开隐私协议页面
        ClickableSpan clickSpan = new ClickableSpan() {

            @Override
            public void onClick(View v) {
                // Builds the URL from the app info entry "program_id" and the default locale
                // written as language_country, e.g. zh_CN. It then strips every backtick from the
                // whole string and passes the result to PrivacyActivity as the "url" extra.
                String url = "h`t`t`p`s`:`/`/`o`p`e`n`.`p`o`r`t`a`l`.`e`x`a`m`p`l`e`/`u`s`e`r`s`/`p`r`o`t`o`c`o`l`?`p`i`d="+ SdkProxy.getAppInfo(".","program_id") +"`&`l`a`n`g="+ Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
                Intent intent = new Intent(ProtocolActivity.this, PrivacyActivity.class);
                intent.putExtra("url", url.replace("`",""));
                startActivity(intent);
            }
        };


        // 设置《用户隐私协议》的点击范围
        builder.setSpan(clickSpan, 46, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 设置自定义ForegroundColorSpan
        builder.setSpan(colorSpan, 46, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The click span receives touches only once LinkMovementMethod is set. The hard-coded span
        // offsets 46 to 54 cover 《用户隐私协议》, indexes 46 through 53 with an exclusive end, and must
        // be recomputed if the sentence changes.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        contentText.setText(builder);
    }
    private void updateStatusBarStyle(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            contentLayout.setVisibility(View.GONE);
            secondaryContentLayout.setVisibility(View.VISIBLE);
        }
        if (v == agreeButton||v == confirmButton) {
            // Acceptance is saved before finishing, so the next onCreate finishes right away.
            ProtocolPrefs.getInstance(this).setProtocolAccepted(true);
            setResult(Activity.RESULT_OK);
            finish();
        }
        if (v == disagreeButton) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProtocolPrefs prefs = ProtocolPrefs.getInstance(this);
        // Already accepted: finish without building any views.
        if(prefs.isProtocolAccepted()) {
		finish();
        }else {
        // Must come before setContentView and initViews, which look up resources by path.
        ResourceHelper.setContext(getApplicationContext());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setContentView(ResourceHelper.getIdentifierByPath("R.layout._protocol_activity"));
        }else{
            setContentView(ResourceHelper.getIdentifierByPath("R.layout._protocol_activity_land"));
        }
        // Outside touches cannot dismiss the window.
        setFinishOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallowing back forces a choice through the buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the immersive flags whenever focus returns.
        if (hasFocus) {
            updateStatusBarStyle();
        }
    }
}
