/*
 * Mirrors the configuration manager's administered objects as a tree of navigable domain elements
 * and keeps that tree in step with connection and command events. A connection event empties the
 * tree. When connected, it rebuilds the tree top-down: topology, then brokers, then message sets
 * and execution groups, then message flows, with topics built recursively. Each new element is
 * paired with its adapter through initEditedArtifact before it is populated, because every
 * populate method finds its adapter again from the element. Command events add or drop single
 * elements, and each change is announced through adminModelChanged. Progress is reported in steps
 * of 5 units per item read.
 */
package com.ibm.etools.mft.admin.ui.model;

import com.ibm.etools.mft.admin.model.AdministeredObjectAdapter;
import com.ibm.etools.mft.admin.model.BrokerAdapter;
import com.ibm.etools.mft.admin.model.CMPAOModel;
import com.ibm.etools.mft.admin.model.CMPAPIPropertyNotInitializedException;
import com.ibm.etools.mft.admin.model.CMPArtifactAdapter;
import com.ibm.etools.mft.admin.model.CMPArtifactObjectType;
import com.ibm.etools.mft.admin.model.CMPConnectionEvent;
import com.ibm.etools.mft.admin.model.CMPConnectionParameters;
import com.ibm.etools.mft.admin.model.CMPMessageReporter;
import com.ibm.etools.mft.admin.model.ConfigManagerAdapter;
import com.ibm.etools.mft.admin.model.ExecutionGroupAdapter;
import com.ibm.etools.mft.admin.model.ICMPAOModel;
import com.ibm.etools.mft.admin.model.MessageFlowAdapter;
import com.ibm.etools.mft.admin.model.MessageSetAdapter;
import com.ibm.etools.mft.admin.model.TopicAdapter;
import com.ibm.etools.mft.admin.model.TopicRootAdapter;
import com.ibm.etools.mft.admin.model.TopologyAdapter;
import com.ibm.etools.mft.admin.model.command.ArtifactAddCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandType;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactSubcomponentCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public class DomainModel extends BAWorkbenchModel {


	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


	public DomainModel(DomainControler domainControler, MBDAElementContainer parent) {
		super(domainControler,parent);
	}


	/**
	 * Rebuilds the tree after a connection change. The domain is captured before reset() and
	 * reused as the parent of the new children.
	 */
	public synchronized void cmpConnectionChange(CMPConnectionEvent event) {

		Trace.traceEnterMethod("DomainModel.cmpConnectionChange(...)");
		Trace.traceInfo("Event="+event);

		CMPAOModel cmpModel = getCMPModel();
		Domain domain = getDomain();

		// Runs before either branch, so the old children are cleared whether the connection came
		// up or went down.
		reset();

		if (event.isConnectionOK()) {

			ConfigManagerAdapter cmpAdapter = cmpModel.getConfigManager();

			if (cmpAdapter != null) {
				try {
					// Pairs the domain with the configuration manager adapter. If this fails, the
					// error is shown and population still goes ahead below.
					cmpModel.initEditedArtifact(domain,cmpAdapter);
				} catch (CMPAPIPropertyNotInitializedException e) {
					CMPMessageReporter.getInstance().displayError(
							e,
							getCMPModel()
					);
				}
				// Runs only when a configuration manager adapter exists. A connected event with no
				// adapter still fires the connected event, but adds no children.
				populateConnectedDomain(domain,cmpAdapter);
			}
			adminModelChanged(new MBDAElementEvent(domain,30));
		}
		else {

			// Adds the fixed child elements without adapters, so nothing is read below them.
			populateNotConnectedDomain(domain);
			adminModelChanged(new MBDAElementEvent(domain,31));
		}
		Trace.traceExitMethod("DomainModel.cmpConnectionChange(...)");
	}


	/**
	 * Translates a control model change into a data structure change.
	 */
	public synchronized void cmpModelChange(IArtifactCommand command) {

		// The superclass sees the command first, even when there is no domain yet and the rest of
		// this method is skipped.
		super.cmpModelChange(command);

		ICMPAOModel cmpModel = command.getCMPModel();


		Domain domain = ((Domain)getDomain());
		// Returns before the enter trace, so no enter or exit trace is written for commands that
		// arrive with no domain.
		if (domain == null) return ;


		Trace.traceEnterMethod("DomainModel.cmpModelChange(...)");
		Trace.traceInfo("Command="+command);
		ArtifactCommandType commandType = command.getCommandType();
		// For a create, the local object for the new subcomponent is chosen by the parent and
		// child types. For example, a topology parent with a broker child gives a new Broker under
		// that topology, and an execution group parent with a message flow child gives an
		// AssignedMessageFlow.
		if ( ArtifactCommandType.create == commandType ) {

			ArtifactCreateCommand createCommand = (ArtifactCreateCommand)command;

			AdministeredObjectAdapter aoaElement = ((ArtifactElementCommand)createCommand).getAOAElement();
			AdministeredObjectAdapter subcomponent = ((ArtifactSubcomponentCommand)createCommand).getAOASubcomponent();


			if (CMPArtifactObjectType.topology == aoaElement.getArtifactObjectType() &&
				CMPArtifactObjectType.broker == subcomponent.getArtifactObjectType()) {

				BrokerTopology topology = (BrokerTopology)((ArtifactElementCommand)createCommand).getEditedElement();
				((ArtifactSubcomponentCommand)createCommand).setEditedSubcomponent(new Broker(topology));
			}
			else if (CMPArtifactObjectType.broker == aoaElement.getArtifactObjectType() &&
					 CMPArtifactObjectType.executiongroup == subcomponent.getArtifactObjectType()) {

				Broker broker = (Broker)((ArtifactElementCommand)createCommand).getEditedElement();
				((ArtifactSubcomponentCommand)createCommand).setEditedSubcomponent(new ExecutionGroup(broker));
			}
			else if (CMPArtifactObjectType.executiongroup == aoaElement.getArtifactObjectType() &&
					 CMPArtifactObjectType.messageflow == subcomponent.getArtifactObjectType()) {

				ExecutionGroup executionGroup = (ExecutionGroup)((ArtifactElementCommand)createCommand).getEditedElement();
				((ArtifactSubcomponentCommand)createCommand).setEditedSubcomponent(new AssignedMessageFlow(executionGroup));
			}

			else if (CMPArtifactObjectType.topic == subcomponent.getArtifactObjectType() ||
					 CMPArtifactObjectType.topic == subcomponent.getArtifactObjectType()) {

				Topic topic = (Topic)((ArtifactElementCommand)createCommand).getEditedElement();
				((ArtifactSubcomponentCommand)createCommand).setEditedSubcomponent(new Topic(topic));
			}


			// Continues only when the command now holds an edited subcomponent. A type pair that
			// matched none of the branches above may leave it unset.
			IMBDAElement element = ((ArtifactSubcomponentCommand)createCommand).getEditedSubcomponent();

			if (element != null) {
				try {
					// The pairing must come before populate, because populate looks the adapter up
					// from the element. A newly created broker, for example, then gets its message
					// sets and execution groups built at once.
					cmpModel.initEditedArtifact(element,subcomponent);
					populate(element);
					adminModelChanged(new MBDAElementEvent(element,12));
					Trace.traceInfo("Created element: "+element);
				} catch (CMPAPIPropertyNotInitializedException e) {
					CMPMessageReporter.getInstance().displayError(
							e,
							cmpModel
					);
				}
			}

		}
		else if ( ArtifactCommandType.delete == commandType ) {

			ArtifactDeleteCommand deleteCommand = (ArtifactDeleteCommand)command;

			AdministeredObjectAdapter subcomponent = deleteCommand.getAOASubcomponent();


			// Brokers, execution groups and message flows are removed from their own parent. The
			// change event is raised on the parent, because the element itself has left the tree.
			if (CMPArtifactObjectType.broker == subcomponent.getArtifactObjectType() ||
				CMPArtifactObjectType.executiongroup == subcomponent.getArtifactObjectType() ||
				CMPArtifactObjectType.messageflow == subcomponent.getArtifactObjectType()) {

				IMBDANavigObject element = deleteCommand.getEditedSubcomponent();
				IMBDANavigContainer parent = element.getParent();
				parent.removeChild(element);
				adminModelChanged(new MBDAElementEvent(parent,13));
				Trace.traceInfo("Deleted element: "+element);
			}

			else if (CMPArtifactObjectType.topic == subcomponent.getArtifactObjectType() ||
					 CMPArtifactObjectType.topic == subcomponent.getArtifactObjectType()) {
				IMBDANavigObject topic = deleteCommand.getEditedSubcomponent();
				IMBDANavigContainer parent = topic.getParent();
				parent.removeChild(topic);
				adminModelChanged(new MBDAElementEvent(parent,13));
				Trace.traceInfo("Deleted topic: "+topic);
			}

		}
		else if ( ArtifactCommandType.update == commandType ) {
	
			// Property updates are handled entirely by the inherited
			// processUpdatePropertiesCommand.
			processUpdatePropertiesCommand((ArtifactUpdatePropertiesCommand)command);
	
		}
		else if ( ArtifactCommandType.add == commandType ) {

			ArtifactAddCommand addCommand = (ArtifactAddCommand)command;

			AdministeredObjectAdapter aoaElement = ((ArtifactElementCommand)addCommand).getAOAElement();
			CMPArtifactAdapter subcomponent = ((ArtifactSubcomponentCommand)addCommand).getCMPSubcomponent();

			// Only a message set added to an execution group is mirrored. Any other add command
			// changes nothing in the tree.
			if (CMPArtifactObjectType.executiongroup == aoaElement.getArtifactObjectType() &&
					subcomponent instanceof MessageSetAdapter) {

				IMessageSetContainer songroup = (IMessageSetContainer) ((ArtifactElementCommand)addCommand).getEditedElement();
				MessageSetAdapter msgsetAdapter = (MessageSetAdapter) subcomponent ;
				// Message sets are matched by name. Adding a name that already exists under the
				// group is only traced, so each name appears at most once from this path.
				AssignedMessageSet existingMsgset = songroup.getMessageSet(msgsetAdapter.getMsgSetName());
				
				if (existingMsgset == null) {

					// Built with its container as parent, in the same way the populate methods
					// attach message sets.
					AssignedMessageSet msgset =	 new AssignedMessageSet(msgsetAdapter.getMsgSetName(),songroup);

					adminModelChanged(new MBDAElementEvent(msgset,12));
					Trace.traceInfo("Created msg set: "+msgset);
				}
				else {
					Trace.traceInfo("Ask to add msg set: "+existingMsgset+" already under "+songroup);
				}
			}

		}
		else if ( ArtifactCommandType.removeChild == commandType ) {

			ArtifactRemoveChildCommand removeChildCommand = (ArtifactRemoveChildCommand)command;

			AdministeredObjectAdapter aoaElement = ((ArtifactElementCommand)removeChildCommand).getAOAElement();
			CMPArtifactAdapter subcomponent = ((ArtifactSubcomponentCommand)removeChildCommand).getCMPSubcomponent();

			
			// Only a message set removed from an execution group is mirrored, again looked up by
			// name.
			if (CMPArtifactObjectType.executiongroup == aoaElement.getArtifactObjectType() &&
					subcomponent instanceof MessageSetAdapter) {

				IMessageSetContainer songroup = (IMessageSetContainer)((ArtifactElementCommand)removeChildCommand).getEditedElement();

				AssignedMessageSet msgset = songroup.getMessageSet(((MessageSetAdapter)subcomponent).getMsgSetName());

				if (msgset != null) {

					((IMBDANavigContainer)songroup).removeChild(msgset);

					adminModelChanged(new MBDAElementEvent(songroup,13));
					Trace.traceInfo("Removed msg set: "+msgset);
				}
				else {
					// When the name is not found, only a trace is written; msgset is null at this
					// point.
					Trace.traceInfo("Ask to remove msg set: "+msgset+" not found under "+songroup);
				}
			}

	    }
		else if (ArtifactCommandType.refresh == commandType) {

			// A refresh rebuilds from the root rather than from the command's element.
			refresh(getRoot());
		}
		Trace.traceExitMethod("DomainModel.cmpModelChange(...)");
	}


	/**
	 * Dispatches on runtime type. TopicsRoot reaches populateTopics through the Topic branch. Any
	 * other element type is ignored without error.
	 */
	public synchronized void populate(IMBDAElement element) throws CMPAPIPropertyNotInitializedException {

		if      (element instanceof Domain) populateDomain((Domain)element);
		else if (element instanceof BrokerTopology) populateTopology((BrokerTopology)element);
		else if (element instanceof Broker) populateBroker((Broker)element);
		else if (element instanceof ExecutionGroup) populateExecutionGroup((ExecutionGroup)element);
		else if (element instanceof Topic) populateTopics((Topic)element);
	}


	public boolean isOfInterest(CMPArtifactObjectType type) {

		// A null type is never of interest. Otherwise true only for the eight artifact kinds this
		// tree mirrors.
		return (type == null) ? false :
        ((CMPArtifactObjectType.configmanager == type)  ||
		 (CMPArtifactObjectType.topology == type)       ||
		 (CMPArtifactObjectType.broker == type)         ||
		 (CMPArtifactObjectType.executiongroup == type) ||
		 (CMPArtifactObjectType.messageflow == type)    ||
		 (CMPArtifactObjectType.messageset == type)     ||
		 (CMPArtifactObjectType.topic == type)          ||
		 (CMPArtifactObjectType.topicroot == type));
	}


	protected void computeRoot() throws CMPAPIPropertyNotInitializedException {
	}


	/**
	 * Returns null when there is no root yet. cmpModelChange relies on this to skip commands
	 * before a domain exists.
	 */
	public Domain getDomain() {

		return (Domain)getRoot();
	}


	private void removeChildren(MBDAElementContainer parent) {

		for (IMBDAElement child : (List<IMBDAElement>)parent.getChildren()) {

	     	if (child instanceof MBDAElementContainer) removeChildren((MBDAElementContainer)child);

			AdministeredObjectAdapter aoa = getCMPModel().getArtifactAdapterFor(child);

		    if (aoa != null)
				getCMPModel().remove(aoa,true);

		}
		parent.getChildren().clear();
	}


	protected void fireRefreshChange(IMBDAElement element) {

		// Uses the same event code as refreshDomain.
		adminModelChanged(new MBDAElementEvent(element,16));
	}


	private synchronized void populateDomain(Domain domainArtifact) {

		// With no configuration manager adapter, the domain gets the same unconnected children
		// that cmpConnectionChange builds for a lost connection.
		ConfigManagerAdapter cmpAdapter = getCMPModel().getConfigManager();

		if (cmpAdapter == null) {

			populateNotConnectedDomain(domainArtifact);
		}
		else {

			populateConnectedDomain(domainArtifact,cmpAdapter);
		}
	}


	/**
	 * The four children are created for their side effect. Their constructors receive the domain,
	 * and the results are not kept.
	 */
	private void populateNotConnectedDomain(Domain domainArtifact) {

        new BrokerTopology(this,domainArtifact);
        new TopicsRoot(this,domainArtifact);
		new Subscriptions(domainArtifact);
		new EventLog(this,domainArtifact);
	}


	private synchronized void populateConnectedDomain(Domain domainArtifact, ConfigManagerAdapter cmpAdapter) {

		reportSubTask(IMBDANavigObjectConstants.READ_DOMAIN_CONTENT);
		reportWorked(5);

        // Only the topology and the topics root are kept, because they are the two children that
        // get paired with adapters and populated below.
        BrokerTopology brokerTopology = new BrokerTopology(this,domainArtifact);
        TopicsRoot topicsRoot = new TopicsRoot(this,domainArtifact);
		new Subscriptions(domainArtifact);
		new EventLog(this,domainArtifact);

		CMPAOModel cmpModel = getCMPModel();

		// Topology and topics are loaded in separate try blocks, so an error in one is reported
		// and the other still loads.
		try {

			TopologyAdapter topologyAdapter = cmpAdapter.getTopology();

			if (topologyAdapter != null) {

				cmpModel.initEditedArtifact(brokerTopology,topologyAdapter);
				populateTopology(brokerTopology);
			}
		} catch (CMPAPIPropertyNotInitializedException e) {
		
			CMPMessageReporter.getInstance().displayError(
					e,
					getCMPModel()
			);
		}

		try {

			TopicRootAdapter topicRootAdapter = cmpAdapter.getTopicRoot();

			if (topicRootAdapter != null) {

				cmpModel.initEditedArtifact(topicsRoot,topicRootAdapter);
				populateTopics(topicsRoot);
			}
		} catch (CMPAPIPropertyNotInitializedException e) {
		
			CMPMessageReporter.getInstance().displayError(
					e,
					getCMPModel()
			);;
		}
	}


	private synchronized void populateTopology(BrokerTopology topology) throws CMPAPIPropertyNotInitializedException {

		reportSubTask(IMBDANavigObjectConstants.READ_TOPOLOGY_CONTENT);
		reportWorked(5);

		CMPAOModel cmpModel = getCMPModel();

		TopologyAdapter topologyAdapter = (TopologyAdapter)cmpModel.getArtifactAdapterFor(topology);
		
		// A topology restricted by the configuration manager yields no brokers. The topology
		// element stays in the tree with no children.
		if (topologyAdapter != null && !topologyAdapter.hasBeenRestrictedByConfigManager()) {

			for (Iterator iter = topologyAdapter.getBrokers().iterator(); iter.hasNext(); ) {

				reportWorked(5);

				BrokerAdapter brkAdapter = (BrokerAdapter)iter.next();

		        // Each broker is paired with its adapter before populateBroker, which would
		        // otherwise find no adapter and add nothing.
		        Broker broker = new Broker(topology);
		    	cmpModel.initEditedArtifact(broker,brkAdapter);
				populateBroker(broker);
			}
		}
	}


	private synchronized void populateBroker(Broker broker) throws CMPAPIPropertyNotInitializedException {

		CMPAOModel cmpModel = getCMPModel();

		BrokerAdapter brkAdapter = (BrokerAdapter)cmpModel.getArtifactAdapterFor(broker);
		
		if (brkAdapter != null && !brkAdapter.hasBeenRestrictedByConfigManager()) {

			// the broker lists its message sets by name
			for (Iterator it = brkAdapter.getMessageSets().iterator(); it.hasNext(); ) {

				reportWorked(5);

				String msgsetName = (String)it.next();
	
				// Broker-level message sets come from plain names. Execution group message sets
				// below come from MessageSetAdapter objects instead.
				new AssignedMessageSet(msgsetName,broker);
			}

			for (Iterator it = brkAdapter.getExecutionGroups().iterator(); it.hasNext(); ) {

				reportWorked(5);

				ExecutionGroupAdapter egAdapter = (ExecutionGroupAdapter)it.next();

				ExecutionGroup executionGroup = new ExecutionGroup(broker);	
				cmpModel.initEditedArtifact(executionGroup,egAdapter);
				// The recursion is depth-first: each execution group is filled completely before
				// the next one is read.
				populateExecutionGroup(executionGroup);
			}
		}
	}
	
	
	private synchronized void populateExecutionGroup(ExecutionGroup executionGroup) throws CMPAPIPropertyNotInitializedException {

		CMPAOModel cmpModel = getCMPModel();

		ExecutionGroupAdapter egAdapter = (ExecutionGroupAdapter)cmpModel.getArtifactAdapterFor(executionGroup);
		
		if (egAdapter != null && !egAdapter.hasBeenRestrictedByConfigManager()) {

			for (Iterator it = egAdapter.getMessageSets().listIterator(); it.hasNext(); ) {

				reportWorked(5);

				MessageSetAdapter msgsetAdapter = (MessageSetAdapter)it.next();

				new AssignedMessageSet(msgsetAdapter.getMsgSetName(),executionGroup);
			}

			for (Iterator it = egAdapter.getMessageFlows().iterator(); it.hasNext(); ) {

				reportWorked(5);

				MessageFlowAdapter mflowAdapter = (MessageFlowAdapter)it.next();

				// Message flows are leaves. They are paired with their adapter but not populated
				// further.
				cmpModel.initEditedArtifact(new AssignedMessageFlow(executionGroup),mflowAdapter);
			}
		}
	}


	private synchronized void populateTopics(Topic topic) throws CMPAPIPropertyNotInitializedException {

		// type 10 is the topics root
		if (topic.getType() == 10) {

			reportSubTask(IMBDANavigObjectConstants.READ_TOPICS_CONTENT);
			reportWorked(5);
		}
		else {
			reportWorked(5);
		}

		CMPAOModel cmpModel = getCMPModel();

		// A null or restricted adapter stops the recursion at this topic.
		TopicAdapter topicAdapter = (TopicAdapter)cmpModel.getArtifactAdapterFor(topic);
		
		if (topicAdapter != null && !topicAdapter.hasBeenRestrictedByConfigManager()) {

			for (Iterator iter = topicAdapter.getChildTopics().iterator(); iter.hasNext(); ) {

				TopicAdapter childTopicAdapter = (TopicAdapter)iter.next();

		        // The child is paired before the recursive call for the same lookup reason as
		        // brokers. Each nested topic level adds another 5 units of progress.
		        Topic newTopic = new Topic(topic);
		        cmpModel.initEditedArtifact(newTopic,childTopicAdapter);

				populateTopics(newTopic);
			}
		}
	}




	public void registerCMPConnectionListener() {

		getCMPModel().registerCMPConnectionListener();
	}


	public void connectToCMP() {

		// Defaults to registering the connection listener after connecting.
		connectToCMP(true);
	}


	public void connectToCMP(boolean pinging) {

		DomainControler dc = getDomainControler();

		// Returns at once when already connected, so the listener is not registered a second time
		// from this path.
		if (dc.isConnected()) return;

		try {
			reportSubTask(IMBDANavigObjectConstants.REQUEST_CONNECTION);
			reportWorked(5);

			dc.connectToCMP();
		}
		catch (CoreException excp) {

			// A failed connection is shown to the user instead of thrown. The listener is still
			// registered afterwards when pinging is true.
			MbdaMessagesUtil.openErrorOnException(excp);
		}

		if (pinging) registerCMPConnectionListener();
	}


	public void disconnectFromCMP(boolean pinging) {

		// The tree is emptied before the controller disconnects.
		reset();
		getDomainControler().disconnectFromCMP(pinging);
	}


	public void reconnectToCMP() throws CoreException {

		reportSubTask(IMBDANavigObjectConstants.REQUEST_CONNECTION);
		reportWorked(5);

		// Unlike connectToCMP, failures here propagate to the caller as CoreException.
		getDomainControler().reconnectToCMP();
	}


	public void dispose() {

		DomainControler dc = getDomainControler();
		// The controller is disposed only while connected.
		if (dc.isConnected()) dc.dispose();
	}


	public void updateProperties(MBDAElement element, ArtifactCommandList cmdList) {

		// The element argument is not used. The whole command list is sent as one.
		sendCommandToCMP(cmdList);
	}


	public void refreshDomain(DomainConnection domainConnection, IFile domainFile) {

		Domain domain = getDomain() ;

		if (domain != null) {

			// New parameters are read from the domain file and given to both the connection and
			// the domain, so the two hold the same object.
			CMPConnectionParameters connectionParameters = new CMPConnectionParameters(domainFile);
			domainConnection.setParameters(connectionParameters);
			domain.setConnectionParameters(connectionParameters);
			// When no domain exists yet, nothing is refreshed and no event fires.
			fireAdminModelChangedInNewThread(new MBDAElementEvent(domain,16));
		}
	}


	public void getAlertedElements(List updatableElements) {

		((MBDAElement)getRoot()).getAlertedElements(updatableElements);
		// The tree's alerts are added first, then the controller's, into the same caller-supplied
		// list.
		getDomainControler().getAlertedElements(updatableElements);
	}


	protected void updateAlertCounters(Object changeEventArgument, boolean lookupUnknownParent) {

		Trace.traceEnterMethod("DomainModel.updateAlertCounters(...)");
		((MBDAElement)getRoot()).resetAlertCounters();
		((MBDAElement)getRoot()).updateAlerts();
		Trace.traceExitMethod("DomainModel.updateAlertCounters(...)");
		
		// The change is announced on a new thread, carrying the caller's argument and lookup flag.
		fireAdminModelChangedInNewThread(
				new MBDAElementEvent(changeEventArgument,11),
				lookupUnknownParent
		);
	}
}
