package com.ibm.etools.webtools.ajaxproxy.internal.editor;

import com.ibm.xwt.dde.customization.ICustomCreationObject;

import org.eclipse.ui.IEditorPart;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Creates a new policy element together with its default child elements.
 */
public class PolicyCreationClass implements ICustomCreationObject 
{
	/**
	 * The new policy is appended to the given element and returned; children are added in a fixed
	 * order: actions (holding one GET method), headers, mime-types, cookies, users.
	 */
	public Element create(Element element, IEditorPart part) {
			Element policyElement = appendElement(element, "policy"); //$NON-NLS-1$
			policyElement.setAttribute("url", "http://tempuri.org"); //$NON-NLS-1$ //$NON-NLS-2$
			policyElement.setAttribute("acf", "none"); //$NON-NLS-1$ //$NON-NLS-2$
			Element actionsElement = appendElement(policyElement, "actions"); //$NON-NLS-1$
			appendElement(actionsElement, "method", "GET"); //$NON-NLS-1$ //$NON-NLS-2$
			appendElement(policyElement, "headers"); //$NON-NLS-1$
			appendElement(policyElement, "mime-types"); //$NON-NLS-1$
			appendElement(policyElement, "cookies"); //$NON-NLS-1$
			appendElement(policyElement, "users"); //$NON-NLS-1$

			return policyElement;
	}
	/**
	 * Children take the parent's prefix, so a child of "ns:policy" becomes "ns:actions". The
	 * namespace URI always comes from the document root, not from the parent.
	 */
	private Element appendElement(Element parent, String child, String textNodeValue) {
		String childElement = child;
		//add namespace prefix to local element names when prefix is set
		if(parent.getPrefix() != null && !parent.getPrefix().equals("")) //$NON-NLS-1$
			childElement = parent.getPrefix() + ":" + childElement; //$NON-NLS-1$

		//Now take care of DOM manipulation
		Document ownerdoc = parent.getOwnerDocument();

		//use the namespace of the owner document's root element
		String namespace = parent.getOwnerDocument().getDocumentElement().getNamespaceURI();
		Element created = ownerdoc.createElementNS(namespace, childElement);
		parent.appendChild(created);
		// A null value leaves the element empty; an empty string still appends a text node.
		if (textNodeValue != null) {
			Document doc = created.getOwnerDocument();
			Node text = doc.createTextNode(textNodeValue);
			created.appendChild(text);

		}
		return created;
	}

	/**
	 * Shorthand for an element with no text content.
	 */
	private Element appendElement(Element parent, String child) {
		return appendElement(parent, child, null);
	}
}
