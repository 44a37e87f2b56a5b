package com.ibm.etools.mft.flow.wizards.schema;

import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.wizards.NewMFTWizard;
import com.ibm.etools.mft.navigator.resource.element.FlowNamespace;
import com.ibm.etools.mft.navigator.utils.NavigatorUtils;
import com.ibm.etools.mft.navigator.utils.VirtualFolderUtils;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard for creating broker schemas.
 * 
 */
public class NewBrokerSchemaWizard extends NewMFTWizard {

	public static final String copyright = "(c) Copyright Example Vendor Corp. - All Rights Reserved.";
	
	private MsgFlowToolingPlugin fPlugin = MsgFlowToolingPlugin.getInstance();
	private static final String PROPERTY_QUALIFIER = "NewBrokerSchemaWizard."; //$NON-NLS-1$
	
	private NewBrokerSchemaPage fPageOne;

	
	/**
	 * Creates the wizard and sets its banner image.
	 */
	public NewBrokerSchemaWizard() {
		super();
		
		setDefaultPageImageDescriptor(fPlugin.getImageDescriptor("full/wizban/newbrokerschema_wiz.gif")); //$NON-NLS-1$

		// A progress monitor is required because the page runs the folder creation through the
		// wizard container with progress and cancel enabled.
		setNeedsProgressMonitor(true);
	}
	
	/**
	 * Called by the workbench to initialize this wizard.
	 * 
	 * @param selection the currently selected resource
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		super.init(workbench, selection);
		setWindowTitle(MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.title")); //$NON-NLS-1$
	}

	
	/**
	 * Adds a page to this wizard.
	 * 
	 */
	public void addPages() {
		// broker schema page
		fPageOne = new NewBrokerSchemaPage("pageOne", getSelection());	 //$NON-NLS-1$
		fPageOne.setTitle(MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.pageOne.title")); //$NON-NLS-1$
		fPageOne.setDescription(MsgFlowToolingPlugin.getString("NewBrokerSchemaWizard.pageOne.description")); //$NON-NLS-1$
		addPage(fPageOne);	
	}


	/**
	 * Creates the broker schema when the wizard finishes.
	 * @see Wizard#performFinish()	
	 */
	public boolean performFinish() {
		// create the schema folder
		FlowNamespace flowNamespace = fPageOne.createNewFolder();
		// A null namespace means creation failed or was cancelled; returning false keeps the
		// wizard open.
		if (flowNamespace == null) return false;
		
		updatePerspective();
        
		// With categories hidden the new folder is revealed directly; otherwise the user is only
		// told it was created, since it may not show as a folder in the categorised view.
		if (VirtualFolderUtils.isHideCategories()) {
			selectAndReveal(NavigatorUtils.getAdaptedResource(flowNamespace));
		} else {
			MessageDialog.openInformation(
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER+"info.title"),  //$NON-NLS-1$
					MsgFlowToolingPlugin.getString(PROPERTY_QUALIFIER+"info.message")  //$NON-NLS-1$
					);
		}
		
		return true;
	}
	

}
