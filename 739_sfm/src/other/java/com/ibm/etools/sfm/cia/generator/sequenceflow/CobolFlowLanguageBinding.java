/*
 * Generates CICS COBOL source and build attributes for a sequence flow. buildRoot is the entry
 * point. It loads the binding properties of the nodeset root into props, creates componentList,
 * hands row 0 of the flow vector to the FlowController, splits the returned text at the main/sub
 * routine separator line, and expands the navigator template. The other build methods each turn
 * one vector element (command, decision, iteration, map, terminal, subflow navigator) into a COBOL
 * fragment, and as they go they add COPY lines to the nav* vectors, return labels to returnLabels
 * and program or message attributes to componentList. buildRoot merges those vectors into template
 * properties so that each COPY line is placed once, and it stores the navigator source through
 * generatedFiles, so setGeneratedFiles has to be called first. Copybook and structure names come
 * from the message's CICS adapter representation, its BMS map or its element name.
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
import com.ibm.etools.eflow.seqflow.impl.InvokeImpl;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.wsdl.Operation;
import com.ibm.etools.wsdl.impl.MessageImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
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
import com.ibm.etools.sfm.cia.generator.util.MDTHelper;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.SELECTHelper;
import java.util.Iterator;
import org.eclipse.core.resources.IFile;
import org.eclipse.emf.ecore.EObject;
import com.ibm.etools.mft.esql.EsqlPlugin;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.EsqlResourceProcessor;
import com.ibm.etools.mft.esql.builder.ParseProblem;
import com.ibm.etools.mft.esql.compiler.MappingSqlCompiler;
import com.ibm.etools.mft.esql.parser.ESQLResource;
import com.ibm.etools.mft.esql.parser.SqlParser;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.model.mfmap.MappingRoutine;
import com.ibm.etools.sfm.cia.esql.cobol.CobolFactory;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDResourceImpl;
import com.ibm.etools.msg.coremodel.utilities.MRMessageSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.CoreModelResourceHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalMSGSetRep;
import com.ibm.etools.terminal.bms.model.bmsterminal.BMSTerminalStructureRep;
import com.ibm.etools.terminal.bms.utilities.rephelper.BMSTerminalPhysicalRepCreateHelper;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import org.eclipse.core.resources.IFolder;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import java.io.InputStream;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.ParamDecl;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.sfm.cia.generator.util.CiaPluginUtil;
import com.ibm.etools.sfm.cia.generator.util.CiaSystemMXSDUtil;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterMessageSetRep;
import com.ibm.etools.sfm.cia.model.cicsadapter.AdapterTypeRep;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterMSGSetRepHelper;
import com.ibm.etools.sfm.cia.model.utilities.rephelper.AdapterPhysicalRepCreateHelper;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDBlock;
import com.ibm.etools.terminal.reco.adapter.TerminalSDCurPos;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.wsdl.Part;
import java.util.List;
import java.util.ListIterator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Element;
import com.ibm.etools.eflow.model.eflow.FCMNode;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.sfm.generator.NodeProperty;
import com.ibm.etools.wsdl.PortType;
import com.ibm.etools.wsdl.util.WSDLResourceImpl;
import java.util.Map;
import java.util.Set;
import javax.xml.namespace.QName;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.resource.Resource;
/**
 * This extends the FlowLanguageBinding class and gets called for sequence
 * flow model. It generates language specific artifacts. Specifically,
 * it generates CICS Cobol programs like Command Module, Flow Control Module,
 * Process Execution Module and fepi and l3270 bridge method calls. These generated
 * artifacts are what get built and deployed onto a CICS system to run the flow.
 * 
 */
/**
 * This class provides the language binding for COBOL support of the Sequence Flow Generation
 *
 */
/**
 * Concrete class for Cobol flow language binding.
 */
@SuppressWarnings({ "restriction", "rawtypes", "unchecked" })
public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	private static final String copyright = "Licensed Material - Property of Examplesoft \nExamplesoft MQSeries Integrator Agent for CICS TS Version 1.0 - 5655-F25 \n(C) Copyright Examplesoft 2000 - All Rights Reserved. \nUS Government Users Restricted Rights - Use, duplication or disclosure \nrestricted by GSA ADP Schedule Contract with Examplesoft."; //$NON-NLS-1$

	// Holds the generated programs and message copybooks as named attributes with types,
	// transaction ids and parameter lists. It stays null until buildRoot creates it, so the node
	// builders that call createAttr depend on buildRoot having started the flow.
	private CobolFlowComponentList componentList;

	// COPY lines for reply and fault messages, added without duplicates by buildOutTerminal;
	// buildRoot joins them into MAT_NAVCOPYOUTPUT.
	private Vector navCopyOutput;
	// COPY lines for command and subflow request and reply messages, and for screen input messages
	// under F or L navigators. buildRoot joins them into MAT_NAVACTIVITYIO and, for F or L
	// navigators, puts a REDEFINES group line before each one.
	private Vector	navActivityIO;

	// COPY lines for messages referenced by mapping ESQL, filled through
	// createCopybooksFromEsqlReferenceTable from buildMap and joined into MAT_NAVLOCALCONTEXT.
	private Vector navDataContextLocal;
	private Vector navDataContextShared;
	private Vector navDataContextJournal;
	// COPY lines for messages referenced by decision and iteration ESQL; buildRoot joins them into
	// MAT_NAVCOPYDECISION.
	private Vector navCopyDecision;
	private Vector navCopyIteration;
	
	// COPY lines for DPL commands under F or L navigators, whose LINK is written inline in the
	// navigator; buildRoot places each one after an INLINE-DPL-n group line.
	private Vector navInlineDPLIO;

	// Lines already written into a navigator section. buildRoot checks each candidate against it,
	// so a COPY line goes into the first section that has it and is left out of later ones.
	private Vector copybooksAddedToNav;
	
	/**
     * Properties of the binding. Only MAT_NAVPROGRAM and MAT_COMMENT are read from this object;
     * the per-invoke values come from the Properties returned by populateProps.
     */
	// properties being taken from Invoke node for processing
	private Properties props = new Properties();

	// Index into COBOL_LEVEL for the next generated line. Builders set it to 1 for their IF line
	// and raise it by one around buildRef, so the PERFORM of a branch body sits one level deeper.
	// COPY lines built in buildInTerminal, buildOutTerminal and
	// createCopybooksFromEsqlReferenceTable also take their prefix from its current value.
	private int levelIndex = 1;

	private EPackage ePackage; 

	// indicates if we are processing 1 or more fields inside an iteration loop
	private boolean insideIterationLoop = false;

	// pointer to nodeset root
	private Node nodeset = null;
	// symbolic table - mapping Xopus NVPs to props names
	private CiaSymbolicTable symTable = null;

	// True when the navigator is F or L, or when isSimpleFlow accepts the composite; buildMap
	// clears it for R navigators whose map text is not empty. buildRoot uses it to choose the
	// navigator attribute parameters and, for R, to skip the navigator program.
	private boolean simpleFlow;

	/**
     * Holds the activity names the navigator returns to, filled as commands are built: the name
     * plus "P" and, when there is a reply, plus "G" for MQ, or the bare name for a routed DPL.
     * Entries are only ever added here, so repeated calls keep adding to the same list.
     */
	// these will contain the navigator return label names
	private Vector returnLabels = new Vector();
	// warnings that are added during SQL validation which must be displayed to the user
	private Vector generationWarnings = new Vector();

	// list of mappings found in the ESQL
	private Vector esqlFileFilterModules = null;

	// list of message references found in the ESQL
	private Hashtable msgReferenceTable = null;

	// Name of the inbound XML converter program, set by buildInTerminal and passed on as a
	// navigator attribute parameter by buildRoot when MAT_XML_REQ_RESP is exactly "Y".
	private String navInMsgXMLparser = "";
	// error stuff
	private String errorMsg = "";

	// transaction bridge
	private String runtimeShortName = "";

	/**
     * Passed to every Bridge created here, so the generated bridge programs are recorded in one
     * place.
     */
	// processed source
	private CiaGeneratedFiles generatedFiles;

	// Created by buildInTerminal when XML request/response conversion is on. buildOutTerminal
	// appends to it without creating it, so under that setting the in-terminal has to be built
	// first. generateTemporaryXMLEnablementFile writes it out.
	private StringBuffer xmlEnableFile;
	
	// Set by buildInTerminal from the enclosing sequence's translation. buildCommand prefixes
	// invoke names with it to find their binding nodes, so it has to be set before commands are
	// built.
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

	public static final String ASTERISK_LINE = "\r\nMACGEN************************************************************"; //$NON-NLS-1$
	
	/* Indented COBOL level prefixes. */
	//indentation prefixes for the MACGEN levels
	/**
   * Constants
   **/
	//MacGen Specific Constants: line prefixes, indexed by nesting level
	/**
	 * COBOL source line prefixes, indented by nesting level.
	 */
	/**
     * Indentation prefixes indexed by nesting depth. Each entry has two more spaces than the one
     * before it.
     */
	// translation table for levels returned by COBExpressionHelper
	public static final String[] COBOL_LEVEL = {"MACGEN ","MACGEN     ","MACGEN       ","MACGEN         ","MACGEN           ","MACGEN             ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
									  "MACGEN               ","MACGEN                 ","MACGEN                   ","MACGEN                     ", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
									  "MACGEN                       ","MACGEN                         "};			 //$NON-NLS-1$ //$NON-NLS-2$
	
	static  Class class$com$ibm$etools$terminal$bms$model$bmsterminal$BMSTerminalStructureRep;
	/**
	 * Constructor for CobolFlowLanguageBinding.
	 */
	public CobolFlowLanguageBinding() {
		// Passes the language name "Cobol" to FlowLanguageBinding.
		super("Cobol"); //$NON-NLS-1$
		// The vectors start empty here and are only appended to afterwards, so one instance
		// collects COPY lines from every element it builds until buildRoot merges them.
		copybooksAddedToNav = new Vector();
		navCopyOutput = new Vector();
		navActivityIO = new Vector();
		navDataContextLocal = new Vector();
		navDataContextShared = new Vector();
		navDataContextJournal = new Vector();
		navCopyDecision = new Vector();
		navCopyIteration = new Vector();
		navInlineDPLIO = new Vector();
		// populateProps translates binding property names into MAT_ keys through this table.
		symTable = new CiaSymbolicTable();
	}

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
		// Used only to name this method in the logged error messages.
		String methodSignature = "buildBranch(String, VectorElement, int)"; //$NON-NLS-1$ 
		String nodeId = aMsg.getId();

		if (aMsg.containsBranch()) {
			// Only command elements (type 0) and navigator elements (type 4) carry message
			// qualifiers; any other type is logged and rejected.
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
					 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
					 MsgsPlugin.getDefault().getLog().log(status);
					 throw new CiaCobolGenerationException(status);	
			}


			StringBuffer sb = new StringBuffer(50);

			// The branch holds one reference per result message; without it there is nothing to
			// perform.
			Branch b = n.getBranch();
			if (null == b) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] { "Branch", nodeId, methodSignature });//$NON-NLS-1$ //$NON-NLS-2$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}
                          
			// An empty qualifier array has no result name to test.
			if (qualifiers.length < 1) {
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", new Object[] { "MessageQualifier array", nodeId, methodSignature });//$NON-NLS-1$ //$NON-NLS-2$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}

			// msgNum selects the qualifier here and the branch reference below, so it is checked
			// against each array's length in turn.
			if((msgNum < 0) || (msgNum >= qualifiers.length) ){
				 errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002", new Object[] {methodSignature});//$NON-NLS-1$
				 Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
				 MsgsPlugin.getDefault().getLog().log(status);
				 throw new CiaCobolGenerationException(status);
			}
			
			String msgName = "";	 //$NON-NLS-1$		
			
			// A qualifier without a message matches any result; it is named "Unknown" and gets no
			// IF test of its own.
			Message msg = qualifiers[msgNum].getMessage();
			// without a message any message is allowed
			if (null == msg) msgName = "Unknown"; //$NON-NLS-1$
			else
			msgName = getCopyBookName(msg,false);

			// An empty copybook name cannot be put in the CSC-RESULT-NAME test, so generation
			// stops.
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
			// Each call starts its IF at level 1 and its PERFORM at level 2. Example with two
			// qualifiers A and B: msgNum 0 writes "IF CSC-RESULT-NAME = 'A' THEN", the PERFORM and
			// "ELSE"; msgNum 1 writes the B test, its PERFORM and "END-IF.", so successive calls
			// build one IF/ELSE chain.
			levelIndex = 1;
			// The Unknown branch writes only its PERFORM followed by END-IF., closing the chain
			// without a test.
			if(msgName.equals("Unknown")){ //$NON-NLS-1$
				levelIndex++;
				// buildRef ends its PERFORM with the period of the exit paragraph name. The period
				// is dropped so the PERFORM stays inside the IF instead of ending the COBOL
				// sentence.
				sbData = buildRef(r);
				// drop the last character that buildRef() appended
				sbData.setLength(sbData.length()-1);
				sb.append(sbData);
				levelIndex--;
				sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append("END-IF.").append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else{
				sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append((new StringBuffer().append("IF CSC-RESULT-NAME = '").append(msgName)).append("' THEN ").toString()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				levelIndex++;				
				sbData = buildRef(r);								
				// drop the last character that buildRef() appended
				sbData.setLength(sbData.length()-1);
				sb.append(sbData);
				// Back at level 1, the closing line lines up with the IF: END-IF. after the last
				// qualifier, ELSE after the others, so the next call's IF follows the ELSE.
				levelIndex--;
				// if we reach the last message formating node we must add the "END-IF."
				if (msgNum == (qualifiers.length - 1))					
					sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append("END-IF.").append("\r\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				else
					sb.append("\r\n").append( COBOL_LEVEL[levelIndex]).append("ELSE"); //$NON-NLS-1$ //$NON-NLS-2$
			}	
			return sb;

		} else {
			// A node without a branch cannot be routed on its result.
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7301", new Object[] { nodeId, methodSignature });//$NON-NLS-1$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
	}

    /* build the command module for the VN Command component
     *  @param fc      - the component 
     *  @throws - CiaCobolGenerationException
     */
    protected StringBuffer buildCommand(VNCommandFC fc) throws CiaCobolGenerationException {

        // Names this method in the logged error messages.
        String methodName = "buildCommand(VNCommandFC)";

        // the component must have a node
        if (null == fc.getNode()) {
            // Node not set in this instance of CobolFlowLanguageBinding
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Node", (String) props.get("MAT_NAVPROGRAM"),
                            methodName}); 
            // The message just built names the navigator program from MAT_NAVPROGRAM, because the
            // command has no node of its own to name.
            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                     0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(sts);
            throw new CiaCobolGenerationException(sts);
        }

        // get operation object
        Operation op = fc.getOperation();
        // The operation name is the base for the command, program, transaction and activity names
        // derived below.
        if (null == op) {
            // Operation not set in this instance of VNCommandFC
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"Operation", "node", methodName});
            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                     0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(sts);
            throw new CiaCobolGenerationException(sts);
        }

        /* build the table values for the template map */
        
        // command name
        // operation name replace invalid characters to prevent program id errors when compiling
        String command_name = null;
        String op_name = op.getName();
        if ((op_name != null) && (!op_name.equals("")))  {
            // Example: operation "get_cust.info" becomes "get-cust-info".
            command_name = op_name.replace('_', '-').replace(' ', '-').replace('.', '-');
        }
                
        // if the command name is not set, assign it a default (this 
        // is so that we dont return null and cause null pointer exceptions later
        if (command_name == null) {
            // Reached when the operation has no name, so later names and lookups do not work on
            // null.
            command_name = "COMMAND1-NAME";
        }
        
        // Hyphens are not legal characters at the end of Cobol names, so if one exists
        // at the end of the command's name knock it off.
        if (command_name.endsWith("-")) {
            // Only one trailing hyphen is removed here; e.g. "ORDER_" gives "ORDER-" and then
            // "ORDER".
            command_name = command_name.substring(0, (command_name.length()-1));
        }

        // navigator type
        String navType = getNavigatorType();

        // is this an invoke node. if not, we don't need to process anything
        EObjectImpl eObj = fc.getTypeElement();

        // Only invoke elements produce a command module; any other element ends in the EClass
        // error at the bottom.
        if (null != eObj && eObj instanceof InvokeImpl) {
            InvokeImpl invoke = (InvokeImpl) eObj;
            // The binding node is looked up as "<sequenceName>_<invokeName>", and
            // getChildNodeByName adds "_<runtime>Binding"; e.g. sequence "S1", invoke "Pay" and
            // runtime "c3ba" give "S1_Pay_c3baBinding". sequenceName comes from buildInTerminal.
            Node invokeNode = getChildNodeByName(getSequenceName() + "_" + invoke.getName());

            // check for valid node or transaction bridge
            if (runtimeShortName.equals("c3ba")|| (invokeNode != null)) {
                // For the "c3ba" runtime without a binding node, populateProps(null) returns empty
                // Properties, so each value below takes its default.
                Properties properties = populateProps(invokeNode);
                
                /* ****************************************************
                 *                  Activity Name
                 * **************************************************** */
                 
                // this can be the same as the component name
                String activityname = (String) properties.get("MAT_ACTIVITYNAME");
                // The default activity name is the command name cut to 16 characters.
                if  ( (activityname == null) || (activityname.equals("")) ) {
                    
                    // truncate this now, if necessary
                    if (command_name.length() > 16) {
                        activityname = command_name.substring(0,16);
                    } else {
                        activityname = command_name;
                    }
                }
                
                // underscores and blanks become hyphens, and trailing hyphens are dropped
                activityname = activityname.replace('_', '-').replace(' ', '-');
                // Unlike the command name, every trailing hyphen is removed here; e.g. "PAY__"
                // becomes "PAY--" and then "PAY".
                while (activityname.endsWith("-")) {
                    activityname = activityname.substring(0, activityname.length() - 1);
                }
                
                // command types: FEPI, L3270Bridge, DPL, or MQ
                String invoketype = (String) properties.get("MAT_CMDTYPE");
                // The invoke type picks the template and the programs generated below; only the
                // "c3ba" runtime may leave it unset, and then gets L3270Bridge.
                if ( (invoketype == null) || (invoketype.equals("")) ) {

                    // check if the transaction bridge here
                    if (runtimeShortName.equals("c3ba")){
                        invoketype = "L3270Bridge";  // transaction bridge has no properties                           
                    }
                    else {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "invokeType", methodName});
                        Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                 0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(sts);
                        throw new CiaCobolGenerationException(sts);  // stop processing
                    }
                }
                
                if (invoketype.equals("DPL")) {
                    if (navType.equals("R")) {                                              
                        String linkCommarea = (String) properties.get("MAT_MAXCALEN");
                        if  (linkCommarea == null) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "dplMaxCommareaLen", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        }
                        
                        // An unparsable MAT_MAXCALEN leaves -1, which fails the range check. The
                        // accepted range is 1 to 24576, and the check applies to DPL commands
                        // under an R navigator.
                        int commareaSize = -1;
                        try {
                            commareaSize = Integer.parseInt(linkCommarea);
                        } catch (NumberFormatException nfe) {
                            // this happens if value cannot be parsed to an integer
                        }
                        if ( (commareaSize < 1) || (commareaSize > 24576) ) {
                             errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "dplMaxCommareaLen", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        }
                    }
                }
                    
                // MQ commands need MAT_MAXOUTMSGLEN present and parsable to at least 1; an
                // unparsable value stays at -1 and is rejected.
                if (invoketype.equals("MQ")) {                                
                    // check that a valid value was set in prop page for max message length
                    String maxoutmsglen = (String) properties.get("MAT_MAXOUTMSGLEN");
                    if (maxoutmsglen == null) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqMaxOutMsgLen", methodName});
                        Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                 0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(sts);
                        throw new CiaCobolGenerationException(sts);  // stop processing
                    } 
                    // check that the maximum output message length is in a valid range
                    int maxmessagelen = -1;
                    try {
                        maxmessagelen = Integer.parseInt(maxoutmsglen);
                    } catch (NumberFormatException nfe) {
                        // this happens if value cannot be parsed to an integer
                    }
                    if (maxmessagelen < 1) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqMaxOutMsgLen", methodName});
                        Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                 0, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(sts);
                        throw new CiaCobolGenerationException(sts);  // stop processing
                    }
                }
                
                /* ****************************************************
                 *                  Program & BTS Process Name
                 * **************************************************** */
                 
                String programname = (String) properties.get("MAT_PROGRAM");
                // The default program name is the command name. It is then cut to 8 characters and
                // upper-cased, e.g. "get-cust-info" becomes "GET-CUST".
                if  ( (programname == null) || (programname.equals("")) ) {
                    programname = command_name;
                }
            
                // truncate it as necessary
                if (programname.length() > 8) {
                    programname = programname.substring(0,8);
                }  
                
                // Cobol names should be upper case
                programname = programname.toUpperCase();
                
                /* ****************************************************
                 *                  Transaction ID & BTS Process Name
                 * **************************************************** */
                 
                String trannid = (String) properties.get("MAT_TRANID");
                if  ( (trannid == null) || (trannid.equals("")) ) {
                    // The default transaction id comes from the program name and is cut to 4
                    // characters, e.g. "GET-CUST" gives "GET-".
                    trannid = programname.toString();
                }          
                
                // truncate it to it's maximum 
                if (trannid.length() > 4) {
                    trannid = trannid.substring(0,4);
                }  
                
                // CICS ID names should be upper case
                trannid = trannid.toUpperCase();

                /* ****************************************************
                 *               Get & Put program & transaction ID 
                 * **************************************************** */
                 
                 // The get and put programs and transaction IDs names are different than the main program
                 // and transaction IDs names.  They are only used when the commands interacts with MQ.
                 // The get and put are appended to the main program and transaction ID names to create it.
                 
                 // These are used by on the originating and return activities for an MQ invoke command.
                  
                String putprogram = "";
                String getprogram = "";
                String puttranid = "";
                String gettranid = "";
                // MQ commands get separate put and get programs and transactions. Example with
                // program "GET-CUST" and transaction "GET-": the defaults are get program
                // "GET-CUSG", put program "GET-CUSP", get transaction "GETG" and put transaction
                // "GETP".
                if (invoketype.equals("MQ")) {
                    
                    // get the get program, if null then some rules apply to create it (see the 
                    // else statement below).
                    getprogram = (String) properties.get("MAT_GETPROGRAM");
                    if ( (getprogram == null) || (getprogram.equals("")) ) {
                        // truncate 8 char programname to 7 char and then append a G
                        if (programname.length() > 7)
                            getprogram = programname.substring(0,7) + "G"; 
                        else
                            getprogram = programname + "G"; 
                    }
                    
                    // get the put program, if null then some rules apply to create it (see the 
                    // else statement below).
                    putprogram = (String) properties.get("MAT_PUTPROGRAM");
                    if ( (putprogram == null) || (putprogram.equals("")) ) {
                        // truncate 8 char programname to 7 char and then append a P
                        if (programname.length() > 7)
                            putprogram = programname.substring(0,7) + "P"; 
                        else
                            putprogram = programname + "P"; 
                    }     
                    
                    // get the get transaction ID, if null then some rules apply to create it (see the 
                    // else statement below).
                    gettranid = (String) properties.get("MAT_GETTRANID");
                    if ( (gettranid == null) || (gettranid.equals("")) ) {
                        // truncate 4 char transid to 3 char and then append a G
                        if (trannid.length() > 3)
                            gettranid = trannid.substring(0,3) + "G"; 
                        else
                            gettranid = trannid + "G"; 
                    }

                    // get the put transaction ID, if null then some rules apply to create it (see the 
                    // else statement below).
                    puttranid = (String) properties.get("MAT_PUTTRANID");
                    if ( (puttranid == null) || (puttranid.equals("")) ) {
                        // truncate 4 char transid to 3 char and then append a P
                        if (trannid.length() > 3)
                            puttranid = trannid.substring(0,3) + "P"; 
                        else
                            puttranid = trannid + "P"; 
                    }     
                    // leave room for the P/G suffix appended to the activity name
                    if (activityname.length() > 15) {
                        // Cut to 15 characters so the name plus its one-letter P or G suffix fits
                        // the 16 used for activity names.
                        activityname = activityname.substring(0,15);
                    }
                }
                
                /* ****************************************************
                 *                           Link Name
                 * **************************************************** */
                 
                if (invoketype.equals("DPL")) {
                    
                    // get the link name, if not set use the program name
                    Object linkname = properties.get("MAT_LINKNAME");
                    // Stored back into the invoke properties, where the route bridge program and
                    // buildInlineDPL read MAT_LINKNAME.
                    if ( (linkname == null) || (linkname.equals("")) ) {
                        properties.put("MAT_LINKNAME", programname);
                    }
                }
                
                /* ****************************************************
                 *                           Message Type
                 * **************************************************** */
               
                String messagetype = "";
                // The MQ message type defaults to "1". Types "2" and "8" are later treated as
                // having no reply, so they get no get program, no reply queue parameters and no
                // "G" return label.
                if (invoketype.equals("MQ")) {
                    messagetype = (String) properties.get("MAT_MQMSGTYPE");
                    if ( (messagetype == null) || (messagetype.equals("")) ) {
                        messagetype = "1";
                    }
                }

                /* ****************************************************
                 *                Command/Activity Comment
                 * **************************************************** */
                 
                String command_comment = (String) props.get("MAT_COMMENT");
                // MAT_COMMENT is read from the binding-level props field, not from this invoke's
                // properties.
                if ( (command_comment == null) || (command_comment.equals("")) ) {
                    command_comment = "GENERATED COMMAND MODULE - " + command_name;
                }                
                
                // put the user entered text into a comment
                command_comment = createComment(command_comment); 
                
                
                /* ****************************************************
                 *                      Request Msg Copybook
                 * **************************************************** */
                 
                // copybook for main activity
                Message msgObj = fc.getInMessage();
                // The request message supplies the input copybook, the COBOL structure and the
                // Message attribute.
                if (null == msgObj) {
                    // Input message not set in this instance of VNCommandFC
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                                   new Object[] {"Request Message", command_name, methodName});
                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                             0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(sts);
                    throw new CiaCobolGenerationException(sts);
                }
                
                // there should be a few settings determined from the message 
                // name, etc
                String msg_nameEntry = msgObj.getQName().getLocalPart();
                String copyInput = "";
                String inputStructure = "";
                String copybook = "";
                boolean isNullREQ = false;               
                // A request message with no parts gets no COPY line and no Message attribute. For
                // FEPI and bridge commands it also selects the CICSPARSER control settings.
                if (msgObj.getEParts().isEmpty()) {
                    isNullREQ = true;
                }
                
                // if exists, get name of file with the structure 
                // and set the input variable
                if (!isNullREQ) {
                    // inputStructure first holds the copybook member named in the COPY line; below
                    // it is reused for the COBOL structure name.
                    inputStructure = getCopyBookName(msgObj, false);
                    copybook = getCopyBookName(msgObj, true);
                    copyInput = COBOL_LEVEL[1] + "COPY " + inputStructure + "." + "\r\n";
                    // A DPL command under an F or L navigator is written inline in the navigator,
                    // so its COPY line goes to navInlineDPLIO; other commands use navActivityIO.
                    // The contains test keeps one copy of each line.
                    if (invoketype.equals("DPL") && (navType.equals("F") || navType.equals("L"))) {
                        if (!navInlineDPLIO.contains(copyInput)) {
                            navInlineDPLIO.addElement(copyInput);
                        }  
                    }
                    else {
                        if (!navActivityIO.contains(copyInput)) {
                            navActivityIO.addElement(copyInput);
                        }  
                    }
                }
                // MAT_COPYINPUT gets a one-byte DUMMY item when the request message has no parts.
                if (copyInput == "") {  // use dummy value
                    copyInput = COBOL_LEVEL[1] + "02  DUMMY  PIC X." + "\r\n";
                }
                
                // Get the cobol defi level names of this input message, but if this doesn't exist
                // then set it to a default value.   
                inputStructure = getCobolStructureName(msgObj);
                // Default structure name when the message has no element part.
                if (inputStructure == "") {
                    inputStructure = "DEFAULT-COMMAREA";  // command interface 
                }

                if (!isNullREQ) {
                    // create the attribute for the Input WSDL file & copybook
                    String imsg = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybook;
                    // Adapter type given to createAttr: 0 for DPL and MQ, 1 for FEPI, 2 for
                    // L3270Bridge.
                    int adaper_type = 0;
                    
                    if (invoketype.equals("FEPI")) {
                       adaper_type = 1;
                    } else  if (invoketype.equals("L3270Bridge")) {
                       adaper_type = 2;
                    }
                    // Records the request message with the path of its copybook file in the output
                    // directory.
                    componentList.createAttr("Message", msg_nameEntry, imsg, (MessageImpl)msgObj, adaper_type);
                }           
                
                /* ****************************************************
                 *                      Reply Msg Copybook
                 * **************************************************** */
                  
                // get the message qualifiers and build the conditional navigator blocks for this command
                MessageQualifier[] emqs = fc.getMsgQualifiers();
                // The qualifiers list the possible reply messages; each one that has a message
                // gets a COPY line and a Message attribute below.
                if (null == emqs) {
                    // Message qualifiers not set in this instance of VNCommandFC
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                                   new Object[] {"Message Qualifiers", command_name, methodName});
                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                             0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(sts);
                    throw new CiaCobolGenerationException(sts);
                }

                //populate the map for declarations and instructions
                String copyOutput = "";
                String jsp_copy = "";
                String outputStructure = "";    // to get COBOL structure
                // Qualifiers without a message add nothing here; copyOutput ends up holding the
                // COPY line of the last qualifier that has one.
                for (int i = 0; i < emqs.length; i++) {
                    Message reqObj = (emqs[i]).getMessage();
                    if (reqObj != null) {
                        msg_nameEntry = reqObj.getQName().getLocalPart();
                        
                        outputStructure = getCopyBookName(reqObj, false);
                        jsp_copy = getCopyBookName(reqObj, true);
                        copyOutput = COBOL_LEVEL[1] + "COPY " + outputStructure + "." + "\r\n";
                        // add the copy statement once to the matching I/O list
                        if (invoketype.equals("DPL") && (navType.equals("F") || navType.equals("L"))) {
                            if (!navInlineDPLIO.contains(copyOutput)) {
                                navInlineDPLIO.addElement(copyOutput);
                            }  
                        }
                        else {
                            if (!navActivityIO.contains(copyOutput)) {
                                navActivityIO.addElement(copyOutput);
                            }  
                        }
                        
                        // create the attribute for the Output WSDL file & copybook
                        String omsg = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + jsp_copy;
                        int adaper_type = 0;
                        if (invoketype.equals("FEPI")) {
                            adaper_type = 1;
                        } else  if (invoketype.equals("L3270Bridge")) {
                           adaper_type = 2;
                        }
                        componentList.createAttr("Message", msg_nameEntry, omsg, (MessageImpl)reqObj, adaper_type);
                    }
                }
                // When no qualifier has a message, MAT_COPYOUTPUT gets the one-byte DUMMY item.
                if (copyOutput == "") {  // use dummy value
                    copyOutput = COBOL_LEVEL[1] + "02  DUMMY  PIC X." + "\r\n";
                }
                
                // build the conditional and message qualifiers coding
                StringBuffer msgQualifierBlock = buildMsgQualifierBlock(emqs, invoketype);
                // MAT_MSGQUALIFIER, built on the line before, sets the result name and length from
                // the reply; this block moves COMMAND-OUTPUT-CONTAINER into the matching reply
                // structure.
                StringBuffer navigatorConditionBlock = buildNavConditionalBlock(emqs);
                
                /* ****************************************************
                 *                      Generate Code
                 * **************************************************** */
                 
                // order is important because the above values need to
                // go into the props
                StringBuffer code = new StringBuffer();
                // Parameter list stored with the activity attribute. For a routed DPL it holds the
                // link program, system id, link transaction and sync-on-return flag; for MQ it
                // holds the message type, request queue, reply queue and reply queue manager.
                Vector temp = new Vector();
                // NSC type stored as MAT_NSCTYPE and as the attribute type: "1" routed DPL, "2" MQ
                // put, "3" FEPI, "5" bridge. The MQ get program uses "4" further down.
                String proctype = "";
                String tempFile = null;
                
                // save all data required in the properties
                try {
                
                    // From here the invoke properties carry the final derived names, so the
                    // templates and Bridge see those names and not the raw binding values.
                    properties.put("MAT_PATH", SourceCodeBuilder.getDirPath());
                    properties.put("MAT_PROGRAM", programname);
                    properties.put("MAT_TRANID", trannid);
                    properties.put("MAT_GETPROGRAM", getprogram);
                    properties.put("MAT_PUTPROGRAM", putprogram);
                    properties.put("MAT_GETTRANID", gettranid);
                    properties.put("MAT_PUTTRANID", puttranid);
                    
                    // various comments, perform utility swaps, etc...
                    properties.put("MAT_CMDCOMMENT", command_comment);
                    properties.put("MAT_INPUT01", inputStructure);
                    properties.put("MAT_COPYINPUT", copyInput);
    
                    properties.put("MAT_COPYOUTPUT", copyOutput);
                    properties.put("MAT_CMDNAME", command_name);
                    properties.put("MAT_ACTIVITYNAME", activityname);
                    
                    // build this all the way up
                    properties.put("MAT_MSGQUALIFIER", msgQualifierBlock.toString());
                    properties.put("MAT_NAVCONDITIONAL", navigatorConditionBlock.toString());
                    // Empty unless the command is generated inside an iteration loop.
                    properties.put("MAT_ITERDELETE", buildIterationDeleteBlock().toString());
                    
                    
                    // FEPI commands expand template DFHMAF05 and get no separate bridge program;
                    // an empty request message selects the CICSPARSER controls.
                    if (invoketype.equals("FEPI")) {
                        tempFile = "DFHMAF05"; // template
                        proctype = "3";
                        temp.addElement("FEPIPOOL");
                        
                        String sourcecode = "";
                        if (isNullREQ) { // use this FCs COBOL data structure
                            sourcecode = "CICSPARSER";
                        }
                        
                        // swap out copybook names with internal definitions in copy statement for fepi
                        properties.put("MAT_FEPCONTROLS", createControlStatements(sourcecode));
                    }
                    else if (invoketype.equals("L3270Bridge")) {
                        // 3270 bridge commands expand DFHMAL25 with NSC type 5 and use the same
                        // control-statement choice as FEPI.
                        tempFile = "DFHMAL25"; // template
                        proctype = "5";
                        temp.addElement("BRIDGESERVICE");
                        
                        String sourcecode = "";
                        if (isNullREQ) { // use this FCs COBOL data structure
                            sourcecode = "CICSPARSER";
                        }
                        
                        // swap out copybook names with internal definitions in copy statement
                        properties.put("MAT_L3270CONTROLS", createControlStatements(sourcecode));
                    }
                    else {  
                        // create the bridge programs from the binding properties
                        Bridge inv = new Bridge(properties);
                        inv.setGeneratedFiles(generatedFiles);
                        
                        
                        if (invoketype.equals("DPL")) {
                            // Routed DPL creates a program here from template DFHMAD20, named
                            // after the program name, e.g. "GET-CUST.cbl". DPL under an F or L
                            // navigator creates none and is written inline later.
                            if (navType.equals("R")) {
                                tempFile = "DFHMAN06"; // DPL route
                                String dplprogram = programname + ".cbl";
                                
                                // get ready for routing program
                                inv.create(dplprogram, "DFHMAD20"); // command is a route
                                
                                proctype = "1";
                 
                                // link program from the Command properties
                                temp.addElement(properties.get("MAT_LINKNAME").toString());
                                
                                // system id; an empty one is stored in the properties when not set
                                String sysid = (String) properties.get("MAT_SYSID");
                                // An unset system id is stored as an empty MAT_SYSID so the
                                // templates have a value.
                                if (sysid == null) {
                                    properties.put("MAT_SYSID", "");
                                }
                                temp.addElement(sysid);
                                   
                                // is link transaction property set
                                String linktran = (String) properties.get("MAT_LINKTRAN");
                                if (linktran == null) {
                                    temp.addElement("");
                                } else {
                                    temp.addElement(linktran);
                                }
                                
                                // is sync on return property set
                                String synconreturn = (String) properties.get("MAT_SYNCONRETURN");
                                // Sync on return defaults to "N" in the parameters.
                                if (synconreturn == null) {
                                    temp.addElement("N");
                                } else {
                                    temp.addElement(synconreturn);
                                }                            
                            }
                        }
                        else if (invoketype.equals("MQ")) {
                            // The put program is created from template DFHMAQ00 and named after
                            // putprogram.
                            tempFile = "DFHMAN06"; // template
                            String dplprogram = putprogram + ".cbl";
                            
                            // create the put program
                            inv.create(dplprogram, "DFHMAQ00"); 
                            
                            proctype = "2";
                            temp.addElement(messagetype);
                            
                            // is message inbound queue provided on the Command property panel
                            String request_queue = (String) properties.get("MAT_REQUEST_QNAME"); 
                            // A request queue is required for every MQ command.
                            if (request_queue == null) {
                                // Required property value was not set
                                errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqPutReqQueue", methodName});
                                Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                         0, errorMsg, null);
                                MsgsPlugin.getDefault().getLog().log(sts);
                                throw new CiaCobolGenerationException(sts);  // stop processing
                            } else {
                                temp.addElement(request_queue);
                            }
                            
                            // message types 2 and 8 have no reply
                            if (messagetype.equals("2") || messagetype.equals("8")) {
                                // The empty entries keep the reply queue and queue manager
                                // positions in the parameter list.
                                temp.addElement(""); // dummy parm value
                                temp.addElement(""); // dummy parm value                            
                            } else {
                            	
                                // check that a valid value was set in prop page for reply queue/queue manager
                                String reply_queue = (String) properties.get("MAT_REPLY_QNAME");
                                // Commands that expect a reply need both a reply queue and a reply
                                // queue manager, and they get a get program from template
                                // DFHMAG00.
                                if (reply_queue == null) {
                                    // Required property value was not set
                                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqPutReplyQueue", methodName});
                                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                             0, errorMsg, null);
                                    MsgsPlugin.getDefault().getLog().log(sts);
                                    throw new CiaCobolGenerationException(sts);  // stop processing
                                } else {
                                    temp.addElement(reply_queue);
                                }
                                String reply_qmgr = (String) properties.get("MAT_REPLY_QMGR"); 
                                if (reply_qmgr == null) {
                                    // Required property value was not set
                                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqPutReplyQMgr", methodName});
                                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                             0, errorMsg, null);
                                    MsgsPlugin.getDefault().getLog().log(sts);
                                    throw new CiaCobolGenerationException(sts);  // stop processing
                                } else {
                                    temp.addElement(reply_qmgr);
                                }
                                                            
                                // create the get program
                                dplprogram = getprogram + ".cbl";
                                inv.create(dplprogram, "DFHMAG00");
                            }
                        } else {
                            // Any invoke type other than FEPI, L3270Bridge, DPL or MQ stops
                            // generation.
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "invokeType", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        }
                    }
                    
                    //process template
                    if (invoketype.equals("DPL") && (navType.equals("F") || navType.equals("L"))) {
                        // Inline DPL needs no template: buildInlineDPL writes the LINK and its
                        // error handling directly.
                        code = new StringBuffer(buildInlineDPL(properties));
                    } else {  // got an activity type command
                        properties.put("MAT_NSCTYPE", proctype);  // internal control
                        // tempFile has been set on every path that reaches here, because the
                        // inline DPL case took the branch above.
                        Template tmpl = new Template(CiaCommonPlugin.getTemplate(tempFile).openStream());
                        
                        // For MQ, one template is expanded twice: first with the put values and an
                        // empty navigator conditional, then with the get values, NSC type 4 and
                        // the real conditional, so the reply is handled on the get side. Example:
                        // activity "PAYMENT" yields return labels "PAYMENTP" and "PAYMENTG", which
                        // buildRoot turns into tests on NSC-LAST-ACTIVITY.
                        if (invoketype.equals("MQ")) {
                            properties.put("MAT_PROGRAM", putprogram);  
                            properties.put("MAT_ACTIVITYNAME", activityname+"P");
                            returnLabels.add(activityname + "P"); // conditional return label
                            properties.put("MAT_TRANID", puttranid);  
                            properties.put("MAT_NAVCONDITIONAL", "\r\n");
                            code = tmpl.expand(properties);
                            
                            // build the "Get" adapter unless the message type has no reply
                            if (messagetype.equals("2") || messagetype.equals("8")) {
                                // do not process the "Get" adapter
                            } else {                                                
                                // build the "Get" adapter code
                                properties.put("MAT_PROGRAM", getprogram);  
                                properties.put("MAT_ACTIVITYNAME", activityname+"G");
                                returnLabels.add(activityname + "G"); // conditional return label
                                properties.put("MAT_TRANID", gettranid);  
                                properties.put("MAT_NAVCONDITIONAL", navigatorConditionBlock.toString());
                                properties.put("MAT_NSCTYPE", "4");  // internal control
                                StringBuffer getadapter = tmpl.expand(properties);
                                code.append(getadapter.toString());
                            }
                        } else {
                            // save the return label for a routed DPL
                            if  (invoketype.equals("DPL") && navType.equals("R")) {
                                // Among the non-MQ types, only routed DPL adds a return label;
                                // FEPI and bridge commands add none.
                                returnLabels.add(activityname);
                            } 
                            // process adapter 
                            code = tmpl.expand(properties);
                        }
                    }
                }
                catch (CiaCobolGenerationException e) {
                    // Generation errors were already logged and pass through unchanged; other
                    // exceptions, such as a template that cannot be opened, are logged and wrapped
                    // below.
                    throw e;
                }
                catch (Exception e) {
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[] {"Command " + command_name, e.getMessage(), methodName});
                    Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                             0, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(sts);
                    throw new CiaCobolGenerationException(sts);
                }
                
                /* ****************************************************
                 *                Create Attributes for asynch behavior
                 * **************************************************** */
                
                // save the MQ adapter attribute values (master attribute list)
                if (invoketype.equals("MQ")) {
                    // The put program attribute carries NSC type "2", the put transaction and the
                    // MQ parameters.
                    String prog = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + putprogram + ".cbl";
                    componentList.createAttr("CommandFC", putprogram, prog, null, 0);
                    componentList.addTypeToAttr("CommandFC", putprogram, proctype);  // NSC Type settings
                    componentList.addTransIDToAttr("CommandFC", putprogram, puttranid);  // TranId for put program         
                    componentList.addParmsToAttr("CommandFC", putprogram, temp);  // MQ parms
                   
                    
                    // message types 2 and 8 have no get program
                    if (messagetype.equals("2") || messagetype.equals("8")) {
                        // do nothing here as nothing to process
                    } else {
                        prog = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + getprogram + ".cbl";
                        componentList.createAttr("CommandFC", getprogram, prog, null, 0);
                        componentList.addTypeToAttr("CommandFC", getprogram, "4");  // NSC Type settings
                        componentList.addTransIDToAttr("CommandFC", getprogram, gettranid);  // TranId for get program
                        
                        // The parameter vector is cleared and refilled for the get program with
                        // the wait interval, reply queue and reply queue manager.
                        temp.removeAllElements();
                        String waitTime = (String)properties.get("MAT_WAIT_INTERVAL");
                        if ((waitTime == null)) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[] {"Invoke", command_name, "mqGetWaitInterval", methodName});
                            Status sts = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                                     0, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(sts);
                            throw new CiaCobolGenerationException(sts);  // stop processing
                        } else {
                            temp.addElement(waitTime);
                        }
                        // Both reply values are present here, because commands with a reply
                        // already stopped generation above when either was missing.
                        temp.addElement(properties.get("MAT_REPLY_QNAME").toString());
                        temp.addElement(properties.get("MAT_REPLY_QMGR").toString());
                        
                        componentList.addParmsToAttr("CommandFC", getprogram, temp);  // MQ parms
                    }
                } else if (invoketype.equals("DPL") && navType.equals("R")) {
                    // save the DPL route activity attribute values into the CommandFC attribute list
                    String prog = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + programname + ".cbl";
                    // Routed DPL records its program with NSC type "1" and the DPL parameters.
                    componentList.createAttr("CommandFC", programname, prog, null, 0);
                    componentList.addTypeToAttr("CommandFC", programname, proctype);  // NSC Type settings
                    componentList.addTransIDToAttr("CommandFC", programname, trannid);  // TranId         
                    componentList.addParmsToAttr("CommandFC", programname, temp);  // DPL parms
                }
                
                return code;
            } else {
                // properties are invalid, therefore show an error
                errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                    new Object[] { "Command Binding properties", command_name, methodName});
                // There is neither a binding node nor the "c3ba" runtime, so there are no
                // properties to generate from.
                Status sts = new Status(IStatus.ERROR,
                                         CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                         0,
                                         errorMsg,
                                         null);
                MsgsPlugin.getDefault().getLog().log(sts);
                throw new CiaCobolGenerationException(sts);
            }
        } else {
           errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",
                                                new Object[] { "EClass", command_name, methodName});
            Status sts = new Status(IStatus.ERROR,
                                     CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                                     0,
                                     errorMsg,
                                     null);
            MsgsPlugin.getDefault().getLog().log(sts);
            throw new CiaCobolGenerationException(sts);
        }
    }
	  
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

	    final String methodName="buildDecision(String, VectorElement, int)" ;
	    String vnElementId = vnElement.getId() ; // just in case may be null later
	    	/*
	    	 * The following is a safety net in case the
	    	 * decision FC has changed its element type
	    	 */
  		if( vnElement.containsBranch() && vnElement.getNodeType() == 6) 
  		{  			
	    	VNDecisionFC vnDecision = (VNDecisionFC)vnElement ;
	    	EObjectImpl node = (EObjectImpl)vnDecision.getNode() ;
	    	if (null != node) {
	    		if (node instanceof SeqBlockImpl )
	    		{
	    			SeqBlockImpl decision = (SeqBlockImpl)node ;
	    			// The decision's translated name is the prefix of its ESQL module names.
	    			String decisionName = ((FCMNodeImpl ) decision).getTranslation().getStringValue() ;
	    			if ((decisionName != null) && (!decisionName.equals(""))) {
	    				StringBuffer assignment = new StringBuffer(50) ;
	    				// Only the first call, for condition 0, writes the Switch comment; the
	    				// method is called once per condition.
	    				if (( decisionIteration == 0) && ( vnElementId != null)) {
	    					/*
	    					 * Create a macgen note for the beginning of the if block only for the first iteration
	    					 */
	    						assignment.append("\r\nMACGEN* ").append(
	    							"Switch: ").append(vnElementId);
	    				}
	    					
	    				IFile esqlFile = vnDecision.getFile() ;
	    				if ( null == esqlFile) {
	    					errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7305", new Object[] {"Esql File", decisionName, methodName });
	    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
									0, errorMsg , null);
	    					MsgsPlugin.getDefault().getLog().log(status);
	    					throw new CiaCobolGenerationException(status);			    						
	    				}
	    				
	    				// decisionIteration indexes both the condition expressions and the
	    				// branches.
	    				Vector conditionVector = vnDecision.getConditionExpression() ;
	    				if (null == conditionVector) {
	    					errorMsg = CiaCommonPlugin.getString(
									"CIA_TRACE_COBOL_GEN_7305", new Object[] {"Expressions", decisionName, methodName });
	    					IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
									0, errorMsg , null);
	    					MsgsPlugin.getDefault().getLog().log(status);
	    					throw new CiaCobolGenerationException(status);	    					
	    				}
	    				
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
	    				// The condition's XMI id completes the module name; the id "Default" marks
	    				// the default branch.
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
	    											
	    						// Example for conditions c1, c2 and Default: call 0 writes "IF
	    						// <cond1>", its PERFORM at level 2 and "ELSE"; call 1 does the
	    						// same for c2; call 2 writes the default PERFORM and " END-IF.",
	    						// closing the chain with a period.
	    						levelIndex=1;
	    						
	    						/*
	    						 * Check for a FlowNode If Condition
	    						 */	    						
	    						if ( conditionId.equals("Default")) // the default branch closes the IF block
	    						{
	    							
	    							levelIndex++ ; // increment the level
	    							
	    							// The trailing period from buildRef is trimmed so the default
	    							// PERFORM does not end the sentence before END-IF.
	    							StringBuffer branchBuffer =  buildRef(branch);
	    							//trim off the trailing character
				    				branchBuffer.setLength(branchBuffer.length()-1);
				    				assignment.append(branchBuffer);
				    				levelIndex-- ; // decerment the level
				    				assignment.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(
				    				   " END-IF.\r\n");
				    				}
	    						else { 
	    								
	    							String mapCondExpressionStr = "";
	    	    					
	    							//retrieve filter module by the XMI id  - filter modules are constructed from the ESQL block name
	    							//and the module filter condition
	    							FilterModuleDefinition filterModule = getEsqlFilterModuleByName(decisionName + "_" + conditionId, 
	    									esqlFile) ;
	    					
	    							// Modules are found by the name
	    							// "<decisionName>_<conditionId>", e.g. "Route_c1", among the
	    							// filter modules loaded from the ESQL file on first lookup.
	    							if ( null == filterModule) { 
	    								errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",
	    							       new Object[] {"ESQL File Filter Modules", "Switch " + decisionName, methodName});
	    							
	    								IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
	    									0, errorMsg , null);
	    								MsgsPlugin.getDefault().getLog().log(status);
	    								throw new CiaCobolGenerationException(status);
	    							}
	    								// Every non-null statement of the module must be an IF ...
	    								// THEN; only the condition text of the last one is kept.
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
	    										mdt.setNeedsMDT(	false);
	    										mdt.setNeedsLEN(	false);
												mdt.setFlowType(this.getNavigatorType());
												CastHelper.resetInstance();
												SELECTHelper.resetInstance();
												
												String statementStr = statement.toString();
												// parse out the string
												int ifIndex = statementStr.indexOf("IF ") ;
									    		 	// Example: "IF A = 1 THEN ..." gives indexes 0 and
									    		 	// 8, and substring(2, 8) yields " A = 1", keeping
									    		 	// the blank after IF.
									    		 	int thenIndex = statementStr.indexOf(" THEN ") ;
									    			if (! (ifIndex == -1 || thenIndex == -1)) {
									    				if ( ifIndex <= thenIndex) {
									    					// copy the string
									    					// release the singleton references for the next call
									    					 
									    					MDTHelper.resetInstance();
									    					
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
	    									
	    									
	    									
	    									// checkForESQLError has logged each problem itself, so
	    									// this exception is thrown without another log entry.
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
				    					// Copybooks for messages referenced in the loaded ESQL go
				    					// into navCopyDecision; msgReferenceTable is filled by
				    					// loadEsqlFilterModules.
				    					createCopybooksFromEsqlReferenceTable(msgReferenceTable, "navCopyDecision"); //Create the copybooks
	    						}
	    						return assignment;
	    						
	    					}
	    				}
	    				
	    			}
	    			else {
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
				IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
						0, errorMsg , null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
	    			
	    	}
	    	
  		}
  		else {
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
    String inlineDPL = "";
    String activityName = (String)inlineProps.get("MAT_ACTIVITYNAME");
    if( activityName == null )
      activityName = "";

    String linkPgm = (String)inlineProps.get("MAT_LINKNAME");
    // Missing values become "UNKNOWN" so the generated LINK still names a program and a COMMAREA.
    if ( null == linkPgm || linkPgm.equals(""))
    	linkPgm = "UNKNOWN";
    
    String input01 = (String)inlineProps.get("MAT_INPUT01");
    if ( null == input01 || input01.equals("") )
      input01 = "UNKNOWN";
    String sysId = (String)inlineProps.get("MAT_SYSID");
    if( sysId == null )         
       sysId = ""; 
 
    // The LINK passes the MAT_INPUT01 structure as COMMAREA with its own length; SYSID is written
    // only when MAT_SYSID is set.
    inlineDPL = inlineDPL.concat("\r\n"+"MACGEN* "+"CommandFC (Inline DPL) - "+activityName);
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"EXEC CICS LINK");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"          PROGRAM ('"+linkPgm+"')");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"         COMMAREA ("+input01+")");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"           LENGTH (LENGTH OF "+input01+")");
    if (!sysId.equals("")) {	
       inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"            SYSID ('"+sysId+"')");
    }
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"             RESP (CICS-RESP)");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"            RESP2 (CICS-RESP2)");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"END-EXEC."+"\r\n");
    // On a nonzero CICS-RESP the DPL error fields are filled from the call, the navigator error
    // routine is performed, and then 9010-NAVIGATOR-RETURN is performed.
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[1]+"IF CICS-RESP NOT EQUAL 0");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE +9             TO ERROR-IND");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE DPL-ERRMSG     TO WS-ERR-MESSAGE");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE DPL-ERROR-CODE TO WS-ERR-CODE");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE CICS-RESP      TO EDC-DPL-RESP");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE CICS-RESP2     TO EDC-DPL-RESP2");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE '"+linkPgm+"'     TO EDC-DPL-PROGRAM");
    // With no system id, the SYSID error field is set to spaces.
    if (sysId.equals("")) {
    	inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3] + "MOVE SPACES         TO EDC-DPL-SYSID"); 
    }
    else {
	    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3] + "MOVE '" + sysId + "'         TO EDC-DPL-SYSID");
    }
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-TRANSID");
    inlineDPL = inlineDPL.concat("\r\n"+COBOL_LEVEL[3]+"MOVE SPACES         TO EDC-DPL-SYNCONRETURN");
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
     StringBuffer ciatree = new StringBuffer(250);
     String cobolStructure = ""; 
     
     String vnElementId = vnInTerminal.getId() ;

     EObject parent = null ;

     EObjectImpl root = (EObjectImpl)vnInTerminal.getNode() ;

     // Only receive nodes are handled as in-terminals.
     if ((null != root) && (root instanceof ReceiveImpl)) {

        ciatree.append("\r\nMACGEN* ").append("InTerminal "+vnElementId);

        receiveNode = (ReceiveImpl)root ;
        // The receive's grandparent decides what happens. Inside a While loop only the comment is
        // emitted. Inside a Sequence, its translated name becomes sequenceName for the commands
        // that follow.
        parent = receiveNode.eContainer().eContainer();
        if ( parent instanceof WhileImpl ) {
        	ciatree.append("\r\n");
        	return ciatree ;
        }
        if ( parent instanceof SequenceImpl) {
        	String sequenceName = ((SequenceImpl ) parent).getTranslation().getStringValue() ;
        	setSequenceName(sequenceName);
        }

//      get input #1 message for RECEIVE
        inMsg = vnInTerminal.getInTerminalMessage(); 
        if (null == inMsg ) {

         errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] {"Message","Receive", vnElementId, methodName});
         IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
        	                         0, errorMsg , null);
         MsgsPlugin.getDefault().getLog().log(status);
         throw new CiaCobolGenerationException(status); 

        }
        else {
        	inMsgName = inMsg.getQName().getLocalPart() ;
        	// The path name is the copybook file recorded with the Message attribute; the member
        	// name goes in the COPY statement.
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
        	
        	// getNavigatorType returns the literals "R", "F" or "L", so the identity comparisons
        	// below match them.
        	String newLevel = getNavigatorType();
// 			Add the input data container information for navigator cobol ids  
        	String copyLine = COBOL_LEVEL[levelIndex]+"COPY "+ copyInputBook+".";
        	copyLine += "\r\n";
        	if (newLevel == "L" || newLevel == "F")
        	{        		
	        	// Under an F or L navigator, a message without a "Screen" part is copied as the
	        	// navigator input. A message with one is copied into the activity I/O area
	        	// instead, the input container is moved into its structure, and the navigator
	        	// input becomes a blank PIC X(32376) FILLER.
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
        		// R navigators copy the message as the navigator input.
        		props.put("MAT_NAVCOPYINPUT", copyLine);
        	}
        	
			String  filePath = SourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+copybookName;
			componentList.createAttr( "Message", inMsgName, filePath , (MessageImpl)inMsg, 0);

			// XML request/response conversion of the inbound message
			String transformEnabled = props.getProperty("MAT_XML_REQ_RESP");
			// With MAT_XML_REQ_RESP equal to "Y" in either case, the message's inbound converter
			// becomes the parser program name; without one, an informational warning is added.
			// xmlEnableFile is started anew with the INPUT-DATA-CONTAINER group and this COPY
			// line.
			if(transformEnabled != null) {
				if (((transformEnabled.toString()).toUpperCase()).equals("Y")) {
					navInMsgXMLparser = getCICSAdapterProperty(inMsg,"InboundConverter");
					if (null != navInMsgXMLparser && !navInMsgXMLparser.equals("")) {
						navInMsgXMLparser = MRPluginUtil.convertToCobolFileName(navInMsgXMLparser);	
					}
					else { 
						String warningMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7315", new Object[] {"Inbound",inMsgName});
						IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
							1, warningMsg , null);
						this.addGenerationWarning(status);
					}
					
			 	xmlEnableFile = new StringBuffer();
				xmlEnableFile.append("\r\n").append(COBOL_LEVEL[0]).append("01  INPUT-DATA-CONTAINER.");
				xmlEnableFile.append("\r\n").append(copyLine);
				} 				
			}

			// F and L navigators also get the initial startup command right after the receive.
			if ((newLevel == "L" || newLevel == "F")	) {
				ciatree.append(buildInitialCommand());
        	}
        		       	
	       
        	return ciatree ;
        }

      
      }
      else {

        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] {"Node", "Receive", vnInTerminal.getId(), methodName});
        IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
	                         0, errorMsg , null);
        MsgsPlugin.getDefault().getLog().log(status);
        throw new CiaCobolGenerationException(status); 
       
      }
    

  }

    // Builds one branch of a While: branchId 0 is the loop body and 1 is the exit. Branch 0 writes
    // "IF NOT( <condition> )", the body PERFORM one level deeper, and ELSE. Branch 1 writes the
    // exit PERFORM and the safety net. Iteration type 0 outside a loop, and type 1 inside one,
    // skip this IF structure. The condition comes from the "<name>_expression" module of the
    // element's ESQL file.
    protected StringBuffer buildIteration(String esqlFileName, VectorElement vectorElement, int branchId)
            throws CiaCobolGenerationException {

        String methodName = "buildIteration(String, VectorElement, int)";
        String name = vectorElement.getId();
        StringBuffer whileStatement = new StringBuffer(50);
        if (vectorElement.containsBranch()) {
            // Node type 7 marks an iteration element.
            if (vectorElement.getNodeType() == 7) {

                FCMNodeImpl iterationNode = null;
                String comment = null;
                VNIterationFC iteration = (VNIterationFC) vectorElement;

                EObjectImpl work = iteration.getNode();

                // The iteration's node has to be a SeqBlockImpl, whose translation gives the While
                // name.
                if (null == work || !(work instanceof SeqBlockImpl)) {
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",//$NON-NLS-1$
                        new Object[] { "Node", name, methodName }); //$NON-NLS-1$
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                        .getSymbolicName(), IStatus.OK, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                } else {
                    iterationNode = (FCMNodeImpl) work;
                    // The translated node name is the prefix of the condition module name.
                    comment = iterationNode.getTranslation().getStringValue();
                    if (null == comment || comment.equals("")) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",//$NON-NLS-1$
                            new Object[] { "Node name", name, methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    }
                }

                // Output a "While: name" comment line
                // in the generated code
                if ((branchId == 0) && (name != null)) {
                    whileStatement.append("\r\nMACGEN* ").append("While: ").append(name);//$NON-NLS-1$
                }

                IFile file = iteration.getFile();

                if (null == file) {
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305",//$NON-NLS-1$
                        new Object[] { "Esql File", comment, methodName }); //$NON-NLS-1$
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                        .getSymbolicName(), IStatus.OK, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                }

                // Get the branch condition line
                if (branchId < 0 || branchId > 1) {
                    // A While has two branches, so only 0 and 1 are accepted.
                    errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002",//$NON-NLS-1$
                        new Object[] { methodName });
                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                            IStatus.OK, errorMsg, null);
                    MsgsPlugin.getDefault().getLog().log(status);
                    throw new CiaCobolGenerationException(status);
                } else {
                    VectorReference[] branches = iteration.getBranch().getBranches();
                    if (branches.length < 1) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7303",//$NON-NLS-1$
                            new Object[] { new StringBuffer().append("Switch ").append(
                                comment).toString(), methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    } else if (branchId < 0 || branchId >= branches.length) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7002",//$NON-NLS-1$
                            new Object[] { methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    }

                    VectorReference ref = branches[branchId];

                    if (null == ref) {
                        errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7304",//$NON-NLS-1$
                            new Object[] { new StringBuffer().append("Switch ").append(
                                comment).toString(), methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);

                    } // endif-null==ref

                    StringBuffer nav = new StringBuffer();
                    int iterationType = iteration.getIterationType();

                    // Iteration type 0 outside an iteration loop:
                    // the exit branch yields only a new line
                    if (iterationType == 0 && !isInsideIterationLoop()) {
                        // For type 0 outside a loop, branch 1 yields a bare line break, and branch
                        // 0 returns the body PERFORM alone, without IF, trimming or the While
                        // comment.
                        if (branchId == 1) {
                            return nav.append("\r\n");
                        } else {
                            // (branchId == 0)
                            nav = buildRef(ref);
                            whileStatement.append(nav);
                            return nav;
                        }
                    }

                    // Iteration type 1 inside an iteration loop:
                    // yields only a new line
                    if (iterationType == 1 && isInsideIterationLoop()) {
                        // Type 1 inside a loop contributes only a line break for either branch.
                        return nav.append("\r\n");
                    }

                    levelIndex = 1;

                    if (branchId == 1) {
                        levelIndex++;
                        nav = buildRef(ref);

                        String subStringNavigator = nav.toString();
                        // Unlike branch 0, the length is set to its own value, so the exit PERFORM
                        // keeps its period.
                        int offset = subStringNavigator.length();
                        nav.setLength(offset);
                        whileStatement.append(nav);
                        levelIndex--;

                        StringBuffer netStatement = buildIterationSafetyNet();
                        whileStatement.append(netStatement);

                    } else {
                        // (branchId == 0)
                        String element = null;
                        FilterModuleDefinition filterMod = null;

                        // Example: a While named "Loop1" reads module "Loop1_expression".
                        element = comment + "_" + "expression";
                        filterMod = getEsqlFilterModuleByName(element, file);

                        if (null == filterMod) {
                            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",//$NON-NLS-1$
                                new Object[] { "ESQL File Filter Modules",
                                    new StringBuffer().append("While ").append(comment).toString(),
                                    methodName }); //$NON-NLS-1$
                            Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                .getSymbolicName(), IStatus.OK, errorMsg, null);
                            MsgsPlugin.getDefault().getLog().log(status);
                            throw new CiaCobolGenerationException(status);
                        }

                        Routine routine = null;
                        Iterator iter = filterMod.getModuleRoutines().iterator();
                        String expressionText = "";
                        String condition = "";
                        int begin = 0;
                        int end = 0;
                        // Same extraction as buildDecision: every non-null statement has to be IF
                        // ... THEN, and the last one's condition is kept.
                        while (iter.hasNext()) {
                            routine = (Routine) iter.next();
                            Vector vstmts = routine.getStatements().getStatements().getVector();
                            String stmtsString = "";
                            Iterator it = vstmts.iterator();
                            while (it.hasNext()) {
                                Expression ex = (Expression) it.next();
                                if (null == ex) {
                                    continue;
                                } // endif-null==ex
                                MDTHelper mdtHelper = MDTHelper.getInstance();
                                mdtHelper.setNeedsMDT(false);
                                mdtHelper.setNeedsLEN(false);
                                mdtHelper.setFlowType(getNavigatorType());
                                CastHelper.resetInstance();
                                SELECTHelper.resetInstance();
                                stmtsString = ex.toString();
                                begin = stmtsString.indexOf("IF ");
                                end = stmtsString.indexOf(" THEN ");
                                if (begin != -1 && end != -1 && begin <= end) {
                                    MDTHelper.resetInstance();
                                    expressionText = stmtsString.substring(begin + 2, end);

                                    condition = expressionText;
                                    continue;
                                } else {
                                    // no IF ... THEN condition found
                                    errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7308",//$NON-NLS-1$
                                        new Object[] { "ESQL File Filter Modules",
                                            new StringBuffer().append("While ").append(comment).toString(),
                                            methodName }); //$NON-NLS-1$
                                    Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                        .getSymbolicName(), IStatus.OK, errorMsg, null);
                                    MsgsPlugin.getDefault().getLog().log(status);
                                    throw new CiaCobolGenerationException(status);
                                }
                            } // endwhile-it.hasNext()

                            // checkForESQLError has already logged the problems, so only the
                            // exception is raised here.
                            if (checkForESQLError(Scopes.getBuildErrors())) {
                                errorMsg = "The While named " + name
                                    + " contained ESQL that is not supported by the COBOL generator";
                                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                    .getSymbolicName(), IStatus.OK, errorMsg, null);
                                throw new CiaCobolGenerationException(status);
                            }

                        } // endwhile
                        // Example: condition " X > 5" gives "IF NOT(  X > 5 ) ", followed by the
                        // body PERFORM at the next level and ELSE.
                        String NOT = "NOT( ";
                        String notEnd = " ) ";
                        whileStatement.append("\r\n").append(COBOL_LEVEL[levelIndex]).append("IF ").append(NOT);

                        condition = reformatLine(condition);
                        whileStatement.append(condition).append(notEnd);

                        levelIndex++;
                        nav = buildRef(ref);

                        // Drop the last character
                        int offset = nav.length() - 1;
                        nav.setLength(offset);
                        whileStatement.append(nav);
                        levelIndex--;
                        whileStatement.append("\r\n")
                            .append(COBOL_LEVEL[levelIndex]).append("ELSE");
                        Hashtable localMsgReferenceTable = this.msgReferenceTable;
                        createCopybooksFromEsqlReferenceTable(localMsgReferenceTable, "navCopyDecision");

                    } // endif-branchId==1

                }

            } else {
                errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", //$NON-NLS-1$
                    new Object[] { "Iteration", name, methodName });
                Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                        IStatus.OK, errorMsg, null);
                MsgsPlugin.getDefault().getLog().log(status);
                throw new CiaCobolGenerationException(status);
            }

        } else {
            errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", //$NON-NLS-1$
                new Object[] { "Iteration", name, methodName });
            Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),
                    IStatus.OK, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        } // endif-containsBranch

        return whileStatement;
    } // endmethod-buildIteration(String,VectorElement, int)

    // Emits EXEC CICS DELETE ACTIVITY(NSC-CHILD-ACTIVITY) with RESP and RESP2 while inside an
    // iteration loop, and an empty buffer otherwise. The result fills MAT_ITERDELETE for command
    // modules, subflow navigators and the initial command.
    protected StringBuffer buildIterationDeleteBlock() {
        StringBuffer actDelete = new StringBuffer(100);
        if (isInsideIterationLoop()) {
            actDelete.append("EXEC CICS DELETE ACTIVITY(NSC-CHILD-ACTIVITY)");//$NON-NLS-1$
            actDelete.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append(" RESP(CICS-RESP)") //$NON-NLS-1$
                .toString());
            actDelete.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append(" RESP2(CICS-RESP2)") //$NON-NLS-1$
                .toString());
            actDelete.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[1]).append("END-EXEC.").toString()); //$NON-NLS-1$
        }
        return actDelete;
    } // endmethod-buildIterationDeleteBlock

    // Ends a loop's exit branch: it performs 9000-NAVIGATOR-EXIT when NAVIGATOR-GOOD or
    // ASYNC-REQUEST holds and 9010-NAVIGATOR-RETURN otherwise, closed by a period.
    protected StringBuffer buildIterationSafetyNet() {
        StringBuffer netStatement = new StringBuffer(100);
        netStatement.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[1]).toString());
        netStatement.append("IF NAVIGATOR-GOOD  OR  ASYNC-REQUEST");//$NON-NLS-1$
        netStatement
            .append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append("PERFORM 9000-NAVIGATOR-EXIT").toString());//$NON-NLS-1$
        netStatement.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[1]).append("ELSE").toString()); //$NON-NLS-1$
        netStatement.append(new StringBuffer().append("\r\n").append(COBOL_LEVEL[2]).append(
            "PERFORM 9010-NAVIGATOR-RETURN.").toString()); //$NON-NLS-1$
        return netStatement;
    } // endmethod-buildIterationSafetyNet()

    // Turns a map element into COBOL. Each mapping routine is compiled to ESQL, parsed with the
    // COBOL factory, translated and checked, and then each statement is rendered as one COBOL
    // sentence at level 1. Message references from all routines are merged, with the first name
    // winning, and become copybooks in navDataContextLocal. Under an R navigator, non-empty map
    // text makes the flow count as not simple.
    protected StringBuffer buildMap(final VNMapFC vnMap)

    throws CiaCobolGenerationException {

        final String methodName = "buildMap";
        levelIndex = 1;
        String flowType = getNavigatorType();

        final StringBuffer map = new StringBuffer(250);
        IFile file = null;
        SqlParser parser = null;
        EsqlResourceProcessor processor = null;
        Hashtable localMsgReferenceTable = null;
        // Merges the message references of every routine in this map; a key seen first keeps its
        // element.
        Hashtable globalMsgReferenceTable = new Hashtable();

        if (vnMap != null) {
            String name = ((VNMapFC) vnMap).getDisplayName();
            if (null != name) {
                map.append("\r\nMACGEN* ").append("Mapping: ").append(name);
            }

            for (
                final Iterator mapRoutineIterator = vnMap.getMapRoutines().iterator(); mapRoutineIterator
                .hasNext();) {

                final MappingRoutine mapRoutine = (MappingRoutine) mapRoutineIterator.next();
                file = ((VNMapFC) vnMap).getFile();

                mapRoutine.getMappingRoutineCollection();
                final MappingSqlCompiler compiler = new MappingSqlCompiler();
                StringBuffer sb = compiler.createProcedure(mapRoutine);

                // An empty procedure leaves nothing to parse for this routine.
                if (sb.length() > 0) {
                    processor = new EsqlResourceProcessor(file, sb.toString());
                    // Scopes holds static validation state; it is set to this file and code before
                    // parsing so problems are reported against them.
                    Scopes.setValidationFile(file);
                    Scopes.setValidationCode(sb.toString());
                    parser = new SqlParser();

                    parser.setParseString(sb.toString(), new CobolFactory());
                    SyntaxNode expression;
                    try {
                        // A parse failure reports the map by name and stops generation.
                        expression = parser.parse();
                    } catch (IllegalArgumentException e) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311",//$NON-NLS-1$
                            new Object[] { "SQL",
                                new StringBuffer().append("Map named ").append(name).toString(),
                                methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        MsgsPlugin.getDefault().getLog().log(status);
                        throw new CiaCobolGenerationException(status);
                    }
                    Collection c;
                    // Only an ESQL resource has path strings; any other result registers an empty
                    // list.
                    if (expression instanceof ESQLResource) {
                        c = ((ESQLResource) expression).getPathStrings();
                    } else {
                        c = Collections.EMPTY_LIST;
                    }
                    IFile regFile = file;
                    EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(regFile, c);
                    Scopes.setResourceProcessor(processor);
                    try {
                        // Translation failures are logged and generation goes on; the error
                        // vectors are checked next.
                        expression.translate();
                    } catch (Exception e) {
                        EsqlUtil.logError(e);
                    }

                    Vector err = parser.getSqlErrors();
                    if (checkForESQLError(err)) {
                        errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7311",//$NON-NLS-1$
                            new Object[] { "SQL",
                                new StringBuffer().append("Map named ").append(name).toString(),
                                methodName }); //$NON-NLS-1$
                        Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                            .getSymbolicName(), IStatus.OK, errorMsg, null);
                        throw new CiaCobolGenerationException(status);
                    }

                    if (expression instanceof ESQLResource) {
                        Vector vr = ((ESQLResource) expression).getEsqlContents().getVector();
                        Iterator iter = vr.iterator();
                        while (iter.hasNext()) {
                            Routine routine = (Routine) iter.next();
                            Vector vstmts = routine.getStatements().getStatements().getVector();
                            Iterator it = vstmts.iterator();
                            while (it.hasNext()) {
                                // Helper singletons are reset for each statement, as in
                                // buildDecision, and MDTHelper is released after rendering.
                                MDTHelper mdtHelper = MDTHelper.getInstance();
                                mdtHelper.setNeedsMDT(false);
                                mdtHelper.setNeedsLEN(false);
                                mdtHelper.setFlowType(flowType);
                                Expression ex = (Expression) it.next();
                                if (null == ex) {
                                    continue;
                                } // endif-null==ex
                                CastHelper.resetInstance();
                                SELECTHelper.resetInstance();
                                String expressionText = ex.toString();
                                // Example: statement "MOVE A TO B" becomes "MOVE A TO B." and is
                                // then split into lines of up to 50 characters by reformatLine.
                                if (!expressionText.equals("")) {
                                    expressionText = new StringBuffer().append(expressionText).append(".").toString();
                                    expressionText = reformatLine(expressionText);
                                    map.append("\r\n").append(COBOL_LEVEL[levelIndex]).append(expressionText);

                                }
                                MDTHelper.resetInstance();
                            } // endwhile-it.hasNext()

                            // Under an L navigator, each routine is followed by the BMS map move
                            // built by createL3270bridgeStatements.
                            if (flowType.equals("L")) {
                                map.append(createL3270bridgeStatements(routine,
                                    processor.getMsgReferenceTable()));
                            }

                        } // endwhile-iter.hasNext()

                        if (checkForESQLError(Scopes.getBuildErrors())) {
                            errorMsg = "The Map named " + name
                                + " contained ESQL that is not supported by the COBOL generator";
                            Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle()
                                .getSymbolicName(), IStatus.OK, errorMsg, null);
                            throw new CiaCobolGenerationException(status);
                        }
                        
                        // Keys that are already present keep their first element.
                        localMsgReferenceTable = processor.getMsgReferenceTable();
                        if (null != localMsgReferenceTable) {

                            Enumeration keys = localMsgReferenceTable.keys();
                            while (keys.hasMoreElements()) {
                                String key = (String) keys.nextElement();
                                if (!globalMsgReferenceTable.containsKey(key)) {
                                    globalMsgReferenceTable.put(key, localMsgReferenceTable.get(key));
                                }
                            }
                        }

                    }
                } // endif-sb>0

            } // endfor-getMapRoutines

        } // endif-vnMap != null
        createCopybooksFromEsqlReferenceTable(globalMsgReferenceTable, "navDataContextLocal");
        // Under an R navigator, any map text makes the flow count as not simple.
        if (flowType.equals("R") && !map.toString().equals("")) {
            this.simpleFlow = false;
        }
        return map.append("\r\n");
    } // end-method buildMap

    // Logs every problem in the vector with a status of matching severity, and returns true if at
    // least one is an error; a null or empty vector returns false. errorMsg is left holding the
    // last problem's text.
    private boolean checkForESQLError(Vector err) {
        boolean hadErrors = false;

        if (null == err) {
            return hadErrors;
        }

        for (int i = 0; i < err.size(); i++) {
            Status status = null;

            ParseProblem problem = (ParseProblem) err.get(i);
            errorMsg = problem.getMessage();

            if (problem.isError()) {
                hadErrors = true;
                // A message that is exactly "999" is replaced by a readable text before logging.
                if (errorMsg.equals("999")) {
                    errorMsg = "ESQL syntax encountered which cannot be generated as COBOL.";
                }
                status =
                    new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        errorMsg, null);
            } else if (problem.isWarning()) {
                status =
                    new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        errorMsg, null);

            } else {
                status =
                    new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK,
                        errorMsg, null);
            } // endif-elseif-isError()

            MsgsPlugin.getDefault().getLog().log(status);

        } // endfor-int

        return hadErrors;

    }

    // Maps MAT_TYPE from props, ignoring case, to "F" or "L"; any other or missing value gives
    // "R". buildRoot replaces props, so before that the result comes from an empty table and is
    // "R".
    private String getNavigatorType() {
        String flowType = "R";
        String navType = props.getProperty("MAT_TYPE");
        if (navType != null) {
            if (navType.toString().toUpperCase().equals("F")) {
                flowType = "F";
            } else if (navType.toString().toUpperCase().equals("L")) {
                flowType = "L";
            }
        } // endif-null==navType
        return flowType;
    }

  /** creates the 3270 qualification condition to be used
   by the MACGEN process on each message descriptor.  The MessageQualifier
   Beans are processed using the screen recognition descriptors.
   */
  protected String buildMsgQualifier3270Condition(Message msgDef, Vector screenDesc)  throws CiaCobolGenerationException {
    final String METHOD = "buildMsgQualifier3270Condition(Message, Vector)";
    // With no message or no screen descriptors, no condition is built.
    if (( null == msgDef) || (null == screenDesc) || (screenDesc.isEmpty()) ) return ( "" );
    String returnValue = "";
    //Conditional statement can never be blank so always use CofC instead.
    String structureName = getCobolStructureName(msgDef);
    if (structureName.equals("")){
      // Fall back to the name of the structure that holds the message buffer
      structureName = "MESSAGE-AREA";
    }
    Message msgDefStart = null;
    String levelBlank = "";
    boolean lastOneInGroup = false;
    Object nextObject = null;
    String nextItemStructure = "";
    String bukketLen = "";
    int hiStart = 0;
    String wallStart = "";
    String inCcondition = "";
    int repeatedLine = 0;
    Enumeration screenEnum = screenDesc.elements();
    //Loop through each Descriptor Bean to create the IF statements.

    while (screenEnum.hasMoreElements()){
      String mapName = "";
      TerminalScreenDesc scrDes = (TerminalScreenDesc) screenEnum.nextElement();
      String scrDesName = scrDes.GetName();
      Vector descs = scrDes.GetDescriptors ();
      Enumeration descEnum = descs.elements();
      while (descEnum.hasMoreElements()) {
        Object descritor = descEnum.nextElement();
        // Only string descriptors become field comparisons; other kinds produce an informational
        // warning.
        if (descritor instanceof TerminalSDString) {
          TerminalSDString sdString = ((TerminalSDString) descritor);
          xmlField currentField = sdString.getField();
          // A descriptor without its own field falls back to its associated field; with neither,
          // it is reported and skipped.
          if (currentField == null) {
            currentField = sdString.getAssociatedField();
            if (currentField == null) {
              createRecognitionWarning(descritor, scrDesName, structureName);
              // skip descriptors with neither a field nor an associated field
              continue;
            }
          }
          String fieldPath = currentField.getName();
          String sdsString = sdString.GetString();
          boolean invert = sdString.IsInvertMatch();
          String info = "";
          if ( (fieldPath == null) || (fieldPath == "") ||
                  (sdsString == null) || (sdsString == "") ) {
            this.createRecognitionWarning(descritor, scrDesName, structureName);
            continue;
          }
          // Example: a 200-character string is cut to 160 and compared as "FIELD OF STRUCT
          // (1:160)", with a warning added.
          if (sdsString.length() > 160) {
            String msgtxt = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { fieldPath, scrDesName, structureName});
            IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle()
                .getSymbolicName(), 1, msgtxt, null);
            addGenerationWarning(status);
            // For the generation, only the first 160 characters are compared
            sdsString = sdsString.substring(0, 160);
            info = " (1:160)";
          }
          String sdsValue = CobolTools.reformatLiteral("'"+ sdsString + "'");
          // The first comparison opens "IF (" and later ones are joined with AND, so every
          // comparison, across all screens, has to hold.
          if (returnValue.equals("")){
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "IF (");
          } else {
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + " AND ");
          }
          // Each comparison reads "(field OF structure = 'value')", or NOT = for an inverted
          // match.
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "(" + fieldPath);
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "OF " + structureName + info);
          if (invert) {
            returnValue = returnValue.concat(" NOT = " +sdsValue);
          } else {
            returnValue = returnValue.concat(" = " + sdsValue);
          }
          returnValue = returnValue.concat(")");
        }
        else{
          createRecognitionWarning(descritor, scrDesName, structureName);
        }
      }
    }
    // A screen message that yields no comparison cannot be recognised, so generation stops.
    if (returnValue.equals("")) {
      errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[] { "Valid Screen Recognition Descriptors", "Screen message", msgDef.getQName().getLocalPart(), METHOD});
      IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    }
    // Closes the outer parenthesis and appends the result-name and length moves.
    returnValue = returnValue.concat(")");
    String tempStr = buildMsgQualifierStatement(msgDef);
    if (tempStr == "")
      tempStr = "NEXT SENTENCE";
    returnValue = returnValue.concat(tempStr);
    return(returnValue);
  }

  /** creates the 3270 Bridge qualification condition to be used by the MACGEN
   process on each message descriptor.  When the message element has a BMS
   structure representation, the condition first checks the map and mapset
   names, then the screen recognition descriptors.
   */
  protected String buildMsgQualifierBridgeCondition(Message msgDef, Vector screenDesc,
                                                    XSDElementDeclaration msgElemDeclar) throws CiaCobolGenerationException {
    final String METHOD = "buildMsgQualifierBridgeCondition(Message, Vector, XSDElementDeclaration)";
    if (( null == msgDef) || (null == screenDesc)) return ( "" );
    String returnValue = "";
    String levelBlank = "";
    String structureName = getCobolStructureName(msgDef);
    if (structureName.equals("")){
      // Fall back to the name of the structure that holds the message buffer
      structureName = "MESSAGE-AREA";
    }
    int descCount = 0;
    if (screenDesc != null) {
      screenDesc.size();
    }
    String mapName = "";
    String mapsetName = "";
    String mapCondition = "";
    // look up the BMS map and mapset of the message element
    MXSDResourceImpl mxsdResource = (MXSDResourceImpl) msgElemDeclar.eResource();
    // The map and mapset come from the BMS structure representation of the element's model group,
    // fetched or created through the message set's mapper.
    IFolder messageSetFolder = MSGMessageSetUtils.getMessageSetFolderFromEMFObject(msgElemDeclar);
    MRMessageSet messageSet = new MRMessageSetHelper(messageSetFolder).getMessageSet();
    MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(mxsdResource.getMRMsgCollection())
        .getMRMapperHelper();
    MRMsgCollection msgCollection = CoreModelResourceHelper.getMRMsgCollection(mxsdResource);
    BMSTerminalPhysicalRepCreateHelper repHelper = new BMSTerminalPhysicalRepCreateHelper(msgCollection);
    BMSTerminalMSGSetRep terminalMsgSetRep = repHelper.getTerminalMessageSetRep(messageSet);
    if (msgElemDeclar.getType() instanceof XSDComplexTypeDefinition) {
      // The element's complex type is expected to hold a particle whose content is a model group
      // definition.
      XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) ((XSDParticle) ((XSDComplexTypeDefinition) msgElemDeclar.getType())
          .getContent()).getContent();
      BMSTerminalStructureRep structureRep = (BMSTerminalStructureRep) repHelper.getOrCreateMRStructureRep(terminalMsgSetRep,
          mapperHelper.getOrCreateAndAddMRGlobalGroup(groupDef.getResolvedModelGroupDefinition()),
          BMSTerminalStructureRep.class);
      mapsetName = structureRep.getMapset();
      mapName = structureRep.getMap();
    }
    // With both names known, the test starts "IF SNA-3270-MAP-NAME = '<map>' AND
    // SNA-3270-MAPSET-NAME = '<mapset>'", and the descriptor comparisons follow with AND (.
    if (mapName != null && !mapName.equals("") && mapsetName != null && !mapsetName.equals("")) {
      mapCondition = mapCondition.concat("\r\n" + this.COBOL_LEVEL[1] + "IF SNA-3270-MAP-NAME    = '" + mapName + "' AND ");
      mapCondition = mapCondition.concat("\r\n" + this.COBOL_LEVEL[1] + "   SNA-3270-MAPSET-NAME = '" + mapsetName + "' ");
    }
    String conditionStart;
    if (mapCondition.equals("")) {
      conditionStart = "\r\n" + this.COBOL_LEVEL[1] + "IF (";
    } else {
      conditionStart = "\r\n" + this.COBOL_LEVEL[1] + "AND (";
    }
    Object msgDefStart = null;
    String nextLevelBlank = "";
    Object nextObject = null;
    String nextItemStructure = "";
    String bukketLen = "";
    int hiStart = 0;
    String wallStart = "";
    String inCcondition = "";
    int repeatedLine = 0;
    int lineCount = 0;
    Enumeration screenEnum = screenDesc.elements();
    //Loop through each Descriptor Bean to create the IF statements.

    while (screenEnum.hasMoreElements()){
      String descMapName = "";
      TerminalScreenDesc scrDes = (TerminalScreenDesc) screenEnum.nextElement();
      String scrDesName = scrDes.GetName();
      Enumeration descEnum = scrDes.GetDescriptors().elements();
      while (descEnum.hasMoreElements()) {
        Object descritor = descEnum.nextElement();
        if (descritor instanceof TerminalSDString) {
          TerminalSDString sdString = ((TerminalSDString) descritor);
          xmlField currentField = sdString.getField();
          if (currentField == null) {
            currentField = sdString.getAssociatedField();
            if (currentField == null) {
              createRecognitionWarning(descritor, scrDesName, structureName);
              // skip descriptors with neither a field nor an associated field
              continue;
            }
          }
          // Fields not named from BMS stop generation.
          if (!currentField.isNamedFromBMS()) {
            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7313", new Object[] { structureName, METHOD});
            IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
          }
          String fieldPath = currentField.getName();
          String sdsString = sdString.GetString();
          boolean invert = sdString.IsInvertMatch();
          String info = "";
          if ( (fieldPath == null) || (fieldPath == "") ||
                  (sdsString == null) || (sdsString == "") ) {
            this.createRecognitionWarning(descritor, scrDesName, structureName);
            continue;
          }
          // BMS input field names carry the "I" suffix
          String inputFieldName = fieldPath + "I";
          if (sdsString.length() > 160) {
            String msgtxt = CiaCommonPlugin.getString("CIA_3270_GEN_7704", new Object[] { inputFieldName, scrDesName, structureName});
            IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle()
                .getSymbolicName(), 1, msgtxt, null);
            addGenerationWarning(status);
            // For the generation, only the first 160 characters are compared
            sdsString = sdsString.substring(0, 160);
            info = " (1:160)";
          }
          String sdsValue = CobolTools.reformatLiteral("'"+ sdsString + "'");
          if (returnValue.equals("")){
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + conditionStart);
          } else {
            returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + " AND ");
          }
          // Example: field "CUSTNO" is compared as "CUSTNOI" OF the structure.
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "(" + inputFieldName);
          returnValue = returnValue.concat("\r\n"+ this.COBOL_LEVEL[1] + "OF " + structureName + info);
          if (invert) {
            returnValue = returnValue.concat(" NOT = " +sdsValue);
          } else {
            returnValue = returnValue.concat(" = " + sdsValue);
          }
          returnValue = returnValue.concat(")");
        }
        else{
          createRecognitionWarning(descritor, scrDesName, structureName);
        }
      }
    }
    // Unlike the FEPI variant, having no usable descriptor is not an error; the map test, or
    // nothing, comes before the moves.
    if (!returnValue.equals("")) {
      returnValue = returnValue.concat(")");
    }
    returnValue = mapCondition.concat(returnValue);
    String tempStr = buildMsgQualifierStatement(msgDef);
    if (tempStr == "")
      tempStr = "NEXT SENTENCE";
    returnValue = returnValue.concat(tempStr);
    return(returnValue);
  }

  /** creates the qualification block to be used
   by the MACGEN process on each message descriptor.  Screen message
   qualifiers are processed using the screen recognition descriptors.
   */
  protected StringBuffer buildMsgQualifierBlock(MessageQualifier msgQualifierArray[],
                                                String protocolId)  throws CiaCobolGenerationException {
    final String METHOD = "buildMsgQualifierBlock(MessageQualifier[], String)";
    // There must be at least one qualifier to build a block from.
    if (msgQualifierArray.length < 1) {
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", new Object[] { "MessageQualifier array", METHOD});
      IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    }
    StringBuffer returnString = new StringBuffer(500);
    int i;
    MessageQualifier msgQualifier[] = null;
    ElementQualifier elementQualifier[] = null;
    Vector msgDescriptors = null;
    Message curMsg = null;
    // With one qualifier, or for DPL and MQ, no test is needed: only the first qualifier's moves
    // are written, ended by a period.
    if ((msgQualifierArray.length == 1) || protocolId.equals("DPL")
        || protocolId.equals("MQ")) {
      curMsg = msgQualifierArray[0].getMessage();
      returnString.append(buildMsgQualifierStatement(curMsg) + ".");
      return returnString;
    }
    // The qualifiers are reordered for the 3270 Bridge
    if (protocolId.equals("L3270Bridge"))
    {
      // For the 3270 bridge, qualifiers with string descriptors are tested first.
      msgQualifier = this.reorderMessageQualifiers(msgQualifierArray);
    }
    else
    {
      msgQualifier = msgQualifierArray;
    }
    for (i = 0; i < msgQualifier.length; i++) {
      elementQualifier = msgQualifier[i].getElementQualifiers();
      msgDescriptors = msgQualifier[i].getMessageDescs();
      curMsg = msgQualifier[i].getMessage();
      // A qualifier without a message gets unconditioned moves of 'UNKNOWN', so as the last entry
      // it acts as the final ELSE.
      if (null == curMsg) {
        returnString.append(buildMsgQualifierStatement(curMsg));
      } else {
        // Screen qualifiers use screen descriptors for FEPI and the bridge; all other qualifiers
        // go through buildMsgQualifierCondition.
        if (msgQualifier[i].isScreenMessageQualifier()) {
          if (protocolId.equals("L3270Bridge")) {
//			 The condition checks the map name and the screen
//			 recognition descriptors.
            returnString.append(buildMsgQualifierBridgeCondition(
                             curMsg, msgDescriptors, msgQualifier[i].getMsgElemDeclar()));
          } else  if (protocolId.equals("FEPI")) {
            returnString.append(buildMsgQualifier3270Condition(curMsg, msgDescriptors));
          } else {
            returnString.append(buildMsgQualifierCondition(curMsg,elementQualifier));
          }
        } else {
          returnString.append(buildMsgQualifierCondition(curMsg,elementQualifier));
        }
      }
//    end the last condition, chain the others with ELSE
      if (i + 1 == msgQualifier.length){
        // Example with three qualifiers: test 1 and its moves, ELSE, test 2 and its moves, ELSE,
        // the moves of the third, then the period that ends the sentence.
        returnString.append ( ".");
      }
      else {
        returnString.append ( "\r\n" + this.COBOL_LEVEL[1]+"ELSE");
      }
    }
    return(returnString);
  }

  /** creates the qualification block to be used by the MACGEN process on
   each message descriptor
   */
  protected String buildMsgQualifierCondition(Message msgDef,
                                              ElementQualifier elementQualifierArray[]){

    if (( null == msgDef) || (null == elementQualifierArray) )
      return ( "" );
    String returnValue = "";
    return ( returnValue );
  }

  /** creates the qualification statement to be used by the MACGEN process on
   each message descriptor: it moves the copybook name to CSC-RESULT-NAME and
   the message length to WS-COC-LENGTH.  For MAT_TYPE "L" with no matching
   message, the fixed length 24000 is used.
   */
  protected String buildMsgQualifierStatement(Message msgDef) throws CiaCobolGenerationException {

    String returnValue = "";
    String lengthFG = "";
    String lengthVV = "";
    String recvLength = "";
    boolean lengthFixed = false;
    String structureName;
    String htmlMsgName;
    String matType = (String) this.props.get("MAT_TYPE");
    // With no message, the length is taken from COMM-AREA, or from MAP3270-BUFFER for F
    // navigators.
    if (msgDef == null) {
      htmlMsgName = "UNKNOWN";
      structureName = "COMM-AREA";	// Assume vanilla in no matching message is found
      if (matType != null && matType.equals("F")) {
           structureName = "MAP3270-BUFFER";
      }
      if (matType != null && matType.equals("L")) {
        lengthFixed = true;
        recvLength = "24000";
      }
    }
    else {
      // For a message, the copybook member name becomes the result name, giving "MOVE '<member>'
      // TO CSC-RESULT-NAME" and then "MOVE LENGTH OF <structure> TO WS-COC-LENGTH".
      htmlMsgName = this.getCopyBookName(msgDef,false);
      recvLength = "WS-COC-LENGTH";
      structureName = this.getCobolStructureName(msgDef);
      if (structureName == "") {
        // Set as Default-commarea for standar message
        structureName = "DEFAULT-COMMAREA";
      }
    }

    returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+" MOVE '" + htmlMsgName + "' TO CSC-RESULT-NAME");
    // If the message is fixed, just use the fixed length
    if (lengthFixed) {
      // The fixed length applies only to an L navigator with no message.
      returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+" MOVE " + recvLength + " TO WS-COC-LENGTH");
    } else {
      returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+" MOVE LENGTH OF " + structureName);
      returnValue = returnValue.concat("\r\n" + this.COBOL_LEVEL[2]+"            " + " TO WS-COC-LENGTH");
    }
    return(returnValue);
  }


  /**  The build Conditional statement is made up of a MOVE command
   and an IF statement.  The IF statement is added only if there is more
   than one qualifier.  For an unknown message nothing is moved.
   */

  protected StringBuffer buildNavConditionalBlock(MessageQualifier msgQualifierArray[]) throws CiaCobolGenerationException {
    final String METHOD = "buildNavConditionalBlock(MessageQualifier[])";
    if (msgQualifierArray.length < 1) {
      errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7302", new Object[] { "MessageQualifier array", METHOD});
      IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
      MsgsPlugin.getDefault().getLog().log(status);
      throw new CiaCobolGenerationException(status);
    }
    StringBuffer returnString = new StringBuffer(100);
    int i;
    Message curMsg = null;
    String mapName = "";
    String copyBookName = "";
    String unknown = "Unknown";
    String structureName = "";

    for (i = 0; i < msgQualifierArray.length; i++) {
      curMsg = msgQualifierArray[i].getMessage();
      if (null == curMsg) {
        copyBookName = unknown;
      } else {
        copyBookName = this.getCopyBookName(curMsg,false);
        structureName = this.getCobolStructureName(curMsg);
        if (structureName == "") {
          structureName = "DEFAULT-COMMAREA";
        }
      }
      // With one qualifier there is no test: the output container is moved unconditionally, or
      // nothing is moved for an unknown message.
      if (msgQualifierArray.length == 1) {
        if (!(copyBookName.equals(unknown))) {
          returnString.append("\r\n" + this.COBOL_LEVEL[1]+ " MOVE COMMAND-OUTPUT-CONTAINER TO ");
          returnString.append("\r\n" + this.COBOL_LEVEL[2]+structureName + '.');
        }
      } else {
        // Example with qualifiers A and no-message: "IF CSC-RESULT-NAME = '<A member>'" with the
        // MOVE to A's structure, "ELSE", "IF CSC-RESULT-NAME = 'Unknown'" with NEXT SENTENCE, then
        // the closing period.
        returnString.append("\r\n"+ this.COBOL_LEVEL[1]+ "IF CSC-RESULT-NAME = '" + copyBookName +"'");
        if (!(copyBookName.equals(unknown))) {
          returnString.append("\r\n" + this.COBOL_LEVEL[2]+ " MOVE COMMAND-OUTPUT-CONTAINER TO ");
          returnString.append("\r\n" + this.COBOL_LEVEL[3]+structureName);
        } else {
          returnString.append("\r\n" + this.COBOL_LEVEL[2]+ " NEXT SENTENCE");
        }
//    end the last condition, chain the others with ELSE
        if (i + 1 == msgQualifierArray.length){
          returnString.append ( ".");
        }
        else {
          returnString.append ( "\r\n" + this.COBOL_LEVEL[1]+"ELSE");
        }
      }
    }
    return(returnString);
  }

	/*
	 *****************************************************************
	* For a node of the type Navigator this method builds the cobol code
	* for the required keywords.
	* @param navigator the navigator object
	*/
	protected StringBuffer buildNavigator(VNNavigator navigator) throws CiaCobolGenerationException {
	    final String METHODNAME = "buildNavigator(VNNavigator)";
		String errMsg = "";
		Status errStatus;
		// Check the node.
		if (null == navigator.getNode()) { 
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Node",(String)props.get("MAT_NAVPROGRAM"),METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}
		
		Operation operation = navigator.getOperation();
		if (null == operation) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Operation","node",METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);	
		}
		// Example: "Check_Credit." becomes "Check-Credit-" and then "Check-Credit"; a missing name
		// becomes "DUMMYNAV".
		String operationName = operation.getName();    
		if ((null == operationName) || (operationName.equals(""))) {
			operationName = "DUMMYNAV";
		}
		operationName = operationName.replace('_', '-');
		operationName = operationName.replace(' ', '-');
		operationName = operationName.replace('.', '-');
		if (operationName.endsWith("-")) {
			operationName = operationName.substring(0,operationName.length()-1);  //remove trailing -
		}			

	
		//check the node properties
		EObjectImpl strategy = navigator.getTypeElement();
		if (null == strategy) { 
		   	errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"EClass",operationName,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}
		else if (strategy instanceof SequenceImpl){		
			//get the binding properties of the navigator
			Node navigatorProperties = getChildNodeByName(navigator.getId()+ "_" + navigator.getId());
			// The subflow's binding node is named "<id>_<id>" plus the "_<runtime>Binding" suffix
			// that getChildNodeByName adds, e.g. "Sub1_Sub1_c3baBinding".
			if (navigatorProperties == null) {
			   	errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Navigator Binding properties",operationName,METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}			

			//Get all properties from the binding properties
			Properties props = populateProps(navigatorProperties);

			// props here is a local table from the subflow's own binding node, and it hides the
			// binding-level field for the rest of this method.
			String activityName = (String)props.get("MAT_ACTIVITYNAME");	
			if ((null == activityName) || (activityName.equals(""))) {
				//use the operation name and truncate to 16 chars
				if (operationName.length() > 16){
				    activityName = operationName.substring(0,16);
				 }
				else{
				    activityName = operationName;
				 }
			}
			activityName = activityName.replace('_', '-');
			activityName = activityName.replace(' ', '-');
			//remove trailing -
			while (activityName.endsWith("-")) {
				activityName = activityName.substring(0,activityName.length()-1);
			}
    		
			// MAT_TYPE F becomes NSC type "3" and L becomes "5" (in either case); a missing type
			// becomes "R"; other values are kept as given.
			String NSCtype = (String)props.get("MAT_TYPE");
			if (null != NSCtype) {
				if (NSCtype.toUpperCase().equals("F")) {
					NSCtype = "3";
				}	
				else if (NSCtype.toUpperCase().equals("L")) {
					NSCtype = "5";
				}
			}
			else {
				NSCtype = "R";
			}

			// Bridge subflows accept a facility keep time from 0 to 86400; an unparsable value
			// stays -1 and is rejected.
			if (NSCtype.equals("5")) {
				String keepTime = (String)props.get("MAT_MAX_FAC_KEEPTIME");
				if (keepTime != null) {
					// check value of keep time.	
					int kt = -1;
					try {
	  					kt = Integer.parseInt(keepTime);	
  					} catch (NumberFormatException e) {}
  					if (0 > kt || kt > 86400){
				    	errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Subflow",operationName,"Facility Keep Time",METHODNAME});
						errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(errStatus);
						throw new CiaCobolGenerationException(errStatus);
 				 	}
				}
			} 
						
			// The wait interval has to be from 0 to 4200000, checked the same way.
			if (NSCtype.equals("5")) {
				String waitInterval = (String)props.get("MAT_WAIT_INTERVAL");
				if (waitInterval != null) {
					// check value of wait interval.	
					int wi = -1;
					try {
	  				 	wi = Integer.parseInt(waitInterval);	
  						} catch (NumberFormatException e) {}
  					if (0 > wi || wi > 4200000){
				    	errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Subflow",operationName,"Wait Interval",METHODNAME});
						errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
						MsgsPlugin.getDefault().getLog().log(errStatus);
						throw new CiaCobolGenerationException(errStatus);
 				 	}
				}
			}  

			// When the facility is not deallocated on exit (any value but "1"), a bridge service
			// name is required.
			if (NSCtype.equals("5")) {
				String deactOnExit = (String)props.get("MAT_DEACT_ON_EXIT");
				if ((deactOnExit != null) && !(deactOnExit.equals("1"))) {
						String serviceName = (String)props.get("MAT_SERVICE");
						if ((serviceName == null) || (serviceName.equals(""))) {
				    		errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304", new Object[]{"Subflow",operationName,"Deallocate Facility On Exit",METHODNAME});
							errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
							MsgsPlugin.getDefault().getLog().log(errStatus);
							throw new CiaCobolGenerationException(errStatus);
						}	
				}
			} 
		
			// set the program name
			String program = (String)props.get("MAT_NAVPROGRAM");	
			// The default program name is derived from the operation name by
			// MRPluginUtil.convertToCobolFileName.
			if ((null == program) || (program.equals(""))) {
				//derive it from the operation name
				program  = MRPluginUtil.convertToCobolFileName(operationName);

			}

			// Example: program "SUBFLOW1" gives mirror transaction "SUBF"; shorter names are used
			// whole.
			String mirrorTransaction = (String)props.get("MAT_NAVTRANID");			
			if ((null == mirrorTransaction) || (mirrorTransaction.equals(""))) {
				if (program.length() > 4){
					mirrorTransaction = program.substring(0,4);		
				}
				else{
					mirrorTransaction = new String(program);						
				}
			} 

			//set the structure (message type and structure name) 
			String messageName = null;
									
			Message msg = navigator.getNavigatorInMessage();
			if (null == msg) {
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Request Message",operationName,METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}
			messageName = msg.getQName().getLocalPart();
			String topLevel = "", cobolStructName="", copybookName = "";
			
			cobolStructName = getCopyBookName(msg, false);
			String copyLocation = getCopyBookName(msg, true);
			String importString = COBOL_LEVEL[1]+"COPY " + cobolStructName + "." + "\r\n";
			if (!navActivityIO.contains(importString)) {
				navActivityIO.addElement(importString);
			}
			if (importString.equals("")) {
				topLevel = COBOL_LEVEL[1]+"02" + "  " + "DUMMY  PIC X." + "\r\n";
			}

			cobolStructName = getCobolStructureName(msg);
			if (cobolStructName == "") {
				cobolStructName = "DEFAULT-COMMAREA";
			}

			String messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+copyLocation;
			//Store to the map
			componentList.createAttr("Message",messageName,messageLocation,(MessageImpl)msg,0);

			MessageQualifier[] qualifiers = navigator.getNavigatorMsgQualifiers();
			if (null == qualifiers) {
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"Message Qualifiers",operationName,METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}

			String input01 = "";
			String scratchArea = "";
			importString = "";
			// Each reply message gets its COPY line in the activity I/O area and a Message
			// attribute.
			for (int i=0;i<qualifiers.length;i++){
				msg = qualifiers[i].getMessage();
				if (msg != null) {
					messageName = msg.getQName().getLocalPart();

					String qualifierCopyBook = getCopyBookName(msg, false);
					copyLocation = getCopyBookName(msg, true);
					importString = COBOL_LEVEL[1]+"COPY " + qualifierCopyBook + "." + "\r\n";
					if (!navActivityIO.contains(importString)) {
						navActivityIO.addElement(importString);
					}
				
					messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+copyLocation;

					//store to the map
					componentList.createAttr("Message",messageName,messageLocation,(MessageImpl)msg,0);
				}
				
			}

			if (importString == "") {
				topLevel = COBOL_LEVEL[1]+"02" + "  " + "DUMMY  PIC X." + "\r\n";
			}

			StringBuffer qualifierBlock = buildNavConditionalBlock(qualifiers);
			StringBuffer control = new StringBuffer(180);

			InputStream input;

			StringBuffer nav = null;
			try {
				// add other properties
				props.put("MAT_PROGRAM",program);
				props.put("MAT_TRANID",mirrorTransaction);
				props.put("MAT_ACTIVITYNAME",activityName);
				props.put("MAT_INPUT01",cobolStructName);
				props.put("MAT_NSCTYPE",NSCtype);
				props.put("MAT_NAVCONDITIONAL",qualifierBlock.toString());
				props.put("MAT_ITERDELETE", buildIterationDeleteBlock().toString());
				Bridge b = new Bridge(props);

				// The subflow is expanded with the same DFHMAN06 template as command modules,
				// using its own NSC type and conditional block.
				input = CiaCommonPlugin.getTemplate("DFHMAN06").openStream();
			
				Template templateNav = new Template(input);
				nav = templateNav.expand(props);
				
				
			}catch(CiaCobolGenerationException e){
				throw e;
			}catch(Exception e){
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[]{"Navigator "+operationName,e.getMessage(),METHODNAME});
				errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(errStatus);
				throw new CiaCobolGenerationException(errStatus);
			}
	    			    						
			//Store to the map
			messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+program+".cbl";
			// The subflow is recorded as a Navigator attribute keyed by program name, with its NSC
			// type.
			componentList.createAttr("Navigator",program,messageLocation,null,0); 

	        componentList.addTypeToAttr("Navigator",program,NSCtype);
	        
	        // Parameters depend on the NSC type. FEPI ("3") gets pool, target, timeout, logoff
	        // type, three fixed program entries and the non-unique-user flag. Bridge ("5") gets
	        // service, facility-like, keep time, wait interval, deallocate flag, two fixed entries
	        // and vector logging. Other types get request type, program and transaction id.
	        java.util.Vector parms = new java.util.Vector();
	        if (NSCtype.equals("3")){
	            String pool = (String)props.get("MAT_POOL");
				if ((null == pool) || ("".equals(pool))) {
					pool = "UNKNOWN";
				}
	            parms.addElement(pool);
				String target = (String)props.get("MAT_TARGET");
				if ((null == target) || ("".equals(target))) {
					target = " ";
				}
	    		parms.addElement(target);
	            String timeout = (String)props.get("MAT_TIMEOUT");
				if ((null == timeout) || ("".equals(timeout))) {
					timeout = "030";
				}
	    		parms.addElement(timeout);
	            String logoff = (String)props.get("MAT_LOGOFFTYPE");
				if ((null == logoff) || ("".equals(logoff))) {
					logoff = "R";
				}
	    		parms.addElement(logoff);
	    		parms.addElement("PROGRAM1");
				parms.addElement("PROGRAM2");
				parms.addElement("PROGRAM3");
	    		String unique = (String)props.get("MAT_NONUNIQUE_USER");
				if ((null == unique) || ("".equals(unique))) {
					unique = "N";
				}
				parms.addElement(unique);
	        }
	        else if (NSCtype.equals("5")){
				String service = (String)props.get("MAT_SERVICE");
                if (null == service) {
					service = "";
				}
	    		parms.addElement(service);
				String faclike = (String)props.get("MAT_FACILITYLIKE");
                if (null == faclike) {
					faclike = "";
				}
				parms.addElement(faclike);

				// Missing bridge values take fixed defaults: keep time 86400, wait interval
				// 4200000, deallocate flag "1" and vector logging "0".
				String maxKeepTime = (String)props.get("MAT_MAX_FAC_KEEPTIME");
                if ((null == maxKeepTime) || (maxKeepTime.equals(""))) {
					maxKeepTime = "86400";
				}
				parms.addElement(maxKeepTime);

				String waitInterval = (String)props.get("MAT_WAIT_INTERVAL");
                if ((null == waitInterval) || (waitInterval.equals(""))) {
					waitInterval = "4200000";
				}
				parms.addElement(waitInterval);

				String deactOnExit = (String)props.get("MAT_DEACT_ON_EXIT");
                if ((null == deactOnExit) || (deactOnExit.equals(""))) {
					deactOnExit = "1";
				}
				parms.addElement(deactOnExit);

				parms.addElement("");
				parms.addElement("Y");

				String vectorLogging = (String)props.get("MAT_VECTOR_LOGGING");
                if ((null == vectorLogging) || (vectorLogging.equals(""))) {
					vectorLogging = "0";
				}
	    		parms.addElement(vectorLogging);   
	    	}	  	
	    	else{
				String reqtype = (String)props.get("MAT_REQTYPE");
				if ((null == reqtype) || ("".equals(reqtype))) {
					reqtype = "1";
				}
	    		parms.addElement(reqtype);
	    		parms.addElement(program);

				// MAT_TRANID was set to the mirror transaction above, so this reads that value and
				// upper-cases it.
				String transid =(String)props.get("MAT_TRANID");	
				if ((null == transid) || (transid.equals(""))) {
					if (program.length() > 4){
						transid = program.substring(0,4);				
					}
					else{
						transid = program;				
					}
				} 
	    		parms.addElement(transid.toUpperCase());
	        }
	        componentList.addParmsToAttr("Navigator",program,parms);

			return nav;
		}
		else {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[]{"EClass",operationName,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}
	}

	/*
	 *****************************************************************
	 * Builds cobol source. 
	 * @param elem vector element.
	 */
	protected StringBuffer buildNode(VectorElement elem) throws CiaCobolGenerationException {
		StringBuffer result = new StringBuffer();
		// Each test that holds replaces result, and an element that matches none of them returns
		// an empty buffer.
		if (elem.isCommand()) {
			result = buildCommand((VNCommandFC)elem);
		}
		if (elem.isInTerminal()) {
			result = buildInTerminal((VNInTerminal)elem);
		}
		if (elem.isMap()) {
			result = buildMap((VNMapFC)elem);
		}	
		if (elem.isNavigator()) {
			result = buildNavigator((VNNavigator)elem);
		}
		if (elem.isOutTerminal()) {
			result = buildOutTerminal((VNOutTerminal)elem);
		}		
		return result;
	}


	/*
	 *****************************************************************
	 * Builds cobol source. 
	 * @param node the out terminal.
	 */
	protected StringBuffer buildOutTerminal(VNOutTerminal node) throws CiaCobolGenerationException {
		final String METHODNAME = "buildOutTerminal(VNOutTerminal)";
		Status errStatus;

		StringBuffer output = new StringBuffer(250);
		// Check the node object. 
		EObjectImpl refNode = (EObjectImpl)node.getNode();
		if (null == refNode) {
		    String nodeType = "Node"; // used by NLS.
		    String strDataFlow = "Reply"; // used by NLS.
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[]{nodeType,strDataFlow,node.getId(),METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}

		String strDataFlow = "Reply"; // used by NLS.
		// A throw node is labelled "Fault" in comments and errors; other nodes are labelled
		// "Reply".
		if ((Object) refNode instanceof ThrowImpl) {
			strDataFlow = "Fault";
		}
		
		// Add some comments to help readability.
		String nodeId = node.getId();
		String msgCmt = strDataFlow + ": " + nodeId;
		output.append("\r\nMACGEN* ").append(msgCmt);

		//get the message
		Message msg = node.getOutTerminalMessage();
		if (null == msg) {
		    String nodeType = "Message"; // used by NLS.
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310", new Object[]{nodeType,strDataFlow,nodeId,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}

		//get message properties
		String messageName = msg.getQName().getLocalPart();
		
		String copyBookName = getCopyBookName(msg, true);
		
		String copyMemberName = ""; 
		copyMemberName = getCopyBookName(msg, false);
		if (null == copyMemberName || copyMemberName.equals("")) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316", new Object[]{strDataFlow,nodeId,METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus);
		}

		//ProgramName
		String programName = "        ";
	
		InputStream input;
		
		msgCmt = "Copybook Name: " + copyBookName;
		output.append("\r\nMACGEN* ").append(msgCmt);
			
		String CobolStructName = getCobolStructureName(msg);
		
		msgCmt = "Message Data Structure: " + CobolStructName;
		output.append("\r\nMACGEN* ").append(msgCmt).append("\r\n");

		// The COPY line uses the current level prefix and is added to navCopyOutput once.
		String outboundDef = COBOL_LEVEL[levelIndex] + "COPY " + copyMemberName + "." + "\r\n";
		if (!navCopyOutput.contains(outboundDef)) {
			navCopyOutput.addElement(outboundDef);				
		}			
		
		// With XML conversion on, the output area is added to xmlEnableFile and the outbound
		// converter name becomes MAT_XML_PROGRAMID; without a converter, the eight-blank name
		// stays and a warning is added.
		String xmlReqResp = (String)props.getProperty("MAT_XML_REQ_RESP");
		if((null != xmlReqResp) && ("Y".equals(xmlReqResp.toString().toUpperCase()))){
			// add the output area to the XML enablement source
			xmlEnableFile.append("\r\n").append(COBOL_LEVEL[0] + "01" + "  " + "NAVIGATOR" + "-" + "OUTPUT-AREA.");
			xmlEnableFile.append("\r\n").append(outboundDef);
			
			String cicsAdapter = getCICSAdapterProperty(msg, "OutboundConverter");
			if ((null != cicsAdapter) && (!cicsAdapter.equals(""))){
				programName = MRPluginUtil.convertToCobolFileName(cicsAdapter);
			}else{
   			   String warningMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7315", new Object[]{"Outbound",messageName});
   			   addGenerationWarning(new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, warningMsg, null));
			}
		}
		
		// The reply template DFHMAN07 gets only these three values, not the binding properties.
		Properties prop1 = new Properties();
	
        prop1.put("MAT_OUTPUTCOPY",copyMemberName);
        prop1.put("MAT_XML_PROGRAMID",programName);	
		prop1.put("MAT_OUTPUT01",CobolStructName);
		
		try{
			input = CiaCommonPlugin.getTemplate("DFHMAN07").openStream();
		
			Template template = new Template(input);
			output.append(template.expand(prop1));
		
		}catch(CiaCobolGenerationException e){
			throw e;
		}catch(Exception e){
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[]{strDataFlow+" "+nodeId,e.getMessage(),METHODNAME});
			errStatus = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), Status.OK, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(errStatus);
			throw new CiaCobolGenerationException(errStatus); 
		}

		//store
		String messageLocation = SourceCodeBuilder.getDirPath()+ System.getProperty("file.separator")+copyBookName;
		componentList.createAttr("Message",messageName,messageLocation,(MessageImpl)msg,0);	
		return output;
	}


	
	/**
	 * <p>Build a Reference node</p>
	 * 
	 * @param element the reference element
	 * @return StringBuffer The Pseudo code of the activity within this node
	 */
	protected StringBuffer buildRef(VectorElement element) throws CiaCobolGenerationException {

		String methodName = "buildRef(VectorElement";
		
		StringBuffer tBuffer = new StringBuffer(50);
		if (element.isReference()) {
			VectorReference ref = (VectorReference) element;
			int referencedRow = ref.getVectorRowRef();
			// Row -1 with no referenced element is the exit: the navigator result is set to EXIT
			// and its exit paragraph is performed.
			if (referencedRow == -1 && null == ref.getRefElement()) {
				// this is a call to exit
				tBuffer.append("\r\n" + COBOL_LEVEL[levelIndex] + "MOVE 'EXIT' TO NSC-RESULT-NAME");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				tBuffer.append("\r\n" + COBOL_LEVEL[levelIndex] + "PERFORM 9000-NAVIGATOR-EXIT.");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return tBuffer;
			}
			
			// if the reference is to an iteration FC and we are already inside a loop,
			// expand the FC
			VectorElement ref2 = ref.getRefElement();
			// Inside a loop, a reference to a type-0 iteration is expanded in place through
			// buildIteration for each of its branches instead of being performed.
			if (null != ref2 && ref2.getNodeType() == 7 &&
					((VNIterationFC)ref2).getIterationType() == 0 &&
					isInsideIterationLoop()) {
				VectorReference[] children = ((VNIterationFC)ref2).getBranch().getBranches();
				for (int i = 0; i < children.length; i++) {
					tBuffer.append(buildIteration(null, ref2, i));
				}
				return tBuffer;
			}
			
			// Example for row 3: signature "       1030-PARAGRAPH." gives "1030-PARAGRAPH" and the
			// end gives "1030-PARAGRAPH-EXIT.", so the line is "PERFORM 1030-PARAGRAPH THRU
			// 1030-PARAGRAPH-EXIT.", whose final period callers inside IF blocks trim.
			String signature = buildSignature(element, referencedRow);
			String startParagraph = signature.substring(0,signature.indexOf('.')).trim();
			String signatureEnd = buildSignatureEnd(referencedRow);
			String endParagraph = signatureEnd.substring(0, signatureEnd.indexOf('.') + 1).trim();
			// build reference
			tBuffer.append("\r\n" + COBOL_LEVEL[levelIndex] + "PERFORM " + startParagraph + " THRU " + endParagraph);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return tBuffer;
		} else {
			// wrong element type, so throw exception
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307", new Object [] {"VectorReference", methodName});     //$NON-NLS-1$ //$NON-NLS-2$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
	}



	
	/**
	 * <p>Build the root node</p>
	 * 
	 * @param flow
	 * @return StringBuffer Pseudo-code of the root of the flow
	 */
	protected StringBuffer buildRoot(FlowController flow) throws CiaCobolGenerationException{

		String methodName = "buildRoot(FlowController)";
		
		if (null == flow) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"FlowController", "flow", methodName});     //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		FCMComposite compute = flow.getComposite();
		if (null == compute) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"FCMComposite", "flow", methodName});     //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		ePackage = flow.getEPackage();
	
		// From here props holds the nodeset root's binding properties; getNavigatorType,
		// buildInTerminal, buildOutTerminal and buildCommand read this table.
		props = populateProps(nodeset);
		String navType = getNavigatorType();
		// F and L navigators count as simple; R navigators depend on isSimpleFlow, and buildMap
		// may clear the flag later.
		if (navType.equals("F") || navType.equals("L")) //$NON-NLS-1$ //$NON-NLS-2$
			simpleFlow = true;
		else
			simpleFlow = isSimpleFlow(compute);


		// Unset UID, account and HLQ values are stored as the placeholder texts "%MAT_UID%",
		// "%MAT_ACCOUNT%" and "%MAT_HLQ%".
		String str = (String) props.get("MAT_UID"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			props.put("MAT_UID", "%MAT_UID%"); //$NON-NLS-1$ //$NON-NLS-2$
		str = (String) props.get("MAT_ACCOUNT"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			props.put("MAT_ACCOUNT", "%MAT_ACCOUNT%"); //$NON-NLS-1$ //$NON-NLS-2$
		str = (String) props.get("MAT_HLQ"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			props.put("MAT_HLQ", "%MAT_HLQ%"); //$NON-NLS-1$ //$NON-NLS-2$
		
		// The navigator program name defaults to the flow file name without its extension, e.g.
		// "Order.seqflow" gives "Order".
		String estr = (String) props.get("MAT_NAVPROGRAM"); //$NON-NLS-1$
		if(null == estr || estr.equals("")) { //$NON-NLS-1$

			String str2 = SourceCodeBuilder.getSeqFlow().getName();
			
			if (SourceCodeBuilder.getSeqFlow().getFileExtension() == null && !str2.equals(".")) //$NON-NLS-1$
				estr = str2;
			else
				estr = str2.substring(0,str2.lastIndexOf("."));  //$NON-NLS-1$
		}
		
		// The request name defaults to "R" plus the program name, cut to 8 characters: "ORDERFLOW"
		// gives "RORDERFL".
		String str4 = (String) props.get("MAT_REQUEST"); //$NON-NLS-1$
		if(null == str4 || "" == str4) {  //$NON-NLS-1$
			str4 = "R"+ estr; //$NON-NLS-1$
			if (str4.length() > 8) 
				str4 = str4.substring(0,8);
		}
		
		// Example: program "OrderFlow" gives navigator transaction "ORDE" after upper-casing.
		str = (String) props.get("MAT_NAVTRANID"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			if (estr.length() > 4)
				str = estr.substring(0,4);
			else
				str = estr;
				
		str = str.toUpperCase();
		
		String str2 = (String) props.get("MAT_NAVCOMMENT"); //$NON-NLS-1$
		if(null == str2 || str2.equals("")) //$NON-NLS-1$
			str2 = "GENERATED NAVIGATOR MODULE - " + estr; //$NON-NLS-1$
		str2 = this.createComment(str2);

		// The request type defaults to "1", and navigator persistence, read next, defaults to "0".
		String str3 = (String) props.get("MAT_REQTYPE"); //$NON-NLS-1$
		if(str3 != null) {
			if(str3.equals("")) //$NON-NLS-1$
				str3 = "1"; //$NON-NLS-1$
		} else
			str3 = "1"; //$NON-NLS-1$
		
		String str5 = (String) props.get("MAT_NAVPERSIST"); //$NON-NLS-1$
		if(str5 != null) {
			if(str5.equals("")) //$NON-NLS-1$
				str5 = "0"; //$NON-NLS-1$
		} else
			str5 = "0"; //$NON-NLS-1$
		
		String str6 = (String) props.get("MAT_USELUPASS"); //$NON-NLS-1$
		if(str6 == null) str6 = "N"; //$NON-NLS-1$
		props.put("MAT_USELUPASS", str6.toUpperCase()); //$NON-NLS-1$

		// A fresh component list for this flow; the node builders record their attributes in it
		// while the flow is processed.
		componentList = new CobolFlowComponentList();
		componentList.setGeneratedFiles(generatedFiles);
		
		// params are Java Vectors
		Vector tVector1 = new Vector();

		FlowVector vector = flow.getFlowVector();
		if (null == vector) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"FlowVector", "flow", methodName});     //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		// the first row in the FlowVector is the root
		Vector tVector = vector.getRow(0);
		if (null == tVector) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7305", new Object[] {"FlowVector row", "flow", methodName});     //$NON-NLS-1$ //$NON-NLS-2$  //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		
		StringBuffer tBuffer;
		tBuffer = new StringBuffer(5000);
		// The preallocated buffer is replaced by the text returned from processFlow.
		tBuffer = flow.processFlow(tVector, 0);

		String tBufferStr = tBuffer.toString();
		// Cobol specific mainrtn / subrtn splicing stuff
		int splitAt = tBufferStr.indexOf("----->* END MAIN RTN / START SUB RTN *<-----"); //$NON-NLS-1$
		String main = tBufferStr.substring(0, splitAt);
		String sub = tBufferStr.substring(splitAt);
		
		String dummy = COBOL_LEVEL[1] + "02  DUMMY  PIC X(8) VALUE 'DFHDUMMY'." + "\r\n";				 //$NON-NLS-1$ //$NON-NLS-2$
		
		// buildInTerminal stores this in props; when present, it is marked as written so it is not
		// copied into another section.
		String copyInput= (String)props.get("MAT_NAVCOPYINPUT"); //$NON-NLS-1$
		
		if(null == copyInput || copyInput == "") //$NON-NLS-1$
			copyInput = dummy;
		else
			copybooksAddedToNav.add(copyInput);
		
		String copyOutput = ""; //$NON-NLS-1$
		// Each section below takes only lines not already placed, and falls back to the DUMMY item
		// when left empty.
		for (int i = 0; i < navCopyOutput.size(); i++) {
			String item = (String) navCopyOutput.elementAt(i);
			if (!copybooksAddedToNav.contains(item)){
				copyOutput = copyOutput + item;
				copybooksAddedToNav.add(item);
			}
		}
		
		if (null == copyOutput || copyOutput == "")copyOutput = dummy; //$NON-NLS-1$
		

		String activityIO = ""; //$NON-NLS-1$
		String globalCopy;
		
		// For F navigators each new COPY is preceded by "02 MAP3270-REQUEST-<i> REDEFINES
		// MAP3270-BUFFER.", and for L by a LINK3270-REQUEST-<i> REDEFINES MAP-BUFFER line. i is
		// the vector index, so skipped duplicates leave gaps in the numbering.
		for (int i = 0; i < navActivityIO.size(); i++) {
			String item = (String) navActivityIO.elementAt(i);
			globalCopy = "";
			if (!copybooksAddedToNav.contains(item)){	
				if(navType.equals("F")) //$NON-NLS-1$
					globalCopy = globalCopy + "        02 MAP3270-REQUEST-" + i + " REDEFINES MAP3270-BUFFER." + "\r\n";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				if(navType.equals("L")) //$NON-NLS-1$
					globalCopy = globalCopy + "        02 LINK3270-REQUEST-" + i + " REDEFINES MAP-BUFFER." + "\r\n";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				activityIO = activityIO + globalCopy + item;
				copybooksAddedToNav.add(item);
			}
		}
		
		
	// Inline DPL copybooks get their own "02 INLINE-DPL-<i>." group and are appended to the
	// activity I/O text.
	if (navType.equals("F") || navType.equals("L")) { //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < navInlineDPLIO.size(); i++) {
			String item = (String) navInlineDPLIO.elementAt(i);
			if (!copybooksAddedToNav.contains(item)){
				String globalCopy1 = activityIO + "        02 INLINE-DPL-" + i + "." + "\r\n"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				activityIO = globalCopy1 + item;
				copybooksAddedToNav.add(item);
			}
		}
	}

		if (null == activityIO || activityIO == "")activityIO = dummy; //$NON-NLS-1$

		
		String copyDecision = ""; //$NON-NLS-1$
		for (int i = 0; i < navCopyDecision.size(); i++) {
			String item = (String) navCopyDecision.elementAt(i);
			if (!copybooksAddedToNav.contains(item)){
				copyDecision = copyDecision + item;
				copybooksAddedToNav.add(item);
			}
		}
		if (null == copyDecision || copyDecision == "")copyDecision = dummy; //$NON-NLS-1$



		String dataContextLocal=""; //$NON-NLS-1$
		
		for (int i = 0; i < navDataContextLocal.size(); i++) {
			String item = (String) navDataContextLocal.elementAt(i);
			if (!copybooksAddedToNav.contains(item))					
				dataContextLocal = dataContextLocal + item;
				
		}
		
		if (null == dataContextLocal || dataContextLocal == "")dataContextLocal = dummy; //$NON-NLS-1$


		// Only the exact value "Y" passes the inbound parser name on, unlike the case-insensitive
		// tests in the terminal builders.
		String xml_req_resp = (String) props.get("MAT_XML_REQ_RESP"); //$NON-NLS-1$
		String xml3270 = ""; //$NON-NLS-1$
		if(xml_req_resp != null) {
			if(xml_req_resp.equals("Y")) //$NON-NLS-1$
				xml3270 = navInMsgXMLparser;
		}

		props.put("MAT_PATH", SourceCodeBuilder.getDirPath()); //$NON-NLS-1$
		props.put("MAT_NAVPROGRAM", estr); //$NON-NLS-1$
		props.put("MAT_NAVTRANID", str); //$NON-NLS-1$
		props.put("MAT_NAVCOMMENT", str2); //$NON-NLS-1$
		props.put("MAT_NAVNAME",str4); //$NON-NLS-1$
		props.put("MAT_NAVCOPYINPUT", copyInput); //$NON-NLS-1$
		props.put("MAT_NAVCOPYOUTPUT", copyOutput); //$NON-NLS-1$
		props.put("MAT_NAVACTIVITYIO", activityIO);	 //$NON-NLS-1$
		props.put("MAT_NAVLOCALCONTEXT", dataContextLocal); //$NON-NLS-1$
		// The shared, journal and iteration contexts are filled with the DUMMY item.
		props.put("MAT_NAVSHAREDCONTEXT", dummy);	 //$NON-NLS-1$
		props.put("MAT_NAVJOURNALCONTEXT", dummy);	 //$NON-NLS-1$
		props.put("MAT_NAVCOPYDECISION", copyDecision);	 //$NON-NLS-1$
		props.put("MAT_NAVCOPYITERATION", dummy); //$NON-NLS-1$
		props.put("MAT_NAVMAINRTN", main); //$NON-NLS-1$
		props.put("MAT_NAVSUBRTN", sub); //$NON-NLS-1$

		// Template by navigator type: DFHMAN20 for R, DFHMAF20 for F, DFHMAL20 for L.
		String templateName = "DFHMAN20";  //$NON-NLS-1$
		if(navType.equals("F")) {  //$NON-NLS-1$
			templateName = "DFHMAF20";  //$NON-NLS-1$
		}
		if(navType.equals("L")) { //$NON-NLS-1$
			templateName = "DFHMAL20";  //$NON-NLS-1$
		}

		String navPath = SourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+estr+".cbl";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// F and L navigators are recorded under the program name with their terminal parameters; R
		// navigators are recorded under the request name.
		if(navType.equals("F")) { //$NON-NLS-1$
			componentList.createAttr("NavigatorType", estr, navPath, null, 0); //$NON-NLS-1$
			componentList.addTypeToAttr("NavigatorType", estr, navType); //$NON-NLS-1$
			componentList.addTransIDToAttr("NavigatorType", estr, str); //$NON-NLS-1$
					String str7 = (String) props.get("MAT_POOL"); //$NON-NLS-1$
					if(null == str7 || str7 == "") str7 = "UNKNOWN"; //$NON-NLS-1$ //$NON-NLS-2$
					tVector1.addElement(str7);  
					str7 = (String) props.get("MAT_TARGET"); //$NON-NLS-1$
					if(null == str7 || str7 == "") str7 = " "; //$NON-NLS-1$ //$NON-NLS-2$
					tVector1.addElement(str7);  
					str7 = (String) props.get("MAT_TIMEOUT"); //$NON-NLS-1$
					if(null == str7 || str7 == "") str7 = "030"; //$NON-NLS-1$ //$NON-NLS-2$
					tVector1.addElement(str7);  
					str7 = (String) props.get("MAT_LOGOFFTYPE"); //$NON-NLS-1$
					if(null == str7 || str7 == "") str7 = "R";  //$NON-NLS-1$ //$NON-NLS-2$
					tVector1.addElement(str7);
					tVector1.addElement("PROGRAM1");  //$NON-NLS-1$
					tVector1.addElement("PROGRAM2"); //$NON-NLS-1$
					tVector1.addElement("PROGRAM3"); //$NON-NLS-1$
					str7 = (String) props.get("MAT_NONUNIQUE_USER"); //$NON-NLS-1$
					if(null == str7 || str7 == "") str7 = "N"; //$NON-NLS-1$ //$NON-NLS-2$
					tVector1.addElement(str7);
								
					componentList.addParmsToAttr("NavigatorType",estr, tVector1); //$NON-NLS-1$
				} else if(navType.equals("L")) { //$NON-NLS-1$
	
					componentList.createAttr("NavigatorType", estr, navPath, null, 0); //$NON-NLS-1$
					componentList.addTypeToAttr("NavigatorType", estr, navType); //$NON-NLS-1$
					componentList.addTransIDToAttr("NavigatorType", estr, str); //$NON-NLS-1$

					String str7 = (String) props.get("MAT_SERVICE"); //$NON-NLS-1$
					if(null == str7) str7 = ""; //$NON-NLS-1$
					tVector1.addElement(str7);

					str7 = (String) props.get("MAT_FACILITYLIKE"); //$NON-NLS-1$
					if(null == str7) str7 = ""; //$NON-NLS-1$
					tVector1.addElement(str7);

					str7 = (String) props.get("MAT_MAX_FAC_KEEPTIME"); //$NON-NLS-1$
					// An L navigator's facility keep time defaults to 3600.
					if(null == str7 || str7.equals("")) str7 = "3600"; //$NON-NLS-1$
					tVector1.addElement(str7);

					str7 = (String) props.get("MAT_WAIT_INTERVAL"); //$NON-NLS-1$
					if(null == str7 || str7.equals("")) str7 = "4200000"; //$NON-NLS-1$
					tVector1.addElement(str7);

					str7 = (String) props.get("MAT_DEACT_ON_EXIT"); //$NON-NLS-1$
					if(null == str7 || str7.equals("")) str7 = "1"; //$NON-NLS-1$
					tVector1.addElement(str7);

					tVector1.addElement(""); //$NON-NLS-1$
					
					tVector1.addElement("Y"); //$NON-NLS-1$

					str7 = (String) props.get("MAT_VECTOR_LOGGING"); //$NON-NLS-1$
					if(null == str7 || str7.equals("")) str7 = "0"; //$NON-NLS-1$
					tVector1.addElement(str7);

					componentList.addParmsToAttr("NavigatorType",estr, tVector1); //$NON-NLS-1$
					
			} else {
				componentList.createAttr("NavigatorType", str4, navPath, null, 0); //$NON-NLS-1$
	
				componentList.addTypeToAttr("NavigatorType", str4, navType); //$NON-NLS-1$
				componentList.addTransIDToAttr("NavigatorType", str4, str); //$NON-NLS-1$
				// For a simple R flow, the parameters name the program and transaction of the
				// simple-flow attribute chosen by the component list instead of the navigator
				// itself.
				if(simpleFlow) {
					CobolFlowComponentAttribute attr = componentList.getSimpleFlowAttribute();
					tVector1.addElement(str3);
					tVector1.addElement(attr.getAttributeValue());
					tVector1.addElement(attr.getAttributeTransID());
					tVector1.addElement(str5);
					tVector1.addElement(xml3270);
					tVector1.addElement("1"); //$NON-NLS-1$
					tVector1.addElement("1"); //$NON-NLS-1$
				} else {
					tVector1.addElement(str3);
					tVector1.addElement(estr);
					tVector1.addElement(str);
					tVector1.addElement(str5);
					tVector1.addElement(xml3270);
					tVector1.addElement("2"); //$NON-NLS-1$
					tVector1.addElement("0"); //$NON-NLS-1$
				}	
				componentList.addParmsToAttr("NavigatorType", str4, tVector1); //$NON-NLS-1$
			}
		
		
			// Simple F or L flows also get an R-type request attribute under the request name,
			// whose last parameter repeats the NSC type "3" or "5".
			if (simpleFlow && (navType.equals("F") || navType.equals("L"))) { //$NON-NLS-1$ //$NON-NLS-2$
				componentList.createAttr("NavigatorType", str4, navPath, null, 0); //$NON-NLS-1$
				componentList.addTypeToAttr("NavigatorType", str4, "R"); //$NON-NLS-1$ //$NON-NLS-2$
				Vector tVector2 = new Vector();
				tVector2.addElement(str3);
				tVector2.addElement(estr);
				tVector2.addElement(str);
				tVector2.addElement(str5);
				tVector2.addElement(xml3270);
				tVector2.addElement("1"); //$NON-NLS-1$
				if(navType.equals("F"))
					tVector2.addElement("3");
				else
					tVector2.addElement("5");
				componentList.addParmsToAttr("NavigatorType", str4, tVector2); //$NON-NLS-1$
			}
				
			String temp = ""; //$NON-NLS-1$
			String temp2 = ""; //$NON-NLS-1$
			// Example with labels "PAYP" and "PAYG": "IF NSC-LAST-ACTIVITY EQUAL 'PAYP' PERFORM
			// PAYP-RETURN ELSE IF ... 'PAYG' PERFORM PAYG-RETURN ELSE CONTINUE.", one test per
			// label collected by buildCommand.
			for (int i = 0; i < returnLabels.size(); i++) {
				String item = (String) returnLabels.elementAt(i);
				temp2 = temp2.concat("\r\n" + COBOL_LEVEL[1] + "IF NSC-LAST-ACTIVITY EQUAL '" + item + "'" + "\r\n" + COBOL_LEVEL[2] + "PERFORM " + item + "-RETURN" + "\r\n" + COBOL_LEVEL[1] + "ELSE ");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			}
			temp = temp2.concat("\r\n" + COBOL_LEVEL[2] + "CONTINUE." + "\r\n"); //$NON-NLS-1$ //$NON-NLS-2$
			props.put("MAT_CMDRETURNBLOCK", temp);	 //$NON-NLS-1$
		
			try {
				StringBuffer sb;
				sb = new StringBuffer(5000);
				Bridge bridge = new Bridge(props);
				bridge.setGeneratedFiles(generatedFiles);
				// A simple R flow gets only its JCL: the request attribute is removed, the XML
				// copybook is written, and an empty buffer is returned without a navigator
				// program.
				if(simpleFlow && navType.equals("R")) { //$NON-NLS-1$
					bridge.generateJCL(componentList, simpleFlow, navType, str4, runtimeShortName);
					componentList.removeAttr("NavigatorType", str4); //$NON-NLS-1$
					generateTemporaryXMLEnablementFile();
					return sb;
				}
				bridge.create(estr+".cbl", templateName); //$NON-NLS-1$
				bridge.generateJCL(componentList, simpleFlow, navType, str4, runtimeShortName);
				// Simple F or L flows drop the request attribute once the JCL is generated.
				if (simpleFlow && (navType.equals("F") || navType.equals("L"))) { //$NON-NLS-1$ //$NON-NLS-2$
					componentList.removeAttr("NavigatorType", str4); //$NON-NLS-1$
				}
				
				// The template is expanded here as well, and the text is stored in the generated
				// COBOL sources under the program name and returned.
				Template t = new Template(CiaCommonPlugin.getTemplate(templateName).openStream());
				sb = t.expand(props);
				getGeneratedFiles().getCobolSourceFiles().put(estr + ".cbl", sb.toString()); //$NON-NLS-1$
				generateTemporaryXMLEnablementFile();
				return sb;
			} catch (CiaCobolGenerationException cce) {
				throw cce;
			} catch (Exception te){
				errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object [] { "Template " + templateName, te.getMessage(), methodName });               //$NON-NLS-1$ //$NON-NLS-2$
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);
				throw new CiaCobolGenerationException(status);
			}
	}

	/**
	 * <p>Returns a String representing a unique paragraph signature
	 * for a given row.</p>
	 * <p>This implementation does not respect the Element parameter;
	 * instead it relies upon the row number.</p>
	 * 
	 * @param element VectorObject
	 * @param row Row number of the VectorObject
	 * @return String a unique signature for a particular referenced VectorObject
	 */
	
	protected String buildSignature(VectorElement element, int row) {
		
		// special case for Main Routine
		if (row == 0) return "";
		
		// Example: row 3 gives "       1030-PARAGRAPH." with seven leading blanks; each row adds
		// 10 to the number.
		String temp = "       " + String.valueOf(1000 + row * 10) + "-PARAGRAPH.";  //$NON-NLS-1$
		return temp;
	}

	
	
	/**
	 * <p>This function is related to the buildSignature function.
	 * It derives the exit point of the paragraph for a given row.</p>
	 * 
	 * @param row Row number of the VectorObject
	 * @return String the exit point of a given paragraph signature
	 * 
	 * @see #buildSignature 
	 */
	protected String buildSignatureEnd(int row) {
		
		// special case for main rtn
		if (row == 0) return "----->* END MAIN RTN / START SUB RTN *<-----\r\n"; //$NON-NLS-1$
		
		// Example: row 3 gives the label "1030-PARAGRAPH-EXIT." and an EXIT. line, the pair that
		// buildRef names in PERFORM ... THRU.
		String temp =  "       " + String.valueOf(1000 + row * 10) + "-PARAGRAPH-EXIT." + "\r\n" +  //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-4$
		 COBOL_LEVEL[0] + "    EXIT." + "\r\n" ;  //$NON-NLS-1$ //$NON-NLS-2$
		return temp;

		
	}

	/**
	 * Formats the navigator comment as a block of COBOL comment lines
	 * of at most 50 characters each.
	 * 
	 * @param comment the comment text
	 * @return String the formatted comment block
	 */
	private String createComment(String comment) {
		int length = comment.length();
		// The block is framed by MACGEN asterisk lines at the top and bottom.
		StringBuffer buffer = new StringBuffer("\r\nMACGEN************************************************************"); //$NON-NLS-1$
		// '+' characters are shown as blanks.
		String text = comment.replace('+', ' ');
		int skip;
		int end;
		for (int start = 0; start <= length; start += end - start + skip) {
			skip = 1;
			end = start + 50;
			if (end > length)
				end = length;
			// a literal "\n" in the text forces a line break
			int newLine = text.indexOf("\\n", start); //$NON-NLS-1$
			if (newLine != -1 && newLine < end) {
				end = newLine;
				skip = 2;
			} else if (end != length) {
				// break at the last blank before the limit
				end = text.lastIndexOf(" ", end); //$NON-NLS-1$
				// With no blank after start, the line is cut hard at 50 characters.
				if (end == -1 || end <= start) {
					end = start + 50;
					if (end > length)
						end = length;
					else
						skip = 0;
				}
			}
			String line = text.substring(start, end);
			// a literal "\t" becomes two blanks
			int tab = 0;
			// Each literal "\t" in the line is replaced by two blanks until none remain.
			while (tab != -1) {
				tab = line.indexOf("\\t"); //$NON-NLS-1$
				if (tab != -1)
					line = line.substring(0, tab).concat("  ").concat(line.substring(tab + 2)); //$NON-NLS-1$
			}
			buffer.append("\r\nMACGEN* "); //$NON-NLS-1$
			buffer.append(line);
		}
		buffer.append("\r\nMACGEN************************************************************"); //$NON-NLS-1$
		return buffer.toString();
	}

    // Sets the translate-to-host value and the send-PF-key-first flag: "CICSPARSER" gives 0 and
    // 'N', "CICSMACRO" gives 1 and 'Y', and any other value, such as the empty string, gives 1 and
    // 'N'.
    private String createControlStatements(String translationType) 
    {
        String translateValue = "1"; //$NON-NLS-1$
        String sendFirstValue = "'N'"; //$NON-NLS-1$

        if (translationType.equals("CICSPARSER")) //$NON-NLS-1$
        {
            translateValue = "0";//$NON-NLS-1$
            sendFirstValue = "'N'";//$NON-NLS-1$
        }
        if (translationType.equals("CICSMACRO")) //$NON-NLS-1$
        {
            translateValue = "1"; //$NON-NLS-1$
            sendFirstValue = "'Y'"; //$NON-NLS-1$
        }
        String setTranslateString = "  MOVE " + translateValue + " TO TRANSLATE-MAP-TO-HOST."; //$NON-NLS-1$ //$NON-NLS-2$
        String sendPFKeyString = "\r\n" + COBOL_LEVEL[1] + "MOVE " + sendFirstValue + " TO SEND-PFKEY-FIRST."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        return setTranslateString + sendPFKeyString;
    }
    // Takes the map name from the routine's IN parameters, with the last one winning, and drops an
    // "s_" or "t_" prefix, e.g. "t_MENU1" gives "MENU1". When the reference table maps that name
    // to a BMS message element, it emits a MOVE of the map's COBOL name to SNA-VECTOR-DATA and
    // sets SNA-NEXT-RECV-MAP.
    private String createL3270bridgeStatements(Routine nav, Hashtable mapNamesAndMappings)
    {
        String parmList = ""; //$NON-NLS-1$
        String mapName = ""; //$NON-NLS-1$
        List argList = nav.getArguments();
        String argName;
        Iterator listIter = argList.iterator();
        while (listIter.hasNext())
        {
            Object argument = listIter.next();
            if (argument instanceof ParamDecl)
            {
                if (((ParamDecl)argument).getMode().equals("IN")) // for IN vars only //$NON-NLS-1$
                {
                    argName = ((ParamDecl)argument).getNameIdentifier().getId();
                    mapName = argName;
                    if (argName.startsWith("s_") || argName.startsWith("t_")) //$NON-NLS-1$ //$NON-NLS-2$
                    {
                        mapName = argName.substring(2);
                    }
                }
            }
            
        }
        
            
        if (!mapName.equals("")) //$NON-NLS-1$
        {
            XSDElementDeclaration mappingElement = null;
            if (null != mapNamesAndMappings) {
                mappingElement = (XSDElementDeclaration) mapNamesAndMappings.get(mapName);
            }
            
            if (CiaPluginUtil.isBMSMessage(mappingElement)) {
                parmList += "\r\n";  //$NON-NLS-1$
                parmList += COBOL_LEVEL[levelIndex] + "MOVE "; //$NON-NLS-1$
                parmList += MRPluginUtil.convertToCobolName(mapName);
                parmList += "\r\n";  //$NON-NLS-1$
                parmList += COBOL_LEVEL[levelIndex];  
                parmList += "     TO SNA-VECTOR-DATA."; //$NON-NLS-1$
                parmList += "\r\n"; //$NON-NLS-1$
                parmList += COBOL_LEVEL[levelIndex];  
                parmList += "SET SNA-NEXT-RECV-MAP TO TRUE.";     //$NON-NLS-1$
            }
        }
        return parmList;
    }
    // For each referenced element except CICS and FEPI system messages, adds a COPY line to
    // navCopyDecision or navDataContextLocal, chosen by locator, and a Message attribute whose
    // adapter type is 0, 1 or 2 for R, F or L navigators. A null table adds nothing.
    private void createCopybooksFromEsqlReferenceTable(Hashtable table, String locator) 
        throws CiaCobolGenerationException {
        
        if (table == null)
            return;

        Enumeration tableKeys = table.keys();
        int navigatorType = 0;
        String navigatorString;
        
        while (tableKeys.hasMoreElements()) {
            String mappingName = (String) tableKeys.nextElement();
            XSDElementDeclaration mappingElement = (XSDElementDeclaration) table
                    .get(mappingName);
            if (CiaSystemMXSDUtil.isIBMCICSMessage(mappingElement)||
                CiaSystemMXSDUtil.isIBMFEPIMessage(mappingElement))
            {
                // We do not need copybooks for CICS/FEPI messages.
                continue;
            }
                
            // First create copybook records for Declare Section.
            String copybookName = getCopyBookName(mappingElement, false);
            // The COPY line uses the current levelIndex prefix, so the same copybook at another
            // level counts as a different line.
            String pathName = COBOL_LEVEL[levelIndex] + "COPY " + copybookName + ".\r\n"; //$NON-NLS-1$ //$NON-NLS-2$
            if (locator.equals("navCopyDecision")) { //$NON-NLS-1$
                if (!this.navCopyDecision.contains(pathName))
                    this.navCopyDecision.addElement(pathName);
            } else if (locator.equals("navDataContextLocal")) { //$NON-NLS-1$
                if (!this.navDataContextLocal.contains(pathName))
                    this.navDataContextLocal.addElement(pathName);
            } 
            
            copybookName = getCopyBookName(mappingElement, true);
            pathName = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + copybookName; //$NON-NLS-1$
            navigatorString = getNavigatorType();
            navigatorType = 0;
            if (navigatorString.equals("F"))//$NON-NLS-1$
                    navigatorType = 1;
            else if (navigatorString.equals("L"))//$NON-NLS-1$
                    navigatorType = 2;
            
            componentList.createAttr(
                    "Message", mappingName, pathName, //$NON-NLS-1$
                    (EObjectImpl) mappingElement, navigatorType);
        }
    }

    /**
     * Posts an informational warning describing the recognition descriptor
     * of the given kind.
     */
    private void createRecognitionWarning(Object memento, String construct,
        String variable) 
    {
        if (null == memento)
            return;

        String warningMsg = "";
        if (memento instanceof TerminalSDFields) {
            warningMsg =  
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Num Fields Descriptor ", construct, variable}); //$NON-NLS-1$
        }
        if (memento instanceof TerminalSDInputFields) { 
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Num Input Fields Descriptor ", construct, variable}); //$NON-NLS-1$
        }
        // Checksum descriptors are skipped without a warning.
        if (memento instanceof TerminalSDFieldsChecksum) {
            return;   // No warning for checksum descriptors.
        }
        if (memento instanceof TerminalSDCurPos) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Cursor Position Descriptor ", construct, variable}); //$NON-NLS-1$
        }         
        if (memento instanceof TerminalSDBlock) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Rectangle Descriptor ", construct, variable}); //$NON-NLS-1$
        }
        if (memento instanceof TerminalSDAttrib) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7702", //$NON-NLS-1$
                new Object[]{"Color Descriptor ", construct, variable}); //$NON-NLS-1$
        }        
        // String descriptors use their own message text.
        if (memento instanceof TerminalSDString) {
            warningMsg = 
            CiaCommonPlugin.getString("CIA_3270_GEN_7703", //$NON-NLS-1$
                new Object[]{"Field Pattern or String Descriptor ", construct, variable}); //$NON-NLS-1$
        }                
        
                
        IStatus status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault()
                .getBundle().getSymbolicName(), IStatus.INFO,
                warningMsg, null);
        addGenerationWarning(status);
    }

    // Writes xmlEnableFile to XMLENABLE.CPY in the output directory when it has content; a failed
    // write is logged and wrapped.
    private void generateTemporaryXMLEnablementFile()
            throws CiaCobolGenerationException {
        if (xmlEnableFile == null || xmlEnableFile.length() == 0)
            return;
        String codeGenString = "generateTemporaryXMLEnablementFile";//$NON-NLS-1$
        String fileName = SourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + "XMLENABLE.CPY";//$NON-NLS-1$ //$NON-NLS-2$
        try {
            GenerationFile aFile = new GenerationFile(fileName);
            aFile.append(xmlEnableFile);
            aFile.write();
        } catch (Exception e) {
            errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7400", new Object[] {fileName, codeGenString}); //$NON-NLS-1$
            IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, errorMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }

    }
    // Null until buildRoot runs.
    public CobolFlowComponentList getComponentList() {
        return componentList;
    }

    // Returns the node set by setRoot.
    protected com.ibm.etools.sfm.generator.Node getRootNode() 
    {
        return nodeset;
    }

    // Searches the direct children of the root node set for the local name childName + "_" +
    // runtimeShortName + "Binding" and returns the first match. It returns null when the name is
    // null, the root is not a NodeSet, or nothing matches.
    protected Node getChildNodeByName(String childName) {
        if (childName == null || (Object) nodeset instanceof NodeSet == false) 
            return null;
        
        Node node = null;
        ListIterator listIter = ((NodeSet) (Object) nodeset).getChildNodes().listIterator();
        while (listIter.hasNext()) 
        {
            Node aNode = (Node)listIter.next();
            if (aNode.getLocalName().equals(childName+"_" + runtimeShortName + "Binding")) { //$NON-NLS-1$ //$NON-NLS-2$
                node = aNode;
                break;
            }
        }
        return node;
    }

    // Resolves the name in order: the CICS adapter COBOL name, then the BMS map name, then the
    // first element declaration's name; the String overload then turns it into a member or file
    // name.
    private String getCopyBookName(Message message, boolean isPathName) {
        if (message == null) return ""; //$NON-NLS-1$
        String elemDeclrName = getCICSAdapterProperty(message, "CobolName"); //$NON-NLS-1$
        
        if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
            elemDeclrName = getMapNameFromMessage(message);
            if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
                elemDeclrName = getElemDeclarNameFromMessage(message);
            }
        }

        return getCopyBookName(elemDeclrName, isPathName);
    }

    // Same order for an element: adapter COBOL name, BMS map name, then the element's own name.
    private String getCopyBookName(XSDElementDeclaration mappingElement, boolean isPathName) {
        if (mappingElement == null) return "";   //$NON-NLS-1$
        String elemDeclrName = getCICSAdapterProperty(mappingElement, "CobolName"); //$NON-NLS-1$
        
        if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
            elemDeclrName = getMapName(mappingElement);
            if ((elemDeclrName == null) || elemDeclrName.equals("")) { //$NON-NLS-1$
                elemDeclrName = mappingElement.getName();            
            }
        }

        return getCopyBookName(elemDeclrName, isPathName);
    }
    

    // A leading "msg_" is dropped first, e.g. "msg_CustReq" becomes "CustReq"; isPathName selects
    // the copybook file name, otherwise the COPY member name is produced.
    private String getCopyBookName(String elemDeclrName, boolean isPathName) {
        String strCopyBookName = "";
        String stripName = "";
        if (elemDeclrName.startsWith("msg_")) { //$NON-NLS-1$
             stripName = elemDeclrName.substring(4);
        } else {
            stripName = new String(elemDeclrName);
        }
        
        if (isPathName) {
            strCopyBookName = MRPluginUtil.convertToCobolCpyName(stripName);
        }
        else {
            strCopyBookName = MRPluginUtil.convertToCobolFileName(stripName);
        }
        
        return strCopyBookName;
    }
    
    // Uses the first part that has an element declaration, drops a "msg_" prefix and converts the
    // name to a COBOL data name; returns "" when no part qualifies.
    private String getCobolStructureName(Message message) 
        throws CiaCobolGenerationException {
        String strStructureName = "";
        if (message == null || message instanceof MessageImpl == false)
            return strStructureName;
        
        Iterator it = ((MessageImpl) message).getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart.getElementDeclaration();
            if (element == null) {
                continue;
            }
            String elemDeclrName = element.getName();
            if (elemDeclrName.startsWith("msg_")) //$NON-NLS-1$
                elemDeclrName = elemDeclrName.substring(4);
            strStructureName = MRPluginUtil.convertToCobolName(elemDeclrName);
            break;
        }                 
        return strStructureName;
    }
    
    // Filter modules are loaded on first use and cached in esqlFileFilterModules; a cache that is
    // still null after loading is an error. Returns the module whose name matches exactly, or
    // null.
    private FilterModuleDefinition getEsqlFilterModuleByName(String moduleName,
        IFile file) throws CiaCobolGenerationException {
        FilterModuleDefinition module = null;

        if (esqlFileFilterModules == null)
            loadEsqlFilterModules(file);

        if (esqlFileFilterModules == null) {
            String notFoundMsg = "Cannot find condition for While "+file.getName(); //$NON-NLS-1$
            IStatus status = new Status(IStatus.ERROR, CiaCommonPlugin
                    .getDefault().getBundle().getSymbolicName(), 0, notFoundMsg,
                    null);
            MsgsPlugin.getDefault().getLog().log(status);
            throw new CiaCobolGenerationException(status);
        }

        Enumeration enumeration = esqlFileFilterModules.elements();
        while (enumeration.hasMoreElements()) {
            FilterModuleDefinition fModule = (FilterModuleDefinition) enumeration
                    .nextElement();
            Identifier modId = fModule.getModuleName();
            if (modId.getIdString().equals(moduleName)) {
                module = fModule;
                break;
            }
        }
        return module;
    }    

    private String getElemDeclarNameFromMessage(Message message) {
        
        Iterator it = message.getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart
                    .getElementDeclaration();
            if (element != null) {
               return element.getName();
            }
        }
        return new String(""); //$NON-NLS-1$
    }

    private String getMapNameFromMessage(Message message) {
        
        Iterator it = message.getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart
                    .getElementDeclaration();
            if (element != null) {
               return getMapName(element);
            }
        }
        return new String(""); //$NON-NLS-1$
    }
    
    // Returns the element's name when its message set has a BMS terminal representation and its
    // complex type gets a BMS structure representation; returns null when a lookup fails and ""
    // for a simple type. The structure representation is fetched or created through the mapper.
    private String getMapName(XSDElementDeclaration element)
        {
            MXSDResourceImpl mxsdResource = (MXSDResourceImpl) element.eResource();
            if (null == mxsdResource) {
                return null;
            }
            
            IFolder msgSetFolder = (IFolder) MSGMessageSetUtils.getMessageSetFolderFromEMFObject(element);
            if (null == msgSetFolder) {
                return null;
            }
            MRMessageSetHelper msgSetHelper = new MRMessageSetHelper(msgSetFolder);
            MRMessageSet msgSet = msgSetHelper.getMessageSet();

            MRMsgCollection msgCollection = mxsdResource.getMRMsgCollection();
            MRMapperHelper mapperHelper = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection).getMRMapperHelper();
            
            MRMsgCollection mrc = CoreModelResourceHelper.getMRMsgCollection(mxsdResource);
            BMSTerminalPhysicalRepCreateHelper bmsPRCHelper = new BMSTerminalPhysicalRepCreateHelper(mrc);
            BMSTerminalMSGSetRep bmsMsgSetRep = bmsPRCHelper.getTerminalMessageSetRep(msgSet);
            if (null == bmsMsgSetRep)
                return null;
            
            
            if (element.getType() instanceof XSDComplexTypeDefinition) {
                XSDComplexTypeDefinition cTypeDef = (XSDComplexTypeDefinition) element.getType();        
                XSDParticle particle = (XSDParticle) cTypeDef.getContent();
                XSDModelGroupDefinition modGroupDef = (XSDModelGroupDefinition) particle.getContent();
                modGroupDef = modGroupDef.getResolvedModelGroupDefinition();
                BMSTerminalStructureRep mrStructureRep = (BMSTerminalStructureRep) bmsPRCHelper.getOrCreateMRStructureRep(bmsMsgSetRep, mapperHelper.getOrCreateAndAddMRGlobalGroup(modGroupDef), BMSTerminalStructureRep.class);
                if (null == mrStructureRep) {
                    return null;
                }
                mrStructureRep.getMapset();
                mrStructureRep.getMap();

                return element.getName();
            }
            
            return ""; //$NON-NLS-1$
        }


    private String getRequestMessageLabel(Element node) 
    {
        return "";
    }
    
    
    // Reads the property through the first part that has an element declaration; returns "" when
    // there is none.
    private String getCICSAdapterProperty(Message message, String convertType) {
        if (message == null) 
            return "";

        String elemName = "";
        
        XSDElementDeclaration xsdElement = null; 
        Iterator it = message.getEParts().iterator();
        while (it.hasNext()) {           
            Part anElementPart = (Part) it.next();
            XSDElementDeclaration element = anElementPart
                    .getElementDeclaration();
            if (element != null) {
               xsdElement = element;
               break;
            }
        }
        if (xsdElement != null) {
            elemName = getCICSAdapterProperty(xsdElement, convertType);
        }
        return elemName;
    }   

    
    // Looks up the element's CICS adapter representation in its message set. "CobolName" reads the
    // COBOL name from the matching message representation; "InboundConverter" and
    // "OutboundConverter" read converter names from the complex type's representation. When the
    // message set has no adapter representation, one is created and "" is returned for this call.
    private String getCICSAdapterProperty(XSDElementDeclaration xsdElement,
        String convertType) 
    {
        if (xsdElement == null) return "";

        String elemName = "";
        XSDComplexTypeDefinition cTypeDef = null;
        MXSDResourceImpl mxsdResource = (MXSDResourceImpl)xsdElement.eResource();
        MRMsgCollection msgCollection = mxsdResource.getMRMsgCollection();
        MRMsgCollectionAdapter msgCollectionAdapter = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgCollection);        
        AdapterPhysicalRepCreateHelper prcHelper = 
            new AdapterPhysicalRepCreateHelper(msgCollection);
        MRMapperHelper mapperHelper = msgCollectionAdapter.getMRMapperHelper();
        
        IFolder msgSetFolder = (IFolder) MSGMessageSetUtils.getMessageSetFolderFromEMFObject(xsdElement);
        MRMessageSetHelper msgSetHelper = new MRMessageSetHelper(msgSetFolder);
        MRMessageSet msgSet = msgSetHelper.getMessageSet();

        AdapterMessageSetRep adapterMsgSetRep = 
            prcHelper.getCICSAdapterMessageSetRep(msgSet);

        if (null == adapterMsgSetRep) {
            new AdapterMSGSetRepHelper().createCICSAdapterMSGSetRep(msgSetFolder);
            return "";
        }
        SourceCodeBuilder scBuilder = SourceCodeBuilder.getInstance();
        scBuilder.getResourceSet();
        String mxsdURIString = null;        
        
        // CobolName resolves through the element's own href, the converters through its complex
        // type's href.
        if (convertType.equals("CobolName")) { //$NON-NLS-1$
            URI mxsdHREF = MSGResourceHelper.getHref(xsdElement);
            mxsdURIString = mxsdHREF.fragment();            
        }
        else {
            cTypeDef = (XSDComplexTypeDefinition) xsdElement.getType();

            URI mxsdHREF = MSGResourceHelper.getHref(cTypeDef);
            mxsdURIString = mxsdHREF.fragment();
        }
        
        // Strip the leading XSDSchema segment from the fragment path
        if (mxsdURIString.startsWith("/0/XSDSchema")){ //$NON-NLS-1$
            // A fragment starting with "/0/XSDSchema" loses that prefix and the rest of its first
            // segment, e.g. "/0/XSDSchemaX/Y" becomes "/Y", before it is resolved in the same
            // resource.
            mxsdURIString = mxsdURIString.substring("/0/XSDSchema".length()); //$NON-NLS-1$
            int nextSlash = mxsdURIString.indexOf("/"); //$NON-NLS-1$
            if (nextSlash != -1)
                mxsdURIString = mxsdURIString.substring(nextSlash);
        }
        
        
    
        ResourceImpl mxsdResourceImpl = (ResourceImpl)mxsdResource;
        EObject objectInDoc = mxsdResourceImpl.getEObject(mxsdURIString);
        
        if (convertType.equals("CobolName")) { //$NON-NLS-1$
            xsdElement = (XSDElementDeclaration) objectInDoc;
        } else {
            cTypeDef = (XSDComplexTypeDefinition) objectInDoc;
        }
       
       if (convertType.equals("CobolName")) { //$NON-NLS-1$
           MRGlobalElement globalElement = mapperHelper.getOrCreateAndAddMRGlobalElement(xsdElement);
           AdapterMessageRep aMessageRep = null;
           MRMessage ciaMessage = null;
           // The message whose definition is this global element supplies the adapter message
           // representation.
           Iterator ciaMessageIter = msgCollection.getMRMessage().iterator();
           while (ciaMessageIter.hasNext()) {
               MRMessage aMessage = (MRMessage)ciaMessageIter.next();
               if (aMessage.getMessageDefinition() == globalElement) {
                   ciaMessage = aMessage;
                   break;
               }
       
           }
            aMessageRep = prcHelper.getCICSAdapterMessageRep(ciaMessage,
                    adapterMsgSetRep);
            if (null != aMessageRep) {
                elemName =aMessageRep.getCobolName();             
            }
        } else {
            AdapterTypeRep adapterTypeRep = prcHelper
                    .getCICSAdapterStructureRep(mapperHelper.getOrCreateAndAddMRComplexType(cTypeDef), adapterMsgSetRep);
            if (null != adapterTypeRep) {
                if (convertType.equals("InboundConverter")) { //$NON-NLS-1$
                    elemName = adapterTypeRep.getInboundConverter();
                } else if (convertType.equals("OutboundConverter")) { //$NON-NLS-1$
                    elemName = adapterTypeRep.getOutboundConverter();
                }
            }
        }
       // A missing value comes back as "".
       if (elemName == null) elemName = "";
       return elemName;
    }

	
	


	/**
	 * Indicates whether we are processing fields inside an iteration loop
	 * @return
	 */
	private boolean isInsideIterationLoop() {
		return insideIterationLoop;
	}





	/**
	 * Indicates whether there is a simple flow: there is only one receive/reply to process
	 * @param composite
	 * @return 
	 */
	private boolean isSimpleFlow ( FCMComposite composite ) {
		int receives = 0;
		int replys   = 0;
		int invokes  = 0;
		int others   = 0;
	
		// nodes within the fcb 
		EList nodes;
		FCMNode currentNode = null;
		EClass currentNodesClass = null;
	
		nodes = composite.getComposition().getNodes(); // iterator
		
		// iterate for all the nodes and count the receives, replies,
		// invokes and others
		for (int i = 0; i < nodes.size(); i++) {
			// Example: one receive, one invoke and one reply count as simple; a second invoke, or
			// any node of another kind, makes the flow not simple.
			currentNode = (FCMNode) nodes.get(i);
			currentNodesClass = currentNode.eClass();
			if (currentNode instanceof ReceiveImpl) {
				receives++;
			}
			else if (currentNode instanceof ReplyImpl) {
				replys++;
			}
			else if (currentNode instanceof InvokeImpl) {
				invokes++;
			}
			else {
				others++;
			}
		}
	
		// simple: at most one receive, reply and invoke, and nothing else
		if (receives<2 && replys<2 && invokes<2 && others<=0)
			return true;
		else
			return false;
	
	}





	/**
	 * Indicates whether the command points to a system-supplied transaction
	 * @param handlerNode
	 * @return always false
	 */
	private boolean isSystemSupplied(Element handlerNode) {
		return false;
	}
	

	
	
	/**
	 * Loads filter modules found in the ESQL associated to the Esql node
	 * @param esqlFile
	 * @throws CiaCobolGenerationException
	 */
	private void loadEsqlFilterModules( IFile esqlFile ) throws CiaCobolGenerationException {
		String methodName = "getEsqlFilterModules(IFile)";
		
		SyntaxNode parseTree = null;
		String esqlCode = null;
		
		// An empty file leaves the cache null, which getEsqlFilterModuleByName reports as an
		// error.
		esqlCode = EsqlUtil.getContent(esqlFile);
		
		if (esqlCode.length()>0)
		{
			// create a resource processor 
			EsqlResourceProcessor esqlResProcessor = new EsqlResourceProcessor(esqlFile);
	
			// set the file and code to validate
			Scopes.setValidationFile(esqlFile);
			Scopes.setValidationCode(esqlCode);
			
			SqlParser parser = new SqlParser();
			parser.setParseString(esqlCode,new CobolFactory());
			try {
				parseTree = parser.parse();
			}
			catch (IllegalArgumentException ex) {
				errorMsg = CiaCommonPlugin.getString( "CIA_COBOL_GEN_7311",
						new Object[] {"SQL",esqlFile.getName(),methodName});
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);    
	
				throw new CiaCobolGenerationException(status);
		
			}
	
			Collection esqlReferences = Collections.EMPTY_LIST;
			
			if ((Object) parseTree instanceof ESQLResource)
				esqlReferences = ((ESQLResource) (Object) parseTree).getPathStrings();
	
			EsqlPlugin.getInstance().getSubroutineRegistry().updateResourcePathInfo(
					esqlFile, esqlReferences);
	
			Scopes.setResourceProcessor(esqlResProcessor);
			
			try {
				// Translation failures are logged and loading continues.
				parseTree.translate();
			}
			catch (Exception ex) {
				EsqlUtil.logError(ex);
			}
			
	
			// problems found.  
			Vector allErrors = new Vector();
			allErrors.addAll(parser.getSqlErrors());
			allErrors.addAll(Scopes.getBuildErrors());
			
			// The message references found here are turned into copybooks later by buildDecision
			// and buildIteration.
			msgReferenceTable = esqlResProcessor.getMsgReferenceTable();
			if ((Object) parseTree instanceof ESQLResource) {
				esqlFileFilterModules = ((ESQLResource) (Object) parseTree).getEsqlContents().getVector();
			}	
		}
	}





	/**
	 * Checks if the line contains the beginning of a literal.  If so, it returns the index in that position.
	 * If there is no literal uncompleted it returns -1
	 * @param initPos
	 * @param line
	 * @return
	 */
	public int parseForContainingLiteral(int initPos, String line){
		//Check for ' or " unicode values...
		boolean startedLiteral = false;
		int startLiteralIndex = 0;
		char literalReference = ' ';
		char[] cuChars = line.toCharArray();
		// Scans the characters before initPos: a quote opens a literal and only the same quote
		// character closes it. Example: in "MOVE 'AB CD' TO X", initPos 8 returns 5 because the
		// literal is still open, and initPos 13 returns -1.
		for (int pos=0; pos < initPos; pos++){
			if (cuChars[pos]=='\'' || cuChars[pos]=='"'){
				if ( startedLiteral ){
					if (cuChars[pos]==literalReference){
						startedLiteral = false;
					}
				}else{
					startedLiteral=true;
					literalReference = cuChars[pos];
					startLiteralIndex = pos;
				}
			}
		}
		if (startedLiteral)
			return startLiteralIndex;
		else
			return -1;
	}





	
	/**
	 * Populates a properties object.  Used to pass arguments to the templates, that will replace
	 * parts of the textual templates to generate the real code.
	 * @param invokeTable parameters of an Invoke node
	 * @return
	 */
	private Properties populateProps(Node invokeTable) {
		Properties stParams = new Properties();

		if ( null == invokeTable )
			return stParams;

		if ( null == symTable ) {
			symTable = new CiaSymbolicTable();
		}

		String fepiNonUniqueUser = "",
			   lbNonUniqueUser = "",
			   fepiAidCode = "",
			   lbAidCode = "",
			   fepiInitialTrans = "",
			   lbInitialTrans = "";
			 
		String nvpName = null,
			   newValue = null,
			   propName = null;
		
		// Each named binding property with a non-null value is stored under the MAT_ key that
		// symTable gives for its name. A name with no table entry gives a null key, which
		// Properties rejects with NullPointerException.
		for (Map.Entry entry : (Set<Map.Entry>) (Set) invokeTable.getProperties().entrySet() ) {
			nvpName = (String) entry.getKey();
			
			if ( null != nvpName && !nvpName.equals(""))  {
				propName = (String) symTable.get( nvpName );
				newValue = ((NodeProperty) entry.getValue()).getValue();

				if ( null != newValue ) {
					stParams.put(propName,newValue);

					// The FEPI and bridge variants are also kept under their original names, so
					// the entries for the navigator type can be set below.
					if (nvpName.equals("fepiNonUniqueUser"))
						fepiNonUniqueUser = newValue;
					if (nvpName.equals("lbNonUniqueUser"))
						lbNonUniqueUser = newValue;
					if (nvpName.equals("fepiInitialAidkey"))
						fepiAidCode = newValue;
					if (nvpName.equals("lbInitialAidkey"))
						lbAidCode = newValue;
					if (nvpName.equals("fepiInitialTrans"))
						fepiInitialTrans = newValue;
					if (nvpName.equals("lbInitialTrans"))
						lbInitialTrans = newValue;
						
				}
			}
		}

		// the user can specify a generic FEPI_NON_UNIQUE_USER or LB_NON_UNIQUE_USER 
		// and according to its configuration, we must put it the right value
		String matType = (String) stParams.get("MAT_TYPE");
		if ( matType != null ) {
			// For F the FEPI values, and for L the bridge values, become MAT_NONUNIQUE_USER,
			// SNA-INITIAL-AID-BYTE and SNA-CICSMACRO-SCREEN; buildInitialCommand reads the last
			// two.
			if ( matType.equals("F") ) {
				stParams.put("MAT_NONUNIQUE_USER",fepiNonUniqueUser);
				stParams.put("SNA-INITIAL-AID-BYTE",fepiAidCode);
				stParams.put("SNA-CICSMACRO-SCREEN",fepiInitialTrans);
			}
			else if ( matType.equals("L")) {
				stParams.put("MAT_NONUNIQUE_USER",lbNonUniqueUser);
				stParams.put("SNA-INITIAL-AID-BYTE",lbAidCode);
				stParams.put("SNA-CICSMACRO-SCREEN",lbInitialTrans);
			}
		}
		else {
			// if no MAT type is specified for the c3ba runtime, we will provide the Bridge
			// as default terminal runtime
			if ( runtimeShortName.equals("c3ba") ) {
		 		// Without MAT_TYPE, the "c3ba" runtime defaults to an L navigator with request
		 		// type "3".
		 		stParams.put("MAT_TYPE","L");
		 		stParams.put("MAT_REQTYPE","3");
			}
		}

		return stParams;
	}





	/**
	 * Reformat a textual line of COBOL code by cutting it in pieces of up to 50 characters and moving
	 * the rest to the next line.  String literals are not cut; they are passed through
	 * CobolTools.reformatLiteral.
	 * @param text
	 * @return
	 */
	private String reformatLine(String text){
		String insertion = "", 
				cutText = "";
		String methodName = "reformatLine";
		
		// Pieces are cut at most 50 characters after the current start.
		int lineLength = 50, 
			init = 0, 
			end = -1, 
			lineWithoutChanges = 0,
			lineIndexCollision = 0;
			
		StringBuffer newText = new StringBuffer();
	
		char literalReference;
	
		int length = text.length();
		cutText = "";
		end = 0;
	
		// Example: a 70-character text with no quotes or line breaks, whose last blank before
		// position 50 is at 44, gives the first 44 characters, a line break with 15 blanks, then
		// the remaining 26 characters starting with that blank.
		while ( end <=  length ) {
			end = init + lineLength;
			
			// last cut
			if ( end > length ) {
				// Last piece: end is pushed past length so the loop stops.
				cutText = text.substring(init,length);
				insertion = "";
				end = length;
				newText.append(cutText);
				end++;
			}
			else {
				lineWithoutChanges = end;
				String cutRestText = text.substring(init);
			
				// break when a CRLF occurs - with no buffer is enough
				lineIndexCollision = cutRestText.indexOf("\r\n")+init;
				
				// With no CRLF, indexOf gives -1 and the sum is init - 1, which fails this test. A
				// CRLF inside the window ends the piece right after it, with no extra break.
				if ( lineIndexCollision >= init && lineIndexCollision <= end ) {
					insertion = "";
					end = lineIndexCollision + "\r\n".length();
				}
				// find the last space to cut the line
				else {
					insertion = "\r\n               ";
					end = text.lastIndexOf (" ", end);
					//detect the case it broke at the very first position
					if (end == init) {
						end = cutRestText.lastIndexOf(" ", end);
					}
				}
				
				// no space found: cut at the full line length
				if ( end < init )
					end = lineWithoutChanges;
	
				
				// Check for ' or " unicode values...
				int startLiteral = parseForContainingLiteral(end, text);
				// A cut that would fall inside a quoted literal is moved. The text before the
				// literal is written, then the whole literal through its closing quote is passed
				// through CobolTools.reformatLiteral; a literal without a closing quote is taken
				// as its first character only.
				if (startLiteral>=0){
					// we are cutting between a string 
					if ( startLiteral > init ) {
						cutText = text.substring(init,startLiteral-1); 
						newText.append (cutText);
					}
					literalReference = text.charAt(startLiteral);
					end = text.indexOf(literalReference,(startLiteral+1));
					if (end==-1) {
						// report flag as non-well formed string
						end = startLiteral;
					}
					cutText = text.substring(startLiteral,end+1);
					cutText = CobolTools.reformatLiteral(cutText);
					// A literal that reformats to SPACES starts on its own indented line.
					if (cutText.equals("SPACES")){
						cutText="\r\n           SPACES";
					}
					newText.append (cutText);
					end++;
				}
				else {
					cutText = text.substring(init, end);
					newText.append (cutText);
				}
					
			}
		
			// attach the insertion 
			newText.append (insertion);
			init = end;
		}
		return newText.toString();
	}





	/**
	 * Re-org of the message spec elements so that any message specs with static strings 
	 * in the message are mapped first. This prevents losing these strings because of a 
	 * previous transaction being mapped first and clearing the inbound symbolic area.
	 * @param list of message qualifiers
	 * @return MessageQualifier[]
	 */
	protected MessageQualifier[] reorderMessageQualifiers(MessageQualifier[] msgQualifierList){

		if ( null == msgQualifierList )	
			return msgQualifierList;

		// Example: [A, B, C] where only B and C have string descriptors becomes [B, C, A]; order
		// within each group is kept.
		MessageQualifier[] reorderedQualifiers = new MessageQualifier[msgQualifierList.length];
		MessageQualifier[] qualifiersWithoutStaticStrings = new MessageQualifier[msgQualifierList.length];
		int reorderedIndex = 0,
			nonstaticIndex = 0;
		boolean staticstring = false;
		int i,j;
		// go through the original list of message spec qualifiers
		for(i=0;i<msgQualifierList.length;i++){
			staticstring = false;
			// get the enum of terminal screen description objects
			Enumeration msgDescEnum = msgQualifierList[i].getMessageDescs().elements();
			while(msgDescEnum.hasMoreElements()){
				// check each terminal descriptor
				Enumeration terminalDescEnum = ((TerminalScreenDesc)msgDescEnum.nextElement()).GetDescriptors().elements();
				while(terminalDescEnum.hasMoreElements()){
					// look for the presence of a static string descriptor
					if(terminalDescEnum.nextElement() instanceof TerminalSDString){
						staticstring = true;
						break;
					}
				}
			}
			
			if(staticstring){
				// has string descriptor.  add its message qualifier to the front part of the array
				reorderedQualifiers[reorderedIndex++] = msgQualifierList[i];
			}
			else {
				// no static strings.  keep it to append after the ones with static strings
				qualifiersWithoutStaticStrings[nonstaticIndex++] = msgQualifierList[i];
			}
		}
		
		// append the non-static string descriptor list to the reorderedQualifiers array
		for(i=0;i<qualifiersWithoutStaticStrings.length;i++){
			if(qualifiersWithoutStaticStrings[i] == null)
				continue;
			reorderedQualifiers[reorderedIndex++] = qualifiersWithoutStaticStrings[i];
		}
		
		msgQualifierList = reorderedQualifiers;
		return msgQualifierList;
	}





	/**
	 * Sets the nodeset root
	 * @param nodeset
	 **/
	public void setRoot(Node nodeset) {
		this.nodeset = nodeset;
	}
	
	// The short name is part of every binding node name that is looked up, and "c3ba" changes the
	// defaults in buildCommand and populateProps.
	public void setRuntimeShortName ( String value ){
		runtimeShortName = value;
	}

	
	/**
	 * Set flag indicating whether we are processing fields inside an iteration loop
	 * @param insideIterationLoop the insideIterationLoop to set
	 */
	protected void setInsideIterationLoop(boolean insideIterationLoop) {
		this.insideIterationLoop = insideIterationLoop;
	}





	/**
	 * @return
	 */
	public Vector getGenerationWarnings() {
		// Collects informational statuses for missing converters, long recognition strings and
		// descriptors that cannot be generated.
		return generationWarnings;
	}





	/**
	 * Adds a new generation warning to be displayed to the user
	 * @param warning
	 */
	public void addGenerationWarning(IStatus warning) {
		this.generationWarnings.add(warning);
	}
	
	public CiaGeneratedFiles getGeneratedFiles (){
		return generatedFiles;
	}
	
	// buildRoot stores the navigator source through this object, so it has to be set before
	// buildRoot runs.
	public void setGeneratedFiles ( CiaGeneratedFiles generatedFiles ){
		this.generatedFiles = generatedFiles;
	}


	
	/**
	 * Builds a Command template into a StringBuffer
	 * @throws CiaCobolGenerationException
	 */
	protected StringBuffer buildInitialCommand () throws CiaCobolGenerationException {

		String methodName = "buildInitialCommand()";
		StringBuffer messageQualifierBlock = new StringBuffer(),
					 navConditionalBlock = new StringBuffer();

		String matType = "L";
		// set when the invoked operation's input message has no parts
		boolean emptyInputMessage = false;

		String cicsInitialTrans = "Startup-Transaction",
			   invokeType = "L3270Bridge",
			   matTypeProp = props.getProperty("MAT_TYPE");
			   
		// MAT_TYPE F selects FEPI; any other value, or none, selects the 3270 bridge.
		if ( null != matTypeProp ) {
			if ( matTypeProp.toString().toUpperCase().equals("F") ) {
				matType="F";
				invokeType = "FEPI";
			}
			else {
				if ( matTypeProp.toString().toUpperCase().equals("L") ) {
					matType="L";
				}
				invokeType = "L3270Bridge";
			}
		}
		
		// populateProps placed both values from the FEPI or bridge initial transaction and AID
		// key.
		String MAT_TRANID = (String) props.get("SNA-CICSMACRO-SCREEN");
	    String SNA_AID_BYTE= (String) props.get("SNA-INITIAL-AID-BYTE");
		Properties stCmdParams = new Properties();
		String MAT_CMDNAME = cicsInitialTrans,
			   MAT_CMDCOMMENT,
			   MAT_ACTIVITYNAME;
		
		Operation implOperation = null;
		Message implInputMessage= null;
		MessageQualifier[] msgQualifiers = null;

		// the TRANMAP name comes from the initial transaction id, or from the command name if there is none
		String synTranId = MAT_TRANID;
		// Activity name: the first 4 characters of the initial transaction, or of
		// "Startup-Transaction" when there is none, with blanks and underscores as hyphens and
		// trailing hyphens dropped; e.g. no transaction gives "Star".
		String symbolicTranMapName = "";

		if (synTranId == null || synTranId.equals(""))
		{
			if(cicsInitialTrans.length() > 16)
			{
				synTranId = cicsInitialTrans.substring(0, 16);
			} 
			else {
				synTranId = cicsInitialTrans;
			}
		}
		if(synTranId.length() > 4)
		{
			symbolicTranMapName = synTranId.substring(0,4);
		} 
		else {
			symbolicTranMapName = synTranId;
		}
		symbolicTranMapName = symbolicTranMapName.replace('_', '-').replace(' ', '-');
		
		// If the map name ends in a '-', get rid of it
		while(symbolicTranMapName.endsWith("-")){
			symbolicTranMapName = symbolicTranMapName.substring(0,symbolicTranMapName.length()-1);
		}

		MAT_CMDCOMMENT = (String) props.get("MAT_COMMENT");
		if ( null == MAT_CMDCOMMENT || MAT_CMDCOMMENT.equals("") )
			MAT_CMDCOMMENT = "GENERATED COMMAND MODULE - " + MAT_CMDNAME;
		// format the comment for the COBOL source
		MAT_CMDCOMMENT = createComment(MAT_CMDCOMMENT);
		MAT_ACTIVITYNAME = symbolicTranMapName;

		// find out what message spec target is being invoked
		if ((Object) nodeset instanceof NodeSet) {
			// The first child binding node whose invokeType matches gives the WSDL location of the
			// invoked operation.
			String messageLocation = "";
			Node traw = null;
			Iterator chi = ((NodeSet) (Object) nodeset).getChildNodes().iterator();
			while (chi.hasNext()){
				traw = (Node)chi.next();
				
				if(traw.get("invokeType").getValue().equals(invokeType)) {
					messageLocation = traw.getLocation();
					break;
				}
			}
			if(!messageLocation.equals("")){

		   		// get resource associated with the invoke node's wsdl file
				Resource r = null;
				Resource temp;
				// The WSDL resource with that URI provides the port type named by the node, then
				// the operation named by its binding operation name, then that operation's input
				// message.
				Iterator resourcesIter = SourceCodeBuilder.getInstance().getResourceSet().getResources().iterator();
				while (resourcesIter.hasNext()) {
				    temp = (Resource) resourcesIter.next();
				    URI tempURI;
				    tempURI=URI.createURI(messageLocation);
				    if (temp.getURI()==tempURI) {
				    r=temp;
				    break;
				    }
				}
				if (r instanceof WSDLResourceImpl) {
					// if this is a WSDL file resource, get the interface (portType)
					Map portTypeMap = ((WSDLResourceImpl) r).getDefinition().getPortTypes();
					PortType implPortType = null;
					Iterator i = portTypeMap.keySet().iterator();
					while (i.hasNext()) {
						Object o = i.next();
						if (o instanceof QName) {
							if(((QName) o).getLocalPart().equals(traw.getPortTypeLocalName())){
								implPortType = (PortType) portTypeMap.get(o);
								break;
							}
						}
					}
					
					if(implPortType != null) {
						// now find the implementation operation by looking for its name in the operations list of the portType
						List portTypeOperations = implPortType.getOperations();
						implOperation = null;
						i = portTypeOperations.iterator();
						while (i.hasNext()) {
							Object o = i.next();
							if (o instanceof Operation) {
								if(((Operation) o).getName().equals(traw.getBindingOpName())){
									implOperation = (Operation) o;
									break;
								}
							}
						}
						
						// if we have the implementation operation, get its input message object
						if(implOperation != null) {
							implInputMessage = implOperation.getEInput().getEMessage();
		
							// An input message with no parts makes the qualifier block a single
							// move of 'CICSPRSR' to the result name.
							if(implInputMessage.getEParts().isEmpty())
							{
								// if the inbound message has no elements, set the response name to CICSPRSR
								emptyInputMessage = true;
								messageQualifierBlock.append("\r\n");
								messageQualifierBlock.append(COBOL_LEVEL[1]);
								messageQualifierBlock.append("MOVE 'CICSPRSR' TO CSC-RESULT-NAME");
							}
							else {
								// qualifier for the input message, followed by an empty end qualifier
								msgQualifiers = new MessageQualifier[2];
								// The second qualifier has no message, so it acts as the catch-all
								// UNKNOWN branch.
								msgQualifiers[0] = new MessageQualifier(null, implInputMessage);
								msgQualifiers[1] = new MessageQualifier(null, null);
								messageQualifierBlock = buildMsgQualifierBlock( msgQualifiers, invokeType );
								navConditionalBlock = buildNavConditionalBlock( msgQualifiers );
							}
						}
					}
				}
			}
		}

		StringBuffer sbCmd = new StringBuffer();

		boolean cicsParser = false;

		String SNA_AID_BYTE_LINE = "", SNA_CICSMACRO_SCREEN_LINE = "", SNA_ENTER_AID_BYTE_LINE = "", SNA_AID_BYTE_VALUE = "DFHENTER";

		if ( null != SNA_AID_BYTE && !SNA_AID_BYTE.equals("") )
			SNA_AID_BYTE_LINE = "\r\n" + COBOL_LEVEL[1] + "MOVE " + SNA_AID_BYTE + " TO SNA-INITIAL-AID-BYTE.";

		// An initial transaction adds moves of its id and of DFHENTER, and selects the CICSMACRO
		// controls.
		if(null != MAT_TRANID && !MAT_TRANID.equals("")) {
		 	SNA_CICSMACRO_SCREEN_LINE = "\r\n" + COBOL_LEVEL[1] + "MOVE '" + MAT_TRANID
					 	+ "' TO SNA-CICSMACRO-SCREEN.";
		 	SNA_ENTER_AID_BYTE_LINE = "\r\n" + COBOL_LEVEL[1] + "MOVE " + SNA_AID_BYTE_VALUE + " TO SNA-AID-BYTE.";
			cicsParser = true;
		}
		sbCmd.append(SNA_AID_BYTE_LINE).append(SNA_CICSMACRO_SCREEN_LINE)
			.append(SNA_ENTER_AID_BYTE_LINE).append("\r\n");

		String parserName = "CICSMACRO";
		// Without an initial transaction the CICSPARSER controls are used; when the input message
		// also has no parts, only the setup lines are returned, without a command template.
		if (!cicsParser)
		{
			// no initial transaction and no input parts: no command template is needed
			if (emptyInputMessage)
				return sbCmd;
			parserName = "CICSPARSER";
		}

		Vector pools = new Vector();

		try
		{
			stCmdParams.put("MAT_PATH",SourceCodeBuilder.getDirPath());
			stCmdParams.put("MAT_TRANID",MAT_TRANID);
			
			stCmdParams.put("MAT_CMDCOMMENT",MAT_CMDCOMMENT);
			stCmdParams.put("MAT_CMDNAME",MAT_CMDNAME);
			stCmdParams.put("MAT_ACTIVITYNAME",MAT_ACTIVITYNAME);
			stCmdParams.put("MAT_MSGQUALIFIER",messageQualifierBlock.toString());
			stCmdParams.put("MAT_NAVCONDITIONAL",navConditionalBlock.toString());
			stCmdParams.put("MAT_ITERDELETE",buildIterationDeleteBlock().toString());
			String templateName;
			String nscType;
			
			if ( invokeType.equals("FEPI") ) {
				templateName = "DFHMAF05";
				nscType = "3";
				pools.addElement("FEPIPOOL");
				stCmdParams.put("MAT_FEPCONTROLS",createControlStatements(parserName));
			}
			else if ( invokeType.equals("L3270Bridge") ) {
				templateName = "DFHMAL25";
				nscType = "5";
				pools.addElement("BRIDGESERVICE");
				stCmdParams.put("MAT_L3270CONTROLS",createControlStatements(parserName));
			}
			else {
				errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7304",
						new Object[] {"Invoke",MAT_CMDNAME,"invokeType",methodName});
				Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
				MsgsPlugin.getDefault().getLog().log(status);    
	
				throw new CiaCobolGenerationException(status);
			}
			
			stCmdParams.put("MAT_NSCTYPE",nscType);
			InputStream ins = CiaCommonPlugin.getTemplate(templateName).openStream();

			Template cmdTemplate = new Template(ins);
			String newCmdTemplate = cmdTemplate.expand(stCmdParams);
			sbCmd.append(newCmdTemplate);

		}
		catch(CiaCobolGenerationException e)
		{
			throw e;
		}
		catch(Exception e)
		{
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004",
				new Object[] {"Command "+MAT_CMDNAME,e.getMessage(),methodName});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
            MsgsPlugin.getDefault().getLog().log(status);    

            throw new CiaCobolGenerationException(status);
		}
		
		// handle next transaction
		sbCmd.append("\r\n").append(COBOL_LEVEL[1])
		.append("IF CSC-RESULT-NAME = 'UNKNOWN' THEN ");
		// After the template, the IF on an UNKNOWN result name sets EXIT as the navigator result
		// and performs its exit paragraph.
		sbCmd.append("\r\n").append(COBOL_LEVEL[2])
		.append("MOVE 'EXIT' TO NSC-RESULT-NAME");
		sbCmd.append("\r\n").append(COBOL_LEVEL[2])
		.append("PERFORM 9000-NAVIGATOR-EXIT");
		sbCmd.append("\r\n").append(COBOL_LEVEL[1])
		.append("END-IF.\r\n");
		    
		return sbCmd;
	}





	/**
	 * @return
	 */
	private String getSequenceName() {
		return sequenceName;
	}





	/**
	 * @param sequenceName
	 */
	private void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}





	/**
	 * Loads a class by name.
	 **/
	static Class class$(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// A missing class is reported as NoClassDefFoundError carrying the original message.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
} // end of CobolFlowLanguageBinding
