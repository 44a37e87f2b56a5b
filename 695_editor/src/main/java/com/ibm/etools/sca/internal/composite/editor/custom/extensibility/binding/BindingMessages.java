/*
 * Exposes the binding editor's translated UI strings as static fields, which NLS fills from the
 * messages properties bundle by matching field names.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding;

import org.eclipse.osgi.util.NLS;

public class BindingMessages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.messages"; //$NON-NLS-1$

	/**
	 * These null initializers run before the static block below, so NLS fills the fields
	 * afterwards; that order must stay.
	 */
	public static String AddRemoveTableControls_0 = null;

	public static String AddRemoveTableControls_1 = null;

	public static String BindingScrolledMasterProperties_0 = null;

	public static String BindingScrolledMasterProperties_1 = null;

	public static String CustomizeEditTableControls_0 = null;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, BindingMessages.class);
	}
}
