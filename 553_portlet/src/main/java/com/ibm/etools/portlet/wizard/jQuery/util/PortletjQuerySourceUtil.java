package com.ibm.etools.portlet.wizard.jQuery.util;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;

import java.util.Arrays;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.InsertEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegionList;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.regions.DOMRegionContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * A collection of utility methods for the source code of Portlets
 * 
 */
@SuppressWarnings("restriction")
public class PortletjQuerySourceUtil {
	private static final String ELEM_UL = "ul" ; //$NON-NLS-1$

	private static final String ELEM_OL = "ol" ; //$NON-NLS-1$
	private static final String ELEM_LI = "li" ; //$NON-NLS-1$
	private static final String ELEM_DIV = "div" ; //$NON-NLS-1$

	/**
	 * Find the start-tag node for the given comment string.
	 * 
	 * @param doc
	 *            the document to search
	 * @param startTagText
	 *            the start-tag text representation. For example " the date."
	 * @param returnStartTag
	 *            flag true returns the start-tag node; otherwise the end-tag
	 *            node
	 * @return the partition region that contains the given start tag or null
	 *         otherwise
	 */
	public static IStructuredDocumentRegion findNodeRegionForComment(IStructuredDocument doc, String startTagText, boolean returnStartTag){
		// build end tag text to match
		String endTagText = new StringBuilder(" end").append(startTagText).toString(); //$NON-NLS-1$

		// search through document nodes for matching tags
		IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions();
		// The first comment region whose text matches is returned, so a repeated marker pair
		// resolves to its first occurrence.
		for (int i = 0; i < nodes.length; i++) {
			IStructuredDocumentRegion node = nodes[i];

			// if node type is XML comment, evaluate contents
			if (DOMRegionContext.XML_COMMENT_TEXT.equals(node
					.getType())) {
				boolean startTag = false;
				boolean foundStart = false;
				boolean foundEnd = false;

				// search through children of node for matches
				ITextRegionList regions = node.getRegions();
				for (int j = 0; j < regions.size(); j++) {
					ITextRegion region = regions.get(j);
					if (DOMRegionContext.XML_COMMENT_OPEN.equals(region
							.getType())) {
						startTag = true;
					}
					// Text is only checked after the comment opening has been seen in the same
					// region, and it must match exactly, spaces included.
					if (startTag
							&& DOMRegionContext.XML_COMMENT_TEXT.equals(region
									.getType())) {
						String commentText = node.getText(region);
						if (commentText.contentEquals(startTagText))
							foundStart = true;
						else if (commentText.contentEquals(endTagText))
							foundEnd = true;
					}
					// A region is returned only once its closing delimiter has been reached, so a
					// comment without a close is not returned.
					if (foundStart
							&& DOMRegionContext.XML_COMMENT_CLOSE
									.equals(region.getType()) && returnStartTag)
						return node;
					if (foundEnd
							&& DOMRegionContext.XML_COMMENT_CLOSE
									.equals(region.getType())
							&& !returnStartTag)
						return node;
				}
			}
		}

		// otherwise no matching list was found
		return null;
	}

	public static IStructuredDocumentRegion findNodeRegionForjQueryComment( IStructuredDocument doc, boolean returnStartTag){
		// Here the start text is the comment opening itself, so the end text searched for is "
		// end<!--".
		return findNodeRegionForComment(doc, IPortletjQueryConstants.COMMENT_START, returnStartTag);
	}
	
	public static IStructuredDocumentRegion findNodeRegionForJqueryJsComment( IStructuredDocument doc, boolean returnStartTag){
		return findNodeRegionForComment(doc, IPortletjQueryConstants.JQUERY_JS_Comment, returnStartTag);
	}
	/**
	 * @param sdoc
	 * @param currentFile
	 * @param externalJspFilePath
	 * @param isIBMProject
	 * @param tagLibPrefix
	 */
	public static void insertjQueryInitJSPInclude(IStructuredDocument sdoc, IFile currentFile, String externalJspFilePath,
			boolean isIBMProject, String tagLibPrefix) {
		
		if (externalJspFilePath == null) {
			return;
		}
		IPath path = new Path(externalJspFilePath);
		// make include path relative if needed
		String relPath = makePathRelativeTo(path, currentFile.getFullPath());
		
		String sourceToInsert = new StringBuilder(IPortletjQueryConstants.NL)
									.append("<%@ include file=\"").append(relPath).append("\" %>").toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		// -1 makes insertSource choose the place by scanning for the portlet tag.
		int offset = -1;
		
		insertSource(sdoc, sourceToInsert, offset,isIBMProject, tagLibPrefix);
	}
	
	public static void insertScript(IStructuredDocument sdoc, String namespace,
			boolean isIBMProject, String tagLibPrefix, String jsFile) {
		
		// The URL is built at request time from the context path, so it resolves under
		// /js/<namespace>/<jsFile> whatever the context root is.
		String sourceToInsert = new StringBuilder(IPortletjQueryConstants.NL)
		.append("<script src ='")
		.append("<%= renderResponse.encodeURL(renderRequest.getContextPath() + \"/js/")
		.append(namespace)
		.append("/")
		.append(jsFile)
		.append("\") %>")
		.append("'></script>").toString(); //$NON-NLS-1$
		

		int offset = -1;	
		insertSource(sdoc, sourceToInsert, offset,isIBMProject, tagLibPrefix);
	}
	
	public static void insertScriptJs(IStructuredDocument sdoc, IProject project, String path,
			boolean isIBMProject, String tagLibPrefix) {
		
		if (path == null) {
			return;
		}
		String sourceToInsert = new StringBuilder("<script src=\"")
		.append(path)
		.append("\"></script>").toString(); //$NON-NLS-1$
	
		
		int offset = -1;	
		insertSource(sdoc, sourceToInsert, offset,isIBMProject, tagLibPrefix);
	}

	/**
	 * This will insert the given source into the document.
	 * With an offset of -1 the source is placed after the portlet tag,
	 * otherwise after the last jsp directive, otherwise at the beginning
	 * of the document.
	 * @param sdoc
	 * @param source
	 * @param offset
	 * @param isIBMProject
	 * @param tagLibPrefix
	 */
	public static void insertSource(IStructuredDocument sdoc, String source, int offset, boolean isIBMProject, String tagLibPrefix) {
		String sourceToInsert = source;

		IStructuredDocumentRegion nodeToInsertAfter = null;
		IStructuredDocumentRegion lastJSPDirectiveNode = null;
		IStructuredDocumentRegion portletTag = null;

		InsertEdit insertEdit;
		
		if (offset == -1) {
			// The tag searched for is prefix:init for IBM projects and prefix:defineObjects
			// otherwise; a null prefix yields "null:init".
			String TAG_NAME = (isIBMProject)?(new StringBuilder(String.valueOf(tagLibPrefix)).append(":").append("init").toString()) : //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				(new StringBuilder(String.valueOf(tagLibPrefix)).append(":").append("defineObjects").toString());
			IStructuredDocumentRegion[] nodes = sdoc.getStructuredDocumentRegions();
		
			for (int i = 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node = nodes[i];
				
				if (DOMRegionContext.XML_TAG_NAME.equals(node.getType())) {
					// Until the portlet tag is found, only opening tags are checked; after that,
					// the scan looks for the closing portlet-client-model:init tag, which takes
					// priority.
					if (portletTag == null){
						boolean startTag = false;
						ITextRegionList regions = node.getRegions();
						for (int j = 0; j < regions.size(); j++) {
							ITextRegion region = regions.get(j);
							if (DOMRegionContext.XML_TAG_OPEN.equals(region.getType()))
								startTag = true;
							if (startTag && DOMRegionContext.XML_TAG_NAME.equals(region.getType())) {
								String tagName = node.getText(region);
								if (tagName != null && tagName.equalsIgnoreCase(TAG_NAME))
									portletTag = node;;
							}
						}
					}else {
						boolean closeTag = false;
						ITextRegionList regions = node.getRegions();
						for (int j = 0; j < regions.size(); j++) {
							ITextRegion region = regions.get(j);
							if (DOMRegionContext.XML_END_TAG_OPEN.equals(region.getType()))
								closeTag = true;
							if (closeTag && DOMRegionContext.XML_TAG_NAME.equals(region.getType())) {
								String tagName = node.getText(region);
								if (tagName != null && tagName.equalsIgnoreCase(IPortletjQueryConstants.PORTLET_TAG_CLIENT_MODEL)) {
										nodeToInsertAfter = node;
									break;
								}
							}
						}
					}
				}
				else if (IPortletjQueryConstants.JSP_DIRECTIVE_NAME.equals(node.getType())) {
					lastJSPDirectiveNode = node;
				}
				
				// The scan stops at the closing client-model tag, so JSP directives after it are
				// not counted as the last directive.
				if (nodeToInsertAfter != null) {
					break;
				}
			}
			// With no closing client-model tag, the text goes right after the portlet init or
			// defineObjects tag.
			if(nodeToInsertAfter == null && portletTag != null)
				nodeToInsertAfter =  portletTag;
						
			if (nodeToInsertAfter != null) {
				// use after portlet tag
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else if (lastJSPDirectiveNode != null) {
				// use after last jsp directive, skipping the content that follows it
				if(lastJSPDirectiveNode.getNext().getType().equals("XML_CONTENT"))
					lastJSPDirectiveNode = lastJSPDirectiveNode.getNext();
				
				nodeToInsertAfter = lastJSPDirectiveNode;
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else if (sdoc.getFirstStructuredDocumentRegion() != null) {
				// use at beginning of document
				insertEdit = new InsertEdit(sdoc.getFirstStructuredDocumentRegion().getStartOffset(),sourceToInsert);
			} else {
				// use at the beginning of the document
				insertEdit = new InsertEdit(0, sourceToInsert);
			}
		} else {
				//add new line to the jsp include string
				sourceToInsert = new StringBuilder(IPortletjQueryConstants.NL).append(sourceToInsert).toString(); //$NON-NLS-1$
				// An explicit offset gets a leading newline here, while in the -1 path the callers
				// supply their own.
				insertEdit = new InsertEdit(offset, sourceToInsert);
		}

		// perform the edit
		try {
			// Failures are logged, not thrown, so callers get no sign that nothing was inserted.
			insertEdit.apply(sdoc);
		} catch (MalformedTreeException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (BadLocationException e) {
			PortletWizardPlugin.getLogger().log(e);
		}

	}
	
	/**
	 * Get the offset to the end of the jspf init file
	 * 
	 * @param doc
	 *            the doc to search in
	 * @param currentFile
	 *            the current file of the relative path
	 * @param externalFilePath
	 *            the external jsp include reference
	 * @param initialOffset
	 *            the default offset if there is a problem
	 * @return the offset
	 */
	public static int getjQueryInitJSPIncludeOffset(Document doc, IFile currentFile, String externalFilePath, int initialOffset) {
		
		int offset = initialOffset;
		// externalFilePath must not be null; unlike insertjQueryInitJSPIncludeOffset's
		// counterpart, there is no guard here.
		IPath path = new Path(externalFilePath);
		// make include path relative if needed
		String relPath = makePathRelativeTo(path, currentFile.getFullPath());

		NodeList list = doc.getElementsByTagName("jsp:directive.include"); //$NON-NLS-1$
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			// Every include directive is assumed to have a file attribute; one without it fails
			// with a null dereference.
			String filePath = node.getAttributes().getNamedItem("file")
					.getNodeValue();
			if (filePath.equals(relPath)){
				// The offset given back is the end of the first include whose path equals relPath
				// exactly; otherwise initialOffset is kept.
				offset = ((ElementImpl) node).getEndOffset();
				break;
			}
		}
		
		return offset;
	}
	
	/**
	 * Makes the source path relative to the folder that contains the base
	 * path (the base path is treated as a file). <p> For
	 * <ul>
	 * <li><code>/p/w/a.jspf</code> relative to <code>/p/w/b.jsp</code>
	 * returns: <code>a.jspf</code></li>
	 * <li><code>/a/b/c</code> relative to <code>/d/e/f</code>
	 * return: <code>../../a/b/c</code></li>
	 * </ul>
	 * 
	 * @param sourcePath
	 *            the source path
	 * 
	 * @param basePath
	 *            the base path to make source path relative to
	 * 
	 * @return returns the new path (path relative to base path)
	 */
	public static String makePathRelativeTo(IPath sourcePath, IPath basePath) {
		String newPathString = "";
		// find common segments (count)
		int commonLength = sourcePath.matchingFirstSegments(basePath);

		// get segment counts
		int differenceLength = basePath.segmentCount() - commonLength;
		// Example: /a/b/c from /d/e/f shares 0 segments, so 3 ".." plus 3 source segments give 6.
		int newSegmentLength = differenceLength
				+ sourcePath.segmentCount() - commonLength;

		// if no segments, will be the same path
		if (newSegmentLength == 0)
			return Path.EMPTY.toString();

		// building path using segments
		String[] newSegments = new String[newSegmentLength];

		// add parent references for difference
		Arrays.fill(newSegments, 0, differenceLength, ".."); //$NON-NLS-1$

		// add segments after common segments
		System.arraycopy(sourcePath.segments(), commonLength, newSegments,
				differenceLength, newSegmentLength - differenceLength);

		// create a new path string from segments, skipping the first one
		int i;
		// The first segment is dropped, because the base path is a file and its own name is not a
		// folder to climb out of; that is why "../../../a/b/c" comes out as "../../a/b/c".
		for (i = 1; i < newSegmentLength - 1; i++){
			newPathString = new StringBuilder(newPathString).append(newSegments[i]).append('/').toString();
		}
		
		// After the loop, i is newSegmentLength - 1, so the last segment is added without a
		// trailing slash; with a single segment, i is 1 and this reads past the array.
		newPathString = new StringBuilder(newPathString).append(newSegments[i]).toString();
		return newPathString;
	}
	/**
	 * This will insert the start comment of the jQuery js section into the
	 * document, before the given end comment region if there is one.
	 * @param doc
	 * @param endjQueryCmtRegion
	 * @param isIBMProject
	 * @param tagLibPrefix
	 * @return the region near the inserted start comment
	 */
	public static IStructuredDocumentRegion insertStartJqueryJsCommentSection(IStructuredDocument doc, 
			IStructuredDocumentRegion endjQueryCmtRegion, boolean isIBMProject, String tagLibPrefix) {
		
		String sourceToInsert = IPortletjQueryConstants.JQUERY_JS_COMMENT_START;

		IStructuredDocumentRegion nodeToInsertAfter = null;
		IStructuredDocumentRegion lastJSPDirectiveNode = null;
		IStructuredDocumentRegion portletTag = null;

		InsertEdit insertEdit;
		
		// With no end comment present, the start comment is placed the same way insertSource
		// places text at offset -1.
		if (endjQueryCmtRegion == null) {
			String TAG_NAME = (isIBMProject)?(new StringBuilder(String.valueOf(tagLibPrefix)).append(":").append("init").toString()) : //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				(new StringBuilder(String.valueOf(tagLibPrefix)).append(":").append("defineObjects").toString());
			IStructuredDocumentRegion[] nodes = doc.getStructuredDocumentRegions();
		
			for (int i = 0; i < nodes.length; i++) {
				IStructuredDocumentRegion node = nodes[i];
				
				if (DOMRegionContext.XML_TAG_NAME.equals(node.getType())) {
					if (portletTag == null){
						boolean startTag = false;
						ITextRegionList regions = node.getRegions();
						for (int j = 0; j < regions.size(); j++) {
							ITextRegion region = regions.get(j);
							if (DOMRegionContext.XML_TAG_OPEN.equals(region.getType()))
								startTag = true;
							if (startTag && DOMRegionContext.XML_TAG_NAME.equals(region.getType())) {
								String tagName = node.getText(region);
								if (tagName != null && tagName.equalsIgnoreCase(TAG_NAME))
									portletTag = node;;
							}
						}
					}else {
						boolean closeTag = false;
						ITextRegionList regions = node.getRegions();
						for (int j = 0; j < regions.size(); j++) {
							ITextRegion region = regions.get(j);
							if (DOMRegionContext.XML_END_TAG_OPEN.equals(region.getType()))
								closeTag = true;
							if (closeTag && DOMRegionContext.XML_TAG_NAME.equals(region.getType())) {
								String tagName = node.getText(region);
								if (tagName != null && tagName.equalsIgnoreCase(IPortletjQueryConstants.PORTLET_TAG_CLIENT_MODEL)) {
										nodeToInsertAfter = node;
									break;
								}
							}
						}
					}
				}
				else if (IPortletjQueryConstants.JSP_DIRECTIVE_NAME.equals(node.getType())) {
					lastJSPDirectiveNode = node;
				}
				
				if (nodeToInsertAfter != null) {
					break;
				}
			}
			if(nodeToInsertAfter == null && portletTag != null)
				nodeToInsertAfter =  portletTag;
						
			if (nodeToInsertAfter != null) {
				// use after portlet tag
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else if (lastJSPDirectiveNode != null) {
				// use after last jsp directive, skipping the content that follows it
				if(lastJSPDirectiveNode.getNext().getType().equals("XML_CONTENT"))
					lastJSPDirectiveNode = lastJSPDirectiveNode.getNext();
				
				nodeToInsertAfter = lastJSPDirectiveNode;
				insertEdit = new InsertEdit(nodeToInsertAfter.getEndOffset(), sourceToInsert);
			} else if (doc.getFirstStructuredDocumentRegion() != null) {
				// use at beginning of document
				insertEdit = new InsertEdit(doc.getFirstStructuredDocumentRegion().getStartOffset(),sourceToInsert);
			} else {
				// use at the beginning of the document
				insertEdit = new InsertEdit(0, sourceToInsert);
			}
		} else {
				// When the end comment already exists, the start comment goes just before it,
				// leaving an empty marker pair.
				insertEdit = new InsertEdit(endjQueryCmtRegion.getStartOffset(), sourceToInsert);
		}

		// perform the edit
		try {
			insertEdit.apply(doc);
		} 
		catch (MalformedTreeException e) {
			PortletWizardPlugin.getLogger().log(e);
		} 
		catch (BadLocationException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
 
		// get and insert start tag node region for jQueryJS comment
		if (endjQueryCmtRegion != null) 
			return endjQueryCmtRegion.getPrevious();
		else if (nodeToInsertAfter != null)
			return nodeToInsertAfter.getNext();
		else 
			return doc.getFirstStructuredDocumentRegion();
	   
	}
	
	public static void insertEndJqueryJsCommentSection(IStructuredDocument doc,int offSet) {
		// The trailing newline keeps content that is inserted later at the same offset off the end
		// comment's line.
		String sourceToInsert = new StringBuilder(IPortletjQueryConstants.JQUERY_JS_COMMENT_END).append(IPortletjQueryConstants.NL).toString();

		InsertEdit insertEdit;
		
		insertEdit = new InsertEdit(offSet, sourceToInsert);
		
		try {
			insertEdit.apply(doc);
		} 
		catch (MalformedTreeException e) {
			PortletWizardPlugin.getLogger().log(e);
		} 
		catch (BadLocationException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	 }
	
	public static org.w3c.dom.Node findNodeRegionForScriptTag(Document doc, String source){
		if(source == null) return null;

		source = source.trim();
		// Relies on the DOM matching tag names case-insensitively, so that lower-case script tags
		// are found.
		org.w3c.dom.NodeList scriptTags = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$		
	 
		for (int i = 0; i < scriptTags.getLength(); i++) {
			org.w3c.dom.Node scriptTag = scriptTags.item(i);						
			String attr = ((Element) scriptTag).getAttribute("src"); //$NON-NLS-1$		
			if(attr != null && !attr.equals("")) //$NON-NLS-1$		
			{
				// This is a substring test: a tag counts as matching when its src text appears
				// anywhere in the trimmed source, so a short src can match a longer path.
				if(source.contains(attr)) 
					return scriptTag;
			}
		}
		return null;
	}
	
}
