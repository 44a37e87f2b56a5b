/*
 * Validates a CSS color string, accepting either a value the CSS content model lists for
 * background-color (compared ignoring case) or '#' followed by up to six hex digits. The keyword
 * list is built lazily into a static list shared by all instances. isValueOK treats a null value
 * as valid.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.wst.css.core.internal.contentmodel.PropCMProperty;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class CSSColorValidator extends ValueValidator {
	
	private static List colorList;
	
	/**
	 * CSSColorValidator constructor comment.
	 * @param attrName java.lang.String
	 * @param tagNames java.lang.String[]
	 * @param targetNode org.w3c.dom.Document
	 * @param elements org.w3c.dom.NodeList
	 * @param value
	 */
	public CSSColorValidator(String attrName, String[] tagNames, Document targetNode, NodeList elements, String value) {
		super(attrName, tagNames, targetNode, elements, value);
	}

	/**
	 * CSSColorValidator constructor comment.
	 */
	public CSSColorValidator() {
		super();
	}

	/**
	 * return true if OK
	 * @param value java.lang.String
	 */
	public static boolean isValidCSSColor(String value) {
		// Filled once from the content model's background-color values and reused by later calls.
		if(colorList == null) {
			colorList = new ArrayList();
			PropCMProperty cm = PropCMProperty.getInstanceOf("background-color"); //$NON-NLS-1$
			Collection values = cm.getValues();
			Iterator it = values.iterator();
			while (it.hasNext()) {
				colorList.add(it.next());
			}
		}
		int size = colorList.size();
		for(int colorIndex=0; colorIndex<size; colorIndex++) {
			// Null entries are skipped, and each entry is compared through toString ignoring case.
			if(colorList.get(colorIndex) !=null && value.compareToIgnoreCase(colorList.get(colorIndex).toString()) == 0)
				return true;
		}
		// For example "#1a2B3c" (7 characters) passes, "#1234567" (8) fails the length check,
		// "#12" passes because the digit count isn't fixed, and "#12g" fails at 'g'.
		if (value.length() > 0 && value.length() <= 7 && value.substring(0, 1).compareTo("#") == 0) { //$NON-NLS-1$
			if (value.length() > 1) {
				String substr = value.substring(1);
				String validString = new String("0123456789abcdefABCDEF"); //$NON-NLS-1$
 				for (int j=0; j<substr.length(); j++) {
					if (validString.indexOf(substr.substring(j,j+1)) == -1) {
						return false;
					}
				}
				return true;
			}
			else {
				return true; // Valid color ("#")
			}
		}
		else {
			return false;
		}
	}
	/**
	 * return true if OK
	 */
	protected boolean isValueOK() {
		if (value != null && !isValidCSSColor(value)) {
			return false;
		}
		return true;
	}
}
