package com.ibm.etools.weblogic.server;

import com.ibm.wtp.server.core.model.IServerDelegate;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IProcess;

/**
 * Server instance settings: credentials, host, debug port and launch classpath. It also holds the
 * hooks used to start the process and attach it.
 */
public interface IWeblogicServer extends IServerDelegate {
	public String getUsername();
	public String getPassword();
	public String[] getSystemProperties();
	public String[] getRuntimeClasspath();
	public int getDebugPort();
	public String getHost();
	
	/**
	 * Returns true if the domain path points to a valid weblogic
	 * domain home.
	 * @param domainPath
	 */
	boolean isDomainHomeDirValid(IPath domainPath);

	/**
	 * Returns true if the domain path points to a valid weblogic
	 * domain.
	 * @param domainPath
	 */
	boolean isDomainDirValid(IPath domainPath);

	/**
	 * Obtains the path to the specified WL domain.
	 * @param name
	 */
	IPath getDomainPath(String name);
	
	/**
	 * start launches the server process into the given ILaunch. setProcess records the resulting
	 * process.
	 */
	public void start(ILaunch launch, String mode, IProgressMonitor monitor) throws CoreException;
	public void setProcess(IProcess process);
}
