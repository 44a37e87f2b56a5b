/*
 * Editable server settings layered on the read-only server view: name, host, debug port,
 * credentials, an ordered runtime classpath and system properties.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.model.IServerWorkingCopyDelegate;
import com.ibm.wtp.server.java.core.SystemProperty;

public interface IWeblogicServerWorkingCopy extends IServerWorkingCopyDelegate, IWeblogicServer {
	public void setName(String name);
	public void setDebugPort(int port);
	public void setHost(String name);
	public void setUsername(String name);
	public void setPassword(String password);
	public void addClasspathEntry(String entry);
	public void removeClasspathEntry(String entry);
	/**
	 * Editing and swapping address classpath entries by position, while adding and removing go by
	 * the entry string.
	 */
	public void editClasspathEntry(int index, String entry);
	public void swapClasspathEntries(int index1, int index2);
	public void addSystemProperty(SystemProperty property);
	public void removeSystemProperty(SystemProperty property);
}
