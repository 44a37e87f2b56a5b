/*
 * Contribution item provider that builds the diagram's file-related menus by id and supplies the
 * reverse-engineer action. createMenuManager returns an Open With menu filled from the single
 * selected part's OpenAdapter file, a Show In menu holding the workbench views list, and an empty
 * File menu. It also builds a combined menu that holds the open action plus Open With and Show In
 * menus made by calling itself. Other ids, and cases whose checks fail, go to the superclass;
 * createAction maps one id to ReverseEngineerProjectAction and passes the rest on.
 */
package com.ibm.etools.model2.diagram.web.ui.actions;

import com.ibm.etools.diagram.ui.internal.adapters.OpenAdapter;
import com.ibm.etools.model2.diagram.web.ui.nls.Messages;

import java.util.List;

import org.eclipse.gef.EditPart;
import org.eclipse.gmf.runtime.common.core.service.IProvider;
import org.eclipse.gmf.runtime.common.ui.services.action.contributionitem.AbstractContributionItemProvider;
import org.eclipse.gmf.runtime.common.ui.util.IWorkbenchPartDescriptor;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.actions.ContributionItemFactory;
import org.eclipse.ui.actions.OpenWithMenu;

public class CommonActionProvider extends AbstractContributionItemProvider implements
		IProvider {
	protected IMenuManager createMenuManager(String menuId,
			IWorkbenchPartDescriptor partDescriptor) {		
		// A null menuId throws here, since equals is called on it.
		if (menuId.equals("OpenWith")) {
			IMenuManager openWithMenuManager = new MenuManager(
					Messages.OpenWith,
					"openWithMenu");

			IWorkbenchPart part = partDescriptor.getPartPage()
					.getActivePart();
			if (part instanceof DiagramEditor) {
				List editParts = ((DiagramEditor) part)
						.getDiagramGraphicalViewer().getSelectedEditParts();

				// With zero or several selected parts this case falls through to the superclass;
				// with one part the menu is returned even when it stays empty.
				if (editParts.size() == 1) {
					EditPart editPart = (EditPart) editParts.get(0);

					OpenAdapter adapter = (OpenAdapter)editPart.getAdapter(OpenAdapter.class);
					// Entries appear only if the part adapts to OpenAdapter and its file to open
					// exists.
					if ((adapter) != null
							&& adapter.getFileToOpen() != null && adapter.getFileToOpen().exists()) {
						openWithMenuManager.add(new OpenWithMenu(partDescriptor
								.getPartPage(), adapter.getFileToOpen()));
					}
					return openWithMenuManager;
				}

			}
		} else if (menuId.equals("showIn")) {
			IMenuManager showInMenuManager = new MenuManager(
					Messages.ShowIn,
					"showInMenu");

			IWorkbenchPart part = partDescriptor.getPartPage()
					.getActivePart();
			// Outside a diagram editor this case also falls through to the superclass.
			if (part instanceof DiagramEditor) {
				IContributionItem showInItem = ContributionItemFactory.VIEWS_SHOW_IN
						.create(partDescriptor.getPartPage()
								.getWorkbenchWindow());
				showInMenuManager.add(showInItem);
				return showInMenuManager;

			}
		} else if (menuId.equals("fileMenu")) {
			IMenuManager fileMenu = new MenuManager(
					Messages.File,
					"fileMenu");
			return fileMenu;
		} else if (menuId.equals("fileMenuWDE")) {

			IMenuManager fileMenu = new MenuManager(
					Messages.CommonActionProvider_0,
					"fileMenuWDE");
			// The sub-menus come from the cases above, so their selection and editor checks apply
			// here too.
			fileMenu.add(createAction("OpenAction", partDescriptor));
			fileMenu.add(createMenuManager("OpenWith", partDescriptor));
			fileMenu.add(createMenuManager("showIn", partDescriptor));
			return fileMenu;
		}
		return super.createMenuManager(menuId, partDescriptor);

	}

	protected IAction createAction(String actionId, IWorkbenchPartDescriptor partDescriptor) {
	    if(actionId.equals("reverseEngineerProject")) {
	        return new ReverseEngineerProjectAction(partDescriptor);
	    }
		return super.createAction(actionId, partDescriptor);
	}
	
	protected ActionGroup createActionGroup(String actionGroupId,
			IWorkbenchPartDescriptor partDescriptor) {
		return super.createActionGroup(actionGroupId, partDescriptor);
	}

	
}
