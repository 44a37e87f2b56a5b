package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CollectiveProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ExecutionGroupProxy;
import com.ibm.broker.config.proxy.LogProxy;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.broker.config.proxy.MessageFlowProxy;
import com.ibm.broker.config.proxy.Subscription;
import com.ibm.broker.config.proxy.TopicProxy;
import com.ibm.broker.config.proxy.TopicRootProxy;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.admin.IAdminConsoleConstants;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AOAdapterControler
									implements
										ICMPModelConstants, IAdminConsoleConstants {

	public static final String copyright = "Licensed Material - Property of Northwind"
			+ " 5724-E11, 5724-E26" + " (c)Copyright Northwind Ltd. 2002, 2006"
			+ " - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use,duplication or "
			+ "disclosure restricted by GSA ADP Schedule "
			+ "Contract with Northwind Ltd.";

	/**
	 * Hashtable keeping the references of the Adapters for each configurable
	 * object already exposed to the client. They may be removed from this table
	 * when the client looses the related configurable object so that its
	 * resources may be freed
	 */
	protected Hashtable mappingTable = new Hashtable();

	/** reference to <code>ConfigManagerProxy</code> */
	protected ConfigManagerProxy cmpRoot = null;

	/**
	 * Vector maintaining all <code>ConfigManagerProxy</code> connection
	 * listeners
	 */
	protected Vector cmpConnectionListeners = new Vector();

	/**
	 * Connection parameters to a ConfigManagerProxy
	 */
	protected CMPConnectionParameters connectionParameters;

	/** Flag set to <code>true</code> if connection has been interrupted by client */
	protected boolean connectionCanceled = false;

	/**
	 * Set only from the result of hasBeenUpdatedByConfigManager during connect, and cleared by
	 * disconnect.
	 */
	protected boolean configMgrUpdated = false;

	/**
	 * Written by the connection thread and read by connect once that thread has stopped or the
	 * attempt was cancelled.
	 */
	protected CMPAPIException cmpApiException;

	/**
	 * Maps the exact runtime class of a proxy object to the adapter class created for it;
	 * subclasses are not matched, so each concrete proxy class needs its own entry.
	 */
	protected static final Hashtable artifactTypesTable = new Hashtable();

	static {
		artifactTypesTable.put(ConfigManagerProxy.class,
				ConfigManagerAdapter.class);

		artifactTypesTable.put(Subscription.class, SubscriptionAdapter.class);
		artifactTypesTable.put(
				com.ibm.broker.config.proxy.SubscriptionsProxy.class,
				SubscriptionsAdapter.class);

		artifactTypesTable.put(
				com.ibm.broker.config.proxy.LogEntry.class,
				LogEntryAdapter.class);

		artifactTypesTable.put(LogProxy.class, LogAdapter.class);

		artifactTypesTable.put(TopologyProxy.class, TopologyAdapter.class);
		artifactTypesTable.put(BrokerProxy.class, BrokerAdapter.class);
		artifactTypesTable
				.put(ExecutionGroupProxy.class, ExecutionGroupAdapter.class);
		artifactTypesTable.put(MessageFlowProxy.class, MessageFlowAdapter.class);
		artifactTypesTable.put(CollectiveProxy.class, CollectiveAdapter.class);
		artifactTypesTable.put(TopicProxy.class, TopicAdapter.class);
		artifactTypesTable.put(TopicRootProxy.class, TopicRootAdapter.class);
	}

	/**
	 * Check the connection status to the ConfigManagerProxy
	 * 
	 * @return <code>true</code> if parametrized connection is up and running
	 */
	public boolean isConnected() {
		// A non-null proxy alone is not enough; the Configuration Manager must also have answered
		// the probe made during connect.
		if (cmpRoot != null && configMgrUpdated) {
			return true;
		}
		return false;
	}

	/**
	 * Attempts connection to ConfigManagerProxy
	 * 
	 * @param connectionParameters
	 * @throws com.ibm.etools.mft.admin.model.cmp.CMPAPIException
	 *             if connection cannot be established
	 */
	public void connect(final CMPConnectionParameters connectionParameters)
			throws CMPAPIException {
		// Reset before the worker starts so that a cancel or error left over from an earlier
		// attempt cannot end this one early.
		this.connectionCanceled = false;
		this.cmpApiException = null;
		this.connectionParameters = connectionParameters;
		// Clears cmpRoot, configMgrUpdated and every cached adapter before reconnecting, and
		// notifies listeners of the disconnect, but keeps the listener list so the same listeners
		// get the outcome of this attempt.
		this.disconnect(false, true); // close the previous connection

		//connect again
		setTrace();

		final MQConfigManagerConnectionParameters parameters = connectionParameters
				.toConfigManagerConnectionParameters();

		parameters.setAdvancedConnectionParameters(connectionParameters
				.getSVRCONNChannelName(), null, null, -1, -1, null, null);

		// The proxy lookup runs on its own thread so the caller can poll for cancelConnection
		// while the attempt is blocked, instead of waiting for the lookup to finish.
		Thread connectionThread = new Thread() {

			public void run() {
				try {
					cmpRoot = ConfigManagerProxy.getInstance(parameters);
				} catch (ConfigManagerProxyLoggedMQException e) {
					cmpApiException = new CMPAPIProxyLoggedMQException(e);
				} catch (ConfigManagerProxyLoggedException e) {
					cmpApiException = new CMPAPIProxyLoggedException(e);
				}
				// A cancel that arrives while getInstance is still running is honoured here: no
				// probe is made, and the thread itself tears down whatever connection it obtained.
				if (!isConnectionCanceled()) {
					if (cmpRoot != null) {

						//force a ConfigurationManager activity to check the connection
						configMgrUpdated = cmpRoot
								.hasBeenUpdatedByConfigManager(true);

						if (!configMgrUpdated) {
							//No communication with ConfigurationManager QM
							if (cmpRoot.getLastBIPMessages() != null) {
								cmpApiException = new CMPAPIPropertyNotInitializedException(
										991, new ArrayList(cmpRoot
												.getLastBIPMessages()));
							} else {
								cmpApiException = new CMPAPIPropertyNotInitializedException();
							}
						}
					}
				}

				// Checked again after the probe because the caller may have cancelled during
				// hasBeenUpdatedByConfigManager; the caller has already returned by then, so only
				// this thread can release cmpRoot.
				if (isConnectionCanceled()) {
					//disconnect the runtime component
					disconnect(false, false);
				}

			}
		};

		connectionThread.start();
		//poll the connectionThread every 500 ms until it completes
		//this must be interruptible because we may need to abort it
		while (!isConnectionCanceled() && connectionThread.isAlive()) {
			//join the thread in a "non polite way" not to block the display
			//for too much time...
			synchronized (this) {
				try {
					this.wait(500);
				} catch (InterruptedException e) {
				}
			}

		}

		if (isConnectionCanceled()) {
			//the user has interrupted the connection
			this.abortConnection();

			// Cancellation returns without throwing and without firing any listener event beyond
			// the disconnect notice from abortConnection, so callers see neither success nor
			// failure here.
			return; //this error gets lost!
		}

		// The worker's error is only read after it has stopped, so it is not overwritten while
		// this check runs.
		if (cmpApiException != null) {
			this.abortConnection();
			throw cmpApiException;
		}

		//check if I'm failing because of an incompatible ConfigManagerProxy
		if (isConnected()) {
			// Run the remote config manager proxy compatibility check
			if (cmpRoot.isIncompatible()) {
				this.abortConnection();
				throw new CMPAPIProxyIncompatibilityException();
			}

			// Creating the root adapter here puts it in mappingTable before listeners hear of the
			// connection, so getConfigManager works from inside their callbacks.
			this.getAdapterFor(cmpRoot);
		}

		// A live proxy that never answered the probe leaves isConnected false and with no
		// exception, so listeners get the failure event (-1) rather than an exception.
		if (isConnected()) {
			fireCMPConnectionOK();
		} else {
			fireCMPConnectionFailed();
		}

	}

	/**
	 * Drops existing connection to Configuration Manager Proxy. Loose and
	 * destroy all references to adapters for configurable object
	 * 
	 * @param deregisterCMPConnListeners
	 *            <code>true</code> if all listeners shall be removed
	 * @param notifyListeners
	 *            <code>true</code> if listeners shall get notified of the
	 *            disconnection
	 */
	public void disconnect(boolean deregisterCMPConnListeners,
			boolean notifyListeners) {
		//disconnect from remote CM
		configMgrUpdated = false;

		// Does nothing, not even notify, when no proxy is held, so repeated calls are harmless and
		// listeners get at most one disconnect event per connection.
		if (cmpRoot != null) {
			cmpRoot.disconnect();
			cmpRoot = null;

			if (notifyListeners) {
				fireCMPDisconnection();
			}

			if (deregisterCMPConnListeners) {
				this.deregisterCMPConnectionListeners();
			}

			// Adapters belong to the dropped proxy, so the cache is emptied to stop getAdapterFor
			// from returning objects tied to an old connection.
			mappingTable.clear();
		}

	}

	/**
	 * Create the unique key that identifies the 1-to-1 relationship between
	 * a configurable object and its adapter.
	 */
	protected String getMappingTableKey(AdministeredObject ao) {
		// A null object, type or UUID becomes an empty part, so for example a null object maps to
		// the key "+" and every such object shares one table entry.
		String typeName = "";
		String objectId = "";

		if (ao != null) {
			typeName = ao.getType();
			if (typeName == null) {
				typeName = "";
			}
			objectId = ao.getUUID();
			if (objectId == null) {
				objectId = ""; //$NON-NLS-1$
			}
		}

		return new StringBuffer(typeName).append("+")
				.append(objectId).toString();

	}

	/**
	 * Get the eclipse model peer adapter for the supplied configurable object.
	 * If the object is quested for adapter is not available yet, a new one gets
	 * created and added to the mappingTable.
	 * 
	 * @param ao
	 *            configurable object whose adapter gets quested
	 * @return the related adapter
	 */
	protected AdministeredObjectAdapter getAdapterFor(AdministeredObject ao) {
		AdministeredObjectAdapter aoa = null;

		if (ao != null) {
			/* check if there's already an adapter for this configurable object */
			aoa = (AdministeredObjectAdapter) mappingTable
					.get(getMappingTableKey(ao));
			/* if not, manufacture one, add it, and return it */
			if (aoa == null) {
				Class AOAdapterClass = (Class) artifactTypesTable.get(ao
						.getClass());

				// An unmapped proxy class yields null after tracing; callers must expect a null
				// adapter.
				if (AOAdapterClass == null) {
					Trace.traceError(new StringBuffer(getClass().getName())
							.append("getAdapterFor: ").append(
									ao.getClass().getName()).append(
									" class not found in type table")
							.toString());
				} else {
					try {
						// Adapter classes are made through their no-argument constructor and bound
						// afterwards by init; on failure the error is shown and null is returned.
						aoa = (AdministeredObjectAdapter) AOAdapterClass
								.newInstance();
						aoa.init(ao, this);
						add(aoa);
					} catch (InstantiationException ie) {
						AdminConsolePluginUtil.openErrorOnException(ie);
					} catch (IllegalAccessException iae) {
						AdminConsolePluginUtil.openErrorOnException(iae);
					}

				}
			}
		}

		return aoa;
	}

	/**
	 * Get the eclipse model peer adapter for the supplied configurable object
	 * basic type/identifier. If the related adapter is not available, returns
	 * <code>null</code> because it shall not instantiate one as it has not
	 * enough info to do so.
	 * 
	 * @param aoType
	 *            type of the configurable object whose adapter gets quested
	 * @param aoId
	 *            identifier of the configurable object whose adapter gets quested
	 * @return the related adapter
	 */
	protected AdministeredObjectAdapter getAdapterFor(String aoType,
			String aoId) {
		AdministeredObjectAdapter aoa = null;

		// Builds the key the same way as getMappingTableKey, so type "T" with id "U" looks up
		// "T+U"; this variant only searches and never creates an adapter.
		if (aoType != null && aoId != null) {
			/* check if there's already an adapter for this configurable object */
			aoa = (AdministeredObjectAdapter) mappingTable.get(new StringBuffer(
					aoType).append("+").append(aoId)
					.toString());
		}

		return aoa;
	}

	/**
	 * Returns the main configurable object of the ConfigManagerProxy Used to
	 * retrieve the main entry point of the Configurable Model representing a
	 * specific ConfigManagerProxy
	 * 
	 * @return the ConfigManagerProxy main entry point or <code>null</code>
	 *         if, for whatever reason, it can't be queried.
	 */
	public ConfigManagerAdapter getConfigManager() {
		ConfigManagerAdapter result = null;
		if (isConnected()) {
			result = (ConfigManagerAdapter) this.getAdapterFor(cmpRoot);
		}
		return result;
	}

	/**
	 * Manually add an adapter for a configurable object
	 * 
	 * @param aoa
	 */
	protected void add(AdministeredObjectAdapter aoa) {
		AdministeredObject ao = aoa.getArtifact();
		mappingTable.put(getMappingTableKey(ao), aoa);

	}

	/**
	 * Manually removes an adapter for a configurable object
	 * 
	 * @param aoa
	 */
	protected void remove(AdministeredObjectAdapter aoa) {
		AdministeredObject ao = aoa.getArtifact();
		mappingTable.remove(getMappingTableKey(ao));
	}

	/**
	 * Adds a CMPConnectionlistener to this
	 * 
	 * @param listener
	 */
	public void registerCMPConnectionListener(CMPConnectionListener listener) {
		// A listener already present is ignored, so it is neither added twice nor given the
		// initial status event again.
		if (!cmpConnectionListeners.contains(listener)) {
			cmpConnectionListeners.add(listener);
			/**
			 * When a listener gets registered, even after the configMgr
			 * connection has already taken place, it gets notified of the
			 * current status of the root adapter (eventually the connection
			 * might have already taken place and the listener missed the event)
			 */
			if (isConnected()) {
				// 1: connected
				listener.cmpConnectionChange(new CMPConnectionEvent(this,
						1));
			} else {
				// 0: disconnected
				listener.cmpConnectionChange(new CMPConnectionEvent(this,
						0));
			}
		}
	}

	/**
	 * Removes the designated contribution listener
	 * 
	 * @param listener
	 */
	public void deregisterCMPConnectionListener(CMPConnectionListener listener) {
		cmpConnectionListeners.remove(listener);
	}

	/**
	 * Removes all listeners. Used when destroying all contribution models
	 */
	public void deregisterCMPConnectionListeners() {
		cmpConnectionListeners.clear();
	}

	/**
	 * Fires the supplied CMPConnectionEvent to all registered
	 * CMPConnectionListeners
	 * 
	 * @param event
	 */
	private void fireCMPConnectionChange(CMPConnectionEvent event) {
		// Iterates over the live Vector, so a listener that registers or deregisters others during
		// the callback can change which listeners are reached.
		Enumeration elements = cmpConnectionListeners.elements();
		while (elements.hasMoreElements()) {
			((CMPConnectionListener) elements.nextElement())
					.cmpConnectionChange(event);
		}
	}

	public void setTrace() {
		if (connectionParameters != null) {
			connectionParameters.setTrace();
		}
	}

	/**
	 * Fires CONNECTED event
	 */
	private void fireCMPConnectionOK() {
		fireCMPConnectionChange(new CMPConnectionEvent(
				AOAdapterControler.this, 1));
	}

	/**
	 * Fires CONNECTION_FAILED event
	 */
	private void fireCMPConnectionFailed() {
		fireCMPConnectionChange(new CMPConnectionEvent(this,
				-1));
	}

	/**
	 * Fires DISCONNECT event
	 */
	private void fireCMPDisconnection() {
		fireCMPConnectionChange(new CMPConnectionEvent(
				AOAdapterControler.this, 0));
	}

	public String getQueueManagerName() {
		if (connectionParameters == null) {
			return "";
		}
		return connectionParameters.getQueueName();
	}


	public void cancelConnection() {
		this.connectionCanceled = true;
	}

	public boolean isConnectionCanceled() {
		return connectionCanceled;
	}

	public void abortConnection() {
		/* destroy partial connection */
		this.disconnect(false, true);
	}
}
