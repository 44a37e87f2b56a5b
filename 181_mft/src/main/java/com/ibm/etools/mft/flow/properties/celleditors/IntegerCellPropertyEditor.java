package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.properties.IntegerPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The default editor of an integer column of a complex (table) property (ComplexPropertyEditor's
 * INTEGER_CELL_PROPERTY_EDITOR): an integer cell in the table, the integer property editor in the
 * row dialogs. A cell must hold a whole number, and a required one must not be empty.
 */
public class IntegerCellPropertyEditor extends IntegerPropertyEditor implements IColumnPropertyEditor {

	public boolean canModify() {
		return !readOnly;
	}

	public int getCellEditorType() {
		return INTEGER_CELL_EDITOR;
	}

	/** The typed number while the field is shown, else the value last set. */
	public Object getDisplayValue() {
		if (text != null && !text.isDisposed())
			return isValid() == null ? getValue() : null;
		return currentValue;
	}

	public void resetValue() {
		setCurrentValue(defaultValue);
	}

	public IStatus isValid(Object value) {
		String text = value == null ? "" : value.toString(); //$NON-NLS-1$
		if (text.length() == 0) {
			if (required)
				return new Status(IStatus.ERROR, MsgFlowToolingPlugin.PLUGIN_ID, MsgFlowToolingPlugin.getString("IntegerPropertyEditor.errorOnRequired")); //$NON-NLS-1$
			return Status.OK_STATUS;
		}
		if (text.startsWith("+")) //$NON-NLS-1$
			text = text.substring(1);
		try {
			Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return new Status(IStatus.ERROR, MsgFlowToolingPlugin.PLUGIN_ID, MsgFlowToolingPlugin.getString("IntegerPropertyEditor.errorOnFormat")); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	public String[] getEnumChoices() {
		return null;
	}
}
