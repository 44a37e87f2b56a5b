package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.Weblogic81Deployer;
import com.ibm.etools.weblogic.server.util.Weblogic81ServerAdmin;
import com.ibm.etools.weblogic.server.util.WeblogicDeployer;
import com.ibm.etools.weblogic.server.util.WeblogicServerAdmin;
import com.ibm.wtp.server.core.IRuntime;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Version handler for WebLogic 8.1 servers.
 */
public class Weblogic81Handler implements IWeblogicVersionHandler {

	private final static String PROP_VERIFY_81_INSTALL = "verify81install";
	private final static String PROP_SERVER_LIBS_81 = "serverLibs81";
	private final static String PROP_POLICY_81 = "policy81";

	// List of files that need to be found to verify an installation
	private static String[] verify81;
	// List of server libraries, relative to the install path
	private static String[] libs81;

/**
 * Verify the install Path for this version and returns
 * true if this path is valid.
 */
public boolean verifyInstallPath(IPath installPath) {
	// Check if all the verify81 files exist
	return WeblogicServer.doFilesExistInPath(installPath, getVerifyFiles());	
	
}
/**
 * Returns an array of files and directories that are necessary to
 * verify a weblogic installation.
 *
 * @return java.lang.String[] - String[0] if error
 */
public String[] getVerifyFiles() {
	// The list is parsed once and cached in a static field shared by all instances, so later edits
	// to the plugin properties are not seen until restart.
	if (verify81 == null) {

		try {
			String verify = ServerPlugin.getProps().getProperty(PROP_VERIFY_81_INSTALL);
			verify.replace('/',File.separatorChar);
			// Entries are comma separated with no trimming, so "a, b" yields " b" with a leading
			// space.
			StringTokenizer st = new StringTokenizer(verify, ",");

			List list = new ArrayList();
			while (st.hasMoreTokens())
				list.add(st.nextToken());

			verify81 = new String[list.size()];
			list.toArray(verify81);
		} catch (Exception e) {
			Log.trace("Could not load installation verification properties", e);
			verify81 = new String[0];
		}

	}
	
	return verify81;
}
/**
 * Returns an array of server libraries, relative to the
 * weblogic installation.
 *
 * @return java.lang.String[] - String[0] if error
 */
public String[] getServerLibs() {
	// Cached like the verify list; the empty array stored after a failure is also cached, so the
	// error is not retried.
	if (libs81 == null) {
		try {
			String libs = ServerPlugin.getProps().getProperty(PROP_SERVER_LIBS_81);
			libs.replace('/',File.separatorChar);
			StringTokenizer st = new StringTokenizer(libs, ",");

			List list = new ArrayList();
			while (st.hasMoreTokens())
				list.add(st.nextToken());

			libs81 = new String[list.size()];
			list.toArray(libs81);
		} catch (Exception e) {
			// An empty array here leaves only tools.jar on the runtime classpath.
			Log.trace("Could not load installation verification properties", e);
			libs81 = new String[0];
		}
	}

	return libs81;
}
/**
 * Returns the path of weblogic.jar, relative to the installation.
 * @return org.eclipse.core.runtime.IPath
 */
public IPath getWeblogicJarPath() {
	return (new Path("server").append("lib").append("weblogic.jar"));
}
/**
 * Returns the path of the configuration wizard jar, relative to the installation.
 * @return org.eclipse.core.runtime.IPath
 */
public IPath getWizardJarPath() {
	return (new Path("common").append("lib").append("config.jar"));
}
/**
 * Returns the server process name
 */
public String getProcessName(WeblogicServer server) {
	String serverName = "";
 	if (server != null) {
		serverName = server.getName();
	}

	// An empty server name is substituted when no server is given, so the label is still produced.
	return Translate.getString("weblogic81Process", new String[] {serverName});
}
/**
 * Returns the server process working directory.
 */
public File getProcessWorkingDir(WeblogicServer server) {
	// Stays null when the server, its configuration or the domain path is missing; callers must
	// handle a null working directory.
	File workingDir = null;
	if (server != null) {
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		if (config != null) {
			IPath domainPath = server.getDomainPath(config.getDomainName());
			if (domainPath != null)
				 workingDir = domainPath.toFile();			
		}
	}	
	return workingDir;	
}
/**
 * Returns the main class used to start the server.
 * @return java.lang.String
 */
public String getRuntimeClass() {
	return "weblogic.Server";
}
/**
 * Returns the classpath entries used to start the server.
 * @return java.util.List
 */
public List getRuntimeClasspath(IRuntime runtime) {
	// Library entries are added only when the runtime has a location; tools.jar is still
	// considered without one.
	IPath installPath = runtime.getLocation();

	List cp = new ArrayList();	
	if (installPath != null) {
		String[] libs = getServerLibs();
			
		for (int i = 0; i < libs.length; i++) {
			String lib = libs[i];
			IPath path = installPath.append(lib);
			cp.add(path.toOSString());
		}
	}
	// Tools.jar is in the JavaHome lib directory
	WeblogicRuntime wlr = (WeblogicRuntime)runtime.getDelegate();
	IPath jdkLibPath = new Path(wlr.getJavaHomeDir());
	// tools.jar is added last and only when the Java home passes the JDK check, so a plain JRE
	// home adds nothing.
	if (JdkUtil.isJdkHomeValid(jdkLibPath)) {
		jdkLibPath = jdkLibPath.append("lib");
		cp.add(jdkLibPath.append("tools.jar").toOSString());
	}

	return cp;
}
/**
 * Returns the VM arguments used to start the server.
 * @return java.lang.String[]
 */
public String[] getRuntimeVMArguments(WeblogicServer server, boolean debug, int debugPort) {

	List list = new ArrayList();
	
	// Debug flags come first so they precede every system property; the agent listens on localhost
	// at the given port.
	if (debug) {	
		// Use debugging arguments to startup the server
		list.add("-Xdebug");
		list.add("-Xnoagent");
		list.add("-Djava.compiler=NONE");
		list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPort);
	}
	
	// Add the server arguments
	WeblogicConfiguration config = server.getWeblogicConfiguration();
	list.add("-Dweblogic.Name=" + config.getServerName());
	list.add("-Dweblogic.ListenPort=" + config.getListenPort());
	list.add("-Dbea.home=" + server.getWeblogicRuntime().getBeaHomeDir().toString());
	list.add("-Dweblogic.management.username=" + server.getUsername());
	list.add("-Dweblogic.management.password=" + server.getPassword());
	list.add("-Dweblogic.management.discover=false");
	list.add("-Dweblogic.ProductionModeEnabled=false");	// server is started in development mode
	
	// Security policy
	IPath wlsHomeDir = new Path(server.getWeblogicRuntime().getWlsHomeDir());
	// The policy path from the plugin properties is resolved against the WebLogic home directory.
	String weblogicPolicy = ServerPlugin.getProps().getProperty(PROP_POLICY_81);
	weblogicPolicy = wlsHomeDir.append(weblogicPolicy).toOSString();
	list.add("-Djava.security.policy=" + weblogicPolicy);
	
	// Set up the java.library.path
	IPath javaHomeDir = new Path(server.getWeblogicRuntime().getJavaHomeDir());
	// Order matters: the server bin directory is searched before the JDK bin directory, then the
	// inherited library path.
	String libraryPath = wlsHomeDir.append("server").append("bin").toOSString();
	libraryPath += File.pathSeparator + javaHomeDir.append("bin").toOSString();
	libraryPath += File.pathSeparator + System.getProperty("java.library.path");
	// Quotes from the inherited path are stripped so the joined value forms a single argument.
	libraryPath = StringUtils.removeDoubleQuotes(libraryPath);			
	list.add("-Djava.library.path=" + libraryPath);
	
	// JNDI settings for browsing the domain
	list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
	// Uses the same listen port as the server argument above so JNDI lookups reach this server.
	list.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());

	// Add the system properties to the server
	String[] systemProperties = server.getSystemProperties();
	for (int i = 0; i < systemProperties.length; i++) {
		String systemProperty = systemProperties[i];
		list.add("-D" + systemProperty);
	}

	String[] s = new String[list.size()];
	list.toArray(s);
	
	return s;
}
/**
 * Returns the deployer command for this server version.
 * @return an implementation of WeblogicDeployer
 */
public WeblogicDeployer getDeployerCommand(WeblogicServer server, String name, IResource resource, byte action) {
	return new Weblogic81Deployer(server, name, resource, action);		
}
/**
 * Returns the server admin command for this server version.
 * @return an implementation of WeblogicServerAdmin
 */
public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server) {
	return new Weblogic81ServerAdmin(server);
}
}
