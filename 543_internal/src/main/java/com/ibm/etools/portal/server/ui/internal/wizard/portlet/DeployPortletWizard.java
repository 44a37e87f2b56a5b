/*
 * Deploys a portlet project, or the EAR holding it, to a portal server through a two-page wizard.
 * The constructor resolves a component from the workbench selection and may swap it for its
 * enclosing EAR. That component seeds the server-selection page and the portlet list page. On
 * finish, the server and component are read back from the first page and handed to
 * DeployPortletOperation, together with the second page's overwrite logic and a freshly cleared
 * log file.
 */
package com.ibm.etools.portal.server.ui.internal.wizard.portlet;

import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.operations.DeployPortletOperation;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.ui.internal.wizard.portlet.ShowPortletsPage;
import com.ibm.etools.portal.server.ui.UiPlugin;
import com.ibm.etools.portlet.PortletArtifactEdit;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

public class DeployPortletWizard extends Wizard {

	/**
	 * The current component
	 */
	IVirtualComponent component;

	/**
	 * Created in addPages; performFinish reads the server and component from this page.
	 */
	public SelectPortalServerPage pageServerConfig;
	public ShowPortletsPage pageShowPortlets;

	/**
	 * Creates a wizard for deploying a portlet
	 */
	public DeployPortletWizard(IStructuredSelection selection) {
		setWindowTitle(Messages._UI_DeployPortletWizard_0);
		setDefaultPageImageDescriptor(UiPlugin.getDefault()
				.getImageDescriptor("wizban/deplportlet_wiz"));
		setNeedsProgressMonitor(true);

		// Get the current workbench selection

		Object resourceObj = null;
		// Only the first selected element is used; a project must be a valid portlet module, while
		// any other resource is mapped to its component.
		if (selection != null) {
			try {
				resourceObj = selection.getFirstElement();
				if (resourceObj instanceof IProject) {
					IVirtualComponent comp = ComponentUtilities.getComponent(((IProject)resourceObj).getName());
					if (PortletArtifactEdit.isValidPortletModule(comp))
						this.component = comp;
				} else if (resourceObj instanceof IResource)
					this.component = ComponentUtilities.findComponent((IResource)resourceObj);
			} catch (Exception e) {
				// Any failure while resolving the selection leaves the wizard with no initial
				// component.
				this.component = null;
			}
		} else
			this.component = null;

		IVirtualComponent earComponent = null;
		if (this.component != null) {
			// Decides whether to look for an enclosing EAR: yes if the project has a primary facet
			// runtime.
			boolean useEar = false;

			try {
				IFacetedProject facetedProject = ProjectFacetsManager.create(this.component.getProject());
				if (facetedProject != null) {
					IRuntime facetRuntime = facetedProject.getPrimaryRuntime();
					if (facetRuntime != null) {
						useEar = true;
					}
				}
			} catch (CoreException e) {
				// Suppress
				useEar = false;
			}

			if (!useEar) {

				// Otherwise the loop sets useEar whenever at least one server is defined, so zero
				// servers leaves it false.
				IServer[] servers = ServerCore.getServers();
				for (int i = 0; i < servers.length; i++) {
					useEar = true;
				}
			}

			// When no EAR is found, the portlet component itself is kept.
			if (useEar) {				
				earComponent = WPSDebugUtil.findEAR(this.component);
				if (earComponent != null) {
					this.component = earComponent;
				}
			}
		}

	}

	/**
	 * Add the pages to the deploy wizard
	 */
	public void addPages() {
		// First page -- Select a server (and confirm the component selection)
		pageServerConfig = new SelectPortalServerPage(component);
		// Page order matters: the first page's getNextPage pushes its component into the second
		// page.
		addPage(pageServerConfig);
		// Second page
		pageShowPortlets = new ShowPortletsPage(component);
		addPage(pageShowPortlets);
	}

	/**
	 * Run the deploy operation
	 */
	
	public boolean performFinish() {
		// finish up the 2nd wizard to show the portlets if the user
		// hasn't been there

		for (IWizardPage page = getContainer().getCurrentPage(); page != null; page = page
				.getNextPage()) {
		}

		// get the server
		// get the component
		component = pageServerConfig.getComponent();
		// The empty loop above calls getNextPage on each page from the current one onward.
		// SelectPortalServerPage.getNextPage then sets and initialises ShowPortletsPage, so that
		// page has data even if the user never opened it. The component was just re-read from the
		// first page's combo, replacing the one found in the constructor.
		IServer server = pageServerConfig.getServer();
		pageShowPortlets.finaliseWSRPPortletStatus();

		// Logging
		XMLAccessLoggingUtil.clearDefaultLog();

		// --------------- Run the deploy operation
		IWorkbench workbench = PlatformUI.getWorkbench();
		Shell workbenchShell = workbench.getActiveWorkbenchWindow().getShell();
		DeployPortletOperation deployOp = new DeployPortletOperation(server,
				component, workbenchShell);
		// Both settings must be in place before run, and the log file comes from the default log
		// cleared just above.
		deployOp.setOverwriteLogic(pageShowPortlets.getOverwriteLogic());
		deployOp.setLogFile(XMLAccessLoggingUtil.getDefaultLogFile());
		deployOp.run();
		// Returns true after run, so the wizard closes whatever the operation did.
		return true;

	}

}
