package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.model.IServerConfigurationDelegate;

import org.eclipse.core.runtime.IPath;

/**
 * Configuration of one WebLogic server. The listen port and server name can come from this object
 * or be read from a given config.xml path, so the two sources can differ.
 */
public interface IWeblogicConfiguration extends IServerConfigurationDelegate {

	/**
	 * Return the listen port. 
	 * 
	 * @return int
	 */
	public int getListenPort();

	/**
	 * Pass in a configXmlPath Path representing the expected config.xml for the server
	 * and return the listen port read from it.
	 * 
	 * @param configXmlPath
	 * @return int
	 */
	public int getListenPortFromConfigXml(IPath configXmlPath);	
	
	/**
	 * Return the domain name.
	 * 
	 * @return String
	 */
	public String getDomainName();
	
	/**
	 * Return the server name.
	 * 
	 * @return String
	 */
	public String getServerName();
	
	/**
	 * Pass in a configXmlPath Path representing the expected config.xml for the server
	 * and return the server name read from it.
	 * 
	 * @param configXmlPath
	 * @return String
	 */
	public String getServerNameFromConfigXml(IPath configXmlPath);
	
	/**
	 * Return if the universal test client is enabled.
	 * 
	 * @return boolean
	 */
	public boolean isUniversalTestClientEnabled();
	
	/**
	 * Return true if this server configuration will use a split directory layout
	 * 
	 * @return boolean
	 */
	public boolean isSplitDevelopmentDirectoriesEnabled();

	/**
	 * Return true if the server is locally hosted.
	 * 
	 * @return boolean
	 */
	public boolean isLocal();
	
	/**
	 * Return the version from the server config
	 * 
	 * @return int
	 */
	public int getVersion();
}
