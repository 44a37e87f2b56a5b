package com.ibm.etools.portlet.dojo.ui.scriptportlet.codegen.commands;

import com.ibm.etools.portlet.dojo.core.PortletDojoSettings;
import com.ibm.etools.portlet.dojo.ui.IPortletDojoConstants;
import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.portlet.wizard.scriptportlet.js.codegen.templates.DojoHelperJsTemplate;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

/**
 * Adds to a script portlet the block that loads its PortletHelper class and creates the
 * portletHelper object (or, without a JavaScript namespace, only the parseContainer call). The
 * block goes into the external init fragment when the project keeps its Dojo init code in a JSP
 * fragment, otherwise into the page being edited (a .js init file cannot hold markup). It is
 * written once: a page that already has the PortletHelper block is left alone.
 */
public class PortletInsertDojoScriptJsHelperCommand extends SimpleEditRangeCommand {

	private final String jspFilePath;

	private final boolean isExternal;

	private IProject project;

	private String htmlName;

	public PortletInsertDojoScriptJsHelperCommand(String jspFilePath, IProject project, boolean isExternal) {
		super(""); //$NON-NLS-1$
		this.jspFilePath = jspFilePath;
		this.project = project;
		this.isExternal = isExternal;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public void setPortletHtmlname(String htmlName) {
		this.htmlName = htmlName;
	}

	protected void doExecute() {
		if (isExternal && !ScriptPortletFiles.isJsFile(jspFilePath)) {
			IFile file = ScriptPortletFiles.getFile(jspFilePath);
			IDOMModel model = file != null ? ScriptPortletFiles.getModel(file) : null;
			if (model != null && insert(model.getStructuredDocument())) {
				ScriptPortletFiles.formatAndSave(model, file);
			}
			return;
		}
		if (getCommandTarget() != null && getCommandTarget().getActiveModel() != null) {
			insert(getCommandTarget().getActiveModel().getStructuredDocument());
		}
	}

	private boolean insert(IStructuredDocument sdoc) {
		if (sdoc == null) {
			return false;
		}
		String namespace = project != null ? PortletDojoSettings.getJSNamespace(project) : null;
		if (namespace != null) {
			if (PortletDojoSourceUtil.findNodeRegionForComment(sdoc, IPortletDojoConstants.PORTLET_HELPER_OBJECT, true) != null) {
				return false;
			}
		} else if (sdoc.get().contains("parseContainer(\"" + htmlName + "\")")) { //$NON-NLS-1$ //$NON-NLS-2$
			return false;
		}
		String source = new DojoHelperJsTemplate().generate(new String[] { namespace, htmlName });
		int offset = ScriptPortletFiles.isJsFile(jspFilePath) || !isExternal ? sdoc.getLength() : -1;
		PortletDojoSourceUtil.insertSource(sdoc, source, offset, false, null);
		return true;
	}
}
