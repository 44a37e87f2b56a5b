/*
 * Adds a script include statement to a document chosen at execution time, by calling
 * PortletDojoSourceUtil.insertScriptJs. The first choice is the portlet JSP set through
 * setPortletJsp, which is loaded from the workspace, then formatted and saved. The second is the
 * active model of the HTMLEditDomain given to the constructor. The last is the active model of the
 * command target. In the last two cases the document is changed in place and not saved here. The
 * two constructors fill different fields: the domain constructor leaves isIBMProject false and
 * tagLibPrefix null.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.commands;

import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.html.core.internal.format.HTMLFormatProcessorImpl;
import org.eclipse.wst.sse.core.internal.format.IStructuredFormatProcessor;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;

/**
 * This command adds the script include statement to the portlet JSP, or to
 * the document of the edit domain when no portlet JSP is set.
 */
public class PortletInsertDojoScriptJsIncludeCommand extends SimpleEditRangeCommand {

	/**
	 * Passed unchanged to insertScriptJs; it does not choose which document is edited.
	 */
	private String jspFilePath;
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;
	/**
	 * Workspace-relative path of the JSP to edit; when set, it takes precedence over any edit
	 * domain.
	 */
	private String portletJsp;
	private IProject project;

	public PortletInsertDojoScriptJsIncludeCommand(String jspFilePath, boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		this.jspFilePath = jspFilePath;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	public PortletInsertDojoScriptJsIncludeCommand(HTMLEditDomain targetDomain, String jspFilePath) {
		super(""); //$NON-NLS-1$
		this.jspFilePath = jspFilePath;
		this.targetDomain = targetDomain;
	}

	public void setPortletJsp(String portletJsp) {
		this.portletJsp = portletJsp;
	}

	protected void doExecute() {
		Document doc = null;

		IStructuredDocument sdoc;

		IFile currFile = null;

		IDOMModel model = null;
		// Precedence: portlet JSP first, then the explicit edit domain, then the command target.
		if (portletJsp != null) {
			IPath path = new Path(portletJsp);
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			// Loads the text from the file when the model has none, and attaches it so that
			// formatting later sees the edit.
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if (model != null) {
					model.setStructuredDocument(sdoc);
				}
			}
			doc = model != null ? model.getDocument() : null;
			currFile = targetIFile;
		} else if (targetDomain != null) {
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
			doc = targetDomain.getActiveModel().getDocument();
		} else {
			// Fallback when neither a JSP path nor an edit domain was given.
			sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
			doc = getCommandTarget().getActiveModel().getDocument();
		}
		if (doc == null || sdoc == null) {
			return;
		}

		// project is whatever setProject stored, and stays null if setProject was never called.
		PortletDojoSourceUtil.insertScriptJs(sdoc, project, jspFilePath, isIBMProject, tagLibPrefix);
		// Only the file-based case is formatted and written back; editor-domain documents keep
		// their edits unsaved.
		if (portletJsp != null) {
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
			if (model.getStructuredDocument() == null)
				model.setStructuredDocument(sdoc);
			((IStructuredFormatProcessor) impl).formatModel(model);
			DocumentUtil.saveModel(sdoc, currFile);
		}

	}

	public void setProject(IProject project) {
		this.project = project;
	}
}
