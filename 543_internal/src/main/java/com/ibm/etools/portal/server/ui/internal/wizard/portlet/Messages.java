/*
 * Holds the wizard's translatable strings as public static fields, which the Eclipse NLS loader
 * fills from the properties bundle named by BUNDLE_NAME when the class initialises. Each field is
 * matched by its exact name to a key in that bundle, so renaming a field means renaming its key as
 * well.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portlet;

import org.eclipse.osgi.util.NLS;

public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle, looked up on the class path with the usual locale
	 * suffixes.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.ui.internal.wizard.portlet.messages"; //$NON-NLS-1$
	public static String _UI_ShowPortletsPage_1;
	public static String _UI_ShowPortletsPage_2;
	public static String _UI_ShowPortletsPage_3;
	public static String _UI_ShowPortletsPage_4;
	public static String _UI_ShowPortletsPage_5;
	public static String _UI_ShowPortletsPage_6;
	public static String _UI_ShowPortletsPage_7;
	public static String _UI_ShowPortletsPage_8;
	public static String _UI_ShowPortletsPage_9;
	public static String _UI_ShowPortletsPage_10;

	public static String _UI_ShowPortletsPage_13;
	public static String _UI_ShowPortletsPage_14;
	public static String _UI_ShowPortletsPage_15;
	
	public static String _UI_DeployPortletWizard_0;
	public static String _UI_SelectPortalServerPage_1; 
	public static String _UI_SelectPortalServerPage_2; 
	public static String _UI_SelectPortalServerPage_3; 
	public static String _UI_SelectPortalServerPage_4; 
	public static String _UI_SelectPortalServerPage_5; 
	public static String _UI_SelectPortalServerPage_6; 
	public static String _UI_SelectPortalServerPage_7; 
	public static String _UI_SelectPortalServerPage_8; 
	public static String _UI_SelectPortalServerPage_9; 
	public static String _UI_SelectPortalServerPage_10; 
	public static String SelectPortalServerPage_3;


	public static String ShowPortletsPage_0;
	
	public static String SelectPortalServerPage_0;
	public static String SelectPortalServerPage_1;
	public static String SelectPortalServerPage_2;
	public static String SelectPortalServerPage_4;
	public static String SelectPortalServerPage_5;
	public static String SelectPortalServerPage_6;
	public static String ShowPortletsPage_1;

	/**
	 * Labels for the provided column; AvailablePortletsTable shows _1 for false and _0 for true.
	 */
	public static String AvailablePortletsTable_0;
	public static String AvailablePortletsTable_1;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class serves only as a holder of static fields.
	 */
	private Messages() {
	}
}
