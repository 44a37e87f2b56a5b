package com.ibm.etools.msg.editor.actions;

import java.util.EventObject;

import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.ui.IEditorPart;

/**
 * Base action for all actions that depend on the command stack to update action enablement.
 */
public abstract class AbstractCommandStackAction extends AbstractAction implements CommandStackListener {

    public static final String copyright =
        "Licensed Material - Property of Acme Systems " //$NON-NLS-1$
            + "5724-E11, 5724-E26 (c)Copyright Acme Systems 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Systems"; //$NON-NLS-1$

    /**
     * Constructor for AbstractCommandStackAction.
     */
    protected AbstractCommandStackAction() {
        super();
    }

    /**
     * Adds a command stack listener.
     */
    protected void addListenerToCommandStack() {
        // Without an editor there is no command stack, so nothing is registered.
        if (getCommandStack() != null)
            getCommandStack().addCommandStackListener(this);
    }

    /**
     * Refreshes command stack actions. Called when the command stack changes.
     */
    public void commandStackChanged(EventObject event) {
        refreshEnablement();
        refreshLabel();
    }

    /**
     * Refreshes the action enablement.
     * 
     * @see com.ibm.etools.msg.editor.actions.AbstractAction#refreshEnablement()
     */
    protected abstract void refreshEnablement();

    /**
     * Refresh the action label.
     */
    protected void refreshLabel() {
    }

    /**
     * Removes a command listener.
     */
    protected void removeListenerFromEditor() {
        if (getCommandStack() != null)
            getCommandStack().removeCommandStackListener(this);
    }

    /**
     * Sets a specific active editor.
     * 
     * @see com.ibm.etools.msg.editor.actions.AbstractAction#setActiveEditor(org.eclipse.ui.IEditorPart)
     */
    public void setActiveEditor(IEditorPart activeEditor) {
        // The listener must be removed from the old command stack before the editor changes.
        // Removing it afterwards would target the new stack and leave the old one still notifying
        // this action.
        removeListenerFromEditor();
        super.setActiveEditor(activeEditor);
        addListenerToCommandStack();
        refreshEnablement();
    }
}
