package com.ibm.etools.webedit.common.utils;

import java.util.HashMap;
import java.util.Locale;

import org.eclipse.wst.sse.core.internal.encoding.CodedIO;
import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class to deal with encoding information.
 * Note an encoding here is a Java encoding (as opposed to an IANA charset ID
 * such as the values found in the HTML meta tag "Content-Type").
 *  
 */
public class EncodingUtil {
	/**
	 * Attribute name read from a JSP page directive; getJSP12Encoding returns its value unparsed.
	 */
	public final static String JSP12_PAGE_ENCODING = "pageEncoding";
	public final static String META_CONTENT_TYPE = "Content-Type";

	/**
	 * The search keys below are all lower case because parseAttribute and the has* checks
	 * lower-case only the text they search, never the key.
	 */
	private final static String ENCODING_EQUAL = "encoding=";
	private final static String DOUBLEQUOTE = "\"";
	private final static String CHARSET_EQUAL = "charset=";

	// key is Java encoding string (IANA charset), value is display name
	private static HashMap valueToDisplayName = new HashMap();

	// key is display name, value is Java encoding
	private static HashMap displayNameToValue = new HashMap();
	static {
		// Builds both lookup directions once, at class load. If two charset names share a display
		// string, the later one wins in displayNameToValue.
		String[] values = CommonCharsetNames.getCommonCharsetNames();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				String value = values[i];
				String displayName = CommonCharsetNames.getDisplayString(value);
				valueToDisplayName.put(value, displayName);
				displayNameToValue.put(displayName, value);
			}
		}
	}

	/**
	 * Determines if two encodings are equal.
	 * @param encoding1 the first encoding (may be an IANA value or null).
	 * @param encoding2 the second encoding (may be an IANA value or null).
	 * @return true if (encoding1 is equal to encoding2) or (both encoding1 and encoding2 are equivalent to null) 
	 * 
	 */
	public static boolean compareEncoding(String encoding1, String encoding2) {
		// convert encodings from IANA to Java
		encoding1 = CodedIO.getAppropriateJavaCharset(encoding1);  
		// Both sides are mapped to a Java charset before the null checks, so an IANA alias and its
		// Java name compare equal.
		encoding2 = CodedIO.getAppropriateJavaCharset(encoding2);

		if (encoding1 == null && encoding2 == null)
			return true;
		if (encoding1 == null || encoding2 == null)
			return false;
		// Case is ignored, so "utf-8" and "UTF-8" match.
		return encoding1.equalsIgnoreCase(encoding2);
	}
	
	/**
	 * 
	 * @param encoding may be an IANA encoding String
	 * @return the display name for encoding.  Might be null (e.g. unknown input).
	 */
	public static String getDisplayName(String encoding)
	{
		// Exact, case-sensitive lookup. The key must be spelled as CommonCharsetNames returns it,
		// or the result is null.
		return (String) valueToDisplayName.get(encoding);
	}
	
	/**
	 * 
	 * @param displayName
	 * @return the Java (IANA) encoding String for this displayName.  Might be null (e.g. unknown input).
	 */
	public static String getValue(String displayName)
	{
		// Exact, case-sensitive lookup on the display string built in the static block.
		return (String) displayNameToValue.get(displayName);
	}	
	
	/**
	 * @return the list of most common IANA encodings we support
	 */	
	public static String[] getSupportedEncodings()
	{
		return CommonCharsetNames.getCommonCharsetNames(); 
	}

	/**
	 * @param metaNode
	 * @return the value of the charset attribute of the HTML meta Content-Type tag.
	 * May be an IANA encoding.  Is not guaranteed to be valid (e.g. java encoding).  null otherwise.
	 */
	public static String getMetaCharset(Node metaNode) {
		String accessor;
		// Only a META element whose http-equiv is Content-Type is read. Any other node gives null.
		if (isMetaContentType(metaNode)) {
			Attr attr = ((Element) metaNode).getAttributeNode("content");
			if (attr != null) {
				accessor = NodeDataAccessor.getAttribute(attr);
				// For "text/html; charset=UTF-8" this returns "UTF-8".
				return getMetaCharset(accessor);
			}
		}
		return null;
	}

	/**
	 * @param str the value of the Content-Type tag
	 * @return the value of the charset= portion of the Content-Type tag
	 */	
	public static String getMetaCharset(String str) {
		// An unquoted value runs to the end of str. For "text/html; charset=x; y" the result is
		// "x; y".
		return parseAttribute(str, CHARSET_EQUAL);
	}

	/**
	 * @param jspDirective the JSP directive node
	 * @return value of the charset = portion of the contentType attribute of a JSP 1.1 directive
	 */	
	public static String getJSP11Encoding(Node jspDirective) {
		String accessor;
		// Only an element named jsp:directive.page, in any case, is read.
		if (isJSPPageDirective(jspDirective)) {
			Attr attr = ((Element) jspDirective).getAttributeNode("contentType");
			if (attr != null) {
				accessor = NodeDataAccessor.getAttribute(attr);
				return getJSP11Encoding(accessor);
			}
		}
		return null;
	}

	/**
	 * @param str the value of the contentType attribute of a JSP 1.1 directive
	 * @return value of the charset = portion of str
	 */	
	public static String getJSP11Encoding(String str) {
		return parseAttribute(str, CHARSET_EQUAL);
	}

	/**
	 * @param node the JSP directive
	 * @return pageEncoding attribute of node
	 */	
	public static String getJSP12Encoding(Node node) {
		if (isJSPPageDirective(node)) {
			Attr attr = ((Element) node).getAttributeNode(JSP12_PAGE_ENCODING);
			if (attr != null) {
				// Returned as written. Quotes and case are not normalised.
				return  NodeDataAccessor.getAttribute(attr);
			}
		}
		return null;
	}

	/**
	 * @param node
	 * @return text of a PI XML node that corresponds to the encoding= portion of the Content-Type
	 */
	public static String getXmlEncoding(Node node)
	{
		// No node-type check is made here, unlike hasXmlEncoding(Node).
		return node != null ? getXmlEncoding(node.getNodeValue()) : null;
	}

	/**
	 * @param str a PI XML node that corresponds to the encoding= portion of the Content-Type
	 * @return text of a PI XML node that corresponds to the encoding= portion of the Content-Type
	 */
	public static String getXmlEncoding(String str) {
		// For 'version="1.0" encoding="UTF-8"', parseAttribute already strips the quotes and gives
		// UTF-8. trimDoubleQuote then handles a value with only an opening quote.
		if (str == null)
			return null;
		else
			return trimDoubleQuote(parseAttribute(str, ENCODING_EQUAL));
	}

	/**
	 * @param node
	 * @return true if this node has charset= portion of the Content-Type tag
	 */
	public static boolean hasMetaCharset(Node node) {
		String accessor;
		if (isMetaContentType(node)) {
			Attr attr = ((Element) node).getAttributeNode("content");
			if (attr != null) {
				accessor = NodeDataAccessor.getAttribute(attr);
				return hasMetaCharset(accessor);
			}
		}
		return false;
	}

	/**
	 * @param str the value of the Content-Type tag
	 * @return true if this value has charset= portion of the Content-Type tag
	 */
	public static boolean hasMetaCharset(String str) {
		// Locale.US keeps the lower-casing independent of the default locale, for example the
		// Turkish dotless i.
		return str != null ? str.toLowerCase(Locale.US).indexOf(CHARSET_EQUAL) != -1 : false;
	}

	/**
	 * @param node a JSP directive node
	 * @return true if the JSP directive has a pageEncoding encoding= attribute
	 */
	public static boolean hasJSP12Encoding(Node node) {
		if (getJSP12Encoding(node) != null)
			return true;
		else
			return false;
	}

	/**
	 * @param node an XML PI node
	 * @return true if this node has an encoding= section
	 */
	public static boolean hasXmlEncoding(Node node) {
		// Only processing-instruction nodes are checked. Any other node type gives false.
		return node != null && node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE 
					? hasXmlEncoding(node.getNodeValue()) : false;
	}

	/**
	 * @param str the value of the the content attribute of an XML PI
	 * @return true if this XML PI content value has an encoding= section
	 */
	public static boolean hasXmlEncoding(String str) {
		// Only the presence of "encoding=" is tested. An empty value still counts.
		return str != null ? str.toLowerCase(Locale.US).indexOf(ENCODING_EQUAL) != -1 : false;
	}

	/**
	 * @param node
	 * @return true if this node is a JSP directive node
	 */
	public static boolean isJSPPageDirective(Node node) {
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("jsp:directive.page"))
			return true;
		return false;
	}

	/**
	 * @param node
	 * @return true if this node is a meta node containing an http-equiv="content-type" attribute
	 */
	public static boolean isMetaContentType(Node node) {
		Attr attr;
		if (node != null && node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("META")) {
			attr = ((Element) node).getAttributeNode("http-equiv");
			// The attribute value is matched case-insensitively against "Content-Type".
			if (attr != null && NodeDataAccessor.getAttribute(attr) != null && NodeDataAccessor.getAttribute(attr).equalsIgnoreCase(META_CONTENT_TYPE))
				return true;
		}
		return false;
	}

	/**
	 * Convenience method for finding parameters.
	 * Returns the substring following "name=". If that substring starts with
	 * a double quote, only the text up to the closing double quote is returned,
	 * e.g. for:
	 * 
	 *   BLAH: blah blah; charset="test-data"; blah blah
	 * 
	 * @param tag
	 * @param name
	 * @return a string of the value if found, else null
	 */
	private static String parseAttribute(String tag, String name) {
		if (tag != null) {
			// The search is case-insensitive, but the returned text is cut from the original tag,
			// so the value keeps its case.
			String str = tag.toLowerCase(Locale.US);
			String lowname = name.toLowerCase(Locale.US);

			int index = str.indexOf(lowname);
			if (index != -1) {
				// The length of name equals the length of lowname, so the offset is valid in both
				// strings.
				String sub = tag.substring(index + name.length());
				// strip the surrounding double quotes of a quoted value
				if (sub != null) {
					int i = sub.indexOf("\"");
					// A quote only counts if it is the first character after "=". A value with no
					// closing quote is returned whole, opening quote included.
					if (i == 0) {
						i = sub.indexOf("\"", 1);
						if (i != -1)
							sub = sub.substring(1, i);
					}
				}
				return sub;
			}
		}
		return null;
	}

	/**
	 * Sets the XML encoding attribute to the new string
	 * @param content
	 * @param encoding
	 * @return content with the new encoding value inserted
	 */
	public static String replaceXMLEncoding(String content, String encoding) {
		String preCharset;
		String curCharset;
		String newContent;

		if (content != null) {
			// First case: the current value is substituted in place, at its first occurrence in
			// content, keeping the original quoting and trailing text.
			String s = getXmlEncoding(content);
			if (s != null && s.length() > 0) {
				int i = content.indexOf(s);
				if (i != -1) {
					// Example: 'version="1.0" encoding="UTF-8"' with "ISO-8859-1" gives
					// 'version="1.0" encoding="ISO-8859-1"'.
					return content.substring(0, i) + encoding + content.substring(i + s.length());
				}
			}

			// Reached only when no non-empty encoding value was found.
			String str = content.toLowerCase(Locale.US);
			int index = str.indexOf(ENCODING_EQUAL);
			if (index != -1) {
				preCharset = content.substring(0, index);
				curCharset = content.substring(index + ENCODING_EQUAL.length());
			}
			else {
				preCharset = content;
				curCharset = null;
			}

			// newContent stays null when the current value already equals encoding, so a no-change
			// call returns null, not content.
			newContent = null;
			if (curCharset == null) {
				if (encoding != null)
					newContent = content + " " + ENCODING_EQUAL + DOUBLEQUOTE + encoding + DOUBLEQUOTE;
			}
			else if (!curCharset.equalsIgnoreCase(encoding)) {
				if (encoding != null) {
					// Everything after "encoding=" is replaced, including any trailing text.
					newContent = preCharset + ENCODING_EQUAL + DOUBLEQUOTE + encoding + DOUBLEQUOTE;
				}
				else {
					// For removal, the text is cut at the last space before the attribute.
					int semicolon = preCharset.lastIndexOf(" ");
					if (semicolon != -1)
						newContent = preCharset.substring(0, semicolon);
					else
						newContent = preCharset;
				}
			}

			return newContent;
		}

		// A null content yields a bare attribute, or null when encoding is null too.
		if (encoding != null)
			return ENCODING_EQUAL + DOUBLEQUOTE + encoding + DOUBLEQUOTE;
		else
			return null;

	}

	// All charset= and encoding= must not have white space before or after the "="
	/**
	 * Replaces the charset= portion of content with the given encoding.
	 * @param content
	 * @param encoding
	 * @return string with charset portion replaced by encoding
	 */
	public static String replaceCharset(String content, String encoding) {
		String preCharset;
		String curCharset;
		String newContent;

		if (content != null) {
			String str = content.toLowerCase(Locale.US);
			// The first "charset=" in any case is the one replaced. Text after it is treated as
			// its value.
			int index = str.indexOf(CHARSET_EQUAL);
			if (index != -1) {
				preCharset = content.substring(0, index);
				curCharset = content.substring(index + CHARSET_EQUAL.length());
			}
			else {
				preCharset = content;
				curCharset = null;
			}

			// Unlike replaceXMLEncoding, an unchanged value returns content itself, not null.
			newContent = content;
			if (curCharset == null) {
				if (encoding != null) {
					// A separator is added only when content has non-blank text. "text/html"
					// becomes "text/html; charset=x".
					if (content.trim().length() > 0)
						newContent = content + "; " + CHARSET_EQUAL + encoding;
					else
						newContent = CHARSET_EQUAL + encoding;
				}
			}
			else if (!curCharset.equalsIgnoreCase(encoding)) {
				if (encoding != null) {
					// Everything after "charset=" is replaced. "text/html; charset=a; b" with "c"
					// gives "text/html; charset=c".
					newContent = preCharset + CHARSET_EQUAL + encoding;
				}
				else {
					// For removal, the text is cut at the last ';' before charset=. "text/html;
					// charset=a" becomes "text/html".
					int semicolon = preCharset.lastIndexOf(";");
					if (semicolon != -1)
						newContent = preCharset.substring(0, semicolon);
					else
						newContent = preCharset;
				}
			}

			return newContent;
		}

		if (encoding != null)
			return CHARSET_EQUAL + encoding;
		else
			return null;
	}

	/**
	 * Removes the first double quote and the last double quote after it.
	 * If neither are found, do nothing.
	 * @param str
	 * @return str with the leading and trailing double quotes removed
	 */
	public static String trimDoubleQuote(String str) {
		if (str != null) {
			char[] value = str.toCharArray();
			int begin = -1;
			int end = -1;

			// find first occurence of a double quote
			for (int i = 0; i < str.length(); i++) {
				// A quote is never whitespace, so this matches the first double quote.
				if (!Character.isWhitespace(value[i]) && value[i] == '\"') {
					begin = i + 1;
					break;
				}
			}

			// find last occurence of a double quote after begin
			for (int i = (str.length() - 1); i > begin; i--) {
				if (!Character.isWhitespace(value[i]) && value[i] == '\"') {
					end = i;
					break;
				}
			}

			// '"abc"' gives abc. '"abc' gives abc. 'abc' is returned unchanged.
			if (begin < end)
				return str.substring(begin, end);
			else if (begin > 0)
				return str.substring(begin);
			else
				return str;
		}

		return null;
	}
}
