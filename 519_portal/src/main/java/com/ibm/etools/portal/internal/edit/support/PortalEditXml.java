package com.ibm.etools.portal.internal.edit.support;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The portal edit file (PortalConfiguration/portal-edit.xml) of a portal project: it records the
 * server objects removed in the project as delete nodes (one element per object, named by the
 * object's tag, e.g. url-mapping or wire, carrying its objectid), so that deploy/export can delete
 * them on the server.
 */
public class PortalEditXml {
	static final String ROOT = "portal-edit"; //$NON-NLS-1$
	static final String DELETE = "delete"; //$NON-NLS-1$
	static final String OBJECTID = "objectid"; //$NON-NLS-1$
	static final String PARENT_OBJECTID = "parent-objectid"; //$NON-NLS-1$
	static final String CONTAINER_OBJECTID = "parent-container-objectid"; //$NON-NLS-1$
	static final String PARENT_UNIQUENAME = "parent-uniquename"; //$NON-NLS-1$

	private final Document document;

	PortalEditXml(Document document) {
		this.document = document;
		if (document.getDocumentElement() == null)
			document.appendChild(document.createElement(ROOT));
	}

	Document getDocument() {
		return document;
	}

	private Element getDeleteElement(boolean create) {
		Element root = document.getDocumentElement();
		NodeList list = root.getElementsByTagName(DELETE);
		if (list.getLength() > 0)
			return (Element) list.item(0);
		if (!create)
			return null;
		Element delete = document.createElement(DELETE);
		root.appendChild(delete);
		return delete;
	}

	/** records that the object of the given tag and object id is to be deleted */
	public void addDeleteNode(String tag, String oid) {
		addDeleteNode(tag, oid, null, null, null);
	}

	/** the same for an object addressed through its parent (a page or application element) */
	public void addDeleteNode(String tag, String oid, String pid, String parentUniqueName) {
		addDeleteNode(tag, oid, pid, null, parentUniqueName);
	}

	/**
	 * the same for an object in a container of its parent page; attributes whose value is null are
	 * left out
	 */
	public void addDeleteNode(String tag, String oid, String pid, String containerOid, String parentUniqueName) {
		Element node = document.createElement(tag);
		setAttribute(node, OBJECTID, oid);
		setAttribute(node, PARENT_OBJECTID, pid);
		setAttribute(node, CONTAINER_OBJECTID, containerOid);
		setAttribute(node, PARENT_UNIQUENAME, parentUniqueName);
		getDeleteElement(true).appendChild(node);
	}

	private static void setAttribute(Element node, String name, String value) {
		if (value != null)
			node.setAttribute(name, value);
	}

	/** takes back the delete node(s) of the given object id */
	public void removeDeleteNode(String oid) {
		Element delete = getDeleteElement(false);
		if (delete == null)
			return;
		NodeList nodes = getDeleteNodes();
		for (int i = nodes.getLength() - 1; i >= 0; i--) {
			Element node = (Element) nodes.item(i);
			if (oid.equals(node.getAttribute(OBJECTID)))
				delete.removeChild(node);
		}
	}

	/** the delete nodes (a live list), or null when there are none */
	public NodeList getDeleteNodes() {
		Element delete = getDeleteElement(false);
		return delete != null ? delete.getElementsByTagName("*") : null; //$NON-NLS-1$
	}
}
