package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.model.DomainModel;
import com.ibm.etools.msg.editor.util.LabelValuePairHelper;
import org.eclipse.xsd.XSDElementDeclaration;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Composite;

/**
 * CellEditor for a reference to a global element declaration of the schema.
 */
public class ElementRefCellEditor extends BaseComboBoxCellEditor {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$


	/**
	 * Creates a new instance with the specified object data
	 * 
	 * @param parent -
	 *            the widget parent
	 * @param domainModel -
	 *            the domain model
	 * @param obj -
	 *            the object data
	 */
	public ElementRefCellEditor(Composite parent, DomainModel domainModel,
			Object obj) {
		super(parent, domainModel, obj);
	}

	/**
	 * Find all the global element declarations in the current schema.
	 */
	protected void populateComboBoxItems() {

		// The combo must exist before it is filled, so this runs only after the superclass has
		// created it.
		Assert.isTrue(comboBox != null);
		List items = new ArrayList();

		// With no object the list stays empty and the combo is filled with nothing; otherwise
		// fObject must be an XSDElementDeclaration, or the cast fails.
		if (fObject != null) {

			items = LabelValuePairHelper.getGlobalElementDeclarations(((XSDElementDeclaration) fObject)
							.getSchema());

		}

		comboBox.populateCombo(items);
		((CellEditor) this).setValueValid(true);
	}

}
