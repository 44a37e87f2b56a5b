/*
 * Builds a portal XML access "update" request that first locates the project's deployed portlets
 * and iWidget wrappers, then adds three nested content nodes (the home page, a shared label and
 * the project page) and a container tree with one control and portlet instance per located
 * portlet. createDocument drives the whole build. It fills two local collections during the locate
 * phase: the markup name set and the ordered list of portlet ids. The page phase then reads both,
 * so every locate branch must run before any content node is created. The helper methods only
 * append child elements to the node they are given.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConcretePortletApp;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.xmlaccess.delegate.XMLAccessDelegate;
import com.ibm.etools.portlet.Portlet20ModelUtil;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelUtil;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInfoRegistryReader;
import com.ibm.etools.portlet.facets.markupinfo.MarkupInformation;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class AddPageXmlRequest extends AbstractPortletXmlRequest {

	public AddPageXmlRequest() {
		// Passes the request type "update" and the PortalConfig_7.0.0 schema name to the
		// superclass.
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/**
	 * Bit flags that createPageMode compares by exact value: 1 alone, 2 alone, or 1|2 = 3 when a
	 * project holds both kinds.
	 */
	public static final int PROJECTTYPE_IWIDGET		= 1;
	public static final int PROJECTTYPE_PORTLET		= 2;

	/**
	 * Builds the request under root in a fixed order: anonymous flag, default markup, locate
	 * elements for iWidgets and portlets, markup defaulting, then the three content nodes and the
	 * component tree. The two boolean flags record which locate branches ran and later pick the
	 * page render mode.
	 */
	protected void createDocument() {
		
		boolean containsIwidgets = false;
		boolean containsPortlets = false;

		// Action
		Element portal = createPortalActionElement(root, "locate"); //$NON-NLS-1$

		// create the anonymous-access flag, if necessary
		XMLAccessDelegate previousDelegates[] = getPreviousDelegates();
		// Scans the earlier delegates and stops at the first one whose anonymousAccess attribute
		// is true. If none has it, no flag is set on this request.
		for (int i = 0; i<previousDelegates.length; i++) {
			if (previousDelegates[i].hasAttribute("anonymousAccess") && previousDelegates[i].getAttribute("anonymousAccess").getBooleanValue()) { //$NON-NLS-1$ //$NON-NLS-2$
					setBooleanAttribute("anonymousAccess", true); //$NON-NLS-1$
					break;
			}
		}
		
		
		// the set of supported markups for our content node
		// note: using a set so that we have no duplicates
		Set markups = new HashSet();
		
		// Ordered ids of every located portlet or iWidget, with spaces already replaced. Each id
		// becomes an objectid "rationalportlet" + id here and later the matching portletref. Its
		// index p sets the control ordinal.
		List<String> portlets = new ArrayList<String>();

		// Declare a default markup
		Element markupElement = createElement(portal, "markup"); //$NON-NLS-1$
		// The chtml markup is always updated, whatever the project contains. Each entry in LOCALES
		// gets a localedata child with a UTF-8 charset and the title "chtml".
		markupElement.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		markupElement.setAttribute("active", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		markupElement.setAttribute("default-charset", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
		markupElement.setAttribute("mimetype", "text/html"); //$NON-NLS-1$ //$NON-NLS-2$
		markupElement.setAttribute("name", "chtml"); //$NON-NLS-1$ //$NON-NLS-2$
		for( int l = 0; l < LOCALES.length; l++ )
		{
			Element e = createElement(markupElement, "localedata"); //$NON-NLS-1$
			e.setAttribute("locale", LOCALES[l]); //$NON-NLS-1$
			e.setAttribute("charset", "UTF-8"); //$NON-NLS-1$ //$NON-NLS-2$
			createTextNode(e, "title", "chtml"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		
		
		// An iWidget module is located under a fixed resolver web-app and portlet-app. Its
		// wrappers are read from published_iwidgets.xml under the plugin state location, in
		// iwidget/<server id>. When the folder or file is missing, the resolver elements are still
		// written but no portlets are added.
		if( WPSDebugUtil.isIwidgetModule(component) ){
			
			containsIwidgets = true;
			
			Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
			webApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			webApp.setAttribute("uid", "com.ibm.wps.resolver.iwidget.portlet.webmod"); //$NON-NLS-1$ //$NON-NLS-2$
			// portlet-app
			Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
			portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("name", "com.ibm.wps.resolver.iwidget.portlet"); //$NON-NLS-1$ //$NON-NLS-2$
			portletApp.setAttribute("uid", "com.ibm.wps.resolver.iwidget.portlet"); //$NON-NLS-1$ //$NON-NLS-2$
			
			IPath path = WPSDebugPlugin.getInstance().getStateLocation().append("iwidget").append(server.getIServer().getId()); //$NON-NLS-1$
			File iwidgetDirectory = path.toFile();
			if (iwidgetDirectory.exists()) {
				File publishedIwidgetFile = path.append("published_iwidgets.xml").toFile(); //$NON-NLS-1$
				if (publishedIwidgetFile.exists()) {
					
					//Retrieve the <iwidget> elements for this project
					
					Document iwidgetPublishDoc = null;
					
					InputStream ios = null;
					
					try {
					// Read in the iwidget definition file
					
						DOMParser parser1 = new DOMParser();
						// The parser rejects any document that has a DOCTYPE declaration. Such a
						// file throws into the catch below, so no iWidgets are added from it.
						parser1.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true); //$NON-NLS-1$
						
						ios = new FileInputStream (publishedIwidgetFile);

						parser1.parse(new InputSource(ios));

						iwidgetPublishDoc = parser1.getDocument();
						
						// The stream is closed here only on success. Every failure before this
						// point is closed in the catch block instead.
						ios.close();
						
						NodeList moduleNodeList = iwidgetPublishDoc.getElementsByTagName("module"); //$NON-NLS-1$
						//Retrieve the matching <module> element
						int len = moduleNodeList.getLength();
						for (int i=0; i < len; i++) {
							Element iwidgetPublishModuleElement = (Element)moduleNodeList.item(i);
							// Only the module element whose name attribute equals the component
							// name contributes iWidgets. If several modules match, all of them are
							// processed.
							if (component.getName().equals(iwidgetPublishModuleElement.getAttribute("name"))){	 //$NON-NLS-1$
								//Parse the elements for this module
								NodeList iWidgetNodeList = iwidgetPublishModuleElement.getElementsByTagName("iwidget"); //$NON-NLS-1$
								int iwidLen = iWidgetNodeList.getLength();
								for (int j=0; j < iwidLen; j++) {
									Element iwidgetElement = (Element)iWidgetNodeList.item(j);
									
									// Drops the first seven characters of the id attribute. For
									// example, an id of length ten keeping "XYZ" gives the portlet
									// name "IWidgetWrapper.$cloned.XYZ" and the objectid
									// "rationalportletXYZ". An id shorter than seven characters
									// throws, which ends the loop in the catch below.
									String iwidgetId = iwidgetElement.getAttribute("id").substring(7); //$NON-NLS-1$
									portlets.add(iwidgetId);
									Element e = createElement(portletApp, "portlet"); //$NON-NLS-1$
									e.setAttribute("action", "locate");  //$NON-NLS-1$ //$NON-NLS-2$
									e.setAttribute("name", "IWidgetWrapper.$cloned." + iwidgetId); //$NON-NLS-1$ //$NON-NLS-2$
									e.setAttribute("objectid", "rationalportlet" + iwidgetId); //$NON-NLS-1$ //$NON-NLS-2$
								}
							}
						}
							
					}
					catch (Exception e) {
						// Any read, parse or substring failure is swallowed here. Entries already
						// added to portlets and portletApp stay, and the rest of the file is
						// skipped.
						if( ios != null ){
							try {
								ios.close();
							}
							catch (IOException ioe){
								ioe.printStackTrace();
							}
						}
					}
					
				}

			}

		}
		
		// This check is independent of the iWidget check, so both branches can run and both flags
		// can end up true.
		if( WPSDebugUtil.isPortletModule(component) ){

			containsPortlets = true;

			// web-app
			String webAppUid = getWebAppUid(component);
			Element webApp = createElement(portal, "web-app"); //$NON-NLS-1$
			webApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
			webApp.setAttribute("uid", webAppUid); //$NON-NLS-1$
			
			PortletArtifactEdit portletAE = null;
			PortletAppModel model = null;
			// The model is read and the artifact edit is disposed in finally, even when reading
			// throws. The model reference is still used after disposal.
			try{
				portletAE = PortletArtifactEdit.getPortletArtifactEditForRead(component);
				model = portletAE.getPortletAppModel();
			}finally{
				if( portletAE != null )
				{
					portletAE.dispose();
				}
			}
			
			if (model instanceof PortletAppType) {
				PortletAppType app = (PortletAppType)model;
				// portlet-app
				String portletAPIType = PortletArtifactEdit.getPortletArtifactEditForRead(component).getPortletType();
				// Portlet elements are only written when the reported API type is exactly
				// "JSR168". Otherwise the web-app element stays empty and no portlets are added
				// for this model.
				if (portletAPIType.equals("JSR168")) { //$NON-NLS-1$
					Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
					portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
					portletApp.setAttribute("name", app.getId()); //$NON-NLS-1$

					String[] portletNames = app.getPortletNames();
					for( int j = 0; j < portletNames.length; j++ ) {
						String portlet = portletNames[j];
						// Collects markups from each supported entry's MIME type through the
						// markup registry. For example, a type that maps to definitions named html
						// and chtml adds both, and the set drops duplicates. An entry that throws,
						// such as one with no MIME type object, is skipped silently.
						EList modesList = PortletModelUtil.getSupportedModes(component, portlet);
						if(modesList != null ){
							for (int n=0; n<modesList.size(); n++){
								try {
									String mimeType = ((SupportsType)modesList.get(n)).getMimeType().getValue();

									if (mimeType != null){
										MarkupInformation[] markupInfo = MarkupInfoRegistryReader.getInstance().getMarkupDefinitionsForContentType(mimeType);

										for (int u=0; u<markupInfo.length; u++){
											markups.add(markupInfo[u].getName());
										}
									}
								}
								catch(Exception e){
									// Does not support markups
								}
							}
						}
						
						// The portlet element keeps the raw name, but the objectid uses the parsed
						// name. For example, "My Portlet" becomes "rationalportletMy_Portlet",
						// which matches the later portletref.
						Element e = createElement(portletApp, "portlet"); //$NON-NLS-1$
						e.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
						e.setAttribute("name", portlet); //$NON-NLS-1$
						// Parse string with portlet name
						portlet = getParsedPortletName(portlet);
						portlets.add(portlet);
						// objectid
						e.setAttribute("objectid", "rationalportlet" + portlet); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}

			}
			else if (model instanceof com.ibm.etools.portal.model.app20.PortletAppType) {
				com.ibm.etools.portal.model.app20.PortletAppType app = (com.ibm.etools.portal.model.app20.PortletAppType)model;
				// portlet-app
				String portletAPIType = PortletArtifactEdit.getPortletArtifactEditForRead(component).getPortletType();
				// Same flow as the JSR168 branch but for the 2.0 model. It requires the type
				// string "JSR286" and uses the 2.0 model utilities for supported modes.
				if (portletAPIType.equals("JSR286")) { //$NON-NLS-1$
					Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
					portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
					portletApp.setAttribute("name", app.getId()); //$NON-NLS-1$

					String[] portletNames = app.getPortletNames();
					for( int j = 0; j < portletNames.length; j++ ) {
						String portlet = portletNames[j];
						EList modesList = Portlet20ModelUtil.getSupportedModes(component, portlet);
						if(modesList != null ){
							for (int n=0; n<modesList.size(); n++){
								try {
									String mimeType = ((com.ibm.etools.portal.model.app20.SupportsType)modesList.get(n)).getMimeType().getValue();

									if (mimeType != null){
										MarkupInformation[] markupInfo = MarkupInfoRegistryReader.getInstance().getMarkupDefinitionsForContentType(mimeType);

										for (int u=0; u<markupInfo.length; u++){
											markups.add(markupInfo[u].getName());
										}
									}
								}
								catch(Exception e){
									// Does not support markups
								}
							}
						}
						
						Element e = createElement(portletApp, "portlet"); //$NON-NLS-1$
						e.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
						e.setAttribute("name", portlet); //$NON-NLS-1$
						// Parse string with portlet name
						portlet = getParsedPortletName(portlet);
						portlets.add(portlet);
						// objectid
						e.setAttribute("objectid", "rationalportlet" + portlet); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}

			}
			else if (model instanceof PortletAppDef) {
				// For this model, markups come straight from each portlet's declared markup names,
				// and null or empty names are ignored. A failure on one portlet or one markup
				// skips only that item.
				PortletAppDef app = (PortletAppDef)model;
				
				EList portlets_ibm = app.getPortletApp().getPortlets();	
				if( portlets_ibm != null ){
					for (int n=0; n< portlets_ibm.size(); n++){
						try {
							// Get supported markups for a given portlet
							Portlet portlet = (Portlet)portlets_ibm.get(n);
							EList supportedMarkups = portlet.getSupports().getMarkups();
							for (int k=0; k< supportedMarkups.size(); k++){
								try {
									String markup = ((Markup)supportedMarkups.get(k)).getName();
									if (markup != null && markup.length() > 0) {
										markups.add(markup);
									}
								}
								catch (Exception e){
									// caught while accessing markup name
								}
							}
						}
						catch (Exception e) {
							// Caught while accessing supported markups 
						}
					}
				}
				
				// Each concrete portlet app is located by uid, not by name, and gets its own
				// portlet-app element. All of its concrete portlets are added to the shared
				// portlets list.
				for( Iterator icon = app.getConcretePortletApps().iterator(); icon.hasNext(); ) {
					ConcretePortletApp concreteApp = (ConcretePortletApp)icon.next();
					// portlet-app
					Element portletApp = createElement(webApp, "portlet-app"); //$NON-NLS-1$
					portletApp.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
					portletApp.setAttribute("uid", concreteApp.getUid()); //$NON-NLS-1$
					List concretePortlets = concreteApp.getConcretePortlets();
					for(int n = 0; n < concretePortlets.size(); n++){
						ConcretePortlet concrete = (ConcretePortlet)concretePortlets.get(n);
						String portletName = concrete.getPortletName();
						Element portlet = createElement(portletApp, "portlet"); //$NON-NLS-1$
						portlet.setAttribute("action", "locate"); //$NON-NLS-1$ //$NON-NLS-2$
						portlet.setAttribute("name", portletName); //$NON-NLS-1$
						//Need to replace spaces with underscores
						portletName = getParsedPortletName(portletName);
						portlets.add(portletName);
						portlet.setAttribute("objectid", "rationalportlet" + portletName); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
		
		// Boolean.valueOf of the server's string is true only for "true" in any letter case. Any
		// other value, including null, selects the single common page.
		boolean multiPage = Boolean.valueOf(server.getMultiplePage()).booleanValue();
	  
		String componentPrefix = "rational.portlets."; //$NON-NLS-1$
	  
		if( multiPage ){
			// In multi-page mode the prefix is specific to the project, for example
			// "rational.portlets.MyProj". Otherwise every project shares
			// "rational.portlets.common", so names of the same form from different projects are
			// the same.
			componentPrefix = componentPrefix + component.getName();
		}
		else{
			componentPrefix = componentPrefix + "common"; //$NON-NLS-1$
		}

		// If no markups have been found, default to html and chtml
		if(markups.size() == 0){
			// The fallback applies only when no branch found a markup, for example a project
			// holding only iWidgets. Then every content node declares html and chtml.
			markups.add("html"); //$NON-NLS-1$
			markups.add("chtml"); //$NON-NLS-1$
		}

		//
		// First part - Content node - define the "MyPortalParentPage"
		//
		Element contentNode = createElement(portal, "content-node"); //$NON-NLS-1$
		// Updates the existing parent page named by getParentPageUniqueName. The objectid
		// "MyPortalParentPage" exists only so that the next node can reference it through
		// content-parentref.
		contentNode.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("uniquename",getParentPageUniqueName());	 //$NON-NLS-1$
		contentNode.setAttribute("objectid", "MyPortalParentPage");	 //$NON-NLS-1$ //$NON-NLS-2$
		// Create a supported markups element for this page
		createMarkups(contentNode, component, markups);

		//
		// 2nd part - Content node - define the "RationalPortletsParentPage"
		//
		contentNode = createElement(portal, "content-node"); //$NON-NLS-1$
		// A label node under the parent page, with a fixed unique name that every project shares.
		// Its position comes from the server's label ordinal, and its title in each locale is the
		// server's label title.
		contentNode.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("active", "true");		 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("content-parentref", "MyPortalParentPage");	 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("create-type", "explicit");	 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("objectid", "RationalPortletsParentPage");		 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("ordinal", server.getLabelOrdinal());	 //$NON-NLS-1$
		contentNode.setAttribute("type", "label"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets");		 //$NON-NLS-1$ //$NON-NLS-2$
		createMarkups(contentNode, component, markups);
		createLocales(contentNode, server.getLabelTitle());
		createAccessControl(contentNode);

		//
		// 3rd part - Content node - define the project page
		//

		contentNode = createElement(portal, "content-node"); //$NON-NLS-1$
		// The project page sits first under the label. It carries the same markups, and the flag
		// tells the portal to keep any layout that already exists.
		contentNode.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("active", "true");	//$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("content-parentref", "RationalPortletsParentPage");	 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("create-type", "explicit");	 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("ordinal", "first");	 //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("type", "page"); //$NON-NLS-1$ //$NON-NLS-2$
		contentNode.setAttribute("preserve-old-layout", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		if( multiPage ){
			// Multi-page names append the hex MD5 of the name itself. For example,
			// "ibm.portal.rational.portlets.P" becomes "ibm.portal.rational.portlets.P." followed
			// by the hash of that string.
			String id = "ibm.portal.rational.portlets." + component.getName(); //$NON-NLS-1$
			id = id + "." + hashUniqueName(id);
			contentNode.setAttribute("uniquename", id);	 //$NON-NLS-1$
		}
		else{
			contentNode.setAttribute("uniquename", "ibm.portal.rational.portlets.page");	 //$NON-NLS-1$ //$NON-NLS-2$
		}
		createMarkups(contentNode, component, markups);
		if( multiPage ){
			createLocales(contentNode, component.getName());
		}else{
			createLocales(contentNode, server.getLabelTitle());
		}
		
		// Only a target portal version of exactly "8.0" gets the full resource aggregation
		// profile.
		if (server.getTargetPortalVersion().equals("8.0")) { //$NON-NLS-1$
			enableFullProfile(contentNode);
		}
		

		// Maps the two flags to a project type: both gives 3, one alone gives 1 or 2. When neither
		// module kind matched, no render mode parameter is written at all.
		if( containsPortlets && containsIwidgets ){
			createPageMode(contentNode, AddPageXmlRequest.PROJECTTYPE_PORTLET | AddPageXmlRequest.PROJECTTYPE_IWIDGET);
		}
		else if ( containsIwidgets ){
			createPageMode(contentNode, AddPageXmlRequest.PROJECTTYPE_IWIDGET);
		}
		else if ( containsPortlets){
			createPageMode(contentNode, AddPageXmlRequest.PROJECTTYPE_PORTLET);
		}

		// Access control is added after the page mode parameters, so it comes after them in the
		// page node.
		createAccessControl(contentNode);

		//
		// 4th part - create the page extra containers/portlets tree
		//

		// create the page container
		Element container = contentNode;
		// Builds a horizontal page container. Inside it goes a vertical container for the project,
		// and inside that one control per portlet.
		container = createElement(contentNode, "component"); //$NON-NLS-1$
		container.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("ordinal", "-1");		 //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation","H");		 //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "container"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("uniquename",  componentPrefix + ".pageContainer"); //$NON-NLS-1$ //$NON-NLS-2$

		// create the V container for project
		container = createElement(container, "component"); //$NON-NLS-1$
		container.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("ordinal", "-1");		 //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("orientation","V");		 //$NON-NLS-1$ //$NON-NLS-2$
		container.setAttribute("type", "container"); //$NON-NLS-1$ //$NON-NLS-2$
		String uniqueName = componentPrefix + ".projectVContainer." + component.getName(); //$NON-NLS-1$
		// Unique names of 255 characters or more are replaced by "projectVContainer." followed by
		// the hex MD5 of the full name. This keeps the name short and still tied to the project.
		if (uniqueName.length() < 255) {
			container.setAttribute("uniquename",  uniqueName); //$NON-NLS-1$
		} else {
			String md5Hash = hashUniqueName(uniqueName);
			container.setAttribute("uniquename",  "projectVContainer." + md5Hash); //$NON-NLS-1$ //$NON-NLS-2$
		}

		// create one control for each portlet
		
		for( int p = 0; p < portlets.size(); p++ ){
			// The ordinal follows list order: the first portlet gets 100, the second 200, the
			// third 300.
			Element control = createElement(container, "component"); //$NON-NLS-1$
			control.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			control.setAttribute("type", "control"); //$NON-NLS-1$ //$NON-NLS-2$
			control.setAttribute("ordinal", String.valueOf(100+100*p)); //$NON-NLS-1$
			uniqueName = componentPrefix + ".portletControl." + component.getName() + "."+portlets.get(p); //$NON-NLS-1$
			// Long names fall back to the portlet id, cut to 200 characters, plus "." and the hex
			// MD5 of the full name. The MD5 hex has at most 32 digits, so the result is at most
			// 233 characters.
			if (uniqueName.length() < 255) {
				control.setAttribute("uniquename", uniqueName); //$NON-NLS-1$
			} else {
				String md5Hash = hashUniqueName(uniqueName);
				if (portlets.get(p).length() > 200) {
					uniqueName = portlets.get(p).substring(0, 200) + "." + md5Hash; //$NON-NLS-1$
				} else {
					uniqueName = portlets.get(p) + "." + md5Hash; //$NON-NLS-1$
				}
				control.setAttribute("uniquename", uniqueName); //$NON-NLS-1$
			}
	
			Element instance = createElement(control, "portletinstance"); //$NON-NLS-1$
			instance.setAttribute("action", "update"); //$NON-NLS-1$ //$NON-NLS-2$
			// The portletref must equal the objectid given to that portlet during the locate
			// phase, which is "rationalportlet" plus the same id.
			instance.setAttribute("portletref", "rationalportlet"+portlets.get(p)); //$NON-NLS-1$
			// The same length rule as the control is used, but it hashes the instance name. So a
			// control and an instance that both fall back get different hashes.
			uniqueName = componentPrefix + ".portletInstance." + component.getName()+"."+portlets.get(p); //$NON-NLS-1$ //$NON-NLS-2$
			if (uniqueName.length() < 255) {
				instance.setAttribute("uniquename", uniqueName); //$NON-NLS-1$
			} else {
				String md5Hash = hashUniqueName(uniqueName);
				if (portlets.get(p).length() > 200) {
					uniqueName = portlets.get(p).substring(0, 200) + "." + md5Hash; //$NON-NLS-1$
				} else {
					uniqueName = portlets.get(p) + "." + md5Hash; //$NON-NLS-1$
				}
				instance.setAttribute("uniquename", uniqueName); //$NON-NLS-1$
			}
		}


		
	}

	/**
	 * Adds one supported-markup element with update "set" for each name in the set. The HashSet
	 * gives no fixed order, so element order may vary between runs.
	 */
	protected void createMarkups (Element parent, IVirtualComponent portlet, Set markups){
		Iterator it = markups.iterator();
		while(it.hasNext())
		{
			Element markup = createElement(parent,"supported-markup"); //$NON-NLS-1$
			markup.setAttribute("markup",(String)it.next()); //$NON-NLS-1$
			markup.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}

	/**
	 * Writes one localedata per entry in LOCALES, each with the same title text. Unlike the
	 * default markup block, no charset attribute is written.
	 */
	protected void createLocales (Element parent, String text) {

		for( int l = 0; l < LOCALES.length; l++ )
		{
			Element e = createElement(parent, "localedata"); //$NON-NLS-1$
			e.setAttribute("locale", LOCALES[l]); //$NON-NLS-1$
			createTextNode(e, "title", text); //$NON-NLS-1$
		}
		
	}
	
	/**
	 * Fixed unique name of the page that the first content node updates. It is public and not
	 * final, so a subclass can return another page.
	 */
	public String getParentPageUniqueName(){
		return "ibm.portal.Home"; //$NON-NLS-1$
	}

	/**
	 * Replaces every space character with an underscore. Tabs and other whitespace are left as
	 * they are, and a null name throws a NullPointerException.
	 */
	public String getParsedPortletName(String portletName){
		// Need to replace spaces with underscores
		if (portletName.indexOf(" ") != -1) { //$NON-NLS-1$
			portletName = portletName.replace(' ', '_');
		}
		return portletName;
	}
	
	/**
	 * Returns the MD5 of the string's default-charset bytes as unsigned lowercase hex. Because
	 * BigInteger.toString drops leading zeros, the result can be shorter than 32 digits.
	 */
	protected String hashUniqueName(String uName){
		MessageDigest md5;
		byte[] md5Hash = new byte[32];
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(uName.getBytes(), 0, uName.length());
			md5Hash = md5.digest();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();	
		}
		return new BigInteger(1,md5Hash).toString(16);
	}
	
	/**
	 * Asks the server for an integer render mode keyed by project type. Mode 0 removes the
	 * rendertype parameter. Mode 1 sets SSA on target version 8.0, and otherwise sets iwidget with
	 * version 2.0. Mode 2 sets SSA, and any other mode adds nothing.
	 */
	protected void createPageMode( Element element, int type ) {
		int m = 0;
			
		if (type == (AddPageXmlRequest.PROJECTTYPE_IWIDGET | AddPageXmlRequest.PROJECTTYPE_PORTLET ) ) {
			m = server.getCSAMode("PORTLET_IWIDGET"); //$NON-NLS-1$
		}
		else if( type == AddPageXmlRequest.PROJECTTYPE_IWIDGET )  {
			m = server.getCSAMode("IWIDGET"); //$NON-NLS-1$
		}
		else if( type == AddPageXmlRequest.PROJECTTYPE_PORTLET ){
			m = server.getCSAMode("PORTLET"); //$NON-NLS-1$
		}
			
		// A type that matches none of the three keys leaves m at 0, which removes the parameter.
		if(m == 0)
		{
			Element parameter = createElement(element, "parameter"); //$NON-NLS-1$
			parameter.setAttribute("name", "com.ibm.portal.rendertype"); //$NON-NLS-1$ //$NON-NLS-2$
			parameter.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
			parameter.setAttribute("update", "remove"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if(m == 1)
		{
			if (server.getTargetPortalVersion().equals("8.0")) { //$NON-NLS-1$
				Element parameter = createTextNode(element, "parameter", "SSA");//$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("name", "com.ibm.portal.rendertype");	 //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("type", "string");	 //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("update", "set");	 //$NON-NLS-1$ //$NON-NLS-2$
				
			} else {
				Element parameter = createTextNode(element, "parameter", "iwidget");	 //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("name", "com.ibm.portal.rendertype");	 //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("type", "string");	 //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("update", "set");	 //$NON-NLS-1$ //$NON-NLS-2$
				parameter = createTextNode(element, "parameter", "2.0"); //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("name", "com.ibm.portal.rendertype.version"); //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("type", "string"); //$NON-NLS-1$ //$NON-NLS-2$
				parameter.setAttribute("update", "set"); //$NON-NLS-1$ //$NON-NLS-2$
			}		
	
		}
		else if(m == 2)
		{
			Element parameter = createTextNode(element, "parameter", "SSA");//$NON-NLS-1$ //$NON-NLS-2$
			parameter.setAttribute("name", "com.ibm.portal.rendertype");	 //$NON-NLS-1$ //$NON-NLS-2$
			parameter.setAttribute("type", "string");	 //$NON-NLS-1$ //$NON-NLS-2$
			parameter.setAttribute("update", "set");	 //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Sets the resourceaggregation.profile
	 *  parameter to the 'full' profile
	 * @param element
	 */
	protected void enableFullProfile (Element element) {

		// createDocument calls this only on the project page and only when the target portal
		// version is "8.0". The profile path is the parameter's text content.
		Element parameter = createTextNode(element, "parameter", "profiles/profile_full.json");//$NON-NLS-1$ //$NON-NLS-2$
		parameter.setAttribute("name", "resourceaggregation.profile");	 //$NON-NLS-1$ //$NON-NLS-2$
		parameter.setAttribute("type", "string");	 //$NON-NLS-1$ //$NON-NLS-2$
		parameter.setAttribute("update", "set");	 //$NON-NLS-1$ //$NON-NLS-2$
	}
}
