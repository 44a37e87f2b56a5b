/*
 * Answers WML-specific editing questions on top of the HTML query. It decides whether one node may
 * hold another by walking the content model. It finds or creates the body, access and template
 * elements, with "card" as the render element and "wml" as the root. It also knows a fixed set of
 * entity names. The creating lookups build on getHtmlElement and getHeadElement, so created nodes
 * land beside existing structure.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import org.eclipse.wst.xml.core.internal.contentmodel.CMContent;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMGroup;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNodeList;
import com.ibm.etools.webedit.common.internal.utils.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class WMLEditModelQuery extends HTMLEditModelQuery {

	/**
	 * Return true if the specified child node can be contained in the specified parent.
	 * Judge by content model.
	 */
	public boolean canContain(Node parent, Node child) {
		// A null child can never be inserted, so it is rejected before any content-model lookup.
		if (child == null)
			return false;
		// Climbs past every ancestor for which isLogicalElement holds, so the check runs against
		// the first ancestor that really takes part in the content model.
		while (parent != null)
			if (isLogicalElement(parent))
				parent = parent.getParentNode();
			else
				break;
		if (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
			CMElementDeclaration parentDeclaration = getCMElementDeclaration(parent);
			// An element with no declaration is treated as unconstrained, so anything is allowed
			// inside it.
			if (parentDeclaration == null)
				return true;
			if (!canContainByElementDeclaration(parentDeclaration, child))
				return false;
			Node parentNode = parent;
			// Even when the direct parent allows the child, any ancestor up to the root can still
			// veto it through its exclusion list.
			while (parentNode != null) {
				isIncluded(parentNode,child);
				if (isExcluded(parentNode,child))
					return false;
				parentNode = parentNode.getParentNode();
			}
			return true;
		}
		else
			return false;
	}

	public Element getBodyElement(Document document, boolean createSafely) {
		if (document == null)
			return null;
		try {
			// The cast fails with ClassCastException when the document has no DOM traversal
			// support, which sends control to the catch block below.
			NodeIterator itr = ((DocumentTraversal) document).createNodeIterator(document, NodeFilter.SHOW_ELEMENT, null, false);
			if (itr == null)
				return null;

			Node node = null;
			while ((node = itr.nextNode()) != null) {
				// Returns the first body element in document order.
				if (isBodyElement(node))
					return (Element) node;
			}
		}
		catch (ClassCastException e) {
			Logger.log(e);
			// no traversal support; look the body up by tag name
			NodeList ndlist = document.getElementsByTagName(getBodyElementName(document));
			if (ndlist != null && ndlist.getLength() > 0)
				return (Element) ndlist.item(0);
		}
		if (createSafely) {
			Element element = getHtmlElement(document, true);
			if (element == null)
				return null;
			Element headElement = getHeadElement(document, false);
			Element bodyElement = document.createElement(getBodyElementName(document));
			// With no head, the new body goes last under the root element. Otherwise it goes right
			// after the head, and insertBefore with a null next sibling appends.
			if (headElement == null)
				element.appendChild(bodyElement);
			else
				headElement.getParentNode().insertBefore(bodyElement, headElement.getNextSibling());
			return bodyElement;
		}
		return null;
	}

	protected String getDefaultRootElementName() {
		return "wml";
	}

	public Element getAccessElement(Node node, boolean createSafely) {
		if (node == null)
			return null;
		NodeList nodeList = null;
		if (node.getNodeType() == Node.DOCUMENT_NODE)
			nodeList = ((Document) node).getElementsByTagName("access");
		else if (node.getNodeType() == Node.ELEMENT_NODE)
			nodeList = ((Element) node).getElementsByTagName("access");
		// The search covers every descendant, not only direct children. When nothing is found and
		// createSafely is false, the result is null.
		if (nodeList == null || nodeList.getLength() == 0) {
			Element access = null;
			if (createSafely) {
				Document document = AbstractEditModelQuery.getSafeDocument(node);
				if (document == null)
					return null;
				access = document.createElement("access");
				// A created access element is appended as the last child of the given node itself.
				node.appendChild(access);
			}
			return access;
		}
		else {
			return (Element) nodeList.item(0);
		}
	}

	public Element getTemplateElement(Document document, boolean createSafely) {
		if (document == null)
			return null;
		NodeList nodeList = document.getElementsByTagName("template");
		if (nodeList != null) {
			// The loop returns on the first non-null item, counting from the end of the list, so
			// it never visits more than one real element.
			for (int i = nodeList.getLength() - 1; i >= 0; i--) {
				Element element = (Element) nodeList.item(i);
				if (element != null) {
					Node el = element;
					// Climbs to the outermost enclosing template, so nested templates resolve to
					// the topmost one.
					while (el != null) {
						if (el.getNodeType() == Node.ELEMENT_NODE && el.getNodeName().equalsIgnoreCase("template"))
							element = (Element) el;
						el = el.getParentNode();
					}
					return element;
				}
			}
		}
		if (createSafely) {
			Element htmlElement = getHtmlElement(document, true);
			if (htmlElement == null)
				return null;
			Element bodyElement = getBodyElement(document, false);
			Element headElement = getHeadElement(document, false);
			Element templateElement = document.createElement("template");
			// With neither body nor head, the template becomes the root's first child. With only a
			// head, it is appended after it. With a body, it sits just before the body.
			if (bodyElement == null) {
				if (headElement == null)
					htmlElement.insertBefore(templateElement, htmlElement.getFirstChild());
				else
					htmlElement.appendChild(templateElement); // append
			}
			else {
				htmlElement.insertBefore(templateElement, bodyElement);
			}
			return templateElement;
		}
		return null;
	}

	protected String getDefaultRenderElementName() {
		return "card";
	}

	public boolean isValidChild(CMElementDeclaration parent, CMElementDeclaration child) {
		if ((parent == null) || (child == null))
			return false;

		CMContent content = parent.getContent();
		if (content == null)
			return false;

		// Only element declarations reachable through nested groups count; any other content node
		// type yields false.
		return isChild(content, child);
	}

	private boolean isSameDeclaration(CMElementDeclaration parent, CMElementDeclaration child) {
		return (parent.getElementName() == child.getElementName());
	}

	private boolean isChild(CMContent parent, CMElementDeclaration child) {
		switch (parent.getNodeType()) {
			case CMNode.ELEMENT_DECLARATION :
				return isSameDeclaration((CMElementDeclaration) parent, child);
			case CMNode.GROUP : {
				CMGroup group = (CMGroup) parent;
				CMNodeList cmList = group.getChildNodes();
				for (int index = 0; index < cmList.getLength(); index++) {
					CMNode content = cmList.item(index);
					switch (content.getNodeType()) {
						case CMNode.ELEMENT_DECLARATION :
							if (isSameDeclaration((CMElementDeclaration) content, child))
								return true;
							break;
						case CMNode.GROUP :
							// Groups are searched depth first, so a match inside any nested group
							// is enough.
							if (isChild((CMContent) content, child))
								return true;
							break;
						default :
					}
				}
			}
			default :
		}
		return false;
	}

	public boolean canContain(Document document, String parentName, String childName) {
		CMElementDeclaration parentDecl = getElementDeclaration(parentName, document);
		// Both names are resolved against the document's model, and a null declaration on either
		// side makes the answer false.
		CMElementDeclaration childDecl = getElementDeclaration(childName, document);
		if (isValidChild(parentDecl, childDecl))
			return true;
		else return false;
	}

	public boolean isBlockElement(Node node) {
		// block except structure will be block at WML.
		if (isBodyElement(node))
			return true;
		return super.isBlockElement(node);
	}

	public boolean existsAsEntity(String entityName) {
		// Exactly seven names are known: quot, amp, apos, lt, gt, nbsp and shy. Any other name,
		// including null, returns false.
		if ("quot".equals(entityName) || "amp".equals(entityName))
			return true;
		else if ("apos".equals(entityName) || "lt".equals(entityName) || "gt".equals(entityName))
			return true;
		else if ("nbsp".equals(entityName) || "shy".equals(entityName))
			return true;
		else
			return false;
	}

}
