/*
 * Generates COBOL source fragments for a sequence flow. For each reply or fault out-terminal it
 * writes MACGEN comment lines, registers the message with the component list, records one COPY
 * statement per copybook and expands the DFHMAN07 runtime template. For vector references it
 * writes a PERFORM ... THRU or an exit call. When the MAT_CICS_WEB_SRV property is 1 or 2, reply
 * terminals also add a service output area to the shared xmlEnableFile buffer and pass the
 * copybook to the XSE stub; whether the message has any data is decided by walking its XSD
 * content. The fields componentList, navCopyOutput, props, xmlEnableFile, xsestub and
 * sourceCodeBuilder are used without null checks, so they must be assigned before these builders
 * run.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;
import com.ibm.etools.eflow.seqflow.impl.ThrowImpl;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.VNIterationFC;
import com.ibm.etools.seqflow.reader.VNOutTerminal;
import com.ibm.etools.seqflow.reader.VectorElement;
import com.ibm.etools.seqflow.reader.VectorReference;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.msgs.MsgsPlugin;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;

import java.io.ByteArrayInputStream;
import java.util.Properties;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	/**
	 * Creates message attributes and maps a message name to its copybook name; buildOutTerminal
	 * reads both the false and the true variants.
	 */
	private CobolFlowComponentList componentList;
	
	/**
	 * Holds distinct COPY lines; an identical line produced by a later terminal is not added
	 * again.
	 */
	private Vector<String> navCopyOutput;
	
	/**
	 * Generation properties; only MAT_CICS_WEB_SRV and MAT_CWS_FULL_HDRS are read here.
	 */
	private Properties props; 
	
	/**
	 * Index into COBOL_LEVEL that sets the indentation of generated statements; it starts at 1.
	 */
	private int levelIndex = 1;
	
	/**
	 * Keeps the text of the most recent error reported by these builders.
	 */
	private String errorMsg = "";
	
	/**
	 * Accumulates the web-service output area; in mode 2 its text is searched to decide whether
	 * the header block has already been written.
	 */
	private StringBuffer xmlEnableFile; 
	
	/**
	 * Counts only terminals that passed both the node check and the message check.
	 */
	private int outTerminalCount = 0;
	
	/**
	 * Receives the copybook of each reply message in web-service mode; it stays null until
	 * assigned elsewhere.
	 */
	private XSEStub xsestub = null;
	
	/**
	 * Holds the id of the last reply processed in web-service mode, without its msg_ prefix.
	 */
	private String outputStructureId = "";
	
	/**
	 * Starts a new line with MACGEN*, so any text appended after it lands on a comment line.
	 */
	public static final String COMMENT = CRLF + "MACGEN* ";
	
	/**
	 * Entry 0 has one space after MACGEN, entry 1 has five, and each later entry adds two more, up
	 * to index 11.
	 */
	public static final String[] COBOL_LEVEL = { "MACGEN ",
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
											 "MACGEN                         " };
	
	/**
	 * Supplies the directory that is joined with the copybook name to form the path given to
	 * createAttr.
	 */
	private SourceCodeBuilder sourceCodeBuilder;

	/**
	 * Builds the comment header, COPY registration and template expansion for one out-terminal. It
	 * throws a logged CiaCobolGenerationException when the node, the message or the resolved
	 * copybook name is missing, or when template expansion fails.
	 */
	protected StringBuffer buildOutTerminal(VNOutTerminal vnOutTerminal) throws CiaCobolGenerationException {
		String thisMethod = "buildOutTerminal(VNOutTerminal)"; 
		
		StringBuffer result = new StringBuffer(250);	
		
		EObjectImpl node = vnOutTerminal.getNode();
		
		if(node == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310" , new Object[] {"Node", "Reply", vnOutTerminal.getId(), thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 
		}
		
		String nodeType = "Reply";
		
		// Any ThrowImpl node is labelled Fault; every other node is labelled Reply, and only Reply
		// can enter web-service handling.
		if(node instanceof ThrowImpl) {
			nodeType = "Fault";
		}		
		
		String id = vnOutTerminal.getId();
		result.append(COMMENT).append(nodeType).append(": ").append(id);		
		
		Message message = vnOutTerminal.getOutTerminalMessage();
		
		if(message == null) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7310" , new Object[] {"Message", nodeType, id, thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 			
		}	
		
		// The count rises only after the message check passes, so failed terminals are never
		// counted.
		outTerminalCount++;
		String messageName = getMessageName(message);
		String absPath = sourceCodeBuilder.getDirPath() + System.getProperty("file.separator") + getCopyBookName(message, true);
		// The attribute must be registered before the copybook lookups below, because those
		// lookups search by messageName.
		componentList.createAttr("Message", messageName , absPath, (MessageImpl) message, 0);
		
		String copyOutName = componentList.getCopyBookNameForMessage(messageName, false);
		// The false variant names the copybook in the COPY statement; the true variant is only
		// shown in the comment line.
		if(copyOutName == null || copyOutName.equals("")) {
			errorMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7316", new Object[] {nodeType, id,  thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 
		}
		
		String copybook = componentList.getCopyBookNameForMessage(messageName, true);
		result.append(COMMENT).append("Copybook Name: ").append(copybook);
		
		String msgCobolStructureName = getCobolStructureName(message);
		result.append(COMMENT).append("Message Data Structure: ").append(msgCobolStructureName).append(CRLF);
		
		// Build COPY statement
		String copyline = COBOL_LEVEL[levelIndex] + "COPY " + copyOutName + "." + CRLF;
		// The COPY line uses the current levelIndex, so the same copybook at a different level
		// counts as a separate entry.
		if(!navCopyOutput.contains(copyline)) {
			navCopyOutput.addElement(copyline);
		}
		
		// Eight spaces stay the program id unless web-service mode 1 finds an outbound converter.
		String xmlGenProgram = "        ";
				
		Object xmlReqResp = props.getProperty("MAT_CICS_WEB_SRV");		
		// Only the exact strings "1" and "2" turn on XML handling; any other value, or a missing
		// property, skips it.
		if (xmlReqResp != null && (xmlReqResp.toString().equals("1") || xmlReqResp.toString().equals("2")) ) {
			if("Reply".equals(nodeType)) {
				xmlGenProgram = buildOutTerminalXML(id, message, messageName, copybook, copyline, xmlGenProgram, xmlReqResp);
			}
		}
		
		// Use the template to generate the command
		Properties proplist = new Properties();
		proplist.put("MAT_OUTPUTCOPY", copyOutName);	
		
		proplist.put("MAT_XML_PROGRAMID", xmlGenProgram);			
		proplist.put("MAT_OUTPUT01", msgCobolStructureName);	
		
		try {
		
			// The template receives only MAT_OUTPUTCOPY, MAT_XML_PROGRAMID and MAT_OUTPUT01.
			Template cmd_tmp = new Template(new ByteArrayInputStream(getRuntimeProvider().getRuntimeGenerationTemplate("DFHMAN07")));
				
			result.append(cmd_tmp.expand(proplist));
		} catch (CiaCobolGenerationException ccge){
			throw ccge;
		} catch (Exception e) {
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COMMON_7004", new Object[] {nodeType + " " + id, e.getMessage(), thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status); 
		}
		
		return result;
	}
	
	/**
	 * Appends this reply's part of the service output area to xmlEnableFile and returns the XML
	 * program id, which is the given default unless mode 1 finds a converter.
	 */
	private String buildOutTerminalXML(String id, Message message,
			String messageName, String copybook, String copyline,
			String xmlGenProgram, Object xmlReqResp) {
		
		outputStructureId = id;
		// For example, the id msg_Order becomes Order; ids without the prefix are kept as they
		// are.
		if(outputStructureId.startsWith("msg_")) {
			outputStructureId = outputStructureId.substring(4);  //Remove the 'msg_'
		}
		
		xsestub.addCopybook(copybook); 
		
		Object fullHeaders = props.getProperty("MAT_CWS_FULL_HDRS");
		String headerCopybook = "DFHMAHV"; //Full headers when requested
		// Only the exact value Y selects DFHMAHV; a missing or different value selects DFHMAHRV.
		if(!"Y".equals(fullHeaders)) {
			headerCopybook = "DFHMAHRV";
		}
		
		//Determine if a Message type has any data defined or not
		boolean emptyMessage = isMessageEmpty(message, messageName);
				
		// Mode 1 writes a fresh 01 SERVICE-OUTPUT-AREA on every call and performs no duplicate
		// check.
		if(xmlReqResp.toString().equals("1")) {
			
			xmlEnableFile.append(COMMENT).append(" Web service output not including runtime headers").append(COMMENT);
			
			xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append("01 SERVICE-OUTPUT-AREA.");
			xmlEnableFile.append(COMMENT).append(COMMENT);
			
		} else {

			// In mode 2 the header copybook and the 02 group are written only while the buffer
			// does not yet contain the 02 group text.
			if(xmlEnableFile.indexOf("02  NAVIGATOR-OUTPUT-AREA") == -1) {
				
				if(xmlReqResp.toString().equals("2")) {
					xmlEnableFile.append(COMMENT).append(" Web service output area including required runtime headers").append(COMMENT);
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[0]).append("01 SERVICE-OUTPUT-AREA.");
					xmlEnableFile.append(COMMENT).append(COMMENT);
					xmlEnableFile.append("   Headers in ").append(headerCopybook).append(" are added for runtime.");
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append("COPY ").append(headerCopybook).append(".").append(COMMENT);
				}
				if(!emptyMessage) {
					xmlEnableFile.append(CRLF).append(COBOL_LEVEL[1]).append("02  NAVIGATOR-OUTPUT-AREA.");
				}
			}
		}
		
		// Empty messages add no COPY line, which keeps the output area free of structures that
		// have no fields.
		if(!emptyMessage) {
			xmlEnableFile.append(CRLF).append(copyline);
		}
		
		String outMsgXMLparser = getCICSAdapterProperty(message, "OutboundConverter");
		
		// A converter is looked up only in mode 1; when none is set, an INFO status is recorded
		// and the default program id is kept.
		if(xmlReqResp.toString().equals("1")) {
			if(outMsgXMLparser == null || outMsgXMLparser.equals("")) {
				String warningMsg = CiaCommonPlugin.getString("CIA_COBOL_GEN_7315", new Object[] {CiaCommonPlugin.getResourceString("OUTBOUND_XML_CONVERTER_PROGRAM"), messageName });
				Status status = new Status(IStatus.INFO, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 1, warningMsg, null);
				addGenerationWarning(status);
				//For warning take default value
			} else {
				xmlGenProgram = MRPluginUtil.convertToCobolFileName(outMsgXMLparser);
			}
		}
		
		
		return xmlGenProgram;
	}
	
	/**
	 * A message counts as empty when it has no parts, or when it has exactly one part whose
	 * element has a complex type with no simple-typed leaf. Several parts, a simple type or a
	 * missing declaration all give false, and so does any exception, because it is caught before
	 * emptyMsg is set.
	 */
	private boolean isMessageEmpty(final Message message, final String messageName) {
		boolean emptyMsg = false;
		try {
			EList eParts = message.getEParts();
			if(eParts.isEmpty()) {
				emptyMsg = true;
			} else {
				
				if(eParts.size() == 1) {
					Part part = (Part) eParts.get(0);
					XSDElementDeclaration elemDeclar = part.getElementDeclaration();
					if(elemDeclar != null) {
						XSDTypeDefinition elemDeclType = elemDeclar.getTypeDefinition();
						if(elemDeclType != null) {			
							if(elemDeclType instanceof XSDComplexTypeDefinition) {
								EList complexTypeContents = elemDeclType.eContents();
								boolean childFound = processList(complexTypeContents);
								if(childFound) {
									emptyMsg = false;
								}
								else
								{
									emptyMsg = true;
								}
							}
						}
					}
				}
			}
		} catch(Exception e) {
			/*Do nothing*/
		}
		return emptyMsg;
	}

	/**
	 * Searches the list depth-first and returns true as soon as it reaches an element whose type
	 * is simple; model groups, group definitions and complex types are searched recursively. It
	 * returns false when no such leaf exists, including for an empty list.
	 */
	private boolean processList(final EList flist) throws Exception {
		
		boolean childFound = false;
		for (int fld = 0; fld < flist.size(); fld++) {

			Object obj = flist.get(fld);
			XSDParticleContent content = null;
			XSDElementDeclaration element = null;
			XSDTypeDefinition type = null;

			if (obj instanceof XSDParticle) {
				XSDParticle particle = (XSDParticle) obj;
				content = particle.getContent();
				if (content instanceof XSDModelGroup) {
					childFound = processList(((XSDModelGroup) content).getContents());
					if(childFound) {
						return childFound; //Non-empty message structure second and subsequent levels
					}
				} else if (content instanceof XSDModelGroupDefinition) {
					XSDModelGroup groupDef = ((XSDModelGroupDefinition) content).getModelGroup();
					if (groupDef == null) {
						// A group definition that holds no model group of its own is a reference,
						// so the model group is read from the resolved definition.
						XSDModelGroupDefinition modelGroupDef = ((XSDModelGroupDefinition) content).getResolvedModelGroupDefinition();
						groupDef = modelGroupDef.getModelGroup();
					}
					childFound = processList(groupDef.getContents());
					if(childFound) {
						return childFound; //Non-empty message structure second and subsequent levels
					}
				} else {					
					// Any particle content that is neither a model group nor a group definition is
					// treated as an element declaration.
					element = (XSDElementDeclaration) content;
					if (element.isElementDeclarationReference()) {
						element = element.getResolvedElementDeclaration();
					}
					type = element.getTypeDefinition();
					// If the type is still null, the declaration is resolved once more before the
					// type is tested.
					if (type == null) {
						element = element.getResolvedElementDeclaration();
						type = element.getTypeDefinition();
					}
					if(type instanceof XSDSimpleTypeDefinition) {
						childFound = true;
						return childFound; //Non-empty message structure second and subsequent levels
					}
												
					if (type instanceof XSDComplexTypeDefinition) {
						childFound = processList(type.eContents());
						if(childFound) {
							return childFound;
						}
					}
				}
			}
		}

		return childFound;
	}

	/**
	 * Turns a vector reference into COBOL that runs the referenced paragraph range. Anything that
	 * is not a reference is logged and rejected with CiaCobolGenerationException.
	 */
	protected StringBuffer buildRef(VectorElement ve) throws CiaCobolGenerationException {
		String thisMethod = "buildRef(VectorElement";
		StringBuffer result = new StringBuffer(50);
		
		// Generate a PERFORM of the referenced paragraph, or an exit when there is no target
		if(ve.isReference()){	
			VectorReference vectorRef = (VectorReference)ve;
			int vectorRow = vectorRef.getVectorRowRef();
			
			// Row -1 together with no referenced element means there is no target, so the
			// generated code leaves through 9000-NAVIGATOR-EXIT.
			if(vectorRow == -1 && vectorRef.getRefElement() == null) {
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("MOVE 'EXIT' TO NSC-RESULT-NAME");
				result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("PERFORM 9000-NAVIGATOR-EXIT.");
				return result;
			}
			
			VectorElement refVE = vectorRef.getRefElement();
			// A target with node type 7 and iteration type 0, reached inside an iteration loop, is
			// expanded inline with one buildIteration call per branch index instead of a PERFORM.
			if(null != refVE && refVE.getNodeType() ==7) {				
				int looptype = ((VNIterationFC)refVE).getIterationType();
				if(looptype == 0) { 
					if(isInsideIterationLoop()) {
						VectorReference[] branches = ((VNIterationFC)refVE).getBranch().getBranches();
						for(int i = 0; i < branches.length; i++) {						
							result.append(buildIteration( null, refVE, i));
						}
					return result;
					}
				}
			}
			
			String signature = buildSignature(ve, vectorRow);
			
			// The paragraph name is the text before the first period, for example "  A100-STEP."
			// gives A100-STEP.
			String paragraphName = signature.substring(0, signature.indexOf('.')).trim();
			
			String signatureEnd = buildSignatureEnd(vectorRow);	
			
			// The exit name keeps its period, for example "A100-EXIT." stays "A100-EXIT.", so the
			// PERFORM statement ends with that period.
			String paragraphNameExit = signatureEnd.substring(0, signatureEnd.indexOf('.')+1).trim();
			
			result.append(CRLF).append(COBOL_LEVEL[levelIndex]).append("PERFORM ").append(paragraphName).append(" THRU ").append(paragraphNameExit);
		}
		else {			
			errorMsg = CiaCommonPlugin.getString("CIA_TRACE_COBOL_GEN_7307" , new Object[] {"VectorReference", thisMethod});
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMsg, null);
			MsgsPlugin.getDefault().getLog().log(status);
			throw new CiaCobolGenerationException(status);
		}
		return result;
	}
}
