package com.ibm.etools.jsf.ri.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.JsfTextCellEditor;
import com.ibm.etools.jsf.attrview.JsfWidgetUtil;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.attrview.parts.JsfTableEditorPart;
import com.ibm.etools.jsf.palette.commands.EditNodeAttributesCommand;
import com.ibm.etools.jsf.ri.internal.nls.Messages;
import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.w3c.dom.Node;

/**
 * Written for the build (in no part; only the members its callers use): the choices table of a
 * select tag over a SelectItemData. Label and Value cells are edited in place (itemLabel/itemValue of
 * a selectItem, value of a selectItems); Add Choice adds a selectItem child, Add Set of Choices a
 * selectItems child, Remove Choice removes the selected rows' tags, Move Up/Down (with updown) swap them.
 */
public class SelectItemPart extends JsfTableEditorPart {
	private static final int LABEL_COL = 0;
	private static final int VALUE_COL = 1;
	private static final String[] COLUMNS = { Messages.SelectItemPart_Label_7, Messages.SelectItemPart_Value_8 };

	protected Button add2Button;
	private JsfTextCellEditor labelCellEditor;
	private JsfTextCellEditor valueCellEditor;

	public SelectItemPart(AVData data, Composite parent, String title, boolean check, boolean multiple, boolean updown, String labelAlignCluster) {
		super(data, parent, title, check, multiple, updown, labelAlignCluster);
	}

	protected void createButtons() {
		addButton = createButton(Messages.SelectItemPart_AddChoice_2);
		add2Button = createButton(Messages.SelectItemPart_AddSetOfChoices_3);
		add2Button.addSelectionListener(this);
		deleteButton = createButton(Messages.SelectItemPart_RemoveChoice_4);
		if (updown) {
			upButton = createButton(Messages.SelectItemPart_MoveUp_5);
			downButton = createButton(Messages.SelectItemPart_MoveDown_6);
		}
		WidgetUtil.alignWidth(new Control[] { addButton, add2Button, deleteButton, upButton, downButton });
	}

	private Button createButton(String text) {
		GridData gd = new GridData();
		gd.heightHint = JsfWidgetUtil.getButtonHeight(19);
		return WidgetUtil.createButton(getWidgetFactory(), buttonContainer, text, SWT.PUSH, gd);
	}

	protected void enableButtons() {
		super.enableButtons();
		if (add2Button != null && !add2Button.isDisposed())
			add2Button.setEnabled(isEnabled());
	}

	protected void createCellEditors() {
		labelCellEditor = new JsfTextCellEditor(table);
		labelCellEditor.setName(Messages.SelectItemPart_Label_7);
		valueCellEditor = new JsfTextCellEditor(table);
		valueCellEditor.setName(Messages.SelectItemPart_Value_8);
	}

	protected CellEditor[] getCellEditors() {
		return new CellEditor[] { labelCellEditor, valueCellEditor };
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected String[] getMenuColumnNames() {
		return COLUMNS;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == add2Button)
			addChild("selectItems", "value", false); //$NON-NLS-1$ //$NON-NLS-2$
		else
			super.widgetSelected(e);
	}

	/** Add Choice: a selectItem child; its label cell opens for editing once the table shows it. */
	protected void addEntry(String[] values) {
		addChild("selectItem", "itemLabel", true); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private void addChild(String tag, String attr, boolean edit) {
		Node target = getSelectNode();
		if (target == null)
			return;
		Map<String, String> attrs = new HashMap<String, String>(2);
		attrs.put("id", JsfComponentUtil.generateUniqueId(target.getOwnerDocument(), tag)); //$NON-NLS-1$
		attrs.put(attr, ""); //$NON-NLS-1$
		savedSelections = new int[] { table.getItemCount() };
		add = edit;
		addEntry(getJsfPage().getCORE_PREFIX() + tag, null, attrs);
	}

	/** The select tag the choices belong to: the parent of a selected choice, else the selected tag. */
	private Node getSelectNode() {
		Node node = dataNode != null ? dataNode : getJsfPage().getSelectedNode();
		String[] tagNames = getDataComponent() instanceof JsfTableData ? ((JsfTableData) getDataComponent()).getTagNames() : null;
		for (int i = 1; node != null && tagNames != null && i < tagNames.length; i++) {
			if (node.getNodeName().equals(tagNames[i]))
				return node.getParentNode();
		}
		return node;
	}

	protected void editEntry(int row, int column, String value) {
		Node node = getNode(row);
		if (node == null)
			return;
		String attr;
		if (node.getNodeName().endsWith("selectItems")) { //$NON-NLS-1$
			if (column != VALUE_COL)
				return; // a set of choices has no label of its own
			attr = "value"; //$NON-NLS-1$
		} else {
			attr = column == LABEL_COL ? "itemLabel" : "itemValue"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		((HTMLPage) getPage()).launchCommand(new EditNodeAttributesCommand(node, attr, value));
	}

	/** Closes an open cell editor (before rows are added). */
	protected void disableCellEditor() {
		deactivateCellEditor();
	}
}
