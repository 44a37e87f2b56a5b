package com.ibm.etools.mft.flow.properties.celleditors;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowToolingPlugin;
import com.ibm.etools.mft.flow.properties.StringPropertyEditor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * The default editor of a string column of a complex (table) property (ComplexPropertyEditor's
 * STRING_CELL_PROPERTY_EDITOR): a text cell in the table, the string property editor in the row
 * dialogs. A required cell must not be empty.
 */
public class StringCellPropertyEditor extends StringPropertyEditor implements IColumnPropertyEditor {

	public boolean canModify() {
		return !readOnly;
	}

	public int getCellEditorType() {
		return TEXT_CELL_EDITOR;
	}

	public Object getDisplayValue() {
		return getValue();
	}

	public void resetValue() {
		setCurrentValue(defaultValue);
	}

	public IStatus isValid(Object value) {
		if (required && (value == null || value.toString().length() == 0))
			return new Status(IStatus.ERROR, MsgFlowToolingPlugin.PLUGIN_ID, MsgFlowToolingPlugin.getString("StringPropertyEditor.errorOnRequired")); //$NON-NLS-1$
		return Status.OK_STATUS;
	}

	public String[] getEnumChoices() {
		return null;
	}
}
