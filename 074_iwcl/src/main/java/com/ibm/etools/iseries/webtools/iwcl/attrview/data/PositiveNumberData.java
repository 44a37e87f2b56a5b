/*
 * Number attribute data that swaps NumberData's number validation for a PositiveNumberValidator.
 * The NumberValidator class is looked up by name on first use and cached in a static field, so
 * later instances skip the lookup.
 */
package com.ibm.etools.iseries.webtools.iwcl.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.iseries.webtools.iwcl.attrview.validator.PositiveNumberValidator;
import com.ibm.etools.webedit.common.attrview.data.NumberData;

public class PositiveNumberData extends NumberData {

	public PositiveNumberData(AVPage page, String[] sTagNames, String sAttrName) {
		super(page, sTagNames, sAttrName);

		// remove default number validation
		Class cls = PositiveNumberData.numberValidatorClass;
		if (cls == null) {
			try {
				// A missing class becomes a NoClassDefFoundError, so construction fails rather
				// than keeping the default check.
				cls = Class.forName("com.ibm.etools.webedit.common.attrview.validator.NumberValidator"); //$NON-NLS-1$
			} catch (ClassNotFoundException ex) {
				throw new NoClassDefFoundError(ex.getMessage());
			}
			PositiveNumberData.numberValidatorClass = cls;
		}
		// Drops validators of that class before the positive check is added, so only the new rule
		// applies to numbers.
		this.removeValidator(cls);

		// add positive number validation
		addValidatorFirst(new PositiveNumberValidator());
	}

	
	  /**
	   * Cached NumberValidator class, shared by all instances. It stays null until the first
	   * constructor call.
	   */
	  static Class numberValidatorClass; 
}
