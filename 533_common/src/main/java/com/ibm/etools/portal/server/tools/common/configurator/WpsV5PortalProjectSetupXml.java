/*
 * Builds the setup request for a portal project from the portlet.xml under the placeholder WAR
 * path and returns it serialized. Callers set placeholderWarPath and contextRoot before calling
 * create. create then adds a web-app with url, context-root, access-control and one portlet-app
 * per concrete-portlet-app. After that it adds a Content.Root content node and a copy of the
 * wps.My Portal node read from the setupPortalXml file. Portlet object ids come from the
 * handleIndex counter, which getObjectId advances and create never resets, so ids keep increasing
 * across calls on the same instance.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsV5PortalProjectSetupXml extends WpsConfigurationXmlCommon {


  /**
   * Next number used by getObjectId; starting at 1 makes the first id x1.
   */
  protected int handleIndex = 1;
  /**
   * Step added to handleIndex after each id is issued.
   */
  protected final int handleIndexAddition = 1;

  protected IPath placeholderPath;
  protected IPath placeholderWarPath;
  
  protected String contextRoot;

  /**
   * Path of the setup portal file, read with file:/ in front; this class never assigns it.
   */
  protected String setupPortalXml = null;

  public WpsV5PortalProjectSetupXml() {
    this.handleIndex = 1;
  }

  /**
   * Create wpsxxx-setup.xml
   * 
   * @return
   */
  public ByteArrayOutputStream create() {
    // create xml document
    this.doc = new DocumentImpl();

    // request
    Element req = this.doc.createElement("request");
    this.addRequestAttributeUpdate(req);
    this.doc.appendChild(req);

    // portal
    Element portal = this.doc.createElement("portal");
    portal.setAttribute("action", "locate");
    req.appendChild(portal);

    // web-app
    this.createWebAppTree(portal);

    // portal content-node
    this.createContentNodeContentRoot(portal);
    // Content.Root is appended before the My Portal copy, so it comes first under portal.
    this.createContentNodeMyPortal(portal);

    //
    // create output stream
    //
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    new XMLDocumentWriter(this.doc, baos, "none");

    return baos;
  }

  /**
   * 
   * @param placeholderPath
   */
  public void setPlaceholderPath(IPath placeholderPath) {
    this.placeholderPath = placeholderPath;
  }
  /**
   * 
   * @param placeholderWarPath
   */
  public void setPlaceholderWarPath(IPath placeholderWarPath) {
    this.placeholderWarPath = placeholderWarPath;
  }
  /**
   * 
   * @param contextRoot
   */
  public void setContextRoot(String contextRoot) {
    this.contextRoot = contextRoot;
  }

  /**
   * return placeholderPath
   * @return placeholderPath
   */
  public IPath getPlaceholderPath() {
    return placeholderPath;
  }
  
  /**
   * return placeholderWarPath
   * @return placeholderWarPath
   */
  public IPath getPlaceholderWarPath() {
    return placeholderWarPath;
  }
  
  /**
   * return contextRoot
   * @return contextRoot
   */
  public String getContextRoot() {
    return contextRoot;
  }
  
  /**
   * Create web app tree
   * 
   * @param parent
   */
  protected void createWebAppTree(Element parent) {
    /*
     * <web-app uid="MyPortlet.web-app"
     * active="true" debug="true" removable="true">
     * <url>file://localhost/UNIX/path/to/enterprise-app/root/or/dir</url>
     * <context-root>context-root-uri</context-root>
     * [<access-control...]
     * 
     * <portlet-app...>*
     */
    Element portletXml = this.getPortletXmlRootElement();
    // Any failure to read portlet.xml ends up here, including an unset placeholderWarPath, and no
    // web-app is written.
    if (portletXml == null) {
      if (Logger.isLog())
        Logger.println(1, this, "WpsPortletSetupXml.createWebAppTree()", "portletXml = null");
      return;
    }

    // web-app
    Element webApp = this.doc.createElement("web-app");
    webApp.setAttribute("action", "update");
    webApp.setAttribute("active", "true");
    webApp.setAttribute("debug", "true");
    String name = this.getAttributeValue(portletXml, "portlet-app", "uid");
    // When the lookup returns null, the web-app is written without a uid attribute.
    if (name != null)
      webApp.setAttribute("uid", name);
    webApp.setAttribute("removable", "true");
    parent.appendChild(webApp);

    // url
    Element e0 = this.doc.createElement("url");
    // placeholderWarPath is known to be set here, since it was already used to read portlet.xml.
    e0.appendChild(this.doc.createTextNode("file://localhost/" + this.placeholderWarPath.toString()));
    webApp.appendChild(e0);
    
    // context-root
    e0 = this.doc.createElement("context-root");
    e0.appendChild(this.doc.createTextNode(this.contextRoot));
    webApp.appendChild(e0);
    
    // access-control
    this.createAccessControl(webApp);

    /* add portlet info into ProjectInfo object */
    NodeList nl = portletXml.getElementsByTagName("portlet");
    int nm;
    if (nl != null) {
      nm = nl.getLength();
    } else {
      nm = 0;
    }
    if (nm == 0)
      return;

    // Markup from every portlet element is gathered before any portlet-app is written.
    for (int i = 0; i < nm; i++) {
      Element portlet = (Element) nl.item(i);
      this.pickupMarkup(portlet);
    }

    // concrete-portlet (search by portlet-app)
    nl = portletXml.getElementsByTagName("concrete-portlet-app");
    if (nl != null) {
      nm = nl.getLength();
    } else {
      nm = 0;
    }
    if (nm == 0)
      return;

    for (int i = 0; i < nm; i++) {
      Element concretePortletApp = (Element) nl.item(i);
      this.createPortletAppTree(webApp, concretePortletApp);
    }
  }

  /**
   * Create portlet app tree
   * 
   * @param parent
   * @param portletApp
   */
  protected void createPortletAppTree(Element parent, Element portletApp) {
    // portlet-app
    Element portletAppNode = this.doc.createElement("portlet-app");
    portletAppNode.setAttribute("action", "update");
    portletAppNode.setAttribute("active", "true");
    String name = portletApp.getAttribute("uid");
    if (name != null)
      portletAppNode.setAttribute("uid", name);
    parent.appendChild(portletAppNode);

    // access-control
    this.createAccessControl(portletAppNode);

    // locate concrete-portlet
    NodeList nl = portletApp.getElementsByTagName("concrete-portlet");
    int nm, i;
    if (nl != null) {
      nm = nl.getLength();
    } else {
      nm = 0;
    }
    if (nm == 0)
      return;

    // Each concrete-portlet at any depth under this app gets a portlet element with a fresh id;
    // for example, two concrete portlets on a new instance with no ids issued yet get x1 and x2.
    for (i = 0; i < nm; i++) {
      Element concretePortlet = (Element) nl.item(i);
      // portlet
      Element portlet = this.doc.createElement("portlet");
      portlet.setAttribute("action", "update");
      portlet.setAttribute("active", "true");
      portlet.setAttribute("objectid", this.getObjectId());
      name = this.getTextValue(concretePortlet, "portlet-name");
      if (name != null)
        portlet.setAttribute("name", name);

      // access-control
      this.createAccessControl(portlet);

      portletAppNode.appendChild(portlet);
    }
  }

  /**
   * Create portlet tree for a JSR portlet
   * 
   * @param parent
   * @param portletElem
   * @param projectInfo
   */
  protected void createPortletAppTreeforJSR(Element parent, Element portletElem, WpsProjectInfo projectInfo) {

    Element portletNode = this.doc.createElement("portlet");
    portletNode.setAttribute("action", "update");
    portletNode.setAttribute("active", "true");
    String objectid = this.getObjectId();
    portletNode.setAttribute("objectid", objectid);
    // The id written to objectid is also recorded in projectInfo via addPortletRef, so both refer
    // to the same portlet.
    projectInfo.addPortletRef(objectid); // set objectid
    String name = this.getTextValue(portletElem, "portlet-name");
    if (name != null)
      portletNode.setAttribute("name", name);

    // access-control
    this.createAccessControl(portletNode);

    parent.appendChild(portletNode);
  }

  /**
   * Create parameter tree
   * 
   * @param parent
   * @param portlet
   * @param search_prefix
   */
  protected void createParameterTree(Element parent, Element portlet, String search_prefix) {
    // search_prefix is matched as an exact tag name at any depth under portlet, and each match
    // becomes one parameter.
    NodeList nl = portlet.getElementsByTagName(search_prefix);
    int nm;
    if (nl != null) {
      nm = nl.getLength();
    } else {
      nm = 0;
    }
    if (nm == 0)
      return;
    for (int i = 0; i < nm; i++) {
      Element param = (Element) nl.item(i);
      this.createParameter(parent, param);
    }
  }

  /**
   * Create parameter
   * 
   * @param parent
   * @param param
   */
  protected void createParameter(Element parent, Element param) {
    Element parameter = this.doc.createElement("parameter");
    String paramName = this.getTextValue(param, "param-name");
    if (paramName != null)
      parameter.setAttribute("name", paramName);
    parameter.setAttribute("type", "string");
    String paramValue = this.getTextValue(param, "param-value");
    if (paramValue != null)
      parameter.appendChild(this.doc.createTextNode(paramValue));
    parameter.setAttribute("update", "set");
    // The parameter is added only when both param-name and param-value are found; otherwise the
    // built element is dropped, so a param with no param-value produces nothing.
    if ((paramName != null) && (paramValue != null))
      parent.appendChild(parameter);
  }

  /**
   * Get object ID
   * 
   * @return
   */
  protected String getObjectId() {
    // The id is built before the counter advances: with handleIndex 3 this returns x3 and leaves
    // 4.
    String s = "x" + this.handleIndex;
    this.handleIndex += this.handleIndexAddition;
    return (s);
  }
  
  protected Element getPortletXmlRootElement() {
    Document dom = null;
    DOMParser parser;

    try {
      // Reads WEB-INF/portlet.xml under the placeholder WAR path.
      IPath portletXmlPath = this.placeholderWarPath.append("WEB-INF").append("portlet.xml");
      
      // Use a DOM parser to get the document
      parser = new DOMParser();
      // External DTDs and external entities are not loaded, so parsing depends only on the file
      // itself.
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // do not resolve external entities
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      String filePath = "file:" + portletXmlPath.toOSString();
      if (Logger.isLog())
        Logger.println(1, this, "getPortletXmlRootElement()", filePath);
      parser.parse(new InputSource(new URL(filePath).openStream()));

    } catch (Exception e) {
      if (Logger.isLog())
        Logger.println(0, this, "getRootElement()", e.toString());
      return null;
    }

    // Getting reference of dom
    dom = parser.getDocument();

    // Get document element
    Element e = null;
    if (dom != null) {
      e = dom.getDocumentElement();
    }
    return (e);
  }
  
  protected Element getSetupPortalXmlRootElement() {
    Document dom = null;
    DOMParser parser;

    try {
      // Use a DOM parser to get the document
      parser = new DOMParser();
      parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      // do not resolve external entities
      parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
      parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

      // The path is appended to file:/ and opened as a URL; any failure to open or parse returns
      // null without logging.
      String filePath = "file:/" + this.setupPortalXml;
      parser.parse(new InputSource(new URL(filePath).openStream()));

    } catch (Exception e) {
      return null;
    }

    // Getting reference of dom
    dom = parser.getDocument();

    // Get document element
    Element e = null;
    if (dom != null) {
      e = dom.getDocumentElement();
    }
    return (e);
  }
  
  protected void createContentNodeMyPortal(Element parent) {
    NodeList nl;
    int nm;
    // copy the wps.My Portal content-node of the setup portal xml

    Element setupPortalXml = getSetupPortalXmlRootElement();
    if (setupPortalXml == null)
      return;
    // Only the first portal element is searched; without one, nothing is copied.
    nl = setupPortalXml.getElementsByTagName("portal");
    if (nl != null) {
      nm = nl.getLength();
    } else {
      nm = 0;
    }
    if (nm == 0)
      return;
    Element portal = (Element) nl.item(0);
    Element myPortalElement = null;
    // locate MyPortal
    nl = portal.getElementsByTagName("content-node");
    for (int contentsNode = 0; contentsNode < nl.getLength(); contentsNode++) {
      Element e = (Element) nl.item(contentsNode);
      // The first content-node at any depth with uniquename wps.My Portal is used, and later
      // matches are ignored.
      if (e.getAttribute("uniquename").equals("wps.My Portal")) {
        myPortalElement = (Element) e.cloneNode(true);
        break;
      }
    }

    if (myPortalElement != null) {
      // The node belongs to the parsed setup document, so it must be imported into doc before
      // appending; appending it directly would raise a DOM wrong-document error.
      parent.appendChild(doc.importNode(myPortalElement, true));
    }
  }

  protected void createContentNodeContentRoot(Element parent) {

    // Adds the same fixed content root node on every call, regardless of portlet.xml.
    Element e = this.doc.createElement("content-node");
    e.setAttribute("action", "update");
    e.setAttribute("objectid", "Content.Root");
    e.setAttribute("uniquename", "wps.content.root");
    parent.appendChild(e);
  }
  
}
