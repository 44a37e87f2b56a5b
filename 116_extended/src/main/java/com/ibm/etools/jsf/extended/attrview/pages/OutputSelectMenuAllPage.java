/*
 * Builds the attribute table for an outputSelectmenu tag. Its for row is a drop-down of dataTable
 * component ids, which is refreshed on every update.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import com.ibm.etools.jsf.extended.attrview.framework.ExtendedAllPage;
import com.ibm.etools.jsf.support.FindNodeUtil;

import org.eclipse.swt.custom.TableTreeItem;
import org.w3c.dom.NodeList;

public class OutputSelectMenuAllPage extends ExtendedAllPage {

	/**
	 * Null until the first update. fillAttributeData hands it to the row as is.
	 */
	private String[] forList = null;

	public boolean fillAttributeData(TableTreeItem item, String itemText) {
		if (itemText.equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", forList);
			return true;
		} else {
			return super.fillAttributeData(item, itemText);
		}

	}

	/**
	 * Re-reads the id list after the parent update on every call, even when nodelist is null.
	 */
	public void update(NodeList nodelist) {
		super.update(nodelist);
		forList = FindNodeUtil.getIdsOfComponentsOfType("dataTable");
	}

	/**
	 * Refreshes the choices of an existing for row with the latest list. Other rows are ignored.
	 */
	protected void updateComboList(TableTreeItem item) {
		String itemText = item.getText();
		if (itemText.equals("for")) {
			item.setData("Type", "ENUM");
			item.setData("AttrValues", forList);
			return;
		}

	}

}
