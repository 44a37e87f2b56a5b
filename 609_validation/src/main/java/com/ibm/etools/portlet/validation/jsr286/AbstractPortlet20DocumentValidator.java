/*
 * Base class for validators that check one part of a portlet 2.0 deployment. init stores the
 * reporting validator, the portlet application model and the web app; it must run before validate
 * or any add method, since those methods forward to the stored validator. Subclasses implement
 * validate and use the static DOM helpers to read named child elements and their text.
 */
package com.ibm.etools.portlet.validation.jsr286;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portlet.validation.PortletApplicationValidator;

import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class AbstractPortlet20DocumentValidator {

	private PortletApplicationValidator _validator;
	private PortletAppModel _portletApp;
	private WebApp _wepApp;

	public abstract void validate();

	public void init(PortletApplicationValidator validator, PortletAppModel portletApp, WebApp webApp) {
		_validator = validator;
		_portletApp = portletApp;
		_wepApp = webApp;
	}

	protected WebApp getWebApp() {
		return _wepApp;
	}
	
	protected PortletAppModel getPortletApp() {
		return _portletApp;
	}

	protected void addError(String msg, Object target) {
		_validator.addError(msg, target);
	}

	protected void addInfo(String msg, Object target) {
		_validator.addInfo(msg, target);
	}

	protected void addWarning(String msg, Object target) {
		_validator.addWarning(msg, target);
	}

	/**
	 * Returns a node only when the first child of the matched element is a text node; for example,
	 * <name><!--c-->x</name> yields null because its first child is a comment.
	 */
	protected static Node getChildNode(Node parentNode, String nodeName) {
		Element node = getElement(parentNode, nodeName);
		if (node != null)
		{
			Node valueNode = node.getFirstChild();
			if (valueNode != null && valueNode.getNodeType() == Node.TEXT_NODE) {
				return valueNode;
			}
		}
		return null;
	}

	protected static String getChildText(Node parentNode, String nodeName) {
		Node valueNode = getChildNode(parentNode, nodeName);
		return valueNode != null ? valueNode.getNodeValue() : null;
	}

	/**
	 * Scans only direct children, not deeper descendants, and compares getNodeName exactly, so a
	 * prefixed element such as "p:name" does not match "name"; returns the first match or null.
	 */
	protected static Element getElement(Node parentNode, String nodeName) {
		NodeList nl = parentNode.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(nodeName)) {
				return (Element) n;
			}
		}
		return null;
	}

}
