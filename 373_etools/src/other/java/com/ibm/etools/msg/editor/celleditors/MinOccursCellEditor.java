package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDParticle;

/**
 * This class provides cell editing for the Min. Occurrence column
 * 
 * 
 */
public class MinOccursCellEditor extends IntegerCellEditor implements ICellEditorValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";//$NON-NLS-1$

	public MinOccursCellEditor(Composite parent, XSDParticle selectedObject) {
		super(parent, selectedObject);
		// The editor validates itself, so isValid runs on each value it checks.
		setValidator(this);
	}

	/**
	 * Performs schema-specific validation.
	 */
	public String isValid(Object value) {

		// get new minoccurs value
		String newMinOccursVal = value.toString().trim();

		// Without a selected particle every value is accepted.
		if (fSelectedObject != null) {
			XSDParticle particle = (XSDParticle) fSelectedObject;
			// Retrieve maxOccurs value in case it has not been changed. This is needed to
			// validate the particle.
			String maxOccursVal = new Integer(particle.getMaxOccurs()).toString().trim();
			XMLUtilityValidation util = XMLUtilityValidation.getInstance();
			String errMsg = util.isValidMinOccurs(particle.getContent(), newMinOccursVal, maxOccursVal);
			if (errMsg != null)
				return errMsg;
		}

		return null;
	}
}
