/*
 * Publishes web services into the web application's WEB-INF directory and forwards SOAP calls to
 * them over HTTP. deploy records each descriptor in the in-memory services table and then writes
 * the mapping file, WSDL and optional webservices.xml and web.xml under WEB-INF. Before the WSDL
 * is written, processWSDL and storeSchema copy the schemas it imports into WEB-INF and point each
 * import at the local file. init must run first, since every file path starts from the WEB-INF
 * location it computes. callWithEnvelope and the two static doHTTPSOAP methods POST the request to
 * an endpoint built from the manager base URL and the WSDL file name, and return the response
 * body.
 */
package com.ibm.etools.webservice.rt.framework.jsr109;

import com.ibm.etools.webservice.rt.framework.Service;
import com.ibm.etools.webservice.rt.framework.abstraction.DeploymentDescriptor;
import com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope;
import com.ibm.etools.webservice.rt.framework.abstraction.ServiceManager;
import com.ibm.etools.webservice.rt.framework.abstraction.TypeMappingRegistry;
import com.ibm.etools.webservice.rt.logger.WORFLogger;
import com.ibm.etools.webservice.rt.util.WORFMessages;
import com.ibm.etools.webservice.rt.wsdl.WSDL;
import com.ibm.wsdl.util.xml.DOM2Writer;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.xml.soap.SOAPException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * ServiceManager whose registry is a Hashtable keyed by a descriptor's QName string. The lookup
 * methods take that same string as their namespace argument, so callers must pass the QName string
 * form.
 */
public class JSR109ServiceManager implements ServiceManager {

    public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

    /**
     * Absolute WEB-INF directory path. It stays null until init runs, and every file written by
     * deploy, processWSDL and storeSchema is placed relative to it.
     */
    private String webinfLocation = null;
    /**
     * Maps the QName string of each deployed descriptor to its DeploymentDescriptor. deploy fills
     * it, undeploy removes from it, and isDeployed and query read it.
     */
    Hashtable services;

    /**
     * Static lock object for deploy, so deploy calls on every instance in the JVM run one at a
     * time and never write WEB-INF files at the same moment.
     */
    public final static String deploySync = "";

    public JSR109ServiceManager() {
        services = new Hashtable();
        WORFLogger.getLogger().log((short) 4, this, ("JSR109ServiceManager()"), "trace entry");
    }

    /**
     * Must be called before deploy. It resolves the web application root through the servlet
     * context and keeps its WEB-INF subdirectory.
     */
    public void init(ServletContext context) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("init(HttpServlet, HttpServletRequest)"),
            "trace entry");
        // getRealPath("/") gives the file-system directory of the web application root, and
        // WEB-INF is appended to it without checking for a trailing separator.
        StringBuffer path = new StringBuffer().append(context.getRealPath("/"));
        path.append("/WEB-INF");

        webinfLocation = path.toString();

    }

    /**
     * Call a deployed service. <br>
     *  
     * @param service the service to be invoked.
     * @param request the request SOAP Envelope.
     * @param serviceName the name of the service.
     * @return the response SOAP Envelope.
     */

    public com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope callWithEnvelope(
        Service service,
        SOAPEnvelope request,
        String serviceName)
        throws SOAPException {

        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("callWithEnvelope(Service, SOAPEnvelope, String)"),
            "trace entry");
        try {
            // The request envelope is turned into text with toString and encoded in the platform
            // default charset. The response bytes are decoded with that same default before the
            // envelope is rebuilt.
            byte[] rBytes = doHTTPSOAP(service, request.getNativeEnvelope().toString().getBytes());
            com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope resp =
                new com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope(
                    new String(rBytes));
            return resp;

        }
        catch (Exception e) {
            WORFLogger.getLogger().log(
                (short) 7,
                this,
                ("callWithEnvelope(Service, SOAPEnvelope, String)"),
                e);
            // Every failure, including an HTTP error other than 500 reported by doHTTPSOAP,
            // reaches the caller as a SOAPException carrying only the original message.
            throw new SOAPException(e.getMessage());
        }

    }

    /**
     * Take DeploymentDescriptor and implement it. Will store it in the
     * Namespace-appropriate location and remember it.
     * 
     * @param dd the DeploymentDescriptor describing the Service to be
     *            deployed.
     */
    public void deploy(DeploymentDescriptor dd) throws SOAPException {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("deploy(DesploymentDescriptor)"),
            "trace entry");
        // The whole deployment, from registration to the last file write, happens under the shared
        // lock. Two concurrent deploys therefore cannot mix their WEB-INF files.
        synchronized (deploySync) {
            // The descriptor is registered before any file work, so it stays registered even when
            // a later step throws.
            services.put(dd.getQName().toString(), dd);
            Document wsdl_doc = null;
            // The cast requires a JSR109DeploymentDescriptor. It runs outside the try block, so
            // another descriptor type raises ClassCastException instead of a SOAPException.
            Service s = ((JSR109DeploymentDescriptor) dd).getService();

            String wsdl_baseurl = s.getGroup().getBaseURL();
            String webservices_xml = ((JSR109DeploymentDescriptor) dd).getWebservicesXML();
            // The mapping file is looked up by the group's namespace URI. A null result makes the
            // write below throw, and that failure is rethrown as a SOAPException.
            String mapping_xml =
                ((JSR109DeploymentDescriptor) dd).getMappingFile(s.getGroup().getNamespaceUri());
            String web_xml = ((JSR109DeploymentDescriptor) dd).getWebXML();
            try {

                // retrieve the wsdl
                wsdl_doc =
                    WSDL.getWsdlDocument(wsdl_baseurl, s, s.getWsdlNamespaceUri(), false);
                // The WSDL DOM is rewritten before it is serialized, so the stored WSDL already
                // names the local schema copies instead of the remote locations.
                processWSDL(wsdl_doc, s);
                // dom ==> string
                StringWriter sw_wsdl = new StringWriter();
                DOM2Writer.serializeAsXML(wsdl_doc, sw_wsdl);
                // store for later use
                FileOutputStream out =
                    new FileOutputStream(
                        getWEBINFLocation()
                            + ((JSR109DeploymentDescriptor) dd).getMappingFileName());
                // The mapping file name is appended straight to the WEB-INF path, so it has to
                // begin with a separator. The same holds for the WSDL file name further down.
                out.write(mapping_xml.getBytes());
                out.close();
                // store for later use
                if (webservices_xml != null) {
                    // webservices.xml and web.xml are written only when the descriptor supplies
                    // them, and each overwrites any existing file of the same name in WEB-INF.
                    FileOutputStream out_webservices =
                        new FileOutputStream(getWEBINFLocation() + "/webservices.xml");
                    out_webservices.write(webservices_xml.getBytes());
                    out_webservices.close();
                }
                // store for later use
                FileOutputStream out_wsdl =
                    new FileOutputStream(
                        getWEBINFLocation()
                            + ((JSR109DeploymentDescriptor) dd).getWSDLFilename());
                // The serialized WSDL text is written with the platform default charset.
                out_wsdl.write(sw_wsdl.toString().getBytes());
                out_wsdl.close();
                if (web_xml != null) {
                    FileOutputStream out_web_xml =
                        new FileOutputStream(getWEBINFLocation() + "/web.xml");
                    out_web_xml.write(web_xml.getBytes());
                    out_web_xml.close();
                }

            }
            catch (Exception e) {
                // Any exception from fetching, rewriting or storing is logged and rethrown as a
                // SOAPException. Files written before the failure stay on disk.
                WORFLogger.getLogger().log(
                    (short) 4,
                    this,
                    "deploy(DesploymentDescriptor)",
                    e);
                throw new SOAPException(e.getMessage());
            }
        }
    }
    /**
     * Take in the WSDL DOM and fix schema import refs.
     */
    public void processWSDL(Document wsdl_doc, Service s) {
        // The walk covers only three levels: the direct children of the WSDL root, then the schema
        // elements inside wsdl:types, then the import elements inside each schema. Nested or
        // included schemas are not visited.
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("processWSDL(Document, Service )"),
            "trace entry");
        NodeList nl_wsdl_doc = null;
        nl_wsdl_doc = wsdl_doc.getDocumentElement().getChildNodes();
        for (int ix_root = 0; ix_root < nl_wsdl_doc.getLength(); ix_root++) {
            Node child = nl_wsdl_doc.item(ix_root);
            // Only the types element in the WSDL 1.1 namespace is searched; a types element in any
            // other namespace is skipped.
            if (child.getLocalName().equals("types")
                && child.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/"))
                for (int ix_types = 0;
                    ix_types < child.getChildNodes().getLength();
                    ix_types++) {
                    Node gen_schema = child.getChildNodes().item(ix_types);
                    if (gen_schema.getLocalName().equals("schema"))
                        for (int ix_schema = 0;
                            ix_schema < gen_schema.getChildNodes().getLength();
                            ix_schema++) {
                            Node imp_schema =
                                gen_schema.getChildNodes().item(ix_schema);
                            // A null local name marks a non-element node such as text, and it is
                            // skipped before the import check.
                            if (imp_schema.getLocalName() != null)
                                if (imp_schema.getLocalName().equals("import")) {
                                    String namespace =
                                        ((Element) imp_schema).getAttribute(
                                            "namespace");
                                    String importFile =
                                        ((Element) imp_schema).getAttribute(
                                            "schemaLocation");
                                    // These defaults stay in place if either URL below is
                                    // malformed, because all assignments come after both
                                    // constructions. Empty hosts and zero ports then compare
                                    // equal, and the import takes the local branch.
                                    String path = "", path2 = "";
                                    int port = 0, port2 = 0;
                                    String host1 = "", host2 = "";
                                    try {
                                        URL schemaURL = new URL(importFile);
                                        URL webapp =
                                            new URL(
                                                s.getGroup().getBaseURL());
                                        host1 = schemaURL.getHost();
                                        port = schemaURL.getPort();
                                        path = schemaURL.getPath();
                                        host2 = webapp.getHost();
                                        port2 = webapp.getPort();
                                        path2 = webapp.getPath();
                                        WORFLogger.getLogger().log(
                                            (short) 1,
                                            this,
                                            ("processWSDL(Document, Service )"),
                                            "fix "
                                                + namespace
                                                + ":"
                                                + importFile
                                                + " web app:"
                                                + s
                                                    .getGroup()
                                                    .getManager()
                                                    .getBaseURL()
                                                + " group:"
                                                + s.getGroup().getBaseURL()
                                                + " schemaHost="
                                                + host1
                                                + " schemaPort="
                                                + port
                                                + " webAppHost="
                                                + host2
                                                + " webAppPort="
                                                + port2);
                                    }
                                    catch (MalformedURLException mfe) {
                                    }

                                    WORFLogger.getLogger().log(
                                        (short) 1,
                                        this,
                                        ("processWSDL(Document, Service )"),
                                        " schemaPath:" + path + " webAppPath:" + path2);
                                    if ((host1.equals("localhost")
                                            || host1.equals("127.0.0.1")
                                            || host1.equals(host2))
                                        && port == port2) {
                                        if (importFile.endsWith("/XSD"))
                                            if (path.startsWith(path2)) {
                                                // Because path starts with path2, indexOf returns 0
                                                // here, so trimpos is just path2's length.
                                                int trimpos =
                                                    path.indexOf(path2)
                                                        + path2.length();
                                                String suffix =
                                                    path.substring(trimpos);
                                                // The file name joins the group name without its
                                                // first character, three underscores, and the suffix
                                                // with slashes turned into dots and the leading dot
                                                // dropped. A group name /grp and suffix /q.dadx/XSD
                                                // give WEB-INF/grp___q.dadx.XSD.xsd. This runs
                                                // outside the try, so an empty suffix throws out of
                                                // processWSDL.
                                                String xsdFileName =
                                                    getWEBINFLocation()
                                                        + "/"
                                                        + s
                                                            .getGroup()
                                                            .getGroupName()
                                                            .substring(1)
                                                        + "___"
                                                        + suffix
                                                            .replace(
                                                                '/',
                                                                '.')
                                                            .substring(
                                                                1)
                                                        + ".xsd";
                                                String fname =
                                                    (xsdFileName.startsWith("/"))
                                                        ? ""
                                                        : "/";
                                                               
                                                String fileURL =
                                                    "file://"
                                                        + fname
                                                        + xsdFileName.replace(
                                                            '\\',
                                                            '/');
                                                
                                                WORFLogger.getLogger().log(
                                                    (short) 1,
                                                    this,
                                                    ("processWSDL(Document, Service )"),
                                                    " =====> schemaLocation:"
                                                        + importFile
                                                        + " resource=:"
                                                        + suffix
                                                        + " xsdFileName:"
                                                        + xsdFileName);
                                                try {
                                                    // The schema text comes from the group for the
                                                    // resource suffix, not from the HTTP location, and
                                                    // is written with the platform default charset.
                                                    String xsd =
                                                        s
                                                            .getGroup()
                                                            .getXsdForResource(
                                                            suffix);
                                                    // The schemaLocation attribute is rewritten only
                                                    // after the file is written. If generating or
                                                    // writing fails, the failure is only logged and the
                                                    // import keeps its original URL.
                                                    FileOutputStream out =
                                                        new FileOutputStream(
                                                            xsdFileName);
                                                    out.write(xsd.getBytes());
                                                    out.close();
                                                    ((Element) imp_schema)
                                                        .setAttribute(
                                                        "schemaLocation",
                                                        fileURL);
                                                    WORFLogger.getLogger().log(
                                                        (short) 1,
                                                        this,
                                                        ("processWSDL(Document, Service )"),
                                                        "change "
                                                            + importFile
                                                            + " to "
                                                            + fileURL);
                                                }
                                                catch (Exception ie) {
                                                    WORFLogger.getLogger().log(
                                                        (short) 7,
                                                        this,
                                                        ("processWSDL(Document, Service )"),
                                                        ie);

                                                }
                                            }
                                            else
                                                WORFLogger.getLogger().log(
                                                    (short) 3,
                                                    this,
                                                    ("processWSDL(Document, Service )"),
                                                    "unhandled import :"
                                                        + importFile);
                                        else
                                            storeSchema(
                                                s,
                                                importFile,
                                                (Element) imp_schema);
                                    }
                                }
                        }
                }
        }

    }

    /**
     * Get an instance of the <code>TypeMappingRegistery</code> from the
     * Manager.
     * 
     * @return a <code>TypeMappingRegistry</code>.
     */
    public TypeMappingRegistry getTypeMappingRegistry(DeploymentDescriptor desc) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("getTypeMappingRegistry(DesploymentDescriptor)"),
            "trace entry");
        // JSR109TMR is statless
        return new JSR109TMR();
    }

    /**
     * Local invocation is not supported by this ServiceManager.
     * 
     * @param is the request stream.
     * @return never returns normally.
     */
    public String invokeLocalSOAP(InputStream is, Service service)
        throws Exception {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("invokeLocalSOAP(InputStream, Service)"),
            "trace entry");
        // Always throws, whatever the stream and service; local invocation has no implementation
        // here.
        throw new Exception(
            WORFMessages.getMessage(
                "WORF_MSG_046",
                "local invocation not supported"));
    }
    /**
     * @param targetNamespace key of the service in the deployed services
     */
    public boolean isDeployed(
        String targetNamespace,
        String serviceName) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("isDeployed(String)"),
            "trace entry");
        try {
            // Only the first argument is used as the key, so it must equal the QName string used
            // by deploy. A null key makes Hashtable throw, which is caught and reported as not
            // deployed.
            if (services.get(targetNamespace) == null)
                return false;
            else
                return true;
        }
        catch (Exception e) {
            WORFLogger.getLogger().log((short) 7, this, ("isDeployed(String)"), e);
            return false;
        }
    }

    /**
     * Remove a service from the deployed services.
     */
    public void undeploy(String namespace, String name)
        throws SOAPException {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("undeploy(String)"),
            "trace entry");
        try {
            // Only the in-memory entry is removed. Files written under WEB-INF by deploy stay, and
            // a null key is logged without an exception reaching the caller.
            services.remove(namespace);
        }
        catch (Exception e) {
            WORFLogger.getLogger().log((short) 7, this, ("undeploy(String)"), e);
        }
    }


    public com.ibm.etools.webservice.rt.framework.abstraction.SOAPEnvelope createEnvelopeFromString(
        String request) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("createEnvelopeFromString(String)"),
            "trace entry");
        // Always returns null; callers cannot get an envelope from this manager this way.
        return null;
    }

    /**
     * Get the (deployed) Service header information. To be used for WSDL
     * queries and for regeneration to other systems.
     * 
     * @param namespace key of the service in the deployed services.
     * @return the DeploymentDescriptor describing the service, or null if no
     * service with that key is deployed.
     */
    public DeploymentDescriptor query(String namespace, String name) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("query(String)"),
            "trace entry");

        try {
            // A null key makes Hashtable throw, which is logged, and the method returns null just
            // as it does for an unknown key.
            return (DeploymentDescriptor) (services.get(namespace));
        }
        catch (Exception e) {
            WORFLogger.getLogger().log((short) 7, this, ("query(String)"), e);
            return null;
        }
    }
    /**
     * getWEBINFLocation is only applicable to JSR109ServiceManager
     */
    public String getWEBINFLocation() {

        // Returns null until init has run.
        return this.webinfLocation;
    }

    /**
     * Downloads a remote imported schema into WEB-INF and points the import element at the local
     * copy. It is used for local imports that do not end in /XSD.
     */
    private void storeSchema(
        Service s,
        String schemaLocation,
        Element imp_schema) {
        WORFLogger.getLogger().log(
            (short) 4,
            this,
            ("storeSchema(String, Element)"),
            "trace entry");
        String resource =
            schemaLocation.substring(schemaLocation.lastIndexOf("/"));
        // Each slash becomes three underscores, so /types.xsd is stored as WEB-INF/___types.xsd.
        // Two imports with the same last path segment write to the same file.
        String xsdFileName =
            getWEBINFLocation() + "/" + resource.replaceAll("/", "___");
        String suffix =
            (xsdFileName.startsWith("/")) ? "" : "/";
        String importFile =
            "file://" + suffix + xsdFileName.replace('\\', '/');
        WORFLogger.getLogger().log(
            (short) 1,
            this,
            ("storeSchema(Document, Service )"),
            " schemaLocation:"
                + schemaLocation
                + " resource:"
                + resource
                + " xsdFileName:"
                + xsdFileName);
        URL supportSchemaUrl = null;
        try {
            // The schema is copied 4096 bytes at a time until read returns -1 at end of stream.
            byte[] buf = new byte[4096];
            int len = -1;
            supportSchemaUrl = new URL(schemaLocation);
            InputStream inStream = supportSchemaUrl.openStream();
            FileOutputStream out = new FileOutputStream(xsdFileName);
            while ((len = inStream.read(buf)) > 0)
                out.write(buf, 0, len);
            out.close();
            // The attribute is changed only after a complete copy. A network or file failure is
            // logged and leaves the original schemaLocation in the WSDL.
            imp_schema.setAttribute("schemaLocation", importFile);
        }
        catch (Exception ie) {
            WORFLogger.getLogger().log(
                (short) 7,
                this,
                ("storeSchema(String, Element)"),
                ie);
        }
    }
    ////////////////////////////////////////////////////////////////
    //
    // doHTTPSOAP
    //
    // Does a single SOAP request/response for a given service
    ///////////////////////////////////////////////////////////////
    public static byte[] doHTTPSOAP(Service service, byte[] bytes)
        throws IOException {
        InputStream is = null; // input stream to read the response on
        OutputStream os = null; // output stream to write the request on
        // The port name is the WSDL file name with its first character, the leading separator,
        // removed. A file /Svc.wsdl gives theSoapPort_Svc.wsdl and the endpoint <manager base
        // URL>/services/theSoapPort_Svc.wsdl.
        String wsdlURL = ((JSR109DeploymentDescriptor)service.getDeploymentDescriptor()).getWSDLFilename();
        String portName = "theSoapPort_" + wsdlURL.substring(1);
        try {
            // construct the URL for the service + port combination
            URL endpoint =
                new URL(
                    service.getGroup().getManager().getBaseURL()
                        + "/services/"
                        + portName);

            HttpURLConnection conn = (HttpURLConnection) endpoint.openConnection();
            conn.setRequestProperty("content-encoding", "utf-8");
            conn.addRequestProperty("SOAPAction", "SOAPAction");
            // Enabling output makes HttpURLConnection send the request as a POST, even though the
            // method is not set explicitly here as it is in the stream variant.
            conn.setDoOutput(true);
            os = conn.getOutputStream();

             os.write(bytes); // write this services bytes
            os.close();
            // A failing getInputStream means an HTTP error status. A 500 response is read from the
            // error stream like a normal reply, which lets a SOAP fault through. Any other status
            // becomes an IOException.
            try
            {
                is = conn.getInputStream(); 
            }
            catch(Exception e)
            {
                WORFLogger.getLogger().log((short) 7, JSR109ServiceManager.class, "doHTTPSOAP (Service, byte[])", e);
                is = conn.getErrorStream();    
                if(conn.getResponseCode() != 500)
                    throw new IOException(e.getMessage());   
            }
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte buffer[] = new byte[4096];
            int nread;
            // The response is buffered in full in memory and returned as one byte array.
            do { // read this response
                nread = is.read(buffer);
                if (nread > 0) { // we've got bytes
                    baos.write(buffer, 0, nread); // so write to our response stream
                }
            } while (nread > 0);
            baos.flush();
            baos.close();
            return baos.toByteArray();
        }
        catch (java.io.IOException e) {
            WORFLogger.getLogger().log((short) 7, JSR109ServiceManager.class, "doHTTPSOAP (Service byte[])", e);
            // IOExceptions are logged and rethrown unchanged. Other exceptions, such as a bad cast
            // of the descriptor, pass through without being logged here.
            throw e;
        } 
    }

    ////////////////////////////////////////////////////////////////
    //
    // doHTTPSOAP
    //
    // Does a single SOAP request/response for a given service
    ///////////////////////////////////////////////////////////////
    public static void doHTTPSOAP(
        Service service,
        InputStream inStream,
        OutputStream os)
        throws IOException {

        // Builds the same endpoint as the byte-array variant, so both forward to one port URL per
        // WSDL file.
        String wsdlURL = ((JSR109DeploymentDescriptor)service.getDeploymentDescriptor()).getWSDLFilename();
        String portName = "theSoapPort_" + wsdlURL.substring(1);

        URL endpoint = new URL(service
                                                 .getGroup()
                                                 .getManager()
                                                 .getBaseURL()
                                                 + "/services/"
                                                 + portName);

        HttpURLConnection conn = null;
        // connect to this server
        conn = (HttpURLConnection)endpoint.openConnection();
        conn.setDoInput(true);
        conn.setDoOutput(true);
        // The request is streamed from inStream in 1000-byte chunks, so a caller can forward a
        // body without loading it into memory first.
        conn.setRequestMethod("POST"); // set the request method to POST
        conn.setRequestProperty("content-encoding", "utf-8");
        conn.addRequestProperty("SOAPAction", "SOAPAction");
        OutputStream out_soap = conn.getOutputStream();
        // write this SOAP request to that server
        byte buffer[] = new byte[1000];
        int nread;
        do { // copy the request
            nread = inStream.read(buffer);
            if (nread > 0) { // we've got bytes
                out_soap.write(buffer, 0, nread); // so write to the request stream
            }
        } while (nread > 0);
        out_soap.close();

        // Reading the header fields forces the request to complete and the response status to
        // arrive before the body stream is requested.
        conn.getHeaderFields();

        // GET the input stream for reading the response on
        byte buf[] = new byte[1000];
        InputStream is;
        try
        {
            is =conn.getInputStream();
        }
        catch(Exception e)
        {
            // Unlike the byte-array variant, any error status is accepted here, and the error
            // stream body is copied to the caller as the response.
            WORFLogger.getLogger().log((short) 7, JSR109ServiceManager.class, "doHTTPSOAP (Service , InputStream , OutputStream)", e);
            is = conn.getErrorStream();
        }
        // write the response to the final output stream
        OutputStream outStream = os;
        do { // read this response
            nread = is.read(buf);
            if (nread > 0) { // we've got bytes
                outStream.write(buf, 0, nread); // so write to our response stream
            }
        } while (nread > 0);
        outStream.flush();

        // The caller's output stream is flushed and closed here, so the caller must not write to
        // it after this call.
        outStream.close();

    }
}
