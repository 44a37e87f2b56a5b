/*
 * Offers the complex type definitions of the schema that owns the edited element declaration as
 * the choices of a combo box cell. populateComboBoxItems fills the combo from the schema of
 * fObject, and doGetValue returns whatever value the combo has selected.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import org.eclipse.xsd.XSDElementDeclaration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.swt.widgets.Composite;

/**
 * Combo box cell editor listing the complex type definitions of the
 * schema that owns the edited element declaration.
 */
public class MRMessageTypeCellEditor extends BaseComboBoxCellEditor {

	static final public String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	public MRMessageTypeCellEditor(Composite parent, DomainModel model,
			Object obj) {
		super(parent, model, obj);

	}

	/**
	 * The combo box must already exist, or the Assert fails. With no edited object the combo is
	 * given an empty list, and the value is marked valid in both cases.
	 */
	protected void populateComboBoxItems() {
		Assert.isTrue(comboBox != null);
		List list = new ArrayList();

		// fObject must be an XSDElementDeclaration here, since the cast throws for any other type.
		if (fObject != null)
			list = LabelValuePairHelper.getComplexTypeDefinitions(((XSDElementDeclaration) fObject).getSchema());

		comboBox.populateCombo(list);
		setValueValid(true);
	}

	protected Object doGetValue() {
		Object o = null;

		// Before the combo box exists the result is null rather than an exception.
		if (comboBox != null)
			o = comboBox.getSelectedValue();

		return o;
	}

}
