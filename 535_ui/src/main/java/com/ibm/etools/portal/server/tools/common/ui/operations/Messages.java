/*
 * Localized UI strings for the operations package: the static initializer calls
 * NLS.initializeMessages, which loads the bundle named by BUNDLE_NAME and assigns each public
 * static String field the value of the bundle key with the same name. A field therefore needs a
 * matching key in the bundle; a missing key leaves that field holding an NLS placeholder message
 * rather than real text.
 */
package com.ibm.etools.portal.server.tools.common.ui.operations;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS {
	/**
	 * Base name of the bundle; NLS resolves it to messages.properties and its locale variants in
	 * this package.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portal.server.tools.common.ui.operations.messages"; //$NON-NLS-1$

	public static String WpsPortletConfigurator_2;

	public static String WpsPortletConfigurator_3;

	public static String WpsPortletConfigurator_4;

	public static String WpsPortletConfigurator_5;

	public static String WpsPortletConfigurator_6;

	public static String WpsPortletConfigurator_7;

	// UI Messages

	public static String _UI_WpsPortletConfigurator_7;

	public static String _UI_WpsPortletConfigurator_8;

	public static String _UI_WpsPortletConfigurator_11;

	public static String _UI_WpsPortletConfigurator_37;

	public static String DeployPortletOperation_8;
	
	public static String DeployWABFilterOperation_1;

	public static String DeployWABFilterOperation_2;

	public static String DeployWABFilterOperation_3;

	public static String DeployWABFilterOperation_4;

	public static String DeployWABFilterOperation_5;

	public static String DeployWABFilterOperation_6;
	
	public static String DeployWABFilterOperation_7;
	
	public static String DeployWABFilterOperation_8;
	
	public static String DeployWABFilterOperation_9;
	
	public static String DeployWABFilterOperation_10;

	public static String DeployWABFilterOperation_11;
	
	public static String DeployWABFilterOperation_12;
	
	public static String _UI_WAB_OVERRITE_MESSAGE;

	public static String _UI_WAB_OVERRITE_HEADER; 
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private so the class is never instantiated; it is used only through its static fields.
	 */
	private Messages() {
	}

}
