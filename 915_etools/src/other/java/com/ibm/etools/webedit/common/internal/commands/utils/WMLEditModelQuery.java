/*
 * Adapts the HTML edit-model query to WML documents, with wml as the default root element name and
 * card as the default render element name. It answers containment questions from content-model
 * declarations and finds or creates the body, access and template elements. It also treats body
 * elements as blocks and recognises a fixed set of entity names.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webtools.webedit.common.internal.utils.Logger;

import org.eclipse.wst.xml.core.internal.contentmodel.CMContent;
import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMGroup;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNodeList;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

public class WMLEditModelQuery extends HTMLEditModelQuery {
	/**
	 * @see HTMLEditModelQuery#canContain(Node, Node)
	 */
	public boolean canContain(Node parent, Node child) {
		// Logical elements are skipped by walking up to the nearest non-logical ancestor, whose
		// declaration decides the answer; a parent with no declaration allows any child. After the
		// declaration check, each ancestor from the parent upward is tested, and an exclusion at
		// any level refuses the child.
		if (child == null) return false;
		
		while (parent != null && isLogicalElement(parent)) {
			parent = parent.getParentNode();
		}
		
		if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE) return false;

		CMElementDeclaration decl = getCMElementDeclaration(parent);
		if (decl == null) return true;
		if (!canContainByElementDeclaration(decl, child)) return false;
		
		for (Node node = parent; node != null; node = node.getParentNode()) {
			isIncluded(node, child);
			if (isExcluded(node, child)) {
				return false;
			}
		}
		return true;
	}
	/**
	 * @see HTMLEditModelQuery#getBodyElement(Document, boolean)
	 */
	public Element getBodyElement(Document doc, boolean create) {
		if (doc == null) return null;
		// traverse
		try {
			// Walks all elements in document order and returns the first one that isBodyElement
			// accepts. If the document doesn't implement DocumentTraversal the cast fails, and the
			// fallback returns the first element with the body element name instead.
			NodeIterator iter = ((DocumentTraversal) doc).createNodeIterator(doc, NodeFilter.SHOW_ELEMENT, null, false);
			if (iter == null) return null;
			for (Node node = null; (node = iter.nextNode()) != null; ) {
				if (isBodyElement(node)) return (Element) node;
			}
		} catch (ClassCastException ex) {
			Logger.log(ex);
			// the document cannot be traversed, so use getElementsByTagName here
			NodeList elements = doc.getElementsByTagName(getBodyElementName(doc));
			if (elements != null && elements.getLength() > 0) {
				return (Element) elements.item(0);
			}
		}
		// A new body needs the root element, which is created if absent. The body is placed just
		// after an existing head, or else appended as the root's last child.
		if (create) {
			Element html = getHtmlElement(doc, true);
			if (html == null) return null;
			Element head = getHeadElement(doc, false);
			Element body = doc.createElement(getBodyElementName(doc));
			if (head == null) {
				html.appendChild(body);
			} else {
				head.getParentNode().insertBefore(body, head.getNextSibling());
			}
			return body;
		}
		// return NULL if BODY is not found
		return null;
	}
  	protected String getDefaultRootElementName(){
  		return "wml";
  	}
	/**
	 * The node may be a document or an element, and the first access element among its descendants
	 * is returned. When none exists and create is set, a new one is appended as the last child of
	 * the given node.
	 */
	public Element getAccessElement(Node head, boolean create){
		if(head == null) return null;
		NodeList nl = null;
		if(head.getNodeType() == Node.DOCUMENT_NODE)
		  nl = ((Document)head).getElementsByTagName("access");
		else  if(head.getNodeType() == Node.ELEMENT_NODE)
		 nl = ((Element)head).getElementsByTagName("access");

		if (nl != null && nl.getLength() != 0){
			 return (Element)nl.item(0);
		}
		Element access = null;
		if(!create)  return null;
	    Document doc =getSafeDocument(head);
		if (doc == null)  return null;
	    access = doc.createElement("access");
	    head.appendChild(access);
	    return access;
	}

	public Element getTemplateElement(Document doc, boolean create){
		if (doc == null) return null;
		NodeList templates = doc.getElementsByTagName("template");
		if(templates != null){
			// The loop starts from the last match but returns on the first non-null item, so the
			// last template in document order is used. The inner walk then climbs to that
			// element's outermost template ancestor.
			for (int i = templates.getLength() - 1; i >= 0; i--) {
				Element element = (Element)templates.item(i);
				if(element != null){
				   for (Node n = element; n != null; n = n.getParentNode()) {
						if (n.getNodeType() == Node.ELEMENT_NODE) {
							if (n.getNodeName().equalsIgnoreCase("template")) {
								element = (Element) n;
							}
						}
					}
					return element;
				}
			}
		}
		// The new template goes just before the body element if one exists. With no body element,
		// it becomes the root's first child when there is no head and its last child when there is
		// one.
		if (create) {
			Element wml = getHtmlElement(doc, true);
			if (wml == null) return null;
			Element card = getBodyElement(doc, false);
			Element head = getHeadElement(doc, false);
			Element template = doc.createElement("template");
			
			if(card == null)
			{
				if(head == null)
				    wml.insertBefore(template, wml.getFirstChild());
               else
				    wml.appendChild(template);
			}
			else
			{
			   wml.insertBefore(template, card);
			}
			return template;
		}
		return null;
	}
  	protected String getDefaultRenderElementName(){
  		return "card";
  	}
  	
 	public  boolean isValidChild(CMElementDeclaration parent, CMElementDeclaration child) {
		if (parent == null || child == null) return false;
		CMContent content = parent.getContent();
		if (content == null) return false;
		return isChild(content, child);
	}
	private boolean isSameDeclaration(CMElementDeclaration aDec, CMElementDeclaration otherDec) {
		if (aDec.getElementName() == otherDec.getElementName()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Compares the target directly against an element declaration, or searches a group's members
	 * and recurses into nested groups; any other content type yields false. Only presence in the
	 * content is checked, not order or repetition.
	 */
	private boolean isChild(CMContent content, CMElementDeclaration target) {
		switch (content.getNodeType()) {
			case CMNode.ELEMENT_DECLARATION :
				return isSameDeclaration((CMElementDeclaration)content, target);
			case CMNode.GROUP :
				CMNodeList children = ((CMGroup)content).getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					CMNode child = children.item(i);
					switch (child.getNodeType()) {
						case CMNode.ELEMENT_DECLARATION :
							if (isSameDeclaration((CMElementDeclaration)child, target)) {
								return true;
							}
							break;
						case CMNode.GROUP :
							if (isChild((CMContent)child, target)) { // recursively check the child
								return true;
							}
							break;
					}
				}
				return false;
			default :
		}
		return false;
	}

	/**
	 * @see HTMLEditModelQuery#canContain(Document, String, String)
	 */
	public boolean canContain(Document document, String parentElement, String childElement) {

		CMElementDeclaration pDecl = getElementDeclaration(parentElement, document);

		CMElementDeclaration cDecl = getElementDeclaration(childElement, document);

		// True only when both names resolve to declarations and the child appears in the parent's
		// content.
		if (isValidChild(pDecl, cDecl))
			return true;
		else
			return false;
	}

  	/**
  	 * Body elements are always treated as blocks; other nodes follow the HTML rule.
  	 */
  	public boolean isBlockElement(Node node) {
		if (isBodyElement(node)) {
			return true;
		}
  		return super.isBlockElement(node);
  	}
	public boolean existsAsEntity(String name){
		// Only these seven names are recognised, compared case-sensitively.
		if ("quot".equals(name) ||
			"amp".equals(name)  ||
            "apos".equals(name)  ||
			"lt".equals(name) ||
			"gt".equals(name) ||
			"nbsp".equals(name) ||
			"shy".equals(name)) {
			return true;
		}
		return false;
	}
}
