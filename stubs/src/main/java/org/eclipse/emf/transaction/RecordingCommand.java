/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction;

import org.eclipse.emf.common.command.AbstractCommand;
import org.eclipse.emf.ecore.change.ChangeDescription;
import org.eclipse.emf.ecore.change.util.ChangeRecorder;

/**
 * A command whose subclass changes the model in doExecute(); the changes made to the domain's
 * resources are recorded, so that undo and redo replay them backwards and forwards.
 */
public abstract class RecordingCommand extends AbstractCommand
{
    private final TransactionalEditingDomain domain;
    private ChangeDescription change;

    public RecordingCommand(TransactionalEditingDomain domain)
    {
        this(domain, null, null);
    }

    public RecordingCommand(TransactionalEditingDomain domain, String label)
    {
        this(domain, label, null);
    }

    public RecordingCommand(TransactionalEditingDomain domain, String label, String description)
    {
        super(label, description);
        this.domain = domain;
    }

    protected abstract void doExecute();

    protected boolean prepare()
    {
        return true;
    }

    public final void execute()
    {
        ChangeRecorder recorder = new ChangeRecorder(domain.getResourceSet());
        try
        {
            doExecute();
        }
        finally
        {
            change = recorder.endRecording();
            recorder.dispose();
        }
    }

    public boolean canUndo()
    {
        return change != null;
    }

    public final void undo()
    {
        change.applyAndReverse();
    }

    public final void redo()
    {
        change.applyAndReverse();
    }
}
