/*
 * Combo-box cell editor whose choices are the global attribute declarations of the schema that
 * contains the edited attribute declaration.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import org.eclipse.xsd.XSDAttributeDeclaration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;

public class AttributeRefCellEditor extends BaseComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public AttributeRefCellEditor(Composite parent, DomainModel domainModel, Object object) {
		super(parent, domainModel, object);
	}

	/**
	 * This method will populate the comboBox with the current referenceable Attributes
	 */
	protected void populateComboBoxItems() {
		// The combo already exists here, because the superclass constructor creates the control
		// before it calls this method.
		Assert.isTrue(comboBox != null);

		List referenceableAttributes = new ArrayList();

		// With no data object the combo gets an empty list; otherwise fObject must be an
		// XSDAttributeDeclaration, or the cast fails.
		if (fObject != null) {
			referenceableAttributes = LabelValuePairHelper.getGlobalAttributeDeclarations(((XSDAttributeDeclaration) fObject).getSchema());
		}

		comboBox.populateCombo(referenceableAttributes);
		// The value is marked valid every time, even when the list is empty.
		setValueValid(true);
	}

}
