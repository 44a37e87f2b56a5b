package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Time literal node. Its fields hold the hour, minute, second and fractional second exactly as
 * given; no range is checked.
 */
public class TIME extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	protected int hour;
	protected int min;
	protected int sec;
	protected double fraction;

	private static Method[] properties = null;

	public TIME(String xmiid, int hour, int min, int sec, double fraction, int s, int e) {
		super(xmiid, s, e);
		this.hour = hour;
		this.min = min;
		this.sec = sec;
		this.fraction = fraction;
	}

	public double getFraction() {
		return fraction;
	}

	public int getHour() {
		return hour;
	}

	public int getMin() {
		return min;
	}

	/**
	 * Getter order is hour, minute, second, fraction. The cached table is shared by all instances
	 * and is built at most once unless it is still null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[4];
				properties[0] = TIME.class.getMethod("getHour", null);
				properties[1] = TIME.class.getMethod("getMin", null);
				properties[2] = TIME.class.getMethod("getSec", null);
				properties[3] = TIME.class.getMethod("getFraction", null);
			} catch (Exception exc) {
				EsqlUtil.logError(exc);
			}
		}
		return properties;
	}

	public int getSec() {
		return sec;
	}

	
	
	
	
}
