/*
 * Holds the Add Binding menu label, which NLS fills by field name from the base messages bundle
 * when the class loads.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.extensibility.binding.base.messages"; //$NON-NLS-1$

	public static String ADD_BINDING;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
