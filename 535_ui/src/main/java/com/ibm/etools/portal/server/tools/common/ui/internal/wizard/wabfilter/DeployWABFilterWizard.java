package com.ibm.etools.portal.server.tools.common.ui.internal.wizard.wabfilter;

import com.ibm.etools.portal.server.tools.common.core.WPSCommonUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.XMLAccessLoggingUtil;
import com.ibm.etools.portal.server.tools.common.ui.WPSCommonUIPlugin;
import com.ibm.etools.portal.server.tools.common.ui.operations.DeployWABFilterOperation;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Wizard for deploying WAB Filters
 */
public class DeployWABFilterWizard extends Wizard {

	IVirtualComponent component;

	// Pages
	public SelectPortalServerPage pageServerConfig;

	public DeployWABFilterWizard(IStructuredSelection selection) {
		setWindowTitle(Messages._UI_DeployWabFilter_0); 
		// The image name and its extension are passed as separate arguments.
		setDefaultPageImageDescriptor(WPSCommonUIPlugin.getInstance().getImageDescriptor("wizban/WAB-project-deploy", ".png")); //$NON-NLS-1$ //$NON-NLS-2$
		setNeedsProgressMonitor(true);
		// Save the selected component, if any
		if (selection != null) {
			// Any failure while resolving the selection is treated the same as having no
			// selection.
			try {
				Object resourceObj = selection.getFirstElement();
				// A selected project is used only when it is a WAB filter project; any other
				// resource is mapped to the component that contains it.
				if (resourceObj instanceof IProject) {
					// If it is a filter project then use this project
					if (WPSCommonUtil.isWABFilterProject((IProject) resourceObj))
						component = ComponentUtilities.getComponent(((IProject) resourceObj).getName());
				} else if (resourceObj instanceof IResource) {
					// Find the associated project
					component = ComponentUtilities.findComponent((IResource) resourceObj);
				}
			} catch (Exception e) {
				// If any exception occurs while find out the component, then it
				// is same as not having a selection
				component = null;
			}
		} else
			component = null;
		// Initialize the component to a Portlet WAB
		IVirtualComponent portletComponent = component;
		// If the component if not null then find the portlet project
		if (portletComponent != null) {
			// Every branch below assigns false, so useEar stays false and the EAR lookup further
			// down is never reached.
			boolean useEar = false;
			try {
				IFacetedProject facetedProject = ProjectFacetsManager.create(portletComponent.getProject());
				if (facetedProject != null) {
					// Does the project have a primary runtime?
					IRuntime facetRuntime = facetedProject.getPrimaryRuntime();
					if (facetRuntime != null)
						useEar = false;
				}
			} catch (CoreException e) {
				useEar = false;
			}

			// If the project is not a JSR-168 project then see if there is a
			// server that supports the portlet project
			if (!useEar) {
				IServer servers[] = ServerCore.getServers();
				for (int i = 0; i < servers.length; i++) {
					// Does this server support the portlet project?
					boolean canProcess = false;
					// canProcess is always false, so this loop never breaks early and never
					// changes useEar.
					if (canProcess) {
						useEar = false;
						break;
					}
				}
			}

			if (useEar) {
				// Find the parent EAR
				IVirtualComponent earComponent = WPSCommonUtil.findEAR(portletComponent);
				if (earComponent != null)
					component = earComponent;
			}
		}
	}

	public void addPages() {
		// Construct page objects...
		pageServerConfig = new SelectPortalServerPage(component);

		// ...and then add them to the UI!
		addPage(pageServerConfig);
	}

	public boolean performFinish() {
		// Go through the page chain and determine which settings to use to
		// deploy the package
		IWizardPage page = getContainer().getCurrentPage();
		// The walk ends on the last page and has no effect on the values read afterwards.
		while (page != null) {
			page = page.getNextPage();
		}

		// The component is read again from the page, so a choice made in the combo replaces the
		// one taken from the selection.
		component = pageServerConfig.getComponent();
		IServer server = pageServerConfig.getServer();
		// The default log is cleared before the operation is given the log file, so the log holds
		// only this deployment's output.
		XMLAccessLoggingUtil.clearDefaultLog();
		Shell workbenchShell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		// Deploy!!!
		DeployWABFilterOperation deployOp = new DeployWABFilterOperation(server, component, workbenchShell);
		deployOp.setLogFile(XMLAccessLoggingUtil.getDefaultLogFile());
		deployOp.run();

		return true;

	}
}
