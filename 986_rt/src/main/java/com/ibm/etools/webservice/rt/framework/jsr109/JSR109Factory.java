package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.ServiceInvoker;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceManager;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLParserUtils;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringReader;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.xml.sax.InputSource;

/***************************************************************
 * JSR109Factory instantiates the JSR109 implementation of each abstract type used in the runtime engine..
 */

public class JSR109Factory extends Factory {

	public static final String copyright = "(c) Copyright Example Vendor 2000, 2002.";

	static final String NS_PRE_SCHEMA_XSI = "xsi";
	static final String NS_PRE_SCHEMA_XSD = "xsd";
	static final String NS_PRE_SOAP_ENC = "soap-enc";
	static final String NS_PRE_SOAP_ENV = "soap-env";
	static final String NS_PRE_XMLNS = "xmlns";

	static final String NS_URI_LITERAL_XML = "";



	private Hashtable jsr109GroupManagers = new Hashtable();
	private Hashtable jsr109ServiceManagers = new Hashtable();

	/***********************************************************
	 * Instantiates a JSR109Parameter
	 */
	public Parameter createParameter(QName name, Class clz, Object val, String style) {

		WORFLogger.getLogger().log((short) 4, this, "createParameter(QName, Class, Object, String)", "trace entry");

		return new JSR109Parameter(name, val);

	}
	/************************************************************
	 * Instantiates a JSR109Parameter
	 */
	public Parameter createParameter(String name, Class clz, Object val, String style) {

		WORFLogger.getLogger().log((short) 4, this, "createParameter(String, Class, Object, String)", "trace entry");

		return new JSR109Parameter(new QName(name), val);

	}
	/**************************************************************
	 * Builds the deployment descriptor XML
	 */
	public String makeDeploymentDescriptorXML(Group group, Service service, String endpoint) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "makeDeploymentDescriptorXML(Group, Service, String)", "trace entry");
		return JSR109DeploymentDescriptor.makeDeploymentDescriptorXML(group, service, endpoint);
	}
	/**********************************************************
	 * Instantiates a DeploymentDescriptor object
	 */
	public DeploymentDescriptor makeDeploymentDescriptor(Group group, Service service, String endpoint) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "makeDeploymentDescriptor(Group, Service, String)", "trace entry");

		return JSR109DeploymentDescriptor.makeDeploymentDescriptor(group, service, endpoint);
	}
	/************************************************************
	 * Instantiates a JSR109ServiceManager.
	 * This is the implementation of ServiceManager that should be used for Java Web Service Deployments
	 */
	public ServiceManager createServiceManager(String virtualHost) {
		WORFLogger.getLogger().log((short) 4, this, "createServiceManager()", "trace entry");

		JSR109ServiceManager jsr109ssm = null;

		// Lock-free fast path: a manager already cached for this virtual host is returned without
		// taking the table lock.
		jsr109ssm = (JSR109ServiceManager) jsr109ServiceManagers.get(virtualHost);
		if (jsr109ssm != null) {
			return jsr109ssm;
		} else {
			synchronized (jsr109ServiceManagers){
				// Checked again under the lock so that two threads missing on the first read still
				// create only one manager per virtual host.
				jsr109ssm = (JSR109ServiceManager) jsr109ServiceManagers.get(virtualHost);
				if (jsr109ssm != null) {
					return jsr109ssm;

				}
				jsr109ssm = null;
				//dynamically load the appropriate implementation of ServiceManager.
				try {
					java.lang.Class JSR109ServiceManagerClass = java.lang.Class.forName("com.ibm.etools.webservice.rt.framework.jsr109.JSR109ServiceManager");
					jsr109ssm = (JSR109ServiceManager) JSR109ServiceManagerClass.newInstance();
					// The servlet context is looked up under the same virtual host key, so a
					// context must be registered for the host before the first call.
					jsr109ssm.init((ServletContext) servletContextTable.get(virtualHost));

				} catch (ClassNotFoundException x) {
					WORFLogger.getLogger().log((short) 7, this, "createServiceManager", x);
				} catch (InstantiationException x) {
					WORFLogger.getLogger().log((short) 7, this, "createServiceManager", x);
				} catch (IllegalAccessException x) {
					WORFLogger.getLogger().log((short) 7, this, "createServiceManager", x);
				}

				// The result is cached even when loading failed and it is null, so a null entry is
				// stored and returned for this host.
				jsr109ServiceManagers.put(virtualHost, jsr109ssm);
				return jsr109ssm;
			}
		}
	}

	/*********************************************************
	 * Currently not supported
	 */
	public ServiceProvider createServiceProvider(String baseURLString) {
		WORFLogger.getLogger().log((short) 4, this, "createServiceProvider()", "trace entry");
		return null;
	}

	/************************************************************
	 * Instantiates a JSR109GroupManager.
	 * This is the implementation of Group Manager that should be used for Java Web Service Deployments.
	 */
	public GroupManager createGroupManager(String groupName, String baseURL) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "createGroupManager()", "trace entry");
		JSR109GroupManager jsr109gm = null;

		jsr109gm = (JSR109GroupManager) jsr109GroupManagers.get(groupName);
		if (jsr109gm != null) {
			return jsr109gm;
		} else {
			synchronized (jsr109GroupManagers){
				// Checked again under the lock so that concurrent first calls for the same group
				// name share one manager.
				jsr109gm = (JSR109GroupManager) jsr109GroupManagers.get(groupName);
				if (jsr109gm != null) {
					return jsr109gm;
				}

				jsr109gm = null;
				//dynamically load the appropriate implementation of GroupManager.
				try {
					java.lang.Class JSR109GroupManagerClass = java.lang.Class.forName("com.ibm.etools.webservice.rt.framework.jsr109.JSR109GroupManager");
					jsr109gm = (JSR109GroupManager) JSR109GroupManagerClass.newInstance();
				} catch (ClassNotFoundException x) {
					WORFLogger.getLogger().log((short) 7, this, "createGroupManager", x);
				} catch (InstantiationException x) {
					WORFLogger.getLogger().log((short) 7, this, "createGroupManager", x);
				} catch (IllegalAccessException x) {
					WORFLogger.getLogger().log((short) 7, this, "createGroupManager", x);
				}

				// If the reflective load failed above, jsr109gm is still null here and this call
				// throws a NullPointerException instead of returning.
				jsr109gm.init((ServletContext) servletContextTable.get(groupName), groupName, this);
				// Cached before the base URL is set; the lock on the table keeps other callers of
				// this method from seeing it until this block ends.
				jsr109GroupManagers.put(groupName, jsr109gm);
				jsr109gm.setBaseURL(baseURL);
				return jsr109gm;

			}
		}
	}
	/*************************************************
	 * Instantiates a SOAPEnvelope.
	 * This implementation checks that the string parses as XML and makes a SOAPEnvelope out of it.
	 */
	public SOAPEnvelope createEnvelopeFromString(String envString) {
		WORFLogger.getLogger().log((short) 4, this, "createEnvelopeFromString(String)", "trace entry");
		// Parsed only to prove the string is well-formed XML; the parsed document is discarded and
		// the original string is wrapped.
		StringReader reader = new StringReader(envString);
		InputSource source = new InputSource(reader);
		try {
			XMLParserUtils.getXMLDocBuilder().parse(source);
		} catch (Exception x) {
			WORFLogger.getLogger().log((short) 7, this, "createEnvelopeFromString", x);
			// Any parse failure, including malformed or empty input, reaches the caller as
			// IllegalArgumentException with the parser's message.
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_076", x.getMessage()));
		}
		return new SOAPEnvelope(envString);

	}
	/********************************************************
	 * Retrieves the MappingRegistry class to be used by the Service Manager.
	 * Returns the DxxMappingRegistry class, or null if it cannot be loaded.
	 */
	public Class getMappingRegistryClass() {
		WORFLogger.getLogger().log((short) 4, this, "getMappingRegisgtryClass()", "trace entry");

		Class mappingRegistryClass = null;

		try {
			// A missing class is logged and turns into a null return, so callers must handle null.
			mappingRegistryClass = Class.forName("com.ibm.etools.webservice.rt.dxx.jsr109.DxxMappingRegistry");
		} catch (ClassNotFoundException x) {
			WORFLogger.getLogger().log((short) 7, this, "getMappingRegisgtryClass()", x);
		}
		return mappingRegistryClass;
	}
	/******************************************************
	 * Retrieves a namespace prefix for a given namespace.
	 * Used by the serializers and deserializers.
	 */
	public String getNamespacePrefix(String namespace) {
		// Only the exact names "xsi", "xsd", "SOAP-ENC" and "SOAP-ENV" are matched,
		// case-sensitively; any other name gives null, and a null namespace throws
		// NullPointerException.
		WORFLogger.getLogger().log((short) 4, this, "getNamespacePrefix()", "trace entry");
		String nsprefix = null;
		if (namespace.equals("xsi")) {
			nsprefix = NS_PRE_SCHEMA_XSI;
		} else if (namespace.equals("xsd")) {
			nsprefix = NS_PRE_SCHEMA_XSD;
		} else if (namespace.equals("SOAP-ENC")) {
			nsprefix = NS_PRE_SOAP_ENC;
		} else if (namespace.equals("SOAP-ENV")) {
			nsprefix = NS_PRE_SOAP_ENV;
		} else if (namespace.equals("SOAP-ENV")) {
			nsprefix = NS_PRE_XMLNS;
		} else if (namespace.equals("SOAP-ENV")) {
			nsprefix = NS_PRE_XMLNS;
		}

		return nsprefix;
	}



	/********************************************************
	 * Used to build the operations list in the deployment descriptor and in serialization. 
	 * Indicates to the TypeMapping class which encoding style should be used.
	 */

	public String getLiteralEncodingStyleURI() {
		WORFLogger.getLogger().log((short) 4, this, "getLiteralEncodingStyleURI()", "trace entry");
		// Literal style is signalled by an empty encoding style URI.
		return this.NS_URI_LITERAL_XML;
	}

	/**********************************************************
	* Used to build the operations list in the deployment descriptor and in serialization. 
	* Indicates to the TypeMapping class which encoding style should be used.
	*/

	public String getSOAPEncodingEncodingStyleURI() {
		WORFLogger.getLogger().log((short) 4, this, "getSOAPEncodingStyleURI()", "trace entry");
		// Returns the name "SOAP-ENC", not a namespace URI.
		return "SOAP-ENC";
	}

	/**************************************************
	 * Sends a response to the HTTP POST listener.
	 */
	public void postDocumentStyleServlet(ServiceInvoker serviceInvoker, HttpServletRequest req, HttpServletResponse resp, Service serviceToBeInvoked) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "postDocumentStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse)", "trace entry");

		try {
			// The content type is set before the output stream is written, so it reaches the
			// response headers.
			resp.setContentType("text/xml; charset=utf-8");
			JSR109ServiceManager.doHTTPSOAP(serviceToBeInvoked, req.getInputStream(), resp.getOutputStream());
		} catch (Exception x) {
			WORFLogger.getLogger().log((short) 7, this, "postDocumentStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse)", x);
			// The exception is logged and rethrown, so the servlet container still sees the
			// failure.
			throw x;
		}

	}

	/**************************************************
	 * Sends a response to the HTTP POST listener.
	 */

	public void postRPCStyleServlet(ServiceInvoker serviceInvoker, HttpServletRequest req, HttpServletResponse resp, Service serviceToBeInvoked) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "postRPCStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse)", "trace entry");
		try {
			JSR109ServiceManager.doHTTPSOAP(serviceToBeInvoked, req.getInputStream(), resp.getOutputStream());
		} catch (Exception x) {
			// Failures here are printed and swallowed; the caller gets no exception and the
			// response may be partly written.
			x.printStackTrace();
		}
	}
	/**********************************************************
	 * Instantiates an XMLString.
	 */
	public XMLString getXMLString(String string) {
		WORFLogger.getLogger().log((short) 4, this, "getXMLString(String)", "trace entry");
		return new XMLString(string);
	}

	/**********************************************************
	 * Retrieves a Group from a GroupManager.
	 * Allows the Group object to be retrieved from the table which maintains state using the name of the Group.
	 */
	public Group getGroupByName(String virtualHost, String groupName) throws Exception {

		Group group = null;
		JSR109GroupManager gm = null;
		// The group manager table is read by the virtual host, but createGroupManager stores
		// managers by group name, so lookups only match when the two keys coincide.
		gm = (JSR109GroupManager) jsr109GroupManagers.get(virtualHost);
		if (gm != null) {
			try {
				group = gm.findGroup(groupName);
			} catch (IllegalArgumentException x) {
				// A group that the manager rejects with IllegalArgumentException is reported as
				// null, the same as a missing manager.
				group = null;
			}

		}

		return group;
	}
	/*************************************************************
	 * Allows the GroupManager for a particular Virtual Host to be removed from the table of GroupManagers.
	 */
	public void removeGroupManager(String virtualHost) {
		// Only the cached entry is removed; the next create call for the key builds and
		// initialises a new manager.
		jsr109GroupManagers.remove(virtualHost);
	}
	/*************************************************************
		 * Allows the ServiceManager for a particular Virtual Host to be removed from the table of ServiceManagers.
		 */
	public void removeServiceManager(String virtualHost) {
		jsr109ServiceManagers.remove(virtualHost);
	}

	/***************************************************************
	 * Returns the name of the SOAPEngine to be used with the factory.
	 */

	public String getSOAPEngineName() {

		return "was";


	}
	/*************************************************************
	 * Returns in Enumeration of all of the GroupManagers.
	 */
	public Enumeration getGroupManagers() {
		// The enumeration follows the live table, so managers added or removed while it is being
		// walked can change what it returns.
		return jsr109GroupManagers.elements();
	}

	/********************************************************
	 * Tells the runtime whether RPCStyle is supported.
	 */
	public boolean doesSupportRPCStyle() {
		// RPC style is reported as unsupported, although postRPCStyleServlet is still implemented.
		return false;
	}

}
