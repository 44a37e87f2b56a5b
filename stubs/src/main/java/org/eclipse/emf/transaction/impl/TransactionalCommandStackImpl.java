/*
 * Stand-in for EMF Transaction (org.eclipse.emf.transaction): Debian has none, and Maven Central
 * serves only 1.1.0 (2007), whose lock calls Platform.getJobManager(), gone from the 4.26 platform,
 * so no editing domain of it can be made. Only the members the project calls are present.
 */
package org.eclipse.emf.transaction.impl;

import java.util.Map;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.transaction.RollbackException;
import org.eclipse.emf.transaction.TransactionalCommandStack;

/**
 * Runs commands on the stack; a command that cannot execute, or fails while executing,
 * is reported as a rollback.
 */
public class TransactionalCommandStackImpl extends BasicCommandStack implements TransactionalCommandStack
{
    public void execute(Command command, Map options) throws InterruptedException, RollbackException
    {
        if (command == null || !command.canExecute())
        {
            throw new RollbackException(new Status(IStatus.CANCEL, "org.eclipse.emf.transaction", "Command cannot execute")); //$NON-NLS-1$ //$NON-NLS-2$
        }
        try
        {
            command.execute();
        }
        catch (RuntimeException e)
        {
            throw new RollbackException(new Status(IStatus.ERROR, "org.eclipse.emf.transaction", e.toString(), e)); //$NON-NLS-1$
        }
        commandList.subList(top + 1, commandList.size()).clear();
        commandList.add(command);
        ++top;
        notifyListeners();
    }
}
