/*
 * Parses an XMLAccess response once and then answers several queries about it. readInputStream
 * parses the stream, keeps the root element in rootElement, and returns an error string, or null
 * on success. parseWebApps, parseUniqueNames and getWebAppsWithPortletApps all read from that
 * stored root. They must be called after readInputStream and give empty results while rootElement
 * is still null.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.xmlaccess.ServerAppContent;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsV5ResponseXml {

	/**
	 * Assigned before the failure and status checks, so the query methods still work on the
	 * document after an error string was returned.
	 */
	protected Element rootElement = null;

	public String readInputStream(InputStream in) throws Exception {
		DOMParser dom;
		try {
			dom = new org.apache.xerces.parsers.DOMParser();
			dom
					.setFeature(
							"http://apache.org/xml/features/nonvalidating/load-external-dtd",
							false);
			// The external DTD and external entities are not loaded, so only the response stream
			// is read.
			dom.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dom.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dom.parse(new InputSource(in));
		} catch (Exception e) {
			throw e;
		}
		Document document = dom.getDocument();
		rootElement = document.getDocumentElement();
		// A top-level failure node returns the value of its first child, ahead of any status
		// check.
		NodeList nodes = document.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node != null && node.getNodeName() != null
					&& node.getNodeName().equals("failure")) {
				Node errorNode = node.getFirstChild();
				if (errorNode != null) {
					return errorNode.getNodeValue();
				}
			}
		}
		// The first status element decides: "ok" gives null, and any other result joins the
		// messages, for example " Response 0: x Response 1: y" for the messages x and y.
		NodeList nodeLst = rootElement.getElementsByTagName("status");
		Element element = (Element) nodeLst.item(0);
		String result = element.getAttribute("result");
		if (!result.equals("ok")) {
			nodeLst = element.getElementsByTagName("message");
			String message = "";
			for (int i = 0; i < nodeLst.getLength(); i++) {
				element = (Element) nodeLst.item(i);
				Node valueNode = element.getFirstChild();
				if (valueNode != null
						&& valueNode.getNodeType() == Node.TEXT_NODE) {
					String separator = new StringBuffer(" Response ").append(i)
							.append(": ").toString();
					message = new StringBuffer(String.valueOf(message)).append(
							separator).append(
							new String(valueNode.getNodeValue().trim()))
							.toString();
				}
			}
			return message;
		} else {
			return null;
		}
	}

	/**
	 * Collects the uid of every web-app element at any depth in document order; a web-app without
	 * a uid contributes an empty string.
	 */
	public String[] parseWebApps() {
		List uidLst = new ArrayList();
		if (rootElement != null) {
			Element element;
			NodeList nodeLst = rootElement.getElementsByTagName("web-app");
			for (int i = 0; i < nodeLst.getLength(); i++) {
				element = (Element) nodeLst.item(i);
				String uid = element.getAttribute("uid");
				uidLst.add(uid);
			}
		}
		String[] uids = new String[uidLst.size()];
		uidLst.toArray(uids);
		return uids;
	}

	/**
	 * Collects the uniquename of every content-node element at any depth; a missing attribute
	 * contributes an empty string.
	 */
	public String[] parseUniqueNames() {
		List uniqueNameLst = new ArrayList();
		if (rootElement != null) {
			Element element;
			NodeList nodeLst = rootElement.getElementsByTagName("content-node");
			for (int i = 0; i < nodeLst.getLength(); i++) {
				element = (Element) nodeLst.item(i);
				String uniqueName = element.getAttribute("uniquename");
				uniqueNameLst.add(uniqueName);
			}
		}
		String[] uniqueNames = new String[uniqueNameLst.size()];
		uniqueNameLst.toArray(uniqueNames);
		return uniqueNames;
	}

	/**
	 * retrieve Web App , portlet app pair
	 * 
	 * @return ServerAppContent
	 */
	public ServerAppContent getWebAppsWithPortletApps() {
		
		// Maps each web-app uid to the uids of its portlet-app descendants, leaving out web apps
		// that have none. Example: w1 holding p1 and p2, and w2 holding nothing, give only w1 ->
		// [p1, p2].
		ServerAppContent webAppTracker = new ServerAppContent();
	
		if (rootElement != null) {
			Element element;
			NodeList nodeLst = rootElement.getElementsByTagName("web-app");
	
			for (int i = 0; i < nodeLst.getLength(); i++) {
				element = (Element) nodeLst.item(i);
				String uid = element.getAttribute("uid");
	
				List portletUids = new LinkedList();
				NodeList portletsLst = element.getElementsByTagName("portlet-app");
				for (int j = 0; j < portletsLst.getLength(); j++) {
					Element portletElement = (Element) portletsLst.item(j);
					String portletUid = portletElement.getAttribute("uid");
					portletUids.add(portletUid);
				}
				if(portletUids.size() > 0)
					webAppTracker.addWebApp(uid, portletUids);
				
			}
		}
		return webAppTracker;
	}

}
