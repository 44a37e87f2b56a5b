// Stand-in for GMF's ICommandProxy (org.eclipse.gmf.runtime.diagram.ui.commands; GMF runtime is not
// served): a GEF command that runs a GMF command (an undoable operation).
package org.eclipse.gmf.runtime.diagram.ui.commands;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;

public class ICommandProxy extends Command
{
    private ICommand iCommand;

    public ICommandProxy(ICommand command)
    {
        super(command == null ? null : command.getLabel());
        this.iCommand = command;
    }

    public ICommand getICommand()
    {
        return iCommand;
    }

    public boolean canExecute()
    {
        return iCommand != null && iCommand.canExecute();
    }

    public boolean canUndo()
    {
        return iCommand != null && iCommand.canUndo();
    }

    public void execute()
    {
        try
        {
            iCommand.execute(null, null);
        }
        catch (ExecutionException e)
        {
            // A failed run is rethrown as IllegalStateException here, and undo and redo below do
            // the same; GMF's ICommandProxy logs the ExecutionException instead.
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void undo()
    {
        try
        {
            iCommand.undo(null, null);
        }
        catch (ExecutionException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public void redo()
    {
        try
        {
            iCommand.redo(null, null);
        }
        catch (ExecutionException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }
}
