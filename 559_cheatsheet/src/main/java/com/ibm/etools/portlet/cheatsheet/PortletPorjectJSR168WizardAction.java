/*
 * Finds the portlet project creation wizard among the contributions to the new-wizards extension
 * point and runs it through the base dialog flow. On OK it records the created project in the
 * per-window cheat sheet context and switches to the web perspective. Cancelling reports a failed
 * result to the action's listeners. The created project is recovered by name from the wizard's
 * data model.
 */
package com.ibm.etools.portlet.cheatsheet;

import com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Wrapper action that executes the portlet project creation wizard using extension point
 * 'org.eclipse.ui.newWizards'.
 */
public class PortletPorjectJSR168WizardAction extends AbstractWizardInvocationAction {

	public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2000,2002\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Perspective id passed to showPerspective after the wizard finishes with OK.
	 */
	public static final String PORTLET_PERSPECTIVE_ID = "org.eclipse.wst.web.ui.webDevPerspective";

	@Override
	protected IWizard createWizard() {
		IExtensionPoint extensionpoint = Platform.getExtensionRegistry().getExtensionPoint("org.eclipse.ui.newWizards"); //$NON-NLS-1$
		INewWizard wizard = null;
		if (extensionpoint != null) {
			IExtension extensions[] = extensionpoint.getExtensions();
			if (extensions != null && extensions.length > 0) {
				for (int i = 0; i < extensions.length; i++) {
					IConfigurationElement configElements[] = extensions[i].getConfigurationElements();
					if (configElements != null && configElements.length > 0) {
						for (int j = 0; j < configElements.length; j++) {
							// Matches the contribution whose id attribute is
							// "PortletProjectCreation"; its class attribute names the wizard to
							// instantiate.
							if ("PortletProjectCreation".equals(configElements[j].getAttribute("id"))) {
								try {
									wizard = (INewWizard) configElements[j].createExecutableExtension("class"); //$NON-NLS-1$
									if (wizard != null) {
										wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
									}
									// Both breaks leave only the inner loop, so scanning resumes
									// with the next extension; a CoreException leaves the wizard
									// as it was, which is null if nothing matched earlier.
									break;
								} catch (CoreException e) {
									break;
								}
							}
						}
					}
				}
			}
		}
		// A null result makes the base run return without showing a dialog.
		return wizard;
	}
	
	@Override
	protected void okPressed(IWizard wizard) {
		// determine resulting project
		PortletComponentCreationWizard ptWizard = (PortletComponentCreationWizard) wizard;
		// The cast assumes the wizard is a PortletComponentCreationWizard; any other type throws
		// ClassCastException, which the base run catches and prints.
		IProject project = getProject(ptWizard.getDataModel());
		// Only an existing project is stored, so a blank name or a project that was not created
		// leaves the context unchanged.
		if (project != null && project.exists())
			CreatePortletAppCheatSheetContextManager.setProjectContext(project);
		// open portlet perspective
		openPortletPerspective();
		
	}
	
	@Override
	protected void cancelPressed(IWizard wizard) {
		notifyResult(false);
	}
    
	private void openPortletPerspective() {
		// activate web perspective
		IWorkbench workbench = PlatformUI.getWorkbench();
		IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		// Uses the active page's input as the new perspective's input, or the workspace root when
		// no page is open.
		Object input = (page != null) ? page.getInput() : ResourcesPlugin.getWorkspace().getRoot();
		try {
			workbench.showPerspective(PORTLET_PERSPECTIVE_ID, window, (IAdaptable) input);
		} catch (WorkbenchException e) {
			// ignore if perspective can't be activated
		}
	}

	private IProject getProject(IDataModel model) {
		String name = model.getStringProperty("IFacetDataModelProperties.FACET_PROJECT_NAME");
		if (name != null && name.length() != 0)
			return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
		return null;
	}
}
