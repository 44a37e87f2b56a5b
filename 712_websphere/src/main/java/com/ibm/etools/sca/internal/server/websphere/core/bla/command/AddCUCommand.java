package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAEventHandler;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.ws.bla.management.core.BLACommandResult;
import com.ibm.ws.bla.management.core.CommandException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;

/**
 * Adds a composition unit to an existing business application through the BLA delegate.
 */
public class AddCUCommand extends AbstractBLACommand {
	
	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;

	/**
	 * Create a new instance of AddCUCommand.
	 * 
	 * @param server the IServer for the command
	 * @param blaInfo the blaInfo that contains the data to be used by the WAS BLA API
	 * @param monitor the monitor use to show command's progress
	 */
	public AddCUCommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException{
		super();
		this.server = server;
		this.blaInfo = blaInfo;
		this.monitor = monitor;
	}
	
	/**
	 * Executes the add composition unit into an existing business application command using 
	 * the WAS BLA API and the BLA info.
	 * 
	 * @return a IStatus that represents the command's result
	 */
	@Override
	public IStatus execute() {
		IStatus status = null;
		// The CU name is read before the call so that both the success and the error messages can
		// name it.
		String name = (String) blaInfo.getCuOptions().get("name");
		try {
			if (Trace.BLA_COMMAND) 
				Activator.getTrace().trace(null, blaInfo.toString());
			BLACommandResult result = delegate.addCompositionUnit(server, blaInfo.getBlaID(), blaInfo.getCuSourceID(), 
					blaInfo.getDeployableUnits(), blaInfo.getCuID(), blaInfo.getCuOptions(), blaInfo.getAppDeploymentOptions(),
					blaInfo.getMapTargets(), blaInfo.isLocalCommandManager(), new BLAEventHandler(), monitor);
			boolean successful = false;
			// A null result is reported as an error, the same as an unsuccessful one.
			if (result != null) {
				if (Trace.BLA_COMMAND){
				    Activator.getTrace().trace(null, 	"BLA addCompositionUnit result: " + result.getResult());
				}
				successful = result.isSuccessful();
			}
			if (successful)
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core", 
    					NLS.bind(Messages.ADD_CU_SUCCESS, name));
			else 
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", 
    					NLS.bind(Messages.ADD_CU_ERROR, name));
		} catch (CommandException e){
			if (Trace.BLA_COMMAND){
			    Activator.getTrace().trace(null, "Error while creating CU: " + blaInfo.getCuID(), e);
			}
			status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", 
					NLS.bind(Messages.ADD_CU_ERROR, name), e );
		}
		return status;
	}
	
}
