/*
 * Menu action for EJBs that opens a WebServiceDeployEJBWizard built with startServer true, so the
 * wizard gets the deploy title and asks for web project startup. It also supplies a preferences
 * dialog ID and filters the selected elements by their owning project.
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
 * The action associated with the act-class-to-web-service popup menu item
 * for EJBs.
 */
public class DeployEJBAction extends AbstractOpenWizardWorkbenchAction {
	
	/**
	 * Returned by getDialogID; it differs from the ID in GenerateWSDLForEJBAction.
	 */
	public final static String dialogID = "com.ibm.etools.webservice.consumption.ui.preferences.DeployWebServiceDialog";
	
	public DeployEJBAction() {
		super();
	}
	
	public DeployEJBAction(IWorkbench workbench, String title, Class[] supportedElements) {
		super(workbench, title, supportedElements, false);
	}
	
	protected WebServiceWizard createWizard() {
		// true makes the wizard's addPages mark web project startup as requested.
		return new WebServiceDeployEJBWizard(true);
	}
	
	protected String getDialogID() {
		return dialogID;
	}
	
	protected boolean shouldAcceptElement(Object element) {
		// Assumes the element is an EnterpriseBean, so any other type raises ClassCastException.
		// Beans whose owning project is binary are rejected and all others are accepted.
		IProject project = J2EEUtils.getProjectFromEJB((EnterpriseBean) element);
		return !ProjectUtilities.isBinaryProject(project);
	}
	
}
