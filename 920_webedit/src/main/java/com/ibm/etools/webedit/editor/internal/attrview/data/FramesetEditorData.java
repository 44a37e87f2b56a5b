/*
 * Builds table rows for a frameset's column and row sizes, which the class comment calls a grid
 * contents editor. Each comma-separated entry of the first two named attributes becomes one row of
 * three cells: the attribute name minus its last character, the number, and the unit. Column
 * entries come first, then row entries. Units are recognized by a trailing "%" or "*"; anything
 * else counts as pixels.
 */
package com.ibm.etools.webedit.editor.internal.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;
import com.ibm.etools.webedit.editor.internal.attrview.picker.FramesetNodeListPicker;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * combo box to open the list of grid contents editor
 */
public class FramesetEditorData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {

	/**
	 * Built from the same tag names as the data, so findNodeList picks frameset nodes matching
	 * them.
	 */
	FramesetNodeListPicker framesetNodeListPicker = null;

	public FramesetEditorData(AVPage pg, String[] tagname, String[] attrnames) {
		super(pg, tagname, attrnames);
		framesetNodeListPicker = new FramesetNodeListPicker(tagname);
	}

	protected Object[] getItems(Node targetnode) {

		String[] attrnames = getAttributeNames();
		Object[] retitems = null;
		int nofitems = 0;
		// Fewer than two attribute names give null; extra names are ignored.
		if (attrnames != null && 2 <= attrnames.length) {
			List cols = getListValues(targetnode, attrnames[0]);
			List rows = getListValues(targetnode, attrnames[1]);
			if (cols != null)
				nofitems = cols.size();
			if (rows != null)
				nofitems += rows.size();
			// One slot per entry, columns followed by rows; an attribute that is absent
			// contributes none.
			retitems = new Object[nofitems];

			if (cols != null)
				for (int iCount = 0; iCount < cols.size(); iCount++)
					retitems[iCount] = cols.get(iCount);

			// Row entries start right after the last column entry, at index 0 when columns are
			// absent.
			int iCur = (cols != null) ? cols.size() : 0;
			if (rows != null) {
				for (int iCount = 0; iCount < rows.size(); iCount++)
					retitems[iCur + iCount] = rows.get(iCount);
			}

			return retitems;
		}

		return null;
	}

	protected List getListValues(Node targetnode, String AttrName) {

		String attrval = getAttributeValue(targetnode, AttrName);
		// A missing attribute yields null, not an empty list.
		if (attrval == null)
			return null;

		List attrNodes = new ArrayList();
		// Tokens are not trimmed, so "40, 10%" gives the value " 10".
		StringTokenizer colsTokenizer = new StringTokenizer(attrval, ","); //$NON-NLS-1$
		while (colsTokenizer.hasMoreTokens()) {
			String dataVal = colsTokenizer.nextToken();
			String dataUnit = getDataUnits(dataVal);
			dataVal = getDataValue(dataVal);

			AVValueItem[] nodeitems = new AVValueItem[3];
			// The label drops the name's last character ("cols" becomes "col"); an empty name
			// would make substring throw.
			nodeitems[0] = new TableNodeItem(AttrName.substring(0, AttrName.length() - 1), AttrName.substring(0, AttrName.length() - 1), targetnode);
			nodeitems[1] = new TableNodeItem(dataVal, dataVal, targetnode);
			nodeitems[2] = new TableNodeItem(dataUnit, dataUnit, targetnode);
			attrNodes.add(nodeitems);
		}
		return attrNodes;
	}

	protected String getDataUnits(String dataVal) {

		// A null entry is treated as pixels.
		if (dataVal == null)
			return "pixels"; //$NON-NLS-1$
		else {
			if (dataVal.endsWith("%")) //$NON-NLS-1$
				return "%"; //$NON-NLS-1$
			else if (dataVal.endsWith("*")) //$NON-NLS-1$
				return "*"; //$NON-NLS-1$
			else
				return "pixels"; //$NON-NLS-1$
		}
	}
	/*
	 * Returns the [0-9]+ in ([0-9]+[pixels]), strip other units from the value.
	 * Eg. 40pixels => 40, 10% => 10, 456* =>456
	 */
	protected String getDataValue(String dataVal) {
		if (dataVal == null)
			return null;
		String pixels = "pixels"; //$NON-NLS-1$
		if (dataVal.endsWith(pixels)) {
			return dataVal.substring(0, dataVal.length() - pixels.length());
		}
		else {
			// A bare "*" yields the empty string as its number.
			if (dataVal.endsWith("%") || dataVal.endsWith("*")) //$NON-NLS-1$ //$NON-NLS-2$
				return dataVal.substring(0, dataVal.length() - 1);
			else
				return dataVal;
		}
	}

	protected NodeList findNodeList(Node node) {
		return framesetNodeListPicker.pickup(node);
	}

	protected Node findParentNode(Node node) {
		// The node itself is the parent, so no ancestor search is made.
		return node;
	}

}
