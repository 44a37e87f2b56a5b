package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Xor Expression</b></em>'.
 */
public interface XorExpression extends BinaryExpression {
	/**
	 * This type adds no features to BinaryExpression. The only thing it changes is the model type
	 * of the node.
	 */
	final static String copyright = "  Licensed Materials - Property of Northwind.  \u00a9 Copyright Northwind 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind.";
} // XorExpression
