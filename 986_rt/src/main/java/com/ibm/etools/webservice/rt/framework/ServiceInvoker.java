package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.resource.ResourceNotFoundException;
import com.ibm.etools.webservice.rt.util.LISTWriter;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.WSILWriter;
import com.ibm.etools.webservice.rt.wsdl.WSDL;
import com.ibm.etools.webservice.rt.xml.DOM2PrettyPrinter;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.Document;

/**
 * Abstract servlet that serves one service group: GET and POST requests are routed by command to
 * listing, WSIL, XSD, WSDL, test page, operation or SOAP handling. Subclasses supply only the
 * group class name.
 */
public abstract class ServiceInvoker extends HttpServlet
{
	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private final static String CONFIG_FILE = "ConfigFile";

	/**
	 * Cached on first call to getGroup and shared by every request this servlet instance handles,
	 * so it is never rebuilt per request.
	 */
	Group group;  //the group info used to access the service grouping info
	public final static String REQUEST_ATTRIBUTE_BASE_URL = "baseUrl";
	public final static String REQUEST_ATTRIBUTE_SERVICE = "service";

	/* String used to locate the invoke test tree jsp page */
	public final static String TEST_PATH = "/worf/doTest.jsp";
	public static final String TEXT_XML_CONTENT_TYPE = "text/xml";
	public static final String URL_ENCODED_CONTENT_TYPE =
		"application/x-www-form-urlencoded";

	/* Generate the appropriate content for commands received by doPost or doGet.

	 Throw a runtime exception if asked to generate an unsupported command. */
	protected void doCommand(
		HttpServletRequest req,
		HttpServletResponse resp,
		Command command,
		Group group)
		throws Exception
	{
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"doCommand(HttpServletRequest, HttpServletResponse, Command, Group)",
			"trace entry");

		String cmd = command.getAction();
		String resource = command.getResource();
		// LIST, inspection.wsil and the XSD commands return before prepareService, so they work
		// without resolving a single service from the resource.
		if (cmd.equals("LIST"))
		{
			doList(req, resp);
			return;
		}
		if (cmd.equals("inspection.wsil"))
		{
			doWSIL(req, resp);
			return;
		}

		if (cmd.equals("XSD") || cmd.equals("XSD.xsd"))
		{
			doXSD(req, resp, resource);
			return;
		}

		// The service must be prepared before getService so every later branch, including
		// doOperation, sees a ready service.
		group.prepareService(resource);
		Service service = group.getService(resource);

		// Operation commands are checked before the named commands, so an operation with one of
		// those names runs as the operation.
		if (command.isOperation())
		{
			doOperation(req, resp, command);
		}
		else if (cmd.equals("TEST"))
		{
			doTest(req, resp, service);
		}
		else if (cmd.equals("WSDL"))
		{
			doWSDL(req, resp, service);
		}
		else if (cmd.equals("WSDLbinding"))
		{
			doWSDLBinding(req, resp, service);
		}
		else if (cmd.equals("WSDLservice"))
		{
			doWSDLService(req, resp, service);
		}
		else
		{
			// throw exception for unknown command.
			//
			throw new WORFRuntimeException(
				WORFMessages.getMessage("WORF_MSG_115", cmd));
		}
	}

	/* Handle HTTP GET invocations.

	 The requests are recognized by the pattern of the URL's PATH_INFO. */
	public void doGet(HttpServletRequest req, HttpServletResponse resp)
		throws IOException
	{
		WORFLogger logger = WORFLogger.getLogger(this, req);
		logger.log(
			(short) 4,
			this,
			"doGet(HttpServletRequest, HttpServletResponse)",
			"ServiceInvoker entered - trace entry");

		try
		{
			// Initialization must precede getGroup, since getGroup and Command depend on the
			// per-request factory instance it obtains.
			initialize(req, resp);
			Group group = getGroup(req);
			Command command = new Command(group, req);
			doCommand(req, resp, command, group);
		}
		catch (Exception e)
		{
			WORFLogger.getLogger().log(
				(short) 7,
				this,
				"doGet",
				e);
			resp.setContentType("text/html; charset=UTF-16");
			resp.setLocale(WORFMessages.getLocale());
			// Newlines are replaced with spaces so the message fits on one error status line. An
			// exception with a null message would itself throw here.
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, e.getMessage().replace('\n', ' ' ));
		}
		finally
		{
			resp.flushBuffer();
			// Runs on success and failure alike, releasing the per-request factory instance
			// obtained in initialize.
			Factory.removeInstance();
		}
	}

	/* Generate the appropriate content for all HttpRequest commands but SOAP
	    invocations. */
	protected void doOperation(
		HttpServletRequest req,
		HttpServletResponse resp,
		Command command)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doOperation(HttpServletRequest, HttpServletResponse, Command)",
				"trace entry");

		String resource = command.getResource();
		String action = command.getAction();
		Group group = getGroup(req);
		Service service = group.getService(resource);
		// The action names the operation within the service found by the resource.
		Operation operation = service.findOperation(action);
		operation.exec(this, req, resp);
	}

	/* Handle HTTP POST invocations as either SOAP calls or Http Request calls.

	 The invocations are recognized by the pattern of the URL's PATH_INFO. */
	public void doPost(HttpServletRequest req, HttpServletResponse resp)
		throws IOException
	{
		WORFLogger logger = WORFLogger.getLogger(this, req);
		logger.log(
			(short) 4,
			this,
			"doPost(HttpServletRequest, HttpServletResonse)",
			"ServiceInvoker entered - trace entry");

		try
		{
			initialize(req, resp);

			Group group = getGroup(req);
			Command command = new Command(group, req);
			// getContentType returns null when the request has no Content-Type, so a POST without
			// one fails here and is reported as a bad request.
			String contentType = req.getContentType().trim();
			// Prefix matching accepts parameters after the type, such as "text/xml;
			// charset=utf-8".
			if (contentType.startsWith(TEXT_XML_CONTENT_TYPE))
			{
				doSOAP(req, resp, command);
				return;
			}
			if (contentType.startsWith(URL_ENCODED_CONTENT_TYPE))
			{
				doCommand(req, resp, command, group);
				return;
			}
			// Any other content type is rejected with the type named in the message.
			throw new WORFRuntimeException(
				WORFMessages.getMessage("WORF_MSG_116", contentType));
		}
		catch (Exception e)
		{
			WORFLogger.getLogger().log((short) 7, this, "doPost", e);
			resp.setContentType("text/html; charset=UTF-16");
			resp.setLocale(WORFMessages.getLocale());
			resp.sendError(
				HttpServletResponse.SC_BAD_REQUEST,
				e.getMessage().replace('\n', ' '));
		}
		finally
		{
			resp.flushBuffer();
			Factory.removeInstance();
		}
	}

	/* Perform common request initialization: logs the request URL and obtains the factory instance for this request. */
	public void initialize(HttpServletRequest req, HttpServletResponse resp)
		throws Exception
	{

		// Log request URL -- be useful for debugging ServletErrors
		//
		WORFLogger logger = WORFLogger.getLogger();
		logger.log(
			(short) 4,
			this,
			"initialize(HttpServletRequest)",
			"trace entry");

		if (logger.loggable((short) 6))
		{
			StringBuffer buffer = new StringBuffer();
			buffer.append("requestor URL = ");
			buffer.append(req.getRequestURL());
			logger.log(
				(short) 6,
				this,
				"initialize(HttpServletRequest)",
				buffer.toString());
		}

		try
		{
			// Get factory instance for request
			Factory.getInstance(this, req.getContextPath());
		}
		catch (Exception cause)
		{
			WORFLogger.getLogger().log(
				(short) 7,
				this,
				"initialize(HttpServletRequest)",
				cause);
			throw cause;
		}
	}

	/* Generate the appropriate content for incoming SOAP calls. */
	protected void doSOAP(
		HttpServletRequest req,
		HttpServletResponse resp,
		Command command)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doSOAP(HttpServletRequest, HttpServletResponse, Command)",
				"trace entry");

		String cmd = command.getAction();
		// Over text/xml, SOAP is the only accepted action; any other action is reported as an
		// unknown command.
		if (!cmd.equals("SOAP"))
		{
			throw new WORFRuntimeException(
				WORFMessages.getMessage("WORF_MSG_115", cmd));
		}
		String resource = command.getResource();
		Group group = getGroup(req);
		group.getSOAPACTIONFromResource(resource);

		group.prepareService(resource);

		// With local invocation the SOAP call runs in process and the result is written here.
		// Otherwise the factory posts to a document-style or RPC-style servlet, chosen by the
		// group.
		if (Factory.getInstance().doesSupportLocalInvocation())
		{

			String resultStream = group.getManager().getServiceManager().invokeLocalSOAP(req.getInputStream(), group.getService(resource));


			resp.setContentType("text/xml;charset=utf-8");
			resp.setLocale(WORFMessages.getLocale());
			// The length is counted in the platform default encoding, but the body is written as
			// UTF-8. For non-ASCII results the two byte counts can differ.
			resp.setContentLength(resultStream.getBytes().length);
			resp.getOutputStream().write(resultStream.getBytes("UTF-8"));
		}
		else
		{
			if (group.getDocumentStyle())
			{
				Factory.getInstance().postDocumentStyleServlet(
					this,
					req,
					resp,
					group.getService(resource));
			}
			else
			{
				Factory.getInstance().postRPCStyleServlet(
					this,
					req,
					resp,
					group.getService(resource));
			}
		}
	}

	/* Return a jsp for invoking the test tree. */
	protected void doTest(
		HttpServletRequest req,
		HttpServletResponse resp,
		Service service)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doTest(HttpServletRequest, HttpServletResponse, Service)",
				"trace entry");

		req.setAttribute(REQUEST_ATTRIBUTE_SERVICE, service);
		// The test page reads the service from the request attribute set just above.
		this.getServletContext().getRequestDispatcher(TEST_PATH).forward(
			req,
			resp);
	}

	/* Generate the WSDL for the Service whose e-service name matches the
	    url resource. */
	protected void doWSDL(
		HttpServletRequest req,
		HttpServletResponse resp,
		Service service)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doWSDL(HttpServletRequest, HttpServletResponse, Service)",
				"trace entry");

		// false keeps the webservice segment in the base URL, so generated addresses point at this
		// servlet.
		Document wsdl =
			WSDL.getWsdlDocument(
				makeBaseURL(req, false),
				service,
				service.getWsdlNamespaceUri(),
				true);

		resp.setContentType("text/xml; charset=UTF-8");
		resp.setLocale(WORFMessages.getLocale());
		DOM2PrettyPrinter.serializeAsXML(wsdl, resp.getWriter());
	}

	/* Generate the binding WSDL for the Service whose e-service name
	    matches the url resource. */
	protected void doWSDLBinding(
		HttpServletRequest req,
		HttpServletResponse resp,
		Service service)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doWSDLBinding(HttpServletRequest, HttpServletResponse, Service)",
				"trace entry");

		Document wsdl =
			WSDL.getWsdlDocument(
				makeBaseURL(req, false),
				service,
				service.getWsdlBindingNamespaceUri(),
				true);

		resp.setContentType("text/xml; charset=UTF-8");
		resp.setLocale(WORFMessages.getLocale());
		DOM2PrettyPrinter.serializeAsXML(wsdl, resp.getWriter());
	}

	/* Generate the service WSDL for the Service whose e-service name
	    matches the url resource. */
	protected void doWSDLService(
		HttpServletRequest req,
		HttpServletResponse resp,
		Service service)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doWSDLService(HttpServletRequest, HttpServletResponse, Service)",
				"trace entry");

		Document wsdl =
			WSDL.getWsdlDocument(
				makeBaseURL(req, false),
				service,
				service.getWsdlServiceNamespaceUri(),
				true);

		resp.setContentType("text/xml; charset=UTF-8");
		resp.setLocale(WORFMessages.getLocale());
		DOM2PrettyPrinter.serializeAsXML(wsdl, resp.getWriter());
	}

	/* Generate the XSD for Service whose group name matches the url resource. */
	protected void doXSD(
		HttpServletRequest req,
		HttpServletResponse resp,
		String resource)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"doXSD(HttpServletRequest, HttpServletResponse, String)",
				"trace entry");

		Group group = getGroup(req);

		try
		{
			// Return static xsd, looked up by the request path info
			//
			String xsd = group.getXsdForResource(req.getPathInfo());
			resp.setContentType("text/xml; charset=UTF-8");
			resp.setLocale(WORFMessages.getLocale());
			resp.getWriter().print(xsd);
		}
		catch (ResourceNotFoundException e)
		{
			// Return dynamically generated xsd
			//
			group.prepareService(resource);
			Schema schema =
				group.getService(resource).makeSchema(
					makeBaseURL(req, false));
			resp.setContentType("text/xml");
			schema.print(resp.getWriter());
		}
	}

	/* Generate a legacy deployment descriptor for the Service whose e-service
	name matches the url resource. */
	protected void doDadx2Dd(
		HttpServletRequest req,
		HttpServletResponse resp,
		String resource)
		throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
			"doDadx2Dd(HttpServletRequest, HttpServletResponse, Resource)",
			"trace entry");

		resp.setContentType("text/xml; charset=UTF-8");
		resp.setLocale(WORFMessages.getLocale());
		PrintWriter writer = resp.getWriter();
		Group group = getGroup(req);
		Service service = group.getService(resource);
		String webServiceID = group.getWebServiceIDFromService(service);
		writer.print(
			Factory.getInstance().makeDeploymentDescriptorXML(
				group,
				service,
				webServiceID));
	}

	// Return an html page listing the operations available through this
	// service group
	//
	private void doList(HttpServletRequest req, HttpServletResponse resp)
		throws Exception
	{
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"doList(HttpServletRequest, HttpServletResponse)",
			"trace entry");

        String contextPath = req.getContextPath();
		String externalGroupName = null;
		String localGroupName = null;

		// list the services of this servlet's group
		//
		String gn = getGroup(req).getGroupName();
		// The group name is stored with a leading slash, as getGroup adds one, but the lookup by
		// group name expects it without. For example "/Sales" becomes "Sales".
		if (gn.startsWith("/")) {
		    gn = gn.substring(1,gn.length());
		}
		// true drops the webservice segment, giving a context-level base URL for the group
		// manager.
		List services =
			Factory.getInstance()
				.createGroupManager(
					req.getContextPath(),
					makeBaseURL(req, true))
				.getServicesByGroupName(gn);

		resp.setContentType("text/html; charset=UTF-8");
		resp.setLocale(WORFMessages.getLocale());
		LISTWriter.printListHtml(
			resp.getWriter(),
			services,
			contextPath,
			true);
	}

	// Generate a WSIL document to publish the web services in this group
	//
	private void doWSIL(HttpServletRequest req, HttpServletResponse resp)
		throws Exception
	{
		WORFLogger.getLogger().log(
			(short) 4,
			this,
			"doWSIL(HttpServletRequest, HttpServletResponse)",
			"trace entry");

        String contextPath = req.getContextPath();
		String externalGroupName = null;
		String localGroupName = null;

		// list the services of this servlet's group
		//
		String gn = getGroup(req).getGroupName();
		if (gn.startsWith("/")) {
		    gn = gn.substring(1,gn.length());
		}
		List services =
			Factory.getInstance()
				.createGroupManager(
					req.getContextPath(),
					makeBaseURL(req, true))
				.getServicesByGroupName(gn);

		// no services were found; return error status
		//
		if (services.isEmpty()) {
		    String msg = WORFMessages.getMessage (
		    		"CANNOT_FIND_WEBSERVICE");
		    throw new java.lang.Exception(msg);
		}

		// build the WSIL document for the services
		//
		String wsilOutput = WSILWriter.getWsilHtml(req, services, contextPath);

		resp.setContentType("text/xml; charset=UTF-8");
		resp.setLocale(WORFMessages.getLocale());
		PrintWriter writer = resp.getWriter();

		writer.print(wsilOutput);
		writer.flush();
	}

	/* Returns the Group of this servlet, creating it on first use. */
	public Group getGroup(HttpServletRequest req) throws Exception
	{
		WORFLogger.getLogger().log(
				(short) 4,
				this,
				"getGroup(HttpServletRequest)",
				"trace entry");

		// The check and the assignment are not synchronized, so concurrent first requests can each
		// build a group; the last one assigned is kept.
		if (group == null)
		{
			String context = req.getContextPath();
			
				// The group is named after the servlet as configured, with a leading slash.
				String groupname = "/"+this.getServletConfig().getServletName();
		
				String servletpath = req.getServletPath();
				String groupClass = this.getServiceGroupClassName();
				Factory factory = Factory.getInstance();
				GroupManager gm = factory.createGroupManager(context, makeBaseURL(req,true));
				group = gm.getGroup(groupname, servletpath, groupClass);
		}
		return group;

	}

	// sub classes must return their corresponding servicegroup.
	public abstract String getServiceGroupClassName();

	/* Make the url base for the specificied http request, with and without
	path. */
	public static String makeBaseURL(HttpServletRequest req, boolean popPath)
	{
		WORFLogger.getLogger().log(
				(short) 4,
			"ServiceInvoker",
			"makeBaseURL(HttpServletRequest)",
			"trace entry");

		String protocol = req.getScheme();
		String serverName = req.getServerName();
		int port = req.getServerPort();
		StringBuffer baseURL = new StringBuffer();
		baseURL.append(protocol);
		baseURL.append("://");
		baseURL.append(serverName);
		if ((protocol.equals("http") && port != 80)
			|| (protocol.equals("https") && port != 443))
		{
			baseURL.append(":");
			baseURL.append(port);
		}

		// Build the http path to the service servlet.
		// Only include as much of the request path as lies in the
		// webservice application.
		String requestURI = req.getRequestURI();
		// The request URI needs at least two path segments. For "/ctx/svc/op", context is "ctx"
		// and webservice is "svc". With fewer segments nextToken throws NoSuchElementException.
		StringTokenizer parser = new StringTokenizer(requestURI, "/");
		String context = parser.nextToken();
		String webservice = parser.nextToken();
		StringBuffer wsPath = new StringBuffer();
		wsPath.append("/");
		wsPath.append(context);
		if (!popPath)
		{
			wsPath.append("/");
			wsPath.append(webservice);
		}

		baseURL.append(wsPath.toString());
		String string = baseURL.toString();
		return string;
	}
}
