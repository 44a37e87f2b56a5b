/*
 * Menu action for EJBs that opens a WebServiceDeployEJBWizard built with startServer false, so the
 * wizard gets the generate-WSDL title and web project startup is not requested. Element filtering
 * is the same as in DeployEJBAction, and only the dialog ID and wizard flag differ.
 */
package com.ibm.etools.webservice.ejb.ui.action;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.java.plugin.ProjectUtilities;
import com.ibm.etools.webservice.common.J2EEUtils;
import com.ibm.etools.webservice.consumption.ui.action.AbstractOpenWizardWorkbenchAction;
import com.ibm.etools.webservice.consumption.ui.wizard.WebServiceWizard;
import com.ibm.etools.webservice.ejb.ui.wizard.WebServiceDeployEJBWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.ui.IWorkbench;

/**
 * The action that opens the wizard generating WSDL files for EJBs.
 */
public class GenerateWSDLForEJBAction extends AbstractOpenWizardWorkbenchAction {
	
	/**
	 * Returned by getDialogID; it differs from the ID in DeployEJBAction.
	 */
	public final static String dialogID = "com.ibm.etools.webservice.consumption.ui.preferences.GenerateWSDLFilesDialog";
	
	public GenerateWSDLForEJBAction() {
		super();
	}
	
	public GenerateWSDLForEJBAction(IWorkbench workbench, String title, Class[] supportedElements) {
		super(workbench, title, supportedElements, false);
	}
	
	protected WebServiceWizard createWizard() {
		// false gives the generate-WSDL window title and leaves web project startup unrequested in
		// addPages.
		return new WebServiceDeployEJBWizard(false);
	}
	
	protected String getDialogID() {
		return dialogID;
	}
	
	protected boolean shouldAcceptElement(Object element) {
		// A non-EnterpriseBean element raises ClassCastException here. Only beans outside binary
		// projects are accepted.
		IProject project = J2EEUtils.getProjectFromEJB((EnterpriseBean) element);
		return !ProjectUtilities.isBinaryProject(project);
	}
	
}
