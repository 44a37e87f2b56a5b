/*
 * Dispatches driver commands by type and keeps per-client state: registered test scopes in a
 * TestScopeManager, monitors and the current runtime context in an MBMonitorSession, and queued
 * events in an EventManager. Registering a scope marks the client started and creates its
 * monitors. A send-response for an interactive input node queues a StartEvent, stores a new
 * MBRuntimeContext in the session and schedules a SendMessageOperationJob. A get-events command
 * copies the client's queued events into the command. endEvent runs on a stop command, or when
 * that job reports an end or an exception. It marks the client stopped, queues an EndEvent, sets
 * the ending flag read by MBCommChannel, and removes monitors and the client's scopes.
 */
package com.ibm.etools.mft.unittest.core.commchannel.mb;

import com.ibm.etools.mft.unittest.common.flow.flowunittest.FlowTestScope;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InteractiveInputNodeInvocationEvent;
import com.ibm.etools.mft.unittest.common.flow.flowunittest.InvokeInputNodeCommand;
import com.ibm.etools.mft.unittest.core.commchannel.jobs.SendMessageOperationJob;
import com.ibm.etools.mft.unittest.core.mq.DequeueMessagePollerHelper;
import com.ibm.wbit.comptest.common.PropertyConstants;
import com.ibm.wbit.comptest.common.models.command.Command;
import com.ibm.wbit.comptest.common.models.command.GetEventsCommand;
import com.ibm.wbit.comptest.common.models.command.RegisterTestScopeCommand;
import com.ibm.wbit.comptest.common.models.command.SendResponseEventCommand;
import com.ibm.wbit.comptest.common.models.command.StopClientCommand;
import com.ibm.wbit.comptest.common.models.event.EndEvent;
import com.ibm.wbit.comptest.common.models.event.StartEvent;
import com.ibm.wbit.comptest.common.models.parm.ParameterList;
import com.ibm.wbit.comptest.common.utils.CommandUtils;
import com.ibm.wbit.comptest.common.utils.EMFUtils;
import com.ibm.wbit.comptest.common.utils.EventUtils;

import java.util.Iterator;

/**
 * Command processor to process MB commands from the driver
 *
 */
public class MBCommandProcessor implements PropertyConstants {
	//will listen to received messages from the broker
	private DequeueMessagePollerHelper fDequeuePoller;
	
	// scopes we can use to send messages
	private TestScopeManager fScopeManager;
	
	private MBMonitorSession fMBMonitorSession;
	
	private EventManager fEventManager;
	
	/**
	 * Set to true by endEvent when it queues an EndEvent. It is cleared by MBCommChannel after a
	 * notification round, or by a new send-response command.
	 */
	private boolean fIsEndingEvent = false;
	
	/**
	 * @param channel
	 */
	public MBCommandProcessor(MBCommChannel channel)
	{
		// The session and the dequeue poller are bound to the channel passed in, so each channel
		// has its own processor state.
		fScopeManager = new TestScopeManager();
		fMBMonitorSession = new MBMonitorSession(channel);
		fDequeuePoller = new DequeueMessagePollerHelper(channel);
		fEventManager = new EventManager();
	}
	
	/**
	 * @return event manager
	 */
	public EventManager getEventManager()
	{
		return fEventManager;
	}
	
	/**
	 * Start receiving events from test server
	 */
	public void startReceivingEvents(){
		fDequeuePoller.startListeningToEvents();
	}
	
	/**
	 * Stop receiving events from test server
	 */
	public void stopReceivingEvents()
	{
		fDequeuePoller.stopListeningToEvents();
	}
	
	/**
	 * @return test scope manager
	 */
	public TestScopeManager getScopeManager()
	{
		return fScopeManager;
	}
	
	/**
	 * @return MB monitor session
	 */
	public MBMonitorSession getMBMonitorProcessor()
	{
		return fMBMonitorSession;
	}
	
	/**
	 * Process a command from the driver
	 * @param command
	 * @return processed command
	 */
	public Command doCommand(Command command) {
		// The command and event model packages are initialized before the command is inspected.
		CommandUtils.initPackage();
		EventUtils.initPackage();
		
		EMFUtils.serializeModelToString(command);
		
		// Command types not matched below fall through, and the command is returned unchanged.
		if(command instanceof RegisterTestScopeCommand){
			
			//mark this client id as started
			MBClientManager.setClientStarted(command.getClientID());
			
			RegisterTestScopeCommand reCmd = (RegisterTestScopeCommand)command;
			// The scope is stored under the command's client ID, which is the key later used for
			// lookups and for removal in endEvent.
			fScopeManager.registerTestScope(reCmd.getClientID(), (FlowTestScope)reCmd.getTestScope());
			//create the monitors for the test scope
            getMBMonitorProcessor().createMonitors(reCmd.getTestScope());
		} 
		else if (command instanceof GetEventsCommand)
		{
			// The events are added to the command itself, and the driver receives them through the
			// returned command.
			handleGetEventsCommand((GetEventsCommand)command);
		}
		else if (command instanceof InvokeInputNodeCommand) 
		{
			handleInvokeInputNodeCommand((InvokeInputNodeCommand)command);
		}
		else if (command instanceof SendResponseEventCommand)
		{
			handleSendResponseEventCommand((SendResponseEventCommand)command);
		}
		else if (command instanceof StopClientCommand)
		{
			handleStopClientCommand((StopClientCommand)command);
		}
		
		// Returns the same command instance passed in, with any events added by the handlers.
		return command != null ? command : null;
	}
	
	public void setEndingEvent(boolean isEnding)
	{
		fIsEndingEvent = isEnding;
	}
	
	public boolean isEndingEvent()
	{
		return fIsEndingEvent;
	}
	
	private void handleStopClientCommand(StopClientCommand command)
	{
		// A stop command goes through the same cleanup as an end or exception event reported by
		// the send job.
		endEvent(command.getClientID());
	}

	private void handleSendResponseEventCommand(SendResponseEventCommand command)
	{
		// Events of any other type are ignored.
		if (command.getEvent() instanceof InteractiveInputNodeInvocationEvent)
		{
			// Clears any ending state left from an earlier run before a new message is sent.
			fIsEndingEvent = false;
			
			InteractiveInputNodeInvocationEvent event = (InteractiveInputNodeInvocationEvent)command.getEvent();
			// The scope must be registered for this client, because its stop-on-first-output
			// setting is read when the context is built.
			FlowTestScope scope = getScopeManager().getTestScope(command.getClientID(), event.getTestScopeID());
			
			//create input event element
			InputNodeInvocationEvent e = EventUtils.createInputNodeInvocationEvent();
			e.setClientID(event.getClientID());
			e.setMsgFlow(event.getMsgFlow());
			e.setTestScopeID(event.getTestScopeID());
			e.setNodeId(event.getNodeId());
			
			e.setRequest((ParameterList)EMFUtils.copy(event.getRequest()));
			e.setTimestamp(System.currentTimeMillis());
			e.setInvokeCommandId(command.getID());
			// The start event's parent is the interactive event's ID, and its invoke command ID is
			// this command's ID.
			StartEvent startEvent = EventManager.createStartEvent(command, event.getID());
			fEventManager.addEvent(startEvent);
			
			MBRuntimeContext context = new MBRuntimeContext();
			context.setClientID(command.getClientID());
			context.setEventParentID(event.getID());
			context.setStartID(startEvent.getID());
			// Only the new event's ID is used from it, as the context's invocation command ID; the
			// job is started with the original interactive event.
			context.setInvocationCommandID(e.getID());
			context.setMsgFlow(event.getMsgFlow());			
			// createEndEvent later reads the client ID, parent ID and invocation command ID from
			// this context, so the EndEvent shares its parent with the StartEvent.
			context.setStopOnFirstOutputMonitor(scope.isStopOnFirstOutputMonitor());
			
			//monitor session needs to know about context
			fMBMonitorSession.setContext(context);
						
			//start the job that sends the message
			SendMessageOperationJob.startJob(event, scope, fMBMonitorSession, false);
		}		
	}
	
	public void endEvent(String clientID)
	{
		MBClientManager.setClientStopped(clientID);
		
		MBRuntimeContext context = getMBMonitorProcessor().getContext();
		
		// With no context yet, for example a stop before any send-response, no EndEvent is queued
		// and the flag is unchanged. Monitors and scopes are still removed.
		if (context != null)
		{
			EndEvent endEvent = EventManager.createEndEvent(context);
			// The flag is set before the EndEvent is queued, so it is already true whenever that
			// event can be picked up and delivered.
			fIsEndingEvent = true;
			fEventManager.addEvent(endEvent);
		}
		
		//clean up monitor session
		getMBMonitorProcessor().removeAllMonitors();
		
		//remove scope
		Iterator it = fScopeManager.getTestScopesForClient(clientID).iterator();
		while (it.hasNext()) {
			FlowTestScope scope = (FlowTestScope)it.next();
			fScopeManager.removeTestScope(clientID, scope.getID());
		}
	}
	
	private void handleGetEventsCommand(GetEventsCommand command)
	{
		// EventManager filters the queue by client ID, and null entries are skipped before they
		// are added to the command.
		Object[] objects = fEventManager.getEvents(command.getClientID());
		if (objects != null)
		{		
			for (int i=0; i<objects.length; i++)
			{
				if (objects[i] != null)
				{
					command.getEvents().add(objects[i]);
				}
			}
		}
	}
	
	private void handleInvokeInputNodeCommand(InvokeInputNodeCommand command) {
	}
}
