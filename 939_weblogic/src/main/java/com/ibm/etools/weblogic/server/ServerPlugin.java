package com.ibm.etools.weblogic.server;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.logging.util.AbstractMessageLoggerFactory;
import com.ibm.etools.logging.util.IPluginHelper;
import com.ibm.etools.logging.util.MsgLogger;
import com.ibm.etools.logging.util.PluginHelperImpl;
import com.ibm.etools.weblogic.common.CommonPlugin;
import com.ibm.etools.weblogic.server.debug.WeblogicDebugTarget;
import com.ibm.etools.weblogic.server.wls61.Weblogic61Handler;
import com.ibm.etools.weblogic.server.wls70.Weblogic70Handler;
import com.ibm.etools.weblogic.server.wls81.Weblogic81Handler;
import com.ibm.wtp.server.core.IServer;
import com.ibm.wtp.server.core.ServerCore;
import com.ibm.etools.weblogic.server.internal.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin singleton: holds the shared instance, the image registry and descriptors, and the message
 * logger, and terminates WebLogic servers on shutdown.
 */
public class ServerPlugin extends AbstractUIPlugin implements IPluginHelper
{
	public static final String PLUGIN_ID = "com.ibm.etools.weblogic.server";
	private static URL ICON_BASE_URL;
	private static String ICON_BASE_PATH;

	// Keys for images registered with plugin 
	public static final String IMG_WIZ_WEBLOGIC = "wizWeblogic";

	// property key names
	public static final  String INSTALL_PROP = "internal/install.properties";
	public static final String PROP_SERVER_LIBS_70 = "serverLibs70";
	public static final String PROP_SERVER_LIBS_61 = "serverLibs61";
	public static final String PROP_POLICY_70 = "policy70";
	public static final String PROP_POLICY_61 = "policy61";
	public static final String PROP_VERIFY_INSTALL_70 = "verify70install";
	public static final String PROP_VERIFY_INSTALL_61 = "verify61install"; 
	public static final String WLS_61_DIR = "wls61";
	public static final String WLS_70_DIR = "wls70";

	private static ServerPlugin plugin;

	private  AbstractMessageLogger logger_ = null;

	protected Map imageDescriptors;

/**
 * @param descriptor org.eclipse.core.runtime.IPluginDescriptor
 */
public ServerPlugin() {
	super();
	plugin = this;
	this.imageDescriptors = new HashMap();
}
/**
 * Returns the shared instance.
 */
public static ServerPlugin getInstance()
{
	return plugin;
}
/**
 * Get the global workspace
 * @return IWorkspace
 */
public static IWorkspace getWorkspace(){
	return ResourcesPlugin.getWorkspace();
}
public static String getResource(String key){
	try {
		// Falls back to the key itself on any failure, including before the plugin instance
		// exists.
		return Platform.getResourceString(getInstance().getBundle(), key);
	} catch (Exception e){
		return key;
	}
}
public static String getResource(String key, Object[] args){
	try {
		// Formatting errors also give back the raw key, not a partial message.
		return MessageFormat.format(getResource(key), args);
	} catch (Exception e){
		return key;
	}
}
/**
 * @see AbstractUIPlugin#createImageRegistry()
 */
protected ImageRegistry createImageRegistry() {
	ImageRegistry registry = new ImageRegistry();
	// Set here rather than in the constructor, so registerImage uses it only once the registry is
	// being created.
	ICON_BASE_PATH = "icons/";
	registerImage(registry, IMG_WIZ_WEBLOGIC, "weblogic_wiz.gif");
	return registry;
}
/**
 * Get the SWT image with the given key, or null if not defined.  
 * @param key Key image.
 * @return An image object.
 */
public static Image getImage(String key) {
	return ( getInstance().getImageRegistry()).get(key);
}
/**
 * Get the image descriptor with the given key, or null if not defined.  
 * @param key Key image.
 * @return An image desriptor object.
 */
public static ImageDescriptor getImageDescriptor(String key) {
	try {
		// make sure the registry, and with it the descriptors, has been created
		getInstance().getImageRegistry();
		Object obj = getInstance().imageDescriptors.get(key);
		return (ImageDescriptor)obj;
	}
	catch (Exception e) {
	}
	return null;
}
/**
 * Check to see if the given port is available for use.
 * @param host java.lang.String
 * @param port int
 * @return boolean
 */
public static boolean isPortInUse(String host, int port) {
	Log.trace("Checking if port " + port + " is in use");
	ServerSocket checkPort = null;
	try {
		checkPort = new ServerSocket(port);
	} catch (SocketException e) {
		Log.trace("Port is in use: " + e.getMessage());
		return true;
	} catch (IOException e) {
		Log.trace("IOException: " + e.getMessage());
		return true;
	} finally {
		if (checkPort != null) {
			try {
				Log.trace("Closing check port");
				checkPort.close();
			} catch (Exception e) {
				Log.trace("Could not close check port");	
			}
		}
	}
	return false;	
}
/**
 * Returns the name of the servlet class, if any, for the given resource
 * 
 * @param resource IResource
 * @return java.lang.String
 */
public static String getServletClassName(IResource resource) {
	if (resource == null)
		return null;
	try {
		IProject project = resource.getProject();
		IPath path = resource.getFullPath();
		if (project.hasNature(JavaCore.NATURE_ID) && path != null) {
			IJavaProject javaProject = (IJavaProject) project.getNature(JavaCore.NATURE_ID);
			if (!javaProject.isOpen())
				javaProject.open(new NullProgressMonitor());
			IPath outputLocation = javaProject.getOutputLocation();
			// A compiled .class path under the output folder is cut down to its package-relative
			// path first.
			if (outputLocation != null && "class".equals(path.getFileExtension()) && outputLocation.isPrefixOf(path))
				path = path.removeFirstSegments(outputLocation.segmentCount());
			IClasspathEntry[] classpaths = javaProject.getResolvedClasspath(true);
			if (classpaths != null) {
				int size = classpaths.length;
				for (int i = 0; i < size; i++) {
					IClasspathEntry entry = classpaths[i];
					IPath entryPath = entry.getPath();
					if (entryPath.isPrefixOf(path)) {
						path = path.removeFirstSegments(entryPath.segmentCount());
						// Adding size ends the loop after the first matching classpath entry, so
						// only one prefix is ever stripped.
						i += size;
					}
				}
			}
			// Returns the first type in the unit that extends GenericServlet; non-compilation-unit
			// elements give no types.
			IJavaElement element = javaProject.findElement(path);
			IType[] types = getTypes(element);
			if (types != null) {
				int size = types.length;
				for (int i = 0; i < size; i++) {
					if (isServlet(types[i]))
						return types[i].getFullyQualifiedName();
				}
			}
		}
	} catch (Exception e) {
		Log.trace("Could not find servlet class", e);
	}
	return null;
}
/**
 * Return the list of types contained in this java element.
 * 
 * @param element IJavaElement
 * @return org.eclipse.jdt.core.IType[]
 */
private static IType[] getTypes(IJavaElement element) {
	try {
		// A null element throws inside the try and gives null, like any non-compilation-unit
		// element.
		if (element.getElementType() == IJavaElement.COMPILATION_UNIT)
			return ((ICompilationUnit) element).getAllTypes();
	} catch (Exception e) {
	}
	return null;
}
/**
 * Is this type a servlet?
 * 
 * @param type IType
 * @return boolean
 */
private static boolean isServlet(IType type) {
	try {
		// Only superclasses are checked, so a class that only implements Servlet is not counted.
		ITypeHierarchy th = type.newSupertypeHierarchy(null);
		IType[] superTypes = th.getAllSuperclasses(type);
		int size = superTypes.length;
		for (int i = 0; i < size; i++) {
			if ("javax.servlet.GenericServlet".equals(superTypes[i].getFullyQualifiedName()))
				return true;
		}
	} catch (Exception e) {
	}
	return false;
}
/**
 * Register an image in the given image registry.
 * @param registry org.eclipse.jface.resource.ImageRegistry
 * @param id java.lang.String
 * @param iconFile java.lang.String
 */
private void registerImage(ImageRegistry registry, String id, String iconFile) {
	ImageDescriptor desc = null;
	try {
		URL url = new URL(ICON_BASE_URL, ICON_BASE_PATH + iconFile);
		desc = ImageDescriptor.createFromURL(url);
		registry.put(id, desc);
		this.imageDescriptors.put(id, desc);
	} catch (Exception e) {
		Log.trace("Error registering image", e);
	}
}
/**
 * @see IPlugin#shutdown()
 */
public void stop(BundleContext context) throws Exception {
	Log.trace("shutting down server plugin");
	if (common != null)
		common.stop(context);
	super.stop(context);
	Iterator iterator = ServerCore.getResourceManager().getServers().iterator();
	while (iterator.hasNext()) {
		IServer server = (IServer) iterator.next();
		if (server.getDelegate() instanceof WeblogicServer) {
			WeblogicServer ws = (WeblogicServer) server.getDelegate();
			
			try {
				// Servers in state 5 are skipped; any others flagged for terminate-on-shutdown are
				// terminated, and one server failing does not stop the rest.
				if (server.getServerState() != 5 && ws.isTerminateOnShutdown())
					ws.terminate();
			} catch (Exception e) {
				Log.trace("Error shutting down server: " + server, e);
			}
		}
	}
}
/**
 * @see IPlugin#startup()
 */
public void start(BundleContext context) throws Exception {
	super.start(context);
	// The common plug-in (com.ibm.etools.weblogic.common) is built into this bundle: start it too.
	common = new CommonPlugin();
	common.start(context);
	// Base for icon URLs; registerImage resolves icon paths against the plugin install location.
	ICON_BASE_URL = getBundle().getEntry("/");
	Log.setLogLevel(0);
	Log.trace("---------- Weblogic.server plugin startup ----------");
}

public Hashtable getMsgLoggerConfig(Plugin plugin) {
	return  new PluginHelperImpl().getMsgLoggerConfig(getInstance());
}

public AbstractMessageLogger getMsgLogger() {
	// Created lazily on first use and cached; not synchronized.
	if (null == logger_) {
		AbstractMessageLoggerFactory messageLoggerFactory_ = MsgLogger.getFactory();
		logger_ = messageLoggerFactory_.getLogger(new PluginHelperImpl().getMsgLoggerName(this), this);
	}
	return logger_;
}

public void setMsgLoggerConfig(Hashtable configuration) {
	getMsgLogger().setMsgLoggerConfig(configuration);
}
private CommonPlugin common;
private static Properties props;
private static final Map versionHandlers = new HashMap();

/**
 * The installation properties (internal/install.properties of the plug-in): the server
 * libraries, policy file and files that verify an install, per WebLogic version. Read once; empty
 * when they cannot be read.
 */
public static Properties getProps() {
	if (props == null) {
		Properties p = new Properties();
		InputStream in = null;
		try {
			in = ServerPlugin.class.getClassLoader().getResourceAsStream(INSTALL_PROP);
			if (in != null)
				p.load(in);
		} catch (IOException e) {
			Log.trace("Could not load " + INSTALL_PROP, e);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (IOException e) {
				// ignore
			}
		}
		props = p;
	}
	return props;
}

/**
 * The version handler of the runtime type (ids end in .61, .70 or .81), or null.
 */
public static IWeblogicVersionHandler getWeblogicVersionHandler(String runtimeTypeId) {
	if (runtimeTypeId == null)
		return null;
	synchronized (versionHandlers) {
		IWeblogicVersionHandler handler = (IWeblogicVersionHandler) versionHandlers.get(runtimeTypeId);
		if (handler == null) {
			if (runtimeTypeId.endsWith(".61"))
				handler = new Weblogic61Handler();
			else if (runtimeTypeId.endsWith(".70"))
				handler = new Weblogic70Handler();
			else if (runtimeTypeId.endsWith(".81"))
				handler = new Weblogic81Handler();
			if (handler != null)
				versionHandlers.put(runtimeTypeId, handler);
		}
		return handler;
	}
}

/**
 * Stores a preference of the plug-in (the last values entered in the runtime wizard).
 */
public static void setPreference(String key, String value) {
	getInstance().getPluginPreferences().setValue(key, value == null ? "" : value);
	getInstance().savePluginPreferences();
}

/**
 * The display of the workbench, or the default display.
 */
public Display getDisplay() {
	Display display = Display.getCurrent();
	return display != null ? display : Display.getDefault();
}

/**
 * Wraps the JDI debug target of a WebLogic launch in the WebLogic debug target, which adds the
 * JSP source mapping.
 */
public static IDebugTarget createWeblogicDebugTarget(ILaunch launch, IProcess process, IDebugTarget debugTarget) {
	return new WeblogicDebugTarget(launch, process, debugTarget);
}
}
