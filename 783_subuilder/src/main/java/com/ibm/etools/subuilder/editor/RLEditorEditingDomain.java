/*
 * Routes EMF commands for an RLEditor to a separately held IRDBCommandStack, not the base domain's
 * stack. Each runnable command is labelled and then executed, with the attached editor flagged as
 * changing while it runs.
 */
package com.ibm.etools.subuilder.editor;

import com.ibm.etools.rsc.core.ui.extensions.edit.IRDBCommandStack;
import com.ibm.etools.rsc.core.ui.extensions.edit.RDBCommandStack;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.edit.command.AbstractOverrideableCommand;
import org.eclipse.emf.edit.command.OverrideableCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

public class RLEditorEditingDomain extends AdapterFactoryEditingDomain
{
    protected IRDBCommandStack iCommandStack;
    protected RLEditor iEditor;

    public RLEditorEditingDomain(AdapterFactory adapterFactory, IRDBCommandStack commandStack)
    {
        // The base domain gets no command stack; commands reach iCommandStack only through
        // executeViaStack.
        super(adapterFactory, null);
        iCommandStack = commandStack;
        // Stays null until setEditor is called, so no editor flag is set before then.
        iEditor = null;
    }

    public RLEditorEditingDomain(AdapterFactory adapterFactory, RDBCommandStack commandStack, ResourceSet resourceSet)
    {
        super(adapterFactory, null, resourceSet);
        iCommandStack = commandStack;
        iEditor = null;
    }

    public void execute(OverrideableCommand command)
    {
        execute(command.getLabel(), command);
    }

    public void execute(String label, OverrideableCommand command)
    {
        // A command that cannot execute is skipped without a label change; a runnable one must be
        // an AbstractOverrideableCommand for the cast below.
        if (command.canExecute())
        {
            ((AbstractOverrideableCommand) command).setLabel(label);
            executeViaStack(command);
        }
    }

    public void executeViaStack(OverrideableCommand command)
    {
        // The flag is raised only for the duration of the stack's execute call and cleared right
        // after.
        if (iEditor != null)
            iEditor.iEditorChanging = true;

        getRDBCommandStack().execute(command);

        if (iEditor != null)
            iEditor.iEditorChanging = false;
    }

    public IRDBCommandStack getRDBCommandStack()
    {
        return iCommandStack;
    }

    public RLEditor getEditor()
    {
        return iEditor;
    }

    public void setEditor(RLEditor editor)
    {
        iEditor = editor;
    }
}
