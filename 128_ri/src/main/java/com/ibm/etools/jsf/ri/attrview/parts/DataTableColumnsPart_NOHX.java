/*
 * Provides a one-column table editor for the column labels of the selected table node and turns
 * table edits into document commands. Adding a row builds one compound command that inserts an
 * h:column at offset 0 of the first selected node and, for a non-empty label, an h:outputText
 * inside it. The table row is added after that command is launched. Editing a label goes through
 * editEntry to editColumnLabel, which creates, updates or removes the outputText in the column's
 * header facet, and canBeSwapped allows any pair of rows.
 */
package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.InsertAsChildCommand;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.factories.CustomTagFactory;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class DataTableColumnsPart_NOHX extends JsfTableEditorPart {

	/**
	 * Single header text; LABEL_COL indexes it, and COLUMNS_WIDTHS and the cell editor array have
	 * one matching element.
	 */
	private static final String[] COLUMNS = { Messages.DataTablePage_ColumnsLabel};

	private static final int[] COLUMNS_WIDTHS = { 130 };
	
	private static final int LABEL_COL = 0;
	
	/**
	 * Text editor for the only column, named after its header in createCellEditors.
	 */
	private JsfTextCellEditor textCellEditor;
	
	public DataTableColumnsPart_NOHX(AVData avData, Composite parent, String title, boolean hasEntryType, boolean checkDuplicate, boolean hasSwap, String helpID) {
		super(avData, parent, title, hasEntryType, checkDuplicate, hasSwap, helpID);
	}

	/**
	 * Left empty, so this part adds no label widget to the container.
	 */
	protected void createLabel(Composite container) {}

	/**
	 * Creates the add, remove, up and down buttons with a height taken from JsfWidgetUtil for 19,
	 * aligns their widths and registers this part as their listener. enableButtons is called only
	 * after all four button fields are assigned.
	 */
	protected void createButtons() {
		GridData gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsAddButton, SWT.PUSH, gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsRemoveButton, SWT.PUSH, gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsUpButton, SWT.PUSH, gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		downButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, Messages.DataTablePage_ColumnsDownButton, SWT.PUSH, gd);

		WidgetUtil.alignWidth(new Control[] { addButton, deleteButton, upButton, downButton });

		addButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);

		enableButtons();
	}

	protected void createCellEditors() {
		textCellEditor = new JsfTextCellEditor(table);
		textCellEditor.setName(COLUMNS[0]);
	}
	protected CellEditor[] getCellEditors() {
		return new CellEditor[] { textCellEditor };
	}

    protected String[] getColumnNames() {
		return DataTableColumnsPart_NOHX.COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return DataTableColumnsPart_NOHX.COLUMNS;
	}

	protected int[] getColumnSizes() {
		return COLUMNS_WIDTHS;
	}

	/**
	 * Does nothing for a null entry or when no HTML edit domain is active; otherwise the selection
	 * is cast to HTMLNodeSelection and its first node receives the column.
	 */
	protected void addEntry(String[] entry) {
		if (entry == null) return;
		
		HTMLEditDomain hed = ActionUtil.getActiveHTMLEditDomain();
		if (hed == null) return;
		Document doc = hed.getActiveModel().getDocument();
	
		AVSelection sel = getPage().getSelection();
		Node parentNode = ((HTMLNodeSelection)sel).getNodeList().item(0);
		JsfCommandUtil.setRangeToNode(parentNode, 0);
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.DataTableColumnsPage_Add_Column_1);
		// The map stays empty, so the h:column is inserted without attributes.
		HashMap map = new HashMap();
		TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "column", map); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		// For entry {"Name"} an h:outputText with value="Name" follows a ChangeRangeCommand in the
		// same command; an empty label adds only the column.
		if ( entry[LABEL_COL] != null && ! entry[LABEL_COL].equals("") ) { //$NON-NLS-1$ 
			map = new HashMap();
			map.put("value", entry[LABEL_COL]); //$NON-NLS-1$ 
			command.append(new ChangeRangeCommand(1, (short) 2));
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", map); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		}

		// Closes any open cell editor before the document is changed.
		deactivateCellEditor();
		// Resetting the range to the start of the table node is the final step of the compound
		// command.
		Range newRange = ((DocumentRange)doc).createRange();
		newRange.setStart(parentNode, 0);
		newRange.setEnd(parentNode, 0);
		command.append(new RestoreRangeCommand(newRange));

		((HTMLPage)getPage()).launchCommand(command);
		// The table row is added only after the document command has been launched.
		super.addEntry(entry);
	}


	/**
	 * Only the label column is handled. It returns early when the row has no display strings or
	 * StringUtil.compare reports the old and new text as matching.
	 */
	protected void editEntry(int row, int col, String text) {
		String[] entry = extractDisplayStrings(row);
		if (entry == null) return;
		if (StringUtil.compare(entry[col], text)) return;

		Node columnNode = getNode(row);
		if (col == LABEL_COL) {
			editColumnLabel(columnNode, text);
		}
	}

	/**
	 * Default label is the column label message plus the next row number; with 4 rows it ends in "
	 * 5".
	 */
	protected String[] createInitialValues() {
		String[] initValues = new String[1];
			
		int count = table.getItemCount();
		initValues[LABEL_COL] = Messages.DataTablePage_ColumnLabel + " " + (count + 1); //$NON-NLS-1$
			
		return initValues;
	}
	
	protected void editColumnLabel(Node columnNode, String label) {
		Map facets = FindNodeUtil.getFacets(columnNode);
		Node headerFacetNode = (Node)facets.get("header"); //$NON-NLS-1$
		HTMLEditDomain hed = ActionUtil.getActiveHTMLEditDomain();
		if (hed == null) return;
		Document doc = hed.getActiveModel().getDocument();
		// With no header content and a non-empty label, an existing header facet element is looked
		// up. If none exists, an f:facet name="header" is inserted at the start of the column,
		// with its prefix taken from appendTaglibCommand. An h:outputText with the label then goes
		// inside the facet.
		if ((headerFacetNode == null) && (label != null) && !label.equals("")) { //$NON-NLS-1$
			headerFacetNode = FindNodeUtil.getFacetNode(columnNode, "header"); //$NON-NLS-1$
			String facetPrefix;
			JsfCompoundCommand command = new JsfCompoundCommand(Messages.DataTableColumnsPage_Add_OutputText_2);
			// The selection range is saved because insertions are placed by moving it, and it is
			// restored after the command is launched.
			Range oldRange = hed.getSelectionMediator().getRange();
			Range range = ((DocumentRange)doc).createRange();
			if ( headerFacetNode == null ) {
				range.setStart(columnNode, 0);
				range.setEnd(columnNode, 0);
				hed.getSelectionMediator().setRange(range);
				facetPrefix = JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
				String facetName = facetPrefix + ":" + "facet"; //$NON-NLS-1$ //$NON-NLS-2$
				CustomTagFactory customTagFactory = new CustomTagFactory(facetName);
				customTagFactory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
				command.append(new InsertAsChildCommand(customTagFactory));
			} else {
				range.setStart(headerFacetNode, 0);
				range.setEnd(headerFacetNode, 0);
				hed.getSelectionMediator().setRange(range);
			}
			HashMap map = new HashMap();
			map.put("value", label); //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", map); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			((HTMLPage)getPage()).launchCommand(command);
			hed.getSelectionMediator().setRange(oldRange);
		} else if ((headerFacetNode != null) && FindNodeUtil.isSameTagName(headerFacetNode, headerFacetNode.getNodeName(),getJsfPage().getHTML_PREFIX() + "outputText")) { //$NON-NLS-1$ 
			if ((label != null) && !label.equals("")) { //$NON-NLS-1$
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(headerFacetNode, "value", label)); //$NON-NLS-1$
			} else {
                getJsfPage().removeSubTag(headerFacetNode);
            }
		}
		
	}

	protected boolean canBeSwapped(Node nodeA, Node nodeB) {
		return true;
	}

}
