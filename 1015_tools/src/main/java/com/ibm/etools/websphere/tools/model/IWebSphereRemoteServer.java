package com.ibm.etools.websphere.tools.model;

/**
 * A WebSphere server on a remote machine: the host it runs on, and the remote file transfer
 * (connection data file) used to publish to it.
 */
public interface IWebSphereRemoteServer {
	public String getHostAddress();

	public void setConnectDataFileName(String connectDataFileName);
}
