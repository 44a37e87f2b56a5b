/*
 * Checks that an attribute value parses with either of two fixed patterns, and records a localized
 * message naming the attribute when neither does.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.validation.internal.nls.Messages;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.eclipse.jst.jsf.taglibprocessing.attributevalues.IntegerType;
import org.eclipse.osgi.util.NLS;

public class DateTimeType extends IntegerType {

	public DateTimeType() {
	}
	
	public boolean isValidValue(String value) {

		// The English locale keeps parsing independent of the default locale. The second pattern
		// is tried only when the first fails, and the value is invalid only if both fail.
		SimpleDateFormat dt1 = new SimpleDateFormat ("yyyy/mm/dd", Locale.ENGLISH);
		SimpleDateFormat dt2 = new SimpleDateFormat ("hh:mm:ss", Locale.ENGLISH);
		boolean bValid = true;
		try {
			dt1.parse(value);
		}catch(ParseException e) {
			try{
				dt2.parse(value);
			}catch(ParseException e1) {
				bValid = false;
			}
		}		
		if (!bValid) {
			String msg = NLS.bind(Messages.MESSAGE_JSF_INVALID_ATTRVALUE_DATETIMEFORMAT, new String[] {getMetaDataContext().getEntity().getId()});
			addNewValidationMessage(msg);
		}
		// The result reflects every message held so far, not only one that may have been added by
		// this call.
		return getValidationMessages().isEmpty();
	}
	
}
