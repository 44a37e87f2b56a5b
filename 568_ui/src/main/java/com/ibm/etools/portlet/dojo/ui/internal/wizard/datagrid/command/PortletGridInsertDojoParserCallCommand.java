/*
 * Adds a dojo.parser.parse call for the portlet's widget container to a page, unless some SCRIPT
 * element already contains that exact call. doExecute picks the document to edit: an external JSPF
 * file, the given edit domain, or the command target. It then makes sure the start and end Dojo
 * parser comment markers exist in a usable order and inserts the generated parser script right
 * after the start marker. When the target is an external JSPF, that model is formatted and saved
 * to its file afterwards.
 */
package com.ibm.etools.portlet.dojo.ui.internal.wizard.datagrid.command;

import com.ibm.etools.portlet.dojo.ui.Logger;
import com.ibm.etools.portlet.dojo.ui.internal.templates.DojoParserTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Inserts the call to dojo.parser.parse
 *
 */
public class PortletGridInsertDojoParserCallCommand extends SimpleEditRangeCommand {

	/**
	 * Prefix of the call string searched for in SCRIPT text; doExecute joins it with the quoted
	 * container id.
	 */
	String DOJO_PARSER_PARSE = "dojo.parser.parse"; //$NON-NLS-1$

	/**
	 * Set only by the domain constructor; when it is null, doExecute reads the command target's
	 * active model.
	 */
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	/**
	 * Path checked with CodeGenUtil.isExternalJspf; when it is external, that file's model is
	 * edited and saved instead of the active model.
	 */
	private String gridInitJspfFile;

	public PortletGridInsertDojoParserCallCommand(boolean isIBMProject,
			String tagLibPrefix, String gridInitJspfFile) {
		super(""); //$NON-NLS-1$
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
		this.gridInitJspfFile = gridInitJspfFile;
	}


	public PortletGridInsertDojoParserCallCommand(HTMLEditDomain domain) {
		super("");  //$NON-NLS-1$
		this.targetDomain = domain;
	}


	protected void doExecute() {
		Document doc = null;
		IFile externalJSPFile = null;
		IStructuredDocument sdoc;
		String externalFilePath = null;
		IDOMModel model = null;

		externalFilePath = gridInitJspfFile;
		boolean isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		if (isExternal) {
			externalJSPFile = DocumentUtil.getIFile(externalFilePath);
			model = DocumentUtil.getModel(externalJSPFile);
			// If the loaded model has no structured document, one is created from the file and
			// attached, so that the later edits and the format step work on the same text.
			sdoc = (model!=null)?model.getStructuredDocument():null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(externalJSPFile);
				if (model!=null)model.setStructuredDocument(sdoc);
			}
			doc = (model!=null)?model.getDocument():null;
		} else {
			if (targetDomain != null) {
				sdoc = targetDomain.getActiveModel().getStructuredDocument();
				doc = targetDomain.getActiveModel().getDocument();
			} else {
				sdoc = this.getCommandTarget().getActiveModel()
						.getStructuredDocument();
				doc = this.getCommandTarget().getActiveModel().getDocument();
			}
		}
		// Nothing is changed when either view of the document is missing, for example when an
		// external file yields no model and so no DOM document.
		if (sdoc == null || doc == null)
			return;

		DocumentUtil.getTargetProject(getCommandTarget());

		String containerId = CodeGenUtil.getPortletTypeSpecificId(tagLibPrefix, isIBMProject, "widgetContainer"); //$NON-NLS-1$
		
		NodeList scriptTags = doc.getElementsByTagName("SCRIPT"); //$NON-NLS-1$

		// For a container id of c1 this is dojo.parser.parse("c1"); any SCRIPT text containing it
		// ends the command without edits.
		String requiredJavaScript = DOJO_PARSER_PARSE + "(\"" + containerId + "\")"; //$NON-NLS-1$ //$NON-NLS-2$

		for (int i = 0; i < scriptTags.getLength(); i++) {
			Node scriptTag = scriptTags.item(i);
			String content = this.getTextContent(scriptTag);
			// The parser call is already present
			if (content.contains(requiredJavaScript)) {
				return;
			}
		}

		IStructuredDocumentRegion startDojoCmtRegion = PortletDojoSourceUtil
				.findNodeRegionForDojoComment(sdoc, true);
		IStructuredDocumentRegion endDojoCmtRegion = PortletDojoSourceUtil
				.findNodeRegionForDojoComment(sdoc, false);
		
		boolean missingCmt = (startDojoCmtRegion == null || endDojoCmtRegion == null) ? true : false;
		// Check to make sure that if both comments are there, there should
		// be no other source between them as that can invalidate any
		// further coded inserted between them.
		if (!missingCmt) {
			// A negative gap means the end marker starts before the start marker ends, so the end
			// marker is deleted and marked for re-creation.
			if (endDojoCmtRegion.getStartOffset() - startDojoCmtRegion.getEndOffset() < 0) {
				// Remove endDojoCmtRegion so that a new one can be inserted again
				removeNode(endDojoCmtRegion,sdoc);
				endDojoCmtRegion = null; // insert a new cmt as well
				missingCmt = true;
			}
		}
		// The start marker is created first, given the current end marker or null, because the end
		// marker is then inserted relative to the start marker's region.
		if (startDojoCmtRegion == null) {
			startDojoCmtRegion = PortletDojoSourceUtil
					.insertStartDojoParserCallCommentSection(sdoc,
							endDojoCmtRegion,
							isIBMProject, tagLibPrefix);
		}
		if (endDojoCmtRegion == null) {
			PortletDojoSourceUtil.insertEndDojoParserCallCommentSection(sdoc,
					startDojoCmtRegion);
		}

		DojoParserTemplate jsTemplate = new DojoParserTemplate();
		String sourceToInsert = jsTemplate.generate(containerId);

		// Inserting after start comment
		PortletDojoSourceUtil.insertSource(sdoc, sourceToInsert,
				startDojoCmtRegion.getEndOffset(), isIBMProject, tagLibPrefix);
		
		// External edits live only in the loaded model, so it is reformatted with the HTML
		// formatter and written back to the file; the active-model path is neither formatted nor
		// saved here.
		if (isExternal){
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
			if (model.getStructuredDocument()==null) model.setStructuredDocument(sdoc);
			impl.formatModel(model);
			DocumentUtil.saveModel(sdoc, externalJSPFile);
		}
	}

	/**
	 * Deletes the region's whole text range; bad offsets or edit-tree errors are only logged, so
	 * doExecute still inserts a new end marker afterwards.
	 */
	private void removeNode(IStructuredDocumentRegion nodeToRemove,
			IStructuredDocument sdoc) {
		if (nodeToRemove == null)
			return;

		DeleteEdit deleteOldNode = new DeleteEdit(
				nodeToRemove.getStartOffset(), nodeToRemove.getEndOffset()
						- nodeToRemove.getStartOffset());
		try {
			deleteOldNode.apply(sdoc);
		} catch (MalformedTreeException e) {
			Logger.logException(e);
		} catch (BadLocationException e) {
			Logger.logException(e);
		}

	}

	/*
	 * Returns the textual content of the given node tree.
	 */
	protected String getTextContent(Node node) {
		if (node == null)
			return null;
		String ret = ""; //$NON-NLS-1$
		// BR elements add a CRLF, structured-model text nodes give their source text, and all
		// descendants are appended recursively in document order.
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
		for (Node child = node.getFirstChild(); child != null; child = child
				.getNextSibling()) {
			ret += getTextContent(child);
		}
		return ret;
	}
}
