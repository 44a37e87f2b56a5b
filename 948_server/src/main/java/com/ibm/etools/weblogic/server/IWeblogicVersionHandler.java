package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.util.WeblogicDeployer;
import com.ibm.etools.weblogic.server.util.WeblogicServerAdmin;
import com.ibm.wtp.server.core.IRuntime;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

/**
 * Interface for dealing with differences between weblogic server versions.
 * 
 */
public interface IWeblogicVersionHandler {
	/**
	 * Check the weblogic server install location for problems.
	 * 
	 * @param path
	 *            the weblogic install path
	 * @return true if the path looks ok
	 */
	public boolean verifyInstallPath(IPath path);

	/**
	 * A list of the files to search for when verifying an install location.
	 * 
	 * @return the basename of each file needed to launch weblogic
	 */
	public String[] getVerifyFiles();

	/**
	 * A list of directories that hold the libraries needed to launch weblogic.
	 * 
	 * @return a relative path from weblogic's root dir
	 */
	public String[] getServerLibs();

	/**
	 * Weblogic family specific methods.
	 *
	 * @return the workspace relative path of the weblogic library
	 */
	public IPath getWeblogicJarPath();
	
	/**
	 * Weblogic family specific methods.
	 *
	 * @return the workspace relative path of the weblogic library
	 */
	public IPath getWizardJarPath();

	/**
	 * A descriptive name of the server requested
	 *
	 * @param server the server object
	 * @return a descriptive server name
	 */
	public String getProcessName(WeblogicServer server);

	/**
	 * The working directory of the process once it is launched.
	 *
	 * @param server the server object
	 * @return the working directory of the process once it is launched
	 */
	public File getProcessWorkingDir(WeblogicServer server);

	/**
	 * The launching class of weblogic.
	 *
	 * @return the class to run to start weblogic
	 */
	public String getRuntimeClass();

	/**
	 * The classpath to use to invoke the launching class.
	 *
	 * @param runtime the weblogic runtime object
	 * @return the classpath to use to start weblogic
	 */
	public List getRuntimeClasspath(IRuntime runtime);

	/**
	 * The vm arguments to use to invoke the launching class.
	 * These should contain the properties so a debugger can be attached.
	 *
	 * @param config the weblogic configuration (used to gather program args)
	 * @param isDebug true if debug mode is on
	 * @param debugPort the port to use for attaching a debugger
	 * @return the vm args to use to start weblogic
	 */
	public String[] getRuntimeVMArguments(WeblogicServer config, boolean isDebug, int debugPort);

	/**
	 * An admin wrapper for weblogic's deployer.
	 *
	 * @param configuration the weblogic configuration (used to gather program args)
	 * @param componentName the name of the resource (an ear or a static web dir)
	 * @param moduleResource the resource (an ear or a static web dir)
	 * @param deltaKind the kind of change to deploy
	 * @return a deployer command of the appropriate type to use in deploying a module
	 */
	public WeblogicDeployer getDeployerCommand(WeblogicServer configuration, String componentName, IResource moduleResource, byte deltaKind);

	/**
	 * An admin wrapper for weblogic's serveradmin commands.
	 *
	 * @param configuration the weblogic configuration (used to gather program args)
	 * @return a server admin command of the appropriate type to use in administering admin stuff
	 */
	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer configuration);

	/**
	 * Weblogic family specific methods.
	 *
	 * @param project of web module
	 * @return context root of web module ("/<root>" form)
	 */
	public String getWebAppContextRoot(IProject project);

	/**
	 * Weblogic family specific methods.
	 *
	 * @param project of web module
	 * @return path of descriptor location (e.g. weblogic.xml) under module's module
	 * resources location
	 */
	public IPath getDescriptorLocation(IProject project);

	/**
	 * Supplies the factory that builds web-jar-resource readers for this server version.
	 */
	public IWeblogicResourceFactory getWeblogicWebJarResourceFactory();
}
