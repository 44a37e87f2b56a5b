/*
 * Common base for JSP parameter tables: each parameter node becomes one row holding two attribute
 * values. Subclasses supply findNodeList and findParentNode.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.w3c.dom.Node;

public abstract class JSPParamData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {

	/**
	 * @param page
	 * @param tagname
	 * @param attrnames
	 */
	public JSPParamData(AVPage page, String[] tagname, String[] attrnames) {
		super(page, tagname, attrnames);
	}

	protected Object[] getItems(Node targetnode) {
		String[] attrnames = getAttributeNames();
		// Needs two attribute names; further names are ignored, and fewer give null.
		if (attrnames != null && 2 <= attrnames.length) {
			String c1 = getAttributeValue(targetnode, attrnames[0]);
			String c2 = getAttributeValue(targetnode, attrnames[1]);
			AVValueItem[] nodeitems = new AVValueItem[2];
			nodeitems[0] = new TableNodeItem(c1, c1, targetnode);
			nodeitems[1] = new TableNodeItem(c2, c2, targetnode);

			// Both cells point at the same node, with the attribute text as label and value.
			return new Object[] { nodeitems };
		}
		return null;
	}
}
