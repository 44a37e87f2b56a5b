package com.ibm.etools.mft.admin.topics.actions;

import com.ibm.etools.mft.admin.actions.AdminActionGroupAdditions;
import com.ibm.etools.mft.admin.actions.AdminClipboardActionGroup;
import com.ibm.etools.mft.admin.actions.AdminContextMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.AdminElementRefactorActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMainActionGroup;
import com.ibm.etools.mft.admin.actions.AdminMenuActionSubGroup;
import com.ibm.etools.mft.admin.actions.IActionsConstants;
import com.ibm.etools.mft.admin.topics.ui.TopicsMultiPageEditor;

import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.WorkbenchPart;

/**
 * This action group has actions to be added to the Topics Editor.
 * 
 */
public class TopicsActionGroup extends AdminMainActionGroup implements IActionsConstants { 

    public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                           "(c)Copyright Examplesoft Corp. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                           "US Government Users Restricted Rights - " + //$NON-NLS-1$
                                           "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
                                           "Contract with Examplesoft Corp."; //$NON-NLS-1$

    /**
     * @param editor editor to contribute to; sub groups are added only for a TopicsMultiPageEditor
     */
    public TopicsActionGroup(IEditorPart editor) {
        super();
        // For any other editor type the group is left empty, and no actions are contributed.
        if (editor instanceof TopicsMultiPageEditor) {
            TopicsMultiPageEditor topicsEditor = (TopicsMultiPageEditor) editor;

            // Subgroups are added in this order, which decides the order of the contributed menu
            // sections.
            addSubGroup(getRevertSubGroup());
            addSubGroup(getCreateTopicSubGroup());
            addSubGroup(getTopicSwitchViewSubGroup());

            // Add group for Tree Select Topic Name.
            addSubGroup(getTopicClipboardSubGroup(topicsEditor));
            // Topic delete and the policy remove action both register under the DELETE id, so the
            // single Delete command is served by whichever action is valid for the current
            // selection.
            addSubGroup(getTopicRefactorSubGroup());
            
            addSubGroup(getTopicPrincipalRefactorSubGroup());
            addSubGroup(getTopicPrincipalSubGroup());
            addSubGroup(getTopicImportExportSubGroup());
            
            // Add group for Additions from other plugins.
            addSubGroup(new AdminActionGroupAdditions());
            
        	// Property actions are tied to the shared admin context and are added just before the
        	// save group, which comes last.
        	addSubGroup(getPropertySubGroup(getBAContext()));
        	
            // Save Editor content
            addSubGroup(getSaveEditorSubGroup());
        }
    }

    /**
     * Id of the main menu this group contributes to.
     */
    protected String getMainMenuId() {
		return "Admin.console.menu.editor.topics"; //$NON-NLS-1$
	}

    /**
     * Sub group containing the Revert action.
     * @return Revert action sub group.
     */
    private AdminContextMenuActionSubGroup getRevertSubGroup() {
        // The revert action is registered under the standard REVERT id, so the workbench Revert
        // command triggers a refresh of the editor.
        AdminContextMenuActionSubGroup subGroup = new AdminContextMenuActionSubGroup(
                "com.ibm.etools.mft.admin.actiongroups.refresh", true); //$NON-NLS-1$

        // Add revert action
        subGroup.registerPopupAction(new MBDARefreshEditorAction(), false, ActionFactory.REVERT.getId());
        return subGroup;
    }
    
    /**
     * Sub group contain the create topic action
     * @return Topics Create Topic Sub group
     */
    private AdminMenuActionSubGroup getCreateTopicSubGroup() {
        // The create topic sub group is the only one here constructed with false as its second
        // argument.
        AdminMenuActionSubGroup subGroup = new AdminMenuActionSubGroup(
                "com.ibm.etools.mft.admin.actiongroups.topics.create.task", false);//$NON-NLS-1$

        subGroup.registerMenuAction(new TopicCreateAction(), true, false, null);
        return subGroup;
    }
    
    /**
     * Sub group containing the Save Editor actions.
     * @return Save Editor action sub group.
     */
    private AdminContextMenuActionSubGroup getSaveEditorSubGroup() {
        AdminContextMenuActionSubGroup subGroup = new AdminContextMenuActionSubGroup(
                "com.ibm.etools.mft.admin.actiongroups.save", true); //$NON-NLS-1$

        // Add save action
        subGroup.registerPopupAction(new TopicSaveAction(), false, ActionFactory.SAVE.getId());
        return subGroup;
    }
    
    /**
     * Sub group containing the refactor actions.
     * @return refactor action sub group.
     */
    private AdminContextMenuActionSubGroup getTopicPrincipalRefactorSubGroup() {
        // Holds only the policy removal action, placed under DELETE alongside topic deletion.
        AdminElementRefactorActionGroup subGroup = new AdminElementRefactorActionGroup(true);
        subGroup.registerPopupDeleteAction(new TopicRemovePolicyAction(), false, ActionFactory.DELETE.getId());
        return subGroup;
    }
    
    /**
     * Sub group containing the User operations.
     * @return User operations sub group.
     */
    private AdminMenuActionSubGroup getTopicPrincipalSubGroup() {
        AdminMenuActionSubGroup subGroup = new AdminMenuActionSubGroup(
                "com.ibm.etools.mft.admin.actiongroups.topics.principal.task", true);//$NON-NLS-1$
        
        // Add ability to manage topic policies
        subGroup.registerMenuAction(new TopicManagePoliciesAction(), true, false, null);
        return subGroup;
    }

    /**
     * Sub group containing the import/export operations.
     * @return import/export operations sub group.
     */
    private AdminMenuActionSubGroup getTopicImportExportSubGroup() {
        // Import and export appear in the menu in the order they are registered.
        AdminMenuActionSubGroup subGroup = new AdminMenuActionSubGroup("com.ibm.etools.mft.admin.actiongroups.topics.import.export.task", true); //$NON-NLS-1$
        
        subGroup.registerMenuAction(new TopicImportAction(), true, false, null);
        subGroup.registerMenuAction(new TopicExportAction(), true, false, null);
        
        return subGroup;
    }
    
    /**
     * @return Topic switch view sub group
     */
    private AdminMenuActionSubGroup getTopicSwitchViewSubGroup() {
        // Both switch actions are registered, but their checks depend on the active page, so at
        // most one is enabled at a time.
        AdminMenuActionSubGroup subGroup = new AdminMenuActionSubGroup(
                "com.ibm.etools.mft.admin.actiongroups.topics.switch.view.task", true);//$NON-NLS-1$

        // Add action to switch view to User Topics page
        subGroup.registerMenuAction(new TopicShowUserTopicsAction(), true, false, null);
        // Add action to switch view to Topic Users page
        subGroup.registerMenuAction(new TopicShowTopicUsersAction(), true, false, null);
        return subGroup;
    }

    /**
     * Sub group containing the Clipboard actions.
     * @return Clipboard action sub group.
     */
    private AdminClipboardActionGroup getTopicClipboardSubGroup(WorkbenchPart editor) {
        // Copy and paste both get their clipboard from this same subgroup for the editor.
        AdminClipboardActionGroup subGroup = new AdminClipboardActionGroup(true);

        // Add Clipboard actions
        subGroup.registerPopupAction(new TopicCopyAction(subGroup.getClipboard(editor)), false, ActionFactory.COPY.getId());
        subGroup.registerPopupAction(new TopicPasteAction(subGroup.getClipboard(editor)), false, ActionFactory.PASTE.getId());
        return subGroup;
    }

    /**
     * Sub group containing the refactor actions.
     * @return refactor action sub group.
     */
    private AdminElementRefactorActionGroup getTopicRefactorSubGroup() {
        AdminElementRefactorActionGroup subGroup = new AdminElementRefactorActionGroup(true);

        // Delete and rename are wired to the standard workbench DELETE and RENAME commands.
        subGroup.registerPopupDeleteAction(new TopicDeleteAction(), false, ActionFactory.DELETE.getId());
        subGroup.registerPopupRenameAction(new TopicRenameAction(), false, ActionFactory.RENAME.getId());
        return subGroup;
    }
}
