/*
 * Provides a cell editor whose combo lists the global model group definitions of the schema that
 * contains the selected group definition.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDModelGroupDefinition;

public class GroupRefCellEditor extends BaseComboBoxCellEditor {

	public GroupRefCellEditor(Composite parent, Object selectedObject) {
		super(parent, selectedObject);
	}

	/**
	 * With no selected object the combo gets an empty list. The value is marked valid in both
	 * cases.
	 */
	protected void populateComboBoxItems() {
		Assert.isTrue(comboBox != null);
		List list = new ArrayList();
		if (fObject != null) {
			XSDModelGroupDefinition groupDef = (XSDModelGroupDefinition) fObject;
			list = LabelValuePairHelper.getGlobalModelGroupDefinitions(groupDef.getSchema());
		}
		comboBox.populateCombo(list);
		setValueValid(true);
	}
}
