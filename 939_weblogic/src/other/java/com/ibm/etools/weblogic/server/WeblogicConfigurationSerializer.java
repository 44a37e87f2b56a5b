/*
 * Writes a server configuration to a fixed-name XML file inside a project folder and rebuilds it
 * from that file, read from a workspace folder or a URL. save records the version, name, listen
 * port and local flag. It then writes fields that depend on whether the configuration is local or
 * remote, plus one application element per module. Both public reload methods only locate and
 * parse the file and pass the memento to a private reload. That method checks version and local
 * flag against the configuration and re-adds each stored application module.
 * addUtcApplicationModuleIfNecessary is called before saving and again after loading.
 */
package com.ibm.etools.weblogic.server;

import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.XMLMemento;
import com.ibm.etools.weblogic.server.internal.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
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

public class WeblogicConfigurationSerializer {
	// file name
	public static final String CONFIGURATION_FILE = "weblogic-configuration.xml"; //$NON-NLS-1$
	
	// elements
	public static final String CONFIGURATION_ELEMENT = "weblogic-configuration";
	/**
	 * Version and local flag together decide compatibility; the private reload refuses a memento
	 * when either differs from the configuration being filled.
	 */
	public static final String VERSION_ATTRIBUTE = "version";
	public static final String LOCAL_ATTRIBUTE = "local";
	
	/**
	 * Written and read only for a remote configuration whose version is 61.
	 */
	public static final String SERVER_NAME_ATTRIBUTE = "server-name";
	
	public static final String APPLICATIONS_ELEMENT = "applications";
	public static final String APPLICATION_ELEMENT = "application";
	public static final String NAME_ATTRIBUTE = "name";
	public static final String FILENAME_ATTRIBUTE = "filename";	
	
	/**
	 * These keys sit on each application element, next to its name and filename.
	 */
	public static final String DEPLOY_STATE_ATTRIBUTE = "deploy-state";
	public static final String GENERATE_DEPLOY_CODE_ATTRIBUTE = "generate-deploy-code";
	
	/**
	 * Save the configuration to a folder.
	 * 
	 * @param project
	 * @param folder
	 * @param monitor
	 * @exception ServerException
	 */
	public static void save(WeblogicConfiguration configuration, IProject project, IPath folder, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			// The ten-unit task reports two units for the header fields and three for the
			// application list, and passes sub-monitors to folder creation and the file write.
			monitor.beginTask(ServerPlugin.getResource("%savingTask", new String[] {configuration.getName()}), 10);
			XMLMemento gen = (XMLMemento) XMLMemento.createWriteRoot(CONFIGURATION_ELEMENT);
			gen.putInteger(VERSION_ATTRIBUTE, configuration.getVersion());
			gen.putString("name", configuration.getName());
			gen.putInteger("listen-port", configuration.getListenPort());
			boolean local = configuration.isLocal();
			gen.putBoolean(LOCAL_ATTRIBUTE, local);
			
			// only save appropriate information depending on local/remote
			if (local) {
				gen.putString("domain-name", configuration.getDomainName());
				gen.putBoolean("enable-utc", configuration.isUniversalTestClientEnabled());
			}
			// Both conditions must hold: a remote version-61 configuration writes the server name,
			// while a local one, or one of another version, omits it.
			if (!local && configuration.getVersion() == 61) {
				gen.putString(SERVER_NAME_ATTRIBUTE, configuration.getServerName());
			}	
			monitor.worked(2);
			
			// make sure UTC is up-to-date in the modules
			configuration.addUtcApplicationModuleIfNecessary();
			IMemento applicationsMem = gen.createChild(APPLICATIONS_ELEMENT);
			WeblogicApplicationModule[] modules = configuration.getApplications();
			int size = modules.length;
			// One application element per module, in array order, each carrying name, filename,
			// deploy state and the generate-deploy-code flag.
			for (int i = 0; i < size; i++) {
				WeblogicApplicationModule module = modules[i];
				IMemento mem = applicationsMem.createChild(APPLICATION_ELEMENT);
				mem.putString(NAME_ATTRIBUTE, module.getName());
				mem.putString(FILENAME_ATTRIBUTE, module.getFilename());
				mem.putString(DEPLOY_STATE_ATTRIBUTE, module.getDeployState());
				mem.putBoolean(GENERATE_DEPLOY_CODE_ATTRIBUTE, module.isGenerateDeployCode());
			}
			monitor.worked(3);

			// generate the contents of the config file
			ByteArrayInputStream in = new ByteArrayInputStream(gen.getContents());
			
			// save the contents to the file
			IFolder f = project.getFolder(folder);
			// The folder is created first, since creating a workspace file under a missing parent
			// folder fails.
			if (!f.exists())
				f.create(true, true, ProgressUtil.getSubMonitorFor(monitor, 1));
			// The fixed file name is appended to the given folder path, so config/server1 gives
			// config/server1/weblogic-configuration.xml.
			IFile file = project.getFile(folder.append(CONFIGURATION_FILE));
			// An existing file is overwritten with force and local history kept; otherwise it is
			// created with force.
			if (file.exists())
				file.setContents(in, true, true, ProgressUtil.getSubMonitorFor(monitor, 5));
			else
				file.create(in, true, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (Exception e) {
			Log.trace( "Could not save Weblogic configuration", e);
			// Any failure in save becomes one ServerException whose message includes the cause's
			// localized text.
			String msg = ServerPlugin.getResource("%errorCouldNotSaveConfiguration",new String[] {e.getLocalizedMessage()});
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, msg, e));
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Load the configuration from a folder.
	 * 
	 * @param folder
	 * @param monitor
	 * @exception ServerException
	 */
	public static void reload(WeblogicConfiguration configuration, IResource folderRef, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 10);
			IMemento config = null;
			// Only a folder is read here; the configuration file is looked up inside it by its
			// fixed name.
			if (folderRef instanceof IFolder) {
				IFile file = ((IFolder) folderRef).getFile(CONFIGURATION_FILE);
				Log.trace( "Loading from: " + file.getFullPath().toOSString());
				config = XMLMemento.loadMemento(file.getContents());
			} 
			monitor.worked(5);
			// The remaining five units go to the private reload through a sub-monitor, which
			// begins its own ten-unit task.
			reload(configuration, config, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (ServerException ee) {
			// Rethrown unchanged so the private reload's invalid-configuration message is not
			// replaced by the could-not-load one.
			throw ee;
		} catch (CoreException e) {
			// A CoreException, for example from reading the file contents, becomes a
			// ServerException with the could-not-load message.
			Log.trace( "Could not load Weblogic configuration from " + folderRef, e);
			String msg = ServerPlugin.getResource("%errorCouldNotLoadConfiguration");
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, msg, e));
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Load the configuration from the given URL.
	 * 
	 * @param folderUrl
	 * @param monitor
	 * @exception ServerException
	 */
	public static void reload(WeblogicConfiguration configuration, URL folderUrl, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%loadingTask"), 10);
			// The file name is resolved relative to the folder URL, so a trailing slash matters.
			// For example, file:/ws/cfg/ gives file:/ws/cfg/weblogic-configuration.xml, while
			// file:/ws/cfg gives file:/ws/weblogic-configuration.xml.
			folderUrl = new URL(folderUrl, CONFIGURATION_FILE);
			Log.trace( "Loading from: " + folderUrl);
			IMemento config = XMLMemento.loadMemento(folderUrl);
			monitor.worked(5);
			reload(configuration, config, ProgressUtil.getSubMonitorFor(monitor, 5));
		} catch (ServerException ee) {
			throw ee;
		} catch (IOException e) {
			// A MalformedURLException from the URL constructor is an IOException, so it takes this
			// path as well.
			Log.trace( "Could not load Weblogic configuration from " + folderUrl, e);
			String msg = ServerPlugin.getResource("%errorCouldNotLoadConfiguration");
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, msg, e));
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Reload.
	 * 
	 * @param memento
	 * @exception ServerException
	 */
	private static void reload(WeblogicConfiguration configuration, IMemento memento, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(ServerPlugin.getResource("%reloadingTask"), 10);
			
			// Version is checked first: a file storing 60 for a configuration at 61 throws before
			// any field of the configuration is changed.
			int version = memento.getInteger(VERSION_ATTRIBUTE);
			if (configuration.getVersion() != version) {
				Log.trace( "Version mismatch.  Got " + version + " when expecting " + configuration.getVersion());
				throw new Exception(ServerPlugin.getResource("%versionMismatch"));
			}
			boolean local = memento.getBoolean(LOCAL_ATTRIBUTE);
			// A local file cannot load into a remote configuration or the reverse, since the two
			// write different optional fields.
			if (configuration.isLocal() != local) {
				Log.trace( "Local/remote mismatch. Got " + (local ? "local" : "remote") + " when expecting " + (configuration.isLocal() ? "local" : "remote"));
				throw new Exception(ServerPlugin.getResource("%localRemoteMismatch"));
			}
			configuration.setName(memento.getString("name"));
			configuration.setListenPort(memento.getInteger("listen-port"));
			// These conditional reads mirror save exactly; changing a condition on one side only
			// would lose or misread data.
			if (local) {
				configuration.setDomainName(memento.getString("domain-name"));
				configuration.setUniversalTestClientEnabled(memento.getBoolean("enable-utc"));
			}
			if (!local && version == 61) {
				String serverName = memento.getString(SERVER_NAME_ATTRIBUTE);
				configuration.setServerName(serverName);
			}
			monitor.worked(5);

			// A missing applications element adds no modules. Stored modules are added to whatever
			// the configuration already holds, because nothing here clears its list first.
			IMemento applications = memento.getChild(APPLICATIONS_ELEMENT);
			if (applications != null) {
				IMemento[] mems = applications.getChildren(APPLICATION_ELEMENT);
				int size = mems.length;
				for (int i = 0; i < size; i++) {
					IMemento mem = mems[i];
					String name = mem.getString(NAME_ATTRIBUTE);
					String filename = mem.getString(FILENAME_ATTRIBUTE);
					String deployState = mem.getString(DEPLOY_STATE_ATTRIBUTE);
					boolean generateDeployCode = mem.getBoolean(GENERATE_DEPLOY_CODE_ATTRIBUTE);
					configuration.addApplicationModule(new WeblogicApplicationModule(name, filename, deployState, generateDeployCode));
				}
			}
			// Called after the stored modules are in place, matching the call made in save before
			// writing.
			configuration.addUtcApplicationModuleIfNecessary();
		} catch (Exception e) {
			Log.trace( "Invalid Weblogic configuration at " + memento, e);
			String msg = ServerPlugin.getResource("%errorInvalidConfiguration");
			// Every failure here, including version and local mismatches, becomes a
			// ServerException with the invalid-configuration message and the original as cause.
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.weblogic.server", 0, msg, e));
		} finally {
			monitor.done();
		}
	}
}
