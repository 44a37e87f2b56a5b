package com.ibm.etools.performance.optimize.core.internal;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the optimize core, from the messages bundle beside this class.
 */
public class Messages extends NLS {
	public static String OptimizeRuleExtClassFailure;
	public static String RunRuleJobLabel;
	public static String RunRuleTaskLabel;

	static {
		NLS.initializeMessages("com.ibm.etools.performance.optimize.core.internal.messages", Messages.class); //$NON-NLS-1$
	}
}
