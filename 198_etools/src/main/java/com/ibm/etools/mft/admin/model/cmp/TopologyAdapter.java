/*
 * Adapts a configuration-manager topology proxy for the admin model. It lists, finds, creates and
 * deletes brokers, collectives and broker-to-broker connections, and it triggers deploys. Each
 * operation first gets the inherited artifact as a TopologyProxy through getAdaptedTopology. When
 * that yields null, the operation does nothing or returns null or an empty result. Brokers and
 * collectives become adapters through the inherited controler, while connections become new
 * ConnectionAdapter objects built from source and target UUIDs. Editor edits arrive as artifact
 * commands whose execute methods dispatch on the edited element's adapter type, and proxy
 * exceptions are rethrown as the matching CMPAPI exception types.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CollectiveProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.admin.model.artifacts.BrokerBrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.BrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public class TopologyAdapter extends AdministeredObjectAdapter {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public CMPArtifactObjectType getArtifactObjectType() {
		return CMPArtifactObjectType.topology;
	}
	
	/**
	 * Yields null both when no artifact is set and when the artifact is some other type, because
	 * the failed cast is swallowed. Every caller in this class checks for null before using the
	 * result.
	 */
	protected TopologyProxy getAdaptedTopology() {
		TopologyProxy adaptedTopology = null;
		try {
			adaptedTopology = (TopologyProxy) getArtifact();
		} catch (ClassCastException e) {}
		return adaptedTopology;
	}

	/**
	 * Looks up a single broker through a UUID filter built by BrokerProxy.withUUID and maps it to
	 * its adapter. It returns null when the topology is unavailable or holds no such broker. The
	 * trace exit sits in finally, so it is logged even when the property exception is rethrown.
	 */
	public BrokerAdapter getBrokerWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
Trace.traceEnterMethod("TopologyAdapter.getBrokerWithUUID(...)");try{
		BrokerAdapter adapter = null;
		try {
			TopologyProxy adaptedTopology = getAdaptedTopology();
			if (adaptedTopology != null) {
				BrokerProxy brokerProxy = adaptedTopology.getBroker(BrokerProxy.withUUID(uuid));
				if (brokerProxy != null) { 
					adapter = (BrokerAdapter) controler.getAdapterFor(brokerProxy);
				}
			}
			return adapter;
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
}finally {Trace.traceExitMethod("TopologyAdapter.getBrokerWithUUID(...)");}}

	/**
	 * Collects an adapter for every broker in the topology, passing an empty property filter.
	 * Brokers for which the controler gives no adapter are skipped. An unavailable topology yields
	 * an empty vector rather than null.
	 */
	public Vector getBrokers() throws CMPAPIPropertyNotInitializedException {
Trace.traceEnterMethod("TopologyAdapter.getBrokers()");try{
		Vector children = new Vector();
		try {
			TopologyProxy adaptedTopology = getAdaptedTopology();
			if (adaptedTopology != null) {
				Enumeration en = adaptedTopology.getBrokers(new Properties());
				if (en != null) {
					while (en.hasMoreElements()) {
						BrokerProxy brokerProxy = (BrokerProxy) en.nextElement();
						BrokerAdapter adapter = (BrokerAdapter) controler.getAdapterFor(brokerProxy);
						if (adapter != null) { 
							children.add(adapter);
						}
					}
				}
			}
			return children;
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
}finally {Trace.traceExitMethod("TopologyAdapter.getBrokers()");}}

	/**
	 * Collective counterpart of getBrokerWithUUID, without tracing; it returns null when the
	 * topology is unavailable or the UUID matches nothing.
	 */
	public CollectiveAdapter getCollectiveWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
		CollectiveAdapter adapter = null;
		try {
			TopologyProxy adaptedTopology = getAdaptedTopology();
			if (adaptedTopology != null) {
				CollectiveProxy collectiveProxy = adaptedTopology.getCollective(CollectiveProxy.withUUID(uuid));
				if (collectiveProxy != null) {
					adapter = (CollectiveAdapter) controler.getAdapterFor(collectiveProxy);
				}
			}
			return adapter;
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
	}
	
	public Vector getCollectives() throws CMPAPIPropertyNotInitializedException {
		Vector children = new Vector();
		try {
			TopologyProxy adaptedTopology = getAdaptedTopology();
			if (adaptedTopology != null) {
				Enumeration en = adaptedTopology.getCollectives(new Properties());
				if (en != null) {
					while (en.hasMoreElements()) {
						CollectiveProxy collectiveProxy = (CollectiveProxy) en.nextElement();
						CollectiveAdapter adapter = (CollectiveAdapter) controler.getAdapterFor(collectiveProxy);
						// Unlike getBrokers, this leaves out collectives that the configuration
						// manager has restricted, so callers see only the remaining ones.
						if (adapter != null && !adapter.hasBeenRestrictedByConfigManager()) { 
							children.add(adapter);
						}
					}
				}
			}
			return children; 
		} catch (ConfigManagerProxyPropertyNotInitializedException e) {
			throw new CMPAPIPropertyNotInitializedException(e);
		}
	}
	
	
	/**
	 * Asks the topology to create a broker for the given name and queue manager, and returns its
	 * adapter. A missing artifact or an unavailable topology leads to a null result. Logged MQ
	 * failures are rethrown as the MQ-specific CMPAPI exception, and other logged failures as the
	 * general one.
	 */
	public BrokerAdapter createBroker(String brokerName, String queueManagerName) 
	throws CMPAPIProxyLoggedException {
		BrokerAdapter brokerAdapter = null;
		if (artifact != null) {
			try {
				TopologyProxy adaptedTopology = getAdaptedTopology();
				if (adaptedTopology != null) {
					BrokerProxy brokerProxy = adaptedTopology.createBroker(brokerName, queueManagerName);
					brokerAdapter = (BrokerAdapter) controler.getAdapterFor(brokerProxy);
				}
			} catch (ConfigManagerProxyLoggedMQException mqe) {
				throw new CMPAPIProxyLoggedMQException(mqe);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			}
		}
		return brokerAdapter;
	}

	/**
	 * Creates a collective by name and returns its adapter, with the same null result and
	 * exception wrapping as createBroker.
	 */
	public CollectiveAdapter createCollective(String collectiveName) 
	throws CMPAPIProxyLoggedException {
		CollectiveAdapter collectiveAdapter = null;
		if (artifact != null) {
			try {
				TopologyProxy adaptedTopology = getAdaptedTopology();
				if (adaptedTopology != null) {
					CollectiveProxy collectiveProxy = adaptedTopology.createCollective(collectiveName);
					collectiveAdapter = (CollectiveAdapter) controler.getAdapterFor(collectiveProxy);
				}
			} catch (ConfigManagerProxyLoggedMQException mqe) {
				throw new CMPAPIProxyLoggedMQException(mqe);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			}
		}
		return collectiveAdapter;
	}
	
	
	/**
	 * Asks the topology to connect the source broker to the target broker, both given by UUID,
	 * wrapping logged failures as createBroker does.
	 */
	public ConnectionAdapter createConnection(String sourceUUID, String targetUUID) 
	throws CMPAPIProxyLoggedException {
		ConnectionAdapter collectiveAdapter = null;
		if (artifact != null) {
			try {
				TopologyProxy adaptedTopology = getAdaptedTopology();
				if (adaptedTopology != null) {
					adaptedTopology.createConnectionByUUID(sourceUUID, targetUUID);
				}
			} catch (ConfigManagerProxyLoggedMQException mqe) {
				throw new CMPAPIProxyLoggedMQException(mqe);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			}
		}
		return collectiveAdapter;
	}
	
	
	/**
	 * Removes the broker with this UUID from the topology. Besides the logged failures, an
	 * uninitialised property on the proxy is rethrown as CMPAPIPropertyNotInitializedException.
	 */
	public void deleteBroker(String uuid) 
	throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException {
		if (artifact != null) {
			try {
				TopologyProxy adaptedTopology = getAdaptedTopology();
				if (adaptedTopology != null) {
					adaptedTopology.deleteBroker(uuid);
				}
			} catch (ConfigManagerProxyLoggedMQException mqe) {
				throw new CMPAPIProxyLoggedMQException(mqe);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
	}

	/**
	 * Collective counterpart of deleteBroker, with the same exception mapping.
	 */
	public void deleteCollective(String uuid) 
	throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException {
		if (artifact != null) {
			try {
				TopologyProxy adaptedTopology = getAdaptedTopology();
				if (adaptedTopology != null) {
					adaptedTopology.deleteCollective(uuid);
				}
			} catch (ConfigManagerProxyLoggedMQException mqe) {
				throw new CMPAPIProxyLoggedMQException(mqe);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
	}
	
	
	/**
	 * Removes the connection from the source broker to the target broker, both given by UUID.
	 * Unlike the delete methods above, it maps no property exception.
	 */
	public void deleteConnection(String sourceUUID, String targetUUID) 
	throws CMPAPIProxyLoggedException {
		if (artifact != null) {
			try {
				TopologyProxy adaptedTopology = getAdaptedTopology();
				if (adaptedTopology != null) {
					adaptedTopology.deleteConnectionByUUID(sourceUUID, targetUUID);
				}
			} catch (ConfigManagerProxyLoggedMQException mqe) {
				throw new CMPAPIProxyLoggedMQException(mqe);
			} catch (ConfigManagerProxyLoggedException e) {
				throw new CMPAPIProxyLoggedException(e);
			}
		}
	}

	/**
	 * Builds the editor command that shows a new subcomponent. Brokers and collectives are looked
	 * up by UUID and wrapped in a create command, while a connection id is parsed into a
	 * ConnectionAdapter and wrapped in an add-child command. It returns null for any other display
	 * type and whenever the lookup or parse finds nothing, so callers must handle null.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String subcomponentDisplayType, String id) 
	throws CMPAPIPropertyNotInitializedException {
		if (TYPE_BROKER.equals(subcomponentDisplayType)) {
			ArtifactCreateCommand createBrokerCommand = new ArtifactCreateCommand(false);
			BrokerAdapter brokerAdapter = getBrokerWithUUID(id);
			if (brokerAdapter != null) { 
				createBrokerCommand.setCMPSubcomponent(brokerAdapter);
				return createBrokerCommand;
			}
		} else if (TYPE_COLLECTIVE.equals(subcomponentDisplayType)) {
			ArtifactCreateCommand createCollectiveCommand = new ArtifactCreateCommand(false);
			CollectiveAdapter collectiveAdapter = getCollectiveWithUUID(id);
			if (collectiveAdapter != null) {
				createCollectiveCommand.setCMPSubcomponent(collectiveAdapter);
				return createCollectiveCommand;
			}
		} else if (TYPE_CONNECTION.equals(subcomponentDisplayType)) {
			ArtifactAddChildCommand addConnectionCommand = new ArtifactAddChildCommand(false);
			ConnectionAdapter connectionAdapter = createConnectionAdapter(id);
			if (connectionAdapter != null) {
				addConnectionCommand.setCMPSubcomponent(connectionAdapter);
				return addConnectionCommand;
			}
		}
		return null;
	}


	/**
	 * Only connections get a remove command here. Every other display type, and any id that does
	 * not parse, gives null.
	 */
	protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String subcomponentDisplayType, String id) 
	throws CMPAPIPropertyNotInitializedException {
		if (TYPE_CONNECTION.equals(subcomponentDisplayType)) {
			ArtifactRemoveChildCommand removeConnectionCommand = new ArtifactRemoveChildCommand(false);
			ConnectionAdapter connectionAdapter = createConnectionAdapter(id);
			if (connectionAdapter != null) {
				removeConnectionCommand.setCMPSubcomponent(connectionAdapter);
				return removeConnectionCommand;
			}
		}
		return null;
	}

	/**
	 * Splits a connection id of the form source+target at the first plus sign. For "abc+def" the
	 * index is 3, giving source "abc" and target "def". For "a+b+c" it gives source "a" and target
	 * "b+c". An id with no plus sign, or one starting with it, makes the index -1 or 0, so null is
	 * returned.
	 */
	private ConnectionAdapter createConnectionAdapter(String id) {
		ConnectionAdapter connectionAdapter = null;
		int separatorIndex = id.indexOf("+");
		if (separatorIndex > 0) {
			try {
				String sourceUUID = id.substring(0, separatorIndex);
				String targetUUID = id.substring(separatorIndex + 1);
				connectionAdapter = new ConnectionAdapter(sourceUUID, targetUUID);
			} catch (ArrayIndexOutOfBoundsException aioobe) {
				Trace.traceMethodError("TopologyAdapter.createConnectionAdapter", "Invalid uuid for connection: " + id);
			}
		}
		return connectionAdapter;
	}

	
	/**
	 * Lists every connection in the topology as a new ConnectionAdapter. When the topology is
	 * unavailable it returns the shared immutable empty list, so callers must not add to the
	 * result.
	 */
	public List getConnections() throws CMPAPIPropertyNotInitializedException {
		TopologyProxy adaptedTopology = getAdaptedTopology();
		if (adaptedTopology != null) {
			try {
				return getConnections(adaptedTopology.getConnections());
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
		return Collections.EMPTY_LIST;
	}

	/**
	 * Same as getConnections() but limited to the connections the topology reports for the given
	 * UUID, with the same empty-list fallback.
	 */
	public List getConnections(String uuid) throws CMPAPIPropertyNotInitializedException {
		TopologyProxy adaptedTopology = getAdaptedTopology();
		if (adaptedTopology != null) {
			try {
				return getConnections(adaptedTopology.getConnections(uuid));
			} catch (ConfigManagerProxyPropertyNotInitializedException e) {
				throw new CMPAPIPropertyNotInitializedException(e);
			}
		}
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Builds a fresh adapter from each connection's source and target fields rather than asking
	 * the controler. Repeated calls therefore give distinct adapter objects in a new, modifiable
	 * Vector.
	 */
	private List getConnections(Enumeration connections) throws CMPAPIPropertyNotInitializedException {
		List list = new Vector();
		while (connections.hasMoreElements()) {
			TopologyProxy.Connection connection = (TopologyProxy.Connection) connections.nextElement();
			list.add(new ConnectionAdapter(connection.source, connection.target));
		}
		return list;
	}
	
	/**
	 * Deploys the whole topology. Passing true asks for a delta deploy and false for a complete
	 * one, as executeUpdateCommand maps them. Logged failures are wrapped as in createBroker.
	 */
	public void deploy(boolean delta) throws CMPAPIProxyLoggedException {
		try {
			TopologyProxy adaptedTopology = getAdaptedTopology();
			if (adaptedTopology != null) {
				adaptedTopology.deploy(delta);
			}
		} catch (ConfigManagerProxyLoggedMQException mqe) {
			throw new CMPAPIProxyLoggedMQException(mqe);
		} catch (ConfigManagerProxyLoggedException e) {
			throw new CMPAPIProxyLoggedException(e);
		}
	}

	/**
	 * Reads the new element's edited name, and for brokers also its broker.qmgr property, then
	 * stores the created adapter back on the command. Element types other than broker and
	 * collective are ignored, so the command keeps no subcomponent.
	 */
	protected void executeCreateCommand(ArtifactCreateCommand artifactCommand) throws CMPAPIException {
		IMBDAElement editedSubcomponent = artifactCommand.getEditedSubcomponent();
		if (CMPArtifactObjectType.broker == editedSubcomponent.getCMPAdapterType()) {
			BrokerAdapter brokerAdapter = createBroker(
					editedSubcomponent.getEditedProperty("name"), 
					editedSubcomponent.getEditedProperty("broker.qmgr"));
			artifactCommand.setCMPSubcomponent(brokerAdapter);
		} else if (CMPArtifactObjectType.collective == editedSubcomponent.getCMPAdapterType()) {
			CollectiveAdapter collectiveAdapter = createCollective(
					editedSubcomponent.getEditedProperty("name"));
			artifactCommand.setCMPSubcomponent(collectiveAdapter);
		}
	}

	/**
	 * Dispatches on the edited element's type to deleteBroker or deleteCollective, passing the
	 * element's edited name property as the argument. Other element types cause no call.
	 */
	protected void executeDeleteCommand(ArtifactDeleteCommand artifactCommand) throws CMPAPIException {
		IMBDAElement editedSubcomponent = artifactCommand.getEditedSubcomponent();
		if (CMPArtifactObjectType.broker == editedSubcomponent.getCMPAdapterType()) {
			deleteBroker(
					editedSubcomponent.getEditedProperty("name"));
		} else if (CMPArtifactObjectType.collective == editedSubcomponent.getCMPAdapterType()) {
			deleteCollective(
					editedSubcomponent.getEditedProperty("name"));
		}
	}

	/**
	 * Removes the object.deployed entry from the command, so the value is consumed here. "delta"
	 * starts deploy(true) and "complete" starts deploy(false). Any other value is dropped without
	 * a deploy, and a missing entry does nothing.
	 */
	protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand artifactCommand) throws CMPAPIException {
		String deployedProperty = (String) artifactCommand.remove("object.deployed");
		if (deployedProperty != null) {
			if ("delta".equals(deployedProperty)) {
				deploy(true);
			}
			if ("complete".equals(deployedProperty)) {
				deploy(false);
			}
		}
	}
	
	/**
	 * A connection element is cast to BrokerBrokerConnection to reach its endpoints. Their UUIDs
	 * are passed to createConnection, and the result is stored back on the command. Other element
	 * types are left untouched.
	 */
	protected void executeAddChildCommand(ArtifactAddChildCommand artifactCommand) throws CMPAPIException {
		IMBDAElement editedSubcomponent = artifactCommand.getEditedSubcomponent();
		if (CMPArtifactObjectType.connection == editedSubcomponent.getCMPAdapterType()) {
			BrokerBrokerConnection connection = (BrokerBrokerConnection) editedSubcomponent;
			ConnectionAdapter connectionAdapter = createConnection(
					connection.getSource().getUuid(), 
					connection.getTarget().getUuid());
			artifactCommand.setCMPSubcomponent(connectionAdapter);
		}
	}
	
	/**
	 * Casts a connection element to BrokerConnection and deletes the connection between its
	 * endpoints' UUIDs. Other element types are ignored.
	 */
	protected void executeRemoveChildCommand(ArtifactRemoveChildCommand artifactCommand) throws CMPAPIException {
		IMBDAElement editedSubcomponent = artifactCommand.getEditedSubcomponent();
		if (CMPArtifactObjectType.connection == editedSubcomponent.getCMPAdapterType()) {
			BrokerConnection connection = (BrokerConnection) editedSubcomponent;
			deleteConnection(
					connection.getSource().getUuid(), 
					connection.getTarget().getUuid());
		}
	}

	protected AdministeredObjectAdapter getCorrelationId() {
		// use this object for the correlation id
		return this;
	}
}
