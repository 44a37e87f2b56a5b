package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.validation.XMLUtilityValidation;

import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.xsd.XSDParticle;

/**
 * This class provides cell editing for the Max. Occurrence column
 * 
 * 
 */
public class MaxOccursCellEditor extends IntegerCellEditor implements ICellEditorValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";//$NON-NLS-1$

	public MaxOccursCellEditor(Composite parent, XSDParticle selectedObject) {
		super(parent, selectedObject);
		// The editor validates itself, so isValid runs on each value it checks.
		setValidator(this);
	}

	/**
	 * Performs schema-specific validation of the supplied value.
	 */
	public String isValid(Object value) {
		// A null value throws NullPointerException here.
		String newMaxOccursVal = value.toString().trim();// get new maxoccurs value
		// Without a selected particle there is nothing to check and every value is accepted.
		if (fSelectedObject != null) {
			XSDParticle particle = (XSDParticle) fSelectedObject;
			// get value of minoccurs in case it has not been changed to validate the particle
			String minOccursVal = new Integer(particle.getMinOccurs()).toString().trim();
			XMLUtilityValidation util = XMLUtilityValidation.getInstance();
			String errMsg = util.isValidMaxOccurs(particle.getContent(), minOccursVal, newMaxOccursVal);
			if (errMsg != null)
				return errMsg;
		}

		return null;
	}
}
