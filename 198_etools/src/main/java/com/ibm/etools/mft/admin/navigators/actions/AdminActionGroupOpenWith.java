/*
 * Builds the open part of a navigator context menu. Each time the menu is filled, it updates the
 * default open action from the current selection. When the selected navigator object adapts to a
 * workspace file, it adds that action and an Open With submenu listing editors for the file. It
 * relies on its creator registering an OpenFileAction as the default action.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.AdminActionSubGroup;
import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.MBDANavigObject;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.actions.OpenFileAction;
import org.eclipse.ui.actions.OpenWithMenu;
import org.eclipse.ui.actions.SelectionListenerAction;
import org.eclipse.ui.views.navigator.ResourceNavigatorMessages;

/**
 * This subgroup provides the open action and the "Open With" submenu
 * for files selected in the navigator context menu.
 * 
 */

public class AdminActionGroupOpenWith extends AdminActionSubGroup implements IMBDANavigObjectConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Supplies the workbench page that the Open With submenu is bound to.
	 */
	private MBDATreeViewerPart navigator;
	
	/**
	 * Constructs an action subgroup for the open presets in the contex menu
	 * @param navigator the console navigator tree viewer
	 */
	
	public AdminActionGroupOpenWith(MBDATreeViewerPart navigator) {
		super("com.ibm.etools.mft.admin.actiongroups.open",true);//$NON-NLS-1$
		this.navigator = navigator;
	}

	/**
	 * Fills the context menu with the actions including "open with"
	 */	
	public void fillContextMenu(IMenuManager menu) {
		addBeginningGroupMarker(menu);	
		
		BAActionContext context = getBAContext();
		ISelection currentSelection = context.getSelection();
		// The cast throws ClassCastException unless this group's default action is an
		// OpenFileAction; selectionChanged then recomputes its enablement from the current
		// structured selection before it is tested below.
		OpenFileAction openAction = (OpenFileAction)getDefaultAction();
		((SelectionListenerAction)openAction).selectionChanged(context.getStructuredSelection());
		IFile adaptedObject;
		if (!currentSelection.isEmpty()) {
			// A null adapter means the selected navigator object has no backing file, so neither
			// the open action nor the submenu is added.
			adaptedObject=(IFile)((MBDANavigObject)context.getMBDANavigObject()).getAdapter(IFile.class);
			if (adaptedObject!=null) {
				if (openAction.isEnabled())
					menu.add(openAction);
				final IContributionItem contributionItem=new OpenWithMenu(navigator.getSite().getPage(),adaptedObject);
				String id = contributionItem.getId();
				IMenuManager openWithMenu = menu.findMenuUsingPath(id);
				// Reuses an Open With submenu already in the menu under this id instead of adding
				// a second one.
				if (openWithMenu == null) {
					openWithMenu = new MenuManager(ResourceNavigatorMessages.getString("ResourceNavigator.openWith"),id);//$NON-NLS-1$			
					openWithMenu.add(contributionItem);
					menu.add(openWithMenu);
				}
			}
		} else {
				// With nothing selected, the open action is disabled and no entries are added.
				openAction.setEnabled(false);
		}
		addEndingGroupMarker(menu);		
	}	

	public IMenuManager getMenuManager(){
		return null;
	}
}
