package com.ibm.etools.mft.runtime.core.util;

import com.ibm.etools.mft.runtime.plugin.IMBRuntimeConstants;
import com.ibm.etools.mft.runtime.server.MBTestServerWorkingCopy;
import com.ibm.wtp.server.core.IResourceManager;
import com.ibm.wtp.server.core.IRuntime;
import com.ibm.wtp.server.core.IRuntimeType;
import com.ibm.wtp.server.core.IRuntimeWorkingCopy;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.IServerConfiguration;
import com.ibm.wtp.server.core.IServerType;
import com.ibm.wtp.server.core.IServerWorkingCopy;
import com.ibm.wtp.server.core.ServerCore;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class DefaultMBServerHelper implements IMBRuntimeConstants {
	
	//The host name to be applied downstream.
	private String fHost;
	
	//The listener port
	private String fListenerPort;
	
	//The HTTP listener port
	private String fHTTPListener;
	
	//The queue manager
	private String fQueueManager;
	
	//The exit class, if any
	private String fClass;
	
	//The ute jar file location
	private String fJarFileLocation;
	
	//The broker to use
	private String fBroker;
	
	//The execution group to use
	private String fExecutionGroup;

	public DefaultMBServerHelper() {
		super();
	}
	
	/**
	 * Retrieves the default runtime instance.
	 * 
	 * @return the default runtime
	 */
	public IRuntime getDefaultRuntime()
	{
		return ServerCore.getResourceManager().getDefaultRuntime();
	}

	/**
	 * Returns the Message Broker server type.
	 * 
	 * @return the MB server type
	 */
	public IServerType getMBServerType()
	{
		// The type id is fixed to this server type; getMBServers filters on it.
		return ServerCore.getServerType("com.ibm.etools.mft.mb.server.v602");
	}

	/**
	 * Retrieves the list of MB servers.
	 * 
	 * @return the MB servers
	 */
	public List getMBServers()
	{
		return ServerCore.getResourceManager().getServers(getMBServerType());
	}

	/**
	 * Defaults the MB server.
	 * 
	 * @param monitor
	 * @param serverDisplayName
	 * @param serverWCName
	 * @param runtimeDisplayName
	 * @param runtimeWCName
	 */
	public void defaultMBServer(IProgressMonitor monitor, String serverDisplayName, String serverWCName, String runtimeDisplayName, String runtimeWCName)	{
		    try
			{
				// A null monitor is replaced so the save calls always get one.
				if(monitor == null) 
					monitor = new NullProgressMonitor();				

				// locate an existing runtime or create a new one
				IResourceManager rm = ServerCore.getResourceManager();
				// Looks up an existing runtime by its working-copy name and reuses it; a new one
				// is created only when none exists.
				IRuntime runtime = rm.getRuntime(runtimeWCName);
				IRuntimeType runtimeType = null;
				IRuntimeWorkingCopy runtimeWC = null;
				if (runtime != null) {
					runtimeType = runtime.getRuntimeType();
					runtimeWC = runtime.getWorkingCopy();
				} else {
					runtimeType = ServerCore.getRuntimeType("com.ibm.etools.mft.mb.runtime.v602");
					runtimeWC = runtimeType.createRuntime(runtimeWCName);
				}
				// set properties for the runtime
				if (runtimeDisplayName == null) runtimeDisplayName = runtimeType.getName();
				runtimeWC.setName(runtimeDisplayName);    
				// The runtime is saved before the server is built, since the server is later bound
				// to this runtime working copy.
				runtimeWC.save(monitor);
				
				// find an existing server in the resource manager or create a new one
				IServer server = rm.getServer(serverWCName);
				IServerType serverType = null;
				IServerWorkingCopy serverWC = null;
				if (server != null) {
					serverType = server.getServerType();
					serverWC = server.getWorkingCopy();
				} else {
					serverType = ServerCore.getServerType("com.ibm.etools.mft.mb.server.v602");
					serverWC = serverType.createServer(serverWCName, null, monitor);
				}
				// set properties for the server
				if (serverDisplayName == null) serverDisplayName = serverType.getName();				
				serverWC.setName(serverDisplayName);  
				// Assumes the delegate of this server type is an MBTestServerWorkingCopy; any
				// other type makes the cast throw.
				MBTestServerWorkingCopy serverDelegate = (MBTestServerWorkingCopy)serverWC.getDelegate();
				// Only fields that were set override the delegate's values; null leaves the
				// existing ones in place.
				if(fHost != null)
					serverDelegate.setHost(fHost);
				if(fQueueManager != null)
					serverDelegate.setQueueManger(fQueueManager);
				if(fListenerPort != null)
					serverDelegate.setPort(fListenerPort);
				if(fHTTPListener != null)
					serverDelegate.setHTTPListenerPort(fHTTPListener);
				if(fBroker != null)
					serverDelegate.setBroker(fBroker);
				if(fExecutionGroup != null)
					serverDelegate.setExecGrp(fExecutionGroup);
				
				// Called after the connection fields above have been applied.
				serverDelegate.setDefaultServerName();
				serverWC.setRuntime(runtimeWC);
				
				serverWC.save(monitor); 

				//Save the server configuration, if the server has one
				IServerConfiguration serverConfig = serverWC.getServerConfiguration();
				if (serverConfig != null) {
					// The configuration is saved only when the server has one.
					serverConfig.getWorkingCopy().save(monitor);  
				}	
			} 
			catch (Exception e) {

			}		
	}

	public String getExitClass() {
		return fClass;
	}

	public void setExitClass(String string) {
		fClass = string;
	}

	public String getHost() {
		return fHost;
	}

	public void setHost(String string) {
		fHost = string;
	}

	public String getHTTPListener() {
		return fHTTPListener;
	}

	public void setHTTPListener(String string) {
		fHTTPListener = string;
	}

	public String getJarFileLocation() {
		return fJarFileLocation;
	}

	public void setJarFileLocation(String string) {
		fJarFileLocation = string;
	}

	public String getListenerPort() {
		return fListenerPort;
	}

	public void setListenerPort(String string) {
		fListenerPort = string;
	}

	public String getQueueManager() {
		return fQueueManager;
	}

	public void setQueueManager(String string) {
		fQueueManager = string;
	}

	/**
	 * @param broker
	 */
	public void setBroker(String broker) {
		fBroker = broker;
	}

	/**
	 * @param group
	 */
	public void setExecutionGroup(String group) {
		fExecutionGroup = group;
	}
}
