/*
 * Persists a server instance's settings as an XML memento and reads them back. save builds a root
 * element holding a version, up to three installation paths, the local flag, debug port, host and
 * credentials. It then lets the instance add its own state through saveState and writes the bytes
 * to a workspace file. reload reads the same memento from a workspace file or a URL and rejects it
 * when its version differs from the instance's. It then applies the fields in the same order
 * before handing the memento to loadState. getProps separately caches properties read from a file
 * under the plugin's install location.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.XMLMemento;
import com.ibm.etools.weblogic.server.internal.Log;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class WeblogicServerSerializer {
	/**
	 * Attribute key shared by save and reload; the stored integer must equal the instance's
	 * getVersion() or reload rejects the file.
	 */
	private final static String VERSION_ATTRIBUTE = "version";
	/**
	 * Lazily filled cache for getProps; it stays null until a load gets far enough to create the
	 * Properties object.
	 */
	static private Properties props__ = null;

	/**
	 * Resolves the plugin's install URL to a concrete location and loads
	 * internal/install.properties relative to it. Exceptions are caught and ignored. If one occurs
	 * before the Properties object is created, the cache stays null and the next call tries again.
	 * Once the object exists it is cached even if load failed, and later calls return it without
	 * retrying.
	 */
	static public Properties getProps() {
		if (props__ == null) {
			try {
				Plugin plug = (Plugin) ServerPlugin.getInstance();
				URL pluginURL = Platform.resolve(plug.getDescriptor().getInstallURL());
				URL propFile = new URL(pluginURL, "internal/install.properties");
				props__ = new Properties();
				props__.load(propFile.openStream());
			} catch (Exception ex) {}
		}
		return props__;
	}
	
	/**
	 * Load the server from the given URL.
	 * 
	 * @param instance
	 * @param folderURL
	 * @param monitor
	 * @exception ServerException
	 */
	public static void load(WeblogicServer instance, URL folderURL, IProgressMonitor monitor) throws ServerException {
		// Both load overloads only delegate; reload chooses how to read by the runtime type of the
		// folder argument.
		reload(instance, folderURL, monitor);
	}
	
	/**
	 * Load the server from the given resource.
	 * 
	 * @param instance
	 * @param folder
	 * @param monitor
	 * @exception ServerException
	 */
	public static void load(WeblogicServer instance, IResource folder, IProgressMonitor monitor) throws ServerException {
		reload(instance, folder, monitor);
	}
	
	/**
	 * Load the server from a file or URL.
	 * 
	 * @param instance
	 * @param folder
	 * @param monitor
	 * @exception ServerException
	 */
	public static void reload(WeblogicServer instance, Object folder, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			// Four units: parsing, the installation paths, the instance fields with loadState, and
			// the cancel check each report one.
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 4);
			IMemento server = null;
			if (folder instanceof IFile) {
				IFile file = (IFile) folder;
				Log.trace( "Reloading from: " + file.getFullPath().toOSString());
				server = XMLMemento.loadMemento(file.getContents());
			} else if (folder instanceof URL) {
				URL url = (URL) folder;
				Log.trace( "Reloading from: " + url);
				server = XMLMemento.loadMemento(url);
			}
			monitor.worked(1);
			
			// For example, an instance whose getVersion() is 61 rejects a file storing 60; the
			// plain Exception thrown here is caught below and rethrown as a ServerException.
			int version = server.getInteger(VERSION_ATTRIBUTE);
			if (instance.getVersion() != version) {
				Log.trace( "Version mismatch.  Got " + version + " when expecting " + instance.getVersion());
				throw new Exception(ServerPlugin.getResource("%versionMismatch"));
			}
			
			// optional installation directories
			IMemento beaHomeDir = server.getChild("bea-home-dir");
			// Each directory is read only when its child element exists, so a path absent from the
			// file leaves the instance's current value untouched.
			if (beaHomeDir != null) {
				String beaHomeDirStr = beaHomeDir.getString("path");
				Log.trace( "BeaHomeDir=" + beaHomeDirStr);
				instance.setBeaHomeDir(new Path(beaHomeDirStr));
			}
			IMemento installDir = server.getChild("install-dir");
			if (installDir != null) {
				String installDirStr = installDir.getString("path");
				Log.trace( "WlsHomeDir=" + installDirStr);
				instance.setWlsHomeDir(new Path(installDirStr));
			}
			IMemento javaHomeDir = server.getChild("java-home-dir");
			if (javaHomeDir != null) {
				String javaHomeDirStr = javaHomeDir.getString("path");
				Log.trace( "JavaHomeDir=" + javaHomeDirStr);
				instance.setJavaHomeDir(new Path(javaHomeDirStr));
			}
			monitor.worked(1);
			
			// The flag is stored as the text true or false; getBoolean treats anything else as
			// false.
			instance.setLocal(getBoolean(server, "local"));
			instance.setDebugPort(server.getInteger("debug-port"));
			instance.setHost(server.getString("host"));
			instance.setUsername(server.getString("username"));
			instance.setPassword(server.getString("password"));

			// loadState runs after the common fields are set, mirroring saveState in save, so the
			// instance reads its own elements from the same memento.
			instance.loadState(server);
			monitor.worked(1);
			// Cancellation is checked once, after all values have been applied, so a cancelled
			// load has already changed the instance when the error is raised.
			if (monitor.isCanceled())
				throw new Exception(ServerPlugin.getResource("%cancelled"));
			monitor.worked(1);
		} catch (Exception e) {
			Log.trace( "Could not load Weblogic instance from " + folder, e);
			String msg = ServerPlugin.getResource("%errorCouldNotLoadInstance");
			// Every failure, including version mismatch and cancellation, surfaces as one
			// ServerException with the could-not-load message and the original exception as its
			// cause.
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, msg, e));
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Save the server to a file in the project.
	 * 
	 * @param instance
	 * @param project
	 * @param folder
	 * @param monitor
	 * @exception ServerException
	 */
	public static void save(WeblogicServer instance, IProject project, IPath folder, IProgressMonitor monitor) throws ServerException {
		Log.trace( "Saving: " + instance + " to " + project.getName() + " - " + folder.toOSString());
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			// Same four-unit layout as reload, with one unit reported after each section written
			// below.
			monitor.beginTask(ServerPlugin.getResource("%savingTask", new String[] {instance.getName()}), 4);
			XMLMemento server = (XMLMemento) XMLMemento.createWriteRoot("weblogic-instance");
			monitor.worked(1);

			server.putInteger(VERSION_ATTRIBUTE, instance.getVersion());
			
			// optional installation directories
			IPath beaHomeDir = instance.getBeaHomeDir();
			// A directory element is written only when its path is set, matching the optional
			// reads in reload.
			if (beaHomeDir != null) {
				IMemento memento = server.createChild("bea-home-dir");
				memento.putString("path", beaHomeDir.toString());
			}
			IPath installDir = instance.getWlsHomeDir();
			if (installDir != null) {
				IMemento memento = server.createChild("install-dir");
				memento.putString("path", installDir.toString());
			}
			IPath javaHomeDir = instance.getJavaHomeDir();
			if (javaHomeDir != null) {
				IMemento memento = server.createChild("java-home-dir");
				memento.putString("path", javaHomeDir.toString());
			}
			monitor.worked(1);

			// Written as the text true or false, the form getBoolean accepts on reading.
			server.putString("local", instance.isLocal() ? "true" : "false");
			server.putInteger("debug-port", instance.getDebugPort());
			server.putString("host", instance.getHost());
			server.putString("username", instance.getUsername());
			server.putString("password", instance.getPassword());
			monitor.worked(1);
			
			// Called after the common fields so the instance's own elements are appended to the
			// same root before the bytes are taken.
			instance.saveState(server);

			// save the contents to the file
			ByteArrayInputStream in = new ByteArrayInputStream(server.getContents());
			IFile file = project.getFile(folder);
			// An existing file is overwritten with force and local history kept; otherwise the
			// file is created with force, so an out-of-sync workspace copy does not block the
			// write.
			if (file.exists())
				file.setContents(in, true, true, ProgressUtil.getSubMonitorFor(monitor, 1500));
			else
				file.create(in, true, ProgressUtil.getSubMonitorFor(monitor, 1500));
			monitor.worked(1);
		} catch (Exception e) {
			Log.trace(  "Could not save Weblogic instance", e);
			String msg = ServerPlugin.getResource("%errorCouldNotSaveInstance", new String[] {e.getLocalizedMessage()});
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, msg, e));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Returns the boolean value for the given attribute.
	 * @param memento a memento
	 * @param attr a String
	 * @return a boolean
	 */
	private static boolean getBoolean(IMemento memento, String attr) {
		// The literal sits on the left of equals, so a null from a missing attribute yields false
		// instead of throwing.
		return "true".equals(memento.getString(attr));
	}
}
