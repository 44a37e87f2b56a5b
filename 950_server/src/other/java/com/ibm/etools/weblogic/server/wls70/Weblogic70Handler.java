/*
 * Implements IWeblogicVersionHandler for version 70, covering install checks, classpath, launch
 * arguments and deployment and admin commands. The install-verification and server-library file
 * lists are read once from ServerPlugin properties, split on commas and cached in static arrays
 * shared by every instance. verifyInstallPath builds on getVerifyFiles, and getRuntimeClasspath
 * builds on getServerLibs. getRuntimeVMArguments assembles the JVM flags for launching
 * weblogic.Server from the server's configuration, runtime directories and credentials. Deployment
 * and admin work goes to Weblogic70Deployer and Weblogic70ServerAdmin.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.Weblogic70Deployer;
import com.ibm.etools.weblogic.server.util.Weblogic70ServerAdmin;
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

public class Weblogic70Handler implements IWeblogicVersionHandler {
	private static final String PROP_VERIFY_70_INSTALL = "verify70install";
	private static final String PROP_SERVER_LIBS_70 = "serverLibs70";
	private static final String PROP_POLICY_70 = "policy70";

	/**
	 * Lazily filled caches: null means not yet loaded, and an empty array means loading failed.
	 * Nothing here resets them, so property changes after the first call are not seen.
	 */
	private static String[] verify70 = null;
	private static String[] libs70 = null;

	public Weblogic70Handler() {
		super();
	}

	/*
	 * @see IWeblogicVersionHandler#verifyInstallPath(IPath)
	 */
	public boolean verifyInstallPath(IPath installPath) {
		return WeblogicServer.doFilesExistInPath(installPath, getVerifyFiles());
	}

	 /*
	  * @see IWeblogicVersionHandler#getVerifyFiles()
	  */
	public String[] getVerifyFiles() {
		// After the first call, whether it succeeded or failed, the field is non-null and the
		// property is not read again.
		if (verify70 == null) {
			try {
				String verify = ServerPlugin.getProps().getProperty(PROP_VERIFY_70_INSTALL);
				// The property uses '/' as the separator, and this converts it to the host
				// separator, so server/lib/x.jar becomes server\lib\x.jar on Windows.
				verify = verify.replace('/',File.separatorChar);
				// StringTokenizer drops empty tokens, so "a,,b" gives two entries, while spaces
				// around commas stay part of the names.
				StringTokenizer st = new StringTokenizer(verify,",");
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				verify70 = new String[list.size()];
				list.toArray(verify70);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				// A missing property makes getProperty return null, so replace throws and control
				// lands here; the empty array is then cached.
				verify70 = new String[0];
			}
		}
		return verify70;
	}

	/*
	 * @see IWeblogicVersionHandler#getServerLibs()
	 */
	public String[] getServerLibs() {
		// Same load-once parsing as getVerifyFiles, using the serverLibs70 property.
		if (libs70 == null) {
			try {
				String libs = ServerPlugin.getProps().getProperty(PROP_SERVER_LIBS_70);
				libs = libs.replace('/',File.separatorChar);
				StringTokenizer st = new StringTokenizer(libs,",");
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				libs70 = new String[list.size()];
				list.toArray(libs70);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				libs70 = new String[0];
			}
		}
		return libs70;
	}

	/*
	 * @see IWeblogicVersionHandler#getWeblogicJarPath()
	 */
	public IPath getWeblogicJarPath() {
		// Relative to the install location; Weblogic70RuntimeTargetHandler builds the same path as
		// an absolute one.
		return new Path("server").append("lib").append("weblogic.jar");
	}
	
	/**
	 * Returns the relative path to the wizard jar (dmwiz.jar).
	 */
	public IPath getWizardJarPath() {
		return new Path("common").append("lib").append("dmwiz.jar");
	}
	/*
	 * @see IWeblogicVersionHandler#getProcessName(WeblogicServer)
	 */
	public String getProcessName(WeblogicServer server) {
		// A null server gives an empty name in the translated process label rather than an
		// exception.
		String serverName = "";
		if (server != null)
			serverName = server.getName();
				
		return Translate.getString("weblogic70Process", new String[] {serverName});
	}
	
	/*
	 * @see IWeblogicVersionHandler#getProcessWorkingDir(WeblogicServer)
	 */
	public File getProcessWorkingDir(WeblogicServer server) {
		// Stays null unless the server, its configuration and the domain path for the configured
		// domain name are all non-null.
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
	
	/*
	 * @see IWeblogicVersionHandler#getRuntimeClass()
	 */
	public String getRuntimeClass() {
		return "weblogic.Server";
	}
	
	/*
	 * @see IWeblogicVersionHandler#getRuntimeClasspath(IRuntime)
	 */
	public List getRuntimeClasspath(IRuntime runtime) {
		// Classpath order is each server lib resolved against the install location in property
		// order, followed by the JDK's lib/tools.jar.
		IPath installPath = runtime.getLocation();
		List cp = new ArrayList();
		// With no install location the server libs are skipped, and the result holds only
		// tools.jar, if that is added.
		if (installPath != null) {
			String[] libs = getServerLibs();
			for (int i = 0; i < libs.length; i++) {
				String lib = libs[i];
				IPath path = installPath.append(lib);
				cp.add(path.toOSString());
			}
		}

		// Get the JDK libs: tools.jar
		WeblogicRuntime wlr = (WeblogicRuntime) runtime.getDelegate();
		// The cast expects the runtime's delegate to be a WeblogicRuntime; any other type throws
		// ClassCastException.
		IPath jdkLibPath = new Path(wlr.getJavaHomeDir());
		// tools.jar is added only when JdkUtil accepts the Java home; for a home of /jdk the entry
		// is /jdk/lib/tools.jar.
		if (JdkUtil.isJdkHomeValid(jdkLibPath)) {
			jdkLibPath = jdkLibPath.append("lib");

			String toolJarName = "tools.jar";
			cp.add(jdkLibPath.append(toolJarName).toOSString());
		}
		return cp;
	}

	/*
	 * @see IWeblogicVersionHandler#getRuntimeVMArguments(WeblogicServer, boolean, int)
	 */
	public String[] getRuntimeVMArguments(WeblogicServer server, boolean debug, int debugPort) {
		List list = new ArrayList();
		// Debug flags come first. Without server=y, the JDWP agent attaches to a debugger already
		// listening at localhost:debugPort, so 8787 gives address=localhost:8787.
		if (debug) {
			list.add("-Xdebug");
			list.add("-Xnoagent");
			list.add("-Djava.compiler=NONE");
			list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPort);
		}
			
		// The server and its configuration must be non-null here; unlike getProcessName, this
		// method makes no null checks.
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		list.add("-Dweblogic.Name=" + config.getServerName());
		list.add("-Dweblogic.ListenPort=" + config.getListenPort());
		list.add("-Dbea.home=" + server.getWeblogicRuntime().getBeaHomeDir().toString());
		list.add("-Dweblogic.management.username=" + server.getUsername());
		list.add("-Dweblogic.management.password=" + server.getPassword());
		list.add("-Dweblogic.management.discover=false");
		list.add("-Dweblogic.ProductionModeEnabled=false");

		// set the security policy		
		IPath wlsHomeDir = new Path(server.getWeblogicRuntime().getWlsHomeDir());

		String weblogicPolicy = ServerPlugin.getProps().getProperty(PROP_POLICY_70);
		// The policy value is resolved against the WLS home, so lib/weblogic.policy under /wls
		// gives /wls/lib/weblogic.policy.
		weblogicPolicy = wlsHomeDir.append(weblogicPolicy).toOSString();
		list.add("-Djava.security.policy=" + weblogicPolicy);

		// want to add the jdk bin dir and the server/bin dir to the java.library.path
		IPath javaHomeDir = new Path(server.getWeblogicRuntime().getJavaHomeDir());
		// Library path order is WLS server/bin, then the JDK bin, then this JVM's own
		// java.library.path, joined with the platform path separator; double quotes are then
		// stripped from the whole string.
		String libraryPath = wlsHomeDir.append("server").append("bin").toOSString();
		libraryPath += File.pathSeparator + javaHomeDir.append("bin").toOSString();
		libraryPath += File.pathSeparator + System.getProperty("java.library.path");
		libraryPath = StringUtils.removeDoubleQuotes(libraryPath);
		list.add("-Djava.library.path=" + libraryPath);

		list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		list.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());

		// User system properties are appended last, each with a -D prefix, so foo=bar becomes
		// -Dfoo=bar.
		String[] systemProperties = server.getSystemProperties();
		for (int i = 0; i < systemProperties.length; i++) {
			String systemProperty = systemProperties[i];
			list.add("-D" + systemProperty);
		}

		String[] s = new String[list.size()];
		list.toArray(s);
		return s;
	}

	/*
	 * @see IWeblogicVersionHandler#getDeployerCommand(WeblogicServer, String, IResource, byte)
	 */
	public WeblogicDeployer getDeployerCommand(WeblogicServer server, String name, IResource resource, byte action) {
		// Each call creates a new deployer and passes the byte action through unchanged.
		return new Weblogic70Deployer(server, name, resource, action);
	}
	
	/*
	 * @see IWeblogicVersionHandler#getServerAdminCommand(WeblogicServer)
	 */
	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server) {
		return new Weblogic70ServerAdmin(server);
	}
	

}
