package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * Serves both as a cell editor validator and as an input dialog validator, sharing one name check.
 */
public class XSDNamedComponentNCNameValidator implements ICellEditorValidator, IInputValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft";//$NON-NLS-1$

	/**
	 * Uses the AttributeValidatorHelper to verify that the input string is a valid NCName, as defined by 
	 * XSD Named Components.
	 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(java.lang.Object)
	 */
	public String isValid(Object value) {
		// Non-string values, including null, are accepted without checking.
		if (value instanceof String) {
			return isValid((String) value);
		}
		return null;
	}

	/**
	 * Returns the helper's message; null means the name is accepted.
	 */
	public String isValid(String newText) {
		return AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(newText);
	}

}
