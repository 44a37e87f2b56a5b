package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;
import com.ibm.etools.mft.flow.xproperties.IPromotablePropertyEditor;
import com.ibm.etools.mft.flow.xproperties.PromotablePropertyEditorHelper;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

/**
 * An enum property editor shown as a checkbox: a checked box stands for the
 * value 1, an unchecked box for the value 0.
 */
public class DestinationModePropertyEditor extends EnumPropertyEditor implements
		IPromotablePropertyEditor {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)" +
	"Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US " +
	"Government Users Restricted Rights - Use,duplication or " +
	"disclosure restricted by GSA ADP Schedule Contract with IBM " +
	"Corp.";
	
	// The checkbox used in place of the combo box
	protected Button checkBox = null;

	// Indicate whether this property is promoted
	private boolean isPromoted = false;

	/*
	 * Create the controls for this editor, which is a checkbox @param A
	 * container composite
	 */
	public void createControls(Composite parent) {

		// Create a composite, sub of the one provided
		Composite myComposite = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.marginWidth = 0;
		layout.marginHeight = 0;
		GridData data = new GridData();
		// Spans two grid columns so the checkbox takes the place of both the label and the
		// control.
		data.horizontalSpan = 2;
		myComposite.setLayout(layout);
		myComposite.setLayoutData(data);
		myComposite.setBackground(parent.getBackground());

		// Create the check button
		checkBox = new Button(myComposite, SWT.CHECK);
		checkBox.setText(displayName);
		checkBox.setBackground(parent.getBackground());
		checkBox.addSelectionListener(this);

		// A promoted property shows its promoted marker in the label, is disabled, and is given no
		// value.
		if (this.isPromoted()) {
			checkBox.setText(checkBox.getText()
					+ " ("
					+ PromotablePropertyEditorHelper.getPromotedDisplayValue()
					+ ")");
			checkBox.setEnabled(false);
			setCurrentValue(null);
		} else {
			// Re-applies the value set before the checkbox existed so the box shows it.
			setCurrentValue(currentValue);
		}
	}

	public boolean isPromoted() {
		return isPromoted;
	}

	/**
	 * Only Integer values move the checkbox, and only 1 checks it; any other Integer clears it.
	 */
	public void setCurrentValue(Object newValue) {
		super.setCurrentValue(newValue);
		if (checkBox != null && !checkBox.isDisposed()
				&& (newValue instanceof Integer)) {
			checkBox.setSelection(((Integer) newValue).intValue() == 1);
		}
	}

	public void setIsPromoted(boolean isPromoted) {
		this.isPromoted = isPromoted;
	}

	// selection listener callback
	public void widgetSelected(SelectionEvent e) {
		// Set the value from the checkbox state
		if (checkBox != null && !checkBox.isDisposed()) {
			if (checkBox.getSelection()) {
				setCurrentValue(new Integer(1));
			} else {
				setCurrentValue(new Integer(0));
			}
		}
		super.widgetSelected(e);
	}
}
