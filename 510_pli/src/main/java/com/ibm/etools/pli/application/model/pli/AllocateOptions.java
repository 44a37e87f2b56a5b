package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Allocate Options</b></em>'.
 */
public interface AllocateOptions extends PLINode
{
	/**
	 * This string is inherited by implementations. The type declares no features of its own.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
} // AllocateOptions
