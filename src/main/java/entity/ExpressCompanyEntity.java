/*
 * A plain public-field record of one express company, with fields named after the express_company
 * table's columns.
 */
package entity;

public class ExpressCompanyEntity {
	public int company_id;
	public String company_little_name;
	public String company_name;
	public String company_phone_no;
	public String company_url;
	public boolean isCommon;//0 所有；1 常用
}
