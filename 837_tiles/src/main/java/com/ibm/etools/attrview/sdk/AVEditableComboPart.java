/*
 * An editable combo that offers the data's choices but also accepts free text. Typing marks the
 * part modified. Selecting an item or losing focus then hands the value to the data. getValue
 * turns text that names a choice into that choice's value and passes other text through. update
 * lists the choices and writes the data's value back, shown as a display string when it matches
 * one.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Attributes view framework: a combo box offering the data's choices but taking any text too. A
 * picked choice stands for its value; other text is the value itself.
 */
public class AVEditableComboPart extends AVPart implements ModifyListener, AVSelectComponent, AVStringComponent {
	protected Combo combo;

	public AVEditableComboPart(AVData data, Composite parent, String title) {
		this(data, parent, title, true);
	}

	/** fill: the combo takes the width of its row. */
	public AVEditableComboPart(AVData data, Composite parent, String title, boolean fill) {
		super(data, parent, title, false);
		// createContents installs a FILL_HORIZONTAL GridData, which this cast relies on. The
		// constructor then sets whether it grabs spare width, and replaces it with a left-aligned
		// GridData when fill is false.
		createContents();
		((GridData) combo.getLayoutData()).grabExcessHorizontalSpace = fill;
		if (!fill)
			combo.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		combo = getWidgetFactory().createCombo(getContainer(), SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		combo.addSelectionListener(this);
		combo.addModifyListener(this);
		combo.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Losing focus commits typed text without Enter; isModified keeps a plain focus
				// change from writing an unchanged value.
				if (isModified())
					fireValueChange();
			}
		});
	}

	public Control getControl() {
		return combo;
	}

	public void modifyText(ModifyEvent e) {
		// Text set while isUpdating is true is not counted as a user edit, so loading the data
		// does not mark the part modified.
		if (!isUpdating())
			setModified(true);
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
		// Matches the typed text against the display strings, so typing a choice's name counts as
		// picking it.
		return AVValueItemUtil.getItemIndexByDisplayString(getItems(), getString());
	}

	public String getString() {
		return combo != null && !combo.isDisposed() ? combo.getText() : null;
	}

	public void setString(String value) {
		if (combo != null && !combo.isDisposed())
			combo.setText(value != null ? value : ""); //$NON-NLS-1$
	}

	public String getValue() {
		// For example, with a choice shown as "Red" for "#ff0000", the text "Red" gives "#ff0000",
		// "blue" gives "blue", and empty text gives null.
		int index = getSelectionIndex();
		if (index >= 0)
			return AVValueItemUtil.getValue(getItems(), index);
		String s = getString();
		return s != null && s.length() > 0 ? s : null;
	}

	protected void update() {
		if (combo == null || combo.isDisposed())
			return;
		AVValueItem[] items = getItems();
		String[] strings = AVValueItemUtil.getDisplayStrings(items);
		// setItems would replace the text, so the list is refilled only when the display strings
		// change.
		if (!java.util.Arrays.equals(strings, combo.getItems()))
			combo.setItems(strings);
		AVData data = getDataComponent();
		// Ambiguous data yields null, which setString shows as an empty field.
		String value = data != null && !data.isAmbiguous() ? data.getValue() : null;
		int index = AVValueItemUtil.getItemIndexByValue(items, value);
		// A value that matches a choice is shown by its display string; any other value is shown
		// as it is.
		setString(index >= 0 ? strings[index] : value);
	}

	public Control getFocusControl() {
		return combo != null && !combo.isDisposed() && combo.isFocusControl() ? combo : null;
	}

	/** The combo (callers lay it out and refill its items). */
	public Combo getComboControl() {
		return combo;
	}
}
