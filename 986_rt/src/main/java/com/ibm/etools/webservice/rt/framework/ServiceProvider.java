package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.util.XMLString;

import java.io.StringWriter;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.soap.Body;
import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.SOAPException;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.Response;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.util.Bean;
import org.apache.soap.util.Provider;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Default provider of a resource that has type equal to Service.
 */
public class ServiceProvider implements Provider {
    public static final String copyright = "(c) Copyright Sample Vendor 2000, 2002."; //$NON-NLS-1$
    // Private members:
    private Envelope envelope;
    private Call call;
    private String methodName;
    private String targetObjectURI;
    private HttpServlet servlet;
    private HttpSession session;
    // The deployment descriptor of the current deployment:
    private DeploymentDescriptor deploymentDescriptor;
    // The current group:
    private Group group;
    // The group properties key for the class name of the group
    public static final String GROUP_CLASS_NAME = "group.class.name"; //$NON-NLS-1$
    // The group properties key for the name of the group
    public static final String GROUP_NAME = "group.name"; //$NON-NLS-1$
    // The operation that contains the found method:
    private Operation operation;
    private HttpServletRequest request;
    private SOAPContext requestContext;
    private HttpServletResponse response;
    // The group properties key for the path of the group
    public static final String GROUP_PATH = "group.path"; //$NON-NLS-1$

    /**
     * Initialize the ServiceProvider instance.
     *
     * @param dd  the current DeploymentDescriptor instance.
     * @param env  the current Envelope instance.
     * @param call  the current Call instance.
     * @param methodName  the method name.
     * @param targetObjectURI  the target object URI.
     * @param reqContext  the request SOAPContext instance.
     * @throws SOAPException
     */
    public void locate(DeploymentDescriptor dd, Envelope env, Call call, String methodName, String targetObjectURI, SOAPContext reqContext) throws SOAPException {
        try
        {
            this.deploymentDescriptor = dd;
            this.envelope = env;
            this.call = call;
            this.methodName = methodName;
            this.targetObjectURI = targetObjectURI;
            this.requestContext = reqContext;
            // Every servlet object comes from the request context bag; if the servlet or request
            // is missing, the calls just below throw and the catch reports a server fault.
            servlet = (HttpServlet)reqContext.getProperty(Constants.BAG_HTTPSERVLET);
            request = (HttpServletRequest)reqContext.getProperty(Constants.BAG_HTTPSERVLETREQUEST);
            response = (HttpServletResponse)reqContext.getProperty(Constants.BAG_HTTPSERVLETRESPONSE);
            session = (HttpSession)reqContext.getProperty(Constants.BAG_HTTPSESSION);
            ServletContext context = servlet.getServletContext();
            String contextPath = request.getContextPath();
            // Get the group from the deployment properties:
            Hashtable props = dd.getProps();
            String groupName=(String)props.get(GROUP_NAME);
            String groupPath=(String)props.get(GROUP_PATH);
            String groupClassName=(String)props.get(GROUP_CLASS_NAME);
            group = GroupManager.getFromContext(context,
                                                contextPath,
                                                groupName,
                                                groupPath,
                                                groupClassName);
            // Get the service based on the URN that contains the resource
            // reference
            String resource = group.getResourceFromId(targetObjectURI);

            // Now get the service
            Service service = group.getService(resource);

            // Now find the operation in the service
            operation = service.findOperation(methodName);
        } catch (Exception e)
        {
            // Any failure while locating becomes a server fault with only the exception message;
            // the cause and stack are dropped.
            throw new SOAPException(Constants.FAULT_CODE_SERVER, e.getMessage());
        }
    }

    /**
     * Creates the vector of parameters and invokes the operation method. It then
     * creates the Response of the proper type and builds the Envelope to marshall it.
     *
     * @param reqContext  the current SOAPContext instance.
     * @param resContext  the response SOAPContext instance.
     * @throws SOAPException
     */
    public void invoke(SOAPContext reqContext, SOAPContext resContext) throws SOAPException {
        try
        {
            Vector outParams = new Vector();

            // Runs the operation first; it may add entries to outParams, which both response paths
            // below then serialize.
            Parameter returnValue = operation.invoke(this, outParams);
            Envelope env = null;
            Service service = operation.getService();
            DeploymentDescriptor dd = service.getDeploymentDescriptor();
            String id = dd.getID();
            String methodName = null;
            if (!service.getGroup().getDocumentStyle())
                methodName = call.getMethodName();
            else
            {
                // Document style takes the response name from the first body entry's local name,
                // so a request with an empty body fails here with an index error that the catch
                // turns into a server fault.
                Element e = (Element)envelope.getBody().getBodyEntries().get(0);
                methodName = e.getLocalName();
            }
            if(!service.getGroup().getDocumentStyle())
            {
                // RPC style echoes the deployment ID and the call's method name, so a request for
                // "getX" is answered by the library's "getXResponse" element.
                Response resp = new Response(id,methodName,returnValue,outParams,null,operation.getEncodingStyleUri(), resContext);
                env = resp.buildEnvelope();
            }
            else
            {
                // Document style skips the Response class and builds the body as raw XML text
                // instead.
                env = createDocumentStyleEnvelope(returnValue, outParams);
            }
            StringWriter sw = new StringWriter();
            SOAPMappingRegistry smr = null;
            // The registry must match how the envelope was built: the call's own registry for RPC,
            // a service-built one for document style, whose body holds an XMLString bean.
            if (!service.getGroup().getDocumentStyle())
                smr = call.getSOAPMappingRegistry();
            else
                smr = service.buildSoapMappingRegistry();
            env.marshall(sw,smr,resContext);
            // The whole marshalled envelope becomes the root part, labelled as UTF-8 XML.
            resContext.setRootPart(sw.toString(),"text/xml;charset=utf-8"); //$NON-NLS-1$
        } catch (Exception e)
        {
            // SOAP faults thrown by the operation pass through unchanged; any other exception
            // becomes a server fault carrying its toString text.
            if (e instanceof org.apache.soap.SOAPException)
                throw (org.apache.soap.SOAPException)e;
            throw new org.apache.soap.SOAPException(Constants.FAULT_CODE_SERVER, e.toString());
        }
    }

    /**
     * Returns the call.
     *
     * @return Call
     */
    public Call getCall() {
        return call;
    }

    /**
     * Return the deployment descriptor from the current context.
     *
     * @return DeploymentDescriptor
     */
    public DeploymentDescriptor getDeploymentDescriptor() {
        return deploymentDescriptor;
    }

    /**
     * Returns the envelope.
     *
     * @return Envelope
     */
    public Envelope getEnvelope() {
        return envelope;
    }

    /**
     * Returns the group.
     *
     * @return Group
     */
    public Group getGroup() {
        return group;
    }

    /**
     * Returns the methodName.
     *
     * @return String
     */
    public String getMethodName() {
        return methodName;
    }

    /**
     * Returns the operation.
     *
     * @return Operation
     */
    public Operation getOperation() {
        return operation;
    }

    /**
     * Returns the request.
     *
     * @return HttpServletRequest
     */
    public HttpServletRequest getRequest() {
        return request;
    }

    public SOAPContext getRequestContext() {
        return requestContext;
    }

    /**
     * Returns the response.
     *
     * @return HttpServletResponse
     */
    public HttpServletResponse getResponse() {
        return response;
    }

    public HttpServlet getServlet() {
        return servlet;
    }

    public HttpSession getSession() {
        return this.session;
    }

    /**
     * Returns the targetObjectURI.
     *
     * @return String
     */
    public String getTargetObjectURI() {
        return targetObjectURI;
    }

    /**
     * Sets the call.
     *
     * @param newCall The call to set
     */
    public void setCall(Call newCall) {
        this.call = newCall;
    }

    /**
     * Sets the deploymentDescriptor.
     *
     * @param newDeploymentDescriptor The deploymentDescriptor to set
     */
    public void setDeploymentDescriptor(DeploymentDescriptor newDeploymentDescriptor) {
        this.deploymentDescriptor = newDeploymentDescriptor;
    }

    /**
     * Sets the envelope.
     *
     * @param newEnvelope The envelope to set
     */
    public void setEnvelope(Envelope newEnvelope) {
        this.envelope = newEnvelope;
    }

    /**
     * Sets the group.
     *
     * @param group The group to set
     */
    public void setGroup(Group group) {
        this.group = group;
    }

    /**
     * Sets the methodName.
     *
     * @param newMethodName The methodName to set
     */
    public void setMethodName(String newMethodName) {
        this.methodName = newMethodName;
    }

    /**
     * Sets the operation.
     *
     * @param operation The operation to set
     */
    public void setOperation(Operation operation) {
        this.operation = operation;
    }

    /**
     * Sets the request.
     *
     * @param newRequest The request to set
     */
    public void setRequest(HttpServletRequest newRequest) {
        this.request = newRequest;
    }

    /**
     * Sets the requestContext.
     *
     * @param newRequestContext The requestContext to set
     */
    public void setRequestContext(SOAPContext newRequestContext) {
        this.requestContext = newRequestContext;
    }

    /**
     * Sets the response.
     *
     * @param newResponse The response to set
     */
    public void setResponse(HttpServletResponse newResponse) {
        this.response = newResponse;
    }

    /**
     * Sets the servlet.
     *
     * @param newServlet The servlet to set
     */
    public void setServlet(HttpServlet newServlet) {
        this.servlet = newServlet;
    }

    public void setSession(HttpSession newSession) {
        this.session = newSession;
    }

    /**
     * Sets the targetObjectURI.
     *
     * @param newTargetObjectURI The targetObjectURI to set
     */
    public void setTargetObjectURI(String newTargetObjectURI) {
        this.targetObjectURI = newTargetObjectURI;
    }

    /**
     * Create the document style envelope from the specified return value and output parameter list.
     *
     * @param returnValue  the return value.
     * @param outParams  list of output parameters.
     * @return the envelope holding the response document.
     * @throws Exception
     */
    private Envelope createDocumentStyleEnvelope(Parameter returnValue, Vector outParams) throws Exception {
        Envelope env = null;
        Service service = operation.getService();
        StringBuffer buf = new StringBuffer();
        // Uses the methodName field set in locate, not the name invoke reads from the body, so
        // both must agree for document style. A method "getX" gives a root element "getX" plus the
        // response suffix.
        buf.append("<"); //$NON-NLS-1$
        buf.append(methodName);
        buf.append(RPCConstants.RESPONSE_SUFFIX);
        buf.append(" xmlns=\""); //$NON-NLS-1$
        // The root element carries the service's XSD namespace as its default namespace, so child
        // elements inherit it.
        buf.append(service.getXsdNamespaceUri());
        buf.append("\">\n"); //$NON-NLS-1$
        // A null return value leaves out the return element; the root may then hold only out
        // parameters or nothing.
        if (returnValue != null)
        {
            buf.append("<"); //$NON-NLS-1$
            buf.append(RPCConstants.ELEM_RETURN);
            buf.append(">"); //$NON-NLS-1$
            // Values are appended as text without escaping, so any markup in a value becomes part
            // of the document.
            buf.append(returnValue.getValue());
            buf.append("</"); //$NON-NLS-1$
            buf.append(RPCConstants.ELEM_RETURN);
            buf.append(">"); //$NON-NLS-1$
        }
        for (int i = 0; i < outParams.size(); i++)
        {
            buf.append("<"); //$NON-NLS-1$
            // Each out parameter becomes an element named after the parameter, in the order the
            // operation added it.
            buf.append(((Parameter)outParams.get(i)).getName());
            buf.append(">"); //$NON-NLS-1$
            buf.append(((Parameter)outParams.get(i)).getValue());
            buf.append("</"); //$NON-NLS-1$
            buf.append(((Parameter)outParams.get(i)).getName());
            buf.append(">"); //$NON-NLS-1$
        }
        buf.append("\n</"); //$NON-NLS-1$
        buf.append(methodName);
        buf.append(RPCConstants.RESPONSE_SUFFIX);
        buf.append(">"); //$NON-NLS-1$
        String resultStr = buf.toString();
        // The finished string is wrapped as an XMLString bean so it is marshalled as one body
        // entry.
        XMLString xmlStr = new XMLString(resultStr);
        Vector bodyparts = new Vector();
        bodyparts.add(new Bean(XMLString.class, xmlStr));
        env = new Envelope();
        Body body = new Body();
        env.setBody(body);
        body.setBodyEntries(bodyparts);
        return env;
    }

    /**
     * Set the parameter value in the DOM.
     *
     * @param returnElt  the element.
     * @param param  the parameter object.
     * @param isReturnValue  True if the parameter is the return value for a call.
     * @throws IllegalArgumentException
     */
    private void setParameterValueInDOM(Element returnElt, Parameter param, boolean isReturnValue) throws IllegalArgumentException {
        Node paramNode = null;
        // A non-Element return value is written into the given element itself, and the parent
        // becomes the node used for any replacement.
        if (isReturnValue && (param.getType() != Element.class))
        {
            paramNode = returnElt;
            returnElt = (Element)returnElt.getParentNode();
        }
        else if (isReturnValue && (param.getType() == Element.class))
        {
            paramNode = returnElt.getFirstChild();
        }
        else if (param.getType() != Element.class)
            paramNode = returnElt.getElementsByTagName(param.getName()).item(0);
        else
        {
            // An Element-typed out parameter is imported into this document and appended under the
            // first child element with its name.
            Element e = (Element)returnElt.getElementsByTagName(param.getName()).item(0);
            Element value = (Element)returnElt.getOwnerDocument().importNode((Element)param.getValue(), true);
            e.appendChild(value);
            return;
        }
        if (param.getType() == Element.class)
        {
            // For Element types, an XMLString value sets the text of the existing node; a DOM
            // Element replaces the node outright.
            if (param.getValue() instanceof XMLString)
                paramNode.getFirstChild().setNodeValue(param.getValue().toString());
            else
                returnElt.replaceChild(returnElt.getOwnerDocument().importNode((Element)param.getValue(), true), paramNode);
        }
        else
            paramNode.getFirstChild().setNodeValue(param.getValue().toString());
    }
}
