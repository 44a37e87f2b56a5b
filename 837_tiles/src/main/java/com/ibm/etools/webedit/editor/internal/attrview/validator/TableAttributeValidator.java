package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.AttributeValidator;

/**
 * Validator of a table or block layout attribute (align...): the attribute must be one the
 * document's content model declares for the selected tags.
 */
public class TableAttributeValidator extends AttributeValidator {
	public TableAttributeValidator() {
		super();
	}
}
