/*
 * Holds context-help ID suffixes and static helpers that attach workbench help to SWT controls,
 * menu items and JFace actions. Each helper prepends HELP_PREFIX to the suffix it is given. The
 * widget overloads register help only for a non-null, undisposed widget, while the action overload
 * registers without any check.
 */
package com.ibm.etools.multicore.tuning.model.ui.util;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.PlatformUI;

/**
 * This class should be the repository for all context help constants.
 * Also has some utility functions for context help.
 */
public class ContextHelp { 
	public static final String copyright = "(c) Copyright IBM Corporation 2012."; //$NON-NLS-1$
	
	/**
	 * Suffixes meant to be passed as strId to the setHelp overloads.
	 */
	public static final String NEW_SESSION_WIZARD = 
		"NewSessionWizard";  //$NON-NLS-1$
	public static final String NEW_ACTIVITY_WIZARD = 
		"NewActivityWizard";  //$NON-NLS-1$
	public static final String PERFORMANCE_EXPLORER_VIEW = 
		"PerformanceExplorerView";  //$NON-NLS-1$
	public static final String HOTSPOTS_VIEW = 
		"HotspotsView";  //$NON-NLS-1$
	public static final String HOTSPOTS_FILTERS = 
		"HotspotsFilters";  //$NON-NLS-1$
	public static final String HOTSPOTS_COMPARE_VIEW = 
		"HotspotsCompareView";  //$NON-NLS-1$
	public static final String SCORECARD_VIEW = 
		"ScoreCardView";  //$NON-NLS-1$
	public static final String INVOCATIONS_VIEW = 
		"InvocationsView";  //$NON-NLS-1$
	public static final String SCOPE_OUTLINE_VIEW = 
		"ScopeOutlineView";  //$NON-NLS-1$
	public static final String SOURCE_VIEWER = 
		"SourceViewer";  //$NON-NLS-1$
	
	/**
	 * For example, setHelp(control, HOTSPOTS_VIEW) registers the full ID
	 * "com.ibm.etools.multicore.tuning.model.ui.HotspotsView".
	 */
	public static final String HELP_PREFIX = "com.ibm.etools.multicore.tuning.model.ui."; //$NON-NLS-1$
	
	public static void setHelp(Control c, String strId)	{
		// A disposed widget is skipped silently, so calling this late during teardown has no
		// effect.
		if (c != null && !c.isDisposed()) {
		  PlatformUI.getWorkbench().getHelpSystem().setHelp(c,HELP_PREFIX+strId);
		}
	}
	
	public static void displayHelp(String strId)	{
	}
	
	/**
	 * This overload has no null or disposed check, so the action is passed straight to the help
	 * system.
	 */
	public static void setHelp(IAction c, String strId)	{
		PlatformUI.getWorkbench().getHelpSystem().setHelp(c,HELP_PREFIX+strId);
	}
	
	public static void setHelp(MenuItem c, String strId)	{
		if (c != null && !c.isDisposed()) {
		  PlatformUI.getWorkbench().getHelpSystem().setHelp(c,HELP_PREFIX+strId);
		}
	}

}
