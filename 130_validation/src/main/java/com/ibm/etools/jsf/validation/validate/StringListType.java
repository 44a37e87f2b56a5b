/*
 * Checks that a separated list value contains only tokens from the metadata's allowed values. It
 * adds one message for each unknown token, quoting the separator and the allowed values.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.validation.internal.nls.Messages;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.jst.jsf.taglibprocessing.attributevalues.StringType;
import org.eclipse.osgi.util.NLS;

public class StringListType extends StringType {

	public StringListType() {
	}

	protected String getListSeparator() {
		// The separator comes from the list-separator trait, and a missing or empty trait falls
		// back to a single space.
		String separator = (String)getTraitValueAsString("list-separator");
		if (separator == null || separator.length() == 0) {
			separator = " ";
		}
		return separator;
	}
	
	public boolean isValidValue(String value) {
		// A null value counts as valid without any tokenizing.
		if (value == null)
			return true;
		// StringTokenizer treats each separator character as a delimiter and skips empty tokens,
		// so repeated separators produce no blank tokens.
		StringTokenizer t = new StringTokenizer(value, getListSeparator());
		while (t.hasMoreTokens()) {
			String token = t.nextToken().trim();
			List validValues = this.getMDValidValues();
			boolean bValid = false;
			for (int i=0; i<validValues.size(); i++) {
				String validValue = (String)validValues.get(i);
				if (token.equals(validValue)) {
					bValid = true;
					break;
				}
			}
			if (!bValid) {
				String msg = NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_LIST3, new String[] {getMetaDataContext().getEntity().getId(), getListSeparator(), getStringValues(validValues)});
				addNewValidationMessage(msg);
			}
		}

		return getValidationMessages().isEmpty();
	}

	/**
	 * Quotes each value and joins them with commas, so a, b and c become 'a', 'b', 'c'. The list
	 * must hold at least one value, because the last element is always read.
	 */
	protected String getStringValues(List values) {
		String retVal = "";
		for (int i=0; i<values.size()-1; i++) {
			retVal += "'" + values.get(i) + "', ";
		}
		retVal += "'" + values.get(values.size()-1) + "'";
		return retVal;
	}


}
