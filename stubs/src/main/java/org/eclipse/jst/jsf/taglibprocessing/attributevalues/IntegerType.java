/* Stand-in for the WTP JSF tools' taglib metadata framework (org.eclipse.jst.jsf, not served): called members only. */
package org.eclipse.jst.jsf.taglibprocessing.attributevalues;

import org.eclipse.jst.jsf.metadataprocessors.AbstractRootTypeDescriptor;

/** Attribute value runtime type IntegerType. */
public class IntegerType extends AbstractRootTypeDescriptor {
	/** An integer value; otherwise a validation message is added. */
	public boolean isValidValue(String value) {
		try {
			Integer.parseInt(value == null ? "" : value.trim()); //$NON-NLS-1$
		} catch (NumberFormatException e) {
			addNewValidationMessage("Value is not a valid integer."); //$NON-NLS-1$
		}
		return getValidationMessages().isEmpty();
	}
}
