/*
 * Collects ILE RPG source structure into an application model in ordered phases. populate first
 * creates a SourceContainer for each accepted resource, gets an XmlLite model either from the
 * program verifier or generated from the editor's live RPGModel, and maps each copy member to its
 * own container by source id. Later passes create callable blocks, then invokes relationships,
 * then program call entries. A shared set of processed containers, cleared between phases, tells
 * each pass which containers it has already handled, including copy members shared by several
 * sources. populateFinal must run after populate: it retries bound procedure calls left unresolved
 * in the per-resource queues, then clears them.
 */
package com.ibm.etools.iseries.application.collector.rpgle;

import com.ibm.etools.iseries.app.model.QSYSModelMessages;
import com.ibm.etools.iseries.app.model.internal.ISeriesModelRuntimeProxy;
import com.ibm.etools.iseries.app.model.src.RPGMainEntryPoint;
import com.ibm.etools.iseries.app.model.src.RPGSubprocedure;
import com.ibm.etools.iseries.app.model.src.RPGSubroutine;
import com.ibm.etools.iseries.application.collector.AbstractISeriesSourceCollector;
import com.ibm.etools.iseries.application.collector.ProgramCallEntry;
import com.ibm.etools.iseries.application.collector.resource.I5OSMemberResource;
import com.ibm.etools.iseries.application.collector.resource.IFSSourceFileResource;
import com.ibm.etools.iseries.application.collector.resource.ISeriesProjectMemberResource;
import com.ibm.etools.iseries.application.collector.resource.LPEXEditorResource;
import com.ibm.etools.iseries.application.collector.resource.LocalFileResource;
import com.ibm.etools.iseries.application.collector.util.BoundCallableBlockCallInfo;
import com.ibm.etools.iseries.application.collector.util.CollectorHelper;
import com.ibm.etools.iseries.edit.IBMiEditPlugin;
import com.ibm.etools.iseries.edit.ISeriesEditorUtilities;
import com.ibm.etools.iseries.edit.ISeriesParserAssociationsHelper;
import com.ibm.etools.iseries.edit.jni.IBMiEditorRPGILENativeInterface;
import com.ibm.etools.iseries.edit.language.model.LiveModelSupport;
import com.ibm.etools.iseries.edit.verifiers.VerifierRPGILE;
import com.ibm.etools.iseries.edit.xmllite.XmlLite;
import com.ibm.etools.iseries.edit.xmllite.XmlLiteAttribute;
import com.ibm.etools.iseries.edit.xmllite.XmlLiteElement;
import com.ibm.etools.iseries.edit.xmllite.XmlLiteException;
import com.ibm.etools.iseries.parsers.ISeriesEditorRPGILEParser;
import com.ibm.etools.iseries.rpgle.BegsrStatement;
import com.ibm.etools.iseries.rpgle.IStatement;
import com.ibm.etools.iseries.rpgle.Keyword;
import com.ibm.etools.iseries.rpgle.KeywordId;
import com.ibm.etools.iseries.rpgle.OpCode;
import com.ibm.etools.iseries.rpgle.Procedure;
import com.ibm.etools.iseries.rpgle.Prototype;
import com.ibm.etools.iseries.rpgle.RPGModel;
import com.ibm.etools.iseries.rpgle.RefType;
import com.ibm.etools.iseries.rpgle.StatementBlock;
import com.ibm.etools.iseries.rpgle.SymbolDefinition;
import com.ibm.etools.iseries.rpgle.SymbolReference;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.util.ISeriesProjectUtil;
import com.ibm.etools.iseries.util.NlsUtil;
import com.ibm.etools.systems.app.model.ApplicationModel;
import com.ibm.etools.systems.app.model.src.CallableBlock;
import com.ibm.etools.systems.app.model.src.SourceContainer;
import com.ibm.etools.systems.app.model.src.SrcFactory;
import com.ibm.etools.systems.application.collector.resource.CollectorResource;
import com.ibm.etools.systems.application.collector.resource.SourceContainerResource;
import com.ibm.lpex.core.LpexParser;
import com.ibm.lpex.core.LpexView;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;

/**
 * 
 * The purpose of this collector is to gather information about the RPGLE
 * code (including ILE RPGLE code)
 * found on a resource.
 */
public class RPGLECollector extends AbstractISeriesSourceCollector 
{  
    
    /**
     * Records one copy member listed in the verifier output; populateCopyMemberSourceContainers
     * stores it in a map under the member's own srcid. lineno and srcId locate the directive that
     * pulled the member in, and srcId 0 means the main source, so following srcId from entry to
     * entry walks the include chain back to the main source.
     */
    private class CopyMemberContainer
    {
        public SourceContainer sourceContainer;
        /**
         * Line of the include directive inside the including source, not a line inside the member.
         */
        public int lineno;
        /**
         * Source id of the including source: 0 is the main source, and any other value is another
         * key in the same map.
         */
        public int srcId;
        /**
         * Blocks created inside this member by populateCallableBocks; the relationship and
         * program-call passes search it with line numbers relative to the member.
         */
        public BasicEList callableBlocks = new BasicEList();
    };

	public static final String copyright = "© Copyright IBM Corporation 2003, 2006.";
	
    /**
     * Creates generic model objects such as source containers and includes relationships, while
     * _iSeriesModel creates the RPG-specific block types.
     */
    private SrcFactory _mainModel = SrcFactory.eINSTANCE;
	private com.ibm.etools.iseries.app.model.src.SrcFactory _iSeriesModel = com.ibm.etools.iseries.app.model.src.SrcFactory.eINSTANCE;
    /**
     * Model being populated; set by populate and reused by populateFinal, so both must run on the
     * same instance in that order.
     */
    private ApplicationModel _appModel;
    /**
     * Per-resource queues of bound procedure calls whose target block was not found during the
     * first relationship pass. The index matches the resources array, and slots stay null for
     * resources that were skipped.
     */
    private List[] _unresolvedBoundCallsFromProcedure;
    /**
     * Same as the first queues, but filled by the second relationship pass over included sources
     * that use the IF directive; populateFinal resolves these with an extra false argument.
     */
    private List[] _unresolvedBoundCallsFromProcedure2;

    public RPGLECollector()
    {
        super();
    }

	/**
     * This method is the entry point for the collector.
     * Information about the resources is to be gathered by the collector
     * and added to the application model.
     * 
     * @param model the model to populate
     * @param resources the resources to be collected 
     * @param monitor progress monitor
     * @return List.  error messages, if any, generated during collection
     */   
	public List populate(ApplicationModel model, CollectorResource[] resources, IProgressMonitor monitor)
	throws java.lang.InterruptedException
	{
		List<SimpleSystemMessage> messages = new ArrayList<SimpleSystemMessage>();
		
		// Null or empty input returns an empty list without touching the model or the
		// unresolved-call queues.
		if ((resources == null) || (resources.length == 0) || (model == null))
			return messages; 
	
		// True means the verifier produces the XmlLite model; false means generateModel builds it
		// from the editor's live model.
		boolean usePV = true;
        if( !VerifierRPGILE.isAvailable() ) 
        {
            // If we're an LPEX Editor and the outline view is updated automatically, use the live model instead
        	if (resources != null &&
        		resources.length >= 1 &&
        		resources[0] instanceof LPEXEditorResource &&
        		(IBMiEditPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.edit.preferences.parser.ilerpg.outlineview.update.auto"))) //$NON-NLS-1$
        	{
        		ISeriesModelRuntimeProxy.getInstance().logWarning("ILE RPG collector: verifier could not load, using live model"); //$NON-NLS-1$
        		usePV = false;
        	}
        	else
        	{         		
            	String msgText = QSYSModelMessages.MSG_ILE_RPG_PGM_VERIFIER_DID_NOT_LOAD_CORRECTLY;  
            	String msgDetails = NLS.bind(QSYSModelMessages.MSG_ILE_RPG_PGM_VERIFIER_DID_NOT_LOAD_CORRECTLY_DETAILS,
            			                    IBMiEditorRPGILENativeInterface.getDllsPath(),
            			                    IBMiEditorRPGILENativeInterface.getMessageFilePath());
            	// The 4 is the severity argument of SimpleSystemMessage; the IAMC1002 message
            	// below passes the same value.
            	messages.add( new SimpleSystemMessage("com.ibm.etools.iseries.application.model", //$NON-NLS-1$
            		                                  "IAMC1001", //$NON-NLS-1$
            		                                  4,
            		                                  msgText,
            		                                  msgDetails));
            	return messages;
        	}
        }
		
		// Parallel arrays indexed by resource position. Slots for resources that are not ILE RPG
		// source containers stay null or false, and every later loop tests for that.
		_appModel = model;
		XmlLite[] pvModels = new XmlLite[resources.length];
        // Queues are reallocated on every populate, dropping any left from an earlier run that
        // populateFinal did not consume.
        _unresolvedBoundCallsFromProcedure = new List[resources.length];
        _unresolvedBoundCallsFromProcedure2 = new List[resources.length];
		
		// Reused by every phase with a different meaning per phase, which is why it is cleared
		// between phases.
		HashSet<SourceContainer> processedSourceContainers = new HashSet<SourceContainer>();		

		SourceContainer[] srcContainers =  new SourceContainer[resources.length];
		HashMap[] copyMemberSourceContainerArray = new HashMap[resources.length];
		boolean[] srcContainerUsesIFDirective = new boolean[resources.length];
						
		IProject iSeriesProject = null;
		IFile iFile = null;
		RPGModel rpgmodel = null;		
		for (int i=0; i < resources.length; i++)
		{
			// Reset for each resource so a project, file or live model from the previous resource
			// is not reused.
			iSeriesProject = null;
			iFile = null;
			rpgmodel = null;
			// Called once per resource so a cancellation is noticed between resources.
			isCancelled(monitor);
			// Only source containers whose type is ILE RPG are collected; other resources are
			// skipped and keep null slots.
			if ((resources[i] instanceof SourceContainerResource) && ISeriesParserAssociationsHelper.isTypeILERPG(resources[i].getType()))
			{
				// Local and IFS files keep the FILE type; members and project members override it
				// below.
				String srcContainerType = "FILE";
				if (resources[i] instanceof I5OSMemberResource)
				{
					srcContainerType = "MEMBER";
			 		iFile = ((I5OSMemberResource)resources[i]).getIFile();
				}
				else if (resources[i] instanceof ISeriesProjectMemberResource)
				{
					srcContainerType = "PROJECT-MEMBER";
			 		iFile = ((ISeriesProjectMemberResource)resources[i]).getIFile();
			 		
			 		// Project members remember their project so that their copy members can be
			 		// found as project members too.
			 		iSeriesProject = iFile.getProject();
				}
				else if (resources[i] instanceof LocalFileResource)
				{
			 		iFile = ((LocalFileResource)resources[i]).getIFile();				
				}
				else if (resources[i] instanceof IFSSourceFileResource)
				{
					iFile = ((IFSSourceFileResource)resources[i]).getIFile();
				}
				else if (resources[i] instanceof LPEXEditorResource)
				{
					LpexView lpexView = ((LPEXEditorResource)resources[i]).getLPEXView();
					LpexParser parser = lpexView.parser();
			 		if (parser instanceof ISeriesEditorRPGILEParser)
			 		{
			 			// The IFile comes from the editor's RPG parser, and the live model is
			 			// awaited only when the verifier is not used.
			 			iFile = ((ISeriesEditorRPGILEParser)parser).getIFile();
			 			//use live model if we have to, ie if usePV is false
			 			LiveModelSupport liveModelSupport = ((ISeriesEditorRPGILEParser)parser).getLiveModelSupport(); 
						if( liveModelSupport != null )
						{
			 				if( !usePV )
			 				{
			 					rpgmodel = liveModelSupport.waitForCurrentModel();	                    
						    }						
						}	
			 			
			 		}
			 		
			 		// The editor's location type overrides the container type: 0 gives MEMBER, 1
			 		// gives PROJECT-MEMBER, and any other value keeps FILE.
			 		int locationType = ((LPEXEditorResource)resources[i]).getLocationType();
			 		
			 		// 0 = member, 1 = project member
			 		if (locationType == 0)
			 		{
			 			srcContainerType = "MEMBER";
			 		}
			 		else if (locationType == 1)
			 		{
			 			srcContainerType = "PROJECT-MEMBER";
			 			iSeriesProject = iFile.getProject();
			 		}
				}
				else
				{
				 	// Any other SourceContainerResource type ends populate at once. It returns the
				 	// messages gathered so far and skips all later phases for every resource.
				 	return messages;
				}
				
				if (monitor != null)
		    	{
					// Progress shows the resource path, and each accepted resource then counts as
					// one unit of work.
					monitor.subTask(resources[i].getAbsolutePath());   
		    	}
				
				// The container is created and added to the artifacts before verification, so a
				// source whose model cannot be built still appears in the model.
				srcContainers[i] = _mainModel.createSourceContainer(_appModel,
																   resources[i].getName(),
																   srcContainerType,
																   "RPG", //$NON-NLS-1$
																   resources[i].getLocation());
				srcContainers[i].setSourceType(resources[i].getType());
				srcContainers[i].setVersion(resources[i].getVersion());
				
				_appModel.getArtifacts().add(srcContainers[i]);
				                  
				if (usePV)
				{
					// Run the verifier
					pvModels[i] = doVerification(iFile, resources[i]);
				}
				else
				{
					// no verification, use live model
					if (rpgmodel != null)
					{
						// Generate a PV-compatible XMLLite model from the live rpgmodel
						pvModels[i] = generateModel(rpgmodel);
					}
					else
					{
						//there's a problem - we shouldn't be here if usePV is false and rpgmodel is null
		        		ISeriesModelRuntimeProxy.getInstance().logError("ILE RPG collector: not using pv and rpgmodel is null " + resources[i]); //$NON-NLS-1$
					}
				}
				
				// A null model yields one IAMC1002 message for this container. Collection carries
				// on, and later phases skip this index because they test pvModels[i].
				if (pvModels[i] == null)
				{
					String msgText = NLS.bind(QSYSModelMessages.MSG_UNABLE_TO_GENERATE_ILE_RPG_SRC_INFO, srcContainers[i].getName());  
					String msgDetails = QSYSModelMessages.MSG_UNABLE_TO_GENERATE_ILE_RPG_SRC_INFO_DETAILS;
					messages.add( new SimpleSystemMessage("com.ibm.etools.iseries.application.model", //$NON-NLS-1$
				         												"IAMC1002", //$NON-NLS-1$
				         												4,
				                                  						msgText,
				                                  						msgDetails));
				}
				else
				{							
			        // Resolves the copy members for this source and records whether its verifier
			        // output reports the IF directive; that flag later decides whether an included
			        // source gets a second pass.
			        copyMemberSourceContainerArray[i] = populateCopyMemberSourceContainers(pvModels[i],
				        					    										   srcContainers[i],
				        					    										   CollectorHelper.getISeriesConnection(resources[i]),
				        					    										   processedSourceContainers,
				        					    										   iSeriesProject);
					srcContainerUsesIFDirective[i] = usesIFDirective(pvModels[i]); 	
				}
				
				if (monitor != null)
				{
					monitor.worked(1);
				}				
			}	
		}
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: done verifying and populating source containers"); //$NON-NLS-1$
		
		// The copy-member phase filled the set. Clearing it lets the block phase reuse the set to
		// mean containers whose blocks already exist.
		processedSourceContainers.clear();
		
		//populate Callable Blocks for PV Source Containers
		for (int i=0; i < resources.length; i++)
		{
			isCancelled(monitor);
			// First pass covers containers not flagged external, the flag that copy-member
			// processing sets on included sources; flagged containers are left to the pass below.
			if (srcContainers[i] != null && !srcContainers[i].isExternal() && pvModels[i] != null)
			{
				populateCallableBocks(pvModels[i],
									  srcContainers,
									  copyMemberSourceContainerArray[i],
        					    	  srcContainers[i],
        					    	  processedSourceContainers);
			}
		}
		
		
		//In case an include file was actually invoked by the user
		//populate callable blocks
		for (int i=0; i < resources.length; i++)
		{
			isCancelled(monitor);
			// A selected source that is also flagged as included gets its own blocks only when its
			// verifier output used the IF directive. Removing it from the set first makes
			// populateCallableBocks treat it as unprocessed.
			if (srcContainers[i] != null && srcContainers[i].isExternal() && pvModels[i] != null)
			{
				if (srcContainerUsesIFDirective[i])
				{
					processedSourceContainers.remove(srcContainers[i]);
					populateCallableBocks(pvModels[i],
										  srcContainers,
										  copyMemberSourceContainerArray[i],
        					    	      srcContainers[i],
        					    	      processedSourceContainers);
				}
			}					
		}		
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: done populating callable blocks"); //$NON-NLS-1$	
		
		
		// Cleared again so the relationship phase starts with no container marked.
		processedSourceContainers.clear();
		
		// Populate relationships for user selected sources
		for (int i=0; i < resources.length; i++)
		{
			isCancelled(monitor);
			if (srcContainers[i] != null && !srcContainers[i].isExternal() && pvModels[i] != null)
			{
				// A fresh queue for each processed resource collects bound calls whose target was
				// not found; populateFinal retries them.
				_unresolvedBoundCallsFromProcedure[i] = new ArrayList();	
				populateRelationships(srcContainers,
									  srcContainers[i],
									  pvModels[i],
									  copyMemberSourceContainerArray[i],
        			    			  processedSourceContainers,
        			    			  _unresolvedBoundCallsFromProcedure[i]);
			}			
		}				
		
		//In case an include file was actually invoked by the user
		//populate relationship information
		for (int i=0; i < resources.length; i++)
		{
			isCancelled(monitor);
			if (srcContainers[i] != null && srcContainers[i].isExternal() && pvModels[i] != null)
			{
				if (srcContainerUsesIFDirective[i])
				{
					_unresolvedBoundCallsFromProcedure2[i] = new ArrayList();
					// Removed so relationships inside this source are not skipped as already
					// handled.
					processedSourceContainers.remove(srcContainers[i]);
					populateRelationships(srcContainers,
										  srcContainers[i],
										  pvModels[i],
										  copyMemberSourceContainerArray[i],
        			    				  processedSourceContainers,
        			    			      _unresolvedBoundCallsFromProcedure2[i]);
				}
			}					
		}

		for (int i=0; i< srcContainers.length; i++)
		{
			if (srcContainers[i] != null)
			{
				// The relationship passes read isExternal to choose whether duplicates are
				// allowed, so the flags are cleared only after both passes.
				srcContainers[i].setExternal(false); //reset directive generated ones
			}
		}
		
		for (int i=0; i< resources.length; i++)
		{
			// Runs for every index; buildProgramCallList returns at once when the model is null,
			// which covers skipped and failed resources.
			buildProgramCallList(resources[i],
								 srcContainers[i],
								 pvModels[i],
								 copyMemberSourceContainerArray[i],
								 processedSourceContainers);
		}
		ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: done populating relationships"); //$NON-NLS-1$	
		
		return messages;
	}
	
	/**
	 * Creates invokes relationships for one source's model in three sections: main-procedure
	 * subroutines, subprocedure subroutines, then bound procedures. Each target block is looked up
	 * in the container named by its begin srcid. Each XREF_REF reference is attributed to the
	 * innermost block around its line, using refline in the main source or reflineactualsrc in a
	 * copy member. Bound calls whose target cannot be found are appended to unresolvedBoundCalls,
	 * and at the end the container and its copy members are marked processed.
	 */
	private void populateRelationships(SourceContainer[] srcContainers,
									   SourceContainer container, 
				    	     		   XmlLite xmlLite,
				    	     		   HashMap<Integer, CopyMemberContainer> copyMemberSourceContainers,
				    	     		   HashSet<SourceContainer> processedSourceContainers,
				    	     		   List unresolvedBoundCalls)
	{
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier"); //$NON-NLS-1$
		// Filled by the subprocedure section with each procedure name and its begin srcid. The
		// bound-procedure section reads it, so the sections must run in this order.
		Hashtable<String, Integer> subProcsSrcIdsTable = new Hashtable<String, Integer>();
		
		// Returning here also leaves the container unmarked in the processed set.
		if (elementTop == null)
		{
			return;
		}
		
		// Populate main procedure references
		XmlLiteElement elementMainProc = elementTop.getChildElement("main_procedure"); //$NON-NLS-1$
		if (elementMainProc != null)
		{
			XmlLiteElement[] elementSubrs = elementMainProc.getChildElements("subr"); //$NON-NLS-1$
			int numofsubrs = elementSubrs.length;
			for (int i = 0; i < numofsubrs; i++)
			{
				// srcidbegsr 0 means the subroutine begins in this container; any other value is a
				// copy-member key.
				int iTargetId = Integer.parseInt(elementSubrs[i].getAttribute("srcidbegsr").getValue()); //$NON-NLS-1$	
				String nameSubr = elementSubrs[i].getAttribute("name").getValue();				 //$NON-NLS-1$
				XmlLiteElement[] elementRef = elementSubrs[i].getChildElements("references");
				
				// Skip subroutines with no references
				// Don't skip *INZSR & *PSSR because otherwise the main entry point wouldn't be marked as an "invokes" caller.
				if (elementRef.length > 1 ||  nameSubr.equals("*INZSR") || nameSubr.equals("*PSSR"))	 //$NON-NLS-1$
				{
					CallableBlock targetBlock = null;
					List callableBlocks = null;
					SourceContainer targetContainer = container;
					if (iTargetId != 0)
					{
						// A nonzero id must have a copy-member entry, because the lookup result is
						// dereferenced without a check.
						targetContainer = ((CopyMemberContainer) copyMemberSourceContainers.get(iTargetId)).sourceContainer;
					}
					callableBlocks = targetContainer.getCallableblocks();
					// findCallableBlock compares names with equalsIgnoreCase, so the case of the
					// subroutine name does not matter here.
					targetBlock = findCallableBlock(nameSubr, callableBlocks);
					
					if (targetBlock != null)
					{	
						for (int j = 0; j < elementRef.length; j++)
						{	
							XmlLiteAttribute refType = elementRef[j].getAttribute("reftype"); //$NON-NLS-1$
							String refTypeValue = refType.getValue();
							if (refTypeValue.equalsIgnoreCase("XREF_REF")) //$NON-NLS-1$
							{
								XmlLiteAttribute srcId = elementRef[j].getAttribute("srcid"); //$NON-NLS-1$
								XmlLiteAttribute refLine = elementRef[j].getAttribute("refline");	 //$NON-NLS-1$
								if (srcId != null && refLine != null)
								{
									int iSrcId = Integer.parseInt(srcId.getValue());	
									int line = 0;
									callableBlocks = null;
									// A reference is skipped only when both the referencing and
									// the target containers are already processed. For example,
									// selected sources A and B both include copy member C, which
									// holds subroutine S. A's pass marks A and C processed. In B's
									// pass, calls from B to S are still linked, but calls made
									// inside C to S are skipped because A's pass already linked
									// them.
									if (iSrcId == 0 && (!(processedSourceContainers.contains(container) && processedSourceContainers.contains(targetContainer))))
									{
										callableBlocks = container.getCallableblocks();
										line = Integer.parseInt(refLine.getValue());
										// Duplicates are allowed only when the including container
										// is not flagged external.
										findSourceAndPopulateRelationship(targetBlock, callableBlocks, line, !container.isExternal());
									}
									else if (copyMemberSourceContainers.get(iSrcId) != null && (!(processedSourceContainers.contains(((CopyMemberContainer) copyMemberSourceContainers.get(iSrcId)).sourceContainer) && processedSourceContainers.contains(targetContainer))))
									{								
										// Copy-member references use the line inside the member
										// and the member's own block list, then climb the include
										// chain when no block contains that line.
										XmlLiteAttribute reflineActualSrc = elementRef[j].getAttribute("reflineactualsrc"); //$NON-NLS-1$
										if (reflineActualSrc != null)
										{
											line = Integer.parseInt(reflineActualSrc.getValue());
											callableBlocks = ((CopyMemberContainer) copyMemberSourceContainers.get(iSrcId)).callableBlocks;
											findCopyMemberSourceAndPopulateRelationship(srcContainers,
													                                    container,
													                                    copyMemberSourceContainers,
													                                    targetBlock,
													                                    callableBlocks,
													                                    iSrcId,
													                                    line);
										}
									}	
									
								}
							}
						}	
					
						// These two subroutines get an implicit invokes link from the main entry
						// point, placed at the entry point's start line.
						if (nameSubr.equals("*INZSR") || nameSubr.equals("*PSSR")) //$NON-NLS-1$
						{
							RPGMainEntryPoint mep = CollectorHelper.findRPGMainEntryPoint(container);
							if (mep != null)
							{
								CollectorHelper.createInvokesRelationShip(_mainModel,_appModel,mep,targetBlock,mep.getStartPosition(),"invokes","implicit"); //$NON-NLS-1$
							}
						}
					}	
				}	
			}
		}	
		
		// Populate subprocedure references
		XmlLiteElement elementAllSubProcs = elementTop.getChildElement("sub_procedures"); //$NON-NLS-1$
		if (elementAllSubProcs != null)
		{
			XmlLiteElement[] elementSubProcs = elementAllSubProcs.getChildElements("procedure"); //$NON-NLS-1$
			int numofsubprocs = elementSubProcs.length;
			for (int i = 0; i < numofsubprocs; i++)
			{
				XmlLiteElement[] elementRef = null;
				
				// The procedure's begin srcid is stored under its name for the bound-procedure
				// section; iTargetId is then reused for each subroutine.
				int iTargetId = Integer.parseInt(elementSubProcs[i].getAttribute("srcidbegin").getValue()); //$NON-NLS-1$		
				String nameProc = getProcedureName(elementSubProcs[i]);
				subProcsSrcIdsTable.put(nameProc,new Integer(iTargetId));
				XmlLiteElement[] elementSubrs = elementSubProcs[i].getChildElements("subr"); //$NON-NLS-1$
				int numofsubrs = elementSubrs.length;

				String nameSubr = null;

				// Process procedure subroutines
				for (int m = 0; m < numofsubrs; m++)
				{
					iTargetId = Integer.parseInt(elementSubrs[m].getAttribute("srcidbegsr").getValue()); //$NON-NLS-1$	
					nameSubr = elementSubrs[m].getAttribute("name").getValue();	 //$NON-NLS-1$
					elementRef = elementSubrs[m].getChildElements("references"); //$NON-NLS-1$
					
					// Unlike in the main procedure, no subroutine with a single reference is kept
					// here, *INZSR and *PSSR included.
					if (elementRef.length > 1)
					{
						CallableBlock targetBlock = null;
						List callableBlocks = null;
						SourceContainer targetContainer = container;
						if (iTargetId != 0)
						{
							targetContainer = ((CopyMemberContainer) copyMemberSourceContainers.get(iTargetId)).sourceContainer;
						}
						callableBlocks = targetContainer.getCallableblocks();
						// Subprocedure subroutines are named SUBR(PROC) when they are created, so
						// the lookup builds the same key: CALC inside GETTOTAL is looked up as
						// CALC(GETTOTAL).
						targetBlock = findCallableBlock(nameSubr + '(' + nameProc + ')', callableBlocks);
						
						if (targetBlock != null)
						{
							for (int j = 0; j < elementRef.length; j++)
							{	
								String refTypeValue = elementRef[j].getAttribute("reftype").getValue(); //$NON-NLS-1$
	
								if (refTypeValue.equalsIgnoreCase("XREF_REF")) //$NON-NLS-1$
								{
									XmlLiteAttribute srcId = elementRef[j].getAttribute("srcid"); //$NON-NLS-1$
									XmlLiteAttribute refLine = elementRef[j].getAttribute("refline");	 //$NON-NLS-1$
									if (srcId != null && refLine != null)
									{
										int iSrcId = Integer.parseInt(srcId.getValue());	
										int line = 0;
										callableBlocks = null;
										if (iSrcId == 0 && (!(processedSourceContainers.contains(container) && processedSourceContainers.contains(targetContainer))))
										{
											callableBlocks = container.getCallableblocks();
											line = Integer.parseInt(refLine.getValue());
											findSourceAndPopulateRelationship(targetBlock, callableBlocks, line, !container.isExternal());
										}
										else if (copyMemberSourceContainers.get(iSrcId) != null && (!(processedSourceContainers.contains(((CopyMemberContainer) copyMemberSourceContainers.get(iSrcId)).sourceContainer) && processedSourceContainers.contains(targetContainer))))
										{								
											XmlLiteAttribute reflineActualSrc = elementRef[j].getAttribute("reflineactualsrc"); //$NON-NLS-1$
											if (reflineActualSrc != null)
											{
												line = Integer.parseInt(reflineActualSrc.getValue());
												callableBlocks = ((CopyMemberContainer) copyMemberSourceContainers.get(iSrcId)).callableBlocks;
												findCopyMemberSourceAndPopulateRelationship(srcContainers,
								                                    						container,
								                                    						copyMemberSourceContainers,
								                                    						targetBlock,
								                                    						callableBlocks,
								                                    						iSrcId,
								                                    						line);
											}
										}								
										
									}
	
								}
	
							}			
						}
					}	
				}
			}
		}	
		
		// Populate bound procedures references
		XmlLiteElement elementBoundProcs = elementTop.getChildElement("bound_procedures"); //$NON-NLS-1$
		if (elementBoundProcs != null)
		{
			XmlLiteElement[] elementSubProcs = elementBoundProcs.getChildElements("procedure"); //$NON-NLS-1$
			int numofsubprocs = elementSubProcs.length;
	
			String nameProc = null;
			String nameProcOrg = null;
			for (int i = 0; i < numofsubprocs; i++)
			{
				XmlLiteAttribute calleeElem = elementSubProcs[i].getAttribute("callee"); //$NON-NLS-1$
				int iTargetId = 0;
				// Placeholder used when the procedure has no callee attribute; references for it
				// are never queued as unresolved.
				nameProc = "**UNDEF**";
				nameProcOrg = nameProc;
				if (calleeElem != null)
				{
					// Get the procedure name for which this is a call
					nameProc = calleeElem.getValueUnEscaped();
		
					// nameProcOrg gets a real name only when the callee is wrapped in single
					// quotes. An unquoted callee leaves it at the placeholder, so that call is not
					// queued for later resolution.
					if (nameProc.charAt(0) == '\'' && nameProc.charAt(nameProc.length() - 1) == '\'')
					{
						nameProcOrg = nameProc.substring(1, nameProc.length() - 1);
					}
		
					// Search for a match in the program, retrying without the enclosing quotes
		
					if (subProcsSrcIdsTable.containsKey(nameProc))
					{
						iTargetId = ((Integer) subProcsSrcIdsTable.get(nameProc)).intValue();
					}
					else if (nameProc.charAt(0) == '\'' && nameProc.charAt(nameProc.length() - 1) == '\'')
					{
						// Second lookup without the quotes: 'GETTOTAL' becomes GETTOTAL, which
						// matches the key stored from getProcedureName, since that method strips
						// quotes.
						nameProc = nameProc.substring(1, nameProc.length() - 1);
						if (subProcsSrcIdsTable.containsKey(nameProc))
						{
							iTargetId = ((Integer) subProcsSrcIdsTable.get(nameProc)).intValue();
						}
					}		
				}		
				
				XmlLiteElement[] elementRef = elementSubProcs[i].getChildElements("references"); //$NON-NLS-1$
	
				CallableBlock targetBlock = null;
				List callableBlocks = null;
				SourceContainer targetContainer = container;		
				// A procedure missing from the table keeps id 0 and is looked up in this
				// container; a procedure defined elsewhere yields a null target.
				if (iTargetId != 0)
				{
					targetContainer = ((CopyMemberContainer) copyMemberSourceContainers.get(iTargetId)).sourceContainer;
				}
				callableBlocks = targetContainer.getCallableblocks();
				targetBlock = findCallableBlock(nameProc, callableBlocks);
				
				for (int j = 0; j < elementRef.length; j++)
				{
					XmlLiteAttribute refType = elementRef[j].getAttribute("reftype"); //$NON-NLS-1$
					String refTypeValue = refType.getValue();
	
					if (refTypeValue.equalsIgnoreCase("XREF_REF")) //$NON-NLS-1$
					{
						// Identify the callable block from which this reference originated, and populate a relationship
						XmlLiteAttribute srcId = elementRef[j].getAttribute("srcid"); //$NON-NLS-1$
						XmlLiteAttribute refLine = elementRef[j].getAttribute("refline");	 //$NON-NLS-1$
						if (srcId != null && refLine != null)
						{
							int iSrcId = Integer.parseInt(srcId.getValue());
							int line = 0;
							callableBlocks = null;
							if (iSrcId == 0 && (!(processedSourceContainers.contains(container) && processedSourceContainers.contains(targetContainer))))
							{
								callableBlocks = container.getCallableblocks();					
								line = Integer.parseInt(refLine.getValue());
								// Without a target block no relationship is created here, but the
								// call may still be queued below.
								if (targetBlock != null)
								{
									findSourceAndPopulateRelationship(targetBlock, callableBlocks, line, !container.isExternal());
								}
							}
							else if (copyMemberSourceContainers.get(iSrcId) != null && (!(processedSourceContainers.contains(((CopyMemberContainer) copyMemberSourceContainers.get(iSrcId)).sourceContainer) && processedSourceContainers.contains(targetContainer))))
							{								
								XmlLiteAttribute reflineActualSrc = elementRef[j].getAttribute("reflineactualsrc"); //$NON-NLS-1$
								if (reflineActualSrc != null)
								{
									line = Integer.parseInt(reflineActualSrc.getValue());
									callableBlocks = ((CopyMemberContainer) copyMemberSourceContainers.get(iSrcId)).callableBlocks;
									if (targetBlock != null)
									{
										findCopyMemberSourceAndPopulateRelationship(srcContainers,
								                                    				container,
								                                    				copyMemberSourceContainers,
								                                    				targetBlock,
								                                    				callableBlocks,
								                                    				iSrcId,
								                                    				line);
									}
								}
							}
									
							
							// If we found the call but couldn't add the relationship, because the called bound procedure wasn't found, then add
		                    // it to the list in order to try again later 
							if (targetBlock == null && !nameProcOrg.equals("**UNDEF**"))
							{
								// Queues the call with the innermost block around the reference
								// line as the invoker, searched in whichever block list the
								// branches above selected; populateFinal retries it against
								// binaries and other sources.
								CallableBlock source = findSourceCallableBlock(callableBlocks,line);
								if (source != null)
								{
									unresolvedBoundCalls.add(new BoundCallableBlockCallInfo(nameProcOrg,line,source));
								}	
							}
						}
		
					}
		
				}
		
			}
		}		
		
        // Marking comes last so the skip tests above see the set as it stood before this source.
        processedSourceContainers.add(container);
        
        markAsProcessed(processedSourceContainers,copyMemberSourceContainers);
        
        ISeriesModelRuntimeProxy.getInstance().logInfo("ILE RPG collector: finished populating relationships for " + container.getLocation()); //$NON-NLS-1$
        
		return;
	}
	    
    private void findCopyMemberSourceAndPopulateRelationship(SourceContainer[] srcContainers,
    		                                                 SourceContainer container, 
    		                                                 HashMap<Integer, CopyMemberContainer> copyMemberSourceContainers, 
    		                                                 CallableBlock targetBlock,
                                                             List callableBlocks,
                                                             int iSrcId,
                                                             int line)
    {
    	boolean populated = false;
    	int currentSrcId = iSrcId;
    
    	while (!populated && currentSrcId != -1)
    	{	
    		populated = findSourceAndPopulateRelationship(targetBlock, callableBlocks, line, !container.isExternal());
			if (!populated)
			{
				if (currentSrcId != 0)
				{
					CopyMemberContainer copyMemberContainer  = ((CopyMemberContainer) copyMemberSourceContainers.get(currentSrcId));
					
					// The climb continues only past members the user selected; an unselected
					// member ends the search without a link.
					if (!isUserSelectedSource(srcContainers,copyMemberContainer.sourceContainer))
		               	break;

				    line = copyMemberContainer.lineno;
				    currentSrcId = copyMemberContainer.srcId;
				    

			    	// Id 0 switches to the main container's own block list, since the main source
			    	// has no map entry.
			    	if (currentSrcId == 0)
			    	{
			    		callableBlocks = container.getCallableblocks();
			    	}
			    	else
			    	{
					    callableBlocks = ((CopyMemberContainer) copyMemberSourceContainers.get(currentSrcId)).callableBlocks;
			    	}
			    	
				    
					
				}
				else
				{
					// The main source was searched without a match, so the loop ends.
					currentSrcId = -1;
				}
			}
    	}
    }

    /**
     * Finds the innermost block around a line in a copy member, climbing the include chain the
     * same way as findCopyMemberSourceAndPopulateRelationship, but it returns the block instead of
     * linking it. It returns null when the starting member or any copy member reached while
     * climbing is flagged external; the main source is searched without that check.
     */
    private CallableBlock findCopyMemberSourceCallableBlock(SourceContainer container, 
            HashMap<Integer, CopyMemberContainer> copyMemberSourceContainers, 
            int srcId,
            int line)
    {
    	if (((CopyMemberContainer) copyMemberSourceContainers.get(srcId)).sourceContainer.isExternal())
    	{
    		return null;
    	}
    	
		CallableBlock block = null;		
		int currentSrcId = srcId;
		List callableBlocks = ((CopyMemberContainer) copyMemberSourceContainers.get(srcId)).callableBlocks;
				
    	while (block == null && currentSrcId != -1)
    	{
    		// A line of 0 skips the search and moves straight to the including directive.
    		if (callableBlocks != null && line != 0)
    		{
    			block = findSourceCallableBlock(callableBlocks, line);
    		}
			if (block == null)
			{
				if (currentSrcId != 0)
				{
				    line =  ((CopyMemberContainer) copyMemberSourceContainers.get(currentSrcId)).lineno;
				    currentSrcId = ((CopyMemberContainer) copyMemberSourceContainers.get(currentSrcId)).srcId;
			    	if (currentSrcId == 0)
			    	{
			    		callableBlocks = container.getCallableblocks();
			    		// continue skips the external check and the list lookup, because id 0 has
			    		// no map entry.
			    		continue;
			    	}
			    	else
			    	{
				    	if (((CopyMemberContainer) copyMemberSourceContainers.get(currentSrcId)).sourceContainer.isExternal())
				    	{
				    		return null;
				    	}
			    	}
				    
					callableBlocks = ((CopyMemberContainer) copyMemberSourceContainers.get(currentSrcId)).callableBlocks;		
				}
				else
				{
					currentSrcId = -1;
				}
			}
    	}
    	
    	return block;
    }	
	
	/**
	 * Returns the first block whose name equals the given name ignoring case, or null for a null
	 * list or when nothing matches.
	 */
	private CallableBlock findCallableBlock(String name,
			                                List callableBlocks)
	{
		CallableBlock targetBlock = null;

		if (callableBlocks != null)
		{
			for (int k = 0; targetBlock == null && k < callableBlocks.size(); k++)
			{
				CallableBlock currentBlock = (CallableBlock) callableBlocks.get(k);
			    if (currentBlock.getName().equalsIgnoreCase(name))
			    {
			    	targetBlock = currentBlock;
			    }
			}
		}
		
		return targetBlock;
	}
	
	/**
	 * Creates an invokes link, with type and subtype both invokes, from the innermost block around
	 * line to targetBlock and returns true. It returns false without changing anything when the
	 * list is null, the line is 0 or no block contains the line.
	 */
	private boolean findSourceAndPopulateRelationship(CallableBlock targetBlock,
		                                             List callableBlocks, 
		                                             int line,
		                                             boolean allowDuplicates)
	{		           	    	
		if (callableBlocks == null || line == 0)
		{
			return false;
		}
		CallableBlock sourceBlock = findSourceCallableBlock(callableBlocks, line);
		if (sourceBlock != null)
		{
			CollectorHelper.createInvokesRelationShip(_mainModel,
					                                 _appModel,
					                                 sourceBlock,
					                                 targetBlock,
					                                 line,
					                                 "invokes",
					                                 "invokes",
					                                 allowDuplicates);
			return true;
		}
		return false;		                                    			                              
	}
	
	private CallableBlock findSourceCallableBlock(List callableBlocks, 
			                                      int line)
	{
		CallableBlock sourceBlock = null;
		
		for(int k = 0; k < callableBlocks.size(); k++)
		{
			CallableBlock currentBlock = (CallableBlock) callableBlocks.get(k);
	    	if (line >= currentBlock.getStartPosition() &&
       	    	(line < currentBlock.getEndPosition() || currentBlock.getEndPosition() == -1 ))
	    	{
	    		if (sourceBlock == null)
	    		{
	    			sourceBlock = currentBlock;
	    		}
	    		else
	    		{
	    	    	if (line - currentBlock.getStartPosition() <
	    	    	    line - sourceBlock.getStartPosition())
	    	    	{
	    	    		sourceBlock = currentBlock;
	    	    	}
	    		}		    		
	    	}
		}  	    
		
		return sourceBlock;		
	}
	
	/**
	 * Creates callable blocks from one source's model: main-procedure subroutines, subprocedures,
	 * their subroutines, and finally a main entry point. Each block goes to the container named by
	 * its begin srcid, but only when that container is user-selected. Blocks in copy members are
	 * also added to that member's list for later line lookups. Returns the same model after
	 * marking the source and its copy members processed.
	 */
	private XmlLite populateCallableBocks(XmlLite xmlLite,
										  SourceContainer[] srcContainers, 
					                      HashMap<Integer, CopyMemberContainer> copyMemberSourceContainers,
					    	     		  SourceContainer srcContainer,
					    	     		  HashSet<SourceContainer> processedSourceContainers)
	{
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier"); //$NON-NLS-1$
		if (elementTop == null)
		{
			return xmlLite;
		}
		
		// Get Subroutine declarations from main procedure
		XmlLiteElement elementMainProc = elementTop.getChildElement("main_procedure"); //$NON-NLS-1$
		int startLineNumTopMost = -1;
		CallableBlock block = null;
		if (elementMainProc != null)
		{
			XmlLiteElement[] elementSubrs = elementMainProc.getChildElements("subr"); //$NON-NLS-1$
			int numofsubrs = elementSubrs.length;
			for (int i = 0; i < numofsubrs; i++)
			{
				int srcid = Integer.parseInt(elementSubrs[i].getAttribute("srcidbegsr").getValue()); //$NON-NLS-1$	
				int endsrcid = Integer.parseInt(elementSubrs[i].getAttribute("srcidendsr").getValue()); //$NON-NLS-1$	
				String nameSubr = elementSubrs[i].getAttribute("name").getValue();				 //$NON-NLS-1$
				int line = Integer.parseInt(elementSubrs[i].getAttribute("linenobegsr").getValue()); //$NON-NLS-1$
				// The end line is known only when the subroutine ends in the same source it begins
				// in; otherwise -1 leaves the block open-ended.
				int endline = -1;
				if (srcid == endsrcid)
				{
					endline = Integer.parseInt(elementSubrs[i].getAttribute("linenoendsr").getValue()); //$NON-NLS-1$	
				}
				
				SourceContainer source = srcContainer;
				if (srcid != 0)
				{
					CopyMemberContainer container = copyMemberSourceContainers.get(new Integer(srcid));
					source = ((CopyMemberContainer)copyMemberSourceContainers.get(new Integer(srcid))).sourceContainer;
				}
				
				// Blocks are created only in selected containers, so copy members the user did not
				// select get none.
				if (isUserSelectedSource(srcContainers,source))
				{
					// A fresh block is appended directly only when the including source is not
					// external and the target container has not been processed by an earlier
					// source; otherwise the factory overload that takes the container is used.
					RPGSubroutine subroutine	= populateRPGSubroutine(source,
																	    line,
																		nameSubr,
																		endline,
																		!srcContainer.isExternal() && !processedSourceContainers.contains(source));
				
					if (subroutine != null && srcid != 0)
					{
						((CopyMemberContainer)copyMemberSourceContainers.get(srcid)).callableBlocks.add(subroutine);
					}
				}
				// Tracks the earliest block start in the main source, which bounds the main entry
				// point below.
				if (srcid == 0)   
				{
					if (startLineNumTopMost == -1 || line <  startLineNumTopMost)
					{
						startLineNumTopMost = line;
					}
				}
			}
		}
		
		// Get Subroutine declarations from subprocedures
		XmlLiteElement elementAllSubProcs = elementTop.getChildElement("sub_procedures"); //$NON-NLS-1$
		if (elementAllSubProcs != null)
		{
			XmlLiteElement[] elementSubProcs = elementAllSubProcs.getChildElements("procedure"); //$NON-NLS-1$
	
			int numofsubprocs = elementSubProcs.length;
	
			for (int i = 0; i < numofsubprocs; i++)
			{			
				String nameProc = getProcedureName(elementSubProcs[i]);
				int srcid = Integer.parseInt(elementSubProcs[i].getAttribute("srcidbegin").getValue()); //$NON-NLS-1$		
				int endsrcid = Integer.parseInt(elementSubProcs[i].getAttribute("srcidend").getValue()); //$NON-NLS-1$		
				int lineB = Integer.parseInt(elementSubProcs[i].getAttribute("linenoactualsrcbegin").getValue());				 //$NON-NLS-1$
				int lineE = -1;
				if (srcid == endsrcid)
				{
					lineE = Integer.parseInt(elementSubProcs[i].getAttribute("linenoactualsrcend").getValue());				 //$NON-NLS-1$
				}
				
				boolean exported = false;
				XmlLiteAttribute exportedElem = elementSubProcs[i].getAttribute("export"); //$NON-NLS-1$
				if (exportedElem != null && exportedElem.getValue().equals("yes"))				 //$NON-NLS-1$
				{
			exported = true;
				}
				
				SourceContainer source = srcContainer;
				if (srcid != 0)
				{
					source = ((CopyMemberContainer)copyMemberSourceContainers.get(srcid)).sourceContainer;
				}
				
				
				if (isUserSelectedSource(srcContainers,source))
				{			
					RPGSubprocedure subprocedure = populateRPGSubprocedure(source,
																		   lineB,
																		   lineE,
								                                           nameProc,
								                                           exported,
								                                           !srcContainer.isExternal() && !processedSourceContainers.contains(source));
					
					if (subprocedure != null && srcid != 0)
				    {
				    	((CopyMemberContainer) copyMemberSourceContainers.get(srcid)).callableBlocks.add(subprocedure);
				    }		
				}
				
				if (srcid == 0)   
				{
					if (startLineNumTopMost == -1 || lineB <  startLineNumTopMost)
					{
						startLineNumTopMost = lineB;
					}
				}
				
				XmlLiteElement[] elementSubrs = elementSubProcs[i].getChildElements("subr"); //$NON-NLS-1$
	
				int numofsubrs = elementSubrs.length;
	
				for (int j = 0; j < numofsubrs; j++)
				{
					srcid = Integer.parseInt(elementSubrs[j].getAttribute("srcidbegsr").getValue()); //$NON-NLS-1$	
					endsrcid = Integer.parseInt(elementSubrs[j].getAttribute("srcidendsr").getValue()); //$NON-NLS-1$	
					// Subroutines inside a subprocedure are named SUBR(PROC), so the same
					// subroutine name in two procedures gives two distinct blocks;
					// populateRelationships rebuilds the same key.
					String nameSubr = elementSubrs[j].getAttribute("name").getValue() + '(' + nameProc + ')';	 //$NON-NLS-1$
					int line = Integer.parseInt(elementSubrs[j].getAttribute("linenobegsr").getValue()); //$NON-NLS-1$
					int endline = -1;
					if (srcid == endsrcid)
					{
						endline = Integer.parseInt(elementSubrs[j].getAttribute("linenoendsr").getValue()); //$NON-NLS-1$	
					}
					
					source = srcContainer;
					if (srcid != 0)
					{
						source = ((CopyMemberContainer)copyMemberSourceContainers.get(srcid)).sourceContainer;
					}
					
					if (isUserSelectedSource(srcContainers,source))
					{				
						RPGSubroutine subroutine	= populateRPGSubroutine(source,
																			line,
																			nameSubr,
																			endline,
																			!srcContainer.isExternal() && !processedSourceContainers.contains(source));
					
						if (subroutine != null && srcid != 0)
					    {
					    	((CopyMemberContainer) copyMemberSourceContainers.get(srcid)).callableBlocks.add(subroutine);
					    }				
					}
				}
			}
		}	
		
	    //Create main entry point blocks if we need one
		if (elementMainProc != null && (startLineNumTopMost > 1 || startLineNumTopMost == -1))
        {
    		if (CollectorHelper.findRPGMainEntryPoint(srcContainer) == null)
    		{
		        RPGMainEntryPoint entryPoint = _iSeriesModel.createRPGMainEntryPoint();
			    entryPoint.setType("PROCEDURE"); //$NON-NLS-1$
			    entryPoint.setSubtype("RPG"); //$NON-NLS-1$
			    entryPoint.setExported(true);
		        
		        XmlLiteAttribute typeElem = elementMainProc.getAttribute("type"); //$NON-NLS-1$
		        XmlLiteAttribute calleeElem = elementMainProc.getAttribute("callee"); //$NON-NLS-1$
		        // Named after the callee when the main procedure element has both type and callee
		        // attributes, and otherwise after the container; generated models have no type
		        // attribute.
		        if (typeElem != null && calleeElem != null)
		        {
		    		entryPoint.setName(calleeElem.getValueUnEscaped());	        	
		        }
		        else
		        {
		        	entryPoint.setName(srcContainer.getName());
		        }
		    	entryPoint.setStartPosition(1);
		    	if (startLineNumTopMost > 1)
		    	{
				    entryPoint.setEndPosition(startLineNumTopMost-1);	    		
		    	}
		    	else
		    	{     
		    	    entryPoint.setEndPosition(-1);
		    	}
			    // Appended straight to the source's block list, so it takes part in the
			    // innermost-block search of later passes.
			    srcContainer.getCallableblocks().add(entryPoint);
    		}
        }
	    
        processedSourceContainers.add(srcContainer);
        markAsProcessed(processedSourceContainers,copyMemberSourceContainers);
        
        return xmlLite;
	}
		
	/**
	 * Returns the unescaped callee with one leading and one trailing single quote removed
	 * independently, otherwise the name attribute, otherwise **UNDEF**. For example, 'GETTOTAL'
	 * becomes GETTOTAL.
	 */
	private String getProcedureName(XmlLiteElement element)
	{
		String nameProc = "**UNDEF**"; //$NON-NLS-1$
		XmlLiteAttribute nameProcElem = element.getAttribute("callee"); //$NON-NLS-1$
		if (nameProcElem != null)
		{
			// The callee is read unescaped, while the fallback name attribute is read as it
			// stands.
			nameProc = nameProcElem.getValueUnEscaped();
			StringBuffer buffer = new StringBuffer(nameProc);
			if (buffer.charAt(0) == '\'')
			{
				buffer.deleteCharAt(0);
			}
			if (buffer.charAt(buffer.length()-1) =='\'')
			{
				buffer.deleteCharAt(buffer.length()-1);
			}
			nameProc = buffer.toString();
		}
		else
		{
			nameProcElem = element.getAttribute("name"); //$NON-NLS-1$
			if (nameProcElem != null)
			{
				nameProc = nameProcElem.getValue();
			}
		}
		
		return nameProc;

	}
	
	/**
	 * 
	 * Run the verifier on the resource
	 * 
	 * @param file the file to verify
	 * @param resource the collector resource of the file
	 * 
	 * @return XmlLite xmlLiteModel
	 */
	private XmlLite doVerification(IFile file, 
			                       CollectorResource resource)
	{
		// Runs the verifier and loads the XmlLite it writes. Null means no file, a bad URL, a
		// missing output file or a load error; each case is logged, and the caller reports
		// IAMC1002.
		XmlLite xmlLite = null;
		VerifierRPGILE verifier = null;

		if (file == null)
		{
			QSYSSubSystemPlugin.logError("RPGLECollector  - no iFile specified for populateCallableBlocks"); //$NON-NLS-1$
			return null;
		}

		IBMiConnection connection = CollectorHelper.getISeriesConnection(resource);		
		
		// Editor resources are verified from their open LpexView, and all other resources from the
		// file.
		if (resource instanceof LPEXEditorResource)
		{
		    verifier = new VerifierRPGILE(((LPEXEditorResource)resource).getLPEXView());
		}
		else
		{
		    verifier = new VerifierRPGILE(file);
		}
	    verifier.setIBMiConnection(connection);
	    verifier.setIFile(file);
	    // 2 requests XmlLite output
	    verifier.doVerification(2);						
		
		URL urlOutlineViewName = null;
        // The output location is derived from the same file and the same value 2 that was passed
        // to doVerification.
        IPath parsePath = ISeriesEditorUtilities.getParseFilePath(file,2);					
		if (parsePath.toFile().exists())
		{
			try
			{
				urlOutlineViewName = parsePath.toFile().toURL();
			}			
			catch(MalformedURLException e)
			{
				QSYSSubSystemPlugin.logError("RPGLECollector  - xml file has malformed url " + parsePath.toString(), e); //$NON-NLS-1$
				return null;
			}
			
		    xmlLite = new XmlLite();
		    try
		    {
				xmlLite.load(urlOutlineViewName);
				
                // The output file is deleted after loading unless the logger's debug level is 2 or
                // higher.
                if(RSECorePlugin.getDefault().getLogger().getDebugLevel() < 2) {
    			    parsePath.toFile().delete();
                } 
		    }
		    catch(XmlLiteException ex)
		    {
		    	QSYSSubSystemPlugin.logError("RPGLECollector  - xml file has exception during load", ex); //$NON-NLS-1$
		    	return null;
		    }
		}
		else
		{
			QSYSSubSystemPlugin.logError("RPGLECollector  - xml file does not exist " + parsePath.toString()); //$NON-NLS-1$
			return null;
		}
		
		return xmlLite;
	}
	
	/**
	 * Creates a container for each copy member in the model, keyed by its srcid, plus an includes
	 * relationship from the including source. Returns null when the model has no top element or no
	 * copy_members element. Includers already processed get no new includes link. If A and B both
	 * include C, which includes D, A's pass links A to C and C to D and marks C processed, so B's
	 * pass adds only B to C.
	 */
	private HashMap<Integer, CopyMemberContainer> populateCopyMemberSourceContainers(XmlLite xmlLite, 
												    			    		          SourceContainer container,
												    			    		          IBMiConnection connection,
											         							      HashSet<SourceContainer> processedSourceContainers,
											         							      IProject iSeriesProject)
	{
		HashMap<Integer, CopyMemberContainer> copyMemberContainers = null;
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier"); //$NON-NLS-1$
		if (elementTop == null)
		{
			return null;
		}
	
		XmlLiteElement elementCopyMemberNode = elementTop.getChildElement("copy_members"); //$NON-NLS-1$
		if (elementCopyMemberNode != null)
		{
			XmlLiteElement[] elementCopyMembers = elementCopyMemberNode.getChildElements();
			copyMemberContainers = new HashMap<Integer, CopyMemberContainer>();
			
			for (int i=0;i<elementCopyMembers.length;i++)
			{
				// type, srcid, directivelineno and directivesrcid are read without null checks, so
				// every child element must carry them.
				String typeCopy = elementCopyMembers[i].getAttribute("type").getValue(); //$NON-NLS-1$
				int elementSrcId = Integer.parseInt(elementCopyMembers[i].getAttribute("srcid").getValue()); //$NON-NLS-1$
				int lineno = Integer.parseInt(elementCopyMembers[i].getAttribute("directivelineno").getValue()); //$NON-NLS-1$
				int srcId = Integer.parseInt(elementCopyMembers[i].getAttribute("directivesrcid").getValue()); //$NON-NLS-1$
		     	
				String name = null;
				SourceContainer includes = null;
		    	
		    	// A native member is looked up in the iSeries project first, so a project copy
		    	// becomes a PROJECT-MEMBER container; otherwise a MEMBER container is located as
		    	// LIBRARY/FILE(MEMBER).
		    	if( typeCopy.equals("Native") ) { // /QSYS.LIB object
		    		name = unEscapeName(elementCopyMembers[i].getAttribute("member").getValue().trim());
		     		String libraryName = unEscapeName(elementCopyMembers[i].getAttribute("library").getValue().trim());
		    		String fileName = unEscapeName(elementCopyMembers[i].getAttribute("file").getValue().trim());
		    		
		    		if (iSeriesProject != null)
		    		{
		    			// check if member is part of project
		    			try
		    			{
			    			IFile projectFile = ISeriesProjectUtil.findMemberInISeriesProject(iSeriesProject,libraryName,fileName,name,true);
			    			
			    			if (projectFile != null)
			    			{
			    		        ISeriesProjectMemberResource projectResource = new ISeriesProjectMemberResource(projectFile,connection);
			    				includes = _mainModel.createSourceContainer(_appModel,
			    																	projectResource.getName(),
			    																	"PROJECT-MEMBER",
			    																	"RPG", //$NON-NLS-1$
			    																	projectResource.getLocation());
			    			}
		    			}
		    			catch (CoreException e)
		    			{
		    				ISeriesModelRuntimeProxy.getInstance().logError("RPGLECollector.populateCopyMemberSourceContainers - error finding member in iSeries Project", e);
		    			}
		    		}
		    	    
		    		if (includes == null)
		    		{
		    			includes = _mainModel.createSourceContainer(_appModel,
		    																name,
		    																"MEMBER",
		    																"RPG", //$NON-NLS-1$
		    			                                                    CollectorHelper.getRSEObjectLocation(connection,libraryName + '/' +fileName + '(' + name + ')'));
		    		}
		    	} else if( typeCopy.equals("IFS") ) {		    		
		    		// IFS includes are named by the upper-cased file name without directory or
		    		// extension, so /src/util.inc gives UTIL.
		    		name = elementCopyMembers[i].getAttribute("path").getValue().trim(); //$NON-NLS-1$
		    		
			    	// Remove the path from the name
		    		String baseName = name.substring(name.lastIndexOf('/')+1);

		    		// Remove the extension if given
		    		int index = baseName.lastIndexOf('.');
		    		if( index >= 0 ) {
			    		baseName = baseName.substring(0, index);		    			
		    		}
		    		
		    		includes = _mainModel.createSourceContainer(_appModel, NlsUtil.toUpperCase(baseName), "FILE", "RPG", CollectorHelper.getRSEIFSLocation(connection, name));
		    	}
		    	
		    	// Any other include type leaves includes null and is skipped.
		    	if (includes != null)
		    	{
		    		// Included containers are flagged external, except when the created container
		    		// equals the including one.
		    		if (!includes.equals(container))
		    	    {
		     			includes.setExternal(true);
		    	    }
			    	CopyMemberContainer cpyMbr = new CopyMemberContainer();
			    	cpyMbr.sourceContainer = includes;
			    	cpyMbr.srcId = srcId;
			    	cpyMbr.lineno = lineno;
			    	// Keyed by the member's own srcid; a duplicate srcid replaces the earlier
			    	// entry.
			    	copyMemberContainers.put(elementSrcId,cpyMbr);
			    	
			    	SourceContainer source = container;
			    	// A nested include is attributed to the copy member whose srcid names its
			    	// directive. That member must appear earlier in the list, and a missing entry
			    	// leaves source null.
			    	if (srcId != 0)
			    	{
				     	try
				    	{
				     		source = ((CopyMemberContainer)copyMemberContainers.get(srcId)).sourceContainer;
				     	}
			     		catch (Exception e)
			     		{
			    		    source = null;
			    		}
			    	}
			    	
			    	if (!processedSourceContainers.contains(source))
			    	{
			    		// The includes link records the directive line within the including
			    		// source.
			    		_mainModel.createIncludesRelationship(_appModel,
			    				source,
			    				includes,
			    				lineno,
			    				"includes"); //$NON-NLS-1$
			    	}
		    	}
			}
		}
		
        // The container and its copy members are marked only after all links are made, so a later
        // source that includes the same members skips their inner includes links.
        processedSourceContainers.add(container);
        markAsProcessed(processedSourceContainers,copyMemberContainers);
		
		return copyMemberContainers;
	}

	/**
	 * Turns each program call in the model into ProgramCallEntry objects, one per XREF_REF
	 * reference, and hands them to addProgramCall; populateFinal later passes them on through
	 * populateProgramCalls. Only elements typed program are used, and entries whose calling block
	 * cannot be found are dropped.
	 */
	private void buildProgramCallList(CollectorResource resource,
									  SourceContainer sourceContainer,
									  XmlLite pvModel,
									  HashMap<Integer, CopyMemberContainer> copyMemberSourceContainers,
									  HashSet<SourceContainer> processedSourceContainers)
	{
		if (pvModel == null) return;
		
		XmlLiteElement elementTop = pvModel.getChildElement("rpgleverifier"); //$NON-NLS-1$
		if (elementTop == null) return;
		
		XmlLiteElement programCallList = elementTop.getChildElement("called_programs"); //$NON-NLS-1$
		if (programCallList == null) return;
		
		XmlLiteElement[] programCalls = programCallList.getChildElements("program"); //$NON-NLS-1$
		if (programCalls == null) return;
		
		for (int c = 0; c < programCalls.length; c++)
		{
			XmlLiteAttribute type = programCalls[c].getAttribute("type"); //$NON-NLS-1$
			if (type != null && "program".equals(type.getValue())) //$NON-NLS-1$
			{
				String name = programCalls[c].getAttribute("callee").getValueUnEscaped(); //$NON-NLS-1$
				String library = null;
				boolean pathQualified = true;
				IBMiConnection connection = CollectorHelper.getISeriesConnection(resource);		
				
				XmlLiteAttribute isCalleeVariable = programCalls[c].getAttribute("calleeIsVariable"); //$NON-NLS-1$
				// A callee held in a variable becomes its name in angle brackets, with a
				// non-global scope in parentheses, and gets an empty library. For example, PGMNAME
				// scoped to GETTOTAL gives <PGMNAME(GETTOTAL)>.
				if (isCalleeVariable != null && !isCalleeVariable.getValue().equals("false")) //$NON-NLS-1$
				{
					StringBuffer nameBuffer = new StringBuffer(name);
					XmlLiteAttribute variableScope = programCalls[c].getAttribute("variableScope"); //$NON-NLS-1$
					if (variableScope != null && !variableScope.getValue().equals("global")) //$NON-NLS-1$
					{
						nameBuffer.append('(');
						nameBuffer.append(variableScope.getValue());
						nameBuffer.append(')');
					}
					nameBuffer.insert(0, '<');
					nameBuffer.append('>');
					name = nameBuffer.toString();
					library = ""; //$NON-NLS-1$
				}
				else
				{
			    	StringBuffer nameBuffer = new StringBuffer(name);
			    	
					// A literal callee loses its quotes and is split at the first slash, so
					// 'MYLIB/PGMA' gives library MYLIB and name PGMA, which formatObjectName then
					// formats.
					if (name.charAt(0) == '\'')
			    	{
			    		nameBuffer.deleteCharAt(0);
			    	}
					
					if (nameBuffer.charAt(nameBuffer.length()-1) =='\'')
					{
						nameBuffer.deleteCharAt(nameBuffer.length()-1);
					}
					
					int libraryPos = nameBuffer.indexOf("/"); //$NON-NLS-1$
					if (libraryPos > -1)
					{
						library = nameBuffer.substring(0, libraryPos);
						nameBuffer.delete(0, libraryPos+1);
					}
					
					name = formatObjectName(nameBuffer.toString());
					// An unqualified or *LIBL name is not path-qualified, and its library is
					// resolved on the connection as a *PGM object.
					if (library == null || library.equalsIgnoreCase("*LIBL")) //$NON-NLS-1$
					{
						pathQualified = false;
				    	library = resolveLibraryName(connection, name, "*PGM"); //$NON-NLS-1$
			    	}
				}
		    	
				XmlLiteElement[] references = programCalls[c].getChildElements("references"); //$NON-NLS-1$
				if (references != null)
				{
			    	for (int r = 0; r < references.length; r++)
					{
			    		boolean allowDuplicates = false;
			    		type = references[r].getAttribute("reftype"); //$NON-NLS-1$
			    		if (type != null && "XREF_REF".equals(type.getValue())) //$NON-NLS-1$
						{
				    		ProgramCallEntry pgmCall = new ProgramCallEntry();
				    		pgmCall.setName(name);
				    		pgmCall.setLocation(CollectorHelper.getRSEBinaryLocation(connection,library));
				    		pgmCall.setLineno(Integer.parseInt(references[r].getAttribute("refline").getValue())); //$NON-NLS-1$
				    		pgmCall.setQualifiedPath(pathQualified);
				    		
				    		int srcid = Integer.parseInt(references[r].getAttribute("srcid").getValue()); //$NON-NLS-1$
				    		if (srcid == 0)
				    		{
				    			// A call in the main source takes the innermost block around
				    			// refline in this container.
				    			pgmCall.setSource(findSourceCallableBlock(sourceContainer.getCallableblocks(),pgmCall.getLineno()));
				    		}
				    		else if (copyMemberSourceContainers.get(srcid) != null)
				    		{
				    			XmlLiteAttribute reflineActualSrc = references[r].getAttribute("reflineactualsrc"); //$NON-NLS-1$
				    			if (reflineActualSrc != null)
				    			{
				    				int srcLine = Integer.parseInt(reflineActualSrc.getValue());
			                        CallableBlock source = findCopyMemberSourceCallableBlock(sourceContainer,
			                        		                                                 copyMemberSourceContainers,
			                        		                                                 srcid,
			                        		                                                 srcLine);
			                        pgmCall.setSource(source);
			                        // When the calling block lies in a copy member, the entry uses
			                        // the line within the member; when the block is in this
			                        // container or is missing, duplicates are allowed.
			                        if( source != null && source.getSourceContainer() != sourceContainer ) {
				                        pgmCall.setLineno(srcLine);
			                        } else {
			                        	// we found the program call but we don't have a callable block in the including file.  Allow duplicates
			                        	allowDuplicates = true;
			                        }
				    			}
				    		}
	
				    		// Entries with no calling block are dropped.
				    		if( pgmCall.getSource() != null ) {
				    			addProgramCall(pgmCall, allowDuplicates);
				    		}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Second stage, run after populate on the same instance. It retries each queued bound call
	 * first against binary artifacts and then against source containers, passes the collected
	 * program calls to populateProgramCalls, releases the queues and restores sign-on prompts.
	 * Always returns null. If the queues are null it returns at once and skips the rest.
	 */
	public List populateFinal(ApplicationModel model, CollectorResource[] resources, IProgressMonitor monitor) 
	throws java.lang.InterruptedException
	{
		// Iterate through the list of unresolved bound procedure calls to try resolving them again
		boolean callResolved = false;
		
		if (_unresolvedBoundCallsFromProcedure == null)
		{
			return null;
		}
		
		for (int i=0; i < _unresolvedBoundCallsFromProcedure.length;i++)
		{
			isCancelled(monitor);
			if (_unresolvedBoundCallsFromProcedure[i] != null && _unresolvedBoundCallsFromProcedure[i].size() > 0)
			{
				for (int j=0; j < _unresolvedBoundCallsFromProcedure[i].size();j++)
				{
					BoundCallableBlockCallInfo boundCall = (BoundCallableBlockCallInfo)_unresolvedBoundCallsFromProcedure[i].get(j);
					callResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel,
		                                                                              _appModel,
							    							                          boundCall.getBoundCallableBlockName(),
							                                                          boundCall.getInvokingCallableBlock(), 
							                                                          boundCall.getInvokingElement(),
							                                                          boundCall.getInvokingCallableBlock().getSourceContainer().getLocation());
					// Source containers are searched only when no binary artifact resolved the
					// call.
					if (!callResolved)
					{
						CollectorHelper.resolveRelationshipInSourceContainers(_mainModel,
				                                                              _appModel,
									    							          boundCall.getBoundCallableBlockName(),
									                                          boundCall.getInvokingCallableBlock(), 
									                                          boundCall.getInvokingElement(),
									                                          boundCall.getInvokingCallableBlock().getSourceContainer().getLocation());
					}
				}
			}
		}
		
		// Queue from the included-source pass, resolved the same way but with an extra false
		// argument to both helpers.
		for (int i=0; i < _unresolvedBoundCallsFromProcedure2.length;i++)
		{
			isCancelled(monitor);
			if (_unresolvedBoundCallsFromProcedure2[i] != null && _unresolvedBoundCallsFromProcedure2[i].size() > 0)
			{
				for (int j=0; j < _unresolvedBoundCallsFromProcedure2[i].size();j++)
				{
					BoundCallableBlockCallInfo boundCall = (BoundCallableBlockCallInfo)_unresolvedBoundCallsFromProcedure2[i].get(j);
					callResolved = CollectorHelper.resolveRelationshipInBinaryArtifacts(_mainModel,
		                                                                              _appModel,
							    							                          boundCall.getBoundCallableBlockName(),
							                                                          boundCall.getInvokingCallableBlock(), 
							                                                          boundCall.getInvokingElement(),
							                                                          boundCall.getInvokingCallableBlock().getSourceContainer().getLocation(),
							                                                          false);
					if (!callResolved)
					{
						CollectorHelper.resolveRelationshipInSourceContainers(_mainModel,
				                                                              _appModel,
									    							          boundCall.getBoundCallableBlockName(),
									                                          boundCall.getInvokingCallableBlock(), 
									                                          boundCall.getInvokingElement(),
									                                          boundCall.getInvokingCallableBlock().getSourceContainer().getLocation(),
									                                          false);
					}
				}
			}
		}

		// Program calls gathered by buildProgramCallList are passed on only after the bound calls
		// have been retried.
		populateProgramCalls(_appModel,_mainModel);
		
		// Nulling the queues makes a second populateFinal call return at once.
		_unresolvedBoundCallsFromProcedure = null;
		
		_unresolvedBoundCallsFromProcedure2 = null;

		// Restore the sign-on prompt setting
		restoreSignonPrompts();
		 
		 
		return null;
	}
	
	/**
	 * Creates a subprocedure block. When allowDuplicates is true, a new block is filled in and
	 * appended to the container directly; otherwise the factory overload that takes the container
	 * builds it. An end of -1 leaves the block open-ended.
	 */
	private RPGSubprocedure populateRPGSubprocedure(SourceContainer srcContainer,
													int lineB,
													int lineE,
								                    String nameProc,
								                    boolean exported,
								                    boolean allowDuplicates)
	{
		RPGSubprocedure subprocedureBlock = null;

		if (allowDuplicates)
		{
			subprocedureBlock = _iSeriesModel.createRPGSubprocedure();
			subprocedureBlock.setName(nameProc);
			subprocedureBlock.setStartPosition(lineB);
			subprocedureBlock.setEndPosition(lineE);
			subprocedureBlock.setType("PROCEDURE"); //$NON-NLS-1$
			subprocedureBlock.setSubtype("RPG"); //$NON-NLS-1$
			subprocedureBlock.setExported(exported);
			srcContainer.getCallableblocks().add(subprocedureBlock);
		}
		else
		{
			subprocedureBlock = _iSeriesModel.createRPGSubprocedure(srcContainer,
			                                                    nameProc,
			                                                    lineB,
			                                                    lineE,
			                                                    "PROCEDURE", //$NON-NLS-1$
			                                                    "RPG"); //$NON-NLS-1$
			subprocedureBlock.setExported(exported);
		}		
		
		return subprocedureBlock; 
	}
	
	/**
	 * Creates a subroutine block the same way as populateRPGSubprocedure, typed SUBROUTINE and
	 * without an export flag.
	 */
	private RPGSubroutine populateRPGSubroutine(SourceContainer srcContainer,
							                    int line,
							                    String nameSubr,
							                    int endline,
							                    boolean allowDuplicates)
	{
		RPGSubroutine subroutineBlock = null;

		if (allowDuplicates)
		{
			subroutineBlock = _iSeriesModel.createRPGSubroutine();
			subroutineBlock.setName(nameSubr);
			subroutineBlock.setStartPosition(line);
			subroutineBlock.setEndPosition(endline);
			subroutineBlock.setType("SUBROUTINE"); //$NON-NLS-1$
			subroutineBlock.setSubtype("RPG"); //$NON-NLS-1$
			srcContainer.getCallableblocks().add(subroutineBlock);
		}
		else
		{
			subroutineBlock = _iSeriesModel.createRPGSubroutine(srcContainer,
																nameSubr,
																line,
																endline,
																"SUBROUTINE", //$NON-NLS-1$
																"RPG"); //$NON-NLS-1$
		}
	
		return subroutineBlock; 
	}
	
	/**
	 * Linear equals search over the selected containers that skips null slots.
	 */
	private boolean isUserSelectedSource(SourceContainer[] srcContainers,
			                             SourceContainer source)
	{
		boolean found = false;
		for (int i = 0; i < srcContainers.length && !found; i++)
		{
			if ((srcContainers[i] != null) && srcContainers[i].equals(source))
			{
				found = true;
			}
		}
		
		return found;
	}	
	
	/**
	 * True only when the top element's ifdirectiveused attribute is YES ignoring case; a missing
	 * element or attribute gives false, as in every generated model.
	 */
	private boolean usesIFDirective(XmlLite xmlLite)
	{
		boolean usesIF = false;
		XmlLiteElement elementTop = xmlLite.getChildElement("rpgleverifier"); //$NON-NLS-1$
		if (elementTop != null)
		{
	    	XmlLiteAttribute usesIFDirective = elementTop.getAttribute("ifdirectiveused");	 //$NON-NLS-1$
	    	if (usesIFDirective != null)
			{
		        usesIF = usesIFDirective.getValue().equalsIgnoreCase("YES"); //$NON-NLS-1$
			}
		}
		
		return usesIF;
	}
	
	/**
	 * Only a name wrapped in &quot; is changed. The wrapping becomes real double quotes and every
	 * &amp; inside becomes &. For example, &quot;A&amp;B&quot; becomes "A&B".
	 */
	private String unEscapeName(String name)
	{
		// Only enclosing quotes and ampersands are unescaped here
		String newName = name;
		if (name.startsWith("&quot;") && name.endsWith("&quot;")) //$NON-NLS-1$
		{
			// Six characters are cut from each end, the length of &quot;.
			newName = '"' + name.substring(6, name.length()-6) + '"';
			// replace already swaps every occurrence; the loop repeats it so nested escapes
			// collapse fully, and &amp;amp; becomes &amp; and then &.
			while (newName.indexOf("&amp;") >= 0) //$NON-NLS-1$
		    {
		    	newName = newName.replace("&amp;", "&"); //$NON-NLS-1$
		    }
		}
		return newName;
	}

    /**
     * Adds the container of every copy member to the set; a null map adds nothing.
     */
    private void markAsProcessed(HashSet<SourceContainer> processedSourceContainers,
                                 HashMap<Integer, CopyMemberContainer> copyMemberSourceContainers)
    {	
    	if (copyMemberSourceContainers != null)
    	{
            Iterator<CopyMemberContainer> iter = copyMemberSourceContainers.values().iterator();
            while(iter.hasNext())
            {
                CopyMemberContainer cpyMbrContainer = (CopyMemberContainer) iter.next();
                if (cpyMbrContainer != null)
                {
                	processedSourceContainers.add(cpyMbrContainer.sourceContainer);
                }
            };
    	}
    }

    /**
     * Builds an XmlLite tree shaped like the verifier output from the live model, so the later
     * phases need no separate path. Every srcid is 0 and there is no copy_members element, so all
     * blocks land in the main container and populateCopyMemberSourceContainers returns null.
     * global_definitions stays empty.
     */
    private XmlLite generateModel(RPGModel rpgmodel)
    {
    	XmlLite xmlLite = new XmlLite();
    	XmlLiteElement rpgleverifierXml = new XmlLiteElement(null, "rpgleverifier");  //$NON-NLS-1$
    	xmlLite.addChildElement(rpgleverifierXml);

    	XmlLiteElement globalDefinitionsXml = new XmlLiteElement(rpgleverifierXml, "global_definitions");  //$NON-NLS-1$
    	XmlLiteElement mainProcedureXml = new XmlLiteElement(rpgleverifierXml, "main_procedure");  //$NON-NLS-1$
    	XmlLiteElement subProceduresXml = new XmlLiteElement(rpgleverifierXml, "sub_procedures");  //$NON-NLS-1$
    	XmlLiteElement boundProceduresXml = new XmlLiteElement(rpgleverifierXml, "bound_procedures");  //$NON-NLS-1$
    	XmlLiteElement calledprogramsXml = new XmlLiteElement(rpgleverifierXml, "called_programs");  //$NON-NLS-1$
    	rpgleverifierXml.addChildElement(globalDefinitionsXml);
    	rpgleverifierXml.addChildElement(mainProcedureXml);

    	// Add main procedure
    	if( rpgmodel.getMain() != null ) {
    		// Subroutines of the main block go under main_procedure. Without a main procedure the
    		// element is still present but empty, so populateCallableBocks can still create a main
    		// entry point.
    		addRPGModelSubroutines( rpgmodel.getMain().getBlock(), mainProcedureXml);
    	}
    	 
    	rpgleverifierXml.addChildElement(subProceduresXml);
    	rpgleverifierXml.addChildElement(boundProceduresXml);
    	rpgleverifierXml.addChildElement(calledprogramsXml);
    
    	// Add procedures and subroutines
    	List<Procedure> procedures = rpgmodel.getProcedures();
    	addRPGModelProcedures(subProceduresXml, boundProceduresXml, procedures);
    	
    	// Add called programs
    	List<Prototype> prototypes = rpgmodel.getGlobalData().getPrototypes();
    	// Called programs come from the global prototypes that carry EXTPGM.
    	addCalledPrograms(calledprogramsXml, prototypes);
    	
    	return xmlLite;
    }
    
	/**
	 * Each prototype with an EXTPGM keyword becomes a program element. Its callee is the symbol
	 * named in the first parameter, unquoted; otherwise the first parameter's character literal in
	 * single quotes; otherwise the prototype name upper-cased in single quotes. EXTPGM('PGMA')
	 * gives 'PGMA'. Each reference to the prototype adds an XREF_REF at its line with srcid 0.
	 */
	private void addCalledPrograms(XmlLiteElement calledprogramsXml, List<Prototype> prototypes) 
	{
		for( Prototype prototype : prototypes ) {
			Keyword keyword = prototype.getKeywordContainer().findKeyword(KeywordId.EXTPGM);
			if( keyword != null ) {
    			// Save away the external name as the callee 
				// If no entry point name, then use the procedure name in quotes as the callee
				String externalName = new StringBuilder("'").append(prototype.getName().toUpperCase()).append("'").toString(); 
				SymbolReference ref = keyword.getParmSymbolReference(0);
				if( ref != null ) {
        			externalName = ref.getName();
				} else {
					String name = keyword.getParmCharLiteralValue(0);	    					    			
					if( name != null ) {
	        			externalName = new StringBuilder("'").append(name).append("'").toString();		        				
					}
				}							
    				
    			XmlLiteElement calledprogramXml = new XmlLiteElement(calledprogramsXml, "program");  //$NON-NLS-1$
    			calledprogramXml.addAttribute(new XmlLiteAttribute(calledprogramsXml, "type", "program")); //$NON-NLS-1$ //$NON-NLS-2$
    			// No calleeIsVariable attribute is written, so buildProgramCallList treats every
    			// callee from here as a literal name.
    			calledprogramXml.addAttribute(new XmlLiteAttribute(calledprogramsXml, "callee", externalName)); //$NON-NLS-1$
    			calledprogramsXml.addChildElement(calledprogramXml);
        	    
        	    // Add references
    			for( SymbolReference reference : prototype.getReferences() ) {         			
    				// Reference lines come from each reference's left token.
    				int refline = reference.getLeftIToken().getLine();		    				
    				XmlLiteElement referenceXml = new XmlLiteElement(calledprogramXml, "references");  //$NON-NLS-1$	    				
    				referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
    				referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_REF")); //$NON-NLS-1$ //$NON-NLS-2$
    				referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(refline))); //$NON-NLS-1$
    				calledprogramXml.addChildElement(referenceXml);
        	    }
		    }
        }
	}

	/**
	 * Adds a subr element for each BEGSR statement in the block, found by repeated
	 * getNextStatementWithOpCode searches that start just past the previous hit. A null block, an
	 * empty block or a block without BEGSR adds nothing.
	 */
	private void addRPGModelSubroutines(StatementBlock block, XmlLiteElement parentXml) {
        if (block == null || block.getStatements().isEmpty()) return;
	
        // Find first statement with BEGSR opcode
		int statementIndex = block.getNextStatementWithOpCode(0,OpCode.BEGSR);
		if (statementIndex == -1) return;
		
		List<IStatement> calcStatements = block.getStatements();
		
		BegsrStatement statement = null;
		XmlLiteElement subroutineXml = null;
		
		do {
	       statement = (BegsrStatement)calcStatements.get(statementIndex);
           subroutineXml = new XmlLiteElement(parentXml, "subr");  //$NON-NLS-1$
           
           String subrName = statement.getName();
           // *INZSR and *PSSR are upper-cased because populateRelationships compares those two
           // names case-sensitively.
           if( subrName.equalsIgnoreCase("*INZSR") || subrName.equalsIgnoreCase("*PSSR")) { //$NON-NLS-1$
        	   subrName = subrName.toUpperCase();
           }
           subroutineXml.addAttribute(new XmlLiteAttribute(subroutineXml, "name", subrName)); //$NON-NLS-1$
           subroutineXml.addAttribute(new XmlLiteAttribute(subroutineXml, "lineno", Integer.toString(statement.getLeftIToken().getLine()))); //$NON-NLS-1$
           subroutineXml.addAttribute(new XmlLiteAttribute(subroutineXml, "linenobegsr", Integer.toString(statement.getLeftIToken().getLine()))); //$NON-NLS-1$
           // Live-model blocks always begin and end in the main source, so both ids are 0 and the
           // end line is always written.
           subroutineXml.addAttribute(new XmlLiteAttribute(subroutineXml, "srcidbegsr", "0")); //$NON-NLS-1$ //$NON-NLS-2$
           subroutineXml.addAttribute(new XmlLiteAttribute(subroutineXml, "srcidendsr", "0")); //$NON-NLS-1$ //$NON-NLS-2$
           // linenoendsr is the start line of the block's end statement.
           subroutineXml.addAttribute(new XmlLiteAttribute(subroutineXml, "linenoendsr", Integer.toString(statement.getBlock().getEndStatement().getStartLine()))); //$NON-NLS-1$
           SymbolDefinition subroutine = statement.getFactor1Definition();
           parentXml.addChildElement(subroutineXml);
           // Without a factor-1 definition the subr gets no references, so populateRelationships
           // skips it unless it is *INZSR or *PSSR.
           if (subroutine != null) {
       	       // The definition is written first as XREF_DEF at the BEGSR line, which is why
       	       // populateRelationships requires more than one reference.
       	       XmlLiteElement referenceXml = new XmlLiteElement(parentXml, "references");  //$NON-NLS-1$	    				
       	       referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
       	       referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_DEF")); //$NON-NLS-1$ //$NON-NLS-2$
       	       referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(statement.getLeftIToken().getLine()))); //$NON-NLS-1$
       	       subroutineXml.addChildElement(referenceXml);
        
               // Add references
               for( SymbolReference ref : subroutine.getReferences() ) {
     				referenceXml = new XmlLiteElement(parentXml, "references");  //$NON-NLS-1$	    				
     				referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
     				// Explicit and implicit definitions become XREF_DEF, and every other reference
     				// type becomes XREF_REF, the only type the relationship pass links.
     				if( ref.getType() == RefType.DEFINE_EXPLICIT || ref.getType() == RefType.DEFINE_IMPLICIT ) {
    					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_DEF")); //$NON-NLS-1$ //$NON-NLS-2$        		
     				} else {
               		 	referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_REF")); //$NON-NLS-1$ //$NON-NLS-2$
     				}
       		 	    referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(ref.getLeftIToken().getLine()))); //$NON-NLS-1$
               	    subroutineXml.addChildElement(referenceXml);
               }
            }	

            // Get the next BEGSR statement
			statementIndex = block.getNextStatementWithOpCode(statementIndex+1,OpCode.BEGSR);

    	} while (statementIndex != -1);
	}

	/**
	 * For each procedure, writes a sub_procedures entry with its lines and subroutines and a
	 * bound_procedures entry with the same quoted upper-case callee, then fills in the references.
	 */
	private void addRPGModelProcedures(XmlLiteElement subproceduresXml, XmlLiteElement boundproceduresXml, List<Procedure> procedures) {
		// Process each procedure
    	for( Procedure procedure : procedures) {
    	    // Save away the procedure start line and & end line 	
    	    int procstartline = procedure.getLine();
    		// The end line comes from the procedure's right token; the same start and end pair
    		// bounds the test for calls made inside the procedure.
    		int procendline = procedure.getRightIToken().getLine();
    		
    		XmlLiteElement procedureXml = new XmlLiteElement(subproceduresXml, "procedure");  //$NON-NLS-1$
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "name", procedure.getName())); //$NON-NLS-1$
    		// The callee is the upper-cased name in single quotes, such as 'GETTOTAL';
    		// getProcedureName strips the quotes when it forms block names.
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "callee", new StringBuilder("'").append(procedure.getName().toUpperCase()).append("'").toString())); //$NON-NLS-1$ //$NON-NLS-2
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "linenobegin", Integer.toString(procedure.getLine()))); //$NON-NLS-1$
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "linenoend", Integer.toString(procedure.getRightIToken().getLine()))); //$NON-NLS-1$
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "srcidbegin", "0")); //$NON-NLS-1$ //$NON-NLS-2$
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "srcidend", "0")); //$NON-NLS-1$ //$NON-NLS-2$
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "linenoactualsrcbegin", Integer.toString(procstartline))); //$NON-NLS-1$
    		procedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "linenoactualsrcend", Integer.toString(procendline))); //$NON-NLS-1$
    		subproceduresXml.addChildElement(procedureXml);
    		
    		addRPGModelSubroutines(procedure.getBlock(), procedureXml);
    		
    		XmlLiteElement boundprocedureXml = new XmlLiteElement(boundproceduresXml, "procedure");  //$NON-NLS-1$
    		boundprocedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "type", "procedure")); //$NON-NLS-1$ //$NON-NLS-2$
    		// The bound entry reuses that quoted callee, so populateRelationships finds the
    		// procedure on its unquoted second lookup.
    		boundprocedureXml.addAttribute(new XmlLiteAttribute(procedureXml, "callee", new StringBuilder("'").append(procedure.getName().toUpperCase()).append("'").toString())); //$NON-NLS-1$ //$NON-NLS-2
    		boundproceduresXml.addChildElement(boundprocedureXml);

    		// The first reference of each procedure is its XREF_DEF at the definition line.
    		XmlLiteElement referenceXml = new XmlLiteElement(procedureXml, "references");  //$NON-NLS-1$
    		referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
    		referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_DEF")); //$NON-NLS-1$ //$NON-NLS-2$
    		referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(procedure.getLeftIToken().getLine()))); //$NON-NLS-1$
    		procedureXml.addChildElement(referenceXml);
    		
    		// Add procedure prototype references
    		SymbolDefinition proto = procedure.getModel().getGlobalData().getSymbolDefinition(procedure.getName());
    		if( proto != null && proto instanceof Prototype ) {
				for( SymbolReference ref : proto.getReferences() ) {
					int refline = ref.getLeftIToken().getLine();		    				
					referenceXml = new XmlLiteElement(procedureXml, "references");  //$NON-NLS-1$	    				
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_REF")); //$NON-NLS-1$ //$NON-NLS-2$
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(refline))); //$NON-NLS-1$
					procedureXml.addChildElement(referenceXml);
					
					// Only considered bound procedure reference if it occurs outside procedure
					if( refline >= procstartline && refline < procendline ) {
						continue;
					}
					
					referenceXml = new XmlLiteElement(boundprocedureXml, "references");  //$NON-NLS-1$	    				
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_REF")); //$NON-NLS-1$ //$NON-NLS-2$
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(refline))); //$NON-NLS-1$
					boundprocedureXml.addChildElement(referenceXml);
				}
			}
    		
    		// Add procedure references
    		for( SymbolReference ref : procedure.getReferences() ) {
    			// The procedure's own symbol references are then appended to the procedure
    			// element, typed XREF_DEF or XREF_REF by the same rule as for subroutines.
    			referenceXml = new XmlLiteElement(subproceduresXml, "references");  //$NON-NLS-1$	    				
				referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "srcid", "0")); //$NON-NLS-1$ //$NON-NLS-2$
				if( ref.getType() == RefType.DEFINE_EXPLICIT || ref.getType() == RefType.DEFINE_IMPLICIT ) {
					referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_DEF")); //$NON-NLS-1$ //$NON-NLS-2$        		
				} else {
			   		 referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "reftype", "XREF_REF")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			    referenceXml.addAttribute(new XmlLiteAttribute(referenceXml, "refline", Integer.toString(ref.getLeftIToken().getLine()))); //$NON-NLS-1$
		   	    procedureXml.addChildElement(referenceXml);
    		}
    	}
	}
	
}
