package com.ibm.etools.marshall.codegen;

import org.eclipse.osgi.util.NLS;

public final class MessageResource extends NLS {
	private static final String copyright = "Licensed Material - Property of Acme " + //$NON-NLS-1$
	" 5724-I66" + //$NON-NLS-1$
    " Copyright Acme Corporation 2005 - All Rights Reserved." + //$NON-NLS-1$
    " Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with Acme Corp.".intern(); //$NON-NLS-1$
    
	private static final String BUNDLE_NAME = "com.ibm.etools.marshall.codegen.MessageResourceBundle";//$NON-NLS-1$

	private MessageResource() {
		// Do not instantiate
	}

	/**
	 * @generated
	 */
	public static String MARSH_CG_AGGRTD_NOT_SET;

	static {
		NLS.initializeMessages(
				BUNDLE_NAME,
				MessageResource.class);
	}

}
