package com.ibm.etools.rpe.jquery.internal.extension.actions;

import com.ibm.etools.rpe.jquery.RPEjQueryPlugin;
import com.ibm.etools.rpe.jquery.internal.nls.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Action that allows inserting content items that are part of Navigation
 * widgets, such as Lists, Navbars, Collapsibles. The node passed in is the
 * container widget, e.g. UL node or a right-click can be invoked on the content
 * of the widget. If it is on a list item, the new item is inserted after the
 * current item.
 */
public class InsertItemAction extends Action {
	public static enum ItemType {
		LINK, READ_ONLY, DIVIDER
	}

	private Node node;
	private ItemType type;

	public InsertItemAction(Node node, ItemType type) {
		this.node = node;
		this.type = type;
		String label = ""; //$NON-NLS-1$
		String id = null;
		switch (type) {
		case LINK:
			label = Messages.ACTION_INSERT_NAV_LINK;
			id = "insert_navigation_link"; //$NON-NLS-1$
			break;
		case DIVIDER:
			label = Messages.ACTION_INSERT_LIST_DIVIDER;
			id = "insert_divider"; //$NON-NLS-1$
			break;
		default:
			label = Messages.ACTION_INSERT_ITEM;
			id = "insert_item"; //$NON-NLS-1$
		}
		setText(label);
		setToolTipText(label);
		setId(id);
	}

	/**
	 * The list to use is chosen in this order: the list holding the enclosing LI, the node itself
	 * if it is UL or OL, or the node's first direct UL or OL child. If none is found, a new UL is
	 * created.
	 */
	@Override
	public void run() {
		Node selectedItem = findSelectedItem();
		Node list = null;
		if (selectedItem != null) {
			list = selectedItem.getParentNode();
		} else if (!isList(node)) {
			// search child elements for a list type
			NodeList childNodes = node.getChildNodes();
			int size = childNodes.getLength();
			for (int i = 0; i < size; i++) {
				Node n = childNodes.item(i);
				if (isList(n)) {
					list = n;
					break;
				}
			}
		} else {
			list = node;
		}
		Document doc = node.getOwnerDocument();
		if (list == null) {
			list = doc.createElement("UL"); //$NON-NLS-1$
		}
		// add a li element with different types of content inside
		Node item = createItem(doc);
		// The new item goes after the selected LI when there is one. Otherwise the null reference
		// appends it at the end of the list.
		list.insertBefore(item, (selectedItem != null) ? selectedItem
				.getNextSibling() : null);
		// If the list was newly created, append it to the node
		if (list.getParentNode() == null) {
			node.appendChild(list);
		}
	}

	@Override
	public ImageDescriptor getImageDescriptor() {
		String imgName = "icons/etool16/insert_list_item.gif"; //$NON-NLS-1$
		if (type == ItemType.LINK) {
			imgName = "icons/etool16/insert_link_item.gif"; //$NON-NLS-1$
		} else if (type == ItemType.DIVIDER) {
			imgName = "icons/etool16/insert_list_divider.gif"; //$NON-NLS-1$
		}
		return RPEjQueryPlugin.getImageDescriptor(imgName);
	}

	/**
	 * The text goes inside the anchor for LINK items and directly in the LI for the others.
	 * DIVIDER items are also marked with data-role="list-divider".
	 */
	private Node createItem(Document doc) {
		Element item = doc.createElement("LI"); //$NON-NLS-1$
		Node text = item;
		if (type == ItemType.LINK) {
			Element a = doc.createElement("A"); //$NON-NLS-1$
			a.setAttribute("href", "#"); //$NON-NLS-1$ //$NON-NLS-2$
			item.appendChild(a);
			text = a;
		} else if (type == ItemType.DIVIDER) {
			item.setAttribute("data-role", "list-divider"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		text.appendChild(doc.createTextNode(Messages.ITEM));
		return item;
	}

	private boolean isList(Node node) {
		String nodeName = node.getNodeName();
		if ("UL".equalsIgnoreCase(nodeName) || "OL".equalsIgnoreCase(nodeName)) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}

	/*
	 * Get selected li item from context
	 */
	private Node findSelectedItem() {
		Node n = node;
		while (n != null && !"LI".equalsIgnoreCase(n.getNodeName())) { //$NON-NLS-1$
			n = n.getParentNode();
		}
		return n;
	}

}
