/*
 * Wraps a DOMException so that a failed edit on read-only content gets a localized message.
 */
package com.ibm.etools.webedit.common.commands.exceptions;

import com.ibm.etools.webedit.common.ResourceHandler;

import org.eclipse.core.runtime.Assert;
import org.w3c.dom.DOMException;

public class HTMLCommandDOMException extends HTMLCommandException {

	private DOMException exception = null;

	public HTMLCommandDOMException(DOMException exception) {
		this.exception = exception;
	}

	public String getMessage() {
		// Fails fast if constructed with null, since the code field is read next.
		Assert.isNotNull(exception);
		switch (exception.code) {
			case DOMException.NO_MODIFICATION_ALLOWED_ERR :
				return ResourceHandler.getString("_UI_Cannot_edit_selection._The_selection_is_read_only_1"); //$NON-NLS-1$				
		}

		// Any other DOM code falls back to the superclass message.
		return super.getMessage();
	}
}
