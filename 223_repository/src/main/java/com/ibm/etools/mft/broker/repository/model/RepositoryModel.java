/*
 * Models one broker for the workbench: a local broker found by name or a remote one read from a
 * connection-parameter file, reached through a BrokerProxy. connect() prompts for any SSL
 * passwords on the UI thread, then a background LongOperation runs doConnect and, for remote
 * brokers, refresh. refresh hands off to _doRefresh, which runs updateRunningState, which probes
 * the web admin endpoint and calls updateAll to refill the cached policy and service lists. The
 * proxy is set and cleared under this object's lock in doConnect, _doRefresh and doDisconnect, and
 * runningState doubles as a guard against overlapping refreshes. Each background operation
 * notifies RepositoryRuntimeManager when it completes, so views can redraw.
 */
package com.ibm.etools.mft.broker.repository.model;

import com.ibm.broker.config.common.CommonServiceInterface;
import com.ibm.broker.config.common.UnsupportedServiceException;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.ConfigurableService;
import com.ibm.broker.config.proxy.LocalBrokerUtilities;
import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.broker.config.proxy.MQBrokerConnectionParameters;
import com.ibm.broker.config.proxy.MQPropertyFileBrokerConnectionParameters;
import com.ibm.broker.config.proxy.PolicyManagerProxy;
import com.ibm.etools.mft.broker.repository.RepositoryMessages;
import com.ibm.etools.mft.broker.runtime.BrokerRuntimePlugin;
import com.ibm.etools.mft.broker.runtime.model.LongOperation;
import com.ibm.etools.mft.util.PrivilegedAccessor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertySource;

public class RepositoryModel implements Comparable<RepositoryModel>,
		IAdaptable {

	/**
	 * RUN_STATE_UPDATING means a refresh is in flight; refresh() refuses to start another while it
	 * is set, and isRunning() counts it as running.
	 */
	public static final int RUN_STATE_UNKNOWN = 0;
	public static final int RUN_STATE_UPDATING = 1;
	public static final int RUN_STATE_DOWN = 3;
	public static final int RUN_STATE_RUNNING = 2;

	/**
	 * Set by doConnect only when a local connect fails with an error that
	 * isUnsatisfiedLinkError(ex) recognises and errors are suppressed.
	 */
	public static final int RUN_STATE_UNSATISFIED_LINK_ERROR = 10;

	/**
	 * Reaches the MQ connection parameters held inside the file-based parameters, which doConnect
	 * passes to BrokerProxy.getInstance and connect() fills with SSL passwords.
	 */
	class BrokerConnectionParameters extends
			MQPropertyFileBrokerConnectionParameters {

		public BrokerConnectionParameters(String filepath) {
			super(filepath);
		}

		/**
		 * Reads the superclass field "connectionParameters" by reflection; if that fails, the
		 * error is shown and null is returned.
		 */
		private MQBrokerConnectionParameters getConnectionParameters() {
			MQBrokerConnectionParameters params = null;

			try {
				params = (MQBrokerConnectionParameters) PrivilegedAccessor
						.getField(this, "connectionParameters");
			} catch (Exception ex) {
				RepositoryRuntimeManager.getInstance().showError(ex);
			}
			return params;
		}
	}

	/**
	 * For a remote broker this stays empty until updateRunningState copies the name from a running
	 * broker; getNameLabel shows the connection info meanwhile.
	 */
	private String name = "";
	private boolean isLocal;
	private BrokerProxy proxy;
	private BrokerConnectionParameters params;
	private File brokerFile;
	private int runningState = RUN_STATE_UNKNOWN;
	private String host = "";
	private String queueManager = "";
	/**
	 * Default server channel, kept when the parameters file gives none that can be read.
	 */
	private String serverChannel = "SYSTEM.BKR.CONFIG";
	private int port = 0;
	private boolean restricted = false;
	private String version = "";
	private BrokerModelPropertySource propertySource;
	private String buildLevel = "";

	private List<ServiceModel> serviceModelList = new ArrayList<ServiceModel>();
	private String[] policyNames;
	private List<PolicyModel> policyModelList = new ArrayList<PolicyModel>();

	private CommonServiceInterface service;

	/**
	 * Local broker: the host is fixed to localhost, and the queue manager comes from the local
	 * installation; if that lookup fails, the error is shown and queueManager stays empty.
	 */
	public RepositoryModel(String name) {
		this.name = name;
		this.isLocal = true;
		this.host = "localhost";

		try {
			this.queueManager = LocalBrokerUtilities
					.getLocalBrokerQueueManagerName(name);
		} catch (IOException ex) {
			RepositoryRuntimeManager.getInstance().showError(ex);
		}
	}

	/**
	 * Remote broker: host, port and queue manager come from the parameters file, and the host is
	 * trimmed.
	 */
	public RepositoryModel(File rdpFile)
			throws ConfigManagerProxyLoggedException {

		this.isLocal = false;
		this.brokerFile = rdpFile;

		String host = null;

		this.params = new BrokerConnectionParameters(rdpFile.getAbsolutePath());
		host = this.params.getHostname().trim();
		this.host = host;
		this.port = this.params.getPort();
		this.queueManager = this.params.getQueueManager();

		try {
			// The channel is read from the parameters' private "svrconn" field; any failure leaves
			// the default.
			this.serverChannel = (String) PrivilegedAccessor.getField(
					this.params, "svrconn");
		} catch (Exception ex) {
			// keep the default server channel
		}

		this.name = "";
	}

	/**
	 * Yields "queueManager@host:port", for example "QM1@server:1414", for remote brokers and ""
	 * for local ones; compareTo and getNameLabel rely on this.
	 */
	public String getConnectionInfo() {
		if (isRemote()) {
			return this.params.getQueueManager() + "@"
					+ this.params.getHostname() + ":" + this.params.getPort();
		}
		return "";
	}

	/**
	 * Synchronized with _doRefresh and doDisconnect so the proxy is not created and cleared at the
	 * same time. It returns without a proxy when a local broker has no process or hits the
	 * suppressed link error, so callers must re-check proxy for null.
	 */
	public synchronized void doConnect(boolean suppressError) throws Exception {
		if (this.proxy != null)
			return;

		if (this.isLocal) {
			try {
				if (isLocal()) {
					int pid = LocalBrokerUtilities.getLocalBrokerPID(this.name);
					if (pid <= 0)
						return;
				}
				this.proxy = BrokerProxy.getLocalInstance(getName());
			} catch (ConfigManagerProxyLoggedException ex) {
				if ((suppressError) && (isUnsatisfiedLinkError(ex))) {
					this.runningState = RUN_STATE_UNSATISFIED_LINK_ERROR;
					return;
				}
				throw ex;
			}
		} else {
			this.params.getConnectionParameters();
			this.proxy = BrokerProxy.getInstance(this.params
					.getConnectionParameters());
		}

		// The manager is registered as listener before the populated check, and disconnect() later
		// deregisters it through doDisconnect.
		this.proxy.registerListener(RepositoryRuntimeManager.getInstance());

		// A remote proxy that the broker has not populated is treated as not running: it is torn
		// down and reported as an error.
		if ((isRemote()) && (!this.proxy.hasBeenPopulatedByBroker())) {
			disconnect();

			throw new BrokerRuntimeException(
					RepositoryMessages.errorRemoteBrokerIsNotRunning);
		}
	}

	/**
	 * Must run on the UI thread because it opens a dialog on the active workbench shell; connect()
	 * reaches it through syncExec. On cancel, it adds a marker to wasCanceled and returns null.
	 */
	protected String getSSLPassword(String label, final String path,
			final List<Object> wasCanceled) {
		/**
		 * This function shows a dialog to get the SSL Password.
		 */
		InputDialog dialog = new InputDialog(
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				NLS.bind(RepositoryMessages.sslPasswordTitle,
						new Object[] { label }),
				NLS.bind(RepositoryMessages.sslPasswordMessage, new Object[] {
						label, path }), "", null) {

			public void create() {
				super.create();

				// Masks the typed password.
				getText().setEchoChar('*');
			}

		};

		if (dialog.open() != Window.OK) {
			wasCanceled.add(Boolean.TRUE);
			return null;
		}

		return dialog.getValue();
	}

	private boolean isSet(String s) {
		if ((s == null) || (s.length() <= 0))
			return false;
		return true;
	}

	/**
	 * Matches the marker text anywhere after the first character of the exception message; a null
	 * message never matches.
	 */
	public boolean isUnsatisfiedLinkError(
			ConfigManagerProxyLoggedException ex) {
		if ((ex.getMessage() != null) && (ex.getMessage().indexOf(" 2495)") > 0))
			return true;
		return false;
	}

	public void setFile(File rdpFile) {
		this.brokerFile = rdpFile;
	}

	/**
	 * Removes the backing parameters file if present, which applies only to remote brokers created
	 * from a file.
	 */
	public void delete() {
		if (this.brokerFile.exists())
			this.brokerFile.delete();
	}

	public boolean isLocal() {
		return this.isLocal;
	}

	public String getName() {
		return this.name;
	}

	/**
	 * Checks cheaply on the caller's thread before starting background work. A local broker with
	 * no process is marked disconnected at once, and an unconnected remote broker is marked
	 * unknown without connecting.
	 */
	public void refresh(final boolean silently, final boolean withApplication) {
		if (this.runningState == RUN_STATE_UPDATING) {
			return;
		}
		this.runningState = RUN_STATE_UPDATING;

		if (isLocal()) {
			try {
				int pid = LocalBrokerUtilities.getLocalBrokerPID(this.name);
				if (pid <= 0) {
					disconnect();
					RepositoryRuntimeManager.getInstance().notifyModelChange(
							this);
					return;
				}
			} catch (IOException ex) {
				// The process lookup failed, so the state is unknown; it is reset from UPDATING so
				// that later refreshes are not blocked.
				this.runningState = RUN_STATE_UNKNOWN;
				return;
			}
		} else if ((isRemote()) && (!isConnected())) {
			this.runningState = RUN_STATE_UNKNOWN;
			return;
		}

		new LongOperation(NLS.bind(RepositoryMessages.operationRefreshBroker,
				new Object[] { getNameLabel() })) {
			public void run() {
				RepositoryModel.this._doRefresh(silently, withApplication);
			}

			public void onCompletion(LongOperation caller) {
				RepositoryRuntimeManager.getInstance()
						.notifyModelChange(RepositoryModel.this);
			}
		}.start();
	}

	/**
	 * Runs inside the LongOperation started by refresh, connecting first if needed.
	 * updateRunningState runs only when the broker has populated the proxy, and errors are shown
	 * only when silently is false.
	 */
	public void _doRefresh(boolean silently, boolean withApplication) {
		try {

			synchronized (this) {
				if (this.proxy == null) {
					doConnect(true);
				}
				if (this.proxy == null) {
					return;
				}
				if (this.proxy.hasBeenPopulatedByBroker())
					updateRunningState();
			}
		} catch (Exception ex) {
			if (!silently)
				RepositoryRuntimeManager.getInstance().showError(ex);
		}
	}

	public boolean isRemote() {
		return !isLocal();
	}

	/**
	 * Restriction is recorded before the running check. A broker counts as running only if the
	 * proxy reports it running and webUiIsRunning agrees; then its name, build level and formatted
	 * version are copied and the caches are refilled.
	 */
	protected void updateRunningState()
			throws ConfigManagerProxyPropertyNotInitializedException {
		this.runningState = RUN_STATE_UPDATING;
		this.restricted = this.proxy.hasBeenRestrictedByBroker();

		if ((this.proxy.isRunning()) && (webUiIsRunning())) {
			this.runningState = RUN_STATE_RUNNING;
			this.name = this.proxy.getName();
			this.buildLevel = this.proxy.getBrokerLongVersion();
			this.version = formatVersion(new Integer(this.proxy
					.getBrokerVersion()).toString());
			updateAll();
		} else {
			this.runningState = RUN_STATE_DOWN;
		}
	}

	private boolean webUiIsRunning()
			throws ConfigManagerProxyPropertyNotInitializedException {
		if (this.proxy != null) {
			String port = this.proxy
					.getRegistryProperty("BrokerRegistry/WebAdmin/HTTPConnector/port");
			if (port == null) {
				return true;
			}

			String hostname = this.host;

			String targetURL = "http://" + hostname + ":" + port + "/apiv1/";
			URL url = null;
			String json = "";
			String response = "";
			try {
				url = new URL(targetURL);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				// setFollowRedirects is static on HttpURLConnection, so it changes the default for
				// every later connection in the JVM.
				HttpURLConnection.setFollowRedirects(false);
				if (this.isLocal) {
					// Local brokers get a 5-second connect timeout and remote ones 10 seconds.
					connection.setConnectTimeout(5000);
				} else {
					connection.setConnectTimeout(10000);
				}
				connection.setRequestMethod("GET");

				connection.connect();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(connection.getInputStream()));
				while ((response = reader.readLine()) != null)
					json = json + response;

			} catch (MalformedURLException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e1) {
				e1.printStackTrace();

				return false;
			}
			if (json.contains(this.getName())) {
				return true;
			}
		}
		return false;
	}

	private String formatVersion(String rawString) {
		StringBuffer sb = new StringBuffer();
		boolean first = true;
		for (int i = 0; i < rawString.length(); i++) {
			if (first) {
				first = false;
			} else {
				sb.append(".");
			}
			sb.append(rawString.charAt(i));
		}

		return sb.toString();
	}

	/**
	 * The list is cleared first, so it stays empty when the proxy is missing or stopped or when
	 * fetching services fails.
	 */
	public void updateServices()
			throws ConfigManagerProxyPropertyNotInitializedException,
			IllegalArgumentException {
		this.serviceModelList.clear();

		if ((this.proxy == null) || (!this.proxy.isRunning())) {
			return;
		}
		CommonServiceInterface[] services = null;
		try {
			services = this.proxy.getServices();
		} catch (ConfigManagerProxyLoggedException ex) {
			BrokerRuntimePlugin.getLogger().log(
					Level.SEVERE,
					"Could not get services from " + this.proxy.getName(), ex);
			return;
		}

		for (CommonServiceInterface value : services)
			this.serviceModelList.add(new ServiceModel(this, value));
	}

	class MockService implements CommonServiceInterface {
		private String serviceName;

		public MockService(String serviceName) {
			this.serviceName = serviceName;
		}

		public String getServiceName() {
			return this.serviceName;
		}

	}

	/**
	 * Adds the broker's policy set and binding names to the manager's shared sets; it never
	 * removes names.
	 */
	private void updatePolicysetAndBindings()
			throws ConfigManagerProxyPropertyNotInitializedException {

		String[] policySetNames = null;
		String[] policySetBindingsNames = null;

		policySetNames = this.proxy.getPolicySetNames();

		policySetBindingsNames = this.proxy.getPolicySetBindingsNames();

		for (int i = 0; i < policySetNames.length; i++) {
			RepositoryRuntimeManager.getInstance().policiesSet
					.add(policySetNames[i]);
		}

		for (int i = 0; i < policySetBindingsNames.length; i++) {
			RepositoryRuntimeManager.getInstance().bindingsSet
					.add(policySetBindingsNames[i]);
		}

	}

	public boolean isConnected() {
		if (this.proxy != null) {
			return true;
		}
		return false;
	}

	public int getRunningState() {
		return this.runningState;
	}

	public boolean isRunning() {
		if ((this.runningState == RUN_STATE_RUNNING)
				|| (this.runningState == RUN_STATE_UPDATING)) {
			return true;
		}
		return false;
	}

	public BrokerProxy getProxy() {
		return this.proxy;
	}

	/**
	 * The state is set to DOWN at once for the UI, while the actual disconnect runs in the
	 * background under this object's lock. doDisconnect then leaves the state UNKNOWN.
	 */
	public void disconnect() {
		this.runningState = RUN_STATE_DOWN;
		if (this.proxy == null) {
			return;
		}
		new LongOperation(NLS.bind(
				RepositoryMessages.operationDisconnectBroker,
				new Object[] { getNameLabel() })) {
			public void run() {
				synchronized (RepositoryModel.this) {
					RepositoryModel.this.doDisconnect();
				}
			}

			public void onCompletion(LongOperation caller) {
				RepositoryRuntimeManager.getInstance()
						.notifyModelChange(RepositoryModel.this);
			}
		}.start();
	}

	/**
	 * Deregisters the listener before dropping the proxy, and notifies the manager itself besides
	 * the LongOperation's own completion notification.
	 */
	protected void doDisconnect() {
		if (this.proxy != null) {
			this.proxy
					.deregisterListener(RepositoryRuntimeManager.getInstance());
		}
		this.runningState = RUN_STATE_UNKNOWN;

		if (this.proxy == null) {
			return;
		}
		this.proxy.disconnect();
		this.proxy = null;

		RepositoryRuntimeManager.getInstance().notifyModelChange(this);
	}

	/**
	 * The prompts run synchronously on the display thread, and the shared list records a cancel
	 * from inside the Runnable. A cancelled keystore prompt skips the truststore prompt, and any
	 * cancel aborts the connect.
	 */
	public void connect() {
		final List<Object> cancelled = new ArrayList<Object>();

		if (isRemote()) {
			Display.getDefault().syncExec(new Runnable() {
				public void run() {
					String value;
					if (RepositoryModel.this.isSet(RepositoryModel.this.params
							.getSSLKeyStore())) {
						value = RepositoryModel.this.getSSLPassword(
								RepositoryMessages.sslKeyStore,
								RepositoryModel.this.params.getSSLKeyStore(),
								cancelled);
						if (value != null)
							RepositoryModel.this.params
									.getConnectionParameters()
									.setSSLKeyStorePassword(value);
					}
					if (cancelled.size() > 0) {
						return;
					}
					if (RepositoryModel.this.isSet(RepositoryModel.this.params
							.getSSLTrustStore())) {
						value = RepositoryModel.this.getSSLPassword(
								RepositoryMessages.sslTrustStore,
								RepositoryModel.this.params.getSSLTrustStore(),
								cancelled);
						if (value != null)
							RepositoryModel.this.params
									.getConnectionParameters()
									.setSSLTrustStorePassword(value);
					}
				}
			}

			);
			if (cancelled.size() > 0) {
				return;
			}
		}
		new LongOperation(NLS.bind(
				RepositoryMessages.operationConnect,
				new Object[] { getNameLabel() })) {
			public void run() {
				try {
					RepositoryModel.this.doConnect(true);

					if (RepositoryModel.this.proxy == null) {
						return;
					}
					// Local brokers are not refreshed here; only remote ones are refreshed
					// silently once connected.
					if (RepositoryModel.this.isRemote())
						RepositoryModel.this.refresh(true, false);
				} catch (Exception ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				}
			}

			public void onCompletion(LongOperation caller) {
				RepositoryRuntimeManager.getInstance()
						.notifyModelChange(RepositoryModel.this);
			}
		}.start();
	}

	/**
	 * Remote brokers are labelled by connection info until their name is known, for example
	 * "QM1@server:1414".
	 */
	public String getNameLabel() {
		if (isLocal()) {
			return getName();
		}
		if (getName().length() == 0) {
			return getConnectionInfo();
		}
		return getName();
	}

	public String getHost() {
		return this.host;
	}

	/**
	 * Joins each log entry's detail with a CRLF after it; an empty enumeration gives "".
	 */
	public static String serialize(Enumeration<LogEntry> logs) {
		StringBuffer sbuff = new StringBuffer();

		while (logs.hasMoreElements()) {
			LogEntry logEntry = (LogEntry) logs.nextElement();
			sbuff.append(logEntry.getDetail());
			sbuff.append("\r\n");
		}
		return sbuff.toString();
	}

	public int getPort() {
		return this.port;
	}

	public String getQueueManager() {
		return this.queueManager;
	}

	public boolean isUnsatisfiedLinkError() {
		if (this.runningState == RUN_STATE_UNSATISFIED_LINK_ERROR)
			return true;
		return false;
	}

	public boolean isRestricted() {
		return this.restricted;
	}

	/**
	 * Which key is compared depends on the argument: when it is local, names are compared ignoring
	 * case, so "Broker1" and "broker1" give 0. Otherwise connection info strings are compared
	 * ignoring case.
	 */
	public int compareTo(RepositoryModel brokerModel) {
		return brokerModel.isLocal ? this.name.toLowerCase().compareTo(
				brokerModel.getName().toLowerCase()) : getConnectionInfo()
				.toLowerCase().compareTo(
						brokerModel.getConnectionInfo().toLowerCase());
	}

	/**
	 * Creates one property source lazily and binds it to this model each time it is asked for;
	 * other adapter types give null.
	 */
	public Object getAdapter(Class class1) {
		if (class1 == IPropertySource.class) {
			if (this.propertySource == null)
				this.propertySource = new BrokerModelPropertySource();
			if (this.propertySource != null)
				this.propertySource.setModel(this);
			return this.propertySource;
		}
		return null;
	}

	public String getVersion() {
		return this.version;
	}

	public String getBuildLevel() {
		return this.buildLevel;
	}

	/**
	 * Runtime choices are kept by the manager under getName(), which is empty for a remote broker
	 * until its name is learned.
	 */
	public Object getRuntimeLocation() {
		return RepositoryRuntimeManager.getInstance().getRuntimeToUse(
				getName());
	}

	public void setRuntimeToUse(Object value) {
		RepositoryRuntimeManager.getInstance().setRuntimeToUse(getName(), value);
	}

	/**
	 * Returns the live list, which updateAll and updateServices clear and refill.
	 */
	public List<ServiceModel> getServices() {
		return this.serviceModelList;
	}

	/**
	 * When the service is missing, creation runs with a 20-second synchronous wait so that the
	 * repeated lookup can see it; synchronous mode is then switched back off with 0.
	 */
	public ConfigurableService getOrCreateConfigurableService(String type,
			String name) throws ConfigManagerProxyPropertyNotInitializedException,
			ConfigManagerProxyLoggedException, IllegalArgumentException {

		ConfigurableService cs = this.proxy.getConfigurableService(type, name);

		if (cs == null) {
			this.proxy.setSynchronous(20 * 1000);
			this.proxy.createConfigurableService(type, name);
			this.proxy.setSynchronous(0);
			cs = this.proxy.getConfigurableService(type, name);
		}
		return cs;
	}

	/**
	 * Batches the property change into one update; clearUpdates in the finally block discards any
	 * queued changes when setProperties or sendUpdates throws.
	 */
	public void updateConfigurableService(ConfigurableService cs, Properties p)
			throws ConfigManagerProxyLoggedException {

		try {
			this.proxy.beginUpdates();
			cs.setProperties(p);
			this.proxy.sendUpdates();
		} finally {
			this.proxy.clearUpdates();
		}
	}

	/**
	 * Runs in the background, and each failure is shown to the user rather than thrown.
	 */
	public void createService(final ServiceModel sm) {
		new LongOperation(NLS.bind(
				RepositoryMessages.operationCreateService,
				new Object[] { sm.getName(), getName() })) {
			public void run() {
				try {
					RepositoryModel.this.proxy.addService(sm.getProxy());
				} catch (UnsupportedServiceException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				} catch (ConfigManagerProxyLoggedException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				} catch (IllegalArgumentException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				}
			}

			public void onCompletion(LongOperation caller) {
				RepositoryRuntimeManager.getInstance()
						.notifyModelChange(RepositoryModel.this);
			}
		}.start();
	}

	public void deleteService(ServiceModel sm) {
		// The background operation reads this field when it runs rather than the argument captured
		// at call time.
		this.service = sm.getProxy();

		new LongOperation(NLS.bind(
				RepositoryMessages.operationDeleteService,
				new Object[] { sm.getName(), getName() })) {
			public void run() {
				try {
					RepositoryModel.this.proxy
							.deleteService(RepositoryModel.this.service);
				} catch (ConfigManagerProxyLoggedException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				} catch (UnsupportedServiceException ex) {
					RepositoryRuntimeManager.getInstance().showError(ex);
				}
			}

			public void onCompletion(LongOperation caller) {
				RepositoryRuntimeManager.getInstance()
						.notifyModelChange(RepositoryModel.this);
			}
		}.start();
	}

	public String getServerChannel() {
		return this.serverChannel;
	}

	/**
	 * Minimum gap in milliseconds between two full cache refreshes.
	 */
	static final long UPDATETHRESHOLD = 10 * 1000;

	/**
	 * Static, so the 10-second window is shared by every RepositoryModel: a refresh of one broker
	 * also holds off updateAll for all others.
	 */
	private static long lastUpdateTime = 0;

	/**
	 * Throttled, so a call within 10 seconds of the last one returns at once and keeps the cached
	 * lists. It re-checks the web UI, then rebuilds the policy list through the WorkloadManagement
	 * policy manager and the service list.
	 */
	public void updateAll()
			throws ConfigManagerProxyPropertyNotInitializedException {
		long now = System.currentTimeMillis();

		if (now - lastUpdateTime < UPDATETHRESHOLD) {
			return;
		}
		lastUpdateTime = now;
		long beforeTime = System.currentTimeMillis();

		if (!webUiIsRunning()) {
			this.runningState = RUN_STATE_DOWN;
			return;
		}
		this.runningState = RUN_STATE_RUNNING;
		
		this.policyNames = null;
		this.policyModelList.clear();
		this.serviceModelList.clear();

		if ((this.proxy == null) || (!this.proxy.isRunning())) {
			return;
		}

		PolicyManagerProxy pmp = null;
		try {
			// A 60-second synchronous window lets the policy manager lookup wait for the broker.
			this.proxy.setSynchronous(60 * 1000);
			pmp = this.proxy.getPolicyManager("WorkloadManagement");
		} catch (ConfigManagerProxyLoggedException ex) {
			BrokerRuntimePlugin.getLogger().log(Level.SEVERE,
					"Could not get policy manageer", ex);
		}
		if (pmp != null) {
			try {
				this.policyNames = pmp.getPolicyNames();
			} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
				BrokerRuntimePlugin.getLogger().log(Level.SEVERE,
						"Could not get policy names", ex);
			}
		}

		if (this.policyNames != null) {
			for (String name : this.policyNames)
				this.policyModelList.add(new PolicyModel(this, name));
		}

		CommonServiceInterface[] services = null;
		try {
			services = this.proxy.getServices();
		} catch (ConfigManagerProxyLoggedException ex) {
			BrokerRuntimePlugin.getLogger().log(
					Level.SEVERE,
					"Could not get services from " + this.proxy.getName(), ex);
			// If fetching services fails, the policies already gathered are kept and the service
			// list stays empty.
			return;
		}
		for (CommonServiceInterface value : services)
			this.serviceModelList.add(new ServiceModel(this, value));
	}

	/**
	 * Only empties the policy cache; updateAll is what fills it again.
	 */
	public void updatePolicies()
			throws ConfigManagerProxyPropertyNotInitializedException {
		this.policyNames = null;
		this.policyModelList.clear();
	}

	public String[] getPolicyNames() {
		return this.policyNames;
	}

	public List<PolicyModel> getPolicyModels() {
		return this.policyModelList;
	}

}
