/*
 * Builds WebSphere Portal configuration requests that delete things: debug content nodes, and
 * web-app entries chosen by the project descriptors, by uid arrays, or by object ids from a map.
 * Each public method replaces the inherited doc field with a new DOM tree. Overlapping calls on
 * one instance would therefore overwrite each other's tree. Every request has the same shape: a
 * request root carrying the attributes from addRequestAttributeUpdate, one portal element with
 * action locate, and delete children under it. Web-app deletions in createWebAppDelete and both
 * create overloads skip any uid found in wpsWebAppLst.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Element;

public abstract class WpsV5PortletResetXml extends WpsConfigurationXmlCommon {

	/**
	 * Uids of web-apps to keep. createWebAppDelete and both create overloads call contains on it
	 * without a null check, so setWpsWebAppLst has to run before them.
	 */
	protected List wpsWebAppLst = null; 
	
	/**
	 * WebSphere Portalに対し、ToolkitDebugページ削除のためのXMLを作成します。
	 */
	public ByteArrayOutputStream createPageDelete() {
		// Starts a fresh tree in the shared doc field; the tree from any earlier call on this
		// instance is dropped.
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);
		{
			Element e_content_node = doc.createElement("content-node");
			e_content_node.setAttribute("action","delete");
			// Exact name only, so numbered pages such as 'wps.Toolkit Debug Page 1' are left alone
			// here; createContentNodeDelete and create match them by prefix.
			e_content_node.setAttribute("uniquename","wps.Toolkit Debug Page");
			portal.appendChild(e_content_node);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The writer gets the document and the stream at construction and is not used afterwards;
		// the returned stream holds whatever that construction wrote.
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}
	
	/**
	 * WebSphere Portalに対し、パッケージ削除のXMLを作成します。
	 */
	public ByteArrayOutputStream createPackageDelete() {
		// With no project infos registered the method returns null rather than an empty request,
		// so callers must test for null.
		if(projectInfoLst.iterator().hasNext()==false) return null;
		
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);
		
		Iterator it = projectInfoLst.iterator();
		while(it.hasNext()) {
			WpsProjectInfo wpsProjectInfo = (WpsProjectInfo)it.next();
			// Each project adds at most one web-app delete, so the portal element can end up empty
			// if no descriptor names its app.
			createPackageTree(wpsProjectInfo,portal);
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}
	
	/**
	 * Uses the portlet-app-name text of the project's descriptor root as the uid of the web-app to
	 * delete.
	 */
	protected void createPackageTree(WpsProjectInfo wpsProjectInfo,Element portal) {
		String portletAppName = null;
			Element rootElement = getRootElement(wpsProjectInfo.getProject());
			portletAppName = getTextValue(rootElement,"portlet-app-name");
		// Without a name there is nothing to address, so the project is skipped and no element is
		// written.
		if(portletAppName==null) return;
		{
			Element e_web_app = doc.createElement("web-app");
			e_web_app.setAttribute("action","delete");
			e_web_app.setAttribute("uid",portletAppName);
			portal.appendChild(e_web_app);
		}
	}

	
	
	/**
	 * WebSphere Portalに対し、JSR適用前のパッケージ削除のXMLを作成します。
	 */
	public ByteArrayOutputStream createWebAppDelete(String[] webApps) {
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);
		
		// Each uid not in the keep list becomes one delete element; e.g. webApps {a.war, b.war}
		// with wpsWebAppLst [b.war] yields a single delete with uid a.war, and a uid repeated in
		// the array is emitted twice.
		for(int i=0; i < webApps.length; i++) {
			if(wpsWebAppLst.contains(webApps[i])) continue;
			Element e_web_app = doc.createElement("web-app");
			e_web_app.setAttribute("action","delete");
			e_web_app.setAttribute("uid",webApps[i]);
			portal.appendChild(e_web_app);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}	
	/**
	 * Keeps the caller's list itself, not a copy, so later changes to that list affect the
	 * following builds.
	 */
	protected void setWpsWebAppLst(List lst) {
		wpsWebAppLst = lst;
	}
	
	/**
	 * WebSphere Portalに対し、ToolkitDebugページ削除のためのXMLを作成します。
	 */
	public ByteArrayOutputStream createContentNodeDelete(String[] uniqueNames) {
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);
		{
			for(int i=0; i<uniqueNames.length; i++) {
				// The prefix test catches the single page and numbered ones such as 'wps.Toolkit
				// Debug Page 2'; the label node and all other names are ignored.
				if(uniqueNames[i].startsWith("wps.Toolkit Debug Page")){
					Element e_content_node = doc.createElement("content-node");
					e_content_node.setAttribute("action","delete");
					e_content_node.setAttribute("uniquename",uniqueNames[i]);
					portal.appendChild(e_content_node);
				}
			}
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}	
	/**
	 * contentNodes maps object id to web-app uid, the shape WpsV5ResponseXml.parseObjectIds
	 * returns; this request also carries create-oids=false, which the other builders do not set.
	 */
	public ByteArrayOutputStream create(Map contentNodes,String[] uniqueNames) {
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		request.setAttribute("create-oids","false");
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);
		
			{
				Iterator keys = contentNodes.keySet().iterator();
				while( keys.hasNext() ){
					String key=(String)keys.next();
					String webApps=(String)contentNodes.get(key);
					// Filtering uses the uid value while the delete addresses the key; e.g. {oid7
					// -> a.war}, with a.war not kept, emits a web-app delete with objectid oid7.
					if( this.wpsWebAppLst.contains(webApps) ) continue;
					Logger.println(1,this,"create()","webApps="+webApps);
					Element e_content_node = doc.createElement("web-app");
					e_content_node.setAttribute("action","delete");
					e_content_node.setAttribute("objectid",key);
					portal.appendChild(e_content_node);
				}
			}
			{
				for(int i=0; i<uniqueNames.length; i++) {
					// Unlike createContentNodeDelete, this also removes the 'wps.Toolkit Debug
					// Label' node, so the whole debug branch goes in one request.
					if(uniqueNames[i].startsWith("wps.Toolkit Debug Label")||uniqueNames[i].startsWith("wps.Toolkit Debug Page")){
						Logger.println(1,this,"create()","uniqueNames="+uniqueNames[i]);
						Element e_content_node = doc.createElement("content-node");
						e_content_node.setAttribute("action","delete");
						e_content_node.setAttribute("uniquename",uniqueNames[i]);
						portal.appendChild(e_content_node);
					}
				}
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}
		/**
		 * Same result as the map overload, but web-apps are addressed by uid and create-oids is
		 * not set.
		 */
		public ByteArrayOutputStream create(String[] webApps,String[] uniqueNames) {
		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);

		{
			for(int i=0; i<webApps.length; i++) {
				if(this.wpsWebAppLst.contains(webApps[i])) continue;
				Logger.println(1,this,"create()","webApps="+webApps[i]);
				Element e_content_node = doc.createElement("web-app");
				e_content_node.setAttribute("action","delete");
				e_content_node.setAttribute("uid",webApps[i]);
				portal.appendChild(e_content_node);
			}
		}
		{
			for(int i=0; i<uniqueNames.length; i++) {
				if(uniqueNames[i].startsWith("wps.Toolkit Debug Label")||uniqueNames[i].startsWith("wps.Toolkit Debug Page")){
					Logger.println(1,this,"create()","uniqueNames="+uniqueNames[i]);
					Element e_content_node = doc.createElement("content-node");
					e_content_node.setAttribute("action","delete");
					e_content_node.setAttribute("uniquename",uniqueNames[i]);
					portal.appendChild(e_content_node);
				}
			}
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}
	

	
}
