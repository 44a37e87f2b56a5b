package com.ibm.etools.jsf.composite.internal.pagedata.ui;

import com.ibm.etools.jsf.composite.internal.nls.Messages;
import com.ibm.etools.webedit.editor.actions.design.HTMLEditorAction;

import org.eclipse.gef.commands.Command;

/**
 * Action to define a new composite attribute. Performing this action will open a
 * dialog that will prompt for the name, type, description, and required properties,
 * and then write those out into the corresponding page. 
 *
 */
public class NewCompositeAttributeAction extends HTMLEditorAction
{
    public NewCompositeAttributeAction()   
    {
        super("NewCompositeAttributeAction", Messages.NewCompositeAttributeAction_Text); //$NON-NLS-1$
    }

    /**
     * Exec and update each build a new command for the current target, so no command is held
     * between calls.
     */
    protected Command getCommandForExec() 
    {
        return new NewCompositeAttributeCommand(getTarget());
    }

    protected Command getCommandForUpdate() 
    {
        return new NewCompositeAttributeCommand(getTarget());
    }
}
