package com.ibm.etools.mft.flow.properties.celleditors;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.swt.widgets.Composite;

import com.ibm.etools.mft.api.AbstractPropertyEditor;
import com.ibm.etools.mft.api.IColumnPropertyEditor;

/**
 * The cell editor a complex (table) property uses for a column whose type has no editor of its
 * own: the value is edited as text in the table cell. It creates no controls itself; the table
 * makes the cell editor from getCellEditorType().
 */
public class DefaultCellPropertyEditor extends AbstractPropertyEditor implements IColumnPropertyEditor {

	protected Object currentValue;

	public DefaultCellPropertyEditor() {
		super();
	}

	public void createControls(Composite parent) {
	}

	public Object getValue() {
		return currentValue;
	}

	public void setCurrentValue(Object value) {
		currentValue = value;
	}

	/** Null: any text is accepted. */
	public String isValid() {
		return null;
	}

	public boolean canModify() {
		return !readOnly;
	}

	public int getCellEditorType() {
		return TEXT_CELL_EDITOR;
	}

	/** The text shown in the cell: the value's text, empty when there is none. */
	public Object getDisplayValue() {
		return currentValue == null ? "" : currentValue.toString(); //$NON-NLS-1$
	}

	public void resetValue() {
		currentValue = defaultValue;
	}

	public IStatus isValid(Object value) {
		return Status.OK_STATUS;
	}

	public String[] getEnumChoices() {
		return null;
	}
}
