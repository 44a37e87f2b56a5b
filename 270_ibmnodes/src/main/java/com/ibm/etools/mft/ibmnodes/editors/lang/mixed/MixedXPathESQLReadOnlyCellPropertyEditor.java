/*
 * Adapts the read-only mixed XPath/ESQL editor for a table cell: the cell stays editable, its
 * value is checked for the required flag before the XPath check, and a reset restores the feature
 * default or an empty string.
 */
package com.ibm.etools.mft.ibmnodes.editors.lang.mixed;

import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EStructuralFeature;

/**
 * Column (cell) variant of MixedXPathESQLReadOnlyPropertyEditor, used for the
 * Mixed/Filter mode table editor.
 * 
 */
public class MixedXPathESQLReadOnlyCellPropertyEditor  extends
MixedXPathESQLReadOnlyPropertyEditor implements IColumnPropertyEditor {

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
		// A required cell that is null or empty gets an error status here, so XPath parsing is
		// never reached.
		if (required && (value == null || value.toString().equals(""))) { //$NON-NLS-1$
			return new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", 0, MsgFlowStrings.StringPropertyEditor_errorOnRequired, //$NON-NLS-1$
					null);
		}
		// The inherited XPath check receives this class's own name as its editor id, not the
		// parent's id.
		return isXPathExpressionValid(value.toString(),
		"com.ibm.etools.mft.ibmnodes.editors.lang.mixed.MixedXPathESQLReadOnlyCellPropertyEditor"); //$NON-NLS-1$
	}

	public Object getDisplayValue() {
		return getValue();
	}

	public void resetValue() {
		// Reset uses the model feature's default when one exists; otherwise the cell becomes
		// empty.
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
