package com.ibm.etools.rsc.core.ui.util;

/**
 * String helpers of the relational tools' messages.
 */
public class TString {

	/**
	 * Replaces every occurrence of <code>oldPart</code> in <code>text</code> by
	 * <code>newPart</code>, e.g. the "%1" placeholders of a message; a null text stays null and an
	 * empty <code>oldPart</code> changes nothing.
	 */
	public static String change(String text, String oldPart, String newPart) {
		if (text == null || oldPart == null || oldPart.length() == 0)
			return text;
		StringBuffer result = new StringBuffer();
		int from = 0;
		int at;
		while ((at = text.indexOf(oldPart, from)) >= 0) {
			result.append(text, from, at).append(newPart);
			from = at + oldPart.length();
		}
		return result.append(text.substring(from)).toString();
	}
}
