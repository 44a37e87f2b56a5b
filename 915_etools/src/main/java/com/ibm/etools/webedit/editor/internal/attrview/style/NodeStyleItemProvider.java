/*
 * Collects the CSS style items that apply to a selected DOM node or list of nodes. getStyleItems
 * dispatches on the selection type, and getNodeStyle walks from a node up through its ancestors.
 * For each node it asks the content provider for the node's elements and turns them into style
 * items through StyleItemUtil. addStyleItems merges the item lists and drops items whose CSS
 * declaration item is already present, so a declaration reached from several nodes appears once.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class NodeStyleItemProvider implements StyleItemProvider {
	private HTMLEditDomain domain;
	private IStructuredContentProvider contentProvider;

	public NodeStyleItemProvider(IStructuredContentProvider contentProvider, HTMLEditDomain domain) {
		super();

		this.contentProvider = contentProvider;
		this.domain = domain;
	}

	public static boolean addStyleItemList(List toList, List fromList) {
		if (fromList == null) {
			return false;
		}

		return addStyleItems(toList, fromList.toArray());
	}

	/**
	 * Returns true only when at least one item was appended, and only StyleItemBase entries take
	 * part. The known declarations are collected from toList before the loop, so two items sharing
	 * a declaration inside fromItems are both appended.
	 */
	public static boolean addStyleItems(List toList, Object[] fromItems) {
		if (toList == null) {
			return false;
		}

		if (fromItems != null) {
			int toSize = toList.size();

			List declList = new ArrayList();
			for (int toIndex = 0; toIndex < toSize; toIndex++) {
				Object obj = toList.get(toIndex);

				if (obj instanceof StyleItemBase) {
					StyleItemBase item = (StyleItemBase) obj;
					declList.add(item.getCssDeclItem());
				}
			}

			for (int fromIndex = 0; fromIndex < fromItems.length; fromIndex++) {
				Object obj = fromItems[fromIndex];

				if (obj instanceof StyleItemBase) {
					StyleItemBase item = (StyleItemBase) obj;

					ICSSStyleDeclItem declItem = item.getCssDeclItem();
					if (!declList.contains(declItem)) {
						toList.add(item);
					}
				}
			}

			if (toSize < toList.size()) {
				return true;
			}
		}

		return false;
	}

	protected List getNodeStyle(Node node) {
		return getNodeStyle(node, null);
	}

	/**
	 * When nodes is given, it acts as a visited set shared across calls. A node already in it adds
	 * no items, but its ancestors are still walked. The nearest node is read first, so a
	 * declaration it shares with an ancestor keeps the nearer node's item. The final reverse puts
	 * ancestor items first. For example, node N with parent P gives [N items, P items], which
	 * becomes [P items, N items], each back in provider order because they were read in reverse.
	 */
	protected List getNodeStyle(Node node, List nodes) {
		List list = new ArrayList();

		while (node != null) {
			if (nodes == null || !nodes.contains(node)) {
				Object[] items = contentProvider.getElements(node);
				if (items != null) {
					List childList = new ArrayList();
					for (int index = items.length - 1; index >= 0; index--) {
						List cssItemList = StyleItemUtil.getStyleItemList(items[index], node, domain);
						if (cssItemList != null) {
							childList.addAll(cssItemList);
						}
					}
					addStyleItemList(list, childList);
				}

				if (nodes != null) {
					nodes.add(node);
				}
			}

			node = node.getParentNode();
		}

		Collections.reverse(list);

		return list;
	}

	/**
	 * Returns null for anything that is neither a Node nor a NodeList.
	 */
	public Object[] getStyleItems(Object object) {
		List styleList = null;

		if (object instanceof Node) {
			styleList = getNodeStyle((Node) object);
		} else if (object instanceof NodeList) {
			styleList = new ArrayList();
			List nodes = new ArrayList();

			NodeList nodeList = (NodeList) object;
			int len = nodeList.getLength();
			for (int i = 0; i < len; i++) {
				Node node = nodeList.item(i);
				List items = getNodeStyle(node, nodes);
				addStyleItemList(styleList, items);

				// on page type 1 only the first node is taken
				if (domain.getActivePageType() == 1) {
					break;
				}
			}
		}

		return styleList != null ? styleList.toArray() : null;
	}
}
