/*
 * Deletes the temporary data directory shared through the command chain and reports the outcome as
 * a ToolStatus; when no directory has been set, nothing is deleted and a failed status is
 * returned.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.remote.Activator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This {@link IToolCommand} deletes the temporary data directory.
 *
 */
public class CleanupToolCommand extends AbstractToolCommand {

    public CleanupToolCommand(IToolCommand prevCommand) {
        super(prevCommand);
    }

	/**
	 * {@inheritDoc}
	 */
    @Override
    public ToolStatus runCommand(IToolCommandMessageListener listener, IProgressMonitor monitor) {
        SubMonitor progress = SubMonitor.convert(monitor, 100);

        IToolFile tmpDataDir = getTmpDataDirectory();
        if (tmpDataDir == null) {
            return new ToolStatus(false, getClass().getName() + ": temporary Data Dir was null. "); //$NON-NLS-1$
        }
        try {
            // A false return and an IOException both give a failed status, but only the exception
            // is logged, and only the false return marks the monitor's work as done.
            if (!tmpDataDir.deleteDirectory()) {
                progress.worked(100);
                return new ToolStatus(false, getClass().getName() + ": cleanup of Temporary Data Dir was unsuccessful. "); //$NON-NLS-1$
            }
        } catch (IOException e) {
        	Activator.logError("I/O Exception during run", e); //$NON-NLS-1$
            return new ToolStatus(false, getClass().getName() + ": cleanup of Temporary Data Dir threw IOException"); //$NON-NLS-1$
        } 
        
        return new ToolStatus(true);
    }
}
