package com.ibm.etools.portlet.portletappedit;

import com.ibm.etools.portlet.appedit.plugin.PortletApplicationPlugin;
import com.ibm.etools.portlet.cooperative.utils.C2AUtil;
import com.ibm.etools.portlet.cooperative.utils.C2adapterFactoryFactory;
import com.ibm.etools.portlet.portletappedit.nls.PortletAppEditUI;
import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

import java.util.ArrayList;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This is a simple content provider that will be used for the
 * Outline Page of the Portlet Application
 */
public class PortletTreeCotentProvider implements ITreeContentProvider, ILabelProvider, CommonPortletConstants, PortletItemStateChangeListener {
	private TreeViewer portletTreeViewer;

	/**
	 * This method returns an array of 'portletapp' and 'portlet' Nodes for the Outline Page
	 */
	public Object[] getChildren(Object element) {
		NodeList nodeList = ((Node) element).getChildNodes();
		int len = nodeList.getLength();
		// Children are filtered by checkNode, so only the four outline element kinds appear.
		ArrayList v = new ArrayList(len);
		for (int i = 0; i < len; i++) {
			Node n = nodeList.item(i);
			if (checkNode(n))
				v.add(n);
		}
		return v.toArray();
	}

	public Object getParent(Object element) {
		return (((Node) element).getParentNode());
	}

	public boolean hasChildren(Object element) {
		NodeList nodeList = ((Node) element).getChildNodes();
		int len = nodeList.getLength();
		for (int i = 0; i < len; i++) {
			Node n = nodeList.item(i);
			if (checkNode(n))
				return true;
		}
		return false;
	}

	/**
	 * Static function that finds out if we should display the specified node in the
	 * Outline window of the Portlet Application Editor
	 */
	public static boolean checkNode(Node node) {
		// Only element nodes named portlet-app, portlet, concrete-portlet-app or concrete-portlet
		// pass; text, comments and null are excluded.
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			String strNode = node.getNodeName();
			if (strNode.equals(PORTLET_APP) || strNode.equals(PORTLET) || strNode.equals(CONCRETE_PORTLET_APP) || strNode.equals(CONCRETE_PORTLET))
				return true;
		}
		return false;
	}

	/**
	 * This is a static method which returns the specified child node of a parent element
	 */
	public static Node findElement(Node parentNode, String nodeName) {
		// Returns the first direct child element with that name, or null; only element and
		// document nodes are searched.
		if (parentNode.getNodeType() == Node.ELEMENT_NODE || parentNode.getNodeType() == Node.DOCUMENT_NODE) {
			NodeList nodeList = parentNode.getChildNodes();
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node n = nodeList.item(i);
				if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equals(nodeName)) {
					return n;
				}
			}
		}
		return null;
	}

	/**
	 * Return the value of the specified Node
	 */
	public static String getNodeValue(Node node) {
		// Reads only the first child, trimmed; if it is not text, for example a comment, the
		// result is "".
		Node valueNode = node.getFirstChild();
		if (valueNode != null)
			if (valueNode.getNodeType() == Node.TEXT_NODE)
				return valueNode.getNodeValue().trim();
		return "";
	}

	/**
	 * Return the value of the specified child of the node
	 */
	public static String getNodeValue(Node parentNode, String nodeName) {
		Node node = findElement(parentNode, nodeName);
		if (node != null)
			return getNodeValue(node);
		else
			return "";
	}

	/**
	 * Return the value of the attribute of specified node
	 */
	public static String getAttrValue(Node node, String id) {
		// Assumes node is an Element; a missing attribute gives "", not null.
		if (!((Element) node).hasAttribute(id))
			return "";
		else
			return ((Element) node).getAttribute(id).trim();
	}

	/**
	 * The PortletID appears in the Outline Page of the Portlet Application Editor.
	 */
	public static String getPortletID(Node node) {
		// Example: href "#p1" gives "p1"; "p1" is returned as is.
		String strHref = getAttrValue(node, HREF);
		if (strHref.startsWith("#")) //$NON-NLS-1$
			strHref = strHref.substring(1);
		return strHref;
	}

	/**
	 * Returns the string for an element that will be listed in the Portlet Application Outline Page
	 */
	public static String getDisplayText(Node element) {
		if (element.getNodeType() == Node.ELEMENT_NODE) {
			String strNode = element.getNodeName();
			if (strNode.equals(PORTLET_APP)) {
				return PortletAppEditUI.PORTLET_APPLICATION_UI_;
			} else if (strNode.equals(CONCRETE_PORTLET_APP)) {
				return PortletAppEditUI.CONCRETE_PORTLET_APPLICATION_UI_;
			} else if (strNode.equals(PORTLET)) {
				return getAttrValue(element, ID);
			} else if (strNode.equals(CONCRETE_PORTLET)) {
				return getPortletID(element);
			}
		}
		return "";
	}

	/**
	 * Return the top-level portlet item node
	 */
	public static Node getPortletItem(Node element) {
		if (element != null) {
			String strNode = element.getNodeName();
			// Walks up parents until one of the four outline elements is found; returns null if
			// none is found above.
			if (!(strNode.equals(PORTLET_APP) || strNode.equals(PORTLET) || strNode.equals(CONCRETE_PORTLET_APP) || strNode.equals(CONCRETE_PORTLET)))
				element = getPortletItem(element.getParentNode());
		}
		return element;
	}

	/**
	 * Method to return the appropriate image for the element
	 */
	public Image getImage(Object element) {
		String strGIF = null;
		if (!(element instanceof Node))
			return null;
		Node node = (Node) element;
		// Falls through to default by design; only outline elements get an image name, which is
		// also their node name.
		switch (node.getNodeType()) {
			case Node.ELEMENT_NODE :
				if (checkNode(node)) {
					strGIF = node.getNodeName();
				}
			default :
				break;
		}
		if (strGIF != null) {
			if (CONCRETE_PORTLET.equals(node.getNodeName())) {
				// Concrete portlets register this provider as a listener so state changes refresh
				// their icons.
				C2adapterFactoryFactory.getInstance().addAdapter(C2AUtil.convertToEObject((Node) element), this);
				return C2AUtil.getImage((Node) element, strGIF);
			} else {
				return PortletApplicationPlugin.getPlugin().getImageFromRegistry(strGIF);
			}
		}
		return null;
	}

	/**
	 * Method to return the text for the specified element
	 */
	public String getText(Object element) {
		return getDisplayText((Node) element);
	}

	/**
	 * Return the child nodes of the top level node
	 */
	public Object[] getElements(Object element) {
		// Accepts a DOM model, whose portlet-app-def root is used, or a node directly; an empty
		// array is returned when no root is found.
		Object topNode = element;
		if (element instanceof IDOMModel) {
			topNode = ((IDOMModel) element).getDocument();
			if (topNode != null)
				topNode = findElement((Node) topNode, PORTLET_APP_DEF);
		}
		if (topNode == null)
			return new Object[0];
		return getChildren(topNode);
	}

	public void dispose() {
		portletTreeViewer = null;
	}

	/**
	 * Keep a reference of the Outline view. to be
	 * able to access this view at a later time.
	 */
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		if (viewer instanceof TreeViewer)
			portletTreeViewer = (TreeViewer) viewer;
	}

	public void addListener(ILabelProviderListener arg0) {
		// For future
	}

	public boolean isLabelProperty(Object arg0, String arg1) {
		// For future
		return false;
	}

	public void removeListener(ILabelProviderListener arg0) {
		// For future
	}

	/**
	 * Ignored once the tree control is disposed. The tree is always refreshed at the end.
	 */
	public void stateChanged(Object obj) {
		if (portletTreeViewer != null) {
			Control ctrl = portletTreeViewer.getControl();
			if (ctrl == null || ctrl.isDisposed())
				return;
			if (obj instanceof EObject) {
				Node target = getDOMNode((EObject) obj);
				if (target != null)
					portletTreeViewer.update(target, null);
				else
					portletTreeViewer.refresh();
			}
			portletTreeViewer.refresh();
		}
	}

	private Node getDOMNode(EObject obj) {
		// No lookup is done yet
		return null;
	}
}
