package com.ibm.etools.msg.editor.celleditors;
import com.ibm.etools.msg.editor.viewers.IntegerCellEditor;

import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDParticle;

/**
 * This is the cell editor for the Min Occurrence (i.e. MinOccurs) of an xsd:element reference.
 */

public class MinOccursCellEditor extends IntegerCellEditor implements ICellEditorValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public MinOccursCellEditor(Composite parent, XSDParticle selectedObject) {
		// The particle passed here becomes fSelectedObject and may be null.
		super(parent, null, selectedObject);

		// This class is a validator as well
		setValidator(this);
	}

	/**
	 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(Object)
	 */
	public String isValid(Object value) {
		// Get trimmed new value as that is what is use in the model
		String minOccurs = value.toString().trim();

		// The fSelectedObject could be null.
		if (fSelectedObject != null) {
			// The new min is checked against the max already stored in the model; a pending edit
			// of the max is not taken into account.
			XSDParticle particle = (XSDParticle) fSelectedObject;

			// Get the trimmed Max Occurs as that is what is use in the model
			String maxOccurs = new Integer(particle.getMaxOccurs()).toString().trim();

			// Let's perform the validation ...
			String error = XMLUtilityValidation.getInstance().isValidMinOccurs(particle.getContent(), minOccurs, maxOccurs);
			// A non-null message rejects the value; with no particle there is nothing to check
			// against.
			if (error != null)
				return error;
		}
		// Entry is good ...
		return null;
	}
}
