/*
 * Writes a WebLogic server configuration to an XML file named weblogic-configuration.xml and reads
 * it back into a working copy. All three save overloads build the same XML tree: root attributes
 * for version, name, listen port and local flag, some attributes that depend on version and
 * local/remote, and an applications element with one child per application module. They differ
 * only in where the bytes go: a project-relative workspace folder, a workspace folder, or a plain
 * file-system path. The three public reload overloads each find and parse the file and then hand
 * the parsed tree to one private reload. That private reload rejects a file whose version or local
 * flag differs from the target configuration, then copies the values into it.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.weblogic.server.internal.Log;
import com.ibm.etools.weblogic.server.internal.Translate;
import com.ibm.wtp.server.core.internal.IMemento;
import com.ibm.wtp.server.core.internal.XMLMemento;
import com.ibm.wtp.server.core.util.ProgressUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * Serializes a configuration to or from weblogic-configuration.xml.
 */
public class WeblogicConfigurationSerializer {
	/**
	 * File name appended to whatever folder, path or URL a caller passes; save writes it and
	 * reload reads it.
	 */
	public static final String CONFIGURATION_FILE = "weblogic-configuration.xml";

	public static final String CONFIGURATION_ELEMENT = "weblogic-configuration";

	public static final String VERSION_ATTRIBUTE = "version";

	public static final String LOCAL_ATTRIBUTE = "local";

	public static final String ENABLE_SPLIT_DIR_ATTRIBUTE = "enable-split-dir";

	public static final String SERVER_NAME_ATTRIBUTE = "server-name";

	public static final String APPLICATIONS_ELEMENT = "applications";

	public static final String APPLICATION_ELEMENT = "application";

	public static final String NAME_ATTRIBUTE = "name";

	public static final String FILENAME_ATTRIBUTE = "filename";

	public static final String DEPLOY_STATE_ATTRIBUTE = "deploy-state";

	/**
	 * Saves the configuration within the provided folder.  
	 * The folder need not exist.  The file will always be overwritten.  The file
	 * will be called weblogic-configuration.xml.
	 */
	public static void save(WeblogicConfigurationWorkingCopy config, IProject theProject, IPath theFolderPath, IProgressMonitor monitor) throws CoreException {
		// Every failure in this block, checked or unchecked, is logged and rethrown as one
		// CoreException with a translated save-error message and the original exception as its
		// cause.
		try {
			// ProgressUtil supplies a usable monitor in place of a null one, so the worked and
			// done calls below are safe to make.
			monitor = ProgressUtil.getMonitorFor(monitor);
			// Declares 10 units of work, which the worked calls and sub-monitors below use up in
			// steps.
			monitor.beginTask(Translate.getString("savingTask", new String[] { config.getName() }), 10);

			XMLMemento memento = XMLMemento.createWriteRoot(CONFIGURATION_ELEMENT);
			// The version written here is what reload later compares against the target
			// configuration; a mismatch there rejects the whole file.
			memento.putInteger(VERSION_ATTRIBUTE, config.getVersion());
			memento.putString(NAME_ATTRIBUTE, config.getName());
			memento.putInteger("listen-port", config.getListenPort());
			boolean isLocal = config.isLocal();
			memento.putBoolean(LOCAL_ATTRIBUTE, isLocal);
			// Domain name, test-client flag and (for version 81 only) the split-directory flag are
			// written only for local configurations. Reload reads them back under the same
			// conditions, so the two sides must stay in step.
			if (isLocal) {
				memento.putString("domain-name", config.getDomainName());
				memento.putBoolean("enable-utc", config.isUniversalTestClientEnabled());
				if (config.getVersion() == 81)
					memento.putBoolean(ENABLE_SPLIT_DIR_ATTRIBUTE, config.isSplitDevelopmentDirectoriesEnabled());
			}
			// Server name is written only for a remote version-61 configuration; for example a
			// local 61 or a remote 81 configuration gets no server-name attribute.
			if (!isLocal && config.getVersion() == 61) {
				memento.putString(SERVER_NAME_ATTRIBUTE, config.getServerName());
			}
			monitor.worked(2);

			// must materialize universal test client application before saving
			config.addUtcApplicationModuleIfNecessary();
			// Each module becomes one application child holding name, filename and deploy state,
			// written in the order getApplications returns them; with no modules the applications
			// element is still written, but empty.
			IMemento appsMemento = memento.createChild(APPLICATIONS_ELEMENT);
			WeblogicApplicationModule[] apps = config.getApplications();
			for (int i = 0; i < apps.length; i++) {
				WeblogicApplicationModule app = apps[i];
				IMemento appMemento = appsMemento.createChild(APPLICATION_ELEMENT);
				appMemento.putString(NAME_ATTRIBUTE, app.getName());
				appMemento.putString(FILENAME_ATTRIBUTE, app.getFilename());
				appMemento.putString(DEPLOY_STATE_ATTRIBUTE, app.getDeployState());
			}
			monitor.worked(3);

			// The XML is serialized into memory before any resource is touched, so the folder and
			// file are created only after the whole tree has been built.
			InputStream in = new ByteArrayInputStream(memento.getContents());
			// The folder path is resolved relative to the given project, and the file is resolved
			// from that same path with the file name appended.
			IFolder folder = theProject.getFolder(theFolderPath);
			if (!folder.exists())
				folder.create(true, true, ProgressUtil.getSubMonitorFor(monitor, 1));
			IFile file = theProject.getFile(theFolderPath.append(WeblogicConfigurationSerializer.CONFIGURATION_FILE));
			// An existing file has its contents replaced and a missing one is created; both calls
			// pass force=true.
			if (file.exists())
				file.setContents(in, true, true, ProgressUtil.getSubMonitorFor(monitor, 5));
			else
				file.create(in, true, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (Exception e) {
			com.ibm.etools.weblogic.server.internal.Log.trace("Could not save Weblogic configuration", e);
			String reason = Translate.getString("errorCouldNotSaveConfiguration", new String[] { e.getLocalizedMessage()});
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, e));
		} finally {
			// Runs on success and on failure, so the monitor's task is always ended.
			monitor.done();
		}
	}

	/**
	 * Saves the configuration within the provided folder.  
	 * The folder need not exist.  The file will always be overwritten.  The file
	 * will be called weblogic-configuration.xml.
	 */
	public static void save(WeblogicConfigurationWorkingCopy config, IFolder theFolder, IProgressMonitor monitor) throws CoreException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(Translate.getString("savingTask", new String[] { config.getName()}), 10);

			XMLMemento memento = XMLMemento.createWriteRoot(CONFIGURATION_ELEMENT);
			memento.putInteger(VERSION_ATTRIBUTE, config.getVersion());
			memento.putString(NAME_ATTRIBUTE, config.getName());
			memento.putInteger("listen-port", config.getListenPort());
			boolean isLocal = config.isLocal();
			memento.putBoolean(LOCAL_ATTRIBUTE, isLocal);
			if (isLocal) {
				memento.putString("domain-name", config.getDomainName());
				memento.putBoolean("enable-utc", config.isUniversalTestClientEnabled());
				if (config.getVersion() == 81)
					memento.putBoolean(ENABLE_SPLIT_DIR_ATTRIBUTE, config.isSplitDevelopmentDirectoriesEnabled());
			}
			if (!isLocal && config.getVersion() == 61) {
				memento.putString(SERVER_NAME_ATTRIBUTE, config.getServerName());
			}
			monitor.worked(2);

			// must materialize universal test client application before saving
			config.addUtcApplicationModuleIfNecessary();
			IMemento appsMemento = memento.createChild(APPLICATIONS_ELEMENT);
			WeblogicApplicationModule[] apps = config.getApplications();
			for (int i = 0; i < apps.length; i++) {
				WeblogicApplicationModule app = apps[i];
				IMemento appMemento = appsMemento.createChild(APPLICATION_ELEMENT);
				appMemento.putString(NAME_ATTRIBUTE, app.getName());
				appMemento.putString(FILENAME_ATTRIBUTE, app.getFilename());
				appMemento.putString(DEPLOY_STATE_ATTRIBUTE, app.getDeployState());
			}
			monitor.worked(3);

			// Same tree as the project-based overload; here the folder handle is given directly
			// and the file is looked up inside it.
			InputStream in = new ByteArrayInputStream(memento.getContents());
			if (!theFolder.exists())
				theFolder.create(true, true, ProgressUtil.getSubMonitorFor(monitor, 1));
			IFile file = theFolder.getFile(WeblogicConfigurationSerializer.CONFIGURATION_FILE);
			if (file.exists())
				file.setContents(in, true, true, ProgressUtil.getSubMonitorFor(monitor, 5));
			else
				file.create(in, true, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (Exception e) {
			com.ibm.etools.weblogic.server.internal.Log.trace("Could not save Weblogic configuration", e);
			String reason = Translate.getString("errorCouldNotSaveConfiguration", new String[] { e.getLocalizedMessage()});
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, e));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Saves the configuration within the provided folder.  
	 * The folder need not exist.  The file will always be overwritten.  The file
	 * will be called weblogic-configuration.xml.
	 */
	public static void save(WeblogicConfigurationWorkingCopy config, IPath theFolder, IProgressMonitor monitor) throws CoreException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(Translate.getString("savingTask", new String[] { config.getName()}), 10);

			XMLMemento memento = XMLMemento.createWriteRoot(CONFIGURATION_ELEMENT);
			memento.putInteger(VERSION_ATTRIBUTE, config.getVersion());
			memento.putString(NAME_ATTRIBUTE, config.getName());
			memento.putInteger("listen-port", config.getListenPort());
			boolean isLocal = config.isLocal();
			memento.putBoolean(LOCAL_ATTRIBUTE, isLocal);
			if (isLocal) {
				memento.putString("domain-name", config.getDomainName());
				memento.putBoolean("enable-utc", config.isUniversalTestClientEnabled());
				if (config.getVersion() == 81)
					memento.putBoolean(ENABLE_SPLIT_DIR_ATTRIBUTE, config.isSplitDevelopmentDirectoriesEnabled());
			}
			if (!isLocal && config.getVersion() == 61) {
				memento.putString(SERVER_NAME_ATTRIBUTE, config.getServerName());
			}
			monitor.worked(2);

			// must materialize universal test client application before saving
			config.addUtcApplicationModuleIfNecessary();
			IMemento appsMemento = memento.createChild(APPLICATIONS_ELEMENT);
			WeblogicApplicationModule[] apps = config.getApplications();
			for (int i = 0; i < apps.length; i++) {
				WeblogicApplicationModule app = apps[i];
				IMemento appMemento = appsMemento.createChild(APPLICATION_ELEMENT);
				appMemento.putString(NAME_ATTRIBUTE, app.getName());
				appMemento.putString(FILENAME_ATTRIBUTE, app.getFilename());
				appMemento.putString(DEPLOY_STATE_ATTRIBUTE, app.getDeployState());
			}
			monitor.worked(3);

			// Writes outside the workspace: java.io checks the folder and memento.saveToFile
			// writes to an operating-system path, so the workspace resource tree is not told of
			// the change.
			InputStream in = new ByteArrayInputStream(memento.getContents());
			File folder = theFolder.toFile();
			// File.mkdir creates a single directory level, so this step relies on the parent of
			// theFolder already existing.
			if (!folder.exists())
				theFolder.toFile().mkdir();

			memento.saveToFile(theFolder.append(WeblogicConfigurationSerializer.CONFIGURATION_FILE).toOSString());
		} catch (Exception e) {
			com.ibm.etools.weblogic.server.internal.Log.trace("Could not save Weblogic configuration", e);
			String reason = Translate.getString("errorCouldNotSaveConfiguration", new String[] { e.getLocalizedMessage()});
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, e));
		} finally {
			monitor.done();
		}
	}

	/*
	 * Populates a configuration with data in a file located at the provided
	 * configuration folder.  @param config The configuration file to populate with
	 * data.
	 * @param theFolder The path to the folder containing weblogic-configuration.xml file.
	 */
	public static void reload(WeblogicConfigurationWorkingCopy config, IPath theFolder, IProgressMonitor monitor) throws CoreException {
		// Parsing takes half of the 10 units and filling in the configuration takes the other
		// half, through a sub-monitor given to the private reload.
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(Translate.getString("loadingTask"), 10);
			IMemento memento = null;

			IPath filePath = theFolder.append(WeblogicConfigurationSerializer.CONFIGURATION_FILE);
			Log.trace("Loading from: " + filePath.toOSString());
			// Reads straight from the file system by OS path rather than through workspace
			// resources.
			memento = XMLMemento.loadMemento(filePath.toOSString());

			monitor.worked(5);
			reload(config, memento, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (CoreException ce) {
			Log.trace("Could not load Weblogic configuration from " + theFolder.append(WeblogicConfigurationSerializer.CONFIGURATION_FILE).toOSString(), ce);
			String reason = Translate.getString("errorCouldNotLoadConfiguration");
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, ce));
		} catch (IOException ioe) {
			Log.trace("Could not load Weblogic configuration from " + theFolder.append(WeblogicConfigurationSerializer.CONFIGURATION_FILE).toOSString(), ioe);
			String reason = Translate.getString("errorCouldNotLoadConfiguration");
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, ioe));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Populates a configuration with data in a file located at the provided
	 * configuration folder.  @param config The configuration file to populate with
	 * data.
	 * @param theFolder The folder containing weblogic-configuration.xml file.
	 */
	public static void reload(WeblogicConfigurationWorkingCopy config, IResource theFolder, IProgressMonitor monitor) throws CoreException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(Translate.getString("loadingTask"), 10);
			IMemento memento = null;
			// Only a folder resource is read. For any other resource type memento stays null, and
			// the private reload's failure on it is reported as an invalid configuration.
			if (theFolder instanceof IFolder) {
				IFolder folder = (IFolder) theFolder;
				IFile file = folder.getFile(WeblogicConfigurationSerializer.CONFIGURATION_FILE);
				Log.trace("Loading from: " + file.getFullPath().toOSString());
				// Reads through the workspace, so a missing file shows up as a CoreException from
				// getContents rather than an IOException.
				InputStream in = file.getContents();
				memento = XMLMemento.loadMemento(in);
			}
			monitor.worked(5);
			reload(config, memento, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (CoreException ce) {
			Log.trace("Could not load Weblogic configuration from " + theFolder, ce);
			String reason = Translate.getString("errorCouldNotLoadConfiguration");
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, ce));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Populates a configuration with data in a file located at the provided
	 * configuration folder.
	 * @param config The configuration file to populate with data.
	 * @param u The URL of the folder containing weblogic-configuration.xml file.
	 * @throws CoreException if the file is not found or can't be loaded
	 */
	public static void reload(WeblogicConfigurationWorkingCopy config, URL u, IProgressMonitor monitor) throws CoreException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(Translate.getString("loadingTask"), 10);

			// Resolves the file name against u using standard URL rules: file:/a/b/ becomes
			// file:/a/b/weblogic-configuration.xml, but file:/a/b (no trailing slash) becomes
			// file:/a/weblogic-configuration.xml.
			u = new URL(u, WeblogicConfigurationSerializer.CONFIGURATION_FILE);
			Log.trace("Loading from: " + u);
			IMemento memento = XMLMemento.loadMemento(u);
			monitor.worked(5);
			reload(config, memento, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (CoreException se) {
			throw se;
		} catch (IOException ioe) {
			Log.trace("Could not load Weblogic configuration from " + u, ioe);
			String reason = Translate.getString("errorCouldNotLoadConfiguration");
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, ioe));
		} finally {
			monitor.done();
		}
	}

	/*
	 * Populates the configuration with data from the provided memento.
	 */
	private static void reload(WeblogicConfigurationWorkingCopy config, IMemento memento, IProgressMonitor monitor) throws CoreException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(Translate.getString("reloadingTask"), 10);

			// Version and local flag are checked before anything is copied, so a rejected file
			// leaves the configuration as it was; for example a target of version 81 and a file
			// saying 61 fails here.
			int version = memento.getInteger(VERSION_ATTRIBUTE);
			if (config.getVersion() != version) {
				Log.trace("Version mismatch.  Got " + version + " when expecting " + config.getVersion());
				// This plain Exception is caught below and turned into a CoreException with the
				// invalid-configuration message.
				throw new Exception(Translate.getString("versionMismatch"));
			}
			boolean isLocal = memento.getBoolean(LOCAL_ATTRIBUTE);
			if (config.isLocal() != isLocal) {
				Log.trace("Local/remote mismatch. Got " + (isLocal ? "local" : "remote") + " when expecting " + (config.isLocal() ? "local" : "remote"));
				throw new Exception(Translate.getString("localRemoteMismatch"));
			}
			// These setters are the working copy's, which do nothing while it has no server
			// working copy set through initialize.
			config.setName(memento.getString(NAME_ATTRIBUTE));
			config.setListenPort(memento.getInteger("listen-port"));
			if (isLocal) {
				config.setDomainName(memento.getString("domain-name"));
				config.setUniversalTestClientEnabled(memento.getBoolean("enable-utc"));
				// Mirrors the conditions in save: split-directory only for local version 81, and
				// server name only for remote version 61.
				if (version == 81)
					config.setSplitDevelopmentDirectoriesEnabled(memento.getBoolean(ENABLE_SPLIT_DIR_ATTRIBUTE));
			}
			if (!isLocal && version == 61) {
				config.setServerName(memento.getString(SERVER_NAME_ATTRIBUTE));
			}

			monitor.worked(5);
			IMemento appsMemento = memento.getChild(APPLICATIONS_ELEMENT);
			// A file with no applications element simply adds no modules, and loading goes on.
			if (appsMemento != null) {
				IMemento[] children = appsMemento.getChildren(APPLICATION_ELEMENT);
				for (int i = 0; i < children.length; i++) {
					IMemento child = children[i];
					String name = child.getString(NAME_ATTRIBUTE);
					String filename = child.getString(FILENAME_ATTRIBUTE);
					String deployState = child.getString(DEPLOY_STATE_ATTRIBUTE);
					// Added through addApplicationModule, which skips modules already in the list
					// and fires an applications-add event for each new one.
					config.addApplicationModule(new WeblogicApplicationModule(name, filename, deployState));
				}
			}
			// Run after loading so that a file saved with the test client enabled but without its
			// module still ends up with one.
			config.addUtcApplicationModuleIfNecessary();
		} catch (Exception e) {
			com.ibm.etools.weblogic.server.internal.Log.trace("Invalid Weblogic configuration at " + memento, e);
			String reason = Translate.getString("errorInvalidConfiguration");
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, reason, e));
		} finally {
			monitor.done();
		}
	}
}
