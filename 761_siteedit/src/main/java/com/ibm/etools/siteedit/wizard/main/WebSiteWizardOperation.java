/*
 * Runs after the web project exists: it composes the chosen site template into the project and
 * then opens the resulting site file in an editor. execute finds the project by the name in the
 * wizard info and builds a SiteWizardComposer from the template info and a WebProject. The
 * composer runs inside a workspace runnable so its resource changes are batched. Both setters are
 * called before execute, and without project info execute returns at once.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.webedit.core.WebProject;
import com.ibm.etools.webtools.webproject.IWebProjectFeatureOperation;
import com.ibm.iwt.webproject.IWebProjectWizardInfo;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.internal.WorkbenchPlugin;

public class WebSiteWizardOperation extends WorkspaceModifyOperation implements IWebProjectFeatureOperation {

	protected IWebProjectWizardInfo wtWebProjectInfo = null;
	protected IWebSiteTemplateInfo webSiteWizard = null;

	protected void execute(final IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
	
		// 获取project

		if (wtWebProjectInfo == null)
			return;

		IWorkspace workspace = WorkbenchPlugin.getPluginWorkspace();
		// The project is looked up by the name recorded in the wizard info, not passed in
		// directly.
		IProject project = workspace.getRoot().getProject(wtWebProjectInfo.getProjectName());
		
		if(project == null){
			return;
		}
		
		WebProject webProject = new WebProject(project);
		// 模版相关
		final SiteWizardComposer composer = new SiteWizardComposer(webSiteWizard, webProject);
		// 创建模版相关的文件或文件夹
		IWorkspace workSpace = ResourcesPlugin.getWorkspace();
		try{
			// workspace.run batches resource-change notifications until the runnable returns, so
			// listeners see the composed files as one change.
			workSpace.run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor runMonitor) throws CoreException {
					try {
						// Progress is reported to the monitor given to execute, not to runMonitor.
						composer.execute(monitor);
					} finally {}
				}
			}, new NullProgressMonitor());
		}catch(Exception e){
			// failures while composing the site are ignored
		}
		// 打开页面
		// 网站结构编辑
		IWorkbenchPage activePage = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage();
		IFile file = composer.getSiteFile();

		// No site file means nothing to open, so the operation ends without an editor.
		if (file == null) {
			return;
		}
		try {
			if (activePage != null) {
				// If the window has no active page, the site file is left unopened and no error is
				// raised.
				activePage.openEditor(file);
			}
		} catch (PartInitException e) {
			e.printStackTrace();
		}
	}

	public void setShell(Shell shell) {
		// nothing used by this feature
	}

	public void setWebProjectInfo(IWebProjectWizardInfo info) {
		wtWebProjectInfo = info;
	}

	public void setIWebSiteWizard(IWebSiteTemplateInfo wizard) {
		webSiteWizard = wizard;
	}
}
