package com.ibm.etools.jsf.attrview.data;

import org.w3c.dom.Node;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

/**
 * Rows of the parameter table: one per param child tag, with its name and value attributes.
 */
public class ParameterData extends JsfTableData {
	public ParameterData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
	}

	protected Object[] getItems(Node node) {
		String name = getAttributeValue(node, "name"); //$NON-NLS-1$
		String value = getAttributeValue(node, "value"); //$NON-NLS-1$
		AVValueItem[] row = { new TableNodeItem(name, name, node), new TableNodeItem(value, value, node) };
		return new Object[] { row };
	}
}
