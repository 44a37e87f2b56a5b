/*
 * Pairs an expression with an optional correlation and renders both after an "ITEM " prefix. The
 * getters for both parts are exposed reflectively through a static array shared by all instances.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Item extends Expression {

	protected Expression expr;

	protected Correlation correlation;
    
    private static Method [] properties      = null;
    
	static Class class$com$ibm$etools$mft$esql$parser$Item;

	public Item(String xmiid, Expression expr, Correlation correlation, int ts, int te) {
		super(xmiid,ts,te);
		this.expr = expr;
		this.correlation = correlation;
	}

	public Correlation getCorrelation() {
		return correlation;
	}

	public Expression getExpr() {
		return expr;
	}

	/**
	 * Getter order is getExpr, then getCorrelation. A lookup failure is logged, and the array
	 * stays cached.
	 */
	public Method [] getPropertyGetters () {
		if (properties == null) {
			try {
                properties = new Method [2];
				properties[0] = (class$com$ibm$etools$mft$esql$parser$Item == null ? class$com$ibm$etools$mft$esql$parser$Item = class$("com.ibm.etools.mft.esql.parser.Item") : class$com$ibm$etools$mft$esql$parser$Item).getMethod("getExpr",null);
				properties[1] = (class$com$ibm$etools$mft$esql$parser$Item == null ? class$com$ibm$etools$mft$esql$parser$Item = class$("com.ibm.etools.mft.esql.parser.Item") : class$com$ibm$etools$mft$esql$parser$Item).getMethod("getCorrelation",null);
			}
			catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}

	/**
	 * The prefix is added even when both parts are null. For example, expr "x" with correlation
	 * "c" gives "ITEM x c". With correlation null it gives "ITEM x", and with both null it gives
	 * "ITEM ".
	 */
	public String translate() {
	    String statement = "";
		if (expr != null)
			statement = expr.translate();
		if (correlation != null)
			statement += " " + correlation.translate();
		return "ITEM " + statement;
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
