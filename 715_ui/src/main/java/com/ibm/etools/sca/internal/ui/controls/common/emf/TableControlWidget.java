/*
 * Shows the elements of a model list as rows of an editable table viewer, one column per
 * attribute, with Add and Remove buttons beside it. Row text comes from getCell, which reads the
 * column's attribute of each element; a cell edit goes through the cell modifier to setCell, which
 * finds the element's reference container and writes the attribute through an attribute data
 * object. Add, Remove and populateControl reset the viewer's input to a fresh array of the
 * container's current children, so the table follows the model only when one of them runs. Before
 * createControls has made the viewer, these steps skip the refresh.
 */
package com.ibm.etools.sca.internal.ui.controls.common.emf;

import java.util.List;

import com.ibm.etools.sca.internal.ui.controls.ControlMessages;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.ContainerListener;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFAttributeDataObject;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFCollectionContainer;
import com.ibm.etools.sca.internal.ui.controls.common.emf.data.EMFReferenceContainer;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * An editable table over a list of model elements: one row per element, one column per attribute
 * (labels and widths given); cells are edited in place (text editors, or those of the cell editors
 * factory); Add appends a new element (the new-container listener may fill it), Remove deletes the
 * selected ones.
 */
public class TableControlWidget implements ControlWidget {

	private final EMFCollectionContainer container;

	/**
	 * The column count comes from labels; attributes and widths are indexed by the same column
	 * number.
	 */
	private final String[] labels;

	private final EAttribute[] attributes;

	/**
	 * May be null or shorter than labels; a column without a width gets 100.
	 */
	private final int[] widths;

	/**
	 * When set before createControls, its editors replace the default text editor of every column.
	 */
	private CellEditorsFactory cellEditorsFactory;

	/**
	 * Notified with each row that addRow creates, after its object is requested.
	 */
	private ContainerListener newContainerListener;

	protected TableViewer viewer;

	private Button addButton;

	private Button removeButton;

	public TableControlWidget(EMFCollectionContainer container, String[] labels, EAttribute[] attributes, int[] widths) {
		this.container = container;
		this.labels = labels;
		this.attributes = attributes;
		this.widths = widths;
	}

	public void setCellEditorsFactory(CellEditorsFactory cellEditorsFactory) {
		this.cellEditorsFactory = cellEditorsFactory;
	}

	public void setNewContainerListener(ContainerListener newContainerListener) {
		this.newContainerListener = newContainerListener;
	}

	public void createControls(Composite composite, FormToolkit toolkit, EMFSection containingSection) {
		// The area spans every column of the parent's grid layout and holds two columns: the
		// table, then the button column.
		Composite area = toolkit.createComposite(composite);
		area.setLayout(new GridLayout(2, false));
		GridData areaData = new GridData(GridData.FILL_HORIZONTAL);
		Layout layout = composite.getLayout();
		if (layout instanceof GridLayout) {
			areaData.horizontalSpan = ((GridLayout) layout).numColumns;
		}
		area.setLayoutData(areaData);
		Table table = toolkit.createTable(area, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData tableData = new GridData(GridData.FILL_HORIZONTAL);
		// Keeps the table about 80 pixels high instead of growing with its rows.
		tableData.heightHint = 80;
		table.setLayoutData(tableData);
		String[] properties = new String[labels.length];
		for (int i = 0; i < labels.length; i++) {
			TableColumn column = new TableColumn(table, SWT.LEFT);
			column.setText(labels[i]);
			column.setWidth(widths != null && i < widths.length ? widths[i] : 100);
			// A column's property is its index as text; RowCellModifier parses it back, so
			// property "2" picks attributes[2].
			properties[i] = Integer.toString(i);
		}
		viewer = new TableViewer(table);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new RowLabelProvider());
		viewer.setColumnProperties(properties);
		CellEditor[] editors;
		if (cellEditorsFactory != null) {
			editors = cellEditorsFactory.createCellEditors(table);
		} else {
			editors = new CellEditor[labels.length];
			for (int i = 0; i < editors.length; i++) {
				editors[i] = new TextCellEditor(table);
			}
		}
		viewer.setCellEditors(editors);
		viewer.setCellModifier(new RowCellModifier());

		Composite buttons = toolkit.createComposite(area);
		buttons.setLayout(new GridLayout(1, false));
		buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
		addButton = toolkit.createButton(buttons, ControlMessages.EMFWidget_Add, SWT.PUSH);
		addButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		addButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				addRow();
			}
		});
		removeButton = toolkit.createButton(buttons, ControlMessages.EMFWidget_Remove, SWT.PUSH);
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		removeButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				removeSelectedRows();
			}
		});
	}

	/** Appends a new element to the model's list; the new-container listener may fill it. */
	public EMFReferenceContainer addRow() {
		// The new row's object is requested with true before the listener sees it; populateControl
		// then resets the input so the new element shows as a row.
		EMFReferenceContainer row = (EMFReferenceContainer) container.createEmptyChild();
		row.getContainerObject(true);
		if (newContainerListener != null) {
			newContainerListener.notify(row);
		}
		populateControl();
		return row;
	}

	/** Deletes the selected elements from the model's list. */
	public void removeSelectedRows() {
		if (viewer == null) {
			return;
		}
		// The selection holds model elements because the viewer's input is the container's
		// children themselves.
		List<?> selected = ((IStructuredSelection) viewer.getSelection()).toList();
		for (Object element : selected) {
			container.removeChild((EObject) element);
		}
		populateControl();
	}

	/** Sets a cell: the attribute of the column in the row's element (empty text unsets it). */
	public void setCell(EObject element, int column, String value) {
		// Called before every lookup or listing of the children, as populateControl does too.
		container.setParentForChildObjects();
		EMFReferenceContainer row = container.findContainer(element);
		// An element no longer in the container drops the edit without a write.
		if (row == null) {
			return;
		}
		new EMFAttributeDataObject(row, attributes[column]).setData(value);
		if (viewer != null && !viewer.getControl().isDisposed()) {
			// Refreshes only this row's labels instead of resetting the whole input.
			viewer.update(element, null);
		}
	}

	/** A cell's text: the attribute of the column in the row's element. */
	protected String getCell(Object element, int column) {
		// A null attribute shows as empty text; other values go through toString, so an Integer 5
		// shows as "5".
		Object value = ((EObject) element).eGet(attributes[column]);
		return value == null ? "" : value.toString(); //$NON-NLS-1$
	}

	public TableViewer getTableViewer() {
		return viewer;
	}

	public void populateControl() {
		if (viewer == null || viewer.getControl().isDisposed()) {
			return;
		}
		container.setParentForChildObjects();
		// A new array is given each time, so the viewer rebuilds its rows from the model's current
		// list.
		viewer.setInput(container.getChildren().toArray());
	}

	/**
	 * Nothing is pending here: cell edits are written at once by the cell modifier.
	 */
	public void update() {
	}

	public boolean containsNonDefaultData() {
		return container.hasNonDefaultValues();
	}

	public void setEnabled(boolean enabled) {
		if (viewer != null && !viewer.getControl().isDisposed()) {
			viewer.getControl().setEnabled(enabled);
			// The buttons are made in the same createControls as the viewer, so they exist
			// whenever the viewer does.
			addButton.setEnabled(enabled);
			removeButton.setEnabled(enabled);
		}
	}

	public void dispose() {
	}

	private class RowLabelProvider extends LabelProvider implements ITableLabelProvider {

		public Image getColumnImage(Object element, int columnIndex) {
			return null;
		}

		public String getColumnText(Object element, int columnIndex) {
			return getCell(element, columnIndex);
		}
	}

	private class RowCellModifier implements ICellModifier {

		public boolean canModify(Object element, String property) {
			// Every cell of every row may be edited.
			return true;
		}

		public Object getValue(Object element, String property) {
			return getCell(element, Integer.parseInt(property));
		}

		public void modify(Object element, String property, Object value) {
			// The viewer can pass the table item instead of the element; its data is the element.
			if (element instanceof Item) {
				element = ((Item) element).getData();
			}
			String text = value == null ? "" : value.toString(); //$NON-NLS-1$
			int column = Integer.parseInt(property);
			// Writes only a changed value, so closing an editor without a change leaves the model
			// untouched.
			if (!text.equals(getCell(element, column))) {
				setCell((EObject) element, column, text);
			}
		}
	}
}
