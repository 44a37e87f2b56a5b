package com.ibm.etools.msg.editor.actions;

import com.ibm.etools.msg.editor.MSGEditorPlugin;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.ActionContributionItem;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.menus.CommandContributionItem;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

/**
 * Class to manage the editor actions. All actions are base of the AbstractAction class and can be
 * referenced or created at any stage of the editor life.
 */
public class ActionManager {

    public static final String copyright =
        "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
            + "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$
    
    /**
     * Each map is keyed by action id, so adding a second action with the same id replaces the
     * first. Hashtable also rejects a null id.
     */
    private Hashtable fGlobalActions;
    private Hashtable fNativeActions;
    private Hashtable fCustomActions;

    /**
     * Constructor for ActionManager.
     *  
     */
    public ActionManager() {
        super();

        fGlobalActions = new Hashtable();
        fNativeActions = new Hashtable();
        fCustomActions = new Hashtable();

        // The built-in actions are created once, when the manager is constructed.
        createActions();
    }

    /**
     * Creates the global and native editor actions. Global actions are instances of AbstractAction
     * that have the IGlobalAction interface implementation.
     */
    private void createActions() {
        // Global overriden actions
        addGlobalAction(new GlobalUndoAction());
        addGlobalAction(new GlobalRedoAction());
        addGlobalAction(new GlobalSaveAction());
        addGlobalAction(new GlobalDeleteAction());
        addGlobalAction(new GlobalCopyAction());
        addGlobalAction(new GlobalPasteAction());
        // Print uses the generic global action, keyed by the standard print id.
        addGlobalAction(new GlobalEditorAction(ActionFactory.PRINT.getId()));

        AbstractAction action = new OpenReferenceSelectionAction();
        addNativeAction(action);

        action = new OpenTypeSelectionAction();
        addNativeAction(action);
    }

    /**
     * Sets the active editor for all the editor actions.
     * 
     * @param part the active editor
     */
    public void setActiveEditor(IEditorPart part) {
        Iterator iter = getAllActionsIterator();
        while (iter.hasNext()) {
            AbstractAction action = (AbstractAction) iter.next();
            action.setActiveEditor(part);
        }
    }

    /**
     * Sets the active outline page for all the editor actions.
     * 
     * @param page the active outline page
     */
    public void setActiveOutlinePage(IContentOutlinePage page) {
        Iterator iter = getAllActionsIterator();
        while (iter.hasNext()) {
            AbstractAction action = (AbstractAction) iter.next();
            action.setActiveOutlinePage(page);
        }
    }

    /**
     * Update global action bars with editor global actions. This is dependent upon each action
     * defining constants ID's matching action bar ids.
     * 
     * @param actionBars
     */
    public void updateGlobalActions(IActionBars actionBars) {
        Iterator iter = getGlobalActionsIterator();

        while (iter.hasNext()) {
            AbstractAction action = (AbstractAction) iter.next();
            // Every global action replaces the workbench handler under its own id, so the id must
            // match the action-bar id.
            actionBars.setGlobalActionHandler(action.getId(), action);
            updateGlobalAction(actionBars, action);
        }
    }

    /**
     * Copies the missing definition id, description, text, tool tip and images of the editor action
     * from the menu item found at the action's menu path in the action bars.
     * 
     * @param actionBars
     * @param action
     */
    public void updateGlobalAction(IActionBars actionBars, AbstractAction action) {
        // Check if the id is present in the menu
        String menuPath = ((IGlobalAction) action).getMenuPath();
        // A null menu path is looked up as the empty path.
        IContributionItem item = (actionBars.getMenuManager().findUsingPath(menuPath == null ? "" : menuPath)); //$NON-NLS-1$
        // Nothing to update if there is no menu item
        if (item == null)
            return;

        if (item instanceof ActionContributionItem) {
            IAction globalAction = ((ActionContributionItem) item).getAction();
            // The action is looked up again by id, so whichever action is registered under that id
            // is the one updated. Only properties that are still null are copied from the menu's
            // action, so values the action already set are kept.
            IAction overrideAction = getAction(action.getId());
            if (overrideAction.getActionDefinitionId() == null)
                overrideAction.setActionDefinitionId(globalAction.getActionDefinitionId());

            if (overrideAction.getDescription() == null)
                overrideAction.setDescription(globalAction.getDescription());

            if (overrideAction.getText() == null)
                overrideAction.setText(globalAction.getText());

            if (overrideAction.getToolTipText() == null)
                overrideAction.setToolTipText(globalAction.getToolTipText());

            if (overrideAction.getDisabledImageDescriptor() == null)
                overrideAction.setDisabledImageDescriptor(globalAction.getDisabledImageDescriptor());

            if (overrideAction.getHoverImageDescriptor() == null)
                overrideAction.setHoverImageDescriptor(globalAction.getHoverImageDescriptor());

            if (overrideAction.getImageDescriptor() == null)
                overrideAction.setImageDescriptor(globalAction.getImageDescriptor());

        } else if (item instanceof CommandContributionItem) {
            CommandContributionItem cci = (CommandContributionItem) item;
            IAction overrideAction = getAction(action.getId());

            // This assumes the command item has a non-null id.
            String id = cci.getId();
            String text = null;
            // Command items have no action to copy from, so a label text is chosen from the item
            // id. Ids other than these three leave the text null, and the setters below then store
            // null.
            if (id.equals("paste")) { //$NON-NLS-1$
                text = MSGEditorPlugin.getMSGString("Messages.Simpler.Paste"); //$NON-NLS-1$
            } else if (id.equals("copy")) { //$NON-NLS-1$
                text = MSGEditorPlugin.getMSGString("Messages.Simpler.Copy"); //$NON-NLS-1$
            } else if (id.equals("delete")) { //$NON-NLS-1$
                text = MSGEditorPlugin.getMSGString("Messages.Simpler.Delete"); //$NON-NLS-1$
            }
            if (overrideAction.getText() == null)
                overrideAction.setText(text);

            if (overrideAction.getToolTipText() == null)
                overrideAction.setToolTipText(text);
        }

    }

    /**
     * Dispose of the manager.
     */
    public void dispose() {
    }

    /**
     * Adds a custom action to the action manager.
     * 
     * @param action
     */
    public void addCustomAction(Action action) {
        fCustomActions.put(action.getId(), action);
    }

    /**
     * Adds native editor actions to the action manager. Native actions
     * are ones which do not override the Eclipse defined global actions.
     * 
     * @param action
     */
    public void addNativeAction(AbstractAction action) {
        fNativeActions.put(action.getId(), action);
    }

    /**
     * Adds a global action to the action manager. Global actions are ones
     * which override the Eclipse defined global actions.
     * 
     * @param action
     */
    public void addGlobalAction(AbstractAction action) {
        fGlobalActions.put(action.getId(), action);
    }

    /**
     * Removes a global action.
     * 
     * @param actionConstant
     */
    public void removeGlobalAction(String actionConstant) {
        fGlobalActions.remove(actionConstant);
    }

    /**
     * Add Undo and Redo editor actions to a menu manager (the Edit menu).
     * 
     * @param menuManager
     */
    public void addEditActions(IMenuManager menuManager) {
        menuManager.add(getAction(ActionFactory.UNDO.getId()));
        menuManager.add(getAction(ActionFactory.REDO.getId()));
        menuManager.add(new Separator());
    }

    /**
     * Adds a separator and the save action to a menu manager.
     * 
     * @param menuManager
     */
    public void addSaveAction(IMenuManager menuManager) {
        menuManager.add(new Separator());
        menuManager.add(getAction(ActionFactory.SAVE.getId()));
    }

    /**
     * Returns a global or native editor action based on the action ID.
     * 
     * @param id the action id
     * @return Action corresponding action, null if not found
     */
    public Action getAction(String id) {
        // Global actions win over native ones when both share an id.
        Object action = fGlobalActions.get(id);

        if (action == null)
            action = fNativeActions.get(id);

        return (Action) action;
    }

    /**
     * Returns an iterator over all editor actions (global and native (no custom)).
     * 
     * @return Iterator iterator over actions
     */
    public Iterator getAllActionsIterator() {
        // The native entries are put in second, so on an id clash the native action replaces the
        // global one here. Custom actions are not included.
        Hashtable allActions = new Hashtable();
        allActions.putAll(fGlobalActions);
        allActions.putAll(fNativeActions);
        return allActions.values().iterator();
    }

    /**
     * Returns an iterator over all the editor global actions.
     * 
     * @return Iterator iterator over actions
     */
    public Iterator getGlobalActionsIterator() {
        return fGlobalActions.values().iterator();
    }

    /**
     * Returns an iterator over all the editor native actions.
     * 
     * @return Iterator iterator over actions
     */
    public Iterator getNativeActionsIterator() {
        return fNativeActions.values().iterator();
    }

    /**
     * Returns an iterator over all the editor custom actions.
     * 
     * @return Iterator iterator over actions.
     */
    public Iterator getCustomActionsIterator() {
        return fCustomActions.values().iterator();
    }
}
