package com.ibm.etools.team.sclm.bwb.operations;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnector;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;

import java.util.Properties;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * One SCLM function run on the host through the selected connector: the subclass fills the
 * function properties and talks to the host through con (connect, doPut, doGet); the connector
 * reports the host's answer into the info, all-info and message buffers and the return code (RC:
 * 0 success, 1 to 7 warnings, 8 and above failure).
 *
 * Without a logged-on connection for the location (no connector plug-in, or no logon) the
 * operation is a failed connection: RC 8 and a message, and execute returns at once.
 */
public abstract class SCLMOperation {

	/** The connector of the current conversation with the host. */
	protected ISCLMConnector con;

	/** The connection properties of the location (user, host...); null when not connected. */
	protected Properties connection;

	/** The parameters of the SCLM function. */
	protected SCLMFunctionProperties funcProps;

	/** The location the operation works on. */
	protected ISCLMLocation location;

	/** How a member is transformed for bidirectional text on upload/download; null for none. */
	protected BidiTransformProperties bidiProps;

	protected IProgressMonitor pmonitor;

	protected boolean connected;

	protected boolean ended;

	private int rc;

	private boolean cancelled;

	private boolean success;

	private final StringBuffer info = new StringBuffer();

	private final StringBuffer allInfo = new StringBuffer();

	private final StringBuffer message = new StringBuffer();

	public SCLMOperation(SCLMFunctionProperties funcProps, Properties connection, ISCLMLocation location) {
		this.funcProps = funcProps;
		this.connection = connection;
		this.location = location;
		connected = connection != null;
		if (!connected && location != null) {
			// No connector, or no logon at the location
			rc = 8;
			message.append(NLS.getString("SCLM.conErr")).append('\n'); //$NON-NLS-1$
		}
	}

	public SCLMOperation(SCLMFunctionProperties funcProps, Properties connection) {
		this(funcProps, connection, null);
	}

	/** An operation on a location, with new function properties. */
	public SCLMOperation(ISCLMLocation location) {
		this(new SCLMFunctionProperties(), connectionOf(location), location);
	}

	/** An operation on the location that a workspace resource (project or file) is mapped to. */
	public SCLMOperation(IResource resource) {
		this(locationOf(resource));
		if (resource != null) {
			funcProps.setProperties(resource);
		}
	}

	private static Properties connectionOf(ISCLMLocation location) {
		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		if (location == null || connections == null) {
			return null;
		}
		return connections.getConnection(location);
	}

	private static ISCLMLocation locationOf(IResource resource) {
		ISCLMConnectorPlugin plugin = SCLMTeamPlugin.getConnectionPlugin();
		if (resource == null || plugin == null) {
			return null;
		}
		return plugin.getSCLMLocation(resource);
	}

	/** The location that a location string (as a project stores it) names; null without a connector. */
	protected static ISCLMLocation locationOf(String location) {
		ISCLMConnectorPlugin plugin = SCLMTeamPlugin.getConnectionPlugin();
		if (location == null || plugin == null) {
			return null;
		}
		return plugin.getSCLMLocation(location);
	}

	/** Runs the function on the host. */
	public abstract void execute(IProgressMonitor monitor) throws SCLMException, InterruptedException;

	/** Stops the conversation with the host. */
	public void cancel() throws InterruptedException {
		setCancelled(true);
		if (con != null) {
			con.disconnect();
		}
	}

	/** Ends the conversation with the host (once). */
	public void end() {
		if (!ended) {
			ended = true;
			if (con != null) {
				con.end();
			}
		}
	}

	/** Throws InterruptedException when the user cancelled through the monitor. */
	public void checkCanceled() throws InterruptedException {
		if (isCancelled() || (pmonitor != null && pmonitor.isCanceled())) {
			setCancelled(true);
			throw new InterruptedException(getName() + NLS.getString("SCLM.Cancelled")); //$NON-NLS-1$
		}
	}

	/** The operation's name for messages and logs: the class name without its package. */
	public String getName() {
		String name = getClass().getName();
		return name.substring(name.lastIndexOf('.') + 1);
	}

	/** The host's answer to the function. */
	public StringBuffer getInfo() {
		return info;
	}

	/** The whole conversation with the host, for the log. */
	public StringBuffer getAllInfo() {
		return allInfo;
	}

	/** Messages for the user. */
	public StringBuffer getMessage() {
		return message;
	}

	public SCLMFunctionProperties getFunctionProperties() {
		return funcProps;
	}

	public BidiTransformProperties getBidiProperties() {
		return bidiProps;
	}

	public ISCLMLocation getLocation() {
		return location;
	}

	public IProgressMonitor getMonitor() {
		return pmonitor;
	}

	public void setMonitor(IProgressMonitor monitor) {
		pmonitor = monitor;
	}

	public int getRC() {
		return rc;
	}

	/** Raises the return code; a lower code than the one held is ignored. */
	public void setRC(int newRC) {
		if (newRC > rc) {
			rc = newRC;
		}
	}

	/** Sets the return code even when it is lower. */
	public void setRCForced(int newRC) {
		rc = newRC;
	}

	/** Forgets the answer and return code of an earlier run, to run again. */
	public void reset() {
		rc = connected ? 0 : 8;
		info.setLength(0);
		allInfo.setLength(0);
		message.setLength(0);
		cancelled = false;
		success = false;
		ended = false;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public boolean isSuccessful() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	/** Whether there was a logged-on connection for the location. */
	public boolean isConnected() {
		return connected;
	}

	/** Whether a conversation with the host was opened (and may need to be ended). */
	public boolean hasConnection() {
		return con != null;
	}

	/** True, with RC 8, when the operation has no logged-on connection to work through. */
	protected boolean isFailedConnection() {
		if (!connected) {
			setRC(8);
			return true;
		}
		return false;
	}

	/** Whether the RSE transport is selected in the preferences (otherwise HTTP). */
	public boolean usingRse() {
		return SCLMTeamPlugin.getSCLMData().getInt("transport mechanism") == 1; //$NON-NLS-1$
	}

	/**
	 * The major version of the SCLM host service, from the DT_VERSION line of the answer (for
	 * example "DT_VERSION=V7R1" gives 7); 0 when the answer has none.
	 */
	public int getHostMajorVersion() {
		StringTokenizer lines = new StringTokenizer(info.toString(), "\n"); //$NON-NLS-1$
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken().trim();
			if (line.startsWith("DT_VERSION")) { //$NON-NLS-1$
				int eq = line.indexOf('=');
				String value = eq < 0 ? "" : line.substring(eq + 1).trim(); //$NON-NLS-1$
				int i = 0;
				while (i < value.length() && !Character.isDigit(value.charAt(i)))
					i++;
				int j = i;
				while (j < value.length() && Character.isDigit(value.charAt(j)))
					j++;
				return i < j ? Integer.parseInt(value.substring(i, j)) : 0;
			}
		}
		return 0;
	}

	/**
	 * Sends the function properties to the host through the location's connector and reads the
	 * answer (the connector fills info, all-info, messages and RC). One conversation per
	 * connection at a time.
	 */
	protected void runFunction(IProgressMonitor monitor) throws SCLMException, InterruptedException {
		Object connectionKey = SCLMTeamPlugin.getConnections().getConnectorKey(location);
		synchronized (connectionKey) {
			con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
			con.setMonitor(monitor);
			con.connect(connection);
			con.doPut(funcProps);
			con.doGet(connection);
		}
	}

	/** Opens the conversation with the host through the location's connector (logon over RSE). */
	protected void connectRse(Properties connection) throws SCLMException, InterruptedException {
		con = SCLMTeamPlugin.getConnectionPlugin().getConnector(this);
		con.setMonitor(pmonitor);
		con.connect(connection);
	}

	/** The value of the first "KEY=value" line of the host's answer; null when there is none. */
	protected String getInfoValue(String key) {
		StringTokenizer lines = new StringTokenizer(info.toString(), "\n"); //$NON-NLS-1$
		while (lines.hasMoreTokens()) {
			String line = lines.nextToken().trim();
			if (line.startsWith(key + "=")) { //$NON-NLS-1$
				return line.substring(key.length() + 1).trim();
			}
		}
		return null;
	}

	protected void putBeginTraceMessage() {
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.OperationBegin", getName())); //$NON-NLS-1$
	}

	protected void putEndTraceMessage() {
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.OperationEnd", getName())); //$NON-NLS-1$
	}
}
