package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.fcb.plugin.MFTEsqlTime;
import com.ibm.etools.mft.api.IColumnPropertyEditor;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.MsgFlowStrings;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEditor;
import com.ibm.etools.mft.flow.properties.ComplexPropertyEntryDialog;
import com.ibm.etools.mft.flow.properties.CrossReferencingPropertyEditor;
import com.ibm.etools.mft.flow.properties.DateTimeValidator;
import com.ibm.etools.mft.flow.properties.IColumnPropertyEditorRowDecorator;
import com.ibm.etools.mft.ibmnodes.editors.xpath.XPathPropertyEditor;
import com.ibm.msl.xml.ui.xpath.internal.properties.ui.XPathContentAssistPropertyEditor;

import java.sql.Timestamp;
import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TableItem;

/**
 * Cell editor for qualified column names in database nodes. This extends the XPath property editor in order to get
 * the content assist. The operator decides whether a value is required - namely, if the operator is ASC, DESC,
 * IS NULL or IS NOT NULL, then no value is required. In all other cases, the value is checked according to the
 * value type cell. Validation is done using the standard error reporting mechanism.
 */
public class DBQualifiedColNamePropertyEditor extends XPathPropertyEditor
								  implements IColumnPropertyEditorRowDecorator, CrossReferencingPropertyEditor,
								  		     IColumnPropertyEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";															

	/**
	 * Value type and operator last read from the dialog's sibling editors by updateEnabledState;
	 * both stay null until then, and null value type skips validation.
	 */
	private String currentValueType = null;
	private ComplexPropertyEntryDialog parentDialog;
	private String currentOperatorType = null;	
	/**
	 * Severity of the most recent validation, reset to OK at the start of each isValid call and
	 * raised to ERROR or the returned status severity on failure.
	 */
	private int lastMessageSeverity = IStatus.OK;
	
	private XPathContentAssistPropertyEditor propertyEditor;
	
	private ComplexPropertyEditor complexPropertyEditor;
	
	/**
	 * The parent dialog and XPath editor must be resolved before updateEnabledState runs, since it
	 * reads both.
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		parentDialog = getParentDialog(parent);
		propertyEditor =  getXPathPropertyEditor();
		updateEnabledState();
	}
	
	public int getLastMessageSeverity() {
		return lastMessageSeverity;
	}
	
	/**
	 * Get the dialog which owns this property editor. Relies on the knowledge that the
	 * composite is the child of a hierarchy of composites with one of them having a reference to the
	 * parent dialog
	 */
	public ComplexPropertyEntryDialog getParentDialog(Composite composite) {
		// Starts from the parent, not the composite itself, and returns the first ancestor whose
		// data is the dialog; null when none is found.
		ComplexPropertyEntryDialog dialog = null;
		if (composite == null) return null;
		Composite currentComposite = composite.getParent();
		while (currentComposite != null) {
			if (currentComposite.getData() instanceof ComplexPropertyEntryDialog){
				dialog = (ComplexPropertyEntryDialog) currentComposite.getData();
				break;
			} else {
				currentComposite = currentComposite.getParent();
			}
		}
		return dialog;
	
	}	
	
	/**
	 * Called when another property editor changes. Updates its own enabled state.
	 */
	public void notifyChanged(IPropertyEditor propertyEditor) {
		// Any sibling change re-reads operator and value type, so a switch to ASC, DESC, IS NULL
		// or IS NOT NULL makes this field read-only at once.
		updateEnabledState();
	}
	
	private String isValidBlank(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
		} else {
			return null;
		}
	}	

	private String isValidColumn(String value) {
		
		if (value.trim().length() == 0) {
			return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
		} else {
			return null;
		}
	}			
	
	private String isValidString(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
		} else {
			return null;
		}
	}
	
	/**
	 * A leading plus sign is stripped before parsing, so "+42" passes; surrounding spaces are not
	 * trimmed for parsing, so " 42" is rejected as a format error.
	 */
	private String isValidInteger(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.IntegerPropertyEditor_errorOnRequired;
		} else {
			try {
				if (value.startsWith("+")) {  //$NON-NLS-1$
					value = value.substring(1);
				}
				Integer.valueOf(value);
				return null;
			} catch (NumberFormatException exc) {
				return MsgFlowStrings.IntegerPropertyEditor_errorOnFormat;
			}
		}
	}	
	
	private String isValidBoolean(String value) {
		
		String trimValue = value.trim();
		
		if (trimValue.length() == 0) {
			return MsgFlowStrings.BooleanPropertyEditor_errorOnRequired;
		} 
	
		// Only the exact localized true, false or null words are accepted, compared after trimming
		// and case-sensitively.
		if (!trimValue.equals(MsgFlowStrings.BooleanPropertyEditor_TRUEValue)
			&& !trimValue.equals(MsgFlowStrings.BooleanPropertyEditor_FALSEValue)
			&& !trimValue.equals(MsgFlowStrings.BooleanPropertyEditor_NULLValue)) {
				return MsgFlowStrings.BooleanPropertyEditor_errorOnFormat;
		}
		
		return null;
	
	}	
	
	private String isValidDouble(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.DoublePropertyEditor_errorOnRequired;
		} else {
			try {
				Double.valueOf(value);
				return null;
			} catch (NumberFormatException exc) {
				return MsgFlowStrings.DoublePropertyEditor_errorOnFormat;
			}
		}
	}		
	
	private String isValidFloat(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.FloatPropertyEditor_errorOnRequired;
		} else {
			try {
				Float.valueOf(value);
				return null;
			} catch (NumberFormatException exc) {
				return MsgFlowStrings.FloatPropertyEditor_errorOnFormat;
			}
		}
	}	
	
	private String isValidLong(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.LongPropertyEditor_errorOnRequired;
		} else {
			try {
				Long.valueOf(value);
				return null;
			} catch (NumberFormatException exc) {
				return MsgFlowStrings.LongPropertyEditor_errorOnFormat;
			}
		}
	}
	
	private String isValidDate(String value) {
		
		String trimDate = value.trim();
		
		// The displayed format hint counts as blank, so leaving the placeholder text in the cell
		// reports a required error rather than a format error.
		if ((trimDate.length() == 0) 
			|| (trimDate.equals(MsgFlowStrings.DatePropertyEditor_format))) {
				return MsgFlowStrings.DatePropertyEditor_errorOnRequired;
		}
		
		try {
			// Both the JDBC date parser and the DateTimeValidator must accept the text; any
			// exception from either becomes a format error.
			java.sql.Date.valueOf(trimDate);
			DateTimeValidator.validateDate(trimDate);
		} catch (Exception exc) {
			return MsgFlowStrings.DatePropertyEditor_errorOnFormat;
		}
		
		return null;
		
	}	
	
	private String isValidTime(String value) {
		
		String trimTime = value.trim();
		
		if ((trimTime.length() == 0)
				|| (trimTime.equals(MsgFlowStrings.TimePropertyEditor_format))) {
					return MsgFlowStrings.TimePropertyEditor_errorOnRequired;
		}		
		
		// The substring includes the dot, so the limit of 7 allows at most 6 fraction digits:
		// "10:00:00.123456" passes, "10:00:00.1234567" does not.
		if (trimTime.indexOf(".") > 0) { //$NON-NLS-1$
			String fraction = trimTime.substring(trimTime.indexOf(".")); //$NON-NLS-1$
			if (fraction.length() > 7) {
				return MsgFlowStrings.TimePropertyEditor_errorOnFractions;	
			}
		}		
		
		try {
			MFTEsqlTime.valueOf(trimTime);
			DateTimeValidator.validateTime(trimTime);
		} catch (Exception exc) {
			return MsgFlowStrings.TimePropertyEditor_errorOnFormat;
		}
		
		return null;
		
	}		

	private String isValidTimeStamp(String value) {
		
		String trimTime = value.trim();
		
		// Can't have a blank or the default
		if ((trimTime.length() == 0)
				|| (trimTime.equals(MsgFlowStrings.TimestampPropertyEditor_format))) {
					return MsgFlowStrings.TimestampPropertyEditor_errorOnRequired;
			}
		
		// Reject more than 6 decimal digits (the . is counted as well)
		if (trimTime.indexOf(".") > 0) { //$NON-NLS-1$
			String fraction = trimTime.substring(trimTime.indexOf(".")); //$NON-NLS-1$
			if (fraction.length() > 7) {
				return MsgFlowStrings.TimestampPropertyEditor_errorOnFractions;	
			}
		}
		
		try {
			Timestamp.valueOf(trimTime);
		} catch (Exception exc) {			
			return MsgFlowStrings.TimestampPropertyEditor_errorOnFormat;
		}		
		
		// delimit the date and the time
		StringTokenizer token = new StringTokenizer(trimTime,  " "); //$NON-NLS-1$
		
		if (token.countTokens() != 2) {
			return MsgFlowStrings.TimestampPropertyEditor_errorOnFormat;
		}
		
		String datePart = token.nextToken();
		String timePart = token.nextToken();

		try {
			DateTimeValidator.validateDate(datePart);
			DateTimeValidator.validateTime(timePart);
		} catch (Exception exc) {			
			return MsgFlowStrings.TimestampPropertyEditor_errorOnFormat;
		}				
		
		return null;
		
	}		
		
	private String isValidElement(String value) {
		if (value.trim().length() == 0) {
			return MsgFlowStrings.StringPropertyEditor_errorOnRequired;
		} else {
			return null;
		}		
	}
	
	/**
	 * These four operators take no operand; every other operator, including an unrecognised one,
	 * requires a value. A null operator throws here.
	 */
	private boolean isValueRequired(String operator) {
		if (operator.equals("ASC") //$NON-NLS-1$
			|| operator.equals("DESC") //$NON-NLS-1$
			|| operator.equals("IS NULL") //$NON-NLS-1$
			|| operator.equals("IS NOT NULL")) { //$NON-NLS-1$
				return false;			
			}
		return true;
	}

	/**
	 * Returns an error message string or null; null means valid, and also covers a disabled
	 * editor, a null value or value type, an operator with no operand, and an unknown value type.
	 */
	private Object isValidValue(Object value, String operator, String valueType) {
		
		// If the property is not enabled then it should not be validated
		if (!isEnabled()) return null;
		
		String element = (String) value;
		if (element == null || valueType == null) {
			return null;
		} else if (!isValueRequired(operator)) {
			return null;
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_blank)) {
			return isValidBlank(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_column)) {
			return isValidColumn(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_element)) {
			return isValidElement(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_string)) {
			return isValidString(element);	
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_integer)) {
			return isValidInteger(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_boolean)) {
			return isValidBoolean(element);	
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_double)) {
			return isValidDouble(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_float)) {
			return isValidFloat(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_long)) {
			return isValidLong(element);
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_date)) {
			return isValidDate(element);	
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_time)) {
			return isValidTime(element);	
		} else if (valueType.equals(MsgFlowStrings.DBValueTypeProperties_timestamp)) {
			return isValidTimeStamp(element);					
		} 

		return null;
	}
	
	// String version of isValid(), validating the current value of this editor
	public String isValid() {		
		// Validates the value currently held by the editor against the cached operator and value
		// type.
		Object value = super.getValue();
		lastMessageSeverity = IStatus.OK;
		IStatus status = isValid(value);
		if (status != null) {
			lastMessageSeverity = IStatus.ERROR;
			return status.getMessage();
		}
		return null;
	}
	
	// Validates against the operator and value type last read from the dialog
	public IStatus isValid(Object value) {
		lastMessageSeverity = IStatus.OK;
		return isValid(value, currentOperatorType, currentValueType);
	}

	// Actual validation of qualified col name is done in this method
	public IStatus isValid(Object value, String operator, String valueType) {
		lastMessageSeverity = IStatus.OK;
		// The value is passed on as its string form, so a null value throws here rather than
		// reaching the null check in isValidValue.
		Object result = isValidValue(value.toString(), operator, valueType);
		
		if (result == null) return null;
		
		// isValidValue only returns strings today; the IStatus branch keeps a status result's own
		// severity if one is returned.
		if (result instanceof IStatus) {
			lastMessageSeverity = ((IStatus) result).getSeverity();
			return (IStatus) result;
		}
		
		lastMessageSeverity = IStatus.ERROR;
		
		return new Status(IStatus.ERROR, "com.ibm.etools.mft.ibmnodes", 0, (String) result, null);  //$NON-NLS-1$
	}
	
	public Object getDisplayValue() {
		return getValue();
	}
	
	public void resetValue () {
		Object defaultValue;
		// Falls back to the localized blank value type text when the feature has no default.
		if (property != null && ((defaultValue = ((EStructuralFeature)property).getDefaultValue()) != null)) {
			setCurrentValue(defaultValue);
		}	else {
			setCurrentValue(MsgFlowStrings.DBValueTypeProperties_blank);
		}		
	}
	
	public String[] getEnumChoices() {
		return null;
	}	
		
	public int getCellEditorType() {
		// text cell editor
		return 1;
	}
	
	public boolean canModify() {
		return true;
	}	
	
	private void updateEnabledState() {

		if (parentDialog == null) {
			return;
		}
		
    	for (Object editor : parentDialog.getPropertyEditors()) {
    		if (editor instanceof DBValueTypePropertyEditor) {
    			currentValueType = ((DBValueTypePropertyEditor) editor).getValue().toString();
    		}
    		if (editor instanceof DBOperatorPropertyEditor) {
    			currentOperatorType = ((DBOperatorPropertyEditor) editor).getValue().toString();
    		}    		
    	}
    	
    	// Cleared first so that changing back from a no-value operator re-enables the field.
    	propertyEditor.setReadOnly(false);
		
		if (!isValueRequired(currentOperatorType)) {
			propertyEditor.setReadOnly(true);
				
		}
	
	}
	
	/**
	 * Helper method to determine the index of the property editor of the given type
	 * @param cellEditorType the type of property editor to look for
	 * @return its index, or Integer.MIN_VALUE if there is none
	 */
	public int getPropertyEditorIndex(Class cellEditorType) {
		
		IPropertyEditor[] editors = complexPropertyEditor.getPropertyEditors();
		
		for (int cellEditorIndex = 0; cellEditorIndex < editors.length; cellEditorIndex++){			
			if (cellEditorType.isInstance(editors[cellEditorIndex])) {
				return cellEditorIndex;
			}
		}
		
		// Integer.MIN_VALUE marks absence; callers add 1 or index arrays with it unchecked, so
		// every editor type looked up must be present in the table.
		return Integer.MIN_VALUE;
	}
	
	public int getOperatorIndex() {
		return getPropertyEditorIndex(DBOperatorPropertyEditor.class);
	}
	
	public int getValueTypeIndex() {
		return getPropertyEditorIndex(DBValueTypePropertyEditor.class);
	}	
	
	public int getValueIndex() {
		return getPropertyEditorIndex(DBQualifiedColNamePropertyEditor.class);
	}	
	
	public void updateCellControlState(TableItem item) {
		// Get the current operator type in the selected row
		String operatorType = item.getText(getOperatorIndex() + 1).toString();
		
		// Now if the operator type is either ASC, DESC, IS NULL or IS NOT NULL then the value is
        // not required, otherwise it is
        boolean enable = !(operatorType.equals("ASC") //$NON-NLS-1$
						   || operatorType.equals("DESC") //$NON-NLS-1$
        				   || operatorType.equals("IS NULL") //$NON-NLS-1$
        				   || operatorType.equals("IS NOT NULL") ); //$NON-NLS-1$

        // Cell editors are indexed without the shift, unlike the table item columns above.
        TextCellEditor cellEditor =  (TextCellEditor)complexPropertyEditor.getCellEditors()[getValueIndex()];
        // Now enable or disable the value cell editor
        cellEditor.getControl().setEnabled(enable);        
	}	
	
	public void onSelectionChanged() {
		TableItem[] items = complexPropertyEditor.getTable().getSelection();
		
		// Only update the cell editor states when a single item selected
		if (items.length == 1) {
			updateCellControlState(items[0]);
		}	
	}

	public void onInitialise(ComplexPropertyEditor editor) {
		complexPropertyEditor = editor;
	}	
	
	public void setRow(Object row) {
	}

	public void setPropertyEditors(List propertyEditors) {
	}

	public IStatus isValid(Object row, Object cellVal) {
		if (!(row instanceof EObject)) return null;
		
		EObject rowObj = (EObject)row;
		int operatorIndex = getOperatorIndex();	
		// Assumes the row's feature order matches the editor order, so the editor index is used
		// directly as the feature ID.
		String operator = rowObj.eGet(rowObj.eClass().getEStructuralFeature(operatorIndex)).toString();
		int valueTypeIndex = getValueTypeIndex();	
		String valueType = rowObj.eGet(rowObj.eClass().getEStructuralFeature(valueTypeIndex)).toString();
		
		return isValid(cellVal.toString(), operator, valueType);
	}
	
}
