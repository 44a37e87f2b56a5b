/*
 * Builds table rows for a node, one row per attribute, with the attribute name in the first column
 * and its value in the second. Names come from getAttributesNode and null names are skipped. Each
 * cell item keeps the node it came from, and with no names the method returns null.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/***************************************************************************
 * Table のデータ
 **************************************************************************/
public class TableAllAttributesData extends TableNodeListData {


	public TableAllAttributesData( AVPage page, String [] tagNames) {
		super(page, tagNames, null);
	}
	
	protected Object [] getItems(Node node) {			
		
		String [] attrNames = getAttributesNode(node);
		if (attrNames != null && attrNames.length > 0) {
			List valItems = new Vector();
			for (int i = 0; i < attrNames.length; i++) {
				if (attrNames[i] == null) continue;
				String val = getAttributeValue(node, attrNames[i]);
				// Every row built here has exactly two cells.
				AVValueItem[] valItem = new AVValueItem[2];
				valItem[0] = new TableNodeItem(attrNames[i], attrNames[i], node);
				valItem[1] = new TableNodeItem(val, val, node);
				valItems.add(valItem);
			}
			// The list of rows goes to the inherited getItems(List), and its result is returned as
			// is.
			return getItems(valItems);
		}	
		return null;
	}
}
