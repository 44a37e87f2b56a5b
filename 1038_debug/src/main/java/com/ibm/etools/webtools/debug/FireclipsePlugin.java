package com.ibm.etools.webtools.debug;

import com.ibm.etools.webtools.debug.config.SaveParticipant;
import com.ibm.etools.webtools.debug.console.FireclipseConsoleFerry;
import com.ibm.etools.webtools.debug.help.HelpfulErrorDialog;
import com.ibm.etools.webtools.debug.launch.FirefoxMonitor;
import com.ibm.etools.webtools.debug.launch.LaunchConfigurationDelegate;
import com.ibm.etools.webtools.debug.launch.LaunchableURL;
import com.ibm.etools.webtools.debug.launch.StdoutProgressMonitor;
import com.ibm.etools.webtools.debug.server.ServerControl;
import com.ibm.etools.webtools.debug.server.UpdateNotificationNanolet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ISavedState;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.ILaunchConfigurationDelegate;
import org.eclipse.jface.dialogs.IconAndMessageDialog;
import org.eclipse.jface.preference.IPersistentPreferenceStore;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.console.ConsolePlugin;
import org.eclipse.ui.console.IConsole;
import org.eclipse.ui.console.IConsoleManager;
import org.eclipse.ui.console.IOConsole;
import org.eclipse.ui.console.IOConsoleOutputStream;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.w3c.dom.Document;

/**
 * The plugin for Firefox...
 * 
 * 
 */
public class FireclipsePlugin extends AbstractUIPlugin {
	/**
	 * The unique identifier constant of this plug-in
	 */
	public static final String PLUGIN_ID = "com.ibm.etools.webtools.debug"; //$NON-NLS-1$

	/**
	 * The unique identifier constant of the builder
	 * 
	 */
	public static final String BUILDER_ID = "com.ibm.etools.webtools.debug.build.Builder"; //$NON-NLS-1$

	/**
	 * Returns the unique identifier constant of the nautre of the fireclipse
	 * project.
	 * 
	 */
	public final static String NATURE_ID = PLUGIN_ID + ".nature"; //$NON-NLS-1$

	/**
	 * Is Fireclipse debugging activated on production systems?
	 */
	private static boolean debug() {
		String debugOption = "com.ibm.etools.webtools.debug/debug"; //$NON-NLS-1$
		String optionValue =

		Platform.getDebugOption(debugOption);
		// Returns true only when the plugin instance exists, the platform runs in debug mode, and
		// the option equals "true" in any letter case. Before start and after stop it is always
		// false.
		if (getInstance() != null && getInstance().isDebugging()
				&& ("true".equalsIgnoreCase(optionValue))) { //$NON-NLS-1$
			return true;
		}

		return false;
	}

	/**
	 * log error message and program stack trace to the Eclipse error log
	 * 
	 * @param message
	 *            - detailed message about problem
	 * @param ex
	 *            - exception (if any) that caused the problem. If it isn't
	 *            there, use new Exception().fillInStackTrace()
	 */
	public static synchronized void logErrorMessage(String message, Throwable ex) {
		// A null message is logged as an empty one. getInstance() must be non-null, so the plugin
		// must be started.
		if (message == null) {
			message = ""; //$NON-NLS-1$
		}
		Status e;
		if (ex != null) {
			e = new Status(IStatus.ERROR, PLUGIN_ID, 0, message, ex);
		} else {
			e = new Status(IStatus.ERROR, PLUGIN_ID, message);
		}
		getInstance().getLog().log(e);
		// if debugging on, show errors on Debug output stream, e.g. System.err!
		if (debug()) {
			System.err.println(e.toString());
		}
	}

	/**
	 * log an informational message and program stack trace to the Eclipse error
	 * log
	 * 
	 * @param message
	 *            - detailed message
	 * @param ex
	 *            - exception (if any) that illustrates message. If it isn't
	 *            there, use new Exception().fillInStackTrace()
	 */
	public static synchronized void logTraceMessage(String message, Throwable ex) {
		// Same rules as logErrorMessage, but at INFO severity.
		if (message == null) {
			message = ""; //$NON-NLS-1$
		}
		Status e;
		if (ex != null) {
			e = new Status(IStatus.INFO, PLUGIN_ID, 0, message, ex);
		} else {
			e = new Status(IStatus.INFO, PLUGIN_ID, message);
		}
		getInstance().getLog().log(e);
		// if debugging on, show errors on Debug output stream, e.g. System.err!
		if (debug()) {
			System.err.println(e.toString());
		}
	}

	/**
	 * log an informational message to the Eclipse error log, only when
	 * debugging
	 * 
	 * @param message
	 *            - message to be logged
	 */
	public static void logMessage(String message) {
		// Nothing is logged unless debug() is true.
		if (debug()) {
			logTraceMessage(message, null);
		}
	}

	// space for our singular resource:
	protected static FireclipsePlugin INSTANCE;

	public static FireclipsePlugin getInstance() {
		return INSTANCE;
	}

	/**
	 * Fireclipse pass-thru of String, for interface for consistency
	 * 
	 */
	public IStringOfferer getUpdateMessageOfferer() {
		return getUpdateFerry();
	}

	/**
	 * Fireclipse pass-thru of String, for interface for consistency
	 * 
	 */
	public IStringAcceptor getUpdateMessageAcceptor() {
		return getUpdateFerry();
	}

	private StringQueue getUpdateFerry() {
		// Created on first use. Both the offerer and acceptor getters return this same queue
		// object, so producer and consumer share one queue.
		if (update_ferry == null) {
			update_ferry =

			new StringQueue(
					(UpdateNotificationNanolet.getTimeoutMessage()),

					7);
		}
		return update_ferry;
	}

	public IStringAcceptor getVersionAcceptor() {
		return getVersionFerry();
	}

	public IStringOfferer getVersionOfferer() {
		return getVersionFerry();
	}

	private StringQueue getVersionFerry() {
		// Lazily created, and shared by getVersionAcceptor and getVersionOfferer like the update
		// queue.
		if (version_ferry == null) {
			version_ferry =

			new StringQueue(
					(FirefoxMonitor.getTimeoutMessage()),

					10);
		}
		return version_ferry;
	}

	/**
	 * TODO: get rid of?
	 */
	public org.eclipse.jface.preference.IPreferenceStore getPreferenceStore() {
		return null;
	}

	private String _help_url = null;
	/**
	 * variable for name of preference store 'servers'. The element is a String
	 * 
	 */
	static final String FIRECLIPSE_SERVER_HOSTNAME = "server_hostname"; //$NON-NLS-1$
	/**
	 * default value for preference store 'servers', as returned by getStore()
	 * 
	 */
	public final static String FIRECLIPSE_SERVER_HOSTNAME_DEFAULT = "localhost"; //$NON-NLS-1$

	/**
	 * variable for name of preference store 'server_ports'.
	 * 
	 */
	public static final String FIRECLIPSE_SERVER_PORT = "server_port"; //$NON-NLS-1$
	/**
	 * default value for preference store 'server_ports', as returned by
	 * getStore()
	 * 
	 */
	public final static int FIRECLIPSE_SERVER_PORT_DEFAULT = 63636;

	private int serverPort = 0;

	public final static String FIRECLIPSE_FULL_BUILD_LAUNCHES = "full_build_launches"; //$NON-NLS-1$
	/**
	 * default value for preference store 'full_build_launches', as returned by
	 * getStore()
	 * 
	 */
	final static boolean FIRECLIPSE_FULL_BUILD_LAUNCHES_DEFAULT = false;

	/**
	 * default security token
	 * 
	 */
	public final static String SECURITY_TOKEN_DEFAULT = "1337"; //$NON-NLS-1$

	/**
	 * token for our servlet from Fireclipse
	 * 
	 */
	private String _fireclipse_security_token = SECURITY_TOKEN_DEFAULT;

	/**
	 * Default name for Firebug configurations. This name is shown in the
	 * Eclipse menu use to debug launches.
	 * 
	 */
	public final static String LAUNCH_CONFIG_TYPE_NAME = "Web Browser"; //$NON-NLS-1$

	public final static String LAUNCH_CONFIG_HELP_URL = "/doc/CreateLaunchConfiguration.htm"; //$NON-NLS-1$

	public boolean _full_build_launch = FIRECLIPSE_FULL_BUILD_LAUNCHES_DEFAULT;

	private PreferenceStore _store;
	private String _preference_file_name;
	public FireclipseConsoleFerry console_ferry;

	// this is an ugly way to get the result of a message send
	// to the update manager across threads.
	protected StringQueue update_ferry;
	protected StringQueue version_ferry;
	private String configurationTypeIcon;
	private String configurationTypeName;
	private String pathToFirefoxProfile;

	/**
	 * keep track (best effort) of where Firebug install failed; there's
	 * probably more than one way it could fail so we keep this as a setting in
	 * case we wish to do the same action 2x. Null means it's OK
	 */
	private String firebugInstallFailure = Messages.FireclipsePlugin_Unset;

	/**
	 * file name for extension properties
	 */
	public final static String PROJECT_SETTINGS_FILENAME = ".webtools.debug.txt"; //$NON-NLS-1$

	/**
	 * initialize the default preferences. Called during loading of
	 * preferenceStore.
	 */
	protected void initializeDefaultPreferences(
			org.eclipse.jface.preference.IPreferenceStore store) {
		store.setDefault(FIRECLIPSE_SERVER_HOSTNAME,
				FIRECLIPSE_SERVER_HOSTNAME_DEFAULT);
		store.setDefault(FIRECLIPSE_SERVER_PORT, FIRECLIPSE_SERVER_PORT_DEFAULT);
		store.setDefault(FIRECLIPSE_FULL_BUILD_LAUNCHES,
				FIRECLIPSE_FULL_BUILD_LAUNCHES_DEFAULT);
	}

	public IPersistentPreferenceStore getPersistentPreferenceStore() {

		// Built once from the plugin state location, so this must run after the bundle has
		// started.
		if (_store == null) {
			// we have to do it ourselves :-(
			_preference_file_name = getStateLocation().append(
					"WebtoolsDebugPreferences.txt").toOSString(); //$NON-NLS-1$
			_store = new PreferenceStore(_preference_file_name);
			try {
				_store.load();
			} catch (FileNotFoundException fnfe) {
				if (debug()) {
					logTraceMessage(
							new StringBuilder(
									"Failed to find preferences file ") //$NON-NLS-1$
									.append(_preference_file_name)
									.append("; creating new file from defaults") //$NON-NLS-1$
									.toString(), fnfe);
				}
				// default only if store is missing, went away, was on read only
				// etc.
				saveThePreferenceStore();
			} catch (IOException e) {
				if (debug()) {
					logTraceMessage(
							"Failed to load preferences, continuing with defaults", e); //$NON-NLS-1$
				}
			}
			// Defaults are set after loading. Values read from the file keep precedence over these
			// defaults.
			initializeDefaultPreferences(_store);

		}
		return _store;
	}

	/**
	 * read any valid preferences from disk
	 */
	public void loadFromPreferenceStore() {
		IPreferenceStore store = getPersistentPreferenceStore();
		// Runs before the boolean is read because it may stop and restart the HTTP server on a new
		// port.
		propagatePortChange(store);
		_full_build_launch =

		store.getBoolean(FIRECLIPSE_FULL_BUILD_LAUNCHES);
		if (debug()) {
			System.out.println(new StringBuilder(
					"FireclipsePlugin loadFromPreferenceStore port=") //$NON-NLS-1$
					.append(serverPort).append(" full build launch=") //$NON-NLS-1$
					.append(_full_build_launch).toString());
		}

	}

	/**
	 * check if they user changed our server port in the Preferences. If so, try
	 * to load up a local server instance on that port.
	 * 
	 * @param store
	 */
	private void propagatePortChange(IPreferenceStore store) {
		// At startup serverPort is 0, so any stored port other than 0 counts as a change and
		// starts the server. If the stored port is 0, this returns at once and no server is
		// started here.
		int prefServerPort = store.getInt(FIRECLIPSE_SERVER_PORT);
		if (prefServerPort == this.serverPort)
			return;
		try {
			// serverIsAlive only tests serverURL, so stopServer runs whenever a URL is set.
			// serverControl must then be non-null.
			if (serverIsAlive()) {
				// if server is alive, we tell it to stop.
				stopServer();
			}
			// check if we needed to advance the port
			serverPort = getFreeServerPort(prefServerPort);
			startServer();
		} catch (Exception e) {
			showError(e, Messages.FireclipsePlugin_Failed_to_start_HTTP_server);
		}
	}

	/**
	 * return a free number for a local server port on this machine. Will start
	 * at startingPort, and keep incrementing until it finds a free port on the
	 * local machine; will return 0 if it can't find one.
	 * 
	 * @param startingPort
	 * @return port available on local machine, e.g. socket can be created.
	 */
	public static int getFreeServerPort(int startingPort) {
		// Tries each port from startingPort through 65533. A startingPort of 65534 or more skips
		// the loop and goes straight to an OS-assigned port. Returns 0 only when even that fails.
		int port = startingPort;
		// increment up to max port
		while (port < 65534) {
			try {
				ServerSocket s =

				new ServerSocket(port);
				s.close(); // close right away; just testing for now.
				return port;
			} catch (IOException e) {
				if (debug()) {
					System.out.println(new StringBuilder(
							"FireclipsePlugin.getFreeServerPort(),  port taken:") //$NON-NLS-1$
							.append(port).append(".").toString()); //$NON-NLS-1$
				}
				port++;
			}
		}
		// finally, try passing 0 to get a port the OS assigns to us
		try {
			ServerSocket s =

			new ServerSocket(0);
			port = s.getLocalPort();
			s.close(); // close right away; just testing for now.
			return port;
		} catch (IOException e) {
			if (debug()) {
				System.out
						.println("FireclipsePlugin.getFreeServerPort(),  can not get free port"); //$NON-NLS-1$
			}
			return 0;
		}
	}

	/**
	 * save the preference store to disk as [workspace]
	 */
	public void saveThePreferenceStore() {
		IPersistentPreferenceStore store = this.getPersistentPreferenceStore();
		try {
			store.save();
			if (debug()) {
				System.out.println(new StringBuilder(
						"FireclipsePlugin saveThePreferenceStore").toString()); //$NON-NLS-1$
			}
		} catch (IOException e) {
			// shouldn't happen
			showError(e, Messages.FireclipsePlugin_Failed_to_store_preferences);
		}

	}

	/**
	 * returns the path in the workspace for our Firefox profile
	 */

	public String getPathToFirefoxProfile(IProgressMonitor monitor) {
		// The canonical path is cached only on success. Each failure returns null and shows an
		// error, so the next call tries again. monitor must be non-null.
		if (pathToFirefoxProfile == null) {
			monitor.beginTask(Messages.FireclipsePlugin_Get_path_to_workspace_Firefox_Profile,
					100);
			IPath pluginStatePath = FireclipsePlugin.getInstance()
					.getStateLocation();
			IPath path = pluginStatePath.append("Firefox/Profiles/webtools/"); //$NON-NLS-1$
			File profileDirectory = path.toFile();
			// hmm, some test points makes this a file, not a folder; cruft can
			// easily do that
			monitor.subTask(Messages.FireclipsePlugin_check_that_directory_exists);
			if (!profileDirectory.exists()) {
				if (!profileDirectory.mkdirs()) {
					showError(Messages
							.bind(
									Messages.FireclipsePlugin_Could_not_make_a_directory_for_Firefox_profiles_at_,
									path.toOSString()));
					return null;
				}
			} else if (!profileDirectory.isDirectory()) {
				showError(Messages.bind(
						Messages.FireclipsePlugin_A_file_at_, path.toOSString()));
				return null;
			}
			monitor.subTask(Messages.FireclipsePlugin_directory_exists);
			try {
				pathToFirefoxProfile = profileDirectory.getCanonicalPath();
			} catch (IOException e) {
				showError(
						e,
						Messages.FireclipsePlugin_Cannot_get_the_path_to_the_profile_directory);
				return null;
			}
			monitor
					.subTask(Messages.bind(
							Messages.FireclipsePlugin_directory_is_,
							pathToFirefoxProfile));
		}
		return pathToFirefoxProfile;
	}

	/**
	 * Installs the Firebug and Fireclipse extensions directly into the
	 * workspace Firefox profile if they are missing. Returns a message saying
	 * where the install failed, or null if all is well.
	 * 
	 * @param monitor
	 *            to show progress; the plugin's monitor is used if null
	 */

	public String findWhereFirebugInstallFailed(IProgressMonitor monitor) {

		// Returns null only when both extensions are present or installed. The first failure
		// returns at once.
		if (monitor == null) {
			monitor = getInstance().getProgressMonitor();
		}
		String profile = getPathToFirefoxProfile(monitor);
		if (profile == null) {
			return Messages.FireclipsePlugin_Failed_to_find_Firefox_profile_in_the__metadata_for_this_workspace;
		}
		IPath path = new Path(profile);
		// we're in business; there is a profile we can use, so set it up with
		// firebug that we store here on the workspace
		IPath ext =

		path.append("extensions"); //$NON-NLS-1$
		File extensionsDirectory = ext.toFile();

		monitor.subTask(Messages.bind(
				Messages.FireclipsePlugin_Check_for_extensions_directory_at_,
				extensionsDirectory.getPath()));

		if (!extensionsDirectory.exists()) {
			// might have to make it
			if (!extensionsDirectory.mkdirs()) {
				return Messages
						.bind(
								Messages.FireclipsePlugin_Firefox_extensions_directory_could_not_be_created_at_,
								ext.toOSString());
			}
			// Rechecked after mkdirs, since a true result alone is not trusted here.
			if (!extensionsDirectory.exists()) {
				return Messages.bind(
						Messages.FireclipsePlugin_Firefox_Extensions_path_does_not_exist_at_,
						ext.toOSString());
			}
		}
		if (!extensionsDirectory.isDirectory()) {
			return Messages
					.bind(
							Messages.FireclipsePlugin_Firefox_Extensions_path_exists_but_is_not_a_directory_at_,
							ext.toOSString());
		}
		monitor
				.subTask(Messages.FireclipsePlugin_Extensions_directory_exists__check_for_extensions);

		String[] extensions =

		extensionsDirectory.list();
		boolean fireclipse = false;
		boolean firebug = false;
		for (int i = 0; i < extensions.length; i++) {
			// Extensions are recognised by directory-name prefix, so any version suffix after the
			// '@' prefix still counts as installed.
			if (extensions[i].indexOf("firebug@") == 0) { //$NON-NLS-1$
				firebug = true;
			}
			if (extensions[i].indexOf("fireclipse@") == 0) { //$NON-NLS-1$
				fireclipse = true;
			}
		}
		// Firebug is installed before Fireclipse. A Firebug failure returns before the Fireclipse
		// install is attempted.
		if (!firebug) {
			String firebugInstallationProblems =

			null;

			IPath extPath = new Path(extensionsDirectory.getPath());
			IPath fbug = extPath.append("firebug@software.joehewitt.com"); //$NON-NLS-1$

			monitor.setTaskName(Messages.bind(
					Messages.FireclipsePlugin_Installing_Firebug_extension_at_,
					fbug));

			firebugInstallationProblems =

					installFirefoxExtension(
							"extensions/firebug", fbug, monitor); //$NON-NLS-1$
			if (firebugInstallationProblems != null) {
				return Messages
						.bind(
								Messages.FireclipsePlugin_Could_not_install_firebug_extension_in_Firefox_profile_at_,
								ext.toOSString(), firebugInstallationProblems);
			}
		}
		if (!fireclipse) {
			String fireclipseInstallationProblems =

			null;

			IPath extPath = new Path(extensionsDirectory.getPath());
			IPath fireclipse_directory =

			extPath.append("fireclipse@extension-dev.example"); //$NON-NLS-1$

			monitor
					.setTaskName(Messages
							.bind(
									Messages.FireclipsePlugin_Installing_eclipse_Firefox_extension_at_,
									fireclipse_directory));

			fireclipseInstallationProblems =

					installFirefoxExtension(
							"extensions/fireclipse", fireclipse_directory, monitor); //$NON-NLS-1$
			if (fireclipseInstallationProblems != null) {
				return Messages
						.bind(
								Messages.FireclipsePlugin_Could_not_install_eclipse_extension_in_Firefox_profile_at_,
								ext.toOSString(), fireclipseInstallationProblems);
			}
		}
		monitor.subTask(Messages.FireclipsePlugin_Firefox_profile_is_ready);
		return null;
	}

	/**
	 * unzip a specific extension from the plugin bundle
	 * 
	 * @param from
	 *            - directory inside plugin.xml bundle to extract
	 * @param extensionDirectoryPath
	 *            - the full unzip path, e.g. under profile/extensions; e.g.
	 *            profile/extensions/firebug
	 * @param monitor
	 *            to show progress
	 */
	private String installFirefoxExtension(String from,
			IPath extensionDirectoryPath, IProgressMonitor monitor) {
		File extensionDirectory = extensionDirectoryPath.toFile();
		// mkdir creates only the last level, so the extensions directory must already exist, as
		// ensured by findWhereFirebugInstallFailed.
		if ((!extensionDirectory.exists()) && (!extensionDirectory.mkdir())) {
			return Messages
					.bind(Messages.FireclipsePlugin_Failed_to_create_directory_for_extension__,
							extensionDirectory.getPath());
		}
		Bundle bundle = FireclipsePlugin.getInstance().getBundle();
		Enumeration e = bundle.getEntryPaths("extensions"); //$NON-NLS-1$
		if (e == null) {
			return Messages.bind(
					Messages.FireclipsePlugin_Failed_to_find__extensions__in_plugin_,
					FireclipsePlugin.getInstance().getBundle().getSymbolicName());
		}
		while (e.hasMoreElements()) {
			String ext =

			e.nextElement().toString();
			// Prefix match over the bundle's "extensions" entries. The first entry in enumeration
			// order that starts with from is unzipped, and the others are ignored.
			if (ext.startsWith(from)) {

				IPath path = new Path(ext);
				return unzip(path, extensionDirectory, monitor);
			}
		}
		return Messages.bind(
				Messages.FireclipsePlugin_Failed_to_find_,
				from,
				FireclipsePlugin.getInstance().getBundle().getSymbolicName());

	}

	private int BUFFER_SIZE = 4096;

	/**
	 * extract files from a path, e.g. "extensions/fireclipse", to a directory
	 * on disk.
	 * 
	 * @param path
	 *            - IPath for resource, relative to plugin, e.g.
	 *            "extensions/fireclipse"
	 * @param extensionDirectory
	 *            - File for destination directory; will be unzipped here
	 * @return null if all is well, is a message if there was a problem
	 */
	private String unzip(IPath path, File extensionDirectory,
			IProgressMonitor monitor) {
		try {
			InputStream in =

			FileLocator.openStream(FireclipsePlugin.getInstance().getBundle(),
					path, false);
			ZipInputStream zis = new ZipInputStream(
					new BufferedInputStream(in));
			ZipEntry entry;
			monitor.subTask(Messages.bind(
					Messages.FireclipsePlugin_unzipping_, path));
			// Entry names are resolved under extensionDirectory. A file entry needs its parent
			// directory to exist already, either through an earlier directory entry in the archive
			// or because it sits at the top level. Otherwise the FileOutputStream fails and the
			// IOException becomes the returned message.
			while ((entry = zis.getNextEntry()) != null) {
				monitor
						.subTask(Messages.bind(
								Messages.FireclipsePlugin_unzip_entry_, entry
										.getName()));
				if (entry.isDirectory()) {
					File subdir =

					new File(extensionDirectory, entry.getName());
					// An existing directory is reused. An existing file with that name stops the
					// whole unzip with a message.
					if (subdir.exists()) {
						if (subdir.isDirectory()) {
							continue;
						}
						return Messages
								.bind(Messages.FireclipsePlugin_Failed_there_is_a_file_in_the_way_of_this_directory__,
										subdir.getPath());

					}
					if (!subdir.mkdirs()) {
						return Messages.bind(
								Messages.FireclipsePlugin_Failed_to_create_unzipped_subdirectory_,
								subdir.getPath());

					}
					continue;

				} else { // not a dir
					unzipFile(extensionDirectory, zis, entry);
				}
			}
			zis.close();
			monitor.subTask(Messages.bind(
					Messages.FireclipsePlugin_unzipped_, path));
			return null;
		} catch (IOException e) {
			return Messages.bind(Messages.FireclipsePlugin_Failed_to_unzip_,
					new String[] { path.toOSString(),
							extensionDirectory.getPath(),
							e.getLocalizedMessage() });
		}
	}

	/**
	 * write the current zip entry to a file under extensionDirectory
	 */
	private void unzipFile(File extensionDirectory, ZipInputStream zis,
			ZipEntry entry) throws FileNotFoundException, IOException {
		byte[] data = new byte[BUFFER_SIZE];
		File output = new File(extensionDirectory, entry.getName());
		FileOutputStream fos = new FileOutputStream(output);
		BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER_SIZE);
		int count;
		// read returns -1 at the end of the current entry, not of the whole archive, so this
		// copies exactly one entry.
		while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
			dest.write(data, 0, count);
		}
		dest.flush();
		dest.close();
	}

	/**
	 * runnable that brings a workbench part to the front on the UI thread
	 * 
	 */
	public static class ActivatePart implements Runnable {
		/**
		 * Runs on the UI thread through runOnUIThread. _status stays null on success and otherwise
		 * holds a reason, either from here or from doPageWork.
		 */
		protected String _status;
		protected IWorkbenchPart _part;

		protected ActivatePart() {
		}

		/**
		 * Create a job to bring a workbench part to the front
		 * 
		 * @param p
		 *            - part to bring to the front of the workspace
		 */
		public ActivatePart(IWorkbenchPart p) {
			_part = p;
		}

		public void run() {

			IWorkbenchWindow window = PlatformUI.getWorkbench()
					.getActiveWorkbenchWindow();
			// Without an active window or page nothing is activated and the reason is left in
			// _status.
			if (window == null) {

				_status =

				"PlatformUI.getWorkbench().getActiveWorkbenchWindow() null"; //$NON-NLS-1$

				return;
			}
			IWorkbenchPage page = window.getActivePage();
			if (page == null) {
				_status = "window.getActivePage() null"; //$NON-NLS-1$
				return;
			}
			// the virtual method; default only calls page.activate()
			_status = doPageWork(page);
		}

		/**
		 * virtual method; default only calls page.activate()
		 * 
		 * @param page
		 *            - return null on success; or the string answers status to
		 *            the user
		 */
		public String doPageWork(IWorkbenchPage page) {
			page.activate(_part);
			return null;
		}

		public String getStatus() {
			return _status;
		}

	}

	/**
	 * Callback for openDialogOnUIThread. Exceptions it throws are logged, not shown.
	 */
	public static interface IOperateOnDialog {
		/**
		 * works to operate on the dialog; called on the UI thread
		 * 
		 * @param dialog
		 *            - the dialog to operate on
		 * @throws Exception
		 *             - can throw if there is a problem
		 */

		public abstract void operateOn(IconAndMessageDialog dialog)
				throws Exception;
	}

	public static boolean runOnUIThread(ActivatePart activatePart) {
		// syncExec blocks until run has finished, so the status read next is the one this run set.
		Display.getDefault().syncExec(activatePart);
		if (activatePart.getStatus() == null) {
			// a null return indicates done
			return true;
		}
		// leaves the status message for the caller

		return false;
	}

	public static class OpenEditor extends ActivatePart {
		IEditorInput _input;
		String _editorId;
		IEditorPart _editor_part;

		public OpenEditor(IEditorInput input, String editorId) {
			_input = input;
			_editorId = editorId;
		}

		public String doPageWork(IWorkbenchPage page) {
			try {
				// On PartInitException the exception message becomes the status, and getEditorPart
				// stays null.
				_editor_part = page.openEditor(_input, _editorId);
			} catch (PartInitException e) {
				return e.getMessage();
			}
			return null;
		}

		public IEditorPart getEditorPart() {
			return _editor_part;
		}

	}

	/**
	 * This method is called upon plug-in shutdown and should be used to reset
	 * the plugin INSTANCE.
	 */
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop. From here on getInstance() returns null and debug() returns
		// false, while logErrorMessage and logTraceMessage would dereference the null instance.
		INSTANCE = null;
		super.stop(context);
	}

	private static InheritableThreadLocal inherited_thread_local_data = new InheritableThreadLocal();

	/**
	 * an xpathDiciontary will lookup a value in the plugin.xml; we thought it
	 * would be cleaner than xpath's in lots classes whose path will change.
	 */
	protected XPathLookup plugin_xml;
	private ILaunchConfiguration currentLaunchConfiguration;
	private IOConsole theConsole;
	private IProgressMonitor progressMonitor;
	private ServerControl serverControl;

	/**
	 * Get the current launch configuration, or the default one if none is set.
	 */

	public ILaunchConfiguration getCurrentLaunchConfiguration() {
		if (currentLaunchConfiguration == null) {
			currentLaunchConfiguration = getDefaultLaunchConfiguration();
		}
		return currentLaunchConfiguration;
	}

	private static ILaunchConfiguration defaultLaunchConfiguration;

	public static ILaunchConfiguration getDefaultLaunchConfiguration() {
		// Static and created once, so it is shared across plugin restarts within the same JVM.
		if (defaultLaunchConfiguration == null) {
			defaultLaunchConfiguration = LaunchConfigurationDelegate
					.generateDefaultLaunchConfiguration();
		}
		return defaultLaunchConfiguration;
	}

	public static ILaunchConfiguration getLaunchConfigurationByName(String name) {
		List configs =
		LaunchConfigurationDelegate.getOurLaunchConfigurations();
		for (Iterator overConfigs = configs.iterator(); overConfigs.hasNext();) {
			ILaunchConfiguration config =
			(ILaunchConfiguration) overConfigs
					.next();
			// Exact, case-sensitive name match, limited to this plugin's own launch
			// configurations.
			if (config.getName().compareTo(name) == 0) {
				return config;
			}
		}
		return null;
	}

	public void setCurrentLaunchConfiguration(
			ILaunchConfiguration currentLaunchConfiguration) {
		this.currentLaunchConfiguration = currentLaunchConfiguration;
	}

	/**
	 * This method is called when the plug-in is started
	 */
	public void start(BundleContext context) throws Exception {
		// Order matters here. super.start must come first so getBundle and getStateLocation work.
		// INSTANCE must be set before anything that logs or calls getInstance(). plugin_xml must
		// exist before the configuration getters are used. Preferences load and may start the
		// server before its URL is registered as a pattern.
		super.start(context);

		// all threads started after this have local copies
		inherited_thread_local_data.set(Thread.currentThread());
		INSTANCE = this;

		Bundle bundle = context.getBundle();
		// now we can init our xpath dictionary & lookup values in the
		// plugin.xml...
		plugin_xml = new XPathLookup(bundle, "/plugin.xml"); //$NON-NLS-1$

		loadSavedState();
		loadFromPreferenceStore();
		getFirebugCommander();
		// A null server URL is ignored by addURLPattern.
		addURLPattern(getServerURL());

		String failed = whereFirebugInstallFailed(getProgressMonitor());
		if (failed != null) {
			logMessage(Messages
					.bind(
							Messages.FireclipsePlugin_Starting_Fireclipse_plugin__but_Firebug_is_not_installed_,
							failed));
		}

	}

	private void loadSavedState() {
		SaveParticipant saveParticipant = new SaveParticipant();
		try {
			ISavedState lastState = ResourcesPlugin.getWorkspace()
					.addSaveParticipant(this, saveParticipant);
			saveParticipant.restore(lastState);
		} catch (CoreException e) {
			showError(e,
					Messages.FireclipsePlugin_Failed_to_loadSavedState);
		}
	}

	/**
	 * Looks up values in an XML file of a bundle, e.g. the plugin.xml, by
	 * XPath expressions.
	 * 
	 */
	public class XPathLookup {

		/**
		 * Parses the whole XML file once in the constructor. Each get evaluates its expression
		 * against that parsed document.
		 */
		private XPath xpath;
		private String path;
		protected Bundle bundle;
		private Document document;

		/**
		 * load the XML document with our path name
		 * 
		 * @param bundle
		 *            - the plugin
		 * @param path
		 *            - to the plugin.xml, typically "/plugin.xml"
		 */
		public XPathLookup(Bundle bundle, String path) throws Exception {
			this.path = path;
			this.bundle = bundle;
			xpath = XPathFactory.newInstance().newXPath();
			try {
				IPath inPlugin = new Path(path);
				InputStream s =

				FileLocator.openStream(bundle, inPlugin, false);

				DocumentBuilderFactory factory = DocumentBuilderFactory
						.newInstance();
				// the plugin.xml needs no external entities
				factory.setFeature(
						"http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
				factory.setFeature(
						"http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
				factory.setExpandEntityReferences(false);
				DocumentBuilder builder = factory.newDocumentBuilder();
				document = builder.parse(s);
			} catch (IOException e) {
				// Only IOException is wrapped with the bundle name and path. Parser and
				// configuration exceptions pass through unchanged.
				throw new Exception(
						Messages
								.bind(
										Messages.FireclipsePlugin_XPathDictionary_cannot_built_bundle_,
										bundle.getSymbolicName(), path), e);
			}
		}

		/**
		 * get a value from your xml file. Typical usage might be:
		 * get("//launchConfigurationTypeImage/@icon");
		 * 
		 * @param xpathKey
		 *            -
		 * @returns the value as a string
		 */
		public String get(String xpathKey) {
			try {
				return xpath.evaluate(xpathKey, document);
			} catch (XPathExpressionException e) {
				if (debug()) {
					logTraceMessage(
							new StringBuilder("XPathDictionary cannot evaluate ") //$NON-NLS-1$
									.append(xpathKey).append(" in bundle ") //$NON-NLS-1$
									.append(bundle.getSymbolicName())
									.toString(), e);
				}
				// this value will not meet your needs because the xpath is
				// broken, but will at least not cause a NPE, and if it was in
				// the wrong place, maybe it will stand out
				return Messages.FireclipsePlugin_Failed__see_log;
			}
		}
	}

	/**
	 * 'catch' the console as it goes by, and find or create our own console
	 * 
	 * @param console_manger
	 */
	private IOConsole connectToConsole(IConsoleManager console_manger) {
		// A non-null console_ferry is what getConsole uses as the "already connected" flag, so
		// this listener is registered only once.
		console_ferry =

		new FireclipseConsoleFerry();
		console_manger.addConsoleListener(console_ferry);
		// no need to call getConsole here, we already have console_manger
		IOConsole theConsole =

		FireclipseConsoleFerry.findConsole(FireclipsePlugin.LAUNCH_CONFIG_TYPE_NAME);
		// The console is looked up by the launch type name and, if absent, created under the same
		// text, so later lookups find it.
		if (theConsole == null) {
			theConsole =

			new IOConsole("Web Browser", null, null, true); //$NON-NLS-1$
			console_manger.addConsoles(new IConsole[] { theConsole });
		}
		return theConsole;

	}

	/**
	 * Get progress monitor to show progress.
	 * 
	 */
	public IProgressMonitor getProgressMonitor() {
		// The choice is made on the first call and cached. Turning debugging on or off later does
		// not switch the monitor type.
		if (progressMonitor == null) {
			// if debugging, show messages in naked console
			if (debug()) {
				IOConsole console = getConsole();
				progressMonitor = new StdoutProgressMonitor(
						console.newOutputStream());
			} else {
				progressMonitor = new NullProgressMonitor();
			}
		}
		return progressMonitor;
	}

	public void startServer() throws Exception {
		serverControl = new ServerControl();
		serverControl.start();
	}

	public void stopServer() {
		serverControl.stop();
	}

	public String getHelpServiceURL() {
		// Built once from the server URL current at the first call. Later server URL changes do
		// not update it.
		if (_help_url != null) {
			return _help_url;
		}
		_help_url =

		new StringBuilder(String.valueOf(getServerURL())).append("webtools.debug/doc/") //$NON-NLS-1$
				.toString();
		if (debug()) {
			System.out.println(new StringBuilder("Help on: ").append(_help_url) //$NON-NLS-1$
					.toString());
		}
		return _help_url;
	}

	public String get_fireclipse_security_token() {
		return _fireclipse_security_token;
	}

	public void set_fireclipse_security_token(String _fireclipse_security_token) {
		this._fireclipse_security_token = _fireclipse_security_token;
	}

	public static void showError(String failed_what) {
		showError(null, failed_what, null);
	}

	public static void showError(Exception e, String failed_what) {
		showError(e, failed_what, null);
	}

	public static void showError(String failed_what, String recovery_url) {
		showError(null, failed_what, recovery_url);
	}

	/**
	 * put up an error dialog and log the error.
	 * 
	 * 
	 * @param e
	 *            - for setting cause; can be null
	 * @param failed_what
	 *            - human readable string for why/where this is happening.
	 * @param recovery_url
	 *            - info for users about what to do
	 */
	public static void showError(Exception e, String failed_what,
			String recovery_url) {
		String msg =

		null;
		// trace stays null when no exception is given, so the dialog gets no stack.
		StackTraceElement[] trace = (StackTraceElement[]) null;
		if (e != null) {
			msg =

			appendCauseStack(failed_what, e);
			trace = e.getStackTrace();
			if (e instanceof CoreException) {
				CoreException ce = (CoreException) e;
				IStatus[] subinfos = ce.getStatus().getChildren();
				// Child status texts are appended directly after the cause chain, with no
				// separator.
				for (int i = 0; i < subinfos.length; i++) {
					msg = new StringBuilder(String.valueOf(msg)).append(
							subinfos[i].toString()).toString();
				}
			}
		} else { // no exception
			msg = failed_what;
		}
		// The message is always logged, even when no workbench window is open and the dialog is
		// skipped.
		logErrorMessage(msg, e);

		openDialogOnUIThread(msg, trace, recovery_url, new IOperateOnDialog() {

			public void operateOn(IconAndMessageDialog dialog) {
				dialog.open();
			}
		});

	}

	public static void showError(String failed_what, IStatus status) {

		String msg =

		failed_what;

		// Produces "failed_what: status" followed by each child status text. The result is logged
		// and shown with no exception or stack.
		msg = new StringBuilder(String.valueOf(msg)).append(": ").append(status.toString()) //$NON-NLS-1$
				.toString();
		IStatus[] subinfos = status.getChildren();
		for (int i = 0; i < subinfos.length; i++) {
			msg = new StringBuilder(String.valueOf(msg)).append(subinfos[i].toString())
					.toString();
		}

		showError(null, msg, null);
	}

	/**
	 * Run on working thread, this routine sets itself up for a correct dialog
	 * open.
	 * 
	 * @param msg
	 *            - message about why the problem occured.
	 * @param recovery_url
	 *            - url to web help service for more information.
	 * @param stackTraceElements
	 *            - Probably just e.getStackTrace
	 * @param op
	 *            - operate on the dialog; easy to open, add buttons, etc.
	 */
	protected static void openDialogOnUIThread(final String msg,
			final StackTraceElement[] stackTraceElements,
			final String recovery_url, final IOperateOnDialog op) {
		// syncExec blocks the calling thread until the runnable, and so op.operateOn, has
		// returned.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				// With no active workbench window no dialog is shown. The caller has already
				// logged the error.
				if (window != null) {
					Shell shell = window.getShell();
					// shell is usually minimized when we choke; don't let user
					// miss message by forcing it to open minimized, i.e. unread
					// forever
					shell.setMinimized(false);
					shell.forceActive();
					// for now, always show stack
					IconAndMessageDialog dialog =

					new HelpfulErrorDialog(shell, stackTraceElements, msg,
							recovery_url);
					try {
						op.operateOn(dialog);
					} catch (Exception e) {
						FireclipsePlugin
								.logErrorMessage(
										Messages.FireclipsePlugin_FireclipsePlugin_Failed_to_open_dialog_,
										e);
					}
				}
			}

		});
	}

	/**
	 * neatly join a base message with exception messages
	 * 
	 * @param msg
	 * @param e
	 */
	public static String appendCauseStack(

	String msg,

	Exception e) {
		// A null e returns msg unchanged. Example: e with a single cause c gives "msg caused by
		// <e> caused by <c>".
		if (e != null) {
			// list cause as well
			msg =

			new StringBuilder(String.valueOf(msg)).append(

			" caused by ").append(e.toString()).toString();
			Throwable t =

			e.getCause();
			// safety; recursive tail loop
			int depth = 10;
			// At most ten causes below e are appended, which also ends a cause chain that loops
			// back on itself.
			while (depth-- > 0) {
				if (t == null) {
					break;
				}
				msg =

				new StringBuilder(String.valueOf(msg)).append(

				" caused by ").append(t.toString()).toString();
				t = t.getCause();
			}
		}
		return msg;
	}

	/**
	 * get the interactive console for showing output we sniff & record
	 * (sometimes)
	 */
	public IOConsole getConsole() {
		// console_ferry is null only before the first connection. Every call brings the console
		// view to the front.
		IConsoleManager console_manager =
		ConsolePlugin.getDefault().getConsoleManager();
		if (console_ferry == null) {
			theConsole = this.connectToConsole(console_manager);
		}
		// note: (re)activate console if needed
		console_manager.showConsoleView(theConsole);
		return theConsole;
	}

	/**
	 * attempt to create a new file in the users workspace from a file in the
	 * plug-in installation
	 * 
	 * @param target_path_for_instance
	 *            - in workspace to create
	 * @param plugin_relative_template_file_name
	 *            - file we wish to copy (from resources in plugin.xml)
	 * @returns string to display with status of new file
	 */
	public static String createNewFromTemplate(IPath target_path_for_instance,
			String plugin_relative_template_file_name) throws IOException,
			FileNotFoundException {
		File new_instance =

		new File(target_path_for_instance.toOSString());
		// createNewFile returns false when the file exists, so an existing file is never
		// overwritten and the failure message is returned instead.
		if (new_instance.createNewFile()) {
			IPath template_file_path =

			new Path(plugin_relative_template_file_name);
			InputStream in =

			FileLocator.openStream(getInstance().getBundle(),
					template_file_path, false);
			OutputStream out = new FileOutputStream(new_instance);

			// Transfer bytes from in to out
			byte[] buf = new byte[1024];
			int len;
			// Copies the template in 1024-byte chunks until read reports no more data.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
			in.close();
			out.close();

			return Messages.bind(
					Messages.FireclipsePlugin_Created_new_file_,
					target_path_for_instance.toOSString(),
					template_file_path.toOSString());
		} else {
			return Messages
					.bind(
							Messages.FireclipsePlugin_FAILED_to_create_new_file_named_,
							target_path_for_instance.toOSString());
		}
	}

	/**
	 * examine a workbench selection to see if it is a CSS or Javascript file
	 * 
	 * @param selection
	 * @return full path , e.g. /MyProject/resources/style.css
	 */
	public static IPath getPathForSelectionOrNull(ISelection selection) {
		// Only the first selected element counts. Its extension is compared ignoring case, so
		// "Style.CSS" matches, and a name without an extension gives null.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			Object first = ss.getFirstElement();
			if (first instanceof IFile) {
				IFile f = (IFile) first;
				IPath p = f.getFullPath();
				String ext = p.getFileExtension();
				if (ext != null && ((ext.compareToIgnoreCase("css") == 0) //$NON-NLS-1$
						|| (ext.compareToIgnoreCase("js") == 0))) { //$NON-NLS-1$
					return p;
				}
			}
		}
		return null;
	}

	/**
	 * examine a workbench selection to see if it is a file
	 * 
	 * @param selection
	 * @return an IResource, or null
	 */
	public static IResource getResourceForSelectionOrNull(ISelection selection) {
		// Only the first selected element is checked. Anything other than an IFile gives null.
		if (selection instanceof IStructuredSelection) {
			IStructuredSelection ss = (IStructuredSelection) selection;
			Object first = ss.getFirstElement();
			if (first instanceof IFile) {
				IFile f = (IFile) first;
				return f;
			}
		}

		return null;
	}

	// TODO: remove
	public static void launchBrowser(String location, String title) {

		try {
			final URL url = new URL(location);
			final IWebBrowser browser = PlatformUI.getWorkbench()
					.getBrowserSupport().createBrowser(title);
			browser.openURL(url);
		} catch (Exception e) {
			showError(e, Messages.bind(
					Messages.FireclipsePlugin_Failed_to_launch_browser_for_,
					title));
		}

	}

	protected static void setCurrentLaunchConfigurationConfiguration() {
		try {
			ILaunchManager manager = DebugPlugin.getDefault()
					.getLaunchManager();

			ILaunchConfiguration fireclipse_launch =

			getLaunchConfigurationByName(manager,

			LAUNCH_CONFIG_TYPE_NAME);

			if (fireclipse_launch == null) {

				return;

			}
			FireclipsePlugin.getInstance().setCurrentLaunchConfiguration(
					fireclipse_launch);

			String args =

			fireclipse_launch.getAttribute(

			"org.eclipse.ui.externaltools.ATTR_TOOL_ARGUMENTS", ""); //$NON-NLS-1$ //$NON-NLS-2$

			if (args.length() > 0) {

				// Splits on "-fireclipse" plus any following whitespace, and takes the text up to
				// the next space as the token. For example, "-fireclipse abc -x" gives ["", "abc
				// -x"], so the token is "abc". "-fireclipsexyz" gives "xyz", because \s* also
				// matches no whitespace. If "-fireclipse" ends the string, split drops the
				// trailing empty piece, f has length 1 and the token stays unchanged.
				String f[] =

				args.split("-fireclipse\\s*"); //$NON-NLS-1$

				if (f.length > 1) {

					String t[] =

					f[1].split(" "); //$NON-NLS-1$

					if (t[0] != null) {

						FireclipsePlugin.getInstance()

						.set_fireclipse_security_token(t[0]);

						if (FireclipsePlugin.debug()) {

							System.out

									.println(

									"Got fireclipse token"); //$NON-NLS-1$

						}

					}

				}

			}

		} catch (

		CoreException e) {

			logErrorMessage(

					Messages
							.bind(
									Messages.FireclipsePlugin_Failed_to_find_launch_configuration_named_,
									LAUNCH_CONFIG_TYPE_NAME), e);
		}
	}

	/**
	 * get the named launch configuration, or null if it isn't there.
	 * 
	 * @param manager
	 *            - active launch configuration manager
	 * @param launchConfigName
	 *            - the name used in the Eclipse user interface
	 * @return launch configuration, or null
	 */
	public static ILaunchConfiguration getLaunchConfigurationByName(

	ILaunchManager manager,

	String launchConfigName) throws CoreException {

		ILaunchConfiguration[] launch_configs =

		manager.getLaunchConfigurations();

		for (int i_config = 0; i_config < launch_configs.length; i_config++) {

			if (FireclipsePlugin.debug()) {

				// With debugging on, every launch configuration and all its attributes are printed
				// before the match is tested.
				System.out.println(
						new StringBuilder("Launch config #").append(i_config) //$NON-NLS-1$
								.append(":").append( //$NON-NLS-1$
										launch_configs[i_config].getName())
								.toString());
			}

			Map launch_attributes =

			launch_configs[i_config].getAttributes();

			Set etc =

			launch_attributes.entrySet();

			for (Iterator etc_etc =

			etc.iterator(); etc_etc.hasNext();) {

				Map.Entry e =

				(Map.Entry) etc_etc.next();

				if (FireclipsePlugin.debug()) {

					System.out.println(new StringBuilder("  ").append(
							e.getKey()).append("=").append( //$NON-NLS-1$ //$NON-NLS-2$
							e.getValue()).toString());

				}

			}

			// Names are compared ignoring case here, while the one-argument overload requires an
			// exact match.
			if (launch_configs[i_config].getName().compareToIgnoreCase(

			launchConfigName) == 0) {

				return launch_configs[i_config];

			}

		}

		return null;
	}

	public static IResource extractResource(IEditorPart editor) {
		IEditorInput input = editor.getEditorInput();
		if (!(input instanceof IFileEditorInput)) {
			return null;
		}
		return ((IFileEditorInput) input).getFile();
	}

	public String getWorkspaceURL() {
		return new StringBuilder(String.valueOf(getServerURL())).append(
				"ProjectExplorer/").toString(); //$NON-NLS-1$
	}

	public static String getLaunchURLSpecFor(IResource resource) {
		if (resource == null) {
			return null;
		}
		// Example: project "MyProject" and file "css/a.css" give
		// ".../ProjectExplorer/MyProject/css/a.css".
		String base = new StringBuilder(String.valueOf(getInstance().getWorkspaceURL()))
				.append(resource.getProject().getName()).append("/")
				.toString(); //$NON-NLS-1$
		return new StringBuilder(base).append(
				resource.getProjectRelativePath().toPortableString())
				.toString();
	}

	public static URL getLaunchURLFor(IResource resource) {
		String spec = getLaunchURLSpecFor(resource);
		try {
			URL url =

			new URL(spec);
			return url;
		} catch (MalformedURLException e) {
			showError(e, Messages.bind(
					Messages.FireclipsePlugin_Failed_to_create_URL_for_,
					resource.getFullPath()));
			return null;
		}
	}

	public String getRecoveryURL(String problem) {
		try {
			// URLEncoder turns spaces into '+'. For example, "no port" becomes
			// "recovery/no+port.htm" under the help URL.
			String encoded_problem =

			URLEncoder.encode(problem, "UTF-8");
			return new StringBuilder(getHelpServiceURL()).append("recovery/")
					.append(encoded_problem).append(".htm").toString();
		} catch (UnsupportedEncodingException e) {
			// shouldn't happen
			e.printStackTrace();
			return e.toString();
		}
	}

	public String getConfigurationTypeIcon() {
		// The result is cached even when the lookup returned the XPath failure message.
		if (configurationTypeIcon == null) {
			configurationTypeIcon =

			plugin_xml.get("//launchConfigurationTypeImage/@icon"); // $NON-NLS-1$
		}
		return configurationTypeIcon;
	}

	public String getConfigurationTypeName() {
		if (configurationTypeName == null) {
			configurationTypeName =

			plugin_xml.get("/plugin/extension[@point='org.eclipse.debug.core.launchConfigurationTypes']/launchConfigurationType/@name"); // $NON-NLS-1$
		}
		return configurationTypeName;
	}

	/**
	 * Retrieve the ILaunchConfigurationDelegate that normally lives in
	 * LaunchConfigurationDelegate, but exists here for those needing to inquire
	 * at the outer level.
	 * 
	 */

	protected static ILaunchConfigurationDelegate delegateLaunchFirefox;

	/** returns my delegate once initialized */
	public static ILaunchConfigurationDelegate getDelegate() {
		if (delegateLaunchFirefox == null) {
			delegateLaunchFirefox =

			new LaunchConfigurationDelegate();
		}
		return delegateLaunchFirefox;
	}

	public static Shell getShell() {
		IWorkbenchWindow window =

		PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			// todo: this may havve a better choice available
			IWorkbenchWindow[] windows =

			PlatformUI.getWorkbench().getWorkbenchWindows();
			if (windows.length > 0) {
				return windows[0].getShell();
			} else {
				return null;
			}
		}
		return window.getShell();
	}

	Map urlsByProject =

	new HashMap();

	private ILaunch currentLaunch;

	private LaunchableURL previousLaunchableURL;

	private boolean linkFirebugToEditor = true;

	/**
	 * Get list of objects that can provide a LaunchableURL
	 * 
	 * @param project
	 *            - selected in Filters
	 */
	public List getLaunchableURLS(IProject project) {
		List urls =

		(List) urlsByProject.get(project);
		if (urls == null) {
			// create a list holding the default URL
			urls =

			new ArrayList();
			urls.add(getDefaultLaunchableURL(project));

		}
		return urls;
	}

	/**
	 * create a default; this one lets 'em from the front page
	 * 
	 * @param project
	 * @return
	 */
	public LaunchableURL getDefaultLaunchableURL(IProject project) {
		try {
			return new LaunchableURL(getWorkspaceURL(), project);
		} catch (MalformedURLException e) {
			showError(
					e,
					Messages.FireclipsePlugin_Failed_to_create_default_launchable_URl_from_getWorkspaceURL);
			return null;
		}
	}

	public void setLaunchableURLS(IProject project, List urls) {
		urlsByProject.put(project, urls);
	}

	public ILaunch getCurrentLaunch() {
		return currentLaunch;
	}

	public void setCurrentLaunch(ILaunch launch) {
		// Listeners are notified before the field changes, so getCurrentLaunch() still returns the
		// old launch during the event.
		if (currentLaunch != launch) {
			firePropertyChange("FirefoxLaunch", currentLaunch, launch); //$NON-NLS-1$
			currentLaunch = launch;
		}
	}

	public LaunchableURL getDefaultLaunchableURL() {
		if (previousLaunchableURL != null) {
			return previousLaunchableURL;
		}
		return new LaunchableURL();
	}

	public void setDefaultLaunchableURL(LaunchableURL lu) {
		previousLaunchableURL = lu;
	}

	public boolean isLinkingFirebugToEditor() {
		return linkFirebugToEditor;
	}

	public void setLinkingFirebugToEditor(boolean enable) {
		boolean oldValue = linkFirebugToEditor;
		linkFirebugToEditor = enable;
		// Fires even when the value did not change.
		firePropertyChange("linkingFirebugToEditor", oldValue,
				linkFirebugToEditor);
	}

	/**
	 * update event management for components that have registered to listen to
	 * property changes
	 */
	protected ListenerList listeners =

	new ListenerList();

	/**
	 * add a property change listener to listen for changes
	 * 
	 * @param l
	 *            - in our IPropertyChangeListener message interface
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		listeners.add(l);
	}

	public void firePropertyChange(String property, Object oldValue,
			Object newValue) {

		PropertyChangeEvent event =

		new PropertyChangeEvent(this, property, oldValue, newValue);
		// Iterates over a snapshot of the listeners, called in turn on the caller's thread.
		Object[] listeners =

		this.listeners.getListeners();
		for (int i = 0; i < listeners.length; i++) {

			((IPropertyChangeListener) listeners[i]).propertyChange(event);
		}
	}

	public int getServerPort() {
		return serverPort;
	}

	/**
	 * Does not restart the server. Setting this to the stored preference makes the next
	 * propagatePortChange skip any restart.
	 */
	public void setServerPort(int port) {
		this.serverPort = port;
	}

	private String serverURL;

	public void setServerURL(String baseURL) {

		// Compares references, so an equal but distinct string still counts as a change. The event
		// fires before the field is updated.
		if (serverURL != baseURL) {
			if (debug()) {

				System.out
						.println(new StringBuilder(
								"FireclipsePlugin got new server URL: ").append( //$NON-NLS-1$
								baseURL).toString());
			}
			firePropertyChange("serverURL", serverURL, baseURL); //$NON-NLS-1$
			serverURL = baseURL;
			// Forces the current launch configuration to be rebuilt from the default now that the
			// server URL differs.
			this.currentLaunchConfiguration = null;
			this.getCurrentLaunchConfiguration();
		}
	}

	public String getServerURL() {
		return serverURL;
	}

	/**
	 * whether the server is listening and available for an update message
	 */
	public boolean serverIsAlive() {

		if (serverURL != null) {
			return true;
		} else {
			return false;
		}
	}

	/** the urlPatterns we will accept */
	private HashSet urlPatterns =

	new HashSet();

	/**
	 * getter for the url patterns we monitor from Firebug.
	 * 
	 */
	public String[] getURLPatterns() {
		// Order follows the HashSet and is unspecified.
		Iterator iter = urlPatterns.iterator();
		String[] result =

		new String[urlPatterns.size()];
		int i = 0;
		while (iter.hasNext()) {
			result[i++] = (String) iter.next();
		}
		return result;
	}

	/**
	 * Add a new URL pattern to our list of URL's we will respond to from
	 * Firebug
	 * 
	 * @param href
	 *            - the URL Firebug knows about
	 */
	public void addURLPattern(String href) {
		if (href == null) {
			return;
		}
		String base =

		null;
		try {
			URL url = new URL(href);
			int port = url.getPort();
			base =

			(new StringBuilder(url.getProtocol())).append("://") //$NON-NLS-1$
					.append(url.getHost()).append(":").append( //$NON-NLS-1$
							(port > 0) ? (port) : (url.getDefaultPort()))
					.toString();
			base =

			new StringBuilder(base).append(".*").toString(); //$NON-NLS-1$
		} catch (MalformedURLException e) {
			if (debug()) {
				logTraceMessage(
						new StringBuilder("Failed to add ").append(href) //$NON-NLS-1$
								.toString(), e);
			}
		}
		String[] oldValue = this.getURLPatterns();
		// Adding an existing pattern leaves the set unchanged, but the event still fires.
		urlPatterns.add(base);
		String[] newValue = this.getURLPatterns();
		firePropertyChange("urlPatterns", oldValue, newValue); //$NON-NLS-1$
	}

	/**
	 * remove a URL pattern from our list of URL's we will respond to from
	 * Firebug
	 * 
	 * @param regexp - the regular expression for the pattern we don't want
	 */
	public void removeURLPattern(String regexp) {
		String[] oldValue = this.getURLPatterns();
		urlPatterns.remove(regexp);
		String[] newValue = this.getURLPatterns();
		firePropertyChange("urlPatterns", oldValue, newValue); //$NON-NLS-1$
	}

	/** Firebug connection we're carrying on */
	String connectedFirebugVersion =

	null;
	private FirebugCommander commander;
	private boolean reloadOnSave;

	public void setConnectedFirebugVersion(String firebugVersion) {
		// The event carries connected or not connected as Booleans, not the version strings.
		Boolean oldValue =

		new Boolean(connectedFirebugVersion != null);
		connectedFirebugVersion = firebugVersion;
		firePropertyChange("connectedToFirebug", oldValue, //$NON-NLS-1$
				new Boolean(connectedFirebugVersion != null));
	}

	public String getConnectedFirebugVersion() {
		return connectedFirebugVersion;
	}

	/**
	 * URL path to plugin providing us with scripts and what not
	 */
	public String getPluginURL() {
		return new StringBuilder(String.valueOf(getServerURL())).append("webtools.debug/")
				.toString(); //$NON-NLS-1$
	}

	public String whereFirebugInstallFailed(
			IProgressMonitor progressMonitor) {

		// A null failure marks a finished install and is never rechecked. Any non-null value,
		// including the initial one and the "reset" marker, causes a full retry and stores its
		// result.
		if (this.firebugInstallFailure != null) {
			// try to install it again
			this.firebugInstallFailure = findWhereFirebugInstallFailed(progressMonitor);
		}
		return firebugInstallFailure;

	}

	public void resetFirebugInstalled() {
		// Any non-null value forces the next whereFirebugInstallFailed to redo the install check.
		this.firebugInstallFailure = "reset";
	}

	/**
	 * Get the object that knows how to run a particular Firebug command; it is
	 * queried from upstream clients, e.g. the UI. It pure bookkeeping to have
	 * one.
	 * 
	 */
	public FirebugCommander getFirebugCommander() {
		if (commander == null) {
			// Creating the commander also creates the shared update queue.
			commander = new FirebugCommander(getUpdateMessageAcceptor());
		}
		return commander;
	}

	public boolean isReloadingOnSave() {
		return reloadOnSave;
	}

	public void setReloadOnSave(boolean reload) {
		this.reloadOnSave = reload;
	}

	public void toggleReloadingOnSave() {
		setReloadOnSave(!isReloadingOnSave());
	}

	/** The shared instance; the same as getInstance(). */
	public static FireclipsePlugin getDefault() {
		return INSTANCE;
	}

	private IProgressMonitor currentProgressMonitor;

	/** The monitor of the browser launch under way, else the plug-in's own monitor. */
	public IProgressMonitor getCurrentProgressMonitor() {
		return currentProgressMonitor != null ? currentProgressMonitor : getProgressMonitor();
	}

	public void setCurrentProgressMonitor(IProgressMonitor monitor) {
		currentProgressMonitor = monitor;
	}

	private boolean crossfireConnected;

	/** Whether a Crossfire debug connection to the browser is up. */
	public boolean isCrossfireConnected() {
		return crossfireConnected;
	}

	public void setCrossfireConnected(boolean connected) {
		Boolean oldValue = Boolean.valueOf(crossfireConnected);
		crossfireConnected = connected;
		firePropertyChange("crossfireConnected", oldValue, Boolean.valueOf(connected)); //$NON-NLS-1$
	}

	private IResource launchingFile;

	/** The workspace file (or project) a server launch is about to show, or null. */
	public IResource getLaunchingFile() {
		return launchingFile;
	}

	public void setLaunchingFile(IResource resource) {
		launchingFile = resource;
	}

	private final UrlsToFileTree urlsToFileTree = new UrlsToFileTree();

	/** The URLs opened in the browser and the workspace files they show. */
	public UrlsToFileTree getUrlsToFileTree() {
		return urlsToFileTree;
	}

	private IOConsoleOutputStream consoleOutputStream;

	/** The stream to the browser's console: the launch's, else a new one on the plug-in's console. */
	public IOConsoleOutputStream getConsoleOutputStream() {
		if (consoleOutputStream == null) {
			consoleOutputStream = getConsole().newOutputStream();
		}
		return consoleOutputStream;
	}

	public void setConsoleOutputStream(IOConsoleOutputStream out) {
		consoleOutputStream = out;
	}

	/** Opens the marker's file in its editor at the marker, on the UI thread. */
	public void showMarker(final IMarker marker) {
		Display.getDefault().asyncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				if (window == null || window.getActivePage() == null) {
					return;
				}
				try {
					IDE.openEditor(window.getActivePage(), marker);
				} catch (PartInitException e) {
					logErrorMessage("Failed to show marker on " + marker.getResource().getFullPath(), e); //$NON-NLS-1$
				}
			}
		});
	}

}
