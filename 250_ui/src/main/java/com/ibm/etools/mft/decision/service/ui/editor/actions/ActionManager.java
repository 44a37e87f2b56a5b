/*
 * Keeps the editor's actions in three tables keyed by action id and connects them to the workbench
 * action bars. The constructor registers undo, redo, save and print as global actions, and
 * setActiveEditor passes the new editor to every global and native action. updateGlobalActions
 * installs each global action as the handler for its id. It also fills in any missing text,
 * tooltip, images, description or command id from the matching workbench menu entry. Custom
 * actions are only stored and listed: getAction never returns them and they are not told about
 * editor changes.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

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
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.menus.CommandContributionItem;

public class ActionManager
{
    public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";

    /**
     * Adding an action whose id is already present replaces the earlier one, and a null id makes
     * Hashtable.put throw.
     */
    private Hashtable fGlobalActions = new Hashtable();
    private Hashtable fNativeActions = new Hashtable();
    private Hashtable fCustomActions = new Hashtable();


	public ActionManager()
	{
        super();        
        createActions();
	}
    
    
    private void createActions()
    {
        addGlobalAction(new GlobalUndoAction());
        addGlobalAction(new GlobalRedoAction());
        addGlobalAction(new GlobalSaveAction());
        addGlobalAction(new GlobalEditorAction(ActionFactory.PRINT.getId()));
    }

    
    public void setActiveEditor(IEditorPart targetEditor)
    {
        // Custom actions are not in this iterator, so they never receive the new editor.
        Iterator iterator = getAllActionsIterator();
        while( iterator.hasNext() )
        {
            AbstractAction action = (AbstractAction)iterator.next();
            action.setActiveEditor(targetEditor);            
        }
    }
    
    
    public void updateGlobalActions(IActionBars actionBars)
    {
        Iterator iterator = getGlobalActionsIterator();
        while( iterator.hasNext() ) {
            AbstractAction action = (AbstractAction)iterator.next();
            // The handler is registered before any attributes are copied, so an action whose menu
            // entry is not found still handles the command.
            actionBars.setGlobalActionHandler(action.getId(), action);
            updateGlobalAction(actionBars, action);
        }        
    }
    
    
    public void updateGlobalAction(IActionBars actionBars, AbstractAction action)
    {
        // Every global action added by createActions implements IGlobalAction; an action added
        // later without it would fail this cast.
        String path = ((IGlobalAction)action).getMenuPath();
        if ( path == null )
        {
            path = "";
        }
        // GlobalUndoAction, for example, looks up "edit/undo" in the window's menu; a null path is
        // looked up as "".
        IContributionItem item = actionBars.getMenuManager().findUsingPath(path);
        Action defaultAction = (Action)getAction(action.getId());
        IAction renamedAction = null;
        
        // Attributes can only be borrowed from a workbench window's menus, so action bars with any
        // other service locator get nothing copied.
        if ( !(actionBars.getServiceLocator() instanceof IWorkbenchWindow) )
        {
            return;
        }
        IWorkbenchWindow workbenchWindow = (IWorkbenchWindow)actionBars.getServiceLocator();
        
        // workbench actions created here are temporary and disposed at the end
        boolean standard;
        // A command-based menu entry has no action to read, so a temporary workbench action of the
        // same kind is created just to read its attributes.
        if ( item instanceof CommandContributionItem )
        {
            standard = true;
            
            if ( defaultAction instanceof GlobalUndoAction )
            {
                renamedAction = ActionFactory.UNDO.create(workbenchWindow);
            }
            else if ( defaultAction instanceof GlobalRedoAction )
            {
                renamedAction = ActionFactory.REDO.create(workbenchWindow);
            }
            else if ( defaultAction instanceof GlobalSaveAction )
            {
                renamedAction = ActionFactory.SAVE.create(workbenchWindow);
            }
            else if ( defaultAction instanceof GlobalEditorAction )
            {
                renamedAction = ActionFactory.PRINT.create(workbenchWindow);
            }
        }
        else if ( item instanceof ActionContributionItem )
        {
            // An action-based entry already holds the menu's own action, so it is read directly
            // and is not disposed.
            standard = false;
            
            ActionContributionItem aci = (ActionContributionItem)item;
            renamedAction = aci.getAction();
        }
        else
        {
            return;
        }
        
        if ( renamedAction == null )
        {
            return;
        }
        
        // Only unset attributes are filled, so values a global action set itself, such as the undo
        // label built from the command stack, are kept.
        if ( defaultAction.getActionDefinitionId() == null )
        {
            defaultAction.setActionDefinitionId(renamedAction.getActionDefinitionId());
        }        
        
        if ( defaultAction.getDescription() == null )
        {
            defaultAction.setDescription(renamedAction.getDescription());
        }
        
        if ( defaultAction.getText() == null )
        {
            defaultAction.setText(renamedAction.getText());
        }
        
        if ( defaultAction.getToolTipText() == null )
        {
            defaultAction.setToolTipText(renamedAction.getToolTipText());
        }
        
        if ( defaultAction.getDisabledImageDescriptor() == null )
        {
            defaultAction.setDisabledImageDescriptor(renamedAction.getDisabledImageDescriptor());
        }
        
        if ( defaultAction.getHoverImageDescriptor() == null )
        {
            defaultAction.setHoverImageDescriptor(renamedAction.getHoverImageDescriptor());
        }

        if ( defaultAction.getImageDescriptor() == null )
        {
            defaultAction.setImageDescriptor(renamedAction.getImageDescriptor());
        }
        
        // Only the temporary actions created above are disposed; an action taken from an existing
        // menu entry stays in use.
        if ( standard && renamedAction instanceof ActionFactory.IWorkbenchAction )
        {
            ((ActionFactory.IWorkbenchAction)renamedAction).dispose();
        }
    }

    
    public void dispose()
    {
    }


    public void addCustomAction(Action action)
    {
        fCustomActions.put(action.getId(), action);
    }
    
    
    public void addNativeAction(AbstractAction action) {
        fNativeActions.put(action.getId(), action);
    }


    public void addGlobalAction(AbstractAction action)
    {
        fGlobalActions.put(action.getId(), action);
    }
    
    
    public void removeGlobalAction(String actionId)
    {
        fGlobalActions.remove(actionId);
    }    
    
    
    public void addEditActions(IMenuManager menuManager)
    {
        menuManager.add(getAction(ActionFactory.UNDO.getId()));
        menuManager.add(getAction(ActionFactory.REDO.getId()));
        menuManager.add(new Separator());
    }
    
    
    public void addSaveAction(IMenuManager menuManager)
    {
        menuManager.add(new Separator());
        menuManager.add(getAction(ActionFactory.SAVE.getId()));
    }
    
    
    public Action getAction(String actionId)
    {
        // A global action wins over a native one with the same id; custom actions are never
        // returned, and an unknown id gives null.
        Object result = fGlobalActions.get(actionId);
        if ( result == null )
        {
            result = fNativeActions.get(actionId);
        }
        return (Action)result;
    }

    
    public Iterator getAllActionsIterator()
    {
        // The native table is copied last, so when an id is in both tables the native action is
        // the one iterated.
        Hashtable all = new Hashtable();
        all.putAll(fGlobalActions);
        all.putAll(fNativeActions);
        return all.values().iterator();
    }

    
    public Iterator getGlobalActionsIterator()
    {
        return fGlobalActions.values().iterator();
    }

    
    public Iterator getNativeActionsIterator()
    {
        return fNativeActions.values().iterator();
    }
    
    
    public Iterator getCustomActionsIterator()
    {
        return fCustomActions.values().iterator();
    }


}
