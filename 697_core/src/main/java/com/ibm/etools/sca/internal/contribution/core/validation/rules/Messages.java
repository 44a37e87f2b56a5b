package com.ibm.etools.sca.internal.contribution.core.validation.rules;

import org.eclipse.osgi.util.NLS;

/**
 * String externalization support class for rule messages and descriptions.
 */
public class Messages extends NLS {

	// Rule Descriptions
	public static String DESC_DEPLOYABLE_RESOLVER_RULE;

	static {
		// initialize resource bundle
		NLS.initializeMessages("com.ibm.etools.sca.internal.contribution.core.validation.rules.messages", Messages.class); //$NON-NLS-1$
	}
}
