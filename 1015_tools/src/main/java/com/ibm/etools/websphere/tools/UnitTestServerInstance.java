/*
 * Manages a locally launched application server instance for the Eclipse server tooling. It saves
 * and loads its settings as an XML memento, checks the server configuration and prepares a
 * temporary server directory when publishing, and starts the server process through a launcher
 * built by createServerLauncher. It also tracks the server, application and module states that the
 * launcher reports back. The usual order is publishStart, then publishConfiguration, then start.
 * The application, module, restart and stop methods all call serverLauncher, which is assigned
 * only in start. projectStatus is rebuilt on each start and updated by handleServerStateChanged,
 * and resource deltas flow from updateProject down to webModuleWebInfChanged.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.ejs.models.base.config.applicationserver.Domain;
import com.ibm.etools.appclient.appclientproject.ApplicationClientNatureRuntime;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.java.server.SystemProperty;
import com.ibm.etools.server.tools.ILaunchStatus;
import com.ibm.etools.server.tools.LaunchStatus;
import com.ibm.etools.server.tools.Reference;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.server.tools.ServerException;
import com.ibm.etools.server.tools.ServerUtil;
import com.ibm.etools.server.tools.model.IProjectPublisher;
import com.ibm.etools.server.tools.model.IProjectRestartListener;
import com.ibm.etools.server.tools.model.IProjectRestartable;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.tools.util.ServerInstance;
import com.ibm.etools.server.tools.util.XMLMemento;
import com.ibm.etools.webbrowser.WebBrowser;
import com.ibm.etools.websphere.tools.factory.WASConfigurationFactory;
import com.ibm.etools.websphere.tools.internal.client.GeneralTestClientEditorInput;
import com.ibm.etools.websphere.tools.servers.CommonServerLauncher;
import com.ibm.etools.websphere.tools.servers.IServerStateListener;
import com.ibm.etools.websphere.tools.servers.ModelActionEvent;
import com.ibm.etools.websphere.tools.servers.ServletEngineLauncher;
import com.ibm.etools.websphere.tools.util.FileUtil;
import com.ibm.etools.websphere.tools.util.GenerateUTCWebExt;
import com.ibm.etools.websphere.tools.util.J2EEProjectsUtil;
import com.ibm.etools.websphere.tools.util.LastJspSrcDebugLookupTable;
import com.ibm.etools.websphere.tools.util.Logger;
import com.ibm.etools.websphere.tools.util.MessageHandler;
import com.ibm.etools.websphere.tools.util.WASConfigurationModifier;
import com.ibm.etools.websphere.tools.util.WebBrowserLauncher;
import com.ibm.etools.websphere.tools.util.WebSpherePluginDynamicPathFactory;
import com.ibm.etools.websphere.tools.validation.ValidationError;
import com.ibm.etools.websphere.tools.validation.WASConfigurationPathValidator;
import com.ibm.etools.websphere.tools.validation.WASConfigurationProjectValidator;
import com.ibm.etools.websphere.tools.validation.WASConfigurationSecurityValidator;
import com.ibm.etools.websphere.tools.validation.WASConfigurationServerListenerValidator;
import com.ibm.etools.wft.util.AbstractJavaMOFNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugException;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IProcess;
import org.eclipse.debug.core.model.ITerminate;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Registers itself with the launcher as an IServerStateListener so that handleServerStateChanged
 * receives the state codes. As an IAdaptable it hands out a property source, and as an
 * IProjectRestartable it accepts project restart listeners and restart requests.
 */
public class UnitTestServerInstance extends WsExtDirsServerInstance 
				implements IServerStateListener, IAdaptable, IProjectRestartable {
	
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Assigned in start through createServerLauncher and null before that; applicationStart,
	 * moduleRestart, stop, restartInProcess and terminate dereference it directly.
	 */
	protected CommonServerLauncher  serverLauncher = null;	
	protected IDebugTarget debugTarget = null;
	protected boolean isEnableProfiling;
	protected boolean isEnableJspSrcDebug;
	/**
	 * Defaults to -1, is persisted under INSTANCE_DEBUG_PORT_NUM_ID, and is handed to the launcher
	 * unchanged when start builds it.
	 */
	protected int debugPortNum = -1;
	/**
	 * Persisted as a decimal string; getExtraPropertyValues falls back to 0 when the stored text
	 * does not parse.
	 */
	protected int extraWsExtDirsAppendFlag = 0;
	/**
	 * Filled lazily by getTempDirectory and, being transient, computed again after
	 * deserialization.
	 */
	protected transient File tempDirectory;
	/**
	 * When non-null, handleServerStateChanged stops its polling loop as soon as state 5 is
	 * reported.
	 */
	protected transient PingServerThread pingThread = null;
	/**
	 * Created on the first addPropertyChangeListener; while it is null, firePropertyChangeEvent
	 * returns at once.
	 */
	protected transient Vector propertyListeners;
	/**
	 * When state 5 arrives while this is true, handleServerStateChanged calls start again and
	 * clears the flag; isRestartDebug chooses mode 1 over mode 0 for that relaunch.
	 */
	protected boolean isRestarting = false;
	protected boolean isRestartDebug = false;
	/**
	 * Computed by start from the launch mode; setServerState reads it to report state 2 as 3.
	 */
	private boolean isDebug = false;
	protected transient IProcess serverProcess = null;
	
	protected AdminClientLauncher adminClientLauncher =null;
	/**
	 * Replaced on every start by a fresh status tree. While it is null, the application and module
	 * events in handleServerStateChanged are ignored and getProjectState returns 0.
	 */
	protected transient ApplicationModuleStatus projectStatus = null;
	protected transient List projectRestartListeners = null;
	
	/**
	 * Property ids passed to firePropertyChangeEvent; the setters in this class fire only the
	 * profiling and JSP source debug ids.
	 */
	public final static String SET_IS_PROFILING_PROPERTY = "profile";
	public final static String SET_IS_JSP_SRC_DEBUG_PROPERTY = "jspSrcDebug";
	public final static String SET_DEBUG_PORT_NUM_PROPERTY = "debugPortNum";
	
	/**
	 * Returned by isLocal, which also decides isProjectInSync and the early exit in
	 * publishCleanupProject.
	 */
	private boolean isUnitTest = false;
	/**
	 * Set to the configuration's filesystem location by createServerLauncher and
	 * validateConfiguration; launchAdminClient appends server-cfg.xml to it.
	 */
	transient String serverConfigDir = null;

/**
 * Holds a back reference to the owning instance and reads its configuration and config directory
 * on each call, so nothing it computes goes stale.
 */
protected class AdminClientLauncher {
	UnitTestServerInstance inst =null;
	/**
	 * Utility class to help launch the browser
	 */
	protected AdminClientLauncher(UnitTestServerInstance inst) {
		super();
		this.inst = inst;
	}	
	/**
	 * Indicates if a launch of the admin client will
	 * be successful or not.
	 * @return boolean
	 */
	protected boolean canLaunchAdminClient() {
		boolean ret = false;
		if (inst ==null)
			return false;
		// Both conditions must hold: the admin client must be enabled in the configuration and an
		// admin port must be set.
		ServerConfiguration cfg = inst.getServerConfiguration();
		if (cfg != null)
			ret = cfg.getIsEnabledAdminClient()
				&& cfg.getAdminHostPort() != null;
		return ret;
	}	
	/**
	 * Opens the admin client of the server in a web browser.
	 */
	protected void launchAdminClient() {
		if (inst ==null)
			return;
		ServerConfiguration cfg = inst.getServerConfiguration(); 
		if (cfg != null) {
			//Set our initial base information
			String baseURL = "http://" + inst.getHostAddress();
			Integer adminPortNumber = cfg.getAdminHostPort();
			if (adminPortNumber != null)
				baseURL += ":" + adminPortNumber.intValue();

			//URI to the servlet
			String uri = "/admin";
			//Get the config directory
			String configDir = inst.getServerConfigDir();
			if (configDir != null) {
				String fileURI = configDir + "/" + "server-cfg.xml";
				// Encoding turns slashes and colons into percent escapes so the whole path travels
				// as one query value.
				fileURI = URLEncoder.encode(fileURI);
				//Add the query
				uri += "/edit?configFile=" + fileURI;
			}

			String completeURL = baseURL + uri;
			URL url = null;
			try {
				url = new URL(completeURL);
				WebBrowserLauncher.open(url);
			} catch (Exception e) {
				if (Logger.isLog())
					Logger.println(0, this, "launchAdminClient()", 
						"Cannot launch the web client: "+e.toString(), e);
			}
		}
	}	
}
/**
 * @param isUnitTest boolean	true if this is a local unit test server
 */
public UnitTestServerInstance(boolean isUnitTest) {

	super();
	// The state is set before isUnitTest, while isDebug is still false, so the setServerState
	// override passes 5 through unchanged.
	setServerState((byte) 5);		
	this.isUnitTest = isUnitTest;
}
/**
 * To record server listeners
 */
public void addProjectRestartListener(IProjectRestartListener l) {

	// Created lazily; adding the same listener twice makes it receive each event twice.
	if (projectRestartListeners == null)
		projectRestartListeners = new ArrayList();
	projectRestartListeners.add(l);
}
/**
 * To add property change listeners
 */
public void addPropertyChangeListener(PropertyChangeListener l) {

    if (propertyListeners == null) {
        propertyListeners = new Vector();
    }
    
    propertyListeners.add(l);
}
/**
 * These three forward to the launcher created by start; calling them before start fails on a null
 * serverLauncher.
 */
public void applicationRestart(String appName) {
	serverLauncher.applicationRestart(appName);
}
public void applicationStart(String appName) {
	serverLauncher.applicationStart(appName);
}
public void applicationStop(String appName) {
	serverLauncher.applicationStop(appName);
}
public boolean canLaunchAdminClient() {
    return getAdminClientLauncher().canLaunchAdminClient();
}
/**
 * Only EAR, web, EJB and application client natures can be restarted, which matches the natures
 * restartProject dispatches on.
 */
public boolean canRestartProject(IProject project) {

	boolean ret = false;
	
	if (EARNatureRuntime.hasRuntime(project)|| WebNatureRuntime.hasRuntime(project)
		 || EJBNatureRuntime.hasRuntime(project)|| ApplicationClientNatureRuntime.hasRuntime(project))
		ret = true;

	return (ret);
}

/**
 * Builds the status list of the EAR projects of the configuration and their modules.
 */
protected static List createProjectStatusLst(ServerConfiguration cfg) {

	// Builds one status entry per configured project and treats each as an EAR. Every child module
	// gets its module URI, and the EAR gets its own name plus the child list. Returns null for a
	// null configuration and an empty list when there are no projects.
	List apps = new ArrayList();
	
	if (cfg == null)
		return null;
	IProject[] projs = cfg.getProjects();
	if (projs != null) {
		EARNatureRuntime ear = null;
		IProject proj = null;
		IProject childProj = null;
		List mods = null;
		ProjectStatus projStatus = null;
		String moduleURI = null;
		WASConfigurationFactory factory;
		List childProjs = null;
		for (int inx=0; inx<projs.length; inx++) {
			proj = projs[inx];
			ear = EARNatureRuntime.getRuntime(proj);
			mods = new ArrayList();
			factory = new WASConfigurationFactory();
			// A new factory is created for each EAR; child projects are found from the EAR project
			// itself.
			childProjs = factory.getChildProjects(proj);
			Iterator lit = childProjs.iterator();
			while (lit.hasNext()) {
				childProj = (IProject) lit.next();
				moduleURI = J2EEProjectsUtil.getModuleURI(ear,childProj);
				// Every entry starts at status 2, the same value handleServerStateChanged writes
				// on stop events, so a fresh start begins with all projects in that state.
				projStatus = new ProjectStatus(childProj,moduleURI,(byte) 2,null);
				mods.add(projStatus);
			}
			
			projStatus = new ProjectStatus(proj,proj.getName(),(byte) 2,mods);			 
			apps.add(projStatus);						
		}
	}
	
	return(apps);	
}
/**
 * Resolves the configuration's resource location, remembers it in serverConfigDir, and configures
 * a new launcher from this instance's settings. If the location cannot be found, the failure is
 * logged and the previous serverLauncher is returned, which is null on the first launch.
 */
public CommonServerLauncher createServerLauncher(boolean isDebug, Integer traceServicePort) {

	IResource conf = ServerCore.getResourceManager().getServerResourceLocation(getServerConfiguration());
	if (conf != null) {
		serverConfigDir = conf.getLocation().toString();

		serverLauncher = new ServletEngineLauncher(isDebug, serverConfigDir, isEnableProfiling);
		((ServletEngineLauncher)serverLauncher).setExtraClasspath(this.getRuntimeClasspathString());
		((ServletEngineLauncher)serverLauncher).setExtraPathStr(this.getPath());
		((ServletEngineLauncher)serverLauncher).setExtraPathOption(this.getPathType());
		((ServletEngineLauncher)serverLauncher).setExtraVMArguments(this.getVMArguments());
		((ServletEngineLauncher)serverLauncher).setSysProps(getSysPropsStr());
		((ServletEngineLauncher)serverLauncher).setSasServerPropFile(getTempDirectory() + File.separator + "properties" + File.separator + "sas.server.props");
		((ServletEngineLauncher)serverLauncher).setDebugPortNum(getDebugPortNum());
		((ServletEngineLauncher)serverLauncher).setExtraWsExtDirsAppendFlag(getExtraWsExtDirsAppendFlag());
		((ServletEngineLauncher)serverLauncher).setExtraWsExtDirsStr(getRuntimeWsExtDirsStr());
		((ServletEngineLauncher)serverLauncher).setServerProcessLabel(WebSpherePlugin.getResourceStr("L-WebSphereProcess", this.getName()));
		((ServletEngineLauncher)serverLauncher).setRemotePlatform(FileUtil.getCurrentPlatform());
		((ServletEngineLauncher)serverLauncher).setJspCacheDir(getTempDirectory() + File.separator + "cache");
		((ServletEngineLauncher)serverLauncher).setDrAdminPort(traceServicePort);
		((ServletEngineLauncher)serverLauncher).setIsJspSrcDebug(isEnableJspSrcDebug);
	} else {
		Logger.println(0, this, "createServerLauncher()", 
			"Cannot create the server launcher since cannot find the server configuration.");
	}
		
	return(serverLauncher);
}
/**
 * Fire a project state change event.  This will cleanly handle exceptions from
 * listeners by catching them.
 */
protected void fireProjectStateChangeEvent(IProject proj) {

	// Iterates the listener list directly. Each listener's exception is swallowed so the remaining
	// listeners are still notified.
	if (projectRestartListeners 	== null)
		return;
		
	try {
		Iterator it = projectRestartListeners.iterator();
		while (it.hasNext()) {
			try {
				((IProjectRestartListener)it.next()).projectStateChange(this,proj);
			} catch (Exception e) {}
		}
	} catch (Exception e) {}
}
/**
 * Fire a property change event.  This will cleanly handle exceptions from
 * listeners by catching them.
 */
protected void firePropertyChangeEvent(String id, Object oldValue, Object newValue) {

	// The event is built before any listener is called, so every listener receives the same old
	// and new values.
	if (propertyListeners == null) {
		return;
	}
	
	// create the event to fire
	PropertyChangeEvent event = new PropertyChangeEvent(this, id, oldValue, newValue);
	
	// clone listener vector to get safe iterator
	try {
		// Changes a listener makes to propertyListeners during dispatch affect only later events,
		// because the loop walks the copy.
		Vector listeners = (Vector) propertyListeners.clone(); 
		int size = listeners.size();
		for (int i = 0; i < size; i++) {
			try {
				PropertyChangeListener listener = (PropertyChangeListener) listeners.elementAt(i);
				listener.propertyChange(event);
			} catch (Exception e) {
				// ignore exceptions from listeners
			}
		}
	} catch (Exception e) {
		// ignore errors during cloning of vector
	}
}
/**
 * Marks the server configuration as out of sync so that it is republished
 */
private void forceServerConfigurationDirty() {

	// Goes through updateConfiguration, which marks the configuration sync state 2 and sets
	// restart needed; nothing happens when the reference does not resolve to a
	// ServerConfiguration.
	ServerConfiguration cfg = getServerConfiguration();
	if (cfg != null)
		updateConfiguration(cfg);		
}
/**
 * Returns an object which is an instance of the given class
 * associated with this object.
 */
public Object getAdapter(Class adapter) {

	// IPropertySource is the only adapter offered, and a new property source is built on each
	// call.
	if (adapter.equals(IPropertySource.class))
		return new EditableElementPropertySource(this);
	
	return null;
}
/**
 * Gets the admin client launcher.
 */
protected AdminClientLauncher getAdminClientLauncher() {

	if (adminClientLauncher ==null) 
		adminClientLauncher = new AdminClientLauncher(this);
	return adminClientLauncher;
}
/**
 * Returns the application client's module server root followed by every .jar found directly in the
 * project folder, without looking into subfolders. If a publisher is present, each path is mapped
 * and prefixed with the remote deploy directory. Any exception is logged and the entries gathered
 * so far are returned.
 */
protected List getAppClientProjectClasspath(IProject proj) {

	String modServerRoot = null;
	String libPath = null;
	String prefix = null;// can be null if it isn't remote server instance
	
	List ret = new ArrayList();	
	if (proj == null)
		return (ret);
	
	try {
		ApplicationClientNatureRuntime cliRt =ApplicationClientNatureRuntime.getRuntime(proj);
		IResource root = cliRt.getModuleServerRoot();
		if (this instanceof WebSphereRemoteServerInstance) {
			// Example: a deploy directory of C:\apps\ becomes C:/apps, so the mapped paths
			// appended to it join with a single separator.
			prefix = ((WebSphereRemoteServerInstance)this).getAppDeployDir().replace(File.separatorChar, '/');
			
			if (prefix.endsWith("/"))
				prefix = prefix.substring(0,prefix.length()-1);
		}
		
		modServerRoot = (root).getLocation().toOSString();
		// getProjectPublisher returns null in this class, so the local workspace locations are
		// kept unless a publisher is supplied.
		IProjectPublisher p = getProjectPublisher(proj);
		if(p != null) {
			modServerRoot = prefix + p.getMappedLocation(root).toOSString();	
		}
		
		if (modServerRoot != null) 
			ret.add(modServerRoot);								
		
		// Walk through the application client project and add all the jar files that directly under the project
		IResource[] resources = ((IContainer) proj).members();
		    
		if (resources != null) {
			int len = resources.length;			
			for (int i=0; i<len; i++) {
				if ("jar".equalsIgnoreCase(resources[i].getFileExtension())){
					libPath = resources[i].getLocation().toOSString();
					if (p != null) {
						libPath = prefix + p.getMappedLocation(resources[i]).toOSString();	
					}
										
					if (libPath != null)				
						ret.add(libPath);													
				}
			}
		}	
	} catch (Exception e) {
		Logger.println(0, this, "getAppClientProjectClasspath()", 
			"Cannot get the classpath of the application client project: "+proj.getName(), e);
	}
	
	return(ret);
}
public String getBaseURL() {

	ServerConfiguration cfg = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);
	if (cfg == null)
		return (null);
		
	String baseURL = "http://localhost";

	Integer hostPortNumber = cfg.getPortNum();
	if (hostPortNumber != null)
		baseURL += ":" + hostPortNumber.intValue();
		
	return (baseURL);
}
protected int getDebugPortNum() {

	return debugPortNum;
}
/**
 * Unlike the module helpers, this adds no entry for the root itself, only the .jar and .zip files
 * directly inside the EAR's module server root.
 */
protected List getEarProjectClasspath(IProject proj) {

	String libPath = null;
	String prefix = null;// can be null if it isn't remote server instance
	List ret = new ArrayList();	
	if (proj == null)
		return (ret);
	
	try {
		IContainer root = ((J2EENature) EARNatureRuntime.getRuntime(proj)).getModuleServerRoot();
		if (this instanceof WebSphereRemoteServerInstance) {
			prefix = ((WebSphereRemoteServerInstance)this).getAppDeployDir().replace(File.separatorChar, '/');
			if (prefix.endsWith("/"))
				prefix = prefix.substring(0,prefix.length()-1);

		}
		IProjectPublisher p = getProjectPublisher(proj);

		// Walk through the EAR project and add all the jar files that directly under the project
		IResource[] resources = root.members();
		if (resources != null) {
			int len = resources.length;			
			for (int i=0; i<len; i++) {
				if ("jar".equalsIgnoreCase(resources[i].getFileExtension())
					|| "zip".equalsIgnoreCase(resources[i].getFileExtension())) {
					libPath = resources[i].getLocation().toOSString();
					if (p != null) {
						libPath = prefix + p.getMappedLocation(resources[i]).toOSString();	
					}
										
					if (libPath != null)				
						ret.add(libPath);													
				}
			}
		}		
	} catch (Exception e) {
		Logger.println(0, this, "getEarProjectClasspath()", 
			"Cannot get the classpath of the EAR project: "+proj.getName(), e);
	}
	
	return(ret);
}
public String getEditorId() {
	return "com.ibm.etools.websphere.tools.editor.instance";
}
/**
 * Follows the same steps as getAppClientProjectClasspath: the EJB module server root comes first,
 * then the .jar files directly in the project folder.
 */
protected List getEJBProjectClasspath(IProject proj) {

	String modServerRoot = null;
	String libPath = null;
	String prefix = null;// can be null if it isn't remote server instance
	List ret = new ArrayList();	
	if (proj == null)
		return (ret);
	
	try {
		EJBNatureRuntime cliRt =EJBNatureRuntime.getRuntime(proj);
		IResource root = cliRt.getModuleServerRoot();
		if (this instanceof WebSphereRemoteServerInstance) {
			prefix = ((WebSphereRemoteServerInstance)this).getAppDeployDir().replace(File.separatorChar, '/');
			if (prefix.endsWith("/"))
				prefix = prefix.substring(0,prefix.length()-1);

		}
		
		modServerRoot = (root).getLocation().toOSString();
		IProjectPublisher p = getProjectPublisher(proj);
		if(p != null) {
			modServerRoot = prefix + p.getMappedLocation(root).toOSString();	
		}
		
		if (modServerRoot != null) 
			ret.add(modServerRoot);								
		
		// Walk through the EJB project and add all the jar files that directly under the project
		IResource[] resources = ((IContainer) proj).members();
		
		if (resources != null) {
			int len = resources.length;			
			for (int i=0; i<len; i++) {
				if ("jar".equalsIgnoreCase(resources[i].getFileExtension())){
					libPath = resources[i].getLocation().toOSString();
					if (p != null) {
						libPath = prefix + p.getMappedLocation(resources[i]).toOSString();	
					}
										
					if (libPath != null)				
						ret.add(libPath);													
				}
			}
		}			
		
	} catch (Exception e) {
		Logger.println(0, this, "getEJBProjectClasspath()", 
			"Cannot get the classpath of the EJB project: "+proj.getName(), e);
	}
	
	return(ret);
}
/**
 * Reads the extra properties of the instance from the memento.
 *
 * @param memento IMemento	that is holding the properties of this object
 */
void getExtraPropertyValues(IMemento memento, UnitTestServerInstance instance, IProgressMonitor monitor) throws ServerException {

	// Reads the keys that putExtraPropertyValues writes. Because nonNull is true, a missing key
	// yields an empty string, which turns the booleans false, the debug port -1 and the append
	// flag 0. The boolean setters fire property change events when the loaded value differs.
	if (memento == null || instance==null)
		return;
		
	String id = getPropertyValue(memento, "INSTANCE_CONFIG_REF", true);
	String profilingStr = getPropertyValue(memento, "INSTANCE_PROFILE_PROCESS", true);
	String jspSrcDebugStr = getPropertyValue(memento, "INSTANCE_JSP_SRC_DEBUG_ID", true);
	String debugPortNumStr = getPropertyValue(memento, "INSTANCE_DEBUG_PORT_NUM_ID", true);
	String extraWsExtDirsAppendFlagStr = getPropertyValue(memento, "INSTANCE_EXTRA_WS_EXT_DIRS_APPEND_FLAG_ID", true);
	
	instance.setConfigurationRef(id);
	instance.setIsEnableProfiling("true".equalsIgnoreCase(profilingStr));		
	instance.setIsEnableJspSrcDebug("true".equalsIgnoreCase(jspSrcDebugStr));
	
	//Set the value of debugPortNum
	int p = -1;
	try {
		// Example: 7777 parses to 7777, while an empty or non-numeric text such as abc raises an
		// exception that is ignored, leaving -1.
		p = Integer.parseInt(debugPortNumStr);
	} catch (Exception e) {}
	instance.setDebugPortNum(p);

	//Set the value of extraWsExtDirsAppendFlag
	int flag = 0;
	try {
		flag = Integer.parseInt(extraWsExtDirsAppendFlagStr);
	} catch (Exception e) {}
	instance.setExtraWsExtDirsAppendFlag(flag);	
}
protected int getExtraWsExtDirsAppendFlag() {

	return extraWsExtDirsAppendFlag;
}
/**
 * In this class the host is fixed; start pings ports on it and launchAdminClient builds its URL
 * from it.
 */
public String getHostAddress() {

	return "localhost";
}
public ImageDescriptor getImageDescriptor() {

	return WebSpherePluginGraphicResources.getImageDescriptor("unitInstance");
}
public URL getInstallationDirectory() {
	return null;
}
/**
 * save writes this key under INSTANCE_FILE_KEY; load and reload reject a file whose stored key
 * differs.
 */
public String getInstanceFileKey() {
	return WebSpherePlugin.getResourceStr("L-WebSphereInstanceFileKey");
}
public boolean getIsEnableJspSrcDebug() {

	return isEnableJspSrcDebug;
}
public boolean getIsEnableProfiling() {

	return isEnableProfiling;
}
public List getProjectBuildPath(IProject project) {
  return null;
}
/**
 * A null publisher makes all four classpath helpers keep the local workspace locations.
 */
public IProjectPublisher getProjectPublisher(IProject project) {
  return null;
}
public URL getProjectRootURL(IProject proj) {

	String finalURLStr = null;
	URL finalURL = null;
	try {	
		if (proj==null)
			return null;
	
		ServerConfiguration cfg = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);
		if (cfg == null)
			return (null);
		
		String baseURL = getBaseURL();

		String moduleProjURL = cfg.getProjectURL(proj);
		if (moduleProjURL!=null && moduleProjURL.length()>0 && !moduleProjURL.startsWith("/"))
			moduleProjURL = "/" + moduleProjURL;

		finalURLStr = baseURL + moduleProjURL;

		if (!finalURLStr.endsWith("/"))
			finalURLStr = finalURLStr + "/";

		finalURL = new URL(finalURLStr);
	} catch (Exception e){}
	
	return (finalURL);
}
/**
 * EAR projects are looked up as applications and module natures as modules, both by project name;
 * other projects, or any project before the first start, get 0.
 */
public byte getProjectState(IProject proj) {

	byte ret = 0;
		
	if (projectStatus != null) {
		if (EARNatureRuntime.hasRuntime(proj))
			ret = projectStatus.getEarProjectStatus(proj.getName());
		else if (WebNatureRuntime.hasRuntime(proj) || EJBNatureRuntime.hasRuntime(proj) 
			|| ApplicationClientNatureRuntime.hasRuntime(proj))
			ret = projectStatus.getModuleProjectStatus(proj.getName());
	}
	return ret;
}
/**
 * Returns the property value from the memento.
 *
 * Subclasses should use this method to retrieve property values from
 * memento.
 *
 * @param memento IMemento 	should be the memento being used to read property values
 * @param key String			key to look up value
 */
static String getPropertyValue(IMemento memento, String key, boolean nonNull) {

	String val = null;
	if (memento != null && key != null)
		val = memento.getString(key);
	if (nonNull && val == null)
		val = "";
	return val;
}
String getServerConfigDir() {
	return serverConfigDir;
}
/**
 * Returns null when there is no reference, when it does not resolve, or when it resolves to a
 * configuration of another class; the ClassCastException is swallowed.
 */
ServerConfiguration getServerConfiguration() {

	ServerConfiguration cfg = null;
	try {
		if (configurationRef!=null)
			cfg = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);
	} catch (ClassCastException e) {}
		
	return cfg;
}
/**
 * Returns the server process.
 */
protected IProcess getServerProcess() {

	return serverProcess;
}
/**
 * Turns each system property into name=value, so a=1 and b=2 become the array [a=1, b=2], which
 * FileUtil then formats into the string passed to the launcher.
 */
protected String getSysPropsStr() {

	SystemProperty sysProp = null;
	List sysProps = getSystemProperties();
	Iterator iter = sysProps.iterator();
	
	String[] envp = new String[sysProps.size()];

	int inx = 0;
	while (iter.hasNext()) {
		sysProp = (SystemProperty) iter.next();
		envp[inx++] = sysProp.getName()+"="+sysProp.getValue();
	}

	return FileUtil.getEnvironmentStr(envp, false);
}
/**
 * Computed once per object through ServerUtil and then reused by the launcher setup and by every
 * publish step.
 */
public File getTempDirectory() {

	if (tempDirectory == null)
		tempDirectory = ServerUtil.getTempDirectory(this);
		
	return tempDirectory;
}
/**
 * Gathers the classpath entries of every project contained in the configuration, choosing the
 * helper by project type in the order EAR, EJB, web, application client. Projects of any other
 * type add nothing, and the lists are joined in iteration order.
 */
String[] getUTCExtraClasspathLst() {

	IProject proj = null;
	List extraClasspathLst = null;
	List utcExtraClasspathLst = new ArrayList();
	Iterator it = ServerUtil.getAllContainedProjects(getServerConfiguration()).iterator();

	while (it.hasNext()) {
		proj = (IProject) it.next();
		extraClasspathLst = null;
		if (J2EEUtil.isEarProject(proj)) {
			extraClasspathLst = getEarProjectClasspath(proj);
		} else if (J2EEUtil.isEJBProject(proj)) {
			extraClasspathLst = getEJBProjectClasspath(proj);
		} else if (J2EEUtil.isWebProject(proj)) {
			extraClasspathLst = getWebProjectClasspath(proj);	
		} else if (J2EEUtil.isApplicationClientProject(proj)) {
			extraClasspathLst = getAppClientProjectClasspath(proj);	
		}

		if (extraClasspathLst != null) {
			utcExtraClasspathLst.addAll(extraClasspathLst);
		}

	}

	String[] extraClasspath = new String[utcExtraClasspathLst.size()];
	utcExtraClasspathLst.toArray(extraClasspath);
	
	return extraClasspath;
}
/**
 * Adds WEB-INF/classes first, then every .jar or .zip directly in WEB-INF/lib. Any failure, such
 * as a missing WEB-INF folder, is logged and the entries gathered so far are returned.
 */
protected List getWebProjectClasspath(IProject proj) {

	String moduleJarPath = null;
	String webInfClassesPath = null;
	String prefix = null;// can be null if it isn't remote server instance
	List ret = new ArrayList();	
	if (proj == null)
		return (ret);
	
	try {
		WebNatureRuntime webRt =WebNatureRuntime.getRuntime(proj);
		IContainer root = webRt.getModuleServerRoot();
		IResource classFolder = root.findMember("/WEB-INF/classes");

		webInfClassesPath = classFolder.getLocation().toOSString();
		if (this instanceof WebSphereRemoteServerInstance) {
			prefix = ((WebSphereRemoteServerInstance)this).getAppDeployDir().replace(File.separatorChar, '/');
			if (prefix.endsWith("/"))
				prefix = prefix.substring(0,prefix.length()-1);

		}
		
		IProjectPublisher p = getProjectPublisher(proj);
		if(p != null) {
			webInfClassesPath = prefix + p.getMappedLocation(classFolder).toOSString();	
		}
		
		if (webInfClassesPath != null)
			ret.add(webInfClassesPath);	
		
		IResource libFolder = root.findMember("/WEB-INF/lib");

		IResource[] resources = ((IContainer) libFolder).members();
			
		if (resources != null) {
			int len = resources.length;			
			for (int i=0; i<len; i++) {
				if ("jar".equalsIgnoreCase(resources[i].getFileExtension())
					|| "zip".equalsIgnoreCase(resources[i].getFileExtension())){
					moduleJarPath = resources[i].getLocation().toOSString();
					if (p != null) {
						moduleJarPath = prefix + p.getMappedLocation(resources[i]).toOSString();	
					}
										
					if (moduleJarPath != null)				
						ret.add(moduleJarPath);													
				}
			}
		}	
	} catch (Exception e) {
		Logger.println(0, this, "getWebProjectClasspath()", 
			"Cannot get the classpath of the Web project: "+proj.getName(), e);
	}
	
	return(ret);
}
public Wizard getWizard() {
	return null;
}
public IWizard getWizard(IWizard w) {
	return null;
}
/**
 * A new empty Vector is returned on each call, so callers may modify it.
 */
public List getWizardPages() {
	return new Vector();
}
/**
 * This method is called by the CommonServerLauncher to notify the instance 
 * of the server state change. 
 * @param newState int
 */
public void handleServerStateChanged(int newState, String projectName) {

	// Handles application states for various applications.
	if (newState == 30) {
		if (projectStatus != null) {
			projectStatus.setEarProjectStatus(projectName, (byte) 1);
			Logger.println(1, this, "handleServerStateChanged()", "Application started received: "+projectName);
		}		
	} else if (newState == 32) {
		if (projectStatus != null) {
			Logger.println(1, this, "handleServerStateChanged()", "Application starting received: "+projectName);
		}	
	} else if (newState == 31) {
		if (projectStatus != null) {
			// Stop events for both applications and modules record status 2 through
			// setModuleProjectStatus, keyed by the name passed in.
			projectStatus.setModuleProjectStatus(projectName, (byte) 2);
			Logger.println(1, this, "handleServerStateChanged()", "Application stopped received: "+projectName);
		}	
	} else if (newState == 33) {
		if (projectStatus != null) {
			Logger.println(1, this, "handleServerStateChanged()", "Application is stopping received: "+projectName);
		}	
	}
	// Handles module states.
	else if (newState == 40) {
		if (projectStatus != null) {
			projectStatus.setModuleProjectStatus(projectName, (byte) 1);
			Logger.println(1, this, "handleServerStateChanged()", "Module started received: "+projectName);
		}		
	} else if (newState == 42) {
		if (projectStatus != null) {
			Logger.println(1, this, "handleServerStateChanged()", "Module is starting received: "+projectName);
		}	
	} else if (newState == 41) {
		if (projectStatus != null) {
			projectStatus.setModuleProjectStatus(projectName, (byte) 2);
			Logger.println(1, this, "handleServerStateChanged()", "Module stopped received: "+projectName);
		}	
	} else if (newState == 43) {
		if (projectStatus != null) {
			Logger.println(1, this, "handleServerStateChanged()", "Module is stopping received: "+projectName);
		}	
	} else {
					
		if (newState == 5 && pingThread != null) {
			pingThread.setIsContinuePing(false);
		}

		Logger.println(1, this, "handleServerStateChanged()", "Server state changed: "+ newState);
		// The state must be stored before the restart below, because start sets its own states and
		// would otherwise be overwritten by this one.
		setServerState((byte) newState);
		
		if (newState == 5 && isRestarting) {
			// Example: with isRestarting and isRestartDebug both true, receiving 5 calls
			// start((byte) 1).
			start(isRestartDebug ? (byte) 1 : (byte) 0);
			isRestarting = false;						
		}
	}
}
/**
 * Check to see if the name of a project with war file type matches the naming convention.
 */
private boolean isCorrectWarNameConvention(IProject proj) {

	// A null project or a name without the _war suffix gives false; for example, shop_war matches
	// and shop.war does not.
	boolean nameMatched=false;
	
	if (proj != null && proj.getName().endsWith("_war"))
		nameMatched=true;

	return nameMatched;
}
public boolean isLocal() {

	return isUnitTest;
}
public byte isProjectInSync(IProject proj) {

	// Local instances report 1 and all others 0.
	int ret = 0;
	if (isLocal())
		ret = 1;
	return ((byte) ret);
}
/**
 * Indicates if the given project should be restarted.
 */
public boolean isProjectRestartNeeded(IProject proj) {

	// Every project is reported as needing a restart, whatever its state.
	boolean isNeeded =true;

	return (isNeeded);
}
public boolean isSupportedConfiguration(IServerConfiguration cfg) {

	return (cfg instanceof ServerConfiguration);
}
public void launchAdminClient() {

    getAdminClientLauncher().launchAdminClient();
}
/**
 * Opens the universal test client with the given classes and objects preloaded.
 */
public boolean launchTestClient(String[] classes, String[] objects) {

	boolean ret = false;
	ServerConfiguration cfg = getServerConfiguration();
	if (cfg == null)
		return (ret);

    String baseURL = getBaseURL();

    if (baseURL != null) {
        try {
        	boolean isFirst = true;
            StringBuffer buf = new StringBuffer(baseURL);
            if (!baseURL.endsWith("/"))
                buf.append("/");
            buf.append("UTC/preload?");
                
            // append classes and objects
            if (classes != null) {
                int len = classes.length;
                for (int i = 0; i < len; i++) {
                    // isFirst makes the ampersand go only between parameters, so the first one
                    // follows the question mark directly; values are appended without URL
                    // encoding.
                    if (!isFirst)
                        buf.append("&");
                    isFirst = false;
                        
                    buf.append("class=").append(classes[i]);
                }
            }
            if (objects != null) {
                int len = objects.length;
                for (int i = 0; i < len; i++) {
                    if (!isFirst)
                        buf.append("&");
                    isFirst = false;
                    
                    buf.append("object=").append(objects[i]);
                }
            }
            // ensure that we use a bootstrap port number for the test client
            Integer localPort = cfg.getOrbBootstrapPort();
            if (localPort != null) {
                if (!isFirst)
                    buf.append("&");

                buf.append("port=").append(localPort.intValue());
            }
        
            GeneralTestClientEditorInput input = new GeneralTestClientEditorInput(new URL(buf.toString()));
            WebBrowser.openURL(input);
            ret = true;
        } catch (Exception e) {
            Logger.println(0, this, "launchTestClient()", "Cannot launch the general test client.", e);
            ret = false;
        }
    }
	
	return (ret);
}
/**
 * This method will load this server instance from an external file (URL).
 * All aspects of this server instance will be restored to its saved state.
 *
 * The file should have been saved initially with a call to save().
 *
 * @param file java.net.URL
 */
public static IServerInstance load(URL file, UnitTestServerInstance instance, IProgressMonitor monitor) throws ServerException {

	if (Logger.isLog())
		Logger.println(1, UnitTestServerInstance.class, "load()", "Loading a server instance: "+file, null);

	try {
		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-LoadingInstance"), 100);

		// load file from disk		
		IMemento memento = XMLMemento.loadMemento(file);		
		if (memento == null)
			return null;

        String configFileKey = getPropertyValue(memento, "INSTANCE_FILE_KEY", true);
        pm.worked(40);
		
		// A file written by another kind of instance is rejected here, before any field of the
		// instance is touched.
		if (configFileKey == null || (!instance.getInstanceFileKey().equals(configFileKey)))
            return null;

		if (pm.isCanceled())
			return null;
		
        instance.getExtraPropertyValues(memento, instance, pm);
		if(instance instanceof UnitTestServerInstance){
        	((WsExtDirsServerInstance)instance).loadState(memento);              
			pm.worked(20);
        }

		if (pm.isCanceled())
			return null;
		
		pm.worked(10);
		pm.done();

		if (Logger.isLog())
			Logger.println(1, UnitTestServerInstance.class, "load()", 
				"The server instance is loaded successfully: "+instance, null);
		
		//Force a dirty publish so that the server is republished with the loaded settings
		if (instance != null) {
			// Marking the configuration dirty and restart-needed makes the next publish and start
			// use the loaded settings.
			instance.forceServerConfigurationDirty();
		}

		return instance;
	} catch (Exception e) {
		Logger.println(0, UnitTestServerInstance.class, "load()", 
			"Cannot load the server instance: "+file, e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("E-CouldNotLoadInstance"), e));
	}
}
/**
 * This method will load this server instance from a workspace file.
 * All aspects of this server instance will be restored to its saved state.
 *
 * The file should have been saved initially with a call to save().
 *
 * @param file IResource
 */
public static IServerInstance load(IResource file, UnitTestServerInstance instance, IProgressMonitor monitor) throws ServerException {

	if (Logger.isLog())
		Logger.println(1, UnitTestServerInstance.class, "load()", "Loading a server instance: "+file, null);

	try {
		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-LoadingInstance"), 100);

		// load file from disk		
		IMemento memento = XMLMemento.loadMemento(((IFile)file).getContents());		
		if (memento == null)
			return null;

        String configFileKey = getPropertyValue(memento, "INSTANCE_FILE_KEY", true);
        pm.worked(40);
		
		if (configFileKey == null || (!instance.getInstanceFileKey().equals(configFileKey)))
            return null;

		if (pm.isCanceled())
			return null;
		
        instance.getExtraPropertyValues(memento, instance, pm);
		if(instance instanceof UnitTestServerInstance){
        	((WsExtDirsServerInstance)instance).loadState(memento);              
			pm.worked(20);
        }

		if (pm.isCanceled())
			return null;
		
		pm.worked(10);
		pm.done();

		if (Logger.isLog())
			Logger.println(1, UnitTestServerInstance.class, "load()", 
				"The server instance is loaded successfully: "+instance, null);
		
		//Force a dirty publish so that the server is republished with the loaded settings
		if (instance != null) {
			instance.forceServerConfigurationDirty();
		}

		return instance;
	} catch (Exception e) {
		Logger.println(0, UnitTestServerInstance.class, "load()", 
			"Cannot load the server instance: "+file, e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("E-CouldNotLoadInstance"), e));
	}
}
/**
 * Module control takes the application name and the module URI, the pair that restartProject
 * computes from the parent EAR.
 */
public void moduleRestart(String appName, String modName) {
	serverLauncher.moduleRestart(appName,modName);
}
public void moduleStart(String appName, String modName) {
	serverLauncher.moduleStart(appName,modName);
}
public void moduleStop(String appName, String modName) {
	serverLauncher.moduleStop(appName,modName);
}
/**
 * Pings WebSphere ports for use
 * @param cfg ServerConfiguration	the configuration holding the port numbers
 * @param address String		the host to ping
 * @return Vector	the messages for the ports that are in use
 */
private static Vector pingServer(ServerConfiguration cfg, String address) {
	Vector ret = new Vector();
		
	//Web host port number
	Integer port = cfg.getPortNum();
	if (port != null && FileUtil.pingServer(address, port)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-ServerPort"), port.toString()));
	}

	//Object level trace port
	Integer objectLevelPort = cfg.getObjectLevelTracePort();
	if (objectLevelPort != null && FileUtil.pingServer(address, objectLevelPort)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-ObjectLevelTracePort"), String.valueOf(objectLevelPort.intValue())));
	}

	//Location service daemon port
	Integer dsPort = cfg.getLocationServiceDaemonPort();
	if (dsPort != null && FileUtil.pingServer(address, dsPort)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-LocationServerDaemonPort"), String.valueOf(dsPort.intValue())));
	}

	//Trace Port
	Integer trPort = cfg.getTraceServicePort();
	if (trPort != null && FileUtil.pingServer(address, trPort)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-TraceServicePort"), String.valueOf(trPort.intValue())));
	}
	
	//Naming Service Port
	Integer nsPort = cfg.getNamingServicePort();
	if (nsPort != null && FileUtil.pingServer(address, nsPort)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-NamingServicePort"), String.valueOf(nsPort.intValue())));
	}

	//ORB bootstrap port
	Integer orbPort = cfg.getOrbBootstrapPort();
	if (orbPort != null && FileUtil.pingServer(address, orbPort)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-OrbBootstrapPort"), String.valueOf(orbPort.intValue())));
	}

	//Administration host port
	Integer adminPort = cfg.getAdminHostPort();
	if (adminPort != null && FileUtil.pingServer(address, adminPort)) {
		ret.addElement(WebSpherePlugin.getResourceStr("E-PortNumInUse", WebSpherePlugin.getResourceStr("L-AdminHostPort"), String.valueOf(adminPort.intValue())));
	}
	
	return ret;
}
/**
 * Cleans up a published project. Nothing is done for this instance.
 *
 * @param module java.lang.String 	the moduleId identifying the project
 * @param monitor org.eclipse.core.runtime.IProgressMonitor	a progress monitor
 * @return org.eclipse.core.runtime.IStatus		the result or null if no message
 */
public IStatus publishCleanupProject(String module, IProgressMonitor monitor) {

	// Both paths return null, so no cleanup or message is ever produced.
	if (isLocal())
		return (null);

	return (null);
}
/**
 * Prepares the server configuration and the temporary server directory for publishing
 * @param monitor an IProgressMonitor for status reporting
 */
public IStatus publishConfiguration(IProgressMonitor monitor) {

	if (Logger.isLog())
		Logger.println(1, this, "publishProject()Publishing the configuration");

	// create progress monitor to use for feedback and cancellation
	IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
	pm.beginTask(WebSpherePlugin.getResourceStr("L-ProgressPublishingApplication"), 100);
	String message2 = WebSpherePlugin.getResourceStr("L-ProgressFindProjects");
	pm.subTask(message2);

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);

	IServerConfiguration configRef = Reference.getServerConfigurationByRef(configurationRef);
	if (configRef == null
		|| configRef.getProjectRefs() == null 
		|| (!(configRef instanceof ServerConfiguration))) {
			// The monitor is cancelled and closed before throwing, so callers see a finished task
			// even though publishing aborted.
			pm.setCanceled(true);
			pm.done();
			throw new IllegalArgumentException();
	}

	ServerConfiguration cfg = (ServerConfiguration) configRef;
	
	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
	pm.worked(20);

	// modify configuration to be valid
	message2 = WebSpherePlugin.getResourceStr("L-ProgressValidateProjects");
	pm.subTask(message2);
	// With verify true, any fixable errors are repaired without asking the user; if the user
	// declines a fix, ConfigurationInconsistentException propagates out of publishing.
	validateConfiguration(cfg, true, true, pm);

	String tempServerDir = getTempDirectory().getAbsolutePath();

	Domain domain = cfg.getDomain();
	// Points the configuration's PREDEFINED_EAR_ROOT path variable at this instance's temp
	// directory, and the modified domain is stored back into the configuration.
	domain= WASConfigurationModifier.setServerPathMap(domain, "PREDEFINED_EAR_ROOT", tempServerDir);
	cfg.setDomain(domain);

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
	pm.worked(10);		
	message2 = WebSpherePlugin.getResourceStr("L-ProgressValidateJSPCache");
	pm.subTask(message2);
	
    //If the JSP 'Enable JSP Source Debugging' is changed,clean up the cache
    String jspCacheDir = tempServerDir + File.separator + "cache";
    try {
	    String instanceFullPathStr = ServerCore.getResourceManager().getServerResourceLocation(this).getFullPath().toString();
        // The lookup table is keyed by this instance's resource path. The first publish after a
        // reload only records the flag; later publishes delete the cache when the flag differs.
        // Example: recorded true, now false, so the cache is deleted and false is recorded.
        Boolean lastFlag = (Boolean) LastJspSrcDebugLookupTable.getInstance().get(instanceFullPathStr);
        if(lastFlag == null){
        	//This is the first cleaning after a reload, we need to initialize the Lookup table such that it will not be deleted next time
      		LastJspSrcDebugLookupTable.getInstance().putItem(instanceFullPathStr, isEnableJspSrcDebug);        	
        }else if(lastFlag.booleanValue() != isEnableJspSrcDebug){
			Logger.println(1, this, "publishConfiguration()", "Cleaning up cache directory: "+jspCacheDir + ", instanceFullPathStr="+instanceFullPathStr+"...");
        	//this flag has changed after last publish, we need to delete the cache folder
            FileUtil.deleteDirectory(jspCacheDir,true);
            LastJspSrcDebugLookupTable.getInstance().putItem(instanceFullPathStr, isEnableJspSrcDebug);
			Logger.println(1, null, null, "Done");
        }
    } catch (Exception e){
    	Logger.println(2, this, "publishConfiguration()", "Cannot clean the JSP cache caused by the JSP source debug flag change.", e);
    }		

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
	pm.worked(25);


	message2 = WebSpherePlugin.getResourceStr("L-ProgressPrepareStart");
	pm.subTask(message2);
	// Copies the test client tree from the plugin install into tempDir/IBMUTC and writes
	// tempDir/IBMUTC/IBMUTC.ear/UTC.war/WEB-INF/ibm-web-ext.xmi with the classpath of all
	// contained projects. It then seeds the JSP cache from the runtime plugin's temp folder; copy
	// failures are ignored.
	if (cfg.getIsEnabledTestClient()) {
		String sourceUTCDir = WebSpherePlugin.getInstallLocation().append("IBMUTC").toOSString();
		String targetUTCDir = tempServerDir+File.separator+"IBMUTC";
		FileUtil.makeDir(targetUTCDir);
		try {
			FileUtil.copyDir(sourceUTCDir, targetUTCDir);
		} catch (IOException e) {
		}
		
		String[] utcExtraClasspath = getUTCExtraClasspathLst();
		String targetUTCExtDir = targetUTCDir + File.separator + "IBMUTC" + ".ear" + File.separator + "UTC" + 
								".war" + File.separator + "WEB-INF";
		
		FileUtil.makeDir(targetUTCExtDir);
		String targetUTCExtXmi = targetUTCExtDir + File.separator + "ibm-web-ext.xmi";
		GenerateUTCWebExt genUTCWebExt = new GenerateUTCWebExt(targetUTCExtXmi);
		genUTCWebExt.setClasspath(utcExtraClasspath);
		genUTCWebExt.generate();
		
		String runtimeTempDir = WebSpherePluginDynamicPathFactory.getWebSphereRuntimePluginLocation() + "temp";
		FileUtil.makeDir(jspCacheDir);
		try {
			FileUtil.copyDir(runtimeTempDir,jspCacheDir);
		} catch (IOException e) {
		}		
		
	}

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
	pm.worked(25);

	// make seBootStrapRep
	WebSpherePlugin.getInstance().getStateLocation();
    String pluginInstallStr = WebSpherePluginDynamicPathFactory.getWebSphereRuntimePluginLocation();
    
    String secbootfileName = "secbootrep";
    String osStr = System.getProperty("os.name");
    // Windows, or an unknown os.name, keeps the secbootrep file name; every other system uses
    // secbootstrap. The chosen name is also written into sas.server.props below.
    if(osStr != null && !osStr.startsWith("Windows")){
    	//Use the other secbootstrap file
    	secbootfileName = "secbootstrap";
    }
    
    try {
    	tempServerDir = getTempDirectory().getAbsolutePath();
        IPath targetPath = new Path(tempServerDir + File.separator + "etc");
        String targetLoc = targetPath.append(secbootfileName).toOSString();
        File secbootFile = new File(targetLoc);
        // The file is copied only when absent, so an existing copy in the temp directory is kept
        // across publishes.
        if (secbootFile != null && !secbootFile.exists()) {
            FileUtil.makeDir(targetPath.toOSString());
            IPath secbootRepPath = new Path(pluginInstallStr).append("etc");
            String sourceLoc = secbootRepPath.append(secbootfileName).toOSString();
            FileUtil.copyFile(sourceLoc, targetLoc);
        }
    } catch (Exception e) {
    	Logger.println(2, this, "publishConfiguration()", "Cannot setup secbootrep file.", e);
    }

	//Make sas Server Log
    try {
    	tempServerDir = getTempDirectory().getAbsolutePath();
        IPath targetPath = new Path(tempServerDir + File.separator + "logs");
        String targetLoc = targetPath.append("sas_server.log").toOSString();
        File sasServerLogFile = new File(targetLoc);
        if (sasServerLogFile != null && !sasServerLogFile.exists()) {
            FileUtil.makeDir(targetPath.toOSString());
            IPath sasServerLogPath = new Path(pluginInstallStr).append("logs");
            String sourceLoc = sasServerLogPath.append("sas_server.log").toOSString();
			
			//Copy sas_server.log
            FileUtil.copyFile(sourceLoc, targetLoc);
        }
    } catch (Exception e) {
    	Logger.println(2, this, "publishConfiguration()", "Cannot setup sas_server.log file.", e);
    }
	
	//Make sas.server.props
    try {
		IPath targetPath = new Path(getTempDirectory().getAbsolutePath()).append("properties");
		String targetLoc = targetPath.append("sas.server.props").toOSString();
	
		File f = new File(targetLoc);
		// Written only once: the template from the plugin is loaded and its trace output and
		// bootstrap repository keys are pointed at the log and etc files set up just above. This
		// is the file path that createServerLauncher hands to the launcher.
		if (!f.exists()) {
			FileUtil.makeDir(targetPath.toOSString());

			//Copy sas.server.props to the temp location
			String sourceLoc = new Path(pluginInstallStr).append("properties").append("sas.server.props").toOSString();		
	
			Properties props = new Properties();
			props.load(new FileInputStream(sourceLoc));

			props.put("com.ibm.CORBA.securityTraceOutput",  getTempDirectory() + File.separator + "logs"+ File.separator + "sas_server.log");
			props.put("com.ibm.CORBA.bootstrapRepositoryLocation",  getTempDirectory() + File.separator + "etc"+ File.separator + secbootfileName);
			props.store(new FileOutputStream(targetLoc), "");
		}
    } catch (Exception e) {
    	Logger.println(2, this, "publishConfiguration()", "Error occurred while setting up sas.server.props files", e);
    }

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
	pm.worked(20);
	
	pm.done();

	//Set the configuration to insync
	setConfigurationSyncState((byte) 1);
		
    return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,
    	WebSpherePlugin.getResourceStr("L-PublishSuccess"), null);
}
/**
 * Reports publishing progress for the modules of the projects in the configuration.
 */
public IStatus publishProject(IProject project, IProgressMonitor monitor) {

	if (Logger.isLog() && project != null)
		Logger.println(1, this, 
            "publishProject()Publishing the project "+project.getName());

	// create progress monitor to use for feedback and cancellation
	IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
	pm.beginTask(WebSpherePlugin.getResourceStr("L-ProgressPublishingProjects"), 100);
	String message2 = WebSpherePlugin.getResourceStr("L-ProgressPublishingProjects", ""+" ");
	pm.subTask(message2);

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
		
	IServerConfiguration configRef = Reference.getServerConfigurationByRef(configurationRef);
	String [] refs = (configRef != null) ? configRef.getProjectRefs() : null;
	if (refs == null
		|| configRef == null 
		|| (!(configRef instanceof ServerConfiguration))) {
			pm.setCanceled(true);
			pm.done();
			throw new IllegalArgumentException();
	}

	// The stride comes from the number of configuration refs but is reported once per child
	// module. Example: 4 refs give 25 per module.
	int moduleCount = refs.length;
	int stride;
	if (moduleCount > 0)
		stride = 100 / moduleCount;
	else
		stride = 100;
		
	IProject proj = null;
	IProject childProj = null;
	Iterator it;
	for (int iref = 0; iref < refs.length; iref++) {
		proj = Reference.getProjectByRef(refs[iref]);
		if (proj == null)
			continue;
		List childProjLst = J2EEProjectsUtil.getChildProjLst(proj);

		it = childProjLst.iterator();
		while (it.hasNext()) { // get all its modules
			childProj = (IProject) it.next();

			// fail early if user has cancelled
			if (pm.isCanceled())
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
					WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			pm.worked(stride);
			message2 = WebSpherePlugin.getResourceStr("L-ProgressPublishingProjects", childProj.getName());
			pm.subTask(message2);

		}
	}

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);

	pm.done();
		
    return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,
    	WebSpherePlugin.getResourceStr("L-PublishSuccess"), null);
}
/**
 * Validates the configuration before publishing.
 */
public IStatus publishStart(IProgressMonitor monitor) {

	if (Logger.isLog())
		Logger.println(1, this, "publishStart()", "Entering publishStart()...");
	
	// create progress monitor to use for feedback and cancellation
	IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
	pm.beginTask(WebSpherePlugin.getResourceStr("L-ProgressSettingUpPublish"), 100);
	String message2 = WebSpherePlugin.getResourceStr("L-ProgressValidateEARProjectMapping");
	pm.subTask(message2);

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
			
	Status ret = null;
	
	// check that every EAR project is mapped
	StringBuffer error = null;
	ServerConfiguration cfg = getServerConfiguration();
	if (cfg != null) {
		error = cfg.validateEarProjectMappings();
	}

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);

	pm.worked(30);
	message2 = WebSpherePlugin.getResourceStr("L-ProgressValidateServerConfigPaths");		
	pm.subTask(message2);

	if (cfg != null) {		
		Domain domain = cfg.getDomain();
		if (domain != null) {
			if (!WASConfigurationPathValidator.validatePathConfiguration(domain)) {
				// The first error creates the buffer and later ones are preceded by a line
				// separator. Example: failed path and security checks give pathMsg, separator,
				// securityMsg.
				if (error == null) {
					error = new StringBuffer();
				} else {
					error.append(System.getProperty("line.separator"));
				}

				error.append(WebSpherePlugin.getResourceStr("E-InvalidServerConfigPaths"));
			}
			if (!WASConfigurationSecurityValidator.validateSecurityConfiguration(domain)) {
				if (error == null) {
					error = new StringBuffer();
				} else {
					error.append(System.getProperty("line.separator"));
				}

				error.append(WebSpherePlugin.getResourceStr("E-InvalidServerConfigSecurity"));
			}
			if (!WASConfigurationServerListenerValidator.validateServerListenerConfiguration(domain)) {
				if (error == null) {
					error = new StringBuffer();
				} else {
					error.append(System.getProperty("line.separator"));
				}

				error.append(WebSpherePlugin.getResourceStr("E-InvalidServerConfigServerListener"));
			}

		}
	}

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);

	pm.worked(30);
	message2 = WebSpherePlugin.getResourceStr("L-ProgressValidateEJBDatasource");		
	pm.subTask(message2);
	// check the datasources of the EJBs

	if (cfg != null) {		
			StringBuffer ejbErrors = cfg.validateEJBDatasource();
			if (ejbErrors != null) {
				if (error == null) {
					error = new StringBuffer();
				} else {
					error.append(System.getProperty("line.separator"));
				}

				error.append(ejbErrors.toString());
			}
		}
	

	if (isConfigurationInSync() == 1 && cfg != null && cfg.getIsEnabledTestClient()) {
		String targetUTCDir = getTempDirectory().getAbsolutePath()+File.separator+"IBMUTC";
		String[] utcExtraClasspath = getUTCExtraClasspathLst();
		String targetUTCExtDir = targetUTCDir + File.separator + "IBMUTC" + ".ear" + File.separator + "UTC" + 
								".war" + File.separator + "WEB-INF";
		FileUtil.makeDir(targetUTCExtDir);
		String targetUTCExtXmi = targetUTCExtDir + File.separator + "ibm-web-ext.xmi";
		GenerateUTCWebExt genUTCWebExt = new GenerateUTCWebExt(targetUTCExtXmi);
		genUTCWebExt.setClasspath(utcExtraClasspath);
		genUTCWebExt.generate();		
	}	

	
	// return any error
	if (error != null) {
		Logger.println(0, this, "publishStart()", "Publish start error: "+error.toString(), null);
		ret = new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			error.toString(), null);
	} else if (Logger.isLog())
		Logger.println(1, this, "publishStart()", "PublishStart() success!");

	// fail early if user has cancelled
	if (pm.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("L-PublishCancelledByUser"), null);
	pm.worked(40);

	// Ack the succesful result
	if (ret == null)
	    pm.done();

    return (ret != null ? ret :
        new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,
    	    WebSpherePlugin.getResourceStr("L-PublishStartSuccess"), null));
}
public IStatus publishStop(IProgressMonitor monitor) {

    return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,
    	    WebSpherePlugin.getResourceStr("L-PublishStopSuccess"), null);
}
/**
 * Subclasses should override to persist new properties.
 *
 * @param memento IMemento	the memento to persist state in.
 */
void putExtraPropertyValues(IMemento memento, IProgressMonitor monitor) throws ServerException {

	putPropertyValue(memento, "INSTANCE_CONFIG_REF", configurationRef, true);
	monitor.worked(15);
	
    String profiling = isEnableProfiling ? "true" : "false";
    String jspSrcDebug = isEnableJspSrcDebug ? "true" : "false";
    
    //Get the debugportnum value
    String debugportnum = String.valueOf(debugPortNum);
    String extraWsExtDirsAppFlagStr = String.valueOf(this.extraWsExtDirsAppendFlag);
    
	putPropertyValue(memento, "INSTANCE_PROFILE_PROCESS", profiling, true);
    putPropertyValue(memento, "INSTANCE_JSP_SRC_DEBUG_ID", jspSrcDebug, true);
    putPropertyValue(memento, "INSTANCE_DEBUG_PORT_NUM_ID", debugportnum, true);
    putPropertyValue(memento, "INSTANCE_EXTRA_WS_EXT_DIRS_APPEND_FLAG_ID", extraWsExtDirsAppFlagStr, true);
	monitor.worked(15);
}
/**
 * Sets the property value in the memento.
 *
 * Subclasses should use this method to set property values on
 * memento.
 *
 * @param memento IMemento	should be the memento being used to persist property values
 * @param key String			key to set value on
 * @param val String			value to set
 */
static void putPropertyValue(IMemento memento, String key, String val, boolean nonNull) {

	if (memento != null && key != null) {
		if (val == null) {
			if (nonNull)
				val = "";
			else
				return;
		}
		
		memento.putString(key, val);
	}
}
/**
 * Unlike load, every failure throws: a missing memento or a key mismatch raises a plain Exception
 * inside the try. The cancel ServerException is also caught and rewrapped, so callers always
 * receive the ERROR status with E-CouldNotLoadInstance.
 */
public void reload(URL file, IProgressMonitor monitor) throws ServerException {

	try {
		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-LoadingInstance"), 100);

		// load file from disk		
		IMemento memento = XMLMemento.loadMemento(file);		
		if (memento == null)
			throw new Exception();

        String configFileKey = getPropertyValue(memento, "INSTANCE_FILE_KEY", true);
        pm.worked(40);
		if (configFileKey == null || (!getInstanceFileKey().equals(configFileKey)))
			throw new Exception();

		if (pm.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
				WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));

		getExtraPropertyValues(memento, this, pm);		
        ((WsExtDirsServerInstance)this).loadState(memento);              
		pm.worked(20);

		if (pm.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
				WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));

		pm.worked(10);
		pm.done();
		forceServerConfigurationDirty();
	} catch (Exception e) {
		Logger.println(2, this, "reload()", 
			"Could not reload WebSphere v4.0 instance from " + file.toExternalForm(), e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("E-CouldNotLoadInstance"), e));
	}
}
/**
 * A null resource returns without doing anything. Otherwise it follows the URL overload, reading
 * the memento from the IFile contents.
 */
public void reload(IResource file, IProgressMonitor monitor) throws ServerException {

	if (file == null)
		return;

	try {
		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-LoadingInstance"), 100);

		// load file from disk		
		IMemento memento = XMLMemento.loadMemento(((IFile)file).getContents());		
		if (memento == null)
			throw new Exception();

        String configFileKey = getPropertyValue(memento, "INSTANCE_FILE_KEY", true);
        pm.worked(40);
		if (configFileKey == null || (!getInstanceFileKey().equals(configFileKey)))
			throw new Exception();

		if (pm.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
				WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));

		getExtraPropertyValues(memento, this, pm);		
        ((WsExtDirsServerInstance)this).loadState(memento);              
		pm.worked(20);

		if (pm.isCanceled())
			throw new ServerException(new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0,
				WebSpherePlugin.getResourceStr("L-ReloadCAncelledByUser"), null));

		pm.worked(10);
		pm.done();
		forceServerConfigurationDirty();
	} catch (Exception e) {
		Logger.println(2, this, "reload()", 
			"Could not reload WebSphere v4.0 instance from " + file, e);
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("E-CouldNotLoadInstance"), e));
	}
}
/**
 * Null listeners are ignored; remove drops a single occurrence, so a listener added twice must be
 * removed twice.
 */
public void removeProjectRestartListener(IProjectRestartListener l) {

	if (projectRestartListeners != null && l != null)
		projectRestartListeners.remove(l);
}
/**
 * To remove property change listeners
 */
public void removePropertyChangeListener(PropertyChangeListener l) {

    if (propertyListeners != null) {
        propertyListeners.remove(l);
    }
}

/**
 * This method is called to let the server instance know that the server is started
 */
protected void reportServerHasStarted() {
	// Goes through the override, so a debug launch is recorded as state 3 instead of 2.
	setServerState((byte) 2);
}
public void restartInProcess() {
	
	serverLauncher.restart();
}
/**
 * Restarts a project.  
 */
public IStatus restartProject(IProject proj, IProgressMonitor monitor)  {

	if (proj == null)
		return (null);
	
	if (Logger.isLog())
		Logger.println(1, this, "restartProject()", 
            "Restarting the project "+proj.getName());

	if (EARNatureRuntime.hasRuntime(proj)) {
		applicationRestart(proj.getName());
	} else if (WebNatureRuntime.hasRuntime(proj) 
				|| EJBNatureRuntime.hasRuntime(proj)
				|| ApplicationClientNatureRuntime.hasRuntime(proj)) {
		ServerConfiguration cfg = (ServerConfiguration)Reference.getServerConfigurationByRef(configurationRef);
		IProject earProj = null;
		if (cfg != null) {
			EARNatureRuntime earRt = cfg.getDefinedParentEar(proj);
			if (earRt != null) {
				String moduleURI = J2EEProjectsUtil.getModuleURI(earRt, proj);
				earProj = ((AbstractJavaMOFNatureRuntime) earRt).getProject();
				moduleRestart(earProj.getName(),moduleURI);
			}
		}
	}
	
    return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,
    	WebSpherePlugin.getResourceStr("L-RestartProjectSuccess",proj.getName()), null);
}
/**
 * Saves this server instance to a file in a project to be preserved between
 * workbench sessions.
 *
 * @param container IProject			the project
 * @param file IPath			the path of the file within the project
 * @param monitor IProgressMonitor	progress monitor to use for feedback and cancellation
 *
 * @exception ServerException if there is a problem writing the file
 */
public void save(IProject container, IPath file, IProgressMonitor monitor) throws ServerException {

	if (Logger.isLog())
		Logger.println(1, UnitTestServerInstance.class, "save()", 
		  "Saving a server instance: project="+container+", path="+file);		

	try {
		IProgressMonitor pm = ProgressUtil.getMonitorFor(monitor);
		pm.beginTask(WebSpherePlugin.getResourceStr("L-ProgressSaveInstance", this.getName()), 100);	

		XMLMemento memento = XMLMemento.createWriteRoot("webSphere-instance");
		pm.worked(5);
		
		putPropertyValue(memento, "INSTANCE_FILE_KEY", getInstanceFileKey(), true);
		pm.worked(5);
		
		putExtraPropertyValues(memento, pm);
				
		if (pm.isCanceled())
			return;
		
		saveState(memento);
		pm.worked(30);

		ByteArrayInputStream is = new ByteArrayInputStream(memento.getContents());

		IFile iFile = ((IContainer) container).getFile(file);
		if (iFile.exists()) {
			iFile.setContents(is, true, true, ProgressUtil.getSubMonitorFor(pm, 15));
		} else {
			iFile.create(is, true, ProgressUtil.getSubMonitorFor(pm, 15));
		}
		
		pm.done();

		if (Logger.isLog())
			Logger.println(1, UnitTestServerInstance.class, "save()", "The server instance is saved successfully.");
	} catch (Exception e) {
		Logger.println(0, UnitTestServerInstance.class, "save()", 
			"Cannot save the server instance: project="+container+", path="+file, e);
		String msg = e.getLocalizedMessage();
		if(msg == null)
			msg = e.getMessage();
		throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			WebSpherePlugin.getResourceStr("E-CouldNotSaveInstance", msg), e));
	}
}
public void saveState(IMemento memento) {
	super.saveState(memento);
}
/**
 * Sets the debug port number.
 * @param debugPortNum2 int
 */
public void setDebugPortNum(int debugPortNum2) {
	debugPortNum = debugPortNum2;
}
/**
 * Sets the append flag for extraWsExtDirs
 */
public void setExtraWsExtDirsAppendFlag(int f) {

	extraWsExtDirsAppendFlag = f;
}
public void setIsEnableJspSrcDebug(boolean b) {

	boolean current = getIsEnableJspSrcDebug();
	if (current == b)
		return;
	
	// The event fires before the field changes, so a listener calling the getter during dispatch
	// still sees the old value.
	firePropertyChangeEvent(UnitTestServerInstance.SET_IS_JSP_SRC_DEBUG_PROPERTY, new Boolean(current), new Boolean(b));
	isEnableJspSrcDebug = b;
}
public void setIsEnableProfiling(boolean b) {

	boolean current = getIsEnableProfiling();
	if (current == b)
		return;
	
	// This also fires before assigning; an unchanged value returns early, so no event is raised.
	firePropertyChangeEvent(UnitTestServerInstance.SET_IS_PROFILING_PROPERTY, new Boolean(current), new Boolean(b));	
	isEnableProfiling = b;
}
/**
 * Sets the server process.
 */
protected void setServerProcess(IProcess serverProcess) {

	this.serverProcess = serverProcess;
}
public void setServerState(byte state) {

	byte realState = (byte) state;

	// Example: with isDebug true, setServerState(2) stores 3; every other value, and 2 without
	// debug, is stored as given.
	if (realState == 2 && isDebug) {
		// a started server in debug mode is reported as started in debug
		realState = 3;
	} 
	super.setServerState(realState);
}
/**
 * Send a start message to this server.  This method will launch the server programatically.  It is expected that
 * the runtime classpath has already been set before calling this method.
 * 
 * Model listeners will be notified of start when the server finishes starting.
 *
 */
public ILaunchStatus start(byte mode) {

	if (Logger.isLog())
		Logger.println(1, this, "start()", "Starting the server");

	isDebug =  (mode == 1 && !getIsEnableProfiling())
		 	|| (mode == 2);
	setRestartNeeded(false);

	//Get the server configuration
	ServerConfiguration cfg = (ServerConfiguration) Reference.getServerConfigurationByRef(configurationRef);

	Vector msgs = pingServer (cfg, getHostAddress());
	if (msgs.size() > 0) {
		StringBuffer errMsg = new StringBuffer(WebSpherePlugin.getResourceStr("L-ServerLaunchFailed"));
		Iterator it = msgs.iterator();
		while (it.hasNext()) {
			errMsg.append("\n").append((String)it.next());
		}
		errMsg.append("\n").append(WebSpherePlugin.getResourceStr("L-ChangePortNum"));
		setServerState((byte) 5);
		return new LaunchStatus(new Status(IStatus.ERROR, "com.ibm.etools.websphere.tools", 0,
			errMsg.toString(), null), null, null, null);
	}	
	
	setServerState((byte) 1); 

	// The instance registers as listener right after creation so it receives the state codes
	// produced once the launcher starts.
	serverLauncher = createServerLauncher(isDebug, cfg.getTraceServicePort());
	serverLauncher.addServerStateListener(this);
	serverLauncher.start();

	// Reset the state of all projects
	List apps = createProjectStatusLst(cfg);
	// A new status tree replaces the previous run's, so application and module states never carry
	// over between launches.
	projectStatus = new ApplicationModuleStatus(apps);	

	ProjectsSourceLocator sourceLocator = null;	
	if (isDebug) {
		String[] refs = cfg.getProjectRefs();
		Vector projectsCollection = new Vector();
		
		for (int refInx = 0; refInx < refs.length; refInx++) {		
			IProject proj = Reference.getProjectByRef(refs[refInx]);

			// Only EAR references add source folders, and the projects added are their child
			// module projects.
			if (proj == null || !J2EEUtil.isEarProject(proj))
				continue;

			Iterator it = J2EEProjectsUtil.getChildProjRuntimeLst(proj).iterator();
			J2EENature rt = null;
			while (it.hasNext()) {
				rt = (J2EENature) it.next();
				projectsCollection.addElement(rt.getProject());
			}
		}
		IProject[] projects = new IProject[projectsCollection.size()];
		projectsCollection.copyInto(projects);
		sourceLocator = new ProjectsSourceLocator(projects);
	}
	setServerProcess(serverLauncher.getServerProcess());
	
	//only one process since unit test
	return new LaunchStatus(new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,
		WebSpherePlugin.getResourceStr("L-ServerLaunchSuccessful"), null), 
		new IProcess[]{getServerProcess()}, serverLauncher.getDebugTarget(),sourceLocator);
}
public void stop() {

	if (Logger.isLog())
		Logger.println(1, this, "stop()", "Stopping the server");

	// State 4 is stored before the launcher is asked to stop; later states arrive through
	// handleServerStateChanged.
	setServerState((byte) 4);
	serverLauncher.stop();
}
public void terminate() {

    if (Logger.isLog())
		Logger.println(1, this, "terminate()", "Terminating the server");

	// change to terminate the process
	ITerminate serverProcess = (ITerminate)getServerProcess();
	// With no live process, a ModelActionEvent with code 31 is sent only when the recorded state
	// is 2 or 3. Otherwise the process is killed, and a kill failure is logged and sent as code 35
	// carrying the exception.
	if (serverProcess == null || serverProcess.isTerminated()) {
		if (getServerState() == 2
				|| getServerState() == 3) {
			serverLauncher.handleModelActionEvent(new ModelActionEvent(this, 31));
		}
	} else {
		try {
			serverProcess.terminate();
		} catch (DebugException e) {
			Logger.println(0, this, "terminate()", 
				"Error occurred when killing the server process", e);
			try {
				serverLauncher.handleModelActionEvent(new ModelActionEvent(this, 35, e));
			} catch (Throwable t) {
				Logger.println(2, this, "terminate()", 
					"Error occurred when sending cannot kill message to server model.", t);
			}
		}
	}
}
/**
 * To format it to print string
 */
public String toString() {

	StringBuffer result = new StringBuffer("UnitTestServerInstance [");
	result.append(this.getName()).append("]");
	return (result.toString());
}
/**
 * Marks the configuration as out of sync and the server as needing a restart
 */
public void updateConfiguration(IServerConfiguration config) {

	// The argument is ignored; the instance's own configuration is marked sync state 2 and a
	// restart is requested.
	setConfigurationSyncState((byte) 2);
	setRestartNeeded(true);
}
/**
 * Checks the changed resources of a web project
 */
public void updateProject(IProject project, IResourceDelta delta) {
	
	
	try {
		// The visitor stops at the first delta that has a resource and returns false so its
		// children are not visited, passing web projects on to webProjectChanged. Any exception,
		// including a resource that is not a project, is swallowed.
		delta.accept(
			new IResourceDeltaVisitor() {
                 public boolean visit(IResourceDelta childDelta) {
                 	WebNatureRuntime rt = null;
					IResource resource = childDelta.getResource();
					if (resource != null) {
	                 	rt = WebNatureRuntime.getRuntime((IProject) resource);
						if (rt != null)
							webProjectChanged ((IProject) resource,rt,childDelta);	       
						return (false);
					}
					
					return (true);	 
				}
			}
		);
	} catch (Exception e) {}

}
/**
 * Ensures that the configuration is valid - if it is not, try to fix it up.  If
 * verify is false, ask the user before fixing up.
 */
protected boolean validateConfiguration(ServerConfiguration cfg, boolean verify, boolean doFix, IProgressMonitor pm) {

	if (Logger.isLog())
		Logger.println(1, this, "validateConfiguration()", "Validating the server configuration");

	boolean ret = false;
	while (!ret) {
		Vector errors = WASConfigurationProjectValidator.validateProjectConfiguration(cfg.getDomain());
		
		if (!errors.isEmpty()) {
			boolean proceedWithFix = true;
			String errorStr = "";
			
			// ask the user if they mind to auto-fix the errors
			if (!verify) {
				StringBuffer msg = new StringBuffer();
				String lineSep = System.getProperty("line.separator");
				msg.append(WebSpherePlugin.getResourceStr("E-InconsistentConfiguration")).append(lineSep);
				Iterator it = errors.iterator();
				ValidationError err = null;
				while (it.hasNext()) {
					err = (ValidationError) it.next();
					msg.append(err.getErrorMsg()).append(lineSep);
				}
				// errorStr is captured before the auto-fix question is appended, so the exception
				// carries only the error list.
				errorStr = msg.toString();
				msg.append(lineSep).append(WebSpherePlugin.getResourceStr("E-FixErrAutomatically"));
				proceedWithFix = MessageHandler.showYesNoDlg(msg.toString());
			}
		
			if (proceedWithFix) {
				cfg.fixValidationErr(errors, doFix);
				
				try {
		            IResource resource = ServerCore.getResourceManager().getServerResourceLocation(getServerConfiguration());
		            if (resource != null) {
		            		serverConfigDir = resource.getLocation().toString();
							cfg.saveToDirectory(serverConfigDir);
							resource.refreshLocal(IResource.DEPTH_INFINITE, null);
		            }
		        } catch (CoreException ce) {
					Logger.println(0, this, "validateConfiguration()", 
						"Cannot save the autofix configuration.", ce);
		        }
		        
	            // The editor is opened later on the UI thread through asyncExec. The resource is
	            // held in a final local because the Runnable captures it, and failures such as a
	            // missing active page are ignored.
	            final IResource fix = ServerCore.getResourceManager().getServerResourceLocation(cfg);
	            	Display.getDefault().asyncExec(new Runnable(){
	            		public void run(){
	            			try{
			            		IWorkbenchPage page = WebSpherePlugin.getInstance().getActiveWorkbenchWindow().getActivePage();
	    	        	    	page.openEditor(new FileEditorInput((IFile) fix), "com.ibm.etools.websphere.tools.editor.configuration");
	            			}catch(Exception e){
	            				// ignore
	            			}
	            		}
	            	});

				if (verify)
					ret = true;
			} else {
				if (pm != null)
					pm.done();
				MessageHandler.showErrorDlg(WebSpherePlugin.getResourceStr("E-InconsistentErrServerNotStarted"));
				throw new ConfigurationInconsistentException(errorStr);
			}
		} else
			ret = true;
	}
	
	return ret;
}
public void verifyConfigurationSyncState(IProgressMonitor monitor) {

}
public void verifyProjectSyncState(IProject proj, IProgressMonitor monitor) {

}
/**
 * Looks only at the WEB-INF child of the module root delta; changes to any other folder are not
 * reported further.
 */
public void webModuleOutputChanged(IProject proj, IResourceDelta delta) {

	try {
		//First level is WebContent or META-INF
		IResourceDelta[] childDeltas = delta.getAffectedChildren();
		int len = childDeltas.length;
		for (int inx = 0; inx < len; inx++) {
	        if ("WEB-INF".equals(childDeltas[inx].getResource().getName())) {
				webModuleWebInfChanged(proj,childDeltas[inx]);	  
	        }
		}
	} catch (Exception e) {}
}
/**
 * Marks the module as needing a restart when its web.xml changed
 */
public void webModuleWebInfChanged(IProject proj, IResourceDelta delta) {

	// A changed web.xml marks the module restart-needed by project name. Before the first start
	// projectStatus is null, and the resulting exception is swallowed, so nothing is recorded.
	try {
		//children of WEB-INF
		IResourceDelta[] childDeltas = delta.getAffectedChildren();
		int len = childDeltas.length;
		for (int inx = 0; inx < len; inx++) {
	        if ("web.xml".equals(childDeltas[inx].getResource().getName())) {
	        	this.projectStatus.setModuleIsRestartNeeded(proj.getName(), true);
	        }
		}
	} catch (Exception e) {}
}
/**
 * Compares each changed child's full path with the module server root and forwards only that
 * child, forming the chain updateProject, webProjectChanged, webModuleOutputChanged,
 * webModuleWebInfChanged.
 */
public void webProjectChanged(IProject project, WebNatureRuntime webRt, IResourceDelta delta) {

	try {
		if (webRt != null) {
			//First level is WebContent or META-INF
			IResourceDelta[] childDeltas = delta.getAffectedChildren();
			int len = childDeltas.length;
			for (int inx = 0; inx < len; inx++) {
				//only the module server root is of interest
		        if (webRt.getModuleServerRoot().getFullPath().equals(
			        childDeltas[inx].getResource().getFullPath())) {
					webModuleOutputChanged(project,childDeltas[inx]);	  
		        }
			}
		}
	} catch (Exception e) {}
}
/**
 * PingServerThread - this thread will try to ping the server once every 3 seconds
 * and report success
 */
protected static class PingServerThread extends Thread {

	private static final int PING_INTERVAL = 3000; // 3 seconds
	private boolean isContinuePing;
	private String url = "";
	private final UnitTestServerInstance owner;

PingServerThread (UnitTestServerInstance owner, final String hostAddr, final int hostPort) {		

	this.owner = owner;
	isContinuePing = true;
	
	//Get the url - host port number
	url = "http://"+hostAddr+':'+hostPort+"/index.html";
}
void setIsContinuePing(boolean value) {

	isContinuePing = value;
}
public void run() {

	while (isContinuePing) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.getResponseCode();
			// Success is reported to the owner, which stores state 2, or 3 in debug mode, and the
			// loop flag is cleared so polling ends.
			owner.reportServerHasStarted();		

			// we've been able to connect, the server has been started
			owner.setServerState((byte) 2);	
			isContinuePing = false;
		} catch (Exception e) {
			// ignore until server is started
			try {
				Thread.sleep(PING_INTERVAL);
			} catch (InterruptedException e1) {}
		}
	}
}
} // PingServerThread
}
