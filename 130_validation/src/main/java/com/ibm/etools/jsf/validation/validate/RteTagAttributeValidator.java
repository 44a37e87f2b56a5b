/*
 * Checks the readOnly attribute of inputRichText tags and passes every other tag to the superclass
 * validator.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.internal.parser.TagLocation;

public class RteTagAttributeValidator extends AttributeValidator {

	public RteTagAttributeValidator(JsfModel model, JsfValidator validator) {
		super(model, validator);
	}

	public boolean validate(String tagName, String attrName, String attrValue, TagLocation location) {
		if (tagName.equals("inputRichText")) {
			if (attrName.equals("readOnly")) {
				validateBoolean(attrValue, attrName, location);
			}
			// Any inputRichText attribute returns true here, so the superclass checks never run
			// for this tag.
			return true;
		}
		return super.validate(tagName, attrName, attrValue, location);
	}
}
