package com.ibm.etools.mft.admin.model;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.mft.admin.AdminConsolePlugin;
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
import com.ibm.etools.mft.admin.model.command.IArtifactElementCommand;
import com.ibm.etools.mft.admin.model.command.RefreshEditorCommand;
import com.ibm.etools.mft.admin.ui.IPropertiesConstants;
import com.ibm.etools.mft.admin.ui.MBDAUIMessages;
import com.ibm.etools.mft.admin.ui.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.ui.model.IMBDAElement;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObject;
import com.ibm.etools.mft.admin.ui.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.util.MBDADeployMessageDialog;
import com.ibm.etools.mft.admin.util.MbdaMessagesUtil;
import com.ibm.etools.mft.admin.util.StatusLineLongOperationManager;
import com.ibm.etools.mft.admin.util.Trace;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Class to send/listen commands to/from CMP
 */
public class ArtifactCommandProcessor implements CMPAPIListener, CMPConnectionListener, IPropertiesConstants, ICMPModelConstants, IMBDANavigObjectConstants {
	
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * The correlation ID for every transaction.
	 */	
	private static int CORRELATION_ID_COUNT = 0;

	private String editionMode = "synchronousEdition";
	private CMPAOModel cmpModel;
	//Commands to send to the editor
	private Vector commandsToEditor = new Vector();
	//Commands to send to CMP
	private Vector commandsToCMP = new Vector();
	//Remaining commands to send to CMP, intialy the same as commandsToCMP
	//Maintained by filter methods: the filtered commands are removed 
	private Vector ivRemainingCommandsToCMP;
	//Expected responses from CMP
	private Hashtable responsesFromCMP = new Hashtable();
	private boolean warnedFirstCMPChange = false;
	private String topoDeployPref;
	private String topicDeployPref;
	private boolean bufferingModeAllowed;
	//Exceptions raised by the CMP
	private Hashtable exceptionsFromCMP = new Hashtable();
	protected BAWorkbenchModel baModel;

	private IProgressMonitor ivProgressMonitor;
	private boolean isProcessingCMPNotification = false;	


/**
 * Creates a command processor.
 * @param baModel the workbench model
 * @param cmpModel cmp model
 * @param bufferingModeAllowed true iff the buffering mode is allowed
 */
public ArtifactCommandProcessor(BAWorkbenchModel baModel, CMPAOModel cmpModel, boolean bufferingModeAllowed) {
	this.baModel = baModel;
	this.cmpModel = cmpModel;
	this.bufferingModeAllowed = bufferingModeAllowed;
}
/**
 * See if all the expected responses from CMP have been processed
 * @return true iff all the expected responses from CMP have been processed
 */
public boolean areAllResponsesReceived() {
	return responsesFromCMP.isEmpty();
}
/**
 * Is buffering mode allowed ?
 * @return buffering mode is allowed if true
 */
public boolean isBufferingModeAllowed()  {
	return bufferingModeAllowed;
}
/**
 * Check if there are commands waiting for treatments by CMP
 * @return true iff there are commands waiting for treatments by CMP
 */
public boolean holdCommandsToCMP() {
	return !commandsToCMP.isEmpty();
}
/**
 * Check if there are commands waiting for treatments by the model
 * @return true iff there are commands waiting for treatments in model
 */
public boolean holdCommandsToEditor() {
	return !commandsToEditor.isEmpty();
}
/**
 * Check if the mode is synchronous
 * @return true iff the synchronous mode is enabled
 */
private boolean isSynchronousMode() {
	return "synchronousEdition".equals(editionMode);
}
/**
 * Check if the mode is buffering
 * @return true iff the buffering is enabled
 */
private boolean isBufferingMode() {
	return "bufferingEdition".equals(editionMode);
}
/**
 * Set the edition mode
 * @param newEditionMode the new edition mode
 */
private void setEditionMode(String newEditionMode) {
	editionMode = newEditionMode;
}
/**
 * Gets a new correlation ID
 * @return int
 */
private int getNextCorrelationID() {
	// Not synchronized itself. Callers reach it under the baModel lock, which only guards against
	// concurrent use of the same model.
	return ++CORRELATION_ID_COUNT;
} 

/**
 * Declares whether command batching is allowed by this processor.
 */
private boolean isBatchModeAllowed() {
	return true;
}
	/**
	 * Process one response from CMP.
	 * @param cmpResponse the response from CMP
	 * @param correlationId unique identifier for a batch of commands 
	 * @param lastActionResponseInBatch true iff the response is the last for its batch
	 */
	public void processActionResponse(
		CMPResponse cmpResponse,
		Integer correlationId,
		boolean lastActionResponseInBatch) {
			
			synchronized (baModel) {
				Trace.traceEnterMethod("ArtifactCommandProcessor.processActionResponse(...)") ;
				Trace.traceInfo("response: "+cmpResponse.toString());
				Trace.traceInfo("correlationID: "+correlationId);
				Trace.traceInfo("lastActionResponseInBatch: "+lastActionResponseInBatch);
				
				// The progress monitor is cleared and the notification flag is set, so the report*
				// methods send progress to the status line while CMP notifications are handled.
				setProgressMonitor(null);
				isProcessingCMPNotification = true;

				if (isBatchModeAllowed()) {
					processBatchedActionResponse(cmpResponse, correlationId, lastActionResponseInBatch);
				}
				else {
					processNonBatchedActionResponse(cmpResponse);
				}
				
				isProcessingCMPNotification = false;
				
				Trace.traceExitMethod("ArtifactCommandProcessor.processActionResponse(...)");
			}
		}
/**
 * Process one batched response from CMP.
 * @param response the response from CMP
 * @param correlationId unique identifier for a batch of commands
 * @param lastActionResponseInBatch true iff the response is the last for its batch
 */
private void processBatchedActionResponse(
	CMPResponse response,
	Integer correlationId,
	boolean lastActionResponseInBatch) {

	// A response whose correlation ID has no pending entry is ignored, unless the ID is 0. Such
	// responses are handled as stand-alone, non-batched responses.
	ArrayList responses = (ArrayList) responsesFromCMP.get(correlationId);
	if (responses != null) {
		responses.add(response);
		// Responses accumulate per batch and are only processed when the last one arrives. The
		// batch's exceptions list was created together with its responses list in
		// sendCommandsToCMPBatched, so it is expected to be present here.
		if (lastActionResponseInBatch) {
			baModel.allResponsesReceivedFromBatch();
			//Manage the responses which do not corresponding exactly to the initial commands
			ArrayList exceptions = (ArrayList) exceptionsFromCMP.get(correlationId);
			processCMPReturns(exceptions, responses);
			//clear the responses for this batch
			responses.clear();
			responsesFromCMP.remove(correlationId);
			//clear the exceptions for this batch
			exceptions.clear();
			exceptionsFromCMP.remove(correlationId);
		}
	}
	else if (0 == correlationId.intValue()) {
		processNonBatchedActionResponse(response);
	}
}
/**
 * Process one non-batched response from CMP.
 * @param response the response from CMP
 */
private void processNonBatchedActionResponse(CMPResponse response)
{
	ArrayList responses = new ArrayList();
	responses.add(response);
	processCMPReturns(new ArrayList(), responses);
}
/**
 * Process the returns from CMP.
 * @param exceptions list of Exceptions from CMP to process
 * @param responses list of responses from CMP to process
 */
private void processCMPReturns(ArrayList exceptions, ArrayList responses)
{
	CMPResponse mostSevereResponse = getMostSevereResponse(responses);
	//Display the responses which do not corresponding exactly to the initial commands
	CMPMessageReporter.getInstance().displayCMPReturns(cmpModel, exceptions, responses, mostSevereResponse);
	//process the remaining responses
	processResponses(responses);
	// The editor is refreshed when any exception was raised or the worst response is unknown or a
	// failure. This resynchronises it with the CMP state. A null most-severe response alone never
	// triggers a refresh.
	if (!exceptions.isEmpty()
		|| (	mostSevereResponse != null
			&&	(	mostSevereResponse.isUnknown()	
				||	mostSevereResponse.isFailure()))) {
		sendRefreshCommandToEditor(mostSevereResponse);
	}
}
/**
 * Get the most severe response from a list of responses from CMP.
 * @param responses list of responses from CMP
 */
private CMPResponse getMostSevereResponse(ArrayList responses) {
	if (responses.isEmpty())
		return null;
	Iterator iterator = responses.iterator();
	CMPResponse result = (CMPResponse) responses.get(0); 
	// The scan stops as soon as the current result is a failure, since nothing is treated as more
	// severe. The first element is compared with itself, which never replaces it. For an empty
	// list the method returns null.
	while (iterator.hasNext() && !result.isFailure()) {
		CMPResponse nextResponse = (CMPResponse) iterator.next();
		if (nextResponse.isStrictlyMoreSevereThan(result))
			result = nextResponse;
	}
	return result;
}
/**
 * Process a direct deletion message from CMP.
 * Convert the delete message into commands to the model.
 * @param adapter the element to destroy 
 */
public void processDelete(AdministeredObjectAdapter adapter) {
	synchronized (baModel) {
		Trace.traceEnterMethod("ArtifactCommandProcessor.processDelete(...)");
		Trace.traceInfo("delete: "+adapter.toString());
		if (isOfInterest(adapter)) {
			setProgressMonitor(null);
			isProcessingCMPNotification = true;
			adapter.addDeleteCommandToEditor(commandsToEditor);
			sendCommandsToEditorIfNecesary();
			isProcessingCMPNotification = false;
		}
		else {
			Trace.traceInfo("affected object: "+adapter.toString()+"is not of interest for this: don't propagate deletion");
		}
		Trace.traceExitMethod("ArtifactCommandProcessor.processDelete(...)");
	}
}
/**
 * Process a direct modification message from CMP.
 * Convert the modification message into commands to the model.
 * These commands will then be sent to the model.
 * @param adapter the element to modify 
 * @param changedAttributes List of the changed attributes
 * @param newChildren List of the newly created children
 * @param removedChildren List of the removed children
 */
public void processModify(AdministeredObjectAdapter adapter, List changedAttributes, List newChildren, List removedChildren) {
	synchronized (baModel) {
		Trace.traceEnterMethod("ArtifactCommandProcessor.processModify(...)");
		Trace.traceInfo("affected object: "+adapter.toString());
		Trace.traceInfo("changedAttributes: "+changedAttributes.toString());
		Trace.traceInfo("newChildren: "+newChildren.toString());
		Trace.traceInfo("removedChildren: "+removedChildren.toString());
		if (isOfInterest(adapter)) {
			setProgressMonitor(null);
			isProcessingCMPNotification = true;
			ArtifactCommandList commandList = new ArtifactCommandList(false, this);
			commandList.setCMPElement(adapter);
			adapter.addModifyCommandsToEditor(commandList, changedAttributes, newChildren, removedChildren, this);
			// An empty command list is not queued, so a modification with no effect on the editor
			// is dropped.
			if (!commandList.getCommandList().isEmpty())
				commandsToEditor.add(commandList);
			sendCommandsToEditorIfNecesary();
			isProcessingCMPNotification = false;
		}
		else {
			Trace.traceInfo("affected object: "+adapter.toString()+"is not of interest for this: don't propagate modification");
		}
		Trace.traceExitMethod("ArtifactCommandProcessor.processModify(...)");
	}
}
/**
 * Send commands to the editor if necessary
 */
private void sendCommandsToEditorIfNecesary() {
	// In buffering mode CMP changes stay queued until save(), and the user is warned once per
	// buffering session. Modes other than synchronous and buffering send nothing.
	if (isBufferingMode()) {
		if (!warnedFirstCMPChange) {
			MbdaMessagesUtil.openWarning(876, null, null);
			warnedFirstCMPChange = true;
		}
	}
	else if (isSynchronousMode()) {
		sendCommandsToEditor();
	}
}
/**
 * Send commands to the editor.
 */
private void sendCommandsToEditor() {
	Trace.traceEnterMethod("ArtifactCommandProcessor.sendCommandsToEditor()");
	if (!commandsToEditor.isEmpty()) {
		reportTask(CMP_TO_EDITOR);
		reportWorked(5);
		// Commands are sent in arrival order, taken from the head of the queue.
		while (!commandsToEditor.isEmpty())
			sendCommandToEditor((IArtifactElementCommand)commandsToEditor.remove(0));
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.sendCommandsToEditor()");
}
/**
 * Send a command to the model.
 * @param commandToEditor the command to send to the model
 */
public void sendCommandToEditor(IArtifactCommand commandToEditor) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.sendCommandToEditor(...)");
	try {
		commandToEditor.setCMPModel(cmpModel);
		// A command that declines preparation, or has no actual command, is skipped silently.
		// Exceptions are shown to the user and do not stop the caller's loop.
		if (commandToEditor.prepareToEditor()) {
			IArtifactCommand command = commandToEditor.actualCommand();
			Trace.traceInfo("command to editor: "+commandToEditor.toString());
			if (command != null) {
				Trace.traceInfo("actual command to editor: "+command.toString());
				reportSubTask(((Command)command).getDescription());
				reportWorked(5);
				baModel.cmpModelChange(command);
				command.postExecuteToEditor();
			}
		}
	}
	catch (Exception ex) {
		MbdaMessagesUtil.openErrorOnException(ex);
	}	
	Trace.traceExitMethod("ArtifactCommandProcessor.sendCommandToEditor(...)");
}
/**
 * Send the RefreshEditorCommand to the editor.
 * @param response the most severe response from CMP
 */
private void sendRefreshCommandToEditor(CMPResponse response) {
	sendCommandToEditor(new RefreshEditorCommand(false));
}
/**
 * Save the model: sends the pending commands to the editor
 * model elements and to the CMP.
 */
public void save() {
	// Editor commands are flushed before CMP commands, so the editor reflects incoming changes
	// before local ones are pushed.
	synchronized (baModel) {
		setEditionMode("synchronousEdition");
		warnedFirstCMPChange = false;
		sendCommandsToEditor();
		sendCommandsToCMP();
	}		
}
/**
 * Revert the model: cancel all the responses from CMP which 
 * are under processing.
 */
public void stopListeningToResponses() {
	

	// Pending batch updates, queued commands and expected responses are dropped. The model is then
	// told the batch ended, so it does not keep waiting on responses that will be ignored.
	ConfigManagerAdapter cmpConfig = cmpModel.getConfigManager();
	if (cmpConfig != null && cmpConfig.isBatching())
		cmpConfig.clearUpdates();
	commandsToCMP.clear();
	commandsToEditor.clear();
	responsesFromCMP.clear();
	warnedFirstCMPChange = false;
	baModel.allResponsesReceivedFromBatch();
	setEditionMode("synchronousEdition");
}
/**
 * Send a command to the CMP.
 * @param commandToCMP the command to send to CMP
 */
public void sendCommandToCMP(IArtifactCommand commandToCMP) {
	
	synchronized (baModel) {
		Trace.traceEnterMethod("ArtifactCommandProcessor.sendCommandToCMP(...)");
		if (commandToCMP.isDirectedToCMP()) {
			Trace.traceInfo( commandToCMP.getClass().getName()) ;
			commandToCMP.setCMPModel(cmpModel);
			// In synchronous mode with buffering allowed, the first command switches to buffering.
			// This means the sendCommandsToCMP call below is then skipped, and commands wait for
			// save().
			if (isSynchronousMode() && isBufferingModeAllowed())
				setEditionMode("bufferingEdition");
			commandsToCMP.add(commandToCMP);
			if (isSynchronousMode())
				sendCommandsToCMP();
		}
		Trace.traceExitMethod("ArtifactCommandProcessor.sendCommandToCMP(...)");
	}	
}
/**
 * Revert the last command to send to the CMP.
 */
public void unsendLastCommandToCMP() {
	synchronized (baModel) {
		// The last command is removed only in buffering mode. Once the queue is empty for any
		// reason, synchronous mode is restored and the editor commands held back during buffering
		// are flushed.
		if (isBufferingMode() && !commandsToCMP.isEmpty())
			commandsToCMP.remove(commandsToCMP.size()-1);
		if (commandsToCMP.isEmpty()) {
			setEditionMode("synchronousEdition");
			warnedFirstCMPChange = false;
			sendCommandsToEditor();
		}
	}
}
/**
 * send the command to the CMP.
 */
private void sendCommandsToCMP() {
	Trace.traceEnterMethod("ArtifactCommandProcessor.sendCommandsToCMP()");
	filterCommandsToCMP();
	// Deployment commands from initDeployment are appended after filtering, so they are never
	// filtered. Deployment is only started when the filtered queue is non-empty.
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
	Trace.traceExitMethod("ArtifactCommandProcessor.sendCommandsToCMP()");
}
/**
 * Sends a batch of commands to the CMP.
 */
private void sendCommandsToCMPBatched() {
	// The correlation ID is taken from a static counter, so IDs are unique across all processor
	// instances. They start at 1, leaving 0 for non-batched responses.
	int nextCorrelationID = getNextCorrelationID();
	Integer correlationId = new Integer(nextCorrelationID);
	exceptionsFromCMP.put(correlationId, new ArrayList());
	ArrayList exceptions = (ArrayList) exceptionsFromCMP.get(correlationId);
	responsesFromCMP.put(correlationId, new ArrayList());
	ConfigManagerAdapter configManager = cmpModel.getConfigManager();
	
	try {
		configManager.beginUpdates();
		sendCommandsToCMP(exceptions);
		configManager.sendUpdates(nextCorrelationID);
		baModel.batchSent();
		// If the manager still reports batching after sendUpdates, the buffered updates are
		// cleared so they are not sent again with the next batch.
		if (configManager.isBatching())
			configManager.clearUpdates();
	}
	catch (CMPAPIException ex) {
		// A failure while sending is reported at once as a batch with no responses. Its
		// bookkeeping is removed, since no responses will arrive for this ID.
		configManager.clearUpdates();
		baModel.allResponsesReceivedFromBatch();
		exceptions.add(ex);
		processCMPReturns(exceptions, new ArrayList());
		exceptions.clear();
		exceptionsFromCMP.remove(correlationId);
		responsesFromCMP.remove(correlationId);
	}
}
/**
 * Sends the commands to the CMP without batching.
 */
private void sendCommandsToCMPNotBatched() {
	ArrayList exceptions = new ArrayList();
	sendCommandsToCMP(exceptions);
	processCMPReturns(exceptions, new ArrayList());
}
/**
 * Sends commands to the CMP.
 */
private void sendCommandsToCMP(ArrayList exceptions) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.sendCommandsToCMP(...)");
	while (!commandsToCMP.isEmpty()) {
		IArtifactCommand commandToCMP = (IArtifactCommand) commandsToCMP.remove(0);
		Trace.traceInfo("command to CMP: "+commandToCMP.toString());
		IArtifactCommand actualCommand = commandToCMP.actualCommand();
		Trace.traceInfo("actual command before execute() call: "+actualCommand.toString());
		// A failing command does not stop the loop. Its exception is collected and reported
		// together with the responses.
		try {
			actualCommand.throwingExecute();
		}
		catch (CMPAPIException ex) {
			// the exception is processed in the result return part
			exceptions.add(ex);
			Trace.traceInfo("caught exception: "+ex);
		}
		Trace.traceInfo("actual command after execute() call: "+actualCommand.toString());
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.sendCommandsToCMP(...)");
}
/**
 * Inits the deployment of the MRM artifacts at this time.
 */
private void initDeployment(){
	// brokerDeployment runs first because it appends broker deploy updates to the queue. If any
	// broker is deployed, the topology deploy is skipped and the user is warned instead.
	boolean brokerDeployment = brokerDeployment();
	topoDeployPref = getTopologyDeployPref();
	if (!topoDeployPref.equals("NEVER") && isTopologyDeployNecessary()) {
		if (!brokerDeployment) {
			performDeploy("PubSubTopology");
		} else {
			Object[]  param1  = {cmpModel.getQueueManagerName()};
			MbdaMessagesUtil.openWarning(936, new Object[0], param1);	
		}
	}
	topicDeployPref = getTopicDeployPref();
	if (!topicDeployPref.equals("NEVER") && isTopicDeployNecessary())
		performDeploy("TopicRoot");
}
/**
 * Gets the user's preference for when to deploy the MRM topology.
 */
private String getTopologyDeployPref() {
	return AdminConsolePlugin.getInstance().getPreferenceStore().getString("MBDA_TOPOLOGY_DEPLOY");
}
/**
 * Determines whether a topology deploy is necessary, based on the commands being sent to CMP.
 */
private boolean isTopologyDeployNecessary(){
	Iterator itr = commandsToCMP.iterator();
	while (itr.hasNext()) {
		if (((IArtifactCommand)itr.next()).isTopologyDeployNecessary())
			return true;		
	}
	return false;
}
/**
 * Gets the user's preference for when to deploy the MRM topic.
 */
private String getTopicDeployPref() {
	return AdminConsolePlugin.getInstance().getPreferenceStore().getString("MBDA_TOPIC_DEPLOY");
}
/**
 * Determines whether a topic deploy is necessary, based on the commands being sent to CMP.
 */
private boolean isTopicDeployNecessary(){
	Iterator itr = commandsToCMP.iterator();
	while (itr.hasNext()) {
		if (((IArtifactCommand)itr.next()).isTopicDeployNecessary())
			return true;		
	}
	return false;
}
/**
 * When a connection event occurs.
 * 
 */
public void cmpConnectionChange(CMPConnectionEvent event){
	baModel.cmpConnectionChange(event);
}
/**
 * Performs the deploy of the given type (topology or topic).
 */
private void performDeploy(String type){
	String prompt       = "PROMPT";
	String promptKey    = "Admin.console.topology.deploy.prompt.dialog.message";
	String promptTitle  = MBDA_TOPOLOGY_DEPLOY_PROMPT_DIALOG_TITLE;
	String pref         = topoDeployPref;
	String deploy       = "DELTA";
	String deployNeedConfirm = "COMPLETE";
	if ("TopicRoot".equals(type)) {
		prompt = "PROMPT";
		promptKey    = "Admin.console.topic.deploy.prompt.dialog.message";
		promptTitle  = MBDA_TOPIC_DEPLOY_PROMPT_DIALOG_TITLE;
		pref         = topicDeployPref;
		deploy       = "DELTA";
		deployNeedConfirm = "COMPLETE";
	}
	int deployMode = -1;
	boolean confirm = false;
	if (pref.equals(prompt)) {
		deployMode  = MBDADeployMessageDialog.open(promptTitle, MBDAUIMessages.format(promptKey, new Object[] {cmpModel.getQueueManagerName()}));
		// -1: cancelled, 0: delta deploy, 1: complete deploy, 2: no deploy
		if (deployMode == -1) {
			return;
		}
		confirm = deployMode != 2;
	}	
	if (confirm || pref.equals(deploy) || pref.equals(deployNeedConfirm)) {
		ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(true);
		
		try {
			AdministeredObjectAdapter adapter = cmpModel.getConfigManager().getTopology();
			if ("TopicRoot".equals(type)) {
				adapter = cmpModel.getConfigManager().getTopicRoot();
			}
			command.setCMPElement(adapter);
			
			String deployedValue = "complete";
			if (pref.equals(deploy) || deployMode == 0) {
				deployedValue = "delta";
			}
			command.addProperty("object.deployed", deployedValue);
			commandsToCMP.add(command);
		}
		catch (CMPAPIException ex) {
				CMPMessageReporter.getInstance().displayError(ex, cmpModel);
		}		
	}	
}
/**
 * Returns the progress monitor.
 */
public IProgressMonitor getProgressMonitor() {
	return ivProgressMonitor;
}
 
/**
 * Sets the progress monitor.
 */
public void setProgressMonitor(IProgressMonitor progressMonitor) {
	ivProgressMonitor = progressMonitor;
}
 
/**
 * Reports the current subtask to the progress monitor.
 */
protected void reportSubTask(String subTaskName) {
	/* If this is an asynchronous operation, stick
	   with the status bar manager
	*/  	
	if (isProcessingCMPNotification()) {
		StatusLineLongOperationManager.subtask(subTaskName);
	} else {
		IProgressMonitor monitor = getProgressMonitor();
		if (monitor != null) {
			monitor.subTask(subTaskName);
		}
	}
} 
 
/**
 * Reports the current task to the progress monitor.
 */
protected void reportTask(String taskName) {
	/* If this is an asynchronous operation, stick
	   with the status bar manager
	*/
	if (isProcessingCMPNotification()) {
		StatusLineLongOperationManager.task(taskName);
	} else {
		IProgressMonitor monitor = getProgressMonitor();
		if (monitor != null) {
			monitor.setTaskName(taskName);
		}
	}
} 
 
/**
 * Reports the work being performed to the progress monitor.
 */
protected void reportWorked(int work) {
	/* If this is an asynchronous operation, stick
	   with the status bar manager
	*/  
	if (isProcessingCMPNotification()) {
		StatusLineLongOperationManager.worked(work);
	} else {
		IProgressMonitor monitor = getProgressMonitor();
		if (monitor != null) {
			monitor.worked(work);
		}
	}
}
/**
 * Process the responses from CMP.
 * @param responses list of CMPResponses, to process
 */
protected void processResponses(ArrayList responses) {
	// Responses are handled last-to-first. Each one may deregister its affected object.
	for (int i = responses.size()-1 ; i >= 0 ; i--) {
		CMPResponse response = (CMPResponse)responses.get(i);
		processFailureRegistration(response);
		processSuccessRegistrationOutOfInterest(response);
	}	
}
private void processFailureRegistration(CMPResponse response) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.processFailureRegistration(...)");
	AdministeredObjectAdapter affectedObject = response.getAffectedObject();
	String configObjectType = response.getConfigObjectType();
	String uuid = response.getUUID();
	Trace.traceInfo("affected object: "+affectedObject.toString());
	if (response.isRegisterType() && response.isFailure()) {
		if (configObjectType != null && uuid != null) {
			Trace.traceInfo("Register failed on : "+configObjectType + "+"+uuid);
			// After a failed registration, the cached adapter is removed from the model if one is
			// found. Otherwise only this listener is detached from the affected object.
			AdministeredObjectAdapter toDeregister = cmpModel.getArtifactAdapterFor(configObjectType, uuid);
			if (toDeregister != null) {
				cmpModel.remove(toDeregister, true);
				if (toDeregister != affectedObject)
					Trace.traceError("Adapter found in model's cache should be the one which received the response");
			}
			else {
				Trace.traceInfo("deregister CMPAPIListener on: "+this+"with model: "+baModel);
				affectedObject.deregisterCMPAPIListener(this, true);
			}
		}
		else
			Trace.traceError("Register failed on unidentified artifact");
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.processFailureRegistration(...)");
}
private void processSuccessRegistrationOutOfInterest(CMPResponse response) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.processSuccessRegistrationOutOfInterest(...)");
	AdministeredObjectAdapter affectedObject = response.getAffectedObject();
	Trace.traceInfo("affected object: "+affectedObject.toString());
	if (response.isRegisterType() && response.isSuccess()) {
		Trace.traceInfo("response is sucess ");
		//Deregister from unwanted registration
		if (!isOfInterest(affectedObject)) {
			Trace.traceInfo("affected object: "+affectedObject.toString()+"is not of interest for this so deregister");
			affectedObject.deregisterCMPAPIListener(this, true);
		}
	}						
	Trace.traceExitMethod("ArtifactCommandProcessor.processSuccessRegistrationOutOfInterest(...)");
}

public boolean isOfInterest(AdministeredObjectAdapter adapter) {
	return baModel.isOfInterest(adapter.getArtifactObjectType());
} 

private List filterDeleteCommandToCMP(ArtifactDeleteCommand command) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.filterDeleteCommandToCMP(...)");
	ListIterator itr = ivRemainingCommandsToCMP.listIterator();
	Vector result = new Vector(ivRemainingCommandsToCMP.size());
	IMBDAElement subElement = ((ArtifactSubcomponentCommand)command).getEditedSubcomponent(); 
	boolean createFound = false;
	while (itr.hasNext()) {
		IArtifactCommand current = (IArtifactCommand)itr.next();
		// A command touching the deleted subcomponent itself is dropped from the queue. The delete
		// command is kept only when no create for that subcomponent came before it. Commands on
		// descendants of the subcomponent are always dropped.
		if (current.isIncludingElement(subElement)) {
			if (current.getCommandType() == ArtifactCommandType.create)
				createFound = true;
			// The delete command itself is only filtered if there has been a creation before.
			if (current != command || createFound) {
				result.add(current);
				Trace.traceInfo("filter command: "+current);		
			}
		}
		else if (current.isIncludingElementAncestor(subElement)) {
			result.add(current);
			Trace.traceInfo("filter command: "+current);		
		}
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.filterDeleteCommandToCMP(...)");
	return result;
} 

private List filterRemoveCommandToCMP(ArtifactRemoveChildCommand command) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.filterRemoveCommandToCMP(...)");
	Vector result = new Vector(ivRemainingCommandsToCMP.size());
	IArtifactElementCommand elementCommand;
	IMBDAElement element = ((ArtifactElementCommand)command).getEditedElement(); 
	IMBDAElement subElement = ((ArtifactSubcomponentCommand)command).getEditedSubcomponent();
	boolean addFound = false;
	int index = 0;
	// Only commands up to and including the remove command are scanned. An add of the same child
	// to the same element earlier in the queue cancels out with the remove, so both are dropped.
	// Without a matching add, the remove is kept.
	while (index <= ivRemainingCommandsToCMP.indexOf(command)) {
		IArtifactCommand current = (IArtifactCommand)ivRemainingCommandsToCMP.get(index);
		if (current.getCommandType() == ArtifactCommandType.add) {
			elementCommand = (ArtifactAddCommand)current;
			if (element.equals(((ArtifactElementCommand)elementCommand).getEditedElement())
				&&	subElement.equals(((ArtifactSubcomponentCommand)elementCommand).getEditedSubcomponent())) {
				result.add(current);
				addFound = true;
				Trace.traceInfo("filter command: "+current);
			}
		}
		else if (current == command) {
			if (addFound) {
				result.add(current);
				Trace.traceInfo("filter command: "+current);		
			}
			break;
		}
		index++;
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.filterRemoveCommandToCMP(...)");
 	return result;
}

private List filterUpdateCommandToCMP(ArtifactUpdatePropertiesCommand command) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.filterUpdateCommandToCMP(...)");
	ListIterator itr = ivRemainingCommandsToCMP.listIterator();
	Vector result = new Vector(ivRemainingCommandsToCMP.size());
	ArtifactCreateCommand elementCommand;
	IMBDAElement element = ((ArtifactElementCommand)command).getEditedElement(); 
	while (itr.hasNext()) {
		IArtifactCommand current = (IArtifactCommand)itr.next();
		if (current.getCommandType() == ArtifactCommandType.create) {
			elementCommand = (ArtifactCreateCommand)current;
			// When the broker being updated is created in the same queue, the queue manager
			// property is removed from the update. The update is dropped only if that leaves it
			// with no properties.
			if (element.equals(elementCommand.getEditedSubcomponent())) {
				command.remove("queueManager");
				if (command.isEmpty())
					result.add(command);
				Trace.traceInfo("filter command: "+command);
			}
		}
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.filterUpdateCommandToCMP(...)");
	return result;
}

private void filterCommandToCMP(IArtifactCommand command) {
	Trace.traceEnterMethod("ArtifactCommandProcessor.filterCommandToCMP(...)");
	Trace.traceInfo("analysing command for filtering: "+command);
	List filterResult = new Vector(0);
	if (command.getCommandType() == ArtifactCommandType.delete)
		filterResult = filterDeleteCommandToCMP((ArtifactDeleteCommand)command);
	else if (command.getCommandType() == ArtifactCommandType.removeChild)
		filterResult = filterRemoveCommandToCMP((ArtifactRemoveChildCommand)command);
	else if (command.getCommandType() == ArtifactCommandType.update) {
		ArtifactUpdatePropertiesCommand command2 = (ArtifactUpdatePropertiesCommand)command;
		// An update with no properties is dropped. A non-empty one is filtered only for an element
		// of type 6 carrying "broker.qmgr".
		if (command2.isEmpty()) 
			filterResult.add(command);
		else {
			IMBDANavigObject editedElement = (IMBDANavigObject)((ArtifactElementCommand)command2).getEditedElement();
			if (editedElement.getType() == 6
				&& command2.containsProperty("broker.qmgr"))
					filterResult = filterUpdateCommandToCMP(command2);
		}
	}
	if (!filterResult.isEmpty()) {
		Trace.traceInfo(filterResult.size()+" commands to CMP which are going to be filtered...");
		ivRemainingCommandsToCMP.removeAll(filterResult);
	}
	Trace.traceExitMethod("ArtifactCommandProcessor.filterCommandToCMP(...)");
}
	/**
	 * Filter the commands to CMP. If a component has been created from scratch 
	 * in the editor, all the modifications to push to the CMP are useless.
	 */
	private void filterCommandsToCMP() {
		// Filtering works on a copy: it iterates the original queue while the per-type filters
		// remove entries from ivRemainingCommandsToCMP. The queue is replaced only when something
		// was removed. Otherwise the copy is left in the field and is not used again.
		int size = commandsToCMP.size();
		ivRemainingCommandsToCMP = new Vector(commandsToCMP);
		Trace.traceEnterMethod("ArtifactCommandProcessor.filterCommandsToCMP()");
		Trace.traceInfo(size+" commands to CMP before filtering: "+commandsToCMP);
		Iterator commandItr = commandsToCMP.listIterator();
		while (commandItr.hasNext())
			filterCommandToCMP((IArtifactCommand)commandItr.next());
 		if (ivRemainingCommandsToCMP.size() != size) {
			Trace.traceInfo((size-ivRemainingCommandsToCMP.size())+" commands to CMP have been filtered...");
			commandsToCMP = ivRemainingCommandsToCMP;
			ivRemainingCommandsToCMP = null;
			Trace.traceInfo(commandsToCMP.size()+" remaining commands to CMP after filtering: "+commandsToCMP);
		}
		Trace.traceExitMethod("ArtifactCommandProcessor.filterCommandsToCMP()");
	}
	
	   private boolean brokerDeployment() {
		Set brokerSet = new HashSet();
		boolean deplBroker = false;
		Iterator listIter = commandsToCMP.iterator();
		while (listIter.hasNext()) {
			IArtifactElementCommand listEntry = (IArtifactElementCommand)listIter.next();
			if (((IArtifactCommand)listEntry).isBrokerDeployNecessary()) {
				if (((IArtifactCommand)listEntry).getCommandType() == ArtifactCommandType.list) {
					ArtifactCommandList list = (ArtifactCommandList)listEntry;
					brokerSet.addAll(list.getDeployNeededBrokers());
				} else {
					brokerSet.add(listEntry.getEditedElement());
				}
			}
		}
		
	
		if (brokerSet.size()>0)
			deplBroker = true;
		Iterator brokerIter = brokerSet.iterator();
		while (brokerIter.hasNext()) {
			IMBDAElement broker = (IMBDAElement)brokerIter.next();
			ArtifactUpdatePropertiesCommand command = new ArtifactUpdatePropertiesCommand(true);
			command.setCMPModel(cmpModel);
			command.setEditedElement(broker);
			command.addProperty("object.deployed", "complete");
			commandsToCMP.add(command);
		}
		return deplBroker;
	}
	public boolean isProcessingCMPNotification() {
		return isProcessingCMPNotification;
	}
}
