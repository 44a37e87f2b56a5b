/*
 * Wraps one expression and renders it followed by the text "IS NULL". Its single getter is exposed
 * reflectively from a static cache.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class IsNull extends Expression {

	protected Expression expr;
    
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$IsNull;

	public IsNull(String xmiid, Expression expr, int ts, int te) {
		super(xmiid,ts, te);
		this.expr = expr;
	}
	public Expression getExpr() {
		return expr;
	}
	
	/**
	 * Filled once with getExpr. A failed lookup is logged, and the array stays cached.
	 */
	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [1];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$IsNull == null ? class$com$ibm$etools$mft$esql$parser$IsNull = class$("com.ibm.etools.mft.esql.parser.IsNull") : class$com$ibm$etools$mft$esql$parser$IsNull).getMethod("getExpr",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
			
		return properties;
	}
    
	/**
	 * Returns "" when expr is null. Otherwise the expression's translated text is concatenated
	 * directly with "IS NULL".
	 */
	public String translate() {
	    String statement = "";
		if (expr != null)
			statement = expr.translate() + "IS NULL";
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
