/*
 * Validates a colour value against ColorUtil's colour names or a '#' hex form of up to six digits.
 * The name list is fetched on every call rather than cached.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.validator.ValueValidator;
import com.ibm.etools.webedit.utils.ColorUtil;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ColorValidator extends ValueValidator {
	public ColorValidator(String attrName, String[] tagNames, Document document, NodeList nodes, String value) {
		super(attrName, tagNames, document, nodes, value);
	}

	public ColorValidator() {
	}

	/**
	 * The attribute name is ignored, so the check is the same for every attribute.
	 */
	public static boolean isValidColor(String attr, String value) {
		return isValidColor(value);
	}

	public static boolean isValidColor(String value) {
		// Null is rejected here, whereas isValueOK accepts a null value without calling this
		// method.
		if (value == null)
			return false;
		List colorList = ColorUtil.getColorNames(true);
		if (colorList != null) {
			for (int j = 0; j < colorList.size(); j++) {
				String c = (String) colorList.get(j);
				if (StringUtil.compareIgnoreCase(value, c))
					return true;
			}
		}
		// Same hex rule as the CSS validator: "#fff" passes, "#ffg" fails, and "#" alone passes.
		if (value.length() > 0 && value.length() <= 7 && value.substring(0, 1).compareTo("#") == 0) {
			if (value.length() > 1) {
				String sHex = value.substring(1);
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
		if (value != null && !isValidColor(value))
			return false;
		return true;
	}
}
