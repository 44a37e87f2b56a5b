/*
 * Property-page helpers that read attribute and text values from DOM nodes, returning null for
 * null or non-element input. They also compare two IStringData values, and split a trimmed string
 * into its leading digits and the rest.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class PropertyDataUtil {

	public static boolean compare(IStringData data0, IStringData data1) {

		// Equal when both are ambiguous, or when neither is and both are unspecified, or both are
		// specified with values equal by StringUtil.compare; one ambiguous and one not is unequal.
		if (data0.isAmbiguous() || data1.isAmbiguous()) {
			if (data0.isAmbiguous() && data1.isAmbiguous()) {
				return true;
			}
		} else {
			if (data0.isSpecified() && data1.isSpecified()) {
				return StringUtil.compare(data0.getValue(), data1.getValue());
			} else if (!data0.isSpecified() && !data1.isSpecified()) {
				return true;
			}
		}
			
		return false;
	}

	public static Attr getAttributeNode(Element element, String name) {
		if (element != null) {
			return element.getAttributeNode(name);
		}
		return null;
	}

	public static Attr getAttributeNode(Node node, String name) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
			return getAttributeNode((Element)node, name);
		}
		return null;
	}

	public static String getAttributeValue(Attr attr) {
		if (attr != null) {
			return NodeDataAccessor.getAttribute(attr);
		}
		return null;
	}

	public static String getAttributeValue(Node node, String name) {
		return getAttributeValue(getAttributeNode(node, name));
	}

	public static String getTextValue(Node node) {
		if (node != null) {
			// Text nodes are read through NodeDataAccessor; other node types give getNodeValue,
			// which for an element is null.
			if (node.getNodeType() == Node.TEXT_NODE) {
				return NodeDataAccessor.getTextDataValue((Text)node);
			} else {
				return node.getNodeValue();
			}
		}
		return null;
	}

	public static String parseIntegerString(String str) {
		if (str == null) {
			return null;
		}
		str = str.trim();
		char[] cList = str.toCharArray();
		int i;
		for (i=0; i<cList.length; i++) {
			if (!Character.isDigit(cList[i])) {
				break;
			}
		}
		// i counts the leading digits: " 12px " trims to "12px", i is 2, giving "12"; "px" gives
		// null and "100" is returned whole.
		if (i == 0) {
			// starts with nondigit character
			return null;
		} else if (i < cList.length) {
			// starts with digit character
			return str.substring(0, i);
		}
		// all digits case
		return str;
	}

	public static String parseSuffixString(String str) {
		if (str == null) {
			return null;
		}
		str = str.trim();
		char[] cList = str.toCharArray();
		int i;
		for (i=0; i<cList.length; i++) {
			if (!Character.isDigit(cList[i])) {
				break;
			}
		}
		// Same scan as parseIntegerString, keeping the part after the digits: "12px" gives "px",
		// "px" gives "px", and "100" gives null.
		if (i == 0) {
			// starts with nondigit character
			return str;
		} else if (i < cList.length) {
			// starts with digit character
			return str.substring(i);
		}
		// all digits case
		return null;
	}
}
