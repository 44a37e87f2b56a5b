/*
 * Carries edits between the editor model (baModel) and the CMP configuration manager in both
 * directions. Outgoing commands enter commandsToCMP through sendCommandToCMP. They are sent at
 * once in synchronous mode, or held in buffering mode until save() or until unsendLastCommandToCMP
 * empties the queue. Before sending, the queue is filtered to drop cancelling pairs, grouped into
 * multi-child commands, extended with deploy commands, and sent as one batch tagged with a
 * correlation ID whose responses are gathered until the last one arrives. Incoming CMP
 * notifications queue editor commands in commandsToEditor, which processChangesPropagation flushes
 * in synchronous mode. Public entry points lock on baModel.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.model.IPropertiesConstants;
import com.ibm.etools.mft.admin.model.MBDAUIMessages;
import com.ibm.etools.mft.admin.model.artifacts.IMBDAElement;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactAddChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandList;
import com.ibm.etools.mft.admin.model.command.ArtifactCommandType;
import com.ibm.etools.mft.admin.model.command.ArtifactCreateCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactDeleteCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactRemoveChildrenCommand;
import com.ibm.etools.mft.admin.model.command.ArtifactUpdatePropertiesCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactCommand;
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.RefreshEditorCommand;
import com.ibm.etools.mft.admin.ui.MBDADeployMessageDialog;
import com.ibm.etools.mft.admin.ui.StatusLineLongOperationManager;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class :
 *   - listens to CMP repository changes
 *   - listens to CMP API events
 *   - broadcasts temporary model changes which are the result of CMP API events
 *   
 */
public class ArtifactCommandProcessor implements CMPAPIListener,
		CMPConnectionListener, IPropertiesConstants, ICMPModelConstants, IMBDANavigObjectConstants {

	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Static, so the counter is shared by every instance; getNextCorrelationID pre-increments it,
	 * so the first batch gets 1 and 0 stays free to mark responses that belong to no batch.
	 */
	private static int CORRELATION_ID_COUNT = 0;

	/**
	 * Holds one of two strings, "synchronousEdition" or "bufferingEdition". In synchronous mode
	 * commands to CMP go out on arrival and CMP changes reach the editor; in buffering mode both
	 * are held back.
	 */
	private String editionMode = "synchronousEdition"; //$NON-NLS-1$

	private CMPAOModel cmpModel;

	/**
	 * Editor commands built from CMP notifications; sendCommandsToEditor wraps all of them into
	 * one ArtifactCommandList and empties this queue.
	 */
	private Vector commandsToEditor = new Vector();

	/**
	 * Commands waiting to go to CMP, in the order they were requested; filtering and grouping may
	 * replace this Vector with a reworked copy.
	 */
	private Vector commandsToCMP = new Vector();	
	
	/**
	 * Working copy used during a filter or grouping pass: commands are removed from or inserted
	 * into it while the pass iterates over commandsToCMP, so that iteration is not disturbed.
	 */
	private Vector ivRemainingCommandsToCMP;
	
	/**
	 * Maps a correlation ID to the list of responses received so far for that batch; an entry
	 * exists from the moment the batch is sent until its last response is processed.
	 */
	private Hashtable responsesFromCMP = new Hashtable();

	/**
	 * Ensures warning 876 is shown at most once per buffering period; save, unsendLastCommandToCMP
	 * (when it empties the queue) and stopListeningToResponses reset it.
	 */
	private boolean warnedFirstCMPChange = false;

	/**
	 * Preference values read by initDeployment on each send and then consulted by performDeploy.
	 */
	private String topoDeployPref;

	private String topicDeployPref;	
    
	/**
	 * When false, sendCommandToCMP never switches to buffering, so every command is sent as soon
	 * as it is queued.
	 */
	private boolean bufferingModeAllowed;

	/**
	 * Keyed like responsesFromCMP; collects the CMPAPIExceptions thrown while a batch's commands
	 * were executed, so they are reported together with the batch's responses.
	 */
	private Hashtable exceptionsFromCMP = new Hashtable();

	protected BAWorkbenchModel baModel;
    
    /**
     * Set from outside for user-driven sends; the CMP notification handlers clear it on entry.
     */
    private IProgressMonitor ivProgressMonitor;    
    /**
     * True while a CMP notification or response is being handled; the report* methods then write
     * to the status line instead of the progress monitor.
     */
    private boolean isProcessingCMPNotification = false;

	/**
	 * Constructor for ArtifactCommandProcessor.
	 */
	public ArtifactCommandProcessor(BAWorkbenchModel model, CMPAOModel cmpModel,
                                    boolean bufferingModeAllowed) {
		baModel = model;
		this.cmpModel = cmpModel;
		this.bufferingModeAllowed = bufferingModeAllowed;
	}

	/**
	 * True when no batch is waiting for its last response, including after
	 * stopListeningToResponses has cleared the table.
	 */
	public boolean areAllResponsesReceived() {
		return responsesFromCMP.isEmpty();
	}

	public boolean isBufferingModeAllowed() {
		return bufferingModeAllowed;
	}

	/**
	 * Checked by sendCommandsToCMP after filtering and grouping, because those passes can empty
	 * the queue.
	 */
	public boolean holdCommandsToCMP() {
		return !commandsToCMP.isEmpty();
	}

	public boolean holdCommandsToEditor() {
		return !commandsToEditor.isEmpty();
	}

	private boolean isSynchronousMode() {
		return "synchronousEdition".equals(editionMode); //$NON-NLS-1$
	}

	private boolean isBufferingMode() {
		return "bufferingEdition".equals(editionMode); //$NON-NLS-1$
	}

	private void setEditionMode(String mode) {
		editionMode = mode;
	}

	/**
	 * Pre-increment: with the counter at 0, the first call returns 1.
	 */
	private int getNextCorrelationID() {
		return ++CORRELATION_ID_COUNT;
	}

	/**
	 * Returns true if batching updates is allowed.
	 */
	private boolean isBatchModeAllowed() {
		// Always true, so sendCommandsToCMP always takes the batched path and
		// processActionResponse always goes through processBatchedActionResponse.
		return true;
	}

	/**
	 * Entry point for CMP responses; locks baModel, the same monitor used by the other public
	 * entry points, so a response never interleaves with queueing, filtering or sending of
	 * commands.
	 */
	public void processActionResponse(CMPResponse response,
			Integer correlationID, boolean lastActionResponseInBatch) {		
        synchronized (baModel) {
			Trace.traceEnterMethod("ArtifactCommandProcessor.processActionResponse(...)"); //$NON-NLS-1$
			Trace.traceInfo("response: "+response.toString()); //$NON-NLS-1$
			Trace.traceInfo("correlationID: "+correlationID); //$NON-NLS-1$
			Trace.traceInfo("lastActionResponseInBatch: "+lastActionResponseInBatch); //$NON-NLS-1$

            // Clears the monitor and raises the notification flag so that progress for this
            // response goes to the status line.
            setProgressMonitor(null);  
            isProcessingCMPNotification = true;			
			if (isBatchModeAllowed())
				processBatchedActionResponse(response, correlationID,
						lastActionResponseInBatch);
			else
				processNonBatchedActionResponse(response);
            isProcessingCMPNotification = false;
			Trace.traceExitMethod("ArtifactCommandProcessor.processActionResponse(...)"); //$NON-NLS-1$	   	
        }
	}

	/**
	 * Adds the response to its batch and processes the whole batch only when the last response
	 * arrives. For example, if batch 3 receives three responses, the first two are only stored and
	 * the third, flagged as last, triggers processCMPReturns over all three.
	 */
	private void processBatchedActionResponse(CMPResponse response,
			Integer correlationID, boolean lastActionResponseInBatch) {
		ArrayList responses = (ArrayList) responsesFromCMP.get(correlationID);
		// A null list means the ID has no open batch: either it is 0, or the batch was already
		// closed or cleared.
		if (responses != null) {
			responses.add(response);
			if (lastActionResponseInBatch) {
                // baModel is told the batch is over before reporting; afterwards both entries are
                // removed so areAllResponsesReceived can become true again.
                baModel.allResponsesReceivedFromBatch();				
				ArrayList exceptions = (ArrayList) exceptionsFromCMP
						.get(correlationID);
				processCMPReturns(exceptions, responses);
				responses.clear();
				responsesFromCMP.remove(correlationID);
				exceptions.clear();
				exceptionsFromCMP.remove(correlationID);
			}
		} else if (correlationID.intValue() == 0)
			// response which does not belong to any batch
			processNonBatchedActionResponse(response);
	}

	/**
	 * Wraps a single response with an empty exception list so it follows the same reporting path
	 * as a batch.
	 */
	private void processNonBatchedActionResponse(CMPResponse response) {
		ArrayList responses = new ArrayList();
		responses.add(response);
		processCMPReturns(new ArrayList(), responses);
	}

	/**
	 * Reports a batch outcome: displays the exceptions and responses, cleans up listener
	 * registrations, and refreshes the editor when something went wrong.
	 */
	private void processCMPReturns(ArrayList exceptions, ArrayList responses) {
		CMPResponse mostSevereResponse = getMostSevereResponse(responses);	
        
        // When the only exception is a CMPAPIProxyLoggedMQException, it is shown with the domain's
        // connection parameters and the general report and editor refresh are skipped.
        if ( exceptions.size() == 1 && exceptions.get(0) instanceof CMPAPIProxyLoggedMQException )
        {
            CMPAPIProxyLoggedMQException e1 = (CMPAPIProxyLoggedMQException) exceptions.get(0);
            
            CMPMessageReporter.getInstance().displayError(
                    e1, baModel.getDomain().getConnectionParameters());
                    
            processResponses(responses);
            
            return;
        }
        
		// General case: the reporter receives all exceptions, all responses and the most severe
		// response.
		CMPMessageReporter.getInstance().displayCMPReturns(
				cmpModel, baModel, 
				exceptions, responses,
				mostSevereResponse);
		
		processResponses(responses);
		
		
		// mostSevereResponse is null when there are no responses, as after a failed send, so in
		// that case only the presence of exceptions triggers the refresh.
		if (!exceptions.isEmpty()
				|| (mostSevereResponse != null && (mostSevereResponse
						.isUnknown() || mostSevereResponse.isFailure()))) {
			sendRefreshCommandToEditor(mostSevereResponse);
		}
	}

	/**
	 * Scans from the first response and stops as soon as the current candidate is a failure. For
	 * example, with [success, failure, unknown], the failure replaces the success and the loop
	 * ends without examining the unknown.
	 */
	private CMPResponse getMostSevereResponse(ArrayList responses) {
		if (responses.isEmpty())
			return null;
		CMPResponse most = (CMPResponse) responses.get(0);
		Iterator it = responses.iterator();
		while (it.hasNext() && !most.isFailure()) {
			CMPResponse response = (CMPResponse) it.next();
			if (response.isStrictlyMoreSevereThan(most))
				most = response;
		}
		return most;
	}	

	/**
	 * Queues the editor commands for the deletion of a CMP object of interest.
	 */
	public void processDelete(AdministeredObjectAdapter object) {
		// Objects whose artifact type is not of interest to baModel are ignored. Otherwise the
		// object adds its own delete commands directly to commandsToEditor, where they wait for
		// processChangesPropagation.
		synchronized (baModel) {		
			Trace.traceEnterMethod( "ArtifactCommandProcessor.processDelete(...)"); //$NON-NLS-1$
			Trace.traceInfo( "delete: " + object.toString()); //$NON-NLS-1$

            if (isOfInterest(object))
            {      
                setProgressMonitor(null);          
                isProcessingCMPNotification = true;
                object.addDeleteCommandToEditor(commandsToEditor);
                isProcessingCMPNotification = false;
            }
            else
            {
                Trace.traceInfo( "affected object: " + object.toString() //$NON-NLS-1$
                        + "is not of interest for this: don't propagate deletion"); //$NON-NLS-1$            
            }
			Trace.traceExitMethod( "ArtifactCommandProcessor.processDelete(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * Queues the editor commands for the modification of a CMP object of
	 * interest.
	 */
	public void processModify(AdministeredObjectAdapter object,
			List changedAttributes, List newChildren, List removedChildren) {
		synchronized (baModel) {		
			Trace.traceEnterMethod( "ArtifactCommandProcessor.processModify(...)" ); //$NON-NLS-1$
			Trace.traceInfo( "affected object: " + object.toString() ); //$NON-NLS-1$
			Trace.traceInfo( "changedAttributes: " + changedAttributes.toString() ); //$NON-NLS-1$
			Trace.traceInfo( "newChildren: " + newChildren.toString() ); //$NON-NLS-1$
			Trace.traceInfo( "removedChildren: " + removedChildren.toString() ); //$NON-NLS-1$

            // Collects this object's editor commands into one list tagged with the object itself.
            if (isOfInterest(object))
            {          
                setProgressMonitor(null);          
                isProcessingCMPNotification = true;
                ArtifactCommandList commandList = new ArtifactCommandList(
    					false, this);
    			commandList.setCMPElement(object);
    			object.addModifyCommandsToEditor(commandList, changedAttributes,
    					newChildren, removedChildren, this);
    			// Only a non-empty list is queued, so a modification with no editor effect does
    			// not make holdCommandsToEditor true.
    			if (!commandList.isEmpty())
    				commandsToEditor.add(commandList);
                isProcessingCMPNotification = false;
            }
            else
            {
                Trace.traceInfo( "affected object: " + object.toString() //$NON-NLS-1$
                        + "is not of interest for this: don't propagate modification"); //$NON-NLS-1$                        
            }
			Trace.traceExitMethod( "ArtifactCommandProcessor.processModify(...)"); //$NON-NLS-1$
		}
	}

	/**
	 * In buffering mode, CMP changes are not applied to the editor; the user is warned once and
	 * the commands stay queued until save or unsendLastCommandToCMP flushes them.
	 */
	private void sendCommandsToEditorIfNecesary() {
		if (isBufferingMode()) {
			if (!warnedFirstCMPChange) {
				AdminConsolePluginUtil.openWarning(876, null, null);
				warnedFirstCMPChange = true;
			}
		} else if (isSynchronousMode())
		{
			sendCommandsToEditor();
		}
	}

	private void sendCommandsToEditor() {
		Trace.traceEnterMethod( "ArtifactCommandProcessor.sendCommandsToEditor()" ); //$NON-NLS-1$

		// The queued commands are wrapped into a single list and the queue is emptied before the
		// list is dispatched to the editor.
		if (! commandsToEditor.isEmpty()) {
            reportTask(CMP_TO_EDITOR);
            reportWorked(5);
			ArtifactCommandList multiCommand = new ArtifactCommandList(false,
 					this, commandsToEditor);
			commandsToEditor.clear();
			sendCommandToEditor(multiCommand);
           
		}

		Trace.traceExitMethod( "ArtifactCommandProcessor.sendCommandsToEditor()" ); //$NON-NLS-1$
	}

	/**
	 * Applies a command to the editor model.
	 * 
	 * @param command
	 *            a command which must be issued to the editor model for the
	 *            command to iself to be applied to the editor
	 */
	public void sendCommandToEditor(IArtifactCommand command) {
		// Gives the command the CMP model, then applies its actualCommand to baModel and runs
		// postExecuteToEditor. A null actual command means there is nothing to apply. Any
		// exception is shown in an error dialog and not rethrown, so the caller carries on.
		Trace.traceEnterMethod( "ArtifactCommandProcessor.sendCommandToEditor(...)" ); //$NON-NLS-1$
		try {
			command.setCMPModel(cmpModel);
			if (command.canExecute()) {
				IArtifactCommand actualcommand = command.actualCommand();
				Trace.traceInfo( "command to editor: " + command.toString() ); //$NON-NLS-1$
				if (actualcommand != null) {
					Trace.traceInfo( "actual command to editor: " //$NON-NLS-1$
							+ actualcommand.toString());
                    reportSubTask(actualcommand.getDescription());
		            reportWorked(5);           
					baModel.cmpModelChange(actualcommand);
					actualcommand.postExecuteToEditor();
				}
			}
		} catch (Exception e) {
			AdminConsolePluginUtil.openErrorOnException(e);
		}
		Trace.traceExitMethod( "ArtifactCommandProcessor.sendCommandToEditor(...)" ); //$NON-NLS-1$
	}

	/**
	 * The response argument is not used; every refresh is the same RefreshEditorCommand.
	 */
	private void sendRefreshCommandToEditor(CMPResponse response) {
		sendCommandToEditor(new RefreshEditorCommand(false));
	}

	/**
	 * Save all changes made on the CMP objects.
	 */
	public void save() {
		// Returns to synchronous mode, then flushes editor-bound commands first and CMP-bound
		// commands second.
		synchronized (baModel) {	 
			setEditionMode("synchronousEdition"); //$NON-NLS-1$
			warnedFirstCMPChange = false;
			sendCommandsToEditor();
			sendCommandsToCMP();
		}		
	}

	/**
	 * Cleanup what this object listens to.
	 */
	public void stopListeningToResponses() {
		// Discards pending updates in a batching config manager and all queued commands and
		// awaited responses. It then tells baModel that no batch is outstanding and returns to
		// synchronous mode.
		ConfigManagerAdapter configManager = cmpModel.getConfigManager();
		if (configManager != null && configManager.isBatching())
			configManager.clearUpdates();
		commandsToCMP.clear();
		commandsToEditor.clear();
		responsesFromCMP.clear();
		warnedFirstCMPChange = false;
        baModel.allResponsesReceivedFromBatch();		
		setEditionMode("synchronousEdition"); //$NON-NLS-1$
	}

	/**
	 * This methods allows an action to be sent to the broker.
	 * 
	 * The sending order relies on that order.
	 */
	public void sendCommandToCMP(IArtifactCommand command) {		
		// Commands not directed to CMP are ignored. When buffering is allowed, the first command
		// switches the mode to buffering, so the synchronous check that follows fails and the
		// command is only queued; every later command waits likewise until save(). When buffering
		// is not allowed, each command is sent immediately.
		synchronized (baModel) {				
			Trace.traceEnterMethod( "ArtifactCommandProcessor.sendCommandToCMP(...)" ) ; //$NON-NLS-1$
			if (command.isDirectedToCMP()) {
				Trace.traceInfo( command.getClass().getName());
				command.setCMPModel(cmpModel);
				
				if (isSynchronousMode() && isBufferingModeAllowed())
					setEditionMode("bufferingEdition"); //$NON-NLS-1$
								
				commandsToCMP.add(command);			
				if (isSynchronousMode())
					sendCommandsToCMP();
			}
			Trace.traceExitMethod( "ArtifactCommandProcessor.sendCommandToCMP(...)" ); //$NON-NLS-1$
		}		
		
	}

	/**
	 * This method unsends the later non-synchronous sent command to CMP.
	 * 
	 * The sending order relies on that order.
	 */
	public void unsendLastCommandToCMP() {
		// In buffering mode, drops the most recently queued command. Once the queue is empty, the
		// mode returns to synchronous and the editor commands held during buffering are applied.
		synchronized (baModel) {			
			if (isBufferingMode() && !commandsToCMP.isEmpty())
				commandsToCMP.remove(commandsToCMP.size()-1);
			
			if (commandsToCMP.isEmpty()) {
				setEditionMode("synchronousEdition"); //$NON-NLS-1$
				warnedFirstCMPChange = false;
				sendCommandsToEditor();
			}			
		}	
            
	}
    
	/**
	 * Order matters: filtering and grouping rework the queue, holdCommandsToCMP checks whether
	 * anything is left, and initDeployment may then append deploy commands so they travel in the
	 * same batch.
	 */
	private void sendCommandsToCMP() {
		Trace.traceEnterMethod( "ArtifactCommandProcessor.sendCommandsToCMP()" ); //$NON-NLS-1$
		
        filterCommandsToCMP();
        groupCommandsToCMP();
		
		if (holdCommandsToCMP()) {
			initDeployment();

            reportTask(EDITOR_TO_CMP);
            reportWorked(5);
			
			if (isBatchModeAllowed()) {
				sendCommandsToCMPBatched();
			} else {
				sendCommandsToCMPNotBatched();
			}
		}
		Trace.traceExitMethod( "ArtifactCommandProcessor.sendCommandsToCMP()" ); //$NON-NLS-1$
	}

	private void sendCommandsToCMPBatched() {
		// Registers empty response and exception lists under a new ID before sending, so responses
		// carrying that ID are collected rather than dropped.
		int cid = getNextCorrelationID();
		Integer correlationID = new Integer(cid);
		exceptionsFromCMP.put(correlationID, new ArrayList());
		ArrayList exceptions = (ArrayList) exceptionsFromCMP.get(correlationID);
		responsesFromCMP.put(correlationID, new ArrayList());
		ConfigManagerAdapter configManager = cmpModel.getConfigManager();
		try {
			// beginUpdates and sendUpdates bracket the commands so they reach CMP as one batch
			// tagged with cid; CMPAPIExceptions thrown by single commands are caught inside the
			// loop, so only failures of the bracketing calls reach the catch.
			configManager.beginUpdates();
			sendCommandsToCMP(exceptions);
			configManager.sendUpdates(cid);
            baModel.batchSent();
			if (configManager.isBatching())
                configManager.clearUpdates();			
		} catch (CMPAPIException e) {
			// On a failed send, the pending updates are discarded, baModel is told the batch is
			// over, the exception is reported at once, and the ID's entries are removed.
			configManager.clearUpdates();
            baModel.allResponsesReceivedFromBatch();
			exceptions.add(e);
			processCMPReturns(exceptions, new ArrayList());
			exceptions.clear();
			exceptionsFromCMP.remove(correlationID);
			responsesFromCMP.remove(correlationID);
		}
	}

	/**
	 * Executes every queued command and reports any exceptions immediately, with no responses.
	 */
	private void sendCommandsToCMPNotBatched() {
		ArrayList exceptions = new ArrayList();
		sendCommandsToCMP(exceptions);
		processCMPReturns(exceptions, new ArrayList());
	}

	/**
	 * Drains the queue front to back, so CMP sees the commands in queue order. A failing command
	 * is recorded and the loop continues, so later commands are still executed and the queue is
	 * always empty on return.
	 */
	private void sendCommandsToCMP(ArrayList exceptions) {
		Trace.traceEnterMethod( "ArtifactCommandProcessor.sendCommandsToCMP(...)" ); //$NON-NLS-1$
		IArtifactCommand command;
		IArtifactCommand actualcommand;
		while (!commandsToCMP.isEmpty()) {
			command = (IArtifactCommand) commandsToCMP.remove(0);
			Trace.traceInfo( "command to CMP: " + command.toString() ); //$NON-NLS-1$
			actualcommand = command.actualCommand();
			Trace.traceInfo( "actual command before execute() call: " //$NON-NLS-1$
					+ actualcommand.toString());
			try {
				actualcommand.throwingExecute();
			} catch (CMPAPIException e) {
				exceptions.add(e);
				Trace.traceInfo( "caught exception: " + e ); //$NON-NLS-1$
			}
			Trace.traceInfo( "actual command after execute() call: " //$NON-NLS-1$
					+ actualcommand.toString());
		}
		Trace.traceExitMethod( "ArtifactCommandProcessor.sendCommandsToCMP(...)" ); //$NON-NLS-1$
	}

	/**
	 * Broker deploy commands are appended first. Topology deployment is then considered unless its
	 * preference is "NEVER" and only if some queued command needs it. When a broker deploy was
	 * also queued, warning 936 naming the queue manager is shown instead of deploying. The topic
	 * decision is made independently.
	 */
	private void initDeployment() {
		boolean deployToBroker = brokerDeployment();

		topoDeployPref = getTopologyDeployPref();
		if (!topoDeployPref.equals("NEVER")) //$NON-NLS-1$
            if(isTopologyDeployNecessary()){
                if (!deployToBroker)
                    performDeploy(TYPE_TOPOLOGY);
                else
                {
                    Object[] queueManager = new Object[] { cmpModel.getQueueManagerName() };
				    AdminConsolePluginUtil
					.openWarning(936, new Object[0], queueManager);
			    }
            }
        
        topicDeployPref = getTopicDeployPref();
        if (!topicDeployPref.equals("NEVER") && isTopicDeployNecessary()) //$NON-NLS-1$
            performDeploy(TYPE_TOPICROOT);
	}   
    
	/**
	 * Read from the preference store on every send, so a changed preference applies to the next
	 * batch.
	 */
	private String getTopologyDeployPref() {
		return AdminConsolePluginUtil.getPreferenceStore().getString(
				"MBDA_TOPOLOGY_DEPLOY"); //$NON-NLS-1$
	}  
    
	/**
	 * True as soon as any queued command, including the deploy commands appended by
	 * brokerDeployment, reports that it needs a topology deploy.
	 */
	private boolean isTopologyDeployNecessary() {
        Iterator it = commandsToCMP.iterator();
		while (it.hasNext()) {
			if (((IArtifactCommand) it.next()).isTopologyDeployNecessary())
				return true;
		}
		return false;
	}
    
    private String getTopicDeployPref() {
		return AdminConsolePluginUtil.getPreferenceStore().getString(
				"MBDA_TOPIC_DEPLOY"); //$NON-NLS-1$
	}    
    
    /**
     * Same scan as isTopologyDeployNecessary, but for topic deployment.
     */
    private boolean isTopicDeployNecessary() {
        Iterator it = commandsToCMP.iterator();
		while (it.hasNext()) {
			if (((IArtifactCommand) it.next()).isTopicDeployNecessary())
				return true;
		}
		return false;
	}     

	/**
	 * Connection events are passed straight to the editor model.
	 */
	public void cmpConnectionChange(CMPConnectionEvent event) {
		baModel.cmpConnectionChange(event);
	}  
    
    /**
     * Argument selects topology or topic root: it picks the dialog texts and which cached
     * preference applies. "PROMPT" opens a dialog: result -1 returns without deploying, 2 means no
     * deploy, and any other value deploys. "DELTA" deploys as delta, "COMPLETE" deploys as
     * complete, and any other value does nothing.
     */
    private void performDeploy(String more) {
        
        String deployPref1 =  "PROMPT"; //$NON-NLS-1$
        String deployPref2 =  "DELTA"; //$NON-NLS-1$
        String deployPref3 =  "COMPLETE"; //$NON-NLS-1$
        String messageId = "Admin.console.topology.deploy.prompt.dialog.message"; //$NON-NLS-1$
        String dialogTitle = MBDA_TOPOLOGY_DEPLOY_PROMPT_DIALOG_TITLE;
        String pref = topoDeployPref;
        
        if(TYPE_TOPICROOT.equals(more))
        {
            deployPref1 =  "PROMPT"; //$NON-NLS-1$
            deployPref2 =  "DELTA"; //$NON-NLS-1$
            deployPref3 =  "COMPLETE"; //$NON-NLS-1$
            messageId = "Admin.console.topic.deploy.prompt.dialog.message"; //$NON-NLS-1$
            dialogTitle = MBDA_TOPIC_DEPLOY_PROMPT_DIALOG_TITLE;  
            pref = topicDeployPref;
        }
        
        boolean performDeploy = false;
        int option = -1;

        if (pref.equals(deployPref1)) {
            option = MBDADeployMessageDialog.open(dialogTitle,
                MBDAUIMessages.getInstance().format(messageId,
                        new Object[] { cmpModel.getQueueManagerName() }));

            if (option == -1)
                return;
            else
            if (option != 2)
                performDeploy = true;
            }

        // The deploy is an update of "object.deployed" on the topology or topic root object,
        // appended to commandsToCMP so it is sent in the current batch.
        if (performDeploy || pref.equals(deployPref2)
                || pref.equals(deployPref3)) {
            ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(
                    true);
            try {
                AdministeredObjectAdapter object = cmpModel.getConfigManager().getTopology();
                if(TYPE_TOPICROOT.equals(more))
                    object = cmpModel.getConfigManager().getTopicRoot();
                command.setCMPElement(object);                
                String deployState = "complete"; //$NON-NLS-1$
                // Trace: with preference PROMPT, dialog result 0 gives "delta" and result 1 gives
                // "complete"; with preference DELTA the state is always "delta".
                if (pref.equals(deployPref2) || option == 0)
                    deployState = "delta"; //$NON-NLS-1$
                command.addProperty("object.deployed", deployState); //$NON-NLS-1$
                commandsToCMP.add(command);
            } catch (CMPAPIPropertyNotInitializedException e) {
                CMPMessageReporter.getInstance()
                        .displayError(e, cmpModel);
            }
        }
    }
        
    public IProgressMonitor getProgressMonitor() {
        return ivProgressMonitor;
    }

    public void setProgressMonitor(IProgressMonitor ivProgressMonitor) {
        this.ivProgressMonitor = ivProgressMonitor;
    }
    
    /*
     * Progress is reported to the status line while a CMP notification is
     * processed, otherwise to the progress monitor if there is one.
     */
    protected  void reportSubTask(String task)
    {
    	// Progress is reported to the status line while a CMP notification is processed; otherwise
    	// it goes to the progress monitor, and is dropped if there is none.
    	if (isProcessingCMPNotification())
    		StatusLineLongOperationManager.subtask(task);
    	else
    	{
	    	IProgressMonitor monitor = getProgressMonitor();
	        if (monitor != null)
	        {
	            monitor.subTask(task);
	        }
    	}
    }    

    protected  void reportTask(String task)
    {
    	// Same routing as reportSubTask, applied to the task name.
    	if (isProcessingCMPNotification())
    		StatusLineLongOperationManager.task(task);
    	else
    	{
	    	IProgressMonitor monitor = getProgressMonitor();
	        if (monitor != null)
	        {
	            monitor.setTaskName(task);
	        }
    	}
    }
    
    protected void reportWorked(int step)
    {
    	// Each send phase reports 5 units of work through this method, using the same routing as
    	// reportTask.
    	if (isProcessingCMPNotification())
    		StatusLineLongOperationManager.worked(step);
    	else
    	{
	    	IProgressMonitor monitor = getProgressMonitor();
	        if (monitor != null)
	        {
	            monitor.worked(step);
	        }
    	}    	
    }   
    
    /**
     * Walks the responses from last to first. For each one it cleans up after a failed
     * registration, then drops registrations that succeeded on objects this processor does not
     * track.
     */
    protected void processResponses(ArrayList cmpResponses)
    {

    	for (int i = cmpResponses.size() - 1; i >= 0; i--) {
    		CMPResponse cmpresp = (CMPResponse) cmpResponses.get(i);

    		/*
    		 * handle failed registrations, and deregister from successfully
    		 * registered objects which are not of interest
    		 */
    		processFailureRegistration(cmpresp);
    		processSuccessRegistrationOutOfInterest(cmpresp);
    	}
    }
    
	/**
	 * Handles only register-type failures. When the failed object is found in the model's cache by
	 * type and UUID, it is removed from the model entirely; otherwise this listener is only
	 * deregistered from the object. A response without a type or UUID just logs an error.
	 */
	private void processFailureRegistration(CMPResponse response) {
		Trace.traceEnterMethod("ArtifactCommandProcessor.processFailureRegistration(...)"); //$NON-NLS-1$

		// retrieve affected resource
		AdministeredObjectAdapter affectedObject = response.getAffectedObject();
		String objectType = response.getConfigObjectType();
		String uuid = response.getUUID();
		Trace.traceInfo("affected object: "+affectedObject.toString()); //$NON-NLS-1$
		if (response.isRegisterType() && response.isFailure()) {
			if (objectType != null && uuid != null) {
				Trace.traceInfo("Register failed on : "+objectType+"+"+uuid); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				AdministeredObjectAdapter adapter = cmpModel
						.getArtifactAdapterFor(objectType, uuid);
				if (adapter != null) {
					// remove all traces
					cmpModel.remove(adapter, true);
					// The cached adapter is expected to be the very object that received the
					// response; a mismatch is only traced.
					if (adapter != affectedObject)
						// should not happen when object is responding failure !
						Trace
								.traceError("Adapter found in model's cache should be the one which received the response"); //$NON-NLS-1$
				} else {
					Trace.traceInfo("deregister CMPAPIListener on: " + this
							+ "with model: "+baModel);
					affectedObject.deregisterCMPAPIListener(this, true);
				}
			} else {
				Trace.traceError( "Register failed on unidentified artifact"); //$NON-NLS-1$
			}
		}
		Trace.traceExitMethod("ArtifactCommandProcessor.processFailureRegistration(...)"); //$NON-NLS-1$
	}

	/**
	 * After a successful registration on an object whose type baModel does not track, this
	 * listener deregisters so no further notifications arrive for it.
	 */
	private void processSuccessRegistrationOutOfInterest(CMPResponse response) {
		Trace.traceEnterMethod("ArtifactCommandProcessor.processSuccessRegistrationOutOfInterest(...)"); //$NON-NLS-1$

		// retrieve affected resource
		AdministeredObjectAdapter affectedObject = response.getAffectedObject();
		Trace.traceInfo("affected object: "+affectedObject.toString()); //$NON-NLS-1$
		if (response.isRegisterType() && response.isSuccess()) {
			Trace.traceInfo("response is sucess "); //$NON-NLS-1$
			if (!isOfInterest(affectedObject)) {
				Trace.traceInfo("affected object: "+affectedObject.toString()+"is not of interest for this so deregister"); //$NON-NLS-1$ //$NON-NLS-2$
				affectedObject.deregisterCMPAPIListener(this, true);
			}
		}
		Trace.traceExitMethod("ArtifactCommandProcessor.processSuccessRegistrationOutOfInterest(...)"); //$NON-NLS-1$
	}
    
    /**
     * Interest is decided by baModel per artifact object type, so every object of a tracked type
     * qualifies.
     */
    public boolean isOfInterest(AdministeredObjectAdapter affectedObject){
        return this.baModel.isOfInterest(affectedObject.getArtifactObjectType());
    }
    
    /**
     * Scans every remaining command, before and after the delete. Commands touching the deleted
     * element are filtered except the delete itself, which is also filtered once a create for the
     * element has been seen. For example, [create X, update X, delete X] loses all three, while
     * [update X, delete X] keeps only the delete. Commands for which isIncludingElementAncestor is
     * true are filtered too.
     */
    private List filterDeleteCommandToCMP(ArtifactDeleteCommand deleteCommand){
        Trace.traceEnterMethod( "ArtifactCommandProcessor.filterDeleteCommandToCMP(...)" ); //$NON-NLS-1$
        Iterator it = ivRemainingCommandsToCMP.listIterator();
        Vector filtered = new Vector(ivRemainingCommandsToCMP.size());
        IArtifactCommand analysedCommand;
        IMBDAElement editedElement = deleteCommand.getEditedSubcomponent();
        boolean previousCreateCommandFound = false;
        while(it.hasNext()){
            
            analysedCommand = (IArtifactCommand) it.next();
            
            if((analysedCommand).isIncludingElement(editedElement)){
                
                if (analysedCommand.getCommandType() == ArtifactCommandType.create){
                    // a create command for this element has been found
                    previousCreateCommandFound = true;
                }
               
                // do not filter the delete command
                // unless there was a create command which is applying only to the artifact
                // that this delete command applies to : in this case, we can assume
                // that he delete command only has to remove the local (non CMP) changes since
                // the creation of the artifact
                if( ( analysedCommand != deleteCommand ) || previousCreateCommandFound )
                {
                    filtered.add(analysedCommand);
                    Trace.traceInfo( "filter command: " + analysedCommand ); //$NON-NLS-1$
                }
            } else if((analysedCommand).isIncludingElementAncestor(editedElement)){
                filtered.add(analysedCommand);
                Trace.traceInfo( "filter command: " + analysedCommand ); //$NON-NLS-1$                
            }
        }
        Trace.traceExitMethod( "ArtifactCommandProcessor.filterDeleteCommandToCMP(...)" ); //$NON-NLS-1$
        return filtered;
    }
    
    /**
     * Looks only at commands up to the remove's own position. When the remove is no longer in the
     * working copy, indexOf gives -1, the loop does not run and nothing is filtered.
     */
    private List filterRemoveCommandToCMP(ArtifactRemoveChildCommand removeCommand){
        Trace.traceEnterMethod( "ArtifactCommandProcessor.filterRemoveCommandToCMP(...)" ); //$NON-NLS-1$
        
        Vector filtered = new Vector(ivRemainingCommandsToCMP.size());
        IArtifactCommand analysedCommand;
        IMBDAElement editedElement = removeCommand.getEditedElement();
        IMBDAElement editedSubComponent = removeCommand.getEditedSubcomponent();
        
        boolean addFound = false;
        
        int i = 0;
        int removeIndex = ivRemainingCommandsToCMP.indexOf(removeCommand);
        
        while ( i <= removeIndex )
        {
            analysedCommand = (IArtifactCommand) ivRemainingCommandsToCMP.get(i);

            // An add with the same parent and the same child cancels the later remove. For
            // example, [addChild P/C, update Q, removeChild P/C] loses both the add and the
            // remove, and the update stays.
            if( analysedCommand.getCommandType() == ArtifactCommandType.addChild )
            {
                ArtifactAddChildCommand addChildCommand = (ArtifactAddChildCommand) analysedCommand;
                
                if( editedElement.equals( addChildCommand.getEditedElement() ) &&
                    editedSubComponent.equals( addChildCommand.getEditedSubcomponent() ) )
                {
                    filtered.add( analysedCommand );
                    
                    Trace.traceInfo( "filter command: " + analysedCommand.toString() ); //$NON-NLS-1$
                    
                    addFound = true;
                }
            }
            else if( analysedCommand == removeCommand )
            {
                // an add of the same child before this remove cancels it out:
                // both commands are filtered
                if( addFound )
                {
                    filtered.add( analysedCommand );                
                    Trace.traceInfo( "filter command: " + analysedCommand.toString() ); //$NON-NLS-1$
                }
                break;
            }
            
            i++;
        }
        
        Trace.traceExitMethod( "ArtifactCommandProcessor.filterRemoveCommandToCMP(...)" ); //$NON-NLS-1$
        return filtered;
    } 
    
    /**
     * For each create command whose created subcomponent is the updated element, removes
     * "queueManager" from the update; the update itself is filtered only when that leaves it
     * empty. The property removal changes the command even when it stays queued.
     */
    private List filterUpdateCommandToCMP(ArtifactUpdatePropertiesCommand updateCommand){
        Trace.traceEnterMethod( "ArtifactCommandProcessor.filterUpdateCommandToCMP(...)" ); //$NON-NLS-1$
        
        Iterator it = ivRemainingCommandsToCMP.listIterator();
        Vector filtered = new Vector(ivRemainingCommandsToCMP.size());
        IArtifactCommand analysedCommand;
        IMBDAElement editedElement = updateCommand.getEditedElement();
        
        while(it.hasNext()){
            
            analysedCommand = (IArtifactCommand) it.next();
            
            if(analysedCommand.getCommandType() == ArtifactCommandType.create){
                // drop the queue manager property when the element is created in the same run
                if(editedElement.equals(((ArtifactCreateCommand)analysedCommand).getEditedSubcomponent())){
                    updateCommand.remove("queueManager"); //$NON-NLS-1$
                    if(updateCommand.isEmpty())
                        filtered.add(updateCommand);                    
                    Trace.traceInfo( "filter command: " + updateCommand.toString() ); //$NON-NLS-1$
                }
            }
        }
        Trace.traceExitMethod( "ArtifactCommandProcessor.filterUpdateCommandToCMP(...)" ); //$NON-NLS-1$
        return filtered;
    }
    
    /**
     * Dispatches on command type; only delete, removeChild and update commands can filter
     * anything, and all other types pass through. Whatever is returned is removed from the working
     * copy, and the copy shrinks only if the list is non-empty.
     */
    private void filterCommandToCMP(IArtifactCommand command){
        Trace.traceEnterMethod( "ArtifactCommandProcessor.filterCommandToCMP(...)" ); //$NON-NLS-1$
        Trace.traceInfo("analysing command for filtering: " + command); //$NON-NLS-1$
        List filtered = new Vector(0);
        if(command.getCommandType() == ArtifactCommandType.delete){
            filtered = filterDeleteCommandToCMP((ArtifactDeleteCommand) command);
        }else if(command.getCommandType() == ArtifactCommandType.removeChild){
            filtered = filterRemoveCommandToCMP((ArtifactRemoveChildCommand) command);
        }else if(command.getCommandType() == ArtifactCommandType.update){
            ArtifactUpdatePropertiesCommand cmd = (ArtifactUpdatePropertiesCommand) command;
            // An update with no properties is always filtered.
            if(cmd.isEmpty()){
                // empty update commands are not sent
                filtered.add(command);
            }else if(cmd.getEditedElement().getType() == 6)
            {
                if(cmd.containsProperty("broker.qmgr")){ //$NON-NLS-1$
                    filtered = filterUpdateCommandToCMP(cmd);
                }
            }
        }
        
        if ( ! filtered.isEmpty() ) {
            Trace.traceInfo( filtered.size() + " commands to CMP which are going to be filtered...");//$NON-NLS-1$
            ivRemainingCommandsToCMP.removeAll(filtered);
        }
        
        Trace.traceExitMethod( "ArtifactCommandProcessor.filterCommandToCMP(...)" ); //$NON-NLS-1$
    }    
    
	/**
	 * Filters the commands list from typical destructive pairs of commands :
	 * Deleting and editing the object (deleted objects should destroy all
	 * previous modifications on that object
	 * Modifying and deleting parent and contained child (deleting a parent
	 * implies destroying of all its contained objects
	 * Add and remove the same object
	 */
    private void filterCommandsToCMP(){
        
        // The working copy starts as a full copy; every original command is examined in queue
        // order, even one that an earlier command's pass already removed from the copy.
        int initialRemainingCmdCount = commandsToCMP.size();
        ivRemainingCommandsToCMP = new Vector(commandsToCMP);
        IArtifactCommand command; 
        
        Trace.traceEnterMethod("ArtifactCommandProcessor.filterCommandsToCMP()"); //$NON-NLS-1$
        Trace.traceInfo(initialRemainingCmdCount+" commands to CMP before filtering: "+commandsToCMP); //$NON-NLS-1$
        
        Iterator it = commandsToCMP.listIterator();
        while(it.hasNext()){
            command = (IArtifactCommand) it.next();
            filterCommandToCMP(command);
        }
        
        // commandsToCMP is replaced only when the count changed; otherwise the original queue
        // stays as it was.
        if (ivRemainingCommandsToCMP.size() != initialRemainingCmdCount )
        {
            Trace.traceInfo( ( initialRemainingCmdCount - ivRemainingCommandsToCMP.size() ) + " commands to CMP have been filtered...");//$NON-NLS-1$    
            commandsToCMP = ivRemainingCommandsToCMP;
            ivRemainingCommandsToCMP = null;
            Trace.traceInfo(commandsToCMP.size()+" remaining commands to CMP after filtering: "+commandsToCMP); //$NON-NLS-1$
        }    
        
        Trace.traceExitMethod("ArtifactCommandProcessor.filterCommandsToCMP()"); //$NON-NLS-1$
    }    

	/**
	 * Collects the elements whose commands require a broker deployment, each
	 * only once, and queues one deploy command for each of them.
	 * 
	 * @return true if deployment of some artifact is of interest
	 */
    private boolean brokerDeployment(){
        
        // A HashSet removes duplicate elements, so two commands on the same broker yield one
        // deploy command. Every queued command is cast to IArtifactElementCommand, and list
        // commands contribute all the brokers they report.
        Set artifactsRequiringBrokerDeployments = new HashSet();
        IArtifactElementCommand elementCommand;
        boolean deployNecessary = false;
        Iterator it = commandsToCMP.iterator();
        while(it.hasNext()){
            elementCommand = (IArtifactElementCommand) it.next();
            if(elementCommand.isBrokerDeployNecessary()){
                if(elementCommand.getCommandType() == ArtifactCommandType.list){
                    artifactsRequiringBrokerDeployments.addAll(((ArtifactCommandList) elementCommand).getDeployNeededBrokers());
                }else
                    artifactsRequiringBrokerDeployments.add(elementCommand.getEditedElement());
            }
        }
        if(artifactsRequiringBrokerDeployments.size()>0)
            deployNecessary = true;
        
        it = artifactsRequiringBrokerDeployments.iterator();
		IMBDAElement objectToDeploy;
		ArtifactUpdatePropertiesCommand deployCommand;

		// Deploy commands set "object.deployed" to "complete" and are appended after all the other
		// commands.
		while (it.hasNext()) {
			objectToDeploy = (IMBDAElement) it.next();

			deployCommand = new ArtifactUpdatePropertiesCommand(true);
			deployCommand.setCMPModel(cmpModel);
			deployCommand.setEditedElement(objectToDeploy);
			deployCommand.addProperty(
					"object.deployed", //$NON-NLS-1$
					"complete"); //$NON-NLS-1$
			commandsToCMP.add(deployCommand);
		}
		return deployNecessary;
    }
    
    public boolean isProcessingCMPNotification() {
        return isProcessingCMPNotification;
    }  
    
    /**
     * Flushes editor commands queued by processDelete and processModify, under the baModel lock,
     * with progress routed to the status line.
     */
    public void processChangesPropagation()
    {
    	synchronized (baModel) {
    		isProcessingCMPNotification = true;
    		sendCommandsToEditorIfNecesary();
    		isProcessingCMPNotification = false;	
		}
    	 
    }  
    
    /**
     * Runs after filtering with the same working-copy pattern: it iterates the queue as it stood
     * after filtering and replaces it only if grouping changed the command count.
     */
    private void groupCommandsToCMP (){
    	int initialRemainingCmdCount = commandsToCMP.size();
        ivRemainingCommandsToCMP = new Vector(commandsToCMP);
        IArtifactCommand command; 
    	
        Trace.traceEnterMethod("ArtifactCommandProcessor.groupCommandsToCMP()"); //$NON-NLS-1$
        Trace.traceInfo(initialRemainingCmdCount+" commands to CMP before grouping: "+commandsToCMP); //$NON-NLS-1$
        
        Iterator it = commandsToCMP.listIterator();
        while(it.hasNext()){
            command = (IArtifactCommand) it.next();
            groupCommandToCMP(command);
        }
        
        if ( ivRemainingCommandsToCMP.size() != initialRemainingCmdCount )
        {
            commandsToCMP = ivRemainingCommandsToCMP;
            ivRemainingCommandsToCMP = null;
            Trace.traceInfo(commandsToCMP.size()+" remaining commands to CMP after grouping: "+commandsToCMP); //$NON-NLS-1$
        }    
        
        Trace.traceExitMethod("ArtifactCommandProcessor.groupCommandsToCMP()"); //$NON-NLS-1$
    }
    
    /**
     * Only removeChild and addChild commands are candidates; all others stay as they are.
     */
    private void groupCommandToCMP(IArtifactCommand command){
        Trace.traceEnterMethod( "ArtifactCommandProcessor.groupCommandToCMP(...)" ); //$NON-NLS-1$
        Trace.traceInfo( "Analysing command for grouping: " + command ); //$NON-NLS-1$
        
        if( command.getCommandType() == ArtifactCommandType.removeChild){
            groupRemoveCommandToCMP((ArtifactRemoveChildCommand)command);
        }else if( command.getCommandType() == ArtifactCommandType.addChild ) {
            groupAddCommandToCMP((ArtifactAddChildCommand)command);
        }
        
        Trace.traceExitMethod( "ArtifactCommandProcessor.groupCommandToCMP(...)" ); //$NON-NLS-1$
    }
    
    private void groupRemoveCommandToCMP (ArtifactRemoveChildCommand command) {
        Trace.traceEnterMethod( "ArtifactCommandProcessor.groupRemoveCommandToCMP(...)" ); //$NON-NLS-1$
        Trace.traceInfo( "Remove command candidate to grouping: " + command ); //$NON-NLS-1$
       
        // A command already absorbed into an earlier group is no longer in the working copy
        // (indexOf returns -1) and is skipped.
        int initialPosition = ivRemainingCommandsToCMP.indexOf(command);
        if( initialPosition > -1 ) 
        {
            ArrayList children = new ArrayList(ivRemainingCommandsToCMP.size());
            Vector groupedCommands = new Vector(ivRemainingCommandsToCMP.size());
            boolean groupPossible = false;
            
            IMBDAElement editedElement = command.getEditedElement();
            IArtifactCommand analysedCommand;
            ArtifactRemoveChildCommand nextNode;
           
            // Collects every later remove with the same parent, not only adjacent ones; commands
            // of other kinds or for other parents stay where they are.
            for( int i = initialPosition + 1 ; i < ivRemainingCommandsToCMP.size() ; i++ )
            {
                analysedCommand = (IArtifactCommand) ivRemainingCommandsToCMP.get(i);
                
                if( analysedCommand.getCommandType() == ArtifactCommandType.removeChild ) 
                {
                    nextNode = (ArtifactRemoveChildCommand) analysedCommand;
                    
                    if( editedElement.equals(nextNode.getEditedElement()) ) 
                    {
                        Trace.traceInfo( "Remove command with same parent as candidate: " + nextNode ); //$NON-NLS-1$
                       
                        children.add(nextNode.getEditedSubcomponent());
                        groupedCommands.add(nextNode);
                        groupPossible = true;
                    }
                }
                                
            }
          
            // Trace: [remove P/A, update Q, remove P/B, remove R/C, remove P/D] becomes
            // [removeChildren P{A,B,D}, update Q, remove R/C]. The grouped removes move to the
            // first one's position, ahead of the commands that stood between them.
            if( groupPossible ) 
            {
                // only if when 1 or more commands to remove commands which were following
                // this one have been found .                
                children.add(0, command.getEditedSubcomponent());
               
                ArtifactRemoveChildrenCommand multiCommand = new ArtifactRemoveChildrenCommand(true, children);
                multiCommand.setEditedElement(editedElement);
                multiCommand.setCMPModel(command.getCMPModel());
                
                ivRemainingCommandsToCMP.removeAll(groupedCommands);               
                ivRemainingCommandsToCMP.remove(command);                
                ivRemainingCommandsToCMP.add(initialPosition, multiCommand);               
                
                Trace.traceInfo( groupedCommands.size() + " commands to CMP which are grouped...");//$NON-NLS-1$
                Trace.traceInfo( "Replaced by the Remove Children command : " + multiCommand ); //$NON-NLS-1$
               
            }   

            Trace.traceExitMethod( "ArtifactCommandProcessor.groupRemoveCommandToCMP(...)" ); //$NON-NLS-1$
        }
    }
    
    private void groupAddCommandToCMP (ArtifactAddChildCommand command) {
        Trace.traceEnterMethod( "ArtifactCommandProcessor.groupAddCommandToCMP(...)" ); //$NON-NLS-1$
        Trace.traceInfo( "Add command candidate to grouping: " + command ); //$NON-NLS-1$

        // Mirrors groupRemoveCommandToCMP for add-child commands; a command already folded into an
        // earlier group is skipped.
        int initialPosition = ivRemainingCommandsToCMP.indexOf(command);
        if( initialPosition > -1 ) 
        {
            ArrayList children = new ArrayList(ivRemainingCommandsToCMP.size());
            Vector groupedCommands = new Vector(ivRemainingCommandsToCMP.size());
            boolean groupPossible = false;
            
            IMBDAElement editedElement = command.getEditedElement();
            IArtifactCommand analysedCommand;
            ArtifactAddChildCommand nextNode;
           
            // starts point to the command just after the add command
            for( int i = initialPosition + 1 ; i < ivRemainingCommandsToCMP.size() ; i++ )
            {
                analysedCommand = (IArtifactCommand) ivRemainingCommandsToCMP.get(i);
                
                if( analysedCommand.getCommandType() == ArtifactCommandType.addChild )
                {
                    nextNode = (ArtifactAddChildCommand) analysedCommand;
                    
                    // check that this command has the same parent
                    if( editedElement.equals(nextNode.getEditedElement()) ) 
                    {
                        Trace.traceInfo( "Add command with same parent as candidate: " + nextNode ); //$NON-NLS-1$                        
                       
                        children.add(nextNode.getEditedSubcomponent());
                        groupedCommands.add(nextNode);
                        groupPossible = true;
                    }
                }
                                
            }
          
            // Trace: [add P/A, add Q/B, add P/C] becomes [addChildren P{A,C}, add Q/B], with the
            // first add's child first in the list.
            if( groupPossible ) 
            {
                // only if when 1 or more commands to add commands which were following
                // this one have been found .                
                children.add(0, command.getEditedSubcomponent());
               
                ArtifactAddChildrenCommand multiCommand = new ArtifactAddChildrenCommand(true, children);
                multiCommand.setEditedElement(editedElement);
                multiCommand.setCMPModel(command.getCMPModel());                
               
                ivRemainingCommandsToCMP.removeAll(groupedCommands);
                ivRemainingCommandsToCMP.remove(command);
                ivRemainingCommandsToCMP.add(initialPosition, multiCommand);               
                
                Trace.traceInfo( groupedCommands.size() + " commands to CMP which are grouped...");//$NON-NLS-1$
                Trace.traceInfo( "Replaced by the Add Children command : " + multiCommand ); //$NON-NLS-1$
            }   

            Trace.traceExitMethod( "ArtifactCommandProcessor.groupAddCommandToCMP(...)" ); //$NON-NLS-1$
        }
    }  
}
