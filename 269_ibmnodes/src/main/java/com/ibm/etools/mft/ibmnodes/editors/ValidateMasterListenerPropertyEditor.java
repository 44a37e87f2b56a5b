/*
 * Enables this enumeration combo only when the enumeration property "validateMaster" on another
 * editor holds a literal other than "none" or "inherit". notifyChanged stores the outcome in
 * enabled and applies it to the combo if one exists. createControls applies the stored value to a
 * combo that is built later.
 */
package com.ibm.etools.mft.ibmnodes.editors;

import com.ibm.etools.eflow.model.MOF;
import com.ibm.etools.mft.api.IPropertyEditor;
import com.ibm.etools.mft.flow.properties.EnumPropertyEditor;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.swt.widgets.Composite;

public class ValidateMasterListenerPropertyEditor extends EnumPropertyEditor {
	static final public String copyright =
			"Licensed Material - Property of Example Corp 5724-E11, 5724-E26 "+
			"(c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. "+
			"US Government Users Restricted Rights - Use," +
			"duplication or disclosure restricted by GSA ADP" +
			" Schedule Contract with Example Corp."; 
  
	/**
	 * Starts true, so the combo is enabled until a "validateMaster" notification says otherwise.
	 */
	protected boolean enabled = true;

	public ValidateMasterListenerPropertyEditor() {
		super();
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.mft.api.IPropertyEditor#createControls(org.eclipse.swt.widgets.Composite)
	 */
	public void createControls(Composite parent) {
		super.createControls(parent);
		combo.setEnabled(enabled);
	}
	public void notifyChanged(IPropertyEditor editor) {
		if (editor instanceof EnumPropertyEditor) {
			EnumPropertyEditor eeditor = (EnumPropertyEditor) editor;
			EAttribute pro = (EAttribute) eeditor.getProperty();
			if (pro != null && pro.getName().equals("validateMaster")) { //$NON-NLS-1$
				Object value = eeditor.getValue();
				if (value != null && pro.getEType().eClass() == MOF.ecorePackage.getEEnum()) {
					// The value is an Integer used as a position in the enum's literal list; for
					// example, 2 selects the third literal, and that literal's name decides the
					// state.
					EEnumLiteral liter = (EEnumLiteral) ((EEnum) pro.getEType()).getELiterals().get(((Integer) value).intValue());
					enabled = !(liter.getName().equals("none") || liter.getName().equals("inherit"));
					if (combo != null) {
						combo.setEnabled(enabled);
					}
				}
			}
		}
	}
}
