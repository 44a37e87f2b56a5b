/*
 * A text-field editor for a decimal interval that is accepted only from 0 to 60, with at most
 * three digits after the decimal point. isValid checks, in order, for empty required input,
 * unparseable text, exponent notation, the range and the digit count. getValue turns accepted text
 * into a Float and back into a string, then trims trailing zeros.
 */
package com.ibm.etools.mft.bar.editor.internal.ui.properties;

import com.ibm.etools.mft.bar.editor.BAREditorMessages;
import com.ibm.etools.mft.bar.editor.internal.ui.AbstractStringPropertyEditor;

public class CommitIntervalPropertyEditor extends AbstractStringPropertyEditor {

	public static final String copyright = "Licensed Material - Property of Acme Tools Ltd. 5724-E11, 5724-E26 (c)Copyright Acme Tools Ltd. 2002, 2008 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Tools Ltd."; //$NON-NLS-1$

	//Returns the entered value as a String, normalised through Float
	//with trailing zeros removed, or null if nothing was entered.
	public Object getValue() {
		String value = text.getText();
		if (value == null || value.equals("")) { //$NON-NLS-1$
			return null;
		}

		// Zero is returned directly as "0", without the Float round trip.
		if (value.equals("0.0") || value.equals("0")) { //$NON-NLS-1$ //$NON-NLS-2$
			return "0"; //$NON-NLS-1$
		}

		// For example, "5.50" becomes "5.5", and "12" becomes "12.0", which is then trimmed to
		// "12".
		String f = new Float(value).toString();
		if (f != null) {
			return removeTrailingZeros(f);
		} else {
			// should not happen
			return null;
		}
	}

	public boolean isValidInteger(String value) {
		try {
			Integer.valueOf(value).intValue();
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Strips zeros after the decimal point, then a dangling point. "12.500" becomes "12.5", and
	 * "7.0" becomes "7." and then "7". Strings with no point are returned unchanged.
	 */
	private String removeTrailingZeros(String fValue) {
		if (fValue == null)
			return fValue;
		if (fValue.indexOf(".") == -1) { //$NON-NLS-1$
			return fValue;
		}
		int start = fValue.length();
		while (fValue.charAt(start - 1) == '0') {
			fValue = fValue.substring(0, start - 1);
			start--;
		}
		start = fValue.length();
		if (fValue.charAt(start - 1) == '.') {
			fValue = fValue.substring(0, start - 1);
		}
		return fValue;
	}

	public String isValid() {
		if (text != null) {
			String value = text.getText();

			if (value.equals("")) { //$NON-NLS-1$
				if (required) {
					return BAREditorMessages.FloatPropertyEditor_errorOnRequired;
				}
				return null;
			}
			try {
				new Float(value);
			} catch (NumberFormatException ex) {
				return BAREditorMessages.FloatPropertyEditor_errorOnFormat;
			}
			
			// Float accepts exponent forms such as "1e1", so they are rejected here explicitly.
			if (value.indexOf("e") != -1 || value.indexOf("E") != -1) { //$NON-NLS-1$ //$NON-NLS-2$
				return BAREditorMessages.FloatPropertyEditor_errorOnFormat;
			}

			Float fValue = new Float(value);
			Float fMin = new Float("0"); //$NON-NLS-1$
			Float fMax = new Float("60"); //$NON-NLS-1$

			if (fValue.compareTo(fMin) < 0) {
				return BAREditorMessages.FloatPropertyEditor_errorOnRange;
			}
			if (fValue.compareTo(fMax) > 0) {
				return BAREditorMessages.FloatPropertyEditor_errorOnRange;
			}

			// Counts the characters after the first point. For example, "1.2345" has four, which
			// exceeds three and is reported as a range error.
			int count = 0;
			boolean pointFound = false;
			for (int i = 0; i < value.length(); i++) {
				if (value.charAt(i) == '.') {
					pointFound = true;
				} else if (pointFound) {
					count++;
					if (count > 3) {
						return BAREditorMessages.FloatPropertyEditor_errorOnRange;
					}
				}
			}
		}
		return null;
	}
}
