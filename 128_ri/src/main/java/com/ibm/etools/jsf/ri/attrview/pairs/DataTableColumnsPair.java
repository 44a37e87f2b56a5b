package com.ibm.etools.jsf.ri.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.attrview.pairs.JsfTableEditorPair;
import com.ibm.etools.jsf.ri.attrview.parts.DataTableColumnsPart;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.webedit.common.attrview.TableNodeItem;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The columns table of the data table page: tagNames[0] is the data table, the other names the column tags
 * listed as rows, each with its label (value of the outputText/outputFormat in its header facet) and its
 * width (the width attribute, else a nested f:attribute named width), the two cells DataTableColumnsPart edits.
 */
public class DataTableColumnsPair extends JsfTableEditorPair {

	public DataTableColumnsPair(AVPage page, Composite parent, String title, String[] tagNames) {
		data = new ColumnsData(page, tagNames);
		part = new DataTableColumnsPart(data, parent, null, false, false, true, title);
	}

	private static class ColumnsData extends JsfTableData {

		ColumnsData(AVPage page, String[] tagNames) {
			super(page, tagNames, null);
		}

		protected Object[] getItems(Node node) {
			String label = getLabel(node);
			String width = getWidth(node);
			AVValueItem[] row = { new TableNodeItem(label, label, node), new TableNodeItem(width, width, node) };
			return new Object[] { row };
		}

		private String getLabel(Node column) {
			String label = ""; //$NON-NLS-1$
			Node header = FindNodeUtil.getFacetNode(column, "header"); //$NON-NLS-1$
			NodeList children = header == null ? null : header.getChildNodes();
			for (int i = 0; children != null && i < children.getLength(); i++) {
				String name = children.item(i).getLocalName();
				if ("outputText".equals(name) || "outputFormat".equals(name)) //$NON-NLS-1$ //$NON-NLS-2$
					label = getAttributeValue(children.item(i), "value"); //$NON-NLS-1$
			}
			return label;
		}

		private String getWidth(Node column) {
			String width = getAttributeValue(column, "width"); //$NON-NLS-1$
			if (width != null && width.length() > 0)
				return width;
			NodeList children = column.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				Node child = children.item(i);
				if ("attribute".equals(child.getLocalName()) && "width".equals(getAttributeValue(child, "name"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					width = getAttributeValue(child, "value"); //$NON-NLS-1$
			}
			return width;
		}
	}
}
