/*
 * Inserts one dojo.require statement into the edited page, choosing the position from existing
 * script tags and marker comments. doExecute stops if any SCRIPT element already contains the
 * statement. If another script holds a dojo.require outside the generated portlet, helper and
 * parser blocks, the statement is appended after that script's text. Otherwise it is wrapped in a
 * script tag and placed after a marker block. In the external case it goes at the include offset
 * and the external file is saved. getTextContent and inBetweenComment support the scan.
 */
package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class PortletImportDojoRequiresSourceCommand extends SimpleEditRangeCommand {
	private String source;
	/**
	 * Recomputed on each execute from the project setting; "__portlet-jsp__" marks init code kept
	 * in the portlet page itself.
	 */
	boolean isExternal;

	private boolean isIBMProject;
	private String tagLibPrefix;
	public PortletImportDojoRequiresSourceCommand(String source,  boolean isIBMProject, String tagLibPrefix)
	{

		super("PortletImportDojoRequiresSourceCommand");
		this.source = source;		
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	protected void doExecute() {
		String requiredJavaScript = this.source;
		String aDojoRequireStmt = "dojo.require";
		Range range = getRange();
		boolean anyOtherRequireStmtPresent = false;
		// make sure there is something to insert
		if (requiredJavaScript != null && requiredJavaScript.length() > 0) {
			if (range == null) {
				return;
			}
			Node endContainer = range.getEndContainer();
			String externalFilePath = PortletDojoSettings.getDojoInitJSP(DocumentUtil.getTargetProject(getCommandTarget()));
			isExternal = (externalFilePath != null) && !externalFilePath.equals("__portlet-jsp__");
			Document doc = getDocument(endContainer);
			IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
			if( doc == null || sdoc == null) {
				return;
			}
	
			Node scriptTagHavingDojoRequire = null;
			NodeList scriptTags = doc.getElementsByTagName("SCRIPT");
			
			// Each marker block needs both its start and end comments found; inBetweenComment
			// treats a missing end as no block.
			IStructuredDocumentRegion portletStartComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " global JavaScript portlet object creation ", true); //NLS-$1$
			IStructuredDocumentRegion portletEndComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " global JavaScript portlet object creation ", false); //NLS-$1$
			
			IStructuredDocumentRegion portletHelperStartComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " include PortletHelper class and create object ", true); //NLS-$1$
			IStructuredDocumentRegion portletHelperEndComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " include PortletHelper class and create object ", false); //NLS-$1$
			IStructuredDocumentRegion parseContainerEndComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " parseContainer ", false); //NLS-$1$
			
			IStructuredDocumentRegion dojoParseCallStartComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " dojo parser call ", true); //NLS-$1$
			IStructuredDocumentRegion dojoParseCallEndComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " dojo parser call ", false); //NLS-$1$
			
			String content="";
			// The scan stops at the first decisive tag. A tag that already holds the exact
			// statement cancels the insertion, which avoids duplicates. The first tag with some
			// other dojo.require outside the three generated blocks becomes the target, and
			// content keeps its text.
			for (int i = 0; i < scriptTags.getLength(); i++) {
				Node scriptTag = scriptTags.item(i);
				content = getTextContent(scriptTag);
				if (content.contains(requiredJavaScript)) {
					return;
				} else if(content.contains(aDojoRequireStmt)) {
					if(inBetweenComment(scriptTag, portletHelperStartComment, portletHelperEndComment) 
							 ||	inBetweenComment(scriptTag, portletStartComment, portletEndComment)
							 ||	inBetweenComment(scriptTag, dojoParseCallStartComment, dojoParseCallEndComment)
							){ // Do nothing
					}else{
						anyOtherRequireStmtPresent = true;
						scriptTagHavingDojoRequire = scriptTag;
						break;
					}
				}
			}
			
			String name = DocumentUtil.getTargetIFile(getCommandTarget()).getName();
			if(anyOtherRequireStmtPresent) {
				String trimmedContent = content.trim();
				// The offset lands right after the last non-blank character of the script body.
				// Example: the start tag ends at 100 and the content is "\n
				// dojo.require(\"a\");\n"; the trimmed text starts at 3 and is 18 long, giving
				// 121.
				int index = ((ElementImpl)scriptTagHavingDojoRequire).getStartEndOffset() + content.indexOf(trimmedContent) + trimmedContent.length();
				PortletDojoSourceUtil.insertSource(sdoc, requiredJavaScript, index, this.isIBMProject, tagLibPrefix);
				return;
			}
			
			final String SCRIPT_TAG_OPEN = "<script";
			final String SCRIPT_TAG_CLOSE = "</script>";
			final String SCRIPT_TAG_WITH_JS = SCRIPT_TAG_OPEN.concat(" type=\"text/javascript\">");
			final String NL = "\n";
			// The statement is wrapped only when it has no "<script" of its own, checked
			// case-insensitively.
			if(!requiredJavaScript.toLowerCase().contains(SCRIPT_TAG_OPEN)){
				requiredJavaScript = SCRIPT_TAG_WITH_JS.concat( NL )
				.concat( requiredJavaScript )
				.concat( NL )
				.concat( SCRIPT_TAG_CLOSE );
			}
			// For .html portlets, the end of the helper block is used first, then the end of the
			// parseContainer block.
			if( name != null && name.endsWith(".html") && (portletHelperEndComment != null)) {
				int index = portletHelperEndComment.getEndOffset();
				PortletDojoSourceUtil.insertSource(sdoc, requiredJavaScript, index, this.isIBMProject, tagLibPrefix);
				return;
			}
			if( name != null && name.endsWith(".html") && (parseContainerEndComment != null)){
				int index = parseContainerEndComment.getEndOffset();
				PortletDojoSourceUtil.insertSource(sdoc, requiredJavaScript, index, this.isIBMProject, tagLibPrefix);
				return;
			}
			source=requiredJavaScript;
			int offset=-1;
			// For inline init code, the end of the dojo parser comment is used; otherwise the end
			// of the last script containing dojo.parser.parse. The offset stays -1 when neither is
			// found.
			if (!isExternal) {
				// add it right after the dojo.parser.parse call
				IStructuredDocumentRegion parserEndComment = PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);
				if (parserEndComment == null) {
					for (int i = 0; i < scriptTags.getLength(); i++) {
						Node scriptTag = scriptTags.item(i);
						content = getTextContent(scriptTag);
						if (content.contains("dojo.parser.parse")) {
							offset = ((ElementImpl)scriptTag).getEndOffset();
						}
					}
				} else {
					offset = parserEndComment.getEndOffset();
				}
				PortletDojoSourceUtil.insertSource(sdoc, source, offset, this.isIBMProject, tagLibPrefix);
			} else {				
				IFile currentFile = DocumentUtil.getTargetIFile(getCommandTarget());
				// For external init code, the offset comes from the include lookup, starting from
				// -1, and the model is then saved to the external file path.
				offset = PortletDojoSourceUtil.getDojoInitJSPIncludeOffset(doc, currentFile, externalFilePath, offset);
				PortletDojoSourceUtil.insertSource(sdoc, source, offset, this.isIBMProject, tagLibPrefix);
				DocumentUtil.saveModel(sdoc, externalFilePath);
			}
		}
	}
	
	/**
	 * Concatenates the text of a node and its descendants depth-first; each BR element adds CRLF,
	 * and IDOM text adds its source value. Null is returned only for a null node.
	 */
	protected String getTextContent(Node node) {
		if (node == null) {
			return null;
		}
		String ret = ""; //$NON-NLS-1$
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("BR")) //$NON-NLS-1$
				ret += "\r\n"; //$NON-NLS-1$
		}
		else if (node.getNodeType() == Node.TEXT_NODE) {
			if (node instanceof IDOMText)
				ret += ((IDOMText) node).getValueSource();
			else
				ret += ((Text) node).getData();
		}
		// now get all the children's
		for (Node child = node.getFirstChild(); child != null; child = child
				.getNextSibling()) {
			ret += getTextContent(child);
		}
		return ret;
	}
	/**
	 * True only when both regions exist and the node lies strictly after the start region's end
	 * and before the end region's start. For example, with the start ending at 50 and the end
	 * starting at 200, a node from 60 to 150 returns true.
	 */
	private boolean  inBetweenComment( Node node,IStructuredDocumentRegion  start,IStructuredDocumentRegion  end){
		if(start!=null&&end!=null)
		{
			if( start.getEndOffset()<((ElementImpl)node).getStartOffset() &&   end.getStartOffset()> ((ElementImpl)node).getEndOffset())
				return true;
				else
					return false;
			}
				else
				return false;
	}

}
