package com.ibm.etools.mft.runtime;

import com.ibm.etools.mft.broker.runtime.model.BrokerModel;
import com.ibm.etools.mft.broker.runtime.model.BrokerRuntimeManager;
import com.ibm.etools.mft.broker.runtime.model.ExecutionGroupModel;

import java.util.Iterator;
import java.util.StringTokenizer;

/**
 * Identifies a single execution group
 */

public class ExecutionGroupID {

	/**
	 * Ids have the form host^broker^group^port, as built by getId.
	 */
	public static final String SEPARATOR = "^"; //$NON-NLS-1$

	private String host = null;

	private String port = null;

	private String brokerName = null;

	private String execGroupName = null;

	public ExecutionGroupID(String id) {
		if (id != null) {
			StringTokenizer st = new StringTokenizer(id, SEPARATOR);
			if (st.hasMoreTokens())
				host = st.nextToken();
			if (st.hasMoreTokens())
				brokerName = st.nextToken();
			if (st.hasMoreTokens())
				execGroupName = st.nextToken();
			if (st.hasMoreTokens())
				port = st.nextToken();
			// with a fifth token, the fourth one is the host and the fifth one the port
			if (st.hasMoreTokens()) {
				host = port;
				port = st.nextToken();
			}
		}
		// A missing port defaults to "0" so isSameBroker can parse it.
		if (port == null)
			port = "0"; //$NON-NLS-1$
		// For localhost the port is blanked; isSameBroker then relies on isLocal, since parsing ""
		// would throw.
		if ("localhost".equalsIgnoreCase(host)) { //$NON-NLS-1$
			port = ""; //$NON-NLS-1$
		}
	}

	/**
	 * Without a broker only the group name is returned, which the constructor would read as a host
	 * with no other fields.
	 */
	public static String getId(ExecutionGroupModel e) {
		BrokerModel b = e.getBroker();
		if (b == null)
			return e.getName();
		StringBuffer sb = new StringBuffer();
		sb.append(b.getHost());
		sb.append(SEPARATOR);
		sb.append(b.getName());
		sb.append(SEPARATOR);
		sb.append(e.getName());
		sb.append(SEPARATOR);
		sb.append(b.getPort());
		return sb.toString();
	}

	/**
	 * @return Returns the brokerName.
	 */
	public String getBrokerName() {
		return brokerName;
	}

	/**
	 * @param brokerName
	 *            The brokerName to set.
	 */
	public void setBrokerName(String brokerName) {
		this.brokerName = brokerName;
	}

	/**
	 * @return Returns the execGroupName.
	 */
	public String getExecGroupName() {
		return execGroupName;
	}

	/**
	 * @param execGroupName
	 *            The execGroupName to set.
	 */
	public void setExecGroupName(String execGroupName) {
		this.execGroupName = execGroupName;
	}

	/**
	 * @return Returns the host.
	 */
	public String getHost() {
		return host;
	}

	/**
	 * @param host
	 *            The host to set.
	 */
	public void setHost(String host) {
		this.host = host;
	}

	/**
	 * @return Returns the port.
	 */
	public String getPort() {
		return port;
	}

	/**
	 * @param port
	 *            The port to set.
	 */
	public void setPort(String port) {
		this.port = port;
		if (port == null)
			this.port = "0"; //$NON-NLS-1$
	}

	private boolean isSameBroker(BrokerModel b) {
		// For local brokers the port is not compared, which is why a blank port is allowed.
		return b.getHost().equals(host) && (b.isLocal() || (b.getPort() == Integer.parseInt(port))) && b.getName().equals(brokerName);
	}

	/**
	 * Returns the first registered runtime matching host, name and port, or null when none does.
	 */
	public BrokerModel getBroker() {
		for (Iterator it = BrokerRuntimeManager.getInstance().getBrokerRuntimes().iterator(); it.hasNext();) {
			BrokerModel broker = (BrokerModel) it.next();
			if (isSameBroker(broker))
				return broker;
		}
		return null;
	}

	public ExecutionGroupModel getExecGroup() {
		BrokerModel broker = getBroker();
		return (broker != null) ? broker.getExecutionGroupByName(execGroupName) : null;
	}

}
