/*
 * Generates COBOL source fragments for parts of a sequence flow: one branch of a decision, an
 * inline CICS LINK call, and the receive InTerminal. Each line starts with a MACGEN indentation
 * prefix from COBOL_LEVEL. buildDecision finds the ESQL filter module for a branch condition and
 * cuts the condition text from between IF and THEN. It then wraps the branch body from buildRef in
 * IF/ELSE, or closes the chain with END-IF for the Default branch. buildInTerminal resolves the
 * inbound message's copybooks, writes COPY or filler lines into the shared props and
 * navActivityIO, and registers the message with componentList. The levelIndex field is shared
 * state that picks the indentation, and every failure is logged as an error status and thrown as
 * CiaCobolGenerationException.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.wsdl.Message;
import com.ibm.etools.wsdl.impl.MessageImpl;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * This class provides the language binding for COBOL support of the Sequence Flow Generation
 *
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants
{
  /**
   * Receives an attribute entry for each inbound message handled by buildInTerminal, together with
   * the full path of its copybook file.
   */
  private CobolFlowComponentList componentList;

  /**
   * Generation properties shared with the rest of the binding: buildInTerminal reads
   * MAT_XML_REQ_RESP from them and writes MAT_NAVCOPYINPUT into them.
   */
  private Properties props;
  /**
   * Index into COBOL_LEVEL for the current nesting. It must stay within 0 to 11, the bounds of
   * that array. buildDecision raises it only while a branch body is built and lowers it again
   * afterwards.
   */
  private int levelIndex = 1;
  /**
   * Passed to createCopybooksFromEsqlReferenceTable after each non-default decision branch has
   * been written.
   */
  private Hashtable msgReferenceTable = null ;

 	/**
 	 * Inbound converter name, set by buildInTerminal only when XML request/response conversion is
 	 * enabled.
 	 */
 	private String navInMsgXMLparser = "";
	/**
	 * Text of the most recent error built before throwing; each failure overwrites it.
	 */
	private String errorMsg = "";
	/**
	 * Collects the COPY line of an inbound message that has a Screen part, under the L or F
	 * navigator types.
	 */
	private Vector navActivityIO;
	/**
	 * INPUT-DATA-CONTAINER definition with its COPY line, rebuilt by each receive while XML
	 * conversion is on.
	 */
	private StringBuffer xmlEnableFile;

	  //indentation prefixes for the MACGEN levels
	  public static final String[] COBOL_LEVEL = new String[] {
	  	    "MACGEN ",                          //1	    
	        "MACGEN     ",                      //2
	        "MACGEN       ",                    //3
	        "MACGEN         ",                  //4
	        "MACGEN           ",                //5
	        "MACGEN             ",              //6
	        "MACGEN               ",            //7
	        "MACGEN                 ",          //8
	        "MACGEN                   ",        //9
	        "MACGEN                     ",      //10
	        "MACGEN                       ",    //11
	        "MACGEN                         "    //12           
	  
	  };  
	  
	 /**
	 * Build a String containing COBOL code for the 
	 * MFT sequencr flow DecisionFC
	 * 
	 * @param currentLevel String containing the java indentation
	 * @param vnElement VectorElement representation the FlowComponent decision element
	 * @param decisionIteration integer representation of the loop count for a decision FC
	 * @return A String containing the code block required for a Cobol section.
	 * @throws CiaCobolGenerationException
	 */
  protected StringBuffer buildDecision(String currentLevel, VectorElement vnElement, int decisionIteration)
      throws  CiaCobolGenerationException {

	    // Passed into every error message so the log names the method that failed.
	    final String methodName="buildDecision(String, VectorElement, int)" ;
	    String vnElementId = vnElement.getId() ; // just in case may be null later
	    	/*
	    	 * The following is a safety net in case the
	    	 * decision FC has changed its element type
	    	 */
  		if( vnElement.containsBranch() && vnElement.getNodeType() == 6) 
  		{  			
	    	// The cast relies on the guard above. Only an element that contains a branch and whose
	    	// node type is 6 is treated as a VNDecisionFC; anything else reaches the final else
	    	// and throws the 7307 error.
	    	VNDecisionFC vnDecision = (VNDecisionFC)vnElement ;
	    	EObjectImpl node = (EObjectImpl)vnDecision.getNode() ;
	    	if (null != node) {
	    		// Only a SeqBlockImpl node is accepted; any other node falls to the matching else
	    		// and throws.
	    		if (node instanceof SeqBlockImpl )
	    		{
	    			SeqBlockImpl decision = (SeqBlockImpl)node ;
	    			// The decision name is the node's translation string, and it is used to name
	    			// the filter module. A null or empty name skips the whole body and throws the
	    			// Node name error at the matching else.
	    			String decisionName = ((FCMNodeImpl ) decision).getTranslation().getStringValue() ;
	    			if ((decisionName != null) && (!decisionName.equals(""))) {
	    				// Accumulates the COBOL text returned for this one iteration.
	    				StringBuffer assignment = new StringBuffer(50) ;
	    				// decisionIteration indexes both the condition vector and the branch
	    				// array, so one number picks a condition and the branch it guards. Only
	    				// iteration 0 writes the Switch note, so the note appears once above the
	    				// whole chain, and a null id simply leaves it out.
	    				if (( decisionIteration == 0) && ( vnElementId != null)) {
	    					/*
	    					 * Create a macgen note for the beginning of the if block only for the first iteration
	    					 */
	    						assignment.append("\r\nMACGEN* ").append(
	    							"Switch: ").append(vnElementId);
	    				}
	    					
	    				IFile esqlFile = vnDecision.getFile() ;
	    				if ( null == esqlFile) {
	    					// Every error path follows the same steps: format a message from a
	    					// resource key, wrap it in an ERROR Status under the plugin's bundle
	    					// name, write it to the log, then throw it inside
	    					// CiaCobolGenerationException.
	    					errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7305", new Object[] {"Esql File", decisionName, methodName });
	    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
									0, errorMsg , null);
	    					MsgsPlugin.getDefault().getLog().log(status);
	    					throw new CiaCobolGenerationException(status);			    						
	    				}
	    				
	    				// The condition expressions run parallel to the branches, so a missing
	    				// vector stops generation.
	    				Vector conditionVector = vnDecision.getConditionExpression() ;
	    				if (null == conditionVector) {
	    					errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7305", new Object[] {"Expressions", decisionName, methodName });
	    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
									0, errorMsg , null);
	    					MsgsPlugin.getDefault().getLog().log(status);
	    					throw new CiaCobolGenerationException(status);	    					
	    				}
	    				
	    				// The iteration must be a valid index into the conditions. With three
	    				// conditions, 0, 1 and 2 pass, while -1 and 3 throw the 7002 error.
	    				if ((decisionIteration < 0) || (decisionIteration >= conditionVector.size())) {
	    					errorMsg = CiaCommonPlugin.getString(
	    							"CIA_TRACE_COMMON_7002", new Object[] {methodName });
        					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
        							0, errorMsg , null);
        					MsgsPlugin.getDefault().getLog().log(status);
        					throw new CiaCobolGenerationException(status);	    					
	    				}
	    				
	    				// get XMI id for the condition expression
	    				
	    				EObjectImpl conditionExp = (EObjectImpl)conditionVector.elementAt(decisionIteration) ;
	    				// The condition's XMI id is either the literal Default or the suffix that
	    				// names its ESQL filter module. An empty id cannot build that name, so it
	    				// throws.
	    				String conditionId = MOF.getID(conditionExp);
	    				if ((null == conditionId) || (conditionId.equals(""))) {
	    					errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7306", new Object[] {"Expression in " + decisionName, methodName });
	    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
									0, errorMsg , null);
	    					MsgsPlugin.getDefault().getLog().log(status);
	    					throw new CiaCobolGenerationException(status);	    						
	    				}
	    				
	    				// Get the branches  and ensure that it contains the index that was passed in
	    				VectorReference[] branches = vnDecision.getBranch().getBranches();
	    				// The branch array is checked on its own, apart from the condition vector.
	    				// An empty array throws 7303, and an iteration past its end throws 7002
	    				// even when the condition vector was long enough.
	    				if (branches.length < 1) {
					    	errorMsg = CiaCommonPlugin.getString( 
					    		"CIA_TRACE_COBOL_GEN_7303", new Object[] {"Switch " + decisionName, methodName });
				    		org.eclipse.core.runtime.IStatus status = new org.eclipse.core.runtime.Status( org.eclipse.core.runtime.IStatus.ERROR, 
				    			com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					    	 0, errorMsg , null);
					    	com.ibm.etools.sfm.msgs.MsgsPlugin.getDefault().getLog().log( status );
					    	throw new com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException(status);			    		
	    				}
	    				else if ((decisionIteration <0) || (decisionIteration >= branches.length)) {
					    	errorMsg = CiaCommonPlugin.getString( 
				    		 "CIA_TRACE_COMMON_7002", new Object[] { methodName });
				    		org.eclipse.core.runtime.IStatus status = new org.eclipse.core.runtime.Status( org.eclipse.core.runtime.IStatus.ERROR, 
					    		com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
				    		 0, errorMsg , null);
				    		com.ibm.etools.sfm.msgs.MsgsPlugin.getDefault().getLog().log( status );
				    		throw new com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException(status);			    		
	    				}
	    				else {

	    					VectorReference branch = branches[decisionIteration];
	    					// A null slot in the branch array throws 7304 rather than producing an
	    					// empty block.
	    					if ( null == branch ) {
		    					errorMsg = CiaCommonPlugin.getString(
		    					 "CIA_TRACE_COBOL_GEN_7304", new Object[] { "Switch " + decisionName, methodName });
		    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
		    							0, errorMsg , null);
		    					MsgsPlugin.getDefault().getLog().log(status);
		    					throw new CiaCobolGenerationException(status);			    		
	    					}
	    					else {
	    					
	    						StringBuffer subBuffer = new StringBuffer();
	    											
	    						// Decision output always starts at COBOL_LEVEL[1], whatever level
	    						// earlier generation left behind.
	    						levelIndex=1;
	    						
	    						/*
	    						 * Check for a FlowNode If Condition
	    						 */	    						
	    						if ( conditionId.equals("Default")) // the default branch closes the IF block
	    						{
	    							
	    							// The Default branch writes no IF line. Its body is built one
	    							// level deeper, then END-IF at level 1 closes the IF/ELSE
	    							// chain that earlier iterations left open. So the output of a
	    							// single iteration is not a complete COBOL statement.
	    							levelIndex++ ; // increment the level
	    							
	    							// buildRef runs while levelIndex is raised. The last character
	    							// of its result is then cut off, so an empty buffer from
	    							// buildRef would make setLength throw an index exception.
	    							StringBuffer branchBuffer =  buildRef(branch);
	    							//trim off the trailing character
				    				branchBuffer.setLength(branchBuffer.length()-1);
				    				assignment.append(branchBuffer);
				    				// Lowering the level first puts END-IF at level 1, under the
				    				// IF lines.
				    				levelIndex-- ; // decerment the level
				    				assignment.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(
				    				   " END-IF.\r\n");
				    				}
	    						else { 
	    								
	    							// Starts empty, so a filter module with no routines or no
	    							// statements gives an IF line with an empty condition.
	    							String mapCondExpressionStr = "";
	    	    					
	    							//retrieve filter module by the XMI id  - filter modules are constructed from the ESQL block name
	    							//and the module filter condition
	    							FilterModuleDefinition filterModule = getEsqlFilterModuleByName(decisionName + "_" + conditionId, 
	    									esqlFile) ;
	    					
	    							// The module looked up is named decision name, an underscore,
	    							// then condition id: a decision Route with condition id c1
	    							// needs a module Route_c1 in the ESQL file. Without it,
	    							// generation stops with 7308.
	    							if ( null == filterModule) { 
	    								errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",
	    							       new Object[] {"ESQL File Filter Modules", "Switch " + decisionName, methodName});
	    							
	    								IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
	    									0, errorMsg , null);
	    								MsgsPlugin.getDefault().getLog().log(status);
	    								throw new CiaCobolGenerationException(status);
	    							}
	    								// Every statement of every routine is parsed, and each one
	    								// overwrites mapCondExpressionStr, so the IF line uses the
	    								// condition from the last statement processed.
	    								for (Iterator moduleIter = filterModule.getModuleRoutines().iterator( ); moduleIter.hasNext( ); ) {
	    									Routine occ = (Routine)moduleIter.next( );
	    									Expression statement = null ;
	    									Vector occVec = occ.getStatements().getStatements().getVector();    									
	    									for (Iterator iterOcc = occVec.iterator( ); iterOcc.hasNext( ); ) {
	    										statement =  (Expression)iterOcc.next() ;
	    										if ( null == statement ) continue ; // skip a null statement
	    										/*
	    										 * Reset the generation helpers before the statement is rendered
	    										 */
	    										MDTHelper mdt = MDTHelper.getInstance();
	    										// Before each statement is turned into text, the
	    										// needs-MDT and needs-LEN flags are cleared and the
	    										// navigator type is given as the flow type. The cast
	    										// and SELECT helpers are also reset so no state
	    										// carries over between statements.
	    										mdt.setNeedsMDT(	false);
	    										mdt.setNeedsLEN(	false);
												mdt.setFlowType(this.getNavigatorType());
												CastHelper.resetInstance();
												SELECTHelper.resetInstance();
												
												// The condition is cut out of the statement's text
												// form, not taken from its parsed structure.
												String statementStr = statement.toString();
												// parse out the string
												int ifIndex = statementStr.indexOf("IF ") ;
									    		 	// Both markers must be present, and the first IF
									    		 	// must come before the first THEN. Otherwise the
									    		 	// statement is not a usable condition and generation
									    		 	// stops with 7308.
									    		 	int thenIndex = statementStr.indexOf(" THEN ") ;
									    			if (! (ifIndex == -1 || thenIndex == -1)) {
									    				if ( ifIndex <= thenIndex) {
									    					// copy the string
									    					// release the singleton references for the next call
									    					 
									    					MDTHelper.resetInstance();
									    					
									    					// The slice starts two characters after IF, so it
									    					// keeps the space before the condition. For IF A = 1
									    					// THEN, ifIndex is 0 and thenIndex is 8, giving " A
									    					// = 1" with its leading space.
									    					mapCondExpressionStr = statementStr.substring(ifIndex + 2, thenIndex);
									    				}
									    				else {
									    					errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",
					    							               new Object[] {"ESQL File Filter Modules", "Switch " + vnElementId, methodName});
									    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
	    									                 0, errorMsg , null);
	    											MsgsPlugin.getDefault().getLog().log(status);
	    											throw new CiaCobolGenerationException(status);	
									    				}							    					
									    			}
									    			else  {
					    							errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",
					    							new Object[] {"ESQL File Filter Modules", "Switch " + vnElementId, methodName});
					    							IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
	    									        0, errorMsg , null);
	    											MsgsPlugin.getDefault().getLog().log(status);
	    											throw new CiaCobolGenerationException(status);	
	    											
	    										}
									    						    										
	    									}
	    									
	    									
	    									
	    									// After a routine's statements are parsed, any build
	    									// errors recorded by the ESQL scopes that
	    									// checkForESQLError rejects end generation for this
	    									// switch. This message is built from fixed text rather
	    									// than a resource key.
	    									if (checkForESQLError(Scopes.getBuildErrors())) {
	    										/*
	    										 * We have ESQL statements in this branch that the 
	    										 * MDT cannot handle.
	    										 */
						    					errorMsg = "The Switch named " + vnElementId + " " +
						    					 "contained ESQL that is not supported by the COBOL generator"	;
						    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
		    									     0, errorMsg , null);
		    									throw new CiaCobolGenerationException(status);							    							
	    										
	    									}
	    								
	    							
	    								}
	    //	    						now format the IF line with the condition and add condition block	    			
				    						
				    					assignment.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(
												"IF ").append(reformatLine(mapCondExpressionStr)) ;
				    					
				    					// A non-default condition writes IF plus the reformatted
				    					// condition at level 1, then the branch body one level
				    					// deeper, then ELSE at level 1. The block is left open for
				    					// the next iteration's IF or the Default branch's END-IF.
				    					levelIndex++ ; // increment the level
									   // add the branch subflows
				    					StringBuffer branchBuffer = buildRef(branch); //Build the refs for the branch
				    					/*
				    					 * We need to trim the trailing character off the branch Buffer
				    					 */
				    					branchBuffer.setLength(branchBuffer.length()-1);
				    					assignment.append(branchBuffer);
				    					levelIndex-- ; // decerment the level
				    					assignment.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(
												" ELSE");
				    					// Only non-default branches create copybooks from the
				    					// reference table, under the navCopyDecision name.
				    					createCopybooksFromEsqlReferenceTable(msgReferenceTable, "navCopyDecision"); //Create the copybooks
	    						}
	    						// The same buffer is returned for both kinds of branch; every
	    						// other path through the method throws.
	    						return assignment;
	    						
	    					}
	    				}
	    				
	    			}
	    			else {
						// Reached when the decision node has no usable name.
						errorMsg = CiaCommonPlugin.getString(
						  "CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node name", vnElementId, methodName });
						IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
								0, errorMsg , null);
						MsgsPlugin.getDefault().getLog().log(status);
						throw new CiaCobolGenerationException(status);
	    			}
	    			
	    		}
	    		else {
	    			/*
	    			 * this is a fail safe in case the decision loop has been modified to a not Decision type
	    			 */
					errorMsg = CiaCommonPlugin.getString(
					  "CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", vnElementId, methodName });
					// Reached when the decision element's node is not a SeqBlockImpl.
					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
							0, errorMsg , null);
					MsgsPlugin.getDefault().getLog().log(status);
					throw new CiaCobolGenerationException(status);
	    		}
	    		
	    	}
	    	else {
    			/*
    			 * this is a fail safe in case the decision node is missing
    			 */
				errorMsg = CiaCommonPlugin.getString(
				  "CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", vnElementId, methodName });
				// Reached when the decision element carries no node at all.
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
						0, errorMsg , null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
	    			
	    	}
	    	
  		}
  		else {
			// Reached when the element has no branch or its node type is not 6.
			errorMsg = CiaCommonPlugin.getString(
			  "CIA_TRACE_COBOL_GEN_7307", new Object[] {"Decision", vnElementId, methodName });
			IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
					0, errorMsg , null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
  			
  		}

	  }
	  
  /**
   * Creates the DPL inline command for an inline invocation
   * @param inlineProps
   * @return the generated COBOL lines
   */
  private String buildInlineDPL(Properties inlineProps)
  {
    // The block is built by repeated concat. Each piece starts with CRLF, so the text has no
    // trailing line break except after END-EXEC and after the final PERFORM.
    String inlineDPL = "";
    // A missing activity name only affects the note line, so it becomes empty. A missing or empty
    // program or commarea name becomes UNKNOWN, so the LINK statement stays complete.
    String activityName = (String)inlineProps.get("MAT_ACTIVITYNAME");
    if( activityName == null )
      activityName = "";

    String linkPgm = (String)inlineProps.get("MAT_LINKNAME");
    if ( null == linkPgm || linkPgm.equals(""))
    	linkPgm = "UNKNOWN";
    
    String input01 = (String)inlineProps.get("MAT_INPUT01");
    if ( null == input01 || input01.equals("") )
      input01 = "UNKNOWN";
    // An absent SYSID becomes empty. That drops the SYSID option from the LINK and moves SPACES
    // into EDC-DPL-SYSID instead.
    String sysId = (String)inlineProps.get("MAT_SYSID");
    if( sysId == null )         
       sysId = ""; 
 
    inlineDPL = inlineDPL.concat("\r\n"+"MACGEN* "+"CommandFC (Inline DPL) - "+activityName);
    // The LINK and its options sit at COBOL_LEVEL[1], with each option keyword padded to end at
    // the same column. With program PGMA and commarea WS-IN this gives PROGRAM ('PGMA'), COMMAREA
    // (WS-IN) and LENGTH (LENGTH OF WS-IN).
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"EXEC CICS LINK");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"          PROGRAM ('"+linkPgm+"')");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"         COMMAREA ("+input01+")");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"           LENGTH (LENGTH OF "+input01+")");
    if (!sysId.equals("")) {	
       inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"            SYSID ('"+sysId+"')");
    }
    // RESP and RESP2 place the CICS response codes in fields, so the generated check below can
    // test the outcome.
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"             RESP (CICS-RESP)");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"            RESP2 (CICS-RESP2)");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"END-EXEC."+"\r\n");
    // A non-zero CICS-RESP runs the error block, indented at COBOL_LEVEL[3]. It fills the EDC-DPL
    // fields, performs the navigator error routine, then 9010-NAVIGATOR-RETURN, whose trailing
    // period ends the IF.
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"IF CICS-RESP NOT EQUAL 0");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE +9             TO ERROR-IND");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE DPL-ERRMSG     TO WS-ERR-MESSAGE");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE DPL-ERROR-CODE TO WS-ERR-CODE");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE CICS-RESP      TO EDC-DPL-RESP");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE CICS-RESP2     TO EDC-DPL-RESP2");
    // The program name is quoted as a literal here, the same as in the LINK.
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE '"+linkPgm+"'     TO EDC-DPL-PROGRAM");
    if (sysId.equals("")) {
    	inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3] + "MOVE SPACES         TO EDC-DPL-SYSID"); 
    }
    else {
	    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3] + "MOVE '" + sysId + "'         TO EDC-DPL-SYSID");
    }
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-TRANSID");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-SYNCONRETURN");
    // The same LENGTH OF expression fills both EDC-DPL-LENGTH and EDC-DPL-DATALENGTH.
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE LENGTH OF "+input01);
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"                    TO EDC-DPL-LENGTH");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE LENGTH OF "+input01);
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"                    TO EDC-DPL-DATALENGTH");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE "+input01);
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"                    TO EDC-DPL-DATA");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"PERFORM POST-NAVIGATOR-ERROR-RTN");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"   THRU POST-NAVIGATOR-ERROR-EXIT");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"PERFORM 9010-NAVIGATOR-RETURN."+"\r\n");
    
  return inlineDPL;
  }
  
/**
 * Build a String containing COBOL source code for the 
 * MFT sequence flow InTerminal
 * @param vnInTerminal the InTerminal element of the flow
 * @return A String containing the code block required for a receive InTerminal
 * @throws CiaCobolGenerationException
 */
  protected StringBuffer buildInTerminal(VNInTerminal vnInTerminal)
    throws CiaCobolGenerationException
  {
    final String methodName = "buildInTerminal(vnInTerminal)";

     ReceiveImpl receiveNode = null ;
     Message inMsg ;
     String inMsgName ;
     String copybookName = "" ;
     String copyInputBook = "";
     // Collects the notes and COBOL statements that this method returns.
     StringBuffer ciatree = new StringBuffer(250);
     String cobolStructure = ""; 
     
     String vnElementId = vnInTerminal.getId() ;

     EObject parent = null ;

     // Only a ReceiveImpl node is handled; a null or different node throws the Node error in the
     // final else.
     EObjectImpl root = (EObjectImpl)vnInTerminal.getNode() ;

     if ((null != root) && (root instanceof ReceiveImpl)) {

        ciatree.append("\r\nMACGEN* ").append("InTerminal "+vnElementId);

        receiveNode = (ReceiveImpl)root ;
        // The grandparent container decides the path. A receive inside a WhileImpl gets only its
        // note and a line break, with no message, copybook or property handling.
        parent = receiveNode.eContainer().eContainer();
        if ( parent instanceof WhileImpl ) {
        	ciatree.append("\r\n");
        	return ciatree ;
        }
        // When the grandparent is a SequenceImpl, its translation is recorded as the sequence name
        // before the message is processed.
        if ( parent instanceof SequenceImpl) {
        	String sequenceName = ((SequenceImpl ) parent).getTranslation().getStringValue() ;
        	setSequenceName(sequenceName);
        }

//      get input #1 message for RECEIVE
        inMsg = vnInTerminal.getInTerminalMessage(); 
        // A receive without an input message cannot be generated, so this throws 7310.
        if (null == inMsg ) {

         errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] {"Message","Receive", vnElementId, methodName});
         IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
        	                         0, errorMsg , null);
         MsgsPlugin.getDefault().getLog().log(status);
         throw new CiaCobolGenerationException(status); 

        }
        else {
        	inMsgName = inMsg.getQName().getLocalPart() ;
        	// Two copybook names are fetched. The one from the true call appears only in the note
        	// and the copybook file path. The one from the false call goes into the COPY statement
        	// and must not be empty.
        	copybookName = getCopyBookName(inMsg, true);
        	copyInputBook = getCopyBookName(inMsg, false);
        	
        	if ((null == copyInputBook) || (copyInputBook.equals("")))
        	{
                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316", new Object[] {"Receive", vnElementId, methodName});
                IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                            0, errorMsg , null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
        		
        	}
        	
        	ciatree.append("\r\nMACGEN* ").append("Copybook Name: "+copybookName);
        	cobolStructure = this.getCobolStructureName(inMsg);
        	ciatree.append("\r\nMACGEN* ").append("Message Data Structure: "+cobolStructure+"\r\n");
        	
        	// The navigator type decides where the COPY line goes, and types L and F also get the
        	// initial command appended at the end.
        	String newLevel = getNavigatorType();
// 			Add the input data container information for navigator cobol ids  
        	String copyLine = COBOL_LEVEL[levelIndex]+"COPY "+ copyInputBook+".";
        	copyLine += "\r\n";
        	if (newLevel == "L" || newLevel == "F")
        	{        		
	        	// With a Screen part, the COPY line goes to navActivityIO and a MOVE from
	        	// INPUT-DATA-CONTAINER into the message's COBOL structure is emitted.
	        	// MAT_NAVCOPYINPUT then gets a PIC X(32376) FILLER of spaces; without a Screen
	        	// part it gets the COPY line itself.
	        	if (inMsg.getPart("Screen") == null)
	        	{
	        		props.put("MAT_NAVCOPYINPUT", copyLine);
	        	}
	        	else{ 
					navActivityIO.addElement(copyLine);
					ciatree.append("\r\n").append(COBOL_LEVEL[levelIndex]).append("MOVE INPUT-DATA-CONTAINER ");
					ciatree.append("\r\n").append(COBOL_LEVEL[levelIndex]).append("     TO ").append(cobolStructure).append(".");
					String fillerLine = COBOL_LEVEL[levelIndex]+"02  FILLER    PIC X(32376) VALUE SPACES.";
					fillerLine += "\r\n"; 
				    props.put("MAT_NAVCOPYINPUT", fillerLine);
	        	  }
        	}
        	else
        	{
        		// Navigator types other than L and F always store the COPY line.
        		props.put("MAT_NAVCOPYINPUT", copyLine);
        	}
        	
			// The path joins the generation directory and the copybook name with the platform file
			// separator.
			String  filePath = SourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+copybookName;
			componentList.createAttr( "Message", inMsgName, filePath , (MessageImpl)inMsg, 0);

			// XML request/response conversion of the inbound message
			String transformEnabled = props.getProperty("MAT_XML_REQ_RESP");
			// Conversion is on only when MAT_XML_REQ_RESP equals Y, ignoring case. An absent
			// property leaves navInMsgXMLparser and xmlEnableFile untouched.
			if(transformEnabled != null) {
				if (((transformEnabled.toString()).toUpperCase()).equals("Y")) {
					navInMsgXMLparser = getCICSAdapterProperty(inMsg,"InboundConverter");
					// A converter name found on the message's CICS adapter is turned into a COBOL
					// file name. A missing one is only an INFO warning added to the generation
					// warnings, and generation goes on.
					if (null != navInMsgXMLparser && !navInMsgXMLparser.equals("")) {
						navInMsgXMLparser = MRPluginUtil.convertToCobolFileName(navInMsgXMLparser);	
					}
					else { 
						String warningMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7315", new Object[] {"Inbound",inMsgName});
						IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
							1, warningMsg , null);
						this.addGenerationWarning(status);
					}
					
			 	// The buffer is replaced, not appended to, so only the latest XML-enabled
			 	// receive's container definition is kept.
			 	xmlEnableFile = new StringBuffer();
				xmlEnableFile.append("\r\n").append(COBOL_LEVEL[0]).append("01  INPUT-DATA-CONTAINER.");
				xmlEnableFile.append("\r\n").append(copyLine);
				} 				
			}

			if ((newLevel == "L" || newLevel == "F")	) {
				ciatree.append(buildInitialCommand());
        	}
        		       	
	       
        	return ciatree ;
        }

      
      }
      else {

        // Thrown when the InTerminal's node is missing or is not a receive.
        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] {"Node", "Receive", vnInTerminal.getId(), methodName});
        IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
	                         0, errorMsg , null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status); 
       
      }
    

  }

}
