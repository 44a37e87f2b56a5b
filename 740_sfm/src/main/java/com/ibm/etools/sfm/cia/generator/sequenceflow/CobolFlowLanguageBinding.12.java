/*
 * Generates the COBOL navigator program for a sequence flow, along with the component attributes
 * and job control that go with it. buildRoot checks the flow controller, its composite and its
 * flow vector, then loads generation properties and fills defaults for missing entries. It runs
 * the flow through processFlow and splits the result into a main routine and a sub routine. It
 * builds copybook sections from the nav* vectors, records navigator attributes in componentList,
 * and hands everything to a Bridge for JCL and to a Template for the final source. The properties
 * table, componentList and copybooksAddedToNav are shared by every step, and the nav* vectors and
 * sourceCodeBuilder are dereferenced without null checks, so they must be assigned before
 * buildRoot runs.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.seqflow.reader.FlowController;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.FlowVector;
import com.ibm.etools.seqflow.reader.SeqflowReaderException;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.composites.NodeEditComposite;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.language.LanguagePlugin;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.ADMFacade;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.common.util.DBCSUtil;

import java.io.ByteArrayInputStream;
import java.text.DateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
	
	/**
	 * Recreated on each buildRoot call for the current program name; it collects the navigator
	 * attributes that generateJCL reads.
	 */
	private CobolFlowComponentList componentList;
	
	/**
	 * Copybook source lines grouped by navigator section; buildRoot joins each group into one
	 * property value.
	 */
	private Vector<String> navCopyOutput;
	private Vector<String> navActivityIO;
	private Vector<String> navDataContextLocal;
	private Vector<String> navCopyDecision;
	private Vector<String> navInlineDPLIO;
	/**
	 * Copybooks already placed in a section; a later section skips any line found here, so a
	 * shared copybook appears only in the first section that lists it.
	 */
	private Vector<String> copybooksAddedToNav;
	
	/**
	 * Replaced by populateProps at the start of each build, then overwritten with defaults and
	 * generated fragments, and finally used by both the Bridge and the Template expansion.
	 */
	private Properties props; 
	private IProject project = null;
	private Node nodeset = null;
	/**
	 * Set to true by buildRoot when the navigator type is F or L; it decides whether an extra
	 * request attribute is added for JCL generation.
	 */
	private boolean simpleFlow;
	/**
	 * Each label becomes one IF branch in the MAT_CMDRETURNBLOCK property, after being mapped to
	 * its DPL program name.
	 */
	private Vector<String> returnLabels = new Vector<String>();
	/**
	 * Used as the user parser parameter only when MAT_CICS_WEB_SRV is exactly "1"; otherwise an
	 * empty string is passed.
	 */
	private String navInMsgXMLparser = "";
	private AbstractNeoRuntimeProvider runtimeProvider;
	private String errorMsg = "";
	private CiaGeneratedFiles generatedFiles;
	/**
	 * Reset to zero before each flow is processed.
	 */
	private int outTerminalCount = 0;
	/**
	 * Optional; when null, buildRoot skips the progress task names.
	 */
	private SubProgressMonitor subMonitor = null;

	/**
	 * Prefix that starts a new header comment line; PROJECT, FLOW and GENERATION PROPERTIES
	 * details follow it.
	 */
	public static final String COMMENT = CRLF + "MACGEN* ";

	/**
	 * Closes the header comment block, and also separates DBCS literal comments from the flow
	 * source.
	 */
	public static final String ASTERISK_LINE = CRLF + "MACGEN************************************************************";

	/**
	 * Indentation prefixes by nesting depth: index 0 has one space after the marker, index 1 has
	 * five, and each later index adds two more. buildRoot uses index 0 for identification lines,
	 * index 1 for IF, ELSE and the DUMMY item, and index 2 for nested statements.
	 */
	public static final String COBOL_LEVEL[] = { 
		"MACGEN ", 
		"MACGEN     ", 
		"MACGEN       ",
		"MACGEN         ",
		"MACGEN           ",
		"MACGEN             ",
		"MACGEN               ",
		"MACGEN                 ",
		"MACGEN                   ",
		"MACGEN                     ",
		"MACGEN                       ",
		"MACGEN                         "
	};	
	
	/**
	 * Supplies the sequence flow file, its project, the generation properties file and the output
	 * directory used by buildRoot.
	 */
	private SourceCodeBuilder sourceCodeBuilder;
	
	/**
	 * subflowRequests, customControlBlocks and customTransactions are cleared at the start of each
	 * build and then passed to generateJCL.
	 */
	private Vector<String> subflowRequests = new Vector<String>();
	private Vector<String> customControlBlocks = new Vector<String>();
	/** custom transaction info, one String[] per transaction */
	private Vector<String[]> customTransactions = new Vector<String[]>();
		
	
	/**
	 * Returns the expanded navigator source and also stores it in the generated COBOL file table.
	 * Every failure is logged as an ERROR status and thrown as CiaCobolGenerationException.
	 */
	protected StringBuffer buildRoot(FlowController fc) throws CiaCobolGenerationException {
		
		// Decides whether the BIDI work areas are added to the journal context section.
		boolean isBidiEnabled = LanguagePlugin.getDefault().getBidiProperty("bidiEnabled");
		
		String thisMethod = "buildRoot(FlowController)"; //$NON-NLS-1$
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		// Clear the cached session on every build
		ADMFacade.getInstance().clearSession();
		
		////////////////////////////////////////////////////////////////////////////////////////////////////////////
		//initialize
		if (fc == null) {
			// Each null check logs the status before throwing it, so the log and the caller see
			// the same message.
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FlowController", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		}
		
		FCMComposite composite = fc.getComposite();
		if (composite == null){
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FCMComposite", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		}
		
		// Progress messages are optional; a null monitor skips them.
		if (subMonitor != null){
			subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_READ_PROPERTIES"));
		}

		// Properties are reloaded on every build, so values from a previous run never carry over.
		props = populateProps(nodeset);
		
			// Cleared so that requests and transactions from an earlier build do not reach this
			// build's JCL.
			subflowRequests.clear(); 
			customControlBlocks.clear(); 
			customTransactions.clear(); 
		
		// F and L select their own templates and parameter lists; any other value takes the
		// request-style path in the else branches.
		String navType = getNavigatorType();
		if ( navType.equals("F") || navType.equals("L") ) {
			simpleFlow = true;
		}
		
		String userIdName = (String)props.get("MAT_UID");
		if (userIdName == null || userIdName.equals("")) {
			// A missing or empty value is replaced by a literal %NAME% placeholder rather than
			// left blank, so the template still receives a value.
			props.put("MAT_UID","%MAT_UID%"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String account = (String)props.get("MAT_ACCOUNT");
		if (account == null || account.equals("")) {
			props.put("MAT_ACCOUNT","%MAT_ACCOUNT%"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String hlq = (String)props.get("MAT_HLQ");
		if (hlq == null || hlq.equals("")) {
			props.put("MAT_HLQ","%MAT_HLQ%"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		String programName = (String)props.get("MAT_NAVPROGRAM");
		//start loading properties
		if (programName == null || programName.equals("")) {
			programName = sourceCodeBuilder.getSeqFlow().getName();
			// Drops the file extension. For example, "order.seqflow" becomes "order". The name is
			// kept whole only when there is no extension and it is not ".".
			programName = (sourceCodeBuilder.getSeqFlow().getFileExtension() == null && !programName.equals(".") ? programName : programName.substring(0,programName.lastIndexOf(".")));
		} 
		
		String requestName = (String)props.get("MAT_REQUEST");
		if (requestName == null || "".equals(requestName)) {
			// Derived request names are capped at 8 characters. For example, programName
			// "ORDERFLOW" gives "RORDERFLOW", which is cut to "RORDERFL".
			requestName = "R" + programName;
			if (requestName.length() > 8) {
				requestName = requestName.substring(0,8);
			}
		} 
		
		String transId = (String)props.get("MAT_NAVTRANID");
		if (transId == null || transId.equals("")) {
			// The default transaction id is the first four characters of the program name,
			// upper-cased below. For example, "order" gives "ORDE".
			if (programName.length() > 4) {
				transId = programName.substring(0,4);
			} else {
				transId = programName;
			}		
		}		
		transId = transId.toUpperCase();
		
		
		//for navigator only
		String comment = (String)props.get("MAT_NAVCOMMENT");
		if (comment == null || comment.equals("")) {
			comment = "GENERATED NAVIGATOR MODULE - " + programName;
		}
		// Only the user comment passes through createComment; the header lines built below are
		// added around it unchanged.
		comment = createComment(comment);
		
		/*
		 * add the first part of the comment block
		 */
		StringBuffer idDivisionInfo = new StringBuffer();
		// DateFormat.getInstance() uses the default locale's short date and time style, so the
		// DATE-WRITTEN text depends on the machine running the build.
		idDivisionInfo.append(CRLF).append(COBOL_LEVEL[0]).append("AUTHOR. RDZ.");
		idDivisionInfo.append(CRLF).append(COBOL_LEVEL[0]).append("INSTALLATION. ").append(CiaCommonPlugin.getPluginVersion()).append(".");
		idDivisionInfo.append(CRLF).append(COBOL_LEVEL[0]).append("DATE-WRITTEN. ").append(DateFormat.getInstance().format(new Date())).append(".");
		
		StringBuffer allComments = new StringBuffer(idDivisionInfo);
		allComments.append(comment);
		//Add project info
		String genDetailLine = sourceCodeBuilder.getSeqFlow().getProject().getName();
		// Names of 55 characters or more are cut to their first 55; the generation properties file
		// name is cut at 40.
		allComments.append(COMMENT).append("PROJECT: ").append(genDetailLine.length() < 55 ? genDetailLine : genDetailLine.substring(0, 55)); 
		//Add flow info
		genDetailLine = sourceCodeBuilder.getSeqFlow().getName();
		allComments.append(COMMENT).append("FLOW: ").append(genDetailLine.length() < 55 ? genDetailLine : genDetailLine.substring(0, 55));  
		//Add generation properties info
		genDetailLine = sourceCodeBuilder.getGenerationPropertiesFile().getName();
		allComments.append(COMMENT).append("GENERATION PROPERTIES: ").append(genDetailLine.length() < 40 ? genDetailLine : genDetailLine.substring(0, 40));
		allComments.append(ASTERISK_LINE);
		
		// The full header block, including the identification lines, becomes the value stored
		// under MAT_NAVCOMMENT.
		comment = allComments.toString();
		
		// Null and empty values both fall back to defaults: request type "1", persistence "0" and
		// overwrite "N".
		String requestType = (String)props.get("MAT_REQTYPE");	
		if (requestType!=null) {
			if (requestType.equals("")) {
				requestType = "1";
			}			
		} else {
			requestType = "1";
		}		
		
		String navPersistance = (String)props.get("MAT_NAVPERSIST");
		if (navPersistance!=null) {
			if (navPersistance.equals("")) {
				navPersistance = "0";
			}			
		} else {
			navPersistance = "0";
		}
		
		String overWrite = (String)props.get("MAT_OVERWRITE");
		if (overWrite!=null) {
			if (overWrite.equals("")) {
				overWrite = "N";
			}			
		} else {
			overWrite = "N";
		}
		
		String useLuPass = (String) props.get("MAT_USELUPASS");
		if ( useLuPass == null ) {
			useLuPass = "N";
		}
		// Only a null value defaults to "N"; an empty string stays empty. The value is written
		// back upper-cased.
		props.put("MAT_USELUPASS", useLuPass.toUpperCase());		
		
		componentList = new CobolFlowComponentList(programName);
		componentList.setGeneratedFiles(this.generatedFiles);
		componentList.setInternalCopybooks(isInternalCopybooks());
		
		// Navigator parameters are positional, so the order of addElement calls below defines
		// their meaning.
		Vector<String> parms = new Vector<String>();
		
		FlowVector fv = fc.getFlowVector(); 
		if (fv == null) {
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FlowVector", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		} 
		
		// Only the first row of the flow vector is passed to processFlow, starting at index 0.
		Vector row = fv.getRow(0); 
		if (row == null) {
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COBOL_GEN_7305",
					new Object[] { "FlowVector row", "flow", thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$			
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		} 
		
		outTerminalCount = 0;
		
				
		// Process the flow
		
		StringBuffer flowSource = new StringBuffer(5000); 
		try {
            // Sets a static code page before processing, so flow processing sees the host code
            // page of this build.
            DBCSUtil.deployedCp = getHostCodepage();
			flowSource = fc.processFlow(row, 0); 
		} catch(SeqflowReaderException ex) {
			// Reader failures are rethrown with their original status.
			throw new CiaCobolGenerationException( ex.getStatus() );
		}
		if (DBCSUtil.isDBCSPlatform && DBCSUtil.isDbcsSettings() && DBCSUtil.isCommentsAppended()) {
			// Each insert goes to position 0 and lands before the previous one. The final order is
			// variable-property comments, then terminal-message comments, then the asterisk line,
			// then the flow source.
			flowSource.insert(0, CobolFlowLanguageBinding.ASTERISK_LINE);
			flowSource.insert(0, createCodeComment(DbcsLiteralsMapping.getInstance().getTermMessageProperties()));
			flowSource.insert(0, createCodeComment(DbcsLiteralsMapping.getInstance().getVariableProperties()));
		}
		
		String flowSourceString = flowSource.toString();
		
		// processFlow's output must contain this marker. The main routine is everything before it,
		// and the sub routine begins with the marker itself.
		int separator = flowSourceString.indexOf("----->* END MAIN RTN / START SUB RTN *<-----"); //$NON-NLS-1$
		String mainRtn = flowSourceString.substring(0, separator);
		String subRtn = flowSourceString.substring(separator);
		
		// Set the shared context place holder
		
		String dummyCopy = COBOL_LEVEL[1] + "02  DUMMY  PIC X(8) VALUE 'DFHDUMMY'." //$NON-NLS-1$
							 			  + CRLF;

		//build the INPUT-COPY tag
		String copyIn = (String)props.get("MAT_NAVCOPYINPUT");		
		// A missing input copybook is replaced by the DUMMY placeholder item. Otherwise the line
		// is registered first, so later sections skip it.
		if (copyIn == null || "".equals(copyIn)) {
			copyIn = dummyCopy;		
		} else {
			copybooksAddedToNav.add(copyIn);
			if (isInternalCopybooks()) {
				// With internal copybooks, the member name is taken from after the last space up
				// to and including the last dot, then "CPY" is appended. For example, "COPY ABC."
				// yields "ABC.CPY".
				copyIn = componentList.getCopyMemberSource(copyIn.substring(copyIn.lastIndexOf(' ') + 1, copyIn.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
			}
		}
		
		//build the OUTPUT-COPY tag
		String copyOut = "";
		// Output copybooks not already placed are concatenated in vector order; if none remain,
		// the DUMMY placeholder is used.
		for (int i = 0; i < navCopyOutput.size(); i++) { 
			String cOut = (String)navCopyOutput.elementAt(i);
			if ( !copybooksAddedToNav.contains(cOut) ) {
				copybooksAddedToNav.add(cOut);
				if (isInternalCopybooks()) {
					cOut = componentList.getCopyMemberSource(cOut.substring(cOut.lastIndexOf(' ') + 1, cOut.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				copyOut = copyOut + cOut;
			}			
		}
		if (copyOut == null || "" == copyOut) {
			copyOut = dummyCopy;
		}
		
		//build the ACTIVITY-IO tag
		String activIO = "";		
		for (int j = 0; j < navActivityIO.size(); j++) { 
			String cAct = navActivityIO.elementAt(j);
			if ( !copybooksAddedToNav.contains(cAct) ) {
				copybooksAddedToNav.add(cAct);
				// For F and L navigators, each copybook is placed under its own REDEFINES group.
				// The group number is the vector index j, so a skipped duplicate leaves a gap; for
				// example, if entry 1 repeats entry 0, the groups are numbered 0 and 2.
				if (navType.equals("F")) {
					activIO = activIO  + "        02 MAP3270-REQUEST-" + j + " REDEFINES MAP3270-BUFFER." + CRLF;
				}
				if (navType.equals("L")) {
					activIO = activIO  + "        02 LINK3270-REQUEST-" + j + " REDEFINES MAP-BUFFER." + CRLF;
				}
				if (isInternalCopybooks()) {
					cAct = componentList.getCopyMemberSource(cAct.substring(cAct.lastIndexOf(' ') + 1, cAct.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				activIO = activIO + cAct;
			}
		}
		
		// Inline DPL copybooks are added to the same activity IO text, each under an INLINE-DPL-j
		// group, but only for F and L navigators.
		if (navType.equals("F") || navType.equals("L")) {
			//build the INLINE ACTIVITY-IO tag
			for (int j = 0; j < navInlineDPLIO.size(); j++) { 
				String cInLineAct = navInlineDPLIO.elementAt(j);
				if ( !copybooksAddedToNav.contains(cInLineAct) ) {
					copybooksAddedToNav.add(cInLineAct);
					activIO = activIO  + "        02 INLINE-DPL-" + j + "." + CRLF;
					if (isInternalCopybooks()) {
						cInLineAct = componentList.getCopyMemberSource(cInLineAct.substring(cInLineAct.lastIndexOf(' ') + 1, cInLineAct.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
					}
					activIO = activIO + cInLineAct;
				}
			}
		}
		
		if (activIO == null || "" == activIO) {
			activIO = dummyCopy;
		}
		
		//build the DECISION tag
		String copyDec = "";
		// Decision copybooks follow the same skip-and-concatenate rule, with the DUMMY placeholder
		// used when none remain.
		for (int i = 0; i < navCopyDecision.size(); i++) { 
			String cDec = navCopyDecision.elementAt(i);
			if ( !copybooksAddedToNav.contains(cDec) ) {
				copybooksAddedToNav.add(cDec);
				if (isInternalCopybooks()) {
					cDec = componentList.getCopyMemberSource(cDec.substring(cDec.lastIndexOf(' ') + 1, cDec.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				copyDec = copyDec + cDec;
			}			
		}
		if (copyDec == null || "" == copyDec) {
			copyDec = dummyCopy;
		}		
		
		//build the DATA-CONTEXT-LOCAL tag
		String copyDCLocal = "";
		// Local data context entries are skipped when another section already placed them.
		for (int i = 0; i < navDataContextLocal.size(); i++) { 
			String cDCLocal = (String)navDataContextLocal.elementAt(i);
			if ( !copybooksAddedToNav.contains(cDCLocal) ) {
				if (isInternalCopybooks()) {
					cDCLocal = componentList.getCopyMemberSource(cDCLocal.substring(cDCLocal.lastIndexOf(' ') + 1, cDCLocal.lastIndexOf('.') + 1) + "CPY"); //$NON-NLS-1$
				}
				copyDCLocal = copyDCLocal + cDCLocal;
			}			
		}
		if (copyDCLocal == null || "" == copyDCLocal) {
			copyDCLocal = dummyCopy;
		}
		
		// Any value other than "1", including null, is treated as "0" and leaves the user parser
		// empty.
		String xmlReqResp = (String)props.get("MAT_CICS_WEB_SRV");
		String xmlUserParser = "";
		if (xmlReqResp!=null) {
			if (xmlReqResp.equals("1")) {
				xmlUserParser = navInMsgXMLparser;						
			} else {
				xmlReqResp = "0";
			}			
		} else {
			xmlReqResp = "0";
		}
		
		// These keys are the values that the navigator template expands; the shared context and
		// iteration sections always receive the DUMMY placeholder.
		props.put("MAT_PATH", sourceCodeBuilder.getDirPath());
		props.put("MAT_NAVPROGRAM",programName);
		props.put("MAT_NAVTRANID",transId);
		props.put("MAT_NAVCOMMENT",comment);
		props.put("MAT_NAVNAME",requestName);
		props.put("MAT_NAVCOPYINPUT",copyIn);
		props.put("MAT_NAVCOPYOUTPUT",copyOut);
		props.put("MAT_NAVACTIVITYIO",activIO);
		props.put("MAT_NAVLOCALCONTEXT",copyDCLocal);
		props.put("MAT_NAVSHAREDCONTEXT",dummyCopy);
		// With BIDI enabled, the journal context adds a 20-entry return code array and ten
		// 250-character work strings after the placeholder.
		if (isBidiEnabled) {
			props.put("MAT_NAVJOURNALCONTEXT",
					dummyCopy +
					"       01  BIDI-RC-ARRAY." + CRLF + 
					"           02 BIDI-RC PIC 9(9) COMP OCCURS 20." + CRLF + 
					"       01  BIDI-TEMP-AREA." + CRLF + 
					"           02 BIDI-TEMP-STRING PIC X(250) OCCURS 10." + CRLF);
		} else {
			props.put("MAT_NAVJOURNALCONTEXT",dummyCopy);
		}
		props.put("MAT_NAVCOPYDECISION",copyDec);
		props.put("MAT_NAVCOPYITERATION",dummyCopy);
		props.put("MAT_NAVMAINRTN",mainRtn);
		props.put("MAT_NAVSUBRTN",subRtn);
		
		//start navigator generation	
		//get navigator name
		String navTemplate="DFHMAN20";
		if (navType.equals("F")) {
			navTemplate="DFHMAF20";
		}
		if (navType.equals("L")) {
			navTemplate="DFHMAL20";
		}
		String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + programName + ".cbl";	
		
		// The F attribute is keyed by program name with eight parameters: pool, target, timeout,
		// logoff type, three fixed program names and the non-unique user flag. Each has a default
		// when missing.
		if (navType.equals("F")) {
			componentList.createAttr ("NavigatorType",programName,absPath,null,0);
			componentList.addTypeToAttr ("NavigatorType",programName,navType);
			componentList.addTransIDToAttr("NavigatorType",programName,transId);
			
			String pool = (String) props.get("MAT_POOL");
			if (pool == null || "".equals(pool)) {
				pool = "UNKNOWN";
			}
			parms.addElement(pool);
			
			String target = (String) props.get("MAT_TARGET");
			if (target == null || "".equals(target)) {
				target = " ";
			}
			parms.addElement(target);
			
			String timeout = (String) props.get("MAT_TIMEOUT");
			if (timeout == null || "".equals(timeout)) {
				timeout = "030";
			}
			parms.addElement(timeout);
			
			String logofftype = (String) props.get("MAT_LOGOFFTYPE");
			if (logofftype == null || "".equals(logofftype)) {
				logofftype = "R";
			}
			parms.addElement(logofftype);
			
			parms.addElement("PROGRAM1");
			parms.addElement("PROGRAM2");
			parms.addElement("PROGRAM3");
			
			String nonuniqueuser = (String) props.get("MAT_NONUNIQUE_USER");
			if (nonuniqueuser == null || "".equals(nonuniqueuser)) {
				nonuniqueuser = "N";
			}
			parms.addElement(nonuniqueuser);			
			
			componentList.addParmsToAttr ("NavigatorType",programName,parms);
		} else if (navType.equals("L")) {
			// The L attribute is also keyed by program name with eight parameters. Service and
			// facility-like default only when null, so empty values are kept; the fixed "" and "Y"
			// sit in positions six and seven.
			componentList.createAttr("NavigatorType",programName,absPath,null,0);
			componentList.addTypeToAttr("NavigatorType",programName,navType);
			componentList.addTransIDToAttr("NavigatorType",programName,transId);
			
			String serviceName = (String) props.get("MAT_SERVICE");
			if (serviceName == null) {
				serviceName = "";
			}
			parms.addElement(serviceName);
			
			String facilityLike = (String) props.get("MAT_FACILITYLIKE");
			if (facilityLike == null) {
				facilityLike = "";
			}
			parms.addElement(facilityLike);
			
			String maxFacKeeptime = (String) props.get("MAT_MAX_FAC_KEEPTIME");
			if (maxFacKeeptime == null || maxFacKeeptime.equals("") ) {
				maxFacKeeptime = "3600";
			}
			parms.addElement(maxFacKeeptime);
			
			String waitInterval = (String) props.get("MAT_WAIT_INTERVAL");
			if (waitInterval == null || waitInterval.equals("")) {
				waitInterval = "4200000";
			}
			parms.addElement(waitInterval);
			
			String deactOnExit = (String) props.get("MAT_DEACT_ON_EXIT");
			if (deactOnExit == null || deactOnExit.equals("")) {
				deactOnExit = "1";
			}
			parms.addElement(deactOnExit);
			
			parms.addElement("");
			parms.addElement("Y");
			
			String vectorLogging = (String) props.get("MAT_VECTOR_LOGGING");
			if (vectorLogging == null || vectorLogging.equals("")) {
				vectorLogging = "0";
			}
			parms.addElement(vectorLogging);
						
			componentList.addParmsToAttr("NavigatorType",programName,parms);
		} else {
			// Other navigator types are keyed by request name instead, with seven parameters
			// ending in the fixed "2" and "0".
			componentList.createAttr("NavigatorType",requestName,absPath,null,0);
			componentList.addTypeToAttr ("NavigatorType",requestName,navType);			
			componentList.addTransIDToAttr("NavigatorType",requestName,transId);
			parms.addElement(requestType);
			parms.addElement(programName);
			parms.addElement(transId);
			parms.addElement(navPersistance);
			parms.addElement(xmlUserParser);
			parms.addElement("2");
			parms.addElement("0");
			componentList.addParmsToAttr("NavigatorType",requestName,parms);
		}
		//for a simple flow, a request for the same program is also created
		if (simpleFlow && (navType.equals("F") || navType.equals("L")) ) {
			// A simple F or L flow also gets a type "R" request attribute with six shared values
			// plus "3" for F or "5" for L. It exists only while generateJCL runs.
			componentList.createAttr("NavigatorType",requestName,absPath,null,0);
			componentList.addTypeToAttr ("NavigatorType",requestName,"R");
			parms = new Vector<String>();
			parms.addElement(requestType);
			parms.addElement(programName);
			parms.addElement(transId);
			parms.addElement(navPersistance);
			parms.addElement(xmlUserParser);
			parms.addElement("1");
			if (navType.equals("F"))
				parms.addElement("3");
			else
				parms.addElement("5");
			componentList.addParmsToAttr("NavigatorType",requestName,parms);
		}
		
		
		//Build the return statement for the Navigator
		String returnLabel = "";
		// Builds a chain of IF ... ELSE IF ... ending in CONTINUE. For example, labels A and B
		// give "IF ... 'A' PERFORM A-RETURN ELSE IF ... 'B' PERFORM B-RETURN ELSE CONTINUE."; with
		// no labels, only "CONTINUE." remains.
		String returnStmt = "";
		Iterator it = returnLabels.iterator();
		while (it.hasNext()) {
			returnLabel = (String) it.next();
			//map the DPL label to its DPL program name
			returnLabel = NodeEditComposite.getPreferenceMappingName(DbcsLiteralsMapping.getInstance(), returnLabel, "mappingDplProgram");			
			returnStmt = returnStmt.concat(CRLF + COBOL_LEVEL[1] + "IF NSC-LAST-ACTIVITY EQUAL '" + returnLabel + "'" + CRLF +  
							COBOL_LEVEL[2] + "PERFORM " + returnLabel + "-RETURN" + CRLF + 
							COBOL_LEVEL[1] + "ELSE ");
		}
		returnStmt = returnStmt.concat(CRLF + COBOL_LEVEL[2] + "CONTINUE." + CRLF);
		
		props.put("MAT_CMDRETURNBLOCK", returnStmt); //$NON-NLS-1$ 
		
		try {
			// This method generates the Navigator from the navTemplate
			
			StringBuffer navSource = new StringBuffer(5000); 
			
			// The Bridge receives the completed property table, so every property must be set
			// before this point.
			Bridge aBridge = new Bridge(props);
			aBridge.setGeneratedFiles(generatedFiles);
			// Only the text before the first space of the host code page is passed to the Bridge.
			String hostcp = getHostCodepage().split(" ")[0];
            aBridge.setCodePage(hostcp);
			aBridge.create( programName + ".cbl", navTemplate,getRuntimeProvider());
			if (subMonitor != null){
				subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_JCL"));
			}
			// Receives the component list while it still holds the temporary simple-flow request
			// attribute.
			aBridge.generateJCL(componentList, simpleFlow, navType, requestName, runtimeProvider.getShortName(), project, subflowRequests, customControlBlocks, customTransactions);
			
			
			// Removes the temporary request attribute so it does not stay in componentList after
			// JCL generation.
			if (simpleFlow && (navType.equals("F") || navType.equals("L")) ) {
				componentList.removeAttr("NavigatorType", requestName);
			}
			
			// The template bytes come from the runtime provider and are expanded against the same
			// property table used by the Bridge.
			Template nav_tmp = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate(navTemplate))); 
			navSource = nav_tmp.expand(props);			
			
			// Hashtable.put replaces any earlier source stored under the same program file name.
			Hashtable cblMemberTable = getGeneratedFiles().getCobolSourceFiles();
			cblMemberTable.put(programName+".cbl", navSource.toString());
			
			// XSEGen runs after the source is stored, and only on the success path.
			XSEGen(aBridge);
			return navSource;
		} catch (CiaCobolGenerationException ccge) {
				// Generation exceptions are rethrown unchanged, so the generic handler below does
				// not wrap them a second time.
				throw ccge;
		} catch(Exception e) {
			// Any other failure is reported with the template name and the exception message, then
			// logged and thrown as a generation exception.
			errorMsg = CiaCommonPlugin.getString( "CIA_TRACE_COMMON_7004",
					new Object[] { "Template " + navTemplate, e.getMessage(), thisMethod }); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			Status status = new Status(IStatus.ERROR,CiaCommonPlugin.getDefault().getBundle().getSymbolicName(),0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);	
			throw new CiaCobolGenerationException(status);
		}	
	}


}
