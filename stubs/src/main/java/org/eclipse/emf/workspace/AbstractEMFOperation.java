/*
 * Stand-in for EMF Workspace (org.eclipse.emf.workspace), which rests on EMF Transaction (see the
 * org.eclipse.emf.transaction stand-in): Debian has none, and Central's 1.1.0 can't run on the 4.26
 * platform. Only the members the project calls are present.
 */
package org.eclipse.emf.workspace;

import java.util.Collections;
import java.util.Map;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * An operation that changes the models of an editing domain: its changes are recorded while
 * doExecute runs, and undone and redone from that record.
 */
public abstract class AbstractEMFOperation extends AbstractOperation
{
    private final TransactionalEditingDomain domain;
    private final Map options;
    private ChangeDescription change;

    public AbstractEMFOperation(TransactionalEditingDomain domain, String label)
    {
        this(domain, label, null);
    }

    public AbstractEMFOperation(TransactionalEditingDomain domain, String label, Map options)
    {
        super(label == null ? "" : label); //$NON-NLS-1$
        this.domain = domain;
        this.options = options == null ? Collections.EMPTY_MAP : options;
    }

    public TransactionalEditingDomain getEditingDomain()
    {
        return domain;
    }

    public Map getOptions()
    {
        return options;
    }

    public final IStatus execute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        ChangeRecorder recorder = domain == null ? null : new ChangeRecorder(domain.getResourceSet());
        try
        {
            return doExecute(monitor, info);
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

    public boolean canUndo()
    {
        return change != null;
    }

    public boolean canRedo()
    {
        return change != null;
    }

    public final IStatus undo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        if (change != null)
            change.applyAndReverse();
        return org.eclipse.core.runtime.Status.OK_STATUS;
    }

    public final IStatus redo(IProgressMonitor monitor, IAdaptable info) throws ExecutionException
    {
        if (change != null)
            change.applyAndReverse();
        return org.eclipse.core.runtime.Status.OK_STATUS;
    }

    protected abstract IStatus doExecute(IProgressMonitor monitor, IAdaptable info) throws ExecutionException;
}
