package com.ibm.etools.struts.cheatsheet.actions;

import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetContextManager;
import com.ibm.etools.struts.cheatsheet.StrutsCheatSheetResourceConstants;
import com.ibm.etools.struts.cheatsheet.dialog.StrutsProjectWizard;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jst.servlet.ui.project.facet.WebProjectWizard;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;

/**
 * Runs the Struts project wizard, then records the new project and its first .gph diagram as the
 * context.
 */
public class CreateNewProjectAction extends AbstractWizardInvocationAction {
	public CreateNewProjectAction() {
	}

	/**
	 * Resets the project context if the project wizard was cancelled (since we could be re-entering with 
	 * a non-project action). If a new project was created, the project context manager was already updated.
	 *
	 * @see com.ibm.etools.struts.cheatsheet.actions.AbstractWizardInvocationAction#cancelPressed(org.eclipse.jface.wizard.IWizard)
	 */
	protected void cancelPressed(IWizard wizard) {
		// clear the project context
		StrutsCheatSheetContextManager.setProjectContext(null);
	}

	/**
	 * @see com.ibm.etools.struts.cheatsheet.actions.AbstractWizardInvocationAction#createWizard()
	 */
	protected IWizard createWizard() {
		StrutsProjectWizard wizard = new StrutsProjectWizard();
		// An empty selection means the wizard starts with no preselected resource.
		wizard.init(PlatformUI.getWorkbench(), new StructuredSelection());
		return wizard;
	}

	/**
	 * Returns the first .gph file under the container, or null. Visit errors are ignored, and a
	 * partial find is still returned.
	 */
	private IFile getDiagramFileFromPath(IContainer container) {
		LocalWDEResourceVisitor visitor = new LocalWDEResourceVisitor();
		try {
			container.accept(visitor);
		} catch (Exception e) {
			//do nothing
		}
		return visitor.getWDEFile();
	}

	/**
	 * Sets the project context if the project wizard was successfully finished.
	 * 
	 */
	protected void okPressed(IWizard wizard) {
		// sets the project context, as specified by the wizard's data model
		IDataModel model = ((WebProjectWizard) wizard).getDataModel();
		// Looked up by this literal property name. The cast assumes that property holds an
		// IProject or null.
		IProject project = (IProject) model.getProperty("IProjectCreationPropertiesNew.PROJECT");
		if (project != null && project.exists()) {
			// update the project context
			StrutsCheatSheetContextManager.setProjectContext(project);
		}

		// This runs even when project is null or missing. A null project would throw here, and
		// run() would log it.
		IFile webDiagramFile = getDiagramFileFromPath(project);
		if (webDiagramFile != null && webDiagramFile.exists()) {
			StrutsCheatSheetContextManager.setWebDiagramContext(webDiagramFile);
		}
	}

	/**
	 * Depth-first search that stops descending once a diagram is found.
	 */
	private class LocalWDEResourceVisitor implements IResourceVisitor {
		private IFile webDiagram = null;
		private String extension = StrutsCheatSheetResourceConstants.GPH_EXT;

		public LocalWDEResourceVisitor() {
			super();
		}

		/**
		 * @return the first web diagram file found, or null
		 */
		public IFile getWDEFile() {
			return webDiagram;
		}

		/**
		 * @see org.eclipse.core.resources.IResourceVisitor#visit(org.eclipse.core.resources.IResource)
		 */
		public boolean visit(IResource resource) throws CoreException {
			// After the first match, every further resource returns false, so the walk prunes
			// quickly.
			if (webDiagram != null)
				return false;

			if (!resource.isAccessible() || !resource.exists())
				return false;

			switch (resource.getType()) {
				case IResource.FILE : {
					IFile file = (IFile) resource;
					String fileExt = file.getFileExtension();
					if (extension.equalsIgnoreCase(fileExt)) {
						webDiagram = file;
					}
					// Files have no children, so returning false here only ends this branch.
					return false;
				}
				case IResource.FOLDER : {
					IFolder folder = (IFolder) resource;
					// Folders named ".deployables" are skipped with all their contents.
					if (folder.getName().equals(".deployables")) {
						return false;
					}
					return true;
				}
			}
			// Projects and other container types are descended into.
			return true;
		}
	}
}
