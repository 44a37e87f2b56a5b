/*
 * Extends horizontal alignment so that selecting a CENTER element shows the value center, set over
 * whatever the base update found.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.HorizontalAlignData;
import com.ibm.etools.webedit.editor.internal.attrview.validator.TableAttributeValidator;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DivAlignData	extends HorizontalAlignData {
	public DivAlignData(AVPage page, String[] targetNodeNames, String attrName) {
		super(page, targetNodeNames, attrName);

		addValidatorFirst(new TableAttributeValidator());
	}
	/**
	 * Scans the target nodes in order and answers for the first CENTER or DIV element it meets,
	 * ignoring case, so a DIV before a CENTER gives false. Elements of other names are passed
	 * over; no match or no list gives false.
	 */
	private boolean findCenter() {
		NodeList nodeList = getTargetNodeList();
		if (nodeList != null) {
			int length = nodeList.getLength();
			for (int i = 0; i < length; i++) {
				Node node = nodeList.item(i);
				if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
					if (node.getNodeName().equalsIgnoreCase("CENTER")) {
						return true;
					} else if (node.getNodeName().equalsIgnoreCase("DIV")) {
						return false;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}
	protected void update(AVSelection selection) {
		super.update(selection);
		
		if (findCenter()) {
			setValue("center");
			setValueSpecified(true);
			setValueUnique(true);
		}
	}
}
