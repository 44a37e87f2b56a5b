package com.ibm.etools.portlet.navigator;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.facets.description.PortletFacetsManager;
import com.ibm.etools.portlet.ui.PortletUIPlugin;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jem.util.emf.workbench.ProjectUtilities;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.j2ee.navigator.internal.J2EEActionProvider;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ActionContext;
import org.eclipse.ui.internal.actions.NewWizardShortcutAction;
import org.eclipse.ui.navigator.ICommonActionExtensionSite;
import org.eclipse.ui.navigator.ICommonMenuConstants;
import org.eclipse.ui.navigator.ICommonViewerSite;
import org.eclipse.ui.navigator.ICommonViewerWorkbenchSite;
import org.eclipse.ui.wizards.IWizardDescriptor;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * Adds the portlet "New" wizard shortcuts to the context menu of portlet
 * projects and of EAR projects that target a portlet-enabled runtime.
 */
public class PortletProjectNavigatorActionProvider extends J2EEActionProvider {
	/**
	 * This is the "id" of the "File > New" menu in the context menu.
	 */
	private static final String NEW_MENU_NAME = "common.new.menu"; //$NON-NLS-1$

	/**
	 * Actions
	 */
	protected IAction newPortletAction = null;
	protected IAction newPortletComponentAction = null;

	/**
	 * true if the current selection contains an EAR project targeting a portlet-enabled
	 * runtime.  Set by {@link #setContext(ActionContext)}
	 */
	protected boolean addNewPortletComponent = false;
	/**
	 * true if the current selection is a portlet application model or a valid portlet module
	 * project.  Set by  {@link #setContext(ActionContext)}
	 */
	protected boolean addNewPortlet = false;
	
	protected IViewPart viewPart;

	protected IProject currentProject = null;
	
	/**
	 * Creates the wizard shortcut actions after the super class has been initialized.
	 */
	@Override
	public void init(ICommonActionExtensionSite aSite) {
		super.init(aSite);
		// create the wizard shortcut actions
		IWorkbenchWindow workbenchWindow = null;
		// The workbench window is available only from a workbench site. Otherwise the shortcut
		// actions are built with a null window.
		ICommonViewerSite viewerSite = aSite.getViewSite();
		if(viewerSite instanceof ICommonViewerWorkbenchSite)
			workbenchWindow = ((ICommonViewerWorkbenchSite)viewerSite).getWorkbenchWindow();
		
		// If no wizard is registered under this id, the action stays null.
		IWizardDescriptor wizardDesc = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard("PortletCreation") ;//$NON-NLS-1$
		if(wizardDesc != null)
			newPortletAction = new NewWizardShortcutAction (workbenchWindow, wizardDesc);
			
		wizardDesc = PlatformUI.getWorkbench().getNewWizardRegistry().findWizard("PortletProjectCreation") ;//$NON-NLS-1$
		if(wizardDesc != null)
			newPortletComponentAction = new NewWizardShortcutAction (workbenchWindow, wizardDesc);
	}

	/**
	 * Sets boolean <code>addNewPortlet</code>, etc.
	 */
	@Override
	public void setContext(ActionContext context) {
		super.setContext(context);

		Iterator i;
		Object o;
		// reset the state computed for the previous selection
		addNewPortlet = false;
		addNewPortletComponent = false;
		currentProject = null;

		if(context != null && (context.getSelection() instanceof IStructuredSelection)) {
			IStructuredSelection selection = (IStructuredSelection) context.getSelection();
			
			// Each project element overwrites addNewPortlet, so in a multi-selection the last
			// element decides it. currentProject keeps the last portlet project or model seen, and
			// addNewPortletComponent is only ever switched on.
			for (i=selection.iterator(); i.hasNext();) {
				o = i.next();
				// A Java project is unwrapped to its IProject so that the resource checks below
				// apply to it.
				if (o instanceof IJavaProject)
					o = ((IJavaProject)o).getProject();
				if (o instanceof PortletAppModel) {
					addNewPortlet = true;
					currentProject = ProjectUtilities.getProject(o);
				}
				else if(o instanceof IProject) {
					IProject project = (IProject) o;
					IVirtualComponent component = ComponentCore.createComponent(project);
					addNewPortlet = PortletArtifactEdit.isValidPortletModule(component);
					if(addNewPortlet) currentProject = project;
					
					// An EAR is checked only when the project is not itself a portlet module.
					if(!addNewPortlet && J2EEProjectUtilities.isEARProject(project)){
						IRuntime runtime = null;
						IFacetedProject facetedProject = null;
						try{
							facetedProject = ProjectFacetsManager.create(project);
							runtime = facetedProject.getPrimaryRuntime();
						}
						catch (Exception e){
							PortletUIPlugin.getLogger().log(e);
						}
						if(runtime != null && PortletFacetsManager.isPortletEnabledRuntime(runtime)){
							addNewPortletComponent = true;
						}
					}
				}
			}
		}		
	}

	/**
	 * Add the "Add Portlet" and "Add Portlet Module" actions to the context menu.
	 */
	@Override
	public void fillContextMenu(IMenuManager menu) {
		// determine if the current project is of the "jsr.base" facet
		if (addNewPortletComponent || isCorrectFacet()) {
			// The inherited J2EE entries are contributed only for portlet-related selections.
			super.fillContextMenu(menu);

			IMenuManager newMenu;
			if(addNewPortlet){
				// The shortcut is placed in the New submenu, before its additions group.
				newMenu = findNewMenu(menu);
				newMenu.insertBefore(ICommonMenuConstants.GROUP_ADDITIONS, newPortletAction);
			}

			if(addNewPortletComponent){
				newMenu = findNewMenu(menu);
				newMenu.insertBefore(ICommonMenuConstants.GROUP_ADDITIONS, newPortletComponentAction);
			}
		}
	}
	
	/**
	 * Find and return the "File > New" menu.
	 * @param menu
	 * @return the IMenuManager for the "File > New" menu
	 */
	protected IMenuManager findNewMenu(IMenuManager menu){
		IMenuManager retVal = null;
		IContributionItem[] items = menu.getItems();
		int cnt = 0;
		// The search stops at the first item that has the New menu id and is a menu manager. The
		// result is null when nothing matches.
		while(retVal == null && cnt < items.length){
			if (items[cnt] != null && NEW_MENU_NAME.equals(items[cnt].getId())
					&& (items[cnt] instanceof IMenuManager))
				retVal = (IMenuManager) items[cnt];

			cnt++;
		}
		return retVal;
	}

	/**
	 * Returns true when the selected project has the "jsr.base" facet
	 * @return true when the selected project has the "jsr.base" facet
	 */
	protected boolean isCorrectFacet(){
		boolean retVal = false;
		
		// No selected element qualified as a portlet project or model.
		if(currentProject == null)
			return false;
		
		try{
			// A CoreException from creating the faceted project leaves the result false.
			IProjectFacet jsrFacet = ProjectFacetsManager.getProjectFacet("jsr.base"); //$NON-NLS-1$
			IFacetedProject facetedProject = ProjectFacetsManager.create(currentProject);
			if(facetedProject != null)
				retVal = facetedProject.hasProjectFacet(jsrFacet);
		}
		catch(CoreException e){
			// return false for any exceptions
		}
		return retVal;
	}
}
