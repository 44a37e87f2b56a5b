/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.model;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.ui.RSEUIPlugin;

/** A change or query of the remote systems model, run as one step. */
public abstract class RSEModelOperation
{
    /** The work of the operation. */
    protected abstract void execute() throws Exception;

    /** Runs execute(); an exception it throws is logged and ends the operation. */
    public void run()
    {
        try
        {
            execute();
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            RSEUIPlugin.logError(e.getMessage() == null ? e.toString() : e.getMessage(), e);
        }
    }
}
