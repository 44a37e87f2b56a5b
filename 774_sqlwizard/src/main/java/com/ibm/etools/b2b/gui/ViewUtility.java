package com.ibm.etools.b2b.gui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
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

	/** A composite in that many columns, filling its cell in the directions asked. */
	public static Composite createComposite(Composite parent, int numColumns, boolean horizontalFill, boolean verticalFill) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, horizontalFill, verticalFill));
		return composite;
	}

	/** Drops the margins of a composite made by createComposite, so its controls line up with the page's. */
	public static void setComposite(Composite composite) {
		if (composite.getLayout() instanceof GridLayout) {
			GridLayout layout = (GridLayout) composite.getLayout();
			layout.marginWidth = 0;
			layout.marginHeight = 0;
		}
	}

	/** A titled group in that many columns filling the row; grabVertical lets it take the spare height. */
	public static Group createGroup(Composite parent, int numColumns, String text, boolean grabVertical) {
		Group group = new Group(parent, SWT.SHADOW_ETCHED_IN);
		group.setText(text == null ? "" : text);
		group.setLayout(new GridLayout(numColumns, false));
		group.setLayoutData(new GridData(grabVertical ? GridData.FILL_BOTH : GridData.FILL_HORIZONTAL));
		return group;
	}

	public static Button createPushButton(Composite parent, String label) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label == null ? "" : label);
		button.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL));
		return button;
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
