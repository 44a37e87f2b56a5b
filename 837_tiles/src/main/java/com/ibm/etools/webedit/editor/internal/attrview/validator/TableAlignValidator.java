package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;

/**
 * Validator of the alignment of a table (align on TABLE, or the DIV/CENTER around it): the attribute must be one the document's content model declares for the
 * selected tags.
 */
public class TableAlignValidator extends AttributeValidator {
	public TableAlignValidator() {
		super();
	}
}
