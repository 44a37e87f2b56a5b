/*
 * Generates COBOL source text for a sequence flow and holds the working state that generation
 * needs: navigator copybook lists, a symbolic table, an indentation level and error text. The
 * constructor creates every list and the symbolic table before any build method runs. buildBranch
 * checks that a command or navigator node has a branch and emits the COBOL test for one result
 * message, wrapping the code that buildRef returns for the matching branch reference. It shares
 * the levelIndex field with buildRef to choose the indentation prefix from COBOL_LEVEL, so
 * buildRef output is indented one level deeper than the IF test. Calling buildBranch for indexes 0
 * to n-1 and concatenating the results gives one IF/ELSE chain that ends in a single END-IF.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CiaSymbolicTable;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.wsdl.Message;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EPackage;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n(C) Copyright Examplesoft 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	private CobolFlowComponentList componentList;

	private Vector navCopyOutput;
	private Vector	navActivityIO;

	private Vector navDataContextLocal;
	private Vector navDataContextShared;
	private Vector navDataContextJournal;
	private Vector navCopyDecision;
	private Vector navCopyIteration;
	
	private Vector navInlineDPLIO;

	private Vector copybooksAddedToNav;
	
	private Properties props = new Properties();

	/**
	 * Index into COBOL_LEVEL that picks the indentation prefix for the next generated line;
	 * buildBranch resets it to 1 and raises it by one while buildRef runs.
	 */
	private int levelIndex = 1;

	private EPackage ePackage; 

	private boolean insideIterationLoop = false;

	private Node nodeset = null;
	private CiaSymbolicTable symTable = null;

	private boolean simpleFlow;

	private Vector returnLabels = new Vector();
	private Vector generationWarnings = new Vector();

	private Vector esqlFileFilterModules = null;

	private Hashtable msgReferenceTable = null;

	private String navInMsgXMLparser = "";
	/**
	 * Holds the text of the most recent generation error, overwritten by each failing check before
	 * it is logged and thrown.
	 */
	private String errorMsg = "";

	private String runtimeShortName = "";

	private CiaGeneratedFiles generatedFiles;

	private StringBuffer xmlEnableFile;
	
	private String sequenceName = "";

	/**
	 * Marks the break between the main routine and the sub routines of the navigator.
	 */
	public static final String NAVRTN_SEPARATOR = "----->* END MAIN RTN / START SUB RTN *<-----" ; //$NON-NLS-1$
	
	/**
	 * Prefix of a MACGEN* comment line in the generated COBOL code.
	 */
	public static final String COMMENT = "\r\nMACGEN* "; //$NON-NLS-1$

	public static final StringBuffer BLANK_LINE = new StringBuffer("                                             "); //$NON-NLS-1$

	/**
	 * A carriage return and line feed followed by a MACGEN line of asterisks, used as a separator
	 * row in the generated comments.
	 */
	public static final String ASTERISK_LINE = "\r\nMACGEN************************************************************"; //$NON-NLS-1$
	
	/**
	 * Twelve prefixes, valid indexes 0 to 11; index 0 is MACGEN plus one space, index 1 adds five
	 * spaces, and each later index adds two more, so index 2 gives seven spaces.
	 */
	public static final String[] COBOL_LEVEL = {"MACGEN ","MACGEN     ","MACGEN       ","MACGEN         ","MACGEN           ","MACGEN             ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
									  "MACGEN               ","MACGEN                 ","MACGEN                   ","MACGEN                     ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
									  "MACGEN                       ","MACGEN                         "};			 //$NON-NLS-1$ //$NON-NLS-2$
	
	static  Class class$com$ibm$etools$terminal$bms$model$bmsterminal$BMSTerminalStructureRep;
	/**
	 * Constructor for CobolFlowLanguageBinding.
	 */
	public CobolFlowLanguageBinding() {
		// Identifies this binding to the superclass by the language name Cobol.
		super("Cobol"); //$NON-NLS-1$
		// The navigator lists and the symbolic table are created here so later appends never meet
		// null; esqlFileFilterModules and msgReferenceTable are not set and stay null.
		copybooksAddedToNav = new Vector();
		navCopyOutput = new Vector();
		navActivityIO = new Vector();
		navDataContextLocal = new Vector();
		navDataContextShared = new Vector();
		navDataContextJournal = new Vector();
		navCopyDecision = new Vector();
		navCopyIteration = new Vector();
		navInlineDPLIO = new Vector();
		symTable = new CiaSymbolicTable();
	}

	/**
	 * Ignores its argument and returns a fixed line of text starting with a carriage return and
	 * line feed.
	 */
	protected StringBuffer buildBlock(VectorElement ve) {
		StringBuffer rc = new StringBuffer("\r\n" + " buildBlock method ");  //$NON-NLS-1$//$NON-NLS-2$
		return rc;
	}
	
	/**
	 * Builds the IF/ELSE test on the result message name for the branch at
	 * index msgNum of a command or navigator node.
	 */
	protected StringBuffer buildBranch(String sequenceName, VectorElement aMsg, int msgNum) throws CiaCobolGenerationException {
		MessageQualifier[] qualifiers;
		VectorNode n;
		String methodSignature = "buildBranch(String, VectorElement, int)"; //$NON-NLS-1$ 
		String nodeId = aMsg.getId();

		// A node without a branch skips all the work below and reaches the final else, which logs
		// and throws.
		if (aMsg.containsBranch()) {
			// Node type 0 is read as a command node and type 4 as a navigator node, each supplying
			// its own qualifier array; any other type code is rejected.
			switch (aMsg.getNodeType()) {
				case 0 :
					n = ((VNCommandFC) aMsg);
					qualifiers = ((VNCommandFC) aMsg).getMsgQualifiers();			
					break;
				case 4 :
					n = ((VNNavigator)aMsg);
					qualifiers = ((VNNavigator) aMsg).getNavigatorMsgQualifiers();					
					break;			
				default:
					 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7300", new Object[] { nodeId, methodSignature });//$NON-NLS-1$
					 // Each failure follows the same steps: build an ERROR status under this
					 // plugin's bundle name, log it to the message plugin log, then throw it
					 // inside a CiaCobolGenerationException.
					 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
					 MsgsPlugin.getDefault().getLog().log(status);
					 throw new CiaCobolGenerationException(status);	
			}


			StringBuffer sb = new StringBuffer(50);

			Branch b = n.getBranch();
			if (null == b) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] { "Branch", nodeId, methodSignature });//$NON-NLS-1$ //$NON-NLS-2$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}
                          
			if (qualifiers.length < 1) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", new Object[] { "MessageQualifier array", nodeId, methodSignature });//$NON-NLS-1$ //$NON-NLS-2$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}

			// msgNum must be a valid index into the qualifiers here and into the branch references
			// below; for example, with three qualifiers but two references, msgNum 2 passes this
			// check and fails the later one.
			if((msgNum < 0) || (msgNum >= qualifiers.length) ){
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {methodSignature});//$NON-NLS-1$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}
			
			String msgName = "";	 //$NON-NLS-1$		
			
			// A qualifier without a message matches any result, so it becomes Unknown and no name
			// test is generated for it.
			Message msg = qualifiers[msgNum].getMessage();
			// without a message any message is allowed
			if (null == msg) msgName = "Unknown"; //$NON-NLS-1$
			else
			msgName = getCopyBookName(msg,false);

			// An empty copybook name from getCopyBookName is rejected, because it would produce an
			// IF test against an empty literal.
			if (msgName.equals("")) { //$NON-NLS-1$
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] { "Out Message name", nodeId, methodSignature });//$NON-NLS-1$ //$NON-NLS-2$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}		
			
			VectorReference[] refs = b.getBranches();
			if (refs.length < 1) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303", new Object[] { nodeId, methodSignature });//$NON-NLS-1$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}

			if ( (msgNum < 0) || (msgNum >= refs.length) ) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {methodSignature});//$NON-NLS-1$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}
	
			VectorReference r = refs[msgNum];
			if (null == r) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304", new Object[] { nodeId, methodSignature });//$NON-NLS-1$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}

			StringBuffer sbData = new StringBuffer();
			// Resetting to 1 places each IF at COBOL_LEVEL[1], which has five spaces after MACGEN,
			// whatever level an earlier call left behind.
			levelIndex = 1;
			// For Unknown, the branch body is emitted without any test and is closed with END-IF
			// at level 1, whatever the value of msgNum.
			if(msgName.equals("Unknown")){ //$NON-NLS-1$
				levelIndex++;
				sbData = buildRef(r);
				// drop the last character that buildRef() appended
				sbData.setLength(sbData.length()-1);
				sb.append(sbData);
				levelIndex--;
				sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append("END-IF.").append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else{
				// For example, msgName ORDERREP yields a new line with MACGEN, five spaces and IF
				// CSC-RESULT-NAME = 'ORDERREP' THEN, followed by the body at level 2.
				sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append((new StringBuffer().append("IF CSC-RESULT-NAME = '").append(msgName)).append("' THEN ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				levelIndex++;				
				sbData = buildRef(r);								
				// drop the last character that buildRef() appended
				sbData.setLength(sbData.length()-1);
				sb.append(sbData);
				levelIndex--;
				// if we reach the last message formating node we must add the "END-IF."
				if (msgNum == (qualifiers.length - 1))					
					sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append("END-IF.").append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				else
					sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append("ELSE"); //$NON-NLS-1$ //$NON-NLS-2$
			}	
			// With two qualifiers, index 0 ends in ELSE and index 1 ends in END-IF with a period,
			// so concatenating the two calls in order nests the second IF under the first ELSE,
			// and the period closes both.
			return sb;

		} else {
			// Reached when containsBranch is false; a node without branches cannot produce a
			// branch test.
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7301", new Object[] { nodeId, methodSignature });//$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
	}
	
	

} // end of CobolFlowLanguageBinding
