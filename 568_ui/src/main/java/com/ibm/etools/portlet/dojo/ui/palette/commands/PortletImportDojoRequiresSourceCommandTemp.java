/*
 * Adds a JavaScript snippet, such as require statements, to the page unless the text of some
 * SCRIPT element already contains it. A script that holds a "dojo.require" call and lies outside
 * the two generated portlet comment blocks gets the snippet appended after its last non-blank
 * character. Without such a script, the snippet is wrapped in a new script element. That element
 * goes after a script calling dojo.parser.parse, or after the dojo comment region, or, when dojo
 * init code lives in an external JSP, at that file's include offset, after which the external
 * model is saved.
 */
package com.ibm.etools.portlet.dojo.ui.palette.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.document.ElementImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.ranges.Range;

public class PortletImportDojoRequiresSourceCommandTemp extends
		SimpleEditRangeCommand {

	private String source;
	
	/**
	 * Recomputed on every execution: true only when the project's dojo init JSP setting is
	 * non-null and not the "__portlet-jsp__" marker.
	 */
	boolean isExternal;

	private boolean isIBMProject;
	
	private String tagLibPrefix;

	/**
	 * @param source the JavaScript to add to the page
	 */
	public PortletImportDojoRequiresSourceCommandTemp(String source) {
		super("PortletImportDojoRequiresSourceCommand");
		this.source = source;
	}

    protected void doExecute() {
    	
    	String requiredJavaScript = source;
        String aDojoRequireStmt = "dojo.require";    	
    	
		Range range = getRange();
		
		boolean anyOtherRequireStmtPresent = false;
		
		// A null or empty snippet leaves nothing to insert, so the command ends without editing.
		if ((requiredJavaScript == null) || (requiredJavaScript.length() <= 0)) {
			return;
		}
		
		if (range == null) {
			return;
		}
		
		Node endContainer = range.getEndContainer();
		
		IProject project = DocumentUtil.getTargetProject(getCommandTarget());
        String externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
        
        isExternal = externalFilePath != null && !externalFilePath.equals("__portlet-jsp__");

        
		Document doc = getDocument(endContainer);
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		
		isIBMProject = CodeGenUtil.isIBMproject(project);
		tagLibPrefix = CodeGenUtil.getPortletTagLibPrefix(doc, isIBMProject);
		
		if ((doc == null) || (sdoc == null)) {
			return;
		}
       
		Node scriptTagHavingDojoRequire = null;
		
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT");
		
		// These region pairs delimit generated blocks, and a require script lying wholly inside
		// one is not taken as the page's own require script. When either region of a pair is
		// missing, inBetweenComment treats no script as inside it.
		IStructuredDocumentRegion portletStartComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " global JavaScript portlet object creation ", true);
		IStructuredDocumentRegion portletEndComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " global JavaScript portlet object creation ", false);
		
		IStructuredDocumentRegion portletHelperStartComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " include PortletHelper class and create object ", true);
		IStructuredDocumentRegion portletHelperEndComment = PortletDojoSourceUtil.findNodeRegionForComment(sdoc, " include PortletHelper class and create object ", false);
		
		String content = "";
		
		// A script already containing the whole snippet ends the command, so a repeated run adds
		// no duplicate. The scan stops at the first qualifying require script, and scripts after
		// it are not checked for the snippet.
		for (int i=0; i<scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			content = getTextContent(scriptTag);
			if (content.contains(requiredJavaScript)) {
				return;
			}
			
			if (content.contains(aDojoRequireStmt)
					&& !inBetweenComment(scriptTag, portletHelperStartComment, portletHelperEndComment)
					&& !inBetweenComment(scriptTag, portletStartComment, portletEndComment)) {
				anyOtherRequireStmtPresent = true;
				scriptTagHavingDojoRequire = scriptTag;
				break;
			}
		}
		
		
		if (anyOtherRequireStmtPresent) {
			
			// add the script before the end of the script tag that has require statements
			String trimmedContent = content.trim();
			
			// The offset is computed from the content left by the loop that broke at this script.
			// The insertion point is the end of the start tag plus the leading whitespace plus the
			// trimmed length. For content "\n  dojo.require('a');\n" that is 3 + 18, so 21 past
			// the start tag's end, just after the semicolon.
			int index = ((ElementImpl)scriptTagHavingDojoRequire).getStartEndOffset() + content.indexOf(trimmedContent) + trimmedContent.length();
			
			PortletDojoSourceUtil.insertSource(sdoc, requiredJavaScript, index, isIBMProject, tagLibPrefix);
		}
		else {
			// add a new script tag holding the require statements
			
			final String SCRIPT_TAG_OPEN = "<script";
			final String SCRIPT_TAG_CLOSE = "</script>";
			String SCRIPT_TAG_WITH_JS = null; 
			final String NL = "\n";
			int offset = -1;
	
			
			for (int i=0; i<scriptTags.getLength(); i++) {
				Node scriptTag = scriptTags.item(i);
				
				content = getTextContent(scriptTag);
				// A script that runs the parser gets the new script placed right after its end
				// tag, with a plain type attribute.
				if (content.contains("dojo.parser.parse")) {
					SCRIPT_TAG_WITH_JS = SCRIPT_TAG_OPEN.concat(" type=\"text/javascript\">");
					offset = ((ElementImpl)scriptTag).getEndOffset();
					break;
				}
			}
			
			// With no parser script found, a script element loading dojo.js with parseOnLoad is
			// emitted first, followed by an opening tag for the snippet's own script.
			if (offset == -1) {
				SCRIPT_TAG_WITH_JS = SCRIPT_TAG_OPEN.concat(new StringBuilder(" type=\"text/javascript\" src=\"/wps/themes/dojo/portal_dojo/dojo/dojo.js\" \tdjConfig=\"parseOnLoad: true\" >")
						.append(NL)
						.append(SCRIPT_TAG_CLOSE)
						.append(NL)
						.append(SCRIPT_TAG_OPEN)
						.append(">").toString());
			}
			
			// A snippet that already contains "<script" in any letter case is inserted unwrapped.
			if (!requiredJavaScript.toLowerCase().contains(SCRIPT_TAG_OPEN)) {
				requiredJavaScript = SCRIPT_TAG_WITH_JS.concat(NL).concat(requiredJavaScript).concat(NL).concat(SCRIPT_TAG_CLOSE);
			}
			
			// The field now holds the text actually inserted, wrapper included.
			source = requiredJavaScript;            	
			
			// For inline dojo init code, the end of the dojo comment region takes precedence.
			// Otherwise the parser-script offset, or -1 when none was found, is passed on.
			if (!isExternal) {
				IStructuredDocumentRegion parserEndComment =
    				PortletDojoSourceUtil.findNodeRegionForDojoComment(sdoc, false);
				if (parserEndComment != null) {
		    		offset = parserEndComment.getEndOffset();
				}
	            PortletDojoSourceUtil.insertSource(sdoc, source, offset, isIBMProject, tagLibPrefix);
	            return;
			}
	        
	    	// the dojo init code lives in an external file

	    	IFile currentFile = DocumentUtil.getTargetIFile(getCommandTarget());
	    	
	    	// The current offset is handed in together with the external file path and the current
	    	// file to obtain the include position.
	    	offset = PortletDojoSourceUtil.getDojoInitJSPIncludeOffset(doc, currentFile, externalFilePath, offset);
	    	
	        PortletDojoSourceUtil.insertSource(sdoc, source, offset, isIBMProject, tagLibPrefix);

	        DocumentUtil.saveModel(sdoc, externalFilePath);
		}
    }

	/**
	 * Concatenates text recursively in document order, turning each BR element into CRLF. Text
	 * from the structured model is taken from getValueSource, while other text nodes use getData.
	 * Returns null only for a null node.
	 */
	protected String getTextContent(Node node) {
		if (node == null) return null;
		String ret = "";
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("BR")) {
				ret += "\r\n";
			}
		}
		else if (node.getNodeType() == Node.TEXT_NODE) {
			if (node instanceof IDOMText) {
				ret += ((IDOMText) node).getValueSource();
			} else {
				ret += ((Text) node).getData();
			}
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			ret = ret + getTextContent(child);
		}
		return ret;
	}
	
	
	
	/**
	 * Requires strict containment: the element must start after the start region ends and end
	 * before the end region begins. Touching either region counts as outside.
	 */
	private boolean inBetweenComment(Node node, IStructuredDocumentRegion start, IStructuredDocumentRegion end) {	
		if (start == null || end == null) return false;
		
		if (start.getEndOffset() < ((ElementImpl)node).getStartOffset() && end.getStartOffset() > ((ElementImpl)node).getEndOffset()) {
			return true;
		}
		
		return false;
	}	
}
