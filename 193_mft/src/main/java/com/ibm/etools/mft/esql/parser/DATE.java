/*
 * Represents a DATE literal node that holds year, month and day as plain ints and renders them
 * back to ESQL text. translate builds the DATE '...' form from the three fields.
 * getPropertyGetters exposes the same three fields reflectively, through a lazily built Method
 * array shared by every instance.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class DATE extends Expression {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

	protected int year;
	protected int month;
	protected int day;

	private static Method[] properties = null;

	public DATE(String idString,
	            		int year,
	            		int month,
	            		int day,
	            		int tokenStart,
	            		int tokenEnd){
		super(idString, tokenStart, tokenEnd);
		this.year = year;
		this.month = month;
		this.day = day;
	}

	public int getDay() {
		return day;
	}

	public int getMonth() {
		return month;
	}

	/**
	 * Builds the getter table once per class, in the slot order year, month, day. The array is
	 * assigned before the lookups, so if a lookup fails the error is logged, the later slots stay
	 * null and later calls return that same array without retrying. A NoClassDefFoundError from
	 * loadClass is an Error, not an Exception, so it passes through this catch.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (dateClass==null ? (dateClass = loadClass("com.ibm.etools.mft.esql.parser.DATE")) : dateClass).getMethod("getYear", null);
				properties[1] = (dateClass==null ? (dateClass = loadClass("com.ibm.etools.mft.esql.parser.DATE")) : dateClass).getMethod("getMonth", null);
				properties[2] = (dateClass==null ? (dateClass = loadClass("com.ibm.etools.mft.esql.parser.DATE")) : dateClass).getMethod("getDay", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}	   
		return properties;
	}

	public int getYear() {
		return year;
	}

 public String translate() {
		String translation = "";

		try {
			// Fields are printed without zero padding, so year 2004, month 3 and day 7 give DATE
			// '2004-3-7'.
			translation += "DATE '" + new Integer( year ).toString() + "-";
			translation += new Integer( month ).toString() + "-";
			translation += new Integer( day ).toString() + "'";
		} catch ( Exception ex ) {
			EsqlUtil.logError(ex);
		}

		return translation;
	} 

/* Cached class object used for the reflective property lookup */
static Class dateClass;
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }

}
