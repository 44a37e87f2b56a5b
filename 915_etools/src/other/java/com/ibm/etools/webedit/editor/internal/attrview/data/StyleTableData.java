/*
 * Builds the rows of the style table for the selected nodes. getItems(NodeList) asks the
 * StyleItemProvider for style items, and getCSSItems turns each item the folder's StyleSelector
 * accepts into a row of five cells. The while pass also gathers every property name and tag name,
 * whether selected or not. When the selector is a StyleTableSelector, those names are handed back
 * to it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.data.TableNodeListData;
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

public class StyleTableData extends TableNodeListData {
	
	private StyleItemProvider styleItemProvider;

	public StyleTableData(AVPage page, StyleItemProvider styleItemProvider) {
		super(page, null, null);
		this.styleItemProvider = styleItemProvider;
	}
	
	/**
	 * Returns null for a null list or when the folder has no style selector; in that case no names
	 * are passed to the selector either.
	 */
	private Object[] getCSSItems(List styleList){
		if(styleList == null)
			return null;
		List list = new ArrayList();
		int styleSize = styleList.size();
		StyleSelector selector = getStyleSelector();
		if(selector == null)
			return null;
		
		// The set drops duplicate property names. The tag list keeps first-seen order without
		// repeats because of the contains check.
		Set propertyNameSet = new HashSet();
		List tagNameList = new ArrayList();

		for (int styleIndex = 0; styleIndex < styleSize; styleIndex++) {
			Object obj = styleList.get(styleIndex);
			if (obj instanceof StyleItem) {
				StyleItem item = (StyleItem) obj;
				String nodeName = item.getNodeName();
				String [] propNames = item.getPropertyNames();
				// Names are gathered before the selection test, so filtered-out items still appear
				// in the selector's choices.
				propertyNameSet.addAll(Arrays.asList(propNames));

				if (!tagNameList.contains(nodeName)) {
					tagNameList.add(nodeName);
				}
				
				if(selector.isSelected(item)){
					// The five cells, in order, are node name, source, property name, property
					// value and file name, and each one carries the item's node and CSS
					// declaration.
					AVValueItem[] items = new AVValueItem[5];
					Node node = item.getNode();
					String propName = item.getPropertyName();
					String propValue = item.getPropertyValue();
					String [] propValues = item.getPropertyValues();
					String source = item.getSource();
					String fileName = item.getFileName();
					ICSSStyleDeclItem decl = item.getCssDeclItem();
					int itemIndex = 0;
					
					items[itemIndex++] = new StyleTableItem(nodeName, nodeName, node, decl);
					items[itemIndex++] = new StyleTableItem(source, source, node, decl);
					StyleTableItem styleTableItem = new StyleTableItem(propName, propName, node, decl);
					// The property-name cell carries all the item's property names as data, and
					// the value cell below carries all its values.
					styleTableItem.setData(propNames);
					items[itemIndex++] = styleTableItem;
					StyleTableItem styleTableItem2 = new StyleTableItem(propValue, propValue, node, decl);
					styleTableItem2.setData(propValues);
					items[itemIndex++] = styleTableItem2;
					items[itemIndex++] = new StyleTableItem(fileName, fileName, node, decl);
					list.add(items);
				}
			}
		}
		
		// Only a StyleTableSelector receives the gathered names; any other selector just filters.
		if(selector instanceof StyleTableSelector) {
			((StyleTableSelector) selector).setPropertyNameSet(propertyNameSet);
			((StyleTableSelector) selector).setTagNameList(tagNameList);
		}
		// An empty result is reported as null rather than as an empty array.
		return list.size() > 0 ? list.toArray() : null;
	}

	/**
	 * A single node yields no rows; only the node-list path produces table content.
	 */
	protected Object[] getItems(Node node) {
		return null;
	}

	protected Object[] getItems(NodeList nodeList) {
		if(nodeList == null)
			return null;
		List styleList = new ArrayList();

		// Provider items are copied into a list before filtering; null or empty results give no
		// rows.
		Object[] wItems = styleItemProvider.getStyleItems(nodeList);
		if(wItems != null && wItems.length > 0)
			styleList.addAll(Arrays.asList(wItems));
		return getCSSItems(styleList);
	}

	protected StyleSelector getStyleSelector() {
		// The page's folder must be an HTMLFolder, otherwise this cast throws ClassCastException.
		HTMLFolder folder = (HTMLFolder) page.getFolder();
		return folder.getStyleSelector();
	}
}
