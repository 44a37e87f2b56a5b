package com.ibm.etools.mft.debug.common;

/**
 * Help context IDs. Each is the plugin ID plus a suffix, such as ".prfp0000". They are not
 * compile-time constants, so WBIDebugPlugin.getPluginId() must be ready when this interface is
 * first initialised.
 */
public interface IWBIContextIDs {

	static final String COPYRIGHT = "\n\nLicensed Materials - Property of Acme Software\n" + //$NON-NLS-1$
		"5724-I66\n" + //$NON-NLS-1$
		"(C) Copyright Acme Software 2005, 2008. All Rights Reserved.\n" + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure\n" + //$NON-NLS-1$
		"restricted by GSA ADP Schedule Contract with Acme Software.\n\n".intern(); //$NON-NLS-1$
	
	//Help IDs
	/**
	 * Debug preference page
	 */	
	public static final String PREFERENCE_VIEW = WBIDebugPlugin.getPluginId() + ".prfp0000";	//$NON-NLS-1$
	/**
	 * Debug preference page content
	 */
	public static final String PREFERENCE_VIEW_CONTENT = WBIDebugPlugin.getPluginId() + ".prfp0010";	//$NON-NLS-1$

	/**
	 * Add Location Selection Wizard
	 */
	public static final String SELECT_WIZARD = WBIDebugPlugin.getPluginId() + ".selw0000";	//$NON-NLS-1$
	/**
	 * Add Location Selection Wizard Content 
	 */
	public static final String SELECT_WIZARD_LIST = WBIDebugPlugin.getPluginId() + ".selw0010";	//$NON-NLS-1$
	

	/**
	 * Breakpoint properties
	 */
	public static final String BREAKPOINT_PROPERTIES_ACTION = WBIDebugPlugin.getPluginId() + ".brka0020";	//$NON-NLS-1$
	
	/**
	 * Breakpoint properties dialog
	 */
	public static final String BREAKPOINT_PROPERTIES_DIALOG = WBIDebugPlugin.getPluginId() + ".bkpd0000";	//$NON-NLS-1$

	/**
	 * Breakpoint filter
	 */
	public static final String BREAKPOINT_PROPERTIES_Filter = WBIDebugPlugin.getPluginId() + ".bkpd0005"; //$NON-NLS-1$	

	/**
	 * Breakpoint properties enabled 
	 */
	public static final String BREAKPOINT_PROPERTIES_ENABLED = WBIDebugPlugin.getPluginId() + ".bkpd0010";	//$NON-NLS-1$

	/**
	 * Breakpoint properties restriction
	 */
	public static final String BREAKPOINT_PROPERTIES_RESTRICTION = WBIDebugPlugin.getPluginId() + ".bkpd0015";	//$NON-NLS-1$
	
	/**
	 * Breakpoint hit count check box
	 */
	public static final String BREAKPOINT_PROPERTIES_ENABLED_HC = WBIDebugPlugin.getPluginId() + ".bkpd0020";	//$NON-NLS-1$

	/**
	 * Breakpoint hit count value
	 */
	public static final String BREAKPOINT_PROPERTIES_HC_VALUE = WBIDebugPlugin.getPluginId() + ".bkpd0025";	//$NON-NLS-1$

	/**
	 * Breakpoint condition check box
	 */
	public static final String BREAKPOINT_PROPERTIES_ENABLED_COND = WBIDebugPlugin.getPluginId() + ".bkpd0030";	//$NON-NLS-1$

	/**
	 * Breakpoint condition
	 */
	public static final String BREAKPOINT_PROPERTIES_CONDITION = WBIDebugPlugin.getPluginId() + ".bkpd0035";	//$NON-NLS-1$
	
	
	//Debug Breakpoint Toggle Actions
	
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0000";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String REMOVE_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0005";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_OR_REMOVE_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0006";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_ENTRY_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0010";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String REMOVE_ENTRY_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0015";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_OR_REMOVE_ENTRY_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0016";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_EXIT_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0020";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String REMOVE_EXIT_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0025";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_OR_REMOVE_EXIT_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0026";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_SRC_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0040";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String REMOVE_SRC_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0045";	//$NON-NLS-1$
	/**
	 * Toggle Breakpoint
	 */
	public static final String ADD_OR_REMOVE_SRC_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0046";	//$NON-NLS-1$


	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0050";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String DISABLE_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0055";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_OR_DISABLE_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0056";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_ENTRY_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0060";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String DISABLE_ENTRY_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0065";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_OR_DISABLE_ENTRY_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0066";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_EXIT_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0070";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String DISABLE_EXIT_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0075";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_OR_DISABLE_EXIT_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0076";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_SRC_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0090";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String DISABLE_SRC_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0095";	//$NON-NLS-1$
	/**
	 * Enable/Disable Breakpoint
	 */
	public static final String ENABLE_OR_DISABLE_SRC_BREAKPOINT_ACTION = WBIDebugPlugin.getPluginId() + ".dbea0096";	//$NON-NLS-1$


	//Debug variables view
	
	/**
	 * Variables
	 */
	public static final String VARIABLE = WBIDebugPlugin.getPluginId() + ".varv0000";	//$NON-NLS-1$
	
		
	//Debug inspect
	
	/**
	 * Inspect 
	 */
	public static final String INSPECT_ACTION = WBIDebugPlugin.getPluginId() + ".insp0010"; //$NON-NLS-1$

	/**
	 * Display 
	 */
	public static final String DISPLAY_ACTION = WBIDebugPlugin.getPluginId() + ".insp0020"; //$NON-NLS-1$

	/**
	 * Execute
	 */
	public static final String EXECUTE_ACTION = WBIDebugPlugin.getPluginId() + ".insp0030"; //$NON-NLS-1$

}
