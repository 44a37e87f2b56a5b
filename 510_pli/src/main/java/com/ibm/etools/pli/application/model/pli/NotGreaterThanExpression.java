package com.ibm.etools.pli.application.model.pli;

/**
 * Binary expression for the not-greater-than comparison.
 */
public interface NotGreaterThanExpression extends BinaryExpression {

	public static final String copyright = "  Licensed Materials - Property of Acme Systems.  \u00A9 Copyright Acme Systems 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; //$NON-NLS-1$

} // NotGreaterThanExpression
