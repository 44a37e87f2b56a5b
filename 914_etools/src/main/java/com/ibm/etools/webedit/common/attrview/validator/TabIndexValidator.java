package com.ibm.etools.webedit.common.attrview.validator;

import com.ibm.etools.webedit.common.utils.CollectionUtil;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Validate for incorrect tabIndex values, or to check if tabIndex value has
 * not been used yet on the page.
 *  
 */
public class TabIndexValidator extends ValueValidator {
	private static final String INVALID_TABINDEX_MSG = ResourceHandler._UI_TIV_0;
	private static final String USED_TABINDEX_MSG = ResourceHandler._UI_TIV_1;

	private Node node;

	public TabIndexValidator(String name, String[] tagNames, Document document,
			NodeList list, String value) {
		super(name, tagNames, document, list, value);
	}

	public TabIndexValidator() {
		super();
	}

	@Override
	public String getErrorMessage() {
		String message = null;

		// Values holding JSP tags or EL expressions skip both checks, so no message is produced.
		if (!validateJSPValue(value)) {
			if (!isValidTabIndex(value)) {
				message = INVALID_TABINDEX_MSG;
			} else if (!isUniqueTabIndex(value, node)) {
				message = USED_TABINDEX_MSG;
			}
		}

		return message;
	}

	@Override
	public int getErrorLevel() {
		int level = super.getErrorLevel();
		// Validation is OK, so we can check warning for uniqueness
		if (level == 0 && !isUniqueTabIndex(value, node)) {
			return 2;
		}
		return level;
	}

	/**
	 * Checks the tabIndex against the other tabIndex values on the page.
	 * 
	 * @param value
	 * @return true if the tabIndex is unique.
	 */
	public static boolean isUsedTabIndex(String value, Node node) {
		return isUniqueTabIndex(value, node);
	}

	public static boolean isUniqueTabIndex(String value, Node node) {
		// Default no-specified value always duplicated but not concerned
		if (value == null || value.equals("0")) { //$NON-NLS-1$
			return true;
		}

		String indexes[] = CollectionUtil.collectTabIndexes(node);
		if (indexes != null) {
			for (int i = 0; i < indexes.length; i++) {
				// Comparison is textual, so "05" and "5" count as different indexes.
				if (value.compareTo(indexes[i]) == 0) {
					return false; // not unique
				}
			}
		}
		return true; // unique
	}

	/**
	 * Validate if the value is a non-negative integer not greater than 32767.
	 * 
	 * @param value
	 * @return true if the value is a valid tabIndex.
	 */
	public static boolean isValidTabIndex(String value) {

		// A null value is valid; an empty string also passes, since it has fewer than five digits.
		if (value == null) {
			return true;
		}

		// Check to see if the string is numeric
		if (value.length() > 0) {
			String validString = new String("0123456789"); //$NON-NLS-1$
			for (int j = 0; j < value.length(); j++) {
				if (validString.indexOf(value.substring(j, j + 1)) == -1) {
					return false;
				}
			}
		}

		// Any value with fewer than 5 digits is valid.
		if (value.length() < 5) {
			return true;
		}

		// Any value with more than 5 digits is not valid.
		if (value.length() > 5) {
			return false;
		}

		// Largest value is 32767 (2^15 - 1).
		// Check if it's less (OK) or great (not OK).
		if (value.compareTo("32767") > 0) { //$NON-NLS-1$
			return false;
		}

		return true;
	}

	@Override
	protected boolean isValueOK() {
		return isValidTabIndex(value);
	}

	public void setTabIndexNode(Node tabIndexNode) {
		this.node = tabIndexNode;
	}
}
