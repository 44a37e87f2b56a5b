/*
 * Provides a cell editor whose combo offers the compositor choices supplied by the label-value
 * helper.
 */
package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.commands.mxsd.ModelGroupCommandHelper;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;

public class LocalGroupCellEditor extends BaseComboBoxCellEditor {

	private ModelGroupCommandHelper fModelGroupHelper;

	public LocalGroupCellEditor(Composite parent, Object selectedObject) {
		super(parent, selectedObject);
	}
	
	/**
	 * The choices do not depend on the object, but they are loaded only when one is selected.
	 * Otherwise the combo stays empty.
	 */
	protected void populateComboBoxItems() {
		Assert.isTrue(comboBox != null);
		List list = new ArrayList();
		if (fObject != null) {
			list = LabelValuePairHelper.getCompositorChoices();
		}
		comboBox.populateCombo(list);
		setValueValid(true);
	}
}
