package com.ibm.etools.webedit.common.utils;

import org.w3c.dom.Attr;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Static helpers that read attribute, text and comment values from DOM nodes and tolerate null or
 * wrong-typed nodes by returning null.
 */
public class AttributeDataUtil {

	public AttributeDataUtil() {
		super();
	}
	/**
	 * @return 	若没有指定的属性，则返回null。
	 */
	public static Attr getAttributeNode(Element element, String attrName){
		if(element != null){
			return element.getAttributeNode(attrName);
		}
		return null;
	}
	/**
	 * @return 	若尔指定的节点非元素节点，则返回null。
	 * 			若没有指定属性，则返回null。
	 */
	public static Attr getAttributeNode(Node element, String attrName){
		// Non-element nodes such as text or the document itself have no attributes, so they yield
		// null instead of a failed cast.
		if(element != null && element.getNodeType() == Node.ELEMENT_NODE){
			return getAttributeNode((Element)element, attrName);
		}
		return null;
	}
	/**
	 * @return 	若属性为null，则返回null。
	 */
	public static String getAttributeValue(Attr attr){
		if(attr != null){
			return NodeDataAccessor.getAttribute(attr);
		}
		return null;
	}
	/**
	 * @return 	若没有属性，则返回null。
	 */
	public static Attr[] getAttributesNode(Element element){
		if(element != null){
			NamedNodeMap nodeMap = element.getAttributes();
			if(nodeMap != null){
				int size = nodeMap.getLength();
				// The array keeps the map's order and length, so index i matches nodeMap.item(i);
				// a slot stays null if that item is not an Attr.
				Attr[] attrs = new Attr[size];
				for(int i=0; i<size; i++){
					Node attr = nodeMap.item(i);
					if(attr != null && attr instanceof Attr){
						attrs[i] = (Attr)attr;
					}
				}
				return attrs;
			}
		}
		return null;
	}
	/**
	 * @return 	若非元素节点，则返回null。
	 * 			若没有属性，则返回null。
	 */
	public static Attr[] getAttributesNode(Node element){
		if(element != null && element.getNodeType() == Node.ELEMENT_NODE){
			return getAttributesNode((Element)element);
		}
		return null;
	}
	/**
	 * @return 	若没有属性，则返回null。
	 */
	public static String[] getAttributesValue(Node element){
		Attr[] attrs = getAttributesNode(element);
		if(attrs != null){
			// One value per attribute in the same order, so values[i] belongs to
			// getAttributesNode(element)[i].
			String[] values = new String[attrs.length];
			for(int i=0; i<attrs.length; i++){
				values[i] = getAttributeValue(attrs[i]);
			}
			return values;
		}
		return null;
	}
	/**
	 * @return 	若非属性节点，则返回null。
	 */
	public static String getAttributeValue(Node node){
		if(node != null && node.getNodeType() == Node.ATTRIBUTE_NODE){
			return NodeDataAccessor.getAttribute((Attr)node);
		}
		return null;
	}
	/**
	 * @return java.lang.String
	 */
	public static String getAttributeValue(Node element, String attrName) {
		return getAttributeValue(getAttributeNode(element, attrName));
	}
	/**
	 * @return 	若节点为null，则返回null。
	 * 			若获取的文本为空，则返回null。
	 */
	public static String getChildTextValue(Node element, boolean gotOnlyFirst){
		if(element != null){
			NodeList children = element.getChildNodes();
			if(children != null){
				// Only item(0) is read here; with no children that is null and so the result is
				// null.
				if(gotOnlyFirst){
					return getTextValue(children.item(0));
				}
				// Children's text is joined in document order; children whose value is null (for
				// example elements) add nothing.
				String data = new String();
				for(int i=0; i<children.getLength(); i++){
					String subData = getTextValue(children.item(i));
					if(subData != null){
						data += subData;
					}
				}
				// An empty join, from no children or only empty values, is reported as null rather
				// than "".
				return data.length() > 0 ? data : null;
			}
		}
		return null;
	}
	/**
	 * @return 	若节点为null，则返回null。
	 */
	public static String getCommentValue(Node node){
		if(node != null){
			// Comment nodes go through NodeDataAccessor; any other node falls back to its plain
			// DOM node value.
			if(node instanceof Comment){
				return NodeDataAccessor.getCommentData((Comment)node);
			}else{
				return node.getNodeValue();
			}
		}
		return null;
	}
	/**
	 * @return 	若节点为null，则返回null。
	 */
	public static String getTextValue(Node node){
		if(node != null){
			// Same split as for comments: text nodes go through NodeDataAccessor, others use
			// getNodeValue.
			if(node.getNodeType() == Node.TEXT_NODE){
				return NodeDataAccessor.getTextData((Text)node);
			}else{
				return node.getNodeValue();
			}
		}
		return null;
	}
	/**
	 * @return int
	 * @param str java.lang.String
	 */
	public static int parseInteger(String str, int defaultValue) {
		// The default is returned for null input, for input that does not start with a digit, and
		// for digit runs too large for an int.
		int result = defaultValue;

		if(str != null){
			try{
				// Only the leading digits are parsed, so "12px" gives 12 and "px12" falls back to
				// the default.
				result = Integer.parseInt(parseIntegerString(str));
			}
			catch(NumberFormatException e){
			}
		}

		return result;
	}
	/**
	 * Returns the leading digits of the trimmed string, or null if it does not start with a digit.
	 * @return java.lang.String
	 * @param str java.lang.String
	 */
	public static String parseIntegerString(String str) {
		if(str == null){
			return null;
		}
		str = str.trim();
		char[] c = str.toCharArray();
		int i = 0;
		// Counts leading digits; for "25%" i ends at 2.
		while(i < c.length && Character.isDigit(c[i])){
			i++;
		}
		// With no leading digit there is no number; returning null makes Integer.parseInt throw,
		// and parseInteger then uses its default.
		if(i == 0){
			return null;
		} else if (i < c.length) {
			str = str.substring(0, i);
		}
		return str;	
	}
	/**
	 * Returns the part of the trimmed string after its leading digits, or null if nothing follows them.
	 * @return java.lang.String
	 * @param str java.lang.String
	 */
	public static String parseSuffixString(String str) {
		if(str == null){
			return null;
		}
		str = str.trim();
		char[] c = str.toCharArray();
		int i = 0;
		while(i < c.length && Character.isDigit(c[i])){
			i++;
		}
		// Without leading digits the whole trimmed string is the suffix: "auto" gives "auto".
		if(i == 0){
			return str;
		} else if (i < c.length) {
			// "25%" gives "%"; an all-digit string such as "25" falls through to null.
			str = str.substring(i);
			return str;
		} else {
			return null;
		}
	}
	/**
	 * Trim the symbol of numbers followed 0.
	 * In case of null, return null. 
	 * In case no foremost "0", return the string after trimmed.
	 * In case of "0000", return "0"
	 * @return java.lang.String
	 * @param str java.lang.String
	 */
	public static String trimForeZeros(String str) {
		if(str == null){
			return null;
		}
		str = str.trim();
		if(str.length() < 1)
			return str;
		char[] c = str.toCharArray();
		int i = 0;
		// Counts the run of leading '0' characters.
		while(i < c.length && c[i] == '0'){
			i++;
		}
		if(i == 0) {
			// no foremost 0
			return str;
		} else if (i < c.length) {	
			// only cutting off the foremost 0, leaving a one behind.
			if(!Character.isDigit(c[i]))
				str = str.substring(i - 1);
			else
				str = str.substring(i);
			return str;
		} else {
			// the str is consisted of symbols zero.
			return "0"; //$NON-NLS-1$
		}
	}
}
