/*
 * Adapts the HTML edit-model queries to WML documents, where the root is wml, the body role is
 * played by card, and template and access are located or created. Containment checks climb past
 * logical elements to the real element parent, consult its content-model declaration, and then
 * test exclusions on every ancestor. Declaration checks compare element names across content-model
 * groups, recursing into nested groups.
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

/**
 * Edit model query for WML documents.
 *
 *
 */
public class WMLEditModelQuery extends HTMLEditModelQuery {

	/**
	 * returns false if child is null
	 * 
	 */
	public boolean canContain(Node parent, Node child) {
		if (child == null)
			return false;
		//skip logical elements to find the real parent
		while(parent!=null && isLogicalElement(parent)) {
			parent = parent.getParentNode();
		}
		if(parent==null || parent.getNodeType() != Node.ELEMENT_NODE) return false;

		CMElementDeclaration decl = getCMElementDeclaration(parent);
		// Without a grammar declaration containment is not restricted.
		if(decl == null) return true;

		if(!canContainByElementDeclaration(decl, child)) {
			return false;
		}

		//if parent has forbid to contain some conditional node, also return false
		for(Node node = parent;node!=null; node = node.getParentNode()) {
			isIncluded(node, child);
			if(isExcluded(node, child)) {
				return false;
			}
		}
		return true;
	}

	public Element getBodyElement(Document doc,boolean create) {
		if(doc==null) return null;	
		try {
			DocumentTraversal trav = (DocumentTraversal)doc;
			// Walks all elements in document order and returns the first one isBodyElement
			// accepts, typically the first card.
			NodeIterator iter = trav.createNodeIterator(doc,NodeFilter.SHOW_ELEMENT,null,false);
			if(iter==null) return null;
			Node node = null;

			while((node=iter.nextNode())!=null) {
				if(isBodyElement(node)) return (Element)node;
			}
		} catch (ClassCastException e) {
			Logger.log(e);
			NodeList c = doc.getElementsByTagName(getBodyElementName(doc));
			if(c!=null && c.getLength()>0) return (Element)c.item(0);
		}

		if(create) {
			//create new body element
			Element html = getHtmlElement(doc,true); 
			if(html == null) return null;
			Element head = getHeadElement(doc,false);
			Element body = doc.createElement(getBodyElementName(doc));
			if(head==null) {
				html.appendChild(body);
			} else {
				// Places the new body right after the head; when the head is the last child,
				// insertBefore with a null reference appends.
				head.getParentNode().insertBefore(body,head.getNextSibling());
			}
			return body;
		}
		return null;
	}

	protected String getDefaultRootElementName() {
		return "wml";
	}

	public Element getAccessElement(Node head,boolean create) {
		if(head==null) return null;

		NodeList nl = null;
		// Searches all descendants, not just direct children, of either a document or an element.
		if(head.getNodeType() == Node.DOCUMENT_NODE) {
			nl = ((Document)head).getElementsByTagName("access");
		} else if(head.getNodeType() == Node.ELEMENT_NODE) {
			nl = ((Element)head).getElementsByTagName("access");
		}
		
		if(nl == null || nl.getLength()==0) {
			Element access = null;
			if(create) {
				Document doc = getSafeDocument(head);	
				if(doc==null) return null;
				access = doc.createElement("access");
				// A created access element is appended to the node passed in.
				head.appendChild(access);
			}
			return access;
		}
		return (Element)nl.item(0);
	}

	/**
	 * コンテナノードの子がtemplateの場合、子が複数あってもルートノードを選ぶ
	 */
	public Element getTemplateElement(Document doc, boolean create) {
		if(doc == null) return null;
		
		// using getElementsByTagName requires unique
		NodeList c = doc.getElementsByTagName("template");
		if(c != null) {
			// Scans from the last template backwards; the first non-null entry is widened to its
			// outermost enclosing template. For example, a template nested inside another template
			// yields the outer one.
			for(int i = c.getLength()-1; i >= 0; i--) {
				Element element = (Element)c.item(i);
				if(element != null) {
					for(Node n=element; n!=null; n=n.getParentNode()) {
						if(n.getNodeType()==Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase("template")) {
							element = (Element)n;
						}
					}
					return element;
				}
			}		
		}
		
		if(create) {
			Element wml = getHtmlElement(doc,true);
			if(wml == null) return null;
			
			// create new template element
			Element card = getBodyElement(doc,false);
			Element head = getHeadElement(doc,false);
			Element template = doc.createElement("template");
			// Placement order: before the first card if one exists; otherwise first child of wml
			// when there is no head, else appended at the end of wml.
			if(card == null) {
				if(head == null) {
					wml.insertBefore(template, wml.getFirstChild());
				} else {
					wml.appendChild(template);
				}
			} else {
				wml.insertBefore(template, card);
			}
			return template;
		}
		return null;
	}

	protected String getDefaultRenderElementName() {
		return "card";
	}

	public boolean isValidChild(CMElementDeclaration parent, CMElementDeclaration child) {

		// Any missing declaration, as in a document without grammar, counts as not valid.
		if(parent==null || child==null) //case of no grammar
			return false;

		CMContent content = parent.getContent();
		if(content==null) return false;
		return isChild(content,child);
	}

	private boolean isSameDeclaration(CMElementDeclaration aDec, CMElementDeclaration otherDec) {
		// Names are compared with ==, that is by reference identity rather than equals.
		return aDec.getElementName() == otherDec.getElementName();
	}

	/*
	 * 指定したCMContentの子のうちtargetに一致するものがあれば、trueを返す。
	 * （指定したCMContentが"ELEMEMENT_DECLARATION"タイプの場合は、自分自身が一致するか判定。）
	 */
	private boolean isChild(CMContent content,CMElementDeclaration target) {
		CMNode child = null;
		switch (content.getNodeType()) {
			// A bare element declaration matches only itself, while a group is searched member by
			// member.
			case CMNode.ELEMENT_DECLARATION :
				if (isSameDeclaration((CMElementDeclaration) content, target)) return true;
				break;
			case CMNode.GROUP :
				CMNodeList children = ((CMGroup) content).getChildNodes();
				for (int i = 0; i < children.getLength(); i++) {
					child = children.item(i);
					switch (child.getNodeType()) {
						case CMNode.ELEMENT_DECLARATION :
							if (isSameDeclaration((CMElementDeclaration) child, target)) return true;
							break;
						case CMNode.GROUP :
							// Nested groups are searched recursively, so a target anywhere inside
							// the content model is found.
							if (isChild((CMContent) child, target)) return true;
						default :
							break;
					}
				}
			default :
				break;
		}
		return false;
	}	
		
	public boolean canContain(Document document, String parentElement, String childElement) {
		// Both names are resolved against the document's grammar; an unknown name yields a null
		// declaration and so false.
		CMElementDeclaration pDecl = getElementDeclaration(parentElement, document);
		CMElementDeclaration cDecl = getElementDeclaration(childElement, document);
		if (isValidChild(pDecl, cDecl)) {
			return true;
		} else {
			return false;
		}
		
	}
	
	public boolean isBlockElement(Node node) {
		// Body elements such as card count as block elements even though the HTML rules would not
		// classify them.
		if(isBodyElement(node)) return true;
		return super.isBlockElement(node);
	}

	public boolean existsAsEntity(String name) {
		// Only these seven entity names are recognised; any other name, including null, returns
		// false.
		if("quot".equals(name) || "amp".equals(name) || "apos".equals(name) || "lt".equals(name) ||
		   "gt".equals(name) || "nbsp".equals(name) || "shy".equals(name)) {
			return true;
		}

		return false;
	}
	
}
