/*
 * Shows a single-selection list and maps the selected row to a property value. When built from a
 * SelectionTable, the rows are the table titles and getValue returns table.getValue for the
 * selected index. The selection index is the part's only state: it counts as specified while the
 * index falls inside the item range. setValue copies another ISelectionData's index and ambiguity,
 * or clears the selection. widgetSelected reports the new index to the value listener.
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
	 * Wraps the raw items in a SelectionTable and hands off to the table-based constructor.
	 */
	public ListPart(Composite container, String title, String[] items) {
		this(container, title, new SelectionTable(items));
	}

	/**
	 * Builds the list straight from items, with scroll bars and the given layout data, and stores
	 * no SelectionTable.
	 */
	public ListPart(Composite container, String title, String[] items, GridData data) {
		super(container);
		if (title != null) {
			createRoot(2, 1, 1);
			createTitleLabel(title);
			PartsUtil.setVerticalAlignment(getTitleControl(), GridData.BEGINNING);
			list = PartsUtil.createList(getRoot(), items, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, data);
		} else {
			list = PartsUtil.createList(container, items, SWT.SINGLE | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL, data);
		}
		
		list.addFocusListener(this);
		list.addSelectionListener(this);
		
		setControls(new Control[] { list });
	}
	
	/**
	 * The table is stored before the list is built, so row i of the list shows table title i and
	 * maps to table.getValue(i).
	 */
	public ListPart(Composite container, String title, SelectionTable table) {
		super(container);

		this.table = table;
		
		if (title != null) {
			createRoot(2, 1, 1);
			createTitleLabel(title);
		} else {
			createRoot(1, 1, 1);
		}
		
		PartsUtil.setVerticalAlignment(getTitleControl(), GridData.BEGINNING);
		list = PartsUtil.createList(getRoot(), table.getTitles(), SWT.SINGLE | SWT.BORDER, null);
		
		list.addFocusListener(this);
		list.addSelectionListener(this);

		setControls(new Control[] { list });
	}
	
	public boolean compare(ISelectionData data) {
		return PropertyDataUtil.compare(this, data);
	}
	
	public void dispose() {
		super.dispose();
		dispose(list);
		list = null;
	}
	
	public Control getFocusControl() {
		if (list.isFocusControl()) return list;
		return super.getFocusControl();
	}
	
	public List getListControl() {
		return list;
	}
	
	public int getSelectionIndex() {
		return list.getSelectionIndex();
	}
	
	/**
	 * getSelectionIndex returns -1 when nothing is selected, which gives null here. The upper
	 * bound also guards against an index past the last item.
	 */
	public String getValue() {
		int index = getSelectionIndex();
		if (0 <= index && index < list.getItemCount()) {
			return table.getValue(index);
		}
		return null;
	}
	
	public boolean isSpecified() {
		int index = getSelectionIndex();
		return (0 <= index && index < list.getItemCount());
	}
	
	public void reset() {
		list.select(-1);
	}
	
	private void select(int index) {
		list.select(index);
	}
	
	/**
	 * data must not be null, because isSpecified is called on it with no check.
	 */
	public void setValue(ISelectionData data) {
		if (data.isSpecified()) {
			select(data.getSelectionIndex());
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	/**
	 * Only copies the datum into the list. No base update step follows.
	 */
	public void update(ISelectionData data) {
		setValue(data);
	}
	
	/**
	 * The event carries the selected index, not the mapped value. The listener can call getValue
	 * to get the value.
	 */
	public void widgetSelected(SelectionEvent e) {
		if (valueListener != null) {
			valueListener.valueChanged(new PropertyValueSelectionEvent(e, this, getSelectionIndex()));
		}
	}
	
}
