/*
 * Adapts the read-write mixed XPath/ESQL editor for a table cell, with the same cell rules as the
 * read-only variant: the cell always accepts edits, required values must be non-empty, and reset
 * falls back from the feature default to an empty string.
 */
package com.ibm.etools.mft.ibmnodes.editors.lang.mixed;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Column (cell) variant of MixedXPathESQLReadWritePropertyEditor, used for the
 * Mixed/Filter mode table editor.
 * 
 */
public class MixedXPathESQLReadWriteCellPropertyEditor extends
MixedXPathESQLReadWritePropertyEditor implements IColumnPropertyEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * @see IColumnPropertyEditor#canModify()
	 */
	public boolean canModify() {
		return true;
	}

	public int getCellEditorType() {
		return 10;
	}

	public IStatus isValid(Object value) {
		// An empty required value fails with an error status under the plugin id before any
		// expression parsing.
		if (required && (value == null || value.toString().equals(""))) { //$NON-NLS-1$
			return new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", 0, MsgFlowStrings.StringPropertyEditor_errorOnRequired, //$NON-NLS-1$
					null);
		}
		// Non-empty values are parsed as XPath, with this cell class's name passed as the editor
		// id.
		return isXPathExpressionValid(value.toString(),
		"com.ibm.etools.mft.ibmnodes.editors.lang.mixed.MixedXPathESQLReadWriteCellPropertyEditor"); //$NON-NLS-1$
	}

	public Object getDisplayValue() {
		return getValue();
	}

	public void resetValue() {
		// Without a property or a non-null default, reset leaves an empty string.
		if (property != null) {
			Object value = ((EStructuralFeature) property).getDefaultValue();
			if (value != null) {
				setCurrentValue(value);
				return;
			}
		}
		setCurrentValue(""); //$NON-NLS-1$
	}

	public String[] getEnumChoices() {
		return null;
	}
}
