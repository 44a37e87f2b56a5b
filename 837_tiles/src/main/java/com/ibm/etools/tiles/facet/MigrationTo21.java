/*
 * Popup action that moves a selected project's Tiles facet from version 1.1 to 2.1.
 * selectionChanged enables it only when every selected item is a project not in a portlet project,
 * and that check records the project run converts.
 */
package com.ibm.etools.tiles.facet;

import com.ibm.etools.tiles.util.TilesFacetUtil;
import com.ibm.etools.tiles.util.UninstallTilesFacetUtil;
import com.ibm.etools.webedit.viewer.internal.utils.WebComponent;
import com.ibm.etools.webpage.template.util.TemplateFacetUtil;

import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class MigrationTo21  implements IActionDelegate {
	
	IStructuredSelection fSelection = null;
	/**
	 * Holds the last project examined by validateSelected, which is the one run converts.
	 */
	IProject project;

	public void selectionChanged(IAction action, ISelection selection) {
		boolean bEnable = false;

		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
			bEnable = validateSelected(fSelection);
		}

		((Action) action).setEnabled(bEnable);
	}
	
	private boolean validateSelected(ISelection selection) {
		if (!(selection instanceof IStructuredSelection)) {
			return false;
		}
		
		fSelection = (IStructuredSelection) selection;
		Iterator itin = fSelection.iterator();
		while (itin.hasNext()) {
			
			Object obj = itin.next();
			if (!(obj instanceof IProject)) {
				return false;
			} else {
				IProject project = ((IProject)obj);
				this.project =  project;
				// A project in a portlet project disables the action and stops the scan at once.
				if(TemplateFacetUtil.isInPortletProject(project)){
					return false;
				}
			}
		}
		return true;
	}

	public void run(IAction action ) {
		
		IPath path = project.getFullPath();
		// The component is looked up from the project's file at the project's own full path.
		IVirtualComponent component = WebComponent.getComponent(project.getFile(path));
		try {
			//remove 1.1
			UninstallTilesFacetUtil.uninstallTilesFacet(component, "1.1");
			
			//install 2.1
			TilesFacetUtil.installTilesFacet(component, "2.1");
		} catch (CoreException e) {
			// Failures are printed, not rethrown; a failed uninstall skips the install.
			e.printStackTrace();
		}
	}
}
