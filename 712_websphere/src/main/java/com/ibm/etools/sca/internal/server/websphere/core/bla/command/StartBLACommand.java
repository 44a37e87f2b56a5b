/*
 * Starts one BLA on a server by sending its ID through the inherited delegate and reports the
 * outcome as an IStatus named by the BLA name. The constructor only stores its arguments, and the
 * start request is issued on each execute call.
 */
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

public class StartBLACommand extends AbstractBLACommand {

	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;

	public StartBLACommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException {
		super();
		this.server = server;
		this.blaInfo = blaInfo;
		this.monitor = monitor;
	}

	@Override
	public IStatus execute(){
		IStatus status = null;
		BLACommandResult result = null;
		boolean successful = false;
		try {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null, blaInfo.toString());
			}
			// Only the BLA ID and the local-command-manager flag are read from the BLAInfo; a new
			// BLAEventHandler is made per call.
			result = delegate.startBLA(server, blaInfo.getBlaID(), blaInfo.isLocalCommandManager(), new BLAEventHandler(), monitor);
			
			if (result != null){
				if (Trace.BLA_COMMAND) {
					Activator.getTrace().trace(null,"BLA startBLA result: " + result.getResult());
				}
				// A null result keeps successful false, giving the ERROR status below.
				successful = result.isSuccessful();	
			}
			
			// The status messages use the BLA name, while the trace in the catch uses the BLA ID.
			if (successful) {
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.START_BLA_SUCCESS, blaInfo.getBlaName()));
			} else {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.START_BLA_ERROR, blaInfo.getBlaName()));
			}
		} catch (CommandException e) {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null,"Error while starting BLA: "+blaInfo.getBlaID(), e);
			}
			// A thrown CommandException is reported as WARNING, not ERROR, so it ranks below a
			// result that reports failure; the exception stays attached as the cause.
			status = new Status(IStatus.WARNING, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.START_BLA_ERROR, blaInfo.getBlaName()), e);
		}

		return status;
	}

}
