/*
 * Writes a Dojo helper script into one JSP file, then formats and saves it. The script comes from
 * DojoHelperJsTemplate, filled with the project's JS namespace and the portlet HTML name. Call
 * setProject and setPortletHtmlname before execution, because doExecute reads both fields. If no
 * model can be obtained for the file, the command returns without editing.
 */
package com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.commands;

import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSettings;
import com.ibm.etools.portlet.wizard.dojo.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoHelperJsTemplate;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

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
 * This command adds the DojoHelper code to the specified JSP file, then
 * formats and saves it.
 */
public class PortletInsertDojoScriptJsHelperCommand extends SimpleEditRangeCommand {

	/**
	 * Workspace-relative path of the JSP to edit, resolved against the workspace root; when null,
	 * doExecute makes no change.
	 */
	private String jspFilePath;
	private IProject project;
	private String htmlName;

	public PortletInsertDojoScriptJsHelperCommand(String jspFilePath) {
		super(""); //$NON-NLS-1$
		this.jspFilePath = jspFilePath;

	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setPortletHtmlname(String htmlName) {
		this.htmlName = htmlName;
	}

	protected void doExecute() {
		IStructuredDocument sdoc = null;
		Document doc = null;
		IFile currFile = null;

		IDOMModel model = null;
		if (jspFilePath != null) {
			IPath path = new Path(jspFilePath);
			// The workspace root returns a file handle even for a path that does not exist yet.
			IFile targetIFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			model = DocumentUtil.getModel(targetIFile);
			sdoc = model != null ? model.getStructuredDocument() : null;
			// Without a structured document the text is loaded from the file and attached to the
			// model, so that the later formatModel call sees the same document that receives the
			// insertion.
			if (sdoc == null) {
				sdoc = DocumentUtil.createStructuredDocument(targetIFile);
				if (model != null) {
					model.setStructuredDocument(sdoc);
				}
			}
			doc = model != null ? model.getDocument() : null;
			currFile = targetIFile;
		}
		// A null model leaves doc null, so a file without a model is never edited.
		if (doc == null || sdoc == null) {
			return;
		}
		boolean hasAttributes = false;
		if (jspFilePath == null) {
			return;
		}
		IPath jspFileLoc = new Path(jspFilePath);
		String namespace = PortletDojoSettings.getJSNamespace(project);

		// The template reads its arguments by position: namespace first, portlet HTML name second.
		String[] args = { namespace, htmlName };
		DojoHelperJsTemplate helperJSCodeTemplate = new DojoHelperJsTemplate();
		String sourceToInsert = helperJSCodeTemplate.generate(args);

		// Inserts at offset -1 with hasAttributes always false and no tag library prefix.
		PortletDojoSourceUtil.insertSource(sdoc, sourceToInsert, -1, hasAttributes, null);

		if (jspFilePath != null) {
			HTMLFormatProcessorImpl impl = new HTMLFormatProcessorImpl();
			// Re-attaching before formatting makes formatModel act on the edited text, and
			// saveModel then writes that same sdoc back to the file.
			if (model.getStructuredDocument() == null)
				model.setStructuredDocument(sdoc);
			((IStructuredFormatProcessor) impl).formatModel(model);
			DocumentUtil.saveModel(sdoc, currFile);
		}
	}
}
