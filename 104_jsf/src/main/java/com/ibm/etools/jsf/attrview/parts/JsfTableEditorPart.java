package com.ibm.etools.jsf.attrview.parts;

import java.util.Map;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Node;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.utils.WidgetUtil;
import com.ibm.etools.jsf.attrview.data.JsfTableData;
import com.ibm.etools.jsf.attrview.pages.JsfPage;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.editor.internal.attrview.commands.SwapNodeCommand;

/**
 * Table of the child tags of a JSF tag (rows from a JsfTableData) with a button column; subclasses
 * make the buttons and cell editors, and turn added rows and edited cells into page commands.
 */
public abstract class JsfTableEditorPart extends AVPart {
	protected static final String ADD = "Add"; //$NON-NLS-1$
	protected static final String DELETE = "Delete"; //$NON-NLS-1$
	protected static final String UP = "Up"; //$NON-NLS-1$
	protected static final String DOWN = "Down"; //$NON-NLS-1$

	protected Table table;
	protected Composite buttonContainer;
	protected Button addButton;
	protected Button deleteButton;
	protected Button upButton;
	protected Button downButton;
	protected CellEditor[] cellEditors;
	protected boolean check;
	protected boolean multiple;
	protected boolean updown;
	protected String labelAlignCluster;
	private TableEditor tableEditor;
	protected Node dataNode;
	/** Rows to select again at the next update (the row an add is about to make). */
	protected int[] savedSelections;
	/** Set by an add: the next update opens the cell editor of the saved row at getColumnAddIndex. */
	protected boolean add;
	private Node pageNode;

	public JsfTableEditorPart(AVData data, Composite parent, String title, boolean check, boolean multiple, boolean updown, String labelAlignCluster) {
		super(data, parent, title, false);
		this.check = check;
		this.multiple = multiple;
		this.updown = updown;
		this.labelAlignCluster = labelAlignCluster;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		Composite container = getContainer();
		((GridLayout) container.getLayout()).numColumns = 2;
		createLabel(container);
		table = WidgetUtil.createTable(getWidgetFactory(), container, getColumnNames() != null, check, multiple);
		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.heightHint = table.getItemHeight() * 5;
		table.setLayoutData(gd);
		table.setLinesVisible(true);
		String[] names = getColumnNames();
		int[] sizes = getColumnSizes();
		for (int i = 0; names != null && i < names.length; i++) {
			TableColumn column = WidgetUtil.createTableColumn(getWidgetFactory(), table, SWT.NONE);
			column.setText(names[i]);
			column.setWidth(sizes != null && i < sizes.length ? sizes[i] : 100);
		}
		buttonContainer = WidgetUtil.createAreaComposite(getWidgetFactory(), container, 1);
		buttonContainer.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		createButtons();
		tableEditor = new TableEditor(table);
		tableEditor.grabHorizontal = true;
		createCellEditors();
		addListeners();
	}

	/** A label above the table, spanning both columns, when the part has a title. */
	protected void createLabel(Composite container) {
		if (getTitle() == null)
			return;
		GridData gd = new GridData();
		gd.horizontalSpan = 2;
		WidgetUtil.createLabel(getWidgetFactory(), container, getTitle()).setLayoutData(gd);
	}

	protected void createButtons() {
		addButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, ADD, SWT.PUSH, null);
		deleteButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, DELETE, SWT.PUSH, null);
		if (updown) {
			upButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, UP, SWT.PUSH, null);
			downButton = WidgetUtil.createButton(getWidgetFactory(), buttonContainer, DOWN, SWT.PUSH, null);
		}
	}

	protected void createCellEditors() {
	}

	protected CellEditor[] getCellEditors() {
		return cellEditors;
	}

	protected String[] getColumnNames() {
		return null;
	}

	protected String[] getMenuColumnNames() {
		return getColumnNames();
	}

	protected int[] getColumnSizes() {
		return null;
	}

	/** Texts of a new row. */
	protected String[] createInitialValues() {
		return new String[0];
	}

	private void addListeners() {
		table.addSelectionListener(this);
		table.addMouseListener(new MouseAdapter() {
			public void mouseDown(MouseEvent e) {
				TableItem item = table.getItem(new Point(e.x, e.y));
				if (item == null)
					return;
				for (int col = 0; col < table.getColumnCount(); col++) {
					if (item.getBounds(col).contains(e.x, e.y)) {
						activateCellEditor(item, table.indexOf(item), col);
						return;
					}
				}
			}
		});
		Button[] buttons = { addButton, deleteButton, upButton, downButton };
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] != null)
				buttons[i].addSelectionListener(this);
		}
	}

	/** Opens the column's cell editor over the cell; the applied value goes to editEntry. */
	protected void activateCellEditor(final TableItem item, final int row, final int column) {
		CellEditor[] editors = getCellEditors();
		if (editors == null || column >= editors.length || editors[column] == null)
			return;
		final CellEditor editor = editors[column];
		editor.setValue(item.getText(column));
		editor.addListener(new ICellEditorListener() {
			public void applyEditorValue() {
				editor.removeListener(this);
				Object value = editor.getValue();
				String text = value != null ? value.toString() : ""; //$NON-NLS-1$
				if (!item.isDisposed() && !text.equals(item.getText(column))) {
					item.setText(column, text);
					editEntry(row, column, text);
				}
				editor.deactivate();
			}

			public void cancelEditor() {
				editor.removeListener(this);
				editor.deactivate();
			}

			public void editorValueChanged(boolean oldValidState, boolean newValidState) {
			}
		});
		Control control = editor.getControl();
		tableEditor.setEditor(control, item, column);
		editor.activate();
		control.setFocus();
	}

	protected void deactivateCellEditor() {
		CellEditor[] editors = getCellEditors();
		for (int i = 0; editors != null && i < editors.length; i++) {
			if (editors[i] != null && editors[i].isActivated())
				editors[i].deactivate();
		}
		if (tableEditor != null)
			tableEditor.setEditor(null, null, 0);
	}

	/** The column whose editor opens on an added row. */
	protected int getColumnAddIndex() {
		return 0;
	}

	public int[] getRowSelectionIndex() {
		return table != null && !table.isDisposed() ? table.getSelectionIndices() : new int[0];
	}

	public void setRowSelectionIndex(int[] indices) {
		if (getDataComponent() instanceof JsfTableData)
			((JsfTableData) getDataComponent()).setRowSelectionIndex(indices);
	}

	public void setColumnSelectionIndex(int[] indices) {
		if (getDataComponent() instanceof JsfTableData)
			((JsfTableData) getDataComponent()).setColumnSelectionIndex(indices);
	}

	protected boolean isUpAvailable() {
		return isEnabled() && table.getSelectionCount() == 1 && table.getSelectionIndex() > 0;
	}

	protected boolean isDownAvailable() {
		return isEnabled() && table.getSelectionCount() == 1 && table.getSelectionIndex() < table.getItemCount() - 1;
	}

	/** Adds a row showing values. */
	protected void addEntry(String[] values) {
		TableItem item = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
		if (values != null)
			item.setText(values);
		table.setSelection(item);
		enableButtons();
	}

	/** Adds the tag with attrs into the data node (else the page node, else the selected node). */
	protected void addEntry(String tagName, String label, Map attrs) {
		JsfPage page = getJsfPage();
		Node target = dataNode != null ? dataNode : pageNode != null ? pageNode : page.getSelectedNode();
		page.addSubTag(tagName, attrs, target);
	}

	protected void editEntry(int row, int column, String value) {
	}

	/** Removes the tags of the selected rows. */
	protected void deleteEntry() {
		int[] rows = table.getSelectionIndices();
		for (int i = rows.length - 1; i >= 0; i--) {
			Node node = getNode(rows[i]);
			if (node != null)
				getJsfPage().removeSubTag(node);
		}
	}

	/** Swaps the tags of two rows; the selection moves with the row. */
	protected void swapEntries(int row1, int row2) {
		Node node1 = getNode(row1);
		Node node2 = getNode(row2);
		if (node1 == null || node2 == null)
			return;
		HTMLPage page = (HTMLPage) getPage();
		page.launchCommand(new SwapNodeCommand(getDataComponent(), page.getNodeListPicker(getDataComponent()), node1, node2));
		savedSelections = new int[] { row2 };
		table.deselect(row1);
		table.select(row2);
		enableButtons();
	}

	/** The tag shown in a row. */
	protected Node getNode(int row) {
		AVData data = getDataComponent();
		if (data instanceof JsfTableData) {
			Node node = ((JsfTableData) data).getNode(row);
			if (node != null)
				return node;
			AVValueItem[] items = ((JsfTableData) data).getRowItems(row);
			if (items != null && items.length > 0 && items[0] instanceof com.ibm.etools.webedit.common.attrview.TableNodeItem)
				return ((com.ibm.etools.webedit.common.attrview.TableNodeItem) items[0]).getNode();
		}
		return null;
	}

	public void setDataNode(Node node) {
		dataNode = node;
	}

	/** The node of the page the tags are added to when no data node is set. */
	public void setPageNode(Node node) {
		pageNode = node;
	}

	/** The texts of a row as the data shows them. */
	protected String[] extractDisplayStrings(int row) {
		AVData data = getDataComponent();
		AVValueItem[] items = data instanceof JsfTableData ? ((JsfTableData) data).getRowItems(row) : null;
		if (items == null)
			return null;
		String[] strings = new String[items.length];
		for (int i = 0; i < items.length; i++)
			strings[i] = items[i] != null ? items[i].getDisplayString() : null;
		return strings;
	}

	public void setName(String name) {
		if (table != null && !table.isDisposed())
			table.setToolTipText(name);
	}

	protected JsfPage getJsfPage() {
		return (JsfPage) getPage();
	}

	public Control getControl() {
		return table;
	}

	protected void update() {
		Object[] items = getDataComponent() instanceof JsfTableData ? ((JsfTableData) getDataComponent()).getItems() : null;
		table.removeAll();
		for (int i = 0; items != null && i < items.length; i++) {
			if (!(items[i] instanceof AVValueItem[]))
				continue;
			AVValueItem[] row = (AVValueItem[]) items[i];
			TableItem item = WidgetUtil.createTableItem(getWidgetFactory(), table, SWT.NONE);
			for (int j = 0; j < row.length; j++)
				item.setText(j, row[j] != null && row[j].getDisplayString() != null ? row[j].getDisplayString() : ""); //$NON-NLS-1$
		}
		if (savedSelections != null) {
			table.setSelection(savedSelections);
			setRowSelectionIndex(savedSelections);
			if (add && savedSelections.length > 0 && savedSelections[0] < table.getItemCount() && getColumnAddIndex() >= 0)
				activateCellEditor(table.getItem(savedSelections[0]), savedSelections[0], getColumnAddIndex());
			savedSelections = null;
			add = false;
		}
		enableButtons();
	}

	protected void enableButtons() {
		boolean enabled = isEnabled();
		int selected = table.getSelectionIndex();
		if (addButton != null && !addButton.isDisposed())
			addButton.setEnabled(enabled);
		if (deleteButton != null && !deleteButton.isDisposed())
			deleteButton.setEnabled(enabled && selected >= 0);
		if (upButton != null && !upButton.isDisposed())
			upButton.setEnabled(isUpAvailable());
		if (downButton != null && !downButton.isDisposed())
			downButton.setEnabled(isDownAvailable());
	}

	public void widgetSelected(SelectionEvent e) {
		if (e.widget == addButton)
			addEntry(createInitialValues());
		else if (e.widget == deleteButton)
			deleteEntry();
		else if (e.widget == upButton)
			swapEntries(table.getSelectionIndex(), table.getSelectionIndex() - 1);
		else if (e.widget == downButton)
			swapEntries(table.getSelectionIndex(), table.getSelectionIndex() + 1);
		else if (e.widget == table)
			enableButtons();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (table != null && !table.isDisposed())
			enableButtons();
	}

	public void dispose() {
		CellEditor[] editors = cellEditors;
		for (int i = 0; editors != null && i < editors.length; i++) {
			if (editors[i] != null)
				editors[i].dispose();
		}
		if (tableEditor != null)
			tableEditor.dispose();
		super.dispose();
		table = null;
	}
}
