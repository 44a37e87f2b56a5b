/*
 * Looks up the portlet project creation wizard among the contributions to the new-wizards
 * extension point and shows it through the base dialog flow. When the dialog closes with OK, the
 * created project is stored in the per-window cheat sheet context and the web perspective is
 * opened. A cancel reports a failed result to listeners. The project is found by the name held in
 * the wizard's data model.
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
public class PortletPorjectWizardAction extends AbstractWizardInvocationAction {

	public static final String copyright = "Licensed Materials -- Property of IBM\n" + "(c) Copyright International Business Machines Corporation, 2000,2002\n" + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Perspective id shown once the wizard completes with OK.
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
							// Selects the contribution with id "PortletProjectCreation" and
							// instantiates the class given by its class attribute.
							if ("PortletProjectCreation".equals(configElements[j].getAttribute("id"))) {
								try {
									wizard = (INewWizard) configElements[j].createExecutableExtension("class"); //$NON-NLS-1$
									if (wizard != null) {
										wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
									}
									// These breaks exit only the loop over the current extension's
									// elements, so the outer loop continues; after a CoreException
									// the wizard keeps its previous value, null when no earlier
									// match succeeded.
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
		// If null is returned, the base run returns without opening a dialog.
		return wizard;
	}
	
	@Override
	protected void okPressed(IWizard wizard) {
		// determine resulting project
		PortletComponentCreationWizard ptWizard = (PortletComponentCreationWizard) wizard;
		// The cast requires a PortletComponentCreationWizard; another wizard type raises
		// ClassCastException, which the base run catches and prints.
		IProject project = getProject(ptWizard.getDataModel());
		// The context changes only for a project that exists, so an empty name or an uncreated
		// project leaves it as before.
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
		// The perspective opens on the active page's input, or on the workspace root if there is
		// no active page.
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
