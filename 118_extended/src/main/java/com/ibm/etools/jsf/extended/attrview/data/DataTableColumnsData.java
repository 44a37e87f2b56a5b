/*
 * Turns each data-table column node into one table row of three cells: the header label, the width
 * and the id. The label comes from the column's "header" facet, taken from the value of its
 * outputText or outputFormat child. The width comes from the column's own width attribute, or else
 * from a nested attribute element whose name is "width". Each row is returned wrapped in a
 * one-element Object array.
 */
package com.ibm.etools.jsf.extended.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class DataTableColumnsData extends JsfTableData {

	public DataTableColumnsData(AVPage page, String tagName[], String title) {
		super(page, tagName, title);
	}

	protected Object[] getItems(Node node) {
		AVValueItem[] array = new AVValueItem[3];

		// An empty label cell appears when the column has no header facet or no matching child,
		// since getColumnLabel starts from "".
		String name = getColumnLabel(node);
		array[0] = new TableNodeItem(name, name, node);

		String width = getColumnWidth(node);
		array[1] = new TableNodeItem(width, width, node);

		String idName = getAttributeValue(node, "id"); //$NON-NLS-1$
		array[2] = new TableNodeItem(idName, idName, node);
		// The three cells form a single row, so the array of items is the only element of the
		// result.
		return new Object[]{array};

	}

	protected String getColumnLabel(Node node) {
		String name = ""; //$NON-NLS-1$
		// Without a header facet there is nothing to read, so the empty default is returned at
		// once.
		Node headerColumnNode = FindNodeUtil.getFacetNode(node, "header");
		if (headerColumnNode==null)
			return name;
		NodeList nodes = headerColumnNode.getChildNodes();
		if(nodes!=null&&nodes.getLength()!=0){
			// The loop does not stop at a match, so the last match wins: a facet holding
			// outputText "Name" and then outputFormat "{0}" yields "{0}".
			for (int i=0;i<nodes.getLength();i++){
				Node columnLabelNode = nodes.item(i);
				// Text and comment children have a null local name, hence the null check before
				// comparing.
				String nodeName = columnLabelNode.getLocalName();
				if(nodeName!=null&&nodeName.equals("outputText")) //$NON-NLS-1$
					name = getAttributeValue(columnLabelNode, "value");	 //$NON-NLS-1$
				else if(nodeName!=null&&nodeName.equals("outputFormat")) //$NON-NLS-1$
					name = getAttributeValue(columnLabelNode, "value");	 //$NON-NLS-1$
			}
		}
		return name;
	}

	protected String getColumnWidth(Node node) {
	  String width = getAttributeValue(node, "width"); //$NON-NLS-1$
		// The fallback search runs only when the attribute is missing or empty; if no child
		// matches, the original null or "" is returned.
		if(width == null || width.length() == 0) {
			NodeList list = node.getChildNodes();
			for(int i = 0; i < list.getLength(); i++) {
				Node child = list.item(i);
				if(child.getLocalName() == null || !child.getLocalName().equals("attribute")) //$NON-NLS-1$
					continue;
				String childName = getAttributeValue(child, "name"); //$NON-NLS-1$
				if(childName == null || !childName.equals("width")) //$NON-NLS-1$
					continue;
				// As with the label, the last attribute child named width wins when there are
				// several.
				width = getAttributeValue(child, "value");	  //$NON-NLS-1$
			}
		}
		return width;
	}
}
