package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.text.MessageFormat;
import java.util.StringTokenizer;

/**
 * A validator for the {@code sizes} attribute of a link icon. It checks whether the
 * input string has the format &lt;width&gt;x&lt;height&gt;, where {@code width} and
 * {@code height} are integers (not starting with a 0). It is possible to write several
 * separated by whitespaces. The keyword any is also accepted.
 *
 */
public class IconSizesValidator extends ValueValidator {
	
	private String errorMessage;
	
	@Override
	protected boolean isValueOK() {
		final String ERROR_MESSAGE = ResourceHandler._UI_ICON_LINKS_SIZES_GENERIC_ERROR_MESSAGE;
		String sizeValue = value;
		StringTokenizer sizes = new StringTokenizer(sizeValue);
		while (sizes.hasMoreTokens()) {
			String size = sizes.nextToken().toLowerCase();
			if (size.trim().equals("any")) //$NON-NLS-1$
				continue;
			String X = "x"; //$NON-NLS-1$
			if (!size.contains(X) || size.contains(" ")) { //$NON-NLS-1$
				errorMessage = MessageFormat.format(ERROR_MESSAGE, value);
				return false;
			}
			String zero = String.valueOf(0);
			String[] sizeInts = size.split(X);
			// The leading zero check also rejects "0x5" before parsing, and an empty side such as
			// "x5" fails to parse.
			if (sizeInts.length != 2 || sizeInts[0].startsWith(zero) || sizeInts[1].startsWith(zero)) {
				errorMessage = MessageFormat.format(ERROR_MESSAGE, value);
				return false;
			}
			try {
				int int1 = Integer.parseInt(sizeInts[0]);
				int int2 = Integer.parseInt(sizeInts[1]);
				if (int1 < 1 || int2 < 1) {
					errorMessage = MessageFormat.format(ERROR_MESSAGE, value);
					return false;				
				}
			}
			catch (NumberFormatException e) {
				// Too large or non-numeric sides end up here with a message of their own that does
				// not include the value.
				errorMessage = ResourceHandler._UI_ICON_LINKS_SIZES_NO_INTEGER_ERROR_MESSAGE;
				return false;
			}
		}
		return true;
	}

	@Override
	public String getErrorMessage() {
		if (!isValueOK()) {
			return errorMessage;
		}
		return null;
	}
}
