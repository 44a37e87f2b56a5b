/*
 * Turns the style items that an injected StyleItemProvider reports for the selected nodes into
 * table rows, one for each item the page's style selector accepts. getItems(NodeList) collects the
 * provider's items and hands them to getCSSItems. getCSSItems builds a five-cell row for each
 * selected item and, while scanning every item, gathers the property names and tag names it sees.
 * It then feeds these back into a StyleTableSelector as filter choices. The single-node getItems
 * returns null, so rows come only through the node-list path.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.folders.HTMLFolder;
import com.ibm.etools.webedit.common.internal.attrview.StyleSelector;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItem;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleItemProvider;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableItem;
import com.ibm.etools.webedit.editor.internal.attrview.style.StyleTableSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleDeclItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class StyleTableData extends com.ibm.etools.webedit.common.attrview.data.TableNodeListData {

	/**
	 * Supplied at construction; getItems(NodeList) calls it on every lookup.
	 */
	private StyleItemProvider styleItemProvider;

	public StyleTableData(AVPage page, StyleItemProvider styleItemProvider) {
		super(page, null, null);
		this.styleItemProvider = styleItemProvider;
	}

	/**
	 * Returns null when the list is null, when no selector is available, or when no item is
	 * selected; entries that are not StyleItem are ignored.
	 */
	private Object[] getCSSItems(List styleList) {

		if (styleList == null)
			return null;

		List previewList = new ArrayList();
		int selCount = styleList.size(); 
		StyleSelector styleSelector = getStyleSelector();
		if (styleSelector == null)
			return null;

		// property names in filter
		Set propNameSet = new HashSet();
		List tagNameList = new ArrayList();

		for (int selIndex = 0; selIndex < selCount; selIndex++) {
			Object obj = styleList.get(selIndex);
			if (obj instanceof StyleItem) {
				StyleItem selectorItem = (StyleItem)obj;

				String tagName = selectorItem.getNodeName();

				String[] propNames = selectorItem.getPropertyNames();
				propNameSet.addAll(Arrays.asList(propNames));

				// tagNameList keeps first-seen order without duplicates.
				if (!tagNameList.contains(tagName))
					tagNameList.add(tagName);

				if (styleSelector.isSelected(selectorItem)) {
					// Cell order fixes the column order: tag, source, property name, property
					// value, file name.
					AVValueItem[] items = new AVValueItem[5];
					int idx = 0;

					Node node = selectorItem.getNode();
					String propName = selectorItem.getPropertyName();
					String propValue = selectorItem.getPropertyValue();
					String[] propValues = selectorItem.getPropertyValues();
					String source = selectorItem.getSource();
					String fileName = selectorItem.getFileName();
					ICSSStyleDeclItem cssPropItem = selectorItem.getCssDeclItem();

					items[idx ++] = new StyleTableItem(tagName, tagName, node, cssPropItem);
					items[idx ++] = new StyleTableItem(source, source, node, cssPropItem);
					StyleTableItem propNameItem = new StyleTableItem(propName, propName, node, cssPropItem);
					// The property-name cell carries all of the item's property names as attached
					// data, and the value cell below carries all of its values.
					propNameItem.setData(propNames);
					items[idx ++] = propNameItem;
					StyleTableItem propValueItem = new StyleTableItem(propValue, propValue, node, cssPropItem);
					propValueItem.setData(propValues);
					items[idx ++] = propValueItem;
					items[idx ++] = new StyleTableItem(fileName, fileName, node, cssPropItem);

					previewList.add(items);
				}
			}
		}

		// update filter
		if (styleSelector instanceof StyleTableSelector) {
			((StyleTableSelector)styleSelector).setPropertyNameSet(propNameSet);
			((StyleTableSelector)styleSelector).setTagNameList(tagNameList);
		}

		// An empty result is reported as null rather than an empty array.
		return (previewList.size() > 0) ? previewList.toArray() : null;
	}

	/**
	 * Returns the items by a node.
	 * @param targetNode
	 * @return
	 */
	protected Object[] getItems(Node targetNode) {
		return null;
	}

	/**
	 * Returns the items by a node list.
	 * @param targetNodes
	 * @return
	 */
	protected Object[] getItems(NodeList targetNodes) {

		if (targetNodes == null)
			return null;

		List allStyle = new ArrayList();

		// The provider is given the whole node list at once, and a null or empty answer leaves
		// allStyle empty, which getCSSItems turns into null.
		Object[] styleItems = styleItemProvider.getStyleItems(targetNodes);

		if ((styleItems != null) && (styleItems.length > 0)) {
			allStyle.addAll(Arrays.asList(styleItems));
		}

		// gather items
		return getCSSItems(allStyle);
	}

	/**
	 * Returns the style selector.
	 * @return
	 */
	protected StyleSelector getStyleSelector() {
		// The page's folder must be an HTMLFolder for this cast to succeed.
		HTMLFolder folder = (HTMLFolder)page.getFolder();
		StyleSelector selector = folder.getStyleSelector();
		return selector;
	}
}
