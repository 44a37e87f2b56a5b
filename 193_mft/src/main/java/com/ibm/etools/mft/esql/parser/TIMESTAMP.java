/*
 * Holds a timestamp literal as separate year, month, day, hour, minute, second and
 * fractional-second values, alongside the source text and positions handed to the Expression
 * superclass. getPropertyGetters exposes these seven values by reflection. It builds the Method
 * array once and shares it across all instances through a static field.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class TIMESTAMP extends Expression {

public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
protected int year;
protected int month;
protected int day;
protected int hour;
protected int min;
protected int sec;
/**
 * The sub-second part is kept as a double, separate from the whole seconds held in sec.
 */
protected double fraction;


/**
 * Shared by every instance of the class and stays null until the first getPropertyGetters call
 * fills it.
 */
private static Method[] properties = null;

public TIMESTAMP(String s, int year, int month, int day, int hour, int min, int sec, double fraction, int startPos, int endPos) {
	super(s, startPos, endPos);
	this.year = year;
	this.month = month;
	this.day = day;
	this.hour = hour;
	this.min = min;
	this.sec = sec;
	this.fraction = fraction;
}


public int getDay() { return day; }

public double getFraction() { return fraction; }

public int getHour() { return hour; }

public int getMin() { return min; }

public int getMonth() { return month; }

/**
 * Looks up the getters in the order year, month, day, hour, min, sec, fraction, and callers
 * reading by index see that order. A failed lookup is logged rather than thrown.
 */
public Method[] getPropertyGetters() {
	if (properties == null) {
		try { 
			properties = new Method[7];
			int ctr = 0;
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getYear", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getMonth", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getDay", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getHour", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getMin", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getSec", null);
			properties[ctr++] = com.ibm.etools.mft.esql.parser.TIMESTAMP.class.getMethod("getFraction", null);
		}
		catch (Exception e) {
			EsqlUtil.logError(e);
		}
	}
	return properties;
}

public int getSec() { return sec; }

public int getYear() { return year; }


}
