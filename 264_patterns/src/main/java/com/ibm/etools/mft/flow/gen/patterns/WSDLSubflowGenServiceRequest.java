/*
 * Generates a subflow that wraps an incoming message in a SOAP envelope, sends it through a web
 * service request node, and extracts the reply. The request node's failure and error terminals are
 * routed to their own sinks. Label nodes are then added for each operation the user selected. The
 * constructor reads names and prefixes from the drop selection data, and createFlowContent builds
 * and wires the nodes. In this class only getResource assigns the inherited file field, so
 * getGeneratedSubflow reports that file only after getResource has run.
 */
package com.ibm.etools.mft.flow.gen.patterns;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMSink;
import com.ibm.etools.eflow.FCMSource;
import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.gef.emf.utility.ConstantString;
import com.ibm.etools.mft.flow.dnd.wsdl.WsdlDragAndDropOntoMessageFlowPlugin;
import com.ibm.etools.mft.flow.dnd.wsdl.wizards.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.wsdl.BindingOperation;

import java.util.Collection;

import javax.wsdl.extensions.soap.SOAPAddress;

import org.eclipse.core.resources.IFile;

public class WSDLSubflowGenServiceRequest extends WSDLFlowGenBase 
{
	private IFile srcMsgFlowFile;
	WSDLDropOnFlowCanvasUserData fSelectionData;
	boolean genTerminalForEachOperationFault = false;


	public WSDLSubflowGenServiceRequest(IFile srcMsgFlowFile, WSDLDropOnFlowCanvasUserData selectionData)
	{
		// The flow name is the first file to generate, minus folders and extension: for example,
		// /P/flows/Invoke.msgflow gives "Invoke". An empty files array fails here.
		super(selectionData.getFilesToGenerate()[0].getFullPath().removeFileExtension().lastSegment(), null);
		this.srcMsgFlowFile = srcMsgFlowFile;
		fSelectionData = selectionData;
		labelPrefix = fSelectionData.getLabelPrefix();
		nodeNamePrefix = fSelectionData.getNodeNamePrefix();		
	}

	/**
	 * These initializers run before the constructor body, so the values assigned in the
	 * constructor are kept.
	 */
	private String labelPrefix = null;
	private String nodeNamePrefix = null;
	
	protected void createFlowContent()
	{
		setUsingDefaults();
		setUDPSupport();
		
		// Each node is placed one step to the right of the node before it, which keeps the chain
		// left to right in connection order.
		FCMSource source = addSource("in", FlowGenNodeLocationUtil.getInstance().getStartLocation(), defRotation);
		
		FCMBlock wrapRequest = addNestedFlow("ComIbmSOAPEnvelope", "ComIbmSOAPEnvelope.msgnode", FlowGenNodeLocationUtil.getInstance().getNextXLocationFrom(source.getLocation()), defRotation);
		ConstantString cs_wrapRequest = MOF.utilityFactory.createConstantString();
		cs_wrapRequest.setString(nodeNamePrefix+"Envelope_Message");
		wrapRequest.setTranslation(cs_wrapRequest); 
		// set description on the node
		ConstantString csdesc = MOF.utilityFactory.createConstantString();
		csdesc.setString(WsdlDragAndDropOntoMessageFlowPlugin.getMSGString("Short_Description_Envelope_Message_For_Invoke_Operation"));
		wrapRequest.setShortDescription(csdesc);
		csdesc = MOF.utilityFactory.createConstantString();
		csdesc.setString(WsdlDragAndDropOntoMessageFlowPlugin.getMSGString("Long_Description_Envelope_Message_For_Invoke_Operation"));
		wrapRequest.setLongDescription(csdesc);
		setPropertiesOnSOAPEnvelope(wrapRequest, true, null, null);
		
		// extract webservice name
		String webserviceName = fSelectionData.getWSDLFile().getFullPath().removeFileExtension().lastSegment();
		
		// The name joins the prefix with the WSDL file name minus its extension: prefix "" and
		// Stock.wsdl give "Stock__Invoke".
		String invokeNodeName = nodeNamePrefix+webserviceName+"__Invoke";		
		FCMBlock makeRequest = addNestedFlow("ComIbmWSRequest", "ComIbmWSRequest.msgnode", FlowGenNodeLocationUtil.getInstance().getNextXLocationFrom(wrapRequest.getLocation()), defRotation);
		ConstantString cs_makeRequest = MOF.utilityFactory.createConstantString();
		cs_makeRequest.setString(invokeNodeName);  
		makeRequest.setTranslation(cs_makeRequest); 

		Collection services = FlowGenUtil.getInstance().getServiceDefinitions(fSelectionData.getBinding());
		SOAPAddress address = FlowGenUtil.getInstance().getSOAPAddressFromServiceBinding(services, fSelectionData.getBinding());
		// If no SOAP address is found for the binding, the node keeps its default URL.
		if (address != null)
		{
			String url = address.getLocationURI();
			makeRequest.eSet(MOF.getEAttribute(makeRequest, "URLSpecifier"), url); //$NON-NLS-1$
		}

		setMessageProperties(makeRequest, fSelectionData.getWSDLFile(), "Envelope");
		
		FCMBlock unwrapResponse = addNestedFlow("ComIbmSOAPExtract", "ComIbmSOAPExtract.msgnode", FlowGenNodeLocationUtil.getInstance().getNextXLocationFrom(makeRequest.getLocation()), defRotation);
		ConstantString cs_unwrapResponse = MOF.utilityFactory.createConstantString();
		cs_unwrapResponse.setString(nodeNamePrefix+"Extract_Message");
		unwrapResponse.setTranslation(cs_unwrapResponse); 
		// set description on the node
		csdesc = MOF.utilityFactory.createConstantString();
		csdesc.setString(WsdlDragAndDropOntoMessageFlowPlugin.getMSGString("Short_Description_DeEnvelope_Message_For_Invoke_Operation"));
		unwrapResponse.setShortDescription(csdesc);
		csdesc = MOF.utilityFactory.createConstantString();
		csdesc.setString(WsdlDragAndDropOntoMessageFlowPlugin.getMSGString("Long_Description_DeEnvelope_Message_For_Invoke_Operation"));
		unwrapResponse.setLongDescription(csdesc);
		
		// The extraction path names the binding and the operation: binding local part
		// "StockBinding" with operation "getQuote" gives
		// "$LocalEnvironment/SOAP/Envelope/OperResponse/StockBinding/getQuote".
		setPropertiesOnSOAPDeEnvelope(unwrapResponse, true, "$LocalEnvironment/SOAP/Envelope/OperResponse/"+fSelectionData.getBinding().getQName().getLocalPart()+"/"+fSelectionData.getSelectedOperationName(), true, labelPrefix);
		
		// The failure sink sits diagonally from the extract node, and the error sink sits below
		// it.
		FCMSink failureSink = addSink("failure", FlowGenNodeLocationUtil.getInstance().getNextXYLocationFrom(unwrapResponse.getLocation()), defRotation);
		FCMSink errorSink = addSink("error", FlowGenNodeLocationUtil.getInstance().getNextYLocationFrom(failureSink.getLocation()), defRotation);

		connect(source, wrapRequest, "in");
		connect(wrapRequest, "out", makeRequest, "in");
		connect(makeRequest, "out", unwrapResponse, "in");
		// Failure and error from the request node leave the subflow directly through their sinks,
		// bypassing the extract node.
		connect(makeRequest,"failure",failureSink);
		connect(makeRequest,"error",errorSink);
		
		//  And then a "Label" node for the response of each selected operation.
		BindingOperation[] opss = fSelectionData.getSelectedBindingOperations();
	    // Each selected operation gets its own response label plus a "Fault" label.
	    for (int i = 0; i < opss.length; i++) {
	    	createLabelNodeForOperationResponse(opss[i], labelPrefix, nodeNamePrefix);
		}
	}
	
	protected void createLabelNodeForOperationResponse(BindingOperation bindOp, String labelPrefix, String nodeNamePrefix) {
		// document style uses the first element name of the operation output, else a name is built from the operation name
		String nodeName=null;
		boolean isDocStyle = FlowGenUtil.getInstance().getStyle(fSelectionData.getBinding()).compareTo("document")==0; //$NON-NLS-1$
		if (isDocStyle) {
			 // For document style, the label is named after the first element of the operation
			 // output, such as "getQuoteResponse".
			 nodeName = getFirstElementNameForOperationOutput(bindOp.getOperation()).getLocalPart();
		} else {
			 // For any other style, the name is built from the operation name: "getQuote" becomes
			 // "getQuoteResponse".
			 nodeName = bindOp.getName()+"Response";
		}
		createLabelNodeForOperation(nodeName, labelPrefix, nodeNamePrefix);
		//  add a label for faults
		createLabelNodeForOperation("Fault", labelPrefix, nodeNamePrefix);
	}
	

	protected IFile getResource()
	{
		srcMsgFlowFile.getProject();
		// The subflow's parent folder is created before the file is returned, so the file can be
		// written under it.
		file = fSelectionData.getFilesToGenerate()[0];
		FlowGenUtil.getInstance().createSubflowParentFolder(file);
		return file;
	}

	public IFile getGeneratedSubflow()
	{
		return this.file; 
	}
}
