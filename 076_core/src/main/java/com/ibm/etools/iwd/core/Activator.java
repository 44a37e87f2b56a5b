/*
 * Wires the core plug-in into the workbench and keeps IWD server signatures in step with the
 * servers defined. start registers the tracer as a debug options listener and adds a workspace
 * POST_CHANGE listener, a PRE_DELETE listener, a signature registry listener and a server
 * lifecycle listener. stop saves metadata and removes the POST_CHANGE and signature listeners.
 * Only servers with type id "com.ibm.iwd.v10.server.base" trigger signature work: adding one
 * restarts its heartbeat and schedules a background job that builds and persists a signature for
 * its host. Removing one drops its metadata and deletes the host's signature when no other server
 * of that type still uses the host. Preferences are read and written through the instance scope
 * node named PLUGIN_ID.
 */
package com.ibm.etools.iwd.core;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.ApplicationTypeCoreProviderRegistry;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.resource.listeners.IWDChangeResourceListener;
import com.ibm.etools.iwd.core.internal.resource.listeners.IWDDeleteResourceListener;
import com.ibm.etools.iwd.core.internal.server.IWDServerBehaviour;
import com.ibm.etools.iwd.core.internal.server.MetadataManager;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.signature.IWDSignature;
import com.ibm.etools.iwd.core.internal.signature.IWDSignatureRegistry;

import java.util.Hashtable;
import java.util.Locale;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;
import org.osgi.framework.BundleContext;
import org.osgi.service.prefs.BackingStoreException;

public class Activator extends Plugin {
	/**
	 * Created by getApplicationTypeCoreProviderRegistry on its first call, not in start.
	 */
	private ApplicationTypeCoreProviderRegistry applicationTypeCoreProviderRegistry; 
	
	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.iwd.core"; //$NON-NLS-1$
	
	/**
	 * Static and shared, so every preference read and write below uses the same instance scope
	 * node for PLUGIN_ID.
	 */
	private static InstanceScope instanceScope = new InstanceScope();
	
	/**
	 * A non-empty stored value under this key replaces the Java default locale in
	 * initLocalePreference.
	 */
	private final static String LOCALE_OVERRIDE_KEY = "iwd.locale.preference"; //$NON-NLS-1$
	/**
	 * Cached result of initLocalePreference; null means the preference has not been looked up yet.
	 */
	private static String localePreference = null;

	// The shared instance
	private static Activator plugin;

	private IResourceChangeListener listener;
	
	private IResourceChangeListener preDeleteListener;
	
	private IWDSignatureChangeListener signatureListener;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set before any listener is registered, so getDefault returns this instance for the rest
		// of start and until stop clears it.
		plugin = this;

		Hashtable<String, String> props = new Hashtable<String, String>();
		// The "listener.symbolic.name" property limits the debug options callbacks the tracer
		// receives to options for this plug-in's ID.
		props.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		context.registerService(DebugOptionsListener.class.getName(),
				CoreTracer.getDefault(), props);
		
		this.listener = new IWDChangeResourceListener();
		preDeleteListener = new IWDDeleteResourceListener();
		// POST_CHANGE events arrive after workspace changes have been applied, and PRE_DELETE
		// events arrive before a project is deleted.
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this.listener,
				IResourceChangeEvent.POST_CHANGE);
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this.preDeleteListener,
				IResourceChangeEvent.PRE_DELETE);

		signatureListener = new IWDSignatureChangeListener();
		IWDSignatureRegistry.getInstance().addRegistryChangeListener(
				signatureListener);
		
		// Both callbacks return at once for a null server, a server with no type, or any type
		// other than the base IWD type.
		IServerLifecycleListener serverLifeCycleListener = new IServerLifecycleListener() {
			public void serverAdded(IServer server) {
				if (server == null || server.getServerType() == null
						|| !"com.ibm.iwd.v10.server.base".equals(server.getServerType().getId())) { //$NON-NLS-1$
					return;
				}
				// restart the heartbeat
				Object heartbeatObj = server.loadAdapter(IWDServerBehaviour.class, null);
				// The instanceof check also rejects a null adapter, so servers without an
				// IWDServerBehaviour skip the heartbeat restart.
				if( heartbeatObj instanceof IWDServerBehaviour ) {
					((IWDServerBehaviour) heartbeatObj).restartHeartbeat();
				}
				// The signature is built in a background job, so serverAdded returns before the
				// host is contacted.
				buildServerSignature(server);
			}
			
			public void serverChanged(IServer server) {
				// nothing to do
			}
			
			public void serverRemoved(IServer server) {
				if (server == null || server.getServerType() == null
						|| !"com.ibm.iwd.v10.server.base".equals(server.getServerType().getId())) { //$NON-NLS-1$
					return;
				}
				
				// when a server is removed we should clean up the metadata and
				// signature
				MetadataManager.getInstance()
						.removeServerMetadata(server.getId());
				// Saved right after the removal, so the dropped entry is written out without
				// waiting for stop.
				MetadataManager.getInstance().saveMetadata();
				// Keeps the host's signature if another base-type server still uses the same host.
				cleanupSignature(server.getHost());
			}
		};
		ServerCore.addServerLifecycleListener(serverLifeCycleListener);
		
		if (CoreTracer.getDefault().InformationTracingEnabled) {
			CoreTracer.getDefault().traceMessage(
					1,
					"Plugin preferences are located in: " //$NON-NLS-1$
							+ instanceScope.getLocation());
		}
		
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Metadata is saved before the listeners are detached and the shared instance is cleared.
		MetadataManager.getInstance().saveMetadata();
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(listener);
		listener = null;
		IWDSignatureRegistry.getInstance().removeRegistryChangeListener(signatureListener);
		signatureListener = null;
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
	
	public ApplicationTypeCoreProviderRegistry getApplicationTypeCoreProviderRegistry() {
		// Built on the first call and reused by every later call on this instance.
		if (this.applicationTypeCoreProviderRegistry == null) {
			this.applicationTypeCoreProviderRegistry = new ApplicationTypeCoreProviderRegistry();
		}
		return this.applicationTypeCoreProviderRegistry;
	}

	public void savePluginPreferenceToFile(String key, String value) {
		// put changes only the in-memory node, and flush writes it to disk. If flush fails, the
		// new value stays in memory but not on disk, and the failure is traced only when error
		// tracing is on.
		instanceScope.getNode(PLUGIN_ID).put(key, value);
		try {
			instanceScope.getNode(PLUGIN_ID).flush();
		} catch (BackingStoreException e) {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				StringBuilder sb = new StringBuilder();
				sb.append("Failed to save preference of key {"); //$NON-NLS-1$
				sb.append(key);
				sb.append("} with value {"); //$NON-NLS-1$
				sb.append(value);
				sb.append("} to preference file [");
				sb.append(PLUGIN_ID);
				sb.append(".prefs]"); //$NON-NLS-1$
				CoreTracer.getDefault().traceMessage(4,
						sb.toString(), e);
			}
		}
	}
	
	public boolean getPluginPreferenceFromFile(String key, boolean defaultVal) {
		// Returns defaultVal when the key has no stored value.
		return instanceScope.getNode(PLUGIN_ID).getBoolean(key, defaultVal);
	}
	
	public void savePluginPreferenceToFile(String key, boolean value) {
		// Same put-then-flush sequence as the String overload, here for a boolean value.
		instanceScope.getNode(PLUGIN_ID).putBoolean(key, value);
		try {
			instanceScope.getNode(PLUGIN_ID).flush();
			
		} catch (BackingStoreException e) {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				StringBuilder sb = new StringBuilder();
				sb.append("Failed to save preference of key {"); //$NON-NLS-1$
				sb.append(key);
				sb.append("} with value {"); //$NON-NLS-1$
				sb.append(value);
				sb.append("} to preference file ["); //$NON-NLS-1$
				sb.append(PLUGIN_ID);
				sb.append(".prefs]"); //$NON-NLS-1$
				CoreTracer.getDefault().traceMessage(4,
						sb.toString(), e);
			}
		}
	}
	
	public String getPluginPreferenceFromFile(String key, String defaultVal) {
		// Returns defaultVal when the key has no stored value.
		return instanceScope.getNode(PLUGIN_ID).get(key, defaultVal);
	}
	
	/**
	 * This method gets the locale preference used to override all NLS translated content. 
	 * If there is no specific locale preference then the locale will be return from initLocalePreference.
	 */
	public String getLocalePreference() {
		// After the first call the cached value is returned, so later changes to the stored
		// preference or the JVM default locale are not seen.
		if (localePreference == null) {
			return initLocalePreference();
		} else {
			return localePreference;	
		}
	}
	
	/**
	 * Determine the locale preference to use to override all NLS translated content.
	 * If not preference is set it we will use the java defined default code.
	 */
	private String initLocalePreference() {
		// A stored non-empty value is used exactly as saved and is not lowercased.
		localePreference = instanceScope.getNode(PLUGIN_ID).get(LOCALE_OVERRIDE_KEY, null);
		if ((localePreference == null) || (localePreference.length() < 1)) {
			// The locale preference may not exist yet so get the locale from Java.
			String lang = Locale.getDefault().getLanguage();
			String country = Locale.getDefault().getCountry();
		
			// With language "en" and country "US", the result becomes "en-us". With an empty
			// country it is just "en".
			localePreference = lang;
		
			if (country != null && country.length() > 0) {
				localePreference = localePreference + "-" + country; //$NON-NLS-1$
			}
			localePreference = localePreference.toLowerCase();
		}
		return localePreference;
	}
	
	/**
	 * buildServerSignature - Retrieve the host from the server and build the
	 * server signature
	 * 
	 * @param server -
	 *            a new server which was created
	 */
	private void buildServerSignature(final IServer server) {
		// The job title includes the server's host.
		Job registerSignature = new Job(NLS.bind(Messages.BUILD_SERVER_SIGNATURE_JOB_NAME, server.getHost())) {
			// Uses the host as the job family, so the find call below can detect a job already
			// queued or running for the same host.
			public boolean belongsTo(Object family) {
				String host = server.getHost();
				if (host == null) return false;
				return host.equals(family);
			}
			
			protected IStatus run(IProgressMonitor jobMonitor) {
				try {
					// A signature for the host is created and added first. The registry is
					// persisted only when addSignature returns true.
					IWDSignature registrySignature = IWDSignatureRegistry.getInstance().createIWDSignature(server.getHost());
					if (IWDSignatureRegistry.getInstance().addSignature(registrySignature, false)) {
						IWDSignatureRegistry.getInstance().persistSignatures();
					}
					// A null descriptor means nothing is persisted and ConnectionManager is not
					// told about the server.
					IWDSignature descriptor = IWDSignatureRegistry.getInstance().registerIWDSignature(server, false, true, jobMonitor);
					// Cancellation is checked after the registration call, so a cancelled job
					// skips persisting and notification.
					if (jobMonitor.isCanceled()) { return Status.CANCEL_STATUS; }
					if (descriptor != null) {
						IWDSignatureRegistry.getInstance().persistSignatures();
						ConnectionManager.getInstance().connectionChanged(server);
					}
					// If the server was deleted while the job ran, the host's signature is removed
					// unless another server of the base type still uses that host.
					if (ServerCore.findServer(server.getId()) == null) {
						cleanupSignature(server.getHost());
					}
				} catch (Exception e) {
					// The failure path makes the same cancel and deleted-server checks, then
					// returns a WARNING status that carries the exception.
					if (jobMonitor.isCanceled()) { return Status.CANCEL_STATUS; }
					if (ServerCore.findServer(server.getId()) == null) {
						cleanupSignature(server.getHost());
					}
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault()
								.traceMessage(4, "Cannot build server descriptor for " + server.getHost(), e); //$NON-NLS-1$
					}
					return new Status(IStatus.WARNING, PLUGIN_ID, NLS.bind(Messages.ERROR_MSG_CANNOT_BUILD_SERVER_SIGNATURE, server.getHost()), e);
				}
				return Status.OK_STATUS;
			}
		};
		// Scheduling is skipped when a job for this host already exists, so two servers added for
		// one host at the same time produce a single job.
		Job[] jobs = Job.getJobManager().find(server.getHost());
		if (jobs == null || jobs.length == 0) {
			registerSignature.schedule();
		}
	}

	private void cleanupSignature(String host) {
		boolean isSignatureStillUsed = false;
		// The first base-type server found on the same host marks the signature as still in use
		// and ends the scan.
		for (IServer currentServer : ServerCore.getServers()) {
			IServerType serverType = currentServer.getServerType();
			if ("com.ibm.iwd.v10.server.base".equals(serverType.getId()) && currentServer.getHost().equals(host)) { //$NON-NLS-1$
				isSignatureStillUsed = true;
				break;
			}
		}
		if (!isSignatureStillUsed) {
			// The signature is removed and the registry is persisted immediately.
			IWDSignatureRegistry.getInstance().removeSignature(host);
			IWDSignatureRegistry.getInstance().persistSignatures();
		}
	}
}
