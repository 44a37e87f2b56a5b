/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/** A command whose subclasses do the work in doExecuteWithResult, doUndo and doRedo. */
public abstract class AbstractCommand extends AbstractOperation implements ICommand
{
    private CommandResult commandResult;
    private final List affectedFiles;

    protected AbstractCommand(String label)
    {
        this(label, null);
    }

    protected AbstractCommand(String label, List affectedFiles)
    {
        super(label == null ? "" : label); //$NON-NLS-1$
        this.affectedFiles = affectedFiles == null ? new ArrayList() : affectedFiles;
    }

    public CommandResult getCommandResult()
    {
        return commandResult;
    }

    protected void setResult(CommandResult result)
    {
        commandResult = result;
    }

    public Collection getAffectedFiles()
    {
        return affectedFiles;
    }

    public ICommand compose(IUndoableOperation operation)
    {
        CompositeCommand composite = new CompositeCommand(getLabel());
        composite.add(this);
        composite.add(operation);
        return composite;
    }

    public ICommand reduce()
    {
        return this;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        commandResult = doExecuteWithResult(monitor, info);
        return commandResult == null ? org.eclipse.core.runtime.Status.OK_STATUS : commandResult.getStatus();
    }

    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        commandResult = doUndoWithResult(monitor, info);
        return commandResult == null ? org.eclipse.core.runtime.Status.OK_STATUS : commandResult.getStatus();
    }

    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        commandResult = doRedoWithResult(monitor, info);
        return commandResult == null ? org.eclipse.core.runtime.Status.OK_STATUS : commandResult.getStatus();
    }

    protected abstract CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;

    /**
     * In this stub, undo leaves the model unchanged and reports OK unless a subclass overrides it.
     * GMF's AbstractCommand declares doUndoWithResult abstract, so every subclass must supply it
     * there.
     */
    protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        return CommandResult.newOKCommandResult();
    }

    /**
     * Here, redo just runs doExecuteWithResult again. In GMF's AbstractCommand this method is
     * abstract as well.
     */
    protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        return doExecuteWithResult(monitor, info);
    }
}
