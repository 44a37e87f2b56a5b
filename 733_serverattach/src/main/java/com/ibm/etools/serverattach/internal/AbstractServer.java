package com.ibm.etools.serverattach.internal;

import com.ibm.debug.wsa.WSADebugPlugin;
import com.ibm.etools.server.core.IMemento;
import com.ibm.etools.server.core.Reference;
import com.ibm.etools.server.core.ServerException;
import com.ibm.etools.server.core.model.IDeployable;
import com.ibm.etools.server.core.model.IPublishable;
import com.ibm.etools.server.core.model.IPublisher;
import com.ibm.etools.server.core.model.IServer;
import com.ibm.etools.server.core.model.IServerConfiguration;
import com.ibm.etools.server.core.model.IStartableServer;
import com.ibm.etools.server.core.resources.IDeployableResourceDelta;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.server.core.util.Server;
import com.ibm.etools.server.core.util.XMLMemento;
import com.ibm.etools.server.j2ee.IEnterpriseApplication;
import com.ibm.etools.server.j2ee.IWebModule;
import com.ibm.etools.websphere.tools.internal.util.DeployableUtil;
import com.ibm.etools.websphere.tools.internal.util.J2EEUtil;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.model.IDebugTarget;
import org.eclipse.debug.core.model.IDisconnect;
import org.eclipse.debug.core.model.ITerminate;

/**
 * Subclasses should extend the behavior in this class
 **/
public abstract class AbstractServer extends Server implements IStartableServer, IDebugEventSetListener {
	/**
	 * Defaults to localhost; save() and start() reject a null or empty host, so setting it to ""
	 * makes both fail.
	 */
	protected String remoteHost = "localhost";//$NON-NLS-1$
	protected String name;
	/**
	 * Transient and created lazily on the first addPropertyChangeListener, so it stays null until
	 * someone registers.
	 */
	protected transient List propertyListeners;

	protected IDebugTarget debugTarget;

	// persistence
	public static final String NAME_PROPERTY = "name"; //$NON-NLS-1$
	public static final String REMOTE_HOST_PROPERTY = "remoteHost";//$NON-NLS-1$
	// version of the serialized format
	public static final String VERSION_PROPERTY = "version"; //$NON-NLS-1$

	private static final String IBMCopyRight = "(C) Copyright Example Vendor 2002, 2003. All rights reserved."; //$NON-NLS-1$

	/**
	 * Construct a new Server.
	 * 
	 */
	public AbstractServer() {
		// A new instance starts in configuration sync state 1 and server state 5, the same state
		// start(), stop() and terminate() fall back to on failure or detach.
		super();
		setConfigurationSyncState((byte) 1);
		setServerState((byte) 5);
	}


	/**
	 * Add a property change listener.
	 * A property change event should be fired whenever the server state changes.
	 * 
	 * @param listener the listener to register
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners == null)
			propertyListeners = new ArrayList();
		propertyListeners.add(listener);
	}


	/**
	 * Remove a property change listener.
	 * 
	 * @param listener the listener to un-register
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null)
			propertyListeners.remove(listener);
	}

	/**
	 * Notify all property change listeners that a property value has changed.
	 * 
	 * @param propertyId the id of the property that has changes
	 * @param oldValue the previous value
	 * @param newValue the new value
	 */
	protected void firePropertyChangeEvent(String propertyId, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;

		// Listeners are copied into an array first so a listener that adds or removes listeners
		// during notification cannot disturb the loop; an exception from one listener is swallowed
		// and the rest are still notified.
		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyId, oldValue, newValue);
		try {
			int size = propertyListeners.size();
			PropertyChangeListener[] listeners = new PropertyChangeListener[size];
			propertyListeners.toArray(listeners);
			for (int i = 0; i < size; i++) {
				try {
					listeners[i].propertyChange(event);
				} catch (Exception e) {
					// ignore
				}
			}
		} catch (Exception e) {
			// ignore
		}
	}

	/**
	 * Gets the name property.
	 * user-supplied name for this server instance.
	 * 
	 * @return java.lang.String - the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Set the name property.
	 * 
	 * @param String - the name
	 */
	public void setName(String name) {
		// An equal non-null name fires nothing; a null name always fires, even when the old name
		// was null too.
		if (name != null && name.equals(this.name))
			return;

		String oldName = this.name;
		this.name = name;
		firePropertyChangeEvent(NAME_PROPERTY, oldName, this.name);
	}
	
	/**
	 * No publisher is used for this server.
	 * 
	 * @param projects a list of IProject objects - can be null
	 * @param config a server configuration
	 * @return null
	 */
	public IPublisher getPublisher(List projects, IPublishable config) {
		return null;
	}

	/**
	 * Return true if, for this server runtime, the given server configuration is supported.
	 * For example, a local server runtime may only work with local configurations.
	 * 
	 * @return boolean supported
	 */
	public abstract boolean isSupportedConfiguration(IServerConfiguration config);
	

	/**
	 * Returns true if this server is "local", that is, the server instance, server
	 * configuration, and deployable resources (applications) are located on this
	 * machine.
	 * 
	 * @return true
	 */
	public boolean isLocal() {
		return true;
	}

	/**
	 * Publishing the configuration is not supported; returns null.
	 * 
	 * @param monitor a progress monitor
	 */
	public IStatus publishConfiguration(IProgressMonitor monitor) {
		return null;
	}
	
	/**
	 * Publishing is not supported; returns null.
	 * 
	 * @param monitor a progress monitor
	 */
	public IStatus publishStart(IProgressMonitor monitor) {
		return null;
	}		
	
	/**
	 * Publishing is not supported; returns null.
	 * 
	 * @param monitor a progress monitor
	 */
	public IStatus publishStop(IProgressMonitor monitor) {
		return null;
	}	
	
	/**
	 * Marks the server as needing a restart when its configuration changes.
	 * 
	 * @param config a server configuration
	 */	
	public void updateConfiguration(IServerConfiguration config) {
		setRestartNeeded(true);
	}

	/**
	 * No action is needed when a deployable changes.
	 * 
	 * @param deployable a deployable
	 * @param delta a delta in the IResources that make up a deployable
	 */	
	public void updateDeployable(IDeployable deployable, IDeployableResourceDelta delta) {
	}	
	
	/**
	 * The configuration sync state is not verified for this server.
	 */	
	public void verifyConfigurationSyncState(IProgressMonitor monitor) {
	}
	
	/**
	 * Gets the remoteHost property.
	 * 
	 */
	public String getRemoteHost() {
		return remoteHost;
	}

	/**
	 * Sets the remoteHost property.
	 * 
	 * @param newValue
	 */
	public void setRemoteHost(String newValue) {
		// Same rule as setName: a null value always fires a change event, an equal non-null value
		// never does.
		if (newValue != null && newValue.equals(remoteHost))
			return;

		String oldValue = remoteHost;
		remoteHost = newValue;
		firePropertyChangeEvent(REMOTE_HOST_PROPERTY, oldValue, remoteHost);
	}

	/**
	 * No contained resource paths are reported; returns null.
	 */
	public IPath[] getContainedResourcePaths() {		
		return null;
	}	
	
	/**
	 * Save a Server instance to persistent state.
	 */
	public void save(IProject project, IPath path, IProgressMonitor monitor) throws ServerException {
		try {
			monitor = ProgressUtil.getMonitorFor(monitor);
			// The task is 1200 units: 200 after building the memento, 200 after resolving the file
			// and 1000 handed to the file write, adding up to exactly 1200.
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%savingTask", getName()), 1200); 

			XMLMemento memento = XMLMemento.createWriteRoot("serverattach-instance"); //$NON-NLS-1$

			// version number of the serialized format
			memento.putInteger(VERSION_PROPERTY, getSerializerVersion());

			// user supplied name
			memento.putString(NAME_PROPERTY, name);

			// The host check comes after the version and name are put but before anything is
			// written, so a missing host leaves the file untouched.
			if (remoteHost == null || remoteHost.equals(""))
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingHost"), null)); //$NON-NLS-1$

			memento.putString(REMOTE_HOST_PROPERTY, remoteHost);

			// save common properties
			super.saveState(memento);

			monitor.worked(200);

			// get the parameters for IFile
			byte[] bytes = memento.getContents();
			ByteArrayInputStream in = new ByteArrayInputStream(bytes);

			// write to disk
			IFile file = project.getFile(path);
			monitor.worked(200);

			// An existing file is overwritten and a new one is created; both paths use the same
			// stream, which can only be read once.
			if (file.exists())
				file.setContents(in, true, true, ProgressUtil.getSubMonitorFor(monitor, 1000));
			else
				file.create(in, true, ProgressUtil.getSubMonitorFor(monitor, 1000));

			monitor.done();
		} catch (Exception e) {
			// Every failure, including the missing-host ServerException above, is rewrapped here,
			// so callers see the could-not-save message with the inner message as its argument.
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotSaveInstance", new String[] { e.getLocalizedMessage()}), e)); //$NON-NLS-1$
		} finally {
			monitor.done();
		}
	}
	
	/**
	 * Written into the saved file, used to choose the serializer for load and reload, and mapped
	 * to the debug target kind in start().
	 */
	protected abstract int getSerializerVersion();		

	/**
	 * Initialize the server instance from a memento.
	 */
	public void loadState(IMemento memento) {
		super.loadState(memento);
	}

	/**
	 * Attaches the debugger to the remote server. Only debug mode (1) is supported.
	 * @param monitor progress monitor
	 * @exception ServerException if a problem occurs
	 */
	public void start(ILaunch launch, byte mode, IProgressMonitor monitor) throws ServerException {
		try {
			// Any mode other than 1 fails at once; supportsStartMode and this check must agree.
			if (mode != 1) throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorDebugOnly"), null));  //$NON-NLS-1$
			monitor = ProgressUtil.getMonitorFor(monitor);
			monitor.beginTask(RemoteServerAttachPlugin.getResource("%attachingTask", getName()), 8);
						
			setRestartNeeded(false);
			// State 1 is set before validation; each early failure below resets it to 5 so the
			// server is not left half-started.
			setServerState((byte) 1);
			AbstractServerConfiguration config = null;

			// No null check on config, so a missing configuration surfaces as a
			// NullPointerException turned into the could-not-start error by the outer catch.
			config = (AbstractServerConfiguration) Reference.getServerConfigurationByRef(super.configurationRef);

			monitor.worked(1);

			if (getRemoteHost() == null || getRemoteHost().equals("")) {
				setServerState((byte) 5);
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingHost"), null));
			}

			if (config.getJVMPort() <= 0) {
				setServerState((byte) 5);
				throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorMissingJVMPort"), null)); //$NON-NLS-1$
			}

			// Initialize a WSA Source Locator
			
			try{
				// The source locator is set before the debug target exists so the target is
				// created with source lookup in place.
				launch.setSourceLocator(WSADebugPlugin.createWSASourceLocator(config.getJavaProjectsFromDeployables()));
			
			
				monitor.worked(3);
	
				// Create a debug target for this launch
				String label = getServerTypeName() + "  " + getRemoteHost() + ":" + config.getJVMPort(); //$NON-NLS-1$ //$NON-NLS-2$
								
				// Serializer version 4 selects target kind 1, version 5 kind 2 and any other
				// version kind 0.
				int target;
				if (getSerializerVersion()==4){
					target=1;
				}else if (getSerializerVersion()==5){
					target=2;
				}else {
					target=0;
				}
				
				// The BSF port is passed only when the configuration supports it, it is enabled
				// and the port is positive; otherwise null is passed in its place.
				if (config.supportsBSFPort() && config.getBSFEnabled() && config.getBSFPort() > 0) {
					Trace.trace("Creating debug target - with BSF"); //$NON-NLS-1$
					
					debugTarget = WSADebugPlugin.createWSADebugTarget(launch, null, getRemoteHost(), Integer.toString(config.getJVMPort()), Integer.toString(config.getBSFPort()), 100, false, true, label, false, target);
					Trace.trace("Successfully created debug target"); //$NON-NLS-1$
				} else {
					Trace.trace("Creating debug target");
					debugTarget = WSADebugPlugin.createWSADebugTarget(launch, null, getRemoteHost(), Integer.toString(config.getJVMPort()), null, 100, false, true, label, false, target); //$NON-NLS-1$
					Trace.trace("Successfully created debug target");
				}

				launch.addDebugTarget(debugTarget);
				monitor.worked(3);
			} catch (Exception e) {
				setServerState((byte) 5);
				// A non-empty exception message is surfaced directly; otherwise the generic
				// could-not-start message is used.
				if (e.getMessage()!=null && !e.getMessage().equals("")){
					throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, e.getMessage(), e));
				}else{
					throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotStart"), e));
				}	
			} 

			// The listener is registered only after a successful attach, so handleDebugEvents can
			// reset the state to 5 when the target terminates.
			DebugPlugin.getDefault().addDebugEventListener(this);
			setServerState((byte) 3);
			
		} catch (Exception e) {
			setServerState((byte) 5);
			// ServerExceptions from the checks above pass through unchanged; anything else becomes
			// could-not-start.
			if (e instanceof ServerException)
				throw (ServerException) e;
			throw new ServerException(new Status(IStatus.ERROR, "com.ibm.etools.serverattach", 0, RemoteServerAttachPlugin.getResource("%errorCouldNotStart"), e));
		} finally {
			monitor.done();
		}
	}

	/**
	 * Detaches from the remote server. Errors are traced and ignored, and the
	 * server state is reset afterwards.
	 */
	public void stop() {
		byte state = getServerState();
		// Already stopped (5) or stopping (4) returns at once, so a repeated stop does nothing.
		if (state == 5 || state == 4) {
			return;
		}
		try {
			Trace.trace("Stopping (detaching from) Remote Attach Server"); //$NON-NLS-1$
			if (state != 5) {
				setServerState((byte) 4);
			}
			// debugTarget is cast without a null check; if start never created it, the exception
			// is traced and the finally still sets state 5.
			if (((IDisconnect) debugTarget).canDisconnect()) {
				((IDisconnect) debugTarget).disconnect();
			}
		} catch (Exception e) {
			Trace.trace("Error stopping (detaching) from Remote Attach Server", e); //$NON-NLS-1$
		} finally {
			// The state is always 5 afterwards, whether or not the disconnect succeeded.
			setServerState((byte) 5);
		}
	}

	/**
	 * Terminates the attached JVM if the debug target supports it. Errors are
	 * traced and ignored, and the server state is reset afterwards.
	 */
	public void terminate() {
		byte state = getServerState();
		// Unlike stop(), a server in state 4 still goes ahead, so terminate can follow a stop that
		// is in progress.
		if (state == 5)
			return;

		try {
			setServerState((byte) 4);
			Trace.trace("Killing the attached JVM");
			if (((ITerminate) debugTarget).canTerminate())
				((ITerminate) debugTarget).terminate();
			else
				Trace.trace("Killing the attached JVM not supported");
		} catch (Exception e) {
			Trace.trace("Error killing the JVM", e); //$NON-NLS-1$
		} finally {
			setServerState((byte) 5);
		}
	}

	/**
	 * Returns the factory id of this server.
	 */
	public abstract String getFactoryId();

	/**
	 * Returns a URL object that points to the root context of a IDeployable.
	 */
	public URL getRootURL(IDeployable deployable) {
		try {
			IProject project = DeployableUtil.getProject(deployable);
			if (project == null)
				return null;

			// get configuration
			AbstractServerConfiguration config = (AbstractServerConfiguration) Reference.getServerConfigurationByRef(super.configurationRef);
			if (config == null)
				return null;			
			
			int port;
			String prefix = "http://" + getRemoteHost(); //$NON-NLS-1$
			port = config.getHttpPort();
			if (port != 80)
				prefix = prefix + ":" + port; //$NON-NLS-1$

			String projectURL = getProjectURL(project, config);
			// An empty or "/" project URL falls back to the deployable's context root; the cast
			// fails for non-web deployables and the method then returns null.
			if (projectURL == null || projectURL.length() == 0 || projectURL.equals("/"))
				projectURL = ((IWebModule)deployable).getContextRoot();

			if (projectURL != null && projectURL.length() > 0 && !projectURL.startsWith("/"))
				projectURL = "/" + projectURL;

			String path = prefix + projectURL;
			if (!path.endsWith("/")) //$NON-NLS-1$
				path = path + "/";
			return new URL(path);
		} catch (Exception e) {
			Trace.trace("Could not get root URL", e);
		}
		return null;
	}

	
	/**
	 * Return the context root to be used with the application with the given project.
	 * 
	 * @param IProject 
	 * @param AbstractServerConfiguration
	 */
	public String getProjectURL(IProject project, AbstractServerConfiguration config) {
		String projectURL=null;
		// Use the web module's context root when the project belongs to one of the
		// enterprise applications referenced by the configuration.
		if (project != null) {
			String[] projects = config.getProjectRefs();
			IEnterpriseApplication[] apps = J2EEUtil.getEnterpriseApplications(J2EEUtil.getJ2EEModule(project));
			if (projects != null && apps != null) {
				boolean notFound = true;
				IEnterpriseApplication eApp = null;
				IPublishable published = null;
				// Both loops stop at the first project reference that names one of the project's
				// enterprise applications.
				for (int i = 0; notFound && i < projects.length; i++) {
					for (int j = 0; notFound && j < apps.length; j++) {
						published = apps[j];
						if (projects[i].equals(published.getName())) {
							notFound = false;
							eApp = (IEnterpriseApplication) published;
						}
					}
				}
				if (eApp != null) {
					IWebModule web=J2EEUtil.getWebModule(project);
					if (web!=null) projectURL=web.getContextRoot();
				}
			}
		}
		// Never returns null; no match yields "", which getRootURL treats as needing its fallback.
		if (projectURL==null) projectURL="";
		return projectURL;
	}
	
	/**
	 * Only the name and host are reread; other state loaded by loadState is left as it is.
	 */
	public void reloadValues(IMemento memento) {
		name = memento.getString(NAME_PROPERTY);
		remoteHost = memento.getString(REMOTE_HOST_PROPERTY);
	}		

	/**
	 * Load a Server instance from a resource.
	 */
	public IServer load(IResource resource, IProgressMonitor monitor) throws ServerException {
		return ServerSerializer.load(getSerializerVersion(), resource, monitor);
	}

	/**
	 * Load a Server instance from a URL.
	 */
	public IServer importLoad(URL url, IProgressMonitor monitor) throws ServerException {
		return ServerSerializer.load(getSerializerVersion(), url, monitor);
	}	
	
	/**
	 * Reload a Server instance with values from a resource.
	 */
	public void reload(IResource resource, IProgressMonitor monitor) throws ServerException {
		ServerSerializer.reload(getSerializerVersion(), resource, monitor, this);
	}

	/**
	 * Reload a Server instance with values from a URL.
	 */
	public void reload(URL url, IProgressMonitor monitor) throws ServerException {
		ServerSerializer.reload(getSerializerVersion(), url, monitor, this);
	}	
	/**
	 * Resets the server state when the debug target terminates.
	 */
	public void handleDebugEvents(DebugEvent[] events) {
		// Only the first event's source is checked; the whole batch is ignored unless it came from
		// this server's debug target.
		if (events.length == 0)
			return;

		// Server Process triggered object
		if (events[0].getSource() == debugTarget) {
			for (int i = 0; i < events.length; i++) {
				if (events[i].getKind() == DebugEvent.TERMINATE) {
					setServerState((byte) 5);
					// Removing the listener on terminate stops it from outliving the attach;
					// start() registers it again on the next attach.
					DebugPlugin.getDefault().removeDebugEventListener(this);
				}
			}
		} else {
			return;
		}
	}

	/**
	 * @return byte - a bit field of values corresponding the the possible (but not
	 * necessarily yet actual) server states of this server
	 */
	public byte getServerStateSet() {
		// Reported as the set of states this server can reach.
		return 1;
	}

	/**
	 * @return boolean - does this server support the given run mode
	 */
	public boolean supportsStartMode(byte startMode) {
		if (startMode == 1)
			return true;
		else
			return false;
	}

	/** 
	 * Return the server type name, used in the debug target label.
	 */
	public abstract String getServerTypeName();
	
	public boolean isTerminateOnShutdown() {
		return true;
	}

	/**
	 * Dispose of this server instance.
	 */
	public void dispose() {
		// Removing the listener is done even if start never registered it.
		DebugPlugin.getDefault().removeDebugEventListener(this);
	}


}
