/*
 * Holds the localized strings for the custom editor actions, loaded through Eclipse NLS.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.actions;

import org.eclipse.osgi.util.NLS;

public class CustomActionsMessages extends NLS {
	/**
	 * NLS treats this as a properties bundle base name and fills each public static String field
	 * below from the key with the same name when the class initializes.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.sca.internal.composite.editor.custom.actions.messages";//$NON-NLS-1$

	/**
	 * Fields must stay public, static and non-final, and each name must match a bundle key. NLS
	 * gives an unmatched field a missing-message placeholder instead of a label, so renaming only
	 * one side breaks the text shown.
	 */
	public static String AddPromoteAction_0;
	public static String AddServiceAction_0;
	public static String SCAEditPropertyCompoundRemoveAction_0;
	public static String SCAEditPropertyNameAction_1;
	public static String SCAEditPropertyElementAction_1;
	public static String SCAEditPropertyTypeAction_1;
	public static String SCAEditPropertyManyAction_1;
	public static String LiteralValueProcessor_25;
	public static String LiteralValueProcessor_7;
	public static String SCAEditPropertyFileUriAction_1;
	public static String SCAEditPropertySourceAction_1;
	public static String SCAAddPropertiesAction_0;
	public static String SCAEditPropertyMustSupplyAction_1;
	public static String AddPolicySetAction_2;
	public static String NewValue;
	public static String SCA;
	public static String SCAAddPolicySetImplementationAction_0;
	public static String SCAAddPolicySetImplementationAction_1;
	public static String EditBindingNameAction_1;
	public static String EditBindingUriAction_1;
	public static String SCAAddNamespaceAction_0;
	public static String ShowPropertiesView;
	public static String CREATE_COMPONENT_LABEL;
	public static String CREATE_SERVICE_LABEL;
	public static String CREATE_REFERENCE_LABEL;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CustomActionsMessages.class);
	}
}
