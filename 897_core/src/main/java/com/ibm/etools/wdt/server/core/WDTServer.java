package com.ibm.etools.wdt.server.core;

import com.ibm.etools.wdt.server.core.internal.configuration.Bootstrap;
import com.ibm.etools.wdt.server.core.internal.configuration.ConfigurationFile;
import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.utils.Trace;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.ServerPort;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.model.IURLProvider;
import org.eclipse.wst.server.core.model.ServerDelegate;

public class WDTServer extends ServerDelegate implements IURLProvider {
	public static final String PROPERTY_KEYSTORE_PASSWORD = "keystore.password";
	public static final String JRE_CACERTS_DEFAULT_PASSWORD = "changeit";

	//Publish configuration mode
	public static enum ConfigMode {
		WORKSPACE, //use the configuration in the workspace
		COPY,
		LINKED_FOLDER, //use a folder linked into the workspace
	}

	// list of server extensions
	private WDTServerExtensionWrapper[] serverExtensions;

	/*
	 * <p>Returns the result of requesting to modify the existing runtime's
	 * modules. See {@link IStatus#getMessage()} for failure details.</p>
	 *
	 * <p>Service providers shall not alter server state and shall behave synchronously in
	 * this method; e.g. launches of processes should be delayed until the
	 * <code>start(...)</code> operation.</p>
	 *
	 * @param add an array of modules to add to the existing runtime
	 * @param remove an array of modules to remove from the existing runtime
	 * @return an {@link IStatus} indicating whether the modification will be
	 * successful
	 */
	@Override
	public IStatus canModifyModules(IModule[] add, IModule[] remove) {
		if (getServer().getRuntime() == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, Messages.WDTServerError_ServerRuntimeNotFound, null);
		}

		// A server name with no matching server info means the named server folder no longer
		// exists in the runtime, so no module change can be checked against it.
		if (getServerName() != null && getServerInfo() == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, NLS.bind(Messages.WDTServerError_NoServer, getServerName()), null);
		}

		if (add != null && add.length > 0) {
			// Starts at the number of modules and drops by one per supported module; the loop
			// stops at the first unsupported one, so any count above zero rejects the whole
			// request.
			int notSupportedCount = add.length;
			for (IModule module : add) {
				boolean supported = false;
				for (WDTServerExtensionWrapper se : getServerExtensions()) {
					if (se.supports(module.getModuleType())) {
						IStatus status = se.getDelegate().canAddModule(module);
						// One extension returning a non-OK status vetoes the add at once, even if
						// other extensions would accept the module.
						if (status != null && !status.isOK()) {
							return status;
						}
						// A null status means the extension does not handle this module, so only a
						// non-null status counts as support.
						if (status != null) {
							supported = true;
						}
					}
				}
				if (supported == false) { // this module is not supported
					break;
				}
				--notSupportedCount;
			}
			if (notSupportedCount > 0) { //there are unsupported modules left
				return new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, Messages.WDTServerError_ModuleNotSupported, null);
			}
		}

		return Status.OK_STATUS;
	}

	/**
	 * Gets the available children modules for the given module.
	 * @param module the module to retrieve the children for
	 * @return the children modules
	 */
	@Override
	public IModule[] getChildModules(IModule[] module) {
		List<IModule> children = new ArrayList<IModule>();
		for (WDTServerExtensionWrapper se : getServerExtensions()) {
			// Only the last element of the module path is matched against extension module types;
			// an empty array throws.
			if (se.supports(module[module.length - 1].getModuleType())) {
				IModule[] rootModules = se.getDelegate().getChildModules(module);
				if (rootModules != null && rootModules.length > 0) {
					for (IModule m : rootModules) {
						children.add(m);
					}
				}
			}
		}
		return children.toArray(new IModule[children.size()]);
	}

	/**
	 * Gets the root modules for the given module.
	 *
	 * @param module
	 *            the module to retrieve the root for
	 * @return the root modules; an empty array if none
	 * @throws CoreException if there was a problem getting the root
	 *             modules, such as an invalid module or resource
	 */
	@Override
	public IModule[] getRootModules(IModule module) throws CoreException {
		List<IModule> root = new ArrayList<IModule>();
		for (WDTServerExtensionWrapper se : getServerExtensions()) {
			if (se.supports(module.getModuleType())) {
				IModule[] rootModules = se.getDelegate().getRootModules(module);
				if (rootModules != null && rootModules.length > 0) {
					for (IModule m : rootModules) {
						root.add(m);
					}
				}
			}
		}

		// With several candidate roots, a root already on the server is moved to the front so
		// callers that take the first entry keep the existing deployment.
		if (root.size() > 1) { // if there is more than one root returned, check if the existing list contains one
			IModule[] existingModules = getServer().getModules();
			IModule m = null;
			for (IModule mr : root) {
				for (IModule me : existingModules) {
					if (mr.equals(me)) {
						m = mr;
						break;
					}
				}
				if (m != null) {
					break;
				}
			}
			// Re-inserting at index zero keeps the other roots in their original order.
			if (m != null && !m.equals(root.get(0))) {
				root.remove(m);
				root.add(0, m);
			}
		}

		return root.toArray(new IModule[root.size()]);
	}

	/**
	 * add is an array of Modules to add to this runtime. remove is an array of
	 * Modules to remove from this runtime.
	 *
	 * @see org.eclipse.wst.server.core.IServer#modifyModules(IModule[],
	 *      IModule[])
	 */
	@Override
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor)
			throws CoreException {
		// The same checks as canModifyModules run here, so an unsupported module fails before any
		// extension sees the change.
		IStatus status = canModifyModules(add, remove);
		if (status == null || !status.isOK()) {
			throw new CoreException(status);
		}

		boolean configModified = false;
		for (WDTServerExtensionWrapper se : getServerExtensions()) {
			// Every extension receives the full add and remove lists, not only the modules whose
			// type it supports.
			List<IModule> addList = new ArrayList<IModule>();
			if (add != null) {
				for (IModule module : add) {
					addList.add(module);
				}
			}
			List<IModule> removeList = new ArrayList<IModule>();
			if (remove != null) {
				for (IModule module : remove) {
					removeList.add(module);
				}
			}
			if (addList.size() > 0 || removeList.size() > 0) {
				IModule[] addArray = addList.toArray(new IModule[addList.size()]);
				IModule[] removeArray = removeList.toArray(new IModule[removeList.size()]);

				if (se.getDelegate().modifyModules(addArray, removeArray, monitor)) {
					configModified = true;
				}
			}
		}
		// The configuration is saved once, after all extensions have run, and only if at least one
		// reported a change; a failed save is logged and the refresh still runs.
		if (configModified) {
			try {
				getConfiguration().save();
			} catch (IOException e) {
				Trace.logError("Error saving configuration", e);
			}
			refreshConfiguration();
		}
	}

	/*
	 *  Refresh the configuration for the original server
	 */
	private void refreshConfiguration() {
		IServer s = getServer();
		if (getServer().isWorkingCopy()) {
			IServerWorkingCopy wc = (IServerWorkingCopy) s;
			IServer server = wc.getOriginal();
			if (server != null) {
				s = server;
				/*
				 *  Use the original server object's configuration only if the original
				 *  is different than this current object.
				 */
				WDTServer ws = (WDTServer)server.loadAdapter(WDTServer.class, null);
				// A working copy delegates to its original so the original's cached configuration
				// is dropped rather than only this copy's.
				if (ws != this) {
					ws.refreshConfiguration();
					return;
				}
			}
		}
		WDTServerInfo serverInfo = getServerInfo();
		if (serverInfo == null || serverInfo.getConfigurationFile() == null) {
			return;
		}
		if (Trace.ENABLED) {
			Trace.trace((byte) 0, "Configuration refreshed " + this + " " + getServer().isWorkingCopy());
		}
		serverInfo.refreshConfiguration();
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.ServerDelegate#setDefaults(org.eclipse.core.runtime.IProgressMonitor)
	 */
	@Override
	public void setDefaults(IProgressMonitor monitor) {
		// Publishes automatically when resources change, with a one second delay.
		setAttribute(Server.PROP_AUTO_PUBLISH_SETTING, Server.AUTO_PUBLISH_OVERRIDE);
		setAttribute(Server.PROP_AUTO_PUBLISH_TIME, 1);

		// Prefers the remembered server name if the runtime still has it, otherwise falls back to
		// the first server name; with no names the attribute stays unset.
		String serverName = Activator.getPreference("serverName", null);
		boolean found = false;
		// Throws if the server has no runtime, since getWDTServerRuntime then returns null.
		String[] serverNames = getWDTServerRuntime().getServerNames();
		for (String s : serverNames) {
			if (s.equals(serverName)) {
				found = true;
			}
		}
		if (found) {
			setServerName(serverName);
		} else if (serverNames.length > 0) {
			setServerName(serverNames[0]);
		}

		ConfigMode mode = ConfigMode.COPY;
		// The mode is stored by ordinal, so reordering ConfigMode changes the meaning of saved
		// servers.
		setAttribute("configMode", mode.ordinal());
	}

	/**
	 * Delegates to all configs to ask if this configuration can
	 * provide a URL to view and test this module. Null if this
	 * configuration can't open this, otherwise the URL.
	 *
	 * @param module org.eclipse.wst.server.core.IModule
	 * @return java.net.URL
	 */
	@Override
	public URL getModuleRootURL(IModule module) {
		if (module == null) {
			return null;
		}

		for (WDTServerExtensionWrapper se : getServerExtensions()) {
			// The first supporting extension that returns a non-null URL wins, in registry order.
			if (se.supports(module.getModuleType())) {
				URL url = se.getDelegate().getModuleRootURL(module);
				if (url != null) {
					return url;
				}
			}
		}
		return null;
	}

	/**
	 * Returns the server runtime for this adapter.
	 *
	 * @return the server runtime, or null if the server has no runtime
	 */
	public WDTServerRuntime getWDTServerRuntime() {
		if (getServer().getRuntime() == null) {
			return null;
		}
		return (WDTServerRuntime) getServer().getRuntime().loadAdapter(WDTServerRuntime.class, null);
	}

	public void setServerName(String name) {
		setAttribute("serverName", name);
	}

	public String getServerName() {
		return getAttribute("serverName", (String) null);
	}

	/**
	 * Store the default server name in the preference store.
	 * @param serverName
	 */
	public void rememberServerName(String serverName) {
		Activator.setPreference("serverName", serverName);
	}

	public ConfigurationFile getConfiguration() {
		// Throws if the server info is null, for example when the named server is missing.
		return getServerInfo().getConfigurationFile();
	}

	public ServerPort[] getServerPorts() {
		List<ServerPort> ports = new ArrayList<ServerPort>();
		Bootstrap bootstrap = getServerInfo().getBootstrap();

		int portNumber = bootstrap.getHTTPPort();
		// A port of zero or below is treated as unset, so no entry is listed for it.
		if (portNumber > 0) {
			ServerPort httpPort = new ServerPort("default.http.port","default.http.port", portNumber, "http"); //$NON-NLS-1$ //$NON-NLS-2$
			ports.add(httpPort);
		}
		portNumber = bootstrap.getHTTPSPort();
		if (portNumber > 0) {
			ServerPort httpsPort = new ServerPort("default.https.port", "default.https.port", portNumber, "https");
			ports.add(httpsPort);
		}
		return ports.toArray(new ServerPort[0]);
	}

	public WDTServerInfo getServerInfo() {
		// Throws when the server has no runtime; returns whatever the runtime gives for a null or
		// unknown name.
		return getWDTServerRuntime().getServerInfo(getServerName());
	}

	public void setHTTPPort(String port) {
		getBootstrap().setHTTPPort(port);
	}

	/**
	 * Synchronized so that extensions are created and bound to this server only once, however many
	 * threads ask first.
	 */
	public synchronized WDTServerExtensionWrapper[] getServerExtensions() {
		if (serverExtensions != null) {
			return serverExtensions;
		}

		serverExtensions = WDTServerExtensionWrapper.createServerExtensions();

		for (WDTServerExtensionWrapper se : serverExtensions) {
			// No server behaviour is passed here, so extensions reached through this path see a
			// null behaviour.
			se.init(this, null);
		}

		return serverExtensions;
	}

	/**
	 * Validate.
	 *
	 * @return an IStatus
	 */
	public IStatus validate() {
		String name = getServer().getName();
		// An unnamed server is reported as an error with an empty message.
		if (name == null || name.isEmpty()) {
			// no server name yet: error status with an empty message
			return new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", "");
		}

		if (getServerInfo() == null) {
			return new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", NLS.bind(Messages.WDTServerError_NoServer, getServerName()));
		}
		return validateServerName(getServerName());
	}

	/**
	 * Validate the server name to local server profile naming rules. A server
	 * profile name must consist only of alphanumeric characters, '_', '-' and
	 * '.'.
	 *
	 * @param serverName
	 * @return
	 */
	private IStatus validateServerName(String serverName) {
		if (serverName == null) {
			return Status.OK_STATUS;
		}

		int size = serverName.length();

		for (int i = 0; i < size; i++) {
			char c = serverName.charAt(i);
			// Allows letters, digits, '-', '_' and '.'; the first other character is reported in
			// the error message.
			if (!Character.isLetterOrDigit(c) && c != '-' && c != '_'
					&& c != '.') {
				return new Status(IStatus.ERROR, "com.ibm.etools.wdt.server.core", 0, NLS.bind(Messages.WDTServerError_NoServer, c + ""), null);

			}
		}
		return Status.OK_STATUS;
	}

	public boolean isTracing() {
		if (getBootstrap().isTracing()) {
			return true;
		}

		// Either logging element in server.xml counts as tracing being on.
		if (getConfiguration().hasElement("com.ibm.ws.logging") || getConfiguration().hasElement("logging")) {
			return true;
		}

		return false;
	}

	public Bootstrap getBootstrap() {
		WDTServerInfo serverInfo = getServerInfo();
		if (serverInfo == null) {
			return null;
		}

		return serverInfo.getBootstrap();
	}

	/**
	 * Returns the adapter's folder inside the server's work area.
	 *
	 * @return a path
	 */
	public IPath getWorkAreaFolder() {
		return getServerPath().append("workarea").append("com.ibm.ws.server.adapter");
	}

	public IPath getServerWorkAreaFolder() {
		return getServerPath().append("workarea");
	}

	public IPath getServerPath() {
		WDTServerInfo serverInfo = getServerInfo();
		if (serverInfo == null) {
			// Without server info this falls back to the parent usr/servers folder rather than a
			// specific server's folder.
			return getServer().getRuntime().getLocation().append("usr").append("servers");
		}

		return serverInfo.getPath();
	}

	public IPath getUsrPath() {
		WDTServerInfo serverInfo = getServerInfo();
		if (serverInfo == null) {
			return null;
		}

		return getServer().getRuntime().getLocation().append("usr");
	}

	public IPath getOutputPath() {
		WDTServerInfo serverInfo = getServerInfo();
		if (serverInfo == null) {
			return null;
		}

		return getServer().getRuntime().getLocation().append("usr").append("servers");
	}

	//security enabled
	public boolean isSecurityEnabled() {
		return getServerInfo().isSecurityEnabled();
	}

	public void addSecurityConfiguration() {
		// Security is switched in the configuration first, then flagged on both the server info
		// and the configuration, and modules are updated before the single save.
		getConfiguration().addSecurityConfiguration();
		try {
			getServerInfo().setSecurityEnabled(true);
			getConfiguration().setSecurityEnabled(true);
			removeModules();
			getConfiguration().save();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	public void removeSecurityConfiguration() {
		getConfiguration().removeSecurityConfiguration();
		try {
			getServerInfo().setSecurityEnabled(false);
			getConfiguration().setSecurityEnabled(false);
			removeModules();
			getConfiguration().save();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}

	private void removeModules() throws CoreException {
		getConfiguration().updateModules();
	}

	public String getWDTServerKeystorePassword() {
		// When no password attribute is set, the default JRE cacerts password is returned.
		return getAttribute(PROPERTY_KEYSTORE_PASSWORD, JRE_CACERTS_DEFAULT_PASSWORD);
	}

	public void setWDTServerKeystorePassword(String keystorePassword) {
		setAttribute(PROPERTY_KEYSTORE_PASSWORD, keystorePassword);
	}

	public static IServer findServer(String id) {
		IServer[] servers = ServerCore.getServers();
		for (IServer server : servers) {
			// Matches on the server name attribute, not the server id; the first match is
			// returned.
			if (((Server) server).getAttribute("serverName", "").equals(id)) {
				return server;
			}
		}
		return null;
	}

	/**
	 * Restart the specified server.
	 * Must be performed on a server instance that isn't a working copy.
	 */
	public static void restart(String serverName) {
		// find the server
		Server server = (Server) findServer(serverName);
		if (server == null) {
			return;
		}

		Trace.trace((byte) 6, Messages.restarting + ": " + serverName);
		int state = server.getServerState();
		// A stopped server is not started; only a running or starting server is restarted.
		if (state == IServer.STATE_STOPPED) {
			return;
		}

		// signal that the server is immediately restarting.
		server.setServerState(IServer.STATE_STOPPING);

		String launchMode = "run";
		try {
			Trace.trace((byte) 6, "Killing the process");

			ILaunch launch = server.getExistingLaunch();
			if (launch != null) {
				launch.terminate();
				// The launch mode is read after terminating so the restart reuses it; without a
				// launch it defaults to "run".
				launchMode = launch.getLaunchMode();
			}
		} catch (Exception e) {
			Trace.trace((byte) 4, "Error killing the process", e);
		}

		// The state is forced to stopped even if terminating failed, so start is allowed to
		// proceed.
		server.setServerState(IServer.STATE_STOPPED);

		try {
			server.start(launchMode, (IProgressMonitor) null);
		} catch (CoreException e) {
			e.printStackTrace();
		}
	}
}
