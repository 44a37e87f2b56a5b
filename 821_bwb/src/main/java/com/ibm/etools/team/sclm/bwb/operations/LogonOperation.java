/*
 * Logs on to an SCLM location. First it makes sure an RSE connection exists, then it fetches
 * /SCLMDW.html through a connector while holding the lock for that location. The monitor runs with
 * an unknown total of work. Failures other than interruption are logged and rethrown as
 * SCLMException, and the monitor is marked done on every path that gets past the connection step.
 */
package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class LogonOperation extends SCLMOperation {
	
	public static final String copyright =
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-T07" + //$NON-NLS-1$
		"(C) Copyright IBM Corp. 2009 All Rights Reserved. " + //$NON-NLS-1$
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted " + //$NON-NLS-1$
		"by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	private ISCLMLocation location;
	
	public LogonOperation(ISCLMLocation location) {
		// The operation is tied to a location only, with no project or function properties.
		super(null, null, location);
		this.location = location;
	}
	
	public void execute(IProgressMonitor mon) throws SCLMException,
			InterruptedException {
		
		setMonitor(mon);
		pmonitor.beginTask(NLS.getString("LoggingOn"), -1); //$NON-NLS-1$
		if (isFailedConnection()) {
			pmonitor.done();
			return;
		}
		putBeginTraceMessage();
		if (SCLMTeamPlugin.getDefault().isDebugging()) {
			SCLMTeamPlugin.log(IStatus.INFO, "LogonOperation", "Location == " + location); //$NON-NLS-1$ //$NON-NLS-2$
		}
		try {
			// The RSE connection is made only when not already connected, and the connection is
			// looked up only when none is set yet.
			if (!isConnected()) {
				if (connection == null) {
					connection = SCLMTeamPlugin.getConnections().getConnection(location);
				}
				connectRse(connection);
				pmonitor.worked(1);
			}
		} finally {
			// This check runs even if connectRse threw. Returning from a finally block drops any
			// exception in flight.
			if (isFailedConnection()){
				pmonitor.done();
				return;
			}
		}

		// Check for cancel
		if (pmonitor.isCanceled()) {
			setCancelled(true);
			return;
		}
		
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized (connectionKey) {
			try {
				con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
				con.setMonitor(pmonitor);
				con.connect(connection, "/SCLMDW.html"); //$NON-NLS-1$
				pmonitor.worked(1);
				TraceHelper.trace(SCLMTeamPlugin.ID, this, 3,
						"LogonOperation: connected...."); //$NON-NLS-1$
				con.doGet(connection);
				pmonitor.worked(1);
			
			} catch (ThreadDeath ex) {
				setCancelled(true);
				throw new InterruptedException();	
			} catch (InterruptedException ex) {
				throw ex;
			} catch (Exception ex) {
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.LogonFailed"), ex); //$NON-NLS-1$
				if (ex instanceof SCLMException) {
					throw (SCLMException) ex;
				} else {
					throw new SCLMException(4, 12, (Exception) ex.fillInStackTrace());
				}
			} finally {
				pmonitor.done();
			}
		}
		putEndTraceMessage();
	}
	
	/**
	 * cancel while in EXEC, before an END has come in. must KILL the server
	 * connection
	 */
	public void cancel() {
		// Unlike the other cancels, this one checks for null, because con is set only once the
		// logon has reached the connector step.
		setCancelled(true);
		if (con != null) {
			con.disconnect();
		}
	}
}
