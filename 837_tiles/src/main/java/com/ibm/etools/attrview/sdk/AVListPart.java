/*
 * Lets the user pick the data's value from an SWT list of the data's choices. Each update
 * refreshes the list's strings and its selected row from the data. A user selection marks the part
 * modified and hands the value on through fireValueChange, and getValue maps the selected row back
 * to its item's value.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.List;

/** Attributes view framework: a list of the data's choices; selecting hands over the selected value. */
public class AVListPart extends AVPart implements AVSelectComponent {
	protected List list;
	private boolean multi;

	public AVListPart(AVData data, Composite parent, String title) {
		this(data, parent, title, false);
	}

	public AVListPart(AVData data, Composite parent, String title, boolean multi) {
		// Widgets are built only after multi is stored, because createContents reads it to choose
		// the list style.
		super(data, parent, title, false);
		this.multi = multi;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		list = getWidgetFactory().createList(getContainer(), SWT.BORDER | SWT.V_SCROLL | (multi ? SWT.MULTI : SWT.SINGLE));
		GridData gd = new GridData(GridData.FILL_BOTH);
		// Sized to show five rows.
		gd.heightHint = list.getItemHeight() * 5;
		list.setLayoutData(gd);
		list.addSelectionListener(this);
	}

	public Control getControl() {
		return list;
	}

	public AVValueItem[] getItems() {
		AVData data = getDataComponent();
		// The choices come from the data only when it is a select component; otherwise this
		// returns null.
		return data instanceof AVSelectComponent ? ((AVSelectComponent) data).getItems() : null;
	}

	public int getItemCount() {
		return list != null && !list.isDisposed() ? list.getItemCount() : 0;
	}

	public int getSelectionIndex() {
		return list != null && !list.isDisposed() ? list.getSelectionIndex() : -1;
	}

	public String getValue() {
		// No selection passes index -1 to the lookup.
		return AVValueItemUtil.getValue(getItems(), getSelectionIndex());
	}

	protected void handleListSelected() {
		// Marking the part modified lets fireValueChange pass the value on even when force-update
		// is off.
		setModified(true);
		fireValueChange();
	}

	public void widgetSelected(SelectionEvent e) {
		handleListSelected();
	}

	protected void update() {
		// The items are set anew on each update so the list follows the data's current choices;
		// the replaced list has no selection, so an ambiguous data or an index of -1 leaves none.
		list.setItems(AVValueItemUtil.getDisplayStrings(getItems()));
		AVData data = getDataComponent();
		int index = data instanceof AVSelectComponent && !data.isAmbiguous() ? ((AVSelectComponent) data).getSelectionIndex() : -1;
		if (index >= 0)
			list.select(index);
	}

	public Control getFocusControl() {
		return list != null && !list.isDisposed() && list.isFocusControl() ? list : null;
	}
}
