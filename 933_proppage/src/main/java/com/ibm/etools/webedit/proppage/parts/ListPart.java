/*
 * Shows a single-selection SWT list in a property page part, optionally after a title label, and
 * maps the selected row to a value through a SelectionTable. Incoming ISelectionData is applied by
 * setValue (or update), which selects its index and copies its ambiguous flag. A user's selection
 * is reported to the value listener as a PropertyValueSelectionEvent carrying the new index.
 * getValue and isSpecified both count only an index inside the list's item count as a selection.
 */
package com.ibm.etools.webedit.proppage.parts;

import com.ibm.etools.webedit.proppage.core.ISelectionData;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.core.SelectionTable;
import com.ibm.etools.webedit.proppage.events.PropertyValueSelectionEvent;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

public class ListPart extends PropertyPart implements ISelectionData, SelectionListener {
	private SelectionTable table;
	private List list;

	/**
	 * Wraps the raw labels in a SelectionTable and delegates, so the list titles and getValue both
	 * come from the same table.
	 */
	public ListPart(Composite parent, String title, String labels[]) {
		this(parent, title, new SelectionTable(labels));
	}
	
	/**
	 * Builds the list directly from labels using the caller's layout data. With a title, the list
	 * goes into a two-column root beside a top-aligned label; otherwise it goes straight into
	 * parent.
	 */
	public ListPart(Composite parent, String title, String labels[], GridData gd) {
		super(parent);
		
		if (title != null) {
			createRoot(2, 1, 1);
			createTitleLabel(title);
			PartsUtil.setVerticalAlignment(getTitleControl(), SWT.BEGINNING);
			list = PartsUtil.createList(getRoot(), labels, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, gd);
		}
		else {
			list = PartsUtil.createList(parent, labels, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, gd);
		}

		list.addFocusListener(this);
		list.addSelectionListener(this);
		setControls(new Control[] {
			list });
	}

	public ListPart(Composite parent, String title, SelectionTable table) {
		super(parent);

		this.table = table;

		// Two columns leave room for the title label beside the list; without a title, one column
		// holds only the list.
		if (title != null) {
			createRoot(2, 1, 1);
			createTitleLabel(title);
		}
		else {
			createRoot(1, 1, 1);
		}

		PartsUtil.setVerticalAlignment(getTitleControl(), SWT.BEGINNING);

		list = PartsUtil.createList(getRoot(), this.table.getTitles(), SWT.BORDER | SWT.SINGLE, null);
		list.addFocusListener(this);
		list.addSelectionListener(this);
		setControls(new Control[] {
			list });
	}

	public boolean compare(ISelectionData data) {
		return PropertyDataUtil.compare(this, data);
	}

	public void dispose() {
		super.dispose();
		PropertyPart.dispose(list);
		list = null;
	}

	public Control getFocusControl() {
		if (list.isFocusControl()) {
			return list;
		}

		return super.getFocusControl();
	}

	public List getListControl() {
		return list;
	}

	/* (non Javadoc)
	 * @see ISelectionData#getSelectionIndex();
	 */
	public int getSelectionIndex() {
		return list.getSelectionIndex();
	}

	/* (non Javadoc)
	 * @see ISelectionData#getValue();
	 */
	public String getValue() {
		int selectionIndex = getSelectionIndex();
		// SWT reports -1 when nothing is selected, so that case yields null, as does any index
		// past the item count. For example, with three rows and row 1 selected, the value is
		// table.getValue(1).
		if (0 <= selectionIndex && selectionIndex < list.getItemCount()) {
			return table.getValue(selectionIndex);
		}

		return null;
	}

	/* (non Javadoc)
	 * @see ISelectionData#isSpecified();
	 */
	public boolean isSpecified() {
		int selectionIndex = getSelectionIndex();
		return 0 <= selectionIndex && selectionIndex < list.getItemCount();
	}

	public void reset() {
		list.select(-1);
	}

	private void select(int selection) {
		list.select(selection);
	}

	public void setValue(ISelectionData data) {
		// The ambiguous flag is copied only when the input has a selection; an unspecified input
		// just resets the list and leaves the flag as it was.
		if (data.isSpecified()) {
			select(data.getSelectionIndex());
			setAmbiguous(data.isAmbiguous());
		}
		else {
			reset();
		}
	}

	public void update(ISelectionData data) {
		setValue(data);
	}

	/**
	 * Reports the index read after the click, so listeners see the newly selected row.
	 */
	public void widgetSelected(SelectionEvent selectionEvent) {
		// select
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueSelectionEvent(selectionEvent, this, getSelectionIndex()));
		}
	}
}
