package com.ibm.etools.systems.pushtoclient.ui;

/**
 * Constants for context Ids
 */
public interface IHelpContextIds {
	/**
	 * The prefix to all help ids
	 */
	public static final String PREFIX =  Activator.PLUGIN_ID + "."; //$NON-NLS-1$

	//Context IDs
	public static final String LOCAL_LOCATION_EXPORT_WIZARD_PAGE = PREFIX + "local_location_export_wizard_page_context"; //$NON-NLS-1$
	/**
	 * Every id starts with PREFIX, so it has the form "<plugin id>.<suffix>" and must match the
	 * help context declarations.
	 */
	public static final String LOCAL_LOCATION_IMPORT_WIZARD_PAGE = PREFIX + "local_location_import_wizard_page_context"; //$NON-NLS-1$
	
	public static final String REMOTE_HOST_WIZARD_PAGE = PREFIX + "remote_host_wizard_page_context"; //$NON-NLS-1$
	
	public static final String SELECTION_WIZARD_PAGE = PREFIX + "selection_wizard_page"; //$NON-NLS-1$
	public static final String VERSION_WIZARD_PAGE = PREFIX + "version_wizard_page"; //$NON-NLS-1$
	

}
