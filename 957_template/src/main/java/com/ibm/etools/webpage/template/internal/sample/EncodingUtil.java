/*
 * Static helpers that read, test and rewrite the encoding named in META Content-Type elements, JSP
 * page directives and XML declarations. The Node-based variants first check the node's kind, name
 * and attribute, then pass the attribute text to the String variants. Those rely on
 * parseAttribute, a case-insensitive search for "charset=" or "encoding=". Two maps, filled once
 * when the class loads, translate between common charset names and their display strings.
 * replaceXMLEncoding and replaceCharset rewrite or append the declaration text.
 */
package com.ibm.etools.webpage.template.internal.sample;

import com.ibm.etools.webedit.common.utils.NodeDataAccessor;

import java.util.HashMap;
import java.util.Locale;

import org.eclipse.wst.sse.core.internal.encoding.CodedIO;
import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class EncodingUtil {
	
	public static final String      JSP12_PAGE_ENCODING  = "pageEncoding"; //$NON-NLS-1$
	public static final String      META_CONTENT_TYPE    = "Content-Type"; //$NON-NLS-1$

	private static final String    ENCODING_EQUAL       = "encoding="; //$NON-NLS-1$
	private static final String		DOUBLEQUOTE			= "\"";
	private static final String    CHARSET_EQUAL        = "charset="; //$NON-NLS-1$
	
	/**
	 * map1 maps a charset name to its display string and map2 does the reverse; if two names share
	 * a display string, map2 keeps the one put last.
	 */
	private static HashMap map1 = new HashMap();
	private static HashMap map2 = new HashMap();
	
	static{
		String[] values = CommonCharsetNames.getCommonCharsetNames();
		if (values != null) {
			for (int i = 0; i < values.length; i++) {
				String value = values[i];
				String displayName = CommonCharsetNames.getDisplayString(value);
				map1.put(value, displayName);
				map2.put(displayName, value);
			}
		}
	}
	
	/**
	 * compare enc1 and enc2, whether they are same encoding or not.
	 * 
	 * @param enc1 
	 * @param enc2
	 * @return boolean 
	 */
	public static boolean compareEncoding(String enc1, String enc2){
		// Both names are normalized to Java charset names first, so two different spellings that
		// normalize to the same name compare equal. When both normalize to null, the result is
		// true.
		String value1 = CodedIO.getAppropriateJavaCharset(enc1);
		String value2 = CodedIO.getAppropriateJavaCharset(enc2);
		if(value1 == null && value2 == null)
			return true;
		if(value1 == null || value2 == null)
			return false;
		return value1.equalsIgnoreCase(value2);
	}

	public static String getDisplayName(String value) {
		return (String) map1.get(value);
	}
	public static String getValue(String displayName) {
		return (String) map2.get(displayName);
	}
	public static String[] getSupportedEncodings() {
		return CommonCharsetNames.getCommonCharsetNames();
	}

	/**
	 * convert Meta element data( contentType ) to CharSet name.
	 * if the charset does not exist, return null.
	 * 
	 * ex) 'text/xml; charset="shift_jis"' -> "shift_jis"
	 * 
	 * @param node
	 * @return String
	 */
	public static String getMetaCharset( Node node ) {
		// Check the Node Element
		if( isMetaContentType( node ) == false )
			return null;
		// Reached only for a META element whose http-equiv is Content-Type, so the Element cast
		// holds.
		Attr attr = ((Element) node).getAttributeNode( "content" ); //$NON-NLS-1$
		if( attr == null )
			return null;
		
		return getMetaCharset( NodeDataAccessor.getAttribute(attr) );
	}
	/**
	 * convert MetaContentType String to CharSet name.
	 * 
	 * ex) 'text/xml; charset="shift_jis"' -> "shift_jis"
	 * 
	 * @param contentType
	 * @return
	 */
	public static String getMetaCharset( String contentType ) {
		// The whole remainder after "charset=" is returned; only a leading quoted value is cut at
		// its closing quote, so 'text/html; charset=UTF-8; x' gives "UTF-8; x".
		return parseAttribute( contentType, CHARSET_EQUAL );
	}
	
	

	
	public static String getJSP11Encoding( Node node ) {
		if( isJSPPageDirective( node ) == false )
			return null;
		Attr attr = ((Element) node).getAttributeNode( "contentType" ); //$NON-NLS-1$
		if( attr == null )
			return null;
		
		return getJSP11Encoding( NodeDataAccessor.getAttribute(attr) );
	}

	public static String getJSP11Encoding( String contentType ) {		
		return parseAttribute( contentType, CHARSET_EQUAL  );
	}

	public static String getJSP12Encoding( Node node ) {
		if( isJSPPageDirective( node ) == false )
			return null;
		Attr attr = ((Element) node).getAttributeNode(JSP12_PAGE_ENCODING );
		if( attr == null )
			return null;
		
		// The raw pageEncoding value is returned with no parsing, unlike the contentType path.
		return NodeDataAccessor.getAttribute(attr);
	}

	/**
	 * get Encoding from XML Declaration Node
	 * 
	 * @param node
	 * @return
	 */
	public static String getXmlEncoding( Node node ) {
		return node != null ? getXmlEncoding( node.getNodeValue() ) : null;
	}

	/**
	 * get Encoding from XML Declaration String
	 * 
	 * @param content
	 * @return
	 */
	public static String getXmlEncoding( String content ) { 		
		if( content == null )
			return null;

		// trimDoubleQuote covers values that parseAttribute leaves quoted. For example, 'encoding=
		// "UTF-8"' leaves ' "UTF-8"', which does not start with a quote, and trimming then gives
		// "UTF-8".
		return trimDoubleQuote(parseAttribute( content, ENCODING_EQUAL ));
	}

	public static boolean hasMetaCharset( Node node ) {
		if( isMetaContentType( node ) == false )
			return false;
		Attr attr = ((Element) node).getAttributeNode("content" ); //$NON-NLS-1$
		if( attr == null )
			return false;
	
		return hasMetaCharset( NodeDataAccessor.getAttribute(attr) );
	}

	/**
	 * check existence of Content-Type ( charset)
	 * 
	 * ex)'text/xml; charset=SJIS' -> true
	 * 	  'text/xml;' -> false
	 * 
	 * @param contentType
	 * @return
	 */
	public static boolean hasMetaCharset( String contentType ) {		
		// This is a plain substring test: 'text/html' gives false and 'text/html; CHARSET=x' gives
		// true.
		return contentType != null ? contentType.toLowerCase(Locale.US).indexOf(CHARSET_EQUAL ) != -1 : false;
	}

	public static boolean hasJSP12Encoding( Node node ) {
		return getJSP12Encoding( node ) != null;
	}
	/**
	 * check existence of encoding attribute in XMLDeclaration Node
	 * 
	 * @param node
	 * @return
	 */
	public static boolean hasXmlEncoding( Node node ) {
		// Only processing-instruction nodes, such as the XML declaration, are examined; every
		// other node gives false.
		return ( node != null && node.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE ) ?  
				hasXmlEncoding( node.getNodeValue() ) : false;
	}
	/**
	 * 
	 * @see hasMetaCharset(String )
	 * 
	 * @param content
	 * @return
	 */
	public static boolean hasXmlEncoding( String content ) {
		return content != null ? content.toLowerCase(Locale.US).indexOf(ENCODING_EQUAL ) != -1 : false;
	}

	public static boolean isJSPPageDirective( Node node ) {
		// The directive name is compared ignoring case.
		if( node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().equalsIgnoreCase("jsp:directive.page") == false ) //$NON-NLS-1$
			return false;

		return true;
	}

	
	/**
	 * check whether this node is Meta contentType element or not.
	 * @param node
	 * @return
	 */
	public static boolean isMetaContentType( Node node )
	{
		if( node == null || node.getNodeType() != Node.ELEMENT_NODE || node.getNodeName().equalsIgnoreCase("META") == false ) //$NON-NLS-1$
			return false;
		Attr attr = ((Element)node).getAttributeNode( "http-equiv" ); //$NON-NLS-1$
		// http-equiv must be present and equal "Content-Type" ignoring case; a META element with
		// only a name attribute fails here.
		if( attr == null || NodeDataAccessor.getAttribute(attr) == null || NodeDataAccessor.getAttribute(attr).equalsIgnoreCase(META_CONTENT_TYPE) == false )
			return false;
		
		return true;
	}

	/**
	 * The search runs on a lower-cased copy, and the index it finds is then applied to the
	 * original string, so the returned value keeps its original case. Example: 'text/xml;
	 * charset="shift_jis"' leaves '"shift_jis"', which starts with a quote and closes at index 10,
	 * giving "shift_jis". With no closing quote, the remainder keeps its leading quote.
	 */
	private static String parseAttribute( String content, String attr ) {
		if( content != null ) {
			String lowContent = content.toLowerCase(Locale.US);
			String lowattr = attr.toLowerCase(Locale.US);
			int index = lowContent.indexOf(lowattr );
			if( index != -1) {
				String ret = content.substring(index + attr.length());
				if (ret != null) {
					int	quote_index = ret.indexOf(DOUBLEQUOTE);
					if( quote_index == 0 ) {
						quote_index = ret.indexOf("\"",1);
						if( quote_index != -1  )
							ret = ret.substring(1,quote_index);
					}
				}
				return ret;
			}
		}
		return null;
	}
	
	
	public static String replaceXMLEncoding(String content, String encoding) {
		String curCharset;
		String preCharset;
		String newContent;
		if( content != null ) {
			// The first attempt splices the new encoding over the first occurrence of the old
			// value. For example, 'version="1.0" encoding="UTF-8"' becomes 'version="1.0"
			// encoding="Shift_JIS"'.
			String orgEncoding = getXmlEncoding(content);
			if (orgEncoding != null && orgEncoding.length() >0) {
				int index = content.indexOf(orgEncoding);
				if (index != -1) {
					return content.substring(0,index) + encoding + content.substring(index+ orgEncoding.length());
				}
			}

			// The fallback runs when no non-empty encoding value was found, for example when the
			// text ends at "encoding=".
			String lowContent = content.toLowerCase(Locale.US);
			int index = lowContent.indexOf(ENCODING_EQUAL );
			newContent = null;
			if( index != -1) {
				preCharset = content.substring(0,index);
				curCharset = content.substring(index + ENCODING_EQUAL.length());
			}
			else {
				preCharset = content;
				curCharset = null;
			}
			// With no "encoding=" at all, ' encoding="X"' is appended; when encoding is also null,
			// newContent stays null and null is returned.
			if( curCharset == null) {
				if (encoding != null) 
					newContent = content + " " + ENCODING_EQUAL + DOUBLEQUOTE + encoding + DOUBLEQUOTE ; //$NON-NLS-1$
			}
			else if( curCharset.equalsIgnoreCase(encoding) == false ) {
				if (encoding != null) 
					newContent = preCharset + ENCODING_EQUAL + DOUBLEQUOTE + encoding+ DOUBLEQUOTE;
				else {
					index = preCharset.lastIndexOf(" "); //$NON-NLS-1$
					if( index != -1)
						newContent = preCharset.substring(0,index);
					else
						newContent = preCharset;
				}
			}
			return newContent;
		}
			
		// With null content, a bare encoding="X" fragment is built, or null when encoding is null.
		if (encoding != null)
			return ENCODING_EQUAL + DOUBLEQUOTE+ encoding+ DOUBLEQUOTE;
		else
			return null;
	}

	public static String replaceCharset(String content, String encoding) {
		String curCharset;
		String preCharset;
		String newContent;
		if( content != null ) {
			String lowContent = content.toLowerCase(Locale.US);
			int index = lowContent.indexOf(CHARSET_EQUAL);
			if( index != -1) {
				preCharset = content.substring(0,index);
				curCharset = content.substring(index + CHARSET_EQUAL.length());
			}
			else {
				preCharset = content;
				curCharset = null;
			}
			// Starting from content means the text comes back unchanged when the existing charset
			// already equals encoding ignoring case.
			newContent = content;
			if( curCharset == null) {
				if (encoding != null)
					if (content.trim().length()>0) {
						// 'text/html' with UTF-8 becomes 'text/html; charset=UTF-8'; content that
						// is empty or only whitespace becomes just 'charset=UTF-8'.
						newContent = content + "; " + CHARSET_EQUAL + encoding; //$NON-NLS-1$
					}
					else
						newContent = CHARSET_EQUAL + encoding;
			}
			else if( curCharset.equalsIgnoreCase(encoding) == false ) {
				// Everything after "charset=" is replaced, so 'text/html; charset=ISO-8859-1; x=y'
				// becomes 'text/html; charset=UTF-8'. A null encoding instead cuts at the last
				// ';', giving 'text/html'.
				if (encoding != null) 
					newContent = preCharset + CHARSET_EQUAL + encoding;
				else {
					index = preCharset.lastIndexOf(";"); //$NON-NLS-1$
					if( index != -1)
						newContent = preCharset.substring(0,index);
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
	 * begin points just past the first double quote anywhere in the string, and end is the last
	 * double quote after it. Example: ' "UTF-8" ' gives "UTF-8". With a single quote, the text
	 * after it is returned; with no quote, str is returned unchanged.
	 */
	public static String trimDoubleQuote(String str) {
		if (str != null) {
			char[] ca = str.toCharArray();
			int begin=-1, end=-1;
			for (int i=0; i<str.length(); i++) {
				if(Character.isWhitespace(ca[i]) == false) {
					if (ca[i] == '\"') {
						begin = i+ 1;
						break;
					}
				}
			}
			for (int i=str.length()-1; i>begin; i--) {
				if(Character.isWhitespace(ca[i]) == false) {
					if (ca[i] == '\"') {
						end = i;
						break;
					}
				}
			}
			if (begin < end)
				return str.substring(begin,end);
			if (begin > 0)
				return str.substring(begin);
		}
		return str;
	}

}
