/*
 * Reads the "value" attribute of a WML timer element, whether the selection lands on the timer
 * itself or on its enclosing card. update builds an AttributeValue from the selection and the
 * page's node list picker, then stores its node list. It inspects the first node: a timer gives
 * its own value, a card is scanned for its first timer child, and any other node falls back to the
 * AttributeValue's specified and unique flags.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVStringComponent;
import com.ibm.etools.attrview.sdk.AVValueTester;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.data.AttributeValue;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * WMLタグ「Card」タグ「timer」属性「value」のデータクラス
 */
public class WMLTimeoutData extends AttributeData implements AVStringComponent {

	public WMLTimeoutData(AVPage page, String[] targetTagNames, String attrName) {
		// The trailing false is passed straight to the AttributeData constructor.
		super(page, targetTagNames, attrName, false);
	}

	/***************************************************************************
	 * AttributeDataの実装
	 **************************************************************************/

	protected void update(AVSelection selection) {
		if (selection != null && selection instanceof NodeSelection) {
			if (page != null && page instanceof HTMLPage) {
				final NodeSelection sel2 = (NodeSelection) selection;
				// The tester routes comparisons through compareValue, so AttributeValue matches
				// values by this class's own rule.
				AttributeValue value = new AttributeValue(sel2, getAttributeName(), ((HTMLPage) page).getNodeListPicker(this), new AVValueTester() {
					public boolean test(String source, String target) {
						return compareValue(source, target);
					}
				});
				NodeList list = value.getTargetNodeList();
				setTargetNodeList(list);
				// Only the first target node is considered; a null or empty list gives no node.
				Node node = ((list == null || list.getLength() <= 0) ? null : list.item(0));
				String str = (node != null ? node.getNodeName() : null);
				// This branch covers every case that is not a card, including no node at all.
				if (str == null || !(str.equals("card"))) {
					// A selected timer has its "value" shown directly and marked specified and
					// unique.
					if (str != null && str.equals("timer")) {
						setValue(AttributeDataUtil.getAttributeValue(node, "value"));
						setValueSpecified(true);
						setValueUnique(true);
					} else {
						// For other nodes, or no node, only the flags are updated; the value is
						// not set.
						setValueSpecified(value.isSpecified());
						setValueUnique(value.isUnique());
					}
				} else if (node.hasChildNodes()) {
					NodeList list1 = node.getChildNodes();
					for (int iCount = 0; iCount < list1.getLength(); ++iCount) {
						Node childNode = list1.item(iCount);
						// A child that is not a timer, such as a text node, resets the flags from
						// the AttributeValue and the scan goes on. For children [text, timer], the
						// text pass sets the fallback flags and then the timer overrides them.
						if (childNode == null || (str = childNode.getNodeName()) == null || !str.equals("timer")) {
							setValueSpecified(value.isSpecified());
							setValueUnique(value.isUnique());
							continue;
						}
						setValue(AttributeDataUtil.getAttributeValue(childNode, "value"));
						setValueSpecified(true);
						setValueUnique(true);
						// Stops at the first timer, so later timers in the same card are ignored.
						return;
					}
				}
			}
		}
	}
}
