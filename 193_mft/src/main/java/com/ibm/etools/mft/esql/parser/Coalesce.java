/*
 * Models a COALESCE call whose arguments are held as one comma-separated expression list, so
 * translation hands the whole argument text to that list rather than joining arguments here.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Expression class.
 */
public class Coalesce extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected CommaSepExprList argList;

	public Coalesce(CommaSepExprList arglist, int start, int end) {
		super(start,end);
		argList = arglist;
	}

	public CommaSepExprList getArgList() {
		return argList;
	}

	private static Method [] properties = null; 

	/** define getters for BeanInfo */
	public Method [] getPropertyGetters() {
		if (properties == null) {
			try {
				properties = new Method[1];
				// The reflected name must match getArgList exactly; if the lookup fails, the error
				// is caught and logged, and the cached array keeps a null entry.
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.Coalesce").getMethod("getArgList", null); 
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public String translate() {
		String str = "";
		// With no argument list the result is COALESCE() rather than an exception.
		if (argList != null) {
			str = argList.translate();
		}
		return "COALESCE(" + str + ")";
	}
	
   // This wrapper is used by getPropertyGetters to avoid compile-time class resolution.
    static Class classForName(String name)
    {
       try {
            return Class.forName(name);
       } catch (ClassNotFoundException e) {
            // Convert to NoClassDefFoundError.
            throw new NoClassDefFoundError(e.getMessage());
       }
    }
}
