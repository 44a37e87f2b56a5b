package com.ibm.etools.sca.internal.ui.controls;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the SCA selection controls and dialogs (intents), read by NLS from the messages bundle
 * beside this class, matched by field name.
 */
public class ControlMessages extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ui.controls.messages"; //$NON-NLS-1$

	public static String IntentSelectionControl_1;

	public static String IntentSelectionControl_2;

	public static String IntentSelectionControl_3;

	public static String IntentSelectionControl_4;

	public static String IntentSelectionDialog_0;

	public static String IntentSelectionDialog_1;

	public static String IntentSelectionDialog_2;

	/** Add / Remove buttons of the EMF table and list widgets. */
	public static String EMFWidget_Add;

	public static String EMFWidget_Remove;

	static {
		NLS.initializeMessages(BUNDLE_NAME, ControlMessages.class);
	}
}
