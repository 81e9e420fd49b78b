/*
 * Shows the stored trace for one number and can hand a chosen line to a messaging app. onCreate
 * reads company_name and query_nu from the intent extras, titles the screen with both and lists
 * the number's query_history rows through getData. Tapping a row builds a time and context text in
 * content, and dialog() offers to send it. Nothing here writes to the database.
 */
package garnorel.expressquery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

public class QueryResultActivity extends Activity {
	private ListView resultListView;
	private List<Map<String, Object>> mData;
	private TextView resultTitleView;
	private String companyName ="";
	private String queryNu = "";
	private String content;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_result_activity);
		// AdManager.init runs before the AdView is created; the view is then added on top of the
		// content at full width, pinned to the top-left.
		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		AdView adView = new AdView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		addContentView(adView, params);

		
		Bundle extras = this.getIntent().getExtras();
		companyName= extras.getString("company_name");
		queryNu =extras.getString("query_nu");
		resultListView = (ListView) findViewById(R.id.result_list_listview);
		LinearLayout backLayout = (LinearLayout)findViewById(R.id.result_list_activity_back_linearlayout);
		backLayout.setOnClickListener(new View.OnClickListener() 
		{public void onClick(View v) 
		{ 
			finish();		      
		} });
		
		resultTitleView = (TextView)findViewById(R.id.result_title);
		resultTitleView.setText(companyName+" "+queryNu);
		// Two separate getData calls fill mData and the adapter; item clicks read mData by
		// position, so both calls must return the same rows in the same order.
		mData = getData(queryNu);
		// new一个SimpleAdapter对象
		SimpleAdapter adapter = new SimpleAdapter(this,getData(queryNu),R.layout.query_result_item,
			new String[] {"time","context"},
			new int[] {R.id.time,R.id.context});
		
		resultListView.setAdapter(adapter);
	    // ListView点击事件处理
		  resultListView.setOnItemClickListener(new ListView.OnItemClickListener() {
	 		     
	 		      @Override
	 		      public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	 		    	  // Example: time T and context C give "T——C", which the confirm button puts
	 		    	  // in the message body.
	 		    	  content = mData.get(position).get("time")+"——"+mData.get(position).get("context");
	 		    	  dialog();
		 		    		 
	 		      }
	 		     });  

	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Returns one map per query_history row whose query_nu equals query_no, sorted by query_time
	 * text descending, with time and context keys matching the adapter's from array. query_time
	 * holds the time text taken from the courier's reply, so the order is chronological only when
	 * that text sorts like a date; no matching row gives an empty list.
	 */
	private List<Map<String, Object>> getData(String query_no) {  
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
        DatabaseHelper dbHelper = new DatabaseHelper(this,"expressqry.db");
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("query_history", new String[]{"query_nu","query_time","query_desc"}, "query_nu=?", new String[]{query_no}, null, null, "query_time desc ");


        while (cursor.moveToNext()) { 
        	String info = cursor.getString(cursor.getColumnIndex("query_desc"));
        	String qtime = cursor.getString(cursor.getColumnIndex("query_time"));
        	Map<String, Object> map = new HashMap<String, Object>();
			map.put("time", qtime);
			map.put("context",info);
			list.add(map);
        }
        cursor.close();
        dbHelper.close();
    return list;

  }  
	
	 protected void dialog() {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("将查询结果作为短信内容?");
	        builder.setTitle("提示");
	        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	                 dialog.dismiss();
	                 
	                 // ACTION_SENDTO with a bare smsto: URI names no recipient, so the recipient
	                 // is left to be chosen in the messaging app; the sms_body extra fills the
	                 // text with content.
	                 Intent intent = new Intent(Intent.ACTION_SENDTO
							, Uri.parse("smsto:"));
					 intent.putExtra("sms_body", content);
					 startActivity(intent);
	        }
	        });
	        
	        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() { 
	        @Override 
	            public void onClick(DialogInterface dialog, int which) { 
	        	dialog.dismiss(); 
	            } 
	        });
	        builder.create().show();

	   }
	
	
}
