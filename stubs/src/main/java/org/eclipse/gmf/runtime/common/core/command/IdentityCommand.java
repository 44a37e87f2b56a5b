// Stand-in for GMF's IdentityCommand (GMF runtime is not served): the shared command that does nothing
// and always succeeds; composing it keeps a composite command non-empty and executable.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public class IdentityCommand extends AbstractCommand
{
    public static final IdentityCommand INSTANCE = new IdentityCommand();

    public IdentityCommand()
    {
        super(""); //$NON-NLS-1$
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
    {
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doUndoWithResult(IProgressMonitor monitor, IAdaptable info)
    {
        return CommandResult.newOKCommandResult();
    }

    protected CommandResult doRedoWithResult(IProgressMonitor monitor, IAdaptable info)
    {
        return CommandResult.newOKCommandResult();
    }
}
