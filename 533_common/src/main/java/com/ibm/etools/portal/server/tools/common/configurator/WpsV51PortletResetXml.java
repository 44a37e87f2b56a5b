/*
 * Builds reset requests that delete toolkit debug artifacts from a portal: a fixed debug page, the
 * packages of each tracked project, web applications chosen by uid, and content nodes chosen by
 * unique name. Every builder replaces the inherited doc field, puts the update request attributes
 * on a request element, and nests a portal element with the locate action. Each delete target
 * becomes a child of that portal element, and the finished document comes back as a byte stream.
 * The document from the last call stays in doc afterwards.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public abstract class WpsV51PortletResetXml extends WpsV5PortletResetXml {
	 /**
	  * This function creates the PageDelete request file
	  *
	  * @return ByteArrayOutputStream
	  */
	 public ByteArrayOutputStream createPageDelete() {

	  doc = new DocumentImpl();
	  Element request = doc.createElement("request");
	  addRequestAttributeUpdateV51(request);
	  doc.appendChild(request);

	  Element portal = doc.createElement("portal");
	  portal.setAttribute("action",
	    "locate");
	  request.appendChild(portal);
	  
	  Element page = doc.createElement("content-node");
	  page.setAttribute("action",
	    "delete");
	  // The unique name is fixed, so this request always targets the same single debug page,
	  // whatever the project state.
	  page.setAttribute("uniquename",
	    "wps.Toolkit Debug Page");
	  portal.appendChild(page);
	  

	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  new XMLDocumentWriter(doc, baos, "none");
	  return baos;
	 }
	 
	 public ByteArrayOutputStream createPackageDelete() {
	  
	  // With no project entries there is nothing to delete, so null is returned instead of a
	  // stream, and callers must handle that null.
	  if (!projectInfoLst.iterator().hasNext()) {
	   return null;
	  }
	  doc = new DocumentImpl();
	  Element request = doc.createElement("request");
	  addRequestAttributeUpdateV51(request);
	  
	  doc.appendChild(request);

	  Element portal = doc.createElement("portal");
	  portal.setAttribute("action",
	    "locate");
	  request.appendChild(portal);

	  Iterator markupLst = projectInfoLst.iterator();
	  while (markupLst.hasNext()) {
	   WpsProjectInfo webAppWorkProjectInfo = (WpsProjectInfo) markupLst
	     .next();
	   // Each project's package elements are added under the one shared portal element by the
	   // inherited createPackageTree.
	   createPackageTree(webAppWorkProjectInfo, portal);
	  }
	  
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  new XMLDocumentWriter(doc, baos, "none");
	  return baos;
	 }
	 
	 public ByteArrayOutputStream createWebAppDelete(String[] webApps) {
	  doc = new DocumentImpl();
	  Element request = doc.createElement("request");
	  addRequestAttributeUpdateV51(request);
	  doc.appendChild(request);

	  Element portal = doc.createElement("portal");
	  portal.setAttribute("action",
	    "locate");
	  request.appendChild(portal);
	  String webAppUid;

	  for (int i = 0; i < webApps.length; i++) {
	   webAppUid = webApps[i];
	   // Uids already in wpsWebAppLst are skipped, so only web apps missing from that list get a
	   // delete element; an empty array yields a request with only the locate element.
	   if (!wpsWebAppLst.contains(webAppUid)) {
	    Element webApp = doc.createElement("web-app");
	    webApp.setAttribute("action",
	      "delete");
	    webApp.setAttribute("uid", webAppUid);
	    portal.appendChild(webApp);
	   }
	  }
	  
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  new XMLDocumentWriter(doc, baos, "none");

	  return baos;
	 }
	 
	 public ByteArrayOutputStream createContentNodeDelete(String[] uniqueNames) {
	  doc = new DocumentImpl();
	  Element request = doc.createElement("request");
	  addRequestAttributeUpdateV51(request);
	  doc.appendChild(request);
	  
	  Element portal = doc.createElement("portal");
	  portal.setAttribute("action", "locate");
	  request.appendChild(portal);
	  
	  String uniquename;
	  
	  for (int i = 0; i < uniqueNames.length; i++) {
	   uniquename = uniqueNames[i];
	   // Only names with the debug page prefix are deleted: for example "wps.Toolkit Debug Page.1"
	   // matches, while a name starting with "wps.Toolkit Debug Label" is ignored here, unlike in
	   // create. A null entry throws NullPointerException.
	   if (uniquename.startsWith("wps.Toolkit Debug Page"))
	   {
	    Element node = doc.createElement("content-node");
	    node.setAttribute("action", "delete");
	    node.setAttribute("uniquename", uniquename);
	    portal.appendChild(node);
	   }
	  }
	  
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  new XMLDocumentWriter(doc, baos, "none");
	  return baos;
	 }

	 /**
	  * Return an OutputStream for reset operation.
	  *
	  * @param webApps WebApplicatons to be deleted, which is to be deleted
	  * @param uniqueNames ContentNode unique Name, which is to be deleted
	  * @return the ByteArrayOutputStream.
	  */
	 public ByteArrayOutputStream create(String[] webApps, String[] uniqueNames) {
	  doc = new DocumentImpl();
	  Element request = doc.createElement("request");
	  addRequestAttributeUpdateV51(request);
	  doc.appendChild(request);

	  Element portal = doc.createElement("portal");
	  portal.setAttribute("action",
	    "locate");
	  request.appendChild(portal);
	  String webAppUid;

	  // All web-app deletes are appended before any content-node deletes, and both kinds share the
	  // same portal element.
	  for (int i = 0; i < webApps.length; i++) {
	   webAppUid = webApps[i];
	   // find out if the webApp is already in the markup Web Application list, 
	   // if not, we need to reset the web app.
	   if (!wpsWebAppLst.contains(webAppUid)) {
	    // Logs each uid that will receive a delete element.
	    Logger.println(1, this, "create()","webApps="+webApps[i]);
	    Element webApp = doc.createElement("web-app");
	    webApp.setAttribute("action",
	      "delete");
	    webApp.setAttribute("uid", webAppUid);
	    portal.appendChild(webApp);
	   }
	  }

	  String uniquename;
	  for (int i = 0; i < uniqueNames.length; i++) {
	   uniquename = uniqueNames[i];
	   // Both the debug label and the debug page prefixes qualify here, so this matches every name
	   // createContentNodeDelete would match and more.
	   if (uniquename.startsWith("wps.Toolkit Debug Label")
	     || uniquename.startsWith("wps.Toolkit Debug Page")) {
	    Logger.println(1, this, "create()","uniqueNames="+uniqueNames[i]);
	    Element node = doc.createElement("content-node");
	    node.setAttribute(
	      "action",
	      "delete");
	    node.setAttribute("uniquename", uniquename);
	    portal.appendChild(node);
	   }
	  }
	  
	  // As in the other builders, the writer is discarded and only its target stream is returned.
	  ByteArrayOutputStream baos = new ByteArrayOutputStream();
	  new XMLDocumentWriter(doc, baos, "none");
	  return baos;
	 }
	}
