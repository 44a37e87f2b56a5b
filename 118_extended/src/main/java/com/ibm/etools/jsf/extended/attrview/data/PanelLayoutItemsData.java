/*
 * Builds a two-cell row for each panel-layout child: its name attribute and its tag name as the
 * type.
 */
package com.ibm.etools.jsf.extended.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.w3c.dom.Node;

public class PanelLayoutItemsData extends JsfTableData {
	public PanelLayoutItemsData(AVPage page, String tagName[], String title) {
		super(page, tagName, title);
	}

	protected Object[] getItems(Node node) {
		AVValueItem[] array = new AVValueItem[2];
		//name
		String name = getAttributeValue(node, "name"); //$NON-NLS-1$
		array[0] = new TableNodeItem(name, name, node);
		//type
		String type = node.getNodeName();
		// The type is the qualified tag name, prefix included, not a localized label as in the
		// menu and action bar data.
		array[1] = new TableNodeItem(type, type, node);
		return new Object[]{array};
	}
}
