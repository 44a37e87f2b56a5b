package com.ibm.etools.mft.esql.parser;

/**
 * Receives the expression it is to evaluate before use.
 */
public interface ExpressionEvaluator {

	public static final String copyright = 
	"Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. "
	  + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	public void setExpression(Expression expr);
}
