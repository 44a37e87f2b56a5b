/*
 * Walks the flat regions of a JsfModel's document and dispatches each one by type to a handler.
 * The handlers build Tag objects named by their full element path, attach the TagRules found in
 * the parser config's map, and record attributes with their document locations. Taglib prefixes
 * are mapped to URIs from JSP taglib directives and from xmlns attributes. Tags that have rules
 * are passed to createTag, which sets the nearest ruled ancestor as the parent and adds the tag to
 * the model. The fields lastTag, tagPath and taglibPrefixes carry state between regions, so
 * getTagsFromModel must run before getTags reads the result.
 */
package com.ibm.etools.jsf.validation.internal.parser;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.jsf.validation.internal.model.JsfModel;
import com.ibm.etools.jsf.validation.validate.JsfFileValidator;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Document;

/**
 * Instance fields hold parsing state from one region to the next, so a collector handles one model
 * at a time through getTagsFromModel.
 */
public class JsfTagCollector {
	// taglib prefixes entry indicators
	protected static final String JSP_PAGE_TAGLIB = "xmlns:"; //$NON-NLS-1$
	/**
	 * In JSP documents this scheme is stripped from xmlns values, and only the part after it is
	 * stored as the URI.
	 */
	protected static final String JSP_PAGE_JSPTLD = "urn:jsptld:"; //$NON-NLS-1$
	
	/**
	 * The tag being built. It is set when a start tag name is read and cleared by end tags,
	 * empty-tag closes, directive closes and comment closes, so body content attaches only to a
	 * tag that is still open.
	 */
	protected Tag lastTag;
	// <String, String>
	// <prefix, uri>
	protected Hashtable<String, String> taglibPrefixes = new Hashtable<String, String>();
	
	/**
	 * Slash-separated names of the open elements, for example /f:view/h:form. Each start tag name
	 * is appended, and the segment is popped on its end tag or empty-tag close.
	 */
	private StringBuffer tagPath = new StringBuffer();
	protected TagParserConfig parserConfig;
	protected TagRulesMap tagRulesMap = new TagRulesMap();


	private JsfFileValidator validator;

	/**
	 * The rules map comes from the parser config built on the validator. The validator also
	 * supplies the core prefix that findParentTag uses.
	 */
	public JsfTagCollector(JsfFileValidator validator) {
		super();
		parserConfig = new TagParserConfig(validator);
		this.tagRulesMap = parserConfig.getTagRulesMap();
		this.validator = validator;
	}

	protected void handleJspCommentText(IStructuredDocumentRegion node, JsfModel jsfModel, int offset) {
		ITextRegionList regions = node.getRegions();
		for (int i =0; i < regions.size(); i++){
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			// In effect only a comment-close region acts here: closing a JSP comment drops the
			// open tag, so later content is not taken as that tag's body.
			if ("JSP_COMMENT_OPEN" != regionType //$NON-NLS-1$
					&& "JSP_COMMENT_CLOSE" == regionType) { //$NON-NLS-1$
				lastTag = null;
			}
		}
	}

	protected void handleJspDirective(IStructuredDocumentRegion node, JsfModel jsfModel, int offset) {
		TagRules tagRules = null;
		String tagName = ""; //$NON-NLS-1$
		String attributeName = ""; //$NON-NLS-1$
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		String lastUri = ""; //$NON-NLS-1$
		for (int i =0; i < regions.size(); i++){
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			if ("JSP_DIRECTIVE_OPEN" == regionType //$NON-NLS-1$
					|| DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
			} else if ("JSP_DIRECTIVE_CLOSE" == regionType //$NON-NLS-1$
					|| DOMRegionContext.XML_TAG_CLOSE == regionType) {
				startTag = false;
				lastTag = null;
			} else if (startTag
					&& "JSP_DIRECTIVE_NAME" == regionType) { //$NON-NLS-1$
				tagName = node.getText(region);
				lastTag = new Tag(tagName);
				// Rules are looked up by directive name, for example taglib. Prefixes are recorded
				// only when that directive has rules.
				tagRules = getTagRules(tagName, jsfModel.getProject());
				lastTag.setTagRules(tagRules);
			} else if (startTag
					&& DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				attributeName = node.getText(region);
				lastTag.setAttributeName(attributeName);
			} else if (startTag
					&& DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
				if (tagRules != null) {
					// JSP taglib declaration holds the prefix in the attribute
					// named Prefix. We need to add the prefix in the
					// tagPrefixes
					// table.
					if ("taglib".equalsIgnoreCase(tagName) //$NON-NLS-1$
							&& "uri".equalsIgnoreCase(attributeName)) //$NON-NLS-1$
					{
						// The uri must come before prefix in the directive. For <%@ taglib uri="U"
						// prefix="h" %> the map gets h -> U; with prefix first, h maps to the
						// empty string.
						lastUri = this.trimQuotes(node.getText(region));
					}
					if ("taglib".equalsIgnoreCase(tagName) //$NON-NLS-1$
							&& "prefix".equalsIgnoreCase(attributeName)) //$NON-NLS-1$
					{
						String prefix = this
								.trimQuotes(node.getText(region));
						this.taglibPrefixes.put(prefix, lastUri);
						// Reset so that a later prefix in the same region does not reuse this URI.
						lastUri = ""; //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * For a JSP document root such as <jsp:root xmlns:h="urn:jsptld:/WEB-INF/h.tld">, this records
	 * h -> /WEB-INF/h.tld. An xmlns value without the urn:jsptld: scheme is stored as written.
	 */
	protected void handleJspRootTag(IStructuredDocumentRegion node, JsfModel jsfModel, int offset) {
		String attributeName = ""; //$NON-NLS-1$
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		for (int i =0; i < regions.size(); i++){
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			if (DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
			} else if (DOMRegionContext.XML_TAG_CLOSE == regionType) {
				startTag = false;
			} else if (startTag
					&& DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				attributeName = trimQuotes(node.getText(region));
			} else if (startTag
					&& DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
				if (attributeName.startsWith(JSP_PAGE_TAGLIB)) {
					// We need to add the uri in the tagPrefixes table. Also the
					// urn:jsptld: needs to be stripped off the uri if it exists
					int index = JSP_PAGE_TAGLIB.length();
					// An attribute named exactly xmlns: has nothing after the colon, so it is
					// skipped.
					if (index < attributeName.length()) {
						String prefix = attributeName.substring(index, attributeName
								.length());
						String uri = trimQuotes(node.getText(region));
						if (uri.startsWith(JSP_PAGE_JSPTLD)) {
							index = JSP_PAGE_JSPTLD.length();
							// A value that is exactly urn:jsptld: is stored unstripped.
							if (index < uri.length()) {
								uri = uri.substring(index, uri.length());
							}
						}
						taglibPrefixes.put(prefix, uri);
					}
				}
			}
		}
	} 	

	/**
	 * This method is the main method of the handle methods. All tag information
	 * is collected from this method, such as the tag name, attributes, tag
	 * location, etc. If a description of a tag is found in the tagrules map,
	 * then it is also attached to tag rules, which will be used later by the
	 * validation.
	 */
	protected void handleXmlTag(IStructuredDocumentRegion node, JsfModel jsfModel, int offset, boolean isMetaData, boolean lastNode) {
		TagRules tagRules = null;
		String tagName = ""; //$NON-NLS-1$
		String attributeName = ""; //$NON-NLS-1$
		TagLocation attributeNameLocation = null;
		String hypoLinkValue = ""; //$NON-NLS-1$
		boolean startAttribute = false;
		boolean startTag = false;
		boolean useAttributeTldFilename = false;

		String uri = null;

		// resolves the prefixes declared in the document

		IDOMModel model = (IDOMModel) jsfModel.getStructuredModel();
		Document d = model.getDocument();
		// Resolves prefixes from the document's own declarations. It is used below only when no
		// configured rule matches.
		TaglibPrefixUtil mapper = TaglibPrefixUtil.getMapperUtil(d);

		ITextRegionList regions = node.getRegions();
		int size = regions.size();
		for (int i = 0; i < size; i++) {
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			if (DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
				if (lastTag != null && lastTag.isTagBodyTextProcessed()) {
				}
			} else if (DOMRegionContext.XML_TAG_CLOSE == regionType) {
				// A pending attribute name that had no value is stored with its own unquoted name
				// as the value, so <h:x disabled> gives disabled=disabled.
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName,
							hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}
				// The start tag is complete. A tag with rules is handed to createTag, and tagPath
				// keeps its name so child tags nest under it.
				if (lastTag != null
						&& !lastTag.isTagBodyTextProcessed()) {
					tagRules = lastTag.getTagRules(); // should be already
					// set in the start tag
					if (tagRules != null) {
						createTag(jsfModel, lastTag, node, region, true, offset);
					}
				}
			} else if (DOMRegionContext.XML_END_TAG_OPEN == regionType) {
				// Clearing startTag sends the following tag name to the branch that pops tagPath.
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName,
							hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}
				startTag = false;
				lastTag = null;
			} else if (DOMRegionContext.XML_EMPTY_TAG_CLOSE == regionType) {
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName,
							hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}
				if (lastTag != null
						&& !lastTag.isTagBodyTextProcessed()) {
					tagRules = lastTag.getTagRules(); // should be already
					// set in the start tag
					if (tagRules != null) {
						createTag(jsfModel, lastTag, node, region, true, offset);
					}
				}
				startTag = false;
				lastTag = null;
				// An empty tag has no end tag, so its segment is popped here: /f:view/h:out
				// becomes /f:view.
				int index = tagPath.toString().lastIndexOf("/");
				if (index != -1) {
					tagPath.delete(index, tagPath.length());
				}
			} else if (startTag && DOMRegionContext.XML_TAG_NAME == regionType) {
				tagName = node.getText(region);
				tagPath.append("/" + tagName); //$NON-NLS-1$
				tagName = tagPath.toString(); // must be interested in
														// all of it, not just
														// the current tag
				lastTag = new Tag(tagName);
				// colStart is a document offset, and the line number is read from the flat
				// document at that offset.
				int colStart = node.getStartOffset(region) + offset;
				String tagText = trimQuotes(node.getText(region));
				int colEnd = colStart + tagText.length();
				int line = jsfModel.getFlatModel().getLineOfOffset(colStart);
				lastTag.setLocation(new TagLocation(line, colStart, colEnd));
				
				// For tagName /h:form, the first colon gives the prefix /h, which is trimmed to h
				// below.
				int endPrefixIndex = tagName.indexOf(':');
				if (endPrefixIndex != -1) {
					String prefix = tagName.substring(0, endPrefixIndex);
					String localName = tagName.substring(endPrefixIndex+1, tagName.length());
					// the prefix may hold the full tag path, keep only its last segment
					int lastIndex = prefix.lastIndexOf('/');
					if (lastIndex != -1)
						prefix = prefix.substring(lastIndex + 1, prefix.length());
					
					uri = (String)this.taglibPrefixes.get(prefix);
					
					// Skips the rule lookup when rules were already found earlier in this same
					// region.
					if (tagRules != null || useAttributeTldFilename) {
						continue;
					}
					// Looks up the full path with wildcards, with path trimming on.
					tagRules = getTagRules(tagName, jsfModel.getProject());
					if (tagRules == null) {
						boolean isJsf = false;

						// With no configured rules, the last path segment is split, its prefix is
						// resolved through the document, and a JSF tag gets generic rules that
						// require only an id. Any other tag carries no rules, so it is never
						// passed to createTag.
						int lastSlash = tagName.lastIndexOf("/");
						String fullTagName = (lastSlash > -1) ? tagName.substring(lastSlash + 1) : tagName;

						int colon = fullTagName.indexOf(":");
						if (colon > -1) {
							String localPrefix = fullTagName.substring(0, colon);
							String localTagName = fullTagName.substring(colon + 1);						
							uri = mapper.getUriForPrefix(localPrefix);
							if (uri != null && JsfComponentUtil.isJsfTag(uri, localTagName, jsfModel.getProject())) {							
								tagRules = createGenericJsfTagRules(
									uri, fullTagName);
								lastTag.setTagRules(tagRules);
								isJsf = true;
							}
						}								
						if (!isJsf) {
							lastTag.setTagRules(null);
						}
					} else {
						lastTag.setTagRules(tagRules);
					}
				} else {
					// An unprefixed tag name is looked up the same way but has no JSF fallback.
					tagRules = getTagRules(tagName, jsfModel.getProject());
					if (tagRules == null) {
						lastTag.setTagRules(null);
					} else {
						lastTag.setTagRules(tagRules);
					}
				}
			} else if (!startTag
					&& DOMRegionContext.XML_TAG_NAME == regionType) {
				// Handles an end tag's name: the path is cut back to the last segment with that
				// name, so </h:form> turns /f:view/h:form/h:x into /f:view. If the name is absent,
				// only the last segment is dropped.
				tagName = node.getText(region);
				int index = tagPath.toString().lastIndexOf("/" + tagName); //$NON-NLS-1$
				if (index == -1) {
					index = tagPath.toString().lastIndexOf("/"); //$NON-NLS-1$
				}
				if (index != -1)
					tagPath.delete(index, tagPath.length());
			} else if (startTag
					&& DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				// A new attribute name while another is pending means the previous attribute had
				// no value, so that one is saved first.
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName,
							hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}
				attributeName = node.getText(region);
				lastTag.setAttributeName(attributeName);
				startAttribute = true;
				// If the name was quoted, colStart skips the opening quote. For example, a region
				// at 10 holding "id" gives the span 11 to 13.
				int colStart = node.getStartOffset(region) + offset;
				hypoLinkValue = trimQuotes(attributeName);
				if (attributeName.length() != hypoLinkValue.length()) {
					colStart++;
				}
				int colEnd = colStart + hypoLinkValue.length();
				int line = jsfModel.getFlatModel().getLineOfOffset(colStart);
				attributeNameLocation = new TagLocation(line, colStart, colEnd);
			} else if (startTag
					&& DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
				// Values are recorded only when rules were found for the tag in this region. The
				// location excludes the quotes, so a value region at 20 holding "x" spans 21 to
				// 22.
				startAttribute = false;
				if (tagRules != null) {
					String regionText = node.getText(region);
					String linkValue = trimQuotes(regionText);
					int colStart = node.getStartOffset(region) + offset;
					if (regionText.length() != linkValue.length()) {
						colStart++;
					}
					int colEnd = colStart + linkValue.length();
					int line = jsfModel.getFlatModel().getLineOfOffset(colStart);
					TagAttribute attribute = new TagAttribute(attributeName,
							linkValue, new TagLocation(line, colStart, colEnd));
					lastTag.addAttribute(attribute);
				}
			}
		}
	} 
	/**
	 * Builds rules for a JSF tag missing from the configured map. The only attribute is id, and an
	 * empty value is not allowed. The taglib URI is stored both as the attribute's tld name and as
	 * the tag's URI.
	 */
	protected TagRules createGenericJsfTagRules(String taglibUri, String fullTagName) {
		TagRules rules = new TagRules(fullTagName);
		AttributeRules attributeRule = new AttributeRules("id",
			false, taglibUri);
		rules.addAttribute(attributeRule.getAttributeName(),
			attributeRule);
		rules.setTaglibUri(taglibUri);
			
		return rules;
	}
	/**
	 * Sets the nearest enclosing tag that has rules as the parent, when there is one, then appends
	 * the tag to the model.
	 */
	protected void createTag(JsfModel jsfModel, Tag tag, IStructuredDocumentRegion node, ITextRegion region, boolean setProperties, int offset) {
		String parentName = findParentTag(tag.getTagText(), jsfModel.getProject());
		if (parentName != null) {
			tag.setTagParentName(parentName);
		}
		jsfModel.addTag(tag);
	}
	
	/**
	 *  Collects the tags of the model's document and adds them to the model.
	 *  
	 * @param jsfModel
	 */
	public void getTagsFromModel(JsfModel jsfModel) {
		// Clears per-document state so that prefixes and path segments from an earlier document do
		// not carry into this one.
		taglibPrefixes.clear();
		IStructuredDocument flatModel = jsfModel.getFlatModel();
		IStructuredDocumentRegion[] nodes = flatModel.getStructuredDocumentRegions();
		tagPath.delete(0, tagPath.length());
		int length = nodes.length;
		for (int index = 0; index < length; index++) {
			IStructuredDocumentRegion node = nodes[index];
			String nodeType = node.getType();
			// Region types are compared by reference against the SSE constants and the literals. A
			// region of any other type is ignored.
			if (DOMRegionContext.XML_TAG_NAME == nodeType) {
				handleXmlTag(node, jsfModel, 0, false, index == length - 1);
			} else if (DOMRegionContext.XML_CONTENT == nodeType) {
				handleXmlTagContent(node, jsfModel, 0, index, flatModel);
			} else if ("JSP_COMMENT_TEXT" == nodeType) { //$NON-NLS-1$
				handleJspCommentText(node, jsfModel, 0);
			} else if ("JSP_DIRECTIVE_NAME" == nodeType) { //$NON-NLS-1$
				handleJspDirective(node, jsfModel, 0);
			} else if (DOMRegionContext.XML_COMMENT_TEXT == nodeType) {
				handleXmlCommentText(node, jsfModel, 0);
			} else if ("JSP_ROOT_TAG_NAME" == nodeType) { //$NON-NLS-1$
				handleJspRootTag(node, jsfModel, 0);
			}

		}
		// Cleared so that a later run does not attach content to a tag from this document.
		lastTag = null;
	}	
	protected void handleXmlCommentText(IStructuredDocumentRegion node, JsfModel jsfModel, int offset) {
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		for (int i =0; i < regions.size(); i++){
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			if (DOMRegionContext.XML_COMMENT_OPEN == regionType) {
				startTag = true;
			} else if (DOMRegionContext.XML_COMMENT_CLOSE == regionType) {
				startTag = false;
				lastTag = null;
			}
		}
	}
	/**
	 * Returns the tags already collected into the model, so getTagsFromModel must have run on it
	 * first. A null model gives null.
	 */
	public Tag[] getTags(JsfModel jsfModel, IFile file) {
		if (jsfModel == null){
			return null;
		}
		return jsfModel.getTagArray();
	}

	public JsfModel getJsfModel(JsfModel jsfModel, IFile file) {
		return jsfModel;
	}

	/**
	 * Strips one matching pair of outer quotes: "abc" becomes abc and 'x' becomes x. Mixed quotes
	 * such as "abc' and single characters are returned unchanged.
	 */
	protected String trimQuotes(String val) {
		int length = val.length();
		if (val != null && length > 1) {
			if (val.charAt(0) == '\"' && val.charAt(length - 1) == '\"') {
				return val.substring(1, length - 1);
			} else if (val.charAt(0) == '\'' && val.charAt(length - 1) == '\'') {
				return val.substring(1, length - 1);
			}
		}
		return val;
	}

	/**
	 * Works like trimQuotes but only for single quotes: 'a' becomes a, while "a" stays as it is.
	 */
	protected String trimSingleQuotes(String val) {
		int length = val.length();
		if (val != null && length > 1) {
			if (val.charAt(0) == '\'' && val.charAt(length - 1) == '\'') {
				return val.substring(1, length - 1);
			}
		}
		return val;
	}
	/**
	 * Uses the map captured at construction and lets the caller choose whether the path is
	 * trimmed. findParentTag passes false, with single-segment names.
	 */
	protected TagRules getTagRules(String tagName,
			IProject project, boolean trimPath) {
		if (tagRulesMap != null) {
			return tagRulesMap.getTagActionWithWildcards(tagName,
					trimPath);
		} else {
			return null;
		}
	}
	
	/**
	 * This method handles the tag content (if any). There might be cases where
	 * user writes text between the start and end tag. This method comes into
	 * play in this case, and handles them as if they were attributes (just
	 * pretending).
	 */
	protected void handleXmlTagContent(IStructuredDocumentRegion node, JsfModel jsfModel, int offset, int flatNodeIndex, IStructuredDocument flatModel) {
		this.handleTagContent(node, jsfModel,
				DOMRegionContext.XML_CONTENT, offset, flatNodeIndex, flatModel);
	}

	/**
	 * Acts only for an open tag whose rules mark its body text as a link. The content is stored as
	 * body text under an empty attribute name, the tag is marked as having its body processed, and
	 * it is added to the model. When the rules ask for full text, the body spans every region up
	 * to the matching end tag.
	 */
	protected void handleTagContent(IStructuredDocumentRegion node, JsfModel jsfModel, String regionType, int offset, int flatNodeIndex, IStructuredDocument inFlatModel) {
		Tag tag = lastTag;
		if (tag == null) {
			return;
		}
		TagRules tagRules = tag.getTagRules();
		if (tagRules == null || !tagRules.isTagTextLink()) {
			return;
		}
		String fulltext = null;
		ITextRegionList regions = node.getRegions();
		for (int i =0; i < regions.size(); i++){
			ITextRegion region = regions.get(i);
			if (regionType == region.getType()) {
				// use fake attributeName, just so we know what value goes where.
				tag.setAttributeName(""); //$NON-NLS-1$
				tag.setTagBodyTextProcessed(true);
				if (tagRules.getUseFullText()) {
					String tagName = tag.getTagName();
					// If no matching end tag is found, this region's own text is used.
					fulltext = getFullBodyText(tagName, flatNodeIndex,
							node.getStartOffset(), inFlatModel);
					if (fulltext == null) {
						tag.setTagBodyText(node.getText(region));
					} else {
						tag.setTagBodyText(fulltext);
					}
				} else {
					tag.setTagBodyText(node.getText(region));
				}
					
				createTag(jsfModel, tag, node, region, true, offset);
			}
		}		
	}
	
	/**
	 * This method collects all the text which is part of the body of a tag.
	 * This might be coming from many flat nodes. The first tag of the same name
	 * in the input will be used
	 * 
	 * @param fullTagName
	 * @return the body text, or null if the matching end tag is not found
	 */
	protected String getFullBodyText(String fullTagName,
			int index, int offset, IStructuredDocument flatModel) {
		// Scans forward from the content region, counting same-named start tags so that nested
		// ones are skipped. For <h:x>a<h:x>b</h:x>c</h:x>, the inner start raises the count to 1
		// and its end lowers it to 0. The outer end, found at count 0, stops the scan. The result
		// runs from offset up to the start of that end tag's region.
		String res = null;
		boolean done = false;
		IStructuredDocumentRegion[] nodes = flatModel.getStructuredDocumentRegions();
		int sameCount = 0;
		String tagName = fullTagName;
		// Only the last path segment is compared, using endsWith. A path that ends in / keeps the
		// full string.
		int nameIndex = fullTagName.lastIndexOf('/');
		if (nameIndex != -1) {
			int length = fullTagName.length();
			if (nameIndex < length - 1) { // otherwise, keep tagName the same
				tagName = fullTagName
						.substring(nameIndex + 1, length);
			}
		}
		for (; index < nodes.length && !done; index++) {
			IStructuredDocumentRegion node = nodes[index];
			String nodeType = node.getType();
			boolean endTag = false;
			boolean tagMatch = false;
			if (DOMRegionContext.XML_TAG_NAME == nodeType) {
				ITextRegionList regions = node.getRegions();
				for (int i =0; i < regions.size() && !done; i++){
					ITextRegion region = regions.get(i);
					String regionType = region.getType();
					if (DOMRegionContext.XML_END_TAG_OPEN == regionType) {
						endTag = true;
					} else if (DOMRegionContext.XML_EMPTY_TAG_CLOSE == regionType) {
						// A self-closing tag with the same name undoes the increment made when its
						// name was read.
						if (tagMatch) {
							sameCount--;
						}
					} else if (regionType == DOMRegionContext.XML_TAG_NAME
							&& node.getText(region).endsWith(tagName)) {
						tagMatch = true;
						if (endTag) { // by definition, this is the end tag,
							// in this case we have tagName
							if (sameCount < 1) {
								endTag = false;
								int endOffset = node.getStartOffset();
								try {
									// Any failure reading the range leaves res null, so the caller
									// falls back to the region text.
									res = flatModel.get(offset,
											endOffset - offset);
								} catch (Exception e) {
									// leave res null
								}
								done = true;
							}
							sameCount--;
						} else { // by definition, this is the start tag, in
							// this case we have tagName
							sameCount++;
						}
					}
				}
			}
		}
		return res;
	}
	/**
	 * Reads the map from parserConfig on each call and always trims the path.
	 */
	protected TagRules getTagRules(String tagName, IProject project){
		TagRulesMap map = parserConfig.getTagRulesMap();
		if (map != null){
			return map.getTagActionWithWildcards(tagName, true);
		} 
		return null;
	}
	/**
	 * Walks up the path, skipping segments that have no prefix, and returns the first ancestor
	 * that has rules. The walk stops at the core view or subview tag, or at a prefixed tag without
	 * rules. The leading segment at index 0 is never examined, so /f:view/h:form yields null. For
	 * /f:view/h:form/h:inputText, it returns h:form if h:form has rules.
	 */
	protected String findParentTag(String fullTagPath, IProject project) {
		String corePrefix = validator.getCorePrefix();
		String viewTag = corePrefix.concat("view");
		String subViewTag = corePrefix.concat("subview");		
		String temp = fullTagPath;
		int index = fullTagPath.lastIndexOf('/');
		if (index > 0) {
			temp = temp.substring(0, index);
			index = temp.lastIndexOf('/');
			while (index > 0) {
				String currentTag = temp.substring(index + 1, temp.length());
				if (currentTag.equals(viewTag) || currentTag.equals(subViewTag)) {
					return null;
				}				
				if (getTagRules(currentTag, project, false) != null) {
					return currentTag;
				} else {
					if (currentTag.indexOf(':') != -1) {
						// parent is not a Faces tag
						return null;
					}
					temp = temp.substring(0, index);
					index = temp.lastIndexOf('/');
				}
			}
		}
		return null;
	}

}
