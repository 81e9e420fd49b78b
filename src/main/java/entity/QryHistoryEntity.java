/*
 * A plain public-field record of one past query and the company it used.
 */
package entity;

public class QryHistoryEntity {
	public int query_id;
	public String query_nu;
	public int company_id;
	public String desc;
	public String time;
}
