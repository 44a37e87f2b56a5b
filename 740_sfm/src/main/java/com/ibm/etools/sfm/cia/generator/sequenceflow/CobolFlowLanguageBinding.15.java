/*
 * Drives generation of XML enablement converter programs for a COBOL sequence flow and derives the
 * COBOL copybook and structure names for its messages. XSEGen reads configuration from props,
 * scans the flow's Receive and Reply terminals for converter names, and builds program names, file
 * names, URIs and a workspace import directory. It then loads all of these into xsestub, calls
 * generate, has the Bridge emit JCL when needed, and records the JCL names as component
 * attributes. The naming helpers share one rule: prefer a CICS adapter "CobolName" property,
 * otherwise a map or element name, then drop a "msg_" prefix, apply DBCS mapping and convert to a
 * COBOL name.
 */
package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.eflow.model.eflow.emf.MOF;
import com.ibm.etools.eflow.seqflow.SeqTerminal;
import com.ibm.etools.eflow.seqflow.impl.ReceiveImpl;
import com.ibm.etools.eflow.seqflow.impl.ReplyImpl;
import com.ibm.etools.mft.esql.mapping.literals.DbcsLiteralsMapping;
import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.sfm.Ras;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.MRPluginUtil;
import com.ibm.etools.sfm.generator.AbstractNeoRuntimeProvider;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.generator.NodeSet;
import com.ibm.etools.sfm.generator.SequenceReader;
import com.ibm.etools.sfm.runtime.cia.CiaCobolGenerationException;
import com.ibm.etools.sfm.runtime.cia.CiaCommonPlugin;
import com.ibm.etools.sfm.runtime.cia.SourceCodeBuilder;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.xmlent.batch.processing.BatchUtil;
import com.ibm.etools.xmlent.cobol.xform.preferences.CobolGenPreferencesPlugin;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.wst.wsdl.internal.impl.MessageImpl;
import org.eclipse.xsd.XSDElementDeclaration;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {
	private CobolFlowComponentList componentList;
	private Properties props;
	private IProject project = null;
	private Node nodeset = null;
	private AbstractNeoRuntimeProvider runtimeProvider;
	/**
	 * Used as the message of the error status when XSEGen wraps an unexpected exception.
	 */
	private String errorMsg = "";
	private StringBuffer xmlEnableFile;
	/**
	 * When more than one, a web service generation adds a warning but still goes on.
	 */
	private int outTerminalCount = 0;
	/**
	 * Dereferenced unchecked throughout XSEGen once the early returns are passed; a null here ends
	 * up as a CiaCobolGenerationException from the generic catch.
	 */
	private XSEStub xsestub = null;
	/**
	 * Collects the names of generated JCL files; XSEGen adds one name per run that produces JCL
	 * and then turns every entry into a component attribute.
	 */
	private Vector xseGenerateFiles = new Vector();
	private SubProgressMonitor subMonitor = null;
	private SourceCodeBuilder sourceCodeBuilder;
	/**
	 * Does nothing unless xmlEnableFile holds text and the MAT_CICS_WEB_SRV property is "1"
	 * (harness/batch converters) or "2" (CICS web service). Any other value prints a message and
	 * returns, so nothing is generated.
	 */
	private void XSEGen(Bridge bridge) throws CiaCobolGenerationException
	{		
		SequenceReader seqUtil = null;
		try
		{
		// Initialize the input parameters passed to xse
		String generationType = null;
		String outputFolderURI = null;
		String eisProjectName = "SFMXSEtemp";
		String inputCopyBookFileName = "xmlenabl.cpy";
		String businessProgramName = "DFHMADPL";
		
		String inputStructure = "SERVICE-INPUT-AREA";
		String[] serviceInputFields = new String[]{ "DFHMAH-STRUCID",		
				"DFHMAH-VERSION",		
				"DFHMAH-STRUCLENGTH",		
				"DFHMAH-FORMAT",		
				"DFHMAH-UOWCONTROL",		
				"DFHMAH-PROCESSTYPE",		
				"DFHMAH-PROCESSNAME",		
				"DFHMAH-REQUESTNAME",		
				"DFHMAH-DATALENGTH",				
				"DFHMAH-REPLYTOQ",		
				"DFHMAH-REPLYTOQMGR",		
				"DFHMAH-CORRELID",		
				"DFHMAH-LINKTYPE",		
				"DFHMAH-STATETOKEN"
		}; 
		String[] serviceOutputFields = new String[]{ "DFHMAH-FORMAT",	
				"DFHMAH-RETURNCODE",	
				"DFHMAH-COMPCODE",	
				"DFHMAH-MODE",	
				"DFHMAH-SUSPSTATUS",	
				"DFHMAH-ABENDCODE",	
				"DFHMAH-FAILED-PROCNAME",	
				"DFHMAH-FAILED-PROCTYPE",	
				"DFHMAH-FAILED-TRANID",	
				"DFHMAH-MSGID",	
				"DFHMAH-FAILED-PROGRAM",	
				"DFHMAH-FAILED-NODE",	
				"DFHMAH-MORE-DATA-IND",	
				"DFHMAH-BRIDGE-RC",	
				"DFHMAH-STATETOKEN",
		};
		String outputStructure = "SERVICE-OUTPUT-AREA";
		
		String importDirectory = sourceCodeBuilder.getDirPath();
		String driverFileName = null;
		String inboundConverterFileName = null;
		String outboundConverterFileName = null;
		String inboundConverterProgramName = null;
		String outboundConverterProgramName = null;
		String converterDriverProgramName = null;
		// Every MAT_CWS_* value read here may be null or empty; defaults are filled in further
		// down, after the driver program name is known.
		Object xmlReqResp = props.getProperty("MAT_CICS_WEB_SRV");
		boolean fullHeaders = "Y".equals(props.getProperty("MAT_CWS_FULL_HDRS"));
		String endpointURI = (String) props.get("MAT_CWS_ENPT_URI");
		
		String localURI = (String) props.get("MAT_CWS_LOCALURI");
		String driverProgramName = (String) props.get("MAT_NAVPROGRAM");
		String wsdlFileName = (String) props.get("MAT_CWS_WSDL_FN");
		String wsbindFileName = (String) props.get("MAT_CWS_WSBIND_FN");
		String wsdlhfs = (String) props.get("MAT_CWS_WSDL_HFS");
		String wsdlVersion = (String) props.get("MAT_CWS_WSDL_VERSION");
		String soapVersion = (String) props.get("MAT_CWS_SOAP_VERSION");
			
			if (xmlEnableFile == null || xmlEnableFile.length() == 0 || xmlReqResp== null)
			{
				return;
			}
			
			if (xmlReqResp.toString().equals("2") || xmlReqResp.toString().equals("1")){
				generationType = xmlReqResp.toString();
			}
			else{
				System.out.println("XSEGen() entered witn invalid request id.");
				return;
			}
			// add the list of terminals, translated from the sequence flow
			seqUtil = new SequenceReader();
			seqUtil.getSeqflow(sourceCodeBuilder.getSeqFlow());
			List terminals = seqUtil.getTerminals();
			 
			
			sourceCodeBuilder.getSeqFlow().getFullPath().toString();
			IPath targetIPath = sourceCodeBuilder.getDirIPath();
			
			if (targetIPath != null)
			{
				targetIPath.removeFirstSegments(1).toString();
			}
			String[] segs = targetIPath.segments();			
			StringBuffer fileURI = new StringBuffer("file://");
			for (int ii = targetIPath.segmentCount()-1; ii > 0; ii--)
			{
				fileURI.append(segs[ii]).append(".");
			}
			outputFolderURI = fileURI.substring(0,fileURI.length() - 1 ).toLowerCase();

			// The dotted URI is mapped back to a relative path and placed under the temporary
			// "SFMXSEtemp" project in the workspace, replacing the builder's directory as the
			// import location.
			IPath targetedPath = BatchUtil.getPathFromNamespaceURI(outputFolderURI);
			importDirectory = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(eisProjectName).append(targetedPath).toString();		

			if (!generationType.equals("2")) // setup inputs for harness inbound generation 
			{
				if (subMonitor != null)
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_INBOUND_XML"));
				}
				
				// is a harness generation
				// ..get the CICS user detail from the input and output messages of the SF:
				
				Message inmsg = null;
				Message outmsg = null;
				String progName;
				// Receive terminals supply the inbound converter name and Reply terminals the
				// outbound one, both from CICS adapter properties; if several terminals of one
				// kind exist, the last one read wins.
				Iterator termIter = terminals.iterator();
				while(termIter.hasNext()){
					Object currentTerminal = termIter.next();
					if (currentTerminal instanceof ReceiveImpl) {  
						Message msg = ((SeqTerminal) currentTerminal).getMessage();
						progName = getCICSAdapterProperty(msg, "InboundConverter");
						inmsg = msg;
						if (!progName.trim().equals("")) {
							inboundConverterProgramName = progName.toUpperCase();
						}
					}else if (currentTerminal instanceof ReplyImpl) { 
						Message msg = ((SeqTerminal) currentTerminal).getMessage();
						progName = getCICSAdapterProperty(msg, "OutboundConverter");
						outmsg = msg;
						if (!progName.trim().equals("")) {
							outboundConverterProgramName = progName.toUpperCase();
						}						
					}			
				}
				
				// Harness generation needs both an input and an output message and a non-empty
				// converter name for each; otherwise the method returns without generating
				// anything.
				if(inmsg != null && inboundConverterProgramName != null && !inboundConverterProgramName.equals("")
				   && outmsg != null && outboundConverterProgramName != null && !outboundConverterProgramName.equals("")){
					// Names of 8 or more characters are cut to 8, so "ABCDEFGHIJ" becomes
					// "ABCDEFGH".
					if (inboundConverterProgramName.length() > 7){
						inboundConverterProgramName = inboundConverterProgramName.substring(0,8);
					}
					if (outboundConverterProgramName.length() > 7){
						outboundConverterProgramName = outboundConverterProgramName.substring(0,8);
					}
					// With no MAT_NAVPROGRAM property, the flow's file name is used without its
					// extension, so "Order.seqflow" gives "Order".
					if(driverProgramName== null || driverProgramName.equals("")){						
						driverProgramName = sourceCodeBuilder.getSeqFlow().getName();
						driverProgramName = sourceCodeBuilder.getSeqFlow().getFileExtension() == null && !driverProgramName.equals(".") ? driverProgramName : driverProgramName.substring(0, driverProgramName.lastIndexOf("."));
					}					
					// Limited to 7 characters so the appended "D" keeps the driver name within 8;
					// "ORDERFLOW" gives "ORDERFL", driver "ORDERFLD" and file "ORDERFLD.cbl".
					String programNamePrefix = driverProgramName.trim().toUpperCase();
					if (programNamePrefix.length() > 7){
						programNamePrefix = programNamePrefix.substring(0,7);
					}
					converterDriverProgramName = programNamePrefix+"D";
					driverFileName = programNamePrefix+"D.cbl";
					inboundConverterFileName = inboundConverterProgramName+".cbl";
					outboundConverterFileName = outboundConverterProgramName+".cbl";
				}
				else{
					return;
				}
				
				
			}
			else{  // is a web service generation setup inputs for XmlEnable core
				if (subMonitor != null)
				{
					subMonitor.setTaskName(CiaCommonPlugin.getString("RUNGEN_INBOUND_WEB_SERVICE"));
				}
				
				// Only this path checks the count of output terminals; the warning is added as a
				// status and generation carries on.
				if (outTerminalCount > 1) {
					// Issue a warning here, which could be visible in error log, but doesn't stop the process
					String warningMsg = CiaCommonPlugin.getString("CIA_XSD_GEN_MULTIOUTPUT");
					Status status = new Status(IStatus.WARNING, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.WARNING, warningMsg, null);
					addGenerationWarning(status);

				}		  
				// hard coded names
				inboundConverterFileName = "XMLENABI.CBL";
				outboundConverterFileName ="XMLENABO.CBL";
				driverFileName ="XMLENABD.CBL";		
				inboundConverterProgramName = "CONVIN";
				outboundConverterProgramName ="CONVOUT";			

				// converter program prefix from the preferences, CV by default
				String converterPrefix = CobolGenPreferencesPlugin.getDefault().getPreferenceStore().getString("com.ibm.etools.xmlent.GEN_PROG_NAME");
				if(converterPrefix == null  || converterPrefix.length() == 0){
					converterPrefix = "CV";
				}
				
				// Prefix plus file stem, uppercased and cut to 7 characters, so "CV" and "order"
				// give "CVORDER".
				String temp = converterPrefix + MOF.getFileStem(sourceCodeBuilder.getSeqFlow().getName());
				temp = temp.toUpperCase();					
				if (temp.length() > 7){
					temp = temp.substring(0,7);
				}
				
				// When the name has DBCS characters, it is rebuilt from the DBCS flow name mapping
				// and is not uppercased or truncated again.
				if (DBCSUtil.containDBCSChar(temp) && DBCSUtil.isDbcsSettings()) {			
					temp = converterPrefix + MOF.getFileStem(DbcsLiteralsMapping.getInstance().addFlownameMapping(sourceCodeBuilder.getSeqFlow().getName()));
				}
				//  temp may contain illegal characters such as - 
				temp = temp.replaceAll("[^A-Za-z0-9]", "");
				
				xsestub.setConcatenatedFilename(temp+"D.CBL");
				xsestub.setConcatenatedProgramName(temp+"D");
				converterDriverProgramName = temp;

				xsestub.setUseFullHeaders(fullHeaders);
				// use interpretive mode unless full headers are used or the host codepage is 420 or 424, otherwise use compiled mode:
				String hostcp = getHostCodepage().split(" ")[0];
				boolean interpretiveSupportsCP = !(hostcp.equals("420") || hostcp.equals("424"));
		
				// Interpretive conversion is chosen only without full headers and with a code page
				// other than 420 or 424; in every other case compiled conversion is set.
				if(!fullHeaders & interpretiveSupportsCP){
					xsestub.setOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE", "interpretive");
				}
				else{
					xsestub.setOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE", "compiled");
				}
				
				
				xsestub.setOtherEntry("ServiceSpecification.WSBindSpec.pgmint", new Integer(1));
				// Full headers make the container id "DFHMAC-ALLPARMS"; otherwise "DFHWS-DATA" is
				// used.
				xsestub.setOtherEntry("ServiceSpecification.WSBindSpec.contid", (fullHeaders) ? "DFHMAC-ALLPARMS" : "DFHWS-DATA");
					
			}
			
			if(wsdlFileName == null || wsdlFileName.equals("")){
				wsdlFileName = driverProgramName;
			}
			if(wsbindFileName == null  || wsbindFileName.equals("")){
				wsbindFileName = driverProgramName+".wsbind";
			}

			if (targetIPath != null){
				targetIPath.toString();
			}

			if(endpointURI == null || endpointURI.equals("")){
				endpointURI =  "http://servicehost:8080/"+ driverProgramName;
			}

			if(localURI == null || localURI.equals("")){
				localURI = "/"+driverProgramName;
			}
			
			if(wsdlhfs == null || wsdlhfs.equals("")){
				wsdlhfs =  "/tmp/"+ driverProgramName+".wsdl";
			}
			
			
			xsestub.setOutputFolderURI(outputFolderURI);			
			xsestub.setCopybookImage(xmlEnableFile);
			// Request id "2" turns on WSDL generation and the CICS web services driver type; "1"
			// gives a batch driver without WSDL.
			xsestub.setGenerateWSDL((generationType.equals("2")) ? true : false);
			xsestub.setDriverType( (generationType.equals("2")) ? "WEB_SERVICES_CICS" : "BATCH");			
			xsestub.setInputStructure(inputStructure);
			xsestub.setOutputStructure(outputStructure);
			xsestub.setInputCopyBookFileName(inputCopyBookFileName);
			xsestub.setEISProjectName(eisProjectName);
			xsestub.setImportDirectory(importDirectory);
			xsestub.setBusinessProgramName(businessProgramName);					
			xsestub.setDriverProgramName(converterDriverProgramName);
			xsestub.setDriverFileName(driverFileName);
			xsestub.setInboundConverterFileName(inboundConverterFileName);
			xsestub.setInboundConverterProgramName(inboundConverterProgramName);
			xsestub.setOutboundConverterFileName(outboundConverterFileName);
			xsestub.setOutboundConverterProgramName(outboundConverterProgramName);
			xsestub.setWsbindFileName(wsbindFileName);
			xsestub.setWsdlFileName(wsdlFileName);
			xsestub.setEndPointURI(endpointURI);
			xsestub.setLocalURI(localURI);
			xsestub.setWsdlHFSpath(wsdlhfs);
			xsestub.setWsdlVersion(wsdlVersion);
			xsestub.setSoapVersion(soapVersion);
			// The interpretive flag is read back from the conversion type entry set earlier, so
			// that entry must be set before this call.
			xsestub.setHostCodePage(getHostCodepage().split(" ")[0], xsestub.getOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE").equals("interpretive"));
			
			String wsdlNS = (String) props.get("MAT_CWS_WSDL_NS");
			String operationName = (String) props.get("MAT_CWS_OPERATION_NAME");
			String reqNS = (String) props.get("MAT_CWS_REQ_NS");
			String respNS = (String) props.get("MAT_CWS_RESP_NS");						
			
			xsestub.setWsdlNamespace(wsdlNS);
			xsestub.setOperationName(operationName);
			xsestub.setRequestNamespace(reqNS);
			xsestub.setResponseNamespace(respNS);
			
			if (Ras.debug) Ras.trace(769,"CobolFlowLanguageBinding","xseGen","xse invocation map ", xsestub.formatMapForDebugging());			

			// Call xse to perform generation of converters, driver and jcl
			xsestub.generate();
			
			// Collect the generated program names and have the bridge generate the JCL for them.
			String[] filelist=null;
			// A web service run has a single concatenated program; a harness run has the inbound
			// and the outbound converter programs.
			if(xmlReqResp.toString().equals("2")){
				filelist = new String[]{xsestub.getConcatenatedProgramName()};
			}else if(xmlReqResp.toString().equals("1")){
				filelist = new String[]{xsestub.getInboundConverterProgramName(), xsestub.getOutboundConverterProgramName()};
			}
			
			// For web service generation with interpretive conversion no JCL is generated.
			if ( !xmlReqResp.toString().equals("2") || !xsestub.getOtherEntry("com.ibm.etools.xmlent.ui.GEN_CONVERSION_TYPE").equals("interpretive"))
			{
				bridge.generateXseJCL(filelist,project);	
				xseGenerateFiles.add(filelist[0] + ".jcl");		
			}
		}
		catch (CiaCobolGenerationException ccge) {
			throw ccge;
		}
		catch (Exception e){
			Ras.writeTrace(Level.FINEST.intValue(), e.getMessage(), e);
			Status status = new Status(IStatus.ERROR, CiaCommonPlugin.getDefault().getBundle().getSymbolicName(), IStatus.OK, errorMsg, null);
			Ras.writeMsg(IStatus.ERROR,e.getMessage(),e);
			throw new CiaCobolGenerationException(status);	
		}
		finally{
			if (seqUtil != null)
				seqUtil.unload();
		}
		
		// Update the Attributes of this component with those coming back from XSE:
		for (int idx =0; idx <xseGenerateFiles.size() ;idx++ ){
		componentList.createAttr("XseGen", "XSEGen"+Integer.toString(idx), (String) xseGenerateFiles.get(idx), null, 1);
		}
	}
	public CobolFlowComponentList getComponentList() {
		return componentList;
	}
	protected Node getRootNode() {
		return nodeset;
	}
	 /**
	  * Returns null unless the root node is a NodeSet; otherwise returns the first child whose
	  * local name is the given name plus "_", the runtime provider's short name and "Binding", or
	  * null if none match.
	  */
	 protected Node getChildNodeByName(String childNodeName) {
	 	if (childNodeName != null && nodeset instanceof NodeSet) {
	    	Node childNode = null;
	 	    List childNodes = ((NodeSet)nodeset).getChildNodes();
	 	    ListIterator it = childNodes.listIterator();
			while (it.hasNext()) {
				Node node = (Node)it.next();
				String localName = node.getLocalName();
				if (localName.equals(childNodeName + "_" + runtimeProvider.getShortName() + "Binding"))
				{
					childNode = node;
					break;
				}
			}
	
	 	    return childNode;
	 	}
	
	 	return null;
	 }
	/**
	 * A null message gives ""; a CICS adapter "CobolName" property takes priority over the
	 * message's own name before the shared string conversion is applied.
	 */
	public String getCopyBookName(Message message, boolean extension) 
	{
		if (message == null)
		{
			return "";
		}
		String name = getCICSAdapterProperty(message,"CobolName");
		if (name == null || name.equals("")) {
			name = getMessageName(message);
		}
		return getCopyBookName(name,extension);
	}
	
	/**
	 * For a Message, a map name is preferred over its element declaration's name; for an element
	 * declaration, a map name is preferred over its declared name; any other object gives "".
	 */
	private String getMessageName(Object message)  
	{
		String name = "";
		if ( message instanceof Message) {
			name = getMapNameFromMessage((Message)message);
			if (name == null || name.equals("")) {
				name = getElemDeclarNameFromMessage((Message)message);
			}
		}
		else if ( message instanceof XSDElementDeclaration) {
			name = getMapName((XSDElementDeclaration)message);
			if (name == null || name.equals("")) {
				name = ((XSDElementDeclaration)message).getName();
			}

		}
		return name;
	}
	
	/**
	 * Same order of precedence as the Message overload, applied to an element declaration.
	 */
	private String getCopyBookName(XSDElementDeclaration elemDeclar, boolean extension) 
	{
		if (elemDeclar == null)
		{
			return "";
		}
		String name = getCICSAdapterProperty(elemDeclar, "CobolName");
		if (name == null || name.equals("")) {
			name = getMessageName(elemDeclar);
		}
		return getCopyBookName(name,extension);
	}
	
	/**
	 * Drops a leading "msg_", so "msg_ORDER" becomes "ORDER", and maps DBCS names; the flag then
	 * selects copybook-name conversion (true) or file-name conversion (false).
	 */
	private String getCopyBookName(String messageName, boolean extension) 
	{
		String copyName = "";
		if (messageName.startsWith("msg_")) {
			copyName = messageName.substring(4);
		}
		else {
			copyName = new String(messageName);
		}
		if (DBCSUtil.containDBCSChar(copyName) && DBCSUtil.isDbcsSettings()) {
			copyName = DbcsLiteralsMapping.createTermMapping(copyName,"CobolFlowLanguageBinding.getCopyBookName()");
		}
		if (extension) {
			copyName = MRPluginUtil.convertToCobolCpyName(copyName);
		}
		else {
			copyName = MRPluginUtil.convertToCobolFileName(copyName);
		}
		return copyName;
	}
	/**
	 * Only the first part that has an element declaration is used; a null message, a message of
	 * another implementation class or one with no such part gives "".
	 */
	public String getCobolStructureName(Message msg) throws CiaCobolGenerationException
	{
		String cobolStructureName = "";
		if (msg != null) {
			if (msg instanceof MessageImpl) {
				MessageImpl message = (MessageImpl)msg;
				EList eParts = message.getEParts();
				Iterator it = eParts.iterator();
			
				while ( it.hasNext() )
				{
					Part part = (Part)it.next();
			
					XSDElementDeclaration elemDeclar = part.getElementDeclaration();
					if ( elemDeclar == null ) 
					{
						continue;
					}
					String label = elemDeclar.getName();
					// Same prefix rule as the copybook names: "msg_Order" is reduced to "Order"
					// before DBCS mapping and COBOL name conversion.
					if (label.startsWith("msg_"))
					{
						label = label.substring(4);
					}
					if (DBCSUtil.containDBCSChar(label) && DBCSUtil.isDbcsSettings()) {
						label = DbcsLiteralsMapping.getInstance().addTermMessageMapping(label);
					}

					cobolStructureName = MRPluginUtil.convertToCobolName(label);
					break;
				}
			}
		}
		return cobolStructureName;
	}
}
