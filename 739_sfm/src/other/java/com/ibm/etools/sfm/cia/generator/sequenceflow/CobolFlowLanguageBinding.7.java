package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.model.eflow.FCMComposite;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EPackage;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	private CobolFlowComponentList componentList;

	private Vector navCopyOutput;
	private Vector navActivityIO;
	private Vector navDataContextLocal;
	private Vector navCopyDecision;
	private Vector navInlineDPLIO;
	

	private Vector copybooksAddedToNav;

	
	private Properties props;
	private int levelIndex = 1;
	
	private EPackage ePackage;
	private Node nodeset = null;
	private boolean simpleFlow;

	private Vector returnLabels = new Vector();
	private String navInMsgXMLparser = ""; //$NON-NLS-1$

	
	private String errorMsg = ""; //$NON-NLS-1$
	private String runtimeShortName = ""; //$NON-NLS-1$
	private CiaGeneratedFiles generatedFiles;

	public static final String[] COBOL_LEVEL = {"MACGEN ", //$NON-NLS-1$
												"MACGEN     ", //$NON-NLS-1$
												"MACGEN       ", //$NON-NLS-1$
												"MACGEN         ", //$NON-NLS-1$
												"MACGEN           ", //$NON-NLS-1$
												"MACGEN             ", //$NON-NLS-1$
												"MACGEN               ", //$NON-NLS-1$
												"MACGEN                 ", //$NON-NLS-1$
												"MACGEN                   ", //$NON-NLS-1$
												"MACGEN                     ", //$NON-NLS-1$
												"MACGEN                       ", //$NON-NLS-1$
												"MACGEN                         ", //$NON-NLS-1$
	};


	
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
			// Row -1 with no target element marks an exit. It emits a MOVE and a PERFORM of the
			// exit paragraph and never builds a signature.
			if (referencedRow == -1 && null == ref.getRefElement()) {
				// this is a call to exit
				tBuffer.append("\r\n" + COBOL_LEVEL[levelIndex] + "MOVE 'EXIT' TO NSC-RESULT-NAME");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
				tBuffer.append("\r\n" + COBOL_LEVEL[levelIndex] + "PERFORM 9000-NAVIGATOR-EXIT.");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				return tBuffer;
			}
			
			// if the reference is to an iteration FC and we are already inside a loop,
			// expand the FC
			VectorElement ref2 = ref.getRefElement();
			// Only an iteration component of type 0 reached from inside a loop is expanded inline,
			// one buildIteration call per branch. Every other reference becomes a PERFORM ... THRU
			// of the referenced row's paragraphs.
			if (null != ref2 && ref2.getNodeType() == 7 &&
					((VNIterationFC)ref2).getIterationType() == 0 &&
					isInsideIterationLoop()) {
				VectorReference[] children = ((VNIterationFC)ref2).getBranch().getBranches();
				for (int i = 0; i < children.length; i++) {
					tBuffer.append(buildIteration(null, ref2, i));
				}
				return tBuffer;
			}
			
			String signature = buildSignature(element, referencedRow);
			// The paragraph name is everything before the first period, trimmed, e.g.
			// "1030-PARAGRAPH". For row 0 the signature is empty and indexOf returns -1, so
			// substring throws here.
			String startParagraph = signature.substring(0,signature.indexOf('.')).trim();
			String signatureEnd = buildSignatureEnd(referencedRow);
			// The end name keeps its trailing period, e.g. "1030-PARAGRAPH-EXIT.", which also ends
			// the generated PERFORM sentence.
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
	
		// nodeset is never assigned in this class, so populateProps gets whatever value the field
		// holds at this point.
		props = populateProps(nodeset);
		String navType = getNavigatorType();
		// Navigator types F and L are always treated as simple flows. Any other type asks
		// isSimpleFlow on the composite.
		if (navType.equals("F") || navType.equals("L")) //$NON-NLS-1$ //$NON-NLS-2$
			simpleFlow = true;
		else
			simpleFlow = isSimpleFlow(compute);


		String str = (String) props.get("MAT_UID"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			props.put("MAT_UID", "%MAT_UID%"); //$NON-NLS-1$ //$NON-NLS-2$
		str = (String) props.get("MAT_ACCOUNT"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			props.put("MAT_ACCOUNT", "%MAT_ACCOUNT%"); //$NON-NLS-1$ //$NON-NLS-2$
		str = (String) props.get("MAT_HLQ"); //$NON-NLS-1$
		if(null == str || str.equals("")) //$NON-NLS-1$
			props.put("MAT_HLQ", "%MAT_HLQ%"); //$NON-NLS-1$ //$NON-NLS-2$
		
		String estr = (String) props.get("MAT_NAVPROGRAM"); //$NON-NLS-1$
		if(null == estr || estr.equals("")) { //$NON-NLS-1$

			String str2 = SourceCodeBuilder.getSeqFlow().getName();
			
			// The program name is the flow name without its extension. If the name has no period
			// at all, lastIndexOf returns -1 and substring throws.
			if (SourceCodeBuilder.getSeqFlow().getFileExtension() == null && !str2.equals(".")) //$NON-NLS-1$
				estr = str2;
			else
				estr = str2.substring(0,str2.lastIndexOf("."));  //$NON-NLS-1$
		}
		
		String str4 = (String) props.get("MAT_REQUEST"); //$NON-NLS-1$
		// This compares references, not contents, so an empty string read from the properties can
		// pass and leave str4 empty. Compare the equals checks used for the other keys.
		if(null == str4 || "" == str4) {  //$NON-NLS-1$
			str4 = "R"+ estr; //$NON-NLS-1$
			// The request name is "R" plus the program name, cut to 8 characters, e.g.
			// "RORDERNAVIG" becomes "RORDERNA".
			if (str4.length() > 8) 
				str4 = str4.substring(0,8);
		}
		
		str = (String) props.get("MAT_NAVTRANID"); //$NON-NLS-1$
		// The transaction id defaults to the first 4 characters of the program name and is
		// upper-cased either way, e.g. "ordernav" becomes "ORDE".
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
		tBuffer = flow.processFlow(tVector, 0);

		String tBufferStr = tBuffer.toString();
		// Cobol specific mainrtn / subrtn splicing stuff
		int splitAt = tBufferStr.indexOf("----->* END MAIN RTN / START SUB RTN *<-----"); //$NON-NLS-1$
		String main = tBufferStr.substring(0, splitAt);
		String sub = tBufferStr.substring(splitAt);
		
		String dummy = COBOL_LEVEL[1] + "02  DUMMY  PIC X(8) VALUE 'DFHDUMMY'." + "\r\n";				 //$NON-NLS-1$ //$NON-NLS-2$
		
		String copyInput= (String)props.get("MAT_NAVCOPYINPUT"); //$NON-NLS-1$
		
		// Each copybook group falls back to the DUMMY field, so every group in the template gets
		// at least one data item. The == "" checks match only the interned literal, not every
		// empty string.
		if(null == copyInput || copyInput == "") //$NON-NLS-1$
			copyInput = dummy;
		else
			copybooksAddedToNav.add(copyInput);
		
		String copyOutput = ""; //$NON-NLS-1$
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
		
		
	if (navType.equals("F") || navType.equals("L")) { //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; i < navInlineDPLIO.size(); i++) {
			String item = (String) navInlineDPLIO.elementAt(i);
			if (!copybooksAddedToNav.contains(item)){
				// Inline DPL records are appended to the activity text, so they share the
				// MAT_NAVACTIVITYIO slot.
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
			// Unlike the other groups, local context items are not recorded as added. Duplicates
			// among them are all emitted.
			if (!copybooksAddedToNav.contains(item))					
				dataContextLocal = dataContextLocal + item;
				
		}
		
		if (null == dataContextLocal || dataContextLocal == "")dataContextLocal = dummy; //$NON-NLS-1$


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
		props.put("MAT_NAVSHAREDCONTEXT", dummy);	 //$NON-NLS-1$
		props.put("MAT_NAVJOURNALCONTEXT", dummy);	 //$NON-NLS-1$
		props.put("MAT_NAVCOPYDECISION", copyDecision);	 //$NON-NLS-1$
		props.put("MAT_NAVCOPYITERATION", dummy); //$NON-NLS-1$
		props.put("MAT_NAVMAINRTN", main); //$NON-NLS-1$
		props.put("MAT_NAVSUBRTN", sub); //$NON-NLS-1$

		// Each navigator type maps to one template: F uses DFHMAF20, L uses DFHMAL20, and every
		// other type uses DFHMAN20.
		String templateName = "DFHMAN20";  //$NON-NLS-1$
		if(navType.equals("F")) {  //$NON-NLS-1$
			templateName = "DFHMAF20";  //$NON-NLS-1$
		}
		if(navType.equals("L")) { //$NON-NLS-1$
			templateName = "DFHMAL20";  //$NON-NLS-1$
		}

		String navPath = SourceCodeBuilder.getDirPath()+System.getProperty("file.separator")+estr+".cbl";  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if(navType.equals("F")) { //$NON-NLS-1$
			// F and L attributes are keyed by the program name, and the others by the request name
			// str4. The parameter order in tVector1 is positional.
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
				// A simple non-F/L flow takes its target and transaction id from the component
				// list's simple-flow attribute instead of this navigator.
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
		
		
			// A simple F or L flow also registers a type R attribute under the request name. It is
			// removed again after JCL generation.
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
			// The labels build a chained IF ... ELSE on the last activity. The final CONTINUE
			// closes the chain with a period, so with no labels only CONTINUE is written.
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
				// A simple type R flow writes JCL only and returns an empty buffer, with no COBOL
				// source.
				if(simpleFlow && navType.equals("R")) { //$NON-NLS-1$
					bridge.generateJCL(componentList, simpleFlow, navType, str4, runtimeShortName);
					componentList.removeAttr("NavigatorType", str4); //$NON-NLS-1$
					generateTemporaryXMLEnablementFile();
					return sb;
				}
				bridge.create(estr+".cbl", templateName); //$NON-NLS-1$
				bridge.generateJCL(componentList, simpleFlow, navType, str4, runtimeShortName);
				if (simpleFlow && (navType.equals("F") || navType.equals("L"))) { //$NON-NLS-1$ //$NON-NLS-2$
					componentList.removeAttr("NavigatorType", str4); //$NON-NLS-1$
				}
				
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
		StringBuffer buffer = new StringBuffer("\r\nMACGEN************************************************************"); //$NON-NLS-1$
		String text = comment.replace('+', ' ');
		int skip;
		int end;
		// Each line is up to 50 characters. The next start skips the break character: 1 for a
		// blank, 2 for a literal backslash-n, and 0 for a hard cut. Because the loop runs while
		// start <= length, a trailing break adds one empty comment line.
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

}
