/*
 * Extracts field-level data lineage from a message flow and writes it as CSV rows, one row per
 * source-to-target field pair found in the ESQL behind each Compute node. A call to lineage loads
 * the flow, walks its composition nodes, resolves each Compute node's computeExpression to exactly
 * one ESQL file, and runs EsqlDataLineage on it. The returned target-to-references map is turned
 * into rows that go to a lazily created mapping buffer, or to a rejected buffer when a row has a
 * header path, an undefined message model or an over-long column. With inlineSubflow set, embedded
 * flow nodes are processed by a recursive call on the same instance, so both buffers, the message
 * model cache and flowBrokerSchemaName are shared across the whole run.
 */
package com.ibm.etools.mft.esql.lineage.data.mapping;

import com.ibm.bpm.index.search.ElementInfo;
import com.ibm.bpm.index.util.QName;
import com.ibm.bpm.index.util.QNamePair;
import com.ibm.etools.eflow.Composition;
import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMComposite;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.PropertyDescriptor;
import com.ibm.etools.eflow.PropertyOrganizer;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryContentsHelper;
import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.builder.engine.IRow;
import com.ibm.etools.mft.builder.model.ReferencedTable;
import com.ibm.etools.mft.builder.model.SymbolTable;
import com.ibm.etools.mft.esql.lineage.data.source.GenerateDataDefinitionHelper;
import com.ibm.etools.mft.esql.protocol.EsqlProtocolComposer;
import com.ibm.etools.mft.logicalmodelhelpers.FileTypeHelper;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.uri.ISearchMatch;
import com.ibm.etools.mft.uri.URIPlugin;
import com.ibm.etools.mft.uri.protocol.FileProtocolResolver;
import com.ibm.etools.mft.uri.protocol.PlatformProtocol;
import com.ibm.etools.mft.uri.protocol.PlatformProtocolResolver;
import com.ibm.etools.mft.uri.search.MessagingSearchPath;
import com.ibm.etools.mft.uri.search.WorkspaceSearchMatch;
import com.ibm.etools.mft.uri.search.WorkspaceSearchPath;
import com.ibm.etools.mft.uri.udn.UDNManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.resource.Resource;

/**
 * This class is used to get the ESQL Mapping and Functions from ESQL Lineage
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class MessageFlowDataLineage {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected class MissingProperty extends Throwable {
		private static final long serialVersionUID = -4967604653185982316L;
		public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

		public MissingProperty() {
		}
	}
	
	// Looked up once at class load from the URI plugin's dependency graph schema; the referenced
	// table serves the subflow and absolute URI queries, the symbol table serves public symbol
	// resolution.
	protected static final ReferencedTable REFERENCED_TABLE = (ReferencedTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.ReferenceTable");
	protected static final SymbolTable SYMBOL_TABLE = (SymbolTable) URIPlugin.getInstance().getDependencyGraphSchema().getTable("Builder.SymbolTable");
	
	// Placeholder model name used when a path segment has no object URI or its model cannot be
	// determined; any row containing it is sent to the rejected buffer, and
	// hasSpecialCharactersInName never treats it as needing quotes.
	private static final String UNDEFINED_MSG_MODEL = "*";
	// Prefixes written at the start of a source or target column: message model paths begin with
	// MSG_MODEL plus the model name, header paths begin with MSG_HEADERS.
	public static final String MSG_MODEL = "WMBMessageModels";
	public static final String MSG_HEADERS = "WMBMessageHeaders";
	
	// Only .xsd URIs starting with this prefix are mapped to a project name; the Application or
	// Library suffix is then appended to that name, while MessageSet is appended to a message set
	// name found in the feature table.
	private static final String RESOURCE_PROTOCOL_PREFIX = "platform:/resource";
	private static final String APPLICATION_MSG_MODEL_SUFFIX = "Application";
	private static final String LIBRARY_MSG_MODEL_SUFFIX = "Library";
	private static final String MSET_MSG_MODEL_SUFFIX = "MessageSet";
	
	// Six column names; both buffers start with this line, and every data row written in
	// createEsqlIOMappingBuffer fills Name, Source Columns, Target Columns, leaves Rule empty,
	// then fills Function and Specification Description.
	private static final String EXTENSION_MAPPING_DOCUMENT_HEADER="Name,Source Columns,Target Columns,Rule,Function,Specification Description\n";
	//maximum length of a column value
	private static final int DEFAULT_COLUMN_SIZE = 255;
	
	protected IFile mainflowFile;
	protected String flowBrokerSchemaName;
	// Cache from object URI to the message model name already quoted when needed; it lives for the
	// whole run, including recursive calls on embedded flows.
	private HashMap<String, String> msgModelMap = new HashMap<String, String>();
	private String moduleURI;
	private boolean inlineSubflow;
	
	// Both buffers stay null until their getter first creates them, so a run that accepts no row
	// leaves flowMappingCVSBuffer null.
	private StringBuffer flowMappingCVSBuffer = null;
	private StringBuffer rejectedCVSBuffer = null;
	
	// Scratch lists shared by the row-building code: allPathSegments holds the target paths of the
	// current reference, nextAllPathSegments the source paths of the paired reference, and
	// tempAllPathSegments collects leaf paths during a tree walk.
	private ArrayList<ArrayList<ElementObjectURIPair>> tempAllPathSegments = null;
	private ArrayList<ArrayList<ElementObjectURIPair>> allPathSegments = null;
	private ArrayList<ArrayList<ElementObjectURIPair>> nextAllPathSegments = null;
	private IProgressMonitor monitor;
	
	public MessageFlowDataLineage(IFile mainflowFile, boolean inlineSubflow)
	{
		this.mainflowFile=mainflowFile;
		this.inlineSubflow=inlineSubflow;
	}
	
	/**
	 * Returns flowMappingCVSBuffer
	 */
	public StringBuffer lineage(IProgressMonitor monitor) throws Exception
	{
		lineage(this.mainflowFile,monitor);
		return flowMappingCVSBuffer;
	}
	
	/**
	 * Runs the lineage on the given flow file
	 * @param file (IFile): flow file
	 */
	public void lineage(IFile file, IProgressMonitor monitor) throws Exception
	{
		// Derives the broker schema from the folder path of the flow inside its project, for
		// example com/x/Flow.msgflow gives com.x, and a flow at the project root gives an empty
		// string; this value is also used to compose module URIs and default ESQL file paths.
		this.flowBrokerSchemaName =file.getProjectRelativePath().removeLastSegments(1).toString();
		this.flowBrokerSchemaName=this.flowBrokerSchemaName.replaceAll("/", ".");
		// The monitor is stored because createEsqlIOMappingBuffer checks cancellation without
		// receiving it as a parameter.
		this.monitor=monitor;
		
        Resource resource=loadMOFResource(file);
        // An unloadable flow ends the run silently with no rows added.
        if (resource==null) return;
        MessageDefinitionHelper.getInstance().initMsetDomainMap(); //do this first
        validateMessageFlow(resource,file,monitor);
	}
    
    /**
     * Load mofResource from the given IFile file
     * @param file (IFile): flow file
     */
    public static Resource loadMOFResource(IFile file) throws Exception
    {
    	// Any exception from loading is swallowed, so callers must treat null as "flow could not
    	// be read".
    	String resourceUri=FileProtocolResolver.composeRelativeFromResource(file);
        Resource resource=null;
        try {
			resource = MOF.createResourceSet(file).getResource(URI.createURI(resourceUri), true);
		} catch (Exception e) {
			//a flow that cannot be loaded yields null
		}
		return resource;
    }
    
    /**
     * This is the entry point for brokerSchema model validation.
     * @param resource: The resource of msgFlowModel 
     * @param file:     The IFile of the msgFlow
     */
    protected void validateMessageFlow(Resource resource,IFile file, IProgressMonitor monitor)
    {
        FCMComposite flow=MOF.getFCMComposite(resource);

        // A resource with no flow composite, or a flow with no composition, produces nothing.
        if (flow==null) return;

        Composition composition = flow.getComposition();
        if (composition!=null) validateMessageFlow(flow, composition, file,monitor);
    }
	
    protected void validateMessageFlow(FCMComposite flow, Composition composition,IFile file, IProgressMonitor monitor)
    {
        validateNodes(composition.getNodes(),file,monitor);
    }
    
    /**
     * This method processes the FCMNodes contained in a composition.
     *
     * @param    compositionNodes   The FCMNodes we want to process, from the composition model.
     */
    private void validateNodes(EList compositionNodes, IFile file, IProgressMonitor monitor)
    {
        // Nodes are processed in composition order, so rows from earlier nodes, and from their
        // inlined subflows, appear first in the buffers.
        Iterator iter = compositionNodes.iterator();

        while (iter.hasNext())
        {
        	FCMNode node = (FCMNode) iter.next();
        	validateNode(node,file,monitor);
        }
    }
	
	//runs the ESQL lineage for compute nodes and, when inlining, for embedded flows
	private void validateNode(FCMNode node,IFile file, IProgressMonitor monitor)
	{
        // Only FCMBlock nodes carry a node type composite, so any other node kind is skipped.
        if (!(node instanceof FCMBlock))
        {
        	return;
        }
        FCMComposite fcmComposite = (FCMComposite)((FCMBlock) node).eClass();

        // The node type is identified by its EPackage namespace URI, which is also used as the
        // symbol when resolving an embedded flow file.
        String namespace = fcmComposite.getEPackage().getNsURI();
        // The display name is written, unchanged, as the Name column of every row produced for
        // this node.
        String nodeID = node.getDisplayName();
        if("".equals(nodeID.trim())){
        	String tempid = "";
        	if(namespace!=null){
        		tempid = namespace;
        		if(tempid.startsWith("ComIbm")){
        			tempid = tempid.substring("ComIbm".length());
        			int index = tempid.lastIndexOf(".msgnode");
        			if(index>0) tempid = tempid.substring(0,index);
        		}
        	}
        }

        // Embedded subflow or msgflow nodes: run the lineage on the referenced flow file
        // when its symbol resolves to exactly one file.
        if (inlineSubflow && (namespace.endsWith(".msgflow")||namespace.endsWith(".subflow"))) {
        	// Embedded flows whose symbol resolves to zero or several files are skipped; an
        	// exception in the nested run is printed and the remaining nodes are still processed.
        	// The nested call reassigns flowBrokerSchemaName and monitor, and the fields keep
        	// those values for the nodes that follow.
        	Set editURIList = resolveFilesFromPublicSymbol(namespace, file);
			if(editURIList.size() == 1){
				String absFilePath = (String)editURIList.iterator().next();
		        IFile fileRef = PlatformProtocolResolver.resolveFile(absFilePath);

        		try {
        			lineage(fileRef, monitor);		//start a new recursion on the referenced flow
        		} catch(Exception e) {
        			e.printStackTrace();
        		}
        	}
        }

        // Everything below applies only to nodes whose flow name is ComIbmCompute.
        if(!("ComIbmCompute".equals(MOF.getFlowName(fcmComposite)))){
        	return;	
        }
        
        //-- validate the compute node's computeExpression --//
        PropertyOrganizer propertyOrganizer=fcmComposite.getPropertyOrganizer();
        if (propertyOrganizer==null)
        	return;
        
       PropertyDescriptor propertyDescriptor = propertyOrganizer.getPropertyDescriptor();
       EStructuralFeature describedAttribute=null;
       
       // Property descriptors form a chain, each one linking to the next through
       // getPropertyDescriptor, and the loop ends when that link is null; the chain is advanced on
       // every path so it always terminates.
       while(propertyDescriptor!=null){
    	   
    	   if (monitor.isCanceled()) throw new OperationCanceledException();
    	   
    	   // Descriptors without a property editor set are skipped without reading their
    	   // attribute.
    	   if (!propertyDescriptor.eIsSet(MOF.eflowPackage.getPropertyDescriptor_PropertyEditor())) {
    		   propertyDescriptor=propertyDescriptor.getPropertyDescriptor();
    		   continue;
    	   }            
    	   // Falls back to the described reference when the descriptor has no attribute, so either
    	   // kind can name computeExpression.
    	   describedAttribute=(EStructuralFeature)propertyDescriptor.getDescribedAttribute();
    	   if (describedAttribute==null)
    		   describedAttribute=(EStructuralFeature)propertyDescriptor.getDescribedReference();
            
           if((describedAttribute!=null)&&("computeExpression".equals(describedAttribute.getName()))){
        	   // The node's computeExpression value may be a bare module name or a full ESQL URI;
        	   // composeModuleURI turns a bare name into a module scope Main symbol in the flow's
        	   // broker schema.
        	   moduleURI = (String)node.eGet(describedAttribute);
        	   moduleURI=composeModuleURI(moduleURI);
        	   //get ESQL file URI
            	Set editURIList = resolveFilesFromPublicSymbol(moduleURI, file);
            	String absFilePath = null;
	        	
	        	String moduleName=EsqlProtocolComposer.getModuleName(moduleURI);
	        	
	    		Set visibleMessageDefinitionList=null;
	    		String visibleMessageDefinitionURI=null;
	    		
	        	// Lineage runs only when the module symbol resolves to exactly one ESQL file; with
	        	// zero or several matches the node adds no rows.
	        	if(editURIList.size() == 0){
	    			getDefaultFileForModule(moduleName, file);
		        } else if(editURIList.size() == 1){
					absFilePath = (String)editURIList.iterator().next();
					visibleMessageDefinitionURI = absFilePath;
					IFile esqlFile = PlatformProtocolResolver.resolveFile(absFilePath);

		    		// Message definitions visible from the ESQL file's project are passed to
		    		// EsqlDataLineage so it can resolve field paths against them.
		    		visibleMessageDefinitionList = getVisibleMessageDefinitionList(esqlFile);
		        	
		        	//(esql file, module URI, package name, esql URI, collection of message definition files)
		        	EsqlDataLineage lineage = new EsqlDataLineage(esqlFile,moduleURI, flowBrokerSchemaName, visibleMessageDefinitionURI, visibleMessageDefinitionList, monitor);
		        	// The map is keyed by target element, each entry listing the schema references
		        	// found for it; built-in function names are keyed by target and then by ESQL
		        	// line number.
		        	Map map = lineage.lineage();
		        	if((map!=null)&&map.size()>0){
		        		if (monitor.isCanceled()) throw new OperationCanceledException();
		        		createEsqlIOMappingBuffer(nodeID, moduleName, map, lineage.getBuiltInFunctionsCalled());
		        	}
	        	}
	        }//end of if describedAttribute computeExpression
           propertyDescriptor=propertyDescriptor.getPropertyDescriptor();
       }//end of while properties of Compute Node

		return;
	}
	// For application or library projects the visible .xsd and .mxsd files are collected through
	// the application library helper; for other projects, .mxsd and .xsd files of every referenced
	// project are collected. The set removes duplicates.
	private Set<IResource> getVisibleMessageDefinitionList(IFile esql) {
		Set visibleMessageDefinitionList = new HashSet();
		IProject project=esql.getProject();
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(project)) {
			visibleMessageDefinitionList.addAll(ApplicationLibraryContentsHelper.getAllVisibleFiles("xsd",project,true));
			visibleMessageDefinitionList.addAll(ApplicationLibraryContentsHelper.getAllVisibleFiles("mxsd",project,true));
		} else {
			Collection<IProject> referencedProjectList=WorkspaceHelper.getAllReferencedProjects(project);
			for (IProject ref : referencedProjectList) {
				visibleMessageDefinitionList.addAll(FileTypeHelper.getAllFilesOfTypeWithinProject("mxsd",ref));
				visibleMessageDefinitionList.addAll(FileTypeHelper.getAllFilesOfTypeWithinProject("xsd",ref));
			}
		}
		return visibleMessageDefinitionList;
	}
    // Builds CSV rows for one Compute node, with pattern used as the Name column. For each target
    // key its references are sorted, and each reference with index type -1 is paired with every
    // following reference that shares its line number and argument position; the first reference
    // supplies the target paths and each follower supplies source paths, giving one row per source
    // path and target path combination. The rows for one follower are built in one buffer, then
    // accepted or rejected together.
    private void createEsqlIOMappingBuffer(String pattern, String moduleName, Map<ElementInfo, ArrayList<SchemaReferenceInfo>> map, HashMap<ElementInfo, HashMap<Integer, HashSet<String>>> builtInFunctionsCalled){
    	String sourcePath = "";
    	String pathStr = "";
    	StringBuffer srcColumnsSB = new StringBuffer(); 
    	
    	Iterator keys=map.keySet().iterator();
    	while(keys.hasNext()) {
    		if (monitor.isCanceled()) throw new OperationCanceledException();
    		ElementInfo key = ((ElementInfo)keys.next());
    		QNamePair tarQ=key.getElement();
    		HashMap<Integer, HashSet<String>> functionsCalled = builtInFunctionsCalled.get(key);
    		ArrayList<SchemaReferenceInfo> references = map.get(key);
    		// Sorting relies on SchemaReferenceInfo's ordering to place references from the same
    		// ESQL assignment next to each other, which the pairing loop below depends on.
    		Collections.sort(references); //sort to pair up source with target.

    		for(int i=0; i<references.size();i++) {
    			if (monitor.isCanceled()) throw new OperationCanceledException();
    			Object refTmp=references.get(i);
    			if (refTmp instanceof SchemaReferenceInfo)
    			{
    				SchemaReferenceInfo reference=(SchemaReferenceInfo)refTmp;
    				// Line and argument position are taken from the first reference only, so every
    				// follower is compared against these values, and the function lookup below
    				// also uses this line number.
    				int lineNumber0 = reference.getLineNumber();
    				int _columnNumber = reference.getArgumentPosition();
    				
		    		DefaultMutableTreeNode pathRoot = null;
					DefaultTreeModel defaultTreeModel = reference.getPossiblePathSegsTreeModel();
					if (defaultTreeModel!=null)
					{//try using the possible path segments tree
						pathRoot = (DefaultMutableTreeNode)defaultTreeModel.getRoot();
					}
					// When no possible path tree is available, or the tree is empty, a single path
					// is built from the reference's raw ESQL path segments; otherwise every
					// root-to-leaf path in the tree becomes one candidate path.
					if((pathRoot == null)||(pathRoot.getChildCount()==0)){
						ArrayList<ElementObjectURIPair> allPathSegments0 = getPathSegmentsFromEsqlPathSeg(reference);
			    		
			    		allPathSegments = new ArrayList<ArrayList<ElementObjectURIPair>>();
			    		allPathSegments.add(allPathSegments0);
					}else{
						allPathSegments = getAllPathSegmentsFromTree(pathRoot);
					}
					int segSize1 = allPathSegments.size();
					
					boolean singleCardinality = true;
					if(reference.getIndexType()==-1){
						// Consumes followers one at a time: a match advances i, so the outer loop
						// does not revisit it, and the first follower at a different line or
						// argument position ends the pairing.
						while (singleCardinality && (i+1<references.size())) {
							if (monitor.isCanceled()) throw new OperationCanceledException();
							Object nextRef=references.get(i+1);
							if (nextRef instanceof SchemaReferenceInfo)
							{
								SchemaReferenceInfo nextreference=(SchemaReferenceInfo)nextRef;
								
								boolean isRejected=false;
								StringBuffer sb = new StringBuffer();
								int lineNumber = lineNumber0;
								int columnNumber = _columnNumber;
				    			if(lineNumber == nextreference.getLineNumber() && columnNumber == nextreference.getArgumentPosition()){
				    				DefaultMutableTreeNode pathRoot2 = null;
				    				DefaultTreeModel defaultTreeModel2 = nextreference.getPossiblePathSegsTreeModel();
									if (defaultTreeModel2!=null)
									{//try using the possible path segments tree
										pathRoot2 = (DefaultMutableTreeNode)defaultTreeModel2.getRoot();
									}
									if((pathRoot2 == null)||(pathRoot2.getChildCount()==0)){
										ArrayList<ElementObjectURIPair> allPathSegments2 = getPathSegmentsFromEsqlPathSeg(nextreference);
										
										nextAllPathSegments = new ArrayList<ArrayList<ElementObjectURIPair>>();
										nextAllPathSegments.add(allPathSegments2);
									}else{
										nextAllPathSegments = getAllPathSegmentsFromTree(pathRoot2);
									}
									
				    				int segSize2 = nextAllPathSegments.size();
					    			for (int m=0; m<segSize2; m++) {
					    				ArrayList<ElementObjectURIPair> nextAllPathSegments0 = nextAllPathSegments.get(m);
					    				int segSize3 = nextAllPathSegments0.size();
					    				
						        		// Each source path is paired with each target path, so two
						        		// source paths and three target paths give six rows in sb.
						        		for(int l=0; l<segSize1; l++){
						        			ArrayList<ElementObjectURIPair> allPathSegments0 = allPathSegments.get(l);
						        			int segSize4 = allPathSegments0.size();
						        			
							    			boolean isLastSegNameSpecialChar = false;
							    			boolean isAnySegNameSpecialChar = false;
											//handle source Definition
							        		StringBuffer sb0 = new StringBuffer();
							                for ( int k=0; k<segSize3; k++ )
							                {
							                	ElementObjectURIPair pair=nextAllPathSegments0.get(k);
							                	String namePrefixed = GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(pair.getElementQName().getNamespace(), pair.getElementQName().getLocalName());
							                	
							                	//-- handle for flag that indicates name has special character --//
							                	boolean isNameSpecialChar = hasSpecialCharactersInName(pair.getElementQName().getLocalName());
							                	isAnySegNameSpecialChar = isAnySegNameSpecialChar || isNameSpecialChar;
							                	
												// The first segment decides the column prefix. For a
												// message model path, k 0 writes MessageModels, the
												// model name and the first name; k 1 writes a dot
												// and starts sb0 with the first name again, so root
												// then child gives
												// WMBMessageModels.M.root.root/child, and a
												// one-segment path gives WMBMessageModels.M.root.
												if(k==0){
													// A header path writes up to two levels below the
													// header directly, advancing k past the segments it
													// consumed, and always marks the whole buffer as
													// rejected.
													if(namePrefixed.equals(MSG_HEADERS)){//e.g.,WMBMessageHeaders.SecurityIdentifier
														sb.append("\"").append(pattern).append("\",\"").append(MSG_HEADERS);
										                pathStr=nextAllPathSegments0.get(1).getElementQName().getLocalName();
										                isLastSegNameSpecialChar = hasSpecialCharactersInName(pathStr);
										                if(segSize3 > 1){	// at least one level below the header
										                	if(isLastSegNameSpecialChar)	sb.append(".\"").append(pathStr).append("\"");
										                	else	sb.append(".").append(pathStr);
										                	k++;	//skip the segment already written
										                }
										                if(segSize3 > 2){	// at least two levels below the header
										                	
										                	String pathPrefixed2 = nextAllPathSegments0.get(2).getElementQName().getLocalName();
										                	isAnySegNameSpecialChar = hasSpecialCharactersInName(pathPrefixed2);
										                	sb.append(".");
											                sb0.append(pathStr).append("/").append(pathPrefixed2);
											                k++;	//skip the segment already written
										                }
										        		isRejected=true;
													}else{
														String wmbmsgModel = "";
														if(pair.getObjectURI()==null){
															wmbmsgModel = UNDEFINED_MSG_MODEL;
														}else{
															wmbmsgModel = getMessageModelName(pair.getObjectURI());
														}
														
														pattern=pattern.trim();
														// Names longer than DEFAULT_COLUMN_SIZE after
														// trimming reject the buffer instead of being
														// truncated.
														if(pattern.length()>DEFAULT_COLUMN_SIZE) isRejected=true;
														sb.append("\"").append(pattern).append("\",\"").append(MSG_MODEL).append(".").append(wmbmsgModel);
										                
										                pathStr = namePrefixed;
										                isLastSegNameSpecialChar = isAnySegNameSpecialChar;
										                if(isLastSegNameSpecialChar)	sb.append(".\"").append(pathStr).append("\"");
										                else	sb.append(".").append(pathStr);
													}
												}else if(k==1){
													sb.append(".");
													sb0.append(pathStr).append("/").append(namePrefixed);
												}else{
													sb0.append("/").append(namePrefixed);
												}
												// On the last segment sb0 is closed and appended;
												// when any segment name has special characters the
												// slash path is wrapped in an extra quote and closed
												// with a doubled quote, otherwise it closes with a
												// single quote and a comma.
												if( k==(segSize3-1) ){
													if((!isLastSegNameSpecialChar)&&(!isAnySegNameSpecialChar)){
														sb0.append("\"").append(",");	//ended with '"' and ','
														sb.append(sb0);
													}else{
														sb.append("\"").append(sb0).append("\"\",");
													}
												}
							                }//end of for source segments
							    			
							                // The special-character flag is reset so the target
							                // path is judged only by its own segment names.
							                isAnySegNameSpecialChar = false;
						            		//handle target Definition
							        		StringBuffer sb1 = new StringBuffer();
							                // Mirrors the source loop but without the Name column;
							                // after the target path is closed, the Function and
							                // Specification Description columns and the row end
							                // are appended.
							                for ( int k=0; k<segSize4; k++ )
							                {
							                	ElementObjectURIPair pair=allPathSegments0.get(k);
							                	String namePrefixed = GenerateDataDefinitionHelper.getInstance().getNSPrefixedName(pair.getElementQName().getNamespace(), pair.getElementQName().getLocalName());
							                	isAnySegNameSpecialChar = isAnySegNameSpecialChar || hasSpecialCharactersInName(pair.getElementQName().getLocalName());
							                	
												if(k==0){
													if(namePrefixed.equals(MSG_HEADERS)){//e.g.,WMBMessageHeaders.SecurityIdentifier
														sb.append("\"").append(MSG_HEADERS);
										                pathStr=allPathSegments0.get(1).getElementQName().getLocalName();
										                isLastSegNameSpecialChar = hasSpecialCharactersInName(pathStr);
										                if(segSize4 > 1){	// at least one level below the header
										                	if(isLastSegNameSpecialChar)	sb.append(".\"").append(pathStr).append("\"");
										                	else	sb.append(".").append(pathStr);
										                	k++;	//skip the segment already written
										                }
										                if(segSize4 > 2){	// at least two levels below the header
										                	
										                	String pathPrefixed2 = allPathSegments0.get(2).getElementQName().getLocalName();
										                	isAnySegNameSpecialChar = hasSpecialCharactersInName(pathPrefixed2);
										                	sb.append(".");
											                sb1.append(pathStr).append("/").append(pathPrefixed2);
											                k++;	//skip the segment already written
										                }
										        		isRejected=true;
													}else{
														String wmbmsgModel = "";
														if(pair.getObjectURI()==null){
															wmbmsgModel = UNDEFINED_MSG_MODEL;
														}else{
															wmbmsgModel = getMessageModelName(pair.getObjectURI());
														}
														
														pattern=pattern.trim();
														if(pattern.length()>DEFAULT_COLUMN_SIZE) isRejected=true;
														sb.append("\"").append(MSG_MODEL).append(".").append(wmbmsgModel);
										                
										                pathStr = namePrefixed;
										                isLastSegNameSpecialChar = isAnySegNameSpecialChar;
										                if(isLastSegNameSpecialChar)	sb.append(".\"").append(pathStr).append("\"");
										                else	sb.append(".").append(pathStr);
													}
												}else if(k==1){
													sb.append(".");
													sb1.append(pathStr).append("/").append(namePrefixed);
												}else{
													sb1.append("/").append(namePrefixed);
												}
												if( k==(segSize4-1) ){
													if((!isLastSegNameSpecialChar)&&(!isAnySegNameSpecialChar)){
														sb1.append("\"").append(",");	//ended with '"' and ','
														sb.append(sb1);
													}else{
														sb.append("\"").append(sb1).append("\"\",");
													}
												
							                		//get columns for each entry
									        		String lines = "";
									        		// Function names recorded for the first reference's
									        		// line are joined with spaces, trimmed and cut to
									        		// DEFAULT_COLUMN_SIZE characters; with none, the
									        		// Function column is left empty.
									        		if(functionsCalled!=null && !functionsCalled.isEmpty()){
									        			HashSet<String> properties = functionsCalled.get(new Integer(lineNumber));
									        			if (properties!=null && !properties.isEmpty())
									        			{
									        				Iterator iterator2=properties.iterator();
									        				while(iterator2.hasNext()){
									        					lines = lines + (String)iterator2.next()+" ";
									        				}
									        			}
									        		}
									        		//columns are limited to DEFAULT_COLUMN_SIZE characters
									        		lines = lines.trim();
									        		if(lines.length()>DEFAULT_COLUMN_SIZE){
									        			lines = lines.substring(0,DEFAULT_COLUMN_SIZE);
									        		}
													// The target element name fills the last named
													// column; it is truncated, not rejected, when longer
													// than DEFAULT_COLUMN_SIZE, and is quoted only when
													// non-empty.
													String targeName = tarQ.name.toString();
													targeName = targeName.trim();
													if(targeName.length()>DEFAULT_COLUMN_SIZE){
														targeName = targeName.substring(0,DEFAULT_COLUMN_SIZE);
									        		}
													if(lines.length()>0)	lines = new StringBuffer().append("\"").append(lines).append("\"").toString();
													if(targeName.length()>0)	targeName = new StringBuffer().append("\"").append(targeName).append("\"").toString();
									        		sb.append(new StringBuffer().append(",").append(lines).append(",").append(targeName).append(",\n").toString());
												}
							                }//end of for target segments
				    					}
				    				}
				    				// Marks the follower as consumed whether or not any row was
				    				// built for it.
				    				i++;
									if(sb.length()>0){
					    				if(!isRejected){
					    					//allowed column size = DEFAULT_COLUMN_SIZE
					    					if(sb.indexOf(",\"")>0){
					    						int index = sb.indexOf(",\"");
					    						int index2 = sb.indexOf(",\"", index+2);
					    						if(index2>0){
					    							if((sb.substring(index+2, index2).trim().length()>DEFAULT_COLUMN_SIZE)){
					    								isRejected = true;
					    							}else{
					    								int index3 = sb.indexOf(",\"", index2+2);
					    								if(index3>0){
					    									int index4 = sb.indexOf(",\"", index3+2);
						    								if((index4>0) && (sb.substring(index3+2, index4).trim().length()>DEFAULT_COLUMN_SIZE)) isRejected = true;
					    								}
					    							}
					    						}
					    					}
					    				}
					    				//if sb contains "*", then it goes to the rejected buffer
					    				//otherwise to the flow mapping buffer
					    				if((!isRejected)&&(sb.indexOf("*")<=0)){
					    					getFlowMappingCVSBufferInstance().append(sb);
					    				}else{
					    					getRejectedCVSBufferInstance().append(sb);
					    				}
									}
								}else{
									singleCardinality = false;
								}
							}//end of i+1 lineNumber
						}//end of while singleCardinality
					}//end of SchemaReferenceInfo.getIndexType()==-1
    			}//end of if SchemaReferenceInfo
    		}//end of references
    	}//end of while keys
	}
    
    
    /**
     * Get the name of the message model that contains the given URI
     * @param uri
     * @return message model name
     */
	private String getMessageModelName(String uri){
		// Cached results are returned as stored, including any surrounding quotes added on the
		// first lookup.
		if(msgModelMap.containsKey(uri)){
			return (String)msgModelMap.get(uri);
		}
		
		String msgModel = UNDEFINED_MSG_MODEL;
		
		// For a workspace .xsd URI the project name is the text after the prefix and slash up to
		// the next slash, for example platform:/resource/Lib1/a/b.xsd gives Lib1, which becomes
		// Lib1Library or Lib1Application; any other project kind leaves the star.
		if(uri.endsWith(".xsd") && uri.startsWith(RESOURCE_PROTOCOL_PREFIX)){
			//resolve the file, use its project name
			String projectName = uri.substring(RESOURCE_PROTOCOL_PREFIX.length()+1);
			int index = projectName.indexOf('/');
			if(index>0) projectName = projectName.substring(0,index);
			
			IProject prj = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			if(ApplicationLibraryHelper.isApplicationOrLibraryProject(prj)){
				msgModel = (ApplicationLibraryHelper.isApplicationProject(prj)) ? projectName+APPLICATION_MSG_MODEL_SUFFIX : projectName+LIBRARY_MSG_MODEL_SUFFIX;
			}
		}else{
	        // Other URIs are looked up in the message definition feature table and only the first
	        // row is used; a message set name MS1 becomes MS1MessageSet, an empty name stays
	        // empty, and no row leaves the star.
	        IRow[] rowList=MessageDefinitionUtils.selectRowByObjectURI(MessageDefinitionUtils.ALL_FEATURE_TABLE, uri);
	        
	        //use the 1st result
	        if(rowList.length>0){
	        	IRow row = rowList[0];
	        	msgModel = (String)row.getColumnValue(MessageDefinitionUtils.MESSAGESET_COLUMN);
	        	if(!msgModel.isEmpty()) msgModel = msgModel+MSET_MSG_MODEL_SUFFIX;
	        }
		}
		//check for special chars, add ""
		if(hasSpecialCharactersInName(msgModel)){
			msgModel = new StringBuffer().append("\"").append(msgModel).append("\"").toString();
		}
		msgModelMap.put(uri,msgModel);
		return msgModel;
	}
	
	// Returns true when any character is neither a letter, a digit nor an underscore, so Order-Id
	// is special while order_id and the empty string are not; null and the star placeholder count
	// as not special.
	private boolean hasSpecialCharactersInName(String enityName){
		if((enityName==null)||("*".equals(enityName))) return false;
		
		boolean hasSpecialCharacter = false;
		for(int i=0; i<enityName.length(); i++){
			char c = enityName.charAt(i);
			if(!Character.isLetterOrDigit(c) && !((c)=='_')){
				hasSpecialCharacter = true;
				break;
			}
		}
		return hasSpecialCharacter;
	}
	
	// Builds one path from raw ESQL path segments, every pair carrying a null object URI, which
	// makes its model name the star placeholder and sends its rows to the rejected buffer.
	private ArrayList<ElementObjectURIPair> getPathSegmentsFromEsqlPathSeg(SchemaReferenceInfo reference){
		ArrayList<ElementObjectURIPair> allPathSegments = new ArrayList<ElementObjectURIPair>();
		List pathSegs = reference.getEsqlPathSegs();
		int segSize1 = pathSegs.size();
		// A header path keeps every segment as an unqualified name, replacing null or empty
		// segments with the star placeholder.
		if(pathSegs!=null && segSize1>=1 && MSG_HEADERS.equals(pathSegs.get(0))){
			for ( int k=0; k<segSize1; k++ ){
				if((pathSegs.get(k)==null)||(((String)pathSegs.get(k)).length()==0)){
					allPathSegments.add(new ElementObjectURIPair(new QName("", UNDEFINED_MSG_MODEL), null));
				}else{
					allPathSegments.add(new ElementObjectURIPair(new QName("", (String)pathSegs.get(k)), null));
				}
			}//end of for segSize1
			}else if(segSize1<=2){
				allPathSegments.add(new ElementObjectURIPair(new QName("", UNDEFINED_MSG_MODEL), null));
			}else{//segSize1>2
				// The first two segments are skipped, and each remaining one is split at its last
				// colon into namespace prefix and local name, for example OutputRoot, XMLNSC,
				// ns1:Order, Id gives ns1 with Order, then an empty namespace with Id.
				for ( int k=2; k<segSize1; k++ ){
					String lName = (String) pathSegs.get(k);
					String qName = "";
					int index = lName.lastIndexOf(':');
					if(index>-1){
						qName = lName.substring(0, index);
						lName = lName.substring(index+1);
					}
					allPathSegments.add(new ElementObjectURIPair(new QName(qName, lName), null));
				}
			}//end of segSize1>2
			
		return allPathSegments;
	}
	
	// Resets the shared accumulator and collects one list per leaf; callers pass only a root with
	// children, since a childless root would make traverseNodes remove from an empty list.
	// Example: a root with child A, which has children B and C, gives the lists A B and A C; the
	// root's own user object is never included.
	private ArrayList<ArrayList<ElementObjectURIPair>> getAllPathSegmentsFromTree(DefaultMutableTreeNode pathRoot) {
		tempAllPathSegments = new ArrayList<ArrayList<ElementObjectURIPair>>();
		traverseNodes(pathRoot,new ArrayList<ElementObjectURIPair>());	//call recursively to create the segments list
		return tempAllPathSegments;
	}
	
	// Depth-first walk that keeps segments as the current path: a child is appended before
	// recursing and removed once its subtree is done, a leaf adds a copy of the path to
	// tempAllPathSegments, and the same list is returned so the caller continues with it.
	private ArrayList<ElementObjectURIPair> traverseNodes(DefaultMutableTreeNode domNode, ArrayList<ElementObjectURIPair> segments) {
		DefaultMutableTreeNode firstChild = null;
		if (domNode.getChildCount()>0)
		{
			firstChild=(DefaultMutableTreeNode)domNode.getFirstChild();
		}
		while(true){
			if(firstChild==null){
				//add a copy of the current path into all paths
				ArrayList<ElementObjectURIPair> list=new ArrayList<ElementObjectURIPair>();
				list.addAll(segments);
				tempAllPathSegments.add(list);
				//remove last segment before going back one level up
				segments.remove(segments.size()-1);
				break;
			}
			segments.add((ElementObjectURIPair)firstChild.getUserObject());
			segments = traverseNodes(firstChild, segments);
			
			if(firstChild.getNextSibling()!=null){
				firstChild = firstChild.getNextSibling();
			}else{
				if(segments.size()>0) segments.remove(segments.size()-1);
				break;
			}
		}
		return segments;
	}
    
    //whether the node's namespace belongs to a user defined node not supplied by IBM
    private boolean isUserDefinedNode(FCMComposite fcmComposite2) {
        String eflowID = fcmComposite2.getEPackage().getNsURI();
        
        // The namespace URI is passed through Path normalisation before being checked against the
        // user defined node manager.
        if(UDNManager.isNonIBMSuppliedUDN(new Path(eflowID).toString())) return true;
		return false;
    }
    
    
    // Returns an empty map when the composite or its property organizer is null; otherwise the
    // keys are the described attribute names met while walking the descriptor chain.
    private HashMap<String,PropertyDescriptor> getUserDefinedProperties(FCMComposite fcmComposite) {
		HashMap result = new HashMap<String,PropertyDescriptor>();
		if(fcmComposite!=null){
			PropertyOrganizer propertyOrganizer = fcmComposite.getPropertyOrganizer();
			if (propertyOrganizer!=null)
				{
					PropertyDescriptor propertyDescriptor = propertyOrganizer.getPropertyDescriptor();
					while(propertyDescriptor!=null){
						String key = ((EStructuralFeature)propertyDescriptor.getDescribedAttribute()).getName();
						propertyDescriptor = propertyDescriptor.getPropertyDescriptor();
						result.put(key, propertyDescriptor);
					}
				}
		}
		return result;
	}
	
	/*
	* Returns a string map containing the referenced locations of the given file
	* and the URIs of the msgflow or subflow files they refer to.
	* @param   file - reference to the file to be searched
	* @returns Map - map from referenced location to referenced flow URI
	*/
	private Map<String,String> getSubflowsBeingReferenced(IFile file)
	{        
		// Selects reference rows whose object URI equals the file's platform resource URI, skips
		// rows with a blank referenced location, and keeps only values without a scheme separator
		// that end in .msgflow or .subflow; a repeated location keeps the value from the later
		// row.
		IRow[] referencedRow=REFERENCED_TABLE.selectRows(new String[] {"OBJ_ABSOLUTE_URI"},new String[] {PlatformProtocol.createResourceUri(file.getFullPath()).toString()});

	    Map<String,String> referencedURIMap=new HashMap<String,String>();
	    
	    for (int index=0;index<referencedRow.length;index++)
	    {
	        String key=(referencedRow[index].getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN)).toString();
      
	        if (key.trim().isEmpty()) continue;
	      
	        String value=(referencedRow[index].getColumnValue(REFERENCED_TABLE.REFERENCED_URI_COLUMN)).toString();
	      
	        if (value.indexOf("://")<0 && 
	                (value.endsWith(".msgflow") || value.endsWith(".subflow")))
	      
	            referencedURIMap.put(key,value);
	    }
		return referencedURIMap;
	}
	
	private String getAbsoluteURI(String value)
	{   
		// Returns the object URI of the first row for this referenced symbol whose referenced
		// location is blank, or null when there is no such row.
		IRow[] referencedRow=REFERENCED_TABLE.selectRows(new String[] {"REFERENCED_SYMBOL"},new String[] {value});
	    for (int index=0;index<referencedRow.length;index++)
	    {
	        String key=(referencedRow[index].getColumnValue(REFERENCED_TABLE.REFERENCED_LOCATION_COLUMN)).toString();
	      
	        if (key.trim().isEmpty()) 
	        {
	        	return (referencedRow[index].getColumnValue(REFERENCED_TABLE.OBJ_ABSOLUTE_URI_COLUMN)).toString();
	        }  
	    }
	    return null;
	}
	
	private String composeModuleURI(String uri){
		String moduleUri = uri;
		// Full ESQL URIs are returned unchanged; anything else, with null treated as an empty
		// name, becomes a module scope symbol for the Main routine in the flow's broker schema.
		if (!EsqlProtocolComposer.isEsqlProtocol(moduleUri)) {
			if(uri == null)
				uri = "";
			// If this is not a full module URI then compose a module scope URI with it.
			moduleUri = EsqlProtocolComposer.composeEsqlModuleScopeSubroutineSymbol(flowBrokerSchemaName, uri, "Main");
		}
		return moduleUri;
	}
	
	private Set resolveFilesFromPublicSymbol(String symbol,IFile file)
	{
		final String[] columnNameList={"PUBLIC_SYMBOL"};
		final String[] columnValueList={symbol};
		
		// The search is limited to the messaging search path of the given file's project, and the
		// set collapses duplicate URIs, so callers can test for exactly one match by its size.
		MessagingSearchPath searchPath = new MessagingSearchPath(file.getProject());
		IRow[] rows = SYMBOL_TABLE.selectRowsWithSearchPath(columnNameList,columnValueList,searchPath );
		Set filesPath = new HashSet();
		for (IRow row : rows)
		{
			filesPath.add((String)row.getColumnValue(SYMBOL_TABLE.OBJ_ABSOLUTE_URI_COLUMN));
		}
		return filesPath;
	}
	
	private IFile getDefaultFileForModule(String moduleName, IFile file)
	{
		IProject refedProject = file.getProject();
		// The candidate path mirrors the broker schema as folders, for example schema com.x and
		// module M give com/x/M.esql.
		String esqlFileName = moduleName+".esql";
		
		String schemaPath = flowBrokerSchemaName.replace('.', '/'); 
		IPath filePath=new Path(schemaPath).append(esqlFileName);
		//get IFile with given name from all referenced projects
		//if none of the project contains IFile with same name, then return the one in its current project
		WorkspaceSearchPath superSearchPath = new WorkspaceSearchPath(refedProject);
		FileProtocolResolver fileChecker = new FileProtocolResolver();
		ISearchMatch[] searchMatchesFromProtocol = fileChecker.resolveURI(URI.createURI(filePath.toString()), superSearchPath);
		// With no match, a handle in the flow's own project is returned even though that file may
		// not exist; with matches, one in the flow's own project is preferred over the first
		// match.
		if(searchMatchesFromProtocol.length==0){
			return refedProject.getFile(filePath);
		}else{
			//check its current project and return the file with same name
			for(int i=0,len=searchMatchesFromProtocol.length; i<len; i++){
				if(((WorkspaceSearchMatch)searchMatchesFromProtocol[i]).getWorkspaceContainer()==refedProject){
					return ((WorkspaceSearchMatch)searchMatchesFromProtocol[i]).getFileHandle();
				}
			}
		}
		
		//otherwise use the first match
		return ((WorkspaceSearchMatch)searchMatchesFromProtocol[0]).getFileHandle();
	}

	
	/**
	 * Returns StringBuffer that contains content for flowMapping .csv
	 */
	public StringBuffer getFlowMappingCVSBufferInstance()
	{
		// Created on first use with the header line, so the mapping buffer exists only after a row
		// has been accepted.
		if(flowMappingCVSBuffer==null)
			flowMappingCVSBuffer = new StringBuffer(EXTENSION_MAPPING_DOCUMENT_HEADER);
		return flowMappingCVSBuffer;
	}
	
	/**
	 * Returns StringBuffer that contains the rejected entries
	 */
	public StringBuffer getRejectedCVSBufferInstance()
	{
		if(rejectedCVSBuffer==null)
			rejectedCVSBuffer = new StringBuffer(EXTENSION_MAPPING_DOCUMENT_HEADER);
		return rejectedCVSBuffer;
	}
	
	
	/**
	 * Returns rejectedCVSBuffer that contains the rejected entries
	 * Returns null if no rejectedCVSBuffer ever created
	 */
	public StringBuffer getRejectedCVSBuffer()
	{
		// Unlike getRejectedCVSBufferInstance this never creates the buffer, so null means no row
		// was rejected during the run.
		return rejectedCVSBuffer;
	}
}
