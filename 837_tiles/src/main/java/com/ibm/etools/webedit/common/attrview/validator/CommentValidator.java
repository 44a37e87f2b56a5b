package com.ibm.etools.webedit.common.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * Checks the text of an HTML comment: it may not contain "--" nor end with "-", which would end
 * the comment early.
 */
public class CommentValidator extends ValueValidator {

	public CommentValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
		super(attrName, tagNames, document, nodeList, value);
	}

	public CommentValidator() {
		super();
	}

	protected boolean isValueOK() {
		return value == null || (value.indexOf("--") < 0 && !value.endsWith("-")); //$NON-NLS-1$ //$NON-NLS-2$
	}
}
