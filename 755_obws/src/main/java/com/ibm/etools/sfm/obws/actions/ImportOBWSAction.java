package com.ibm.etools.sfm.obws.actions;

import com.ibm.etools.sfm.custominvokes.ICustomInvokeAction;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.obws.OBWSPlugin;
import com.ibm.etools.sfm.obws.wizards.OBWSImportWSDLWizard;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * The implementation of ICustomInvoke that will return the IActions to place
 * on the ASFM menu pulldown object.
 */
public class ImportOBWSAction implements ICustomInvokeAction {

	public static final java.lang.String copyright = "Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"AIMCSFM00 5724T07 " + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2006, 2008 " + //$NON-NLS-1$
														  "All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - " + //$NON-NLS-1$
		"Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	
	/**
	 * Get the ID of this custom invoke that matches the custom invoke in the
	 * plugin.xml file for this plugin.
	 * 
	 * @return the String id of the custom invoke.
	 */
	public String getCustomInvokeExtensionId() {
		// This id must match the custom invoke id that OBWSPlugin and OBWSBuilder compare against
		// when they pick the projects they handle.
		return OBWSPlugin.CUSTOMINVOKE_ID;
	}

	/**
	 * Gets an action to be insert on the SFM menu pulldown object.
	 * 
	 * @return a IAction to be inserted into the menu pulldown.
	 */
	public IAction getAction(ISelection selection) {
		
		// A selection that is not structured is passed on to the wizard as null.
		final IStructuredSelection finalSelection = selection instanceof IStructuredSelection ? (IStructuredSelection) selection : null;

		Action wsdlImportAction = new Action() {
			public void run() {
				OBWSImportWSDLWizard wiz = new OBWSImportWSDLWizard();
				// The wizard is built and initialised each time the action runs, so it always sees
				// the selection captured when the action was made.
				wiz.init(PlatformUI.getWorkbench(),finalSelection);
				WizardDialog dlg = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wiz);
				dlg.create();
				dlg.open();
			}
		};

		wsdlImportAction.setText(OBWSPlugin.getString("OBWS_WSDL_IMPORT_ACTION")); //$NON-NLS-1$
		// The tooltip text and the icon come from other plugins' bundles and registries, not from
		// this plugin's messages.
		wsdlImportAction.setToolTipText(neoPlugin.getString("NEOVIEW_IMPORT_WSDL_TOOLTIP")); //$NON-NLS-1$
		wsdlImportAction.setImageDescriptor(MsgsPlugin.getDefault().getImageRegistry().getDescriptor("icons/opfile.gif")); //$NON-NLS-1$
		return wsdlImportAction;
	}

}
