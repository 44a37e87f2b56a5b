package com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands;

import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.wizard.dojo.util.DocumentUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.w3c.dom.Document;

/**
 * Makes the script portlet page being edited load the external Dojo init script: adds a script
 * tag whose src is the init file's path relative to the page, unless the page already loads it.
 */
public class InsertScriptTagCommand extends SimpleEditRangeCommand {

	private final String extFilePath;

	/**
	 * @param project the portlet's project; the path alone locates the file, so it is not kept
	 */
	public InsertScriptTagCommand(String extFilePath, IProject project) {
		super(""); //$NON-NLS-1$
		this.extFilePath = extFilePath;
	}

	protected void doExecute() {
		if (extFilePath == null || getCommandTarget() == null || getCommandTarget().getActiveModel() == null) {
			return;
		}
		IStructuredDocument sdoc = getCommandTarget().getActiveModel().getStructuredDocument();
		Document doc = getCommandTarget().getActiveModel().getDocument();
		IFile page = DocumentUtil.getTargetIFile(getCommandTarget());
		if (sdoc == null || doc == null || page == null) {
			return;
		}
		String src = PortletDojoSourceUtil.makePathRelativeTo(new Path(extFilePath), page.getFullPath());
		if (PortletDojoSourceUtil.findNodeRegionForScriptTag(doc, src) != null) {
			return;
		}
		String tag = new StringBuilder("<script type=\"text/javascript\" src=\"").append(src) //$NON-NLS-1$
				.append("\"></script>\n").toString(); //$NON-NLS-1$
		PortletDojoSourceUtil.insertSource(sdoc, tag, -1, false, null);
	}
}
