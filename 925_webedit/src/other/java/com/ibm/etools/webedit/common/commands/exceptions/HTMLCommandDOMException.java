/*
 * Wraps a DOMException as a command failure and keeps it, so getMessage can choose a message by
 * its DOM code: code 7 gives a localized read-only selection message, and any other code gives the
 * inherited message.
 */
package com.ibm.etools.webedit.common.commands.exceptions;

import com.ibm.etools.webedit.common.ResourceHandler;

import org.eclipse.jface.util.Assert;
import org.w3c.dom.DOMException;

public class HTMLCommandDOMException extends HTMLCommandException {
	private static final long serialVersionUID = 1L;
	private DOMException exception;

	public HTMLCommandDOMException(DOMException dex) {
		super(dex);
		exception = dex;
	}

	public String getMessage() {
		Assert.isNotNull(exception);
		switch (exception.code) {
			case 7 : return ResourceHandler._UI_Cannot_edit_selection__The_selection_is_read_only_1;
			default: return super.getMessage();
		}
	}
}
