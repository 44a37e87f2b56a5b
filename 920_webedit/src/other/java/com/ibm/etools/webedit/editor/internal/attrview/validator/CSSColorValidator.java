/*
 * Validates a CSS colour value: either a name listed for the CSS content model's background-color
 * property, or '#' followed by up to six hex digits. A null value is accepted by isValueOK.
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
	/**
	 * Constructor for CSSColorValidator.
	 * @param attrName
	 * @param value
	 */
	public CSSColorValidator(String attrName, String[] tagNames, Document document, NodeList nodes, String value) {
		super(attrName, tagNames, document, nodes, value);
	}

	public CSSColorValidator() {
	}

	/**
	 * Filled on first use and shared by all instances; it is never refreshed afterwards.
	 */
	private static List colorList = null;

	public static boolean isValidCSSColor(String sValue) {

		if (colorList == null) {
			colorList = new ArrayList();
			PropCMProperty cm = PropCMProperty.getInstanceOf("background-color");
			Collection values = cm.getValues();
			for (Iterator it =values.iterator(); it.hasNext(); ) {
				colorList.add(it.next());
			}					
		}

		int nColorListSize = colorList.size();

		for (int i = 0; i < nColorListSize; i++) {
			// Names match ignoring case, so a listed name passes in any mix of upper and lower
			// case.
			if (colorList.get(i) != null && sValue.compareToIgnoreCase(colorList.get(i).toString()) == 0)
				return true;
		}

		// A total length of 1 to 7 allows '#' plus zero to six hex digits: "#1a2B3c" passes,
		// "#12g" fails on 'g', and a bare "#" is accepted.
		if (sValue.length() > 0 && sValue.length() <= 7 && sValue.substring(0, 1).compareTo("#") == 0) {
			if (sValue.length() > 1) {
				String sHex = sValue.substring(1);
				String sValid = new String("0123456789abcdefABCDEF");
				for (int i = 0; i < sHex.length(); i++) {
					if (sValid.indexOf(sHex.substring(i, i + 1)) == -1)
						return false;
				}
				return true;
			}
			else
				return true;
		}
		return false;
	}

	/* (non Javadoc)
	 * @see com.ibm.etools.webedit.common.attrview.validator.ValueValidator#isValueOK()
	 */
	protected boolean isValueOK() {
		if (value != null && !isValidCSSColor(value)) {
			return false;
		}
		return true;
	}
}
