/*
 * Wraps a topology proxy from the broker configuration API so that the admin editor model can
 * list, create and delete brokers, collectives and broker-to-broker connections, and deploy the
 * topology. Each operation first obtains the wrapped proxy through getAdaptedTopology and does
 * nothing when that yields null. Brokers and collectives are turned into their adapters by looking
 * them up through the inherited controler, while connections are built directly as
 * ConnectionAdapter pairs of source and target UUIDs. The execute*Command methods receive editor
 * commands, read the edited element's properties or endpoints and call the create, delete, connect
 * or deploy methods here. Proxy exceptions are rethrown wrapped in the matching CMPAPI exception
 * type.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.broker.config.proxy.BrokerProxy;
import com.ibm.broker.config.proxy.CollectiveProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.broker.config.proxy.TopologyProxy;
import com.ibm.etools.mft.admin.model.command.ArtifactAddCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.ui.model.BrokerBrokerConnection;
import com.ibm.etools.mft.admin.ui.model.BrokerConnection;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDAElementDescription;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Adapter for the topology artifact; its operations act on the artifact held by the superclass,
 * which must be a TopologyProxy for any of them to have an effect.
 */
public class TopologyAdapter extends AdministeredObjectAdapter {
	public static final String copyright = "Licensed Material - Property of Northwind Labs 5724-E11, 5724-E26 (c)Copyright Northwind Labs 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Labs.";
		
	public TopologyAdapter() {
	}
	
	/**
	 * Always reports the topology type, whatever artifact is currently held.
	 */
	public CMPArtifactObjectType getArtifactObjectType() {
		return CMPArtifactObjectType.topology;
	}
	
	/**
	 * A held artifact of another proxy type is not an error: the ClassCastException is swallowed
	 * and null is returned, so every caller treats that case the same as having no topology.
	 */
	protected TopologyProxy getAdaptedTopology() {
		TopologyProxy result = null;
		
		try {
			result = (TopologyProxy) getArtifact();
		} catch(ClassCastException ex) {
		}
		return result;
	}
	
	/**
	 * Returns null when there is no topology or no broker with that UUID; the enter/exit trace
	 * pair is balanced by the finally block even when the exception is rethrown.
	 */
	public BrokerAdapter getBrokerWithUUID(String uuid) throws CMPAPIPropertyNotInitializedException {
		final String methodName = "TopologyAdapter.getBrokerWithUUID(...)";
		Trace.traceEnterMethod(methodName);
		BrokerAdapter result = null;
		
		try {
			TopologyProxy topology = getAdaptedTopology();
			
			if(null != topology) {
				BrokerProxy broker = topology.getBroker(BrokerProxy.withUUID(uuid));
				
				if(null != broker) {
					// The broker proxy is not exposed; callers receive the adapter that the
					// controler holds for it.
					result = (BrokerAdapter) controler.getAdapterFor(broker);
				}
			}
			
		} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		} finally {
			Trace.traceExitMethod(methodName);
		}
		
		return result;
	}
	
	/**
	 * Never returns null: with no topology or no brokers the result is an empty Vector, and
	 * brokers for which the controler yields no adapter are left out.
	 */
	public Vector getBrokers() throws CMPAPIPropertyNotInitializedException {
		final String methodName = "TopologyAdapter.getBrokers()";
		Trace.traceEnterMethod(methodName);
		Vector result = new Vector();
		
		try {
			TopologyProxy topology = getAdaptedTopology();
			
			if(null != topology) {
				// An empty Properties filter is passed, so the proxy is asked for its brokers
				// without restricting by any property.
				Enumeration brokers = topology.getBrokers(new Properties());
				
				if(null != brokers) {
					while(brokers.hasMoreElements()) {
						BrokerProxy broker = (BrokerProxy) brokers.nextElement();
						BrokerAdapter adapter = (BrokerAdapter) controler.getAdapterFor(broker);
						
						if(null != adapter) {
							result.add(adapter);
						}
					}
				}
			}
			
		} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		} finally {
			Trace.traceExitMethod(methodName);
		}
		
		return result;
	}
	
	/**
	 * Same lookup as getBrokerWithUUID but for collectives, and without entry/exit tracing.
	 */
	public CollectiveAdapter getCollectiveWithUUID(final String uuid) throws CMPAPIPropertyNotInitializedException {
		CollectiveAdapter result = null;
		
		try {
			TopologyProxy topology = getAdaptedTopology();
			
			if(null != topology) {
				CollectiveProxy collective = topology.getCollective(CollectiveProxy.withUUID(uuid));
				
				if(null != collective) {
					result = (CollectiveAdapter) controler.getAdapterFor(collective);
				}
			}
			
		} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return result;
	}
	
	
	/**
	 * Unlike getBrokers, this also drops any collective whose adapter reports it has been
	 * restricted by the Configuration Manager.
	 */
	public Vector getCollectives() throws CMPAPIPropertyNotInitializedException {
		Vector result = new Vector();
		
		try {
			TopologyProxy topology = getAdaptedTopology();
			
			if(null != topology) {
				Enumeration collectives = topology.getCollectives(new Properties());
				
				if(null != collectives) {
					while(collectives.hasMoreElements()) {
						CollectiveProxy collective = (CollectiveProxy) collectives.nextElement();
						CollectiveAdapter adapter = (CollectiveAdapter) controler.getAdapterFor(collective);
						
						if(null != adapter && ! adapter.hasBeenRestrictedByConfigManager()) {
							result.add(adapter);
						}
					}
				}
			}
			
		} catch (ConfigManagerProxyPropertyNotInitializedException ex) {
			throw new CMPAPIPropertyNotInitializedException(ex);
		}
		return result;
	}
	
	/**
	 * Returns null without contacting the proxy when no artifact is held or it is not a topology;
	 * otherwise the new broker is returned as its adapter.
	 */
	public BrokerAdapter createBroker(final String brokerName, final String queueManagerName) throws CMPAPIException {
		BrokerAdapter result = null;
		
		if(null != artifact) {
			try {
				TopologyProxy topology = getAdaptedTopology();
				
				if(null != topology) {
					// Any ConfigManagerProxyException raised by the proxy, not only the
					// property-not-initialized kind, is rethrown as CMPAPIException.
					BrokerProxy broker = topology.createBroker(brokerName, queueManagerName);
					result = (BrokerAdapter) controler.getAdapterFor(broker);
				}
				
			} catch (ConfigManagerProxyException ex) {
				throw new CMPAPIException(ex);
			}
		}
		
		return result;
	}
	
	/**
	 * Mirrors createBroker for collectives, taking only a name.
	 */
	public CollectiveAdapter createCollective(final String name) throws CMPAPIException {
		CollectiveAdapter result = null;
		
		if(null != artifact) {
			try {
				TopologyProxy topology = getAdaptedTopology();
				
				if(null != topology) {
					CollectiveProxy collective = topology.createCollective(name);
					result = (CollectiveAdapter) controler.getAdapterFor(collective);
				}
				
			} catch (ConfigManagerProxyException ex) {
				throw new CMPAPIException(ex);
			}
		}
		
		return result;
	}
	
	/**
	 * Both arguments are UUIDs, as the proxy call is the by-UUID variant; executeAddCommand
	 * supplies them from the connection's endpoints.
	 */
	public ConnectionAdapter createConnection(final String source, final String target) throws CMPAPIException {
		ConnectionAdapter result = null;
		
		if(null != artifact) {
			try {
				TopologyProxy topology = getAdaptedTopology();
				
				if(null != topology) {
					topology.createConnectionByUUID(source,target);
				}
				
			} catch (ConfigManagerProxyException ex) {
				throw new CMPAPIException(ex);
			}
		}
		
		return result;
	}
	
	/**
	 * The broker is identified by name here, not by UUID; executeDeleteCommand passes the
	 * element's edited "name" property.
	 */
	public void deleteBroker(final String brokerName) throws CMPAPIException {
		if(null != artifact) {
			try {
				TopologyProxy topology = getAdaptedTopology();
				
				if(null != topology) {
					topology.deleteBroker(brokerName);
				}
				
			} catch (ConfigManagerProxyException ex) {
				throw new CMPAPIException(ex);
			}
		}
	}
	
	public void deleteCollective(final String collectiveName) throws CMPAPIException {
		if(null != artifact) {
			try {
				TopologyProxy topology = getAdaptedTopology();
				
				if(null != topology) {
					topology.deleteCollective(collectiveName);
				}
				
			} catch (ConfigManagerProxyException ex) {
				throw new CMPAPIException(ex);
			}
		}
	}
	
	/**
	 * Source and target are UUIDs, matching the pair that createConnection used for the same
	 * connection.
	 */
	public void deleteConnection(final String source, final String target) throws CMPAPIException {
		if(null != artifact) {
			try {
				TopologyProxy topology = getAdaptedTopology();
				
				if(null != topology) {
					topology.deleteConnectionByUUID(source,target);
				}
				
			} catch (ConfigManagerProxyException ex) {
				throw new CMPAPIException(ex);
			}
		}
	}
	
	/**
	 * Builds the editor command that adds a subcomponent reported by type string and identifier;
	 * an unknown type or a lookup that finds nothing gives null.
	 */
	protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String subcomponentType, String subcomponentIdentifier) 
																				throws CMPAPIPropertyNotInitializedException {
		IArtifactElementCommand result = null;
    	
		// Brokers and collectives become create commands holding the adapter found by UUID,
		// whereas a connection becomes an add command with an adapter parsed from its identifier.
		if("Broker".equals(subcomponentType)) {
			ArtifactSubcomponentCommand command = new ArtifactCreateCommand(false);
			BrokerAdapter adapter = getBrokerWithUUID(subcomponentIdentifier);
			
			if(null != adapter) {
				command.setCMPSubcomponent(adapter);
				result = command;
			}
		} else if("Collective".equals(subcomponentType)) {
			ArtifactSubcomponentCommand command = new ArtifactCreateCommand(false);
			CollectiveAdapter adapter = getCollectiveWithUUID(subcomponentIdentifier);
			
			if(null != adapter) {
				command.setCMPSubcomponent(adapter);
				result = command;
			}
		} else if("Connection".equals(subcomponentType)) {
			ArtifactSubcomponentCommand command = new ArtifactAddCommand(false);
			ConnectionAdapter adapter = createConnectionAdapter(subcomponentIdentifier);
			
			if(null != adapter) {
				command.setCMPSubcomponent(adapter);
				result = command;
			}
		}
		return result;
	}
	
	/**
	 * Only connections get a remove command here; any other type string returns null.
	 */
	protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String subcomponentType, String subcomponentSubIdentifier)
			throws CMPAPIPropertyNotInitializedException {
		IArtifactElementCommand result = null;
    	
		if("Connection".equals(subcomponentType)) {
			ArtifactSubcomponentCommand command = new ArtifactRemoveChildCommand(false);
			ConnectionAdapter adapter = createConnectionAdapter(subcomponentSubIdentifier);
			
			if(null != adapter) {
				command.setCMPSubcomponent(adapter);
				result = command;
			}
		}
		
		return result;
	}

	// The identifier has the form "<source uuid>+<target uuid>".
	private ConnectionAdapter createConnectionAdapter(String connectionIdentifier) {
		// The identifier is split at the first "+", so the source UUID cannot itself contain "+".
		final int separatorIndex = connectionIdentifier.indexOf("+");
		
		// For "a+b" the index is 1, giving source "a" and target "b"; "+b" (index 0) and "ab"
		// (index -1) both fall through to null.
		if(0 < separatorIndex) {
			try {
				String connectionStartSubObject = connectionIdentifier.substring(0,separatorIndex);
				String connectionEndSubObject = connectionIdentifier.substring(separatorIndex + 1);
				return new ConnectionAdapter(connectionStartSubObject, connectionEndSubObject);
			} catch(ArrayIndexOutOfBoundsException ex) {
				Trace.traceMethodError("TopologyAdapter.createConnectionAdapter", "Invalid uuid for connection: "
																					+ connectionIdentifier);
			}
		}
		
		return null;
	}

	/**
	 * Returns the shared immutable empty list when there is no topology, so callers must not add
	 * to the result.
	 */
	public List getConnections() throws CMPAPIPropertyNotInitializedException {
		TopologyProxy adaptedTopology = getAdaptedTopology();

		if(null != adaptedTopology) {
			try {
				return getConnections(adaptedTopology.getConnections());
			} catch(ConfigManagerProxyPropertyNotInitializedException ex) {
				throw new CMPAPIPropertyNotInitializedException(ex);
			}
		}
		
		return Collections.EMPTY_LIST;
	}

	/**
	 * Same as getConnections() but limited to the connections the proxy reports for the named
	 * collective.
	 */
	public List getConnections(String collectiveName) throws CMPAPIPropertyNotInitializedException {
		TopologyProxy adaptedTopology = getAdaptedTopology();

		if(null != adaptedTopology) {
			try {
				return getConnections(adaptedTopology.getConnections(collectiveName));
			} catch(ConfigManagerProxyPropertyNotInitializedException ex) {
				throw new CMPAPIPropertyNotInitializedException(ex);
			}
		}
		
		return Collections.EMPTY_LIST;
	}
	
	/**
	 * Wraps each proxy connection in a new ConnectionAdapter of its source and target; the result
	 * is a fresh, modifiable Vector.
	 */
	private List getConnections(Enumeration connectionsEnumeration) throws CMPAPIPropertyNotInitializedException {
		List connections = new Vector();

		while(connectionsEnumeration.hasMoreElements()) {
			TopologyProxy.Connection next = (TopologyProxy.Connection) connectionsEnumeration.nextElement();
			connections.add(new ConnectionAdapter(next.source, next.target));
		}
		
		return connections;
	}
	
	/**
	 * When the held artifact is not a topology, nothing is deployed and no exception is thrown.
	 */
	public void deploy(boolean isDeltaOnly) throws CMPAPIException {
		try {
			TopologyProxy topology = getAdaptedTopology();
			
			if(null != topology) {
				topology.deploy(isDeltaOnly);
			}
		} catch (ConfigManagerProxyException ex) {
			throw new CMPAPIException(ex);
		}
	}
	
	/**
	 * Reads the new element's edited properties and stores the created adapter back into the
	 * command, so the command ends up referring to the live object.
	 */
	protected void executeCreateCommand(ArtifactCreateCommand createCommand) throws CMPAPIException {
		IMBDAElement element = ((ArtifactSubcomponentCommand) createCommand).getEditedSubcomponent();
		
		// Elements of types other than broker or collective are ignored and leave the command
		// unchanged.
		if(CMPArtifactObjectType.broker == element.getCMPAdapterType()) {
			String name = element.getEditedProperty("name");
			String qmgr = element.getEditedProperty("broker.qmgr");
			((ArtifactSubcomponentCommand) createCommand).setCMPSubcomponent(createBroker(name,qmgr));
		} else if(CMPArtifactObjectType.collective == element.getCMPAdapterType()) {
			String name = element.getEditedProperty("name");
			((ArtifactSubcomponentCommand) createCommand).setCMPSubcomponent(createCollective(name));
		}
    }

	/**
	 * Deletes by the edited "name" property, so the element must carry the name the proxy knows it
	 * by.
	 */
	protected void executeDeleteCommand(ArtifactDeleteCommand deleteCommand) throws CMPAPIException {
		IMBDAElement element = ((ArtifactSubcomponentCommand) deleteCommand).getEditedSubcomponent();
		
		if(CMPArtifactObjectType.broker == element.getCMPAdapterType()) {
			String name = element.getEditedProperty("name");
			deleteBroker(name);
		} else if(CMPArtifactObjectType.collective == element.getCMPAdapterType()) {
			String name = element.getEditedProperty("name");
			deleteCollective(name);
		}
    }

	/**
	 * Only the "object.deployed" entry is acted on, and it is removed from the command, so it is
	 * consumed even if its value matches neither case.
	 */
	protected void executeUpdateCommand(ArtifactUpdatePropertiesCommand changeCommand) throws CMPAPIException {
		String deployType = (String) changeCommand.remove("object.deployed");
		
		if(null != deployType) {
			// "delta" deploys only changes (isDeltaOnly true) and "complete" deploys the whole
			// topology; any other value triggers no deploy.
			if("delta".equals(deployType)) {
				deploy(true);
			}
			if("complete".equals(deployType)) {
				deploy(false);
			}
		}
	}
	
	/**
	 * Adds a connection from the edited element's endpoints and stores the result of
	 * createConnection back into the command.
	 */
	protected void executeAddCommand(ArtifactAddCommand addCommand) throws CMPAPIException {
		IMBDAElement element = ((ArtifactSubcomponentCommand) addCommand).getEditedSubcomponent();
		
		if(CMPArtifactObjectType.connection == element.getCMPAdapterType()) {
			// The element is cast to BrokerBrokerConnection and both endpoints to
			// IMBDAElementDescription, so an element of another class throws ClassCastException
			// here.
			final BrokerBrokerConnection connection = (BrokerBrokerConnection) element;
			final String sourceUUID = ((IMBDAElementDescription) connection.getSource()).getUuid();
			final String targetUUID = ((IMBDAElementDescription) connection.getTarget()).getUuid();
			
			((ArtifactSubcomponentCommand) addCommand).setCMPSubcomponent(createConnection(sourceUUID,targetUUID));
		}
	}
	
	/**
	 * Counterpart of executeAddCommand; the element only needs to be a BrokerConnection.
	 */
	protected void executeRemoveChildCommand(ArtifactRemoveChildCommand removeChildCommand) throws CMPAPIException {
		IMBDAElement element = ((ArtifactSubcomponentCommand) removeChildCommand).getEditedSubcomponent();
		
		if(CMPArtifactObjectType.connection == element.getCMPAdapterType()) {
			final BrokerConnection connection = (BrokerConnection) element;
			final String sourceUUID = ((IMBDAElementDescription) connection.getSource()).getUuid();
			final String targetUUID = ((IMBDAElementDescription) connection.getTarget()).getUuid();
			
			// The connection is deleted by the endpoint UUIDs, in the same source-then-target
			// order used when it was created.
			deleteConnection(sourceUUID,targetUUID);
		}		
	}
}
