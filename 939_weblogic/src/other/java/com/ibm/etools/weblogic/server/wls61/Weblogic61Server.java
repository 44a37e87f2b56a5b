/*
 * WebLogic 6.1 server model on top of WeblogicServer. It gives the launcher the main class
 * weblogic.Server, the WebLogic home as working directory, and VM arguments built from the
 * attached configuration, the server settings and the user's own VM arguments and system
 * properties. It also returns 6.1 deployer and admin command objects. Server library and install
 * verification file lists come from the serializer's properties and are parsed once into static
 * arrays that all instances share. isWls61HomeDirValid checks the preference home directory
 * against the verification list without needing an instance.
 */
package com.ibm.etools.weblogic.server.wls61;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.java.JavaServer;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.WeblogicServerSerializer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.util.EditableElementPropertySource;
import com.ibm.etools.weblogic.wlsUtil.Weblogic61Deployer;
import com.ibm.etools.weblogic.wlsUtil.Weblogic61ServerAdmin;
import com.ibm.etools.weblogic.wlsUtil.WeblogicDeployer;
import com.ibm.etools.weblogic.wlsUtil.WeblogicServerAdmin;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;

public class Weblogic61Server extends WeblogicServer {
	public Weblogic61Server() {
		super(61);
	}
	
	/**
	 * Lets a caller pass a different version number, while the no-argument constructor uses 61.
	 */
	public Weblogic61Server(int version){
		super(version);
	}

	public Object getAdapter(Class adapter) {
		// The IPropertySource class is loaded on first use and cached in a static field. Only that
		// adapter type yields an EditableElementPropertySource, and every other request returns
		// null.
		if (adapter.equals(iPropertySourceClass == null ? iPropertySourceClass = loadClass("org.eclipse.ui.views.properties.IPropertySource") : iPropertySourceClass))
			return new EditableElementPropertySource(this);

		return null;
	}

	/**
	 * @see IServer#getFactoryId()
	 */
	public String getFactoryId() {
		// The local flag picks the factory id, matching the ID constants of the local and remote
		// server factories.
		if (isLocal())
			return Weblogic61LocalServerFactory.ID;

		return Weblogic61RemoteServerFactory.ID;
	}
	/**
	 * @see WeblogicServer#getDeployer()
	 */
	public WeblogicDeployer getDeployer(String serverName, IResource resource, byte deployMode) {
		// Each call builds a new deployer and passes the server name, resource and deploy mode
		// through unchanged.
		return new Weblogic61Deployer(this, serverName, resource, deployMode);
	}

	public WeblogicServerAdmin getAdminCommand() {
		return new Weblogic61ServerAdmin(this);
	}

	/**
	 * @see JavaServer#getProcessName()
	 */
	protected String getProcessName() {
		String[] args = { getName()};
		return ServerPlugin.getResource("%weblogic61Process", args);
	}

	/**
	 * @see JavaServer#getProcessWorkingDir()
	 */
	protected File getProcessWorkingDir() {
		// The server process starts in the WebLogic home directory.
		return getWlsHomeDir().toFile();
	}

	/**
	 * Only WebLogic 6.1 configurations can be attached to this server.
	 */
	public boolean isSupportedConfiguration(IServerConfiguration config) {
		return (config instanceof Weblogic61Configuration);
	}
	/**
	 * @see JavaServer#getRuntimeClass()
	 */
	protected String getRuntimeClass() {
		return "weblogic.Server";
	}

	/**
	 * @see JavaServer#getRuntimeProgramArguments()
	 */
	protected String[] getRuntimeProgramArguments() {
		return new String[0];
	}

	/**
	 * @see JavaServer#getRuntimeVMArguments()
	 */
	protected String[] getRuntimeVMArguments(boolean debug) {
		// Arguments are built in a fixed order. Debug flags come first, then the WebLogic and JNDI
		// properties, then the user's VM arguments, and last the configured system properties.
		List list = new ArrayList();

		if (debug) {
			list.add("-Xdebug");
			list.add("-Xnoagent");
			list.add("-Djava.compiler=NONE");
			// Example: with debug port 7777 this adds
			// -Xrunjdwp:transport=dt_socket,address=localhost:7777.
			list.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + getDebugPort());


			String bootclasspath = null;

			if (bootclasspath != null)
				list.add("-Xbootclasspath:" + bootclasspath);
		}

		// The cast needs a WeblogicConfiguration, and isSupportedConfiguration admits only
		// Weblogic61Configuration.
		WeblogicConfiguration config = (WeblogicConfiguration) getConfiguration();
		list.add("-Dweblogic.Domain=" + config.getDomainName());
		list.add("-Dweblogic.Name=" + config.getServerName());
		list.add("-Dweblogic.ListenPort=" + config.getListenPort());
		list.add("-Dbea.home=" + getBeaHomeDir().toString());
		list.add("-Dweblogic.management.username=" + getUsername());
		list.add("-Dweblogic.management.password=" + getPassword());

		list.add("-Dweblogic.management.discover=false");

		list.add("-Dweblogic.ProductionModeEnabled=false");
		IPath wlsHomePath = getWlsHomeDir();
		// The policy file's path relative to the WebLogic home is read from the serializer
		// property "policy61" and turned into an OS-specific path.
		IPath policyPath = wlsHomePath.append(WeblogicServerSerializer.getProps().getProperty("policy61"));
		String policy = policyPath.toOSString();
		list.add("-Djava.security.policy=" + policy);

		IPath binPath = wlsHomePath.append("bin");
		String binDir = binPath.toOSString();
		// Puts the WebLogic bin directory ahead of the inherited library path. Example: home
		// /bea/wlserver6.1 and inherited path /usr/lib give /bea/wlserver6.1/bin:/usr/lib on a
		// system that uses ':' as separator.
		String javaLibPath = binDir + File.pathSeparator + System.getProperty("java.library.path");
		list.add("-Djava.library.path=" + javaLibPath);
		
		list.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		list.add("-Djava.naming.provider.url=t3://localhost:"+config.getListenPort());

		// A null result means there are no user VM arguments to add.
		String[] temp = getVMArguments();
		if (temp != null) {
			for (int i = 0; i < temp.length; i++)
				list.add(temp[i]);
		}

		List systemProperties = getSystemProperties();
		Iterator iter = systemProperties.iterator();

		while (iter.hasNext()) {
			SystemProperty prop = (SystemProperty) iter.next();
			// Each system property becomes -Dname=value, in list order.
			list.add("-D" + prop.getName() + "=" + prop.getValue());
		}
		String[] memberList = new String[list.size()];
		list.toArray(memberList);

		return memberList;
	}

	/**
	 * Static caches shared by every instance and filled on first use. A failed load stores an
	 * empty array, so the load is not retried.
	 */
	static private String[] libs61;
	static private String[] verify61;

	/**
	 * Cached by getAdapter on its first call.
	 */
	static Class iPropertySourceClass;

	/**
	 * @see WeblogicServer#getServerLibs()
	 */
	protected String[] getServerLibs() {
		if (libs61 == null) {
			try {
				// The property holds a comma-separated list of paths written with '/'. Example:
				// "lib/a.jar,lib/b.jar" becomes lib\a.jar and lib\b.jar on Windows. If the
				// property is missing, resFile is null and replace throws, and the catch then
				// caches an empty array.
				String resFile = WeblogicServerSerializer.getProps().getProperty("serverLibs61");
				resFile = resFile.replace('/', File.separatorChar);
				StringTokenizer tokenizer = new StringTokenizer(resFile, ",");

				ArrayList classPathList = new ArrayList();
				while (tokenizer.hasMoreTokens()) {
					classPathList.add(tokenizer.nextToken());
				}
				libs61 = new String[classPathList.size()];
				classPathList.toArray(libs61);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				libs61 = new String[0];
			}
		}

		return libs61;
	}

	/**
	 * @see WeblogicServer#getWlsVerifyFiles()
	 */
	protected String[] getWlsVerifyFiles() {
		// Delegates to the static method so the same cached list serves isWls61HomeDirValid, which
		// has no instance.
		return getWls61VerifyFiles();
	}

	/**
	 * Returns a list of the verified files.
	 * 
	 * @return java.lang.String[]
	 */
	protected static String[] getWls61VerifyFiles() {
		if (verify61 == null) {
			try {
				// Uses the same comma-separated, '/'-based format as "serverLibs61", read from the
				// "verify61install" key.
				String resFile = WeblogicServerSerializer.getProps().getProperty("verify61install");

				resFile = resFile.replace('/', File.separatorChar);
				StringTokenizer tokenizer = new StringTokenizer(resFile, ",");
				ArrayList fileNames = new ArrayList();
				while (tokenizer.hasMoreTokens()) {
					fileNames.add(tokenizer.nextToken());
				}
				verify61 = new String[fileNames.size()];
				fileNames.toArray(verify61);

			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				verify61 = new String[0];
			}
		}

		return verify61;
	}

	/**
	 * @return boolean
	 */
	public static boolean isWls61HomeDirValid() {
		IPreferenceStore store = CommonPlugin.getInstance().getPreferenceStore();

		// Checks the "wls61HomeDir" preference path against the cached verification files through
		// WeblogicServer.doFilesExistInPath.
		return WeblogicServer.doFilesExistInPath(new Path(store.getString("wls61HomeDir")), getWls61VerifyFiles());
	}

	/**
	 * @return java.lang.Class
	 * @param className
	 *            java.lang.String
	 */
	static Class loadClass(String className) {
		// Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so
		// getAdapter needs no checked exception handling.
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
