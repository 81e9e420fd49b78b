/*
 * Lets the user enter a tracking number for the courier named in the intent extras, fetch its
 * trace from the network and store it before QueryResultActivity opens. onCreate reads the
 * courier's short name, full name, site and phone from those extras and wires the back area and
 * the query button. The button handler runs the request on a worker thread. Back on the UI thread
 * it parses the reply and replaces every stored row for that number: insertInfo writes one summary
 * row, and Deal calls insert once per record. It then starts the result screen; all rows go to the
 * query_info and query_history tables of expressqry.db.
 */
package garnorel.expressquery;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import database.DatabaseHelper;

import entity.ExpressCompanyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.youmi.android.AdManager;
import net.youmi.android.AdView;

import util.ExpressUtil;
import util.HttpClient;

public class ExpressQueryActivity extends Activity {
	private ExpressCompanyEntity en;
	private TextView companyUrlView;
	private TextView companyPhoneView;
	private String company_name;
	private String company_little_name;
	private Button queryButton;
	private Button barcodeButton;
	private ImageView logoImage;
	private EditText edit_nu;
    private EditText edit_desc; 
	private ProgressDialog queryProgressDialog; 
	private int selectCompanyId = -1;
	protected int queryResult;
	protected void gotoQueryResultActivity() {
		if(!bStopQuery){
			Intent intent = new Intent(ExpressQueryActivity.this,QueryResultActivity.class);

			String companyName = en.company_name;

			intent.putExtra("SELECT_COMPANY_NAME",companyName);
			String number = edit_nu.getText().toString();
			intent.putExtra("SELECT_QUERY_NU",number);
			startActivity(intent);
		}
	}
	private TextView queryTitleView;
	private String queryNo;

	private Handler mHandler;

	private boolean bStopQuery;

	protected void initDialog() {
		queryProgressDialog = new ProgressDialog(this);
		queryProgressDialog.setMessage("正在查询...");
		//点返回取消查询
		queryProgressDialog.setIndeterminate(true);
		queryProgressDialog.setCancelable(true);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.express_query_activity);
		AdManager.init(this, "YOUR_APP_ID", "YOUR_APP_SECRET", 30, false);
		AdView adView = new AdView(this);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		addContentView(adView, params);
	  
		companyUrlView = (TextView)findViewById(R.id.company_url);
		companyPhoneView = (TextView)findViewById(R.id.company_phone);
		Bundle extras = this.getIntent().getExtras();
		this.company_little_name = extras.getString("company_little_name");
		this.company_name = extras.getString("company_name");
		companyUrlView.setText(extras.getString("company_url"));
		companyPhoneView.setText(extras.getString("company_phone_no"));

		queryButton = (Button)findViewById(R.id.query_btn);
		barcodeButton = (Button)findViewById(R.id.barcode_btn);
		logoImage = (ImageView) findViewById(R.id.company_logo_image);
		// The short name doubles as a drawable name in this package, so each courier passed in
		// needs a logo resource of exactly that name; getIdentifier returns 0 when none matches.
		int imageId = getResources().getIdentifier(company_little_name, "drawable","garnorel.expressquery"); 
		Drawable image = getResources().getDrawable(imageId);
		logoImage.setImageDrawable(image);
		edit_desc =(EditText) findViewById(R.id.query_form_desc);
		queryTitleView = (TextView)findViewById(R.id.query_title);
		queryTitleView.setText("快递查询" + "(" + company_name + ")");

		edit_nu = (EditText) findViewById(R.id.query_form_nu);
		
		LinearLayout backLayout = (LinearLayout)findViewById(R.id.query_activity_back_linearlayout);
		backLayout.setOnClickListener(new Button.OnClickListener() 
		{public void onClick(View v) 
		{ 
			finish();		      
		} });
		queryButton.setOnClickListener(new Button.OnClickListener()  
        {public void onClick(View v) 
        { 
        	// The number is copied into queryNo at click time; the worker thread, the deletes and
        	// insertInfo read this field, while Deal reads the edit box again.
        	queryNo = edit_nu.getText().toString();
           	// An empty number only marks the field with an error; no dialog, thread or request is
           	// started.
           	if(edit_nu.getText().toString().length() ==0){
				edit_nu.setError("请输入快递单据号");
			}else{
			  // The request runs on its own thread, and the reply is handled back on the UI thread.
			  // The progress dialog keeps the number from being edited in between; once it is
			  // cancelled with Back, or dismissed by onDestroy, the reply is dropped.
			  initDialog();
			  // initDialog makes a new dialog on every query, so each reply checks the dialog of
			  // its own query, not one shown for a later query.
			  final ProgressDialog progress = queryProgressDialog;
			  progress.show();
			  new Thread(new Runnable() {public void run()
			  {
			  final String response = HttpClient.sendQueryRequest(company_little_name,queryNo);
			  runOnUiThread(new Runnable() {public void run()
			  {
			  if (!progress.isShowing()) return;
			  progress.dismiss();
             try {
					 // Each match runs from {"time":" up to the first "}. Removing the quotes
					 // turns {"time":"T","context":"C"} into {time:T,context:C}, the form Deal
					 // expects. A null reply, or a record with no comma for Deal to split, throws
					 // here, before any stored row is removed.
					 Pattern p = Pattern.compile("\\{\"time\":\"(.+?)\"\\}");
					 Matcher m = p.matcher(response);
					 ExpressUtil.checkTraceRecords(m);
					DatabaseHelper dbHelper = new DatabaseHelper(ExpressQueryActivity.this,"expressqry.db");
			        SQLiteDatabase db = dbHelper.getReadableDatabase();

					// Both tables are cleared for this number before the new rows go in, so a
					// repeat query replaces the old trace and history entry rather than adding
					// duplicates.
					db.delete("query_history", "query_nu=?", new String[]{queryNo});
					db.delete("query_info", "query_nu=?", new String[]{queryNo});
					dbHelper.close();
					// insertInfo writes the summary row first; each Deal call in the loop then
					// adds one query_history row.
					insertInfo();
				        while (m.find()) {
				        	Deal(m.group().replaceAll("\"", ""));
				        }
				// QueryResultActivity reads company_name and query_nu from these extras and loads
				// the rows just written.
				Intent intent = new Intent();
				intent.setClass(ExpressQueryActivity.this, QueryResultActivity.class);
				Bundle bundle= new Bundle();
		        bundle.putString("company_little_name",company_little_name);
		        bundle.putString("query_nu",queryNo);
		        bundle.putString("company_name",company_name);
		        intent.putExtras(bundle);
				startActivity(intent);
               } catch (Exception e) {
				 // Any exception in the block above ends here, with nothing opened. A null response
				 // or a record with no comma ends here before the stored rows are touched.
				 Toast.makeText(ExpressQueryActivity.this, "获取信息失败，请稍后重试!", Toast.LENGTH_LONG).show(); 
			}
			  } });
			  } }).start();
			}
           } });
	}
	/**
	 * Stores one trace record that is already stripped of quotes, and always returns "1".
	 * Splitting {time:T,context:C} on commas gives "{time:T" and "context:C}"; removing the
	 * prefixes and the brace leaves T and C, which go to insert with the short name and the number
	 * in the edit box. Pieces after a second comma are not stored, and a first piece without
	 * "time" is skipped.
	 */
	public String Deal(String Content){
		String strResult = "1";
		String[] strArray;
		strArray = Content.split(",");  
		if(strArray[0].indexOf("time", 0)!=-1){
			insert(company_little_name,edit_nu.getText().toString(),strArray[0].replace("{time:", ""),strArray[1].replace("context:", "").replace("}", ""));
		}
		return strResult;
		
	}
		
	/**
	 * Opens the database with version 2 passed to the helper, adds one query_history row and
	 * closes it again, so each call has its own connection. The company_name column gets whatever
	 * the caller passes, which from Deal is the short name. Always returns 0.
	 */
	public int insert(String companyName,String queryNo,String strDate,String info){
		ContentValues values = new ContentValues();
        values.put("company_name", companyName);
        values.put("query_nu", queryNo);
        values.put("query_time", strDate);
        values.put("query_desc", info);
        
        DatabaseHelper dbHelper = new DatabaseHelper(this,"expressqry.db",2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("query_history", null, values);
        dbHelper.close();
        return 0;
		
	}
	   /**
	    * Adds the query_info row that the history screen lists: both company names, the number,
	    * the description typed on this screen and the current local time.
	    */
	   public int insertInfo(){
		// This zero-padded, most-significant-first format makes text order match time order, which
		// the history list relies on when it sorts query_time descending.
		SimpleDateFormat dd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//日期格式
		Date date = new Date();
		ContentValues values = new ContentValues();
        values.put("company_name", company_name);
        values.put("query_nu", queryNo);
        values.put("query_time", dd.format(date));
        values.put("company_little_name", company_little_name);
        values.put("query_desc", edit_desc.getText().toString());
        
        DatabaseHelper dbHelper = new DatabaseHelper(this,"expressqry.db",2);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.insert("query_info", null, values);
        dbHelper.close();
        return 0;
		
	}
	
	class queryThread implements Runnable{
		@Override
		public void run() {
			queryResult = ExpressUtil.getQryResult(selectCompanyId,edit_nu.getText().toString());
			if(bStopQuery){
				
			}else{
				mHandler.post(updateQueryResult);
			}
		}
		
	}
	
	
	Runnable updateQueryResult;
	  @Override
		protected void onDestroy() {
			super.onDestroy();
			if(queryProgressDialog!=null)
			{
				queryProgressDialog.dismiss();
			}
		}
	protected void updateQueryHistory() {
		ExpressUtil.updateQueryHistory(this, en.company_id, edit_nu.getText().toString(),edit_desc.getText().toString());
	}
	
	
	public class buttonListener implements View.OnClickListener{

		@Override
		public void onClick(View arg0) {
			switch (arg0.getId()) {
			case R.id.query_btn:
				
			}
		}
		
	}

}
