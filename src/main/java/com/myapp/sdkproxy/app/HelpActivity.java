/*
 * Shows a contact list of qq, tel and mail values read from the SDK config JSON, with cancel and
 * close buttons that both finish the activity. onCreate sets up a title-less, transparent,
 * fullscreen window and sets the layout. It then wires the buttons and calls initViews, which
 * fills items and attaches HelpAdapter to read that shared list. Every resource is looked up by
 * name at run time through getResourceId, against this app's own package. The back key is
 * swallowed, so the two buttons are the only exits.
 */
package com.myapp.sdkproxy.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.myapp.sdkproxy.SdkProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("deprecation") public class HelpActivity extends Activity {
	private ListView helpListView;
	private HelpAdapter adapter;

	/**
	 * Holds this for the click listeners; it is set first thing in onCreate.
	 */
	private Activity activity;
	/**
	 * Rows for HelpAdapter, added in initViews in the order qq, tel, mail.
	 */
	private List<HelpItem> items = new ArrayList<HelpItem>();

	private void initViews() {
		helpListView = findViewById(getResourceId(this, "id", "_cms_help_listview"));
		JSONObject config;
		try {
			// If the config cannot be parsed, the empty object makes every optString below return
			// its default.
			config = new JSONObject(SdkProxy.getConfig());
		} catch (Exception e) {
			config = new JSONObject();
		}
		items.add(new HelpItem(getResourceId(this, "drawable", "_cms_help_b_qq"), config.optString("qq", "100000000")));
		items.add(new HelpItem(getResourceId(this, "drawable", "_cms_help_b_tel"),config.optString("tel", "13000000000")));
		items.add(new HelpItem(getResourceId(this, "drawable", "_cms_help_b_email"), config.optString("mail", "service@support.example")));

		adapter = new HelpAdapter(this);
		helpListView.setAdapter(adapter);

		helpListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			}
		});
	}

	class HelpAdapter extends BaseAdapter {
		private Context context;

		public HelpAdapter(Context context) {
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
		 * Holder pattern: a fresh row is inflated and its children are cached in a tag only when
		 * convertView is null. Recycled rows reuse the tag, and only the icon and label are
		 * rebound for each position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			HelpItemHolder holder = null;
			if (convertView == null) {
				holder = new HelpItemHolder();
				// Layout and ids are resolved against HelpActivity.this rather than the adapter's
				// context; both point at this activity, since the adapter is built with this.
				convertView = LayoutInflater.from(context).inflate(getResourceId(HelpActivity.this, "layout", "_cms_help_listview_item"), null);
				holder.icon = convertView.findViewById(getResourceId(HelpActivity.this, "id", "_cms_help_listitem_tv"));
				holder.badge = convertView.findViewById(getResourceId(HelpActivity.this, "id", "_cms_help_listitem_iv"));
				holder.title = convertView.findViewById(getResourceId(HelpActivity.this, "id", "_cms_help_listitem_tl"));
				convertView.setTag(holder);
			} else {
				holder = (HelpItemHolder) convertView.getTag();
			}
			holder.icon.setImageResource(items.get(position).iconResId);
			holder.title.setText(items.get(position).label);
			return convertView;
		}

		class HelpItemHolder {
			ImageView icon;
			ImageView badge;
			TextView title;
		}
	}

	/**
	 * One row: a drawable id plus the text shown beside it.
	 */
	public class HelpItem {
		int iconResId;
		String label;
		public HelpItem(int iconResId, String label) {
			this.iconResId = iconResId;
			this.label = label;
		}

	}

	/**
	 * Looks a resource up by type and name in this app's package; Resources.getIdentifier returns
	 * 0 when no such resource exists.
	 */
	private static int getResourceId(Context context, String type, String path) {
		return context.getResources().getIdentifier(path, type, context.getPackageName());
	}

	private void updateStatusBarStyle(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		// Window features must be requested before setContentView, which is why this step comes
		// first.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		setContentView(getResourceId(this, "layout", "_cms_help_activity"));
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// Both buttons end the activity in the same way, without setting a result.
		Button cancelButton = findViewById(getResourceId(this, "id", "_cms_help_cancel_btn"));
		Button closeButton = findViewById(getResourceId(this, "id", "_cms_help_close_btn"));
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		closeButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Consumed, so back does nothing and only the buttons close the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Restores the hide-navigation and immersive flags whenever focus returns.
		if(hasFocus) {
			updateStatusBarStyle();
		}
	}
}
