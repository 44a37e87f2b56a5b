/*
 * Holds localized message strings: the static block has NLS fill each public static String field
 * from the bundle named by BUNDLE_NAME, matching property keys to field names, so renaming a field
 * needs the same rename of its key.
 */
package com.ibm.etools.references.web.faces.internal.nls;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.references.web.faces.internal.nls.messages"; //$NON-NLS-1$

	public static String unknownVariable;
	public static String ManagedBeanRenameParticipant_0;
	public static String ManagedBeanRenameParticipant_1;
	public static String RenameManagedBeanReferenceChange_0;
	public static String RenameManagedBeanReferenceChange_progress_description;
	public static String RenameManagedBean_refactoring_keep_links_uptodate;
	public static String RanameManagedBean_locatingLinks;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is only a holder of static fields.
	 */
	private Messages() {
	}
}
