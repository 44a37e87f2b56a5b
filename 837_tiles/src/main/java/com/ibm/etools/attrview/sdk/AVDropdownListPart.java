/*
 * A read-only drop-down whose entries are the display strings of the data's choices. update
 * refills the combo only when those strings change, then selects the data's index. getValue maps
 * the selected index back to that choice's value. Choices exist only when the data implements
 * AVSelectComponent; otherwise the list is empty.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Attributes view framework: a drop-down list of the data's choices; picking one hands its value to the data. */
public class AVDropdownListPart extends AVPart implements AVSelectComponent {
	protected Combo combo;
	private boolean fill;

	public AVDropdownListPart(AVData data, Composite parent, String title) {
		this(data, parent, title, false);
	}

	public AVDropdownListPart(AVData data, Composite parent, String title, boolean fill) {
		super(data, parent, title, false);
		this.fill = fill;
		// update returns early while combo is null, so the combo has to be created before the
		// first updateContents.
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		combo = createCombo(getContainer());
		// fill lets the combo stretch across its row; otherwise it keeps its preferred width at
		// the left.
		combo.setLayoutData(new GridData(fill ? GridData.FILL_HORIZONTAL : GridData.HORIZONTAL_ALIGN_BEGINNING));
		combo.addSelectionListener(this);
	}

	protected Combo createCombo(Composite parent) {
		// READ_ONLY stops typing, so only one of the listed choices can be selected.
		return getWidgetFactory().createCombo(parent, SWT.DROP_DOWN | SWT.READ_ONLY);
	}

	public Control getControl() {
		return combo;
	}

	public AVValueItem[] getItems() {
		AVData data = getDataComponent();
		return data instanceof AVSelectComponent ? ((AVSelectComponent) data).getItems() : null;
	}

	public int getItemCount() {
		AVValueItem[] items = getItems();
		return items != null ? items.length : 0;
	}

	public int getSelectionIndex() {
		return combo != null && !combo.isDisposed() ? combo.getSelectionIndex() : -1;
	}

	public void setSelectionIndex(int index) {
		if (combo == null || combo.isDisposed())
			return;
		// An out-of-range index such as -1 or the item count clears the selection instead of
		// failing.
		if (index >= 0 && index < combo.getItemCount())
			combo.select(index);
		else
			combo.deselectAll();
	}

	public String getValue() {
		return AVValueItemUtil.getValue(getItems(), getSelectionIndex());
	}

	protected void update() {
		if (combo == null || combo.isDisposed())
			return;
		String[] strings = AVValueItemUtil.getDisplayStrings(getItems());
		// setItems clears the selection, so the list is replaced only when the display strings
		// actually differ.
		if (!java.util.Arrays.equals(strings, combo.getItems()))
			combo.setItems(strings);
		AVData data = getDataComponent();
		// When the selected nodes disagree, nothing is selected rather than one node's value.
		int index = data instanceof AVSelectComponent && !data.isAmbiguous() ? ((AVSelectComponent) data).getSelectionIndex() : -1;
		if (index >= 0)
			combo.select(index);
		else
			combo.deselectAll();
	}

	public Control getFocusControl() {
		// Returns the combo only while it holds focus, otherwise null.
		return combo != null && !combo.isDisposed() && combo.isFocusControl() ? combo : null;
	}

	/** The combo (callers lay it out). */
	public Combo getComboControl() {
		return combo;
	}
}
