package com.ibm.etools.sfm.common;

import com.ibm.etools.sfm.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * NeoHost holds host properties together with a file name and a description.
 * It also allows transformation to/from host properties object to host properties file text and to/from an XML document.
 * 
 */
public class NeoHost extends Properties {

    /**
     * Kept as a public constant so the notice travels with the compiled class; no code in this
     * class reads it.
     */
    public static final String copyright = "Licensed Materials - Property of Example Corp. AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    // GUI model properties of host
    private String fileName;
    /**
     * Neither the file name nor the description is stored as a property entry, so neither is
     * written by the key loops in toXMLString or toPropertiesString.
     */
    private String description;

    /* Port range boundaries */

    /**
     * Lowest value for a port.
     */
    public final static int PORT_MIN = 1;

    /**
     * Largest value for a port.
     */
    public final static int PORT_MAX = 65535;

    /*
     * Constants used for mapping between host property keys and settings on modeltree
     */

    // Make constants public so other classes that need to read host file properties can use the
    // property keys
    public final static String PROP_SESSION_NAME = "sessionName"; //$NON-NLS-1$
    /**
     * These keys are written as attributes of the hostConnection element; any key not in
     * GUISupportedHostProperties goes into otherParameters instead.
     */
    public final static String PROP_HOST = "host"; //$NON-NLS-1$
    public final static String PROP_PORT = "port"; //$NON-NLS-1$
    public final static String PROP_SESSION_TYPE = "sessionType"; //$NON-NLS-1$
    public final static String PROP_TN_ENHANCED = "TNEnhanced"; //$NON-NLS-1$ /*Boolean */
    public final static String PROP_VT_TERMINAL_TYPE = "VTTerminalType"; //$NON-NLS-1$
    public final static String PROP_CODE_PAGE = "codePage"; //$NON-NLS-1$
    public final static String PROP_CODE_PAGE_KEY = "codePageKey"; //$NON-NLS-1$
    public final static String PROP_SCREEN_SIZE = "screenSize"; //$NON-NLS-1$
    public final static String PROP_SSL_ENABLE = "SSL"; //$NON-NLS-1$
    public final static String PROP_CERTIFICATE_NAME = "SSLCertificateURL"; //$NON-NLS-1$
    public final static String PROP_LUNAME = "LUName"; //$NON-NLS-1$
    public final static String PROP_WORKSTATION_ID = "workstationID"; //$NON-NLS-1$
    public final static String PROP_SSO = "ssoEnabled"; //$NON-NLS-1$
    public final static String PROP_CONNECTION_TIMEOUT = "connectionTimeout"; //$NON-NLS-1$

    // Host properties supported by the GUI; these are stored as attributes of the host connection element
    private static final String[] GUISupportedHostProperties = { PROP_SESSION_NAME,
            PROP_HOST, PROP_PORT, PROP_SESSION_TYPE, PROP_TN_ENHANCED,
            PROP_VT_TERMINAL_TYPE, PROP_CODE_PAGE, PROP_CODE_PAGE_KEY, PROP_SCREEN_SIZE,
            PROP_SSL_ENABLE, PROP_CERTIFICATE_NAME, PROP_LUNAME, PROP_WORKSTATION_ID,
            PROP_SSO, PROP_CONNECTION_TIMEOUT };

    // Host properties that provide no function and are not supported
    private static final String[] UnsupportedHostProperties = { "autoConnect", //$NON-NLS-1$
            "autoReconnect", "History", "HistorySize", "VTAnswerBackMsg", "VTAutowrap", //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
            "VTBackspace", "VTCursor", "VTID", "VTKeypad", "VTLocalEcho", "VTNewLine", "VTasciiConvert", //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$
            "VTReverseScreen", "VTTerminalType" };

    // Following constants used to manage XML representation of host properties
    private static final String XML_HOSTCONNECTION_TAG = "hostConnection"; //$NON-NLS-1$
    private static final String XML_DESCRIPTION_TAG = "description"; //$NON-NLS-1$
    private static final String XML_OTHERPARAMETERS_TAG = "otherParameters"; //$NON-NLS-1$
    private static final String XML_PARAMETER_TAG = "parameter"; //$NON-NLS-1$

    private static final String XML_NAME_ATTRIBUTE = "name"; //$NON-NLS-1$
    private static final String XML_VALUE_ATTRIBUTE = "value"; //$NON-NLS-1$

    public static final String HOST_FILE_EXTENSION = "host"; //$NON-NLS-1$

    //////////////////////////////
    // Constructors
    //////////////////////////////
    public NeoHost() {
        // Both fields start as empty strings rather than null, so the description loop in
        // toPropertiesString sees a zero-length string and writes no "#D: " lines.
        this("", ""); //$NON-NLS-1$ //$NON-NLS-2$
    }

    public NeoHost(String fName, String desc) {
        this.fileName = fName;
        this.description = desc;
    }

    /*
     * Eclipse GUI model properties of host
     */
    public void setFileName( String fName ) {
        this.fileName = fName;
    }

    public void setDescription( String desc ) {
        this.description = desc;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getDescription() {
        return this.description;
    }

    /**
     * Validate if the hostname contains only alphanumeric, dash or period characters.
     */
    public static final boolean isValidHostName( String thehostname ) {
        // Null or empty names fail at once. Each later check runs only while the name is still
        // valid, so charAt and startsWith are never reached on null.
        boolean isValid = true;
        if ((thehostname == null) || (thehostname.equals(""))) { //$NON-NLS-1$
            isValid = false;
        }

        // only letters, digits, - and . can appear in host name
        if (isValid) {
            for (int i = 0; i < thehostname.length(); i++) {
                // Upper-casing cannot turn a disallowed character into a letter, digit, '-' or
                // '.'. Letters and digits are tested with Character.isLetterOrDigit, so non-ASCII
                // letters also pass this check.
                char c = Character.toUpperCase(thehostname.charAt(i));
                if ((!Character.isLetterOrDigit(c)) && (c != '-') && (c != '.')) {
                    isValid = false;
                }
            }
        }

        // - cannot appear at start or end
        if (isValid) {
            // "-host" and "host-" are rejected. A dash inside a label, as in "my-host", stays
            // valid.
            if (thehostname.startsWith("-") || thehostname.endsWith("-")) { //$NON-NLS-1$ //$NON-NLS-2$
                isValid = false;
            }
        }
        // . cannot appear at start or end nor consecutively (..) - ie. www..com
        if (isValid) {
            if (thehostname.startsWith(".") || thehostname.endsWith(".") //$NON-NLS-1$ //$NON-NLS-2$
                    || (thehostname.indexOf("..") != -1)) { //$NON-NLS-1$
                isValid = false;
            }
        }
        return (isValid);
    }

    /**
     * Validate if the port is convertible to an integer within an acceptable range.
     * 
     * @param thePortStr
     * @return true if the port is valid
     */
    public static boolean isValidPort( String thePortStr ) {
        boolean isValid = true;
        // The empty check comes before parsing, so "" gives false without relying on
        // NumberFormatException.
        if ((thePortStr == null) || (thePortStr.equals(""))) { //$NON-NLS-1$
            isValid = false;
        }
        if (isValid) {
            try {
                // Overflow and non-numeric text, such as "99999999999" or "80a", throw
                // NumberFormatException and give false. "+80" parses to 80 and passes.
                isValid = NeoHost.isValidPort(Integer.parseInt(thePortStr));
            }
            catch (NumberFormatException e) {
                isValid = false;
            }
        }
        return (isValid);
    }

    public static boolean isValidPort( int thePort ) {
        boolean isValid = false;
        // The bounds are inclusive: 1 and 65535 are valid, and 0 and 65536 are not.
        if ((thePort >= NeoHost.PORT_MIN) && (thePort <= NeoHost.PORT_MAX)) {
            isValid = true;
        }
        return (isValid);
    }

    ////////////////////////////////////////
    // XML <--> Host Properties transformation
    ////////////////////////////////////////

    /**
     * Convert a NEO_Host XML document into a NeoHost.
     * 
     * @param host_doc, NEO_Host XML document
     * @param pathAndFilename, full path and filename into workspace containing .host file
     * @return the NeoHost holding the host properties of the document
     */
    public static NeoHost convertXMLStringToHost( Document host_doc, String pathAndFilename ) throws NullPointerException {

        // toss null pointer if document is null
        if (host_doc == null) {
            // The exception is raised explicitly, so a null document fails here before any element
            // lookup.
            throw new NullPointerException();
        }

        // obtain NEO_Host schema attributes describing a host properties element
        NeoHost hostProps = new NeoHost();

        // The path is kept only on the object and never read back from the document.
        hostProps.setFileName(pathAndFilename);

        // getElementByTagName creates and appends any missing element, so lookups on a sparse
        // document add empty elements to it as a side effect.
        Element hostNode = getElementByTagName(XML_HOSTCONNECTION_TAG, host_doc);
        Element descriptionNode = getElementByTagName(XML_DESCRIPTION_TAG, hostNode);
        Element otherParametersNode = getElementByTagName(XML_OTHERPARAMETERS_TAG, hostNode);

        // set host description from the value attribute of the description element
        hostProps.setDescription(descriptionNode.getAttribute(XML_VALUE_ATTRIBUTE));

        // get all of the xml attributes from the hostConnectionNode and assign it to the host properties
        NamedNodeMap attributes = hostNode.getAttributes();

        // Every attribute on hostConnection becomes a property, including names that are not in
        // GUISupportedHostProperties.
        for (int i = 0; i < attributes.getLength(); i++) {

            if (attributes.item(i) instanceof Attr) {
                Attr attribute = (Attr) (attributes.item(i));
                hostProps.setProperty(attribute.getNodeName(), attribute.getNodeValue());
            }
        }

        // for supported host configuration properties not represented as attributes of the xml schema,
        // such items are represented as a parameter element within the otherParametersNode...so process these
        // as well and put them into the NeoHost
        NodeList otherParameterNodeList = otherParametersNode.getChildNodes();
        // Only direct child elements named "parameter" are read. Text nodes such as whitespace
        // between tags are skipped by the Element test.
        for (int i = 0; i < otherParameterNodeList.getLength(); i++) {
            if (otherParameterNodeList.item(i) instanceof Element) {
                Element parameterElement = (Element) (otherParameterNodeList.item(i));
                if (parameterElement.getTagName().equals(XML_PARAMETER_TAG)) {

                    // get the name and value attributes of the parameter element
                    String propertyName = null;
                    String propertyValue = null;

                    NamedNodeMap parameterNodeMap = parameterElement.getAttributes();

                    // review attributes on this parametersElement
                    for (int ii = 0; ii < parameterNodeMap.getLength(); ii++) {
                        if (parameterNodeMap.item(ii) instanceof Attr) {
                            Attr parameterAttribute = (Attr) (parameterNodeMap.item(ii));

                            if (parameterAttribute.getNodeName().equals(XML_NAME_ATTRIBUTE)) {
                                propertyName = parameterAttribute.getNodeValue();
                            }

                            if (parameterAttribute.getNodeName().equals(XML_VALUE_ATTRIBUTE)) {
                                propertyValue = parameterAttribute.getNodeValue();
                            }
                        }

                    }

                    // if both the name and value have been initialized then set the properties value for this unsupported
                    // configuration item
                    if ((propertyName != null) && (propertyValue != null)) {
                        // This runs after the attribute loop, so a parameter with the same name as
                        // a hostConnection attribute overwrites that attribute's value.
                        hostProps.setProperty(propertyName, propertyValue);
                    }
                }
            }
        }

        return hostProps;
    }

    /**
     * Generate XML text from this host description
     * 
     * @return String containing host description as defined by NEO XML
     */
    public String toXMLString( Document doc ) {

        // default case is empty string
        String xml = ""; //$NON-NLS-1$

        // create a document and root element as a container for host properties
        if (doc == null) {
            // A fresh document is built only when the caller passes none; a passed document is
            // changed in place and serialised.
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder documentBuilder;
            try {
                documentBuilder = documentBuilderFactory.newDocumentBuilder();
                doc = documentBuilder.newDocument();
            }
            catch (ParserConfigurationException e) {
                // should not occur
                e.printStackTrace();
            }
        }

        // initialize collection holders for host properties as attributes, and transformed
        // as "parameters" elements
        Element hostNode = getElementByTagName(XML_HOSTCONNECTION_TAG, doc);

        // The lookup creates the element under hostConnection if it is absent, so the output
        // always has a description element.
        Element descriptionNode = getElementByTagName(XML_DESCRIPTION_TAG, hostNode);

        Element parametersNode = getElementByTagName(XML_OTHERPARAMETERS_TAG, hostNode);

        // start from a empty otherParameters node
        NodeList children = parametersNode.getChildNodes();
        // The loop walks backwards because the NodeList is live. Removing child i shifts later
        // indices, so a forward loop would skip nodes.
        for (int i = children.getLength() - 1; i >= 0; i--) {
            parametersNode.removeChild(children.item(i));
        }

        // set the description
        descriptionNode.setAttribute(XML_VALUE_ATTRIBUTE, this.getDescription());

        // store each host property as an attribute or a parameter element
        Enumeration propertyNames = this.keys();
        while (propertyNames.hasMoreElements()) {
            String key = (String) (propertyNames.nextElement());

            // Attributes already on hostConnection are not cleared first, so a key no longer in
            // this object keeps its old attribute value in a reused document.
            if (NeoHost.isPropertyGUISupported(key)) {
                hostNode.setAttribute(key, this.getProperty(key));
            }
            else {
                // non-supported items handled as parameter tags
                Element parameterElement = doc.createElement(XML_PARAMETER_TAG);
                parameterElement.setAttribute(XML_NAME_ATTRIBUTE, key);
                parameterElement.setAttribute(XML_VALUE_ATTRIBUTE, this.getProperty(key));
                parametersNode.appendChild(parameterElement);
            }
        }

        try {
            // The third argument turns on indentation. The bytes are decoded below with the same
            // UTF-8 charset that the serializer writes.
            OutputFormat oformat = new OutputFormat("XML", "UTF-8", true); //$NON-NLS-1$ //$NON-NLS-2$
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            XMLSerializer serializer = new XMLSerializer(byteOutputStream, oformat);
            serializer.serialize(doc);
            xml = byteOutputStream.toString("UTF-8"); //$NON-NLS-1$
        }
        catch (IOException errorUTF8) {
            // should not occur
            errorUTF8.printStackTrace();
        }

        // An IOException during serialisation leaves the result as the empty string.
        return xml;
    }

    /**
     * Return true if the input host configuration property name is supported by the GUI and stored as an attribute of the host connection element.
     * 
     * @param propertyName (one of the property names defined in PROP_* constants
     * @return boolean if entry supported by host properties definition
     */
    public static boolean isPropertyGUISupported( String propertyName ) {

        boolean isSupported = false;

        // A null propertyName makes this throw a NullPointerException instead of returning false.
        for (int i = 0; i < NeoHost.GUISupportedHostProperties.length; i++) {
            if (propertyName.equals(NeoHost.GUISupportedHostProperties[i])) {
                isSupported = true;
                break;
            }
        }

        return isSupported;
    }

    /**
     * Return true if the input host configuration property name is not supported by the product since it provides no function
     * 
     * @param propertyName (one of the property names defined in PROP_* constants
     * @return boolean if entry not supported by host properties definition
     */
    public static boolean isPropertyUnsupported( String propertyName ) {

        boolean isUnSupported = false;

        // The name is matched exactly and case-sensitively against the list.
        for (int i = 0; i < NeoHost.UnsupportedHostProperties.length; i++) {
            if (propertyName.equals(NeoHost.UnsupportedHostProperties[i])) {
                isUnSupported = true;
                break;
            }
        }

        return isUnSupported;
    }

    /**
     * Return Element for the input tag type. Initialize the Element if it does not exist.
     * 
     * @return Element corresponding to the indicated tagType that exists as a child of parent
     */
    private static Element getElementByTagName( String tagType, Node parentNode ) {
        Element theElement = null;
        // For a Document, getOwnerDocument returns null, so the document itself is used in that
        // case.
        Document doc = parentNode.getOwnerDocument();

        // if we are passing document directly to find child of the root element
        if (parentNode instanceof Document) {
            doc = (Document) parentNode;
        }

        if (doc == null) {
            // This is reached only for a node with no owner document. Callers dereference the
            // result without a check.
            return null;
        }

        boolean exists = false;

        // if element does exist, return the first instance of that element, but also guarantee
        // that the element is a direct descendent of the parentNode
        NodeList candidateElements = doc.getElementsByTagName(tagType);
        for (int index = 0; index < candidateElements.getLength(); index++) {
            theElement = (Element) (candidateElements.item(index));
            if (theElement.getParentNode() == parentNode) {
                exists = true;
                break;
            }
        }

        if (!exists) {
            theElement = doc.createElement(tagType);
            parentNode.appendChild(theElement);
        }

        // return the item
        return theElement;
    }

    /*
     * Parses host properties text: lines starting with "#D: " form the description, other lines starting with "#" are skipped,
     * and lines of the form key=value become host properties. Lines are separated by "\r\n".
     */

    public static NeoHost convertPropertiesStringToHost( String propertiesString ) {
        // Only "\r\n" splits lines. A bare "\n" stays inside a line, so text with Unix line
        // endings is read as one long line.
        final String LINE_TERMINATOR = "\r\n"; //$NON-NLS-1$
        final String DESCRIPTION_TEXT = "#D: "; //$NON-NLS-1$

        NeoHost host = new NeoHost();
        String description = ""; //$NON-NLS-1$
        int marker = 0;

        while (marker < propertiesString.length()) {
            int iLineBreak = propertiesString.indexOf(LINE_TERMINATOR, marker);
            String line;

            if (iLineBreak == -1) { // last line
                line = propertiesString.substring(marker, propertiesString.length());
                marker = propertiesString.length();
            }
            else {
                line = propertiesString.substring(marker, iLineBreak);
                // The marker skips both terminator characters. A trailing "\r\n" ends the loop
                // without producing an extra empty line.
                marker = iLineBreak + LINE_TERMINATOR.length();
            }

            if (line.startsWith(DESCRIPTION_TEXT)) {
                if (description.length() > 0) {
                    // Several "#D: " lines are joined with "\r\n", which toPropertiesString splits
                    // back into separate lines.
                    description = description + LINE_TERMINATOR;
                }
                description = description + line.substring(DESCRIPTION_TEXT.length());
            }
            else if (line.startsWith("#")) { //$NON-NLS-1$
                // do nothing
            }
            else if (line.indexOf("=") != -1) { //$NON-NLS-1$
                // Only the first '=' splits the line, so "a=b=c" gives key "a" and value "b=c".
                // Lines without '=' are ignored, and a repeated key keeps its last value.
                host.setProperty(StringUtil.trimWhitespace(line.substring(0, line.indexOf("="))), StringUtil.trimWhitespace(line.substring(line.indexOf("=") + 1))); //$NON-NLS-1$ //$NON-NLS-2$
            }
        }
        host.setDescription(description);
        return (host);
    }

    /*
     * Writes host properties text: each description line prefixed by "#D: ", followed by one key=value line per property,
     * all lines terminated by "\r\n".
     */

    public String toPropertiesString() {

        final String LINE_TERMINATOR = "\r\n"; //$NON-NLS-1$
        final String DESCRIPTION_TEXT = "#D: "; //$NON-NLS-1$

        String fileProperties = ""; //$NON-NLS-1$

        // write each "\r\n" separated line of the description as a "#D: " line
        int iLineBreak = 0;
        int marker = 0;

        // A description is read back as one "#D: " line per "\r\n" segment. An empty description
        // writes no "#D: " lines.
        while (marker < this.description.length()) {

            iLineBreak = this.description.indexOf(LINE_TERMINATOR, marker);
            if (iLineBreak == -1) { // last line
                fileProperties = fileProperties + DESCRIPTION_TEXT + this.description.substring(marker, this.description.length()) + LINE_TERMINATOR;
                marker = this.description.length();
            }
            else {
                fileProperties = fileProperties + DESCRIPTION_TEXT + this.description.substring(marker, iLineBreak) + LINE_TERMINATOR;
                marker = iLineBreak + LINE_TERMINATOR.length();
            }

        }

        // for each host property, stuff into a file
        Enumeration keyEnum = this.keys();
        while (keyEnum.hasMoreElements()) {
            String key = (String) (keyEnum.nextElement());
            String value = this.getProperty(key);
            fileProperties = fileProperties + key + "=" + value + LINE_TERMINATOR; //$NON-NLS-1$
        }

        return fileProperties;
    }

}
