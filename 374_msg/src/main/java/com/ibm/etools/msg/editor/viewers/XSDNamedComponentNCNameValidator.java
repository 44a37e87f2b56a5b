/*
 * Checks that cell-editor or dialog input is a valid NCName for an XSD named component. Both
 * isValid overloads end in the shared helper, following the JFace rule that null means valid and a
 * string is the error message.
 */
package com.ibm.etools.msg.editor.viewers;

import com.ibm.etools.msg.editor.util.AttributeValidatorHelper;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.viewers.ICellEditorValidator;

/**
 *
 * The <b>XSDNamedComponentNCNameValidator</b> class validates that a value is a valid NCName for an XSD named component.
 *
 */
public class XSDNamedComponentNCNameValidator implements ICellEditorValidator, IInputValidator {

    public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /* (non-Javadoc)
     * @see org.eclipse.jface.viewers.ICellEditorValidator#isValid(Object)
     */
    public String isValid(Object value) {
        if (value instanceof String) {
            return isValid((String) value);
        }
        // Any non-String value, null included, is reported as valid.
        return null;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IInputValidator#isValid(String)
     */
    public String isValid(String newText) {
        // The helper's result, an error message or null, is returned unchanged.
        return AttributeValidatorHelper.getInstance().isValidXSDNamedComponentNCName(newText);
    }

}
