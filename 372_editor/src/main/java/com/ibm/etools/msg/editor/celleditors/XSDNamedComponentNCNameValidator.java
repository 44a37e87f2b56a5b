package com.ibm.etools.msg.editor.celleditors;

import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 * This is the cell editor validator for Named Components. Basically a XSDNamedComponent can have a
 * component called a name. And a rule for a XML "name" is that it should constrain
 * to the Name Character Range (NCName). This is the validator for those names.  
 */
public class XSDNamedComponentNCNameValidator implements ICellEditorValidator, IInputValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(Object)
	 */
	public String isValid(Object object) {
		// Anything that is not a String is accepted without a check, and null counts as accepted
		// too.
		if (object instanceof String) {
			return (isValid((String) object));
		}
		return null;

	}

	/**
	 * @see org.eclipse.jface.dialogs.IInputValidator#isValid(String)
	 */
	public String isValid(String object) {
		// Both validator interfaces end up here, so cell editors and input dialogs reject the same
		// names; null means the name is valid.
		return AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(object);
	}

}
