package com.ibm.etools.siteedit.internal.builder.common;

import com.ibm.etools.siteedit.internal.builder.model.NavElement;

import java.util.Iterator;
import java.util.Locale;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.core.internal.text.MinimalDocument;
import org.eclipse.wst.xml.core.internal.commentelement.util.TagScanner;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * An HTML comment node parser.
 * 
 *
 * <h2><a name="_PROP">Tag Attribute format</a></h2> 
 * 
 * <pre>{@code
 * <!-- tag-name  attr1="value1"  attr2='value2' attr3 -->
 * 
 * tag-name: LetterOrDigit  oneOf(".-_")  NONE:0 ( Letter | LetterOrDigit | oneOf(".-_") )*
 * tag-name: begin with Letter or Digit, which followed by 0 or any Letter, LetterOrDigit, ".", "-", or "_".
 *           (http://www.w3.org/TR/2004/REC-xml-20040204/#NT-NameStartChar)
 *           
 * attr-name: tag-name
 * attr-value: anything until <i>quote1</i> / anything until <i>quote2</i> / anything upto blank.
 * 
 * any number of white space is allowed between <i>tag-name / attr-name / attr-value<i/.
 * 
 * }</pre>
 * In this format, "tag-name" must start with the prefix you passed.
 * If it does not, this parser just returns null.
 *       
 * "attr-name" may have following "=" and "attr-value". If there is following "=", "attr-value" must follow it.
 * After attr-name, there must be a white space or nothing(end of comment).
 * 
 * <h2>Example of Tag format</h2>
 * Here are examples of tag-comment including each attribute.
 * 
 * <pre>{@code
 * 
 * <!-- Testtag -->
 * <!-- Testtag-ext -->
 * <!-- Testtag-ext path=text.html'-->
 * <!-- Testtag-ext path=text.html thistagisempty -->
 * <!-- Testtag-ext path = 'text.html' ignore = "yes" -->
 * 
 *     
 * }</pre>
 */
public final class TagParser {

	/**
	 * Parses from an IStructuredDocumentRegion of XML/HTML tag.
	 * @param prefix tag name prefix. (case ignored)
	 * @param factory a tag node factory
	 * @param node an IStructuredDocumentRegion of XML/HTML tag
	 * @return a tag node parsed. or null if it is not parsable or tag name is not marching.
	 */
	public static TagNode parse(String prefix, TagNodeFactory factory, IStructuredDocumentRegion node) {
		return parse(prefix, true, factory, node);
	}

	/**
	 * Parses from an HTML tag.
	 * @param prefix tag name prefix
	 * @param ignoreCase to ignore case on the tag name prefix and attribute names or not
	 * @param factory a tag node factory
	 * @param node an HTML tag
	 * @return a tag node parsed. or null if it is not parsable or tag name is not marching.
	 */
	public static TagNode parse(String prefix, boolean ignoreCase, TagNodeFactory factory, IStructuredDocumentRegion node) {
		String[] nodeValue = findTagNodePositions(node);
		// Slot 1 holds the region's full text, slot 0 the start offset and slot 2 the line number,
		// matching findTagNodePositions.
		return parse(nodeValue[1], prefix, ignoreCase, factory, Integer.parseInt(nodeValue[0]), Integer.parseInt(nodeValue[2]));
	}

	/**
	 * Parses from a full text string representing an HTML tag.
	 * @param text tag-comment of the form &lt;!-- tag-name ... --&gt;
	 * @param prefix tag name prefix
	 * @param ignoreCase to ignore case on html tag names or not
	 * @param factory a tag node factory
	 * @param startPosition text start offset from the beginning of the whole document
	 * @param lineNumber text line number 
	 * @return a tag node parsed. or null if it is not parsable or tag name is not marching.
	 */
	public static TagNode parse(final String text, String prefix, boolean ignoreCase, TagNodeFactory factory, int startPosition, int lineNumber) {
		String innerValue = getCommentTagContents(text);
		return createTagNode(text, prefix, ignoreCase, factory, startPosition, lineNumber, innerValue);
	}

	/**
	 * Kind codes passed to the factory: 1 start tag, 2 end tag, 3 empty tag. A name that does not
	 * begin with prefix yields null.
	 */
	private static TagNode createTagNode(final String text, String prefix, boolean ignoreCase, TagNodeFactory factory, int startPosition, int lineNumber, String innerValue) {
		if (innerValue.length() <= 0) {
			return null;
		}

		// A leading '/' marks an end tag; scanning starts at index 1 to skip it, and end tags
		// carry no attributes.
		if (innerValue.charAt(0) == '/') { //end tag
			TagScanner scanner = new TagScanner(innerValue, 1);
			String name = scanner.nextName();
			if (startsWith(name, prefix, ignoreCase)) {
				return factory.create(2, name, null, startPosition, lineNumber, text);
			}
		} else { //start or empty tag
			TagScanner scanner = new TagScanner(innerValue, 0);
			String name = scanner.nextName();
			if (startsWith(name, prefix, ignoreCase)) {
				// A trailing '/' inside the contents, as in "Testtag a=b /", marks an empty tag.
				if (innerValue.charAt(innerValue.length() - 1) == '/') {
					return factory.create(3, name, getAttrValue(scanner, ignoreCase), startPosition, lineNumber, text);
				} else {
					return factory.create(1, name, getAttrValue(scanner, ignoreCase), startPosition, lineNumber, text);
				}
			}
		}
		return null;
	}

	/**
	 * Returns an inner tag content of a comment tag.
	 * The valid tag format is "&lt;!-- ... --&gt;".
	 * @param text
	 * @return the inner part of the tag, ie. " ... " above.
	 */
	public static String getCommentTagContents(String text) {
		return getTagContents(text, "<!--", "-->");
	}

	/**
	 * Returns an inner tag content of a custom-defined tag.
	 * The valid tag format is "&lt;...&gt;".
	 * @param text
	 * @return the inner part of the tag, ie. "..." above.
	 */
	public static String getCustomTagContents(String text) {
		return getTagContents(text, "<", ">");
	}

	/**
	 * Returns an inner tag content of a custom-defined tag.
	 * @param text
	 * @param startTag
	 * @param endTag
	 * @return the inner part of the tag
	 */
	public static String getTagContents(String text, String startTag, String endTag) {
		// Only startTag is checked; when it matches, endTag.length() characters are cut from the
		// end whether or not they are endTag. Text without startTag is returned trimmed but
		// otherwise whole.
		String contents = text.trim();

		if (contents.startsWith(startTag)) {
			contents = contents.substring(startTag.length(), contents.length() - endTag.length());
		}
		return contents.trim();
	}

	/**
	 * Parses an HTML comment which might be sent by an external engine.
	 * @param node IStructuredDocumentRegion contains an HTML comment
	 * @param prefix tag name prefix. ignores case
	 * @param factory a tag node factory
	 * @return a tag node. or null
	 */
	public static TagNode parseComment(IStructuredDocumentRegion node, String prefix, TagNodeFactory factory) {
		// Region types are compared with == because the region type constants are interned
		// strings; equals would also work but identity is the convention here.
		if (node.getType() != "XML_COMMENT_TEXT") {
			return null;
		}

		boolean isInComment = false;
		ITextRegionList regions = node.getRegions();
		for (Iterator it = regions.iterator(); it.hasNext();) {
			ITextRegion r = (ITextRegion) it.next();
			String type = r.getType();

			if ("XML_COMMENT_OPEN" == type) {
				isInComment = true;
			} else if ("XML_COMMENT_CLOSE" == type) {
				isInComment = false;
			} else if ("XML_COMMENT_TEXT" == type && isInComment) {
				return parse(prefix, factory, node);
			}
		}
		return null;
	}

	/**
	 * Parses an XML/JSP comment which might be sent by an external engine.
	 * @param node IStructuredDocumentRegion contains an XML/JSP comment
	 * @param prefix tag name prefix. case sensitive
	 * @param factory a tag node factory
	 * @return a tag node. or null
	 */
	public static TagNode parseXMLJSPComment(IStructuredDocumentRegion node, String prefix, TagNodeFactory factory) {
		String commentOpen = null;
		String commentText = null;
		String commentClose = null;
		String nodeType = node.getType();
		if (nodeType == "XML_COMMENT_TEXT") {
			commentOpen = "XML_COMMENT_OPEN";
			commentText = "XML_COMMENT_TEXT";
			commentClose = "XML_COMMENT_CLOSE";
		} else if (nodeType == "JSP_COMMENT_TEXT") {
			commentOpen = "JSP_COMMENT_OPEN";
			commentText = "JSP_COMMENT_TEXT";
			commentClose = "JSP_COMMENT_CLOSE";
		}

		if (commentText == null) {
			return null;
		}

		boolean isInComment = false;
		ITextRegionList regions = node.getRegions();
		for (Iterator it = regions.iterator(); it.hasNext();) {
			ITextRegion r = (ITextRegion) it.next();
			String type = r.getType();

			if (commentOpen == type) {
				isInComment = true;
			} else if (commentClose == type) {
				isInComment = false;
			} else if (commentText == type && isInComment) {
				String[] nodeValue = findTagNodePositions(node);
				// Unlike parseComment, only the comment text region is parsed and the prefix match
				// is case sensitive.
				return parse(node.getText(r), prefix, false, factory, Integer.parseInt(nodeValue[0]), Integer.parseInt(nodeValue[2]));
			}
		}
		return null;
	}

	public static boolean isXMLJSPCommentType(String type) {
		if ((type != "XML_COMMENT_TEXT")
			&& (type != "JSP_COMMENT_TEXT")) {
			return false;
		}
		return true;
	}

	/**
	 * Parses an html tag.
	 * @param node
	 * @param prefix
	 * @param factory
	 * @return a TagNode or null.
	 */
	public static TagNode parseNormal(IStructuredDocumentRegion node, String prefix, TagNodeFactory factory) {
		return parseNormal(node, prefix, false, factory);
	}

	/**
	 * Parses an html tag.
	 * @param node
	 * @param prefix
	 * @param ignoreCase
	 * @param factory
	 * @return a TagNode or null.
	 */
	public static TagNode parseNormal(IStructuredDocumentRegion node, String prefix, boolean ignoreCase, TagNodeFactory factory) {
		boolean fEndTag = false;
		boolean fEmptyTag = false;
		String tagName = null;
		TagAttrImpl attrs = null;
		String attrName = null;

		Iterator it = node.getRegions().iterator();
		for (; it.hasNext();) {
			ITextRegion r = (ITextRegion) it.next();
			String type = r.getType();
			if ("XML_TAG_OPEN" == type) {
				break;
			} else if ("XML_END_TAG_OPEN" == type) {
				fEndTag = true;
				break;
			}
		}
		// If the loop ran out before an open marker, there is no tag name to read.
		if (!it.hasNext()) {
			return null; //doesn't start with a tag name.
		}

		for (; it.hasNext();) {
			ITextRegion r = (ITextRegion) it.next();
			String type = r.getType();
			// The attribute map is created only after the name matches, so attribute values seen
			// before a name are dropped by the attrs null check.
			if ("XML_TAG_NAME" == type) {
				tagName = node.getText(r);
				if (!startsWith(tagName, prefix, ignoreCase)) {
					return null;
				}
				attrs = new TagAttrImpl();
			}

			if ("XML_TAG_CLOSE" == type) {
				break;
			} else if ("XML_EMPTY_TAG_CLOSE" == type) {
				fEmptyTag = true;
				break;
			} else if ("XML_TAG_ATTRIBUTE_NAME" == type) {
				attrName = node.getText(r);
			} else if ("XML_TAG_ATTRIBUTE_VALUE" == type) {
				if (attrName != null && attrs != null) {
					// Names are lowercased only when stored, with Locale.US so results do not
					// depend on the default locale.
					if (ignoreCase) {
						attrName = attrName.toLowerCase(Locale.US);
					}
					attrs.put(attrName, node.getText(r));
					// Clearing attrName means a value is only taken when it directly follows its
					// own name.
					attrName = null;
				}
			}
		}

		String[] nodeValue = findTagNodePositions(node);
		if (tagName != null) {
			if (fEmptyTag) {
				return factory.create(3, tagName, attrs, Integer.parseInt(nodeValue[0]), Integer.parseInt(nodeValue[2]), nodeValue[1]);
			} else if (fEndTag) {
				return factory.create(2, tagName, null, Integer.parseInt(nodeValue[0]), Integer.parseInt(nodeValue[2]), nodeValue[1]);
			}
			// A start tag is returned when neither the empty nor the end marker was seen,
			// including when regions ran out without a close marker.
			return factory.create(1, tagName, attrs, Integer.parseInt(nodeValue[0]), Integer.parseInt(nodeValue[2]), nodeValue[1]);
		}
		return null;
	}

	public static TagNode parseNormal(String prefix, NavElement.Factory factory, final String text, boolean ignoreCase, int startPosition, int lineNum, int length) {
		String innerContent = getCustomTagContents(text);
		return createTagNode(text, prefix, ignoreCase, factory, startPosition, lineNum, innerContent);
	}

	/**
	 * Parses an html element
	 * @param elm element
	 * @param prefix tag name prefix
	 * @param factory
	 * @return a TagNode or null.
	 */
	public static TagNode parse(Element elm, String prefix, TagNodeFactory factory) {
		return parse(elm, prefix, true, factory);
	}

	/**
	 * Parses an html element
	 * @param elm element
	 * @param prefix tag name prefix
	 * @param ignoreCase if ignores case in attr name
	 * @param factory
	 * @return a TagNode or null.
	 */
	public static TagNode parse(Element elm, String prefix, boolean ignoreCase, TagNodeFactory factory) {
		if (!startsWith(elm.getTagName(), prefix, ignoreCase)) {
			return null;
		}

		TagAttrImpl attrs = new TagAttrImpl();
		NamedNodeMap attrSrc = elm.getAttributes();
		for (int i = 0; i < attrSrc.getLength(); i++) {
			Attr a = (Attr) attrSrc.item(i);
			String attrName = a.getName();
			if (attrName != null) {
				if (ignoreCase) {
					attrName = attrName.toLowerCase(Locale.US);
				}
				attrs.put(attrName, a.getValue());
			}
		}
		IStructuredDocumentRegion region = null;
		// Only IDOMElements expose a source region; otherwise offsets fall back to the defaults.
		if (elm instanceof IDOMElement) {
			IDOMElement e = (IDOMElement) elm;
			region = e.getStartStructuredDocumentRegion();
		}
		String[] nodeValue = findTagNodePositions(region);
		// DOM elements are always reported as kind 3, the empty-tag kind.
		return factory.create(3, elm.getTagName(), attrs, Integer.parseInt(nodeValue[0]), Integer.parseInt(nodeValue[2]), nodeValue[1]);
	}

	/**
	 * Returns an offset from the given tag contents, the part that an attributes value locates.
	 * @param tagInnerText contents of anHTML tag
	 * @param targetAttr attr name
	 * @return an offset where the attr value of an HTML attr. If there is no given
	 * 	attr in the tag, or the tag is not readable, return -1.
	 */
	public static int getOffsetAttrValue(String tagInnerText, String targetAttr) {
		if (tagInnerText.length() <= 0) {
			return -1;
		}

		String content = tagInnerText.trim();
		// Offsets are relative to the untrimmed text: leading blanks are added back by locating
		// the trimmed content in the original, e.g. "  a x=1" gives 2.
		int result = tagInnerText.indexOf(content);
		// Returns null for end tags and empty input; a trailing '/' is removed so it is not taken
		// as part of an attribute.
		content = getInnerText(content);
		if (content == null) {
			return -1;
		}
		TagScanner scanner = new TagScanner(content, 0);
		String name = scanner.nextName();
		if (name != null) {
			for (String attrName = scanner.nextName(); attrName != null; attrName = scanner.nextName()) {
				// The value must be consumed before comparing so getOffset reflects the scanner
				// position after the matched value.
				scanner.nextValue();
				if (attrName.equals(targetAttr)) {
					return result + scanner.getOffset();
				}
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Returns an offset where the attribute value starts.
	 * @param innerText
	 * @param targetAttr
	 * @return offset. or -1.
	 */
	public static int getAttrValueStartOffset(String innerText, String targetAttr) {
		if (innerText.length() <= 0) {
			return -1;
		}

		String content = innerText.trim();
		int result = innerText.indexOf(content);
		content = getInnerText(content);
		if (content == null) {
			return -1;
		}
		TagScanner scanner = new TagScanner(content, 0);
		String name = scanner.nextName();
		if (name != null) {
			for (String attrName = scanner.nextName(); attrName != null; attrName = scanner.nextName()) {
				if (attrName.equals(targetAttr)) {
					scanner.nextValue();
					return result + scanner.getOffset();
				}
				scanner.nextValue();
			}
		}
		return -1;
	}

	/**
	 * Returns an offset where the attribute value ends.
	 * @param innerText
	 * @param targetAttr
	 * @return offset. or -1.
	 */
	public static int getAttrValueEndOffset(String innerText, String targetAttr) {
		if (innerText.length() <= 0) {
			return -1;
		}

		String content = innerText.trim();
		int result = innerText.indexOf(content);
		content = getInnerText(content);
		if (content == null) {
			return -1;
		}
		TagScanner scanner = new TagScanner(content, 0);
		String name = scanner.nextName();
		if (name != null) {
			for (String attrName = scanner.nextName(); attrName != null; attrName = scanner.nextName()) {
				String attrValue = scanner.nextValue();
				if (attrName.equals(targetAttr)) {
					// End offset adds the value length to the scanner position after nextValue; an
					// attribute without a value counts as length 0.
					return result + scanner.getOffset() + ((attrValue != null) ? attrValue.length() : 0);
				}
			}
		}
		return -1;
	}

	/**
	 * Returns an offset from the given tag contents, the part that an attributes value locates.
	 * @param node IStructuredDocumentRegion
	 * @param targetAttr attr name
	 * @return int offset. or -1.
	 * @see #getOffsetAttrValue(String, String)
	 */
	public static int getOffsetAttrValue(IStructuredDocumentRegion node, String targetAttr) {
		if (node == null) {
			return -1;
		}

		String commentOpen = null;
		String commentText = null;
		String commentClose = null;
		if (node.getType() == "XML_COMMENT_TEXT") {
			commentOpen = "XML_COMMENT_OPEN";
			commentText = "XML_COMMENT_TEXT";
			commentClose = "XML_COMMENT_CLOSE";
		} else if (node.getType() == "JSP_COMMENT_TEXT") {
			commentOpen = "JSP_COMMENT_OPEN";
			commentText = "JSP_COMMENT_TEXT";
			commentClose = "JSP_COMMENT_CLOSE";
		}

		if (commentText == null) {
			return -1;
		}

		boolean isInComment = false;
		ITextRegionList regions = node.getRegions();
		for (Iterator it = regions.iterator(); it.hasNext();) {
			ITextRegion r = (ITextRegion) it.next();
			String type = r.getType();

			if (commentOpen == type) {
				isInComment = true;
			} else if (commentClose == type) {
				isInComment = false;
			} else if (commentText == type && isInComment) {
				int result = getOffsetAttrValue(node.getText(r), targetAttr);
				// A local offset is shifted by the comment text region's start to give an offset
				// in the whole region.
				return (result == -1) ? -1 : node.getStartOffset(r) + result;
			}
		}
		return -1;
	}

	private static String getInnerText(String content) {
		if (content != null && content.length() > 0) {
			if (content.charAt(0) == '/') { //end tag
				return null;
			}
			if (content.charAt(content.length() - 1) == '/') {
				// Strips the closing '/' of an empty tag so it is not read as part of the last
				// attribute value.
				return content.substring(0, content.length() - 1);
			}
			return content;
		}
		return null;
	}

	/**
	 * Gets the length of attr value in an HTML comment.
	 * @param tagInnerText inner part of the HTML comment.
	 * @param targetAttr an attr name
	 * @return length of the attr value. or -1.
	 * @see #getOffsetAttrValue(String, String)
	 */
	public static int getAttrValueLength(String tagInnerText, String targetAttr) {
		if (tagInnerText.length() <= 0) {
			return -1;
		}

		String content = tagInnerText.trim();
		content = getInnerText(content);
		if (content == null) {
			return -1;
		}
		TagScanner scanner = new TagScanner(content, 0);
		String name = scanner.nextName();
		if (name != null) {
			for (String attrName = scanner.nextName(); attrName != null; attrName = scanner.nextName()) {
				String attrValue = scanner.nextValue();
				if (attrName.equals(targetAttr)) {
					// An attribute present without a value returns 0, distinct from -1 for a
					// missing attribute.
					return (attrValue != null) ? attrValue.length() : 0;
				}
			}
		}
		return -1;
	}

	private static boolean startsWith(String left, String prefix, boolean ignoreCase) {
		if (left == null) {
			return false;
		}
		if (!ignoreCase) {
			return left.startsWith(prefix);
		}
		// regionMatches returns false when prefix is longer than left, so a short name never
		// matches.
		return left.regionMatches(true, 0, prefix, 0, prefix.length());
	}

	private static final int STARTPOSITION = 0;
	private static final int TEXT = 1;
	private static final int LINENUMBER = 2;

	/**
	 * Returns {start offset, full region text, 1-based line number} as strings, indexed by
	 * STARTPOSITION, TEXT and LINENUMBER; callers parse the numbers back with Integer.parseInt.
	 */
	private static String[] findTagNodePositions(IStructuredDocumentRegion node) {
		String startPos = String.valueOf(DEF_VALUE);
		String lineNum = String.valueOf(DEF_VALUE);
		String innerText = DEF_SVALUE;

		// A null region or one in a MinimalDocument yields DEF_VALUE for offset and line and
		// DEF_SVALUE for text, so callers still get parseable numbers.
		if (node != null && !(node.getParentDocument() instanceof MinimalDocument)) {
			startPos = String.valueOf(node.getStart());
			// getLineOfOffset is 0-based; adding 1 makes the stored line 1-based, e.g. offset on
			// the first line gives "1".
			lineNum = String.valueOf(node.getParentDocument().getLineOfOffset(Integer.parseInt(startPos)) + 1);
			innerText = node.getFullText();
		}
		String[] result = new String[3];
		result[STARTPOSITION] = startPos;
		result[TEXT] = innerText;
		result[LINENUMBER] = lineNum;
		return result;
	}

	private static TagAttrImpl getAttrValue(TagScanner scanner, boolean ignoreCase) {
		TagAttrImpl attrs = new TagAttrImpl();
		for (String attrName = scanner.nextName(); attrName != null; attrName = scanner.nextName()) {
			// Values are XML-unescaped only on this comment path, not in parseNormal or DOM
			// parsing.
			String attrValue = StringUtil.unescapeXml(scanner.nextValue());
			if (ignoreCase) {
				attrName = attrName.toLowerCase(Locale.US);
			}
			// A repeated attribute name is put again under the same key.
			attrs.put(attrName, attrValue);
		}
		return attrs;
	}

	static final int DEF_VALUE = 0;
	static final String DEF_SVALUE = "";
}
