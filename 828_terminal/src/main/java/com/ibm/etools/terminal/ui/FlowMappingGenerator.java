package com.ibm.etools.terminal.ui;

import com.ibm.ccl.mapping.Code;
import com.ibm.ccl.mapping.ConditionRefinement;
import com.ibm.ccl.mapping.CustomFunctionRefinement;
import com.ibm.ccl.mapping.FunctionRefinement;
import com.ibm.ccl.mapping.Mapping;
import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingDesignator;
import com.ibm.ccl.mapping.MappingFactory;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.impl.MappingFactoryImpl;
import com.ibm.ccl.mapping.refinements.IFunctionDeclaration;
import com.ibm.ccl.mapping.util.MappingResourceImpl;
import com.ibm.ccl.mapping.util.ModelUtils;
import com.ibm.ccl.mapping.xsd.XSDEcoreBuilder;
import com.ibm.ccl.mapping.xsd.util.XSDEcoreUtils;
import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.InTerminal;
import com.ibm.etools.eflow.model.eflow.impl.InTerminalImpl;
import com.ibm.etools.eflow.model.eflow.impl.OutTerminalImpl;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.language.bidi.BidiTools;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.terminal.ExtractAreaVariable;
import com.ibm.etools.terminal.ExtractLoopVariable;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.flowrecord.SeqflowRecorderException;
import com.ibm.etools.terminal.model.ibmterminal.AreaReference;
import com.ibm.etools.terminal.model.ibmterminal.Documentation;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PositionReference;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.OperationImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * 
 * FlowMappingGenerator
 * 
 * Generate mapping routines for IBMTerminal Message using macro actions
 * from a Sequence/Transactional flow node. These mapping routines are
 * called from the mapping declarations at the flow node terminals.
 * 
 */
public class FlowMappingGenerator {

	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";
	public static final String IBMTERMINAL_MSG = "IBMTerminal";
	
	private static HashMap<Mapping, AreaReference> mappingToPositionReferenceMap = 
		new HashMap<Mapping, AreaReference>();
	
	protected static boolean debug = false;
	
	// Reserved node names for the Aid keys and cursor string area in
	// the IBMTerminal Mapping Message Tree
	public static final String AIDKEY_NODENAME = "PF_Key";
	public static final String CURSOR_NODENAME = "CURSOR";
	
	// Prefix of the Transform statements generated for the
	// Transactional Flow node input terminals
	public static final String MAPPING_ROUTINE_RECEIVE_PREFIX = "t_";
	
	// Generate Transform statement which will be called by
	// mapping declaration at Transactional Flow node output terminal
	// using the following naming prefix convention:
	//   mapping name = MAPPING_ROUTINE_REPLY_PREFIX + reply translate text value
	public static final String MAPPING_ROUTINE_REPLY_PREFIX = "s_";
	
	// Mapping Model factory required to create mapping declarations
	private static MappingFactory factory = new MappingFactoryImpl();
	
	/**
	 * Generate the map file for the given invoke node. In the map file,
	 * generate transformation routines corresponding to the WSDL
	 * macros that are used in the invoke node.
	 * 
	 * @param termAppProject
	 * 		Project with the WSDL
	 * @param promptSourceVariables
	 * 		Per in terminal index, a map of MacroPrompts to
	 * 		the variables in the variable message representing each prompt 
	 * @param extractTargetVariables
	 * 		Per out terminal index, a map of MacroExtracts to
	 * 		the variables in the variable message representing each extract
	 * @param mappingFilenamePrefix
	 * 		The prefix of the mapping file name.
	 */
	@SuppressWarnings("unchecked")
	public static void generateMappingsForNode(IProject termAppProject, FCMNode node,
			String actionsName, IFile variableMessageFile, String variableMessageName,	
			Hashtable[] promptSourceVariables, Hashtable[] extractTargetVariables, 
			String mappingFilenamePrefix) 
	{				
		// Only an Invoke sequence block whose operation is an OperationImpl is handled. Anything
		// else returns without writing a file.
		if(!(node instanceof SeqBlock && node.eClass() instanceof Invoke))
			return;
		Invoke invoke = (Invoke)node.eClass();
		OperationImpl operation = null;
		if(invoke.getOperation() == null || !(invoke.getOperation() instanceof OperationImpl))
			return;
		else
			operation = (OperationImpl)invoke.getOperation();
		String dialogLocation = operation.getEnclosingDefinition().getLocation();
		URI dialogLocationURI = URI.createURI(dialogLocation);
		if(debug)System.out.println("FlowMappingGenerator.generateMappingsForNode-actionsName="+actionsName);
		Documentation doc = WSDLReader.invokeWSDLReader(operation.getEnclosingDefinition(), operation);
		MacroScreen macroScreen = doc.getAppinfo().getMacroScreen();
		IFile dialogFile = PlatformProtocol.getWorkspaceFile(dialogLocationURI);
		// Set up environment for reading the actual Dialog model so that we can
		// match up MacroScreen's with the preserved UUID's in each to get at the
		// correct dialog name.
		TerminalScreenIdentifier tsi = new TerminalScreenIdentifier();
		TerminalEditorProvider terminalEditorProvider = new TerminalEditorProvider(
				termAppProject);
		tsi.initialize(terminalEditorProvider.getRecoDescriptions());
		ServiceDialogDefinition svcDialogDef = new ServiceDialogDefinition();
		svcDialogDef.setTermDescList(terminalEditorProvider.getRecoDescriptions());
		svcDialogDef.loadModel(dialogFile);
		ScreenDialog dialog = svcDialogDef.getDialog();
		ScreenDimension dim = null;
		// Without a loadable dialog no mapping file is written.
		if (dialog != null) {
			dialog.setIdentifier(tsi);
			dim = dialog.getScreenDimension();	
		} else {
			return;
		}
		MacroScreen macroScreenDialog = TerminalUtils.getDialogMacroScreenFromUUID(dialog, macroScreen.getUuid());
		MacroActions macroActions = TerminalUtils.getScreenMacroActionsFromActionName(macroScreenDialog, actionsName);
		String inputScreenUUID = macroScreenDialog.getUuid();
		String outputScreenUUID = macroActions.getNextScreen().getUuid();
		MacroScreen outputMacroScreenDialog = TerminalUtils.getDialogMacroScreenFromUUID(dialog, outputScreenUUID);		
		IFile inputTargetMessageFile = tsi.matchUUIDToDesc(inputScreenUUID).getFile();
		IFile outputSourceMessageFile = tsi.matchUUIDToDesc(outputScreenUUID).getFile();
		/*
		 * These variables will be used when creating the mapping declaration at the flow node. 
		 */
		IFolder mSetFolder = terminalEditorProvider.getMessageSet();
		MRMessage variableMessage = null;
		IFolder variableMessageSetFolder = null;
		if(variableMessageFile != null){
			variableMessageSetFolder = MessageSetUtils.getMessageSetFolder(variableMessageFile);
			List messages = getMessagesFromMXSDFile(variableMessageFile);

			if(messages != null && messages.size() > 0){
				variableMessage = getMessageFromListByName(messages, variableMessageName);
			}
		}
		IProject flowProject = null;
		try {
			flowProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(termAppProject);
		} catch (CoreException e1) {
			URIPlugin.writeTrace(Level.FINEST.intValue(),
			e1.getMessage(), e1);
		}
		IFile mappingFile = getMappingFileForNode(flowProject, node, mappingFilenamePrefix);		
		MappingRoot root = null;
		//Load the mapping file
		try {
			// A load failure is only traced. root then stays null and a new root is created when
			// the first routine is added, replacing the file contents on save.
			root = loadMappingRoot(mappingFile);
		} catch (Exception e) {
			URIPlugin.writeTrace(Level.FINEST.intValue(),
			e.getMessage(), e);
		}
		// the actual routine declarations get created here
		// Generate input routine (transform) for each Invoke node Transactional receive input terminal
		// by the following convention:
		// Transform name = invoke display name + "." + MAPPING_ROUTINE_RECEIVE_PREFIX + receive translate text

		String routineNamePrefix = MAPPING_ROUTINE_RECEIVE_PREFIX;
		EList<InTerminal> inputTerminals = node.getInTerminals(); 
		// Terminal index i selects promptSourceVariables[i], so that array must have an entry for
		// every input terminal position.
		for(int i=0; i<inputTerminals.size(); i++){
			InTerminalImpl term = (InTerminalImpl)inputTerminals.get(i);
			if(term.basicGetTerminalNode() instanceof Receive){
				Receive rcvNode = (Receive)term.getTerminalNode();
				String routineName = invoke.getDisplayName() + "." + routineNamePrefix + 
					rcvNode.getTranslation().getStringValue();
				Message wsdlRcvMessage = rcvNode.getMessage();
				String msgName = getMRMessageNameFromMessage(wsdlRcvMessage);
				List messages = getMessagesFromMXSDFile(inputTargetMessageFile);
				MRMessage inputTargetMessage = getMessageFromListByName(messages, msgName);
				MappingDeclaration receiveRoutine = null;
				
				// Create a MappingRoot if one doesn't exist
				if (root == null)
					root = createMappingRoot(mappingFile);
				receiveRoutine = addMappingDeclaration(root, routineName);
				// put in the variable message and the corresponding target message tree
				// into the receive translation routine
				if(receiveRoutine != null){
					// Add the variable message as the source of the receive transform
					// if there is one.
					if(variableMessage != null){
						addMessageToMappingDeclaration(receiveRoutine, variableMessage, true, 
								variableMessageFile.getProject(), variableMessageSetFolder);
					}
					addMessageToMappingDeclaration(receiveRoutine, inputTargetMessage, false, flowProject, mSetFolder);
					generateMappingsForRoutineFromMacroActions(receiveRoutine, macroActions, true, 
							promptSourceVariables[i], dim, variableMessage);

				}
			}
		}
		// Generate output routine (transform) for each Invoke node Transactional reply output terminal
		// by the following convention:
		// Transform name = MAPPING_ROUTINE_REPLY_PREFIX + reply translate text
		
		routineNamePrefix = MAPPING_ROUTINE_REPLY_PREFIX;
		EList outputTerminals = node.getOutTerminals(); 
		// extractTargetVariables[i] is indexed by output terminal position in the same way.
		for(int i=0; i<outputTerminals.size(); i++){
			OutTerminalImpl term = (OutTerminalImpl)outputTerminals.get(i);
			if(term.basicGetTerminalNode() instanceof Reply){
				Reply rcvNode = (Reply)term.getTerminalNode();
				String routineName = routineNamePrefix + 
					rcvNode.getTranslation().getStringValue();
				Message wsdlRcvMessage = rcvNode.getMessage();
				String msgName = getMRMessageNameFromMessage(wsdlRcvMessage);
				List messages = getMessagesFromMXSDFile(outputSourceMessageFile);
				MRMessage outputSourceMessage = getMessageFromListByName(messages, msgName);
				MappingDeclaration replyRoutine = null;
				
				// Create a MappingRoot if one doesn't exist
				if (root == null)
					root = createMappingRoot(mappingFile);
				replyRoutine = addMappingDeclaration(root, routineName);
				// put in the corresponding source message tree and the variable message
				// into the reply translation routine
				if(replyRoutine != null){
					// Reply transform's input is the message tree of the
					// output screen.
					
					addMessageToMappingDeclaration(replyRoutine, outputSourceMessage, true, flowProject, mSetFolder);
					// Add the variable message as the target of the reply transform
					// if there is one.
					if(variableMessage != null){
						addMessageToMappingDeclaration(replyRoutine, variableMessage, false, 
								variableMessageFile.getProject(), variableMessageSetFolder);
					}
					generateMappingsForRoutineFromMacroActions(replyRoutine, macroActions, false, 
							extractTargetVariables[i], dim, variableMessage);
				}
			}
		}
		
		// The save replaces the resource contents with this root, written as UTF-8. An IOException
		// is logged and the method returns normally.
		if(root != null){
			//Save the mapping file
			try {
				URI uri = URI.createURI(mappingFile.getLocationURI().toString());
				MappingResourceImpl resource = new MappingResourceImpl(uri);
				resource.getContents().clear();
				resource.getContents().add(root);
				HashMap myMap = new HashMap();
				myMap.put("ENCODING", "UTF-8");
				resource.save(myMap);
			} catch (IOException ce) {
				System.err.println("FlowMappingGenerator.generateMappingsForNode - " +
					"IOException caught while trying to save "+mappingFile.getFullPath());
				URIPlugin.writeTrace(Level.FINEST.intValue(),
				ce.getMessage(), ce);
			}
		}
	}

	/**
	 * Return the mapping file corresponding to a seq flow FCMComposite
	 * model. The name is created by concatenating flow name & .sfmap.
	 * The folder for this file is "seqmap".
	 */
	public static IFile getMappingFile(IFile seqflowFile){
				
		IFile file = null;
		String ext = seqflowFile.getFileExtension();
		String fn  = seqflowFile.getName();
		
		// The text from the last dot onward is dropped, so flow.seqflow becomes seqmap/flow.sfmap.
		// This assumes a file with an extension, since a null extension throws.
		if(ext.length()>0){
			fn = fn.substring(0,fn.lastIndexOf('.'));
		}
		IProject project = seqflowFile.getProject();
		final IFolder folder = project.getFolder("seqmap");
		
		String filename = fn + ".sfmap";
		file = folder.getFile(filename);
		return file;
	}

	/**
	 * Return the mapping file corresponding to a seq flow FCMComposite
	 * model. The name is created by concatenating flow name & .sfmap.
	 * The folder for this file is "seqmap".
	 */
	public static IFile getMappingFileForAssignNodes(IFile seqflowFile){
				
		IFile file = null;
		String ext = seqflowFile.getFileExtension();
		String fn  = seqflowFile.getName();
		
		if(ext.length()>0){
			fn = fn.substring(0,fn.lastIndexOf('.'));
		}
		IProject project = seqflowFile.getProject();
		final IFolder folder = project.getFolder("seqmap");
		
		String filename = fn + ".sfmap";
		file = folder.getFile(filename);
		return file;
	}

	/**
	 * Gets the variable message from a sequence flow.
	 */
	public static MRMessage getVariableMessageForFlow(IFile seqflowFile, Sequence flowSequence)
	{
		MRMessage variableMessage = null;
		Composition flowComposition = flowSequence.getComposition();
		FCMNode invokeNode = findInvokeNode(flowComposition);
		MappingDeclaration md = null;
		if(invokeNode != null){
			InTerminal invokeInTerminal = 
			   (InTerminal)(invokeNode.getInTerminals().get(0));
			if(invokeInTerminal != null && invokeInTerminal.getTerminalNode() != null){
				if(invokeInTerminal.getTerminalNode() instanceof SeqTerminal){
					SeqTerminal st = (SeqTerminal)(invokeInTerminal.getTerminalNode());
					md = st.getMappingDeclaration();
					
				}
			}
		}
		// The variable message is the first message of the first MRMsgCollection in the resource
		// behind the invoke node's first input mapping.
		if(md != null && md.getInputs().size() > 0){
			MappingDesignator inputDesignator = 
					(MappingDesignator)(md.getInputs().toArray())[0];
			EPackage inputEPackage = (EPackage)(inputDesignator.getParent().getObject());
			Resource variableResource = inputEPackage.eResource();
			for (Iterator iterator = variableResource.getContents().iterator(); iterator.hasNext();){
				Object o = iterator.next();
				if (!(o instanceof MRMsgCollection))
					continue;
				MRMsgCollection coll = (MRMsgCollection)o;
				if(coll.getMRMessage().size() >0 ){
					variableMessage = (MRMessage)(coll.getMRMessage().toArray())[0];
				}
			}
		}
		if(variableMessage == null){
			String variableAssignInputName = TerminalMessages.getMessage("VARIABLEMAPPING_ASSIGNNODENAME_INPUT");
			FCMNode variableAssignInputNode = null;
			// Only the first Assign node is examined, because break runs whether or not its name
			// matched.
			for(int i=0; i<flowSequence.getComposition().getNodes().size();i++){
				FCMNode node = (FCMNode)flowSequence.getComposition().getNodes().get(i);
				if(!(node.eClass() instanceof Assign)) continue;
				String dname = node.getDisplayName();
				if(dname.equals(variableAssignInputName))
					variableAssignInputNode = node;
				break;
			}
			if(variableAssignInputNode == null) return variableMessage;
			md = null;
			md = ((Assign)(variableAssignInputNode.eClass())).getMappingDeclaration();
			if(md != null && md.getInputs().size() > 0){
				MappingDesignator inputDesignator = 
						(MappingDesignator)(md.getInputs().toArray())[0];
				EPackage inputEPackage = (EPackage)(inputDesignator.getParent().getObject());
				Resource variableResource = inputEPackage.eResource();
				for (Iterator iterator = variableResource.getContents().iterator(); iterator.hasNext();){
					final Object o = iterator.next();
					if (!(o instanceof MRMsgCollection))
						continue;
					MRMsgCollection coll = (MRMsgCollection)o;
					if(coll.getMRMessage().size() > 0 ){
						variableMessage = (MRMessage)(coll.getMRMessage().toArray())[0];
					}
				}
			}	
		}
		return variableMessage;
	}
		
	/**
	 * Gets the variable message for a sequence flow file. The message is defined by
	 * the first input node of the invoke node.
	 */
	public static MRMessage getVariableMessageForFlow(IFile seqflowFile)
	{
		MRMessage variableMessage = null;
		//Get the flow resource from the flow file
		Resource flowResource = SeqFlowUtil.load(seqflowFile);
		//Get the sequence from the flow resource
		Sequence flowSequence = SeqFlowUtil.getSequenceFromFlowResource(flowResource);
		variableMessage = getVariableMessageForFlow(seqflowFile, flowSequence);
		// The flow resource is unloaded after use, so the returned message must not depend on it
		// staying loaded.
		if(flowResource != null && flowResource.isLoaded()){
			flowResource.unload();
		}		
		return variableMessage;
	}

	/**
	 * Return the name of a MRMessage.
	 */
	public static String getMessageName(MRMessage message){
		return MRMessageHelper.getInstance().getMRMessageName(message);
	}

	/**
	 * Return the file of a MRMessage.
	 */
	public static IFile getMessageFile(MRMessage message){
		IFile file = null;
		if(message != null){
			Resource mxsdr = message.eResource();
			if(mxsdr != null){
				URI mxsdUri = URI.createURI(mxsdr.getURI().toString());
				file = PlatformProtocol.getWorkspaceFile(mxsdUri);
			}
		}
		return file;
	}

	/**
	 * Return an IFile of the message from the wsdl message.
	 */
	public static IFile getMessageFileFromMessage(Message wsdlMessage){
		IFile file = null;
		Part wsdlPart = null;
		if(wsdlMessage != null){
			wsdlPart = (Part)(wsdlMessage.getPart("Screen"));//$NON-NLS-1$
		}
		XSDElementDeclaration mxsdRoot = null;
		if(wsdlPart != null)
			mxsdRoot = wsdlPart.getElementDeclaration();
		URI wsdlUri = wsdlMessage == null || wsdlMessage.eResource() == null ? null : wsdlMessage.eResource().getURI();
		String projectName = null; 
		if(wsdlUri != null){
			// For platform:/resource URIs, segment 0 is "resource", so the project name is segment
			// 1.
			if(wsdlUri.isPlatformResource()){
				projectName = wsdlUri.segment(1);
			}
			else{
				projectName = wsdlUri.segment(0);	
			}
		}
		if(mxsdRoot != null){
			String mxsdPathName = mxsdRoot.getSchema().getSchemaLocation();
			// Schemas that live in plugins have no workspace file, so null is returned.
			if (mxsdPathName.startsWith("platform:/plugin"))//$NON-NLS-1$
				return null;

			if(mxsdPathName.startsWith("platform:/resource"))//$NON-NLS-1$
				mxsdPathName = mxsdPathName.substring("platform:/resource".length());//$NON-NLS-1$
			
			IPath location = new Path(mxsdPathName);
			// Schema paths not starting with the project name are made relative to the WSDL's
			// project.
			if(!location.segment(0).equals(projectName)){
				location = new Path(projectName).append(location);	
			}
		
			file = ResourcesPlugin.getWorkspace().getRoot().getFile(location);

		}	
		
		return file;
	}
	
	/**
	 * Return the MRMessage name from the wsdl message. 
	 */
	public static String getMRMessageNameFromMessage(Message wsdlMessage){
		String name = null;
		Part wsdlPart = null;
		if(wsdlMessage != null){
			wsdlPart = (Part)(wsdlMessage.getPart("Screen"));//$NON-NLS-1$
		}
		XSDElementDeclaration mxsdRoot = null;
		if(wsdlPart != null)
			mxsdRoot = wsdlPart.getElementDeclaration();

		if(mxsdRoot != null){
			name = mxsdRoot.getName();
		}	
		return name;
	}

	/**
	 * Find the invoke node in a composition. This only traverses through While
	 * composites and not Conditional composites.
	 */

	private static FCMNode findInvokeNode(Composition composition){
		FCMNode invokeNode = null;
		List nodes = composition.getNodes();
		for(int i=0; i<nodes.size(); i++){
			FCMNode node = (FCMNode)nodes.get(i);
			if(node instanceof SeqBlock && node.eClass() instanceof Invoke){
				invokeNode = node;
				break;
			}
			else if(node instanceof SeqBlock && node.eClass() instanceof While){
				While wh = (While)(node.eClass());
				invokeNode = findInvokeNode(wh.getComposition());
				if(invokeNode != null)
					return invokeNode;
			}
		}
		return invokeNode;
	}

	/**
	 * Find the invoke node in a composition. This only traverses through While
	 * composites and not Conditional composites. The mapping file prefix is
	 * extended with the name of each While node passed through.
	 */

	private static InvokeNodePacket findInvokeNode(Composition composition, String prefix){
		InvokeNodePacket inp = null;
		List nodes = composition.getNodes();
		for(int i=0; i<nodes.size(); i++){
			FCMNode node = (FCMNode)nodes.get(i);
			if(node instanceof SeqBlock && node.eClass() instanceof Invoke){
				inp = new InvokeNodePacket();
				inp.invokeNode = node;
				inp.mappingFilePrefix = prefix;
				break;
			}
			else if(node instanceof SeqBlock && node.eClass() instanceof While){
				While wh = (While)(node.eClass());
				// The prefix gains _WhileName for each While passed through, for example
				// p_Loop1_Loop2.
				inp = findInvokeNode(wh.getComposition(), prefix + "_"+node.getDisplayName());
				if(inp != null)
					return inp;
			}
		}
		return inp;
	}

	private static class InvokeNodePacket{
		public FCMNode invokeNode;
		public String mappingFilePrefix;
	}
	
	/**
	 * Returns the mapping file for the invoke node, creating it if it doesn't exist. 
	 * 
	 * @param project
	 * @param node
	 * @param mappingFilenamePrefix
	 */
	public static IFile getMappingFileForNode(IProject project,
		FCMNode node, String mappingFilenamePrefix){
		return getMappingFileForNode(project, node, mappingFilenamePrefix, true);
	}
	
	/**
	 * Returns the mapping file for the invoke node, creating the file if create is true && the file doesn't exist.
	 * 
	 * @param project
	 * @param node
	 * @param mappingFilenamePrefix
	 * @param create
	 */
	public static IFile getMappingFileForNode(IProject project, FCMNode node, 
		String mappingFilenamePrefix, boolean create){

		IFile file = null;
		final IFolder folder = project.getFolder("seqmap");
		String nodeName = node.getTranslation().getStringValue();
		String extension = ".sfmap";
		// The file name is prefix_translation.sfmap. If creation fails because the path is
		// occupied, the workspace is refreshed so that the existing file is seen.
		String fileName = mappingFilenamePrefix + "_" +
					nodeName + extension;
		file = folder.getFile(fileName);		
		
		// If the mapping file doesn't exist, it will create one in the workspace
		if (!file.exists() && create) {
			try {
				IProgressMonitor monitor = new NullProgressMonitor();
				
				IPath path = file.getFullPath().removeLastSegments(1);
				ContainerGenerator containerGenerator = new ContainerGenerator(path);
				containerGenerator.generateContainer(new SubProgressMonitor(monitor, 0 /*no work are assigned to subProgressMonitor*/));
				file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
			} catch (CoreException e) {
				if (e.getStatus().getCode() == IResourceStatus.PATH_OCCUPIED) {
					try {
						//refresh file in workspace.
						file.refreshLocal(IResource.DEPTH_ZERO, null);
					} catch (CoreException ce2) {
						// ignore
					}
				}
			}			
		}
		
		return file;	
	}

	/**
	 * Retrieves a list of MRMessage's out of the specified mxsd file.
	 * 
	 * @param mxsdFile
	 */
	@SuppressWarnings("restriction")
	private static List getMessagesFromMXSDFile(IFile mxsdFile) {
		// retrieve a collection of messages from the mxsd file
		MRMsgCollection scratchpadMessageMsgCollection = 
				Scratchpad.getScratchpadMessageMsgCollection(mxsdFile);
		List messages = Scratchpad.getScratchpadMessages(scratchpadMessageMsgCollection);
		// Messages are taken before the collection is unloaded, so callers only use the list
		// returned here.
		Scratchpad.unloadScratchpadMessageMsgCollection(scratchpadMessageMsgCollection);
		return messages;
		
	}
	
	/**
	 * Finds a MRMessage in the given list by the message name.
	 * 
	 * @param messages
	 * @param name
	 */
	@SuppressWarnings("restriction")
	private static MRMessage getMessageFromListByName(List messages, String name){
		MRMessage rc = null;
		// A null name never matches and gives null. The first message whose element declaration
		// has this exact name is returned.
		if(name == null) return rc;
		for(int i=0; i<messages.size(); i++){
			MRMessage message = (MRMessage)messages.get(i);
			org.eclipse.xsd.XSDComponent comp = message.getMessageDefinition().getSchemaObject();
			if(comp instanceof org.eclipse.xsd.XSDElementDeclaration){
				org.eclipse.xsd.XSDElementDeclaration decl = 
						(org.eclipse.xsd.XSDElementDeclaration)comp;
				String msgName = decl.getName();
				if(name.equals(msgName)){
					rc = message;
					break;
				}
			}
		}
		return rc;
	}
	/**
	 * Converts the given MRMessage into an EPackage and adds it to the given
	 * mapping declaration. If isSource is true, then the MRMessage is added to the source
	 * side, otherwise to the target side.
	 * 
	 * @param receiveRoutine
	 * @param message
	 * @param isSource
	 */
	public static void addMessageToMappingDeclaration(MappingDeclaration receiveRoutine, 
			MRMessage message, boolean isSource, IProject project, IFolder msetFolder){
		
		MappingRoot root = (MappingRoot)receiveRoutine.eContainer();
		if(isSource)
			addMessageToMappingDeclaration(message, root.getInputs(), receiveRoutine.getInputs());
		else
			addMessageToMappingDeclaration(message, root.getOutputs(), receiveRoutine.getOutputs());			
	}
	
	
	/**
	 * Generate mapping statements for the given macros.
	 * 
	 * @param mappingDeclarationRoot
	 * @param actions
	 * @param inputRoutine indicates if this declaration will be used for inputting the source data
	 */
	private static void generateMappingsForRoutineFromMacroActions(MappingDeclaration mappingDeclarationRoot, 
			MacroActions actions, boolean inputRoutine, Hashtable variablesMap, ScreenDimension dim,
			MRMessage variableMessage){
		
		if(inputRoutine)
			generateInputMappingsForDeclarationFromMacroActions(mappingDeclarationRoot, actions, variablesMap, dim, variableMessage);
		else
			generateOutputMappingsForDeclarationFromMacroActions(mappingDeclarationRoot, actions, variablesMap, variableMessage);
	}
	

	public static void generateStaticInputMappingsForRoutine(MappingDeclaration mappingDeclarationRoot, MacroStaticInput staticInput){
	    // get the field name on the screen where the static data will be inserted
	    String fieldName = TerminalUtils.getFieldNameFromMacroAction(staticInput);
	    boolean isRTL = false;
		String staticTargetExpression = createExpressionFromString(staticInput.getValue(), isRTL);
		if(mappingDeclarationRoot.getOutputs().size() > 0){
			MappingDesignator temp = null;
			MappingDesignator screenDesignator = null;
			for(Iterator iterator = mappingDeclarationRoot.getOutputs().iterator(); iterator.hasNext();){
				temp = (MappingDesignator)iterator.next();
				EReference var = (EReference)temp.getObject();
				// The last output that isn't the IBMTerminal tree is used as the screen
				// designator.
				if(var.getName().equalsIgnoreCase(IBMTERMINAL_MSG))
					continue;
				screenDesignator = temp;
			}
			createAssignMapping(mappingDeclarationRoot, fieldName, staticTargetExpression, screenDesignator);
		}
	}
	

	public static void generateAidkeyInputMappingsForRoutine(MappingDeclaration mappingDeclarationRoot, MacroAidkeyInput aidKeyInput, ScreenDimension dim){
	    
		// The Aid key mapping ("PF_Key", aidKey) is assigned to the
		// IBMTerminal message tree of the mapping declaration.
		if(mappingDeclarationRoot.getOutputs().size() > 0){
			MappingDesignator temp = null;
			MappingDesignator IBMTerminalDesignator = null;
			for(Iterator iterator = mappingDeclarationRoot.getOutputs().iterator(); iterator.hasNext();){
				temp = (MappingDesignator)iterator.next();
				EReference var = (EReference)temp.getObject();
				if(var.getName().equalsIgnoreCase(IBMTERMINAL_MSG))
					IBMTerminalDesignator = temp;
			}
			if(debug){
				if(aidKeyInput == null){
					System.out.println("\tFlowMappingGenerator.generateMappingsForNode-null aid key!");
				}
				else{
					System.out.println("\tFlowMappingGenerator.generateMappingsForNode-"+
					"aid key[value="+aidKeyInput.getValue()+"]");
				}
			}
			// PF_Key and CURSOR are assigned in the IBMTerminal tree. A null aid key throws here.
			createAssignMapping(mappingDeclarationRoot, AIDKEY_NODENAME, 
					createExpressionFromAidKeyString(aidKeyInput.getValue()), IBMTerminalDesignator);
			// Use aid key cursor position to specify the location of 
			// the cursor on the
			// screen
			createAssignMapping(mappingDeclarationRoot, CURSOR_NODENAME, 
				createExpressionFromPositionReference(aidKeyInput.getPositionReference(),dim), IBMTerminalDesignator);
		}
	}

		
	/**
	 * Generate mappings for an input prompt macro and connect it to a variable
	 * in the variable message.
	 * 
	 * @param mappingDeclarationRoot
	 * @param prompt
	 * @param rootMessage
	 * @param variableName
	 */
	public static void generateInsertMappingsForRoutine(MappingDeclaration mappingDeclarationRoot, MacroPrompt prompt,
			MRMessage rootMessage, String variableName){
		if(mappingDeclarationRoot.getOutputs().size() > 0){
			//Get the screen field name from the prompt macro
			String fieldName = TerminalUtils.getFieldNameFromMacroAction(prompt);
			MappingDesignator temp = null;
			MappingDesignator screenDesignator = null;
			for(Iterator iterator = mappingDeclarationRoot.getOutputs().iterator(); iterator.hasNext();){
				temp = (MappingDesignator)iterator.next();
				EReference var = (EReference)temp.getObject();
				if(var.getName().equalsIgnoreCase(IBMTERMINAL_MSG))
					continue;
				screenDesignator = temp;
			}		
			// The first input is taken to be the variable message.
			MappingDesignator variableDesignator = 
				(MappingDesignator)(mappingDeclarationRoot.getInputs().toArray())[0];
			//Reload the root of the variable designator to create new indexed
			//children for this designator.
			reloadDeclarationMappingDesignator(variableDesignator, rootMessage);
			MappingDesignator variableElementDesignator = findChildDesignator(variableDesignator, variableName);
			MappingDesignator screenElementDesignator = findChildDesignator(screenDesignator, fieldName);
			createMoveMapping(mappingDeclarationRoot, variableElementDesignator, screenElementDesignator);
		}
	}

	/**
	 * Generate mappings for an extract prompt macro and connect it to the
	 * specified variable in the variable message.
	 * 
	 * @param mappingDeclarationRoot
	 * @param extract
	 * @param rootMessage
	 * @param variableName
	 */
	public static void generateExtractMappingsForRoutine(MappingDeclaration mappingDeclarationRoot, 
			MacroExtract extract, MRMessage rootMessage, String variableName){
		//Get the screen field name from the extract macro
		String fieldName = TerminalUtils.getFieldNameFromMacroAction(extract);
		MappingDesignator screenDesignator = 
			(MappingDesignator)(mappingDeclarationRoot.getInputs().toArray())[0];
		MappingDesignator variableDesignator = 
			(MappingDesignator)(mappingDeclarationRoot.getOutputs().toArray())[0];
		//Reload the root of the variable designator to create new indexed
		//children for this designator.
		reloadDeclarationMappingDesignator(variableDesignator, rootMessage);
		MappingDesignator screenElementDesignator = findChildDesignator(screenDesignator, fieldName);
		MappingDesignator variableElementDesignator = findChildDesignator(variableDesignator, variableName);
		createMoveMapping(mappingDeclarationRoot, screenElementDesignator, variableElementDesignator);
	}
	/**
	 * Generate mapping statements for the given macros.
	 * 
	 * @param mappingDeclarationRoot
	 * @param actions
	 */
	public static void generateInputMappingsForDeclarationFromMacroActions(MappingDeclaration mappingDeclarationRoot, 
			MacroActions actions, Map inputMacroPrompts, ScreenDimension dim, MRMessage variableMessage){

		if(debug){
			System.out.println("FlowMappingGenerator.generateMappingsForNode-" +
					"routine=" +mappingDeclarationRoot.getName()+	
					",macro actions="+actions.getName()+
					",macro actions sz=" +actions.getMacroAction().size());
		}
		
		MappingDesignator temp = null;
		MappingDesignator screenDesignator = null;
		MappingDesignator IBMTerminalDesignator = null;
		// Outputs are split into the IBMTerminal tree and the screen message, and the last
		// non-terminal output wins.
		for(Iterator iterator = mappingDeclarationRoot.getOutputs().iterator(); iterator.hasNext();){
			temp = (MappingDesignator)iterator.next();
			EReference var = (EReference)temp.getObject();
			if(var.getName().equalsIgnoreCase(IBMTERMINAL_MSG))
				IBMTerminalDesignator = temp;
			else
				screenDesignator = temp;
		}
		EList macroAction = actions.getMacroAction();
		
		// Generate the constant field to constant/variable assign mappings
		
		for(int i=0; i<macroAction.size(); i++){
			Object macro = macroAction.get(i);
			if(macro instanceof MacroStaticInput){
				MacroStaticInput staticInput = (MacroStaticInput)macro;
				if(debug){
					System.out.println("\tFlowMappingGenerator.generateMappingsForNode-" +
							"static input["+
							staticInput.getName()+
							",value="+staticInput.getValue()+"]");
				}
				// get the field name on the screen where the static data will be inserted
				String fieldName = TerminalUtils.getFieldNameFromMacroAction(staticInput);
				createAssignMapping(mappingDeclarationRoot, fieldName, createExpressionFromString(staticInput.getValue()), screenDesignator);
			}
		}
		
		MacroAidkeyInput aidKeyInput = actions.getMacroAidkeyInput();
		if(debug){
			if(aidKeyInput == null){
				System.out.println("\tFlowMappingGenerator.generateMappingsForNode-null aid key!");
			}
			else{
				System.out.println("\tFlowMappingGenerator.generateMappingsForNode-" +
						"aid key["+
						"value="+aidKeyInput.getValue()+"]");
			}
		}
		createAssignMapping(mappingDeclarationRoot, AIDKEY_NODENAME, 
				createExpressionFromAidKeyString(aidKeyInput.getValue()), IBMTerminalDesignator);
		// Use aid key cursor position to specify the location of 
		// the cursor on the
		// screen
		createAssignMapping(mappingDeclarationRoot, CURSOR_NODENAME, 
			createExpressionFromPositionReference(aidKeyInput.getPositionReference(), dim), IBMTerminalDesignator);
			
		// Get the nodes in the variable array that represent
		// the fields that the macro will populate
		for (Iterator iterator = inputMacroPrompts.keySet().iterator(); iterator.hasNext();){
			Object o = iterator.next();
			if(o instanceof MacroPrompt){
				MacroPrompt prompt = (MacroPrompt)o;
				String arrayElementName = (String)inputMacroPrompts.get(prompt);
				// Use the translation string as the target on screen 
				String fieldName = TerminalUtils.getFieldNameFromMacroAction(prompt);
				MappingDesignator variableDesignator = 
					(MappingDesignator)(mappingDeclarationRoot.getInputs().toArray())[0];
				//Reload the root of the variable designator to create new indexed
				//children for this designator.
				reloadDeclarationMappingDesignator(variableDesignator, variableMessage);
				MappingDesignator variableElementDesignator = findChildDesignator(variableDesignator, arrayElementName);
				MappingDesignator screenElementDesignator = findChildDesignator(screenDesignator, fieldName);
				createMoveMapping(mappingDeclarationRoot, variableElementDesignator, screenElementDesignator);
			}
		}
	}

	/**
	 * Generate mapping statements for the given macros.
	 * 
	 * @param mappingDeclarationRoot
	 * @param actions
	 */
	/*
	 * This is instance where we currently will need to write a custom ESQL code segment in order to map a parsenode
	 * which requires a nested array.
	 */
	public static void generateOutputMappingsForDeclarationFromMacroActions(MappingDeclaration mappingDeclarationRoot, 
			MacroActions actions, Map outputMacroExtracts, MRMessage variableMessage){
		MappingDesignator screenDesignator = null;
		MappingDesignator variableDesignator = null;
		// The first input is taken to be the output screen message. Without a variable message
		// there is no target, so extracts would fail.
		screenDesignator = (MappingDesignator)(mappingDeclarationRoot.getInputs().toArray())[0];
		if(!(mappingDeclarationRoot.getOutputs().isEmpty())){
			variableDesignator = 
			    (MappingDesignator)(mappingDeclarationRoot.getOutputs().toArray())[0];
			//Reload the root of the variable designator to create new indexed
			//children for this designator.
			reloadDeclarationMappingDesignator(variableDesignator, variableMessage);
		}
		// Get the nodes in the array that represent
		// the fields that the macro will populate
		for (Iterator iterator = outputMacroExtracts.keySet().iterator(); iterator.hasNext();){
			Object o = iterator.next();
			if(o instanceof MacroExtract){
				MacroExtract extract = (MacroExtract)o;

				Object objVar  = outputMacroExtracts.get(o);
				String arrayElementName = null;
				ExtractAreaVariable eaVar = null;
				String prefix = null;
				//Default values for a loop variable, which will be overridden by objVar is a loop variable.
				boolean isLoopVariable = false;
				boolean isPostLoopParseNodeExtract = false;
				int maxIterations = -1;
				String loopIndex = null;
				// A loop variable wraps either an area variable or a plain variable name. It is
				// unwrapped here so the branches below can treat it like a non-loop variable with
				// the loop flags set.
				if(objVar instanceof ExtractLoopVariable){
					ExtractLoopVariable elVar = (ExtractLoopVariable)objVar;
					if(elVar.areaVariable != null)
						objVar = elVar.areaVariable;
					else
						objVar = elVar.name;
					isLoopVariable = true;
					loopIndex = elVar.indexVariable;
					isPostLoopParseNodeExtract = elVar.isPostLoopParseNodeExtract;
					maxIterations = elVar.maxIterations;
				}
				if(objVar instanceof ExtractAreaVariable){
					eaVar = (ExtractAreaVariable)objVar;
					arrayElementName = eaVar.name;					
					if(eaVar.toArray){
						// this is where we generate the custom code
						int index = 1;
				
						Iterator boundFieldIterator = eaVar.boundFields.listIterator();
						// Screen node designators of the current row
						HashSet inNodes = new HashSet(eaVar.boundFields.size());
						while(boundFieldIterator.hasNext()){
							ExtractAreaVariable.BoundField bf = (ExtractAreaVariable.BoundField)(boundFieldIterator.next());
							// Rows listed in removedRows are skipped, but the row counter still
							// advances on the row's last field, so later rows keep their original
							// index and screen row offset.
							if(eaVar.removedRows.contains(index)){
								if(bf.lastReferenceToRow){
									index++;
									inNodes.clear();
								}
								continue;
							}
							if(!(bf instanceof ExtractAreaVariable.AttributeField)){
								String fieldName = bf.ref;
								MappingDesignator screenElementDesignator = findChildDesignator(screenDesignator, fieldName);
								inNodes.add(screenElementDesignator);
								// Use the messageset prefix on the first time through
								if(prefix == null){
									MappingDesignator parent = screenElementDesignator.getParent();
									EReference messageReference = (EReference)parent.getObject();
									prefix = "\""+XSDEcoreUtils.getDisplayName(messageReference)+"\".";
								}														
							}
							// The last bound field of a row closes that row: one custom ESQL
							// mapping is emitted for the collected screen nodes, and the
							// collection is reset for the next row.
							if(bf.lastReferenceToRow){
								MappingDesignator variableElementDesignator = findChildDesignator(variableDesignator, arrayElementName);
								if(isLoopVariable){
									// Loop variables are nested as name, then name_LOOP indexed by
									// the loop index variable, then name_DATA. This path must
									// match the variable message structure or findChildDesignator
									// returns null and the following setIndex call fails.
									variableElementDesignator = findChildDesignator(variableElementDesignator, arrayElementName+"_LOOP");
									variableElementDesignator.setIndex(loopIndex); //highlight the index of the extractloopvariable used to index  
									variableElementDesignator = findChildDesignator(variableElementDesignator, arrayElementName+"_DATA");
								}
								// The row number is set on the innermost designator, which is the
								// _DATA child when this is a loop variable.
								variableElementDesignator.setIndex(""+(index));
								// Rows with no non-attribute fields produce no mapping, but the
								// row index still advances below.
								if(inNodes.size() > 0 && variableElementDesignator != null){
									Mapping mp = createCustomESQLMapping(mappingDeclarationRoot, inNodes, variableElementDesignator, eaVar.generateExpression(prefix, index));
									// A post-loop extract gets an extra condition that limits the
									// loop index to maxIterations.
									if(isPostLoopParseNodeExtract)
										createMaxIterationsCheckToCondition(mp, loopIndex, maxIterations);
									AreaReference ar = IBMTerminalFactory.eINSTANCE.createAreaReference();
									// use the extracts actual position with offsets to ensure we get the correct position reference
									AreaReference arOriginal = (AreaReference)(extract.getPositionReference());
									ar.setStartColumn(arOriginal.getStartColumn());
									ar.setEndColumn(arOriginal.getEndColumn());
									// Row for this table row: start row plus index minus one, so
									// with a start row of 5 the third kept row maps to row 7.
									// Start and end row are set to the same value, so each area
									// covers exactly one screen row.
									ar.setStartRow(arOriginal.getStartRow().intValue()+index-1);
									ar.setEndRow(arOriginal.getStartRow().intValue()+index-1);
									mappingToPositionReferenceMap.put(mp, ar);
								}
								index ++;
								inNodes.clear();
							}
						}
					}
					else{
						Iterator boundFieldIterator = eaVar.boundFields.listIterator();
						// Screen node designators of all bound fields
						HashSet inNodes = new HashSet(eaVar.boundFields.size());
						while(boundFieldIterator.hasNext()){
							ExtractAreaVariable.BoundField bf = (ExtractAreaVariable.BoundField)(boundFieldIterator.next());
							// Add all non attribute fields to in nodes list
							if(!(bf instanceof ExtractAreaVariable.AttributeField)){
								String fieldName = bf.ref;
								MappingDesignator screenElementDesignator = findChildDesignator(screenDesignator, fieldName);
								inNodes.add(screenElementDesignator);
								// Use the messageset prefix on the first time through
								if(prefix == null){
									MappingDesignator parent = screenElementDesignator.getParent();
									EReference messageReference = (EReference)parent.getObject();
									prefix = "\""+XSDEcoreUtils.getDisplayName(messageReference)+"\".";
								}														
							}
						}
						MappingDesignator variableElementDesignator = findChildDesignator(variableDesignator, arrayElementName);
						if(isLoopVariable){
							variableElementDesignator = findChildDesignator(variableElementDesignator, arrayElementName+"_LOOP");
							variableElementDesignator.setIndex(loopIndex); //highlight the index of the extractloopvariable used to index  
							variableElementDesignator = findChildDesignator(variableElementDesignator, arrayElementName+"_DATA");
						}
						if(inNodes.size() > 0 && variableElementDesignator != null){
							Mapping mp = createCustomESQLMapping(mappingDeclarationRoot, inNodes, variableElementDesignator, eaVar.generateExpression(prefix));
							// A non-array area maps to the extract's original area reference
							// unchanged.
							mappingToPositionReferenceMap.put(mp, (AreaReference)(extract.getPositionReference()));
							if(isPostLoopParseNodeExtract)
								createMaxIterationsCheckToCondition(mp, loopIndex, maxIterations);
						}						
					}
				}
				else{
					// A plain variable yields one conditional move from the screen field to the
					// variable element.
					arrayElementName = (String)objVar;
					// Use the translation string as the target on screen 
					String fieldName = TerminalUtils.getFieldNameFromMacroAction(extract);
					MappingDesignator screenElementDesignator = findChildDesignator(screenDesignator, fieldName);
					MappingDesignator variableElementDesignator = findChildDesignator(variableDesignator, arrayElementName);
					if(isLoopVariable){
						variableElementDesignator = findChildDesignator(variableElementDesignator, arrayElementName+"_LOOP");
						variableElementDesignator.setIndex(loopIndex); //highlight the index of the extractloopvariable used to index  
						variableElementDesignator = findChildDesignator(variableElementDesignator, arrayElementName+"_DATA");
					}
					Mapping m = createMoveMapping(mappingDeclarationRoot, screenElementDesignator, variableElementDesignator);
					if(isPostLoopParseNodeExtract)
						appendMaxIterationsCheckToCondition(m, loopIndex, maxIterations);
				}
			}
		}
	}

	/**
	 * Returns the given string surrounded in single quotes.
	 * @param s The string to be converted to a quoted string
	 * @return The string surrounded in single quotes
	 */
	private static String createExpressionFromString(String s){
		return createExpressionFromString(s, false);
	}
	
	/**
	*	Returns the given string surrounded in single quotes.  Any single quotes within
	*	the string itself are doubled up.
	* @param s The string to be converted to a quoted string
	* @return The string surrounded in single quotes
	*/
	private static String createExpressionFromString(String s, boolean isRTL){
		String rc = null;
		if(LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")) {
			s = BidiTools.transformVisualToSmartLogical(s,isRTL);
		}
		
		// Builds a single-quoted literal and doubles each embedded quote, so it's  -> 'it''s'. An
		// empty string yields ''. When bidi support is enabled the text is first reordered from
		// visual to logical order, so quoting always applies to the reordered text.
		rc = Character.toString((char)'\'');
		for(int i=0; i<s.length(); i++){
			char c = s.charAt(i);
			if(c=='\''){
				rc = rc.concat(Character.toString((char)'\''));
			}
			rc = rc.concat(Character.toString(c));
		}
		rc = rc.concat(Character.toString((char)'\''));
		return rc;
	}

	/**
	 * Convert from a string specifying the Aid key of a macro to 
	 * the Aid key used in HOD by removing the brackets and converting
	 * to upper case.
	 * 
	 * Examples:
	 *   [pf3] -> PF3
	 *   [enter] -> ENTER
	 *      
	 * @param aidKeyString
	 */
	private static String createExpressionFromAidKeyString(String aidKeyString){
		// Strips all square brackets and upper-cases the result, so [pf3] becomes PF3. A null key
		// throws.
		String rc = aidKeyString;
		rc = rc.replaceAll("\\[", "");
		rc = rc.replaceAll("\\]", "");
		rc = rc.toUpperCase();
		return rc;
	}
	
	private static String createExpressionFromPositionReference(PositionReference posRef, ScreenDimension dim){
		String rc = "0";
		if(posRef instanceof PresentationReference){
			PresentationReference presRef = (PresentationReference)posRef;
			if(dim == null){
				return rc;
			}
			// The cursor is emitted as a zero-based linear position: dim gives a one-based
			// position, so one is subtracted. Without a dimension, or for any non-presentation
			// reference, the result is "0".
			int pos = dim.getPosition(presRef.getRow(), presRef.getCol());
			rc = Integer.toString(pos-1);
		}
		return rc;		
	}	
	
	/**
	 * Load the mapping root from the specified IFile.
	 * 
	 * @param mappingFile
	 * @throws IOException
	 */
	public static MappingRoot loadMappingRoot(IFile mappingFile) throws IOException{ 
		URI uri = URI.createURI(mappingFile.getLocationURI().toString());
		MappingResourceImpl instance = null;
		instance = new MappingResourceImpl(uri);
		HashMap myMap = new HashMap();
		myMap.put("ENCODING", "UTF-8");
		instance.load(myMap);
		for(Iterator iterator=instance.getContents().iterator(); iterator.hasNext();){
			Object content = iterator.next();
			if(content instanceof MappingRoot){
				return (MappingRoot)content;
			}
		}
		return null;
	}

	/**
	 * Convert the pf key name to lower case and
	 * place it in []
	 * @param pfKey
	 */
	private static String convertToHODPFKey(String pfKey){
		// For example, PF3 becomes [pf3], the reverse of createExpressionFromAidKeyString.
		String rc = pfKey.toLowerCase();
		return "["+rc+"]";
	}

	/**
	 * 
	 * Assume that targetExpression is in correct format as an creatEXpresson will set it
	 * Remove end characters to obtain value
	 * @param targetExpression
	 */
	private static String createValueFromStringExpression(String targetExpression){
		// The outer quotes are removed only when both ends are quotes. Doubled inner quotes are
		// not undone, and an empty string throws.
		int ind = (targetExpression.length()-1);
		if(targetExpression.charAt(0)=='\'' && targetExpression.charAt(ind)=='\''){
			return targetExpression.substring(1,ind);
		}
		return targetExpression;		
	}
	
	/**
	 * Allows access to the mapping to position reference hashtable
	 * 
	 * @return HashMap
	 */
	public static HashMap<Mapping, AreaReference> getTransformStatementToPositionReferenceMap() {
		// This shared static map gathers entries across calls until
		// clearTransformStatementToPositionReferenceMap is called.
		return mappingToPositionReferenceMap;
	}


	public static void clearTransformStatementToPositionReferenceMap() {
		mappingToPositionReferenceMap.clear();
	}
	
	
	/**
	 * Add input/output Messages to an existing MappingDeclaration
	 * 
	 * @param inputs
	 * @param outputs
	 * @param declaration
	 */
	public static void addMessagesToMappingDeclaration(Collection inputs,
			Collection outputs, MappingDeclaration declaration) {
		MappingRoot root = (MappingRoot) declaration.eContainer();
		
		for (Iterator iter = inputs.iterator(); iter.hasNext();) {
			MRMessage message = (MRMessage) iter.next();
			addMessageToMappingDeclaration(message, root.getInputs(), declaration.getInputs());
		}
		for (Iterator iter = outputs.iterator(); iter.hasNext();) {
			MRMessage message = (MRMessage) iter.next();
			addMessageToMappingDeclaration(message, root.getOutputs(), declaration.getOutputs());
		}
	}
	
	/**
	 * Add an MRMessage to a MappingDeclaration
	 * 
	 * rootMessages are the inputs or outputs of the mapping root,
	 * declarationMessages here correspond to those of the mapping declaration passed in 
	 * 
	 * @param message
	 * @param rootMessages
	 * @param declarationMessages
	 */
	public static void addMessageToMappingDeclaration(MRMessage message, List rootMessages, List declarationMessages) {
			
			XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
			MappingDesignator rootDesignator = findMatchingDesignator(rootMessages, schema);
			EPackage ePackage = null;
			// An EPackage is generated and registered only once per schema. Later messages from
			// the same schema reuse the existing root designator, so each schema appears only once
			// among the root inputs or outputs.
			if (rootDesignator == null) {
				Resource resource = schema.eResource();
				// Generate MappingDesignators for the ePackage
				XSDEcoreBuilder ecoreBuilder = new XSDEcoreBuilder();
				ecoreBuilder.generate(schema);
				ePackage = ecoreBuilder.getEPackage(schema);
				resource.getContents().add(ePackage);
								
				rootDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
				rootMessages.add(rootDesignator);
				rootDesignator.setObject(ePackage);
			} else {
				ePackage = (EPackage) rootDesignator.getObject();
			} 

			XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
			EObject designatorObject = 
				XSDEcoreUtils.getModelObject(decl, ePackage);
			
			// Add message to the root designator
			MappingDesignator newMappingDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
			declarationMessages.add(newMappingDesignator);
			newMappingDesignator.setObject(designatorObject);
			newMappingDesignator.setParent(rootDesignator);
		}
	
	/**
	 * Find a matching root designator for the given schema in the
	 * designator list.
	 * 
	 * @param designators
	 * @param schema
	 */
	public static MappingDesignator findMatchingDesignator(List designators, XSDSchema schema) {
		return MappingUtils.findMatchingRootDesignator(designators, schema);
	}

	/**
	 * Create a new MappingRoot named after the mapping file.
	 * 
	 * @param mappingFile
	 */
	@SuppressWarnings("restriction")
	public static MappingRoot createMappingRoot(IFile mappingFile) {
		return MappingUtils.createMappingRoot(mappingFile.getName());
	}

	/**
	 * Add a named MappingDeclaration to the specified MappingRoot
	 * 
	 * @param root
	 * @param declarationName
	 */
	@SuppressWarnings("restriction")
	public static MappingDeclaration addMappingDeclaration(MappingRoot root, String declarationName) {
		return MappingUtils.addMappingDeclaration(root, declarationName);
	}

	/**Create a new mapping and assign supplied string value to the
	 * outputDesignator in the Mapping
	 * 
	 * @param declaration
	 * @param outputDesignatorName
	 * @param value
	 * @param outputDesignatorParent
	 */
	public static Mapping createAssignMapping(MappingDeclaration declaration, String outputDesignatorName,
			String value, MappingDesignator outputDesignatorParent) {
		
		Mapping mapping = null;
		// Ensure that there is an actual output designator, because
		// if there is no target, then there should be no generated
		// assignment statement
		MappingDesignator targetME = findChildDesignator(outputDesignatorParent, outputDesignatorName);
		// No target field means no assignment is generated, and null is returned.
		if(targetME != null) {
			FunctionRefinement functionRefinement = MappingFactory.eINSTANCE.createFunctionRefinement();
			IFunctionDeclaration func;
			try {
				// If the assign function can't be resolved, the error is only traced, and the
				// refinement is still added without a declaration.
				func = MappingUtils.getDomain().getFunction("http://www.ibm.com/2006/ccl/Mapping/assign");
				func.toString();
				functionRefinement.setDeclaration(func);
			} catch (CoreException e) {
				URIPlugin.writeTrace(Level.FINEST.intValue(),
				e.getMessage(), e);
			}
			functionRefinement.getProperties().put("value", value);
			mapping = factory.createMapping();
			mapping.getRefinements().add(functionRefinement);
			declaration.getNested().add(mapping);
			// The mapping stores clones, so later setIndex calls on the found designators don't
			// change mappings already created.
			mapping.getOutputs().add(ModelUtils.clone(targetME));
					
		}
		return mapping;
	}
	
	/**
	 * Create a new move mapping, conditional on the source being not null
	 * 
	 * @param sourceDesignator
	 * @param targetDesignator
	 */
	public static Mapping createMoveMapping(MappingDeclaration declaration, MappingDesignator sourceDesignator, 
			MappingDesignator targetDesignator){
		Mapping mapping = factory.createMapping();

		mapping.getInputs().add(ModelUtils.clone(sourceDesignator));
		mapping.getOutputs().add(ModelUtils.clone(targetDesignator));
	
		ConditionRefinement cr = factory.createConditionRefinement();
		Code code = MappingFactory.eINSTANCE.createCode();

		// Condition text is "Parent"."Field", followed by [index] when an index is set, followed
		// by IS NOT NULL, for example "Screen"."NAME"[2] IS NOT NULL. The source designator must
		// have a parent or this throws.
		String expression = "\""+ XSDEcoreUtils.getDisplayName(sourceDesignator.getParent().getObject()) +
			"\".\"" + XSDEcoreUtils.getDisplayName(sourceDesignator.getObject())+ "\"" + 
			(sourceDesignator.getIndex() != null ? ("["+sourceDesignator.getIndex()+"]") : "" )+
			" IS NOT NULL";
		code.setInternalCode(expression);
		code.setLanguageType("ESQL");

		cr.setCode(code);

		mapping.getRefinements().add(cr);
		declaration.getNested().add(mapping);
		return mapping;
	}

	/**
	 * Create a new custom ESQL mapping using the specified collection of MappingDesignators.
	 * 
	 * @param declaration
	 * @param inputs
	 * @param output
	 * @param expression
	 */
	public static Mapping createCustomESQLMapping(MappingDeclaration declaration, 
			Collection<MappingDesignator> inputs, MappingDesignator output, String expression){

		Mapping mapping = null;
		CustomFunctionRefinement custFxn = MappingFactory.eINSTANCE.createCustomFunctionRefinement();
		Code code = MappingFactory.eINSTANCE.createCode();
		
		code.setInternalCode(expression);
		code.setLanguageType("ESQL");
		custFxn.setCode(code);
		mapping = factory.createMapping();
		mapping.getRefinements().add(custFxn);
		
		declaration.getNested().add(mapping);
		for (MappingDesignator input : inputs) {
			mapping.getInputs().add(ModelUtils.clone(input));
		}
		mapping.getOutputs().add(ModelUtils.clone(output));
		return mapping;
	}
	
	/**
	 * Finds a child element designator with a specific name below a parent,
	 * searching the structural features recursively.
	 * 
	 * @param element
	 * @param destinationName
	 */
	@SuppressWarnings("restriction")
	public static MappingDesignator findChildDesignator(Object element, String destinationName) {
		List list = null;
		MappingDesignator inputDesignator = null;
		if (element instanceof MappingDesignator) {
			inputDesignator = (MappingDesignator) element;
			element = inputDesignator.getObject();
		}
		if (element instanceof EClass) {
			list = ((EClass)element).getEAllStructuralFeatures();
		} else if (element instanceof EStructuralFeature) {
			EClassifier eCLassifier = ((EStructuralFeature)element).getEType();
			if (eCLassifier instanceof EClass)
				list = ((EClass)eCLassifier).getEAllStructuralFeatures();
		}
		if (list != null) {
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Object next = iter.next();
				if (next instanceof EStructuralFeature) {
					
					String name = 
							MappingUtils.getDomain().getTypeHandler().getNameLabel((EStructuralFeature)next);  	
					// Names are compared case-insensitively, and the search is depth-first through
					// features whose type is an EClass. The first match wins, so a shallower
					// feature with the same name hides a deeper one. Every candidate gets a new
					// designator parented to the caller's designator, which builds the full path.
					if (name != null && name.equalsIgnoreCase(destinationName)) {
						MappingDesignator output = MappingFactory.eINSTANCE.createMappingDesignator();
						output.setObject((EStructuralFeature)next);
						if(inputDesignator != null){
							output.setParent(inputDesignator);
						}
						return output;
					}
					MappingDesignator outputDesignator = MappingFactory.eINSTANCE.createMappingDesignator();
					outputDesignator.setObject((EStructuralFeature)next);
					if(inputDesignator != null){
						outputDesignator.setParent(inputDesignator);
					}
					MappingDesignator childOutputDesignator = findChildDesignator(outputDesignator, destinationName);
					if(childOutputDesignator != null){
						return childOutputDesignator;
					}
				}
			}
		}
		return null;
	}

	/**
	 * Reload the given mapping designator.
	 * 
	 * @param declarationMD
	 * @param message
	 */
	public static void reloadDeclarationMappingDesignator(MappingDesignator declarationMD, MRMessage message){
		MappingDesignator rootMD = 
			declarationMD.getParent();
		EPackage oldEPackage = (EPackage)(rootMD.getObject());
		XSDSchema schema = MRMessageHelper.getInstance().getXSDElementDeclaration(message).getSchema();
		Resource resource = schema.eResource();

		//Remove previous EPackage from the mapping root and
		//perform a reload of the MRMessage to create new indexed children
		//for the MRMessage MappingDesignator.
		resource.getContents().remove(oldEPackage);
		XSDEcoreBuilder ecoreBuilder = new XSDEcoreBuilder();
		ecoreBuilder.generate(schema);
		EPackage newEPackage = ecoreBuilder.getEPackage(schema);
		resource.getContents().add(newEPackage);
		rootMD.setObject(newEPackage);
		XSDElementDeclaration decl = MRMessageHelper.getInstance().getXSDElementDeclaration(message);
		EObject designatorObject = 
			XSDEcoreUtils.getModelObject(decl, newEPackage);
		declarationMD.setObject(designatorObject);
	}	
	

	/**
	 * The proxy URI of a mapping declaration encapsulates
	 * the index to fish out the original mapping declaration
	 * from the mapping root's list of mapping declarations.
	 */
	public static MappingDeclaration resolveMappingDeclaration(MappingDeclaration mappingDeclarationProxy, MappingRoot mappingRoot) throws SeqflowRecorderException {
		URI mappingDeclarationProxyURI = ((InternalEObject)mappingDeclarationProxy).eProxyURI();
		String fragmentName = mappingDeclarationProxyURI.fragment();
		// The index is the text after the last dot of the proxy fragment, for example a fragment
		// ending in .3 selects nested declaration 3. A fragment without a dot is parsed whole. A
		// bad number or an out-of-range index is reported as SeqflowRecorderException 38. A null
		// fragment throws NullPointerException instead.
		int dot = fragmentName.lastIndexOf(".");
		String number = fragmentName.substring(dot+1);
		MappingDeclaration md = null;
		try {
			int indexNumber = Integer.parseInt(number);
			md = (MappingDeclaration)(mappingRoot.getNested().toArray())[indexNumber];
		} catch(IndexOutOfBoundsException iobe) {
			throw new SeqflowRecorderException(38,iobe);
		} catch(NumberFormatException nfe) {
			throw new SeqflowRecorderException(38,nfe);
		}
		return md;
	}

	/**
	 * Only the first ConditionRefinement is extended, for example ("S"."F" IS NOT NULL) AND (i <=
	 * 10). If there is no condition the mapping is left unchanged.
	 */
	private static void appendMaxIterationsCheckToCondition(Mapping moveMapping, String loopIndex, int maxIterations) {
		for (Object objRef : moveMapping.getRefinements()){
			if(!(objRef instanceof ConditionRefinement)) continue;
			ConditionRefinement cr = (ConditionRefinement)objRef;
			Code code = cr.getCode();
			code.setInternalCode("("+code.getInternalCode()+") AND ("+loopIndex + " <= " + maxIterations+")");
			break;
		}
		
	}
	
	/**
	 * Adds a separate condition of the form loopIndex <= maxIterations. With the default of -1 no
	 * index can pass, so callers pass the value from the loop variable.
	 */
	private static void createMaxIterationsCheckToCondition(Mapping mapping, String loopIndex, int maxIterations) {
		ConditionRefinement condition = factory.createConditionRefinement();
		Code code = MappingFactory.eINSTANCE.createCode();
		
		code.setInternalCode(loopIndex + " <= " + maxIterations);
		code.setLanguageType("ESQL");
		condition.setCode(code);
		mapping.getRefinements().add(condition);		
	}

}
