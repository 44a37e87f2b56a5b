/*
 * Keeps an in-memory tree of a broker domain in step with a configuration manager that is reached
 * through a CMP model. On a connection change the domain root gets topology, topics, subscriptions
 * and event-log children. When a configuration manager is present, the topology and topic branches
 * are then walked recursively, and each new element is bound to its adapter with
 * initEditedArtifact before its own children are read. Commands coming back from the CMP patch the
 * tree one element at a time, and each change is announced as an MBDAElementEvent, either on the
 * calling thread or through the new-thread variant. The recursive walks share one cancellation
 * flag, read through the controller, so a cancel can leave the tree only partly built.
 */
package com.ibm.etools.mft.admin.model;

import com.ibm.etools.mft.admin.model.artifacts.AssignedFlowDependency;
import com.ibm.etools.mft.admin.model.artifacts.AssignedMessageFlow;
import com.ibm.etools.mft.admin.model.artifacts.AssignedMessageSet;
import com.ibm.etools.mft.admin.model.artifacts.Broker;
import com.ibm.etools.mft.admin.model.artifacts.BrokerTopology;
import com.ibm.etools.mft.admin.model.artifacts.Domain;
import com.ibm.etools.mft.admin.model.artifacts.DomainConnection;
import com.ibm.etools.mft.admin.model.artifacts.EventLog;
import com.ibm.etools.mft.admin.model.artifacts.ExecutionGroup;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.IMBDANavigContainer;
import com.ibm.etools.mft.admin.model.artifacts.IMessageSetContainer;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElement;
import com.ibm.etools.mft.admin.model.artifacts.MBDAElementContainer;
import com.ibm.etools.mft.admin.model.artifacts.Subscriptions;
import com.ibm.etools.mft.admin.model.artifacts.Topic;
import com.ibm.etools.mft.admin.model.artifacts.TopicsRoot;
import com.ibm.etools.mft.admin.model.cmp.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.cmp.BrokerAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIException;
import com.ibm.etools.mft.admin.model.cmp.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.cmp.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionEvent;
import com.ibm.etools.mft.admin.model.cmp.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.cmp.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.cmp.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.cmp.ExecutionGroupAdapter;
import com.ibm.etools.mft.admin.model.cmp.ICMPAOModel;
import com.ibm.etools.mft.admin.model.cmp.MessageFlowAdapter;
import com.ibm.etools.mft.admin.model.cmp.MessageFlowDependencyAdapter;
import com.ibm.etools.mft.admin.model.cmp.MessageSetAdapter;
import com.ibm.etools.mft.admin.model.cmp.TopicAdapter;
import com.ibm.etools.mft.admin.model.cmp.TopicRootAdapter;
import com.ibm.etools.mft.admin.model.cmp.TopologyAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.RefreshEditorCommand;
import com.ibm.etools.mft.admin.model.event.MBDAElementEvent;
import com.ibm.etools.mft.admin.ui.MBDAMessageDialog;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * Domain model, it holds the Domain in memory information. 
 */
public class DomainModel extends BAWorkbenchModel
{

  public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";


    /*
     * Constructor for DomainModel.
     * @param controler
     * @param parent
     */
    public DomainModel(DomainControler controler, MBDAElementContainer parent)
    {
        super(controler, parent);
    }

    /**
     * Connection state has changed.
     */
    public synchronized void cmpConnectionChange(CMPConnectionEvent anEvent)
    {
        // Synchronized on the model like the populate methods, so a connection change and a tree
        // walk on this model cannot run at the same time.
        Trace.traceEnterMethod("DomainModel.cmpConnectionChange(...)");
        Trace.traceInfo("Event=" + anEvent);
        // The CMP model and the domain are fetched before reset() runs, and that same domain
        // object is then repopulated on either branch below.
        CMPAOModel cmpaoModel= getCMPModel();
        Domain domain= getDomain();
        reset();
        if (anEvent.isConnectionOK())
        {
            ConfigManagerAdapter cmanager= cmpaoModel.getConfigManager();
            if (cmanager!=null)
            {
                try
                {
                    // If the configuration manager's properties cannot be read, the error is shown
                    // to the user, but population still goes on below with the same adapter.
                    cmpaoModel.initEditedArtifact(domain, cmanager);
                }
                catch (CMPAPIPropertyNotInitializedException exception)
                {
                    CMPMessageReporter.getInstance().displayError(exception, getCMPModel());
                }
                // Only reached with a non-null configuration manager; otherwise the domain is left
                // with no children at all on this branch.
                populateConnectedDomain(domain, cmanager);
            }
            // Event code 30 is fired on the connected branch even when there was no configuration
            // manager and nothing was populated.
            adminModelChanged(new MBDAElementEvent(domain, 30));
        }
        else
        {
            // With no connection the domain still gets its four local children, but none of them
            // is bound to an adapter, so none of them has content read from the CMP.
            populateNotConnectedDomain(domain);
            adminModelChanged(new MBDAElementEvent(domain, 31));
        }
        Trace.traceExitMethod("DomainModel.cmpConnectionChange(...)");
      }

    /*
     * Discover children fully.
     */
    public synchronized void populate(IMBDAElement element) throws CMPAPIPropertyNotInitializedException
    {
        // Dispatch is by runtime type. populateConnectedDomain hands a TopicsRoot to
        // populateTopics, so any Topic subtype lands in the last branch. Elements of any other
        // type, such as AssignedMessageFlow, are ignored without error.
        if (element instanceof Domain)
        {
            populateDomain((Domain)element);
        }
        else
        if (element instanceof BrokerTopology)
        {
            populateTopology((BrokerTopology)element);
        }
        else
        if (element instanceof Broker)
        {
            populateBroker((Broker)element);
        }
        else
        if (element instanceof ExecutionGroup)
        {
            populateExecutionGroup((ExecutionGroup)element);
        }
        else
        if (element instanceof Topic)
        {
            populateTopics((Topic) element);
        }
    }

    /**
     * Returns the administered object model type.
     * Here any type which is of interest for this class.
     * (case of TitleMessageModel implementation).
     */
    public boolean isOfInterest(CMPArtifactObjectType type)
    {
        // A null type gives false. Otherwise only the nine listed artifact types are accepted,
        // each compared with == against the shared CMPArtifactObjectType constants.
        if (type!=null)
        {
            if (CMPArtifactObjectType.configmanager==type
            || CMPArtifactObjectType.topology==type
            || CMPArtifactObjectType.broker==type
            || CMPArtifactObjectType.executiongroup==type
            || CMPArtifactObjectType.messageflow==type
            || CMPArtifactObjectType.messageset==type
            || CMPArtifactObjectType.flowdependency==type
            || CMPArtifactObjectType.topic==type
            || CMPArtifactObjectType.topicroot==type)
            {
               return true;
            }
        }
        return false;
    }

    /*
     * Computes the Domain root element.
     * Not used here because populate is redefined.
     */
    protected void computeRoot() throws CMPAPIPropertyNotInitializedException
    {
    }

    /**
     * Returns the Domain element.
     */
    public Domain getDomain()
    {
       // The cast throws ClassCastException if the root held by the parent model is not a Domain.
       return (Domain)getRoot();
    }

    /*
     * Send notification to the domain editors model change.
     */
    protected void fireRefreshChange(IMBDAElement element)
    {
    	// Fires event code 16 on the calling thread, whereas refreshDomain fires the same code
    	// through the new-thread path.
    	adminModelChanged(new MBDAElementEvent(element, 16));
    }

    ///////////////////////////////////////////////////////////////////////////
    // private refresh sequence methods
    ///////////////////////////////////////////////////////////////////////////
    /*
     * Discover Domain children fully.
     */
    private synchronized void populateDomain(Domain root) 
    {
        // A null configuration manager is treated as a disconnected domain, so only local children
        // are built and no CMP content is read.
        ConfigManagerAdapter cmanager= getCMPModel().getConfigManager();
        if (cmanager==null) populateNotConnectedDomain(root);
         else  populateConnectedDomain(root, cmanager);
    }

    /*
     * Discover Domain children :
     * topology, topics, subscriptions commands & files.
     */
    private void populateNotConnectedDomain(Domain root) 
    {
        // Domain name
        computeDomainName(root);
        // Topology
        new BrokerTopology(this, root);
        // Topics
        new TopicsRoot(this, root);
        // Subscriptions
        new Subscriptions(root);
        // Commands
        new EventLog(this, root);
    }

    /*
     * Discover Domain children :
     * topology, subscriptions, topics.
     */
    private synchronized void populateConnectedDomain(Domain root, ConfigManagerAdapter cmanager)
    {
        // Cancellation is checked before any child is built and again before the topology and
        // topic phases. A cancel in between leaves the domain with its children but without
        // topology or topic content.
        if (isConnectionCanceled()) return;
        // Progress is reported as a sub-task label plus 5 units. Every element read further down
        // adds another 5 units.
        reportSubTask(READ_DOMAIN_CONTENT);
        reportWorked(5);
        // Domain name
        computeDomainName(root);
        // Topology
        BrokerTopology topology= new BrokerTopology(this, root);
        // Topics
        TopicsRoot topics= new TopicsRoot(this, root);
        // Subscriptions
        new Subscriptions(root);
        // Commands
        new EventLog(this, root);
        CMPAOModel cmpaoModel= getCMPModel();
       
        // Populate topology part.
        if (isConnectionCanceled()) return;
        // Each phase has its own catch. A property failure anywhere in the topology walk, even in
        // one broker deep in the loop, abandons the rest of the topology, but the topics phase
        // still runs.
        try
        {
            TopologyAdapter topologyAdapter= cmanager.getTopology();
            if (topologyAdapter!=null)
            {
                // initEditedArtifact is called before populateTopology. populateTopology fetches
                // the adapter for the element with getArtifactAdapterFor and does nothing when
                // that returns null.
                cmpaoModel.initEditedArtifact(topology, topologyAdapter);
                populateTopology(topology);
            }
        }
        catch (CMPAPIPropertyNotInitializedException exception)
        {
            CMPMessageReporter.getInstance().displayError(exception, getCMPModel());
        }
        // Populate topics part.
        if (isConnectionCanceled()) return;
        try
        {
            TopicRootAdapter topicRootAdapter= cmanager.getTopicRoot();
            if (topicRootAdapter!=null)
            {
                // The TopicsRoot is bound to the topic-root adapter and then walked as a Topic, so
                // the same recursive populateTopics handles the root and every subtopic.
                cmpaoModel.initEditedArtifact(topics, topicRootAdapter);
                populateTopics(topics);
            }
        }
        catch (CMPAPIPropertyNotInitializedException exception)
        {
            CMPMessageReporter.getInstance().displayError(exception, getCMPModel());
        }
    }

    /*
     * Discover topology fully
     * and all the executing application instances on it.
     */
    private synchronized void populateTopology(BrokerTopology topology) throws CMPAPIPropertyNotInitializedException
    {
        // Each level checks for cancellation on entry and in its loop condition. A cancel stops
        // the walk at the next element, and no exception is thrown.
        if (isConnectionCanceled()) return;
        reportSubTask(IMBDANavigObjectConstants.READ_TOPOLOGY_CONTENT);
        reportWorked(5);
        CMPAOModel cmpaoModel= getCMPModel();
        TopologyAdapter topologyAAdapter= (TopologyAdapter)cmpaoModel.getArtifactAdapterFor(topology);
        // An adapter restricted by the configuration manager gives the element no children, just
        // as a missing adapter does.
        if (topologyAAdapter!=null && !topologyAAdapter.hasBeenRestrictedByConfigManager())
        {
            Iterator iterator= topologyAAdapter.getBrokers().iterator();
            while (iterator.hasNext() && !isConnectionCanceled())
            {
               // Each broker adds 5 units before it is walked. A topology with 3 brokers reports 5
               // + 3×5 = 20 units, plus whatever the brokers' groups and flows add.
               reportWorked(5);
               BrokerAdapter brokerAAdapter= (BrokerAdapter)iterator.next();
               // Each broker is created under the topology, bound to its adapter and walked at
               // once. The walk is depth-first, so all of one broker's groups and flows are read
               // before the next broker is created.
               Broker broker= new Broker(topology);
               cmpaoModel.initEditedArtifact(broker, brokerAAdapter);                 
               populateBroker(broker);
            }
        }
    }

    /*
     * Discover a broker.
     * All the children application instances, their children etc...
     */
    private synchronized void populateBroker(Broker broker) throws CMPAPIPropertyNotInitializedException
    {
        if (isConnectionCanceled()) return;
        CMPAOModel cmpaoModel= getCMPModel();
        // Same pattern as populateTopology: no adapter or a restricted adapter leaves the broker
        // without execution groups.
        BrokerAdapter brokerAAdapter= (BrokerAdapter)cmpaoModel.getArtifactAdapterFor(broker);
        if (brokerAAdapter!=null && !brokerAAdapter.hasBeenRestrictedByConfigManager())
        {
            Iterator iterator= brokerAAdapter.getExecutionGroups().iterator();
            while (iterator.hasNext() && !isConnectionCanceled())
            {
                reportWorked(5);
                ExecutionGroupAdapter applInstAAdapter= (ExecutionGroupAdapter)iterator.next();
                ExecutionGroup appInst= new ExecutionGroup(broker);
                cmpaoModel.initEditedArtifact(appInst, applInstAAdapter);
                // Recurses straight into the new group, so its flows and sets or dependencies are
                // built before the next group.
                populateExecutionGroup(appInst);
            }
        }
    }

    /*
     * Discover a appInst fully.
     * All the children message flows instances, their children etc...
     */
    private synchronized void populateExecutionGroup(ExecutionGroup appInst) throws CMPAPIPropertyNotInitializedException
    {
        if (isConnectionCanceled()) return;
        CMPAOModel cmpaoModel= getCMPModel();
        // The adapter is looked up from the element, so the group must already be bound by
        // initEditedArtifact, as populateBroker and processCreateFromCMP do.
        ExecutionGroupAdapter applInstAAdapter= (ExecutionGroupAdapter)cmpaoModel.getArtifactAdapterFor(appInst);
        if (applInstAAdapter!=null && !applInstAAdapter.hasBeenRestrictedByConfigManager())
        {
            //  Populate message flows
            Iterator iterator= applInstAAdapter.getMessageFlows().iterator();
            while (iterator.hasNext() && !isConnectionCanceled())
            {
                reportWorked(5);
                MessageFlowAdapter messageFlowAAdapter= (MessageFlowAdapter)iterator.next();
                // Message flows are leaves here. They are bound to their adapters but not walked
                // further.
                cmpaoModel.initEditedArtifact(
                  new AssignedMessageFlow(appInst), messageFlowAAdapter);
            }
            //  Populate message sets (before V6) or flow dependencies (V6 and later)
            if (cmpaoModel.getConfigManager().isBeforeV6())
            {
                // Which child list is read depends on the configuration manager's isBeforeV6
                // answer. One case reads message sets and the other reads flow dependencies, never
                // both for one group.
                Iterator listIterator= applInstAAdapter.getMessageSets().listIterator();
                while (listIterator.hasNext() && !isConnectionCanceled())
                {
                    reportWorked(5);
                    MessageSetAdapter messageSetAAdapter= (MessageSetAdapter)listIterator.next();
                    // A message set whose name is already under the group is skipped, so duplicate
                    // names in the adapter list give one child. For names A, B, A only two sets
                    // are created.
                    if (appInst.getMessageSet(messageSetAAdapter.getName())==null)
                        new AssignedMessageSet(appInst).init(messageSetAAdapter);
                }
            }
            else
            {
                Iterator listIterator= applInstAAdapter.getMessageFlowDependencies().listIterator();
                while (listIterator.hasNext() && !isConnectionCanceled())
                {
                    reportWorked(5);
                    MessageFlowDependencyAdapter flowDependencyAdapter= (MessageFlowDependencyAdapter)listIterator.next();
                    // Flow dependencies are matched by full name, not short name, and follow the
                    // same skip-if-present rule.
                    if (appInst.getFlowDependency(flowDependencyAdapter.getFullName())==null)
                        new AssignedFlowDependency(appInst).init(flowDependencyAdapter);
                }
            }
        }
    }

    /*
     * Discover topics fully.
     * All topics inside topics folder
     */
    private synchronized void populateTopics(Topic topic) throws CMPAPIPropertyNotInitializedException
    {
        if (isConnectionCanceled()) return;
        // Populate real subtopics
        if (topic.getType()==10)
        {
            // Only a topic whose type code is 10 reports the topics sub-task label. Every topic at
            // any depth adds 5 units of work.
            reportSubTask(IMBDANavigObjectConstants.READ_TOPICS_CONTENT);
            reportWorked(5);
        }
        else
        {
            reportWorked(5);
        }
        CMPAOModel cmpaoModel= getCMPModel();
        TopicAdapter topicAAdapter= (TopicAdapter)cmpaoModel.getArtifactAdapterFor(topic);
        // No adapter or a restricted adapter stops the recursion at this topic.
        if (topicAAdapter!=null && !topicAAdapter.hasBeenRestrictedByConfigManager())
        {
            Iterator iterator= topicAAdapter.getChildTopics().iterator();
            while (iterator.hasNext() && !isConnectionCanceled())
            {
                TopicAdapter childTopicAAdapter= (TopicAdapter) iterator.next();
                Topic childTopic= new Topic(topic);
                cmpaoModel.initEditedArtifact(childTopic, childTopicAAdapter);
                // Recursion depth follows the depth of the topic tree. Each child is bound to its
                // adapter before its own children are read.
                populateTopics(childTopic);
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////
    // Connection services methods.
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Registers to notification of connect/disconnect to CMP.
     */
    public void registerCMPConnectionListener()
    {
        // Delegates to the CMP model; this model keeps no listener state of its own.
        this.getCMPModel().registerCMPConnectionListener();
    }

    /**
     * Connect to the CMP (if not already connected), using saved parameters.
     * @throws CMPAPIException
     */
    public void connectToCMP() throws CMPAPIException
    {
        // The no-argument form always asks for listener registration after a new connection.
        this.connectToCMP(true);
    }
    
    /**
     * Connect to the CMP (if not already connected), using saved parameters.
     * @param hasPossibilityToCancel if true, registers the connection listener
     * @throws CMPAPIException
     */
    public void connectToCMP(boolean hasPossibilityToCancel) throws CMPAPIException
    {
        DomainControler controler= getDomainControler();
        // If the controller already reports a connection, nothing happens, including no listener
        // registration and no progress report.
        if (!controler.isConnected())
        {
            reportSubTask(DomainModel.REQUEST_CONNECTION);
            reportWorked(5);  
            // Connection.
            controler.connectToCMP();
            // Listener on connection events.
            if (hasPossibilityToCancel)registerCMPConnectionListener();
        }
    }

    /**
     * Disconnect from the CMP.
     * @param force a flag indicating if the disconnection must be forced
     */
    public void disconnectFromCMP(boolean force)
    {
        // Clean model
        reset();
        // Disconnect
        DomainControler controler= getDomainControler();
        // The tree has just been reset above, before the controller is asked to disconnect. The
        // force flag is passed on unchanged.
        controler.disconnectFromCMP(force);
    }
    
    /**
     * Reconnect to the CMP.
     * @throws CMPAPIException
     */
    public void reconnectToCMP() throws CMPAPIException
    {
    	// Progress is reported before reconnecting. Unlike connectToCMP, there is no isConnected
    	// check here and no listener registration.
    	this.reportSubTask(DomainModel.REQUEST_CONNECTION);
    	this.reportWorked(5);  
        
    	// Reconnect.
        DomainControler controler= getDomainControler();
        controler.reconnectToCMP();
    }

    /**
     * Dispose resources loaded during execution.
     */
    public void dispose()
    {
        DomainControler controler= getDomainControler();
        // The controller is disposed only while it reports a connection; otherwise this call
        // releases nothing.
        if (controler.isConnected()) controler.dispose();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Writing to CMP.
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Updates the properties.
     */
    public void updateProperties(MBDAElement element, ArtifactCommandList commandList)
    {
        //  Send command to controller.
        sendCommandToCMP(commandList);
    }

    ///////////////////////////////////////////////////////////////////////////
    // Domain root refresh methods.
    ///////////////////////////////////////////////////////////////////////////

    /*
     * Refresh the Model according to the given one.
     */
    public void refreshDomain(DomainConnection connection, IFile domainConnectionFile)
    {
        // With no domain root the call does nothing, and the connection file is not read.
        Domain domain= getDomain();
        if (domain!=null)
        {
            // Update new domain parameters.
            CMPConnectionParameters parameters= new CMPConnectionParameters(domainConnectionFile);
            // Both the connection and the domain receive the parameters read from the given file
            // before the refresh event is fired.
            connection.setParameters(parameters);
            domain.setConnectionParameters(parameters);
            // Fire fully refreshed event to model listener (no need for other refresh).
            this.fireAdminModelChangedInNewThread(new MBDAElementEvent(domain, 16));
        }
   }

    ////////////////////////////////////////////////////////////////////////////
    // Alerted elements
    ////////////////////////////////////////////////////////////////////////////
    /**
     * Collects the alerted elements into the given list.
     */
    public void getAlertedElements(List list)
    {
        // The root element's alerts are appended first, then the controller's, into the caller's
        // list; the list is not cleared here.
        getRoot().getAlertedElements(list);
        getDomainControler().getAlertedElements(list);
    }

    /**
     * Compute the alerts on all domain elements.
     */
    protected void updateAlertCounters(Object source, boolean newThread)
    {
        // resetAlertCounters runs before updateAlerts on the root, and the event is fired only
        // after both have run.
        Trace.traceEnterMethod("DomainModel.updateAlertCounters(...)");
        // Compute alerts from CMP values.
        getRoot().resetAlertCounters();
        getRoot().updateAlerts();
        // fire event for CMP elements changes
        Trace.traceExitMethod("DomainModel.updateAlertCounters(...)");
        // Event code 11 carries the caller's source, not the root. newThread is passed on to
        // choose how the event is fired.
        fireAdminModelChangedInNewThread(new MBDAElementEvent(source, 11), newThread);
    }

    ///////////////////////////////////////////////////////////////////////////////
    // CMP commands processors.
    ///////////////////////////////////////////////////////////////////////////////
    /**
     * Processes the add child Command.
     */
    protected void processAddChildFromCMP(ArtifactAddChildCommand command)
    {
        // Only an execution-group parent is handled. Add-child commands for any other parent type
        // fall through and change nothing.
        CMPAOModel cmpaoModel= command.getCMPModel();
        AdministeredObjectAdapter parentAAdapter= command.getAOAElement();
        CMPArtifactAdapter childAAdapter= command.getCMPSubcomponent();
        // add flow dependency/message set to an application instance. 
        if (CMPArtifactObjectType.executiongroup==parentAAdapter.getArtifactObjectType())
        {
            // add message set
            if (childAAdapter instanceof MessageSetAdapter)
            {
                // In this branch the edited element is cast to IMessageSetContainer, while the
                // flow-dependency branch casts it to ExecutionGroup.
                IMessageSetContainer parent= (IMessageSetContainer)command.getEditedElement();
                MessageSetAdapter messageSetAdapter= (MessageSetAdapter)childAAdapter;
                try
                {
                    AssignedMessageSet messageSet= parent.getMessageSet(messageSetAdapter.getName());  
                    // An add for a name already under the parent only writes a trace, so a
                    // repeated command still leaves one child. Event code 12 is fired only for a
                    // newly created set.
                    if (messageSet==null)
                    {
                        AssignedMessageSet newChild= new AssignedMessageSet(parent);
                        newChild.init(messageSetAdapter);
                        adminModelChanged(new MBDAElementEvent(newChild, 12));
                        Trace.traceInfo("Created msg set: "+newChild);
                    }
                    else
                    {
                        Trace.traceInfo("Ask to add msg set: "+messageSet+" already under "+parent);
                    }

                }
                catch (CMPAPIPropertyNotInitializedException exception)
                {
                    CMPMessageReporter.getInstance().displayError(exception, cmpaoModel);
                }
            }
            // add flow dependency
            else
            if (childAAdapter instanceof MessageFlowDependencyAdapter)
            {
                MessageFlowDependencyAdapter flowDependencyAdapter= (MessageFlowDependencyAdapter)childAAdapter;
                try
                {
                    ExecutionGroup parent= (ExecutionGroup)command.getEditedElement();
                    // The lookup uses the full name, matching the rule used in
                    // populateExecutionGroup, so a dependency read at connect time is not added
                    // twice.
                    AssignedFlowDependency flowDependency= parent.getFlowDependency(flowDependencyAdapter.getFullName());  
                    if (flowDependency==null)
                    {
                        AssignedFlowDependency newChild= new AssignedFlowDependency(parent);
                        newChild.init(flowDependencyAdapter);
                        adminModelChanged(new MBDAElementEvent(newChild, 12));
                        Trace.traceInfo("Created flow dependency: "+newChild);
                    }
                    else
                    {
                        Trace.traceInfo("Ask to add flow dependency: "+flowDependency+" already under "+parent);
                    }
                }
                catch (CMPAPIPropertyNotInitializedException exception)
                {
                    CMPMessageReporter.getInstance().displayError(exception, cmpaoModel);
                }
            }
        }
    }

    /**
     * Processes the create Command.
     */
    protected void processCreateFromCMP(ArtifactCreateCommand command)
    {
        // The child model element is chosen from the pair of adapter types. A topology parent with
        // a broker child gives new Broker(topology), a broker with an execution group gives an
        // ExecutionGroup, and an execution group with a message flow gives an AssignedMessageFlow.
        ICMPAOModel cmpaoModel= command.getCMPModel();
        AdministeredObjectAdapter parentAAdapter= command.getAOAElement();
        AdministeredObjectAdapter childAAdapter= command.getAOASubcomponent();

        // Create a Broker
        if (CMPArtifactObjectType.topology==parentAAdapter.getArtifactObjectType()
        && CMPArtifactObjectType.broker==childAAdapter.getArtifactObjectType())
        {
            BrokerTopology topology= (BrokerTopology)command.getEditedElement();
            command.setEditedSubcomponent(new Broker(topology));
        }
        else
        if (CMPArtifactObjectType.broker==parentAAdapter.getArtifactObjectType()
        && CMPArtifactObjectType.executiongroup==childAAdapter.getArtifactObjectType())
        {
            Broker broker= (Broker)command.getEditedElement();
            command.setEditedSubcomponent(new ExecutionGroup(broker));
        }
        else
        if (CMPArtifactObjectType.executiongroup==parentAAdapter.getArtifactObjectType()
        && CMPArtifactObjectType.messageflow==childAAdapter.getArtifactObjectType())
        {
            ExecutionGroup appinstance= (ExecutionGroup)command.getEditedElement();
            command.setEditedSubcomponent(new AssignedMessageFlow(appinstance));
        }
        else
        if (CMPArtifactObjectType.topic==childAAdapter.getArtifactObjectType()
         || CMPArtifactObjectType.topic==childAAdapter.getArtifactObjectType())
        {
            // A topic child is created under the edited element whatever the parent adapter type
            // is, so the edited element is cast to Topic.
            Topic topic= (Topic)command.getEditedElement();
            command.setEditedSubcomponent(new Topic(topic));
        }

        // Initialize the new element and its content.
        IMBDAElement child= command.getEditedSubcomponent();
        // child is whatever the command now holds; when it is null, nothing is initialised or
        // announced. populate then reads the new element's whole subtree, so a new broker arrives
        // with its groups, flows and sets or dependencies.
        if (child!=null)
        {
            try
            {
                cmpaoModel.initEditedArtifact(child, childAAdapter);
                populate(child);
                adminModelChanged(new MBDAElementEvent(child, 12));
                Trace.traceInfo("Created element: "+child);
            }
            catch (CMPAPIPropertyNotInitializedException exception)
            {
                // On a property failure the error is shown and event code 12 is not fired, but the
                // element already built stays attached to the command.
                CMPMessageReporter.getInstance().displayError(exception, cmpaoModel);
            }
        }
    }

    /**
     * Processes the delete Command.
     */
    protected void processDeleteFromCMP(ArtifactDeleteCommand command)
    {
        // Only brokers, execution groups, message flows and topics are removed here. Message sets
        // and flow dependencies are removed through processRemoveChildFromCMP.
        AdministeredObjectAdapter childAAdapter= command.getAOASubcomponent();
        // Remove it from the parent.
        if (CMPArtifactObjectType.broker==childAAdapter.getArtifactObjectType()
        || CMPArtifactObjectType.executiongroup==childAAdapter.getArtifactObjectType()
        || CMPArtifactObjectType.messageflow==childAAdapter.getArtifactObjectType()
        || CMPArtifactObjectType.topic==childAAdapter.getArtifactObjectType())
        {
            IMBDAElement element= command.getEditedSubcomponent();
            IMBDANavigContainer parent= element.getParent();
            // Event code 13 is fired on the parent only when removeChild reports a removal. The
            // trace line is written either way.
            if (parent.removeChild(element))
            {
                adminModelChanged(new MBDAElementEvent(parent, 13));
            }
            Trace.traceInfo("Deleted element: "+element);
        }
     }

    /**
     * Processes a Refresh Command.
     * (Always on the Domain element)
     */
    protected void processRefreshFromCMP(RefreshEditorCommand refreshCommand)
    {
        // Every refresh command rebuilds from the root, whatever element it names.
        refresh(getRoot());
    }

    /**
     * Processes the remove child Command.
     */
    protected void processRemoveChildFromCMP(ArtifactRemoveChildCommand command)
    {
        // Mirrors processAddChildFromCMP: only an execution-group parent is handled, and the child
        // is found by name or by full name.
        CMPAOModel cmpaoModel= command.getCMPModel();
        AdministeredObjectAdapter parentAAdapter= command.getAOAElement();
        CMPArtifactAdapter childAAdapter= command.getCMPSubcomponent();
        // remove message set/flow dependency from app inst
        if (CMPArtifactObjectType.executiongroup==parentAAdapter.getArtifactObjectType())
        {
            // Upon a message set
            if (childAAdapter instanceof MessageSetAdapter)
            {
                IMessageSetContainer parent= (IMessageSetContainer)command.getEditedElement();
                MessageSetAdapter messageSetAdapter= (MessageSetAdapter)childAAdapter;
                try
                {
                    AssignedMessageSet messageSet= parent.getMessageSet(messageSetAdapter.getName());  
                    // Event code 13 is fired only when the child is found and removeChild reports
                    // success. A missing child only writes a trace.
                    if (messageSet!=null)
                    {
                        if (parent.removeChild(messageSet))
                            adminModelChanged(new MBDAElementEvent(parent, 13));
                        Trace.traceInfo("Removed msg set: "+messageSet);
                    }
                    else
                    {
                        Trace.traceInfo("Ask to remove msg set: "+messageSet+" not found under "+parent);
                    }

                }
                catch (CMPAPIPropertyNotInitializedException exception)
                {
                    CMPMessageReporter.getInstance().displayError(exception, cmpaoModel);
                }
            }
            // Upon a flow dependency
            else
            if (childAAdapter instanceof MessageFlowDependencyAdapter)
            {
                MessageFlowDependencyAdapter flowDependencyAdapter= (MessageFlowDependencyAdapter)childAAdapter;
                try
                {
                    ExecutionGroup parent= (ExecutionGroup)command.getEditedElement();
                    // Matched by full name, the same key used when the dependency was added.
                    AssignedFlowDependency flowDependency= parent.getFlowDependency(flowDependencyAdapter.getFullName());  
                    if (flowDependency!=null)
                    {
                        if (parent.removeChild(flowDependency))
                            adminModelChanged(new MBDAElementEvent(parent, 13));
                        Trace.traceInfo("Removed flow dependency: "+parent);
                    }
                    else
                    {
                        Trace.traceInfo("Ask to remove flow dependency: "+flowDependency+" not found under "+parent);
                    }
                }
                catch (CMPAPIPropertyNotInitializedException exception)
                {
                    CMPMessageReporter.getInstance().displayError(exception, cmpaoModel);
                }
            }
        }
    }

    /**
     * Processes the update properties Command.
     */
    protected void processUpdatePropertiesFromCMP(ArtifactUpdatePropertiesCommand command)
    {
        // Refresh edited object and properties view.
        IMBDAElement element= command.getEditedElement();
        // The element is updated from the command first. A Domain then re-runs the name
        // reconciliation, which may open a dialog and save the connections.
        command.updateEditedElement(element);
        if (element instanceof Domain)
        {
            computeDomainName((Domain)element);
        }
        //  Send specific model event to inform on alert structural update
        if (command.containsProperty("object.runstate")
         || command.containsProperty("messageflow.usertrace"))
        {
            // Send event to refresh editor/properties
            fireAdminModelChangedInNewThread(new MBDAElementEvent(element, 16));
            // Send event to update alerts
            adminModelChanged(new MBDAElementEvent(element, 11));
        }
        else
        {
            // A change to any other property fires only event code 16, on the calling thread. A
            // change that includes object.runstate or messageflow.usertrace fires 16 on a new
            // thread and then 11 on this thread.
            adminModelChanged(new MBDAElementEvent(element, 16));
        }
        Trace.traceInfo("Updated properties:");
        Trace.traceInfo("\telement=    "+element);
        Trace.traceInfo("\tproperties= "+command);
    }
    
    /*
     * Computes the domain name in case it has changed on the CMP and saves it into the domain connections.
     */
    protected void computeDomainName(Domain domain)
    {
        // Traced with saved name S and live name L: S empty and L "D1" saves "D1" to every
        // matching connection; S "D1" and L empty renames the domain to "D1" without saving; S
        // equal to L returns; S "D1" and L "D2" shows a dialog, then saves "D2", so the live name
        // wins. With both empty, nothing changes.
        CMPConnectionParameters parameters= domain.getConnectionParameters();
        String connectionDomainName= parameters.getDomainName();
        String currentDomainName= domain.getName();
        //  Connection domain name unknown
        if ("".equals(connectionDomainName))
        {
            if (!"".equals(currentDomainName)) 
            {
                parameters.setDomainName(currentDomainName);
                updateDomainConnections(parameters);
            }
        }
        //  CMP domain name undefined
        else
        if ("".equals(currentDomainName))
        {
            domain.setName(connectionDomainName);
        }
        else
        //  Domain name has not changed.
        if (connectionDomainName.equals(currentDomainName))
        {
            return;
        }
        else
        {
            MBDAMessageDialog.openInformation(AdminConsolePluginUtil.getTitleMessagePlugin(),
                MBDAModelMessages.getInstance().format("MBDATreeObject.statusmsg.domain.model.name.change",connectionDomainName,currentDomainName));
            parameters.setDomainName(currentDomainName);
            updateDomainConnections(parameters);
        }
    }
    
    /*
     * Updates all the domain connections containing the same saved parameters.
     */
    protected void updateDomainConnections(CMPConnectionParameters newParameters)
    {
        // Every connection whose parameters BAResourcesModel matches to newParameters gets the new
        // domain name and is saved to its own file.
        String newDomainName= newParameters.getDomainName();
        BAResourcesModel model= BAResourcesModel.getInstance();
        List domainconnections= model.getDomainConnectionsWithSameParameters(newParameters);
        Iterator iterator= domainconnections.iterator();
        while (iterator.hasNext())
        {
            DomainConnection connection= (DomainConnection)iterator.next();
            CMPConnectionParameters parameters= connection.getParameters();
            parameters.setDomainName(newDomainName);
            // Each connection's parameters are saved to that connection's own file, so several
            // files can be rewritten by one rename.
            parameters.save(connection.getFile(), null);
        }
    }

    /*
     * Returns true if the connection has been cancelled.
     */
    protected boolean isConnectionCanceled()
    {
        // One flag, held by the artifacts controller, is shared by every populate method, so a
        // single cancel stops all the walks.
        return getDomainControler().getArtifactsControler().isConnectionCanceled();
    }

}
