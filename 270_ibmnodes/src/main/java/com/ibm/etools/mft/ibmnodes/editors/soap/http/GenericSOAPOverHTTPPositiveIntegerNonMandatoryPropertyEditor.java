/*
 * Positive-integer editor in which a blank field is never reported as missing.
 */
package com.ibm.etools.mft.ibmnodes.editors.soap.http;

public class GenericSOAPOverHTTPPositiveIntegerNonMandatoryPropertyEditor extends
		GenericSOAPOverHTTPPositiveIntegerPropertyEditor {
	@Override
	protected boolean isRequiredEditor() {
		return false;
	}
}
