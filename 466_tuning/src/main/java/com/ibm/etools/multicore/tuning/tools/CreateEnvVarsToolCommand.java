/*
 * Builds collection environment variables by handing the inherited temporary data directory to the
 * supplied IEnvVarCreator and merging the returned map into the inherited variables with
 * addEnvVars. Tool, I/O and user-cancel exceptions are logged and turned into a failed ToolStatus.
 * A failure that is not a monitor cancellation also posts an error message to the listener.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.UserCancelledException;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

public class CreateEnvVarsToolCommand extends AbstractToolCommand {

	private IEnvVarCreator _envVarCreator = null;
	
	public CreateEnvVarsToolCommand(IEnvVarCreator envVarCreator,IToolCommand prevCommand) {
		super(prevCommand);
		_envVarCreator = envVarCreator;
	}

	public ToolStatus runCommand(IToolCommandMessageListener listener,
			IProgressMonitor monitor) {

        // All 100 work units go to the creator through newChild(100), so its progress fills this
        // command's share.
        SubMonitor progress = SubMonitor.convert(monitor, 100);
        ToolStatus commandStatus = new ToolStatus(true);
		try {
	        // just create env vars
		    if (commandStatus.getStatus()) {
		    	IToolFile tmpDataDir = getTmpDataDirectory();
                addEnvVars(_envVarCreator.createEnvVars(tmpDataDir,progress.newChild(100)));	
		    }
            // Cancellation seen after creation turns success into failure, yet the variables
            // already added stay in the map.
            commandStatus = checkCancel(commandStatus,progress);
		} catch (ToolException e) {
            Activator.logError("Tool error creating env",e); //$NON-NLS-1$
            commandStatus = new ToolStatus(false,this.getClass().getName()+": ToolException occured. "); //$NON-NLS-1$
        } catch (IOException e) {
            Activator.logError("I/O error creating env",e); //$NON-NLS-1$
            commandStatus = new ToolStatus(false,this.getClass().getName()+": IOException occured. "); //$NON-NLS-1$
        } catch (UserCancelledException e) {
            Activator.logError("UserCancelled error creating env",e); //$NON-NLS-1$
            commandStatus = new ToolStatus(false,this.getClass().getName()+": UserCancelled occured. "); //$NON-NLS-1$
        }
        // A null status counts as failure, the same as a false one.
        if (!(commandStatus != null && commandStatus.getStatus() == true))
        {
            // If this command is cancelled, do not report an error
			if (!progress.isCanceled())
			{
				// Posted only when the monitor is not cancelled, so a cancelled run returns its
				// failed status silently.
				listener.addCollectionMessage(CollectionMessage
						.error("NL_Error_unable_to_prepare"));
			}
			
        }
		return commandStatus;
	}
    /**
     * check if the command has been cancelled
     */
    private ToolStatus checkCancel(ToolStatus currentStatus,
                                   IProgressMonitor monitor) {
        // Only a successful status is replaced, so an earlier failure keeps its own message.
        if (currentStatus != null && currentStatus.getStatus() == true && monitor.isCanceled()) {
            Activator.logError(this.getClass().getName()+": command was cancelled. "); //$NON-NLS-1$
            currentStatus = new ToolStatus(false,this.getClass().getName()+": was cancelled. "); //$NON-NLS-1$
        }
        return currentStatus;
    }
	
	

}
