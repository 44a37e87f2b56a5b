/*
 * Collects the CSS style items that apply to a DOM node by walking from it up through every
 * ancestor. For each node, the content provider's elements are turned into style items by
 * StyleItemUtil. addStyleItemList skips any item whose CSS declaration item is already in the
 * target list. getStyleItems accepts a single node or a NodeList and shares one visited-node list
 * across a NodeList's nodes, so common ancestors contribute once; any other object gives null.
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

	private IStructuredContentProvider contentProvider;
	private HTMLEditDomain domain;
	
	public NodeStyleItemProvider(IStructuredContentProvider contentProvider, HTMLEditDomain domain) {
		this.contentProvider = contentProvider;
		this.domain = domain;
	}
	
	public static boolean addStyleItemList(List to, List from) {
		if(from == null) return false;
		return addStyleItems(to, from.toArray());
	}
	
	/**
	 * Returns true only if something was added. Items in from are checked against what was in to
	 * before the call, so duplicates within from itself are all added.
	 */
	public static boolean addStyleItems(List to, Object[] from) {
		if(to == null || from == null) return false;
		int todCount = to.size();
		List declList = new ArrayList();
		for (int i = 0; i < todCount; i ++) {
			Object object = to.get(i);
			if(!(object instanceof StyleItemBase)) continue;
			StyleItemBase styleItem = (StyleItemBase) object;
			declList.add(styleItem.getCssDeclItem());
		}
		int froCount = from.length;
		for (int i = 0; i < froCount; i ++) {
			Object object = from[i];
			if(!(object instanceof StyleItemBase)) continue;
			StyleItemBase styleItemBase = (StyleItemBase) object;
			ICSSStyleDeclItem tmpDecl = styleItemBase.getCssDeclItem();
			if(declList.contains(tmpDecl)) continue;
			to.add(styleItemBase);
		}
		return todCount < to.size();
	}
	
	protected List getNodeStyle(Node element) {
		return getNodeStyle(element, null);
	}
	
	/**
	 * Nodes already in list are skipped, but their ancestors are still visited. Provider elements
	 * are read last to first and the whole result is reversed at the end, so the outermost
	 * ancestor's items come first and each node's elements keep provider order.
	 */
	protected List getNodeStyle(Node element, List list) {
		List result = new ArrayList();
		while(element != null) {
			if(list == null || !list.contains(element)) {
				Object[] styleItemObjects = contentProvider.getElements(element);
				if(styleItemObjects != null) {
					List cssItems = new ArrayList();
					for (int j = styleItemObjects.length - 1; 0 <= j; j --) {
						List styleItems = StyleItemUtil.getStyleItemList(styleItemObjects[j], element, domain);			
						if(styleItems == null) continue;
						cssItems.addAll(styleItems);
					}
					addStyleItemList(result, cssItems);
				}
				if(list != null) {
					list.add(element);
				}
			}
			element = element.getParentNode();
		}
		Collections.reverse(result);
		return result;
	}

	public Object[] getStyleItems(Object object) {
		List list = null;
		if(object instanceof Node) {
			list = getNodeStyle((Node) object);
		} else if(object instanceof NodeList) {
			list = new ArrayList();
			List coolList = new ArrayList();
			NodeList nodeList = (NodeList) object;
			for (int i = 0, length = nodeList.getLength(); i < length; i ++) {
				Node node = nodeList.item(i);
				List listt = getNodeStyle(node, coolList);
				addStyleItemList(list, listt);
				// on page type 1 only the first node contributes
				if(domain.getActivePageType() == 1) {
					break;
				}
			}
		}
		return list != null ? list.toArray() : null;
	}
}
