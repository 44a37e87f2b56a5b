/*
 * Inserts dojo.require source into a portlet JSP once, choosing the place from what the page
 * already contains. doExecute first returns if any script already holds the exact source. Next it
 * looks for a script with another dojo.require that lies outside the two generated comment blocks,
 * and appends the source after that script's last non-space character. Failing that, it wraps the
 * source in a script element and places it after the dojo comment block or after the last parser
 * script. When a separate init JSP is configured, it places it at that file's include offset
 * instead, then saves.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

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

public class PortletGridImportDojoRequiresSourceCommand extends SimpleEditRangeCommand {
	private String source;
	boolean isExternal;
	private boolean isIBMProject;
	private String tagLibPrefix;

	public PortletGridImportDojoRequiresSourceCommand(String source, boolean isIBMProject,
			String tagLibPrefix) {
		super("PortletGridImportDojoRequiresSourceCommand"); //$NON-NLS-1$
		this.source = source;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	protected void doExecute() {
		String requiredJavaScript = source;
		String aDojoRequireStmt = "dojo.require";
		Range range = getRange();
		boolean anyOtherRequireStmtPresent = false;

		// A null or empty source, or a missing range, leaves the document untouched.
		if (requiredJavaScript == null || requiredJavaScript.length() <= 0) {
			return;
		}
		if (range == null) {
			return;
		}
		Node endContainer = range.getEndContainer();
		String externalFilePath = PortletDojoSettings
				.getDojoInitJSP(DocumentUtil.getTargetProject(getCommandTarget()));

		// Any configured path other than "__portlet-jsp__" sends the wrapped source to that init
		// JSP in the branch below.
		isExternal = externalFilePath != null && !externalFilePath.equals("__portlet-jsp__"); //$NON-NLS-1$
		Document doc = getDocument(endContainer);
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();

		if (doc == null || sdoc == null) {
			return;
		}
		
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$
		Node scriptTagHavingDojoRequire = null;

		// Start and end regions of the two generated comment blocks; scripts between a pair are
		// ignored when looking for an existing dojo.require.
		IStructuredDocumentRegion s = PortletDojoSourceUtil.findNodeRegionForComment(sdoc,
				" global JavaScript portlet object creation ", true);
		IStructuredDocumentRegion e = PortletDojoSourceUtil.findNodeRegionForComment(sdoc,
				" global JavaScript portlet object creation ", false);
		IStructuredDocumentRegion s2 = PortletDojoSourceUtil.findNodeRegionForComment(sdoc,
				" include PortletHelper class and create object ", true);
		IStructuredDocumentRegion e2 = PortletDojoSourceUtil.findNodeRegionForComment(sdoc,
				" include PortletHelper class and create object ", false);

		String content = ""; //$NON-NLS-1$
		// This is an exact substring test on the raw text, so the same statement with different
		// spacing is not seen as present.
		onLop: for (int i = 0; i < scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			content = getTextContent(scriptTag);
			if (content.contains(requiredJavaScript)) {
				return;
			} else {
				continue onLop;
			}
		}
		// The break leaves content holding the text of the chosen script, which the offset
		// calculation below relies on.
		onLop1: for (int i = 0; i < scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			content = getTextContent(scriptTag);
			if (content.contains(aDojoRequireStmt) && !inBetweenComment(scriptTag, s2, e2)
					&& !inBetweenComment(scriptTag, s, e)) {
				anyOtherRequireStmtPresent = true;
				scriptTagHavingDojoRequire = scriptTag;
				break onLop1;
			} else {
				continue onLop1;
			}
		}
		if (anyOtherRequireStmtPresent) {
			// The offset lands just after the script's last non-whitespace character. For content
			// "\n  dojo.require('a');\n", the leading whitespace is 3 and the trimmed text is 18
			// long, so the index is the start tag's end offset plus 21.
			String trimmedContent = content.trim();
			int index = ((ElementImpl) scriptTagHavingDojoRequire).getStartEndOffset()
					+ content.indexOf(trimmedContent) + trimmedContent.length();
			PortletDojoSourceUtil.insertSource(sdoc, requiredJavaScript, index, isIBMProject, tagLibPrefix);

		} else {
			final String SCRIPT_TAG_OPEN = "<script"; //$NON-NLS-1$
			final String SCRIPT_TAG_CLOSE = "</script>"; //$NON-NLS-1$
			final String SCRIPT_TAG_WITH_JS = SCRIPT_TAG_OPEN
					+ " type=\"text/javascript\">"; //$NON-NLS-1$
			final String NL = "\n"; //$NON-NLS-1$
			// Source that already contains a script tag, in any letter case, is inserted as it is.
			if (!requiredJavaScript.toLowerCase().contains(SCRIPT_TAG_OPEN))
				requiredJavaScript = SCRIPT_TAG_WITH_JS + NL + requiredJavaScript + NL
						+ SCRIPT_TAG_CLOSE;
			// The field is replaced with the wrapped text, so a later run of this command starts
			// from the wrapped form.
			source = requiredJavaScript;
			int offset = -1;

			if (!isExternal) {

				IStructuredDocumentRegion parserEndComment = PortletDojoSourceUtil
						.findNodeRegionForDojoComment(sdoc, false);

				// Without the dojo end comment, the loop keeps the end offset of the last script
				// that calls dojo.parser.parse; if no script does, offset stays -1.
				if (parserEndComment == null) {
					for (int i = 0; i < scriptTags.getLength(); i++) {
						Node scriptTag = scriptTags.item(i);
						content = getTextContent(scriptTag);
						if (content.contains("dojo.parser.parse")) { //$NON-NLS-1$
							offset = ((ElementImpl) scriptTag).getEndOffset();
						}
					}
				} else {
					offset = parserEndComment.getEndOffset();
				}

				PortletDojoSourceUtil.insertSource(sdoc, source, offset, isIBMProject, tagLibPrefix);

			} else {
				IFile currentFile = DocumentUtil.getTargetIFile(getCommandTarget());

				// The lookup is given -1 as the starting offset value.
				offset = PortletDojoSourceUtil.getDojoInitJSPIncludeOffset(doc, currentFile,
						externalFilePath, offset);
				PortletDojoSourceUtil.insertSource(sdoc, source, offset, isIBMProject, tagLibPrefix);
				// The edited model is saved under the init JSP path.
				DocumentUtil.saveModel(sdoc, externalFilePath);
			}
		}

	}

	/**
	 * Same flattening as in the grid command: the text of all descendants in order, BR as a line
	 * break, source form for WST text nodes, and null only for a null node.
	 */
	protected String getTextContent(Node node) {
		if (node == null)
			return null;
		String ret = ""; //$NON-NLS-1$

		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("BR")) { //$NON-NLS-1$
				ret += "\r\n"; //$NON-NLS-1$
			}
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			if (node instanceof IDOMText)
				ret += ((IDOMText) node).getValueSource();
			else
				ret += ((Text) node).getData();
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
			ret += getTextContent(child);
		}
		return ret;
	}

	/**
	 * True only when the node starts after the start region ends and ends before the end region
	 * starts, both strictly. With start ending at 100, the node spanning 120 to 200 and end
	 * starting at 250, the result is true. A missing region gives false.
	 */
	private boolean inBetweenComment(Node node, IStructuredDocumentRegion start,
			IStructuredDocumentRegion end) {
		if (start == null || end == null)
			return false;
		if (start.getEndOffset() < ((ElementImpl) node).getStartOffset()
				&& end.getStartOffset() > ((ElementImpl) node).getEndOffset())
			return true;
		else
			return false;

	}

}
