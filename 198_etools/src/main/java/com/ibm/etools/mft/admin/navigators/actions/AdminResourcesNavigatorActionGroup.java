/*
 * Assembles the context menu for resources in the navigator tree from action subgroups: new
 * wizard, open, clipboard copy and paste, delete, move and rename, BAR file deployment, additions,
 * properties, and expand/collapse. Most subgroups bind their actions to the workbench global
 * action ids from ActionFactory. The open subgroup is an AdminActionGroupOpenWith, so files also
 * get an Open With submenu.
 */
package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminClipboardActionGroup;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminElementRefactorActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.BAActionContext;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.dialogs.PropertyDialogAction;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This class sets up the context menu for resources in the navigator tree.
 * 
 */
public class AdminResourcesNavigatorActionGroup extends AdminMainActionGroup {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	public AdminResourcesNavigatorActionGroup(MBDATreeViewerPart navigator) {
		super();
		addSubGroup(new AdminActionGroupNewWizard(navigator));
		// The open subgroup is also made the default action subgroup; its own default action is
		// the navigator's open action, set in getOpenSubGroup.
		AdminActionGroupOpenWith openSubGroup = getOpenSubGroup(navigator);
		addSubGroup(openSubGroup);
		setDefaultActionSubgroup(openSubGroup);	
		addSubGroup(getClipboardSubGroup(navigator));		
		addSubGroup(getRefactorSubGroup());		
		addSubGroup(getDeployBARFileSubGroup());		
		addSubGroup(new AdminActionGroupAdditions());
        addSubGroup(getPropertySubGroup(getBAContext(navigator)));		
		addSubGroup(getExpandCollapseSubGroup());
	}

	/**
	 * Returns the subgroup of actions for the Clipboard operations Copy, Paste, ...
	 */
	private AdminClipboardActionGroup getClipboardSubGroup(WorkbenchPart navigator) {
		AdminClipboardActionGroup result = new AdminClipboardActionGroup(true);		
		
		// Copy and paste each get their clipboard from this subgroup for the same navigator part.
		result.registerPopupAction(new CopyBAResourceAction(result.getClipboard(navigator)), false, ActionFactory.COPY.getId());
		result.registerPopupAction(new PasteBAResourceAction(result.getClipboard(navigator )), false, ActionFactory.PASTE.getId());
		
		return result;
	}
	
	/**
	 * Returns the subgroup of actions for managing BA resource refactoring (Delete, Move, Rename, ...)
	 */
	private AdminElementRefactorActionGroup getRefactorSubGroup() {
		AdminElementRefactorActionGroup result = new AdminElementRefactorActionGroup(true);
		// One variable holds each resource action in turn. Delete and rename go through dedicated
		// registration methods, while move uses the generic one, each under its ActionFactory id.
		MBDANavigResourceAction action = new DeleteBAResourceAction();
		result.registerPopupDeleteAction(action,false,ActionFactory.DELETE.getId());
		action = new MoveBAResourceAction();
		result.registerPopupAction(action, false, ActionFactory.MOVE.getId());
		action = new RenameBAResourceAction();
		result.registerPopupRenameAction(action, false, ActionFactory.RENAME.getId());
		return result;
	}
	
	/**
	 * Returns the subgroup of actions for managing the deployment of the selected BAR file
	 */
	private AdminContextMenuActionSubGroup getDeployBARFileSubGroup() {
		AdminContextMenuActionSubGroup result = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.deploy",true);//$NON-NLS-1$
		MBDANavigObjectAction action = new MBDADeployBARFileAction();
		result.registerPopupAction(action);	
        return result;		
	}

    /**
     * Returns the subgroup of actions for the properties dialog
     */  
    protected AdminMenuActionSubGroup getPropertySubGroup(BAActionContext context) {
    	AdminMenuActionSubGroup result = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.properties",true);//$NON-NLS-1$
        // The dialog action takes the view part's viewer as its selection provider, so it opens
        // properties for whatever is selected in the tree.
        PropertyDialogAction action = new PropertyDialogAction(context.getShell(), context.getMBDAViewPart().getViewer());
        action.setImageDescriptor(AdminConsolePluginUtil.getIconImageDescriptor("full/etool16/properties_edit"));//$NON-NLS-1$
        // Registered under the workbench PROPERTIES id so the global Properties command reaches
        // this action.
        result.registerPopupAction(action,false,ActionFactory.PROPERTIES.getId());   
        return result;
    }
    
	/**
	 * Returns the subgroup including only the open action
	 */
	protected AdminActionGroupOpenWith getOpenSubGroup(MBDATreeViewerPart navigator) {
		AdminActionGroupOpenWith result = new AdminActionGroupOpenWith(navigator);
		// AdminActionGroupOpenWith casts its default action to OpenFileAction when filling the
		// menu, so createOpenAction must return one or every menu fill fails.
		IAction action = navigator.createOpenAction();
		result.registerPopupAction(action);
		result.setDefaultAction(action);
		return result;
	}
}
