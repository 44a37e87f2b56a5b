/*
 * Supplies the Apache SOAP versions of the framework's objects: parameters, deployment
 * descriptors, envelopes parsed from text, encoding-style URIs and XML strings. It keeps at most
 * one group manager and one service manager per context path in two tables. Each is created on
 * first request with a check, lock and recheck, and initialized with the ServletContext stored for
 * that path in servletContextTable. The remove methods drop a path's entry so the next request
 * builds a fresh manager. Each post stores the service on the request and then hands the request
 * to a lazily created static router servlet shared by all factory instances.
 */
package com.ibm.etools.webservice.rt.framework.apache;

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
import com.ibm.etools.webservice.rt.util.ApacheXMLString;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLParserUtils;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringReader;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.apache.soap.Envelope;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.http.MessageRouterServlet;
import org.apache.soap.server.http.RPCRouterServlet;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class ApacheFactory extends Factory {

	/**
	 * Constructor for ApacheFactory.
	 */
	public ApacheFactory() {
		super();
	}
	/**
	 * Maps a context path to its ApacheGroupManager; Hashtable's own method locking covers the
	 * unlocked first lookups in createGroupManager and getGroupByName.
	 */
	private Hashtable apacheGroupManagers = new Hashtable();
	/**
	 * Maps a context path to its ApacheServiceManager, filled by createServiceManager and cleared
	 * by removeServiceManager.
	 */
	private Hashtable apacheServiceManagers = new Hashtable();
	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#createParameter(QName, Class, Object, String)
	 */
	public Parameter createParameter(QName name, Class type, Object value, String encodingStyleURI) {
		WORFLogger.getLogger().log((short)4,this,"createParameter(QName, Class, Object, String)","trace entry");
		// The value and encoding style pass straight into ApacheParameter, which keeps only the
		// local part of the QName.
		return new ApacheParameter(name, type, value, encodingStyleURI);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#createParameter(String, Class, Object, String)
	 */
	public Parameter createParameter(String name, Class type, Object value, String encodingStyleURI) {
		WORFLogger.getLogger().log((short)4,this,"createParameter(String, Class, Object, String)","trace entry");
		// The plain name becomes a QName with no namespace, so both overloads build the same kind
		// of ApacheParameter.
		return new ApacheParameter(new QName(name), type, value, encodingStyleURI);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#makeDeploymentDescriptorXML(Group, Service, String)
	 */
	public String makeDeploymentDescriptorXML(Group group, Service service, String deploymentDescriptorID) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short)4,this,"makeDeploymentDescriptorXML(Group, Service, String)","trace entry");
		return ApacheDeploymentDescriptor.makeDeploymentDescriptorXML(group, service, deploymentDescriptorID);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#makeDeploymentDescriptor(Group, Service, String)
	 */
	public DeploymentDescriptor makeDeploymentDescriptor(Group group, Service service, String deploymentDescriptorID) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short)4,this,"makeDeploymentDescriptor(Group, Service, String)","trace entry");
		return ApacheDeploymentDescriptor.makeDeploymentDescriptor(group, service, deploymentDescriptorID);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#createServiceManager(String)
	 */
	public ServiceManager createServiceManager( String contextPath ) {
		WORFLogger.getLogger().log((short)4,this,"createServiceManager()","trace entry");

		// This first lookup takes no lock, so once a path is cached, callers return here without
		// contending.
		ApacheServiceManager sm = (ApacheServiceManager)apacheServiceManagers.get( contextPath );
		if(sm != null)
		{
			return sm;
		}

		// Rechecking under the table's lock means two threads that both missed above cannot create
		// and init two managers for the same path.
		synchronized(apacheServiceManagers)
		{
			//DCL
			sm = (ApacheServiceManager)apacheServiceManagers.get( contextPath );
			if(sm != null)
			{
				return sm;
			}

			//to create an ApacheServiceManager
			java.lang.Class servmgr_clz = null;
			try {
				servmgr_clz = Class.forName("com.ibm.etools.webservice.rt.framework.apache.ApacheServiceManager");
				sm = (ApacheServiceManager)servmgr_clz.newInstance();

				// The ServletContext comes from servletContextTable under this same path, so it
				// has to be registered there before the first call for that path.
				sm.init((ServletContext)servletContextTable.get( contextPath ));
			} catch (ClassNotFoundException e) {
				WORFLogger.getLogger().log((short)7,this,"createServiceManager",e);
			} catch (InstantiationException e) {
				WORFLogger.getLogger().log((short)7,this,"createServiceManager",e);
			} catch (IllegalAccessException e) {
				WORFLogger.getLogger().log((short)7,this,"createServiceManager",e);
			}
			// The manager is cached only after init has run, so callers that find it in the table
			// get an initialized instance.
			apacheServiceManagers.put( contextPath, sm );
			return sm;
		}
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#createServiceProvider(String)
	 */
	public ServiceProvider createServiceProvider( String contextPath ) {
		WORFLogger.getLogger().log((short)4,this,"createServiceProvider()","trace entry");
		return null;
	}
 	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#createGroupManager(String)
	 */
	public GroupManager createGroupManager( String context, String baseURL ) throws WORFRuntimeException {
		// Goes through the one-argument form, so a cached manager is reused; a non-null baseURL
		// overwrites its base URL, and a null one leaves the current value in place.
		GroupManager gm = createGroupManager(context);
		if (baseURL != null)
			gm.setBaseURL(baseURL);
		return gm;
	}
	public GroupManager createGroupManager( String context ) throws WORFRuntimeException {
		WORFLogger.getLogger().log((short)4,this,"createGroupManager()","trace entry");

		ApacheGroupManager agm = (ApacheGroupManager)apacheGroupManagers.get(context);
		if(agm != null)
		{
			return agm;
		}
		
	 	//to create an ApacheGroupManager
	 	synchronized(apacheGroupManagers)
		{
			//DCL
			agm = (ApacheGroupManager)apacheGroupManagers.get(context);
			// Rechecked under the table's lock, as in createServiceManager, so each context path
			// gets a single init.
			if(agm != null)
			{
				return agm;
			}

			java.lang.Class groupmgr_clz = null;
			try {
				groupmgr_clz = Class.forName("com.ibm.etools.webservice.rt.framework.apache.ApacheGroupManager");
				agm = (ApacheGroupManager)groupmgr_clz.newInstance();
			} catch (InstantiationException e) {
				WORFLogger.getLogger().log((short)7,this,"createGroupManager",e);
			} catch (IllegalAccessException e) {
				WORFLogger.getLogger().log((short)7,this,"createGroupManager",e);
			} catch (ClassNotFoundException e) {
				WORFLogger.getLogger().log((short)7,this,"createGroupManager",e);
			}
			// This factory is passed in so the manager can use it. If init throws
			// WORFRuntimeException, the exception propagates before put, so nothing is cached for
			// the path.
			agm.init((ServletContext)servletContextTable.get(context), context, this);
			apacheGroupManagers.put( context, agm );
			return agm;
		}
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#createEnvelopeFromString(String)
	 */
	public SOAPEnvelope createEnvelopeFromString(String messageText) {
		WORFLogger.getLogger().log((short)4,this,"createEnvelopeFromString(String)","trace entry");

		// The whole text is parsed into a DOM with the builder from XMLParserUtils. Any parse
		// failure is logged and rethrown as IllegalArgumentException carrying message WORF_MSG_076
		// and the parser's message.
		StringReader sr = new StringReader(messageText);
		InputSource is  = new InputSource(sr);
		Document doc;
		try{
			doc = XMLParserUtils.getXMLDocBuilder().parse(is);
		}catch(Exception e){
			WORFLogger.getLogger().log((short)7,this,"createEnvelopeFromString",e);
			throw new IllegalArgumentException(WORFMessages.getMessage("WORF_MSG_076", e.getMessage()));
		}

		// Each call uses a fresh SOAPContext. The Apache Envelope is unmarshalled from the
		// document root and wrapped in the framework SOAPEnvelope, not ApacheSOAPEnvelope.
		SOAPContext sc = new SOAPContext();
		Envelope se = Envelope.unmarshall(doc.getDocumentElement(), sc);
		return new SOAPEnvelope(se);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#getMappingRegistryClass()
	 */
	public Class getMappingRegistryClass() {
		WORFLogger.getLogger().log((short)4,this,"getMappingRegisgtryClass()","trace entry");
		Class clazz = null;
		try
		{
			// If the class cannot be loaded, the stack trace is printed and null is returned, so
			// callers get null rather than an exception.
			clazz = Class.forName("com.ibm.etools.webservice.rt.dxx.apache.DxxMappingRegistry");
		}
		catch(ClassNotFoundException x)
		{
			x.printStackTrace();
		}
		return clazz;
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#getNamespacePrefix(String)
	 */
	public String getNamespacePrefix(String namespaceURI) {

		WORFLogger.getLogger().log((short)4,this,"getNamespacePrefix()","trace entry");
		String rc = null;
		// Matches plain prefix strings, not namespace URIs: "xsi", "xsd", "SOAP-ENC" and
		// "SOAP-ENV" each return themselves, any other string returns null, and a null argument
		// throws NullPointerException from equals.
		if(namespaceURI.equals("xsi"))
			rc= "xsi";
		else if(namespaceURI.equals("xsd"))
			rc=  "xsd";
		else if(namespaceURI.equals("SOAP-ENC"))
			rc=  "SOAP-ENC";
		else if(namespaceURI.equals("SOAP-ENV"))
			rc=  "SOAP-ENV";
		else if(namespaceURI.equals("SOAP-ENV"))
			rc=  "xmlns";
		else if(namespaceURI.equals("SOAP-ENV"))
			rc=  "xmlns";

		return rc;
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#getLiteralEncodingStyleURI()
	 */
	public String getLiteralEncodingStyleURI() {
		WORFLogger.getLogger().log((short)4,this,"getLiteralEncodingStyleURI()","trace entry");
		return "http://xml.apache.org/xml-soap/literalxml";
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#getSOAPEncodingEncodingStyleURI()
	 */
	public String getSOAPEncodingEncodingStyleURI() {
		WORFLogger.getLogger().log((short)4,this,"getSOAPEncodingStyleURI()","trace entry");
		return "http://schemas.xmlsoap.org/soap/encoding/";
	}

	/**
	 * One document-style router shared by every ApacheFactory instance and every request; it is
	 * created on the first document-style post.
	 */
	private static MessageRouterServlet docstyleServlet = null;
	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#postDocumentStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse, Service)
	 */
	public void postDocumentStyleServlet(ServiceInvoker srv_invoker,
												HttpServletRequest req, HttpServletResponse res, Service processingService) throws Exception {
		WORFLogger.getLogger().log((short)4,this,"postDocumentStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse)","trace entry");

		// The service is stored under "WORFService" before dispatch, so code running inside the
		// router can read it from the request.
		req.setAttribute("WORFService", processingService);

		// An unlocked check, then a lock on the router's Class object and a recheck, so only one
		// thread creates and initializes the servlet.
		if (docstyleServlet == null)
		{
			synchronized((messageRouterServletClass != null) ? messageRouterServletClass : (messageRouterServletClass = loadClass("org.apache.soap.server.http.MessageRouterServlet")))
			{
				if (docstyleServlet == null)
				{
					docstyleServlet = new MessageRouterServlet();
					// The servlet is initialized with the ServletConfig of whichever invoker posts
					// first; configs from later invokers are never applied.
					docstyleServlet.init(((ServiceInvoker)srv_invoker).getServletConfig());
				}
			}
		}

		docstyleServlet.doPost(req, res);
	}

	/**
	 * One RPC-style router shared by every ApacheFactory instance, created on the first RPC-style
	 * post.
	 */
	private static RPCRouterServlet RPCstyleServlet = null;
	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#postRPCStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse, Service)
	 */
	public void postRPCStyleServlet(ServiceInvoker srv_invoker, HttpServletRequest req, HttpServletResponse res, Service processingService) throws Exception {
		WORFLogger.getLogger().log((short)4,this,"postRPCStyleServlet(ServiceInvoker, HttpServletRequest, HttpServletResponse)","trace entry");

		req.setAttribute("WORFService", processingService);

		if (RPCstyleServlet == null)
		{
			synchronized((rpcRouterServletClass != null) ? rpcRouterServletClass : (rpcRouterServletClass = loadClass("org.apache.soap.server.http.RPCRouterServlet")))
			{
				if (RPCstyleServlet == null)
				{
					RPCstyleServlet = new RPCRouterServlet();
					// As with the document router, only the first invoker's ServletConfig is used.
					RPCstyleServlet.init(((ServiceInvoker)srv_invoker).getServletConfig());
				}
			}
		}

		RPCstyleServlet.doPost(req, res);
	}
	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#getXMLString(String)
	 */
	public XMLString getXMLString(String s) {
		WORFLogger.getLogger().log((short)4,this,"getXMLString(String)","trace entry");
		return new ApacheXMLString(s);
	}

	/**
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#getGroupByName(String, String)
	 */
	public Group getGroupByName(String contextPath, String groupName) throws Exception {
	
		Group group = null;

		// Searches only managers already made by createGroupManager. An unknown context path, or
		// an IllegalArgumentException from findGroup, gives null; other exceptions propagate.
		GroupManager gm = (ApacheGroupManager)apacheGroupManagers.get( contextPath );
		if (gm != null)
		{
			try	{
				group = gm.findGroup(groupName);
			}
			catch(IllegalArgumentException illArgExc)	{
				group = null;	
			}
		}
		
		return 	group;
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#removeGroupManager(java.lang.String)
	 */
	public void removeGroupManager(String contextPath) {
		// After removal, the next createGroupManager for this path builds and initializes a new
		// manager; the removed instance is otherwise untouched.
		apacheGroupManagers.remove( contextPath );	
	}


	/* (non-Javadoc)
	 * @see com.ibm.etools.webservice.rt.framework.abstraction.Factory#removeServiceManager(java.lang.String)
	 */
	public void removeServiceManager(String contextPath) {
		// After removal, the next createServiceManager for this path creates and initializes a new
		// service manager.
		apacheServiceManagers.remove( contextPath );	
	}

	public String getSOAPEngineName()
	{
		return "apache-soap";
	}
	/**
	 * Rethrows the checked ClassNotFoundException as NoClassDefFoundError so the lookup can be
	 * used inside the synchronized expressions of the post methods.
	 */
	static Class loadClass(String name)
	  {
		try
		{
			return Class.forName(name);
		}
		catch(ClassNotFoundException exc)
		{
			throw new NoClassDefFoundError(exc.getMessage());
		}
	  }
	  /**
	   * Cached Class objects that also serve as the lock objects for creating the two router
	   * servlets.
	   */
	  static Class messageRouterServletClass;
	  static Class rpcRouterServletClass;
}
