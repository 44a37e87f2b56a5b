/*
 * Builds the version 5.1 portal setup request as a DOM and serializes it into a byte stream.
 * create opens a request with a portal locate element and adds one web-app per project in
 * projectInfoLst, with the selected project's first. It then optionally appends content nodes.
 * createWebAppTree reads each project's portlet root element. For JSR projects it emits one
 * portlet-app with one portlet per portlet element; otherwise it hands each concrete-portlet-app
 * to createPortletAppTree. All nodes are created on the shared doc field, which create replaces on
 * every call.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

abstract public class WpsV51PortletSetupXml extends WpsV5PortletSetupXml{

  /**
   * Create setup xml; the web-app of the selected project is written first.
   * 
   * @param isJettyRun
   * @return
   */
  public ByteArrayOutputStream create(boolean isJettyRun) {
    // An empty project list yields null instead of a stream, so callers must check the result for
    // null.
    if (projectInfoLst.iterator().hasNext() == false)
      return null;

    // create xml document
    doc = new DocumentImpl();

    // request
    Element req = doc.createElement("request");
    addRequestAttributeUpdateV51(req);
    doc.appendChild(req);

    // portal
    Element portal = doc.createElement("portal");
    portal.setAttribute("action", "locate");
    req.appendChild(portal);

    // Two passes keep the selected project's web-app first: this pass stops at the first match,
    // and the next adds every other project in list order. If nothing matches selectedProject,
    // only the second pass writes web-apps.
    for (int i = 0; i < projectInfoLst.size(); i++) {
      WpsProjectInfo projectInfo = (WpsProjectInfo) projectInfoLst.get(i);
      if (((IResource) projectInfo.getProject()).equals(selectedProject)) {
        // web-app
        this.createWebAppTree(portal, projectInfo);
        break;
      }
    }

    for (int i = 0; i < projectInfoLst.size(); i++) {
      WpsProjectInfo projectInfo = (WpsProjectInfo) projectInfoLst.get(i);
      if (!((IResource) projectInfo.getProject()).equals(selectedProject)) {
        // web-app
        this.createWebAppTree(portal, projectInfo);
      }
    }

    if (isEnabledContentNodeCreation) {

      // content-node
      this.createContentNodeMyPortal(portal);
      // content-node
      this.createContentNodeToolkit(portal);
      if (isJettyRun) {
        for (int i = 0; i < projectInfoLst.size(); i++) {
          // content-node
          WpsProjectInfo projectInfo = (WpsProjectInfo) projectInfoLst.get(i);
          // Under Jetty each project gets its own debug page numbered from 1, so the third project
          // in the list is passed 3; otherwise a single debug page is created.
          createContentNodeDebugPage(portal, projectInfo, i + 1);
        }
      } else {
        createContentNodeDebugPage(portal);
      }
    }

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    new XMLDocumentWriter(doc, baos, "none");

    return baos;
  }

  /**
   * Create web app tree 
   * 
   * @param parent
   * @param projectInfo
   */
  protected void createWebAppTree(Element parent, WpsProjectInfo projectInfo) {
    /*
     * <web-app uid="MyPortlet.web-app"
     * active="true" predeployed="true">
     * <url>file://localhost/UNIX/path/to/enterprise-app/root/or/dir</url>
     * <context-root>context-root-uri</context-root>
     * [<access-control...]
     * 
     * <portlet-app...>*
     */
    Element portletXml = this.getRootElement(projectInfo.getProject());
    // Without a root element no web-app is written for this project, and create carries on with
    // the remaining projects.
    if (portletXml == null) {
      if (Logger.isLog())
        Logger.println(1, this, "WpsPortletSetupXml.createWebAppTree()", "portletXml = null");
      return;
    }

    Element e0;

    // web-app
    Element webApp = doc.createElement("web-app");
    webApp.setAttribute("action", "update");
    webApp.setAttribute("active", "true");
    webApp.setAttribute("predeployed", "true");
    // The uid comes from the portlet-app uid when the lookup finds one; otherwise it is derived
    // from the project name, e.g. project MyPortlet gives MyPortlet.web-app.
    String name = getAttributeValue(portletXml, "portlet-app", "uid");
    if (name != null) {
      webApp.setAttribute("uid", name);
    } else {
      webApp.setAttribute("uid", projectInfo.getProject().getName() + ".web-app");
    }
    webApp.setAttribute("removable", "true");
    // The web-app is attached before its children are built, so the early returns below still
    // leave it in the output with url, context-root and access-control.
    parent.appendChild(webApp);

    // url
    e0 = doc.createElement("url");
    e0.appendChild(doc.createTextNode("file://localhost/" + projectInfo.getInstalledDir()));
    webApp.appendChild(e0);

    // context-root
    e0 = doc.createElement("context-root");
    e0.appendChild(doc.createTextNode(projectInfo.getContextRoot()));
    webApp.appendChild(e0);

    // access-control
    createAccessControl(webApp);

    if (projectInfo.isJSRPortlet()) {
      NodeList nl = portletXml.getElementsByTagName("portlet");
      int nm;
      if (nl != null) {
        nm = nl.getLength();
      } else {
        nm = 0;
      }
      if (nm == 0)
        return;
      // portlet-app
      Element portletApp = doc.createElement("portlet-app");
      portletApp.setAttribute("action", "update");
      portletApp.setAttribute("active", "true");
      String portletAppName = projectInfo.getPortletAppId();
      // A null or empty app id is replaced by a fixed placeholder so the name attribute is always
      // set.
      if (portletAppName == null || portletAppName.length() == 0) {
        portletAppName = "Application Name not available for this Application";
      }
      portletApp.setAttribute("name", portletAppName);
      portletApp.setAttribute("uid", projectInfo.getProject().getName() + ".portlet-app");
      webApp.appendChild(portletApp);

      // access-control
      createAccessControl(portletApp);

      /** Create portlet-reference **/
      for (int i = 0; i < nm; i++) {
        // Markup for each portlet is collected into projectInfo before its portlet element is
        // written, with 5.1 passed as the version string.
        Element portlet = (Element) nl.item(i);
        pickupMarkupforJSR(portlet, projectInfo, "5.1");
        createPortletAppTreeforJSR(portletApp, portlet, projectInfo);
      }

    } else {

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

      for (int i = 0; i < nm; i++) {
        Element portlet = (Element) nl.item(i);
        pickupMarkup(portlet, projectInfo);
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
        createPortletAppTree(webApp, concretePortletApp, projectInfo);
      }
    }
  }

}
