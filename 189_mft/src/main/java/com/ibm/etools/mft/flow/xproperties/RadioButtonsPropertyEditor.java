/*
 * An enumeration property editor that shows its choices as a horizontal row of radio buttons and
 * stores the chosen choice as an Integer index. createControls builds one button per user choice
 * in order, so a button's position in radioButtons equals its choice index. widgetSelected maps
 * the clicked button back to that index before the superclass's selection handling runs.
 */
package com.ibm.etools.mft.flow.xproperties;

import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class RadioButtonsPropertyEditor extends EnumPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	protected List radioButtons = null;

	public RadioButtonsPropertyEditor() {
		radioButtons = new ArrayList();
	}

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(displayName);

		// Composite for radio buttons
		Composite buttonComposite = new Composite(parent, SWT.NONE);
		RowLayout rowLayout = new RowLayout();
		rowLayout.type = SWT.HORIZONTAL;
		rowLayout.spacing = 15;
		buttonComposite.setLayout(rowLayout);

		for (int i = 0; i < userChoices.length; i++) {
			Button radio = new Button(buttonComposite, SWT.RADIO);
			radio.setBackground(parent.getBackground());
			radio.setData(userChoices[i]);
			radio.addSelectionListener(this);
			// Translated labels are used only when there is exactly one per choice; otherwise the
			// raw choice strings are shown.
			if (tlUserChoices != null && tlUserChoices.length == userChoices.length) {
				radio.setText(tlUserChoices[i]);
			} else {
				radio.setText(userChoices[i]);
			}
			radioButtons.add(radio);
		}

		// Expects the value to be an Integer index into the buttons; for example, value 2 selects
		// the third button.
		if (getValue() != null) {
			int itemID = ((Integer) getValue()).intValue();
			Button button = (Button) radioButtons.get(itemID);
			// select to true the radio button corresponding to the property model value
			if (button != null) {
				button.setSelection(true);
			}
		}
	}

	public Button getSelectedRadioButton() {
		Button button = null;
		if (getValue() != null && radioButtons != null) {
			int itemID = ((Integer) getValue()).intValue();
			// An index past the last button yields null; for example, value 3 with three buttons
			// returns no button.
			if (radioButtons.size() >= 0 && itemID <= radioButtons.size() - 1) {
				button = (Button) radioButtons.get(itemID);
			}
		}
		return button;
	}

	public Object getValue() {
		// returns the enum value:
		// can be null or a new Integer
		return currentValue;
	}

	/**
	 * A null value becomes index 0, which selects the first choice.
	 */
	public void setCurrentValue(Object value) {
		if (value == null)
			currentValue = new Integer(0);
		else
			currentValue = (Integer) value;
	}

	public void widgetSelected(SelectionEvent e) {
		if (e != null && e.widget instanceof Button) {
			// indexOf works because the buttons were added in choice order; a widget not in the
			// list gives -1 and leaves the value unchanged.
			int index = radioButtons.indexOf(e.widget);
			if (index > -1) {
				setCurrentValue(new Integer(index));
			}
		}
		// The superclass is called even when no index was found.
		super.widgetSelected(e);
	}
}
