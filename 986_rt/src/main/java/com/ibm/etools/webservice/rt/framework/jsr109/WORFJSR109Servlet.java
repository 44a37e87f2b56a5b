/*
 * Serves web service requests as a message-style endpoint. init reads the servlet context and
 * derives the servlet path, group name and resource from the request path. Each invoke call uses
 * locate to find the group, service and operation matching the incoming element, then runs the
 * operation and builds a response element named after it. A returned XML value is parsed into the
 * response with SOAPElementConstructorHandler and other values become text; for an operation with
 * no return value, each parameter whose kind is not 1 is written as its own child. init must run
 * before invoke, because locate reads the fields init sets.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.dxx.DxxGroup;
import com.ibm.etools.webservice.rt.dxx.exec.DxxExec;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.OperationParameter;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.GroupManager;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringReader;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.rpc.ServiceException;
import javax.xml.rpc.server.ServiceLifecycle;
import javax.xml.rpc.server.ServletEndpointContext;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

public class WORFJSR109Servlet implements WORFJSR109ServletSEI, ServiceLifecycle {
	public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002.";
	
	/**
	 * Set by init and read by locate: context and contextPath select the factory, groupName
	 * matches a DQS group, and resource names the DQS service.
	 */
	String contextPath=null;
	ServletContext context=null;
	String servletPath=null;
	String groupName=null;
	String resource=null;
  
	public SOAPElement invoke(SOAPElement e) throws RemoteException {
		WORFLogger.getLogger().log((short) 4, this, "invoke(MessageContext)", "trace entry");   	
	
		try {
			// Handed to the operation, which may fill it; the branch without a return value reads
			// it back by position.
			Vector operationParms = new Vector();
			JSR109ServiceProvider provider = new JSR109ServiceProvider();
			locate(e,provider);
			Operation opr=provider.getOperation();
			
			Parameter parm= opr.invoke(provider, operationParms);
		
			int numOfParms=operationParms.size();
			
			SOAPFactory soapFactory = SOAPFactory.newInstance();
			// The wrapper is named after the operation, in the service ID namespace, so an
			// operation getOrders answers with getOrdersResponse.
			SOAPElement respObject = soapFactory.createElement(opr.getName()+"Response", 
																												 null, opr.getService().getID());
			if (parm!= null) {
				// construct the response
				SOAPElement returnResponse= respObject.addChildElement(soapFactory.createElement("return", null, opr.getService().getID()));

				if (parm.getValue() instanceof XMLString) {
					XMLString x=(XMLString)parm.getValue();
					StringReader reader = new StringReader(x.getValue());
					InputSource source = new InputSource(reader);
					// construct SAX parser
					SAXParserFactory parserFactory=SAXParserFactory.newInstance();
					parserFactory.setNamespaceAware(true);
					SAXParser sParser = parserFactory.newSAXParser();
					XMLReader reader2 = sParser.getXMLReader();
					// Prefix reporting lets the handler see xmlns attributes and turn them into
					// declarations; the external entity features are switched off so the parser
					// does not load external entities.
					reader2.setFeature("http://xml.org/sax/features/namespaces", true);
					reader2.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
					reader2.setFeature("http://xml.org/sax/features/external-general-entities", false);
					reader2.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					SOAPElementConstructorHandler handler = new  SOAPElementConstructorHandler(returnResponse);
					Exception error = null;
					try {
						reader2.setContentHandler(handler);
						reader2.parse(source);
					} catch (Exception saxFullParserError) {
						error = saxFullParserError;
					}
					// A parse error is rethrown to the outer catch, which logs it and reports only
					// its message in a RemoteException.
					if (error != null) {
						throw error;
					} 
			
				}
				else 
					returnResponse.addTextNode(parm.getValue().toString());
	
		
		} else {
			// void return but update out/in-out parameters
			
			// construct the response
				OperationParameter[] parms= opr.getParameters();
				// count advances through operationParms only for parameters whose kind is not 1,
				// so the vector must hold one entry per such parameter in declaration order; with
				// kinds 1, 2, 3, entries 0 and 1 pair with the second and third parameters.
				int count=0;
				for (int i=0;i<parms.length;i++) {
					if (parms[i].getKind()!= 1) {
						Parameter returnP= (Parameter)operationParms.get(count);
						count++;
						SOAPElement parmg= respObject.addChildElement(soapFactory.createElement(returnP.getName(), null, opr.getService().getID()));
						// isType parameters are converted to XML text by DxxExec.sqlObjectToXml;
						// the others must hold an XMLString, which is parsed into child elements.
						if (parms[i].isType()) {
							String val=DxxExec.sqlObjectToXml(returnP.getValue(),0,null,null);
							parmg.addTextNode(val);
						} else {
							//XML type
							XMLString x=(XMLString)returnP.getValue();
							StringReader reader = new StringReader(x.getValue());
							InputSource source = new InputSource(reader);
							// construct SAX parser
							SAXParserFactory parserFactory=SAXParserFactory.newInstance();
							parserFactory.setNamespaceAware(true);
							SAXParser sParser = parserFactory.newSAXParser();
							XMLReader reader2 = sParser.getXMLReader();
							reader2.setFeature("http://xml.org/sax/features/namespaces", true);
							reader2.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
							reader2.setFeature("http://xml.org/sax/features/external-general-entities", false);
							reader2.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
							SOAPElementConstructorHandler handler = new  SOAPElementConstructorHandler(parmg);
							Exception error = null;
							try {
								reader2.setContentHandler(handler);
								reader2.parse(source);
							} catch (Exception saxFullParserError) {
								error = saxFullParserError;
							}
							if (error != null) {
								throw error;
							} 
							respObject.addChildElement(parmg);		
						}
					}
				}
		}
		
			return respObject;
	
		} catch (Exception ex) {
			WORFLogger.getLogger().log((short) 7,this,"invoke", ex);
			throw new RemoteException( ex.getMessage());
		}
	
	}

	/**
	 * Locates the group, service and operation addressed by the request element
	 * and stores them in the given provider.
	 * @param e the request element received from the client
	 * @param p the provider that receives the located operation and group
	 * @throws Exception if no matching group or operation is found
	 */
	private void locate(SOAPElement e, JSR109ServiceProvider p) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "locate(MessageContext)", "trace entry");   
				 
		JSR109Factory factory = null;	
		Group group = null;
		Service service = null;
		int i = 0;
		String namespace = null; 
		String operationName = null;
		String key = null;
		boolean isDQS = false;  
				 
		 
		operationName = e.getLocalName();
		namespace = e.getNamespaceURI();
		String dqsns ="http://schemas.ibm.com/db2/dqs/types/soap";
		// A namespace ending with the fixed DQS types namespace marks a DQS request, which is
		// matched by group name instead of service ID.
		if (namespace.endsWith(dqsns))  isDQS = true;
		Operation operation;
		try {
			
			factory = (JSR109Factory) Factory.getInstance(context, contextPath, "was");
			Enumeration groups = factory.getGroupManagers();
			
			// Walks the deployed groups of each group manager; once group is set, the inner loop
			// condition skips the groups of all later managers.
			while (groups.hasMoreElements()) {
				Enumeration services = ((GroupManager) groups.nextElement()).getDeployedServices();
			
				while (services.hasMoreElements() && group == null) {
					Group _group = (Group) services.nextElement();
				
					if (isDQS) {
						if (_group.getGroupName().equals(groupName)) {
								group = _group;				// we have a group
								break;	
						}
			
				} else {
					// A non-DQS group matches when the namespace contains its ID prefix followed
					// by a slash and the group knows a service whose ID is the whole namespace.
					i = namespace.indexOf(_group.getGroupIDPrefix()+"/");
					key = namespace;
					if (i >= 0 && _group.getServiceFromID(key) != null) {
						group = _group;				// we have a group
						break;	
					}
				}	
				}
			}

			if (group == null) {
				WORFLogger.getLogger().log((short) 3, this, "locate(MessageContext)", "could not find for service/group: " + namespace);   
				throw new WORFRuntimeException("could not find for service/group: " + namespace);
			}	
			service = null;
			if (isDQS == false)
				service = group.getServiceFromID(namespace);
			else	{
			    // The matched group name equals groupName, which starts with a slash, so group
			    // /sales with resource orders gives /groups/sales/orders.
			    String resourceName="/groups"+group.getGroupName()+"/"+resource;
				service=((DxxGroup)group).getDQSServiceFromResource(resourceName);
			}
			operation=service.findOperation(e.getLocalName());
			if (operation == null) {
				
				WORFLogger.getLogger().log((short) 3, this, "locate(MessageContext)", "operation " + operationName + "not found for service: " + namespace);   
				WORFLogger.getLogger().log((short) 1, this, "locate(MessageContext)", "group :" + group.getGroupName());
				throw new WORFRuntimeException("operation " + operationName + " not found for service: " + namespace);
			}
			String documentation = operation.getDocumentation();
		} catch (Exception ex) {
			WORFLogger.getLogger().log((short) 7, this, "locate(MessageContext)", ex);
			throw ex;
		}
		// The provider is filled only after a successful lookup, and the call wraps the same
		// request element.
		p.setOperation(operation);	
		p.setCall(new JSR109WSCall(e));
		p.setSOAPElement(e);
		
		p.setGroup(group);
  }

	public void init(Object context_) throws	ServiceException {
		WORFLogger.getLogger().log((short) 4, this, "init(Object)", "trace entry");   
		ServletEndpointContext context1 = (ServletEndpointContext) context_;
		context = context1.getServletContext();
		contextPath = context.getServletContextName();
		
		// The path property needs a second slash after its first character:
		// /app/PPPPPPPPPPPPsales___orders.wsdl gives servletPath /app, and without that slash
		// indexOf returns -1 and substring throws.
		String path = (String)context1.getMessageContext().getProperty("path");
		servletPath=path.substring(0,path.indexOf('/',1));
		groupName = getGroupFromServletPath(path);
		resource=getResourceFromServletPath(path);
	}

	private String getGroupFromServletPath(String servletPath) {
		// Uses only the last path segment: for PPPPPPPPPPPPsales___orders.wsdl, the text after the
		// first twelve characters up to ___ is sales, returned as /sales; a segment without ___
		// makes substring throw.
		String path= servletPath.substring(servletPath.lastIndexOf('/')+1);
		// the group name starts after a fixed 12-character prefix and ends at "___"
		int start=12;
		int end=path.indexOf("___");
		path=path.substring(start,end);
		return "/"+path;							
	}
	private String getResourceFromServletPath(String servletPath) {
		String path= servletPath.substring(servletPath.lastIndexOf('/')+1);
		// Takes the text between the first ___ and the last .wsdl, so the same segment gives
		// orders.
		int start=path.indexOf("___")+3;
		int end=path.lastIndexOf(".wsdl");
		return path.substring(start,end);							
	}
	
	public void destroy() {
		WORFLogger.getLogger().log((short) 4, this, "destroy()", "trace entry");   
	}

}
