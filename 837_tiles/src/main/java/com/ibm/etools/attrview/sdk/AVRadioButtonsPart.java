/*
 * Presents the data's choices as one button per choice, built once at creation in a grid of the
 * given columns. Each update ticks the button at the data's selection index, or at defaultIndex
 * when the data reports no value specified. A user tick fires a value change, and getValue maps
 * the ticked button back to its item's value. Subclasses change the kind of button through
 * getButtonStyle.
 */
package com.ibm.etools.attrview.sdk;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/** Attributes view framework: one radio button per choice of the data, in the given number of columns. */
public class AVRadioButtonsPart extends AVPart implements AVSelectComponent {
	/**
	 * Starts empty so the loops below work before createContents runs.
	 */
	protected Button[] buttons = new Button[0];
	private int columns;
	private int defaultIndex = -1;

	public AVRadioButtonsPart(AVData data, Composite parent, String title) {
		this(data, parent, title, 1, -1);
	}

	public AVRadioButtonsPart(AVData data, Composite parent, String title, int columns) {
		this(data, parent, title, columns, -1);
	}

	/** defaultIndex: the choice shown ticked while the data has no value (-1: none). */
	public AVRadioButtonsPart(AVData data, Composite parent, String title, int columns, int defaultIndex) {
		// Creation waits until columns and defaultIndex are stored, because createContents and
		// update read them.
		super(data, parent, title, false);
		this.columns = columns;
		this.defaultIndex = defaultIndex;
		createContents();
		updateContents();
	}

	protected void createContents() {
		super.createContents();
		((GridLayout) getContainer().getLayout()).numColumns = Math.max(1, columns);
		String[] strings = AVValueItemUtil.getDisplayStrings(getItems());
		// The buttons follow the choices as they are at creation; update only ticks them and never
		// adds or removes any.
		buttons = new Button[strings.length];
		for (int i = 0; i < strings.length; i++) {
			buttons[i] = getWidgetFactory().createButton(getContainer(), strings[i], getButtonStyle());
			buttons[i].addSelectionListener(this);
		}
	}

	protected int getButtonStyle() {
		return SWT.RADIO;
	}

	public Control getControl() {
		// With no choices, the container stands in as the control.
		return buttons.length > 0 ? buttons[0] : getContainer();
	}

	public AVValueItem[] getItems() {
		AVData data = getDataComponent();
		return data instanceof AVSelectComponent ? ((AVSelectComponent) data).getItems() : null;
	}

	public int getItemCount() {
		return buttons.length;
	}

	public int getSelectionIndex() {
		for (int i = 0; i < buttons.length; i++) {
			if (!buttons[i].isDisposed() && buttons[i].getSelection())
				return i;
		}
		return -1;
	}

	public String getValue() {
		return AVValueItemUtil.getValue(getItems(), getSelectionIndex());
	}

	public void widgetSelected(org.eclipse.swt.events.SelectionEvent e) {
		// SWT reports both the radio button that loses its tick and the one that gains it; the
		// losing one is skipped so each pick fires one value change. Non-radio buttons always pass
		// through.
		if (e.widget instanceof Button && (((Button) e.widget).getStyle() & SWT.RADIO) != 0 && !((Button) e.widget).getSelection())
			return;
		super.widgetSelected(e);
	}

	protected void update() {
		AVData data = getDataComponent();
		int index = data instanceof AVSelectComponent && !data.isAmbiguous() ? ((AVSelectComponent) data).getSelectionIndex() : -1;
		// For example, defaultIndex 0 with a data that has no value ticks the first button; with
		// -1 all buttons stay unticked.
		if (index < 0 && data != null && !data.isValueSpecified())
			index = defaultIndex;
		for (int i = 0; i < buttons.length; i++) {
			if (!buttons[i].isDisposed())
				buttons[i].setSelection(i == index);
		}
	}

	public Control getFocusControl() {
		for (int i = 0; i < buttons.length; i++) {
			if (!buttons[i].isDisposed() && buttons[i].isFocusControl())
				return buttons[i];
		}
		return null;
	}
}
