package com.ibm.etools.iseries.dds.tui.editor;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.PlatformUI;

/**
 * Sets context help on controls, actions and menu items. Each help ID is
 * built from HELP_PREFIX followed by one of the ID suffixes defined here.
 */

public class DdsTuiHelp {

	public static final String copyright = "© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
	
	/**
	 * Help IDs are this prefix plus a suffix, so a suffix such as DESIGN_AREA becomes
	 * "com.ibm.etools.iseries.dds.tui.DesignArea"; the registered help contexts must use the same
	 * form or lookups find nothing.
	 */
	public static String HELP_PREFIX				= DdsTuiPlugin.PLUGIN_ID + "."; //$NON-NLS-1$
	/**
	 * Only the prefix for keyword help is defined here; the keyword name appended to it comes from
	 * callers.
	 */
	public static String KEYWORD_HELP_PREFIX		= "Keyword-"; //$NON-NLS-1$
	
	/**
	 * These suffixes are public and not final, so any code can reassign one and change the help ID
	 * every later call builds from it.
	 */
	public static String DESIGN_AREA				= "DesignArea"; //$NON-NLS-1$
	public static String DESIGN_TOOLBAR				= "DesignToolbar"; //$NON-NLS-1$
	public static String DESIGN_MAGNIFICATION_AND_GRID	= "MagnificationAndGrid"; //$NON-NLS-1$
	public static String DIALOG_INDICATORS			= "DialogIndicators"; //$NON-NLS-1$
	public static String DISPLAY_SIZE_CONTROLS		= "DisplaySizeControls"; //$NON-NLS-1$
	public static String PREFERENCES				= "Preferences"; //$NON-NLS-1$
	public static String PREVIEW_AREA				= "PreviewArea"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS			= "PreviewControls"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_CURSOR		= "PreviewControlsTabCursor"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_INDICATORS	= "PreviewControlsTabIndicators"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_RECORDS		= "PreviewControlsTabRecords"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_VALUES		= "PreviewControlsTabValues"; //$NON-NLS-1$
	public static String PREVIEW_TOOLBAR			= "PreviewToolbar"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_ATTRIBUTES	= "PropertyPageAttributes"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_CONSTANT_BASE		= "PropertyPageBasicsFieldConstantBase"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_CONSTANT_DATE		= "PropertyPageBasicsFieldConstantDate"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_CONSTANT_MESSAGE	= "PropertyPageBasicsFieldConstantMessage"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_CONSTANT_TEXT		= "PropertyPageBasicsFieldConstantText"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_DATE_AND_TIME		= "PropertyPageBasicsFieldDateAndTime"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_NAMED				= "PropertyPageBasicsFieldNamed"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_REFERENCE			= "PropertyPageBasicsFieldReference"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FIELD_TIMESTAMP			= "PropertyPageBasicsFieldTimestamp"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_FILE					= "PropertyPageBasicsFile"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_BASICS_RECORD				= "PropertyPageBasicsRecord"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_COLOR		= "PropertyPageColor"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_DISPLAY_SIZE	= "PropertyPageDisplaySize"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_EDITING		= "PropertyPageEditing"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_FUNCTION_KEYS	= "PropertyPageFunctionKeys"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_HELP_SPEC_AREA	= "PropertyPageHelpSpecArea"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_HELP_SPEC_TEXT	= "PropertyPageHelpSpecText"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_INDICATORS	= "PropertyPageIndicators"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_KEYWORDS		= "PropertyPageKeywords"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_MAP_VALUES	= "PropertyPageMapValues"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_RECORD		= "PropertyPageRecord"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_REFERENCE	= "PropertyPageReference"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_SUBFILE_CONTROL	= "PropertyPageSubfileControl"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_SUBFILE_CONTROL_KEYWORDS	= "PropertyPageSubfileControlKeywords"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_TEMPLATES	= "PropertyPageTemplates"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_WINDOW		= "PropertyPageWindow"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_WINDOW_BORDER	= "PropertyPageWindowBorder"; //$NON-NLS-1$
	public static String PROPERTY_PAGE_WINDOW_TITLE		= "PropertyPageWindowTitle"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS			= "ScreenControls"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS_TAB_DISPLAY		= "ScreenControlsTabDisplay"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS_TAB_RECORDS		= "ScreenControlsTabRecords"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS_TAB_SCREEN	= "ScreenControlsTabScreen"; //$NON-NLS-1$
	public static String SCREEN_DESIGNER			= "ScreenDesigner"; //$NON-NLS-1$

	/**
	 * Set help on a control with an ID suffix.
	 * @param control	SWT control
	 * @param id		ID suffix
	 */
	
	public static void setHelp(Control control, String id) {
		// A null or disposed control is silently skipped, so callers may set help during teardown
		// without checking first.
		if(control == null || control.isDisposed())
			return;
		
		// The help system ties the full ID to this control; calling again on the same control
		// replaces the earlier ID.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, HELP_PREFIX + id);
	}
	
	/**
	 * Set help on an action with an ID suffix.
	 * @param action	JFace action
	 * @param id		ID suffix
	 */
	
	public static void setHelp(IAction action, String id) {
		
		// Unlike the control and menu item overloads, there is no null check here, so the action
		// must not be null.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(action, HELP_PREFIX + id);
	}
	
	/**
	 * Set help on a menu item with an ID suffix.
	 * @param item		SWT menu item
	 * @param id		ID suffix
	 */
	
	public static void setHelp(MenuItem item, String id) {
		// Skips null and disposed menu items for the same reason as the control overload.
		if(item == null || item.isDisposed())
			return;
		
		// Menu items take the same prefixed ID form as controls and actions.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(item, HELP_PREFIX + id);
	}

}
