/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.emf.commands.core.command;

import java.util.List;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.common.core.command.AbstractCommand;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;

/** A command that changes the models of an editing domain, its changes recorded for undo. */
public abstract class AbstractTransactionalCommand extends AbstractCommand
{
    private final TransactionalEditingDomain editingDomain;
    private final Map options;
    private ChangeDescription change;

    public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, List affectedFiles)
    {
        this(domain, label, null, affectedFiles);
    }

    public AbstractTransactionalCommand(TransactionalEditingDomain domain, String label, Map options, List affectedFiles)
    {
        super(label, affectedFiles);
        this.editingDomain = domain;
        this.options = options;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        return editingDomain;
    }

    public Map getOptions()
    {
        return options;
    }

    public IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        ChangeRecorder recorder = editingDomain == null ? null : new ChangeRecorder(editingDomain.getResourceSet());
        try
        {
            return super.execute(monitor, info);
        }
        finally
        {
            if (recorder != null)
            {
                change = recorder.endRecording();
                recorder.dispose();
            }
        }
    }

    public IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        return doUndo(monitor, info);
    }

    public IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        return doRedo(monitor, info);
    }

    /** Reverts the recorded changes; subclasses extend it to undo more. */
    protected IStatus doUndo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        CommandResult result = doUndoWithResult(monitor, info);
        setResult(result);
        return result == null ? org.eclipse.core.runtime.Status.OK_STATUS : result.getStatus();
    }

    /** Applies the recorded changes again; subclasses extend it to redo more. */
    protected IStatus doRedo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        CommandResult result = doRedoWithResult(monitor, info);
        setResult(result);
        return result == null ? org.eclipse.core.runtime.Status.OK_STATUS : result.getStatus();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        if (change != null)
            change.applyAndReverse();
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        if (change != null)
            change.applyAndReverse();
        return CommandResult.newOKCommandResult();
    }

    /** The workspace file of the object's resource, as a one-element list; empty when it has none. */
    public static List getWorkspaceFiles(org.eclipse.emf.ecore.EObject eObject)
    {
        java.util.List result = new java.util.ArrayList();
        org.eclipse.core.resources.IFile file = eObject == null ? null
            : org.eclipse.emf.workspace.util.WorkspaceSynchronizer.getFile(eObject.eResource());
        if (file != null)
            result.add(file);
        return result;
    }
    /** The workspace files of the given objects' resources (each file once); non-EMF objects are skipped. */
    public static List getWorkspaceFiles(List eObjects)
    {
        java.util.List result = new java.util.ArrayList();
        if (eObjects == null)
            return result;
        for (Object o : eObjects) {
            if (!(o instanceof org.eclipse.emf.ecore.EObject))
                continue;
            for (Object file : getWorkspaceFiles((org.eclipse.emf.ecore.EObject) o))
                if (!result.contains(file))
                    result.add(file);
        }
        return result;
    }
}
