/*
 * Keeps one connection to a Configuration Manager proxy and a cache of adapter objects that wrap
 * the administered objects reached through it. connect stores the parameters, tears down any
 * earlier connection, obtains the proxy, rejects an incompatible one and seeds the cache with the
 * root adapter. It then tells registered listeners the outcome through events coded 1 (connected),
 * -1 (failed) or 0 (disconnected). Adapters are cached under the object's type and UUID joined by
 * "+", and a missing one is built reflectively from a static table that maps each proxy class to
 * its adapter class. disconnect empties the cache, so adapters fetched afterwards are new
 * instances.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.proxy.AdministeredObject;
import com.ibm.broker.config.proxy.ConfigManagerProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.MQConfigManagerConnectionParameters;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Each instance owns its own adapter cache, listener list and connection state, while the
 * proxy-to-adapter class table below is static and shared by every instance.
 */
public class 
AOAdapterControler 
implements ICMPModelConstants 
{
	// =================================
	// Literal strings
	// =================================
	public final static String copyright = 
		"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
		

	// =================================
	// Instance Fields
	// =================================
	
	protected Hashtable mappingTable = new Hashtable ();

	// MQ Configuration manager proxy
	private ConfigManagerProxy cmpRoot = null;

	// CMP Connection Listeners
	protected Vector cmpConnectionListeners = new Vector ();

	// Connection parameters
	private 	CMPConnectionParameters connectionParameters;

	// Artifact types table
	protected static final Hashtable artifactTypesTable = new Hashtable ();
	static {
		// These locals all start null, so every ternary below takes its first branch and loads the
		// class by name; the locals only hold the loaded class for the put call.
		Class v_configManagerProxyClass = null;
		Class v_configManagerAdapterClass = null;
		Class v_subscriptionClass = null;
		Class v_subscriptionAdapterClass = null;
		Class v_subscriptionsProxyClass = null;
		Class v_subscriptionsAdapterClass = null;
		Class v_logEntryClass = null;
		Class v_logEntryAdapterClass = null;
		Class v_logProxyClass = null;
		Class v_logAdapterClass = null;
		Class v_topologyProxyClass = null;
		Class v_topologyAdapterClass = null;
		Class v_brokerProxyClass = null;
		Class v_brokerAdapterClass = null;
		Class v_executionGroupProxyClass = null;
		Class v_executionGroupAdapterClass = null;
		Class v_messageFlowProxyClass = null;
		Class v_messageFlowAdapterClass = null;
		Class v_collectiveProxyClass = null;
		Class v_collectiveAdapterClass = null;
		Class v_topicProxyClass = null;
		Class v_topicAdapterClass = null;
		Class v_topicRootProxyClass = null;
		Class v_topicRootAdapterClass = null;



		// Maps each proxy class to its adapter class
		artifactTypesTable.put(v_configManagerProxyClass == null ? 
			(v_configManagerProxyClass = classForName("com.ibm.broker.config.proxy.ConfigManagerProxy"))
																	: v_configManagerProxyClass, 
			v_configManagerAdapterClass == null ?
				(v_configManagerAdapterClass = classForName("com.ibm.etools.mft.admin.model.ConfigManagerAdapter"))
																	: v_configManagerAdapterClass);
		// If any named class cannot be loaded, classForName throws NoClassDefFoundError; as an
		// Error it leaves this static initializer as is and class initialization fails, so no
		// instance can be created.
		artifactTypesTable.put(v_subscriptionClass == null ? 
			(v_subscriptionClass = classForName("com.ibm.broker.config.proxy.Subscription"))
																	: v_subscriptionClass, 
			v_subscriptionAdapterClass == null ?
				(v_subscriptionAdapterClass = classForName("com.ibm.etools.mft.admin.model.SubscriptionAdapter"))
																	: v_subscriptionAdapterClass);
		artifactTypesTable.put(v_subscriptionsProxyClass == null ? 
			(v_subscriptionsProxyClass = classForName("com.ibm.broker.config.proxy.SubscriptionsProxy"))
																	: v_subscriptionsProxyClass, 
			v_subscriptionsAdapterClass == null ?
				(v_subscriptionsAdapterClass = classForName("com.ibm.etools.mft.admin.model.SubscriptionsAdapter"))
																	: v_subscriptionsAdapterClass);
		artifactTypesTable.put(v_logEntryClass == null ? 
			(v_logEntryClass = classForName("com.ibm.broker.config.proxy.LogEntry"))
																	: v_logEntryClass, 
			v_logEntryAdapterClass == null ?
				(v_logEntryAdapterClass = classForName("com.ibm.etools.mft.admin.model.LogEntryAdapter"))
																	: v_logEntryAdapterClass);
		artifactTypesTable.put(v_logProxyClass == null ? 
			(v_logProxyClass = classForName("com.ibm.broker.config.proxy.LogProxy"))
																	: v_logProxyClass, 
			v_logAdapterClass == null ?
				(v_logAdapterClass = classForName("com.ibm.etools.mft.admin.model.LogAdapter"))
																	: v_logAdapterClass);
		artifactTypesTable.put(v_topologyProxyClass == null ? 
			(v_topologyProxyClass = classForName("com.ibm.broker.config.proxy.TopologyProxy"))
																	: v_topologyProxyClass, 
			v_topologyAdapterClass == null ?
				(v_topologyAdapterClass = classForName("com.ibm.etools.mft.admin.model.TopologyAdapter"))
																	: v_topologyAdapterClass);
		artifactTypesTable.put(v_brokerProxyClass == null ? 
			(v_brokerProxyClass = classForName("com.ibm.broker.config.proxy.BrokerProxy"))
																	: v_brokerProxyClass, 
			v_brokerAdapterClass == null ?
				(v_brokerAdapterClass = classForName("com.ibm.etools.mft.admin.model.BrokerAdapter"))
																	: v_brokerAdapterClass);
		artifactTypesTable.put(v_executionGroupProxyClass == null ? 
			(v_executionGroupProxyClass = classForName("com.ibm.broker.config.proxy.ExecutionGroupProxy"))
																	: v_executionGroupProxyClass, 
			v_executionGroupAdapterClass == null ?
				(v_executionGroupAdapterClass = classForName("com.ibm.etools.mft.admin.model.ExecutionGroupAdapter"))
																	: v_executionGroupAdapterClass);
		artifactTypesTable.put(v_messageFlowProxyClass == null ? 
			(v_messageFlowProxyClass = classForName("com.ibm.broker.config.proxy.MessageFlowProxy"))
																	: v_messageFlowProxyClass, 
			v_messageFlowAdapterClass == null ?
				(v_messageFlowAdapterClass = classForName("com.ibm.etools.mft.admin.model.MessageFlowAdapter"))
																	: v_messageFlowAdapterClass);
		artifactTypesTable.put(v_collectiveProxyClass == null ? 
			(v_collectiveProxyClass = classForName("com.ibm.broker.config.proxy.CollectiveProxy"))
																	: v_collectiveProxyClass, 
			v_collectiveAdapterClass == null ?
				(v_collectiveAdapterClass = classForName("com.ibm.etools.mft.admin.model.CollectiveAdapter"))
																	: v_collectiveAdapterClass);
		artifactTypesTable.put(v_topicProxyClass == null ? 
			(v_topicProxyClass = classForName("com.ibm.broker.config.proxy.TopicProxy"))
																	: v_topicProxyClass, 
			v_topicAdapterClass == null ?
				(v_topicAdapterClass = classForName("com.ibm.etools.mft.admin.model.TopicAdapter"))
																	: v_topicAdapterClass);
		artifactTypesTable.put(v_topicRootProxyClass == null ? 
			(v_topicRootProxyClass = classForName("com.ibm.broker.config.proxy.TopicRootProxy"))
																	: v_topicRootProxyClass, 
			v_topicRootAdapterClass == null ?
				(v_topicRootAdapterClass = classForName("com.ibm.etools.mft.admin.model.TopicRootAdapter"))
																	: v_topicRootAdapterClass);
	}


	// =================================
	// Public
	// =================================

	// =============================================
	/**
	 * Returns true when connected to the Configuration Manager Proxy
	 */
	// =============================================
	public	
	boolean 
	isConnected () 
	{
		// cmpRoot is set only by a successful ConfigManagerProxy.getInstance in connect and is
		// nulled by disconnect, so a failed or skipped connection attempt leaves this false.
		return (cmpRoot != null);
	}

	
	// =============================================
	/**
	 * Connects to the Configuration Manager Proxy
	 */
	// =============================================
	public	
	void 
	connect (CMPConnectionParameters pConnectionParameters) 
	{
		// The parameters are stored before the old connection is dropped so that setTrace and
		// getQueueManagerName already see the new ones; disconnect(false, true) keeps the
		// listeners and fires a disconnection event only if a connection existed.
		connectionParameters = pConnectionParameters;
		disconnect (false, true);

		// Trace
		setTrace ();

		// When this conversion yields null, no proxy is requested; cmpRoot stays null after the
		// disconnect above, and the failure event is fired below.
		MQConfigManagerConnectionParameters mqConnectionParameters = connectionParameters.toConfigManagerConnectionParameters ();
		if (mqConnectionParameters != null)
		{
			try 
			{
				// If getInstance throws one of the logged exceptions caught below, cmpRoot is
				// never assigned and the attempt ends as a failure.
				cmpRoot = ConfigManagerProxy.getInstance 
					(mqConnectionParameters);

				((AdministeredObject) cmpRoot).hasBeenUpdatedByConfigManager (true);
					
				// Check if compatible with this version of CMP
				if (cmpRoot.isIncompatible())
				{
					// For an incompatible proxy the failure event is sent first, then the
					// connection is dropped, all listeners are removed and no disconnection event
					// is sent; the early return skips the outcome events below so failure is not
					// reported twice.
					MbdaMessagesUtil.openError(913, null, null);
					fireCMPConnectionFailed();

					disconnect(true, false); // Do not fire CMPConnetion event
					return;
				}
				else
				{
					// Force the creation of the initial adapter
					getAdapterFor (cmpRoot);
				}
			}
			catch (ConfigManagerProxyLoggedMQException e) 
			{
				// Reports the MQ-level error with the connection parameters as context; the
				// following handler reports other logged errors with this controller as context.
				CMPMessageReporter.getInstance ().displayError (new CMPAPIProxyLoggedMQException (e), connectionParameters);
			}
			catch (ConfigManagerProxyLoggedException e) 
			{
				CMPMessageReporter.getInstance ().displayError (new CMPAPIProxyLoggedException (e), this);
			}
		}

		// Send Connection events
		if (isConnected ())
		{
			// Outcome is judged only by whether cmpRoot is set, so listeners get exactly one of
			// these events per connect call that reaches this point.
			fireCMPConnectionOK ();
		}
		else
		{
			fireCMPConnectionFailed ();
		}
	}
	
	
	// =============================================
	/**
	 * Disconnects from the Configuration Manager Proxy
	 */
	// =============================================
	public	
	void 
	disconnect (boolean deregisterListeners, boolean fireDeconnectionEvent) 
	{
		// When not connected this does nothing at all: no event, listeners stay registered and the
		// cache is not cleared, even if deregisterListeners is true.
		if (cmpRoot != null)
		{
			cmpRoot.disconnect ();
			// Nulled before the event fires, so a listener that calls isConnected from its handler
			// already sees false.
			cmpRoot = null;
			if (fireDeconnectionEvent)
			{
				fireCMPDisconnection ();
			}

			// De-register listeners
			if (deregisterListeners)
			{
				deregisterCMPConnectionListeners ();
			}

			// Clear the mappingTable
			mappingTable.clear ();
		}
	}
	
			
	// =================================
	// Protected
	// =================================

	// ----------------------------------------------------------------
	/**
	 *	Get mapping table key for a given administered object
	 */
	// ----------------------------------------------------------------	
	protected 
	String 
	getMappingTableKey (AdministeredObject administeredObject) 
	{
			// A null object, or a null type or UUID, contributes an empty string, so a null object
			// keys as "+", and type "T" with UUID "U" keys as "T+U".
			String type = "";
			String uuid = "";
			if (administeredObject != null)
			{ 
				type = administeredObject.getType (); 
				if (type == null)
				{
					type = "";
				}
				uuid = administeredObject.getUUID (); 
				if (uuid == null)
				{
					 uuid = "";
				}
			}
		return new StringBuffer ().append (type).append ("+").append (uuid).toString ();	  
	}
	
	
	// ----------------------------------------------------------------
	/**
	 *	Gets the adapter for a given administered object associated with a UUID.
	 *  It allocates the good adapter class and initializes it
 	 *	@param administeredObject Administered object
	 */
	// ----------------------------------------------------------------	
	protected 
	AdministeredObjectAdapter 
	getAdapterFor (AdministeredObject administeredObject) 
	{
		AdministeredObjectAdapter adapter = null;
		if (administeredObject != null)
		{
			// A cache hit returns the existing adapter for any object with the same type and UUID,
			// even when it is a different proxy instance than the one first wrapped.
			adapter = (AdministeredObjectAdapter) mappingTable.get (getMappingTableKey (administeredObject));

			// Not found, allocate a new adapter
			if (adapter == null)
			{
				// The lookup uses the exact runtime class, so only classes listed in the static
				// table get an adapter; a subclass of a listed proxy class is not matched.
				Class adpClass = (Class) artifactTypesTable.get (administeredObject.getClass ());
				if (adpClass == null)
				{
					// Nothing is cached in this case, so null is returned and the next call for
					// the same object looks the class up again.
					Trace.traceError (new StringBuffer ().append (getClass ().getName ()).append ("getAdapterFor: ").append (administeredObject.getClass ().getName ()).append (" class not found in type table").toString ());
				}
				else
				{
					try 
					{
						// newInstance needs an accessible no-argument constructor; add keys the
						// adapter by its getArtifact(), so it runs only after init has received
						// the object and this controller.
						adapter = (AdministeredObjectAdapter) adpClass.newInstance ();
						adapter.init (administeredObject, this);
						add (adapter);
					} 
					catch (InstantiationException e) 
					{
						// On either reflection failure an error is shown and adapter stays null,
						// so the caller gets null and nothing is cached.
						MbdaMessagesUtil.openErrorOnException (e);
					} 
					catch (IllegalAccessException e) 
					{
						MbdaMessagesUtil.openErrorOnException (e);
					}
				}
			}
		}

		return adapter;
	}
	
	
		// ----------------------------------------------------------------
		/**	
		 *	Gets the adapter for an administered object associated with a UUID.
		 *	@param	type 
		 *	@param	uuid
		 */
		// ----------------------------------------------------------------	
		protected 
		AdministeredObjectAdapter 
		getAdapterFor (String type, String uuid) 
		{
			AdministeredObjectAdapter adapter = null;

			// Unlike the object overload, this only reads the cache and never creates an adapter;
			// the key is built the same way as getMappingTableKey, so "T" and "U" find what was
			// cached as "T+U".
			if (type != null && uuid != null)
			{
				adapter = (AdministeredObjectAdapter) mappingTable.get (new StringBuffer ().append (type).append ("+").append (uuid).toString ());	  
			}
			return adapter;
		}
	
	
	// ----------------------------------------------------------------
	/**
	 *	Gets the Configuration Manager adapter for a Configuration Manager Proxy
	 */
	// ----------------------------------------------------------------		
	public 
	ConfigManagerAdapter 
	getConfigManager () 
	{
		ConfigManagerAdapter cmpAdapter = null;
		if (isConnected () )
		{
			// connect seeds the cache with this adapter, so this is normally a cache hit; the cast
			// relies on the static table mapping ConfigManagerProxy to ConfigManagerAdapter.
			cmpAdapter = (ConfigManagerAdapter) getAdapterFor (cmpRoot); 
		}

		return cmpAdapter;
	}
	
	// ----------------------------------------------------------------
	/**
	 * This method add the adapter to the mapping table
	 *	@param adapter Adapter to add
	 */
	// ----------------------------------------------------------------	
	protected 
	void 
	add (AdministeredObjectAdapter adapter)
	{
		// Get the administered object for the adapter
		AdministeredObject administeredObject = adapter.getArtifact ();

		// Add in the table
		mappingTable.put (getMappingTableKey (administeredObject), adapter);
	}

	
	// ----------------------------------------------------------------
	/**
	 * This method removes the Adapter from the mapping table
	 *	@param adapter Adapter to remove
	 */
	// ----------------------------------------------------------------	
	protected 
	void 
	remove (AdministeredObjectAdapter adapter)
	{
		// Get the administered object for the adapter
		AdministeredObject administeredObject = adapter.getArtifact ();

		// remove from the table
		mappingTable.remove (getMappingTableKey (administeredObject));
	}

	
	// ----------------------------------------------------------------
	/**
	 * CMP Connection Listeners Management
	 *	@param l Configuration Manager Proxy Connection Listener
	 */
	// ----------------------------------------------------------------	
	public 
	void 
	registerCMPConnectionListener (CMPConnectionListener l) 
	{
		// Duplicates are judged by equals through Vector.contains, and a repeated registration
		// neither adds the listener again nor sends it another event.
		if (!cmpConnectionListeners.contains (l))
		{
			cmpConnectionListeners.add (l);
			
			// Fire a connection event to the new listener (permits
			// late registration).
			if (isConnected ())
			{
				// A newly registered listener immediately learns the current state as 1 or 0; it
				// never receives -1, even after a failed connect.
				l.cmpConnectionChange (new CMPConnectionEvent (this, 1));
			}
			else
			{
				l.cmpConnectionChange (new CMPConnectionEvent (this, 0));
			}
		}
	}

	
	// ----------------------------------------------------------------
	/**
	 * CMP Connection Listeners Management
	 *	@param l Configuration Manager Proxy Connection Listener
	 */
	// ----------------------------------------------------------------	
	public 
	void 
	deregisterCMPConnectionListener (CMPConnectionListener l) 
	{
		// Removing a listener that is not registered has no effect.
		cmpConnectionListeners.remove (l);
	}
	
	
	// ----------------------------------------------------------------
	/**
	 * De-register All CMP Connection Listeners 
	 */
	// ----------------------------------------------------------------	
	public void deregisterCMPConnectionListeners () 
	{
		// disconnect calls this when asked to, which also drops listeners that would have to
		// register again to hear about the next connect.
		cmpConnectionListeners.clear ();
	}
	
	// ----------------------------------------------------------------
	/**
	 * Fires a connection change event
	 *	@param event The event to fire
	 */
	// ----------------------------------------------------------------	
	private 
	void 
	fireCMPConnectionChange (CMPConnectionEvent event) 
	{
		// Listeners are notified synchronously in registration order on the calling thread, so a
		// slow listener delays the ones after it and the caller of connect or disconnect.
		Enumeration enumeration = cmpConnectionListeners.elements ();

		while (enumeration.hasMoreElements ())
		{
			((CMPConnectionListener) enumeration.nextElement ()).cmpConnectionChange (event);
		}
	}
	
	
	// ----------------------------------------------------------------
	/**
 	* Sets the trace from the connection parameters
	 */
	// ----------------------------------------------------------------	
	public
	void
	setTrace () 
	{
		// Before the first connect there are no parameters and nothing happens.
		if (connectionParameters != null)
   	{
   		connectionParameters.setTrace (); 
   	}
	}
	
	// ----------------------------------------------------------------
	/**
	 *	This methods fires a successfull connection event
	 */
	// ----------------------------------------------------------------	
	private 
	void 
	fireCMPConnectionOK () 
	{
		// Fire a connection event
		fireCMPConnectionChange (new CMPConnectionEvent (this, 1));
	}

	
	// ----------------------------------------------------------------
	/* 
	 *	This methods fires a failed connection event
	 */
	// ----------------------------------------------------------------	
	private 
	void 
	fireCMPConnectionFailed () 
	{
		// Fire a connection event
		fireCMPConnectionChange (new CMPConnectionEvent (this, -1));
	}

	
	// ----------------------------------------------------------------
	/**
	 * This methods fires a disconnection event
	 */
	// ----------------------------------------------------------------	
	private 
	void 
	fireCMPDisconnection () 
	{
		// Fire a connection event
		fireCMPConnectionChange (new CMPConnectionEvent (this, 0));
	}

	
	// ----------------------------------------------------------------
	/**
	 * Returns the queue name the connection is set to.
	 * @return the queue name or an empty string if no parameters are set.
	 */
	// ----------------------------------------------------------------	
	public String getQueueManagerName() 
	{
		// The parameters survive disconnect, so after a connect this keeps returning their queue
		// name; only before the first connect is the empty string returned.
		if (null == connectionParameters)
		{
			return "";
		}
		else
		{
			return connectionParameters.getQueueName();
		}
	}
	// ----------------------------------------------------------------
	//////////////////////
	// Util functions
	//////////////////////

	static Class classForName(String className) {
		Class result = null;

		try {
			// ClassNotFoundException is checked and a static initializer cannot throw checked
			// exceptions, so it is rethrown as the unchecked NoClassDefFoundError carrying the
			// same message.
			result = Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError (e.getMessage());
		}

		return result;
	}
}
