/*
 * Stand-in for the GMF runtime (org.eclipse.gmf.runtime.*), which neither Debian serves nor Maven
 * Central at a release that runs on the 4.26 platform (Central's GMF 2.0 rests on EMF Transaction 1.1).
 * Only the members the project calls are present.
 */
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** The status of a command's run and the value it returns. */
public final class CommandResult
{
    private final IStatus status;
    private final Object returnValue;

    public CommandResult(IStatus status, Object returnValue)
    {
        this.status = status;
        this.returnValue = returnValue;
    }

    public CommandResult(IStatus status)
    {
        this(status, null);
    }

    public IStatus getStatus()
    {
        return status;
    }

    public Object getReturnValue()
    {
        return returnValue;
    }

    public static CommandResult newOKCommandResult()
    {
        return new CommandResult(Status.OK_STATUS);
    }

    public static CommandResult newOKCommandResult(Object returnValue)
    {
        return new CommandResult(Status.OK_STATUS, returnValue);
    }

    public static CommandResult newErrorCommandResult(String message)
    {
        return new CommandResult(new Status(IStatus.ERROR, "org.eclipse.gmf.runtime.common.core", message)); //$NON-NLS-1$
    }

    public static CommandResult newWarningCommandResult(String message, Object returnValue)
    {
        return new CommandResult(new Status(IStatus.WARNING, "org.eclipse.gmf.runtime.common.core", message), returnValue); //$NON-NLS-1$
    }

    public static CommandResult newCancelledCommandResult()
    {
        return new CommandResult(Status.CANCEL_STATUS);
    }
}
