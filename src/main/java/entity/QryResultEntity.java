/*
 * A plain record pairing one result's context text with its time string.
 */
package entity;

public class QryResultEntity {
	public String context;
	public String time;
}
