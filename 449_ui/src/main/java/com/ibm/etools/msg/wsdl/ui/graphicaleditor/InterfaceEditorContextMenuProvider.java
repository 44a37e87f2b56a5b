/*
 * Builds the right-click menu for the interface editor's viewer. Each time the menu is built it
 * lays down a fixed sequence of named separator groups, then fills them with actions looked up by
 * id in the action registry passed to the constructor. Undo, redo, cut, copy, paste, select-all
 * and save are always listed, even when disabled. The editor's own delete, move, add and launch
 * actions appear only while they are enabled. A pair of helpers resolves the single selected edit
 * part to the WSDL Operation it belongs to by climbing the edit part tree.
 */
package com.ibm.etools.msg.wsdl.ui.graphicaleditor;

import com.ibm.wbit.visual.editor.common.ContainerEditPart;
import com.ibm.wbit.visual.utils.UIMnemonics;

import java.util.List;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.wst.wsdl.Operation;

public class InterfaceEditorContextMenuProvider extends ContextMenuProvider {

    private static final String copyright = "Licensed Material - Property of Example Vendor  5724-I66 (C) Copyright Example Vendor Corporation 2005, 2012 - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.".intern(); //$NON-NLS-1$

    /**
     * Every addActionToMenu call reads this registry and uses the returned action without a null
     * check, so each id named in buildContextMenu must be registered here.
     */
    private ActionRegistry actionRegistry = null;

    /**
     * Id of a separator that buildContextMenu inserts inside the "group.add" section, so the four
     * move actions form their own block under the add actions.
     */
    private static final String GROUP_MOVE = "com.ibm.etools.msg.wsdl.ui.editor.menu.group.moveOperations"; //$NON-NLS-1$

    public InterfaceEditorContextMenuProvider(EditPartViewer viewer, ActionRegistry registry) {
        super(viewer);
        actionRegistry = registry;
    }

    /**
     * Order matters: the groups must exist before any appendToGroup call, because JFace rejects
     * appending to a group id the menu does not yet contain.
     */
    public void buildContextMenu(IMenuManager menu) {
        // The flag is passed as true for editor-specific actions, which are skipped when disabled,
        // and as !enabledOnly (false) for the standard actions, which are always shown and simply
        // greyed when disabled.
        boolean enabledOnly = true;
        addStandardActionGroups(menu);
        // appendToGroup places an item at the end of the "group.add" section, just before the copy
        // separator. The add actions appended to "group.add" later therefore land above this
        // separator, and the move actions land below it.
        menu.appendToGroup("group.add", new Separator(GROUP_MOVE)); //$NON-NLS-1$

        addActionToMenu(menu, ActionFactory.UNDO.getId(), "org.eclipse.gef.group.undo", !enabledOnly); //$NON-NLS-1$
        addActionToMenu(menu, ActionFactory.REDO.getId(), "org.eclipse.gef.group.undo", !enabledOnly); //$NON-NLS-1$

        addActionToMenu(menu, ActionFactory.CUT.getId(), "org.eclipse.gef.group.copy", !enabledOnly); //$NON-NLS-1$
        addActionToMenu(menu, ActionFactory.COPY.getId(), "org.eclipse.gef.group.copy", !enabledOnly); //$NON-NLS-1$
        addActionToMenu(menu, ActionFactory.PASTE.getId(), "org.eclipse.gef.group.copy", !enabledOnly); //$NON-NLS-1$

        // The delete actions use the editor's own ids and are omitted entirely when the current
        // selection disables them.
        addActionToMenu(menu, 
                "com.ibm.etools.msg.wsdl.ui.action.delete_selected_item_action", "org.eclipse.gef.group.edit", enabledOnly); //$NON-NLS-1$ //$NON-NLS-2$
        addActionToMenu(menu, 
                "com.ibm.etools.msg.wsdl.ui.action.delete_selected_item_container_action", "org.eclipse.gef.group.edit", enabledOnly); //$NON-NLS-1$ //$NON-NLS-2$
        addActionToMenu(menu, ActionFactory.SELECT_ALL.getId(), "org.eclipse.gef.group.edit", !enabledOnly); //$NON-NLS-1$

        addActionToMenu(menu, "com.ibm.etools.msg.wsdl.ui.action.move_selected_item_up_action", //$NON-NLS-1$
                GROUP_MOVE, enabledOnly);
        addActionToMenu(menu, "com.ibm.etools.msg.wsdl.ui.action.move_selected_item_down_action", //$NON-NLS-1$
                GROUP_MOVE, enabledOnly);
        addActionToMenu(menu, 
                "com.ibm.etools.msg.wsdl.ui.action.move_selected_item_container_up_action", GROUP_MOVE, //$NON-NLS-1$
                enabledOnly);
        addActionToMenu(menu, 
                "com.ibm.etools.msg.wsdl.ui.action.move_selected_item_container_down_action", GROUP_MOVE, //$NON-NLS-1$
                enabledOnly);

        addActionToMenu(menu, ActionFactory.SAVE.getId(), "org.eclipse.gef.group.save", !enabledOnly); //$NON-NLS-1$

        // These add actions fill "group.add" in call order: one-way operation, request-response
        // operation, input, output, then fault.
        addActionToMenu(menu, 
                "com.ibm.etools.msg.wsdl.ui.action.add_oneway_op__action", //$NON-NLS-1$
                "group.add", enabledOnly); //$NON-NLS-1$
        addActionToMenu(menu, 
                "com.ibm.etools.msg.wsdl.ui.action.add_req_resp_op__action", //$NON-NLS-1$
                "group.add", enabledOnly); //$NON-NLS-1$
        addActionToMenu(menu, "com.ibm.etools.msg.wsdl.ui.action.add_input_action", "group.add", //$NON-NLS-1$ //$NON-NLS-2$
                enabledOnly);
        addActionToMenu(menu, "com.ibm.etools.msg.wsdl.ui.action.add_output_action", "group.add", //$NON-NLS-1$ //$NON-NLS-2$
                enabledOnly);
        addActionToMenu(menu, "com.ibm.etools.msg.wsdl.ui.action.add_fault_action", "group.add", //$NON-NLS-1$ //$NON-NLS-2$
                enabledOnly);
        
        addActionToMenu(menu, "com.ibm.etools.msg.wsdl.ui.action.launchBO", //$NON-NLS-1$
                "additions", enabledOnly); //$NON-NLS-1$

        // Forces every contribution item to refresh its label and enablement before the menu is
        // shown.
        menu.updateAll(true);
        // The cast holds when the menu being built is a MenuManager, such as this provider itself;
        // mnemonics are assigned to the SWT menu it has created.
        UIMnemonics.setMenuMnemonics(((MenuManager) menu).getMenu(), true);
    }

    /**
     * Yields an Operation only when exactly one edit part is selected; an empty selection or a
     * multiple selection returns null.
     */
    protected Operation getSelectedOperation() {
        Operation operation = null;
        List selectedChildren = getViewer().getSelectedEditParts(); 
        if (selectedChildren != null && selectedChildren.size() == 1) {
            operation = getOperation((EditPart) selectedChildren.get(0));
        }
        return operation;
    }

    /**
     * The adapter query uses the content part of a ContainerEditPart, but the climb continues from
     * the original part's parent. For example, a selected fault part that does not adapt to
     * Operation passes the query up to its parent, and so on until some ancestor adapts; reaching
     * the root without a match gives null.
     */
    protected Operation getOperation(EditPart editPart) {
        EditPart realEditPart = editPart;
        if (editPart instanceof ContainerEditPart) {
            realEditPart = ((ContainerEditPart) editPart).getContentEditPart();
        }
        
        Object adapter = realEditPart.getAdapter(Operation.class);
        if (adapter != null) {
            return (Operation) adapter;
        }
        EditPart parent = editPart.getParent();
        if (parent != null) {
            return getOperation(parent);
        }
        return null;
    }

    public ActionRegistry getActionRegistry() {
        return actionRegistry;
    }

    /**
     * The label is set even when the action is not added because it is disabled. Since the
     * registry hands back its single shared action, the new text stays for later menus as well.
     */
    protected final void addActionToMenu(IMenuManager menu, String actionName, 
            String groupName, boolean onlyIfEnabled, String actionText) {
        addActionToMenu(menu, actionName, groupName, onlyIfEnabled);
        actionRegistry.getAction(actionName).setText(actionText);
    }

    protected final void addActionToMenu(IMenuManager menu, String actionName, 
            String groupName, boolean onlyIfEnabled) {
        // With onlyIfEnabled false, a disabled action is still added and shown greyed.
        IAction action = actionRegistry.getAction(actionName);
        if (onlyIfEnabled && !action.isEnabled())
            return;
        // A null group appends the action at the very end of the menu, after every separator.
        if (groupName == null) {
            menu.add(action);
        }
        else {
            menu.appendToGroup(groupName, action);
        }
    }

    /**
     * Public and static so other menus can reuse the same layout; the order of these calls fixes
     * the order of the sections from top to bottom.
     */
    public static final void addStandardActionGroups(IMenuManager menu) {
        menu.add(new Separator("org.eclipse.gef.group.undo")); //$NON-NLS-1$
        menu.add(new Separator("group.add")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.copy")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.print")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.edit")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.view")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.find")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.rest")); //$NON-NLS-1$
        menu.add(new Separator("additions")); //$NON-NLS-1$
        menu.add(new Separator("org.eclipse.gef.group.save")); //$NON-NLS-1$
    }
}
