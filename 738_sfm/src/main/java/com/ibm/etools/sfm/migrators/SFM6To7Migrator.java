/*
 * Migrates a workspace project from the 6.0.1 layout to the 7.0.0 layout. migrate first runs the
 * inherited migration and, for projects, a URIMigrator whose status messages it collects. It then
 * chooses one handler by project nature. Flow projects have each seqflow file loaded, rewritten
 * and saved. Terminal, interface and commarea projects only get default editors assigned to their
 * WSDL and screen files. The fields mon, proj, simpleFlow and receiveMessage are shared state:
 * migrate sets mon and proj, and handleFlow recomputes the other two per flow before the invoke
 * handling that reads them, so migrate must run before any handler.
 */
package com.ibm.etools.sfm.migrators;

import com.ibm.etools.eflow.editor.commands.FCBAddNodeCommand;
import com.ibm.etools.eflow.model.eflow.FCMBlock;
import com.ibm.etools.eflow.model.eflow.FCMConnection;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.model.eflow.InTerminal;
import com.ibm.etools.eflow.model.eflow.OutTerminal;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.Assign;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.Switch;
import com.ibm.etools.eflow.seqflow.While;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.MappingItemNameHelper;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.emf.MappingResourceProcessor;
import com.ibm.etools.mft.esql.mapping.editor.MappingRoutineHelper;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.model.mfmap.AssignmentStatement;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.mft.model.mfmap.MappingRoutineCollection;
import com.ibm.etools.mft.model.mfmap.MessageRootTreeNode;
import com.ibm.etools.mft.model.mfmap.MessageTreeNode;
import com.ibm.etools.mft.model.mfmap.MfmapPackage;
import com.ibm.etools.mft.model.mfmap.TransformMappingHelper;
import com.ibm.etools.mft.model.mfmap.TransformStatement;
import com.ibm.etools.mft.model.mfmap.impl.MessageTreeNodeImpl;
import com.ibm.etools.mft.model.mfmap.impl.MfmapFactoryImpl;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.common.MappingFileUtil;
import com.ibm.etools.sfm.common.NeoSharedResources;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.sfm.migrate.AbstractSFMArtifactMigrator;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.flowgen.SequenceFlowNonEditorCreationFactory;
import com.ibm.etools.terminal.model.util.MXSDUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.mapping.Mapping;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.xsd.XSDComplexTypeDefinition;

public class SFM6To7Migrator extends AbstractSFMArtifactMigrator {

    public static final String copyright = 	
     "Licensed Materials - Property of Example Corp " +
     "AIMCSFM00 5724T07 " +
     "(C) Copyright Example Corp. 2005, 2008 " +
     "All Rights Reserved. " +
     "US Government Users Restricted Rights - Use, duplication or disclosure " +
     "restricted by GSA ADP Schedule Contract with Example Corp.";  	 

    /**
     * Recomputed for each flow by handleFlow. When true, handleInvoke builds a new mapping routine
     * for each input terminal instead of looking one up, and skips output terminals.
     */
    private boolean simpleFlow = false;
    /**
     * Message of the flow's Receive terminal, recorded as a side effect of
     * isSpecializedSimpleFlow. createSpecialMapping uses it as the source tree of the generated
     * mapping.
     */
    private Message receiveMessage = null;
    /**
     * Assigned only when the migrated resource is a project. createSpecialMapping uses it for the
     * target message tree and for the routine header data.
     */
    private IProject proj;
    /**
     * Monitor passed to migrate. The flow handlers call worked(1) on it, so they depend on migrate
     * having stored it first.
     */
    private IProgressMonitor mon;

    /**
     * Runs the inherited migration and then the 7.0.0 steps. It declares 200 units of work,
     * reports 10 after the URI step and 10 after the project handlers, plus single units from the
     * flow handlers, and then calls done.
     */
    @Override
    public void migrate(IResource res, IProgressMonitor monitor) {
       //Default functionality
        super.migrate(res,monitor);
        mon = monitor;
        
        monitor.beginTask(neoPlugin.getString("SFM0to601Migrator.PROGRESS_MIGRATING", res.getFullPath().toString()), 200);
        
        //URIFix
        if (res instanceof IProject) {
            // URI migration runs only for projects. The top status message is recorded first and
            // each child message after it, so every nested problem reaches the migration log.
            URIMigrator uriMigrator = new URIMigrator((IContainer)res);
            uriMigrator.execute(new SubProgressMonitor(monitor, 1));
            IStatus status = uriMigrator.getStatus();
            if (status != null) {
                messages.add(status.getMessage());
                if (status.getChildren().length > 0) {
                    for (int i = 0; i < status.getChildren().length; i++) {
                        messages.add(status.getChildren()[i].getMessage());
                    }
                }
            }
        }
        monitor.worked(10);        
        
        // The nature checks are tried in order and only the first matching handler runs, so a
        // project with both the flow and terminal natures is migrated only as a flow project.
        if (res.getType() == IResource.PROJECT) {
            proj = (IProject) res;
            neoPlugin.removeOldBuilder((IProject)res);
            try {
                if (proj.hasNature(NeoSharedResources.FLOW_NATURE)) {//then handle all flow files
                    handleFlowProject(proj);
                } else if (proj.hasNature(NeoSharedResources.TERM_NATURE)) {//else handle terminal screens   
                    handleTerminalProject(proj);
                } else if (proj.hasNature(NeoSharedResources.INTF_NATURE)) {
                    handleInterfaceProject(proj);                  
                } else if (proj.hasNature(NeoSharedResources.COMMAREA_NATURE)) {
                    handleNonterminalProject(proj);
                }
            } catch (Exception e) {
                // Any handler failure, including a missing folder, is logged at level 4 and
                // swallowed, so the completion message below is still added.
                Ras.writeMsg(4, e.getMessage(), e);
            }
        }
        monitor.worked(10); 
        
        monitor.done();
        
        if (Ras.debug) {
            Ras.trace(769, "com.ibm.etools.sfm.migrators.SFM6To7Migrator", "migrate", res.getName());
        }
        messages.add(neoPlugin.getString("SFM6To7Migrator.PROGRESS_MIGRATED", res.getFullPath().toString()));
    }
    
    /**
     * Paired with getMigrateToVersion to name the step this migrator performs.
     */
    public String getMigrateFromVersion() {
        return "6.0.1";
    }

    public String getMigrateToVersion() {
        return "7.0.0";
    }
    
    /**
     * Commarea projects are treated like interface projects: every WSDL file found under the WSDL
     * folder, at any depth, opens in the operations editor.
     */
    private void handleNonterminalProject(IProject proj) throws Exception{
        //handle WSDL files in the WSDL folder
        IResource[] wsdlFiles = ((IFolder)proj.getFolder(NeoSharedResources.WSDL_FOLDER_NAME)).members();
        handleWSDLFiles(wsdlFiles, "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id");
    }

    private void handleInterfaceProject(IProject proj) throws Exception {     
        //handle WSDL files in the WSDL folder
        IResource[] wsdlFiles = ((IFolder)proj.getFolder(NeoSharedResources.WSDL_FOLDER_NAME)).members();
        handleWSDLFiles(wsdlFiles, "com.ibm.etools.sfm.external.editors.NeoOperationsEditor.id");
    }

    /**
     * Terminal projects have two folders: WSDL files get the dialog editor, and sfmxsd files in
     * the MXSD folder get the screen editor.
     */
    private void handleTerminalProject(IProject proj) throws Exception { 
        //handle WSDL files in the WSDL folder with the dialog editor
        IResource[] wsdlFiles = ((IFolder)proj.getFolder(NeoSharedResources.WSDL_FOLDER_NAME)).members();
        handleWSDLFiles(wsdlFiles, "com.ibm.etools.sfm.editors.DialogEditor");
        //handle MXSD files in the MXSD folder with the screen editor
        IResource[] mxsdFiles = ((IFolder)proj.getFolder(NeoSharedResources.MXSD_FOLDER_NAME)).members();
        handleMXSDFiles(mxsdFiles, "com.ibm.etools.sfm.editors.NeoScreenEditor");
    }

    /**
     * Only direct members of the flow folder are examined for seqflow files, with no recursion
     * into subfolders. The deploy folder, by contrast, is walked recursively for WSDL files.
     */
    private void handleFlowProject(IProject proj) throws Exception {
    	//handle seqflow files in the flow folder
        IResource[] flows = ((IFolder)proj.getFolder(NeoSharedResources.FLOW_FOLDER_NAME)).members();
        for (int i = 0; i < flows.length; i++) {
            if ("seqflow".equalsIgnoreCase(flows[i].getFileExtension())){
                handleFlow((IFile)flows[i]);
            }           
        }
    	//handle WSDL files in the deploy folder
        IResource[] deployFiles = ((IFolder)proj.getFolder(NeoSharedResources.DEPLOY_FOLDER_NAME)).members();
        handleWSDLFiles(deployFiles, "com.ibm.etools.sfm.editors.GenerationInfoEditor");
    }
    
    /**
     * Walks the members depth first, recursing into every subfolder. The extension test ignores
     * case, so both A.wsdl and A.WSDL get the given editor, and other files are left alone.
     */
    private void handleWSDLFiles(IResource[] wsdlFiles,         String editorToUse) throws CoreException {
        for (int i = 0; i < wsdlFiles.length; i++) {
            if (wsdlFiles[i] instanceof IFolder) {
                IResource[] subwsdlFiles = ((IFolder)wsdlFiles[i]).members();
                handleWSDLFiles(subwsdlFiles,editorToUse);
            } else if (wsdlFiles[i] instanceof IFile) {
                if ("wsdl".equalsIgnoreCase(wsdlFiles[i].getFileExtension())) {
                    IDE.setDefaultEditor((IFile) wsdlFiles[i],editorToUse);
                }
            }
        }
    } 
    /**
     * Same walk as handleWSDLFiles, but it matches the sfmxsd extension.
     */
    private void handleMXSDFiles(IResource[] mxsdFiles, String editorToUse) throws CoreException {
        for (int i = 0; i < mxsdFiles.length; i++) {
            if (mxsdFiles[i] instanceof IFolder) {
                IResource[] submxsdFiles = ((IFolder)mxsdFiles[i]).members();
                handleMXSDFiles(submxsdFiles,editorToUse);
            } else if (mxsdFiles[i] instanceof IFile) {
                if ("sfmxsd".equalsIgnoreCase(mxsdFiles[i].getFileExtension())) {
                    IDE.setDefaultEditor((IFile) mxsdFiles[i],editorToUse);
                }
            }
        }
    }  
    
    /**
     * This method constructs, and parses a seq flow and where it encounters Invoke nodes,
     * modifies the seq flow file, setting a mapping routine on each terminal of the Invoke.
     * It also adds the mapping routine to the correct mapping file if not already present.
     * 
     * @param flowFile the seqflow IFile
     * @throws IOException
     * @throws CoreException
     */
    private void handleFlow(IFile flowFile) throws IOException, CoreException {
        // The reader loads the seqflow model and classifies its nodes. The invoke, assign, ESQL,
        // terminal and subflow lists used below all come from this single load.
        SequenceReader reader = new SequenceReader();
        Resource res = reader.getSeqflow(flowFile);
        
        List invokeNodes = reader.getInvokes();
        // This must run before the invoke loop, because handleInvoke and createSpecialMapping read
        // simpleFlow and receiveMessage.
        simpleFlow = isSpecializedSimpleFlow(reader);
        for (int i = 0; i < invokeNodes.size(); i++) {
            handleInvoke((FCMNode)invokeNodes.get(i), flowFile);
        }
        // Invokes, assigns and ESQL nodes all modify the same in-memory model res, which is
        // written once below. A step that changed the file directly would be overwritten by this
        // save.
        handleAssigns(reader.getAssigns(), flowFile, res);
        handleESQLNodes(reader.getESQLNodes(), flowFile);

        // The model is serialized into memory and then replaces the file's contents through the
        // workspace API. Here force is false and history is kept, so the write fails instead of
        // overwriting a file that is out of sync with the disk.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        res.save(os, null);
        InputStream stream = new ByteArrayInputStream(os.toByteArray());

        flowFile.setContents(stream, false, true, new NullProgressMonitor());
        mon.worked(1); 
        // Release the model.
        reader.unload();
    }
 
    private void handleInvoke(FCMNode invNode, IFile flowFile) {
        // The mapping file name comes from the flow's base name and the node's translation. For
        // example, flow Order.seqflow and node CallAcct give Order_CallAcct.seqmap in the mapping
        // folder. Passing simpleFlow as the create flag means an empty file is created only for
        // specialized simple flows.
        IFile mapFile = getMappingFileForNode(flowFile.getProject(), invNode, flowFile.getProjectRelativePath().removeFileExtension().lastSegment(),simpleFlow);
        if(!mapFile.exists()) return;
        MappingRoutineCollection col = (MappingRoutineCollection)MappingFileUtil.getMappingRoutineCollection(mapFile,null);
        // A null collection is tolerated only for simple flows, because createSpecialMapping then
        // builds a new collection.
        if(col == null && !simpleFlow) return;
        MappingRoutine routine;
        EList interms;
        InTerminal interm;
        SeqTerminal term;
        OutTerminal outterm;
        String termName;
        // Routine names are the terminal's model ID with a prefix: t_ for input terminals and s_
        // for output terminals. An ID of abc, for example, gives t_abc or s_abc.
        String prefix="t_";
        interms = invNode.getInTerminals();
        for(int i=0;i<interms.size();i++){
            interm = (InTerminal)interms.get(i);
            term = (SeqTerminal)interm.getTerminalNode();
            termName = prefix + MOF.getID(term);
            routine = null;
            if(simpleFlow){
                routine = createSpecialMapping(mapFile, col, prefix, term, termName);
          } else {
              routine = col.getMappingRoutine(termName);
          }
            // A terminal whose routine is missing keeps whatever mapping routine it had.
            if(routine != null) term.setMappingRoutine(routine);
        }
        // Simple flows stop here, so their output terminals are not mapped and no monitor work is
        // reported for this invoke.
        if(simpleFlow) return;
        outterms = invNode.getOutTerminals();
        prefix="s_";
        for(int i=0;i<outterms.size();i++){
            outterm = (OutTerminal)outterms.get(i);
            term = (SeqTerminal)outterm.getTerminalNode();
            termName = prefix + MOF.getID(term);
            routine = col.getMappingRoutine(termName);
            if(routine != null) term.setMappingRoutine(routine);
        }
        mon.worked(1); 
    }
    
    private void handleAssigns(List assigns, IFile flowFile, Resource resource) {
        // Assign routines live in one flow-level mapping file, Order.seqmap for Order.seqflow, and
        // are looked up by each old node's display name.
        IFile mapFile = getMappingFileForAssignNodes(flowFile);
        if(!mapFile.exists()) return;
        MappingRoutineCollection col = (MappingRoutineCollection)MappingFileUtil.getMappingRoutineCollection(mapFile,null);
        if(col == null) return;
        MappingRoutine routine;
        
        EPackage rootEPackage = MOF.getEPackage(resource);
        for(int i=0;i<assigns.size();i++){
            
            //Create new Assign node.
            SequenceFlowNonEditorCreationFactory factory = new SequenceFlowNonEditorCreationFactory("NewAssign.seqnode");
            factory.setResourceSet(resource.getResourceSet());
            factory.setCurrentPackage(rootEPackage);
            FCMNode newAssignNode = (FCMNode)factory.getNewObject();
            
            //Replace the old Assign node with the new one.
            FCMNode oldAssignNode = (FCMNode)assigns.get(i);
            // The old node is detached here, but it is still read afterwards for its display name,
            // which the removal does not change.
            replaceNode(oldAssignNode,newAssignNode);

            // The routine is stored on the node's type object, which for these nodes is the Assign
            // instance.
            Assign assign = (Assign)newAssignNode.eClass();
            
            routine = col.getMappingRoutine(oldAssignNode.getDisplayName());
            if(routine != null) assign.setMappingRoutine(routine);
            
            // Copying the old display name into the new node's translation keeps the node label
            // the same as the routine name it was bound to.
            ConstantString name = MOF.utilityFactory.createConstantString();
            name.setString(oldAssignNode.getDisplayName());
            newAssignNode.setTranslation(name);
        }
        mon.worked(1); 
    }

    /*
     * Replaces one node with another, moving all connections of the old node to the new node.
     */
    private void replaceNode(FCMNode node, FCMNode newNode){
        //Add the new node at the old node's location.
        FCBAddNodeCommand addCommand = new FCBAddNodeCommand(node.getComposition(), newNode,node.getLocation());
        addCommand.execute();
        
        //Update terminals
        if (newNode instanceof FCMBlock) {
            ((FCMBlock) newNode).refreshTerminals();
        }
        
        //Remove the old node
        node.getComposition().getNodes().remove(node);
        
        //Update inbound connection
        Object[] inbound = node.getInbound().toArray();
        // The connection lists are copied to arrays first, because changing a connection's target
        // or source changes the lists being iterated. Every inbound connection goes to the new
        // node's first input terminal and every outbound connection leaves from its first output
        // terminal, whatever terminal each used before.
        for(int i=0;i<inbound.length;i++){
            FCMConnection con = (FCMConnection)inbound[i];
            con.setTargetNode(newNode);
            con.setTargetTerminal((InTerminal)newNode.getInTerminals().get(0));
        }
        //Update outbound connection
        Object[] outbound = node.getOutbound().toArray();
        for(int i=0;i<outbound.length;i++){
            FCMConnection con = (FCMConnection)outbound[i];
            con.setSourceNode(newNode);
            con.setSourceTerminal((OutTerminal)newNode.getOutTerminals().get(0));
        }
    }

    private void handleESQLNodes(List esqlNodes, IFile flowFile) {
        // A null or empty list returns before any file lookup, and no monitor work is reported in
        // that case.
        if(esqlNodes == null || esqlNodes.isEmpty()) return;

        // Get the .esql file for the flow.
        IFile esqlFile = getESQLFileForV6Flow(flowFile);
        // The ESQL file is parsed once here and the processor is reused for every node lookup
        // below.
        if(!esqlFile.exists()) return;
        // Parse the .esql file.
        EsqlResourceProcessor proc = new EsqlResourceProcessor(esqlFile);
         
        for(int i =0;i< esqlNodes.size();i++){
            FCMNode node = (FCMNode)esqlNodes.get(i);
            String nodeName = node.getTranslation().getStringValue(); 
            //recreate routine filter criteria
            String filterModuleName = null;
            // The node's type object decides the case. Nodes that are neither While nor Switch are
            // skipped.
            if(node.eClass() instanceof While){
                While whileNode = (While)node.eClass();
                //Alter filter file name to reflect file we are after.
                filterModuleName = nodeName+"_" + "expression";
                Routine selectedRoutine = getESQLRoutineByName(filterModuleName, esqlFile, proc);
                if(selectedRoutine != null) whileNode.setESQLRoutine(selectedRoutine);
            } else if(node.eClass() instanceof Switch){
                Switch switchNode = (Switch)node.eClass();
                EList nodes = switchNode.getComposition().getNodes();
                FCMNode condExpression = null;
                for(int j=0;j< nodes.size();j++){
                    condExpression = (FCMNode)nodes.get(j);
                    if(condExpression instanceof ExpressionImpl){
                        String condName = MOF.getID(condExpression);
                        //Alter filter file name to reflect file we are after.
                        filterModuleName = nodeName + "_" + condName;
                        Routine selectedRoutine = getESQLRoutineByName(filterModuleName, esqlFile, proc);
                        if(selectedRoutine != null) ((ExpressionImpl)condExpression).setESQLRoutine(selectedRoutine);
                    }
                }
            }
        }
        mon.worked(1); 
    }
    
    /*
     * Returns the .esql file in the project's esql folder that has the flow's base name.
     */
    private IFile getESQLFileForV6Flow(IFile seqflowFile) {
        IFile file = null;
        String ext = seqflowFile.getFileExtension();
        String fn = seqflowFile.getName();
        if (ext.length() > 0) {
            fn = fn.substring(0,fn.lastIndexOf('.'));
        }
        IProject project = seqflowFile.getProject();
        IFolder folder = project.getFolder("esql");
        String filename = fn + '.' + "esql";
        file = folder.getFile(filename);
        return file;
    }
    
    
    /* 
     * Finds the routine within the file by module name - this method finds the first one
     */
    private Routine getESQLRoutineByName(String filterModuleName, IFile esqlFile,EsqlResourceProcessor proc) {
        // When a module has several routines, only the first in the collection's iteration order
        // is used. An empty collection gives null, and the caller then leaves the node unchanged.
        Collection collection = proc.getModuleRoutines(filterModuleName);
        Routine selectedRoutine = null;
        if(!collection.isEmpty()){//Take the first routine of the module
            selectedRoutine = (Routine)collection.iterator().next();
        }
        if(selectedRoutine != null){
            // Record the module's location as an XPath URI.
            StringBuffer s = new StringBuffer();
            // The module location is stored as the file's platform resource URI followed by a
            // fragment, for example #//module[@name=Loop1_expression].
            String uri = URI.createPlatformResourceURI(esqlFile.getFullPath().toString()).toString();
            s.append(uri).append("#//module[@name=").append(filterModuleName).append("]");
            selectedRoutine.setModuleNameAsXPathURI(s.toString());
        }
        return selectedRoutine;
    }    
    
    /**
     * Creates a routine named termName, in a new collection when col is null or otherwise appended
     * to col. It adds the receive message as the source tree and the invoke's input message as the
     * target tree, maps the whole source onto the target with an assignment, and saves the
     * collection. The local col is reassigned here only, so the caller's variable stays null.
     */
    private MappingRoutine createSpecialMapping(IFile mapFile, MappingRoutineCollection col, String prefix, SeqTerminal term, String termName){
        MappingResourceProcessor proc = new MappingResourceProcessor(mapFile);
        MappingRoutine routine;
        if(col == null){
            col = proc.createDefaultRoutineCollectionWithRoutine(termName);
            routine = (MappingRoutine)col.getRoutines().get(0);
        } else { 
            //Add a routine to the existing collection.
            routine = proc.addDefaultMappingRoutine(col,termName);
        }
        //Look up the invoke's input message
        Message invokeInputMessage = term.getMessage();
        String invokeInputMessageName = ResourceLookupUtil.getMRMessageName(invokeInputMessage);
        IFile inputTargetMessageFile = ResourceLookupUtil.getFileFor(invokeInputMessage);
        MRMessage inputTargetMessage = ResourceLookupUtil.getMRMessageFor(invokeInputMessage);
        if(routine != null){
            // Without a receive message the name stays empty, so the source lookup below searches
            // for an input named s_, and no mapping is created unless such a node exists.
            String receiveMessageName = "";
            if(receiveMessage != null){
                //Add the receive message as source tree
                receiveMessageName = ResourceLookupUtil.getMRMessageName(receiveMessage);
                IFile receiveMessageFile = ResourceLookupUtil.getFileFor(receiveMessage);
                MRMessage inputSourceMessage = ResourceLookupUtil.getMRMessageFor(receiveMessage);
                addMessageToMappingRoutine(routine, inputSourceMessage, true, receiveMessageFile.getProject(), MessageSetUtils.getMessageSetFolder(receiveMessageFile));
            }
            addMessageToMappingRoutine(routine, inputTargetMessage, false, proj, MessageSetUtils.getMessageSetFolder(inputTargetMessageFile));
            //Create mapping
            List inputNodeList = routine.getMappingRoot().getInputs();
            List outputNodeList = routine.getMappingRoot().getOutputs();
            // The looked-up names assume that addMessageToMappingRoutine's prefixes produce s_ for
            // sources and the same prefix as termName for targets. If they differ, no mapping is
            // created, but the routine is still saved and returned.
            MessageTreeNode inNode = getMessageTreeNodeFromList(inputNodeList,"s_"+receiveMessageName);
            MessageTreeNode outNode = getMessageTreeNodeFromList(outputNodeList,prefix+invokeInputMessageName);
            if(inNode != null && outNode != null) {
                Collection inputs = Collections.singleton(inNode);
                Collection outputs = Collections.singleton(outNode);
                Mapping map = routine.getMappingRoot().createMapping(inputs, outputs);
                
                //Assign the source message to the target.
                TransformMappingHelper helper = (TransformMappingHelper) map.getEffectiveHelper();
                TransformStatement statement = helper.getStatement();
                // Only an assignment statement gets the source name as its expression. Any other
                // statement type is registered unchanged.
                if (statement instanceof AssignmentStatement) {
                    ((AssignmentStatement)statement).setExpression("s_"+receiveMessageName);
      	        }
                routine.getMappingRoot().register(map);
                map.setHelper(helper);
                
                // Add the routine header data
                MappingRoutineHelper routineHelper = new MappingRoutineHelper(routine.getMappingRoot());
                // The routine header records the project and the name of the target message's
                // message set folder.
                routineHelper.setRoutineData(proj, MessageSetUtils.getMessageSetFolder(inputTargetMessageFile).getName());
            }
        }
        // The collection is saved even when no mapping was created. A save failure is logged and
        // the routine is still returned and set on the terminal.
        if(col != null){
            try {
                proc.save(col);
            } catch (CoreException ce) {
                System.err.println("FlowMappingGenerator.generateMappingsForNode - CoreException caught while trying to save " + mapFile.getFullPath());
                Ras.writeMsg(4, ce.getMessage(), ce);
            }
        }
        return routine;
    }
    
    /**
     * True only for a flow with exactly one invoke, two terminals, no subflows, no ESQL nodes and
     * no assigns, whose invoke input is not an MXSD message type, whose first terminal is a
     * Receive, and whose receive message local name differs from the invoke input's. For example,
     * OrderReq against AcctReq gives true, while OrderReq against OrderReq gives false. Any
     * exception gives false.
     */
    private boolean isSpecializedSimpleFlow(SequenceReader reader){
        boolean specializedSimpleFlow = false;
        
        if(reader.getInvokes().size()==1 && reader.getTerminals().size()==2 && reader.getSubflows().isEmpty() && reader.getESQLNodes().isEmpty() && reader.getAssigns().isEmpty() ){
            try{
                InvokeImpl invoke = (InvokeImpl)((FCMNode)reader.getInvokes().get(0)).eClass();
                javax.wsdl.Message invMsg = invoke.getOperation().getInput().getMessage();
                if(-1 == MXSDUtil.getMXSDFileType(invMsg)){
                    FCMNode recv = (FCMNode)reader.getTerminals().get(0);
                    if(recv instanceof ReceiveImpl){
                        // The receive message is recorded even when the names match and the result
                        // stays false.
                        receiveMessage = ((ReceiveImpl)recv).getMessage();
                        if(!receiveMessage.getQName().getLocalPart().equals(invMsg.getQName().getLocalPart())) specializedSimpleFlow=true;
                    }
                }
            } catch (Exception e) {
            }
        }
        return specializedSimpleFlow;
    }
    
    
    /**
     * Returns the first MessageTreeNode in the list whose item name equals name exactly, case
     * included. Other list entries are skipped, and null is returned when nothing matches.
     */
    private MessageTreeNode getMessageTreeNodeFromList(List nodeList, String name){
        MessageTreeNode msgTreeNode = null;
        for(int i=0; i<nodeList.size();i++){
            if( nodeList.get(i) instanceof MessageTreeNode){
                msgTreeNode = (MessageTreeNode)nodeList.get(i);
                String itemname = msgTreeNode.getItemName();
                if(itemname.equals(name)) return msgTreeNode;
            }
        }
        return null;
    }
    
    /**
     * Builds one root tree node for the message, names it with the source or target prefix, and
     * fills it first with the wire-format header fields of the set's default representation, if
     * any, and then with the message's own fields. It then attaches the node to the routine's
     * inputs or outputs.
     */
    private void addMessageToMappingRoutine(MappingRoutine routine, MRMessage message, boolean isSource, IProject project, IFolder msetFolder){
        // Look up the message set
        MRMessageSetHelper helper = new MRMessageSetHelper(msetFolder);
        MRMessageSet mset = helper.getMessageSet();
        MessageRootTreeNode mappingTreeNode = MfmapPackage.eINSTANCE.getMfmapFactory().createMessageRootTreeNode();
        mappingTreeNode.setData(message);          
        MappingItemNameHelper nameHelper = new MappingItemNameHelper();
        String itemName = nameHelper.getMessageMappingRootName(message);
        String prefixedName = isSource ? EsqlUtil.prependMessageSourcePrefix(itemName) : EsqlUtil.prependMessageTargetPrefix(itemName); 
        mappingTreeNode.setItemName(prefixedName);
        mappingTreeNode.setAssociatedWithMessageDefinition(true);
        mappingTreeNode.setMrMessage(message);
        
        Collection nsDefined = routine.getAllVisibleNamespaces();
        // The type lookup and the descendant expansion collect the namespaces the routine does not
        // yet declare. They are appended to the routine only after the tree is built.
        Collection nsToAdd = new Vector();
        
        String typeText = "";
        typeText = nameHelper.getTypeForMRMessage(message,nsDefined,nsToAdd);
        
        mappingTreeNode.setType(typeText);
        mappingTreeNode.setDomainParser(mset.getParserDomain());            

        Set set = new HashSet();
        int nodeCount = 0;
        
        MRMessageSetRep defaultRep = mset.getDefaultRep();
        String defaultRepName = defaultRep == null ? null : defaultRep.getName();
        if (defaultRepName != null) {
          // The header fields are added only when the message set has a default representation and
          // a header type exists for it.
          XSDComplexTypeDefinition type = MfmapFactoryImpl.getMessageType(project, defaultRepName,MfmapFactoryImpl.WIRE_FORMAT_HEADER);
          if (type != null) {
            MessageTreeNodeImpl myNode = (MessageTreeNodeImpl)mappingTreeNode;
            nodeCount = myNode.addDescendants(type,nsDefined,nsToAdd,set,nodeCount);
          }
        }
        XSDComplexTypeDefinition complexType = MRMessageHelper.getInstance().getXSDComplexTypeDefinition(message);            
        if (complexType != null) {
            MessageTreeNodeImpl myNode = (MessageTreeNodeImpl)mappingTreeNode;
            nodeCount += myNode.addDescendants(complexType,nsDefined,nsToAdd,set,nodeCount);
        }
        //Add message tree node to the routines inputs/outputs.
        
        Collection additions = Collections.singleton(mappingTreeNode);
        if (isSource) routine.getMappingRoot().getInputs().addAll(additions);
        else routine.getMappingRoot().getOutputs().addAll(additions);   
        
        Iterator iter = nsToAdd.iterator();
        while (iter.hasNext()) {
            routine.getNamespaces().add(iter.next());
        }
    }    

    private IFile getMappingFileForNode(IProject project, FCMNode node, String mappingFilenamePrefix, boolean create) {
        IFile file = null;
        IFolder folder = project.getFolder(NeoSharedResources.MAPPING_FOLDER_NAME);
        String nodeName = node.getTranslation().getStringValue();
        // Create mapping filename.
        String extension = ".seqmap";
        String filename = mappingFilenamePrefix + "_" + nodeName + extension;
        file = folder.getFile(filename);
        // A missing file is created empty only when create is true, after any missing parent
        // folders are made. A CoreException with status code 374 triggers a local refresh of the
        // file, and every other failure is ignored. The handle is returned either way, so callers
        // check exists().
        if (!file.exists() && create) {
            try {
  	            IProgressMonitor monitor = new NullProgressMonitor();
                IPath path = file.getFullPath().removeLastSegments(1);
                ContainerGenerator generator = new ContainerGenerator(path);
                generator.generateContainer(new SubProgressMonitor(monitor, 0));
                file.create(new ByteArrayInputStream(new byte[0]), false, monitor);
            } catch (CoreException e) {
                int code = e.getStatus().getCode();
                if (code == 374) {
                    // Refresh the file, ignoring any failure.
                    try {
                        file.refreshLocal(IResource.DEPTH_ZERO, null);
                    } catch (CoreException e2) {
                    }
                }
            }
        }
        return file;
    }
    
    /**
     * Gives the flow-level mapping file, for example Order.seqmap in the mapping folder for
     * Order.seqflow. Unlike getMappingFileForNode it never creates the file, so handleAssigns does
     * nothing when the file is absent.
     */
    private IFile getMappingFileForAssignNodes(IFile seqflowFile) {
        IFile file = null;
        String ext = seqflowFile.getFileExtension();
        String fn = seqflowFile.getName();
        if (ext.length() > 0) {
            fn = fn.substring(0,fn.lastIndexOf('.'));
        }
        IProject project = seqflowFile.getProject();
        IFolder folder = project.getFolder(NeoSharedResources.MAPPING_FOLDER_NAME);
        String filename = fn + ".seqmap";
        file = folder.getFile(filename);
        return file;
    }

}
