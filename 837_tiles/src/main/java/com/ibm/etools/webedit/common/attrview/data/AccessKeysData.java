package com.ibm.etools.webedit.common.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.validator.AccessKeysValidator;

/**
 * The accesskey attribute as text; a new value must pass the access key check (one character, not
 * already used by another element of the document) before it is written.
 */
public class AccessKeysData extends StringData {

	public AccessKeysData(AVPage page, String[] tagNames, String attrName) {
		super(page, tagNames, attrName);
		addValidatorFirst(new AccessKeysValidator());
	}
}
