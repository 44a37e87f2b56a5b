package com.ibm.etools.portlet.eis.deploy.dispatcher;

import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.core.IConnectionInterpreter;
import com.ibm.etools.portlet.eis.core.NamingConventionForDeployment;
import com.ibm.etools.portlet.eis.deploy.core.ConnectionInterpretersRegistryReader;
import com.ibm.etools.portlet.eis.deploy.core.DeployedResourceInfo;
import com.ibm.etools.portlet.eis.deploy.core.EISDeployControllersRegistryReader;
import com.ibm.etools.portlet.eis.deploy.core.IEISDeployController;
import com.ibm.etools.portlet.eis.deploy.core.JAASAuthDataEntryInfo;
import com.ibm.etools.portlet.eis.deploy.core.j2c.ConnectionFactoryInfo;
import com.ibm.etools.portlet.eis.deploy.core.ui.RARSelectionDialog;
import com.ibm.etools.portlet.eis.deploy.dispatcher.nls.ResourceHandler;
import com.ibm.etools.websphere.tools.v51.internal.WASServerConfiguration;
import com.ibm.etools.websphere.tools.v51.internal.WASTestServer;
import com.ibm.etools.webtools.eis.connect.Connection;
import com.ibm.etools.webtools.eis.connect.ConnectionFactorySpec;
import com.ibm.etools.webtools.eis.connect.DeploySpec;
import com.ibm.etools.webtools.eis.connect.EISConnectionFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.window.Window;
import org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable;
import org.eclipse.swt.widgets.Display;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.model.PublishOperation;

/**
 * Base publishing task to install an EIS connection.
 */
public class EISMediatorsPublishOperation extends PublishOperation {
	private Map controllers; // Map<String, IEISDeployController>
                             // Map<eisType, IEISDeployController>
	private IModule module;
	private IVirtualComponent webModule;
	private List connections; // List<Connection>

	/**
	 * Creates the operation for the given module and its connections.
	 * 
	 * @param module
	 * @param connections
	 * @param label
	 * @param description
	 */
	public EISMediatorsPublishOperation(IModule module, List connections, String label, String description) {
		super(label, description);
		this.module = module;
		this.connections = connections;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.PublishOperation#getKind()
	 */
	public int getKind() {
		return 1;
	}

	/**
	 * Returns the IVirtualComponent representation of the module.
	 * 
	 * @param module
	 * @param monitor
	 * @return
	 */
    static Class deployableClass;
    static Class testServerClass;
	private IVirtualComponent getWebModule(IModule module, IProgressMonitor monitor) {
		// Resolved once per operation and reused by createDeploySpec and
		// createConvenientMapForDeploySpecs, so both read and write deploy specs in the same
		// component.
		if (webModule == null) {
		    Class cls = deployableClass;
		    if (cls==null) {
		        try {
		            cls = Class.forName("org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable"); 
		        } catch (ClassNotFoundException e) {
		            // A missing deployable class means the J2EE tooling is absent, so it surfaces
		            // as a linkage error rather than a checked exception.
		            throw new NoClassDefFoundError(e.getMessage()); 
		        }
		        deployableClass = cls;
		    }
			J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable) module.loadAdapter(cls, monitor);
			// Assumes the module adapts to J2EEFlexProjDeployable; if loadAdapter returns null
			// this throws NullPointerException.
			webModule = ComponentCore.createComponent(deployable.getProject());
		}
		return webModule;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.PublishOperation#getOrder()
	 */
	public int getOrder() {
		return 0;
	}

	/**
	 * This is the entry point for the deployment of an EIS mediator.  It performs the
	 * configuration of shared libraries and resource adapters with the connection factories.
	 */
	public void execute(IProgressMonitor monitor, IAdaptable info) throws CoreException {
		try {
			boolean debug = DispatcherPlugin.getDefault().isDebugging();
			IServerWorkingCopy workingCopy = null;
			if (debug)
				System.out.println("Executing EISMediatorsPublishOperation...");

			// The server comes from the task model under the key "server"; a missing entry makes
			// the next debug line or createWorkingCopy fail.
			IServer server = (IServer) getTaskModel().getObject("server");
			if (debug)
				System.out.println("\tObtained server: " + server.toString());
			// Reuses a caller's working copy so its unsaved changes are kept; otherwise a fresh
			// copy is made and saved at the end of execute.
			if (server instanceof IServerWorkingCopy)
				workingCopy = (IServerWorkingCopy) server;
			else
				workingCopy = server.createWorkingCopy();
			if (debug)
				System.out.println("\tObtained server working copy: " + workingCopy.getName());

		    Class cls = testServerClass;
		    if (cls==null) {
		        try {
		            cls = Class.forName("com.ibm.etools.websphere.tools.v51.internal.WASTestServer"); //$NON-NLS-1$
		        } catch (ClassNotFoundException e) {
		            throw new NoClassDefFoundError(e.getMessage()); 
		        }
		        testServerClass = cls;
		    }
			WASTestServer testServer = (WASTestServer) workingCopy.loadAdapter(cls, monitor);
			if (debug)
				System.out.println("\tObtained WASTestServer: " + testServer);
			// Everything below edits this configuration through the working copy, which is why the
			// save at the end of execute is needed.
			WASServerConfiguration serverConfig = testServer.getWASServerConfiguration();
			if (debug)
				System.out.println("\tObtained WASServerConfiguration: " + serverConfig.toString());

			// get the deploy controllers
			String runtime = "wps51";
			Map controllersMap = EISDeployControllersRegistryReader.getInstance().getControllers();
			// Controllers are keyed first by runtime and then by EIS type; if no entry exists for
			// "wps51" this stays null and the configure steps fail on lookup.
			controllers = (Map) controllersMap.get(runtime);
			if (debug) {
				System.out.println("\tObtained deploy controllers for WP 5.1: ");
				if (controllers != null && controllers.size() > 0) {
					Iterator itr = controllers.entrySet().iterator();
					while (itr.hasNext()) {
						Map.Entry entry = (Map.Entry) itr.next();
						System.out.println("\t\t" + entry.getKey() + " -> " + entry.getValue());
					}
				}
			}
			if (debug) {
				System.out.println("\tDiscovered connections to deploy: ");
				if (connections != null && connections.size() > 0) {
					Iterator itr = connections.iterator();
					while (itr.hasNext()) {
						Connection entry = (Connection) itr.next();
						System.out.println("\t\t" + entry.getName());
					}
				}
			}

			// install shared libraries, if necessary, per EIS type
			configureSharedLibsIfNecessary(serverConfig);
			if (debug)
				System.out.println("\tConfigured shared libs.");

			// install resource adapters and connection factories, if necessary
			configureResourceAdaptersIfNecessary(serverConfig, runtime);
			if (debug)
				System.out.println("\tConfigured resource adapters. ");

			// save the workingCopy
			workingCopy.save(false, monitor);

			if (debug)
				System.out.println("\tServer Configuration saved.");

		} catch (Throwable e) {
			if (DispatcherPlugin.getDefault().isDebugging()) {
				System.err.println("Failed with the following error: " + e);
				e.printStackTrace();
			}
			IStatus error = new Status(IStatus.ERROR, DispatcherPlugin.getDefault().getBundle().getSymbolicName(),
					0, e.getMessage(), e);
			throw new CoreException(error);
		}
	}

	/**
	 * Invoke the deploy controllers of the connections' EIS types to configure the
	 * shared libraries.
	 * 
	 * @param serverConfig
	 */
	protected void configureSharedLibsIfNecessary(WASServerConfiguration serverConfig) throws CoreException {
		// Null connections means nothing to deploy; an empty list simply finds no EIS types.
		if (connections == null) return;
		// Collects each EIS type once, so a controller is called a single time even when several
		// connections share a type.
		List eisTypes = new ArrayList(1);
		for (int i = 0; i < connections.size(); i++) {
			Connection one = (Connection) connections.get(i);
			String type = one.getEisType();
			if (!eisTypes.contains(type))
				eisTypes.add(type);
		}
		for (int i = 0; i < eisTypes.size(); i++) {
			String eisType = (String) eisTypes.get(i);
			IEISDeployController controller = (IEISDeployController) controllers.get(eisType);
			// EIS types without a registered controller are skipped silently.
			if (controller != null)
				controller.configureSharedLibraryIfNecessary(serverConfig, module);
		}
	}

	/**
	 * Configure the JAAS auth data and resource adapters, and then additionally
	 * configure connection factories, if necessary.
	 * 
	 * @param config
	 * @param runtime
	 */
	protected void configureResourceAdaptersIfNecessary(WASServerConfiguration config, String runtime) throws CoreException {
		// Only connections whose connection factory is not already on the server are considered;
		// if every one is configured, nothing is touched.
		Map conns = findUnpublishedConnections(config); // Map<String, List<Connection>>
														// Map<adapterName,
														// List<conn>>
		if (conns.size() > 0) {
			Iterator adapterNames = conns.keySet().iterator();
			Map deploySpecLookupMap = createConvenientMapForDeploySpecs(); // Map<String,
																			// DeploySpec>
																			// Map<eisType,
																			// deploySpec>
			Map interpreters = ConnectionInterpretersRegistryReader.getInstance().getInterpreters(); // Map<String,
																										// IConnectionInterpreter>
																										// Map<eisType,
																										// interpreter>
			while (adapterNames.hasNext()) {
				String name = (String) adapterNames.next();
				// The map keys are resource adapter names, used here directly as the EIS type for
				// the controller and deploy spec lookups.
				String eisType = name;
				IEISDeployController controller = (IEISDeployController) controllers.get(eisType);
				DeploySpec oneSpec = (DeploySpec) deploySpecLookupMap.get(eisType);
				// Without a saved deploy spec the user is asked for a RAR file; cancelling throws
				// and aborts the whole publish.
				if (oneSpec == null) { // we don't already have a deploy spec for
										// this connection, launch the RAR
										// location dialog
					List toConfigure = (List) conns.get(eisType);
					oneSpec = createDeploySpec(name, runtime, toConfigure);
				}

				// generate a deployed resource info for the specific EIS
				// implementation
				DeployedResourceInfo adapterInfo = new DeployedResourceInfo();
				adapterInfo.name = name;
				adapterInfo.archivePath = oneSpec.getArchivePath();
				// Every factory in the spec is sent, including ones already configured on the
				// server, not just the unpublished connections.
				List connFactorySpecs = oneSpec.getConnectionFactorySpecs();
				for (int i = 0; i < connFactorySpecs.size(); i++) {
					ConnectionFactorySpec one = (ConnectionFactorySpec) connFactorySpecs.get(i);
					ConnectionFactoryInfo connFactory = new ConnectionFactoryInfo();
					connFactory.name = one.getName();
					connFactory.jndiName = one.getJndiName();
					String alias = getJAASAuthDataAliasForConnection(one);
					JAASAuthDataEntryInfo authdata = configureJAASAuthData(alias, one);
					connFactory.authData = authdata;
					// Assumes an interpreter is registered for every EIS type that appears in a
					// spec; a missing one causes a NullPointerException.
					IConnectionInterpreter interpreter = (IConnectionInterpreter) interpreters.get(one.getConnectionRef().getEisType()); // get
																																			// the
																																			// interpreter
																																			// for
																																			// the
																																			// EIS
																																			// type
					connFactory.propertySet = interpreter.createConnectionProperties(one.getConnectionRef());
					if (adapterInfo.connectionFactories == null)
						adapterInfo.connectionFactories = new ArrayList(1);
					adapterInfo.connectionFactories.add(connFactory);
				}
				
				// The controller is not null-checked here, but findUnpublishedConnections only
				// keeps connections whose type has a controller.
				controller.configureResourceAdapter(config, adapterInfo);
			}
		}
	}

	/**
	 * Creates an alias for the connection.
	 * 
	 * @param one
	 * @return
	 */
	private String getJAASAuthDataAliasForConnection(ConnectionFactorySpec one) {
		// Alias is the factory name with a "wpai_" prefix, e.g. factory "Orders" gives alias
		// "wpai_Orders".
		StringBuffer sbuf = new StringBuffer("wpai_");
		sbuf.append(one.getName());
		String alias = sbuf.toString();
		return alias;
	}

	/**
	 * Create the JAAS auth data for the spec.
	 * 
	 * @param alias
	 * @param one
	 * @return
	 */
	private JAASAuthDataEntryInfo configureJAASAuthData(String alias, ConnectionFactorySpec one) throws CoreException {
		Connection connection = one.getConnectionRef();
		JAASAuthDataEntryInfo authdata = new JAASAuthDataEntryInfo();
		authdata.alias = alias;
		authdata.password = connection.getPassword();
		authdata.user = connection.getUserID();
		return authdata;
	}

	/**
	 * This creates a deployment spec for the resource adapter, asking the user
	 * for the RAR file location.
	 * 
	 * @param eisType
	 * @param runtime
	 * @param conns
	 */
	private DeploySpec createDeploySpec(String eisType, String runtime, List conns) throws CoreException {
		DeploySpec oneSpec = null;
		// open dialog to ask user for RAR file location
		final File[] rarFiles = new File[1];
		// The dialog must run on the UI thread; syncExec blocks until it closes, and the
		// one-element array carries the chosen file back out of the Runnable.
		Display.getDefault().syncExec(new Runnable() {
			public void run() {
				RARSelectionDialog dialog = new RARSelectionDialog(eisType, runtime, DispatcherPlugin.getDefault()
						.getWorkbench().getActiveWorkbenchWindow().getShell());
				if (dialog.open() == Window.OK) {
					rarFiles[0] = dialog.getRARFile();
				}
			}
		});
		if (rarFiles[0] != null) {
			oneSpec = EISConnectionFactory.eINSTANCE.createDeploySpec();
			oneSpec.setArchivePath(rarFiles[0].getAbsolutePath());
			oneSpec.setName(eisType);
			oneSpec.setEisType(eisType);
			NamingConventionForDeployment names = new NamingConventionForDeployment();
			for (int i = 0; i < conns.size(); i++) {
				Connection one = (Connection) conns.get(i);
				ConnectionFactorySpec connFactory = EISConnectionFactory.eINSTANCE.createConnectionFactorySpec();
				connFactory.setConnectionRef(one);
				connFactory.setDesc(ResourceHandler.ServerDeployTasksDispatcher_description);
				// The naming convention is rebound to each connection before its JNDI and factory
				// names are derived.
				names.setConnection(one);
				connFactory.setJndiName(names.connectionFactoryJNDIName());
				connFactory.setName(names.connectionFactoryName());
				ConnectionsManager.addConnectionFactoryToDeploySpec(oneSpec, connFactory);
			}
			try { // save deployspec
				// Stores the new spec in the web module so later publishes find it and skip the
				// dialog.
				ConnectionsManager.addToResource(oneSpec, getWebModule(module, new NullProgressMonitor()));
			} catch (CoreException e) {
				IStatus status = new Status(IStatus.ERROR, DispatcherPlugin.getDefault().getBundle().getSymbolicName(),
						0, e.getMessage(), e);
				throw new CoreException(status);
			} catch (IOException e) {
				IStatus status = new Status(IStatus.ERROR, DispatcherPlugin.getDefault().getBundle().getSymbolicName(),
						0, e.getMessage(), e);
				throw new CoreException(status);
			}
		} else {
			// No file selected is treated as a cancel, reported as a WARNING with an
			// OperationCanceledException cause.
			IStatus status = new Status(IStatus.WARNING, DispatcherPlugin.getDefault().getBundle().getSymbolicName(),
					0, ResourceHandler.ServerDeployTasksDispatcher_E_file, new OperationCanceledException());
			throw new CoreException(status);
		}
		return oneSpec;
	}

	/**
	 * Create a map for lookup for the existing deploy specs.
	 * 
	 * @return
	 */
	private Map createConvenientMapForDeploySpecs() {
		Map deploySpecLookupMap = new HashMap(); // Map<String, DeploySpec> Map<eisType, deploySpec>
		List specs = null;
		try {
			// Load failures are only printed; the map then comes back empty, which leads to the
			// RAR dialog for every adapter.
			specs = ConnectionsManager.loadDeploySpecs(getWebModule(module, new NullProgressMonitor()));
		} catch (CoreException e) {
			// TODO how do we want to handle this condition?
			e.printStackTrace();
		} catch (IOException e) {
			// TODO how do we want to handle this condition?
			e.printStackTrace();
		}
		if (specs != null)
			for (int i = 0; i < specs.size(); i++) {
				DeploySpec spec = (DeploySpec) specs.get(i);
				// One spec per EIS type; when duplicates exist the later spec replaces the earlier
				// one.
				deploySpecLookupMap.put(spec.getEisType(), spec);
			}
		return deploySpecLookupMap;
	}

	/**
	 * Cycle through all connections in the module, looking up those that aren't
	 * already configured, and return those unpublished connections.
	 * 
	 * @param config
	 * @return Map<String, List<Connection>> Map<adapterName, List<connection>>
	 */
	private Map findUnpublishedConnections(WASServerConfiguration config) {
		if (connections != null && connections.size() > 0) {
			Map ret = new HashMap(); // Map<String, List<Connection>>
										// Map<adapterName, List<Connection>>
			NamingConventionForDeployment names = new NamingConventionForDeployment();
			for (int j = 0; j < connections.size(); j++) {
				Connection one = (Connection) connections.get(j);
				names.setConnection(one);
				boolean found = false;
				// Connections whose EIS type has no controller are left out entirely, so they are
				// never deployed.
				IEISDeployController controller = (IEISDeployController) controllers.get(one.getEisType());
				if (controller != null) {
					String[] existingFactories = controller.getExistingConnectionFactoryNames(config, names
							.resourceAdapterName());
					if (existingFactories != null && existingFactories.length > 0) {
						for (int k = 0; k < existingFactories.length; k++) {
							// A connection counts as published only when the factory name produced
							// by the naming convention appears among the adapter's existing
							// factories.
							if (existingFactories[k].equals(names.connectionFactoryName())) { // connection
																								// factory
																								// already
																								// configured
								found = true;
								break;
							}
						}
					}
					if (!found) {
						List conns = (List) ret.get(names.resourceAdapterName()); // lookup
																					// existing
																					// connections
																					// for
																					// the
																					// adapter
						if (conns == null)
							conns = new ArrayList(1);
						conns.add(one);
						ret.put(names.resourceAdapterName(), conns);
					}
				}
			}
			return ret;
		}
		// With no connections the caller gets an empty map rather than null.
		return new HashMap();
	}
}
