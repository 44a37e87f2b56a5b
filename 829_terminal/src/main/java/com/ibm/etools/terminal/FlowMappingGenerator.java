/*
 * Builds and reads .seqmap mapping files that tie terminal screen macro actions to the receive and
 * reply messages of an invoke node in a sequence flow. The generating methods make one receive
 * routine per in terminal whose node is a Receive and one reply routine per out terminal whose
 * node is a Reply. Each routine gets message trees on its input and output sides, and static
 * inputs, the aid key, prompts and extracts are turned into registered mappings; the collection is
 * saved once at the end. The variable-assign methods add to, or reuse, one named routine in a map
 * file named after a message file. On the reading side, deserMappingForNode loads the receive
 * routines of a node's peer and turns their mappings back into input and prompt actions. It adds
 * extract actions from the reply routines of the nodes it is given and stores the screen's
 * matching actions on the FlowNode; writing and reading agree only through routine name prefixes
 * and map file names.
 */
package com.ibm.etools.terminal;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.eflow.model.eflow.Composition;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.impl.InTerminalImpl;
import com.ibm.etools.eflow.model.eflow.impl.OutTerminalImpl;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.Receive;
import com.ibm.etools.eflow.seqflow.Reply;
import com.ibm.etools.eflow.seqflow.SeqBlock;
import com.ibm.etools.eflow.seqflow.Sequence;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.builder.EsqlMarkerUtil;
import com.ibm.etools.mft.esql.emf.MappingResourceLoader;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.editor.MappingRootHelper;
import com.ibm.etools.mft.esql.mapping.editor.MappingRoutineHelper;
import com.ibm.etools.mft.esql.mapping.editor.TransformMappingDomain;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.ConditionalAssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformMappingRoot;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineCollectionImpl;
import com.ibm.etools.mft.model.mfmap.impl.MappingRoutineImpl;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.mft.uri.PluggableURIConverter;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalScreenIdentifier;
import com.ibm.etools.terminal.common.util.AssertUtil;
import com.ibm.etools.terminal.common.util.ServiceFlowModelerUtils;
import com.ibm.etools.terminal.model.ibmterminal.FieldReference;
import com.ibm.etools.terminal.model.ibmterminal.IBMTerminalFactory;
import com.ibm.etools.terminal.model.ibmterminal.MacroActions;
import com.ibm.etools.terminal.model.ibmterminal.MacroAidkeyInput;
import com.ibm.etools.terminal.model.ibmterminal.MacroExtract;
import com.ibm.etools.terminal.model.ibmterminal.MacroPrompt;
import com.ibm.etools.terminal.model.ibmterminal.MacroScreen;
import com.ibm.etools.terminal.model.ibmterminal.MacroStaticInput;
import com.ibm.etools.terminal.model.ibmterminal.PresentationReference;
import com.ibm.etools.terminal.model.ibmterminal.impl.FieldReferenceImpl;
import com.ibm.etools.terminal.model.ibmterminal.impl.PresentationReferenceImpl;
import com.ibm.etools.terminal.parse.ScreenDialog;
import com.ibm.etools.terminal.parse.ServiceDialogDefinition;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import com.ibm.etools.terminal.utilities.wsdl.WSDLReader;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.Part;
import com.ibm.etools.wsdl.impl.OperationImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.URIConverter;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.emf.mapping.domain.AdapterFactoryMappingDomain;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDComponent;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 *
 *  This class generates the mapping files that connect terminal
 *  macro actions to flow nodes, and reads them back.
 *
 */
public class FlowMappingGenerator {

    public static final String copyright = "Licensed Materials - Property of " + //$NON-NLS-1$
            "Northwind Labs AIMCSFM00 " + "(C) Copyright Northwind Labs 2005 All Rights Reserved. " + //$NON-NLS-1$ //$NON-NLS-2$
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
            "GSA ADP Schedule Contract with Northwind Labs."; //$NON-NLS-1$

    /**
     * When true, the methods print progress traces to standard output; the flag is static, so one
     * setting applies to every caller in the process.
     */
    protected static boolean debug = false;

    //flags for what types of maps we want...
    private static final int RECEIVE_MAPS = 0;
    private static final int REPLY_MAPS = 1;
    /**
     * ALL_MAPS makes getMappings keep both receive and reply routines; these three values are
     * compared for equality, never combined as bits.
     */
    private static final int ALL_MAPS = 2;

    /**
     * INPUT_ACTIONS, PROMPT_ACTIONS and EXTRACT_ACTIONS are the distinct bits 1, 2 and 4, so
     * getActions can take any mix; for example INPUT_ACTIONS | PROMPT_ACTIONS is 3.
     */
    private static final int INPUT_ACTIONS = 1;
    private static final int PROMPT_ACTIONS = 1 << 1;
    private static final int EXTRACT_ACTIONS = 1 << 2;

    /**
     * Every member is static, so an instance carries no state of its own.
     */
    public FlowMappingGenerator() {
    }

    /**
     * Acts only when node is a SeqBlock whose eClass() is an Invoke. It reloads the service dialog
     * from the workspace file at the operation's WSDL location and finds the dialog screen whose
     * UUID matches the WSDL's initial screen. It then takes the action set named actionsName on
     * that screen. promptTargetVariables and extractTargetVariables are read by terminal position,
     * so entry i belongs to the i-th in or out terminal and each array needs an entry at the index
     * of every Receive or Reply terminal.
     */
    public static void generateMappingsForNode(IProject project, FCMNode node, String actionsName, IFile messageFile, String messageName,
            Hashtable promptTargetVariables[], Hashtable extractTargetVariables[], String mappingFileNamePrefix) {

        // The node's eClass() is the object tested and cast to Invoke, not the node itself; any
        // other node kind makes the method return without doing anything.
        if (node instanceof SeqBlock && node.eClass() instanceof Invoke) {

            Invoke invoke = (Invoke) node.eClass();

            MacroScreen dialogScreen = null;
            TerminalScreenIdentifier ident = null;
            ServiceDialogDefinition serviceDialog = null;

            // Without an operation, or with one that is not an OperationImpl, there is no
            // enclosing definition to load, so nothing is generated and no map file is created.
            if (invoke.getOperation() == null)
                return;

            if (!(invoke.getOperation() instanceof OperationImpl))
                return;
            OperationImpl oi = (OperationImpl) invoke.getOperation();
            // The location of the enclosing definition is the URI from which the workspace file
            // for the service dialog is resolved below.
            String wsdlURI = oi.getEnclosingDefinition().getLocation();

            if (debug) {
                System.out.println("FlowMappingGenerator.generateMappingsForNode-actionsName=" + actionsName); //$NON-NLS-1$
            }

            // The WSDL's appinfo names the screen this operation starts on; only its UUID is used,
            // to find the same screen inside the dialog loaded from the workspace.
            MacroScreen initialDialogScreen = WSDLReader.invokeWSDLReader(oi.getEnclosingDefinition(), oi).getAppinfo()
                    .getMacroScreen();

            IFile sdIFile = PlatformProtocol.getWorkspaceFile(URI.createURI(wsdlURI));

            // The identifier and the dialog definition get the same recognition descriptions from
            // one provider, so the UUIDs resolved through ident below refer to screens of sdial.
            ident = new TerminalScreenIdentifier();
            TerminalEditorProvider provider = new TerminalEditorProvider(project);

            ident.initialize(provider.getRecoDescriptions());
            serviceDialog = new ServiceDialogDefinition();
            serviceDialog.setTermDescList(provider.getRecoDescriptions());
            serviceDialog.loadModel(sdIFile);

            // If the service dialog file yields no dialog, the method returns before any mapping
            // file is looked up or created.
            ScreenDialog sdial = serviceDialog.getDialog();
            if (sdial == null)
                return;

            // The identifier is attached to the dialog before any screen is looked up by UUID in
            // it.
            sdial.setIdentifier(ident);

            dialogScreen = TerminalUtils.getDialogMacroScreenFromUUID(sdial, initialDialogScreen.getUuid());

            // actionsName picks the action set on the start screen; that set's next screen is the
            // target screen, whose message file supplies the reply messages.
            MacroActions actions = TerminalUtils.getScreenMacroActionsFromActionName(dialogScreen, actionsName);

            //grab the source uuid
            String sourceUUID = dialogScreen.getUuid();
            //grab the target uuid
            String targetUUID = actions.getNextScreen().getUuid();
            TerminalUtils.getDialogMacroScreenFromUUID(sdial, targetUUID);

            // Each UUID is matched to a screen description whose file holds that screen's
            // messages: sourceMsg is searched for receive messages and targetMsg for reply
            // messages.
            IFile sourceMsg = ident.matchUUIDToDesc(sourceUUID).getFile();
            IFile targetMsg = ident.matchUUIDToDesc(targetUUID).getFile();

            // The provider's message set folder is passed with every screen message added below,
            // and its name is stored as each routine's data.
            IFolder destMSet = provider.getMessageSet();

            IFolder messageFolder = null;
            List scratchpadMessages = null;
            MRMessage scratchpadMessage = null;
            // messageFile is optional. When given, the message named messageName in it is attached
            // as the input of receive routines and the output of reply routines; when absent, or
            // when no message has that name, only the screen messages are attached.
            if (messageFile != null) {
                messageFolder = MessageSetUtils.getMessageSetFolder(messageFile);
                scratchpadMessages = getMessagesFromMXSDFile(messageFile);
                if (scratchpadMessages != null && scratchpadMessages.size() > 0) {
                    scratchpadMessage = getMessageFromListByName(scratchpadMessages, messageName);
                }
            }

            // A CoreException here is printed and flowProject is left null; the map file below is
            // looked up in whatever project this yields.
            IProject flowProject = null;
            try {
                flowProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(project);
            } catch (CoreException ce) {
                ce.printStackTrace();
            }

            //First lets get or create the mapping for this node
            IFile mapFile = getMappingFileForNode(flowProject, node, mappingFileNamePrefix);

            // The processor is bound to mapFile; every routine created through it belongs to the
            // one collection that is saved to that file at the end.
            MappingResourceProcessor processor = new MappingResourceProcessor(mapFile);

            // collection is created by the first Receive or Reply terminal met and later routines
            // are added to it; if the node has neither kind of terminal it stays null and nothing
            // is saved.
            MappingRoutineCollection collection = null;
            //in terminals carry receive data
            String mappingRoutineName = TerminalMessages.getMessage("MAPPING_ROUTINE_RECEIVE_PREFIX"); //$NON-NLS-1$
            // Routine names are the receive prefix followed by the Receive node's translated name,
            // so a prefix Recv and a name Order give RecvOrder; getMappings and
            // getVariableMessageForFlow tell routines apart by this prefix.
            EList list = node.getInTerminals();

            for (int i = 0; i < list.size(); i++) {
                InTerminalImpl imp = (InTerminalImpl) list.get(i);
                // Only in terminals whose node is a Receive are handled; the others are skipped
                // but still advance i, so promptTargetVariables stays indexed by position in the
                // full terminal list.
                if (imp.basicGetTerminalNode() instanceof Receive) {
                    Receive rec = (Receive) imp.getTerminalNode();
                    StringBuffer buf = new StringBuffer().append(mappingRoutineName);
                    buf.append(rec.getTranslation().getStringValue());

                    // The receive message name is the element name of the WSDL message's Screen
                    // part; the MRMessage with that element name is then looked up in the source
                    // screen's message file.
                    String sourceMsgName = getMRMessageNameFromMessage(rec.getMessage());

                    MRMessage sourceMessage = getMessageFromListByName(getMessagesFromMXSDFile(sourceMsg), sourceMsgName);

                    MappingRoutine routine = null;

                    // The first matching terminal creates the collection with its routine at index
                    // 0; later terminals append routines to the same collection, so all of them
                    // end up in one file.
                    if (collection == null) {
                        collection = processor.createDefaultRoutineCollectionWithRoutine(buf.toString());
                        routine = (MappingRoutine) collection.getRoutines().get(0);
                    } else {
                        routine = processor.addDefaultMappingRoutine(collection, buf.toString());
                    }
                    if (routine != null) {

                        // In a receive routine the scratchpad message is the input tree and the
                        // screen message the output tree, so mappings run from scratchpad
                        // variables into screen fields.
                        if (scratchpadMessage != null) {
                            addMessageToMappingRoutine(routine, scratchpadMessage, true, messageFile.getProject(), messageFolder);
                        }
                        addMessageToMappingRoutine(routine, sourceMessage, false, flowProject, destMSet);
                        // Static inputs, the aid key and the prompt variables in
                        // promptTargetVariables[i] become mappings on this routine.
                        generateMappingsForRoutineFromMacroActions(routine, actions, true, promptTargetVariables[i]);

                    }
                    // The flow project and the message set name are stored on the routine's
                    // mapping root once its trees and mappings are in place.
                    MappingRoutineHelper slpHelper = new MappingRoutineHelper(routine.getMappingRoot());
                    slpHelper.setRoutineData(flowProject, destMSet.getName());
                }
            }

            //out terminals carry reply data
            mappingRoutineName = TerminalMessages.getMessage("MAPPING_ROUTINE_REPLY_PREFIX"); //$NON-NLS-1$
            // Reply routines are built the same way from out terminals whose node is a Reply, with
            // names made from the reply prefix and the Reply node's translated name.
            list = node.getOutTerminals();
            for (int i = 0; i < list.size(); i++) {
                OutTerminalImpl imp = (OutTerminalImpl) list.get(i);
                if (imp.basicGetTerminalNode() instanceof Reply) {
                    Reply rep = (Reply) imp.getTerminalNode();
                    StringBuffer buf = new StringBuffer().append(mappingRoutineName);
                    buf.append(rep.getTranslation().getStringValue());

                    // The reply message is looked up in the target screen's message file, the
                    // screen reached through the action set's next screen.
                    String targetMsgName = getMRMessageNameFromMessage(rep.getMessage());

                    MRMessage targetMessage = getMessageFromListByName(getMessagesFromMXSDFile(targetMsg), targetMsgName);

                    MappingRoutine routine = null;

                    // If the node had no Receive terminal, the first Reply terminal is the one
                    // that creates the collection.
                    if (collection == null) {
                        collection = processor.createDefaultRoutineCollectionWithRoutine(buf.toString());
                        routine = (MappingRoutine) collection.getRoutines().get(0);
                    } else {
                        routine = processor.addDefaultMappingRoutine(collection, buf.toString());
                    }
                    if (routine != null) {
                        // Reply routines put the screen message on the input side and the
                        // scratchpad message on the output side, the reverse of receive routines,
                        // and take their extracts from extractTargetVariables[i].
                        addMessageToMappingRoutine(routine, targetMessage, true, flowProject, destMSet);
                        if (scratchpadMessage != null) {
                            addMessageToMappingRoutine(routine, scratchpadMessage, false, messageFile.getProject(), messageFolder);
                        }
                        generateMappingsForRoutineFromMacroActions(routine, actions, false, extractTargetVariables[i]);
                    }
                    MappingRoutineHelper slpHelper = new MappingRoutineHelper(routine.getMappingRoot());
                    slpHelper.setRoutineData(flowProject, destMSet.getName());
                }
            }

            //Save once all routines have been built.
            if (collection != null) {
                try {
                    // A failed save is reported on standard error with the map file's path; the
                    // exception is not passed to the caller.
                    processor.save(collection);

                } catch (CoreException ce) {
                    System.err.println("FlowMappingGenerator.generateMappingsForNode - CoreException caught while trying to save " + //$NON-NLS-1$
                            mapFile.getFullPath()); 
                    ce.printStackTrace();
                }

            }
        }
    }

    /**
     * Loads the named message from each given scratchpad message file, builds or extends the input
     * variable routine in mapFile with the source message as input and the target message as
     * output, and maps each name in mappingVarNames between them. A null file leaves that message
     * null, so that side gets no tree and no mapping is made for it.
     */
    public static void generateVariableAssignInputMappings(IFile mapFile, IFile sourceMsg, String sourceMessageName, IFile targetMsg,
            String targetMessageName, List mappingVarNames) {

        MRMsgCollection sourceCollection = null;
        MRMsgCollection targetCollection = null;

        MRMessage sourceMessage = null;
        MRMessage targetMessage = null;

        // Each collection stays loaded until the mappings are generated, since its messages are
        // attached to the routine; both are unloaded only at the end.
        if (sourceMsg != null) {
            sourceCollection = Scratchpad.getScratchpadMessageMsgCollection(sourceMsg);
            sourceMessage = Scratchpad.getScratchpadMessageByName(sourceCollection, sourceMessageName);
        }
        if (targetMsg != null) {
            targetCollection = Scratchpad.getScratchpadMessageMsgCollection(targetMsg);
            targetMessage = Scratchpad.getScratchpadMessageByName(targetCollection, targetMessageName);
        }

        generateVariableAssignMappings(mapFile, sourceMsg, sourceMessage, targetMsg, targetMessage, mappingVarNames, true);

        if (sourceCollection != null)
            Scratchpad.unloadScratchpadMessageMsgCollection(sourceCollection);
        if (targetCollection != null)
            Scratchpad.unloadScratchpadMessageMsgCollection(targetCollection);
    }

    /**
     * Works like generateVariableAssignInputMappings but fills the output variable routine, and
     * the messages change sides: the message from targetMsg becomes the routine's input and the
     * message from sourceMsg its output.
     */
    public static void generateVariableAssignOutputMappings(IFile mapFile, IFile sourceMsg, String sourceMessageName,
            IFile targetMsg, String targetMessageName, List mappingVarNames) {

        MRMsgCollection sourceCollection = null;
        MRMsgCollection targetCollection = null;

        MRMessage sourceMessage = null;
        MRMessage targetMessage = null;

        if (sourceMsg != null) {
            sourceCollection = Scratchpad.getScratchpadMessageMsgCollection(sourceMsg);
            sourceMessage = Scratchpad.getScratchpadMessageByName(sourceCollection, sourceMessageName);
        }
        if (targetMsg != null) {
            targetCollection = Scratchpad.getScratchpadMessageMsgCollection(targetMsg);
            targetMessage = Scratchpad.getScratchpadMessageByName(targetCollection, targetMessageName);
        }

        // The file and message arguments are passed swapped with isInputCase false, so the output
        // routine reads from the target message and writes to the source message.
        generateVariableAssignMappings(mapFile, targetMsg, targetMessage, sourceMsg, sourceMessage, mappingVarNames, false);

        if (sourceCollection != null)
            Scratchpad.unloadScratchpadMessageMsgCollection(sourceCollection);
        if (targetCollection != null)
            Scratchpad.unloadScratchpadMessageMsgCollection(targetCollection);
    }

    /**
     * Names the assign-node map file after the message file: the extension is dropped and .seqmap
     * appended, inside the mapping folder of the message file's project. For example vars.mxsd
     * gives vars.seqmap; the file is only named here, never created.
     */
    public static IFile getMappingFileForAssignNodes(IFile msgFile) {

        String baseMapFileName = null;
        String mfileName = msgFile.getName();
        String mfileExt = msgFile.getFileExtension();
        // Only a non-empty extension is stripped, at the last dot; a name with no extension is
        // used whole, so data gives data.seqmap.
        if (mfileExt != null && mfileExt.length() > 0) {
            baseMapFileName = mfileName.substring(0, mfileName.lastIndexOf('.'));
        } else {
            baseMapFileName = mfileName;
        }

        IFolder mfmapFolder = msgFile.getProject().getFolder(TerminalMessages.getMessage("KEY_MFMAP_FOLDER_NAME")); //$NON-NLS-1$
        return mfmapFolder.getFile(baseMapFileName + ".seqmap"); //$NON-NLS-1$
    }

    /**
     * Builds only reply routines, one per out terminal whose node is a Reply, for an invoke node
     * whose actions are passed in directly instead of being looked up through the WSDL's dialog.
     * The reply message comes from the file that holds the Screen part's element declaration, and
     * the first message set of project serves as every routine's message set.
     */
    public static void generateMappingsForInitialExtractParseNode(IProject project, FCMNode node, MacroActions actions, IFile messageFile,
            String messageName, Hashtable extractTargetVariables[], String mappingFileNamePrefix) {

        if (node instanceof SeqBlock && node.eClass() instanceof Invoke) {

            // The first message set found in project is used; the list must hold at least one
            // folder or get(0) throws.
            IFolder destMSet = (IFolder) MessageSetUtils.getAllMessageSets(project).get(0);

            IFolder messageFolder = null;
            List scratchpadMessages = null;
            MRMessage scratchpadMessage = null;
            if (messageFile != null) {
                messageFolder = MessageSetUtils.getMessageSetFolder(messageFile);
                scratchpadMessages = getMessagesFromMXSDFile(messageFile);
                if (scratchpadMessages != null && scratchpadMessages.size() > 0) {
                    scratchpadMessage = getMessageFromListByName(scratchpadMessages, messageName);
                }
            }

            // A CoreException is printed and flowProject is left null, as in
            // generateMappingsForNode.
            IProject flowProject = null;
            try {
                flowProject = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(project);
            } catch (CoreException ce) {
                ce.printStackTrace();
            }

            //First lets get or create the mapping for this node
            IFile mapFile = getMappingFileForNode(flowProject, node, mappingFileNamePrefix);

            MappingResourceProcessor processor = new MappingResourceProcessor(mapFile);

            MappingRoutineCollection collection = null;

            // Only the reply prefix is used here, so every routine this method creates is a reply
            // routine with extract mappings.
            String mappingRoutineName = TerminalMessages.getMessage("MAPPING_ROUTINE_REPLY_PREFIX"); //$NON-NLS-1$

            //one reply routine per reply terminal
            EList terminalList = node.getOutTerminals();
            // j indexes all out terminals, and extractTargetVariables[j] is read by that position,
            // so the array needs an entry at the index of each Reply terminal.
            for (int j = 0; j < terminalList.size(); j++) {
                OutTerminalImpl termtemp = (OutTerminalImpl) terminalList.get(j);
                if (termtemp.basicGetTerminalNode() instanceof Reply) {
                    Reply r = (Reply) termtemp.getTerminalNode();
                    StringBuffer buf = new StringBuffer().append(mappingRoutineName);
                    buf.append(r.getTranslation().getStringValue());

                    Message msg = r.getMessage();

                    // The target message file is found through the Screen part of the Reply's WSDL
                    // message, not through a screen description as in generateMappingsForNode.
                    IFile targetMsg = getMessageFileFromMessage(msg);
                    String msgname = getMRMessageNameFromMessage(msg);
                    MRMessage targetMessage = getMessageFromListByName(getMessagesFromMXSDFile(targetMsg), msgname);

                    MappingRoutine routine = null;

                    if (collection == null) {
                        collection = processor.createDefaultRoutineCollectionWithRoutine(buf.toString());
                        routine = (MappingRoutine) collection.getRoutines().get(0);
                    } else {
                        routine = processor.addDefaultMappingRoutine(collection, buf.toString());
                    }
                    if (routine != null) {
                        addMessageToMappingRoutine(routine, targetMessage, true, flowProject, destMSet);
                        if (scratchpadMessage != null) {
                            addMessageToMappingRoutine(routine, scratchpadMessage, false, messageFile.getProject(), messageFolder);
                        }
                        generateMappingsForRoutineFromMacroActions(routine, actions, false, extractTargetVariables[j]);
                    }
                    MappingRoutineHelper slpHelper = new MappingRoutineHelper(routine.getMappingRoot());
                    slpHelper.setRoutineData(flowProject, destMSet.getName());
                }
            }

            //Save once all routines have been built.
            if (collection != null) {
                try {
                    processor.save(collection);

                } catch (CoreException ce) {
                    System.err.println("FlowMappingGenerator.generateMappingsForNode - CoreException caught while trying to save " + //$NON-NLS-1$
                            mapFile.getFullPath()); 
                    ce.printStackTrace();
                }

            }
        }
    }

    /**
     * Finds the scratchpad message bound to a flow's invoke node. It loads the flow, finds the
     * first invoke node (looking into While blocks), opens that node's map file and returns the
     * MRMessage of the first input tree root of the first receive routine. It returns null when
     * there is no invoke node, no usable map file, no receive routine or no input root.
     */
    public static MRMessage getVariableMessageForFlow(IFile flow) {

        MRMessage msg = null;

        Resource fresource = SeqFlowUtil.load(flow);
        Sequence sequence = SeqFlowUtil.getSequenceFromFlowResource(fresource);

        // The flow's file name without its extension is the starting map file prefix; for example
        // order.seqflow gives order, and an invoke inside a While named Loop1 then gives the
        // prefix order_Loop1.
        String seqname = flow.getName();
        if (flow.getFileExtension() != null) {
            seqname = seqname.substring(0, seqname.lastIndexOf('.'));
        }
        InvokeNodePacket packet = findInvokeNode(sequence.getComposition(), seqname);

        IFile mapFile = null;

        if (packet != null) {
            mapFile = getMappingFileForNode(flow.getProject(), packet.invokeNode, packet.mappingFilePrefix);
        }

        // exists() is checked although getMappingFileForNode creates an empty file when none
        // exists; such an empty file yields no collection from getMappingCollection.
        if (mapFile != null && mapFile.exists()) {

            MappingRoutineCollection collection = null;
            AdapterFactoryMappingDomain mappingDomain = createMappingDomain();
            ResourceSet resourceSet = mappingDomain.getResourceSet();

            // The collection is loaded through a fresh domain's resource set, whose URI converter
            // getMappingCollection points at the map file's project.
            collection = getMappingCollection(mapFile, mappingDomain, resourceSet);

            if (collection != null) {

                List list = collection.getRoutines();
                MappingRoutine inputRoutine = null;

                // Only the first routine whose name starts with the receive prefix is used; its
                // first input root is the message returned.
                for (int i = 0; i < list.size(); i++) {
                    MappingRoutine aroutine = (MappingRoutine) list.get(i);
                    if (aroutine.getName().startsWith(TerminalMessages.getMessage("MAPPING_ROUTINE_RECEIVE_PREFIX"))) { //$NON-NLS-1$
                        inputRoutine = aroutine;
                        break;
                    }
                }

                // The routine's mapping root is created before MappingRootHelper reads the input
                // tree roots of the routine just loaded.
                if (inputRoutine != null) {
                    ((MappingRoutineImpl) inputRoutine).createMappingRoot();

                    MappingRootHelper helper = new MappingRootHelper(inputRoutine, resourceSet);
                    Vector treeroots = helper.getInputTreeRoots(flow.getProject());

                    // With no input roots the method falls through and returns null.
                    if (treeroots.size() > 0) {
                        MessageRootTreeNode mroot = (MessageRootTreeNode) treeroots.get(0);
                        msg = mroot.getMrMessage();

                    }
                }

            }
        }

        // The flow resource is unloaded on every path through the method, including when no
        // message is found.
        if ((fresource != null) && (fresource.isLoaded())) {
            fresource.unload();
        }

        return msg;
    }

    /**
     * Delegates to the shared MRMessageHelper instance for the message's name.
     */
    public static String getMessageName(MRMessage msg) {

        MRMessageHelper helper = MRMessageHelper.getInstance();
        return helper.getMRMessageName(msg);
    }

    /**
     * Maps a message back to its workspace file by normalizing its resource URI through a fresh
     * mapping domain's URI converter. It returns null for a null message or for one that is not
     * held in a resource.
     */
    public static IFile getMessageFile(MRMessage msg) {

        IFile mfile = null;

        if (msg != null) {
            Resource mres = msg.eResource();
            if (mres != null) {

                AdapterFactoryMappingDomain mappingDomain = createMappingDomain();
                ResourceSet resSet = mappingDomain.getResourceSet();
                URIConverter convertor = resSet.getURIConverter();

                URI fileURI = convertor.normalize(mres.getURI());
                mfile = PlatformProtocol.getWorkspaceFile(fileURI);

            }
        }

        return mfile;

    }

    /**
     * Follows a WSDL message's Screen part to its element declaration and returns the workspace
     * file of that declaration's resource; a missing message, part, declaration or resource gives
     * null.
     */
    private static IFile getMessageFileFromMessage(Message mess) {
        Part p = null;

        IFile mfile = null;

        if (mess != null)
            p = (Part) mess.getPart("Screen"); //$NON-NLS-1$

        XSDElementDeclaration ex = null;

        if (p != null)
            ex = p.getElementDeclaration();

        Resource xres = null;

        if (ex != null)
            xres = ex.eResource();

        if (xres != null) {
            mfile = PlatformProtocol.getWorkspaceFile(xres.getURI());
        }
        return mfile;
    }

    /**
     * Returns the element name of the WSDL message's Screen part, or null if the message, the part
     * or its element declaration is missing; getMessageFromListByName matches messages against
     * this name.
     */
    public static String getMRMessageNameFromMessage(Message mess) {

        Part p = null;

        if (mess != null)
            p = (Part) mess.getPart("Screen"); //$NON-NLS-1$

        XSDElementDeclaration ex = null;

        if (p != null)
            ex = p.getElementDeclaration();

        String retName = null;
        if (ex != null)
            retName = ex.getName();

        return retName;
    }

    /**
     * Depth-first search of a composition for the first invoke node, looking into While blocks in
     * node order; the first hit at any depth ends the search. The prefix grows by an underscore
     * and the While's display name at each level, so prefix flow with While Outer holding While
     * Inner holding the invoke gives flow_Outer_Inner.
     */
    private static InvokeNodePacket findInvokeNode(Composition c, String mappingFileName) {

        InvokeNodePacket packet = null;

        List l = c.getNodes();

        for (int i = 0; i < l.size(); i++) {
            FCMNode n = (FCMNode) l.get(i);
            // As elsewhere, the node's eClass() decides whether it is an Invoke or a While.
            if (n instanceof SeqBlock && n.eClass() instanceof Invoke) {

                packet = new InvokeNodePacket();
                packet.invokeNode = n;
                packet.mappingFilePrefix = mappingFileName;
                break;

            } else if (n instanceof SeqBlock && n.eClass() instanceof While) {
                // A While with no invoke inside returns null, and the loop moves on to the next
                // node at this level.
                packet = findInvokeNode(((While) n.eClass()).getComposition(),
                        mappingFileName + "_" + n.getDisplayName()); //$NON-NLS-1$
                if (packet != null) {
                    break;
                }
            }

        }

        return packet;
    }

    /**
     * Loads the collection already in mapFile, if any, and reuses the routine with the input or
     * output variable name, creating it only when missing, so repeated calls extend one routine.
     * Each message is attached once; then each name in mappingVarNames is mapped from the input
     * node with that item name to the output node with the same name, and the whole collection is
     * saved back to mapFile.
     */
    private static void generateVariableAssignMappings(IFile mapFile, IFile sourceMsg, MRMessage sourceMessage, IFile targetMsg,
            MRMessage targetMessage, List mappingVarNames, boolean isInputCase) {

        MappingRoutineCollection collection = null;
        AdapterFactoryMappingDomain mappingDomain = createMappingDomain();
        ResourceSet resourceSet = mappingDomain.getResourceSet();

        // The processor is made after the collection is read, so saving writes the loaded routines
        // together with any added here.
        collection = getMappingCollection(mapFile, mappingDomain, resourceSet);
        MappingResourceProcessor processor = new MappingResourceProcessor(mapFile);

        MappingRoutine routine = null;

        String mappingRoutineName = null;

        // The routine name comes from the message catalog and decides which routine of the file is
        // reused.
        if (isInputCase) {
            mappingRoutineName = TerminalMessages.getMessage("VARIABLEMAPPING_ROUTINENAME_INPUT"); //$NON-NLS-1$
        } else {
            mappingRoutineName = TerminalMessages.getMessage("VARIABLEMAPPING_ROUTINENAME_OUTPUT"); //$NON-NLS-1$
        }

        // An empty or unreadable file gives no collection, so a new one is started with the
        // variable routine as its only routine.
        if (collection == null) {
            collection = processor.createDefaultRoutineCollectionWithRoutine(mappingRoutineName);
            routine = (MappingRoutine) collection.getRoutines().get(0);
        } else {
            routine = collection.getMappingRoutine(mappingRoutineName);
            if (routine == null) {
                routine = processor.addDefaultMappingRoutine(collection, mappingRoutineName);
            }
        }
        if (routine != null) {

            //if it's already been added, then add only once!
            if ((sourceMessage != null) && (!routineContainsMessage(routine, sourceMessage, resourceSet, sourceMsg.getProject(), true))) {
                addMessageToMappingRoutine(routine, sourceMessage, true, sourceMsg.getProject(),
                        MessageSetUtils.getMessageSetFolder(sourceMsg));
            }
            // The presence test compares both the message name and the normalized resource URI, so
            // a message of the same name from another file is still added.
            if ((targetMessage != null) && (!routineContainsMessage(routine, targetMessage, resourceSet, targetMsg.getProject(), false))) {
                addMessageToMappingRoutine(routine, targetMessage, false, targetMsg.getProject(),
                        MessageSetUtils.getMessageSetFolder(targetMsg));
            }

            // Each variable name is searched as an item name through the input and the output
            // trees, depth first; the first match on each side is used and names missing on either
            // side are skipped.
            for (int i = 0; i < mappingVarNames.size(); i++) {
                String varname = (String) mappingVarNames.get(i);

                MessageTreeNode sourceTreeNode = getMessageTreeNodeByName(routine.getMappingRoot().getInputs(), varname);
                MessageTreeNode targetTreeNode = getMessageTreeNodeByName(routine.getMappingRoot().getOutputs(), varname);

                if ((sourceTreeNode != null) && (targetTreeNode != null)) {
                    //create a mapping
                    Set sourceSet = Collections.singleton(sourceTreeNode);
                    Set targetSet = Collections.singleton(targetTreeNode);
                    // A mapping with one source node and one target node is created on the
                    // routine's root and then registered with it.
                    Mapping m = routine.getMappingRoot().createMapping(sourceSet, targetSet);
                    routine.getMappingRoot().register(m);
                }
            }
            MappingRoutineHelper slpHelper = new MappingRoutineHelper(routine.getMappingRoot());
            // The routine data uses the source file's project and message set, and the target
            // file's when sourceMsg is null.
            slpHelper.setRoutineData(sourceMsg == null ? targetMsg.getProject() : sourceMsg.getProject(),
                    (sourceMsg == null ? MessageSetUtils.getMessageSetFolder(targetMsg) : MessageSetUtils.getMessageSetFolder(sourceMsg))
                            .getName());

            if (collection != null) {
                try {
                    // A failed save is printed with the map file path and not passed to the
                    // caller.
                    processor.save(collection);

                } catch (CoreException ce) {
                    System.err
                            .println("FlowMappingGenerator.generateVariableAssignMappings - CoreException caught while trying to save " + //$NON-NLS-1$
                                    mapFile.getFullPath());
                    ce.printStackTrace();
                }

            }
        }

    }

    /**
     * Reports whether a tree root on the chosen side already holds a message with the same name
     * and the same normalized resource URI. The routine's mapping root is created first if it has
     * none, since MappingRootHelper reads it.
     */
    private static boolean routineContainsMessage(MappingRoutine routine, MRMessage message, ResourceSet resourceSet,
            IProject messagePropertiesProject, boolean isInputTree) {

        boolean containsMessage = false;

        String otherMsgName = MRMessageHelper.getInstance().getMRMessageName(message);
        URI otherURI = resourceSet.getURIConverter().normalize(message.eResource().getURI());

        if (routine.getMappingRoot() == null) {
            ((MappingRoutineImpl) routine).createMappingRoot();
        }

        MappingRootHelper helper = new MappingRootHelper(routine, resourceSet);
        Vector treeRoots = null;
        if (isInputTree) {
            treeRoots = helper.getInputTreeRoots(messagePropertiesProject);
        } else {
            treeRoots = helper.getOutputTreeRoots(messagePropertiesProject);
        }
        for (int i = 0; i < treeRoots.size(); i++) {
            MessageRootTreeNode root = (MessageRootTreeNode) treeRoots.get(i);
            MRMessage mroot = root.getMrMessage();
            String msgname = MRMessageHelper.getInstance().getMRMessageName(mroot);
            URI msgURI = resourceSet.getURIConverter().normalize(mroot.eResource().getURI());

            // Both the name and the URI must match; the first such root ends the search.
            if (otherMsgName.equals(msgname) && otherURI.equals(msgURI)) {
                containsMessage = true;
                break;
            }
        }

        return containsMessage;
    }

    /**
     * Pairs the invoke node found by findInvokeNode with the map file prefix built on the way down
     * to it.
     */
    private static class InvokeNodePacket {
        public FCMNode invokeNode;
        public String mappingFilePrefix;
    }

    /**
     * Names the map file as prefix, underscore, the node's translated name and .seqmap, inside the
     * mapping folder of project; for example prefix order and node name callHost give
     * order_callHost.seqmap. When the file does not exist it creates the missing folders and an
     * empty file, so code reading the result must treat an empty file as holding no mappings.
     */
    private static IFile getMappingFileForNode(IProject project, FCMNode node, String mappingFileNamePrefix) {

        IFolder folder = project.getFolder(TerminalMessages.getMessage("KEY_MFMAP_FOLDER_NAME")); //$NON-NLS-1$
        String name = node.getTranslation().getStringValue();

        IFile f2 = folder.getFile(mappingFileNamePrefix + "_" + name + ".seqmap"); //$NON-NLS-1$ //$NON-NLS-2$

        if (!f2.exists()) {

            try {
                NullProgressMonitor monitor = new NullProgressMonitor();

                IPath containerPath = f2.getFullPath().removeLastSegments(1);
                ContainerGenerator generator = new ContainerGenerator(containerPath);
                // Parent folders are generated first because IFile.create fails when the file's
                // parent container does not exist.
                generator.generateContainer(new SubProgressMonitor(monitor, 0));

                // Create the file.                                                                                                                           
                InputStream initialContents = new ByteArrayInputStream(new byte[0]);
                // The file starts empty; with force false, a file already on disk but not in the
                // workspace makes creation fail with RESOURCE_EXISTS, handled below.
                f2.create(initialContents, false, monitor);

            } catch (CoreException ce) {
                // RESOURCE_EXISTS means the file is already on disk, so a refresh brings it into
                // the workspace. Other errors, and a failing refresh, are ignored, and the same
                // handle is returned either way.
                if (ce.getStatus().getCode() == IResourceStatus.RESOURCE_EXISTS) {
                    try {
                        f2.refreshLocal(IResource.DEPTH_ZERO, null);
                    } catch (CoreException ignore) {
                    }
                }
            }
        }

        return f2;

    }

    /**
     * Loads the scratchpad collection from the file, reads its messages into a list and unloads
     * the collection before returning that list.
     */
    private static List getMessagesFromMXSDFile(IFile msgfile) {
        MRMsgCollection col = Scratchpad.getScratchpadMessageMsgCollection(msgfile);
        List list = Scratchpad.getScratchpadMessages(col);

        Scratchpad.unloadScratchpadMessageMsgCollection(col);

        return list;
    }

    /**
     * Linear search for the first message whose definition's schema object is an element
     * declaration named msgName; a null name, an empty list or no match gives null.
     */
    private static MRMessage getMessageFromListByName(List theList, String msgName) {
        MRMessage ret = null;

        if (msgName != null) {
            for (int i = 0; i < theList.size(); i++) {
                MRMessage msg = (MRMessage) theList.get(i);
                XSDComponent comp = msg.getMessageDefinition().getSchemaObject();

                if (comp instanceof XSDElementDeclaration) {
                    XSDElementDeclaration ex = (XSDElementDeclaration) comp;
                    if (msgName.equals(ex.getName())) {
                        ret = msg;
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Builds a message root tree node for mrMessage and adds it to the routine's input or output
     * side. The root gets an item name with a source or target prefix, the message's type and the
     * parser domain of the message set in messageSetResource. Its children are the wire format
     * header type of the set's default representation, if there is one, followed by the message's
     * own complex type, and namespaces gathered while typing are added to the routine.
     */
    private static void addMessageToMappingRoutine(MappingRoutine aRoutine, MRMessage mrMessage, boolean isInputTree,
            IProject messagePropertiesProject, IFolder messageSetResource) {

        MRMessageSet mrmsgset = new MRMessageSetHelper(messageSetResource).getMessageSet();

        MessageRootTreeNode messageRoot = MfmapPackage.eINSTANCE.getMfmapFactory().createMessageRootTreeNode();
        messageRoot.setData(mrMessage);

        MappingItemNameHelper nameHelper = new MappingItemNameHelper();

        String messageMappingRootName = nameHelper.getMessageMappingRootName(mrMessage);

        messageRoot.setItemName(isInputTree ? EsqlUtil.prependMessageSourcePrefix(messageMappingRootName) : EsqlUtil
                .prependMessageTargetPrefix(messageMappingRootName));
        messageRoot.setAssociatedWithMessageDefinition(true);
        messageRoot.setMrMessage(mrMessage);

        // availableNamespaces holds what the routine can already see; namespaces starts empty, is
        // filled by the type lookups below and is appended to the routine at the end.
        Collection availableNamespaces = aRoutine.getAllVisibleNamespaces();
        Collection namespaces = new Vector();

        messageRoot.setType(nameHelper.getTypeForMRMessage(mrMessage, availableNamespaces, namespaces));

        messageRoot.setDomainParser(mrmsgset.getParserDomain());

        // The same set of processed type definitions is passed to both addDescendants calls, and
        // idx carries the child position from the header into the message's own type.
        HashSet processedTypeDefinitions = new HashSet();
        int idx = 0;

        // Add the wire format header type first, if the message set has a default representation
        MRMessageSetRep mrmsgSetRep = mrmsgset.getDefaultRep();
        String msgrepname = mrmsgSetRep == null ? null : mrmsgSetRep.getName();
        // With no default representation there is no header, idx stays 0 and the message type's
        // children start first.
        if (msgrepname != null) {
            XSDComplexTypeDefinition msetmsgdef = MfmapFactoryImpl.getMessageType(messagePropertiesProject, msgrepname,
                    MfmapFactoryImpl.WIRE_FORMAT_HEADER);
            if (msetmsgdef != null) {
                // The header's descendants are added from position 0, and the returned value
                // becomes idx, the position handed to the message type below.
                idx = ((MessageTreeNodeImpl) messageRoot).addDescendants(msetmsgdef, availableNamespaces, namespaces,
                        processedTypeDefinitions, idx);
            }
        }

        // Add the message's own type after the children added so far
        XSDComplexTypeDefinition xsdComplexTypeDefinition = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(mrMessage);
        if (xsdComplexTypeDefinition != null) {

            idx = idx
                    + ((MessageTreeNodeImpl) messageRoot).addDescendants(xsdComplexTypeDefinition, availableNamespaces, namespaces,
                            processedTypeDefinitions, idx);
        }

        Set rootSet = Collections.singleton(messageRoot);

        // The root is appended after any roots already on that side, so the order of calls to this
        // method decides root order, which getVariableMessageForFlow relies on when it takes the
        // first input root.
        if (isInputTree) {
            aRoutine.getMappingRoot().getInputs().addAll(rootSet);
        } else {
            aRoutine.getMappingRoot().getOutputs().addAll(rootSet);
        }
        Iterator it = namespaces.iterator();
        while (it.hasNext())
            aRoutine.getNamespaces().add(it.next());
    }

    /**
     * Receive routines get static input, aid key and prompt mappings; reply routines get extract
     * mappings only.
     */
    private static void generateMappingsForRoutineFromMacroActions(MappingRoutine routine, MacroActions actions, boolean isInputRoutine,
            Hashtable targetVariables) {
        if (isInputRoutine) {
            generateInputMappingsForRoutineFromMacroActions(routine, actions, targetVariables);
        } else {
            generateOutputMappingsForRoutineFromMacroActions(routine, actions, targetVariables);
        }
    }

    /**
     * Turns a screen's macro actions into mappings on a receive routine. Each static input becomes
     * a constant assignment to the output field of the same name, the aid key a constant
     * assignment to the PF_Key field, and each prompt in targetVariables a mapping from the named
     * input variable to the output field named after the prompt. Fields not found in the trees are
     * skipped.
     */
    private static void generateInputMappingsForRoutineFromMacroActions(MappingRoutine routine, MacroActions actions,
            Hashtable targetVariables) {
        if (debug) {
            System.out.println("FlowMappingGenerator.generateMappingsForNode-routine=" + routine.getName()//$NON-NLS-1$
                    + ",macro actions=" + actions.getName()//$NON-NLS-1$
                    + ",macro actions sz=" + actions.getMacroAction().size());//$NON-NLS-1$
        }

        EList list = actions.getMacroAction();
        for (int i = 0; i < list.size(); i++) {
            Object action = list.get(i);
            // Only static inputs are handled in this loop; other actions in the list are ignored
            // here, and prompts come from targetVariables instead.
            if (action instanceof MacroStaticInput) {
                MacroStaticInput input = (MacroStaticInput) action;
                if (debug) {
                    System.out.println("\tFlowMappingGenerator.generateMappingsForNode-static input[" + input.getName() + //$NON-NLS-1$
                            ",value=" + input.getValue() + "]");//$NON-NLS-1$ //$NON-NLS-2$
                }

                // look the target field up in the output tree by name
                MessageTreeNode root = getMessageTreeNodeByName(routine.getMappingRoot().getOutputs(), input.getName());
                if (root != null) {
                    Set targetSet = Collections.singleton(root);
                    // An empty source list makes a mapping with no input; when its statement is an
                    // assignment, the expression is set to the quoted value, so the value O'Brien
                    // becomes 'O''Brien'.
                    Mapping m = routine.getMappingRoot().createMapping(new ArrayList(), targetSet);

                    TransformMappingHelper tmh = (TransformMappingHelper) m.getEffectiveHelper();

                    TransformStatement ts2 = tmh.getStatement();

                    if (ts2 instanceof AssignmentStatement) {
                        if (debug) {
                            System.out.println("\t\tFlowMappingGenerator.generateMappingsForNode-creating esql"); //$NON-NLS-1$
                        }
                        AssignmentStatement ts = (AssignmentStatement) ts2;
                        ts.setExpression(createExpressionFromString(input.getValue()));
                    }
                    // The mapping is registered even when its statement is not an assignment, in
                    // which case it carries no expression from this method.
                    routine.getMappingRoot().register(m);
                } else {
                    if (debug) {
                        System.out.println("\t\tFlowMappingGenerator.generateMappingsForNode-null treenode!"); //$NON-NLS-1$
                    }
                }
            }
        }

        //get the aid key...
        MacroAidkeyInput aidInput = actions.getMacroAidkeyInput();
        if (debug) {
            if (aidInput == null) {
                System.out.println("\tFlowMappingGenerator.generateMappingsForNode-null aid key!"); //$NON-NLS-1$
            } else {
                System.out.println("\tFlowMappingGenerator.generateMappingsForNode-aid key[value=" + aidInput.getValue() + "]"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        // The aid key always targets the output field named PF_Key; if the routine has no such
        // field, no aid mapping is made.
        MessageTreeNode aidRoot = getMessageTreeNodeByName(routine.getMappingRoot().getOutputs(), "PF_Key"); //$NON-NLS-1$
        if (aidRoot != null) {
            Set targetSet = Collections.singleton(aidRoot);
            Mapping am = routine.getMappingRoot().createMapping(new ArrayList(), targetSet);

            TransformMappingHelper tmh = (TransformMappingHelper) am.getEffectiveHelper();

            TransformStatement ts2 = tmh.getStatement();

            if (ts2 instanceof AssignmentStatement) {
                if (debug) {
                    System.out.println("\t\tFlowMappingGenerator.generateMappingsForNode-creating esql"); //$NON-NLS-1$
                }
                AssignmentStatement ts = (AssignmentStatement) ts2;
                // The key value is turned into an upper-case quoted literal, so [pf3] becomes
                // 'PF3'.
                ts.setExpression(createExpressionFromAidKeyString(aidInput.getValue()));
            } else {
                if (debug) {
                    System.out.println("\t\tFlowMappingGenerator.generateMappingsForNode-null treenode!"); //$NON-NLS-1$
                }
            }
            // As with static inputs, the aid mapping is registered whether or not its statement
            // was an assignment.
            routine.getMappingRoot().register(am);
        }

        //next lets fix up the prompt mappings...

        Enumeration keys = targetVariables.keys();
        // Keys that are not MacroPrompt are skipped; each prompt's value is the item name of the
        // input variable that feeds the prompt's screen field.
        while (keys.hasMoreElements()) {
            Object prompt = keys.nextElement();

            //first get the top node
            if (prompt instanceof MacroPrompt) {
                MacroPrompt macroPrompt = (MacroPrompt) prompt;
                String sourceData = (String) targetVariables.get(prompt);

                MessageTreeNode sourceNode = getMessageTreeNodeByName(routine.getMappingRoot().getInputs(), sourceData);
                MessageTreeNode targetNode = getMessageTreeNodeByName(routine.getMappingRoot().getOutputs(), macroPrompt.getName());

                if (sourceNode != null && targetNode != null) {
                    Set sourceSet = Collections.singleton(sourceNode);
                    Set targetSet = Collections.singleton(targetNode);

                    Mapping m = routine.getMappingRoot().createMapping(sourceSet, targetSet);

                    routine.getMappingRoot().register(m);

                }
            }
        }
    }

    /**
     * For reply routines each MacroExtract key is mapped from the input node named after the
     * extract to the output node named by its value in targetVariables; the direction is the
     * reverse of prompts, where the variable is the source.
     */
    private static void generateOutputMappingsForRoutineFromMacroActions(MappingRoutine routine, MacroActions actions,
            Hashtable targetVariables) {
        Enumeration keys = targetVariables.keys();
        while (keys.hasMoreElements()) {
            Object extract = keys.nextElement();

            //first get the top node
            if (extract instanceof MacroExtract) {
                MacroExtract macroExtract = (MacroExtract) extract;
                String targetData = (String) targetVariables.get(extract);

                MessageTreeNode sourceNode = getMessageTreeNodeByName(routine.getMappingRoot().getInputs(), macroExtract.getName());
                MessageTreeNode targetNode = getMessageTreeNodeByName(routine.getMappingRoot().getOutputs(), targetData);

                if (sourceNode != null && targetNode != null) {
                    Set sourceSet = Collections.singleton(sourceNode);
                    Set targetSet = Collections.singleton(targetNode);

                    Mapping m = routine.getMappingRoot().createMapping(sourceSet, targetSet);
                    routine.getMappingRoot().register(m);
                }
            }
        }
    }

    /**
     * Searches each top-level node of the list in turn and returns the first depth-first match by
     * item name, or null; entries that are not MessageTreeNode are skipped.
     */
    private static MessageTreeNode getMessageTreeNodeByName(List theList, String varFieldName) {
        if (debug) {
            System.out.println("FlowMappingGenerator.getMeesageTreeNodeByName-for field " + varFieldName //$NON-NLS-1$
                            + ", nodelist size=" + theList.size()); //$NON-NLS-1$
        }
        MessageTreeNode ret = null;
        MessageTreeNode translated = null;

        for (int i = 0; i < theList.size(); i++) {
            Object obj = theList.get(i);

            if (obj instanceof MessageTreeNode) {
                translated = selectTreeNodeForFieldReference((MessageTreeNode) obj, varFieldName);
                if (translated != null) {
                    ret = translated;
                    break;
                }
            }
        }

        return ret;
    }

    /**
     * Pre-order search: the node itself is checked before its children, and the first child
     * subtree holding a match wins. A null varFieldName matches nothing, so the whole tree is
     * walked and null returned.
     */
    private static MessageTreeNode selectTreeNodeForFieldReference(MessageTreeNode node, String varFieldName) {
        MessageTreeNode ret = null;
        if (node.getItemName().equals(varFieldName)) {
            if (debug) {
                System.out.println("\tFlowMappingGenerator.getMeesageTreeNodeByName2-found treenode for field " + varFieldName); //$NON-NLS-1$
            }
            ret = node;
        } else {
            if (debug) {
                System.out.println("\tFloswMappingGenerator.getMeesageTreeNodeByName2-node=" + node.getItemName() //$NON-NLS-1$
                        + ",searching children(" + node.getChildren().size()); //$NON-NLS-1$
            }
            for (int j = 0; j < node.getChildren().size(); j++) {
                Object obj = node.getChildren().get(j);
                if (obj instanceof MessageTreeNode) {
                    ret = selectTreeNodeForFieldReference((MessageTreeNode) obj, varFieldName);
                    if (ret != null)
                        break;
                }
            }
        }
        return ret;
    }

    /**
     * Wraps a value in single quotes as a string literal, doubling each quote inside it; for
     * example abc gives 'abc' and it's gives 'it''s'. createValueFromStringExpression strips the
     * outer quotes but leaves inner doubled quotes doubled.
     */
    private static String createExpressionFromString(String inputVal) {
        String expr = ""; //$NON-NLS-1$
        char tick = '\'';

        expr = Character.toString(tick);

        // Each character is copied with any quote written twice, so the result is the input length
        // plus two, plus one per inner quote.
        for (int i = 0; i < inputVal.length(); i++) {
            char theChar = inputVal.charAt(i);
            if (theChar == tick) {
                expr = expr.concat(Character.toString(tick));
            }
            expr = expr.concat(Character.toString(theChar));
        }

        expr = expr.concat(Character.toString(tick));

        return expr;
    }

    /**
     * Turns a bracketed key into a quoted upper-case literal by replacing every [ and ] with a
     * quote; for example [pf3] gives 'PF3' and [enter] gives 'ENTER'. convertToHODPFKey reverses
     * this once the quotes are stripped.
     */
    private static String createExpressionFromAidKeyString(String inputVal) {
        String expr = ""; //$NON-NLS-1$
        char tick = '\'';
        char leftb = '[';
        char rightb = ']';

        // Every bracket in the string is replaced, not only the outer pair.
        expr = inputVal.replace(leftb, tick);
        expr = expr.replace(rightb, tick);

        return expr.toUpperCase();
    }

    /**
     * Reads the mappings stored for the node and assigns the matching
     * macro actions to it.
     */
    public static boolean deserMappingForNode(IProject project, String filePrefix, FlowNode flowNode,
            Vector nodesAfter) {
        // open the mapping
        if (debug) {
            System.out.println("FlowMappingGenerator.deserMappingForNode-" + flowNode.getName());//$NON-NLS-1$
        }

        // terminate collects the mappings of the peer node's receive routines; the routine and
        // root vectors are filled alongside so the roots can be initialized after the actions are
        // assigned.
        Vector terminate = new Vector();
        Vector receiveMappingRoutines = new Vector();
        Vector receiveMappingRoots = new Vector();

        // use the peer node, not the FlowNode
        boolean success = true;
        // A node with no peer reads no receive mappings, so success stays true and only extract
        // actions from nodesAfter can be assigned.
        if (flowNode.getPeerNode() != null) {
            success = getMappings(RECEIVE_MAPS, project, filePrefix, flowNode.getPeerNode(), terminate, receiveMappingRoutines,
                    receiveMappingRoots);
        }

        // A missing, empty or unloadable map file makes getMappings return false, which ends the
        // read here with false.
        if (!success) {
            return false;
        }
        // nodesAfter is passed on as the nodes whose reply routines give this node's extract
        // actions.
        success = assignMappingToNode(project, filePrefix, flowNode, terminate, nodesAfter);
        if (!success) {
            return false;
        }

        // initialize every receive mapping root
        for (int j = 0; j < receiveMappingRoots.size(); j++) {
            // Each receive mapping root is initialized only after the actions were assigned; any
            // failure above returns before this loop runs.
            TransformMappingRoot root = (TransformMappingRoot) receiveMappingRoots.elementAt(j);
            if (debug) {
                System.out.println("\t\tFlowMappingGenerator.deserMappingForNode-got mapping root " + root //$NON-NLS-1$
                        + " from mapping collecion");//$NON-NLS-1$
            }
            root.initialize();
        }

        return true;
    }

    /**
     * Loads the map file of node in the flow project resolved from esqlProject and walks its
     * routines. It creates each mapping root, classifies each routine as receive or reply by name
     * prefix and skips routines with neither prefix. For routines of the requested kind it appends
     * the routine and its root to the optional vectors and every mapping of the routine to
     * mappings; it returns false only when the file yields no collection.
     */
    private static boolean getMappings(int mappingType, IProject esqlProject, String filePrefix, FCMNode node, Vector mappings,
            Vector mappingRoutines, Vector mappingRoots) {
        if (debug) {
            System.out.println("FlowMappingGenerator.getMappings-" + node.getDisplayName()//$NON-NLS-1$
                            + ",type=" + mappingType);//$NON-NLS-1$
        }
        MappingRoutineCollection collection = null;
        AdapterFactoryMappingDomain mappingDomain = createMappingDomain();
        ResourceSet resourceSet = mappingDomain.getResourceSet();

        IProject proj = null;
        try {
            proj = ServiceFlowModelerUtils.getFlowProjectFromReferencedProject(esqlProject);
        } catch (CoreException ce) {
            ce.printStackTrace();
        }

        // getMappingFileForNode creates an empty file if none exists, and getMappingCollection
        // treats an empty file as having no collection.
        collection = getMappingCollection(getMappingFileForNode(proj, node, filePrefix), mappingDomain, resourceSet);

        if (collection == null) {
            return false;
        }

        if (debug) {
            System.out.println("\tFlowMappingGenerator.getMappings-proceeding to get routines ("//$NON-NLS-1$
                    + collection.getRoutines().size() + ")");//$NON-NLS-1$
        }
        // search all mapping routines
        for (Iterator it = collection.getRoutines().iterator(); it.hasNext();) {
            MappingRoutine routine = (MappingRoutine) it.next();

            // make sure the routine has a mapping root
            ((MappingRoutineImpl) routine).createMappingRoot();

            boolean inputside = false;

            // The receive prefix is tested first, so a name starting with both prefixes counts as
            // receive.
            if (routine.getName().startsWith(TerminalMessages.getMessage("MAPPING_ROUTINE_RECEIVE_PREFIX"))) { //$NON-NLS-1$
                if (debug) {
                    System.out.println("\t\tFlowMappingGenerator.getMappings-getting mapping info from SOURCE routine " + //$NON-NLS-1$
                            routine);
                }
                inputside = true;
            } else if (routine.getName().startsWith(TerminalMessages.getMessage("MAPPING_ROUTINE_REPLY_PREFIX"))) { //$NON-NLS-1$
                if (debug) {
                    System.out.println("\t\tFlowMappingGenerator.getMappings-getting mapping info from TARGET routine " + //$NON-NLS-1$
                            routine);
                }
                inputside = false;
            } else {
                if (debug) {
                    System.out.println("\t\tFlowMappingGenerator.getMappings-unknown type of routine " + routine); //$NON-NLS-1$
                }
                continue;
            }

            // RECEIVE_MAPS keeps receive routines, REPLY_MAPS keeps reply routines and ALL_MAPS
            // keeps both; for example REPLY_MAPS with a receive routine reaches continue and adds
            // nothing.
            if (mappingType == ALL_MAPS || (((mappingType == RECEIVE_MAPS && inputside) || (mappingType == REPLY_MAPS && !inputside)))) {

                if (debug) {
                    System.out.println("\tFlowMappingGenerator.getMappings-adding routing (" + routine.getName() + ") for type " + //$NON-NLS-1$//$NON-NLS-2$
                            (mappingType == ALL_MAPS ? " all " : (mappingType == RECEIVE_MAPS ? " receive " : " reply ")) + //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
                            ", inputside=" + inputside); //$NON-NLS-1$
                }
                // Callers that only need the mappings pass null for the routine and root vectors.
                if (mappingRoutines != null) {
                    mappingRoutines.addElement(routine);
                }
                TransformMappingRoot root = routine.getMappingRoot();
                if (mappingRoots != null) {
                    mappingRoots.addElement(root);
                }
            } else {
                continue;
            }

            MappingRootHelper helper = new MappingRootHelper(routine, mappingDomain.getResourceSet());
            Vector mappingsForRoot = helper.getMappings(proj);

            // Tree roots and namespaces are read in this block only to print them when tracing.
            if (debug) {
                Vector inputTreeRoots = helper.getInputTreeRoots(proj);
                Vector outputTreeRoots = helper.getOutputTreeRoots(proj);
                Vector namespaces = helper.getNamespacePrefixes(proj);

                if (inputTreeRoots != null) {
                    System.out.println("\t\tFlowMappingGenerator.getMappings-input tree roots :");//$NON-NLS-1$
                    for (int i = 0; i < inputTreeRoots.size(); i++) {
                        System.out.println("\t\t\tFlowMappingGenerator.getMappings-" + inputTreeRoots.elementAt(i));//$NON-NLS-1$
                    }
                }
                if (outputTreeRoots != null) {
                    System.out.println("\t\tFlowMappingGenerator.getMappings-output tree roots :");//$NON-NLS-1$
                    for (int i = 0; i < outputTreeRoots.size(); i++) {
                        System.out.println("\t\t\tFlowMappingGenerator.getMappings-" + outputTreeRoots.elementAt(i));//$NON-NLS-1$
                    }
                }
                System.out.println("\t\tFlowMappingGenerator.getMappings-mappings size=" + mappingsForRoot.size()//$NON-NLS-1$
                        + ",input roots size=" + inputTreeRoots.size()//$NON-NLS-1$
                        + ",output tree roots size=" + outputTreeRoots.size()//$NON-NLS-1$
                        + ",routine namespaces size=" + namespaces.size());//$NON-NLS-1$
                System.out.println("\t\tFlowMappingGenerator.getMappings-mappings :");//$NON-NLS-1$
            }
            // Mappings of every kept routine are appended to the one mappings vector, in routine
            // order.
            for (int i = 0; i < mappingsForRoot.size(); i++) {
                mappings.addElement((Mapping) mappingsForRoot.elementAt(i));
            }

        }
        return true;
    }

    /**
     * Builds a fresh MacroActions from mappings: static input, aid key and prompt actions from
     * terminateMappings on flowNode's own screen, and extract actions from the reply mappings of
     * each node in receiveNodes, placed on flowNode's screen. The result is matched against
     * flowNode.screen, and flowNode.actions gets the new actions or null. With no mappings and no
     * receiveNodes it returns true without touching flowNode.actions.
     */
    private static boolean assignMappingToNode(IProject project, String filePrefix, FlowNode flowNode, Vector terminateMappings,
            Vector receiveNodes) {
        if (debug) {
            System.out.println("\t\tFlowMappingGenerator.assignMappingToNode-node=" + flowNode.getName()//$NON-NLS-1$
                    + ", mappings size=" + terminateMappings.size() + ",parent nodes = " + receiveNodes.size());//$NON-NLS-1$//$NON-NLS-2$ 
        }
        if (terminateMappings.size() == 0 && receiveNodes.size() == 0) {
            return true;
        }

        boolean result = true;

        MacroActions newActions = IBMTerminalFactory.eINSTANCE.createMacroActions();

        // use the peer node, not the FlowNode
        if (flowNode.getPeerNode() != null) {
            // The mask 3 asks for static inputs, the aid key and prompts in one pass over
            // terminateMappings.
            boolean ok = getActions(INPUT_ACTIONS | PROMPT_ACTIONS, newActions, flowNode, null, terminateMappings);
            if (!ok) {
                return false;
            }
        }

        // Each node in receiveNodes has its own map file read for reply routines; a failed read or
        // action step returns false and leaves flowNode.actions unchanged.
        for (int i = 0; i < receiveNodes.size(); i++) {
            FlowNode parentNode = (FlowNode) receiveNodes.elementAt(i);

            Vector currentMapping = new Vector();
            // use the peer node, not the FlowNode
            boolean ok = getMappings(REPLY_MAPS, project, filePrefix, parentNode.getPeerNode(), currentMapping, null, null);
            if (!ok) {
                return false;
            }

            //the reply mappings of the parent node give the extract actions of this node
            ok = getActions(EXTRACT_ACTIONS, newActions, parentNode, flowNode, currentMapping);
            if (!ok) {
                return false;
            }
        }

        // Only actions matching those already defined on the screen are kept; when none match,
        // actions becomes null and the method returns false.
        flowNode.actions = getMatchingActions(flowNode.screen, newActions);

        if (flowNode.actions == null) {
            result = false;
        }
        if (debug) {
            if (flowNode.actions == null) {
                if (flowNode.dialog == null) {
                    System.out
                            .println("\t\t\tFlowMappingGenerator.assignMappingToNode-did not find matching actions for last node(?) " + //$NON-NLS-1$
                                    (flowNode.getName()));
                } else {
                    System.out
                            .println("\t\t\tFlowMappingGenerator.assignMappingToNode-did not find matching actions in dialog " + //$NON-NLS-1$
                                    (flowNode.dialog.getName()) + " for node " + (flowNode.getName()));
                }
            } else {
                System.out.println("\t\t\tFlowMappingGenerator.assignMappingToNode-found matching actions " + //$NON-NLS-1$
                        (flowNode.actions.getName()) + " in dialog " + (flowNode.dialog.getName()) + " for node " + //$NON-NLS-1$ //$NON-NLS-2$
                        (flowNode.getName()));
            }
        }
        return result;
    }

    //type is a mask of INPUT_ACTIONS, PROMPT_ACTIONS and EXTRACT_ACTIONS
    private static boolean getActions(int type, MacroActions inputActions, FlowNode sourceNode, FlowNode targetNode,
            Vector mappings) {
        // Walks the mappings and adds one macro action per usable mapping to inputActions. A
        // mapping with inputs and outputs becomes a prompt on sourceNode's screen, recorded in
        // sourceNode.promptSourceVariables, or an extract on targetNode's screen, recorded in
        // targetNode.extractTargetVariables. A mapping with only outputs becomes a static input
        // or, for PF_Key, the aid key. Problems set the result to false but the loop goes on with
        // the next mapping.
        if (debug) {
            System.out.println("\t\tFlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-node=" + sourceNode.getName()//$NON-NLS-1$
                            + ", mappings size=" + mappings.size());//$NON-NLS-1$
        }
        // No mappings means nothing to add, which is not an error.
        if (mappings.size() == 0) {
            return true;
        }

        boolean result = true;

        for (int i = 0; i < mappings.size(); i++) {
            Mapping m = (Mapping) mappings.elementAt(i);

            List inputs = m.getInputs();
            List outputs = m.getOutputs();

            if (inputs.size() > 0 && outputs.size() > 0) {
                // With neither PROMPT_ACTIONS nor EXTRACT_ACTIONS in the mask, as for
                // INPUT_ACTIONS alone, mappings with inputs are skipped without error.
                if (((type & PROMPT_ACTIONS) == PROMPT_ACTIONS) || (type & EXTRACT_ACTIONS) == EXTRACT_ACTIONS) {
                    //should all be assignment statements....

                    TransformMappingHelper tmh = (TransformMappingHelper) m.getEffectiveHelper();
                    TransformStatement ts = tmh.getStatement();

                    // Only conditional assignments are read here; the target's name is the screen
                    // field, and any other statement kind marks the result false.
                    if (ts instanceof ConditionalAssignmentStatement) {
                        ConditionalAssignmentStatement cas = (ConditionalAssignmentStatement) ts;
                        String screenVarName = cas.getTarget().getName();
                        String targetName = null;
                        String expression = cas.getExpression();

                        if (debug) {
                            System.out.println("\t\t\tFlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-" + ((type & PROMPT_ACTIONS) == PROMPT_ACTIONS ? "prompt" : "extract") + " assignment name=" + //$NON-NLS-1$ //$NON-NLS-2$
                                    screenVarName + ",expr=" + expression);//$NON-NLS-1$
                        }
                        // PF_Key is handled only in the static input branch below; a prompt or
                        // extract into it is asserted against and marks the result false.
                        if (screenVarName.equals("PF_Key")) { //$NON-NLS-1$
                            AssertUtil.Assert(false, "FlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-prompt or extract assignments to PF_Key not allowed");
                            result = false;
                        } else {
                            Object action = null;

                            // PROMPT_ACTIONS is tested before EXTRACT_ACTIONS, so a mask holding
                            // both builds prompts only.
                            if ((type & PROMPT_ACTIONS) == PROMPT_ACTIONS) {
                                xmlScreen screen = sourceNode.screenDesc.getScreen();
                                action = TerminalUtils.createPromptAction(screen.getFieldByName(screenVarName), "", screen); //$NON-NLS-1$
                                // remember the source variable of the prompt
                                EList varList = m.getInputs();
                                // Only a mapping with exactly one input records a source variable;
                                // otherwise targetName stays null and the prompt is created but
                                // never added to inputActions.
                                if (varList.size() == 1) {
                                    MessageTreeNode node = (MessageTreeNode) varList.get(0);
                                    targetName = node.getItemName();
                                } else {
                                    if (debug) {
                                        System.out
                                                .println("\t\t\tFlowMappingGenerator.getActions-INVALID number of inputs for PROMPT variable " + //$NON-NLS-1$
                                                        varList.size());
                                    }
                                }
                                if (targetName != null) {
                                    sourceNode.promptSourceVariables.put(action, targetName);
                                }
                                if (debug) {
                                    System.out.println("\t\t\tFlowMappingGenerator.getActions-created prompt " + //$NON-NLS-1$
                                            "name=" + screenVarName + ",var=" + targetName);//$NON-NLS-1$  //$NON-NLS-2$
                                }
                            } else {
                                // For extracts the assignment target names the variable and the
                                // single input's item name names the screen field, looked up on
                                // targetNode's screen.
                                targetName = screenVarName;
                                EList varList = m.getInputs();
                                // A mapping with other than one input is rejected: the result
                                // becomes false and continue moves to the next mapping without
                                // adding an action.
                                if (varList.size() != 1) {
                                    if (debug) {
                                        System.out
                                                .println("\t\t\tFlowMappingGenerator.getActions-INVALID number of inputs for EXTRACT action " + //$NON-NLS-1$
                                                        varList.size());
                                    }
                                    result = false;
                                    continue;
                                }
                                MessageTreeNode node = (MessageTreeNode) varList.get(0);

                                String fieldName = node.getItemName();

                                xmlScreen screen = targetNode.screenDesc.getScreen();
                                action = TerminalUtils.createExtractAction(screen.getFieldByName(fieldName),
                                        screen);
                                if (targetName != null) {
                                    targetNode.extractTargetVariables.put(action, targetName);
                                }
                                if (debug) {
                                    System.out.println("\t\t\tFlowMappingGenerator.getActions-created extract " + //$NON-NLS-1$
                                            "name=" + fieldName + ",var=" + targetName);//$NON-NLS-1$  //$NON-NLS-2$
                                }
                            }

                            // An action is added only when it has a variable name; for extracts
                            // targetName is the assignment target, which was already used in
                            // equals above and so is not null.
                            if (targetName != null) {
                                inputActions.getMacroAction().add(action);
                            }
                        }

                    } else {
                        if (debug) {
                            System.out.println("\t\t\tFlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-not assignment " + //$NON-NLS-1$
                                    ts);
                        }
                        result = false;
                    }
                }
            } else if (inputs.size() > 0) {
                // Inputs with no outputs give no screen field to fill, so this is asserted against
                // and marks the result false.
                AssertUtil
                        .Assert(false, "\t\t\tFlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-no outputs for inputvariables ");
                result = false;
            } else if (outputs.size() > 0 && (type & INPUT_ACTIONS) == INPUT_ACTIONS) {
                //static input case
                TransformMappingHelper tmh = (TransformMappingHelper) m.getEffectiveHelper();
                // Output-only mappings are read only when INPUT_ACTIONS is in the mask; with
                // EXTRACT_ACTIONS alone they are skipped.
                TransformStatement ts = tmh.getStatement();

                if (ts instanceof AssignmentStatement) {
                    AssignmentStatement cas = (AssignmentStatement) ts;
                    String screenVarName = cas.getTarget().getName();
                    String statement = cas.getExpression();
                    // The quoted literal written by createExpressionFromString is unquoted here;
                    // for example 'abc' gives abc, while doubled inner quotes stay doubled.
                    String aidKey = createValueFromStringExpression(statement);

                    if (debug) {
                        System.out.println("\t\t\tFlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-assingment name=" + //$NON-NLS-1$
                                screenVarName + ",expr=" + statement + ",value=" + aidKey);//$NON-NLS-1$  //$NON-NLS-2$
                    }
                    // For PF_Key the value, such as PF3 from 'PF3', becomes [pf3] and is set as
                    // the single aid key input, replacing any set by an earlier mapping.
                    if (screenVarName.equals("PF_Key")) { //$NON-NLS-1$
                        MacroAidkeyInput aidInput = IBMTerminalFactory.eINSTANCE.createMacroAidkeyInput();
                        aidInput.setValue(convertToHODPFKey(createValueFromStringExpression(statement)));
                        inputActions.setMacroAidkeyInput(aidInput);
                    } else {
                        // Any other field becomes a static input on sourceNode's screen with the
                        // unquoted value.
                        xmlScreen screen = sourceNode.screenDesc.getScreen();
                        MacroStaticInput action = TerminalUtils.createStaticInputAction(
                                screen.getFieldByName(screenVarName), aidKey, screen);
                        inputActions.getMacroAction().add(action);
                    }
                } else {
                    if (debug) {
                        System.out.println("\t\t\tFlowMappingGenerator.getActions(int, MacroActions, FlowNode, Vector)-not assignment " + //$NON-NLS-1$
                                ts);
                    }
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Wraps a key name in square brackets in lower case; for example PF3 gives [pf3], the reverse
     * of createExpressionFromAidKeyString once its quotes are removed.
     */
    private static String convertToHODPFKey(String abstractKey) {
        StringBuffer key = new StringBuffer("["); //$NON-NLS-1$
        key.append(abstractKey.toLowerCase());
        key.append("]"); //$NON-NLS-1$
        return key.toString();
    }

    /**
     * Asks TerminalUtils whether screen already has actions matching macroActions. If so,
     * macroActions itself is returned after taking the matching set's name when it has none and
     * copying its aid key position reference when its own aid key has none; otherwise null is
     * returned.
     */
    private static MacroActions getMatchingActions(MacroScreen screen, MacroActions macroActions) {
        MacroActions ret = null;
        ret = TerminalUtils.containsActions(screen, macroActions, true);

        //when the screen has matching actions, the new actions take their name and aid key position
        if (ret != null) {
            if (macroActions.getName() == null) {
                macroActions.setName(ret.getName());
            }
            if (macroActions.getMacroAidkeyInput() != null) {
                if (macroActions.getMacroAidkeyInput().getPositionReference() == null) {
                    //copy over the stuff from the aid action
                    if (ret.getMacroAidkeyInput().getPositionReference() instanceof FieldReference) {
                        // A field reference copies its pattern and ref; any other position
                        // reference is treated as a presentation reference and copies row, column
                        // and length.
                        FieldReferenceImpl ref = (FieldReferenceImpl) IBMTerminalFactory.eINSTANCE.createFieldReference();

                        FieldReference inputRef = (FieldReference) ret.getMacroAidkeyInput().getPositionReference();

                        ref.setPattern(inputRef.getPattern());
                        ref.setRef(inputRef.getRef());
                        macroActions.getMacroAidkeyInput().setPositionReference(ref);
                    } else {
                        PresentationReferenceImpl ref = (PresentationReferenceImpl) IBMTerminalFactory.eINSTANCE
                                .createPresentationReference();

                        PresentationReference inputRef = (PresentationReference) ret.getMacroAidkeyInput().getPositionReference();

                        ref.setCol(inputRef.getCol());
                        ref.setLength(inputRef.getLength());
                        ref.setRow(inputRef.getRow());

                        macroActions.getMacroAidkeyInput().setPositionReference(ref);
                    }
                }
            }
            // The new actions, now named and positioned, are returned rather than the screen's own
            // set.
            ret = macroActions;
        }
        return ret;
    }

    /**
     * Strips one pair of enclosing single quotes when the first and last characters are both
     * quotes, so 'PF3' gives PF3; otherwise the expression, such as PF3, is returned unchanged.
     */
    private static String createValueFromStringExpression(String expression) {

        int len = expression.length();
        int index = len - 1;
        if ((expression.charAt(0) == '\'') && (expression.charAt(index) == '\'')) {
            return expression.substring(1, index);
        }
        return expression;
    }

    /**
     * Loads the routine collection from a mapping file through rset, first pointing rset's URI
     * converter at a workspace search path of the file's project. It returns null for an empty
     * file, one that is not loadable as a resource, or one whose collection is missing or has no
     * routines. A file whose referenced resources do not resolve is still loaded.
     */
    private static MappingRoutineCollection getMappingCollection(IFile mappingFile, AdapterFactoryMappingDomain mappingDomain,
            ResourceSet rset) {
        if (debug) {
            System.out.println("FlowMappingGenerator.getMappingCollection-"
                    + ((IFile) mappingFile).getFullPath().toOSString());
        }
        WorkspaceSearchPath path = new WorkspaceSearchPath(((IFile) mappingFile).getProject());
        // Resolve model references relative to the mapping file's project.
        rset.setURIConverter(new PluggableURIConverter(path));
        URI.createFileURI(((IFile) mappingFile).getFullPath().toString());
        MappingRoutineCollection collection = null;

        if (EsqlUtil.isEmpty(mappingFile)) {
            if (debug) {
                System.out.println("FlowMappingGenerator.getMappingCollection-the mapping file "
                        + mappingFile.getFullPath().toOSString()
                        + " is empty! Not deserializing ");
            }
        } else {
            if (debug) {
                System.out.println("FlowMappingGenerator.getMappingCollection-valid mapping file "
                        + mappingFile.getFullPath().toOSString());
            }
            // errorReportingFlag starts at -1 and may be set to 812 or 811; only 812 stops the
            // load, so a file flagged 811 is still read.
            int errorReportingFlag = -1;
            if (!EsqlMarkerUtil.isResourceLoadable(mappingFile)) {
                errorReportingFlag = 812;
                if (debug) {
                    System.out.println("FlowMappingGenerator.getMappingCollection-mapping file "
                                    + mappingFile.getFullPath().toOSString()
                                    + " is not resource loadable");
                }
            } else if (!EsqlMarkerUtil.isReferencedResourcesResolvable(mappingFile)) {
                errorReportingFlag = 811;
                if (debug) {
                    System.out.println("FlowMappingGenerator.getMappingCollection-mapping file "
                                    + mappingFile.getFullPath().toOSString()
                                    + " is not referencedResourcesResolvable");
                }
            }

            if (errorReportingFlag != 812) {
                if (debug) {
                    System.out.println("\tFlowMappingGenerator.getMappingCollection-proceeding to load mapping ("
                                    + errorReportingFlag + ")");
                }
                MappingResourceLoader loader = new MappingResourceLoader(rset);
                MappingResourceProcessor processor = new MappingResourceProcessor(mappingFile);
                Resource resource = loader.loadResource(mappingFile);

                if (debug) {
                    System.out.println("\tFlowMappingGenerator.getMappingCollection-loaded resource=" + resource);
                }

                collection = (MappingRoutineCollectionImpl) processor.getMappingRoutineCollection(resource);

                if (debug) {
                    System.out.println("\tFlowMappingGenerator.getMappingCollection-got mapping collection="
                            + collection);
                }

                // A collection with no routines is treated like a missing one and null is
                // returned.
                if ((collection == null) || (collection.getRoutines().size() < 1)) {
                    if (debug) {
                        if (collection == null) {
                            System.out
                                    .println("FlowMappingGenerator.getMappingCollection-null mapping collection for mapping file "
                                            + mappingFile.getFullPath().toOSString());
                        } else {
                            System.out
                                    .println("FlowMappingGenerator.getMappingCollection-bad mapping collection for mapping file "
                                            + mappingFile.getFullPath().toOSString()
                                            + ",num routines=" + collection.getRoutines().size());
                        }
                    }
                    errorReportingFlag = 812;
                    collection = null;
                }
            }
        }

        return collection;
    }

    //create the domain needed to create the mapping.
    private static AdapterFactoryMappingDomain createMappingDomain() {

        // Each call makes a new transform domain with its own empty root and resource set, so
        // loads in different calls share no resources; getMappingCollection then replaces that
        // set's URI converter.
        TransformMappingRoot root = MfmapPackage.eINSTANCE.getMfmapFactory().createTransformMappingRoot();

        TransformMappingDomain mappingDomain = new TransformMappingDomain();
        mappingDomain.setMappingRoot(root);

        return mappingDomain;

    }

}
