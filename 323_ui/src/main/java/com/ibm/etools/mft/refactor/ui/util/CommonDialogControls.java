package com.ibm.etools.mft.refactor.ui.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Builds the plain controls the refactoring views and dialogs lay out in grids.
 */
public class CommonDialogControls {

	/**
	 * A composite with a grid of the given number of columns, filling its parent's cell: both ways
	 * when <code>fillBoth</code>, else only horizontally.
	 */
	public static Composite createComposite(Composite parent, boolean fillBoth, int numColumns) {
		Composite composite = new Composite(parent, SWT.NONE);
		composite.setLayout(new GridLayout(numColumns, false));
		composite.setLayoutData(new GridData(fillBoth ? GridData.FILL_BOTH : GridData.FILL_HORIZONTAL));
		return composite;
	}

	public static Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.NONE);
		label.setText(text);
		return label;
	}

	public static Label createImageLabel(Composite parent, Image image) {
		Label label = new Label(parent, SWT.NONE);
		label.setImage(image);
		return label;
	}

	/** A single-line text field that takes the free width of its row. */
	public static Text createTextEntry(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		return text;
	}

	public static Button createCheckBox(Composite parent, String text, boolean selected) {
		Button button = new Button(parent, SWT.CHECK);
		button.setText(text);
		button.setSelection(selected);
		return button;
	}
}
