/*
 * Binary expression subtype that adds no members; its type alone sets it apart, and everything
 * else it has comes from BinaryExpression.
 */
package com.ibm.etools.pli.application.model.pli;

public interface DivisionExpression extends BinaryExpression {

	public static final String copyright = "  Licensed Materials - Property of Northwind Labs.  \u00a9 Copyright Northwind Labs 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

}
