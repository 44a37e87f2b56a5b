/*
 * Turns the portal's saved SetupPortal.xml into a request that keeps only a minimal base
 * configuration. createDocument calls loadDocument to parse the file into doc, and calls
 * modifyDocument only if that succeeds. modifyDocument prunes the tree in place: packages and
 * credential segments go, and web apps and content nodes are kept only for a few fixed names.
 * Compositions are cut down to the Home component of Root.Composition, and the web apps left over,
 * with their portlets, are switched to locate.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.xmlaccess.AbstractXmlRequest;

import java.io.File;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class RestorePortalConfigurationXmlRequest extends AbstractXmlRequest {
	
	protected void createDocument() {

		loadDocument();
		
		if (doc == null) {
			return;
		}
		
		modifyDocument();
	}

	protected void loadDocument() {
		doc = null;
		
		File setupPortalXml = getSetupPortalXml();
		if (setupPortalXml == null) {
			return;
		}
		
	    DOMParser dom;
		try {
			dom = new DOMParser();
			// External DTDs and external entities are turned off, so parsing reads only the file
			// itself.
			dom.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			dom.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dom.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dom.parse(new InputSource(setupPortalXml.toURL().openStream()));
		} catch (Exception e) {
			doc = null;
			return;
		}  
	    doc = dom.getDocument();
	}
	
	protected File getSetupPortalXml() {
		WPSRuntime runtime = (WPSRuntime)server.getIServer().getRuntime().loadAdapter(WPSRuntime.class, null);
		if (runtime == null) {
	    	return null;
		}
	    File file = new File(runtime.getWpsLocation().toString());
	    // The WPS location must be an existing directory and the file must exist, or null is
	    // returned.
	    if (!file.exists() || !file.isDirectory()) {
	    	return null;
	    }
	    file = new File(file, "config/work/SetupPortal.xml");
	    
	    if (!file.exists()) {
	    	return null;
	    } else {
	    	return file;
	    }
	}

	protected void modifyDocument() {
	    Element root = doc.getDocumentElement();
	    // The search covers all descendants of the root and uses the first match; finding none
	    // nulls doc.
	    NodeList nodeList = root.getElementsByTagName("portal");
		if (nodeList.getLength() == 0) {
			doc = null;
			return;
		}
		Element portal = (Element) nodeList.item(0);
		
		// Values spared by the exclusion filter below; matching elements with other values, or
		// without the attribute, are removed.
		String[] webapps = {"login.war.webmod", "selfcare.war.webmod"};
		String[] content = {"wps.content.root", "ibm.portal.login", "ibm.portal.Home"};
		
		// remove package elements
		removeElementsByTagName(portal, "package");
		
		// remove web apps elements
		removeElementsByTagName(portal, "web-app", "uid", webapps);
		
		// remove credential-segment elements
		removeElementsByTagName(portal, "credential-segment");
		
		// remove content-node elements
		removeElementsByTagName(portal, "content-node", "uniquename", content);
		
		// remove composition elements
		handleCompositionElements(portal);
		
		// handle web-app elements
		changeWebAppElements(portal);
	}
	
	protected void removeElementsByTagName (Element parent, String tagName) {
		removeElementsByTagName(parent, tagName, null, null);
	}

	/**
	 * Matches must be direct children of parent, since removeChild only detaches the node's own
	 * children. Example keeping login.war.webmod: list [A(login), B, C]. At i=0 A is kept and i
	 * becomes 1; B is removed, so C moves to index 1 and is removed too, leaving [A].
	 */
	protected void removeElementsByTagName (Element parent, String tagName, String excludeAttribute, String[] excludeValues) {
		NodeList nodeLst = parent.getElementsByTagName(tagName);
		// the node list is live, so the index only advances past kept elements
		int i = 0;
		while (i < nodeLst.getLength()) {
			Element element = (Element) nodeLst.item(i);
			boolean exclude = false;
			if (excludeAttribute != null && excludeValues != null && element.hasAttribute(excludeAttribute)) {
				String uid = element.getAttribute(excludeAttribute);
				for (int j=0;j<excludeValues.length;j++) {
					if (uid.equals(excludeValues[j])) {
						exclude = true;
						i++;
						break;
					}
				}
			}
			
			// remove the element
			if (!exclude) {
				parent.removeChild(element);
			}
		}
	}
	
	protected void handleCompositionElements(Element parent) {
		NodeList compositionLst = parent.getElementsByTagName("composition");
		for (int i=0;i<compositionLst.getLength();i++) {
			Element element = (Element)compositionLst.item(i);
			// Only Root.Composition survives, and inside it only the Home component, stripped of
			// its nested component elements. Each removal steps the index back so the shrinking
			// list is not skipped.
			if (element.getAttribute("name").equals("Root.Composition")) {
				NodeList componentLst = element.getElementsByTagName("component");
				for (int j=0;j<componentLst.getLength();j++) {
					Element element2 = (Element)componentLst.item(j);
					if (element2.getAttribute("name").equals("Home")) {
						removeElementsByTagName(element2, "component");
					} else {
						element.removeChild(element2);
						j--;
					}
				}
			} else {
				parent.removeChild(element);
				i--;
			}
		}
	}	

	protected void changeWebAppElements (Element portal) {
		NodeList nodeList = portal.getElementsByTagName("web-app");
		for (int i=0;i<nodeList.getLength();i++) {
			Element webApp = (Element)nodeList.item(i);
			
			NodeList nodes = webApp.getElementsByTagName("url");
			for (int j=0;j<nodes.getLength();j++) {
				webApp.removeChild(nodes.item(j));
			}

			nodes = webApp.getElementsByTagName("servlet");
			for (int j=0;j<nodes.getLength();j++) {
				webApp.removeChild(nodes.item(j));
			}

			nodes = webApp.getElementsByTagName("access-control");
			for (int j=0;j<nodes.getLength();j++) {
				// Detached through its own parent, so access-control elements nested deeper under
				// the web app are reached too.
				nodes.item(j).getParentNode().removeChild(nodes.item(j));
			}

			// The remaining web apps, portlet apps and portlets are switched to locate, and
			// portlets lose servletref.
			webApp.setAttribute("action", "locate");
			
			nodes = webApp.getElementsByTagName("portlet-app");
			for (int j=0;j<nodes.getLength();j++) {
				if (nodes.item(j) instanceof Element) {
					((Element)nodes.item(j)).setAttribute("action", "locate");
				}
			}

			nodes = webApp.getElementsByTagName("portlet");
			for (int j=0;j<nodes.getLength();j++) {
				if (nodes.item(j) instanceof Element) {
					((Element)nodes.item(j)).setAttribute("action", "locate");
					((Element)nodes.item(j)).removeAttribute("servletref");
				}
			}
		}		
	}
	
}
