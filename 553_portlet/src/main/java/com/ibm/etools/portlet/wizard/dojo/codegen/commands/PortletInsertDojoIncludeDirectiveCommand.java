/*
 * Adds a JSP include directive for the file at jspFilePath to a JSP, unless a
 * jsp:directive.include with the same relative file path is already there. doExecute first picks
 * the documents to edit: the workspace file named by setPortletJsp when it is set, otherwise the
 * active model of the constructor's edit domain or of the command target. It compares the include
 * path, made relative to the edited file, with each existing directive's file attribute and
 * inserts the directive through PortletDojoSourceUtil only when none match. Only the
 * workspace-file case formats and saves the model afterward.
 */
package com.ibm.etools.portlet.wizard.dojo.codegen.commands;

import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSourceUtil;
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

public class PortletInsertDojoIncludeDirectiveCommand extends
		SimpleEditRangeCommand {

	/**
	 * Workspace path of the file to include; when it is null, doExecute returns before changing
	 * anything.
	 */
	private String jspFilePath;
	/**
	 * Set only by the two-argument constructor; when it is null, the active model comes from
	 * getCommandTarget().
	 */
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	/**
	 * Workspace path of the JSP to edit; when set, the change goes to that file's model and is
	 * then formatted and saved.
	 */
	private String portletJsp;

	/**
	 * @param filePath
	 * @param isIBMProject
	 * @param tagLibPrefix
	 */
	public PortletInsertDojoIncludeDirectiveCommand(String filePath,
			boolean isIBMProject, String tagLibPrefix) {
		super("");
		jspFilePath = filePath;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	/**
	 * Constructor
	 * @param domain
	 * @param filePath
	 */
	public PortletInsertDojoIncludeDirectiveCommand(HTMLEditDomain domain,
			String filePath) {
		super("");
		jspFilePath = filePath;
		targetDomain = domain;
	}

	public void setPortletJsp(String jsp) {
		this.portletJsp = jsp;
	}

	@Override
	protected void doExecute() {
		IFile currFile = null;
		IStructuredDocument sdoc;
		Document doc;
		IDOMModel model = null;
		if (portletJsp != null) {
			IPath path = new Path(portletJsp);
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot()
					.getFile(path);

			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			// With no structured document on the model, one is built from the file and attached to
			// the model, so the model's DOM and the edited text stay the same document.
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if (model != null)
					model.setStructuredDocument(sdoc);
			}
			doc = (model != null) ? model.getDocument() : null;
			// currFile is assigned only in this branch and serves both as the base for the
			// relative include path and as the save target.
			currFile = targetIFile;

		} else {
			if (targetDomain != null) {
				sdoc = targetDomain.getActiveModel().getStructuredDocument();
				doc = targetDomain.getActiveModel().getDocument();
			} else {
				sdoc = getCommandTarget().getActiveModel()
						.getStructuredDocument();
				doc = getCommandTarget().getActiveModel().getDocument();
			}
		}
		// check to see if the include directive is already present
		if ((doc != null) && (sdoc != null)) {
			NodeList nodeList = doc.getElementsByTagName("jsp:directive.include"); //$NON-NLS-1$
			if (jspFilePath == null) {
				return;
			}
			IPath path = new Path(jspFilePath);
			// Existing directives hold a path relative to the edited file, so jspFilePath is
			// converted the same way before comparing.
			String relPath = PortletDojoSourceUtil.makePathRelativeTo(path, currFile.getFullPath());
			for (int i = 0; i < nodeList.getLength(); i++) {
				Node node = nodeList.item(i);
				String filePath = node
						.getAttributes().getNamedItem("file").getNodeValue(); //$NON-NLS-1$
				// Exact string match on the relative path; a match means the include exists, and
				// the method returns without inserting a duplicate.
				if (filePath.equals(relPath)) {
					return;
				}
			}
			PortletDojoSourceUtil.insertDojoInitJSPInclude(sdoc,currFile,
					jspFilePath,
					isIBMProject, tagLibPrefix);

			if (portletJsp != null) {
				HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
				// The formatter works on the model, so the edited structured document is attached
				// to it if the model lost it.
				if (model.getStructuredDocument() == null) {
					model.setStructuredDocument(sdoc);
				}
				((IStructuredFormatProcessor) impl).formatModel(model);
				DocumentUtil.saveModel(sdoc, currFile);
			}
		}
	}
}
