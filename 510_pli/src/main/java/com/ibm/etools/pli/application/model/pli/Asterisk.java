package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Asterisk</b></em>'.
 */
public interface Asterisk extends Expression
{
	/**
	 * This string is inherited by implementations. The type adds no features beyond Expression.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
} // Asterisk
