/*
 * Holds the localized strings of the EJB selection controls as public static fields that the label
 * provider and dialogs read directly. The static initializer hands the bundle name and this class
 * to NLS, which fills each field from the properties entry whose key equals the field's name, so a
 * field and its key must be renamed together or the field is left without its text.
 */
package com.ibm.etools.sca.internal.ejb.ui.common.controls;

import org.eclipse.osgi.util.NLS;

/** The messages of com.ibm.etools.sca.internal.ejb.ui.common.controls (messages.properties). */
public class CommonMessages extends NLS {
	/**
	 * Base name of the properties file, without the .properties suffix; NLS finds the file and its
	 * locale variants from it.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.ejb.ui.common.controls.messages";//$NON-NLS-1$

	public static String EJBLabelProvider_EntityBeans;
	public static String EJBLabelProvider_MessageDrivenBeans;
	public static String EJBLabelProvider_SessionBeans;
	public static String EJBLinkControlWidget_0;
	public static String EJBLinkControlWidget_1;
	public static String EJBSelectionDialogWithServerInfo_2;
	public static String EJBSelectionDialogWithServerInfo_3;
	public static String EJBSelectionDialogWithServerInfo_4;
	public static String EJBSelectionDialogWithServerInfo_6;
	public static String EJBSelectionDialogWithServerInfo_7;
	public static String EJBSelectionDialogWithServerInfo_9;
	public static String EJBSelectionDialog_0;
	public static String EJBSelectionDialog_1;
	public static String EJBSelectionDialog_2;
	public static String EJBSelectionDialog_3;
	public static String EJBSelectionDialog_4;
	public static String LABEL_BROWSE;
	public static String LABEL_DEFAULT_EJB;
	public static String LABEL_EJB_LINK_NAME;
	public static String LABEL_HOSTNAME;
	public static String LABEL_JAR;
	public static String LABEL_KEY_STRING;
	public static String LABEL_NAME;
	public static String LABEL_PATH_TO_HOME;
	public static String LABEL_PORT;
	public static String LABEL_URI;
	public static String LABEL_URI_PREVIEW;

	static {
		// Runs once, when the class is first loaded, so every field is filled before any caller
		// can read it.
		NLS.initializeMessages(BUNDLE_NAME, CommonMessages.class);
	}

	/**
	 * Private so the class is never instantiated; callers use only the static fields.
	 */
	private CommonMessages() {
	}
}
