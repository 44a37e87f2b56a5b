/*
 * Gives the SCLM preference pages a common base. init does nothing, and each protected helper
 * creates one SWT widget in the parent, sets its text where one is given, attaches GridData and
 * returns the widget. The helpers assume the parent uses a GridLayout, as the composites and
 * groups made by createComposite and createGroup do.
 */
package com.ibm.etools.team.sclm.bwb.preferences;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * A preference page of the SCLM plug-in, with the widget helpers its pages share (grid layouts
 * as on the SCLM wizard pages).
 */
public abstract class SCLMPreferencePage extends PreferencePage implements IWorkbenchPreferencePage {

	public SCLMPreferencePage() {
		super();
	}

	/**
	 * Empty, so the workbench passed in is not kept; a subclass that needs it overrides this
	 * method.
	 */
	public void init(IWorkbench workbench) {
	}

	protected Button createCheckBox(Composite group, String label) {
		Button button = new Button(group, SWT.CHECK | SWT.LEFT);
		button.setText(label);
		GridData data = new GridData();
		// Spanning two columns gives the check box a row of its own in a two-column grid.
		data.horizontalSpan = 2;
		button.setLayoutData(data);
		return button;
	}

	protected Composite createComposite(Composite parent, int numColumns) {
		Composite composite = new Composite(parent, SWT.NULL);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		composite.setLayout(layout);
		// Fill alignment lets the composite take the whole cell that its own parent's grid gives
		// it.
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
		return composite;
	}

	protected Group createGroup(Composite parent, int numColumns, String title) {
		Group group = new Group(parent, SWT.SHADOW_IN);
		group.setText(title);
		GridLayout layout = new GridLayout();
		layout.numColumns = numColumns;
		group.setLayout(layout);
		GridData data = new GridData();
		// Fill alignment in both directions lets the group stretch across its cell, with
		// numColumns set on its own grid.
		data.verticalAlignment = GridData.FILL;
		data.horizontalAlignment = GridData.FILL;
		group.setLayoutData(data);
		return group;
	}

	protected Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, SWT.LEFT);
		label.setText(text);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		// Top alignment keeps the label level with the first line of a taller neighbour in the
		// same row.
		data.verticalAlignment = SWT.TOP;
		label.setLayoutData(data);
		return label;
	}

	protected Button createRadioButton(Composite parent, String label, int span) {
		Button button = new Button(parent, SWT.RADIO);
		button.setText(label);
		GridData data = new GridData(GridData.VERTICAL_ALIGN_CENTER);
		// The span lets a caller give a radio button a whole row, or put several side by side.
		data.horizontalSpan = span;
		button.setLayoutData(data);
		return button;
	}

	protected Text createTextField(Composite parent) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.verticalAlignment = GridData.CENTER;
		// Asks for 200 pixels as the preferred width, and the field still grows with the row
		// because of FILL_HORIZONTAL.
		data.widthHint = 200;
		text.setLayoutData(data);
		return text;
	}

	protected Text createTextField(Composite parent, int width) {
		Text text = new Text(parent, SWT.SINGLE | SWT.BORDER);
		// Without fill the field keeps its preferred width of width pixels and does not stretch
		// with the row.
		GridData data = new GridData();
		data.verticalAlignment = GridData.CENTER;
		data.widthHint = width;
		text.setLayoutData(data);
		return text;
	}
}
