/*
 * Contributes the open actions to the navigator context menu for whatever navigator object is
 * selected. fillContextMenu reads the selection from the shared action context and first updates
 * the group's default action, which must be an OpenFileAction, with it. When the selection is not
 * empty and the selected object adapts to an IFile, it adds that action if enabled, plus an Open
 * With submenu built for the navigator's workbench page. Begin and end group markers bracket
 * whatever is added.
 */
package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.ui.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.ui.model.MBDANavigObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.part.WorkbenchPart;
import org.eclipse.ui.views.navigator.ResourceNavigatorMessages;

/**
 * This group adds the Open With action for the
 * navigator context menu.
 */

public class AdminActionGroupOpenWith
	extends AdminActionSubGroup
	implements IMBDANavigObjectConstants {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

	private MBDATreeViewerPart navigator;

	/**
	 * Constructor for AdminActionGroupOpenWith.
	 */
	public AdminActionGroupOpenWith(MBDATreeViewerPart navigator) {
		super("com.ibm.etools.mft.admin.actiongroups.open", true); //$NON-NLS-1$
		this.navigator = navigator;
	}

	/**
	 * Adds the open action and the Open With menu when the selection adapts to a file.
	 */
	public void fillContextMenu(IMenuManager menu) {

		addBeginningGroupMarker(menu);

		BAActionContext baContext = getBAContext();
		ISelection selection = baContext.getSelection();
		
		// Updating the action before any check keeps its enabled state matched to the current
		// selection.
		OpenFileAction openAction =		(OpenFileAction)getDefaultAction();
		openAction.selectionChanged(baContext.getStructuredSelection());
		
		if (!selection.isEmpty()) {
				
			// The selected object adapts to a workspace file only when it is backed by one; a null
			// result adds nothing to the menu.
			IFile file = ((IFile)((MBDANavigObject)baContext.getMBDANavigObject()).getAdapter(org.eclipse.core.resources.IFile.class));
	
			if (file != null) {
				if( openAction.isEnabled() )                                
					menu.add(openAction);
					

				// The navigator is cast to WorkbenchPart so the Open With menu can use its site's
				// page.
				OpenWithMenu openWithMenu =				new OpenWithMenu(((WorkbenchPart)navigator).getSite().getPage(),file);
				String openWithMenuName = openWithMenu.getId();



				IMenuManager menuOpenWith =					menu.findMenuUsingPath(openWithMenuName);
				// A submenu already registered under the same id is reused, so filling the menu
				// twice adds no duplicate.
				if (menuOpenWith == null) {
					menuOpenWith =
						new MenuManager(
							ResourceNavigatorMessages.getString(
								"ResourceNavigator.openWith"), //$NON-NLS-1$
							openWithMenuName);
					menuOpenWith.add(openWithMenu);
					menu.add(menuOpenWith);
				}
			}
		}else{
			// With nothing selected the open action is disabled and no file entries are added.
			openAction.setEnabled(false);
		}
		addEndingGroupMarker(menu);
	}
	public IMenuManager getMenuManager(){
		return null;
		
	}

}
