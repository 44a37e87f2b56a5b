/*
 * Checks whether any of the validator's tag names is declared as an element in the content model
 * of its document, through ValidationUtil.isKnownTag. getErrorMessage, getErrorLevel and
 * isValueAllowed each call isTagOK again, so all three report the same outcome, but each call
 * repeats the content-model lookup.
 */
package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * A validator that checks whether the given tags are known to the document.
 */
public class NodeValidator extends HTMLValidator {
	private static final String ERR_TAG = ResourceHandler._UI_NDVal_0;
	private static final String ERR_TAG_EMPTY = ResourceHandler._UI_NDVal_1;

	public NodeValidator(String name, String[] tagNames, Document document,
			NodeList list, String value) {
		super(name, tagNames, document, list, value);
	}

	public NodeValidator() {
		super();
	}

	@Override
	public String getErrorMessage() {
		String message = null;
		if (!isTagOK()) {
			// The message names only the first tag, even when several were checked; a null array
			// or a null first entry gives the fixed empty-tag message.
			if (tagNames == null || tagNames[0] == null)
				message = ERR_TAG_EMPTY;
			else
				message = MessageFormat.format(ERR_TAG,
						new Object[]{tagNames[0]});
		}

		return message;
	}

	@Override
	public int getErrorLevel() {
		int errorLevel = 0;
		if (!isTagOK()) {
			// Use unknown tag severity setting
			return ValidationUtil.getUnknownTagSetting();
		}
		return errorLevel;
	}

	/**
	 * One declared name is enough, e.g. {"foo", "div"} passes if div is declared; a null or empty
	 * array fails.
	 */
	protected final boolean isTagOK() {
		if (tagNames != null) {
			for (int i = 0; i < tagNames.length; i++) {
				if (ValidationUtil.isKnownTag(document, tagNames[i])) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean isValueAllowed() {
		if (!isTagOK()) {
			return false; // tag is not OK so value is not allowed
		}
		return true;
	}
}
