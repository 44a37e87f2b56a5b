/*
 * Holds a floating-point literal as a double and reports it through a one-entry reflective getter
 * array.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class FLOAT extends Expression {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public FLOAT(String xmiid, double val, int s , int e) {
		super(xmiid,s,e);
		this.val = val;
	}
	protected double val;

	/**
	 * Filled on the first call and shared by every FLOAT; a failed lookup is logged and leaves the
	 * slot null.
	 */
	private static Method[] properties = null;
	
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[1];
				properties[0] = FLOAT.class.getMethod("getVal", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	public double getVal() {
			return val;
	}
}
