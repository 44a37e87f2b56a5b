/*
 * Shows the h:column children of one dataTable as table rows, each with the column's label (the
 * value of its header facet's node) and its id. update finds the dataTable ancestor shared by the
 * selected nodes and stores it in parent. It then hands that table's column children to the
 * inherited list editor, which calls back into extractValues, addEntry and editEntry. addEntry and
 * editEntry read parent and do their document edits through commands, moving the editor's
 * selection range to choose where tags are inserted.
 */
package com.ibm.etools.jsf.ri.attrview;

import com.ibm.etools.jsf.palette.commands.ChangeRangeCommand;
import com.ibm.etools.jsf.palette.commands.JsfCompoundCommand;
import com.ibm.etools.jsf.palette.commands.builder.TagInsertionCommandBuilder;
import com.ibm.etools.jsf.ri.ResourceHandler;
import com.ibm.etools.jsf.support.FindNodeUtil;
import com.ibm.etools.jsf.support.JsfTag;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.DirectNodeListEditorPage;
import com.ibm.etools.jsf.support.attrview.NamedValue;
import com.ibm.etools.jsf.support.attrview.PropertyDataUtil;
import com.ibm.etools.jsf.support.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.jsf.support.attrview.commands.DeleteNodeCommand;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLCommandTarget;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.selection.HTMLSelectionMediator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Rows come from the column nodes given to super.update; the two arrays below are filled by index
 * constant, so the label is always shown first even though ID is assigned first.
 */
public class DataTableColumnsPage extends DirectNodeListEditorPage {
	
	private static final String LABEL = ResourceHandler.getString("UI_PROPPAGE_DataTable_Columns_Label"); //$NON-NLS-1$
	private static final String ID = ResourceHandler.getString("UI_PROPPAGE_DataTable_Columns_Id"); //$NON-NLS-1$
	
	private static final String MENU_LABEL = ResourceHandler.getString("UI_PROPPAGE_DataTable_Columns_Edit_Label"); //$NON-NLS-1$
	private static final String MENU_ID = ResourceHandler.getString("UI_PROPPAGE_DataTable_Columns_Edit_Id"); //$NON-NLS-1$
	
	private static final int LABEL_COL = 0;
	private static final int ID_COL = 1;
	private static final int COLUMN_COUNT = 2;
	
	private static final String[] COLUMNS = new String[COLUMN_COUNT];
	static {
		COLUMNS[ID_COL] = ID;
		COLUMNS[LABEL_COL] = LABEL;
	}
	
	private static final String[] MENU_COLUMNS = new String[COLUMN_COUNT];
	static {
		MENU_COLUMNS[ID_COL] = MENU_ID;
		MENU_COLUMNS[LABEL_COL] = MENU_LABEL;
	}
	
	/**
	 * The dataTable ancestor found by update, or null when none was found; addEntry reads its
	 * children without a null check, so it relies on update having found a table.
	 */
	protected Node parent = null;
	
	public DataTableColumnsPage() {
		super(false, true, true);
	}

	
	/**
	 * Both columns edit plain text and use the same index constants as COLUMNS, so editor i
	 * matches heading i.
	 */
	protected void createCellEditors() {
		cellEditors = new CellEditor[COLUMN_COUNT];
		cellEditors[ID_COL] = new TextCellEditor(getTable());
		cellEditors[LABEL_COL] = new TextCellEditor(getTable());
	}
	
	protected void activateCellEditor(TableItem item, int col, int style) {
		super.activateCellEditor(item, col, style);
	}

	
	/**
	 * A missing id or header value becomes "", so editEntry compares against empty strings rather
	 * than null; the label is read from whichever node getFacets maps under "header".
	 */
	protected String[] extractValues(Node node) {
		String[] values = new String[COLUMN_COUNT];
		String vID = PropertyDataUtil.getAttributeValue(node, "id"); //$NON-NLS-1$
		if (vID == null)
			vID = ""; //$NON-NLS-1$
		Map m = FindNodeUtil.getFacets(node);
		Node v = null;
		String vLabel = null;
		v = (Node) m.get("header"); //$NON-NLS-1$
		if (v != null)
			vLabel = VisualizerUtil.getAttribute(v,"value");
		if (vLabel == null)
			vLabel = ""; //$NON-NLS-1$
		
		values[ID_COL] = vID;
		values[LABEL_COL] = vLabel;
		return values;
	}
	
	protected void addEntry(String[] values) {
		// A null row is ignored, so no command is built.
		if (values==null) return;
		
		HTMLCommandTarget target = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		IDOMDocument document = target.getActiveModel().getDocument();

		JsfCompoundCommand command = new JsfCompoundCommand(ResourceHandler.getString("DataTableColumnsPage.Add_Column_1")); //$NON-NLS-1$

		
		// set range to the end of the data table's children
		DocumentRange docRange = (DocumentRange) document;
		Range range = docRange.createRange();
		// An offset equal to the child count places the caret after the last child, so the new
		// column is appended to the end of the table.
		int offset = parent.getChildNodes().getLength();
		range.setStart(parent, offset);
		range.setEnd(parent, offset);
		HTMLSelectionMediator rangeMediator = (HTMLSelectionMediator) target.getSelectionMediator();
		rangeMediator.setRange(range);
		
		// add h:column
		Map atts = new HashMap();
		atts.put("id", values[ID_COL]); //$NON-NLS-1$
		// This only adds the h:column insertion to the compound command; nothing changes until
		// execute below.
		TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "column", atts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// The header text is added only for a non-empty label, after a range-change step in the
		// same command, so one undo removes both the column and its text.
		if ((values[LABEL_COL]!=null)&&(!values[LABEL_COL].equals(""))) { //$NON-NLS-1$
			Map textAtts = new HashMap();
			textAtts.put("value", values[LABEL_COL]); //$NON-NLS-1$
			command.append(new ChangeRangeCommand(1, (short) 2));
			TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", textAtts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// The open cell editor is closed before the document is changed.
		deactivateCellEditor();
		command.execute();
		// After insertion the caret is moved back to the start of the table rather than left after
		// the new column.
		range.setStart(parent, 0);
		range.setEnd(parent, 0);
		rangeMediator.setRange(range);
	}

	protected String[] createInitialValues() {
		String[] values = new String[COLUMN_COUNT];
		HTMLCommandTarget target = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
		IDOMDocument document = target.getActiveModel().getDocument();
		// The id is generated against the whole document, and the label starts empty, so by
		// default addEntry creates a column without header text.
		values[ID_COL] = JsfComponentUtil.generateUniqueId(document, "column"); //$NON-NLS-1$
		values[LABEL_COL] = ""; //$NON-NLS-1$
		return values;
	}

	
	protected void editEntry(int row, int col, String value) {
		if (nodeList==null) return;
		Vector attributes = new Vector();
		Vector attrNode = new Vector();
		// The old value is re-read from the node; if it equals the new one, the method returns and
		// no command is run.
		String oldValue = extractValues(nodeList.item(row))[col];
		
		if (StringUtil.compare(oldValue, value)) return;
		Node node = nodeList.item(row);
		if (col==LABEL_COL) {
			Map oldFacets = FindNodeUtil.getFacets(node);
			Node child = (Node) oldFacets.get("header"); //$NON-NLS-1$
			// The parent's tag prefix is joined with "outputText" to recognise the header node by
			// its name.
			String prefix = JsfTag.getTagPrefix(parent);
			// Three cases: no header and a non-empty value inserts an outputText; an existing
			// outputText is updated or deleted; any other header component is left alone.
			if ( (child==null)&&(value!=null)&&(!value.equals("")) ) { //$NON-NLS-1$
				// no header yet: add an outputText with the label as its value
				HTMLCommandTarget target = (HTMLCommandTarget) ActionUtil.getActiveHTMLEditDomain();
				IDOMDocument document = target.getActiveModel().getDocument();
				Node facetNode = FindNodeUtil.getFacetNode(node, "header"); //$NON-NLS-1$
				JsfCompoundCommand command = new JsfCompoundCommand(ResourceHandler.getString("DataTableColumnsPage.Add_OutputText_2")); //$NON-NLS-1$
				
				HTMLSelectionMediator rangeMediator = (HTMLSelectionMediator) target.getSelectionMediator();
				// The caller's selection is saved here and restored after the insertion, so
				// editing a label does not move the user's caret.
				Range saveRange = rangeMediator.getRange();
				
				// select range at the start of the header facet
				DocumentRange docRange = (DocumentRange) document;
				Range range = docRange.createRange();
				// Without a header facet, the caret goes to the start of the column and an f:facet
				// name="header" is queued first, so the outputText is queued next in the same
				// command.
				if (facetNode==null) {
					// create a header facet in the column
					range.setStart(node, 0);
					range.setEnd(node, 0);
					rangeMediator.setRange(range);
					Map facetAtts = new HashMap();
					facetAtts.put("name", "header"); //$NON-NLS-1$ //$NON-NLS-2$
					TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/core", "f", "facet", facetAtts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				else {
					range.setStart(facetNode, 0);
					range.setEnd(facetNode, 0);
					rangeMediator.setRange(range);
				}
				Map atts = new HashMap();
				atts.put("value", value); //$NON-NLS-1$
				TagInsertionCommandBuilder.buildCommand(command, "http://java.sun.com/jsf/html", "h", "outputText", atts); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				command.execute();
				rangeMediator.setRange(saveRange);
			}
			else if ( (child!=null) && (child.getNodeName().equals(prefix + "outputText")) ) { //$NON-NLS-1$
				attrNode.add(child);
				// Clearing the label deletes only the outputText node; the surrounding facet
				// element stays.
				if ((value==null)||(value.equals(""))) { //$NON-NLS-1$
					// header exists but the text is now empty: delete the node
					Node[] toDelete = new Node[attrNode.size()];
					// attrNode holds just the header child at this point, so the array has one
					// element.
					for (int i=0;i<attrNode.size();++i) toDelete[i] = (Node) attrNode.get(i);
					DeleteNodeCommand deleteNodesCommand = new DeleteNodeCommand(getSpec(), toDelete);
					executeCommand(deleteNodesCommand);
					return;
				}
				else {
					// set outputText.value
					attributes.add(new NamedValue("value", value, (value!=null))); //$NON-NLS-1$
					ChangeNodeAttributeCommand changeNodeAttributeCommand = new ChangeNodeAttributeCommand(getSpec(), attrNode, attributes);
					executeCommand(changeNodeAttributeCommand);
				}
			}
			else {
				// anything else: do nothing
			}
		}
		else if (col==ID_COL) {
			// For the id column, the id attribute is set directly on the column node itself.
			attrNode.add(node);
			attributes.add(new NamedValue("id", value, (value!=null))); //$NON-NLS-1$
			ChangeNodeAttributeCommand changeNodeAttributeCommand = new ChangeNodeAttributeCommand(getSpec(), attrNode, attributes);
			executeCommand(changeNodeAttributeCommand);
		}
	}
	
	
	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}
	
	protected int[] getColumnSizes() {
		// Both columns start 70 wide, in COLUMNS order.
		int[] sizes = { 70, 70 };
		return sizes;
	}
	
	protected String[] getColumns() {
		return COLUMNS;
	}
	
	protected String getTableTitle() {
		return null;
	}
	
	public void update(NodeList nl) {
		
		// Verify all nodes have same dataTable parent
		parent = null;
		NodeList saveNl = null;
		if (nl!=null) {
			for (int i=0;i<nl.getLength();++i){
				Node node = nl.item(i);
				// The dataTable search stops at a view element, so nodes outside any table give
				// null.
				Node test = FindNodeUtil.findAncestor(node, new String[]{"dataTable"}, new String[]{"view"}); //$NON-NLS-1$ //$NON-NLS-2$
				if (parent==null) {
					parent = test;
				}
				else if (parent!=test) {
					// don't support multiple/different parents
					removeAll();
					setEnabled(false);
					return;
				}
			}
			// With no table found, saveNl stays null, yet the page is still enabled and
			// super.update receives null.
			if (parent!=null) {
				saveNl = FindNodeUtil.findChildren(parent, "column"); //$NON-NLS-1$
			}
		}
		setEnabled(true);
		super.update(saveNl);
	}

	/**
	 * Only two non-null nodes with the same parent node can swap, which keeps moves inside one
	 * table.
	 */
	protected boolean canBeSwapped(Node a, Node b) {
		if ((a==null)||(b==null)) return false;
		if (a.getParentNode() != b.getParentNode()) return false;
		return true;
	}
}
