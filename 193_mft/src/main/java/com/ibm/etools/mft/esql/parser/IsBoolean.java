/*
 * Joins an expression and a boolean operand into "expr IS bool" text. The operand is stored as a
 * general Expression, so getBoolean converts it to a BOOL for callers that need one. Both fields
 * are exposed reflectively through a static getter cache.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class IsBoolean extends Expression {

	protected Expression expr;

	protected Expression bool;
    
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$IsBoolean;

	public IsBoolean(String xmiid, Expression expr, Expression bool, int ts, int te) {
		super(xmiid,ts,te);
		this.expr = expr;
		this.bool = bool;
	}
	/**
	 * Always returns a BOOL. If bool already is one, that same object is returned. Otherwise a new
	 * BOOL is built from this xmiid and 0, spanning bool's tokens when bool exists and this node's
	 * tokens when it does not. For example, with bool null and this node spanning 10..20, the new
	 * BOOL spans 10..20.
	 */
	public BOOL getBoolean () {
		int ts = getTokenStart();
		int te = getTokenEnd();
		if (bool != null) {
			ts = bool.getTokenStart();
			te = bool.getTokenEnd();
		}
		BOOL inner = new BOOL(xmiid, 0, ts, te);
		if (bool != null && bool instanceof BOOL)
			inner = (com.ibm.etools.mft.esql.parser.BOOL) bool; 
		return inner;
	}
	
	public Expression getExpr() {
		return expr;
	}

	public Expression getBool() {
		return bool;
	}

	/**
	 * Getter order is getExpr, then getBool. Reflection exposes the raw operand, not the converted
	 * getBoolean result.
	 */
	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [2];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$IsBoolean == null ? class$com$ibm$etools$mft$esql$parser$IsBoolean = class$("com.ibm.etools.mft.esql.parser.IsBoolean") : class$com$ibm$etools$mft$esql$parser$IsBoolean).getMethod("getExpr",null);
				properties[1] = (class$com$ibm$etools$mft$esql$parser$IsBoolean == null ? class$com$ibm$etools$mft$esql$parser$IsBoolean = class$("com.ibm.etools.mft.esql.parser.IsBoolean") : class$com$ibm$etools$mft$esql$parser$IsBoolean).getMethod("getBool",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}
    
	/**
	 * Example: expr "a" and bool "TRUE" give "a IS TRUE". With expr null the text starts with "
	 * IS", and with bool null only the expression text is returned.
	 */
	public String translate() {
	    String statement = "";
		if (expr != null)
			statement = expr.translate();
		if (bool != null)
			statement += " IS " + bool.translate();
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
