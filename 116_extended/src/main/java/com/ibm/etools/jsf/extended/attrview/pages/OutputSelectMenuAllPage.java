/*
 * Makes the for attribute a choice among the ids that FindNodeUtil.getIdsOfComponentsOfType
 * returns for dataTable, refreshed on every update; fillAttributeDataMap and updateComboList both
 * hand out that list, which is null before the first update, and all other attributes go to the
 * parent page.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.w3c.dom.Node;
import org.eclipse.swt.widgets.TreeItem;
import org.w3c.dom.NodeList;

public class OutputSelectMenuAllPage extends ExtendedAllPage {

	private String[] forList = null;

	public void fillAttributeDataMap(Node node, String itemText) {
		if (itemText.equals("for")) {
			attrDataMap.put("Type", "ENUM");
			attrDataMap.put("AttrValues", forList);
			return;
		} else {
			super.fillAttributeDataMap(node, itemText);
		}

	}

	public void update(NodeList nodelist) {
		super.update(nodelist);
		forList = FindNodeUtil.getIdsOfComponentsOfType("dataTable");
	}

	public void updateComboList(TreeItem item) {
		String itemText = item.getText();
		if (itemText.equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", forList);
			return;
		}

	}

}
