/*
 * Runs the replace-template step as a workspace-modifying operation. It requires info and its
 * content-mapping data model to be present and otherwise fails with a CoreException before any
 * progress is started. The mapping model's multipage operation configures the component, then
 * replaces the template on every target proxy using the mapping data, sharing the one monitor of
 * 2000 units. Afterwards the template file is recorded as the last selection for its type, in the
 * same way as the apply step.
 */
package com.ibm.etools.webpage.template.wizards.pages.composer;

import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.dialog.IMsgReplaceTemplateErrorInfo;
import com.ibm.etools.webpage.template.wizards.TemplateWizardsPlugin;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgComposer;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgWizPageCommon;
import com.ibm.etools.webpage.template.wizards.pages.operations.IReplaceTemplateToMultiPageOperation;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.TemplateLastSelectionUtil;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ReplaceTemplateComposer extends WorkspaceModifyOperation implements IMsgComposer, IMsgWizPageCommon, IMsgReplaceTemplateErrorInfo{
	
	private IReplaceTemplateComposeInfo info;
	
	public ReplaceTemplateComposer(IReplaceTemplateComposeInfo info){
		this.info = info;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		// Failing here, before beginTask, raises an error status tagged with this plugin's bundle
		// name and needs no matching done() call.
		if(info == null || info.getContentMappingTemplateDataModel() == null){
			throw new CoreException(new Status(IStatus.ERROR, TemplateWizardsPlugin.getDefault().getBundle().getSymbolicName(), 
					IStatus.ERROR, MSG_UNEXPECTED_ERROR, null));
		}
		try {
			monitor.beginTask(PROGRESS_STATE_REPLACE_TEMPLATE, 2000);
			IReplaceTemplateToMultiPageOperation operation = info.getContentMappingTemplateDataModel().getMultiPageOperation();
			// Configuration has to finish before the replace, and both calls receive the same
			// monitor rather than separate sub-monitors.
			operation.doConfigComponent(info.getComponent(), monitor);
			operation.doReplaceTemplate(info.getComponent(),
											info.getContentMappingTemplateDataModel().getMappingData(),
											info.getTargetFilesProxy(),
											PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
											monitor);
			 	IFile tplFile = SelectRegionsUtil.getTemplateFile(info.getComponent(), info.getTemplateDataModel().getFixuppedTemplate());
				// htpl templates are remembered under both htpl and jtpl, and jtpl templates only
				// under jtpl.
				if(FileTypeHandler.getFileType(tplFile).equalsIgnoreCase("htpl")) //$NON-NLS-1$
				{
					TemplateLastSelectionUtil.setLastSelection(tplFile, "htpl"); //$NON-NLS-1$
					TemplateLastSelectionUtil.setLastSelection(tplFile, "jtpl"); //$NON-NLS-1$
				}
				else if(FileTypeHandler.getFileType(tplFile).equalsIgnoreCase("jtpl")) //$NON-NLS-1$
				{
					TemplateLastSelectionUtil.setLastSelection(tplFile, "jtpl"); //$NON-NLS-1$
				}
		} finally {
			monitor.done();
		}
		
	}
}
