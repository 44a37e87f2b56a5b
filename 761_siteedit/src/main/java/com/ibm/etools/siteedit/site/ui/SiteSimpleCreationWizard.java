/*
 * Imports a site into the project of a file selected in the workbench, then opens that project's
 * site.xml in an editor. init takes the first selected element as the top file, and addPages adds
 * a layout page and a style page. performFinish passes both pages' chosen paths to
 * ImportSiteProgress, with the project, site file and top file, and runs it through the wizard
 * container inside a workspace operation.
 */
package com.ibm.etools.siteedit.site.ui;

import com.ibm.etools.siteedit.site.util.MessageUtil;
import com.ibm.etools.siteedit.site.util.SiteModelUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;

public class SiteSimpleCreationWizard extends Wizard implements INewWizard {

	private SpecifyTopPage selectTopPage = null;

	private SpecifyLayoutPage layoutPage = null;

	private SpecifyStylePage stylePage = null;

	private IStructuredSelection selection;

	private IWorkbench workbench;

	/**
	 * Stays null unless the first selected element is an IFile, and performFinish then returns
	 * false.
	 */
	private IFile topFile = null;

	public SiteSimpleCreationWizard() {
	}

	public void addPages() {
		layoutPage = new SpecifyLayoutPage("Layout Select Page");
		addPage(layoutPage);
		stylePage = new SpecifyStylePage("Style Select Page");
		addPage(stylePage);
	}

	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		this.selection = selection;

		// An empty selection yields null here, which fails the instanceof test.
		Object obj = this.selection.getFirstElement();
		if (obj instanceof IFile) {
			topFile = (IFile) obj;
		}
		setWindowTitle(MessageUtil.getString("ImportSite.title")); 
	}

	public boolean performFinish() {

		if (topFile == null)
			return false;

		// get project
		final IProject project = topFile.getProject();
		if (project == null)
			return false;

		// get Site
		final IFile siteFile = (new SiteModelUtil(project)).getIFileFromUrl("site.xml");

		setNeedsProgressMonitor(true);
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		try {
			// Inside workspace.run, resource change notifications are batched until the whole
			// import and editor opening finish.
			workspace.run(new IWorkspaceRunnable() {
				public void run(IProgressMonitor monitor) {
					try {
						ImportSiteProgress runnable =
							new ImportSiteProgress(
								project,
								siteFile,
								topFile,
								layoutPage.getSelectedPath(),
								stylePage.getSelectedPath());
						try {
							// With fork false the import runs on the calling thread, and
							// cancelable true lets the user stop it.
							getContainer().run(false, true, runnable);
						} catch (InvocationTargetException e) {
						} catch (InterruptedException e) {
						}
					} finally {
						// Because this is in finally, site.xml is opened even when the import is
						// interrupted or fails.
						try {
							IWorkbenchPage page =
								workbench.getActiveWorkbenchWindow().getActivePage();
							if (page != null) {
								org.eclipse.ui.ide.IDE.openEditor(page, siteFile);
							}
						} catch (PartInitException exception) {
							exception.printStackTrace();
		
						}
						monitor.done();
					}
				}
			}, new NullProgressMonitor());
		} catch (Exception e) {

		}

		// Once a project is found, true is returned and the wizard closes, whatever the import's
		// outcome.
		return true;
	}
	public boolean canFinish() {
		return true;
	}
}
