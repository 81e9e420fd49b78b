package util;

public class ConstValue {
	
	
	/*****Shared Preference*****/
	public static final String 	SHARED_PREFERENCES_KEY	 	= "cn.com.codol.express.property";
	public static final String 	SELECT_COMPANY_ID 			= "SELECT_COMPANY_ID";
	public static final String 	SELECT_COMPANY_NAME 		= "SELECT_COMPANY_NAME";
	public static final String  SELECT_QUERY_NU				= "SELECT_QUERY_NU";
	
	/**Scan**/
	public static final int 	OP_START_SCAN_BARCODE			= 1;				
	
	/** Tracking server, on this machine: see the README **/
	public static String QUERY_URL = "http://127.0.0.1:8080/query";

	/**Other***/
	public static final int 	EXIT_APPLICATION_CMD = 9999;
	
	/** Paths **/
	public static String SDCARD = "/sdcard";    
	/**
	 * Computed once at class load, so later changes to SDCARD leave ROOT_PATH and TEMPFILE_PATH as
	 * they were.
	 */
	public static String ROOT_PATH = SDCARD + "/" + "ExpressQry/";
	public static String TEMP_PATH = "temp/";
	public static String TEMPFILE_PATH = ROOT_PATH + TEMP_PATH + "tempfile";
}
