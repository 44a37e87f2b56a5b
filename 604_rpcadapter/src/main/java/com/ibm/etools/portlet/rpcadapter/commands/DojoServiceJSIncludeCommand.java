/*
 * Edit command that inserts a fixed source snippet into the structured document of the active
 * model. The model comes from targetDomain when that field is set and from the command target
 * otherwise.
 */
package com.ibm.etools.portlet.rpcadapter.commands;

import com.ibm.etools.portlet.dojo.ui.util.PortletDojoSourceUtil;
import com.ibm.etools.webedit.commands.SimpleEditRangeCommand;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

public class DojoServiceJSIncludeCommand extends SimpleEditRangeCommand {
	private String source;
	private HTMLEditDomain targetDomain;
	private boolean isIBMProject;
	private String tagLibPrefix;

	public DojoServiceJSIncludeCommand(String pSource, boolean isIBMProject, String tagLibPrefix) {
		super(""); //$NON-NLS-1$
		source = pSource;
		this.isIBMProject = isIBMProject;
		this.tagLibPrefix = tagLibPrefix;
	}

	protected void doExecute() {
		IStructuredDocument sdoc;
		if (targetDomain != null)
			sdoc = targetDomain.getActiveModel().getStructuredDocument();
		else
			sdoc = getCommandTarget().getActiveModel().getStructuredDocument();

		// PortletDojoSourceUtil decides what the -1 argument means and how isIBMProject and
		// tagLibPrefix shape the inserted markup.
		PortletDojoSourceUtil.insertSource(sdoc, source, -1, isIBMProject,
				tagLibPrefix);
	}

}
