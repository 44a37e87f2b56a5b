/*
 * Works out which task element, go, prev or refresh, belongs to the selected WML anchor and shows
 * it as the chosen item. update takes the first node from an AttributeValue built with the page's
 * picker. A node that is not an anchor supplies its own name as the value, while an anchor is
 * scanned for its first child whose name matches an available item. The public existTask flag
 * reports whether a task was set.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeItem;
import com.ibm.etools.webedit.common.attrview.NodeNameItem;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.data.SelectData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WMLタグ「anchor」タグ「go」タグ「prev」タグ「refresh」属性「type」のデータクラス
 */
public class WMLAnchorTypeData extends SelectData {

	/**
	 * Set by update; it is cleared at the start of each update that receives a NodeSelection and
	 * turns true only when a value is set.
	 */
	public boolean existTask;

	public WMLAnchorTypeData(AVPage page, String[] targetTagNames, String attrName) {
		super(page, targetTagNames, attrName, null);
		setItems(getInitItems());
	}

	/**
	 * Returns true when an available item matches the name. A null items array or no match returns
	 * false.
	 */
	private boolean existNode(String value) {
		AVValueItem[] items = getItems();
		if (items != null) {
			for (int i = 0; i < items.length; i++) {
				if (items[i].isAvailable() && items[i].matches(value)) {
					return true;
				}
			}
			return false;
		}
		return false;
	}

	protected AVValueItem[] getInitItems() {
		// Three choices, each a ResourceHandler label paired with its element name; existNode
		// tests child names against these.
		return new NodeNameItem[] { new NodeItem(ResourceHandler._UI_ATD_0, "go"), new NodeItem(ResourceHandler._UI_ATD_1, "prev"), new NodeItem(ResourceHandler._UI_ATD_2, "refresh"),};
	}

	/***************************************************************************
	 * AttributeDataの実装
	 **************************************************************************/

	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			// Reset before the page check, so a non-HTML page leaves existTask false and changes
			// nothing else.
			existTask = false;
			if (page != null && page instanceof HTMLPage) {
				final NodeSelection sel2 = (NodeSelection) selection;
				AttributeValue value = new AttributeValue(sel2, getAttributeName(), ((HTMLPage) page).getNodeListPicker(this), new AVValueTester() {
					public boolean test(String source, String target) {
						return compareValue(source, target);
					}
				});
				NodeList list = value.getTargetNodeList();
				setTargetNodeList(list);
				Node node = ((list == null || list.getLength() <= 0) ? null : list.item(0));
				String str = (node != null ? node.getNodeName() : null);
				// Any node that is not an anchor, including no node, is treated as the task
				// itself. Its name, or null, becomes the value, marked specified and unique, and
				// existTask turns true even when the name is null.
				if (str == null || !(str.equals("anchor"))) {
					setValue(str);
					setValueSpecified(true);
					setValueUnique(true);
					existTask = true;
				} else if (node.hasChildNodes()) {
					NodeList list1 = node.getChildNodes();
					for (int iCount = 0; iCount < list1.getLength(); ++iCount) {
						Node childNode = list1.item(iCount);
						// A child whose name is null or matches no available item falls back to
						// the AttributeValue's flags, and the scan continues.
						if (childNode == null || (str = childNode.getNodeName()) == null || !existNode(str)) {
							setValueSpecified(value.isSpecified());
							setValueUnique(value.isUnique());
							continue;
						}
						setValue(str);
						setValueSpecified(true);
						setValueUnique(true);
						existTask = true;
						// The first matching child decides the value, and return skips the rest,
						// so an anchor holding two tasks shows the first one.
						return;
					}
				}
			}
		}
	}
}
