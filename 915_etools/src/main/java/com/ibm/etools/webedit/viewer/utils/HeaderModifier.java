/*
 * Adds or updates head markup in HTML-family structured models. It handles the charset,
 * Content-Style-Type, device-type and generator META tags, a TITLE, a DOCTYPE and a BASE href.
 * Most static methods work on the DOM. Each calls findHeadNode, which creates a missing HTML or
 * HEAD element. It then scans META elements by attribute and adds new elements through
 * insertTagInHead, which places them after the last META in the head, between line-delimiter text
 * nodes. The instance method addCharsetAndBase works on the raw text instead: one pass over the
 * document regions records the relevant tags, then replaceText edits are applied, with this as the
 * requester. getDocumentType and getNamespaceURI look up entries in the HTML document type
 * registry.
 */
package com.ibm.etools.webedit.viewer.utils;

import com.ibm.etools.webedit.links.util.FileURL;

import java.util.Enumeration;
import java.util.Locale;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.wst.css.core.internal.provisional.contenttype.ContentTypeIdForCSS;
import org.eclipse.wst.html.core.internal.contentproperties.HTMLContentProperties;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeEntry;
import org.eclipse.wst.html.core.internal.document.HTMLDocumentTypeRegistry;
import org.eclipse.wst.sse.core.internal.encoding.CommonCharsetNames;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.sse.core.internal.util.ResourceUtil;
import org.eclipse.wst.xml.core.internal.document.DocumentTypeAdapter;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocumentType;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Attr;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class HeaderModifier {
	private static final String MIME_TYPE_HTML = "text/html";
	private static final String MIME_TYPE_CSS = "text/css";
	private static final String META_TAG = "META";
	private static final String XMLNS_ATTR = "xmlns";
	private static final String CONTENT_ATTR = "content";
	private static final String HTTPEQUIV_ATTR = "http-equiv";
	private static final String NAME_ATTR = "name";
	private static final String CHARSET_VALUE = "charset";
	private static final String CHARSET_VALUE_WITHEQUAL = "charset=";
	private static final String CONTENTTYPE_VALUE = "Content-Type";
	/**
	 * Attribute value regions in addCharsetAndBase keep the quotes as written, so this quoted form
	 * lets a double-quoted http-equiv value still match.
	 */
	private static final String CONTENTTYPE_VALUE_WITHDQUOTE = "\"Content-Type\"";
	private static final String CONTENTSTYLETYPE_VALUE = "Content-Style-Type";
	private static final String NAME_VALUE = "GENERATOR";
	private static final String PD_DEV_NAME_VALUE = "IBM:DeviceType";
	private static final String BASE_TAG = "BASE";
	private static final String HREF_ATTR = "href";
	private static final String HTML_TAG = "HTML";
	private static final String HEAD_TAG = "HEAD";
	private static final String TITLE_TAG = "TITLE";
	private static final String SCRIPT_TAG = "SCRIPT";
	private static final String SCRIPT_SRC_ATTR = "src";
	private static final char SEMICOLON_CHAR = ';';
	private static final char SPACE_CHAR = ' ';
	private static final char EQUAL_CHAR = '=';
	private static final char DQUOTE_CHAR = '\"';
	private static final char SQUOTE_CHAR = '\'';
	private static final char LEFTBRACKET_CHAR = '<';
	private static final char RIGHTBRACKET_CHAR = '>';
	private static final char TAB_CHAR = '\t';
	private static final char SLASH_CHAR = '/';

	/**
	 * Written as the content of the META whose name attribute is NAME_VALUE, both when
	 * addGenerator creates that tag and when it overwrites one.
	 */
	static final String GENERATOR = "IBM Software Development Platform";

	/**
	 * Returns true only when the model was changed. A null or blank label is replaced by the
	 * workbench encoding, mapped to its IANA preferred name. If the mapping yields null, the raw
	 * workbench name is used.
	 */
	public static boolean addCharset(
		IStructuredModel structuredModel,
		String encodingLabel,
		boolean overwrite) {
		if((encodingLabel == null) || (encodingLabel.trim().length() == 0)) {
			String workbenchEncoding = ResourcesPlugin.getEncoding();
			encodingLabel = CommonCharsetNames.getIanaPreferredCharsetName(workbenchEncoding);				
			if(encodingLabel == null) {
				encodingLabel = workbenchEncoding;
			}
		}
		// Reached when the workbench encoding is also blank; no label is left to write, so nothing
		// is changed.
		if((encodingLabel == null) || (encodingLabel.trim().length() == 0)) {
			return false;
		}
		// HTML-family models are edited through the DOM, and CSS models are routed by content type
		// id. Any other model type is reported as unchanged.
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel)) {
			return addCharsetToHTML(structuredModel, encodingLabel, overwrite);
		}else if(ContentTypeIdForCSS.ContentTypeID_CSS.equals(structuredModel.getContentTypeIdentifier())) {
			return addCharsetToCSS(structuredModel, encodingLabel, overwrite);
		}
		else {
			return false;
		}
	}
	
	/**
	 * Edits the flat text in place. orgDocPath supplies the BASE href and the folder URL put in
	 * front of local script paths. A null encodingLabel together with needChangeEncoding deletes
	 * the Content-Type META. isXHTML selects lowercase tag names and self-closing "/>". New META
	 * and BASE text is collected in headString and inserted last, after the existing BASE and
	 * charset edits.
	 */
	public void addCharsetAndBase(IStructuredDocument flatModel, IPath orgDocPath, String encodingLabel, boolean needChangeEncoding, boolean needChangeBase, boolean isXHTML) {
		IStructuredDocumentRegion[] nodes = flatModel.getStructuredDocumentRegions();
		IStructuredDocumentRegion charsetNode = null;
		String charsetString = null;
		int charsetStringPos = -1;
		boolean charsetNodeIsDone = false;
		IStructuredDocumentRegion htmlNode = null;
		IStructuredDocumentRegion headNode = null;
		IStructuredDocumentRegion baseNode = null;
		String baseHrefString = null;
		int baseHrefPos = -1;
		boolean baseNodeIsDone = false;
		IStructuredDocumentRegion endBaseNode = null;
		boolean endBaseTagPresent = false;
		IStructuredDocumentRegion scriptNode = null;
		
		// A single forward scan that keeps the first HTML, HEAD, BASE, SCRIPT and Content-Type
		// META regions it meets. It stops early once all of HTML, HEAD, BASE and the charset META
		// have been seen.
		for(int index = 0; index < nodes.length; index++) {
			IStructuredDocumentRegion node = nodes[index];
			// Region types are compared by reference, so a region matches only when its type is
			// the identical string instance.
			if("XML_TAG_NAME" == node.getType()) {
				ITextRegionList regions = node.getRegions();
				boolean startTag = false;
				boolean metaTag = false, httpequivAttr = false;
				boolean contentAttr = false;
				String contentValue = null;
				int contentValuePos = -1;
				boolean baseTag = false;
				boolean hrefAttr = false;
				String hrefValue = null;
				int hrefValuePos = -1;
				boolean scriptTag = false;
				boolean srcAttr = false;
				int srcValuePos = -1;
				int srcValueLength = -1;
				boolean endTag = false;
				
				// Walks the tag's text regions as a small state machine. The tag-open or
				// end-tag-open region sets the mode, the tag name sets which tag is being read,
				// and each attribute name selects which following value is captured.
				for(int i = 0;i < regions.size(); i++) {
					ITextRegion region = regions.get(i);
					if("XML_TAG_OPEN" == region.getType()) {
						startTag = true;
					}
					if("XML_END_TAG_OPEN" == region.getType()) {
						startTag = false;
						endTag = true;
					}
					// Every new start-tag name clears the per-attribute state, so a value is never
					// credited to an attribute of an earlier tag.
					if(startTag && ("XML_TAG_NAME" == region.getType())) {
						String tagName = node.getText(region);
						if(tagName.compareToIgnoreCase(META_TAG) == 0) {
							metaTag = true;
						}else {
							metaTag = false;
						}
						httpequivAttr = false;
						contentAttr = false;
						contentValue = null;
						contentValuePos = -1;
						if(tagName.compareToIgnoreCase(HTML_TAG) == 0) {
							if(htmlNode == null) {
								htmlNode = node;
							}
						}
						if(tagName.compareToIgnoreCase(HEAD_TAG) == 0) {
							if(headNode == null) {
								headNode = node;
							}
						}
						if(tagName.compareToIgnoreCase(SCRIPT_TAG) == 0) {
							scriptTag = true;
							if(scriptNode == null) {
								scriptNode = node;
							}
						}else {
							scriptTag = false;
						}
						srcAttr = false;
						srcValuePos = -1;
						if(tagName.compareToIgnoreCase(BASE_TAG) == 0) {
							baseTag = true;
							if(baseNode == null) {
								baseNode = node;
							}
						}else {
							baseTag = false;
						}
						hrefAttr = false;
						hrefValue = null;
						hrefValuePos = -1;
					}
					// Records a closing BASE tag, so that a closing tag is appended later only to
					// a BASE that lacks one.
					if(endTag && ("XML_TAG_NAME" == region.getType())) {
						String tagName = node.getText(region);
						if(tagName.compareToIgnoreCase(BASE_TAG) == 0) {
							endBaseNode = node;
							endBaseTagPresent = true;
						}
						
					}else if(startTag && ("XML_TAG_ATTRIBUTE_NAME" == region.getType())) {
						String attributeName = node.getText(region);
						if(metaTag) {
							httpequivAttr = false;
							contentAttr = false;
							if(attributeName.compareToIgnoreCase(HTTPEQUIV_ATTR) == 0) {
								httpequivAttr = true;
							}else if(attributeName.compareToIgnoreCase(CONTENT_ATTR) == 0) {
								contentAttr = true;
							}
						}else if(baseTag) {
							hrefAttr = false;
							if(attributeName.compareToIgnoreCase(HREF_ATTR) == 0) {
								hrefAttr = true;
							}
						}else if(scriptTag) {
							srcAttr = false;
							if(attributeName.compareToIgnoreCase(SCRIPT_SRC_ATTR) == 0) {
								srcAttr = true;
							}
						}
					}else if(startTag && ("XML_TAG_ATTRIBUTE_VALUE" == region.getType())) {
						String attributeValue = node.getText(region);
						if(metaTag) {
							if(httpequivAttr) {
								// Matching ignores case, so http-equiv values such as content-type
								// or "CONTENT-TYPE" also mark the META as the charset tag.
								if((attributeValue.compareToIgnoreCase(CONTENTTYPE_VALUE) == 0) || 
										(attributeValue.compareToIgnoreCase(CONTENTTYPE_VALUE_WITHDQUOTE) == 0)) {
									if(charsetNode == null) {
										charsetNode = node;
									}
								}
							}else if(contentAttr) {
								// The position is the value's offset inside the tag region; later
								// edits add it to the tag's start offset.
								contentValue = attributeValue;
								contentValuePos = region.getStart();
							}
						}else if(baseTag) {
							if(hrefAttr) {
								hrefValue = attributeValue;
								hrefValuePos = region.getStart();
							}
						}else if(scriptTag) {
							if(srcAttr) {

								// A src value is rewritten only when it lacks "http:" and contains
								// one of these script file names.
								String[] dojoJSlibs = new String[] { "dojo.js", "dojo.js.uncompressed.js" };

								boolean foundDojo = false;
								if (attributeValue.contains("http:") == false) { // we only want local ones
									for (String dojoJS : dojoJSlibs) {
										if(attributeValue.contains(dojoJS)) {
											foundDojo = true;
											break;
										}
									}
								}

								if (foundDojo) {
									// The insertion point is the tag start plus the value offset
									// plus 1, so it lands just after the opening quote. For
									// example, a tag at 100 with its value at 13 inserts at 114,
									// turning "js/a.js" into the absolute document-folder URL
									// followed by js/a.js.
									srcValuePos = node.getStart();
									srcValueLength = region.getStart() + 1; // added 1 to not replace open quote
									// The document path minus its last segment, with a trailing
									// separator, gives the folder URL that is put in front of the
									// relative path.
									String strInsertAbsoluteWebContentFolder = new FileURL(orgDocPath.removeLastSegments(1).addTrailingSeparator()).getURL();
									flatModel.replaceText(this, srcValuePos + srcValueLength, 0, strInsertAbsoluteWebContentFolder);
								}
							}
						}
					}
				}
				// charsetNode is assigned only inside the tag being scanned, so this captures that
				// same META's content value and offset. If that META has no content attribute, the
				// captured value is null.
				if((charsetNode != null) && (charsetNodeIsDone == false)) {
					charsetString = contentValue;
					charsetStringPos = contentValuePos;
					charsetNodeIsDone = true;
				}
				// Captures the first BASE tag's href value and offset in the same way, at the end
				// of that tag's scan.
				if((baseNode != null) && (baseNodeIsDone == false)) {
					baseHrefString = hrefValue;
					baseHrefPos = hrefValuePos;
					baseNodeIsDone = true;
				}
			}
			if((charsetNode != null) && (htmlNode != null) && (headNode != null) && (baseNode != null)) {
				break;
			}
		}
		// The full text is copied only so the line delimiter it already uses can be detected.
		StringBuffer sb = new StringBuffer(flatModel.getText());
		String defDelimiter = determineLineDelimiter(sb, flatModel.getLegalLineDelimiters(), System.getProperty("line.separator"));
		String headString = null;
		// XHTML output uses a lowercase tag name and self-closes with "/>"; HTML keeps the
		// uppercase name and a plain ">".
		String metaTagName = isXHTML ? META_TAG.toLowerCase(Locale.US) : META_TAG;
		String rightBracket = isXHTML ? (String.valueOf(SLASH_CHAR) + RIGHTBRACKET_CHAR) : String.valueOf(RIGHTBRACKET_CHAR);
		if(needChangeEncoding) {
			// A null label means the existing Content-Type META is removed entirely by replacing
			// its region with nothing.
			if(encodingLabel == null) {
				if(charsetNode != null) {
					flatModel.replaceText(this, charsetNode.getStart(), charsetNode.getLength(), null);
				}
			}else {
				if(charsetNode != null) {
					int orgPos = charsetNode.getStart();
					int orgLength = charsetNode.getLength();
					// The existing content value can be edited in place only when both the value
					// and its offset were captured.
					if((charsetString != null) && (charsetStringPos != -1)) {
						// The search for "charset=" is case-sensitive, so "Charset=" falls through
						// to the append branch below.
						int charsetPos = charsetString.indexOf(CHARSET_VALUE_WITHEQUAL);
						if(charsetPos != -1) {
							charsetPos += CHARSET_VALUE_WITHEQUAL.length();
							int spacepos = charsetString.indexOf(SPACE_CHAR, charsetPos);
							int tabpos = charsetString.indexOf(TAB_CHAR, charsetPos);
							int endpos = charsetString.indexOf(RIGHTBRACKET_CHAR, charsetPos);
							int dquotepos = charsetString.indexOf(DQUOTE_CHAR, charsetPos);
							int squotepos = charsetString.indexOf(SQUOTE_CHAR, charsetPos);
							// With no quote, whitespace or ">" after the charset value, its end
							// cannot be located, so the whole META is replaced by a newly built
							// one.
							if((spacepos == -1) && (tabpos == -1) && (endpos == -1) && (dquotepos == -1) && (squotepos == -1)) {
								String metaWithCharset = String.valueOf(LEFTBRACKET_CHAR) + metaTagName + SPACE_CHAR + CONTENT_ATTR + EQUAL_CHAR + DQUOTE_CHAR + MIME_TYPE_HTML + SEMICOLON_CHAR + SPACE_CHAR + CHARSET_VALUE_WITHEQUAL + encodingLabel + DQUOTE_CHAR + SPACE_CHAR + HTTPEQUIV_ATTR + EQUAL_CHAR + DQUOTE_CHAR + CONTENTTYPE_VALUE + DQUOTE_CHAR + rightBracket;
								flatModel.replaceText(this, orgPos, orgLength, metaWithCharset);
							}else {
								// The largest of the terminator positions marks the value's end.
								// For example, in "text/html; charset=ISO-8859-1" the value starts
								// at 20 and the closing quote sits at 30, so 10 characters are
								// replaced by the label.
								int endcharPos = spacepos;
								if(endcharPos < tabpos) {
									endcharPos = tabpos;
								}
								if(endcharPos < endpos) {
									endcharPos = endpos;
								}
								if(endcharPos < dquotepos) {
									endcharPos = dquotepos;
								}
								if(endcharPos < squotepos) {
									endcharPos = squotepos;
								}
								// The absolute offset is the tag start, plus the value's offset in
								// the tag, plus the charset's offset inside the value.
								flatModel.replaceText(this, orgPos + charsetStringPos + charsetPos, endcharPos - charsetPos, encodingLabel);
							}
						}else {
							// Without "charset=", text is inserted before a closing quote, or at
							// the end of an unquoted value. For example, "text/html" has length
							// 11, so the insertion goes at 10 and gives "text/html;charset=UTF-8".
							if((charsetString.charAt(charsetString.length() - 1) == DQUOTE_CHAR) || (charsetString.charAt(charsetString.length() - 1) == SQUOTE_CHAR)) {
								charsetPos = charsetString.length() - 1;
							}else {
								charsetPos = charsetString.length();
							}
							String targetString = String.valueOf(SEMICOLON_CHAR);
							// "text/html; " is added first only when the content value does not
							// already name that MIME type.
							if(charsetString.indexOf(MIME_TYPE_HTML) == -1) {
								targetString += (MIME_TYPE_HTML + SEMICOLON_CHAR + SPACE_CHAR);
							}
							String onlyCharsetString = CHARSET_VALUE_WITHEQUAL + encodingLabel;
							targetString += onlyCharsetString;
							flatModel.replaceText(this, orgPos + charsetStringPos + charsetPos, 0, targetString);
						}	
					}else {
						// For a Content-Type META with no content attribute, a full content
						// attribute is inserted just before the tag's final character.
						String targetString = SPACE_CHAR + CONTENT_ATTR + EQUAL_CHAR + DQUOTE_CHAR + MIME_TYPE_HTML + SEMICOLON_CHAR + SPACE_CHAR + CHARSET_VALUE_WITHEQUAL + encodingLabel + DQUOTE_CHAR;
						flatModel.replaceText(this, orgPos + orgLength - 1, 0, targetString);
					}
				}else {
					// Without any Content-Type META, a new one starting on a fresh line is queued
					// for insertion into the head.
					String metaWithCharset = defDelimiter + String.valueOf(LEFTBRACKET_CHAR) + metaTagName + SPACE_CHAR + CONTENT_ATTR + EQUAL_CHAR + DQUOTE_CHAR + MIME_TYPE_HTML + SEMICOLON_CHAR + SPACE_CHAR + CHARSET_VALUE_WITHEQUAL + encodingLabel + DQUOTE_CHAR + SPACE_CHAR + HTTPEQUIV_ATTR + EQUAL_CHAR + DQUOTE_CHAR + CONTENTTYPE_VALUE + DQUOTE_CHAR + rightBracket;
					if(headString != null) {
						headString += metaWithCharset;
					}else {
						headString = metaWithCharset; 
					}
				}
			}
		}
		// The BASE href becomes the file URL of orgDocPath itself, not of its folder.
		if(needChangeBase) {
			FileURL orgFileURL = new FileURL(orgDocPath);
			String baseURL = orgFileURL.getURL();
			if(baseNode != null) {
				int orgPos = baseNode.getStart();
				int orgLength = baseNode.getLength();
				if((baseHrefString != null) && (baseHrefPos != -1)) {
					// The first character tells whether the href is quoted; a quoted value is
					// replaced only between its quotes.
					char sepChar = baseHrefString.charAt(0);
					int startPos;
					int endPos;
					// For example, the value "old/" gives startPos 1 and endPos 5, so the four
					// characters old/ are replaced.
					if((sepChar == SQUOTE_CHAR) || (sepChar == DQUOTE_CHAR)) {
						startPos = 1;
						endPos = baseHrefString.indexOf(sepChar, startPos);
					}else {
						startPos = 0;
						endPos = -1;
						int spacepos = baseHrefString.indexOf(SPACE_CHAR, startPos);
						int tabpos = baseHrefString.indexOf(TAB_CHAR, startPos);
						if(spacepos != -1) {
							endPos = spacepos;
						}
						if((tabpos != -1) && (tabpos < endPos)) {
							endPos = tabpos;
						}
					}
					if(endPos == -1) {
						endPos = baseHrefString.length();
					}
					flatModel.replaceText(this, orgPos + baseHrefPos + startPos, endPos - startPos, baseURL);
				}else {
					// For a BASE with no href, the attribute is inserted just before the tag's
					// final character.
					String targetString = SPACE_CHAR + HREF_ATTR + EQUAL_CHAR + DQUOTE_CHAR + baseURL + DQUOTE_CHAR;
					flatModel.replaceText(this, orgPos + orgLength - 1, 0, targetString);
				}
			}else {
				// Without a BASE tag, one is queued together with its closing tag, so the
				// closing-tag step below has nothing to add.
				String baseTagName = isXHTML ? BASE_TAG.toLowerCase(Locale.US) : BASE_TAG;
				String base = defDelimiter + LEFTBRACKET_CHAR + baseTagName + SPACE_CHAR + HREF_ATTR + EQUAL_CHAR + DQUOTE_CHAR + baseURL + DQUOTE_CHAR + rightBracket + LEFTBRACKET_CHAR + SLASH_CHAR + baseTagName + RIGHTBRACKET_CHAR;
				if(headString != null) {
					headString += base;
				}else {
					headString = base; 
				}
				endBaseTagPresent = true;
			}
		}
		// An existing BASE that has no closing BASE tag gets one appended directly after its start
		// tag.
		if(baseNode != null) {
			if((endBaseNode == null) || (endBaseTagPresent == false)) {
				String baseTagName = isXHTML ? BASE_TAG.toLowerCase(Locale.US) : BASE_TAG;
				int orgPos = baseNode.getStart();
				int orgLength = baseNode.getLength();
				String endBaseTag = Character.toString(LEFTBRACKET_CHAR) + Character.toString(SLASH_CHAR) + baseTagName + RIGHTBRACKET_CHAR;
				flatModel.replaceText(this, orgPos + orgLength, 0, endBaseTag);
			}
		}
		// Queued text goes right after the HEAD start tag. With no HEAD, it is wrapped in a new
		// HEAD placed after the HTML start tag, or at offset 0 when there is no HTML tag either.
		if(headString != null) {
			int insertPos = 0, orgTargetLength = 0;
			String targetString;
			boolean needCreateHead = false;
			if(headNode == null) {
				if(htmlNode != null) {
					insertPos = htmlNode.getStart() + htmlNode.getLength();
				}else {
					insertPos = 0;
				}
				orgTargetLength = 0;
				needCreateHead = true;
			}else {
				insertPos = headNode.getStart() + headNode.getLength();
				orgTargetLength = 0;
			}
			if(needCreateHead) {
				String headTagName = isXHTML ? HEAD_TAG.toLowerCase(Locale.US) : HEAD_TAG;
				// For example, in HTML mode with a CRLF delimiter and a queued META, this produces
				// CRLF, then "<HEAD> ", the META on its own line, then CRLF and "</HEAD>".
				targetString = defDelimiter + LEFTBRACKET_CHAR + headTagName + RIGHTBRACKET_CHAR +  SPACE_CHAR + headString + defDelimiter + LEFTBRACKET_CHAR + SLASH_CHAR + headTagName + RIGHTBRACKET_CHAR;
			}else {
				targetString = headString;
			}
			flatModel.replaceText(this, insertPos, orgTargetLength, targetString);
		}
			
	}
	
	/**
	 * TextUtilities.indexOf returns the offset and the array index of the earliest delimiter found
	 * in the text. When none occurs the index is -1, the array access throws, and the hint is
	 * returned instead.
	 */
	private static String determineLineDelimiter(StringBuffer textBuffer, String[] possibles, String hint) {
		try {
			String text = textBuffer.toString();
			int[] info = TextUtilities.indexOf(possibles, text, 0);
			return possibles[info[1]];
		} catch (ArrayIndexOutOfBoundsException e) {
			return hint;
		}
	}
	

	
	/**
	 * Leaves CSS models unchanged and reports false.
	 */
	private static boolean addCharsetToCSS(IStructuredModel structuredModel,
			String encodingLabel, boolean overwrite) {
		return false;
	}
	
	/**
	 * Looks for a Content-Type META whose content has "text/html", then ";", then a space, and
	 * then contains "charset=". Only such a tag is rewritten, and only when overwrite is set. Any
	 * other form, such as "text/html;charset=x" with no space, leaves found false, so a further
	 * META is added.
	 */
	private static boolean addCharsetToHTML(IStructuredModel structuredModel,
			String encodingLabel, boolean overwrite) {
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();

		// findHeadNode may create the HTML and HEAD elements, so even a call that ends up changing
		// nothing can still have modified the document.
		Node headNode = findHeadNode(structuredModel);
		if((headNode == null) || (headNode == null)) {
			return false;
		}
		
		boolean ret = false, found = false;
		
		NodeList nl = doc.getElementsByTagName(META_TAG);
		if(nl != null) {
			for(int i = 0;i < nl.getLength();i++) {
				Node metaNode = nl.item(i);
				if(metaNode != null) {
					NamedNodeMap attrNodes = metaNode.getAttributes();
					if(attrNodes != null) {
						Node attrNode = attrNodes.getNamedItem(HTTPEQUIV_ATTR);
						if(attrNode != null) {
							String attrValue = attrNode.getNodeValue();
							if((attrValue != null) && (attrValue.compareToIgnoreCase(CONTENTTYPE_VALUE) == 0)) {
								attrNode = attrNodes.getNamedItem(CONTENT_ATTR);
								if(attrNode != null) {
									attrValue = attrNode.getNodeValue();
									if(attrValue != null) {
										int offset = attrValue.toLowerCase(Locale.US).indexOf(MIME_TYPE_HTML);
										if(offset != -1) {
											offset += MIME_TYPE_HTML.length();
											String semicolonString = new String(new char[] { SEMICOLON_CHAR });
											offset = attrValue.indexOf(semicolonString, offset);
											if(offset != -1) {
												offset += semicolonString.length();
												String spaceString = new String(new char[] { SPACE_CHAR });
												offset = attrValue.indexOf(spaceString, offset);
												if(offset != -1) {
													offset += spaceString.length();
													// This search starts again from the beginning of the
													// value; the earlier offsets only prove the required
													// order of parts.
													offset = attrValue.toLowerCase(Locale.US).indexOf(CHARSET_VALUE_WITHEQUAL);
													if(offset != -1) {
														found = true;
														offset += CHARSET_VALUE_WITHEQUAL.length();
														String former = attrValue.substring(0, offset);
														// Everything after "charset=" is replaced. For
														// example, "text/html; charset=ISO-8859-1; x"
														// becomes "text/html; charset=UTF-8", dropping the
														// trailing "; x".
														if(overwrite) {
															ret = true;
															attrNode.setNodeValue(former + encodingLabel);
														}
														break;
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// A match found while overwrite is off still sets found, so the method returns false and
		// adds nothing.
		if(!found) {
			Element metaTag = doc.createElement(META_TAG);
			if(metaTag != null) {
				metaTag.setAttribute(HTTPEQUIV_ATTR, CONTENTTYPE_VALUE);
				String contentValue = MIME_TYPE_HTML + SEMICOLON_CHAR + SPACE_CHAR + CHARSET_VALUE_WITHEQUAL + encodingLabel;
				metaTag.setAttribute(CONTENT_ATTR, contentValue);
				insertTagInHead(structuredModel, doc, headNode, metaTag);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * A new Content-Style-Type META is added unless one already has content "text/css", compared
	 * ignoring case. A Content-Style-Type META with other content is left alone, and the new tag
	 * is added beside it.
	 */
	public static boolean addContentStyleType(IStructuredModel structuredModel,
			boolean overwrite) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return false;
		}
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();

		Node headNode = findHeadNode(structuredModel);
		if((headNode == null) || (headNode == null)) {
			return false;
		}
		
		boolean ret = false, found = false;
		
		NodeList nl = doc.getElementsByTagName(META_TAG);
		if(nl != null) {
			for(int i = 0;i < nl.getLength();i++) {
				Node metaNode = nl.item(i);
				if(metaNode != null) {
					NamedNodeMap attrNodes = metaNode.getAttributes();
					if(attrNodes != null) {
						Node attrNode = attrNodes.getNamedItem(HTTPEQUIV_ATTR);
						if(attrNode != null) {
							String attrValue = attrNode.getNodeValue();
							if((attrValue != null) && (attrValue.compareToIgnoreCase(CONTENTSTYLETYPE_VALUE) == 0)) {
								attrNode = attrNodes.getNamedItem(CONTENT_ATTR);
								if(attrNode != null) {
									attrValue = attrNode.getNodeValue();
									if((attrValue != null) && (attrValue.compareToIgnoreCase(MIME_TYPE_CSS) == 0)) {
										found = true;
									}
								}
							}
						}
					}
				}
			}
		}
		// The created META is placed by insertTagInHead after the last META in the head.
		if(!found) {
			Element metaTag = doc.createElement(META_TAG);
			if(metaTag != null) {
				metaTag.setAttribute(HTTPEQUIV_ATTR, CONTENTSTYLETYPE_VALUE);
				metaTag.setAttribute(CONTENT_ATTR, MIME_TYPE_CSS);
				insertTagInHead(structuredModel, doc, headNode, metaTag);
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Rejects a null or empty deviceContent before touching the document. The loop does not stop
	 * at the first match, so every matching META is updated when overwrite is set.
	 */
	public static boolean addDeviceType(IStructuredModel structuredModel,
			String deviceContent, boolean overwrite) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return false;
		}
		if((deviceContent == null) || (deviceContent.length() == 0)) {
			return false;
		}
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();

		Node headNode = findHeadNode(structuredModel);
		if((headNode == null) || (headNode == null)) {
			return false;
		}
		
		boolean ret = false, found = false;
		
		NodeList nl = doc.getElementsByTagName(META_TAG);
		if(nl != null) {
			for(int i = 0;i < nl.getLength();i++) {
				Node metaNode = nl.item(i);
				if(metaNode != null) {
					NamedNodeMap attrNodes = metaNode.getAttributes();
					if(attrNodes != null) {
						Node attrNode = attrNodes.getNamedItem(NAME_ATTR);
						if(attrNode != null) {
							String attrValue = attrNode.getNodeValue();
							if((attrValue != null) && (attrValue.compareToIgnoreCase(PD_DEV_NAME_VALUE) == 0)) {
								attrNode = attrNodes.getNamedItem(CONTENT_ATTR);
								if(attrNode != null) {
									attrValue = attrNode.getNodeValue();
									if(attrValue != null) {
										found = true;
										if(overwrite) {
											ret = true;
											attrNode.setNodeValue(deviceContent);
										}
									}
								}else {
									// A matching META without a content attribute gets one only
									// under overwrite. Otherwise found stays false, and a new
									// complete META is added further down.
									if(overwrite) {
										Attr attr = doc.createAttribute(CONTENT_ATTR);
										if(attr != null) {
											ret = true;
											found = true;
											attr.setValue(deviceContent);
											attrNodes.setNamedItem(attr);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Also reached when matching METAs exist but none had a content attribute and overwrite
		// was off.
		if(!found) {
			Element metaTag = doc.createElement(META_TAG);
			if(metaTag != null) {
				metaTag.setAttribute(NAME_ATTR, PD_DEV_NAME_VALUE);
				metaTag.setAttribute(CONTENT_ATTR, deviceContent);
				insertTagInHead(structuredModel, doc, headNode, metaTag);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Returns true only when documentType was inserted into the DOM. JSP documents keep their text
	 * unchanged and only get the public id recorded as a file property.
	 */
	public static boolean addDoctype(IStructuredModel structuredModel, DocumentType documentType,
			boolean overwrite) {
		
		if((structuredModel == null) || (documentType == null)) {
			return false;
		}
		
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return false;
		}
		
		IDOMModel model = (IDOMModel)structuredModel;
		
		IDOMDocument document = model.getDocument();
		if(document == null) {
			return false;
		}
		
		if(document.isJSPDocument()) {
			// Do not change the doctype for JSP, but add it implicitly
			addImplicitDocumentType(model, documentType);
			return false;
		}
		
		// An existing doctype blocks the change unless overwrite is set. If it is the very object
		// passed in, nothing is done; otherwise it is detached before the new one is inserted.
		DocumentType currentDocumentType = document.getDoctype();
		if(currentDocumentType != null) {
			if(!overwrite) {
				return false;
			}
			if(currentDocumentType == documentType) {
				return false;
			}
			Node parent = currentDocumentType.getParentNode();
			if(parent != null) {
				parent.removeChild(currentDocumentType);
			}
		}
		
		// Ensures the doctype is followed by a text node. When the first child is not text, a
		// line-delimiter node is inserted so the doctype ends up on its own line, as in "<!DOCTYPE
		// ...>\n<html>".
		Node first = document.getFirstChild();
		if(first == null || first.getNodeType() != Node.TEXT_NODE) {
			String newLine = structuredModel.getStructuredDocument().getLineDelimiter();
			if(newLine == null || newLine.length() == 0) {
				newLine = System.getProperty("line.separator"); //$NON-NLS-1$
			}
			Text text = document.createTextNode(newLine);
			first = document.insertBefore(text, first);
		}
		// The doctype is inserted before the first child, which is the existing or newly added
		// text node, so it becomes the document's first node.
		document.insertBefore(documentType, first);

		return true;
	}
	
	/**
	 * Stores the public id as the "document-type" content property of the workspace file behind
	 * the model. It does nothing when there is no public id or no backing file, and a
	 * CoreException from storing the property is ignored.
	 */
	private static void addImplicitDocumentType(IDOMModel model, DocumentType documentType) {
		if((model == null) || (documentType == null)) {
			return;
		}
		String publicId = documentType.getPublicId();
		if(publicId == null) {
			return;
		}
		IFile file = ResourceUtil.getFileFor(model);
		if(file == null) {
			return;
		}
		try {
			HTMLContentProperties.setProperty("document-type", file, publicId);
		} catch (CoreException e) {
			;
		}
		IDOMDocument document = model.getDocument();
		if(document == null) {
			return;
		}
	}

	/**
	 * Follows the same pattern as addDeviceType, with the name GENERATOR and the fixed GENERATOR
	 * content. Every matching META is updated when overwrite is set.
	 */
	public static boolean addGenerator(IStructuredModel structuredModel,
			boolean overwrite) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return false;
		}
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();

		Node headNode = findHeadNode(structuredModel);
		if((headNode == null) || (headNode == null)) {
			return false;
		}
		
		boolean ret = false, found = false;
		
		NodeList nl = doc.getElementsByTagName(META_TAG);
		if(nl != null) {
			for(int i = 0;i < nl.getLength();i++) {
				Node metaNode = nl.item(i);
				if(metaNode != null) {
					NamedNodeMap attrNodes = metaNode.getAttributes();
					if(attrNodes != null) {
						Node attrNode = attrNodes.getNamedItem(NAME_ATTR);
						if(attrNode != null) {
							String attrValue = attrNode.getNodeValue();
							if((attrValue != null) && (attrValue.compareToIgnoreCase(NAME_VALUE) == 0)) {
								attrNode = attrNodes.getNamedItem(CONTENT_ATTR);
								if(attrNode != null) {
									attrValue = attrNode.getNodeValue();
									if(attrValue != null) {
										found = true;
										if(overwrite) {
											ret = true;
											attrNode.setNodeValue(GENERATOR);
										}
									}
								}else {
									if(overwrite) {
										Attr attr = doc.createAttribute(CONTENT_ATTR);
										if(attr != null) {
											ret = true;
											found = true;
											attr.setValue(GENERATOR);
											attrNodes.setNamedItem(attr);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if(!found) {
			Element metaTag = doc.createElement(META_TAG);
			if(metaTag != null) {
				metaTag.setAttribute(NAME_ATTR, NAME_VALUE);
				metaTag.setAttribute(CONTENT_ATTR, GENERATOR);
				insertTagInHead(structuredModel, doc, headNode, metaTag);
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Adds a TITLE only when the document has none anywhere; an existing TITLE is never changed. A
	 * null title yields an empty TITLE element.
	 */
	public static boolean addTitle(IStructuredModel structuredModel, String title,
			boolean overwrite) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return false;
		}
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();

		Node headNode = findHeadNode(structuredModel);
		if((headNode == null) || (headNode == null)) {
			return false;
		}
		
		boolean ret = false;
		
		NodeList nl = doc.getElementsByTagName(TITLE_TAG);
		if((nl == null) || (nl.getLength() == 0)) {
			Element titleTag = doc.createElement(TITLE_TAG);
			if(titleTag != null) {
				insertTagInHead(structuredModel, doc, headNode, titleTag);
				// The text is appended after the element has been inserted into the head; the
				// element itself is placed after the last META.
				if(title != null) {
					Text text = doc.createTextNode(title);
					titleTag.appendChild(text);
				}
				ret = true;
			}
		}
		return ret;
	}
	
	/**
	 * Returns the first HEAD element in the document, creating structure as needed. If the
	 * document has no root element, an HTML element is appended, with an xmlns attribute set from
	 * the registry entry when one exists. If no HEAD exists, one is inserted as the HTML element's
	 * first element child. Returns null for models outside the HTML family.
	 */
	public static Node findHeadNode(IStructuredModel structuredModel) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return null;
		}
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();
		
		Node htmlNode = doc.getDocumentElement();
		if(htmlNode == null) {
			Element htmlTag = doc.createElement(HTML_TAG);
			String namespaceURI = getNamespaceURI(doc);
			if(namespaceURI != null) {
				htmlTag.setAttribute(XMLNS_ATTR, namespaceURI);
			}
			doc.appendChild(htmlTag);
			htmlNode = htmlTag;
			if(htmlNode == null) {
				return null;
			}
		}
			
		Node headNode = null;
		// The search covers the whole document, so a HEAD nested anywhere is returned, not only a
		// direct child of HTML.
		NodeList nl = doc.getElementsByTagName(HEAD_TAG);
		if((nl != null) && (nl.getLength() > 0)) {
			headNode = nl.item(0);
		}else {
			String newLine = structuredModel.getStructuredDocument().getLineDelimiter();
			if(newLine == null || newLine.length() == 0) {
				newLine = System.getProperty("line.separator"); //$NON-NLS-1$
			}
			Text text1 = doc.createTextNode(newLine);
			Text text2 = doc.createTextNode(newLine);

			Element headTag = doc.createElement(HEAD_TAG);
			Node topNode = htmlNode.getFirstChild();
			if(topNode == null) {
				htmlNode.appendChild(text1);
				htmlNode.appendChild(headTag);
				htmlNode.appendChild(text2);
			}else {
				// If the HTML element's first child is text that starts with the line delimiter,
				// it serves as the separator after HEAD and text2 is not used.
				boolean needText = true;
				if(topNode.getNodeType() == Node.TEXT_NODE) {
					Text text = (Text)topNode;
					String content = text.getData();
					int newLineLength = newLine.length();
					if((content != null) && (content.length() >= newLineLength)) {
						String topString = content.substring(0, newLineLength);
						if(topString.compareTo(newLine) == 0) {
							needText = false;
						}
					}
				}
				Node nextTop = null;
				if(needText) {
					nextTop= htmlNode.insertBefore(text2, topNode);
				}else {
					nextTop = topNode;
				}
				// The result is delimiter, HEAD, then the separator. For example, <html><body>
				// becomes <html>, newline, <head>, newline, <body>.
				htmlNode.insertBefore(headTag, nextTop);
				htmlNode.insertBefore(text1, headTag);
			}
			headNode = headTag;
		}
		return headNode;
	}
	
	/**
	 * With no refModel, returns the model's detected doctype, either as is if it is attached to a
	 * tree or as a fresh copy owned by this document. With a refModel, builds a new doctype from a
	 * registry entry chosen from refModel's doctype id. Returns null when the document, adapter or
	 * created doctype is missing.
	 */
	public static DocumentType getDocumentType(IDOMModel model, IDOMModel refModel, boolean hasFrameset) {
		if(model == null) {
			return null;
		}
		IDOMDocument document = model.getDocument();
		if(document == null) {
			return null;
		}
		if(refModel == null) {
			DocumentTypeAdapter adapter = (DocumentTypeAdapter)document.getAdapterFor(DocumentTypeAdapter.class);
			if(adapter == null) {
				return null;
			}
			DocumentType targetDocumentType = adapter.getDocumentType(); 
			if(targetDocumentType == null) {
				return null;
			}
			// A doctype without a parent is not part of any document tree, so a new one is created
			// by this document and given the same name and ids.
			if(targetDocumentType.getParentNode() != null) {
				return targetDocumentType;
			}else {
				String name = targetDocumentType.getName();
				IDOMDocumentType documentType = (IDOMDocumentType)document.createDoctype(name);
				if(documentType == null) {
					return null;
				}
				String publicId = targetDocumentType.getPublicId();
				if(publicId != null) {
					documentType.setPublicId(publicId);
				}
				String systemId = targetDocumentType.getSystemId();
				if(systemId != null) {
					documentType.setSystemId(systemId);
				}
				return documentType;
			}
		}else {
			IDOMDocument refDocument = refModel.getDocument();
			if(refDocument == null) {
				return null;
			}
			// attempt to get the document type setting from the registry based on refModel
			HTMLDocumentTypeRegistry reg = HTMLDocumentTypeRegistry.getInstance();
			// An unknown or missing doctype id falls back to the registry's default entry.
			HTMLDocumentTypeEntry refEntry = null;
			String refId = refDocument.getDocumentTypeId();
			if(refId != null) {
				refEntry = (HTMLDocumentTypeEntry) reg.getEntry(refId);
			}
			if(refEntry == null) {
				refEntry = reg.getDefaultEntry();
			}
			boolean isXMLType = refEntry.isXMLType();
			HTMLDocumentTypeEntry targetEntry = refEntry;
			// When a frameset is wanted but the reference type has none, the first entry with a
			// frameset and the same XML-ness is taken. When no frameset is wanted but the
			// reference has one, the first entry with the same XML-ness whose public id contains
			// "Transitional" is taken. If nothing matches, the reference entry is kept.
			search: {
				if(hasFrameset) {
					if(!refEntry.hasFrameset()) {
						for(Enumeration e = reg.getEntries(); e.hasMoreElements();) {
							HTMLDocumentTypeEntry entry = (HTMLDocumentTypeEntry)e.nextElement();
							if(entry.hasFrameset() && (entry.isXMLType() == isXMLType)) {
								targetEntry = entry;
								break;
							}
						}
					}
				}else {
					if(refEntry.hasFrameset()) {
						String key = "Transitional"; //$NON-NLS-1$
						for(Enumeration e = reg.getEntries(); e.hasMoreElements();) {
							HTMLDocumentTypeEntry entry = (HTMLDocumentTypeEntry)e.nextElement();
							if(entry.isXMLType() == isXMLType) {
								String id = entry.getPublicId();
								if(id != null) {
									if(id.indexOf(key) >= 0) {
										targetEntry = entry;
										break;
									}
								}
							}
						}
					}
				}
			}
			// An entry without a name yields a doctype named HTML.
			String name = targetEntry.getName();
			if(name == null) {
				name = HTML_TAG;
			}
			IDOMDocumentType documentType = (IDOMDocumentType)document.createDoctype(name);
			if(documentType == null) {
				return null;
			}
			String publicId = targetEntry.getPublicId();
			if(publicId != null) {
				documentType.setPublicId(publicId);
			}
			String systemId = targetEntry.getSystemId();
			if(systemId != null) {
				documentType.setSystemId(systemId);
			}
			return documentType;
		}	
	}
	
	/**
	 * Returns the namespace URI registered for the document's doctype id, or null when the
	 * document, the id or the registry entry is missing.
	 */
	public static String getNamespaceURI(IDOMDocument document) {
		if(document == null) {
			return null;
		}
		String id = document.getDocumentTypeId();
		if(id == null) {
			return null;
		}
		HTMLDocumentTypeRegistry reg = HTMLDocumentTypeRegistry.getInstance();
		HTMLDocumentTypeEntry entry = (HTMLDocumentTypeEntry)reg.getEntry(id);
		if(entry == null) {
			return null;
		}
		return entry.getNamespaceURI();
	}

	/**
	 * Inserts the new node among the head's direct children, after the last META child, or at the
	 * end when there is none. Line-delimiter text nodes are added around it unless a suitable
	 * delimiter is already next to it.
	 */
	private static void insertTagInHead(IStructuredModel structuredModel, IDOMDocument doc, Node headNode, Node metaNode) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return;
		}
	
		String newLine = structuredModel.getStructuredDocument().getLineDelimiter();
		if(newLine == null || newLine.length() == 0) {
			newLine = System.getProperty("line.separator"); //$NON-NLS-1$
		}
		Text text1 = doc.createTextNode(newLine);
		Text text2 = doc.createTextNode(newLine);
		
		Node lastMeta = null;
		for(Node node = headNode.getFirstChild(); node != null; node = node.getNextSibling()) {
			if(node.getNodeType() == Node.ELEMENT_NODE) {
				String tagName = node.getNodeName();
				if((tagName != null) && (tagName.compareToIgnoreCase(META_TAG)) == 0) {
					lastMeta = node;
				}
			}
		}
		// lastNode is the sibling after the last META, or the head's last child when no META
		// exists or the last META is itself the last child.
		Node lastNode = null;
		if(lastMeta == null) {
			lastNode = headNode.getLastChild();
		}else {
			lastNode = lastMeta.getNextSibling();
			if(lastNode == null) {
				lastNode = headNode.getLastChild();
			}
		}
		// An empty head receives the sequence delimiter, node, delimiter.
		if( lastNode== null) {
			headNode.appendChild(text1);
			headNode.appendChild(metaNode);
			headNode.appendChild(text2);
		}else {
			// A lastNode that is text beginning with the delimiter already separates the new node
			// from what comes before it, so no extra delimiter is added before it.
			boolean needText = true;
			if(lastNode.getNodeType() == Node.TEXT_NODE) {
				Text text = (Text)lastNode;
				String content = text.getData();
				int newLineLength = newLine.length();
				if((content != null) && (content.length() >= newLineLength)) {
					String topString = content.substring(0, newLineLength);
					if(topString.compareTo(newLine) == 0) {
						needText = false;
					}
				}
			}
			// When lastNode is the final child, the node is appended after it. Otherwise it is
			// inserted before lastNode's next sibling, with text2 keeping it apart from that
			// sibling.
			Node nextToLastNode = lastNode.getNextSibling();
			if(nextToLastNode == null) {
				if(needText) {
					headNode.appendChild(text2);
				}
				headNode.appendChild(metaNode);
				headNode.appendChild(text1);
			}else {
				// For example, children \n, META, \n, TITLE become \n, META, \n, new META, \n,
				// TITLE: text2 goes before TITLE, and the node goes before text2.
				nextToLastNode = headNode.insertBefore(text2, nextToLastNode);
				nextToLastNode = headNode.insertBefore(metaNode, nextToLastNode);
				if(needText) {
					nextToLastNode = headNode.insertBefore(text1, nextToLastNode);
				}
			}
		}
	}
	
	/**
	 * Removes every META whose name matches the device-type value, wherever it sits in the
	 * document. Returns true if at least one was removed.
	 */
	public static boolean removeDeviceType(IStructuredModel structuredModel) {
		if(com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil.isHTMLFamily(structuredModel) == false) {
			return false;
		}
		IDOMModel xmlmodel = (IDOMModel)structuredModel;
		IDOMDocument doc = xmlmodel.getDocument();

		boolean ret = false;
		
		NodeList nl = doc.getElementsByTagName(META_TAG);
		if(nl != null) {
			for(int i = 0;i < nl.getLength();i++) {
				Node metaNode = nl.item(i);
				if(metaNode != null) {
					NamedNodeMap attrNodes = metaNode.getAttributes();
					if(attrNodes != null) {
						Node attrNode = attrNodes.getNamedItem(NAME_ATTR);
						if(attrNode != null) {
							String attrValue = attrNode.getNodeValue();
							if((attrValue != null) && (attrValue.compareToIgnoreCase(PD_DEV_NAME_VALUE) == 0)) {
								Node parentNode = metaNode.getParentNode();
								if(parentNode != null) {
									Node prevNode = metaNode.getPreviousSibling();
									Node nextNode = metaNode.getNextSibling();
									String newLine = structuredModel.getStructuredDocument().getLineDelimiter();
									if(newLine == null || newLine.length() == 0) {
										newLine = System.getProperty("line.separator"); //$NON-NLS-1$
									}
									// When the META sits between two text nodes that are each
									// exactly one line delimiter, the following one is removed
									// too, so no blank line is left behind.
									if((prevNode != null) && (nextNode != null) && (prevNode.getNodeType() == Node.TEXT_NODE) && (nextNode.getNodeType() == Node.TEXT_NODE)) {
										int newLineLength = newLine.length();
										Text prevText = (Text)prevNode;
										String prevContent = prevText.getData();
										Text nextText = (Text)nextNode;
										String nextContent = nextText.getData();
										if((prevContent != null) && (prevContent.length() == newLineLength) && (prevContent.compareTo(newLine) == 0) &&
										(nextContent != null) && (nextContent.length() == newLineLength) && (nextContent.compareTo(newLine) == 0)) {
											parentNode.removeChild(nextNode);
										}
									}
									parentNode.removeChild(metaNode);
									ret = true;
								}
							}
						}
					}
				}
			}
			return ret;
		}else {
			return ret;
		}
	}

	/**
	 * Returns the trimmed href of the first BASE element in the document. Returns null for a null
	 * or non-DOM model, when there is no BASE, or when the href is missing or blank.
	 */
	public static String getHTMLBaseHref(IStructuredModel model) {
		if(model != null) {
			if(model instanceof IDOMModel) {
				IDOMModel xmlmodel = (IDOMModel)model;
				IDOMDocument xmldoc = xmlmodel.getDocument();
				if(xmldoc != null) {
					NodeList nl = xmldoc.getElementsByTagName(BASE_TAG);
					if((nl != null) && (nl.getLength() > 0)) {
						Node node = nl.item(0);
						if(node instanceof Element) {
							Element e = (Element)node;
							String href = e.getAttribute(HREF_ATTR);
							if((href != null) && (href.trim().length() > 0)) {
								return href.trim();
							}
						}
					}
				}
			}
		}
		return null;
	}
}
