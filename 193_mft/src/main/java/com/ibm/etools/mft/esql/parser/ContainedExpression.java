/*
 * Represents a parenthesised expression that wraps one inner expression. translate renders the
 * inner text inside parentheses, and getPropertyGetters exposes its single getter through a cached
 * static array.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

public class ContainedExpression extends Expression {
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; 
	protected Expression expression;

    public ContainedExpression(String name, Expression expression, int tokenStart, int tokenEnd) 
    {
        super(name, tokenStart, tokenEnd);     
        this.expression=expression;
        // The inner expression takes on the outer token range, so it spans the parentheses too.
        // This line dereferences the argument, so the constructor needs a non-null expression.
        this.expression.tokenStart = tokenStart;
        this.expression.tokenEnd = tokenEnd;
    }

	public Expression getExpression() {
		return expression;
	}

	public String translate() {
	    String str="";
	    if (expression!=null) 
	    	str=expression.translate();
	    // A null inner expression still renders as "()".
	    return "(" + str + ")";
	}
	
	private static Method[] properties = null;
	public Method[] getPropertyGetters() {
		if (properties == null) {
			try{
				// The no-argument getExpression is the only reflected property.
				properties = new Method[] { ContainedExpression.class.getMethod("getExpression", null) };
			} catch (Exception e){
				EsqlUtil.logError(e);
			}
		}
		return properties;
	}
	
}
