package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;
import com.ibm.etools.webedit.utils.ColorUtil;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ColorValidator extends ValueValidator {
	/**
	 * ColorValidator constructor comment.
	 * @param attrName java.lang.String
	 * @param tagNames java.lang.String[]
	 * @param targetNode org.w3c.dom.Document
	 * @param elements org.w3c.dom.NodeList
	 * @param value
	 */
	public ColorValidator(String attrName, String[] tagNames, Document targetNode, NodeList elements, String value) {
		super(attrName, tagNames, targetNode, elements, value);
	}

	/**
	 * ColorValidator constructor comment.
	 */
	public ColorValidator() {
		super();
	}

	/**
	 * return true if OK
	 * @param attr java.lang.String
	 * @param value java.lang.String
	 */
	public static boolean isValidColor( String attr, String value) {
		return isValidColor(value);
	}

	/**
	 * Accepts a known color name, ignoring case, or "#" with zero to six hex digits, e.g. "#abc"
	 * or "#12ab". Null is rejected here, unlike the CSS variant.
	 */
	public static boolean isValidColor(String value) {

		if(value == null) return false;
		
		List colorList = ColorUtil.getColorNames(true);
		
		// A null name list falls through to the hex check instead of failing.
		if(colorList != null) {
			for (int j=0; j<colorList.size(); j++) {
				String c = (String) colorList.get(j);
				if(StringUtil.compareIgnoreCase(value,c)) {
					return true;
				}
			}	
		}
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
		if (value != null && !isValidColor(value)) {
			return false;
		}
		return true;
	}
}
