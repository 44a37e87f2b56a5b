/*
 * Stand-in for the maker's JPA tools widget helper (com.ibm.jee.jpa.entity.config.util.UIPartsUtil), which no
 * registry serves. Each method makes one SWT control in a GridLayout parent, spanning the given number of
 * columns. Only the members the project calls are present.
 */
package com.ibm.jee.jpa.entity.config.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UIPartsUtil {

	private UIPartsUtil() {
	}

	/** A left-aligned label filling its cells horizontally. */
	public static Label createLabel(Composite parent, String text, int horizontalSpan) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		label.setLayoutData(span(new GridData(GridData.HORIZONTAL_ALIGN_FILL), horizontalSpan));
		return label;
	}

	/** A bordered single-line text field taking the spare width. */
	public static Text createTextField(Composite parent, int horizontalSpan) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		text.setLayoutData(span(new GridData(GridData.FILL_HORIZONTAL), horizontalSpan));
		return text;
	}

	/** A radio button with the given text and initial selection. */
	public static Button createRadioButton(Composite parent, String text, int horizontalSpan, boolean selected) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(text);
		button.setSelection(selected);
		button.setLayoutData(span(new GridData(GridData.HORIZONTAL_ALIGN_FILL), horizontalSpan));
		return button;
	}

	private static GridData span(GridData data, int horizontalSpan) {
		data.horizontalSpan = horizontalSpan;
		return data;
	}
}
