/*
 * Lists every saved query, newest first, and lets the user either reopen its stored trace or fetch
 * it again. getData turns the query_info rows into maps; tapping a row copies that row's number,
 * names and description into fields and opens dialog(). Confirming repeats the network query for
 * that row on a worker thread. Back on the UI thread it replaces the row's stored records through
 * insertInfo and Deal, the same steps the query screen uses, and opens QueryResultActivity;
 * cancelling opens the stored trace directly. Deal, insert and insertInfo read those fields, so
 * the fields must hold the row before they run.
 */
package garnorel.expressquery;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

import util.ExpressUtil;
import util.HttpClient;

public class QueryHistoryActivity extends Activity{
	private ListView resultListView;
	private List<Map<String, Object>> mData;
	private TextView resultTitleView;
	private String companyName ="";
	private String company_little_name ="";
	private String history_no ="";
	private String desc ="";
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        setContentView(R.layout.query_history_activity);  
        AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		AdView adView = new AdView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// The ad view is laid over the content after AdManager.init has run, at full width and
		// pinned to the top-left.
		addContentView(adView, params);
		resultListView = (ListView)findViewById(R.id.history_list_listview);
		LinearLayout backLayout = (LinearLayout)findViewById(R.id.history_list_activity_back_linearlayout);
		backLayout.setOnClickListener(new View.OnClickListener() 
		{public void onClick(View v) 
		{
				finish();		      
		} });

		// mData and the adapter's list come from two separate runs of getData; clicks index mData,
		// so the two must list the same rows in the same order, which holds while query_info is
		// not changed in between.
		mData = getData();
		SimpleAdapter adapter = new SimpleAdapter(this,getData(),
				R.layout.query_history_item,
				new String[] {"history_time","history_no","history_desc","title_name","company_name"},
				new int[] {R.id.history_time_desc,R.id.history_no,R.id.history_desc,R.id.title_name,R.id.company_name});
		resultListView.setAdapter(adapter);
		  resultListView.setOnItemClickListener(new ListView.OnItemClickListener() {
	 		     
	 		      @Override
	 		      public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
	 		    	  // These fields are read later by the dialog's buttons, Deal and insertInfo;
	 		    	  // a second tap before a reply arrives overwrites them.
	 		    	  history_no  = (String) mData.get(position).get("history_no");
	 		    	  company_little_name  = (String) mData.get(position).get("title_name");
	 		    	  companyName  = (String) mData.get(position).get("company_name");
	 		    	  desc  = (String) mData.get(position).get("history_desc");
	 		    	  dialog();
	 		      }
	 		     });  
       
    }
    /**
     * Builds one map per query_info row, keyed for the adapter. The title_name key holds
     * company_little_name, the short name used for requests and logos. query_time is stored as
     * yyyy-MM-dd HH:mm:ss text, so descending text order is newest first.
     */
    private List<Map<String, Object>> getData() {  
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();  
        DatabaseHelper dbHelper = new DatabaseHelper(this,"expressqry.db");
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        Cursor cursor = db.query("query_info", new String[]{"query_nu","query_time","query_desc","company_name","company_little_name"}, null, null, null, null, "query_time desc ");


        while (cursor.moveToNext()) { 
        	String history_no = cursor.getString(cursor.getColumnIndex("query_nu"));
        	String company_name = cursor.getString(cursor.getColumnIndex("company_name"));
        	String info = cursor.getString(cursor.getColumnIndex("query_desc"));
        	String company_little_name = cursor.getString(cursor.getColumnIndex("company_little_name"));
        	String qtime = cursor.getString(cursor.getColumnIndex("query_time"));
        	Map<String, Object> map = new HashMap<String, Object>();
			map.put("company_name", company_name);
			map.put("title_name", company_little_name);
			map.put("history_time", qtime);
			map.put("history_no",history_no);
			map.put("history_desc",info);
			list.add(map);
        }
        cursor.close();
        dbHelper.close();
    return list;

  }  
    		
	/**
	 * Same parsing as on the query screen: "{time:T,context:C}" splits into "{time:T" and
	 * "context:C}", giving T and C for insert. The number comes from the history_no field instead
	 * of an edit box, so that field must be set for the row being refreshed. Always returns "1".
	 */
	public String Deal(String Content){
		String strResult = "1";
		String[] strArray;
		strArray = Content.split(",");  
		if(strArray[0].indexOf("time", 0)!=-1){
			insert(company_little_name,history_no,strArray[0].replace("{time:", ""),strArray[1].replace("context:", "").replace("}", ""));
		}
		return strResult;
		
	}
		
	/**
	 * Opens the database with version 2, adds one query_history row and closes it. The
	 * company_name column receives the caller's value, which is the short name when the call comes
	 * from Deal. Always returns 0.
	 */
	public int insert(String companyName,String queryNo,String strDate,String info){
		ContentValues values = new ContentValues();
        values.put("company_name", companyName);
        values.put("query_nu", queryNo);
        values.put("query_time",strDate);
        values.put("query_desc", info);
        
        DatabaseHelper dbHelper = new DatabaseHelper(this,"expressqry.db",2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("query_history", null, values);
        dbHelper.close();
        return 0;
		
	}
	   /**
	    * Re-creates the query_info row for the refreshed number with the stored names and
	    * description but a new timestamp, so the row sorts to the top the next time getData runs;
	    * the list on this screen is only built in onCreate.
	    */
	   public int insertInfo(){
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日期格式
		Date date = new Date();
		ContentValues values = new ContentValues();
        values.put("company_name", companyName);
        values.put("query_nu", history_no);
        values.put("query_time", dd.format(date));
        values.put("company_little_name", company_little_name);
        values.put("query_desc", desc);
        
        DatabaseHelper dbHelper = new DatabaseHelper(this,"expressqry.db",2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("query_info", null, values);
        dbHelper.close();
        return 0;
		
	}
	   
	   /**
	    * Asks whether to query again; both buttons act on whatever row the fields hold when they
	    * are pressed.
	    */
	   protected void dialog() {
	        AlertDialog.Builder builder = new AlertDialog.Builder(this);
	        builder.setMessage("确定重新查询吗?");
	        builder.setTitle("提示");
	        builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
	        @Override
	        public void onClick(DialogInterface dialog, int which) {
	                 dialog.dismiss();
	                 
	                 // The request runs on its own thread, and the reply is handled back on the UI
	                 // thread, for this row even if another row was tapped in between.
	                 final String no = history_no, shortName = company_little_name, name = companyName, description = desc;
	                 new Thread(new Runnable() {public void run()
	                 {
	                 // No progress dialog is shown here, so nothing drops a reply; every reply
	                 // reaches the UI-thread block below.
	                 final String response = HttpClient.sendQueryRequest(shortName,no);
	                 runOnUiThread(new Runnable() {public void run()
	                 {
	                 // Restoring the fields is needed because Deal and insertInfo read the fields,
	                 // not the copies; a tap on another row while waiting would otherwise attach
	                 // these records to that row's number.
	                 history_no = no; company_little_name = shortName; companyName = name; desc = description;
	         		try {
					 // Each match becomes one trace line once its quotes are stripped, for example
					 // {time:T,context:C}. A null reply, or a record with no comma, throws here,
					 // before any stored row is removed.
					 Pattern p = Pattern.compile("\\{\"time\":\"(.+?)\"\\}");
					 Matcher m = p.matcher(response);
					 ExpressUtil.checkTraceRecords(m);
			         				        
			        DatabaseHelper dbHelper = new DatabaseHelper(QueryHistoryActivity.this,"expressqry.db");

			        SQLiteDatabase db = dbHelper.getReadableDatabase();

					// Old trace and summary rows for the number are removed so the new ones
					// replace them, and refreshing does not add a second list entry for the same
					// number.
					db.delete("query_history", "query_nu=?", new String[]{history_no});
					db.delete("query_info", "query_nu=?", new String[]{history_no});
					dbHelper.close();
					insertInfo();
				        while (m.find()) {
				        	Deal(m.group().replaceAll("\"", ""));
				        }
				Intent intent = new Intent();
				intent.setClass(QueryHistoryActivity.this, QueryResultActivity.class);
				Bundle bundle= new Bundle();
		        bundle.putString("company_little_name",company_little_name);
		        bundle.putString("query_nu",history_no);
		        bundle.putString("company_name",companyName);
		        intent.putExtras(bundle);
				startActivity(intent);
               }catch(Exception e){

        		 // Any exception above ends here; a null reply or a record with no comma leaves the
        		 // stored records as they were.
        		 Toast.makeText(QueryHistoryActivity.this, "获取信息失败，请稍后重试！", Toast.LENGTH_LONG).show(); 

               }
	                 } });
	                 } }).start();
	        }
	        });
	        
	        // Cancel skips the network and opens the trace already stored in query_history for the
	        // selected number; the result screen reads company_name and query_nu from the extras.
	        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() { 
	        @Override 
	            public void onClick(DialogInterface dialog, int which) { 
	        	dialog.dismiss(); 
	        	Intent intent = new Intent();
				intent.setClass(QueryHistoryActivity.this, QueryResultActivity.class);
				Bundle bundle= new Bundle();
		        bundle.putString("company_little_name",company_little_name);
		        bundle.putString("query_nu",history_no);
		        bundle.putString("company_name",companyName);
		        intent.putExtras(bundle);
				startActivity(intent);
	            } 
	        });
	        builder.create().show();

	   }

}
