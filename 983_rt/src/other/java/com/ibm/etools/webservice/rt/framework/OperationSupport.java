/*
 * Runs a web service operation from a plain HTTP request: exec reads one value per input parameter
 * from the query, builds a SOAP call envelope from them, hands it to the service's provider, cuts
 * the response element out of the reply and writes it back as XML. The operation's name,
 * parameters and encoding style come from the setters and must be set before exec, because each
 * step reads them. makeParameter builds the parameter descriptions, choosing an XML type for each
 * Java type from a SOAP mapping registry.
 */
package com.ibm.etools.webservice.rt.framework;

import com.ibm.etools.webservice.rt.wsdl.Documentation;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringReader;
import java.util.Vector;

import javax.mail.internet.MimeBodyPart;
import javax.servlet.GenericServlet;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.xml.parsers.DocumentBuilder;

import org.apache.soap.Constants;
import org.apache.soap.Envelope;
import org.apache.soap.encoding.SOAPMappingRegistry;
import org.apache.soap.rpc.Call;
import org.apache.soap.rpc.Parameter;
import org.apache.soap.rpc.RPCConstants;
import org.apache.soap.rpc.RPCMessage;
import org.apache.soap.rpc.SOAPContext;
import org.apache.soap.server.DeploymentDescriptor;
import org.apache.soap.server.RPCRouter;
import org.apache.soap.server.ServiceManager;
import org.apache.soap.server.http.ServerHTTPUtils;
import org.apache.soap.util.Provider;
import org.apache.soap.util.xml.DOM2Writer;
import org.apache.soap.util.xml.QName;
import org.apache.soap.util.xml.XMLParserUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public abstract class OperationSupport implements Operation
{

    private Service service;
    private String name;
    private OperationParameter[] parameters;
    protected Documentation wsdlDocumentation = new Documentation();
    private String encodingStyleUri;

    public OperationSupport(Service service)
    {
        super();
        this.service = service;
    }

    public Element buildCallEnvelope(String[] parameterValues)
        throws IllegalArgumentException
    {
        // The deployment descriptor's id becomes the namespace of the method element, which is how
        // the call names its target service.
        DeploymentDescriptor dd = service.getDeploymentDescriptor();

        String id = dd.getID();
        StringBuffer buffer = new StringBuffer();

        buffer.append("<?xml version='1.0' encoding='UTF-8'?>\r\n");
        buffer.append("<SOAP-ENV:Envelope");
        buffer.append("\n  xmlns:SOAP-ENV='http://schemas.xmlsoap.org/soap/envelope/'");
        buffer.append("\n  xmlns:xsi='http://www.w3.org/1999/XMLSchema-instance'");
        buffer.append("\n  xmlns:xsd='http://www.w3.org/1999/XMLSchema'>");
        buffer.append("\n<SOAP-ENV:Body>");
        buffer.append("\n<id:" + name + " xmlns:id='" + id + "'");
        // encodingStyleUri must be set before this call, because each input's style is compared
        // against it below.
        buffer.append("\n  SOAP-ENV:encodingStyle='" + encodingStyleUri + "'>");

        // parameterValues is read by the same index as these inputs, so it must list values in
        // getInputs order, as extractParameterValues produces them.
        OperationParameter[] inputs = OperationParameter.getInputs(parameters);
        for (int i = 0; i < inputs.length; i++)
        {
            buffer.append("\n<" + inputs[i].getName());
            if (!encodingStyleUri.equals(inputs[i].getEncodingStyleUri()))
            {
                buffer.append(
                    "\n  SOAP-ENV:encodingStyle='"
                        + inputs[i].getEncodingStyleUri()
                        + "'");
            }
            if (inputs[i].isType())
            {
                String localPart = inputs[i].getQname().getLocalPart();
                String namespaceURI =
                    inputs[i].getQname().getNamespaceURI();
                // Types in the 1999 XML Schema namespace reuse the envelope's xsd prefix, for
                // example xsi:type='xsd:int'; any other namespace is declared on the element
                // itself under the prefix x.
                if (namespaceURI.equals("http://www.w3.org/1999/XMLSchema"))
                {
                    buffer.append(
                        "\n  xsi:type='xsd:" + localPart + "'");
                }
                else
                {
                    buffer.append(
                        "\n  xmlns:x='"
                            + namespaceURI
                            + "' "
                            + "xsi"
                            + ":type='x:"
                            + localPart
                            + "'");
                }
            }
            // The value text follows the attributes directly; a value of 5 for input "count" of
            // type xsd:int, with the operation's own encoding, yields <count
            // xsi:type='xsd:int'>5</count>.
            buffer.append(
                ">"
                    + parameterValues[i]
                    + "</"
                    + inputs[i].getName()
                    + ">");
        }
        buffer.append("\n</id:" + name + ">");
        buffer.append("\n</SOAP-ENV:Body>");
        buffer.append("\n</SOAP-ENV:Envelope>");

        // The text is parsed back into a DOM so Envelope.unmarshall can read it; a parse failure
        // is reported as IllegalArgumentException.
        StringReader sr = new StringReader(buffer.toString());
        InputSource is = new InputSource(sr);

        Document doc;
        try
        {
            DocumentBuilder xdb = org.apache.soap.util.xml.XMLParserUtils.getXMLDocBuilder();
            doc = xdb.parse(is);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            throw new IllegalArgumentException(
                "parsing error: " + e.getMessage());
        }

        return doc.getDocumentElement();
    }

    public Document buildResponseDocument(SOAPContext resCtx)
        throws Exception
    {
        MimeBodyPart root = resCtx.getRootPart();
        Object content = root.getContent();
        InputSource is = null;

        // The root MIME part may hold the reply as a String or an InputStream; any other content
        // type is rejected.
        if (content instanceof String)
        {
            Reader reader = new StringReader((String) content);
            is = new InputSource(reader);
        }
        else if (content instanceof InputStream)
        {
            is = new InputSource((InputStream) content);
        }
        else
        {
            throw new Exception(
                "unknown content type: " + content.getClass().getName());
        }

        DocumentBuilder xdb = XMLParserUtils.getXMLDocBuilder();
        Document document = xdb.parse(is);
        Element envelope = document.getDocumentElement();

        // The response element is looked up by local name in any namespace; for an operation named
        // getQuote it is getQuote plus the Apache SOAP suffix "Response".
        String responseTagName =
            new StringBuffer(String.valueOf(name)).append(RPCConstants.RESPONSE_SUFFIX).toString();
        NodeList responses = envelope.getElementsByTagNameNS("*", responseTagName);

        if (responses != null && responses.getLength() == 1)
        {
            Element response = (Element) responses.item(0);
            Node body = response.getParentNode();

            // The response element is detached from the Body and replaces the envelope as document
            // root, so the written XML holds only the response.
            body.removeChild(response);
            document.replaceChild(response, envelope);

            // The xsd and xsi prefixes were declared on the removed envelope, so they are declared
            // again here to keep xsi:type values in the response resolvable.
            response.setAttributeNS(
                "http://www.w3.org/2000/xmlns/",
                "xmlns:xsd",
                "http://www.w3.org/1999/XMLSchema");
            response.setAttributeNS(
                "http://www.w3.org/2000/xmlns/",
                "xmlns:xsi", "http://www.w3.org/1999/XMLSchema-instance");
            return document;
        }
        else
        {
            throw new Exception("SOAP Body must contain exactly one Response");
        }

    }

    /**
     * Runs the operation for an HTTP request and writes the SOAP response.
     */

    public void exec(ServiceInvoker servlet, HttpServletRequest req, HttpServletResponse res)
        throws Exception
    {
        // Each step uses the previous one's output; a missing or repeated query parameter throws
        // before any SOAP work starts.
        String[] parameterValues = extractParameterValues(req);
        Element reqElt = buildCallEnvelope(parameterValues);
        SOAPContext resCtx = invokeProvider(servlet, req, res, reqElt);
        Document resDoc = buildResponseDocument(resCtx);
        writeResponse(resDoc, res);
    }

    public String[] extractParameterValues(HttpServletRequest req) throws IllegalArgumentException
    {
        OperationParameter[] inputs = OperationParameter.getInputs(parameters);

        String[] parameterValues = new String[inputs.length];
        for (int i = 0; i < inputs.length; i++)
        {
            // Each input must appear exactly once in the request; an absent name or more than one
            // value throws IllegalArgumentException naming the parameter.
            String[] values = req.getParameterValues(inputs[i].getName());
            if (values == null)
            {
                throw new IllegalArgumentException("missing parameter: "
                    + inputs[i].getName());
            }
            if (values.length != 1)
            {
                throw new IllegalArgumentException("multiple values for parameter: "
                    + inputs[i].getName());
            }
            parameterValues[i] = values[0];
        }

        return parameterValues;
    }

    public String getDocumentation()
    {
        return wsdlDocumentation.getDocumentation();
    }

    public String getEncodingStyleUri()
    {
        return encodingStyleUri;
    }

    public String getName()
    {
        return name;
    }

    public OperationParameter[] getParameters()
    {
        return parameters;
    }

    public Service getService()
    {
        return service;
    }

    public void importDocumentation(Element elt)
    {
        wsdlDocumentation.importDocumentation(elt);
    }

    public Parameter invoke(ServiceProvider provider, Vector outParams) throws Exception
    {
    	return new Parameter(RPCConstants.ELEM_RETURN, String.class, "invoke() not implemented", "http://schemas.xmlsoap.org/soap/encoding/");
    }

    public SOAPContext invokeProvider(ServiceInvoker servlet, HttpServletRequest req, HttpServletResponse res, Element reqElt)
        throws Exception
    {
    	// The invoker must be a GenericServlet, because its servlet context supplies the class
    	// loader and the service manager.
    	GenericServlet genericServlet = (GenericServlet)servlet;
    	ServletContext servletContext = genericServlet.getServletContext();
        ClassLoader cl = ServerHTTPUtils.getServletClassLoaderFromContext(servletContext);

        SOAPContext reqCtx = new SOAPContext();
        reqCtx.setClassLoader(cl);

        Envelope reqEnv = Envelope.unmarshall(reqElt, reqCtx);

        ServiceManager serviceManager = ServerHTTPUtils.getServiceManagerFromContext(servletContext);

        // RPCRouter reads the call from the unmarshalled envelope against the service manager's
        // deployments.
        Call call = RPCRouter.extractCallFromEnvelope(serviceManager, reqEnv, reqCtx);

        Provider provider = service.makeProvider(reqCtx);

        DeploymentDescriptor dd = service.getDeploymentDescriptor();

        String name = getName();

        String fullTargetID = ((RPCMessage) call).getFullTargetObjectURI();

        HttpSession session = req.getSession();

        // The HTTP session, servlet, request and response go into the request context before
        // locate and invoke, so the provider can reach them.
        reqCtx.setProperty(Constants.BAG_HTTPSESSION, session);
        reqCtx.setProperty(Constants.BAG_HTTPSERVLET, servlet);
        reqCtx.setProperty(Constants.BAG_HTTPSERVLETREQUEST, req);
        reqCtx.setProperty(Constants.BAG_HTTPSERVLETRESPONSE, res);

        provider.locate(dd, reqEnv, call, name, fullTargetID, reqCtx);

        // A new response context with the same class loader receives the provider's output;
        // buildResponseDocument then reads its root part.
        SOAPContext resCtx = new SOAPContext();
        resCtx.setClassLoader(cl);

        provider.invoke(reqCtx, resCtx);

        return resCtx;
    }

    /**
     * Caches the Class for org.w3c.dom.Element, loaded on first need by makeParameter and shared
     * by all instances.
     */
    static Class elementClass;

    public OperationParameter makeParameter(
        String name,
        int kind,
        Class type,
        SOAPMappingRegistry smr)
        throws IllegalArgumentException
    {
        QName qName = null;
        String encoding = null;

        // The first encoding for which queryElementType does not throw wins, even if it returns
        // null; a null type then falls through to the Element check below.
        for (int j = 0; j < ENCODINGS.length; j++)
        {
            try
            {
                qName = smr.queryElementType(type, ENCODINGS[j]);
                encoding = ENCODINGS[j];
                break;
            }
            catch (IllegalArgumentException e)
            {
                // next try
            }
        }

        if (qName == null)
        {
            Class clazz = elementClass;

            if (clazz == null)
            {
                try
                {
                    clazz = Class.forName("org.w3c.dom.Element");
                }
                catch (ClassNotFoundException e)
                {
                    throw new NoClassDefFoundError(e.getMessage());
                }
                elementClass = clazz;
            }
            // Only a DOM Element parameter has a fallback: it is sent as literal XML and typed
            // with an any-element definition from the service's schema, while other unmapped types
            // throw.
            if (type == clazz)
            {
                encoding = "http://xml.apache.org/xml-soap/literalxml";

                Schema schema = getService().getSchema();

                qName = schema.defineAnyElement();

            }
            else
            {
                throw new IllegalArgumentException(
                    "no XML type defined for Java type: " + type);
            }
        }

        OperationParameter param = new OperationParameter();
        param.setName(name);
        param.setKind(kind);
        // Every parameter built here is marked as typed, so buildCallEnvelope writes an xsi:type
        // attribute for it.
        param.setType(true);
        param.setQname(qName);
        param.setEncodingStyleUri(encoding);

        return param;
    }

    public void setEncodingStyleUri(String newEncodingStyleUri)
    {
        encodingStyleUri = newEncodingStyleUri;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setParameters(OperationParameter[] parameters)
    {
        this.parameters = parameters;
    }

    public void writeResponse(Document document, HttpServletResponse res)
        throws Exception
    {
        String content = DOM2Writer.nodeToString(document);
        // Content length is taken from the UTF-8 bytes rather than the string length, so
        // multi-byte characters are counted correctly.
        byte[] bytes = content.getBytes("UTF-8");

        res.setContentType("text/xml;charset=utf-8");
        res.setContentLength(bytes.length);

        OutputStream os = res.getOutputStream();
        os.write(bytes);
    }

}
