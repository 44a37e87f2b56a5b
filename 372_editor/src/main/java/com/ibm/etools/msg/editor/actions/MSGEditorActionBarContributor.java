package com.ibm.etools.msg.editor.actions;

import java.util.Iterator;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.commands.ActionHandler;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.EditorActionBarContributor;

import com.ibm.etools.msg.editor.edit.AbstractMSGEditor;

/**
 * Action bar contributor of the message set editors: it owns the editors' action manager, hands it
 * the active editor and puts its global actions (undo, redo, delete, copy, paste ...) on the bars.
 */
public class MSGEditorActionBarContributor extends EditorActionBarContributor {

    protected AbstractMSGEditor fCurrentEditorPart;
    protected IMenuManager fMenuManager;
    protected IToolBarManager fToolBarManager;
    protected IStatusLineManager fStatusLineManager;
    private final ActionManager fActionManager = new ActionManager();

    public MSGEditorActionBarContributor() {
        createActions();
    }

    /** Subclasses add their own actions to the action manager here. */
    public void createActions() {
    }

    public ActionManager getActionManager() {
        return fActionManager;
    }

    public void contributeToMenu(IMenuManager menuManager) {
        super.contributeToMenu(menuManager);
        fMenuManager = menuManager;
    }

    public void contributeToStatusLine(IStatusLineManager statusLineManager) {
        super.contributeToStatusLine(statusLineManager);
        fStatusLineManager = statusLineManager;
    }

    public void contributeToToolBar(IToolBarManager toolBarManager) {
        super.contributeToToolBar(toolBarManager);
        fToolBarManager = toolBarManager;
    }

    /** Binds the native actions that have a command id to their commands in the editor's site. */
    public void registerNativeActions(IEditorSite site) {
        IHandlerService service = (IHandlerService) site.getService(IHandlerService.class);
        if (service == null) {
            return;
        }
        for (Iterator it = fActionManager.getNativeActionsIterator(); it.hasNext();) {
            AbstractAction action = (AbstractAction) it.next();
            if (action.getActionDefinitionId() != null) {
                service.activateHandler(action.getActionDefinitionId(), new ActionHandler(action));
            }
        }
    }

    public void setActiveEditor(IEditorPart editor) {
        if (editor instanceof AbstractMSGEditor) {
            fCurrentEditorPart = (AbstractMSGEditor) editor;
            fActionManager.setActiveEditor(editor);
            if (getActionBars() != null) {
                fActionManager.updateGlobalActions(getActionBars());
                getActionBars().updateActionBars();
            }
        }
    }

    /** Called when the editor switches tabs: global actions follow the tab now showing. */
    public void setActivePage(IEditorPart activeEditor) {
        if (fCurrentEditorPart != null) {
            fActionManager.setActiveEditor(fCurrentEditorPart);
            if (getActionBars() != null) {
                fActionManager.updateGlobalActions(getActionBars());
                getActionBars().updateActionBars();
            }
        }
    }

    public IEditorPart getEditorPart() {
        return fCurrentEditorPart;
    }

    public IMenuManager getMenuManager() {
        return fMenuManager;
    }

    public IToolBarManager getToolBarManager() {
        return fToolBarManager;
    }

    public IStatusLineManager getStatusLineManager() {
        return fStatusLineManager;
    }

    public void dispose() {
        fActionManager.dispose();
        super.dispose();
    }
}
