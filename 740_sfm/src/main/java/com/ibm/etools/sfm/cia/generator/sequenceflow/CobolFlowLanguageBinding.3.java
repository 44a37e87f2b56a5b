/*
 * Turns parts of a sequence flow into COBOL source text and gathers what that text needs. The
 * switch builder takes one condition of a decision node, gets its ESQL from inline expression code
 * or from a named filter module in an ESQL file, and strips the IF/THEN wrapper to keep the bare
 * condition. It then writes an indented IF with the branch code and an ELSE, or, for the default
 * branch, the branch code and a closing END-IF. Indentation comes from the shared levelIndex
 * field, which picks a prefix from COBOL_LEVEL. Other helpers record the largest COBOL instance
 * size, build WSDL messages from message collections, map command types to trace flag names, and
 * load custom invoke generators.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.cobol.COBOLElement;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.ExpressionCode;
import com.ibm.etools.eflow.seqflow.Invoke;
import com.ibm.etools.eflow.seqflow.impl.ExpressionImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.importer.cobol.pages.CobolImportOptions;
import com.ibm.etools.msg.importer.cobol.preferences.CobolPreferencePage;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.VNDecisionFC;
import com.ibm.etools.seqflow.reader.VectorElement;
import com.ibm.etools.seqflow.reader.VectorReference;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.custominvokes.CustomInvokeExtension;
import com.ibm.etools.sfm.custominvokes.CustomInvokeUtil;
import com.ibm.etools.sfm.custominvokes.ICustomGeneration;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.neoPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.util.COBOLImportUtil;
import com.ibm.etools.sfm.util.ResourceLookupUtil;
import com.ibm.etools.terminal.flowoperation.FlowOperationsFileUtil;
import com.ibm.etools.terminal.scratchpad.Scratchpad;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	/**
	 * Index into COBOL_LEVEL that sets the indentation of generated lines, so it must stay within
	 * 0 to 11. buildDecision sets it to 1 for each condition, raises it while the branch code is
	 * built, then lowers it back for the ELSE or END-IF line.
	 */
	private int levelIndex = 1;
	// message references used to create the copybooks
	private Hashtable msgReferenceTable = null;

	/**
	 * Supplies the runtime id that loadCustomInvokeGeneration passes when it creates custom
	 * generation instances.
	 */
	private AbstractNeoRuntimeProvider runtimeProvider;

	/**
	 * Holds the text of the most recent error built just before a CiaCobolGenerationException is
	 * thrown. Each failure path overwrites it.
	 */
	private String errorMsg = "";

	// For progress monitor
	private SubProgressMonitor subMonitor = null;
	
	/**
	 * A line break followed by the comment marker, so the text after it appears as a comment line
	 * in the output.
	 */
	public final static String COMMENT = CRLF + "MACGEN* ";
	/**
	 * Line prefixes by nesting level. Each holds the MACGEN marker followed by spaces, and a
	 * higher index gives deeper indentation.
	 */
	public final static String COBOL_LEVEL[] = {"MACGEN ", "MACGEN     ", "MACGEN       ", "MACGEN         ",
												"MACGEN           ", "MACGEN             ", "MACGEN               ",
												"MACGEN                 ", "MACGEN                   ",
												"MACGEN                     ", "MACGEN                       ",
												"MACGEN                         "};
	/**
	 * Running maximum of COBOLElement instance sizes. It starts at 0 and only grows.
	 */
	private int maxCOMMSize = 0;
	
	/**
	 * Imports COBOL top-level types from tempLocation into a table, then passes every COBOLElement
	 * to the element overload. A table value may be one element or an ArrayList of them. Any
	 * exception is traced and logged but not rethrown, so maxCOMMSize keeps the largest value
	 * reached before the failure.
	 */
	private void calculateMaxCOMMLength(String tempLocation) {
		try {
			// Create a COBOLElement table
			Hashtable cobolElements = new Hashtable();
	 		// Create a CobolImportOptions object
			CobolImportOptions cobolOptions = new CobolImportOptions();
			// Get the COBOL preference options
			CobolPreferencePage prefPage = new CobolPreferencePage();
			//Add some things to the HashMap which are expected in processing.
			HashMap options = prefPage.getValues();
			options.put("com.ibm.etools.cobol.COBOL_POSTERRORS_TO_PROBLEMS_VIEW", new Boolean(false));
		    options.put("com.ibm.etools.cobol.PRE_COBOL_ERRORS_VIEW_NAME", neoPlugin.getString("IMPORT_WIZ_DETAILS_SECTION"));
		    
			// Fills cobolElements with the imported types. Only the values are read below.
			COBOLImportUtil.updateCobolTopLevelTypes(tempLocation,cobolOptions,cobolElements,null);

			// Loop through the imported COBOL elements
			Enumeration e = cobolElements.elements();
			// Hashtable enumeration order is unspecified, which does not matter here because only
			// the maximum is kept.
			while (e.hasMoreElements()) {
				Object obj = e.nextElement();
				if(obj instanceof COBOLElement){
					calculateMaxCOMMLength((COBOLElement) obj);				
				}else if(obj instanceof ArrayList){
					// Loop through the imported COBOL elements
					Iterator iter = ((ArrayList)obj).iterator();
					while (iter.hasNext()) {
						Object cobElement = iter.next();
						if(cobElement instanceof COBOLElement){
							calculateMaxCOMMLength((COBOLElement) cobElement);
						}
					}
				}
			}
		} catch (Exception e) {
	        // The failure is written to both the trace and the message log.
	        Ras.writeTrace(Level.FINEST.intValue(), e.getMessage(),e);
	        Ras.writeMsg(4, e.getMessage(),e);
		}			
	}
	
	/**
	 * Updates the running maximum from the element's instance size. For example, sizes 120, 300
	 * and 80 leave maxCOMMSize at 300.
	 */
	private void calculateMaxCOMMLength(COBOLElement obj) {
		obj.getName();
		int caSize = new Integer(obj.getInstanceTDBase().getSize());
		if (caSize > maxCOMMSize) {
			maxCOMMSize = caSize;
		}
	}
	
	/**
	 * Looks up the message collection of the part's file, finds the message named after the part's
	 * element declaration, creates a message from it and assigns the part's element declaration
	 * to the new message part.
	 * 
	 * @param inMessagePart Part of message to be used
	 * @param messageCollectionTable Hashtable<String(msgCollectionFileName), MRMsgCollection(file contents)>
	 * @return the created message
	 */
	private Message getMessageFromPart(Part inMessagePart, Hashtable<String, MRMsgCollection> messageCollectionTable) {
		// Builds a new WSDL message whose part carries the same element declaration as the input
		// part.
		Message inMessage = null;
		Part newPart;
		
		/* Find the message collection */
		IFile partFile = ResourceLookupUtil.getFileFor(inMessagePart);
		// The caller's table is a cache keyed by the file's string form. On a miss the collection
		// is loaded from the Scratchpad and stored, so later parts from the same file reuse it.
		MRMsgCollection srcCollection = messageCollectionTable.get(partFile.toString());
		if (srcCollection == null) {
			srcCollection = Scratchpad.getScratchpadMessageMsgCollection(partFile);
			messageCollectionTable.put(partFile.toString(), srcCollection);
		}
		
		/* Find the message */
		String mrMsgName = (inMessagePart.getElementDeclaration() != null) ?
				inMessagePart.getElementDeclaration().getName() : "";

		// The message is looked up by the element declaration's name, or by an empty name when the
		// part has no declaration.
		MRMessage mrMessage = Scratchpad.getScratchpadMessageByName(srcCollection, mrMsgName);

		/* Create the XSD version of the message */
		Definition def = (Definition)FlowOperationsFileUtil.createDefinition(partFile.getName());
		// The message is created inside a new definition named after the part's file.
		inMessage = (Message)FlowOperationsFileUtil.createDefinitionMessageFromMRMessage(def, mrMessage);

		/* Attach XSD part to message data object */
		newPart = (Part)inMessage.getPart(mrMsgName);
		newPart.setElementDeclaration(inMessagePart.getElementDeclaration());
		
		return inMessage;
	}
	
	/**
	 * Finds MQ,COMM LINK,L3270BRIDGE,FEPI Trace flags
	 * @param cmdType
	 * @return the 88 level name of the trace flag, or an empty string
	 */
   private String buildTraceNode88(String cmdType) {
	   // The checks are exact and case-sensitive, and cmdType must not be null. Because the
	   // strings differ, at most one check matches. For example, "DPL" gives
	   // "COMM-LINK-TRACE-RESOURCE", and an unknown type returns the empty initial value.
	   String ws88level = "";

	   if (cmdType.equals("L3270Bridge")) {
		   ws88level = "LINK3270-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("FEPI")) {
		   ws88level = "FEPI-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("MQ")) {
		   ws88level = "WMQ-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("DPL")) {
		   ws88level = "COMM-LINK-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("CHANNEL")) {
		   ws88level = "CHAN-LINK-TRACE-RESOURCE";
	   }
	   if (cmdType.equals("SUBFLOW")) {
		   ws88level = "SUBFLOW-TRACE-RESOURCE";
	   }      	
	   
	   return ws88level;			 		 			 	    
	}
   
    /**
    * Creates a custom invoke extension instance from an invoke
    * 
    * @param invoke
    *            The invoke to create the extension point instance
    *            <code>ICustomGeneration</code> from
    * @return returns a <code>ICustomGeneration</code> instance that
    *         invoke can call into or return null if something went
    *         wrong.
    */
   private ICustomGeneration loadCustomInvokeGeneration(Invoke invoke) {
	   // Stays null when the invoke is null, is not a custom invoke, has no extension, or creation
	   // throws a CoreException. The exception is logged, not rethrown.
	   ICustomGeneration customGen = null;
	   try {
		   if (invoke != null) {
			   if (CustomInvokeUtil.isCustomInvoke(invoke)) {
				   CustomInvokeExtension extension = CustomInvokeUtil
						   .getCustomInvokeExtensionFromInvoke(invoke);
				   if (extension != null) {
					   customGen = CustomInvokeUtil
							   .createCustomGenerationInstance(extension, this.runtimeProvider.getRuntimeId());
				   }
			   }
		   }
	   } catch (CoreException e) {
		   Ras.writeMsg(4, e.getMessage(), e);
	   }
	   return customGen;
   }

	/**
	 * Builds the corresponding COBOL code for a flow switch condition. Basically, the condition is pulled from an ESQL module.
	 * @param sig
	 * @param ve
	 * @param conditionIndex
	 * @return the generated COBOL code
	 */
   protected StringBuffer buildDecision(String sig, VectorElement ve, int conditionIndex) throws CiaCobolGenerationException {
		// Used in error messages to name the failing method.
		String thisMethod = "buildDecision(String, VectorElement, int)";
	    // Build the IF/THEN/ELSE structure.
	    String id = ve.getId();
	    EObjectImpl node;
	    // Only elements that contain a branch and whose node type is 6 are handled. Anything else
	    // ends in the 7307 error at the bottom.
	    if (ve.containsBranch() && (ve.getNodeType() == 6)) {
	    	VNDecisionFC vnDec = (VNDecisionFC) ve;
	        node = vnDec.getNode();
		    // The node must be a SeqBlockImpl. Its translation string is the node name used in
		    // messages and in the default filter module name.
		    if (node != null && node instanceof SeqBlockImpl) {
			    String nodeName  = ((FCMNodeImpl)node).getTranslation().getStringValue();
			    if (nodeName != null && !nodeName.equals("")) { 
			    	if (subMonitor != null) {
			    		// Reports progress only when a sub-monitor has been set.
			    		subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_COBOL_SWITCH", nodeName));
			    	}
			    	StringBuffer result = new StringBuffer(50);
			    	// Comment identifies the node ID
				    if (conditionIndex == 0) {
				        // The "Switch: id" comment is written only for condition 0, so a switch
				        // gets one header across its repeated calls.
				        if(id != null)
					    result.append(COMMENT).append("Switch: ").append(id);
				    }				    
				    Vector conditionExpressions = vnDec.getConditionExpression();
					if (conditionExpressions != null) {
			    		// The same conditionIndex is later used for the branch array, so
			    		// conditions and branches are matched by position.
			    		if (conditionIndex >= 0 && conditionIndex < conditionExpressions.size()) {
			    			EObjectImpl condExpression = (EObjectImpl) conditionExpressions.elementAt(conditionIndex);
			    			// The expression's MOF id is its condition name. The name "Default"
			    			// selects the default-branch path below.
			    			String condName = MOF.getID(condExpression);
			    			if (condName != null && !condName.equals("")) {
								VectorReference[] vrList = vnDec.getBranch().getBranches();
								// A switch with no branches fails here, before the index check on
								// the branch array.
								if (vrList.length < 1) {
									errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303", new Object[] {"Switch " + nodeName, thisMethod});
									IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
									MsgsPlugin.getDefault().getLog().log(status);
									throw new CiaCobolGenerationException(status);
								}
								if (conditionIndex >= 0 && conditionIndex < vrList.length ) {
									VectorReference aVR = vrList[conditionIndex];
									if (aVR != null) {
										StringBuffer refString = new StringBuffer();
										// Every condition starts at level 1, whatever an earlier
										// call left behind.
										levelIndex = 1;
										if (!condName.equals("Default")) {
											String conditionExpression = "";
											// Default module name: node "Check" with condition
											// "C1" gives "Check_C1". The name is replaced by the
											// routine's module name when the ESQL comes from a
											// file.
											String filterModuleName = nodeName + "_" + condName;
										
											FilterModuleDefinition fmd = null;
											String esqlCode = "";
											EList expMessages = null;
											if (condExpression instanceof ExpressionImpl) {
												ExpressionCode expCode = ((ExpressionImpl)condExpression).getExpressionCode();
												if (expCode != null) {
													esqlCode = expCode.getCode();
													expMessages = expCode.getMessages();
												}
											}
											// Inline ESQL code takes priority. Only when it is
											// empty does the code look for a routine's module and
											// file, and it fails if no file is found.
											if (esqlCode.length() > 0) {
												fmd = createFilterModuleDefinitionForExpressionCode(thisMethod, filterModuleName, esqlCode, expMessages);
											} else {
												IFile esqlFile = null;
												if (condExpression instanceof ExpressionImpl) {
													Routine routine = ((ExpressionImpl)condExpression).getESQLRoutine();
													if (routine != null) {
														filterModuleName = routine.getModuleNameFromXPathURI();
														esqlFile = routine.getFilePathFromXPathURI();
													}
												}
												if (esqlFile == null) {
													errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Esql File", nodeName, thisMethod});
													IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
													MsgsPlugin.getDefault().getLog().log(status);
													throw new CiaCobolGenerationException(status);
												}
												fmd = getEsqlFilterModuleByName(filterModuleName, esqlFile);
											
												if (fmd == null) {
													errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308", 
															new Object[] {MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"), nodeName});
													IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
													MsgsPlugin.getDefault().getLog().log(status);
													throw new CiaCobolGenerationException(status);
												}
											}
											
											// Get the routines defined in the module
											Collection routines = fmd.getModuleRoutines();
											
											// Extract the condition from each routine found		
											Iterator it3 = routines.iterator();
											// Scans every statement of every routine. Each
											// non-null statement overwrites conditionExpression,
											// so the last one scanned is what gets emitted.
											while(it3.hasNext()) {
												Routine cobolRoutine = (Routine)it3.next();	
												CompaundStatement stmts = cobolRoutine.getStatements();
												StatementList stmtList = stmts.getStatements();
												Vector stmtListVec = stmtList.getVector();
												Iterator it4 = stmtListVec.iterator();
												
												while (it4.hasNext()){
													Expression cobolExp = (Expression) it4.next();
													if (cobolExp != null){
														// clear things to avoid duplicates when we process multiple IFs for same flow
				     									MDTHelper mdtHelper  = MDTHelper.getInstance();
				     					       			// Helper singletons keep state between calls. They
				     					       			// are reset for each statement so flags from an
				     					       			// earlier IF of the same flow are not reused.
				     					       			mdtHelper.setNeedsMDT(false);   // reset so we do not use
				     					       			mdtHelper.setNeedsLEN(false);
				     					       			mdtHelper.setFlowType(getNavigatorType());
				     					       			mdtHelper.setRuntimeIsCICS32(isRuntimeCICSSFR32());
				     					       				     					       				     					         
				     					       			CastHelper.resetInstance();
				     					       			SELECTHelper.resetInstance();
				     											
														conditionExpression = cobolExp.toString();
														int indexIF = conditionExpression.indexOf("IF ");
														int indexTHEN = conditionExpression.indexOf(" THEN ");
														// The statement text must contain "IF " before "
														// THEN ". Otherwise the node is reported as an
														// invalid switch.
														if( (indexIF == -1) || (indexTHEN == -1) || (indexIF > indexTHEN) ) {
															errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308", 
																	new Object[] {MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"), id});
															IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
															MsgsPlugin.getDefault().getLog().log(status);
															throw new CiaCobolGenerationException(status);														
														}		
														mdtHelper.resetInstance(); // reset the MDT helper
														if (LanguagePlugin.getDefault().getBidiProperty("bidiEnabled")){
															// When bidi is enabled, any text before the IF
															// keyword is copied into the output ahead of the
															// generated IF line.
															result.append(conditionExpression.substring(0, indexIF)); // keep the BIDI data preceding the IF	
														}
														// Example: "IF A = 1 THEN ..." has indexIF 0 and
														// indexTHEN 8, so substring(2, 8) gives " A = 1",
														// keeping its leading space.
														conditionExpression = conditionExpression.substring(indexIF + 2, indexTHEN); // remove the IF - THEN at beginning of expression, preserving the right spacing				
													}
												}
												// ESQL build errors are checked after each routine,
												// and the first one found stops generation.
												IStatus error = checkForESQLError(Scopes.getBuildErrors(),
														MsgsPlugin.getString("FLOW_NODE_SWITCH_NAME"),
														id);
												if (error != null) {
													throw new CiaCobolGenerationException(error);
												}
											}
											
											// Append the condition
											result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("IF ").append(reformatLine(conditionExpression)); // new line component								
											levelIndex++; // indent the branch
										      												
											// buildRef produces the branch's code at the raised
											// level. Its final character, the trailing line break,
											// is dropped so the next line can start with CRLF.
											refString = buildRef(aVR);								
											refString.setLength(refString.length()-1); // remove last new line
											result.append(refString);
											levelIndex--; // back to the IF level
											// The IF ends with ELSE and no END-IF, so the next
											// condition's IF is nested inside this ELSE. The
											// default branch later closes the chain.
											result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(" ELSE");
											
											//  Create navigation objects needed if any to support selection inside message
											// using navCopyDecision variable to keep track of the message copybooks
										    createCopybooksFromEsqlReferenceTable(msgReferenceTable,"navCopyDecision");
											
											// Copybooks for message references are created before
											// the text is returned, under the navCopyDecision
											// name.
											return result;
										}// not a default layout
										else { // a default branch.. nothing to do because none of the other result in a TRUE condition
											// The default branch writes no condition. Its code is
											// indented one level, then " END-IF." closes the
											// chain, and in COBOL the period ends every open IF.
											levelIndex++;
											refString = buildRef(aVR);								
											refString.setLength(refString.length()-1); // remove last new line
											result.append(refString);
											levelIndex--; // back to the IF level
											result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(" END-IF." + CRLF);
											return result;
										} // Default layout														
									}
									else{
										// A null branch at this position is an error.
										IStatus status = null;
										errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304", 
												new Object[] {"Switch " + nodeName, thisMethod});
										status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
										MsgsPlugin.getDefault().getLog().log(status);
										throw new CiaCobolGenerationException(status);
										
									}				    			
								}
								else{
									// The condition index is past the end of the branch array.
									IStatus status = null;
									errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {thisMethod});
									status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
									MsgsPlugin.getDefault().getLog().log(status);
									throw new CiaCobolGenerationException(status);
								} // conditionIndex out of bounds			    			
			    			}
			    			else{ // empty expression name
								// A condition expression without a MOF id cannot be named, so
								// generation stops.
								errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7306", 
										new Object[] {"Expression in " + nodeName, thisMethod});
								IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
								MsgsPlugin.getDefault().getLog().log(status);
								throw new CiaCobolGenerationException(status);			
			    			}			    			
			    		}
			    		else{
							// The condition index is outside the list of condition expressions.
							IStatus status = null;
							errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {thisMethod});
							status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
			    		} // conditionIndex out of bounds
					}
					else{ // empty conditionExpressions
						// The decision node has no condition expression list.
						errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", 
								new Object[] {"Expressions", nodeName, thisMethod});
						IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new CiaCobolGenerationException(status);
					}
			    }
			    else{ // empty node name
					// The node's translation gave a null or empty name.
					errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", 
							new Object[] {"Node name", id, thisMethod});	
					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);	    
			    }
		    }
		    else{ // empty SeqBlock
				// The branch node is null or is not a SeqBlockImpl.
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", 
						new Object[] {"Node", id, thisMethod});	
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);	    
		    }
	    }
	    else{ // does not contain a branch
			// The element has no branch or is not node type 6, so no decision can be built.
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", 
					new Object[] {"Decision", id, thisMethod});	
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);		    
	    }	    
		
	}
}
