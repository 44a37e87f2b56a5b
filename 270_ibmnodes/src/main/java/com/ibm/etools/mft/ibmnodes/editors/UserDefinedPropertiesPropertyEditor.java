/*
 * Single-line text editor for one column value. The value passed to setCurrentValue is held until
 * createControls builds a label and a bordered text field and copies it in. After that, getValue
 * and getDisplayValue read the text field directly. Both isValid methods accept every value.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IColumnPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class UserDefinedPropertiesPropertyEditor extends AbstractPropertyEditor implements IColumnPropertyEditor {
	protected Label label;
	protected Text inputText;
	private Object currentValue;
	

	public void createControls(Composite parent) {
		label = new Label(parent, SWT.NONE);
		label.setText(displayName);
		inputText = new Text(parent,SWT.SINGLE | SWT.BORDER);
		// Only a value set before createControls reaches the field. A later setCurrentValue does
		// not update the widget.
		if(currentValue !=null){
			inputText.setText(currentValue.toString());
		}
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL | GridData.GRAB_HORIZONTAL);
		// The field stretches horizontally, and its preferred width is 50.
		gridData.widthHint = 50;
		inputText.setLayoutData(gridData);
	}

	/**
	 * Reads the widget, so calling this before createControls fails because inputText is still
	 * null.
	 */
	public Object getValue() {
		return inputText.getText();
	}

	public String isValid() {
		return null;
	}

	public boolean canModify() {
		return true;
	}

	public int getCellEditorType() {
		return 1;
	}

	public Object getDisplayValue() {
		return getValue().toString();
	}

	/**
	 * Changes only the stored value, not a text field that has already been built.
	 */
	public void resetValue() {
		this.setCurrentValue(""); //$NON-NLS-1$
	}

	public IStatus isValid(Object value) {
		return null;
	}
	
	public String[] getEnumChoices() {
		return null;
	}

	public void setCurrentValue(Object currentValue) {
		this.currentValue = currentValue;
	}

    public void setEnabled(boolean enabled) {
    	super.setEnabled(enabled);
        // The guard skips the widget before it is created and after it is disposed.
        if (inputText != null && !inputText.isDisposed()) {
        	inputText.setEnabled(enabled);
        }       
    }
}
