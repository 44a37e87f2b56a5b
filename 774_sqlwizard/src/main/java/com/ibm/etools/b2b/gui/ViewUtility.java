package com.ibm.etools.b2b.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * The SWT control helpers of the studio's dialogs and wizards: each makes the plain control in a grid
 * layout. Written here (in no part); its natural home is 642_gen's package of the same name. Only
 * the members the wizard calls.
 */
public class ViewUtility {

	/** Layout data filling the cell both ways. */
	public static GridData createFill() {
		return new GridData(GridData.FILL_BOTH);
	}

	/** Layout data filling the row. */
	public static GridData createHorizontalFill() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}

	/** A composite filling its cell, laid out in that many columns. */
	public static Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(createFill());
		return composite;
	}

	public static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text == null ? "" : text);
		label.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		return label;
	}

	/** An empty label spanning that many columns. */
	public static Label createHorizontalFiller(Composite parent, int horizontalSpan) {
		Label label = new Label(parent, SWT.LEFT);
		GridData data = createHorizontalFill();
		data.horizontalSpan = horizontalSpan;
		label.setLayoutData(data);
		return label;
	}

	/** A one-line text field filling the row, at least that many characters wide. */
	public static Text createTextField(Composite parent, int width) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = createHorizontalFill();
		data.widthHint = width;
		text.setLayoutData(data);
		return text;
	}

	public static Button createCheckBox(Composite parent, String label) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(label == null ? "" : label);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
		return button;
	}
}
