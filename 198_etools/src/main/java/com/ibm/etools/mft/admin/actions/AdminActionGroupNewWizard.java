package com.ibm.etools.mft.admin.actions;

import com.ibm.etools.mft.admin.ui.MBDATreeViewerPart;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.ui.actions.NewWizardMenu;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This group adds the New wizard action (structured selection) for the
 * navigator context menu.
 */

public class AdminActionGroupNewWizard extends AdminActionSubGroup {

    public static final String copyright =
        "Licensed Material - Property of IBM 5724-E11, 5724-E26 "
            + "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

	private MBDATreeViewerPart navigator;
	/**
	 * Constructor for AdminActionGroupNewWizard.
	 * @param navigator the navigator part
	 */
	public AdminActionGroupNewWizard( MBDATreeViewerPart navigator ) {
		// The true flag is passed to the subgroup base class unchanged.
		super("com.ibm.etools.mft.admin.actiongroups.new", true); //$NON-NLS-1$
		this.navigator = navigator;
	}

	/**
	 * Method fillContextMenu.
	 * @param menu the context menu
	 */
	public void fillContextMenu(IMenuManager menu) {

		addBeginningGroupMarker(menu);		
		final String CONTEXT_NEWWIZARDS_MENU_ID = "NewWizard";//$NON-NLS-1$
		// A New submenu already in the menu is reused, so repeated fills do not add a second one.
		IMenuManager menuNew =
			menu.findMenuUsingPath(CONTEXT_NEWWIZARDS_MENU_ID);
		if(menuNew == null){
			menuNew =
				new MenuManager(MBDAActionsMessages.getString( CONTEXT_NEWWIZARDS_MENU_ID + ".text"));//$NON-NLS-1$
			menu.add(menuNew);
			// the wizard menu fills menuNew itself
			new NewWizardMenu(menuNew, ((WorkbenchPart)navigator).getSite().getWorkbenchWindow(),false);
		}
		
		// The end marker closes the group opened above, even when nothing was added.
		addEndingGroupMarker(menu);		
	}
}
