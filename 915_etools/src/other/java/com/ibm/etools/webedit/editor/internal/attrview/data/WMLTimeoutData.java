/*
 * Shows the value attribute of a WML timer for the selected node as a string. update takes the
 * first node from the page's picker. For a card it reads the first timer child, and for a timer it
 * reads that element directly. For anything else it copies only the specified and unique flags
 * from the attribute lookup.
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

public class WMLTimeoutData extends AttributeData implements AVStringComponent {

	public WMLTimeoutData(AVPage page, String[] tagNames, String attributeName) {
		super(page, tagNames, attributeName, false);
	}

	protected void update(AVSelection selection) {
		// All preconditions are checked at once; failing any of them leaves the previous value and
		// flags as they were.
		if (selection == null || !(selection instanceof NodeSelection) || page == null || !(page instanceof HTMLPage)) {
			return;
		}
		// Equality of attribute values is delegated to compareValue.
		AttributeValue sav = new AttributeValue((NodeSelection) selection, getAttributeName(), ((HTMLPage) page).getNodeListPicker(this), new AVValueTester() {
			public boolean test(String value, String value2) {
				return compareValue(value, value2);
			}
		});
		/* cardから複数timerがとれ得るが、最初のみを使う */
		NodeList nodeList = sav.getTargetNodeList();
		setTargetNodeList(nodeList);
		Node node;
		if (nodeList == null || nodeList.getLength(	) <= 0) {
			node = null;
		} else {
			node = nodeList.item(0);
		}
		String value = (node == null) ? null : node.getNodeName();
		// A card may contain several timers, and only the first one found is used.
		if (value != null && value.equals("card")) {	//$NON-NLS-1$
			/* card下にtimerがあれば、timerを選択 */
			if (node.hasChildNodes()) {
				NodeList nodes = node.getChildNodes();
				for (int iCount = 0; iCount < nodes.getLength(); iCount++) {
					Node nd = nodes.item(iCount);
					value = (nd == null) ? null : nd.getNodeName();
					if (value != null && value.equals("timer")) {	//$NON-NLS-1$
						setValue(AttributeDataUtil.getAttributeValue(nd, "value")); //$NON-NLS-1$
						setValueSpecified(true);
						setValueUnique(true);
						break;
					}
					// Children before the first timer copy sav's flags. The timer then sets its
					// value and both flags to true and stops the scan. A card without a timer ends
					// with sav's flags and an unchanged value.
					setValueSpecified(sav.isSpecified());
					setValueUnique(sav.isUnique());
				}
			}
		} else if (value != null && value.equals("timer")) {	//$NON-NLS-1$
			// A directly selected timer supplies its own value attribute.
			setValue(AttributeDataUtil.getAttributeValue(node, "value")); //$NON-NLS-1$
			setValueSpecified(true);
			setValueUnique(true);
		} else {
			// For any other node, the value shown is not changed here; only the specified and
			// unique flags are updated.
			setValueSpecified(sav.isSpecified());
			setValueUnique(sav.isUnique());
		}
	}

}
