/*
 * Holds a set of portal server settings as strings, lets callers change them through setters that
 * notify registered PropertyChangeListener objects, and reads or writes the whole set as a small
 * XML document rooted at a wpsInfo element. Loading turns an IResource or File into a file URL,
 * parses it with Xerces and copies each tag's text straight into the fields without firing any
 * events. Saving builds a fresh DOM from the current fields and passes it to XMLDocumentWriter,
 * either with a file path or, through an in-memory byte stream, into an Eclipse IFile. The two
 * password fields go through a shared WSEncoderDecoder when written and come back through it when
 * read. Boolean settings are kept as the strings "true" or "false" so they can be written and read
 * unchanged, and their getters turn them back into booleans.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

import com.ibm.ws.security.util.WSEncoderDecoder;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 
 * Holds the WebSphere Portal server settings and reads and writes them
 * as an XML file. Changes made through the setters are reported to
 * registered property change listeners.
 * 
 */
public class WPSInfo {
    /**
     * Defaults hold until a setter or loadFile replaces them; a load overwrites every field, so a
     * tag missing from the file leaves an empty string here rather than the default.
     */
    protected String adminId = "wpsadmin";
    protected String adminPassword = "wpsadmin";
    protected String debuggerId = "wpsadmin";
    protected String debuggerPassword = "wpsadmin";
    protected String portalBaseURI = "/wps";
    protected String portalHomePage = "/portal";
    protected String portalPersonalizedHomePage = "/myportal";
    protected String portalInstallLocation = "";
    /**
     * Flags are stored as text: the boolean setters write String.valueOf(boolean), and the getters
     * treat only the exact text "true" as true, so a loaded "TRUE" or "" reads as false.
     */
    protected String isDeployPortlets = "true";
    protected String isDeployPortals = "true";
    protected String placeName = "PortletPreview";
    protected String placeOrdinal = "20";
    /**
     * String.valueOf(false) yields "false", the same form the boolean setters store.
     */
    protected String isEnabledBasePortlets = String.valueOf(false);
    protected String isLocal = "true";
    protected String isUseSeparatePage = "true";
    protected String isUseAppServerLog = "false";
    protected String isUseAutomaticLogin = "true";
    protected String isUseAnonymousUserAccess = "false";
    protected String isUseWebSphereSecurity = "false";
    //XML tag names used when loading and saving.
    protected static final String WPS_INFO_ID = "wpsInfo";
    /**
     * Element names that both loadFile and getDocument use; a saved file depends only on these, so
     * renaming one makes files written earlier load that setting as an empty string.
     */
    protected static final String ADMIN_ID_ID = "adminId";
    protected static final String ADMIN_PASSWORD_ID = "adminPassword";
    protected static final String DEBUGGER_ID_ID = "debuggerId";
    protected static final String DEBUGGER_PASSWORD_ID = "debuggerPassword";
    protected static final String PORTAL_BASE_URI_ID = "portalBaseURI";
    protected static final String PORTAL_HOME_PAGE_ID = "portalHomePage";
    protected static final String PORTAL_PERSONALIZED_HOME_PAGE_ID = "portalPersonalizedHomePage";
    protected static final String PORTAL_INSTALL_LOCATION_ID = "portalInstallLocation";
    protected static final String IS_DEPLOY_PORTLETS_ID = "isDeployPortlets";
    protected static final String IS_DEPLOY_PORTALS_ID = "isDeployPortals";
    protected static final String PLACE_NAME_ID = "placeName";
    protected static final String PLACE_ORDINAL_ID = "placeOrdinal";
    protected static final String IS_ENABLE_BASE_PORTLETS_ID = "isEnabledBasePortlets";
    protected static final String IS_LOCAL_ID = "isLocal";
    protected static final String IS_USE_SEPARATE_PAGE_ID = "isUseSeparatePage";
    protected static final String IS_USE_APPSERVER_LOG_ID = "isUseAppServerLog";
    protected static final String IS_USE_AUTOMATIC_LOGIN_ID = "isUseAutomaticLogin";
    /**
     * This spelling is used for both writing and reading, so saved files and later loads agree on
     * it.
     */
    protected static final String IS_USE_ANONYMOUS_USER_ACCESS_ID = "isUseAnonymousUSerAccess";
    protected static final String IS_USE_WEBSPHERE_SECURITY_ID = "isUseWebSphereSecurity";
    //listeners
    protected Vector propertyListeners;

    //properties
    public static final String ADMIN_ID_PROPERTY = "adminId";
    /**
     * Names carried in PropertyChangeEvent objects to listeners, kept apart from the XML tag
     * names; listeners must match on these, e.g. the personalized home page event is named
     * portalPersonalizedHome while its tag is portalPersonalizedHomePage.
     */
    public static final String ADMIN_PASSWORD_PROPERTY = "adminPassword";
    public static final String DEBUGGER_ID_PROPERTY = "debuggerId";
    public static final String DEBUGGER_PASSWORD_PROPERTY = "debuggerPassword";
    public static final String PORTAL_BASE_URI_PROPERTY = "portalBaseURI";
    public static final String PORTAL_HOME_PAGE_PROPERTY = "portalHomePage";
    public static final String PORTAL_PERSONALIZED_HOME_PAGE_PROPERTY = "portalPersonalizedHome";
    public static final String PORTAL_INSTALL_LOCATION_PROPERTY = "portalInstallLocation";
    public static final String IS_DEPLOY_PORTLETS_PROPERTY = "isDeployPortlets";
    public static final String IS_DEPLOY_PORTALS_PROPERTY = "isDeployPortals";
    public static final String PLACE_NAME_PROPERTY = "placeName";
    public static final String PLACE_ORDINAL_PROPERTY = "placeOrdinal";
    public static final String IS_ENABLED_BASE_PORTLETS_PROPERTY = "isEnabledBasePortlets";
    public static final String IS_LOCAL_PROPERTY = "isLocal";
    public static final String IS_USE_SEPARATE_PAGE_PROPERTY = "isUseSeparatePage";
    public static final String IS_USE_APPSERVER_LOG_PROPERTY = "isUseAppServerLog";
    public static final String IS_USE_AUTOMATIC_LOGIN_PROPERTY = "isUseAutomaticLogin";
    public static final String IS_USE_ANONYMOUS_USER_ACCESS_PROPERTY = "isUseAnonymousUSerAccess";
    public static final String IS_USE_WEBSPHERE_SECURITY_PROPERTY = "isUseWebSphereSecurity";

    //keep a static encoder/decoder
    private static WSEncoderDecoder wsEncoderDecoder = new WSEncoderDecoder();

    /**
     * The fields already hold their defaults, so a new object can be saved or read before any
     * load.
     */
    public WPSInfo() {
        super();
    }

    /**
     * setters
     */
    public void setAdminId(String wpsAdminid) {
        // Each setter saves the old value, stores the new one, then notifies listeners with both;
        // there is no equality check, so listeners hear about a change even when the value is the
        // same. Setters are the only source of events, since loadFile assigns fields directly.
        String oldValue = adminId;
        adminId = wpsAdminid;
        firePropertyChangeEvent(ADMIN_ID_PROPERTY, oldValue, wpsAdminid);
    }
    /**
     * The plain password is kept in memory and handed to listeners as is; only getDocument encodes
     * it.
     */
    public void setAdminPassword(String wpsAdminPassword) {
        String oldValue = adminPassword;
        adminPassword = wpsAdminPassword;
        firePropertyChangeEvent(
            ADMIN_PASSWORD_PROPERTY,
            oldValue,
            wpsAdminPassword);
    }
    public void setDebuggerId(String debuggerId) {
        String oldValue = this.debuggerId;
        this.debuggerId = debuggerId;
        firePropertyChangeEvent(
            DEBUGGER_ID_PROPERTY,
            oldValue,
            debuggerId);
    }

    public void setDebuggerPassword(String debuggerPassword) {
        String oldValue = this.debuggerPassword;
        this.debuggerPassword = debuggerPassword;
        firePropertyChangeEvent(
            DEBUGGER_PASSWORD_PROPERTY,
            oldValue,
            debuggerPassword);
    }

    public void setPortalBaseURI(String portalBaseURI) {
        String oldValue = this.portalBaseURI;
        this.portalBaseURI = portalBaseURI;
        firePropertyChangeEvent(
            PORTAL_BASE_URI_PROPERTY,
            oldValue,
            portalBaseURI);
    }

    public void setPortalHomePage(String portalHomePage) {
        String oldValue = this.portalHomePage;
        this.portalHomePage = portalHomePage;
        firePropertyChangeEvent(
            PORTAL_HOME_PAGE_PROPERTY,
            oldValue,
            portalHomePage);
    }
    public void setPortalPersonalizedHomePage(String portalPersonalizedHomePage) {
        String oldValue = this.portalPersonalizedHomePage;
        this.portalPersonalizedHomePage = portalPersonalizedHomePage;
        firePropertyChangeEvent(
            PORTAL_PERSONALIZED_HOME_PAGE_PROPERTY,
            oldValue,
            portalPersonalizedHomePage);
    }

    public void setPortalInstallLocation(String portalInstallLocation) {
        String oldValue = this.portalInstallLocation;
        this.portalInstallLocation = portalInstallLocation;
        firePropertyChangeEvent(
            PORTAL_INSTALL_LOCATION_PROPERTY,
            oldValue,
            portalInstallLocation);
    }

    /**
     * The event carries the strings "true" or "false" rather than a Boolean, and the old value is
     * whatever string was held, which after a load can be "" or any other text from the file.
     */
    public void setIsDeployPortlets(boolean isDeployPortlets) {
        String oldValue = this.isDeployPortlets;
        this.isDeployPortlets = String.valueOf(isDeployPortlets);
        firePropertyChangeEvent(
            IS_DEPLOY_PORTLETS_PROPERTY,
            oldValue,
            String.valueOf(isDeployPortlets));
    }

    public void setIsDeployPortals(boolean isDeployPortals) {
        String oldValue = this.isDeployPortals;
        this.isDeployPortals = String.valueOf(isDeployPortals);
        firePropertyChangeEvent(
            IS_DEPLOY_PORTALS_PROPERTY,
            oldValue,
            String.valueOf(isDeployPortals));
    }

    public void setPlaceName(String placeName) {
        String oldValue = this.placeName;
        this.placeName = placeName;
        firePropertyChangeEvent(PLACE_NAME_PROPERTY, oldValue, placeName);
    }

    /**
     * The ordinal is kept as text and is not checked to be a number.
     */
    public void setPlaceOrdinal(String placeOrdinal) {
        String oldValue = this.placeOrdinal;
        this.placeOrdinal = placeOrdinal;
        firePropertyChangeEvent(
            PLACE_ORDINAL_PROPERTY,
            oldValue,
            placeOrdinal);
    }

    public void setIsEnabledBasePortlets(boolean isEnabledBasePortlets) {
        String oldValue = this.isEnabledBasePortlets;
        this.isEnabledBasePortlets = String.valueOf(isEnabledBasePortlets);
        firePropertyChangeEvent(
            IS_ENABLED_BASE_PORTLETS_PROPERTY,
            oldValue,
            String.valueOf(isEnabledBasePortlets));
    }

    public void setIsLocal(boolean isLocal) {
        String oldValue = this.isLocal;
        this.isLocal = String.valueOf(isLocal);
        firePropertyChangeEvent(
            IS_LOCAL_PROPERTY,
            oldValue,
            String.valueOf(isLocal));
    }

    public void setIsUseSeparatePage(boolean isUseSeparatePage) {
        String oldValue = this.isUseSeparatePage;
        this.isUseSeparatePage = String.valueOf(isUseSeparatePage);
        firePropertyChangeEvent(
            IS_USE_SEPARATE_PAGE_PROPERTY,
            oldValue,
            String.valueOf(isUseSeparatePage));
    }

    public void setIsUseAppServerLog(boolean isAppServerLog) {
        String oldValue = this.isUseAppServerLog;
        this.isUseAppServerLog = String.valueOf(isAppServerLog);
        firePropertyChangeEvent(
            IS_USE_APPSERVER_LOG_PROPERTY,
            oldValue,
            String.valueOf(isAppServerLog));
    }

    public void setIsUseAutomaticLogin(boolean isUseAutomaticLogin) {
        String oldValue = this.isUseAutomaticLogin;
        this.isUseAutomaticLogin = String.valueOf(isUseAutomaticLogin);
        firePropertyChangeEvent(
            IS_USE_AUTOMATIC_LOGIN_PROPERTY,
            oldValue,
            String.valueOf(isUseAutomaticLogin));
    }

    public void setIsUseAnonymousUserAccess(boolean isUseAnonymousUserAccess) {
        String oldValue = this.isUseAnonymousUserAccess;
        this.isUseAnonymousUserAccess = String.valueOf(isUseAnonymousUserAccess);
        firePropertyChangeEvent(
            IS_USE_ANONYMOUS_USER_ACCESS_PROPERTY,
            oldValue,
            String.valueOf(isUseAnonymousUserAccess));
    }

    public void setIsUseWebSphereSecurity(boolean isUseWebSphereSecurity) {
        String oldValue = this.isUseWebSphereSecurity;
        this.isUseWebSphereSecurity = String.valueOf(isUseWebSphereSecurity);
        firePropertyChangeEvent(
            IS_USE_WEBSPHERE_SECURITY_PROPERTY,
            oldValue,
            String.valueOf(isUseWebSphereSecurity));
    }

    /**
     * getters
     */
    public String getAdminId() {
        // String getters return the field as stored; after a load a missing tag gives "" rather
        // than null.
        return adminId;
    }
    public String getAdminPassword() {
        return adminPassword;
    }
    public String getDebuggerId() {
        return debuggerId;
    }

    public String getDebuggerPassword() {
        return debuggerPassword;
    }

    public String getPortalBaseURI() {
        return portalBaseURI;
    }

    public String getPortalHomePage() {
        return portalHomePage;
    }
    public String getPortalPersonalizedHomePage() {
        return portalPersonalizedHomePage;
    }

    public String getPortalInstallLocation() {
        return portalInstallLocation;
    }

    /**
     * Comparison is exact and case-sensitive; values written by the setters are always "true" or
     * "false", but loaded values can be anything.
     */
    public boolean getIsDeployPortlets() {
        return isDeployPortlets.equals("true");
    }
    public boolean getIsDeployPortals() {
        return isDeployPortals.equals("true");
    }
    public String getPlaceName() {
        return placeName;
    }

    public String getPlaceOrdinal() {
        return placeOrdinal;
    }

    public boolean getIsEnabledBasePortlets() {
        return isEnabledBasePortlets.equals("true");
    }

    public boolean getIsLocal() {
        return isLocal.equals("true");
    }
    public boolean getIsUseSeparatePage() {
        return isUseSeparatePage.equals("true");
    }
    public boolean getIsUseAppServerLog() {
        return isUseAppServerLog.equals("true");
    }
    public boolean getIsUseAutomaticLogin() {
        return isUseAutomaticLogin.equals("true");
    }
    public boolean getIsUseAnonymousUserAccess() {
        return isUseAnonymousUserAccess.equals("true");
    }
    public boolean getIsUseWebSphereSecurity() {
        return isUseWebSphereSecurity.equals("true");
    }

    /**
     * Load the XML file at the specified IResource.
     * 
     * @param resource
     * @throws IOException
     */
    public void loadFile(IResource resource) throws IOException {
        // The workspace resource is resolved to its file system location and loaded through the
        // File overload.
        File aFile = resource.getLocation().toFile();
        loadFile(aFile);
    }
    /**
     * Load the XML file at the specified File.
     * 
     * @param aFile
     * @throws IOException
     */
    public void loadFile(File aFile) throws IOException {
        // convert the file into a URL
        String uriString = aFile.getAbsolutePath();
        // Builds a file URL by hand from the absolute path: "/home/u/wps.xml" becomes
        // "file:/home/u/wps.xml", and "C:\ws\wps.xml" gets an added slash to become
        // "file:/C:\ws\wps.xml".
        String protocol = "file:";
        String urlString;

        if (uriString != null && !uriString.startsWith("/"))
            protocol += "/";

        urlString = protocol + uriString;

        // A MalformedURLException here is an IOException subtype and propagates unchanged.
        URL url = new URL(urlString);
        loadFile(url);
    }

    /**
     * Load the XML file at the specified URL.
     * 
     * @param aFileURL
     * @throws IOException
     */
    public void loadFile(URL aFileURL) throws IOException {
        // Any failure, whether opening the stream or parsing, is rethrown as an IOException that
        // carries only the original's toString text, not the original exception.
        try {
            InputSource theInputSource =
                new InputSource(aFileURL.openStream());
            DOMParser theParser = new DOMParser();
            // do not resolve external entities
            theParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            theParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            theParser.parse(theInputSource);
            Element docElement =
                theParser.getDocument().getDocumentElement();

            // A document whose root has another name is accepted without error and leaves every
            // field as it was.
            if (WPS_INFO_ID.equals(docElement.getNodeName())) {
                // Every field is overwritten, with "" for any missing tag, so loading a partial
                // file clears those settings instead of keeping their defaults.
                adminId = getTagTextValue(docElement, ADMIN_ID_ID);
                // The file holds the encoded form written by getDocument; it is decoded here so
                // the field holds the same form the setter takes.
                adminPassword =
                    decodeString(
                        getTagTextValue(docElement, ADMIN_PASSWORD_ID));
                debuggerId = getTagTextValue(docElement, DEBUGGER_ID_ID);
                debuggerPassword =
                    decodeString(
                        getTagTextValue(docElement, DEBUGGER_PASSWORD_ID));
                portalBaseURI =
                    getTagTextValue(docElement, PORTAL_BASE_URI_ID);
                portalHomePage =
                    getTagTextValue(docElement, PORTAL_HOME_PAGE_ID);
                portalPersonalizedHomePage =
                    getTagTextValue(
                        docElement,
                        PORTAL_PERSONALIZED_HOME_PAGE_ID);
                portalInstallLocation =
                    getTagTextValue(
                        docElement,
                        PORTAL_INSTALL_LOCATION_ID);
                isDeployPortlets =
                    getTagTextValue(docElement, IS_DEPLOY_PORTLETS_ID);
                isDeployPortals =
                    getTagTextValue(docElement, IS_DEPLOY_PORTALS_ID);

                placeName = getTagTextValue(docElement, PLACE_NAME_ID);
                placeOrdinal =
                    getTagTextValue(docElement, PLACE_ORDINAL_ID);
                isEnabledBasePortlets =
                    getTagTextValue(
                        docElement,
                        IS_ENABLE_BASE_PORTLETS_ID);
                isLocal = getTagTextValue(docElement, IS_LOCAL_ID);
                isUseSeparatePage = getTagTextValue(docElement, IS_USE_SEPARATE_PAGE_ID);
                isUseAppServerLog = getTagTextValue(docElement, IS_USE_APPSERVER_LOG_ID);
                isUseAutomaticLogin = getTagTextValue(docElement, IS_USE_AUTOMATIC_LOGIN_ID);
                isUseAnonymousUserAccess = getTagTextValue(docElement, IS_USE_ANONYMOUS_USER_ACCESS_ID);
                isUseWebSphereSecurity = getTagTextValue(docElement, IS_USE_WEBSPHERE_SECURITY_ID);
            }

        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }

    /**
     *  Get the text value of a given tag.
     *
     * @param ele - element
     * @param tagName - name of the tag to get
     * @return the text of the tag, or an empty string if it is missing
     */
    private String getTagTextValue(Element ele, String tagName) {
        // getElementsByTagName searches all descendants, not only direct children. Exactly one
        // match is read; zero matches or two or more give "". Only the first child's node value is
        // used, so <adminId>bob</adminId> gives "bob", while <adminId/> or a first child that is
        // an element gives "".
        String textVal = null;
        NodeList nl = ele.getElementsByTagName(tagName);
        if (nl.getLength() == 1) {
            Element el = (Element) nl.item(0);
            if (el != null && el.getFirstChild() != null) {
                textVal = el.getFirstChild().getNodeValue();
            }
        }
        if (textVal == null)
            textVal = "";
        return textVal;
    }

    /**
     * Save the specified instance of this class to the given File location.
     *
     * @param dstFile
     * @throws IOException
     */
    public void saveFile(File dstFile) throws IOException {
        // generate and save the doc tree
        try {
            // Building the document and handing it with the absolute path to XMLDocumentWriter is
            // the whole save; any exception is rethrown as IOException with only the original's
            // text.
            XMLDocumentWriter writer =
                new XMLDocumentWriter(
                    getDocument(),
                    dstFile.getAbsolutePath());
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }

    /**
     * Save the specified instance of this class to the specified location.
     * 
     * @param destination
     * @param fileLeaf
     * @throws Exception
     */
    public void saveFile(IFolder destination, String fileLeaf)
        throws Exception {
        //setup the IFile and save
        if (destination != null) {
            // A null folder saves nothing and raises no error. getFile returns a handle that may
            // not exist yet, which saveFile(IFile) handles by creating it.
            IFile file = destination.getFile(fileLeaf);
            saveFile(file);
        }
    }

    /**
     * Accepts an IFile reference and causes this object to be saved at the IFile location.
     *
     * @param file
     * @throws Exception
     */
    protected void saveFile(IFile file) throws Exception {
        // The contents are serialized before the null check, so with a null file they are built
        // and then dropped.
        ByteArrayInputStream in =
            new ByteArrayInputStream(getContents().toByteArray());
        if (file != null) {
            // With force set to true the Eclipse workspace writes even if its view of the file is
            // out of sync with disk; the existing file keeps local history of the old contents.
            if (file.exists()) {
                //overwrite the existing file contents
                file.setContents(in, true, true, null);
            } else {
                //create the file
                file.create(in, true, null);
            }
        }
    }

    /**
     * The DOM from getDocument is written into memory so saveFile(IFile) can pass the bytes as an
     * input stream to the workspace API.
     */
    protected ByteArrayOutputStream getContents() {
        // translate the doc to an output stream
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        XMLDocumentWriter writer =
            new XMLDocumentWriter(getDocument(), outStream);
        return outStream;
    }

    /**
     * Despite its name this holds only "\n", which ends every line in the saved file.
     */
    protected Document getDocument() {
        String CRLF = "\n";

        //get a document and create the root wpsInfo tag
        Document docNew = new DocumentImpl();
        // The root gets a newline section, then for each setting an indent section, the setting's
        // element and a newline section; loadFile finds tags by name, so their order here does not
        // matter for reading.
        Element eroot = docNew.createElement(WPS_INFO_ID);
        docNew.appendChild(eroot);

        // add CDATA and a bit of formatting...
        eroot.appendChild(docNew.createCDATASection(CRLF));

        //add all the text tags
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            ADMIN_ID_ID,
            adminId,
            1);
        // Only the two password fields go through encodeString; all other values are written as
        // stored.
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            ADMIN_PASSWORD_ID,
            encodeString(adminPassword),
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            DEBUGGER_ID_ID,
            debuggerId,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            DEBUGGER_PASSWORD_ID,
            encodeString(debuggerPassword),
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            PORTAL_BASE_URI_ID,
            portalBaseURI,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            PORTAL_HOME_PAGE_ID,
            portalHomePage,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            PORTAL_PERSONALIZED_HOME_PAGE_ID,
            portalPersonalizedHomePage,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            PORTAL_INSTALL_LOCATION_ID,
            portalInstallLocation,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_DEPLOY_PORTLETS_ID,
            isDeployPortlets,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_DEPLOY_PORTALS_ID,
            isDeployPortals,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            PLACE_NAME_ID,
            placeName,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            PLACE_ORDINAL_ID,
            placeOrdinal,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_ENABLE_BASE_PORTLETS_ID,
            isEnabledBasePortlets,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_LOCAL_ID,
            isLocal,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_USE_SEPARATE_PAGE_ID,
            isUseSeparatePage,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_USE_APPSERVER_LOG_ID,
            isUseAppServerLog,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_USE_AUTOMATIC_LOGIN_ID,
            isUseAutomaticLogin,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_USE_ANONYMOUS_USER_ACCESS_ID,
            isUseAnonymousUserAccess,
            1);
        addTextElement(
            docNew,
            eroot,
            docNew.getDocumentElement(),
            IS_USE_WEBSPHERE_SECURITY_ID,
            isUseWebSphereSecurity,
            1);

        return docNew;
    }

    /**
     * In every call from getDocument, root and eroot are the same document element, so the indent,
     * the setting element and the trailing newline all become children of wpsInfo in that order.
     * numIndents sets how many two-space sections go first, e.g. 1 gives two spaces before each
     * tag.
     */
    private void addTextElement(
        Document docNew,
        Element root,
        Element eroot,
        String tagID,
        String tagValue,
        int numIndents) {
        String indent = "  ";
        String CRLF = "\n";
        for (int i = 0; i < numIndents; ++i) {
            eroot.appendChild(docNew.createCDATASection(indent));
        }
        Element e = docNew.createElement(tagID);
        e.appendChild(docNew.createTextNode(tagValue));
        root.appendChild(e);
        root.appendChild(docNew.createCDATASection(CRLF));
    }

    // encode the password
    private String encodeString(String arg) {
        // A null input gives null rather than an encoded value, and the shared encoder is used
        // only when it exists.
        String result = null;
        if (arg != null && wsEncoderDecoder != null) {
            result = wsEncoderDecoder.encode(arg);
        }
        return result;
    }

    /**
     * loadFile always passes a non-null string here, because getTagTextValue turns a missing tag
     * into "".
     */
    private String decodeString(String arg) {
        String result = null;
        if (arg != null && wsEncoderDecoder != null) {
            result = wsEncoderDecoder.decode(arg);
        }
        return result;
    }

    /************************************************* Listener Code **************************************/
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        // The list is created on the first add; until then firePropertyChangeEvent returns at
        // once.
        if (propertyListeners == null) {
            propertyListeners = new Vector();
        }
        // There is no duplicate check, so a listener added twice is called twice per change, and
        // one remove takes out only one of its entries.
        propertyListeners.add(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        if (propertyListeners != null) {
            propertyListeners.remove(listener);
        }
    }

    /* fire a property change event.  This method is not public
     * and must only be called internally.
     */
    protected void firePropertyChangeEvent(
        String aPropertyName,
        Object oldValue,
        Object newValue) {

        // No listener was ever added, so there is no event to build or deliver.
        if (propertyListeners == null)
            return;

        Vector clonedVector;

        PropertyChangeEvent evt =
            new PropertyChangeEvent(
                this,
                aPropertyName,
                oldValue,
                newValue);

        // Notify each listener of the property change, working on a copy
        // of the listener list.

        try {
            // Working on a copy lets a listener add or remove listeners while being notified
            // without disturbing this loop; the changed list applies from the next event.
            clonedVector = (Vector) propertyListeners.clone();
        } catch (Exception e) {
            // dont throw exceptions out of the event source -- just eat the exception
            return;
        }

        // The size is read once from the copy, and every listener gets the same event object.
        int listenerCount = clonedVector.size();

        for (int i = 0; i < listenerCount; i++) {
            // An exception from one listener is swallowed so the remaining listeners still run and
            // the setter that fired the event never sees it.
            try {
                ((PropertyChangeListener) clonedVector.elementAt(i))
                    .propertyChange(
                    evt);
            } catch (Exception e) {
                // dont throw exceptions out of the event source
            }
        }
    }
}
