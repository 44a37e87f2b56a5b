/*
 * Turns a mobile-services pattern parameter into generated artifacts: a message flow written into
 * the service project, PHP-template output, and text fragments built by the public static helpers.
 * onGeneratePatternInstance loads the service model and stores it in the manager's user-defined
 * values under MOBILE_SERVICES_KEY. Every helper then reads it back through getMobileService,
 * which picks the first enabled service, so setMobileServices must run before any of them. The
 * flow routes HTTP JSON requests through a JSON-to-XML node and a route-to-label node into one
 * labelled subflow branch per enabled function. Request-response branches return through an
 * XML-to-JSON node to the HTTP reply.
 */
package com.ibm.etools.mft.pattern.worklight.service.code.pattern;

import com.ibm.broker.MessageBrokerAPIException;
import com.ibm.broker.config.appdev.FlowRendererMSGFLOW;
import com.ibm.broker.config.appdev.MessageFlow;
import com.ibm.broker.config.appdev.SubFlowNode;
import com.ibm.broker.config.appdev.nodes.HTTPInputNode;
import com.ibm.broker.config.appdev.nodes.HTTPReplyNode;
import com.ibm.broker.config.appdev.nodes.JavaComputeNode;
import com.ibm.broker.config.appdev.nodes.LabelNode;
import com.ibm.broker.config.appdev.nodes.RouteToLabelNode;
import com.ibm.broker.config.appdev.patterns.GeneratePatternInstanceTransform;
import com.ibm.broker.config.appdev.patterns.PatternInstanceManager;
import com.ibm.broker.config.appdev.service.Element;
import com.ibm.broker.config.appdev.service.Operation;
import com.ibm.broker.config.appdev.service.ServiceInterface;
import com.ibm.broker.config.appdev.service.ServiceRendererWSDL;
import com.ibm.etools.mft.pattern.worklight.service.code.model.Function;
import com.ibm.etools.mft.pattern.worklight.service.code.model.Functions;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileService;
import com.ibm.etools.mft.pattern.worklight.service.code.model.MobileServices;
import com.ibm.etools.mft.pattern.worklight.service.code.model.ServiceFlow;
import com.ibm.etools.mft.pattern.worklight.service.code.service.ServiceManager;
import com.ibm.etools.mft.pattern.worklight.service.code.service.ServiceParser;
import com.ibm.etools.mft.pattern.worklight.service.code.utility.ProjectUtility;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Worklight implements GeneratePatternInstanceTransform
{
	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Key under which the loaded MobileServices object is shared through the manager;
     * setMobileServices writes it and getMobileService reads it back, so both must keep using this
     * same key.
     */
    private static final String MOBILE_SERVICES_KEY = ServiceParser.class.getName();
    
    /**
     * CRLF is the line separator in all generated JavaScript and procedure text.
     */
    private static final String SEPARATOR = "\r\n";
    
    /**
     * getServerPort returns this value unconditionally; the configured server address is never
     * consulted for the port.
     */
    private static final String DEFAULT_SERVICE_PORT = "7080";
    /**
     * Returned by getServerDomain only when the server address cannot be parsed as a URL.
     */
    private static final String DEFAULT_HOST_NAME = "localhost";
    /**
     * Returned by getServicePath only when the server address cannot be parsed as a URL.
     */
    private static final String DEFAULT_PATH_NAME = "service";
    
    /**
     * One indentation level is four spaces, so addThreeIndentations appends twelve spaces.
     */
    private static final String INDENT = "    ";
    
    private static final int ONE_INDENTATION 			= 1;
    private static final int TWO_INDENTATIONS 		= 2;
    private static final int THREE_INDENTATIONS		= 3;
    private static final int FOUR_INDENTATIONS		= 4;
    private static final int FIVE_INDENTATIONS		= 5;
    
    /**
     * isSupportedFlowType accepts only this type and REQUEST_FLOW_TYPE; a request-response branch
     * is wired back to the reply path.
     */
    private static final String REQUEST_RESPONSE_FLOW_TYPE = "Request_Response";
    /**
     * A service flow of this type becomes a one-way branch whose subflow output is left
     * unconnected.
     */
    private static final String REQUEST_FLOW_TYPE = "Request";
    
    /**
     * Terminal names looked up on every subflow node, so each external flow used as a branch must
     * expose an input and an output terminal with exactly these names.
     */
    private static final String SUBFLOW_INPUT_TERMINAL_NAME = "Input";
    private static final String SUBFLOW_OUTPUT_TERMINAL_NAME = "Output";
	
    /**
     * Prefixed with the pattern instance name and an underscore, e.g. instance Orders gives
     * Orders_WorklightEnablementJava.
     */
    private static final String JCN_PROJECT_NAME = "WorklightEnablementJava";
    private static final String HTTP_BASE_URL = "/Worklight";
    /**
     * Node names are also lookup keys: createOperationBranch finds the XML-to-JSON node by name,
     * so renaming a node here must keep those lookups in step.
     */
    private static final String JSON_TO_XML_JCN_NODE_NAME = "JSON2XML";
    private static final String JSON_TO_XML_JCN_CLASS_NAME = "com.ibm.broker.pattern.mobile.worklight.JSON2XML";
    private static final String XML_TO_JSON_JCN_NODE_NAME = "XML2JSON";
    private static final String XML_TO_JSON_JCN_CLASS_NAME = "com.ibm.broker.pattern.mobile.worklight.XML2JSON";
    
    /**
     * Both names are lookup keys used by createErrorBranch through getNodeByName after
     * generateHTTPFlow has created the nodes.
     */
    private static final String HTTP_INPUT_NODE_NAME = "HTTP Input";
    private static final String HTTP_REPLY_NODE_NAME = "HTTP Reply";
    
    /**
     * Called during add of the Worklight Adapter Mobile Services pattern to a Broker Application. Use this method to perform transformations on
     * the PatternInstanceManager that will be used to render the application and BAR file.
     */
    @Override
    public void onGeneratePatternInstance(PatternInstanceManager manager)
    {
    	// Get the mobile services from the manager
    	String value = manager.getParameterValue("ppMobileServices");
    	// Any exception from here on is rethrown as a RuntimeException carrying the same message,
    	// except the two inner blocks that deliberately absorb their own failures.
    	try
    	{           
    		// A null model ends generation quietly, with no flow or scripts produced.
    		MobileServices mobileServices = ServiceManager.loadMobileServices(value);
    		if(mobileServices == null)
      			return;
    		
            // Must precede every getMobileService call below, since those read the value stored
            // here.
            setMobileServices(manager, mobileServices);

            // Null means no service in the list is enabled, which also ends generation quietly.
            MobileService mobileService = getMobileService(manager);
            if(mobileService == null)
            	return;
            
            String projectName = mobileService.getProjectName();	
            if(projectName == null)
            	return;

            String wsPath = manager.getWorkspaceLocation(); 

            // The service project must already exist as a folder directly under the workspace
            // location; otherwise nothing is generated.
            File serviceProject = new File(wsPath + "/" + projectName);
            if(serviceProject.exists() == false)
            	return;
            
            // initialize the script engine
            manager.runScript("com.ibm.etools.mft.pattern.worklight.service.code" , "templates/main.php");
            
            generateHTTPFlow(manager, mobileServices);
            manager.setUserDefinedValue("targetNameSpace", mobileService.getTargetNamespace());
            // For instance Orders this is /Worklight/Orders/, matching the prefix of the HTTP
            // input URL specifier.
            manager.setUserDefinedValue("httpCommonURL", "/Worklight/" + manager.getPatternInstanceName() + "/");
            
            List<JSONOperationTranslation> oplist = null;
            // Failures while reading the WSDL are printed and treated like an empty list, which
            // stops generation at the next check.
            try
            {
            	oplist = buildOperationSummaryList(manager, mobileServices);
            }
            catch(Exception ex)
            {
            	ex.printStackTrace();
            }
            
            // With no enabled operations, the Java utility class and the usage page are not
            // generated.
            if(oplist == null || oplist.size() <= 0)
            	return;
                       
            // Stored as an array of JSONOperationTranslation, one per enabled function, in
            // function order.
            manager.setUserDefinedValue("operationSummaryList", oplist.toArray());
            
            generateJCNUtilityClass(manager, mobileServices);
            
            try
            {
            	generateUsageHTML(manager, mobileServices);
            }
             
            catch(Exception ex)
            {
            	// failures while generating the usage page are ignored
            }
	  	}
    	catch (Exception e)
        {
      		// Wraps the checked exception so it can leave this method, which declares no
      		// exceptions.
      		String message = e.getMessage();
	  		RuntimeException exception = new RuntimeException(message, e);
	  		throw exception;
        }    	
    }
    
    /**
     * Reads the WSDL from the service project and pairs each enabled function with the operation
     * of the same name, keeping that operation's input and output elements. Each enabled function
     * name must therefore match an operation in the port type; the result of getOperation is used
     * without a null check.
     */
    private List<JSONOperationTranslation> buildOperationSummaryList(PatternInstanceManager manager, MobileServices mobileServices)
    {
    	// get the function descriptions from the worklight adapter
    	MobileService mobileService = getMobileService(manager);
    	Functions functions = mobileService.getFunctions();
    	String wsPath = manager.getWorkspaceLocation();    
        String projectName = getMobileService(manager).getProjectName();
       
    	String targetNamespace = mobileService.getTargetNamespace();
    	String portTypeName = mobileService.getPortType();
    	String wsdlFileName = mobileService.getWsdlFileName();

    	// The WSDL is read from the folder wsPath/projectName using the service's file name,
    	// namespace and port type.
    	ServiceInterface si = ServiceRendererWSDL.read(wsPath + "/" + projectName, wsdlFileName, targetNamespace, portTypeName);
    	
        List<JSONOperationTranslation> oplist = new ArrayList<JSONOperationTranslation>();
        
    	for(Function function : functions.getFunction())
    	{
    		if(function.isEnabled())
    		{
    			String operationName = function.getName();
    			Operation op = si.getOperation(operationName);
				Element inElement = op.getInputElement();
				Element outElement = op.getOutputElement();

				JSONOperationTranslation opTran = new JSONOperationTranslation(operationName, inElement, outElement);
				oplist.add(opTran);	
    		}
    	}

		return oplist;
    }


    /**
     * Runs the usage template; the mobileServices argument is not consulted.
     */
    private void generateUsageHTML(PatternInstanceManager manager, MobileServices mobileServices)
    {
    	manager.runScript("com.ibm.etools.mft.pattern.worklight.service.code" , "templates/generateUsage.php");

    }
    
    /**
     * Runs the template for the Java utility class; the mobileServices argument is not consulted.
     */
    private void generateJCNUtilityClass(PatternInstanceManager manager, MobileServices mobileServices)
    {
    	manager.runScript("com.ibm.etools.mft.pattern.worklight.service.code" , "templates/generateJavaUtility.php");       
    }
    
    /**
     * Builds the flow in memory, adds one branch per supported service flow of each enabled
     * function plus one per error flow, then registers projects and writes the file. An empty or
     * null project name leaves the flow built but never written.
     */
    private void generateHTTPFlow(PatternInstanceManager manager, MobileServices mobileServices)
    {
    	String wsPath = manager.getWorkspaceLocation(); 
        String projectName = getMobileService(manager).getProjectName();
        
        /* --------------------------------------------------------------------------------------------------------------------------------
         * Create the Message Flow that will implement the HTTP interface for this application that maps to operations in the Worklight Adapter
         * -------------------------------------------------------------------------------------------------------------------------------*/     
	
        //Create a message flow object for the new app
        String msgFlowFileName = "gen/" + manager.getPatternInstanceName() + "_" + projectName + "_worklight.msgflow";
	    // Instance Orders with project Svc gives gen/Orders_Svc_worklight.msgflow inside the
	    // service project.
	    MessageFlow msgFlow = new MessageFlow(msgFlowFileName);
	    
	    // create the HTTP input node
	    HTTPInputNode httpInput = new HTTPInputNode();
        httpInput.setNodeName(HTTP_INPUT_NODE_NAME);
        String urlSpecifier = HTTP_BASE_URL + "/" + manager.getPatternInstanceName() + "/*";
        httpInput.setURLSpecifier(urlSpecifier);
        // Turns on the node's destination-list option so the route-to-label node has routing data;
        // the label nodes are named after functions, which are also the last path segment the
        // generated JavaScript calls.
        httpInput.setSetDestinationList(true);
        // The request body is parsed in the JSON domain before the JSON-to-XML compute node sees
        // it.
        httpInput.setMessageDomainProperty("JSON");
	    
        msgFlow.addNode(httpInput);
        
        // create compute node to convert the incoming JSON to an internal XML representation
        JavaComputeNode jsonToXML = new JavaComputeNode();
        jsonToXML.setNodeName(JSON_TO_XML_JCN_NODE_NAME);
        jsonToXML.setJavaClass(JSON_TO_XML_JCN_CLASS_NAME);
	    msgFlow.connect(httpInput.OUTPUT_TERMINAL_OUT, jsonToXML.INPUT_TERMINAL_IN);
       
	    
	    // create the route to label node
	    RouteToLabelNode labelNode = new RouteToLabelNode();
	    msgFlow.addNode(labelNode);
	    msgFlow.connect(jsonToXML.OUTPUT_TERMINAL_OUT, labelNode.INPUT_TERMINAL_IN);
	    
	    // create the convert to JSON compute node
        JavaComputeNode XML2JSON = new JavaComputeNode();
	    XML2JSON.setNodeName(XML_TO_JSON_JCN_NODE_NAME);
	    XML2JSON.setJavaClass(XML_TO_JSON_JCN_CLASS_NAME);
	    
	    // create the HTTP reply node
	    HTTPReplyNode httpReply = new HTTPReplyNode();
	    httpReply.setNodeName(HTTP_REPLY_NODE_NAME);
	    // The reply path is wired once here; each request-response branch later connects its
	    // subflow output to XML2JSON.
	    msgFlow.connect(XML2JSON.OUTPUT_TERMINAL_OUT, httpReply.INPUT_TERMINAL_IN);

	    
	    // iterate through each operation to create the operation branch
		MobileService mobileService = getMobileService(manager);
    	Functions functions = mobileService.getFunctions();
        for(Function function : functions.getFunction())    	
    	{
            if(function.isEnabled())
            {
                // Every supported service flow of an enabled function gets its own branch,
                // labelled by the function name; other flow types are skipped.
                for(ServiceFlow serviceFlow : function.getServiceFlows().getServiceFlow())    	
            	{
                	if(isSupportedFlowType(serviceFlow.getFlowType()))
                	{
            	    	// oneWay is true only for the Request type, so Request_Response branches
            	    	// are wired back to XML2JSON.
            	    	createOperationBranch(manager, msgFlow, serviceFlow.getImplementationFile(), function.getName(), serviceFlow.getFlowType().equals(REQUEST_FLOW_TYPE));
                	}
            	}
            }
    	}

        // Error flows belong to the service as a whole, not to a function, and attach to the HTTP
        // input's error terminals.
        for(ServiceFlow serviceFlow : mobileService.getErrorFlows().getServiceFlow())    	
    	{
	    	createErrorBranch(manager, msgFlow, serviceFlow, serviceFlow.getImplementationFile());
    	}
       
        
        if(projectName == null || projectName.isEmpty())
    		return;

        // The service project and the instance-prefixed Java project are registered before the
        // flow file is written.
        ProjectUtility.addServiceProject(manager,  projectName);
        String jcnProjectName = manager.getPatternInstanceName() + "_" + JCN_PROJECT_NAME;
        ProjectUtility.addProjectToService(projectName,  jcnProjectName);
        
        try 
        {
           	// Write failures are printed and not rethrown, so generation continues without the
           	// flow file.
           	FlowRendererMSGFLOW.write(msgFlow, wsPath + "/" + projectName);
		} catch (IOException e) {			
			e.printStackTrace();
		} catch (MessageBrokerAPIException e) {
			e.printStackTrace();
		}
    }
	
    /**
     * Adds one error-handling subflow and connects it between a chosen HTTP input terminal and the
     * HTTP reply. An empty implementation file name or an external flow that cannot be loaded
     * skips the branch.
     */
    private void createErrorBranch(PatternInstanceManager manager, MessageFlow msgFlow, ServiceFlow serviceFlow, String implementationFile)
    {     	
        String projectName = getMobileService(manager).getProjectName();
        
        if(implementationFile.isEmpty())
        	return;
        
        // create the subflow for each external message flow
        MessageFlow subFlow = ProjectUtility.getExternalFlow(projectName, implementationFile);
        if(subFlow == null)
        	return;	

        SubFlowNode subFlowNode = new SubFlowNode();
        subFlowNode.setNodeName(implementationFile);
        subFlowNode.setSubFlow(subFlow);
	    msgFlow.addNode(subFlowNode);

        // Looked up by name, so the HTTP input node must already be in the flow; generateHTTPFlow
        // adds it before any error branch.
        HTTPInputNode HTTPInputNode = (HTTPInputNode) msgFlow.getNodeByName(HTTP_INPUT_NODE_NAME);

	    // Timeout, Failure and Catch choose the input terminal; any other type leaves the subflow
	    // input unconnected while its output is still wired to the reply.
	    if(serviceFlow.getFlowType().equals(new String("Timeout")))
	    {
		    msgFlow.connect(HTTPInputNode.OUTPUT_TERMINAL_TIMEOUT, subFlowNode.getInputTerminal(SUBFLOW_INPUT_TERMINAL_NAME));		    
	    }
	    else if(serviceFlow.getFlowType().equals(new String("Failure")))
	    {		    
		    msgFlow.connect(HTTPInputNode.OUTPUT_TERMINAL_FAILURE, subFlowNode.getInputTerminal(SUBFLOW_INPUT_TERMINAL_NAME));		    
	    }
	    else if(serviceFlow.getFlowType().equals(new String("Catch")))
	    {		    
		    msgFlow.connect(HTTPInputNode.OUTPUT_TERMINAL_CATCH, subFlowNode.getInputTerminal(SUBFLOW_INPUT_TERMINAL_NAME));		    
	    }

        HTTPReplyNode replyNode = (HTTPReplyNode) msgFlow.getNodeByName(HTTP_REPLY_NODE_NAME);
		// Every error subflow replies to the caller through the shared HTTP reply node.
		msgFlow.connect(subFlowNode.getOutputTerminal(SUBFLOW_OUTPUT_TERMINAL_NAME), replyNode.INPUT_TERMINAL_IN);
    }
    
    /**
     * Adds a label node and a subflow node for one function. For function getOrders, the node
     * getOrders_Op carries label getOrders and feeds subflow node getOrders. The subflow output is
     * then connected to the XML-to-JSON node unless the branch is one-way.
     */
    private void createOperationBranch(PatternInstanceManager manager, MessageFlow msgFlow, String implementationFile, String functionName, boolean oneWay)
    {    
        String projectName = getMobileService(manager).getProjectName();
        String operationName = functionName;
        
	    // create a label node
		LabelNode labelNode = new LabelNode();
		labelNode.setNodeName(operationName + "_Op");
		labelNode.setLabelName(operationName);
		msgFlow.addNode(labelNode);   
        
        // create the subflow for each external message flow
        MessageFlow subFlow = ProjectUtility.getExternalFlow(projectName, implementationFile);
        SubFlowNode subFlowNode = new SubFlowNode();
        subFlowNode.setNodeName(operationName);
        subFlowNode.setSubFlow(subFlow);
	    msgFlow.addNode(subFlowNode);
	    msgFlow.connect(labelNode.OUTPUT_TERMINAL_OUT, subFlowNode.getInputTerminal(SUBFLOW_INPUT_TERMINAL_NAME));	
	    
	    // One-way branches end at the subflow; no response is converted or sent from here.
	    if(oneWay)
	    	return;
	    
	    // request-response, needs to be converted back to JSON and sent back to caller
	    JavaComputeNode XML2JSON = (JavaComputeNode) msgFlow.getNodeByName(XML_TO_JSON_JCN_NODE_NAME);
		msgFlow.connect(subFlowNode.getOutputTerminal(SUBFLOW_OUTPUT_TERMINAL_NAME), XML2JSON.INPUT_TERMINAL_IN);

    }
    
    /**
     * Exact, case-sensitive match against the two supported types; anything else returns false.
     */
    private boolean isSupportedFlowType(String flowType)
    {
    	if(flowType.equals(REQUEST_RESPONSE_FLOW_TYPE))
    		return true;
    	if(flowType.equals(REQUEST_FLOW_TYPE))
    		return true;
    	return false;
    }
    

    
    /**
     * Stores the model in the manager so that every static helper called later during generation
     * can read it.
     */
    public static void setMobileServices(PatternInstanceManager manager, MobileServices mobileServices)
    {
        manager.setUserDefinedValue(MOBILE_SERVICES_KEY, mobileServices);
    }
    
    /**
     * Walks the stored services in list order and returns the first enabled one, or null if none
     * is enabled. The stored value must have been set first; without it the list cannot be read.
     */
    public static MobileService getMobileService(PatternInstanceManager manager)
    {
      MobileServices mobileServices = (MobileServices) manager.getUserDefinedValue(MOBILE_SERVICES_KEY);
      
      Iterator<MobileService> it = mobileServices.getMobileService().iterator();
      while (it.hasNext()) 
      {
    	  MobileService mobileService = it.next();
    	  
    	  // return the first enabled service
    	  if(mobileService.isEnabled())
    	  {
    		  return mobileService;
    	  }
      }
      
      return null;
    }
    
    public static String getTargetNamespace(PatternInstanceManager manager)
    {    	
    	// Throws if no service is enabled, since getMobileService then returns null.
    	String tns = getMobileService(manager).getTargetNamespace();
        return tns;
    }    
    
    public static URL getServiceURL(PatternInstanceManager manager) throws MalformedURLException
    {
    	String url = getMobileService(manager).getServerAddress();
    	// The server address must be an absolute URL string; otherwise MalformedURLException
    	// reaches the caller.
    	return new URL(url);
    }
    
    public static String getServicePath(PatternInstanceManager manager)
    {
    	String path;
		try {
			// The URL's path part, with its leading slash; an address without a path gives an
			// empty string, not the default.
			path = getServiceURL(manager).getPath();
		} catch (MalformedURLException e) {
			path = DEFAULT_PATH_NAME;
		}
		 
    	return path;    	
    }
    
    public static String getServerPort(PatternInstanceManager manager)
    {
    	String port = DEFAULT_SERVICE_PORT;
    	return port;
    }
    
    public static String getServerDomain(PatternInstanceManager manager)
    {
    	String host;
		try {
			// The host part of the server address; DEFAULT_HOST_NAME is used only when the address
			// cannot be parsed.
			host = getServiceURL(manager).getHost();
		} catch (MalformedURLException e) {
			host = DEFAULT_HOST_NAME;
		}
		 
    	return host;
    }
    
    
    
    /*-----------------------------------------------------------------
     * Code generation support for function elements
     * -----------------------------------------------------------------*/
    
    private static String generateFunction(PatternInstanceManager manager,  Function function)
    {
    	// Builds one JavaScript function per function. getOrders in instance Orders, not one-way,
    	// gives function getOrders(input) { with the lines prepareRequest(input,
    	// '/Worklight/Orders/getOrders', false) and return sendRequest(request), each indented
    	// four spaces.
    	String functionName = function.getName();
    	
    	StringBuilder buffer = new StringBuilder(); 
    	buffer.append("function " + functionName + "(input) {");
    	buffer.append(SEPARATOR);
    	addOneIndentation(buffer);
    	// Boolean.toString yields the literal true or false, written unquoted into the generated
    	// call.
    	String oneway = Boolean.toString(function.isOneway());
    	String url = "/Worklight/" + manager.getPatternInstanceName() + "/" + function.getName(); 
    	buffer.append("var request = prepareRequest(input, '" + url + "', " + oneway + ");");
    	buffer.append(SEPARATOR);
    	addOneIndentation(buffer);
    	buffer.append("return sendRequest(request);");
    	buffer.append(SEPARATOR);
    	buffer.append("}");
    	buffer.append(SEPARATOR);
    	// The second separator leaves a blank line between consecutive generated functions.
    	buffer.append(SEPARATOR);
    	
    	return buffer.toString();
    }
    
    public static String generateFunctions(PatternInstanceManager manager)
    {
      	// Concatenates the text for each enabled function in list order; disabled functions
      	// produce nothing.
      	Functions functions = getMobileService(manager).getFunctions();
      	StringBuilder buffer = new StringBuilder();
        for (Function function : functions.getFunction()) 
        {
          if (function.isEnabled()) 
          {
          	String fneData = generateFunction(manager,function);
            if (fneData != null) 
            {
          	  buffer.append(fneData);
            }
          }
        }
        
      return buffer.toString();
    }
    
    
    /*-----------------------------------------------------------------
    * Code generation support for procedure elements
    * -----------------------------------------------------------------*/
    private static String generateProcedure(PatternInstanceManager manager, Function function)
    {
    	// The audit parameter value is copied verbatim into the attribute, with no escaping or
    	// defaulting.
    	String auditType = manager.getParameterValue("ppAdapterAudit");
    	String functionName = function.getName();
    	
    	StringBuilder buffer = new StringBuilder(); 
        addOneIndentation(buffer);
    	// Produces one indented self-closing procedure element per function, named after the
    	// function.
    	buffer.append("<procedure name=\"" + functionName + "\" audit=\"" + auditType + "\"/>");
    	buffer.append(SEPARATOR);
    	
    	return buffer.toString();
     }
    
    public static String generateProcedures(PatternInstanceManager manager)
    {
      	// Same selection and order as generateFunctions, so procedures and JavaScript functions
      	// line up one to one.
      	Functions functions = getMobileService(manager).getFunctions();
      	
      	StringBuilder buffer = new StringBuilder();
        for (Function function : functions.getFunction()) 
        {
          if (function.isEnabled()) 
          {
          	String fneData = generateProcedure(manager,function);
            if (fneData != null) 
            {
          	  buffer.append(fneData);
            }
          }
        }
        
      return buffer.toString();
    }
    
    /*-----------------------------------------------------------------
     * Some handy indentation helper methods
     * -----------------------------------------------------------------*/
    static void addIndentation(StringBuilder buffer, int level)
    {
    	// A level of zero or less appends nothing.
    	for(int count = 0; count < level; count ++)
    	{
    		buffer.append(INDENT);
    	}
    }
    
    
    /**
     * The fixed-level wrappers below only pass their constant level to addIndentation.
     */
    public static void addOneIndentation(StringBuilder buffer)
    {
    	addIndentation(buffer, ONE_INDENTATION);
    }
    
    public static void addTwoIndentations(StringBuilder buffer)
    {
    	addIndentation(buffer, TWO_INDENTATIONS);
    }
    
    public static void addThreeIndentations(StringBuilder buffer)
    {
    	addIndentation(buffer, THREE_INDENTATIONS);
    }
    
    public static void addFourIndentations(StringBuilder buffer)
    {
    	addIndentation(buffer, FOUR_INDENTATIONS);
    }
    
    public static void addFiveIndentations(StringBuilder buffer)
    {
    	addIndentation(buffer, FIVE_INDENTATIONS);
    }
}
