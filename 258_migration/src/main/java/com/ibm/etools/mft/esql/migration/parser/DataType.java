/*
 * Parse-tree node for a data type made of a name and up to two argument expressions, all set once
 * by the constructor and read through three getters. getPropertyGetters exposes those getters as
 * reflective Method objects in the fixed order name, arg1, arg2.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

public class DataType extends Expression {

	public static final String	copyright	= "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	protected String	name;
	protected Expression	arg1;
	protected Expression	arg2;

	private static java.lang.reflect.Method[] _properties = null;

	public DataType(String xmiid, String name, Expression arg1, Expression arg2, int tokenStart, int tokenEnd) {
		super(xmiid, tokenStart, tokenEnd);
		this.name = name;
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	public Expression getArg1() {
		return arg1;
	}
	
	public Expression getArg2() {
		return arg2;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public java.lang.reflect.Method[] getPropertyGetters() {
		if (_properties == null) {
			try {
				_properties = new java.lang.reflect.Method[3];
				_properties[0] = DataType.class.getMethod("getName", null);//$NON-NLS-1$
				_properties[1] = DataType.class.getMethod("getArg1", null);//$NON-NLS-1$
				_properties[2] = DataType.class.getMethod("getArg2", null);//$NON-NLS-1$
			} catch (Exception exc) {
				EsqlMigrationUtil.logError(exc);
			}
		}
		return _properties;
	}

}
