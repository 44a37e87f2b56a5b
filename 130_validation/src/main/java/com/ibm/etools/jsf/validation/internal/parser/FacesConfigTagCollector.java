/*
 * Walks the structured regions of a faces-config XML document and turns the elements named in the
 * parser configuration into Tag objects stored in the FacesConfigModel. getTagsFromModel is the
 * entry point: it sends start and end tag regions to handleXmlTag, content regions to
 * handleTagContent and comment regions to handleXmlCommentText. Two fields carry state from one
 * region to the next: lastTag, the element currently open, and tagPath, the slash-separated path
 * of open elements that becomes each tag's name. A tag is added to the model when its start tag
 * closes, and because the model holds that same object, body text and location set later by
 * handleTagContent show up in the model.
 */
package com.ibm.etools.jsf.validation.internal.parser;

import com.ibm.etools.jsf.validation.internal.model.FacesConfigModel;

import java.util.Hashtable;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jst.jsp.core.internal.regions.DOMJSPRegionContexts;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;

/**
 * The Tag collector collects faces-config xml tags and associated attributes.
 */
public class FacesConfigTagCollector 
{
	// The last tag object processed.
	protected Tag lastTag;
	/**
	 * Maps a namespace prefix to a URI; it is read only when a tag path contains a colon.
	 */
	protected Hashtable taglibPrefixes = new Hashtable();
	/**
	 * Path of the open elements, for example "/faces-config/managed-bean". A tag name appends a
	 * segment, and an end tag or empty-tag close removes the last one.
	 */
	private StringBuffer tagPath = new StringBuffer();
	// The Tag Parser configuration defines which tags are to be output as a tag object
	protected FacesConfigTagParserConfig parserConfig = new FacesConfigTagParserConfig();	
	// The Tag Rules Map defines attributes that need special handling for resource encloser tags
	protected TagRulesMap tagRulesMap = new TagRulesMap();
	
	/**
	 * Replaces the empty map from the field initializer with the configuration's populated map,
	 * which getTagRules(String, IProject, boolean) reads.
	 */
	public FacesConfigTagCollector() {
		// Initialize Tag Rules Map from Tag Parser configuration
		tagRulesMap = parserConfig.getTagRulesMap();
	}
	/**
	 * Searches an xml tag and adds the tags found in the FacesConfigModel structure.
     */	
	protected void handleXmlTag(
		IStructuredDocumentRegion node, 
		FacesConfigModel facesConfigModel,
		int offset, 
		boolean isMetaData,
		boolean lastNode)
	{
		TagRules tagRules = null;
		String tagName = "";
		String attributeName = "";
		TagLocation attributeNameLocation = null;
		String hypoLinkValue = "";
		// startAttribute means an attribute name was seen but no value has followed yet. Each
		// branch below that can end an attribute first flushes it as a TagAttribute, using the
		// trimmed name as its value.
		boolean startAttribute = false;
		boolean startTag = false;
		boolean useAttributeTldFilename = false; 
		String uri; 
		ITextRegionList regions = node.getRegions();	
		int size = regions.size();
		for (int i = 0; i < size; i++) {
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			// Region types are compared by reference against the shared context constants.
			if (DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;		
				if (lastTag != null && !lastTag.isTagBodyTextProcessed()) {
					lastTag.getTagRules();	
				}
			}
			// End of tag definition
			else if (DOMRegionContext.XML_TAG_CLOSE == regionType) {
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName, hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);			
					startAttribute = false;		
				}
				// For a start tag that has rules and whose body is not yet processed, the tag is
				// added to the model as soon as its '>' is reached, before any body content is
				// seen.
				if (lastTag != null && !lastTag.isTagBodyTextProcessed()) {
					tagRules = lastTag.getTagRules();
					if (tagRules != null) {
						createTag(facesConfigModel, lastTag, node, region, true, offset);
					}
				}				
			}	
			// This is an end tag
			else if (DOMRegionContext.XML_END_TAG_OPEN == regionType) {
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName, hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);			
					startAttribute = false;		
				}				
				// An end tag closes the current element. The path loses its last segment, so
				// "/faces-config/managed-bean" becomes "/faces-config".
				startTag = false;
				lastTag = null;	
				int index = tagPath.toString().lastIndexOf("/");					
				if (index != -1) {
					tagPath.delete(index, tagPath.length());
				}					
			}
			// This is an empty tag
			else if (DOMRegionContext.XML_EMPTY_TAG_CLOSE == regionType) {
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName, hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);			
					startAttribute = false;		
				}				
				if (lastTag != null && !lastTag.isTagBodyTextProcessed()) {
					tagRules = lastTag.getTagRules();
					if (tagRules != null) {
						createTag(facesConfigModel, lastTag, node, region, true, offset);
					}
				}					
				// An empty tag never gets an end tag, so its path segment is removed here instead.
				startTag = false;
				lastTag = null;	
				int index = tagPath.toString().lastIndexOf("/");					
				if (index != -1) {
					tagPath.delete(index, tagPath.length());
				}				
			}
			// The tag name itself
			else if (startTag && DOMRegionContext.XML_TAG_NAME == regionType) {
				tagName = node.getText(region);
				tagPath.append("/" + tagName);
				// The tag is named by its full path rather than by the bare element name.
				tagName = tagPath.toString();
				lastTag = new Tag(tagName);	
				// The absolute start is the region offset plus the caller's offset. The tag
				// location stores a 1-based line, hence line + 1.
				int colStart = node.getStartOffset(region) +  offset;
				String tagText = trimQuotes(node.getText(region));
				int colEnd = colStart + tagText.length(); 
				int line = facesConfigModel.getFlatModel().getLineOfOffset(colStart);
				lastTag.setLocation(new TagLocation(line + 1, colStart, colEnd));
				
				// Determine if there is a prefix
				int endPrefixIndex = tagName.indexOf(':');
				// The colon is searched in the whole path. For "/faces-config/h:form", the prefix
				// "/faces-config/h" is cut down to "h" after its last slash, and tag becomes
				// "form".
				if (endPrefixIndex != -1) {
					String prefix = tagName.substring(0, endPrefixIndex);
					String tag = tagName.substring(endPrefixIndex + 1, tagName.length());
					int lastIndex = prefix.lastIndexOf('/');
					if(lastIndex!=(-1)) {
						prefix=prefix.substring(lastIndex+1, prefix.length());	
					}
									
					// See if there is a uri associated with the prefix
					uri = (String) taglibPrefixes.get(prefix);
					if (uri != null && tag != null) {
						getTagRules(tag, facesConfigModel.getProject());
					}
				    // If there is no rule for the uri, use the prefix
					if (tagRules == null && !useAttributeTldFilename) {
						// Rules are looked up with the full prefixed path.
						tagRules = getTagRules(tagName, facesConfigModel.getProject());
						if (tagRules == null) {
							lastTag.setTagRules(null);
						}
						else {
							lastTag.setTagRules(tagRules);						
						}
					}					
				}
				else {
					// The tag name is a string without a colon
					tagRules = getTagRules(tagName, facesConfigModel.getProject());
					if (tagRules == null) {
						lastTag.setTagRules(null);
					}
					else {
						lastTag.setTagRules(tagRules);						
					}
				}
			}
			// Tag attribute name
			else if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				if (startAttribute) {
					TagAttribute attribute = new TagAttribute(attributeName, hypoLinkValue, attributeNameLocation);
					lastTag.addAttribute(attribute);			
					startAttribute = false;		
				}				
				attributeName = node.getText(region);		
				lastTag.setAttributeName(attributeName);
				startAttribute = true;
				// If the attribute name was quoted, the start column moves one character to skip
				// the opening quote.
				int colStart = node.getStartOffset(region) +  offset;
				hypoLinkValue = trimQuotes(attributeName);
				if (attributeName.length() != hypoLinkValue.length()) {
					colStart++;
				}
				int colEnd = colStart + hypoLinkValue.length(); 
				int line = facesConfigModel.getFlatModel().getLineOfOffset(colStart);
				attributeNameLocation = new TagLocation(line, colStart, colEnd);												
			}
			// Tag attribute value
			else if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
				// The value ends the pending attribute so it is not flushed a second time. A value
				// is recorded only when tagRules is non-null at this point.
				startAttribute = false;
				if (tagRules != null) {
					String regionText = node.getText(region);
					String linkValue = trimQuotes(regionText);
					int colStart = node.getStartOffset(region) +  offset;
					if (regionText.length() != linkValue.length()) {
						colStart++;
					}
					int colEnd = colStart + linkValue.length(); 
					int line = facesConfigModel.getFlatModel().getLineOfOffset(colStart);
					TagAttribute attribute = new TagAttribute(attributeName, linkValue, new TagLocation(line, colStart, colEnd));
					lastTag.addAttribute(attribute);					
				}	
			}
		} // end for
	}	
	/**
	 * Sets the proper parent for a tag object and adds it to an array   
	 * of tags.
	 */		
	protected void createTag(
		FacesConfigModel facesConfigModel,
		Tag tag,
		IStructuredDocumentRegion node,
		ITextRegion region,
		boolean setProperties,
		int offset) {
		// The parent is the nearest enclosing element that has rules, worked out from the tag's
		// text. If there is none, the parent name is left as it was.
		String parentName = findParentTag(tag.getTagText(), facesConfigModel.getProject());
		if (parentName != null) {
			tag.setTagParentName(parentName);
		}
		facesConfigModel.addTag(tag);	
	}	
	/**
	 * Collects the list of tags from XML text buffer into the model
	 * @param facesConfigModel
	 */
	public void getTagsFromModel(FacesConfigModel facesConfigModel) {
		
		IStructuredDocument flatModel = facesConfigModel.getFlatModel();
		
		
		IStructuredDocumentRegion[] nodes = flatModel.getStructuredDocumentRegions();
		
		// Clears the path left over from an earlier run, so new tag names do not start with stale
		// segments.
		tagPath.delete(0,tagPath.length());		
		for (int i = 0; i < nodes.length; i++) {
			// Access the possible document region
			IStructuredDocumentRegion node = nodes[i];
			String nodeType = node.getType();
			if (DOMJSPRegionContexts.XML_TAG_NAME == nodeType) {
				// Passes offset 0, so positions are the region offsets unchanged.
				handleXmlTag(node, facesConfigModel, 0, false, (i == nodes.length-1));							
			}
			else if (DOMJSPRegionContexts.XML_CONTENT == nodeType) {
				handleXmlTagContent(node, facesConfigModel, 0, i, flatModel);
			}
			else if (DOMJSPRegionContexts.XML_COMMENT_TEXT == nodeType) {
				handleXmlCommentText(node, facesConfigModel, 0);						
			}
		}
		// Clears the open tag so a later run does not attach content to a tag from this document.
		lastTag = null;
		return;	
	}		
	
	
	/**
	 * Closing a comment clears lastTag, so content after the comment is not taken as the body text
	 * of the element before it.
	 */
	protected void handleXmlCommentText(IStructuredDocumentRegion node, FacesConfigModel facesConfigModel, int offset)
	{
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();	
		
		for (int i = 0; i < regions.size(); i++) {
			ITextRegion region = regions.get(i);
			String regionType = region.getType();
			
			if (DOMJSPRegionContexts.XML_COMMENT_OPEN == regionType) {
				startTag = true;
			}
			else if (DOMJSPRegionContexts.XML_COMMENT_CLOSE == regionType) {
				startTag = false;
				lastTag = null;
			}		
		}
	}		
	
	/**
	 * Returns an array of tags for this xml faces configuration file
     */		
	public Tag[] getTags(
		FacesConfigModel facesConfigModel,
		IFile file)	{	
		// Returns null when no model is given; otherwise returns a fresh array copy of the model's
		// tags.
		if (facesConfigModel == null) {
			return null;
		}				
	    return facesConfigModel.getTagArray();
	}	
	
	/**
	 * Returns the FacesConfigModel for this xml faces configuration file
     */		
	public FacesConfigModel getFacesConfigModel(
		FacesConfigModel facesConfigModel,
		IFile file)	{	
		if (facesConfigModel == null) {
			return null;
		}				
	    return facesConfigModel; 
	}

	/**
	 * Trim both leading and trailing single or double quotes from a string
	 */
	protected String trimQuotes(String val) {
		// Removes quotes only when the first and last characters are the same kind of quote. For
		// example, "\"abc\"" becomes abc, while a one-character string is returned unchanged
		// because the length must be above 1.
		int length = val.length();
		if ((val != null) && (length > 1)) {
			if ((val.charAt(0) == '"') && (val.charAt(length - 1) == '"')) { 
				return (val.substring(1, length - 1));
			}
			else if ((val.charAt(0) == '\'') && (val.charAt(length - 1) == '\'')) { 
				return (val.substring(1, length - 1));
			}
		}      
		return val;		 
	}
	/**
	 * Trim both leading and trailing single quotes from a string
	 */
	protected String trimSingleQuotes(String val) {
		int length = val.length();
		if ((val != null) && (length > 0)) {
			if ((val.charAt(0) == '\'')  && (val.charAt(length - 1) == '\'')) { 
				return (val.substring(1, length - 1));
			}
		}        
		return val;		 
	}	
	
	/**
	 * Retrieves Tag Rules for the specified tag name.
	 */
	protected TagRules getTagRules(String tagName, IProject project, boolean trimPath) {
		// Reads the field map, with trimPath chosen by the caller. findParentTag passes false
		// because it already hands over a single path segment.
		if (tagRulesMap != null) {
			return tagRulesMap.getTagActionWithWildcards(tagName, trimPath);
		}
		return null;	
	}	
	
	protected void handleXmlTagContent(IStructuredDocumentRegion node, 
		FacesConfigModel facesConfigModel,
		int offset,				
		int i,
		IStructuredDocument flatModel) {
		handleTagContent(node, 
				facesConfigModel, 
				DOMRegionContext.XML_CONTENT, 
				offset, 
				i, 
				flatModel);										
	}	

	protected void handleTagContent(IStructuredDocumentRegion node, 
										FacesConfigModel facesConfigModel,
										String regionType, 
										int offset,
										int flatNodeIndex,
										IStructuredDocument inFlatModel) {
		
		TagLocation tagValueLocation = null;
		Tag tag = lastTag;

		// Acts only when the open tag's rules mark its body as a text link.
		if (tag != null) {
			TagRules tagRules = tag.getTagRules();
			if (tagRules != null && tagRules.isTagTextLink()) {
				ITextRegionList regions = node.getRegions();
				for (int i = 0; i < regions.size(); i++) {
					ITextRegion region = regions.get(i);
					if (regionType == region.getType()) {
						tag.setAttributeName("");
						// Prevent future processing of other content regions 
						// for this tag, not quite right  <--
						tag.setTagBodyTextProcessed(true);
						// With the full-text rule, the body runs from this content region up to
						// the matching end tag. If that text cannot be found, the single region's
						// text is used instead.
						if (tagRules.getUseFullText()) {
							String tagName = tag.getTagName();
							String fulltext = getFullBodyText(tagName, flatNodeIndex, node.getStartOffset(), inFlatModel);
							if (fulltext == null) {
								tag.setTagBodyText(node.getText(region));
							}
							else {
								tag.setTagBodyText(fulltext);
							}							
						}
						else {
							tag.setTagBodyText(node.getText(region));
						}							
						if (tag.getTagBodyText() != null) {
							String tagValueText =  node.getText(region);
							String tagValue = trimQuotes(tagValueText);
							// The location is moved to the body value, skipping one character if
							// the value was quoted. This line number is not shifted by one.
							int colStart = node.getStartOffset(region) +  offset;
							if (tagValueText.length() != tagValue.length()) {
								colStart++;
							}
							int colEnd = colStart + tagValue.length(); 
							int line = facesConfigModel.getFlatModel().getLineOfOffset(colStart);												
							tagValueLocation = new TagLocation(line, colStart, colEnd);
							tag.setLocation(tagValueLocation);
						}
					}
				}					
			}
		}			
	}
	
	/**
	 * Returns the document text from offset up to the start of the end-tag region that matches the
	 * last segment of fullTagName, or null if none is found. The scan starts at the content
	 * region's index, which lies after the start tag, so sameCount begins at 0. A nested start tag
	 * with the same name raises it, and its end tag or empty-tag close lowers it. An end tag is
	 * taken as the match only while sameCount is below 1.
	 */
	protected String getFullBodyText(String fullTagName, int index, int offset, IStructuredDocument flatModel) {

		String res = null;
		boolean done = false; 
		
		IStructuredDocumentRegion[] nodes = flatModel.getStructuredDocumentRegions();
		
		int sameCount = 0;
				
		String tagName = fullTagName;
		
		int nameIndex = fullTagName.lastIndexOf('/');
		if (nameIndex != -1) {
			int length = fullTagName.length();
			// If the path ends in a slash, the whole string is used as the name.
			if (nameIndex < (length-1)) {
				tagName = fullTagName.substring(nameIndex+1, length);
			}	
		}
		
		// Scan forward to the matching end tag, counting nested tags of the same name
		for (; index < nodes.length && !done; index++) {
			// Access the possible document region
			IStructuredDocumentRegion node = nodes[index];
			String nodeType = node.getType();
			boolean endTag = false;		
			boolean tagMatch = false;
			if (DOMRegionContext.XML_TAG_NAME == nodeType) {
				ITextRegionList regions = node.getRegions();
				for (int i = 0; i < regions.size() && !done; i++) {
					ITextRegion region = regions.get(i);
					String regionType = region.getType();
					
					if (DOMRegionContext.XML_END_TAG_OPEN == regionType) {
						endTag = true;
					}
					else if (DOMRegionContext.XML_EMPTY_TAG_CLOSE == regionType) {
						if (tagMatch) {
							sameCount--;
						}							
					}
					else if (regionType == DOMRegionContext.XML_TAG_NAME &&
								node.getText(region).endsWith(tagName)) {
						tagMatch = true;
						if (endTag) {
							if (sameCount < 1) {
								endTag = false;
								int endOffset = node.getStartOffset();
								// If get throws, res stays null and the caller falls back to the
								// region text.
								try {
									res = flatModel.get(offset, endOffset-offset);
								}
								catch (Exception e) {
								}						
								done = true;
							}
							sameCount--;
						}
						else {
							sameCount++;
						}
					}
				}
			}
		}
		return res;
	}	
		
	/**
	 * Retrieves Tag Rules for the specified tag name.
	 */
	protected TagRules getTagRules(String tagName, IProject project) {
		TagRules tagRules = null;
		// Reads the configuration's map directly and always asks it to trim the path.
		TagRulesMap map = parserConfig.getTagRulesMap();
		if (map != null) {
			return map.getTagActionWithWildcards(tagName, true);
		}
		return tagRules;
	}	
		
	/**
	 * Walks upward from the parent segment of the path and returns the first ancestor that has
	 * rules. It returns null on reaching "faces-config" or running out of segments. For
	 * "/faces-config/managed-bean/managed-bean-scope", the first segment checked is
	 * "managed-bean", which has a rule, so it is returned.
	 */
	protected String findParentTag(String fullTagPath, IProject project)  {
		String facesConfigTag = "faces-config"; 
		String temp = fullTagPath;
		
		int index = fullTagPath.lastIndexOf("/");
		if (index > 0) {
			temp = temp.substring(0, index);
			
			do {			
				index = temp.lastIndexOf("/");
				
				// The loop runs only while a slash is found after position 0, so the first segment
				// of the path is never checked.
				if (index > 0) {
					String currentTag = temp.substring(index+1, temp.length()); 
					if (currentTag.equals(facesConfigTag)) {
						return null;
					}
					TagRules rules = getTagRules(currentTag, project, false);
					if (rules != null) {
						return currentTag;
					}
					temp = temp.substring(0, index);
				}
			} while (index > 0);
		}	
		return null;
	}
}
