/*
 * Builds SWT widgets for grid layouts, giving each a GridData with a fill or alignment style and a
 * horizontal span, and shows a value in a combo. Overloads without a span use one column, and
 * createComposite yields a margin-free nested grid for rows of fields.
 */
package com.ibm.etools.webtools.customtag.support.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/** Grid-laid widgets of the custom tag attribute views (span = the number of grid columns taken). */
public class DialogUtil {
	/**
	 * Spans below one are raised to one, since a grid cell takes at least one column; for example
	 * span 0 or -2 gives horizontalSpan 1.
	 */
	private static GridData data(int style, int span) {
		GridData gd = new GridData(style);
		gd.horizontalSpan = Math.max(1, span);
		return gd;
	}

	public static Composite createComposite(Composite parent, int columns) {
		return createCompositeField(parent, columns, 1, false);
	}

	public static Composite createCompositeField(Composite parent, int columns, int span) {
		return createCompositeField(parent, columns, span, false);
	}

	/** A composite of the given columns; equalWidth makes its columns the same width. */
	public static Composite createCompositeField(Composite parent, int columns, int span, boolean equalWidth) {
		Composite composite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(columns, equalWidth);
		// Zero margins leave no inset around the nested grid, so its widgets sit flush with the
		// widgets of the parent.
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		composite.setLayout(layout);
		composite.setLayoutData(data(GridData.FILL_HORIZONTAL, span));
		return composite;
	}

	public static Label createLabel(Composite parent, String text) {
		return createLabel(parent, text, 1);
	}

	public static Label createLabel(Composite parent, String text, int span) {
		Label label = new Label(parent, SWT.NONE);
		// A null text is shown as empty, because SWT rejects a null label text.
		label.setText(text == null ? "" : text); //$NON-NLS-1$
		label.setLayoutData(data(GridData.HORIZONTAL_ALIGN_BEGINNING, span));
		return label;
	}

	public static Text createTextField(Composite parent) {
		return createTextField(parent, 1);
	}

	public static Text createTextField(Composite parent, int span) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(data(GridData.FILL_HORIZONTAL, span));
		return text;
	}

	public static Text createTextArea(Composite parent, int span) {
		Text text = new Text(parent, SWT.MULTI | SWT.BORDER | SWT.WRAP | SWT.V_SCROLL);
		GridData gd = data(GridData.FILL_BOTH, span);
		// The height hint gives the text area a fixed preferred height of 60 even though it fills
		// both directions.
		gd.heightHint = 60;
		text.setLayoutData(gd);
		return text;
	}

	public static Combo createCombo(Composite parent, int style) {
		return createCombo(parent, style, 1);
	}

	public static Combo createCombo(Composite parent, int style, int span) {
		// The style is passed straight through, so the caller chooses, for example, SWT.READ_ONLY,
		// which setTextField honours.
		Combo combo = new Combo(parent, style);
		combo.setLayoutData(data(GridData.FILL_HORIZONTAL, span));
		return combo;
	}

	public static CCombo createCCombo(Composite parent, int style) {
		CCombo combo = new CCombo(parent, style);
		// Unlike the Combo variant, a CCombo always takes exactly one column.
		combo.setLayoutData(data(GridData.FILL_HORIZONTAL, 1));
		return combo;
	}

	public static Button createPushButton(Composite parent, String text) {
		return createPushButton(parent, text, 1, false);
	}

	public static Button createPushButton(Composite parent, String text, int span) {
		return createPushButton(parent, text, span, false);
	}

	/** alignRight puts the button at the end of its cells. */
	public static Button createPushButton(Composite parent, String text, int span, boolean alignRight) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(text == null ? "" : text); //$NON-NLS-1$
		button.setLayoutData(data(alignRight ? GridData.HORIZONTAL_ALIGN_END : GridData.HORIZONTAL_ALIGN_BEGINNING, span));
		return button;
	}

	public static Button createRadioButton(Composite parent, String text) {
		return createRadioButton(parent, text, 1);
	}

	public static Button createRadioButton(Composite parent, String text, int span) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(text == null ? "" : text); //$NON-NLS-1$
		button.setLayoutData(data(GridData.HORIZONTAL_ALIGN_BEGINNING, span));
		return button;
	}

	public static Button createCheckBox(Composite parent, String text, SelectionListener listener) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text == null ? "" : text); //$NON-NLS-1$
		button.setLayoutData(data(GridData.HORIZONTAL_ALIGN_BEGINNING, 1));
		// The listener is optional; with null the box is created without one.
		if (listener != null)
			button.addSelectionListener(listener);
		return button;
	}

	/**
	 * Shows the value in the combo: selects the item equal to it, or (an editable combo) sets it as the text.
	 * Returns whether the combo's text changed.
	 */
	public static boolean setTextField(Combo combo, String value) {
		// A null combo or null value returns false and leaves the combo untouched.
		if (combo == null || value == null)
			return false;
		// The old text is kept so the result can report whether the visible text changed.
		String old = combo.getText();
		// An exact item match is selected; a read-only combo with no match stays as it is, so
		// value "x" on read-only items {"a","b"} returns false.
		int index = combo.indexOf(value);
		if (index >= 0)
			combo.select(index);
		else if ((combo.getStyle() & SWT.READ_ONLY) == 0)
			combo.setText(value);
		return !old.equals(combo.getText());
	}
}
