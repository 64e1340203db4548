/*
 * Shows an about screen with the app name and version and, when the app info entry "help" under
 * "." equals the string "true", a contact list built from the SDK config JSON. onCreate points
 * ResourceHelper at the application context before any resource lookup, picks the portrait or
 * landscape layout, then calls initViews. initViews fills the texts and may call initHelpList,
 * which loads the rows and attaches AboutAdapter. The adapter reads the activity's shared items
 * list, so that list must be filled before the list view shows it. The back key is swallowed, so
 * the confirm button is the only exit, and it returns RESULT_CANCELED.
 */
package com.myapp.sdkproxy.app;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.myapp.sdkproxy.SdkProxy;
import com.myapp.sdkproxy.app.settings.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation") public class AboutActivity extends Activity implements OnClickListener {
    /**
     * Compared by identity in onClick to tell its clicks apart from other views.
     */
    Button confirmButton;
    private ListView helpListView;
    private AboutAdapter adapter;
    /**
     * Contact rows backing AboutAdapter, added once in initHelpList in the order qq, tel, mail.
     */
    private List<AboutItem> items = new ArrayList<>();

    /**
     * Every view id is resolved through ResourceHelper from its "R.id.name" path string, so
     * setContext must already have run.
     */
    private void initViews() {
        confirmButton = findViewById(ResourceHelper.getIdentifierByPath("R.id.btn_about_confirm"));
        confirmButton.setOnClickListener(this);
        TextView title = findViewById(ResourceHelper.getIdentifierByPath("R.id.about_title"));
        // The title reads "关于" and gains "/帮助" only when the help flag is exactly "true"; any
        // other value, or none, leaves it plain.
        title.setText("关于"+("true".equals(SdkProxy.getAppInfo(".","help"))?"/帮助":""));
        TextView content = findViewById(ResourceHelper.getIdentifierByPath("R.id.about_content1"));
        content.setText("应用名称："+ SdkProxy.getAppName());
        TextView content2 = findViewById(ResourceHelper.getIdentifierByPath("R.id.about_content2"));
        content2.setText("应用版本：V"+ SdkProxy.getAppVersionName() +"("+ SdkProxy.getAppVersionCode() +")");
        RelativeLayout layoutContent = findViewById(ResourceHelper.getIdentifierByPath("R.id._about_help_content"));
        // Uses the same flag test as the title: the help panel and its list are built only in the
        // "true" case, otherwise the panel is GONE and items stays empty.
        if(!"true".equals(SdkProxy.getAppInfo(".","help"))) {
            layoutContent.setVisibility(View.GONE);
        }else {
            layoutContent.setVisibility(View.VISIBLE);
            initHelpList();
        }
    }

    /**
     * ORs hide-navigation and immersive-sticky into the current flags, so the fullscreen flags set
     * in onCreate are kept; runs on each focus gain.
     */
    private void updateStatusBarStyle(){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    private void initHelpList() {
        helpListView = findViewById(ResourceHelper.getIdentifierByPath("R.id._about_help_listview"));
        JSONObject config;
        try {
            // A config that throws while parsing falls back to an empty object, so each optString
            // below returns its built-in default.
            config = new JSONObject(SdkProxy.getConfig());
        } catch (Exception e) {
            config = new JSONObject();
        }
        // Each row pairs a drawable id with the config value under "qq", "tel" or "mail", and
        // takes the default when the key is absent.
        items.add(new AboutItem(ResourceHelper.getIdentifierByPath("R.drawable._cms_help_b_qq"), config.optString("qq","100000000")));
        items.add(new AboutItem(ResourceHelper.getIdentifierByPath("R.drawable._cms_help_b_tel"),config.optString("tel","13000000000")));
        items.add(new AboutItem(ResourceHelper.getIdentifierByPath("R.drawable._cms_help_b_email"), config.optString("mail","service@support.example")));
        adapter = new AboutAdapter(this);
        helpListView.setAdapter(adapter);

        helpListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Adapter over the outer items list; the position doubles as the item id.
     */
    class AboutAdapter extends BaseAdapter {
        private Context context;

        public AboutAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a row only when no recycled view is given, and caches its child views in a
         * holder stored as the view's tag. Recycled rows reuse that holder, so each call only
         * rebinds the icon and label for the position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AboutItemHolder holder = null;
            if (convertView == null) {
                holder = new AboutItemHolder();
                convertView = LayoutInflater.from(context).inflate(ResourceHelper.getIdentifierByPath("R.layout._cms_help_listview_item"), null);
                holder.icon = convertView.findViewById(ResourceHelper.getIdentifierByPath("R.id._cms_help_listitem_tv"));
                holder.badge = convertView.findViewById(ResourceHelper.getIdentifierByPath("R.id._cms_help_listitem_iv"));
                holder.title = convertView.findViewById(ResourceHelper.getIdentifierByPath("R.id._cms_help_listitem_tl"));
                convertView.setTag(holder);
            } else {
                holder = (AboutItemHolder) convertView.getTag();
            }
            holder.icon.setImageResource(items.get(position).iconResId);
            holder.title.setText(items.get(position).label);
            return convertView;
        }

        class AboutItemHolder {
            ImageView icon;
            ImageView badge;
            TextView title;
        }
    }

    /**
     * One contact row: a drawable resource id and the text shown beside it.
     */
    public class AboutItem {
        int iconResId;
        String label;

        public AboutItem(int iconResId, String label) {
            this.iconResId = iconResId;
            this.label = label;
        }

    }

    @Override
    public void onClick(View v) {
        // Closes the screen and reports RESULT_CANCELED to any caller that is waiting on a result.
        if (v == confirmButton) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView and initViews, which resolve layouts and ids through
        // ResourceHelper.
        ResourceHelper.setContext(getApplicationContext());
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // The orientation at creation picks the layout: portrait uses _about_activity, and any
        // other orientation uses the _land variant.
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            setContentView(ResourceHelper.getIdentifierByPath("R.layout._about_activity"));
        }else{
            setContentView(ResourceHelper.getIdentifierByPath("R.layout._about_activity_land"));
        }
        // Touches outside the window do not close it.
        setFinishOnTouchOutside(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back means the user can leave only through the confirm button.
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
        // Reapplied each time the window regains focus.
        if (hasFocus) {
            updateStatusBarStyle();
        }
    }
}
