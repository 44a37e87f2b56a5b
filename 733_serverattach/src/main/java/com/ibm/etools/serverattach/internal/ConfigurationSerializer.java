/*
 * Reads saved server-attach configurations from XML mementos, either at a URL or in a workspace
 * file. The load methods read the integer "version" first and return null when it differs from the
 * requested one. Otherwise they build a configuration through the extension registered for that
 * version in RemoteServerAttachPlugin.serverHashtable and hand it its source to reload. The reload
 * methods fill an existing configuration: they pass the memento to reloadValues, then empty and
 * rebuild its deployedApps and removedDeployables lists from the "serverattach-deployables" child.
 * Exceptions are wrapped in a ServerException with the load-failure message, except in
 * load(IResource), which returns null for a CoreException and for a ServerException without a
 * cause.
 */
package com.ibm.etools.serverattach.internal;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.ServerUtil;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.util.MissingDeployable;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.XMLMemento;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Status;

public class ConfigurationSerializer {
	private static final String IBMCopyRight = ContextIds.IBMCopyRight;
	/**
	 * Memento key holding the integer format version that every loader compares with, or reads
	 * alongside, the caller's version.
	 */
	protected static final String VERSION_PROPERTY = "version";
	public static final int GENERIC = 0;
	public static final int WEBSPHERE_V4 = 4;

	public static final int WEBSPHERE_V5 = 5;

	/**
	 * Protected, so the static load methods create an instance only to reach createInstance.
	 */
	protected ConfigurationSerializer() {
		super();
	}

	/**
	 * Create a data instance.
	 * 
	 * @param String
	 *            version
	 * @return com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 */
	protected AbstractServerConfiguration createInstance(String version) {
		// The table is keyed by each extension's version attribute string, so a file whose version
		// is 5 is looked up as "5"; an unknown version yields null.
		IConfigurationElement ce = (IConfigurationElement) RemoteServerAttachPlugin.serverHashtable.get(version);
		if (ce == null)
			return null;

		try {
			// Builds the object named by the element's "configuration" attribute; a creation
			// failure also yields null.
			return (AbstractServerConfiguration) ce.createExecutableExtension("configuration");
		} catch (CoreException e) {
			return null;
		}
	}
	/**
	 * Load the configuration from a URL.
	 * 
	 * @param int
	 *            version - the version number
	 * @param URL
	 *            url - the location of the configuration
	 * @param IProgressMonitor
	 *            monitor - a progress monitor to use, or null
	 * @return com.ibm.etools.server.core.model.IServerConfiguration
	 */
	public static IServerConfiguration load(int version, URL url, IProgressMonitor monitor) throws ServerException {
		try {
			// Normalises the possibly null monitor before beginTask is called on it.
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 3);
			// The memento is parsed here only to read the version; reload parses the same URL
			// again.
			int fileVersion = XMLMemento.loadMemento(url).getInteger(VERSION_PROPERTY).intValue();
			monitor.worked(1);

			// A version mismatch returns null rather than throwing.
			if (version != fileVersion)
				return null;

			ConfigurationSerializer ds = new ConfigurationSerializer();
			AbstractServerConfiguration ri = ds.createInstance(fileVersion + "");
			monitor.worked(1);
			ri.reload(url, monitor);

			monitor.done();
			return ri;
		} catch (Exception e) {
			// Any exception, whether from parsing, creation or reload, is wrapped with its cause
			// kept.
			throw new ServerException(
				new Status(
					Status.ERROR,
					RemoteServerAttachPlugin.PLUGIN_ID,
					0,
					RemoteServerAttachPlugin.getResource("%errorCouldNotLoadConfiguration"),
					e));
		}
	}
	/**
	 * Load the configuration from a workspace resource.
	 * 
	 * @param int
	 *            version - the version number
	 * @param IResource
	 *            resource - the configuration file
	 * @param IProgressMonitor
	 *            monitor - a progress monitor to use, or null
	 * @return com.ibm.etools.server.core.model.IServerConfiguration
	 */
	public static IServerConfiguration load(int version, IResource resource, IProgressMonitor monitor)
		throws ServerException {
		monitor = ProgressUtil.getMonitorFor(monitor);
		monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 3);

		try {
			// Only ServerException and CoreException are caught below, so a resource that is not
			// an IFile raises a ClassCastException that reaches the caller.
			IFile file = (IFile) resource;
			int fileVersion = (XMLMemento.loadMemento(file.getContents())).getInteger(VERSION_PROPERTY).intValue();
			monitor.worked(1);

			if (version != fileVersion)
				return null;

			ConfigurationSerializer ds = new ConfigurationSerializer();
			AbstractServerConfiguration ri = ds.createInstance(fileVersion + "");
			monitor.worked(1);
			ri.reload(resource, monitor);

			monitor.worked(1);
			monitor.done();
			return ri;
		} catch (ServerException ce) {
			// A ServerException that carries a cause is rethrown; one without a cause means the
			// file simply could not be loaded, so null is returned.
			if (ce.getStatus().getException() != null)
				throw ce;
			else {
				monitor.done();
				return null;
			}
		} catch (CoreException e) {
			// A CoreException, for example from getContents, also yields null.
			monitor.done();
			return null;
		}
	}
	/**
	 * Reloads the configuration values and deployables from a URL.
	 * 
	 * @param ri
	 *            com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param version
	 *            int
	 * @param url
	 *            URL
	 * @param monitor
	 *            IProgressMonitor
	 */
	public static void reload(AbstractServerConfiguration ri, int version, URL url, IProgressMonitor monitor)
		throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 2);
			IMemento memento = XMLMemento.loadMemento(url);
			monitor.worked(1);

			// reload the runtime information
			ri.reloadValues(memento);

			// reload the apps
			ri.deployedApps.clear();
			// Both lists are cleared before refilling, so entries from an earlier load never
			// survive a reload.
			ri.removedDeployables.clear();
			memento = memento.getChild("serverattach-deployables");

			// Entries are stored as "deployable0" up to "deployable" + (count - 1); a missing
			// entry is skipped.
			int apps = memento.getInteger("deployableCount").intValue();
			for (int i = 0; i < apps; i++) {
				String listEntry = memento.getString("deployable" + i);

				if (listEntry != null) {
					// The entry is split at its first colon: "a:b:c" gives "a" and "b:c" as the
					// two lookup arguments.
					IDeployable deployable =
						ServerUtil.getDeployable(
							listEntry.substring(0, listEntry.indexOf(":")),
							listEntry.substring(listEntry.indexOf(":") + 1));

					// A deployable that exists goes to deployedApps and one that does not goes to
					// removedDeployables; if no deployable is found, a MissingDeployable built
					// from the same two parts is added to removedDeployables.
					if (deployable != null) {
						if (deployable.exists())
							ri.deployedApps.add(deployable);
						else
							ri.removedDeployables.add(deployable);
					} else
						ri.removedDeployables.add(
							new MissingDeployable(
								listEntry.substring(0, listEntry.indexOf(":")),
								listEntry.substring(listEntry.indexOf(":") + 1)));
				}
			}
			monitor.worked(1);
			monitor.done();

		} catch (Exception e) {
			throw new ServerException(
				new Status(
					Status.ERROR,
					RemoteServerAttachPlugin.PLUGIN_ID,
					0,
					RemoteServerAttachPlugin.getResource("%errorCouldNotLoadConfiguration"),
					e));
		}

	}

	/**
	 * Reloads the configuration values and deployables from a workspace resource.
	 * 
	 * @param ri
	 *            com.ibm.etools.serverattach.internal.AbstractServerConfiguration
	 * @param version
	 *            int
	 * @param resource
	 *            IResource
	 * @param monitor
	 *            IProgressMonitor
	 */
	public static void reload(AbstractServerConfiguration ri, int version, IResource resource, IProgressMonitor monitor)
		throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%loadingTask"), 4);
			IFile file = (IFile) resource;
			// This ServerException is caught by the handler below and rewrapped with the
			// configuration-load message, keeping this one as its cause.
			if (!file.exists()) {
				throw new ServerException(
					new Status(
						Status.ERROR,
						RemoteServerAttachPlugin.PLUGIN_ID,
						0,
						RemoteServerAttachPlugin.getResource("%errorCouldNotLoadInstance"),
						null));
			}

			IMemento memento = (XMLMemento.loadMemento(file.getContents()));
			int fileVersion = memento.getInteger(VERSION_PROPERTY).intValue();
			monitor.worked(1);

			// Unlike load, a version mismatch here is an error, wrapped by the handler below.
			if (version != fileVersion)
				throw new Exception("Wrong version");

			monitor.worked(1);
			ri.reloadValues(memento);

			// reload the apps
			ri.deployedApps.clear();
			ri.removedDeployables.clear();
			monitor.worked(1);
			memento = memento.getChild("serverattach-deployables");
			int apps = memento.getInteger("deployableCount").intValue();
			for (int i = 0; i < apps; i++) {
				// Same "first part:rest" entry format and sorting rules as the URL reload.
				String listEntry = memento.getString("deployable" + i);
				if (listEntry != null) {
					IDeployable deployable =
						ServerUtil.getDeployable(
							listEntry.substring(0, listEntry.indexOf(":")),
							listEntry.substring(listEntry.indexOf(":") + 1));
					if (deployable != null) {
						if (deployable.exists())
							ri.deployedApps.add(deployable);
						else
							ri.removedDeployables.add(deployable);
					} else
						ri.removedDeployables.add(
							new MissingDeployable(
								listEntry.substring(0, listEntry.indexOf(":")),
								listEntry.substring(listEntry.indexOf(":") + 1)));
				}
			}
			monitor.worked(1);
			monitor.done();

		} catch (Exception e) {
			throw new ServerException(
				new Status(
					Status.ERROR,
					RemoteServerAttachPlugin.PLUGIN_ID,
					0,
					RemoteServerAttachPlugin.getResource("%errorCouldNotLoadConfiguration"),
					e));
		}

	}
}
