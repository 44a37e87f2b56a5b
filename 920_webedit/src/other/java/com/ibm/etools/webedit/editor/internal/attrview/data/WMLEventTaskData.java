/*
 * Works out which task element, go, prev, refresh or noop, belongs to a selected WML onevent or do
 * element. update takes the first node from an AttributeValue built with the page's picker. Any
 * other node supplies its own name as the value, while an onevent or do is scanned for the first
 * child matching an available item. The public existTask flag records whether a task was set.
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
 * WMLタグ「onevent」「do」のタスクのデータクラス
 */
public class WMLEventTaskData extends SelectData {

	/**
	 * Set by update; it is cleared at the start of each update with a NodeSelection and becomes
	 * true only when a value is stored.
	 */
	public boolean existTask;

	public WMLEventTaskData(AVPage page, String[] targetTagNames, String attrName) {
		super(page, targetTagNames, attrName, null);
		setItems(getInitItems());
	}

	/**
	 * Returns true when an available item matches the name. Without items, or with no match, it
	 * returns false.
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
		// Four choices, each a ResourceHandler label paired with the element name that existNode
		// compares against child names.
		return new NodeNameItem[] { new NodeItem(ResourceHandler._UI_WMETD_0, "go"), new NodeItem(ResourceHandler._UI_WMETD_1, "prev"), new NodeItem(ResourceHandler._UI_WMETD_2, "refresh"), new NodeItem(ResourceHandler._UI_WMETD_3, "noop"),};
	}

	/***************************************************************************
	 * AttributeDataの実装
	 **************************************************************************/

	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			// Cleared before the page check, so on a page that is not an HTMLPage existTask stays
			// false and nothing else changes.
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
				// Both onevent and do are containers that get scanned. Any other node is taken as
				// the task itself.
				if (str == null || !(str.equals("onevent") || str.equals("do"))) {
					setValue(str);
					// Unlike the anchor variant, a missing node is reported as not specified;
					// existTask still turns true with a null value.
					setValueSpecified(str != null);
					setValueUnique(true);
					existTask = true;
				} else if (node.hasChildNodes()) {
					NodeList list1 = node.getChildNodes();
					for (int iCount = 0; iCount < list1.getLength(); ++iCount) {
						Node childNode = list1.item(iCount);
						// The child's name goes to existNode without its own null check. A child
						// that fails the match resets the flags from the AttributeValue, and the
						// loop moves on.
						if (childNode == null || !existNode(str = childNode.getNodeName())) {
							setValueSpecified(value.isSpecified());
							setValueUnique(value.isUnique());
							continue;
						}
						setValue(str);
						setValueSpecified(true);
						setValueUnique(true);
						existTask = true;
						// Returns at the first matching child, so for children [text, go, prev]
						// the value becomes "go" and prev is never examined.
						return;
					}
				}
			}
		}
	}
}
