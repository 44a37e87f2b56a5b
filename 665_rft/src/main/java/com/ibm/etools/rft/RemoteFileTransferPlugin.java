package com.ibm.etools.rft;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IRemoteFileTransfer;
import com.ibm.etools.rft.util.Logger;

import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The plugin class for the Remote File Transfer Utility plugin
 */
public class RemoteFileTransferPlugin extends AbstractUIPlugin implements IPluginHelper {

	public final static String copyright = "(c) Copyright Sample Vendor 2001.";

	// The list of Remote File Transfer methods.
	protected Vector rfts;

	// The reference to the singleton for this plugin.
	protected static RemoteFileTransferPlugin instance;

	// The reference to the resourse bundle for this plugin created from the plugin.properties file.
	private static ResourceBundle resourceStrs = null;

	private static final String METHOD_ID = "method"; //$NON-NLS-1$

	private static MsgLogger msgLogger = null;

	/**
 * Constructor for RemoteFileTransferPlugin
 */
public RemoteFileTransferPlugin() {
	super();
	// The singleton is set before the logger is fetched, because getInstance may be used by code
	// reached from here.
	instance = this;
	msgLogger = getMsgLogger();
	((AbstractMessageLogger)msgLogger).write(1, "5.0.20020126");
}

/**
 * Create the image resources that will be used by this plugin.
 */
protected ImageRegistry createImageRegistry() {
	ImageRegistry imageRegistry = null;
	// Image creation needs a display on the current thread; without one the registry is null.
	if (Display.getCurrent() != null)
		imageRegistry = RFTPluginGraphicResources.initialize();
	return imageRegistry;
}

/**
 * Static access method
 */
public static RemoteFileTransferPlugin getInstance() {
	// The bundle's activator is the later version's plug-in class; this first version's is made on first use.
	if (instance == null)
		new RemoteFileTransferPlugin();
	return instance;
}

/**
 * Return the message logger for this plugin.
 */
public MsgLogger getMsgLogger() {
	// The logger is shared statically and built once, keyed by the name this plugin reports.
	if (msgLogger == null)
		msgLogger = (MsgLogger)MsgLogger.getFactory().getLogger(PluginHelperImpl.getMsgLoggerName(this), this);
	return msgLogger;
}

/**
 * Get the MsgLogger configuration for this plugin.
 */
public Hashtable getMsgLoggerConfig() {
	return getMsgLoggerConfig(this);}

/**
 * Get the MsgLogger configuration for the given plugin.
 */
public Hashtable getMsgLoggerConfig(Plugin plugin) {
	return (new PluginHelperImpl()).getMsgLoggerConfig(plugin);
}

/**
 * Get the Remote File Transfer method with a given name.
 * 
 * @param name	the name of the Remote File Transfer method to be returned.
 */
public IRemoteFileTransfer getRemoteFileTransfer(String name) {
	// A null name never matches; otherwise the first method whose name equals it wins, and null
	// entries are skipped.
	if (name == null)
		return null;
	Iterator iterator = getRemoteFileTransfers().iterator();
	IRemoteFileTransfer rft = null;
	IRemoteFileTransfer temp;
	while ((rft == null) && iterator.hasNext()) {
		temp = (IRemoteFileTransfer) iterator.next();
		if ((temp != null) && name.equals(temp.getName()))
			rft = temp;
	}

	return rft;
}

/**
 * Get the list of Remote File Transfer methods.
 */
public List getRemoteFileTransfers() {
	// Methods are loaded lazily on first request and kept for the plugin's lifetime.
	if (rfts == null)
		loadRemoteFileTransfers();
	return rfts;
}

/**
 * Get the resource with a given path.
 * If no resource matches the given path, return null.
 */
public static IResource getResource(String path) {
	IResource resource = null;
	if (path != null) {
		// Paths without any slash are not looked up and give null.
		if (path.lastIndexOf("/") != -1) {
			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			resource = ((IContainer) root).findMember(new Path(path));
		}			
	}

	return resource;
}

/**
 * Get the String from the .properties file that has the given key.
 * If no String matches that key, then just return the key.
 */
public static String getResourceStr(String key) {
	// Falls back to the key itself when the bundle is absent or lacks the key.
	String s = key;
	if (getResourceStrs() != null) {
		try {
			s = getResourceStrs().getString(key);
		} catch (MissingResourceException e) {}
	}

	return s;
}

/**
 * Get the String from the .properties file that has the given key,
 * formatted with the String from the .properties file that has the
 * key arg.
 *
 * If there is no matching String then the key itself is used.
 */
public static String getResourceStr(String key, String arg) {
	return getResourceStr(key, arg, false);
}

/**
 * Get the String from the .properties file that has the given key,
 * formatted with the String from the .properties file that has the
 * key arg, optionally converted to lower case.
 *
 * If there is no matching String then the key itself is used.
 */
public static String getResourceStr(String key, String arg, boolean lowercase) {
	// Both key and arg are translated first; arg falls back to its own text. For example, key "a
	// {0}" with arg "B" and lowercase true formats to "a b".
	String s = key;
	if (s != null) {
		try {
			s = getResourceStr(key);		
			arg = getResourceStr(arg);
			if ((arg != null) && lowercase)
				arg = arg.toLowerCase();
			s = MessageFormat.format(s, arg);
		} catch (MissingResourceException e) {}
	}

	return s;
}

/**
 * Get the resource bundle for this plugin.
 */
public static ResourceBundle getResourceStrs() {
	// This first version's plug-in class is never started (see getInstance): its texts are read on first use
	// (in the platform only: outside it the class has no bundle, and the keys stand for the texts).
	if (resourceStrs == null && getInstance().getBundle() != null)
		resourceStrs = Platform.getResourceBundle(getInstance().getBundle());
	return resourceStrs;
}

/**
 * Create an IConnectionData instance for a given file resource.
 */
public IConnectionData loadFile(IResource file) {
	// Only files with extension "rft" are loaded and registered; anything else, or any failure,
	// returns null.
	ConnectionDataCreationManager creationManager = ConnectionDataCreationManager.getInstance();

	IConnectionData connectionData = null;

	try {
		ResourceManager resourceManager = ResourceManager.getInstance();

		String ext = file.getFileExtension();
		if ("rft".equals(ext)) {
			connectionData = creationManager.loadConnectionData(file);
			resourceManager.registerElement(file, connectionData);
		}
	}
	catch (Exception e) {
	}

	return connectionData;
}

/**
 * Load the files that have already been defined in the workspace.
 */
protected void loadFiles() {
	IProject[] allProjects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
	if (allProjects != null) {
		IProject project = null;
		for (int i = 0; i < allProjects.length; i++) {
			project = allProjects[i];
			if (project != null) {
				loadFiles(project);
			}
		}
	}
}

/**
 * Load the files that have already been defined in the given project.
 */
protected void loadFiles(IProject project) {
	try {
		// Only direct members of the project are examined, not nested folders.
		IResource[] resources = ((IContainer) project).members();

		if (resources != null) {
			IResource file;
			for (int i = 0; i < resources.length; i++) {
				file = resources[i];
				loadFile(file);
			}
		}	
	}
	catch (Exception e) {
	}
}

/**
 * Load the installed Remote File Transfer methods.
 */
protected void loadRemoteFileTransfers() {
	// Guards against reloading; once set, the list is never rebuilt.
	if (rfts != null)
		return;

	rfts = new Vector();
	IExtensionRegistry registry = Platform.getExtensionRegistry();
	IConfigurationElement[] elements = registry.getConfigurationElementsFor("com.ibm.etools.rft", METHOD_ID);

	//Now that we've found them, let's use them
	int numElements = elements.length;
	for (int i = 0; i < numElements; i++) {
		try {
			// Each extension is created separately, so one bad contribution is logged and the rest
			// still load.
			IRemoteFileTransfer rft = (IRemoteFileTransfer) elements[i].createExecutableExtension("class");
			rfts.add(rft);
		} catch (Exception e) {
			Logger.println(
				0,
				this,
				"loadRemoteFileTransfers()",
				"Could not load rft: " + elements[i].getName(),
				e);
		}
	}
}

/**
 * Set the MsgLogger configuration for this plugin.
 */
public void setMsgLoggerConfig(Hashtable configData) {
	((AbstractMessageLogger)getMsgLogger()).setMsgLoggerConfig(configData);
}

/**
 * Shutdown the plugin.
 */
public void shutdown() throws CoreException {
	if (Logger.isLog())
		Logger.println(
			1,
			this,
			"shutdown()",
			"Shutting down the plugin com.ibm.etools.rft");
	// Logging continues after the superclass shuts down and the log file is closed last.
	super.shutdown();

	if (Logger.isLog())
		Logger.println(
			1,
			this,
			"shutdown()",
			"Finished shutting down the plugin com.ibm.etools.rft");
	Logger.closeLogFile();
}

/**
 * Startup the plugin.
 */
public void startup() throws CoreException {
	super.startup();
	// The log file must be open before any startup messages are written.
	Logger.initLogFile();
	if (Logger.isLog())
		Logger.println(
			1,
			this,
			"startup",
			"Initializing the plugin com.ibm.etools.rft");
	try {
		// A missing bundle leaves resourceStrs null, so getResourceStr returns keys unchanged.
		resourceStrs = Platform.getResourceBundle(getBundle());
	} catch (MissingResourceException e) {
	}
	if (resourceStrs == null) {
		Logger.println(
			0,
			this,
			"startup()",
			"Error: cannot find the plugin resource file.");
	}

	// Existing files are registered before images are created; registration notifies listeners
	// asynchronously on the display thread.
	loadFiles();
	createImageRegistry();
	
	if (Logger.isLog())
		Logger.println(
			1,
			this,
			"startup",
			"Finished initializing the plugin com.ibm.etools.rft");
}

}
