package com.ibm.etools.mft.admin.navigators.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminClipboardActionGroup;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminContextMenuWithSubMenuSubGroup;
import com.ibm.etools.mft.admin.actions.AdminElementRefactorActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;
import com.ibm.etools.mft.admin.topics.actions.TopicExportAction;
import com.ibm.etools.mft.admin.topics.actions.TopicImportAction;
import com.ibm.etools.mft.admin.ui.workbenchpart.MBDATreeViewerPart;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This class sets up the context menu for elements in the domains navigator.
 * 
 */
public class AdminDomainsNavigatorActionGroup extends AdminMainActionGroup {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Subgroups are added in the order they should appear in the context menu, from New down to
	 * Expand/Collapse.
	 */
	public AdminDomainsNavigatorActionGroup(MBDATreeViewerPart navigator) {
		super();
		addSubGroup(new AdminActionGroupNewWizard(navigator));
		AdminContextMenuActionSubGroup openSubGroup = getOpenSubGroup(navigator);
		addSubGroup(openSubGroup);
		// The open subgroup is also the default subgroup, so its default action is the navigator's
		// own open action.
		setDefaultActionSubgroup(openSubGroup);	
		addSubGroup(getEditParametersSubGroup());
		addSubGroup(getClipboardSubGroup(navigator));
		
		addSubGroup(getRefactorSubGroup());
		
		addSubGroup(new AdminActionGroupAdditions());
		
		addSubGroup(getRefreshSubGroup());
		
        addSubGroup(getConnectSubGroup());
                        
        addSubGroup(getDeployTopologySubGroup());
        
        addSubGroup(getDeployTopicsSubGroup());
        
        addSubGroup(getActivObjectSubGroup());
                
        addSubGroup(getUserTraceSubGroup());
        
        addSubGroup(getTopicImportExportSubGroup());

        addSubGroup(getPropertySubGroup(getBAContext(navigator)));
		
		addSubGroup(getExpandCollapseSubGroup());
	}
	
	/**
	 * Returns the subgroup of actions for the Edit Broker Parameters
	 */
	private AdminContextMenuActionSubGroup getEditParametersSubGroup() {
		AdminContextMenuActionSubGroup result = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.editparameters",true);//$NON-NLS-1$
		MBDANavigObjectAction action = new EditConnectionParametersAction();
		result.registerPopupAction(action);			
		return result;
	}
	

	/**
	 * Returns the subgroup of actions for the navigator viewer.
	 * This group contains actions for the Copy, Paste, ... operations.
	 */
	private AdminClipboardActionGroup getClipboardSubGroup(WorkbenchPart navigator) {
		AdminClipboardActionGroup result = new AdminClipboardActionGroup(true);
		// Copy and paste share the clipboard obtained from the group for this navigator.
		result.registerPopupAction(new MBDACopyAction(result.getClipboard(navigator)), false, ActionFactory.COPY.getId());
		result.registerPopupAction(new MBDAPasteAction(result.getClipboard(navigator)), false, ActionFactory.PASTE.getId());
		return result;
	}
	
	/**
	 * Returns the subgroup of actions for managing BA element refactoring.
	 * This group contains actions for the Delete and Rename operations.
	 */
	private AdminElementRefactorActionGroup getRefactorSubGroup() {
		AdminElementRefactorActionGroup result = new AdminElementRefactorActionGroup(true);
		MBDANavigObjectAction action = new MBDADeleteAction();
		result.registerPopupDeleteAction(action,false,ActionFactory.DELETE.getId());
		result.registerPopupRenameAction(new RenameBAElementAction(),false,ActionFactory.RENAME.getId());
		return result;
	}
	
	/**
	 * Returns the subgroup for managing the refresh operation.
	 */
	private AdminMenuActionSubGroup getRefreshSubGroup() {
        AdminMenuActionSubGroup result = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.refresh",true);//$NON-NLS-1$
		MBDANavigObjectAction action = new MBDARefreshAction();
		result.registerMenuAction(action,true,false,ActionFactory.REFRESH.getId());	
	    return result;
	}	
	
	/**
	 * Returns the subgroup of actions for connecting and disconnecting
	 * a domain.
	 */
	private AdminContextMenuActionSubGroup getConnectSubGroup() {        
		AdminContextMenuActionSubGroup result = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.connect",true);//$NON-NLS-1$
		MBDANavigObjectAction action = new DomainConnectDisconnectAction();
		result.registerPopupAction(action);	
		action = new CancelDeploymentAction();
		result.registerPopupAction(action);	
        return result;
	}
	
	/**
	 * Returns the subgroup of actions for managing the deployment of topology
     * to the selected BA resource.
	 */
	private AdminContextMenuWithSubMenuSubGroup getDeployTopologySubGroup() {
        // Delta and complete deploy share one submenu, the first registered appearing first.
        AdminContextMenuWithSubMenuSubGroup result = new AdminContextMenuWithSubMenuSubGroup("com.ibm.etools.mft.admin.actiongroups.deploy",true,"DeployTopologyMenu");//$NON-NLS-1$
		MBDANavigObjectAction action = new DeployTopologyConfigurationAction("delta");//$NON-NLS-1$
		result.registerPopupAction(action);	
		action = new DeployTopologyConfigurationAction("complete");//$NON-NLS-1$
		result.registerPopupAction(action);	
        return result;		
	}
	
	/**
	 * Returns the subgroup of actions for managing the deployment of topics
     * to the selected BA resource.
	 */
	private AdminContextMenuWithSubMenuSubGroup getDeployTopicsSubGroup() {       
		// Reuses the deploy group id of the topology group but its own submenu id, so topics
		// deployment gets a separate submenu.
		AdminContextMenuWithSubMenuSubGroup result = new AdminContextMenuWithSubMenuSubGroup("com.ibm.etools.mft.admin.actiongroups.deploy",true,"DeployTopicRootMenu");//$NON-NLS-1$
		MBDANavigObjectAction action = new DeployTopicsConfigurationAction("delta");//$NON-NLS-1$
		result.registerPopupAction(action);	
		action = new DeployTopicsConfigurationAction("complete");//$NON-NLS-1$
		result.registerPopupAction(action);	
        return result;		
	}
	
	/**
	 * Returns the subgroup of actions for managing any IA object that is described
     * by an IActivObject.
	 */
	private AdminContextMenuActionSubGroup getActivObjectSubGroup() {
		AdminContextMenuActionSubGroup result = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.iactivobject",true);//$NON-NLS-1$
		MBDANavigObjectAction action = new MessageFlowStartAction();
		result.registerPopupAction(action);			
		action = new MessageFlowStopAction();
		result.registerPopupAction(action);			
		action = new StartMessageFlowsAction();
		result.registerPopupAction(action);			
		action = new StopMessageFlowsAction();
		result.registerPopupAction(action);			
		action = new RemoveChildrenAction();
		result.registerPopupAction(action);	
		
		// Broker cancel deploy sits in this group beside the other IActivObject actions; it limits
		// itself to broker objects in its own isValid.
		action = new BrokerCancelDeployAction();
		result.registerPopupAction(action);	
		
		return result;		
	}
	
	/**
	 * Returns the subgroup of actions for starting and stopping user trace.
	 */
	private AdminContextMenuWithSubMenuSubGroup getUserTraceSubGroup() {
		// The only subgroup built here with false as the second constructor argument; all the
		// others pass true.
		AdminContextMenuWithSubMenuSubGroup result = new AdminContextMenuWithSubMenuSubGroup("com.ibm.etools.mft.admin.actiongroups.usertrace",false,"UserTraceMenu");//$NON-NLS-1$
		MBDANavigObjectAction action = new StopUserTraceAction();
		result.registerPopupAction(action);			
		action = new StartUserTraceAction();
		result.registerPopupAction(action);
		action = new StartDebugUserTraceAction();
		result.registerPopupAction(action);
		return result;		
	}
	
	/**
	 * Returns the subgroup of actions for importing and exporting topics.
	 */
	private AdminContextMenuActionSubGroup getTopicImportExportSubGroup() {
		AdminContextMenuActionSubGroup result = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.topics.import.export.task",true);//$NON-NLS-1$
		MBDANavigObjectAction action = new TopicImportAction();
		result.registerPopupAction(action);
		action = new TopicExportAction();
		result.registerPopupAction(action);
		return result;		
	}
	
	protected AdminContextMenuActionSubGroup getOpenSubGroup(MBDATreeViewerPart navigator) {
		AdminContextMenuActionSubGroup result = new AdminContextMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.open",true);//$NON-NLS-1$
		IAction action = navigator.createOpenAction();
		result.registerPopupAction(action);
		result.setDefaultAction(action);
		return result;
	}
}
