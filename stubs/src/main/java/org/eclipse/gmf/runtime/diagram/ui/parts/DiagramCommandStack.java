// Stand-in: GMF runtime DiagramCommandStack (org.eclipse.gmf.runtime.diagram.ui.parts), outside code no registry serves.
package org.eclipse.gmf.runtime.diagram.ui.parts;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IOperationHistory;
import org.eclipse.core.commands.operations.IUndoContext;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.commands.operations.ObjectUndoContext;
import org.eclipse.core.commands.operations.OperationHistoryFactory;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.commands.ICommandProxy;

/**
 * The command stack of a diagram: GEF commands run as undoable operations in the workbench
 * operation history, under this stack's undo context.
 */
public class DiagramCommandStack extends CommandStack
{
    private final IDiagramEditDomain editDomain;

    private IUndoContext undoContext;

    /** The operation on top of the undo history when the save location was marked. */
    private IUndoableOperation saveLocation;

    public DiagramCommandStack(IDiagramEditDomain editDomain)
    {
        this.editDomain = editDomain;
    }

    public IDiagramEditDomain getDiagramEditDomain()
    {
        return editDomain;
    }

    public IOperationHistory getOperationHistory()
    {
        return OperationHistoryFactory.getOperationHistory();
    }

    public IUndoContext getUndoContext()
    {
        if (undoContext == null)
            undoContext = new ObjectUndoContext(this);
        return undoContext;
    }

    public void setUndoContext(IUndoContext undoContext)
    {
        this.undoContext = undoContext;
    }

    public void execute(Command command)
    {
        execute(command, null);
    }

    public void execute(Command command, IProgressMonitor progressMonitor)
    {
        if (command == null || !command.canExecute())
            return;
        execute(command instanceof ICommandProxy ? ((ICommandProxy)command).getICommand() : new GEFCommand(command), progressMonitor);
        notifyListeners();
    }

    /** Runs the command in the operation history under this stack's undo context. */
    protected void execute(ICommand command, IProgressMonitor progressMonitor)
    {
        command.addContext(getUndoContext());
        try
        {
            getOperationHistory().execute(command, progressMonitor, null);
        }
        catch (ExecutionException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public boolean canUndo()
    {
        return getOperationHistory().canUndo(getUndoContext());
    }

    public boolean canRedo()
    {
        return getOperationHistory().canRedo(getUndoContext());
    }

    public Command getUndoCommand()
    {
        return toCommand(getOperationHistory().getUndoOperation(getUndoContext()));
    }

    public Command getRedoCommand()
    {
        return toCommand(getOperationHistory().getRedoOperation(getUndoContext()));
    }

    public void undo()
    {
        try
        {
            getOperationHistory().undo(getUndoContext(), null, null);
        }
        catch (ExecutionException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        notifyListeners();
    }

    public void redo()
    {
        try
        {
            getOperationHistory().redo(getUndoContext(), null, null);
        }
        catch (ExecutionException e)
        {
            throw new IllegalStateException(e.getMessage(), e);
        }
        notifyListeners();
    }

    public void markSaveLocation()
    {
        saveLocation = getOperationHistory().getUndoOperation(getUndoContext());
        super.markSaveLocation();
    }

    /** Dirty when the operation to undo is no longer the one at the save location. */
    public boolean isDirty()
    {
        return getOperationHistory().getUndoOperation(getUndoContext()) != saveLocation;
    }

    public void flush()
    {
        getOperationHistory().dispose(getUndoContext(), true, true, true);
        super.flush();
    }

    private static Command toCommand(IUndoableOperation operation)
    {
        if (operation instanceof GEFCommand)
            return ((GEFCommand)operation).command;
        if (operation instanceof ICommand)
            return new ICommandProxy((ICommand)operation);
        return null;
    }

    /** A GEF command run as an operation. */
    private static class GEFCommand extends AbstractCommand
    {
        final Command command;

        GEFCommand(Command command)
        {
            super(command.getLabel() == null ? "" : command.getLabel()); //$NON-NLS-1$
            this.command = command;
        }

        public boolean canExecute()
        {
            return command.canExecute();
        }

        public boolean canUndo()
        {
            return command.canUndo();
        }

        protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
        {
            command.execute();
            return CommandResult.newOKCommandResult();
        }

        protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info)
        {
            command.undo();
            return CommandResult.newOKCommandResult();
        }

        protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info)
        {
            command.redo();
            return CommandResult.newOKCommandResult();
        }
    }
}
