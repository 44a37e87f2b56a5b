/*
 * Combo-box cell editor whose choices are the global attribute group definitions of the schema
 * that contains the edited attribute group definition.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import org.eclipse.xsd.XSDAttributeGroupDefinition;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;

public class AttributeGroupRefCellEditor extends BaseComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AttributeGroupRefCellEditor(Composite parent, DomainModel domainModel, Object object) {
		super(parent, domainModel, object);
	}

	/**
	 * This method will populate the comboBox with the current referenceable Attribute Group
	 */
	protected void populateComboBoxItems() {

		// The combo is built by the superclass constructor through createControl before that
		// constructor calls this method, so it already exists here.
		Assert.isTrue(comboBox != null);

		List referenceableAttributeGroups = new ArrayList();

		// With no data object the combo gets an empty list; otherwise fObject must be an
		// XSDAttributeGroupDefinition, or the cast fails.
		if (fObject != null) {
			referenceableAttributeGroups = LabelValuePairHelper.getGlobalAttributeGroups(((XSDAttributeGroupDefinition) fObject).getSchema());
		}

		comboBox.populateCombo(referenceableAttributeGroups);
		// The value is marked valid every time, whatever the list holds.
		setValueValid(true);
	}
}
