package com.ibm.etools.iseries.dds.tui.editor;

import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.PlatformUI;

/**
 * Context help of the screen and report designers. Each help ID is HELP_PREFIX (the plug-in id and
 * a dot) followed by one of the suffixes here, as for DdsTuiHelp.
 */
public class DesignerHelp {

	public static String HELP_PREFIX = DdsTuiPlugin.PLUGIN_ID + "."; //$NON-NLS-1$

	public static String DESIGN_AREA                       = "DesignArea"; //$NON-NLS-1$
	public static String DESIGN_MAGNIFICATION_AND_GRID     = "DesignMagnificationAndGrid"; //$NON-NLS-1$
	public static String DESIGN_TOOLBAR                    = "DesignToolbar"; //$NON-NLS-1$
	public static String PREFERENCES                       = "Preferences"; //$NON-NLS-1$
	public static String PREVIEW_AREA                      = "PreviewArea"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS                  = "PreviewControls"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_CURSOR       = "PreviewControlsTabCursor"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_INDICATORS   = "PreviewControlsTabIndicators"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_RECORDS      = "PreviewControlsTabRecords"; //$NON-NLS-1$
	public static String PREVIEW_CONTROLS_TAB_VALUES       = "PreviewControlsTabValues"; //$NON-NLS-1$
	public static String PREVIEW_TOOLBAR                   = "PreviewToolbar"; //$NON-NLS-1$
	public static String REPORT_CONTROLS_TAB_INDICATORS    = "ReportControlsTabIndicators"; //$NON-NLS-1$
	public static String REPORT_CONTROLS_TAB_RECORDS       = "ReportControlsTabRecords"; //$NON-NLS-1$
	public static String REPORT_CONTROLS_TAB_REPORT        = "ReportControlsTabReport"; //$NON-NLS-1$
	public static String REPORT_CONTROLS_TAB_VALUES        = "ReportControlsTabValues"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS                   = "ScreenControls"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS_TAB_RECORDS       = "ScreenControlsTabRecords"; //$NON-NLS-1$
	public static String SCREEN_CONTROLS_TAB_SCREEN        = "ScreenControlsTabScreen"; //$NON-NLS-1$
	public static String SCREEN_DESIGNER                   = "ScreenDesigner"; //$NON-NLS-1$

	/** Sets the help of a control: HELP_PREFIX + id. A null control or a stopped workbench is skipped. */
	public static void setHelp(Control control, String id) {
		if (control == null || control.isDisposed() || !PlatformUI.isWorkbenchRunning())
			return;
		PlatformUI.getWorkbench().getHelpSystem().setHelp(control, HELP_PREFIX + id);
	}
}
