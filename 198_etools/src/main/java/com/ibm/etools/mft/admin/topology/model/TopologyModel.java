/*
 * Mirrors the configuration manager's broker topology as a tree of edited copies rooted at a
 * BrokerTopology. The constructor installs the CMP model that every other step reads; computeRoot
 * builds the root, and populate then fills it with brokers, collectives, each collective's broker
 * memberships and the broker-to-broker connections. After that, the process*FromCMP methods apply
 * incremental add, create, delete and remove commands coming from the CMP side to the same tree.
 * They avoid creating duplicate connections and report each change through
 * fireAdminModelChangedInNewThread with event codes 12, 13 or 16.
 */
package com.ibm.etools.mft.admin.topology.model;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.DomainControler;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerBrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Collective;
import com.ibm.etools.mft.admin.model.artifacts.CollectiveBrokerConnection;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.BrokerAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.cmp.CollectiveAdapter;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.cmp.ConnectionAdapter;
import com.ibm.etools.mft.admin.model.cmp.TopologyAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.event.BAEventObject;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

/**
 * The Topology Model correspond to the Topology of brokers in the
 * deployment domain. It is a particular instance of the Broker Administration
 * Model. It is a tree-like structure with a BrokertTopology element as its
 * root.
 *
 */
public class TopologyModel extends BAWorkbenchModel implements IMBDANavigObjectConstants{
		public final static String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright" +
			" IBM Corp. 2002, 2006 - All Rights Reserved." +
			" US Government Users Restricted Rights - Use,duplication or disclosure" +
			" restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * Returns a new Topology Model
   * @param pvDomainControler The owner DomainControler of the model.
   */
  public TopologyModel(DomainControler pvDomainControler)
  {
    // The CMP model is built from this model, the domain controller's artifacts controler and the
    // flag true. computeRoot, populate and every process*FromCMP method read it through
    // getCMPModel, so it must be set before any of them runs; computeRoot does nothing while it is
    // unset.
    super(pvDomainControler);
    // Artifacts controler initialization
    this.setCMPModel(new CMPAOModel(this,
                                    pvDomainControler.getArtifactsControler(),
                                    true));
  }

  /**
   * Returns the Edited Copy of the Broker Topology currently loaded in the
   * model.
   * @return The edited copy of the Broker Topology
   */
  public BrokerTopology getBrokerTopology() {
    // Returns whatever root computeRoot installed. The cast fails if a root of another type was
    // ever set through setRoot.
    return (BrokerTopology)getRoot();
  }

  /**
   * Returns all the edited copies of Brokers in the model.
   * @return The brokers as a list.
   */
  public List getBrokers() {
    return this.getBrokerTopology().getBrokers();
  }

  /**
   * Returns all the edited copies of Collectives in the model.
   * @return The collectives as a list.
   */
  public List getCollectives() {
    return this.getBrokerTopology().getCollectives();
  }

  /**
   * Returns the collectives of the broker topology.
   * @return The collectives as a list.
   */
  public List getConnections() {
    return this.getBrokerTopology().getCollectives();
  }

  /**
   * Computes the root of the topology structure model. It creates the tree-like
   * structure and initializes it according to the artifact adapter objects
   * obtained by the interface with the configuration manager.
   * @throws CMPAPIPropertyNotInitializedException
   */
  protected void computeRoot() throws CMPAPIPropertyNotInitializedException {
    // The root is replaced only when the CMP model, its config manager adapter and that adapter's
    // topology adapter are all present. If any of them is null, the existing root is left
    // untouched and no exception is raised.
    if (this.getCMPModel() != null) {
      ConfigManagerAdapter lvCMAdapter = this.getCMPModel().getConfigManager();
      if(lvCMAdapter != null) {
        TopologyAdapter lvTpAdapter = lvCMAdapter.getTopology();
        if (lvTpAdapter != null){
          // The new root is installed first because the next line reads it back through getRoot()
          // when binding it to the topology adapter.
          this.setRoot(new BrokerTopology(this));
          this.getCMPModel().initEditedArtifact(getRoot(), lvTpAdapter);
        }
      }
    }
  }

  /**
   * Combines two lists for the same UUID: the topology's source connections, plus every
   * collective's target connections. The list returned by the topology is extended in place with
   * addAll and then returned.
   */
  public List getSourceConnections(String pvSourceUuid) {
    BrokerTopology lvTopology = this.getBrokerTopology();
    List lvConnections = lvTopology.getSourceConnections(pvSourceUuid);
    ListIterator lvI = this.getCollectives().listIterator();
    while (lvI.hasNext()) {
      Collective lvValue = (Collective)lvI.next();
      lvConnections.addAll(lvValue.getTargetConnections(pvSourceUuid));
    }
    return lvConnections;
  }

  /**
   * Mirror of getSourceConnections: the topology's target connections for the UUID, extended with
   * every collective's source connections for that same UUID.
   */
  public List getTargetConnections(String pvTargetUuid) {
    BrokerTopology lvTopology = this.getBrokerTopology();
    List lvConnections = lvTopology.getTargetConnections(pvTargetUuid);
    ListIterator lvI = this.getCollectives().listIterator();
    while (lvI.hasNext()) {
      Collective lvValue = (Collective)lvI.next();
      lvConnections.addAll(lvValue.getSourceConnections(pvTargetUuid));
    }
    return lvConnections;
  }

  /**
   * Populates the model with the dada obtained from the configuration manager.
   * @param pvRoot The root element of the model which belongs to the topology
   * 				structure.
   * @throws CMPAPIPropertyNotInitializedException
   */
  public synchronized void populate(IMBDAElement pvRoot) throws CMPAPIPropertyNotInitializedException {
    // Any root that is not a BrokerTopology is ignored silently, and no progress is reported for
    // it.
    if (!(pvRoot instanceof BrokerTopology)) return;

    this.reportSubTask(IMBDANavigObjectConstants.POPULATE_TOPOLOGY);
    // Progress is reported in steps of 5: once here, then once per broker, collective and
    // connection. For example, 2 brokers, 1 collective and 1 connection add up to 5 + 10 + 5 + 5 =
    // 25 units.
    this.reportWorked(5);

    BrokerTopology lvTopology = (BrokerTopology)pvRoot;
    //Populate the Brokers and collectives
    TopologyAdapter lvTpAdapter =
      (TopologyAdapter)this.getCMPModel().getArtifactAdapterFor(lvTopology);
    
    // A missing adapter, or one restricted by the configuration manager, leaves the topology
    // empty. The initial 5 units of progress have already been reported at this point.
    if (null == lvTpAdapter || lvTpAdapter.hasBeenRestrictedByConfigManager())
      return;
    
    //Populate the Brokers
    Iterator lvI = lvTpAdapter.getBrokers().iterator();
    // Brokers are built first because the collective loop and the connection loop below refer to
    // brokers by UUID.
    while (lvI.hasNext()) {
      this.reportWorked(5);
      BrokerAdapter lvBkAdapter = (BrokerAdapter)lvI.next();
      // The broker is created under the topology and then bound to its adapter by
      // initEditedArtifact. An exception from that call aborts the rest of populate.
      Broker lvBroker = new Broker(lvTopology);
      this.getCMPModel().initEditedArtifact(lvBroker,lvBkAdapter);
    }
    //Populate the collectives
    lvI = lvTpAdapter.getCollectives().iterator();
    while (lvI.hasNext()) {
      this.reportWorked(5);
      CollectiveAdapter lvColAdapter = (CollectiveAdapter)lvI.next();
      // Each collective is bound to its adapter before populateCollective runs, because
      // populateCollective looks the adapter up from the collective.
      Collective lvCollective = new Collective(lvTopology);
      this.getCMPModel().initEditedArtifact(lvCollective,lvColAdapter);
      //Establish connections with brokers in each collective
      this.populateCollective(lvCollective);
    }
    lvI = lvTpAdapter.getConnections().iterator();
    while (lvI.hasNext()) {
      this.reportWorked(5);
      ConnectionAdapter lvConnAdapter = (ConnectionAdapter)lvI.next();
      // Both ends of a broker-to-broker connection are resolved through getMBDAElement and cast to
      // Broker. They rely on the broker loop above having run first.
      Broker lvSource = (Broker)this.getMBDAElement(lvConnAdapter.getSource());
      Broker lvTarget = (Broker)this.getMBDAElement(lvConnAdapter.getTarget());
      // The connection is built from the two resolved brokers, and its reference is not kept here.
      new BrokerBrokerConnection(lvSource,lvTarget);
    }
  }

  /**
   * Private method that populates the collective.
   * @param pvCollective The collective for which the data must be obtained from
   * 						the configuration manager.
   * @throws CMPAPIPropertyNotInitializedException
   */
  private synchronized void populateCollective(Collective pvCollective)
    throws CMPAPIPropertyNotInitializedException
  {
    // Adds each broker UUID listed by the collective's adapter to the collective. When no adapter
    // is bound, the collective is left unchanged. Both populate and processCreateFromCMP call it
    // after initEditedArtifact.
    CollectiveAdapter lvColAdapter =
      (CollectiveAdapter)this.getCMPModel().getArtifactAdapterFor(pvCollective);
    if (lvColAdapter != null) {
      Iterator lvI = lvColAdapter.getBrokerUUIDs().iterator();
      while (lvI.hasNext()) {
        String lvBrokerUuid = (String)lvI.next();
        // Membership is added by UUID, so the collective resolves the Broker itself.
        pvCollective.addBrokerWithUuid(lvBrokerUuid);
      }
    }
  }
  
  public void save() {
    // Saving is handed entirely to the CMP model.
    this.getCMPModel().save();
  }  
  
  public void refresh() {
    // Adds nothing to the inherited refresh.
    super.refresh();
  }
  
  /**
   * Determines if an adapter object is of interest for the TopologyModel.
   * This implementation of the model is
   * interested in artifact adapters that correspond to topology, brokers,
   * collectives and connectons.
   * @param pvAOType The Type of the adapter.
   * @return true if the TopologyModel is interested in such type, false otherwise.
   */
  public boolean isOfInterest(CMPArtifactObjectType pvAOType)
  {
    // Only topology, broker, collective and connection adapter types return true; a null type
    // returns false.
    return (pvAOType != null &&
            (
              CMPArtifactObjectType.topology == pvAOType ||
              CMPArtifactObjectType.broker == pvAOType
              || CMPArtifactObjectType.collective == pvAOType ||
              CMPArtifactObjectType.connection == pvAOType
            )
           );
  }
  
  public void fireAdminModelChangedInNewThread(BAEventObject pvEventObj) {
      // Overload that always passes true as the second argument. Every event fired in this model
      // goes through it.
      this.fireAdminModelChangedInNewThread(pvEventObj, true);
  }


  
  /**
   * Handles two shapes of add-child command; any other combination is ignored. A broker added to a
   * collective gets a CollectiveBrokerConnection, and a ConnectionAdapter added to the topology
   * gets a BrokerBrokerConnection.
   */
  protected void processAddChildFromCMP(ArtifactAddChildCommand  pvIncomingCommand) {
        final ArtifactAddChildCommand e = pvIncomingCommand;  
        Broker lvBoIn;
        Broker lvBoOut;
        
        AdministeredObjectAdapter lvAOAElement = e.getAOAElement();
        AdministeredObjectAdapter lvAOASubcomponent = e.getAOASubcomponent();
        if (CMPArtifactObjectType.collective == lvAOAElement.getArtifactObjectType() 
            && CMPArtifactObjectType.broker == lvAOASubcomponent.getArtifactObjectType()) {
          Collective lvCollective = (Collective)e.getEditedElement();
          Broker lvBroker = (Broker)e.getEditedSubcomponent();
          // The broker is linked only if the collective has no connection for its UUID yet, so a
          // repeated add creates no duplicate and fires no events.
          if (lvCollective.getConnections(lvBroker.getUuid()).isEmpty()) {
            new CollectiveBrokerConnection(lvCollective,lvBroker);
            // Code 16 is fired for both ends, and only when a new connection was made.
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvCollective,16));
          }
        } else if (CMPArtifactObjectType.topology == lvAOAElement.getArtifactObjectType() && lvAOASubcomponent == null) {
          //In charge of creating Broker Broker connections
          CMPArtifactAdapter lvCMPSubcomponent = e.getCMPSubcomponent();
          // Only ConnectionAdapter subcomponents are handled; any other adapter type added to the
          // topology is ignored here.
          if (lvCMPSubcomponent instanceof ConnectionAdapter) {
            ConnectionAdapter lvConnectionAdapter= (ConnectionAdapter)lvCMPSubcomponent;
            lvBoIn = (Broker)this.getMBDAElement(lvConnectionAdapter.getSource());
            lvBoOut = (Broker)this.getMBDAElement(lvConnectionAdapter.getTarget());
            BrokerTopology lvBkTopology = lvBoIn.getBrokerTopology();
            // The connection is looked up by the two broker UUIDs so that an existing one is
            // reused rather than duplicated.
            BrokerBrokerConnection lvConnection = lvBkTopology.getConnections(lvBoIn.getUuid(), lvBoOut.getUuid());
            if (lvConnection == null) {
              lvConnection = new BrokerBrokerConnection(lvBoIn,lvBoOut);
              // Code 16 is fired for source and target only when the connection is new.
              this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBoIn,16));
              this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBoOut,16));
            }
          }
        }


    }
    

  /**
   * Batch form of processAddChildFromCMP. For a collective it links each listed broker; for the
   * topology it creates each missing broker-to-broker connection. In both cases the changed
   * brokers are collected first, and events are fired only after every connection exists.
   */
  protected void processAddChildrenFromCMP(ArtifactAddChildrenCommand  pvIncomingCommand) {
        final ArtifactAddChildrenCommand e = pvIncomingCommand;  
  
        AdministeredObjectAdapter lvAOAElement = e.getAOAElement();
        if (CMPArtifactObjectType.collective == lvAOAElement.getArtifactObjectType()) {
          Broker lvBroker;
          ListIterator lvI;
          Collective lvCollective = (Collective)e.getEditedElement();
          List lvEditedChildren = e.getEditedSubcomponents();
          ArrayList lvBkList = new ArrayList(lvEditedChildren.size());
          lvI = lvEditedChildren.listIterator();
          while (lvI.hasNext()) {
            IMBDAElement lvElement = (IMBDAElement)lvI.next();
            // Edited children that are not brokers are skipped.
            if (CMPArtifactObjectType.broker == lvElement.getCMPAdapterType()) {
              lvBroker = (Broker)lvElement;
              // Brokers already connected to the collective are neither linked again nor added to
              // the event list.
              if (lvCollective.getConnections(lvBroker.getUuid()).isEmpty()) {
                new CollectiveBrokerConnection(lvCollective,lvBroker);
                lvBkList.add(lvBroker);
              }
            }
          }
          lvI = lvBkList.listIterator();
          while (lvI.hasNext()) {
            lvBroker = (Broker)lvI.next();
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
          }
          // The collective's code 16 event fires even when no broker was newly linked.
          this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvCollective,16));
        } else if (CMPArtifactObjectType.topology == lvAOAElement.getArtifactObjectType()) {
          List lvCMPChildren = e.getCMPSubcomponents();
          // The capacity comes from the edited subcomponent count, but the list is filled from the
          // CMP subcomponents; it is only a sizing hint.
          ArrayList lvBkList = new ArrayList(e.getEditedSubcomponents().size());
          Broker lvBkSrc, lvBkTrg;
          ListIterator lvI = lvCMPChildren.listIterator();
          while (lvI.hasNext()) {
            Object lvCMPSubcomponent = lvI.next();
            if (lvCMPSubcomponent instanceof ConnectionAdapter) {
              ConnectionAdapter lvConnectionAdapter= (ConnectionAdapter)lvCMPSubcomponent;
              lvBkSrc = (Broker)this.getMBDAElement(lvConnectionAdapter.getSource());
              lvBkTrg = (Broker)this.getMBDAElement(lvConnectionAdapter.getTarget());
              BrokerTopology lvBkTopology = lvBkSrc.getBrokerTopology();
              BrokerBrokerConnection lvConnection = lvBkTopology.getConnections(lvBkSrc.getUuid(), lvBkTrg.getUuid());
              if (lvConnection == null) {
                lvConnection = new BrokerBrokerConnection(lvBkSrc,lvBkTrg);
                // The contains checks keep each broker once, so a broker used by several new
                // connections gets one event. For example, new A→B and B→C give [A, B, C] and
                // three events.
                if (!lvBkList.contains(lvBkSrc)) {
                  lvBkList.add(lvBkSrc);
                }
                if (!lvBkList.contains(lvBkTrg)) {
                  lvBkList.add(lvBkTrg);
                }
              }
            }
          }
          lvI = lvBkList.listIterator();
          Broker lvBroker = null;
          while (lvI.hasNext()) {
            lvBroker = (Broker)lvI.next();
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
          }
        }
    


  }

  /**
   * Handles only creations under the topology, either a broker or a collective. The new edited
   * element is stored back into the command with setEditedSubcomponent before it is initialised.
   */
  protected void processCreateFromCMP(ArtifactCreateCommand  pvIncomingCommand) {
        final ArtifactCreateCommand lvCreateCommand = pvIncomingCommand;  
        AdministeredObjectAdapter lvAOAElement = lvCreateCommand.getAOAElement();
        AdministeredObjectAdapter lvAOASubcomponent = lvCreateCommand.getAOASubcomponent();
        if (CMPArtifactObjectType.topology == lvAOAElement.getArtifactObjectType()) {
          TopologyAdapter lvTpAdapter = (TopologyAdapter)lvAOAElement;
          if (CMPArtifactObjectType.broker == lvAOASubcomponent.getArtifactObjectType()) {
            BrokerAdapter lvBkAdapter =
              (BrokerAdapter)lvCreateCommand.getCMPSubcomponent();
            //Create the broker and add it to the topology
            Broker lvBroker = new Broker(this.getBrokerTopology());
            lvCreateCommand.setEditedSubcomponent(lvBroker);
            try {
              // If initialisation fails, the error is shown and processing goes on. The broker
              // stays attached, and the code 12 event below still fires.
              this.getCMPModel().initEditedArtifact(lvBroker,lvBkAdapter);
            } catch(CMPAPIPropertyNotInitializedException he) {
               CMPMessageReporter.getInstance().displayError(he, this.getCMPModel());
            }
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,12));

            // Perform the corresponding actions in the collectives where the newly created  broker is involved
            try {
              // Each collective adapter that lists the new broker's UUID gets the broker added to
              // its edited Collective, unless the collective is already connected to it.
              Vector lvCollectives = lvTpAdapter.getCollectives();

              for (int i=0; i< lvCollectives.size(); i++) {
                // The UUID is read on every iteration. An exception from it, from getCollectives
                // or from getBrokerUUIDs ends the whole scan, because the try block encloses the
                // loop.
                String lvBkUuid = lvBkAdapter.getUUID();
                CollectiveAdapter lvColAdapter = (CollectiveAdapter)lvCollectives.get(i);
                if (lvColAdapter.getBrokerUUIDs().contains(lvBkUuid)) {
                  Collective lvCollective= (Collective)this.getCMPModel().getEditedArtifactFor(lvColAdapter);
                  if (lvCollective.getConnections(lvBkUuid).isEmpty()) {
                    lvCollective.addBrokerWithUuid(lvBkUuid);
                    // Code 16 is fired for the broker and that collective, once for each
                    // collective the broker actually joins.
                    this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
                    this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvCollective,16));
                  }
                }
              }
            } catch(CMPAPIPropertyNotInitializedException he) {
               CMPMessageReporter.getInstance().displayError(he, this.getCMPModel());
            }
          } else if (CMPArtifactObjectType.collective == lvAOASubcomponent.getArtifactObjectType()) {
            CollectiveAdapter lvColAdapter =
              (CollectiveAdapter)lvCreateCommand.getCMPSubcomponent();
            // The collective is created under the current topology and set on the command before
            // its adapter binding.
            Collective lvCollective = new Collective(this.getBrokerTopology());
            lvCreateCommand.setEditedSubcomponent(lvCollective);
            try {
              // initEditedArtifact and populateCollective share one try block, so if binding
              // fails, no memberships are added. The code 12 event still fires afterwards.
              this.getCMPModel().initEditedArtifact(lvCollective,lvColAdapter);
              this.populateCollective(lvCollective);
            } catch(CMPAPIPropertyNotInitializedException he) {
               CMPMessageReporter.getInstance().displayError(he, this.getCMPModel());
            }
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvCollective,12));
            // Every broker the collective now holds gets a code 16 event. This list is empty when
            // population failed.
            ListIterator lvI =lvCollective.getBrokers().listIterator();
            Broker lvBroker = null;
            while (lvI.hasNext()) {
               lvBroker = (Broker)lvI.next();
               this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker, 16));
            }
          }
        }

    }

  /**
   * Chooses the branch from the subcomponent adapter's type alone; types other than broker and
   * collective are ignored.
   */
  protected void processDeleteFromCMP(ArtifactDeleteCommand  pvIncomingCommand) {
        final ArtifactDeleteCommand lvDeleteCommand = pvIncomingCommand;  

        AdministeredObjectAdapter lvAOASubcomponent = lvDeleteCommand.getAOASubcomponent();

        if (CMPArtifactObjectType.broker == lvAOASubcomponent.getArtifactObjectType()) {
          Broker lvBroker = (Broker)lvDeleteCommand.getEditedSubcomponent();
          // The parent is read before remove() so the code 13 event names the container the broker
          // was in.
          IMBDANavigContainer lvParent = lvBroker.getParent();
          // The event fires only when remove() reports success.
          if (lvBroker.remove())
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvParent,13));
        } else if (CMPArtifactObjectType.collective == lvAOASubcomponent.getArtifactObjectType()) {
          Collective lvCollective = (Collective)lvDeleteCommand.getEditedSubcomponent();
          // The member brokers and the parent are both captured before remove(). After a
          // successful removal, the former members each get a code 16 event and the parent gets
          // code 13.
          List lvBrokers = lvCollective.getBrokers();
          IMBDANavigContainer lvParent = lvCollective.getParent();
          if (lvCollective.remove()) {
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvParent,13));
            ListIterator lvI = lvBrokers.listIterator();
            Broker lvBroker = null;
            while (lvI.hasNext()) {
              lvBroker = (Broker)lvI.next();
              this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
            }
          }

        }

  }

  /**
   * Inverse of processAddChildFromCMP. It unlinks one broker from a collective, or removes one
   * broker-to-broker connection from the topology. Events fire only when something was actually
   * removed.
   */
  protected void processRemoveChildFromCMP(ArtifactRemoveChildCommand  pvIncomingCommand) {
        final ArtifactRemoveChildCommand lvRmvChildCommand = pvIncomingCommand;  

        AdministeredObjectAdapter lvAOAElement = lvRmvChildCommand.getAOAElement();
        AdministeredObjectAdapter lvAOASubcomponent = lvRmvChildCommand.getAOASubcomponent();
        if (CMPArtifactObjectType.collective == lvAOAElement.getArtifactObjectType() && CMPArtifactObjectType.broker == lvAOASubcomponent.getArtifactObjectType()) {
          Collective lvCollective = (Collective)lvRmvChildCommand.getEditedElement();
          Broker lvBroker = (Broker)lvRmvChildCommand.getEditedSubcomponent();
          // removeConnections returns false when nothing was linked, and in that case no events
          // fire.
          if (lvCollective.removeConnections(lvBroker)) {
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvCollective,16));
          }
        } else if (CMPArtifactObjectType.topology == lvAOAElement.getArtifactObjectType() && lvAOASubcomponent == null) {
          //In charge of removing Broker connections

          CMPArtifactAdapter lvCMPSubcomponent = lvRmvChildCommand.getCMPSubcomponent();
          if (lvCMPSubcomponent instanceof ConnectionAdapter) {
            BrokerTopology lvTopology = (BrokerTopology)lvRmvChildCommand.getEditedElement();
            ConnectionAdapter lvConnectionAdapter = (ConnectionAdapter)lvCMPSubcomponent;
            // The connection is found in this model's topology using the adapter's source and
            // target values directly.
            BrokerBrokerConnection lvConnection = this.getBrokerTopology().getConnections(lvConnectionAdapter.getSource(), lvConnectionAdapter.getTarget());
            // The null check means that a connection which is already gone, or was never known, is
            // skipped without events.
            if ((lvConnection != null) && (lvTopology.removeConnection(lvConnection))) {
              // The events name the endpoints stored on the removed connection object.
              this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvConnection.getSource(),16));
              this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvConnection.getTarget(),16));
            }
          }
        }
    }

  /**
   * Batch form of processRemoveChildFromCMP. Endpoints whose connections were actually removed are
   * collected, and code 16 events are fired after all removals.
   */
  protected void processRemoveChildrenFromCMP(ArtifactRemoveChildrenCommand  pvIncomingCommand) {
        final ArtifactRemoveChildrenCommand lvRmvChildrenCommand = pvIncomingCommand;  

        AdministeredObjectAdapter lvAOAElement = lvRmvChildrenCommand.getAOAElement();
        if (CMPArtifactObjectType.collective == lvAOAElement.getArtifactObjectType()) {
          Collective lvCollective = (Collective)lvRmvChildrenCommand.getEditedElement();
          List lvEditedChildren = lvRmvChildrenCommand.getEditedSubcomponents();
          ArrayList lvBkList = new ArrayList(lvEditedChildren.size());
          ListIterator lvI = lvEditedChildren.listIterator();
          Broker lvBroker = null;
          while (lvI.hasNext()) {
            IMBDAElement lvElement = (IMBDAElement)lvI.next();
            if (CMPArtifactObjectType.broker == lvElement.getCMPAdapterType()) {
              lvBroker = (Broker)lvElement;
              // Only brokers whose connections were actually removed are added to the event list.
              if (lvCollective.removeConnections(lvBroker))
                lvBkList.add(lvBroker);
            }
          }
          lvI = lvBkList.listIterator();
          while (lvI.hasNext()) {
            lvBroker = (Broker)lvI.next();
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker,16));
          }
          // The collective's code 16 event fires even when no broker was unlinked.
          this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvCollective,16));
        } else if (CMPArtifactObjectType.topology == lvAOAElement.getArtifactObjectType()) {
          BrokerTopology lvTopology = (BrokerTopology)lvRmvChildrenCommand.getEditedElement();
          List lvCMPChildren = lvRmvChildrenCommand.getCMPSubcomponents();
          ArrayList lvBkList = new ArrayList(lvRmvChildrenCommand.getEditedSubcomponents().size());
          ListIterator lvI = lvCMPChildren.listIterator();
          while (lvI.hasNext()) {
            Object lvCMPSubcomponent = lvI.next();
            if (lvCMPSubcomponent instanceof ConnectionAdapter) {
              ConnectionAdapter lvConnectionAdapter = (ConnectionAdapter)lvCMPSubcomponent;
              BrokerBrokerConnection lvConnection = this.getBrokerTopology().getConnections(lvConnectionAdapter.getSource(), lvConnectionAdapter.getTarget());
              // Missing connections and failed removals are skipped; only removed connections
              // contribute endpoints.
              if ((lvConnection != null) && (lvTopology.removeConnection(lvConnection))) {
                IMBDAElement lvCollective = lvConnection.getSource();
                IMBDAElement lvBroker = lvConnection.getTarget();
                // The contains checks keep each endpoint once, so an element shared by several
                // removed connections gets a single event.
                if (!lvBkList.contains(lvCollective))
                  lvBkList.add(lvCollective);
                if (!lvBkList.contains(lvBroker))
                  lvBkList.add(lvBroker);
              }
            }
          }
          lvI = lvBkList.listIterator();
          Broker lvBroker = null;
          while (lvI.hasNext()) {
            lvBroker = (Broker)lvI.next();
            // Each collected endpoint gets one code 16 event. No event is fired for the topology
            // itself in this branch.
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(lvBroker, 16));
          }
        }

  }


  
  
}
