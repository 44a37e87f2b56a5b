/*
 * Turns nodes of a sequence flow into fragments of generated COBOL source, returned as
 * StringBuffers, and also records side output in shared state: the props table, the navActivityIO
 * lines, the XML-enablement buffer and an XSEStub. buildInTerminal handles a Receive node: it
 * builds the input message's copybook through componentList and chooses how that copybook is
 * included. buildIteration handles a While node for one branch at a time. For index 0 it emits an
 * IF NOT (condition) ... ELSE taken from ESQL, and the index 1 output supplies the ELSE body.
 * Indentation depth is shared through levelIndex, which the iteration code raises and lowers
 * around each nested buildRef call.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.model.eflow.impl.FCMNodeImpl;
import com.ibm.etools.eflow.seqflow.ExpressionCode;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.SeqBlockImpl;
import com.ibm.etools.eflow.seqflow.impl.SequenceImpl;
import com.ibm.etools.eflow.seqflow.impl.WhileImpl;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.FilterModuleDefinition;
import com.ibm.etools.mft.esql.parser.Routine;
import com.ibm.etools.mft.esql.parser.Scopes;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.VNInTerminal;
import com.ibm.etools.seqflow.reader.VNIterationFC;
import com.ibm.etools.seqflow.reader.VectorElement;
import com.ibm.etools.seqflow.reader.VectorReference;
import com.ibm.etools.sfm.cia.generator.util.CastHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;

/**
 * Each failure path follows one pattern: build an ERROR Status from a resource key, log it to the
 * MsgsPlugin log, then throw it wrapped in CiaCobolGenerationException, leaving the text in
 * errorMsg.
 */
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	/**
	 * Builds copybooks for messages and maps message names to copybook names for buildInTerminal.
	 */
	private CobolFlowComponentList componentList;
	/**
	 * Collects COPY lines for the screen-based input path, so the copybook is included outside
	 * MAT_NAVCOPYINPUT.
	 */
	private Vector<String> navActivityIO;
	/**
	 * Generation properties: read for options such as SELECT-INITIAL-TRANS-FIELD, MAT_CICS_WEB_SRV
	 * and MAT_CWS_FULL_HDRS, and written for MAT_NAVCOPYINPUT.
	 */
	private Properties props;
	/**
	 * Current index into COBOL_LEVEL. buildIteration resets it to 1 and raises it by one around
	 * nested branch code so that the nested lines indent further.
	 */
	private int levelIndex = 1;
	/**
	 * Passed to createCopybooksFromEsqlReferenceTable after an iteration condition is generated.
	 * It is never assigned in the code shown here.
	 */
	private Hashtable msgReferenceTable = null ;
	/**
	 * Inbound converter name for the input message. It is converted to a COBOL file name only when
	 * MAT_CICS_WEB_SRV is "1".
	 */
	private String navInMsgXMLparser = "";
	/**
	 * Holds the text of the most recent generation error before it is logged and thrown.
	 */
	private String errorMsg = "";

	/**
	 * COBOL text for the SERVICE-INPUT-AREA record. buildInTerminal rebuilds it from scratch for
	 * every web-service receive.
	 */
	private StringBuffer xmlEnableFile ;

	/**
	 * Created by buildInTerminal for web-service modes with the generated-files list, the
	 * directory path and xseGenerateFiles, and then given the input copybook.
	 */
	private XSEStub xsestub= null;
	private Vector xseGenerateFiles = new Vector();
	/**
	 * Receive id with any leading "msg_" removed; for example "msg_Order" becomes "Order".
	 */
	private String inputStructureId = "";
	// To report progress
	private SubProgressMonitor subMonitor = null;

	/**
	 * Starts a new line whose first six characters are "MACGEN", so the asterisk falls in column
	 * 7, the COBOL indicator area, and the rest of the line is a comment.
	 */
	public static final String COMMENT = CRLF + "MACGEN" + "* ";

	/**
	 * Line prefixes indexed by nesting depth. Each entry keeps "MACGEN" in columns 1 to 6 and adds
	 * more blanks than the one before, so a higher index starts the statement further right.
	 */
	public static final String[] COBOL_LEVEL = { "MACGEN ", "MACGEN     ",
			"MACGEN       ", "MACGEN         ", "MACGEN           ",
			"MACGEN             ", "MACGEN               ",
			"MACGEN                 ", "MACGEN                   ",
			"MACGEN                     ", "MACGEN                       ",
			"MACGEN                         " };

	private SourceCodeBuilder sourceCodeBuilder;

	/**
	 * In Terminal code generation: identifies the incoming message type
	 * and sets up its copybook
	 */
	protected StringBuffer buildInTerminal(VNInTerminal vnInTerminal) throws CiaCobolGenerationException {
		// Label passed into the error messages to identify where the failure arose.
		final String thisMethod = "buildInTerminal(vnInTerminal)";
		StringBuffer result = new StringBuffer(250);
		// get node from vector element
		EObjectImpl node = vnInTerminal.getNode();
		// Only Receive nodes are handled; any other node, or none, falls to the error branch at
		// the end.
		if (node != null && node instanceof ReceiveImpl) {
			String id = vnInTerminal.getId();
			// A Receive whose grandparent container is a While gets only this comment line and no
			// copybook work.
			result.append(COMMENT).append("InTerminal " + id);
			// check if receive uses a while qualifer
			EObject container = node.eContainer().eContainer();
			if (container instanceof WhileImpl) {
				result.append(CRLF);
				return result;
			} else {
				if (container instanceof SequenceImpl) {
					// A Receive directly inside a Sequence records that sequence's translated name
					// before the message is processed.
					String seqName = ((SequenceImpl)container).getTranslation().getStringValue();
					setSequenceName(seqName);
				}
			}
			Message message = vnInTerminal.getInTerminalMessage();
			// A copybook cannot be built without the message type, so generation stops here.
			if (message == null) {
				// Can't generate with unknown message type for receive node
				errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310",
						new Object[] { "Message", "Receive", id, thisMethod }); //$NON-NLS-1$
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}

			// determine if need to extract select value
			Object select_initialTransField = props
					.get("SELECT-INITIAL-TRANS-FIELD");
			// When the select flag is "Y", the component list keeps its message-miner nodes while
			// the copybook is created. The flag is set back to false right after createAttr.
			boolean tranID_inputFieldSelected = select_initialTransField
					.equals("Y");
			// tell component list not to clear Symbol table
			componentList.setKeepMessageMinerNodes(tranID_inputFieldSelected);

			String messageName = getMessageName(message);
			// this creates the copybook
			String absPath = sourceCodeBuilder.getDirPath()
					+ System.getProperty("file.separator")
					+ getCopyBookName(message, true);

			componentList.createAttr("Message", messageName, absPath,
					(MessageImpl) message, 0);
			componentList.setKeepMessageMinerNodes(false);

			// Looks up the copybook name recorded by createAttr, asking with false. The name used
			// in the generated comment and for XSEStub is fetched below with true.
			String copyInName = componentList.getCopyBookNameForMessage(
					messageName, false);
			if (copyInName == null || copyInName.equals("")) {
				errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316",
						new Object[] { "Receive", id, thisMethod });
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin
						.getDefault().getBundle().getSymbolicName(), 0,
						errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
			// COPY <copyInName> goes inside of MAT_NAVCOPYINPUT
			String copybook = componentList.getCopyBookNameForMessage(
					messageName, true);
			result.append(COMMENT).append("Copybook Name: ").append(copybook);
			String msgCobolStructureName = getCobolStructureName(message);
			result.append(COMMENT).append("Message Data Structure: ").append(
					msgCobolStructureName).append(CRLF);

			String navType = getNavigatorType();
			// For navigator types L and F with a "Screen" part, the copybook goes to navActivityIO
			// and MAT_NAVCOPYINPUT gets only a blank FILLER. The data is then moved from
			// INPUT-DATA-CONTAINER into the message structure. In every other case
			// MAT_NAVCOPYINPUT holds the COPY statement itself.
			if ((navType == "L" || navType == "F")
					&& message.getPart("Screen") != null) {
				navActivityIO.addElement(COBOL_LEVEL[levelIndex] + "COPY "
						+ copyInName + "." + CRLF);
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						"MOVE INPUT-DATA-CONTAINER ");
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
						"     TO ").append(msgCobolStructureName).append(".");
				props.put("MAT_NAVCOPYINPUT",
						COBOL_LEVEL[levelIndex]
								+ "02  FILLER    PIC X(32376) VALUE SPACES."
								+ CRLF);
			} else
				props.put("MAT_NAVCOPYINPUT", COBOL_LEVEL[levelIndex] + "COPY "
						+ copyInName + "." + CRLF);
			Object xmlReqResp = props.getProperty("MAT_CICS_WEB_SRV");
			// Web-service modes "1" and "2" both build the XSEStub and the SERVICE-INPUT-AREA
			// record. Only mode "2" adds the runtime header copybook, and only mode "1" checks the
			// inbound converter.
			if (xmlReqResp != null
					&& (xmlReqResp.toString().equals("2") || xmlReqResp
							.toString().equals("1"))) {
				inputStructureId = id;
				if (inputStructureId.startsWith("msg_"))
					inputStructureId = inputStructureId.substring(4);

				navInMsgXMLparser = getCICSAdapterProperty(message,
						"InboundConverter");
				if (xmlReqResp.toString().equals("1")) {
					// A missing converter name is not fatal in mode "1". It is recorded as an INFO
					// status through addGenerationWarning and generation continues.
					if (navInMsgXMLparser != null
							&& !navInMsgXMLparser.equals(""))
						navInMsgXMLparser = MRPluginUtil
								.convertToCobolFileName(navInMsgXMLparser);
					else {
						// Collect errors and warnings here
						final String warningMsg = CiaCommonPlugin.getString(
								"CIA_COBOL_GEN_7315", new Object[] {
										CiaCommonPlugin
												.getResourceString("INBOUND_XML_CONVERTER_PROGRAM"),
										messageName });
						Status status = new Status(IStatus.INFO,
								CiaCommonPlugin.getDefault().getBundle()
										.getSymbolicName(), 1,
								warningMsg, null);
						addGenerationWarning(status);
					}
				}

				xsestub = new XSEStub(getGeneratedFiles(),
						sourceCodeBuilder.getDirIPath(), xseGenerateFiles);

				xsestub.addCopybook(copybook);
				Object fullHeaders = props.getProperty("MAT_CWS_FULL_HDRS");
				String headerCopybook = "DFHMAHV";
				// Full headers ("Y") include DFHMAHV; any other value, including an absent
				// property, uses DFHMAHRV.
				if (!"Y".equals(fullHeaders))
					headerCopybook = "DFHMAHRV";
				boolean emptyMessage = isMessageEmpty(message, messageName);
				xmlEnableFile = new StringBuffer();
				if (xmlReqResp.toString().equals("1")) {
					xmlEnableFile
							.append(COMMENT)
							.append(
									" Web service input area not including runtime headers")
							.append(COMMENT);
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append(
							"01 SERVICE-INPUT-AREA.");
					xmlEnableFile.append(COMMENT).append(COMMENT);
				} else if (xmlReqResp.toString().equals("2")) {

					xmlEnableFile
							.append(COMMENT)
							.append(
									" Web service input area including required runtime headers")
							.append(COMMENT);
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append(
							"01 SERVICE-INPUT-AREA.");
					xmlEnableFile.append(COMMENT).append(COMMENT);
					xmlEnableFile.append("   Headers in ").append(
							headerCopybook).append(" are added for runtime.");
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append(
							"COPY ").append(headerCopybook).append(".")
							.append(COMMENT);
				}

				// An empty message leaves SERVICE-INPUT-AREA without INPUT-DATA-CONTAINER and
				// without the message copybook.
				if(!emptyMessage){
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append(
					"02  INPUT-DATA-CONTAINER.");
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[levelIndex] + "COPY "
							+ copyInName + "." + CRLF);
				}
			}
			// Both L and F navigators append the initial command. Only F first checks whether
			// receives are skipped in the flow.
			if (navType == "L" || navType == "F") {
				if (navType == "F") {
					determineIfSkipReceivesUsedInFlow();
				}
				result.append(buildInitialCommand());
			}

		} else {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310",
					new Object[] { "Node", "Receive",
							vnInTerminal.getId(), thisMethod });
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin
					.getDefault().getBundle().getSymbolicName(), 0, errorMsg,
					null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);

		}

		return result;
	}
	
	/**
	 * Generates one branch of a While node. conditionIndex 0 yields the condition test and its
	 * body, and conditionIndex 1 yields the other branch followed by the iteration safety net.
	 */
	protected StringBuffer buildIteration(String sig, VectorElement ve, int conditionIndex) throws CiaCobolGenerationException {
    final String thisMethod = "buildIteration(String, VectorElement, int)";    
    // validate vector element
    String id = ve.getId();    
    // The element must carry branches and report node type 7; otherwise it cannot be treated as a
    // VNIterationFC.
    if (!ve.containsBranch() || ve.getNodeType() != 7) {
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", new Object[]{"Iteration", id, thisMethod}); //$NON-NLS-1$
      Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
          errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    } else {
      VNIterationFC vnIter = (VNIterationFC)ve;
      EObjectImpl node = vnIter.getNode();
      if (node == null || !(node instanceof SeqBlockImpl)) {          
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Node", id, thisMethod}); //$NON-NLS-1$
        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }
      String nodeName = ((FCMNodeImpl)node).getTranslation().getStringValue();
      if (nodeName == null || nodeName.equals("")) {                                       
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Node name", id, thisMethod});
        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      }
    
			if (subMonitor != null) {
				subMonitor.setTaskName(CiaCommonPlugin.getString(
						"RUNGEN_COBOL_WHILE", nodeName));
			}
      StringBuffer result = new StringBuffer(50);
			// The While comment is written once, with the index 0 branch.
			if (conditionIndex == 0 && id != null) {
        result.append(COMMENT).append("While: " + id);
      }
      
      // should be the 0th  or 1st connector
      if (conditionIndex < 0 || conditionIndex > 1) {    
        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[]{thisMethod});
        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
            errorMsg, null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status);
      } else {
        VectorReference[] vrList = vnIter.getBranch().getBranches();        
        if (vrList.length < 1) {
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303", new Object[]{"Switch " + nodeName, thisMethod});
          Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);
        }
        // Checks the index against the actual branch count, so index 1 also fails when only one
        // branch exists.
        if (conditionIndex < 0 || conditionIndex >= vrList.length) {
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[]{thisMethod});
          Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);
        }
        VectorReference aVR =  vrList[conditionIndex];
        if (aVR == null) {
          errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304", new Object[]{"Switch " + nodeName, thisMethod});
          Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0,
              errorMsg, null);
          MsgsPlugin.getDefault().getLog().log(status);
          throw new CiaCobolGenerationException(status);
        }
        
        // Apply Rules to avoid duplicating blocks of code inside and outside the iteration loop                                                                                 
                                                                                 
        StringBuffer refString = new StringBuffer();              
        // Handle following condition
        // if (z!=n) then cn....   
        // cn...
        // otherwise, 
        // [IF NOT WHILE]
                
        int iType = vnIter.getIterationType();
        // Iteration type 0 outside an iteration loop emits branch 0 inline with no IF. Branch 1
        // yields only a line break, so the same block is not generated both inside and outside a
        // loop.
        if (iType == 0 && (!isInsideIterationLoop())) {
          // positive condition evaluation
          if (conditionIndex == 1) {
            // discard otherwise generation
            return refString.append(CRLF);
          } 
          refString = buildRef(aVR);
          result.append(refString);
          return refString;
        }
                       
        // Continue processing if                 
        // TYPE_WHILE when insideIterationLoop                 
        // TYPE_IF_NOT_WHILE when !insideIterationLoop
        
        // At this point, things get a little tricky.
        // We need to branch to the end of the While loop if condition is not true
        // Since we still have all of the code from the While block to generate, we need, at conditionIndex == 1, to
        // create one last move all iteration block for the While loop and then terminate the loop.
        //
        if ((iType == 1 && isInsideIterationLoop())) {
          // discard the generation 
          return refString.append(CRLF);
        } 
          
				// Indentation restarts at level 1 so that the IF, its nested body and the ELSE
				// line up the same way on every call.
				levelIndex = 1;

				// negative condition evaluation
				if (conditionIndex != 1) {

					// build the If statement condition

					String conditionExpression = "";
					// For IF NOT WHILE, have to generate filter module name
					String filterModuleName = (new StringBuilder(nodeName))
							.append("_").append("expression").toString();
					// Filled either from the expression code embedded on the node or from an ESQL
					// module found by name in the node's file. The embedded code wins when it is
					// non-empty.
					FilterModuleDefinition fmd = null;
          // Check the ExpressionCode for the expression
					String esqlCode = "";
					EList expMessages = null;
					if (node.eClass() instanceof com.ibm.etools.eflow.seqflow.impl.WhileImpl) {
						ExpressionCode expCode = ((WhileImpl) node.eClass()).getExpressionCode();
            if (expCode != null) {
							esqlCode = expCode.getCode();
              expMessages = expCode.getMessages();
            }
					}
					if (esqlCode.length() > 0) {
						fmd = createFilterModuleDefinitionForExpressionCode(
								thisMethod, filterModuleName, esqlCode,
								expMessages);

					} else {
						// Get the ESQL file name and routine name from the node
						if (node.eClass() instanceof com.ibm.etools.eflow.seqflow.impl.WhileImpl) {
							Routine routine = ((WhileImpl) node.eClass())
									.getESQLRoutine();
							if (routine != null) {
								// With no embedded code, the module name comes from the routine's
								// XPath URI when a routine exists. Otherwise the default name
								// built above is kept, for example "Loop1" gives
								// "Loop1_expression".
								filterModuleName = routine.getModuleNameFromXPathURI();
							}
						}

						// get referenced .esql file in order to retrieve the
						// function
						IFile esqlFile = vnIter.getFile();
						if (esqlFile == null) {
							errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7305", new Object[] {
											"Esql File", nodeName,
											thisMethod });
							Status status = new Status(IStatus.ERROR,
									CiaCommonPlugin.getDefault().getBundle()
											.getSymbolicName(), 0, errorMsg,
									null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
						}

						// Get the Filter module definition
						fmd = getEsqlFilterModuleByName(filterModuleName, esqlFile);
            if (fmd == null) {
							errorMsg = CiaCommonPlugin.getString(
									"CIA_COBOL_GEN_7308", new Object[] {
											MsgsPlugin
													.getString("FLOW_NODE_WHILE_NAME"),
											nodeName });
							Status status = new Status(IStatus.ERROR,
									CiaCommonPlugin.getDefault().getBundle()
											.getSymbolicName(), 0, errorMsg,
									null);
							MsgsPlugin.getDefault().getLog().log(status);
							throw new CiaCobolGenerationException(status);
            }
					}

					// Iterate over all routines and process any
          // expressions found
					final Collection routines = fmd.getModuleRoutines();

					// conditionExpression is overwritten for each statement, so the text between
					// IF and THEN of the last non-null statement is what gets emitted. If there
					// are no statements, the condition stays empty.
					for (Iterator routineIterator = routines.iterator(); routineIterator
							.hasNext();) {
						Routine cobolRoutine = (Routine) routineIterator.next();

						// Generate the statements for this routine
						CompaundStatement stmts = cobolRoutine.getStatements();
						StatementList stmtList = stmts.getStatements();
						Vector stmtListVec = stmtList.getVector();

						for (Iterator statementIterator = stmtListVec.iterator(); statementIterator
								.hasNext();) {
							Expression cobolExp = (Expression) statementIterator
									.next();

							if (cobolExp != null) {
								// set the Helper for MDT
								MDTHelper mdtHelper = MDTHelper.getInstance();
								// MDT and Cast/Select helper state is reset before every
								// statement, so settings from an earlier rule do not carry into
								// this one.
								mdtHelper.setNeedsMDT(false);
								mdtHelper.setNeedsLEN(false);
								mdtHelper.setFlowType(getNavigatorType());
								mdtHelper.setRuntimeIsCICS32(isRuntimeCICSSFR32());
								
								// Clear the Cast/Select entries for every statement
								// to support multiple rules in a user defined operator
								CastHelper.resetInstance();
								SELECTHelper.resetInstance();
								conditionExpression = cobolExp.toString();
								// The statement must be a IF statement as
                // per the design. The assumption is "IF" "THEN"
                int indexIF = conditionExpression
										.indexOf("IF ");
								int indexTHEN = conditionExpression
										.indexOf(" THEN ");

								// Keeps only the text between "IF" and " THEN ". For "IF A = 1
								// THEN SET X = 2", indexIF is 0, and substring(2, 8) yields " A =
								// 1" with its leading blank. A statement lacking either keyword,
								// or with THEN before IF, aborts generation.
								if ((indexIF != -1) && (indexTHEN != -1)
										&& (indexIF <= indexTHEN)) {
									MDTHelper.resetInstance();
									conditionExpression = conditionExpression
											.substring(indexIF + 2,
													indexTHEN);
								} else {

									errorMsg = CiaCommonPlugin.getString(
											"CIA_COBOL_GEN_7308",
											new Object[] {
													MsgsPlugin
															.getString("FLOW_NODE_WHILE_NAME"),
													nodeName });
									Status status = new Status(
											IStatus.ERROR,
											CiaCommonPlugin.getDefault()
													.getBundle()
													.getSymbolicName(), 0,
											errorMsg, null);
									MsgsPlugin.getDefault().getLog().log(
											status);
									throw new CiaCobolGenerationException(
											status);
								}
							}
						}

						// Check any error generated in the SFM modeler proxy
            // for this module 
						IStatus error = checkForESQLError(Scopes
								.getBuildErrors(), MsgsPlugin
								.getString("FLOW_NODE_WHILE_NAME"), id);

						// Build errors collected for this module are checked after each routine,
						// and the first error found stops generation.
						if (error != null)
							throw new CiaCobolGenerationException(error);
					}

					final String NOT_String1 = "NOT( ";
					final String NOT_String2 = " ) ";

					// Emits "IF NOT( condition ) " so the body that follows runs when the While
					// condition is false.
					result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append(
							"IF ").append(NOT_String1);
					result.append(reformatLine(conditionExpression)).append(
							NOT_String2);
					// The branch body is generated one level deeper than the IF and ELSE lines.
					levelIndex++;

					refString = buildRef(aVR);
					// Drops the final character of the branch text before ELSE is appended after
					// it.
					refString.setLength(refString.length() - 1);// removes the
																// last character
					result.append(refString);
					levelIndex--;
					result.append(CRLF).append(COBOL_LEVEL[levelIndex])
							.append("ELSE");

				// Add the copy statements for the copybooks built from  
       	// ESQL references during the above processing     
					createCopybooksFromEsqlReferenceTable(
							msgReferenceTable, "navCopyDecision");

					return result;

				} else {
					// conditionIndex == 1
					levelIndex++;
					refString = buildRef(aVR);
					refString.setLength(refString.length());
					result.append(refString);
					levelIndex--;

					result.append(buildIterationSafetyNet());
					return result;

				}
			}
    } 
  }

  /**
   * Emits an EXEC CICS DELETE ACTIVITY for NSC-CHILD-ACTIVITY with RESP and RESP2, but only inside
   * an iteration loop; otherwise it returns an empty buffer. The first line carries no COBOL_LEVEL
   * prefix, while the continuation lines use levels 2 and 1.
   */
  public StringBuffer buildIterationDeleteBlock() {
    StringBuffer iterationDeleteBlock = new StringBuffer(100);
		if (isInsideIterationLoop()) {
			iterationDeleteBlock.append("EXEC CICS DELETE ACTIVITY(NSC-CHILD-ACTIVITY)");
			iterationDeleteBlock.append(CRLF + COBOL_LEVEL[2] + " RESP(CICS-RESP)");
			iterationDeleteBlock.append(CRLF + COBOL_LEVEL[2] + " RESP2(CICS-RESP2)");
			iterationDeleteBlock.append(CRLF + COBOL_LEVEL[1] + "END-EXEC.");
		}
		return iterationDeleteBlock;
	}
	
}
