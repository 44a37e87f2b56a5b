/*
 * Inserts parser calls for a widget container and a mobile widget container into a JSP between
 * start and end marker comments, unless one script element already contains both calls. doExecute
 * edits either the project's configured init file, when CodeGenUtil treats it as an external jspf,
 * or the workspace file named by setPortletJsp, loading or building its model and structured
 * document. It then repairs or inserts the marker comments, places the source generated by
 * DojoParserTemplate after the start comment, formats the model and saves the file. setProject
 * supplies the init-file lookup; setPortletJsp supplies the file used in the non-external case.
 */
package com.ibm.etools.portlet.wizard.dojo.codegen.commands;

import com.ibm.etools.portlet.wizard.PortletWizardPlugin;
import com.ibm.etools.portlet.wizard.dojo.command.templates.DojoParserTemplate;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.CodeGenUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.text.edits.DeleteEdit;
import org.eclipse.text.edits.MalformedTreeException;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class PortletInsertDojoParserCallCommand extends SimpleEditRangeCommand {
	/**
	 * Function name used to build the call text that the scan looks for in existing scripts.
	 */
	String DOJO_PARSER_PARSE = "dojo.parser.parse";
	String DOJO_MOBILE_PARSER_PARSE = "dojox.mobile.parser.parse"; //$NON-NLS-1$
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	/**
	 * When null, no init-file path is looked up, so isExternalJspf receives null.
	 */
	private IProject project;
	private String portletJsp;

	/**
	 * Constructor
	 * @param isIBMProject
	 * @param tagLibPrefix
	 */
	public PortletInsertDojoParserCallCommand(boolean isIBMProject,
			String tagLibPrefix) {
		super("");
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	/**
	 * Constructor
	 * @param domain
	 */
	public PortletInsertDojoParserCallCommand(HTMLEditDomain domain) {
		super("");
		targetDomain = domain;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setPortletJsp(String portletJsp) {
		this.portletJsp = portletJsp;
	}

	@Override
	protected void doExecute() {
		Document doc = null;
		IFile externalJSPFile = null;
		String externalFilePath = null;
		IDOMModel model = null;
		IStructuredDocument sdoc;
		if (project != null) {
			externalFilePath = PortletDojoSettings.getDojoInitJSP(project);
			IProject project = this.project;
		}

		// external jspf file
		boolean isExternal = CodeGenUtil.isExternalJspf(externalFilePath);
		// An external init file is edited in place of the portlet JSP, so the parser calls go into
		// the shared file.
		if (isExternal) {
			externalJSPFile = DocumentUtil.getIFile(externalFilePath);
			model = DocumentUtil.getModel(externalJSPFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(externalJSPFile);
				if (model != null)
					model.setStructuredDocument(sdoc);
			}
			doc = (model != null) ? model.getDocument() : null;
		} else {
			// Non-external case: the portletJsp path is used as a workspace-relative file path.
			IPath path = new Path(portletJsp);
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(path);

			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if (model != null)
					model.setStructuredDocument(sdoc);
			}
			doc = (model != null) ? model.getDocument() : null;
			externalJSPFile = targetIFile;
		}

		if ((sdoc != null) && (doc != null)) {
			String containerId = CodeGenUtil.getPortletTypeSpecificId(
					tagLibPrefix, isIBMProject, "widgetContainer"); //$NON-NLS-1$
			String mobileContainerId = CodeGenUtil
					.getPortletTypeSpecificId(tagLibPrefix, isIBMProject,
							"mobileWidgetContainer"); //$NON-NLS-1$
			// first scan for any dojo parser initialization calls
			NodeList scriptTags = doc.getElementsByTagName("SCRIPT");
			// Example: with a container id of w1, the text searched for is
			// dojo.parser.parse(dojo.byId("w1")).
			String requiredJavaScript = DOJO_PARSER_PARSE
					+ "(dojo.byId(\"" + containerId + "\"))";
			String requiredMobileJavaScript = DOJO_MOBILE_PARSER_PARSE
					+ "(dojo.byId(\"" + mobileContainerId + "\"))";

			// Returns only when a single script holds both calls; if they are split across two
			// scripts, or only one is present, the scan falls through and new source is inserted.
			for (int i = 0; i < scriptTags.getLength(); i++) {
				Node scriptTag = scriptTags.item(i);
				String content = getTextContent(scriptTag);
				if (content.contains(requiredJavaScript)
						&& content.contains(requiredMobileJavaScript))
					return;
			}

			// check to see if the comment tags exist
			IStructuredDocumentRegion startDojoCmtRegion = PortletDojoSourceUtil
					.findNodeRegionForDojoComment(sdoc, true);
			IStructuredDocumentRegion endDojoCmtRegion = PortletDojoSourceUtil
					.findNodeRegionForDojoComment(sdoc, false);

			// Either marker missing means it will be inserted below.
			boolean missingCmt = (startDojoCmtRegion == null
					|| endDojoCmtRegion == null);

			if (!missingCmt) {
				// make sure start region is before end region
				if ((endDojoCmtRegion.getStartOffset() - startDojoCmtRegion
						.getEndOffset()) < 0) {
					// clean up
					removeNode(endDojoCmtRegion, sdoc);
					endDojoCmtRegion = null;
					missingCmt = true;
				}

			}

			// The start marker is placed relative to the existing end region, which may be null;
			// the returned region is where the new source goes.
			if (startDojoCmtRegion == null)
				startDojoCmtRegion = PortletDojoSourceUtil
						.insertStartDojoParserCallCommentSection(sdoc,
								endDojoCmtRegion, isIBMProject, tagLibPrefix);

			// The end marker is placed relative to the start region, which is non-null here either
			// from the search or from the insertion above.
			if (endDojoCmtRegion == null)
				PortletDojoSourceUtil.insertEndDojoParserCallCommentSection(
						sdoc, startDojoCmtRegion);

			// at this point, comment tags should exist, if there isn't a
			// script reference
			// that contains the dojo.parser.parse then create it
			String[] args = { containerId, mobileContainerId };
			String sourceToInsert = new DojoParserTemplate()
					.generate(args);

			// Source goes right after the start comment, inside the marker pair.
			PortletDojoSourceUtil.insertSource(sdoc, sourceToInsert,
					startDojoCmtRegion.getEndOffset(), isIBMProject,
					tagLibPrefix);

			// format document
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
			// The formatter works on the model, so the edited structured document is attached to
			// it if the model lost it.
			if (model.getStructuredDocument() == null) {
				model.setStructuredDocument(sdoc);
			}

			((IStructuredFormatProcessor) impl).formatModel(model);
			// Saves to the init file or to the portlet JSP, whichever was edited above.
			DocumentUtil.saveModel(sdoc, externalJSPFile);
		}
	}

	/**
	 * Deletes the region's span, start offset through end offset, from the document. A null region
	 * is ignored, and text-edit failures are logged rather than thrown, so doExecute continues.
	 */
	private void removeNode(IStructuredDocumentRegion nodeToRemove,
			IStructuredDocument sdoc) {

		if (nodeToRemove == null)
			return;

		// remove old one
		DeleteEdit deleteOldNode = new DeleteEdit(
				nodeToRemove.getStartOffset(), nodeToRemove.getEndOffset()
				- nodeToRemove.getStartOffset());
		try {

			deleteOldNode.apply(sdoc);

		} catch (MalformedTreeException e) {
			PortletWizardPlugin.getLogger().log(e);
		} catch (BadLocationException e) {
			PortletWizardPlugin.getLogger().log(e);
		}
	}

	/**
	 * Concatenates the text of a node and all its descendants depth-first, adding CRLF for each BR
	 * element. It returns null only for a null node, so recursive calls on existing children
	 * always add a string.
	 */
	protected String getTextContent(Node node) {
		if (node == null)
			return null;

		String ret = "";
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			if (node.getNodeName().equalsIgnoreCase("BR"))
				ret += "\r\n";
		} else if (node.getNodeType() == Node.TEXT_NODE) {
			// IDOMText contributes its text as written in the source rather than its decoded data,
			// so script contents are matched as typed.
			if (node instanceof IDOMText) {
				ret += ((IDOMText) node).getValueSource();
			} else {
				ret += ((Text) node).getData();
			}
		}

		for (Node child = node.getFirstChild(); child != null; child = child
				.getNextSibling()) {
			ret += getTextContent(child);
		}

		return ret;
	}

}
