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
 * Deletes an existing business application identified by the BLA ID in the BLA info.
 */
public class DeleteBLACommand extends AbstractBLACommand {
	
	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;
	
	/**
	 * Create a new instance of DeleteBLACommand.
	 * 
	 * @param server the IServer for the command
	 * @param blaInfo the blaInfo that contains the data to be used by the WAS BLA API
	 * @param monitor the monitor use to show command's progress
	 */
	public DeleteBLACommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException{
		super();
		this.server = server;
		this.blaInfo = blaInfo;
		this.monitor = monitor;
	}
	
	/**
	 * Executes the delete an existing business application command using 
	 * the WAS BLA API and the BLA info.
	 * 
	 * @return a IStatus that represents the command's result
	 */
	@Override
	public IStatus execute() {
		
		try {
			if (Trace.BLA_COMMAND) 
				Activator.getTrace().trace(null, blaInfo.toString());
			// The delete is addressed by BLA ID; the name is used only in the user-facing
			// messages.
			BLACommandResult result = delegate.deleteBLA(server, blaInfo.getBlaID(), 
					blaInfo.isLocalCommandManager(), new BLAEventHandler(), monitor);
			boolean successful = false;
			// A null result counts as failure and yields an ERROR status.
			if (result != null) {
				if (Trace.BLA_COMMAND){
				    Activator.getTrace().trace(null, 	"BLA deleteBLA result: " + result.getResult());
				}
				successful = result.isSuccessful();
			}
			IStatus status = null;
			if (successful){
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core", 
						NLS.bind(Messages.BLA_DELETION_SUCCESS, blaInfo.getBlaName()));
			}else {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.BLA_DELETION_ERROR, blaInfo.getBlaName()));
			}
			return status;
		}catch (CommandException e){
			if (Trace.BLA_COMMAND){
			    Activator.getTrace().trace(null, "Error while deleting BLA: " + blaInfo.getBlaID(), e);
			}
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.BLA_DELETION_ERROR, blaInfo.getBlaName()), e);
			return status;
		}
	}
	
}
