/*
 * Adds a jsp:directive.include for a given JSP to a portlet JSP's document, unless a directive
 * with the same relative file attribute already exists. The document comes from the workspace JSP
 * set through setPortletJsp, by loading its model or building a structured document. Otherwise it
 * comes from the active model of the edit domain or the command target. Insertion is delegated to
 * PortletjQuerySourceUtil, and only in the workspace JSP case is the model then formatted and
 * saved to disk.
 */
package com.ibm.etools.portlet.wizard.jQuery.codegen.commands;

import com.ibm.etools.portlet.wizard.jQuery.util.PortletjQuerySourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PortletInsertjQueryIncludeDirectiveCommand extends
		SimpleEditRangeCommand {
	/**
	 * Path of the JSP to include; when null the command returns without inserting anything.
	 */
	private String jspFilePath;
	private HTMLEditDomain targetDomain;
	/**
	 * Passed with tagLibPrefix to the insertion helper; the domain constructor leaves them false
	 * and null.
	 */
	private boolean isIBMProject;
	private String tagLibPrefix;
	private String portletJsp;

	/**
	 * Leaves targetDomain null, so the command target's active model supplies the document unless
	 * a portlet JSP is set.
	 */
	public PortletInsertjQueryIncludeDirectiveCommand(String filePath, boolean jmaki,
			String prefix) {
		super("");
		jspFilePath = filePath;
		isIBMProject = jmaki;
		tagLibPrefix = prefix;
	}

	/**
	 * When no portlet JSP is set, the document is taken from this domain's active model.
	 */
	public PortletInsertjQueryIncludeDirectiveCommand(HTMLEditDomain domain,
			String filePath) {
		super("");
		jspFilePath = filePath;
		targetDomain = domain;
	}

	public void setPortletJsp(String jsp) {
		portletJsp = jsp;
	}

	protected void doExecute() {
		IStructuredDocument sdoc;
		Document doc;
		IFile currFile = null;
		IDOMModel model = null;
		// if a portlet jsp has been passed in, use that to get the
		// structuredDoc and DOM
		if (portletJsp != null) {
			IPath path = new Path(portletJsp);
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(path);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = (model != null) ? model.getStructuredDocument() : null;

			// otherwise create a new sdoc
			if (sdoc == null) {
				// A structured document built from the file is attached to the model, so the later
				// formatting works on the same text that is edited.
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if (model != null)
					model.setStructuredDocument(sdoc);

			}

			// Without a model there is no DOM, and the null check below ends the command.
			doc = (model != null) ? model.getDocument() : null;
			currFile = targetIFile;
		}
		// no portlet jsp supplied, grab the active model's details
		else {
			if (targetDomain != null) {
				sdoc = targetDomain.getActiveModel().getStructuredDocument();
				doc = targetDomain.getActiveModel().getDocument();
			} else {
				sdoc = getCommandTarget().getActiveModel()
						.getStructuredDocument();
				doc = getCommandTarget().getActiveModel().getDocument();
			}
		}

		if ((doc == null) || (sdoc == null)) {
			return;
		}

		NodeList nodeList = doc
				.getElementsByTagName("jsp:directive.include"); //$NON-NLS-1$

		if (jspFilePath == null)
			return;

		// check to see if this jsp is already included
		IPath path = new Path(jspFilePath);
		// File attributes are compared in a form relative to the including JSP, so the target path
		// is converted against currFile before the loop.
		String relPath = PortletjQuerySourceUtil.makePathRelativeTo(path,
				currFile.getFullPath());

		// Exact string equality with any directive's file attribute means the include is already
		// present and nothing is inserted.
		for (int i = 0; i < nodeList.getLength(); i++) {
			Node node = nodeList.item(i);
			String filePath = node.getAttributes().getNamedItem("file") //$NON-NLS-1$
					.getNodeValue();
			if (filePath.equals(relPath)) {
				return;
			}
		}

		// insert the <jsp:directive.include> for the jsp
		PortletjQuerySourceUtil.insertjQueryInitJSPInclude(sdoc, currFile,
				jspFilePath, isIBMProject, tagLibPrefix);
		// format the model if it is the portlet jsp
		if (portletJsp != null) {

			// Formatting and saving happen only for the workspace JSP; the attach check covers a
			// model whose structured document was still unset.
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();

			if (model.getStructuredDocument() == null)
				model.setStructuredDocument(sdoc);

			((IStructuredFormatProcessor) impl).formatModel(model);
			// Writes the edited structured document back to the JSP file.
			DocumentUtil.saveModel(sdoc, currFile);
		}
	}
}
