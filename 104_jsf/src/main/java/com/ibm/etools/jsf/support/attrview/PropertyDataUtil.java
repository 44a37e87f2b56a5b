/*
 * Compares attribute-view data objects for equality, reads attribute, text and comment values from
 * DOM nodes, and scans strings to split a leading number from its trailing unit. Every typed
 * compare uses the same three-way rule: an ambiguous value matches only another ambiguous one, two
 * specified values are compared by content, and otherwise both must be unspecified. The generic
 * compare picks a typed compare from the runtime type of the old value and casts the new value to
 * that same type. The node readers chain from a node to its element, to the named Attr, to its
 * value, and yield null at the first missing step.
 */
package com.ibm.etools.jsf.support.attrview;

import com.ibm.etools.jsf.support.StringUtil;
import com.ibm.etools.jsf.support.attrview.data.IAttributeData;
import com.ibm.etools.jsf.support.attrview.data.IBooleanData;
import com.ibm.etools.jsf.support.attrview.data.IColorData;
import com.ibm.etools.jsf.support.attrview.data.IDimensionData;
import com.ibm.etools.jsf.support.attrview.data.IIntegerData;
import com.ibm.etools.jsf.support.attrview.data.ISelectionData;
import com.ibm.etools.jsf.support.attrview.data.IStringData;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.css.dialogs.properties.ColorUtil;

import org.eclipse.swt.graphics.RGB;
import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class PropertyDataUtil {
	/**
	 * Both arguments must be the same data kind, because the new value is cast to the type of the
	 * old one and a mismatch throws ClassCastException. Two specified values of none of the six
	 * kinds fall through to false.
	 */
	public static boolean compare(IAttributeData oldData, IAttributeData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			// An object that implements several of these interfaces is compared by the first one
			// matched, in this order.
			if (oldData instanceof IStringData) {
				return compare((IStringData)oldData, (IStringData)newData);
			}
			else if (oldData instanceof IBooleanData) {
				return compare((IBooleanData)oldData, (IBooleanData)newData);
			}
			else if (oldData instanceof IDimensionData) {
				return compare((IDimensionData)oldData, (IDimensionData)newData);
			}
			else if (oldData instanceof IIntegerData) {
				return compare((IIntegerData)oldData, (IIntegerData)newData);
			}
			else if (oldData instanceof ISelectionData) {
				return compare((ISelectionData)oldData, (ISelectionData)newData);
			}
			else if (oldData instanceof IColorData) {
				return compare((IColorData)oldData, (IColorData)newData);
			}
		}
		else {
			// Reached when at least one side is unspecified, so two unspecified values are equal
			// and a specified one never equals an unspecified one.
			return !oldData.isSpecified() && !newData.isSpecified();
		}
		return false;
	}

	public static boolean compare(IBooleanData oldData, IBooleanData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			return oldData.getBoolean() == newData.getBoolean();
		}
		else {
			return !oldData.isSpecified() && !newData.isSpecified();
		}
	}

	public static boolean compare(IColorData oldData, IColorData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			// Colors are compared as plain text ignoring case, so "#FF0000" matches "#ff0000" but
			// not "red"; compareCSSColor compares parsed colors instead.
			return compareColor(oldData.getValue(), newData.getValue());
		}
		else {
			return !oldData.isSpecified() && !newData.isSpecified();
		}
	}

	public static boolean compare(IDimensionData oldData, IDimensionData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			return StringUtil.compareIgnoreCase(oldData.getValue(), newData.getValue());
		}
		else {
			return !oldData.isSpecified() && !newData.isSpecified();
		}
	}

	public static boolean compare(IIntegerData oldData, IIntegerData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			return StringUtil.compareIgnoreCase(oldData.getValue(), newData.getValue());
		}
		else {
			return !oldData.isSpecified() && !newData.isSpecified();
		}
	}

	public static boolean compare(ISelectionData oldData, ISelectionData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			// Only the chosen index is compared, not the selected text.
			return oldData.getSelectionIndex() == newData.getSelectionIndex();
		}
		else {
			return !oldData.isSpecified() && !newData.isSpecified();
		}
	}

	public static boolean compare(IStringData oldData, IStringData newData) {
		if (oldData.isAmbiguous() || newData.isAmbiguous()) {
			return oldData.isAmbiguous() && newData.isAmbiguous();
		}
		else if (oldData.isSpecified() && newData.isSpecified()) {
			return StringUtil.compare(oldData.getValue(), newData.getValue());
		}
		else {
			return !oldData.isSpecified() && !newData.isSpecified();
		}
	}

	/**
	 * A null color matches only another null.
	 */
	public static boolean compareColor(String oldColor, String newColor) {
		if (oldColor != null && newColor != null) {
			return oldColor.equalsIgnoreCase(newColor);
		}
		else if (oldColor == null && newColor == null) {
			return true;
		}
		return false;
	}

	/**
	 * Both strings are parsed to RGB so that different spellings of one color match. If neither
	 * parses, the raw strings are compared ignoring case; if only one parses, the result is false.
	 */
	public static boolean compareCSSColor(String oldColor, String newColor) {
		if (oldColor != null && newColor != null) {
			RGB oldRGB = ColorUtil.string2RGB(oldColor);
			RGB newRGB = ColorUtil.string2RGB(newColor);
			if (oldRGB != null && newRGB != null) {
				return oldRGB.equals(newRGB);
			}
			else if (oldRGB == null && newRGB == null) {
				return oldColor.equalsIgnoreCase(newColor);
			}
		}
		else if (oldColor == null && newColor == null) {
			return true;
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
		// Text, comment or attribute nodes give null here instead of failing the cast.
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

	/**
	 * Accepts any node but returns a value only for attribute nodes, which lets callers pass a
	 * node of unknown type.
	 */
	public static String getAttributeValue(Node node) {
		if (node != null && node.getNodeType() == Node.ATTRIBUTE_NODE) {
			return NodeDataAccessor.getAttribute((Attr)node);
		}
		return null;
	}

	/**
	 * Yields null if the node is null, is not an element, or lacks the attribute.
	 */
	public static String getAttributeValue(Node node, String name) {
		return getAttributeValue(getAttributeNode(node, name));
	}

	/**
	 * With the flag true only the first child is read, whatever its type, and no children gives
	 * null because item(0) is null. Otherwise the values of all children are joined in order.
	 * Comment and CDATA content is included because getTextValue falls back to getNodeValue, while
	 * element children add nothing since their DOM node value is null.
	 */
	public static String getChildTextValue(Node parent, boolean ignoreComment) {
		if (parent != null) {
			NodeList children = parent.getChildNodes();
			if (children != null) {
				if (ignoreComment) {
					return getTextValue(children.item(0));
				}
				String ret = new String();
				for (int i = 0; i < children.getLength(); i++) {
					String text = getTextValue(children.item(i));
					if (text != null) {
						ret = ret + text;
					}
				}
		        // A result with no characters, such as from a parent with only element children,
		        // is reported as null rather than "".
		        return ret.length() > 0 ? ret : null;
			}
		}
        return null;
	}

	public static String getCommentValue(Node node) {
		if (node != null) {
			if (node instanceof Comment) {
				return NodeDataAccessor.getCommentData((Comment)node);
			}
			return node.getNodeValue();
		}
		return null;
	}

	public static String getTextValue(Node node) {
		if (node != null) {
			// CDATA sections have their own node type, so they skip this branch and are read
			// through getNodeValue.
			if (node.getNodeType() == Node.TEXT_NODE) {
				return NodeDataAccessor.getTextData((Text)node);
			}
			return node.getNodeValue();
		}
		return null;
	}

	public static int parseInteger(String value, int ret) {
		return parseInteger(value, ret, false);
	}

	/**
	 * Returns the fallback when the string is null, has no leading digits, or overflows int. For
	 * example "12px" gives 12; "px" gives a null prefix, and Integer.parseInt(null) throws
	 * NumberFormatException, so the fallback is returned. A lone "-" with includeMinus set also
	 * ends in the fallback.
	 */
	public static int parseInteger(String value, int ret, boolean includeMinus) {
		if (value != null) {
			try {
				return Integer.parseInt(parseIntegerString(value, includeMinus));
			}
			catch (NumberFormatException e) {
			}
		}
		return ret;
	}

	public static String parseIntegerString(String value) {
		return parseIntegerString(value, false);
	}

	/**
	 * Returns the trimmed leading run of digits, optionally after one minus sign. For example "
	 * 42em " gives "42". "-5" gives null unless includeMinus is true, in which case it gives "-5".
	 */
	public static String parseIntegerString(String value, boolean includeMinus) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		char[] chars = value.toCharArray();
		int i = 0;
		if (includeMinus && chars.length > 0 && chars[i] == '-') {
			i++;
		}
		for (; i < chars.length && Character.isDigit(chars[i]); i++) ;
		// Only i == 0 means no match, so a lone "-" with includeMinus set is returned as "-".
		if (i == 0) return null;
		return (i < chars.length) ? value.substring(0, i) : value;
	}

	public static String parseDecimalString(String value) {
		return parseDecimalString(value, false);
	}

	public static String parseDecimalString(String value, boolean includeMinus) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		char[] chars = value.toCharArray();
		int i = 0;
		if (includeMinus && chars.length > 0 && chars[i] == '-') {
			i++;
		}
		// Any number of dots is accepted, so "1.2.3px" yields "1.2.3".
		for (; i < chars.length && (chars[i] == '.' || Character.isDigit(chars[i])); i++) ;
		if (i == 0) return null;
		return (i < chars.length) ? value.substring(0, i) : value;
	}

	/**
	 * Returns what follows an optional minus sign and the leading digits. "12px" gives "px", "12"
	 * gives null, and "px" is returned whole. Dots are not skipped, so "1.5em" gives ".5em". The
	 * minus sign is always consumed, so "-px" gives "px".
	 */
	public static String parseSuffixString(String value) {
		if (value == null) {
			return null;
		}
		value = value.trim();
		char[] chars = value.toCharArray();
		int i = 0;
		if (chars.length > 0 && chars[i] == '-') {
			i++;
		}
		for (; i < chars.length && Character.isDigit(chars[i]); i++) ;
		if (i == 0) return value;
		return (i < chars.length) ? value.substring(i) : null;
	}

	public static String trimForeZeros(String value) {
		if (value != null) {
			value = value.trim();
			if (value.length() < 1) return value;
			char[] chars = value.toCharArray();
			int i=0;
			// Counts leading zeros. For example "007" gives "7", "00.5" gives "0.5", "000" gives
			// "0", and an empty trimmed string is returned as is.
			for (; i < chars.length && chars[i] == '0'; i++) ;
			if (i == 0) return value;
			// keep one zero before a non-digit such as a decimal point
			return (i < chars.length) ? ((Character.isDigit(chars[i])) ? value.substring(i) : value.substring(i-1)) : "0";
		}
		return null;
	}
}
