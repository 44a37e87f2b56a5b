/*
 * Fills the operation drop-down from the CORBA model held by the interface editor, listing the
 * operations again and resetting the selection whenever that editor reports a change.
 */
package com.ibm.etools.mft.ibmnodes.editors.corba;

import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.dnd.idl.StringComparator;

import java.util.Collections;
import java.util.List;

/*
 * An editor for the operation dropDown combo.
 */
public class IDLOperationComboPropertyEditor extends AbstractIDLComboPropertyEditor {

	protected StringComparator sc = new StringComparator();
	
	public IDLOperationComboPropertyEditor() {;}

	public String isValid() {
	    return super.isValid();
	}

	public void notifyChanged(IPropertyEditor editor) {
		// Changes from any other editor are ignored.
		if (editor instanceof IDLInterfacePropertyEditor) {
			IDLInterfacePropertyEditor interfaceEditor = (IDLInterfacePropertyEditor)editor;
			
			String interfaceName = (String) interfaceEditor.getValue();
			
			corbaModelHelper = interfaceEditor.getData();
			
			// Operations are listed only for a non-empty interface name that the interface editor
			// itself accepts; otherwise the combo is emptied.
			if (interfaceName != null && corbaModelHelper != null && !interfaceName.equals("") && (interfaceEditor.isValid() == null) ) { //$NON-NLS-1$
				
				List allMethods = corbaModelHelper.getAllPublicOperationsFromInterface(interfaceName);
				
				if (allMethods != null && allMethods.size() > 0) {
					
					// Sorted with the string comparator when there is more than one name.
					if (allMethods.size() > 1) {
						Collections.sort(allMethods, sc);
					}
					comboValues = (String[])allMethods.toArray(new String[0]);
				} else {
					comboValues = null;
				}
				
			} else {
				// we haven't got any operation names remove all items
				// from the combo box. 

				comboValues = null;
			}
			
			if (comp != null && !comp.isDisposed()) {
				// Lowered while the first operation, or null when there is none, becomes the value
				// and the combo is redrawn, then set back to true.
				getValueFromCombo = false;
				
				if (comboValues != null && comboValues.length != 0) {
					currentValue = (String)(comboValues[0]);
				} else {
					currentValue = null;
				}
				updateUI();
				getValueFromCombo = true;
			}
		}
	}
}
