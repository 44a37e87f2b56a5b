/*
 * Models a FLOOR call on one operand expression, following the same lazily cached getter table and
 * text translation pattern as the other single-operand function nodes.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Expression class.
 */
public class Floor extends Expression {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	protected Expression expr;

	public Floor(Expression e, int start, int end) {
		super(start,end);
		expr = e;
	}

	public Expression getExpr() {
		return expr;
	}

	private static Method [] properties = null; 

	/** define getters for BeanInfo */
	public Method [] getPropertyGetters() {
		// Checked on every call; only the first call performs the reflective lookup of getExpr.
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = classForName("com.ibm.etools.mft.esql.parser.Floor").getMethod("getExpr", null); 
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}

	public String translate() {
		String str = "";
		// A missing operand still produces FLOOR(), because the wrapper text is added outside the
		// null check.
		if (expr != null) {
			str = expr.translate();
		}
		return "FLOOR(" + str + ")";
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
