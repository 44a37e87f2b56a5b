/*
 * Offers a check box and a one-line text field for compile options. The field starts with a
 * default option string and is editable only while the box is checked.
 */
package com.ibm.etools.wdz.devtools.composites;

import com.ibm.etools.wdz.devtools.ui.Messages;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CompileOptionsComposite extends Composite {
	public static final String COPY_RIGHT = "  Licensed Materials - Property of Acme Software, 5724-T07, Copyright Acme Software 2007, 2009 All rights reserved.  US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$

	public CompileOptionsComposite(Composite parent, int style) {
		super(parent, style);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		overrideOptions = new Button(this, SWT.CHECK);
		overrideOptions.setText(Messages.CompileOptionsComposite_OVERRIDE_COMPILE_LABEL);
		// Each toggle copies the box's state to the field's enabled state.
		overrideOptions.addSelectionListener(new SelectionAdapter()
			{ public void widgetSelected(SelectionEvent e) { optionsText.setEnabled(overrideOptions.getSelection()); } } );
		GridData gridData1 = new GridData();
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		optionsText = new Text(this, SWT.BORDER);
		optionsText.setLayoutData(gridData1);
		this.setLayout(new GridLayout());
		this.setSize(new Point(367, 60));
		optionsText.setText("TEST,ADATA,EXIT(ADEXIT(FTTFDBKW))"); //$NON-NLS-1$
		// SWT's setSelection fires no selection event, so the field is disabled explicitly to
		// match the unchecked box.
		overrideOptions.setSelection(false);
		optionsText.setEnabled(false);
	}

	/**
	 * Declared after initialize but assigned in it; the listener reads both fields only when the
	 * box is toggled, after construction.
	 */
	private Text optionsText = null;
	private Button overrideOptions = null;

}
