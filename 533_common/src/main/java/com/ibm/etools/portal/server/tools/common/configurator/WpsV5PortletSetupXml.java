/*
 * Builds the WebSphere Portal configuration request that installs the portlet projects and a debug
 * page tree that shows them. create writes web-app updates with the selected project first, then
 * updates 'wps.My Portal', adds the 'wps.Toolkit Debug Label' label beneath it, and finally adds
 * either one shared debug page or one numbered page per project. Portlet elements get ids from
 * getObjectId, which advances handleIndex. These ids are recorded on the project info and
 * referenced later by portletinstance elements on the pages, so web-app trees must be built before
 * the pages. Each create call replaces the inherited doc field.
 */
package com.ibm.etools.portal.server.tools.common.configurator;

import com.ibm.etools.portal.server.tools.common.Logger;

import java.io.ByteArrayOutputStream;

import org.apache.xerces.dom.DocumentImpl;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class WpsV5PortletSetupXml extends WpsConfigurationXmlCommon {

	/**
	 * Counter behind the 'x' ids. The constructor sets it to 1 and create never resets it, so ids
	 * keep rising across calls on one instance.
	 */
	protected int handleIndex = 1;
	protected final int handleIndexAddition = 1;
	/**
	 * Ordinal and title for the debug label node. When either is null, createContentNodeToolkit
	 * leaves out the ordinal attribute or the locale data respectively.
	 */
	protected String debugPageOrdinal = "first";
	protected String debugPageTitle = "Test Environment";

	/**
	 * この型のインスタンスを構築します。
	 */
	public WpsV5PortletSetupXml() {
		super();
		handleIndex = 1;
	}
	
	/**
	 * WebSphere Portalに対し、PortletSetupXMLを作成します。
	 */
	public ByteArrayOutputStream create(boolean allProjectHasDebugPage) {
		// Returns null, not an empty request, when no project infos are registered.
		if(projectInfoLst.iterator().hasNext()==false) return null;

		doc = new DocumentImpl();
		Element request = doc.createElement("request");
		addRequestAttributeUpdate(request);
		doc.appendChild(request);
		Element portal = doc.createElement("portal");
		portal.setAttribute("action","locate");
		request.appendChild(portal);

		// Two passes put the selected project's web-app first and the rest after it, each group in
		// list order.
		for(int i=0; i<projectInfoLst.size(); i++) {
			WpsProjectInfo wpsProjectInfo = (WpsProjectInfo)projectInfoLst.get(i);
			
			if(wpsProjectInfo.getProject().equals(selectedProject)){
				createWebAppTree(portal,wpsProjectInfo);
			}
		}

		for(int i=0; i<projectInfoLst.size(); i++) {
			WpsProjectInfo wpsProjectInfo = (WpsProjectInfo)projectInfoLst.get(i);
			if(wpsProjectInfo.getProject().equals(selectedProject)==false)
			createWebAppTree(portal,wpsProjectInfo);
		}
		
		// The label refers to MyPortalParentPage and the pages refer to ToolkitParentPage, so both
		// nodes are written before any page.
		createContentNodeMyPortal(portal);
		createContentNodeToolkit(portal);
		
		// True gives each project its own page numbered from 1 in list order (three projects give
		// pages 1 to 3); false gives one unnumbered page holding every portlet written so far.
		if(allProjectHasDebugPage){
			for(int i=0; i<projectInfoLst.size(); i++) {
				WpsProjectInfo wpsProjectInfo = (WpsProjectInfo)projectInfoLst.get(i);
				createContentNodeDebugPage(portal,wpsProjectInfo,i+1);
			}		
		}
		else{
			createContentNodeDebugPage(portal);
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		XMLDocumentWriter wt = new XMLDocumentWriter(doc,baos,"none");
		return baos;
	}

	/**
	 * web-app要素を作成し、親要素に結合します。
	 * @param parent 要素
	 */
	protected void createWebAppTree(Element parent, WpsProjectInfo wpsProjectInfo) {
		Element rootElement = getRootElement(wpsProjectInfo.getProject());
		// Without a descriptor root the project adds no web-app and records no portlet refs; this
		// is logged only when logging is on.
		if(rootElement==null) {
			if(Logger.isLog()){Logger.println(1,this,"WpsPortletSetupXml.createWebAppTree()","portletXml = null");}
			return;
		}
			
		Element webApp = doc.createElement("web-app");
		webApp.setAttribute("action","update");
		webApp.setAttribute("active","true");
		webApp.setAttribute("debug","true");
		
		// The uid comes from the descriptor's portlet-app uid if non-null. Otherwise it is
		// portletAppId plus '.webmod', or, when that id is empty, the project name plus '.war'
		// with every space removed (e.g. 'My Portlet' gives 'MyPortlet.war').
		String portletAppUid = getAttributeValue(rootElement,"portlet-app","uid");
		
		if(portletAppUid!=null){	
			webApp.setAttribute("uid",portletAppUid);
		}
		else{
			String portletAppId= wpsProjectInfo.getPortletAppId();
			if(portletAppId==null || portletAppId.length()==0){
				// Project name with ".war" appended and all spaces removed
				String webApplicationUid = ((IResource)wpsProjectInfo.getProject()).getName().concat(".war");
				int endIndex=webApplicationUid.indexOf(' ');
				while(endIndex!=-1) {
					webApplicationUid = webApplicationUid.substring(0,endIndex)+webApplicationUid.substring(endIndex+1);
					endIndex=webApplicationUid.indexOf(' ');
				}
				webApp.setAttribute("uid",webApplicationUid);
			}
			else{
				String webApplicationUid = portletAppId+".webmod";
				webApp.setAttribute("uid",webApplicationUid);
			}
		}	
		webApp.setAttribute("removable","true");
		parent.appendChild(webApp);
		{
			Node url = doc.createElement("url");
			url.appendChild(doc.createTextNode("file://localhost/" + wpsProjectInfo.getInstalledDir()));
			webApp.appendChild(url);
			Node role = doc.createElement("context-root");
			role.appendChild(doc.createTextNode(wpsProjectInfo.getContextRoot()));
			webApp.appendChild(role);
		}
		createAccessControl(webApp);
		
		// JSR projects get one portlet-app, uid project name plus '.portlet-app', with a portlet
		// for each descriptor portlet; other projects copy each concrete-portlet-app from the
		// descriptor instead.
		if(wpsProjectInfo.isJSRPortlet()){
			NodeList plist = rootElement.getElementsByTagName("portlet");
			int plistSize = (plist != null) ? plist.getLength() : 0;
			// With no portlet elements, no portlet-app is written, but the web-app already
			// appended stays in the request.
			if (plistSize == 0) return;
			Element portletApp = doc.createElement("portlet-app");
			portletApp.setAttribute("action","update");
			portletApp.setAttribute("active","true");
			//Add PortletAppId
			String portletAppId = wpsProjectInfo.getPortletAppId();
			// A missing or empty id is replaced by a fixed placeholder, so the name attribute is
			// always set.
			if(portletAppId==null||portletAppId.length()==0)  portletAppId = "Application Name not available for this Application";
				portletApp.setAttribute("name",portletAppId);
			
			String portletAppName=((IResource)wpsProjectInfo.getProject()).getName();
			portletApp.setAttribute("uid",portletAppName+".portlet-app");
			webApp.appendChild(portletApp);
			createAccessControl(portletApp);
			for (int i = 0; i < plistSize; i++) {
				Element p = (Element) plist.item(i);
				// Markup is picked up for each portlet, with version '5.0', before its portlet
				// element is written.
				pickupMarkupforJSR(p,wpsProjectInfo,"5.0");
				createPortletAppTreeforJSR(portletApp, p,wpsProjectInfo);
				}
		}
		else{	
			NodeList plist = rootElement.getElementsByTagName("portlet");
			int plistSize = (plist != null) ? plist.getLength() : 0;
			if (plistSize == 0) return;
			// Markup is gathered for every portlet first; if the descriptor has no
			// concrete-portlet-app, the web-app is left without portlet-app children.
			for (int i = 0; i < plistSize; i++) {
				Element p = (Element) plist.item(i);
				pickupMarkup(p,wpsProjectInfo);
			}
																		
			NodeList plist2 = rootElement.getElementsByTagName("concrete-portlet-app");
			int plistSize2 = (plist2 != null) ? plist2.getLength() : 0;
			if (plistSize2 == 0) return;
				for (int i = 0; i < plistSize2; i++) {
				Element p = (Element) plist2.item(i);
				createPortletAppTree(webApp, p,wpsProjectInfo);
				}
		}

	}
	
	/**
	 * portlet-app要素を作成し、親要素に結合します。
	 * @param parent 要素
	 */
	protected void createPortletAppTree(Element parent, Element portletApp,WpsProjectInfo wpsProjectInfo) {
		// Copies the uid of one concrete-portlet-app and writes one portlet for each
		// concrete-portlet inside it, at any depth.
		Element portletAppElement = doc.createElement("portlet-app");
		portletAppElement.setAttribute("action","update");
		portletAppElement.setAttribute("active","true");
		String uid = portletApp.getAttribute("uid");
		if(uid!=null) portletAppElement.setAttribute("uid",uid);
		parent.appendChild(portletAppElement);

		createAccessControl(portletAppElement);
		
		NodeList plist = portletApp.getElementsByTagName("concrete-portlet");
		int plistSize = (plist != null) ? plist.getLength() : 0;
		if (plistSize < 1) return;

		for (int i = 0; i < plistSize; i++) {
			Element p = (Element) plist.item(i);
			{
				Element e_portlet = doc.createElement("portlet");
				e_portlet.setAttribute("action","update");
				e_portlet.setAttribute("active","true");
				
				// The id is recorded on the project info for its debug page; e.g. with handleIndex
				// 3 the portlet gets 'x3' and the counter moves to 4.
				String objectId = getObjectId(); 
				e_portlet.setAttribute("objectid",objectId);
				wpsProjectInfo.addPortletRef(objectId);
				
				String val = getTextValue(p,"portlet-name");
				if (val != null)
					e_portlet.setAttribute("name", val);

				createAccessControl(e_portlet); 
				portletAppElement.appendChild(e_portlet);
			}
		}
	}
	
	protected void createPortletAppTreeforJSR(Element portletApp, Element p, WpsProjectInfo wpsProjectInfo) {
			{
				// One portlet per descriptor portlet element, with the same id generation and ref
				// recording as createPortletAppTree.
				Element e_portlet = doc.createElement("portlet");
				e_portlet.setAttribute("action","update");
				e_portlet.setAttribute("active","true");
				String objectId = getObjectId(); 
				e_portlet.setAttribute("objectid",objectId);
				wpsProjectInfo.addPortletRef(objectId);

				String val = getTextValue(p,"portlet-name");
				if (val != null)
					e_portlet.setAttribute("name", val);
			
				createAccessControl(e_portlet);	
				portletApp.appendChild(e_portlet);	
			}
	}
	
	/**
	 * parameter要素を作成し、親要素に結合します。
	 * @param parent 要素
	 */
	protected void createParameterTree(Element parent,Element portlet, String paramNodeName) {
		{
		// Every element named paramNodeName below the portlet, at any depth, becomes a parameter
		// under parent.
		NodeList plist = portlet.getElementsByTagName(paramNodeName);
		int plistSize = (plist != null) ? plist.getLength() : 0;
			if (plistSize == 0)
			return;
			for (int j = 0, s=plist.getLength(); j<s; j++) {
			Element param = (Element) plist.item(j);
				createParameter(parent, param);
			}
		}
	}
	
	/**
	 * parameter要素を作成し、親要素に結合します。
	 * @param parent 要素
	 * @param p 要素
	 */
	protected void createParameter(Element parent, Element p) {
		{
			Element e_parameter = doc.createElement("parameter");
			String name = getTextValue(p,"param-name");
			if (name != null)
				e_parameter.setAttribute("name", name);
			e_parameter.setAttribute("type", "string");
			String val = getTextValue(p,"param-value");
			if (val != null)
				e_parameter.appendChild(doc.createTextNode(val)); 
			e_parameter.setAttribute("update", "set");
			// The parameter is appended only when both the param-name text and the param-value
			// text exist; otherwise the built element is dropped.
			if(name!=null&&val!=null) parent.appendChild(e_parameter);  
		}
	}
	
	protected void createContentNodeMyPortal(Element portal) {
		// Binds the node named 'wps.My Portal' to the local id MyPortalParentPage, which the
		// label's content-parentref refers to.
		Element content_node = doc.createElement("content-node");
		content_node.setAttribute("action","update");
		content_node.setAttribute("objectid","MyPortalParentPage");
		content_node.setAttribute("uniquename","wps.My Portal");
		portal.appendChild(content_node);
		createSupportedMarkUp(content_node);
	}
	
	protected void createContentNodeToolkit(Element portal) {
		Element content_node = doc.createElement("content-node");
		content_node.setAttribute("action","update");
		content_node.setAttribute("active","true");
		if(this.debugPageOrdinal!=null){
			content_node.setAttribute("ordinal",this.debugPageOrdinal);
		}
		content_node.setAttribute("objectid","ToolkitParentPage");
		content_node.setAttribute("content-parentref","MyPortalParentPage");
		content_node.setAttribute("uniquename","wps.Toolkit Debug Label");
		content_node.setAttribute("create-type","explicit");
		content_node.setAttribute("type","label");
		portal.appendChild(content_node);
		createSupportedMarkUp(content_node);
		if(this.debugPageTitle!=null){
			createAllLocaleData(content_node,this.debugPageTitle);
		}
		createAccessControl(content_node);
	}
	
	protected void createContentNodeDebugPage(Element portal) {
		Element content_node = doc.createElement("content-node");
		content_node.setAttribute("action","update");
		content_node.setAttribute("active","true");
		content_node.setAttribute("ordinal","first");
		content_node.setAttribute("content-parentref","ToolkitParentPage");
		content_node.setAttribute("uniquename","wps.Toolkit Debug Page");
		content_node.setAttribute("create-type","explicit");
		content_node.setAttribute("type","page");
		portal.appendChild(content_node);
		createSupportedMarkUp(content_node);
		createAllLocaleData(content_node,"Debug");
		createAccessControl(content_node);
		{
			Element component = doc.createElement("component");
			component.setAttribute("action","update");
			component.setAttribute("ordinal","100");
			component.setAttribute("orientation","V");
			component.setAttribute("type","container");
			content_node.appendChild(component);
			{
				// Collects portlets from the whole request in document order, so every project's
				// portlets appear, each at ordinal 100 + 10 × its position (the third gets 120).
				NodeList plist = portal.getElementsByTagName("portlet");
				int plistSize = (plist != null) ? plist.getLength() : 0;
				if (plistSize == 0)
					return;
				for (int i = 0; i < plistSize; i++) {
					Element p = (Element) plist.item(i);
					String portletRef = p.getAttribute("objectid");
					if(portletRef==null) continue;
					createComponentTreeComponent(component,portletRef,100+i*10);
				}
			}				
		}
	}
	
	protected void createContentNodeDebugPage(Element portal,WpsProjectInfo wpsProjectInfo,int index) {
		Element content_node = doc.createElement("content-node");
		content_node.setAttribute("action","update");
		content_node.setAttribute("active","true");
		// The ordinal is index × 100, e.g. index 2 gives '200', but the selected project's page is
		// placed 'first'; the unique name carries the index.
		String ordinal = String.valueOf(index*100);
		if( wpsProjectInfo.getProject().equals(this.selectedProject) ) ordinal = "first";
		content_node.setAttribute("ordinal",ordinal);
		content_node.setAttribute("content-parentref","ToolkitParentPage");
		content_node.setAttribute("uniquename","wps.Toolkit Debug Page "+String.valueOf(index));
		content_node.setAttribute("create-type","explicit");
		content_node.setAttribute("type","page");
		portal.appendChild(content_node);
		createSupportedMarkUp(content_node,wpsProjectInfo);
		createAllLocaleData(content_node,((IResource)wpsProjectInfo.getProject()).getName());
		createAccessControl(content_node);
		{
			Element component = null;
			Element parent = content_node;
			
			// The refs were recorded while the web-app trees were built; with none, the page is
			// written with no containers.
			String[] portletRefs = wpsProjectInfo.getPortletRefs();
			int count = portletRefs != null ? portletRefs.length : 0;
			if(count==0) return;
			// Several portlets are wrapped in a horizontal container
			if(count>1){
				component = doc.createElement("component");
				component.setAttribute("action","update");
				component.setAttribute("ordinal","-1");
				component.setAttribute("orientation","H");
				component.setAttribute("type","container");
				parent.appendChild(component);
				parent = component;
			}
			// The vertical container is always present: directly under the page for one portlet,
			// inside the horizontal container for several.
			component = doc.createElement("component");
			component.setAttribute("action","update");
			component.setAttribute("ordinal","100");
			component.setAttribute("orientation","V");
			component.setAttribute("type","container");
			parent.appendChild(component);
			parent = component;
			
			// Null entries still use up an index, so ordinals keep their gaps: refs {x1, null, x3}
			// give 100 and 120.
			for (int i = 0; i < count; i++) {
				String portletRef = portletRefs[i];
				if(portletRef==null) continue;
				createComponentTreeComponent(parent,portletRef,100+i*10);
			}	
		}
	}
	
	protected void createComponentTreeComponent(Element parent,String portletRef,int ordinal) {
		// portletRef must match an objectid written on a portlet element earlier in the same
		// request.
		Element component = doc.createElement("component");
		component.setAttribute("action","update");
		component.setAttribute("ordinal",String.valueOf(ordinal));
		component.setAttribute("type","control");
		parent.appendChild(component);
		Element portletinstance = doc.createElement("portletinstance");
		portletinstance.setAttribute("action","update");
		portletinstance.setAttribute("portletref",portletRef);
		component.appendChild(portletinstance);
	}
	
	protected String getObjectId() {
		StringBuffer sb = new StringBuffer();
		// Ids are 'x' followed by the counter, so they are unique only within one instance's
		// count.
		String objectId = sb.append('x').append(handleIndex).toString();
		handleIndex = handleIndex + handleIndexAddition;
		return objectId;
	}
	
}
