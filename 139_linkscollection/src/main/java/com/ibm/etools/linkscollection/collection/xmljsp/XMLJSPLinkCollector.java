package com.ibm.etools.linkscollection.collection.xmljsp;

import com.ibm.etools.linkscollection.collection.IGeneralLinkTag;
import com.ibm.etools.linkscollection.collection.IJSPDispatchable;
import com.ibm.etools.linkscollection.collection.ILinkFactory;
import com.ibm.etools.linkscollection.collection.IXMLJSPLinkTag;
import com.ibm.etools.linkscollection.collection.xml.XMLLinkCollector;
import com.ibm.etools.linkscollection.linksmodel.CodebaseInfo;
import com.ibm.etools.linkscollection.linksmodel.LinksModel;
import com.ibm.etools.linkscollection.parser.tagparser.AttributeRules;
import com.ibm.etools.linkscollection.parser.tagparser.Tag;
import com.ibm.etools.linkscollection.parser.tagparser.TagRules;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorNotifier;
import com.ibm.etools.linksmanagement.collection.ILinkTag;
import com.ibm.etools.linksmanagement.collection.IUrlEncoder;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.etools.linksmanagement.collection.LinkTagAttribute;
import com.ibm.etools.linksmanagement.util.TextUtilities;
import com.ibm.icu.util.StringTokenizer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jst.jsp.core.internal.provisional.contenttype.ContentTypeIdForJSP;
import org.eclipse.jst.jsp.core.internal.regions.DOMJSPRegionContexts;
import org.eclipse.wst.sse.core.internal.parser.ContextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegionList;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;

/**
 * Link collector for JSPs
 */
public class XMLJSPLinkCollector extends XMLLinkCollector implements IJSPDispatchable {

	private static final String LINK_COLLECTOR_ID = "XMLJSPLinkCollector";//$NON-NLS-1$
	// this list contain the tokens that need special processing
	private static final String METADATA_TOKEN = "METADATA";//$NON-NLS-1$
	private static final String METADATA_TYPE = "type";//$NON-NLS-1$
	private static final String METADATA_DYNAMICDATA = "DynamicData";//$NON-NLS-1$
	private static final String METADATA_ATV = "AuthorTimeVisual";//$NON-NLS-1$
	protected static final String JSPPLUGIN = "jsp:plugin"; //$NON-NLS-1$
	protected static final String JSPPLUGIN_CODE = "code"; //$NON-NLS-1$
	protected static final String ARCHIVE = "archive"; //$NON-NLS-1$
	protected static final String JSP_PAGE_TAGLIB = "xmlns:";
	protected static final String JSP_PAGE_JSPTLD = "urn:jsptld:";
	protected Hashtable taglibPrefixes = new Hashtable();
	private StringBuffer tagPath = new StringBuffer();

	/**
	 * Constructor for XMLJSPLinkCollector.
	 */
	public XMLJSPLinkCollector() {
		super();
		this.collectorID = LINK_COLLECTOR_ID;
		this.collectorContentTypeID = ContentTypeIdForJSP.ContentTypeID_JSP;
	}

	/**
	 * get the link values in comments for a JSP document Data example
	 * <!--
	 *
	 *
	 * METADATA type="DynamicData" x-param-type = "rs-url"
	 *
	 *
	 * x-param-type="rs-url" -->
	 *
	 *
	 */
	protected void handleJspCommentText(IStructuredDocumentRegion node, LinksModel linksModel, int offset) {
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		String regionType;
		ITextRegion region;
		for (int i = 0; i < regions.size(); i++) {
			region = regions.get(i);
			regionType = region.getType();
			if (DOMJSPRegionContexts.JSP_COMMENT_OPEN == regionType) {
				startTag = true;
				continue;
			}
			// Closing the comment also clears lastTag, so a pending body-text link does not cross
			// the comment boundary.
			if (DOMJSPRegionContexts.JSP_COMMENT_CLOSE == regionType) {
				startTag		= false;
				lastTag = null;				
				continue;
			}

			if (startTag && DOMJSPRegionContexts.JSP_COMMENT_TEXT == regionType) {
				createSpecialMETALink(node, region, linksModel, offset);
			}
		}
	}

	/**
	 * This method handles the special case of finding METADATA link
	 * inside JSP COMMENT. Typically this looks like <%-- META-DATA
	 * <!-- METADATA type="DynamicData" x-param-type="rs-navigate" x-param-rs =
	 * "$catalogDir" x-param-href="/SICATOG107EKitchen/Catalog.jsp" -->
	 */
	protected void createSpecialMETALink(
		IStructuredDocumentRegion node,
		ITextRegion region,
		LinksModel linksModel,
		int preOffset) {
		int startPos = node.getStartOffset(region) + preOffset;
		String orgText = node.getText(region);

		// find first line 
		String[] fgDelimiters = linksModel.getFlatModel().getLegalLineDelimiters();
		// info[0] is the index of the first line delimiter and info[1] is the index of the
		// matching delimiter in fgDelimiters. Text on a single line is not parsed as METADATA and
		// becomes a plain comment link.
		int[] info = TextUtilities.indexOf(fgDelimiters, orgText, 0);
		if (info[0] == -1) {
			createCommentLink(node, region, linksModel, preOffset, 2);
			return; // no content found
		}
		// first token should be spaces then the first token
		String firstLine = orgText.substring(0, info[0]);
		StringTokenizer tokenizer =
			new StringTokenizer(
				firstLine,
				" \t\n\r\f", //$NON-NLS-1$
				false);

		int valueOffset = 0;
		String firstToken = null;
		int equalIndex = 0;
		String attrName, attrValue;
		if (!tokenizer.hasMoreTokens()) {
			createCommentLink(node, region, linksModel, preOffset, 2);
			//no tokens
			return;
		}
		while (tokenizer.hasMoreTokens()) {
			String value = tokenizer.nextToken();
			// the token's index in the document should be >= to the end of the
			// previous token
			valueOffset = firstLine.indexOf(value, valueOffset);
			if (firstToken == null) {
				firstToken = value;
				// Only comments whose first word is METADATA, in any case, are parsed further.
				// Everything else is handled as an ordinary comment link.
				if (firstToken == null
					|| firstToken.compareToIgnoreCase(METADATA_TOKEN) != 0) {
					createCommentLink(node, region, linksModel, preOffset, 2);
					return; // first token is not METADATA
				} else {
					// next token's valueOffset should be greater or equal to the end of value
					valueOffset += value.length();
					continue;
				}
			}
			// now check for pair token=value. 
			equalIndex = value.indexOf('=');
			if (equalIndex == -1)
				//not an attr pair
				{
				return;
			}
			attrName = value.substring(0, equalIndex).trim();
			// Only a first attribute named type whose value is DynamicData or AuthorTimeVisual
			// counts as METADATA. Any other first attribute ends processing with no link.
			if (attrName.compareToIgnoreCase(METADATA_TYPE) != 0) {
				return;
			}
			attrValue = value.substring(equalIndex + 1).trim();
			attrValue = trimQuotes(attrValue);
			if (attrValue.compareTo(METADATA_DYNAMICDATA) != 0
				&& attrValue.compareTo(METADATA_ATV) != 0) {
				return;
			}
			// the first attribute is found, break out the loop as we don't care anymore
			break;
		}
		// we found this is METADATA content.
		// let's parse the rest in a new document
		int innerOffset = info[0]+fgDelimiters[info[1]].length();
		String commentText = orgText.substring(innerOffset);
		// offset maps positions in the temporary document back to the original one, so links get
		// correct lines and columns.
		int offset = startPos + innerOffset;

		IStructuredDocument original = linksModel.getFlatModel();
	
		// The comment body is parsed as its own document so that tags inside the comment are found
		// as regions. Its regions are then handled like normal nodes, with the isMetaData flag set
		// for tags.
		IStructuredDocument flatModel = original.newInstance();
		flatModel.setText(null, commentText);
		IStructuredDocumentRegionList nodes = flatModel.getRegionList();
		
		int length  =nodes.getLength();
		for (int index = 0; index < length; index++) {
			IStructuredDocumentRegion tempnode = nodes.item(index);			
			String nodeType = tempnode.getType();
			if (DOMRegionContext.XML_TAG_NAME == nodeType) {
				// stop if this is the last token in the comment. 
				handleXmlTag(tempnode, linksModel, offset, true, index == length -1);				
			}
			else if (DOMRegionContext.XML_CONTENT == nodeType) {
				handleXmlTagContent(tempnode, linksModel, offset, index, flatModel);
			}
			else if (DOMJSPRegionContexts.JSP_DIRECTIVE_NAME == nodeType) {
				handleJspDirective(tempnode, linksModel, offset);
			}
			else if (DOMRegionContext.XML_COMMENT_TEXT == nodeType) {
				handleXmlCommentText(tempnode, linksModel, offset);
			}

		}		
	}

	/**
	 * get the link values in JSP directives and records the taglib prefixes
	 * declared by taglib directives
	 */
	protected void handleJspDirective(	IStructuredDocumentRegion node,	LinksModel linksModel, int offset) {
		TagRules tagRules = null;
		String tagName = ""; //$NON-NLS-1$
		String attributeName = ""; //$NON-NLS-1$ // name of an attribute
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		String regionType;
		ITextRegion region;
		String lastUri = ""; //$NON-NLS-1$
		

		for (int i = 0; i < regions.size(); i++) {
			region = regions.get(i);
			regionType = region.getType();
			if (DOMJSPRegionContexts.JSP_DIRECTIVE_OPEN == regionType || DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
				continue;
			}
			if (DOMJSPRegionContexts.JSP_DIRECTIVE_CLOSE == regionType || DOMRegionContext.XML_TAG_CLOSE == regionType) {
				startTag		= false;
				// Directives clear lastTag at their close, so a directive is never treated as an
				// open tag with body text.
				lastTag = null;
				continue;
			}

			if (startTag && DOMJSPRegionContexts.JSP_DIRECTIVE_NAME ==regionType) {
	    
				tagName = node.getText(region);				
				lastTag = new Tag(tagName);
				tagRules = getTagRules(tagName, null, linksModel.getDestinationSourceLocation(), linksModel.getProject());
				lastTag.setTagRules(tagRules);

			}

			else if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				// store the attribute name until its value is encountered
				attributeName = node.getText(region);				
				lastTag.setAttributeName(attributeName);
				

			}

			else if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
				// insert a link into the model if the attribute is applicable

				if (tagRules == null) {
					// the case of a tag that does not have rules
				}
				else {					
					
					if("taglib".equalsIgnoreCase(tagName) && "uri".equalsIgnoreCase(attributeName))
					{						
						lastUri = trimQuotes(node.getText(region));
					}
					if("taglib".equalsIgnoreCase(tagName) && "prefix".equalsIgnoreCase(attributeName))
					{						
						String prefix = trimQuotes(node.getText(region));
						// The prefix is paired with the uri seen just before it in the same
						// directive, so uri must come before prefix. If prefix comes first, the
						// prefix maps to "". lastUri is reset so one uri is never paired with two
						// prefixes.
						taglibPrefixes.put(prefix, lastUri);
						lastUri = ""; //$NON-NLS-1$
					}
					// Taglib bookkeeping happens even when the attribute has no link rules. A link
					// is created only for attributes that have rules.
					if (getAttributeRules(tagRules, attributeName, linksModel.getProject()) != null)
						createLink(linksModel, lastTag, node, region, false, true, offset, 0);
				}

			}
		}
	}

	
	
protected void handleJspRootTag(	IStructuredDocumentRegion node,	LinksModel linksModel, int offset) {

		String attributeName = ""; //$NON-NLS-1$ // name of an attribute
		boolean startTag = false;
		ITextRegionList regions = node.getRegions();
		String regionType;
		ITextRegion region;
		

		for (int i = 0; i < regions.size(); i++) {
			region = regions.get(i);
			regionType = region.getType();
			if (DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
				continue;
			}
			// Only tag open and close regions bound the attribute scan here, and lastTag is not
			// changed.
			if (DOMRegionContext.XML_TAG_CLOSE == regionType ) {
				startTag		= false;
				continue;
			}

			if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME ==regionType) {
				// store the attribute name until its value is encountered
				attributeName = trimQuotes(node.getText(region));
				continue;
			}

			
					// add the taglib prefixes if one was found
				if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
					// This handles XML-syntax JSP. For example,
					// xmlns:c="urn:jsptld:/WEB-INF/c.tld" records prefix "c" with uri
					// "/WEB-INF/c.tld". A bare "xmlns:" is skipped because no prefix follows it.
					if(attributeName.startsWith(JSP_PAGE_TAGLIB)){
						int index = JSP_PAGE_TAGLIB.length();
						if(index< attributeName.length()){
							String prefix = attributeName.substring(index, attributeName.length());
							String uri = trimQuotes(node.getText(region));
							// The "urn:jsptld:" scheme is stripped so that the stored uri has the
							// same form as a taglib directive uri. A value that is exactly
							// "urn:jsptld:" is kept unchanged.
							if(uri.startsWith(JSP_PAGE_JSPTLD)){
								index = JSP_PAGE_JSPTLD.length();
								if(index < uri.length()){
									uri = uri.substring(index, uri.length());
								}
							}					
							taglibPrefixes.put(prefix, uri);
						}
					}
				}
					
			
		}
	}

	protected String getResolvedTagLibMapping(IProject project,IResource resource, String uri) {
		String mappedUri = uri;
		// The mapping is resolved only for a resource that exists. Otherwise the uri is returned
		// unchanged.
		if (resource != null && resource.exists()) {
			String resAbsPath = resource.getRawLocation().toString();
			mappedUri = WebXmlUtil.getTaglibAbsPath(uri, project, resAbsPath);				
		}		
		return mappedUri;
	}

	/**
		 * get the link values in tags, resolving taglib prefixed tags
		 * Data example
		 *
		 *
		 * <abc:plugin type="applet" code="Molecule"
		 *       codebase="http://localhost/myjsp"
		 *       jreversion="1.1_01">
		 *
		 *
		 */
	protected void handleXmlTag(	IStructuredDocumentRegion node,	LinksModel linksModel, int offset, boolean isMetaData, boolean lastNode) {
		TagRules tagRules = null;
		String tagName = ""; //$NON-NLS-1$
		String attributeName = ""; //$NON-NLS-1$ // name of an attribute
		boolean attributeNameCouldBeDynamic = false; // experimental flag
		LinkLocation attributeNameLocation = null;
		String hypoLinkValue = ""; //$NON-NLS-1$
		boolean startAttribute = false,startTag = false;
		ITextRegionList regions = node.getRegions();
		int size = regions.size();
		ITextRegion region;
		String regionType;
		

		
		boolean useAttributeTldFilename = false;
		String uri = null;
		
		TagRules taglibRules = null;
		for (int i = 0; i < size; i++) {
			region = regions.get(i);
			regionType = region.getType();
			if (DOMRegionContext.XML_TAG_OPEN == regionType) {
				startTag = true;
				// handle any right floating link text on the last tag
				if (lastTag != null && lastTag.isTagBodyTextProcessed() == false) {
					TagRules lasttagRules = lastTag.getTagRules();
					if (lasttagRules != null && lasttagRules.isTagTextLink()) {
						if(lasttagRules.getUseFullText()){
							//do nothing as this is full text
						}
						else {
							// need to have a link text at the location of the current tag
							// this will cause the last tag to be link by text text
							createNonProcessedTagBodyLink(node,linksModel,offset,isMetaData,lasttagRules,region);							
							lastTag.setTagBodyTextProcessed(true);
						}
						
					}
				}
				continue;
			}
			if (DOMRegionContext.XML_TAG_CLOSE == regionType) {
				// Attributes without a value, such as "checked", are still recorded, with the
				// trimmed name as their value.
				if (startAttribute) {
					// an attribute without a value
					LinkTagAttribute attribute =
						new LinkTagAttribute(
							attributeName,
							hypoLinkValue,
							attributeNameCouldBeDynamic,
							attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}	
				// The last region of the last node gets no further tag open, so pending body text
				// would otherwise never produce a link.
				if(lastNode && i == size-1 && lastTag != null && !lastTag.isTagBodyTextProcessed()) {					
					tagRules = lastTag.getTagRules();
					if (tagRules != null && tagRules.isTagTextLink()) {						
						// need to have a link text at the location of the current tag
						// this will cause the last tag to be link by text text
						createNonProcessedTagBodyLink(node,linksModel,offset,isMetaData, tagRules,region);	
					}		
				}
				continue;
			}
			if (DOMRegionContext.XML_END_TAG_OPEN == regionType || DOMRegionContext.XML_EMPTY_TAG_CLOSE== regionType) {
				if (startAttribute) {
					// an attribute without a value
					LinkTagAttribute attribute =
						new LinkTagAttribute(
							attributeName,
							hypoLinkValue,
							attributeNameCouldBeDynamic,
							attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}	
				// end tag -- process the current stored tag if it was not already processed
				if (lastTag != null && lastTag.isTagBodyTextProcessed() == false) {
					tagRules = lastTag.getTagRules();
					if (tagRules != null && tagRules.isTagTextLink()) {
						// need to have a link text at the location of the current tag
						// this will cause the last tag to be link by text text
						// the link text is between this close tag and the actual close tag
						int type = 1;
						if(tagRules.isAttributeLink()){
							type=2;
						}
						// blankLoc is relative to the start of the node. Stepping back one
						// character keeps the zero-length region inside the previous content
						// region, which ends where this tag begins.
						int blankLoc = node.getStartOffset(region) - node.getStart();
						//the XML_CONTENT and XML_CDATA_TEXT region will stop the end of the previous tag
						// so we need to make sure we are just inside the region
						if(blankLoc >0) {
							blankLoc--;
						}
						// A zero-length, unnamed region marks where the body-text link sits. Link
						// type 2 is used for attribute-link rules and type 1 otherwise.
						ContextRegion reg = new ContextRegion("", blankLoc, 0, 0); //$NON-NLS-1$
						createLink(linksModel,lastTag,node,reg, isMetaData,true,offset,type);
					}
				}
				startTag = false;
				lastTag = null;
				// This pops the segment pushed for the tag being closed. For "/html/c:out" it
				// leaves "/html". A close with no '/' left leaves the path unchanged.
				int index = tagPath.toString().lastIndexOf("/");
				if(index != -1)
					tagPath.delete(index, tagPath.length());
				continue;
			}
			if (startTag && DOMRegionContext.XML_TAG_NAME == regionType) {
				// pre-conditon  -- lastTag is null

				// tag name found. Check if it contains prefix.tag
				tagName = node.getText(region);
				// Tag names are tracked as a path of the enclosing tags. For example,
				// <html><c:out> gives "/html/c:out", and that full path becomes the name used for
				// the tag and its rules lookup.
				tagPath.append(new StringBuffer("/").append(tagName).toString());
				tagName = tagPath.toString();
				
				lastTag = new Tag(tagName);
				int endPrefixIndex = tagName.indexOf(':');			
				
				if (endPrefixIndex != -1) {
					// yes prefix is found
					// find prefix and tag
					String prefix = tagName.substring(0, endPrefixIndex);
					String tag = tagName.substring(endPrefixIndex + 1, tagName.length());
					// The prefix is cut at the last '/' so that the path does not leak into it.
					// For "/html/c:out" the text before ':' is "/html/c", which gives the prefix
					// "c".
					int lastIndex = prefix.lastIndexOf('/');
					if(lastIndex != -1){
						prefix = prefix.substring(lastIndex+1, prefix.length());
					}
					// now look up the prefix in the collected taglib prefixes
					 uri = (String) taglibPrefixes.get(prefix);
					if (uri != null && tag != null) {
						// now find the rules for the prefix
						taglibRules = getTagRules(tag, uri,linksModel.getDestinationSourceLocation(),linksModel.getProject());
						
						if (taglibRules != null) {
							String tagUri = null;
							// For attribute-link rules, the TLD check is deferred until each
							// attribute name is seen, because the TLD file name then comes from
							// the attribute rules.
							if (taglibRules.isAttributeLink()) {
								useAttributeTldFilename = true;
							}
							else {
							 tagUri = taglibRules.getTldFilename();
							
							boolean urisEqual = WebXmlUtil.urisMatch(tagUri, uri,linksModel.getProject(),linksModel.getSourceLocation());
							if (urisEqual){
								tagRules = taglibRules;
								lastTag.setTagRules(taglibRules);
							}
							}
						
						}
					}
					// if not found then get the default processing
					if (tagRules == null && !useAttributeTldFilename) {
						tagRules = getTagRules(tagName, null, linksModel.getDestinationSourceLocation(),linksModel.getProject());
						if (tagRules == null) {
							lastTag.setTagRules(null);
						}
						else {					
							String tld = tagRules.getTldFilename();
							if (tld == null || tld.equals("")) {
								lastTag.setTagRules(tagRules);
							}
						}
					}	
				}
				else {
					tagRules = getTagRules(tagName, null, linksModel.getDestinationSourceLocation(),linksModel.getProject());
					if (tagRules == null) {
						lastTag.setTagRules(null);
					}
					else {					
						String tld = tagRules.getTldFilename();
						if (tld == null || tld.equals("")) {
							lastTag.setTagRules(tagRules);
						}
					}
				}
				continue;
			}

			// attribute name is found
			if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_NAME == regionType) {
				if (startAttribute) {
					// an attribute without a value
					LinkTagAttribute attribute =
						new LinkTagAttribute(
							attributeName,
							hypoLinkValue,
							attributeNameCouldBeDynamic,
							attributeNameLocation);
					lastTag.addAttribute(attribute);
					startAttribute = false;
				}
				// store the attribute name until its value is encountered
				attributeName = node.getText(region);
				lastTag.setAttributeName(attributeName);				
				startAttribute = true;
				int colStart = node.getStartOffset(region) + offset;
				hypoLinkValue = trimQuotes(attributeName);
				// If quotes were trimmed, the start column moves past the opening quote. For
				// example, the text "\"x\"" starting at 20 gives colStart 21 and colEnd 21+1-1=21.
				if(attributeName.length() != hypoLinkValue.length()) {
					colStart++;
				}
				// adjust the end column
				int colEnd = colStart + hypoLinkValue.length() - 1;
				int line = linksModel.getFlatModel().getLineOfOffset(colStart);
				attributeNameLocation = new LinkLocation(line, colStart, colEnd);
				attributeNameCouldBeDynamic = LinkRefactorUtil.couldBeDynamic(region);	
				
				// The attribute-level TLD must match the prefix URI before the taglib rules are
				// taken. If it does not match, the rules are looked up by the full tag name and
				// the attribute's TLD.
				if(useAttributeTldFilename){
					AttributeRules attRules = getAttributeRules(taglibRules, attributeName, linksModel.getProject());
					
					String tagUri = null;
					if(attRules != null) {
					tagUri = attRules.getTldFilename();					
					boolean urisEqual = WebXmlUtil.urisMatch(tagUri, uri,linksModel.getProject(),linksModel.getSourceLocation());
					if (urisEqual){
						tagRules = taglibRules;
						lastTag.setTagRules(taglibRules);
					}
					}
					// if no rules found something has gone wrong with the tags
					// object model
					if(tagRules == null) {
						tagRules = getTagRules(lastTag.getTagName(), tagUri,linksModel.getDestinationSourceLocation(),linksModel.getProject());	
						lastTag.setTagRules(tagRules);
					}
				}
			
			
				continue;
			}
			
			// attribute value is found
			if (startTag && DOMRegionContext.XML_TAG_ATTRIBUTE_VALUE == regionType) {
				startAttribute = false;
				if (tagRules != null) {
					String regionText = node.getText(region); 
					// trim the quotes so it will be a valid link inside model
					String linkValue = trimQuotes(regionText);
					// adjust the column position in case the inside quote trimming had affect on the size and position of the link
					int colStart = node.getStartOffset(region) + offset;
					// This is the same quote adjustment as for names. For the text "\"a.gif\"" at
					// offset 10, the start is 11 and the end is 11+5-1=15.
					if(regionText.length() != linkValue.length() ) {
						colStart++;
					}
					// adjust the end column
					int colEnd = colStart + linkValue.length() - 1;
					int line = linksModel.getFlatModel().getLineOfOffset(colStart);
					// create the link tag attribute
					boolean linkValueCouldBeDynamic = LinkRefactorUtil.couldBeDynamic(region);
					LinkTagAttribute attribute =
						new LinkTagAttribute(
							attributeName,
							linkValue,
							linkValueCouldBeDynamic,
							new LinkLocation(line, colStart, colEnd));
					lastTag.addAttribute(attribute);
					

					// now check if the link is applicable
					AttributeRules attRules = getAttributeRules(tagRules, attributeName, linksModel.getProject());
					if (attRules != null) {
						// check where the attribute tld filename is found
						String tld = attRules.getTldFilename();
						boolean workingTldFile = tld != null && !tld.equals("");
						// A link is created when the attribute rules name no TLD. When a TLD is
						// named, a link is created only if the taglib match was checked per
						// attribute.
						if (workingTldFile == false || useAttributeTldFilename){
							createLink(linksModel,lastTag,node,region, isMetaData,true,offset,0);
						}
					}

				}
			}

		}
	}


	/**
	 * create a link given the tag and its attribute
	 */
	protected void createLink(	LinksModel linksModel,
	Tag tag, IStructuredDocumentRegion node, ITextRegion region,boolean isMetaData, boolean setProperties, int offset, int linkType){

		// When collection is disabled, no links are built, because offsets from a changed flat
		// model would be wrong.
		if (!linksCollectionEnabled) {
		    // This can happen when a documents flat model changes. This
			// normally happens
			// when the document is edited.
			// To keep from building links based on incorrect offsets we return
			return;
		}

		String tagName = tag.getTagName();
		LinkLocation location = null;		
		String linkValue = null;
		boolean linkValueCouldBeDynamic = false;		
		TagRules rules = tag.getTagRules();		
		boolean isCodebaseLink = false;
		boolean isJspPlugin = false;
		
		// endsWith also matches plugin tags nested in a path such as "/html/jsp:plugin". Only
		// those tags go through the codebase grouping below.
		if(tagName.endsWith(JSPPLUGIN)){
				isJspPlugin = true;
				isCodebaseLink = true;
		}
		
		if (region != null) {
			int colStart = node.getStartOffset(region) + offset;
			

			// Full-text rules take the tag body text, or "" if there is none, in place of the
			// region text. No quote adjustment applies to that text.
			if(rules != null && rules.getUseFullText()){
				// need to get the tag name text and init the link with it
				linkValue = tag.getTagBodyText();
				if(linkValue == null){
					linkValue = "";
				}
				
			}
			else{
				String regionText = node.getText(region);		
				// trim the quotes so it will be a valid link
				linkValue = trimQuotes(regionText);								
				// adjust the column in case that if the inside quote trimming had
				// affect on the size and position of the link
				if(regionText.length() != linkValue.length() ) {
					colStart++;
				}
			}

			// adjust the end column
			int colEnd = colStart + linkValue.length() - 1;
			int line = linksModel.getFlatModel().getLineOfOffset(colStart);
			location = new LinkLocation(line, colStart, colEnd);
			linkValueCouldBeDynamic = LinkRefactorUtil.couldBeDynamic(region);
		}
		
		
		// convert this tag and its link to IGeneralLinkTag. for
		// special case if the attribute type is codebase then the
		// result is an array of IGeneralLinkTag
		IGeneralLinkTag[] linktags = createLinkBasedOnType(linksModel.getDestinationSourceLocation(),linksModel.getProject(),tag, linkValue, linkValueCouldBeDynamic, location, linkType);
		ArrayList codeBasedLinkTags = new ArrayList();
		
		// The link type result may hold several links for codebase attributes, and one link
		// otherwise. Every entry is cast to IXMLJSPLinkTag.
		for (int i = 0; i < linktags.length; i++) {
			// Special case if the attribute is codebase then the result is an
			// array of links.
			// otherwise the array will hold one link

			IXMLJSPLinkTag link = (IXMLJSPLinkTag)linktags[i];	
			if (setProperties) {
				// add the link held in the tag
				if (isCodebaseLink) {					
					CodebaseInfo codeBaseInfo = link.getCodebaseInfo();
					if(codeBaseInfo != null){
						codeBaseInfo.setSource(linksModel.getSourceLocation());
					}
				}
				link.setMetaData(isMetaData);
			}
			if(encoder != null){
				link.setEncoder(encoder);
			}
			// add the link and its associated properties
			setLinkExtensionProperties(tag,rules, linksModel.getProject(),  link);
			
			if(isCodebaseLink){
				codeBasedLinkTags.add(link);
			}else{
				linksModel.addLink(link);}
		}
		
		// The archive links are tested first. If any non-empty archive link resolves, the other
		// code-related links are dropped, so only one way of loading the plugin is reported.
		if(isCodebaseLink && codeBasedLinkTags.size() > 0) {
			/*
			** If links archive link exists, hide all the other links
			*/
			boolean foundAvailableArchive = false;
			for(Iterator e = codeBasedLinkTags.iterator(); e.hasNext();) {
				IXMLJSPLinkTag link = (IXMLJSPLinkTag)e.next();
					
				if(link == null)
					continue;
				/*
				** checks if the attribute is archive
				*/
				String attrName = link.getAttributeName();
				if(attrName == null || attrName.compareToIgnoreCase(ARCHIVE) != 0)
					continue;				
				
				String rawLink = link.getRawLink();
				if(rawLink == null || rawLink.trim().length() <= 0)
					continue;
				
				// link is valid. Set properties needed to check if it's broken or not
				link.setSourceLocation(linksModel.getSourceLocation());
				link.setDocRootLocation(linksModel.getDocRootLocation());
				link.setContainerProject(linksModel.getProject());				
				// now check if broken
				if(!link.isBroken()){
					// link is available so turn off al the other links
					foundAvailableArchive = true;
					break;
				}
			}
				
			for(Iterator e = codeBasedLinkTags.iterator(); e.hasNext();) {
				IXMLJSPLinkTag link = (IXMLJSPLinkTag)e.next();
				if(link == null)
					continue;
				if(foundAvailableArchive){
					/*
					** Ok, turn off the other links, except for code link
					*/
					String attrName = link.getAttributeName();
					// This check is reached only for plugin tags, since isCodebaseLink is set only
					// with isJspPlugin.
					if(isJspPlugin && attrName.compareToIgnoreCase(JSPPLUGIN_CODE) != 0)
						linksModel.addLink(link);
				}
				else{
					// no archive links available so add all the links
					linksModel.addLink(link);
				}
			}			
		}
	}

	protected ILinkFactory getDefaultLinkFactory() {
		// The factory is created lazily, once per collector, and is reused after that.
		if (defaultLinkFactory == null) {
			defaultLinkFactory = new XMLJSPLinkFactory();
		}
		return defaultLinkFactory;
	}

	/**
	 * The following checks if there is a JSP delcarations inside a
	 * quoted string
	 * e.g.`<jsp:param name="top_container_id" value="<%! int top_container_id; %>"/>`
	 */
	protected boolean isLinkJSPDeclarations(String linkString) {
		//if the link contains "<%!" i.e. JSP declarations we need to ignore it.
		int jspDeclarations = linkString.indexOf("<%!");
		// Declarations are matched anywhere in the string, not only at its start.
		if(jspDeclarations >-1){
			return true;
		}
		else{
			return false;
		}			
	}	
	
	/**
	 * The following checks if there is a JSP expression inside a
	 * quoted string
	 * e.g.`<jsp:param name="top_container_id" value="<%=top_container_id%>"/>`
	 */
	protected boolean isLinkJSPExpression(String linkString) {
		//if the link contains "<%=" i.e. JSP expression we need to ignore it. 
		int jspStart = linkString.indexOf("<%=");
		// This gives true for any string containing "<%=". For example, "<%=x%>.gif" returns true.
		if(jspStart >-1){
			return true;
		}
		else{
			return false;
		}			
	}	
	
	
	/**
	 * The following checks if there is a jsp scriptlets inside a
	 * quoted string
	 * e.g.`<img src="<%if (something) out.println("a.gif") else if(something else out.println("b.gif"); %>`
	 * This corner case search for embedded jsp scriptlets that are not actually in a jsp scriptlet tag, but
	 * an empty jsp expression tag containing the scriptlet tag. 
	 * For example; 
	 * <script type="text/javascript">
	 *	function chk(f) {
	 *		<%=(oInfo.mode == "add") ? "if (!hasForm(f.certNum) || !hasForm(f.expire)) return false;": ""%>
	 *		return true;
	 *	}
	 *	</script>
	 * Scriptlets inside jsp expressions are not supported and this corner case will trigger this scenario.
	 */

	protected boolean isLinkJSPScriptlets(String linkString) {
		//if the link contains "<%" or "%>" i.e. JSP scriptlets we need to ignore it.
		int strLength = linkString.length();
		int index = 0;

		// The loop skips "<%!" and "<%=" openers and reports true at the first plain "<%". For
		// "<%=a%><%b%>", the first match is skipped at index 3, and the next "<%" at 6 returns
		// true.
		while(index < strLength) {
		    int scriptletsStart = linkString.indexOf("<%", index);
			// A string with no "<%" at all is never treated as a scriptlet.
			if(scriptletsStart==-1)	return false;

			/*
			** Check if there is a "<%!" before hand. Must process the "<%!"... and not go to the next
			** occurence of "<%"
			*/
			int declarationsStart = linkString.indexOf("<%!", index);

			/*
			** Check if there is a "<%=" before hand. Must process the "<%=" and not go to the next
			** occurence of "<%"
			*/
			int expressionStart = linkString.indexOf("<%=", index);

			/*
			** Check if this "<%" is actually the beginning of "<%!..."
			*/
			if(scriptletsStart == declarationsStart) {
				/*
				** jump the whole "<%!" string since processing it will take us to the same
				** place. Instead process next words..
				*/
				index = scriptletsStart + ("<%!").length();
			}
			/*
			** Check if this "<%" is actually the beginning of "<%=..."
			*/
			else if(scriptletsStart == expressionStart) {
				/*
				** jump the whole "<%=" string since processing it will take us to the same
				** place. Instead process next words..
				*/
				index = scriptletsStart + ("<%=").length();
			}			
			/*
			** this is probably a scriptlet
			*/
			else{
				return true;
			}
		}
		/*
		** no scriptlet found
		*/
		return  false;
	}
	
	protected void getLinksFromModel(LinksModel linksModel) {
		// State from the previous document has to be reset first. Stale taglib prefixes would map
		// tags to the wrong TLD, and a leftover tagPath would prefix every tag name.
		taglibPrefixes.clear();
		linksCollectionEnabled = true;
		IStructuredDocument flatModel = linksModel.getFlatModel();
		IStructuredDocumentRegionList nodes = flatModel.getRegionList();
		// tagPath has to start empty for each document, because the "/" segments pushed in
		// handleXmlTag are popped only by end tags and empty-tag closes.
		tagPath.delete(0, tagPath.length());
		int length = nodes.getLength();		
	
		for (int index = 0; index < length; index++) {
			IStructuredDocumentRegion node = nodes.item(index);	
			String nodeType = node.getType();
			if (DOMRegionContext.XML_TAG_NAME == nodeType) {
				
				this.handleXmlTag(node, linksModel,0,false, index == length-1); // not a metadata meaning this will not be marked as metadata
			
			}
			else if (DOMRegionContext.XML_CONTENT == nodeType) {
				
				
				this.handleXmlTagContent(node, linksModel, 0,index,flatModel);
			}
			else if (DOMJSPRegionContexts.JSP_COMMENT_TEXT == nodeType) {
				
				this.handleJspCommentText(node, linksModel,0);
			}
			else if (DOMJSPRegionContexts.JSP_DIRECTIVE_NAME == nodeType) {
				this.handleJspDirective(node, linksModel,0);
			}
			else if (DOMRegionContext.XML_COMMENT_TEXT == nodeType) {
				this.handleXmlCommentText(node, linksModel,0);
			}
			else if (DOMJSPRegionContexts.JSP_ROOT_TAG_NAME == nodeType) {
				this.handleJspRootTag(node,linksModel,0);
			}
		}
		// This clears the last open tag so it does not carry into the next collection run.
		lastTag = null;
	}

	/**
	 * called on collector request
	 */
	public ILinkTag[] getLinks(	LinksModel linksModel,IFile file, ILinkCollectorNotifier notifier) {
		if (notifier != null) {
			notifier.addListener(this);
			this.linkCollectorNotifier = notifier;
		}
		if (linksModel == null) {			
			return null;
		}
		
		// linksModels is keyed by source location but contains() checks values, so a model that
		// was already collected is returned as is and is not parsed again.
		if (!linksModels.contains(linksModel)) {		
			String sourceURL = file.getLocation().toString();			
			getLinksFromModel(linksModel);
			this.linksModels.put(sourceURL, linksModel);
		}
		return linksModel.getLinksArray();
	}
	public ILinkTag[] getLinks(	LinksModel linksModel,IFile file, ILinkCollectorNotifier notifier, IUrlEncoder urlEncoder) {
		// The encoder is stored in a field so createLink can attach it to every link, and it is
		// cleared afterwards so a later call without an encoder does not reuse it.
		encoder = urlEncoder;
		ILinkTag[] links = getLinks(linksModel,file,notifier);
		encoder = null;
		return links;
		
	}
	public LinksModel getLinksModel(	LinksModel linksModel,IFile file, ILinkCollectorNotifier notifier){
		if (notifier != null) {
			notifier.addListener(this);
			this.linkCollectorNotifier = notifier;
		}
		if (linksModel == null) {			
			return null;
		}
		
		if (!linksModels.contains(linksModel)) {		
			String sourceURL = file.getLocation().toString();			
			getLinksFromModel(linksModel);
			this.linksModels.put(sourceURL, linksModel);
		}
				
		return linksModel;
	}
	
	public LinksModel getLinksModel(	LinksModel linksModel,IFile file, ILinkCollectorNotifier notifier, IUrlEncoder linkencoder){
		// The encoder is held only for the duration of this call, the same way as in getLinks.
		encoder = linkencoder;
		LinksModel model = getLinksModel(linksModel,file,notifier);
		encoder = null;
		return model;
	}
	/*
	 * Checks whether the two taglib uris match
	 */
	protected boolean areUrisEqual(String tagUri, String uri, IProject proj, String sourceLocation){
		return WebXmlUtil.urisMatch(tagUri, uri, proj, sourceLocation);
	}
}
