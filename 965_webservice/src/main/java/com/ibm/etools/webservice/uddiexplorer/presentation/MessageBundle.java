package com.ibm.etools.webservice.uddiexplorer.presentation;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A utility class for manipulating a NL-specific string bundle.
 */
public class MessageBundle {

	private ResourceBundle rb;

	/**
	 * Return the given string from the string bundle, or the key itself
	 * if the bundle has no value for it.
	 *
	 * @param key java.lang.String A string in the string bundle.
	 *
	 * @return java.lang.String
	 */
	public String getMessage(String key) {

		try {
			// Throws NullPointerException if key is null, and also if the bundle passed to the
			// constructor was null.
			return rb.getString(key);
		} catch (MissingResourceException e) {
			// A missing key gives the key itself, so placeholder substitution still runs on the
			// key text.
			return key;
		}

	}

	/**
	 * Return the given optionally string from the string bundle.  Replace the
	 * given string parameter (using %1) in the corresponding string. 
	 *
	 * @param key java.lang.String A string in the string bundle.
	 * @param option java.lang.String A substitution text for keyword %1
	 *
	 * @return java.lang.String
	 */
	public String getMessage(String key, String option) {
		String options[] = new String[1];
		options[0] = option;
		return getMessage(key, options);
	}

	/**
	 * Return the given optionally string from the string bundle.  Replace the
	 * given string parameters (using %1...%n) in the corresponding string. 
	 *
	 * @param key java.lang.String A string in the string bundle.
	 * @param options java.lang.String[] Substitution text for keywords %1...%n
	 *
	 * @return java.lang.String
	 */
	public String getMessage(String key, String[] options) {
		String value = getMessage(key);

		int endpos = value.length();
		int optionsLength = options.length;

		StringBuffer result = new StringBuffer();
		int pos = 0;
		// pos becomes -1 once the rest of the string has been copied or a trailing '%' is seen,
		// which ends the loop.
		while (pos >= 0) {
			int nextpos = value.indexOf('%', pos);
			if (nextpos >= 0) {
				result.append(value.substring(pos, nextpos));
				pos = nextpos + 1;
				if (pos < endpos) {
					char option = value.charAt(pos);
					// Only %1 to %9 are placeholders, so "%10" gives option 1 followed by a
					// literal '0'; "%0" and "%x" are copied unchanged.
					if (Character.isDigit(option) && (option != '0')) {
						int i = Integer.parseInt(new Character(option).toString());
						// Asking for a placeholder beyond the array gives '?', e.g. "%3" with two
						// options. A null entry in range is appended as "null".
						if (i <= optionsLength) {
							result.append(options[i - 1]);
						} else {
							result.append('?');
						}
						pos++;
					} else {
						result.append('%');
						result.append(option);
						pos++;
					}
				} else {
					// A '%' at the very end of the message is kept as a literal.
					result.append('%');
					pos = -1;
				}
			} else {
				result.append(value.substring(pos));
				pos = -1;
			}
		}
		return result.toString();
	}

	/**
	 * Return the string bundle associated with the message bundle.
	 * 
	 * @return ResourceBundle
	 */
	public ResourceBundle getResourceBundle() {
		return rb;
	}

	/**
	 * Constructor for the MessageBundle object, given a string bundle
	 * 
	 * @param resourceBundle The string bundle to wrap.
	 */
	public MessageBundle(ResourceBundle resourceBundle) {
		rb = resourceBundle;
	}

}
