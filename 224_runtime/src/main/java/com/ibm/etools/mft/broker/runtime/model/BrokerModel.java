/*
 * Tracks one broker runtime, local or reached through a connection-parameter file, and keeps a
 * cached view of it: run state, version, execution groups, configurable services and policy-set
 * names. A connection is the single proxy field, and isConnected means only that it is non-null.
 * Connect, refresh, disconnect and delete work run as LongOperations, and each ends by telling the
 * shared BrokerRuntimeManager that the model changed. Work that touches the proxy and the cached
 * lists takes this object's monitor. refresh drives the main path: it connects if needed, then
 * updateRunningState, then updateExecutionGroups.
 */
package com.ibm.etools.mft.broker.runtime.model;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ConfigurableService;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.broker.config.proxy.MQBrokerConnectionParameters;
import com.ibm.broker.config.proxy.MQPropertyFileBrokerConnectionParameters;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimeMessages;
import com.ibm.etools.mft.broker.runtime.preferences.BrokerRuntimePreferencePage;
import com.ibm.etools.mft.util.PrivilegedAccessor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Model of a local or remote broker, wrapping a {@link BrokerProxy}.
 *
 */
public class BrokerModel implements Comparable<BrokerModel>, IAdaptable {
	
	/**
	 * Run states are only ever tested for equality, so their numbers carry no order; RUNNING is 2
	 * while DOWN is 3.
	 */
	public static final int RUN_STATE_UNKNOWN = 0;
	public static final int RUN_STATE_UPDATING = 1;
	public static final int RUN_STATE_DOWN = 3;
	public static final int RUN_STATE_RUNNING = 2;
	public static final int RUN_STATE_UNSATISFIED_LINK_ERROR = 10;
	
	
	//Subclass to access field which does not have getters/setters
	class BrokerConnectionParameters extends MQPropertyFileBrokerConnectionParameters {
		
		public BrokerConnectionParameters(String parameterFileLocation) {
			super(parameterFileLocation);
		}
		
		/**
		 * Reads the superclass's private connectionParameters field by reflection so that SSL
		 * passwords and credentials can be set on it; if the read fails it reports the error and
		 * returns null.
		 */
		private MQBrokerConnectionParameters getConnectionParameters(){
			MQBrokerConnectionParameters connectionParameters;
			try {
				connectionParameters = (MQBrokerConnectionParameters) PrivilegedAccessor.getField(this, "connectionParameters");
				return connectionParameters;
			} catch (Exception e) {
				BrokerRuntimeManager.getInstance().showError(e);
			}
			return null;
		}
	}
	
	/**
	 * Stays empty for a remote broker until updateRunningState copies the name from a running
	 * proxy, and getNameLabel falls back to the connection info meanwhile.
	 */
	private String name = "";
	private boolean isLocal;
	private BrokerProxy proxy;
	/**
	 * Only the file-based constructor creates this, so it stays null for local brokers and
	 * everything that reads it is reached on the remote path.
	 */
	private BrokerConnectionParameters params;
	private File brokerFile;
	/**
	 * UPDATING doubles as a re-entry guard for refresh, and the other values are set by connect,
	 * refresh and disconnect.
	 */
	private int runningState = RUN_STATE_UNKNOWN;
	private List<ExecutionGroupModel> execGroups = new ArrayList<ExecutionGroupModel>();
	private String host = "";
	private String queueManager = "";
	private String serverChannel = "SYSTEM.BKR.CONFIG";
	private int port = 0;
	private boolean restricted = false;
	private String version = "";
	private BrokerModelPropertySource propertySource;
	private String buildLevel = "";
	private List<ConfigurableServiceModel> configurableServices = new ArrayList<ConfigurableServiceModel>();
	private String userId = null;
	private String userPassword = null;
	
	
	/**
	 * @param name The name of the local broker
	 */
	public BrokerModel(String name) {
		this.name = name;
		this.isLocal = true;
		host = "localhost";
		try {
			// If the lookup fails, the error is shown and queueManager keeps its empty default, so
			// the model is still created.
			queueManager = LocalBrokerUtilities.getLocalBrokerQueueManagerName(name);
		} catch (IOException e) {
			BrokerRuntimeManager.getInstance().showError(e);
		}
	}

	/**
	 * @param file File representing the <broker name>.broker connection parameter file generated for remote broker connections
	 * @throws ConfigManagerProxyLoggedException
	 */
	public BrokerModel(File file) throws ConfigManagerProxyLoggedException {
		this.isLocal = false;
		this.brokerFile = file;
		this.params = new BrokerConnectionParameters(file.getAbsolutePath());
		userId = params.getUserID();
		host = params.getHostname().trim();
		port = params.getPort();
		queueManager = params.getQueueManager();
		try {
			// The channel name has no getter, so it is read reflectively; on failure the
			// SYSTEM.BKR.CONFIG default set at the field stays.
			serverChannel = (String) PrivilegedAccessor.getField(params, "svrconn");
		} catch (Exception ex) {
			//field should always be accessible
		}
		this.name = "";
	}

	//Get the connection information (queue manager@host:port), for remote brokers
	//For local brokers, returns empty string
	public String getConnectionInfo() {
		if (isRemote()) {
			return params.getQueueManager()+"@"+params.getHostname()+":"+params.getPort();
		}
		return "";
	}
	
	/**
	 * connect block expect to be run in LongOperation, or on a separate thread
	 * @param swallowLinkError if true, unsatisfied link errors are swallowed up
	 * 			 if false, any UnsatisfiedLinkErrors encountered will be thrown
	 * 
	 */
	public synchronized void doConnect(boolean swallowLinkError) throws Exception {
		// Calling this again while already connected does nothing, so refresh and connect can both
		// call it safely.
		if (proxy != null) return;
		
		if (isLocal) {
			try {
				// A process id of zero or less means the local broker is not running; the method
				// then returns with no proxy, and callers treat a null proxy as "not connected".
				if (isLocal() && (LocalBrokerUtilities.getLocalBrokerPID(name) <= 0)) return;
			
				proxy = BrokerProxy.getLocalInstance(name);
			} catch (ConfigManagerProxyLoggedException ex) {
				// Only messages that isUnsatisfiedLinkError recognises are swallowed, and only
				// when asked to; the state is recorded so isUnsatisfiedLinkError() can report it
				// later.
				if (swallowLinkError && (isUnsatisfiedLinkError(ex))) {
					//quietly swallow it
					runningState = RUN_STATE_UNSATISFIED_LINK_ERROR;
					return;
				} else throw (ex);
			}
		} else {
			proxy = BrokerProxy.getInstance(params);
		}
		// The manager is registered before the remote check so that disconnect, via doDisconnect,
		// has a listener to remove on the failure path.
		proxy.registerListener(BrokerRuntimeManager.getInstance());
		
		if (isRemote() && !proxy.hasBeenPopulatedByBroker()) {
			// disconnect sets DOWN and, because the proxy is still set, starts an asynchronous
			// doDisconnect before the exception is thrown.
			disconnect();
			throw new BrokerRuntimeException(BrokerRuntimeMessages.errorRemoteBrokerIsNotRunning);
		}
	}
		
	private boolean isSet(String property) {
		return (property != null && property.length() > 0);
	}
	
	protected String getSSLPassword(final String title, final String fileName, final List<Object> cancelled) {
		
		// The text field is masked in create() because the widget exists only after
		// super.create(). A cancel is signalled by adding to the caller's list, since the callers
		// run inside a Runnable and cannot assign a local.
		InputDialog dialog = new InputDialog(
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), 
			NLS.bind(BrokerRuntimeMessages.sslPasswordTitle, title),
			NLS.bind(BrokerRuntimeMessages.sslPasswordMessage, title, fileName),
			"",
			null
		) {		
			@Override
			public void create() {
				super.create();
				getText().setEchoChar('*');
			}			
		};
		int result = dialog.open();
		if (result != InputDialog.OK) {
			cancelled.add(Boolean.TRUE);
			return null;
		}
		return dialog.getValue();		
	}
	
	public boolean isUnsatisfiedLinkError(ConfigManagerProxyLoggedException ex) {
		if (ex.getMessage() != null) {
			// Returns true only when " 2495)" appears after the first character of the message; a
			// null message gives false.
			if (ex.getMessage().indexOf(" 2495)") > 0) return true;
		}
		return false;
	}

	
	public void setFile(File file) {
		brokerFile = file;
	}
	
	public File getFile() {
		return brokerFile;
	}

	public void delete() {
		// Deletes the connection-parameter file if it exists; a local broker has no file, so
		// brokerFile is null there unless setFile was called.
		if (brokerFile.exists()) brokerFile.delete();
	}

	
	public boolean isLocal() {
		return isLocal;
	}

	public String getName() {
		return name;
	}

	//Make a long operation of this
	public void refresh(final boolean silently, final boolean fullRefresh) {
		// Skips the refresh while another is under way; the background operation's finally block
		// releases the guard by setting UNKNOWN if nothing set a final state.
		if (runningState == RUN_STATE_UPDATING) return;
		runningState = RUN_STATE_UPDATING;

		//short circuit
		try {
			// A stopped local broker is disconnected and listeners are notified right away, with
			// no background work.
			if (isLocal() && (LocalBrokerUtilities.getLocalBrokerPID(name) <= 0)) {
				disconnect();
				BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
				return;
			}
		} catch (IOException e) {
			runningState = RUN_STATE_UNKNOWN;
			return;
		}
		// A remote broker is never connected automatically here, because connecting it may need
		// SSL passwords that only connect() prompts for.
		if (isRemote() && !isConnected()) {
			runningState = RUN_STATE_UNKNOWN;
			return;
		}
		
		LongOperation op = new LongOperation(
			NLS.bind(BrokerRuntimeMessages.operationRefreshBroker, getNameLabel())
		) {

			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
			}

			public void run() {
				try {
					synchronized (BrokerModel.this) {
						// A full refresh drops the connection first so that doConnect builds a new
						// proxy; a partial refresh reuses the existing one.
						if (fullRefresh && isConnected()) {
							doDisconnect();
						}
						// doConnect(true) swallows link errors and sets UNSATISFIED_LINK_ERROR,
						// which the finally block leaves alone because it is not UPDATING.
						if (proxy == null) doConnect(true);
						if (proxy == null) return;
						if (!proxy.hasBeenPopulatedByBroker()) return;
						updateRunningState();
						updateExecutionGroups(silently);
					}
				} catch (Exception e) {
					if (!silently) BrokerRuntimeManager.getInstance().showError(e);
				} finally {
					if (runningState == RUN_STATE_UPDATING) {
						runningState = RUN_STATE_UNKNOWN;
					}
				}
			}
		};		
		op.start();
	}

	public boolean isRemote() {
		return !isLocal();
	}

	public synchronized void updateExecutionGroups(boolean silent) throws ConfigManagerProxyPropertyNotInitializedException {
		// Starts with every known group keyed by name. Each group the broker reports is either
		// refreshed and removed from the map or added as a new model, so whatever is left at the
		// end no longer exists on the broker. Example: known {A, B} and broker {B, C} refreshes B,
		// adds C, and disposes A.
		Map<String, ExecutionGroupModel> newEGNames = new HashMap<String, ExecutionGroupModel>();
		for (ExecutionGroupModel model : execGroups) {
			newEGNames.put(model.getName(), model);
		}
		Enumeration egs = proxy.getExecutionGroups(new Properties());
		while (egs.hasMoreElements()) {
			ExecutionGroupProxy eg = (ExecutionGroupProxy) egs.nextElement();
			String egName = eg.getName();
			// Deregistering before registering keeps each refresh from adding the manager to the
			// same group proxy a second time.
			eg.deregisterListener(BrokerRuntimeManager.getInstance());
			eg.registerListener(BrokerRuntimeManager.getInstance());
			ExecutionGroupModel model = (ExecutionGroupModel) newEGNames.get(egName);
			if (model == null) {
				try {
					model = new ExecutionGroupModel(this, eg);
					execGroups.add(model);
					// A failure while building or refreshing a new group is shown and the loop
					// goes on with the next group.
					model.refresh(silent);
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			} else {
				model.setProxy(eg);
				model.refresh(silent);
				newEGNames.remove(egName);
			}
		}
		if (!newEGNames.isEmpty()) {
			Set<String> keys = newEGNames.keySet();
			for (String key : keys) {
				ExecutionGroupModel model = newEGNames.get(key);
				model.dispose();
				execGroups.remove(model);
			}
		}
		// Sorting uses ExecutionGroupModel's natural ordering, so the list is in a stable order
		// for display.
		Collections.sort(execGroups);
	}
	
	public List<ExecutionGroupModel> getExecGroups() {
		// While the broker is not RUNNING, callers get an empty list, even if stale models are
		// still held.
		return isRunning()? execGroups : Collections.EMPTY_LIST;
	}

	protected void updateRunningState() throws ConfigManagerProxyPropertyNotInitializedException {
		// Policy sets and services are loaded only when the proxy reports the broker running;
		// otherwise the state becomes DOWN and the cached name, version and services stay as they
		// were.
		runningState = RUN_STATE_UPDATING;
		restricted = proxy.hasBeenRestrictedByBroker();
		if (proxy.isRunning()) {
			runningState = RUN_STATE_RUNNING;
			name = proxy.getName();
			buildLevel = proxy.getBrokerLongVersion();
			version = formatVersion(new Integer(proxy.getBrokerVersion()).toString());
			updatePolicysetAndBindings();
			updateConfigurableServices();			
		} else runningState = RUN_STATE_DOWN;
	}

	private String formatVersion(String version) {
		StringBuffer sb = new StringBuffer();
		boolean foundFirstDigit = false;
		int numberOfDots = 0;
		for (int i=0; i<version.length(); i++) {
			if (!foundFirstDigit)  {
				foundFirstDigit = true;
			} else {
				if (numberOfDots < 3) {
					sb.append(".");
					numberOfDots++;
				}
			}
			sb.append(version.charAt(i));	
		} 
		return sb.toString();
	}
	
	
	
	private void updateConfigurableServices() throws ConfigManagerProxyPropertyNotInitializedException,
	                        IllegalArgumentException {
		// The list is cleared before it is rebuilt, so if a proxy call throws partway, only the
		// services read so far remain.
		configurableServices.clear();
		String[] cstypes = proxy.getConfigurableServiceTypes();
		for (String cstype : cstypes) {
		    		for (ConfigurableService cs : proxy.getConfigurableServices(cstype)) {
					configurableServices.add(new ConfigurableServiceModel(this, cs));
				}	
		}
	}

	private void updatePolicysetAndBindings() throws ConfigManagerProxyPropertyNotInitializedException {
		String[] policiesNames = proxy.getPolicySetNames();
		String[] bindingsNames = proxy.getPolicySetBindingsNames();
		for(int i = 0; i < policiesNames.length; i++ ){			
			// Names are added to sets shared through the manager across all brokers; nothing here
			// removes names that a broker no longer has.
			BrokerRuntimeManager.getInstance().policiesSet.add(policiesNames[i]);
		}
		
		for(int i = 0; i < bindingsNames.length; i++ ){
			BrokerRuntimeManager.getInstance().bindingsSet.add(bindingsNames[i]);
		}		
	}
	
	public boolean isConnected() {
		return (proxy != null);
	}

	public int getRunningState() {
		return runningState;
	}

	public boolean isRunning() {
		return (runningState == RUN_STATE_RUNNING);
	}

	public BrokerProxy getProxy() {
		return proxy;
	}	
		
	public void disconnect() {
		// The state is set before the proxy check, so even a model that never connected reads as
		// DOWN; the asynchronous doDisconnect later changes a connected model to UNKNOWN.
		runningState = RUN_STATE_DOWN; //might not be accurate... just a guess
		if (proxy == null) return; 
		LongOperation op = new LongOperation(
			NLS.bind(BrokerRuntimeMessages.operationDisconnectBroker, getNameLabel())
		) {
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
			}

			public void run() {
				synchronized (BrokerModel.this) {
					// do the disconnect
					doDisconnect();
				}
			}
		};
		op.start();
	}


	protected void doDisconnect() {
		if (proxy != null) proxy.deregisterListener(BrokerRuntimeManager.getInstance());
		// Group models are disposed but kept in execGroups; getExecGroups hides them because the
		// state is no longer RUNNING, and the next updateExecutionGroups reuses them by name.
		for (ExecutionGroupModel egModel : execGroups) {
			egModel.dispose();
		}	
		runningState = RUN_STATE_UNKNOWN;
		if (proxy == null) return; 
		proxy.disconnect();
		proxy = null;
		
		BrokerRuntimeManager.getInstance().notifyModelChange(this);
		
	}

	public void connect() {
		final List<Object> cancelled = new ArrayList<Object>();
		if (isRemote()) {
			// Password prompts need the UI thread, so they run in syncExec, which blocks until the
			// user answers. A cancel at the key-store prompt skips the trust-store prompt and the
			// connection.
			Display.getDefault().syncExec(new Runnable() {
				
				public void run() {
					if (isSet(params.getSSLKeyStore())) {				
						String value = getSSLPassword(BrokerRuntimeMessages.sslKeyStore, params.getSSLKeyStore(), cancelled);
						if (value != null) {
							params.getConnectionParameters().setSSLKeyStorePassword(value);	     	
						}	
					}
					if (cancelled.size() > 0) return;
					if (isSet(params.getSSLTrustStore())) {	
						String value = getSSLPassword(BrokerRuntimeMessages.sslTrustStore, params.getSSLTrustStore(), cancelled);
						if (value != null) {
							params.getConnectionParameters().setSSLTrustStorePassword(value);	     	
						}	
					}
				}
			});
			if (cancelled.size() > 0) return;
		}
		
		LongOperation op = new LongOperation(
			NLS.bind(BrokerRuntimeMessages.operationConnect, getNameLabel())
		) {
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
			}

			public void run() {
				try {
					doConnect(true);		
					if (proxy == null) return; 
					if (isRemote()) {
						// Starts a second operation; with the proxy now set, refresh passes its
						// remote short circuit and loads state and groups.
						refresh(true, false); //short circuits
					}

				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
		};
		op.start();		
	}

	
	/**
	 * @return the name, or if empty, the connection info of a remote broker
	 */
	public String getNameLabel() {
		if (isLocal()) return getName();
		// A remote broker whose name has not been read from a running proxy is shown by its
		// connection info, for example "QM1@host:1414".
		return (getName().length() == 0) ? getConnectionInfo() : getName();
	}
	
	public void deleteExecutionGroup(final String egName) {
		LongOperation op = new LongOperation(
			NLS.bind(BrokerRuntimeMessages.operationDeleteEG, egName, getNameLabel())
		) {

			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
			}

			public void run() {						
				try {
					ExecutionGroupModel model = null;
					for (ExecutionGroupModel next : execGroups) {
						if (next.getName().equals(egName)) {
							model = next;
							break;
						}
					}
					// A name with no local model is ignored without asking the broker. The local
					// model is removed before the broker call, so if that call fails the group is
					// gone from the view until the next refresh.
					if (model != null) {
						model.dispose();
						execGroups.remove(model);
						proxy.deleteExecutionGroup(egName);
					}
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
		};		
		op.start();		
	}

	public String getHost() {
		return host;
	}

	public ExecutionGroupModel getExecutionGroupByName(String name) {
		for (ExecutionGroupModel eg : execGroups) {
			if (eg.getName().equals(name)) {
				return eg; 
			}
		}
		return null;
	}

	public void createExecGroup(final String newExecGroupName, String description, boolean synchronous) {
		LongOperation op = new LongOperation(
				synchronous,						
				NLS.bind(BrokerRuntimeMessages.operationCreateEG, newExecGroupName, getName())
			) {

				public void onCompletion(LongOperation operation) {
					BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
				}

				public void run() {						
					// The synchronous flag given to LongOperation chooses whether the caller
					// waits; the real work is in createExecGroupBlocking.
					createExecGroupBlocking(newExecGroupName);
				}
			};
			op.start();
	}

	public void createExecGroupBlocking(String newExecGroupName) {
		synchronized (this) {
			try {
				// doConnect(false) lets a link error propagate to the catch and be shown instead
				// of leaving the proxy null silently.
				if (proxy == null) doConnect(false);
				proxy.setSynchronous(60000); // one minute
				proxy.createExecutionGroup(newExecGroupName);
			} catch (Exception e) {
				BrokerRuntimeManager.getInstance().showError(e);
			} finally {
				// Puts the proxy back to the zero setting the rest of this class uses, even when
				// creation fails.
				if (proxy != null) proxy.setSynchronous(0);
			}
		}
	}

	static public String serialize(Enumeration<LogEntry> logEnum) {
		StringBuffer buffer = new StringBuffer();
		while (logEnum.hasMoreElements()) {
			// Writes one entry detail per line, each ended with CRLF; an empty enumeration gives
			// an empty string.
			buffer.append(logEnum.nextElement().getDetail());
			buffer.append("\r\n");
		}
		return buffer.toString();
	}

	static public String serialize(List<LogEntry> logs) {
		StringBuffer buffer = new StringBuffer();
		for (LogEntry log : logs) {
			buffer.append(log.getDetail());
			buffer.append("\r\n");
		}
		return buffer.toString();
	}

	public int getPort() {
		return port;
	}

	public String getQueueManager() {
		return queueManager;
	}

	public boolean isUnsatisfiedLinkError() {
		return (runningState == RUN_STATE_UNSATISFIED_LINK_ERROR);
	}

	public boolean isRestricted() {
		return restricted;
	}

	//Compare by name when the target is local, otherwise by connection info
	public int compareTo(BrokerModel target) {
		// The mode follows the target's locality, and names compare without case, so "BrokerA"
		// equals "brokera". A local model compared with a remote target uses its own empty
		// connection info and so sorts first.
		if (target.isLocal) return name.toLowerCase().compareTo(target.getName().toLowerCase());
		return getConnectionInfo().toLowerCase().compareTo(target.getConnectionInfo().toLowerCase());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.IAdaptable#getAdapter(java.lang.Class)
	 */
	public Object getAdapter(Class adapter) {
		if (adapter == IPropertySource.class) {
			// The property source is created once and then re-bound to this model on each request;
			// any other adapter type gets null.
			if (propertySource == null) {
				propertySource = new BrokerModelPropertySource();
			}
			if (propertySource != null) {
				propertySource.setModel(this);
			}
			return propertySource;
		}
		return null;
	}

	/**
	 * @return version of the Broker formatted as dot-separated digits
	 */
	public String getVersion() {
		return version;
	}
	
	/**
	 * @return String representing the Broker level of the broker
	 */
	public String getBuildLevel() {
		return buildLevel;
	}

	public Object getRuntimeLocation() {
		return BrokerRuntimeManager.getInstance().getRuntimeToUse(getName());
	}
	
	public void setRuntimeToUse(Object runtimeObject) {
		BrokerRuntimeManager.getInstance().setRuntimeToUse(getName(), runtimeObject);
	}

	public List<ConfigurableServiceModel> getConfigurableServices() {
		return configurableServices;
	}
	
	public ConfigurableService getOrCreateConfigurableService(String serviceType, String serviceName) 
		throws ConfigManagerProxyPropertyNotInitializedException, ConfigManagerProxyLoggedException, 
		IllegalArgumentException {
		
		// The local variable shadows the field, so this.proxy refers to the broker connection and
		// proxy to the service.
		ConfigurableService proxy = this.proxy.getConfigurableService(serviceType, serviceName);
		if (proxy == null) {
			//create synchronously so the new ConfigurableService can be read back
			int timeOutValue = BrokerRuntimePreferencePage.getCMPTimeOut();
			// The preference is in seconds and converted to milliseconds; a value of 0 falls back
			// to 20 seconds, that is, 20000 ms.
			if ( timeOutValue == 0 ){
				timeOutValue = 20;
			}
			this.proxy.setSynchronous(timeOutValue * 1000);
			this.proxy.createConfigurableService(serviceType, serviceName);	
			this.proxy.setSynchronous(0);
			// The service is read back after the synchronous create; this waits for the broker
			// instead of returning a service that may not exist yet.
			proxy = this.proxy.getConfigurableService(serviceType, serviceName);
		}
		return proxy;
	}

	public void updateConfigurableService(ConfigurableService csproxy,
			Properties newProperties) throws ConfigManagerProxyLoggedException {
		try {
			// The property change is batched between beginUpdates and sendUpdates; clearUpdates in
			// finally drops any batch left pending when sending or setting fails.
			proxy.beginUpdates();
			csproxy.setProperties(newProperties);
			proxy.sendUpdates();
		} finally {
			proxy.clearUpdates();
		}
	}

	public void deleteConfigurableService(final ConfigurableServiceModel service) {
		LongOperation op = new LongOperation(
			NLS.bind(BrokerRuntimeMessages.operationDeleteCS, service.getName(), getName())
		) {	
			public void onCompletion(LongOperation operation) {
				BrokerRuntimeManager.getInstance().notifyModelChange(BrokerModel.this);
			}

			public void run() {						
				try {
					// Only the broker is asked to delete; configurableServices still holds the
					// entry until updateRunningState rebuilds it on the next refresh.
					proxy.deleteConfigurableService(service.getType(), service.getName());
				} catch (Exception e) {
					BrokerRuntimeManager.getInstance().showError(e);
				}
			}
		};		
		op.start();					
	}

	/**
	 * @return serverConnectionName for remote connection
	 */
	public String getServerChannel() {
		return serverChannel;
	}
	
	void setUserId(String userId) {
		this.userId = userId;		
		// The id is kept both here and in the underlying MQ parameters that the proxy uses to
		// connect.
		params.getConnectionParameters().setConnectionUserid(userId);
	}
	
	public String getUserId() {
		return userId;
	}
	
	public void setPassword(String pass) {
		this.userPassword = pass;
		params.getConnectionParameters().setConnectionPassword(pass);
	}
	
	public boolean shouldPromptForUserPassword() {
		// A prompt is needed only when a non-empty user id is set and no password has been given
		// yet. An empty password string counts as given.
		if (userId != null && !userId.isEmpty()) {
			if (userPassword == null) {
				return true;
			}
		} 
		return false;
	}
}
