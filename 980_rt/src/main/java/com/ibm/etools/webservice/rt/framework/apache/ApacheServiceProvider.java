/*
 * Acts as the Apache SOAP provider that runs one framework Operation per request. locate must come
 * first: it stores the envelope and wraps the call. It also resolves the Service from the HTTP
 * request attribute or the context property, and from that the group and operation. invoke then
 * passes this object to operation.invoke, so the operation can read inputs back through
 * getInputParameters, getInputHeaders and the other getters. The result is built as an RPC
 * Response or as a hand-written document-style body, marshalled to XML and stored as the response
 * context's root part. Per-request state lives in instance fields, so invoke sees whatever the
 * latest locate stored.
 */
package com.ibm.etools.webservice.rt.framework.apache;

import com.ibm.etools.webservice.rt.dxx.exception.DADXRuntimeException;
import com.ibm.etools.webservice.rt.framework.Group;
import com.ibm.etools.webservice.rt.framework.Operation;
import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.WORFRuntimeException;
import com.ibm.etools.webservice.rt.framework.abstraction.Factory;
import com.ibm.etools.webservice.rt.framework.abstraction.Header;
import com.ibm.etools.webservice.rt.framework.abstraction.Parameter;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceProvider;
import com.ibm.etools.webservice.rt.framework.abstraction.WSCall;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.util.Bean;
import org.apache.soap.util.Provider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ApacheServiceProvider
	implements Provider, ServiceProvider
{
	public static final String copyright =  "(c) Copyright Example Vendor 2000, 2002.";
	
	/**
	 * Request envelope stored by locate; document-style inputs and headers are read from its body
	 * and header.
	 */
	private Envelope envelope;
	private WSCall call;
	private String methodName;
	private String targetObjectURI;
	/**
	 * Set only through setDeploymentDescriptor in this class, so it stays null unless a caller
	 * sets it.
	 */
	private DeploymentDescriptor deploymentDescriptor;
	/**
	 * group and operation are filled by locate from the resolved Service and drive the RPC versus
	 * document-style choice in invoke.
	 */
	private Group group;
	private Operation operation;
	
	public static final String GROUP_PATH = "group.path";

  /**
   * Only logs; all per-request setup happens in locate.
   */
  public void init(HttpServlet servlet) {
  	WORFLogger.getLogger().log((short) 4, this, "init(HttpServlet, HttpServletRequest)", "trace entry");
  }
	
	public void locate(DeploymentDescriptor deploymentDescriptor,
									Envelope envelope,
									Call call,
									String methodName,
									String targetObjectURI,
									SOAPContext msgContext) throws SOAPException
	{
		WORFLogger.getLogger().log((short) 4, this, "locate(DeploymedntDescriptor, Envelope, String, String, SOAPContext)", "trace entry");
		
		try {
			this.envelope = envelope;
			// A null call means the router extracted no RPC call, so the wrapper reads parameters
			// from the envelope body instead of from call arguments.
			if (call == null)
				this.call = new ApacheWSCall(envelope);
			else
				this.call = new ApacheWSCall(call);
			this.methodName = methodName;
			this.targetObjectURI = targetObjectURI;
			
			// Find the group
			HttpServletRequest req = (HttpServletRequest)msgContext.getProperty("HttpServletRequest");
			Service service = null;
			if (req != null) {
				service = (Service)req.getAttribute("WORFService");
			}
			else {
				service = (Service)msgContext.getProperty("WORFService");
			}
			
			// If neither source yields a Service, the resulting NullPointerException is caught
			// below and reported as a Server fault.
			this.group = service.getGroup();
			this.operation = service.findOperation(methodName);
		}
		catch (Exception e) {
			// Every failure in locate becomes a Server fault carrying the underlying message.
			throw new SOAPException(Constants.FAULT_CODE_SERVER, e.getMessage());
		}
	}
	
	public void invoke(SOAPContext reqContext, SOAPContext respContext) throws SOAPException {
		WORFLogger.getLogger().log((short) 4, this, "invoke(SOAPContext, SOAPContext)", "trace entry");
		
		try {
			// The operation fills this Vector with ApacheParameter objects for output parameters;
			// the cast in the loop below depends on that.
			Vector outParams = new Vector();
			
			// The operation calls back into this provider for its inputs; a null return means the
			// response has no return value.
			Parameter retParm = operation.invoke(this, outParams);
			
			org.apache.soap.rpc.Parameter rpcRetParm = null;
			if (retParm != null)
				rpcRetParm = (org.apache.soap.rpc.Parameter)retParm.getEngineParameter();

			Service svc = operation.getService();
			String encStyleURI = ((DeploymentDescriptor) svc.getDeploymentDescriptor().getNativeDeploymentDescriptor()).getID();
			Envelope respEnv = null;
			String method = null;
			
			//
			// Create the response envelope
			//
			
			if (svc.getGroup().getDocumentStyle() == false)
				method = ((Call)call.getNativeCall()).getMethodName();
			else
				method = ((Element)envelope.getBody().getBodyEntries().get(0)).getLocalName();
			
			Vector rpcOutParms = new Vector();
			for (int i = 0; i < outParams.size(); i++) {
				org.apache.soap.rpc.Parameter parm = (org.apache.soap.rpc.Parameter)
					((ApacheParameter)outParams.get(i)).getEngineParameter();
				rpcOutParms.add(parm);
			}
			
			if (svc.getGroup().getDocumentStyle() == false) {
				// RPC style builds a standard Response with no header, using the operation's
				// encoding style for the parameters.
				Response resp = new Response(encStyleURI, method,
					rpcRetParm, rpcOutParms, null, operation.getEncodingStyleUri(), respContext);
				respEnv = resp.buildEnvelope();
			}
			else {
				respEnv = createDocumentStyleEnvelope(rpcRetParm, rpcOutParms);
			}
			
			StringWriter writer = new StringWriter();
			SOAPMappingRegistry smr = null;
				
			// RPC style reuses the registry the request call was decoded with, while document
			// style builds a fresh one from the service.
			if (svc.getGroup().getDocumentStyle() == false)
				smr = ((Call)call.getNativeCall()).getSOAPMappingRegistry();
			else
				smr = (SOAPMappingRegistry)svc.buildSoapMappingRegistry().getNativeTMR();
			
			respEnv.marshall(writer, smr, respContext);
			String s = writer.toString();
			// The marshalled XML becomes the reply body as UTF-8 text/xml, which
			// ApacheServiceManager then wraps as the response envelope.
			respContext.setRootPart(s, "text/xml;charset=utf-8");
		}
		catch (Exception e) {
			// SOAP faults pass through unchanged; any other exception becomes a Server fault whose
			// text is the exception's class name and message.
			if (e instanceof SOAPException) {
				throw (SOAPException)e;
			}
			else {
				throw new SOAPException(Constants.FAULT_CODE_SERVER, e.toString());
			}
		}
	}
	
	public WSCall getCall() {
		return call;
	}

	public DeploymentDescriptor getDeploymentDescriptor() {
		return deploymentDescriptor;
	}

	public Envelope getEnvelope() {
		return envelope;
	}

	public Group getGroup() {
		return group;
	}

	/**
	 * Document style: the body must hold exactly one entry, and each element child of it becomes a
	 * literal parameter whose value is the DOM Element itself. For example, a body of <op>,
	 * newline, <a/>, newline, <b/>, </op> has five child nodes, two of which are elements, giving
	 * parameters a and b. The first loop counts the elements to size the array, and the second
	 * fills it in document order.
	 */
	public Parameter[] getInputParameters() throws DADXRuntimeException, WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "getInputParameters()", "trace entry");
		
		Parameter[] inparms = null;
		Element docStyle = null;
	
		if (getGroup().getDocumentStyle()) {
			Vector vec = getEnvelope().getBody().getBodyEntries();
			if (vec.size() != 1)
				throw new DADXRuntimeException(WORFMessages.getMessage("WORF_MSG_004"));
			docStyle = (Element) vec.get(0);
			int count = 0;
			NodeList childNodes = docStyle.getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i) instanceof Element) {
					count++;
				}
			}
			inparms = new ApacheParameter[count];
			int iIndex = 0;
			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i) instanceof Element) {
					Element elt = (Element)childNodes.item(i);
					inparms[iIndex] = new ApacheParameter(new QName(elt.getLocalName()), ApacheServiceProvider.loadClass("org.w3c.dom.Element"), elt, "literal");
					iIndex++;
				}
			}
		}
		else { // rpc style, just return the original parms
			// RPC style copies the wrapper's cached ApacheParameter list; a null list gives an
			// empty array.
			Vector parms = getCall().getParams();
			ApacheParameter[] retArray = new ApacheParameter[0];
			if (parms == null)
				inparms = new ApacheParameter[0];			
			else {
				inparms = new ApacheParameter[parms.size()];
				parms.copyInto(inparms);
			}
		}
		
		return inparms;
	}

	/**
	 * Returns null, not an empty array, when the envelope has no Header, so callers must check
	 * before iterating.
	 */
	public Header[] getInputHeaders() throws DADXRuntimeException, WORFRuntimeException {
		WORFLogger.getLogger().log((short) 4, this, "getInputHeaders()", "trace entry");
		Header[] inputHeaders = null;
		org.apache.soap.Header hdr = getEnvelope().getHeader();
		if (hdr != null) {
			inputHeaders = new ApacheHeader[hdr.getHeaderEntries().size()];
			int i = 0;
			for (Enumeration e = hdr.getHeaderEntries().elements(); e.hasMoreElements();) {
				// Every header entry is assumed to be a DOM Element; any other entry type causes a
				// ClassCastException.
				inputHeaders[i] = new ApacheHeader((org.w3c.dom.Element)e.nextElement());
				i++;
			}
		}
		
		return inputHeaders;
	}

	public String getMethodName() {
		return methodName;
	}

	public Operation getOperation() {
		return operation;
	}

	public String getTargetObjectURI() {
		WORFLogger.getLogger().log((short) 4, this, "getTargetObjectURI()", "trace entry");
		
		return targetObjectURI;
	}

	public void setCall(Call call) {
		WORFLogger.getLogger().log((short) 4, this, "setCall(Call)", "trace entry");
		
		// Replacing the call also replaces the wrapper, so parameters cached by the previous
		// wrapper are dropped.
		this.call = new ApacheWSCall(call);
	}

	public void setDeploymentDescriptor(DeploymentDescriptor deploymentDescriptor) {
		this.deploymentDescriptor = deploymentDescriptor;
	}

	public void setEnvelope(Envelope envelope) {
		this.envelope = envelope;
	}

	public void setGroup(Group group) {
		this.group = group;
	}

	public void setMethodName(String methodName) {
		this.methodName = methodName;
	}

	public void setOperation(Operation operation) {
		this.operation = operation;
	}

	public void setTargetObjectURI(String targetObjectURI) {
		this.targetObjectURI = targetObjectURI;
	}
	
	/**
	 * Writes the reply as XML text. With wrapping on, namespace "urn:x" and one out parameter n
	 * valued 5, it produces the start tag of the method name plus the response suffix with
	 * xmlns="urn:x", a newline, "<n>5</n>", a newline and the matching end tag. With wrapping off
	 * it produces "<n xmlns="urn:x">5</n>". Values are appended through toString without escaping,
	 * so they must already be valid XML content.
	 */
	private Envelope createDocumentStyleEnvelope(org.apache.soap.rpc.Parameter returnValue, Vector out) throws Exception {
		WORFLogger.getLogger().log((short) 4, this, "createDocumentStyleEnvelope(Parameter, Vector)", "trace entry");
		
		Envelope envelope = null;
		Service svc = operation.getService();
		
		StringBuffer buf = new StringBuffer();
		boolean useWrap = svc.getGroup().getUseWrapping();
		String methodRespName = methodName + RPCConstants.RESPONSE_SUFFIX;
		String namespaceURI = svc.getXsdNamespaceUri();
		
		if (useWrap) {
			makeSimpleTag(buf, methodRespName, namespaceURI, false);
			buf.append("\n");
		}
		
		// Without a wrapper no enclosing element carries the namespace, so it is declared on each
		// top-level element instead.
		String xmlns = (useWrap) ? null : namespaceURI;
		
		if (returnValue != null) {
			makeSimpleTag(buf, RPCConstants.ELEM_RETURN, xmlns, false);
			buf.append(returnValue.getValue());
			makeSimpleTag(buf, RPCConstants.ELEM_RETURN, xmlns, true);
		}
		
		for (int i = 0; i < out.size(); i++) {
			String parmName = ((org.apache.soap.rpc.Parameter)out.get(i)).getName();
			makeSimpleTag(buf, parmName, xmlns, false);
			buf.append(((org.apache.soap.rpc.Parameter)out.get(i)).getValue());
			makeSimpleTag(buf, parmName, xmlns, true);
		}
		
		if (useWrap) {
			buf.append("\n");
			makeSimpleTag(buf, methodRespName, namespaceURI, true);
		}
		
		try {
			String sXML = buf.toString();
			XMLString xs = Factory.getInstance().getXMLString(sXML);
			Vector bodyEntries = new Vector();
			// The XML text becomes the single body entry, stored as a Bean of its runtime class
			// and value so that marshalling with invoke's mapping registry writes it out.
			Bean body = new Bean(xs.getClass(), xs);
			bodyEntries.add(body);
			envelope = new Envelope();
			org.apache.soap.Body b = new org.apache.soap.Body();
			envelope.setBody(b);
			b.setBodyEntries(bodyEntries);
		}
		catch (Exception e) {
			throw e;
		}
		
		return envelope;
	}
	
	/**
	 * Appends one tag; xmlns is written only on start tags with a non-null namespace. For example
	 * ("n", "urn:x", false) appends <n xmlns="urn:x">, and ("n", "urn:x", true) appends </n>. It
	 * returns the whole buffer text, which callers here ignore.
	 */
	private String makeSimpleTag(StringBuffer buf, String tagName, String namespaceURI, boolean isEndTag) {
		WORFLogger.getLogger().log((short) 4, this, "makeSimpleTag(StringBuffer, String, String, boolean)", "trace entry");
		
		buf.append("<");
		if (isEndTag)
			buf.append("/");
		buf.append(tagName);
		if (!isEndTag && namespaceURI != null) {
			buf.append(" xmlns=\"");
			buf.append(namespaceURI);
			buf.append("\"");
		}
		buf.append(">");
		return buf.toString();
	}
	
	private void setParameterValueInDOM (Element parent, org.apache.soap.rpc.Parameter p, boolean setEndTag)
			throws IllegalArgumentException
	{
		WORFLogger.getLogger().log((short) 4, this, "setParameterValueInDOM(Element, Parameter, boolean)", "trace entry");
		
		Node endTag = null;
		
		// If endTag and not an Element, move up to the parent
		if (setEndTag && p.getType() != ApacheServiceProvider.loadClass("org.w3c.dom.Element")) {
			endTag = parent; 
			parent = (Element)parent.getParentNode();
		}
		
		// If endTag and an Element, get the first child
		else if (setEndTag && p.getType() == ApacheServiceProvider.loadClass("org.w3c.dom.Element")) {
			endTag = parent.getFirstChild();
		}
		
		// Else get the childnode for parm's parent by name
		else {
			endTag = parent.getElementsByTagName(p.getName()).item(0);
		}
		
		// If it's an element, just import the element into the parent
		if (p.getType() == ApacheServiceProvider.loadClass("org.w3c.dom.Element")) {
			Node resp = parent.getOwnerDocument().importNode((Element)p.getValue(), true);
			parent.replaceChild(resp, endTag);
		}
		// Otherwise, it's a convertable type, so get the first Text node and
		// set its node value to the value of the parm
		else {
			p.getValue().toString();
			endTag.getFirstChild().setNodeValue(p.getValue().toString());			
		}
	}
	
	/**
	 * Turns the checked ClassNotFoundException into an error so callers can use the lookup inline;
	 * here it supplies the DOM Element class as a parameter type.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
