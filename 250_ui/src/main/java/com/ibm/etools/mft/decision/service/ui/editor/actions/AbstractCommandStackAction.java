/*
 * Action base that re-evaluates its enablement and label whenever the active editor's command
 * stack reports a change. Switching editors moves the listener from the old stack to the new one
 * and then refreshes enablement at once.
 */
package com.ibm.etools.mft.decision.service.ui.editor.actions;

import java.util.EventObject;

import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.ui.IEditorPart;

public abstract class AbstractCommandStackAction extends AbstractAction implements CommandStackListener
{
    public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
    
    protected AbstractCommandStackAction()
    {
    }


    protected void addListenerToCommandStack()
    {
        if ( getCommandStack() != null )
        {
            getCommandStack().addCommandStackListener(this);            
        }
    }


    /**
     * Runs after each change the stack reports; subclasses override refreshLabel when their text
     * depends on the stack.
     */
    public void commandStackChanged(EventObject anEvent)
    {
        refreshEnablement();
        refreshLabel();
    }


    protected abstract void refreshEnablement();


    protected void refreshLabel()
    {
        // Do nothing        
    }


    protected void removeListenerFromEditor()
    {
        if ( getCommandStack() != null )
        {
            getCommandStack().removeCommandStackListener(this);
        }
    }


    public void setActiveEditor(IEditorPart targetEditor)
    {
        // The listener must come off before super replaces the editor, because getCommandStack
        // reads the stored editor; in the reverse order the old stack would keep notifying this
        // action.
        removeListenerFromEditor();
        super.setActiveEditor(targetEditor);
        addListenerToCommandStack();
        refreshEnablement();
    }
}
