/*
 * Shows the columns of a table tag in an editor table, filled from the tag's TableField elements.
 * create builds a white two-column area that holds the editor. updateControl, for element nodes
 * only, turns each TableField into an eight-string row through getTableFields and passes the rows
 * to the editor. findStyleInfoNodeByType finds a field's StyleInfo child, either of a given type
 * or the untyped one.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.pages;

import com.ibm.etools.iseries.webtools.iwcl.IWCLResources;
import com.ibm.etools.iseries.webtools.iwcl.TableColumnsPageTableEditor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

//Begin class
public class TableColumnsPage extends IWCLPage {
	private Composite container;

    public static final String Copyright = "(C) Copyright IBM Corp. 2002  All Rights Reserved.";  //$NON-NLS-1$

	/**
	 * Created in create and refilled on each updateControl call, so create must run before
	 * updateControl.
	 */
	protected TableColumnsPageTableEditor columnsTable = null;

	/**
	 * Handed to the editor as its starting rows when the editor is created.
	 */
	private Iterator initialData = null;

	public TableColumnsPage() {
		super(IWCLResources.iwcl_columnsTab);
		tagName = PREFIX + "WTable"; //$NON-NLS-1$
	}

	protected void create() {
		super.create();
		String[] tagNames = new String[1];
		tagNames[0] = tagName;
		container = getPageContainer();

		Composite area = createComposite(container, 2, false);
		area.setBackground(getPageContainer().getDisplay().getSystemColor(SWT.COLOR_WHITE));

		columnsTable = new TableColumnsPageTableEditor(this, initialData);
		Composite composite = columnsTable.createArea(area);
		// The editor area spans both columns and grabs extra vertical space, so the table fills
		// the page.
		GridData gridData = new GridData();
		gridData.horizontalSpan = 2;
		gridData.horizontalAlignment = SWT.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = SWT.FILL;
		composite.setLayoutData(gridData);
		composite.setBackground(getPageContainer().getDisplay().getSystemColor(
				SWT.COLOR_WHITE));
	}

	public void dispose() {
		super.dispose();
	}

	public void updateControl() {
		// Returns early for non-element nodes, which also keeps the Element cast in getTableFields
		// from failing.
		if (!(node instanceof Element))
			return;
		super.updateControl();

		//update table
		Iterator itr = getTableFields();
		columnsTable.updateTable(itr);
	}

	/**
	 * Reads every TableField element below node, at any depth and in document order, and builds
	 * one row per field: name, dataLength, heading, features flag, type, properties flag,
	 * header-style flag, data-style flag, where a flag is "*" when set and empty otherwise.
	 * Returns null, not an empty iterator, when there are no fields.
	 */
	public Iterator getTableFields() {
		NodeList childNodes = ((Element) node)
				.getElementsByTagName(getPrefixValue() + "TableField");
		int numChild = childNodes.getLength();
		Element childElem = null;
		List nodes = new ArrayList(10);
		for (int i = 0; i < numChild; i++) {
			childElem = (Element) childNodes.item(i);
			// The features flag is set when any of these five attributes is non-null, the
			// properties flag when any of the thirteen below is.
			boolean hasFeatures = ((childElem.getAttribute("isVisible") != null)
					|| (childElem.getAttribute("isSortable") != null)
					|| (childElem.getAttribute("sortOrder") != null)
					|| (childElem.getAttribute("isFilterable") != null) || (childElem
					.getAttribute("componentOrientation") != null));
			boolean hasProperties = ((childElem.getAttribute("dataType") != null)
					|| (childElem.getAttribute("decimalPlaces") != null)
					|| (childElem.getAttribute("editcode") != null)
					|| (childElem.getAttribute("editparm") != null)
					|| (childElem.getAttribute("size") != null)
					|| (childElem.getAttribute("rows") != null)
					|| (childElem.getAttribute("columns") != null)
					|| (childElem.getAttribute("text") != null)
					|| (childElem.getAttribute("altText") != null)
					|| (childElem.getAttribute("width") != null)
					|| (childElem.getAttribute("height") != null)
					|| (childElem.getAttribute("delimiter") != null) 
					|| (childElem.getAttribute("options") != null));

			boolean hasDataStyle = findStyleInfoNodeByType(childElem, "data") != null;
			boolean hasHeaderStyle = findStyleInfoNodeByType(childElem, "header") != null;
			// The header flag falls back to a StyleInfo child with no type attribute.
			if (!hasHeaderStyle)
				hasHeaderStyle = findStyleInfoNodeByType(childElem, null) != null;

			String temp = childElem.getAttribute("name");
			String name = temp != null ? temp : "";
			temp = childElem.getAttribute("dataLength");
			String dataLength = temp != null ? temp : "";
			temp = childElem.getAttribute("heading");
			String heading = temp != null ? temp : "";
			String dataTypeString = childElem.getAttribute("type");
			// A null type is shown as label; a field with type text and a StyleInfo child of type
			// data yields text in the fifth cell and "*" in the last.
			String dataType = dataTypeString != null ? dataTypeString : "label";
			String hasFeaturesString = hasFeatures ? "*" : "";
			String hasPropertiesString = hasProperties ? "*" : "";
			String hasHeaderStyleString = hasHeaderStyle ? "*" : "";
			String hasDataStyleString = hasDataStyle ? "*" : "";

			String[] stringLine = new String[8];
			stringLine[0] = name;
			stringLine[1] = dataLength;
			stringLine[2] = heading;
			stringLine[3] = hasFeaturesString;
			stringLine[4] = dataType;
			stringLine[5] = hasPropertiesString;
			stringLine[6] = hasHeaderStyleString;
			stringLine[7] = hasDataStyleString;
			nodes.add(stringLine);
		}
		return nodes.isEmpty() ? null : nodes.iterator();
	}

	/**
	 * Scans only the direct children of parent for the first StyleInfo element whose type
	 * attribute equals styleInfoType, or, when styleInfoType is null, the first whose type is
	 * null; returns null when none matches.
	 */
	private Node findStyleInfoNodeByType(Element parent, String styleInfoType) {
		NodeList nodeList = parent.getChildNodes();
		Node childNode = null;
		Node styleInfoNode = null;
		String childNodeName = getPrefixValue() + "StyleInfo";
		String type;
		for (int i=0;	 i < nodeList.getLength(); i++)
		{
			childNode = nodeList.item(i);
			if (childNode.getNodeName().equals(childNodeName))
			{
				if (styleInfoType != null)
				{
					type = ((Element)childNode).getAttribute("type");
					if ((type != null) && (type.equals(styleInfoType)))
					{
						styleInfoNode  = childNode;
						break;
					}
				}
				else
				{
					type = ((Element)childNode).getAttribute("type");
					if (type == null)
					{
						styleInfoNode  = childNode;
						break;
					}
				}
			}
		}
		return styleInfoNode;
	}

} //End Class
