package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;

/**
 * Validator of the placement of a table's caption (align on CAPTION): the attribute must be one the document's content model declares for the
 * selected tags.
 */
public class TableCaptionValidator extends AttributeValidator {
	public TableCaptionValidator() {
		super();
	}
}
