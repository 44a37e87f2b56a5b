package com.ibm.etools.iseries.webtools.iwcl;

import java.text.MessageFormat;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * A Combo Box cell editor manages a read-only ComboBox
 * where data entered only occurs when
 * 1)user presses enter key or
 * 2)tabs out or
 * 3) selects another selection using the mouse
 * The List is controlled by the list structure as a combo-box matrix
 */
public class OptionComboBoxCellEditor extends CellEditor {

	String[] items;
	/**
	 * Zero-based index into items; it is also the editor's value, wrapped as an Integer.
	 */
	int selection;
	CCombo comboBox; // drop-down menu list
	
	/**
	 * Creates a new combo box cell editor parented under the given control.
	 * The cell editor value is zero-based, and has an initial value of 0.
	 * Initially, the cell editor has no cell validator.
	 *
	 * @param parent the parent control
	 * @param items the list of strings for the combo box
	 */
	public OptionComboBoxCellEditor(Composite parent, String[] items) {
		super(parent);
		Assert.isNotNull(items);
		this.items = items;
		selection = 0;
		// This runs after super(parent) has already built the combo through createControl, so
		// comboBox is set and the items can be added now.
		populateComboBoxItems();
	}

	/*
	 * (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected Control createControl(Composite parent) {
		comboBox = new CCombo(parent, SWT.READ_ONLY);
		comboBox.setFont(parent.getFont());
		comboBox.addKeyListener (new KeyAdapter () {
			public void keyPressed (KeyEvent e) {
				// Key presses are passed to the framework's key handling, the same path a key
				// release takes.
				keyReleaseOccured (e);
			}
		});
		comboBox.addSelectionListener(new SelectionAdapter() {
			// Default selection (Enter, or a double-click in the list) commits the chosen index
			// and then applies the value even when the validator rejects it.
			public void widgetDefaultSelected(SelectionEvent event) {
				selection = comboBox.getSelectionIndex();
				Object newValue = doGetValue();
				if (isCorrect(newValue)) {
					doSetValue(newValue);
				} else {
					// try to insert the current value into the error message.
					setErrorMessage(MessageFormat.format(getErrorMessage(),
							new Object[] { items[selection] }));
				}
				fireApplyEditorValue();
			}
		});
		// Since we are not responding to the ESC and RETURN key events, prevent traversal on these keys
		comboBox.addTraverseListener(new TraverseListener() {
			public void keyTraversed(TraverseEvent event) {
				switch (event.detail) {
				case SWT.TRAVERSE_ESCAPE: // Do nothing in this case
				case SWT.TRAVERSE_RETURN: // Do nothing in this case
					// Stops Escape and Return from moving focus away, so only Tab or a new
					// selection leaves the editor.
					event.doit = false;
				}
			}
		});		
		return comboBox;
	}

	/**
	 * The <code>ComboBoxCellEditor</code> implementation of this <code>CellEditor</code> 
	 * framework method returns the zero-based index of the current selection.
	 *
	 * @return the zero-based index of the current selection wrapped
	 *    as an <code>Integer</code>
	 */
	protected Object doGetValue() {
		return new Integer(selection);
	}

	/*
	 * (non-Javadoc)
	 * Method declared on CellEditor.
	 */
	protected void doSetFocus() {
		comboBox.setFocus();
	}

	/*
	 * Overrides CellEditor.getLayoutData
	 * @see CellEditor#getLayoutData()
	 */
	public LayoutData getLayoutData() {
		LayoutData layoutData = super.getLayoutData();
		// Keeps the cell at least 50 pixels wide so the drop-down arrow and some text stay
		// visible.
		layoutData.minimumWidth = 50;
		return layoutData;
	}

	/**
	 * The <code>ComboBoxCellEditor</code> implementation of this 
	 * <code>CellEditor</code> framework method selects the given
	 * entry in the combo box.
	 *
	 * @param value a zero-based index of the selection wrapped as an 
	 *    <code>Integer</code>
	 */
	protected void doSetValue(Object value) {
		// The value must be an Integer index; any other type fails this check.
		Assert.isTrue(comboBox != null && (value instanceof Integer));
		selection = ((Integer) value).intValue();
		comboBox.select(selection);
	}

	// private method to add the items to the drop down list
	//           items is an array of Strings
	private void populateComboBoxItems() {
		// Does nothing when the combo is not yet created, so the value is never marked valid in
		// that case.
		if (comboBox != null && items != null) {
			for (int i = 0; i < items.length; i++) {
				comboBox.add(items[i], i);
			}
			// The first item is never selected here, so the combo shows no entry until doSetValue
			// is called.
			setValueValid(true);
		}
	}
}
