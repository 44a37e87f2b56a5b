/*
 * Backs a properties-view table listing a data table's columns, each row holding a label and a
 * width, and turns edits in that table into document edits. Adding a row runs one compound command
 * that appends an hx columnEx tag to the selected data table, optionally with an h outputText
 * inside, then moves the cursor back to the table's start. A changed cell is sent to the label or
 * width handler. The label lives as an outputText in the column's header facet, and the width is
 * either a columnEx attribute or a core-prefixed attribute child. Rows containing panelRowCategory
 * descendants cannot be swapped.
 */
package com.ibm.etools.jsf.extended.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.extended.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * This class describes the parts of the properties view for specifying the
 * columns in a dataTable.
 * 
 */
public class DataTableColumnsPart extends JsfTableEditorPart {

	/**
	 * Header texts whose order must match LABEL_COL and WIDTH_COL; they also serve as menu names
	 * and cell editor names.
	 */
	private static final String[] COLUMNS = { Messages.DataTablePage_ColumnsLabel,
	Messages.DataTablePage_ColumnsWidth };

	/**
	 * Indexes into every values array handled here and into the column switch in editEntry.
	 */
	private static final int LABEL_COL = 0;
	private static final int WIDTH_COL = 1;

	/**
	 * One text editor per table column, returned by getCellEditors in the same order as COLUMNS.
	 */
	private JsfTextCellEditor textCellEditor1;
	private JsfTextCellEditor textCellEditor2;

	public DataTableColumnsPart(AVData data, Composite parent, String title, boolean twoColumn, boolean doubleMouse,boolean readOnly, String labelText) {
		super(data, parent, title,twoColumn,doubleMouse,readOnly,labelText);
	}

	/**
	 * Left empty, so this part adds no label of its own.
	 */
	protected void createLabel(Composite parent) {
	}

	/**
	 * Creates the add, remove, up and down push buttons with equal height hints and aligned
	 * widths, with this part listening to all four; enableButtons runs only after every button
	 * exists.
	 */
	protected void createButtons() {
		GridData gridData = new GridData();
		// Each button gets a fresh GridData because SWT layout data must not be shared between
		// controls.
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsAddButton, SWT.PUSH, gridData);

		gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsRemoveButton, SWT.PUSH, gridData);

		gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsUpButton, SWT.PUSH, gridData);

		gridData = new GridData();
		gridData.heightHint = JsfWidgetUtil.getButtonHeight(19);
		downButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsDownButton, SWT.PUSH, gridData);

		WidgetUtil.alignWidth(new Control[] { addButton, deleteButton, upButton, downButton });

		addButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);

		enableButtons();
	}

	protected void createCellEditors() {
		textCellEditor1 = new JsfTextCellEditor(table);
		textCellEditor1.setName(COLUMNS[0]);
		textCellEditor2 = new JsfTextCellEditor(table);
		textCellEditor2.setName(COLUMNS[1]);
	}

	protected void addEntry(String[] values) {
		
		// A null values array does nothing: no command runs and no row is added.
		if (values != null) {
			// create the columns and entry on the page

			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			
			// This document is later cast to DocumentRange to build the cursor range, so its
			// implementation must support DOM ranges.
			org.w3c.dom.Document htmlDoc = domain.getActiveModel().getDocument();
			
			AVSelection selection = getPage().getSelection();
			HTMLNodeSelection nodeSel = (HTMLNodeSelection) selection;
			NodeList nodeList = nodeSel.getNodeList();
			// Only the first selected node is taken as the data table, and the selection must be
			// an HTMLNodeSelection or the cast fails.
			Node dataTableNode = nodeList.item(0);
			// Placing the range after the table's last child makes the new column go in at the
			// end.
			JsfCommandUtil.setRangeToNode(dataTableNode, dataTableNode.getChildNodes().getLength());
			
			JsfCompoundCommand addColumnCommand = new JsfCompoundCommand(Messages.DataTableColumnsPage_Add_Column_1);

			// add the columns stuff first
			HashMap attributes = new HashMap();
			// Width is written only when non-empty, so a row made by createInitialValues yields a
			// columnEx with no width attribute.
			if (values[WIDTH_COL] != null && !values[WIDTH_COL].equals("")) //$NON-NLS-1$
				attributes.put("width", values[WIDTH_COL]); //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(addColumnCommand, "http://www.ibm.com/jsf/html_extended", "hx", "columnEx", attributes); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			// An outputText is inserted only for a non-empty label; a blank label leaves the new
			// column empty.
			if (values[LABEL_COL] != null  && !values[LABEL_COL].equals("")) { //$NON-NLS-1$
				HashMap outputTextAttr = new HashMap();
				outputTextAttr.put("value", values[LABEL_COL]); //$NON-NLS-1$
				// now to insert the cursor inside for the outputText
				addColumnCommand.append(new ChangeRangeCommand(1, (short) 2));
				TagInsertionCommandBuilder.buildCommand(addColumnCommand, "http://java.sun.com/jsf/html", "h", "outputText", outputTextAttr); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				
			}
			// Set the cursor to before this node
			
			deactivateCellEditor();
			// The collapsed range at offset 0 of the table is restored by the last command in the
			// compound, so the cursor ends at the table's start after all insertions.
			Range currentRange = ((DocumentRange)htmlDoc).createRange();
			currentRange.setStart(dataTableNode, 0);
			currentRange.setEnd(dataTableNode, 0);
			addColumnCommand.append(new RestoreRangeCommand(currentRange));
			addColumnCommand.execute();
			// The superclass adds the view row only after the document commands have executed.
			super.addEntry(values);
		}
	}

	protected void editEntry(int row, int column, String newValue) {

		// Nothing happens if the row has no display strings, if the value is unchanged by
		// StringUtil.compare, or if the column index is neither LABEL_COL nor WIDTH_COL.
		String[] oldValues = extractDisplayStrings(row);
		if (oldValues != null) {
			if (!StringUtil.compare(oldValues[column], newValue)) {
				Node columnNode = getNode(row);
				switch (column) {
					case LABEL_COL :
						editColumnLabel(columnNode, newValue);
						break;
					case WIDTH_COL :
						editColumnWidth(columnNode, newValue);
						break;
				}
			}
		}
	}

	protected CellEditor[] getCellEditors() {
		return new CellEditor[] { textCellEditor1, textCellEditor2 };
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		// Initial widths of the label and width columns, in COLUMNS order.
		return new int[] { 80, 50 };
	}

	protected String[] createInitialValues() {
		String[] values = new String[2];

		int columnNumber = table.getItemCount();
		// The label is numbered one past the current row count; with two rows present the default
		// label is the column label text followed by " 3".
		values[LABEL_COL] = new StringBuffer(String.valueOf(Messages.DataTablePage_ColumnLabel)).append(" ").append(columnNumber + 1).toString(); //$NON-NLS-1$
		values[WIDTH_COL] = ""; //$NON-NLS-1$
		return values;
	}

	/**
	 * Three cases: no header content plus a non-empty value inserts an outputText, creating a
	 * header facet when none exists; existing content that is an HTML-prefixed outputText gets its
	 * value edited, or is removed when the value is empty; any other content, or an empty value
	 * with no content, is left untouched.
	 */
	protected void editColumnLabel(Node columnNode, String newValue) {
		// get the outputText component for this column
		Map facetsList = FindNodeUtil.getFacets(columnNode);
		Node columnLabel = (Node) facetsList.get("header"); //$NON-NLS-1$

		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		org.w3c.dom.Document htmlDoc = domain.getActiveModel().getDocument();
		
		if ((columnLabel == null) && (newValue != null) && !newValue.equals("")) { //$NON-NLS-1$
			
			// getFacets gives the facet's content, while this lookup gives the facet tag itself,
			// which may exist even when it has no content.
			Node header = FindNodeUtil.getFacetNode(columnNode, "header"); //$NON-NLS-1$
			
			JsfCompoundCommand addOuputTextCommand = new JsfCompoundCommand(Messages.DataTableColumnsPage_Add_OutputText_2);
			
			// The user's range is saved and restored after execution, so the temporary ranges set
			// below do not move the cursor.
			Range oldRange = domain.getSelectionMediator().getRange();
			Range currentRange = ((DocumentRange)htmlDoc).createRange();
			
			if (header == null) {
				currentRange.setStart(columnNode, 0);
				currentRange.setEnd(columnNode, 0);
				domain.getSelectionMediator().setRange(currentRange);
				// The returned core prefix names the new facet tag; a prefix of f gives "f:facet".
				String prefix = JsfCommandUtil.appendTaglibCommand(htmlDoc, addOuputTextCommand, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
				String facetTagName = new StringBuffer(String.valueOf(prefix)).append(":").append("facet").toString(); //$NON-NLS-1$ //$NON-NLS-2$
				CustomTagFactory creationFactory = new CustomTagFactory(facetTagName);
				creationFactory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
				// The facet insertion is appended before the outputText insertion, so it runs
				// first within the compound command.
				addOuputTextCommand.append(new InsertAsChildCommand(creationFactory));
			} else {
				// With an existing facet, the range is placed at its start so the outputText goes
				// into it.
				currentRange.setStart(header, 0);
				currentRange.setEnd(header, 0);
				domain.getSelectionMediator().setRange(currentRange);
				
			}

			HashMap attributes = new HashMap();
			attributes.put("value", newValue); //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(addOuputTextCommand, "http://java.sun.com/jsf/html", "h", "outputText", attributes); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			addOuputTextCommand.execute();
			domain.getSelectionMediator().setRange(oldRange);
		} else {
			// The page's HTML prefix is followed directly by outputText, with no separator added
			// here, unlike the facet name above.
			if ((columnLabel != null) && columnLabel.getNodeName().equals(new StringBuffer(String.valueOf(getJsfPage().getHTML_PREFIX())).append("outputText").toString())) { //$NON-NLS-1$
				if ((newValue != null) && !newValue.equals("")) { //$NON-NLS-1$
					((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(columnLabel, "value", newValue)); //$NON-NLS-1$
				} else {
					getJsfPage().removeSubTag(columnLabel);
				}
			}
		}
	}

	/**
	 * Width is stored in one of two ways: as an attribute on a columnEx tag, or as a core-prefixed
	 * attribute child named width under any other column tag.
	 */
	protected void editColumnWidth(Node columnNode, String newValue) {

		// columns can be either a columnEx tag or another column tag
		if (columnNode.getNodeName().equals(new StringBuffer(String.valueOf(getJsfPage().getEXTENDED_PREFIX())).append("columnEx").toString())) { //$NON-NLS-1$
			((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(columnNode, "width", newValue)); //$NON-NLS-1$
			// For columnEx the value is written as given, even when empty, and the child search
			// below is skipped.
			return;
		}
		
		NodeList children = columnNode.getChildNodes();
		
		Node widthAttribution = null;
		// If several width attribute children exist, the last one found is the one edited.
		for (int index = 0; index < children.getLength(); index++) {
			Node currentChild = children.item(index);
			if (currentChild.getNodeName().equals(new StringBuffer(String.valueOf(((JsfPage)getPage()).getCORE_PREFIX())).append("attribute").toString())) { //$NON-NLS-1$
				String currentAttribution = AttributeDataUtil.getAttributeValue(currentChild, "name"); //$NON-NLS-1$
				if ((currentAttribution != null) && (currentAttribution.equals("width"))) { //$NON-NLS-1$
					widthAttribution = currentChild;
				}
			}
		}
		// No existing child plus an empty or null value does nothing; an empty value with an
		// existing child removes that child.
		if ((widthAttribution == null) && (newValue != null) && !newValue.equals("")) { //$NON-NLS-1$
			HashMap attributes = new HashMap();
			attributes.put("name", "width"); //$NON-NLS-1$ //$NON-NLS-2$
			attributes.put("value", newValue); //$NON-NLS-1$
			getJsfPage().addSubTag(new StringBuffer(String.valueOf(getJsfPage().getCORE_PREFIX())).append("attribute").toString(), attributes, columnNode); //$NON-NLS-1$
		} else if (widthAttribution != null){
			if ((newValue != null) && !newValue.equals("")) { //$NON-NLS-1$
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(widthAttribution, "value", newValue)); //$NON-NLS-1$
			} else {
				getJsfPage().removeSubTag(widthAttribution);
			}
			
		}
	}
	
	/**
	 * Writes the id attribute on the column node through the page's command mechanism, so the edit
	 * goes through the same path as the other attribute edits.
	 */
	protected void editColumnId(Node columnNode, String newValue) {
		((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(columnNode, "id", newValue)); //$NON-NLS-1$

	}

	protected boolean canBeSwapped(Node node1, Node node2) {
		
		// we don't allow swapping with category rows
		NodeList nodes = FindNodeUtil.findDescendant(node1, new String[] {"panelRowCategory"}); //$NON-NLS-1$
		// A null result from findDescendant counts as no match, so swapping is refused only when
		// either node actually contains a panelRowCategory.
		if ((nodes != null) && (nodes.getLength() > 0)) {
			return false;
		}
		
		nodes = FindNodeUtil.findDescendant(node2, new String[] {"panelRowCategory"}); //$NON-NLS-1$
		if ((nodes != null) && (nodes.getLength() > 0)) {
			return false;
		}
		
		return true;
	}
}
