package com.ibm.etools.websphere.tools.model;

/**
 * A WebSphere server on a remote machine: the host it runs on, where WebSphere is installed there
 * (install path, deploy directory, DB2 location, platform), and the remote file transfer
 * (connection data file) used to publish to it.
 */
public interface IWebSphereRemoteServer {
	public String getHostAddress();

	public void setHostAddress(String hostAddress);

	public void setWebSphereInstallPath(String webSphereInstallPath);

	public void setAppDeployDir(String appDeployDir);

	public void setDb2Location(String db2Location);

	/** 0 for Windows, 1 for any other platform. */
	public void setRemotePlatform(int remotePlatform);

	public void setConnectDataFileName(String connectDataFileName);
}
