/*
 * Generates a flow's operation definition file and its input and output message files, then wires
 * that operation into the sequence flow. generateFlowOperation either reads file and message names
 * from an existing operations file or asks for them in a dialog. It then fills both message files
 * with the prompt and extract variables, and creates the operations file if it is absent.
 * associateOperationsFileWithFlow then loads the flow, sets the operation, inserts input and
 * output Assign nodes around Receive and Reply, generates their mappings, and saves and unloads
 * the flow resource.
 */
package com.ibm.etools.terminal.flowoperation;

import com.ibm.etools.eflow.editor.commands.FCBAddNodeCommand;
import com.ibm.etools.eflow.editor.commands.FCBRemoveConnectionCommand;
import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.OutTerminal;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.terminal.FlowMappingGenerator;
import com.ibm.etools.terminal.SeqFlowUtil;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.flowgen.SequenceFlowNonEditorCreationFactory;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.wsdl.impl.OperationImpl;

import java.util.Hashtable;
import java.util.List;

import javax.wsdl.Definition;
import javax.wsdl.Operation;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

/**
 * This class generates the operation and message files for a flow and configures the flow with that operation.
 */
public class GenerateFlowOperation {
	
    /**
     * Constant string held by the class; no method here reads it.
     */
    public static final String copyright = "Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

	/**
	 * Horizontal gap in diagram coordinates between a node and the one placed after it; used both
	 * for new node positions and for pushing downstream nodes right.
	 */
	private static final int XSHIFT=150;
	/**
	 * Zero vertical offset, so inserted and shifted nodes stay on the same row as their
	 * predecessor.
	 */
	private static final int YSHIFT=0;
	
	/**
	 * This method creates the flow operation for the provided variables object.
	 * 
	 * @param flowFile the flow file
	 * @param variables the prompt and extract variables of the operation
	 * @return the operations file
	 */
	public static IFile generateFlowOperation(IFile flowFile, FlowOperationVariables variables, IFile interfaceFile, String uriString, IFile opsFile){
		// Starts as the caller's file; the dialog branch replaces it when no existing operations
		// file is given.
		IFile operationsFile=opsFile;
		IFile inputMessageFile=null;
		String inputMessageName=null;
		IFile outputMessageFile=null;
		String outputMessageName=null;
		
		// The extension is stripped below with lastIndexOf; for "Order.seqflow" this yields
		// "Order", while a name with no dot makes lastIndexOf return -1 and substring throw.
		String flowName = flowFile.getName();
		
		// remove the .extension
		flowName=flowName.substring(0,flowName.lastIndexOf('.'));
		
		// An existing operations file is the source of truth: its definition already names both
		// message files and messages, so no dialog is shown.
		if(operationsFile!=null && operationsFile.exists()) {
			Definition opsDef = FlowOperationsFileUtil.getFlowOperationsDefinition(operationsFile);
			inputMessageFile = FlowOperationsFileUtil.getInputMessageFile(opsDef);
			inputMessageName = FlowOperationsFileUtil.getInputMessageName(opsDef);
			outputMessageFile = FlowOperationsFileUtil.getOutputMessageFile(opsDef);
			outputMessageName = FlowOperationsFileUtil.getOutputMessageName(opsDef);
		} else {
			// prompt user for information (use a wizard dialog)
		// get the location of the deployed messages
		IProject project= flowFile.getProject();
		// Stays null if the lookup throws, which the null check below turns into an early null
		// return after logging.
		IProject interfaceProject=null;
		try{
			interfaceProject = ServiceFlowModelerUtils.getInterfaceMessageProjectFromFlowProject(project);
		} catch(CoreException e) {
			System.err.println("GenerateFlowOperation.generateFlowOperation - CoreException caught attempting to get interface project from flow project "+project.getName());
			e.printStackTrace();
		}
		if(interfaceProject==null) {
			System.err.println("GenerateFlowOperation.generateFlowOperation - no interface project for flow project "+project.getName());
			return null;
		}
		
		// Messages are generated into the interface project's message set, not into the flow
		// project.
		List msgSets = MessageSetUtils.getAllMessageSets(interfaceProject);
		
		IFolder msgFolder=null;
		// Only a project with exactly one message set is accepted; zero or several sets leave
		// msgFolder null and end generation with null.
		if(msgSets.size()==1){
			msgFolder=(IFolder)msgSets.get(0);
		}
		if(msgFolder==null){
			System.err.println("GenerateFlowOperation.generateFlowOperation - no message set for interface project "+interfaceProject.getName());
			return null;
		}
		
		// Needs an active workbench window for its shell, so this branch only works when called
		// from the UI thread with a window open.
		CreateFlowOperationDialog cfod = new CreateFlowOperationDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),flowName,msgFolder); 
		
		String opsFileName=null;
		// All three chosen names are resolved inside the single message set folder, and each
		// message name is its file name without the extension.
		if (cfod.open() == WizardDialog.OK){
			opsFileName=cfod.getOperationWsdlFilename();
			String inputFileName=cfod.getInputMxsdFilename();
			String outputFileName=cfod.getOutputMxsdFilename();	
			operationsFile=msgFolder.getFile(opsFileName);
			inputMessageFile=msgFolder.getFile(inputFileName);
			String inputFileShortName=inputMessageFile.getName();
			inputMessageName=inputFileShortName.substring(0, inputFileShortName.lastIndexOf('.'));
			outputMessageFile=msgFolder.getFile(outputFileName);
			String outputFileShortName=outputMessageFile.getName();
			outputMessageName=outputFileShortName.substring(0, outputFileShortName.lastIndexOf('.'));
		} else {
			// dialog cancelled - nothing to generate
			return null;
		}
		}
		
		//create the input and output message files (if they don't exist) then add those variables which are selected
		generateMessageFile(inputMessageFile,inputMessageName,variables.getPromptVariables(),variables.getLengthMap());
		 
		// The input message receives the prompt variables and the output message the extract
		// variables; both take lengths from the same map.
		generateMessageFile(outputMessageFile,outputMessageName,variables.getExtractVariables(),variables.getLengthMap());
		 
		// Runs after both message files are written because it reads the first message from each
		// file to build the operation's input and output.
		generateOperationsFile(operationsFile,flowName,inputMessageFile,outputMessageFile);

		// associate operations with flow -
		associateOperationsFileWithFlow(flowFile,operationsFile,inputMessageFile,inputMessageName,outputMessageFile,outputMessageName,interfaceFile,uriString,variables);
		
		// The returned file is either the caller's existing file or the one chosen in the dialog;
		// null means nothing was generated.
		return operationsFile;
	}

	/**
	 * Returns false only when the file was missing and could not be created, in which case nothing
	 * is written. Otherwise the named message is found or added, each name in names is added or
	 * resized, and the collection is saved and then unloaded so the loaded model is released.
	 */
	private static boolean generateMessageFile(IFile file, String newName, List names, Hashtable nameSizes){
		boolean createdFile=true;
		if(!file.exists()){
			createdFile=Scratchpad.createScratchpadMessageFile(file);
		}
		
		if(createdFile){
			MRMsgCollection msgCol = Scratchpad.getScratchpadMessageMsgCollection(file);
			//add the message if it isn't there yet
			MRMessage msg = Scratchpad.getScratchpadMessageByName(msgCol,newName);
			if(msg==null){
				msg = Scratchpad.addScratchpadMessage(msgCol, newName);
			}
			// Read once before the loop, so names added during the loop are not in this list; a
			// duplicate name in names would be added twice.
			List existingVariables = Scratchpad.getScratchpadVariables(msg);
			for(int n=0;n<names.size();n++){
				setVariable(msgCol,newName,(String)names.get(n),existingVariables,nameSizes);
			}
			Scratchpad.saveScratchpadMessageFile(file,msgCol);
			
			 // unload the message collection
			Scratchpad.unloadScratchpadMessageMsgCollection(msgCol);
			
		}
		return createdFile;
	}	

	/**
	 * Chooses between adding a new variable and updating an existing one, using hash as the size
	 * source. Example: "ACCT" mapped to 8 adds ACCT with length 8, or sets its maximum length to 8
	 * if it exists.
	 */
	private static void setVariable(MRMsgCollection msgCollection, String mxsdName,String variableName, List existingVariables, Hashtable hash){
			
		//The sizes are stored in the hashtable
		Integer maxSize = (Integer)hash.get(variableName);
		int length=0;
		if(maxSize!=null){
			length=maxSize.intValue();
		} else {
			// Missing size: if the message already has the variable (any length other than -1) it
			// is left untouched; otherwise it is added or reset with length 0.
			System.out.println("GenerateFlowOperation.setVariable-length not found for "+variableName);
			// leave length as default 0
			if(Scratchpad.getScratchpadVariableMaximumLength(msgCollection,mxsdName,variableName)!=-1){
				// if we find it - then we need to do nothing more here
				return;
			}
		}
		
		// Now add the variable
		if(!existingVariables.contains(variableName)){
			// The length passed here is the mapped size, or 0 when no size was found and the
			// variable was not already present.
			Scratchpad.addScratchpadVariable(msgCollection, mxsdName, variableName, length);
		} else {
			Scratchpad.setScratchpadVariableMaximumLength(msgCollection, mxsdName, variableName, length);
		}
	}
	
	/**
	 * An existing file is returned as success without being changed, so a second run never
	 * rewrites the operation. A new file gets one operation named after the flow, whose input and
	 * output are the first MRMessage of each message file; an empty message collection would make
	 * get(0) throw.
	 */
	private static boolean generateOperationsFile(IFile file, String newName, IFile inputFile, IFile outputFile){
		boolean createdFile=true;
		if(!file.exists()){
			createdFile=FlowOperationsFileUtil.createFlowOperationsFile(file);
		} else {
			return true;
		}
		if(createdFile){
			
			//now we have to create the wsdl definition
			Definition opsDef = FlowOperationsFileUtil.getFlowOperationsDefinition(file);
			if(opsDef !=null ){
				//create an operation in the definition
				Operation op = FlowOperationsFileUtil.createOperationInDefinition(opsDef,newName);
				
				//add the input message for the operation
				MRMsgCollection inMessageResource = Scratchpad.getScratchpadMessageMsgCollection(inputFile);
				MRMessage inMessage = (MRMessage)inMessageResource.getMRMessage().get(0);
				FlowOperationsFileUtil.createOperationInputMessage(opsDef,op,inMessage);
				
				// unload the input message collection
				Scratchpad.unloadScratchpadMessageMsgCollection(inMessageResource);
				
				//add the output message for the operation
				MRMsgCollection outMessageResource = Scratchpad.getScratchpadMessageMsgCollection(outputFile);
				MRMessage outMessage = (MRMessage)outMessageResource.getMRMessage().get(0);
				FlowOperationsFileUtil.createOperationOutputMessage(opsDef,op,outMessage);
				
				// unload the output message collection
				Scratchpad.unloadScratchpadMessageMsgCollection(outMessageResource);
				
				// now save the operations file
				FlowOperationsFileUtil.saveFlowOperationsFile(file,opsDef);
			}
		}
		// True also when the file was created but its definition could not be loaded, in which
		// case no operation was written.
		return createdFile;
	}
	
	/**
	 * Order matters: the operation is set first because that step may create and connect the
	 * Receive and Reply nodes that the Assign insertion then searches for. The resource is saved
	 * before being unloaded so the edits are kept.
	 */
	private static void associateOperationsFileWithFlow(IFile flowFile, IFile operationsFile, 
		IFile inputFile, String inputMS, IFile outputFile, String outputMS, IFile interfaceFile, String interfaceMS, FlowOperationVariables variables) {
		
		Resource flowResource = SeqFlowUtil.load(flowFile);
		
		Sequence sequence = SeqFlowUtil.getSequenceFromFlowResource(flowResource);
		selectOperationForFlow(sequence,operationsFile);
		createVariableMappingAssignNodes(flowFile,sequence,
			inputFile,inputMS,
			outputFile,outputMS,
			interfaceFile,interfaceMS,
			variables);
		
		// Save
		SeqFlowUtil.save(flowFile,flowResource);
		if (flowResource != null && flowResource.isLoaded()) {
			flowResource.unload();
		}
		
	}
	
	/**
	 * Sets the flow's operation from the operations file. For a flow whose composition exists but
	 * holds no nodes, it then connects Receive to Reply and lays them out. If no operation can be
	 * read, the flow is left unchanged.
	 */
	private static void selectOperationForFlow(Sequence sequence, IFile operationsFile) {
		Operation op=null;
		// get the operation
		Definition opsDef = FlowOperationsFileUtil.getFlowOperationsDefinition(operationsFile);
		if(opsDef!=null){
			op = (Operation)FlowOperationsFileUtil.getFlowOperation(opsDef);
		}
			
		// set the operation for the flow
		boolean emptyModel=false;
		if(sequence.getComposition()!=null){
			List nodes = sequence.getComposition().getNodes();
			if(nodes != null && nodes.size()!=0){
				// composition exists & has nodes - do nothing...
			} else {
				// empty model - need to add nodes
				emptyModel=true;
			}
		}
		if(op!=null){
			sequence.setOperation((OperationImpl)op);
			SequenceFlowCreationFactory seqCreationFactory = new SequenceFlowCreationFactory();
			seqCreationFactory.setOperationTerminals(sequence.getComposition());
			
			// The node scan runs after setOperationTerminals; before it this composition had no
			// nodes at all, so Receive and Reply can only come from that call.
			if(emptyModel){
				Composition comp = sequence.getComposition();
				java.util.List nodesL = comp.getNodes();
				Receive receiveNode=null;
				Reply replyNode=null;
				// If several Receive or Reply nodes exist, the last of each in list order is used.
				for(int i=0;i<nodesL.size();i++){
					Object target = nodesL.get(i);
					if(target instanceof Receive){
						receiveNode = (Receive)target;
					} else if(target instanceof Reply ){ 
						replyNode = (Reply)target;
					}
				}
				if(receiveNode!=null && replyNode!=null){
					// create a connection
					seqCreationFactory.createConnection(comp,receiveNode,replyNode);
					// loc the nodes
					Point loc1 = new Point(XSHIFT-XSHIFT,YSHIFT-YSHIFT);
					receiveNode.setLocation(loc1);
					Point loc2 = new Point(loc1.x+XSHIFT,loc1.y+YSHIFT);
					replyNode.setLocation(loc2);
				}
			}
		}
	}
	
	/**
	 * Inserts an input Assign node after the first connection leaving a Receive node and an output
	 * Assign node before the first connection entering a Reply node, then writes the variable
	 * mappings for both.
	 */
	private static void createVariableMappingAssignNodes(IFile flowFile, Sequence sequence, 
		IFile inputFile, String inputMS, IFile outputFile, String outputMS, IFile interfaceFile, String interfaceMS, FlowOperationVariables variables) {
		
		SequenceFlowNonEditorCreationFactory seqCreationFactory=null;
		Composition comp=null;
		// The factory is given the flow's own resource set and package, taken from the sequence's
		// resource, so the nodes it creates come from the model the flow is saved with.
		seqCreationFactory = new SequenceFlowNonEditorCreationFactory("Assign.seqnode");
		seqCreationFactory.setResourceSet(sequence.eResource().getResourceSet());
		EPackage ep = SeqFlowUtil.getEPackageFromFlowResource(sequence.eResource());
		seqCreationFactory.setCurrentPackage(ep);
		comp=sequence.getComposition();
		com.ibm.etools.eflow.model.eflow.FCMConnection receiveConn = null;

		boolean receiveFound=false;
		// Stops at the first connection whose source is a Receive; receiveConn holds the last
		// connection examined, so it is only used when receiveFound is true.
		for(int i=0;i<comp.getConnections().size();i++){
			receiveConn = (com.ibm.etools.eflow.model.eflow.FCMConnection)comp.getConnections().get(i);
			Object source = receiveConn.getSourceNode();
			if(!receiveFound &&  source instanceof Receive){
				receiveFound=true;
				break;
			}
		}

		if(receiveFound){
			// create the Assign node to the right of the Receive node
			String cpNodeLabel = TerminalMessages.getMessage("VARIABLEMAPPING_ASSIGNNODENAME_INPUT");
			// Checks the node already following Receive, so an input Assign node with this label
			// is not inserted a second time when generation runs again.
			if(!assignNodeExists((FCMNode)receiveConn.getTargetNode(), cpNodeLabel)){
				createNodeAtConnectionSite(seqCreationFactory, receiveConn, comp, cpNodeLabel);
			}
		}
		
		com.ibm.etools.eflow.model.eflow.FCMConnection replyConn = null;
		
		boolean replyFound=false;
		// Scans the connections again because the insertion above has replaced one connection with
		// two.
		for(int i=0;i<comp.getConnections().size();i++){
			replyConn = (com.ibm.etools.eflow.model.eflow.FCMConnection)comp.getConnections().get(i);
			Object target = replyConn.getTargetNode();
			if(!replyFound &&  target instanceof Reply){
				replyFound=true;
				break;
			}
		}
		if(replyFound){
			// create the Assign node to the left of the Reply node
			String cpNodeLabel = TerminalMessages.getMessage("VARIABLEMAPPING_ASSIGNNODENAME_OUTPUT");
			// The node feeding the Reply is checked, so an existing output Assign node with this
			// label prevents a duplicate insertion.
			if(!assignNodeExists((FCMNode)replyConn.getSourceNode(),cpNodeLabel)){
				createNodeAtConnectionSite(seqCreationFactory, replyConn, comp, TerminalMessages.getMessage("VARIABLEMAPPING_ASSIGNNODENAME_OUTPUT"));
			}
		}
		
		// now we need to generate the mapping file that maps the content point to a variable...
		try {
			// Failures here are printed and swallowed, so the caller still saves the flow with its
			// nodes even when mapping generation fails.
			IFile mappingFile = FlowMappingGenerator.getMappingFileForAssignNodes(flowFile);
			FlowMappingGenerator.generateVariableAssignInputMappings(mappingFile, inputFile, inputMS, interfaceFile, interfaceMS, variables.getPromptVariables());
			FlowMappingGenerator.generateVariableAssignOutputMappings(mappingFile, outputFile, outputMS, interfaceFile, interfaceMS, variables.getExtractVariables());	
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * True only when the node's eClass is an Assign and its display name equals label exactly; a
	 * label mismatch means a new node is inserted.
	 */
	private static boolean assignNodeExists(FCMNode node, String label) {
		return (node.eClass() instanceof Assign && node.getDisplayName().equals(label));
	}

	// inserts a new node named nodeName into connection c and shifts the downstream nodes to the right
	private static boolean createNodeAtConnectionSite(SequenceFlowNonEditorCreationFactory seqCreationFactory, com.ibm.etools.eflow.model.eflow.FCMConnection c, Composition comp, String nodeName) {
 		// Example: source at (0,0) and target at (150,0) put the new node at (150,0), and the
 		// target and every node after it move to (300,0) and beyond.
 		Object initialSourceNode = ((com.ibm.etools.eflow.model.eflow.FCMConnection)c).getSourceNode();
		Object initialTargetNode = ((com.ibm.etools.eflow.model.eflow.FCMConnection)c).getTargetNode();
		Point startLoc = ((FCMNode)initialSourceNode).getLocation();
		Point newLocation = new Point(startLoc.x+XSHIFT,startLoc.y+YSHIFT);
			
		FCMNode newNode = (FCMNode)seqCreationFactory.getNewObject();
		ConstantString ct = MOF.utilityFactory.createConstantString();
		ct.setString(nodeName);
		newNode.setTranslation(ct);
		FCBAddNodeCommand addNodeCommand = new FCBAddNodeCommand(comp,newNode,newLocation);
		addNodeCommand.execute();
		
		// Read before the connection is removed, so the new incoming connection leaves the same
		// out terminal of the source as the old one did.
		OutTerminal initialSourceTerminal = ((com.ibm.etools.eflow.model.eflow.FCMConnection)c).getSourceTerminal();
		FCBRemoveConnectionCommand removeCommand = new FCBRemoveConnectionCommand((com.ibm.etools.eflow.model.eflow.FCMConnection)c, comp);
		removeCommand.execute();
		
		// now add connections
		// to added node
		seqCreationFactory.createConnection(comp,(FCMNode)initialSourceNode, initialSourceTerminal, newNode);
		// from added node
		seqCreationFactory.createConnection(comp,newNode, (FCMNode)initialTargetNode);
		// The new node's outgoing connection is looked up again to start shifting from the
		// original target; if it cannot be found no node is moved, but the method still returns
		// true.
		c=findConnection(comp,newNode, (FCMNode)initialTargetNode);
		if(c!=null){
			shiftTargetNodes(c, comp, XSHIFT, YSHIFT);
		}
		return true;
	}
	
	/**
	 * Matches by object identity, not equality, and returns the first connection from source to
	 * target, or null when none exists.
	 */
	private static com.ibm.etools.eflow.model.eflow.FCMConnection findConnection(Composition comp,
		FCMNode source, FCMNode target){
		com.ibm.etools.eflow.model.eflow.FCMConnection conn = null;
		for(int i=0;i<comp.getConnections().size();i++){
			conn = (com.ibm.etools.eflow.model.eflow.FCMConnection)comp.getConnections().get(i);
			if(source == (FCMNode)conn.getSourceNode() &&
				target == (FCMNode)conn.getTargetNode() ){
				break;
			} else {
				// Cleared on every miss so a finished loop with no match returns null rather than
				// the last connection examined.
				conn=null;
			}
		}
		return conn;
	}
	
	// Moves the target node and, recursively, every node downstream of it
	// Assumption is that there are no ret (reset) connections
	private static void shiftTargetNodes(com.ibm.etools.eflow.model.eflow.FCMConnection c, Composition comp, int x, int y) {
		// Each call moves one node by (x, y) and then recurses along every outgoing connection; a
		// node reachable by two paths is moved once per path.
		FCMNode targetNode = (FCMNode)(c.getTargetNode());
		
		// first move this node
		Point currentLocation = targetNode.getLocation();
		Point newLocation2 = new Point(currentLocation.x+x,currentLocation.y+y);
		targetNode.setLocation(newLocation2);
		
		//recurse
		int sz=comp.getConnections().size();
		for(int i=0;i<sz;i++){
			com.ibm.etools.eflow.model.eflow.FCMConnection next = (com.ibm.etools.eflow.model.eflow.FCMConnection)comp.getConnections().get(i);
			if(targetNode == (FCMNode)next.getSourceNode()){
				shiftTargetNodes(next,comp,x,y);
			} else {
				// if this connection is not from the targetNode - do nothing...
			}
		}
		
	}
		
}
