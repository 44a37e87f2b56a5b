/*
 * Represents a timestamp literal node: year, month, day, hour, minute and second as ints plus a
 * fractional second as a double, all copied from the constructor without range checks. Its getters
 * are published for reflective access through a Method array cached in a static field.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class TIMESTAMP extends Expression {

	public static final String copyright =
		"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved."
				+ " US Government Users Restricted Rights - Use,"
				+ "duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Example Vendor";

	protected int year;
	protected int month;
	protected int day;
	protected int hour;
	protected int min;
	protected int sec;
	protected double fraction;

	/**
	 * Null until the first getPropertyGetters call, then shared by every TIMESTAMP instance.
	 */
	private static Method[] properties = null;

	public TIMESTAMP(String xmiid, int year, int month, int day, int hour, int min, int sec,
			double fraction, int s, int e) {
		super(xmiid, s, e);
		this.year = year;
		this.month = month;
		this.day = day;
		this.hour = hour;
		this.min = min;
		this.sec = sec;
		this.fraction = fraction;
	}

	public int getDay() {
		return day;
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

	public int getMonth() {
		return month;
	}

	/**
	 * Fills seven slots from the most to the least significant unit: year, month, day, hour, min,
	 * sec, fraction. A failed lookup is logged and leaves the slots after it null.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[7];
				properties[0] = TIMESTAMP.class.getMethod("getYear", null);
				properties[1] = TIMESTAMP.class.getMethod("getMonth", null);
				properties[2] = TIMESTAMP.class.getMethod("getDay", null);
				properties[3] = TIMESTAMP.class.getMethod("getHour", null);
				properties[4] = TIMESTAMP.class.getMethod("getMin", null);
				properties[5] = TIMESTAMP.class.getMethod("getSec", null);
				properties[6] = TIMESTAMP.class.getMethod("getFraction", null);
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}

	public int getSec() {
		return sec;
	}

	public int getYear() {

		return year;
	}

}
