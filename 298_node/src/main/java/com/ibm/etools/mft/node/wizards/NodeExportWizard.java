/*
 * Wraps the PDE plugin export wizard so that Finish collects the projects behind the page's
 * selected plugin models and may save open editors. It stops if PackageWizardUtil reports errors
 * in any of those projects, then generates code for each selected project inside a progress dialog
 * before running the inherited export. A project set passed to the constructor replaces the
 * inherited selection used to seed the page. createPage1 must run before performFinish or
 * exportPlugins, since both read the page field.
 */
package com.ibm.etools.mft.node.wizards;

import com.ibm.etools.mft.node.NodeToolingStrings;
import com.ibm.etools.mft.uri.udn.UDNUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.osgi.util.NLS;
import org.eclipse.pde.internal.core.bundle.BundlePluginModel;
import org.eclipse.pde.internal.core.plugin.WorkspacePluginModel;
import org.eclipse.pde.internal.ui.wizards.exports.BaseExportWizardPage;
import org.eclipse.pde.internal.ui.wizards.exports.PluginExportWizard;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * This class wraps the <b>PluginExportWizards</b>. When the user clicks the
 * Finish button, code is generated for the selected node projects before
 * the export is performed.
 * 
 */
public class NodeExportWizard extends PluginExportWizard {

	/**
	 * Null means the inherited workbench selection is used instead.
	 */
	private Set<IProject> selectedUDNProjects = null;
	private NodeExportWizardPage page;

	public NodeExportWizard() {
	}

	public NodeExportWizard(Set<IProject> selectedUDNProjects) {
		this.selectedUDNProjects = selectedUDNProjects;
	}

	@Override
	public IStructuredSelection getSelection() {
		if( selectedUDNProjects != null )
			return new StructuredSelection( new ArrayList<IProject>( selectedUDNProjects ) );
		else
			return super.getSelection();
	}
	/*
	 * @see PluginExportWizard#createPage1()
	 */
	protected BaseExportWizardPage createPage1() {
		// The page is seeded from getSelection, so a constructor-supplied project set becomes the
		// page's initial selection.
		this.page = new NodeExportWizardPage(this.getSelection());
		return this.page;
	}
	
	/**
	 * Returns the export wizard page.
	 * 
	 * @return NodeExportWizardPage
	 */
	NodeExportWizardPage getExportPage() {
		return this.page;
	}
	
	@Override
	public boolean performFinish() {
		return performFinish( false );		
	}
	
	/**
	 * When returnWithoutDialog is true, the prompt to save dirty editors is skipped and editors
	 * are saved without confirmation after code generation instead.
	 */
	public boolean performFinish( boolean returnWithoutDialog  ) {
		
		// A set is used so two selected models with the same underlying project count once; models
		// of any other type are ignored.
		Set<IProject> selectedProjects = new HashSet<IProject>();
		for (Object model : this.page.getSelectedItems()) {

			if (model instanceof BundlePluginModel) {
				BundlePluginModel bundleModel = (BundlePluginModel)model;
				selectedProjects.add(bundleModel.getUnderlyingResource().getProject());

			} else if (model instanceof WorkspacePluginModel) {
				WorkspacePluginModel workspaceModel = (WorkspacePluginModel)model;
				selectedProjects.add(workspaceModel.getUnderlyingResource().getProject());

			}
		}
		
		// check dirty editors
		if( !returnWithoutDialog ) {
			// A false result means the user cancelled the save prompt, so Finish is abandoned.
			if ( !PlatformUI.getWorkbench().saveAllEditors( true ) ){
				return false;
			}
		}
		
		// check error markers on the selected projects
		List<IProject> errorFoundProjects = PackageWizardUtil.findProjectsWithError(selectedProjects);	   		
		// Any reported project aborts the export, and the message lists all offending project
		// names.
		if (errorFoundProjects.size() > 0) {
			UDNUtils.showErrorMessage(NLS.bind(NodeToolingStrings.Package_ProjectWithError, PackageWizardUtil.concatProjectName(errorFoundProjects)));
			return false;
		}
		
		
		IRunnableWithProgress runnable = new IRunnableWithProgress()
		{
			public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException 
			{
				exportPlugins( monitor );
			}
		};
		
		
		// Perform plugin exports.
		try{
			// Runs in the UI thread without cancellation; any exception from code generation is
			// shown and Finish returns false, so no export happens.
			new ProgressMonitorDialog(Display.getCurrent().getActiveShell()).run(false, false, runnable);
		} catch (Exception err) {
			UDNUtils.handleAndDisplayError(err);
			return false;
		}					
		
		if( returnWithoutDialog ) {
			PlatformUI.getWorkbench().saveAllEditors( false );
		}		
		
		// The inherited finish performs the actual plugin export only after code generation
		// succeeded.
		return super.performFinish();
	}
	
	public void exportPlugins( IProgressMonitor monitor ) throws InvocationTargetException, InterruptedException{
		// Iterates the page's selected items directly, so a project shared by two models is
		// generated for each of them.
		for (Object model : this.page.getSelectedItems()) {
			if (model instanceof BundlePluginModel) {
				BundlePluginModel bundleModel = (BundlePluginModel)model;
				CodeGen.codegenUDNProject(bundleModel.getUnderlyingResource().getProject(), monitor);

			} else if (model instanceof WorkspacePluginModel) {
				WorkspacePluginModel workspaceModel = (WorkspacePluginModel)model;
				CodeGen.codegenUDNProject(workspaceModel.getUnderlyingResource().getProject(), monitor);

			}
		}
	}	   
	
	protected void installPlugin() {
		// Intentionally does nothing.
	}
}
