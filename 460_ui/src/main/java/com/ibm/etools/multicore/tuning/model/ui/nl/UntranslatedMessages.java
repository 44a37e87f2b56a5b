/*
 * Exposes message strings read from a properties bundle; when the class is first loaded, Eclipse
 * NLS fills each public static String field from the bundle key of the same name.
 */
package com.ibm.etools.multicore.tuning.model.ui.nl;

import org.eclipse.osgi.util.NLS;

/*
 * Externalized strings that are kept apart from the translatable ones.
 */
public class UntranslatedMessages extends NLS {

	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	/**
	 * The fully qualified class name makes NLS look for an UntranslatedMessages properties file in
	 * this same package.
	 */
	private static final String BUNDLE_NAME = UntranslatedMessages.class.getName();
	/**
	 * Each field name must match a bundle key exactly and must not be final, or NLS cannot assign
	 * it.
	 */
	public static String NL_TuningModelLabelProvider_migrationRoot;
	public static String NL_PerformanceExplorerView_errorDialogTitle;
	public static String NL_PerformanceExplorerView_jobName;
	public static String NL_PerformanceExplorerView_migrateAction;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, UntranslatedMessages.class);
	}

	/**
	 * Only the static fields are used, so no instances are needed.
	 */
	private UntranslatedMessages() {
	}

}
