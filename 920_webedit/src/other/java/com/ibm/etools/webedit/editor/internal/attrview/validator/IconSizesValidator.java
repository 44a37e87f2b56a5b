/*
 * Validates an icon sizes list made of whitespace-separated tokens, each either "any" or
 * WIDTHxHEIGHT with positive integers and no leading zero. getErrorMessage reruns the check on
 * every call and returns the message set by the first failing token, or null when all tokens pass.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;
import com.ibm.etools.webedit.editor.ResourceHandler;

import java.text.MessageFormat;
import java.util.StringTokenizer;

public class IconSizesValidator extends ValueValidator {
	private String errorMessage;
	
	protected boolean isValueOK() {
		final String ERROR_MESSAGE = ResourceHandler._UI_ICON_LINKS_SIZES_GENERIC_ERROR_MESSAGE;
		String sizeValue = value;

		StringTokenizer sizes = new StringTokenizer(sizeValue);
		while(sizes.hasMoreTokens()) {
			// Lower-casing lets "32X32" be split on a lowercase x.
			String size = sizes.nextToken().toLowerCase();
			if(size.trim().equals("any")) //$NON-NLS-1$
				continue;

			final String X = "x"; //$NON-NLS-1$
			if(!size.contains(X) || size.contains(" ")) { //$NON-NLS-1$
				errorMessage = MessageFormat.format(ERROR_MESSAGE, value);
				return false;				
			}

			String _zero = String.valueOf(0);
			// "16x" yields a single part because split drops trailing empty strings, so it fails
			// the length check below; "016x16" fails the leading-zero check.
			String[] sizeInts = size.split(X);
			/*
			 * Expect exactly two parts (width x height), neither starting with 0
			 */
			if (sizeInts.length != 2 || sizeInts[0].startsWith(_zero) || sizeInts[1].startsWith(_zero)) {
				errorMessage = MessageFormat.format(ERROR_MESSAGE, value);
				return false;					
			}
			else {
				try {
					int int1 = Integer.parseInt(sizeInts[0]);
					int int2 = Integer.parseInt(sizeInts[1]);
					// A sign passes the zero check, so "-5x3" parses but is rejected here.
					if(int1 < 1 || int2 < 1) {
						errorMessage = MessageFormat.format(ERROR_MESSAGE, value);
						return false;					
					}
				}
				catch(NumberFormatException ex){
					// Non-numeric parts such as "axb" get the integer-specific message instead of
					// the formatted generic one.
					errorMessage = ResourceHandler._UI_ICON_LINKS_SIZES_NO_INTEGER_ERROR_MESSAGE;
					return false;
				}
			}
		}
		return true;
	}
	
	public String getErrorMessage() {
		if (!isValueOK())
			return errorMessage;

		return null;
	}
}
