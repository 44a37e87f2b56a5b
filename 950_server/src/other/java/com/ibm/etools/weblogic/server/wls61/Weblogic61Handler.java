/*
 * Answers the version-specific questions about a release 61 install: which files prove it, which
 * libraries form the classpath, how the server process is named and where it runs, and which JVM
 * arguments start it. File lists come from plugin properties and are parsed once into static
 * arrays shared by all instances. getRuntimeVMArguments reads the server, its configuration and
 * its runtime together, and the deploy and admin methods hand the server to version 61 command
 * objects.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.weblogic.common.util.JdkUtil;
import com.ibm.etools.weblogic.common.util.StringUtils;
import com.ibm.etools.weblogic.server.IWeblogicVersionHandler;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicRuntime;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.etools.weblogic.server.util.Weblogic61Deployer;
import com.ibm.etools.weblogic.server.util.Weblogic61ServerAdmin;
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

public class Weblogic61Handler implements IWeblogicVersionHandler {
	/**
	 * Keys into the plugin properties: verify and libs name comma-separated lists, and policy
	 * names a path taken relative to the WebLogic home.
	 */
	private static final String PROP_VERIFY_61_INSTALL = "verify61install";
	private static final String PROP_SERVER_LIBS_61 = "serverLibs61";
	private static final String PROP_POLICY_61 = "policy61";
	/**
	 * Filled on first use and not reset afterwards, so an empty array left by a failed load stays
	 * for the rest of the run.
	 */
	private static String[] verify61;
	private static String[] libs61;

	public boolean verifyInstallPath(IPath installPath) {
		return WeblogicServer.doFilesExistInPath(installPath,getVerifyFiles());
	}

	/**
	 * If the property is missing, reading it throws, the catch logs a trace and caches an empty
	 * array, so the load is not tried again.
	 */
	public String[] getVerifyFiles() {
		if (verify61==null) {
			try {
				String verify = ServerPlugin.getProps().getProperty(PROP_VERIFY_61_INSTALL);
				verify.replace('/',File.separatorChar);
				// StringTokenizer drops empty entries, so "a,,b" yields just a and b, while spaces
				// next to commas stay in the names.
				StringTokenizer st = new StringTokenizer(verify,",");
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				verify61 = new String[list.size()];
				list.toArray(verify61);
			}
			catch (Exception e) {
				Log.trace("Could not load installation verification properties",e);
				verify61 = new String[0];
			}
		}
		return verify61;
	}

	/**
	 * Parsed the same way as getVerifyFiles, with the same empty-array fallback.
	 */
	public String[] getServerLibs() {
		if (libs61==null) {
			try {
				String libs = ServerPlugin.getProps().getProperty(PROP_SERVER_LIBS_61);
				libs.replace('/',File.separatorChar);
				StringTokenizer st = new StringTokenizer(libs,",");
				ArrayList list = new ArrayList();
				while (st.hasMoreTokens()) {
					list.add(st.nextToken());
				}
				libs61 = new String[list.size()];
				list.toArray(libs61);
			}
			catch (Exception e) {
				Log.trace("Could not load installation verification properties",e);
				libs61 = new String[0];
			}
		}
		return libs61;
	}

	/**
	 * Relative to the install root, unlike the target handler's version, which resolves it against
	 * a runtime location.
	 */
	public IPath getWeblogicJarPath() {
		return new Path("lib").append("weblogic.jar");
	}
	
	public IPath getWizardJarPath() {
		return null;
	}
	
	public String getProcessName(WeblogicServer server) {
		// A null server yields the message with an empty name instead of failing.
		String serverName = "";
		if (server != null)
			serverName = server.getName();

		return Translate.getString("weblogic61Process", new String[] { serverName });
	}
	
	public File getProcessWorkingDir(WeblogicServer server) {
		// Stays null unless a server is given and its WebLogic home exists as a directory.
		File workingDir = null;
		if (server != null) {
			WeblogicRuntime runtime = server.getWeblogicRuntime();
			File wlsHomeDir = new File(runtime.getWlsHomeDir());
			if (wlsHomeDir.exists() && wlsHomeDir.isDirectory())
				workingDir = wlsHomeDir;
		}
	
		return workingDir;
	}

	public String getRuntimeClass() {
		return "weblogic.Server";
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.weblogic.server.IWeblogicVersionHandler#getRuntimeClasspath(com.ibm.wtp.server.core.IRuntime)
	 */
	public List getRuntimeClasspath(IRuntime runtime) {
		IPath installPath = runtime.getLocation();
		List cp = new ArrayList();
		// With no install location the server libraries are skipped, leaving at most tools.jar.
		if (installPath!=null) {
			String [] libs = getServerLibs();
			for (int i=0;i<libs.length;i++) {
				String lib = libs[i];
				IPath path = installPath.append(lib);
				cp.add(path.toOSString());
			}
		}
		
		WeblogicRuntime wlr = (WeblogicRuntime) runtime.getDelegate();
		IPath jdkLibPath = new Path(wlr.getJavaHomeDir());
		// tools.jar comes after all server libraries, and only when JdkUtil accepts the configured
		// Java home.
		if (JdkUtil.isJdkHomeValid(jdkLibPath)) {
			jdkLibPath = jdkLibPath.append("lib");
			cp.add(jdkLibPath.append("tools.jar").toOSString());
		}
		return cp;
	}

	/**
	 * Fixed order: debug options, identity and management settings, security policy, native
	 * library path, JNDI settings, then the user's system properties last.
	 */
	public String[] getRuntimeVMArguments(WeblogicServer server, boolean debug, int debugPort) {
		List list = new ArrayList();
		if (debug) {
			list.add("-Xdebug");
			list.add("-Xnoagent");
			list.add("-Djava.compiler=NONE");
			// A debugPort of 8787 gives address=localhost:8787.
			list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + debugPort);
		}
		WeblogicConfiguration config = server.getWeblogicConfiguration();
		list.add("-Dweblogic.Domain=" + config.getDomainName());
		list.add("-Dweblogic.Name=" + config.getServerName());
		list.add("-Dweblogic.ListenPort=" + config.getListenPort());
		list.add("-Dbea.home=" + server.getWeblogicRuntime().getBeaHomeDir().toString());
		list.add("-Dweblogic.management.username=" + server.getUsername());
		list.add("-Dweblogic.management.password=" + server.getPassword());
		list.add("-Dweblogic.management.discover=false");
		list.add("-Dweblogic.ProductionModeEnabled=false");
		IPath wlsHomeDir = new Path(server.getWeblogicRuntime().getWlsHomeDir());
		String weblogicPolicy = ServerPlugin.getProps().getProperty(PROP_POLICY_61);
		weblogicPolicy = wlsHomeDir.append(weblogicPolicy).toOSString();
		list.add("-Djava.security.policy=" + weblogicPolicy);

		IPath javaHomeDir = new Path(server.getWeblogicRuntime().getJavaHomeDir());
		// The native path is WebLogic bin, then Java bin, then this VM's own library path, joined
		// by the platform separator, with double quotes removed from the whole string.
		String libraryPath = wlsHomeDir.append("bin").toOSString();
		libraryPath = libraryPath + File.pathSeparator + javaHomeDir.append("bin").toOSString();
		libraryPath = libraryPath + File.pathSeparator + System.getProperty("java.library.path");
		libraryPath = StringUtils.removeDoubleQuotes(libraryPath);
		list.add("-Djava.library.path=" + libraryPath);

		list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		list.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());

		String[] systemProperties = server.getSystemProperties();
		for (int i = 0; i < systemProperties.length; i++) {
			String systemProperty = systemProperties[i];
			// Each entry only gets a -D prefix, so "x=1" becomes -Dx=1.
			list.add("-D" + systemProperty);
		}

		String[] s = new String[list.size()];
		list.toArray(s);
		return s;
	}

	public WeblogicDeployer getDeployerCommand(WeblogicServer server, String name, IResource resource, byte action) {
		return new Weblogic61Deployer(server, name, resource, action);
	}

	public WeblogicServerAdmin getServerAdminCommand(WeblogicServer server) {
		return new Weblogic61ServerAdmin(server);
	}
}
