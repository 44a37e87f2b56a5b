package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.util.WeblogicDeployer;
import com.ibm.etools.weblogic.server.util.WeblogicServerAdmin;
import com.ibm.wtp.server.core.IRuntime;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Per-version behaviour of WebLogic. It covers install verification, server jars, launch class,
 * working directory, VM arguments, and building deploy and admin commands.
 */
public interface IWeblogicVersionHandler {

	/**
	 * Returns true if expected files are found, otherwise false.
	 * 
	 * @param installPath
	 */
	public boolean verifyInstallPath(IPath installPath);

	/**
	 * Returns a list of relative paths representing each file that need to be
	 * verified when checking the installed path.
	 */
	public String[] getVerifyFiles();

	/**
	 * Returns the list of server jars currently associated with this version of WL
	 */
	public String[] getServerLibs();

	/**
	 * Returns the path to the weblogic jar.
	 */
	public IPath getWeblogicJarPath();

	/**
	 * Returns the path to the wizard jar.
	 */
	public IPath getWizardJarPath();

	/**
	 * Returns the fully qualified name of the IJavaElement to use
	 * to launch the Weblogic Server Process.
	 * @param server
	 */
	public String getProcessName(WeblogicServer server);

	/**
	 * Returns the working directory for the Weblogic Server process.
	 * @param server 
	 */
	public File getProcessWorkingDir(WeblogicServer server);

	/**
	 * Returns the fully qualified name of the Runtime class
	 * to use for this Weblogic runtime.
	 */
	public String getRuntimeClass();

	/**
	 * Returns the entries to place in the Runtime Classpath
	 * of a Weblogic Server Process.
	 */
	public List getRuntimeClasspath(IRuntime runtime);

	/**
	 * Returns the vm-args for the Weblogic Server Process.
	 * @param debug
	 */	
	public String[] getRuntimeVMArguments(WeblogicServer server, boolean debug, int port);

	/**
	 * Returns the commands to execute the WeblogicDeployTask.
	 *
	 *@param server - used to get the deploy state of the instance and to get the port 
	 *@param module - used to get the appName
	 *@param resource - the resource that is to be deployed
	 */
	public WeblogicDeployer getDeployerCommand(WeblogicServer server, String module, IResource resource, byte serverState);
	
	/**
	 * Returns the commands to execute the WeblogicServerAdminTask.
	 *
	 *@param server - used to get port info and configuration from the Server 
	 */
	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server);
}
