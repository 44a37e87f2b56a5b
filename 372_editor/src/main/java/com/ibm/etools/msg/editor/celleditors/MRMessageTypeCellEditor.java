/*
 * Provides a cell editor whose combo lists the global complex type definitions of the selected
 * element's schema.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDElementDeclaration;

public class MRMessageTypeCellEditor extends BaseComboBoxCellEditor {

	public MRMessageTypeCellEditor (Composite parent, Object selectedObject) {
		super(parent, selectedObject);
	}
	
	/**
	 * With no element selected the combo gets an empty list. The value is marked valid either way.
	 */
	protected void populateComboBoxItems() {
		Assert.isTrue(comboBox != null);
		List list = new ArrayList();
		if (fObject != null) {
			XSDElementDeclaration element = (XSDElementDeclaration) fObject;
			list = LabelValuePairHelper.getGlobalComplexTypeDefinitions(element.getSchema());
		}
		comboBox.populateCombo(list);
		setValueValid(true);
	}
	
	/**
	 * Returns the value behind the selected entry, or null before the combo is created.
	 */
	protected Object doGetValue() {
		Object selection = null;
		if ( comboBox != null )
			selection = comboBox.getSelectedValue();
		return selection;
	}
}
