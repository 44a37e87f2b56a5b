/*
 * Edits a JSP tag library descriptor held as a DOM document. It appends tag and attribute
 * elements, removes a tag by name, rewrites the single short-name and uri values, and lists the
 * attributes a content model declares for an element. addTagNode returns the new tag element,
 * which is then passed to addTagAttribute to fill in its attributes. All methods are static, keep
 * no state and change the caller's document directly.
 */
package com.ibm.etools.jsf.composite.internal.util;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamedNodeMap;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class TaglibUtil {

	/**
	 * Children are added in the order name, required, rtexprvalue, then description only when
	 * attrDescription is non-null. rtexprvalue is always written as false.
	 */
	public static void addTagAttribute(Node tag, String attrName,
			boolean attrRequired, String attrDescription) {
		Document doc = tag.getOwnerDocument();
		Node attr = doc.createElement("attribute"); //$NON-NLS-1$
		tag.appendChild(attr);

		Node nameNode = doc.createElement("name"); //$NON-NLS-1$
		attr.appendChild(nameNode);
		nameNode.appendChild(doc.createTextNode(attrName));

		Node required = doc.createElement("required"); //$NON-NLS-1$
		attr.appendChild(required);
		required
				.appendChild(doc.createTextNode(attrRequired ? "true" : "false")); //$NON-NLS-1$ //$NON-NLS-2$

		Node rtexprvalue = doc.createElement("rtexprvalue"); //$NON-NLS-1$
		attr.appendChild(rtexprvalue);
		rtexprvalue.appendChild(doc.createTextNode("false")); //$NON-NLS-1$

		if (attrDescription != null) {
			Node descr = doc.createElement("description"); //$NON-NLS-1$
			attr.appendChild(descr);

			descr.appendChild(doc.createTextNode(attrDescription));
		}
	}

	/**
	 * Appends a tag element to the first taglib element in document order, so the document must
	 * already contain one. Its children are name, tag-class, body-content fixed to JSP, and
	 * description only when description is non-null.
	 */
	public static Node addTagNode(Document doc, String tagName,
			String className, String description) {
		Node root = doc.getElementsByTagName("taglib").item(0); //$NON-NLS-1$

		Node tag = doc.createElement("tag"); //$NON-NLS-1$
		root.appendChild(tag);

		Node name = doc.createElement("name"); //$NON-NLS-1$
		tag.appendChild(name);
		name.appendChild(doc.createTextNode(tagName));

		Node tagClass = doc.createElement("tag-class"); //$NON-NLS-1$
		tag.appendChild(tagClass);
		tagClass.appendChild(doc.createTextNode(className));

		Node bodyContent = doc.createElement("body-content"); //$NON-NLS-1$
		tag.appendChild(bodyContent);
		bodyContent.appendChild(doc.createTextNode("JSP")); //$NON-NLS-1$

		if (description != null) {
			Node descr = doc.createElement("description"); //$NON-NLS-1$
			tag.appendChild(descr);

			descr.appendChild(doc.createTextNode(description));
		}
		return tag;
	}

	/**
	 * Removes the first tag whose name child's first text node matches tagName ignoring case; e.g.
	 * tagName MyTag matches <name>mytag</name>. At most one tag is removed even if several match,
	 * and null arguments make it a no-op.
	 */
	public static void removeTagNode(Document doc, String tagName) {
		if (doc == null || tagName == null) {
			return;
		}

		Node root = doc.getElementsByTagName("taglib").item(0); //$NON-NLS-1$

		NodeList tagNodes = doc.getElementsByTagName("tag"); //$NON-NLS-1$

		for (int i = 0; i < tagNodes.getLength(); i++) {

			Node tagNode = tagNodes.item(i);

			NodeList childNodes = tagNode.getChildNodes();

			for (int j = 0; j < childNodes.getLength(); j++) {

				Node childNode = childNodes.item(j);

				if ("name".equals(childNode.getNodeName()) //$NON-NLS-1$
						&& childNode.hasChildNodes()) {

					String name = childNode.getFirstChild().getTextContent();

					if (tagName.equalsIgnoreCase(name)) {
						// Returning right after removal means the live tagNodes list is never read
						// again once it shrinks.
						root.removeChild(tagNode);
						return;
					}
				}
			}
		}

	}

	/**
	 * Returns, sorted alphabetically, the attribute names the document's content model declares
	 * for the element tag. A null tag returns an empty list, as does a null from any lookup step:
	 * model query, element declaration or attribute map. tag must be an Element because of the
	 * cast.
	 */
	public static List<String> getAllTagAttributes(Node tag) {
		List<String> allAttributes = new Vector();
		if (tag == null) {
			return allAttributes;
		}
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(tag
				.getOwnerDocument());
		if (modelQuery == null) {
			return allAttributes;
		}
		CMElementDeclaration elementDeclaration = modelQuery
				.getCMElementDeclaration((Element) tag);
		if (elementDeclaration == null) {
			return allAttributes;
		}
		CMNamedNodeMap nodeMap = elementDeclaration.getAttributes();
		if (nodeMap == null) {
			return allAttributes;
		}
		for (int i = 0; i < nodeMap.getLength(); i++) {
			allAttributes.add(nodeMap.item(i).getNodeName());
		}
		Collections.sort(allAttributes);
		return allAttributes;
	}

	/**
	 * Replaces the text only when the document holds exactly one short-name element whose first
	 * child's text equals oldShortName exactly, case included. With zero or several such elements
	 * nothing changes.
	 */
	public static void updateShortName(Document doc, String oldShortName,
			String newShortName) {
		NodeList shortNames = doc.getElementsByTagName("short-name"); //$NON-NLS-1$
		if (shortNames!=null && shortNames.getLength()==1) {
			Node shortName = shortNames.item(0);
			if (shortName.getFirstChild() != null && shortName.getFirstChild().getTextContent()!=null && shortName.getFirstChild().getTextContent().equals(oldShortName)) {
				shortName.getFirstChild().setTextContent(newShortName);
			} 
		}
	}

	/**
	 * Same rule applied to uri: a single uri element whose text equals oldURI is rewritten to
	 * newURI.
	 */
	public static void updateURI(Document doc, String oldURI, String newURI) {
		NodeList URIs = doc.getElementsByTagName("uri"); //$NON-NLS-1$
		if (URIs!=null && URIs.getLength()==1) {
			Node uri = URIs.item(0);
			if (uri.getFirstChild() != null && uri.getFirstChild().getTextContent()!=null && uri.getFirstChild().getTextContent().equals(oldURI)) {
				uri.getFirstChild().setTextContent(newURI);
			} 
		}
	}
}
