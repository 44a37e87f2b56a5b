/*
 * Connects SCLM team operations to Remote System Explorer (RSE) hosts through an Eclipse UI
 * plugin. On start it registers itself with SCLMTeamPlugin under "rse". Callers then get
 * connectors, the connection list, location pages and locations from it. Static helpers look up
 * RSE hosts by alias and their file or shell subsystems, and list z/OS hosts that offer both
 * services. Shared state is the static singleton set by the first constructed instance, a static
 * started flag, and the most recently created connector, which stop ends. Logging helpers build a
 * Status, hand it to LogUtil and swallow any failure there.
 */
package com.ibm.etools.team.sclm.bwb.rseconnector.plugin;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnector;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.connector.RseConnection.NewRseHostDialog;
import com.ibm.etools.team.sclm.bwb.connector.RseConnection.RSEModelOperationResult;
import com.ibm.etools.team.sclm.bwb.connector.RseConnection.SCLMRseConnections;
import com.ibm.etools.team.sclm.bwb.connector.RseConnection.SCLMRseConnector;
import com.ibm.etools.team.sclm.bwb.connector.RseConnection.SCLMRseLocation;
import com.ibm.etools.team.sclm.bwb.connector.RseConnection.SCLMRseLocationPage;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;
import com.ibm.ftt.common.logging.LogUtil;

import java.util.ArrayList;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemStartHere;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.subsystems.files.core.servicesubsystem.FileServiceSubSystem;
import org.eclipse.rse.subsystems.shells.core.subsystems.servicesubsystem.ShellServiceSubSystem;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class SCLMRseConnectorPlugin extends AbstractUIPlugin implements ISCLMConnectorPlugin {

	// -----------------------
	// Class constants
	// -----------------------

	public final static String ID = "com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMRseConnectorPlugin"; //$NON-NLS-1$
	public final static String copyright = "Licensed Materials - Property of IBM 5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// -----------------------
	// Class variables
	// -----------------------

	private static SCLMRseConnectorPlugin plugin = null;
	/**
	 * Stays null when the bundle cannot be loaded, in which case getResourceString returns keys
	 * unchanged.
	 */
	private ResourceBundle resourceBundle = null;

	/**
	 * Created on the first getConnections call and reused afterwards.
	 */
	private SCLMRseConnections connections = null;
	/**
	 * Replaced by every getConnector call, so stop ends only the most recently created connector.
	 */
	private SCLMRseConnector connector = null;

	/**
	 * Static, so it stays true for the life of the class and start does its work at most once.
	 */
	private static boolean initialized = false;

	// -----------------------
	// Constructors
	// -----------------------

	/**
	 * The constructor.
	 */
	public SCLMRseConnectorPlugin() {
		super();
		// Only the first constructed instance becomes the shared one; later instances never
		// replace it.
		if (plugin == null) {
			plugin = this;
		}

		if (resourceBundle == null) {
			try {
				// A missing bundle is caught below and leaves the field null rather than failing
				// construction.
				resourceBundle = ResourceBundle.getBundle("SCLMConnectionPluginProject.SCLMConnectionPluginProjectPluginResources"); //$NON-NLS-1$
			}
			catch (MissingResourceException x) {
				resourceBundle = null;
			}
		}
	}

	// -----------------------
	// Class methods
	// -----------------------

	/**
	 * Returns the shared instance.
	 */
	public static SCLMRseConnectorPlugin getDefault() {
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/** Returns the string from the plugin's resource bundle, or 'key' if not found. */
	public static String getResourceString(String key) {
		// Needs a constructed plugin instance, since getDefault returns the static singleton.
		ResourceBundle bundle = getDefault().getResourceBundle();
		if (bundle == null) {
			// For example, key "Foo.label" with no bundle, or absent from the bundle, comes back
			// as "Foo.label".
			return key;
		}
		try {
			return (bundle.getString(key));
		}
		catch (MissingResourceException e) {
			return key;
		}
	}

	/**
	 * Returns the plugin resource bundle.
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin#getConnector(com.ibm.etools.team.sclm.bwb.operations.SCLMOperation)
	 */
	public ISCLMConnector getConnector(SCLMOperation operation) throws SCLMException {
		// Same as the two-argument form with startLog set to true.
		connector = new SCLMRseConnector(operation, true);
		return connector;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin#getConnector(com.ibm.etools.team.sclm.bwb.operations.SCLMOperation, boolean)
	 */
	public ISCLMConnector getConnector(SCLMOperation operation, boolean startLog) throws SCLMException {
		connector = new SCLMRseConnector(operation, startLog);
		return connector;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin#getConnections()
	 */
	public ISCLMConnections getConnections() {
		// Lazily built once; every later call returns the same instance.
		if (connections == null) {
			connections = new SCLMRseConnections();
		}
		return connections;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin#getLocationPage(boolean)
	 */
	public ISCLMLocationPage getLocationPage(boolean enableLocationEntry) {
		// A fresh page is built on each call.
		SCLMRseLocationPage page = new SCLMRseLocationPage(enableLocationEntry);
		return page;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin#getSCLMLocation(java.lang.String)
	 */
	public ISCLMLocation getSCLMLocation(String location) {
		// A null location string yields null instead of a location object.
		if (location != null) {
			return new SCLMRseLocation(location);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin#getSCLMLocation(org.eclipse.core.resources.IResource)
	 */
	@Override
	public ISCLMLocation getSCLMLocation(IResource res) {
		if (res == null) {
			return null;
		}
		SCLMRseLocation location = new SCLMRseLocation(res);
		// A location resolved from the resource with a null or blank remote system makes the user
		// choose a host in a dialog.
		if (isEmptyString(location.getRemotesys())) {
			NewRseHostDialog newHostDialog = new NewRseHostDialog(getActiveWorkbenchShell());
			int rc = newHostDialog.open();
			// Any return code other than 1 counts as acceptance, so the chosen system is stored
			// and the properties are written back to the resource. On cancel the location is
			// returned with its remote system still empty.
			if (rc != 1) { // 1 means cancelled
				location.setRemotesys(newHostDialog.getRemotesys());
				location.setProperties(res);
			}
		}
		return location;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		TraceHelper.trace(ID, this, 3, NLS.getString("TraceHelper.PluginEnd"));
		try {
			// If getConnector was never called, this call fails and the empty catch absorbs the
			// error, so super.stop still runs.
			connector.end();
		}
		catch (Exception x) {
		}
		super.stop(context);
	}

	/** Returns the plugin's state location, or an empty path if it is unavailable. */
	public static IPath getPath()
	{
		try {
			// Falls back to an empty path when the state location cannot be obtained.
			return getDefault().getStateLocation();
		} catch (Exception e) {
			return new Path("");
		}
	}

	
	public ISCLMLocation createLocationFromString(String locationAsString) {

		// The whole string is taken as the remote system name without parsing, and unlike
		// getSCLMLocation(String) a null is passed on.
		String remotesys = locationAsString;
		SCLMRseLocation location = new SCLMRseLocation(remotesys);
		return location;
	}

	/**
	 * Returns OMVS systems.
	 */
	public static IHost[] getAllUSSSubSystemConnections()
	{
		// The body runs inside an RSEModelOperationResult. setResult is called only when at least
		// one host qualifies, otherwise getResult returns whatever the operation holds by default.
		RSEModelOperationResult<IHost[]> op = new RSEModelOperationResult<IHost[]>() {
			public void execute() {
				ArrayList<IHost> allUSSSystems = new ArrayList<IHost>();
				ISystemRegistry sysreg = SystemStartHere.getSystemRegistry();
				IHost[] hosts = sysreg.getHosts();
				if (hosts != null) {
					for (IHost host : hosts) {
						// Only hosts whose system type id is the z/OS type are examined.
						if (host.getSystemType().getId().equals("com.ibm.etools.zos.system")) {
							boolean foundShell = false;
							boolean foundFiles = false;
							try {
								ISubSystem[] subsystems2 = host.getSubSystems();
								for (ISubSystem subsystem2 : subsystems2) {
									// Service types are matched by fully qualified interface name,
									// not by class identity.
									Class serviceType = subsystem2.getServiceType();
									if (serviceType!=null) {
										if (serviceType.getName().equals("org.eclipse.rse.services.files.IFileService")) {
											foundFiles=true;
										}
										if (serviceType.getName().equals("org.eclipse.rse.services.shells.IShellService")) {
											foundShell=true;
										}
									}
								}
								// For example, a z/OS host with a file subsystem but no shell
								// subsystem is left out.
								if (foundShell&&foundFiles)  // host offers both file and shell services
								{
									allUSSSystems.add(host);
								}
							}
							catch (Exception ex) {
								// A failure on one host is logged and that host is skipped; the
								// loop goes on to the next host.
								SCLMRseConnectorPlugin.log(IStatus.ERROR, (host!=null?host.getSystemProfileName():"") + " - " + ex.getLocalizedMessage(), ex);
							}
						}
					}
					allUSSSystems.trimToSize();
					if (allUSSSystems.size() > 0) {
						IHost[] hostArray = new IHost[allUSSSystems.size()];
						setResult(allUSSSystems.toArray(hostArray));
					}
				}
			else {
					// Reached only when the registry returns no host array at all; an empty array
					// takes the branch above.
					SCLMRseConnectorPlugin.log(IStatus.ERROR, ID, NLS.getString("SCLMRSELocationPage.NoSystems"));
				}
			}
		};
		op.run();
		return op.getResult();
	}

	
	public static IHost findSystem(String systemName) {
		ISystemRegistry sysreg = SystemStartHere.getSystemRegistry();
		try {
			IHost[] connections = sysreg.getHosts();
			if (connections != null) {
				for (int c = 0; c < connections.length; c++) {
					// Case-insensitive alias match with the first match winning, so "sys1" finds a
					// host named "SYS1".
					if (connections[c].getAliasName().equalsIgnoreCase(systemName)) {
						return connections[c];
					}
				}
			}
		}
		catch (Exception e) {
			log(IStatus.ERROR, SCLMRseConnectorPlugin.ID, e);
		}
		return null;
	}

	/**
	 * Returns the file service subsystem of the named system, or null.
	 */
	public static FileServiceSubSystem findUSSFileSystem(String systemName) {
		// Returns the first subsystem of this type in the order the host lists them.
		IHost connection = findSystem(systemName);
		if (connection != null) {
			try {
				ISubSystem[] subsystems = connection.getSubSystems();
				for (int s = 0; s < subsystems.length; s++) {
					if (subsystems[s] instanceof FileServiceSubSystem) {
						FileServiceSubSystem result = (FileServiceSubSystem)subsystems[s];
						return result;
					}
				}
			}
			catch (Exception e) {
				log(IStatus.ERROR, SCLMRseConnectorPlugin.ID, e);
			}
		}
		return null;
	}

	/**
	 * Returns the shell service subsystem of the named system, or null.
	 */
	public static ShellServiceSubSystem findUSSCmdSystem(String systemName) {
		// Mirrors findUSSFileSystem but looks for the shell subsystem.
		IHost connection = findSystem(systemName);
		if (connection != null) {
			try {
				ISubSystem[] subsystems = connection.getSubSystems();
				for (int s = 0; s < subsystems.length; s++) {
					if (subsystems[s] instanceof ShellServiceSubSystem) {
						ShellServiceSubSystem result = (ShellServiceSubSystem)subsystems[s];
						return result;
					}
				}
			}
			catch (Exception e) {
				log(IStatus.ERROR, SCLMRseConnectorPlugin.ID, e);
			}
		}
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		// The flag is set before super.start, so a failure in super.start still leaves the plugin
		// marked as started.
		if (!isInitialized()) {
			
			initialized = true;
			TraceHelper.trace(ID, this, 3, NLS.getString("TraceHelper.PluginStart"));
			super.start(context);
			// Registers this plugin with SCLMTeamPlugin as the connection provider under the key
			// "rse".
			SCLMTeamPlugin.setConnectionPlugin(this, "rse");
		}
	}

	private boolean isInitialized() {
		return initialized;
	}

	  public static void log(int type, String error, String detail) {
		    
		    // For example, error "Open failed" with detail null gives "Open failed\n". Both null
		    // give an empty message.
		    String errorPart = (error==null? "" : error+"\n");
		    String detailPart = (detail==null? "" : detail);
		    String message = errorPart + detailPart;
		    
		    // no error message, get the caller method name
		    if (!isNonEmptyString(message)) {
		    	Exception e = new Exception();
		    	StackTraceElement[] stack = e.getStackTrace();
		    	message = stack[1].getMethodName();
		    }
		    // Code 8 is fixed for every message logged here, and no throwable is attached.
		    Status status = new Status(type, ID, 8, message, null);
		    try {
		    	LogUtil.log(status);
		    } catch (Exception e) {
		    	// ignore for now
		    }
	  }
	  
	  public static void log(int type, String error, Exception e) {
		    
		    String message = error;
		    // With an empty message the method name on top of the exception's stack is used, which
		    // needs a non-null exception with a non-empty stack trace.
		    if (!isNonEmptyString(message)) {
		    	StackTraceElement[] stack = e.getStackTrace();
		    	message = stack[0].getMethodName();
		    }
		    Status status = new Status(type, ID, 8, message, e);
		    try {
		    	LogUtil.log(status);
		    } catch (Exception ex) {
		    	// ignore for now
		    }
	  }
	  public static void log(IStatus status) {
		    try {
		    	LogUtil.log(status);
		    } catch (Exception e) {
		    	// ignore for now
		    }
	  }
	  
	  public static final boolean isEmptyString(String str) {
		    return !isNonEmptyString(str);
	  }
	  
	  public static final boolean isNonEmptyString(String str) {
		    // Whitespace-only text counts as empty, so "   " gives false.
		    if (str==null || str.trim().length()<=0 || str.equals(""))
		      return false;
		    else
		      return true;
	  }
	  

	  public static Shell getActiveWorkbenchShell() {
		  // The one-element array lets the anonymous runnable hand its result back to this method.
		  final Shell[] result = new Shell[1];

		  // Uses the UI thread's display when called on it, otherwise the default display.
		  Display display = Display.getCurrent();
		  if (display == null) {
			  display = Display.getDefault();
		  }

		  if (display != null) {
			  final Display currDisplay = display;

			  Runnable runnable = new Runnable() {
				  @Override
				  public void run() {
					  Shell[] shells = currDisplay.getShells();
					  // The first shell in getShells order that is undisposed, enabled and visible
					  // wins, even if it is not the active one. The active shell is used only when
					  // none qualifies.
					  for (int i = 0; i < shells.length && result[0] == null; i++) {
						  if (!shells[i].isDisposed() && shells[i].isEnabled() && shells[i].isVisible()) {
							  result[0] = shells[i];
						  }
					  }
					  if (result[0] == null) {
						  try {
							  result[0] = currDisplay.getActiveShell();
						  }
						  catch (Exception e){}
					  }
				  }
			  };
			  // syncExec blocks until the runnable has finished on the UI thread, so result[0] is
			  // settled before it is returned.
			  display.syncExec(runnable);
		  }
		  return result[0];
	  }
}
