/*
 * Represents a DECIMAL literal node that carries a BigDecimal value plus precision and scale ints.
 * translate renders only the value. getPropertyGetters lists value, precision and scale
 * reflectively, through one cached Method array shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;

public class DECIMAL extends Expression {


	public static final String copyright =
	"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use," +
	"duplication or disclosure restricted by GSA ADP Schedule Contract with " +
	"IBM Corp.";

	protected BigDecimal val;
	protected int precision;
	protected int scale;

	private static Method[] properties = null;

	public DECIMAL (String idString,
									BigDecimal val,
							    	int precision,
							    	int scale,
							    	int tokenStart,
							    	int tokenEnd){
		super(idString, tokenStart, tokenEnd);
		this.val = val;
		this.precision = precision;
		this.scale = scale;
	}

	public int getPrecision() {
		return precision;
	}

	/**
	 * Looks up getVal, getPrecision and getScale once and caches them in that slot order for every
	 * later call. A lookup failure is logged and leaves the remaining slots null in the cached
	 * array.
	 */
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[3];
				properties[0] = (decimalClass==null ? (decimalClass = loadClass("com.ibm.etools.mft.esql.parser.DECIMAL")) : decimalClass).getMethod("getVal", null);
				properties[1] = (decimalClass==null ? (decimalClass = loadClass("com.ibm.etools.mft.esql.parser.DECIMAL")) : decimalClass).getMethod("getPrecision", null);
				properties[2] = (decimalClass==null ? (decimalClass = loadClass("com.ibm.etools.mft.esql.parser.DECIMAL")) : decimalClass).getMethod("getScale", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}	   
		return properties;
	}

	public int getScale() {
		return scale;
	}

	public BigDecimal getVal() {
		return val;
	}

 /**
  * Precision and scale play no part in the text. A null value yields an empty string; otherwise
  * BigDecimal.toString is used, so new BigDecimal("12.50") renders as 12.50 with its scale kept.
  */
 public String translate() {
		String translation = "";

		if (val != null)
			translation += val.toString();

        return translation;
 	}

/* Cached class object used for the reflective property lookup */
static Class decimalClass;
static Class loadClass(String name) { try { return Class.forName(name); } catch (ClassNotFoundException e) { throw new NoClassDefFoundError(e.getMessage()); } }

}
