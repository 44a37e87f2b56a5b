/*
 * Represents a WebLogic 7.0 server instance and builds the weblogic.Server launch command. It
 * picks its factory ID from the local flag and hands out deployer and admin helpers specific to
 * 7.0. It assembles VM arguments from the attached configuration, the stored home directories and
 * credentials, and user-supplied arguments and system properties. The server library list and the
 * install-check file list are read once from the serializer's properties and cached in static
 * fields that all instances share. isWls70HomeDirValid uses the check list to test the WebLogic
 * 7.0 home taken from preferences.
 */
package com.ibm.etools.weblogic.server.wls70;

import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.java.SystemProperty;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.ServerPlugin;
import com.ibm.etools.weblogic.server.WeblogicConfiguration;
import com.ibm.etools.weblogic.server.WeblogicServer;
import com.ibm.etools.weblogic.server.WeblogicServerSerializer;
import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.util.EditableElementPropertySource;
import com.ibm.etools.weblogic.wlsUtil.Weblogic70Deployer;
import com.ibm.etools.weblogic.wlsUtil.Weblogic70ServerAdmin;
import com.ibm.etools.weblogic.wlsUtil.WeblogicDeployer;
import com.ibm.etools.weblogic.wlsUtil.WeblogicServerAdmin;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class Weblogic70Server extends WeblogicServer {
	/**
	 * Holds the cached, comma-split value of the serverLibs70 property; it is null until first use
	 * and becomes an empty array if loading fails.
	 */
	private static String[] libs70 = null;
	/**
	 * Holds the cached, comma-split value of the verify70install property, with the same
	 * null-until-loaded and empty-on-failure rules as libs70.
	 */
	private static String[] verify70 = null;

	public Weblogic70Server() {
		super(70);
	}
	/**
	 * Lets a caller pass another version number to the base class, whereas the no-argument
	 * constructor fixes it at 70.
	 */
	public Weblogic70Server(int version) {
		super(version);
	}

	public Object getAdapter(Class adapter) {
		// Only the property-sheet adapter is supported; each request builds a new
		// EditableElementPropertySource, and any other adapter type yields null.
		Class propertySourceClass = org.eclipse.ui.views.properties.IPropertySource.class;
		if (adapter.equals(propertySourceClass))
			return new EditableElementPropertySource(this);
		return null;
	}

	public String getFactoryId() {
		if (isLocal())
			return Weblogic70LocalServerFactory.ID;
		else
			return Weblogic70RemoteServerFactory.ID;
	}

	public WeblogicDeployer getDeployer(String name, IResource module, byte publishOption) {
		return new Weblogic70Deployer(this, name, module, publishOption);
	}

	public WeblogicServerAdmin getAdminCommand() {
		return new Weblogic70ServerAdmin(this);
	}

	protected String getProcessName() {
		return ServerPlugin.getResource("%weblogic70Process", new String[]{getName()});
	}

	/**
	 * Returns null when no configuration is attached; otherwise it returns the configuration's
	 * domain directory, so the process starts inside the domain.
	 */
	protected File getProcessWorkingDir() {
		File workingDir = null;
		WeblogicConfiguration config = getConfiguration();
		if (config != null)
			workingDir = config.getDomainPath().toFile();
		return workingDir;
	}

	public boolean isSupportedConfiguration(IServerConfiguration configuration) {
		return configuration instanceof Weblogic70Configuration;
	}

	protected String getRuntimeClass() {
		return "weblogic.Server";
	}
	protected String[] getRuntimeProgramArguments() {
		return new String[0];
	}
	protected String[] getRuntimeVMArguments(boolean debug) {
		List args = new ArrayList();
		// In debug mode the JVM accepts a JDWP debugger over a socket on the server's debug port;
		// for example, a debug port of 8453 yields address=localhost:8453.
		if (debug) {
			args.add("-Xdebug");
			args.add("-Xnoagent");
			args.add("-Djava.compiler=NONE");
			args.add("-Xrunjdwp:transport=dt_socket,address=localhost:" + getDebugPort());
			
			String bootstrap = null;
			if (bootstrap != null)
				args.add("-Xbootclasspath:" + bootstrap);
		}
		
		// The configuration is used here without a null check, so this method needs one to be
		// attached, unlike getProcessWorkingDir. The server name, port, BEA home and admin
		// credentials are all passed as system properties.
		WeblogicConfiguration config = getConfiguration();
		args.add("-Dweblogic.Name=" + config.getServerName());
		args.add("-Dweblogic.ListenPort=" + config.getListenPort());
		args.add("-Dbea.home=" + getBeaHomeDir().toString());
		args.add("-Dweblogic.management.username=" + getUsername());
		args.add("-Dweblogic.management.password=" + getPassword());
		args.add("-Dweblogic.management.discover=false");

		// set prod mode false
		args.add("-Dweblogic.ProductionModeEnabled=false");

		IPath wlsHome = getWlsHomeDir();
		String policyFileProp = WeblogicServerSerializer.getProps().getProperty("policy70");
		// The policy file is the WLS home joined with the relative path stored under the policy70
		// property.
		IPath policyFile = wlsHome.append(policyFileProp);
		args.add("-Djava.security.policy=" + policyFile.toOSString());
	
		IPath binPath = wlsHome.append("server").append("bin");
		String binPathString = binPath.toOSString();
		// Puts the WLS server/bin directory ahead of the current JVM's library path; for example,
		// the home /bea/weblogic700 gives /bea/weblogic700/server/bin, then the path separator,
		// then the existing java.library.path.
		String libPathString = binPathString + java.io.File.pathSeparator + System.getProperty("java.library.path");
		args.add("-Djava.library.path=" + libPathString);

		args.add("-Djava.naming.factory.initial=weblogic.jndi.WLInitialContextFactory");
		args.add("-Djava.naming.provider.url=t3://localhost:" + config.getListenPort());

		// User VM arguments and system properties are appended after all the built-in flags, so
		// they follow them on the command line.
		String[] vmArgs = getVMArguments();
		if (vmArgs != null)
			for (int i = 0; i < vmArgs.length; i++)
				args.add(vmArgs[i]);

		// Each SystemProperty becomes one -Dname=value entry, in list order.
		List systemProperties = getSystemProperties();
		int size = systemProperties.size();
		for (int i = 0; i < size; i++) {
			SystemProperty systemProperty = (SystemProperty) systemProperties.get(i);
			args.add("-D" + systemProperty.getName() + "=" + systemProperty.getValue());
		}

		String[] vma = new String[args.size()];
		args.toArray(vma);
		return vma;
	} 

	protected String[] getServerLibs() {
		// Loads the list lazily, once per JVM. Any exception, such as a missing property, is
		// traced and leaves an empty array cached, so the lookup is not retried.
		if (libs70 == null) {
			try {
				String libProp = WeblogicServerSerializer.getProps().getProperty("serverLibs70");
				libProp.replace('/', java.io.File.separatorChar);
				// Each comma-separated token becomes one array entry in order, so a,b,c gives
				// three entries.
				StringTokenizer tokenizer = new StringTokenizer(libProp, ",");
				List libList = new ArrayList();
				while (tokenizer.hasMoreTokens()) {
					libList.add(tokenizer.nextToken());
				}
				libs70 = new String[libList.size()];
				libList.toArray(libs70);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				libs70 = new String[0];
			}
		}
		return libs70;
	}

	protected String[] getWlsVerifyFiles() {
		return getWls70VerifyFiles();
	}

	/**
	 * The method is static so that isWls70HomeDirValid can call it without an instance; it follows
	 * the same load-once and empty-on-failure rules as getServerLibs.
	 */
	protected static String[] getWls70VerifyFiles() {
		if (verify70 == null) {
			try {
				String libProp = WeblogicServerSerializer.getProps().getProperty("verify70install");
				libProp.replace('/', java.io.File.separatorChar);
				StringTokenizer tokenizer = new StringTokenizer(libProp, ",");
				List libList = new ArrayList();
				while (tokenizer.hasMoreTokens()) {
					libList.add(tokenizer.nextToken());
				}
				verify70 = new String[libList.size()];
				libList.toArray(verify70);
			} catch (Exception e) {
				Log.trace("Could not load installation verification properties", e);
				verify70 = new String[0];
			}
		}
		return verify70;
	}

	public static boolean isWls70HomeDirValid() {
		IPreferenceStore store = ((AbstractUIPlugin) CommonPlugin.getInstance()).getPreferenceStore();
		// Passes the preferred WLS 7.0 home and the cached verification list to the inherited
		// doFilesExistInPath, whose result decides validity.
		return doFilesExistInPath(new Path(store.getString("wls70HomeDir")), getWls70VerifyFiles());
	}
}
