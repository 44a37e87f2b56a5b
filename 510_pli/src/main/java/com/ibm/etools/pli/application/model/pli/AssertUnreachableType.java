package com.ibm.etools.pli.application.model.pli;

/**
 * A representation of the model object '<em><b>Assert Unreachable Type</b></em>'.
 */
public interface AssertUnreachableType extends AssertType
{
	/**
	 * This string is inherited by implementations. This variant carries no expression at all.
	 */
	String copyright =  "  Licensed Materials - Property of Acme Ltd.  \u00A9 Copyright Acme Ltd 2014. All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Ltd."; //$NON-NLS-1$
} // AssertUnreachableType
