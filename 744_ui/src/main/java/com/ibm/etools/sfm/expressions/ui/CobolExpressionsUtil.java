/*
 * Wraps an expression between a begin marker line and an end marker line for storage, and strips
 * those markers again for display. The markers are joined to the expression with CRLF line breaks.
 */
package com.ibm.etools.sfm.expressions.ui;

/**
 * General utilities for the cobol expressions UI
 */
public class CobolExpressionsUtil implements ICobolExpressionsConstants{
	public static final String copyright =
		"Licensed Materials - Property of Example Corp. "
			+ "AIMCSFM00 5724T07 (C) Copyright Example Corp. 2008 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The expression goes between the two marker lines, so "A > 1" becomes "B_CUST*\r\nA >
	 * 1\r\nE_CUST*". A null expression gives "null" as the middle line.
	 */
	public static String getSerializableCobolExpression(String expression){
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append("B_CUST*\r\n");
		stringBuilder.append(expression).append("\r\n");
		stringBuilder.append("E_CUST*");
		return stringBuilder.toString();
	}
	
	/**
	 * Null gives "". Each marker is stripped on its own and only where it sits exactly at the
	 * start or the end, so a string without markers comes back unchanged.
	 */
	public static String getVisibleCobolExpression(String serializableExpression){
		String expression = serializableExpression;
		if (expression == null)  expression = "";
		if (expression.indexOf("B_CUST*\r\n") == 0){
			expression = expression.substring("B_CUST*\r\n".length());
		}
		if (expression.endsWith("\r\nE_CUST*")){
			expression = expression.substring(0, expression.length() - "\r\nE_CUST*".length());
		}
		return expression;
	}

}
