// Stand-in for GMF's UnexecutableCommand (GMF runtime is not served): the shared command that can never
// be executed; returning it from an edit helper advice blocks the whole edit.
package org.eclipse.gmf.runtime.common.core.command;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;

public final class UnexecutableCommand extends AbstractCommand
{
    public static final UnexecutableCommand INSTANCE = new UnexecutableCommand();

    private UnexecutableCommand()
    {
        super("Unexecutable"); //$NON-NLS-1$
    }

    public boolean canExecute()
    {
        return false;
    }

    public boolean canUndo()
    {
        return false;
    }

    public boolean canRedo()
    {
        return false;
    }

    protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info)
    {
        return CommandResult.newErrorCommandResult("The command cannot be executed"); //$NON-NLS-1$
    }
}
