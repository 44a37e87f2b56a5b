/*
 * Adds a screen invoke node to a sequence flow, connects it to the nodes before it, and builds the
 * mapping routines for those connections. execute runs the inherited add first. It then picks the
 * new node's target in-terminal and links each preceding node through an out terminal whose
 * message matches the operation's input message. For each linked source terminal, and then for the
 * target terminal, it finds or creates a mapping declaration in a mapping file and adds the source
 * and target messages. It generates mappings from the macro actions of the screen interaction and
 * saves the file. If a mapping editor is open on that file, it is closed before the edits and
 * reopened after the save. initializeNewBlock adds reply nodes for the next screens to the
 * invoke's inner composition.
 */
package com.ibm.etools.sfm.flow.commands;

import com.ibm.ccl.mapping.MappingDeclaration;
import com.ibm.ccl.mapping.MappingRoot;
import com.ibm.ccl.mapping.domain.IDomain;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.fcb.commands.FCBAddNodeCommand;
import com.ibm.etools.eflow.emf.SeqMOF;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.EflowFactory;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.InTerminal;
import com.ibm.etools.eflow.OutTerminal;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.esb.ui.MediationBasePlugin;
import com.ibm.etools.gef.emf.utility.TranslatableString;
import com.ibm.etools.mft.cache.utils.MSGHeadersCacheManager;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MRMessageCache;
import com.ibm.etools.seqflow.editor.internal.SequenceFlowCreationFactory;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.flow.common.ScreenInvokeCreation;
import com.ibm.etools.sfm.mapping.MappingUtils;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.common.ScreenDimension;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.ui.FlowMappingGenerator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.IDE;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.wst.wsdl.Message;

/**
 * Adds a screen invoke node, connects it to the preceding nodes and sets up
 * the mappings of its terminals from the screen interaction.
 */

public class ScreenInvokeCreateCommand extends FCBAddNodeCommand {

	public static final String copyright = "Licensed Materials - Property of Example AIMCSFM00 5724T07 (C) Copyright Example Corp. 2005, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Kept as well as passed to the superclass so that execute can create connections in the same
	 * composition.
	 */
	private Composition composition;
	/**
	 * The node being added; execute searches its in-terminals for the target, and
	 * initializeNewBlock reads its eClass to reach the inner composition.
	 */
	private FCMNode newNode;
	/**
	 * Supplies the operation, precedingNodes, actionToVariableElementMap, screenInteraction,
	 * provider, definition and nextScreens that both execute and initializeNewBlock read.
	 */
	private ScreenInvokeCreation screenInvokeCreation;

	public ScreenInvokeCreateCommand(Composition composition, FCMNode newNode,
			Point location, ScreenInvokeCreation screenInvokeCreation) {
		super(composition, newNode, location);
		this.composition = composition;
		this.newNode = newNode;
		this.location = location;
		this.screenInvokeCreation = screenInvokeCreation;
	}

	public void execute() {
		// The node and its terminals must exist before the terminal search below, so the inherited
		// add has to run first.
		super.execute();

		/*
		 * Determine which of the inTerminals of the new node is the "target"
		 * terminal. The in-terminal representing the first screen in the dialog
		 * that will be invoked.
		 */

		// Walk the in terminals, and match the message to screenInvokeCreation
		// "target" message
		SeqTerminal targetTerminal = null;
		// This input message is the key for both the target-terminal search and the choice of out
		// terminal on each preceding node; messages are compared by QName, not by object identity.
		Message inMsg = screenInvokeCreation.operation.getEInput().getEMessage();
		for (int i = 0; i < newNode.getInTerminals().size(); i++) {
			InTerminal term = (InTerminal) newNode.getInTerminals().get(i);
			FCMNode termNode = (FCMNode) term.getTerminalNode();

			// Only terminal nodes that are SeqTerminals carry a message, so other kinds of
			// terminal can never be chosen as the target.
			if (termNode instanceof SeqTerminal) {
				SeqTerminal seqTerm = (SeqTerminal) termNode;
				Message termMessage = seqTerm.getMessage();

				if (inMsg.getQName().equals(termMessage.getQName())) {
					targetTerminal = seqTerm;
					break;
				}
			}
		}

		/*
		 * If we have not identified a target terminal yet, just select the
		 * first terminal
		 */

		if (targetTerminal == null)
			targetTerminal = (SeqTerminal) newNode.getInTerminals().get(0);

		/*
		 * Connect each preceding node through its first out terminal whose
		 * message matches the input message of the new node.
		 */

		HashMap<FCMNode, SeqTerminal> sourceTerminals = new HashMap<FCMNode, SeqTerminal>();
		// For each preceding node, only the first out terminal whose message QName equals the
		// input message is connected, because of the break. For example, with out terminals A
		// (message X) and B (message Y) and input Y, only B is linked. A node with no match gets
		// neither a connection nor mapping work.
		if (screenInvokeCreation.precedingNodes.size() > 0) {
			SequenceFlowCreationFactory factory = new SequenceFlowCreationFactory();
			for (int i = 0; i < screenInvokeCreation.precedingNodes.size(); i++) {
				FCMNode node = (FCMNode) screenInvokeCreation.precedingNodes
						.get(i);
				for (int j = 0; j < node.getOutTerminals().size(); j++) {
					OutTerminal term = (OutTerminal) node.getOutTerminals()
							.get(j);
					FCMNode termNode = (FCMNode) term.getTerminalNode();
					if (termNode instanceof SeqTerminal) {
						SeqTerminal seqTerm = (SeqTerminal) termNode;
						Message outMsg = seqTerm.getMessage();
						if (inMsg.getQName().equals(outMsg.getQName())) {
							factory.createConnection(composition, node, term,
									newNode);
							// The map is keyed by node, so each preceding node contributes at most
							// one source terminal; HashMap iteration order is unspecified, so
							// several sources are processed below in no fixed order.
							sourceTerminals.put(node, seqTerm);
							break;
						}
					}
				}
			}
		}

		/*
		 * Check if there are mappings for each source terminal, if not, set up
		 * mappings for it
		 */

		IFile flowFile = getFlowFile();

		// Each connected source terminal gets its own mapping routine, with the terminal's message
		// as source and the extract messages as targets.
		Iterator keys = sourceTerminals.keySet().iterator();
		while (keys.hasNext()) {
			FCMNode node = (FCMNode) keys.next();
			SeqTerminal term = (SeqTerminal) sourceTerminals.get(node);
			IFile mapFile = null;
			IEditorPart mapEditor = null;
			MappingRoot root = null;
			MappingDeclaration declaration = term.getMappingDeclaration();

			/* If there is no mapping at this point, set up new mapping */
			if (declaration == null) {
				String nodeName = node.getDisplayName();
				String termName = ((FCMNode) term).getDisplayName();
				// The routine name is the node display name, ".s_" and the terminal display name;
				// for example, node "Login" with terminal "Out1" gives "Login.s_Out1".
				// addMappingDeclarationToFile appends a number if that name is taken.
				String routinePrefix = "s_"; //$NON-NLS-1$
				String routineName = new StringBuilder(String
						.valueOf(nodeName)).append(".").append(routinePrefix) //$NON-NLS-1$
						.append(termName).toString();
				// New declarations for every source terminal and for the target terminal all go
				// into the one default mapping file derived from the open flow file.
				mapFile = getDefaultMappingFile(flowFile);
				// An editor already open on the mapping file is found here so it can be closed
				// before the file is changed and reopened once the changes are saved.
				mapEditor = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().findEditor(
								new FileEditorInput(mapFile));

				// Set up a mapping declaration that will be initialized
				// later...
				declaration = addMappingDeclarationToFile(mapFile, routineName);
			} else {
				// Look up the mapping file of the existing declaration and
				// the editor it is open in
				mapFile = ResourceLookupUtil.getFileFor(declaration);
				mapEditor = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().findEditor(
								new FileEditorInput(mapFile));
			}

			if (mapEditor != null) {
				// The true argument saves the editor's pending edits before it closes, so they are
				// not lost or overwritten by the save below. Setting the default editor makes the
				// later reopen use the mapping editor.
				WorkbenchUtil.getActivePage().closeEditor(mapEditor, true);
				IDE
						.setDefaultEditor(mapFile,
								"com.ibm.ccl.mapping.internal.ui.editor.MappingEditor");
			}

			// Walks up the containment chain from the declaration to its nearest MappingRoot; root
			// stays null if no ancestor is a MappingRoot.
			EObject dec = declaration;
			while (dec != null) {
				if (dec instanceof MappingRoot) {
					root = (MappingRoot) dec;
					break;
				}
				dec = dec.eContainer();
			}

			// Add the message to the mapping root & declaration
			Message message = term.getMessage();
			MRMessage mrMessage =

			ResourceLookupUtil.getMRMessageFor(message);
			// The true flag adds the source terminal's message on the source side of the routine;
			// the extract messages below are added with false, as targets.
			MappingUtils.addMessageToMappingDeclaration(mrMessage, root,
					declaration, true);

			// Collects the distinct messages of extract actions only; the contains check keeps
			// each message once, in first-seen order.
			Vector<MRMessage> targetMessages = new Vector<MRMessage>();
			Iterator actions = screenInvokeCreation.actionToVariableElementMap
					.keySet().iterator();

			while (actions.hasNext()) {
				Object action = actions.next();
				if (action instanceof MacroExtract) {
					ScreenInvokeCreation.VariableElement varElem = (ScreenInvokeCreation.VariableElement) screenInvokeCreation.actionToVariableElementMap
							.get(action);

					if (!targetMessages.contains(varElem.message))
						targetMessages.add(varElem.message);
				}
			}

			for (int i = 0; i < targetMessages.size(); i++) {
				MappingUtils.addMessageToMappingDeclaration(targetMessages
						.get(i), root, declaration, false);
			}

			// Initialize the mapping based on the screen interaction model

			if (screenInvokeCreation.screenInteraction != null) {
				// Walks the macro actions in screen order and generates extract mappings only for
				// extracts that have an entry in actionToVariableElementMap. The variable
				// declaration's name is passed as the mapping variable.
				for (int i = 0; i < screenInvokeCreation.screenInteraction
						.getMacroAction().size(); i++) {
					Object o = screenInvokeCreation.screenInteraction
							.getMacroAction().get(i);
					if (o instanceof com.ibm.etools.terminal.model.ibmterminal.MacroExtract) {

						MacroExtract extract = (MacroExtract) o;
						ScreenInvokeCreation.VariableElement varElem = (ScreenInvokeCreation.VariableElement) screenInvokeCreation.actionToVariableElementMap
								.get(extract);
						if (varElem != null)
							FlowMappingGenerator
									.generateExtractMappingsForRoutine(
											declaration, extract,
											varElem.message,
											varElem.variableDeclaration.getName());
					}
				}
			}

			// Saves with UTF-8 encoding. An IOException is logged and returns from execute at
			// once, so the remaining source terminals and the target terminal are not processed
			// and this terminal keeps its old declaration.
			try {
				Resource resource = declaration.eResource();
				if (resource != null) {
					HashMap myMap = new HashMap();
					myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");
					resource.save(myMap);
				}
			} catch (IOException e) {
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
				return;
			}

			// Set the mapping declaration to the source terminal
			term.setMappingDeclaration(declaration);

			// The editor is reopened only if one was open before; no editor is opened when the
			// file was not being edited.
			try {
				if (mapEditor != null) {
					IDE.openEditor(WorkbenchUtil.getActivePage(), mapFile);
				}
			} catch (PartInitException e) {
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
			}
		}

		//
		// Determine if the targetTerminal has a mapping associated with it
		// If not a mapping gets created and the declaration is assigned to the
		// targetTerminal
		//

		if (targetTerminal != null) {
			// The target terminal mirrors the source-terminal steps with the roles reversed: its
			// own message and the terminal screen message are added as targets, and the prompt
			// messages as sources.
			IFile mapFile = null;
			IEditorPart mapEditor = null;
			MappingRoot root = null;
			MappingDeclaration declaration = targetTerminal
					.getMappingDeclaration();

			/* If there is no mapping at this point, set up new mapping */
			if (declaration == null) {
				String nodeName = newNode.getDisplayName();
				String termName = ((FCMNode) targetTerminal).getDisplayName();
				// The "t_" prefix keeps target routines apart from source routines on the same
				// node; for example, node "Invoke1" with terminal "In" gives "Invoke1.t_In".
				String routinePrefix = "t_"; //$NON-NLS-1$
				String routineName = new StringBuilder(String
						.valueOf(nodeName)).append(".").append(routinePrefix) //$NON-NLS-1$
						.append(termName).toString();
				mapFile = getDefaultMappingFile(flowFile);
				mapEditor = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().findEditor(
								new FileEditorInput(mapFile));

				// Set up a mapping declaration that will be initialized
				// later...
				declaration = addMappingDeclarationToFile(mapFile, routineName);
			} else {
				// Look up the mapping file of the existing declaration and
				// the editor it is open in
				mapFile = ResourceLookupUtil.getFileFor(declaration);
				mapEditor = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow().getActivePage().findEditor(
								new FileEditorInput(mapFile));
			}

			if (mapEditor != null) {
				WorkbenchUtil.getActivePage().closeEditor(mapEditor, true);
				IDE
						.setDefaultEditor(mapFile,
								"com.ibm.ccl.mapping.internal.ui.editor.MappingEditor");
			}

			EObject dec = declaration;
			while (dec != null) {
				if (dec instanceof MappingRoot) {
					root = (MappingRoot) dec;
					break;
				}
				dec = dec.eContainer();
			}

			// Add the message to the mapping root & declaration
			Message message = targetTerminal.getMessage();
			MRMessage mrMessage =

			ResourceLookupUtil.getMRMessageFor(message);
			MappingUtils.addMessageToMappingDeclaration(mrMessage, root,
					declaration, false);

			// Add the terminal screen description message as a target
			// MappingMessageReference
			ResourceSet rs = mrMessage.eResource().getResourceSet();
			// The screen message is resolved in the resource set of the terminal's message so both
			// live in the same set; getIBMTerminalMRMessage returns null when no cached message
			// set holds it.
			MappingUtils.addMessageToMappingDeclaration(
					getIBMTerminalMRMessage(rs), root, declaration, false); // target message

			// Collects the distinct messages of prompt actions, which supply the values typed into
			// the screen, and adds them as sources.
			Vector<MRMessage> sourceMessages = new Vector<MRMessage>();
			Iterator actions1 = screenInvokeCreation.actionToVariableElementMap
					.keySet().iterator();
			while (actions1.hasNext()) {
				Object action = actions1.next();
				if (action instanceof com.ibm.etools.terminal.model.ibmterminal.MacroPrompt) {
					ScreenInvokeCreation.VariableElement varElem = (ScreenInvokeCreation.VariableElement) screenInvokeCreation.actionToVariableElementMap
							.get(action);

					if (!sourceMessages.contains(varElem.message))
						sourceMessages.add(varElem.message);
				}
			}
			for (int i = 0; i < sourceMessages.size(); i++) {
				MappingUtils.addMessageToMappingDeclaration(sourceMessages
						.get(i), root, declaration, true); // source message
			}

			// Initialize the mapping based on the screen interaction model

			if (screenInvokeCreation.screenInteraction != null) {
				// Prompts produce insert mappings from their variable's message, while static
				// inputs produce mappings that need no variable; other action kinds are ignored.
				for (int i = 0; i < screenInvokeCreation.screenInteraction
						.getMacroAction().size(); i++) {
					Object o = screenInvokeCreation.screenInteraction
							.getMacroAction().get(i);
					if (o instanceof com.ibm.etools.terminal.model.ibmterminal.MacroPrompt) {

						MacroPrompt prompt = (MacroPrompt) o;
						ScreenInvokeCreation.VariableElement varElem = (ScreenInvokeCreation.VariableElement) screenInvokeCreation.actionToVariableElementMap
								.get(prompt);
						if (varElem != null)
							FlowMappingGenerator
									.generateInsertMappingsForRoutine(
											declaration, prompt,
											varElem.message,
											varElem.variableDeclaration.getName());
					} else if (o instanceof MacroStaticInput) {
						MacroStaticInput input = (MacroStaticInput) o;
						FlowMappingGenerator
								.generateStaticInputMappingsForRoutine(
										declaration, input);

					}

				}

				// The aid-key mapping is generated once, after all actions, and always uses the
				// standard screen dimension set just below.
				if (screenInvokeCreation.screenInteraction
						.getMacroAidkeyInput() != null) {
					MacroAidkeyInput aidKeyInput = screenInvokeCreation.screenInteraction
							.getMacroAidkeyInput();
					ScreenDimension dim = ScreenDimension.STANDARD;

					FlowMappingGenerator.generateAidkeyInputMappingsForRoutine(
							declaration, aidKeyInput, dim);
				}
			}

			// As for source terminals, a failed save logs the error and leaves execute before the
			// declaration is attached to the target terminal.
			try {
				Resource resource = declaration.eResource();
				if (resource != null) {
					HashMap myMap = new HashMap();
					myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");
					resource.save(myMap);
				}
			} catch (IOException e) {
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
				return;
			}

			// Set the mapping declaration to the target terminal
			targetTerminal.setMappingDeclaration(declaration);

			try {
				if (mapEditor != null) {
					IDE.openEditor(WorkbenchUtil.getActivePage(), mapFile);
				}
			} catch (PartInitException e) {
				MediationBasePlugin.writeMsg(IStatus.ERROR, e.getMessage(), e);
			}

		}
	}

	/**
	 * <p>
	 * Adds a reply node to the invoke's composition for each of the next
	 * <code>MacroScreens</code> that has a WSDL message.
	 */
	protected void initializeNewBlock(FCMBlock block, Composition composition) {
		// The inherited initialization runs first; reply nodes are then added for each next screen
		// that resolves to a WSDL message.
		super.initializeNewBlock(block, composition);

		// The identifier is loaded with the provider's recognition descriptions so each next
		// screen's UUID can be matched to a screen description.
		TerminalScreenIdentifier identifier = new TerminalScreenIdentifier();
		identifier.initialize(screenInvokeCreation.provider
				.getRecoDescriptions());
		for (int i = 0; i < screenInvokeCreation.nextScreens.size(); i++) {
			MacroScreen screen = (MacroScreen) screenInvokeCreation.nextScreens
					.get(i);
			TerminalScreenDesc desc = identifier.matchUUIDToDesc(screen
					.getUuid());
			// Looks up the WSDL message for the matched description in the service definition;
			// screens without a message are skipped and get no reply node.
			Message msg = ServiceDialogDefinition.getWSDLMessage(
					screenInvokeCreation.definition, desc);
			// The new node's eClass is the Invoke whose inner composition receives the reply
			// nodes; if it is not an Invoke, nothing is added.
			if (msg != null && newNode.eClass() instanceof Invoke) {
				Invoke invoke = (Invoke) newNode.eClass();
				Composition innerComp = invoke.getComposition();
				Reply sink = SeqMOF.seqFlowFactory.createReply();
				OutTerminal outTerminal = EflowFactory.eINSTANCE
						.createOutTerminal();
				outTerminal.setTerminalNode(sink);
				sink.setMessage(msg);

				// Assign unique ID
				String nodeID = msg.getQName().getLocalPart();
				MOF.setID(innerComp.eResource(), sink, nodeID);
				TranslatableString utilityString = MOF.utilityFactory
						.createTranslatableString();
				utilityString.setKey(nodeID);
				sink.setTranslation(utilityString);
				// The reply is inserted at the screen's index in nextScreens, not appended at the
				// end of the node list.
				invoke.getComposition().getNodes().add(i, sink);
			}
		}
	}

	private IFile getFlowFile() {
		// Casts the active graphical editor's input to a file input, so an editor must be active
		// and opened on a workspace file.
		return ((IFileEditorInput) FCBUtils.getActiveFCBGraphicalEditorPart()
				.getEditorInput()).getFile();
	}

	/**
	 * Keeps only the flow's base name and places it in the project's mapping folder. For example,
	 * "/P/a/b/Main.ext" maps to "Main.sfmap" in that folder of project P, so the flow's own folder
	 * path is dropped.
	 */
	private IFile getDefaultMappingFile(IFile flowFile) {
		IPath path = flowFile.getFullPath();
		IFolder base = flowFile.getProject().getFolder(
				NeoSharedResources.MAPPING_FOLDER_NAME);
		path = path.removeFileExtension();
		String filename = path.lastSegment();
		IFile mapFile = base.getFile(new StringBuilder(String
				.valueOf(filename)).append(".").append("sfmap").toString());
		return mapFile;
	}

	private MappingDeclaration addMappingDeclarationToFile(IFile mapFile,
			String declName) {
		// An existing file is loaded and gets the declaration added to its MappingRoot; if it
		// holds no MappingRoot, the method returns null.
		boolean fileExists = mapFile.exists();
		MappingDeclaration declaration = null;
		IDomain domain = MappingUtils.getDomain();
		URI uri = domain.getResourcesResolver().getURI(mapFile);
		ResourceSet rset = domain.getResourcesResolver().getResourceSet(uri);
		Resource resource = null;

		if (fileExists) {
			resource = rset.getResource(uri, true);
			if (resource != null) {
				MappingRoot root = null;
				Iterator i = resource.getContents().iterator();
				while (i.hasNext()) {
					Object content = i.next();
					// The loop does not stop at a match, so if the resource holds several
					// MappingRoots, the last one wins.
					if (content instanceof MappingRoot) {
						root = (MappingRoot) content;
					}
				}
				if (root != null) {
					// Makes the name unique by trying "name1", "name2" and so on; if "N.s_T" and
					// "N.s_T1" exist, the new declaration is "N.s_T2".
					int counter = 1;
					// Append a number to the name until it is unique
					if (MappingUtils.getMappingDeclaration(root, declName) != null) {
						String newName = new StringBuilder(String
								.valueOf(declName)).append(counter).toString();
						while (MappingUtils.getMappingDeclaration(root,
								newName) != null) {
							counter++;
							newName = new StringBuilder(String
									.valueOf(declName)).append(counter)
									.toString();
						}
						declName = newName;
					}
					declaration = MappingUtils.addMappingDeclaration(root,
							declName);
					// A save failure is only printed; the declaration is still returned even
					// though it was not written to disk.
					try {
						HashMap myMap = new HashMap();
						myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");
						resource.save(myMap);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			// A missing file gets a new resource whose root is named after the file without its
			// extension, for example "Main" for "Main.sfmap".
			resource = rset.createResource(uri);
			if (resource != null) {
				MappingRoot root = MappingUtils.createMappingRoot(mapFile
						.getFullPath().removeFileExtension().lastSegment());
				resource.getContents().add(root);
				declaration = MappingUtils.addMappingDeclaration(root, declName);
				try {
					HashMap myMap = new HashMap();
					myMap.put(XMLResource.OPTION_ENCODING, "UTF-8");
					resource.save(myMap);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return declaration;
	}

	/**
	 * Searches every cached message set and returns the first message whose name equals the
	 * literal, resolved in the given resource set; if several sets hold it, the cache order
	 * decides which one is used, and null means none was found.
	 */
	private MRMessage getIBMTerminalMRMessage(ResourceSet rs) {
		MSGHeadersCacheManager hdrs = MSGHeadersCacheManager.getInstance();
		IMessageSetCache[] list = hdrs.getAllMessageSetCaches();
		for (IMessageSetCache cache : list) {
			List mrMessages = cache.getMRMessages("*");
			for (Object mrObject : mrMessages) {
				if (mrObject instanceof MRMessageCache) {
					MRMessageCache mrcache = (MRMessageCache) mrObject;
					if (mrcache.getName().equals("IBMTerminal")) {
						return mrcache.getMRMessageObject(rs);
					}
				}
			}
		}
		return null;
	}
}
