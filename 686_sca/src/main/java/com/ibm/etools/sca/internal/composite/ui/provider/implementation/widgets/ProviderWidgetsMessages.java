/*
 * Holds the widget's localized field labels, which NLS loads from the widgets messages bundle into
 * fields with matching key names.
 */
package com.ibm.etools.sca.internal.composite.ui.provider.implementation.widgets;

import org.eclipse.osgi.util.NLS;

public class ProviderWidgetsMessages extends NLS { 
	 private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.ui.provider.implementation.widgets.messages"; //$NON-NLS-1$ 
	/**
	 * Label for the namespace field.
	 */
	public static String CompositeSelectionControlWidget_0; 
	/**
	 * Label for the local name field.
	 */
	public static String CompositeSelectionControlWidget_1;

	static {
		// initialize resource bundle 
		NLS.initializeMessages(BUNDLE_NAME, ProviderWidgetsMessages.class); 
	}

}
