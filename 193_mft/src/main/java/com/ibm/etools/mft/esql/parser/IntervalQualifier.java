/*
 * Leaf node holding a qualifier string. translate() renders it with a leading space, or as an
 * empty string when it is null. Its single getter is exposed reflectively from a static cache.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class IntervalQualifier extends Expression {

	protected String qualifier;
    
    /**
     * Filled once with the getQualifier method and shared by all instances.
     */
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$IntervalQualifier;

	public IntervalQualifier(String xmiid, String qualifier, int ts, int te) {
		super(xmiid,ts,te);
		this.qualifier = qualifier;
	}
    
	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [1];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$IntervalQualifier == null ? class$com$ibm$etools$mft$esql$parser$IntervalQualifier = class$("com.ibm.etools.mft.esql.parser.IntervalQualifier") : class$com$ibm$etools$mft$esql$parser$IntervalQualifier).getMethod("getQualifier",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}

	public String getQualifier() {
		return qualifier;
	}
	public String translate() {
		String statement = "";
		// Example: qualifier "abc" gives " abc". The leading space lets the caller append the
		// result directly after other text.
		if (qualifier != null)
			statement += " " + qualifier.toString();
		return statement;
	}
	
    /**
     * Resolves a class by name, rethrowing a missing class as NoClassDefFoundError.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
