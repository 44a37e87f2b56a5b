/*
 * Runs the apply-template step as a workspace-modifying operation, driven entirely by the info
 * object it is given. execute first has the template's multipage operation configure the
 * component, then applies the template to the chosen target files, and finally records the
 * template file as the last selection for its type. Progress is reported in 3000 units, of which
 * 2000 go to a sub-monitor used for the per-file apply. The info object both supplies the inputs
 * and receives the list of files that failed to apply.
 */
package com.ibm.etools.webpage.template.wizards.pages.composer;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.wizards.model.FileModelProxy;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgComposer;
import com.ibm.etools.webpage.template.wizards.pages.operations.IApplyTemplateToMultipageOperation;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.TemplateLastSelectionUtil;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Composer operation of apply template.
 * 
 */
public class ApplyTplComposer extends WorkspaceModifyOperation implements IMsgComposer{
	
	/**
	 * Provides the component, target proxies, source model and data models, and receives the apply
	 * error list; it may be null.
	 */
	private IApplyTplComposeInfo info;
	
	public ApplyTplComposer(IApplyTplComposeInfo info){
		this.info = info;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException {
		try {
			// beginTask runs before the null check so the finally block's done() always closes a
			// started task, even on the early return.
			monitor.beginTask(PROGRESS_STATE_APPLY_TEMPLATE , 3000);
			if(info == null){
				return;
			}
			IApplyTemplateToMultipageOperation applyTemplate = info.getApplyTemplateDataModel().getMultiPageOperation();

			applyTemplate.doConfigComponent(info.getComponent(), monitor);
			
		 	processApplyTemplate(applyTemplate, monitor);
		 	
		 	IFile tplFile = SelectRegionsUtil.getTemplateFile(info.getComponent(), info.getTemplateDataModel().getFixuppedTemplate());
		 	
				// An htpl template is recorded as the last selection under both htpl and jtpl,
				// while a jtpl template is recorded only under jtpl; other types record nothing.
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

	/**
	 * Builds the ordered list of files to apply the template to, then runs the apply with a
	 * sub-monitor and stores the resulting error files back into info.
	 */
	private void processApplyTemplate(
			final IApplyTemplateToMultipageOperation applyTemplate, IProgressMonitor monitor) {
		ArrayList/* <IFile>*/ selectedFiles = new ArrayList/* <IFile>*/(0);
		FileModelProxy[] proxies = info.getTargetFilesProxy();
		for (int i = 0; i < proxies.length; i++) {
			FileModelProxy proxy = proxies[i];
			// Only flagged proxies whose file is non-null, exists and is not already listed are
			// kept. For example, flagged proxies a, b, a with c unflagged give [a, b].
			if(proxy.isApplyTemplateFlag()){
				IFile file = proxy.getFile();
				if(file != null && file.exists() && !selectedFiles.contains(file))
					selectedFiles.add(file);
			}
		}
		// The source model's base location is mapped back to a workspace file so it can be
		// processed first.
		final IFile sourceFile = ResourcesPlugin.getWorkspace().getRoot().
			getFileForLocation(new Path(ModelManagerUtil.getBaseLocation(info.getSourceFileModel())));
		// The source file is moved to the front only if it was among the selected files; with [a,
		// b] and source b the list becomes [b, a].
		if(sourceFile != null && selectedFiles.remove(sourceFile))
			selectedFiles.add(0, sourceFile);
		
		SubProgressMonitor subMonitor = new SubProgressMonitor(monitor, 2000);
		try{
			// One tick per selected file within the 2000 units allotted to this sub-monitor.
			subMonitor.beginTask(PROGRESS_STATE_APPLY_TEMPLATE, selectedFiles.size());
			applyTemplate.doApplyTemplate(info.getComponent(), selectedFiles, 
					PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), subMonitor);
			info.setApplyErrorFiles(applyTemplate.getErrorFileList());
		} finally {
			subMonitor.done();
		}
	}
}
