package com.ibm.etools.struts.strutsconfig.presentation.vieweradapters;

import org.eclipse.swt.widgets.Control;

/**
 * Check of a value a viewer adapter is about to set on its model object; an invalid value is not set.
 */
public interface IAbstractValidator {
	/**
	 * @param value the value read from the control
	 * @param control the control the value comes from (e.g. to report the problem next to it)
	 */
	boolean isValid(Object value, Control control);
}
