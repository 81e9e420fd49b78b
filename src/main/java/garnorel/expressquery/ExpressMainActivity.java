/*
 * The main screen, which lists express companies from the expressqry.db SQLite database. The user
 * can switch between common and all companies, or filter by short name as they type. refreshList
 * rebuilds mData through getData, which picks one of three queries by a sort code, and sets a new
 * SimpleAdapter. Item clicks read mData at the clicked position and pass that company's fields to
 * ExpressQueryActivity. Exit always goes through a confirmation dialog, reached from the menu, the
 * exit layout or the back key.
 */
package garnorel.expressquery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpressMainActivity extends Activity {

	private Button commonButton, allButton;
	private EditText editText;
	private ListView list;
	/**
	 * Holds the search box's latest text, set by the text watcher just before refreshList("3").
	 * getData reads it only in search mode.
	 */
	private String searchText;

	/**
	 * Item clicks index this list by position, so its order must match the rows the adapter shows.
	 */
	private List<Map<String, Object>> mData; // 接收getData方法返回的数据

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Menu.FIRST is the exit item and Menu.FIRST + 1 the about item. onOptionsItemSelected
		// matches on these ids.
		menu.add(Menu.NONE, Menu.FIRST, 1, R.string.exit);
		menu.add(Menu.NONE, Menu.FIRST + 1, 2, R.string.about);
		return super.onCreateOptionsMenu(menu);
	}

	// 点击menu里的item时触发该事件
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == Menu.FIRST) {
			dialog();
		}
		if (item.getItemId() == Menu.FIRST + 1) {
			aboutdialog();
		}
		// After either dialog is shown, the superclass still supplies the return value.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_list_activity);
		list = (ListView) findViewById(R.id.company_list_listview);
		editText = (EditText) findViewById(R.id.search_input_edit);
		editText.addTextChangedListener(textWatcher);

		// 查询记录
		LinearLayout recordLayout = (LinearLayout) findViewById(R.id.company_list_activity_record_linearlayout);
		recordLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(ExpressMainActivity.this,
						QueryHistoryActivity.class);
				// The bundle is empty, so the history screen receives no extras from here.
				Bundle data = new Bundle();
				intent.putExtras(data); // 把我们的数据包添加到intent
				ExpressMainActivity.this.startActivity(intent);
			}
		});

		// 退出
		LinearLayout exitLayout = (LinearLayout) findViewById(R.id.company_list_activity_exit_linearlayout);
		exitLayout.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog();
			}
		});

		commonButton = (Button) findViewById(R.id.common_btn);
		allButton = (Button) findViewById(R.id.all_btn);
		// ==========================显示所有公司
		allButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The search box is visible only in all mode, and the common tab hides it again.
				editText.setVisibility(LinearLayout.VISIBLE);// 使搜索框显示
				Drawable drawable = ExpressMainActivity.this.getResources()
						.getDrawable(R.drawable.all_btn_press);
				// The active tab gets its pressed image and the other tab its normal image, so
				// exactly one tab looks selected.
				allButton.setBackgroundDrawable(drawable);
				drawable = ExpressMainActivity.this.getResources().getDrawable(
						R.drawable.common_btn_normal);
				commonButton.setBackgroundDrawable(drawable);
				refreshList("2");

			}
		});
		// ================================显示常用
		commonButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editText.setVisibility(LinearLayout.GONE);// 隐藏搜索框

				Drawable drawable = ExpressMainActivity.this.getResources()
						.getDrawable(R.drawable.all_btn_normal);
				allButton.setBackgroundDrawable(drawable);
				drawable = ExpressMainActivity.this.getResources().getDrawable(
						R.drawable.common_btn_press);
				commonButton.setBackgroundDrawable(drawable);
				refreshList("1");
			}
		});
		// The screen starts in common mode before either tab is tapped.
		refreshList("1");// 默认显示常用列表
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent();
				intent.setClass(ExpressMainActivity.this,
						ExpressQueryActivity.class);
				Bundle data = new Bundle();
				// Row keys map to bundle keys: "info" holds the short name, "name" the full name,
				// and "phone" and "url" the contact fields.
				data.putString("company_little_name", (String) mData.get(position).get(
						"info"));
				data.putString("company_name", (String) mData.get(position).get("name"));
				data.putString("company_phone_no", (String) mData.get(position).get(
						"phone"));
				data.putString("company_url", (String) mData.get(position).get("url"));
				intent.putExtras(data);
				ExpressMainActivity.this.startActivity(intent);

			}
		});

	}

	// ======================1显示常用公司，2显示全部公司，3按输入的简称搜索
	private void refreshList(String sort) {
		// mData is the copy that item clicks index. The adapter receives its own result from a
		// second getData call with the same sort code.
		mData = getData(sort);
		// The two arrays pair by index, so "title" fills R.id.title and so on. "img" holds an int
		// drawable id for the image view.
		SimpleAdapter adapter = new SimpleAdapter(this, getData(sort),// 数据源
				R.layout.vlist,// ListItem的XML实现
				// 动态数组与ListItem对应的子项
				new String[] { "title", "info", "img", "name", "phone", "url" },
				// ListItem的XML文件里面对应的控件ID
				new int[] { R.id.title, R.id.info, R.id.img, R.id.name,
						R.id.phone, R.id.url });
		list.setAdapter(adapter);
	}

	// =====================================规定1为常用公司列表,2为全部公司,3为按简称搜索
	private List<Map<String, Object>> getData(String sort) {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		Cursor cursor = null;
		DatabaseHelper databasehelper = new DatabaseHelper(this, "expressqry.db");
		SQLiteDatabase sqdatabase = databasehelper.getReadableDatabase();
		// The comparison is by reference. The literals "1", "2" and "3" used by this class's
		// callers are interned, so they match, but a String built at runtime would fall to the
		// search branch. Mode "1" keeps only rows with iscommon = 1.
		if (sort == "1")

			cursor = sqdatabase.query("express_company", new String[] {
					"company_id", "company_little_name", "company_name",
					"company_phone_no", "company_url" }, "iscommon=?",
					new String[] { "1" }, null, null, null);
		else if (sort == "2")
			cursor = sqdatabase.query("express_company", new String[] {
					"company_id", "company_little_name", "company_name",
					"company_phone_no", "company_url" }, null, null, null,
					null, null);
		else {
			// For search text "sf", the pattern is "%sf%", which matches any short name containing
			// sf. The text is bound through the ? placeholder rather than spliced into the SQL.
			String likePattern = "%" + searchText + "%";
			cursor = sqdatabase.query("express_company", new String[] {
					"company_id", "company_little_name", "company_name",
					"company_phone_no", "company_url" },
					"company_little_name like ?", new String[] { likePattern }, null,
					null, null);
		}

		// Each cursor row becomes one map. Columns are found by name, so the projection's order
		// does not matter.
		while (cursor.moveToNext()) {

			String id = cursor.getString(cursor.getColumnIndex("company_id"));

			String company_little_name = cursor.getString(cursor
					.getColumnIndex("company_little_name"));
			String company_name = cursor.getString(cursor
					.getColumnIndex("company_name"));
			String company_phone_no = cursor.getString(cursor
					.getColumnIndex("company_phone_no"));
			String company_url = cursor.getString(cursor
					.getColumnIndex("company_url"));
			// For example, company_id 5 gives "com_little_5", which is looked up as a drawable in
			// package garnorel.expressquery. getIdentifier returns 0 when no such drawable exists.
			String imgname = "com_little_" + id;// 根据公司代码构造图片名称
			// 得到公司图片ID
			int i = getResources().getIdentifier(imgname, "drawable",
					"garnorel.expressquery");

			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", id);// 编号
			map.put("info", company_little_name);// 公司简称
			map.put("name", company_name);// 完整的名称
			map.put("phone", company_phone_no);// 电话
			map.put("url", company_url);// 网址
			map.put("img", i);// 图片
			data.add(map);

		}
		// Each getData call opens its own helper and database, and closes both before returning
		// the list.
		cursor.close();
		databasehelper.close();
		return data;
	}

	private TextWatcher textWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {

			// Every text change re-reads the whole box, re-runs the search query and installs a
			// new adapter.
			searchText = editText.getText().toString();
			refreshList("3");
		}
	};

	// ==============定义退出的相关函数
	protected void dialog() {
		// The confirm button dismisses the dialog and finishes the activity, while the cancel
		// button only dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确定要退出吗?");
		builder.setTitle("提示");
		builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				ExpressMainActivity.this.finish();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	// ==============监听退出键==============
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Requiring a repeat count of zero means holding back shows the dialog once, not once per
		// auto-repeat event.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			dialog();

		}
		// Returns false for every key without calling the superclass handler.
		return false;
	}

	// 显示关于对话框
	protected void aboutdialog() {
		LayoutInflater inflater = ExpressMainActivity.this.getLayoutInflater();
		View layout = inflater.inflate(R.layout.about,
				(ViewGroup) findViewById(R.id.about));

		// The OK listener is empty because AlertDialog buttons dismiss the dialog by themselves
		// after a click.
		new AlertDialog.Builder(this).setView(layout).setPositiveButton("确定",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface arg0, int arg1) {

					}
				}).show();

	}

	private ArrayList LineList = new ArrayList();
}
