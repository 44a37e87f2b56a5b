/*
 * Supplies the WebLogic 8.1 details that generic server code asks for through
 * IWeblogicVersionHandler: which files show an install is valid, which jars make up the launch
 * classpath, the main class and JVM arguments for starting a server, and the deployer and admin
 * command objects. Two lookups read comma-separated lists from the plugin properties once and
 * cache them in static arrays shared by every instance. verifyInstallPath and getRuntimeClasspath
 * build on those caches. The launch arguments combine the server's configuration, its runtime's
 * home directories and the server's own system properties.
 */
package com.ibm.etools.weblogic.server.wls81;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.IWeblogicResourceFactory;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicResourceFactoryRegistry;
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

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Helper class for WebLogic 8.1 version-dependent elements
 */
public class Weblogic81Handler implements IWeblogicVersionHandler {
		
	// plugin property keys
	private static final String PROP_VERIFY_81_INSTALL = "verify81install";
	/**
	 * Property key for the comma-separated list of server jars, relative to the install location.
	 */
	private static final String PROP_SERVER_LIBS_81 = "serverLibs81";
	/**
	 * Property key for the security policy file, relative to the WLS home directory.
	 */
	private static final String PROP_POLICY_81 = "policy81";
	
	/**
	 * Filled lazily by getVerifyFiles and shared by all instances; null means not loaded yet, an
	 * empty array means loading failed.
	 */
	private static String[] verify81 = null;
	/**
	 * Filled lazily by getServerLibs on the same terms as verify81.
	 */
	private static String[] libs81 = null;
	
	/**
	 * @see IWeblogicVersionHandler#verifyInstallPath(IPath)
	 */
	public boolean verifyInstallPath(IPath installPath) {
		// Delegates the existence check to WeblogicServer, passing the cached verify list.
		return WeblogicServer.doFilesExistInPath(installPath, getVerifyFiles());
	}

	/**
	 * @see IWeblogicVersionHandler#getVerifyFiles()
	 */
	public String[] getVerifyFiles() {
		// Only the first call loads; later calls return the same array, so a failed load is not
		// retried.
		if (verify81 == null) {
			try {
			 	// A missing key gives null, which throws on first use and ends in the catch block
			 	// with an empty list.
			 	String verify = ServerPlugin.getProps().getProperty(PROP_VERIFY_81_INSTALL);
			 	
			 	// replace the file separator char with whatever was just sucked in
				verify.replace('/', File.separatorChar);
				// For example "a/b.jar,c/d.jar" yields two entries; StringTokenizer skips empty
				// tokens between adjacent commas.
				StringTokenizer st = new StringTokenizer(verify, ",");
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				verify81 = new String[list.size()];
				list.toArray(verify81);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				// Caching an empty array instead of leaving null stops every later call from
				// retrying and logging again.
				verify81 = new String[0];
			}
		}
		return verify81;		
	}

	/**	 
	 * @see IWeblogicVersionHandler#getServerLibs()
	 */
	public String[] getServerLibs() {
		// Loaded and cached once, like getVerifyFiles.
		if (libs81 == null) {
			try {
				String libs = ServerPlugin.getProps().getProperty(PROP_SERVER_LIBS_81);
				// replace the file separator char with whatever was just sucked in
				libs.replace('/', File.separatorChar);
				// Each token becomes one entry that getRuntimeClasspath appends to the install
				// location.
				StringTokenizer st = new StringTokenizer(libs, ",");
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				libs81 = new String[list.size()];
				list.toArray(libs81);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				libs81 = new String[0];
			}
		}
		return libs81;
	}
	
	/** 
	 * @see IWeblogicVersionHandler#getWeblogicJarPath()
	 */
	public IPath getWeblogicJarPath() {
		// Returned relative to the install directory rather than as an absolute path.
		return new Path("server").append("lib").append("weblogic.jar");
	}
	
	/**
	 * NOTE: WebLogic 8.1 - config.jar is located in the common/lib directory. 
	 * @see IWeblogicVersionHandler#getWizardJarPath()
	 */
	public IPath getWizardJarPath() {
		return new Path("common").append("lib").append("config.jar");	
	}

	/**
	 * @see IWeblogicVersionHandler#getProcessName(WeblogicServer)
	 */
	public String getProcessName(WeblogicServer server) {
		String serverName = "";
		if (server != null)
			serverName = server.getName();
		// With a null server the name is empty, but a translated label is still returned.
		return Translate.getString("weblogic81Process", new String[] {serverName});
	}
	
	/**
	 * @see IWeblogicVersionHandler#getProcessWorkingDir(WeblogicServer)
	 */
	public File getProcessWorkingDir(WeblogicServer server) {
		// Stays null when the server, its configuration or the domain path is missing, so callers
		// must allow for a null directory.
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
	 * @see IWeblogicVersionHandler#getRuntimeClass()
	 */
	public String getRuntimeClass() {
		// Main class started in the launched VM.
		return "weblogic.Server";
	}

	/**
	 * @see IWeblogicVersionHandler#getRuntimeClasspath(IRuntime)
	 */
	public List getRuntimeClasspath(IRuntime runtime) {
		// Add all of the runtime jars
		IPath installPath = runtime.getLocation();
		List cp = new ArrayList();
		// Without an install location no server jars are added, though tools.jar may still be.
		if (installPath != null) {
			String[] libs = getServerLibs();
			for (int i = 0; i < libs.length; i++) {
				String lib = libs[i];
				// For example an install at /opt/bea/weblogic81 plus server/lib/weblogic.jar gives
				// /opt/bea/weblogic81/server/lib/weblogic.jar in OS form.
				IPath path = installPath.append(lib);
				cp.add(path.toOSString());
			}
		}
		// Add the JDK tools.jar			
		WeblogicRuntime wlr = (WeblogicRuntime)runtime.getDelegate();
		IPath jdkLibPath= new Path(wlr.getJavaHomeDir());
		// tools.jar is added only when the Java home passes the JDK check.
		if (JdkUtil.isJdkHomeValid(jdkLibPath)) {
			jdkLibPath = jdkLibPath.append("lib");
			cp.add(jdkLibPath.append("tools.jar").toOSString());
		}
		return cp;
	}
	
	/**
	 * @see IWeblogicVersionHandler#getRuntimeVMArguments(WeblogicServer, boolean, int)
	 */
	public String[] getRuntimeVMArguments(WeblogicServer server, boolean debug, int debugPort) {
	
		// JPDA options
		List list = new ArrayList();
		// JPDA socket transport bound to localhost; a debugPort of 8787 gives
		// address=localhost:8787.
		if (debug) {
			list.add("-Xdebug");
			list.add("-Xnoagent");
			list.add("-Djava.compiler=NONE");
			list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPort);
		}
		
		// Weblogic 8.1specific properties		
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		// Unlike getProcessWorkingDir, the configuration is used here without a null check, so the
		// server must have one.
		list.add("-Dweblogic.Name=" + config.getServerName());
		list.add("-Dweblogic.ListenPort=" + config.getListenPort());
		list.add("-Dbea.home=" + server.getWeblogicRuntime().getBeaHomeDir().toString());

		// admin login for the console, taken from the server's user name and password
		list.add("-Dweblogic.management.username=" + server.getUsername());
		// Credentials come from the server object and are passed as plain system properties of the
		// launched VM.
		list.add("-Dweblogic.management.password=" + server.getPassword());
		// Fixed values: no managed-server discovery and production mode off.
		list.add("-Dweblogic.management.discover=false");
		list.add("-Dweblogic.ProductionModeEnabled=false");

		IPath wlsHomeDir = new Path(server.getWeblogicRuntime().getWlsHomeDir());		
		String weblogicPolicy = ServerPlugin.getProps().getProperty(PROP_POLICY_81);
		// make it a full path and then translate
		weblogicPolicy = wlsHomeDir.append(weblogicPolicy).toOSString();
		list.add("-Djava.security.policy=" + weblogicPolicy);


		// sources for creating the library path
		IPath javaHomeDir = new Path(server.getWeblogicRuntime().getJavaHomeDir());
		// build the java.library.path
		String libraryPath = wlsHomeDir.append("server").append("bin").toOSString();
		// path separator, and then jdk's bin dir	
		libraryPath = libraryPath + File.pathSeparator + javaHomeDir.append("bin").toOSString();;
		// path separator and then original value (if it was previously set).
		libraryPath = libraryPath + File.pathSeparator + System.getProperty("java.library.path");
		// The library path is WLS server/bin, then the JDK bin, then this VM's own
		// java.library.path; double quotes are stripped from the joined string.
		libraryPath = StringUtils.removeDoubleQuotes(libraryPath);
		list.add("-Djava.library.path=" + libraryPath);


		list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		list.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());


		String[] systemProperties = server.getSystemProperties();
		// User-defined properties come last, each prefixed with -D, so "foo=bar" becomes
		// "-Dfoo=bar".
		for (int i=0; i<systemProperties.length; i++) {
			
			String systemProperty = systemProperties[i];
			list.add("-D"+systemProperty);
		}		
		
		
		String[] s = new String[list.size()];
		list.toArray(s);
		return s;
	}

	/**	
	 * @see IWeblogicVersionHandler#getDeployerCommand(WeblogicServer, String, IResource, byte)
	 */
	public WeblogicDeployer getDeployerCommand(WeblogicServer server, String name, IResource resource, byte action) {
		// A new deployer is built for each call.
		return new Weblogic81Deployer(server, name, resource, action);	
	}
	
	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server) {
		// A new admin command object is built for each call.
		return new Weblogic81ServerAdmin(server);	
	}
	
	/**
	 * @see IWeblogicVersionHandler#getWebAppContextRoot(IProject)
	 */
	public String getWebAppContextRoot(IProject project) {
		// The context root is the project name unchanged.
		return project.getName();
	}
	
	/*
	 * @see IWeblogicVersionHandler#getDescriptorLocation(IProject)
	 */
	public IPath getDescriptorLocation(IProject project) {
		// Descriptors sit in a wls81 folder under the project's file system location.
		return project.getLocation().append("wls81");		
	}

	public IWeblogicResourceFactory getWeblogicWebJarResourceFactory() {
		// The web jar resource factory comes from the shared registry.
		return WeblogicResourceFactoryRegistry.getWeblogic810WebJarResouceFactory();
	}

}
