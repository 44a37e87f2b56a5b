/*
 * Represents a call to a named method with a comma-separated argument list, and rebuilds the call
 * text in translate.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class FactoryDefinedMethod extends Expression {
	public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor 2002, "
			+ "2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$

	public FactoryDefinedMethod(String xmiid, String methodName, CommaSepExprList args, int s , int e) {
		super(xmiid,s,e);
		this.methodName = methodName;
		this.args = args;
	}
	protected String methodName;
	protected CommaSepExprList args;

	public CommaSepExprList getArgs() {
		return args;
	}
	public String getMethodName() {
		return methodName;
	}
	/**
	 * Shared lazy cache with the method-name getter first and the argument getter second; a failed
	 * lookup is logged and leaves its slot null.
	 */
	private static Method[] properties = null;
	
	public Method[] getPropertyGetters() {
		if(properties == null)
		{
			try
			{
				properties = new Method[2];
				properties[0] = FactoryDefinedMethod.class.getMethod("getMethodName", null); //$NON-NLS-1$
				properties[1] = FactoryDefinedMethod.class.getMethod("getArgs", null); //$NON-NLS-1$
			}
			catch(Exception exc)
			{
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	/**
	 * This operation returns a String representation of the expression with which it is invoked.  
	 * @return java.lang.String
	 */
	public String translate(){
		// Returns an empty string when there is no method name. Otherwise it wraps the translated
		// arguments in parentheses: name f with arguments translating to a gives f(a), and no
		// arguments give f().
		String info = ""; //$NON-NLS-1$
		if (methodName != null){
			info = methodName.toString() + "("; //$NON-NLS-1$
			if (args != null)
				info += args.translate();
			info += ")"; //$NON-NLS-1$
		}
		return info;
	}
}
