/*
 * Stops one BLA on a server through the inherited delegate, reading the BLA ID and
 * local-command-manager flag from a BLAInfo, and reports the outcome as an IStatus. The
 * constructor only keeps its arguments, and the stop request is sent each time execute runs.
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

public class StopBLACommand extends AbstractBLACommand {

	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;

	public StopBLACommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException {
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
			// A new BLAEventHandler is created on every call, and the monitor from the constructor
			// is passed through.
			result = delegate.stopBLA(server, blaInfo.getBlaID(), blaInfo.isLocalCommandManager(), new BLAEventHandler(), monitor);
			
			if (result != null){
				if (Trace.BLA_COMMAND) {
					Activator.getTrace().trace(null,"BLA stopBLA result: " + result.getResult());
				}
				// A null result leaves successful false and falls to the WARNING branch.
				successful = result.isSuccessful();	
			}
			
			// Both a failed result and a CommandException give WARNING rather than ERROR, so no
			// outcome of this command reaches ERROR severity.
			if (successful) {
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.START_BLA_SUCCESS, blaInfo.getBlaName()));
			} else {
				status = new Status(IStatus.WARNING, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.START_BLA_ERROR, blaInfo.getBlaName()));
			}
		} catch (CommandException e) {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null,"Error while stopping BLA: "+blaInfo.getBlaID(), e);
			}
			// The exception is attached as the cause and not rethrown, so execute still returns a
			// status.
			status = new Status(IStatus.WARNING, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.START_BLA_ERROR, blaInfo.getBlaName()), e);
		}

		return status;
	}

}
