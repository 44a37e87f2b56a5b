/*
 * Builds a single table row for a node from the attribute names given at construction, one value
 * cell per name, skipping null names. Unlike the all-attributes variant, the result of
 * getItems(List) is wrapped in a one-element array.
 */
package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import java.util.List;
import java.util.Vector;

import org.w3c.dom.Node;

/***************************************************************************
 * Table のデータ
 **************************************************************************/
public class TableAttributesData extends TableNodeListData {


	private String [] attrNames;
	
	public TableAttributesData( AVPage page, String [] tagNames, String [] attrNames) {
		super(page, tagNames, null);
		this.attrNames = attrNames;
	}
	
	public String[] getAttributeNames() {
		return attrNames;
	}
	
	protected Object [] getItems(Node node) {			
		
		// Reads the names through getAttributeNames, so a subclass overriding it changes which
		// attributes are read.
		String [] attrNames = getAttributeNames();
		if (attrNames != null && attrNames.length > 0) {
			List valItems = new Vector();
			for (int i = 0; i < attrNames.length; i++) {
				if (attrNames[i] == null) continue;
				String val = getAttributeValue(node, attrNames[i]);
				valItems.add(new TableNodeItem(val, val, node));
			}
			// The single element becomes the table's only row.
			return new Object[]{ getItems(valItems)};
		}	
		return null;
	}
}
