/*
 * Draws a data table as an outer TABLE. It has optional caption, header and footer facets, plus
 * one row holding a borderless inner table whose single row receives the column nodes. Columns are
 * drawn separately through visualizeColumn, each as a bordered table with a TH header and one body
 * TD. They share class-cycling state that initClassStuff fills from styleClass, headerClass,
 * footerClass, columnClasses and rowClasses. Until initClassStuff runs on an instance, the
 * counters are zero and every class lookup returns null.
 */
package com.ibm.etools.jsf.extended.visualizer;

import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.visualization.AbstractDataTableVisualizer;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.webedit.vct.Context;
import com.ibm.etools.webedit.vct.VisualizerReturnCode;

import java.io.IOException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class DataTableVisualizer extends AbstractDataTableVisualizer{

	/**
	 * Visualize visual component
	 */
	public VisualizerReturnCode doStart(Context context) throws IOException {
		Document visualDoc = context.getDocument();
		Node component = null;
		Element datagridTable = null;
		Element datagridRow = null;
		Element tableCell = null;
		
			component = context.getSelf();
			datagridTable = visualDoc.createElement("TABLE");

			VisualizerUtil.appendAttributes(datagridTable, new String[] { "border",
			"bgcolor", "height", "width", "style", "dir"}, component.getAttributes());

			// Must run before the class fields below are read; it also resets both cycle counters
			// to the first class.
			initClassStuff(component);
			if (datagridClass != null) {
				datagridTable.setAttribute("class", datagridClass);
			}
			
			Node[] columns = getComponents(component);

		/*
		 * Do facets caption, header, footer
		 */
		Node captionNode = FindNodeUtil.getFacetNode(component, "caption");
		Node headerNode = FindNodeUtil.getFacetNode(component, "header");
		Node footerNode = FindNodeUtil.getFacetNode(component, "footer");
		
		// Each present facet gets its own element in document order: CAPTION, then the header TR,
		// then the column area, then the footer TR.
		if (captionNode != null) { 
			datagridRow = visualDoc.createElement("CAPTION");
			datagridRow.appendChild(captionNode); 
			datagridTable.appendChild(datagridRow);
		}
		
		if (headerNode != null) {
			datagridRow = visualDoc.createElement("TR");
			if (headerClass != null) {
				datagridRow.setAttribute("class", headerClass);
			}
			tableCell = visualDoc.createElement("TD");
			tableCell.appendChild(headerNode);
			datagridRow.appendChild(tableCell);
			datagridTable.appendChild(datagridRow);
		}
		
		/*
		 * Area for columns
		 */
		
			datagridRow = visualDoc.createElement("TR");
			datagridTable.appendChild(datagridRow);
			tableCell = visualDoc.createElement("TD");
			datagridRow.appendChild(tableCell);
			
			Element contentTable = createPanel(visualDoc);
			// Applied after createPanel, so any cellspacing or cellpadding set here replaces its
			// zero defaults.
			VisualizerUtil.appendAttributes(contentTable, new String[] { "cellspacing", "cellpadding"}, component.getAttributes());
			tableCell.appendChild(contentTable);
			Element contentRow = visualDoc.createElement("TR");
			contentTable.appendChild(contentRow);
			if (columns.length != 0) {
				for (int i = 0; i < columns.length; i++) {
					contentRow.appendChild(columns[i]);
				}
			} else {
				// An empty TD keeps the content row from being empty when the table has no columns
				// yet.
				contentRow.appendChild(visualDoc.createElement("TD"));
			}
			
		/*
		 * Row for footer
		 */
		if (footerNode != null) {
			datagridRow = visualDoc.createElement("TR");
			if (footerClass != null) {
				datagridRow.setAttribute("class", footerClass);
			}
			tableCell = visualDoc.createElement("TD");
			tableCell.appendChild(footerNode);
			datagridRow.appendChild(tableCell);
			datagridTable.appendChild(datagridRow);
		}
			
		
		context.putVisual(datagridTable);
		return VisualizerReturnCode.OK;
	}

	

	/**
	 * Builds one column as a bordered table: a TH header row 15 pixels high, then one body row
	 * holding the cell content.
	 */
	private Element buildColumn(Document visualDoc, Node header,
			Node cellContent) {
		Element tableNode = null;
		Element tableRow = null;
		Element tableCell = null;
		String headerClass = null;
		String columnClass = null;
		
			tableNode = createColumnPanel(visualDoc);
			headerClass = getHeaderClass();
			// Advances the shared column cycle, so successive columns take successive
			// columnClasses entries.
			columnClass = getNextColumnClass();
			// Restarts the row cycle for every column, so each column's body row takes the first
			// row class.
			resetRowClasses();

		int cellHeight = 15;

		tableRow = visualDoc.createElement("TR");
		tableCell = visualDoc.createElement("TH");
		tableCell.setAttribute("height", String.valueOf(cellHeight));
		if (headerClass != null) {
			tableCell.setAttribute("class", headerClass);
		}
		// A null header leaves the TH empty; ColumnVisualizer passes a non-breaking space text
		// node instead of null.
		if (header != null) {
			tableCell.appendChild(header);
		}

		tableRow.appendChild(tableCell);
		tableNode.appendChild(tableRow);

		// The loop runs once, so only one sample body row is drawn. Example: rowClasses
		// ["odd","even"] gives "odd" on that row in every column.
		for (int row = 0; row < 1; row++) {
			tableRow = visualDoc.createElement("TR");
			String sClass = null;
			
				sClass = getNextRowClass();
				if (sClass != null) {
					tableRow.setAttribute("class", sClass);
				}

			tableCell = visualDoc.createElement("TD");

			tableCell.setAttribute("height", String.valueOf(cellHeight*10)); // fix the cell height (only for design component, in live execution the cell will be stretched)

			if (columnClass != null) {
				tableCell.setAttribute("class", columnClass);
			}
			tableCell.appendChild(cellContent);
			tableRow.appendChild(tableCell);

			tableNode.appendChild(tableRow);
		}
		return tableNode;
	}
	private String datagridClass = null;
	private String footerClass = null;
	private String headerClass = null;
	/**
	 * Class lists produced by getClasses. columnStyle and rowStyle index the next entry, and
	 * columnStyles and rowStyles hold the list lengths, zero when a list is null.
	 */
	private String[] columnClasses;
	private int columnStyle;
	private int columnStyles;
	private String[] rowClasses;
	private int rowStyle;
	private int rowStyles;
	
	/**
	 * Reads the class attributes of the data table node and rewinds both cycles. A node without
	 * attributes clears the header, footer, column and row classes.
	 */
	public void initClassStuff(Node component) {
		NamedNodeMap attributes = component.hasAttributes() ? component
				.getAttributes() : null;
		if (attributes != null) {
			Node attribute = null;
			attribute = attributes.getNamedItem("rows");
			attribute = attributes.getNamedItem("styleClass");
			datagridClass = attribute != null ? attribute.getNodeValue() : null;
			attribute = attributes.getNamedItem("footerClass");
			footerClass = attribute != null ? attribute.getNodeValue() : null;
			attribute = attributes.getNamedItem("headerClass");
			headerClass = attribute != null ? attribute.getNodeValue() : null;
			attribute = attributes.getNamedItem("columnClasses");
			String classes = attribute != null ? attribute.getNodeValue() : null;
			columnClasses = getClasses(classes);
			attribute = attributes.getNamedItem("rowClasses");
			classes = attribute != null ? attribute.getNodeValue() : null;
			rowClasses = getClasses(classes);
		} else {
			footerClass = null;
			headerClass = null;
			columnClasses = null;
			rowClasses = null;
		}
		// cycle counters follow the class lists just read
		columnStyles = columnClasses != null ? columnClasses.length : 0;
		// Rewinding here means repeated doStart calls start the column and row cycles from the
		// first class again.
		columnStyle = 0;
		rowStyles = rowClasses != null ? rowClasses.length : 0;
		rowStyle = 0;
	}

	public String getHeaderClass() {
		return headerClass;
	}

	public String getFooterClass() {
		return footerClass;
	}

	/**
	 * Returns classes round-robin. Example: columnClasses ["a","b"] over three calls gives "a",
	 * "b", "a". It returns null when no column classes were read.
	 */
	public String getNextColumnClass() {
		String columnClass = null;
		if (columnStyles > 0) {
			columnClass = columnClasses[columnStyle++];
			if (columnStyle >= columnStyles)
				columnStyle = 0;
		}
		return columnClass;
	}

	public void resetRowClasses() {
		rowStyle = 0;
	}

	/**
	 * Same round-robin as getNextColumnClass, over rowClasses; resetRowClasses moves it back to
	 * the first entry.
	 */
	public String getNextRowClass() {
		String rowClass = null;
		if (rowStyles > 0) {
			rowClass = rowClasses[rowStyle++];
			if (rowStyle >= rowStyles)
				rowStyle = 0;
		}
		return rowClass;
	}

	/**
	 * Borderless full-size table with zero padding and spacing that holds the row of columns.
	 */
	private Element createPanel(Document doc) {
		Element panel;
		
		panel = doc.createElement("TABLE");
		panel.setAttribute("width", "100%");
		panel.setAttribute("height", "100%");
		panel.setAttribute("border", "0");
		panel.setAttribute("cellpadding", "0");
		panel.setAttribute("cellspacing", "0");
		return panel;
	}

	/**
	 * Like createPanel but with border 1, so each column's outline shows in the design view.
	 */
	private Element createColumnPanel(Document doc) {
		Element panel;
		
		panel = doc.createElement("TABLE");
		panel.setAttribute("width", "100%");
		panel.setAttribute("height", "100%");
		panel.setAttribute("cellpadding", "0");
		panel.setAttribute("cellspacing", "0");
		panel.setAttribute("border", "1");
		return panel;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.jsf.support.visualization.AbstractDataTableVisualizer#visualizeColumn(com.ibm.etools.webedit.vct.Context, java.lang.String, org.w3c.dom.Node, org.w3c.dom.Node)
	 */
	public Node visualizeColumn(Context context, String width, Node header, Node content) {
		// Wraps the built column in a TD so it can join the data table's content row.
		Document visualDoc = context.getDocument();
		Element panelNode = null;
		Element column =null;

		column = buildColumn(visualDoc, header, content);
		panelNode = visualDoc.createElement("TD");
        // A null width leaves the TD unsized; ColumnVisualizer passes "1" for columns holding row
        // actions, selection or category components.
        if (width != null) panelNode.setAttribute("width", width);
		panelNode.appendChild(column);
	
		return panelNode;
	}
}
