package com.ibm.etools.sca.internal.server.websphere.core.bla.command;

import com.ibm.etools.sca.internal.server.websphere.core.Activator;
import com.ibm.etools.sca.internal.server.websphere.core.Messages;
import com.ibm.etools.sca.internal.server.websphere.core.Trace;
import com.ibm.etools.sca.internal.server.websphere.core.bla.BLAInfo;
import com.ibm.ws.bla.management.core.BLACommandResult;
import com.ibm.ws.bla.management.core.CommandException;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;

/**
 * This command allows to get the status (if BLA is running and reachable) of 
 * the BLA specified. 
 * 
 */
public class BLAStatusCommand extends AbstractBLACommand {
	
	private BLAInfo blaInfo;
	private IServer server;

	/**
	 * Create a new instance of BLAStatusCommand.
	 * 
	 * @param server the IServer for the command
	 * @param blaInfo the blaInfo that contains the data to be used by the WAS BLA API
	 */
	public BLAStatusCommand(IServer server, BLAInfo blaInfo) throws CoreException{
		super();
		this.server = server;
		this.blaInfo = blaInfo;
	}
	
	/**
	 * Executes the get status into an existing business application command using 
	 * the WAS BLA API and the BLA info.
	 * 
	 * @return a IStatus that represents the command's result
	 */
	@Override
	public IStatus execute() {	
		
		String blaName = blaInfo.getBlaName();
		// The default is a stopped ERROR status, returned whenever the delegate throws or returns
		// no result.
		String msg = NLS.bind(Messages.BLA_STATUS_STOPPED, blaName);
		IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.sca.server.websphere.core", msg);
		BLACommandResult result = null;
		
		try {
			if (Trace.BLA_COMMAND) 
				Activator.getTrace().trace(null, blaInfo.toString());
			// Only the BLA ID and the command manager flag are passed; the other arguments are
			// left null.
			result = delegate.getBLAStatus(server, blaInfo.getBlaID(), null , null, 
					blaInfo.isLocalCommandManager(), null, null);	
		} catch (CommandException e){
			if (Trace.BLA_COMMAND) 
				Activator.getTrace().trace(null, "Error while getting BLA status: " + blaInfo.getBlaID(), e);
		} 
		
		if (result == null){
			return status;
		}
		
		String blaStatus = getBlaExecutionState(result);
		if (Trace.BLA_COMMAND) 
			Activator.getTrace().trace(null, "BLA status received: " + blaStatus);
		
		// A state string matching none of the four branches keeps the default ERROR status.
		if ("ExecutionState.STARTED".equals(blaStatus)){
			msg = NLS.bind(Messages.BLA_STATUS_STARTED, blaName);
			// BLAStatus always reports severity OK to the base class and keeps the execution state
			// in its own field.
			status = new BLAStatus(BLAStatus.BLA_STATUS_STARTED, "com.ibm.etools.sca.server.websphere.core", msg);
		} else if ("ExecutionState.STOPPED".equals(blaStatus)){
			msg = NLS.bind(Messages.BLA_STATUS_STOPPED, blaName);
			status = new BLAStatus(BLAStatus.BLA_STATUS_STOPPED, "com.ibm.etools.sca.server.websphere.core", msg);
		} else if ("ExecutionState.PARTIAL_START".equals(blaStatus)){
			msg = NLS.bind(Messages.BLA_STATUS_PARTIAL_START, blaName);
			status = new BLAStatus(BLAStatus.BLA_STATUS_PARTIAL_START, "com.ibm.etools.sca.server.websphere.core", msg);
		} else if ("ExecutionState.UNKNOWN".equals(blaStatus)){
			msg = NLS.bind(Messages.BLA_STATUS_UNKNOWN, blaName);
			status = new BLAStatus(BLAStatus.BLA_STATUS_UNKNOWN, "com.ibm.etools.sca.server.websphere.core", msg);
		}
		
		return status;
	}
	
	
	// Extracts the execution state from the status messages returned by the BLA API
	private String getBlaExecutionState(BLACommandResult result) {
		if (result
				.isSuccessful()) {
			List<?> executionStateList = (List<?>) result
							.getResult();
			Iterator<?> iterator = executionStateList.iterator();
			while (iterator.hasNext()) {
				Object o = iterator.next();
				if (o instanceof String) {
					String stateMessage = (String) o;

					// The quotes and trailing period are part of the match, so a state written
					// without them is not recognized.
					if (stateMessage != null && stateMessage.endsWith("\"ExecutionState.STOPPED\".")) {
						return "ExecutionState.STOPPED";
					} else if (stateMessage != null && stateMessage.endsWith("\"ExecutionState.STARTED\".")) {
						return "ExecutionState.STARTED";
					} else if (stateMessage != null && stateMessage.endsWith("\"ExecutionState.PARTIAL_START\".")) {
						return "ExecutionState.PARTIAL_START";
					} else if (stateMessage != null && stateMessage.endsWith("\"ExecutionState.UNKNOWN\".")) {
						return "ExecutionState.UNKNOWN";
					}
				}
			}
			// A list with no recognized state, or an unsuccessful result, yields UNKNOWN.
			return "ExecutionState.UNKNOWN";
		} else {
			return "ExecutionState.UNKNOWN";
		}
	}
	
	/**
	 * Status whose severity carries the BLA execution state.
	 */
	public static class BLAStatus extends Status {
		
		public static final int BLA_STATUS_STARTED = 1;
		public static final int BLA_STATUS_STOPPED = 2;
		public static final int BLA_STATUS_PARTIAL_START = 3;
		/**
		 * UNKNOWN is 0, the same value as IStatus.OK.
		 */
		public static final int BLA_STATUS_UNKNOWN = 0;
		
		private int severity;
		
		public BLAStatus(int severity, String pluginId, String message){
			super(IStatus.OK, pluginId, message);
			this.severity = severity;
		}
		
		@Override
		public int getSeverity(){
			// Callers that read the severity get the BLA state in place of the OK passed to the
			// super constructor.
			return getState();
		}
		
		public int getState(){
			return severity;
		}
		
	}
	
}
