/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.IUndoableOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/** Runs its child operations in order, undoes them in reverse order. */
public class CompositeCommand extends AbstractCommand
{
    private final List children = new ArrayList();

    public CompositeCommand(String label)
    {
        super(label);
    }

    public CompositeCommand(String label, List operations)
    {
        super(label);
        if (operations != null)
            children.addAll(operations);
    }

    public void add(IUndoableOperation operation)
    {
        if (operation != null)
            children.add(operation);
    }

    public boolean isEmpty()
    {
        return children.isEmpty();
    }

    public int size()
    {
        return children.size();
    }

    public Iterator iterator()
    {
        return children.iterator();
    }

    public ICommand compose(IUndoableOperation operation)
    {
        add(operation);
        return this;
    }

    public ICommand reduce()
    {
        if (children.size() == 1 && children.get(0) instanceof ICommand)
            return ((ICommand)children.get(0)).reduce();
        return this;
    }

    public Collection getAffectedFiles()
    {
        List files = new ArrayList();
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            Object o = i.next();
            if (o instanceof ICommand)
                files.addAll(((ICommand)o).getAffectedFiles());
        }
        return files;
    }

    public boolean canExecute()
    {
        for (Iterator i = children.iterator(); i.hasNext();)
            if (!((IUndoableOperation)i.next()).canExecute())
                return false;
        return true;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        List results = new ArrayList();
        for (Iterator i = children.iterator(); i.hasNext();)
        {
            IUndoableOperation op = (IUndoableOperation)i.next();
            IStatus status = op.execute(monitor, info);
            if (!status.isOK() && status.getSeverity() >= IStatus.ERROR)
                return new CommandResult(status, results);
            if (op instanceof ICommand && ((ICommand)op).getCommandResult() != null && ((ICommand)op).getCommandResult().getReturnValue() != null)
                results.add(((ICommand)op).getCommandResult().getReturnValue());
        }
        return CommandResult.newOKCommandResult(results);
    }

    /**
     * This stub drops each child's undo status and always returns OK, and the redo below does the
     * same. GMF's CompositeCommand instead gathers the children's statuses into its result.
     */
    protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        for (ListIterator i = children.listIterator(children.size()); i.hasPrevious();)
            ((IUndoableOperation)i.previous()).undo(monitor, info);
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        for (Iterator i = children.iterator(); i.hasNext();)
            ((IUndoableOperation)i.next()).redo(monitor, info);
        return CommandResult.newOKCommandResult();
    }
}
