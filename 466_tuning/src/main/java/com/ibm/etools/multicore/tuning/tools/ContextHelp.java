package com.ibm.etools.multicore.tuning.tools;

import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Helper to link help ID's to UI
 */
public class ContextHelp {
		
	// Create any UI components with an ID
	// and a corresponding entry in this class.

	public static final String copyright = "(c) Copyright IBM Corporation 2011."; //$NON-NLS-1$
    
	// Prefix for context id
	public  static final String HELP_PREFIX = "com.ibm.etools.multicore.tuning.tools."; //$NON-NLS-1$

	// Wizards
	public static final String TOOL_VERIFY_WIZARD = "ToolVerifyWizard"; //$NON-NLS-1$
	public static final String NEW_ACTIVITY_HOTSPOTS_WIZARD = "NewActivityHotspotsWizard"; //$NON-NLS-1$
	public static final String NEW_ACTIVITY_SCORECARD_WIZARD = "NewActivityScorecardWizard"; //$NON-NLS-1$
	
	// Dialogs
	public static final String ACTIVITY_EXPORT = "ActivityExport"; //$NON-NLS-1$
	public static final String ACTIVITY_EXTERNAL_IMPORT = "ActivityExternalImport"; //$NON-NLS-1$
	public static final String ACTIVITY_IMPORT = "ActivityImport"; //$NON-NLS-1$
	
	
	/**
	 * Registers the context help ID as HELP_PREFIX plus strId, e.g. "ToolVerifyWizard" becomes
	 * "com.ibm.etools.multicore.tuning.tools.ToolVerifyWizard".
	 */
	public static void setHelp(Control c, String strId){
		// A null or disposed control is silently skipped, so callers may pass widgets that are
		// already torn down.
		if (c != null && !(c.isDisposed()))
		{
			IWorkbench workbench = PlatformUI.getWorkbench();
			workbench.getHelpSystem().setHelp(c, HELP_PREFIX + strId);		
		}
	}
	
	public static void displayHelp(String strId){
	}
	
	/**
	 * Unlike the Control and MenuItem overloads, this one has no null check and always calls the
	 * help system.
	 */
	public static void setHelp(IAction c, String strId){
		
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getHelpSystem().setHelp(c, HELP_PREFIX + strId);
	
	}
	
	public static void setHelp(MenuItem c, String strId){
		// Same guard as for controls: null or disposed menu items are ignored.
		if (c != null && !(c.isDisposed()))
		{
			IWorkbench workbench = PlatformUI.getWorkbench();
			workbench.getHelpSystem().setHelp(c, HELP_PREFIX + strId);		
		}
	}
	
	

}
