/*
 * Holds the shared constants for flow generation: canvas start coordinates and step sizes, fixed
 * node-name fragments, the gen output folder name and SOAP envelope XPath prefixes.
 */
package com.ibm.etools.mft.flow.gen.patterns;

public interface IFlowGenConstants 
{
    int X_LOCATION_START = 20;
    int Y_LOCATION_START = 20;
    /**
     * Step sizes are in canvas units, and FlowGenNodeLocationUtil adds them to a node's x or y to
     * place the next node.
     */
    int X_LOCATION_INCREMENT = 150;
    int Y_LOCATION_INCREMENT = 60;
    int Xin_LOCATION_INCREMENT = 100;
    int Xout_LOCATION_INCREMENT = 200;
    
    String INBOUND_SERVICE_SUBFLOW_NAME_SUFFIX = "ExtractOperation_"; //$NLS-1$
    
    String OUTBOUND_SERVICE_SUBFLOW_NAME_SUFFIX = "InvokeOperation_"; //$NLS-1$
    
    /**
     * Joined with SLASH and the main flow's parent path, minus its project segment, to give the
     * folder that holds generated subflows.
     */
    String GEN_FOLDER = "gen"; //$NLS-1$
    String INBOUND_SUBFLOW_SOAP_DEENVELOPER_NODE_NAME =	"Extract_wsdlOper"; //$NLS-1$
   
    String OUTBOUND_SUBFLOW_SOAP_ENVELOPER_NODE_NAME = "Envelope_Message"; //$NLS-1$
    String OUTBOUND_SUBFLOW_HTTP_REQUEST_NODE_NAME = "__Invoke"; //$NLS-1$
    String OUTBOUND_SUBFLOW_SOAP_DEENVELOPER_NODE_NAME = "Extract_Message"; //$NLS-1$
    
	String MAINFLOW_OUTBOUND_SUBFLOW_NODE_NAME = "Invoke_"; //$NLS-1$
	String MAINFLOW_INBOUND_SUBFLOW_NODE_NAME_SUFFIX = "Extract_"; //$NLS-1$
	String MAINFLOW_INBOUND_SOAP_ENVELOPER_NODE_NAME = "_EnvelopeMsgRespBody"; //$NLS-1$
	String MAINFLOW_INBOUND_HTTP_REPLY_NODE_NAME = "_Reply"; //$NLS-1$
	
	String GEN_NODE_NAME_PREFIX = "ws_"; //$NLS-1$
	
	/**
	 * The binding's local name is appended to this prefix to build the envelope node's XPath.
	 */
	String XPATH_FOR_SOAP_ENVELOPE_IN_REQ_PREFIX = "$LocalEnvironment/SOAP/Envelope/InRequest/"; //$NLS-1$
	String XPATH_FOR_SOAP_ENVELOPE_OUT_RESP_PREFIX = "$LocalEnvironment/SOAP/Envelope/OperResponse/"; //$NLS-1$
	
	String InputNode = "Input";	//$NON-NLS-1$
	String ReplyNode = "Reply";	//$NON-NLS-1$
	String EnvelopeNode = "Envelope";	//$NON-NLS-1$
	String RequestNode = "Request";	//$NON-NLS-1$
	String ExtractNode = "Extract";	//$NON-NLS-1$
	
	String SLASH = "/";
}
