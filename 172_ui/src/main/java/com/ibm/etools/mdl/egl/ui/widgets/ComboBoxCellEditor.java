package com.ibm.etools.mdl.egl.ui.widgets;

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
 * An combobox cell editor manipulates enumerated values which are presented
 * to the user as a list of choices.
 * <p>
 * The <code>items</code> attribute contains the list of choices for the
 * combobox.
 * The cell editor's value is an integer indicating the currently selected
 * choice, where the first choice is 0, the second is 1, etc;
 * the default value is 0.
 * </p>
 */
public class ComboBoxCellEditor extends CellEditor {
	public static final String copyright = "(c) Copyright IBM Corporation 2003.";
/**
 * The list of items to present in the combo box.
 */
private String[] items;

/**
 * The zero-based index of the selected item.
 */
private int selection;

/**
 * The custom combo box control.
 */
private CCombo comboBox;

/**
 * Creates a new cell editor parented under the given control.
 * The cell editor value is zero-based index of the selected item.
 * Initially, the cell editor has no cell validator and
 * the first item in the list is selected.
 *
 * @param parent the parent control
 * @param items the list of strings for the combo box
 */
public ComboBoxCellEditor(Composite parent, String[] items) {	
	this(parent, items, SWT.READ_ONLY);
}
/**
 * Creates a new cell editor parented under the given control.
 * The cell editor value is zero-based index of the selected item.
 * Initially, the cell editor has no cell validator and
 * the first item in the list is selected.
 *
 * @param parent the parent control
 * @param items the list of strings for the combo box
 * @param style the style bits (ignored)
 */
public ComboBoxCellEditor(Composite parent, String[] items, int style) {
	super(parent);
	Assert.isNotNull(items);
	this.items = items;
	selection = 0;
	
	// This call runs after super(parent) has already created the control, so the combo exists when
	// the items are added.
	populateComboBoxItems();
}
/**
 * The <code>ComboBoxCellEditor</code> implementation of
 * this <code>CellEditor</code> framework method creates
 * a read-only custom combo box.
 *
 * @param parent the parent control
 * @return the custom combo box control
 */
protected Control createControl(Composite parent) {
	
	comboBox = new CCombo(parent, SWT.READ_ONLY);
	comboBox.setFont(parent.getFont());
	
	comboBox.addKeyListener(new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
			keyReleaseOccured(e);
		}
	});
	
	comboBox.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent event) {
			selectionComboBox();
		}
	});
	
	
	// Escape and Return are blocked from traversing out of the combo, so focus stays in the cell
	// editor.
	comboBox.addTraverseListener(new TraverseListener() {
		public void keyTraversed(TraverseEvent KE) {
			if (KE.detail == SWT.TRAVERSE_ESCAPE || KE.detail == SWT.TRAVERSE_RETURN) {
				KE.doit = false;
			}
		}
	});
	
	return comboBox;
}
/**
 * comboBox selection has occured
 */
protected void selectionComboBox() {
	selection = comboBox.getSelectionIndex();
	Object result = doGetValue();
	if (isCorrect(result)) {
		doSetValue(result);
	} else {
		// A combo with no selection gives an index of -1, which would make this items lookup fail.
		setErrorMessage(MessageFormat.format(getErrorMessage(), items[selection]));
	}
	
	fireApplyEditorValue();
}
/**
 * The <code>ComboBoxCellEditor</code> implementation of 
 * this <code>CellEditor</code> framework method returns 
 * the zero-based index of the current selection.
 *
 * @return the zero-based index of the current selection wrapped
 *   as an <code>Integer</code>
 */
protected Object doGetValue() {
	return new Integer(selection);
}
/**
 * The <code>ComboBoxCellEditor</code> implementation of 
 * this <code>CellEditor</code> framework method sets focus 
 * to this cell editor's combo box.
 */
protected void doSetFocus() {
	comboBox.setFocus();
}

/**
 * The <code>ComboBoxCellEditor</code> implementation of 
 * this <code>CellEditor</code> framework method accepts a zero-based index 
 * of a selection.
 *
 * @param value the zero-based index of the selection wrapped
 *   as an <code>Integer</code>
 */
protected void doSetValue(Object value) {
	// Only Integer values are accepted, and the control must already exist.
	Assert.isTrue(comboBox != null && (value instanceof Integer));
	selection = (Integer) value;
	comboBox.select(selection);
}
// overridden to be accessible within this package
protected void fireApplyEditorValue() {
	super.fireApplyEditorValue();
}
// overridden to be accessible within this package
protected boolean isCorrect(Object value) {
	return super.isCorrect(value);
}
// overridden to be accessible within this package
protected void keyReleaseOccured(KeyEvent keyEvent) {
	super.keyReleaseOccured(keyEvent);
}
/**
 * Updates the list of choices for the combo box for the given control.
 */
private void populateComboBoxItems() {
	if (comboBox != null && items != null) {
		for( int i = 0; i < items.length; i++ ){
			comboBox.add( items[i], i );
		}
		setValueValid(true);
	}
}
// overridden to be accessible within this package
protected void setErrorMessage(String message) {
	super.setErrorMessage(message);
}
}
