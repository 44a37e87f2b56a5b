package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;
import com.ibm.etools.webservice.rt.wsdl.WSDL;
import com.ibm.etools.webservice.rt.xml.XML;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.soap.server.http.RPCRouterServlet;
import org.apache.soap.server.http.ServerHTTPUtils;

//==============================================================
/**
 * ServiceInvoker
 * 
 */
public abstract class ServiceInvoker extends RPCRouterServlet 
{
  //----------------------------------------------------------------
  // Private constants:
  //----------------------------------------------------------------

  // Name of initialization parameter that points
  // to the SOAP deployment descriptor.
  
  private final static String CONFIG_FILE = "ConfigFile";

  //----------------------------------------------------------------
  // Private variables:
  //----------------------------------------------------------------

  // The group for this instance.
  Group group;
  
  //----------------------------------------------------------------
  // Constants 
  //----------------------------------------------------------------

  // The name of the request attribute for the base url of the context
  public static final String REQUEST_ATTRIBUTE_BASE_URL = "baseUrl";

  // The name of the request attribute for the service (a Service instance)
  public static final String REQUEST_ATTRIBUTE_SERVICE = "service";

  // The path to the page to do the test.
  public static final String TEST_PATH = "/worf/doTest.jsp";
  
  // The contentType for a doPost().
  public static final String TEXT_XML_CONTENT_TYPE = "text/xml";
  public static final String URL_ENCODED_CONTENT_TYPE = "application/x-www-form-urlencoded";
  
  //----------------------------------------------------------------
  // Code (protected)
  //----------------------------------------------------------------

  protected void doCommand(HttpServletRequest req, HttpServletResponse res, Command command) throws Exception
  {
    String action = command.getAction();
    String resource = command.getResource();
    
    // XSD is served before prepareService, so it works for resources whose service is not
    // prepared.
    if (action.equals("XSD"))
	{
      doXSD(req, res, resource);
      return;
	}
    
    // prepare the service
    Group group = getGroup(req);  
    group.prepareService(resource);
    Service service = group.getService(resource);

     
    // Operation commands take precedence over the named actions below.
    if (command.isOperation())
    {
      doOperation(req, res, command);
      return;
    }
    if (action.equals("TEST"))
    {
      doTest(req, res, service);
      return;
    }
    if (action.equals("WSDL"))
    {
      doWSDL(req, res, service);
      return;
    }
    if (action.equals("WSDLbinding"))
    {
      doWSDLBinding(req, res, service);
      return;
    }
    if (action.equals("WSDLservice"))
    {
      doWSDLService(req, res, service);
      return;
    }
    
    // Reached for any action not matched above; doGet and doPost turn it into a 400 response.
    throw new Exception("unsupported action: " + action);
  }
  
  
  /**
   * Handles HTTP GET requests
   * 
   * @param req HttpServletRequest
   * @param res HttpServletResponse
   * @exception IOException problems generating the response
   */
  public void doGet(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    try
    {
      Group group = getGroup(req);
      Command command = new Command(group, req);
      doCommand(req, res, command);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // Every failure, including server-side ones, is reported as 400 with the exception message.
      res.sendError(res.SC_BAD_REQUEST, e.getMessage());
    }
  }
  
  protected void doOperation(HttpServletRequest req, HttpServletResponse res, Command command) throws Exception
  {
    // find the operation for the action and execute it
    String resource = command.getResource();
    Group wsg = getGroup(req);
    Service service = wsg.getService(resource);
    String methodName = command.getAction();
    Operation operation = service.findOperation(methodName);
    operation.exec(this, req, res);
  }
  
  public void doPost(HttpServletRequest req, HttpServletResponse res) throws IOException
  {
    try
    {
      Group group = getGroup(req);
      Command command = new Command(group, req);
      // Throws NullPointerException when the request has no Content-Type; it is caught below and
      // reported as 400.
      String contentType = req.getContentType().trim();
      // Prefix match so parameters such as "; charset=utf-8" are accepted.
      if (contentType.startsWith(TEXT_XML_CONTENT_TYPE))
      {
        doSOAP(req, res, command);
        return;
      }
      if (contentType.startsWith(URL_ENCODED_CONTENT_TYPE))
      {
        doCommand(req, res, command);
        return;
      }
      throw new IllegalArgumentException("unsupported content type: " + contentType);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      res.sendError(res.SC_BAD_REQUEST, e.getMessage());
    }
  } 
  
   /**
    * Initialization for the servlet.
    *
    * (set up the SOAP service manager for this context from the config file)
    * 
    * @exception ServletException thrown if initialization fails
    */
  public void init() throws ServletException
  {
	// perform super initialization
    super.init();
   
	// set up the service manager for this context
	ServletConfig config = getServletConfig();
	String configFilename = config.getInitParameter(CONFIG_FILE);
	ServletContext context = getServletContext();
    // Registers the SOAP service manager in the servlet context using the ConfigFile init
    // parameter; must run after super.init().
    ServerHTTPUtils.getServiceManagerFromContext(context, configFilename);
  }
    

  protected void doSOAP(HttpServletRequest req, HttpServletResponse res, Command command) throws Exception
  {
	// verify the action
    String action = command.getAction();
    if (!action.equals("SOAP"))
	  throw new Exception("unsupported action: " + action);

    // Get the resource
    String resource = command.getResource();
    
    // get the group
    Group group = getGroup(req);

    // check the ID of the service
    String id = group.getIdFromResource(resource); // figure the body id
    String soapAction = req.getHeader("SOAPAction"); // get the soap action
    // A missing header is allowed; only a present SOAPAction that differs from the service id is
    // rejected.
    soapAction = XML.unquote(soapAction);
    if (soapAction != null && !soapAction.equals(id))
      throw new Exception("SOAPAction: " + soapAction + " does not match id: " + id);
      
    // prepare the service
    group.prepareService(resource);
    
    // let us handle if from here (otherwise it would not be able
    // to figure the server side implementation of the service.
    super.doPost(req, res); // call super.doPost().		
  }
  
  protected void doTest(HttpServletRequest req, HttpServletResponse res, Service service) throws Exception
  {
	// create the baseUrl for JSP
    Group group = getGroup(req);
    GroupManager manager = group.getManager();
    String contextUri = manager.getContextUri();
    String baseUrl = contextUri + TEST_PATH;
    req.setAttribute(REQUEST_ATTRIBUTE_BASE_URL, baseUrl);
    req.setAttribute(REQUEST_ATTRIBUTE_SERVICE, service);
    // The forwarded page reads the base URL and the Service from the request attributes set just
    // above.
    getServletContext().getRequestDispatcher(TEST_PATH).forward(req, res);
  }
  
  protected void doWSDL(HttpServletRequest req, HttpServletResponse res, Service service) throws Exception
  {
    res.setContentType(TEXT_XML_CONTENT_TYPE);
    PrintWriter writer = res.getWriter();
    WSDL.printWsdl(service, service.getWsdlNamespaceUri(), writer);
  }
  
  protected void doWSDLBinding(HttpServletRequest req, HttpServletResponse res, Service service) throws Exception
  {
    res.setContentType(TEXT_XML_CONTENT_TYPE);
    PrintWriter writer = res.getWriter();
    WSDL.printWsdl(service, service.getWsdlBindingNamespaceUri(), writer);
  }
  
  protected void doWSDLService(HttpServletRequest req, HttpServletResponse res, Service service) throws Exception
  {
    res.setContentType(TEXT_XML_CONTENT_TYPE);
    PrintWriter writer = res.getWriter();
    WSDL.printWsdl(service, service.getWsdlServiceNamespaceUri(), writer);
  }
  
  protected void doXSD(HttpServletRequest req, HttpServletResponse res, String resource) throws Exception
  {
    res.setContentType(TEXT_XML_CONTENT_TYPE);
    PrintWriter writer = res.getWriter();
    
    // first get the group
    Group group = getGroup(req);
    
    // next try to get just the XSD for the resource
    try
    {
      String pathInfo = req.getPathInfo();
      // Falls back to the full service schema only when the group reports the resource as not
      // found; other exceptions propagate.
      group.printXsdForResource(pathInfo, writer);
    }
    catch (ResourceNotFoundException e)
	{
      // prepare the service
      group.prepareService(resource);
      Service service = group.getService(resource);
      service.printXsd(writer);
	}
  }
  
  //----------------------------------------------------------------
  // Code (public)
  //----------------------------------------------------------------
  
  public Group getGroup(HttpServletRequest req) throws Exception
  {
	// Lazily created from the first request, so contextUri reflects that request's host and
	// context; the check is not synchronized.
	if (group == null)
	{
	  ServletContext context = getServletContext();
	  String contextUri = GroupManager.makeContextUri(req);
	  // The group name is the servlet name prefixed with "/".
	  String groupName = "/" + getServletName();
	  String groupPath = req.getServletPath();
	  String groupClassName = getServiceGroupClassName();
	  group = GroupManager.getFromContext(context, contextUri, groupName, groupPath, groupClassName);
	}
	return group;
  }
  
  abstract public String getServiceGroupClassName();
  
 
}
