/*
 * Keeps the app's company, history and query-result lists as shared static state, and turns the
 * tracking server's JSON reply into them. Company lookups and the show-list builders all scan
 * allCompanyList, so it must be filled before they return anything. Each setShow method rebuilds
 * showCompanyList in place. getQryResult(int, String) resolves the company's query name and sends
 * the request through HttpClient. It leaves its outcome text in queryErrMsg and the trace entries
 * in qryResultList for callers to read afterwards.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import entity.ExpressCompanyEntity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExpressUtil {

	/**
	 * One element per entry of the reply's data array from the last successful query; cleared at
	 * the start of every getQryResult(int, String) call.
	 */
	public static List		qryResultList		= new ArrayList();
	public static List 		allCompanyList	    = new ArrayList();	
	public static List 		qryHistoryList		= new ArrayList();
	public static List 		showCompanyList		= new ArrayList();
	public static String	queryErrMsg			= "";
	
	
	
	/**
	 * Fields are not zero-padded, so minute 7 prints as 7, not 07; MONTH is zero-based, hence the
	 * +1.
	 */
	public static String getDateTimeStr(Calendar cal){
		String dateStr = "";
		dateStr += String.valueOf(cal.get(Calendar.YEAR)) + "-";
		dateStr += String.valueOf((cal.get(Calendar.MONTH) + 1)) + "-";
		dateStr += String.valueOf(cal.get(Calendar.DAY_OF_MONTH)) + " ";
		dateStr += String.valueOf(cal.get(Calendar.HOUR_OF_DAY)) + ":";
		dateStr += String.valueOf(cal.get(Calendar.MINUTE));
		return dateStr;		
	}
	
	public static String getNow(){
		Calendar cal = Calendar.getInstance();
		return getDateTimeStr(cal);
	}
	
	/**获取一个月前的时间**/
	public static String getOneMonthAgoTime(){
		Calendar cal = Calendar.getInstance();
		
		// Calendar is lenient by default, so month index -1 in January rolls back to December of
		// the previous year.
		cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) - 1 );
		
		return getDateTimeStr(cal);
	}
	
	
	public static void deleteOneMonthAgoHistory(Context ctx){
	}
	
	
	public static void deleteHistoryRecord(Context ctx, int rid){
	}
	
	
	public static void updateQueryHistory(Context ctx,int cpId,String qryName,String qryTim){
	}
	
	public static void initQueryHistoryList(Context ctx){
	}
	
	public static void initCompanyList(Context ctx){
	}
	
	
	/**获取快递公司查询名称**/
	public static String getExpressCompanyQryName(int compId){
		// Linear scan in which the first entity with a matching id wins; an empty string means no
		// match.
		for(int i=0; i< allCompanyList.size(); i++){
			if(compId == ((ExpressCompanyEntity)allCompanyList.get(i)).company_id){
				return ((ExpressCompanyEntity)allCompanyList.get(i)).company_little_name;					
			}
		}
		return "";
	}
	
	
	/**获取快递公司实体类**/
	public static ExpressCompanyEntity getExpressCompanyById(int compId){
		for(int i=0; i< allCompanyList.size(); i++){
			if(compId == ((ExpressCompanyEntity)allCompanyList.get(i)).company_id){
				return (ExpressCompanyEntity)allCompanyList.get(i);					
			}
		}
		return null;
	}
	
	
	/**设置为显示所有的快递公司**/
	public static void setShowAllCompanyList(){
		showCompanyList.clear();
		for(int i=0; i< allCompanyList.size(); i++){
			showCompanyList.add(allCompanyList.get(i));					
		}
	}
	
	/**设置为显示常用的快递公司**/
	public static void setShowCommonCompanyList(){
		showCompanyList.clear();
		for(int i=0; i< allCompanyList.size(); i++){
			ExpressCompanyEntity ec = (ExpressCompanyEntity)allCompanyList.get(i);
			if(ec.isCommon){
				showCompanyList.add(ec);	
			}
		}
	}
	
	/**设置为搜索的快递公司**/
	public static void setShowSearchCompanyList(String prefix){
		showCompanyList.clear();
		for(int i=0; i< allCompanyList.size(); i++){
			ExpressCompanyEntity ec = (ExpressCompanyEntity)allCompanyList.get(i);
			// Case-sensitive prefix match; an empty prefix keeps every company.
			if(ec.company_little_name.startsWith(prefix)){
				showCompanyList.add(ec);
			}
		}
	}
	
	public static String getQryResult(String companyLittleName,String qryNum){
		return HttpClient.sendQueryRequest(companyLittleName,qryNum);		
	}
	
	/**
	 * Throws on a trace record with no comma, which Deal could not split, then resets the matcher
	 * so the records can be stored from the start.
	 */
	public static void checkTraceRecords(Matcher records){
		while(records.find()){
			if(records.group().indexOf(",") < 0) throw new IllegalArgumentException(records.group());
		}
		records.reset();
	}
	
	/**
	 * Builds a new list rather than touching showCompanyList; any exception while scanning, such
	 * as an element that is not an entity, yields null.
	 */
	public static List getCommonExpressCompany(){
		try{
			List companyList = new ArrayList();
			companyList.clear();
			for(int i=0;i<allCompanyList.size();i++){
				if(((ExpressCompanyEntity)allCompanyList.get(i)).isCommon){
					companyList.add(allCompanyList.get(i));
				}
			}
			return companyList;
		}catch(Exception ex){
			return null;
		}
	}
	
	/**根据id获取查询结果，成功为1,错误为-1**/
	public static int getQryResult(int compId,String qryNum){
		String result = "";
		try{	
			// Both outputs are reset first, so a failed query never leaves the previous query's
			// results or message behind.
			queryErrMsg = "";
			qryResultList.clear();	
			if(getExpressCompanyQryName(compId) == ""){
				queryErrMsg = "\u4e0d\u5b58\u5728";
				return -1;
			}
			result = HttpClient.sendQueryRequest(getExpressCompanyQryName(compId), qryNum);
			if(result == null){
				queryErrMsg = "\u5355\u53f7\u4e0d\u5b58\u5728";
				return -1;
			}
			JSONObject json = new JSONObject(result);				
			// Only status 2 counts as success; otherwise the server's own message is reported.
			if(json.getInt("status") != 2){
				queryErrMsg = json.getString("message");
				return -1;
			}	
			
			// States "0" to "3" each set a success message; any other state leaves queryErrMsg
			// empty but still returns 1.
			if(json.getString("state").equalsIgnoreCase("0")){
				queryErrMsg = "查询成功,包裹未发出";
			}
			if(json.getString("state").equalsIgnoreCase("1")){
				queryErrMsg = "查询成功,途中...";
			}	
			if(json.getString("state").equalsIgnoreCase("2")){
				queryErrMsg = "查询成功,派送中";
			}		
			if(json.getString("state").equalsIgnoreCase("3")){
				queryErrMsg = "查询成功,已签收";
			}	
				
			JSONArray exps = json.getJSONArray("data");
			for(int i=0;i<exps.length();i++){
				// optJSONObject yields null for an element that is not a JSON object, so the list
				// can hold nulls.
				qryResultList.add(exps.optJSONObject(i));
			}				
			return 1;				
		}catch(Exception e){
			queryErrMsg = "\u93cc\u30e8\ufffd";
			return -1;
		}	
	}
	
	/**
	 * Shows a short toast centred on screen, using the application context.
	 */
	public static void showMessage(Activity activity, String message) {
		Toast msg = Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT);
		msg.setGravity(Gravity.CENTER, 0, 0);
		msg.show();
	}
	
}
