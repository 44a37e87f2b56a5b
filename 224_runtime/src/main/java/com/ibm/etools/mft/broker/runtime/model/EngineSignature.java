/*
 * Identifies a debuggable broker engine by host, Java debug port, broker name, execution group
 * name and connection info, all held as strings. Signatures are built from a launch configuration,
 * an execution group model or a debug EngineID. They are written back into a launch configuration
 * with save and compared field by field with equals.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.plugin.IMBDebuggerConstants;
import com.ibm.etools.mft.debug.utils.MBDebugUtils;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;

public class EngineSignature {
	/**
	 * These defaults give every field a non-null value when the no-argument constructor is used,
	 * so equals and toString work on such a signature.
	 */
	private String host ="", port = "0", brokerName="", egName="", connectionInfo="";
	
	public static final String ATTR_EGNAME = "EGName"; //$NON-NLS-1$

	public static final String ATTR_BRNAME = "BRName"; //$NON-NLS-1$

	public static final String ATTR_CONN_INFO = "ConnectionInfo"; //$NON-NLS-1$
	
	public EngineSignature (String host, String port, String broker, String eg, String connection) {
		// The host is passed through MBDebugUtils.getMachineName before it is stored, so equals
		// compares that result rather than the raw argument.
		this.host = MBDebugUtils.getMachineName(host);
		this.port = port;
		this.brokerName = broker;
		this.egName = eg;
		this.connectionInfo = connection;
	}

	public EngineSignature () {
		
	}
	
	public String getHost () {
		return host;
	}

	public String getPort () {
		return port;
	}

	public String getBrokerName () {
		return brokerName;
	}

	public String getEgName () {
		return egName;
	}

	public String getConnectionInfo () {
		return connectionInfo;
	}

	public static EngineSignature getEngineSignature (ILaunchConfiguration config) {
		try {
			// A missing attribute defaults to an empty string, so a missing port becomes empty
			// here rather than the field default of 0.
			return new EngineSignature (
					config.getAttribute(IMBDebuggerConstants.ATTR_HOST_NAME, ""),
					config.getAttribute(IMBDebuggerConstants.ATTR_JAVA_PORT_NUMBER, ""),				
					config.getAttribute(ATTR_BRNAME, ""),
					config.getAttribute(ATTR_EGNAME, ""),
					config.getAttribute(ATTR_CONN_INFO, ""));
		} catch (CoreException ex){
			// If reading the configuration fails, the error is shown and a default signature is
			// returned instead of throwing.
			BrokerRuntimeManager.getInstance().showError(ex);
			return new EngineSignature ();
		}
	}
	
	public static EngineSignature getEngineSignature (ExecutionGroupModel eg) {
		return new EngineSignature(
				eg.getBroker().getHost(),
				eg.getJVMDebugPort(),
				eg.getBroker().getName(),
				eg.getName(),
				eg.getBroker().getConnectionInfo());
	}
	
	public String toString () {
		// Fields are joined with ::; for example, host1, 4711, B1, eg1 and c give
		// host1::4711::B1::eg1::c.
		return host+"::"+port+"::"+brokerName+"::"+egName+"::"+connectionInfo; //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public static EngineSignature getEngineSignature (EngineID engineID) {
		return getEngineSignature (engineID.getLaunch().getLaunchConfiguration());
	}
	
	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals (Object obj) {
		if (!(obj instanceof EngineSignature))
			return false;
		EngineSignature es = (EngineSignature)obj;
		// All five fields must match exactly, including case.
		if (host.equals(es.getHost()) &&
				port.equals(es.getPort()) &&
				brokerName.equals(es.getBrokerName()) &&
				egName.equals(es.getEgName()) &&
				connectionInfo.equals(es.getConnectionInfo())){
			return true;
		}
		
		return false;
	}
	
	public void save (ILaunchConfigurationWorkingCopy config) {
		// Writes the same attribute keys that getEngineSignature(ILaunchConfiguration) reads, so a
		// saved signature can be read back.
		config.setAttribute(IMBDebuggerConstants.ATTR_HOST_NAME, host);
		config.setAttribute(IMBDebuggerConstants.ATTR_JAVA_PORT_NUMBER, port);
		config.setAttribute(ATTR_BRNAME, brokerName);
		config.setAttribute(ATTR_EGNAME, egName);
		config.setAttribute(ATTR_CONN_INFO, connectionInfo);
	}
}
