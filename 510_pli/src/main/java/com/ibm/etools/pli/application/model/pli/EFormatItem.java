/*
 * Format item that adds fractional-digit and significant-digit expressions to what
 * FieldWidthFormatItem provides. Both are single Expression values, each with its own getter and
 * setter.
 */
package com.ibm.etools.pli.application.model.pli;

public interface EFormatItem extends FieldWidthFormatItem {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

	Expression getFractionalDigits();

	void setFractionalDigits(Expression value);

	Expression getSignificantDigits();

	void setSignificantDigits(Expression value);

}
