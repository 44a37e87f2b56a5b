/*
 * Represents a string concatenation of two operand expressions. translate renders the left and
 * right operands joined by " || ". getPropertyGetters exposes the two operand getters through
 * reflection, cached in one static array that every instance shares.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class Concatenate extends Expression {
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	protected Expression lhs;
    protected Expression rhs;

    public Concatenate(String name, Expression lhs, Expression rhs, int tokenStart, int tokenEnd) 
    {
        super(name, tokenStart, tokenEnd);     
        this.lhs=lhs;
        this.rhs=rhs;
    }

	public Expression getLhs() {
		return lhs;
	}

	/**
	 * Built on the first call to getPropertyGetters and reused by all instances afterwards.
	 */
	private static Method[] properties = null;

	public Method[] getPropertyGetters() {
		if (properties == null) {
			try{
				// Passing null as the parameter types finds the no-argument getters; the order is
				// the left operand, then the right.
				properties = new Method[] {Concatenate.class.getMethod("getLhs", null),Concatenate.class.getMethod("getRhs", null)};
			} catch (Exception e){
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
	
	
	public Expression getRhs() {
		return rhs;
	}

	/**
	 * With both operands present, "a" and "b" translate to "a || b"; the left text comes first and
	 * the operator is appended only when a right operand exists.
	 */
	public String translate() {
        String str = "";
        if (lhs!=null) 
         str = lhs.translate();
        if (rhs!=null) 
		 str += (" || " + rhs.translate());
        return str;
     }

}
