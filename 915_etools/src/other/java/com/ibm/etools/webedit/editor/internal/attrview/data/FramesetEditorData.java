/*
 * Breaks frameset size attributes into editable rows of name, value and unit. For a node, the
 * first two attribute names are each read and split at commas, and every entry becomes a
 * three-item row. The rows of the first attribute come before those of the second. Node lookup
 * goes through a frameset picker built from the tag names.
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

public class FramesetEditorData extends com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData {
	FramesetNodeListPicker framesetNodeListPicker;
	
	public FramesetEditorData(AVPage page, String[] tagNames, String[] attrNames) {
		super(page, tagNames, attrNames);
		framesetNodeListPicker = new FramesetNodeListPicker(tagNames);		
	}
	/*
	 * Joins the items of the first two attributes, in that order
	 */
	protected Object[] getItems(Node node) {
		String[] attrNames = getAttributeNames();
		Object[] object = null;
		int size = 0;
		List list0, list1;
		
		// Fewer than two attribute names gives null; a missing attribute just contributes no rows.
		if ( attrNames != null && 2 <= attrNames.length ) {
			list0 = getListValues(node, attrNames[0]);
			list1 = getListValues(node, attrNames[1]);
			
			if(list0 != null) {
				size = list0.size();
			}
			if(list1 != null) {
				size += list1.size();
			}
			object = new Object[size];
			
			if(list0 != null) {
				for(int iCount=0; iCount < list0.size(); iCount++) {
					object[iCount] = list0.get(iCount);
				}
			}
			// Offset where the second attribute's rows start.
			int len = (list0 != null) ? list0.size() : 0;
			if(list1 != null) {
				for(int iCount=0; iCount < list1.size(); iCount++) {
					object[len+iCount] = list1.get(iCount);
				}
			}
		} else {
			return null;
		}
		return object;
	}
	protected List getListValues(Node node, String attrName) {
		String val = getAttributeValue(node, attrName);
		if (val == null) {
			return null;
		}
		List list = new ArrayList();
		StringTokenizer st = new StringTokenizer(val, ",");
		String dataVal, dataUnit;
		
		while (st.hasMoreTokens()) {
			dataVal = st.nextToken();
			dataUnit = getDataUnits(dataVal);
			dataVal = getDataValue(dataVal);
			
			AVValueItem[] items = new AVValueItem[3];
			// The row's name is the attribute name minus its last character.
			items[0] = new TableNodeItem(attrName.substring(0,attrName.length()-1),attrName.substring(0,attrName.length()-1),node);
			items[1] = new TableNodeItem(dataVal, dataVal, node);
			items[2] = new TableNodeItem(dataUnit, dataUnit, node);
			// For example, the value 50%,*,100 for attribute sizes yields the rows (size,50,%),
			// (size,,*) and (size,100,pixels).
			list.add(items);
		}
		
		return list;
	}
	/**
	 * Any value without a % or * ending, including null, counts as pixels.
	 */
	protected String getDataUnits(String val) {
		if ( val == null ) {
			return "pixels";
		} else if (val.endsWith("%")) {
			return "%";
		} else if (val.endsWith("*")) {
			return "*";
		} else {
			return "pixels";
		}
	}
	/**
	 * Strips a trailing pixels, % or * so only the number remains; for example, 100pixels gives
	 * 100.
	 */
	protected String getDataValue(String val) {
		String px = "pixels";
		
		if (val == null) {
			return null;
		} else if ( val.endsWith(px) ) {
			return val.substring(0, val.length()-px.length());
		} else if (val.endsWith("%") || val.endsWith("*") ) {
			return val.substring(0, val.length()-1);
		} else {
			return val;
		}
	}
	protected NodeList findNodeList(Node currentNode) {
		return framesetNodeListPicker.pickup(currentNode);
	}
	/**
	 * The node passed in serves as its own parent.
	 */
	protected Node findParentNode(Node referenceNode) {
		return referenceNode;
	}
}
