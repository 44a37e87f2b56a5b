/*
 * Deletes one composition unit from a BLA on a server by passing the IDs and flags held in a
 * BLAInfo to the inherited delegate, then turns the outcome into an IStatus. The constructor only
 * stores the server, BLAInfo and monitor. The remote work happens only when execute is called, and
 * each call issues the delete again.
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

public class DeleteCUCommand extends AbstractBLACommand {

	private BLAInfo blaInfo;
	private IServer server;
	private IProgressMonitor monitor;

	/**
	 * Declares CoreException because only super() can throw it here; the field assignments cannot.
	 */
	public DeleteCUCommand(IServer server, BLAInfo blaInfo, IProgressMonitor monitor) throws CoreException {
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
		// The CU ID is read once so both the success and the error message name the same unit.
		String cu = blaInfo.getCuID();
		try {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null, blaInfo.toString());
			}
			// The force-delete and local-command-manager flags come straight from the BLAInfo; a
			// fresh BLAEventHandler is created for every call.
			result = delegate.deleteCompositionUnit(server, blaInfo.getBlaID(), blaInfo.getCuID(), blaInfo.isForceDelete(), blaInfo.isLocalCommandManager(), new BLAEventHandler(), monitor);
			
			if (result != null){
				if (Trace.BLA_COMMAND) {
					Activator.getTrace().trace(null,"BLA deleteCompositionUnit result: " + result.getResult());
				}
				// A null result leaves successful false, so it is reported as ERROR just like a
				// failed result.
				successful = result.isSuccessful();	
			}
			
			if (successful) {
				status = new Status(IStatus.OK, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.DELETE_CU_SUCCESS, cu));
			} else {
				status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
						NLS.bind(Messages.DELETE_CU_ERROR, cu));
			}
		} catch (CommandException e) {
			if (Trace.BLA_COMMAND) {
				Activator.getTrace().trace(null,"Error while deleting CU "+blaInfo.getCuID()+" in BLA "+blaInfo.getBlaID(), e);
			}
			// A CommandException is not rethrown; it becomes an ERROR status carrying the
			// exception, so execute still returns a non-null status.
			status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core",
					NLS.bind(Messages.DELETE_CU_ERROR, cu), e);
		}

		return status;
	}

}
