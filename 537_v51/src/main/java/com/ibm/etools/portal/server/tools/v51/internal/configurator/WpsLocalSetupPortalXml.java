/*
 * Builds a trimmed copy of the portal's master setup XML, writes it to a local file, and then
 * serves that file's text as a byte stream. The constructor parses the master file into curDoc and
 * prunes it through createLocalSetupPortalXml. Pruning removes packages, credential segments and
 * most web apps and content nodes, then trims compositions and rewrites the remaining web apps.
 * The constructor passes the document to XMLDocumentFileWriter only when pruning returned a root.
 * load reads back the file at setupPortalXml, so it reflects only what was last written there.
 */
package com.ibm.etools.portal.server.tools.v51.internal.configurator;

import com.ibm.etools.portal.server.tools.common.configurator.XMLDocumentFileWriter;
import com.ibm.etools.portal.server.tools.v51.WPSDebugUtilV51;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class WpsLocalSetupPortalXml {
	/**
	 * Path of the local output file, shared by the writer in the constructor and by load.
	 */
	protected String setupPortalXml = WPSDebugUtilV51
			.getLocalSetupPortalXml();

	/**
	 * Set by getRootElement; every pruning step mutates this same document in place before it is
	 * written.
	 */
	protected Document curDoc;

	public WpsLocalSetupPortalXml(String portalInstallLocation) {
		Element root = createLocalSetupPortalXml(portalInstallLocation);
		if (root != null) {
			// Not reached when the master file is missing, cannot be parsed or has no portal
			// element, so no write happens in those cases.
			new XMLDocumentFileWriter(curDoc, setupPortalXml, "none");
		}
	}

	/**
	 * Copies the local file line by line into a UTF-8 byte buffer, with line endings replaced by
	 * the platform separator through println; any read failure yields null.
	 */
	public ByteArrayOutputStream load() {
		BufferedReader reader = null;
		PrintWriter writer = null;
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		try {
			reader = new BufferedReader(new InputStreamReader(new FileInputStream(
					setupPortalXml), "UTF-8"));
			writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(bout,"UTF-8")));
			String text = reader.readLine();
			while (text != null) {
				writer.println(text);
				text = reader.readLine();
			}
			// The buffer holds the text only after the finally block closes and flushes the
			// writer; the caller still sees that content because it gets the same buffer object.
			return bout;
		} catch (Exception e) {
			bout = null;
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (Exception ignored) {
					// ignored
				}
			}
			if (writer != null) {
				try {
					writer.close();
				} catch (Exception ignored) {
					// ignored
				}
			}
		}
		return bout;
	}
	
	/**
	 * Parses the master file without loading its external DTD, so the DTD does not have to be
	 * reachable; returns null when the file is absent or parsing throws.
	 */
	protected Element getRootElement(String portalInstallLocation) {
		DOMParser dom;
		File setupPortalXml = WPSDebugUtilV51
		.getMasterSetupPortalXml(portalInstallLocation);
		if (setupPortalXml == null) {
			return null;
		}
		
		try {
			dom = new DOMParser();
			dom
					.setFeature(
							"http://apache.org/xml/features/nonvalidating/load-external-dtd",
							false);
			dom.parse(new InputSource(setupPortalXml.toURL().openStream()));
		} catch (Exception e) {
			return null;
		}
		curDoc = dom.getDocument();
		return curDoc.getDocumentElement();
	}

	protected Element createLocalSetupPortalXml(String portalInstallLocation) {
		Element root = getRootElement(portalInstallLocation);
		if (root == null) {
			return null;
		}
		// Only the first portal element is pruned; a document without one yields null and nothing
		// is written.
		NodeList portalLst = root.getElementsByTagName("portal");
		int nodeCount = (portalLst != null ? portalLst.getLength() : 0);
		if (nodeCount == 0) {
			return null;
		}
		Element portal = (Element) portalLst.item(0);
		// Exclusion lists: web-app elements whose uid, and content-node elements whose uniquename,
		// equals one of these values are kept, while every other element with those tags is
		// removed.
		String[] webapps = { "login.war.webmod", "selfcare.war.webmod" };
		String[] content = { "wps.content.root", "ibm.portal.login",
				"wps.My Portal", "wps.Selfcare" };
		removeElementsByTagName(portal, "package");
		removeElementsByTagName(portal, "web-app", "uid", webapps);
		removeElementsByTagName(portal, "credential-segment");
		removeElementsByTagName(portal, "content-node", "uniquename",
				content);
		// Composition pruning runs after the removals and before the rewrite, so
		// changeWebAppElements only sees the web apps that survived the exclusion list.
		handleCompositionElements(portal);
		changeWebAppElements(portal);
		return root;
	}

	protected void removeElementsByTagName(Element parent, String tagName) {
		removeElementsByTagName(parent, tagName, null, null);
	}

	/**
	 * Removes each tagName descendant of parent except those whose excludeAttribute value appears
	 * in excludeValues; with null arguments nothing is excluded.
	 */
	protected void removeElementsByTagName(Element parent, String tagName,
			String excludeAttribute, String[] excludeValues) {
		NodeList nodeLst = parent.getElementsByTagName(tagName);
		// the list is live: the index only advances past excluded elements
		int i = 0;
		while (i < nodeLst.getLength()) {
			boolean exclude = false;
			Element element = (Element) nodeLst.item(i);
			if (excludeAttribute != null && excludeValues != null) {
				// getAttribute gives an empty string for a missing attribute, so an element
				// without it is kept only if an exclude value is empty.
				String uid = element.getAttribute(excludeAttribute);
				if (uid != null) {
					for (int j = 0; j < excludeValues.length; j++) {
						if (uid.equals(excludeValues[j])) {
							exclude = true;
							i++;
							break;
						}
					}
				}
			}
			if (!exclude) {
				parent.removeChild(element);
			}
		}
	}

	/**
	 * Keeps only the composition named Root.Composition and, inside it, only components named
	 * Home, whose nested components are stripped. Each removal steps the index back because the
	 * live list shifts down. Example: for [A, Root.Composition], A is removed at i=0, i becomes -1
	 * and then 0, and Root.Composition is kept.
	 */
	protected void handleCompositionElements(Element parent) {
		NodeList compositionLst = parent.getElementsByTagName("composition");
		for (int i = 0; i < compositionLst.getLength(); i++) {
			Element element = (Element) compositionLst.item(i);
			if (element.getAttribute("name").equals("Root.Composition")) {
				NodeList componentLst = element
						.getElementsByTagName("component");
				for (int j = 0; j < componentLst.getLength(); j++) {
					Element element2 = (Element) componentLst.item(j);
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

	/**
	 * Rewrites each remaining web app for locate mode: url, servlet and access-control descendants
	 * are removed, and the web app and each portlet-app and portlet get action="locate", with
	 * portlets also losing servletref.
	 */
	protected void changeWebAppElements(Element portal) {
		NodeList nodeList = portal.getElementsByTagName("web-app");
		for (int i = 0; i < nodeList.getLength(); i++) {
			NodeList nodes;
			Element webApp = (Element) nodeList.item(i);

			nodes = webApp.getElementsByTagName("url");
			for (int j = 0; j < nodes.getLength(); j++) {
				webApp.removeChild(nodes.item(j));
			}

			nodes = webApp.getElementsByTagName("servlet");
			for (int j = 0; j < nodes.getLength(); j++) {
				webApp.removeChild(nodes.item(j));
			}

			nodes = webApp.getElementsByTagName("access-control");
			for (int j = 0; j < nodes.getLength(); j++) {
				// access-control elements can sit below other elements, so each one is removed
				// from its own parent rather than from the web app.
				nodes.item(j).getParentNode().removeChild(nodes.item(j));
			}

			webApp.setAttribute("action", "locate");

			nodes = webApp.getElementsByTagName("portlet-app");
			for (int j = 0; j < nodes.getLength(); j++) {
				if (nodes.item(j) instanceof Element)
					((Element) nodes.item(j)).setAttribute("action", "locate");
			}

			nodes = webApp.getElementsByTagName("portlet");
			for (int j = 0; j < nodes.getLength(); j++) {
				if (nodes.item(j) instanceof Element) {
					((Element) nodes.item(j)).setAttribute("action", "locate");
					((Element) nodes.item(j)).removeAttribute("servletref");
				}
			}
		}
	}
}
