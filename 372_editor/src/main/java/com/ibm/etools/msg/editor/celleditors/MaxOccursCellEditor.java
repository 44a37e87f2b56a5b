package com.ibm.etools.msg.editor.celleditors;
import com.ibm.etools.msg.editor.viewers.IntegerCellEditor;

import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDParticle;

/**
 * This is the same as the MinOccursCellEditor, but different enough ...
 * 
 * This is the cell editor for the Max Occurrence (i.e. MaxOccurs) of an xsd:element
 * reference.
 */

public class MaxOccursCellEditor extends IntegerCellEditor implements ICellEditorValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public MaxOccursCellEditor(Composite parent, XSDParticle selectedObject) {
		// The superclass keeps the particle as fSelectedObject, which may be null.
		super(parent, null, selectedObject);
		// This class is a validator as well
		setValidator(this);
	}

	/**
	 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(Object)
	 */
	public String isValid(Object value) {
		// Get trimmed new value as that is what is use in the model
		String maxOccurs = value.toString().trim();

		// The fSelectedObject could be null.
		if (fSelectedObject != null) {
			// The current min occurs is read from the model, so a new max is always checked
			// against the min already saved, not one still being edited.
			XSDParticle particle = (XSDParticle) fSelectedObject;

			// Get the trimmed Min Occurs as that is what is use in the model
			String minOccurs = new Integer(particle.getMinOccurs()).toString().trim();

			// Let's perform the validation ...
			String error = XMLUtilityValidation.getInstance().isValidMaxOccurs(particle.getContent(), minOccurs, maxOccurs);
			// A null result means the entry is accepted; with no particle every value is accepted.
			if (error != null)
				return error;
		}
		// Entry is good ...
		return null;
	}
}
