/*
 * Edits the columns of a JSF data table through a two-column table of header label and width, one
 * row per column tag under the first selected node. Adding a row runs one compound command that
 * appends an hx:columnEx tag, with an optional width and an optional h:outputText label, and then
 * resets the range to the start of the parent. Editing a cell sends the new text to the label or
 * width handler, which inserts, updates or removes tags through commands launched on the page.
 * Row-to-node mapping, the table and the button fields come from JsfTableEditorPart.
 */
package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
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
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class DataTableColumnsPart extends JsfTableEditorPart {

	/**
	 * Header texts in display order; LABEL_COL and WIDTH_COL index both this array and every entry
	 * array, so the three must stay in step.
	 */
	private static final String[] COLUMNS = { Messages.DataTablePage_ColumnsLabel, Messages.DataTablePage_ColumnsWidth };
	
	private static final int LABEL_COL = 0;
	private static final int WIDTH_COL = 1;

	/**
	 * Returned by getCellEditors in COLUMNS order, so the editor at index i edits table column i.
	 */
	private JsfTextCellEditor textCellEditor1;
	private JsfTextCellEditor textCellEditor2;
	
	public DataTableColumnsPart(AVData avData, Composite parent, String title, boolean hasEntryType, boolean checkDuplicate, boolean hasSwap, String helpID) {
		super(avData, parent, title, hasEntryType, checkDuplicate, hasSwap, helpID);
	}

	/**
	 * Left empty so this part draws no label above the table.
	 */
	protected void createLabel(Composite container) {}

	/**
	 * Each button gets its own GridData, because SWT layout data must not be shared between
	 * controls.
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

		// Gives all four buttons the width of the widest one.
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

	/**
	 * Ignores a null entry and does nothing without an active HTML edit domain.
	 */
	protected void addEntry(String[] entry) {
		if (entry == null) return;
	
		HTMLEditDomain hed = ActionUtil.getActiveHTMLEditDomain();
		if (hed == null) return;
		Document doc = hed.getActiveModel().getDocument();
		
		AVSelection sel = getPage().getSelection();
		// Assumes the page selection is an HTMLNodeSelection and uses its first node as the parent
		// of the new column.
		Node parentNode = ((HTMLNodeSelection)sel).getNodeList().item(0);
		// Places the insertion point after the parent's last child, so the new column is appended
		// at the end.
		JsfCommandUtil.setRangeToNode(parentNode, parentNode.getChildNodes().getLength());
		JsfCompoundCommand command = new JsfCompoundCommand(Messages.DataTableColumnsPage_Add_Column_1);
		HashMap map = new HashMap();
		// An empty or null width adds no width attribute at all, rather than width="".
		if (entry[WIDTH_COL] != null && !entry[WIDTH_COL].equals("")) //$NON-NLS-1$ 
			map.put("width", entry[WIDTH_COL]); //$NON-NLS-1$ 
		TagInsertionCommandBuilder.buildCommand(command, "http://www.ibm.com/jsf/html_extended", "hx", "columnEx", map); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		// A label is wrapped in an h:outputText whose value is the label; with an empty label the
		// column is inserted with no content.
		if (entry[LABEL_COL] != null && !entry[LABEL_COL].equals("")) { //$NON-NLS-1$ 
			map = new HashMap();
			map.put("value", entry[LABEL_COL]); //$NON-NLS-1$ 
			command.append(new ChangeRangeCommand(1, (short) 2));
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", map); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		}
		// Closes any open cell editor before the document changes underneath it.
		deactivateCellEditor();
		// Appended as the last step, so after the insertions the range sits at the start of the
		// parent node.
		Range newRange = ((DocumentRange)doc).createRange();
		newRange.setStart(parentNode, 0);
		newRange.setEnd(parentNode, 0);
		command.append(new RestoreRangeCommand(newRange));
		((HTMLPage)getPage()).launchCommand(command);
		// The base class adds the row only after the command has been launched.
		super.addEntry(entry);
	}


	/**
	 * Text equal to the current cell value, as judged by StringUtil.compare, launches no command.
	 */
	protected void editEntry(int row, int col, String text) {
		String[] entry = extractDisplayStrings(row);
		if (entry == null) return;
		if (StringUtil.compare(entry[col], text)) return;

		// The row's column node is passed to the handler for the edited cell.
		Node columnNode = getNode(row);
		if (col == LABEL_COL) {
			editColumnLabel(columnNode, text);
		} else if (col == WIDTH_COL) {
			editColumnWidth(columnNode, text);
		}
	}

	protected CellEditor[] getCellEditors() {
		return new CellEditor[] { textCellEditor1, textCellEditor2 };
	}

	protected String[] getColumnNames() {
		return DataTableColumnsPart.COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return DataTableColumnsPart.COLUMNS;
	}

	protected int[] getColumnSizes() {
		// Initial sizes of the label and width columns, in COLUMNS order.
		return new int[] { 80, 50 };
	}

	/**
	 * With two rows already present the new label is the ColumnLabel message followed by " 3"; the
	 * width is empty, so addEntry writes no width attribute.
	 */
	protected String[] createInitialValues() {
		String[] initValues = new String[2];

		int count = table.getItemCount();
		initValues[LABEL_COL] = Messages.DataTablePage_ColumnLabel + " " + (count + 1); //$NON-NLS-1$
		initValues[WIDTH_COL] = ""; //$NON-NLS-1$

		return initValues;
	}

	/**
	 * Without a header facet and with a non-empty label, this creates the header; with an existing
	 * outputText header it updates or removes it. An empty label with no header changes nothing.
	 */
	protected void editColumnLabel(Node columnNode, String label) {
		Map<String, Node> facets = FindNodeUtil.getFacets(columnNode);
		Node headerFacetNode = facets.get("header"); //$NON-NLS-1$
		HTMLEditDomain hed = ActionUtil.getActiveHTMLEditDomain();
		if (hed == null) return;
		Document doc = hed.getActiveModel().getDocument();
		if (headerFacetNode == null && (label != null) && !label.equals("")) { //$NON-NLS-1$
			// Second lookup through getFacetNode; a null result means no header facet exists and
			// one must be created.
			headerFacetNode = FindNodeUtil.getFacetNode(columnNode, "header"); //$NON-NLS-1$
			String facetPrefix;
			JsfCompoundCommand command = new JsfCompoundCommand(Messages.DataTableColumnsPage_Add_OutputText_2);
			// The selection range is saved here and restored after the command, because the
			// insertion builders insert at the current range.
			Range oldRange = hed.getSelectionMediator().getRange();
			Range range = ((DocumentRange)doc).createRange();
			if (headerFacetNode == null) {
				range.setStart(columnNode, 0);
				range.setEnd(columnNode, 0);
				hed.getSelectionMediator().setRange(range);
				// Adds the core taglib if needed and returns the prefix the document uses, so the
				// facet tag name follows that prefix.
				facetPrefix = JsfCommandUtil.appendTaglibCommand(doc, command, "http://java.sun.com/jsf/core", "f"); //$NON-NLS-1$ //$NON-NLS-2$
				String facetName = facetPrefix + ":" + "facet"; //$NON-NLS-1$ //$NON-NLS-2$
				CustomTagFactory customTagFactory = new CustomTagFactory(facetName);
				customTagFactory.pushAttribute("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
				command.append(new InsertAsChildCommand(customTagFactory));
			} else {
				// An existing header facet receives the outputText as its first child.
				range.setStart(headerFacetNode, 0);
				range.setEnd(headerFacetNode, 0);
				hed.getSelectionMediator().setRange(range);
			}
			HashMap map = new HashMap();
			map.put("value", label); //$NON-NLS-1$
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", map); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
			((HTMLPage)getPage()).launchCommand(command);
			hed.getSelectionMediator().setRange(oldRange);
		} else if (headerFacetNode != null && FindNodeUtil.isSameTagName(headerFacetNode, headerFacetNode.getNodeName(),getJsfPage().getHTML_PREFIX() + "outputText")) { //$NON-NLS-1$ 
			// A non-empty label updates the value attribute, while an empty or null label removes
			// the header node.
			if ((label != null) && !label.equals("")) { //$NON-NLS-1$
				((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(headerFacetNode, "value", label)); //$NON-NLS-1$
			} else {
                getJsfPage().removeSubTag(headerFacetNode);
            }
		}
		
	}

	protected void editColumnWidth(Node columnNode, String width) {
		
		// An hx:columnEx takes the width as its own attribute, and any text, even empty, is
		// written there directly.
		if (FindNodeUtil.isSameTagName(columnNode, columnNode.getNodeName(), getJsfPage().getEXTENDED_PREFIX() + "columnEx")) { //$NON-NLS-1$
			((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(columnNode, "width", width)); //$NON-NLS-1$
		} else {
			NodeList nl = columnNode.getChildNodes();
			Node widthAttrNode = null;
			// For other column tags the width lives in an f:attribute child named width; if
			// several match, the last one wins.
			for (int i = 0; i < nl.getLength(); i++) {
				Node childNode = nl.item(i);
				if (FindNodeUtil.isSameTagName(childNode, childNode.getNodeName(), ((JsfPage)getPage()).getCORE_PREFIX() + "attribute")) { //$NON-NLS-1$ 
					String name = AttributeDataUtil.getAttributeValue(childNode, "name"); //$NON-NLS-1$
					if ((name != null) && name.equals("width")) { //$NON-NLS-1$
						widthAttrNode = childNode;
					}
				}
			}
			// Adds the child only for a non-empty width, so clearing a width that was never set
			// does nothing.
			if ((widthAttrNode == null) && (width != null) && !width.equals("")) { //$NON-NLS-1$
				HashMap attrMap = new HashMap();
				attrMap.put("name", "width"); //$NON-NLS-1$ //$NON-NLS-2$
				attrMap.put("value", width); //$NON-NLS-1$
				getJsfPage().addSubTag(getJsfPage().getCORE_PREFIX() + "attribute", attrMap, columnNode); //$NON-NLS-1$
			} else if (widthAttrNode != null) {
				// An existing width child is updated for non-empty text and removed when the text
				// is empty or null.
				if ((width != null) && !width.equals("")) { //$NON-NLS-1$
					((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(widthAttrNode, "value", width)); //$NON-NLS-1$
				} else {
                    getJsfPage().removeSubTag(widthAttrNode);
                }
			}
		}
	}

	/**
	 * Sets the column's id attribute to the given text through an attribute edit command.
	 */
	protected void editColumnId(Node columnNode, String id) {
		((HTMLPage)getPage()).launchCommand(new EditNodeAttributesCommand(columnNode, "id", id)); //$NON-NLS-1$
	}

	/**
	 * Refuses the swap when either node has a panelRowCategory descendant; otherwise the two
	 * columns may trade places.
	 */
	protected boolean canBeSwapped(Node nodeA, Node nodeB) {
		NodeList nl = FindNodeUtil.findDescendant(nodeA, new String[] { "panelRowCategory" }); //$NON-NLS-1$
		if (nl != null && nl.getLength()>0) return false;
		nl = FindNodeUtil.findDescendant(nodeB, new String[] { "panelRowCategory" }); //$NON-NLS-1$
		if (nl != null && nl.getLength()>0) return false;

		return true;
	}

}
