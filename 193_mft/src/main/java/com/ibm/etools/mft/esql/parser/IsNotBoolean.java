/*
 * Joins an expression and a BOOL operand into "expr IS NOT bool" text. The operand is typed as
 * BOOL from the constructor on, so no conversion is needed. Both parts are exposed reflectively
 * through a static getter cache.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class IsNotBoolean extends Expression {

	protected Expression expr;

	protected BOOL bool;
    
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$IsNotBoolean;

	public IsNotBoolean(String xmiid, Expression expr, BOOL bool, int ts, int te) {
		super(xmiid,ts,te);
		this.expr = expr;
		this.bool = bool;
	}
	public BOOL getBoolean() {
		return bool;
	}
	public Expression getExpr() {
		return expr;
	}

	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [2];
				// Getter order is getExpr, then getBoolean. The cache is filled once and shared by
				// all instances.
				properties[0] = (class$com$ibm$etools$mft$esql$parser$IsNotBoolean == null ? class$com$ibm$etools$mft$esql$parser$IsNotBoolean = class$("com.ibm.etools.mft.esql.parser.IsNotBoolean") : class$com$ibm$etools$mft$esql$parser$IsNotBoolean).getMethod("getExpr",null);
				properties[1] = (class$com$ibm$etools$mft$esql$parser$IsNotBoolean == null ? class$com$ibm$etools$mft$esql$parser$IsNotBoolean = class$("com.ibm.etools.mft.esql.parser.IsNotBoolean") : class$com$ibm$etools$mft$esql$parser$IsNotBoolean).getMethod("getBoolean",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
    
	/**
	 * Example: expr "a" and bool "FALSE" give "a IS NOT FALSE". A null expr leaves the text
	 * starting with " IS NOT", and a null bool returns only the expression text.
	 */
	public String translate() {
	    String statement = "";
		if (expr != null)
			statement = expr.translate();
		if (bool != null)
			statement += " IS NOT " + bool.translate();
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
