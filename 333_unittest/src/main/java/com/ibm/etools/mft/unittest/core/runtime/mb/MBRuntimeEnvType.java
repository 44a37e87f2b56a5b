package com.ibm.etools.mft.unittest.core.runtime.mb;

import com.ibm.etools.mft.unittest.core.runtime.AbstractRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wtp.server.core.IServer;

/**
 * Runtime environment type that creates runtime instances for message broker test servers.
 * 
 * 
 */

public class MBRuntimeEnvType extends AbstractRuntimeEnvType {
	
	/**
	 * Unique ID of this runtime environment
	 */
	public static final String runtimeEnvTypeID = "WMB";
	
	/**
	 * Determines what server types are supported by the MBRuntimeEnvType.
	 * 
	 * @return String of server type
	 */
	public String getServerTypeID() {
		// Server type ID this environment accepts; it must match the ID of the server type used to
		// create test servers, or no server is offered.
		return "com.ibm.etools.mft.mb.runtime.v602";
	}


	/**
	 * Returns the ID of this environment
	 * 
	 * @return String of runtime ID
	 */
	public String getRuntimeEnvTypeID() {
		return runtimeEnvTypeID;
	}
	
	/**
	 * Given a server object reference, return an instance object which wraps a server object
	 * 
	 * @return IRuntimeInstance
	 */
	public IRuntimeInstance createRuntimeInstance(Object server, Object args) {
		// The cast fails with a ClassCastException for anything but an IServer; args is ignored.
		MBRuntimeInstance rtnInstance = new MBRuntimeInstance((IServer) server);
		// The env type is set after construction, so during the constructor getEnvType() still
		// returns null.
		rtnInstance.setEnvType(this);
		return rtnInstance;
	}
}
