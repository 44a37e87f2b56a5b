package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import org.eclipse.xsd.XSDModelGroupDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * Subclass of the BaseComboBoxCellEditor that selects the referenced
 * global model group.
 * 
 */

public class GroupRefCellEditor extends BaseComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor"; //$NON-NLS-1$

	public GroupRefCellEditor(Composite parent, DomainModel model, Object obj) {
		super(parent, model, obj);
	}

	/**
	 * Populates the combo box with items/values
	 */
	protected void populateComboBoxItems() {

		// The combo box must exist before it can be filled.
		Assert.isTrue(super.comboBox != null);

		// Get list to put in combo box
		List groupObjects = new ArrayList();
		// With no object the combo stays empty. Otherwise fObject must be an
		// XSDModelGroupDefinition.
		if (super.fObject != null) {
			// The choices are the global model group definitions of the group's own schema.
			groupObjects = LabelValuePairHelper
					.getGlobalModelGroupDefinitions(((XSDModelGroupDefinition) super.fObject).getSchema());
		}
		// Populate the combo box
		comboBox.populateCombo(groupObjects);
		// since the combo box is read only we will validate as true so that
		// value changed is fired on the cell modifier
		((CellEditor) this).setValueValid(true);

	}
}
