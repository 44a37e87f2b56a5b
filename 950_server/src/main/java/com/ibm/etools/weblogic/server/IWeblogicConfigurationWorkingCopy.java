package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.model.IModule;
import com.ibm.wtp.server.core.model.IServerConfigurationWorkingCopyDelegate;

/**
 * Editable form of the configuration. The setters change only this working copy, and they pair
 * with the getters inherited from IWeblogicConfiguration.
 */
public interface IWeblogicConfigurationWorkingCopy extends IServerConfigurationWorkingCopyDelegate, IWeblogicConfiguration {
	public void setName(String name);
	public void setListenPort(int listenPort);
	public void setDomainName(String domainName);
	public void setServerName(String serverName);
	public void setUniversalTestClientEnabled(boolean value);
	public void setSplitDevelopmentDirectoriesEnabled(boolean value);
	
	/**
	 * Added a new module to the server configuration.
	 *
	 * @param module com.ibm.wtp.server.core.model.IModule
	 */
	public void addModule(IModule module) ;

	/**
	 * Removes a module from the server configuration.
	 *
	 * @param module com.ibm.wtp.server.core.model.IModule
	 */
	public void removeModule(IModule module);

}
