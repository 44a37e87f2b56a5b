package com.ibm.etools.msg.coremodel.utilities.preferences;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Simple preference page
 */
public class AbstractMSGPreferencePage extends PreferencePage implements
		IWorkbenchPreferencePage {
	/**
	 * Copyright
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Constructor
	 * 
	 * @param store The store to use
	 */
	public AbstractMSGPreferencePage(IPreferenceStore store) {
		// The store is set here so that pages built on this class read and write through it rather
		// than through a store chosen by the workbench.
		setPreferenceStore(store);
	}

	/*
	 * @see org.eclipse.jface.preference.PreferencePage#createContents(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createContents(Composite parent) {
		// The base page adds no controls; subclasses override this and fill in the composite.
		Composite composite = new Composite(parent, SWT.NONE);

		return composite;
	}

	/*
	 * @see org.eclipse.ui.IWorkbenchPreferencePage#init(org.eclipse.ui.IWorkbench)
	 */
	public void init(IWorkbench workbench) {
	}

	/**
	 * Create a label
	 * 
	 * @param parent
	 * @param text
	 * @param style
	 * @return Label
	 */
	public Label createLabel(Composite parent, String text, int style) {
		Label label = new Label(parent, style);

		// A null text still gives a label that takes up a grid cell, so the columns of the layout
		// stay aligned.
		if (text != null)
			label.setText(text);
		else {
			// If there is no text, the label is to be used
			// as a place holder for layout. The label will not be visible.
			label.setText("."); //$NON-NLS-1$
			// Non-empty text is set before hiding so the placeholder keeps a real size in the
			// layout while staying invisible.
			label.setVisible(false);
		}

		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		label.setLayoutData(data);

		return label;
	}

	/**
	 * Create a button
	 * 
	 * @param parent
	 * @param style
	 * @param text
	 * @return Button
	 */
	public Button createButton(Composite parent, int style, String text) {
		Button button = new Button(parent, style);
		// A null text leaves the button with no text set.
		if (text != null)
			button.setText(text);
		return button;
	}

	/**
	 * Create a check box
	 * 
	 * @param parent
	 * @param label
	 * @return Button
	 */
	public Button createCheckBox(Composite parent, String label) {
		Button button = new Button(parent, SWT.CHECK);

		if (label != null)
			button.setText(label);

		// FILL lets the check box stretch across its cell, matching the labels created by
		// createLabel.
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;

		button.setLayoutData(data);

		return button;
	}

	/**
	 * Create a group
	 * 
	 * @param parent
	 * @param label
	 * @param numColumns
	 * @return Group
	 */
	public Group createGroup(Composite parent, String label, int numColumns) {
		Group group = new Group(parent, SWT.NONE);

		GridLayout layout = new GridLayout();
		GridData data = new GridData(GridData.FILL_BOTH);
		// FILL_BOTH grows the group with its parent, and BEGINNING pins its contents to the top
		// instead of centring them vertically.
		data.verticalAlignment = GridData.BEGINNING;

		layout.numColumns = numColumns;
		group.setLayout(layout);
		group.setLayoutData(data);

		if (label != null)
			group.setText(label);

		return group;
	}

	/**
	 * @see org.eclipse.jface.preference.IPreferencePage#performOk()
	 */
	@Override
	public boolean performOk() {
		// Nothing is written back here; subclasses that keep values must override this and save
		// them to the store.
		return true;
	}

}
