/*
 * Points the workbench's global actions at whichever page of a DialogEditor is active.
 * setActiveEditor records the editor and ignores other editor types. When the source page is
 * active, setActivePage binds each listed global action ID, such as copy or undo, to that page's
 * own action. When a next-screens page is active, it binds the dialog actions by their IDs
 * instead. In both cases the action bars are updated afterwards, and the dialog actions are also
 * placed on the toolbar.
 */
package com.ibm.etools.sfm.editors;

import com.ibm.etools.terminal.actions.EditorAction;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.part.MultiPageEditorActionBarContributor;

public class DialogEditorContributer extends MultiPageEditorActionBarContributor {

    public static final String copyright = "Licensed Materials - Property of Acme Software AIMCSFM00 (C) Copyright Acme Software 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    DialogEditor editor;

    private String[] sourceEditorActions = { "copy",
        "cut", "paste",
        "redo", "undo",
        "find", "bookmark",
        "delete", "selectAll",
        "print" };

    private EditorAction[] dialogActions = {};

    private String[] dialogActionIDs = {};

    /**
     * @see org.eclipse.ui.IEditorActionBarContributor#setActiveEditor(IEditorPart)
     */
    public void setActiveEditor(IEditorPart targetEditor) {
        // For any other editor type this returns before calling super, so the previously recorded
        // editor stays active.
        if (!(targetEditor instanceof DialogEditor)) return;

        this.editor = (DialogEditor) targetEditor;
        super.setActiveEditor(targetEditor);
    }

    /**
     * @see
     *      org.eclipse.ui.part.MultiPageEditorActionBarContributor#setActivePage(IEditorPart)
     */
    public void setActivePage(IEditorPart part) {
        // A null page leaves the current handlers as they are.
        if (part == null) return;

        IActionBars actionBars = getActionBars();
        if (part instanceof NeoSourceEditor) {
            NeoSourceEditor ce = (NeoSourceEditor) part;
            // Handlers are cleared first so that none bound for the previous page stay active.
            actionBars.clearGlobalActionHandlers();
            for (int i = 0; i < sourceEditorActions.length; i++) {
                actionBars.setGlobalActionHandler(sourceEditorActions[i], ce.getAction(sourceEditorActions[i]));
            }
            // for activation of dialog toolbar actions
            for (int i = 0; i < dialogActions.length; i++) {
                // The dialog actions are pointed at the editor and the source page too, but here
                // they are not bound as global handlers.
                dialogActions[i].setActiveEditor(editor);
                dialogActions[i].setActivePage(part);
            }
            
        } else if (part instanceof DialogNextScreensEditor) {
            actionBars.clearGlobalActionHandlers();

            for (int i = 0; i < dialogActions.length; i++) {
                dialogActions[i].setActiveEditor(editor);
                dialogActions[i].setActivePage(part);
                // dialogActionIDs[i] must belong with dialogActions[i]; if the ID array is
                // shorter, this throws an index error.
                actionBars.setGlobalActionHandler(dialogActionIDs[i], dialogActions[i]);
            }
        }

        // Pages of any other type reach this point with their handlers unchanged.
        actionBars.updateActionBars();
    }

    /**
     * @see org.eclipse.ui.IEditorActionBarContributor#contributeToToolBar(IToolBarManager)
     */
    public void contributeToToolBar(IToolBarManager toolBarManager) {
        for (int i = 0; i < dialogActions.length; i++) {
            toolBarManager.add(dialogActions[i]);
        }
    }

}
