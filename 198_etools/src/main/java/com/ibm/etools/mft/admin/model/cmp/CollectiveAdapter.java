package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.CollectiveProxy;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedException;
import com.ibm.broker.config.proxy.ConfigManagerProxyLoggedMQException;
import com.ibm.broker.config.proxy.ConfigManagerProxyPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 
 * Represents a broker collective in Configuration Manager. 
 *
 */
public class CollectiveAdapter extends AdministeredObjectAdapter
{
    public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$
    
    
    public CMPArtifactObjectType getArtifactObjectType() {
      return CMPArtifactObjectType.collective;
    }
    
    /**
     * Gets the adapted collective proxy.
     * @return The collective proxy, or null if the artifact is not a collective.
     */
    protected CollectiveProxy getAdaptedCollective() 
    {
      //wrapper to get the adapted collective from the super artifact
      CollectiveProxy ret = null;
      try 
      {
        // A ClassCastException is swallowed here, so a wrong artifact type surfaces as a null
        // return and every caller below treats it as "nothing to do".
        ret =(CollectiveProxy) getArtifact();
      }
      catch (ClassCastException cce)
      {
        //should never happen
      }
      return ret;
    }

    /**
     * Returns the UUID of all brokers contained in this collective.
     * @return  The UUID of all brokers contained in this collective.
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public Vector getBrokerUUIDs() throws CMPAPIPropertyNotInitializedException {
      // Always returns a Vector, empty when there is no adapted collective or the collective has
      // no brokers; never null.
      Vector ret = new Vector();
      Trace.traceInfo(this.toString()+ ": entering getBrokerUUIDs"); //$NON-NLS-1$
      try {
        CollectiveProxy localCollective = getAdaptedCollective();
        if (localCollective != null)
        {

          Enumeration brokerUUIDs =  localCollective.getBrokerUUIDs();
          while (brokerUUIDs.hasMoreElements())
          {
            ret.add(brokerUUIDs.nextElement());
          }
        }
      } catch (ConfigManagerProxyPropertyNotInitializedException e) {
        // The proxy exception is wrapped so callers only deal with the CMP-layer exception types.
        throw new CMPAPIPropertyNotInitializedException(e);
      }
      finally 
      {
        Trace.traceInfo(this.toString()+ ": exiting getBrokerUUIDs"); //$NON-NLS-1$
      }
      
      return ret;
    }
    /**
     * Returns the broker contained in this deployment domain that 
     * corresponds to the given UUID, or null if none is found.
     * @param pBrokerUUID The UUID of the broker.
     * @return The broker adapter.
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public BrokerAdapter getBrokerWithUUID(String pBrokerUUID) throws CMPAPIPropertyNotInitializedException {
      Trace.traceInfo(this.toString()+ ": entering getBrokerWithUUID"); //$NON-NLS-1$
      BrokerAdapter ret = null;
	  // The lookup goes through the config manager's topology, not this collective, so any broker
	  // known to the topology is found, whether or not it belongs to this collective.
	  TopologyAdapter lTopo = controler.getConfigManager().getTopology();
      try {
        if (lTopo != null)
        {
          ret = lTopo.getBrokerWithUUID(pBrokerUUID);
        }
      } catch (CMPAPIPropertyNotInitializedException e) {
		  // Rethrown unchanged; the catch only exists so the finally block traces the exit on
		  // failure as well.
		  throw e;
      } finally {
        Trace.traceInfo(this.toString()+ ": exiting getBrokerWithUUID"); //$NON-NLS-1$
          
      }
      
      return ret;    }

    /**
     * Adds a broker to this collective.
     * @param pBrokerUUID
     * @throws CMPAPIException 
     */
    public void addBroker(String pBrokerUUID) throws CMPAPIException {
      // A single UUID is sent as a one-element batch, so single and bulk adds share the same proxy
      // call and exception mapping.
      addBrokers(new String[]{pBrokerUUID});
    }
    
    /**
     * Moves a broker from this collective to a target.
     * @param pBrokerUUID
     * @throws CMPAPIProxyLoggedException 
     * @throws CMPAPIPropertyNotInitializedException 
     */
    public void moveBroker(String pBrokerUUID, CollectiveAdapter newCollective) throws CMPAPIProxyLoggedException, CMPAPIPropertyNotInitializedException {
      // Nothing happens when there is no artifact, no target, or either side is not a collective;
      // no exception signals the skipped move.
      if (artifact != null && newCollective != null){
        try {
          CollectiveProxy localCollective = getAdaptedCollective();
          CollectiveProxy localNewCollective = newCollective.getAdaptedCollective();
          if (localCollective != null && localNewCollective != null){
            localCollective.moveBroker(pBrokerUUID, localNewCollective);
          }
          
        } catch (ConfigManagerProxyLoggedMQException e) {
          // The MQ-specific catch must stay before the general logged catch, since a subclass
          // catch after its superclass would not compile.
          throw new CMPAPIProxyLoggedMQException(e);
        } catch (ConfigManagerProxyLoggedException e) {
          throw new CMPAPIProxyLoggedException(e);
        } catch (ConfigManagerProxyPropertyNotInitializedException e) {
          throw new CMPAPIPropertyNotInitializedException(e);
        } 
      }
    }
    
    /**
     * Removes a broker from this broker collective.
     * @param pBrokerUUID The broker to be removed.
     * @throws CMPAPIProxyLoggedException 
     */
    public void removeBroker(String pBrokerUUID) throws CMPAPIProxyLoggedException {
      removeBrokers(new String[]{pBrokerUUID});
    }

    /**
     * Removes a set of brokers from this broker collective.
     * @param pBrokerUUIDs
     * @throws CMPAPIProxyLoggedException 
     */
    public void removeBrokers(String[] pBrokerUUIDs) throws CMPAPIProxyLoggedException {
      // A null artifact makes this a silent no-op; the array is passed to the proxy as given, with
      // no check for null, empty or duplicate UUIDs.
      if (artifact != null){
        try {
          CollectiveProxy localCollective = getAdaptedCollective();
          if (localCollective != null)
          {
            localCollective.removeBrokers(pBrokerUUIDs);
          }
        } catch (ConfigManagerProxyLoggedMQException e) {
          throw new CMPAPIProxyLoggedMQException(e);
        } catch (ConfigManagerProxyLoggedException e) {
          throw new CMPAPIProxyLoggedException(e);
        } 
      }
      
    }

    protected IArtifactElementCommand createPrimAddSubcomponentCommandToEditor(String pType, String pKey) throws CMPAPIPropertyNotInitializedException {
      IArtifactElementCommand cmd = null;
      
      // Only broker children are supported; any other type yields a null command.
      if (TYPE_BROKER.equals(pType)) {
        cmd = new ArtifactAddChildCommand(false);
        BrokerAdapter lBroker = getBrokerWithUUID(pKey);
        if (lBroker != null) {
          ((ArtifactAddChildCommand)cmd).setCMPSubcomponent(lBroker);
        } else {
          // The command is discarded when the UUID resolves to no broker, so callers see null
          // rather than a command with no subcomponent.
          cmd = null;
        }
      }
      
      return cmd;
    }
    
    protected IArtifactElementCommand createPrimRemoveSubcomponentCommandToEditor(String pType, String pKey) throws CMPAPIPropertyNotInitializedException {
      IArtifactElementCommand cmd = null;
      
      if (TYPE_BROKER.equals(pType)) {
        // Unlike the add path, the broker is found through the controller's adapter lookup rather
        // than the topology.
        AdministeredObjectAdapter lBox = controler.getAdapterFor(pType, pKey);
        if (lBox != null) {
          cmd = new ArtifactRemoveChildCommand(false);
          ((ArtifactRemoveChildCommand)cmd).setCMPSubcomponent(lBox);
        }
      }
      
      return cmd;
    }
    
    protected void executeAddChildCommand(ArtifactAddChildCommand pCommand) throws CMPAPIException {
      IMBDAElement lChild = pCommand.getEditedSubcomponent();
      // Children of other types are ignored without error.
      if (CMPArtifactObjectType.broker == (lChild.getCMPAdapterType())) {
      	//It's a broker
        addBroker(lChild.getEditedProperty("uuid")); //$NON-NLS-1$
      }
    }
    
    protected void executeRemoveChildCommand(ArtifactRemoveChildCommand pCommand) throws CMPAPIException {
      IMBDAElement lChild = pCommand.getEditedSubcomponent();
      if (CMPArtifactObjectType.broker  == (lChild.getCMPAdapterType())) {
      	//It's a broker
        removeBroker(lChild.getEditedProperty("uuid")); //$NON-NLS-1$
      }
    }
   
    protected void executeRemoveChildrenCommand(ArtifactRemoveChildrenCommand pRemoveCommand) throws CMPAPIException {
      // Every edited subcomponent is treated as a broker; its "uuid" property is collected without
      // a type check, unlike the single-child path.
      Iterator iter = pRemoveCommand.getEditedSubcomponents().listIterator();
      List brokers = new ArrayList(pRemoveCommand.getEditedSubcomponents().size());
      while (iter.hasNext()) {
        IMBDAElement elem = (IMBDAElement) iter.next();
        brokers.add(elem.getEditedProperty("uuid")); //$NON-NLS-1$
      }
      // All UUIDs go to the proxy in one call rather than one call per broker.
      removeBrokers((String[]) brokers.toArray(new String[brokers.size()]));
    }
    
    protected AdministeredObjectAdapter getCorrelationId() {
      // Starts with the config manager so that, if the topology is not yet initialised, the config
      // manager is the correlation id.
      AdministeredObjectAdapter correlationId = controler.getConfigManager();
      
      try {
        // Correlate with the topology of the config manager
        correlationId = ((ConfigManagerAdapter) correlationId).getTopology();
      } catch (CMPAPIPropertyNotInitializedException e) {
        // Fall back to the config manager itself
      }
      return correlationId;
    }
    
    /**
     * Adds a set of brokers to this collective
     * @param pBrokerUUIDs
     * @throws CMPAPIProxyLoggedException 
     */
    public void addBrokers(String[]pBrokerUUIDs) throws CMPAPIProxyLoggedException {
      if (artifact != null){
        try {
          CollectiveProxy localCollective = getAdaptedCollective();
          if (localCollective != null)
          {
            localCollective.addBrokers(pBrokerUUIDs);
          }
        } catch (ConfigManagerProxyLoggedMQException e) {
          throw new CMPAPIProxyLoggedMQException(e);
        } catch (ConfigManagerProxyLoggedException e) {
          throw new CMPAPIProxyLoggedException(e);
        } 
      }
    }
    
    protected void executeAddChildrenCommand(ArtifactAddChildrenCommand pAddCommand) throws CMPAPIException {
      Iterator iter = pAddCommand.getEditedSubcomponents().listIterator();
      List brokers = new ArrayList(pAddCommand.getEditedSubcomponents().size());
      while (iter.hasNext()) {
        IMBDAElement elem = (IMBDAElement) iter.next();
        brokers.add(elem.getEditedProperty("uuid")); //$NON-NLS-1$
      }
      // One batched add for all collected UUIDs, mirroring the remove path.
      addBrokers((String[]) brokers.toArray(new String[brokers.size()]));
    }


}
