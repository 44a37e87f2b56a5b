package com.ibm.etools.msg.reporting.infrastructure;

/**
 * Bundle of context information which are used from the Eclipse infocenter.
 */

public class HelpContextIds {
	
	/**
	 * Embedded as a string constant so the notice stays in the compiled class; it is
	 * package-private and no code shown reads it.
	 */
	static final String COPYRIGHT = "Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Vendor 2004, 2011."; //$NON-NLS-1$;

	
	/**
	 * Prefix uses to specify a help context ID
	 */
	public static final String PREFIX_ID = "com.ibm.etools.msg.reporting.infrastructure."; //$NON-NLS-1$
	
	
	/**
	 * "Author name" in the New Report dialog
	 */
	public static final String RIF1_AUTHOR = PREFIX_ID + "wdoc0001"; //$NON-NLS-1$
	
	
	/**
	 * "Document title" in the New Report dialog
	 */
	public static final String RIF1_TITLE = PREFIX_ID + "wdoc0002"; //$NON-NLS-1$
	
	
	/**
	 * "Location" in the New Report dialog
	 */
	public static final String RIF1_LOCATION = PREFIX_ID + "wdoc0003"; //$NON-NLS-1$
	
	
	/**
	 * "Browse" button in the New Report dialog
	 */
	public static final String RIF1_LOCATION_BROWSE = PREFIX_ID + "wdoc0004"; //$NON-NLS-1$
	
	
	/**
	 * "Selected Resource" page in the New Report dialog
	 */
	public static final String RIF1_SELECTED_RESOURCE = PREFIX_ID + "wdoc0010"; //$NON-NLS-1$
	
	
	/**
	 * "Selected resource" in the New Report dialog
	 */
	public static final String RIF1_SELECTION = PREFIX_ID + "wdoc0011"; //$NON-NLS-1$
	
	
	/**
	 * "Selected resource" in the New Report dialog
	 */
	public static final String RIF1_EXISTING_MASTER_FILE = PREFIX_ID + "wdoc0012"; //$NON-NLS-1$
	
	
	/**
	 * List of master files in "Selected Master File" page of the New Report dialog.
	 */
	public static final String RIF1_MASTER_FILE_LIST = PREFIX_ID + "wdoc0013"; //$NON-NLS-1$
	
	
	/**
	 * Delete master file button resource in "Selected Master File" page of the New Report dialog.
	 */
	public static final String RIF1_MASTER_FILE_DELETE = PREFIX_ID + "wdoc0014"; //$NON-NLS-1$
	
	
	/**
	 * Button for creating a new master file in the "Selected Master File" page of the New Report dialog.
	 */
	public static final String RIF1_NEW_MASTER_FILE = PREFIX_ID + "wdoc0015"; //$NON-NLS-1$
	
	
	/**
	 * "Selected Master File" page in the New Report dialog
	 */
	public static final String RIF1_SELECTED_MASTER_FILE = PREFIX_ID + "wdoc0020"; //$NON-NLS-1$
	
	
	/**
	 * Text field where the master file name is entered in the "Selected Master File" page of the New Report dialog.
	 */
	public static final String RIF1_MODULE_RESOURCES = PREFIX_ID + "wdoc0021"; //$NON-NLS-1$
	
	
	/**
	 * "Add" button in the "Selected Master File" page of the New Report dialog
	 */
	public static final String RIF1_ADD = PREFIX_ID + "wdoc0022"; //$NON-NLS-1$
	
	
	/**
	 * "Remove" button in the "Selected Master File" page of the New Report dialog
	 */
	public static final String RIF1_REMOVE = PREFIX_ID + "wdoc0023"; //$NON-NLS-1$
	
	
	/**
	 * "Documentation Input" page in the New Report dialog
	 */
	public static final String RIF1_DOCUMENTATION_INPUT = PREFIX_ID + "wdoc0024"; //$NON-NLS-1$
	
	
	/**
	 * "Referenced Files" in the "Documentation Input" page of the New Report dialog
	 */
	public static final String RIF1_REFERENCED_FILES = PREFIX_ID + "wdoc0025"; //$NON-NLS-1$
	
	
	/**
	 * Location of the report in the "Report File" page of the New Report dialog
	 */
	public static final String RIF1_SAVE_AS = PREFIX_ID + "wdoc0026"; //$NON-NLS-1$
	
	
	/**
	 * File name of the report in the "Report File" page of the New Report dialog
	 */
	public static final String RIF1_SAVE = PREFIX_ID + "wdoc0027"; //$NON-NLS-1$
	
	
	/**
	 * Page size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_PAGE_SIZE = PREFIX_ID + "wdoc0030"; //$NON-NLS-1$
	
	
	/**
	 * Portrait orientation in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_PAGE_ORIENTATION_PORTRAIT = PREFIX_ID + "wdoc0031"; //$NON-NLS-1$
	
	
	/**
	 * Landscape orientation in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_PAGE_ORIENTATION_LANDSCAPE = PREFIX_ID + "wdoc0032"; //$NON-NLS-1$
	
	
	/**
	 * TOC level in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_TOC_LEVEL = PREFIX_ID + "wdoc0033"; //$NON-NLS-1$
	
	
	/**
	 * Overwrite fonts in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_OVERWRITE_FONTS = PREFIX_ID + "wdoc0034"; //$NON-NLS-1$
	
	
	/**
	 * Font select in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_FONT_DEFINITION = PREFIX_ID + "wdoc0035"; //$NON-NLS-1$
	
	
	/**
	 * 'Plain text' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_PLAIN_TEXT_FONT = PREFIX_ID + "wdoc0040"; //$NON-NLS-1$
	
	
	/**
	 * 'Plain text' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_PLAIN_TEXT_FONT_SIZE = PREFIX_ID + "wdoc0041"; //$NON-NLS-1$
	
	
	/**
	 * 'Plain text' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_PLAIN_TEXT_FONT_STYLE = PREFIX_ID + "wdoc0042"; //$NON-NLS-1$
	
	
	/**
	 * 'Chapter' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_CHAPTER_FONT = PREFIX_ID + "wdoc0043"; //$NON-NLS-1$
	
	
	/**
	 * 'Chapter' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_CHAPTER_FONT_SIZE = PREFIX_ID + "wdoc0044"; //$NON-NLS-1$
	
	
	/**
	 * 'Chapter' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_CHAPTER_FONT_STYLE = PREFIX_ID + "wdoc0045"; //$NON-NLS-1$
	
	
	/**
	 * 'Source code text' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_SOURCE_CODE_TEXT_FONT = PREFIX_ID + "wdoc0046"; //$NON-NLS-1$
	
	
	/**
	 * 'Source code text' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_SOURCE_CODE_TEXT_FONT_SIZE = PREFIX_ID + "wdoc0047"; //$NON-NLS-1$
	
	
	/**
	 * 'Source code text' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_SOURCE_CODE_TEXT_FONT_STYLE = PREFIX_ID + "wdoc0048"; //$NON-NLS-1$
	
	
	/**
	 * 'Caption text' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_CAPTION_TEXT_FONT = PREFIX_ID + "wdoc0049"; //$NON-NLS-1$
	
	
	/**
	 * 'Caption text' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_CAPTION_TEXT_FONT_SIZE = PREFIX_ID + "wdoc0050"; //$NON-NLS-1$
	
	
	/**
	 * 'Caption text' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_CAPTION_TEXT_FONT_STYLE = PREFIX_ID + "wdoc0051"; //$NON-NLS-1$
	
	
	/**
	 * 'Definition text' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_DEFINITION_TEXT_FONT = PREFIX_ID + "wdoc0052"; //$NON-NLS-1$
	
	
	/**
	 * 'Definition text' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_DEFINITION_TEXT_FONT_SIZE = PREFIX_ID + "wdoc0053"; //$NON-NLS-1$
	
	
	/**
	 * 'Definition text' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_DEFINITION_TEXT_FONT_STYLE = PREFIX_ID + "wdoc0054"; //$NON-NLS-1$
	
	
	/**
	 * 'Header' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_HEADER_FONT = PREFIX_ID + "wdoc0055"; //$NON-NLS-1$
	
	
	/**
	 * 'Header' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_HEADER_FONT_SIZE = PREFIX_ID + "wdoc0056"; //$NON-NLS-1$
	
	
	/**
	 * 'Header' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_HEADER_FONT_STYLE = PREFIX_ID + "wdoc0057"; //$NON-NLS-1$
	
	
	/**
	 * 'TOC' font name in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_TOC_FONT = PREFIX_ID + "wdoc0058"; //$NON-NLS-1$
	
	
	/**
	 * 'TOC' font size in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_TOC_FONT_SIZE = PREFIX_ID + "wdoc0059"; //$NON-NLS-1$
	
	
	/**
	 * 'TOC' font style in Report Customization Properties of Report Editor
	 */
	public static final String RIF1_TOC_FONT_STYLE = PREFIX_ID + "wdoc0060"; //$NON-NLS-1$
	
	
	/**
	 * Manage fonts in Font Preferences Page
	 */
	public static final String RIF1_MANAGE_FONTS = PREFIX_ID + "wdoc0061"; //$NON-NLS-1$
	
	
	/**
	 * Restore defaults in Font Preferences Page
	 */
	public static final String RIF1_RESTORE_DEFAULTS = PREFIX_ID + "wdoc0062"; //$NON-NLS-1$
	
	
	/**
	 * Available fonts in Font Manager Dialog
	 */
	public static final String RIF1_AVAILABLE_FONTS = PREFIX_ID + "wdoc0070"; //$NON-NLS-1$
	
	
	/**
	 * Add fonts in Font Manager Dialog
	 */
	public static final String RIF1_ADD_FONTS = PREFIX_ID + "wdoc0071"; //$NON-NLS-1$
	
	
	/**
	 * Remove fonts in Font Manager Dialog
	 */
	public static final String RIF1_REMOVE_FONTS = PREFIX_ID + "wdoc0072"; //$NON-NLS-1$
	
	
	/**
	 * Font file in Add Fonts Dialog
	 */
	public static final String RIF1_FONT_FILE = PREFIX_ID + "wdoc0080"; //$NON-NLS-1$
	
	
	/**
	 * Browse in Add Fonts Dialog
	 */
	public static final String RIF1_FONT_BROWSE = PREFIX_ID + "wdoc0081"; //$NON-NLS-1$
	
	
	/**
	 * New font name in Add Fonts Dialog
	 */
	public static final String RIF1_FONT_NAME = PREFIX_ID + "wdoc0082"; //$NON-NLS-1$
	
	
	/**
	 * New font name in Add Fonts Dialog
	 */
	public static final String RIF1_FONT_TEXT_SEARCH = PREFIX_ID + "wdoc0083"; //$NON-NLS-1$
	
	
	/**
	 * Existing master file in Select Master File Dialog
	 */
	public static final String RIF1_EXISITING_MASTER_FILE = PREFIX_ID + "wdoc0090"; //$NON-NLS-1$
	
	
	/**
	 * New master file name in Select Master File Dialog
	 */
	public static final String RIF1_MASTER_FILE_NAME = PREFIX_ID + "wdoc0091"; //$NON-NLS-1$
	
	
	/**
	 * Trace Level Off in Rif Preferences Page
	 */
	public static final String RIF1_TRACE_LEVEL_OFF = PREFIX_ID + "wdoc9000"; //$NON-NLS-1$
	
	
	/**
	 * Trace Level Fine in Rif Preferences Page
	 */
	public static final String RIF1_TRACE_LEVEL_FINE = PREFIX_ID + "wdoc9001"; //$NON-NLS-1$
	
	
	/**
	 * Trace Level Finer in Rif Preferences Page
	 */
	public static final String RIF1_TRACE_LEVEL_FINER = PREFIX_ID + "wdoc9002"; //$NON-NLS-1$
	
	
	/**
	 * Limit To in Rif Preferences Page
	 */
	public static final String RIF1_LIMIT = PREFIX_ID + "wdoc9003"; //$NON-NLS-1$
	
	
	/**
	 * Split To in Rif Preferences Page
	 */
	public static final String RIF1_SPLIT = PREFIX_ID + "wdoc9004"; //$NON-NLS-1$
	
}
