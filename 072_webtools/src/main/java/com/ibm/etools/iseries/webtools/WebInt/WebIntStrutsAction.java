/*
 * Opens the Web Interactions wizard for a Struts action-mapping node in the web diagram. run
 * accepts only a WebIntActionMappingProvider whose project passes
 * WebIntLauncherHelper.webIntCanLaunch, and initializes a WebInterActionWiz with a selection that
 * wraps that provider. It may run the migration tool instead of opening the wizard. Otherwise it
 * reads the uniqueness flags of the wizard's WebIntStrutsActionPart, asks for confirmation when
 * any is lowered, and shows the wizard in a modal PgmCallWizardDialog.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.javatools.pgmcall.PgmCallWizardDialog;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.web.diagram.contributions.open.IOpenActionDelegate;
import com.ibm.iwt.webtools.WebToolsPlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Web Interactions integration point with Struts. Allows user to launch Web Interactions Wizard from Struts
 */

public class WebIntStrutsAction implements IOpenActionDelegate {
	public static final String Copyright = "(C) Copyright Acme Software 2002, 2005  All Rights Reserved.";
    protected IStructuredSelection _selection;
    protected IProject xProject;
	protected Shell _shell;
	
	/**
	 * Returns false whenever the wizard is not shown: wrong provider type, a project that cannot
	 * launch, the migration tool running, or a declined confirmation.
	 */
	public boolean run(IContributedAction action) { 
		WebIntActionMappingProvider provider;
		if (action.getProvider() instanceof WebIntActionMappingProvider) {
			provider = (WebIntActionMappingProvider)action.getProvider();
			xProject = provider.getProject();
			if (!WebIntLauncherHelper.webIntCanLaunch(xProject)) {
				return false;	
			}	
		} else {
			return false;	
		}
			
  		WebInterActionWiz wiz = new WebInterActionWiz();
  		
  		// The wizard's init receives the provider itself as the selected element.
  		_selection = new StructuredSelection(provider);
 
  		wiz.init(WebToolsPlugin.getWebToolsPlugin().getWorkbench(), _selection);
     	
 		// Launch the migration tool if needed; the wizard is not opened then.
  		if (WebIntLauncherHelper.runMigrationTool(wiz))
  			return false;   		
 		
  		// Confirm when generated output pages are also generated input pages.
		WebIntStrutsActionPart witActionPart = wiz.getWitActionPart();

		// A null part skips both confirmations and goes straight to the dialog.
		if (witActionPart != null && !witActionPart.isUniqGenPages())
		{ 
			if (!MessageDialog.openConfirm(getShell(), WebIntPlugin.getResourceString("Web_Interaction_UI_"), WebIntPlugin.getResourceString("Web_Interaction_uniq_input_output_page")))
			     return false; 
		}
		
		if (witActionPart != null && !witActionPart.isUniqForwardName()) 
		    if (WebIntPlugin.displayMessage(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), "IWTL0009", new Object[] {""}, false) == false)
		    	return false; 		
		PgmCallWizardDialog dialog = new PgmCallWizardDialog(getShell(), wiz);
		// Blocking makes open return only after the wizard closes, so true is returned afterwards.
		dialog.setBlockOnOpen(true);
		dialog.setMinimumPageSize(400, 400);
		dialog.open();
		return true; 
	}

	/**
	 * Uses _shell when set, otherwise the active workbench window's shell.
	 */
	protected Shell getShell() {
		if (_shell != null) return _shell;
		return WebToolsPlugin.getWebToolsPlugin().getWorkbench().getActiveWorkbenchWindow().getShell();
	}
	public boolean isEnabled(IContributedAction action) {
		return true;
	}
}
