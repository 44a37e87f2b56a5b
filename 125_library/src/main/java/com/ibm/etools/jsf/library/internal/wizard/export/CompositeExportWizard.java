/*
 * Runs a one-page export wizard that packs a project's Facelets composite folder into a jar file.
 * init builds the ProjectChooserPage, and that page collects the project, folder and destination.
 * performFinish reads those three values back from the page. It resolves the folder as
 * resources/<folder> under the project's component root folder and passes it to
 * FaceletsUtil.createJar along with a progress monitor. init has to run before performFinish,
 * because the page exists only after init.
 */
package com.ibm.etools.jsf.library.internal.wizard.export;

import com.ibm.etools.jsf.library.Activator;
import com.ibm.etools.jsf.library.internal.facelet.FaceletsUtil;
import com.ibm.etools.jsf.library.internal.nls.Messages;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.wst.common.componentcore.ComponentCore;

/**
 * Code to export Composites
 * */
public class CompositeExportWizard extends Wizard implements IExportWizard{

	/**
	 * Created in init and null until then; performFinish reads all of its inputs from it.
	 */
	private ProjectChooserPage firstPage;
	public static final String PAGE1_NAME = "page1"; //$NON-NLS-1$
	public CompositeExportWizard() {
		super();

		
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench,
	 *      org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		 
		firstPage = new ProjectChooserPage(PAGE1_NAME,selection);
		addPage(firstPage);
		
		// Starts incomplete so Finish stays disabled until the page's own validation calls
		// setPageComplete(true).
		firstPage.setPageComplete(false);
		setWindowTitle(Messages.CompositeExportWizard_Title);
		setDefaultPageImageDescriptor(Activator.getDefault().getImageDescriptor(
			"faces_def_wiz")); //$NON-NLS-1$
		firstPage.setTitle(Messages.CompositeExportWizard_PageTitle);
		firstPage.setDescription(Messages.CompositeExportWizard_PageDesc);
	}

	/**
	 * @see org.eclipse.jface.wizard.IWizard#performFinish()
	 * 
	 */
	public boolean performFinish() {
		
		try {
			// Project, folder and jar location come from ProjectChooserPage
			
			ProgressMonitorDialog    monitorDialog = new ProgressMonitorDialog(getShell());
	        // The monitor belongs to the dialog, so work reported by createJar shows in that
	        // dialog once it is opened.
	        IProgressMonitor         monitor       = monitorDialog.getProgressMonitor();
	
	        monitorDialog.open();
	
	        // Declares 100 total work units for createJar to report against.
	        monitor.beginTask(Messages.CompositeExportWizard_CreateJar, 100);
			 
			IProject compositesPrj = ResourcesPlugin.getWorkspace().getRoot().getProject(firstPage.getProjectName());
			String folderName = firstPage.getFolderName();
			// Casts the component's root folder to IFolder. For a project Web1 and folder comps,
			// the target becomes <root folder>/resources/comps inside Web1.
			IFolder webContentFolder = (IFolder) ComponentCore.createComponent(compositesPrj).getRootFolder().getUnderlyingFolder();
			IFolder resourcesFolder = webContentFolder.getFolder("resources"); //$NON-NLS-1$
			IFolder compositesFolder = resourcesFolder.getFolder(folderName);
			IPath jarPath = new Path(firstPage.getJarLocation());
			FaceletsUtil.createJar(compositesPrj, compositesFolder, jarPath, monitor);
			
			
		} catch (Exception e) {
			// Any exception from the steps above, including a failed cast, is logged rather than
			// shown in the wizard.
			Activator.log(e);
		}
		
		// Returns true even after a logged exception, so the wizard closes either way.
		return true;
		
	}

}
