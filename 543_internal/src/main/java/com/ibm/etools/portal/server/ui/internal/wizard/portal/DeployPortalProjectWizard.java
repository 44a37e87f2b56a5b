/*
 * Two-page wizard that deploys a portal project to a server. The constructor resolves a component
 * from the first selected element, and addPages hands it to the server page. performFinish takes
 * the final component and server from that page, collects the portlet components and runs a
 * DeployPortalOperation.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portal;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.server.tools.common.operations.DeployPortalOperation;
import com.ibm.etools.portal.server.tools.common.operations.configurator.WpsConfiguratorUtil;
import com.ibm.etools.portal.server.ui.UiPlugin;

import java.util.Collection;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class DeployPortalProjectWizard extends Wizard {

	private IStructuredSelection selection;
	
	private IVirtualComponent component;
	
	// The pages
	public SelectPortalServerPage pageServerConfig;
	public SelectPortletsPage pageSelectPortlets;
	
	public DeployPortalProjectWizard(ISelection selection) {
		// Get the project selection from the selection object
		if (selection instanceof IStructuredSelection) {
			this.selection = (IStructuredSelection)selection;
		} else {
			this.selection = null;
		}
		setWindowTitle(Messages._UI_DeployPortalProjectWizard_0); 
		setNeedsProgressMonitor(true);
		setDefaultPageImageDescriptor(UiPlugin.getDefault().getImageDescriptor("wizban/deplportal_wiz")); 
		component = null;
		// A selected project yields a component only if it is a valid portal module; a non-portal
		// or unresolvable one leaves component null. Any other resource is mapped to a component
		// by findComponent without that check.
		if (this.selection != null && !this.selection.isEmpty()) {
			Object selObj = this.selection.getFirstElement();
			if (selObj instanceof IProject) {
				component = ComponentUtilities.getComponent(((IProject)selObj).getName());
				try{
					if (!PortalArtifactEdit.isValidPortalModule(component))
						component = null;
				}catch (UnresolveableURIException e) {
					component = null;
				}
			} else if (selObj instanceof IResource) {
				// Try to find the component for the resource
				component = ComponentUtilities.findComponent( (IResource)selObj );
			}
		}
		
	}

	public void addPages( ) {

		pageServerConfig = new SelectPortalServerPage(component);
		addPage( pageServerConfig );
		
		pageSelectPortlets = new SelectPortletsPage();
		addPage( pageSelectPortlets );
		
	}
	
	public boolean performFinish() {
		component = pageServerConfig.getComponent();
		Collection portletComponents = null;
		IWizardPage page = getContainer().getCurrentPage();
		// Finishing on the portlets page uses the portlets chosen there; finishing earlier uses
		// the portlet list that WpsConfiguratorUtil builds for the component.
		if(page == pageSelectPortlets){
			portletComponents = pageSelectPortlets.getPortletComponents();
			pageSelectPortlets.finaliseWSRPPortletStatus();
		}			
		else
			portletComponents = WpsConfiguratorUtil.getPortletComponentList(component);
		// Overwrite logic and placeholder use are read from the portlets page even when it was
		// never shown, so its initial state applies then.
		int overwriteLogic = pageSelectPortlets.getOverwriteLogic();
		Shell workbenchShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();       
		DeployPortalOperation op = new DeployPortalOperation(workbenchShell, pageServerConfig.getServer(), component, portletComponents, overwriteLogic, pageServerConfig.isDeployArtifacts());	
		op.setUsePlaceholder(pageSelectPortlets.getEnablePlaceholder());
		op.run();
		
		// The operation's outcome does not affect the return value, so the dialog closes once run
		// returns.
		return true;
	}

}
