/*
 * Attribute-view table that edits the treeColumn children of a tree's treeTable element, one row
 * per column with a label cell and a width cell. Adding a row inserts a treeColumn tag with a
 * generated unique id and any non-empty label and width under the treeTable found among the
 * selected tree's children. It then moves the range to the start of the tree, lets the superclass
 * add the table row, and redraws the tree. Editing a cell launches an EditNodeAttributesCommand
 * for the changed attribute on that row's node.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.client.internal.nls.Messages;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.palette.commands.RestoreRangeCommand;
import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.visualization.VisualizerUtil;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.HTMLNodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import java.util.HashMap;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

public class TreeTableColumnPart extends JsfTableEditorPart {
	/**
	 * Index 0 is the label and index 1 the width; the cell editors in getCellEditors, the values
	 * array in addEntry and the col test in editEntry all rely on this order.
	 */
	private static final String[] COLUMNS = {Messages.TreeBasicsPage_ColumnsLabel, Messages.TreeBasicsPage_ColumnsWidth};
	private static final int LABEL_COL = 0;
	private static final int WIDTH_COL = 1;

	/**
	 * Created in createCellEditors; the first edits the label column and the second the width
	 * column.
	 */
	private JsfTextCellEditor textCellEditor1;
	private JsfTextCellEditor textCellEditor2;

	/**
	 * Constructor for TreeTableColumnPart.
	 */
	public TreeTableColumnPart(
		AVData data,
		Composite container,
		String title,
		boolean add, boolean delete,
		boolean edit, String addLabel) {
		super(data, container, title, add, delete, edit, addLabel);
	}

	/**
	 * If no label should be used, it can be turned off by overriding the createLabel method like this
	 */
	protected void createLabel(Composite container) {
	}

	/**
	 * Each button gets its own GridData because SWT layout data must not be shared between
	 * controls; all four are then sized to one width, report selections to this part, and start in
	 * the state set by enableButtons.
	 */
	protected void createButtons() {
		GridData gd;

		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		addButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonContainer,
				Messages.TreeBasicsPage_ColumnsAddButton,
				SWT.PUSH,
				gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);		
		deleteButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonContainer,
				Messages.TreeBasicsPage_ColumnsRemoveButton,
				SWT.PUSH,
				gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);		
		upButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonContainer,
				Messages.TreeBasicsPage_ColumnsUpButton,
				SWT.PUSH,
				gd);
		gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);		
		downButton =
			WidgetUtil.createButton(
				getWidgetFactory(),
				buttonContainer,
				Messages.TreeBasicsPage_ColumnsDownButton,
				SWT.PUSH,
				gd);
		WidgetUtil.alignWidth(new Control[] {
			addButton, deleteButton, upButton, downButton
		});

		addButton.addSelectionListener(this);
		deleteButton.addSelectionListener(this);
		upButton.addSelectionListener(this);
		downButton.addSelectionListener(this);

		enableButtons();
	}

	/*
	 * @see com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart#createCellEditors()
	 */
	protected void createCellEditors() {
		textCellEditor1 = new JsfTextCellEditor(table);
		textCellEditor1.setName(COLUMNS[0]);

		textCellEditor2 = new JsfTextCellEditor(table);
		textCellEditor2.setName(COLUMNS[1]);
	}
	
	/**
	 * With null values nothing happens, and with no active edit domain the method returns before
	 * any DOM change or superclass call, so no row appears.
	 */
	protected void addEntry(String[] values) {
		if(values!=null){
			HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
			if (domain == null) {
				return;
			}	
			Document document = (Document) domain.getActiveModel().getDocument();
			AVSelection avSelection = getPage().getSelection();
			// The selection is cast to HTMLNodeSelection and its first node is taken as the tree
			// element.
			Node tree = ((HTMLNodeSelection)avSelection).getNodeList().item(0);
			Node treetable = null;
			Node nextn;
			for (Node cn = tree.getFirstChild(); cn != null; cn = nextn) {
				nextn = cn.getNextSibling();
				// The child's prefix plus ":" must equal the ODC prefix and its local name must be
				// treeTable in any case; an unprefixed child yields "null:" and fails. If no child
				// matches, treetable stays null.
				if(getJsfPage().getODC_PREFIX().equals(cn.getPrefix()+":") && "treeTable".equalsIgnoreCase(cn.getLocalName())){
					treetable = cn;
					break;
				}
			}
			HashMap<String, String> attrs = new HashMap<>();
			// The id is generated from the base "column" and is unique within the document.
			String id = JsfComponentUtil.generateUniqueId(document, "column");
			attrs.put("id",id);
			// Only non-empty values become attributes, so the "" width from createInitialValues
			// adds no width attribute.
			if(values[1]!=null && !values[1].equals(""))
				attrs.put("width",values[1]);
			if(values[0]!=null && !values[0].equals(""))
				attrs.put("label",values[0]);
			getJsfPage().addSubTag(getJsfPage().getODC_PREFIX()+"treeColumn", attrs, treetable);

			this.deactivateCellEditor();

			// A collapsed range at offset 0 inside the tree is restored through
			// RestoreRangeCommand, which puts the editor range at the start of the tree.
			Range r = ((DocumentRange)document).createRange();
			r.setStart(tree, 0);
			r.setEnd(tree, 0);
			RestoreRangeCommand rrCommand = new RestoreRangeCommand(r);
			rrCommand.execute();

			// The superclass adds the table row only after the new tag is in the document.
			super.addEntry(values);

			VisualizerUtil.refreshNodeVisualization(tree);
		}
	}
	
	/**
	 * An unchanged value returns without a command; otherwise the row's node gets the new label or
	 * width, and its grandparent (column, then treeTable, then tree) is redrawn. Columns other
	 * than 0 and 1 are ignored.
	 */
	protected void editEntry(int row, int col, String value) {
		String [] values = extractDisplayStrings(row);
		if (values == null)
			return;
		if (StringUtil.compare(values[col], value))
			return;	// nothing changed
		Node column = (Node) getNode(row);
		if (col==0){ // label
			editColumnLabel(column, value);
			VisualizerUtil.refreshNodeVisualization(column.getParentNode().getParentNode());
		}else if(col==1){ // width
			editColumnWidth(column, value);
			VisualizerUtil.refreshNodeVisualization(column.getParentNode().getParentNode());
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
		// Initial sizes follow COLUMNS order: 80 for label, 50 for width.
		return new int[] { 80, 50 }; // 80(label), 50
	}

	/**
	 * With two rows already present, the new label is the ColumnLabel message plus " 3" and the
	 * width is empty.
	 */
	protected String[] createInitialValues() {
		String[] values = new String[2];
		int itemCount = table.getItemCount();
		values[0] = Messages.TreeBasicsPage_ColumnLabel + " " + (itemCount + 1);
		values[1] = "";
		return values;
	}
	
	/**
	 * A null or empty label returns without a command, so this path cannot clear the attribute;
	 * editColumnWidth below behaves the same.
	 */
	protected void editColumnLabel(Node column, String label){
		if(label==null || label.equals(""))
			return;
		HTMLPage hpage = (HTMLPage)this.getPage();
		hpage.launchCommand(new EditNodeAttributesCommand(column, "label", label));
	}
	protected void editColumnWidth(Node column, String width){
		if(width==null || width.equals(""))
			return;
		HTMLPage hpage = (HTMLPage)this.getPage();
		hpage.launchCommand(new EditNodeAttributesCommand(column, "width", width));
	}
	/**
	 * Unlike the label and width editors, this launches the command with no check on the id value.
	 */
	protected void editColumnId(Node column, String id){
		HTMLPage hpage = (HTMLPage)this.getPage();
		hpage.launchCommand(new EditNodeAttributesCommand(column, "id", id));
	}
}
